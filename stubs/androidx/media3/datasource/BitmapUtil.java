// Stand-in for androidx.media3.datasource.BitmapUtil: decodes image bytes, subsampled to a size limit.
package androidx.media3.datasource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import unnamed.BitmapDecodeException;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * Decodes the first length bytes of data, halving the size until neither side exceeds
     * maximumOutputDimension.
     */
    public static Bitmap decode(byte[] data, int length, BitmapFactory.Options options, int maximumOutputDimension)
            throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, length, bounds);
        int sampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > maximumOutputDimension) {
            sampleSize *= 2;
        }
        BitmapFactory.Options decodeOptions = options != null ? options : new BitmapFactory.Options();
        decodeOptions.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length, decodeOptions);
        if (bitmap == null) {
            throw new BitmapDecodeException("Could not decode image data");
        }
        return bitmap;
    }
}
