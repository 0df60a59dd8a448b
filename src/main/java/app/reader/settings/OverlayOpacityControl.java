/*
 * Steps a dark overlay through colour levels from a resource array with decrease and increase
 * buttons, and shows the level as a percent. levelIndex is the shared state: StepClickListener
 * moves and clamps it, then sends the level's colour and calls updateLabel.
 */
package app.reader.settings;

import android.graphics.Color;

import app.databinding.ReaderSettingsBinding;

import com.valtenix.lessonsinlife.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OverlayOpacityControl {

    public final ReaderListener listener;
    public final ReaderSettingsBinding layout;
    public final List<Integer> levels;
    public int levelIndex;
    public final int step;

    public OverlayOpacityControl(ReaderListener listener, ReaderSettingsBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "layout");
        this.listener = listener;
        this.layout = binding;
        String[] overlayLevels = binding
                .root
                .getContext()
                .getResources()
                .getStringArray(R.array.black_overlay_array);

        Intrinsics.checkNotNullExpressionValue(
                overlayLevels,
                "layout.root\n        .context\n        .resources\n        .getStringArray(R.array.black_overlay_array)"
        );
        ArrayList<Integer> colors = new ArrayList<>(overlayLevels.length);
        for (String color : overlayLevels) {
            colors.add(Color.parseColor(color));
        }
        this.levels = colors;
        // Starts at index 6. The label shows this level right away, but no colour reaches the
        // listener until the first button press.
        levelIndex = 6;

        float percentCovered = 100.0f / ((ArrayList<?>)levels).size();
        if (Float.isNaN(percentCovered)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // step is 100 divided by the number of levels, rounded: 10 levels give 10, and 8 levels
        // give 12.5, rounded to 13.
        step = Math.round(percentCovered);
        updateLabel();
        binding.overlayDecreaseButton.setOnClickListener(new StepClickListener(this,0));
        binding.overlayIncreaseButton.setOnClickListener(new StepClickListener(this,1));
    }

    public final void updateLabel() {

        // The percent is (levelIndex + 1) * step, capped at 100, with index 0 forced to 0%. With
        // step 10, index 6 shows 70% and index 0 shows 0%; with step 13, index 7 gives 104, shown
        // as 100%.
        int tempIndex = levelIndex + 1;
        if ((tempIndex * step) > 100) {
            tempIndex = 100;
        } else {
            if (levelIndex == 0) {
                tempIndex = 0;
            } else tempIndex = (levelIndex + 1) * step;
        }
        layout.overlayValueText.setText(tempIndex + "%");
    }
}
