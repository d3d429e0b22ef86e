package unnamed;

/**
 * Per-constraint states. The enum declaration order fixes ordinal values.
 */
public enum ConstraintState {
    UNRESTRICTED,
    CONSTANT,
    SLACK,
    ERROR,
    UNKNOWN;

    ConstraintState() {
    }
}
