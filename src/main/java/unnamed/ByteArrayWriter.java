/*
 * Writes a fixed byte array to whatever OutputStream it is invoked with and returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.io.OutputStream;
import kotlin.Unit;

public final class ByteArrayWriter extends Lambda implements Function1 {
    public final byte[] bytes;

    public ByteArrayWriter(byte[] bArr) {
        super(1);
        this.bytes = bArr;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            OutputStream outputStream = (OutputStream) obj;
            outputStream.write(this.bytes);
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException pass out unchanged, without being wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
