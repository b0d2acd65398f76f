// Stand-in for the core library's window-insets implementation base: holds its host and no platform
// insets, so its window-data hooks have nothing to keep.
package unnamed;

import android.view.View;

public class InsetsImpl {
    public final InsetsCompat host;

    public InsetsImpl(InsetsCompat host) {
        this.host = host;
    }

    /** Copies this implementation's window data into other. */
    public void copyWindowDataInto(InsetsCompat other) {
    }

    /** Keeps the root window insets. */
    public void setRootWindowInsets(InsetsCompat rootInsets) {
    }

    /** Keeps the root view's bounds. */
    public void setRootViewBounds(View rootView) {
    }

    /** Keeps the root view's data. */
    public void setRootViewData(View rootView) {
    }

    /** Applies the kept root data. */
    public void applyRootViewData() {
    }

    /** Keeps the window's system UI visibility. */
    public void setSystemUiVisibility(int visibility) {
    }
}
