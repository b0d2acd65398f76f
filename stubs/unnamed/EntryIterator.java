// Stand-in for the collection library's read-only entry iterator over an EntrySource.
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EntryIterator implements Iterator {
    public final EntrySource source;
    public int index;

    public EntryIterator(EntrySource source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.source.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.index++;
        return new AbstractMap.SimpleImmutableEntry(this.source.keys[i], this.source.values[i]);
    }
}
