/*
 * Handles the overlay's decrease and increase buttons. Kind 0 lowers the levelIndex of
 * OverlayOpacityControl and any other kind raises it; then the level's colour goes to the listener
 * and the percent label is refreshed.
 */
package app.reader.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class StepClickListener implements View.OnClickListener {
    
    public final int kind;
    public final OverlayOpacityControl owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                OverlayOpacityControl control = owner;
                Intrinsics.checkNotNullParameter(control, "this$0");
                // Clamped at 0: pressing decrease at index 0 gives -1, which is reset to 0, and
                // level 0 is sent again.
                int i = control.levelIndex - 1;
                control.levelIndex = i;
                if (i < 0) {
                    control.levelIndex = 0;
                }
                int index = control.levelIndex;
                control.listener.setOverlayColor(((Number) control.levels.get(index)).intValue());
                control.updateLabel();
                break;
            }
            default: {
                OverlayOpacityControl control = owner;
                Intrinsics.checkNotNullParameter(control, "this$0");
                // Clamped at the last index: with 10 levels, index 9 plus one gives 10, which is
                // reset to 9.
                int i = control.levelIndex + 1;
                control.levelIndex = i;
                if (i >= control.levels.size()) {
                    control.levelIndex = control.levels.size() - 1;
                }
                int index = control.levelIndex;
                control.listener.setOverlayColor(((Number) control.levels.get(index)).intValue());
                control.updateLabel();
                break;
            }
        }
    }
    
    public StepClickListener(OverlayOpacityControl control, int kind) {
        this.kind = kind;
        this.owner = control;
    }
}
