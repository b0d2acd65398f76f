// Stand-in for the UI runtime's snapshot access with one global snapshot: records are read and
// written in place, and each write is reported to the snapshot's write observer.
package unnamed;

public final class SnapshotUtils {
    public static final Object lock = new Object();
    private static final Snapshot GLOBAL = new Snapshot();

    private SnapshotUtils() {
    }

    public static Snapshot currentSnapshot() {
        return GLOBAL;
    }

    public static Object readable(StateRecord record, SnapshotList state) {
        return record;
    }

    public static Object writable(StateRecord record, SnapshotList state, Snapshot snapshot) {
        return record;
    }

    public static void notifyWrite(Snapshot snapshot, SnapshotList state) {
        if (snapshot.writeObserver != null) {
            snapshot.writeObserver.invoke(state);
        }
    }
}
