/*
 * Handles failed Volley requests for three upload kinds, chosen by the constructor used: an image
 * file (mode 0), a font file with the text items using it (mode 1), or a reminder batch (mode 2).
 * For images and fonts, a 400 passes a retry object to DesignRequests.handleBadRequest. A 401 with
 * a non-empty errCause stores that string as the sign-in token and repeats the upload. A font 409
 * adopts the server's file name and reports success. Other failures are logged, unless the
 * connection was lost or the context is no longer alive, and the caller is then told of the
 * failure.
 */
package unnamed;

import android.content.Context;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

public final class UploadErrorListener implements Response.ErrorListener {
    public final int mode;
    public final Object callback;
    public final Context context;
    public final File file;
    public final String label;
    public final Object payload;
    public final String tag;

    public UploadErrorListener(String label, File file, Context context, Object payload, String tag, UploadCallbackContract callback) {
        this.mode = 0;
        this.label = label;
        this.file = file;
        this.context = context;
        this.payload = payload;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Mode 2 is routed out first because the switch below treats every mode other than 0 as a
        // font upload.
        if (this.mode == 2) {
            onReminderUploadError(volleyError);
            return;
        }
        String errorName;
        String msgLog;
        switch (this.mode) {
            case 0: {
                UploadCallbackContract callback = (UploadCallbackContract) this.callback;
                File file = this.file;
                Objects.toString(file);
                file.length();
                FontUtils.toJsonSafe(volleyError);
                boolean isHttpError = volleyError instanceof ApiError;
                Context context = this.context;
                String tag = this.tag;
                String label = this.label;
                // Only ApiError carries an HTTP code and errCause; any other VolleyError goes
                // straight to logging and failure.
                if (isHttpError) {
                    ApiError httpError = (ApiError) volleyError;
                    int code = httpError.getCode();
                    Object payload = this.payload;
                    if (code == 400) {
                        // The retry object captures everything needed to rebuild the upload, and
                        // this listener returns without calling onFailure.
                        DesignRequests.handleBadRequest(context, new ImageUploadRetry(context, payload, tag, callback, httpError, label, file));
                        return;
                    } else if (code == 401) {
                        String errCause = httpError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            AppPreferences.getInstance().setUserSignInToken(errCause);
                            DesignRequests.uploadImageFile(context, payload, tag, callback);
                            return;
                        }
                    }
                }
                // Lost-connection errors and errors arriving after the context is no longer alive
                // are not logged, but the callback is still told of the failure below.
                if (!(volleyError instanceof NoConnectionError) && AppUtils2.isContextAlive(context)) {
                    ModeHelper logger = ModeHelper.buildDeviceInfo();
                    errorName = ActivityUtils.getErrorMessage(volleyError);
                    msgLog = FontUtils.toJsonSafe(volleyError);
                    StringBuilder details = new StringBuilder(String.valueOf(label));
                    details.append(" |file ");
                    details.append(file);
                    details.append(" |file.size ");
                    // The size is bytes divided by 1048576; for example, a 3145728-byte file is
                    // logged as 3.0 MB.
                    details.append(((float) file.length()) / 1048576.0f);
                    details.append(" MB");
                    logger.getClass();
                    ModeHelper.logError("uploadImageFile", errorName, msgLog, details.toString(), tag);
                }
                // This line is reached on every path that does not hand the upload to a retry.
                callback.onFailure();
                return;
            }
            default: {
                // In the font mode, payload holds the text items that use the uploaded font, and
                // the callback receives TRUE on success or FALSE on failure.
                ArrayList textItems = (ArrayList) this.payload;
                CallbackHolder resultTarget = (CallbackHolder) this.callback;
                FontUtils.toJsonSafe(volleyError);
                boolean isHttpError = volleyError instanceof ApiError;
                Context context = this.context;
                String tag = this.tag;
                File file = this.file;
                if (isHttpError) {
                    ApiError httpError = (ApiError) volleyError;
                    int code = httpError.getCode();
                    String label = this.label;
                    if (code == 400) {
                        // A 400 hands a font retry to handleBadRequest and returns without
                        // reporting a result here.
                        DesignRequests.handleBadRequest(context, new FontUploadRetry(context, textItems, label, tag, resultTarget, httpError, file));
                        return;
                    } else if (code != 401) {
                        // Codes other than 400, 401 and 409 fall through to logging and a FALSE
                        // result.
                        if (code != 409) {
                            httpError.getCode();
                        } else {
                            // The font already exists on the server: reuse its file name
                            try {
                                // The error message is parsed as JSON, and the "font_file" string
                                // inside its "data" object becomes the font name of every TextJson
                                // or TextElement item; other item types are skipped.
                                JSONObject data = new JSONObject(httpError.getMessage()).optJSONObject("data");
                                // If "data" is absent, or parsing throws, the 409 falls through to
                                // logging and a FALSE result instead of success.
                                if (data != null) {
                                    String fontFile = data.optString("font_file");
                                    Iterator it = textItems.iterator();
                                    while (true) {
                                        if (it.hasNext()) {
                                            Object next = it.next();
                                            if (next instanceof TextJson) {
                                                ((TextJson) next).setFontName(fontFile);
                                            } else if (next instanceof TextElement) {
                                                ((TextElement) next).setFontName(fontFile);
                                            }
                                        } else {
                                            resultTarget.accept(Boolean.TRUE);
                                            return;
                                        }
                                    }
                                }
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    } else {
                        String errCause = httpError.getErrCause();
                        if (errCause != null && !errCause.isEmpty()) {
                            AppPreferences.getInstance().setUserSignInToken(errCause);
                            // The retry re-sends the same text items, label, tag and result target
                            // with the stored token.
                            DesignRequests.uploadFont(context, textItems, label, tag, resultTarget);
                            return;
                        }
                    }
                }
                if (!(volleyError instanceof NoConnectionError) && AppUtils2.isContextAlive(context)) {
                    ModeHelper logger = ModeHelper.buildDeviceInfo();
                    errorName = ActivityUtils.getErrorMessage(volleyError);
                    msgLog = FontUtils.toJsonSafe(volleyError);
                    // Unlike the image log, these details do not include the label.
                    StringBuilder details = new StringBuilder(" |file ");
                    details.append(file);
                    details.append(" |file.size ");
                    details.append(((float) file.length()) / 1048576.0f);
                    details.append(" MB");
                    logger.getClass();
                    ModeHelper.logError("uploadFont", errorName, msgLog, details.toString(), tag);
                }
                // FALSE is delivered on every path that neither retries nor resolves a 409.
                resultTarget.accept(Boolean.FALSE);
                return;
            }
        }
    }

    public UploadErrorListener(ArrayList textItems, CallbackHolder resultTarget, Context context, String label, String tag, File file) {
        this.mode = 1;
        this.payload = textItems;
        this.callback = resultTarget;
        this.context = context;
        this.label = label;
        this.tag = tag;
        this.file = file;
    }

    /** Whether the batch went to the save endpoint (new reminders) rather than the update one. */
    public boolean addedInServer;

    /**
     * Reminder batch-upload variant (mode 2): payload is the reminders sent, callback the
     * ReminderListCallback, label the JSON body sent.
     */
    public UploadErrorListener(Context context, boolean addedInServer, ArrayList<Reminder> reminders, ReminderListCallback callback, String jsonBody) {
        this.mode = 2;
        this.context = context;
        this.addedInServer = addedInServer;
        this.payload = reminders;
        this.callback = callback;
        this.label = jsonBody;
        // Tag and file stay null in this mode; onErrorResponse sends mode 2 away before any code
        // that reads the file.
        this.tag = null;
        this.file = null;
    }

    /**
     * A 401 that carries a new sign-in token saves it and sends the batch again; any other failure
     * tells the caller the upload is over.
     */
    private void onReminderUploadError(VolleyError volleyError) {
        String newToken = ReminderErrorListener.refreshedToken(volleyError);
        if (newToken != null) {
            AppPreferences.getInstance().setUserSignInToken(newToken);
            // The retry re-sends the same reminders with the same save-or-update flag and
            // callback.
            ReminderApi.uploadReminders(this.context, this.addedInServer, (ArrayList<Reminder>) this.payload, (ReminderListCallback) this.callback);
            return;
        }
        ((ReminderListCallback) this.callback).onComplete();
    }
}
