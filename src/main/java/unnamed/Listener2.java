package unnamed;

/**
 * A role of the planner screens' router (CallbackRouter) whose callers the tree does not hold;
 * nothing calls through this type, so it declares no method.
 */
public interface Listener2 {
}
