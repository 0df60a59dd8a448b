/*
 * Compares layoutId with each data-bound layout in turn and builds that layout's binding over view
 * with bindingComponent.
 */
package androidx.databinding;

import android.view.View;

import com.valtenix.lessonsinlife.R;

import app.databinding.FavoriteItemBindingImpl;
import app.databinding.QuoteActionBarBindingImpl;
import app.databinding.QuoteItemBindingImpl;

/**
 * The app's layout-to-binding map, which the data-binding compiler would write: each data-bound
 * layout inflates to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.layout_category_list) {
            return new QuoteItemBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.layout_favorite_list) {
            return new FavoriteItemBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.layout_quote_list) {
            return new QuoteActionBarBindingImpl(bindingComponent, view);
        }
        // Any other layout id has no binding here, so the caller gets null.
        return null;
    }
}
