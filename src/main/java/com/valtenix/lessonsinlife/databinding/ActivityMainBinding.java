/*
 * Inflates the main screen once and keeps its drawer, toolbar, navigation view, list and banner
 * slot in final fields; callers use inflate and then getRoot for setContentView.
 */
package com.valtenix.lessonsinlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.valtenix.lessonsinlife.R;

/**
 * View binding of activity_main.
 */
public final class ActivityMainBinding {
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final LinearLayout mainBanner;

    @NonNull
    public final NavigationView navView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    private ActivityMainBinding(DrawerLayout drawerLayout, LinearLayout mainBanner, NavigationView navView,
            RecyclerView recyclerView, MaterialToolbar toolbar) {
        this.drawerLayout = drawerLayout;
        this.mainBanner = mainBanner;
        this.navView = navView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return drawerLayout;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // It is inflated with no parent, so the root's layout parameters from the XML are not
        // applied until the activity attaches it.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // The cast means the layout's root must be a DrawerLayout, or inflate throws
        // ClassCastException; the other four views are looked up under that root by id.
        return new ActivityMainBinding((DrawerLayout) root, root.findViewById(R.id.main_banner),
                root.findViewById(R.id.nav_view), root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.toolbar));
    }
}
