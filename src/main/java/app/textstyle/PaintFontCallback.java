/*
 * Callback that styles a TextPaint with a retrieved font and then forwards the result to a wrapped
 * callback; a failure is forwarded without touching the paint.
 */
package app.textstyle;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class PaintFontCallback extends TextAppearanceFontCallback {

	public final TextAppearanceFontCallback callback;

	public final TextAppearance textAppearance;
	public final TextPaint paint;

	public PaintFontCallback(TextAppearance textAppearance, TextPaint paint, TextAppearanceFontCallback callback) {
		super();
		this.textAppearance = textAppearance;
		this.paint = paint;
		this.callback = callback;
	}

	@Override public void onFontRetrieved(@NonNull Typeface typeface, boolean fontResolved) {
		// The style is applied before forwarding, so the wrapped callback sees the paint already
		// updated.
		textAppearance.applyStyleToPaint(paint, typeface);
		callback.onFontRetrieved(typeface, fontResolved);
	}

	@Override public void onFontRetrievalFailed(int reason) {
		callback.onFontRetrievalFailed(reason);
	}
}
