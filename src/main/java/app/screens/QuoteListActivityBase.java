package app.screens;

/**
 * The constructor registers the injector; e() lazily builds one shared component manager.
 */
public abstract class QuoteListActivityBase extends BaseActivity implements c7.b_2 {

    public final Object componentLock = new Object();

    public volatile a7.a_2 componentManager;

    public boolean injected = false;

    public QuoteListActivityBase() {
        p(new QuoteListActivityInjector(this));
    }

    /** Lazily creates the component manager. */
    @Override
    public final Object e() {
        // Double-checked locking; the volatile field ensures only one manager is created and seen
        // by all threads.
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
