package unnamed;

/**
 * Marks a factory of resources (files, decoders).
 */
public interface ResourceCallback {
}
