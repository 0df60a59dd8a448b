/*
 * Plain holder for a list screen's root constraint layout, container, recycler view and toolbar,
 * each set once in the constructor and read directly by callers.
 */
package app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

public final class ListScreenBindings {

  /**
   * Only the root is annotated non-null; the other three views carry no null annotation.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  public ListScreenBindings(@NonNull ConstraintLayout rootLayout, LinearLayout container,
      RecyclerView recyclerView, MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
