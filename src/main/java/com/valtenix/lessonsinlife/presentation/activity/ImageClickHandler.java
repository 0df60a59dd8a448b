/*
 * A one-argument function object. Each call casts its argument to a Uri, so any other type throws
 * ClassCastException, and then returns Unit.
 */
package com.valtenix.lessonsinlife.presentation.activity;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on a bundled image makes it the detail screen's background.
 */
public final class ImageClickHandler extends Lambda implements Function1 {
    public final QuoteDetailActivity activity;

    @Override
    public Object invoke(Object uri) {
        activity.getViewModel().setBackgroundImage((Uri) uri);
        return Unit.INSTANCE;
    }

    public ImageClickHandler(QuoteDetailActivity activity) {
        // Arity 1, matching Function1.
        super(1);
        this.activity = activity;
    }
}
