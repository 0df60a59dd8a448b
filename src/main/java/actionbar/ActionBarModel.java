/*
 * Holds one row's data in final fields for QuoteActionBarBindingImpl. The binding shows quote; on
 * a favorite tap it vibrates through context and saves the change in viewModel's scope; on an open
 * tap it calls onClick with quote.
 */
package actionbar;

import android.content.Context;

import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteListViewModel;

import entity.Quote;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The bound row of a category's quote list: the quote, the view model that saves its favorite
 * flag and the action of a tap.
 */
public final class ActionBarModel {
    public final Quote quote;
    public final Context context;
    public final QuoteListViewModel viewModel;
    public final Function1<Quote, Unit> onClick;

    public ActionBarModel(Quote quote, Context context, QuoteListViewModel viewModel,
            Function1<Quote, Unit> onClick) {
        this.quote = quote;
        this.context = context;
        this.viewModel = viewModel;
        this.onClick = onClick;
    }
}
