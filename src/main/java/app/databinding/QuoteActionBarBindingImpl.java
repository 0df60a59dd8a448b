/*
 * Data binding for one quote row: it shows an ActionBarModel's quote text and favorite state, and
 * routes taps on the card and on the favorite button back through ClickCallback. mDirtyFlags
 * records what must be redrawn: bit 0x1 is a new or changed item, and bit 0x2 is the first bind,
 * which attaches the listeners. requestRebind schedules executeBindings, which takes and clears
 * the flags under the lock and then applies them. A favorite tap flips the quote's flag in place,
 * launches the save in the view model's scope and marks the item dirty so the icon updates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textview.MaterialTextView;
import com.valtenix.lessonsinlife.R;

import actionbar.ActionBarModel;
import app.android.AndroidUtils;
import app.presentation.coroutines.QuoteFavoriteUpdateCoroutine;
import callback.ClickCallback;
import entity.Quote;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public class QuoteActionBarBindingImpl extends QuoteActionBarBinding implements ClickCallback.Listener {

	// Stage data
	public long mDirtyFlags = -1L;

	// Root view
	@NonNull
	public final View rootCard;

	// Listeners
	public final View.OnClickListener openClickListener;

	public final View.OnClickListener favoriteClickListener;

	public QuoteActionBarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		// The root is scanned for 5 views: 0 card, 1 quote text, 2 favorite, 3 and 4 the other
		// buttons.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
	}

	private QuoteActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 is the count of observable local fields, so nothing here is watched for changes.
		super(bindingComponent, root, 0, (AppCompatImageButton) bindings[2], (AppCompatImageButton) bindings[3], (MaterialTextView) bindings[1], (AppCompatImageButton) bindings[4]);
		this.rootCard = (View) bindings[0];
		// Clears the tag that the scan read on each bound view; root's R.id.dataBinding tag then
		// points back at this binding.
		this.rootCard.setTag(null);
		this.labelText.setTag(null);
		this.actionButton.setTag(null);
		this.secondActionButton.setTag(null);
		this.thirdActionButton.setTag(null);
		root.setTag(R.id.dataBinding, this);

		// Initialize listeners: 1 open, 2 favorite
		openClickListener = new ClickCallback(this, 1);
		favoriteClickListener = new ClickCallback(this, 2);

		// Initialize stage data
		synchronized (this) {
			// Only 0x2 is set, yet the first executeBindings still writes the text because its
			// test masks with 0x3. With no item yet, 0x2 & 0x3 is nonzero, so that first pass sets
			// null text and the off icon, and attaches both listeners.
			mDirtyFlags = 0x2L;
		}
		// invalidate root
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Any set bit means executeBindings still has work; the read takes the same lock that
		// setItem and onClick use.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so a field change never asks for a rebind.
		return false;
	}

	@Override
	public void setItem(@Nullable ActionBarModel item) {
		this.item = item;
		synchronized (this) {
			// Bit 0x1 makes the next executeBindings rewrite the text and the icon; observers of
			// this binding are then told that property 1 changed.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// The flags are read and zeroed in one locked step, so a flag set while the work below
			// runs causes another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		ActionBarModel item = this.item;
		// A null item or null quote gives null text and the off icon rather than an exception.
		Quote itemQuote = item == null ? null : item.quote;
		String itemQuoteText = itemQuote == null ? null : itemQuote.text;
		boolean itemQuoteFavorite = itemQuote != null && itemQuote.favorite;

		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.labelText, itemQuoteText);
			// The button shows the quote's current favorite state.
			this.actionButton.setImageResource(itemQuoteFavorite ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
			// The content description follows the same flag as the icon, so a screen reader
			// announces the state the image shows.
			this.actionButton.setContentDescription(this.actionButton.getResources().getString(
					itemQuoteFavorite ? R.string.favorite_on : R.string.favorite_off));
		}
		// Listeners are attached once.
		if ((dirtyFlags & 0x2L) != 0) {
			this.rootCard.setOnClickListener(this.openClickListener);
			this.actionButton.setOnClickListener(this.favoriteClickListener);
		}
	}

	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		ActionBarModel item = this.item;
		// A click before setItem, or after the item is set to null, does nothing.
		if (item == null) {
			return;
		}
		switch (sourceId) {
			case 1: {
				item.onClick.invoke(item.quote);
				break;
			}
			case 2: {
				// Flip the flag, save it in the view model scope and show the new state.
				AndroidUtils.vibrate(item.context);
				Quote quote = item.quote;
				// The flag flips on the shared Quote object itself, so true becomes false and
				// false becomes true for every holder of that object.
				quote.favorite ^= true;
				BuildersKt.launch(ViewModelKt.getViewModelScope(item.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QuoteFavoriteUpdateCoroutine(item.viewModel, quote));
				synchronized (this) {
					// The rebind reads the flag that was just flipped, so the icon changes at once
					// without waiting for the save.
					mDirtyFlags |= 0x1L;
				}
				requestRebind();
				break;
			}
		}
	}
}
