/*
 * Sends a JSON body by POST through Volley and turns the reply into either a parsed object or an
 * ApiError chosen by the reply's code field. parseNetworkResponse first reads the body as
 * BaseResponse to get that code, then reads it again as the caller's type or as an error shape.
 * Params added with addParam only lengthen the cache key, and enableSoftTtl only changes how long
 * a successful reply stays fresh in the cache, so both must be called before the request is
 * queued. Every request also carries fixed device and app headers.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CachedJsonRequest extends Request<Object> {

    public final Context context;
    public final Response.Listener successListener;
    public final String requestBody;
    public final Class responseType;
    /**
     * getHeaders writes into this map, so unless it was null or empty, the map passed to the
     * constructor also gains those header entries.
     */
    public Map<String, String> headers;
    public final Gson gson;
    public final String contentType;
    /**
     * Entries here feed only getCacheKey; getBody never sends them.
     */
    public final HashMap<String, String> cacheParams;
    public boolean useSoftTtl;
    /**
     * Zero until enableSoftTtl sets it to 86,400,000 ms (24 × 60 × 60 × 1000), which still fits in
     * an int.
     */
    public long softTtlMillis;

    /**
     * jsonData may be null, and getBody then sends an empty body; the error listener receives
     * every Response.error that parseNetworkResponse returns.
     */
    public CachedJsonRequest(String url, String jsonData, Class clazz, HashMap<String, String> headers, Response.Listener listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        gson = new Gson();
        cacheParams = new HashMap<>();
        useSoftTtl = false;
        softTtlMillis = 0;

        requestBody = jsonData;
        responseType = clazz;
        this.headers = headers;
        successListener = listener;
        // Read from the application's static field; if that is still null here, the package-name
        // header is sent as null.
        context = com.ui.PlanWizApplication.appContext;
        contentType = "application/json";
    }

    public final void addParam(String key, String value) {
        cacheParams.put(key, value);
    }

    public final void enableSoftTtl() {
        useSoftTtl = true;
        softTtlMillis = 24 * 60 * 60 * 1000; // 1 day in milliseconds
    }

    @Override
    public void deliverResponse(Object response) {
        successListener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        return requestBody != null ? requestBody.getBytes() : "".getBytes();
    }

    @Override
    public String getBodyContentType() {
        return contentType != null ? contentType : "application/json";
    }

    @Override
    public String getCacheKey() {
        // Appends each param as key=value with no separator between pairs: base key K with a=1 and
        // b=2 gives Ka=1b=2, or Kb=2a=1 since HashMap order is not fixed. With no params the base
        // key is returned unchanged.
        StringBuilder keyBuilder = new StringBuilder(super.getCacheKey());
        if (cacheParams != null && cacheParams.size() > 0) {
            Iterator iterator = cacheParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Object entry = iterator.next();
                Map.Entry entryMap = (Map.Entry) entry;
                keyBuilder.append((String) entryMap.getKey()).append("=").append((String) entryMap.getValue());
            }
        }
        return keyBuilder.toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        // Any empty map equals Collections.emptyMap(), so a null, empty or immutable empty map is
        // swapped for a fresh HashMap before the puts below.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }
        headers.put("device_platform", "Android");
        headers.put("device_os_version", Build.VERSION.RELEASE);
        headers.put("project_package_name", context != null ? context.getApplicationContext().getPackageName() : null);
        headers.put("device_application_version", String.valueOf(DensityUtils.getAppVersion(context)));
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        Gson gson;
        try {
            gson = this.gson;
            // Decoded with the charset named in the response headers; an unsupported name ends in
            // the UnsupportedEncodingException catch.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Parsed only for code, message and the token flag; a body that Gson maps to null,
            // such as an empty one, leaves baseResponse null and falls through to the final else.
            BaseResponse baseResponse = gson.fromJson(json, BaseResponse.class);

            if (baseResponse != null && baseResponse.getCode() == 200) {
                Cache.Entry cacheEntry;
                // Second full parse of the same JSON, this time into the caller's type.
                Object data = gson.fromJson(json, this.responseType);
                cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                // If shouldCache() is false or parseCacheHeaders gives null, the TTLs are left
                // alone; with a null entry Volley does not cache the reply at all.
                if (shouldCache() && cacheEntry != null) {
                    long now = System.currentTimeMillis();
                    // The soft TTL becomes one day, and the hard TTL from the headers is raised to
                    // at least that, so Volley serves the entry for the day.
                    if (useSoftTtl) {
                        cacheEntry.softTtl = now + softTtlMillis;
                        if (cacheEntry.ttl < cacheEntry.softTtl) {
                            cacheEntry.ttl = cacheEntry.softTtl;
                        }
                    }
                }
                return Response.success(data, cacheEntry);
            } else if (baseResponse != null && baseResponse.getCode() == 427) {
                Cache.Entry cacheEntry;
                Object data = gson.fromJson(json, this.responseType);
                cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                if (shouldCache() && cacheEntry != null) {
                    long now = System.currentTimeMillis();
                    if (useSoftTtl) {
                        // Example: headers give ttl = now + 1 h, so softTtl becomes now +
                        // 86,400,000 ms and ttl is raised to match; a header ttl of now + 48 h is
                        // kept.
                        cacheEntry.softTtl = now + softTtlMillis;
                        if (cacheEntry.ttl < cacheEntry.softTtl) {
                            cacheEntry.ttl = cacheEntry.softTtl;
                        }
                    }
                }
                return Response.success(data, cacheEntry);
            } else if (baseResponse != null && baseResponse.getCode() == 401 && baseResponse.isTokenExpire()) {
                CoverImagesResponse sessionResponse = gson.fromJson(json, CoverImagesResponse.class);
                // The token comes from a CoverImagesResponse parse of the same body; if any level
                // is missing, the error carries an empty token.
                if (sessionResponse != null && sessionResponse.getResponse() != null && sessionResponse.getResponse().getSessionToken() != null) {
                    String token = sessionResponse.getResponse().getSessionToken();
                    return Response.error(new ApiError(401, "Application is unable to communicate with server", token));
                } else {
                    return Response.error(new ApiError(401, "Application is unable to communicate with server", ""));
                }
            } else if (baseResponse != null && baseResponse.getCode() == 440) {
                UserErrorResponse userErrorResponse = gson.fromJson(json, UserErrorResponse.class);
                if (userErrorResponse != null && userErrorResponse.getResponse() != null && userErrorResponse.getResponse().getValue() != null) {
                    // The integer value becomes the error-code string, e.g. value 3 gives "3"; the
                    // message comes from the first parse.
                    int errorCode = userErrorResponse.getResponse().getValue();
                    return Response.error(new ApiError(440, baseResponse.getMessage(), String.valueOf(errorCode)));
                } else {
                    return Response.error(new ApiError(baseResponse.getCode(), baseResponse.getMessage(), ""));
                }
            } else {
                // A "user" type error is reported as 427 whatever the actual code; an absent
                // getValue() is reported as an empty error code.
                UserErrorResponse userErrorResponse = gson.fromJson(json, UserErrorResponse.class);
                if (userErrorResponse != null && userErrorResponse.getResponse() != null && userErrorResponse.getResponse().getType() != null && userErrorResponse.getResponse().getType().equals("user")) {
                    String errorCode = userErrorResponse.getResponse().getValue() != null ? String.valueOf(userErrorResponse.getResponse().getValue()) : "";
                    String message = baseResponse != null ? baseResponse.getMessage() : "";
                    return Response.error(new ApiError(427, message, errorCode));
                } else {
                    // A null baseResponse reaches here and yields code 0 with an empty message.
                    int code = baseResponse != null ? baseResponse.getCode() : 0;
                    String message = baseResponse != null ? baseResponse.getMessage() : "";
                    return Response.error(new ApiError(code, message, ""));
                }
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
            return Response.error(new ParseError(e));
        } catch (Throwable th) {
            Response.error(new ApiError(201, "Application is unable to communicate with server", ""));
            return Response.error(new ParseError(th));
        }
    }

    /** A cache-key parameter under the name some callers use (addParam). */
    public final void putParam(String key, String value) {
        addParam(key, value);
    }

    /** The one-day soft expiry under the name some callers use (enableSoftTtl). */
    public final void enableCaching() {
        enableSoftTtl();
    }
}
