/*
 * Floating action button behaviour for Lollipop and later, where shadows come from view elevation
 * and translationZ rather than drawn shadows. On API 21 onDrawableStateChanged sets elevation and
 * translationZ directly from the enabled, pressed, focused and hovered states. On later APIs
 * onElevationsChanged installs a StateListAnimator built from createElevationAnimator sets
 * instead. Padding follows compat padding or the minimum touch target, through getPadding and
 * shouldAddPadding.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public class LollipopFabImpl extends FloatingActionButtonImpl {
    public LollipopFabImpl(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    /**
     * Left empty, so ripple color, rotation updates and jumps to the current drawable state have
     * no effect through this class.
     */
    @Override
    public void setRippleColor(ColorStateList colors) {
    }

    @Override
    public void updateFromViewRotation() {
    }

    @Override
    public void jumpDrawableToCurrentState() {
    }

    @Override
    public void onCompatShadowChanged() {
        // A change in compat shadow settings only recomputes padding here.
        updatePadding();
    }

    @Override
    public void onDrawableStateChanged(int[] state) {
        // Only API 21 takes this manual path; other levels rely on the StateListAnimator set in
        // onElevationsChanged.
        if (Build.VERSION.SDK_INT == 21) {
            float targetElevation = 0f;
            if (view.isEnabled()) {
                // We use the elevation for enabled states
                view.setElevation(elevation);
                if (view.isPressed()) {
                    // Pressed takes precedence over focused or hovered; an enabled view in none of
                    // these states keeps translationZ 0.
                    targetElevation = pressedTranslationZ;
                } else if (view.isFocused() || view.isHovered()) {
                    targetElevation = hoveredFocusedTranslationZ;
                }
            } else {
                // But set the elevation to 0 for when it's disabled
                view.setElevation(0f);
            }
            // And we use translationZ to change the shadow size
            view.setTranslationZ(targetElevation);
        }
    }

    @Override
    public void getPadding(Rect rect) {
        // Compat padding defers to the base class. Otherwise the padding grows the view to the
        // touch target: with minTouchTargetSize 48 and size 41, (48 - 41) / 2 = 3 on each side,
        // since integer division truncates.
        if (shadowViewDelegate.isCompatPaddingEnabled()) {
            super.getPadding(rect);
        } else if (!shouldExpandBoundsForA11y()) {
            int minPadding =
                    (minTouchTargetSize - view.getSizeDimension()) / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            // When bounds are expanded for accessibility, no padding is added.
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public boolean shouldAddPadding() {
        // Agrees with getPadding: padding is needed exactly when one of its first two branches
        // applies.
        return shadowViewDelegate.isCompatPaddingEnabled()
                || !shouldExpandBoundsForA11y();
    }

    @Override
    public float getElevation() {
        return view.getElevation();
    }

    @Override
    public void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ,
        float pressedTranslationZ) {

        // On API 21 the drawable state is refreshed, so onDrawableStateChanged reapplies the new
        // values instead of animators being installed.
        if (Build.VERSION.SDK_INT == 21) {
            view.refreshDrawableState();
        } else {
            // StateListAnimator uses the first state set that matches, so pressed is added before
            // hovered and focused, those before plain enabled, and the empty set last as the
            // fallback.
            final StateListAnimator stateListAnimator = new StateListAnimator();

            // Animate elevation and translationZ to our values when pressed
            stateListAnimator.addState(PRESSED_ENABLED_STATE_SET,
                createElevationAnimator(elevation, pressedTranslationZ));

            // Same deal when hovered and/or focused
            stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));

            stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));

            stateListAnimator.addState(HOVERED_ENABLED_STATE_SET,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));

            // Set the default z value to the elevation, with a zero translationZ.
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            // A zero duration sets elevation at once, before any translationZ animation starts.
            animators.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0));

            // On API 22 to 24 also animate from the current translationZ
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                animators.add(
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, view.getTranslationZ())
                        .setDuration(100));
            }
            // Afterwards translationZ settles to 0 over 100 ms, leaving the plain enabled state at
            // its resting elevation.
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0).setDuration(100));
            // The animators run one after another, so on API 22 to 24 translationZ first animates
            // from its current value before settling to 0.
            animatorSet.playSequentially(
                animators.toArray(new Animator[0]));
            animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);

            stateListAnimator.addState(ENABLED_STATE_SET, animatorSet);

            // Resting state without elevation
            stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0, 0));

            // Replaces any previous animator, so each elevation change rebuilds all state
            // animations with the new values.
            view.setStateListAnimator(stateListAnimator);
        }

        // Padding is recomputed only when this class adds padding at all.
        if (shouldAddPadding()) {
            updatePadding();
        }
    }

    /**
     * Elevation jumps at once while translationZ animates over 100 ms at the same time, both under
     * the shared elevation interpolator.
     */
    public final Animator createElevationAnimator(float elevation,
        float translationZ) {
        final AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0))
            .with(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, translationZ)
                .setDuration(100));
        set.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return set;
    }
}
