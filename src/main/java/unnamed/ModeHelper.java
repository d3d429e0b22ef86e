/*
 * Holds kind-tagged shared instances that serve as small callbacks, plus static helpers that
 * report errors to Firebase Crashlytics. As a task continuation an instance always yields a
 * completed true result, and as a balloon dismiss listener it clears the shown tooltip.
 * buildDeviceInfo, reached through getInstance, gathers device, locale and app details into the
 * static deviceInfo string. logError embeds that string, so it carries whatever the latest build
 * stored, or empty text before any build. logVolleyError and logError each wrap their text in a
 * fresh exception whose stack trace is replaced by a labelled first frame plus the caller frames,
 * gather context into a map, and hand both to report, which turns each map entry into a string
 * custom key.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.telephony.TelephonyManager;
import android.view.View;

import com.android.volley.VolleyError;
import com.bumptech.glide.load.model.FileLoader;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.firebase.sessions.settings.SessionConfigs;
import com.planner.journal.R;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class ModeHelper implements SuccessContinuation, com.skydoves.balloon.OnBalloonDismissListener {
	/**
	 * The instance's tag, fixed at construction; reset switches on it, the shared variants below
	 * use 1 to 14, and buildDeviceInfo uses 25.
	 */
	public final int kind;
	/**
	 * Public addresses set outside this class; logVolleyError sends them only when remote config
	 * enables public IP logging, and sends empty strings otherwise.
	 */
	public static String publicIpv4, publicIpv6;
	/**
	 * Newline-separated device report that buildDeviceInfo rebuilds and logError reads; it stays
	 * empty until the first build.
	 */
	public static String deviceInfo = "";

	/**
	 * Created lazily by buildDeviceInfo and returned by every later call.
	 */
	public static ModeHelper deviceInfoInstance;

	public ModeHelper(int kind) {
		this.kind = kind;
	}

	/**
	 * Base behavior reports no change for any progress value.
	 */
	public boolean isValueChanged(float progress) {
		return false;
	}

	/**
	 * Base behavior is always empty.
	 */
	public boolean isEmpty() {
		return true;
	}

	/**
	 * Shared instances, one per kind, differing only in their kind value.
	 */
	public static final ModeHelper variantOne = new ModeHelper(1);
	public static final ModeHelper variantTwo = new ModeHelper(2);
	public static final ModeHelper variantThree = new ModeHelper(3);
	public static final ModeHelper variantFour = new ModeHelper(4);
	public static final ModeHelper variantFive = new ModeHelper(5);
	public static final ModeHelper variantSix = new ModeHelper(6);
	public static final ModeHelper variantSeven = new ModeHelper(7);
	public static final ModeHelper variantEight = new ModeHelper(8);
	public static final ModeHelper variantNine = new ModeHelper(9);
	public static final ModeHelper variantTen = new ModeHelper(10);
	public static final ModeHelper variantEleven = new ModeHelper(11);
	public static final ModeHelper variantTwelve = new ModeHelper(12);
	/**
	 * A session configuration whose five constructor arguments are all null.
	 */
	public static final SessionConfigs emptySessionConfig = new SessionConfigs(null, null, null, null, null);
	public static final ModeHelper variantThirteen = new ModeHelper(13);
	public static final ModeHelper variantFourteen = new ModeHelper(14);

	@Override
	public Task then(Object obj) {
		// The continuation's input is a Void result and is not used; the returned task is already
		// complete with TRUE, so anything chained on it sees success.
		Void unused = (Void) obj;
		return Tasks.forResult(Boolean.TRUE);
	}

	/**
	 * every kind clears the shown tooltip, AppUtils2.popupController
	 */
	public void reset() {
		switch (kind) {
			case 28:
				AppUtils2.popupController = null;
				break;
			default:
				AppUtils2.popupController = null;
				break;
		}
	}

	public static ModeHelper buildDeviceInfo() {
		// App-level holder whose getters supply the identifier, resolution, country, versions and
		// device type added below.
		AppContext appApkInfo = AppContext.getInstance();

		// Each step appends a numbered label and its value, giving lines such as "\n4)
		// getOSVersion:" followed by the release string; the platform field is the constant 1.
		String info = BundleUtils2.builderOf("\n1) Platform:" + String.valueOf(Integer.valueOf(1)),
				"\n2) getDeviceModelName:").append(Build.MODEL).toString();
		info = BundleUtils2.builderOf(info, "\n3) getDeviceVendorName:").append(Build.MANUFACTURER).toString();
		info = BundleUtils2.builderOf(info, "\n4) getOSVersion:").append(Build.VERSION.RELEASE).toString();
		info = BundleUtils2.builderOf(info, "\n5) getUDID:").append(appApkInfo.getUdid()).toString();
		info = BundleUtils2.builderOf(info, "\n6) getResolution:").append(appApkInfo.getResolution()).toString();

		TelephonyManager telManager = (TelephonyManager) appApkInfo.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		info = BundleUtils2.builderOf(info, "\n7) getCarrier:").append(telManager.getNetworkOperatorName()).toString();
		info = BundleUtils2.builderOf(info, "\n8) getCountry:").append(appApkInfo.getCountry()).toString();
		info = BundleUtils2.builderOf(info, "\n9) getLanguage:").append(AppContext.getLanguage()).toString();
		// The locale line is fixed text rather than a looked-up value.
		info = GsonProvider.concat(info, "\n10) getLocaleCode:NA");
		info = BundleUtils2.builderOf(info, "\n11) getTimeZone:").append(TimeZone.getDefault().getID()).toString();
		info = BundleUtils2.builderOf(info, "\n12) setDeviceLibraryVersion:").append(appApkInfo.getLibraryVersion()).toString();
		info = BundleUtils2.builderOf(info, "\n12) setDeviceAppVersion:").append(appApkInfo.getAppVersion()).toString();
		info = BundleUtils2.builderOf(info, "\n13) getDeviceType:").append(appApkInfo.getDeviceType()).toString();
		// The pattern gives local time with a numeric zone offset such as "+0000", formatted with
		// the default locale.
		String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z", Locale.getDefault())
				.format(Calendar.getInstance().getTime());
		info = BundleUtils2.builderOf(info, "\n14) getDeviceDateTime:").append(currentDateandTime).toString();
		deviceInfo = GsonProvider.concat(GsonProvider.concat(info, "\n15) getLatitude:"), "\n16) getLongitude:");

		// The instance is created once with kind 25; later calls still rebuild deviceInfo but
		// return the same object.
		if (deviceInfoInstance == null) {
			deviceInfoInstance = new ModeHelper(25);
		}
		return deviceInfoInstance;
	}

	public static void logVolleyError(String tag, final VolleyError error, String msg) {
		String message = "";
		// A failure while extracting the message is swallowed, so reporting goes on with an empty
		// message.
		try {
			message = ActivityUtils.getErrorMessage(error);
		} catch (Throwable e) {
		}
		try {
			// The first frame is synthetic, with "tag : message" as its class name so it leads the
			// trace; frames 0 and 1 of a new exception's trace are this method and its caller.
			StackTraceElement[] stackTraceElementArr = new StackTraceElement[3];
			stackTraceElementArr[0] = new StackTraceElement(
					tag + " : " + message, "", "", 1);
			stackTraceElementArr[1] = new Exception().getStackTrace()[0];
			stackTraceElementArr[2] = new Exception().getStackTrace()[1];
			Throwable th = new Exception();
			th.setStackTrace(stackTraceElementArr);
			String statusCode;
			String allHeaders;
			String headers;
			String networkTimeMs;
			String notModified;
			String data;
			String errorMessage;
			// A null error, or one without a network response, leaves these fields as empty
			// strings rather than dropping keys, so every report carries the same key set.
			if (error != null) {
				if (error.networkResponse != null) {
					statusCode = "" + error.networkResponse.statusCode;
					allHeaders = ErrorLogger.stringify(error.networkResponse.allHeaders);
					headers = ErrorLogger.stringify(error.networkResponse.headers);
					networkTimeMs = "" + error.networkResponse.networkTimeMs;
					notModified = "" + error.networkResponse.notModified;
					data = ErrorLogger.stringify(error.networkResponse.data);
				} else {
					statusCode = "";
					allHeaders = "";
					headers = "";
					networkTimeMs = "";
					notModified = "";
					data = "";
				}
				errorMessage = error.getMessage() != null ? error.getMessage() : "";
			} else {
				statusCode = "";
				allHeaders = "";
				headers = "";
				networkTimeMs = "";
				notModified = "";
				data = "";
				errorMessage = "";
			}
			HashMap hashMap = new HashMap();
			hashMap.put("IPV4", ErrorLogger.stringify(AppUtils.localIpv4Address()));
			hashMap.put("IPV6", ErrorLogger.stringify(AppUtils.localIpv6Address()));
			hashMap.put("UUID", AppContext.getInstance().getUdid());
			hashMap.put("DEVICE_INFO", ErrorLogger.stringify(AppContext.getInstance().getDeviceInfo()));
			hashMap.put("STATUS_CODE", statusCode);
			hashMap.put("ALL_HEADER", allHeaders);
			hashMap.put("HEADERS", headers);
			hashMap.put("NETWORK_TIME_MS", networkTimeMs);
			hashMap.put("NOT_MODIFIED", notModified);
			hashMap.put("MESSAGE", errorMessage);
			hashMap.put("DATA", data);
			hashMap.put("HTTP_RES", ErrorLogger.stringify(error));
			// Whether or not public IP logging is enabled, the key is present; it holds empty text
			// when the flag is off.
			hashMap.put(
					"PUBLIC_IPV4",
					RemoteConfigManager.getInstance().isPublicIpLogEnabled() ? publicIpv4 : "");
			hashMap.put(
					"PUBLIC_IPV6",
					RemoteConfigManager.getInstance().isPublicIpLogEnabled() ? publicIpv6 : "");

			hashMap.put("HAS_NETWORK", "" + AppGlobals.isNetworkAvailable());
			hashMap.put("REQ_BODY", msg);
			report(th, hashMap);
			ErrorLogger.stringify(error);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void logError(String api, String errorMsg, String error, String request, String uniqueId) {
		// The exception message puts the unique id, error text, request, stored sign-in details,
		// pro status and the last built deviceInfo on separate lines.
		String message = TextBuilders.start("\nUNIQUE_ID : " + uniqueId + "\nERROR : " + error + "\nREQUEST : ")
				.append(request).append("\n")
				.append("USER_DETAILS : " + AppPreferences.getInstance().getUserSignInDetails()
						+ "\nCURR_USER_ACCOUNT_STATUS : " + AppPreferences.getInstance().isPro() + "\n"
						+ deviceInfo + "\n")
				.toString();
		StackTraceElement[] stackTraceElementArr = new StackTraceElement[3];
		// As in logVolleyError, the synthetic first frame carries "api : errorMsg" and the next
		// two frames are this method and its caller.
		String location = GsonProvider.concatThree(api, " : ", errorMsg);
		stackTraceElementArr[0] = new StackTraceElement(location, "", "", 1);
		stackTraceElementArr[1] = new Exception().getStackTrace()[0];
		stackTraceElementArr[2] = new Exception().getStackTrace()[1];
		Gson store = JsonUtils.getInstance();
		// The stored user JSON is parsed into a UserProfile; when that gives null, SIGN_IN_ID is
		// sent as the empty string.
		UserProfile userRecord = (UserProfile) GsonProvider.fromJson(
				store,
				UserProfile.class,
				AppPreferences.getInstance().getUserJson());

		String id = userRecord != null ? userRecord.getEmailId() : "";
		HashMap hashMap = new HashMap();
		hashMap.put("DEVICE_ID", AppContext.getInstance().getUdid());
		hashMap.put("API", api);
		hashMap.put("ERROR_MSG", errorMsg);
		hashMap.put("SIGN_IN_ID", id);
		Throwable exceptionWithMessage = new Exception(message);
		exceptionWithMessage.setStackTrace(stackTraceElementArr);
		report(exceptionWithMessage, hashMap);
	}

	/**
	 * sends th to Crashlytics with the map's entries as custom keys
	 */
	public static void report(Throwable th, HashMap map) {
		// Keys and values both go through String.valueOf, so a null value is sent as the text
		// "null".
		CustomKeysAndValues.Builder keys = new CustomKeysAndValues.Builder();
		for (Object key : map.keySet()) {
			keys.putString(String.valueOf(key), String.valueOf(map.get(key)));
		}
		// The exception is recorded as non-fatal, together with the custom keys.
		FirebaseCrashlytics.getInstance().recordException(th, keys.build());
	}

	public boolean isCachedValueEnabled(float progress) {
		throw new IllegalStateException("not implemented");
	}

	public float getEndProgress() {
		// The base end progress is the full value 1.0.
		return 1.0F;
	}

	/** The shared instance, with the device information logError appends rebuilt (buildDeviceInfo). */
	public static ModeHelper getInstance() {
		// Each call reads system services and rebuilds the whole deviceInfo string, so it is not a
		// cheap accessor.
		return buildDeviceInfo();
	}

	/** As a guide balloon's dismiss listener: the shown tooltip is cleared (reset). */
	@Override
	public void onBalloonDismiss() {
		reset();
	}
}
