package unnamed;

import android.content.Context;

import androidx.core.content.FileProvider;

import gallery.artcanvas.app.ArtCanvasApp;
import gallery.artcanvas.app.playback.BriefPlaybackService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;

/**
 * One coroutine body serving four jobs picked by variant: 0 loads brief audio via ArtCanvasApp, 1
 * probes a URL via BriefPlaybackService, 2 loads a brief via BriefRepository, any other value
 * downloads a share image via Context.
 */
public final class BriefAssetWorker extends p42 implements eg0 {
    public final byte variant;
    public final Object target;
    public final String input;

    public BriefAssetWorker(Object obj, String str, qu continuation, byte b) {
        super(2, continuation);
        this.variant = b;
        this.target = obj;
        this.input = str;
    }

    @Override
    public final Object h(Object scopeObject, Object continuationObject) {
        byte variant = this.variant;
        mg2 unit = mg2.a;
        hv coroutineScope = (hv) scopeObject;
        qu continuation = (qu) continuationObject;
        switch (variant) {
            case 0:
                // All four branches do the same thing: build a fresh copy through l, then run its
                // body with the unit value.
                BriefAssetWorker appWorker = (BriefAssetWorker) l(continuation, coroutineScope);
                return appWorker.n(unit);
            case 1:
                BriefAssetWorker serviceWorker = (BriefAssetWorker) l(continuation, coroutineScope);
                return serviceWorker.n(unit);
            case 2:
                BriefAssetWorker repositoryWorker = (BriefAssetWorker) l(continuation, coroutineScope);
                return repositoryWorker.n(unit);
            default:
                BriefAssetWorker shareWorker = (BriefAssetWorker) l(continuation, coroutineScope);
                return shareWorker.n(unit);
        }
    }

    @Override
    public final qu l(qu continuation, Object obj) {
        byte variant = this.variant;
        Object target = this.target;
        String input = this.input;
        switch (variant) {
            case 0:
                // A copy keeps the variant, target and input. The cast fails with
                // ClassCastException if target does not match the variant.
                return new BriefAssetWorker((ArtCanvasApp) target, input, continuation, (byte) 0);
            case 1:
                return new BriefAssetWorker(input, (BriefPlaybackService) target, continuation, (byte) 1);
            case 2:
                return new BriefAssetWorker((BriefRepository) target, input, continuation, (byte) 2);
            default:
                return new BriefAssetWorker(input, (Context) target, continuation, (byte) 3);
        }
    }

    @Override
    public final Object n(Object obj) {
        byte variant = this.variant;
        AudioType audioType = AudioType.NOT_AUDIO;
        boolean hasAudio = false;
        Object target = this.target;
        String input = this.input;
        String briefUrl = null;
        Object resolved = null;
        switch (variant) {
            case 0: {
                yw1.G(obj);
                MediaSessionBridge client = ((ArtCanvasApp) target).client;
                // With no client the call ends here in an exception and returns no result.
                if (client == null) {
                    cq0.M("client");
                    throw null;
                }
                LocalDate today = LocalDate.now();
                BriefAudioFailed failed = BriefAudioFailed.INSTANCE;
                String language = LocaleUtil.normalize(input);
                BriefInfo info;
                try {
                    // fetchBrief can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    info = client.fetchBrief(language);
                } catch (IOException e) {
                    return failed;
                }
                LocalDate briefDate = info.date;
                DateMissing missing = DateMissing.INSTANCE;
                Object dateState;
                // A null date or one before today counts as missing. Today or later yields audio.
                if (briefDate != null && briefDate.compareTo(today) >= 0) {
                    dateState = new DateAvailable(briefDate);
                } else {
                    dateState = missing;
                }
                if (!(dateState instanceof DateAvailable)) {
                    if (!dateState.equals(missing)) {
                        ze0.h();
                        return null;
                    }
                    return BriefAudioUnavailable.INSTANCE;
                }
                LocalDate audioDate = ((DateAvailable) dateState).date;
                String baseUrl = (String) client.baseUrl;
                String audioLanguage = LocaleUtil.normalize(language);
                // The URL has the form base/eco-journey/brief/audio/DATE.LANG.mp3, where DATE is
                // the ISO form from LocalDate.toString.
                String audioUrl = b32.c0(baseUrl, '/') + "/eco-journey/brief/audio/" + audioDate + "." + audioLanguage + ".mp3";
                // Outcomes depend on the AudioType declaration order: ordinal 0 means available, 1
                // unavailable, 2 failed. Reordering the constants changes these results.
                int ordinal = client.probeAudio(audioUrl).ordinal();
                if (ordinal == 0) {
                    BriefMeta meta = info.meta;
                    // A missing meta or text gives an empty transcript rather than null.
                    String text = meta != null ? meta.text : null;
                    if (text == null) {
                        text = "";
                    }
                    return new BriefAudioAvailable(audioDate, audioUrl, text);
                }
                if (ordinal == 1) {
                    return BriefAudioUnavailable.INSTANCE;
                }
                if (ordinal != 2) {
                    ze0.h();
                    return null;
                }
                return failed;
            }
            case 1:
                yw1.G(obj);
                // Input accepted by b32.S returns NOT_AUDIO without any network probe.
                if (b32.S(input)) {
                    return audioType;
                }
                int serviceInit = ArtCanvasApp.initMarker;
                MediaSessionBridge serviceClient = AppLocator.appOf((BriefPlaybackService) target).client;
                if (serviceClient != null) {
                    return serviceClient.probeAudio(input);
                }
                cq0.M("client");
                throw null;
            case 2:
                yw1.G(obj);
                MediaSessionBridge repositoryClient = ((BriefRepository) target).client;
                repositoryClient.getClass();
                String language = LocaleUtil.normalize(input);
                try {
                    // fetchBrief can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    BriefInfo brief = repositoryClient.fetchBrief(language);
                    LocalDate localDate = brief.date;
                    if (localDate != null) {
                        String baseUrl = (String) repositoryClient.baseUrl;
                        String audioLanguage = LocaleUtil.normalize(language);
                        briefUrl = b32.c0(baseUrl, '/') + "/eco-journey/brief/audio/" + localDate + "." + audioLanguage + ".mp3";
                        resolved = briefUrl;
                    }
                    // hasAudio is true only when the brief had a date and the probe returned
                    // something other than NOT_AUDIO. Without a date, briefUrl stays null and the
                    // brief still loads.
                    if (resolved != null && repositoryClient.probeAudio(briefUrl) != audioType) {
                        hasAudio = true;
                    }
                    return new BriefLoaded(brief, briefUrl, hasAudio);
                } catch (IOException e) {
                    return BriefLoadFailed.INSTANCE;
                }
            default:
                yw1.G(obj);
                // A null input returns null without a request.
                if (input != null) {
                    Context context = (Context) target;
                    try {
                        int contextInit = ArtCanvasApp.initMarker;
                        yc1 http = AppLocator.appOf(context).http;
                        if (http == null) {
                            cq0.M("http");
                            throw null;
                        }
                        wf requestBuilder = new wf((byte) 5);
                        requestBuilder.k(input);
                        kq response = new mn1(http, new eq1(requestBuilder)).d();
                        byte[] bytes;
                        try {
                            // The body is read only when response.v is set; otherwise bytes stay
                            // null and the method returns null.
                            bytes = response.v ? response.m.b() : null;
                        } catch (Throwable t) {
                            pz0.h(response, t);
                            throw t;
                        }
                        // The response is closed on success. The catch above handles the throwing
                        // path.
                        response.close();
                        if (bytes != null) {
                            File cacheDir = context.getCacheDir();
                            File shareDir = new File(cacheDir, "share");
                            shareDir.mkdirs();
                            // Each call overwrites the same cache file, so only the latest shared
                            // image is kept.
                            File shareFile = new File(shareDir, "daily-news.jpg");
                            FileOutputStream fileOutputStream = new FileOutputStream(shareFile);
                            try {
                                fileOutputStream.write(bytes);
                            } catch (Throwable t) {
                                pz0.h(fileOutputStream, t);
                                throw t;
                            }
                            fileOutputStream.close();
                            // The authority must match the FileProvider declared for packageName +
                            // ".files", or getUriForFile throws, which the catch turns into null.
                            return FileProvider.getUriForFile(context, context.getPackageName() + ".files", shareFile);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
                return null;
        }
    }

    /**
     * Used by variants 1 and 3, whose input comes before the target.
     */
    public BriefAssetWorker(String str, Context context, qu continuation, byte b) {
        super(2, continuation);
        this.variant = b;
        this.input = str;
        this.target = context;
    }
}
