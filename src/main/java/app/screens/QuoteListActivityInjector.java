/*
 * Injects a QuoteListActivity once its context becomes available. It casts the generated component
 * to QuoteListInjector and passes the activity to inject.
 */
package app.screens;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valtenix.lessonsinlife.presentation.activity.QuoteListActivity;

public class QuoteListActivityInjector implements OnContextAvailableListener {
    public final QuoteListActivityBase component;

    public QuoteListActivityInjector(QuoteListActivityBase component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated callback does nothing even if the first
        // attempt threw. The cast throws ClassCastException for any other subclass of the base.
        if (!component.injected) {
            component.injected = true;
            ((QuoteListInjector)
                    component.generatedComponent())
                    .inject((QuoteListActivity)component);
        }
    }
}
