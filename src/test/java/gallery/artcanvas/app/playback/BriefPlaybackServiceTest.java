package gallery.artcanvas.app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.os.SystemClock;

import gallery.artcanvas.app.ArtCanvasApp;
import gallery.artcanvas.app.alarm.AlarmReceiver;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import unnamed.AlarmTiming;
import unnamed.LocalizedStrings;
import unnamed.MediaSessionBridge;
import unnamed.MediaSessionImpl;
import unnamed.StringKey;

@RunWith(RobolectricTestRunner.class)
public class BriefPlaybackServiceTest {
    private final ArtCanvasApp app = (ArtCanvasApp) RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger pageLoads = new AtomicInteger();
    /** The brief's audio is served from this page load on. */
    private volatile int audioFromLoad = 1;
    private String base;
    private String audioUrl;

    @Before
    public void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/eco-journey/brief/")) {
                    pageLoads.incrementAndGet();
                    return new MockResponse().setBody("<div id=briefPlayer data-date=" + LocalDate.now()
                            + "></div><article class=brief data-brief-lang=en><h1> Morning Title </h1></article>");
                }
                boolean mp3 = path.startsWith("/listen") || path.endsWith(".mp3") && pageLoads.get() >= audioFromLoad;
                return new MockResponse().setBody(mp3 ? "ID3\u0004\u0000" : "<html></html>");
            }
        });
        server.start();
        base = server.url("/").toString();
        app.client.secondary = base;
        audioUrl = base + "eco-journey/brief/audio/" + LocalDate.now() + ".en.mp3";
        for (String url : new String[] {audioUrl, base + "listen.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
    }

    @After
    public void shutdown() throws Exception {
        server.shutdown();
    }

    private static Intent alarm(int attempt) {
        return new Intent("gallery.artcanvas.app.ALARM").putExtra(AlarmReceiver.EXTRA_ATTEMPT, attempt);
    }

    private static ServiceController<BriefPlaybackService> start(Intent intent) {
        return Robolectric.buildService(BriefPlaybackService.class, intent).create().startCommand(0, 1);
    }

    /** Runs main-looper work, jumping the clock to each delayed task, while IO threads work. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 2000; i++) {
            main.idle();
            if (done.getAsBoolean()) return;
            if (main.getNextScheduledTaskTime().isZero()) Thread.sleep(5); else main.runToNextTask();
        }
        fail("timed out");
    }

    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static ShadowMediaPlayer player(BriefPlaybackService service) {
        Object player = field(service, "player");
        return player == null ? null : shadowOf((MediaPlayer) player);
    }

    private static boolean playing(BriefPlaybackService service) {
        return player(service) != null && player(service).getState() == ShadowMediaPlayer.State.STARTED;
    }

    private static MediaSessionImpl session(BriefPlaybackService service) {
        return (MediaSessionImpl) ((MediaSessionBridge) field(service, "session")).primary;
    }

    private Notification status() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(BriefPlaybackService.STATUS_ID);
    }

    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(StringKey key) {
        return LocalizedStrings.lookup("en", key);
    }

    @Test
    public void alarmStartPlaysTodaysBriefWithTitleThroughPlayerAndSession() throws Exception {
        BriefPlaybackService service = start(alarm(0)).get();
        assertEquals(text(StringKey.PREPARING), title(shadowOf(service).getLastForegroundNotification()));

        await(() -> playing(service));
        assertEquals(DataSource.toDataSource(audioUrl), player(service).getDataSource());
        MediaSessionImpl session = session(service);
        assertEquals("Morning Title", session.metadata.platformMetadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals(PlaybackState.STATE_PLAYING, session.playbackState.state);
        assertTrue(session.session.isActive());
        Notification playing = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(BriefPlaybackService.FOREGROUND_ID);
        assertEquals("Morning Title", title(playing));
        assertEquals(2, playing.actions.length);
        assertEquals(1, pageLoads.get());
    }

    @Test
    public void unavailableAudioAfterThreeLoadsTellsNotReadyAndRetriesByAlarmIn15Minutes() throws Exception {
        audioFromLoad = 99;
        long before = System.currentTimeMillis();
        long t0 = SystemClock.uptimeMillis();
        BriefPlaybackService service = start(alarm(0)).get();
        await(() -> status() != null);
        assertEquals(3, pageLoads.get());
        assertTrue(SystemClock.uptimeMillis() - t0 >= 10_000);
        assertEquals(text(StringKey.NOT_READY_TITLE), title(status()));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        Intent retry = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals(AlarmReceiver.ACTION_RETRY, retry.getAction());
        assertEquals(1, retry.getIntExtra(AlarmReceiver.EXTRA_ATTEMPT, -1));
        long delay = AlarmTiming.retryDelay.toMillis();
        assertTrue(scheduled.get(0).triggerAtTime >= before + delay);
        assertTrue(scheduled.get(0).triggerAtTime <= System.currentTimeMillis() + delay);
        assertNull(field(service, "player"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void lastAttemptGivesUpWithoutAlarm() throws Exception {
        audioFromLoad = 99;
        BriefPlaybackService service = start(alarm(AlarmTiming.lastAttempt)).get();
        await(() -> status() != null);
        assertEquals(text(StringKey.GAVE_UP_TITLE), title(status()));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void retryWithAudioAtTheSecondLoadPlaysWithoutAThirdLoadAndClearsTheEarlierStatus() throws Exception {
        audioFromLoad = 2;
        app.getSystemService(NotificationManager.class).notify(BriefPlaybackService.STATUS_ID,
                new Notification.Builder(app, BriefPlaybackService.CHANNEL).setContentTitle(text(StringKey.NOT_READY_TITLE)).build());
        BriefPlaybackService service = start(alarm(1)).get();
        await(() -> playing(service));
        assertEquals(2, pageLoads.get());
        assertNull(status());
    }

    @Test
    public void newerStartMakesOlderRetryEndWithoutEffect() throws Exception {
        audioFromLoad = 99;
        ServiceController<BriefPlaybackService> controller = start(alarm(0));
        BriefPlaybackService service = controller.get();
        await(() -> pageLoads.get() == 1);
        controller.withIntent(new Intent().putExtra(BriefPlaybackService.EXTRA_URL, base + "listen.mp3")).startCommand(0, 2);
        await(() -> playing(service));
        Job jobs = ((CoroutineScope) field(service, "scope")).getCoroutineContext().get(Job.Key);
        // Steps the clock past the old retry's 5 s wait, but never to the end of the track.
        for (int i = 0; i < 500 && jobs.getChildren().iterator().hasNext(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(5);
        }
        assertTrue(!jobs.getChildren().iterator().hasNext());
        assertEquals(1, pageLoads.get());
        assertNull(status());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertEquals(DataSource.toDataSource(base + "listen.mp3"), player(service).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player(service).getState());
        assertEquals(text(StringKey.PLAYING_FALLBACK), session(service).metadata.platformMetadata.getString(MediaMetadata.METADATA_KEY_TITLE));
    }

    @Test
    public void listenWithNonAudioUrlTellsPlayFailed() throws Exception {
        BriefPlaybackService service = start(new Intent().putExtra(BriefPlaybackService.EXTRA_URL, base + "page.html")).get();
        await(() -> status() != null);
        assertEquals(text(StringKey.PLAY_FAILED), title(status()));
        assertNull(field(service, "player"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void notificationStopReleasesPlayerAndStopsSession() throws Exception {
        ServiceController<BriefPlaybackService> controller = start(alarm(0));
        BriefPlaybackService service = controller.get();
        await(() -> playing(service));
        ShadowMediaPlayer player = player(service);
        Notification playing = shadowOf(app.getSystemService(NotificationManager.class))
                .getNotification(BriefPlaybackService.FOREGROUND_ID);
        controller.withIntent(shadowOf(playing.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertNull(field(service, "player"));
        assertEquals(PlaybackState.STATE_STOPPED, session(service).playbackState.state);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
