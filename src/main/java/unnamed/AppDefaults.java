package unnamed;

/**
 * What the activity delegates share: the delegates alive (weak references, so a finished activity
 * is not kept), the app locales requested before any delegate existed, whether the stored locales
 * were synced to the framework yet, and the serial executor that reads and writes the stored
 * locales one at a time, each on a thread of its own.
 */
public abstract class AppDefaults {
    public static final ResourceKey DEFAULT_KEY = new ResourceKey(command -> new Thread(command).start(), 1);
    public static final CompactSet activeDelegates = new CompactSet();
    public static AppLocales requestedLocales;
    public static boolean frameworkSyncChecked;

    /** Sets the delegate up for its activity's creation. */
    public abstract void create();
}
