package unnamed;

/**
 * The sessions start-up hook the paywall screens touch when they attach
 * (SessionInitializer.getInstance(), then initialize()), as they do StartupInitializer's. Session
 * tracking itself is the served firebase-sessions library's, which starts from its component
 * registrar; initialize() marks the hook as run for the process.
 */
public final class SessionInitializer {
    public static SessionInitializer instance;
    public static boolean initialized;

    /** The process's one instance, made on first use. */
    public static SessionInitializer getInstance() {
        if (instance == null) {
            instance = new SessionInitializer();
        }
        return instance;
    }

    public static void initialize() {
        initialized = true;
    }
}
