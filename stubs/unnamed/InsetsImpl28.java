// Stand-in for the core library's window-insets implementation for platform level 28.
package unnamed;

import android.view.WindowInsets;

public class InsetsImpl28 extends InsetsImpl21 {
    public InsetsImpl28(InsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    public InsetsImpl28(InsetsCompat host, InsetsImpl28 other) {
        super(host, other);
    }
}
