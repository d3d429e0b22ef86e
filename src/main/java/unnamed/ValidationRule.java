package unnamed;

public abstract class ValidationRule extends ValueFactory {
    /**
     * The flag is passed unchanged to ValueFactory.
     */
    public ValidationRule(boolean z) {
        super(z);
    }

    /**
     * The rule's check of one value: a passing result or a failure naming what was wrong.
     */
    public abstract ValidationResult validate(Object value);

    /**
     * A rule creates its result by validating the value, so callers of ValueFactory.create reach
     * the rule's check.
     */
    @Override
    public ValidationResult create(Object value) {
        return validate(value);
    }
}
