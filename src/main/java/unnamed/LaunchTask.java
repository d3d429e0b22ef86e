package unnamed;

import com.ui.PlanWizApplication;

/**
 * Startup work the application runs off the main thread when an activity is created: kind 0 for
 * every lock screen, kind 1 for the first activity of the process. Both set up the font manager
 * (its one-time part is guarded there).
 */
public final class LaunchTask implements Runnable {
    public final PlanWizApplication application;
    public final int kind;

    public LaunchTask(PlanWizApplication application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        PlanWizApplication.initFontManager(application);
    }
}
