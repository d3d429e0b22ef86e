package unnamed;

public abstract class ValidationRule extends ValueFactory {
    /**
     * The flag is passed unchanged to ValueFactory.
     */
    public ValidationRule(boolean z) {
        super(z);
    }
}
