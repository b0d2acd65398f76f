/*
 * Holds the resume state for DensityGate.awaitQueueDrained: on resumption it stores the result,
 * marks label and re-enters that method with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BlockContinuation extends ContinuationImpl {
    public Object result;
    public final DensityGate gate;
    public int label;

    public BlockContinuation(DensityGate densityGate, Continuation completion) {
        super(completion);
        this.gate = densityGate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.gate.awaitQueueDrained(this);
    }
}
