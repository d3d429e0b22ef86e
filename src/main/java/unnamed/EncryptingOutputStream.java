/*
 * Abstract output stream that runs every written byte range through a cipher supplied by the
 * subclass and forwards it to a zip entry stream; finish marks that sink closed.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public abstract class EncryptingOutputStream extends OutputStream {
    public final ZipEntryOutputStream sink;
    public final ByteReader cipher;

    public EncryptingOutputStream(ZipEntryOutputStream sink, ZipParameters params, char[] password, boolean plaintext) throws IOException {
        this.sink = sink;
        // createCipher runs inside the constructor, before a subclass's own field initializers
        // have run.
        this.cipher = createCipher(params, password, plaintext);
    }

    @Override
    public void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // block is the caller's array itself, so the sink receives that range as cipher.read left
        // it.
        byte[] block = buffer;
        cipher.read(block, offset, length);
        sink.write(block, offset, length);
    }

    @Override
    public void write(int singleByte) throws IOException {
        // A single byte is wrapped in a one-element array and sent through the same cipher path.
        write(new byte[] {(byte) singleByte}, 0, 1);
    }

    @Override
    public final void close() {
        sink.getClass();
    }

    public abstract ByteReader createCipher(ZipParameters params, char[] password, boolean plaintext) throws IOException;

    public void finish() throws IOException {
        sink.closed = true;
    }

}
