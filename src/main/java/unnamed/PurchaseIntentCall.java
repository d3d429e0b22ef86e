/*
 * Asks the Play Billing service for a purchase-intent bundle on the caller's thread and returns
 * failures as error results instead of throwing them. It reads the bound service under the
 * client's lock and returns a disconnected result if no service is bound. Otherwise it passes the
 * API version, the package name, the product id, the type and the extra params to the service.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzar;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjs;

import java.util.concurrent.Callable;

public final class PurchaseIntentCall implements Callable {
    public final ActivityContext client;
    public final int apiVersion;
    public final String productId;
    public final String productType;
    public final Bundle extraParams;

    public PurchaseIntentCall(ActivityContext client, int apiVersion, String productId, String productType, PurchaseFlowParams flowParams, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.productId = productId;
        this.productType = productType;
        this.extraParams = extraParams;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object lock;
        zzar service;
        ActivityContext activityContext = this.client;
        int version = this.apiVersion;
        String product = this.productId;
        String type = this.productType;
        Bundle bundle = this.extraParams;
        try {
            lock = activityContext.lock;
            // The lock is held only while the service reference is read; the service call itself
            // runs outside the lock.
            synchronized (lock) {
                service = activityContext.service;
            }
            if (service == null) {
                // A null service is reported as SERVICE_DISCONNECTED with a reset-to-null reason,
                // not as an exception.
                return zzc.zzd(BillingResults.SERVICE_DISCONNECTED, zzjs.SERVICE_RESET_TO_NULL);
            }
            return service.zzg(version, activityContext.context.getPackageName(), product, type, null, bundle);
        } catch (DeadObjectException e) {
            return zzc.zze(BillingResults.SERVICE_DISCONNECTED, zzjs.LAUNCH_BILLING_FLOW_EXCEPTION, BillingLogUtils.exceptionSummary(e));
        } catch (Exception e) {
            return zzc.zze(BillingResults.SERVICE_ERROR, zzjs.LAUNCH_BILLING_FLOW_EXCEPTION, BillingLogUtils.exceptionSummary(e));
        }
    }
}
