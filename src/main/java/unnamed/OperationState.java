package unnamed;

/**
 * The state an operation ends in, as FailureState (with its cause) reports it.
 */
public abstract class OperationState {
}
