/*
 * Handles Volley request errors for three design requests, with the constructor's mode choosing
 * the branch: mode 1 for the request logged as moveDesignV2, mode 0 for joinCollaboratorDesign,
 * and any other value for copyDesignById. Each branch casts the five Object fields to the types it
 * needs, logs the error, then sorts it by kind: an ApiError by result code, a NoConnectionError,
 * or anything else. In each mode a 401 with a non-empty error cause stores that cause as the
 * sign-in token and reissues the request through DesignRequests with the same ids and callback. A
 * 400 instead hands a ConfirmBinding to DesignRequests.reportInvalidToken.
 */
package unnamed;

import android.app.Activity;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import androidx.core.util.Consumer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.planner.journal.R;

import java.util.Date;
import java.util.Map;

public final class DesignRequestCallback implements Response.ErrorListener {
    /**
     * Picks the branch in onErrorResponse; only 0 and 1 are matched, so every other value runs the
     * copy handler.
     */
    public final int mode;

    public final Object activity;
    /**
     * Its type depends on mode: a Consumer for 0, a LoadCallback for 1 and a DesignCopyCallback
     * otherwise; any other type fails with ClassCastException at the cast.
     */
    public final Object callback;
    public final Object firstId;
    public final Object secondId;
    public final Object label;

    public DesignRequestCallback(final Object activity, final Object callback, final Object firstId, final Object secondId, final Object label, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
        this.firstId = firstId;
        this.secondId = secondId;
        this.label = label;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        switch (this.mode) {
            case 1:
                Activity activity = (Activity) this.activity;
                LoadCallback callback = (LoadCallback) this.callback;
                String firstId = (String) this.firstId;
                String secondId = (String) this.secondId;
                String label = (String) this.label;
                JsonUtils.logError(error);
                boolean showError = true;
                // When the activity is no longer alive, nothing past the logging runs: no
                // callback, snackbar or analytics.
                if (AppUtils2.isContextAlive(activity)) {
                    if (error instanceof ApiError) {
                        ApiError apiError = (ApiError) error;
                        // The code comes from AppUtils.getResultCode here, while mode 0 reads
                        // getCode directly.
                        int errorCode = AppUtils.getResultCode(apiError);
                        // A 202 counts as success, so the callback gets onSuccess and no error
                        // snackbar is shown.
                        if (errorCode != 202) {
                            if (errorCode != 404) {
                                if (errorCode == 400) {
                                    // The break skips the generic snackbar and the analytics
                                    // below; the ConfirmBinding carries the activity, ids,
                                    // callback, error and label, with mode 2.
                                    DesignRequests.reportInvalidToken(activity, new ConfirmBinding(activity, firstId, secondId, callback, apiError, label, 2));
                                    break;
                                } else if (errorCode != 401) {
                                    // Any other code, for example 500, shows the inventory-failure
                                    // message instead of the error text and clears showError, but
                                    // still reaches the analytics log.
                                    if (AppUtils2.isContextAlive(activity)) {
                                        AppUtils2.showSnackbar(activity, activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.msg_query_inventory_failed), MessageSeverity.ERROR);
                                    }
                                    callback.onFailure();
                                    showError = false;
                                } else {
                                    String errorCause = apiError.getErrCause();
                                    // With an empty cause showError stays true, so only the
                                    // generic snackbar runs and neither callback method is called.
                                    if (errorCause != null && errorCause.length() > 0) {
                                        AppPreferences.getInstance().setUserSignInToken(errorCause);
                                        // Reissues the request with the same ids and callback once
                                        // the new token is stored.
                                        DesignRequests.addDesignsToFolder(activity, firstId, secondId, callback);
                                        showError = false;
                                    }
                                }
                            } else {
                                ViewUtils.showNotFound(activity);
                                showError = false;
                            }
                        } else {
                            callback.onSuccess();
                            showError = false;
                        }
                    } else if (error instanceof NoConnectionError) {
                        if (AppUtils2.isContextAlive(activity)) {
                            AppUtils2.showSnackbar(activity, activity.findViewById(android.R.id.content), activity.getResources().getString(R.string.err_no_unable_to_connect), MessageSeverity.INFO);
                        }
                        callback.onFailure();
                        showError = false;
                    } else {
                        // Any other error kind reports failure and leaves showError true for the
                        // snackbar below.
                        callback.onFailure();
                    }

                    if (showError && AppUtils2.isContextAlive(activity)) {
                        String errorMessage;
                        // Falls back to the no-connection string when the error or its message is
                        // missing or empty.
                        if (error != null && error.getMessage() != null && error.getMessage().length() > 0) {
                            errorMessage = error.getMessage();
                        } else {
                            errorMessage = activity.getResources().getString(R.string.err_no_unable_to_connect);
                        }
                        AppUtils2.showSnackbar(activity, activity.findViewById(android.R.id.content), errorMessage, MessageSeverity.ERROR);
                    }

                    // Every branch that gets here except NoConnectionError is logged, ApiErrors
                    // included; the label goes in as the fourth argument and an empty string as
                    // the fifth.
                    if (!(error instanceof NoConnectionError) && AppUtils2.isActivityAlive(activity)) {
                        Analytics2 analytics = Analytics2.getInstance();
                        String errorInfo = ErrorReporter.formatError(error);
                        String errorMessage2 = JsonUtils.logError(error);
                        analytics.getClass();
                        ModeHelper.logError("moveDesignV2", errorInfo, errorMessage2, label, "");
                    }
                }
                break;

            case 0:
                Activity activity2 = (Activity) this.activity;
                Consumer callback2 = (Consumer) this.callback;
                String firstId2 = (String) this.firstId;
                String secondId2 = (String) this.secondId;
                String label2 = (String) this.label;
                JsonUtils.logError(error);
                // Unlike mode 1, this branch does not check that the activity is alive before
                // handling an ApiError, and every path ends with accept(null) except the 400
                // hand-off and the 401 retry.
                if (error instanceof ApiError) {
                    ApiError errorInfo = (ApiError) error;
                    int resultCode = errorInfo.getCode();
                    // A 201 shows the server message as a toast and still completes with null.
                    if (resultCode != 201) {
                        if (resultCode != 400) {
                            if (resultCode != 401) {
                                callback2.accept(null);
                            } else {
                                String errorCause2 = errorInfo.getErrCause();
                                if (errorCause2 != null && !errorCause2.isEmpty()) {
                                    AppPreferences.getInstance().setUserSignInToken(errorCause2);
                                    DesignRequests.fetchDesignByName(activity2, firstId2, secondId2, callback2);
                                } else {
                                    callback2.accept(null);
                                }
                            }
                        } else {
                            // The ConfirmBinding gets mode 3 here.
                            DesignRequests.reportInvalidToken(activity2, new ConfirmBinding(activity2, firstId2, secondId2, callback2, errorInfo, label2, 3));
                        }
                    } else {
                        errorInfo.getMessage();
                        JsonUtils.showToast(activity2, errorInfo.getMessage());
                        callback2.accept(null);
                    }
                } else if (!(error instanceof NoConnectionError) && AppUtils2.isActivityAlive(activity2)) {
                    Analytics2 analytics2 = Analytics2.getInstance();
                    String errorInfo2 = ErrorReporter.formatError(error);
                    String errorMessage3 = JsonUtils.logError(error);
                    analytics2.getClass();
                    ModeHelper.logError("joinCollaboratorDesign", errorInfo2, errorMessage3, label2, secondId2);
                    callback2.accept(null);
                } else {
                    callback2.accept(null);
                }
                break;
            default:
                Activity activity3 = (Activity) this.activity;
                DesignCopyCallback callback3 = (DesignCopyCallback) this.callback;
                String firstId3 = (String) this.firstId;
                String secondId3 = (String) this.secondId;
                String label3 = (String) this.label;
                JsonUtils.logError(error);
                // Starts false, the reverse of mode 1, so only the branches that set it show the
                // generic snackbar.
                boolean showCopyError = false;
                if (AppUtils2.isContextAlive(activity3)) {
                    // No analytics are sent for ApiErrors in this mode; only the final else branch
                    // logs.
                    if (error instanceof ApiError) {
                        ApiError errorInfo3 = (ApiError) error;
                        int resultCode2 = AppUtils.getResultCode(errorInfo3);
                        if (resultCode2 != 202) {
                            if (resultCode2 == 404) {
                                // A 404 shows the not-found view without calling the callback.
                                ViewUtils.showNotFound(activity3);
                            } else if (resultCode2 != 400) {
                                if (resultCode2 != 401) {
                                    callback3.onFailure();
                                    showCopyError = true;
                                } else {
                                    String errorCause3 = errorInfo3.getErrCause();
                                    if (errorCause3 != null && errorCause3.length() > 0) {
                                        AppPreferences.getInstance().setUserSignInToken(errorCause3);
                                        DesignRequests.renameDesign(callback3, activity3, firstId3, secondId3);
                                        // The break skips the snackbar check below once the retry
                                        // is issued.
                                        break;
                                    }
                                    // An empty cause shows the generic snackbar without calling
                                    // the callback.
                                    showCopyError = true;
                                }
                            } else {
                                // The ConfirmBinding gets mode 4 here.
                                DesignRequests.reportInvalidToken(activity3, new ConfirmBinding(activity3, firstId3, secondId3, callback3, errorInfo3, label3, 4));
                            }
                        } else {
                            callback3.onSuccess();
                        }
                    } else if (error instanceof NoConnectionError) {
                        if (AppUtils2.isContextAlive(activity3)) {
                            // A NoConnectionError shows the no-connection text at ERROR severity,
                            // where mode 1 uses INFO, and leaves showCopyError false.
                            AppUtils2.showSnackbar(activity3, activity3.findViewById(android.R.id.content), activity3.getResources().getString(R.string.err_no_unable_to_connect), MessageSeverity.ERROR);
                        }
                        callback3.onFailure();
                    } else {
                        if (AppUtils2.isContextAlive(activity3)) {
                            Analytics2 analytics3 = Analytics2.getInstance();
                            String errorInfo3 = ErrorReporter.formatError(error);
                            String errorInfo4 = JsonUtils.logError(error);
                            analytics3.getClass();
                            // Logged as copyDesignById with firstId as the last argument, whereas
                            // mode 0 passes secondId.
                            ModeHelper.logError("copyDesignById", errorInfo3, errorInfo4, label3, firstId3);
                        }
                        callback3.onFailure();
                        showCopyError = true;
                    }
                    if (AppUtils2.isContextAlive(activity3) && showCopyError) {
                        String errorInfo3;
                        if (error != null && error.getMessage() != null && error.getMessage().length() > 0) {
                            errorInfo3 = error.getMessage();
                        } else {
                            errorInfo3 = activity3.getResources().getString(R.string.err_no_unable_to_connect);
                        }
                        AppUtils2.showSnackbar(activity3, activity3.findViewById(android.R.id.content), errorInfo3, MessageSeverity.ERROR);
                    }
                }
                break;
        }
    }

}
