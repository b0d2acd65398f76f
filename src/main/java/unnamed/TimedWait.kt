/*
 * Suspends on runSuspend again and again, discarding each PointerInfo whose uptime is below a
 * deadline and returning the first one at or past it. The deadline, the Runner and the resumed
 * flag are stored on the instance before each suspension, so a resumption can continue the check.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Waits on CoroutineHelpersKt.runSuspend until an item's uptime reaches a deadline, then returns
 * that item. The deadline is fixed on the first run as scope.settings().repeatMinTime() plus
 * clock.uptime.
 */
class TimedWait(
    @JvmField val clock: PointerInfo,
    completion: Continuation<Any?>?
) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var targetTime: Long = 0L

    @JvmField
    var resumed: Boolean = false

    @JvmField
    var source: Runner? = null

    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as Runner
        return (create(o1 as Continuation<Any?>, scope) as TimedWait).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, o: Any?): Continuation<Any?> {
        val wait = TimedWait(clock, completion)
        wait.source = o as Runner?
        return wait
    }

    override fun invokeSuspend(o: Any?): Any? {
        val scope = this.source as Runner
        val wasResumed = this.resumed
        var deadline: Long
        var event: PointerInfo
        if (wasResumed) {
            if (!wasResumed) {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            deadline = this.targetTime
            throwOnFailure(o)
            event = o as PointerInfo
            // On resumption, the event that woke this run is checked first, and only an event that
            // is too early re-enters the loop.
            if (event.uptime >= deadline) {
                return event
            }
        } else {
            throwOnFailure(o)
            val delay = clock.uptime
            // Example: uptime 1000 and repeatMinTime 500 give a deadline of 1500. Events at 1200
            // and 1499 are skipped, and one at 1500 is returned.
            deadline = scope.settings().repeatMinTime() + delay
        }

        do {
            this.source = scope
            this.targetTime = deadline
            this.resumed = true
            // If runSuspend returns without suspending, its result is checked in the same run, so
            // several early events can be skipped without a resumption.
            val next = suspend { CoroutineHelpersKt.runSuspend(scope) }.startCoroutineUninterceptedOrReturn(this)
            val suspended = COROUTINE_SUSPENDED
            if (next === suspended) {
                return suspended
            }
            event = next as PointerInfo
        } while (event.uptime < deadline)

        return event
    }
}
