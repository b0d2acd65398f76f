// Stand-in for the UI library's constraints arithmetic on the long packed by ConstraintsBuilder.
package unnamed;

public final class SizeLimitsOps {
    private SizeLimitsOps() {
    }

    /**
     * Shrinks the bounds by horizontal and vertical, never below 0; an unbounded maximum stays
     * unbounded.
     */
    public static long offset(long constraints, int horizontal, int vertical) {
        return ConstraintsBuilder.pack(
                Math.max(0, ConstraintsAccessor.minWidth(constraints) - horizontal),
                shrinkMax(ConstraintsAccessor.maxWidth(constraints), horizontal),
                Math.max(0, ConstraintsAccessor.minHeight(constraints) - vertical),
                shrinkMax(ConstraintsAccessor.maxHeight(constraints), vertical));
    }

    private static int shrinkMax(int max, int amount) {
        return max == ConstraintsBuilder.INFINITY ? max : Math.max(0, max - amount);
    }
}
