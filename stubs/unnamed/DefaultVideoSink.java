// Stand-in for the media library's default video sink, built from a release control, a frame handler and a clock.
package unnamed;

import androidx.media3.common.util.Clock;

public class DefaultVideoSink {
    public final Object releaseControl;
    public final VideoFrameHandler frameHandler;
    public final Clock clock;

    public DefaultVideoSink(Object releaseControl, VideoFrameHandler frameHandler, Clock clock) {
        this.releaseControl = releaseControl;
        this.frameHandler = frameHandler;
        this.clock = clock;
    }
}
