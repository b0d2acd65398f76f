// Stand-in for media-compat PlaybackStateCompat.CustomAction: its action, name, icon and extras.
package unnamed;

import android.os.Bundle;

public final class CustomAction {
    public final String action;
    public final CharSequence name;
    public final int icon;
    public final Bundle extras;

    public CustomAction(String action, CharSequence name, int icon, Bundle extras) {
        this.action = action;
        this.name = name;
        this.icon = icon;
        this.extras = extras;
    }
}
