package app.di;

import com.valtenix.lessonsinlife.App;

import base.BaseApplication;

import component.ComponentHolder;

import manager.AppComponentManager;
import manager.ComponentFactory;

import module.AppModule;

public abstract class InjectingApplication extends BaseApplication implements ComponentHolder {
    /**
     * Builds the application component from an AppModule that wraps this application.
     */
    public final AppComponentManager componentHolder =
            new AppComponentManager(
                    new ComponentFactory() {
                        @Override
                        public Object create() {
                            return ApplicationComponentImpl.newBuilder()
                                    .appModule(new AppModule(InjectingApplication.this))
                                    .build();
                        }
                    }
            );

    @Override
    public final Object getComponent() {
        return componentHolder.getComponent();
    }

    @Override
    public void onCreate() {
        ((AppInjector) componentHolder.getComponent()).inject((App) this);
        // Injection runs before super.onCreate(), so the application's fields are set before the
        // base class's startup code runs.
        super.onCreate();
    }
}
