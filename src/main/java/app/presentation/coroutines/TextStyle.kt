package app.presentation.coroutines

import android.graphics.Color
import app.reader.settings.ReaderControls

/**
 * How the detail screen shows its pages: the text style the pager applies, the overlay colour
 * over the background ([color], -1 for none) and the background picker to open ([action]).
 */
data class TextStyle(
    @JvmField val textColor: Int = Color.WHITE,
    @JvmField val textSize: Float = -1f,
    @JvmField val fontPath: String = "",
    @JvmField val alignment: ReaderControls.Alignment = ReaderControls.Alignment.CENTER,
    @JvmField val allCaps: Boolean = false,
    @JvmField val underline: Boolean = false,
    @JvmField val color: Int = -1,
    @JvmField val action: Action = Action.NONE
) {
    /** The background picker to open, in the order of BackgroundControls.BackgroundSource. */
    enum class Action { IMAGE, GALLERY, COLOR, NONE }
}
