/*
 * Shared RecyclerView adapter base for the colour and font pickers. It holds the items, a
 * MutableStateFlow with the selected position, and a selector that bundles the scope, that flow
 * and the selection callback; every holder receives the selector.
 */
package app.reader.settings;

import kotlinx.coroutines.CoroutineScope;

import androidx.recyclerview.widget.RecyclerView;

import app.views.PagerViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.List;

public abstract class ItemAdapter<T,K> extends RecyclerView.Adapter {

    public List<? extends T> items;
    public final MutableStateFlow<Integer> selected;
    public final PagerViewBinding selector;

    public ItemAdapter(CoroutineScope scope, List<? extends T> items, Function1<? super K, Unit> onItemSelected) {
        this.items = items;
        // Selection starts at 0, so the first item renders selected before any tap.
        selected = StateFlowKt.MutableStateFlow(Integer.valueOf(0));
        selector =  new PagerViewBinding(scope, selected, onItemSelected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableViewHolder adapterPosition = (SelectableViewHolder) holder;
        Intrinsics.checkNotNullParameter(adapterPosition, "holder");
        adapterPosition.bind(items.get(position));
        // Each bind compares the position with the flow's current value. With 2 selected, position
        // 2 shows as selected and every other position as unselected.
        adapterPosition.setSelectedState(position == ((Number) selected.getValue()).intValue());
    }
}
