package unnamed;

/**
 * Marks {@link PlannerActionHandler} as the listener of a closing sheet; nothing calls through
 * this type, the handler is reached through its other interfaces.
 */
public interface OnDismissListener {
}
