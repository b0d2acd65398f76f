// Stand-in for the UI library's delegating modifier node: v is its first delegate.
package unnamed;

public class DelegatingNode extends ModifierNode {
    public ModifierNode v;
}
