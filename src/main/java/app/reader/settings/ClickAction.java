/*
 * Handles two kinds of clicks, picked by kind: selecting a colour swatch in the colour picker, and
 * stepping the reader text size up. Each constructor fixes the kind and stores its two
 * collaborators in first and second, which onClick casts back to their real types.
 */
package app.reader.settings;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClickAction implements View.OnClickListener {
    
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final ColorPickerPanel.ColorAdapter.ColorViewHolder holder = (ColorPickerPanel.ColorAdapter.ColorViewHolder) first;
                final ItemAdapter adapter = (ColorPickerPanel.ColorAdapter) second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // The swatch's colour is read back from its background, which bind sets with
                // setBackgroundColor; the cast to ColorDrawable relies on that.
                Drawable background = ((View) holder.binding.colorView).getBackground();
                if (background != null) {
                    ((Function1) adapter.selector.third).invoke(
                            (Object) ((ColorDrawable) background).getColor()
                    );
                }
                // After the colour is reported, the adapter position is published to the shared
                // selection flow, and the tapped holder shows its check mark.
                int position = holder.getAdapterPosition();
                ((MutableStateFlow) holder.selector.second).setValue(position);
                holder.setSelectedState(true);
                break;
            }
            default: {
                final TextSizeControl state = (TextSizeControl) first;
                final TextView counter = (TextView) second;
                Intrinsics.checkNotNullParameter(state, "this$0");
                Intrinsics.checkNotNullParameter(counter, "$textCounter");
                TextSizeControl.TextSizeState sizeState = state.state;
                int size = sizeState.size;
                // Growth stops at 48. From 47 a click gives 48; at 48 the size stays put, but the
                // label and the listener are still refreshed with 48.
                if (size < 48) {
                    sizeState.size = size + 1;
                }
                counter.setText(String.valueOf(state.state.size));
                state.listener.setTextSize(state.state.size);
                break;
            }
        }
    }

    public ClickAction(ColorPickerPanel.ColorAdapter.ColorViewHolder holder, ColorPickerPanel.ColorAdapter adapter) {
        kind = 0;
        this.first = holder;
        this.second = adapter;
    }
    
    public ClickAction(TextSizeControl control, TextView counter) {
        kind = 1;
        this.first = control;
        this.second = counter;
    }

}
