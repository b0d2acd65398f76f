// Stand-in for the media library's asynchronous codec buffer enqueuer: the codec and its queueing thread.
package unnamed;

import android.media.MediaCodec;
import android.os.HandlerThread;

public final class SyncCodecDelegate implements CodecHandler {
    public final MediaCodec codec;
    public final HandlerThread queueingThread;

    public SyncCodecDelegate(MediaCodec codec, HandlerThread queueingThread) {
        this.codec = codec;
        this.queueingThread = queueingThread;
    }
}
