package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands for the Play Store's billing service, which the host (Robolectric) does not have: the
 * BillingClient that BillingClient.Builder.build() hands the app in runs and tests (the test tools'
 * ShadowBillingClientBuilder routes build() here). It answers as the store answers a user who has
 * bought nothing: the connection succeeds, every purchase and history query returns an empty list,
 * and a purchase flow ends as the user closing the store's sheet (USER_CANCELED, no purchase).
 * Product details come back for exactly the ids and types the app asks, priced from this stand-in's
 * own store listing (stubs/billing/store-listing.json, or the file the system property
 * billing.storeListing names): a one-time product gets its one-time offer (price, currency); a
 * subscription gets the one base plan every store subscription has (one recurring phase of its
 * billing period), its offer token this stand-in's own, and, listed before it as the store lists
 * offers, a free-trial offer (a free phase, then the base phase) when the listing gives a trial
 * period. An id the listing doesn't hold comes back with no price. The ids a purchase flow was launched
 * for are kept in launchedProductIds. Before startConnection has
 * succeeded every call answers SERVICE_DISCONNECTED, as the store's client does. By default nothing
 * here ever reports a purchase. The one test hook is userPurchases (null by default, set by test code
 * alone, never by the app): while a test holds a list there, a launched flow ends as a completed buy
 * whose purchase the list keeps, acknowledged on request and answered by purchase queries. Lives in the
 * library's package because ProductDetails is built only from the store's JSON there. Answers are
 * posted to the main looper, as the real client delivers them.
 */
public final class BillingStandIn extends BillingClient {

    /**
     * The answer to startConnection: OK by default; a test sets BILLING_UNAVAILABLE (a device whose
     * store can't bill) or SERVICE_UNAVAILABLE to follow the app's failure path. Any code other than
     * OK leaves the client disconnected.
     */
    public static volatile int setupResponseCode = BillingResponseCode.OK;

    /** The product ids of every launchBillingFlow call, in order (a test clears it). */
    public static final List<String> launchedProductIds = Collections.synchronizedList(new ArrayList<>());

    /**
     * The test-side switch: null (the unpaid store above) unless test code sets a list here. While it
     * is set, a launched flow ends OK with the purchase of the product launched (the store's purchase
     * record: its id, an order id and token of this stand-in's own, the time, purchased, not yet
     * acknowledged, a subscription auto-renewing), added to the list as the user's; acknowledgePurchase
     * marks it acknowledged and purchase queries of its type answer it. The app never sets it.
     */
    public static volatile List<Purchase> userPurchases;

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int connectionState = ConnectionState.DISCONNECTED;

    public BillingStandIn(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult unsupported() {
        return result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "not offered by the billing stand-in");
    }

    @Override
    public int getConnectionState() {
        return connectionState;
    }

    @Override
    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        int code = setupResponseCode;
        connectionState = code == BillingResponseCode.OK ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
        main.post(() -> listener.onBillingSetupFinished(result(code, code == BillingResponseCode.OK ? "" : "billing unavailable")));
    }

    @Override
    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return isReady() ? ok() : disconnected();
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            // As the store's client does, the failed launch also reaches the purchases listener.
            if (purchasesListener != null) {
                main.post(() -> purchasesListener.onPurchasesUpdated(disconnected(), null));
            }
            return disconnected();
        }
        for (Object o : params.zzh()) {
            launchedProductIds.add(((BillingFlowParams.ProductDetailsParams) o).zza().getProductId());
        }
        List<Purchase> owned = userPurchases;
        if (owned != null && purchasesListener != null) {
            List<Purchase> bought = new ArrayList<>();
            for (Object o : params.zzh()) {
                bought.add(purchaseOf(activity.getPackageName(), ((BillingFlowParams.ProductDetailsParams) o).zza()));
            }
            owned.addAll(bought);
            main.post(() -> purchasesListener.onPurchasesUpdated(ok(), bought));
        } else if (purchasesListener != null) {
            main.post(() -> purchasesListener.onPurchasesUpdated(
                    result(BillingResponseCode.USER_CANCELED, "unpaid: no purchase"), null));
        }
        return ok();
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.zza(), listener);
    }

    @Override
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>();
        if (isReady() && userPurchases != null) {
            for (Purchase p : userPurchases) {
                JSONObject listed = listing().get(p.getProducts().get(0));
                if (ProductType.SUBS.equals(productType) == (listed != null && listed.has("period"))) {
                    owned.add(p);
                }
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(isReady() ? ok() : disconnected(), owned));
    }

    /** The store's purchase record of a product bought now, not yet acknowledged. */
    private static Purchase purchaseOf(String packageName, ProductDetails product) {
        long now = System.currentTimeMillis();
        try {
            return new Purchase(new JSONObject().put("orderId", "GPA.stand-in-" + now).put("packageName", packageName)
                    .put("productIds", new JSONArray().put(product.getProductId()))
                    .put("purchaseTime", now).put("purchaseState", 0)
                    .put("purchaseToken", "stand-in-purchase:" + product.getProductId() + ":" + now)
                    .put("quantity", 1).put("acknowledged", false)
                    .put("autoRenewing", ProductType.SUBS.equals(product.getProductType())).toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        main.post(() -> listener.onPurchaseHistoryResponse(isReady() ? ok() : disconnected(), new ArrayList<>()));
    }

    @Override
    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener listener) {
        main.post(() -> listener.onPurchaseHistoryResponse(isReady() ? ok() : disconnected(), new ArrayList<>()));
    }

    /** The store listing: product id to its entry (price, currency, period, freeTrial), read once. */
    private static Map<String, JSONObject> listing;

    private static synchronized Map<String, JSONObject> listing() {
        if (listing == null) {
            listing = new HashMap<>();
            File file = new File(System.getProperty("billing.storeListing", "stubs/billing/store-listing.json"));
            try {
                JSONArray products = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                        .getJSONArray("products");
                for (int i = 0; i < products.length(); i++) {
                    listing.put(products.getJSONObject(i).getString("id"), products.getJSONObject(i));
                }
            } catch (IOException | JSONException e) {
                System.err.println("billing stand-in: no store listing at " + file.getAbsolutePath() + ": " + e);
            }
        }
        return listing;
    }

    /** A price as the store gives it: micros, currency code and the formatted price. */
    private static JSONObject price(JSONObject target, BigDecimal amount, String currency) throws JSONException {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setCurrency(Currency.getInstance(currency));
        return target.put("priceAmountMicros", amount.movePointRight(6).longValueExact())
                .put("priceCurrencyCode", currency)
                .put("formattedPrice", amount.signum() == 0 ? "Free" : format.format(amount));
    }

    /** One pricing phase: a recurring base phase (recurrence 1) or a one-cycle trial phase (2). */
    private static JSONObject phase(BigDecimal amount, String currency, String period, boolean trial) throws JSONException {
        return price(new JSONObject(), amount, currency).put("billingPeriod", period)
                .put("recurrenceMode", trial ? ProductDetails.RecurrenceMode.FINITE_RECURRING : ProductDetails.RecurrenceMode.INFINITE_RECURRING)
                .put("billingCycleCount", trial ? 1 : 0);
    }

    /** One ProductDetails per asked product: its id and type, a subscription's offers, the listing's prices. */
    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        if (!isReady()) {
            main.post(() -> listener.onProductDetailsResponse(disconnected(), details));
            return;
        }
        try {
            for (Object o : params.zza()) {
                QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) o;
                JSONObject json = new JSONObject()
                        .put("productId", product.zza())
                        .put("type", product.zzb())
                        .put("title", product.zza())
                        .put("name", product.zza());
                JSONObject listed = listing().get(product.zza());
                BigDecimal amount = listed == null ? null : new BigDecimal(listed.getString("price"));
                String currency = listed == null ? null : listed.optString("currency", "USD");
                if (ProductType.SUBS.equals(product.zzb())) {
                    JSONArray offers = new JSONArray();
                    JSONArray basePhases = new JSONArray();
                    if (listed != null && listed.has("period")) {
                        basePhases.put(phase(amount, currency, listed.getString("period"), false));
                        if (listed.has("freeTrial")) {
                            offers.put(new JSONObject()
                                    .put("basePlanId", "base")
                                    .put("offerId", "free-trial")
                                    .put("offerIdToken", "stand-in-free-trial:" + product.zza())
                                    .put("offerTags", new JSONArray().put("free-trial"))
                                    .put("pricingPhases", new JSONArray()
                                            .put(phase(BigDecimal.ZERO, currency, listed.getString("freeTrial"), true))
                                            .put(basePhases.get(0))));
                        }
                    }
                    offers.put(new JSONObject()
                            .put("basePlanId", "base")
                            .put("offerIdToken", "stand-in-base-plan:" + product.zza())
                            .put("offerTags", new JSONArray())
                            .put("pricingPhases", basePhases));
                    json.put("subscriptionOfferDetails", offers);
                } else if (listed != null) {
                    json.put("oneTimePurchaseOfferDetails", price(new JSONObject(), amount, currency));
                }
                details.add(new ProductDetails(json.toString()));
            }
        } catch (JSONException e) {
            main.post(() -> listener.onProductDetailsResponse(
                    result(BillingResponseCode.DEVELOPER_ERROR, e.getMessage()), Collections.emptyList()));
            return;
        }
        main.post(() -> listener.onProductDetailsResponse(ok(), details));
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        main.post(() -> listener.onSkuDetailsResponse(isReady() ? ok() : disconnected(), new ArrayList<>()));
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        main.post(() -> listener.onConsumeResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "unpaid: nothing to consume"), params.getPurchaseToken()));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        List<Purchase> owned = userPurchases;
        for (int i = 0; owned != null && i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(params.getPurchaseToken())) {
                try {
                    owned.set(i, new Purchase(new JSONObject(owned.get(i).getOriginalJson()).put("acknowledged", true).toString(), ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                main.post(() -> listener.onAcknowledgePurchaseResponse(ok()));
                return;
            }
        }
        main.post(() -> listener.onAcknowledgePurchaseResponse(
                result(BillingResponseCode.ITEM_NOT_OWNED, "unpaid: nothing to acknowledge")));
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        main.post(() -> listener.onBillingConfigResponse(unsupported(), null));
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity,
            AlternativeBillingOnlyInformationDialogListener listener) {
        return unsupported();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return unsupported();
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return unsupported();
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        main.post(() -> listener.onAlternativeBillingOnlyTokenResponse(unsupported(), null));
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        main.post(() -> listener.onExternalOfferReportingDetailsResponse(unsupported(), null));
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        main.post(() -> listener.onAlternativeBillingOnlyAvailabilityResponse(unsupported()));
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        main.post(() -> listener.onExternalOfferAvailabilityResponse(unsupported()));
    }
}
