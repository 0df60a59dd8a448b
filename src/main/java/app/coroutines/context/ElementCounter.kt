/*
 * Fold step that counts ThreadContextElements starting from 0. The first turns 0 into the element
 * itself; the second sees a non-Int and yields 2; each later one adds 1.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.ThreadContextElement

internal object ElementCounter : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(countOrElement: Any?, element: Any?) : Any? {
        val contextElement = element as CoroutineContext.Element
        return if (contextElement is ThreadContextElement<*>) {
            val count = (countOrElement as? Int) ?: 1
            if (count == 0) contextElement else count + 1
        } else {
            countOrElement
        }
    }
}
