// Stand-in for the core library's window-insets implementation for platform level 30.
package unnamed;

import android.view.WindowInsets;

public class tk2 extends sk2 {
    /** Consumed insets. */
    public static final al2 r = new al2(WindowInsets.CONSUMED);

    public tk2(al2 host, WindowInsets insets) {
        super(host, insets);
    }

    public tk2(al2 host, tk2 other) {
        super(host, other);
    }
}
