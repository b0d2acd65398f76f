// Stand-in for androidx.core's private framework adapter that hands a view's WindowInsets to a compat OnApplyWindowInsetsListener.
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListenerAdapter implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final OnApplyWindowInsetsListener listener;

    public InsetsListenerAdapter(View view, OnApplyWindowInsetsListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Forwards each call directly, with none of androidx's last-insets tracking or animation
        // callback.
        WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
        return listener.onApplyWindowInsets(v, compat).toWindowInsets();
    }
}
