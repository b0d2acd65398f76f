// Stand-in for the collection library's immutable list: read-only, its list iterators too.
package unnamed;

import java.util.AbstractList;

public abstract class ReadOnlyList extends AbstractList {
    @Override
    public UnmodifiableListIterator listIterator(int index) {
        return new UnmodifiableListIterator(super.listIterator(index));
    }

    /** Copies the elements into dst from offset on; returns the offset after the last one. */
    public int copyIntoArray(int offset, Object[] dst) {
        for (int i = 0; i < size(); i++) {
            dst[offset++] = get(i);
        }
        return offset;
    }
}
