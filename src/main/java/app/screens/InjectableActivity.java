package app.screens;

import app.components.ComponentHolder;
import app.factories.ViewModelFactories;
import app.injection.ActivityComponentHolder;
import app.viewmodel.ModelProvider;

/**
 * Base for activities that get their dependencies injected once their
 * context is available.
 */
public abstract class InjectableActivity extends BaseActivity implements ComponentHolder {
    /**
     * volatile so that the double-checked locking below publishes a fully built holder to threads
     * that skip the lock.
     */
    public volatile ActivityComponentHolder componentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true by the context-ready listener just before injecting, so injection happens at
     * most once.
     */
    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor so that the first context-available event injects this
        // activity.
        addContextReadyListener(new FavoriteActivityInjectionCallback(this));
    }

    /**
     * Returns the generated component, creating its holder on first use.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ModelProvider.Factory defaultViewModelFactory() {
        return ViewModelFactories.activityFactory(this, super.defaultViewModelFactory());
    }

} /* class InjectableActivity */
