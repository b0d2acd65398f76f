// Stand-in for the graphics library's Color(red, green, blue, alpha, colorSpace), which packs a color into a long.
package unnamed;

import android.util.Half;

public final class ColorPacking {
    private ColorPacking() {
    }

    /** sRGB packs 8-bit ARGB into the high word; other spaces pack half-float RGB, 10-bit alpha and the space id. */
    public static long color(float red, float green, float blue, float alpha, ColorSpaces colorSpace) {
        if (colorSpace.srgb) {
            int argb = ((int) (alpha * 255f + 0.5f) << 24) | ((int) (red * 255f + 0.5f) << 16)
                    | ((int) (green * 255f + 0.5f) << 8) | (int) (blue * 255f + 0.5f);
            return ((long) argb & 0xffffffffL) << 32;
        }
        long a10 = (long) (Math.max(0f, Math.min(alpha, 1f)) * 1023f + 0.5f);
        return ((Half.toHalf(red) & 0xffffL) << 48) | ((Half.toHalf(green) & 0xffffL) << 32)
                | ((Half.toHalf(blue) & 0xffffL) << 16) | ((a10 & 0x3ffL) << 6) | (colorSpace.id & 0x3fL);
    }
}
