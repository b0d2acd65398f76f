// Stand-ins for the UI library's clock-dial time picker: the dial node, its state with the selection and the hand's
// animated angle, the tap and move helpers, the animation spec and animator, and the boxed drag offset.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/** The dial node: its state (w), auto switch to minutes (x), animation spec (z), center (C, an IntOffset) and radius. */
class DialNode(
    @JvmField val w: DialState,
    @JvmField val x: Boolean,
    @JvmField val z: Tween,
    @JvmField val C: StateHolder,
    private val maxDist: Float
) {
    /** The pointer position summed from the drag offsets. */
    @JvmField
    var A: Float = 0f

    @JvmField
    var B: Float = 0f

    fun M0(): Float = maxDist
}

/** A boxed drag offset (packed x and y floats). */
class DragOffset(@JvmField val a: Long)

/** The time the dial selects: mode (0 hour, 1 minute), hour, minute, afternoon, and the shown hour (k) and minute (l). */
class TimeSelection(@JvmField val is24Hour: Boolean) {
    @JvmField
    var selectionMode = 0

    @JvmField
    var hour = 0

    @JvmField
    var minute = 0

    @JvmField
    var afternoon = false

    @JvmField
    val k = IntCell()

    @JvmField
    val l = IntCell()

    fun c(): Int = selectionMode

    fun b(hour: Int) {
        this.hour = hour
    }

    fun a(minute: Int) {
        this.minute = minute
    }
}

class IntCell {
    @JvmField
    var value = 0

    fun h(value: Int) {
        this.value = value
    }
}

/** The dial state: selection g, hour (o) and minute (p) hand angles, and the hand's animated angle q. */
class DialState(@JvmField val g: TimeSelection) {
    @JvmField
    var o: Float = 0f

    @JvmField
    var p: Float = 0f

    @JvmField
    val q = AnimatableFloat(0f)

    /** The angle to animate the hand to so that it takes the short way from where it is to angle. */
    fun i(angle: Float): Float {
        var diff = q.value - angle
        while (diff > Math.PI) diff -= (2 * Math.PI).toFloat()
        while (diff <= -Math.PI) diff += (2 * Math.PI).toFloat()
        return q.value - diff
    }

    /** Turns the hand to angle (RotationTask), animated by spec or at once. */
    fun n(angle: Float, spec: Tween, animate: Boolean, completion: Continuation<Any?>): Any? =
        RotationTask(this, angle, animate, spec, null).invoke(completion)

    /** At the end of a gesture, animates the hand to the selected hour or minute angle. */
    fun m(spec: Tween, completion: Continuation<Any?>): Any? =
        FloatAnimations.a(q, i(if (g.c() == 0) o else p), spec, null, completion, 12)

    /** Sets the selection mode. */
    fun p(mode: Int) {
        g.selectionMode = mode
    }
}

/** A tween of the given length. */
class Tween(@JvmField val durationMillis: Int)

/** An animated float: snap (d) or animate (animateTo) it to a target. */
class AnimatableFloat(@Volatile @JvmField var value: Float) {
    fun d(target: Float, completion: Continuation<Any?>): Any? {
        value = target
        return Unit
    }

    /** Moves value evenly to target over the spec's duration, a frame each 16 ms; returns the end value. */
    suspend fun animateTo(target: Float, spec: Tween): Float {
        val start = value
        var played = 0
        while (played < spec.durationMillis) {
            delay(16L)
            played += 16
            value = start + (target - start) * minOf(1f, played.toFloat() / spec.durationMillis)
        }
        value = target
        return target
    }
}

/** An owner whose animated value a launched step snaps back. */
class AnimatedValueOwner(@JvmField val B: AnimatableFloat)

object FloatAnimations {
    /** Animates anim to target by spec (the velocity and mask arguments are the defaults). */
    @JvmStatic
    fun a(anim: AnimatableFloat, target: Float, spec: Tween, velocity: Any?, completion: Continuation<Any?>, mask: Int): Any? =
        suspend { anim.animateTo(target, spec) }.startCoroutineUninterceptedOrReturn(completion)
}

object ClockDial {
    /** A quarter turn, the offset from the x axis to twelve o'clock. */
    @JvmField
    val a = 1.5707964f

    private fun distance(x: Float, y: Float, center: Long): Float {
        val dx = x - (center shr 32).toInt()
        val dy = y - center.toInt()
        return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    /** Moving over a 24-hour dial's hours picks the inner ring (afternoon) inside maxDist of the center. */
    @JvmStatic
    fun u(state: DialState, x: Float, y: Float, maxDist: Float, center: Long) {
        if (state.g.c() == 0 && state.g.is24Hour) {
            state.g.afternoon = distance(x, y, center) < maxDist
        }
    }

    /** A tap turns the hand to the tapped angle, animated, then moves on to minutes when autoSwitch holds. */
    @JvmStatic
    fun w(state: DialState, x: Float, y: Float, maxDist: Float, autoSwitch: Boolean, center: Long, spec: Tween, completion: Continuation<Any?>): Any? =
        suspend {
            var angle = Math.atan2((y - center.toInt()).toDouble(), (x - (center shr 32).toInt()).toDouble()).toFloat() - a
            if (angle < 0f) angle += 6.2831855f
            u(state, x, y, maxDist, center)
            suspendCoroutineUninterceptedOrReturn<Any?> { state.n(angle, spec, true, it) }
            if (autoSwitch && state.g.c() == 0) state.p(1)
            Unit
        }.startCoroutineUninterceptedOrReturn(completion)

    @JvmStatic
    fun s(state: DialState): Boolean = state.g.afternoon

    /** Whether hour differs from the selected one. */
    @JvmStatic
    fun t(selection: TimeSelection, hour: Int): Boolean = selection.hour != hour
}
