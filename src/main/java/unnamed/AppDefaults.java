package unnamed;

/**
 * What the activity delegates share: whether the stored locales were synced to the framework yet,
 * and the serial executor that reads and writes the stored locales one at a time, each on a
 * thread of its own. (The set of live delegates and the locales requested before any delegate
 * existed, read only by the appcompat locale-sync copy LocaleSetupTask, which nothing builds,
 * stand in AppDefaultsCopies.)
 */
public abstract class AppDefaults {
    public static final ResourceKey DEFAULT_KEY = new ResourceKey(command -> new Thread(command).start(), 1);
    public static boolean frameworkSyncChecked;

    /** Sets the delegate up for its activity's creation. */
    public abstract void create();
}
