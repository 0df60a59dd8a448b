package lifecycle.scope

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Runs [block] on a [PausingDispatcher] whose queue is controlled by a [LifecycleController]
 * for the given [minState].
 */
suspend fun <T> Lifecycle.whenStateAtLeast(
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> T
): T = withContext(Dispatchers.Main.immediate) {
    // Throws when the calling context has no Job.
    val job = coroutineContext[Job] ?: error("when[State] methods should have a parent job")
    val dispatcher = PausingDispatcher()
    val controller = LifecycleController(this@whenStateAtLeast, minState, dispatcher.dispatchQueue, job)
    try {
        // The block runs on the pausing dispatcher, whose queue the controller drives.
        withContext(dispatcher, block)
    } finally {
        // Runs even when the block throws or is cancelled, so the controller is always finished.
        controller.finish()
    }
}
