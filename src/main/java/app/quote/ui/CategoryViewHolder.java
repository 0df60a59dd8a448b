package app.quote.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuoteItemBinding;

import category.CategoryItem;

import storage.ImageStore;

/**
 * Holds the binding plus the store and callback that each bind passes into PagerViewBinding.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final QuoteItemBinding binding;
    public final ImageStore imageStore;
    public final q7.l_2<CategoryItem, f7.j_2> onItemClick;

    public CategoryViewHolder(QuoteItemBinding binding, ImageStore imageStore,
            q7.l_2<? super CategoryItem, f7.j_2> onItemClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.imageStore = imageStore;
        // Unchecked narrowing of the wildcard; it holds because only CategoryItem values are
        // passed to the callback.
        this.onItemClick = (q7.l_2<CategoryItem, f7.j_2>) onItemClick;
    }
}
