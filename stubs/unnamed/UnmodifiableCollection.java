// Stand-in for the collection library's read-only values view of a BaseMap. Mutators throw
// UnsupportedOperationException.
package unnamed;

import java.util.AbstractCollection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Iterates the BaseMap's entries values; size reads its separate size field.
 */
public final class UnmodifiableCollection extends AbstractCollection {
    public final BaseMap delegate;

    public UnmodifiableCollection(BaseMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public Iterator iterator() {
        return Collections.unmodifiableCollection(this.delegate.entries.values()).iterator();
    }

    @Override
    public int size() {
        return this.delegate.size;
    }

    @Override
    public boolean contains(Object o) {
        return this.delegate.containsValue(o);
    }
}
