// Stand-in for the media library's default video sink, built from a release control, a frame handler and a clock.
package unnamed;

import androidx.media3.common.util.Clock;

public class b00 {
    public final Object releaseControl;
    public final hi2 frameHandler;
    public final Clock clock;

    public b00(Object releaseControl, hi2 frameHandler, Clock clock) {
        this.releaseControl = releaseControl;
        this.frameHandler = frameHandler;
        this.clock = clock;
    }
}
