package app.screens;

/**
 * The constructor registers the injector, and e() builds the component manager at most once.
 */
public abstract class PreviewActivityBase extends BaseActivity implements c7.b_2 {

    public final Object componentLock = new Object();

    public volatile a7.a_2 componentManager;

    public boolean injected = false;

    public PreviewActivityBase() {
        p(new PreviewActivityInjector(this));
    }

    /** Lazily creates the component manager. */
    @Override
    public final Object e() {
        // Double-checked locking; volatile makes the single created manager visible to every
        // thread.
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
