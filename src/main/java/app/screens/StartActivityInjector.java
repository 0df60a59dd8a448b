/*
 * Declares how StartActivity gets its members injected, one activity per call.
 */
package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.StartActivity;

public interface StartActivityInjector {
    void inject(StartActivity startActivity);
}
