package app.screens;

import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


public final class NightModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public NightModeSwitchListener(MainActivity activity1) {
        this.activity = activity1;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainActivity activity = this.activity;
        // The listener does no switching itself. It hands the new checked state to
        // ToggleNightModeBlock, launched in the activity's lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ToggleNightModeBlock(activity, isChecked));
    }
}
