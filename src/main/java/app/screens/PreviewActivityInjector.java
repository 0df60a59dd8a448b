/*
 * Injects a PreviewActivity once its context becomes available. It casts the generated component
 * to PreviewReadyCallback and calls onPreviewReady with the activity.
 */
package app.screens;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity;

public class PreviewActivityInjector implements OnContextAvailableListener {
    public final PreviewActivityBase component;

    public PreviewActivityInjector(PreviewActivityBase component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        // injected is set before the call, so a repeated callback skips injection even if the
        // first call threw. The cast to PreviewActivity throws ClassCastException for any other
        // subclass of the base.
        if (!component.injected) {
            component.injected = true;
            ((PreviewReadyCallback)
                    component.generatedComponent())
                    .onPreviewReady(((PreviewActivity)component) );
        }
    }
}
