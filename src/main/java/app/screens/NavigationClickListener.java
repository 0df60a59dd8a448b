package app.screens;

import android.view.View;

import app.android.AndroidUtils;

import app.quote.ui.PagerViewHolder;

import com.valtenix.lessonsinlife.presentation.activity.FavoriteActivity;
import com.valtenix.lessonsinlife.presentation.activity.QuoteListActivity;

/**
 * Click listener that navigates back from the {@link FavoriteActivity} or the
 * {@link QuoteListActivity}, or forwards clicks of a {@link PagerViewHolder}.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * kind is fixed by the constructor that was used: 0 for FavoriteActivity, 1 for
     * QuoteListActivity, 2 for PagerViewHolder. target must have the matching type, or the cast in
     * onClick fails.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FavoriteActivity activity = (FavoriteActivity) target;
                AndroidUtils.vibrate(activity);
                activity.onBackPressed();
                return;
            }
            case 1: {
                QuoteListActivity activity = (QuoteListActivity) target;
                AndroidUtils.vibrate(activity);
                activity.onBackPressed();
                return;
            }
            // Unlike the back branches, this one does not vibrate. It only forwards the click to
            // the holder's onPagerClick.
            default: {
                PagerViewHolder holder = (PagerViewHolder) target;
                holder.onPagerClick.invoke();
                return;
            }
        }
    }

    public NavigationClickListener(FavoriteActivity targetHolder) {
        kind = 0;
        target = targetHolder;
    }

    public NavigationClickListener(QuoteListActivity targetHolder) {
        kind = 1;
        target = targetHolder;
    }

    public NavigationClickListener(PagerViewHolder targetHolder) {
        kind = 2;
        target = targetHolder;
    }
}
