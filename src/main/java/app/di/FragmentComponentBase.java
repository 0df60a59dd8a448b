package app.di;

import component.ComponentMarker;

import factories.ViewModelFactory;

/**
 * Base for the view-model component, which supplies the map of view-model providers.
 */
public abstract class FragmentComponentBase
        implements ViewModelFactory.MapEntry,
        ComponentMarker {
}
