package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaMetadata;

/**
 * Each method yields a wv0 for one source: raw bytes, a Uri, or MediaMetadata.
 */
public interface BitmapLoader {
	wv0 decodeBitmap(byte[] data);
    wv0 loadBitmap(Uri file);
    wv0 loadBitmapFromMetadata(MediaMetadata mediaMetadata);
}
