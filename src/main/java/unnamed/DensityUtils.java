package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Converts dp to pixels with the screen's density, and reads the screen size and the app's
 * version, for layout code that sizes views by hand.
 */
public class DensityUtils {

    protected DensityUtils() {
    }

    /** {@code dp} in whole pixels on this screen. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /** {@code dp} in pixels with the context's density. */
    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float dpToPxFloat(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int toPixels(float dp, Context context) {
        return Math.round(dpToPx(dp, context));
    }

    /** The width of the activity's display in pixels. */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** The height of the activity's display in pixels. */
    public static int getScreenHeightPx(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** The installed app's version name, or "" when it cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The installed app's version code, or 0 when it cannot be read. */
    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** A failed Kotlin Result value holding {@code error}, for Continuation.resumeWith. */
    public static Object createFailure(Throwable error) {
        return kotlin.ResultKt.createFailure(error);
    }

    public static Object toFailure(Throwable error) {
        return createFailure(error);
    }

    /** The display size the card lists size their cards by: the screen width in pixels. */
    public static int getDisplaySize(Activity activity) {
        return getScreenWidth(activity);
    }
}
