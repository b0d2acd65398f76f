// Stand-in for the coroutines library's shared-flow slot: index -1 while free, else the position the
// collector reads next (0 here: the pool holds no values).
package unnamed;

import kotlin.coroutines.Continuation;

public class FlowSlot extends PoolSlot {
    private static final Continuation[] NO_WAITERS = new Continuation[0];
    public long index = -1L;

    @Override
    public boolean allocate(ObjectPool pool) {
        if (this.index >= 0L) {
            return false;
        }
        this.index = 0L;
        return true;
    }

    @Override
    public Continuation[] free(ObjectPool pool) {
        this.index = -1L;
        return NO_WAITERS;
    }
}
