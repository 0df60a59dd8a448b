/*
 * Holds a coroutine context as a left-leaning chain of nodes, each with one element and the
 * context to its left; lookup, size and equality walk it from the newest element leftward, while
 * fold visits the oldest first, which toString relies on.
 */
package coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Concatenation of two coroutine contexts.
 *
 * **Note**:
 * if the [left] is [EmptyCoroutineContext], the [element] rules the whole context, if that's not the case
 * the [element] is blended with [left] where values from type [E] in the [left] are overridden by the [element]
 * */
@PublishedApi
internal class CombinedContext(
    val left: CoroutineContext,
    val element: CoroutineContext.Element,
) : CoroutineContext, Serializable {

    /**
     * The newest element is checked first, so a match near the right wins; the walk ends at the
     * first non-combined left, which answers the lookup itself.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var curr = this
        while (true) {
            curr.element[key]?.let { return it }

            curr = curr.left as? CombinedContext ?: return curr.left[key]
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is CombinedContext) {
            return false
        }

        if (other.size != size) {
            return false
        }

        var curr = this

        while (true) {
            if (other[curr.element.key] != curr.element) {
                return false
            }

            // The innermost left is taken as an Element; with sizes equal, every element here must
            // match in other.
            curr = curr.left as? CombinedContext ?: return other[(curr.left as CoroutineContext.Element).key] == curr.left
        }
    }

    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(left.fold(initial, operation), element)
    }

    override fun toString(): String {
        return "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
    }

    val size: Int
        get() {
            var cur = this
            // Counts this element plus a non-combined left; three chained nodes give 4.
            var res = 2
            while (true) {
                cur = cur.left as? CombinedContext ?: return res
                res++
            }
        }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        element[key]?.let { left }
            ?: left.minusKey(key).let {
                when {
                    it === left -> this
                    // A matching element is dropped by returning left; if removal empties the
                    // left, this element alone remains.
                    it === EmptyCoroutineContext -> element
                    else -> CombinedContext(it, element)
                }
            }
}
