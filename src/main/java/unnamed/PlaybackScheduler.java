package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;

import gallery.artcanvas.app.ArtCanvasApp;
import gallery.artcanvas.app.alarm.AlarmReceiver;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Merged class: alarm scheduler and settings store; other roles below.
 * As the scheduler, owner is the app and delegate the settings store. As the settings store,
 * delegate holds the SharedPreferences that persist the PlaybackState2.
 */
public final class PlaybackScheduler {
    public Object owner;
    public Object delegate;

    /** Scheduler role. */
    public PlaybackScheduler(ArtCanvasApp owner, PlaybackScheduler settings) {
        this.owner = owner;
        this.delegate = settings;
    }

    /** Settings-store role. */
    public PlaybackScheduler(SharedPreferences prefs) {
        this.delegate = prefs;
    }

    // Scheduler role.

    /** Sets the next daily alarm and the backup alarms after it. */
    public void rearm() {
        rearmFrom(ZonedDateTime.now());
    }

    /**
     * Sets the daily alarms for the next AlarmTiming.dailyAlarms occurrences of the alarm's time of
     * day after from: the first is the next daily alarm, the others back it up should the app not
     * run to re-arm. The first alarm's time is stored as the due run that a boot checks for a miss.
     */
    public void rearmFrom(ZonedDateTime from) {
        ArtCanvasApp app = (ArtCanvasApp) owner;
        PlaybackState2 state = ((PlaybackScheduler) delegate).readState();
        ZonedDateTime at = from.withHour(state.alarmMinuteOfDay / 60).withMinute(state.alarmMinuteOfDay % 60)
                .withSecond(0).withNano(0);
        if (!at.isAfter(from)) at = at.plusDays(1);
        for (int i = 0; i < AlarmTiming.dailyAlarms; i++) {
            PendingIntent pi = AlarmReceiver.Companion.pending(app, AlarmReceiver.ACTION_DAILY, AlarmTiming.dailyRequestCode + i, 0);
            setExact(pi, at.plusDays(i).toInstant().toEpochMilli());
        }
        ((PlaybackScheduler) delegate).dispatch(new ScheduleEvent(ScheduleEvent.RAN, at.toInstant().toEpochMilli()));
    }

    /** Removes the daily, catch-up and retry alarms. */
    public void cancelAlarms() {
        ArtCanvasApp app = (ArtCanvasApp) owner;
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        for (int i = 0; i < AlarmTiming.dailyAlarms; i++) {
            alarms.cancel(AlarmReceiver.Companion.pending(app, AlarmReceiver.ACTION_DAILY, AlarmTiming.dailyRequestCode + i, 0));
        }
        alarms.cancel(AlarmReceiver.Companion.pending(app, AlarmReceiver.ACTION_CATCHUP, AlarmTiming.catchUpRequestCode, 0));
        alarms.cancel(AlarmReceiver.Companion.pending(app, AlarmReceiver.ACTION_RETRY, AlarmTiming.retryRequestCode, 0));
    }

    /** An exact alarm that also fires in idle mode; inexact while exact alarms are not allowed. */
    public void setExact(PendingIntent pi, long atMillis) {
        AlarmManager alarms = ((ArtCanvasApp) owner).getSystemService(AlarmManager.class);
        if (canScheduleExact()) {
            alarms.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMillis, pi);
        } else {
            alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, atMillis, pi);
        }
    }

    public boolean canScheduleExact() {
        return Build.VERSION.SDK_INT < 31
                || ((ArtCanvasApp) owner).getSystemService(AlarmManager.class).canScheduleExactAlarms();
    }

    // Settings-store role.

    public PlaybackState2 readState() {
        SharedPreferences prefs = (SharedPreferences) delegate;
        return new PlaybackState2(
                prefs.getBoolean("plan_enabled", false),
                prefs.getLong("last_run_at", 0L),
                prefs.getBoolean("prompted_battery", false),
                prefs.getInt("alarm_minute_of_day", AlarmTiming.defaultMinuteOfDay),
                prefs.getString("language", Locale.getDefault().getLanguage()));
    }

    /** Applies an event to the stored state; enabling morning playback also arms its alarms. */
    public void dispatch(ScheduleEvent event) {
        SharedPreferences.Editor editor = ((SharedPreferences) delegate).edit();
        switch (event.kind) {
            case ScheduleEvent.ENABLE:
                editor.putBoolean("plan_enabled", true);
                break;
            case ScheduleEvent.DISABLE:
                editor.putBoolean("plan_enabled", false);
                break;
            case ScheduleEvent.RAN:
                editor.putLong("last_run_at", event.value);
                break;
            case ScheduleEvent.BATTERY_PROMPTED:
                editor.putBoolean("prompted_battery", true);
                break;
            default:
                break;
        }
        editor.commit();
        if (event.kind == ScheduleEvent.ENABLE && owner != null) ((PlaybackScheduler) owner).rearm();
    }

    // Regex-match role (BriefParser): a successful find; first holds its Matcher.

    public Object first;

    public PlaybackScheduler(Matcher matcher, CharSequence input) {
        this.first = matcher;
    }

    /** The match's group values by index, 0 the whole match; a group that took no part gives "". */
    public List groups() {
        Matcher matcher = (Matcher) first;
        ArrayList values = new ArrayList();
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String value = matcher.group(i);
            values.add(value != null ? value : "");
        }
        return values;
    }

    // Gesture-state role (DefaultCodecAdapterFactory): first the list of PointerInfo, second
    // the current MotionEvent (or null), third the explicit GestureType (None when there is none).

    public Object second;
    public Object third;

    public PlaybackScheduler(ArrayList pointers, MotionEvent event, GestureType gesture) {
        this.first = pointers;
        this.second = event;
        this.third = gesture;
    }

    // Connected-controller-list role (session code): owner the session's Looper, delegate a
    // map from each connected ControllerHandle to its ConnectionRecord.

    public PlaybackScheduler(Looper looper) {
        this.owner = looper;
        this.delegate = new LinkedHashMap();
    }

    /** The connected controllers, in the order they connected. */
    public List connectedControllers() {
        return new ArrayList(((Map) delegate).keySet());
    }

    /** Fails unless called on the session's looper thread. */
    public void checkThread() {
        if (Looper.myLooper() != owner) {
            throw new IllegalStateException("Controllers accessed off the session's looper thread");
        }
    }

    /** Whether controller is connected with player command commandCode. */
    public boolean isCommandEnabled(ControllerHandle controller, int commandCode) {
        ConnectionRecord record = (ConnectionRecord) ((Map) delegate).get(controller);
        return record != null && record.commands.contains(commandCode);
    }
}
