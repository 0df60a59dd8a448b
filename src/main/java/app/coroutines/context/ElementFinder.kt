/*
 * Fold step that returns the first ThreadContextElement met in the context and keeps it through
 * the rest of the fold. If there is none, the result stays null.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

internal object ElementFinder : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(
        found: Any?,
        element: Any?
    ): ThreadContextElement<*>? {
        val fund = found as ThreadContextElement<*>?
        val ret = element as CoroutineContext.Element
        return when {
            fund != null -> fund
            ret is ThreadContextElement<*> -> ret
            else -> null
        }
    }
}
