package unnamed;

/**
 * Initializing this class runs its static block once per class loader.
 */
public abstract class BatteryTrackerLog {
  public static final int DEFAULT_VALUE = 0;

  static {
    // The prefixed tag is built but not kept
    Registry.tagWithPrefix("BatteryChrgTracker");
  }
}
