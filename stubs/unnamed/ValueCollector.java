// Stand-in for a library flow collector: receives one value.
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueCollector {
    Object emit(Object value, Continuation completion);
}
