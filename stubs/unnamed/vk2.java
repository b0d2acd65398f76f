// Stand-in for the core library's window-insets implementation for platform level 34.
package unnamed;

import android.view.WindowInsets;

public class vk2 extends uk2 {
    /** Consumed insets. */
    public static final al2 s = new al2(WindowInsets.CONSUMED);

    public vk2(al2 host, WindowInsets insets) {
        super(host, insets);
    }

    public vk2(al2 host, vk2 other) {
        super(host, other);
    }
}
