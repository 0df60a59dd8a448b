package app.screens;

import android.os.Bundle;

import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity;
import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

import java.io.File;

/**
 * Opens the preview screen for a saved image file.
 */
public final class OpenPreviewAction extends r7.h_2 implements q7.a_2 {

    public final QuoteDetailActivity activity;

    public final File imageFile;

    public OpenPreviewAction(QuoteDetailActivity activity1, File imageFile) {
        super(0);
        this.activity = activity1;
        this.imageFile = imageFile;
    }

    @Override
    public Object f() {
        QuoteDetailActivity activity1 = activity;
        File imageFile = this.imageFile;

        Bundle data = new Bundle();
        // Only the file name is passed, not the path, so PreviewActivity must find the file from
        // the name alone.
        String imageName = imageFile.getName();
        data.putString("imageName", imageName);

        BaseActivity.navigateTo(activity1, PreviewActivity.class,
                false, 0, 0,
                data, 14, null);

        return f7.j_2.a;
    }
}
