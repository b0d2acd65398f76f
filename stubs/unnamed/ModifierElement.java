// Stand-in for the UI library's modifier element: creates its node, and updates a reused one.
package unnamed;

public abstract class ModifierElement {
    public abstract ModifierNode create();

    public abstract void update(ModifierNode node);
}
