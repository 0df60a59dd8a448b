/*
 * Opens the favorites screen from the drawer. invoke calls BaseActivity.navigateTo with
 * FavoriteActivity and passes null for the extras Bundle. It returns Unit so it fits the Function0
 * that closeDrawerWithCallback takes.
 */
package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.FavoriteActivity;
import com.valtenix.lessonsinlife.presentation.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenFavoritesAction extends Lambda implements Function0 {

    public final MainActivity activity;

    public OpenFavoritesAction(MainActivity activity1) {
        super(0);
        this.activity = activity1;
    }

    @Override
    public Object invoke() {
        MainActivity activity1 = activity;

        BaseActivity.navigateTo(activity1, FavoriteActivity.class,
                false, 0, 0,
                null);

        return Unit.INSTANCE;
    }
}
