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

    public final boolean isRanged() {
        return ranged;
    }

    public final int getEnd() {
        return end;
    }

    public final int getStart() {
        return start;
    }

    public final ArrayList getChildren() {
        return children;
    }

    public final int getKey() {
        return key;
    }
}
