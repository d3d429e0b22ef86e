/*
 * Holds the state for reading from an upstream reader with a timeout. It has a 64-byte view,
 * finished, closed and ready flags that start false, and a position that starts at 0.
 */
package unnamed;

public final class BufferedSource2 {

    public final UpstreamReader upstream;
    public final TimeoutSource timeout;
    public boolean finished;
    public boolean closed;
    public final ByteArrayView buffer;

    public boolean ready;
    public long position;

    public BufferedSource2(UpstreamReader upstream, TimeoutSource timeoutVal) {
        super();
        this.upstream = upstream;
        this.timeout = timeoutVal;
        this.buffer = new ByteArrayView(new byte[64], 64);
    }

}
