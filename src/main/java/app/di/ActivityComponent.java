package app.di;

import component.ComponentMarker;

import manager.ActivityComponents;
import manager.RetainedComponents;

import retained.RetainedComponent;

/**
 * Base for the activity-level component that builds per-activity components and holds the
 * view-model registry.
 */
public abstract class ActivityComponent implements RetainedComponent, ActivityComponents.BuilderEntry,
        RetainedComponents.LifecycleEntry,
        ComponentMarker {
}
