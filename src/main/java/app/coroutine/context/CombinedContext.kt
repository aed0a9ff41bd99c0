/*
 * Holds a coroutine context as a chain of nodes, where each node has one element and a left part
 * that is either another node or the innermost context. Lookups start at the outermost node and
 * walk left, while fold and toString begin from the innermost part. equals and hashCode treat the
 * chain as an unordered set of elements. minusKey rebuilds only the nodes outside the removed
 * element and reuses everything inside it.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext public constructor(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * Walks the chain in a loop rather than by recursion and returns the match from the outermost
     * node that has one. The innermost left part answers the final lookup itself.
     */
    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var acc = this
        while (true) {
            acc.element[key]?.let { return it }
            val next = acc.left
            if (next is CombinedContext) {
                acc = next
            } else {
                return next[key]
            }
        }
    }

    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /**
     * Counting starts at 2, for this node's element plus an innermost single element, and adds one
     * for each further node. For example, CombinedContext(C, CombinedContext(B, A)) gives 3.
     */
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    /**
     * Checks each element of context against this chain. The innermost left part is cast to an
     * element, so context must end in a single element.
     */
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else return contains(next as CoroutineContext.Element)
        }
    }

    /**
     * The sizes must be equal, and every element of this chain must be found in other, which makes
     * the comparison independent of element order.
     */
    public override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.containsAll(
            this
        )

    /**
     * Summing the element hashes keeps the hash independent of element order, in line with equals.
     */
    public override fun hashCode(): Int = left.hashCode() + element.hashCode()
    /**
     * If the head holds the key, the head is dropped by returning left. If nothing inside changed,
     * this same instance is returned, and if only the head remains, it is returned without a node.
     */
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    public override fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)

    /**
     * fold visits the innermost element first, so CombinedContext(B, A) prints as "[A, B]".
     */
    public override fun toString(): String {
        return "[${
            fold("") { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
        }]"
    }
}
