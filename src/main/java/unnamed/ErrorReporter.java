package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import androidx.core.view.WindowCompat;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import java.util.Calendar;

/**
 * Turns request and authentication failures into the messages the screens show and logs
 * the ones no screen handles; plus the small view helpers its callers share. Abstract only
 * because value classes of the tree extend it.
 */
public abstract class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    protected ErrorReporter() {
    }

    /** A message for the user that says what kind of network failure happened. */
    public static String getErrorMessage(Throwable error) {
        if (error instanceof NoConnectionError) {
            return "No internet connection. Please check your connection and try again.";
        }
        if (error instanceof TimeoutError) {
            return "The connection timed out. Please try again.";
        }
        if (error instanceof AuthFailureError) {
            return "Your session has expired. Please try again.";
        }
        if (error instanceof ServerError) {
            return "The server could not handle the request. Please try again later.";
        }
        if (error instanceof ParseError) {
            return "The server sent an unexpected response.";
        }
        if (error instanceof NetworkError) {
            return "A network error occurred. Please try again.";
        }
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return "Something went wrong. Please try again.";
    }

    /** The error message and, for a server reply, its HTTP status, for logs and analytics. */
    public static String formatError(VolleyError error) {
        if (error == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(error.getClass().getSimpleName());
        if (error.networkResponse != null) {
            sb.append(" status=").append(error.networkResponse.statusCode);
        }
        if (error.getMessage() != null) {
            sb.append(": ").append(error.getMessage());
        }
        return sb.toString();
    }

    /** Logs a failure that no screen handles itself. */
    public static void report(Throwable error) {
        String detail = error instanceof VolleyError ? formatError((VolleyError) error) : String.valueOf(error);
        Log.e(TAG, detail, error);
    }

    /** The message for a biometric prompt error code (BiometricPrompt.ERROR_*). */
    public static String getErrorMessage(int errorCode, Context context) {
        switch (errorCode) {
            case 1:
                return "Biometric hardware is unavailable. Try again later.";
            case 2:
                return "The biometric sensor could not be read. Try again.";
            case 3:
                return "Authentication timed out. Try again.";
            case 4:
                return "Not enough storage to complete the operation.";
            case 5:
            case 10:
                return "Authentication was canceled.";
            case 7:
                return "Too many attempts. Try again later.";
            case 9:
                return "Too many attempts. Biometric authentication is disabled.";
            case 11:
                return "No biometrics are enrolled on this device.";
            case 12:
                return "This device has no biometric sensor.";
            case 14:
                return "No screen lock is set on this device.";
            default:
                return "An unknown error occurred (" + errorCode + ").";
        }
    }

    public static String getErrorString(int errorCode, Context context) {
        return getErrorMessage(errorCode, context);
    }

    /** Density-independent pixels to pixels, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /** Whether the context can still show UI (an activity neither finishing nor destroyed). */
    public static boolean isContextAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /** The rect with every edge multiplied by the scale of its axis. */
    public static Rect scaleRect(Rect rect, float scaleX, float scaleY) {
        return new Rect(Math.round(rect.left * scaleX), Math.round(rect.top * scaleY),
                Math.round(rect.right * scaleX), Math.round(rect.bottom * scaleY));
    }

    /** Whether the window's content fits inside the system bars (false = edge to edge). */
    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    public static void setFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }

    /** A time as the MS-DOS date and time a zip entry stores (two-second steps, from 1980). */
    public static long toDosTime(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int year = c.get(Calendar.YEAR);
        if (year < 1980) {
            return (1 << 21) | (1 << 16);
        }
        return ((long) (year - 1980) << 25) | ((long) (c.get(Calendar.MONTH) + 1) << 21)
                | ((long) c.get(Calendar.DAY_OF_MONTH) << 16) | ((long) c.get(Calendar.HOUR_OF_DAY) << 11)
                | ((long) c.get(Calendar.MINUTE) << 5) | (c.get(Calendar.SECOND) >> 1);
    }

    /** A scope context made of the given job and the dispatcher its coroutines run on (job + dispatcher). */
    public static kotlin.coroutines.CoroutineContext withHandler(kotlin.coroutines.CoroutineContext job, kotlin.coroutines.CoroutineContext dispatcher) {
        return job.plus(dispatcher);
    }
}
