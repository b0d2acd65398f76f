// Stand-ins for the coroutines and UI libraries' parts that CoroutineStep's blocks drive (animator to lifecycle).
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class AnimatedHolder(@JvmField val animator: Animator)

class Animator(initial: Any?) {
    @Volatile
    var value: Any? = initial
}

class TransitionSpec(@JvmField val durationMillis: Long)

object TargetAnimator {
    /** Moves animator to target once spec's duration has passed. */
    suspend fun animateTo(animator: Animator, target: Any?, spec: TransitionSpec?, velocity: Any?) {
        // The value jumps to target only after the whole duration has passed, with no values in
        // between, and velocity is ignored; the UI library's Animatable.animateTo instead updates
        // the value on every frame and starts from the given velocity.
        delay(spec?.durationMillis ?: 0L)
        animator.value = target
    }
}

class TaskHost(@JvmField val runner: TaskRunner)

/** Runs queued tasks one at a time. */
class TaskRunner {
    private val mutex = Mutex()

    suspend fun runTask(task: QueuedTask) = mutex.withLock { task.input?.run(task.options) }
}

class QueuedTask(@JvmField val host: TaskHost?, @JvmField val input: TaskInput?, @JvmField val options: TaskOptions?)

fun interface TaskInput {
    suspend fun run(options: TaskOptions?)
}

class TaskOptions

/** A flow whose values a producer sends through a buffer of capacity with overflow, in context. */
abstract class BufferedFlow(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val overflow: BufferOverflow,
) : Flow<Any?> {
    abstract suspend fun collectTo(scope: ProducerScope<Any?>)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        coroutineScope(CoroutineStep(collector, this, null, 3) as suspend CoroutineScope.() -> Any?)
    }
}

class ProducerBlock(private val flow: BufferedFlow, completion: Continuation<Any?>?, kind: Int) :
    suspend (ProducerScope<Any?>) -> Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) = flow.collectTo(scope)
}

/** The receiving end of a producer coroutine started in context; the buffer closes when it ends. */
class ProducerTask(private val context: CoroutineContext, private val buffer: Channel<Any?>) :
    ReceiveChannel<Any?> by buffer {
    fun start(start: CoroutineStart, receiver: ProducerTask, block: suspend (ProducerScope<Any?>) -> Unit) {
        val job = CoroutineScope(context).launch(start = start) {
            val scope = object : ProducerScope<Any?>, CoroutineScope by this, SendChannel<Any?> by buffer {
                override val channel: SendChannel<Any?> get() = buffer
            }
            block(scope)
        }
        // Only the end of the producer job reaches the buffer, while cancelling this channel
        // cancels just the buffer it delegates to, unlike kotlinx's produce, whose channel cancel
        // also cancels the producing coroutine.
        job.invokeOnCompletion { cause -> buffer.close(cause) }
    }
}

class StateController(
    @JvmField val busyFlag: MutableFlag,
    @JvmField val runner: ExclusiveRunner,
    @JvmField val guard: ActionScope?,
)

class MutableFlag {
    @JvmField
    @Volatile
    var value = false

    fun setValue(value: Boolean) {
        this.value = value
    }
}

interface ActionScope

enum class RunPriority { Default, UserInput, PreventUserInput }

/** Runs one block at a time; a new block of the same or higher priority cancels the running one. */
class ExclusiveRunner {
    private val mutex = Mutex()
    private var current: Pair<RunPriority, Job>? = null

    suspend fun <R> mutate(priority: RunPriority, job: Job, block: suspend () -> R): R {
        synchronized(this) {
            val old = current
            if (old != null && priority < old.first) throw CancellationException("Current mutation had a higher priority")
            current = priority to job
            old?.second?.cancel(CancellationException("Mutation interrupted"))
        }
        return mutex.withLock {
            try {
                block()
            } finally {
                synchronized(this) { if (current?.second === job) current = null }
            }
        }
    }
}

/** Runs action with guard under runner at priority. */
class ExclusiveJob(
    private val priority: RunPriority?,
    private val runner: ExclusiveRunner,
    private val action: Any?,
    private val guard: ActionScope?,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? =
        runner.mutate(priority ?: RunPriority.Default, scope.coroutineContext.job) {
            (action as suspend (Any?) -> Any?)(guard)
        }
}

/** A produce-state scope: its state and the context it runs in. */
class ContextualTarget(@JvmField val state: StateHolder?, override val coroutineContext: CoroutineContext) :
    CoroutineScope

class LifecycleTracker(@JvmField @Volatile var currentState: LifecycleStage)

enum class LifecycleStage { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

fun interface LaunchedAction {
    suspend fun run(target: ContextualTarget?)
}

class StageBlock(
    private val action: LaunchedAction?,
    private val target: ContextualTarget?,
    completion: Continuation<Any?>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action?.run(target)
    }
}

/** Runs block unless lifecycle is already destroyed. */
class StageRunner(
    private val lifecycle: LifecycleTracker?,
    private val scope: CoroutineScope?,
    private val block: StageBlock?,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(context: CoroutineScope): Any? {
        // Runs block once and does not watch later stage changes, unlike androidx lifecycle's
        // repeatOnLifecycle, which starts the block each time the wanted state is reached and
        // cancels it when the lifecycle falls below that state.
        if (lifecycle!!.currentState !== LifecycleStage.DESTROYED) {
            coroutineScope { block!!.invoke(this) }
        }
        return Unit
    }
}

object ApplyScheduler {
    @JvmField
    val scheduled = AtomicBoolean(false)
}

/** Idles until cancelled. */
class IdleBlock(arity: Int, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = awaitCancellation()
}

fun interface SessionTarget {
    suspend fun onEvent(event: Any?, state: SessionState?)
}

/** Hands each collected event to target with state. */
class BoundCall(private val target: SessionTarget?, private val state: SessionState?, kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target?.onEvent(value, state)
    }
}
