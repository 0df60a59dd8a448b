/*
 * Checks that thread-local context elements take their new values when a thread context state is
 * made and get their old values back on restore, for two elements, one element or none.
 */
package app.coroutines.context

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ThreadContextTest {
    /**
     * JUnit makes a new instance for each test, so these thread locals start fresh with their
     * initial values.
     */
    private val first = ThreadLocal.withInitial { "first-old" }
    private val second = ThreadLocal.withInitial { "second-old" }

    @Test
    fun manyElementsAreUpdatedAndRestored() {
        // CoroutineName is not a thread element, so only the two thread-local elements are
        // counted.
        val context = first.asContextElement("first-new") + CoroutineName("x") + second.asContextElement("second-new")
        assertEquals(2, countThreadElements(context))
        val state = threadContextState(context, null)
        assertEquals("first-new" to "second-new", first.get() to second.get())
        restoreThreadContext(context, state)
        assertEquals("first-old" to "second-old", first.get() to second.get())
    }

    @Test
    fun aSingleElementIsItsOwnCount() {
        val element = first.asContextElement("first-new")
        val context = CoroutineName("x") + element
        // With exactly one element, the count is that element itself rather than a number.
        assertSame(element, countThreadElements(context))
        val state = threadContextState(context, null)
        assertEquals("first-new", first.get())
        restoreThreadContext(context, state)
        assertEquals("first-old", first.get())
    }

    @Test
    fun noElementsLeaveNothingToRestore() {
        val context = CoroutineName("x")
        assertEquals(0, countThreadElements(context))
        assertSame(noThreadElements, threadContextState(context, null))
        restoreThreadContext(context, noThreadElements)
    }
}
