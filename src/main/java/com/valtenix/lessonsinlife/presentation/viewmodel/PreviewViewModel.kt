package com.valtenix.lessonsinlife.presentation.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * State of the preview screen: the captured image's name and, once saved, its gallery uri.
 */
class PreviewViewModel(@JvmField val savedState: SavedStateHandle) : ViewModel() {

    /** The saved image's uri; null until the image is saved. */
    @JvmField
    var imageUri: Uri? = null

    /** The cache file name that the detail screen passed as "imageName". */
    fun getImageName(): String? = savedState.get<Bundle>("bundle")?.getString("imageName")
}
