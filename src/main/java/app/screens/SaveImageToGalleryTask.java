package app.screens;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Task that saves the image from the temporary cache into the public
 * pictures directory.
 *
 * {@code fileName} is the name of the cached image file, {@code activity}
 * is the {@link PreviewActivity} that started saving.
 */
public final class SaveImageToGalleryTask extends Lambda implements Function0 {
    public final PreviewActivity activity;
    public final String fileName;

    /**
     * Creates the gallery file, through the media store from Android 10 (Q) on
     * and directly in the pictures directory before, and lets
     * {@link SaveImageCopyCallback} copy the image into it.
     */
    @Override
    public Object invoke() {
        try {
            SaveImageCopyCallback callback = new SaveImageCopyCallback(fileName, activity);
            // Spaces become underscores in the folder name, for example "My App" becomes "My_App".
            String appName = activity.getString(R.string.app_name);
            String folderName = appName.replace(" ", "_");
            // Files are named by the current time in milliseconds, so each save gets a new name.
            String displayName = System.currentTimeMillis() + ".jpg";
            OutputStream stream = null;
            Uri imageUri = null;
            // From Q on, the file is created through the media store under Pictures/<folder>.
            // Before Q, it is written directly into the public pictures folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String relativePath = Environment.DIRECTORY_PICTURES + "/" + folderName;
                // A null resolver leaves both stream and uri null, and the callback then skips the
                // copy.
                if (activity.getContentResolver() != null) {
                    ContentValues values = new ContentValues();
                    values.put("_display_name", displayName);
                    values.put("mime_type", "image/jpeg");
                    values.put("relative_path", relativePath);
                    Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri != null) {
                        stream = activity.getContentResolver().openOutputStream(uri);
                    }
                    imageUri = uri;
                }
            } else {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/"
                        + folderName);
                // If the folder cannot be made, the FileOutputStream below throws
                // FileNotFoundException, which is rethrown unchecked.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                File imageFile = new File(folder, displayName);
                imageUri = Uri.fromFile(imageFile);
                stream = new FileOutputStream(imageFile);
                if (imageUri != null) {
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(imageUri);
                    activity.sendBroadcast(intent);
                }
            }
            // The copy runs before the stream is closed. This is the only place the stream gets
            // closed.
            callback.invoke(imageUri, stream);
            if (stream != null) {
                stream.close();
            }
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public SaveImageToGalleryTask(PreviewActivity activity, String fileName) {
        super(0);
        this.activity = activity;
        this.fileName = fileName;
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
