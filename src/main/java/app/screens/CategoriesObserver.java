package app.screens;

import com.google.android.material.navigation.NavigationView;
import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

import e4.xi;

import java.util.List;

import app.quote.ui.CategoryListAdapter;
import categories.CategoryItem;
import dialogs.WelcomeDialog;

public final class CategoriesObserver implements j1.t_2, NavigationView.a_2 {
    public final MainActivity activity;

    /**
     * i1 is ignored, so this observer behaves the same whatever value it is given.
     */
    public CategoriesObserver(MainActivity activity1, int i1) {
        this.activity = activity1;
    }

    @Override
    public void b(Object obj) {
        MainActivity activity = this.activity;
        List<CategoryItem> list = (List<CategoryItem>) obj;

        int state = MainActivity.STATE;

        xi.f(activity, "this$0");
        ((WelcomeDialog) activity.welcomeDialog.getValue()).dismiss();
        CategoryListAdapter lessonAdapter = (CategoryListAdapter) activity.lessonAdapter.getValue();

        xi.e(list, "it");
        lessonAdapter.getClass();
        xi.f(list, "data");
        // The adapter's list is replaced whole, not merged, before the adapter is notified.
        lessonAdapter.data = list;
        lessonAdapter.a.b();
    }
}
