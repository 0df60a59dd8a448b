/*
 * Abstract data-binding holder for a quote page item. It keeps the quote text, quote image and
 * author text views passed in by a subclass constructor, plus the PagerViewBinding given to
 * setQuoteItem, which the subclass reads to fill those views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import quoteitems.PagerViewBinding;

public abstract class QuoteItemBinding extends ViewDataBinding {

	public static final int DEFAULT_ID;

	static {
		DEFAULT_ID = 0;
	}

	@NonNull
	public final MaterialTextView quoteText;

	@NonNull
	public final ShapeableImageView quoteImage;

	@NonNull
	public final MaterialTextView authorText;

	/**
	 * Null until a value is assigned.
	 */
	public PagerViewBinding quoteItem;

	public QuoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
			MaterialTextView quoteText, ShapeableImageView quoteImage, MaterialTextView authorText) {
		super(_bindingComponent, _root, _localFieldCount);

		this.quoteText = quoteText;
		this.quoteImage = quoteImage;
		this.authorText = authorText;
	}

	public abstract void setQuoteItem(@Nullable PagerViewBinding quoteItem);

}
