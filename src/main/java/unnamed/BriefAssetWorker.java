/*
 * Runs one of four coroutine bodies, chosen by the variant byte. Variant 0 fetches a journey
 * brief, checks that it is dated today or later, and probes its audio. Variant 1 probes the audio
 * type of a given URL. Variant 2 loads a brief with its audio URL and an availability flag.
 * Variant 3 downloads an image into the cache and returns a content URI. invoke builds a fresh
 * instance through create, which copies variant, target and input, then runs invokeSuspend with
 * Unit. Each branch casts target to the type create used for it and returns its result without
 * suspending.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.FileProvider;

import gallery.artcanvas.app.ArtCanvasApp;
import gallery.artcanvas.app.playback.BriefPlaybackService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class BriefAssetWorker extends CoroutineImpl implements Function2 {
    /**
     * Selects the branch in create and invokeSuspend; values other than 0, 1 and 2 all take the
     * image-download branch.
     */
    public final byte variant;
    /**
     * An ArtCanvasApp, BriefPlaybackService, BriefRepository or Context, depending on variant;
     * each branch casts it without checking.
     */
    public final Object target;
    /**
     * A language for variants 0 and 2, an audio URL for variant 1, or an image URL for variant 3.
     */
    public final String input;

    /**
     * The arity of 2 matches invoke, which takes a scope and a continuation.
     */
    public BriefAssetWorker(Object obj, String str, Continuation continuation, byte b) {
        super(2, continuation);
        this.variant = b;
        this.target = obj;
        this.input = str;
    }

    @Override
    public final Object invoke(Object scopeObject, Object continuationObject) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) scopeObject;
        Continuation continuation = (Continuation) continuationObject;
        switch (variant) {
            case 0:
                // All four branches do the same thing: build a fresh copy through create, then run
                // its body with the unit value.
                BriefAssetWorker appWorker = (BriefAssetWorker) create(continuation, coroutineScope);
                return appWorker.invokeSuspend(unit);
            case 1:
                BriefAssetWorker serviceWorker = (BriefAssetWorker) create(continuation, coroutineScope);
                return serviceWorker.invokeSuspend(unit);
            case 2:
                BriefAssetWorker repositoryWorker = (BriefAssetWorker) create(continuation, coroutineScope);
                return repositoryWorker.invokeSuspend(unit);
            default:
                BriefAssetWorker shareWorker = (BriefAssetWorker) create(continuation, coroutineScope);
                return shareWorker.invokeSuspend(unit);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte variant = this.variant;
        Object target = this.target;
        String input = this.input;
        switch (variant) {
            case 0:
                // The cast throws ClassCastException here if target does not match the variant.
                return new BriefAssetWorker((ArtCanvasApp) target, input, continuation, (byte) 0);
            case 1:
                // Variants 1 and 3 use the (String, Context) constructor, since the playback
                // service is passed where a Context is expected.
                return new BriefAssetWorker(input, (BriefPlaybackService) target, continuation, (byte) 1);
            case 2:
                return new BriefAssetWorker((BriefRepository) target, input, continuation, (byte) 2);
            default:
                return new BriefAssetWorker(input, (Context) target, continuation, (byte) 3);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte variant = this.variant;
        // Returned directly for blank input in variant 1, and compared against the probe result in
        // variant 2.
        AudioProbeResult audioType = AudioProbeResult.NOT_AUDIO;
        boolean hasAudio = false;
        Object target = this.target;
        String input = this.input;
        String briefUrl = null;
        Object resolved = null;
        switch (variant) {
            case 0: {
                // Rethrows if obj holds a failed Result; the Unit passed by invoke goes through
                // unchanged.
                ResultKt.throwOnFailure(obj);
                MediaSessionBridge client = ((ArtCanvasApp) target).client;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("client");
                    throw null;
                }
                // Read before the fetch, so the date check below compares against the day the call
                // started.
                LocalDate today = LocalDate.now();
                BriefAudioFailed failed = BriefAudioFailed.INSTANCE;
                String language = LocaleUtil.normalize(input);
                BriefResult info;
                try {
                    // fetchJourneyBrief can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    info = client.fetchJourneyBrief(language);
                } catch (IOException e) {
                    // A network failure gives the same failed instance as an ordinal-2 probe
                    // result.
                    return failed;
                }
                LocalDate briefDate = info.date;
                DateMissing missing = DateMissing.INSTANCE;
                Object dateState;
                // A brief dated today passes, because compareTo returns 0; a brief dated yesterday
                // or with no date becomes DateMissing and ends as BriefAudioUnavailable.
                if (briefDate != null && briefDate.compareTo(today) >= 0) {
                    dateState = new DateAvailable(briefDate);
                } else {
                    dateState = missing;
                }
                if (!(dateState instanceof DateAvailable)) {
                    if (!dateState.equals(missing)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return BriefAudioUnavailable.INSTANCE;
                }
                LocalDate audioDate = ((DateAvailable) dateState).date;
                String baseUrl = (String) client.secondary;
                String audioLanguage = LocaleUtil.normalize(language);
                // Trailing slashes are removed from the base, so "base//" becomes
                // "base/eco-journey/brief/audio/<date>.<lang>.mp3". LocalDate prints in ISO
                // year-month-day form.
                String audioUrl = StringsKt.trimEnd(baseUrl, '/') + "/eco-journey/brief/audio/" + audioDate + "." + audioLanguage + ".mp3";
                // Outcomes depend on the AudioProbeResult declaration order: ordinal 0 means
                // available, 1 unavailable, 2 failed. Reordering the constants changes these results.
                int ordinal = client.detectAudioType(audioUrl).ordinal();
                if (ordinal == 0) {
                    Brief meta = info.brief;
                    // A missing brief or title gives an empty transcript rather than null.
                    String text = meta != null ? meta.title : null;
                    if (text == null) {
                        text = "";
                    }
                    return new BriefAudioAvailable(audioDate, audioUrl, text);
                }
                if (ordinal == 1) {
                    return BriefAudioUnavailable.INSTANCE;
                }
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                return failed;
            }
            case 1:
                ResultKt.throwOnFailure(obj);
                // Blank input returns NOT_AUDIO without any network probe.
                if (StringsKt.isBlank(input)) {
                    return audioType;
                }
                // The blank check above means an empty URL never reaches the client.
                int serviceInit = ArtCanvasApp.initMarker;
                // Gets the client from the application that owns the service; an uninitialized
                // client throws below.
                MediaSessionBridge serviceClient = AppLocator.appOf((BriefPlaybackService) target).client;
                if (serviceClient != null) {
                    return serviceClient.detectAudioType(input);
                }
                Intrinsics.throwUninitializedPropertyAccessException("client");
                throw null;
            case 2:
                ResultKt.throwOnFailure(obj);
                MediaSessionBridge repositoryClient = ((BriefRepository) target).client;
                // Throws NullPointerException here if the repository has no client.
                repositoryClient.getClass();
                String language = LocaleUtil.normalize(input);
                try {
                    // fetchJourneyBrief can throw IOException without declaring it
                    if (false) {
                        throw (IOException) null;
                    }
                    BriefResult brief = repositoryClient.fetchJourneyBrief(language);
                    LocalDate localDate = brief.date;
                    // Without a date there is no URL, so briefUrl stays null and hasAudio stays
                    // false.
                    if (localDate != null) {
                        String baseUrl = (String) repositoryClient.secondary;
                        String audioLanguage = LocaleUtil.normalize(language);
                        briefUrl = StringsKt.trimEnd(baseUrl, '/') + "/eco-journey/brief/audio/" + localDate + "." + audioLanguage + ".mp3";
                        resolved = briefUrl;
                    }
                    // hasAudio becomes true for any probe result other than NOT_AUDIO.
                    if (resolved != null && repositoryClient.detectAudioType(briefUrl) != audioType) {
                        hasAudio = true;
                    }
                    // Holds the brief, the audio URL (or null) and the flag.
                    return new BriefLoaded(brief, briefUrl, hasAudio);
                } catch (IOException e) {
                    return BriefLoadFailed.INSTANCE;
                }
            default:
                ResultKt.throwOnFailure(obj);
                // A null URL returns null without any request.
                if (input != null) {
                    Context context = (Context) target;
                    try {
                        int contextInit = ArtCanvasApp.initMarker;
                        OkHttpClient http = AppLocator.appOf(context).http;
                        if (http == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("http");
                            throw null;
                        }
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(input);
                        // Runs the request synchronously on the current thread.
                        Response response = http.newCall(requestBuilder.build()).execute();
                        byte[] bytes;
                        try {
                            // The body is read only on a successful response; otherwise bytes stay
                            // null and the method returns null.
                            bytes = response.isSuccessful() ? response.body().bytes() : null;
                        } catch (Throwable t) {
                            // Closes the response and attaches any close failure as a suppressed
                            // exception before rethrowing.
                            CloseableKt.closeFinally(response, t);
                            throw t;
                        }
                        response.close();
                        if (bytes != null) {
                            File cacheDir = context.getCacheDir();
                            File shareDir = new File(cacheDir, "share");
                            // Creates the directory if it is missing. If that fails, opening the
                            // stream throws and the outer catch returns null.
                            shareDir.mkdirs();
                            // The file name is fixed, so each download overwrites the previous
                            // one.
                            File shareFile = new File(shareDir, "daily-news.jpg");
                            FileOutputStream fileOutputStream = new FileOutputStream(shareFile);
                            try {
                                fileOutputStream.write(bytes);
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(fileOutputStream, t);
                                throw t;
                            }
                            fileOutputStream.close();
                            // The authority is the package name plus ".files". FileProvider throws
                            // IllegalArgumentException when no provider with that authority covers
                            // this path, and the catch below then turns it into null.
                            return FileProvider.getUriForFile(context, context.getPackageName() + ".files", shareFile);
                        }
                    } catch (Exception e) {
                        return null;
                    }
                }
                return null;
        }
    }

    public BriefAssetWorker(String str, Context context, Continuation continuation, byte b) {
        super(2, continuation);
        this.variant = b;
        this.input = str;
        this.target = context;
    }
}
