/*
 * Per-activity component type that joins the screen injectors and ready callbacks, Hilt's default
 * view model factory entry point and Hilt's ActivityComponent into one abstract class.
 * ApplicationComponentImpl's FragmentComponentImpl extends it and implements each injection
 * method.
 */
package app.di;

import app.screens.FavoriteReadyCallback;
import app.screens.MainActivityInjector;
import app.screens.PreviewReadyCallback;
import app.screens.QuoteDetailInjector;
import app.screens.QuoteListInjector;
import app.screens.StartActivityInjector;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class AppComponent
        implements
        FavoriteReadyCallback,
        MainActivityInjector,
        PreviewReadyCallback,
        QuoteDetailInjector,
        QuoteListInjector,
        StartActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.components.ActivityComponent,
        GeneratedComponent {
}
