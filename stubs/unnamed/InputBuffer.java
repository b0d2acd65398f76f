// Stand-in for the media library's DecoderInputBuffer: data, its format and timestamp.
package unnamed;

import java.nio.ByteBuffer;

public class InputBuffer {
    public ByteBuffer data;
    public TrackFormat format;
    public long timeUs;
}
