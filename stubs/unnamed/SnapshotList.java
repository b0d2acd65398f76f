// Stand-in for the UI runtime's snapshot state list: the list lives in firstRecord's value, and
// each write builds the next value and commits it, retrying when another write came first.
package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

/**
 * Keeps the list in one record that every read and write uses, because SnapshotUtils hands back
 * firstRecord itself; in the UI runtime each snapshot reads and writes its own record, so a change
 * stays unseen outside its snapshot until that snapshot is applied.
 */
public class SnapshotList extends AbstractList {
    public final StateRecord firstRecord;

    public SnapshotList(List items) {
        this.firstRecord = new StateRecord(new StateValue(items));
    }

    private StateValue current() {
        synchronized (StateUtils.lock) {
            return ((StateRecord) SnapshotUtils.readable(this.firstRecord, this)).value;
        }
    }

    private Object write(Function change, boolean structural) {
        while (true) {
            int snapshotId;
            StateValue value;
            synchronized (StateUtils.lock) {
                StateRecord record = (StateRecord) SnapshotUtils.readable(this.firstRecord, this);
                snapshotId = record.snapshotId;
                value = record.value;
            }
            ListBuilder builder = value.toMutable();
            Object result = change.apply(builder);
            StateValue newValue = builder.toValue();
            if (newValue.equals(value)) {
                return result;
            }
            Snapshot snapshot;
            boolean committed;
            synchronized (SnapshotUtils.lock) {
                snapshot = SnapshotUtils.currentSnapshot();
                committed = StateUtils.commitRecord(
                        (StateRecord) SnapshotUtils.writable(this.firstRecord, this, snapshot), snapshotId, newValue, structural);
            }
            SnapshotUtils.notifyWrite(snapshot, this);
            if (committed) {
                return result;
            }
        }
    }

    @Override
    public Object get(int index) {
        return current().items.get(index);
    }

    @Override
    public int size() {
        return current().items.size();
    }

    @Override
    public Object set(int index, Object element) {
        return write(builder -> ((List) builder).set(index, element), false);
    }

    @Override
    public void add(int index, Object element) {
        write(builder -> {
            ((List) builder).add(index, element);
            return null;
        }, true);
    }

    @Override
    public boolean addAll(int index, Collection elements) {
        return (Boolean) write(builder -> ((List) builder).addAll(index, elements), true);
    }

    @Override
    public Object remove(int index) {
        return write(builder -> ((List) builder).remove(index), true);
    }
}
