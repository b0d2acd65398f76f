// Stand-in for the UI library's dialog wrapper: a platform Dialog and the listener told after it is dismissed.
package unnamed;

import android.app.Dialog;

public class DismissibleDialog {
    public interface Listener {
        void onDismissed();
    }

    public final Dialog dialog;
    public final Listener listener;

    public DismissibleDialog(Dialog dialog, Listener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
