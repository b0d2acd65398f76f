// Stand-in for the core library's window-insets implementation for platform level 31.
package unnamed;

import android.view.WindowInsets;

public class uk2 extends tk2 {
    public uk2(al2 host, WindowInsets insets) {
        super(host, insets);
    }

    public uk2(al2 host, uk2 other) {
        super(host, other);
    }
}
