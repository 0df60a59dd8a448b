/*
 * Routes clicks from two pickers through one listener class. A tap on a font card reports the
 * chosen font and records its position; a tap on a tab title swaps which tab is highlighted and
 * shown. onClick casts first and second back according to kind, so a listener built with one
 * constructor always takes that constructor's branch.
 */
package app.reader.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * A shared click handler. Kind 0 is a tap on a font card and kind 1 a tap on a settings tab
 * title. Each constructor fixes the kind and the types of first and second.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FontPickerPanel.FontAdapter adapter = (FontPickerPanel.FontAdapter) first;
                FontPickerPanel.FontAdapter.FontViewHolder holder = (FontPickerPanel.FontAdapter.FontViewHolder) second;
                // The position picks the file name from items and is also stored as the selected
                // position.
                int position = holder.getAdapterPosition();
                // The font file name goes to the selection callback, then this card is marked.
                ((Function1) adapter.selector.third).invoke(adapter.items.get(position));
                ((MutableStateFlow) adapter.selector.second).setValue(position);
                // This marks the tapped card at once; the other cards unmark themselves through
                // their collection of the selected-position flow in SelectableViewHolder.attach.
                holder.setSelectedState(true);
                break;
            }
            // Any kind other than 0 is treated as a tab click; the second constructor sets it to
            // 1.
            default: {
                ReaderSettingsPanel panel = (ReaderSettingsPanel) first;
                Pair<TextView, LinearLayout> tab = (Pair<TextView, LinearLayout>) second;
                // The old tab's title goes back to the plain colour and its pane is hidden.
                panel.selectedTab.getFirst().setTextColor((Integer) panel.textColor.getValue());
                panel.selectedTab.getSecond().setVisibility(View.GONE);
                tab.getFirst().setTextColor((Integer) panel.highlightColor.getValue());
                tab.getSecond().setVisibility(View.VISIBLE);
                // The new pair becomes selectedTab, so the next tab click hides it.
                // panel.selectedTab must already hold a tab before the first click, since the old
                // one is read first.
                panel.selectedTab = tab;
                break;
            }
        }
    }

    public ItemClickListener(FontPickerPanel.FontAdapter adapter, FontPickerPanel.FontAdapter.FontViewHolder holder) {
        kind = 0;
        this.first = adapter;
        this.second = holder;
    }

    public ItemClickListener(ReaderSettingsPanel panel, Pair<TextView, LinearLayout> tab) {
        kind = 1;
        this.first = panel;
        this.second = tab;
    }
}
