/*
 * Volley POST request that sends a string body as JSON and decodes the reply with Gson in two
 * passes: first into a BaseResponse envelope whose code picks the outcome, then into responseType
 * or an error detail type. Codes 200 and 427 succeed. A 401 with an expired token, a 440 and
 * user-type errors become ApiError values, and parse failures become ParseError. Query parameters
 * feed only the cache key, and cacheForOneDay sets the TTL that parseNetworkResponse applies to
 * the cache entry, so both must be set before the response is parsed. getHeaders writes the device
 * headers into the kept map on every call.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import android.content.Context;
import android.os.Build;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ApiRequest extends Request
{
    public final Gson jsonParser = new Gson();
    public final Response.Listener listener;

    /**
     * Read only by getCacheKey; this class does not add these entries to the URL or the body.
     */
    public final HashMap queryParams = new HashMap();
    public final String body;
    public final Class responseType;
    /**
     * Not final because getHeaders replaces a null or empty map with a new HashMap. It writes into
     * whatever map it keeps, so a caller's non-empty map gains the device headers.
     */
    public Map headers;

    public final String contentType;

    /**
     * Taken from MultiTypeWrapper.appContext at construction; when it is null, the package-name
     * header is null.
     */
    public final Context context;
    /**
     * Both values are set together by cacheForOneDay and read in parseNetworkResponse; while this
     * is false, the cache entry keeps the TTLs Volley parsed from the headers.
     */
    public boolean customTtlEnabled = false;
    public long customTtlMillis = 0L;

    public ApiRequest(String url, String body, Class responseType, HashMap headers, Response.Listener listener, Response.ErrorListener errorListener) {
        // Method 1 is Volley's POST.
        super(1, url, errorListener);
        this.body = body;
        this.responseType = responseType;
        this.headers = headers;
        this.listener = listener;
        context = MultiTypeWrapper.appContext;
        contentType = "application/json";
    }

    public final void addQueryParam(String name, String value) {
        queryParams.put(name, value);
    }

    public final void cacheForOneDay(){
        // 86400000 ms = 24 × 60 × 60 × 1000, one day.
        customTtlMillis = 86400000L;
        customTtlEnabled = true;
    }


    @Override
    public final void deliverResponse(Object response) {
        listener.onResponse(response);
    }

    @Override
    public final byte[] getBody() {
        // A null body is sent as zero bytes; getBytes uses the platform default charset.
        return body != null ? body.getBytes() : "".getBytes();
    }

    @Override
    public final String getBodyContentType() {
        return contentType != null ? contentType : "application/json";
    }


    /**
     * Returns the request's cache key followed by each query parameter as key=value.
     */
    @Override
    public final String getCacheKey() {
        // Pairs are appended with no separator between them, in HashMap iteration order. For
        // example, base key K with a=1 and b=2 gives Ka=1b=2 or Kb=2a=1.
        StringBuilder urlBuilder = new StringBuilder(super.getCacheKey());
        if (queryParams != null && queryParams.size() > 0) {
            for (Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
                urlBuilder.append((String) entry.getKey());
                urlBuilder.append('=');
                urlBuilder.append((String) entry.getValue());
            }
        }
        return urlBuilder.toString();
    }

    @Override
    public final Map getHeaders() {

        // Collections.emptyMap() equals any empty map, so an empty caller map is swapped for a
        // fresh one rather than written to.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        // These puts overwrite any caller header that has the same name.
        headers.put("device_platform", "Android");
        headers.put("device_os_version", Build.VERSION.RELEASE);
        headers.put("project_package_name", context != null ? context.getApplicationContext().getPackageName() : null);
        headers.put("device_application_version", String.valueOf(CoroutineUtils.getAppVersion(context)));
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        try {
            int statusCode = response.statusCode;
            // The charset comes from the response's Content-Type header, or Volley's default when
            // none is given; an unknown charset name throws UnsupportedEncodingException.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Gson returns null for an empty body, which sends control to the last fallback with
            // code 0. An envelope without a code throws on getCode().intValue() and ends in the
            // Throwable catch.
            BaseResponse baseResponse = jsonParser.fromJson(jsonString, BaseResponse.class);

            // Codes 200 and 427 are both delivered as a successful response
            if (baseResponse != null && (baseResponse.getCode().intValue() == 200 || baseResponse.getCode().intValue() == 427))
            {
                // Second pass over the same text, this time into the caller's responseType.
                Object parsed = jsonParser.fromJson(jsonString, new AsyncResult<>(responseType));
                Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);

                // The soft TTL becomes one day, and the hard TTL from the headers is raised to at
                // least that, so Volley serves the entry for the day.
                if (shouldCache() && cacheEntry != null) {
                    long now = System.currentTimeMillis();

                    if (customTtlEnabled) {
                        // With now = 1,000 and one day set, softTtl = 86,401,000; a header ttl of
                        // 5,000 is then raised to that value, while a larger ttl is kept.
                        cacheEntry.softTtl = now + customTtlMillis;
                        if (cacheEntry.ttl < cacheEntry.softTtl) {
                            cacheEntry.ttl = cacheEntry.softTtl;
                        }
                    }
                }
                // When caching is off or no custom TTL was set, the entry goes out exactly as
                // parsed from the headers.
                return Response.success(parsed, cacheEntry);
            }

            // For an expired token, the session token from the body travels in the ApiError; an
            // empty string is used when the body has none.
            if (baseResponse != null && baseResponse.getCode().intValue() == 401 && baseResponse.isTokenExpire()) {
                // Third pass over the text, made only to reach the session token.
                CoverImagesResponse kotlinTokenResponse = jsonParser.fromJson(jsonString, CoverImagesResponse.class);
                if (kotlinTokenResponse != null && kotlinTokenResponse.getResponse() != null && kotlinTokenResponse.getResponse().getSessionToken() != null) {
                    String sessionToken = kotlinTokenResponse.getResponse().getSessionToken();
                    return Response.error(new ApiError(401, "Application is unable to communicate with server", sessionToken));
                }
                return Response.error(new ApiError(401, "Application is unable to communicate with server", ""));
            }

            // Code 440 carries the logout type, as text, in the ApiError's third argument.
            if (baseResponse != null && baseResponse.getCode().intValue() == 440) {
                ErrorDetailResponse errorResponse = jsonParser.fromJson(jsonString, ErrorDetailResponse.class);
                if (errorResponse != null && errorResponse.getResponse() != null && errorResponse.getResponse().getLogoutType() != null) {
                    int logouttype = errorResponse.getResponse().getLogoutType();

                    return Response.error(new ApiError(440, baseResponse.getMessage(), String.valueOf(logouttype)));
                } else {
                    // Without a logout type, the 440 ApiError gets an empty third argument.
                    return Response.error(new ApiError(baseResponse.getCode(), baseResponse.getMessage(), ""));
                }
            }

            // For any other code, a response of type user is reported as code 427 with its logout
            // type. A real 427 never reaches this line because it succeeded above.
            ErrorDetailResponse errorResponse = jsonParser.fromJson(jsonString, ErrorDetailResponse.class);
            if (errorResponse != null && errorResponse.getResponse() != null && errorResponse.getResponse().getType() != null && errorResponse.getResponse().getType().equals("user")) {
                Integer logouttype = errorResponse.getResponse().getLogoutType();

                return Response.error(new ApiError(427, baseResponse != null ? baseResponse.getMessage() : "", logouttype != null ? String.valueOf(logouttype) : ""));
            }
            // Everything else keeps the envelope's code and message, or 0 and an empty message
            // when the envelope is null.
            return Response.error(new ApiError(baseResponse != null ? baseResponse.getCode().intValue() : 0, baseResponse != null ? baseResponse.getMessage() : "", ""));
        }
        catch (UnsupportedEncodingException e) {
            // An unknown charset name from the header lands here.
            return Response.error(new ParseError(e));
        }
        catch (JsonSyntaxException e) {
            Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
            // Malformed JSON reaches the error listener as a ParseError that wraps the Gson
            // exception.
            return Response.error(new ParseError(e));
        }
        catch (Throwable t) {
            Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
            // Any other failure, such as a missing code, is also delivered as a ParseError.
            return Response.error(new ParseError(t));
        }

    }

    /** The same parameter store under the name the library list uses (api_name for the cache key). */
    public final void addParam(String name, String value) {
        addQueryParam(name, value);
    }

    /** Keeps the response for a day (cacheForOneDay), when the request body is unchanged. */
    public final void enableCache() {
        cacheForOneDay();
    }

    /**
     * The same POST for callers that build their headers as a plain Map (the sign-in manager's
     * status checks); the headers are copied into the HashMap the request keeps.
     */
    public ApiRequest(String url, String body, Class responseType, java.util.Map headers, Response.Listener listener, Response.ErrorListener errorListener) {
        // A null map stays null, so getHeaders builds a fresh one. Otherwise the map is copied, so
        // later changes to the caller's map don't reach the request.
        this(url, body, responseType, headers == null ? null : new HashMap(headers), listener, errorListener);
    }
}
