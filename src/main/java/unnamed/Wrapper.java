package unnamed;

/**
 * Base of the wrapper types (EmptyWrapper); declares nothing, subclasses add what they wrap.
 */
public abstract class Wrapper {
}
