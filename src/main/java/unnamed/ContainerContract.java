package unnamed;

/**
 * Contract implemented by AbstractConstraintContainer; it declares nothing, since no caller
 * calls a member through it.
 */
public interface ContainerContract {
}
