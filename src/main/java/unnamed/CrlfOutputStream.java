/*
 * Buffers output for another stream. When its mode flag is set, each write holds back a trailing
 * CR, LF or CRLF, and the next write emits the held bytes ahead of its own data, so the bytes
 * still reach the stream in their original order. Only the first write longer than ten bytes
 * decides the flag. flush writes out a lone held CR but discards a held LF or CRLF.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CrlfOutputStream extends BufferedOutputStream {
    public boolean binary;
    public int bytesWritten;
    public boolean pendingCarriageReturn;
    public boolean pendingNewline;

    @Override
    public final synchronized void flush() throws IOException {
        if (this.pendingCarriageReturn && !this.pendingNewline) {
            write(13);
            this.bytesWritten++;
        }
        this.pendingCarriageReturn = false;
        this.pendingNewline = false;
        super.flush();
    }

    @Override
    public final synchronized void write(byte[] bArr, int i, int i2) throws IOException {
        // The first chunk decides whether line endings are rewritten, based on its leading control bytes.
        if (this.bytesWritten == 0 && i2 > 10) {
            this.binary = false;
            for (int i3 = 0; i3 < 10; i3++) {
                byte b = bArr[i + i3];
                // Bytes are signed, so any byte from 0x80 up is negative and also sets the flag;
                // tab, LF, CR and printable ASCII leave it clear.
                if (b < 9 || b > 10 && b < 32 && b != 13) {
                    this.binary = true;
                    break;
                }
            }
        }
        if (this.binary) {
            if (this.pendingCarriageReturn) {
                this.pendingCarriageReturn = false;
                // A held CR followed by a write of just LF holds both as a trailing CRLF.
                if (!this.pendingNewline && i2 == 1 && bArr[i] == 10) {
                    this.pendingCarriageReturn = true;
                    this.pendingNewline = true;
                    return;
                }
                // The CR held by the previous write goes out through write(int), ahead of this
                // data, and is not added to bytesWritten.
                write(13);
            }
            if (this.pendingNewline) {
                write(10);
                this.pendingNewline = false;
            }
            // Trailing CR/LF bytes are held back until the next write or flush.
            if (i2 > 0) {
                byte last = bArr[i + i2 - 1];
                if (last == 13) {
                    this.pendingCarriageReturn = true;
                    i2--;
                } else if (last == 10) {
                    this.pendingNewline = true;
                    int i3 = i2 - 1;
                    // Example: a write of "ab\r\n" passes only "ab" on and holds both CR and LF; a
                    // following write of "cd" first emits CR, then LF, then "cd".
                    if (i3 > 0 && bArr[i + i3 - 1] == 13) {
                        this.pendingCarriageReturn = true;
                        i2 -= 2;
                    } else {
                        i2 = i3;
                    }
                }
            }
        }
        super.write(bArr, i, i2);
        this.bytesWritten += i2;
    }

    public CrlfOutputStream(OutputStream outputStream) {
        super(outputStream);
    }
}
