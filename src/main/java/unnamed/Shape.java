package unnamed;

/**
 * Marks a shape a drawable outline is built from.
 */
public interface Shape {
}
