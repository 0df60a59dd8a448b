package app.screens;

import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

public final class ShareAppAction extends r7.h_2 implements q7.a_2 {
    public final MainActivity activity;

    public ShareAppAction(MainActivity activity1) {
        super(0);
        activity = activity1;
    }

    @Override
    public Object f() {
        MainActivity activity1 = activity;

        String shareMsg = activity1.getString(R.string.app_share_message);
        // The store link is built from the runtime package name, so it follows the installed
        // application id.
        shareMsg += "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();

        h.g_2.e(activity1, shareMsg, "Share", false, 4);

        return f7.j_2.a;
    }
}
