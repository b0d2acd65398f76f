package unnamed;

/** An event that the settings store applies to the playback state; kind says which. */
public final class ScheduleEvent {
    public static final byte ENABLE = 6;
    public static final byte DISABLE = 7;
    /** value: the time the next daily run is due, stored when the daily alarms are armed. */
    public static final byte RAN = 8;
    public static final byte BATTERY_PROMPTED = 9;

    public final byte kind;
    public final long value;

    public ScheduleEvent(byte kind) {
        this(kind, 0L);
    }

    public ScheduleEvent(byte kind, long value) {
        this.kind = kind;
        this.value = value;
    }
}
