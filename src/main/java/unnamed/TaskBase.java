package unnamed;

/**
 * A task of the coroutine scheduler: it runs as a Runnable and records when it was submitted
 * and whether it blocks (DispatchTask2 prints both). A task made without them was submitted at 0
 * and does not block.
 */
public abstract class TaskBase implements Runnable {
    public long submissionTime;
    public boolean blocking;

    public TaskBase() {
        this(0L, false);
    }

    public TaskBase(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }
}
