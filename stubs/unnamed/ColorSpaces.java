// Stand-in for the graphics library's ColorSpaces: Srgb and the Unspecified space; id is packed into colors.
package unnamed;

public final class ColorSpaces {
    public static final ColorSpaces Srgb = new ColorSpaces(0, true);
    public static final ColorSpaces Unspecified = new ColorSpaces(16, false);

    public final int id;
    public final boolean srgb;

    private ColorSpaces(int id, boolean srgb) {
        this.id = id;
        this.srgb = srgb;
    }
}
