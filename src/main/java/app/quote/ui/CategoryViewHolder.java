/*
 * Holds one category row: its binding, whose root becomes the item view, plus the image store and
 * click callback. The adapter copies these in when the row is created and reads them back during
 * each bind.
 */
package app.quote.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuoteItemBinding;

import category.CategoryItem;

import storage.ImageStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final QuoteItemBinding binding;
    public final ImageStore imageStore;
    public final Function1<CategoryItem, Unit> onItemClick;

    public CategoryViewHolder(QuoteItemBinding binding, ImageStore imageStore,
            Function1<? super CategoryItem, Unit> onItemClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.imageStore = imageStore;
        // Narrowing the wildcard works here because the callback is only ever called with a
        // CategoryItem, which any function taking a supertype accepts.
        this.onItemClick = (Function1<CategoryItem, Unit>) onItemClick;
    }
}
