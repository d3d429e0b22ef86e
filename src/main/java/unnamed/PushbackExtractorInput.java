package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackInputStream;

/**
 * position is the logical offset: reads add to it and unreads subtract from it. At most 32767
 * bytes can be pushed back at once; PushbackInputStream throws IOException when its buffer is
 * full.
 */
public final class PushbackExtractorInput implements ft5 {

    public final PushbackInputStream inputStream;

    public int position;

    public PushbackExtractorInput(x10 dataSourceStream) {
        this.inputStream = new PushbackInputStream(dataSourceStream, 32767);
        this.position = 0;
    }

    @Override
    public final void B(int val) throws IOException {
        this.inputStream.unread(val);
        this.position--;
    }

    @Override
    public final void C(byte[] bytes) throws IOException {
        this.inputStream.unread(bytes);
        this.position -= bytes.length;
    }

    /**
     * Reads exactly count bytes, looping over short reads. A read of 0 counts as end of stream,
     * which prevents a spin. On EOFException, position already includes the partial bytes.
     */
    @Override
    public final byte[] b(int count) throws IOException {
        byte[] buffer = new byte[count];
        int offset = 0;
        do {
            int remaining = count - offset;
            int read = this.inputStream.read(buffer, offset, remaining);
            if (read > 0) {
                this.position += read;
            } else {
                read = -1;
            }
            if (read < 0) {
                throw new EOFException();
            }
            offset += read;
        } while (offset < count);
        return buffer;
    }

    @Override
    public final boolean c() throws IOException {
        // peek pushes the byte back, so this check neither consumes input nor moves position.
        return peek() == -1;
    }

    @Override
    public final void close() throws IOException {
        this.inputStream.close();
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final void j(int len, byte[] bytes) throws IOException {
        this.inputStream.unread(bytes, 0, len);
        this.position -= len;
    }

    @Override
    public final int peek() throws IOException {
        int resultByte = this.inputStream.read();
        if (resultByte != -1) {
            this.inputStream.unread(resultByte);
        }
        return resultByte;
    }

    @Override
    public final int read() throws IOException {
        int resultByte = this.inputStream.read();
        this.position++;
        return resultByte;
    }

    @Override
    public final int read(byte[] bytes) throws IOException {
        int result = this.inputStream.read(bytes);
        // A zero-byte read, including one into an empty array, is reported as -1.
        if (result <= 0) {
            return -1;
        }
        this.position += result;
        return result;
    }
}
