package unnamed;

public final class BlockContinuation extends ru {
    public Object result;
    public final DensityGate gate;
    public int label;

    public BlockContinuation(DensityGate densityGate, ru completion) {
        super(completion);
        this.gate = densityGate;
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // Setting the sign bit keeps the low state bits and lets awaitQueueDrained see a resumed
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.gate.awaitQueueDrained(this);
    }
}
