package gallery.artcanvas.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.TextView;

import gallery.artcanvas.app.playback.BriefPlaybackService;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BriefRepository;
import unnamed.LocalizedStrings;
import unnamed.PlatformSupport;
import unnamed.StringKey;

/** The launcher screen and Share, against a brief server on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String DATE = LocalDate.now().toString();
    static final String CANONICAL = "https://site.example/daily/brief/s/" + DATE + "-en";
    static final String PAGE = "<html><head><link rel=canonical href=\"" + CANONICAL + "\"></head><body>"
            + "<div id=briefPlayer data-date=" + DATE + "></div><article class=brief data-brief-lang=en>"
            + "<h1> Rivers rise </h1><h2>Water</h2><ul><li><b>Delta</b> floods <a href=/d>read</a></li></ul></article>"
            + "<img src=\"/daily/brief/share/" + DATE + "-en-ab1.jpg\"></body></html>";
    static final byte[] JPEG = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, 1, 2, 3};

    private final MockWebServer server = new MockWebServer();
    private final ArtCanvasApp app = (ArtCanvasApp) RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** Starts the launcher; the server's queue blocks each request until a response is enqueued. */
    private void start(MockResponse... responses) {
        app.client.secondary = server.url("/").toString();
        for (MockResponse r : responses) server.enqueue(r);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String screen() {
        return ((TextView) activity.findViewById(R.id.brief_state)).getText().toString();
    }

    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }

    private Intent shareAndAwaitChooser() throws InterruptedException {
        await(() -> screen().startsWith("Rivers") ? true : null);
        activity.findViewById(R.id.share).performClick();
        Intent chooser = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void launcherShowsLoadingThenTheBriefAndListenPlaysItsAudio() throws Exception {
        start();
        assertEquals(LocalizedStrings.lookup("en", StringKey.LOADING), screen());
        for (int id : new int[] {R.id.listen, R.id.share, R.id.allow}) {
            StringKey key = id == R.id.listen ? StringKey.LISTEN : id == R.id.share ? StringKey.SHARE : StringKey.ALLOW;
            assertEquals(LocalizedStrings.lookup("en", key), ((TextView) activity.findViewById(id)).getText().toString());
        }
        server.enqueue(new MockResponse().setBody(PAGE));
        server.enqueue(new MockResponse().setBody("ID3\u0004\0\0\0\0\0\0"));
        await(() -> screen().startsWith("Rivers") ? true : null);
        assertEquals("Rivers rise\n\nWater\n• Delta floods", screen());

        activity.findViewById(R.id.listen).performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BriefPlaybackService.class.getName(), service.getComponent().getClassName());
        assertEquals(server.url("/eco-journey/brief/audio/" + DATE + ".en.mp3").toString(),
                service.getStringExtra(BriefPlaybackService.EXTRA_URL));
    }

    @Test
    public void rootTakesTheSystemBarsAsPadding() {
        start(new MockResponse().setResponseCode(404));
        View root = activity.findViewById(R.id.root);
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertEquals(Arrays.asList(1, 2, 3, 4), Arrays.asList(root.getPaddingLeft(), root.getPaddingTop(),
                root.getPaddingRight(), root.getPaddingBottom()));
    }

    @Test
    public void failedLoadShowsNetworkAndTryAgainLoadsKeepingAShownBriefWhenItFailsAgain() throws Exception {
        start(new MockResponse().setResponseCode(500));
        await(() -> screen().equals(LocalizedStrings.lookup("en", StringKey.NETWORK)) ? true : null);
        activity.findViewById(R.id.listen).performClick();
        activity.findViewById(R.id.share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(LocalizedStrings.lookup("en", StringKey.TRY_AGAIN),
                ((TextView) activity.findViewById(R.id.reload)).getText().toString());

        server.enqueue(new MockResponse().setBody(PAGE));
        server.enqueue(new MockResponse().setBody("ID3\u0004\0\0\0\0\0\0"));
        activity.findViewById(R.id.reload).performClick();
        assertEquals(LocalizedStrings.lookup("en", StringKey.LOADING), screen());
        await(() -> screen().startsWith("Rivers") ? true : null);
        server.enqueue(new MockResponse().setResponseCode(500));
        activity.findViewById(R.id.reload).performClick();
        BriefRepository repository = ReflectionHelpers.getField(activity, "repository");
        await(() -> server.getRequestCount() == 4 && repository.getLoading().getValue() == Boolean.FALSE ? true : null);
        assertEquals("Rivers rise\n\nWater\n• Delta floods", screen());
    }

    @Test
    public void listenOnABriefWithoutAudioTellsAudioLaterAndStartsNothing() throws Exception {
        start(new MockResponse().setBody(PAGE), new MockResponse().setBody("<html></html>"));
        await(() -> screen().startsWith("Rivers") ? true : null);
        activity.findViewById(R.id.listen).performClick();
        assertEquals(LocalizedStrings.lookup("en", StringKey.AUDIO_LATER), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(screen().startsWith("Rivers"));
    }

    @Test
    public void shareSendsTheCachedImageThroughTheFileProviderWithTheJoinedText() throws Exception {
        start(new MockResponse().setBody(PAGE), new MockResponse().setResponseCode(404),
                new MockResponse().setBody(new Buffer().write(JPEG)));
        Intent send = shareAndAwaitChooser();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals("Rivers rise\n" + CANONICAL, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content://gallery.artcanvas.app.files/share/daily-news.jpg", uri.toString());
        File cached = new File(app.getCacheDir(), "share/daily-news.jpg");
        assertTrue(Arrays.equals(JPEG, Files.readAllBytes(cached.toPath())));
        server.takeRequest();
        server.takeRequest();
        assertEquals("/daily/brief/share/" + DATE + "-en-ab1.jpg", server.takeRequest().getPath());
    }

    @Test
    public void shareSendsTheTextAloneWhenTheImageFails() throws Exception {
        start(new MockResponse().setBody(PAGE), new MockResponse().setResponseCode(404),
                new MockResponse().setResponseCode(404));
        Intent send = shareAndAwaitChooser();
        assertEquals("text/plain", send.getType());
        assertEquals("Rivers rise\n" + CANONICAL, send.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        // A blank title leaves the link alone, with no newline.
        assertEquals(CANONICAL, PlatformSupport.joinLines(" ", CANONICAL));
    }
}
