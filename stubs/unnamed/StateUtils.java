// Stand-in for the UI runtime's state-list helpers: structural change count, index check, and
// committing a new value when no other write came in since it was read.
package unnamed;

public final class StateUtils {
    public static final Object lock = new Object();

    private StateUtils() {
    }

    public static int modCount(SnapshotList list) {
        synchronized (lock) {
            return ((StateRecord) SnapshotUtils.readable(list.firstRecord, list)).modCount;
        }
    }

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") is out of bound of [0, " + size + ")");
        }
    }

    public static boolean commitRecord(StateRecord record, int snapshotId, StateValue newValue, boolean structural) {
        synchronized (lock) {
            if (record.snapshotId != snapshotId) {
                return false;
            }
            record.value = newValue;
            record.snapshotId++;
            if (structural) {
                record.modCount++;
            }
            return true;
        }
    }
}
