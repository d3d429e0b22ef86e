package unnamed;

/**
 * A size class, as SwitchMapHolder3 names the constants it maps (SMALL, MEDIUM).
 */
public enum SizeType {
    SMALL,
    MEDIUM
}
