/*
 * Turns pointer events of types 4 and 5, seen in the Main pass, into hover interactions on the
 * channel. Each event launches a HoverEventTask. At most one HoverEnter is pending at a time:
 * ensurePending emits one only if none is pending, and sendExit emits the matching HoverExit and
 * clears it. clear does the same without suspending and runs on detach, stop and reset.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PendingEventSender : InputNode(), PointerInputHandler, NodeCapability {

    lateinit var channel: InteractionSink
    /**
     * A non-null value means the channel has seen an enter with no exit yet.
     */
    var pending: HoverEnter? = null

    fun clear() {
        val enter = pending
        if (enter != null) {
            val exit = HoverExit(enter)
            // tryEmit does not suspend, so it can be called from lifecycle callbacks. pending is
            // cleared whether or not the emit was accepted.
            channel.tryEmit(exit)
            pending = null
        }
    }

    override fun onDeviceEvent(event: Snapshot, pass: DispatchKind, bounds: Long) {
        if (pass == DispatchKind.Main) {
            val type = event.type
            // Type 4 launches task mode 0 and type 5 launches task mode 1. Other types and other
            // passes are ignored.
            if (type == 4.toByte()) {
                coroutineScope.launch(block = HoverEventTask(this, null, 0.toByte()) as suspend CoroutineScope.() -> Unit)
                return
            }
            if (type == 5.toByte()) {
                coroutineScope.launch(block = HoverEventTask(this, null, 1.toByte()) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    suspend fun ensurePending() {
        if (pending == null) {
            val enter = HoverEnter()
            channel.emit(enter)
            pending = enter
        }
    }

    suspend fun sendExit() {
        val enter = pending
        if (enter != null) {
            val exit = HoverExit(enter)
            channel.emit(exit)
            pending = null
        }
    }

    override fun onDetach(): Unit = clear()

    override fun onStopped(): Unit = clear()

    override fun onReset(): Unit = clear()
}
