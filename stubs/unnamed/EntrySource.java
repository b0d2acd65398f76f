// Stand-in for the collection library's array map: keys and values side by side, the first size in use.
package unnamed;

public class EntrySource {
    public final Object[] keys;
    public final Object[] values;
    public final int size;

    public EntrySource(Object[] keys, Object[] values, int size) {
        this.keys = keys;
        this.values = values;
        this.size = size;
    }
}
