// Stand-in for the core library's window-insets implementation for platform level 21.
package unnamed;

import android.view.WindowInsets;

public class InsetsImpl21 extends InsetsImpl20 {
    public InsetsImpl21(InsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    public InsetsImpl21(InsetsCompat host, InsetsImpl21 other) {
        super(host, other);
    }
}
