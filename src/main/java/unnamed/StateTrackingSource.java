/*
 * Reads bytes from the connection's underlying source while enforcing its state field, and exposes
 * a vr1 wrapping that source's timeout through a. If a read fails, p calls connection.b.h and then
 * closeSource before rethrowing the same exception.
 */
package unnamed;

import java.io.IOException;

public abstract class StateTrackingSource implements q16 {
    public final i42 connection;
    public final vr1 timeout;
    public boolean closed;

    public StateTrackingSource(i42 connection) {
        this.connection = connection;
        this.timeout = new vr1(this.connection.c.a());
    }

    @Override
    public final yd6 a() {
        return this.timeout;
    }

    public final void closeSource() {
        i42 connection = this.connection;
        int state = connection.e;

        // State 6 returns at once, so closing twice does nothing more. Only state 5 moves to 6,
        // and any other state throws with its number in the message.
        if (state == 6) {
            return;
        } else if (state != 5) {
            StringBuilder builder = new StringBuilder();
            builder.append("state: ");
            builder.append(connection.e);
            throw new IllegalStateException(builder.toString());
        } else {
            vr1 timeout = this.timeout;
            // The old delegate is swapped out for yd6.d before b and c run on it, so the vr1 stops
            // forwarding to it from then on.
            yd6 delegate = timeout.e;
            timeout.e = yd6.d;
            delegate.b();
            delegate.c();
            connection.e = 6;
        }
    }

    @Override
    public long p(ky sink, long byteCount) {
        try {
            i42 connection = this.connection;

            try {
                if (false) {
                    throw (IOException) null;
                }
                // Returns whatever count the underlying source's p reports.
                long read = connection.c.p(sink, byteCount);
                return read;
            } catch (IOException e) {
                connection.b.h();
                this.closeSource();
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
