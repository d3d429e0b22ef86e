/*
 * Volley POST request that uploads one JPEG file plus a JSON string as a multipart body. It turns
 * the server's JSON reply into either an ImageUploadResponse or an ApiError. The constructor fills
 * the multipart builder once, and getBody and getBodyContentType each build a fresh entity from
 * it. getHeaders adds device and app fields on every call. parseNetworkResponse runs on Volley's
 * worker thread before deliverResponse hands the parsed object to the success callback.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public final class MultipartImageRequest extends Request {

    public final Context context;
    public final ImageUploadSuccessListener callback;
    public final Gson gson = new Gson();
    public HashMap headers;
    public final MultipartEntityBuilder multipartBuilder;
    public final Class responseType;

    public MultipartImageRequest(String str, File file, String requestData, HashMap headers, ImageUploadSuccessListener callback, UploadErrorListener errorListener) {
        // Method 1 is Volley's POST; errors returned by parseNetworkResponse reach the error
        // listener passed here.
        super(1, str, errorListener);
        // A new builder starts in STRICT mode with no boundary, charset or parts.
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        this.multipartBuilder = builder;
        this.callback = callback;
        this.responseType = ImageUploadResponse.class;
        this.headers = headers;
        // The context comes from an application-wide static field rather than from the caller;
        // getHeaders sends a null package name if it is null.
        this.context = com.ui.PlanWizApplication.appContext;

        ContentType imageType = ContentType.create("image/jpeg");
        String fileName = file.getName();
        // The part named file is labelled image/jpeg whatever the file's real format and carries
        // the file's own name as its filename.
        builder.addPart("file", new FileBody(file, imageType, fileName));
        ContentType jsonType = ContentType.APPLICATION_JSON;
        // request_data is sent as a text part labelled application/json, and its content is not
        // checked here.
        builder.addPart("request_data", new StringBody(requestData, jsonType));
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // The random boundary is fixed once here, so the entity built in getBody and the one built
        // in getBodyContentType use the same boundary and the body matches its declared content
        // type.
        builder.setBoundary(UUID.randomUUID().toString());
        builder.setCharset(Charset.forName("UTF-8"));
    }

    @Override
    public final void deliverResponse(Object response) {
        // Receives the object that parseNetworkResponse wrapped in Response.success, parsed as
        // ImageUploadResponse.
        this.callback.onResponse(response);
    }

    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // Serialises every part into memory, so the whole image file is held in a byte array
            // before sending.
            this.multipartBuilder.build().writeTo(bos);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream bos, building the multipart request.");
            // The IOException is logged and rethrown unchecked because this override declares no
            // checked exception.
            throw new RuntimeException(e);
        }
        return bos.toByteArray();
    }

    @Override
    public final String getBodyContentType() {
        // Builds another entity only to read its multipart/form-data content type, which includes
        // the fixed boundary.
        return this.multipartBuilder.build().getContentType().getValue();
    }

    @Override
    public final Map getHeaders() {
        // A null or empty map is replaced by a new one, so the caller's empty map is left
        // untouched; a non-empty caller map is filled in place.
        if (this.headers == null || this.headers.equals(Collections.emptyMap())) {
            this.headers = new HashMap();
        }
        // Put overwrites these keys, so repeated calls on the same map do not create duplicates.
        this.headers.put("device_platform", "Android");
        this.headers.put("device_os_version", Build.VERSION.RELEASE);
        HashMap hashMap = this.headers;
        Context context = this.context;
        hashMap.put("project_package_name", context != null ? context.getApplicationContext().getPackageName() : null);
        this.headers.put("device_application_version", String.valueOf(AppInfoUtils.getAppVersion(context)));
        this.headers.put("Accept", "application/json");
        return this.headers;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResponse) {
        Gson gson = this.gson;
        try {
            // Decodes with the charset from the response headers; Volley's HttpHeaderParser falls
            // back to ISO-8859-1 when none is given.
            String response = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
            // An empty body becomes ApiError 5001 with an empty third argument rather than a parse
            // error.
            if (response == "" || response.length() <= 0) {
                return Response.error(new ApiError(5001, "Server is unable to upload image. Please try again later.", ""));
            }
            // The body is parsed first as BaseResponse only to read its code, then parsed again
            // into the type that code calls for.
            BaseResponse baseResponse = gson.fromJson(response, BaseResponse.class);
            // Only code 200 counts as success; the body is reparsed as ImageUploadResponse and
            // cached according to the response headers.
            if (baseResponse.getCode().intValue() == 200) {
                return Response.success(gson.fromJson(response, this.responseType), HttpHeaderParser.parseCacheHeaders(networkResponse));
            }
            // A 401 flagged as token expiry passes the session token read from the
            // CoverImagesResponse shape as the ApiError's third argument.
            if (baseResponse.getCode().intValue() == 401 && baseResponse.isTokenExpire()) {
                String sessionToken = gson.fromJson(response, CoverImagesResponse.class).getResponse().getSessionToken();
                return Response.error(new ApiError(401, "Application is unable to communicate with server", sessionToken));
            } else if (baseResponse.getCode().intValue() != 440) {
                // Every code except 200 and 440 ends here, including a 401 without the expiry
                // flag; for example, code 500 gives ApiError(500, message, "").
                return Response.error(new ApiError(baseResponse.getCode(), baseResponse.getMessage(), ""));
            } else {
                // For 440 the body is reparsed as UserErrorResponse, and a nested status code
                // becomes text; for example, status 3 gives ApiError(440, message, "3").
                UserErrorResponse userErrorResponse = gson.fromJson(response, UserErrorResponse.class);
                if (userErrorResponse.getResponse() != null && userErrorResponse.getResponse().getStatusCode() != null) {
                    userErrorResponse.getResponse().getStatusCode();
                    int intValue = userErrorResponse.getResponse().getStatusCode().intValue();
                    return Response.error(new ApiError(440, baseResponse.getMessage(), String.valueOf(intValue)));
                }
                // Without a nested status code, the 440 is reported like any other code.
                return Response.error(new ApiError(baseResponse.getCode(), baseResponse.getMessage(), ""));
            }
        } catch (UnsupportedEncodingException e) {
            // Decoding and JSON syntax failures become a Volley ParseError instead of an ApiError.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e2) {
            return Response.error(new ParseError(e2));
        }
    }
}
