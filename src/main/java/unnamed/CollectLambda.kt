/*
 * Runs one of two jobs as a restartable coroutine body. For mode 0 or 1 it collects flow.stream
 * into an ItemSetCollector that gets a new empty list, durationState and the mode value. For any
 * other mode it reads packed bits from durationState, wraps them in a DurationLike and a Ticker,
 * and emits that Ticker to flow. invoke casts its arguments, create copies flow, durationState and
 * mode into a fresh instance, and invokeSuspend on that copy does the work.
 */
package unnamed

import java.util.ArrayList
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * The arity 2 given to CoroutineImpl matches the two-argument invoke below.
 */
class CollectLambda(val flow: InteractionSink, val durationState: StateHolder, completion: Continuation<Any?>?, val mode: Byte) : CoroutineImpl(2, completion), Function2<Any?, Any?, Any?> {
    var started: Boolean = false

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as Continuation<Any?>
        // create ignores the scope it is passed, so the scope cast here only checks the argument's
        // type.
        return (create(continuation, coroutineScope) as CollectLambda).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return CollectLambda(flow, durationState, completion, mode)
    }

    /**
     * started makes the next resume complete with Unit, or rethrow the failure it is handed, so
     * each instance does its work once.
     * create builds a new instance, which starts with started false.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (mode.toInt()) {
            0 -> {
                if (started) {
                    throwOnFailure(result)
                    return Unit
                } else {
                    started = true
                    val list = ArrayList<Any?>()
                    // This reports suspended regardless of what collect returns. A fresh list
                    // is passed to each collector.
                    suspend { flow.stream.collect(ItemSetCollector(list, durationState, 0)) }.startCoroutine(this)
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                if (started) {
                    throwOnFailure(result)
                    return Unit
                } else {
                    started = true
                    val list = ArrayList<Any?>()
                    suspend { flow.stream.collect(ItemSetCollector(list, durationState, 1)) }.startCoroutine(this)
                    return COROUTINE_SUSPENDED
                }
            }

            else -> {
                if (started) {
                    throwOnFailure(result)
                    return Unit
                } else {
                    started = true
                    // durationState.value must be a PackedValue, or this cast throws
                    // ClassCastException after started is already true and before anything is
                    // emitted.
                    val bits = (durationState.value as PackedValue).bits
                    val duration = DurationLike(bits)
                    val ticker = Ticker(duration)
                    val posted = suspend { flow.emit(ticker) }.startCoroutineUninterceptedOrReturn(this)
                    // Unlike modes 0 and 1, this checks the result: if emit finishes without
                    // suspending, Unit is returned at once; otherwise the later resume takes the
                    // started branch.
                    if (posted === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
            }
        }
    }

}
