/*
 * Robolectric tests for MediaSessionBridge, which is built in several forms chosen by constructor
 * arguments, many of them a byte code, and whose primary and secondary fields hold the state each
 * form uses. The forms cover session callbacks and publishing, media-button receiver lookup,
 * calling-client info and permission checks, a one-entry bitmap cache, audio offload answers, a
 * DRM provisioning queue, track and config handling, deferred posts, positioned-node dispatch and
 * autofill lookup. Shadows of the package manager and the audio system supply platform state, and
 * idleMainLooper runs posted work so that handler effects can be asserted.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.Bitmap;
import android.media.*;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.net.Uri;
import android.os.*;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import java.lang.reflect.Method;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MediaSessionBridgeTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** A controller callback that records the states it is sent, or fails as a dead one does. */
  static final class Listener implements MediaControllerCallback {
    final List<PlaybackStateParcel> states = new ArrayList<>();
    final IBinder binder = new Binder();
    /**
     * When set, delivery throws RemoteException, as a callback whose process has died would.
     */
    boolean dead;
    public IBinder asBinder() { return binder; }
    public void onRepeatModeChanged(int mode) {}
    public void onShuffleModeChanged(int mode) {}
    public void onPlaybackStateChanged(PlaybackStateParcel s) throws RemoteException {
      if (dead) throw new RemoteException();
      states.add(s);
    }
  }

  @Test
  public void sessionTakesCallbackAndPublishesMetadataStateAndQueue() {
    MediaSessionBridge bridge = new MediaSessionBridge(app, "brief", null);
    MediaSessionImpl impl = (MediaSessionImpl) bridge.primary;
    // The callback refers back to the session implementation that created it.
    assertSame(impl, impl.callback.session.get());
    Handler old = impl.callback.handler;
    assertEquals(Looper.getMainLooper(), old.getLooper());
    // Delayed by a minute so it is still pending when the callback is replaced.
    old.sendEmptyMessageDelayed(5, 60_000L);
    bridge.setCallback(impl.callback, new Handler(Looper.getMainLooper()));
    assertFalse("the old handler's messages are dropped", old.hasMessages(5));

    Bundle values = new Bundle();
    values.putString(MediaMetadata.METADATA_KEY_TITLE, "Brief");
    values.putLong("x.long", 7L);
    values.putInt("x.int", 3);
    MediaMetadataCompat metadata = new MediaMetadataCompat(values);
    bridge.setMetadata(metadata);
    // String and long values reach the platform metadata, but the int value does not.
    assertEquals("Brief", metadata.platformMetadata.getString(MediaMetadata.METADATA_KEY_TITLE));
    assertEquals(7L, metadata.platformMetadata.getLong("x.long"));
    assertFalse(metadata.platformMetadata.containsKey("x.int"));

    Listener alive = new Listener(), dead = new Listener();
    dead.dead = true;
    // The dead callback is registered first, so delivery must go on past its failure to reach the
    // live one.
    impl.controllerCallbacks.register(dead);
    impl.controllerCallbacks.register(alive);
    PlaybackStateParcel state = new PlaybackStateParcel(3, 1000L, 2000L, 1f, 6L, null, 0L,
        List.of(new CustomAction("stop", "Stop", 1, null)), 4L, null);
    bridge.setPlaybackState(state);
    assertEquals(List.of(state), alive.states);
    // Custom actions are carried into the platform playback state.
    assertEquals("stop", state.platformState.getCustomActions().get(0).getAction());

    QueueItem item = new QueueItem(new QueueItem.Description(new MediaDescription.Builder().setMediaId("a").build()), 2L);
    ArrayList<QueueItem> queue = new ArrayList<>(List.of(item));
    bridge.setQueue(queue);
    assertEquals(2L, item.platformItem.getQueueId());
    // The list is stored as given, and null clears it.
    assertSame(queue, impl.queue);
    bridge.setQueue(null);
    assertNull(impl.queue);
  }

  @Test
  public void mediaButtonReceiverOnlyWhenExactlyOneIsRegistered() {
    Intent query = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName());
    // One and Two add two receivers for the media-button query; before Solo both are removed,
    // leaving Solo the only receiver.
    for (String name : new String[] {"One", "Two", "Solo"}) {
      if (name.equals("Solo")) shadowOf(app.getPackageManager()).removeResolveInfosForIntent(query, app.getPackageName());
      ResolveInfo info = new ResolveInfo();
      info.activityInfo = new ActivityInfo();
      info.activityInfo.packageName = app.getPackageName();
      info.activityInfo.name = name;
      shadowOf(app.getPackageManager()).addResolveInfoForIntent(query, info);
      // No bridge is built after One, so bridges are built when Two is registered with two
      // receivers and when Solo is registered alone.
      if (!name.equals("One")) new MediaSessionBridge(app, name, null);
    }
    // While two receivers matched, no media-button PendingIntent was made; with exactly one, Solo
    // gets one.
    assertNull(mediaButtonIntent("One"));
    assertNull(mediaButtonIntent("Two"));
    assertNotNull(mediaButtonIntent("Solo"));
  }

  private PendingIntent mediaButtonIntent(String name) {
    Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON).setClassName(app.getPackageName(), name);
    // FLAG_NO_CREATE returns an existing PendingIntent or null, so this checks what the bridge
    // made without making one.
    return PendingIntent.getBroadcast(app, 0, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_NO_CREATE);
  }

  @Test
  public void callingClientInfoInsideACallbackAndPermissionChecks() throws Exception {
    MediaSessionBridge bridge = new MediaSessionBridge(app, "brief", null);
    MediaSession session = ((MediaSessionImpl) bridge.primary).session;
    List<RemoteClientInfo> seen = new ArrayList<>();
    // The callback is set on the platform session directly, so getCallingClientInfo is read while
    // the platform is dispatching a call.
    session.setCallback(new MediaSession.Callback() {
      @Override public void onPlay() { seen.add(bridge.getCallingClientInfo().currentClient); }
    }, new Handler(Looper.getMainLooper()));
    // dispatchPlay is not public, so reflection calls it to send a play command as if from another
    // package with pid 12 and uid 34.
    Method dispatchPlay = MediaSession.class.getDeclaredMethod("dispatchPlay", RemoteUserInfo.class);
    dispatchPlay.setAccessible(true);
    dispatchPlay.invoke(session, new RemoteUserInfo("com.caller", 12, 34));
    // The callback runs on the main looper, which must be idled before seen is read.
    ShadowLooper.idleMainLooper();
    assertEquals("com.caller 12 34", seen.get(0).packageName + " " + seen.get(0).pid + " " + seen.get(0).uid);

    MediaSessionBridge checker = new MediaSessionBridge(app, (byte) 0);
    // RemoteClientInfo takes pid, uid and then package, the reverse of the order RemoteUserInfo
    // takes.
    shadowOf(app).grantPermissions(12, 34, "x.PERM");
    assertTrue(checker.hasPermission(new RemoteClientInfo(12, 34, "com.caller"), "x.PERM"));
    // A negative pid asks the package manager about the package.
    assertTrue(checker.hasPermission(new RemoteClientInfo(-1, 0, app.getPackageName()), "android.permission.INTERNET"));
    // Here the package manager is asked and finds no x.PERM, since that permission was granted
    // only to pid 12 with uid 34.
    assertFalse(checker.hasPermission(new RemoteClientInfo(-1, 34, app.getPackageName()), "x.PERM"));
  }

  /** Counts the loads that reach it; metadata without a key gives null. */
  static final class Loader implements BitmapLoader {
    int calls;
    /**
     * The futures never complete; only their identity and the call count matter.
     */
    ListenableFuture<Bitmap> next() { calls++; return SettableFuture.create(); }
    public ListenableFuture<Bitmap> decodeBitmap(byte[] data) { return next(); }
    public ListenableFuture<Bitmap> loadBitmap(Uri uri) { return next(); }
    public ListenableFuture<Bitmap> loadBitmapFromMetadata(androidx.media3.common.MediaMetadata m) { return m.artworkData == null && m.artworkUri == null ? null : next(); }
  }

  private static androidx.media3.common.MediaMetadata art(Uri uri, byte[] bytes) {
    return new androidx.media3.common.MediaMetadata.Builder().setArtworkUri(uri).setArtworkData(bytes, null).build();
  }

  @Test
  public void bitmapCacheKeepsOneEntry() {
    Loader loader = new Loader();
    MediaSessionBridge cache = new MediaSessionBridge(loader, (byte) 5);
    ListenableFuture<Bitmap> decoded = cache.decodeBitmap(new byte[] {1, 2});
    // A new array with the same bytes hits, so byte keys are compared by content.
    assertSame(decoded, cache.decodeBitmap(new byte[] {1, 2}));
    Uri uri = Uri.parse("https://host/art.jpg");
    ListenableFuture<Bitmap> loaded = cache.loadBitmap(uri);
    assertSame(loaded, cache.loadBitmap(Uri.parse("https://host/art.jpg")));
    // The URI load replaced the single entry, so the bytes miss and load again, making three loads
    // in all.
    assertNotSame(decoded, cache.decodeBitmap(new byte[] {1, 2}));
    assertEquals(3, loader.calls);

    ListenableFuture<Bitmap> byUri = cache.loadBitmapFromMetadata(art(uri, null));
    // When a URI is present it is the key and the artwork bytes are ignored.
    assertSame(byUri, cache.loadBitmapFromMetadata(art(uri, new byte[] {7})));
    ListenableFuture<Bitmap> byBytes = cache.loadBitmapFromMetadata(art(null, new byte[] {9}));
    // Metadata with neither a URI nor bytes gives null without a counted load.
    assertNull(cache.loadBitmapFromMetadata(art(null, null)));
    // Uri.EMPTY is treated like no URI, so the key falls back to the bytes, which still hit the
    // entry made for byBytes.
    assertSame(byBytes, cache.loadBitmapFromMetadata(art(Uri.EMPTY, new byte[] {9})));
    // Two more loads, byUri and byBytes, bring the count from three to five.
    assertEquals(5, loader.calls);
  }

  @Test
  public void offloadSupportAnswers() {
    androidx.media3.common.AudioAttributes attrs = androidx.media3.common.AudioAttributes.DEFAULT;
    AudioAttributes attributes = attrs.getAudioAttributesV21().audioAttributes;
    AudioFormat mp3 = new AudioFormat.Builder().setSampleRate(44100)
        .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).setEncoding(AudioFormat.ENCODING_MP3).build();
    MediaSessionBridge bridge = new MediaSessionBridge(app, (byte) 0);
    bridge.secondary = Boolean.TRUE; // a variable-rate answer already cached
    // A direct support value of 3 gives format and gapless support, while the speed answer comes
    // from the cached TRUE.
    ShadowAudioSystem.setDirectPlaybackSupport(mp3, attributes, 3);
    AudioOffloadSupport gapless = bridge.getOffloadPreferences(format("audio/mpeg", 44100, 2), attrs);
    assertTrue(gapless.isFormatSupported && gapless.isGaplessSupported && gapless.isSpeedChangeSupported);
    // With 1 the format is still supported but gapless is not.
    ShadowAudioSystem.setDirectPlaybackSupport(mp3, attributes, 1);
    AudioOffloadSupport plain = bridge.getOffloadPreferences(format("audio/mpeg", 44100, 2), attrs);
    assertTrue(plain.isFormatSupported && plain.isSpeedChangeSupported);
    assertFalse(plain.isGaplessSupported);
    MediaSessionBridge fresh = new MediaSessionBridge(app, (byte) 0);
    assertFalse(fresh.getOffloadPreferences(format("audio/mpeg", 44100, 2), attrs).isSpeedChangeSupported);
    // A bridge with no cached answer works out false and caches it in secondary.
    assertEquals(Boolean.FALSE, fresh.secondary);

    // With no direct support, each of these formats gets the shared DEFAULT_UNSUPPORTED instance.
    ShadowAudioSystem.setDirectPlaybackSupport(mp3, attributes, 0);
    for (TrackFormat none : new TrackFormat[] {format("audio/mpeg", 44100, 2), format("audio/mpeg", -1, 2),
        format("audio/raw", 44100, 2), format("audio/mpeg", 44100, 0)}) {
      assertSame(AudioOffloadSupport.DEFAULT_UNSUPPORTED, bridge.getOffloadPreferences(none, attrs));
    }
    ShadowAudioSystem.setOffloadPlaybackSupport(mp3, attributes, 1);
    // Even with offload support reported, SDK level 28 still gives DEFAULT_UNSUPPORTED.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
    try {
      assertSame(AudioOffloadSupport.DEFAULT_UNSUPPORTED, bridge.getOffloadPreferences(format("audio/mpeg", 44100, 2), attrs));
    } finally {
      // Set back to 35 in finally so that a failed assertion cannot leave the changed level for
      // later tests.
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }
  }

  private static TrackFormat format(String mime, int sampleRate, int channels) {
    TrackFormat format = new TrackFormat(new TrackFormat.Builder());
    format.sampleMimeType = mime;
    format.sampleRate = sampleRate;
    format.channelCount = channels;
    return format;
  }

  /** A DRM session whose handler keeps the requests sent to it. */
  static final class Task extends DefaultDrmSession {
    final List<Object> sent = new ArrayList<>();
    Task() {
      mediaDrm = () -> new ProvisionRequest(new byte[] {1}, "https://license");
      // Instead of sending, the handler keeps each task's request, so the test can see which tasks
      // have started.
      requestHandler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(android.os.Message msg) { sent.add(((DrmRequestTask) msg.obj).request); }
      };
    }
  }

  @Test
  public void loadQueueRunsOneTaskAndFailsAllWithTheirCodes() {
    MediaSessionBridge queue = new MediaSessionBridge((byte) 10);
    Task first = new Task(), second = new Task(), third = new Task();
    queue.enqueueLoad(first);
    queue.enqueueLoad(second);
    ShadowLooper.idleMainLooper();
    // Only the first task has sent its provisioning request; the second waits behind it.
    assertEquals(List.of(first.currentProvisionRequest), first.sent);
    assertTrue(second.sent.isEmpty());

    Exception failure = new Exception("provisioning");
    // Every queued task, started or waiting, is failed with error source 3 when the flag is false.
    queue.failAllCallbacks(failure, false);
    assertSame(failure, first.error);
    assertEquals(3, first.errorSource);
    assertEquals(3, second.errorSource);
    // Failing emptied the queue, so third starts at once.
    queue.enqueueLoad(third);
    ShadowLooper.idleMainLooper();
    assertEquals(1, third.sent.size());
    queue.failAllCallbacks(failure, true);
    // With the flag true the error source is 1.
    assertEquals(1, third.errorSource);
  }

  @Test
  public void tracksKeysQueueAndDeferredPost() {
    MediaSessionBridge tracks = new MediaSessionBridge((byte) 5, false);
    TrackDescription video = new TrackDescription(), audioA = new TrackDescription(), audioB = new TrackDescription();
    audioA.trackType = audioB.trackType = 1;
    // With two type-1 tracks, the later one, audioB, is the one described in secondary; the
    // repeated video track is passed as well.
    tracks.convertTracks(new ArrayList<>(List.of(audioA, video, audioB, video)));
    assertSame(audioB, ((DescribedTrack) tracks.secondary).description);

    KeyValueConfig config = new KeyValueConfig(new HashMap<>(Map.of("a", 1, "b", 2)));
    // Only keys found both in the config and in the list survive, and z, a listed key that the
    // config lacks, is ignored.
    assertEquals(Map.of("a", 1), MediaSessionBridge.filterByKeys(config, List.of("a", "z")).entries);
    MediaSessionBridge listeners = new MediaSessionBridge((byte) 14);
    listeners.applyConfig(config);
    ((Map) listeners.primary).put(null, List.of("b"));
    KeyValueConfig sameB = new KeyValueConfig(Map.of("a", 5, "b", 2));
    listeners.applyConfig(sameB);
    assertSame(sameB, listeners.secondary);
    ((Map) listeners.primary).put("key", List.of());
    listeners.applyConfig(config);
    assertSame("a keyed listener keeps the old config", sameB, listeners.secondary);

    ItemQueue current = new ItemQueue();
    current.items = List.of("p", "q");
    MediaSessionBridge items = new MediaSessionBridge(new ItemSource() {
      public List getItems(Integer index) { return List.of("x"); }
      public boolean hasItems() { return true; }
    }, current, (byte) 6);
    // With currentIndex 0 only the source's items come back; with 1, the current queue's item at
    // that index, q, comes first.
    assertEquals(List.of("x"), items.getItems(0));
    current.currentIndex = 1;
    assertEquals(List.of("q", "x"), items.getItems(0));

    List<String> ran = new ArrayList<>();
    new MediaSessionBridge(new Handler(Looper.getMainLooper()), (byte) 7).postDeferred(() -> ran.add("frame"));
    // A bridge with no handler never runs what is posted to it.
    new MediaSessionBridge(null, (byte) 7).postDeferred(() -> ran.add("never"));
    assertTrue("not yet run", ran.isEmpty());
    ShadowLooper.idleMainLooper();
    assertEquals(List.of("frame"), ran);
  }

  /** A node of a modifier chain that is told its coordinator. */
  static class Positioned extends ModifierNode implements GloballyPositionedNode {
    final List<Object> told;
    Positioned(List<Object> told, String name) { this.told = told; coordinator = name; kindSet = aggregateChildKindSet = 256; }
    public void onGloballyPositioned(Object c) { told.add(c); }
  }

  /**
   * Builds a node that is placed, attached once and waiting for a positioned dispatch, with the
   * given modifier chain at its head.
   */
  private static LayoutNode node(int depth, ModifierNode chain) {
    LayoutNode node = new LayoutNode();
    node.depth = depth;
    node.needsOnPositionedDispatch = node.placed = true;
    node.attachCount = 1;
    node.nodes.head = chain;
    return node;
  }

  @Test
  public void dirtyNodesDispatchShallowestFirstOnceEachAndAutofill() {
    List<Object> told = new ArrayList<>();
    MediaSessionBridge dispatcher = new MediaSessionBridge((byte) 25);
    MutableVector queue = (MutableVector) dispatcher.primary;
    DelegatingNode delegating = new DelegatingNode();
    delegating.kindSet = delegating.aggregateChildKindSet = 256;
    delegating.delegate = new Positioned(told, "c1");
    delegating.delegate.next = new Positioned(told, "c2");
    Positioned head = new Positioned(told, "head");
    head.next = delegating;
    LayoutNode late = node(0, null);
    LayoutNode shallow = node(1, new Positioned(told, "shallow") {
      // Queues late while dispatch is running, to show where such additions end up.
      @Override public void onGloballyPositioned(Object c) { super.onGloballyPositioned(c); queue.add(late); }
    });
    LayoutNode child = node(2, new Positioned(told, "child"));
    shallow.getChildren().add(child);
    LayoutNode detached = node(2, new Positioned(told, "detached"));
    detached.attachCount = 0;
    for (LayoutNode n : List.of(shallow, child, detached, node(3, head))) queue.add(n);

    dispatcher.sortAndDispatchNodes();
    // Nodes go out by depth and the detached one is skipped; within the depth-3 chain head comes
    // first, then the delegates c2 before c1, the reverse of their link order.
    assertEquals(List.of("shallow", "child", "head", "c2", "c1"), told);
    assertFalse(shallow.needsOnPositionedDispatch || child.needsOnPositionedDispatch);
    // The flag stays set on the detached node, since it was not dispatched.
    assertTrue(detached.needsOnPositionedDispatch);
    assertEquals("added during dispatch: queued for the next pass", 1, queue.size);
    assertSame(late, queue.content[0]);

    MediaSessionBridge autofill = new MediaSessionBridge(app, (byte) 0);
    // The manager is looked up once and then cached.
    assertSame(autofill.getAutofillManager(), autofill.getAutofillManager());
    MediaSessionBridge none = new MediaSessionBridge(new ContextWrapper(app) {
      // Returning itself keeps the lookup on this wrapper, whose getSystemService gives null.
      @Override public Context getApplicationContext() { return this; }
      @Override public Object getSystemService(String name) { return null; }
    }, (byte) 0);
    assertThrows(IllegalStateException.class, none::getAutofillManager);
    assertNull("nothing cached, so the next call retries", none.secondary);
  }
}
