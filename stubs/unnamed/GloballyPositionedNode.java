// Stand-in for the UI library's globally positioned node: n is told its coordinator.
package unnamed;

public interface GloballyPositionedNode {
    void n(Object coordinator);
}
