/*
 * Holds the suspended state of MainActivity.configureNavSettings between resumptions. resultValue
 * receives what the awaited call produced. invokeSuspend re-enters configureNavSettings with this
 * same object. The four state fields are public slots for configureNavSettings to fill and read;
 * nothing in this class touches them.
 */
package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.valtenix.lessonsinlife.presentation.activity.MainActivity",
        f = "MainActivity.kt",
        l = {139},
        m = "configureNavSettings"
)
public final class ConfigureNavSettingsContinuation extends ContinuationImpl {
    public Object resultValue;
    public int label;
    public Object menuState;
    public Object drawerState;
    public Object navViewState;
    public Object settingsState;
    public final MainActivity activity;

    public ConfigureNavSettingsContinuation(
            MainActivity activity,
            Continuation<? super ConfigureNavSettingsContinuation> continuation
    ) {
        super((Continuation) continuation);
        this.activity = activity;
    }

    // Stores the result and resumes the suspended call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit of label and keeps every lower bit as
        // it was, so configureNavSettings can tell it is being resumed.
        this.label |= Integer.MIN_VALUE;

        MainActivity activity1 = this.activity;

        // The return value is passed straight back to the coroutine machinery.
        return MainActivity.configureNavSettings(activity1, this);
    }
}
