package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * The error listener of the marketplace purchase sync: a failed request completes the sync with
 * no result, as a sync without a signed-in token does, so the caller can go on.
 */
public class LambdaCallback implements Response.ErrorListener {
    public final Object owner;
    public final int kind;
    public final Object listener;
    /** The request body that was sent. */
    public final Object payload;

    public LambdaCallback(Object owner, int kind, Object listener, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.listener = listener;
        this.payload = payload;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (listener instanceof MarketplaceSyncCallback) {
            ((MarketplaceSyncCallback) listener).onSyncComplete(null);
        }
    }
}
