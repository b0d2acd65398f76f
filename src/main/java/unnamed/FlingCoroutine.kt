package unnamed

class FlingCoroutine(
    val owner: FlingOwner,
    val velocityX: Float,
    val velocityY: Float
) {
    suspend fun invokeSuspend() {
        // Packs both components into one long, x in the high bits
        val packed = (velocityX.toRawBits().toLong() shl 32) or (velocityY.toRawBits().toLong() and 0xFFFFFFFFL)
        applyOffset(owner.controller, packed)
    }
}
