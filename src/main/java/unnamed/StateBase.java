package unnamed;

/**
 * Base of BaseStateHolder; declares nothing, its subclasses hold the state.
 */
public abstract class StateBase {
}
