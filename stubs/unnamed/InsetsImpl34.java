// Stand-in for the core library's window-insets implementation for platform level 34.
package unnamed;

import android.view.WindowInsets;

public class InsetsImpl34 extends InsetsImpl31 {
    /** Consumed insets. */
    public static final InsetsCompat CONSUMED = new InsetsCompat(WindowInsets.CONSUMED);

    public InsetsImpl34(InsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    public InsetsImpl34(InsetsCompat host, InsetsImpl34 other) {
        super(host, other);
    }
}
