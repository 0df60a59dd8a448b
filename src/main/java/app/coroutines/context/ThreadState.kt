/*
 * Supports saving and restoring coroutine thread-local values: Sentinel is an identity marker, and
 * ThreadState is the record of old values for one context.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * A named marker value, compared by identity (like kotlinx.coroutines' internal Symbol).
 */
class Sentinel(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/**
 * The old thread-local values of a context's ThreadContextElements, one slot per element in fold
 * order, filled by ElementCollector and unwound by restoreThreadContext.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val values = arrayOfNulls<Any?>(n)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    /**
     * The next slot to fill in values and elements; it starts at 0, and both arrays have n slots.
     */
    @JvmField var index = 0
}
