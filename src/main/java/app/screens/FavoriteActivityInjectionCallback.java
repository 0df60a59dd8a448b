/*
 * Injects a favorites screen once, when its context first becomes available, by handing the host
 * to its generated component viewed as a FavoriteReadyCallback.
 */
package app.screens;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.valtenix.lessonsinlife.presentation.activity.FavoriteActivity;

/**
 * Injects the {@link FavoriteActivity} once its context is available.
 */
public class FavoriteActivityInjectionCallback implements OnContextAvailableListener {
    public final InjectableActivity host;

    @Override
    public void onContextAvailable(Context context) {
        InjectableActivity host = this.host;
        // The flag is set before injecting, so a repeated context callback does no second
        // injection.
        if (!host.injected) {
            host.injected = true;
            ((FavoriteReadyCallback) host.generatedComponent()).onFavoriteReady((FavoriteActivity) host);
        }
    }

    public FavoriteActivityInjectionCallback(InjectableActivity host) {
        this.host = host;
    }
}
