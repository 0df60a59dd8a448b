package app.screens;

import android.widget.CompoundButton;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

import e4.xi;

public final class NightModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public NightModeSwitchListener(MainActivity activity1) {
        this.activity = activity1;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean z) {
        MainActivity activity = this.activity;
        int state = MainActivity.STATE;
        xi.f(activity, "this$0");
        // The listener does no switching itself. It hands the new checked state z to
        // ToggleNightModeBlock through h.d_2.d.
        h.d_2.d(a1.b_2.e(activity), null, null, new ToggleNightModeBlock(activity, z, null), 3, null);
    }
}
