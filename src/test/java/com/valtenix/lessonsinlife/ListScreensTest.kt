/*
 * Opens the quote list and favorites screens over a freshly filled database and checks the lists,
 * the buttons and the intents they start. Every screen a test starts goes into started so
 * finishScreens can tear it down afterwards. The helpers read the store directly to compare what
 * is saved with what is shown.
 */
package com.valtenix.lessonsinlife

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FavoriteItemBindingImpl
import app.quote.ui.CategoryListAdapter
import app.quote.ui.FavoriteListAdapter
import app.quote.ui.FavoriteViewHolder
import app.quote.ui.PagerAdapter
import app.quote.ui.QuoteListAdapter
import app.quote.ui.QuoteViewHolder
import app.screens.BaseActivity
import com.valtenix.lessonsinlife.presentation.activity.FavoriteActivity
import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity
import com.valtenix.lessonsinlife.presentation.activity.QuoteListActivity
import entity.Quote
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import store.LessonStore

@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private lateinit var store: LessonStore

    /**
     * Controllers of every screen a test starts, kept in start order for teardown.
     */
    private val started = mutableListOf<ActivityController<*>>()

    @Before
    fun fill() {
        store = fillDatabase()
    }

    @After
    fun finishScreens() {
        // runCatching lets teardown go on when a screen is already stopped or destroyed, and
        // idling the looper afterwards runs the work those calls post.
        started.forEach { runCatching { it.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Activity> start(controller: ActivityController<T>) = controller.setup().also { started += it }

    /**
     * Blocking reads of the store give the saved state to compare against the screens.
     */
    private fun category(id: Int) = runBlocking { store.fetchByCategory(id) }

    private fun favorites() = runBlocking { store.fetchFavorites() }.map { it.id }

    /**
     * The list screen takes its category id and title from a bundle stored under activity_bundle.
     */
    private fun openCategory(id: Int, name: String): QuoteListActivity {
        val bundle = Bundle()
        bundle.putInt("category_id", id)
        bundle.putString("category_selected_name", name)
        val intent = Intent(app, QuoteListActivity::class.java).putExtra("activity_bundle", bundle)
        return start(Robolectric.buildActivity(QuoteListActivity::class.java, intent)).get()
    }

    private fun openFavorites(vararg quotes: Quote): ActivityController<FavoriteActivity> {
        // Quotes are marked before the screen starts, so its first load already includes them.
        runBlocking { quotes.forEach { store.setFavorite(it.id, true) } }
        return start(Robolectric.buildActivity(FavoriteActivity::class.java))
    }

    private fun list(screen: Activity, count: Int): RecyclerView {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the adapter to reach the expected count before the list is used.
        Wait.until { list.adapter!!.itemCount == count }
        return list
    }

    private fun detailBundle(screen: Activity): Bundle {
        val intent = shadowOf(screen).nextStartedActivity
        // Fails unless the screen's next started activity is the detail screen.
        assertEquals(QuoteDetailActivity::class.java.name, intent.component!!.className)
        return intent.getBundleExtra("activity_bundle")!!
    }

    @Test
    fun quoteListShowsOnlyTheCategoryQuotesAndBackCloses() {
        val work = category(4)
        val screen = openCategory(4, "Work")
        val list = list(screen, work.size)
        assertEquals(work.map { it.id }, (list.adapter as QuoteListAdapter).quotes.map { it.id })
        // Row 3 shows the text of the fourth quote of the category, in the store's order.
        assertEquals(work[3].text, (list.holderAt(3) as QuoteViewHolder).binding.labelText.text.toString())

        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Work", toolbar.title)
        // The back button is found among the toolbar's children by its content description.
        val back = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.contentDescription == screen.getString(R.string.back) }
        back.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun favoriteButtonFlipsSavesAndShowsTheFlag() {
        val screen = openCategory(2, "Friendship")
        val row = list(screen, category(2).size).holderAt(1) as QuoteViewHolder
        val id = row.binding.item.quote.id
        // The first click turns the flag on and the second turns it off; each pass waits for both
        // the saved flag and the button's description.
        for (favorite in listOf(true, false)) {
            row.binding.actionButton.performClick()
            Wait.until { category(2).first { it.id == id }.isFavorite == favorite }
            val shown = screen.getString(if (favorite) R.string.favorite_on else R.string.favorite_off)
            Wait.until { row.binding.actionButton.contentDescription == shown }
        }
    }

    @Test
    fun rowTapOpensTheDetailWithItsThreeKeys() {
        val screen = openCategory(3, "Patience")
        val row = list(screen, category(3).size).holderAt(2) as QuoteViewHolder
        row.itemView.performClick()
        val bundle = detailBundle(screen)
        // Opened from a category list, the detail screen gets quote_list as its navigation root,
        // plus the category id and the quote id.
        assertEquals("quote_list", bundle.getString("navigation_root"))
        assertEquals(3, bundle.getInt("category_id"))
        assertEquals(row.binding.item.quote.id, bundle.getInt("quote_id"))
    }

    @Test
    fun favoritesListShowsOnlyFavoritesAndATapOpensThemOnTheDetail() {
        val chosen = listOf(category(1)[2], category(5)[0])
        val screen = openFavorites(*chosen.toTypedArray()).get()
        val list = list(screen, 2)
        assertEquals(chosen.map { it.id }, (list.adapter as FavoriteListAdapter).favorites.map { it.id })

        val row = list.holderAt(1) as FavoriteViewHolder
        assertEquals(chosen[1].text, row.binding.quoteText.text.toString())
        (row.binding as FavoriteItemBindingImpl).contentLayout.performClick()
        val bundle = detailBundle(screen)
        // Opened from favorites, the root must differ from quote_list; only the quote id is
        // checked.
        assertNotEquals("quote_list", bundle.getString("navigation_root"))
        assertEquals(chosen[1].id, bundle.getInt("quote_id"))
    }

    @Test
    fun removeShareAndCopyDoWhatTheySay() {
        val chosen = listOf(category(2)[0], category(4)[1])
        val screen = openFavorites(*chosen.toTypedArray()).get()
        val list = list(screen, 2)
        val row = list.holderAt(0) as FavoriteViewHolder

        row.binding.shareButton.performClick()
        val share = shadowOf(screen).nextStartedActivity
        // Share starts a chooser that wraps an intent carrying the quote text.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(chosen[0].text, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        row.binding.copyButton.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(chosen[0].text, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())

        row.binding.removeButton.performClick()
        // Remove has to drop the row from the list and clear the saved flag of that one quote
        // only.
        Wait.until { list.adapter!!.itemCount == 1 && favorites() == listOf(chosen[1].id) }
        assertEquals(chosen[1].id, (list.adapter as FavoriteListAdapter).favorites[0].id)
    }

    @Test
    fun favoriteTurnedOffOnTheDetailScreenLeavesTheFavoritesList() {
        // An entry left by a detail screen opened from a category list names a position there.
        BaseActivity.modifiedQuoteList[0] = false
        val chosen = listOf(category(1)[0], category(3)[1], category(5)[3])
        val controller = openFavorites(*chosen.toTypedArray())
        // Tapping row 1 opens the detail screen, which must settle on index 1 before its button is
        // used.
        val list = list(controller.get(), 3)
        ((list.holderAt(1) as FavoriteViewHolder).binding as FavoriteItemBindingImpl).contentLayout.performClick()
        val intent = shadowOf(controller.get()).nextStartedActivity
        // The favorites screen is stopped while the detail screen runs, as it would be behind it.
        controller.pause().stop()

        val detail = start(Robolectric.buildActivity(QuoteDetailActivity::class.java, intent))
        Wait.until { detail.get().viewModel.savedState.get<Int>("detail_current_index") == 1 }
        // The test expects this click to turn off the favorite flag of the shown quote, leaving
        // chosen[0] and chosen[2].
        detail.get().findViewById<View>(R.id.change_background).performClick()
        Wait.until { favorites() == listOf(chosen[0].id, chosen[2].id) }
        detail.pause().stop()

        // Restarting the favorites screen must reload it: two rows remain, and the stale entry for
        // position 0 must not remove chosen[0].
        controller.restart().start().resume()
        Wait.until { list.adapter!!.itemCount == 2 }
        assertEquals(listOf(chosen[0].id, chosen[2].id), (list.adapter as FavoriteListAdapter).favorites.map { it.id })
        assertEquals(listOf(chosen[0].id, chosen[2].id), favorites())
    }

    @Test
    fun adaptersBuiltWithoutTheDefaultBitShowTheGivenList() {
        val quotes = category(2)
        // Null and zero for the other arguments still give adapters that count the given list.
        assertEquals(quotes.size, QuoteListAdapter(quotes, null, null, 0).itemCount)
        assertEquals(quotes.size, FavoriteListAdapter(quotes, null, null, 0).itemCount)
        assertEquals(quotes.size, PagerAdapter(quotes, null, 0).itemCount)
        // Null items count as rows too: two nulls give two.
        assertEquals(2, CategoryListAdapter(listOf(null, null), null, null, 0).itemCount)
    }
}
