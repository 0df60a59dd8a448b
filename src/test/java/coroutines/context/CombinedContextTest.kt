/*
 * Unit tests that fix the expected behaviour of CombinedContext. Equality and hash ignore element
 * order, and size counts elements. get returns the newest element of a key, and fold goes from
 * oldest to newest. minusKey removes one element and reuses what it can.
 */
package coroutines.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class CombinedContextTest {
    private val name = CoroutineName("reader")
    private val dispatcher = Dispatchers.Unconfined
    private val handler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Needs at least two elements. The first two form the innermost context, and each further one
     * wraps it as the newer outer element, so of(a, b, c) builds
     * CombinedContext(CombinedContext(a, b), c).
     */
    private fun of(vararg elements: CoroutineContext.Element): CombinedContext =
        elements.drop(2).fold(CombinedContext(elements[0], elements[1])) { acc, e -> CombinedContext(acc, e) }

    @Test
    fun sameElementsInAnotherOrderAreEqual() {
        val context = of(name, dispatcher, handler)
        assertEquals(of(handler, name, dispatcher), context)
        assertEquals(of(handler, name, dispatcher).hashCode(), context.hashCode())
        assertEquals(3, context.size)
        assertNotEquals(of(CoroutineName("other"), dispatcher, handler), context)
        assertNotEquals(of(name, dispatcher), context)
    }

    @Test
    fun getFindsTheNewestElementOfAKey() {
        val context = of(name, dispatcher, CoroutineName("newer"))
        assertEquals("newer", context[CoroutineName]!!.name)
        // Dispatchers.Unconfined is stored under the ContinuationInterceptor key, like every
        // dispatcher.
        assertSame(dispatcher, context[ContinuationInterceptor])
        assertNull(context[CoroutineExceptionHandler])
    }

    @Test
    fun foldVisitsOldestFirst() {
        assertEquals(listOf(name, dispatcher, handler), of(name, dispatcher, handler).fold(emptyList<CoroutineContext.Element>()) { acc, e -> acc + e })
    }

    @Test
    fun minusKeyDropsOneElement() {
        val inner = of(name, dispatcher)
        val context = CombinedContext(inner, handler)
        // Dropping the outermost element should return the inner context itself. Dropping a middle
        // one rebuilds the rest, dropping one of two leaves the bare element, and an absent key
        // returns the same instance.
        assertSame(inner, context.minusKey(CoroutineExceptionHandler))
        assertEquals(of(name, handler), context.minusKey(ContinuationInterceptor))
        assertSame(handler, CombinedContext(name, handler).minusKey(CoroutineName))
        assertSame(context, context.minusKey(Job))
    }
}
