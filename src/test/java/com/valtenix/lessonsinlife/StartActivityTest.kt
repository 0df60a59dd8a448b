/*
 * Robolectric tests that launch StartActivity, let its background work finish, and check that it
 * hands over to SplashActivity exactly once. The first test forces a first start. It then checks
 * the loading dialog, the prepared flag and the seeded categories and lessons, marks a quote as
 * favourite, and starts again to see that setup is skipped and the favourite kept. The second test
 * stores the dark-mode preference and expects night mode to be switched on. The @After step puts
 * both the preference and the process-wide default night mode back to off, so neither carries into
 * the next test.
 */
package com.valtenix.lessonsinlife

import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import app.di.ApplicationComponentImpl
import com.valtenix.lessonsinlife.presentation.activity.SplashActivity
import com.valtenix.lessonsinlife.presentation.activity.StartActivity
import database.DatabaseSetup
import datastore.DARK_MODE_STATE_KEY
import datastore.getDataStoreValue
import datastore.storePreferenceValue
import dialog.LoadingDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.MainStoreImpl

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Cast to the implementation class to reach provideDatabase and the static provideLessonStore
     * used below.
     */
    private val component = app.generatedComponent() as ApplicationComponentImpl

    /** Starts StartActivity, waits until it finishes and checks that it opened SplashActivity once. */
    private fun start() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The activity's work runs on other threads and reports back through the main looper, so
        // one idle after setup() is not enough; Wait polls until finish() has been called.
        Wait.until { activity.isFinishing }
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Idling once more and then finding no further started activity catches a second
        // SplashActivity start posted after finishing.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @After
    fun lightMode() = runBlocking {
        storePreferenceValue(app, DARK_MODE_STATE_KEY, false)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    @Test
    fun firstStartFillsTheDatabaseAndLaterStartsSkipSetUp() = runBlocking {
        // DataStore outlives the test's application: make this a first start.
        storePreferenceValue(app, DatabaseSetup.DATABASE_PREPARED_KEY, false)
        start()
        assertTrue(ShadowDialog.getLatestDialog() is LoadingDialog)
        assertTrue(getDataStoreValue(app, DatabaseSetup.DATABASE_PREPARED_KEY, false).first())
        // The stores and the setup share one database.
        assertSame(component.provideDatabase(), component.provideDatabase())
        // The store reads through the component's database, which the assertion above shows is the
        // single instance the setup wrote to.
        val categories = MainStoreImpl(component.provideDatabase()).fetchItems()
        assertEquals(listOf("Courage", "Friendship", "Patience", "Work", "Kindness"), categories.map { it.name })
        val store = ApplicationComponentImpl.provideLessonStore(component)
        // By the order checked above, categories[2] is "Patience", which is expected to hold four
        // lessons.
        assertEquals(4, store.fetchByCategory(categories[2].id).size)
        val quote = store.fetchQuote(categories[2].id)
        store.setFavorite(quote.id, true)

        // Clears the latest dialog so that the next assertion sees only what the second start
        // shows.
        ShadowDialog.reset()
        start()
        // A second setUp would have shown the dialog and rewritten the quote without its flag.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf(quote.id), store.fetchFavorites().map { it.id })
    }

    @Test
    fun storedDarkModeTurnsNightModeOn() {
        runBlocking { storePreferenceValue(app, DARK_MODE_STATE_KEY, true) }
        // Starting from MODE_NIGHT_NO means the assertion below can only pass if start() changed
        // it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        start()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
