/*
 * Adds space below the last item of a RecyclerView only, leaving every other item with zero
 * offsets. The spacing is given in dp and converted to pixels once, in the constructor.
 */
package app.quote.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public float spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first, because RecyclerView reuses the same Rect for every child.
        outRect.set(0, 0, 0, 0);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position;
        if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
        } else {
            position = -1;
        }
        // -1 is RecyclerView's NO_POSITION, returned when the holder has no adapter position; such
        // items get no spacing.
        if (position == -1) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        // Only the last item gets the bottom spacing.
        if (position == adapter.getItemCount() - 1) {
            outRect.bottom = (int) this.spacing;
        }
    }

    public SpacingItemDecoration(float spacing, Context context) {
        this.spacing = spacing;
        // Example: 8 dp on a display with density 2.0 becomes 16 px. The first assignment is
        // overwritten here, and the cast in getItemOffsets drops any fraction.
        this.spacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
    }
}
