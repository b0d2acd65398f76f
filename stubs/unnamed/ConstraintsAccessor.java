// Stand-in for the UI library's constraints accessors, reading the long packed by ConstraintsBuilder.
package unnamed;

public final class ConstraintsAccessor {
    private ConstraintsAccessor() {
    }

    /**
     * Each bound sits in a fixed 16-bit field, unlike the library's Constraints, whose field
     * widths vary; 0xFFFF reads back as INFINITY.
     */
    private static int field(long constraints, int shift) {
        int value = (int) (constraints >>> shift) & 0xFFFF;
        return value == 0xFFFF ? ConstraintsBuilder.INFINITY : value;
    }

    public static int minWidth(long constraints) {
        return field(constraints, 48);
    }

    public static int maxWidth(long constraints) {
        return field(constraints, 32);
    }

    public static int minHeight(long constraints) {
        return field(constraints, 16);
    }

    public static int maxHeight(long constraints) {
        return field(constraints, 0);
    }

    public static boolean same(long first, long second) {
        return first == second;
    }
}
