// Stand-in for the UI library's modifier node (the element of a node chain).
package unnamed;

public class ModifierNode {
    // Kind bits of this node and of it and the nodes after it, the next node, and the
    // node's coordinator (MediaSessionBridge's dirty-node dispatch).
    public int kindSet;
    public int aggregateChildKindSet;
    public ModifierNode next;
    public Object coordinator;
}
