package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.android.volley.VolleyError;
import java.io.File;

/**
 * More names for the activity checks of {@link ContextUtils} / {@link AppUtils2}, plus the
 * keyboard, snackbar, file-URI and Volley-error helpers that the same callers use.
 */
public abstract class ActivityUtils extends ContextUtils {

    public static boolean isActivityAlive(Context context) { return isContextAlive(context); }
    public static boolean isActivityValid(Context context) { return isContextAlive(context); }
    public static boolean isValid(Context context) { return isContextAlive(context); }

    /** Shows a short snackbar with {@code message} on {@code view}. */
    public static void showSnackbar(Activity activity, View view, String message) {
        showSnackbarSimple(activity, view, message);
    }

    /** Hides the soft keyboard from the activity's focused view, if any. */
    public static void hideKeyboard(Activity activity) {
        if (!isActivityAlive(activity)) {
            return;
        }
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** A "file://" URI string for a local path. */
    public static String toFileUri(String path) {
        return Uri.fromFile(new File(path)).toString();
    }


    /** A readable text for a Volley failure: the HTTP status and body when there is a response. */
    public static String getErrorMessage(VolleyError error) {
        if (error == null) {
            return "";
        }
        if (error.networkResponse != null) {
            String body = error.networkResponse.data == null ? "" : new String(error.networkResponse.data);
            return "Status " + error.networkResponse.statusCode + ": " + body;
        }
        return error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
    }


    /** Clamps {@code value} to [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** The readable text of a Volley failure ({@link #getErrorMessage(VolleyError)}). */
    public static String reportError(VolleyError error) {
        return getErrorMessage(error);
    }

    /** The readable text of a Volley failure ({@link #getErrorMessage(VolleyError)}). */
    public static String handleVolleyError(VolleyError error) {
        return getErrorMessage(error);
    }

    /**
     * Whether the rate-us prompt is due now, by the rating dialog's own rules (launch count,
     * time since the stored date, once a day, the wait after feedback or a rating): the same
     * RateUsDialog.shouldShowRating the dialog checks before it shows, asked of a dialog built
     * with the plain configuration and not shown.
     */
    public static boolean isRatingDue(Activity activity) {
        return new RateUsDialog(activity, new RatingDialogConfig(activity)).shouldShowRating();
    }

    /** The font search's error message (ErrorResponseHandler): a snackbar on the view, as showSnackbar. */
    public static void showError(Activity activity, View view, String message) {
        showSnackbar(activity, view, message);
    }

    /**
     * A sticker catalog page was selected (PageChangeHandler kind 4): the soft keyboard a catalog
     * search may have left open is hidden, as the catalog's other page actions do.
     */
    public static void onPageChanged(Activity activity) {
        hideKeyboard(activity);
    }
}
