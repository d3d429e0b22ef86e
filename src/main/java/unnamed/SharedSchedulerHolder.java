/*
 * Holds a single shared SafeLazy that Preconditions.lazy creates from IntArgAction(6).
 */
package unnamed;

public abstract class SharedSchedulerHolder {
    public static final SafeLazy scheduler
            = Preconditions.lazy(new IntArgAction(6));
}
