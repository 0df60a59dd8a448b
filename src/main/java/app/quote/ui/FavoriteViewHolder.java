package app.quote.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FavoriteItemBinding;

import com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel;

import entity.Quote;

/**
 * Keeps the view model and both callbacks so that every bind can pass them into a new
 * FavoriteItem.
 */
public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public final FavoriteItemBinding binding;
    public final FavoriteListViewModel viewModel;
    public final q7.l_2<Quote, f7.j_2> onClick;
    public final q7.l_2<Quote, f7.j_2> removeCallback;

    public FavoriteViewHolder(FavoriteItemBinding binding, FavoriteListViewModel viewModel,
            q7.l_2<? super Quote, f7.j_2> onClick, q7.l_2<? super Quote, f7.j_2> removeCallback) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        // Unchecked narrowing of both wildcards; it holds because only Quote values are passed to
        // these callbacks.
        this.onClick = (q7.l_2<Quote, f7.j_2>) onClick;
        this.removeCallback = (q7.l_2<Quote, f7.j_2>) removeCallback;
    }
}
