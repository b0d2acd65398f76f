/*
 * Turns Callbacks.poll into flow emissions: each call to invokeSuspend polls once, emits a
 * non-null value to the collector given to create, and suspends. When emit resumes it, the same
 * method runs again, so emission repeats until poll returns null and the body completes with Unit.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.flow.FlowCollector

class PollLambda(val source: Callbacks, completion: Continuation<Any?>?) : CoroutineImpl(2, completion),
    Function2<Any?, Any?, Any?> {
    var result: Any? = null
    var hasResult: Boolean = false
    var consumer: FlowCollector<Any?>? = null

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val sink = scope as FlowCollector<Any?>
        return (create(completion as Continuation<Any?>, sink) as PollLambda).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val lambda = PollLambda(source, completion)
        // The value passed to create must be a FlowCollector; invoke passes its scope argument
        // here.
        lambda.consumer = value as FlowCollector<Any?>
        return lambda
    }

    override fun invokeSuspend(o: Any?): Any? {
        val sink = consumer as FlowCollector<Any?>
        if (this.hasResult) {
            val previous = this.result
            if (previous == null) {
                return Unit
            }
        }
        // For example, polls returning a, b, null lead to emit(a), emit(b), then Unit.
        val next = source.poll()
        if (next != null) {
            consumer = sink
            result = next
            this.hasResult = true
            // Suspends until sink.emit resumes this continuation. Only non-null values are handed
            // over.
            suspend { sink.emit(next) }.startCoroutine(this)
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
