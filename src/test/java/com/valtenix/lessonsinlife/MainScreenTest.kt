/*
 * Drives the main screen under Robolectric against a database filled from the bundled data,
 * checking the sorted category list, row taps, the drawer and options menu, the dark mode switch,
 * start counting with the welcome dialog on recreation, and when a review is requested. Each test
 * fills the database first and then starts the screen through startMain. startMain records every
 * controller so that finishScreens can end them all after the test. It also waits until the stored
 * start count has risen by one, so later checks see a screen that has finished its start-up work.
 * Conditions that settle later are awaited with Wait.until rather than asserted at once.
 */
package com.valtenix.lessonsinlife

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import app.di.ApplicationComponentImpl
import app.quote.ui.CategoryListAdapter
import app.quote.ui.CategoryViewHolder
import app.review.AppReviewManager
import app.review.ConnectivityCallback
import com.google.android.gms.ads.AdView
import com.google.android.material.navigation.NavigationView
import com.valtenix.lessonsinlife.presentation.activity.FavoriteActivity
import com.valtenix.lessonsinlife.presentation.activity.MainActivity
import com.valtenix.lessonsinlife.presentation.activity.QuoteListActivity
import database.DatabaseSetup
import datastore.DARK_MODE_STATE_KEY
import datastore.getDataStoreValue
import datastore.storePreferenceValue
import dialog.WelcomeDialog
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import store.LessonStore
import java.time.Duration

/** Fills the app's database from its bundled data, as a first start does, and gives its store. */
fun fillDatabase(): LessonStore {
    val app = RuntimeEnvironment.getApplication() as App
    // The cast to the generated implementation reaches provideDatabase and the static
    // provideLessonStore, so the test uses the same database and store the app itself is given.
    val component = app.generatedComponent() as ApplicationComponentImpl
    // runBlocking makes the setup complete before any screen starts reading, which is why tests
    // call this before startMain.
    runBlocking { DatabaseSetup(app, component.provideDatabase()).setUp() }
    return ApplicationComponentImpl.provideLessonStore(component)
}

fun RecyclerView.holderAt(position: Int): RecyclerView.ViewHolder {
    // A RecyclerView binds holders only for positions it has laid out, so a far position gives a
    // null holder until the scroll has been laid out; the wait covers that.
    scrollToPosition(position)
    Wait.until { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!
}

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Reads the stored start count once, taking 0 when none is stored, so a fresh install reads 0.
     */
    private fun startCount() = runBlocking { getDataStoreValue(app, AppReviewManager.STARTUP_KEY, 0).first() }

    /**
     * Screens started through startMain, so teardown can end each of them, including ones a test
     * has recreated.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()

    /** Starts the main screen afresh and waits until it has counted its start. */
    private fun startMain(): ActivityController<MainActivity> {
        // Read before setup so the wait can tell when this start has been counted: with 3 stored,
        // it waits for 4.
        val before = startCount()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        started += controller
        Wait.until { startCount() == before + 1 }
        return controller
    }

    /** Ends the screens, so that none outlives its test (night mode reaches every live screen). */
    @After
    fun finishScreens() {
        // runCatching lets teardown go on when a screen has already finished, such as after back
        // has finished it.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        // Runs the work the teardown posted before the next test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun loadedList(main: MainActivity): RecyclerView {
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // Callers then read a loaded list; the !! expects the adapter to be set by the time the
        // screen has started.
        Wait.until { list.adapter!!.itemCount > 0 }
        return list
    }

    @Test
    fun listShowsTheStoredCategoriesSortedWithAQuoteEach() {
        val store = fillDatabase()
        val main = startMain().get()
        val items = (loadedList(main).adapter as CategoryListAdapter).categories

        val names = items.map { it.category.name }
        // Expects five categories from the bundled data.
        assertEquals(5, names.size)
        assertEquals(names.sorted(), names)
        // The id order must differ from the name order; otherwise the sorted check could pass for
        // a list that merely follows ids.
        assertNotEquals(names, items.sortedBy { it.category.id }.map { it.category.name })
        runBlocking { items.forEach { assertEquals(store.fetchQuote(it.category.id).text, it.text) } }

        val row = loadedList(main).holderAt(2) as CategoryViewHolder
        assertEquals(items[2].text, row.binding.quoteText.text.toString())
        // A category row's author line shows the category name.
        assertEquals(names[2], row.binding.authorText.text.toString())
        assertTrue(row.binding.quoteItem.image.toString().startsWith("file:///android_asset/background_images/"))
        // The banner's first child must already be an ad view once the screen has started.
        assertTrue(main.findViewById<android.view.ViewGroup>(R.id.main_banner).getChildAt(0) is AdView)
    }

    @Test
    fun rowTapOpensTheCategoryQuoteList() {
        fillDatabase()
        val main = startMain().get()
        val row = loadedList(main).holderAt(1) as CategoryViewHolder
        // Read from the row's bound item before the click, so the extras can be compared with the
        // category it showed.
        val category = row.binding.quoteItem.quote.category
        row.itemView.performClick()

        // Robolectric records started intents instead of launching them; this takes the next
        // recorded one.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(QuoteListActivity::class.java.name, intent.component!!.className)
        // The screen nests its extras in a bundle under activity_bundle.
        val bundle = intent.getBundleExtra("activity_bundle")!!
        assertEquals(category.id, bundle.getInt("category_id"))
        assertEquals(category.name, bundle.getString("category_selected_name"))
    }

    /** Runs the drawer's slide to its end: it moves a step on each drawn frame. */
    private fun settle(main: MainActivity) {
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // Sixty frames of 16 ms advance the clock by 960 ms, drawing after each so the drawer
        // takes a step per frame.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            main.window.decorView.draw(canvas)
        }
    }

    @Test
    fun drawerItemsRunTheirActionOnceTheDrawerHasClosed() {
        fillDatabase()
        val main = startMain().get()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // Built from the package name, so both the share text and the rate link are checked
        // against the same store address.
        val store = "https://play.google.com/store/apps/details?id=${main.packageName}"
        val expected = mapOf<Int, (Intent) -> Boolean>(
            R.id.favorites to { it.component?.className == FavoriteActivity::class.java.name },
            R.id.share_app to {
                // The chooser wraps the send intent, whose text must start with the share message
                // and end with the store link.
                val text = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
                it.action == Intent.ACTION_CHOOSER && text.startsWith(main.getString(R.string.app_share_message)) && text.endsWith(store)
            },
            R.id.more_apps to { it.action == Intent.ACTION_VIEW && it.data.toString().startsWith("market://search") },
            R.id.rate_app to { it.action == Intent.ACTION_VIEW && it.data.toString() == store })
        // mapOf keeps insertion order, so items run as listed, each starting from a freshly opened
        // drawer.
        for ((item, isExpected) in expected) {
            // Opened without animation so it is open at once; idle runs the posted layout.
            drawer.openDrawer(GravityCompat.START, false)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(menu.performIdentifierAction(item, 0))
            // Nothing has started yet, since the action waits until the drawer has closed.
            assertNull(shadowOf(main).nextStartedActivity)
            settle(main)
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
            assertTrue(isExpected(shadowOf(main).nextStartedActivity))
        }

        // The options menu's rate, and back: first it closes the open drawer, then it finishes.
        shadowOf(main).clickMenuItem(R.id.rate)
        assertEquals(store, shadowOf(main).nextStartedActivity.data.toString())
        drawer.openDrawer(GravityCompat.START, false)
        // The first back press only closes the open drawer, so after the slide the screen must be
        // neither showing the drawer nor finishing.
        main.onBackPressed()
        settle(main)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START) || main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun darkModeSwitchShowsTheStoredModeAndSwitchesIt() {
        fillDatabase()
        // Both the stored preference and the delegate's mode start as dark, so the switch should
        // appear checked.
        runBlocking { storePreferenceValue(app, DARK_MODE_STATE_KEY, true) }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        try {
            val main = startMain().get()
            val switch = main.findViewById<NavigationView>(R.id.nav_view).menu
                .findItem(R.id.dark_mode).actionView as SwitchCompat
            Wait.until { switch.isChecked }
            switch.performClick()
            Wait.until { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO }
            // The default of true means a missing value would fail too, so false must really have
            // been stored.
            assertFalse(runBlocking { getDataStoreValue(app, DARK_MODE_STATE_KEY, true).first() })
        } finally {
            // Night mode is process-wide; resetting it in finally keeps later tests on the default
            // even when an assertion fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun freshStartCountsOnceAndRecreationShowsTheWelcomeUntilLoaded() {
        fillDatabase()
        val before = startCount()
        val controller = startMain()
        assertEquals(before + 1, startCount())
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Starting the screen has registered a ConnectivityCallback with the connectivity manager.
        assertTrue(shadowOf(connectivity).networkCallbacks.any { it is ConnectivityCallback })

        // recreate runs destroy and create on the same controller, as a configuration change does.
        controller.recreate()
        val welcome = ShadowDialog.getLatestDialog()
        assertTrue(welcome is WelcomeDialog)
        loadedList(controller.get())
        Wait.until { !welcome.isShowing }
        // A further second lets delayed work run, so the unchanged count shows a recreation is not
        // counted as a start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(before + 1, startCount())
    }

    /** Starts the app with [stored] earlier starts; true when it asked Play for the review flow. */
    private fun reviewRequested(stored: Int, expectRequest: Boolean): Boolean {
        // startMain adds one to the stored value, so 2 stored makes this the third start.
        runBlocking { storePreferenceValue(app, AppReviewManager.STARTUP_KEY, stored) }
        // Cleared so log lines from earlier starts cannot count as a request.
        ShadowLog.clear()
        startMain()
        val requested = { ShadowLog.getLogsForTag("PlayCore").any { it.msg.contains("requestInAppReview") } }
        val settled = System.currentTimeMillis() + 1000
        // When no request is expected the wait only lets one second pass, giving a late request
        // time to appear before false is returned.
        Wait.until { if (expectRequest) requested() else System.currentTimeMillis() > settled }
        return requested()
    }

    @Test
    fun reviewIsRequestedFromTheThirdStartOn() {
        fillDatabase()
        // One stored start makes this the second, which must not ask for a review.
        assertFalse(reviewRequested(1, false))
        assertTrue(reviewRequested(2, true))
    }
}
