package app.screens;

import android.net.Uri;

import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class OnImageSelectedAction extends Lambda implements Function2 {
    public final QuoteDetailActivity activity;
    public OnImageSelectedAction(QuoteDetailActivity activity1) {
        super(2);
        this.activity = activity1;
    }
    @Override
    public Object invoke(Object picked, Object uri) {
        // picked must be a Boolean and uri a Uri or null. The background changes only when the flag is
        // true and a URI arrived.
        boolean updateDrawable = ((Boolean) picked).booleanValue();
        Uri imageUri = (Uri) uri;

        if (updateDrawable && imageUri != null) {
            QuoteDetailActivity activity1 = this.activity;

            QuoteDetailActivity.Companion companion = QuoteDetailActivity.Companion;

            activity1.getViewModel().setBackgroundImage(imageUri);
        }
        return Unit.INSTANCE;
    }
}
