/*
 * Does all its work in the constructor, storing a new ImageHandler in the activity's public
 * imageHandler field; the setup object keeps only the activity.
 */
package pager;

import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

import images.ImageHandler;

/**
 * Hands the detail screen its gallery picker. It must be built before the activity starts, as
 * the picker registers for an activity result.
 */
public final class GalleryPickerSetup {
    public final QuoteDetailActivity activity;

    public GalleryPickerSetup(QuoteDetailActivity activity) {
        this.activity = activity;
        activity.imageHandler = new ImageHandler(activity);
    }
}
