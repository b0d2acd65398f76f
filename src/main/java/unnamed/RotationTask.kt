/*
 * Moves a DialState's hand to a new angle as a one-argument suspend lambda. It first snaps the
 * angle to an hour or minute slot and updates the selection, then moves handAngle. invoke always
 * builds a fresh task, so every run starts at label 0.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation

/**
 * Rotation step with three labels: 0 snaps the angle and starts the move, 1 follows
 * handAngle.snapTo, and 2 follows FloatAnimations.animate.
 */
class RotationTask(
    @JvmField val owner: DialState,
    @JvmField val angle: Float,
    @JvmField val clockwise: Boolean,
    @JvmField val spec: Tween,
    completion: Continuation<Any?>?
) : CoroutineImpl(1, completion), Function1<Any?, Any?> {

    @JvmField
    var label: Byte = 0

    override fun invoke(o: Any?): Any? {
        val completion = o as Continuation<Any?>
        return RotationTask(owner, angle, clockwise, spec, completion).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val owner = this.owner
        val selection = owner.selection
        val step = this.label.toInt()
        if (step == 0) {
            throwOnFailure(o)
            val mode = selection.mode()
            val angle = this.angle
            val d = angle.toDouble()
            // Mode 0 snaps to hours, and any other mode snaps to minutes.
            if (mode == 0) {
                // Snap the angle to one of the 12 hour positions
                val snapped = ((d + 1.8325957218792777) / 0.5235987901687622).toInt() % 12 % 12 * 0.5235988f
                owner.hourAngle = snapped
                // Adds 12 when ClockDial.isAfternoon(owner) holds, moving the index into the second dozen.
                val i = ((snapped + 1.8325957218792777) / 0.5235987901687622).toInt() % 12 % 12 +
                        (if (!ClockDial.isAfternoon(owner)) 0 else 12)
                // selectHour runs only when isOtherHour holds, but shownHour is set every time.
                if (ClockDial.isOtherHour(selection, i)) {
                    selection.selectHour(i)
                }

                selection.shownHour.set(i)
            } else {
                // Snap the angle to one of the 60 minute positions
                val snapped = ((d + 1.6231562058117728) / 0.10471975803375244).toInt() % 60 * 0.10471976f
                owner.minuteAngle = snapped
                val i = ((snapped + 1.6231562058117728) / 0.10471975803375244).toInt() % 60
                // Only 0 to 59 reach selectMinute, but shownMinute is set whatever i is.
                if (i >= 0 && i < 60) {
                    selection.selectMinute(i)
                }

                selection.shownMinute.set(i)
            }

            val suspended = COROUTINE_SUSPENDED
            // When clockwise is true, the hand animates to owner.nearestAngle of the target and
            // the task resumes at label 2 with the animation's result. Otherwise it snaps and
            // resumes at label 1 with Unit.
            if (clockwise) {
                val turned = angle + ClockDial.QUARTER_TURN
                val target = owner.nearestAngle(if (turned < 0.0f) turned + 6.2831855f else turned)
                val hand = owner.handAngle
                this.label = 2
                val animated = FloatAnimations.animate(hand, target, spec, null, this, 12)
                return if (animated !== suspended) animated else suspended
            }
            val hand = owner.handAngle
            val turned = angle + ClockDial.QUARTER_TURN
            val target = if (turned < 0.0f) turned + 6.2831855f else turned
            this.label = 1
            if (hand.snapTo(target, this) === suspended) {
                return suspended
            }
        } else {
            // Label 2 hands back the animation result, label 1 falls through to Unit, and any
            // other label fails.
            if (step != 1) {
                if (step == 2) {
                    throwOnFailure(o)
                    return o
                }
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            throwOnFailure(o)
        }
        return Unit
    }
}
