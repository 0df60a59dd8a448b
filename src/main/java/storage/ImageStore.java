/*
 * Lists the asset folder once, in the constructor, and turns names into asset uris; the name list
 * and the default uri never change afterwards.
 */
package storage;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The images bundled under assets/background_images, addressed by file name. The first one is the
 * default background of the detail screen.
 */
public final class ImageStore {
    public final List<String> names;
    public final Uri defaultImage;

    public ImageStore(Context context) {
        String[] files;
        try {
            files = context.getAssets().list("background_images");
        } catch (IOException e) {
            // A failed listing is handled like an empty folder, which gives no names and an empty
            // default uri.
            files = null;
        }
        names = Arrays.asList(files == null ? new String[0] : files);
        defaultImage = names.isEmpty() ? Uri.EMPTY : imageUri(names.get(0), "background_images");
    }

    /** The asset uri of {@code name} inside the asset folder {@code folder}. */
    public Uri imageUri(String name, String folder) {
        // The folder and the name are joined with slashes after the asset prefix exactly as given,
        // with no encoding.
        return Uri.parse("file:///android_asset/" + folder + "/" + name);
    }
}
