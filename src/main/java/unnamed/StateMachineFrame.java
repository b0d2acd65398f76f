/*
 * Holds the locals and resume point of StateMachine.runStates across suspensions, and resumes that
 * function when the awaited result arrives.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;
import unnamed.BaseRecognizer.Session;
import kotlin.jvm.functions.Function2;

public final class StateMachineFrame extends ContinuationImpl {
    public long start;
    public long end;
    public long interval;
    public byte mode;
    public float fraction;
    public Object result;
    public int label;
    public StateHolder cell;
    public Ref.ObjectRef ref;
    public Anchor anchor;
    public Function2 block;
    public Listener listener;
    public Payload payload;
    public Ref.ObjectRef pendingRef;
    public Ref.ObjectRef resultRef;
    public Ref.IntRef counter;
    public StateHolder inputCell;
    public StateHolder outputCell;
    public Ref.IntRef limit;
    public Object value;
    public Session session;
    public Ref.ObjectRef previousRef;
    public Ref.ObjectRef nextRef;
    public boolean flag;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, the Kotlin continuation marker that this frame is being
        // resumed, then re-enters runStates with null for every other argument and this frame as
        // the continuation.
        this.label |= Integer.MIN_VALUE;
        return StateMachine.runStates(null, null, null, null, null, null, null, this);
    }

    public StateMachineFrame(Continuation continuation) {
        super(continuation);
    }
}
