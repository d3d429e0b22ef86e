package unnamed;

/**
 * What the crash reporter's server settings allow it to collect: crash reports, ANRs and the
 * native libraries' build ids.
 */
public final class FeatureFlags {

    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public FeatureFlags(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }

    /**
     * Whether the device is online (NetworkUtils.isConnected): the first check before the editor
     * registers its co-planning (collaboration) receivers (PlannerEditorFragment.onViewCreated,
     * beside the sign-in and pro checks), as the reminder workers' same call is joined to it.
     */
    public static boolean isEnabled() {
        return NetworkUtils.isConnected();
    }
}
