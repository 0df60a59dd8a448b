/*
 * Wires the three background buttons to SourceClickListener, each tagged with a running index that
 * the listener maps to a BackgroundSource and forwards to the shared ReaderListener.
 */
package app.reader.settings;

import app.databinding.ReaderSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundControls {
    
    public final ReaderListener listener;

    public BackgroundControls(ReaderListener listener, final ReaderSettingsBinding layout) {
        Intrinsics.checkNotNullParameter(layout, "layout");
        this.listener = listener;
        // The index order here must match SourceClickListener's switch: 0 colour, 1 gallery, 2
        // image. It is not the enum's ordinal.
        int index = 0;
        layout.backgroundColorButton.setOnClickListener(new SourceClickListener(this, index++));
        layout.backgroundGalleryButton.setOnClickListener(new SourceClickListener(this, index++));
        layout.backgroundImageButton.setOnClickListener(new SourceClickListener(this, index++));
    }
    
    public enum BackgroundSource {
        IMAGE, GALLERY, COLOR
    }
}
