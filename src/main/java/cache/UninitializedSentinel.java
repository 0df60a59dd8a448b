package cache;

/**
 * Marks a component slot whose instance has not been created yet; each slot has its own, which
 * also serves as the lock for creating that instance.
 */
public final class UninitializedSentinel {
}
