/*
 * Runs one of nine small suspend bodies, chosen by kind, each against the object held in state.
 * The bodies cover dial animation, gesture loops, bring-into-view, a channel step, a frame loop, a
 * snap to zero and waiting for idle. invoke never runs on the receiver: create makes a copy with a
 * fresh completion, and invokeSuspend runs on that copy. Every kind except 4 makes at most one
 * suspending call and sets resumed just before it, so a resumption only checks the incoming
 * result. Kind 4 loops, asking the frame clock for another frame while its scope stays active.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

class SuspendWrapper : CoroutineImpl, Function2<Any?, Any?, Any?> {

    @JvmField
    var resumed: Boolean = false

    /**
     * Selects which body invokeSuspend runs. Kind 8 and any value outside 0 to 7 run the last
     * branch.
     */
    @JvmField
    val kind: Byte

    /**
     * Holds the target object, and each kind casts it to its own type, so a state of the wrong
     * type throws ClassCastException on the first run.
     */
    @JvmField
    var state: Any?

    constructor(state: Any?, completion: Continuation<Any?>?, kind: Byte) : super(2, completion) {
        // This constructor always passes arity 2 to CoroutineImpl, whatever the kind.
        this.kind = kind
        this.state = state
    }

    /**
     * create uses this constructor for kind 4. state starts null and is filled from the invocation
     * value.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        kind = 4
        state = null
    }

    /**
     * Each invocation runs on a fresh copy made by create, so invoke never changes resumed or state on this
     * instance.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as CoroutineScope
        val completion = o1 as Continuation<Any?>
        return (create(completion, scope) as SuspendWrapper).invokeSuspend(Unit)
    }

    /**
     * Kinds other than 4 carry the captured state into the copy. Kind 4 takes the invocation value
     * (the CoroutineScope scope) as its state instead. Any kind outside 0 to 7 becomes 8.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        return when (kind.toInt()) {
            0 -> SuspendWrapper(state, completion, 0)
            1 -> SuspendWrapper(state, completion, 1)
            2 -> SuspendWrapper(state, completion, 2)
            3 -> SuspendWrapper(state, completion, 3)
            4 -> {
                val wrapper = SuspendWrapper(2, completion)
                wrapper.state = value
                wrapper
            }
            5 -> SuspendWrapper(state, completion, 5)
            6 -> SuspendWrapper(state, completion, 6)
            7 -> SuspendWrapper(state, completion, 7)
            else -> SuspendWrapper(state, completion, 8)
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED when the callee suspends. Otherwise it returns Unit, except
     * kind 3, which hands back the callee's own value.
     */
    override fun invokeSuspend(o: Any?): Any? {
        var result: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                // Kind 0 first switches the dial to mode 1 when autoSwitch is set, then animates
                // to the current selection.
                val dial = state as DialNode
                if (resumed) {
                    if (resumed) {
                        throwOnFailure(o)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                    return result
                }
                throwOnFailure(o)
                if (dial.autoSwitch) {
                    dial.state.selectMode(1)
                }
                val dialState = dial.state
                val guard = dial.animationSpec
                // Set before the call so that, when the callee resumes this continuation, invokeSuspend takes
                // the first branch instead of starting over.
                resumed = true
                if (dialState.animateToSelected(guard, this) === suspended) {
                    return suspended
                }
                return result
            }

            1 -> {
                if (resumed) {
                    if (resumed) {
                        throwOnFailure(o)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                    return result
                }
                throwOnFailure(o)
                // These holders are created once per run and passed to the block, so the block
                // sees the same three holders on every call.
                val first = Ref.ObjectRef<Any?>()
                val second = Ref.ObjectRef<Any?>()
                val third = Ref.ObjectRef<Any?>()
                val owner = state as TapGestureOwner
                val area = owner.area.source
                val block = PressReleaseGesture(first, second, third, owner, 1)
                resumed = true
                // The result of GestureLoops.forEachGesture is ignored and suspension is always
                // reported, so this kind finishes only through resumption. Kinds 7 and 8 work the
                // same way.
                GestureLoops.forEachGesture(area, block, this)
                return suspended
            }

            2 -> {
                if (resumed) {
                    if (resumed) {
                        throwOnFailure(o)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                    return result
                }
                throwOnFailure(o)
                val owner = state as BringIntoViewRequester
                resumed = true
                // Kind 2 completes with Unit whether bringIntoView returns at once or resumes.
                if (BringIntoViewRequest.bringIntoView(owner, null, this) === suspended) {
                    return suspended
                }
                return result
            }

            3 -> {
                if (resumed) {
                    if (resumed) {
                        throwOnFailure(o)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    return o
                }
                throwOnFailure(o)
                // Kind 3 runs a CoroutineStep over the owner's channel inside coroutineScope,
                // which returns only after any children it starts have finished.
                val source = (state as ChannelOwner).channel
                resumed = true
                val value = suspend { coroutineScope(CoroutineStep(source, null, 9) as suspend CoroutineScope.() -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                if (value === suspended) {
                    return suspended
                }
                // A value produced without suspending is returned directly, just as a resumption
                // returns o.
                return value
            }

            4 -> {
                // Kind 4's state is the CoroutineScope that create received, not a captured
                // object.
                val scope = state as CoroutineScope
                if (!resumed || resumed) {
                    throwOnFailure(o)
                    // On resumption the condition is checked again before another signal is sent.
                    // The loop ends with Unit once the scope is no longer active.
                    while (scope.coroutineContext.isActive) {
                        // Each frame gets a new EmptyFrameCallback.
                        val signal = EmptyFrameCallback(23)
                        // Rewritten before each suspension so that the resumed run casts the same
                        // scope again.
                        state = scope
                        resumed = true
                        val context = this.context
                        // When withFrame completes without suspending, the loop checks isActive
                        // and asks for the next frame at once.
                        if (FrameClocks.frameClockOf(context).withFrame(signal, this) !== suspended) continue
                        return suspended
                    }
                    return result
                }
                Logger.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }

            5 -> {
                if (resumed) {
                    if (resumed) {
                        throwOnFailure(o)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                    return result
                }
                throwOnFailure(o)
                // Kind 5 snaps the owner's animated value to 0 without animating.
                val target = (state as AnimatedValueOwner).anim
                resumed = true
                if (target.snapTo(0.0f, this) === suspended) {
                    return suspended
                }
                return result
            }

            6 -> {
                if (resumed) {
                    if (resumed) {
                        throwOnFailure(o)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                    return result
                }
                throwOnFailure(o)
                val owner = state as DensityGate
                resumed = true
                // Kind 6 waits on the owner's awaitIdle and completes with Unit.
                if (suspend { owner.awaitIdle() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
                return result
            }

            7 -> {
                if (resumed) {
                    if (resumed) {
                        throwOnFailure(o)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                    return result
                }
                throwOnFailure(o)
                val owner = state as PointerIdGestureOwner
                resumed = true
                // Kind 7 shares one LongRef with a PressCaptureGesture built with argument 2. The
                // last branch passes 3 instead.
                val ref = Ref.LongRef()
                GestureLoops.forEachGesture(owner.area.source, PressCaptureGesture(ref, owner, 2), this)
                return suspended
            }

            else -> {
                if (resumed) {
                    if (resumed) {
                        throwOnFailure(o)
                    } else {
                        Logger.fail("call to 'resume' before 'invoke' with coroutine")
                        result = null
                    }
                    return result
                }
                throwOnFailure(o)
                // The last branch covers kind 8 and every other kind, and it shares an ObjectRef
                // with its block instead of a LongRef.
                val ref = Ref.ObjectRef<Any?>()
                val owner = state as PressGestureOwner
                val area = owner.area.source
                val block = PressCaptureGesture(ref, owner, 3)
                resumed = true
                GestureLoops.forEachGesture(area, block, this)
                return suspended
            }
        }
    }
}
