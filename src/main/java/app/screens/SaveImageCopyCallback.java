package app.screens;

import android.net.Uri;
import android.view.View;

import app.android.AndroidUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the temporary image file named {@code cacheFileName} from the cache
 * directory to the output stream of the file saved in permanent storage.
 *
 * {@code activity} is the {@link PreviewActivity} which started saving the image.
 */
public final class SaveImageCopyCallback extends Lambda implements Function2 {
    public final String cacheFileName;
    public final PreviewActivity activity;

    /**
     * Copies the cached image into {@code out}, remembers {@code imageUri} for
     * opening the image in other apps and reports the result with a toast.
     */
    @Override
    public Object invoke(Object imageUri, Object out) {
        Uri uri = (Uri) imageUri;
        OutputStream stream = (OutputStream) out;
        // A null cache name or stream, for example after a failed media store insert, skips the
        // copy and the toast. imageUri is then left unset.
        if (cacheFileName != null && stream != null) {
            // imageUri is set before the copy, so it stays set even if the copy below throws.
            activity.getViewModel().imageUri = uri;
            File file = new File(activity.getCacheDir(), cacheFileName);
            try {
                try (InputStream inStream = new FileInputStream(file)) {
                    // Copies in 8 KB chunks until read returns -1. The output stream is left open
                    // for the caller to close.
                    byte[] buffer = new byte[8192];
                    while (true) {
                        int read = inStream.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        stream.write(buffer, 0, read);
                    }
                }
                AndroidUtils.showToast(activity, "Image saved to gallery");
                activity.getBinding().savedActions.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                AndroidUtils.showToast(activity, "Error occurred!. Try again");
            }
        }
        // Done is returned whether or not the copy happened.
        return Unit.INSTANCE;
    }

    public SaveImageCopyCallback(String cacheFileName, PreviewActivity activity) {
        super(2);
        this.cacheFileName = cacheFileName;
        this.activity = activity;
    }
}
