package unnamed;

import java.io.IOException;

public final class StreamErrorTask extends WorkRunnable {
    public final ErrorCode errorCode;
    public final Event connection;
    public final int streamId;

    /**
     * objects fills the "%s" and "%d" of the worker's name format.
     */
    public StreamErrorTask(Event connection, Object[] objects, int streamId, ErrorCode errorCode) {
        super("OkHttp %s stream %d", objects);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override // unnamed.WorkRunnable
    public final void executeNamed() {
        Event connection = this.connection;
        try {
            // An IOException goes to the connection's error handler instead of escaping the
            // worker.
            connection.writer.sendReset(this.streamId, this.errorCode);
        } catch (IOException e) {
            connection.onError(e);
        }
    }

    /**
     * Not run: this task is built with a name format (type 1), so {@link WorkRunnable#run} calls
     * {@link #executeNamed} only.
     */
    @Override // unnamed.WorkRunnable
    public final void executeWithResult() {
    }
}
