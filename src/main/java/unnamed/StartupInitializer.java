package unnamed;

import android.content.Context;

/**
 * One-time startup hook shared by the application and the paywall sheet. It keeps the application
 * context and the listener the application hands it; initialize() marks the process as
 * initialized, so the application runs it only once per process.
 */
public final class StartupInitializer {
    public static StartupInitializer instance;
    public static Object listener;
    public static boolean initialized;
    public final Context context;

    public StartupInitializer(Context context) {
        this.context = context;
        instance = this;
    }

    /** The one the application built, or one without a context when none is built yet. */
    public static StartupInitializer getInstance() {
        if (instance == null) {
            instance = new StartupInitializer(null);
        }
        return instance;
    }

    public static void initialize() {
        initialized = true;
    }
}
