/*
 * Shared singleton that runs the sign-in and entitlement network calls for the attached activity
 * and listener. Call attach first. requestSignIn, requestTokenRefresh and registerUser then build
 * JSON from app info, stored receipt, profile and device data, and queue it through
 * MultiTypeWrapper with caching off. Replies go to listener objects built around this instance.
 * The listener receives showProgress before a request and hideProgress through releaseListener
 * afterwards. onRequestFailed reports requests abandoned because the activity is gone.
 */
package unnamed;

import com.google.gson.Gson;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.planner.journal.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class SignInManager implements SignInCallback, LifecycleListener {
	/**
	 * Created lazily, and every caller shares its listener, activity and state.
	 */
	public static SignInManager instance;
	public int state = 0; // 0 = idle; requestTokenRefresh sets 1, requestSignIn sets 3.
	public SignInListener listener;
	public Activity activity;
	/**
	 * pendingRegistration makes the next onFinish start sign-up; it is cleared right after.
	 */
	public boolean retainSession, pendingRegistration;

	/**
	 * The first call creates the instance; later calls return the same object with whatever
	 * listener and state it holds.
	 */
	public static SignInManager getInstance() {
		if (instance == null) {
			instance = new SignInManager();
			instance.state = 0;
		}

		return instance;
	}

	/**
	 * Always false when ApiConstants.FEATURE_ENABLED is off. Example: a stored token with verified
	 * state 3 gives true, while state 1 gives false.
	 */
	public static boolean needsSignIn() {
		AppPreferences.getInstance().getPurchaseVerifiedState();
		AppPreferences.getInstance().getUserSignInToken();
		// Sign-in is needed when there is no token or the verified state is not 0, 1 or 2.
		boolean needsSignIn = ApiConstants.FEATURE_ENABLED &&
				(AppPreferences.getInstance().getUserSignInToken().isEmpty()
						|| (AppPreferences.getInstance().getPurchaseVerifiedState() != 1
						&& AppPreferences.getInstance().getPurchaseVerifiedState() != 0
						&& AppPreferences.getInstance().getPurchaseVerifiedState() != 2));

		return needsSignIn;
	}

	/**
	 * True only when the feature is on, a token is stored and preferences mark the user logged in;
	 * an empty token gives false even when logged in.
	 */
	public static boolean isSignedInAndEnabled() {
		// Check if user is signed in
		boolean isLoggedIn = AppPreferences.getInstance().isLoggedIn();
		boolean isSignedIn = ApiConstants.FEATURE_ENABLED &&
				!AppPreferences.getInstance().getUserSignInToken().isEmpty()
				&& isLoggedIn;

		return isSignedIn;
	}

	@Override
	public void onPause() {
	}

	/**
	 * Hides progress first, then tells the listener it was detached; the listener stays set until
	 * attach or reset replaces it.
	 */
	@Override
	public void onDetachCleanup() {
		releaseListener();

		if (listener != null) {
			listener.onDetached();
		}
	}

	@Override
	public void onFinish() {
		// Release listeners and tidy up the screen.
		releaseListener();
		ViewUtils.dismissKeyboard(activity);
		DesignRequests.clearUserSession();

		// Signup if flag is set
		if (pendingRegistration) {
			// Passes this instance and the current activity, and the flag is cleared so sign-up
			// starts once per setting.
			BaseFragment.startSignUp(this, activity, false);
			pendingRegistration = false;
		}
	}

	/**
	 * reset runs first, so the previous listener hides its progress before it is replaced and
	 * state returns to 0. The stored activity is used by every later request, string lookup and
	 * dialog.
	 */
	public void attach(SignInListener n_Listener, Activity activity, boolean retainSession) {
		reset();

		// Set fields.

		this.activity = activity;
		this.listener = n_Listener;
		this.retainSession = retainSession;
	}

	/**
	 * Hides progress while the old listener is still set, then drops it; the activity is kept.
	 */
	public void reset() {
		releaseListener();
		this.listener = null;
		this.state = 0;
	}

	/**
	 * Checks payment status for the stored token. With no token it only hides progress and returns
	 * without calling onRequestFailed, while a dead activity does report failure.
	 */
	public void requestSignIn(boolean shouldNotify, boolean canSignIn, SyncTrigger requestParams) {
		String token = AppPreferences.getInstance().getUserSignInToken();
		if (token.isEmpty()) {
			releaseListener();
			return;
		}

		// Set before the activity check, so state reads 3 even when nothing is queued.
		state = 3;

		if (shouldNotify && this.listener != null)
			this.listener.showProgress();

		if (!AppUtils2.isContextAlive(activity)) {
			notifyFailure(requestParams);
			return;
		}

		// Create JSON.
		final String url = ApiConstants.CHECK_PAYMENT_STATUS_URL;
		// The body carries the app id and platform from resources and a fixed version string.
		AppInfo2 appJson = new AppInfo2();
		appJson.setAppId(activity.getString(R.string.user_sign_in_app_id));
		appJson.setAppVersion("114.0");
		appJson.setPlatform(activity.getResources().getString(R.string.user_sign_in_app_platform));

		Gson json = JsonUtils.getConverter();
		final String jsonString = json.toJson(appJson);

		// Request.
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + AppPreferences.getInstance().getUserSignInToken());

		// Both listeners get mode 0 here; the error listener also receives shouldNotify, canSignIn
		// and the body JSON.
		Request request = new ApiRequest(url, jsonString, UserStatusResponse.class, headers,
				new UserStatusListener(this, requestParams, 0),
				new UserStatusErrorListener(this, shouldNotify, canSignIn, requestParams, jsonString, 0));
		// Checked again just before queuing; a dead activity reports failure instead of sending.
		if (!AppUtils2.isContextAlive(activity)) {
			notifyFailure(requestParams);
			return;
		}

		// Caching is off, and the shared timeout is used with Volley's default retry count and
		// backoff, the same policy as the other two requests.
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(
				ApiConstants.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		MultiTypeWrapper.getInstance(activity).addToRequestQueue(request);
	}

	/**
	 * Sends the stored purchase receipt for verification. With no token it returns silently
	 * without touching progress. A dead activity reports failure, and state becomes 1 only after
	 * both checks pass.
	 */
	public void requestTokenRefresh(boolean shouldNotify, boolean allowDeviceRegistration, SyncTrigger requestParams) {
		// Nothing to refresh without a stored token
		String token = AppPreferences.getInstance().getUserSignInToken();
		if (token.isEmpty()) {
			return;
		}

		// Set state and notify
		Objects.toString(requestParams);

		if (!AppUtils2.isContextAlive(this.activity)) {
			notifyFailure(requestParams);
			return;
		}

		state = 1;

		if (shouldNotify && this.listener != null)
			this.listener.showProgress();

		// Request.
		Map<String, String> headers = new HashMap<>();
		headers.put("Authorization", "Bearer " + AppPreferences.getInstance().getUserSignInToken());

		// Create JSON.
		ReceiptRequest receiptRequest = new ReceiptRequest();

		if (AppUtils2.isContextAlive(this.activity)) {
			AppInfo2 appJson = new AppInfo2();
			appJson.setAppVersion("114.0");
			appJson.setAppId(this.activity.getString(R.string.user_sign_in_app_id));
			appJson.setPlatform(this.activity.getResources().getString(R.string.user_sign_in_app_platform));
			receiptRequest.setAppJson(appJson);
		}

		// The receipt is attached only when purchase details are stored, parse into PurchaseInfo
		// and hold a non-empty originalJson; otherwise the body goes without it.
		if (!AppPreferences.getInstance().getPurchasedDetail().trim().isEmpty()) {
			Gson gson = JsonUtils.getConverter();
			final String purchasedDetails = AppPreferences.getInstance().getPurchasedDetail();
			gson.getClass();
			PurchaseInfo commandItem = (PurchaseInfo) GsonProvider.fromJson(PurchaseInfo.class, gson, purchasedDetails);
			if (commandItem != null) {
				String receiptData = commandItem.originalJson;
				if (receiptData != null && !receiptData.isEmpty()) {
					receiptRequest.setReceiptData(receiptData);
				}
			}
		}

		ErrorState errorState = DesignRequests.state;
		Gson gson = JsonUtils.getConverter();
		final String json = gson.toJson(receiptRequest, ReceiptRequest.class);
		final String url = ApiConstants.VERIFY_RECEIPT_URL;

		// Both listeners get mode 1 here instead of 0, and allowDeviceRegistration fills the error
		// listener's flag slot.
		Request request = new ApiRequest(url, json, UserStatusResponse.class, headers,
				new UserStatusListener(this, requestParams, 1),
				new UserStatusErrorListener(this, shouldNotify, allowDeviceRegistration, requestParams, json, 1));
		if (!AppUtils2.isContextAlive(this.activity)) {
			notifyFailure(requestParams);
			return;
		}

		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(
				ApiConstants.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		MultiTypeWrapper.getInstance(this.activity).addToRequestQueue(request);
	}

	/**
	 * Signs the user in using the stored profile, receipt, app and device data. The caller's
	 * method name, read from the stack, and the body JSON go to the error listener.
	 */
	public void registerUser(boolean shouldNotify, boolean allowDeviceRegistration, SyncTrigger p_RequestParams) {
		String callerMethodName;
		try {
			// Any failure, such as a shorter stack, leaves the name empty rather than stopping the
			// request.
			callerMethodName = Thread.currentThread().getStackTrace()[3].getMethodName();
		} catch (Throwable e) {
			e.printStackTrace();
			callerMethodName = "";
		}

		String methodName1 = callerMethodName;
		if (shouldNotify && this.listener != null)
			this.listener.showProgress();

		// Progress is already shown here, so a dead activity still hides it again through
		// notifyFailure.
		if (!AppUtils2.isContextAlive(this.activity)) {
			notifyFailure(p_RequestParams);
			return;
		}

		LoginRequest data = new LoginRequest();

		// Set profile data.
		Class<UserProfile> userClass = UserProfile.class;
		Gson gson = JsonUtils.getConverter();
		UserProfile profile = (UserProfile) GsonProvider.fromJson(
				userClass, gson, GsonProvider.readProfileJson(gson));
		// Without a stored profile, no name, email, social id, image or signup type is set.
		if (profile != null) {
			data.setFullName(profile.getUserName());
			data.setEmailId(profile.getEmailId());
			data.setSocialUid(profile.getSocialUid());
			data.setProfileImage(profile.getProfileUrl());
			data.setSignupType(1);
		}

		// Set receipt data.
		if (AppPreferences.getInstance().isBillingSupported() &&
				!GsonProvider.isPurchasedDetailEmpty()) {
			Gson gson1 = JsonUtils.getConverter();
			final String purchasedDetails = AppPreferences.getInstance().getPurchasedDetail();
			gson1.getClass();
			PurchaseInfo commandItem = (PurchaseInfo) GsonProvider.fromJson(PurchaseInfo.class, gson1, purchasedDetails);
			if (commandItem != null) {
				String receiptData = commandItem.originalJson;
				if (receiptData != null && !receiptData.isEmpty()) {
					data.setReceiptData(receiptData);
				}
			}
		}

		AppInfo2 appJson = new AppInfo2();
		appJson.setAppId(this.activity.getString(R.string.user_sign_in_app_id));
		appJson.setAppVersion("114.0");
		appJson.setPlatform(
				this.activity.getResources().getString(R.string.user_sign_in_app_platform));
		data.setAppJson(appJson);

		// The device JSON takes the stored FCM token as its device token.
		data.setDeviceJson(AppContext.getInstance().createDeviceJson());
		data.getDeviceJson().setDeviceToken(AppPreferences.getInstance().getFcmToken());

		final String url = ApiConstants.USER_SIGN_IN_URL;
		ErrorState errorState = DesignRequests.state;
		String jsonString = JsonUtils.getConverter().toJson(data, LoginRequest.class);

		// Sent without an Authorization header, unlike the two token requests;
		// TokenResponseListener handles success.
		Request request = new ApiRequest(url, jsonString, CoverImagesResponse.class, null,
				new TokenResponseListener(this, shouldNotify, allowDeviceRegistration, p_RequestParams),
				new LoadErrorEvent(this, allowDeviceRegistration, p_RequestParams, methodName1, jsonString, 0));

		// Here a null activity decides between queuing and failing, and the queue is reached
		// through the application context.
		if (this.activity != null) {
			request.setShouldCache(false);
			request.setRetryPolicy(new DefaultRetryPolicy(
					ApiConstants.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

			MultiTypeWrapper.getInstance(this.activity.getApplicationContext()).addToRequestQueue(request);
		} else {
			notifyFailure(p_RequestParams);
		}
	}

	/**
	 * Hides progress only while the activity is alive; any exception from that UI call is printed
	 * and swallowed so the caller continues.
	 */
	public void releaseListener() {
		if (this.listener != null && AppUtils2.isActivityAlive(this.activity)) {
			try {
				this.listener.hideProgress(); // Update UI.
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Hides progress first, then passes the trigger to onRequestFailed when a listener is
	 * attached.
	 */
	public void notifyFailure(SyncTrigger requestParams) {
		this.releaseListener();
		Objects.toString(this.listener);
		if (listener != null) {
			this.listener.onRequestFailed(requestParams);
		}
	}

	/**
	 * Builds a message dialog whose sign-in button goes to SignInButtonListener, then creates and
	 * shows it directly on the activity. Errors are printed, not thrown.
	 */
	public void showTokenErrorDialog() {
		try {
			if (AppUtils2.isContextAlive(this.activity)) {
				String title = this.activity.getString(R.string.error);
				String message = this.activity.getString(R.string.token_error_msg);
				String positiveButtonText = this.activity.getString(R.string.sign_in);
				AlertDialogFragment dialog = AlertDialogFragment.newMessageDialog(title, message, positiveButtonText);
				dialog.callback = new SignInButtonListener(this);

				if (!AppUtils2.isContextAlive(this.activity)) {
					return;
				}

				Dialog dialog1 = dialog.onCreateDialog(this.activity);
				if (dialog1 != null) {
					dialog1.show();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void showSnackbar(String string) {
		try {
			if (AppUtils2.isContextAlive(this.activity)) {
				// Get root view and display snackbar.

				final View mainView = this.activity.findViewById(android.R.id.content);
				if (mainView == null || string == null || string.isEmpty()) return;

				// Returns early for a dead activity, a missing content view, or null or empty
				// text; duration 0 is Snackbar.LENGTH_LONG.
				com.google.android.material.snackbar.Snackbar messageBar = com.google.android.material.snackbar.Snackbar.make(mainView, string, 0);
				messageBar.show();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The answer of a credential request that failed (CredentialCallback.onError(Object)):
	 * progress is hidden and the error shown, and the user stays signed out.
	 */
	@Override
	public void onError(Object error) {
		releaseListener();
		showSnackbar(this.activity.getString(R.string.something_went_wrong));
	}

	/**
	 * A Google or Apple sign-in's answer stored the session token (SignInReplyListener): the host's
	 * progress goes, as TokenResponseListener releases the listener when no request waits on it.
	 */
	@Override
	public void onSignedIn() {
		releaseListener();
	}

	/**
	 * Without a network it shows a snackbar and returns before any progress. Otherwise progress
	 * shows, CredentialHelper starts with this instance as callback, and the listener then hears
	 * onSignInStarted.
	 */
	public void startNetworkSignIn() {
		if (!AppUtils2.isNetworkAvailable(this.activity)) {
			showSnackbar(this.activity.getString(R.string.no_internet_connection));
			return;
		}

		// Notify listeners and start Sign-in process.
		if (this.listener != null)
			this.listener.showProgress();

		CredentialHelper.startSignIn(this.activity, this);

		if (this.listener != null)
			this.listener.onSignInStarted();
	}
}
