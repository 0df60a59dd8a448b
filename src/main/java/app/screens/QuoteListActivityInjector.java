package app.screens;

import android.content.Context;

import com.valtenix.lessonsinlife.presentation.activity.QuoteListActivity;

public class QuoteListActivityInjector implements e.b_2 {
    public final QuoteListActivityBase component;

    public QuoteListActivityInjector(QuoteListActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        // The flag limits injection to one call per activity, even if a runs again.
        if (!component.injected) {
            component.injected = true;
            ((QuoteListInjector)
                    component.e())
                    .inject((QuoteListActivity)component);
        }
    }
}
