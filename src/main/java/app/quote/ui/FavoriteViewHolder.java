/*
 * Holds one favourite row: its binding, whose root becomes the item view, plus the view model, the
 * click callback and the removal callback. The adapter gives it these at creation and reads them
 * back each time the row is bound. All four fields are final, so a holder keeps the same callbacks
 * across rebinds.
 */
package app.quote.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FavoriteItemBinding;

import com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel;

import entity.Quote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final FavoriteItemBinding binding;
    public final FavoriteListViewModel viewModel;
    public final Function1<Quote, Unit> onClick;
    public final Function1<Quote, Unit> removeCallback;

    public FavoriteViewHolder(FavoriteItemBinding binding, FavoriteListViewModel viewModel,
            Function1<? super Quote, Unit> onClick, Function1<? super Quote, Unit> removeCallback) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.onClick = (Function1<Quote, Unit>) onClick;
        this.removeCallback = (Function1<Quote, Unit>) removeCallback;
    }
}
