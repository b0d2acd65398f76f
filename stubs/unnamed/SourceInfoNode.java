// Stand-in for a source-info tree node: its key, and either its child infos or, for a leaf, an
// optional half-open [start, end) range.
package unnamed;

import java.util.ArrayList;

public final class SourceInfoNode {
    public final int key;
    public final ArrayList children;
    public final boolean ranged;
    public final int start;
    public final int end;

    public SourceInfoNode(int key, ArrayList children, boolean ranged, int start, int end) {
        this.key = key;
        this.children = children;
        this.ranged = ranged;
        this.start = start;
        this.end = end;
    }

    public final boolean a() {
        return ranged;
    }

    public final int b() {
        return end;
    }

    public final int c() {
        return start;
    }

    public final ArrayList d() {
        return children;
    }

    public final int e() {
        return key;
    }
}
