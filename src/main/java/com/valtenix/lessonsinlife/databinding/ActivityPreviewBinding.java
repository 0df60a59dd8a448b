/*
 * Inflates the preview screen and looks up each view by id once in the constructor, so callers
 * reach the views as fields.
 */
package com.valtenix.lessonsinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valtenix.lessonsinlife.R;

/**
 * View binding of activity_preview: the captured image, the bar (back, save, share, menu) and
 * the actions shown once the image is saved (open).
 */
public final class ActivityPreviewBinding {
    public final LinearLayout root;
    public final View back;
    public final View save;
    public final View share;
    public final View menu;
    public final ImageView image;
    public final View savedActions;
    public final View open;

    /**
     * The constructor is private, so inflate is the only way to build this binding; an id that is
     * not found leaves its field null.
     */
    private ActivityPreviewBinding(LinearLayout root) {
        this.root = root;
        back = root.findViewById(R.id.back);
        save = root.findViewById(R.id.save);
        share = root.findViewById(R.id.share);
        menu = root.findViewById(R.id.menu);
        image = root.findViewById(R.id.image);
        savedActions = root.findViewById(R.id.saved_actions);
        open = root.findViewById(R.id.open);
    }

    public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and cast to LinearLayout, so its root must be a
        // LinearLayout.
        return new ActivityPreviewBinding((LinearLayout) inflater.inflate(R.layout.activity_preview, null, false));
    }
}
