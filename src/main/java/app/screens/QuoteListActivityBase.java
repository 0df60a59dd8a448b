/*
 * Base for the quote list activity that builds its Hilt activity component on demand. The
 * constructor registers QuoteListActivityInjector to inject once a context is available.
 * generatedComponent creates the ActivityComponentManager at most once.
 * getDefaultViewModelProviderFactory routes view model creation through Hilt.
 */
package app.screens;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class QuoteListActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();

    public volatile ActivityComponentManager componentManager;

    /**
     * QuoteListActivityInjector sets this to true on the first context callback, so injection runs
     * once per instance.
     */
    public boolean injected = false;

    public QuoteListActivityBase() {
        addOnContextAvailableListener(new QuoteListActivityInjector(this));
    }

    /** Lazily creates the component manager. */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the second check inside the lock stops two
        // racing threads from each creating a manager.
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
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
