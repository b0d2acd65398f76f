// Stand-in for the media library's ImageOutputBuffer: the decoded bitmap, owned by its decoder.
package unnamed;

import android.graphics.Bitmap;

public final class BitmapOutputBuffer extends DecoderOutput {
    public final BitmapDecoder owner;
    public Bitmap bitmap;

    public BitmapOutputBuffer(BitmapDecoder owner) {
        this.owner = owner;
    }
}
