/*
 * When invoked, returns the activity's ViewModelStore; ViewModelLazy uses it as the store
 * producer, so the view model is kept in that store and survives configuration changes.
 */
package com.valtenix.lessonsinlife.presentation.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore store = activity.getViewModelStore();
        return store;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
