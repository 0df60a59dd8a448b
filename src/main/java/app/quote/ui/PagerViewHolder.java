/*
 * Holds one pager page and applies a TextStyle to its text view. The constructor wires the page's
 * click view to a NavigationClickListener built with this holder. bind sets the colour, size,
 * font, alignment, capitals and underline from the style. Every one of these is overwritten on
 * each call except size and font, which stay unchanged when the style gives -1 or an empty path.
 */
package app.quote.ui;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.presentation.coroutines.TextStyle;
import app.screens.NavigationClickListener;

import binding.PagerViewBinding;

import com.google.android.material.textview.MaterialTextView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PagerViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final PagerViewBinding binding;
    public final Function0<Unit> onPagerClick;

    public PagerViewHolder(PagerViewBinding binding, Function0<Unit> onPagerClick) {
        super((FrameLayout) binding.root);
        this.binding = binding;
        this.onPagerClick = onPagerClick;
        ((View) binding.clickView).setOnClickListener(new NavigationClickListener(this));
    }

    public void bind(TextStyle highlight) {
        TextView pagerText = (MaterialTextView) binding.pagerText;
        pagerText.setTextColor(highlight.textColor);
        float textSize = highlight.textSize;
        // -1 means the default text size is kept.
        if (textSize != -1.0F) {
            // The float overload of setTextSize reads the value as scaled pixels.
            pagerText.setTextSize(textSize);
        }
        if (highlight.fontPath.length() > 0) {
            // The font path is read from the app's assets, and a new Typeface is created on every
            // bind.
            pagerText.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), highlight.fontPath));
        }
        // Alignment ordinal 0 maps to START, 1 to CENTER and 2 to END; any other ordinal throws
        // NoWhenBranchMatchedException.
        int ordinal = highlight.alignment.ordinal();
        int gravity;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                gravity = Gravity.END;
            } else {
                gravity = Gravity.CENTER;
            }
        } else {
            gravity = Gravity.START;
        }
        pagerText.setGravity(gravity);
        pagerText.setAllCaps(highlight.allCaps);
        // Only the underline bit is set or cleared; every other paint flag already on the text
        // view is kept.
        pagerText.setPaintFlags(highlight.underline
                ? pagerText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG
                : pagerText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }
}
