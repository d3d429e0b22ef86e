/*
 * Describes one local file as a multipart upload part with fixed metadata: file name video.mp4,
 * type video/mp4, disposition name video_data and no encoding. Only the file varies, so equality
 * and hash depend on the file alone, and the length is read from disk on each call.
 */
package unnamed;

import java.io.File;

public final class VideoFileContent implements HttpContent {
    public final File file;

    public VideoFileContent(File file) {
        Preconditions.checkNotNull(file, "file");
        this.file = file;
    }

    @Override
    public final String getFileName() {
        return "video.mp4";
    }

    @Override
    public final String getEncoding() {
        return null;
    }

    @Override
    public final String getDispositionName() {
        return "video_data";
    }

    @Override
    public final boolean equals(
            Object other
    ) {
        if (this != other) {
            if (other instanceof VideoFileContent) {
                final VideoFileContent fileContent = (VideoFileContent) other;
                if (Preconditions.areEqual(this.file, fileContent.file)) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public final long getLength() {
        // File.length() returns 0 for a missing or unreadable file, so a deleted file reports zero
        // length instead of throwing.
        return this.file.length();
    }

    @Override
    public final String getType() {
        return "video/mp4";
    }

    @Override
    public final int hashCode() {
        // Adds the same constant for every instance to the file's hash, so instances with equal
        // files hash equal.
        return this.file.hashCode() + ((1371206866 + 1331818238) * 31 + 1331848029) * 961;
    }

    @Override
    public final String toString() {
        return "FileContent(dispositionName=video_data, " +
                "dispositionFileName=video.mp4, " +
                "type=video/mp4, " +
                "encoding=null, " +
                "file=" + this.file + ")";
    }
}
