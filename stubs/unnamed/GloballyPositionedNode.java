// Stand-in for the UI library's globally positioned node: told its coordinator.
package unnamed;

public interface GloballyPositionedNode {
    void onGloballyPositioned(Object coordinator);
}
