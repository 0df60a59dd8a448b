/*
 * Feeds a list of CategoryItem values into a RecyclerView through data binding, one row per item.
 * onCreateViewHolder inflates a row and gives each new holder the shared image store and click
 * callback. onBindViewHolder then wraps the item at the requested position, together with those
 * holder fields, in a PagerViewBinding and sets it on the row. The row count always follows the
 * current categories list.
 */
package app.quote.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuoteItemBinding;

import quoteitems.PagerViewBinding;

import category.CategoryItem;

import com.valtenix.lessonsinlife.R;

import java.util.Collections;
import java.util.List;

import storage.ImageStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryListAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    /**
     * Read on every count and every bind. It is public and not final, so whoever replaces it must
     * also notify the adapter, because RecyclerView tracks positions on its own.
     */
    public List<CategoryItem> categories;
    public final ImageStore imageStore;
    public final Function1<CategoryItem, Unit> onItemClick;

    // Bit 0 of defaultsMask selects the empty default list.
    public CategoryListAdapter(List list, ImageStore imageStore, Function1 onItemClick, int defaultsMask) {
        List items;
        // Without bit 0, categories is the given list.
        if ((defaultsMask & 1) != 0) {
            // Example: defaultsMask 3 still has bit 0 set, so the list argument is ignored and the
            // adapter starts with no rows.
            items = Collections.emptyList();
        } else {
            items = list;
        }
        categories = items;
        this.imageStore = imageStore;
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryItem currentItem = categories.get(position);
        holder.binding.setQuoteItem(new PagerViewBinding(currentItem, holder.imageStore, holder.onItemClick));
        // Forces the binding to apply now, so a recycled row shows the new item before it is
        // measured and drawn rather than on a later frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Not attached to parent here, because RecyclerView adds the row itself.
        QuoteItemBinding listBinding = (QuoteItemBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.layout_category_list, parent, false, null);
        return new CategoryViewHolder(listBinding, imageStore, onItemClick);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
