/*
 * Builds its binding and view model lazily through getBinding and getViewModel, so each is created
 * once per activity instance. The image is found through the bundle in the view model's saved
 * state. loadImage reads it from the cache dir on every call, both for the screen and for each
 * wallpaper request. The five buttons share PreviewClickListener and are told apart only by the
 * index 0 to 4.
 */
package com.valtenix.lessonsinlife.presentation.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.valtenix.lessonsinlife.databinding.ActivityPreviewBinding;
import com.valtenix.lessonsinlife.presentation.viewmodel.PreviewViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.android.AndroidUtils;
import app.permissions.PermissionHandler;
import app.screens.PreviewActivityBase;
import app.screens.PreviewClickListener;

/**
 * Shows the image captured on the detail screen, named by "imageName" in the "activity_bundle"
 * extra and read from the cache dir, with a bar to save it to the gallery, share it, set it as
 * wallpaper and, once saved, open it in another app.
 */
public final class PreviewActivity extends PreviewActivityBase {
    public PermissionHandler permissionHandler;
    private ActivityPreviewBinding binding;
    private PreviewViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        permissionHandler = new PermissionHandler(this);
        // As on the detail screen, the intent bundle is copied into the saved state only on first
        // creation.
        if (savedInstanceState == null) {
            Bundle bundleExtra = getIntent().getBundleExtra("activity_bundle");
            if (bundleExtra != null) {
                // The bundle must be in saved state before loadImage below, since getImageName
                // reads "imageName" from it; a missing extra leaves it unset and no image is
                // shown.
                getViewModel().savedState.set("bundle", bundleExtra);
            }
        }
        Bitmap image = loadImage();
        // loadImage returns null for a missing name, a missing or unreadable file, or data
        // BitmapFactory can't decode; the image view then stays empty.
        if (image != null) {
            getBinding().image.setImageBitmap(image);
        }
        getBinding().back.setOnClickListener(new PreviewClickListener(this, 0));
        getBinding().save.setOnClickListener(new PreviewClickListener(this, 1));
        getBinding().share.setOnClickListener(new PreviewClickListener(this, 2));
        getBinding().menu.setOnClickListener(new PreviewClickListener(this, 3));
        getBinding().open.setOnClickListener(new PreviewClickListener(this, 4));
    }

    public ActivityPreviewBinding getBinding() {
        if (binding == null) {
            binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    public PreviewViewModel getViewModel() {
        if (viewModel == null) {
            // ViewModelProvider returns the instance kept for this activity, so a recreated
            // activity gets the same view model and its saved state.
            viewModel = new ViewModelProvider(this).get(PreviewViewModel.class);
        }
        return viewModel;
    }

    /** Sets the image as the wallpaper of the lock screen (true) or the home screen (false). */
    public void setWallpaper(boolean lockScreen) {
        // With no image it returns quietly, without a toast.
        Bitmap image = loadImage();
        if (image == null) {
            return;
        }
        try {
            WallpaperManager manager = WallpaperManager.getInstance(this);
            // From API 24 the flag sets only the lock or only the home wallpaper; the null crop
            // hint uses the whole bitmap and true allows backup. Below API 24 there is a single
            // wallpaper, so lockScreen is not used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.setBitmap(image, null, true,
                        lockScreen ? WallpaperManager.FLAG_LOCK : WallpaperManager.FLAG_SYSTEM);
            } else {
                manager.setBitmap(image);
            }
            AndroidUtils.showToast(this, "Wallpaper set");
        } catch (IOException e) {
            AndroidUtils.showToast(this, "Error occurred!. Try again");
        }
    }

    private Bitmap loadImage() {
        String imageName = getViewModel().getImageName();
        if (imageName == null) {
            return null;
        }
        // try-with-resources closes the stream on success and on failure; FileNotFoundException is
        // an IOException, so a missing file also yields null.
        try (InputStream stream = new FileInputStream(new File(getCacheDir(), imageName))) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            return null;
        }
    }
}
