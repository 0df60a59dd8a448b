/*
 * Injection contract for the App; InjectingApplication calls it from onCreate.
 */
package app.di;

import com.valtenix.lessonsinlife.App;

public interface AppInjector {
    void inject(App app);
}
