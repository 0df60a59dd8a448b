package app.screens;

import android.content.Context;

import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

public class QuoteDetailActivityInjector implements e.b_2 {
    public final QuoteDetailActivityBase component;

    public QuoteDetailActivityInjector(QuoteDetailActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        // The flag limits injection to one call per activity, even if a runs again.
        if (!component.injected) {
            component.injected = true;
            ((QuoteDetailInjector)
                    component.e())
                    .inject((QuoteDetailActivity)component);
        }
    }
}
