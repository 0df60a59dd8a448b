/*
 * Declares how QuoteListActivity gets its members injected, one activity per call.
 */
package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.QuoteListActivity;

public interface QuoteListInjector {
    void inject(QuoteListActivity quoteListActivity);
}
