/*
 * A body part whose content is a file's bytes, sent with binary encoding. Its length is the file's
 * size, and its name defaults to the file's own name when none is given.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileDataSource extends BodyPart {
    public final File file;
    public final String fileName;

    public FileDataSource(File file, ContentType contentType, String str) {
        super(contentType);
        DimensionUtils2.notNull(file, "File");
        this.file = file;
        this.fileName = str == null ? file.getName() : str;
    }

    @Override
    public final long getContentLength() {
        return this.file.length();
    }

    @Override
    public final String getEncoding() {
        return "binary";
    }

    @Override
    public final String getFileName() {
        return this.fileName;
    }

    @Override
    public final void writeTo(ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        // Copies the file in 4096-byte chunks until read returns -1. Each write uses the count
        // actually read, so a short last chunk adds no stray bytes. The finally block closes the
        // file even when a read or write fails.
        InputStream inputStream = new FileInputStream(this.file);
        try {
            byte[] bArr = new byte[4096];
            for (int read = inputStream.read(bArr); read != -1; read = inputStream.read(bArr)) {
                byteArrayOutputStream.write(bArr, 0, read);
            }
            byteArrayOutputStream.flush();
        } finally {
            inputStream.close();
        }
    }
}
