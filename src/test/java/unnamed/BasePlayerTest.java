/*
 * Exercises the navigation, editing, live-offset and buffering logic a player inherits, using a
 * subclass whose internal hooks do nothing so that only the inherited logic runs. Each test builds
 * a player on three 60 s items through a helper. It then sets fields such as window index,
 * position, repeat mode, window flags and available commands directly, calls one method and checks
 * the resulting index, position or percentage.
 */
package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.SystemClock;
import androidx.media3.common.C;
import java.util.*;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePlayerTest {
  /** The library player, its listener and child-source hooks unused. */
  static final class Player extends ExoPlayerImpl {
    /**
     * These overrides do nothing or return null or 0, so setMediaItems and the seek methods change
     * only the timeline and the fields the tests read.
     */
    public void detachListener(MediaPeriodListener listener) {}
    public void prepareInternal() {}
    public void releaseInternal() {}
    public void releaseMediaPeriod(MediaPeriodListener period) {}
    public Function1 createMediaPeriod(MediaPeriodListener period) { return null; }
    public void attachListener(BitmapRequest listener) {}
    public SourceInfoNode getChildSourceInfoFor(SourceInfoKey key) { return null; }
    public int indexOfChildSource(SourceInfoKey key) { return 0; }
  }

  private static SourceRequest item(String id) {
    return new SourceRequest(id, new SourceRequest.Item(Uri.parse("https://host/" + id), null));
  }

  /** A player on three 60 s items, at index and position. */
  private static Player player(int index, long positionMs) {
    Player player = new Player();
    player.setMediaItems(List.of(item("a"), item("b"), item("c")));
    // Durations are in microseconds, so 60_000_000 is the 60 s that seek clamps and buffered
    // percentages are measured against.
    for (Object w : player.timeline.windows) ((TimelineWindow) w).durationUs = 60_000_000L;
    player.currentWindowIndex = index;
    player.positionMs = positionMs;
    return player;
  }

  private static TimelineWindow window(Player player, int index) {
    return (TimelineWindow) player.timeline.windows.get(index);
  }

  @Test
  public void navigatesSeeksEditsAndTellsLiveOffset() {
    Player player = player(0, 4000L);
    // Trace: next moves to "b", seekTo puts it at 20 s, and seekBack takes 5 s off, leaving 15 s.
    player.seekToNext();
    player.seekTo(20_000L);
    player.seekBack();
    assertEquals("b", player.getCurrentMediaItem().mediaId);
    assertEquals(15_000L, player.getCurrentPosition());

    player.addMediaItems(List.of(item("d")));
    // The edits trace as a,b,c,d after the add, then b,c,a,d after the move, b,c,a,e after the
    // replace and b,a,e after the remove.
    player.moveMediaItem(0, 2);
    player.replaceMediaItem(3, item("e"));
    player.removeMediaItem(1);
    List<String> ids = new ArrayList<>();
    for (Object w : player.timeline.windows) ids.add(((TimelineWindow) w).mediaItem.mediaId);
    assertEquals(List.of("b", "a", "e"), ids);
    player.clearMediaItems();
    assertTrue(player.getCurrentTimeline().isEmpty());

    player = player(0, 2000L);
    // With no window start time the offset is unset; once it is set, the offset is epoch offset
    // plus elapsed realtime minus window start minus position.
    assertEquals(C.TIME_UNSET, player.getCurrentLiveOffset());
    window(player, 0).windowStartTimeMs = 1_000L;
    window(player, 0).elapsedRealtimeEpochOffsetMs = 50_000L;
    assertEquals(50_000L + SystemClock.elapsedRealtime() - 1_000L - 2000L, player.getCurrentLiveOffset());
  }

  @Test
  public void repeatOneIsLookedUpAsOffAndRepeatAllWraps() {
    Player player = player(2, 0L);
    // Repeat mode 1 is read as off when looking up neighbours, so the last index has no next and
    // seekToNext stays put; mode 2 wraps from the last index to 0.
    player.repeatMode = 1;
    assertFalse(player.hasNextWindow());
    player.seekToNext();
    assertEquals(2, player.getCurrentMediaItemIndex());
    player.repeatMode = 2;
    player.seekToNextMediaItem();
    assertEquals(0, player.getCurrentMediaItemIndex());
    player.repeatMode = 1;
    assertFalse(player.hasPreviousWindow());
    player.currentWindowIndex = 1;
    player.seekToNextMediaItem();
    assertEquals(2, player.getCurrentMediaItemIndex());
  }

  @Test
  public void previousDependsOnThresholdAndLiveWindows() {
    Player player = player(1, 3000L);
    // At 3 s a previous seek leaves the item, while at 4 s it restarts the same item at 0.
    player.seekToPrevious();
    assertEquals(0, player.getCurrentMediaItemIndex());
    player = player(1, 4000L);
    player.seekToPrevious();
    assertEquals(1, player.getCurrentMediaItemIndex());
    assertEquals(0L, player.getCurrentPosition());
    player = player(1, 50_000L);
    window(player, 1).live = true;
    player.seekToPrevious();
    assertEquals("live, not seekable: back a window", 0, player.getCurrentMediaItemIndex());
    player = player(2, 9000L);
    window(player, 2).live = window(player, 2).isDynamic = true;
    player.seekToNext();
    assertEquals(2, player.getCurrentMediaItemIndex());
    assertEquals("last live window restarts", 0L, player.getCurrentPosition());
  }

  @Test
  public void seekClampsAndBufferedPercentage() {
    Player player = player(0, 5000L);
    // Two 5 s backs from 5 s clamp at 0, and a 15 s forward from 50 s caps at the 60 s duration.
    player.seekBack();
    player.seekBack();
    assertEquals(0L, player.getCurrentPosition());
    player.positionMs = 50_000L;
    player.seekForward();
    assertEquals(60_000L, player.getCurrentPosition());
    window(player, 0).durationUs = C.TIME_UNSET;
    player.seekForward();
    assertEquals("no cap while the duration is unset", 75_000L, player.getCurrentPosition());
    assertEquals(0, player.getBufferedPercentage());

    window(player, 0).durationUs = 60_000_000L;
    player.bufferedPositionMs = 15_000L;
    assertEquals("without command 16", 0, player.getBufferedPercentage());
    player.availableCommands.commands.add(16);
    // 15 s buffered of 60 s gives 25; 90 s caps at 100, a zero duration reads as 100 and an unset
    // buffered position reads as 0.
    assertEquals(25, player.getBufferedPercentage());
    player.bufferedPositionMs = 90_000L;
    assertEquals(100, player.getBufferedPercentage());
    window(player, 0).durationUs = 0L;
    assertEquals(100, player.getBufferedPercentage());
    player.bufferedPositionMs = C.TIME_UNSET;
    assertEquals(0, player.getBufferedPercentage());
  }
}
