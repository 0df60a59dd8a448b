package app.screens;

import android.net.Uri;

import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

public final class OnImageSelectedAction extends r7.h_2 implements q7.p_2 {
    public final QuoteDetailActivity activity;
    public OnImageSelectedAction(QuoteDetailActivity activity1) {
        super(2);
        this.activity = activity1;
    }
    @Override
    public Object w(Object o1, Object o2) {
        // o1 must be a Boolean and o2 a Uri or null. The background changes only when the flag is
        // true and a URI arrived.
        boolean updateDrawable = ((Boolean) o1).booleanValue();
        Uri imageUri = (Uri) o2;

        if (updateDrawable && imageUri != null) {
            QuoteDetailActivity activity1 = this.activity;

            QuoteDetailActivity.Companion companion = QuoteDetailActivity.Companion;

            activity1.getViewModel().setBackgroundImage(imageUri);
        }
        return f7.j_2.a;
    }
}
