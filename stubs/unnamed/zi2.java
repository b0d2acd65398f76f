// Stand-in for the core library's view helper that gives a view's root window insets.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class zi2 {
    private zi2() {
    }

    /** The root window insets as al2, null while the view has none. */
    public static al2 a(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return null;
        }
        al2 root = new al2(insets);
        root.a.y(root);
        root.a.d(view.getRootView());
        return root;
    }
}
