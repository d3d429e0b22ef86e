package unnamed;

/**
 * The app settings the editor's date texts read (whether hours show in 24-hour form), under the
 * name the editor uses: the settings host the page's twin code reads them from (PlannerHost).
 */
public final class AppSettingsProvider {
    private AppSettingsProvider() {
    }

    public static PlannerHost getInstance() {
        return PlannerHost.getInstance();
    }
}
