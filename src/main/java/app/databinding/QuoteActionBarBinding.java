/*
 * Abstract data-binding holder for a quote action bar. It keeps final references to three image
 * buttons and one label text view, handed in by a subclass constructor, and the ActionBarModel
 * whose mapping onto those views the subclass's setItem defines.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import actionbar.ActionBarModel;

public abstract class QuoteActionBarBinding extends ViewDataBinding {

	public static final int DEFAULT_ID;

	static {
		DEFAULT_ID = 0;
	}

	@NonNull
	public final AppCompatImageButton actionButton;

	@NonNull
	public final AppCompatImageButton secondActionButton;

	@NonNull
	public final MaterialTextView labelText;

	@NonNull
	public final AppCompatImageButton thirdActionButton;

	/**
	 * Null until a value is assigned.
	 */
	public ActionBarModel item;

	/**
	 * The local field count goes unchanged to ViewDataBinding, which sizes its observed-field
	 * tracking from it.
	 */
	public QuoteActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
			AppCompatImageButton actionButton, AppCompatImageButton secondActionButton,
			MaterialTextView labelText, AppCompatImageButton thirdActionButton) {
		super(_bindingComponent, _root, _localFieldCount);

		this.actionButton = actionButton;
		this.secondActionButton = secondActionButton;
		this.labelText = labelText;
		this.thirdActionButton = thirdActionButton;
	}

	public abstract void setItem(@Nullable ActionBarModel item);

}
