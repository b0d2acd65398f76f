// Stand-in for the media library's Timeline.Window: one playlist item with its times and flags.
// Kept: its item is a SourceRequest, which media3-common's Timeline.Window cannot hold.
package unnamed;

import androidx.media3.common.C;

public final class TimelineWindow {
    // The media item.
    public SourceRequest mediaItem;
    // Window start in ms since the epoch; C.TIME_UNSET when unset.
    public long windowStartTimeMs = C.TIME_UNSET;
    // Offset from elapsed realtime to the epoch in ms; C.TIME_UNSET when unset.
    public long elapsedRealtimeEpochOffsetMs = C.TIME_UNSET;
    // Seekable.
    public boolean isSeekable;
    // Dynamic.
    public boolean isDynamic;
    // Duration in us; C.TIME_UNSET when unset.
    public long durationUs = C.TIME_UNSET;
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
