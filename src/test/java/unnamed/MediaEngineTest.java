/*
 * Robolectric tests for media playback parts: a clock that adds elapsed time scaled by playback
 * speed, track group support records, the player's drop offset, listener dispatch chosen by a byte
 * code, codec adapter creation and release on failure, bitmap decoding limited by display size and
 * tiles, and reuse of DRM sessions for equal configurations. ShadowSystemClock drives the clock's
 * time and the shadow bitmap factory decodes images. The input and drmItem helpers build the
 * requests that the decoder and the session manager consume.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.HandlerThread;
import androidx.media3.common.C;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MediaEngineTest {
  @Test
  public void clockTrackGroupsAndPlayerParts() throws Exception {
    StopwatchClock clock = new StopwatchClock();
    clock.setBaseTimeMs(500L);
    clock.start();
    ShadowSystemClock.advanceBy(Duration.ofMillis(100));
    // A second start on a running clock must keep the time already counted, or the first 100 ms
    // would be lost.
    clock.start();
    // The new speed only scales time from here on: 100 ms at 1 plus 100 ms at 2 gives 300000 us,
    // and the 500 base brings it to 300500.
    clock.setPlaybackParameters(new PlaybackParams(2f, 1f));
    ShadowSystemClock.advanceBy(Duration.ofMillis(100));
    assertEquals("100 ms at speed 1, then 100 ms at 2", 300_500L, clock.getPositionUs());

    TrackFormat format = new TrackFormat(new TrackFormat.Builder());
    MediaTrackGroup one = new MediaTrackGroup("a", format), two = new MediaTrackGroup("b", format, format);
    // A group of one track is not reported adaptive even though true is passed.
    assertFalse(new TrackGroupSupport(one, true, new int[] {4}, new boolean[] {true}).adaptive);
    int[] support = {4, 3};
    TrackGroupSupport group = new TrackGroupSupport(two, true, support, new boolean[] {true, false});
    // group still equals one built from {4, 3}, so it must hold its own copy of the support array.
    support[0] = 0;
    TrackGroupSupport same = new TrackGroupSupport(two, true, new int[] {4, 3}, new boolean[] {true, false});
    assertEquals(same, group);
    assertEquals(same.hashCode(), group.hashCode());
    // The support array must have one entry per track.
    assertThrows(IllegalArgumentException.class, () -> new TrackGroupSupport(two, true, new int[] {4}, new boolean[] {true, false}));

    VideoGraphWrapperBuilder builder = new VideoGraphWrapperBuilder(RuntimeEnvironment.getApplication(), new Object());
    builder.graphFactoryLoader = new GraphFactoryLoader();
    builder.lateThresholdToDropInputUs = 5000L;
    // The offset is the threshold negated, while TIME_UNSET passes through unchanged.
    assertEquals(-5000L, new PlayerCore(builder).offsetUs);
    builder.lateThresholdToDropInputUs = C.TIME_UNSET;
    assertEquals(C.TIME_UNSET, new PlayerCore(builder).offsetUs);
    // The failed class load surfaces as an IllegalStateException whose cause is the
    // ClassNotFoundException.
    assertTrue(assertThrows(IllegalStateException.class, () -> builder.graphFactoryLoader.initVideoGraph()).getCause() instanceof ClassNotFoundException);

    LayoutNode node = new LayoutNode();
    ReadyCondition ready = new ReadyCondition(null, new NodeCoordinator(node), null);
    // The owner scope counts as valid only once the coordinator's node is placed.
    assertFalse(ready.isValidOwnerScope());
    node.placed = true;
    assertTrue(ready.isValidOwnerScope());

    List<Object> heard = new ArrayList<>();
    PlaybackListener listener = new PlaybackListener() {
      public void listen(Player.Events events) { heard.add(events.contains(7)); }
      public void error(PlaybackError error) { heard.add(error.errorCode); }
      public void finish() { heard.add("finish"); }
    };
    // Each supplier reaches one listener method: code 26 reports error code 1003, the
    // engine-backed one calls finish, and code 3 forwards events that contain 7, so heard follows
    // these three calls in order.
    new ExtractorSupplier((byte) 26).accept(listener);
    new ExtractorSupplier(new PlayerEngine()).accept(listener);
    new ExtractorSupplier((byte) 3).invoke(listener, new FlagSet.Builder().add(7).build());
    assertEquals(List.of(1003, "finish", true), heard);
    // Code 18 casts the listener to a type it does not implement.
    assertThrows(ClassCastException.class, () -> new ExtractorSupplier((byte) 18).accept(listener));
  }

  @Test
  public void codecAdapterFactoryCreatesAndReleasesOnFailure() throws Exception {
    HandlerThread callbacks = new HandlerThread("callbacks"), queueing = new HandlerThread("queueing");
    MediaFormat format = MediaFormat.createAudioFormat("audio/mpeg", 44100, 2);
    CodecConfiguration request = new CodecConfiguration(new CodecInfo("c2.android.mp3.decoder", true), format, null, null, null);
    // The factory starts the callback thread and hands the queueing thread to the buffer enqueuer;
    // the callback thread is quit afterwards so it does not outlive the test.
    CodecAdapter adapter = new DefaultCodecAdapterFactory(() -> callbacks, () -> queueing).create(request);
    assertSame(queueing, ((SyncCodecDelegate) adapter.bufferEnqueuer).queueingThread);
    assertTrue(callbacks.isAlive());
    callbacks.quit();
    // A callback thread that already ran fails configure; the adapter is released, ending it.
    HandlerThread used = new HandlerThread("used");
    used.start();
    // A Java thread can only be started once, so starting the already-run thread throws
    // IllegalThreadStateException.
    assertThrows(IllegalThreadStateException.class,
        () -> new DefaultCodecAdapterFactory(() -> used, () -> queueing).createAdapter(request));
    // The two-second join bounds the wait for the released adapter to end the thread.
    used.join(2000);
    assertFalse(used.isAlive());

    PlaybackScheduler state = new PlaybackScheduler(new ArrayList<>(List.of(new PointerInfo(1L, 0L, 0L, false, false),
        new PointerInfo(1L, 0L, 0L, true, false), new PointerInfo(2L, 0L, 0L, true, false))), null, GestureType.None);
    DefaultCodecAdapterFactory gestures = new DefaultCodecAdapterFactory((SourceSupplier) null, state);
    // Only the first pointer with id 1 is consulted, and its fourth argument is false; the first
    // pointer with id 2 has it true.
    assertFalse("the first pointer with the id counts", gestures.isPointerActive(1L));
    assertTrue(gestures.isPointerActive(2L));
    state.third = GestureType.Pan;
    // Under a Pan gesture any id counts as active, even 9, which has no pointer.
    assertTrue(gestures.isPointerActive(9L));
  }

  /**
   * The fixed time of 77 lets a test see whether decoding copied the input time into the output
   * buffer.
   */
  private static InputBuffer input(byte[] bytes, int horizontalTiles) {
    InputBuffer input = new InputBuffer();
    input.data = ByteBuffer.wrap(bytes);
    input.timeUs = 77L;
    TrackFormat.Builder format = new TrackFormat.Builder();
    format.tileCountHorizontal = horizontalTiles;
    input.format = new TrackFormat(format);
    return input;
  }

  @Test
  public void bitmapDecoderLimitsSizeByDisplayAndTiles() {
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    Bitmap.createBitmap(1000, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    BitmapDecoder decoder = new BitmapDecoder(RuntimeEnvironment.getApplication());
    BitmapOutputBuffer out = (BitmapOutputBuffer) decoder.createOutputBuffer();
    // The 320x470 display gives a limit of 939, so the 1000-wide image is halved.
    assertNull(decoder.decode(input(png.toByteArray(), -1), out, false));
    assertEquals(500, out.bitmap.getWidth());
    assertEquals(77L, out.timeUs);
    // With two horizontal tiles the same image is decoded at its full width of 1000.
    assertNull(decoder.decode(input(png.toByteArray(), 2), out, false));
    assertEquals(1000, out.bitmap.getWidth());

    // The shadow factory now rejects bytes that are not a real image, so decode returns an
    // ImageDecodeError and leaves the buffer's time at 0.
    ShadowBitmapFactory.setAllowInvalidImageData(false);
    BitmapOutputBuffer failed = (BitmapOutputBuffer) decoder.createOutputBuffer();
    assertTrue(decoder.decode(input(new byte[] {1, 2, 3}, -1), failed, false) instanceof ImageDecodeError);
    assertEquals(0L, failed.timeUs);
  }

  private static SourceRequest drmItem(List<Integer> keyTypes, byte[] keySetId) {
    DrmConfig config = new DrmConfig(UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"),
        Uri.parse("https://license/x"), new PropertyMap(Map.of("h", "v")), true, false, true, keyTypes, keySetId);
    return new SourceRequest("m", new SourceRequest.Item(Uri.parse("https://host/m"), config));
  }

  @Test
  public void drmSessionsAreReusedForEqualConfigsAndKeyTypesChecked() {
    HttpDrmSessionManager manager = new HttpDrmSessionManager();
    // An item with no DRM config gets the shared EMPTY handle.
    assertSame(DrmSessionHandle.EMPTY, manager.create(new SourceRequest("m", new SourceRequest.Item(null, null))));
    byte[] keySet = {5, 6};
    DrmSessionController session = (DrmSessionController) manager.create(drmItem(List.of(1, 2), keySet));
    assertEquals("https://license/x", session.licenseRequest.defaultLicenseUrl);
    assertEquals(Map.of("h", "v"), session.licenseRequest.headers);
    // A separate key-set array with the same contents still matches, so configs are compared by
    // content.
    assertSame(session, manager.create(drmItem(List.of(1, 2), new byte[] {5, 6})));
    keySet[0] = 0;
    // Changing the caller's array does not reach the session's key-set id.
    assertArrayEquals(new byte[] {5, 6}, session.keySetId);
    assertNotSame(session, manager.create(drmItem(List.of(1), null)));
    // Key types 1 and 2 are accepted and 3 is rejected.
    assertThrows(IllegalArgumentException.class, () -> manager.create(drmItem(List.of(1, 3), null)));
  }
}
