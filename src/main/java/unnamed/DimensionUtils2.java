package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import java.io.Closeable;

/**
 * Two jobs under one name. As a base class it is the per-API system-bar controller of
 * androidx's WindowInsetsControllerCompat: a subclass overrides either the current names
 * (show, hide, isLightStatusBars, setLight*Bars) or the older ones (showBars, hideBars,
 * isLightStatusBar, setTranslucent*), the current names fall back to the older ones, and
 * what no subclass overrides does nothing, as in androidx. As a utility it converts dp to
 * pixels and answers small device questions.
 */
public abstract class DimensionUtils2 extends Preconditions {
    protected DimensionUtils2() {
    }

    public void show() {
        showBars();
    }

    public void hide() {
        hideBars();
    }

    public void showBars() {
    }

    public void hideBars() {
    }

    /** Whether the status bar is light (dark icons). */
    public boolean isLightStatusBars() {
        return isLightStatusBar();
    }

    public boolean isLightStatusBar() {
        return false;
    }

    /** Light status bar (dark icons) on or off. */
    public void setLightStatusBars(boolean light) {
        setTranslucentStatus(light);
    }

    /** Light navigation bar (dark icons) on or off. */
    public void setLightNavigationBars(boolean light) {
        setTranslucentNavigation(light);
    }

    public void setTranslucentStatus(boolean light) {
    }

    public void setTranslucentNavigation(boolean light) {
    }

    public void setStatusAppearance(boolean light) {
        setLightStatusBars(light);
    }

    public void setNavigationAppearance(boolean light) {
        setLightNavigationBars(light);
    }

    public void setAppearanceLightStatusBars(boolean light) {
        setLightStatusBars(light);
    }

    public void setAppearanceLightNavigationBars(boolean light) {
        setLightNavigationBars(light);
    }

    /** Draws one run of text; only the text drawers of the SVG renderer do anything here. */
    public void drawText(String text) {
    }

    /** Dp to whole pixels with the system density. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Dp to pixels with the context's density. */
    public static float dpToPx(Context context, float dp) {
        return toPixels(context, dp);
    }

    public static float toPixels(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Kotlin's roundToInt: nearest int, halves up; NaN is an error. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static int round(float value) {
        return roundToInt(value);
    }

    /** Kotlin's check: IllegalStateException with the message when false. */
    public static void check(boolean value, String message) {
        if (!value) {
            throw new IllegalStateException(message);
        }
    }

    /** Closes after a use block; a close failure is added to the block's own failure. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause != null) {
                cause.addSuppressed(closeError);
            } else {
                throw new RuntimeException(closeError);
            }
        }
    }

    public static boolean isContextAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A tablet: the smallest screen side is 600dp or more. */
    public static boolean isTablet(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** Whether exact alarms may be set (always before Android 12). */
    public static boolean canScheduleExact(Activity activity) {
        if (Build.VERSION.SDK_INT < 31) {
            return true;
        }
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        return alarmManager != null && alarmManager.canScheduleExactAlarms();
    }

    /**
     * The width the template cards size themselves against (the screen width in pixels, as the
     * other card adapters pass it to their click layouts); the sample list's name for it.
     */
    public static int getColumnWidth(Activity activity) {
        return getScreenWidth(activity);
    }

    /**
     * The status-bar half of a sheet's bar setup, called after setLightNavigationBars: light
     * status bar (dark icons) on or off, as the editor's setup sets both bars.
     */
    public void configureWindow(boolean light) {
        setLightStatusBars(light);
    }

    /**
     * The width the sample preview cards size against (the screen width in pixels, as
     * getColumnWidth); the preview list's name for it.
     */
    public static int calculateColumnCount(Activity activity) {
        return getColumnWidth(activity);
    }

    /**
     * The width the page-move cards size against (the screen width in pixels, as
     * getColumnWidth); the page-move list's name for it.
     */
    public static int getSpacing(Activity activity) {
        return getColumnWidth(activity);
    }
}
