/*
 * Holds one detail page's views in final fields that the constructor sets once, so a page adapter
 * reaches the text and the click view without lookups.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout_pager_view, one page of the detail screen.
 */
public final class PagerViewBinding {
    public final FrameLayout root;
    public final View clickView;
    public final MaterialTextView pagerText;

    public PagerViewBinding(FrameLayout root, View clickView, MaterialTextView pagerText) {
        this.root = root;
        this.clickView = clickView;
        this.pagerText = pagerText;
    }
}
