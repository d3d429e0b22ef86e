/*
 * Forwards a successful response, cast to CardsResponse, to ResponseHandler.handleResponse and any
 * VolleyError to handleError, each with the handler given at construction; a body of another type
 * throws ClassCastException.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Adapter that wires a ResponseHandler to Volley's callback interfaces.
 */
public final class VolleyCallbackAdapter implements Response.Listener, Response.ErrorListener {
    public final ResponseHandler target;

    public VolleyCallbackAdapter(ResponseHandler handler) {
        this.target = handler;
    }

    @Override
    public void onResponse(Object response) {
        ResponseHandler.handleResponse(this.target, (CardsResponse) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ResponseHandler.handleError(this.target, error);
    }
}
