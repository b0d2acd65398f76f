// Stand-in for a library flow collector: e receives one value.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueCollector {
    Object e(Object value, Continuation completion);
}
