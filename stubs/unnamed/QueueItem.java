// Stand-in for media-compat MediaSessionCompat.QueueItem: its description (g), id (h) and its platform QueueItem once built (i).
package unnamed;

import android.media.MediaDescription;
import android.media.session.MediaSession;

public final class QueueItem {
    /** The item's description; a gives its platform form. */
    public static final class Description {
        public final MediaDescription description;

        public Description(MediaDescription description) {
            this.description = description;
        }

        public MediaDescription a() {
            return description;
        }
    }

    public final Description g;
    public final long h;
    public MediaSession.QueueItem i;

    public QueueItem(Description g, long h) {
        this.g = g;
        this.h = h;
    }
}
