/*
 * Declares how QuoteDetailActivity gets its members injected, one activity per call.
 */
package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

public interface QuoteDetailInjector {
    void inject(QuoteDetailActivity quoteDetailActivity);
}
