// Stand-in for the UI runtime's state-list record: its value, the count of committed writes
// (snapshotId, compared on commit) and of structural changes (modCount).
package unnamed;

public class StateRecord {
    public StateValue value;
    public int snapshotId;
    public int modCount;

    public StateRecord(StateValue value) {
        this.value = value;
    }
}
