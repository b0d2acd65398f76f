// Stand-in for androidx.media3.exoplayer.source.preload.PreloadMediaSource: the preload, clear and release steps its handler runs.
package androidx.media3.exoplayer.source.preload;

public final class PreloadMediaSource {
    public boolean preloadCalled;
    public boolean released;

    /** Preload step: marks the source as preloading. */
    public static void b(PreloadMediaSource source) {
        source.preloadCalled = true;
    }

    /** Clear step: drops the preload. */
    public static void c(PreloadMediaSource source) {
        source.preloadCalled = false;
    }

    /** Release step: drops the preload and releases the source. */
    public static void d(PreloadMediaSource source) {
        source.preloadCalled = false;
        source.released = true;
    }
}
