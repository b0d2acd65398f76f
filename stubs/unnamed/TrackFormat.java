// Stand-in for the media library's Format and its Builder: the fields read by the decoders.
package unnamed;

public final class TrackFormat {
    public final int tileCountHorizontal;
    public final int tileCountVertical;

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
