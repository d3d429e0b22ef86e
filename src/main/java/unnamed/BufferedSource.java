/*
 * Declares the reading operations of a byte source that is also a ReadableByteChannel: single
 * bytes, shorts, ints, decimal longs, UTF-8 text and lines, byte snapshots and skipping, plus
 * access to its buffer and an InputStream view.
 */
package unnamed;

import okio.ByteString;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {

    long readAll(TimeoutSink sink);

    byte readByte();

    Buffer2 buffer();

    String readUtf8(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount);

    boolean request(long byteCount);

    void require(long byteCount);

    InputStream inputStream();

    short readShort();

    int readInt();

    long readDecimalLong() throws EOFException;

    String readUtf8Line() throws EOFException;

    void skip(long byteCount);
}
