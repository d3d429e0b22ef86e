/*
 * Finishes a sign-in once the dialog hands over a credential: type 0 takes a
 * GoogleIdTokenCredential, any other type an AppleIdTokenCredential. With a credential, each
 * branch hides its progress bar, dismisses the dialog, shows a progress dialog, stores the login
 * type and builds a SignUpRequest. The request is built from the credential, app and device
 * details, and any stored purchase receipt. If an FCM token is stored, submitSignIn sends the
 * request at once; otherwise an FcmTokenTask holding it is set on the onboarding view model, which
 * is then started. A null Google credential still closes the dialog, then shows a toast and
 * reports cancellation instead.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.planner.journal.R;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;
import com.google.gson.Gson;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.google.firebase.Firebase;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.text.Regex;

public final class SignInConsumer implements ConsumerCallback {
    public final Activity activity;
    public final LifecycleListener callback;
    public final Dialog dialog;
    /**
     * Only passed on to submitSignIn or FcmTokenTask; accept never branches on it.
     */
    public final boolean forceRefresh;
    public final SharedHolder binding;
    /**
     * 0 selects the Google credential branch; every other value treats obj as an
     * AppleIdTokenCredential.
     */
    public final int type;

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                // A null obj casts fine and leads to the cancellation branch below.
                GoogleIdTokenCredential account = (GoogleIdTokenCredential)obj;
                ((ProgressBar)binding.googleProgressBar).setVisibility(View.GONE);
                // Progress bar and dialog close before the null check, so a cancelled sign-in
                // closes them too.
                dialog.dismiss();
                Activity activity = this.activity;
                LifecycleListener callback = this.callback;
                if (account != null) {
                    AppUtils.showProgressDialog(activity);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    AppPreferences preferences = AppPreferences.getInstance();
                    ((SharedPreferences.Editor) preferences.editor).putString("login_type", "login_google");
                    ((SharedPreferences.Editor) preferences.editor).apply();
                    String name = account.getDisplayName();
                    String email = account.getId();
                    String socialUid = account.getIdToken();
                    // socialUid starts as the whole ID token, which must not be null, and is
                    // replaced below by its sub claim when that can be read.
                    Intrinsics.checkNotNullParameter(socialUid, "idToken");
                    // the token payload is the second, URL-safe Base64 part of the JWT
                    byte[] stringbytes = Base64.decode(new Regex("\\.").split(socialUid, 0).get(1), 8);
                    try {
                        Intrinsics.checkNotNull(stringbytes);
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        String str = new String(stringbytes, charset);
                        JSONObject object = new JSONObject(str);
                        object.toString();
                        // A missing sub makes getString throw JSONException, so the catch runs and
                        // socialUid stays the full token.
                        String subId = object.getString("sub");
                        Intrinsics.checkNotNull(subId);
                        socialUid = subId;
                    } catch(Throwable e){
                        e.printStackTrace();
                        Firebase level = Firebase.INSTANCE;
                        // Reporting has its own catch, so a failure there is only printed.
                        try {
                            FirebaseCrashlytics reporter = CrashReporter.getInstance();
                            HashMap map = new HashMap<>();
                            map.put("DEVICE_ID", AppContext.getInstance().getDeviceId());
                            map.put("FUNCTION", "getAccountIdFromIdToke");
                            map.put("ERROR_MSG", e.getMessage() != null ? e.getMessage() : "");
                            CustomKeysAndValues.Builder keys = new CustomKeysAndValues.Builder();
                            for (Object key : map.keySet()) {
                                keys.putString((String) key, (String) map.get(key));
                            }
                            reporter.recordException(e, keys.build());
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                        }
                    }
                    Uri photoUri = account.getProfilePictureUri();
                    // No profile picture gives an empty string rather than null.
                    String profile = photoUri != null ? String.valueOf(photoUri) : "";
                    SignUpRequest signUpRequest = new SignUpRequest();
                    signUpRequest.setFullName(name);
                    signUpRequest.setEmailId(email);
                    signUpRequest.setSocialUid(socialUid);
                    signUpRequest.setProfileImage(profile);
                    // Signup type is 1 here and 2 in the AppleIdTokenCredential branch.
                    signUpRequest.setSignupType(1);
                    AppInfo2 appInfo = new AppInfo2();
                    appInfo.setAppVersion(AppContext.getInstance().getVersionName());
                    appInfo.setAppId(activity.getResources().getString(R.string.user_sign_in_app_id));
                    appInfo.setPlatform(activity.getResources().getString(R.string.user_sign_in_app_platform));
                    signUpRequest.setAppJson(appInfo);
                    signUpRequest.setDeviceJson(AppContext.getInstance().getDeviceJson());
                    // Receipt data is attached only with billing supported, a non-empty stored
                    // purchase detail that parses to a PurchaseInfo, and a non-empty originalJson.
                    if (AppPreferences.getInstance().isBillingSupported()) {
                        String mKeyPurchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                        Intrinsics.checkNotNullExpressionValue(mKeyPurchasedDetail, "getKeyPurchasedDetail(...)");
                        if (mKeyPurchasedDetail.length() > 0) {
                            Gson gson = JsonUtils.getGson();
                            mKeyPurchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                            PurchaseInfo commandItem = (PurchaseInfo)GsonProvider.fromJson(PurchaseInfo.class,gson,mKeyPurchasedDetail);
                            if(commandItem!=null){
                                String mKeyReceiptData = commandItem.originalJson;
                                if (mKeyReceiptData != null && mKeyReceiptData.length() > 0)
                                    signUpRequest.setReceiptData(mKeyReceiptData);
                            }
                        }
                    }
                    String token = AppPreferences.getInstance().getFcmToken();
                    boolean forceRefresh = this.forceRefresh;
                    // Only a non-null, non-empty stored token sends at once; otherwise the request
                    // waits for the onboarding flow.
                    if (token != null) {
                        String currentToken = AppPreferences.getInstance().getFcmToken();
                        Intrinsics.checkNotNullExpressionValue(currentToken, "getFCMToken(...)");
                        if (currentToken.length() != 0) {
                            submitSignIn(activity, signUpRequest, callback, forceRefresh);
                            return;
                        }
                    }
                    // FcmTokenTask carries the request, listener and forceRefresh; it is built
                    // with 0 here and 1 in the other branch, and start runs only after it is in
                    // place.
                    OnboardingViewModel.getInstance().callback = new FcmTokenTask(activity, signUpRequest, callback, forceRefresh, 0);
                    OnboardingViewModel.getInstance().start();
                    return;
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT; with a null listener, cancellation is
                    // silent apart from the toast.
                    Toast.makeText(activity, "Please sign in to continue", 0).show();
                    if(callback!=null) {
                        callback.onCancelled();
                    }
                    return;
                }
            }
            default: {
                AppleIdTokenCredential credential = (AppleIdTokenCredential)obj;
                // A null credential throws here, before the progress bar or dialog is touched.
                Intrinsics.checkNotNullParameter(credential, "credential");
                ((ProgressBar)binding.appleProgressBar).setVisibility(View.GONE);
                dialog.dismiss();
                Activity activity = this.activity;
                AppUtils.showProgressDialog(activity);
                AppPreferences preferences = AppPreferences.getInstance();
                ((SharedPreferences.Editor) preferences.editor).putString("login_type", "login_apple");
                ((SharedPreferences.Editor) preferences.editor).apply();
                SignUpRequest signUpRequest = new SignUpRequest();
                String fullName = credential.displayName;
                // A null or empty name becomes Apple User; e.g. an empty displayName signs up as
                // Apple User.
                signUpRequest.setFullName(fullName == null || fullName.length() == 0 ? "Apple User" : fullName);
                String email = credential.email;
                // A null email is sent as an empty string.
                signUpRequest.setEmailId(email == null ? "" : email);
                // sub is taken from the credential as is; nothing is decoded in this branch.
                signUpRequest.setSocialUid(credential.sub);
                signUpRequest.setProfileImage("");
                signUpRequest.setSignupType(2);
                AppInfo2 appInfo = new AppInfo2();
                appInfo.setAppVersion(AppContext.getInstance().getVersionName());
                appInfo.setAppId(activity.getResources().getString(R.string.user_sign_in_app_id));
                appInfo.setPlatform(activity.getResources().getString(R.string.user_sign_in_app_platform));
                signUpRequest.setAppJson(appInfo);
                signUpRequest.setDeviceJson(AppContext.getInstance().getDeviceJson());
                if (AppPreferences.getInstance().isBillingSupported()) {
                    String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                    Intrinsics.checkNotNullExpressionValue(purchasedDetail, "getKeyPurchasedDetail(...)");
                    if (purchasedDetail.length() > 0) {
                        Gson gson = JsonUtils.getGson();
                        purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                        PurchaseInfo commandItem = (PurchaseInfo) GsonProvider.fromJson(PurchaseInfo.class, gson, purchasedDetail);
                        if (commandItem != null) {
                            String mKeyReceiptData = commandItem.originalJson;
                            if (mKeyReceiptData != null && mKeyReceiptData.length() > 0)
                                signUpRequest.setReceiptData(mKeyReceiptData);
                        }
                    }
                }
                String fcmToken = AppPreferences.getInstance().getFcmToken();
                LifecycleListener callback = this.callback;
                boolean forceRefresh = this.forceRefresh;
                // Same rule as the Google branch: a non-empty stored token sends at once, anything
                // else goes through FcmTokenTask.
                if (fcmToken != null && fcmToken.length() != 0) {
                    submitSignIn(activity, signUpRequest, callback, forceRefresh);
                } else {
                    OnboardingViewModel.getInstance().callback = new FcmTokenTask(activity, signUpRequest, callback, forceRefresh, 1);
                    OnboardingViewModel.getInstance().start();
                }
                return;
            }
        }
    }


    public SignInConsumer(int type, Dialog dialog, SharedHolder binding,
                          LifecycleListener callback, Activity activity, boolean forceRefresh) {
        this.type = type;
        this.binding = binding;
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
        this.forceRefresh = forceRefresh;
    }

    /**
     * Sends a Google or Apple sign-in (the request accept built) to the backend's sign-in once the
     * device's FCM token is stored, right away or once FcmTokenTask has it (TokenRegistrar): the
     * token goes into the request's device block, as in the other sign-in requests
     * (SignInManager.registerUser), and the request goes out to USER_SIGN_IN_URL without a session
     * header. Its answer (SignInReplyListener) closes the progress dialog, stores the session
     * token and tells the listener when none can be had. forceRefresh, which the parked task keeps
     * for this call, is not read by the send.
     */
    public static void submitSignIn(Activity activity, LoginRequest signUpRequest, LifecycleListener listener, boolean forceRefresh) {
        // The token is read again at send time, so a token stored by the onboarding flow after the
        // request was built is still used.
        signUpRequest.getDeviceJson().setDeviceToken(AppPreferences.getInstance().getFcmToken());
        String requestJson = JsonUtils.getConverter().toJson(signUpRequest, LoginRequest.class);
        // Besides the caller's listener, the reply listener gets the sent JSON and the label
        // hasTokenProceedSignIn.
        SignInReplyListener reply = new SignInReplyListener(listener, "hasTokenProceedSignIn", requestJson);
        Request request = new ApiRequest(ApiConstants.USER_SIGN_IN_URL, requestJson, CoverImagesResponse.class, null, reply, reply);
        // Volley will not cache this response, so every sign-in reaches the network.
        request.setShouldCache(false);
        // Timeout comes from ApiConstants; retry count and backoff multiplier are Volley's
        // defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(ApiConstants.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request queue is looked up with the application context rather than the activity.
        MultiTypeWrapper.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
    }
}
