// Stand-in for a merged library helper: the frame clock of a launched frame step's context.
package unnamed;

public final class FrameClocks {
    private FrameClocks() {
    }

    /** The frame clock of context, or a 16 ms one when it has none. */
    public static FrameClock frameClockOf(kotlin.coroutines.CoroutineContext context) {
        FrameClock clock = context.get(FrameClock.Key);
        return clock != null ? clock : new FrameClock();
    }
}
