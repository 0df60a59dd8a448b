package app.di;

import app.screens.FavoriteReadyCallback;
import app.screens.MainActivityInjector;
import app.screens.PreviewReadyCallback;
import app.screens.QuoteDetailInjector;
import app.screens.QuoteListInjector;
import app.screens.StartActivityInjector;

import component.ComponentMarker;

import factories.ViewModelFactories;

/**
 * Gathers every activity injector and callback that the per-activity component in
 * ApplicationComponentImpl must implement.
 */
public abstract class AppComponent
        implements
        FavoriteReadyCallback,
        MainActivityInjector,
        PreviewReadyCallback,
        QuoteDetailInjector,
        QuoteListInjector,
        StartActivityInjector,
        ViewModelFactories.ActivityEntry,
        ComponentMarker {
}
