/*
 * Holds a paint, the typeface to put on it and the pending font request; a caller sets typeface
 * first and then calls recalculate() to copy it onto the paint.
 */
package textlayout;

import android.graphics.Typeface;
import android.text.TextPaint;

import app.textstyle.ApplyFontCallback;

/**
 * Lays text out with a typeface that ApplyFontCallback hands over: recalculate() puts the current
 * typeface on the paint. fontCallback is the font request still pending, if any.
 */
public class TextLayoutHelper {
    public final TextPaint paint;
    public ApplyFontCallback fontCallback;
    public Typeface typeface;

    public TextLayoutHelper(TextPaint paint) {
        this.paint = paint;
    }

    public void recalculate() {
        paint.setTypeface(typeface);
    }
}
