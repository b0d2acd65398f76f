// Stand-in for the UI library's layout node: whether it needs a positioned dispatch, attach count, layout state, deactivated, the head of its modifier node chain, measure and layout pending, placed, its children and its depth in the tree.
package unnamed;

public class LayoutNode {
    public static final class Delegate {
        public NodeLayoutState layoutState = NodeLayoutState.Idle;
    }

    public static final class Chain {
        public ModifierNode head;
    }

    public boolean needsOnPositionedDispatch;
    public int attachCount;
    public boolean isDeactivated;
    public final Delegate layoutDelegate = new Delegate();
    public final Chain nodes = new Chain();
    public int depth;
    public boolean measurePending;
    public boolean layoutPending;
    public boolean placed;
    private final MutableVector children = new MutableVector(new LayoutNode[16]);

    public boolean getMeasurePending() {
        return measurePending;
    }

    public boolean getLayoutPending() {
        return layoutPending;
    }

    public boolean isPlaced() {
        return placed;
    }

    public MutableVector getChildren() {
        return children;
    }
}
