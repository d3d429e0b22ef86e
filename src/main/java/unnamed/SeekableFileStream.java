/*
 * Adapts an `fb3` instance to `RandomAccessInput` by forwarding seeks and reads to `value`.
 */
package unnamed;

import java.io.IOException;

public final class SeekableFileStream extends RandomAccessInput {
    public fb3 value;

    @Override
    public final void close() throws IOException {
        // `close` tolerates an unset `value`; every other method needs it assigned first.
        fb3 file = this.value;
        if (file != null) {
            file.close();
        }
    }

    @Override
    public final void seekTo(SeekRequest seekRequest) throws IOException {
        // Only the request's offset is used.
        this.value.seek(seekRequest.offset);
    }

    @Override
    public final int read() throws IOException {
        return this.value.read();
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        int length = bArr.length;
        return this.value.read(bArr, 0, length);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        return this.value.read(bArr, i, i2);
    }
}
