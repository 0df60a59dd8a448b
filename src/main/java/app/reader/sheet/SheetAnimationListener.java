package app.reader.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import k5.f_2;

/**
 * Sends each animated value to the behavior's callback, read again every frame. Frames are skipped
 * while the callback is null.
 */
public class SheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public SheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        float angle = (Float) animation.getAnimatedValue();
        f_2 callback = behavior.i;
        if (callback != null) {
            callback.r(angle);
        }
    }
}
