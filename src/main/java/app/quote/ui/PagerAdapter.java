/*
 * Feeds quotes into a pager of text pages. Creating a holder inflates the page layout, finds its
 * click view and text view, and adds the holder to viewHolders. Binding sets the quote text and,
 * when a highlight style is set, applies that style through the holder. Both highlight and
 * viewHolders are public, and setting highlight affects only pages bound after it is set.
 */
package app.quote.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.presentation.coroutines.TextStyle;

import binding.PagerViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valtenix.lessonsinlife.R;

import entity.Quote;

import java.util.Collections;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.viewbinding.ViewBindings;
import java.util.List;

public final class PagerAdapter extends RecyclerView.Adapter<PagerViewHolder> {
    public TextStyle highlight;
    public List<Quote> quotes;
    public final Function0<Unit> onPagerClick;
    /**
     * Every holder this adapter creates is added here, and nothing in the adapter removes them.
     */
    public final HashSet<PagerViewHolder> viewHolders;

    // Bit 0 of defaultsMask selects the empty default list.
    public PagerAdapter(List list, Function0 onPagerClick, int defaultsMask) {
        List items;
        if ((defaultsMask & 1) != 0) {
            // Without bit 0, quotes is the given list.
            items = Collections.emptyList();
        } else {
            items = list;
        }
        quotes = items;
        this.onPagerClick = onPagerClick;
        viewHolders = new HashSet<>();
    }

    @Override
    public void onBindViewHolder(PagerViewHolder holder, int position) {
        Quote quote = quotes.get(position);
        ((MaterialTextView) holder.binding.pagerText).setText(quote.text);
        // With no highlight set, a recycled page keeps whatever style it was last given.
        TextStyle highlight = this.highlight;
        if (highlight != null) {
            holder.bind(highlight);
        }
    }

    @Override
    public PagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pager_view, parent, false);
        // missingId tracks which lookup is pending, so the exception below names the first view
        // not found: click_view if that is absent, otherwise pager_text.
        int missingId = R.id.click_view;
        View clickView = ViewBindings.findChildViewById(view, R.id.click_view);
        if (clickView != null) {
            missingId = R.id.pager_text;
            MaterialTextView pagerText = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.pager_text);
            if (pagerText != null) {
                // The cast requires the layout's root to be a FrameLayout.
                PagerViewBinding layout = new PagerViewBinding((FrameLayout) view, clickView, pagerText);
                PagerViewHolder holder = new PagerViewHolder(layout, onPagerClick);
                viewHolders.add(holder);
                return holder;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }
}
