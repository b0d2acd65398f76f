// Stand-in for the UI runtime's view of one composition group.
package unnamed;

public interface GroupView {
}
