/*
 * Builds Play Billing logging payloads from a billing result and summarises exceptions in short
 * text. Each method catches its own failure, logs a warning under the "BillingLogger" tag and
 * returns null instead of throwing, so every caller must handle a null result. createEventPayload
 * nests a result-details builder inside an event payload, while createSimplePayload builds a
 * smaller payload holding only a code and an optional broadcast action.
 */
package unnamed;

import com.google.common.base.Strings;
import android.util.Log;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.internal.play_billing.zzjj;
import com.google.android.gms.internal.play_billing.zzjl;
import com.google.android.gms.internal.play_billing.zzjn;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjq;
import com.google.android.gms.internal.play_billing.zzjs;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjz;

public abstract class BillingLogUtil
{
    public static final int logLevel = 0;

    /**
     * Joins the simple class name, a colon and the message, with a null message as empty text, and
     * keeps at most the first 40 characters. For example, an IOException with message "connection
     * reset by peer while reading body" gives "IOException:connection reset by peer whi". A null
     * exception gives null.
     */
    public static String exceptionSummary(final Exception ex) {
        if (ex == null) {
            return null;
        }
        try {
            String string = ex.getClass().getSimpleName() + ":" + Strings.nullToEmpty(ex.getMessage());
            // Keep the summary at most 40 characters long.
            if (string.length() > 40) {
                return string.substring(0, 40);
            }
            return string;
        } catch (Throwable t) {
            Log.w("BillingLogger", "Unable to get truncated exception info", t);
            return null;
        }
    }

    /**
     * The response code and debug message are always written, while the sub-response code, extra
     * and s are written only when present. n goes on the outer payload. A null broadcastAction
     * throws inside the try, so the method returns null.
     */
    public static zzjl createEventPayload(final zzjs extra, final int n, final BillingResult billingResult, final String s, final zzjz broadcastAction) {
        try {
            final zzjq builder = zzju.zza();
            builder.zzp(billingResult.getResponseCode());
            builder.zzb(billingResult.getDebugMessage());
            final int subResponseCode = billingResult.subResponseCode;
            // A zero sub-response code is skipped, so the builder only receives non-zero
            // sub-codes.
            if (subResponseCode != 0) {
                builder.zzd(subResponseCode);
            }
            if (extra != null) {
                builder.zze(extra);
            }
            if (s != null) {
                builder.zza(s);
            }
            final zzjj payload = zzjl.zza();
            payload.zzb(builder);
            payload.zzp(n);
            // The UNSPECIFIED action is never written; any other action is attached to the outer
            // payload.
            if (!broadcastAction.equals(zzjz.BROADCAST_ACTION_UNSPECIFIED)) {
                payload.zza(broadcastAction);
            }
            return (zzjl) payload.zzi();
        } catch (Throwable t) {
            Log.w("BillingLogger", "Unable to create logging payload", t);
            return null;
        }
    }

    public static zzjp createSimplePayload(final int n, final zzjz broadcastAction) {
        try {
            final zzjn payload = zzjp.zza();
            payload.zze(n);
            if (!broadcastAction.equals(zzjz.BROADCAST_ACTION_UNSPECIFIED)) {
                payload.zza(broadcastAction);
            }
            return (zzjp) payload.zzi();
        } catch (Exception ex) {
            Log.w("BillingLogger", "Unable to create logging payload", ex);
            return null;
        }
    }
}
