package unnamed

class DelayedCollect(
    @JvmField val owner: Owner3,
    @JvmField val duration: Long,
    completion: Resumable?
) : CoroutineImpl(2, completion), BinaryFunction {
    @JvmField
    var label: Boolean = false

    @JvmField
    var value: Any? = null

    /**
     * Each call runs a fresh copy built by create, with p1 as the scope.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as TaskScope?
        return (create(p2 as Resumable?, scope) as DelayedCollect).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: Resumable?, receiver: Any?): Resumable {
        val step = DelayedCollect(owner, duration, completion)
        step.value = receiver
        return step
    }

    override fun invokeSuspend(result: Any?): Any? {
        val scope = value as TaskScope?
        if (label) {
            if (!label) {
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val handler = owner.handler
            val geometry = Geometry(duration)
            // The scope is dropped before the handler call. The handler receives it directly, and
            // label marks that a resume only needs to check the result.
            value = null
            label = true
            val outcome = handler.invoke(scope, geometry, this)
            val suspended = SuspendMarker.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return UnitValue.INSTANCE
    }
}
