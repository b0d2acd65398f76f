// Stand-in for the graphics library's ColorSpaces: a is sRGB, u the Unspecified space; id is packed into colors.
package unnamed;

public final class tp {
    public static final tp a = new tp(0, true);
    public static final tp u = new tp(16, false);

    public final int id;
    public final boolean srgb;

    private tp(int id, boolean srgb) {
        this.id = id;
        this.srgb = srgb;
    }
}
