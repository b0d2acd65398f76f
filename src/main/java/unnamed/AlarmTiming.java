package unnamed;

import java.time.Duration;

/** The windows, delays and request codes of the playback alarms. */
public final class AlarmTiming {
    /** A run missed this long ago or less gets a catch-up alarm after boot. */
    public static final Duration catchUpWindow = Duration.ofHours(2);
    /** A failed start is retried by alarm this much later. */
    public static final Duration retryDelay = Duration.ofMinutes(15);
    /** The last retry attempt; past it playback gives up. */
    public static final int lastAttempt = 3;
    /** The daily alarms set ahead: the next one and its backups on the following days. */
    public static final int dailyAlarms = 3;
    public static final int defaultMinuteOfDay = 7 * 60;
    public static final int dailyRequestCode = 7100;
    public static final int catchUpRequestCode = 7103;
    public static final int retryRequestCode = 7104;

    private AlarmTiming() {
    }
}
