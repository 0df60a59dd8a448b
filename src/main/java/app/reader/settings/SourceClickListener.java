/*
 * Maps a background button's index to a BackgroundSource and hands it to the ReaderListener held
 * by BackgroundControls: 0 gives COLOR, 1 gives GALLERY, and any other value gives IMAGE.
 */
package app.reader.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SourceClickListener implements View.OnClickListener {
    
    public final int index;
    public final BackgroundControls owner;

    @Override
    public final void onClick(View view) {
        // index is the position assigned by BackgroundControls, not the enum ordinal; COLOR is 0
        // here but last in the enum.
        switch (index) {
            case 0: {
                BackgroundControls controls = owner;
                // Throws if owner is null, before any source is sent.
                Intrinsics.checkNotNullParameter(controls, "this$0");
                controls.listener.setBackgroundSource(
                        BackgroundControls.BackgroundSource.COLOR
                );
                break;
            }
            case 1: {
                BackgroundControls controls = owner;
                Intrinsics.checkNotNullParameter(controls, "this$0");
                controls.listener.setBackgroundSource(
                        BackgroundControls.BackgroundSource.GALLERY
                );
                break;
            }
            default: {
                BackgroundControls controls = owner;
                Intrinsics.checkNotNullParameter(controls, "this$0");
                controls.listener.setBackgroundSource(
                        BackgroundControls.BackgroundSource.IMAGE
                );
                break;
            }
        }
    }

    public SourceClickListener(BackgroundControls owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
