/*
 * Contract for a request that can be started, paused and cleared, and that reports its state.
 */
package unnamed;

public interface Request3 {

    void begin();

    void pause();

    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isCancelled();

    boolean isResumable();

    boolean isEquivalentTo(Request3 other);
}
