// Stand-in for the UI library's density: converts dp to whole pixels.
package unnamed;

public interface PixelDensity {
    float getDensity();

    default int toPixels(float dp) {
        return Math.round(dp * getDensity());
    }
}
