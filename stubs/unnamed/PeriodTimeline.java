// Stand-in for the media library's Timeline: a list of windows, navigated by repeat mode.
// Kept: the code constructs it from its windows (TimelineWindow), and media3-common's Timeline is abstract.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class PeriodTimeline {
    public static final PeriodTimeline EMPTY = new PeriodTimeline(Collections.emptyList());

    public final List windows;

    public PeriodTimeline(List windows) {
        this.windows = windows;
    }

    public boolean isEmpty() {
        return windows.isEmpty();
    }

    public int getWindowCount() {
        return windows.size();
    }

    /** Copies window index into window and returns it. */
    public TimelineWindow getWindow(int index, TimelineWindow window) {
        return window.set((TimelineWindow) windows.get(index));
    }

    /** Repeat mode 0 is off, 1 one and 2 all; -1 means there is no next window. */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getWindowCount() - 1) {
            return repeatMode == 2 ? 0 : -1;
        }
        return windowIndex + 1;
    }

    /** Repeat mode 0 is off, 1 one and 2 all; -1 means there is no previous window. */
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == 0) {
            return repeatMode == 2 ? getWindowCount() - 1 : -1;
        }
        return windowIndex - 1;
    }
}
