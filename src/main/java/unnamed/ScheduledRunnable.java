/*
 * A delayed task that holds a payload and a dispatcher: running it passes the payload to the
 * dispatcher's resumeOn, and its text is the inherited toString followed by the dispatcher.
 */
package unnamed;

public final class ScheduledRunnable extends DelayedTask3 {
    public final TaskPayload payload;
    public final Continuation5 dispatcher;

    public ScheduledRunnable(TaskPayload taskPayload, long j, Continuation5 continuation5) {
        this.payload = taskPayload;
        this.nanos = j;
        this.index = -1;
        this.dispatcher = continuation5;
    }

    @Override
    public final void run() {
        this.dispatcher.resumeOn(this.payload);
    }

    @Override
    public final String toString() {
        return super.toString() + this.dispatcher;
    }
}
