// Stand-in for the UI library's placement scope, handed to placement blocks: placing a node at a packed offset
// (x high, y low).
package unnamed;

public class Payload {
    /** Places the node at position plus its centering offset, at depth 0. */
    public static void place(Payload scope, BaseLayoutNode placeable, long position) {
        long anchor = placeable.anchorOffset;
        int x = (int) (position >> 32) + (int) (anchor >> 32);
        int y = (int) position + (int) anchor;
        placeable.drawLayer((long) x << 32 | (y & 0xFFFFFFFFL), 0.0F, null);
    }
}
