package app.screens;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import app.android.AndroidUtils;
import app.permissions.PermissionHandler;

import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity;

import java.io.File;

/**
 * A multi-purpose click listener for the {@link PreviewActivity}'s navigation
 * and action bar.
 *
 * {@code activity} is the {@link PreviewActivity} to which this listener
 * is applied, {@code action} selects the navigation or action handled
 * for the view this listener is applied to.
 */
public final class PreviewClickListener implements View.OnClickListener {
    /**
     * action selects the handler: 0 goes back, 1 saves, 2 shares, 3 opens the drop-down menu, and
     * any other value opens the saved image in another app.
     */
    public final int action;
    public final PreviewActivity activity;

    @Override
    public final void onClick(View view) {
        // Any value without its own case reaches the default branch, so a new action needs a case
        // added above default.
        switch (action) {
            case 0:
                AndroidUtils.vibrate(activity);
                activity.onBackPressed();
                return;
            case 1:
                saveClicks(activity);
                return;
            case 2:
                shareClicks(activity);
                return;
            case 3:
                dropDownClicks(activity, view);
                return;
            default:
                appClicks(activity);
                return;
        }
    }

    /**
     * Saves the previewed image to the gallery once the storage permissions
     * are granted, unless it has already been saved.
     */
    private void saveClicks(PreviewActivity activity) {
        AndroidUtils.vibrate(activity);
        // A non-null imageUri means this view model already saved the image, so later clicks do
        // nothing.
        if (activity.getViewModel().imageUri == null) {
            String imageName = activity.getViewModel().getImageName();
            PermissionHandler handler = activity.permissionHandler;
            SaveImageToGalleryTask task = new SaveImageToGalleryTask(activity, imageName);
            int writePermission = handler.activity.getPackageManager()
                    .checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                            handler.activity.getPackageName());
            int readPermission = handler.activity.getPackageManager()
                    .checkPermission("android.permission.READ_EXTERNAL_STORAGE",
                            handler.activity.getPackageName());
            // Both permissions must already be granted for the save to run at once.
            if (writePermission == PackageManager.PERMISSION_GRANTED
                    && readPermission == PackageManager.PERMISSION_GRANTED) {
                task.invoke();
            } else {
                // The task runs once the requested permissions are granted
                handler.pendingAction = task;
                handler.launcher
                        .launch(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"}, null);
            }
        }
    }

    /**
     * A menu item click listener for options in the drop down menu
     * of the {@link PreviewActivity}'s action bar.
     */
    private void dropDownClicks(PreviewActivity activity, View view) {
        AndroidUtils.vibrate(activity);
        PopupMenu menu = new PopupMenu(activity, view);
        menu.getMenuInflater().inflate(R.menu.menu_drop_down, menu.getMenu());
        menu.setOnMenuItemClickListener(new PreviewMenuItemListener(activity));
        menu.show();
    }

    /**
     * Shares the cached image of the {@link PreviewActivity}.
     */
    private void shareClicks(PreviewActivity activity) {
        AndroidUtils.vibrate(activity);
        String imageName = activity.getViewModel().getImageName();
        // With no image name, nothing is shared and no message is shown.
        if (imageName != null) {
            // FileProvider.getUriForFile throws IllegalArgumentException unless this authority and
            // the cache path match a configured provider. appClicks builds the same authority
            // string.
            String authority = activity.getPackageName() + ".provider";
            // The image is expected in the cache directory under the view model's image name. Its
            // existence is not checked here.
            File shareFile = new File(activity.getCacheDir(), imageName);
            Uri file = FileProvider.getUriForFile(activity, authority, shareFile);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, file);
            // The read grant lets the receiving app open the content uri.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(Intent.createChooser(shareIntent, "Share On..."));
        }
    }

    /**
     * Opens the saved image in another app.
     */
    private void appClicks(PreviewActivity activity) {
        AndroidUtils.vibrate(activity);
        Uri imageUri = activity.getViewModel().imageUri;
        if (imageUri != null) {
            // From Q on, the stored uri is already a media store content uri and is used
            // unchanged.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // File uris cannot be shared, so go through the file provider
                String authority = activity.getPackageName() + ".provider";
                File pictures = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
                String filePath = imageUri.toString();
                // Keeps the part after the first "Pictures". For example,
                // ".../Pictures/My_App/1.jpg" becomes "/My_App/1.jpg", which is then resolved
                // against the public pictures directory.
                int startIndex = filePath.indexOf(Environment.DIRECTORY_PICTURES);
                if (startIndex != -1) {
                    filePath = filePath.substring(
                            startIndex + Environment.DIRECTORY_PICTURES.length(), filePath.length());
                }
                imageUri = FileProvider.getUriForFile(activity, authority, new File(pictures, filePath));
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(imageUri, "image/*");
            // Without this grant, the viewing app could not read the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        }
    }

    public PreviewClickListener(PreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
