/*
 * Callback that puts a retrieved font, or the fallback typeface when retrieval fails, into the
 * text layout helper of its target, and recalculates only when the helper's typeface actually
 * changes. Once cancelled, it ignores any later result.
 */
package app.textstyle;

import android.graphics.Typeface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.resources.TextAppearanceFontCallback;
import textlayout.FontTarget;
import textlayout.TextLayoutHelper;

public final class ApplyFontCallback extends TextAppearanceFontCallback {

	public interface Target {}

	/**
	 * Cast to FontTarget in applyFont, so it must be one by the time a result arrives.
	 */
	public final Target target;
	public final Typeface fallbackTypeface;

	/**
	 * Set by another callback's applyFont; once true, this callback ignores all results.
	 */
	public boolean cancelled;

	public ApplyFontCallback(Target target, @Nullable Typeface fallbackTypeface) {
		super();
		this.fallbackTypeface = fallbackTypeface;
		this.target = target;
	}

	@Override public void onFontRetrieved(@NonNull Typeface typeface, boolean fontResolved) {
		applyFont(typeface);
	}

	@Override public void onFontRetrievalFailed(int reason) {
		applyFont(fallbackTypeface);
	}

	// Hands the font to the text helper, cancelling its pending font callback first
	public final void applyFont(@Nullable Typeface typeface) {
		if (!cancelled) {
			TextLayoutHelper helper = ((FontTarget) target).helper;
			ApplyFontCallback pendingCallback = helper.fontCallback;
			boolean changed = true;
			// Whatever callback the helper holds is marked cancelled, so its later result cannot
			// replace the typeface set here.
			if (pendingCallback != null) {
				pendingCallback.cancelled = true;
			}
			if (helper.typeface != typeface) {
				helper.typeface = typeface;
			} else {
				changed = false;
			}
			if (changed) {
				helper.recalculate();
			}
		}
	}
}
