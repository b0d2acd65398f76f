// Stand-in for the immutable header map: its entries, and the entry set built once and cached on it.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PropertyMap {
    public final Map map;
    public PropertySet entrySetCache;

    public PropertyMap(Map entries) {
        this.map = Collections.unmodifiableMap(new LinkedHashMap(entries));
    }

    public PropertySet createEntrySet() {
        return new PropertySet(map.entrySet());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PropertyMap && map.equals(((PropertyMap) o).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
