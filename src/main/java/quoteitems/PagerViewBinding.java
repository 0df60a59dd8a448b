/*
 * Builds one row's bound values once, at construction: the item, its tap action, and an image
 * picked from the image store's file list by the category id.
 */
package quoteitems;

import android.net.Uri;

import java.util.List;

import category.CategoryItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storage.ImageStore;

/**
 * The bound row of the category list: the category with one of its quotes, the row's image from
 * the image store (one per category) and the action of a tap.
 */
public final class PagerViewBinding {
    public final CategoryItem quote;
    public final Uri image;
    public final Function1<CategoryItem, Unit> action;

    public PagerViewBinding(CategoryItem quote, ImageStore imageStore, Function1<CategoryItem, Unit> action) {
        this.quote = quote;
        List<String> names = imageStore.names;
        // floorMod keeps the index in range even for a negative id: with three names, id 7 picks
        // index 1 and id -1 picks index 2; with no names the store's default is used instead.
        this.image = names.isEmpty() ? imageStore.defaultImage
                : imageStore.imageUri(names.get(Math.floorMod(quote.category.id, names.size())), "background_images");
        this.action = action;
    }
}
