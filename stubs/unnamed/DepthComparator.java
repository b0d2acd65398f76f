// Stand-in for the UI library's depth comparator of layout nodes: deeper first, then by identity hash.
package unnamed;

import java.util.Comparator;

public final class DepthComparator {
    public static final Comparator COMPARATOR = (a, b) -> {
        int byDepth = Integer.compare(((LayoutNode) b).depth, ((LayoutNode) a).depth);
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    };

    private DepthComparator() {
    }
}
