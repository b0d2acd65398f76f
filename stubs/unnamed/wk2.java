// Stand-in for the core library's window-insets implementation for platform level 35.
package unnamed;

import android.view.WindowInsets;

public class wk2 extends vk2 {
    public wk2(al2 host, WindowInsets insets) {
        super(host, insets);
    }

    public wk2(al2 host, wk2 other) {
        super(host, other);
    }
}
