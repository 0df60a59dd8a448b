/*
 * Holds the suspended state of StartActivity.switchNightMode between resumptions. result receives
 * what the awaited call produced. invokeSuspend re-enters switchNightMode with this same object.
 */
package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.StartActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.valtenix.lessonsinlife.presentation.activity.StartActivity", f = "StartActivity.kt", l = {43}, m = "switchNightMode")
public final class SwitchNightModeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StartActivity activity;

    public SwitchNightModeContinuation(StartActivity activity1, Continuation<? super SwitchNightModeContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = activity1;
    }

    // Stores the result and resumes the suspended call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the top bit of label and keeps every lower bit, so
        // switchNightMode can tell it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return StartActivity.switchNightMode(activity, this);
    }
}
