// Stand-in for a library value record; as a bitmap request it keeps the key bytes (h), the key Uri (i) and the result (j).
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaMetadata;

public class nb {
    public final Object h;
    public final Object i;
    public final Object j;

    public nb(byte[] data, wv0 result) {
        this.h = data;
        this.i = null;
        this.j = result;
    }

    public nb(Uri uri, wv0 result) {
        this.h = null;
        this.i = uri;
        this.j = result;
    }

    public nb(MediaMetadata metadata, wv0 result) {
        this.h = metadata.artworkData;
        this.i = metadata.artworkUri;
        this.j = result;
    }
}
