/*
 * Wraps part of a byte array as an HTTP request body. The reported length is byteCount, and
 * writing sends exactly byteCount bytes, starting at offset, to the sink.
 */
package unnamed;

public final class ByteArrayRequestBody extends HttpRequestBody {
    public final ContentMediaType mediaType;
    public final int byteCount;
    public final byte[] content;
    public final int offset;

    public ByteArrayRequestBody(ContentMediaType mediaType, byte[] byteArray, int byteCount, int offset) {
        this.mediaType = mediaType;
        this.byteCount = byteCount;
        // The array is held, not copied, so changes made to it before writeTo alter what is sent.
        // Offset plus byteCount must stay within the array.
        this.content = byteArray;
        this.offset = offset;
    }

    @Override
    public final long contentLength() {
        return this.byteCount;
    }

    @Override
    public final ContentMediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final void writeTo(ByteSink sink) {
        int start = this.offset;
        int i = this.byteCount;
        sink.write(this.content, start, i);
    }
}
