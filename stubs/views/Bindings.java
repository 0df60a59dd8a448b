// Stand-in for androidx.viewbinding.ViewBindings (androidx.viewbinding:viewbinding, not served
// here): findChildViewById, which generated view bindings call to look up their views.
package views;

import android.view.View;
import android.view.ViewGroup;

public final class Bindings {
    private Bindings() {
    }

    /** The first view with {@code id} among the descendants of {@code rootView}, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
