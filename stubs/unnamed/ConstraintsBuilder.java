// Stand-in for the UI library's constraints factory: packs min/max width and height into one long
// (16 bits each: minWidth, maxWidth, minHeight, maxHeight from the top; 0xFFFF is unbounded).
package unnamed;

public final class ConstraintsBuilder {
    public static final int INFINITY = Integer.MAX_VALUE;

    private ConstraintsBuilder() {
    }

    /**
     * Bits of defaults follow the field order minWidth, maxWidth, minHeight, maxHeight: a set bit
     * gives the field its default (0 for a minimum, unbounded for a maximum); otherwise a minimum
     * takes the given value and a maximum equals its minimum.
     */
    public static long of(int minWidth, int minHeight, int defaults) {
        int minW = (defaults & 1) != 0 ? 0 : minWidth;
        int maxW = (defaults & 2) != 0 ? INFINITY : minW;
        int minH = (defaults & 4) != 0 ? 0 : minHeight;
        int maxH = (defaults & 8) != 0 ? INFINITY : minH;
        return pack(minW, maxW, minH, maxH);
    }

    public static long pack(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return (long) field(minWidth) << 48 | (long) field(maxWidth) << 32 | (long) field(minHeight) << 16 | field(maxHeight);
    }

    private static int field(int value) {
        return value == INFINITY ? 0xFFFF : value & 0xFFFF;
    }
}
