/*
 * Runs one of two connection jobs, chosen by which constructor built it. Type 0 wraps an
 * Http2Connection directly. Type 1 wraps a t42 and takes the connection from its d field. Each
 * constructor passes its own format string and args to the superclass.
 */
package unnamed;

import java.io.IOException;

public final class Http2AckTask
extends NamedRunnable {
    public final int type;
    public final Object target;

    public Http2AckTask(Http2Connection connection, Object[] args) {
        super("OkHttp %s ping", args);
        this.type = 0;
        this.target = connection;
    }

    public Http2AckTask(t42 readerRunnable, Object[] args) {
        super("OkHttp %s settings", args);
        this.type = 1;
        this.target = readerRunnable;
    }

    @Override
    public final void execute() {
        switch (this.type) {
            case 0: {
                Http2Connection connection = (Http2Connection) this.target;
                // getClass() only forces a null check on the connection before use.
                connection.getClass();
                try {
                    connection.z.K(2, 0, false);
                    return;
                }
                catch (IOException iOException) {
                    // An IOException from the call goes to the connection's e method instead of
                    // propagating.
                    connection.e(iOException);
                    return;
                }
            }
            // Type 1 falls out of the switch into the code below.
            default: 
        }
        Http2Connection connection = (Http2Connection) ((t42) this.target).d;
        connection.b.a(connection);
    }
}
