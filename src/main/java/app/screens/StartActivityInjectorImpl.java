/*
 * Injects a StartActivity once its context becomes available. It casts the generated component to
 * StartActivityInjector and passes the activity to inject.
 */
package app.screens;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valtenix.lessonsinlife.presentation.activity.StartActivity;

public class StartActivityInjectorImpl implements OnContextAvailableListener {
    public final StartActivityBase component;

    public StartActivityInjectorImpl(StartActivityBase component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeated callback does nothing even if the first
        // attempt threw. The cast throws ClassCastException for any other subclass of
        // StartActivityBase.
        if (!component.injected) {
            component.injected = true;
            ((StartActivityInjector)
                    component.generatedComponent())
                    .inject((StartActivity)component);
        }
    }
}
