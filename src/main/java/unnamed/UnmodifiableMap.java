/*
 * Read-only Map view over a BaseMap. Lookups, size, equality, hashing and toString forward to the
 * delegate, and every mutating Map method throws UnsupportedOperationException. entrySet, keySet
 * and values build their views on first call and cache them in fields, so later calls return the
 * same object. The entry and key views share the UnmodifiableSet class and differ only by the byte
 * passed in. The caching is unsynchronized, so concurrent first calls may each build a view.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class UnmodifiableMap implements Map, KMappedMarker {
    /**
     * Views built on first request and reused; each is null until then.
     */
    public UnmodifiableSet entrySetCache;
    public UnmodifiableSet keySetCache;
    public UnmodifiableCollection valuesCache;
    public final BaseMap delegate;

    public UnmodifiableMap(BaseMap baseMap) {
        this.delegate = baseMap;
    }

    @Override // java.util.Map
    public final void clear() {
        // Every mutator throws, including those Map would otherwise implement through put or
        // remove.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        return this.delegate.containsKey(obj);
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        return this.delegate.containsValue(obj);
    }

    @Override // java.util.Map
    public final Set entrySet() {
        UnmodifiableSet unmodifiableSet = this.entrySetCache;
        if (unmodifiableSet != null) {
            return unmodifiableSet;
        }
        // Byte 0 here and byte 1 in keySet select which view UnmodifiableSet provides over the
        // delegate.
        UnmodifiableSet unmodifiableSet2 = new UnmodifiableSet(this.delegate, (byte) 0);
        this.entrySetCache = unmodifiableSet2;
        return unmodifiableSet2;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to itself or to another UnmodifiableMap with an equal delegate, so a plain
        // Map with the same entries compares unequal.
        return obj == this || ((obj instanceof UnmodifiableMap) && this.delegate.equals(((UnmodifiableMap) obj).delegate));
    }

    @Override // java.util.Map
    public final Object get(Object obj) {
        return this.delegate.get(obj);
    }

    @Override
    public int hashCode() {
        // Uses the delegate's hash, so two wrappers over equal delegates hash alike.
        return this.delegate.hashCode();
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override // java.util.Map
    public final Set keySet() {
        UnmodifiableSet unmodifiableSet = this.keySetCache;
        if (unmodifiableSet != null) {
            return unmodifiableSet;
        }
        UnmodifiableSet unmodifiableSet2 = new UnmodifiableSet(this.delegate, (byte) 1);
        this.keySetCache = unmodifiableSet2;
        return unmodifiableSet2;
    }

    @Override // java.util.Map
    public final Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final int size() {
        // Reads the delegate's size field directly.
        return this.delegate.size;
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }

    @Override // java.util.Map
    public final Collection values() {
        // Same lazy caching as entrySet, using its own field.
        UnmodifiableCollection values = this.valuesCache;
        if (values != null) {
            return values;
        }
        UnmodifiableCollection created = new UnmodifiableCollection(this.delegate);
        this.valuesCache = created;
        return created;
    }

    /**
     * Overridden so it throws even when no entry matches, where the Map default would return
     * false.
     */
    @Override // java.util.Map
    public final boolean remove(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object putIfAbsent(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object replace(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Throws even when the key is already present, where the Map default would just return the
     * existing value.
     */
    @Override // java.util.Map
    public final Object computeIfAbsent(Object key, Function mappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object computeIfPresent(Object key, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object compute(Object key, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object merge(Object key, Object value, BiFunction remappingFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
