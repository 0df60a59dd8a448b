/*
 * Opens the quote list for one category. invoke puts the category's id and name into a Bundle
 * under the keys category_id and category_selected_name. It then calls BaseActivity.navigateTo
 * with QuoteListActivity as the target.
 */
package app.screens;

import android.os.Bundle;

import com.valtenix.lessonsinlife.presentation.activity.MainActivity;
import com.valtenix.lessonsinlife.presentation.activity.QuoteListActivity;

import category.CategoryItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenCategoryAction extends Lambda implements Function0 {

    public final MainActivity activity;

    public final CategoryItem category;

    public OpenCategoryAction(MainActivity activity1, CategoryItem category1) {
        super(0);
        this.activity = activity1;
        this.category = category1;
    }

    @Override
    public Object invoke() {
        MainActivity activity1 = activity;
        CategoryItem category1 = this.category;

        Bundle data = new Bundle();
        // Both values come from the nested category object, so a CategoryItem whose category is
        // null throws here before any navigation.
        int catId = category1.category.id;
        data.putInt("category_id", catId);
        String catName = category1.category.name;
        data.putString("category_selected_name", catName);

        // The remaining arguments, false, 0 and 0, are the same ones OpenFavoritesAction and
        // OpenPreviewAction pass.
        BaseActivity.navigateTo(activity1, QuoteListActivity.class,
                false, 0, 0,
                data);

        return Unit.INSTANCE;
    }
}
