// Stand-in for the UI runtime's iterator over the groups from start to end - 1 of a slot table,
// stepping over each group's children.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class GroupIterator implements Iterator {
    public final SlotTable table;
    public final int end;
    public final int version;
    public int index;

    public GroupIterator(SlotTable table, int start, int end) {
        this.table = table;
        this.index = start;
        this.end = end;
        this.version = table.version;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public Object next() {
        if (this.table.version != this.version) {
            Logger.throwConcurrentModification();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int group = this.index;
        this.index = group + this.table.groups[group * 5 + 3];
        return new SlotIterable(this.table, group, this.version);
    }
}
