/*
 * An immutable holder: every field is final and set once in the constructor. Both actions take the
 * quote as their argument, so a single open handler and a single remove handler can serve every
 * row.
 */
package favorites;

import android.content.Context;

import com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel;

import entity.Quote;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The bound row of the favorites list: the quote, what its buttons need and the actions of a tap
 * and of remove.
 */
public final class FavoriteEntry {
    public final Quote quote;
    public final Context context;
    public final FavoriteListViewModel viewModel;
    public final Function1<Quote, Unit> openAction;
    public final Function1<Quote, Unit> removeAction;

    public FavoriteEntry(Quote quote, Context context, FavoriteListViewModel viewModel,
            Function1<Quote, Unit> openAction, Function1<Quote, Unit> removeAction) {
        this.quote = quote;
        this.context = context;
        this.viewModel = viewModel;
        this.openAction = openAction;
        this.removeAction = removeAction;
    }
}
