/*
 * Base for picker cards that stay in step with a shared selection: each attached card collects the
 * adapter's selected-position flow and marks itself when the value equals its own position.
 */
package app.reader.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.views.PagerViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * A picker card that shows whether it is the selected one. [selector] holds the adapter's scope,
 * its selected-position flow and its selection callback.
 */
abstract class SelectableViewHolder(
    @JvmField val selector: PagerViewBinding,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: Any?)

    abstract fun setSelectedState(selected: Boolean)

    /** Follows the selected position, so a card is unmarked when another one is chosen. */
    open fun attach() {
        @Suppress("UNCHECKED_CAST")
        val selected = selector.second as StateFlow<Int>
        (selector.first as CoroutineScope).launch {
            // adapterPosition is read at each emission, so a card that has moved compares its
            // current position. The collection lasts until the adapter's scope is cancelled, and
            // each call to attach starts another collector.
            selected.collect { setSelectedState(it == adapterPosition) }
        }
    }
}
