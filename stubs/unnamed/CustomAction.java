// Stand-in for media-compat PlaybackStateCompat.CustomAction: action (g), name (h), icon (i), extras (j).
package unnamed;

import android.os.Bundle;

public final class CustomAction {
    public final String g;
    public final CharSequence h;
    public final int i;
    public final Bundle j;

    public CustomAction(String g, CharSequence h, int i, Bundle j) {
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
