// Stand-in for the core library's window-insets implementation for platform level 31.
package unnamed;

import android.view.WindowInsets;

public class InsetsImpl31 extends InsetsImpl30 {
    public InsetsImpl31(InsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    public InsetsImpl31(InsetsCompat host, InsetsImpl31 other) {
        super(host, other);
    }
}
