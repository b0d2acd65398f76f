// Stand-in for the media library's ImageDecoderException.
package unnamed;

public final class ImageDecodeError extends DecoderError {
    public ImageDecodeError(String message, Throwable cause) {
        super(message, cause);
    }

    public ImageDecodeError(Throwable cause) {
        super(cause);
    }
}
