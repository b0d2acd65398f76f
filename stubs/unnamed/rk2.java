// Stand-in for the core library's window-insets implementation for platform level 28.
package unnamed;

import android.view.WindowInsets;

public class rk2 extends qk2 {
    public rk2(al2 host, WindowInsets insets) {
        super(host, insets);
    }

    public rk2(al2 host, rk2 other) {
        super(host, other);
    }
}
