package gallery.artcanvas.app.alarm;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import gallery.artcanvas.app.ArtCanvasApp;

import unnamed.AlarmTiming;
import unnamed.AppLocator;
import unnamed.PlaybackScheduler;
import unnamed.PlaybackState2;

/**
 * Re-arms the playback alarms after a reboot, an app update or a change of the clock or time zone.
 * After a reboot, a run missed within the catch-up window additionally gets a catch-up alarm.
 */
public final class BootReceiver extends BroadcastReceiver {
    public static final int $stable = 8;

    @Override
    public void onReceive(Context context, Intent intent) {
        ArtCanvasApp app = AppLocator.appOf(context);
        String action = intent != null ? intent.getAction() : null;
        if (action == null) return;
        switch (action) {
            case Intent.ACTION_BOOT_COMPLETED: {
                PlaybackScheduler sched = app.getScheduler();
                PlaybackState2 state = ((PlaybackScheduler) sched.delegate).readState();
                // A run missed within the catch-up window gets one catch-up alarm shortly after boot.
                boolean missedWithinWindow = false;
                // A last-run time of 0 or less counts as no recorded run, so no catch-up alarm is
                // set.
                if (state.lastRunAtMillis > 0) {
                    long gap = System.currentTimeMillis() - state.lastRunAtMillis;
                    // The gap has to be at least 1 ms, so a last run stamped now or in the future
                    // does not count.
                    missedWithinWindow = gap >= 1L && gap <= AlarmTiming.catchUpWindow.toMillis();
                }
                // Re-arming happens even when disabled; only the catch-up alarm checks the enabled
                // flag.
                sched.rearm();
                if (missedWithinWindow && state.planEnabled) {
                    // Same request code and intent, so a repeated boot broadcast updates the one
                    // pending catch-up instead of adding another.
                    PendingIntent pi = PendingIntent.getBroadcast(
                            (ArtCanvasApp) sched.owner,
                            7103,
                            new Intent((ArtCanvasApp) sched.owner, AlarmReceiver.class)
                                    .setAction(AlarmReceiver.ACTION_CATCHUP),
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // Fires eight seconds after this handler runs.
                    sched.setExact(pi, System.currentTimeMillis() + 8_000L);
                }
                break;
            }
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                // Re-arm after the app has been updated.
                app.getScheduler().rearm();
                break;
            case Intent.ACTION_TIME_CHANGED:
            case Intent.ACTION_TIMEZONE_CHANGED: {
                PlaybackScheduler sched = app.getScheduler();
                // Unlike a package update, a clock or zone change re-arms only while enabled.
                if (((PlaybackScheduler) sched.delegate).readState().planEnabled) sched.rearm();
                break;
            }
            default:
                break;
        }
    }
}
