/*
 * Adapts one of two stream kinds to OutputStream, chosen by a mode fixed at construction. In mode
 * 0, writes go to a StreamTarget; in every other mode, they go to a FileOutputStream. The
 * Closeable passed in must match the mode, or the casts throw ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileOutputWrapper extends OutputStream {
    public final int mode;
    public final Closeable stream;

    public FileOutputWrapper(Closeable closeable, int i) {
        this.mode = i;
        this.stream = closeable;
    }

    private final void discard() {
    }

    @Override
    public void flush() throws IOException {
        // Only mode 1 flushes the FileOutputStream; other modes reach OutputStream.flush, which
        // does nothing, so a wrapped StreamTarget is not flushed through this method.
        switch (this.mode) {
            case 1:
                ((FileOutputStream) this.stream).flush();
                return;
            default:
                super.flush();
                return;
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        switch (this.mode) {
            case 0:
                ((StreamTarget) this.stream).write(bytes);
                return;
            default:
                // Kotlin's check throws NullPointerException naming "b" when bytes is null, before
                // the file stream is touched.
                Intrinsics.checkNotNullParameter(bytes, "b");
                ((FileOutputStream) this.stream).write(bytes);
                return;
        }
    }

    @Override
    public void close() throws IOException {
        // Neither branch closes the wrapped stream: mode 1 returns, and OutputStream.close does
        // nothing, so whoever supplied the stream must close it.
        switch (this.mode) {
            case 1:
                return;
            default:
                super.close();
                return;
        }
    }

    @Override
    public final void write(int value) throws IOException {
        switch (this.mode) {
            case 0:
                ((StreamTarget) this.stream).write(value);
                return;
            // The default branch covers every non-zero mode, not just mode 1, so any such mode
            // writes single bytes to the file stream.
            default:
                ((FileOutputStream) this.stream).write(value);
                return;
        }
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        switch (this.mode) {
            case 0:
                ((StreamTarget) this.stream).write(bytes, offset, length);
                return;
            default:
                Intrinsics.checkNotNullParameter(bytes, "bytes");
                ((FileOutputStream) this.stream).write(bytes, offset, length);
                return;
        }
    }
}
