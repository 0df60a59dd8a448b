/*
 * Drives LollipopFabImpl and FloatingActionButtonImpl against a real button inside an activity,
 * with a stub delegate that records the shadow padding it is given. The elevation test settles the
 * main looper so that state animators finish before any value is read.
 */
package com.google.android.material.floatingactionbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LollipopFabImplTest {
    private FloatingActionButton fab;
    private final Rect shadowPadding = new Rect();

    /**
     * Reports a zero radius and no compat padding; only setShadowPadding keeps what it receives,
     * in shadowPadding.
     */
    private final ShadowViewDelegate delegate = new ShadowViewDelegate() {
        @Override public float getRadius() { return 0; }
        @Override public void setShadowPadding(int left, int top, int right, int bottom) {
            shadowPadding.set(left, top, right, bottom);
        }
        @Override public void setBackgroundDrawable(Drawable background) { }
        @Override public boolean isCompatPaddingEnabled() { return false; }
    };

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The button reads Material theme attributes when it is built, so the theme is set before
        // the button is created.
        activity.setTheme(R.style.Theme_MaterialComponents_Light);
        fab = new FloatingActionButton(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(fab);
        activity.setContentView(root);
    }

    private void settle() {
        // Runs main-looper tasks for 500 ms of clock time, so running elevation animations reach
        // their end values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void elevationFollowsThePressedState() {
        LollipopFabImpl impl = new LollipopFabImpl(fab, delegate);
        // The arguments are the resting elevation, the hovered or focused translation Z, and the
        // pressed translation Z.
        impl.onElevationsChanged(6f, 8f, 12f);
        // Refreshing the drawable state applies the new elevation values to the current, unpressed
        // state.
        fab.refreshDrawableState();
        settle();
        assertEquals(6f, fab.getElevation(), 0.01f);
        assertEquals(0f, fab.getTranslationZ(), 0.01f);

        fab.setPressed(true);
        settle();
        assertEquals(12f, fab.getTranslationZ(), 0.01f);

        fab.setPressed(false);
        fab.setEnabled(false);
        settle();
        // A disabled button is expected to sit flat, with elevation and translation Z both zero.
        assertEquals(0f, fab.getElevation() + fab.getTranslationZ(), 0.01f);
    }

    private <T extends FloatingActionButtonImpl> T withBackground(T impl) {
        // The background drawable is built from the shape appearance, so the shape appearance has
        // to be set first.
        impl.setShapeAppearance(ShapeAppearanceModel.builder().build());
        impl.initializeBackgroundDrawable(ColorStateList.valueOf(Color.RED), null, null, 0);
        return impl;
    }

    @Test
    public void smallButtonIsPaddedToTheMinimumTouchTarget() {
        fab.setSize(FloatingActionButton.SIZE_MINI);
        LollipopFabImpl impl = withBackground(new LollipopFabImpl(fab, delegate));
        impl.setEnsureMinTouchTargetSize(true);
        // The touch target is 20 px larger than the mini button, so each side gets 20 / 2 = 10 px
        // of padding.
        impl.setMinTouchTargetSize(fab.getSizeDimension() + 20);
        impl.onElevationsChanged(6f, 8f, 12f);
        assertEquals(new Rect(10, 10, 10, 10), shadowPadding);
        // Clearing the rect first shows that onCompatShadowChanged sends the padding again, rather
        // than the old value simply remaining.
        shadowPadding.setEmpty();
        impl.onCompatShadowChanged();
        assertEquals(new Rect(10, 10, 10, 10), shadowPadding);
    }

    @Test
    public void rotationListenerPassesANewRotationToTheShadow() {
        FloatingActionButtonImpl impl = withBackground(new FloatingActionButtonImpl(fab, delegate));
        fab.setRotation(45f);
        // onPreDraw returns true so drawing goes on, and the shadow takes on the button's
        // 45-degree rotation.
        assertTrue(new RotationListener(impl).onPreDraw());
        assertEquals(45, impl.shapeDrawable.getShadowCompatRotation());
    }
}
