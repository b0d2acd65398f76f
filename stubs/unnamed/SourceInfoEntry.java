// Stand-in for a source-info entry: the index it was found at, with its key and info.
package unnamed;

public final class SourceInfoEntry {
    public final int index;
    public final Object key;
    public final Object info;

    public SourceInfoEntry(int index, Object key, Object info) {
        this.index = index;
        this.key = key;
        this.info = info;
    }
}
