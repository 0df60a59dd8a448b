/*
 * Ties a DispatchQueue to a Lifecycle. The observer reads the current state on every event and
 * then pauses the queue, resumes it or tears everything down. finish is public so the owner can
 * end it early; it removes the observer and lets the queue drain.
 */
package lifecycle.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.Job

/**
 * Pauses [dispatchQueue] while the lifecycle is below [minState], resumes it at or above, and
 * cancels [parentJob] once the lifecycle is destroyed (a local copy of androidx.lifecycle's
 * internal LifecycleController). Created and finished on the main thread.
 */
internal class LifecycleController(
    private val lifecycle: Lifecycle,
    private val minState: Lifecycle.State,
    private val dispatchQueue: DispatchQueue,
    parentJob: Job
) {
    /**
     * addObserver replays the events up to the current state, so a lifecycle already at minState
     * resumes the queue at once.
     */
    private val observer = LifecycleEventObserver { source, _ ->
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            handleDestroy(parentJob)
        } else if (source.lifecycle.currentState < minState) {
            dispatchQueue.pause()
        } else {
            dispatchQueue.resume()
        }
    }

    init {
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            // Already destroyed: cancel at once and never register.
            handleDestroy(parentJob)
        } else {
            lifecycle.addObserver(observer)
        }
    }

    private fun handleDestroy(parentJob: Job) {
        parentJob.cancel()
        finish()
    }

    fun finish() {
        lifecycle.removeObserver(observer)
        dispatchQueue.finish()
    }
}
