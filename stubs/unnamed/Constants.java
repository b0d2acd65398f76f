// Stand-in for the media library's constants read by the DRM session builder.
// Kept: media3-common's C has no DEFAULT_FLAGS.
package unnamed;

public final class Constants {
    // No flags set.
    public static final int DEFAULT_FLAGS = 0;

    private Constants() {
    }
}
