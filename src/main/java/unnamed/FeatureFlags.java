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
     * Whether the editor's co-planning (collaboration) broadcasts are listened for
     * (PlannerEditorFragment.onViewCreated, beside the sign-in and billing checks). No setting in
     * the tree switches it on, so it keeps the plain default false.
     */
    public static boolean coPlanEnabled;

    /** The co-planning switch the editor reads (coPlanEnabled). */
    public static boolean isEnabled() {
        return coPlanEnabled;
    }
}
