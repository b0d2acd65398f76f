// Stand-in for the media library's constants read by the DRM session builder.
package unnamed;

public final class Constants {
    // No flags set.
    public static final int DEFAULT_FLAGS = 0;

    private Constants() {
    }
}
