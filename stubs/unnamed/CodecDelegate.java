// Stand-in for the media library's synchronous codec buffer enqueuer, with its kind byte.
package unnamed;

import android.media.MediaCodec;

public final class CodecDelegate implements CodecHandler {
    public final MediaCodec codec;
    public final byte kind;

    public CodecDelegate(MediaCodec codec, byte kind) {
        this.codec = codec;
        this.kind = kind;
    }
}
