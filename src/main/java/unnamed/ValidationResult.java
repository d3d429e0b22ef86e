package unnamed;

/**
 * Marks the outcome of a validation; the success type carries the data.
 */
public interface ValidationResult {
}
