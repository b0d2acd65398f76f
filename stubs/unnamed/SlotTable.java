// Stand-in for the UI runtime's slot table: groups of five ints (the fourth is the group's size,
// counting itself), the number of groups in use, and a version bumped on each change.
package unnamed;

public class SlotTable {
    public final int[] groups;
    public final int groupsSize;
    public int version;
    /** The slots of the table's groups (recompose scopes among them). */
    public Object[] slots = new Object[0];

    public SlotTable(int[] groups, int groupsSize) {
        this.groups = groups;
        this.groupsSize = groupsSize;
    }

    public void validateGroup(int group) {
        if (group < 0 || group >= this.groupsSize) {
            throw new IllegalArgumentException("Invalid group index " + group);
        }
    }
}
