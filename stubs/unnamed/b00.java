// Stand-in for the media library's default video sink, built from a release control, a frame handler and a clock.
package unnamed;

public class b00 {
    public final Object releaseControl;
    public final hi2 frameHandler;
    public final d52 clock;

    public b00(Object releaseControl, hi2 frameHandler, d52 clock) {
        this.releaseControl = releaseControl;
        this.frameHandler = frameHandler;
        this.clock = clock;
    }
}
