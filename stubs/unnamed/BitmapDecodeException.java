// Stand-in for the media library's ParserException as thrown when image data does not decode.
package unnamed;

import java.io.IOException;

public final class BitmapDecodeException extends IOException {
    public BitmapDecodeException(String message) {
        super(message);
    }
}
