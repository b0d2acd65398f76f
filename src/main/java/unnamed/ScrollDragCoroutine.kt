/*
 * Reports one press to pendingInputSink as a start and then a release or cancel, moving the drag
 * position to the press point between them.
 */
package unnamed

class ScrollDragCoroutine(
    val pendingInputSink: InteractionSink,
    val gesture: DragState,
) {
    suspend operator fun invoke(scope: DensityGate, offset: Long) {
        var press: PressStart? = null
        try {
            press = PressStart(offset)
            pendingInputSink.tryEmit(press)

            val drag = gesture
            // The offset packs two float bit patterns, horizontal in the high 32 bits and vertical
            // in the low; for example, horizontal 100 with a flipped extent of 300 and an origin
            // of 20 writes 180.
            val newOffset = if (drag.orientation == Axis.Vertical) {
                //Vertical
                Float.fromBits((offset and 0xFFFFFFFFL).toInt())
            } else {
                if (drag.isFlipped) {
                    //Flipped
                    drag.extent.read() - Float.fromBits((offset shr 32).toInt())
                } else {
                    Float.fromBits((offset shr 32).toInt())
                }
            } - drag.origin.read()
            drag.position.write(newOffset)

            val ok = scope.awaitQueueDrained()
            pendingInputSink.tryEmit(if (ok) PressRelease(press) else PressCancel(press))
        } catch (e: Throwable) {
            if (press != null) {
                pendingInputSink.emit(PressCancel(press))
            }
            throw e
        }
    }
}
