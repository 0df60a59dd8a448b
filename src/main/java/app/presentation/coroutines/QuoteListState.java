/*
 * Immutable pair of values; position indexes into quotes, and nothing here checks that it is in
 * range.
 */
package app.presentation.coroutines;

import java.util.List;

import entity.Quote;

/**
 * The detail screen's pages: the quotes and the position the pager opens at.
 */
public final class QuoteListState {
    public final int position;
    public final List<Quote> quotes;

    public QuoteListState(int position, List<Quote> quotes) {
        this.position = position;
        this.quotes = quotes;
    }
}
