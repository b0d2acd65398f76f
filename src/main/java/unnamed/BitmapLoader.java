package unnamed;

import android.net.Uri;

/**
 * Each method yields a wv0 for one source: raw bytes, a Uri, or c21 metadata.
 */
public interface BitmapLoader {
	wv0 decodeBitmap(byte[] data);
    wv0 loadBitmap(Uri file);
    wv0 loadBitmapFromMetadata(c21 mediaMetadata);
}
