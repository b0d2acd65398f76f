// Stand-in for the media session library's bundle check, which media3-common does not hold: normalizeBundle.
package unnamed;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.util.Log;

public final class MediaUtil {
    private MediaUtil() {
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
}
