/*
 * The constructor registers for an activity result, so it must run before the activity starts.
 * Launching launcher opens the picker. The result goes to whatever callback holds when it arrives,
 * so the callback may be set after construction.
 */
package images;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Picks an image from the gallery. launcher opens the picker (its input is not read); callback
 * receives whether an image was picked and its uri.
 */
public final class ImageHandler {
    public Function2<Boolean, Uri, Unit> callback;
    public final ActivityResultLauncher<Object> launcher;

    public ImageHandler(ComponentActivity activity) {
        launcher = activity.registerForActivityResult(new PickImage(), result -> {
            Intent data = result.getData();
            if (callback != null) {
                // With no callback set, the result is dropped. A cancelled pick gives false, and
                // the uri is null when the result carries no intent.
                callback.invoke(result.getResultCode() == Activity.RESULT_OK, data == null ? null : data.getData());
            }
        });
    }

    /** Opens the system picker for any image. */
    public static final class PickImage extends ActivityResultContract<Object, ActivityResult> {
        @Override
        public Intent createIntent(Context context, Object input) {
            return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent intent) {
            // Passes the code and intent through unchanged, leaving all checks to the
            // registration's callback.
            return new ActivityResult(resultCode, intent);
        }
    }
}
