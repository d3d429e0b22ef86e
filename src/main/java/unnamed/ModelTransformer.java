package unnamed;

/**
 * Marks a transformation applied to a decoded image model.
 */
public interface ModelTransformer {
}
