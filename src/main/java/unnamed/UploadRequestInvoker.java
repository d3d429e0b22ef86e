/*
 * Deferred upload call: when invoked, it adds a Content-Length header that matches the body. It
 * then posts the body as a ByteArrayBody through h52.postRequest with the stored uploader, content
 * type, parts and config.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.List;

public final class UploadRequestInvoker extends Lambda implements Function0 {
    public final List<HttpHeader> headers;
    public final byte[] body;
    public final h52 uploader;
    public final String contentType;
    public final List<RequestPart> parts;
    public final RequestConfig config;

    public UploadRequestInvoker(List<HttpHeader> headers, byte[] body,
            h52 uploader, String contentType,
            List<RequestPart> parts, RequestConfig config) {
        super(0);
        this.headers = headers;
        this.body = body;
        this.uploader = uploader;
        this.contentType = contentType;
        this.parts = parts;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        // The header value is the body's byte count as decimal text, so a 2048-byte body gives
        // Content-Length 2048, combined with the caller's headers by ListUtils.plus.
        List<HttpHeader> fullHeaders = ListUtils.plus(headers,
                new HttpHeader("Content-Length", String.valueOf(body.length)));
        h52.postRequest(uploader, contentType, parts, fullHeaders, config,
                new ByteArrayBody(body));
        return kotlin.Unit.INSTANCE;
    }
}
