/*
 * Installs a window-insets listener on a view, wrapping a given androidx listener in
 * InsetsListenerAdapter.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;

import gallery.artcanvas.app.R;

public abstract class WindowInsetsHelper {

	public static void setupWindowInsets(View view, OnApplyWindowInsetsListener listener) {
		InsetsListenerAdapter dispatchListener;
        if (listener != null) {
            dispatchListener = new InsetsListenerAdapter(view, listener);
        } else {
        	dispatchListener = null;
        }
        // A view tagged with tag_compat_insets_dispatch keeps its current listener, and the
        // adapter built above is then dropped.
        if (view.getTag(R.id.tag_compat_insets_dispatch) != null) {
            return;
        }
        if (dispatchListener != null) {
            view.setOnApplyWindowInsetsListener(dispatchListener);
        } else {
            // A null listener falls back to the platform listener stored under the
            // tag_window_insets_animation_callback tag, which may itself be null.
            view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback));
        }
	}
}
