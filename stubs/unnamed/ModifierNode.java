// Stand-in for the UI library's modifier node (the element of a node chain).
package unnamed;

public class ModifierNode {
    // Kind bits of this node (i) and of it and the nodes after it (j), the next node (l), and the
    // node's coordinator (MediaSessionBridge's dirty-node dispatch).
    public int i;
    public int j;
    public ModifierNode l;
    public Object coordinator;
}
