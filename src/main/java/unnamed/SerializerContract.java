/*
 * Contract for turning a stored value to and from streams. It provides a default value, a read
 * that may fail with CorruptionException and a write that may throw IOException. Both the read and
 * the write take a coroutine continuation.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface SerializerContract {
    Object getDefaultValue();

    Object readFrom(final InputStream inputStream, final CoroutineContinuation continuation) throws CorruptionException;

    Object writeTo(final Object o, final OutputStream outputStream, final CoroutineContinuation continuation) throws IOException;
}
