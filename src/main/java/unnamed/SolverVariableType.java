package unnamed;

/**
 * Per-constraint states. The enum declaration order fixes ordinal values.
 */
public enum SolverVariableType {
    UNRESTRICTED,
    CONSTANT,
    SLACK,
    ERROR,
    UNKNOWN;

    SolverVariableType() {
    }
}
