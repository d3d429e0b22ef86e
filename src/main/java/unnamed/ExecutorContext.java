package unnamed;

/**
 * The execution context a task runs in when the caller names none.
 */
public enum ExecutorContext {
    DEFAULT
}
