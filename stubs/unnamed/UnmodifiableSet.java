// Stand-in for the collection library's read-only set view of a BaseMap: kind 0 its entries, kind 1
// its keys. Mutators throw UnsupportedOperationException.
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class UnmodifiableSet extends AbstractSet {
    public final BaseMap delegate;
    public final byte kind;

    public UnmodifiableSet(BaseMap delegate, byte kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        Map view = Collections.unmodifiableMap(this.delegate.entries);
        return this.kind == 0 ? view.entrySet().iterator() : view.keySet().iterator();
    }

    @Override
    public int size() {
        return this.delegate.size;
    }

    @Override
    public boolean contains(Object o) {
        return this.kind == 0 ? this.delegate.entries.entrySet().contains(o) : this.delegate.containsKey(o);
    }
}
