/*
 * Sends an HTTP/2 window update for streamId by increment through the owner's writer, on a task
 * named from the format and arguments; stream 0 would address the whole connection. An IOException
 * goes to the owner's onError instead of escaping.
 */
package unnamed;

import java.io.IOException;

public final class WindowUpdateTask extends WorkRunnable {
    public final long increment;
    public final int streamId;
    public final Event owner;

    public WindowUpdateTask(Event event, Object[] objArr, int i, long j) {
        super("OkHttp Window Update %s stream %d", objArr);
        this.owner = event;
        this.streamId = i;
        this.increment = j;
    }

    @Override // unnamed.WorkRunnable
    public final void executeNamed() {
        Event event = this.owner;
        try {
            event.writer.writeWindowUpdate(this.streamId, this.increment);
        } catch (IOException e) {
            event.onError(e);
        }
    }
}
