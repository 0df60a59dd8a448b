/*
 * Turns a view click into a call on listener with a fixed id, so one binding can serve many views
 * and tell them apart by that id.
 */
package callback;

import android.view.View;

/**
 * The click listener that the data-binding compiler writes for a layout's onClick expressions:
 * it hands the click to its binding with the id of the view's expression.
 */
public final class ClickCallback implements View.OnClickListener {
    public final Listener listener;
    public final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }

    public interface Listener {
        void onClick(int sourceId, View view);
    }
}
