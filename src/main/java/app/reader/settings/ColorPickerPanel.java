/*
 * Builds the horizontal colour list in the reader settings. Colour strings from a resource array
 * are parsed into ints and fed to a ColorAdapter, and a tap on a swatch passes its colour through
 * a callback to ReaderListener.setTextColor. Each ColorViewHolder shares the adapter's selector,
 * so a tap also updates the selected position and shows the check mark on the tapped card.
 */
package app.reader.settings;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ReaderSettingsBinding;
import app.views.PagerViewBinding;
import app.widgets.ColorCardBinding;

import kotlinx.coroutines.CoroutineScope;

import com.valtenix.lessonsinlife.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

public final class ColorPickerPanel {

    public final CoroutineScope scope;
    public final ReaderListener listener;

    public ColorPickerPanel(CoroutineScope scope, ReaderListener listener, ReaderSettingsBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "layout");
        this.scope = scope;
        this.listener = listener;
        RecyclerView recycler = binding.colorList;
        recycler.getContext();
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Each entry must be a string that Color.parseColor accepts, such as a #RRGGBB value; an
        // unrecognised one throws IllegalArgumentException and the panel is not built.
        String[] colorString = recycler.getContext().getResources().getStringArray(R.array.reader_colors);
        Intrinsics.checkNotNullExpressionValue(
                colorString,
                "context.resources.getStringArray(R.array.reader_colors)"
        );
        ArrayList<Integer> colors = new ArrayList<>(colorString.length);
        for (String color : colorString) {
            colors.add(Color.parseColor(color));
        }
        Function1 onColorSelected = new Function1() {
            public void selectColor(int color) {
                listener.setTextColor(color);
            }

            @Override
            public Object invoke(Object o) {
                Integer integer = (Integer) o;
                if (integer != null) {
                    selectColor(((Number) integer).intValue());
                }
                return Unit.INSTANCE;
            }
        };
        // The adapter starts with position 0 selected, so the first colour is shown checked before
        // any tap.
        recycler.setAdapter(new ColorAdapter(scope, colors, onColorSelected));
    }

    public static final class ColorAdapter extends ItemAdapter<Integer, Integer> {

        public ColorAdapter(CoroutineScope scope, List<Integer> colors, Function1<? super Integer, Unit> onItemSelected) {
            super(scope, colors, onItemSelected);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_color_card, parent, false);
            // i names the missing view for the error message. It starts as the check view and
            // switches to the colour view only when the check view was found, so the message
            // points at the first absent child.
            int i = R.id.color_check;
            AppCompatImageView colorCheck = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.color_check);
            if (colorCheck != null) {
                FrameLayout root = (FrameLayout) view;
                View colorView = ViewBindings.findChildViewById(view, R.id.color_view);
                if (colorView != null) {
                    // The binding takes the root twice, as root and as container, then the check
                    // icon and the colour view. attach runs before returning so that the swatch
                    // has its click listener.
                    ColorViewHolder holder = new ColorViewHolder(new ColorCardBinding(root, colorCheck, root, colorView), selector);
                    holder.attach();
                    return holder;
                }
                i = R.id.color_view;
            }
            String resourceName = view.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        public final class ColorViewHolder extends SelectableViewHolder {

            public final ColorCardBinding binding;

            /**
             * colorBox is the adapter's selector, handed to the base class; the click handler
             * later uses it to publish the selected position.
             */
            public ColorViewHolder(ColorCardBinding binding, PagerViewBinding colorBox) {
                super(colorBox, (FrameLayout) binding.root);
                Intrinsics.checkNotNullParameter(colorBox, "colorBox");
                Intrinsics.checkNotNullExpressionValue((FrameLayout) binding.root, "binding.root");
                this.binding = binding;
            }

            @Override
            public void bind(Object obj) {
                // obj is the colour int from the adapter's item list, and it becomes the swatch
                // background.
                int intValue = ((Number) obj).intValue();
                ((View) binding.colorView).setBackgroundColor(intValue);
            }

            @Override
            public void attach() {
                ((View) binding.colorView).setOnClickListener(new ClickAction(this, ColorAdapter.this));
                super.attach();
            }

            @Override
            public void setSelectedState(boolean selected) {
                ((AppCompatImageView) binding.colorCheck).setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        }
    }
}
