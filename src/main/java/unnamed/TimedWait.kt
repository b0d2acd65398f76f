package unnamed

/**
 * Waits on y52.a until an event's b reaches a deadline, then returns that event. The deadline is
 * fixed on the first run as scope.c().c() plus clock.b.
 */
class TimedWait(
    @JvmField val clock: bk1,
    completion: qu?
) : oq1(completion), eg0 {

    @JvmField
    var targetTime: Long = 0L

    @JvmField
    var resumed: Boolean = false

    @JvmField
    var source: qu? = null

    override fun h(o: Any?, o1: Any?): Any? {
        val scope = o as v42
        return (l(o1 as qu, scope) as TimedWait).n(mg2.a)
    }

    override fun l(completion: qu?, o: Any?): qu {
        val wait = TimedWait(clock, completion)
        wait.source = o as qu?
        return wait
    }

    override fun n(o: Any?): Any? {
        val scope = this.source as v42
        val wasResumed = this.resumed
        var deadline: Long
        var event: bk1
        if (wasResumed) {
            if (!wasResumed) {
                Logger.j("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            // A resumed run reuses the saved deadline, so the deadline never moves after the first
            // run.
            deadline = this.targetTime
            yw1.G(o)
            event = o as bk1
            if (event.b >= deadline) {
                return event
            }
        } else {
            yw1.G(o)
            val delay = clock.b
            deadline = scope.c().c() + delay
        }

        do {
            // Saved before each wait so that a resumed run continues the loop with the same scope
            // and deadline.
            this.source = scope
            this.targetTime = deadline
            this.resumed = true
            val next = y52.a(scope, this, 3)
            val suspended = iv.COROUTINE_SUSPENDED
            if (next === suspended) {
                return suspended
            }
            event = next as bk1
        } while (event.b < deadline)

        return event
    }
}
