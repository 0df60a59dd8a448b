/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler writes
 * into an app that has binding adapters with instance methods. The app has none, so it is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
