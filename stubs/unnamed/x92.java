// Stand-in for the media library's TimedValueQueue: values kept by timestamp.
package unnamed;

import java.util.TreeMap;

public final class x92 {
    public final TreeMap<Long, Object> values = new TreeMap<>();
}
