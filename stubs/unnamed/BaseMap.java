// Stand-in for the collection library's hash map: keeps its entries in insertion order, with its
// count in the public field size.
package unnamed;

import java.util.LinkedHashMap;

public class BaseMap {
    public final LinkedHashMap entries = new LinkedHashMap();
    public int size;

    public Object put(Object key, Object value) {
        Object old = this.entries.put(key, value);
        this.size = this.entries.size();
        return old;
    }

    public boolean containsKey(Object key) {
        return this.entries.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return this.entries.containsValue(value);
    }

    public Object get(Object key) {
        return this.entries.get(key);
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BaseMap && this.entries.equals(((BaseMap) other).entries);
    }

    @Override
    public int hashCode() {
        return this.entries.hashCode();
    }

    @Override
    public String toString() {
        return this.entries.toString();
    }
}
