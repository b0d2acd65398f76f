// Stand-in for the collection library's synchronized map view: every call runs under lock's monitor.
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class AsMapView implements Map {
    public final Object delegate;
    public final MapOwner mutex;

    public AsMapView(MapOwner lock, Map map) {
        this.mutex = lock;
        this.delegate = map;
    }

    private Map map() {
        return (Map) this.delegate;
    }

    @Override
    public int size() {
        synchronized (this.mutex) {
            return map().size();
        }
    }

    @Override
    public boolean isEmpty() {
        synchronized (this.mutex) {
            return map().isEmpty();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        synchronized (this.mutex) {
            return map().containsKey(key);
        }
    }

    @Override
    public boolean containsValue(Object value) {
        synchronized (this.mutex) {
            return map().containsValue(value);
        }
    }

    @Override
    public Object get(Object key) {
        synchronized (this.mutex) {
            return map().get(key);
        }
    }

    @Override
    public Object put(Object key, Object value) {
        synchronized (this.mutex) {
            return map().put(key, value);
        }
    }

    @Override
    public Object remove(Object key) {
        synchronized (this.mutex) {
            return map().remove(key);
        }
    }

    @Override
    public void putAll(Map m) {
        synchronized (this.mutex) {
            map().putAll(m);
        }
    }

    @Override
    public void clear() {
        synchronized (this.mutex) {
            map().clear();
        }
    }

    @Override
    public Set keySet() {
        synchronized (this.mutex) {
            // Returns the backing key set unwrapped, so its use is unlocked. This is unlike
            // java.util.Collections.synchronizedMap, whose key set, values and entry set views
            // lock on the same mutex.
            return map().keySet();
        }
    }

    @Override
    public Collection values() {
        synchronized (this.mutex) {
            return map().values();
        }
    }

    @Override
    public Set entrySet() {
        synchronized (this.mutex) {
            return map().entrySet();
        }
    }

    @Override
    public boolean equals(Object other) {
        synchronized (this.mutex) {
            return other == this || map().equals(other);
        }
    }

    @Override
    public int hashCode() {
        synchronized (this.mutex) {
            return map().hashCode();
        }
    }

    @Override
    public String toString() {
        synchronized (this.mutex) {
            return map().toString();
        }
    }
}
