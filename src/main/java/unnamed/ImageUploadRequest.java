/*
 * Uploads an image file as a multipart POST through Volley and turns the JSON reply into either a
 * success or a coded ApiError. The constructor fills a multipart builder with the file part and a
 * JSON text part. getBodyContentType and getBody each call build() on that builder, so the content
 * type header and the body bytes come from the same parts and boundary. getHeaders adds device and
 * app details to the caller's map on every call. parseNetworkResponse reads the shared
 * BaseResponse code first and uses it to pick the model the full body is parsed into.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import android.content.Context;
import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response.Listener;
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

public final class ImageUploadRequest extends Request {
    public final MultipartBodyBuilder multipart;
    public final Context context;
    public final Gson gson;
    public final Class responseType;
    public final Listener listener;
    public HashMap headers;

    public ImageUploadRequest(String url, File file, String requestData, HashMap headers, final Listener listener, UploadErrorListener errorListener) {
        // Method 1 is Volley's POST, and network-level failures go to errorListener.
        super(1, url, errorListener);
        this.gson = new Gson();
        // Builder starts in strict mode with no boundary, charset or parts
        MultipartBodyBuilder builder = new MultipartBodyBuilder();
        builder.mode = MultipartMode.STRICT;
        builder.boundary = null;
        builder.charset = null;
        builder.parts = null;
        this.multipart = builder;
        this.listener = listener;
        this.responseType = ResponseModel.class;
        this.headers = headers;
        this.context = MultiTypeWrapper.appContext;
        ql0 mediaType = ql0.create("image/jpeg");
        String fileName = file.getName();
        // The part is always sent as image/jpeg under the file's own name, whatever the file
        // holds.
        this.multipart.addFormDataPart("file", new wj1(file, mediaType, fileName));
        this.multipart.addFormDataPart("request_data", new TextBody(requestData, ql0.APPLICATION_JSON));
        // Switched only after both parts are added, so the body and content type built later use
        // browser-compatible mode, the fixed boundary and UTF-8.
        this.multipart.mode = MultipartMode.BROWSER_COMPATIBLE;
        this.multipart.boundary = "xx";
        Charset charset = Charset.forName("UTF-8");
        this.multipart.charset = charset;
    }

    @Override
    public final void deliverResponse(Object response) {
        listener.onResponse(response);
    }

    @Override
    public final Map getHeaders() {
        // A null or empty map is replaced with a new writable one. A non-empty map from the caller
        // is changed in place and keeps its own entries.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<String, String>();
        }
        headers.put("device_platform", "Android");
        headers.put("device_os_version", Build.VERSION.RELEASE);
        // With no app context, packageName stays null and the header is put with a null value.
        String packageName = null;
        if (context != null) {
            packageName = context.getApplicationContext().getPackageName();
        }
        headers.put("project_package_name", packageName);
        headers.put("device_application_version", String.valueOf(CoroutineUtils.getVersionCode(context)));
        headers.put("Accept", "application/json");
        return headers;
    }

    @Override
    public final String getBodyContentType() {
        // build() runs again on each call, using the mode, boundary and charset set in the
        // constructor.
        return ((MultipartContentType) this.multipart.build().contentType).getValue();
    }

    @Override
    public final byte[] getBody() {
        // If writing fails, the error is logged and thrown, so no partial body is sent and the
        // request fails through the error listener.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ((MultipartForm) this.multipart.build().form).writeTo(bos, true);
        } catch (IOException ioe) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream bos, building the multipart request.");
            throw new IllegalStateException("Unable to build the multipart request body.", ioe);
        }
        return bos.toByteArray();
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        String jsonParsed;
        try {
            // When the response headers name no charset, Volley's default charset is used to
            // decode the body.
            String charFormat = HttpHeaderParser.parseCharset(response.headers);
            jsonParsed = new String(response.data, charFormat);
            if (jsonParsed != "") {
                // An empty body means the upload got no reply, and it is reported as code 5001
                // with a fixed message.
                if (jsonParsed.length() > 0) {
                    // Parsed first as BaseResponse only to read the code, message and token flag;
                    // the body is parsed again below into the model for the matching case.
                    Object baseResponse = this.gson.fromJson(jsonParsed, BaseResponse.class);
                    if (((BaseResponse) baseResponse).getCode() == 200) {
                        // On 200 the body becomes responseType, cached according to the response's
                        // cache headers.
                        return Response.success(this.gson.fromJson(jsonParsed, new AsyncResult<>(this.responseType)), HttpHeaderParser.parseCacheHeaders(response));
                    } else if (((BaseResponse) baseResponse).getCode() == 401 && ((BaseResponse) baseResponse).isTokenExpire()) {
                        // A 401 with an expired token passes the session token found in the body
                        // as the third ApiError argument.
                        Object sessionResponse = this.gson.fromJson(jsonParsed, CoverImagesResponse.class);
                        return Response.error(new ApiError(401, "Application is unable to communicate with server", ((CoverImagesResponse) sessionResponse).getResponse().getSessionToken()));
                    } else if (((BaseResponse) baseResponse).getCode() == 440) {
                        ErrorResponse errorResponse = (ErrorResponse) this.gson.fromJson(jsonParsed, ErrorResponse.class);
                        // On 440 the body's error code is sent as text, so errorCode 12 gives
                        // "12". If the nested response or its code is missing, the error carries
                        // only the code and message with an empty third field.
                        return errorResponse.getResponse() != null && errorResponse.getResponse().getErrorCode() != null ?
                           Response.error(new ApiError(440, ((BaseResponse) baseResponse).getMessage(), String.valueOf(errorResponse.getResponse().getErrorCode().intValue())))
                                : Response.error(new ApiError(((BaseResponse) baseResponse).getCode(), ((BaseResponse) baseResponse).getMessage(), ""));
                    } else {
                        return Response.error(new ApiError(((BaseResponse) baseResponse).getCode(), ((BaseResponse) baseResponse).getMessage(), ""));
                    }
                } else {
                    return Response.error(new ApiError(5001, "Server is unable to upload image. Please try again later.", ""));
                }
            } else {
                return Response.error(new ApiError(5001, "Server is unable to upload image. Please try again later.", ""));
            }
        } catch (UnsupportedEncodingException e) {
            // Both an unknown charset and a JsonSyntaxException parse failure reach the error listener as Volley
            // ParseErrors.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException parseException) {
            return Response.error(new ParseError(parseException));
        }
    }


}
