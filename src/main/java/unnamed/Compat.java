package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Platform prompts used by daily-news setup. */
public final class Compat {
    private Compat() {
    }

    /**
     * Asks the user to let the app ignore battery optimizations, and records in the settings that
     * the prompt was shown, so setup shows it only once.
     */
    public static void requestIgnoreBatteryOptimizations(Context context) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
        AppLocator.appOf(context).settings().dispatch(new ScheduleEvent(ScheduleEvent.BATTERY_PROMPTED));
    }
}
