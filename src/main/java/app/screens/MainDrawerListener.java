package app.screens;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

import e4.xi;

public final class MainDrawerListener implements DrawerLayout.c_2 {
    public final MainActivity activity;

    public MainDrawerListener(MainActivity activity1){
        this.activity = activity1;
    }

    @Override
    public void a(int newState) {}

    @Override
    public void b(View drawerView, float slideOffset) {
        xi.f(drawerView, "drawerView");
    }

    @Override
    public void c(View drawerView) {}

    // Runs the pending callback once the drawer has closed.
    @Override
    public void d(View drawerView) {
        // The callback is cleared after running, so it fires once per close. A new callback set
        // while it runs is also cleared.
        q7.a_2<f7.j_2> value = activity.drawerCallback;
        if (value != null) {
            value.f();
        }
        activity.drawerCallback = null;
    }
}
