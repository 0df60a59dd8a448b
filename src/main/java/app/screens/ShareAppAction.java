/*
 * Shares the app from the drawer. invoke builds the text from the localized share message followed
 * by a store details link for this package. It hands the text to AndroidUtils.shareText with the
 * title Share.
 */
package app.screens;

import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

import app.android.AndroidUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareAppAction extends Lambda implements Function0 {
    public final MainActivity activity;

    public ShareAppAction(MainActivity activity1) {
        super(0);
        activity = activity1;
    }

    @Override
    public Object invoke() {
        MainActivity activity1 = activity;

        String shareMsg = activity1.getString(R.string.app_share_message);
        // Two blank-line characters separate message and link. For package a.b the text ends with
        // the store details address whose id parameter is a.b.
        shareMsg += "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();

        AndroidUtils.shareText(activity1, shareMsg, "Share");

        return Unit.INSTANCE;
    }
}
