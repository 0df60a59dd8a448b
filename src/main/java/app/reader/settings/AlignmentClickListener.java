/*
 * Routes a click on one of the reader's text-style buttons to the shared ReaderListener held by
 * the owning ReaderControls. Alignment buttons set a fixed alignment. The all-caps and underline
 * buttons read the current Toggle and write its opposite.
 */
package app.reader.settings;

import android.view.View;

import app.reader.settings.ReaderControls.Alignment;
import app.reader.settings.ReaderControls.Toggle;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves five buttons, and index picks the action: 0 left, 1 right, 2 center, 3 toggles
 * all caps, and any other value toggles underline. The indices must match the order ReaderControls hands
 * them out.
 */
public final class AlignmentClickListener implements View.OnClickListener {
    
    public final int index;
    /**
     * Its listener field is read on every click, so each change goes to whichever ReaderListener
     * the controls were built with.
     */
    public final ReaderControls owner;

    @Override
    public final void onClick(View view) {
        Toggle no = Toggle.NO;
        Toggle yes = Toggle.YES;
        
        switch (index) {
            case 0: {
                ReaderControls controls = owner;
                // Throws if owner is null, before the listener is touched.
                Intrinsics.checkNotNullParameter(controls, "this$0");
                Alignment current = controls.listener.getAlignment();
                Alignment target = Alignment.LEFT;
                // The setter runs only when the alignment actually changes, so pressing LEFT while
                // LEFT is already set sends nothing to the listener.
                if (current != target) {
                    controls.listener.setAlignment(target);
                }
                break;
            }
            case 1: {
                ReaderControls controls = owner;
                Intrinsics.checkNotNullParameter(controls, "this$0");
                Alignment current = controls.listener.getAlignment();
                Alignment target = Alignment.RIGHT;
                if (current != target) {
                    controls.listener.setAlignment(target);
                }
                break;
            }
            case 2: {
                ReaderControls controls = owner;
                Intrinsics.checkNotNullParameter(controls, "this$0");
                Alignment current = controls.listener.getAlignment();
                Alignment target = Alignment.CENTER;
                if (current != target) {
                    controls.listener.setAlignment(target);
                }
                break;
            }
            case 3: {
                ReaderControls controls = owner;
                Intrinsics.checkNotNullParameter(controls, "this$0");
                // Anything other than YES, including a null result, turns all caps on; only YES
                // turns it off.
                Toggle next = controls.listener.isAllCaps() != yes ? yes : no;
                controls.listener.setAllCaps(next);
                break;
            }
            default: {
                ReaderControls controls = owner;
                Intrinsics.checkNotNullParameter(controls, "this$0");
                // Same flip for underline: NO or null becomes YES, and YES becomes NO.
                Toggle next = controls.listener.isUnderline() != yes ? yes : no;
                controls.listener.setUnderline(next);
                break;
            }
        }
    }

    public AlignmentClickListener(ReaderControls owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
