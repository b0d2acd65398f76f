// Stand-in for the media library's DecoderException.
package unnamed;

public class DecoderError extends Exception {
    public DecoderError(String message, Throwable cause) {
        super(message, cause);
    }

    public DecoderError(Throwable cause) {
        super(cause);
    }
}
