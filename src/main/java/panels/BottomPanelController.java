/*
 * Finds the panel and its list once in the constructor, so root must contain both image_panel and
 * image_list. The list scrolls sideways and is not reversed. show and hide switch between VISIBLE
 * and GONE, so a hidden panel takes no space in the layout.
 */
package panels;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtenix.lessonsinlife.R;

import app.quote.ui.ImageListAdapter;

/**
 * The detail screen's bottom panel of bundled background images (image_panel in its layout),
 * listed by adapter.
 */
public final class BottomPanelController {
    public final View panel;
    public final ImageListAdapter adapter;

    public BottomPanelController(ConstraintLayout root, ImageListAdapter adapter) {
        this.panel = root.findViewById(R.id.image_panel);
        this.adapter = adapter;
        RecyclerView list = root.findViewById(R.id.image_list);
        list.setLayoutManager(new LinearLayoutManager(root.getContext(), RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    public void show() {
        panel.setVisibility(View.VISIBLE);
    }

    public void hide() {
        panel.setVisibility(View.GONE);
    }
}
