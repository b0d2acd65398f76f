/*
 * Implements the player's convenience commands on top of ExoPlayerImpl accessors and the abstract
 * seekToPosition(positionMs, windowIndex, hasOffset), where every seek made here ends.
 * Current-item queries have getWindow fill the shared backing TimelineWindow and read its fields,
 * so they need a player built with a kind other than 1 or 3. The child source info search walks a
 * tree of SourceInfoNode and SourceInfoKey values and records matches as SourceInfoEntry items in
 * backing, which must then be the list made for kind 1. Many paths call verifyApplicationThread
 * before reading player fields such as repeatMode or the seek increments.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;

import com.google.common.math.LongMath;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Shared player behaviour. Nearly every method casts this to ExoPlayerImpl, so a subclass must also be an ExoPlayerImpl
 * or these calls throw ClassCastException. The value C.TIME_UNSET (Long.MIN_VALUE + 1) is
 * used throughout as the marker for an unset time.
 */
public abstract class BasePlayer implements PlayerApi {

    // Holds a TimelineWindow, an entry list or a plain lock object, chosen by the constructor argument.
    public Object backing;

    public abstract void detachListener(MediaPeriodListener listener);
    public abstract void prepareInternal();
    public abstract void releaseInternal();
    public abstract void releaseMediaPeriod(MediaPeriodListener period);
    public abstract Function1 createMediaPeriod(MediaPeriodListener period);
    public abstract void attachListener(BitmapRequest listener);
    public abstract SourceInfoNode getChildSourceInfoFor(SourceInfoKey childKey);
    /**
     * Every seek in this class ends here, with C.TIME_UNSET as the position when no explicit
     * position is given, and hasOffset true only when the neighbouring-window lookup returns the
     * current index.
     */
    public abstract void seekToPosition(long positionMs, int windowIndex, boolean hasOffset);
    public abstract int indexOfChildSource(SourceInfoKey childKey);

    /**
     * Kind 1 gives the list that addChildSourceInfo appends to, and kind 3 gives a plain lock. Any
     * other value gives the TimelineWindow that the current-item queries read through getWindow.
     */
    public BasePlayer(byte kind) {
        switch (kind) {
            case 1:
                backing = new ArrayList<>();
                return;
            case 3:
                backing = new Object();
                return;
            default:
                backing = new TimelineWindow();
                return;
        }
    }

    public String getManifest() {
        return null;
    }    
    
    /**
     * Depth-first search of the info tree. Each level that contains the match appends one entry on
     * the way back out, so entries run from the deepest level to the outermost. A leaf that is not
     * ranged matches any search. A ranged leaf matches only an Integer in its range,
     * and any other search type returns false. A child of unexpected type stops the whole search
     * with false.
     */
    public final boolean findChildSourceInfo(int windowIndex, SourceInfoNode info, Object search) {
        // Null children mark a leaf, which either matches unconditionally or is tested against an
        // Integer range below.
        final ArrayList c = info.getChildren();
        if(c == null) {
            if(!info.isRanged()) {
                // An unranged leaf records its entry under the window index passed in, not under
                // the node's key.
                addChildSourceInfo(windowIndex, info, null);
                return true;
            }
            final int start = info.getStart();
            final int end = info.getEnd();
            
            if(search instanceof Integer) {
                final int child = ((Number)search).intValue();
                // The range is half-open, [start, end), and an empty range matches only its own
                // start. Example: start 2 and end 5 match 2, 3 and 4 but not 5; start 3 and end 3
                // match only 3.
                if((start <= child && child < end) || (start == end && start == ((Number)search).intValue())) {
                    addChildSourceInfo(info.getKey(), info, null);
                    return true;
                }
                return false;
            }
        } else {
            // Children are tried in list order and the first match returns at once, so later
            // children are not visited.
            for(int i=0; i<c.size(); i++) {
                final Object childInfo = c.get(i);
                if(childInfo instanceof SourceInfoKey) {
                    // A key child matches by equals against the search value itself; it is not
                    // resolved to a node here.
                    if(childInfo.equals(search)) {
                        addChildSourceInfo(info.getKey(), info, childInfo);
                        return true;
                    }
                } else if(childInfo instanceof SourceInfoNode) {
                    // The recursive call appends the deeper entries first and this level's entry
                    // follows, which gives the deepest-first order.
                    if(findChildSourceInfo(windowIndex, (SourceInfoNode) childInfo, search)) {
                        addChildSourceInfo(info.getKey(), info, childInfo);
                        return true;
                    }
                } else {
                    Intrinsics.stringPlus("Unexpected child source info ", childInfo);
                    return false;
                }
            }
        }
        
        // Reached when no child matched, or when a ranged leaf was searched with something other
        // than an Integer.
        return false;
    }
    
    /**
     * Appends an entry for index only when value equals EmptyMarker.INSTANCE, compared null-safely
     * through Intrinsics.areEqual; any other value leaves the list unchanged.
     */
    public final void maybeAddChildSource(int index, Object value, SourceInfoNode pb, Object obj) {
        if(Intrinsics.areEqual(value, EmptyMarker.INSTANCE)) {
            addChildSourceInfo(index, pb, null);
        }
    }    
    
    /**
     * Turns a child of either kind into a node: a key goes through the abstract
     * getChildSourceInfoFor lookup, a node is returned as is, and anything else, null included,
     * gives null.
     */
    public final SourceInfoNode getChildSourceInfo(Object childInfo) {
        if(childInfo instanceof SourceInfoKey) {
            return getChildSourceInfoFor((SourceInfoKey)childInfo);
        } else if(childInfo instanceof SourceInfoNode) {
            return (SourceInfoNode) childInfo;
        }
        Intrinsics.stringPlus("Unexpected child source info ", childInfo);
        return null;
    }    
    
    @Override
    public final boolean canAdvertiseSession() {
        return true;
    }
    
    /**
     * Only index goes into the new SourceInfoEntry, with null for its other two fields; the node
     * and third argument are not kept. backing must be the ArrayList made for kind 1, or the cast
     * throws ClassCastException.
     */
    public final void addChildSourceInfo(int index, SourceInfoNode key, Object unused) {
        final SourceInfoEntry e = new SourceInfoEntry(index, null, null);        
        
        ((ArrayList)backing).add(e);
    }    
    
    /**
     * Leaves backing null, so addChildSourceInfo throws NullPointerException unless a subclass
     * assigns backing first.
     */
    public BasePlayer() { }    

    /**
     * Moves to the next window if there is one. Otherwise, when the current item is live and dynamic,
     * restarts the current window at its default position. An empty timeline, or playing an ad,
     * does nothing beyond verifyApplicationThread.
     */
    @Override
    public final void seekToNext() {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        if (!player.getCurrentTimeline().isEmpty() && !player.isPlayingAd()) {
            if (this.hasNextWindow()) {
                this.seekToNextMediaItem();
            } else if (this.isCurrentMediaItemLive() && this.isCurrentMediaItemDynamic()) {
                this.seekToPosition(C.TIME_UNSET, player.getCurrentMediaItemIndex(), false);
            } else {
                this.updateStateForNoOp();
            }
        } else {
            this.updateStateForNoOp();
        }
    }

    /**
     * When the current item is live and not seekable, only a jump to the previous window is possible.
     * Otherwise the player goes back a window only while the position is within the
     * maxSeekToPreviousPositionMs threshold, and restarts
     * the current window at 0 when it is past it.
     */
    @Override
    public final void seekToPrevious() {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        if (!player.getCurrentTimeline().isEmpty() && !player.isPlayingAd()) {
            boolean hasPrevious = this.hasPreviousWindow();
            // A live item that cannot be seeked has no restart-at-0 option, so without a previous
            // window the call is a no-op.
            if (this.isCurrentMediaItemLive() && !this.isCurrentMediaItemSeekable()) {
                if (hasPrevious) {
                    this.seekToPreviousWindowInternal(7);
                } else {
                    this.updateStateForNoOp();
                }
            } else {
                if (hasPrevious) {
                    long position = player.getCurrentPosition();
                    player.verifyApplicationThread();
                    // Example: with maxSeekToPreviousPositionMs 3000, a position of 2500 goes to
                    // the previous window, while 4000, or any position when there is no previous
                    // window, restarts the current window at 0.
                    if (position <= player.maxSeekToPreviousPositionMs) {
                        this.seekToPreviousWindowInternal(7);
                        return;
                    }
                }
                this.seekToInternal(7, 0L);
            }
        } else {
            this.updateStateForNoOp();
        }
    }

    @Override
    public final void seekTo(long positionMs) {
        this.seekToInternal(5, positionMs);
    }

    @Override
    public final int getBufferedPercentage() {
        // Command 16 gates the reading; without it the result is 0 whatever the buffer holds.
        if (!this.isCommandAvailable(16)) {
            return 0;
        } else {
            ExoPlayerImpl player = (ExoPlayerImpl) this;
            long bufferedPosition = player.getBufferedPosition();
            long duration = player.getDuration();
            if (bufferedPosition != C.TIME_UNSET && duration != C.TIME_UNSET) {
                // A zero duration counts as fully buffered, which also keeps the division below
                // from dividing by zero.
                if (duration == 0L) {
                    return 100;
                } else {
                    String utilTag = Util.DEVICE_DEBUG_INFO;
                    long scaled = LongMath.saturatedMultiply(bufferedPosition, 100L);
                    long percentage;
                    // Long.MAX_VALUE or MIN_VALUE from saturatedMultiply is treated as overflow, and the
                    // fallback divides the duration by 100 first. Example: buffered 30000 and
                    // duration 120000 give 3000000 / 120000 = 25.
                    if (scaled != Long.MAX_VALUE && scaled != Long.MIN_VALUE) {
                        percentage = scaled / duration;
                    } else {
                        percentage = bufferedPosition / (duration / 100L);
                    }
                    // coerceIn keeps the result within 0..100. Example: buffered 130000 with
                    // duration 120000 gives 108, reported as 100.
                    return RangesKt.coerceIn(Math.toIntExact(percentage), 0, 100);
                }
            } else {
                return 0;
            }
        }
    }

    @Override
    public final void seekForward() {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        player.verifyApplicationThread();
        this.seekRelative(12, player.seekForwardIncrementMs);
    }

    @Override
    public final void seekBack() {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        player.verifyApplicationThread();
        // The increment is read after the thread check and negated, so seeking back goes through
        // the same clamping in seekRelative as seeking forward.
        this.seekRelative(11, -player.seekBackIncrementMs);
    }

    /**
     * Adds offsetMs to the current position, caps the sum at the duration when it is known, then
     * floors it at 0. Example: position 5000 with offset -10000 gives 0; position 58000 with
     * offset 15000 and duration 60000 gives 60000; with an unset duration only the floor applies.
     */
    public final void seekRelative(int seekCommand, long offsetMs) {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        long target = player.getCurrentPosition() + offsetMs;
        long duration = player.getDuration();
        long clamped = target;
        if (duration != C.TIME_UNSET) {
            clamped = Math.min(target, duration);
        }

        this.seekToInternal(seekCommand, Math.max(clamped, 0L));
    }

    @Override
    public final boolean isPlaying() {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        // A player in state 3 still counts as not playing when playWhenReady is false or the
        // suppression reason is anything but 0.
        return player.getPlaybackState() == 3 && player.getPlayWhenReady() && player.getPlaybackSuppressionReason() == 0;
    }

    /**
     * True when getNextWindowIndex finds a window after the current one; -1 means none, and an
     * empty timeline gives false without a lookup.
     */
    public final boolean hasNextWindow() {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PeriodTimeline timeline = player.getCurrentTimeline();
        int nextIndex;
        if (timeline.isEmpty()) {
            nextIndex = -1;
        } else {
            int currentIndex = player.getCurrentMediaItemIndex();
            player.verifyApplicationThread();
            int repeatMode = player.repeatMode;
            // Repeat mode 1 is looked up as mode 0; any other mode is passed through unchanged.
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            player.verifyApplicationThread();
            nextIndex = timeline.getNextWindowIndex(currentIndex, repeatMode, player.shuffleModeEnabled);
        }
        return nextIndex != -1;
    }

    /**
     * Same steps as hasNextWindow, using getPreviousWindowIndex with the same mode 1 to 0 mapping.
     */
    public final boolean hasPreviousWindow() {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PeriodTimeline timeline = player.getCurrentTimeline();
        int previousIndex;
        if (timeline.isEmpty()) {
            previousIndex = -1;
        } else {
            int currentIndex = player.getCurrentMediaItemIndex();
            player.verifyApplicationThread();
            int repeatMode = player.repeatMode;
            if (repeatMode == 1) {
                repeatMode = 0;
            }
            player.verifyApplicationThread();
            previousIndex = timeline.getPreviousWindowIndex(currentIndex, repeatMode, player.shuffleModeEnabled);
        }
        return previousIndex != -1;
    }

    @Override
    public final void setMediaItem(SourceRequest item) {
        // List.of throws NullPointerException for a null item, so null never reaches
        // setMediaItems.
        final List items = List.of(item);
        ((ExoPlayerImpl) this).setMediaItems(items);
    }

    @Override
    public final long getContentDuration() {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PeriodTimeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) {
            return C.TIME_UNSET;
        }
        // Util.usToMs divides by 1000 and keeps an unset value unset. Example: a window duration
        // of 90500000 µs gives 90500 ms.
        return Util.usToMs(timeline.getWindow(player.getCurrentMediaItemIndex(), (TimelineWindow) backing).durationUs);
    }

    /**
     * Returns now minus the window start minus the content position. When the window's
     * elapsedRealtimeEpochOffsetMs is set, now is that offset plus elapsedRealtime,
     * which does not follow wall-clock changes; otherwise it is currentTimeMillis. Returns unset
     * for an empty timeline or an unset window start.
     */
    @Override
    public final long getCurrentLiveOffset() {
        TimelineWindow window = (TimelineWindow) backing;
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PeriodTimeline timeline = player.getCurrentTimeline();
        long offset;
        if (!timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), window).windowStartTimeMs != C.TIME_UNSET) {
            // The epoch offset is read from the backing window that getWindow was just given.
            long epochOffset = window.elapsedRealtimeEpochOffsetMs;
            long now;
            if (epochOffset == C.TIME_UNSET) {
                now = System.currentTimeMillis();
            } else {
                now = epochOffset + SystemClock.elapsedRealtime();
            }

            // Example: now 1000000, window start 900000 and content position 60000 give an offset
            // of 40000 ms.
            offset = now - window.windowStartTimeMs - player.getContentPosition();
        } else {
            offset = C.TIME_UNSET;
        }

        return offset;
    }

    @Override
    public final boolean isCurrentMediaItemDynamic() {
        // The dynamic, seekable and live queries all reuse the one backing window as getWindow's
        // destination, and each gives false on an empty timeline.
        TimelineWindow window = (TimelineWindow) backing;
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PeriodTimeline timeline = player.getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), window).isDynamic;
    }

    @Override
    public final boolean isCurrentMediaItemSeekable() {
        TimelineWindow window = (TimelineWindow) backing;
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PeriodTimeline timeline = player.getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), window).isSeekable;
    }

    @Override
    public final boolean isCurrentMediaItemLive() {
        TimelineWindow window = (TimelineWindow) backing;
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PeriodTimeline timeline = player.getCurrentTimeline();
        return !timeline.isEmpty() && timeline.getWindow(player.getCurrentMediaItemIndex(), window).isLive();
    }

    /**
     * Integer.MAX_VALUE as the end index covers every item from 0 onward.
     */
    @Override
    public final void clearMediaItems() {
        ((ExoPlayerImpl) this).removeMediaItems(0, Integer.MAX_VALUE);
    }

    @Override
    public final void setPlaybackSpeed(float speed) {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PlaybackParams parameters = player.getPlaybackParameters();
        // Only the speed changes; the current pitch is carried into the new parameters.
        player.setPlaybackParameters(new PlaybackParams(speed, parameters.pitch));
    }

    /**
     * Integer.MAX_VALUE stands for an insertion index past every existing item.
     */
    @Override
    public final void addMediaItems(List items) {
        ((ExoPlayerImpl) this).addMediaItems(Integer.MAX_VALUE, items);
    }

    @Override
    public final void setMediaItem(SourceRequest item, long positionMs) {
        // Replaces the playlist with the single item, starting at item index 0 from positionMs.
        final List items = List.of(item);
        ((ExoPlayerImpl) this).setMediaItems(items, 0, positionMs);
    }

    @Override
    public final void moveMediaItem(int fromIndex, int toIndex) {
        // Equal indices skip the call; otherwise the one-item range [fromIndex, fromIndex + 1)
        // moves to toIndex.
        if (fromIndex != toIndex) {
            ((ExoPlayerImpl) this).moveMediaItems(fromIndex, fromIndex + 1, toIndex);
        }
    }

    @Override
    public final void pause() {
        ((ExoPlayerImpl) this).setPlayWhenReady(false);
    }

    @Override
    public final void play() {
        ((ExoPlayerImpl) this).setPlayWhenReady(true);
    }

    /**
     * The half-open range [index, index + 1) holds exactly one item.
     */
    @Override
    public final void removeMediaItem(int index) {
        ((ExoPlayerImpl) this).removeMediaItems(index, index + 1);
    }

    public final int getWindowCount() {
        return ((ExoPlayerImpl) this).getCurrentTimeline().getWindowCount();
    }

    @Override
    public final SourceRequest getCurrentMediaItem() {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PeriodTimeline timeline = player.getCurrentTimeline();
        // An empty timeline gives null instead of reading a window.
        return timeline.isEmpty() ? null : timeline.getWindow(player.getCurrentMediaItemIndex(), (TimelineWindow) backing).mediaItem;
    }

    @Override
    public final boolean isCommandAvailable(int command) {
        // The thread check runs before the availableCommands lookup.
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        player.verifyApplicationThread();
        return player.availableCommands.contains(command);
    }

    @Override
    public final void replaceMediaItem(int index, SourceRequest item) {
        // The one-item range [index, index + 1) is replaced by a one-element list, so the item
        // count stays the same.
        final List items = List.of(item);
        ((ExoPlayerImpl) this).replaceMediaItems(index, index + 1, items);
    }

    @Override
    public final void seekToDefaultPosition() {
        // Same call seekToNext makes for a live dynamic item at the last window: the current index
        // with an unset position.
        this.seekToPosition(C.TIME_UNSET, ((ExoPlayerImpl) this).getCurrentMediaItemIndex(), false);
    }

    @Override
    public final void seekToPreviousMediaItem() {
        this.seekToPreviousWindowInternal(6);
    }

    /**
     * Finds the next window with the same repeat-mode mapping as hasNextWindow, then seeks there
     * at C.TIME_UNSET. hasOffset is true when the lookup returns the current index itself, and a
     * result of -1 makes the call a no-op.
     */
    @Override
    public final void seekToNextMediaItem() {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PeriodTimeline timeline = player.getCurrentTimeline();
        int nextIndex;
        if (timeline.isEmpty()) {
            nextIndex = -1;
        } else {
            nextIndex = player.getCurrentMediaItemIndex();
            player.verifyApplicationThread();
            int repeatMode = player.repeatMode;
            int effectiveRepeatMode = repeatMode;
            if (repeatMode == 1) {
                effectiveRepeatMode = 0;
            }

            player.verifyApplicationThread();
            nextIndex = timeline.getNextWindowIndex(nextIndex, effectiveRepeatMode, player.shuffleModeEnabled);
        }

        if (nextIndex != -1) {
            int currentIndex = player.getCurrentMediaItemIndex();
            if (nextIndex == currentIndex) {
                this.seekToPosition(C.TIME_UNSET, player.getCurrentMediaItemIndex(), true);
            } else {
                this.seekToPosition(C.TIME_UNSET, nextIndex, false);
            }
        } else {
            this.updateStateForNoOp();
        }

    }

    @Override
    public final void seekToDefaultPosition(int windowIndex) {
        this.seekToPosition(C.TIME_UNSET, windowIndex, false);
    }

    /**
     * The arguments reach seekToPosition in reverse order, position first.
     */
    @Override
    public final void seekTo(int windowIndex, long positionMs) {
        this.seekToPosition(positionMs, windowIndex, false);
    }

    /**
     * Same effect as the one-argument setMediaItem.
     */
    @Override
    public final void y0(SourceRequest item) {
        final List items = List.of(item);
        ((ExoPlayerImpl) this).setMediaItems(items);
    }

    /**
     * Only calls verifyApplicationThread; no seek or state change happens here.
     */
    public final void updateStateForNoOp() {
        ((ExoPlayerImpl) this).verifyApplicationThread();
    }    
     
    /**
     * Previous-window counterpart of seekToNextMediaItem: the same repeat-mode mapping, hasOffset
     * true when the lookup returns the current index, and a no-op when it returns -1.
     */
    public final void seekToPreviousWindowInternal(int seekCommand) {
        ExoPlayerImpl player = (ExoPlayerImpl) this;
        PeriodTimeline timeline = player.getCurrentTimeline();
        int previousIndex;
        if (timeline.isEmpty()) {
            previousIndex = -1;
        } else {
            previousIndex = player.getCurrentMediaItemIndex();
            player.verifyApplicationThread();
            int repeatMode = player.repeatMode;
            int effectiveRepeatMode = repeatMode;
            if (repeatMode == 1) {
                effectiveRepeatMode = 0;
            }

            player.verifyApplicationThread();
            previousIndex = timeline.getPreviousWindowIndex(previousIndex, effectiveRepeatMode, player.shuffleModeEnabled);
        }

        if (previousIndex != -1) {
            int currentIndex = player.getCurrentMediaItemIndex();
            if (previousIndex == currentIndex) {
                this.seekToPosition(C.TIME_UNSET, player.getCurrentMediaItemIndex(), true);
            } else {
                this.seekToPosition(C.TIME_UNSET, previousIndex, false);
            }
        } else {
            this.updateStateForNoOp();
        }

    }

    /**
     * Applies positionMs to the current window with hasOffset false.
     */
    public final void seekToInternal(int seekCommand, long positionMs) {
        this.seekToPosition(positionMs, ((ExoPlayerImpl) this).getCurrentMediaItemIndex(), false);
    }
          
}
