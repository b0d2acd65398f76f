// Stand-in for the collection library's unmodifiable list iterator: reads through it, mutators throw.
package unnamed;

import java.util.ListIterator;

/**
 * Position and indexes are the wrapped iterator's own; nothing here tracks them, and no mutator
 * reaches it.
 */
public class UnmodifiableListIterator implements ListIterator {
    private final ListIterator iterator;

    public UnmodifiableListIterator(ListIterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.iterator.next();
    }

    @Override
    public boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public Object previous() {
        return this.iterator.previous();
    }

    @Override
    public int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
