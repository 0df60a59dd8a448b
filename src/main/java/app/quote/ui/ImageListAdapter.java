package app.quote.ui;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.valtenix.lessonsinlife.R;

import java.util.ArrayList;
import java.util.List;

import storage.ImageStore;

/**
 * Shows one image per name in the store, each uri resolved under "background_images".
 */
public final class ImageListAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    public final ImageStore imageStore;
    public final q7.l_2<Uri, f7.j_2> onImageClick;
    public final f7.b_2 uris;

    @Override
    public int getItemCount() {
        // The count and the rows read the same uri list, built by LoadUris from the store's names.
        return ((List) uris.getValue()).size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Uri uri = (Uri) ((List) uris.getValue()).get(position);
        ImageView imageView = holder.imageView;
        Context context = imageView.getContext();
        o2.f_2 imageLoader = o2.a_2.a(context);
        Context requestContext = imageView.getContext();
        // A new load request on every bind, aimed at this ImageView, so a recycled view is
        // repointed at the current uri.
        x2.h_2.a_2 request = new x2.h_2.a_2(requestContext);
        request.c = uri;
        request.b(imageView);
        imageLoader.a(request.a());
        // The listener is replaced on every bind, so a click reports the uri bound now and not one
        // from before recycling.
        holder.imageView.setOnClickListener(new ClickListener(holder, uri));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_detail_image, parent, false);
        // layout_detail_image must have the image view as its root; the cast below fails
        // otherwise.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatImageView layoutRoot = (AppCompatImageView) view;
        q7.l_2<Uri, f7.j_2> onImageClick = this.onImageClick;
        return new ImageViewHolder(layoutRoot, onImageClick);
    }

    public ImageListAdapter(ImageStore imageStore, q7.l_2<? super Uri, f7.j_2> onImageClick) {
        this.imageStore = imageStore;
        this.onImageClick = (q7.l_2<Uri, f7.j_2>) onImageClick;
        // Lazily maps every image name to its uri in the background images folder.
        final class LoadUris extends r7.h_2 implements q7.a_2 {
            @Override
            public Object f() {
                ImageStore store = ImageListAdapter.this.imageStore;
                Iterable names = store.names;
                // One uri per name, in the names' iteration order.
                ArrayList list = new ArrayList<>(g7.f_2.g(names, 10));
                for (String name : (Iterable<String>) names) {
                    list.add(store.imageUri(name, "background_images"));
                }
                return list;
            }

            public LoadUris() {
                super(0);
            }
        }
        uris = t.b_2.i(new LoadUris());
    }
}
