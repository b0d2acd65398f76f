// Stand-ins for the UI library's clock-dial time picker: the dial node, its state with the selection and the hand's
// animated angle, the tap and move helpers, the animation spec and animator, and the boxed drag offset.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.delay

/** The dial node: its state, auto switch to minutes, animation spec, center (an IntOffset) and radius. */
class DialNode(
    @JvmField val state: DialState,
    @JvmField val autoSwitch: Boolean,
    @JvmField val animationSpec: Tween,
    @JvmField val center: StateHolder,
    private val maxDist: Float
) {
    /** The pointer position summed from the drag offsets. */
    @JvmField
    var pointerX: Float = 0f

    @JvmField
    var pointerY: Float = 0f

    fun maxDistance(): Float = maxDist
}

/** A boxed drag offset (packed x and y floats). */
class DragOffset(@JvmField val packed: Long)

/** The time the dial selects: mode (0 hour, 1 minute), hour, minute, afternoon, and the shown hour and minute. */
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
    val shownHour = IntCell()

    @JvmField
    val shownMinute = IntCell()

    fun mode(): Int = selectionMode

    fun selectHour(hour: Int) {
        this.hour = hour
    }

    fun selectMinute(minute: Int) {
        this.minute = minute
    }
}

class IntCell {
    @JvmField
    var value = 0

    fun set(value: Int) {
        this.value = value
    }
}

/** The dial state: its selection, hour and minute hand angles, and the hand's animated angle. */
class DialState(@JvmField val selection: TimeSelection) {
    @JvmField
    var hourAngle: Float = 0f

    @JvmField
    var minuteAngle: Float = 0f

    @JvmField
    val handAngle = AnimatableFloat(0f)

    /** The angle to animate the hand to so that it takes the short way from where it is to angle. */
    fun nearestAngle(angle: Float): Float {
        var diff = handAngle.value - angle
        while (diff > Math.PI) diff -= (2 * Math.PI).toFloat()
        while (diff <= -Math.PI) diff += (2 * Math.PI).toFloat()
        return handAngle.value - diff
    }

    /** Turns the hand to angle (RotationTask), animated by spec or at once. */
    fun rotateTo(angle: Float, spec: Tween, animate: Boolean, completion: Continuation<Any?>): Any? =
        RotationTask(this, angle, animate, spec, null).invoke(completion)

    /** At the end of a gesture, animates the hand to the selected hour or minute angle. */
    fun animateToSelected(spec: Tween, completion: Continuation<Any?>): Any? =
        FloatAnimations.animate(handAngle, nearestAngle(if (selection.mode() == 0) hourAngle else minuteAngle), spec, null, completion, 12)

    /** Sets the selection mode. */
    fun selectMode(mode: Int) {
        selection.selectionMode = mode
    }
}

/** A tween of the given length. */
class Tween(@JvmField val durationMillis: Int)

/** An animated float: snap or animate it to a target. */
class AnimatableFloat(@Volatile @JvmField var value: Float) {
    fun snapTo(target: Float, completion: Continuation<Any?>): Any? {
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
class AnimatedValueOwner(@JvmField val anim: AnimatableFloat)

object FloatAnimations {
    /** Animates anim to target by spec (the velocity and mask arguments are the defaults). */
    @JvmStatic
    fun animate(anim: AnimatableFloat, target: Float, spec: Tween, velocity: Any?, completion: Continuation<Any?>, mask: Int): Any? =
        suspend { anim.animateTo(target, spec) }.startCoroutineUninterceptedOrReturn(completion)
}

object ClockDial {
    /** A quarter turn, the offset from the x axis to twelve o'clock. */
    @JvmField
    val QUARTER_TURN = 1.5707964f

    private fun distance(x: Float, y: Float, center: Long): Float {
        val dx = x - (center shr 32).toInt()
        val dy = y - center.toInt()
        return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    /** Moving over a 24-hour dial's hours picks the inner ring (afternoon) inside maxDist of the center. */
    @JvmStatic
    fun onMove(state: DialState, x: Float, y: Float, maxDist: Float, center: Long) {
        if (state.selection.mode() == 0 && state.selection.is24Hour) {
            state.selection.afternoon = distance(x, y, center) < maxDist
        }
    }

    /** A tap turns the hand to the tapped angle, animated, then moves on to minutes when autoSwitch holds. */
    @JvmStatic
    fun onTap(state: DialState, x: Float, y: Float, maxDist: Float, autoSwitch: Boolean, center: Long, spec: Tween, completion: Continuation<Any?>): Any? =
        suspend {
            var angle = Math.atan2((y - center.toInt()).toDouble(), (x - (center shr 32).toInt()).toDouble()).toFloat() - QUARTER_TURN
            if (angle < 0f) angle += 6.2831855f
            onMove(state, x, y, maxDist, center)
            suspendCoroutineUninterceptedOrReturn<Any?> { state.rotateTo(angle, spec, true, it) }
            if (autoSwitch && state.selection.mode() == 0) state.selectMode(1)
            Unit
        }.startCoroutineUninterceptedOrReturn(completion)

    @JvmStatic
    fun isAfternoon(state: DialState): Boolean = state.selection.afternoon

    /** Whether hour differs from the selected one. */
    @JvmStatic
    fun isOtherHour(selection: TimeSelection, hour: Int): Boolean = selection.hour != hour
}
