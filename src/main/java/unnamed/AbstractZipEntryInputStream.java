/*
 * Wraps the bounded source stream of one zip entry so that each chunk read through the
 * three-argument read is passed, in place in the caller's buffer, to a decrypter chosen by the
 * subclass. The constructor calls the overridable createDecrypter while it runs, so the subclass's
 * own field initializers have not yet run at that point. For deflate entries it also allocates
 * inflateBuffer, which then receives a copy of every non-empty chunk. The single-byte and
 * whole-array reads both funnel into the three-argument read. readFully reads straight from the
 * source's underlying stream and skips the decrypter entirely.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractZipEntryInputStream extends InputStream {

    public final ZipDecrypter decrypter;

    //Needed if data is deflate
    public byte[] inflateBuffer;

    public final BoundedInputStream source;
    public final byte[] singleByte = new byte[1];

    public AbstractZipEntryInputStream(BoundedInputStream source, ZipEntryParams fileHeader, char[] password,
                                       int uncompWinLz77Attr, boolean isLzmaOrDeflate64) throws IOException {
        this.source = source;
        this.decrypter = createDecrypter(fileHeader,password, isLzmaOrDeflate64);

        if (ErrorReporter.getCompressionMethod(fileHeader).equals(CompressionMethod.DEFLATE)) {
            this.inflateBuffer = new byte[uncompWinLz77Attr];
        }
    }

    public abstract ZipDecrypter createDecrypter(ZipEntryParams fileHeader, char[] password, boolean isLzmaOrDeflate) throws IOException;

    public void prepareStream(InputStream stream, int option) throws IOException {
        //do nothing in super
    }

    /**
     * After a short first read, up to 15 more reads are tried, and a read that returns zero bytes
     * still uses up one try. For example, a 16-byte buffer filled with 10 bytes and then 6 returns
     * after one retry. Hitting end of stream first, or running out of tries, throws IOException.
     */
    public final void readFully(byte[] b) throws IOException {
        int expectedLength = b.length;
        //Read into the whole byte[] array
        InputStream zSoure = this.source.stream;
        int read = zSoure.read(b);
        if (read == -1) {
            // No bytes read: throwing IOException
            throw new IOException("Unexpected EOF reached when trying to read stream");
        }

        if (read == expectedLength) {
            // All bytes read, return from here
            return;
        }
        //Read up to 15 more times while bytes are still missing,
        // else throw an (IO) exception
        int flag =15;
        int toRead = expectedLength - read;
        int readLen = 0;
        while (read < expectedLength && readLen != -1  && flag-- >0) {
            readLen= zSoure.read(b, read, toRead);
            if(readLen > 0){
                read += readLen;
                toRead -= readLen;
            }
        }

        if (read != expectedLength) {
            throw new IOException("Cannot read fully into byte buffer");
        }
    }

    @Override
    public int read() throws IOException {
        if (read(singleByte) == -1) {
            return -1;
        }
        // Masks the byte to 0..255 so that byte 0xFF returns 255 instead of -1, which callers
        // would take as end of stream.
        return singleByte[0] & 0xFF;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        ///read bytes from source
        int readLen = ErrorReporter.readFromSource(source,b,off,len);
        if(readLen > 0){
            ///Store to local buffer
            if(inflateBuffer!=null){
                System.arraycopy(b, 0, inflateBuffer, 0, readLen);
            }
            //decrypter to transform data
            decrypter.decryptData(b,off,readLen);
        }
        return readLen;
    }

    @Override
    public final void close() throws IOException {
        // Closing this stream closes the bounded source it wraps.
        source.close();
    }
}
