/*
 * Only carries the helper; the tests hand one to each ApplyFontCallback so that callback can reach
 * the helper and its paint.
 */
package textlayout;

import app.textstyle.ApplyFontCallback;

/**
 * Where an ApplyFontCallback delivers its font: the text helper whose typeface it sets.
 */
public class FontTarget implements ApplyFontCallback.Target {
    public final TextLayoutHelper helper;

    public FontTarget(TextLayoutHelper helper) {
        this.helper = helper;
    }
}
