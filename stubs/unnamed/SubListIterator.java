// Stand-in for the UI runtime's read-only iterator of a state list's SubList; current holds the index
// of the element last returned.
package unnamed;

import java.util.ListIterator;

import kotlin.jvm.internal.Ref;

public final class SubListIterator implements ListIterator {
    public final Ref.IntRef current;
    public final SubList list;

    public SubListIterator(Ref.IntRef current, SubList list) {
        this.current = current;
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return this.current.element < this.list.size() - 1;
    }

    @Override
    public Object next() {
        int next = this.current.element + 1;
        StateUtils.checkIndex(next, this.list.size());
        this.current.element = next;
        return this.list.get(next);
    }

    @Override
    public boolean hasPrevious() {
        return this.current.element >= 0;
    }

    @Override
    public Object previous() {
        int previous = this.current.element;
        StateUtils.checkIndex(previous, this.list.size());
        this.current.element = previous - 1;
        return this.list.get(previous);
    }

    @Override
    public int nextIndex() {
        return this.current.element + 1;
    }

    @Override
    public int previousIndex() {
        return this.current.element;
    }

    /**
     * This stub throws UnsupportedOperationException, whereas the UI runtime's state-list iterator
     * throws IllegalStateException with this message.
     */
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Cannot modify a state list through an iterator");
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Cannot modify a state list through an iterator");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Cannot modify a state list through an iterator");
    }
}
