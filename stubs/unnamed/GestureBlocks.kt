// Stand-ins for the UI library's launched gesture and node steps: the per-gesture loop of a pointer-input scope and
// the tap blocks it runs with their owners, the frame clock with a no-op frame callback, and the holders the steps
// read (a node's queued bring-into-view requests, a channel owner).
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

object GestureLoops {
    /** Runs block for one gesture after another in area's pointer-event scope while the caller is active. */
    @JvmStatic
    fun forEachGesture(area: Source, block: suspend (Runner) -> Unit, completion: Continuation<Any?>): Any? =
        suspend {
            while (currentCoroutineContext().isActive) area.awaitPointerEventScope { block(this) }
        }.startCoroutineUninterceptedOrReturn(completion)
}

/** The pointer-input scope of a node. */
class PressArea(@JvmField val source: Source)

/** A node told of each tap (PackedValue position) its gesture blocks see. */
open class GestureOwner(@JvmField val onGesture: Function1<Any?, Any?>)

class TapGestureOwner(@JvmField val area: PressArea, onGesture: Function1<Any?, Any?>) : GestureOwner(onGesture)

class PointerIdGestureOwner(@JvmField val area: PressArea, onGesture: Function1<Any?, Any?>) : GestureOwner(onGesture)

class PressGestureOwner(@JvmField val area: PressArea, onGesture: Function1<Any?, Any?>) : GestureOwner(onGesture)

/** Waits for a press and its release in runner; a release is a tap at its position, which owner is told of. */
private suspend fun awaitTap(runner: Runner, owner: GestureOwner): Pair<PointerInfo, PointerInfo?> {
    val press = CoroutineHelpersKt.runSuspend(runner, false) as PointerInfo
    val release = CoroutineHelpersKt.awaitFirstReady(runner, DispatchKind.Main) as PointerInfo?
    if (release != null) owner.onGesture.invoke(PackedValue(release.position))
    return press to release
}

/** One gesture: first gets the press, second the release (null when cancelled), third the tap position. */
class PressReleaseGesture(
    @JvmField val first: Ref.ObjectRef<Any?>,
    @JvmField val second: Ref.ObjectRef<Any?>,
    @JvmField val third: Ref.ObjectRef<Any?>,
    @JvmField val owner: TapGestureOwner,
    @JvmField val kind: Byte
) : suspend (Runner) -> Unit {
    override suspend fun invoke(runner: Runner) {
        val (press, release) = awaitTap(runner, owner)
        first.element = press
        second.element = release
        third.element = release?.let { PackedValue(it.position) }
    }
}

/** One gesture: ref gets the press (a LongRef its pointer id, an ObjectRef the change). */
class PressCaptureGesture(@JvmField val ref: Any, @JvmField val owner: GestureOwner, @JvmField val kind: Byte) : suspend (Runner) -> Unit {
    override suspend fun invoke(runner: Runner) {
        val press = awaitTap(runner, owner).first
        if (ref is Ref.LongRef) ref.element = press.id else (ref as Ref.ObjectRef<Any?>).element = press
    }
}

/** A node that asks its scroll parent to bring areas of it into view; the requests wait here. */
class BringIntoViewRequester {
    @JvmField
    val requests = ArrayList<Any?>()
}

/** An owner of a channel a launched step receives from. */
class ChannelOwner(@JvmField val channel: Channel<Any?>)

/** A frame callback that does nothing; awaiting it waits one frame. */
class EmptyFrameCallback(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(frameTimeNanos: Any?): Any? = Unit
}

/** A frame clock in a coroutine context: withFrame waits for the next frame (16 ms) and runs onFrame with its time. */
class FrameClock : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<FrameClock>

    fun withFrame(onFrame: Function1<Any?, Any?>, completion: Continuation<Any?>): Any? =
        suspend {
            delay(16L)
            onFrame.invoke(System.nanoTime())
        }.startCoroutineUninterceptedOrReturn(completion)
}
