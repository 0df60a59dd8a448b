/*
 * Reports each page the user settles on in the quote detail pager to the view model through
 * setPosition. This keeps the view model's position in step with swipes.
 */
package app.screens;

import androidx.viewpager2.widget.ViewPager2;

import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

public final class QuoteDetailPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final QuoteDetailActivity activity;

    public QuoteDetailPageChangeCallback(QuoteDetailActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onPageSelected(int position) {
        QuoteDetailActivity activity1 = this.activity;

        QuoteDetailActivity.Companion companion = QuoteDetailActivity.Companion;

        // ViewPager2 also calls onPageSelected after the setCurrentItem in QuoteDetailObserver
        // when the page changes. That position is therefore written back to the view model too.
        activity1.getViewModel().setPosition(position);
    }
}
