/*
 * Declares how MainActivity gets its members injected, one activity per call.
 */
package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
