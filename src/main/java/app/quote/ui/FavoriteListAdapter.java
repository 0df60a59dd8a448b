/*
 * Shows a list of Quote values as favourite rows through data binding. Each new holder receives
 * the view model, the click callback and a FavoriteRemoveCallback tied to this adapter. When a row
 * is bound, the quote at that position, the row's context and those holder values are wrapped in a
 * FavoriteEntry and set on the binding. The removal callback later searches this adapter's
 * favorites list, so that list is state shared between the two classes.
 */
package app.quote.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FavoriteItemBinding;

import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel;

import entity.Quote;

import favorites.FavoriteEntry;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteViewHolder> {
    /**
     * Also scanned by FavoriteRemoveCallback to find a removed quote's position, so its order must
     * match the order of the rows on screen.
     */
    public List<Quote> favorites;
    public final FavoriteListViewModel viewModel;
    public final Function1<Quote, Unit> onItemClick;

    // Bit 0 of defaultsMask selects the empty default list.
    public FavoriteListAdapter(List list, FavoriteListViewModel viewModel, Function1 onItemClick, int defaultsMask) {
        List items;
        // Without bit 0, favorites is the given list.
        if ((defaultsMask & 1) != 0) {
            // Example: defaultsMask 1 gives zero rows whatever list was passed, while mask 0 uses
            // that list as it is.
            items = Collections.emptyList();
        } else {
            items = list;
        }
        favorites = items;
        this.viewModel = viewModel;
        this.onItemClick = onItemClick;
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        Quote currentItem = favorites.get(position);
        FavoriteItemBinding binding = holder.binding;
        Context context = holder.itemView.getContext();
        FavoriteListViewModel viewModel = holder.viewModel;
        Function1<Quote, Unit> onClick = holder.onClick;
        Function1<Quote, Unit> removeCallback = holder.removeCallback;
        binding.setItem(new FavoriteEntry(currentItem, context, viewModel, onClick, removeCallback));
        // Applies the new FavoriteEntry at once, so a recycled row does not briefly show the
        // previous quote.
        holder.binding.executePendingBindings();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        FavoriteItemBinding binding = (FavoriteItemBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.layout_favorite_list, parent, false, null);
        // A new callback instance is created for each holder, and each one points back at this
        // adapter.
        return new FavoriteViewHolder(binding, viewModel, onItemClick, new FavoriteRemoveCallback(this));
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }
}
