// Stand-in for a library value record; as a bitmap request it keeps the key bytes, the key Uri and the result.
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.MediaMetadata;

import com.google.common.util.concurrent.ListenableFuture;

public class BitmapRequest {
    public final Object keyData;
    public final Object keyUri;
    public final Object result;

    public BitmapRequest(byte[] data, ListenableFuture<Bitmap> result) {
        this.keyData = data;
        this.keyUri = null;
        this.result = result;
    }

    public BitmapRequest(Uri uri, ListenableFuture<Bitmap> result) {
        this.keyData = null;
        this.keyUri = uri;
        this.result = result;
    }

    public BitmapRequest(MediaMetadata metadata, ListenableFuture<Bitmap> result) {
        this.keyData = metadata.artworkData;
        this.keyUri = metadata.artworkUri;
        this.result = result;
    }
}
