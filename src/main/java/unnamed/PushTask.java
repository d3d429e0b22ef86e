/*
 * Named background task that reacts to a server push on one stream of an HTTP/2 connection. The
 * constructor chosen sets the kind (0 push request, 1 push headers, 2 push reset) and the
 * thread-name pattern. For kinds 0 and 1, execute refuses the pushed stream with a CANCEL reset
 * and then drops it from the connection's stream map. For a reset it only drops the stream. Each
 * removal happens while holding the connection's monitor.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class PushTask extends NamedRunnable {
    public final int kind;
    public final Http2Connection connection;
    public final int streamId;

    /**
     * Kind 2, the push-reset case: execute writes no frame and only removes the stream.
     */
    public PushTask(final Http2Connection connection, final Object[] array, final int streamId, final ErrorCode errorCode) {
        super("OkHttp %s Push Reset[%s]", array);
        this.kind = 2;
        this.connection = connection;
        this.streamId = streamId;
    }

    /**
     * Kind 0, the push-request case: execute answers with RST_STREAM and CANCEL.
     */
    public PushTask(final Http2Connection connection, final Object[] array, final int streamId, final ArrayList list) {
        super("OkHttp %s Push Request[%s]", array);
        this.kind = 0;
        this.connection = connection;
        this.streamId = streamId;
    }

    /**
     * Kind 1, the push-headers case: execute handles it the same way as kind 0.
     */
    public PushTask(final Http2Connection connection, final Object[] array, final int streamId, final ArrayList list, final boolean b) {
        super("OkHttp %s Push Headers[%s]", array);
        this.kind = 1;
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                // The getClass() call only forces a null check on pushObserver before the stream
                // is touched.
                this.connection.pushObserver.getClass();
                try {
                    final ErrorCode cancel = ErrorCode.CANCEL;
                    final Http2Writer writer = this.connection.writer;
                    final int streamId = this.streamId;
                    // The reset frame goes out first, and the stream is removed only after a
                    // successful write. If the write throws IOException, the task ends without
                    // removing the stream.
                    writer.sendRstStream(streamId, cancel);
                    synchronized (this.connection) {
                        this.connection.streams.remove(streamId);
                    }
                } catch (IOException ex) {
                }
                break;
            }
            case 1: {
                this.connection.pushObserver.getClass();
                try {
                    final ErrorCode cancel2 = ErrorCode.CANCEL;
                    final Http2Writer writer2 = this.connection.writer;
                    final int streamId2 = this.streamId;
                    writer2.sendRstStream(streamId2, cancel2);
                    synchronized (this.connection) {
                        this.connection.streams.remove(streamId2);
                    }
                } catch (IOException ex2) {
                }
                break;
            }
            default: {
                // The reset case writes nothing and only removes the stream under the connection
                // lock.
                this.connection.pushObserver.getClass();
                synchronized (this.connection) {
                    this.connection.streams.remove(this.streamId);
                }
                break;
            }
        }
    }
}
