// Stand-in for the collection library's multiset entry: element a, and its count from a().
package unnamed;

public final class MultisetEntry {
    public final Object a;
    public final int count;

    public MultisetEntry(Object element, int count) {
        this.a = element;
        this.count = count;
    }

    public int a() {
        return this.count;
    }
}
