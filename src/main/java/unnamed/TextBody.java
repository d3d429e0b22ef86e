/*
 * Request body that encodes its text to bytes once, at construction, using the content type's
 * charset or CharsetConstants.DEFAULT when there is none. The length and the written output come
 * from those bytes, the transfer encoding is always 8bit, and there is no file name.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class TextBody extends AbstractReader {
    public final byte[] content;

    public TextBody(String text, BodyContentType contentType) {
        super(contentType);
        wa5.K(text, "Text");
        Charset charset = contentType.getCharset();
        this.content = text.getBytes(charset == null ? CharsetConstants.DEFAULT : charset);
    }

    @Override
    public final String getFilename() {
        return null;
    }

    @Override
    public final long getContentLength() {
        // Counts bytes, not characters; for example, the two-letter "hé" is 3 bytes under UTF-8.
        return this.content.length;
    }

    @Override
    public final void writeTo(ByteArrayOutputStream outputStream) throws IOException {
        InputStream inputStream = new ByteArrayInputStream(this.content);
        // Copies in chunks of up to 4096 bytes, so 10000 bytes go out as 4096, 4096 and 1808,
        // followed by one flush at the end of input.
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                outputStream.flush();
                return;
            }
            outputStream.write(buffer, 0, read);
        }
    }

    @Override
    public final String getTransferEncoding() {
        return "8bit";
    }
}
