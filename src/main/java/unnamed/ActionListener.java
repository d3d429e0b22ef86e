package unnamed;

/**
 * Marks the holders that act as an action listener of the screens (Analytics among them); no
 * running code calls a method through this type.
 */
public interface ActionListener {
}
