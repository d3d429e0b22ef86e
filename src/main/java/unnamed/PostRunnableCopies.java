package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

/**
 * The upload lambda of the library-internal HttpClient copy, moved here unchanged from
 * PostRunnable: no app code calls it. This file stays on left-out.txt.
 */
public final class PostRunnableCopies {
public final class PostRunnable extends Lambda implements Function0 {
    public final List<HttpHeader> headers;
    public final byte[] body;
    public final HttpClient uploader;
    public final String fileName;
    public final List<QueryParam> parts;
    public final HttpCallback callback;

    public PostRunnable(List<HttpHeader> list, byte[] bArr, HttpClient httpClient, String str, List<QueryParam> list2, HttpCallback httpCallback) {
        super(0);
        this.headers = list;
        this.body = bArr;
        this.uploader = httpClient;
        this.fileName = str;
        this.parts = list2;
        this.callback = httpCallback;
    }

    @Override
    public final Object invoke() {
        // Content-Length is added after the given headers, from the body's byte count; a 1024-byte
        // body gives "1024".
        ArrayList plus = CollectionExtensions.plus(this.headers, new HttpHeader("Content-Length", String.valueOf(this.body.length)));
        // The body is written from the same array whose length set Content-Length, so the two
        // match.
        HttpClient.post(this.uploader, this.fileName, this.parts, plus, this.callback, new ByteArrayWriter(this.body));
        return Unit.INSTANCE;
    }
}
}
