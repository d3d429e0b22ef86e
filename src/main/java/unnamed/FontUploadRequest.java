/*
 * Volley POST request (method 1) that uploads a font file as multipart form data. It turns the
 * JSON reply into either a FontUploadResponse or an ApiError. The constructor fills
 * MultipartBodyBuilder once, and getBody and getBodyContentType each call build() on it.
 * getHeaders adds device and app details. parseNetworkResponse maps the code inside the JSON body
 * to a result, which deliverResponse passes to the listener.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import android.content.Context;
import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public final class FontUploadRequest extends Request {
    public final Context context;
    public HashMap headers;
    public final UpstreamDiscardedEvent listener;
    public final MultipartBodyBuilder multipartBuilder;
    public final Gson responseCache = new Gson();
    public final Class responseType;

    /**
     * A null fontFile skips the file part; the request_data part is always added, with empty text.
     */
    public FontUploadRequest(String url, File fontFile, HashMap headers, UpstreamDiscardedEvent listener, UploadErrorListener errorListener) {
        super(1, url, errorListener);
        MultipartBodyBuilder newBuilder = new MultipartBodyBuilder();
        newBuilder.mode = MultipartMode.STRICT;
        newBuilder.boundary = null;
        newBuilder.charset = null;
        newBuilder.contentType = null;
        this.multipartBuilder = newBuilder;
        this.listener = listener;
        this.responseType = FontUploadResponse.class;
        this.headers = headers;
        this.context = MultiTypeWrapper.appContext;
        MultipartBodyBuilder builder;

        if (fontFile != null) {
            builder = this.multipartBuilder;
            // The file part is sent under the name font_file with type image/jpeg and the file's
            // own name.
            ql0 create = ql0.create("image/jpeg");
            String name = fontFile.getName();
            builder.addFormDataPart("font_file", new FilePart(fontFile, create, name));
        }

        builder = this.multipartBuilder;
        ql0 contentType = ql0.APPLICATION_JSON;

        builder.addFormDataPart("request_data", new TextBody("", contentType));
        // Mode, boundary and charset are switched only after the parts are added. The fixed
        // boundary makes the body and the Content-Type header agree, even though each comes from
        // its own build() call.
        builder = this.multipartBuilder;
        builder.mode = MultipartMode.BROWSER_COMPATIBLE;
        builder.boundary = "xx";
        builder.charset = Charset.forName("UTF-8");
    }

    @Override
    public final void deliverResponse(Object response) {
        this.listener.onResponse(response);
    }

    /**
     * An IOException is logged and rethrown unchecked, so no partial body is sent and the request
     * fails through the error listener.
     */
    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ((MultipartForm) this.multipartBuilder.build().multipart).writeTo(bos, true);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream bos, building the multipart request.");
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }

    @Override
    public final String getBodyContentType() {
        return ((ContentTypeHeader) this.multipartBuilder.build().contentType).getValue();
    }

    @Override
    public final Map getHeaders() {
        // A null or empty header map (any empty map equals Collections.emptyMap) is replaced by a
        // new HashMap. A non-empty map passed to the constructor is changed in place.
        if (this.headers == null || this.headers.equals(Collections.emptyMap())) {
            this.headers = new HashMap();
        }
        this.headers.put("device_platform", "Android");

        headers.put("device_os_version", Build.VERSION.RELEASE);
        java.util.Map headerMap = this.headers;
        Context applicationContext = this.context;

        // project_package_name is null when no application context was available.
        headerMap.put("project_package_name", applicationContext != null ? applicationContext.getApplicationContext().getPackageName() : null);
        this.headers.put("device_application_version", String.valueOf(DensityUtils.getVersionCode(this.context)));
        this.headers.put("Accept", "application/json");
        return this.headers;
    }

    /**
     * The HTTP status is not checked; the result depends on the code field inside the JSON.
     * Example: a body with code 440 and a nested error code 12 yields ApiError(440, message,
     * "12").
     */
    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        Response error;
        Gson gson = this.responseCache;
        String str = "NEWPhotoMultipart";
        try {
            int intValue;
            StringBuilder stringBuilder;
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // An empty body becomes ApiError 5001 with a fixed upload-failure message.
            if (json == "" || json.length() <= 0) {
                return Response.error(new ApiError(5001, "Server is unable to upload font. Please try again later.", ""));
            }
            // The body is first read as BaseResponse only for its code, message and token-expired
            // flag. On 200 it is parsed again as responseType, with cache headers taken from the
            // response.
            BaseResponse responseWrapper = (BaseResponse) gson.fromJson(json, BaseResponse.class);
            if (responseWrapper.getCode().intValue() == 200) {
                error = Response.success(gson.fromJson(json, new AsyncResult(this.responseType)), HttpHeaderParser.parseCacheHeaders(response));
            } else if (responseWrapper.getCode().intValue() == 409) {
                stringBuilder = new StringBuilder(" >>> parseNetworkResponse <<< : responseWrapper.getCode() -> ");
                stringBuilder.append(responseWrapper.getCode());
                Logger2.log(str, stringBuilder.toString());
                stringBuilder = new StringBuilder(" >>> parseNetworkResponse <<< : json -> ");
                stringBuilder.append(json);
                Logger2.log(str, stringBuilder.toString());
                stringBuilder = new StringBuilder(" >>> parseNetworkResponse <<< : response -> ");
                stringBuilder.append(response);
                Logger2.log(str, stringBuilder.toString());
                error = Response.error(new ApiError(responseWrapper.getCode(), json, ""));
            } else if (responseWrapper.getCode().intValue() != 401 || !responseWrapper.isTokenExpire()) {
                if (responseWrapper.getCode().intValue() == 440) {
                    ErrorDetailResponse errorDetailResponse = (ErrorDetailResponse) gson.fromJson(json, ErrorDetailResponse.class);
                    // For 440, the nested error code goes in as the third ApiError argument when
                    // present; otherwise that argument is an empty string.
                    if (errorDetailResponse.getResponse() == null || errorDetailResponse.getResponse().getErrorCode() == null) {
                        error = Response.error(new ApiError(responseWrapper.getCode(), responseWrapper.getMessage(), ""));
                    } else {
                        intValue = errorDetailResponse.getResponse().getErrorCode();
                        error = Response.error(new ApiError(440, responseWrapper.getMessage(), String.valueOf(intValue)));
                    }
                } else {
                    error = Response.error(new ApiError(responseWrapper.getCode(), responseWrapper.getMessage(), ""));
                }
            } else {
                // 401 with an expired token returns a fixed message, with the session token parsed
                // from the body as the third argument.
                error = Response.error(new ApiError(401, "Application is unable to communicate with server", ((CoverImagesResponse) gson.fromJson(json, CoverImagesResponse.class)).getResponse().getSessionToken()));
            }
            return error;
        } catch (UnsupportedEncodingException e) {
            error = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            error = Response.error(new ParseError(e));
        }
        return error;
    }
}
