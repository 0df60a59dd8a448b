package app.screens;

/**
 * Same lazy component pattern as the other bases, but it extends i.j_2 rather than BaseActivity.
 */
public abstract class StartActivityBase extends i.j_2 implements c7.b_2 {

  public final Object componentLock = new Object();

  public volatile a7.a_2 componentManager;

  public boolean injected = false;

  public StartActivityBase() {
    p(new StartActivityInjectorImpl(this));
  }

  /** Lazily creates the component manager. */
  @Override
  public final Object e() {
    // Double-checked locking; volatile publishes the single created manager.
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
