package app.quote.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuoteActionBarBinding;

import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel;

import entity.Quote;

/**
 * Keeps the view model and callback so that every bind can pass them into a new KeyFormatter.
 */
public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public final QuoteActionBarBinding binding;
    public final QuoteListViewModel viewModel;
    public final q7.l_2<Quote, f7.j_2> onClick;

    public QuoteViewHolder(QuoteActionBarBinding binding, QuoteListViewModel viewModel,
            q7.l_2<? super Quote, f7.j_2> onClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        // Unchecked narrowing of the wildcard; it holds because only Quote values are passed to
        // the callback.
        this.onClick = (q7.l_2<Quote, f7.j_2>) onClick;
    }
}
