/*
 * Reads payload data from a RandomAccessFile. readPayload seeks to the header's position, and each
 * read then continues from there, returning -1 at end of file.
 */
package unnamed;

import java.io.RandomAccessFile;

import java.io.IOException;

public final class SeekableStreamAdapter extends AbstractPayloadStream {

    /**
     * Must be set before readPayload or any read; only close tolerates null.
     */
    public RandomAccessFile wrappedStream;

    @Override
    public final void close() throws IOException {
        RandomAccessFile stream = this.wrappedStream;
        if (stream != null) {
            stream.close();
        }

    }

    @Override
    public final void readPayload(PayloadHeader header) throws IOException {
        this.wrappedStream.seek(header.position);
    }

    @Override
    public final int read() throws IOException {
        return this.wrappedStream.read();
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return this.wrappedStream.read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        return this.wrappedStream.read(buffer, offset, length);
    }

}
