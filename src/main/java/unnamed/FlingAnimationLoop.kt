/*
 * Moves a scroll receiver towards the offset held in target, in repeated passes. Each pass reads
 * the current animated position and takes the difference from the target through the converter. A
 * difference shorter than threshold is scrolled at once. A longer one is scrolled by a step scaled
 * by threshold, and the rest is animated with a capped duration. Another pass runs only if
 * awaitNext or the FlingStep callbacks set keepGoing.
 */
package unnamed

class FlingAnimationLoop(
    val controller: FlingController,
    val animationHolder: StateHolder,
    val target: LongHolder,
    val recordHolder: StateHolder,
    val threshold: Float,
    val speed: Float,
) : suspend (ScrollReceiver) -> Unit {

    override suspend fun invoke(receiver: ScrollReceiver) {
        val keepGoing = BooleanHolder()
        keepGoing.value = true
        while (keepGoing.value) {
            // The flag is cleared at the start of each pass, so the loop ends unless something
            // sets it again.
            keepGoing.value = false
            val animatedValue = (animationHolder.value as AnimatedValue).state.value
            val converter = controller.converter
            val current = converter.fromValue(animatedValue)
            val delta = converter.subtract(target.value, current)
            // fails fast if the recorded value is missing or of the wrong type
            recordHolder.value as DeltaRecord
            val distance = converter.length(delta)
            // Below the threshold, the whole remaining delta goes into a single scroll call,
            // followed by a wait of up to 50.
            if (distance < threshold) {
                val step = converter.toScrollDelta(delta)
                val scroller = receiver.scroller
                converter.applyConsumed(scroller.scroll(scroller.source, step, 1))
                keepGoing.value = FlingController.awaitNext(controller, recordHolder, target, animationHolder, 50L)
            } else {
                // Scroll by at most the threshold now and animate towards the rest
                val limited = converter.scale(converter.normalize(delta), threshold)
                val limitedStep = converter.toScrollDelta(limited)
                val scroller = receiver.scroller
                converter.applyConsumed(scroller.scroll(scroller.source, limitedStep, 1))
                // The animation starts from next, the position after the immediate step.
                val next = converter.add(current, limited)
                animationHolder.value = AnimationMath.copyState(animationHolder.value as AnimatedValue, converter.toValue(next))
                // The duration is the remaining distance divided by speed, rounded and capped at
                // 100. A remaining distance of 800 at speed 4 gives 200, which is clamped to 100.
                var duration = AnimationMath.round(converter.length(converter.subtract(target.value, next)) / speed)
                if (duration > 100) {
                    duration = 100
                }
                val animation = animationHolder.value as AnimatedValue
                val targetOffset = target.value
                // This mode 4 step shares keepGoing, so it can ask for another pass of the loop.
                val frameStep = FlingStep(controller, recordHolder, target, keepGoing, 4.toByte())
                val nextTarget = LongHolder()
                nextTarget.value = next
                val endValue = converter.toValue(targetOffset)
                val spec = AnimationSpecs.timed(duration, easing = Easings.FLING)
                // This mode 3 callback runs on each animation frame and receives nextTarget, the
                // receiver and frameStep.
                val onFrame = FlingStep(controller, nextTarget, receiver, frameStep, 3.toByte())
                val startValue = animation.state.value
                CoreSupport.animate(
                    animation,
                    TargetAnimation(spec, animation.converter, startValue, endValue, animation.velocity),
                    animation.frameTime,
                    onFrame
                )
                // If no callback asked to continue, the loop waits through awaitNext with 50 minus
                // the animation duration as the limit.
                if (!keepGoing.value) {
                    keepGoing.value = FlingController.awaitNext(controller, recordHolder, target, animationHolder, 50L - duration)
                }
            }
        }
    }
}
