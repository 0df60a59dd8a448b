/*
 * Checks two bottom sheet listeners: one moves the behavior to a fixed state when performed, and
 * one feeds animator values into the sheet's shape drawable. SheetAnimationListener is used
 * without an import, so it sits in this same package.
 */
package com.google.android.material.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.reader.sheet.SheetStateClickListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SheetListenersTest {
    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);

    @Test
    public void clickListenerMovesTheSheetToItsState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        // A fresh behavior starts collapsed, so reaching expanded shows that the listener changed
        // it.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.getState());
        assertTrue(new SheetStateClickListener(behavior, BottomSheetBehavior.STATE_EXPANDED)
                .perform(new View(context), null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    @Test
    public void animationListenerSendsEachValueToTheSheetShape() {
        // The shape appearance attribute gives the behavior a shape drawable for the listener to
        // update.
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.shapeAppearance, "@style/ShapeAppearance.MaterialComponents.LargeComponent")
                .build());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes the animator linear, so fraction 0.25 gives the value 0.25.
        animator.setInterpolator(null);
        animator.addUpdateListener(new SheetAnimationListener(behavior));
        animator.setCurrentFraction(0.25f);
        assertEquals(0.25f, behavior.getMaterialShapeDrawable().getInterpolation(), 0.001f);
    }
}
