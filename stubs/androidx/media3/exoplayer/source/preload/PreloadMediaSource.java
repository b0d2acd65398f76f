// Stand-in for androidx.media3.exoplayer.source.preload.PreloadMediaSource, whose step bodies the library keeps
// private: its handler's preload, clear and release steps only set the source's flags. It loads and
// buffers nothing, as no media engine is on the class path.
package androidx.media3.exoplayer.source.preload;

public final class PreloadMediaSource {
    public boolean preloadCalled;
    public boolean released;

    /** Preload step: marks the source as preloading. */
    public static void preload(PreloadMediaSource source) {
        source.preloadCalled = true;
    }

    /** Clear step: drops the preload. */
    public static void clear(PreloadMediaSource source) {
        source.preloadCalled = false;
    }

    /** Release step: drops the preload and releases the source. */
    public static void release(PreloadMediaSource source) {
        source.preloadCalled = false;
        source.released = true;
    }
}
