/*
 * Holds one quote row: its binding, whose root becomes the item view, plus the view model and
 * click callback given at creation. The adapter reads these back on each bind to build the row's
 * ActionBarModel.
 */
package app.quote.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuoteActionBarBinding;

import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel;

import entity.Quote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public final QuoteActionBarBinding binding;
    public final QuoteListViewModel viewModel;
    public final Function1<Quote, Unit> onClick;

    public QuoteViewHolder(QuoteActionBarBinding binding, QuoteListViewModel viewModel,
            Function1<? super Quote, Unit> onClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewModel = viewModel;
        this.onClick = (Function1<Quote, Unit>) onClick;
    }
}
