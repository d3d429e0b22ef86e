package unnamed;

/**
 * The failure StringLengthRule reports: the string that was checked (null counts as empty) and the
 * range its length had to lie in.
 */
public final class StringLengthError extends RuleFailure {
    public final String value;
    public final IntInterval range;

    public StringLengthError(String value, IntInterval range) {
        this.value = value;
        this.range = range;
    }

    @Override
    public String toString() {
        return "length of \"" + value + "\" not in " + range;
    }
}
