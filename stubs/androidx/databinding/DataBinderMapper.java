/*
 * Stand-in for androidx.databinding.DataBinderMapper of the data-binding runtime, which is
 * served only as 9.0.0, on a later lifecycle and Kotlin: turns an inflated layout into its binding.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
