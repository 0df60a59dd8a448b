/*
 * Application base class that owns the application component through Hilt's
 * ApplicationComponentManager. The manager builds the component from an ApplicationComponentImpl
 * builder wrapped around this Application. onCreate fetches the component, injects this App
 * through AppInjector, and only then runs the platform onCreate. Anything needing the graph
 * reaches it through generatedComponent.
 */
package app.di;

import com.valtenix.lessonsinlife.App;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class InjectingApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Created with the Application object, so the supplier's reference to this instance is valid
     * whenever the manager calls it.
     */
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            // The manager calls this supplier to build the component; its module
                            // wraps this Application, which later supplies every Context and
                            // Application in the graph.
                            return ApplicationComponentImpl.newBuilder()
                                    .appModule(new ApplicationContextModule(InjectingApplication.this))
                                    .build();
                        }
                    }
            );

    @Override
    public final Object generatedComponent() {
        // Returns the manager's component, the same one the onCreate injection uses.
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((AppInjector) componentManager.generatedComponent()).inject((App) this);
        // Runs after injection, so App's own onCreate work, if any, sees injected state.
        super.onCreate();
    }
}
