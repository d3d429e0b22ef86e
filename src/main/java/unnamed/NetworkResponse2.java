/*
 * Immutable HTTP response. The constructor copies every field out of a ResponseBuilder and turns
 * its HeadersBuilder into Headers; newBuilder goes the other way so that a changed copy can be
 * built. Body, linked responses and exchange are passed along by reference, not duplicated. close
 * delegates to the body, while header and toString read the stored fields.
 */
package unnamed;

import java.io.Closeable;
import okhttp3.Handshake;
import okhttp3.Protocol;

public final class NetworkResponse2 implements Closeable {
    public final Request2 request;
    public final Protocol protocol;
    public final int code;
    public final String message;
    public final Handshake handshake;
    public final Headers headers;
    /**
     * Null when the response has no body, in which case close throws.
     */
    public final CloseableHolder2 body;
    /**
     * Related responses passed in through the builder and kept as the same objects.
     */
    public final NetworkResponse2 networkResponse;
    public final NetworkResponse2 cacheResponse;
    public final NetworkResponse2 priorResponse;
    /**
     * Time stamps in milliseconds, copied from the builder.
     */
    public final long sentAtMillis;
    public final long receivedAtMillis;
    public final StreamExchange exchange;

    /**
     * The lookup is delegated to headers, and a missing header yields null.
     */
    public final String header(String name) {
        String value = this.headers.get(name);
        if (value != null) {
            return value;
        }
        return null;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        // Closing requires a body; a response without one throws IllegalStateException.
        CloseableHolder2 responseBody = this.body;
        if (responseBody != null) {
            responseBody.close();
            return;
        }
        throw new IllegalStateException("response is not eligible for a body and must not be closed");
    }

    public final ResponseBuilder newBuilder() {
        int responseCode;
        String responseMessage;
        Protocol responseProtocol;
        Request2 responseRequest;
        Handshake responseHandshake;
        HeadersBuilder headersBuilder;
        CloseableHolder2 responseBody;
        NetworkResponse2 network;
        NetworkResponse2 cache;
        NetworkResponse2 prior;
        long sent;
        long received;
        StreamExchange responseExchange;
        // Copies each field back into a new builder. Headers get a new HeadersBuilder from
        // headers.newBuilder(), while the body, linked responses and exchange are the same objects
        // shared with this response.
        ResponseBuilder responseBuilder = new ResponseBuilder(0);
        responseRequest = this.request;
        responseBuilder.request = responseRequest;
        responseProtocol = this.protocol;
        responseBuilder.protocol = responseProtocol;
        responseCode = this.code;
        responseBuilder.code = responseCode;
        responseMessage = this.message;
        responseBuilder.message = responseMessage;
        responseHandshake = this.handshake;
        responseBuilder.handshake = responseHandshake;
        headersBuilder = this.headers.newBuilder();
        responseBuilder.headers = headersBuilder;
        responseBody = this.body;
        responseBuilder.body = responseBody;
        network = this.networkResponse;
        responseBuilder.networkResponse = network;
        cache = this.cacheResponse;
        responseBuilder.cacheResponse = cache;
        prior = this.priorResponse;
        responseBuilder.priorResponse = prior;
        sent = this.sentAtMillis;
        responseBuilder.sentAtMillis = sent;
        received = this.receivedAtMillis;
        responseBuilder.receivedAtMillis = received;
        responseExchange = this.exchange;
        responseBuilder.exchange = responseExchange;
        return responseBuilder;
    }

    @Override
    public final String toString() {
        String url;
        Protocol responseProtocol;
        // Short form with protocol, code, message and the request URL; headers and body are left
        // out.
        StringBuilder sb = new StringBuilder("Response{protocol=");
        responseProtocol = this.protocol;
        sb.append(responseProtocol);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", url=");
        url = this.request.url;
        sb.append(url);
        sb.append('}');
        return sb.toString();
    }

    public NetworkResponse2(ResponseBuilder responseBuilder) {
        Handshake responseHandshake;
        HeadersBuilder headersBuilder;
        Request2 responseRequest;
        Protocol responseProtocol;
        int responseCode;
        String responseMessage;
        Headers responseHeaders;
        responseRequest = responseBuilder.request;
        this.request = responseRequest;
        responseProtocol = responseBuilder.protocol;
        this.protocol = responseProtocol;
        responseCode = responseBuilder.code;
        this.code = responseCode;
        responseMessage = responseBuilder.message;
        this.message = responseMessage;
        responseHandshake = responseBuilder.handshake;
        this.handshake = responseHandshake;
        headersBuilder = responseBuilder.headers;
        // Fails with NullPointerException when the builder has no headers, before any Headers is
        // built.
        headersBuilder.getClass();
        responseHeaders = new Headers(headersBuilder);
        this.headers = responseHeaders;
        this.body = responseBuilder.body;
        this.networkResponse = responseBuilder.networkResponse;
        this.cacheResponse = responseBuilder.cacheResponse;
        this.priorResponse = responseBuilder.priorResponse;
        this.sentAtMillis = responseBuilder.sentAtMillis;
        this.receivedAtMillis = responseBuilder.receivedAtMillis;
        this.exchange = responseBuilder.exchange;
    }
}
