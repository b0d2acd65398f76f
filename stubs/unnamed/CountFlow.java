// Stand-in for the coroutines library's subscription-count flow: a shared flow that replays the
// latest count; increment emits the count moved by delta.
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class CountFlow {
    public final MutableSharedFlow flow;
    private int value;

    public CountFlow(int replay, int bufferCapacity, BufferOverflow onBufferOverflow) {
        this.flow = SharedFlowKt.MutableSharedFlow(replay, bufferCapacity - replay, onBufferOverflow);
    }

    public synchronized int getValue() {
        return this.value;
    }

    public synchronized void setValue(int value) {
        this.value = value;
        this.flow.tryEmit(value);
    }

    public synchronized boolean increment(int delta) {
        this.value += delta;
        return this.flow.tryEmit(this.value);
    }
}
