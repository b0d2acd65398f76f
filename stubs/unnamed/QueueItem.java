// Stand-in for media-compat MediaSessionCompat.QueueItem: its description, id, and its platform QueueItem once built.
package unnamed;

import android.media.MediaDescription;
import android.media.session.MediaSession;

public final class QueueItem {
    /** The item's description and its platform form. */
    public static final class Description {
        public final MediaDescription description;

        public Description(MediaDescription description) {
            this.description = description;
        }

        public MediaDescription platformDescription() {
            return description;
        }
    }

    public final Description description;
    public final long queueId;
    public MediaSession.QueueItem platformItem;

    public QueueItem(Description description, long queueId) {
        this.description = description;
        this.queueId = queueId;
    }
}
