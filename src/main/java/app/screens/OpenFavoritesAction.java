package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.FavoriteActivity;
import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

public final class OpenFavoritesAction extends r7.h_2 implements q7.a_2 {

    public final MainActivity activity;

    public OpenFavoritesAction(MainActivity activity1) {
        super(0);
        this.activity = activity1;
    }

    @Override
    public Object f() {
        MainActivity activity1 = activity;

        // No extras are passed; the bundle argument is null, unlike the category and preview
        // actions.
        BaseActivity.navigateTo(activity1, FavoriteActivity.class,
                false, 0, 0,
                null, 30, null);

        return f7.j_2.a;
    }
}
