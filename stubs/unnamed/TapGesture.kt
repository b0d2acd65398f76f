// Stand-ins for the gesture library's tap-detection pieces: the do-nothing press handler, the detection body, the
// launched press and press-gate steps, the wait for a release, and that wait's outcome.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

/** Base of the suspend lambdas below: invoke runs body once on a fresh copy; a resume hands its outcome on. */
abstract class StepLambda(arity: Int, completion: Continuation<Any?>?) : CoroutineImpl(arity, completion),
    Function2<Any?, Any?, Any?> {
    @JvmField
    var receiver: Any? = null
    private var started = false

    abstract fun copy(completion: Continuation<Any?>?): StepLambda

    abstract suspend fun body(receiver: Any?): Any?

    override fun invoke(receiver: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>?, receiver) as StepLambda).invokeSuspend(Unit)

    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        copy(completion).also { it.receiver = value }

    override fun invokeSuspend(result: Any?): Any? {
        throwOnFailure(result)
        if (started) return result
        started = true
        return suspend { body(receiver) }.startCoroutineUninterceptedOrReturn(this)
    }
}

/** The press handler that does nothing; CoroutineHelpersKt.defaultConfig is the instance compared against. */
class Tuning(arity: Int, completion: Continuation<Any?>?, @JvmField val kind: Int) : CoroutineImpl(arity, completion),
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, offset: Any?, completion: Any?): Any? = Unit

    override fun invokeSuspend(result: Any?): Any? = Unit
}

/** Detects taps in its coroutine scope: one gesture after another in the source's pointer-event scope, one press gate for all. */
class Scheduler(
    @JvmField val source: Source,
    @JvmField val flow: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val emitter: Function1<Any?, Any?>?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : StepLambda(2, completion) {
    override fun copy(completion: Continuation<Any?>?) = Scheduler(source, flow, emitter, completion, kind)

    override suspend fun body(receiver: Any?): Any? {
        val scope = receiver as CoroutineScope
        val gate = DensityGate(source)
        while (scope.isActive) {
            source.awaitPointerEventScope { CoroutineHelpersKt.processQueued(this, scope, gate, flow, emitter) }
        }
        return Unit
    }
}

/** Hands a press (kind 0 the first, 1 the second) to the press handler flow, with the gate as its scope. */
class PressCoroutine(
    @JvmField val flow: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val gate: DensityGate,
    @JvmField val item: PointerInfo,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : StepLambda(2, completion) {
    override fun copy(completion: Continuation<Any?>?) = PressCoroutine(flow, gate, item, completion, kind)

    override suspend fun body(receiver: Any?): Any? =
        suspendCoroutineUninterceptedOrReturn<Any?> { flow.invoke(gate, PackedValue(item.position), it) }
}

/** Ends the press in the gate: kinds 1 and 4 cancel it, every other kind releases it. */
class GateCoroutine(@JvmField val gate: DensityGate, completion: Continuation<Any?>?, @JvmField val kind: Int) :
    StepLambda(2, completion) {
    override fun copy(completion: Continuation<Any?>?) = GateCoroutine(gate, completion, kind)

    override suspend fun body(receiver: Any?): Any? {
        if (kind == 1 || kind == 4) {
            gate.pending = true
            if (gate.queue.isLocked) gate.queue.unlock(null)
        } else {
            gate.reset()
        }
        return Unit
    }
}

/** Waits for job (the previous press's end), then takes the gate for a new press. */
class JobGateCoroutine(
    @JvmField val job: Job,
    @JvmField val gate: DensityGate,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : StepLambda(2, completion) {
    override fun copy(completion: Continuation<Any?>?) = JobGateCoroutine(job, gate, completion, kind)

    override suspend fun body(receiver: Any?): Any? {
        job.join()
        gate.awaitIdle()
        return Unit
    }
}

/** A box one waiter writes its outcome to. */
class Mailbox {
    @JvmField
    var value: Any? = null
}

/** Waits in the receiving pointer scope until every pointer is released, and leaves Ready or Empty in box. */
class Waiter(@JvmField val kind: DispatchKind, @JvmField val box: Mailbox, completion: Continuation<Any?>?, arity: Int) :
    StepLambda(arity, completion) {
    override fun copy(completion: Continuation<Any?>?) = Waiter(kind, box, completion, arity)

    override suspend fun body(receiver: Any?): Any? {
        val released = CoroutineHelpersKt.awaitFirstReady(receiver as Runner, kind)
        box.value = if (released == null) WaitResult.Empty else WaitResult.Ready(released as PointerInfo)
        return Unit
    }
}

/** How a wait for a release ended: its time ran out, a release came, or the press was cancelled. */
sealed class WaitResult {
    object Abort : WaitResult()

    class Ready(@JvmField val item: PointerInfo) : WaitResult()

    object Empty : WaitResult()
}
