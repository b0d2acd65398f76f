// Stand-in for androidx.media3.exoplayer.source.LoadEventInfo: unique ids for load tasks.
// media3-exoplayer is not on the class path, as PreloadMediaSource's step bodies are private there.
package androidx.media3.exoplayer.source;

import java.util.concurrent.atomic.AtomicLong;

public final class LoadEventInfo {
    private static final AtomicLong idSource = new AtomicLong();

    private LoadEventInfo() {
    }

    public static long getNewId() {
        return idSource.getAndIncrement();
    }
}
