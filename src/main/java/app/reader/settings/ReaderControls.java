/*
 * Attaches an AlignmentClickListener to each of five text-style buttons and passes itself, so that
 * the listeners can reach the shared ReaderListener.
 */
package app.reader.settings;

import app.databinding.ReaderSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderControls {
    
    public final ReaderListener listener;

    public ReaderControls(ReaderListener listener, final ReaderSettingsBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "layout");
        this.listener = listener;
        // Indices 0 to 4 are handed out in button order: left, right, center, all caps, underline.
        // AlignmentClickListener's switch depends on this order, not on the declaration order of
        // Alignment.
        int index = 0;
        binding.alignLeftButton.setOnClickListener(new AlignmentClickListener(this,index++));
        binding.alignRightButton.setOnClickListener(new AlignmentClickListener(this,index++));
        binding.alignCenterButton.setOnClickListener(new AlignmentClickListener(this, index++));
        binding.allCapsButton.setOnClickListener(new AlignmentClickListener(this,index++));
        binding.underlineButton.setOnClickListener(new AlignmentClickListener(this,index++));
    }

    public enum Alignment {
        LEFT, CENTER, RIGHT;

        Alignment() {
        }
    }

    public enum Toggle {
        YES, NO;

        Toggle() {
        }
    }
}
