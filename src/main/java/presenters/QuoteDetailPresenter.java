/*
 * Keeps the detail activity it is built with in a final public field; no method here reads or
 * changes it.
 */
package presenters;

import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

/**
 * The detail screen's presenter; it holds the screen and has no work of its own yet.
 */
public final class QuoteDetailPresenter {
    public final QuoteDetailActivity activity;

    public QuoteDetailPresenter(QuoteDetailActivity activity) {
        this.activity = activity;
    }
}
