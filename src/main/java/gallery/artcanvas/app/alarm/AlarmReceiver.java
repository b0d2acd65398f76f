package gallery.artcanvas.app.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import gallery.artcanvas.app.ArtCanvasApp;
import gallery.artcanvas.app.playback.BriefPlaybackService;

import java.time.ZonedDateTime;

import unnamed.AlarmCompanion;
import unnamed.AppLocator;
import unnamed.PlaybackScheduler;

/**
 * Handles the daily, catch-up and retry alarms. If playback has been disabled the scheduled alarms
 * are cancelled; otherwise the backup alarms are re-armed and the playback service is started in the
 * foreground with this attempt's index.
 */
public final class AlarmReceiver extends BroadcastReceiver {
    public static final int $stable = 8;
    public static final String ACTION_DAILY = "gallery.artcanvas.app.ALARM_DAILY";
    public static final String ACTION_CATCHUP = "gallery.artcanvas.app.ALARM_CATCHUP";
    public static final String ACTION_RETRY = "gallery.artcanvas.app.ALARM_RETRY";
    public static final String EXTRA_ATTEMPT = "attempt";
    public static final AlarmCompanion Companion = new AlarmCompanion();

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing intent or action ends here, before the app is looked up.
        if (intent == null || intent.getAction() == null) return;
        ArtCanvasApp app = AppLocator.appOf(context);
        // This check runs before the action switch, so every alarm type cancels the schedule while
        // playback is disabled.
        if (!app.settings().readState().planEnabled) {
            // Playback is disabled: cancel what is still scheduled.
            app.getScheduler().cancelAlarms();
            return;
        }
        switch (intent.getAction()) {
            case ACTION_DAILY:
            case ACTION_CATCHUP:
                // Re-arm the backup alarms starting two minutes from now.
                PlaybackScheduler sched = app.getScheduler();
                sched.rearmFrom(ZonedDateTime.now().plusMinutes(2));
                // Daily and catch-up runs always start at attempt 0.
                startPlayback(context, 0);
                break;
            case ACTION_RETRY:
                // A retry without the extra is treated as attempt 1.
                startPlayback(context, intent.getIntExtra(EXTRA_ATTEMPT, 1));
                break;
            default:
                break;
        }
    }

    private void startPlayback(Context context, int attempt) {
        Intent svc = new Intent(context, BriefPlaybackService.class)
                .setAction("gallery.artcanvas.app.ALARM")
                .putExtra(EXTRA_ATTEMPT, attempt);
        // A service started this way has to call startForeground soon after, as the platform
        // requires.
        context.startForegroundService(svc);
    }
}
