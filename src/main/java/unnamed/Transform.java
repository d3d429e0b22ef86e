package unnamed;

/**
 * Marks a chain of context transforms.
 */
public interface Transform {
}
