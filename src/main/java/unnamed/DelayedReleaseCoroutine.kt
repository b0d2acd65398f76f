package unnamed

class DelayedReleaseCoroutine(
    val timeout: Long,
    val owner: PointerInputHandler
) {
    suspend fun invokeSuspend() {
        // The total wait equals the timeout, split so that the last 8 ms is a separate pause.
        pause(timeout - 8L)
        pause(8L)
        val continuation = owner.pendingContinuation
        // Only a continuation still pending at that point gets the timeout failure.
        if (continuation != null) {
            val timeoutError = PointerTimeout(timeout)
            continuation.resumeWith(Failure(timeoutError))
        }
    }
}
