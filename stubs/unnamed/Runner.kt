// Stand-in for the UI library's pointer-event scope: offered snapshots per pass, view settings, margin, timeouts.
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

open class Runner(@JvmField val node: PointerNode, private val config: RunnerSettings) {
    private val waiting = ArrayList<Pair<DispatchKind, CancellableContinuation<Any?>>>()

    suspend fun run(kind: DispatchKind): Any? = suspendCancellableCoroutine { waiter ->
        synchronized(waiting) { waiting.add(kind to waiter) }
    }

    /** Resumes every coroutine waiting for pass kind with snapshot. */
    fun offer(snapshot: Snapshot, kind: DispatchKind) {
        val ready = synchronized(waiting) { waiting.filter { it.first == kind }.also { waiting.removeAll(it) } }
        for (entry in ready) entry.second.resume(snapshot)
    }

    /**
     * The coroutine that awaits a pass last, if any (DelayedReleaseCoroutine fails it on timeout); resuming
     * it takes it out of the waiting list first, so a later snapshot cannot resume it again.
     */
    val pendingContinuation: kotlin.coroutines.Continuation<Any?>?
        get() {
            val entry = synchronized(waiting) { waiting.lastOrNull() } ?: return null
            return kotlin.coroutines.Continuation(entry.second.context) { result ->
                if (synchronized(waiting) { waiting.remove(entry) }) entry.second.resumeWith(result)
            }
        }

    fun settings(): RunnerSettings = config

    fun margin(): Long = config.margin

    suspend fun runWithTimeoutOrNull(limit: Long, block: suspend Runner.() -> Any?): Any? =
        withTimeoutOrNull(limit) { block(this@Runner) }

    suspend fun runWithTimeout(limit: Long, block: suspend Runner.() -> Any?): Any? =
        withTimeout(limit) { block(this@Runner) }
}

/** The node a Runner serves, with its packed size. */
class PointerNode(@JvmField var size: Long)

/** View settings: long-press wait, double-tap limit and minimum gap, and the extra touch margin (packed). */
class RunnerSettings(
    private val longPressMillis: Long = 400L,
    private val doubleTapMillis: Long = 300L,
    private val doubleTapMinMillis: Long = 40L,
    @JvmField val margin: Long = 0L,
    @JvmField val touchSlop: Float = 8f,
) {
    fun waitLimit(): Long = longPressMillis

    fun repeatLimit(): Long = doubleTapMillis

    fun repeatMinTime(): Long = doubleTapMinMillis
}
