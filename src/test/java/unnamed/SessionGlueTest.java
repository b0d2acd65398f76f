/*
 * Robolectric tests of the media-session glue. They cover SessionUpdateRunnable pushing player
 * state to each connected controller and then to the legacy session, and LegacyCommandDispatcher
 * checking a controller's granted commands. They also cover MediaControllerCallbackStub reading
 * its binder transactions, and StateRunnable following the accessibility manager's enabled state.
 * Controllers are registered by writing straight into the PlaybackScheduler's delegate map.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.*;
import android.view.accessibility.AccessibilityManager;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionGlueTest {
  /**
   * Each callback records its name followed by the item and timeline flags it received, for
   * example "fulltruetrue".
   */
  private final List<String> received = new ArrayList<>();
  private final SessionPlayer player = new SessionPlayer();
  private final PlaybackScheduler controllers = new PlaybackScheduler(Looper.getMainLooper());
  private final MediaSessionCore session = new MediaSessionCore(player, new Handler(Looper.getMainLooper()), controllers);

  private ControllerHandle connect(String name, Integer... commands) {
    // A controller granted commands 16 and 17 is expected to get true for both flags; one granted
    // nothing gets false for both.
    ControllerHandle controller = new ControllerHandle((seq, state, item, timeline, v) -> received.add(name + item + timeline), 2);
    ((Map) controllers.delegate).put(controller, new ConnectionRecord(Set.of(commands)));
    return controller;
  }

  @Test
  public void stateUpdateReachesEachControllerThenLegacyEachPassUnlessTheItemChangedOrReleased() {
    session.legacyStub = new LegacySession(session, controllers, (seq, state, item, timeline, v) -> received.add("legacy"));
    connect("full", 16, 17);
    connect("none");
    new SessionUpdateRunnable(session, (byte) 1).run();
    // Controllers may be served in any order, so the first two are compared as a set; the legacy
    // session comes after them.
    assertEquals(Set.of("fulltruetrue", "nonefalsefalse"), new HashSet<>(received.subList(0, 2)));
    assertEquals("legacy", received.get(2));

    received.clear();
    // Four passes with the position moving 1000 ms each time, times three receivers, give 12
    // calls.
    for (long position = 1000; position <= 4000; position += 1000) {
      player.positionMs = position;
      new SessionUpdateRunnable(session, (byte) 1).run();
    }
    assertEquals("a playing player gets an update each pass", 12, received.size());

    received.clear();
    player.itemIndex = 1;
    new SessionUpdateRunnable(session, (byte) 1).run();
    // While a type-1 message waits on the session handler, the pass is expected to send nothing.
    session.handler.sendEmptyMessage(1);
    new SessionUpdateRunnable(session, (byte) 1).run();
    assertEquals("first pass on a new item, then a type-1 message queued", List.of(), received);
    session.handler.removeMessages(1);
    new SessionUpdateRunnable(session, (byte) 1).run();
    assertEquals("updates again on the new item", 3, received.size());

    received.clear();
    // A released session must send nothing.
    session.released = true;
    new SessionUpdateRunnable(session, (byte) 1).run();
    assertEquals(List.of(), received);
  }

  @Test
  public void legacyCommandRunsWhenEnabledAndPlayStillStarts() {
    ControllerHandle allowed = connect("a", 3), other = connect("b");
    LegacySession legacy = new LegacySession(session, controllers, null);
    // An enabled command from a controller granted code 3 runs and makes that controller both
    // current and foreground.
    new LegacyCommandDispatcher(legacy, 3, c -> received.add("run"), true).onCommand(allowed);
    assertSame(allowed, session.currentController);
    assertSame(allowed, session.foregroundController);
    new LegacyCommandDispatcher(legacy, 3, c -> received.add("run"), false).onCommand(other);
    // Code 1 was not granted to the other controller, so it must not run and must not change the
    // foreground controller.
    new LegacyCommandDispatcher(legacy, 1, c -> received.add("run"), true).onCommand(other);
    assertEquals(List.of("run"), received);
    assertSame(allowed, session.foregroundController);
    // The player is expected to end up set to play when ready, though only one command ran.
    assertTrue(player.playWhenReady);
  }

  @Test
  public void callbackStubAnswersItsTransactionCodes() throws Exception {
    MediaControllerCallbackStub stub = new MediaControllerCallbackStub();
    String descriptor = "android.support.v4.media.session.IMediaControllerCallback";
    assertSame(stub, stub.queryLocalInterface(descriptor));
    Parcel reply = Parcel.obtain();
    // This code is IBinder.INTERFACE_TRANSACTION, which the stub answers by writing its descriptor
    // into the reply.
    assertTrue(stub.transact(1598968902, Parcel.obtain(), reply, 0));
    assertEquals(descriptor, reply.readString());
    // An unknown code is declined.
    assertFalse(stub.transact(77, Parcel.obtain(), null, 0));

    Parcel state = Parcel.obtain();
    state.writeInterfaceToken(descriptor);
    // A 1 marks a present state parcel; the zero dataAvail check then shows the stub consumed
    // every field.
    state.writeInt(1);
    new PlaybackStateParcel(3, 1L, 2L, 1f, 0L, "e", 0L, List.of(new CustomAction("a", "A", 1, null)), 5L, null).writeToParcel(state, 0);
    assertTrue(stub.transact(3, state, null, 0));
    assertEquals("the whole state is read", 0, state.dataAvail());
    for (int code : new int[] {3, 9, 11, 12, 13}) {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(descriptor);
      // Zero marks an absent argument; code 13 takes none, so the check shows that each code reads
      // exactly what it was sent.
      if (code != 13) data.writeInt(0);
      assertTrue(stub.transact(code, data, null, 0));
      assertEquals("code " + code + " reads its argument", 0, data.dataAvail());
    }
  }

  @Test
  public void accessibilityStateRunnableFollowsTheManagerUntilReleased() {
    Context app = RuntimeEnvironment.getApplication();
    AccessibilityManager manager = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
    // Kind 18 is expected to leave a StateHolder in secondary that tracks the accessibility state.
    MediaSessionBridge owner = new MediaSessionBridge(app, (byte) 18);
    StateHolder enabled = (StateHolder) owner.secondary;
    shadowOf(manager).setEnabled(true);
    new StateRunnable(owner, (byte) 0).run();
    assertEquals(true, enabled.getValue());
    shadowOf(manager).setEnabled(false);
    // The holder follows the manager without another run, so kind 0 is expected to register a
    // listener.
    assertEquals(false, enabled.getValue());
    // Kind 1 is expected to stop listening, leaving the holder at its last value.
    new StateRunnable(owner, (byte) 1).run();
    shadowOf(manager).setEnabled(true);
    assertEquals("no longer listening", false, enabled.getValue());
  }
}
