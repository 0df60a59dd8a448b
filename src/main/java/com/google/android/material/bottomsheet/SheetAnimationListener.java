/*
 * Animator update listener that feeds each frame's float value into the interpolation of the
 * bottom sheet's shape drawable, and does nothing when the behavior has no such drawable.
 */
package com.google.android.material.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

public class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public SheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as one made by ValueAnimator.ofFloat does; any
        // other type fails this cast.
        float angle = (Float) animation.getAnimatedValue();
        MaterialShapeDrawable callback = behavior.getMaterialShapeDrawable();
        if (callback != null) {
            callback.setInterpolation(angle);
        }
    }
}
