// Stand-in for the UI library's layout node: needs a positioned dispatch (U), attach count (V), layout state (M.d), deactivated (W), the head of its modifier node chain (L.g), measure and layout pending (o, p), placed (I), its children (z) and its depth in the tree.
package unnamed;

public class LayoutNode {
    public static final class Delegate {
        public NodeLayoutState d = NodeLayoutState.Idle;
    }

    public static final class Chain {
        public ModifierNode g;
    }

    public boolean U;
    public int V;
    public boolean W;
    public final Delegate M = new Delegate();
    public final Chain L = new Chain();
    public int depth;
    public boolean measurePending;
    public boolean layoutPending;
    public boolean placed;
    private final MutableVector children = new MutableVector(new LayoutNode[16]);

    public boolean o() {
        return measurePending;
    }

    public boolean p() {
        return layoutPending;
    }

    public boolean I() {
        return placed;
    }

    public MutableVector z() {
        return children;
    }
}
