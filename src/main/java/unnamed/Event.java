package unnamed;

import java.io.IOException;

/**
 * One side of a multiplexed connection as its stream tasks see it: control frames go out through
 * writer, and a failed write is reported to onError, which fails the connection.
 */
public abstract class Event {
    public FrameWriter writer;

    /** A write on the connection failed. */
    public abstract void onError(IOException e);
}
