package app.screens;

/**
 * The constructor registers the injector, so injection is driven by that callback, not by
 * subclasses.
 */
public abstract class ComponentHostActivity extends BaseActivity implements c7.b_2 {

    public final Object componentLock = new Object();

    public volatile a7.a_2 componentManager;

    public boolean injected = false;

    public ComponentHostActivity() {
        p(new ComponentHostInjector(this));
    }

    /** Lazily creates the component manager. */
    @Override
    public final Object e() {
        // Double-checked locking: the volatile field publishes the manager to other threads, and
        // the lock ensures only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new a7.a_2(this);
                }
            }
        }
        return componentManager.e();
    }

    /** Provides the default view model factory. */
    @Override
    public j1.a0_2.b_2 r() {
        return z6.a_2.a(
                this, super.r());
    }
}
