// Stand-in for the UI library's node coordinator: the layout node it belongs to.
package unnamed;

public class NodeCoordinator {
    public final LayoutNode layoutNode;

    public NodeCoordinator(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    public final LayoutNode getLayoutNode() {
        return layoutNode;
    }
}
