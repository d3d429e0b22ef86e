package unnamed;

/**
 * The app's static helpers (AppUtils) under the name a paywall calls them by: it checks
 * isActivityAlive before showing its error dialog.
 */
public abstract class ActivityChecks extends AppUtils {
}
