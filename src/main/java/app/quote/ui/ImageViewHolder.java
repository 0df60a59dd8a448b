/*
 * Wraps a single image view as the whole row and keeps the callback that ClickListener calls with
 * the uri of the clicked image.
 */
package app.quote.ui;

import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView imageView;
    public final Function1<Uri, Unit> onImageClick;

    public ImageViewHolder(AppCompatImageView imageView, Function1<? super Uri, Unit> onImageClick) {
        super(imageView);
        this.imageView = imageView;
        this.onImageClick = (Function1<Uri, Unit>) onImageClick;
    }
}
