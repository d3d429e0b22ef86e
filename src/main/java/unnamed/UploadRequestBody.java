/*
 * Request body whose content is either in-memory ByteData (mode 0) or a File (any other mode).
 * Length and writing branch on the mode, and the content type is the stored media type either way.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.logging.Logger;

public final class UploadRequestBody extends RequestPayload {
    public final Object content;
    public final MimeType mediaType;
    public final int mode;

    public UploadRequestBody(MimeType mimeType, Object obj, int i) {
        this.mode = i;
        this.mediaType = mimeType;
        this.content = obj;
    }

    @Override
    public final long contentLength() {
        switch (this.mode) {
            case 0:
                return ((ByteData) this.content).size();
            default:
                // Read from the file on each call; File.length() gives 0 for a missing file.
                return ((File) this.content).length();
        }
    }

    @Override
    public final MimeType contentType() {
        switch (this.mode) {
            case 0:
                return this.mediaType;
            default:
                return this.mediaType;
        }
    }

    @Override
    public final void writeTo(OutputSink sink) throws FileNotFoundException {
        switch (this.mode) {
            case 0:
                sink.write((ByteData) this.content);
                return;
            default:
                Logger logger = IoLogging.logger;
                // The file is opened before the try, so a missing file throws
                // FileNotFoundException with nothing yet to close.
                WrappedSource wrappedSource = new WrappedSource(new FileInputStream((File) this.content), TimeoutPolicy.DEFAULT);
                try {
                    sink.writeAll(wrappedSource);
                } catch (Throwable th) {
                    // On failure the source is closed and any close error is attached as
                    // suppressed before the original is rethrown.
                    try {
                        wrappedSource.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                wrappedSource.close();
                return;
        }
    }
}
