package unnamed;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

/**
 * The fixed results the copied billing connection code reports (the library keeps these private):
 * each carries the response code its name gives, none reports a purchase.
 */
public final class BillingResults {
    public static final BillingResult okResult = result(BillingResponseCode.OK);
    public static final BillingResult errorResult = result(BillingResponseCode.ERROR);
    public static final BillingResult serviceCallError = result(BillingResponseCode.ERROR);
    public static final BillingResult SERVICE_ERROR = result(BillingResponseCode.ERROR);
    public static final BillingResult SERVICE_DISCONNECTED = result(BillingResponseCode.SERVICE_DISCONNECTED);
    public static final BillingResult serviceResetResult = SERVICE_DISCONNECTED;
    public static final BillingResult reconnectFailed = SERVICE_DISCONNECTED;

    private BillingResults() {
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }
}
