package unnamed;

/**
 * One part of the session recorder's multipart upload (VideoFileContent is the video file): the
 * form field it goes under, the file name and type it declares, its encoding (null for none) and
 * its length in bytes.
 */
public interface HttpContent {
    String getDispositionName();

    String getFileName();

    String getEncoding();

    long getLength();

    String getType();

    /** The declared file name under the name JsonStringContent and ContentPart give it. */
    default String getDispositionFileName() {
        return getFileName();
    }

    /** The encoding under the name JsonStringContent and ContentPart give it. */
    default String getContentEncoding() {
        return getEncoding();
    }
}
