package app.screens;

import android.content.Context;

import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity;

public class PreviewActivityInjector implements e.b_2 {
    public final PreviewActivityBase component;

    public PreviewActivityInjector(PreviewActivityBase component) {
        this.component = component;
    }

    @Override
    public void a(Context context) {
        // The flag makes the call run at most once per activity, even if a is invoked again.
        if (!component.injected) {
            component.injected = true;
            ((PreviewReadyCallback)
                    component.e())
                    .onPreviewReady(((PreviewActivity)component) );
        }
    }
}
