/*
 * Adapts a finished Graph API request to the SDK's cached me-request callback. It passes that
 * callback, the cache key and the response on to Utility.a.
 */
package unnamed;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.Utility;

public final class FacebookMeCallback implements GraphRequest.Callback {
    public final Utility.GraphMeRequestWithCacheCallback callback;
    public final String cacheKey;

    public FacebookMeCallback(String str, Utility.GraphMeRequestWithCacheCallback graphMeRequestWithCacheCallback) {
        this.callback = graphMeRequestWithCacheCallback;
        this.cacheKey = str;
    }

    @Override
    public final void onCompleted(GraphResponse graphResponse) {
        Utility.a(this.callback, this.cacheKey, graphResponse);
    }
}
