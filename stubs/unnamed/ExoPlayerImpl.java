// Stand-in for the media library's player implementation that BasePlayer casts itself to: a playlist
// held as a timeline of windows, the current window and position, repeat and shuffle modes, seek
// increments, available commands, play-when-ready and playback parameters.
package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class ExoPlayerImpl extends BasePlayer {
    public PeriodTimeline timeline = new PeriodTimeline(new ArrayList());
    public int currentWindowIndex;
    public long positionMs;
    public long bufferedPositionMs;
    // Repeat mode: 0 off, 1 one, 2 all.
    public int repeatMode;
    // Shuffle mode.
    public boolean shuffleModeEnabled;
    // Up to this position, seeking to previous goes to the previous window.
    public long maxSeekToPreviousPositionMs = 3000L;
    // Seek-forward and seek-back increments.
    public long seekForwardIncrementMs = 15000L;
    public long seekBackIncrementMs = 5000L;
    public final Commands availableCommands = new Commands();
    public PlaybackParams parameters = new PlaybackParams(1f, 1f);
    public boolean playWhenReady;
    // 1 idle, 2 buffering, 3 ready, 4 ended.
    public int playbackState = 1;
    public int suppressionReason;
    public boolean playingAd;
    public final Thread applicationThread = Thread.currentThread();

    public ExoPlayerImpl() {
        super((byte) 0);
    }

    public final PeriodTimeline getCurrentTimeline() {
        return timeline;
    }

    public final boolean isPlayingAd() {
        return playingAd;
    }

    public final int getCurrentMediaItemIndex() {
        return currentWindowIndex;
    }

    public final long getCurrentPosition() {
        return positionMs;
    }

    public final long getContentPosition() {
        return positionMs;
    }

    public final long getBufferedPosition() {
        return bufferedPositionMs;
    }

    public final long getDuration() {
        return timeline.isEmpty() ? C.TIME_UNSET : Util.usToMs(timeline.getWindow(currentWindowIndex, new TimelineWindow()).durationUs);
    }

    public final int getPlaybackState() {
        return playbackState;
    }

    public final boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public final int getPlaybackSuppressionReason() {
        return suppressionReason;
    }

    /** Fails when called off the thread that created the player. */
    public final void verifyApplicationThread() {
        if (Thread.currentThread() != applicationThread) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public final PlaybackParams getPlaybackParameters() {
        return parameters;
    }

    public final void setPlaybackParameters(PlaybackParams parameters) {
        this.parameters = parameters;
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** Replaces the playlist and starts at the first item's start. */
    public final void setMediaItems(List items) {
        setMediaItems(items, 0, 0L);
    }

    /** Replaces the playlist and starts at startIndex and startPositionMs (0 when unset). */
    public final void setMediaItems(List items, int startIndex, long startPositionMs) {
        ArrayList windows = new ArrayList();
        for (Object item : items) {
            windows.add(windowOf(item));
        }
        timeline = new PeriodTimeline(windows);
        currentWindowIndex = startIndex;
        positionMs = startPositionMs == C.TIME_UNSET ? 0L : startPositionMs;
    }

    /** Inserts items at index (capped at the playlist size); the current item keeps playing. */
    public final void addMediaItems(int index, List items) {
        ArrayList windows = new ArrayList(timeline.windows);
        int at = Math.min(index, windows.size());
        for (int k = 0; k < items.size(); k++) {
            windows.add(at + k, windowOf(items.get(k)));
        }
        if (!timeline.isEmpty() && currentWindowIndex >= at) {
            currentWindowIndex += items.size();
        }
        timeline = new PeriodTimeline(windows);
    }

    /** Removes [fromIndex, toIndex); when the current item goes, the item after the range starts at 0. */
    public final void removeMediaItems(int fromIndex, int toIndex) {
        ArrayList windows = new ArrayList(timeline.windows);
        int to = Math.min(toIndex, windows.size());
        if (fromIndex >= to) {
            return;
        }
        windows.subList(fromIndex, to).clear();
        if (currentWindowIndex >= to) {
            currentWindowIndex -= to - fromIndex;
        } else if (currentWindowIndex >= fromIndex) {
            currentWindowIndex = Math.max(Math.min(fromIndex, windows.size() - 1), 0);
            positionMs = 0L;
        }
        timeline = new PeriodTimeline(windows);
    }

    /** Moves [fromIndex, toIndex) so that it starts at newIndex; the current item keeps playing. */
    public final void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
        ArrayList windows = new ArrayList(timeline.windows);
        int size = windows.size();
        int to = Math.min(toIndex, size);
        int target = Math.min(newIndex, size - (to - fromIndex));
        if (fromIndex >= size || fromIndex == to || fromIndex == target) {
            return;
        }
        Object current = windows.get(currentWindowIndex);
        List moved = new ArrayList(windows.subList(fromIndex, to));
        windows.subList(fromIndex, to).clear();
        windows.addAll(target, moved);
        currentWindowIndex = windows.indexOf(current);
        timeline = new PeriodTimeline(windows);
    }

    /** Replaces [fromIndex, toIndex) with items. */
    public final void replaceMediaItems(int fromIndex, int toIndex, List items) {
        addMediaItems(toIndex, items);
        removeMediaItems(fromIndex, toIndex);
    }

    /** Seeks to positionMs in windowIndex, or to its start when unset; a window past the end is ignored. */
    @Override
    public void seekToPosition(long positionMs, int windowIndex, boolean hasOffset) {
        if (!timeline.isEmpty() && windowIndex >= timeline.getWindowCount()) {
            return;
        }
        currentWindowIndex = windowIndex;
        this.positionMs = positionMs == C.TIME_UNSET ? 0L : positionMs;
    }

    private static TimelineWindow windowOf(Object item) {
        TimelineWindow window = new TimelineWindow();
        window.mediaItem = (SourceRequest) item;
        return window;
    }

    /** The available commands. */
    public static final class Commands {
        public final HashSet<Integer> commands = new HashSet<>();

        public boolean contains(int command) {
            return commands.contains(command);
        }
    }
}
