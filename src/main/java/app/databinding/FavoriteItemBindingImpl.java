/*
 * Binds a FavoriteEntry to a favorite row and routes the row's four clicks. The constructor maps
 * six views from the layout, creates one ClickCallback per clickable view with a distinct source
 * id, and sets the listener dirty bit so the first executeBindings attaches them. setItem sets the
 * item bit and requests a rebind. executeBindings takes and clears the dirty bits under the lock,
 * then writes the quote text. onClick switches on the source id to open, remove, share or copy the
 * current entry.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textview.MaterialTextView;
import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.viewmodel.FavoriteListViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.android.AndroidUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.presentation.coroutines.FavoriteRemoveCoroutine;
import callback.ClickCallback;
import favorites.FavoriteEntry;
import entity.Quote;

import java.util.List;

/**
 * Dirty bit 0x1 means the item changed and bit 0x2 means the listeners still need attaching; the
 * -1 initial value is replaced by 0x2 in the constructor.
 */
public class FavoriteItemBindingImpl extends FavoriteItemBinding implements ClickCallback.Listener {

	// Stage data
	public long mDirtyFlags = -1L;

	// Views
	@NonNull
	public final LinearLayout contentLayout;


	// Listeners
	public final View.OnClickListener removeClickListener;

	public final View.OnClickListener shareClickListener;

	public final View.OnClickListener openClickListener;

	public final View.OnClickListener copyClickListener;

	public FavoriteItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings gathers six views into an array indexed by their position in the layout; the
		// private constructor casts each slot to its view type.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
	}

	private FavoriteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order is 3 remove, 5 copy, 2 quote text and 4 share, with 0 the card and 1 the
		// content layout; a change to the layout order must be matched here.
		super(bindingComponent, root, 0, (AppCompatImageButton) bindings[3], (AppCompatImageButton) bindings[5], (MaterialTextView) bindings[2], (AppCompatImageButton) bindings[4]);
		// The views were found through their layout binding tags, and those tags are cleared once
		// the references are held.
		this.removeButton.setTag(null);
		((CardView) bindings[0]).setTag(null);
		this.contentLayout = (LinearLayout) bindings[1];
		this.contentLayout.setTag(null);
		this.copyButton.setTag(null);
		this.quoteText.setTag(null);
		this.shareButton.setTag(null);
		// Storing the binding on the root under R.id.dataBinding lets later lookups from the root
		// view find this instance.
		root.setTag(R.id.dataBinding, this);

		// Initialize listeners
		removeClickListener = new ClickCallback(this, 2);
		// Each source id given here is what onClick switches on: 1 open, 2 remove, 3 share, 4
		// copy.
		shareClickListener = new ClickCallback(this, 3);
		openClickListener = new ClickCallback(this, 1);
		copyClickListener = new ClickCallback(this, 4);

		// Initialize stage data
		synchronized (this) {
			// Only the listener bit is set, so the first pass attaches listeners and also runs the
			// text branch, because 0x2 falls inside the 0x3 mask.
			mDirtyFlags = 0x2L;
		}
		// invalidate root
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit, item or listener, counts as a pending binding.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so a field change never triggers a rebind.
		return false;
	}

	@Override
	public void setItem(@Nullable FavoriteEntry item) {
		this.item = item;
		synchronized (this) {
			// The bit is set under the same lock executeBindings uses, so a pass already running
			// cannot erase this change.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Reading and clearing happen in one locked step; a bit set after this point starts
		// another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		String itemQuoteText = null;
		FavoriteEntry item = this.item;
		Quote itemQuote = null;

		// A flag of 0x1 (item changed) or 0x2 (first pass) enters this branch; a null item or null
		// quote leaves the text null, so the view is cleared rather than keeping an old quote.
		if ((dirtyFlags & 0x3L) != 0) {


				if (item != null) {
					// read item.quote
					itemQuote = (Quote) item.quote;
				}


				if (itemQuote != null) {
					// read item.quote.text
					itemQuoteText = itemQuote.text;
				}
		}
		// Only the first pass carries bit 0x2, because later setItem calls set only 0x1, so
		// listeners are attached once.
		if ((dirtyFlags & 0x2L) != 0) {

			this.removeButton.setOnClickListener(this.removeClickListener);
			this.contentLayout.setOnClickListener(this.openClickListener);
			this.copyButton.setOnClickListener(this.copyClickListener);
			this.shareButton.setOnClickListener(this.shareClickListener);
		}
		if ((dirtyFlags & 0x3L) != 0) {

			TextViewBindingAdapter.setText(this.quoteText, itemQuoteText);
		}
	}

	/**
	 * The item is read when the click happens, so a click after a rebind acts on the newest entry;
	 * a null item makes every branch do nothing.
	 */
	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// item
		FavoriteEntry item = this.item;

		switch (sourceId) {
			case 1: {
				if (item != null) {
					item.openAction.invoke(item.quote);
				}
				break;
			}
			// Remove vibrates, runs the entry's remove action, launches FavoriteRemoveCoroutine in
			// the view model's scope, then drops the quote from the list liveData currently holds.
			case 2: {
				if (item != null) {
					AndroidUtils.vibrate(item.context);
					item.removeAction.invoke(item.quote);
					FavoriteListViewModel viewModel = (FavoriteListViewModel) item.viewModel;
					Quote quote = (Quote) item.quote;
					// Remove the favorite in the view model scope, then from the shown list
					BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteRemoveCoroutine(quote, viewModel));
					// launch returns without waiting for the coroutine, so the quote is removed
					// from this list while the coroutine may still be running; a null list is
					// skipped.
					List<Quote> quotes = viewModel.liveData.getValue();
					if (quotes != null) {
						quotes.remove(quote);
					}
				}
				break;
			}
			case 3: {
				if (item != null) {
					Context context = (Context) item.context;
					AndroidUtils.vibrate(context);
					AndroidUtils.shareText(context, item.quote.text, "Share");
				}
				break;
			}
			// Copy vibrates, shows the toast, then copies the quote text to the clipboard.
			case 4: {
				if (item != null) {
					Context context = (Context) item.context;
					AndroidUtils.vibrate(context);
					AndroidUtils.showToast(context, "Copied to clipboard");
					AndroidUtils.copyToClipboard(context, ((Quote) item.quote).text, "label");
				}
				break;
			}
		}
	}
}
