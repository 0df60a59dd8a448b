/*
 * Fold step for several thread context elements. For each ThreadContextElement, it stores the
 * value returned by updateThreadContext and the element itself in the next ThreadState slot, then
 * advances index. Other elements pass the state through unchanged.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

internal object ElementCollector : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(
        state: Any?,
        element: Any?
    ): Any {
        val state = state as ThreadState
        val element = element as CoroutineContext.Element
        return when (element) {
            is ThreadContextElement<*> -> {
                state.apply {
                    values[index] = element.updateThreadContext(context)
                    elements[index++] = element as ThreadContextElement<Any?>
                }
            }

            else -> state
        }
    }
}
