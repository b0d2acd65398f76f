// Stand-in for the collection library's list view of an indexed immutable set: the members of an
// ImmutableCollectionView over a multiset, in order (kind 0 entries, else distinct elements).
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public final class hn0 extends nm0 {
    private final ArrayList members = new ArrayList();

    public hn0(ImmutableCollectionView view) {
        bp1 multiset = (bp1) view.delegate;
        for (Object e : multiset.k.counts.entrySet()) {
            Map.Entry entry = (Map.Entry) e;
            this.members.add(view.kind == 0 ? new hc1(entry.getKey(), (Integer) entry.getValue()) : entry.getKey());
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
