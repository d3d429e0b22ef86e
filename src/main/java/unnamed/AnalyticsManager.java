/*
 * Keeps the signed-in user's session in step with the backend: it signs the user in with their
 * stored profile and purchase receipt, checks the stored bearer token, and sends purchase receipts
 * for verification. Each of these goes out as a Volley request queued through MultiTypeWrapper.
 * One shared instance from getInstance is bound to an activity and a BillingListener by attach and
 * unbound by reset. Each request path checks that the activity is alive before it builds a
 * request, and otherwise reports straight to the listener through notifyResult. The success and
 * error listener objects are handed this manager and call back into its retry, error and snackbar
 * methods, so each request's outcome comes back here. The manager also hosts the sign-in sheet and
 * passes that sheet's progress steps on to the listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.google.android.material.snackbar.Snackbar;
import com.planner.journal.R;

import java.util.HashMap;
import java.util.Objects;

public final class AnalyticsManager implements FinishCallback, LoadCallback2, SignInListener {
    /**
     * Activity used for string resources, dialogs, the snackbar and the request queue;
     * isContextAlive is checked on it before each request is built.
     */
    public Activity activity;
    /**
     * Receiver of progress, finish and result calls; it may be null, so each use checks it first.
     */
    public BillingListener listener;
    /**
     * Tracks which request is running: 3 while a token check runs, 1 while a receipt submission
     * runs, and 0 after creation or reset; submitUserProfile does not change it.
     */
    public int state;
    /**
     * Created lazily on the first getInstance call and kept in this static field from then on.
     */
    public static AnalyticsManager instance;
    public boolean silent;
    /**
     * When true, onFinished reopens the sign-in dialog once and then clears the flag.
     */
    public boolean pendingSignIn;

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            AnalyticsManager instance = new AnalyticsManager();
            instance.state = 0;
            AnalyticsManager.instance = instance;
        }
        return AnalyticsManager.instance;
    }

    /**
     * Is true only when the feature is enabled and either no token is stored or the verified
     * purchase state is outside 0 to 2. For example, a stored token with state 5 gives true and
     * with state 2 gives false; with the feature off the result is always false.
     */
    public static boolean needsSignIn() {
        AppPreferences prefs = AppPreferences.getInstance();
        int purchaseState = prefs.getPurchaseVerifiedState();
        String token = prefs.getUserSignInToken();

        if (ApiConstants.FEATURE_ENABLED) {
            if (token.isEmpty()) {
                return true;
            }
            int state = AppPreferences.getInstance().getPurchaseVerifiedState();
            return state != 1 && state != 0 && state != 2;
        }
        return false;
    }

    /**
     * Needs all three conditions: the feature is enabled, a non-empty token is stored, and the
     * logged-in flag is set.
     */
    public static boolean hasSignedIn() {
        boolean isLoggedIn = AppPreferences.getInstance().isLoggedIn();
        boolean hasToken = !AppPreferences.getInstance().getUserSignInToken().isEmpty();
        return ApiConstants.FEATURE_ENABLED && hasToken && isLoggedIn;
    }

    /**
     * Called when a sign-in sheet step completes; progress is hidden before the listener's
     * onFinish runs, so the listener never sees a spinner still showing.
     */
    @Override
    public final void onRefresh() {
        hideProgress();

        BillingListener l = listener;
        if (l != null) {
            l.onFinish();
        }
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * Ends the session and detaches the view, then clears the user session held by DesignRequests.
     * Only after that, and only if pendingSignIn is set, is the sign-in dialog shown again. The
     * flag is cleared after showing, so a second onFinished does not reopen the dialog.
     */
    @Override
    public final void onFinished() {
        hideProgress();

        ViewUtils.endSessionAndDetach(activity);
        DesignRequests.clearUserSession();

        if (pendingSignIn) {
            Activity currentActivity = activity;

            ViewUtils.showSignInDialog(this, currentActivity, false);
            pendingSignIn = false;
        }
    }

    /**
     * With no stored token nothing is sent: progress is hidden and the listener gets no result.
     * Otherwise it posts the app info as JSON, with a Bearer header, to the payment-status URL.
     * The success and error listeners are built with type 0, which marks this as a token check.
     * The error listener also keeps the flags and payload so it can repeat the call.
     */
    public final void requestTokenSignIn(boolean showProgress, boolean showFullError, SyncTrigger trigger) {
        String existingToken = AppPreferences.getInstance().getUserSignInToken();
        if (existingToken.isEmpty()) {
            hideProgress();
            return;
        }

        // Marks a token check as running before any progress appears.
        state = 3;

        if (showProgress) {
            BillingListener progressListener = listener;
            if (progressListener != null) {
                progressListener.showProgress();
            }
        }

        Activity current = activity;
        if (AppUtils2.isContextAlive(current)) {
            String url = AppConstants.checkUserPaymentStatusUrl;

            AppInfo2 appInfo = new AppInfo2();
            appInfo.setAppId(activity.getString(R.string.user_sign_in_app_id));
            appInfo.setAppVersion("109.0");
            appInfo.setPlatform(activity.getResources().getString(R.string.user_sign_in_app_platform));
            String appJson = GsonProvider.getSpecialFloatGson().toJson(appInfo);

            String token = AppPreferences.getInstance().getUserSignInToken();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + token);

            TokenSuccessListener successListener = new TokenSuccessListener(this, trigger, 0);
            PaymentErrorListener errorListener = new PaymentErrorListener(this, showProgress, showFullError, trigger, appJson, 0);
            CachedJsonRequest request = new CachedJsonRequest(url, appJson, VerifyReceiptResponse.class, headers, successListener, errorListener);

            // The activity is checked again just before queueing; if it has died, the listener
            // gets the result at once instead of waiting for a response.
            if (AppUtils2.isContextAlive(activity)) {
                // Caching is turned off so each check reaches the server; the retry policy uses
                // the app's timeout with Volley's default retry count and backoff.
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(
                        AppConstants.timeoutMillis,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
                MultiTypeWrapper.getInstance(activity).addToRequestQueue(request);
            } else {
                notifyResult(trigger);
            }
        } else {
            notifyResult(trigger);
        }
    }

    /**
     * Builds a LoginRequest from the stored profile with signup type 1, adds the stored receipt
     * when there is one, and adds app info and device info with the FCM token. It posts this to
     * the sign-in URL with no auth headers. TokenResponseListener handles success, and
     * TaskCallback5 handles failure, receiving the caller name and the payload.
     */
    public final void submitUserProfile(boolean showProgress, boolean preferVerificationError, SyncTrigger trigger) {
        // Name of the calling method, handed to the error listener
        String callerMethod = "";
        try {
            // If the stack is too short or cannot be read, the error is printed, the name stays
            // empty and the sign-in still goes ahead.
            callerMethod = Thread.currentThread().getStackTrace()[3].getMethodName();
        } catch (Throwable error) {
            error.printStackTrace();
        }

        if (showProgress) {
            BillingListener progressListener = listener;
            if (progressListener != null) {
                progressListener.showProgress();
            }
        }

        Activity currentActivity = activity;
        if (!AppUtils2.isContextAlive(currentActivity)) {
            notifyResult(trigger);
            return;
        }

        LoginRequest request = new LoginRequest();
        UserProfile userProfile = (UserProfile) AppUtils3.parseJson(GsonProvider.getSpecialFloatGson(), UserProfile.class);

        // Without a stored profile, the request goes out with no name, email, social id, image or
        // signup type.
        if (userProfile != null) {
            request.setFullName(userProfile.getUserName());
            request.setEmailId(userProfile.getEmailId());
            request.setSocialUid(userProfile.getSocialUid());
            request.setProfileImage(userProfile.getProfileUrl());
            request.setSignupType(1);
        }

        AppPreferences prefs = AppPreferences.getInstance();
        // A receipt is attached only when billing is enabled and hasNoStoredItems is false; a
        // missing or empty originalJson leaves the receipt unset.
        if (prefs.isBillingEnabled() && !AppUtils3.hasNoStoredItems()) {
            String purchasedDetail = prefs.getPurchasedDetail();
            PurchaseHistory storedHistory = GsonProvider.getSpecialFloatGson().fromJson(purchasedDetail, PurchaseHistory.class);

            if (storedHistory != null) {
                String receiptData = storedHistory.originalJson;
                if (receiptData != null && !receiptData.isEmpty()) {
                    request.setReceiptData(receiptData);
                }
            }
        }

        AppInfo2 appInfo2 = new AppInfo2();
        appInfo2.setAppId(activity.getString(R.string.user_sign_in_app_id));
        appInfo2.setAppVersion("109.0");
        appInfo2.setPlatform(activity.getResources().getString(R.string.user_sign_in_app_platform));
        request.setAppJson(appInfo2);

        request.setDeviceJson(AppContext.getInstance().createDeviceJson());
        request.getDeviceJson().setDeviceToken(AppPreferences.getInstance().getFcmToken());

        String url = AppConstants.userSignInUrl;
        AnalyticsHelper sharedQueue = DesignRequests.sharedQueue;
        String payload = GsonProvider.getSpecialFloatGson().toJson(request, LoginRequest.class);

        TokenResponseListener successListener = new TokenResponseListener(this, showProgress, preferVerificationError, trigger);
        TaskCallback5 errorListener = new TaskCallback5(this, preferVerificationError, trigger, callerMethod, payload, 0);
        CachedJsonRequest postRequest = new CachedJsonRequest(url, payload, CoverImagesResponse.class, null, successListener, errorListener);

        // Only a null activity is checked here, and the queue is taken from the application
        // context rather than the activity.
        Activity context = activity;
        if (context != null) {
            postRequest.setShouldCache(false);
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.timeoutMillis,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            MultiTypeWrapper.getInstance(context.getApplicationContext()).addToRequestQueue(postRequest);
        } else {
            notifyResult(trigger);
        }
    }

    /**
     * Does nothing when there is no listener or the activity is no longer alive. An exception from
     * the listener is printed and swallowed, so the result and cleanup calls that follow still
     * run.
     */
    public final void hideProgress() {
        if (listener == null || !AppUtils2.isActivityAlive(activity)) {
            return;
        }

        try {
            listener.onHideProgress();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Progress is hidden before the result is delivered, so the listener handles the result with
     * no spinner showing.
     */
    public final void notifyResult(SyncTrigger trigger) {
        hideProgress();

        Objects.toString(this.listener);
        BillingListener billingListener = listener;
        if (billingListener != null) {
            billingListener.onResult(trigger);
        }
    }

    /**
     * Hides progress while the old listener is still attached, then drops it and sets state back
     * to 0; activity and context are kept.
     */
    public final void reset() {
        hideProgress();

        listener = null;
        state = 0;
    }

    /**
     * Calls reset first, so the previous listener's progress is hidden before the new listener and
     * activity replace it; activity and context get the same value.
     */
    public final void attach(BillingListener listener, Activity activity, boolean silent) {
        reset();

        this.activity = activity;
        this.context = activity;
        this.listener = listener;
        this.silent = silent;
    }

    /**
     * Shows an error dialog with a sign-in button whose listener is a SignInRetryListener holding
     * this manager. The activity is checked both before the dialog is built and before it is
     * shown. Any exception is printed and the dialog is skipped.
     */
    public final void showTokenError() {
        try {
            Activity currentActivity = activity;
            if (AppUtils2.isContextAlive(currentActivity)) {
                MessageDialogFragment genericDialog = MessageDialogFragment.newInstanceWithOk(
                        activity.getString(R.string.error),
                        activity.getString(R.string.token_error_msg),
                        activity.getString(R.string.sign_in)
                );
                genericDialog.listener = new SignInRetryListener(this);
                currentActivity = activity;

                if (AppUtils2.isContextAlive(currentActivity)) {
                    Dialog dialog = genericDialog.onCreateDialog(currentActivity);
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows nothing for a null or empty message or a dead activity; otherwise it shows a long
     * snackbar on the activity's content view.
     */
    public final void showSnackbar(String msg) {
        try {
            Activity currentActivity = activity;
            if (AppUtils2.isContextAlive(currentActivity)) {
                View rootView = activity.findViewById(android.R.id.content);
                if (rootView != null && msg != null && !msg.isEmpty()) {
                    Snackbar.make(rootView, msg, Snackbar.LENGTH_LONG).show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * When offline, it only shows the no-internet snackbar and the listener is not told anything.
     * When online, it shows progress and hands the credential request to GoogleCredentialHelper
     * with this manager as the callback. Then it tells the listener that sign-in started.
     */
    public final void startSignInFlow() {
        if (AppUtils2.isNetworkConnected(activity)) {
            if (listener != null) {
                listener.showProgress();
            }

            GoogleCredentialHelper.requestCredentialWithFallback(activity, this);

            if (listener != null) {
                listener.onSignInStarted();
            }
        } else {
            String noInternetMsg = activity.getString(R.string.no_internet_connection);
            showSnackbar(noInternetMsg);
        }
    }

    /**
     * With no stored token it returns at once, without hiding progress or notifying the listener.
     * A dead activity reports the result straight away. Otherwise it posts the stored receipt with
     * a Bearer header to the verify-receipt URL. The listeners are built with type 1, which marks
     * this as receipt verification.
     */
    public final void submitPurchaseReceipt(boolean showProgress, boolean preferVerificationError, SyncTrigger trigger) {
        String token = AppPreferences.getInstance().getUserSignInToken();

        if (token.isEmpty()) {
            return;
        }

        Objects.toString(trigger);
        Activity currentActivity = activity;

        if (!AppUtils2.isContextAlive(currentActivity)) {
            notifyResult(trigger);
            return;
        }

        // Marks receipt submission as running; this is set only after both early exits have been
        // passed.
        state = 1;

        if (showProgress) {
            BillingListener progressListener = listener;
            if (progressListener != null) {
                progressListener.showProgress();
            }
        }

        String authToken = AppPreferences.getInstance().getUserSignInToken();
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + authToken);

        VerifyReceiptRequest receiptRequest = new VerifyReceiptRequest();

        currentActivity = activity;
        if (AppUtils2.isContextAlive(currentActivity)) {
            AppInfo2 appInfo = new AppInfo2();
            appInfo.setAppVersion("109.0");
            appInfo.setAppId(activity.getString(R.string.user_sign_in_app_id));
            appInfo.setPlatform(activity.getResources().getString(R.string.user_sign_in_app_platform));
            receiptRequest.setAppJson(appInfo);
        }

        String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
        // A blank stored detail skips parsing, so the request is sent without receipt data.
        if (!purchasedDetail.trim().isEmpty()) {
            PurchaseHistory purchaseHistory = GsonProvider.getSpecialFloatGson().fromJson(
                    AppPreferences.getInstance().getPurchasedDetail(),
                    PurchaseHistory.class
            );

            if (purchaseHistory != null) {
                String receiptData = purchaseHistory.originalJson;
                if (receiptData != null && !receiptData.isEmpty()) {
                    receiptRequest.setReceiptData(receiptData);
                }
            }
        }

        AnalyticsHelper sharedQueue = DesignRequests.sharedQueue;
        String payload = GsonProvider.getSpecialFloatGson().toJson(
                receiptRequest,
                VerifyReceiptRequest.class
        );

        String endpoint = AppConstants.verifyReceiptUrl;

        TokenSuccessListener successListener = new TokenSuccessListener(this, trigger, 1);
        PaymentErrorListener errorListener = new PaymentErrorListener(this, showProgress, preferVerificationError, trigger, payload, 1);
        CachedJsonRequest purchaseRequest = new CachedJsonRequest(
                endpoint,
                payload,
                VerifyReceiptResponse.class,
                headers,
                successListener,
                errorListener
        );

        currentActivity = activity;
        // As in the token check, a dead activity at queue time reports the result at once instead
        // of sending.
        if (AppUtils2.isContextAlive(currentActivity)) {
            purchaseRequest.setShouldCache(false);
            purchaseRequest.setRetryPolicy(new DefaultRetryPolicy(
                    AppConstants.timeoutMillis,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            MultiTypeWrapper.getInstance(activity).addToRequestQueue(purchaseRequest);
        } else {
            notifyResult(trigger);
        }
    }

    /** Logs an app event through the app's event tracker (Analytics.logEvent). */
    public void logEvent(Bundle bundle, String name) {
        Analytics.getInstance().logEvent(bundle, name);
    }

    /** The attached activity (set with it by attach), under the name the error listener reads. */
    public Activity context;
    /** Whether a 201 receipt answer asks the user to retry (PaymentErrorListener); off by default. */
    public boolean retryPromptEnabled;
    /** Cleared before the sign-in restarts after a 404 receipt answer. */
    public boolean retryPending;

    /*
     * The steps PaymentErrorListener takes after a failed token check (type 0) or receipt
     * verification (type 1), as TaskCallback5 takes them after a failed sign-in: a 400 signs the
     * user up again with the stored receipt, a 401 with a fresh token repeats the request, a 404
     * restarts sign-in or shows the token error, anything else reports the result.
     */
    public final void retryPayment(boolean showProgress, boolean preferVerificationError, SyncTrigger trigger) {
        submitUserProfile(showProgress, preferVerificationError, trigger);
    }

    public final void retryAfterRefresh(boolean showProgress, boolean showFullError, SyncTrigger trigger) {
        requestTokenSignIn(showProgress, showFullError, trigger);
    }

    public final void retryAfterSessionExpired(boolean showProgress, boolean preferVerificationError, SyncTrigger trigger) {
        submitPurchaseReceipt(showProgress, preferVerificationError, trigger);
    }

    public final void onPaymentFailed(SyncTrigger trigger) {
        notifyResult(trigger);
    }

    public final void showRetryDialog() {
        startSignInFlow();
    }

    public final void onPurchaseNotFound() {
        showTokenError();
    }

    public final void showError(String message) {
        showSnackbar(message);
    }

    /*
     * The purchase reports (Analytics: Facebook purchase events, subscription events, in-app
     * event) under the names two paywall copies call on this manager.
     */
    public final void trackPurchase(PurchaseHistory purchase) { Analytics.getInstance().logFacebookPurchaseEvents(purchase); }
    public final void logPurchase(PurchaseHistory purchase) { Analytics.getInstance().logSubscriptionEvents(purchase); }
    public final void trackPurchaseRevenue(PurchaseHistory purchase) { Analytics.getInstance().logSubscriptionEvents(purchase); }
    public final void trackPurchaseConversion(PurchaseHistory purchase) { Analytics.getInstance().logIapEvent(purchase); }
    public final void logPurchaseRevenue(PurchaseHistory purchase) { Analytics.getInstance().logFacebookPurchaseEvents(purchase); }
    public final void logSubscription(PurchaseHistory purchase) { Analytics.getInstance().logIapEvent(purchase); }

    /*
     * The sign-in checks under the names the paywall copies call, as their twin PurchaseBottomSheet
     * calls them: a purchase goes to receipt verification while the user is signed in
     * (hasSignedIn), and a resumed paywall re-syncs purchases while sign-in is still needed
     * (needsSignIn).
     */
    public static boolean isReady() { return hasSignedIn(); }
    public static boolean isServerValidationEnabled() { return hasSignedIn(); }
    public static boolean isValidationEnabled() { return hasSignedIn(); }
    public static boolean isSubscriptionPurchase() { return hasSignedIn(); }
    public static boolean isSubscriptionActive() { return needsSignIn(); }

    /** Clears the sign-in state when a paywall closes (reset), under the name a paywall calls. */
    public final void flush() {
        reset();
    }

    /** Registers the paywall for sign-in and purchase results (attach), under the name a paywall calls. */
    public final void registerListener(BillingListener listener, Activity activity, boolean silent) {
        attach(listener, activity, silent);
    }

    /** The purchase receipt sent for server verification (submitPurchaseReceipt), as the purchase sheet calls it. */
    public final void verify(boolean showProgress, boolean preferVerificationError, SyncTrigger trigger) {
        submitPurchaseReceipt(showProgress, preferVerificationError, trigger);
    }

    /** An event for Firebase (Analytics.logFirebaseEvent); a template tap goes here first, as the other template lists send it. */
    public final void dispatch(Bundle bundle, String name) {
        Analytics.getInstance().logFirebaseEvent(bundle, name);
    }

    /** The same event for Smartlook (Analytics.logSmartlookEvent), sent after dispatch. */
    public final void post(Bundle bundle, String name) {
        Analytics.getInstance().logSmartlookEvent(bundle, name);
    }

    /*
     * The sign-in sheet this manager opens for itself (onFinished) reports to it as its host; the
     * manager passes each step on to the attached billing listener, as the sign-in manager's
     * listeners get them (SignInManager.startNetworkSignIn, onDetachCleanup).
     */

    @Override
    public final void onSignInStarted() {
        if (listener != null) {
            listener.onSignInStarted();
        }
    }

    @Override
    public final void showProgress() {
        if (listener != null) {
            listener.showProgress();
        }
    }

    /** The sheet went away with its host: progress is hidden, as before the sign-in manager's onDetached. */
    @Override
    public final void onDetached() {
        hideProgress();
    }
}
