/*
 * Checks that a Material text appearance style reaches a TextPaint with its size, spacing, color
 * and font. It also checks that ApplyFontCallback puts fonts on a TextLayoutHelper through
 * FontTarget. The second test shares one helper between two callbacks to show that the newer
 * request wins and a late answer from the older one is ignored.
 */
package app.textstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceFontCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import textlayout.FontTarget;
import textlayout.TextLayoutHelper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextAppearanceTest {
    /**
     * The Material theme supplies the attributes that the style refers to, such as the primary
     * text color.
     */
    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);

    @Test
    public void styleIsAppliedToThePaintAndItsFontDelivered() {
        TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline6);
        TextPaint paint = new TextPaint();
        // A one-slot array lets the anonymous callback hand back its typeface, because a local
        // variable it captures must be effectively final.
        Typeface[] delivered = new Typeface[1];
        appearance.setTextAppearance(context, paint, new TextAppearanceFontCallback() {
            @Override public void onFontRetrieved(Typeface typeface, boolean fontResolved) {
                delivered[0] = typeface;
            }

            @Override public void onFontRetrievalFailed(int reason) {
            }
        });

        // The expected size is converted with the test's own display metrics, so the check holds
        // at any density.
        float twentySp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, context.getResources().getDisplayMetrics());
        assertEquals(twentySp, paint.getTextSize(), 0.01f);
        assertEquals(0.0125f, paint.getLetterSpacing(), 0.0001f);
        assertEquals("sans-serif-medium", appearance.fontFamily);
        // Theme.MaterialComponents.Light's textColorPrimary
        assertEquals(0xde000000, paint.getColor());
        assertNotNull(delivered[0]);
        // The font the callback received is the very object now set on the paint.
        assertSame(delivered[0], paint.getTypeface());
    }

    @Test
    public void applyFontCallbackSetsTheTypefaceAndCancelsTheOlderRequest() {
        TextLayoutHelper helper = new TextLayoutHelper(new TextPaint());
        ApplyFontCallback older = new ApplyFontCallback(new FontTarget(helper), Typeface.DEFAULT);
        // Registered as the helper's pending request, so the newer callback finds it there and
        // cancels it.
        helper.fontCallback = older;
        ApplyFontCallback newer = new ApplyFontCallback(new FontTarget(helper), Typeface.MONOSPACE);

        newer.onFontRetrieved(Typeface.SERIF, false);
        assertSame(Typeface.SERIF, helper.paint.getTypeface());
        assertTrue(older.cancelled);

        // The cancelled request comes back late and is dropped; a failure gives the fallback.
        older.onFontRetrieved(Typeface.SANS_SERIF, false);
        assertSame(Typeface.SERIF, helper.typeface);
        // On failure the helper falls back to the typeface the newer callback was built with,
        // MONOSPACE, not to the one delivered last.
        newer.onFontRetrievalFailed(-3);
        assertSame(Typeface.MONOSPACE, helper.paint.getTypeface());
        assertFalse(newer.cancelled);
    }
}
