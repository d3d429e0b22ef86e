/*
 * Volley request that uploads a font file as multipart form data and parses the server's JSON
 * reply. The constructor fills a multipart builder with an optional `font_file` part and a
 * `request_data` text part. It then sets browser-compatible mode, a random UUID boundary and
 * UTF-8. `getBody` and `getBodyContentType` each build from that builder, and `getHeaders` adds
 * device and app headers to the caller's map. `parseNetworkResponse` reads a status code from the
 * JSON: 200 becomes a typed success, and every other code becomes an `ApiError`.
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

public final class MultipartFontRequest extends Request {
    public final ResponseListener listener;
    public final MultipartBuilder multipartBuilder;
    public final Gson gson = new Gson();
    /**
     * Target type for the 200 branch of `parseNetworkResponse`; the constructor sets it to
     * `ApiResponse5`.
     */
    public final Class responseClass;
    public HashMap headers;
    public final Context context;

    public MultipartFontRequest(String url, File fontFile, HashMap headers, ResponseListener listener, ErrorListener2 errorListener) {
        // Method code 1 is Volley's POST. Errors reach `errorListener` through the base class.
        super(1, url, errorListener);
        this.multipartBuilder = new MultipartBuilder();
        // The builder's mode, boundary, charset and parts are reset before any part is added.
        // Boundary and charset are filled in only after all parts are in.
        this.multipartBuilder.mode = EmailEncodingMode.STRICT;
        this.multipartBuilder.boundary = null;
        this.multipartBuilder.charset = null;
        this.multipartBuilder.bodyParts = null;
        this.listener = listener;
        this.responseClass = ApiResponse5.class;
        this.headers = headers;
        this.context = MultiTypeWrapper.appContext;
        ContentType contentType;
        // With a null file, the body carries only `request_data`.
        if (fontFile != null) {
            contentType = ContentType.create("image/jpeg");
            String fileName = fontFile.getName();
            this.multipartBuilder.addPart("font_file", new FileDataSource(fontFile, contentType, fileName));
        }
        contentType = ContentType.APPLICATION_JSON;
        // Added after the file part, so when a file is present it comes first in the body.
        this.multipartBuilder.addPart("request_data", new TextBody("", contentType));
        multipartBuilder.mode = EmailEncodingMode.BROWSER_COMPATIBLE;
        // A random boundary is unlikely to appear inside the file bytes. Because it is set once
        // here, every later build of this request uses the same boundary.
        this.multipartBuilder.boundary = UUID.randomUUID().toString();
        this.multipartBuilder.charset = Charset.forName("UTF-8");

    }

    @Override
    public void deliverResponse(Object response) {
        // Receives the value produced by the success branch of `parseNetworkResponse`.
        this.listener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        try {
            // The entity is rebuilt on every call. An IOException is logged and the request fails
            // instead of sending a partial body.
            MultipartBodyPart bodyPart = (MultipartBodyPart) this.multipartBuilder.build().body;
            bodyPart.writeTo(stream, true);
        } catch (IOException e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream bos, building the multipart request.");
            throw new RuntimeException(e);
        }

        return stream.toByteArray();
    }

    @Override
    public String getBodyContentType() {
        // Built from the same builder as getBody, so this Content-Type carries the same
        // boundary as the body.
        BasicHeader header = (BasicHeader) this.multipartBuilder.build().header;
        return ((BasicHeader) header).getValue();
    }


    @Override
    public Map getHeaders() {
        // A null or empty map is replaced by a new one. A non-empty caller map is changed in
        // place, keeping its own entries and gaining the ones below.
        if ((this.headers == null || this.headers.equals(Collections.emptyMap()))) {
            this.headers = new HashMap();
        }
        this.headers.put("device_platform", "Android");
        this.headers.put("device_os_version", Build.VERSION.RELEASE);

        // The package name is null when no app context was available at construction.
        this.headers.put("project_package_name", (Object) this.context != null ? this.context.getApplicationContext().getPackageName() : null);
        this.headers.put("device_application_version", String.valueOf(AppVersionUtils.getVersionCode(this.context)));
        this.headers.put("Accept", "application/json");
        return this.headers;
    }

    @Override
    public Response parseNetworkResponse(NetworkResponse response) {
        try {
            Gson gson = this.gson;
            // The body bytes are decoded with the charset named in the response headers. An
            // unsupported charset ends in the `UnsupportedEncodingException` branch.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // A body that decodes to no text skips parsing and returns the fixed 5001 upload
            // error.
            if (json!= "" && json.length()>0) {
                // The reply is parsed twice: first into `UserResponse` to read its code and flags,
                // then into the class that matches that code.
                UserResponse wrapper = (UserResponse) gson.fromJson(json, UserResponse.class);
                // Only code 200 succeeds, with a cache entry built from the response headers.
                if (wrapper.getCode() == 200)
                    return Response.success(gson.fromJson(json, this.responseClass), HttpHeaderParser.parseCacheHeaders(response));
                if (wrapper.getCode() == 409) {
                    AppLogger.logVerbose("NEWPhotoMultipart", " >>> parseNetworkResponse <<< : responseWrapper.getCode() -> " + wrapper.getCode());
                    AppLogger.logVerbose("NEWPhotoMultipart", " >>> parseNetworkResponse <<< : json -> " + json);
                    AppLogger.logVerbose("NEWPhotoMultipart", " >>> parseNetworkResponse <<< : response -> " + response);
                    // For 409, the raw JSON is passed on as the error message, so the caller can
                    // read the server's details.
                    return Response.error(new ApiError(wrapper.getCode(), json, ""));
                }
                else if (wrapper.getCode() == 401 && wrapper.isTokenExpire()) {
                    CoverImagesResponse sessionResponse = gson.fromJson(json, CoverImagesResponse.class);
                    return Response.error(new ApiError(401, "Application is unable to communicate with server", sessionResponse.getResponse().getSessionToken()));
                }else if (wrapper.getCode() == 440) {
                    UserErrorResponse userErrorResponse = gson.fromJson(json, UserErrorResponse.class);
                    // For 440, a subcode that is present is passed as text, so subcode 3 becomes
                    // "3". Without a subcode, the error carries only the message.
                    if ((userErrorResponse.getResponse() != null) && (userErrorResponse.getResponse().getSubcode() != null)) {
                        userErrorResponse.getResponse().getSubcode();
                        int subcode = userErrorResponse.getResponse().getSubcode();
                        return Response.error(new ApiError(440, wrapper.getMessage(), String.valueOf(subcode)));

                    } else {
                        return Response.error(new ApiError(wrapper.getCode(), wrapper.getMessage(), ""));
                    }
                }else
                    return Response.error(new ApiError(wrapper.getCode(), wrapper.getMessage(), ""));
                }else
                return Response.error(new ApiError(5001, "Server is unable to upload font. Please try again later.", ""));

            } catch(UnsupportedEncodingException e){
                // Both catches wrap the cause in a `ParseError` and return it as an error response
                // instead of throwing.
                ParseError parseError = new ParseError((Throwable) e);
                return Response.error(parseError);
            } catch(JsonSyntaxException e){
                ParseError parseError = new ParseError((Throwable) e);
                return Response.error(parseError);
            }
        }
    }
