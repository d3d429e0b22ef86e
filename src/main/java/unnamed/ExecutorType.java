package unnamed;

/**
 * Which executor a submitted task runs on.
 */
public enum ExecutorType {
    BACKGROUND
}
