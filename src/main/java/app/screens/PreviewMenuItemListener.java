/*
 * Handles the preview screen's wallpaper drop-down, which PreviewClickListener builds. Each of the
 * two known items calls setWallpaper on the activity and reports the click as consumed.
 */
package app.screens;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity;

/**
 * An item click listener for the drop down menu options of
 * the {@link PreviewActivity}'s action bar.
 */
public final class PreviewMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PreviewActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        // Home screen passes false and lock screen passes true. Any other item returns false, so
        // the click is reported as not consumed.
        if (itemId == R.id.home_screen) {
            activity.setWallpaper(false);
            return true;
        }
        if (itemId == R.id.lock_screen) {
            activity.setWallpaper(true);
            return true;
        }
        return false;
    }

    public PreviewMenuItemListener(PreviewActivity activity) {
        this.activity = activity;
    }
}
