/*
 * Runs one drag or tap step against a DialNode as a two-argument suspend lambda. invoke makes a
 * fresh copy through create and runs invokeSuspend on that copy. Each run makes at most one
 * suspending call and sets resumed just before it, so a resumption skips straight past that call.
 * Kind 0 writes the accumulated pointer position back into the DialNode, so successive drag steps
 * share it through the owner rather than through this object.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Drag handler. Kind 0 accumulates the pointer position and turns it into an angle for dial.state.rotateTo.
 * Kind 1 passes the raw offset on to ClockDial.onTap.
 */
class PositionUpdater(
    @JvmField val owner: DialNode,
    @JvmField val offset: DragOffset,
    completion: Continuation<Any?>?,
    @JvmField val kind: Byte
) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * False on a fresh copy and true once the single suspending call has been made. invokeSuspend
     * uses it to tell a resumption from the first run.
     */
    @JvmField
    var resumed: Boolean = false

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        val completion = o1 as Continuation<Any?>
        return (create(completion, scope) as PositionUpdater).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, o: Any?): Continuation<Any?> {
        // Kind 0 is kept and every other kind becomes 1.
        return if (kind.toInt() == 0) PositionUpdater(
            owner,
            offset,
            completion,
            0
        ) else PositionUpdater(
            owner,
            offset,
            completion,
            1
        )
    }

    override fun invokeSuspend(o: Any?): Any? {
        var result: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        val dial = owner
        val delta = offset
        if (kind.toInt() == 0) {
            // Read before the resumed check because both the first run and the resumed run need it
            // for ClockDial.onMove.
            val center = dial.center
            if (resumed) {
                if (!resumed) {
                    Logger.fail("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                throwOnFailure(o)
            } else {
                throwOnFailure(o)
                val f = dial.pointerX
                // delta.packed packs two floats, with x in the high 32 bits and y in the low 32 bits.
                // For example, (1.0f, 2.0f) is stored as 0x3F800000_40000000.
                dial.pointerX = Float.fromBits((delta.packed shr 32).toInt()) + f
                val previousY = dial.pointerY
                // The low 32 bits hold y, and the mask keeps them without sign extension.
                val pointerY = Float.fromBits((delta.packed and 0xffffffffL).toInt()) + previousY
                dial.pointerY = pointerY
                val dialState = dial.state
                // The center IntOffset packs its ints the same way, with x high and y low, so dx
                // and dy are pointer minus center.
                val dy = pointerY - ((center.value as IntOffset).packedValue and 0xffffffffL).toInt()
                val dx = dial.pointerX - ((center.value as IntOffset).packedValue shr 32).toInt()
                // Angle of the pointer around the center, measured from the top
                val fromTop = Math.atan2(dy.toDouble(), dx.toDouble()).toFloat() - ClockDial.QUARTER_TURN
                // Wraps a negative angle once by 2π. Example: -0.5 becomes 5.7831855.
                val angle = if (fromTop < 0.0f) fromTop + 6.2831855f else fromTop
                val guard = dial.animationSpec
                // Set before rotateTo so that a resumption takes the first branch and goes
                // straight to onMove.
                resumed = true
                if (dialState.rotateTo(
                        angle,
                        guard,
                        false,
                        this
                    ) === suspended
                ) {
                    return suspended
                }
            }
            // Reached both when rotateTo finishes at once and after a resumption, so onMove sees
            // the pointer position stored on the first run.
            ClockDial.onMove(dial.state, dial.pointerX, dial.pointerY, dial.maxDistance(), (center.value as IntOffset).packedValue)
            return result
        } else {
            if (resumed) {
                if (resumed) {
                    throwOnFailure(o)
                } else {
                    Logger.fail("call to 'resume' before 'invoke' with coroutine")
                    result = null
                }
                return result
            }
            // Kind 1 does not accumulate anything. The raw offset goes to onTap along with
            // maxDistance, autoSwitch and the packed center.
            throwOnFailure(o)
            val dialState = dial.state
            val x = Float.fromBits((delta.packed shr 32).toInt())
            val y = Float.fromBits((delta.packed and 0xffffffffL).toInt())
            val f = dial.maxDistance()
            val autoSwitch = dial.autoSwitch
            val centerValue = (dial.center.value as IntOffset).packedValue
            val guard = dial.animationSpec
            resumed = true
            // The result is Unit whether onTap completes at once or resumes later.
            if (ClockDial.onTap(dialState, x, y, f, autoSwitch, centerValue, guard, this) === suspended) {
                return suspended
            }
        }
        return result
    }
}
