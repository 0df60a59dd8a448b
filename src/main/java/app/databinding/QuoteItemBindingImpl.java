/*
 * Binds a PagerViewBinding to a quote page and forwards taps on it. The constructor maps four
 * views, creates one ClickCallback and sets the listener dirty bit before requesting a rebind;
 * setQuoteItem sets the item bit. executeBindings reads the quote text, the quote's category name
 * and the image Uri from the item, writes both texts, and enqueues a Coil image load into the
 * image view with a loading placeholder. On the first pass it also attaches the root click
 * listener, and a tap hands the item's quote to its action.
 */
package app.databinding;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.valtenix.lessonsinlife.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import coil.ImageLoader;
import coil.Coil;
import model.Category;
import quoteitems.PagerViewBinding;
import category.CategoryItem;
import coil.request.ImageRequest;

public class QuoteItemBindingImpl extends QuoteItemBinding implements ClickCallback.Listener {

	// Stage data
	public long mDirtyFlags = -1L;

	// Root view
	@NonNull
	public final FrameLayout rootFrame;

	// Listeners
	public final View.OnClickListener clickListener;

	public QuoteItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
	}

	private QuoteItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are 1 quote text, 3 image and 2 author text, with 0 the root frame read below.
		super(bindingComponent, root, 0, (MaterialTextView) bindings[1], (ShapeableImageView) bindings[3], (MaterialTextView) bindings[2]);
		this.quoteText.setTag(null);
		this.quoteImage.setTag(null);
		this.rootFrame = (FrameLayout) bindings[0];
		this.rootFrame.setTag(null);
		this.authorText.setTag(null);
		root.setTag(R.id.dataBinding, this);

		// Initialize listeners
		clickListener = new ClickCallback(this, 1);

		// Initialize stage data
		synchronized (this) {
			// Bit 0x2 marks the listener still to attach and bit 0x1 a changed item; starting at
			// 0x2 makes the first pass both attach the listener and run the 0x3 text and image
			// branch.
			mDirtyFlags = 0x2L;
		}
		// invalidate root
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void setQuoteItem(@Nullable PagerViewBinding quoteItem) {
		this.quoteItem = quoteItem;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		String quoteItemQuoteText = null;
		String quoteItemAuthorName = null;
		CategoryItem quoteItemQuote = null;
		Category quoteItemAuthor = null;
		Uri quoteItemImage = null;
		PagerViewBinding quoteItem = this.quoteItem;

		// A null item, quote or category leaves the matching locals null, so the texts are set to
		// null and the image request gets null data.
		if ((dirtyFlags & 0x3L) != 0) {

				if (quoteItem != null) {
					// read quoteItem.quote
					quoteItemQuote = quoteItem.quote;
					// read quoteItem.image
					quoteItemImage = (Uri) quoteItem.image;
				}

				if (quoteItemQuote != null) {
					// read quoteItem.quote.text
					quoteItemQuoteText = quoteItemQuote.text;
					// read quoteItem.quote.author
					quoteItemAuthor = quoteItemQuote.category;
				}

				if (quoteItemAuthor != null) {
					// read quoteItem.quote.author.name
					quoteItemAuthorName = quoteItemAuthor.name;
				}
		}
		// Every pass through this branch enqueues a new image request, so each setQuoteItem call
		// starts a fresh load.
		if ((dirtyFlags & 0x3L) != 0) {

			// The quoteText view receives the quote text, and authorText receives the category's
			// name.
			TextViewBindingAdapter.setText(this.quoteText, quoteItemQuoteText);
			ImageView imageView = this.quoteImage;

			// Load the image with the loading placeholder
			Context context = imageView.getContext();
			// Coil's shared loader for this context runs the request; enqueue returns at once and
			// the image is set on the target later.
			ImageLoader imageLoader = Coil.imageLoader(context);
			Context context2 = imageView.getContext();
			ImageRequest.Builder builder = new ImageRequest.Builder(context2);
			builder.data(quoteItemImage);
			builder.target(imageView);

			builder.placeholder(R.drawable.loading);
			final ImageRequest request = builder.build();
			imageLoader.enqueue(request);
			TextViewBindingAdapter.setText(this.authorText, quoteItemAuthorName);
		}
		// Only the first pass carries bit 0x2, so the click listener is attached once.
		if ((dirtyFlags & 0x2L) != 0) {

			this.rootFrame.setOnClickListener(this.clickListener);
		}
	}

	@Override
	public final void onClick(int sourceId, View callbackArg_0) {
		// quoteItem
		PagerViewBinding quoteItem = this.quoteItem;

		// With a null item the tap does nothing; otherwise the item's action receives its quote.
		if (quoteItem != null) {
			quoteItem.action.invoke(quoteItem.quote);
		}
	}
}
