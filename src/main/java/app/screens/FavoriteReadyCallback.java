/*
 * Declares the one method through which the injection callback hands over a FavoriteActivity.
 */
package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.FavoriteActivity;

public interface FavoriteReadyCallback {
    void onFavoriteReady(FavoriteActivity favoriteActivity);
}
