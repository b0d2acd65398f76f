// Stand-in for the media library's MediaItem: an id and its local configuration (URI and DRM config).
// Kept: its DRM config is the DrmConfig stand-in, which media3-common's MediaItem cannot hold.
package unnamed;

import android.net.Uri;

public final class SourceRequest {
    public final String mediaId;
    public final Item item;

    public SourceRequest(String mediaId, Item item) {
        this.mediaId = mediaId;
        this.item = item;
    }

    public static final class Item {
        public final Uri uri;
        public final DrmConfig drmConfig;

        public Item(Uri uri, DrmConfig drmConfig) {
            this.uri = uri;
            this.drmConfig = drmConfig;
        }
    }
}
