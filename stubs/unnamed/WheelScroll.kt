// Stand-ins for the UI library's smooth wheel-scroll pieces: the controller with its queue of scroll deltas, the
// axis math on packed offsets (x float bits high, y low), the scroller, the animated value, a timed animation with
// its frame steps, and the small holders the loop shares with them.
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/** Queues the scroll deltas that FlingAnimationLoop plays out along its converter's axis. */
class FlingController(@JvmField val converter: ScrollConverter) {
    @JvmField
    val deltas = Channel<DeltaRecord>(Channel.UNLIMITED)

    companion object {
        /**
         * Waits up to timeout ms for the next delta. When one comes it is recorded, the animated value is set to the
         * reached target, and the delta is added to target; tells whether one came.
         */
        @JvmStatic
        suspend fun awaitNext(
            controller: FlingController,
            recordHolder: StateHolder,
            target: LongHolder,
            animationHolder: StateHolder,
            timeout: Long
        ): Boolean {
            val next = controller.deltas.tryReceive().getOrNull()
                ?: withTimeoutOrNull(maxOf(timeout, 1L)) { controller.deltas.receive() }
                ?: return false
            recordHolder.value = next
            val converter = controller.converter
            animationHolder.value = AnimationMath.copyState(animationHolder.value as AnimatedValue, converter.toValue(target.value))
            target.value = converter.add(target.value, next.delta)
            return true
        }
    }
}

/** The owner of a controller, as a fling reaches it. */
class FlingOwner(@JvmField val controller: FlingController)

/** Queues offset (packed) as a scroll delta for the controller's loop. */
suspend fun applyOffset(controller: FlingController, offset: Long) {
    controller.deltas.send(DeltaRecord(offset))
}

/** One queued scroll delta (packed offset). */
class DeltaRecord(@JvmField val delta: Long)

class LongHolder {
    @JvmField
    var value: Long = 0L
}

class BooleanHolder {
    @JvmField
    var value: Boolean = false
}

/** Offset math along one axis; animated values are the Float position on that axis. */
class ScrollConverter(@JvmField val vertical: Boolean) {
    private fun x(o: Long) = Float.fromBits((o shr 32).toInt())

    private fun y(o: Long) = Float.fromBits(o.toInt())

    private fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

    fun fromValue(value: Any?): Long = if (vertical) pack(0f, value as Float) else pack(value as Float, 0f)

    fun toValue(offset: Long): Any? = if (vertical) y(offset) else x(offset)

    fun subtract(a: Long, b: Long): Long = pack(x(a) - x(b), y(a) - y(b))

    fun add(a: Long, b: Long): Long = pack(x(a) + x(b), y(a) + y(b))

    fun length(o: Long): Float = Math.sqrt((x(o) * x(o) + y(o) * y(o)).toDouble()).toFloat()

    fun scale(o: Long, factor: Float): Long = pack(x(o) * factor, y(o) * factor)

    fun normalize(o: Long): Long = length(o).let { if (it == 0f) o else scale(o, 1f / it) }

    /** The delta to hand the scroller: the offset on this axis only. */
    fun toScrollDelta(o: Long): Long = fromValue(toValue(o))

    /** The consumed part of a scroll on this axis. */
    fun applyConsumed(consumed: Long): Any? = toValue(consumed)
}

/** Takes scroll deltas (packed) and tells how much was consumed. */
class Scroller(@JvmField val source: Any?, private val consume: Function1<Long, Long>) {
    fun scroll(source: Any?, delta: Long, kind: Int): Long = consume.invoke(delta)
}

class ScrollReceiver(@JvmField val scroller: Scroller)

/** An animated value: its state, converter, velocity, last frame time, and whether an animation runs it. */
class AnimatedValue(
    @JvmField val state: StateHolder,
    @JvmField val converter: ScrollConverter?,
    @JvmField val velocity: Float,
    @JvmField val frameTime: Long
) {
    @JvmField
    var running: Boolean = false
}

object AnimationMath {
    @JvmStatic
    fun copyState(animation: AnimatedValue, value: Any?): AnimatedValue =
        AnimatedValue(StateHolder(value), animation.converter, animation.velocity, animation.frameTime)

    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}

/** A duration and an easing over the fraction of it played. */
class TimedSpec(@JvmField val durationMillis: Int, @JvmField val easing: Function1<Float, Float>)

object AnimationSpecs {
    @JvmStatic
    fun timed(durationMillis: Int, easing: Function1<Float, Float>): TimedSpec = TimedSpec(durationMillis, easing)
}

object Easings {
    /** Wheel animations move at an even pace. */
    @JvmField
    val FLING: Function1<Float, Float> = { fraction -> fraction }
}

/** An animation from start to end (Float values) by spec. */
class TargetAnimation(
    @JvmField val spec: TimedSpec,
    @JvmField val converter: ScrollConverter?,
    @JvmField val start: Any?,
    @JvmField val end: Any?,
    @JvmField val velocity: Float
)

/**
 * Plays target on animation, one frame each 16 ms, writing each value into animation's state and then calling onFrame
 * with animation; stops at the end or when a frame step clears animation.running. (Reached as CoreSupport.animate.)
 */
suspend fun CoreSupport.animate(animation: AnimatedValue, target: TargetAnimation, frameTime: Long, onFrame: Function1<Any?, Any?>) {
    val start = target.start as Float
    val end = target.end as Float
    val duration = target.spec.durationMillis
    var playTime = 0L
    animation.running = true
    while (animation.running) {
        delay(16L)
        playTime += 16L
        val fraction = if (duration <= 0) 1f else minOf(1f, playTime.toFloat() / duration)
        animation.state.value = start + (end - start) * target.spec.easing.invoke(fraction)
        onFrame.invoke(animation)
        if (fraction >= 1f) animation.running = false
    }
}

/**
 * Frame steps of the wheel animation. Kind 3 scrolls by what the animation moved since the last frame, then runs the
 * next step; kind 4 takes a delta that is already queued: it is recorded and added to the target, the loop is told
 * to go on, and the animation stops.
 */
class FlingStep(
    @JvmField val controller: FlingController,
    @JvmField val holder: Any,
    @JvmField val receiver: Any,
    @JvmField val next: Any,
    @JvmField val kind: Byte
) : Function1<Any?, Any?> {
    override fun invoke(frame: Any?): Any? {
        val animation = frame as AnimatedValue
        val converter = controller.converter
        if (kind.toInt() == 3) {
            val last = holder as LongHolder
            val now = converter.fromValue(animation.state.value)
            val scroller = (receiver as ScrollReceiver).scroller
            converter.applyConsumed(scroller.scroll(scroller.source, converter.subtract(now, last.value), 1))
            last.value = now
            (next as FlingStep).invoke(animation)
        } else {
            val queued = controller.deltas.tryReceive().getOrNull() ?: return Unit
            (holder as StateHolder).value = queued
            val target = receiver as LongHolder
            target.value = converter.add(target.value, queued.delta)
            (next as BooleanHolder).value = true
            animation.running = false
        }
        return Unit
    }
}
