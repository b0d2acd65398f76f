/*
 * Walks the daily-news setup that the launcher's Allow button starts, one step at a time. After
 * each click or return to the screen it reads the activity's private setupState holder by
 * reflection and pops the next launched activity, checking which permission request or settings
 * screen came up. The helpers are meant to run in order: start builds the activity against a local
 * server, allow clicks and idles, answer plays the permission result back as the platform would,
 * and back simulates coming back from another screen. The three tests cover the full walk, a
 * denied permission, and the fallback when the exact-alarm screen cannot be opened.
 */
package gallery.artcanvas.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.ScheduleEvent;
import unnamed.SetupState;
import unnamed.StateHolder;

/** Daily-news setup from the screen's Allow, on API 35, each step seen through the shadows. */
@RunWith(RobolectricTestRunner.class)
public class DailyNewsSetupTest {
    /**
     * The runtime permission whose request is the first setup step.
     */
    static final String NOTIFY = Manifest.permission.POST_NOTIFICATIONS;
    /**
     * A fresh server for each test instance, shut down after every test in stop.
     */
    private final MockWebServer server = new MockWebServer();
    private final ArtCanvasApp app = (ArtCanvasApp) RuntimeEnvironment.getApplication();
    /**
     * Used to see whether setup leaves alarms armed or switches them off.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void start() {
        // The client is pointed at the local server before the activity exists, so its first load
        // goes there.
        app.client.secondary = server.url("/").toString();
        // One 404 answers the launcher's brief load, so no request waits on an empty queue; these
        // tests only look at setup.
        server.enqueue(new MockResponse().setResponseCode(404));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void allow() {
        activity.findViewById(R.id.allow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the private field by name, so renaming it in MainActivity breaks every test here; the
     * holder's value is a SetupState.
     */
    private Object step() throws Exception {
        Field field = MainActivity.class.getDeclaredField("setupState");
        field.setAccessible(true);
        return ((StateHolder) field.get(activity)).getValue();
    }

    /**
     * Each call removes the launch it returns, so successive calls see successive screens and null
     * means nothing more was launched.
     */
    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Pause then resume stands in for returning from a settings screen; the asserts after each
     * back() show setup re-checking its step there.
     */
    private void back() {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sees the permission request on screen and answers it as the platform does. */
    private void answer(int grant) {
        // This must be the permission request launched by the last allow, or the asserts below
        // fail.
        Intent request = started();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertEquals(NOTIFY, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // grant 0 is PERMISSION_GRANTED and -1 PERMISSION_DENIED; the shadow grant comes first, so
        // a check made while handling the result sees it.
        if (grant == 0) shadowOf(app).grantPermissions(NOTIFY);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {NOTIFY})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {grant}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allowWalksPermissionExactAlarmsChannelAndBatteryPromptOnceThenIdle() throws Exception {
        // Refusing exact alarms makes setup stop at the exact-alarm step.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        start();
        allow();
        assertEquals(SetupState.WaitNotif, step());
        answer(0);

        Intent exact = started();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, exact.getAction());
        // Both settings screens are opened for this package through a package: data URI.
        assertEquals("package:gallery.artcanvas.app", exact.getDataString());
        assertEquals(SetupState.WaitExact, step());
        // Without exact alarms the plan is switched off again and nothing stays scheduled.
        assertFalse(app.settings().readState().planEnabled);
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // Allowing exact alarms, then returning, moves setup on to the channel and the battery
        // prompt.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        back();
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                app.getSystemService(NotificationManager.class).getNotificationChannel("daily_news").getImportance());
        Intent battery = started();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, battery.getAction());
        assertEquals("package:gallery.artcanvas.app", battery.getDataString());
        assertEquals(SetupState.WaitBattery, step());

        // Returning from the battery prompt ends setup; the second Allow stays Idle and launches
        // nothing, so the prompt comes only once.
        back();
        assertEquals(SetupState.Idle, step());
        allow();
        assertEquals(SetupState.Idle, step());
        assertNull(started());
        assertTrue(app.settings().readState().planEnabled);
        assertFalse(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void deniedPermissionWaitsThenSettingsOrRequestAgainAndAnEnabledPlanKeepsItsAlarms() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // The plan is on before setup starts, and scheduled records its alarm count for the check
        // at the exact-alarm step.
        app.settings().dispatch(new ScheduleEvent(ScheduleEvent.ENABLE));
        int scheduled = alarms.getScheduledAlarms().size();
        // Already exempt from battery optimization, so setup ends without a battery prompt.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        start();
        allow();
        // Denied: after returning, setup stays at WaitNotif and launches nothing.
        answer(-1);
        back();
        assertEquals(SetupState.WaitNotif, step());
        assertNull(started());

        // Asked before and no rationale to show: the app's notification settings.
        allow();
        Intent settings = started();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // With a rationale to show it asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(NOTIFY, true);
        allow();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());

        // Granting from outside the app, then returning, goes on to exact alarms with no new
        // request.
        shadowOf(app).grantPermissions(NOTIFY);
        back();
        assertEquals(SetupState.WaitExact, step());
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, started().getAction());
        // The alarm count is the same as after enabling, so waiting on exact alarms leaves an
        // enabled plan's alarms in place.
        assertEquals(scheduled, alarms.getScheduledAlarms().size());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        back();
        // Battery optimizations already ignored: no prompt.
        assertEquals(SetupState.Idle, step());
        assertNull(started());
    }

    @Test
    public void missingExactAlarmScreenFallsBackToTheAppDetails() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // Already granted, so Allow goes straight to the exact-alarm step.
        shadowOf(app).grantPermissions(NOTIFY);
        // Only the app-details intent gets an activity to resolve to.
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.getPackageName()));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "settings";
        info.activityInfo.name = "Details";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, info);
        start();
        // With activity checking on, launching an intent that nothing resolves throws, so the
        // exact-alarm screen fails and setup falls back to app details.
        shadowOf(app).checkActivities(true);
        allow();
        assertEquals(SetupState.WaitExact, step());
        // Intents are compared through toUri(0), since Intent has no value equality.
        assertEquals(details.toUri(0), started().toUri(0));
        assertNull(started());
    }
}
