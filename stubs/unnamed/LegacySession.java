// Stand-in for the media library's legacy session stub: the session, its connected controllers and the legacy callback that gets every state update.
package unnamed;

public final class LegacySession {
    public final MediaSessionCore sessionImpl;
    public final PlaybackScheduler scheduler;
    public final ControllerCallback callback;

    public LegacySession(MediaSessionCore sessionImpl, PlaybackScheduler scheduler, ControllerCallback callback) {
        this.sessionImpl = sessionImpl;
        this.scheduler = scheduler;
        this.callback = callback;
    }
}
