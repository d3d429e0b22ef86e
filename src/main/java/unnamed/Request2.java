/*
 * Immutable request value built from a NetworkRequestTask builder. newBuilder turns it back into a
 * builder, so a changed copy can be made without touching the original.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request: url, method, headers, body and tags.
 */
public final class Request2 {
    public final RequestUrl url;
    public final String method;
    public final HeaderSet headers;
    public final RequestPayload body;
    public final Map tags;

    public volatile CacheSettings cacheControl;

    public Request2(NetworkRequestTask builder) {
        this.url = (RequestUrl) builder.target;
        this.method = (String) builder.payload;
        HeaderSetBuilder headerBuilder = (HeaderSetBuilder) builder.builder;
        this.headers = new HeaderSet(headerBuilder);
        this.body = (RequestPayload) builder.body;
        Map builderTags = (Map) builder.text;
        // unused read; it still initializes Util
        byte[] emptyBytes = Util.EMPTY_BYTES;
        // Empty tags share the single immutable empty map. Otherwise the tags are copied into an
        // insertion-ordered map and wrapped read-only, so later changes to the builder's map do
        // not reach this request.
        this.tags = builderTags.isEmpty()
                ? Collections.EMPTY_MAP
                : Collections.unmodifiableMap(new LinkedHashMap<>(builderTags));
    }

    public NetworkRequestTask newBuilder() {
        NetworkRequestTask builder = new NetworkRequestTask(false);
        Map emptyTags = (Map) (builder.text = Collections.EMPTY_MAP);
        builder.target = url;
        builder.payload = method;
        builder.body = body;
        Map tags = this.tags;
        // The builder gets its own mutable copy of non-empty tags, so edits there cannot alter
        // this request. Empty tags keep the immutable empty map set above.
        builder.text = !tags.isEmpty() ? new LinkedHashMap<>(tags) : emptyTags;
        builder.builder = headers.newBuilder();
        return builder;
    }

    @Override
    public String toString() {
        // Headers and body are left out of the text.
        return "Request{method=" + method + ", url=" + url + ", tags=" + tags + '}';
    }
}
