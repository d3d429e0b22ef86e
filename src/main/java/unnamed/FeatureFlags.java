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
}
