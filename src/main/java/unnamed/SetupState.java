package unnamed;

/**
 * Steps of daily-news setup: Next asks DailyNewsSetupCoroutine to take the next step; the Wait
 * steps wait for the notification permission, exact alarms or the battery prompt; Idle is done.
 */
public enum SetupState {
    Idle,
    Next,
    WaitNotif,
    WaitExact,
    WaitBattery
}
