// Stand-in for a library flow: collects its values into a collector.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueFlow {
    Object collect(ValueCollector collector, Continuation completion);
}
