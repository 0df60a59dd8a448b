/*
 * Opens the quote detail screen with the bundle its callers pass and checks paging, favorites,
 * copy, capture, text size, styles, reader settings and background sources on the category with id
 * 1 from the bundled data. Before each test fill sets store from a freshly filled database, and
 * after it clear empties BaseActivity.modifiedQuoteList, which is reached through the class and so
 * would carry favorite changes into the next test. open waits until the pager has quotes. page
 * finds the text view of the page on screen through the pager's inner RecyclerView, and settings
 * opens the reader settings panel, so tests act on panel controls and then read the result from
 * page.
 */
package com.valtenix.lessonsinlife

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.quote.ui.ImageViewHolder
import app.quote.ui.PagerViewHolder
import app.reader.settings.ColorPickerPanel
import app.reader.settings.FontPickerPanel
import app.reader.settings.ReaderSettingsPanel
import app.screens.BaseActivity
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity
import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import store.LessonStore
import java.io.File

/**
 * The quote detail screen, started as the quote list and favorites screens start it, on the
 * bundled data.
 */
@RunWith(RobolectricTestRunner::class)
class QuoteDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private lateinit var store: LessonStore
    /**
     * Lazy so it first runs after fill has set store; reading store earlier would throw for the
     * unset lateinit.
     */
    private val courage by lazy { runBlocking { store.fetchByCategory(1) } }

    @Before
    fun fill() {
        store = fillDatabase()
    }

    @After
    fun clear() = BaseActivity.modifiedQuoteList.clear()

    /**
     * categoryId stays 0 when a test opens from favorites and passes no category.
     */
    private fun open(root: String, quoteId: Int, categoryId: Int = 0): QuoteDetailActivity {
        val bundle = Bundle().apply {
            putString("navigation_root", root)
            putInt("category_id", categoryId)
            putInt("quote_id", quoteId)
        }
        val intent = Intent(app, QuoteDetailActivity::class.java).putExtra("activity_bundle", bundle)
        val detail = Robolectric.buildActivity(QuoteDetailActivity::class.java, intent).setup().get()
        // Quotes load after setup, so tests would otherwise see an empty pager.
        Wait.until { detail.pagerAdapter.itemCount > 0 }
        return detail
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : RecyclerView.ViewHolder> RecyclerView.holder(position: Int): T = holderAt(position) as T

    private fun QuoteDetailActivity.page() =
        (binding.viewPager.getChildAt(0) as RecyclerView).holder<PagerViewHolder>(binding.viewPager.currentItem)
            .binding.pagerText

    private fun QuoteDetailActivity.settings(): ReaderSettingsPanel {
        binding.detailBottom.download.performClick()
        // The panel is created lazily and read through value.
        return settingsPanel.value as ReaderSettingsPanel
    }

    @Test
    fun pagerOpensAtTheTappedQuoteOfItsList() {
        val detail = open("quote_list", courage[2].id, 1)
        // The pager holds the whole category in the store's order, not just the tapped quote.
        assertEquals(courage.map { it.id }, detail.pagerAdapter.quotes.map { it.id })
        assertEquals(2, detail.binding.viewPager.currentItem)
        assertEquals(courage[2].text, detail.page().text.toString())

        runBlocking { listOf(0, 3).forEach { store.setFavorite(courage[it].id, true) } }
        val favorites = open("favorites", courage[3].id)
        // From favorites the pager holds only favorite quotes in order, so courage[3] is second,
        // at index 1.
        assertEquals(listOf(courage[0].id, courage[3].id), favorites.pagerAdapter.quotes.map { it.id })
        assertEquals(1, favorites.binding.viewPager.currentItem)
    }

    @Test
    fun swipeSavesThePosition() {
        val detail = open("quote_list", courage[0].id, 1)
        // Without smooth scrolling the page change applies at once, so the saved state can be read
        // directly.
        detail.binding.viewPager.setCurrentItem(3, false)
        assertEquals(3, detail.viewModel.savedState.get<Int>("detail_current_index"))
        assertEquals(courage[3].id, detail.viewModel.currentQuote.value!!.id)
    }

    @Test
    fun favoriteToggleSavesFlipsTheIconAndRecordsThePosition() {
        val detail = open("quote_list", courage[1].id, 1)
        val icon = detail.binding.detailBottom.favoriteIcon
        detail.binding.detailBottom.changeBackground.performClick()
        Wait.until { runBlocking { store.fetchFavorites() }.map { it.id } == listOf(courage[1].id) }
        assertEquals(R.drawable.ic_love_filled, shadowOf(icon.drawable).createdFromResId)
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast())
        // The key is the pager position of courage[1], which is 1, not its quote id.
        assertEquals(mapOf(1 to true), BaseActivity.modifiedQuoteList)

        detail.binding.detailBottom.changeBackground.performClick()
        Wait.until { runBlocking { store.fetchFavorites() }.isEmpty() }
        assertEquals(R.drawable.ic_love_borderless, shadowOf(icon.drawable).createdFromResId)

        runBlocking { listOf(0, 2).forEach { store.setFavorite(courage[it].id, true) } }
        val favorites = open("favorites", courage[2].id)
        favorites.binding.detailBottom.changeBackground.performClick()
        // courage[2] is second in the favorites list, so removing it records position 1 as false.
        assertEquals(mapOf(1 to false), BaseActivity.modifiedQuoteList)
    }

    @Test
    fun copyPutsTheQuoteOnTheClipboard() {
        val detail = open("quote_list", courage[3].id, 1)
        detail.binding.detailBottom.copy.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(courage[3].text, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun captureWritesAJpegAndOpensThePreviewWithItsName() {
        // Native graphics mode lets the capture draw and compress real pixels.
        val detail = open("quote_list", courage[0].id, 1)
        detail.binding.detailBottom.buttonPalette.performClick()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, intent.component!!.className)
        val file = File(app.cacheDir, intent.getBundleExtra("activity_bundle")!!.getString("imageName")!!)
        val bytes = file.readBytes()
        // Bytes are signed in Kotlin, so each is masked to 0 to 255; a JPEG file begins with these
        // two bytes.
        assertEquals(listOf(0xFF, 0xD8), bytes.take(2).map { it.toInt() and 0xFF })
    }

    @Test
    fun textSizeStopsAt16And48() {
        val detail = open("quote_list", courage[0].id, 1)
        val panel = detail.settings().layout
        assertEquals(View.VISIBLE, panel.root.visibility)
        // Text size is set in sp but read back in pixels, so the expected values are scaled: 16 sp
        // at density 2 reads 32 px.
        val density = app.resources.displayMetrics.scaledDensity
        // Ten decreases and forty increases are more clicks than the range needs, so the size must
        // stop at each limit rather than pass it.
        repeat(10) { panel.textSizeDecreaseButton.performClick() }
        assertEquals("16", panel.readersettingsTextSize.text.toString())
        assertEquals(16 * density, detail.page().textSize)
        repeat(40) { panel.textSizeIncreaseButton.performClick() }
        assertEquals("48", panel.readersettingsTextSize.text.toString())
        assertEquals(48 * density, detail.page().textSize)
    }

    @Test
    fun styleButtonStepsToTheNextStyle() {
        val detail = open("quote_list", courage[0].id, 1)
        // One click steps to the next style, whose text colour and start alignment the page must
        // show.
        detail.binding.detailBottom.showPanel.performClick()
        assertEquals(Color.parseColor("#FFEB3B"), detail.page().currentTextColor)
        assertEquals(Gravity.START, detail.page().gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
    }

    @Test
    fun readerChoicesReachThePage() {
        val detail = open("quote_list", courage[0].id, 1)
        val panel = detail.settings().layout
        // Idling lets the colour list lay out its rows before one is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        panel.colorList.holder<ColorPickerPanel.ColorAdapter.ColorViewHolder>(1).binding.colorView.performClick()
        assertEquals(Color.parseColor("#FFEB3B"), detail.page().currentTextColor)

        panel.secondTabTitle.performClick()
        assertEquals(View.GONE, panel.firstTabContent.visibility)
        assertEquals(View.VISIBLE, panel.secondTabContent.visibility)
        // The font list lays out only once its tab is visible, so the wait precedes the holder
        // lookup.
        Wait.until { panel.fontList.width > 0 }
        // Kept to show the click below replaces the typeface object.
        val typeface = detail.page().typeface
        panel.fontList.holder<FontPickerPanel.FontAdapter.FontViewHolder>(1).binding.second.let { (it as View).performClick() }
        // The stored path is the asset at the same index in the fonts folder, so the list follows
        // the folder's order.
        assertEquals("fonts/" + app.assets.list("fonts")!![1], detail.viewModel.styleLiveData.value!!.fontPath)
        assertNotSame(typeface, detail.page().typeface)

        panel.fourthTabTitle.performClick()
        val horizontal = { detail.page().gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK }
        panel.alignLeftButton.performClick()
        assertEquals(Gravity.START, horizontal())
        panel.alignRightButton.performClick()
        assertEquals(Gravity.END, horizontal())
        panel.alignCenterButton.performClick()
        assertEquals(Gravity.CENTER_HORIZONTAL, horizontal())
        panel.allCapsButton.performClick()
        assertTrue(detail.page().isAllCaps)
        panel.underlineButton.performClick()
        assertTrue(detail.page().paintFlags and Paint.UNDERLINE_TEXT_FLAG != 0)

        // Opacity steps of 10% from 70%; the first level shows 0%, the last 100%.
        val overlay = { (detail.binding.view.background as ColorDrawable).color }
        // One step down from 70% gives 60%, an alpha of 0x99, which is 153, or 60% of 255, over
        // black.
        panel.overlayDecreaseButton.performClick()
        assertEquals("60%", panel.overlayValueText.text.toString())
        assertEquals(Color.parseColor("#99000000"), overlay())
        // Nine more steps reach 0%, where the overlay becomes fully transparent.
        repeat(9) { panel.overlayDecreaseButton.performClick() }
        assertEquals("0%", panel.overlayValueText.text.toString())
        assertEquals(Color.TRANSPARENT, overlay())
        // Twelve steps from 0% overshoot the ten needed, so the level must stop at fully opaque
        // black.
        repeat(12) { panel.overlayIncreaseButton.performClick() }
        assertEquals("100%", panel.overlayValueText.text.toString())
        assertEquals(Color.BLACK, overlay())
    }

    @Test
    fun eachBackgroundSourceOpensItsPickerAndShowsTheResult() {
        val detail = open("quote_list", courage[0].id, 1)
        val panel = detail.settings().layout
        // Reads the view model's current background, so each source's result is checked in the
        // same place.
        val background = { detail.viewModel.imageLiveData.value!! }

        panel.backgroundColorButton.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The picker is a dialog fragment found by its tag once idle has shown it.
        val dialog = detail.supportFragmentManager.findFragmentByTag("color-picker-dialog") as ColorPickerDialog
        (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Accepting without changing the colour gives black.
        assertEquals(Color.BLACK, background().color)
        assertEquals(Color.BLACK, (detail.binding.background.drawable as ColorDrawable).color)

        panel.backgroundGalleryButton.performClick()
        val pick = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val picked = Uri.parse("content://media/external/images/media/5")
        // Feeds the picked image back as the pick's result, as the gallery would.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(picked.toString(), background().imageUri)
        // Choosing an image clears the colour, so only one background source is kept.
        assertEquals(null, background().color)

        panel.backgroundImageButton.performClick()
        val images = detail.findViewById<RecyclerView>(R.id.image_list)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.image_panel).visibility)
        // The image panel offers one entry per bundled background asset.
        assertEquals(app.assets.list("background_images")!!.size, images.adapter!!.itemCount)
        images.holder<ImageViewHolder>(1).imageView.performClick()
        val chosen = "file:///android_asset/background_images/" + app.assets.list("background_images")!![1]
        assertEquals(chosen, background().imageUri)
        // The chosen image is also kept in the saved state under saved_image.
        assertEquals(chosen, detail.viewModel.savedState.get<states.BackgroundImageState>("saved_image")!!.imageUri)

        // A tap on the page closes both panels.
        (detail.page().parent as View).findViewById<View>(R.id.click_view).performClick()
        // The image panel is hidden as well as the settings panel.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.image_panel).visibility)
        assertEquals(View.GONE, panel.root.visibility)
    }
}
