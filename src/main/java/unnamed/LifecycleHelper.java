package unnamed;

/**
 * What a purchase sheet does once attached (PurchaseBottomSheet2.onAttach): it loads the events
 * config, as its twin sheets do at the same step with AdManager.getEventsConfig().
 */
public final class LifecycleHelper {
    private static final LifecycleHelper INSTANCE = new LifecycleHelper();

    private LifecycleHelper() {
    }

    public static LifecycleHelper getInstance() {
        return INSTANCE;
    }

    /** The sheet is attached: the events config is read (cached after the first read). */
    public void notifyAttached() {
        AdManager.getEventsConfig();
    }
}
