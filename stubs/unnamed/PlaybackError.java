// Stand-in for the media library's ExoPlaybackException: a playback failure with its error code.
package unnamed;

public final class PlaybackError extends Exception {
    public final int errorCode;

    private PlaybackError(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    /** An unexpected failure with the given cause and error code. */
    public static PlaybackError create(RuntimeException cause, int errorCode) {
        return new PlaybackError(cause, errorCode);
    }
}
