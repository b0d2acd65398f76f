// Stand-in for the core library's window-insets implementation for platform level 29.
package unnamed;

import android.view.WindowInsets;

public class sk2 extends rk2 {
    public sk2(al2 host, WindowInsets insets) {
        super(host, insets);
    }

    public sk2(al2 host, sk2 other) {
        super(host, other);
    }
}
