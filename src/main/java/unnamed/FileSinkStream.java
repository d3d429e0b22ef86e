/*
 * An OutputStream that forwards every write to a SegmentedFileOutput and keeps a running count of
 * bytes written. size and position report from the file when one is set.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class FileSinkStream extends OutputStream implements TrackedOutput {
    public SegmentedFileOutput file;
    public long bytesWritten;

    @Override
    public void close() throws IOException {
        this.file.close();
    }

    @Override
    public int size() {
        // Reports the file's current segment index while a file is set and its segmentLength is
        // not -1. Otherwise it reports 0.
        return isFileOpen() ? this.file.segmentIndex : 0;
    }

    @Override
    public long position() throws IOException {
        // Uses the file's pointer when a file is set, and falls back to the byte counter
        // otherwise.
        return this.file != null ? this.file.raf.getFilePointer() : this.bytesWritten;
    }

    public boolean isFileOpen() {
        return this.file != null && this.file.segmentLength != -1L;
    }

    @Override
    public void write(int value) throws IOException {
        // A single byte is wrapped in a one-byte array so that every write goes through the
        // three-argument write.
        write(new byte[] {(byte) value}, 0, 1);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        file.write(buffer, offset, length);
        // The counter advances only after file.write returns, so a write that throws is not
        // counted.
        bytesWritten += length;
    }
}
