// Stand-in for the core library's window-insets implementation for platform level 30.
package unnamed;

import android.view.WindowInsets;

public class InsetsImpl30 extends InsetsImpl29 {
    /** Consumed insets. */
    public static final InsetsCompat CONSUMED = new InsetsCompat(WindowInsets.CONSUMED);

    public InsetsImpl30(InsetsCompat host, WindowInsets insets) {
        super(host, insets);
    }

    public InsetsImpl30(InsetsCompat host, InsetsImpl30 other) {
        super(host, other);
    }
}
