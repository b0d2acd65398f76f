// Stand-in for the media library's Format and its Builder: the fields read by the decoders, and
// sample rate (L), channel mask (K, -1 unknown), channel count (J), sample MIME type (p) and codecs (l).
// Kept: media3-common's Format(Builder) constructor, which PlayerCore calls, is private, and Format has no channel mask.
package unnamed;

public final class TrackFormat {
    public final int tileCountHorizontal;
    public final int tileCountVertical;
    public int J = -1;
    public int K = -1;
    public int L = -1;
    public String l;
    public String p;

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
