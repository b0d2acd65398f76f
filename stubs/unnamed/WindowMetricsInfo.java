// Stand-in for the window library's WindowMetrics: the window's bounds and its display density.
package unnamed;

import android.graphics.Rect;

public final class WindowMetricsInfo {
    public final Rect bounds;
    public final float density;

    public WindowMetricsInfo(Rect bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }
}
