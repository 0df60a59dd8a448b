/*
 * Static helper with no instances, used by the scoped slots of a component.
 */
package cache;

/**
 * The check a scoped slot runs before it stores the instance it created.
 */
public final class LazyCache {
    private LazyCache() {
    }

    /**
     * Returns {@code newInstance}; fails when creating it already filled {@code currentInstance}
     * with another instance (a provider that calls itself).
     */
    public static Object set(Object currentInstance, Object newInstance) {
        // The check passes when the slot still holds its UninitializedSentinel or already holds
        // the very same object. For example, if a recursive call stored A and this creation
        // returns B, it throws.
        if (!(currentInstance instanceof UninitializedSentinel) && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + currentInstance + " & " + newInstance);
        }
        return newInstance;
    }
}
