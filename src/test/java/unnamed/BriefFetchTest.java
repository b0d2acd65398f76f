/*
 * Tests brief loading end to end against a local mock server, with the app client's secondary base
 * pointed at it. It covers fetching and parsing the page, finding today's audio for a language,
 * probing a URL's body for audio, and the repository's screen-state updates. The dispatcher serves
 * the page at a fixed path with a settable status and body, and answers audio paths with a status
 * and a few body bytes chosen by the language in the file name. Coroutine workers are driven with
 * runBlocking. The dispatcher also records the repository's state and loading flag when the page
 * is requested, so tests can check what was shown during a load.
 */
package unnamed;

import static org.junit.Assert.*;

import gallery.artcanvas.app.ArtCanvasApp;
import gallery.artcanvas.app.playback.BriefPlaybackService;
import java.time.LocalDate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Brief page and audio heads served on loopback, fetched through the app's own client. */
@RunWith(RobolectricTestRunner.class)
public class BriefFetchTest {
    final MockWebServer server = new MockWebServer();
    final String today = LocalDate.now().toString();
    String page = BriefParserTest.page(today);
    int pageCode = 200;
    ArtCanvasApp app;
    BriefRepository repo;
    /**
     * Filled by the dispatcher only while repo is set, capturing state and loading at the moment
     * the page request arrives.
     */
    Object seenState, seenLoading;

    static MockResponse bytes(int code, int... b) {
        Buffer buf = new Buffer();
        // writeByte keeps the low 8 bits, so values such as 0xFF go out as single bytes.
        for (int x : b) buf.writeByte(x);
        return new MockResponse().setResponseCode(code).setBody(buf);
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String p = r.getPath();
                if (p.equals("/eco-journey/brief/")) {
                    if (repo != null) { seenState = repo.getState().getValue(); seenLoading = repo.getLoading().getValue(); }
                    return new MockResponse().setResponseCode(pageCode).setBody(page);
                }
                // The regex pulls out the language code; a path that doesn't match comes back
                // whole and falls to the 404 default.
                String lang = p.replaceAll(".*/audio/" + today + "\\.(\\w+)\\.mp3$", "$1");
                switch (lang) {
                    case "en": return bytes(206, 'I', 'D', '3', 4);
                    case "ar": return bytes(200, 0xFF, 0xFB, 0x90);
                    case "fr": return bytes(206, '<', 'h', 't');
                    case "de": return bytes(206, 0xFF);
                    case "es": return bytes(500, 'I', 'D', '3');
                    default: return bytes(404);
                }
            }
        });
        server.start();
        app = (ArtCanvasApp) RuntimeEnvironment.getApplication();
        app.client.secondary = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    Object run(Object worker) throws Exception {
        // Each worker object is passed as the coroutine body, which runBlocking runs on the
        // calling thread until it finishes.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) worker);
    }

    Object audio(String lang) throws Exception {
        // Byte 0 selects the today's-audio lookup for lang; the probe test passes 1 with a URL
        // instead.
        return run(new BriefAssetWorker(app, lang, null, (byte) 0));
    }

    String url(String lang) {
        return server.url("/eco-journey/brief/audio/" + today + "." + lang + ".mp3").toString();
    }

    @Test
    public void fetchBriefParsesPageAndFailsOnHttpError() throws Exception {
        BriefResult r = app.client.fetchJourneyBrief("en");
        assertEquals(LocalDate.now(), r.date);
        assertEquals("Morning Brief", r.brief.title);
        assertEquals(server.url("/story/1").toString(), r.brief.sections.get(1).links.get(0).href);
        assertEquals(server.url("/daily/brief/share/" + today + "-en-a1b2.jpg").toString(), r.shareImageUrl);
        pageCode = 503;
        try {
            app.client.fetchJourneyBrief("en");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof java.io.IOException);
            assertEquals("HTTP 503", e.getMessage());
        }
    }

    @Test
    public void todaysAudioAvailableUnavailableOrFailed() throws Exception {
        // "en-GB" resolves to the "en" audio URL; "fr" answers 206 but its body fails the probe,
        // giving unavailable, while "it" gets 404 and counts as failed. A page for yesterday or
        // with an impossible date gives unavailable, and a 500 page gives failed.
        assertEquals(new BriefAudioAvailable(LocalDate.now(), url("en"), "Morning Brief"), audio("en-GB"));
        assertSame(BriefAudioUnavailable.INSTANCE, audio("fr"));
        assertSame(BriefAudioFailed.INSTANCE, audio("it"));
        page = BriefParserTest.page(LocalDate.now().minusDays(1).toString());
        assertSame(BriefAudioUnavailable.INSTANCE, audio("en"));
        page = BriefParserTest.page("2099-13-45");
        assertSame(BriefAudioUnavailable.INSTANCE, audio("en"));
        pageCode = 500;
        assertSame(BriefAudioFailed.INSTANCE, audio("en"));
    }

    @Test
    public void probeTellsMp3FromOtherBodies() throws Exception {
        BriefPlaybackService service = Robolectric.buildService(BriefPlaybackService.class).get();
        assertSame(AudioProbeResult.AUDIO, run(new BriefAssetWorker(url("en"), service, null, (byte) 1)));
        assertSame(AudioProbeResult.NOT_AUDIO, run(new BriefAssetWorker("  ", service, null, (byte) 1)));
        // The first recorded request is the "en" probe, which asks for only the first 64 bytes.
        assertEquals("bytes=0-63", server.takeRequest().getHeader("Range"));
        MediaSessionBridge c = app.client;
        // With the bodies served above, "ar" (200) and "en" count as audio, the "fr" and "de" 206
        // bodies as not audio, and a 500 or an unreachable server as unknown.
        assertSame(AudioProbeResult.AUDIO, c.detectAudioType(url("ar")));
        assertSame(AudioProbeResult.NOT_AUDIO, c.detectAudioType(url("fr")));
        assertSame(AudioProbeResult.NOT_AUDIO, c.detectAudioType(url("de")));
        assertSame(AudioProbeResult.UNKNOWN, c.detectAudioType(url("es")));
        String gone = server.url("/x.mp3").toString();
        server.shutdown();
        assertSame(AudioProbeResult.UNKNOWN, c.detectAudioType(gone));
    }

    void load(boolean swapped, int mode, String lang) throws Exception {
        // Calls invokeSuspend directly inside runBlocking, handing it the blocking coroutine's
        // continuation.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, cont) -> new StateUpdateCoroutine(repo, swapped, mode, lang).invokeSuspend(cont));
    }

    @Test
    public void screenStateLoadingThenLoadedOrEmpty() throws Exception {
        repo = new BriefRepository(app.client);
        repo.getState().setValue(Empty.INSTANCE);
        repo.setGeneration(1);
        load(false, 1, "en");
        // Captured during the page request: the screen showed Loading with the loading flag on.
        assertSame(Loading.INSTANCE, seenState);
        assertEquals(true, seenLoading);
        assertEquals(new Loaded(LocalDate.now(), app.client.fetchJourneyBrief("en").brief, url("en"), true,
            "https://site.example/daily/brief/s/" + today + "-en",
            server.url("/daily/brief/share/" + today + "-en-a1b2.jpg").toString()), repo.getState().getValue());
        assertEquals(false, repo.getLoading().getValue());
        assertTrue(repo.getLastLoadedAt() > 0);
    }

    @Test
    public void loadWithoutAudioFailedSwappedAndStale() throws Exception {
        repo = new BriefRepository(app.client);
        repo.setGeneration(1);
        load(false, 1, "fr");
        Loaded fr = (Loaded) repo.getState().getValue();
        assertEquals(url("fr"), fr.audioUrl);
        // "fr" keeps its audio URL but is marked as having no audio; an unparsable date leaves no
        // audio URL at all.
        assertFalse(fr.hasAudio);
        page = BriefParserTest.page("2099-13-45");
        load(false, 1, "en");
        Loaded undated = (Loaded) repo.getState().getValue();
        assertNull(undated.audioUrl);
        assertFalse(undated.hasAudio);
        pageCode = 500;
        // A swapped load on a failing page shows no Loading and keeps the previous result; a plain
        // failing load falls back to Empty, and neither of them changes lastLoadedAt.
        load(true, 1, "en");
        assertSame(undated, seenState);
        assertSame(undated, repo.getState().getValue());
        long at = repo.getLastLoadedAt();
        load(false, 1, "en");
        assertSame(Empty.INSTANCE, repo.getState().getValue());
        assertEquals(at, repo.getLastLoadedAt());
        pageCode = 200;
        repo.setGeneration(2);
        // Once the generation is 2, this load leaves Loading and the loading flag in place and
        // applies no result.
        load(false, 1, "en");
        assertSame(Loading.INSTANCE, repo.getState().getValue());
        assertEquals(true, repo.getLoading().getValue());
        assertEquals(at, repo.getLastLoadedAt());
    }
}
