/*
 * Immutable snapshot of the stored playback settings: every field is final and set once in the
 * constructor, so a holder of this object keeps the same values however the store changes
 * afterwards.
 */
package unnamed;

/** The persisted state of morning playback, as the settings store reads it. */
public final class PlaybackState2 {
    public final boolean planEnabled;
    public final long lastRunAtMillis;
    public final boolean promptedBatteryOptimization;
    public final int alarmMinuteOfDay;
    public final String language;

    public PlaybackState2(boolean planEnabled, long lastRunAtMillis, boolean promptedBatteryOptimization,
            int alarmMinuteOfDay, String language) {
        this.planEnabled = planEnabled;
        this.lastRunAtMillis = lastRunAtMillis;
        this.promptedBatteryOptimization = promptedBatteryOptimization;
        this.alarmMinuteOfDay = alarmMinuteOfDay;
        this.language = language;
    }
}
