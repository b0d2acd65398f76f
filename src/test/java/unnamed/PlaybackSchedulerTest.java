/*
 * Robolectric tests of the app's playback settings and alarms. ScheduleEvents dispatched to
 * app.settings() must be written to the "playback" shared preferences, so that a fresh
 * PlaybackScheduler reads them back. rearmFrom must set AlarmTiming.dailyAlarms alarms whose
 * earliest is the next 07:00. rearm must use exact alarms only while the AlarmManager allows them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import gallery.artcanvas.app.ArtCanvasApp;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class PlaybackSchedulerTest {
    /**
     * Works only when Robolectric's application is ArtCanvasApp, which gives the test its settings
     * store and scheduler.
     */
    private final ArtCanvasApp app = (ArtCanvasApp) RuntimeEnvironment.getApplication();
    /**
     * The shadow records every alarm set, so the tests can inspect trigger times and window
     * lengths.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void settingsPersistAcrossANewStoreAndEventsApply() {
        // A fresh store is expected to start with the plan off and no recorded run.
        PlaybackState2 initial = app.settings().readState();
        assertFalse(initial.planEnabled);
        assertEquals(0L, initial.lastRunAtMillis);

        app.settings().dispatch(new ScheduleEvent(ScheduleEvent.ENABLE));
        app.settings().dispatch(new ScheduleEvent(ScheduleEvent.RAN, 1234L));
        app.settings().dispatch(new ScheduleEvent(ScheduleEvent.BATTERY_PROMPTED));

        // A new scheduler over the same preferences file shows that the events were persisted and
        // not just held in memory.
        PlaybackState2 reread = new PlaybackScheduler(app.getSharedPreferences("playback", Context.MODE_PRIVATE)).readState();
        assertTrue(reread.planEnabled);
        assertEquals(1234L, reread.lastRunAtMillis);
        assertTrue(reread.promptedBatteryOptimization);

        app.settings().dispatch(new ScheduleEvent(ScheduleEvent.DISABLE));
        assertFalse(app.settings().readState().planEnabled);
    }

    @Test
    public void nextDailyAlarmIsTheNextAlarmTimeAfterTheStartAndBackupsFollowDaily() {
        ZoneId zone = ZoneId.systemDefault();
        ZonedDateTime sixAm = ZonedDateTime.of(2030, 3, 4, 6, 0, 0, 0, zone);
        app.getScheduler().rearmFrom(sixAm);
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        // Starting from 06:00, the first trigger is 07:00 on the same day.
        assertEquals(sixAm.withHour(7).toInstant().toEpochMilli(), first.triggerAtTime);
        assertEquals(AlarmTiming.dailyAlarms, alarms.getScheduledAlarms().size());

        // At or after today's time the first alarm is tomorrow's; the same request codes are
        // updated, not added.
        app.getScheduler().rearmFrom(sixAm.withHour(7).plusMinutes(2));
        // 07:02 is past today's 07:00, so the earliest trigger moves to 07:00 on the following
        // day.
        assertEquals(sixAm.withHour(7).plusDays(1).toInstant().toEpochMilli(), alarms.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(AlarmTiming.dailyAlarms, alarms.getScheduledAlarms().size());
    }

    @Test
    public void exactAlarmsOnlyWhenAllowedElseInexact() {
        // The flag is static in the shadow, so this test sets it explicitly before each check.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        assertFalse(app.getScheduler().canScheduleExact());
        app.getScheduler().rearm();
        // Any window length other than WINDOW_EXACT marks an inexact alarm.
        assertTrue(alarms.getScheduledAlarms().stream().allMatch(a -> a.getWindowLengthMs() != ShadowAlarmManager.WINDOW_EXACT));

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        assertTrue(app.getScheduler().canScheduleExact());
        app.getScheduler().rearm();
        assertTrue(alarms.getScheduledAlarms().stream().allMatch(a -> a.getWindowLengthMs() == ShadowAlarmManager.WINDOW_EXACT));
    }
}
