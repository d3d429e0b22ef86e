/*
 * Carries a long value and a ContentSource; closing it passes the payload to CloseUtils.close.
 */
package unnamed;

import java.io.Closeable;

public final class CloseableHandle implements Closeable {

    public final int kind;

    public final long value;

    public final ContentSource payload;

    /**
     * Both getters return the same field whatever kind holds, so kind does not change their
     * results.
     */
    public CloseableHandle(long l, ContentSource source, int n) {
        this.kind = n;
        this.value = l;
        this.payload = source;
    }

    @Override
    public final void close() {
        CloseUtils.close(this.getPayload());
    }

    public final long getValue() {
        switch (kind) {
            case 0:
                return value;
            default:
                return value;
        }
    }

    public final ContentSource getPayload() {
        switch (kind) {
            case 0:
                return payload;
            default:
                return payload;
        }
    }
}
