// Stand-in for a library flow: e collects its values into a collector.
package unnamed;

import kotlin.coroutines.Continuation;

public interface mb0 {
    Object e(nb0 collector, Continuation completion);
}
