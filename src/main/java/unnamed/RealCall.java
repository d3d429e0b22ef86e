/*
 * Runs one synchronous HTTP call through a chain of interceptors. execute allows a single run,
 * enters the timeout, records a stack trace and registers the call with the client's dispatcher
 * deque. It then runs the chain and removes the call again in a finally block.
 * getResponseWithInterceptorChain builds the interceptor list and tells the RetryHandler exactly
 * once that no more exchanges follow. newCall wires the RetryHandler, and clone makes a fresh call
 * for the same request that can run again.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import okhttp3.Request;
import okhttp3.Response;

public final class RealCall implements Call {
    public final Client client;
    public boolean executed;
    public RetryHandler retryHandler;

    public final Request originalRequest;

    public RealCall(final Client _client, final Request _originalRequest) {
        client = _client;
        originalRequest = _originalRequest;
    }

    /**
     * Use this rather than the constructor, which leaves retryHandler null, so execute would fail
     * with NullPointerException.
     */
    public static RealCall newCall(final Client _client, final Request request) {
        final RealCall call = new RealCall(_client, request);

        call.retryHandler = new RetryHandler(_client, call);

        return call;
    }

    public final Response execute() throws IOException {
        // The flag is tested and set under the call's own lock, so a second execute from any
        // thread throws IllegalStateException.
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already Executed");
            }
            executed = true;
        }
        retryHandler.timeout.enter();
        retryHandler.getClass();
        retryHandler.callStackTrace = Platform.instance.getStackTraceForCloseable();
        retryHandler.eventListener.getClass();
        try {
            // Register this call as a running synchronous call.
            BitmapPool mclient2 = client.dispatcher;
            // The call is added under the dispatcher's lock. The finally block removes it through
            // finishInFlight even when the chain throws.
            synchronized (mclient2) {
                ((ArrayDeque) mclient2.editor).add(this);
            }
            return getResponseWithInterceptorChain();
        } finally {
            BitmapPool mclient = client.dispatcher;
            mclient.finishInFlight((ArrayDeque) mclient.editor, this);
        }
    }

    public final Response getResponseWithInterceptorChain() throws IOException {
        // Build a full stack of interceptors.
        ArrayList interceptors = new ArrayList<>();
        final Client client1 = client;
        // Client interceptors run first, then the built-in steps in this order, then the network
        // interceptors, then the final step.
        interceptors.addAll(client1.interceptors);
        interceptors.add(new ClientInterceptor(client1, 1));
        final Analytics analytics = client1.cookieJar;
        interceptors.add(new ClientInterceptor(analytics, 0));
        interceptors.add(new StepInterceptor(0));
        interceptors.add(new StepInterceptor(2));
        interceptors.addAll(client1.networkInterceptors);
        interceptors.add(new StepInterceptor(1));

        final RetryHandler retryHandler = this.retryHandler;
        final int i = client1.connectTimeout;
        final int i2 = client1.readTimeout;
        final int i3 = client1.writeTimeout;
        Request s = originalRequest;
        // The chain starts at index 0 with the original request and the client's connect, read and
        // write timeouts.
        InterceptorChain chain =
                new InterceptorChain(interceptors, retryHandler, null, 0, s, this, i, i2, i3);
        boolean calledNoMoreExchanges = false;
        try {
            Response response = chain.proceed(s);
            // A call canceled while the chain ran returns no response: the response is closed and
            // an IOException is thrown. The catch below routes that exception through
            // noMoreExchanges.
            if (retryHandler.isCanceled()) {
                Util.closeQuietly(response);
                throw new IOException("Canceled");
            }
            return response;
        } catch (IOException e) {
            // Set so that finally does not call noMoreExchanges a second time. It runs once, with
            // the error here or with null in finally.
            calledNoMoreExchanges = true;
            throw retryHandler.noMoreExchanges(e);
        } finally {
            if (!calledNoMoreExchanges) {
                retryHandler.noMoreExchanges(null);
            }
        }
    }

    @Override
    public final Object clone() {
        // Builds a new call with its own RetryHandler and an unset executed flag, so the copy can
        // execute even after this call has run.
        return RealCall.newCall(client, originalRequest);
    }
}
