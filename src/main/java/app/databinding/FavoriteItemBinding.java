/*
 * Abstract data-binding holder for one favorite row. It keeps final references to the row's
 * remove, copy and share buttons and its quote text view, all handed in by a subclass constructor,
 * plus the FavoriteEntry that the subclass's setItem maps onto those views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import favorites.FavoriteEntry;

public abstract class FavoriteItemBinding extends ViewDataBinding {

  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
  }

  @NonNull
  public final AppCompatImageButton removeButton;

  @NonNull
  public final AppCompatImageButton copyButton;

  @NonNull
  public final MaterialTextView quoteText;

  @NonNull
  public final AppCompatImageButton shareButton;

  /**
   * Null until a value is assigned; the subclass checks for null before reading it in bindings and
   * clicks.
   */
  public FavoriteEntry item;

  public FavoriteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton removeButton, AppCompatImageButton copyButton,
      MaterialTextView quoteText, AppCompatImageButton shareButton) {
    // The local field count goes unchanged to ViewDataBinding, which sizes its observed-field
    // tracking from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.removeButton = removeButton;
    this.copyButton = copyButton;
    this.quoteText = quoteText;
    this.shareButton = shareButton;
  }

  public abstract void setItem(@Nullable FavoriteEntry item);

}
