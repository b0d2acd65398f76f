package unnamed

import java.util.ArrayList

/**
 * Mode 0 or 1 collects flow.stream with ItemSetCollector in that mode. Any other mode posts a
 * Ticker built from durationState.
 */
class CollectLambda(val flow: i81, val durationState: Geometry, completion: Continuation<Any?>?, val mode: Byte) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {
    var started: Boolean = false

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<Any?>
        return (create(continuation, coroutineScope) as CollectLambda).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>, value: Any?): Continuation<Any?> {
        return CollectLambda(flow, durationState, completion, mode)
    }

    /**
     * started makes the next resume complete with Unit, so each instance does its work once.
     * create builds a new instance, which starts with started false.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                if (started) {
                    return Unit
                } else {
                    started = true
                    val list = ArrayList<Any?>()
                    // This reports suspended regardless of what collectAll returns. A fresh list
                    // is passed to each collector.
                    EventStream.collectAll(flow.stream, ItemSetCollector(list, durationState, 0), this)
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }

            1 -> {
                if (started) {
                    return Unit
                } else {
                    started = true
                    val list = ArrayList<Any?>()
                    EventStream.collectAll(flow.stream, ItemSetCollector(list, durationState, 1), this)
                    return CoroutineSingletons.COROUTINE_SUSPENDED
                }
            }

            else -> {
                if (started) {
                    return Unit
                } else {
                    started = true
                    // The duration comes from the PackedValue bits currently held by
                    // durationState.
                    val bits = (durationState.value as PackedValue).bits
                    val duration = DurationLike(bits)
                    val ticker = Ticker(duration)
                    val posted = flow.post(ticker, this)
                    if (posted === CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                    return Unit
                }
            }
        }
    }

}
