// Stand-in for the media library's Timeline.Window: one playlist item with its times and flags.
// Kept: its item is a SourceRequest, which media3-common's Timeline.Window cannot hold.
package unnamed;

public final class TimelineWindow {
    // The media item.
    public SourceRequest mediaItem;
    // Window start in ms since the epoch; -9223372036854775807 when unset.
    public long windowStartTimeMs = -9223372036854775807L;
    // Offset from elapsed realtime to the epoch in ms; -9223372036854775807 when unset.
    public long elapsedRealtimeEpochOffsetMs = -9223372036854775807L;
    // Seekable.
    public boolean isSeekable;
    // Dynamic.
    public boolean isDynamic;
    // Duration in us; -9223372036854775807 when unset.
    public long durationUs = -9223372036854775807L;
    public boolean live;

    /** Live. */
    public final boolean isLive() {
        return live;
    }

    public final TimelineWindow set(TimelineWindow other) {
        mediaItem = other.mediaItem;
        windowStartTimeMs = other.windowStartTimeMs;
        elapsedRealtimeEpochOffsetMs = other.elapsedRealtimeEpochOffsetMs;
        isSeekable = other.isSeekable;
        isDynamic = other.isDynamic;
        durationUs = other.durationUs;
        live = other.live;
        return this;
    }
}
