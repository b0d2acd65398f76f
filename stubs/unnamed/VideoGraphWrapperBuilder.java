// Stand-in for the media library's video-graph wrapper Builder: the settings PlayerCore is built from.
package unnamed;

import android.content.Context;

import androidx.media3.common.C;
import androidx.media3.common.util.Clock;

public final class VideoGraphWrapperBuilder {
    public final Context context;
    // The video frame release control.
    public final Object releaseControl;
    public GraphFactoryLoader graphFactoryLoader;
    // Whether OpenGL tone mapping is requested.
    public boolean requestOpenGlToneMapping;
    public Clock clock = Clock.DEFAULT;
    // Late threshold to drop input in us; C.TIME_UNSET when unset.
    public long lateThresholdToDropInputUs = C.TIME_UNSET;
    public VideoFrameHandler videoFrameHandler;

    public VideoGraphWrapperBuilder(Context context, Object releaseControl) {
        this.context = context;
        this.releaseControl = releaseControl;
    }
}
