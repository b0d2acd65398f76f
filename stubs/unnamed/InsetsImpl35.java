// Stand-in for the core library's window-insets implementation for platform level 35.
package unnamed;

import android.view.WindowInsets;

public class InsetsImpl35 extends InsetsImpl34 {
    public InsetsImpl35(InsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    public InsetsImpl35(InsetsCompat host, InsetsImpl35 other) {
        super(host, other);
    }
}
