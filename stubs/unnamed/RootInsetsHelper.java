// Stand-in for the core library's view helper that gives a view's root window insets.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class RootInsetsHelper {
    private RootInsetsHelper() {
    }

    /** The root window insets as InsetsCompat, null while the view has none. */
    public static InsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        if (insets == null) {
            return null;
        }
        InsetsCompat root = new InsetsCompat(insets);
        root.impl.setRootWindowInsets(root);
        root.impl.setRootViewBounds(view.getRootView());
        return root;
    }
}
