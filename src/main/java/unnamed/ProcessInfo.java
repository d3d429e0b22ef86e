package unnamed;

/**
 * The process details an {@link ApplicationState} carries; the builder only passes it on.
 */
public class ProcessInfo {
}
