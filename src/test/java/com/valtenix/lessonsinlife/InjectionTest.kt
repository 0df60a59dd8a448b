/*
 * Starts the preview screen twice with the same intent to check what injection gives it: a network
 * monitor, one quote store shared by both screens, and a view model whose saved state holds the
 * intent's bundle.
 */
package com.valtenix.lessonsinlife

import android.content.Intent
import android.os.Bundle
import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InjectionTest {

    @Test
    fun screenGetsItsStoresAndAViewModelWithItsSavedState() {
        val app = RuntimeEnvironment.getApplication()
        val bundle = Bundle().apply { putString("imageName", "capture.jpg") }
        val intent = Intent(app, PreviewActivity::class.java).putExtra("activity_bundle", bundle)
        val first = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        val second = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()

        assertNotNull(first.networkMonitor)
        // The same store instance in both screens shows it is scoped wider than a single activity.
        assertSame(first.quoteStore, second.quoteStore)
        // Hilt's factory hands the view model a SavedStateHandle seeded with the intent's extras.
        val savedState = first.viewModel.savedState
        assertEquals("capture.jpg", savedState.get<Bundle>("activity_bundle")?.getString("imageName"))
        // The view model returns the image name stored in that bundle.
        assertEquals("capture.jpg", first.viewModel.getImageName())
    }
}
