/*
 * Runs the preview screen on a small JPEG it writes to the cache, checking that it shows the
 * image, saves it to the gallery with or without storage permission granted up front, shares it
 * through a content URI, opens a viewer on the saved copy and sets it as home or lock wallpaper.
 * open writes the file, starts the screen with the file's name in its extras and then registers
 * saved as the output stream for the gallery URI, so bytes the screen writes there can be
 * compared. The Wallpapers shadow replaces WallpaperManager's setBitmap and keeps each bitmap by
 * its flag, and setStorage decides which branch of the save the screen takes.
 */
package com.valtenix.lessonsinlife

import android.Manifest
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPopupMenu
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The preview screen, started as the detail screen's capture starts it, on a JPEG in the cache.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PreviewActivityTest.Wallpapers::class])
class PreviewActivityTest {
    /**
     * Records the wallpapers set. Robolectric 4.18.1's own shadow of WallpaperManager names a
     * class that android-all 35 lacks, so WallpaperManager cannot load with it.
     */
    @Implements(WallpaperManager::class)
    class Wallpapers {
        /**
         * Keyed by the which flag, so setting the same screen twice keeps only the last bitmap.
         */
        val bitmaps = mutableMapOf<Int, Bitmap>()

        @Implementation
        protected fun setBitmap(bitmap: Bitmap, crop: Rect?, allowBackup: Boolean, which: Int): Int {
            bitmaps[which] = bitmap
            // Returns a fixed 1; the tests read only the map.
            return 1
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only the name travels in the extras; the file sits in the app's cache directory.
     */
    private val image = File(app.cacheDir, "temp_image42.jpg")
    /**
     * Listed in the order the request is compared against, since the test compares lists.
     */
    private val storage = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    // The first insert into a fresh ContentResolver under Robolectric gets id 1.
    private val gallery = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")
    /**
     * Receives what the screen writes to the gallery URI once open registers it.
     */
    private val saved = ByteArrayOutputStream()

    private fun open(): PreviewActivity {
        image.outputStream().use {
            // A 40 by 30 image, so its width of 40 identifies it in the image view and in the
            // wallpaper shadow.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val bundle = Bundle().apply { putString("imageName", image.name) }
        val intent = Intent(app, PreviewActivity::class.java).putExtra("activity_bundle", bundle)
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        // Without this registration Robolectric's resolver would have no stream to give for the
        // gallery URI.
        shadowOf(app.contentResolver).registerOutputStream(gallery, saved)
        return preview
    }

    private fun PreviewActivity.assertSaved() {
        assertEquals(gallery, viewModel.imageUri)
        // The gallery copy matches the cached file byte for byte, so the save copies the file
        // rather than re-encoding the bitmap.
        assertArrayEquals(image.readBytes(), saved.toByteArray())
        assertEquals(View.VISIBLE, binding.savedActions.visibility)
        // single() fails unless the save inserted exactly one row.
        val values = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("image/jpeg", values.getAsString("mime_type"))
    }

    /**
     * Grants or denies both storage permissions as PackageManager.checkPermission (Robolectric
     * grants every permission the app requests) and the permission request read them.
     */
    private fun setStorage(granted: Boolean) {
        // Sets the runtime grant state the screen's permission check sees.
        if (granted) shadowOf(app).grantPermissions(*storage) else shadowOf(app).denyPermissions(*storage)
        // Also edits the requested list, which Robolectric otherwise uses to grant every requested
        // permission.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).requestedPermissions =
            if (granted) storage else emptyArray()
    }

    @Test
    fun showsTheNamedCacheImage() {
        val preview = open()
        assertEquals(40, (preview.binding.image.drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun saveWithPermissionsWritesTheImageAndOpenStartsAViewer() {
        setStorage(true)
        val preview = open()
        // The saved actions stay hidden until a save has happened.
        assertEquals(View.GONE, preview.binding.savedActions.visibility)
        preview.binding.save.performClick()
        preview.assertSaved()

        // The open action shows the saved gallery entry, not the cache file.
        preview.binding.open.performClick()
        val view = shadowOf(preview).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(gallery, view.data)
        assertEquals("image/*", view.type)
    }

    @Test
    fun saveWithoutPermissionsAsksAndSavesOnceGranted() {
        setStorage(false)
        val preview = open()
        preview.binding.save.performClick()
        val request = shadowOf(preview).lastRequestedPermission
        assertEquals(storage.toList(), request.requestedPermissions.toList())
        // With permissions denied the click only asks, so nothing reaches the gallery yet.
        assertEquals(0, saved.size())

        setStorage(true)
        val granted = IntArray(storage.size) { PackageManager.PERMISSION_GRANTED }
        // The result is replayed with the request's own code and both permissions granted, so the
        // screen treats it as its own request and saves.
        preview.onRequestPermissionsResult(request.requestCode, storage, granted)
        preview.assertSaved()
    }

    @Test
    fun shareStartsAChooserWithTheImagesContentUri() {
        val preview = open()
        preview.binding.share.performClick()
        val chooser = shadowOf(preview).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpeg", send.type)
        @Suppress("DEPRECATION")
        assertEquals(Uri.parse("content://com.valtenix.lessonsinlife.provider/cache/" + image.name),
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun eachMenuItemSetsTheWallpaperOnItsScreen() {
        val preview = open()
        // Shadow.extract reaches the recording shadow behind the manager the screen gets for the
        // same context.
        val wallpapers = Shadow.extract<Wallpapers>(WallpaperManager.getInstance(preview)).bitmaps
        preview.binding.menu.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The listener is called directly, as a tap on a popup item would call it.
        val click = shadowOf(menu).onMenuItemClickListener

        click.onMenuItemClick(menu.menu.findItem(R.id.home_screen))
        assertEquals(setOf(WallpaperManager.FLAG_SYSTEM), wallpapers.keys)
        assertEquals(40, wallpapers.getValue(WallpaperManager.FLAG_SYSTEM).width)

        click.onMenuItemClick(menu.menu.findItem(R.id.lock_screen))
        // The home entry remains after the lock item, so each item sets only its own screen.
        assertEquals(setOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK), wallpapers.keys)
    }
}
