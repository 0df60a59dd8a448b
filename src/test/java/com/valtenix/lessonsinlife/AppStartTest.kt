/*
 * Walks the launch chain by taking each activity's next started intent, checking its target class
 * and building that activity from it. Once the main list has rows, each row is scrolled into view
 * so its holder exists, its texts are read, and then the window is drawn to a bitmap.
 */
package com.valtenix.lessonsinlife

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtenix.lessonsinlife.presentation.activity.MainActivity
import com.valtenix.lessonsinlife.presentation.activity.SplashActivity
import com.valtenix.lessonsinlife.presentation.activity.StartActivity
import database.DatabaseSetup
import datastore.DARK_MODE_STATE_KEY
import datastore.storePreferenceValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on a fresh install, as the launcher does it: StartActivity, then the screens it
 * opens, up to the main screen. Prints what the main screen lists and saves a screenshot of it
 * (main-screen.png in the build directory).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {

    private fun <T : Activity> follow(from: Activity, target: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        // Fails the test if the screen opened anything other than the expected activity.
        assertEquals(target.name, intent.component?.className)
        return Robolectric.buildActivity(target, intent).setup().get()
    }

    /**
     * A depth-first search of the view tree for every view of the given type, the root view
     * included.
     */
    private fun <T : View> View.find(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).find(type) }
        else -> emptyList()
    }

    @Test
    fun startOpensTheMainScreenWithTheCategories() {
        val app = RuntimeEnvironment.getApplication()
        // The preferences outlive a test's application: clear what a fresh install lacks.
        runBlocking {
            storePreferenceValue(app, DatabaseSetup.DATABASE_PREPARED_KEY, false)
            storePreferenceValue(app, DARK_MODE_STATE_KEY, false)
        }
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The next started intent is read only once the start screen is finishing.
        Wait.until { start.isFinishing }
        val main = follow(follow(start, SplashActivity::class.java), MainActivity::class.java)

        val list = main.window.decorView.find(RecyclerView::class.java).first()
        Wait.until { (list.adapter?.itemCount ?: 0) > 0 }
        val rows = (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            // A holder exists only for rows that are laid out, so each row is scrolled to before
            // it is read.
            Wait.until { list.findViewHolderForAdapterPosition(position) != null }
            // A row's text is all of its TextViews in tree order, joined with a bar.
            list.findViewHolderForAdapterPosition(position)!!.itemView.find(TextView::class.java)
                .joinToString(" | ") { it.text }
        }
        // Scrolling back to the top makes the screenshot show the first rows.
        list.scrollToPosition(0)
        Wait.until { list.findViewHolderForAdapterPosition(0) != null }
        println("Main screen:")
        rows.forEach { println("  $it") }
        assertEquals(5, rows.size)
        assertTrue(rows[0].contains("Courage") && rows[0].contains("Fear shows you the door"))

        val decor = main.window.decorView
        // The qualifiers fix the screen at 360 by 640 dp at xhdpi, which is 720 by 1280 pixels,
        // and native graphics mode makes draw() produce real pixels.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The out.dir system property picks the folder; without it, the file goes to target.
        val file = File(System.getProperty("out.dir") ?: "target", "main-screen.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
