package unnamed;

/**
 * Ties a child job to its parent. The parent's cancellation is forwarded to the child, and the
 * child's cancellation is reported to the parent.
 */
public final class Continuation2Copies extends CancellableBase implements JobState {
    public final Job childJob;

    public Continuation2Copies(Job childJob) {
        this.childJob = childJob;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return getJob().handleChildCancelled(th);
    }

    @Override
    public final boolean isOnCancelling() {
        // Returning true makes this handler run as soon as cancelling begins.
        return true;
    }

    @Override
    public final void invoke(Throwable th) {
        this.childJob.parentCancelled(getJob());
    }
}
