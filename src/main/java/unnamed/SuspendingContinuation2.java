package unnamed;

/**
 * Holds the locals of a suspending state machine across suspension points.
 */
public final class SuspendingContinuation2 extends ContinuationImpl {
    public long start;
    public long end;
    public long interval;
    public byte mode;
    public float fraction;
    public Object result;
    public int label;
    public StateCell cell;
    public ObjectRef ref;
    public Anchor anchor;
    public Function2 block;
    public Listener listener;
    public Payload payload;
    public ObjectRef pendingRef;
    public ObjectRef resultRef;
    public Counter counter;
    public StateCell inputCell;
    public StateCell outputCell;
    public Counter limit;
    public Object value;
    public Session session;
    public ObjectRef previousRef;
    public ObjectRef nextRef;
    public boolean flag;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so runStates continues from the saved
        // state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return StateMachine.runStates(null, null, null, null, null, null, null, this);
    }

    public SuspendingContinuation2(Continuation continuation) {
        super(continuation);
    }
}
