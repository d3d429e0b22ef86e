/*
 * Shared manager that posts user-preference records and question answers to the backend as Volley
 * requests queued through MultiTypeWrapper, each carrying the stored session token as a Bearer
 * Authorization header. When no token is stored, both submit paths send a guest login request
 * through fetchConfig instead and return without sending the current payload. The static inFlight
 * flag lets submitWhenIdle skip a new preference submission while submitOrder has one pending. The
 * context field has to be assigned before any submission, since every request path checks or
 * passes it.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Objects;

public final class NetworkSyncManager {

    public static NetworkSyncManager sharedInstance;
    /**
     * Static, so it is shared by every caller; submitOrder sets it once a token exists and resets
     * it on the paths that queue nothing.
     */
    public static boolean inFlight = false;
    public Context context;

    /**
     * Lazily creates the shared instance on the first call and returns the same object afterwards.
     */
    public static NetworkSyncManager getInstance() {
        if (sharedInstance == null) {
            if (sharedInstance == null) {
                sharedInstance = new NetworkSyncManager();
            }
        }
        return sharedInstance;
    }

    /**
     * Serializes orderInfo with a lazily built shared Gson (HTML escaping off, NaN and infinities
     * allowed) and sends it; success goes to UserInfoResponseListener, failure to
     * UserNotExistErrorListener, which also receives the payload and mode.
     */
    public final void submitOrder(UpdateUserPreferencesInfo orderInfo, ThreadMode ThreadMode) {
        Objects.toString(orderInfo);
        String token = AppPreferences.getInstance().getSessionToken();
        // With no token, only a guest login is started; this payload is not resent by this method.
        if (Objects.isNull(token) || token.isEmpty()) {
            fetchConfig();
            return;
        }
        // Set before the context and null checks so a concurrent submitWhenIdle call backs off;
        // each branch below that queues nothing clears it again.
        inFlight = true;
        if (AppUtils2.isContextAlive(context) && orderInfo != null) {
            if (GsonProvider.gson == null) {
                GsonProvider.gson = new GsonBuilder().disableHtmlEscaping().serializeSpecialFloatingPointValues().create();
            }
            String string = GsonProvider.gson.toJson(orderInfo, UpdateUserPreferencesInfo.class);
            HashMap<String, String> params = new HashMap<>();
            String authHeaderValue = "Bearer " + token;
            params.put("Authorization", authHeaderValue);
            Request request = new CachedJsonRequest(AppConstants.updateUserPreferencesUrl, string, OrderResponse.class, params, new UserInfoResponseListener(this), new UserNotExistErrorListener(this, orderInfo, ThreadMode));
            if (AppUtils2.isContextAlive(context) && context.getApplicationContext() != null) {
                // Preference writes bypass the Volley cache and retry with the app timeout plus
                // Volley's default retry count and backoff multiplier.
                request.setShouldCache(false);
                request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                MultiTypeWrapper.getInstance(context.getApplicationContext()).addRequest(request);
                return;
            }
            inFlight = false;
            return;
        }
        inFlight = false;
    }

    /**
     * Posts an empty JSON object to the guest-login endpoint with no extra headers;
     * SessionResponseListener2 and SessionErrorListener receive the outcome, and nothing is queued
     * when the context is not alive.
     */
    public final void fetchConfig() {
        String string = "{}"; // Empty JSON object
        Request request;
        request = new CachedJsonRequest(AppConstants.doLoginForGuestUrl,
                string, GuestLoginResponse.class, null, new SessionResponseListener2(this), new SessionErrorListener(this));
        if (AppUtils2.isContextAlive(context)) {
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            MultiTypeWrapper.getInstance(context.getApplicationContext()).addRequest(request);
        }
    }

    /**
     * Builds an AnswerRequest with app id 2, the question, appFlow as the answer, purchase data
     * and device details, serializes it with the exposed-fields Gson and sends it with the Bearer
     * token.
     */
    public final void submitAnswer(int question, int selected, String appFlow) {
        String url = AppConstants.baseUrl;
        String token = AppPreferences.getInstance().getSessionToken();
        if (Objects.isNull(token) || token.isEmpty()) {
            fetchConfig();
            return;
        }

        AnswerRequest info = new AnswerRequest();
        info.setAppId(2);
        info.setQuestion(question);
        info.setAnswer(appFlow);
        info.setOrderId(PurchaseBottomSheet.getPurchasedProductId());
        info.setPurchaseDate(AppPreferences.getInstance().getPurchaseExpiryDate());
        // Each device field is copied only when present and not reported missing by AppUtils, so
        // absent values are simply left unset on the request object.
        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryMissing()) {
            info.setCountry(DeviceInfo.getInstance().getCountry());
        }
        if (AppUtils.getLocale() != null && !AppUtils.isLanguageMissing()) {
            info.setLanguage(DeviceInfo.getInstance().getLanguage());
        }
        DeviceInfo.getInstance().getDeviceType();
        if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
            info.setDeviceType(DeviceInfo.getInstance().getDeviceType());
        }
        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionMissing()) {
            info.setAppVersion(DeviceInfo.getInstance().getAppVersion());
        }
        if (!AppUtils.isDeviceUuidMissing()) {
            info.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
        // A selected value of -1 means no user id is attached; any other value is sent as the user
        // id.
        if (selected != -1) {
            info.setUserId(selected);
        }

        UtmParams utmParams = AppPreferences.getInstance().getDeeplinkUtmParams();
        if (utmParams != null && !utmParams.isEmpty()) {
            info.setUtmDetails(utmParams);
        }

        // The stored user type is attached only when answering question 1.
        if (AppPreferences.getInstance().getParameterUserType() != null && !AppPreferences.getInstance().getParameterUserType().isEmpty() && question == 1) {
            info.setUserType(AppPreferences.getInstance().getParameterUserType());
        }

        String string = GsonProvider.getExposedGson().toJson(info, AnswerRequest.class);
        HashMap<String, String> params = new HashMap<>();
        String authHeaderValue = "Bearer " + token;
        params.put("Authorization", authHeaderValue);
        Request request;
        // The error listener receives question, appFlow and selected together with this manager.
        request = new CachedJsonRequest(AppConstants.addUserPreferencesUrl, string, AnswerResponse.class, params, new AnswerResponseListener(this), new LoginErrorListener(this, question, appFlow, selected));
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.timeoutMillis, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        MultiTypeWrapper.getInstance(context).addRequest(request);
    }

    /**
     * Stamps the design count, purchase expiry date and purchased product id onto orderReq, then
     * submits it only while nothing is in flight; a call made during a pending submission is
     * dropped, not queued.
     */
    public final void submitWhenIdle(UpdateUserPreferencesInfo orderReq, final ThreadMode ThreadMode) {
        Objects.toString(orderReq);
        String url = AppConstants.baseUrl;
        orderReq.setTotalDesigns(AppUtils2.getDesignCount());
        orderReq.setPurchaseDate(AppPreferences.getInstance().getPurchaseExpiryDate());
        orderReq.setOrderId(PurchaseBottomSheet.getPurchasedProductId());
        // Only ordinals 0 and 1 submit, and both do so identically; any other mode sends nothing.
        switch (ThreadMode.ordinal()) {
            case 0:
                if (!inFlight) {
                    submitOrder(orderReq, ThreadMode);
                }
                break;
            case 1:
                if (!inFlight) {
                    submitOrder(orderReq, ThreadMode);
                }
                break;
        }
    }

    /** Sends the purchase record when the queue is idle (submitWhenIdle), under the name an offer dialog calls. */
    public final void updateUserPreferences(UpdateUserPreferencesInfo orderReq, ThreadMode mode) {
        submitWhenIdle(orderReq, mode);
    }
}
