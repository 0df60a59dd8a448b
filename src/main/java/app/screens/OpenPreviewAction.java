/*
 * Opens the preview screen for an image file from the quote detail screen. invoke sends only the
 * file's name under the key imageName. It then navigates to PreviewActivity through
 * BaseActivity.navigateTo.
 */
package app.screens;

import android.os.Bundle;

import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity;
import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenPreviewAction extends Lambda implements Function0 {

    public final QuoteDetailActivity activity;

    public final File imageFile;

    public OpenPreviewAction(QuoteDetailActivity activity1, File imageFile) {
        super(0);
        this.activity = activity1;
        this.imageFile = imageFile;
    }

    @Override
    public Object invoke() {
        QuoteDetailActivity activity1 = activity;
        File imageFile = this.imageFile;

        Bundle data = new Bundle();
        // getName drops the directories: for a file at shots/q1.png the Bundle holds just q1.png,
        // and the parent path is not passed.
        String imageName = imageFile.getName();
        data.putString("imageName", imageName);

        BaseActivity.navigateTo(activity1, PreviewActivity.class,
                false, 0, 0,
                data);

        return Unit.INSTANCE;
    }
}
