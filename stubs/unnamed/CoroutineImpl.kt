// Stand-in for the Kotlin runtime's suspend-lambda base class, whose members the code calls under
// the names create and invokeSuspend. Runs a state-machine body: resumeWith hands the raw result
// (a value or a failure) to invokeSuspend and passes the outcome on to the completion.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class CoroutineImpl(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {

    override val context: CoroutineContext
        get() = completion!!.context

    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create is not overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(result.value)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

/** Throws the failure that a resumed body was handed, as the runtime's own check does. */
fun throwOnFailure(result: Any?) = result.let { if (it is Result.Failure) throw it.exception }
