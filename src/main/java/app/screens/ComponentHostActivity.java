/*
 * Base for the main activity that builds its Hilt activity component on demand. The constructor
 * registers MainActivityInjectionCallback to run when a context becomes available.
 * generatedComponent creates the ActivityComponentManager at most once.
 * getDefaultViewModelProviderFactory wraps the default factory so view models are created through
 * Hilt.
 */
package app.screens;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ComponentHostActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();

    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;

    public ComponentHostActivity() {
        addOnContextAvailableListener(new MainActivityInjectionCallback(this));
    }

    /** Lazily creates the component manager. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager. The second check inside the lock stops two threads that both saw null from each
        // building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Provides the default view model factory. */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the fallback that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
