package unnamed

class StartCoroutine(
    val owner: GestureCallback,
    val target: ChunkTransform,
    val handler: GestureHandler,
    val source: GestureCallback,
    val action: GestureAction
) {
    suspend fun invokeSuspend(pendingInput: PointerInputHandler) {
        // The press is handed on together with all five constructor values to resolve the target.
        val down = awaitFirstPress(pendingInput, false, PointerPass.Initial)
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
