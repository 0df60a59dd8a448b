/*
 * Pre-draw listener that forwards every ViewTreeObserver pre-draw pass to the
 * FloatingActionButtonImpl's onPreDraw.
 */
package com.google.android.material.floatingactionbutton;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

/**
 * A listener that calls {@link FloatingActionButtonImpl#updateFromViewRotation()} when the view's rotation changes.
 */
public class RotationListener implements ViewTreeObserver.OnPreDrawListener {

    public final FloatingActionButtonImpl fab;

    public RotationListener(final FloatingActionButtonImpl fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        fab.onPreDraw();
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
