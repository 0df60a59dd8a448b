package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

public final class OpenReviewAction extends r7.h_2 implements q7.a_2 {
    public final MainActivity activity;

    public OpenReviewAction(MainActivity activity1) {
        super(0);
        this.activity = activity1;
    }

    @Override
    public Object f() {
        MainActivity activity1 = activity;

        // All of the work is delegated to h.g_2.d, with the activity as its only argument.
        h.g_2.d(activity1);

        return f7.j_2.a;
    }
}
