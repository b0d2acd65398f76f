package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.media3.common.MediaMetadata;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Each method yields a ListenableFuture<Bitmap> for one source: raw bytes, a Uri, or MediaMetadata.
 */
public interface BitmapLoader {
	ListenableFuture<Bitmap> decodeBitmap(byte[] data);
    ListenableFuture<Bitmap> loadBitmap(Uri file);
    ListenableFuture<Bitmap> loadBitmapFromMetadata(MediaMetadata mediaMetadata);
}
