/*
 * Runs a one-shot action after the main drawer finishes closing. The action is read from
 * activity.drawerCallback, where CategoriesObserver's menu handling leads. onDrawerClosed invokes
 * it and then clears it. The other three drawer events are ignored.
 */
package app.screens;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;


public final class MainDrawerListener implements DrawerLayout.DrawerListener {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity activity1){
        this.activity = activity1;
    }

    @Override
    public void onDrawerStateChanged(int newState) {}

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {}

    // Runs the pending callback once the drawer has closed.
    @Override
    public void onDrawerClosed(View drawerView) {
        Function0<Unit> value = activity.drawerCallback;
        if (value != null) {
            value.invoke();
        }
        // Clearing after the call means a later close with no new menu selection runs nothing.
        activity.drawerCallback = null;
    }
}
