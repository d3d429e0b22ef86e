/*
 * Upload content that describes a video file for a multipart form. Its name (video_data), file
 * name (video.mp4) and type (video/mp4) are fixed, and it has no encoding. The length is read from
 * the file on each call. Equality and hashing depend only on the wrapped file, since every other
 * property is constant.
 */
package unnamed;

import java.io.File;

public final class FileContent implements UploadContent {
    public final File file;

    public FileContent(File file) {
        Preconditions2.checkNotNull(file, "file");
        this.file = file;
    }

    @Override
    public final String getContentType() {
        return "video/mp4";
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
    public final boolean equals(Object obj) {
        // Equal when this is the same object, or when the other FileContent wraps an equal file.
        if (this != obj) {
            if (obj instanceof FileContent) {
                FileContent fileContent = (FileContent) obj;
                if (Preconditions2.areEqual(this.file, fileContent.file)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final long getLength() {
        // Reads the size from disk on every call, so it follows changes to the file; File.length
        // returns 0 for a missing file.
        return this.file.length();
    }

    @Override
    public final int hashCode() {
        // The fixed fields contribute a constant; only the file varies.
        return this.file.hashCode() + ((1371206866 + 1331818238) * 31 + 1331848029) * 961;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FileContent(dispositionName=");
        sb.append("video_data");
        sb.append(", dispositionFileName=");
        sb.append("video.mp4");
        sb.append(", type=");
        sb.append("video/mp4");
        sb.append(", encoding=");
        sb.append((Object) null);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(')');
        return sb.toString();
    }
}
