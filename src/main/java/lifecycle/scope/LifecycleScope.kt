package lifecycle.scope

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * [CoroutineScope] tied to a single Lifecycle
 *
 * This scope provides specific [launchWhenCreated] support
 * for launching coroutines in a particular [Lifecycle] state.
 */
abstract class LifecycleScope : CoroutineScope {

    /**
     * The lifecycle whose state gates every block started by this scope.
     */
    abstract val lifecycle: Lifecycle

    /**
     * Launches and runs the given block when the [lifecycle] controlling this
     * [LifecycleScope] is at least in [Lifecycle.State.CREATED] state.
     */
    fun launchWhenCreated(
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch {
        // Suspends block execution until the lifecycle reaches at least CREATED.
        lifecycle.whenStateAtLeast(Lifecycle.State.CREATED, block)
    }
}
