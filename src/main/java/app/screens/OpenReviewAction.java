package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

import app.android.AndroidUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenReviewAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public OpenReviewAction(MainActivity activity1) {
        super(0);
        this.activity = activity1;
    }

    @Override
    public Object invoke() {
        MainActivity activity1 = activity;

        // All of the work is delegated to AndroidUtils.rateApp, with the activity as its only argument.
        AndroidUtils.rateApp(activity1);

        return Unit.INSTANCE;
    }
}
