// Stand-in for a library flow: e collects its values into a collector.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueFlow {
    Object e(ValueCollector collector, Continuation completion);
}
