// Stand-in for the collection library's list view of an indexed immutable set: the members of an
// ImmutableCollectionView over a multiset, in order (kind 0 entries, else distinct elements).
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class IndexedSetListView extends ReadOnlyList {
    private final ArrayList members = new ArrayList();

    public IndexedSetListView(ImmutableCollectionView view) {
        ImmutableHashMultiset multiset = (ImmutableHashMultiset) view.delegate;
        for (Object e : multiset.elementCounts.counts.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            this.members.add(view.kind == 0 ? new MultisetEntry(entry.getKey(), (Integer) entry.getValue()) : entry.getKey());
        }
    }

    @Override
    public Object get(int index) {
        return this.members.get(index);
    }

    @Override
    public int size() {
        return this.members.size();
    }
}
