package app.di;

import component.ComponentMarker;

import manager.RetainedComponents;

/**
 * Base for the application-wide component, which injects the application and builds activity-level
 * components.
 */
public abstract class ComponentBase
        implements
        AppInjector,
        RetainedComponents.BuilderEntry,
        ComponentMarker {
}
