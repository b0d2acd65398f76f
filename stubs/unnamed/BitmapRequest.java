// Stand-in for a library value record; as a bitmap request it keeps the key bytes (h), the key Uri (i) and the result (j).
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.MediaMetadata;

import com.google.common.util.concurrent.ListenableFuture;

public class BitmapRequest {
    public final Object h;
    public final Object i;
    public final Object j;

    public BitmapRequest(byte[] data, ListenableFuture<Bitmap> result) {
        this.h = data;
        this.i = null;
        this.j = result;
    }

    public BitmapRequest(Uri uri, ListenableFuture<Bitmap> result) {
        this.h = null;
        this.i = uri;
        this.j = result;
    }

    public BitmapRequest(MediaMetadata metadata, ListenableFuture<Bitmap> result) {
        this.h = metadata.artworkData;
        this.i = metadata.artworkUri;
        this.j = result;
    }
}
