/*
 * Holds NONE as zero and calls Registry.withPrefix with "BatteryNotLowTracker" when the class
 * initializes.
 */
package unnamed;

public abstract class BatteryNotLowTrackerDefaults {

    public static final int NONE;

    static {
        NONE = 0;
        Registry.withPrefix("BatteryNotLowTracker");
    }
}
