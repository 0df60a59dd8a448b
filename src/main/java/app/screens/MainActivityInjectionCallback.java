/*
 * Injects the main screen once, when its context first becomes available, through the host's
 * generated component viewed as a MainActivityInjector.
 */
package app.screens;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

/**
 * Injects the {@link MainActivity} once its context is available.
 */
public class MainActivityInjectionCallback implements OnContextAvailableListener {
    public final ComponentHostActivity host;

    @Override
    public void onContextAvailable(Context context) {
        ComponentHostActivity host = this.host;
        // Setting the flag first makes any later context callback skip injection.
        if (!host.injected) {
            host.injected = true;
            ((MainActivityInjector) host.generatedComponent()).inject((MainActivity) host);
        }
    }

    public MainActivityInjectionCallback(ComponentHostActivity host) {
        this.host = host;
    }
}
