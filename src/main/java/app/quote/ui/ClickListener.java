/*
 * Acts as one click listener for two different actions, chosen by the constructor that built it.
 * Each constructor fixes kind and stores two objects whose meaning depends on that kind. onClick
 * casts owner and target back to the types its branch expects, so kind, owner and target must
 * always be set together as the constructors do.
 */
package app.quote.ui;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.reader.settings.TextSizeControl;

public final class ClickListener implements View.OnClickListener {
    // 0: image click, 1: text size decrease.
    public final int kind;
    public final Object owner;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    ImageViewHolder viewHolder = (ImageViewHolder) owner;
                    Uri uri = (Uri) target;
                    viewHolder.onImageClick.invoke(uri);
                    return;
                }
            // Every kind other than 0 lands here, not only 1.
            default:
                {
                    TextSizeControl control = (TextSizeControl) owner;
                    TextView textCounter = (TextView) target;
                    // Decreases the size by one, not below 16.
                    TextSizeControl.TextSizeState state = control.state;
                    int size = state.size;
                    // Example: 17 becomes 16. At 16 nothing changes, yet the counter text and the
                    // listener below are still updated with 16.
                    if (size > 16) {
                        size--;
                        state.size = size;
                    }
                    textCounter.setText(String.valueOf(state.size));
                    control.listener.setTextSize(control.state.size);
                    return;
                }
        }
    }

    public ClickListener(ImageViewHolder viewHolder, Uri uri) {
        kind = 0;
        owner = viewHolder;
        target = uri;
    }

    public ClickListener(TextSizeControl control, TextView textCounter) {
        kind = 1;
        owner = control;
        target = textCounter;
    }
}
