/*
 * Applies and undoes thread-local state for a coroutine context. With no ThreadContextElements,
 * threadContextState returns noThreadElements. With one, it returns that element's previous value;
 * with several, it returns a ThreadState filled by ElementCollector. restoreThreadContext takes
 * that object back and undoes the matching case.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@JvmField
val noThreadElements: Sentinel = Sentinel("NO_THREAD_ELEMENTS")

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    when {
        oldState === noThreadElements -> return
        oldState is ThreadState -> {
            // Restores in reverse of the collection order, so the element updated last is undone
            // first.
            for (i in oldState.elements.indices.reversed()) {
                oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
            }
        }

        else -> {
            val element = context.fold<Any?>(null, ElementFinder)
            (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
        }
    }
}

internal fun countThreadElements(context: CoroutineContext): Any = context.fold<Any?>(0, ElementCounter)!!

internal fun threadContextState(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is used as an already computed count-or-element, which skips the
    // counting fold.
    val countOrElement = oldState ?: countThreadElements(context)
    return when {
        countOrElement === 0 -> noThreadElements
        countOrElement is Int -> context.fold<Any?>(ThreadState(context, countOrElement), ElementCollector)
        else -> (countOrElement as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
