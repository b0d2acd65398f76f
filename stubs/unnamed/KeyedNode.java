// Stand-in for the UI library's modifier node that holds a key.
package unnamed;

public class KeyedNode extends ModifierNode {
    public ModifierKey key;
}
