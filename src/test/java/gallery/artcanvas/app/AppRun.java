/*
 * Runs the app inside Robolectric as a manual harness rather than a check. It picks one entry
 * point, then advances the main looper in fixed steps while starting any service the app asked for
 * by hand, since Robolectric only records such requests. Each started BriefPlaybackService intent
 * goes to one lazily built service, so repeated starts behave like further commands to a running
 * service. At the end it prints the screen's texts (launcher only), then drains and prints started
 * activities, scheduled alarms and posted notifications.
 */
package gallery.artcanvas.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import gallery.artcanvas.app.alarm.AlarmReceiver;
import gallery.artcanvas.app.alarm.BootReceiver;
import gallery.artcanvas.app.playback.BriefPlaybackService;

import java.time.Duration;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.ScheduleEvent;

/**
 * The app runner (not a test; surefire skips it unless named): starts the app in Robolectric from
 * -Dstart=launcher|alarm|boot against the brief server -Dartcanvas.baseUrl, with morning playback
 * on unless -Dplan=off, and prints what the screen shows and what the app started, scheduled and notified.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /**
     * The application Robolectric built for this run; its settings, client and system-service
     * shadows are both driven and inspected below.
     */
    private final ArtCanvasApp app = (ArtCanvasApp) RuntimeEnvironment.getApplication();
    /**
     * Built on the first playback start and reused, so every later start reaches the same service
     * instance.
     */
    private ServiceController<BriefPlaybackService> service;
    /**
     * Counts onStartCommand calls; pre-incremented, so the first start gets id 1.
     */
    private int startId;

    @Test
    public void run() throws Exception {
        // Never the service's own address: a brief server on this machine has to be named.
        if (System.getProperty("artcanvas.baseUrl") == null) throw new IllegalStateException("give -Dartcanvas.baseUrl=http://127.0.0.1:PORT");
        String start = System.getProperty("start", "launcher");
        System.out.println("== start " + start + " against " + app.client.secondary);
        // Exact alarms are allowed up front so any scheduling the entry point does succeeds.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Every media source reports a 600 000 ms (ten-minute) duration and zero preparation
        // delay, so playback can start without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // Enabled before the entry point runs so the alarm and boot paths already see the plan on.
        if (!"off".equals(System.getProperty("plan"))) app.settings().dispatch(new ScheduleEvent(ScheduleEvent.ENABLE));
        MainActivity activity = null;
        if (start.equals("launcher")) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } else if (start.equals("alarm")) {
            app.sendBroadcast(new Intent(AlarmReceiver.ACTION_DAILY).setClass(app, AlarmReceiver.class));
        } else if (start.equals("boot")) {
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootReceiver.class));
        } else {
            throw new IllegalArgumentException("start must be launcher, alarm or boot: " + start);
        }
        // About 3 s of real time for loopback work and 30 s of app time for its waits.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Each round drains the queue of requested services, so a service asked for during one
            // idle step runs before the next.
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) runService(s);
            Thread.sleep(20);
        }
        if (activity != null) {
            System.out.println("screen: " + text(activity, R.id.brief_state).replace("\n", "\n        "));
            System.out.println("buttons: " + text(activity, R.id.listen) + " | " + text(activity, R.id.share)
                    + " | " + text(activity, R.id.allow) + " | " + text(activity, R.id.reload));
        }
        // getNextStartedActivity removes what it returns, so this prints each recorded launch once
        // and stops at null.
        for (Intent a; (a = shadowOf(app).getNextStartedActivity()) != null; ) System.out.println("started activity: " + a);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // The saved intent's action is what tells the daily, retry and catch-up alarms apart.
            System.out.println("scheduled: " + shadowOf(a.operation).getSavedIntent().getAction() + " at "
                    + Instant.ofEpochMilli(a.triggerAtTime) + (a.allowWhileIdle ? " (while idle)" : ""));
        }
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // actions is null for a notification without buttons, so the count is printed only
            // when there are some.
            System.out.println("notified: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + (n.actions == null ? "" : " [" + n.actions.length + " actions]"));
        }
    }

    /**
     * Prints every requested service but drives only BriefPlaybackService; e.g. two start intents
     * give create() once, then onStartCommand with start ids 1 and 2.
     */
    private void runService(Intent intent) {
        System.out.println("started service: " + intent);
        if (!intent.getComponent().getClassName().equals(BriefPlaybackService.class.getName())) return;
        if (service == null) service = Robolectric.buildService(BriefPlaybackService.class, intent).create();
        service.get().onStartCommand(intent, 0, ++startId);
    }

    /**
     * Each id must name a TextView; a missing view ends the run with a NullPointerException.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
