// Stand-in for a UI library node type that PlatformSupport.g may return (it returns none).
package unnamed;

public class UiNode {
    /** The coordinator of a modifier node for the given node kind (MediaSessionBridge). */
    public static Object requireCoordinator(Object node, int kind) {
        return ((ModifierNode) node).coordinator;
    }

    /** Pops the last node off stack, or null when there is none (MediaSessionBridge). */
    public static ModifierNode pop(MutableVector stack) {
        if (stack == null || stack.size == 0) return null;
        ModifierNode last = (ModifierNode) stack.content[--stack.size];
        stack.content[stack.size] = null;
        return last;
    }
}
