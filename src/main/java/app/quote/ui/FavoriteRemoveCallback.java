/*
 * Finds where a removed quote sits in the adapter's favorites list by matching id, then tells
 * RecyclerView that one row at that position is gone. It only sends the notification; the
 * favorites list itself is not changed here.
 */
package app.quote.ui;

import entity.Quote;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Notifies the adapter that the row of the given quote was removed.
 */
public final class FavoriteRemoveCallback extends Lambda implements Function1 {
    public final FavoriteListAdapter adapter;

    @Override
    public Object invoke(Object o) {
        Quote quote = (Quote) o;
        Iterator<Quote> iterator = adapter.favorites.iterator();
        int position = 0;
        // Linear scan in which position counts the items already passed, and running out of items
        // sets it to -1. Example: with ids 4, 7 and 9 and a quote whose id is 7, the scan stops at
        // position 1.
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            Quote item = iterator.next();
            if (quote.id == item.id) {
                break;
            }
            position++;
        }
        // When no quote matches, no notification is sent at all.
        if (position != -1) {
            adapter.notifyItemRangeRemoved(position, 1);
        }
        return Unit.INSTANCE;
    }

    public FavoriteRemoveCallback(FavoriteListAdapter adapter) {
        // Arity 1 is passed to the Kotlin Lambda base to match the single quote argument.
        super(1);
        this.adapter = adapter;
    }
}
