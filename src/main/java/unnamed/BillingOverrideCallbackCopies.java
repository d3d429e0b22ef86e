package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.HandlerThread;
import android.widget.RemoteViews;
import android.util.Log;
import com.google.android.gms.internal.play_billing.zzdd;
import com.google.android.gms.internal.play_billing.zzjs;
import com.planner.journal.R;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

/**
 * Play Billing's billing-override callback as R8 merged it into BillingOverrideCallback, moved here
 * unchanged: it implements and logs through the library's internal types (zzdd, zzjs), which the
 * served library keeps package-private. No app code builds this kind. This file stays on
 * left-out.txt.
 */
final class BillingOverrideCallbackCopies {
public final class BillingOverrideCallback implements zzdd {
    public final int kind;
    public Object fallback;
    public final Object lock;
    public Object target;
    public int pending;

    @Override // com.google.android.gms.internal.play_billing.zzdd
    public void zza(Throwable th) {
        BillingLogger billingLogger = (BillingLogger) this.target;
        // A timeout and any other failure log different reasons, but both end by running fallback.
        if (th instanceof TimeoutException) {
            billingLogger.logResult(28, BillingHelper.overrideFailure, zzjs.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT);
            Log.w("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", th);
        } else {
            billingLogger.logResult(28, BillingHelper.overrideFailure, zzjs.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION);
            Log.w("BillingClientTesting", "An error occurred while retrieving billing override.", th);
        }
        ((Runnable) this.fallback).run();
    }

    @Override // com.google.android.gms.internal.play_billing.zzdd
    public void zzb(Object obj) {
        Integer num = (Integer) obj;
        int value = num;
        BillingLogger billingLogger = (BillingLogger) this.target;
        // A positive override value becomes a result that is logged with pending and handed to the
        // consumer in lock; zero or a negative value runs fallback instead.
        if (value > 0) {
            int i = this.pending;
            int intValue = num.intValue();
            xu result = BillingHelper.createResult(intValue, "Billing override value was set by a license tester.");
            billingLogger.logResult(i, result, zzjs.LICENSE_TESTER_BILLING_OVERRIDE);
            ((ResultConsumer) this.lock).accept(result);
            return;
        }
        ((Runnable) this.fallback).run();
    }
}
}
