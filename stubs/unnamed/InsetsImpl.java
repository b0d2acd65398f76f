// Stand-in for the core library's window-insets implementation base: holds its host and no platform
// insets, so its window-data hooks have nothing to keep.
package unnamed;

import android.view.View;

public class InsetsImpl {
    public final InsetsCompat a;

    public InsetsImpl(InsetsCompat host) {
        this.a = host;
    }

    /** Copies this implementation's window data into other. */
    public void e(InsetsCompat other) {
    }

    /** Keeps the root window insets. */
    public void y(InsetsCompat rootInsets) {
    }

    /** Keeps the root view's bounds. */
    public void d(View rootView) {
    }

    /** Keeps the root view's data. */
    public void p(View rootView) {
    }

    /** Applies the kept root data. */
    public void q() {
    }

    /** Keeps the window's system UI visibility. */
    public void z(int visibility) {
    }
}
