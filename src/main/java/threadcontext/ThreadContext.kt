/*
 * Saves and restores the thread-local state of every ThreadContextElement in a coroutine context
 * around a block of work. updateThreadContext counts the elements with countElementsFold and
 * returns a token whose shape depends on the count: NO_THREAD_ELEMENTS for none, the element's old
 * value for one, or a filled ThreadState for two or more. restoreThreadContext must get back that
 * same token with the same context, and it decodes the token by the same three shapes.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Sentinel returned when the context holds no thread context elements, so restore can return at
 * once.
 */
@JvmField
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

// Counts thread context elements; yields the element itself when it is the only one
@JvmField
internal val countElementsFold = { count: Any?, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        (count as? Int ?: 1).let { n -> if (n == 0) element else n + 1 }
    } else {
        // Elements that are not thread context elements pass the accumulator on unchanged. For
        // three thread elements: 0 becomes the first element; that element is not an Int, so it
        // becomes 1 + 1 = 2; the third makes 3.
        count
    }
}

/**
 * Yields the first thread context element met in the fold; later ones are ignored.
 */
@JvmField
internal val findThreadElementFold = { acc: ThreadContextElement<*>?, element: CoroutineContext.Element ->
    acc ?: element as? ThreadContextElement<*>
}


@JvmField
internal val collectThreadStateFold = { state: ThreadState, element: CoroutineContext.Element ->
    if (element is ThreadContextElement<*>) {
        // Each old value is stored at the same index as its element, so restore can pair them.
        val oldValue = element.updateThreadContext(state.context)
        state.values[state.index] = oldValue
        state.elements[state.index++] = element as ThreadContextElement<Any?>
    }
    state
}


/**
 * Expects the token that updateThreadContext returned for this same context. A single-element
 * token is an arbitrary old value, so it is recognised only by being neither the sentinel nor a
 * ThreadState.
 */
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS)
        return
    if (oldState is ThreadState) {
        // Restores in reverse of update order, so nested elements unwind like a stack.
        for (i in oldState.elements.indices.reversed()) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
    } else {
        (context.fold(null, findThreadElementFold) as ThreadContextElement<Any?>)
            .restoreThreadContext(context, oldState)
    }
}


internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    var state = oldState
    // A null state means no count was supplied, so it is computed here.
    if (state == null) {
        state = context.fold(0, countElementsFold)!!
    }
    if (state == 0) return NO_THREAD_ELEMENTS
    // Two or more elements: their old values are gathered into a ThreadState.
    if (state is Int) return context.fold(ThreadState(context, state), collectThreadStateFold)

    // Exactly one element: its old value is returned directly.
    return (state as ThreadContextElement<*>).updateThreadContext(context)
}
