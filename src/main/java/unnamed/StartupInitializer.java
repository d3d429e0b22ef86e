package unnamed;

import android.content.Context;

import com.ui.PlanWizApplication;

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
        this.context = context.getApplicationContext();
        instance = this;
    }

    /** The last one built, or one on the application context when none is built yet. */
    public static StartupInitializer getInstance() {
        if (instance == null) {
            instance = new StartupInitializer(PlanWizApplication.appContext);
        }
        return instance;
    }

    public static void initialize() {
        initialized = true;
    }
}
