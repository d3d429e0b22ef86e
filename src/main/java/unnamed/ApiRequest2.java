package unnamed;

import com.android.volley.Response;

import java.util.HashMap;

/**
 * The journal launcher's POST request for a template's data: the same request as ApiRequest (a
 * JSON body, bearer headers, the response parsed into responseType).
 */
public final class ApiRequest2 extends ApiRequest {

    public ApiRequest2(String url, String body, Class responseType, HashMap headers, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, body, responseType, headers, listener, errorListener);
    }
}
