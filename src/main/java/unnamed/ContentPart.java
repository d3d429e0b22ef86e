package unnamed;

/**
 * The upload part ({@link HttpContent}) under the names StringContent gives its members: the type
 * as getContentType, the file name as getDispositionFileName, the encoding as getContentEncoding.
 */
public interface ContentPart extends HttpContent {
    String getContentType();

    @Override
    String getDispositionFileName();

    @Override
    String getContentEncoding();

    @Override
    default String getType() {
        return getContentType();
    }

    @Override
    default String getFileName() {
        return getDispositionFileName();
    }

    @Override
    default String getEncoding() {
        return getContentEncoding();
    }
}
