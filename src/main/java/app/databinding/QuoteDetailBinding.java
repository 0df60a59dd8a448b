/*
 * Gathers the detail screen's views in final fields that the constructor sets once, so callers
 * reach the pager, the background, its overlay and the containers without looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of activity_quote_detail. view is the overlay over the background image.
 */
public final class QuoteDetailBinding {
    public final ConstraintLayout root;
    public final ImageView background;
    public final FrameLayout captureFrame;
    /**
     * This is a nested binding, so the bottom bar's views are reached through detailBottom rather
     * than as fields of this class.
     */
    public final BottomPanelBinding detailBottom;
    public final LinearLayout mainBanner;
    public final LinearLayout textPanelContainer;
    public final View view;
    public final ViewPager2 viewPager;

    public QuoteDetailBinding(ConstraintLayout root, ImageView background, FrameLayout captureFrame,
            BottomPanelBinding detailBottom, LinearLayout mainBanner, LinearLayout textPanelContainer, View view,
            ViewPager2 viewPager) {
        this.root = root;
        this.background = background;
        this.captureFrame = captureFrame;
        this.detailBottom = detailBottom;
        this.mainBanner = mainBanner;
        this.textPanelContainer = textPanelContainer;
        this.view = view;
        this.viewPager = viewPager;
    }
}
