package unnamed;

import com.android.billingclient.api.BillingResult;

/**
 * The outcome of reconnecting to the billing service: finished with the service's result, or
 * failed. MultiHandler implements it for the purchase screens.
 */
public interface BillingConnectionListener {
    void onReconnectFinished(BillingResult billingResult);

    void onReconnectFailed();
}
