/*
 * Packs fifteen suspend bodies (0 to 13 plus a default) into one continuation class: fieldState
 * picks the body, and receiver, value and fieldContext carry its inputs. invoke builds a fresh
 * step through create and runs invokeSuspend with Unit. Most bodies set label, start one
 * suspending call with this step as continuation, and on resumption only check result and finish.
 * Some bodies chain to others: 5 wraps its action in a state-4 step that raises and clears a busy
 * flag, and 6 runs a state-11 step that switches to the main dispatcher. State 8 instead loops
 * over a channel, saving its iterator between suspensions.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.startCoroutine

/**
 * Holds several suspend blocks in one class; [fieldState] selects the block an instance runs.
 */
class CoroutineStep : CoroutineImpl, Function2<Any?, Any?, Any?> {
    /**
     * False until the body has started its suspending call. True means the next invokeSuspend is a
     * resumption, so the body only checks result instead of starting the work again.
     */
    @JvmField
    var label: Boolean = false

    /**
     * Selects the body in create and invokeSuspend. create passes the same value to the new step,
     * so it stays fixed along a chain.
     */
    @JvmField
    val fieldState: Byte

    /**
     * Per-body input. For states 3, 4, 6 and 10 to 14 it is the invoke argument. States 8 and 9
     * reuse it for the channel or launched job while suspended. Several bodies null it before
     * suspending so the step drops that reference.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Second input. State 9 keeps its invoke argument, the scope, here, and state 8 stores its
     * channel iterator here between suspensions.
     */
    @JvmField
    var value: Any? = null

    /**
     * Fixed input carried into every step create derives from this one, such as the Runnable run
     * after an emit, the action to call, or the channel for states 8 and 9.
     */
    @JvmField
    val fieldContext: Any?

    constructor(receiver: Any?, value: Any?, fieldContext: Any?, completion: Continuation<Any?>?, fieldState: Byte) : super(2, completion) {
        this.fieldState = fieldState
        this.receiver = receiver
        this.value = value
        this.fieldContext = fieldContext
    }

    /**
     * Leaves receiver null; create fills it with the invoke argument where the body needs it.
     */
    constructor(value: Any?, fieldContext: Any?, completion: Continuation<Any?>?, fieldState: Byte) : super(2, completion) {
        this.fieldState = fieldState
        this.value = value
        this.fieldContext = fieldContext
    }

    /**
     * Used for states 8 and 9, where the channel is the only fixed input.
     */
    constructor(channel: Channel<Any?>?, completion: Continuation<Any?>?, fieldState: Byte) : super(2, completion) {
        this.fieldState = fieldState
        this.fieldContext = channel
    }

    /**
     * Every call builds a fresh instance through create and runs it at once with Unit. The cast
     * checks that p1 has the type the state reads from receiver: ActionScope for states 4 and 13,
     * ContextualTarget for 6, SessionTarget for 12, and CoroutineScope for all others.
     */
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        return when (fieldState.toInt()) {
            4, 13 -> {
                val scope = p1 as ActionScope?
                (create(p2 as Continuation<Any?>?, scope) as CoroutineStep).invokeSuspend(unit)
            }
            6 -> {
                val target = p1 as ContextualTarget?
                (create(p2 as Continuation<Any?>?, target) as CoroutineStep).invokeSuspend(unit)
            }
            12 -> {
                val target = p1 as SessionTarget?
                (create(p2 as Continuation<Any?>?, target) as CoroutineStep).invokeSuspend(unit)
            }
            else -> {
                val scope = p1 as CoroutineScope?
                (create(p2 as Continuation<Any?>?, scope) as CoroutineStep).invokeSuspend(unit)
            }
        }
    }

    /**
     * States 0, 1, 2, 5 and 7 copy receiver and ignore input, so for them the invoke argument is
     * only type-checked. State 8 ignores both and keeps just the channel.
     */
    override fun create(completion: Continuation<Any?>?, input: Any?): Continuation<Any?> {
        val fieldContext = this.fieldContext
        return when (fieldState.toInt()) {
            0 -> CoroutineStep(receiver, value, fieldContext, completion, 0)
            1 -> CoroutineStep(receiver, value, fieldContext, completion, 1)
            2 -> CoroutineStep(receiver, value, fieldContext, completion, 2)
            3 -> {
                val step = CoroutineStep(value, fieldContext, completion, 3)
                step.receiver = input
                step
            }
            4 -> {
                val step = CoroutineStep(value, fieldContext, completion, 4)
                step.receiver = input
                step
            }
            5 -> CoroutineStep(receiver, value, fieldContext, completion, 5)
            6 -> {
                val step = CoroutineStep(value, fieldContext, completion, 6)
                step.receiver = input
                step
            }
            7 -> CoroutineStep(receiver, value, fieldContext, completion, 7)
            8 -> CoroutineStep(fieldContext as Channel<Any?>?, completion, 8)
            9 -> {
                val step = CoroutineStep(fieldContext as Channel<Any?>?, completion, 9)
                step.value = input
                step
            }
            10 -> {
                val step = CoroutineStep(value, fieldContext, completion, 10)
                step.receiver = input
                step
            }
            11 -> {
                val step = CoroutineStep(value, fieldContext, completion, 11)
                step.receiver = input
                step
            }
            12 -> {
                val step = CoroutineStep(value, fieldContext, completion, 12)
                step.receiver = input
                step
            }
            13 -> {
                val step = CoroutineStep(value, fieldContext, completion, 13)
                step.receiver = input
                step
            }
            else -> {
                val step = CoroutineStep(value, fieldContext, completion, 14)
                step.receiver = input
                step
            }
        }
    }

    /**
     * Most bodies follow one pattern. On first entry they set label, start the call with
     * startCoroutineUninterceptedOrReturn, and return COROUTINE_SUSPENDED if it suspended.
     * Otherwise, or on the later resumption, they fall through to the tail. result goes through
     * throwOnFailure on both paths.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (fieldState.toInt()) {
            // Emits the interaction to the sink, then runs the Runnable in fieldContext if it is
            // not null, whether the emit finished at once or after resumption.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val sink = receiver as InteractionSink
                    val event = value as Interaction?
                    label = true
                    if (suspend { sink.emit(event) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                (fieldContext as Runnable?)?.run()
                return Unit
            }

            1 -> {
                val holder = receiver as AnimatedHolder?
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    // Animates the holder's animator toward value using the TransitionSpec from
                    // fieldContext.
                    val animator = holder!!.animator
                    val target = value
                    val spec = fieldContext as TransitionSpec?
                    label = true
                    if (suspend { TargetAnimator.animateTo(animator, target, spec, null) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            2 -> {
                val host = receiver as TaskHost?
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val runner = host!!.runner
                    // Wraps host, input and options into one QueuedTask and suspends while the
                    // host's runner runs it.
                    val task = QueuedTask(host, value as TaskInput?, fieldContext as TaskOptions?)
                    label = true
                    if (suspend { runner.runTask(task) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            3 -> {
                val unit = Unit
                val scope = receiver as CoroutineScope?
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val collector = value as FlowCollector<Any?>?
                    val flow = fieldContext as BufferedFlow
                    val flowContext = flow.context
                    val capacity = flow.capacity
                    // A capacity of -3 becomes -2 for the channel; every other capacity, and the
                    // overflow policy, pass through unchanged.
                    val channelCapacity = if (capacity == -3) -2 else capacity
                    val overflow = flow.overflow
                    val start = CoroutineStart.ATOMIC
                    // The producer is started ATOMIC with a ProducerBlock over this flow, writing
                    // into the new channel, and is then handed to emitAll on the collector.
                    val block = ProducerBlock(flow, null, 5)
                    val channel = Channel<Any?>(channelCapacity, overflow)
                    val combined = scope!!.newCoroutineContext(flowContext)
                    val defaultDispatcher = Dispatchers.Default
                    // Without an interceptor the producer runs on the default dispatcher.
                    val producerContext = if (combined !== defaultDispatcher && combined.get(ContinuationInterceptor.Key) == null) combined.plus(defaultDispatcher) else combined
                    val producer = ProducerTask(producerContext, channel)
                    producer.start(start, producer, block)
                    // The scope is not needed once the producer is started, so the step drops it
                    // before suspending.
                    receiver = null
                    label = true
                    val emitted = suspend { collector!!.emitAll(producer) }.startCoroutineUninterceptedOrReturn(this)
                    // Any outcome of emitAll other than suspension counts as Unit.
                    if ((if (emitted !== suspended) unit else emitted) === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            4 -> {
                // The busy flag is true only while the action runs. It is set before the call and
                // cleared on normal completion and on every failure, whether thrown during the
                // call or delivered through result on resumption.
                val flag = (value as StateController).busyFlag as MutableFlag
                val actionScope = receiver as ActionScope?
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        throwOnFailure(result)
                    } catch (e: Throwable) {
                        flag.setValue(false)
                        throw e
                    }
                } else {
                    throwOnFailure(result)
                    flag.setValue(true)
                    try {
                        val action = fieldContext as CoroutineStep?
                        receiver = null
                        label = true
                        // The action is the CoroutineStep held in fieldContext, invoked with the
                        // action scope and this step as its continuation.
                        if (action!!.invoke(actionScope, this) === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        flag.setValue(false)
                        throw e
                    }
                }
                flag.setValue(false)
                return Unit
            }

            5 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    // Wraps the controller and fieldContext action into a state-4 step, so the
                    // busy flag brackets the action. That step goes to ExclusiveJob together with
                    // the priority, exclusive runner and guard, run inside coroutineScope.
                    val controller = receiver as StateController
                    val exclusiveRunner = controller.runner as ExclusiveRunner
                    val guard = controller.guard as ActionScope?
                    val priority = value as RunPriority?
                    val action = CoroutineStep(controller, fieldContext, null, 4)
                    label = true
                    if (suspend { coroutineScope(ExclusiveJob(priority, exclusiveRunner, action, guard, null)) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            6 -> {
                val unit = Unit
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val target = receiver as ContextualTarget?
                    val lifecycle = value as LifecycleTracker
                    // StageBlock bundles the launched action and target; a state-11 step holding
                    // the lifecycle then runs it under coroutineScope.
                    val block = StageBlock(fieldContext as LaunchedAction?, target, null, 0)
                    label = true
                    // Nothing is started once the lifecycle is destroyed.
                    var outcome: Any? = unit
                    if (lifecycle.currentState !== LifecycleStage.DESTROYED) {
                        outcome = suspend { coroutineScope(CoroutineStep(lifecycle, block, null, 11) as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                        if (outcome !== suspended) {
                            outcome = unit
                        }
                    }
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return unit
            }

            7 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    // Same as state 0: emit, then run the Runnable if present.
                    val sink = receiver as InteractionSink
                    val update = value as Interaction?
                    label = true
                    if (suspend { sink.emit(update) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                (fieldContext as Runnable?)?.run()
                return Unit
            }

            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val channel: Channel<Any?>
                lateinit var cursor: ChannelIterator<Any?>
                var next: Any? = result
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resumption the iterator and channel come back from value and receiver,
                    // and result is the outcome of hasNext.
                    cursor = value as ChannelIterator<Any?>
                    channel = receiver as Channel<Any?>
                } else {
                    throwOnFailure(result)
                    channel = fieldContext as Channel<Any?>
                }
                try {
                    if (label) {
                        throwOnFailure(result)
                    } else {
                        // Channel and cursor are stored before every suspension so the resumed
                        // call continues the same iteration.
                        cursor = channel.iterator()
                        receiver = channel
                        value = cursor
                        label = true
                        next = suspend { cursor.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                        if (next === suspended) {
                            return suspended
                        }
                    }
                    // Each received signal advances the global snapshot when it holds changes.
                    while (next as Boolean) {
                        cursor.next()
                        // Reset for every received signal, before the change check.
                        ApplyScheduler.scheduled.set(false)
                        // The modified set is read under the registry lock; a null set counts as
                        // no changes.
                        val hasChanges = synchronized(SnapshotRegistry.lock) {
                            val modified = SnapshotRegistry.global.modified
                            modified != null && modified.hasChanges()
                        }
                        if (hasChanges) {
                            SnapshotRegistry.advance()
                        }
                        receiver = channel
                        value = cursor
                        label = true
                        next = suspend { cursor.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                        if (next === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure cancels the channel and is then rethrown; a non-cancellation
                    // cause is wrapped in a CancellationException first. A loop that ends because
                    // hasNext returned false cancels the channel with no cause.
                    val cause = e as? CancellationException
                        ?: CancellationException("Channel was consumed, consumer had failed").also { it.initCause(e) }
                    channel.cancel(cause)
                    throw e
                }
                channel.cancel(null)
                return Unit
            }

            9 -> {
                val scope = value as CoroutineScope?
                val suspended = COROUTINE_SUSPENDED
                val job: Job
                var received: Any? = result
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    job = receiver as Job
                    try {
                        throwOnFailure(result)
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                } else {
                    throwOnFailure(result)
                    // The IdleBlock job lives only as long as the single receive. It is cancelled
                    // on every exit: after a value arrives, on a thrown failure, and on a failed
                    // resumption.
                    job = scope!!.launch(block = IdleBlock(2, null))
                    try {
                        val channel = fieldContext as Channel<Any?>?
                        value = null
                        receiver = job
                        label = true
                        received = suspend { channel!!.receive() }.startCoroutineUninterceptedOrReturn(this)
                    } catch (e: Throwable) {
                        job.cancel(null)
                        throw e
                    }
                    if (received === suspended) {
                        return suspended
                    }
                }
                job.cancel(null)
                // The one received value is the step's result.
                return received
            }

            10 -> {
                val scope = receiver as CoroutineScope?
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = null
                if (label) {
                    if (label) {
                        throwOnFailure(result)
                        outcome = Unit
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    throwOnFailure(result)
                    // startCoroutine does not return the loop's result, so the first entry always
                    // reports suspension; a later resumption checks result and returns Unit.
                    val loop = value as RunnerBlock
                    val input = fieldContext as RunnerContext?
                    receiver = null
                    label = true
                    // The loop never completes normally, so this step always stays suspended.
                    suspend { loop.run(scope, input) }.startCoroutine(this)
                    outcome = suspended
                }
                return outcome
            }

            11 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val scope = receiver as CoroutineScope?
                    Dispatchers.Default
                    // StageRunner gets the lifecycle, scope and StageBlock and runs under
                    // withContext on Dispatchers.Main.immediate; the step finishes when that block
                    // returns.
                    val mainDispatcher = Dispatchers.Main.immediate
                    val runner = StageRunner(value as LifecycleTracker?, scope, fieldContext as StageBlock?, null)
                    label = true
                    if (suspend { withContext(mainDispatcher, runner) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            12 -> {
                val target = receiver as SessionTarget?
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    // Collects the source flow into a BoundCall built from target and session
                    // state; the step finishes with Unit when collection ends.
                    val source = value as Flow<Any?>
                    val state = fieldContext as SessionState?
                    val callback = BoundCall(target, state, 21)
                    receiver = null
                    label = true
                    if (suspend { source.collect(callback) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            13 -> {
                val actionScope = receiver as ActionScope?
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val state = value as SessionState
                    // The action scope is stored on the session state before the action is called
                    // with state.target.
                    state.activeScope = actionScope
                    val action = fieldContext as Function2<Any?, Any?, Any?>
                    val target = state.target
                    receiver = null
                    label = true
                    if (action.invoke(target, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                val scope = receiver as CoroutineScope?
                val suspended = COROUTINE_SUSPENDED
                if (label) {
                    if (!label) {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    throwOnFailure(result)
                } else {
                    throwOnFailure(result)
                    val action = value as Function2<Any?, Any?, Any?>
                    // Builds a ContextualTarget from the StateHolder in fieldContext and the
                    // scope's coroutine context, then calls the action with it. This is the
                    // receiver type state 6 checks for.
                    val target = ContextualTarget(fieldContext as StateHolder?, scope!!.coroutineContext)
                    receiver = null
                    label = true
                    if (action.invoke(target, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
