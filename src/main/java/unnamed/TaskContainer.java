package unnamed;

/**
 * A group of scheduled tasks disposed of together; add refuses a task once the group is disposed.
 */
public interface TaskContainer {

    /** Takes task into the group; false when the group is already disposed. */
    boolean add(Disposable task);
}
