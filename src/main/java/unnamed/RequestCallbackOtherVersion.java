package unnamed;

import android.app.Activity;
import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * RequestCallback's Volley error handler (kinds 0, 1 and the copy handler, the error sides of
 * joinCollaboratorDesign, moveDesignV2 and the design copy), moved here unchanged. Only the
 * six-argument constructor serves it, and nothing constructs that; the running requests in
 * DesignRequests use DesignRequestCallback. It sits in a nested class of the holder's name, with its
 * fields, so it still parses. This file stays on left-out.txt.
 */
final class RequestCallbackOtherVersion {
    static final class RequestCallback implements Response.ErrorListener {
        public int kind;
        public Object context;
        public Object callback;
        public Object firstArg;
        public Object secondArg;
        public Serializable payload;

    @Override
    public void onErrorResponse(VolleyError error) {
        // kind 0 joins a collaborator design and kind 1 moves a design. Any other value goes to
        // the copy handler.
        switch (this.kind) {
            case 0: {
                // joinCollaboratorDesign error handler
                Activity activity = (Activity) this.context;
                ConsumerCallback callback = (ConsumerCallback) this.callback;
                String projectId = (String) this.firstArg;
                String userId = (String) this.secondArg;
                String collaboratorId = (String) this.payload;
                FontUtils.toJsonSafe(error);
                if (error instanceof ApiError) {
                    ApiError httpError = (ApiError) error;
                    int statusCode = httpError.getCode();
                    // Here 201 is treated as a failure: the server message is toasted and callback
                    // receives null.
                    if (statusCode != 201) {
                        if (statusCode != 400) {
                            if (statusCode != 401) {
                                callback.accept(null);
                            } else {
                                // On 401, a non-empty errCause is saved as the new sign-in token
                                // and the join is retried. A null or empty cause ends with null.
                                String errCause = httpError.getErrCause();
                                if (errCause != null && !errCause.isEmpty()) {
                                    AppPreferences.getInstance().setUserSignInToken(errCause);
                                    DesignRequests.retryJoinDesign(activity, projectId, userId, callback);
                                } else {
                                    callback.accept(null);
                                }
                            }
                        } else {
                            // On 400, callback is not called here. ConfirmBinding, built with kind
                            // 4, carries it into the dialog.
                            DesignRequests.showBadRequestDialog(activity, new ConfirmBinding(activity, projectId, userId, callback, httpError, collaboratorId, 4));
                        }
                    } else {
                        httpError.getMessage();
                        FontUtils.showToast(activity, httpError.getMessage());
                        callback.accept(null);
                    }
                }
                else {
                    // NoConnectionError is never reported. Other non-HTTP errors are logged only
                    // if canReportError allows it, and callback always gets null.
                    if (!(error instanceof NoConnectionError) && ContextUtils.canReportError(activity)) {
                        ModeHelper.getInstance();
                        String s1 = ActivityUtils.getErrorMessage(error);
                        String s2 = FontUtils.toJsonSafe(error);
                        ModeHelper.logError("joinCollaboratorDesign", s1, s2, collaboratorId, userId);
                    }
                    callback.accept(null);
                }
                return;
            }
            case 1: {
                // moveDesignV2 error handler
                Activity activity = (Activity) this.context;
                MoveCallback callback = (MoveCallback) this.callback;
                String arg0 = (String) this.firstArg;
                String arg1 = (String) this.secondArg;
                String payload = (String) this.payload;
                FontUtils.toJsonSafe(error);
                // Once the activity is inactive, nothing runs: no callback, no snackbar, no
                // logging.
                if (!ContextUtils.isActivityActive(activity)) {
                    return;
                }
                // Leaving the block with "break handled" skips the generic snackbar but still
                // reaches error logging. A return exits without logging.
                handled: {
                    if (error instanceof ApiError) {
                        ApiError httpError = (ApiError) error;
                        int statusCode = BundleUtils2.getStatusCode(httpError);
                        // On 202, onSuccess runs and control still falls through to the generic
                        // error snackbar.
                        if (statusCode == 202) {
                            callback.onSuccess();
                        }
                        else if (statusCode == 404) {
                            BaseFragment.showNotFound(activity);
                            break handled;
                        }
                        else if (statusCode == 400) {
                            DesignRequests.showBadRequestDialog(activity, new ConfirmBinding(activity, arg0, arg1, callback, httpError, payload, 3));
                            return;
                        }
                        else if (statusCode != 401) {
                            if (ContextUtils.isActivityActive(activity)) {
                                AppUtils2.showSnackbar(activity, activity.findViewById(android.R.id.content),
                                    activity.getResources().getString(R.string.msg_query_inventory_failed),
                                    MessageSeverity.ERROR);
                            }
                            callback.onFailure();
                            break handled;
                        }
                        else {
                            // On 401 without an errCause, control falls through to the generic
                            // snackbar, and neither onSuccess nor onFailure is called.
                            String errCause = httpError.getErrCause();
                            if (errCause != null && errCause.length() > 0) {
                                AppPreferences.getInstance().setUserSignInToken(errCause);
                                DesignRequests.retryMoveDesign(activity, arg0, arg1, callback);
                                break handled;
                            }
                        }
                    }
                    else if (error instanceof NoConnectionError) {
                        if (ContextUtils.isActivityActive(activity)) {
                            AppUtils2.showSnackbar(activity, activity.findViewById(android.R.id.content),
                                activity.getResources().getString(R.string.err_no_unable_to_connect),
                                MessageSeverity.INFO);
                        }
                        callback.onFailure();
                        break handled;
                    }
                    // This is reached for 202, for 401 without a cause, and for errors that are
                    // neither ApiError nor NoConnectionError. An empty or null message falls back
                    // to the no-connection text.
                    if (ContextUtils.isActivityActive(activity)) {
                        AppUtils2.showSnackbar(activity, activity.findViewById(android.R.id.content),
                            (error != null && error.getMessage() != null && error.getMessage().length() > 0) ? error.getMessage() :
                                activity.getResources().getString(R.string.err_no_unable_to_connect),
                            MessageSeverity.ERROR);
                    }
                }
                if (!(error instanceof NoConnectionError) && ContextUtils.canReportError(activity)) {
                    ModeHelper.getInstance();
                    String s1 = ActivityUtils.getErrorMessage(error);
                    String s2 = FontUtils.toJsonSafe(error);
                    ModeHelper.logError("moveDesignV2", s1, s2, payload, "");
                }
                return;
            }
            default: {
                // copyDesignById error handler
                Activity activity = (Activity) this.context;
                DataProvider callback = (DataProvider) this.callback;
                String arg0 = (String) this.firstArg;
                String arg1 = (String) this.secondArg;
                String payload = (String) this.payload;
                // A single snackbar at the end is gated by this flag, so each branch only decides
                // whether the message shows.
                boolean shouldShowMessage = false;
                FontUtils.toJsonSafe(error);
                if (!ContextUtils.isActivityActive(activity)) {
                    return;
                }
                if (error instanceof ApiError) {
                    ApiError httpError = (ApiError) error;
                    int statusCode = BundleUtils2.getStatusCode(httpError);
                    // On 202, onSuccess runs and the error message is still shown.
                    if (statusCode == 202) {
                        callback.onSuccess();
                        shouldShowMessage = true;
                    }
                    else if (statusCode == 404) {
                        BaseFragment.showNotFound(activity);
                    }
                    else {
                        if (statusCode == 400) {
                            DesignRequests.showBadRequestDialog(activity, new ConfirmBinding(activity, arg0, arg1, callback, httpError, payload, 5));
                            return;
                        }
                        // On 401 with a token, the copy is retried and the method returns. Without
                        // a token, control reaches the snackbar and onFailure is not called.
                        if (statusCode != 401) {
                            callback.onFailure();
                        }
                        else {
                            String errCause = httpError.getErrCause();
                            if (errCause != null && errCause.length() > 0) {
                                AppPreferences.getInstance().setUserSignInToken(errCause);
                                DesignRequests.retryCopyDesign(callback, activity, arg0, arg1);
                                return;
                            }
                        }
                        shouldShowMessage = true;
                    }
                }
                else if (error instanceof NoConnectionError) {
                    if (ContextUtils.isActivityActive(activity)) {
                        AppUtils2.showSnackbar(activity, activity.findViewById(android.R.id.content),
                            activity.getResources().getString(R.string.err_no_unable_to_connect),
                            MessageSeverity.ERROR);
                    }
                    callback.onFailure();
                }
                else {
                    // Unlike the move handler, this logs whenever the activity is active, without
                    // a canReportError check, and passes arg0 as the last field.
                    if (ContextUtils.isActivityActive(activity)) {
                        ModeHelper.getInstance();
                        String s1 = ActivityUtils.getErrorMessage(error);
                        String s2 = FontUtils.toJsonSafe(error);
                        ModeHelper.logError("copyDesignById", s1, s2, payload, arg0);
                    }
                    callback.onFailure();
                    shouldShowMessage = true;
                }
                if (ContextUtils.isActivityActive(activity) && shouldShowMessage) {
                    AppUtils2.showSnackbar(activity, activity.findViewById(android.R.id.content),
                        (error != null && error.getMessage() != null && error.getMessage().length() > 0) ? error.getMessage() :
                            activity.getResources().getString(R.string.err_no_unable_to_connect),
                        MessageSeverity.ERROR);
                }
                return;
            }
        }
    }
    }
}
