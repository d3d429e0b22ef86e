/*
 * Calls the WorkManager logger to build a prefixed tag once, when the class is first initialized.
 */
package unnamed;

public abstract class BatteryChrgTrackerTag {
    public static final int DEFAULT_VALUE = 0;

    static {
        androidx.work.Logger.tagWithPrefix("BatteryChrgTracker");
    }
}
