package app.screens;

import android.content.Context;

import com.valtenix.lessonsinlife.presentation.activity.StartActivity;

public class StartActivityInjectorImpl implements e.b_2 {
    public final StartActivityBase component;

    public StartActivityInjectorImpl(StartActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        // The flag limits injection to one call per activity, even if a runs again.
        if (!component.injected) {
            component.injected = true;
            ((StartActivityInjector)
                    component.e())
                    .inject((StartActivity)component);
        }
    }
}
