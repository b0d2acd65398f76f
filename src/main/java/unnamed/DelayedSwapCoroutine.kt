/*
 * Calls the timer's dispatcher with delayMillis first when forward, second otherwise, and zero in
 * the other slot.
 */
package unnamed

class DelayedSwapCoroutine(
    val forward: Boolean,
    val timer: DispatchOwner,
    val delayMillis: Long
) {
    suspend fun invokeSuspend() {
        val dispatcher = timer.dispatcher
        if (!forward) {
            dispatcher.dispatch(0L, delayMillis)
        } else {
            dispatcher.dispatch(delayMillis, 0L)
        }
    }
}
