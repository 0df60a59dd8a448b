package app.quote.ui;

import android.net.Uri;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The image view is also the row root, so itemView and imageView are the same view.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView imageView;
    public final q7.l_2<Uri, f7.j_2> onImageClick;

    public ImageViewHolder(AppCompatImageView imageView, q7.l_2<? super Uri, f7.j_2> onImageClick) {
        super(imageView);
        this.imageView = imageView;
        // Unchecked narrowing of the wildcard; it holds because only Uri values are passed to the
        // callback.
        this.onImageClick = (q7.l_2<Uri, f7.j_2>) onImageClick;
    }
}
