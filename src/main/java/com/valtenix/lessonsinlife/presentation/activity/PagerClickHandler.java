/*
 * A no-argument function object; it reads the detail activity's settingsPanel and imagePanel
 * fields directly and returns Unit.
 */
package com.valtenix.lessonsinlife.presentation.activity;

import android.view.View;

import app.reader.settings.ReaderSettingsPanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import panels.BottomPanelController;

/**
 * A tap on a page closes the reader settings panel and the background image panel, if open.
 */
public final class PagerClickHandler extends Lambda implements Function0 {
    public final QuoteDetailActivity activity;

    @Override
    public Object invoke() {
        // Both panels are lazy: checking isInitialized first keeps a tap from building a panel
        // that was never opened just to hide it.
        if (activity.settingsPanel.isInitialized()) {
            ((ReaderSettingsPanel) activity.settingsPanel.getValue()).layout.root.setVisibility(View.GONE);
        }
        if (activity.imagePanel.isInitialized()) {
            ((BottomPanelController) activity.imagePanel.getValue()).hide();
        }
        return Unit.INSTANCE;
    }

    public PagerClickHandler(QuoteDetailActivity activity) {
        // Arity 0, matching Function0.
        super(0);
        this.activity = activity;
    }
}
