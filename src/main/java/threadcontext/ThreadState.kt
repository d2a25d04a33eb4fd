/*
 * Carries the context plus two parallel arrays sized to the counted number of thread elements.
 * collectThreadStateFold fills them, and restoreThreadContext reads them backwards.
 */
package threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Old values of the n thread context elements of a context, stored at the same index as their
 * element; index is the next free slot while the state is being collected.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField
    val values = arrayOfNulls<Any>(n)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)

    @JvmField
    var index = 0
}
