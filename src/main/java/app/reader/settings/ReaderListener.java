package app.reader.settings;

/**
 * The settings sink. ReaderSettingsPanel implements it by forwarding each call, unchanged, to
 * another ReaderListener.
 */
public interface ReaderListener {
    void setAlignment(ReaderControls.Alignment alignment);

    ReaderControls.Toggle isBold();

    void setBackgroundSource(BackgroundControls.BackgroundSource source);

    void setFontName(String font);

    ReaderControls.Alignment getAlignment();

    void setBold(ReaderControls.Toggle state);

    void setItalic(ReaderControls.Toggle state);

    void setTextSize(float size);

    ReaderControls.Toggle isItalic();

    void setTextColor(int color);

    void setOverlayColor(int color);
}
