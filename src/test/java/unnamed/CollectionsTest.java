/*
 * JUnit tests for the collection types. They cover map views that read through to their source, a
 * sorted map that takes a lock, a sublist over a snapshot list with comodification checks, a
 * round-robin object pool, multiset views, and an iterable over slot-table groups. The helper
 * fails runs a body and requires it to throw a given type.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;

public class CollectionsTest {
    static void fails(Class<? extends Throwable> type, Runnable r) {
        // fail() throws AssertionError inside the try, so the same catch receives it, and
        // isInstance then fails unless type accepts AssertionError. The message is the caught
        // throwable's toString.
        try { r.run(); fail("expected " + type.getSimpleName()); } catch (Throwable t) { assertTrue(t.toString(), type.isInstance(t)); }
    }

    @Test public void viewsReadThroughToTheirSources() {
        BaseMap base = new BaseMap();
        base.put("a", 1);
        // The view is made before "b" is added and still sees it. Its keys and values follow the
        // insertion order of BaseMap.
        UnmodifiableMap map = new UnmodifiableMap(base);
        base.put("b", 2);
        assertEquals(2, map.size());
        assertEquals(2, map.get("b"));
        assertEquals(List.of("a", "b"), new ArrayList<>(map.keySet()));
        assertEquals(List.of(1, 2), new ArrayList<>(map.values()));

        MapOwner lock = new MapOwner();
        SortedMap sorted = new SynchronizedSortedMap(lock, new TreeMap<>(Map.of(1, "x", 5, "y", 9, "z")));
        // subMap excludes its upper bound, so only 5 lies in [2, 9). tailMap(6) starts at 9.
        assertEquals(Set.of(5), sorted.subMap(2, 9).keySet());
        assertEquals(9, sorted.tailMap(6).firstKey());

        // The source has three keys and values but a count of 2, so only k and l are iterated. The
        // second round shows that each loop gets a fresh iterator.
        EntryIterable entries = new EntryIterable(new EntrySource(new Object[]{"k", "l", "m"}, new Object[]{1, 2, 3}, 2));
        for (int round = 0; round < 2; round++) {
            List<Object> seen = new ArrayList<>();
            for (Object e : entries) seen.add(((Map.Entry) e).getKey());
            assertEquals(List.of("k", "l"), seen);
        }
    }

    @Test public void readOnlyMapRejectsAllMutatorsAndComparesByDelegate() {
        BaseMap base = new BaseMap();
        base.put("a", 1);
        UnmodifiableMap map = new UnmodifiableMap(base);
        // Every write path must throw: direct writes, the default Map methods, and writes through
        // the key and value views. After all of them, a still maps to 1.
        for (Runnable r : new Runnable[]{() -> map.put("b", 2), () -> map.remove("a"), map::clear,
                () -> map.putAll(Map.of()), () -> map.putIfAbsent("b", 2), () -> map.computeIfAbsent("b", k -> 2),
                () -> map.compute("a", (k, v) -> 2), () -> map.merge("a", 2, (x, y) -> y), () -> map.replace("a", 2),
                () -> map.replaceAll((k, v) -> v), () -> map.keySet().remove("a"), () -> map.values().clear()}) {
            fails(UnsupportedOperationException.class, r);
        }
        assertEquals(1, map.get("a"));
        BaseMap same = new BaseMap();
        same.put("a", 1);
        // Equal contents give equal maps and equal hash codes between two views, yet a HashMap
        // with the same content is not equal.
        assertEquals(map, new UnmodifiableMap(same));
        assertEquals(map.hashCode(), new UnmodifiableMap(same).hashCode());
        assertNotEquals(map, new HashMap<>(Map.of("a", 1)));
    }

    @Test public void sortedSubViewsAndKeySetsRunUnderTheSameLock() {
        MapOwner lock = new MapOwner();
        List<Boolean> held = new ArrayList<>();
        // The comparator logs, on each comparison, whether the current thread holds lock. This
        // shows which reads through the wrapper run under that lock.
        TreeMap<Integer, String> tree = new TreeMap<>((a, b) -> { held.add(Thread.holdsLock(lock)); return a - b; });
        tree.putAll(Map.of(1, "x", 5, "y", 9, "z"));
        SynchronizedSortedMap map = new SynchronizedSortedMap(lock, tree);
        SortedMap head = map.headMap(9);
        assertTrue(head instanceof SynchronizedSortedMap);
        // The log is cleared after the head map is built, so only the reads below are checked.
        held.clear();
        assertEquals("y", head.get(5));
        assertTrue(head.keySet().contains(1));
        assertFalse(held.isEmpty());
        assertFalse(held.contains(false));
        assertEquals("y", head.tailMap(2).get(5));
        // keySet returns the same cached view on each call.
        assertSame(map.keySet(), map.keySet());
        // A write through the head view lands in the shared tree, so 3 shows up in the parent's
        // keys.
        head.put(3, "w");
        assertEquals(List.of(1, 3, 5, 9), new ArrayList<>(map.keySet()));
    }

    @Test public void subListChecksComodificationRetriesAndBounds() {
        SnapshotList list = new SnapshotList(List.of("a", "b", "c", "d", "e"));
        // The view covers indices 1 to 3, which is [b, c, d]. add appends at the view's end, so
        // list index 4 holds x. remove("b") then leaves the view [c, d, x] and the list [a, c, d,
        // x, e].
        SubList sub = new SubList(list, 1, 4);
        sub.add("x");
        sub.remove("b");
        assertEquals(List.of("c", "d", "x"), new ArrayList<>(sub));
        assertEquals(List.of("a", "c", "d", "x", "e"), new ArrayList<>(list));
        assertEquals(1, sub.indexOf("d"));
        List nested = sub.subList(1, 3);
        assertEquals(List.of("d", "x"), new ArrayList<>(nested));
        // An inverted range or an end past the view's size gives IllegalStateException, while a
        // bad index in get or set gives IndexOutOfBoundsException.
        fails(IllegalStateException.class, () -> sub.subList(2, 1));
        fails(IllegalStateException.class, () -> sub.subList(0, 4));
        fails(IndexOutOfBoundsException.class, () -> sub.get(3));
        fails(IndexOutOfBoundsException.class, () -> sub.set(-1, "q"));
        // retainAll returns false when it keeps every element. Keeping only d removes c and x
        // through to the backing list.
        assertFalse(sub.retainAll(List.of("c", "d", "x")));
        assertTrue(sub.retainAll(List.of("d")));
        assertEquals(List.of("d"), new ArrayList<>(sub));
        assertEquals(List.of("a", "d", "e"), new ArrayList<>(list));

        // A direct write to the list makes the view stale, so the next read or write through it
        // throws.
        list.add(0, "z"); // a write elsewhere
        fails(ConcurrentModificationException.class, () -> sub.get(0));
        fails(ConcurrentModificationException.class, () -> sub.add("y"));
        new SubList(list, 2, 2).clear(); // an empty view skips the check

        // clear retries when another write is committed between its read and its commit
        SnapshotList other = new SnapshotList(List.of());
        // The replacement value bumps the record's snapshotId during its first toMutable call.
        // This looks like a commit landing between clear's read and its commit. clear therefore
        // reads a second time (reads reaches 2) and applies once, leaving [a].
        StateRecord record = other.firstRecord;
        int[] reads = {0};
        record.value = new StateValue(List.of("a", "b", "c")) {
            @Override public ListBuilder toMutable() { if (reads[0]++ == 0) record.snapshotId++; return super.toMutable(); }
        };
        SubList tail = new SubList(other, 1, 3);
        tail.clear();
        assertEquals(2, reads[0]);
        assertEquals(List.of("a"), new ArrayList<>(other));
        // After clear the view is empty, and add still inserts at its offset of 1.
        assertEquals(0, tail.size());
        tail.add("n");
        assertEquals(List.of("a", "n"), new ArrayList<>(other));
    }

    @Test public void objectPoolScansRoundRobinGrowsAndCounts() {
        // The anonymous subclass only instantiates the pool. The slot array starts at 2 and
        // doubles to 4 when a third slot is taken. The count flow tracks how many slots are held.
        ObjectPool pool = new ObjectPool() {};
        PoolSlot s0 = pool.acquire(), s1 = pool.acquire();
        assertEquals(2, pool.slots.length);
        CountFlow count = pool.getSubscriptionCountFlow();
        assertEquals(2, count.getValue());
        PoolSlot s2 = pool.acquire();
        assertEquals(4, pool.slots.length);
        assertSame(s2, pool.slots[2]);
        assertEquals(3, count.getValue());
        pool.release(s0);
        // Scanning resumes after slot 2, the last one taken, so slot 3 is returned. The next
        // acquire wraps around to slot 0 and reuses the freed s0 object.
        PoolSlot s3 = pool.acquire(); // continues past the last slot taken, not at the freed one
        assertSame(pool.slots[3], s3);
        assertSame(s0, pool.acquire());
        // The replay cache keeps only the latest count: s1, s2, s3 and s0 are held, so it is 4.
        assertEquals(List.of(4), count.flow.getReplayCache());
        for (PoolSlot s : new PoolSlot[]{s0, s1, s2, s3}) pool.release(s);
        assertEquals(0, count.getValue());
        // Once everything is released, the scan position resets to 0, so the next acquire takes
        // slot 0 again.
        assertEquals(0, pool.nextIndex);
        assertSame(s0, pool.acquire());
    }

    @Test public void multisetViewsMatchEntriesByCount() {
        // [a, a, b] has two distinct elements, so the entry view (variant 0) has size 2.
        ImmutableHashMultiset multiset = new ImmutableHashMultiset(List.of("a", "a", "b"));
        ImmutableCollectionView entries = new ImmutableCollectionView(multiset, (byte) 0);
        assertEquals(2, entries.size());
        assertNotNull(multiset.elementSet);
        // An entry matches only with the right count, so (a, 2) is present and (a, 1) is not.
        // Objects that are not entries never match. The view's hash code equals the multiset's.
        assertTrue(entries.contains(new MultisetEntry("a", 2)));
        assertFalse(entries.contains(new MultisetEntry("a", 1)));
        assertFalse(entries.contains(new MultisetEntry("z", 0)));
        assertFalse(entries.contains("a"));
        assertEquals(multiset.hashCode(), entries.hashCode());
        ImmutableCollectionView elements = multiset.elementSet;
        assertTrue(elements.contains("b"));
        assertFalse(elements.contains("z"));
        // The element set yields each distinct element once, in the order a, b, and its iterator
        // rejects remove.
        assertEquals(List.of("a", "b"), new ArrayList<>(elements));
        fails(UnsupportedOperationException.class, () -> { Iterator it = elements.iterator(); it.next(); it.remove(); });
    }

    @Test public void slotIterableWalksChildGroupsOfItsVersion() {
        // group 0 (size 4) holds group 1 (size 2, with child 2) and group 3 (size 1)
        int[] groups = new int[20];
        // The sizes sit every fifth int at offset 3, so indices 3, 8, 13 and 18 give groups 0 to 3
        // the sizes 4, 2, 1 and 1.
        groups[3] = 4; groups[8] = 2; groups[13] = 1; groups[18] = 1;
        SlotTable table = new SlotTable(groups, 4);
        List<Integer> starts = new ArrayList<>();
        // Group 1 covers groups 1 and 2, so the next child of group 0 starts at 1 + 2 = 3.
        for (Object g : new SlotIterable(table, 0, 0)) starts.add(((SlotIterable) g).start);
        assertEquals(List.of(1, 3), starts);
        // Equality depends on table, start and version, so a different third argument gives an
        // unequal iterable.
        assertEquals(new SlotIterable(table, 1, 0), new SlotIterable(table, 1, 0));
        assertNotEquals(new SlotIterable(table, 1, 0), new SlotIterable(table, 1, 1));
        table.version++;
        // Once the table's version changes, an iterable built with version 0 refuses to iterate.
        // Start 4 equals the group count and is rejected even with the current version.
        fails(ConcurrentModificationException.class, () -> new SlotIterable(table, 0, 0).iterator());
        fails(IllegalArgumentException.class, () -> new SlotIterable(table, 4, 1).iterator());
    }
}
