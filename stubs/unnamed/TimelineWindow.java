// Stand-in for the media library's Timeline.Window: one playlist item with its times and flags.
// Kept: its item (c) is a SourceRequest, which media3-common's Timeline.Window cannot hold.
package unnamed;

public final class TimelineWindow {
    // The media item.
    public SourceRequest c;
    // Window start in ms since the epoch; -9223372036854775807 when unset.
    public long f = -9223372036854775807L;
    // Offset from elapsed realtime to the epoch in ms; -9223372036854775807 when unset.
    public long g = -9223372036854775807L;
    // Seekable.
    public boolean h;
    // Dynamic.
    public boolean i;
    // Duration in us; -9223372036854775807 when unset.
    public long m = -9223372036854775807L;
    public boolean live;

    /** Live. */
    public final boolean a() {
        return live;
    }

    public final TimelineWindow set(TimelineWindow other) {
        c = other.c;
        f = other.f;
        g = other.g;
        h = other.h;
        i = other.i;
        m = other.m;
        live = other.live;
        return this;
    }
}
