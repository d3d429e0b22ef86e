package unnamed;

/**
 * Something that carries a width and height, such as Size; it declares no members of its own.
 */
public interface SizeProvider {
}
