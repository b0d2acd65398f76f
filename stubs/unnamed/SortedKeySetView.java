// Stand-in for the collection library's synchronized sorted key set of a sorted map: every call runs
// under lock's monitor, and head, tail and sub-sets share it.
package unnamed;

import java.util.AbstractSet;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * Only the members overridden here take lock; remove, removeAll, retainAll, toArray, equals,
 * hashCode and toString come from AbstractSet and run without it, unlike the library's
 * synchronized sets, which hold the lock in each of these.
 */
public final class SortedKeySetView extends AbstractSet implements SortedSet {
    public final MapOwner lock;
    public final SortedMap map;

    public SortedKeySetView(MapOwner lock, SortedMap map) {
        this.lock = lock;
        this.map = map;
    }

    /** As with any synchronized view, iterate while holding lock. */
    @Override
    public Iterator iterator() {
        return this.map.keySet().iterator();
    }

    @Override
    public int size() {
        synchronized (this.lock) {
            return this.map.size();
        }
    }

    @Override
    public boolean contains(Object o) {
        synchronized (this.lock) {
            return this.map.containsKey(o);
        }
    }

    @Override
    public Comparator comparator() {
        synchronized (this.lock) {
            return this.map.comparator();
        }
    }

    @Override
    public Object first() {
        synchronized (this.lock) {
            return this.map.firstKey();
        }
    }

    @Override
    public Object last() {
        synchronized (this.lock) {
            return this.map.lastKey();
        }
    }

    @Override
    public SortedSet headSet(Object toElement) {
        synchronized (this.lock) {
            return new SortedKeySetView(this.lock, this.map.headMap(toElement));
        }
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        synchronized (this.lock) {
            return new SortedKeySetView(this.lock, this.map.subMap(fromElement, toElement));
        }
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        synchronized (this.lock) {
            return new SortedKeySetView(this.lock, this.map.tailMap(fromElement));
        }
    }
}
