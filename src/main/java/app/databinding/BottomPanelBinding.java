/*
 * Holds the views of the detail screen's bottom bar in final fields that the constructor sets
 * once, so callers use them directly instead of finding them by id.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * View binding of layout_detail_bottom, the detail screen's bottom bar.
 */
public final class BottomPanelBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final AppCompatImageView buttonPalette;
    public final LinearLayout changeBackground;
    public final LinearLayout copy;
    public final LinearLayout download;
    public final LinearLayout favorite;
    public final AppCompatImageView favoriteIcon;
    public final LinearLayout showPanel;
    public final AppCompatImageView showPanelPalette;

    /**
     * Takes views that were already found, and looks up or checks nothing itself, so a null passed
     * in stays null in its field.
     */
    public BottomPanelBinding(LinearLayout root, LinearLayout container, AppCompatImageView buttonPalette,
            LinearLayout changeBackground, LinearLayout copy, LinearLayout download, LinearLayout favorite,
            AppCompatImageView favoriteIcon, LinearLayout showPanel, AppCompatImageView showPanelPalette) {
        this.root = root;
        this.container = container;
        this.buttonPalette = buttonPalette;
        this.changeBackground = changeBackground;
        this.copy = copy;
        this.download = download;
        this.favorite = favorite;
        this.favoriteIcon = favoriteIcon;
        this.showPanel = showPanel;
        this.showPanelPalette = showPanelPalette;
    }
}
