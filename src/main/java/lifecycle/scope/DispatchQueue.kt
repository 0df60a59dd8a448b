/*
 * PausingDispatcher hands every block to DispatchQueue, which owns the state: paused, finished and
 * a FIFO of pending runnables. Blocks run only on the main thread, in order, and only while the
 * queue is resumed or finished.
 */
package lifecycle.scope

import java.util.ArrayDeque
import java.util.Queue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Runnable

/**
 * Dispatcher of whenStateAtLeast: runs its blocks on the main thread, held back in [dispatchQueue]
 * while the queue is paused (a local copy of androidx.lifecycle's internal PausingDispatcher).
 */
internal class PausingDispatcher : CoroutineDispatcher() {
    @JvmField
    val dispatchQueue = DispatchQueue()

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        // Off the main thread a dispatch is always needed, to get onto it.
        if (Dispatchers.Main.immediate.isDispatchNeeded(context)) return true
        // On the main thread, the coroutine continues in place only if the queue can run now.
        return !dispatchQueue.canRun()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatchQueue.dispatchAndEnqueue(context, block)
    }
}

/**
 * Main-thread queue that holds runnables while paused and runs them in order once resumed or
 * finished (a local copy of androidx.lifecycle's internal DispatchQueue).
 */
internal class DispatchQueue {
    /**
     * Starts paused, so nothing runs until resume or finish.
     */
    private var paused = true
    private var finished = false
    private var isDraining = false
    private val queue: Queue<Runnable> = ArrayDeque()

    fun pause() {
        paused = true
    }

    fun resume() {
        if (!paused) return
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drainQueue()
    }

    fun finish() {
        finished = true
        drainQueue()
    }

    fun drainQueue() {
        // A runnable that enqueues another while draining doesn't start a nested drain; the
        // running loop takes the new one.
        if (isDraining) return
        try {
            isDraining = true
            while (queue.isNotEmpty()) {
                // Pausing from inside a runnable stops the loop, and the rest waits in the queue.
                if (!canRun()) break
                queue.poll()?.run()
            }
        } finally {
            isDraining = false
        }
    }

    fun canRun() = finished || !paused

    fun dispatchAndEnqueue(context: CoroutineContext, runnable: Runnable) {
        with(Dispatchers.Main.immediate) {
            // Enqueues on the main thread; the queue is touched only there.
            if (isDispatchNeeded(context) || canRun()) {
                dispatch(context, Runnable { enqueue(runnable) })
            } else {
                enqueue(runnable)
            }
        }
    }

    private fun enqueue(runnable: Runnable) {
        check(queue.offer(runnable)) { "cannot enqueue any more runnables" }
        drainQueue()
    }
}
