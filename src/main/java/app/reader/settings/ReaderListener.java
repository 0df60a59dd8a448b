/*
 * Contract between the settings controls and the reader. The setters push each style change, and
 * getAlignment, isUnderline and isAllCaps report the current state so that buttons can skip
 * repeats or flip toggles.
 */
package app.reader.settings;

public interface ReaderListener {
    void setAlignment(ReaderControls.Alignment alignment);

    ReaderControls.Toggle isUnderline();

    void setBackgroundSource(BackgroundControls.BackgroundSource source);

    void setFontName(String font);

    ReaderControls.Alignment getAlignment();

    void setUnderline(ReaderControls.Toggle state);

    void setAllCaps(ReaderControls.Toggle state);

    void setTextSize(float size);

    ReaderControls.Toggle isAllCaps();

    void setTextColor(int color);

    void setOverlayColor(int color);
}
