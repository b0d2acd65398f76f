// Stand-in for the media library's video-graph wrapper Builder: the settings PlayerCore is built from.
package unnamed;

import android.content.Context;

import androidx.media3.common.util.Clock;

public final class VideoGraphWrapperBuilder {
    public final Context a;
    // The video frame release control.
    public final Object b;
    public GraphFactoryLoader c;
    // Whether OpenGL tone mapping is requested.
    public boolean d;
    public Clock e = Clock.DEFAULT;
    // Late threshold to drop input in us; -9223372036854775807 when unset.
    public long g = -9223372036854775807L;
    public VideoFrameHandler h;

    public VideoGraphWrapperBuilder(Context context, Object releaseControl) {
        this.a = context;
        this.b = releaseControl;
    }
}
