// Stand-in for the UI library's delegating modifier node: its first delegate.
package unnamed;

public class DelegatingNode extends ModifierNode {
    public ModifierNode delegate;
}
