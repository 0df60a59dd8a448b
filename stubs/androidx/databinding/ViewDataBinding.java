/*
 * Stand-in for androidx.databinding.ViewDataBinding of the data-binding runtime, which is
 * served only as 9.0.0, on a later lifecycle and Kotlin. Only the members that the app's bindings
 * and adapters call. As in the runtime, bindings are rebound on the main thread after
 * requestRebind, or at once by executePendingBindings, and mapBindings finds the views of a layout
 * by their tags ("layout/<name>_0" on the root, "binding_N" on the others). Unlike the runtime,
 * inflateInternal is public: the app's adapters call it from outside the binding classes.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private final View mRoot;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            mPendingRebind = false;
            executePendingBindings();
        }
    };

    /**
     * bindingComponent and localFieldCount are ignored in this stub, so no observable fields are
     * tracked, unlike the runtime, which keeps a listener slot per local field.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /** No property-change callbacks can be registered here, so there is nobody to notify. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * This stub posts rebinds to a main-thread Handler, while the runtime waits for the next
     * Choreographer frame on current API levels.
     */
    protected void requestRebind() {
        if (!mPendingRebind) {
            mPendingRebind = true;
            UI_HANDLER.post(mRebindRunnable);
        }
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        @SuppressWarnings("unchecked")
        T binding = (T) MAPPER.getDataBinder(
                (DataBindingComponent) bindingComponent, root, layoutId);
        return binding;
    }

    /**
     * includes and viewsWithIds are ignored in this stub, so views known only by their ID stay
     * null, unlike the runtime, which maps those too.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, boolean isRoot) {
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            int index = -1;
            if (isRoot && text.startsWith("layout")) {
                index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, false);
            }
        }
    }

    /** Layouts included with their own bindings; the app's layouts include none. */
    protected static class IncludedLayouts {
    }
}
