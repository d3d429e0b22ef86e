/*
 * Minimal queue contract: offer adds, poll removes, with emptiness check and clear.
 */
package unnamed;

public interface ItemQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object obj);

    Object poll();
}
