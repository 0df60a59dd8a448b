/*
 * Loads category lists into the main screen's adapter and turns drawer menu taps into deferred
 * actions. onChanged receives a list, dismisses the welcome dialog and replaces the adapter's
 * data. onNavigationItemSelected maps a menu id to one of four Function0 actions and passes it to
 * the activity's closeDrawerWithCallback. For unknown ids it returns false.
 */
package app.screens;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

import com.google.android.material.navigation.NavigationView;
import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.activity.MainActivity;


import java.util.List;

import app.quote.ui.CategoryListAdapter;
import category.CategoryItem;
import dialog.WelcomeDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CategoriesObserver implements Observer, NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    /**
     * kind is ignored, so this observer behaves the same whatever value it is given.
     */
    public CategoriesObserver(MainActivity activity1, int kind) {
        this.activity = activity1;
    }

    @Override
    public void onChanged(Object obj) {
        MainActivity activity = this.activity;
        // The cast is unchecked, so a stream that emits anything but a list of CategoryItem fails
        // later, when the adapter reads an element.
        List<CategoryItem> list = (List<CategoryItem>) obj;


        ((WelcomeDialog) activity.welcomeDialog.getValue()).dismiss();
        // The adapter's list is replaced whole, not merged, so notifyDataSetChanged is needed to
        // redraw every row.
        CategoryListAdapter lessonAdapter = (CategoryListAdapter) activity.lessonAdapter.getValue();

        // getClass() throws NullPointerException on a null adapter before its field is written.
        lessonAdapter.getClass();
        lessonAdapter.categories = list;
        lessonAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the drawer; MainDrawerListener runs the item's action once the drawer has closed.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Function0<Unit> action;
        if (id == R.id.favorites) {
            action = new OpenFavoritesAction(activity);
        } else if (id == R.id.share_app) {
            action = new ShareAppAction(activity);
        } else if (id == R.id.more_apps) {
            action = new OpenMarketAction(activity);
        } else if (id == R.id.rate_app) {
            action = new OpenReviewAction(activity);
        } else {
            // Returning false leaves the item unselected, and no action is queued.
            return false;
        }
        // Returning true after this lets NavigationView mark the tapped item as selected.
        activity.closeDrawerWithCallback(action);
        return true;
    }
}
