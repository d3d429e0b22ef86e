package unnamed;

/**
 * The upload part ({@link HttpContent}) under the shrunk names ByteArrayPart gives its members:
 * a() is the declared file name, b() the encoding, c() the form field (disposition name).
 */
public interface e10 extends HttpContent {
    String a();

    String b();

    String c();

    @Override
    default String getFileName() {
        return a();
    }

    @Override
    default String getEncoding() {
        return b();
    }

    @Override
    default String getDispositionName() {
        return c();
    }
}
