/*
 * Shows quotes as list rows through data binding. Each new holder gets the view model and the
 * click callback. Binding wraps the quote at the position, the row's context and those holder
 * fields in an ActionBarModel and sets it on the row. The row count follows the quotes list, a
 * public field that can be replaced.
 */
package app.quote.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuoteActionBarBinding;

import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel;

import entity.Quote;

import java.util.Collections;
import java.util.List;

import actionbar.ActionBarModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuoteListAdapter extends RecyclerView.Adapter<QuoteViewHolder> {
    /**
     * Replacing this list must be followed by a notify call on the adapter, because RecyclerView
     * tracks positions on its own.
     */
    public List<Quote> quotes;
    public final QuoteListViewModel viewModel;
    public final Function1<Quote, Unit> onItemClick;

    // Bit 0 of defaultsMask selects the empty default list.
    public QuoteListAdapter(List list, QuoteListViewModel viewModel, Function1 onItemClick, int defaultsMask) {
        List items;
        // Without bit 0, quotes is the given list.
        if ((defaultsMask & 1) != 0) {
            // Example: defaultsMask 1 gives zero rows whatever list was passed, while mask 0 uses
            // that list as it is.
            items = Collections.emptyList();
        } else {
            items = list;
        }
        quotes = items;
        this.viewModel = viewModel;
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(QuoteViewHolder holder, int position) {
        Quote currentItem = quotes.get(position);
        QuoteActionBarBinding binding = holder.binding;
        Context context = holder.itemView.getContext();
        QuoteListViewModel viewModel = holder.viewModel;
        Function1<Quote, Unit> onClick = holder.onClick;
        binding.setItem(new ActionBarModel(currentItem, context, viewModel, onClick));
        // Applies the new model at once, so a recycled row shows the right quote in the same
        // layout pass.
        holder.binding.executePendingBindings();
    }

    @Override
    public QuoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Not attached to parent, because RecyclerView adds the row when it lays it out.
        QuoteActionBarBinding binding = (QuoteActionBarBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.layout_quote_list, parent, false, null);
        return new QuoteViewHolder(binding, viewModel, onItemClick);
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }
}
