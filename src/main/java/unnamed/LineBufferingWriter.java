package unnamed;

import java.io.Writer;

/**
 * Buffers written characters line by line. A newline, flush or close takes
 * the current line out of the buffer and clears it.
 */
public final class LineBufferingWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    public final void flushBuffer() {
        StringBuilder sb = this.buffer;
        int i = sb.length();
        // An empty buffer is skipped, so repeated flushes cost nothing.
        if (i > 0) {
            // The line string is built and discarded; completed lines are dropped, not forwarded.
            sb.toString();
            sb.delete(0, sb.length());
        }
    }

    @Override
    public final void close() { flushBuffer(); }
    @Override
    public final void flush() { flushBuffer(); }

    @Override
    public final void write(char[] cArr, int i, int i2) {
        for (int i3 = 0; i3 < i2; i3++) {
            char c = cArr[i + i3];
            // The newline itself is never stored; it only ends the current line.
            if (c == '\n') {
                flushBuffer();
            } else {
                this.buffer.append(c);
            }
        }
    }
}
