/*
 * Holds one boolean and, when readValue is called, writes one of two fixed byte arrays to the
 * writer's output stream, chosen by that boolean. The shared TRUE and FALSE instances spare
 * callers from building new ones.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class BooleanValue extends AbstractStreamReader {
    public static final byte[] trueBytes = {116, 114, 117, 101};
    public static final byte[] falseBytes = {102, 97, 108, 115, 101};
    public static final BooleanValue TRUE = new BooleanValue(true);
    public static final BooleanValue FALSE = new BooleanValue(false);
    public final boolean value;

    public BooleanValue(boolean z) {
        this.value = z;
    }

    @Override
    public final Object readValue(ObjectWriter writer) throws IOException {
        // An IOException from the stream reaches the caller unchanged, and null is returned on
        // both paths.
        OutputStream outputStream = writer.output;
        if (this.value) {
            outputStream.write(trueBytes);
            return null;
        }
        outputStream.write(falseBytes);
        return null;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
