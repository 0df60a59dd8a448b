/*
 * Static helpers that read styled attributes. Color and drawable lookups resolve a resource id
 * through AppCompatResources before falling back to the array's own value, dimension reads follow
 * theme attribute references through the context's theme, and two checks compare the system font
 * scale with fixed thresholds.
 */
package app.textstyle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public class AttributeUtils {

	/**
	 * An attribute naming a resource id is loaded through AppCompatResources; an absent attribute,
	 * id 0 or a null result falls through to the array's own color list, which may itself be null.
	 */
	public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
		ColorStateList fallbackColorStateList = null;
		if (typedArray.hasValue(index)) {
			final int resourceId = typedArray.getResourceId(index, 0);
			if (resourceId != 0) {
				fallbackColorStateList = AppCompatResources.getColorStateList(context, resourceId);
				if (fallbackColorStateList != null) {
					return fallbackColorStateList;
				}
			}
		}
		return typedArray.getColorStateList(index);
	}

	public static int getDimensionPixelSize(Context context, TypedArray typedArray, int index, int defaultValue) {
		TypedValue value = new TypedValue();
		// TYPE_ATTRIBUTE marks a theme reference such as ?attr/x, whose data is the attribute id
		// and is looked up in the theme; any other value is read directly, and defaultValue is
		// returned when neither yields a dimension.
		if (typedArray.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
			TypedArray attributeArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
			defaultValue = attributeArray.getDimensionPixelSize(0, defaultValue);
			// The temporary array from obtainStyledAttributes is recycled once its one value is
			// read.
			attributeArray.recycle();
		} else {
			defaultValue = typedArray.getDimensionPixelSize(index, defaultValue);
		}
		return defaultValue;
	}

	/**
	 * Same order as getColorStateList: resource id through AppCompatResources first, then the
	 * array's own drawable.
	 */
	public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
		Drawable fallbackDrawable = null;
		if (typedArray.hasValue(index)) {
			final int resourceId = typedArray.getResourceId(index, 0);
			if (resourceId != 0) {
				fallbackDrawable = AppCompatResources.getDrawable(context, resourceId);
				if (fallbackDrawable != null) {
					return fallbackDrawable;
				}
			}
		}
		return typedArray.getDrawable(index);
	}

	// Prefers the color state list behind the resource id, else the array's own value
	public static ColorStateList resolveThemeColorStateList(Context context, TintTypedArray tThemedArray, int index) {
		if (tThemedArray.hasValue(index)) {
			final int resourceId = tThemedArray.getResourceId(index, 0);
			if (resourceId != 0) {
				ColorStateList fallbackColorStateList = AppCompatResources.getColorStateList(context, resourceId);
				if (fallbackColorStateList != null) {
					return fallbackColorStateList;
				}
			}
		}
		return tThemedArray.getColorStateList(index);
	}

	/**
	 * A font scale of 1.3 or more counts as large, so 1.3 and 1.5 qualify and 1.15 does not; extra
	 * large starts at 2.0.
	 */
	public static boolean isLargeFontScale(Context context) {
		return context.getResources().getConfiguration().fontScale >= 1.3f;
	}

	public static boolean isExtraLargeFontScale(Context context) {
		return context.getResources().getConfiguration().fontScale >= 2.0f;
	}
}
