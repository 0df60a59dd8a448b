package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.StartActivity;

@k7.e_2(c = "com.valtenix.lessonsinlife.presentation.activity.StartActivity", f = "StartActivity.kt", l = {43}, m = "switchNightMode")
public final class SwitchNightModeContinuation extends k7.c_2 {
    public Object result;
    public int label;
    public final StartActivity activity;

    public SwitchNightModeContinuation(StartActivity activity1, i7.d_2<? super SwitchNightModeContinuation> continuation) {
        super((i7.d_2) continuation);
        this.activity = activity1;
    }

    // Stores the result and resumes the suspended call.
    @Override
    public final Object i(Object obj) {
        this.result = obj;
        // Setting the sign bit tells switchNightMode it is resuming with this continuation, not
        // starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return StartActivity.switchNightMode(activity, this);
    }
}
