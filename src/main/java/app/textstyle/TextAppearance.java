/*
 * Reads a text appearance style into fields and applies them to a TextPaint. The constructor reads
 * size, color, style, typeface index, font family, shadow and, from API 21, letter spacing; after
 * that only font and fontResolved change. setTextAppearance calls onPreDraw, which uses a cached
 * font resource when one exists. Otherwise it paints with a fallback font at once while fetchFont
 * loads the resource and PaintFontCallback restyles the paint. fontResolved stops further loading
 * once a font, a fallback or a failure has been settled.
 */
package app.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.FontRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import androidx.core.content.res.ResourcesCompat;
import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearance {

	public final ColorStateList textColor;

	public final int textStyle;

	public final int typefaceIndex;

	@FontRes public final int fontResId;
	public final String fontFamily;

	/**
	 * Set once any route finishes (no resource, async success or failure, or loadFont); after that
	 * loadFont just returns font.
	 */
	public boolean fontResolved = false;
	@Nullable public Typeface font;

	public final float letterSpacing;
	public final boolean hasLetterSpacing;

	public final ColorStateList shadowColor;
	public final float shadowDx;
	public final float shadowDy;
	public final float shadowRadius;

	public float textSize;

	public TextAppearance(Context context, @StyleRes int id) {
		TypedArray a = context.obtainStyledAttributes(id, R.styleable.TextAppearance);

		// Indexes are positions in R.styleable.TextAppearance; reordering that array shifts
		// every index used here.
		textSize = a.getDimension(0, 0);
		textColor = AttributeUtils.getColorStateList(context, a, 3);
		AttributeUtils.getColorStateList(context, a, 4);
		AttributeUtils.getColorStateList(context, a, 5);

		textStyle = a.getInt(2, Typeface.NORMAL);
		// Defaults to 1, which resolveFallbackFont maps to sans serif.
		typefaceIndex = a.getInt(1, 1);

		// fontFamily takes precedence over android:fontFamily (10) when present; the id and the family string
		// both come from the chosen index.
		final int fontFamilyResId = a.hasValue(R.styleable.TextAppearance_fontFamily) ? R.styleable.TextAppearance_fontFamily : 10;

		// Id 0 means the family is not a font resource; fetchFont then resolves at once with the
		// fallback font.
		fontResId = a.getResourceId(fontFamilyResId, 0);
		fontFamily = a.getString(fontFamilyResId);

		a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

		shadowColor = AttributeUtils.getColorStateList(context, a, 6);
		shadowDx = a.getFloat(7, 0);
		shadowDy = a.getFloat(8, 0);
		shadowRadius = a.getFloat(9, 0);

		// Every value needed from this array has been read before it is recycled and the second
		// array is obtained.
		a.recycle();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			TypedArray letterSpacingArray = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
			// hasLetterSpacing tells an explicit 0 apart from an absent attribute, so the paint's
			// spacing is only overridden when the style sets it.
			hasLetterSpacing = letterSpacingArray.hasValue(0);
			letterSpacing = letterSpacingArray.getFloat(0, 0);
			letterSpacingArray.recycle();
		} else {
			hasLetterSpacing = false;
			letterSpacing = 0;
		}
	}

	/**
	 * The callback runs synchronously when there is no font resource or the font already resolved,
	 * which includes a cached font just loaded, because loadFont always ends resolved; otherwise
	 * an async ResourcesCompat load reports the styled font or the failure reason later.
	 */
	public void fetchFont(@NonNull Context context, @NonNull final TextAppearanceFontCallback fontCallback) {
		// Load the cached font if there is one, else prepare the fallback font
		if (isFontCached(context)) {
			loadFont(context);
		} else {
			resolveFallbackFont();
		}

		// If there is no font resource, font has resolved
		if (fontResId == 0) {
			fontResolved = true;
		}

		// If font has resolved, callback with current font
		if (fontResolved) {
			fontCallback.onFontRetrieved(font, true);
			return;
		}

		try {
			ResourcesCompat.FontCallback loadCallback = new ResourcesCompat.FontCallback() {
				@Override
				public void onFontRetrievalFailed(int reason) {
					fontResolved = true;
					fontCallback.onFontRetrievalFailed(reason);
				}

				@Override public void onFontRetrieved(@NonNull Typeface font) {
					TextAppearance.this.font = Typeface.create(font, textStyle);
					fontResolved = true;
					fontCallback.onFontRetrieved(TextAppearance.this.font, false);
				}
			};
			// For a restricted context the load is skipped and failure reason -4 is delivered
			// through callbackFailAsync.
			if (context.isRestricted()) {
				loadCallback.callbackFailAsync(-4, null);
			} else {
				ResourcesCompat.getFont(context, fontResId, loadCallback, null);
			}
		// Handle exception and errors
		} catch (Resources.NotFoundException e) {
			// A missing resource reports reason 1 and any other exception -3; both mark the font
			// resolved so no further load is tried.
			fontResolved = true;
			fontCallback.onFontRetrievalFailed(1);
		} catch (Exception e) {
			Log.d("TextAppearance", "Error loading font " + fontFamily, e);
			fontResolved = true;
			fontCallback.onFontRetrievalFailed(-3);
		}
	}

	/**
	 * Returns false whenever fontResId is 0 or the context is restricted; otherwise it is true
	 * only if ResourcesCompat returns a font.
	 */
	public final boolean isFontCached(@NonNull Context context) {
		Typeface cachedFont = null;
		if (fontResId != 0) {
			if (!context.isRestricted()) {
				cachedFont = ResourcesCompat.getCachedFont(context, fontResId);
			}
		}
		return cachedFont != null;
	}

	/**
	 * The paint gets a typeface immediately in both branches; in the uncached branch
	 * PaintFontCallback restyles it again, synchronously if the font already resolved, otherwise
	 * when the load finishes.
	 */
	public void onPreDraw(Context context, TextPaint textPaint, @NonNull TextAppearanceFontCallback fontCallback) {
		if (isFontCached(context)) {
			applyStyleToPaint(textPaint, loadFont(context));
		} else {
			resolveFallbackFont();
			applyStyleToPaint(textPaint, font);
			fetchFont(context, new PaintFontCallback(this, textPaint, fontCallback));
		}
	}

	public final void resolveFallbackFont() {
		// Only a null font is filled, so a loaded font is never replaced by a fallback.
		if (font == null && fontFamily != null) {
			font = Typeface.create(fontFamily, textStyle);
		}

		// With no usable family string, the index picks a generic family; for example
		// typefaceIndex 2 with textStyle BOLD yields a bold serif typeface.
		if (font == null) {
			Typeface newTypeface;
			switch (typefaceIndex) {
				case 1:
					newTypeface = Typeface.SANS_SERIF;
					break;
				case 2:
					newTypeface = Typeface.SERIF;
					break;
				case 3:
					newTypeface = Typeface.MONOSPACE;
					break;
				default:
					newTypeface = Typeface.DEFAULT;
					break;
			}

			font = Typeface.create(newTypeface, textStyle);
		}
	}

	public Typeface loadFont(Context context) {
		// Once resolved, the resource lookup is not repeated.
		if (fontResolved) {
			return font;
		}

		// A null result, a non-font resource or any exception leaves font unchanged, and
		// resolveFallbackFont below fills it if still null.
		if (!context.isRestricted()) {
			try {
				font = ResourcesCompat.getFont(context, fontResId);
				if (font != null) {
					font = Typeface.create(font, textStyle);
				}
			} catch (UnsupportedOperationException | Resources.NotFoundException e) {
				// Expected if it is not a font resource.
			} catch (Exception e) {
				Log.d("TextAppearance", "Error loading font " + fontFamily, e);
			}
		}

		this.resolveFallbackFont();
		fontResolved = true;

		return font;
	}

	public void setTextAppearance(Context context, TextPaint textPaint, TextAppearanceFontCallback callback) {
		onPreDraw(context, textPaint, callback);

		ColorStateList textColor = this.textColor;
		// Color follows the paint's drawable state and is black when no text color was set;
		// likewise the shadow is transparent when no shadow color was set.
		textPaint.setColor(textColor != null ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor()) : Color.BLACK);

		float shadowRadius = this.shadowRadius;
		float shadowDx = this.shadowDx;
		float shadowDy = this.shadowDy;
		ColorStateList shadowColor = this.shadowColor;
		textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT);
	}

	public void applyStyleToPaint(@NonNull TextPaint textPaint, Typeface typeface) {
		textPaint.setTypeface(typeface);

		// Only style bits the typeface lacks are faked: textStyle BOLD_ITALIC (3) on a bold
		// typeface (style 1) gives 3 & ~1 = 2, so no fake bold but a -0.25 skew for italic.
		int fakeStyle = textStyle & ~typeface.getStyle();
		textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
		textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0);

		textPaint.setTextSize(textSize);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && hasLetterSpacing) {
			textPaint.setLetterSpacing(letterSpacing);
		}
	}
}
