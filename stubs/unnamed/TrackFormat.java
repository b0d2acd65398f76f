// Stand-in for the media library's Format and its Builder: the fields read by the decoders, and
// sample rate, channel mask and channel count (-1 unknown), sample MIME type and codecs.
// Kept: media3-common's Format(Builder) constructor, which PlayerCore calls, is private, and Format has no channel mask.
package unnamed;

public final class TrackFormat {
    public final int tileCountHorizontal;
    public final int tileCountVertical;
    public int channelCount = -1;
    public int channelMask = -1;
    public int sampleRate = -1;
    public String codecs;
    public String sampleMimeType;

    public TrackFormat(Builder builder) {
        this.tileCountHorizontal = builder.tileCountHorizontal;
        this.tileCountVertical = builder.tileCountVertical;
    }

    public static final class Builder {
        // -1 means unset.
        public int tileCountHorizontal = -1;
        public int tileCountVertical = -1;
    }
}
