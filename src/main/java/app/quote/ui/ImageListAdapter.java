/*
 * Shows one image per name in the image store, each loaded in the background into an image view by
 * Coil. The list of uris is built lazily from the store's names on first use, and from then on
 * that same list serves the count and every bind. Binding starts the load and installs a
 * ClickListener that passes the row's uri to the click callback given to the adapter.
 */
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

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageListAdapter extends RecyclerView.Adapter<ImageViewHolder> {
    public final ImageStore imageStore;
    public final Function1<Uri, Unit> onImageClick;
    /**
     * A Kotlin lazy holding the uri list. The first getItemCount or bind computes it, and later
     * changes to the store's names are not seen, because the result is cached.
     */
    public final Lazy uris;

    @Override
    public int getItemCount() {
        return ((List) uris.getValue()).size();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        Uri uri = (Uri) ((List) uris.getValue()).get(position);
        ImageView imageView = holder.imageView;
        Context context = imageView.getContext();
        // Coil's shared loader for this context. enqueue runs the request in the background and
        // sets the result on the target view, so bind returns at once.
        ImageLoader imageLoader = Coil.imageLoader(context);
        Context requestContext = imageView.getContext();
        ImageRequest.Builder request = new ImageRequest.Builder(requestContext);
        request.data(uri);
        request.target(imageView);
        imageLoader.enqueue(request.build());
        // Replaced on every bind, so a recycled view always reports the uri it currently shows.
        holder.imageView.setOnClickListener(new ClickListener(holder, uri));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_detail_image, parent, false);
        // Throws if inflation gives null. The cast below also requires the layout's root to be an
        // AppCompatImageView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatImageView layoutRoot = (AppCompatImageView) view;
        Function1<Uri, Unit> onImageClick = this.onImageClick;
        return new ImageViewHolder(layoutRoot, onImageClick);
    }

    public ImageListAdapter(ImageStore imageStore, Function1<? super Uri, Unit> onImageClick) {
        this.imageStore = imageStore;
        this.onImageClick = (Function1<Uri, Unit>) onImageClick;
        // Lazily maps every image name to its uri in the background images folder.
        final class LoadUris extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                ImageStore store = ImageListAdapter.this.imageStore;
                Iterable names = store.names;
                ArrayList list = new ArrayList<>();
                for (String name : (Iterable<String>) names) {
                    // Each name becomes a uri in the background_images folder in the store's
                    // order, so position n shows the nth name.
                    list.add(store.imageUri(name, "background_images"));
                }
                return list;
            }

            public LoadUris() {
                super(0);
            }
        }
        uris = LazyKt.lazy(new LoadUris());
    }
}
