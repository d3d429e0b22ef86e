package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The context and activity checks, colour and billing-log helpers of {@link AppUtils2} under the
 * name many callers use; it extends AppUtils2, so both names reach the same code, and adds the
 * other names callers give the same checks.
 */
public abstract class ContextUtils extends AppUtils2 {


    /** The colour as a "#AARRGGBB" string. */
    public static String colorToHex(int color) {
        return toHexColor(color);
    }

    /** The number of designs the user has saved. */
    public static int getTotalDesigns() {
        return getDesignCount();
    }

    /** Logs a billing failure the same way as a billing state. */
    public static void logBillingError(Activity activity, String screenName, String message) {
        logBillingState(activity, screenName, message);
    }

    /** The billing error text (buildErrorLog), under the name a paywall calls. */
    public static String buildBillingLog(String title, String function, String callback, String error, int errorCode, String appName, String message) {
        return buildErrorLog(title, function, callback, error, errorCode, appName, message);
    }
}
