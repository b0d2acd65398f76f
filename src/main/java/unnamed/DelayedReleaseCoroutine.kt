/*
 * Waits timeout milliseconds in two delays, then fails the owner's pending continuation, if there
 * is one, with a PointerTimeout.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedReleaseCoroutine(
    val timeout: Long,
    val owner: Runner
) {
    suspend fun invokeSuspend() {
        delay(timeout - 8L)
        delay(8L)
        val continuation = owner.pendingContinuation
        if (continuation != null) {
            val timeoutError = PointerTimeout(timeout)
            continuation.resumeWith(Result.failure(timeoutError))
        }
    }
}
