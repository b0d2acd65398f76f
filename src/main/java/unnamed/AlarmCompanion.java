package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import gallery.artcanvas.app.alarm.AlarmReceiver;

/** What AlarmReceiver.Companion offers: the broadcast that an alarm of the given action sends. */
public final class AlarmCompanion {
    public PendingIntent pending(Context context, String action, int requestCode, int attempt) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(action)
                .putExtra(AlarmReceiver.EXTRA_ATTEMPT, attempt);
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
