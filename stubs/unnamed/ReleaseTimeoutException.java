// Stand-in for the media library's ExoTimeoutException.
package unnamed;

public final class ReleaseTimeoutException extends RuntimeException {
    public ReleaseTimeoutException(String message) {
        super(message);
    }
}
