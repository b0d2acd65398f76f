// Stand-in for the coroutines library's shared-flow collector slot: taken by allocate, given back by
// free, which returns the continuations to resume.
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class PoolSlot {
    /** Takes the slot for pool; false when it is already taken. */
    public abstract boolean allocate(ObjectPool pool);

    public abstract Continuation[] free(ObjectPool pool);
}
