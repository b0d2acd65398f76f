package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Permission checks for daily-news setup. */
public final class LocaleEntryFactory {
    private LocaleEntryFactory() {
    }

    /** 0 (PackageManager.PERMISSION_GRANTED) when the app may post notifications, -1 otherwise. */
    public static int getPermissionState(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS");
    }
}
