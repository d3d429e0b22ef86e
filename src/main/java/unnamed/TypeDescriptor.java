package unnamed;

/**
 * Marks a descriptor of a serialized value type.
 */
public interface TypeDescriptor {
}
