/*
 * Immutable holder of a stable-id mode. DEFAULT is one shared instance using NO_STABLE_IDS.
 */
package unnamed;

public final class StableIdConfig {
    public static final StableIdConfig DEFAULT = new StableIdConfig(StableIdMode.NO_STABLE_IDS);
    public final StableIdMode stableIds;

    public StableIdConfig(StableIdMode stableIds) {
        this.stableIds = stableIds;
    }
}
