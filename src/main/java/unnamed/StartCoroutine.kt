/*
 * Waits via awaitReady on the pending input, with false and DispatchKind.Initial, then hands that
 * result, the stored functions and the target to resolveTarget.
 */
package unnamed

class StartCoroutine(
    val owner: Function0<Any?>,
    val target: ChunkTransform,
    val handler: Function2<Any?, Any?, Any?>,
    val source: Function0<Any?>,
    val action: Function0<Any?>
) {
    suspend fun invokeSuspend(pendingInput: Runner) {
        val down = CoroutineHelpersKt.awaitReady(pendingInput, false, DispatchKind.Initial)
        resolveTarget(
            pendingInput,
            down,
            owner,
            target,
            handler,
            source,
            action
        )
    }
}
