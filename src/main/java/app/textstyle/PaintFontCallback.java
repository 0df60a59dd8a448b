package app.textstyle;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import textfonts.TextFontCallback;

/**
 * Restyles the paint with a delivered typeface before forwarding it. A failure is only forwarded
 * and leaves the paint as it was.
 */
public class PaintFontCallback extends TextFontCallback {

	public final TextFontCallback callback;

	public final TextAppearance textAppearance;
	public final TextPaint paint;

	public PaintFontCallback(TextAppearance textAppearance, TextPaint paint, TextFontCallback callback) {
		super(1);
		this.textAppearance = textAppearance;
		this.paint = paint;
		this.callback = callback;
	}

	@Override public void onFontRetrieved(@NonNull Typeface typeface, boolean fontResolved) {
		textAppearance.applyStyleToPaint(paint, typeface);
		callback.onFontRetrieved(typeface, fontResolved);
	}

	@Override public void onFontRetrievalFailed(int reason) {
		callback.onFontRetrievalFailed(reason);
	}
}
