/*
 * Turns billing results and exceptions into logging data. The two builder methods fill a builder,
 * then call zzi() and cast its result. If building fails, the failure is logged under the
 * BillingLogger tag and null is returned. buildLoggingEvent catches any Throwable, while
 * buildBroadcastPayload catches only Exception. exceptionSummary yields a short class-and-message
 * string for logs, or null.
 */
package unnamed;

import android.util.Log;
import com.google.common.base.Strings;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzjj;
import com.google.android.gms.internal.play_billing.zzjl;
import com.google.android.gms.internal.play_billing.zzjn;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjq;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjz;

/**
 * Utility methods for billing logging.
 */
public abstract class BillingLogUtils {
    /**
     * Zero, set in the static block; billingResult.b is copied into the payload only when it
     * differs from this.
     */
    public static final int NO_FLAGS;
    private static final String TAG = "BillingLogger";

    /**
     * Length cap applied by exceptionSummary.
     */
    private static final int MAX_LENGTH_LOGGED_STRING = 40;

    static {
        NO_FLAGS = 0;
        int defaultCode = BillingLogDefaults.DEFAULT_CODE;
    }

    /**
     * Builds a logging payload from a billing result.
     * @return the payload, or null if it could not be built
     */
    public static zzjl buildLoggingEvent(zzjs eventType, int editorVersion,
                                         BillingResult billingResult, String logInfo, zzjz destinationBroadcastAction) {
    	zzjl payload = null;
        try {
            final zzjq resultBuilder = zzju.zza();
            resultBuilder.zzp(billingResult.getResponseCode());
            resultBuilder.zzb(billingResult.getDebugMessage());
            if (billingResult.b != NO_FLAGS) {
                resultBuilder.zzd(billingResult.b);
            }
            // The event type and log info are set only when non-null, so the payload omits them
            // otherwise.
            if (eventType != null) {
            	resultBuilder.zze(eventType);
            }
            if (logInfo != null) {
            	resultBuilder.zza(logInfo);
            }

            final zzjj eventBuilder = zzjl.zza();
            eventBuilder.zzb(resultBuilder);
            eventBuilder.zzp(editorVersion);
            // A destination equal to BROADCAST_ACTION_UNSPECIFIED is left unset. A null
            // destination throws inside the try, so the method returns null.
            if (!destinationBroadcastAction.equals(zzjz.BROADCAST_ACTION_UNSPECIFIED)) {
            	eventBuilder.zza(destinationBroadcastAction);
            }
            payload = (zzjl) eventBuilder.zzi();
        } catch (Throwable e) {
            Log.w(TAG, "Unable to create logging payload", e);
        }
        return payload;
    }

    /**
     * Builds a broadcast payload.
     * @return the payload, or null if it could not be built
     */
    public static zzjp buildBroadcastPayload(int editorVersion,
                                                          zzjz destinationBroadcastAction) {
    	zzjp broadcastAction = null;
        try {
            final zzjn payloadBuilder = zzjp.zza();
            payloadBuilder.zze(editorVersion);
            // Same rule as in buildLoggingEvent: the unspecified destination is not written, and a
            // null one ends in a logged warning and a null result.
            if (!destinationBroadcastAction.equals(zzjz.BROADCAST_ACTION_UNSPECIFIED)) {
            	payloadBuilder.zza(destinationBroadcastAction);
            }
            broadcastAction = (zzjp) payloadBuilder.zzi();
        } catch (Exception e) {
            Log.w(TAG, "Unable to create logging payload", e);
        }
        return broadcastAction;
    }

    /**
     * Returns the exception's class name and message, cut to 40 characters.
     * @param exception the exception we want to log
     * @return the summary, or null if there is none
     */
    public static String exceptionSummary(Exception exception) {
        if (exception == null) {
            return null;
        }
        try {
            final String summary = exception.getClass().getSimpleName() + ":" +
                    Strings.nullToEmpty(exception.getMessage());
            // Example: an IOException with message "disk full" gives "IOException:disk full" (21
            // characters), returned whole. A 50-character summary keeps its first 40 characters. A
            // null message gives "IOException:".
            return summary.length() > MAX_LENGTH_LOGGED_STRING
                    ? summary.substring(0, MAX_LENGTH_LOGGED_STRING)
                    : summary;
        } catch (Throwable e) {
            Log.w(TAG, "Unable to get truncated exception info", e);
            return null;
        }
    }
}
