/*
 * Serializable so the whole object can go into a saved state; through @JvmField both nullable
 * properties are plain Java fields.
 */
package states

import java.io.Serializable

/**
 * The detail screen's background: an image uri, or a colour once one is picked (the image uri is
 * then cleared). Saved in the view model's saved state under "saved_image".
 */
class BackgroundImageState(imageUri: String?) : Serializable {
    @JvmField
    var imageUri: String? = imageUri

    @JvmField
    var color: Int? = null
}
