package app.screens;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Same lazy component pattern as the other bases, but it extends AppCompatActivity rather than BaseActivity.
 */
public abstract class StartActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

  public final Object componentLock = new Object();

  public volatile ActivityComponentManager componentManager;

  public boolean injected = false;

  public StartActivityBase() {
    addOnContextAvailableListener(new StartActivityInjectorImpl(this));
  }

  /** Lazily creates the component manager. */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking; volatile publishes the single created manager.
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
