package com.planner.journal.tools;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingStandIn;
import com.android.billingclient.api.PurchasesUpdatedListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Hands the app the billing stand-in (stubs/java/.../BillingStandIn: the store of a user who has
 * bought nothing) in place of the Play Store client, which needs the store's service that the host
 * lacks. Only setListener and build are replaced; the builder's other settings run as written.
 * Registered for every run and test in src/test/resources/robolectric.properties.
 */
@Implements(BillingClient.Builder.class)
public class ShadowBillingClientBuilder {
    @RealObject
    private BillingClient.Builder realBuilder;

    private PurchasesUpdatedListener listener;

    @Implementation
    protected BillingClient.Builder setListener(PurchasesUpdatedListener purchasesUpdatedListener) {
        listener = purchasesUpdatedListener;
        return realBuilder;
    }

    @Implementation
    protected BillingClient build() {
        return new BillingStandIn(listener);
    }
}
