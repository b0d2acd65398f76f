// Stand-in for a merged library helper: saturating long multiplication (P); other roles below.
package unnamed;

public final class gg {
    private gg() {
    }

    /** a * b, or Long.MAX_VALUE / Long.MIN_VALUE when the product overflows. */
    public static long P(long a, long b) {
        try {
            return Math.multiplyExact(a, b);
        } catch (ArithmeticException e) {
            return (a ^ b) < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
    }

    /** Other role (launched frame steps): the frame clock of context, or a 16 ms one when it has none. */
    public static FrameClock u(kotlin.coroutines.CoroutineContext context) {
        FrameClock clock = context.get(FrameClock.Key);
        return clock != null ? clock : new FrameClock();
    }
}
