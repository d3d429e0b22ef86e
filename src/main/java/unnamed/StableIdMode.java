/*
 * Three stable-ID modes; their declaration order fixes their ordinal values.
 */
package unnamed;

public enum StableIdMode {

    NO_STABLE_IDS,

    ISOLATED_STABLE_IDS,

    SHARED_STABLE_IDS;


}
