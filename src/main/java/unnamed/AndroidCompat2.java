/*
 * Thin static wrappers over recent Android framework calls: background activity launch permission
 * on ActivityOptions, package info lookup, typed Bundle parcelables, app locales, accessibility
 * node queries and predictive back callbacks. Objects typed as Object are cast to the framework
 * type, so passing any other type throws ClassCastException. These framework methods exist only on
 * newer releases (API 33 and later, 34 for the background-launch option), and nothing here checks
 * the running version, so callers must.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.LocaleManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;
import androidx.activity.result.ActivityResult;

public abstract class AndroidCompat2 {

    public static void setBackgroundLaunchAllowed(ActivityOptions activityOptions, boolean allowed) {
        activityOptions.setPendingIntentBackgroundActivityLaunchAllowed(allowed);
    }

    public static PackageInfo getPackageInfoCompat(PackageManager manager, Context context) throws PackageManager.NameNotFoundException {
        // Flags of zero ask for the basic package record only.
        return manager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    public static Object getParcelableCompat(Bundle bundle, String key) {
        // The typed getter returns null when the value under the key is missing or is not an
        // ActivityResult.
        return bundle.getParcelable(key, ActivityResult.class);
    }

    public static LocaleList getApplicationLocales2(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static String getUniqueIdCompat(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.getUniqueId();
    }

    public static boolean isTextSelectableCompat(AccessibilityNodeInfo nodeInfo) {
        return nodeInfo.isTextSelectable();
    }

    /**
     * Priority 0 is the default priority for back callbacks.
     */
    public static void registerBackCallback(final Object dispatcher, final Object callback) {
        ((OnBackInvokedDispatcher)dispatcher).registerOnBackInvokedCallback(0, (OnBackInvokedCallback)callback);
    }

    /**
     * Must get the same callback object that was registered, or nothing is removed.
     */
    public static void unregisterBackCallback(final Object onBackInvokedDispatcher, final Object onBackInvokedCallback) {
        ((OnBackInvokedDispatcher)onBackInvokedDispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback)onBackInvokedCallback);
    }

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();

        return dispatcher;
    }
}
