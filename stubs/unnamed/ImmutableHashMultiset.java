// Stand-in for the collection library's immutable hash multiset: its elements with repeats, their
// counts, and its cached element set.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImmutableHashMultiset extends ReadOnlyCollection {
    public final Counts elementCounts = new Counts();
    public ImmutableCollectionView elementSet;
    private final List elements;

    public ImmutableHashMultiset(Collection elements) {
        this.elements = Collections.unmodifiableList(new ArrayList(elements));
        for (Object element : elements) {
            this.elementCounts.counts.merge(element, 1, (a, b) -> (Integer) a + (Integer) b);
        }
        this.elementCounts.distinctCount = this.elementCounts.counts.size();
    }

    @Override
    public Iterator iterator() {
        return this.elements.iterator();
    }

    @Override
    public int size() {
        return this.elements.size();
    }

    @Override
    public boolean contains(Object o) {
        return this.elementCounts.count(o) > 0;
    }

    /** The hash of the entry set: each entry's element hash xor its count, summed. */
    @Override
    public int hashCode() {
        int hash = 0;
        for (Object e : this.elementCounts.counts.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            hash += (entry.getKey() == null ? 0 : entry.getKey().hashCode()) ^ (Integer) entry.getValue();
        }
        return hash;
    }

    /** Distinct elements in first-seen order with their counts, and how many there are. */
    public static final class Counts {
        public final LinkedHashMap counts = new LinkedHashMap();
        public int distinctCount;

        public int count(Object element) {
            Object count = this.counts.get(element);
            return count == null ? 0 : (Integer) count;
        }
    }
}
