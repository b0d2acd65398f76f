/*
 * Exercises AlarmReceiver and BootReceiver by calling onReceive directly with hand-built intents.
 * ScheduleEvents sent to the settings store switch the plan on or off and store the due time of
 * the next daily run. After each broadcast the test reads the scheduled alarms from the
 * alarm-manager shadow, telling them apart by their saved intent's action, and pops the next
 * started service. The cases cover daily versus retry attempts, cancelling while disabled, empty
 * intents, the boot catch-up window, and which broadcasts re-arm.
 */
package gallery.artcanvas.app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;

import gallery.artcanvas.app.ArtCanvasApp;
import gallery.artcanvas.app.playback.BriefPlaybackService;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.AlarmTiming;
import unnamed.ScheduleEvent;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiversTest {
    private final ArtCanvasApp app = (ArtCanvasApp) RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    /**
     * The asserts at 707 show that enabling alone arms AlarmTiming.dailyAlarms alarms, so later
     * counts include those unless they are cancelled.
     */
    private void setEnabled(boolean enabled) {
        app.settings().dispatch(new ScheduleEvent(enabled ? ScheduleEvent.ENABLE : ScheduleEvent.DISABLE));
    }

    /**
     * One entry per scheduled alarm, in the shadow's order; an action repeats if several alarms
     * share it.
     */
    private List<String> scheduledActions() {
        return alarms.getScheduledAlarms().stream()
                .map(a -> shadowOf(a.operation).getSavedIntent().getAction())
                .collect(Collectors.toList());
    }

    /**
     * Removes the service it returns, so two calls in a row see two different starts.
     */
    private Intent startedService() {
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void dailyAlarmRearmsBackupsAndStartsPlaybackAtAttemptZero() {
        setEnabled(true);
        long before = System.currentTimeMillis();
        new AlarmReceiver().onReceive(app, new Intent(AlarmReceiver.ACTION_DAILY));

        Intent started = startedService();
        assertEquals(BriefPlaybackService.class.getName(), started.getComponent().getClassName());
        assertEquals("gallery.artcanvas.app.ALARM", started.getAction());
        assertEquals(0, started.getIntExtra(AlarmReceiver.EXTRA_ATTEMPT, -1));
        // Re-arming replaces the alarms rather than adding to them: the count stays exactly
        // AlarmTiming.dailyAlarms.
        assertEquals(AlarmTiming.dailyAlarms, alarms.getScheduledAlarms().size());
        // The backups start after now + 2 minutes, so today's run is not scheduled again.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // 120 000 ms is two minutes; every alarm lies past before plus that margin.
            assertTrue(alarm.triggerAtTime > before + 120_000L);
        }
    }

    @Test
    public void retryAlarmsStartPlaybackWithTheirAttempt() {
        setEnabled(true);
        // A retry passes its attempt through (2 here); at 701 a retry without the extra starts
        // with attempt 1.
        new AlarmReceiver().onReceive(app, new Intent(AlarmReceiver.ACTION_RETRY).putExtra(AlarmReceiver.EXTRA_ATTEMPT, 2));
        assertEquals(2, startedService().getIntExtra(AlarmReceiver.EXTRA_ATTEMPT, -1));
        new AlarmReceiver().onReceive(app, new Intent(AlarmReceiver.ACTION_RETRY));
        assertEquals(1, startedService().getIntExtra(AlarmReceiver.EXTRA_ATTEMPT, -1));
    }

    @Test
    public void disabledPlaybackCancelsOnAnAlarmAndStartsNothing() {
        setEnabled(true);
        assertEquals(AlarmTiming.dailyAlarms, alarms.getScheduledAlarms().size());
        // After disabling, a daily alarm cancels everything and starts no service.
        setEnabled(false);
        new AlarmReceiver().onReceive(app, new Intent(AlarmReceiver.ACTION_DAILY));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertNull(startedService());
    }

    @Test
    public void noIntentOrNoActionDoesNothing() {
        setEnabled(true);
        // Clears the alarms that enabling armed, so the emptiness check at 722 sees only what the
        // empty intents add.
        alarms.getScheduledAlarms().forEach(a -> app.getSystemService(AlarmManager.class).cancel(a.operation));
        new AlarmReceiver().onReceive(app, null);
        new AlarmReceiver().onReceive(app, new Intent());
        new BootReceiver().onReceive(app, new Intent());
        assertNull(startedService());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void bootAfterAMissedDueRunAddsACatchUpAndAfterAFiredRunOnlyRearms() {
        setEnabled(true);
        // The due run stored when the alarms were armed passed 30 minutes ago while the phone was off.
        app.settings().dispatch(new ScheduleEvent(ScheduleEvent.RAN, System.currentTimeMillis() - 30 * 60_000L));
        long before = System.currentTimeMillis();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        List<String> actions = scheduledActions();
        // One alarm more than a normal re-arm: the catch-up.
        assertEquals(AlarmTiming.dailyAlarms + 1, actions.size());
        assertTrue(actions.contains(AlarmReceiver.ACTION_CATCHUP));
        ShadowAlarmManager.ScheduledAlarm catchUp = alarms.getScheduledAlarms().stream()
                .filter(a -> AlarmReceiver.ACTION_CATCHUP.equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .findFirst().get();
        // The catch-up lands about 8 s after the boot: no earlier than boot start plus 8 000 ms,
        // no later than this check plus 8 000 ms.
        assertTrue(catchUp.triggerAtTime >= before + 8_000L && catchUp.triggerAtTime <= System.currentTimeMillis() + 8_000L);

        app.getSystemService(AlarmManager.class).cancel(catchUp.operation);
        // The same stale due time is stored again, then the daily alarm fires before the boot;
        // after such a run the boot adds no catch-up.
        app.settings().dispatch(new ScheduleEvent(ScheduleEvent.RAN, System.currentTimeMillis() - 30 * 60_000L));
        new AlarmReceiver().onReceive(app, new Intent(AlarmReceiver.ACTION_DAILY));
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(!scheduledActions().contains(AlarmReceiver.ACTION_CATCHUP));
    }

    @Test
    public void bootWithoutARecentMissedRunOrWhileDisabledOnlyRearms() {
        setEnabled(true);
        // One second beyond the catch-up window, so the missed run counts as too old.
        long outside = System.currentTimeMillis() - AlarmTiming.catchUpWindow.toMillis() - 1_000L;
        app.settings().dispatch(new ScheduleEvent(ScheduleEvent.RAN, outside));
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(!scheduledActions().contains(AlarmReceiver.ACTION_CATCHUP));

        // Re-arming after boot happens even while disabled; only the catch-up checks the flag.
        setEnabled(false);
        app.getScheduler().cancelAlarms();
        // A due time one minute ago while disabled: the boot re-arms all daily alarms but adds no
        // catch-up.
        app.settings().dispatch(new ScheduleEvent(ScheduleEvent.RAN, System.currentTimeMillis() - 60_000L));
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(AlarmTiming.dailyAlarms, alarms.getScheduledAlarms().size());
        assertTrue(!scheduledActions().contains(AlarmReceiver.ACTION_CATCHUP));
    }

    @Test
    public void updateRearmsAlwaysAndClockChangesOnlyWhileEnabled() {
        // The plan was never enabled in this test, yet a package update still arms every daily
        // alarm.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertEquals(AlarmTiming.dailyAlarms, alarms.getScheduledAlarms().size());
        app.getScheduler().cancelAlarms();

        // A clock change while disabled arms nothing.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        setEnabled(true);
        // Clears the alarms that enabling armed, so the count at 777 comes from the time-zone
        // broadcast alone.
        app.getScheduler().cancelAlarms();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        assertEquals(AlarmTiming.dailyAlarms, alarms.getScheduledAlarms().size());
    }
}
