// Stand-in for the media library's asynchronous codec adapter: owns the codec and its callback thread.
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

public final class CodecAdapter {
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public final CodecHandler bufferEnqueuer;
    public final CodecFeatures features;

    public CodecAdapter(MediaCodec codec, HandlerThread callbackThread, CodecHandler bufferEnqueuer, CodecFeatures features) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.bufferEnqueuer = bufferEnqueuer;
        this.features = features;
    }

    /** Starts the callback thread and configures the codec with the given flags. */
    public void configure(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        callbackThread.start();
        codec.configure(format, surface, crypto, flags);
    }

    /** Releases the codec and ends the callback thread. */
    public void release() {
        codec.release();
        callbackThread.quit();
    }
}
