/*
 * Sets up the text size counter. It starts at 24, shows and sends that value, and attaches the
 * decrease and increase handlers, which share the mutable TextSizeState.
 */
package app.reader.settings;

import android.widget.TextView;

import app.databinding.ReaderSettingsBinding;

import app.quote.ui.ClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class TextSizeControl {

    public final ReaderListener listener;

    public final TextSizeState state;

    /**
     * listener must be a ReaderSettingsPanel, since the constructor casts it to reach that panel's
     * own listener; any other implementation throws ClassCastException.
     */
    public TextSizeControl(ReaderListener listener, ReaderSettingsBinding layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        this.listener = listener;
        // Only the current size is kept. The upper limit of 48 is enforced by ClickAction.
        this.state = new TextSizeState(16, 48, 24);
        TextView counter = layout.readersettingsTextSize;
        Intrinsics.checkNotNullExpressionValue(counter, "layout.readersettingsTextSize");
        counter.setText(String.valueOf(state.size));
        // The initial size goes straight to the panel's own listener.
        ((ReaderSettingsPanel) listener).listener.setTextSize(state.size);
        layout.textSizeDecreaseButton.setOnClickListener(new ClickListener(this,counter));
        layout.textSizeIncreaseButton.setOnClickListener(new ClickAction(this,counter));
    }

    public static final class TextSizeState {

        public int size;

        public TextSizeState(int min, int max, int size) {
            this.size = size;
        }
    }
}
