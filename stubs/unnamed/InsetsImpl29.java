// Stand-in for the core library's window-insets implementation for platform level 29.
package unnamed;

import android.view.WindowInsets;

public class InsetsImpl29 extends InsetsImpl28 {
    public InsetsImpl29(InsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    public InsetsImpl29(InsetsCompat host, InsetsImpl29 other) {
        super(host, other);
    }
}
