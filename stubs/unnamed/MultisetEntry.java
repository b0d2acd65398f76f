// Stand-in for the collection library's multiset entry: its element, and its count.
package unnamed;

public final class MultisetEntry {
    public final Object element;
    public final int count;

    public MultisetEntry(Object element, int count) {
        this.element = element;
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }
}
