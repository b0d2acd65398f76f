/*
 * Presents a mutable window onto the range offset to offset + size of a SnapshotList, mapping each
 * view index i to backing index offset + i. Every operation compares the backing list's
 * modification count with the one last recorded. After its own write, it records the new count so
 * that later calls stay valid. clear and retainAll rewrite the list value directly in snapshot
 * state records and retry the commit until it succeeds, while other writes go through the backing
 * list's own methods.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.CollectionToArray;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.markers.KMutableList;
import kotlin.ranges.RangesKt;

public final class SubList implements List, KMutableList {
    public final SnapshotList backingList;
    public final int offset;
    /**
     * Modification count of the backing list after this view's last write; a write by anyone else
     * changes the count and makes later calls fail the comodification check.
     */
    public int expectedModCount;
    /**
     * Current length of the view, kept in step by each add or remove made through it.
     */
    public int size;

    /**
     * No bounds are checked here because subList validates the range first; for example, fromIndex
     * 2 and toIndex 5 give offset 2 and size 3.
     */
    public SubList(SnapshotList list, int fromIndex, int toIndex) {
        this.backingList = list;
        this.offset = fromIndex;
        this.expectedModCount = StateUtils.modCount(list);
        this.size = toIndex - fromIndex;
    }

    public final void checkForComodification() {
        if (StateUtils.modCount(this.backingList) == this.expectedModCount) {
            return;
        }
        // Any mismatch is handed to Logger.throwConcurrentModification.
        Logger.throwConcurrentModification();
    }

    @Override
    public final boolean add(Object t) {
        checkForComodification();
        // Appends right after the view's last element: offset 2 and size 3 insert at backing index
        // 5, which may lie inside a longer backing list.
        this.backingList.add(this.offset + this.size, t);
        this.size++;
        this.expectedModCount = StateUtils.modCount(this.backingList);
        return true;
    }

    @Override
    public final void add(int i, Object t) {
        checkForComodification();
        this.backingList.add(this.offset + i, t);
        this.size++;
        this.expectedModCount = StateUtils.modCount(this.backingList);
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(this.size, collection);
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        checkForComodification();
        // size grows by collection.size() only when the backing list reports a change.
        boolean addAll = this.backingList.addAll(this.offset + i, collection);
        if (addAll) {
            this.size = collection.size() + this.size;
            this.expectedModCount = StateUtils.modCount(this.backingList);
        }
        return addAll;
    }

    @Override
    public final void clear() {
        SnapshotList list = this.backingList;
        // An empty view returns without a comodification check or any write.
        if (this.size > 0) {
            checkForComodification();
            int fromIndex = this.offset;
            int toIndex = this.size + fromIndex;
            boolean committed;
            // Retry until the change is committed against the latest record.
            do {
                int snapshotId;
                StateValue stateValue;
                synchronized (StateUtils.lock) {
                    // Reads the record visible to the current snapshot under the lock, taking its
                    // snapshot id and value together.
                    StateRecord stateRecord = (StateRecord) SnapshotUtils.readable(list.firstRecord, list);
                    snapshotId = stateRecord.snapshotId;
                    stateValue = stateRecord.value;
                }
                ListBuilder builder = stateValue.toMutable();
                // The range is cleared on a mutable copy, and the result is compared with the old
                // value so that an unchanged list is never written.
                builder.subList(fromIndex, toIndex).clear();
                StateValue newValue = builder.toValue();
                if (Intrinsics.areEqual(newValue, stateValue)) {
                    break;
                }
                Snapshot snapshot;
                synchronized (SnapshotUtils.lock) {
                    snapshot = SnapshotUtils.currentSnapshot();
                    // The commit is made against the id read above; when it returns false, the
                    // loop reads the latest record and repeats the edit.
                    committed = StateUtils.commitRecord(
                            (StateRecord) SnapshotUtils.writable(list.firstRecord, list, snapshot),
                            snapshotId, newValue, true);
                }
                // Observers are notified outside the lock, after each attempt.
                SnapshotUtils.notifyWrite(snapshot, list);
            } while (!committed);
            this.size = 0;
            this.expectedModCount = StateUtils.modCount(list);
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterable iterable = (Iterable) collection;
        // An empty collection counts as contained in any view, even an empty one.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        for (Object obj : iterable) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkForComodification();
        StateUtils.checkIndex(i, this.size);
        return this.backingList.get(this.offset + i);
    }

    @Override
    public final int indexOf(Object obj) {
        checkForComodification();
        int size = this.size;
        int offset = this.offset;
        // Walks backing indices offset to offset + size - 1 and returns a match relative to the
        // view; offset 4 with a match at backing index 6 gives 2.
        Iterator iterator = RangesKt.until(offset, size + offset).iterator();
        int index;
        do {
            IntIterator rangeIterator = (IntIterator) iterator;
            if (!rangeIterator.hasNext()) {
                return -1;
            }
            index = rangeIterator.nextInt();
        } while (!Intrinsics.areEqual(obj, this.backingList.get(index)));
        return index - offset;
    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        checkForComodification();
        // Scans from the view's last backing index down to offset, so the last equal element wins.
        for (int i = (this.size + this.offset) - 1; i >= this.offset; i--) {
            if (Intrinsics.areEqual(obj, this.backingList.get(i))) {
                return i - this.offset;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int i) {
        checkForComodification();
        Object remove = this.backingList.remove(this.offset + i);
        this.size--;
        this.expectedModCount = StateUtils.modCount(this.backingList);
        return remove;
    }

    @Override
    public final boolean remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf >= 0) {
            // Only the first equal element is removed.
            remove(indexOf);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // Each element of the collection removes at most one match: if x appears once in the
        // collection and twice in the view, one x remains.
        Iterator it = collection.iterator();
        boolean z = false;
        while (it.hasNext()) {
            boolean remove = remove(it.next());
            if (remove || z) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        checkForComodification();
        SnapshotList list = this.backingList;
        int fromIndex = this.offset;
        int toIndex = this.size + fromIndex;
        // The whole backing size is taken before the edit so that the number of removed elements
        // can be found afterwards.
        int size = list.size();
        boolean committed;
        // Retry until the change is committed against the latest record.
        do {
            int snapshotId;
            StateValue stateValue;
            synchronized (StateUtils.lock) {
                StateRecord stateRecord = (StateRecord) SnapshotUtils.readable(list.firstRecord, list);
                snapshotId = stateRecord.snapshotId;
                stateValue = stateRecord.value;
            }
            ListBuilder builder = stateValue.toMutable();
            builder.subList(fromIndex, toIndex).retainAll(collection);
            StateValue newValue = builder.toValue();
            // An unchanged value breaks out without writing, and the method then returns false.
            if (Intrinsics.areEqual(newValue, stateValue)) {
                break;
            }
            Snapshot snapshot;
            synchronized (SnapshotUtils.lock) {
                snapshot = SnapshotUtils.currentSnapshot();
                committed = StateUtils.commitRecord(
                        (StateRecord) SnapshotUtils.writable(list.firstRecord, list, snapshot),
                        snapshotId, newValue, true);
            }
            SnapshotUtils.notifyWrite(snapshot, list);
        } while (!committed);
        // For example, a backing size of 10 before and 7 after gives 3 removed, and the view
        // shrinks by 3.
        int removed = size - list.size();
        if (removed > 0) {
            this.expectedModCount = StateUtils.modCount(this.backingList);
            this.size -= removed;
            return true;
        }
        return false;
    }

    @Override
    public final Object set(int i, Object t) {
        // The index is checked against the view size before the comodification check runs.
        StateUtils.checkIndex(i, this.size);
        checkForComodification();
        Object previous = this.backingList.set(i + this.offset, t);
        this.expectedModCount = StateUtils.modCount(this.backingList);
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Bounds are relative to this view while the child gets absolute offsets, so a view at
        // offset 3 with subList(1, 4) covers backing indices 4 to 6.
        if (fromIndex < 0 || fromIndex > toIndex || toIndex > this.size) {
            Logger.fail("fromIndex or toIndex are out of bounds");
        }
        checkForComodification();
        return new SubList(this.backingList, fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] tArr) {
        return CollectionToArray.toArray(this, tArr);
    }

    @Override
    public final ListIterator listIterator(int i) {
        checkForComodification();
        Ref.IntRef indexRef = new Ref.IntRef();
        // The cursor starts at i - 1 and is shared with SubListIterator through an IntRef.
        indexRef.element = i - 1;
        return new SubListIterator(indexRef, this);
    }
}
