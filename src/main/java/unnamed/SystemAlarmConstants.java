package unnamed;

/**
 * Request code of the system-alarm commands; ConstraintsChangedReceiver reads it before starting
 * SystemAlarmService. Nothing assigns it, so it keeps the default 0.
 */
public final class SystemAlarmConstants {
    public static int REQUEST_CODE;

    private SystemAlarmConstants() {
    }
}
