// Stand-in for the core library's window-insets implementation for platform level 21.
package unnamed;

import android.view.WindowInsets;

public class qk2 extends pk2 {
    public qk2(al2 host, WindowInsets insets) {
        super(host, insets);
    }

    public qk2(al2 host, qk2 other) {
        super(host, other);
    }
}
