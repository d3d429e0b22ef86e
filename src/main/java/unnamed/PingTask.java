/*
 * A named task that writes an HTTP/2 PING frame carrying two 32-bit payload words on the
 * connection's writer; an IOException fails the whole connection.
 */
package unnamed;

import java.io.IOException;

public final class PingTask extends NamedRunnable {
    public final Http2Connection connection;
    public final boolean ack;
    public final int payload1;
    public final int payload2;

    public PingTask(Http2Connection http2Connection, int payload1, int payload2) {
        // The name shows both words as 16 hex digits: payloads 1 and 2 give 0000000100000002.
        super("OkHttp %s ping %08x%08x", new Object[]{http2Connection.connectionName, Integer.valueOf(payload1), Integer.valueOf(payload2)});
        this.connection = http2Connection;
        // This constructor always sets ack, so a task built with it sends a ping acknowledgement.
        this.ack = true;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override // unnamed.NamedRunnable
    public final void execute() {
        Http2Connection http2Connection = this.connection;
        boolean ack = this.ack;
        int first = this.payload1;
        int second = this.payload2;
        try {
            ConnectionWriter writer = http2Connection.writer;
            writer.writePing(first, second, ack);
        } catch (IOException iOException) {
            http2Connection.failConnection(iOException);
        }
    }
}
