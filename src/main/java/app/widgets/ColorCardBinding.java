/*
 * Holds one colour card's views in final fields that the constructor sets once: the outer frame,
 * the card frame, the view that shows the colour and the check image.
 */
package app.widgets;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * View binding of layout_color_card.
 */
public final class ColorCardBinding {
    public final FrameLayout root;
    public final AppCompatImageView colorCheck;
    public final FrameLayout colorCard;
    public final View colorView;

    public ColorCardBinding(FrameLayout root, AppCompatImageView colorCheck, FrameLayout colorCard, View colorView) {
        this.root = root;
        this.colorCheck = colorCheck;
        this.colorCard = colorCard;
        this.colorView = colorView;
    }
}
