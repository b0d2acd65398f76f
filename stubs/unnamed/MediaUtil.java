// Stand-in for the media library's Util: time conversions, the device description and the display size.
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;

public final class MediaUtil {
    public static final String DEVICE_DESCRIPTION =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private MediaUtil() {
    }

    /** Milliseconds to microseconds; the unset and end-of-source markers pass through. */
    public static long toMicros(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    /** Microseconds to milliseconds; the unset and end-of-source markers pass through. */
    public static long usToMs(long timeUs) {
        return timeUs == -9223372036854775807L || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    /** bundle when it unparcels, else null (also for a null bundle). */
    public static Bundle normalizeBundle(Bundle bundle) {
        if (bundle == null) return null;
        try {
            bundle.isEmpty();
            return bundle;
        } catch (BadParcelableException e) {
            Log.w("MediaUtil", "Bundle is not valid", e);
            return null;
        }
    }

    /** The physical size of the default display's current mode. */
    public static Point displaySize(Context context) {
        DisplayManager displays = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display.Mode mode = displays.getDisplay(Display.DEFAULT_DISPLAY).getMode();
        return new Point(mode.getPhysicalWidth(), mode.getPhysicalHeight());
    }
}
