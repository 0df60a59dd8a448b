/*
 * Base activity that lazily creates a Hilt activity component manager and exposes its generated
 * component. The constructor registers a listener that uses that component to inject the instance
 * once its context exists. Default ViewModel creation goes through Hilt's factory.
 */
package app.screens;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for activities that get their dependencies injected once their
 * context is available.
 */
public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped to true by the injection callback just before it injects.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new FavoriteActivityInjectionCallback(this));
    }

    /**
     * Returns the generated component, creating its holder on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field allows a lock-free fast path, and the inner
        // check stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

} /* class InjectableActivity */
