/*
 * View model component type that ViewModelComponentImpl extends, exposing Hilt's view model map
 * entry point and ViewModelComponent.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class FragmentComponentBase
        implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent,
        GeneratedComponent {
}
