/*
 * Contract for checking and requesting cancellation of some pending work.
 */
package unnamed;

public interface Cancellable {
    boolean isCancelled();

    void cancel();
}
