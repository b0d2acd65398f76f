// Stand-in for a UI library node type that PlatformSupport.g may return (it returns none).
package unnamed;

public class pz0 {
    /** The coordinator of a modifier node for the given node kind (MediaSessionBridge). */
    public static Object z(Object node, int kind) {
        return ((j61) node).coordinator;
    }

    /** Pops the last node off stack, or null when there is none (MediaSessionBridge). */
    public static j61 x(MutableVector stack) {
        if (stack == null || stack.i == 0) return null;
        j61 last = (j61) stack.g[--stack.i];
        stack.g[stack.i] = null;
        return last;
    }
}
