// Stand-in for the UI library's layout state of a node.
package unnamed;

public enum NodeLayoutState {
    Measuring,
    LayingOut,
    Idle
}
