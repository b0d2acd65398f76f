package unnamed;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.SystemClock;
import java.util.*;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasePlayerTest {
  /** The library player, its listener and child-source hooks unused. */
  static final class Player extends ExoPlayerImpl {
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
    player.L0(List.of(item("a"), item("b"), item("c")));
    for (Object w : player.timeline.windows) ((TimelineWindow) w).m = 60_000_000L;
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
    player.G0();
    player.C0(20_000L);
    player.I0();
    assertEquals("b", player.y().mediaId);
    assertEquals(15_000L, player.N0());

    player.o0(List.of(item("d")));
    player.j0(0, 2);
    player.t0(3, item("e"));
    player.w0(1);
    List<String> ids = new ArrayList<>();
    for (Object w : player.timeline.windows) ids.add(((TimelineWindow) w).c.mediaId);
    assertEquals(List.of("b", "a", "e"), ids);
    player.x();
    assertTrue(player.r0().isEmpty());

    player = player(0, 2000L);
    assertEquals(-9223372036854775807L, player.l());
    window(player, 0).f = 1_000L;
    window(player, 0).g = 50_000L;
    assertEquals(50_000L + SystemClock.elapsedRealtime() - 1_000L - 2000L, player.l());
  }

  @Test
  public void repeatOneIsLookedUpAsOffAndRepeatAllWraps() {
    Player player = player(2, 0L);
    player.H = 1;
    assertFalse(player.hasNextWindow());
    player.G0();
    assertEquals(2, player.W());
    player.H = 2;
    player.A();
    assertEquals(0, player.W());
    player.H = 1;
    assertFalse(player.hasPreviousWindow());
    player.currentWindowIndex = 1;
    player.A();
    assertEquals(2, player.W());
  }

  @Test
  public void previousDependsOnThresholdAndLiveWindows() {
    Player player = player(1, 3000L);
    player.M0();
    assertEquals(0, player.W());
    player = player(1, 4000L);
    player.M0();
    assertEquals(1, player.W());
    assertEquals(0L, player.N0());
    player = player(1, 50_000L);
    window(player, 1).live = true;
    player.M0();
    assertEquals("live, not seekable: back a window", 0, player.W());
    player = player(2, 9000L);
    window(player, 2).live = window(player, 2).i = true;
    player.G0();
    assertEquals(2, player.W());
    assertEquals("last live window restarts", 0L, player.N0());
  }

  @Test
  public void seekClampsAndBufferedPercentage() {
    Player player = player(0, 5000L);
    player.I0();
    player.I0();
    assertEquals(0L, player.N0());
    player.positionMs = 50_000L;
    player.H0();
    assertEquals(60_000L, player.N0());
    window(player, 0).m = -9223372036854775807L;
    player.H0();
    assertEquals("no cap while the duration is unset", 75_000L, player.N0());
    assertEquals(0, player.F());

    window(player, 0).m = 60_000_000L;
    player.bufferedPositionMs = 15_000L;
    assertEquals("without command 16", 0, player.F());
    player.P.commands.add(16);
    assertEquals(25, player.F());
    player.bufferedPositionMs = 90_000L;
    assertEquals(100, player.F());
    window(player, 0).m = 0L;
    assertEquals(100, player.F());
    player.bufferedPositionMs = -9223372036854775807L;
    assertEquals(0, player.F());
  }
}
