/*
 * Everything the screen draws comes through live data: quotesLiveData for the pages, currentQuote,
 * styleLiveData and imageLiveData. Every panel setter copies the current TextStyle with one field
 * changed and hands it to setStyle, so observers always get a whole new style object. The page
 * index and the chosen background image also go into savedState, so they survive process death;
 * the style lives only in memory.
 */
package com.valtenix.lessonsinlife.presentation.viewmodel

import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.presentation.coroutines.QuoteListState
import app.presentation.coroutines.TextStyle
import app.reader.settings.BackgroundControls
import app.reader.settings.ReaderControls
import app.reader.settings.ReaderListener
import entity.Quote
import states.BackgroundImageState
import storage.ImageStore
import store.LessonStore

/**
 * State of the quote detail screen: its pages, the quote on screen, the text style with the
 * overlay and the background. It is also the reader settings panel's listener; the panel's two
 * style toggles switch all caps and underline, the two styles the pages draw.
 */
class QuoteDetailViewModel(
    @JvmField val repository: LessonStore,
    @JvmField val imageStore: ImageStore,
    @JvmField val savedState: SavedStateHandle
) : ViewModel(), ReaderListener {

    @JvmField
    val quotesLiveData = MutableLiveData<QuoteListState>()

    @JvmField
    val currentQuote = MutableLiveData<Quote>()

    /** The text style, overlay colour and pending background action. */
    @JvmField
    val styleLiveData = MutableLiveData(TextStyle())

    @JvmField
    val imageLiveData = MutableLiveData<BackgroundImageState>()

    @JvmField
    val styleProvider = StyleProvider()

    /**
     * Never null: the live data starts with TextStyle() and setStyle takes only non-null styles.
     */
    private val style: TextStyle
        get() = styleLiveData.value!!

    fun setStyle(style: TextStyle) {
        styleLiveData.value = style
    }

    /** Saves [position] as the page on screen and makes its quote the current one. */
    fun setPosition(position: Int) {
        savedState["detail_current_index"] = position
        // The index is saved even when the list isn't loaded yet or is shorter. getOrNull then
        // leaves currentQuote as it was; for example, position 7 with 5 quotes changes nothing.
        quotesLiveData.value?.quotes?.getOrNull(position)?.let { currentQuote.value = it }
    }

    fun selectQuote(position: Int) = setPosition(position)

    fun setBackgroundImage(uri: Uri) {
        val state = BackgroundImageState(uri.toString())
        savedState["saved_image"] = state
        imageLiveData.value = state
    }

    fun clearAction() {
        // Setters copy the whole style, action included, so a pending action would ride along with
        // every later change until it is reset here.
        setStyle(style.copy(action = TextStyle.Action.NONE))
    }

    override fun setAlignment(alignment: ReaderControls.Alignment) {
        setStyle(style.copy(alignment = alignment))
    }

    override fun getAlignment(): ReaderControls.Alignment = style.alignment

    override fun isAllCaps(): ReaderControls.Toggle = toggle(style.allCaps)

    override fun setAllCaps(state: ReaderControls.Toggle) {
        setStyle(style.copy(allCaps = state == ReaderControls.Toggle.YES))
    }

    override fun isUnderline(): ReaderControls.Toggle = toggle(style.underline)

    override fun setUnderline(state: ReaderControls.Toggle) {
        setStyle(style.copy(underline = state == ReaderControls.Toggle.YES))
    }

    override fun setBackgroundSource(source: BackgroundControls.BackgroundSource) {
        // The source's ordinal picks the Action at the same position, so both enums must list
        // their values in the same order; an ordinal past Action's last value throws
        // ArrayIndexOutOfBoundsException.
        setStyle(style.copy(action = TextStyle.Action.values()[source.ordinal]))
    }

    /** [font] is a file name in the fonts asset folder. */
    override fun setFontName(font: String) {
        // For example, "serif.ttf" becomes "fonts/serif.ttf".
        setStyle(style.copy(fontPath = "fonts/$font"))
    }

    override fun setTextSize(size: Float) {
        setStyle(style.copy(textSize = size))
    }

    override fun setTextColor(color: Int) {
        setStyle(style.copy(textColor = color))
    }

    override fun setOverlayColor(color: Int) {
        // The overlay colour goes into the style's color field, not into textColor.
        setStyle(style.copy(color = color))
    }

    private fun toggle(on: Boolean) = if (on) ReaderControls.Toggle.YES else ReaderControls.Toggle.NO

    /** Steps through a few text colour and alignment pairs, keeping the rest of the style. */
    inner class StyleProvider {
        /**
         * Starts at 0 and next increments first, so the first call returns the second preset, then
         * the third, then the first again. index is not saved, so a new view model starts over.
         */
        private var index = 0

        fun next(): TextStyle {
            index = (index + 1) % PRESETS.size
            val (textColor, alignment) = PRESETS[index]
            return style.copy(textColor = textColor, alignment = alignment)
        }
    }

    private companion object {
        val PRESETS = listOf(
            Color.WHITE to ReaderControls.Alignment.CENTER,
            Color.parseColor("#FFEB3B") to ReaderControls.Alignment.LEFT,
            Color.parseColor("#80DEEA") to ReaderControls.Alignment.RIGHT
        )
    }
}
