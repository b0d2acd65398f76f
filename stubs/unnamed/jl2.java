// Stand-in for the window library's WindowMetrics: the window's bounds and its display density.
package unnamed;

import android.graphics.Rect;

public final class jl2 {
    public final Rect bounds;
    public final float density;

    public jl2(Rect bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }
}
