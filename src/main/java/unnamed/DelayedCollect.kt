/*
 * Runs the owner's handler once with the scope passed to invoke, a Geometry built from duration,
 * and this step as continuation. It finishes with Unit whether the handler returns at once or
 * resumes later. invoke goes through create, which stores the scope in value.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DelayedCollect(
    @JvmField val owner: HandlerOwner,
    @JvmField val duration: Long,
    completion: Continuation<Any?>?
) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Boolean = false

    @JvmField
    var value: Any? = null

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope?
        return (create(p2 as Continuation<Any?>?, scope) as DelayedCollect).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, receiver: Any?): Continuation<Any?> {
        val step = DelayedCollect(owner, duration, completion)
        step.value = receiver
        return step
    }

    override fun invokeSuspend(result: Any?): Any? {
        val scope = value as CoroutineScope?
        if (label) {
            if (!label) {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            throwOnFailure(result)
        } else {
            throwOnFailure(result)
            val handler = owner.handler
            val geometry = Geometry(duration)
            // The scope is dropped before the call so a suspended step holds no reference to it;
            // label marks the next entry as a resumption.
            value = null
            label = true
            val outcome = handler.invoke(scope, geometry, this)
            val suspended = COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
