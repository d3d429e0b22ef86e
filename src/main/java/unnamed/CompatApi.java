/*
 * Thin static wrappers over Android framework calls that exist only on newer API levels:
 * back-invocation dispatch, typed Bundle parcelable reads, accessibility node ids, application
 * locales and background activity launch options. Each method makes one framework call and returns
 * its result directly. Callers must check the device's SDK level before calling, or the missing
 * framework method fails at run time. The back-callback helpers take plain Object parameters and
 * cast them, so callers can hold those references without naming the newer types.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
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

public abstract class CompatApi {
    public static OnBackInvokedDispatcher getBackInvokedDispatcher(Activity activity) {
        OnBackInvokedDispatcher onBackInvokedDispatcher = activity.getOnBackInvokedDispatcher();
        Preconditions.checkNotNullExpressionValue(onBackInvokedDispatcher, "activity.getOnBackInvokedDispatcher()");
        return onBackInvokedDispatcher;
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        // Flags of 0 ask for the base PackageInfo with no optional sections; a package name the
        // manager does not know throws NameNotFoundException to the caller.
        PackageManager.PackageInfoFlags of = PackageManager.PackageInfoFlags.of(0L);
        return packageManager.getPackageInfo(packageName, of);
    }

    public static Object getParcelableExtra(Bundle bundle, String str) {
        // The value under the key must be an ActivityResult; the typed getParcelable returns null
        // when the key is absent.
        return bundle.getParcelable(str, ActivityResult.class);
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static LocaleList getApplicationLocales2(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }

    /**
     * Both arguments are checked before the casts, so an argument of the wrong type fails with
     * ClassCastException; priority 0 is the dispatcher's default priority.
     */
    public static void registerBackCallback(Object obj, Object obj2) {
        Preconditions.checkNotNullParameter(obj, "dispatcher");
        Preconditions.checkNotNullParameter(obj2, "callback");
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(0, (OnBackInvokedCallback) obj2);
    }

    public static void setBackgroundLaunchAllowed(ActivityOptions activityOptions, boolean z) {
        activityOptions.setPendingIntentBackgroundActivityLaunchAllowed(z);
    }

    public static void unregisterBackCallback(Object obj, Object obj2) {
        Preconditions.checkNotNullParameter(obj, "dispatcher");
        Preconditions.checkNotNullParameter(obj2, "callback");
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback((OnBackInvokedCallback) obj2);
    }
}
