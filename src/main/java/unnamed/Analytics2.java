package unnamed;

import com.google.gson.Gson;
import com.google.common.collect.ImmutableList;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.NotificationCompat;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.text.TextUtils;
import android.view.Choreographer;

import androidx.core.graphics.drawable.IconCompat;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.smartlook.android.core.api.Smartlook;
import com.smartlook.android.core.api.model.Properties;
import com.ui.PlanWizApplication;

import java.io.EOFException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class Analytics2 implements OpenCallback {

    /**
     * One Gson JsonParser shared by every user of the class.
     */
    public static final JsonParser parser = new JsonParser();

    /**
     * A shared monitor object held as a static field.
     */
    public static final Object dataLock = new Object();
    /**
     * Untyped slots whose meaning depends on who built the instance. The event methods cast target
     * to Context, handle to FirebaseAnalytics and delegate to MixpanelAPI. getInstance(Context),
     * setBackendName and logout put other kinds of objects here, so an instance must be used only
     * by the methods that match what it holds.
     */
    public Object target;
    public Object handle;
    public Object delegate;
    /**
     * Created lazily by getDefaultInstance with all three fields null. It stays separate from the
     * volatile instance below.
     */
    public static Analytics2 defaultInstance;
    /**
     * Volatile so that the double-checked locking in getInstance(Context) never hands another
     * thread a half-built object.
     */
    public static volatile Analytics2 instance;
    /**
     * The monitor that getInstance(Context) holds while it creates instance.
     */
    public static final Object instanceLock = new Object();



    /**
     * Leaves all three fields null. The logging methods dereference and cast them, so they must be
     * filled before any event is sent.
     */
    public Analytics2() {
    }

    public Analytics2(final Object target) {
        this.target = target;
    }

    /**
     * Fills all three slots at once. logout expects target to be an Activity, handle a
     * ResultConsumer and delegate an ApiError.
     */
    public Analytics2(final Object target, final Object handle, final Object delegate) {
        this.target = target;
        this.handle = handle;
        this.delegate = delegate;
    }




    /**
     * Holds no price keys. Each caller adds original_price, price and value itself, as
     * logPurchaseEvents does with zeros or display prices. The currency comes from
     * getCurrencyCode, which falls back to "USD", and quantity is left out when it is null or
     * empty.
     */
    public static Bundle buildPurchaseBundle(final String productId, final String quantity) {
        final Bundle bundle = new Bundle();
        bundle.putString("currency", getCurrencyCode(productId));
        bundle.putString("product_id", productId);
        if (quantity != null && !quantity.isEmpty()) {
            bundle.putString("quantity", quantity);
        }
        return bundle;
    }

    /**
     * Values the event at a percent of the first-phase price from getPriceMicros. For example,
     * 4990000 micros at percent 50 gives 2495000. That is stored as a long when the config's
     * micros flag is 1 and as 2.495 otherwise, and the same number goes into original_price, price
     * and value.
     */
    public static Bundle buildSubscriptionBundle(final String productId, final float percent, final String quantity) {
        final Bundle bundle = new Bundle();
        // getEventsConfig is read statically. The result of getInstance is discarded, and it only
        // precedes the read, as in every config read in this class.
        AdManager.getInstance();
        final int purchaseValueInMicros = AdManager.getEventsConfig().getPurchaseValueInMicros();
        // The product is computed in float and then truncated toward zero by the long cast. float
        // holds about seven significant digits, so large micros amounts can be rounded before the
        // cast.
        final long priceMicros = (long)(getPriceMicros(productId) * percent / 100.0f);
        bundle.putString("currency", getCurrencyCode(productId));
        // A flag of 1 keeps whole micros as long values. Any other value divides by 1,000,000 to
        // give currency units as doubles, so downstream readers see two different types under the
        // same keys.
        if (purchaseValueInMicros == 1) {
            bundle.putLong("original_price", priceMicros);
            bundle.putLong("price", priceMicros);
            bundle.putLong("value", priceMicros);
        }
        else {
            final double price = priceMicros / 1000000.0;
            bundle.putDouble("original_price", price);
            bundle.putDouble("price", price);
            bundle.putDouble("value", price);
        }
        bundle.putString("product_id", productId);
        if (quantity != null && !quantity.isEmpty()) {
            bundle.putString("quantity", quantity);
        }
        bundle.putInt("subscription", 1);
        return bundle;
    }

    /**
     * Like buildSubscriptionBundle, but it starts from getFinalPriceMicros, the last pricing
     * phase, so a trial product is valued at its recurring price rather than its free phase.
     * percent 1.0 means the full price, and only "com.planner.journal.trial.yearly" is scaled. For
     * example, 29990000 at percent 40 gives 11996000, while any other product gets the full final
     * price whatever the percent.
     */
    public static Bundle buildTrialBundle(final String productId, final float percent, final String quantity) {
        final Bundle bundle = new Bundle();
        AdManager.getInstance();
        final int purchaseValueInMicros = AdManager.getEventsConfig().getPurchaseValueInMicros();
        long finalPriceMicros;
        // This exact comparison never matches when the caller is logPurchaseEvents, which handles
        // a value of 1.0 itself before it calls here.
        if (percent == 1.0f) {
            finalPriceMicros = getFinalPriceMicros(productId);
        }
        else if (productId.equals("com.planner.journal.trial.yearly")) {
            finalPriceMicros = (long)(getFinalPriceMicros(productId) * percent / 100.0f);
        }
        else {
            finalPriceMicros = getFinalPriceMicros(productId);
        }
        bundle.putString("currency", getCurrencyCode(productId));
        if (purchaseValueInMicros == 1) {
            bundle.putLong("original_price", finalPriceMicros);
            bundle.putLong("price", finalPriceMicros);
            bundle.putLong("value", finalPriceMicros);
        }
        else {
            final double price = finalPriceMicros / 1000000.0;
            bundle.putDouble("original_price", price);
            bundle.putDouble("price", price);
            bundle.putDouble("value", price);
        }
        bundle.putString("product_id", productId);
        if (quantity != null && !quantity.isEmpty()) {
            bundle.putString("quantity", quantity);
        }
        bundle.putInt("subscription", 1);
        return bundle;
    }

    /**
     * Uses the Facebook parameter names and carries no value. The callers add _valueToSum
     * afterwards.
     */
    public static Bundle buildContentBundle(final String productId) {
        final Bundle bundle = new Bundle();
        bundle.putString("fb_currency", getCurrencyCode(productId));
        bundle.putString("fb_content_id", productId);
        return bundle;
    }

    /**
     * The Facebook counterpart of buildTrialBundle. Here the float product is cast to long before
     * an integer division by 100, and _valueToSum is always in currency units whatever the micros
     * flag says. For example, 29990000 at percent 40 gives 11996000 micros, logged as 11.996.
     */
    public static Bundle buildValueBundle(final String productId, final float percent) {
        final Bundle bundle = new Bundle();
        bundle.putString("fb_currency", getCurrencyCode(productId));
        bundle.putString("fb_content_id", productId);
        long finalPriceMicros;
        if (percent == 1.0f) {
            finalPriceMicros = getFinalPriceMicros(productId);
        }
        else if (productId.equals("com.planner.journal.trial.yearly")) {
            finalPriceMicros = (long)(getFinalPriceMicros(productId) * percent) / 100L;
        }
        else {
            finalPriceMicros = getFinalPriceMicros(productId);
        }
        bundle.putDouble("_valueToSum", finalPriceMicros / 1000000.0);
        return bundle;
    }

    /**
     * Not synchronized itself. getInstance() is the synchronized way in.
     */
    public static Analytics2 getDefaultInstance() {
        if (Analytics2.defaultInstance == null) {
            Analytics2.defaultInstance = new Analytics2();
        }
        return Analytics2.defaultInstance;
    }

    /**
     * The app's event tracker: target holds the application context, handle the FirebaseAnalytics
     * instance and delegate the Mixpanel client. PlanWizApplication fills it in onCreate.
     */
    public static Analytics2 tracker;

    /**
     * The event tracker under the name PlanWizApplication fills it by: the same instance the app's
     * events are logged through (getDefaultInstance), so they reach its Mixpanel client.
     */
    public static synchronized Analytics2 getInstance() {
        tracker = getDefaultInstance();
        return tracker;
    }

    /** Logs an app event; the same as logAnalyticsEvent. */
    public void logEvent(Bundle bundle, String eventName) {
        logAnalyticsEvent(bundle, eventName);
    }

    /** Onboarding screen events under the names other callers use (= logOnboardingEvent). */
    public void logScreenEvent(Bundle bundle, String eventName) { logOnboardingEvent(bundle, eventName); }
    public void logScreenOpenEvent(Bundle bundle, String eventName) { logOnboardingEvent(bundle, eventName); }

    /** Opens the pro (purchase) screen; ProManager does the work. */
    public void openPurchase(FragmentActivity activity, Bundle bundle) { ProManager.getInstance().openProScreen(activity, bundle); }
    public void openPurchaseScreen(FragmentActivity activity, Bundle bundle) { openPurchase(activity, bundle); }
    public void showPurchaseScreen(FragmentActivity activity, Bundle bundle) { openPurchase(activity, bundle); }

    /** Logs a purchase success; the same as logSuccessEvent. */
    public void logPurchaseSuccess(Bundle bundle, String eventName) {
        logSuccessEvent(bundle, eventName);
    }

    /**
     * Double-checked locking: the unlocked null test skips the monitor once instance exists, and
     * the second test inside the lock stops two racing threads from both building one. The
     * application context is stored rather than the caller's context, so no Activity is held for
     * the process lifetime. target gets an empty HashMap and handle an empty HashSet, which are
     * not the Context and FirebaseAnalytics types the logging methods cast to.
     */
    public static Analytics2 getInstance(final Context context) {
        if (Analytics2.instance == null) {
            synchronized (Analytics2.instanceLock) {
                if (Analytics2.instance == null) {
                    final Analytics2 analytics = new Analytics2();
                    analytics.delegate = context.getApplicationContext();
                    analytics.handle = new HashSet<>();
                    analytics.target = new HashMap<>();
                    Analytics2.instance = analytics;
                }
            }
        }
        return Analytics2.instance;
    }

    /**
     * Returns the one-time offer price when there is one. Otherwise it returns the first pricing
     * phase of the first subscription offer, which for an offer with an introductory or trial
     * phase is that phase's price and can be 0. A missing product, an empty list at any level, or
     * any exception gives 0.
     */
    public static long getPriceMicros(final String productId) {
        long priceAmountMicros = 0L;
        try {
            final ProductDetails productSubscription = Logger2.getProductSubscription(productId);
            if (productSubscription != null) {
                final List offers = productSubscription.getSubscriptionOfferDetails();
                if (productSubscription.getOneTimePurchaseOfferDetails() != null) {
                    // A one-time offer is checked before the subscription offers, so a product
                    // with both is priced as a one-time purchase.
                    return productSubscription.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                }
                if (offers != null && !offers.isEmpty()) {
                    final ProductDetails.SubscriptionOfferDetails subscriptionOffer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
                    if (subscriptionOffer != null) {
                        final PricingPhases pricingPhases = subscriptionOffer.getPricingPhases();
                        if (pricingPhases != null) {
                            final List phases = pricingPhases.getPricingPhaseList();
                            if (phases != null && !phases.isEmpty()) {
                                final PricingPhase pricingPhase = (PricingPhase) phases.get(0);
                                if (pricingPhase != null) {
                                    priceAmountMicros = pricingPhase.getPriceAmountMicros();
                                }
                            }
                        }
                    }
                }
            }
            return priceAmountMicros;
        }
        catch (Exception ex) {
            ex.getMessage();
            return 0L;
        }
    }

    /**
     * Differs from getPriceMicros only in the phase it picks. With several phases it takes the
     * last one, the recurring price. For phases [0, 29990000] this returns 29990000, where
     * getPriceMicros returns 0.
     */
    public static long getFinalPriceMicros(final String productId) {
        long priceAmountMicros = 0L;
        try {
            final ProductDetails productSubscription = Logger2.getProductSubscription(productId);
            if (productSubscription != null) {
                final List offers = productSubscription.getSubscriptionOfferDetails();
                if (productSubscription.getOneTimePurchaseOfferDetails() != null) {
                    return productSubscription.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                }
                if (offers != null && !offers.isEmpty()) {
                    final ProductDetails.SubscriptionOfferDetails subscriptionOffer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
                    if (subscriptionOffer != null) {
                        final PricingPhases pricingPhases = subscriptionOffer.getPricingPhases();
                        if (pricingPhases != null) {
                            final List phases = pricingPhases.getPricingPhaseList();
                            if (phases != null && !phases.isEmpty()) {
                                if (phases.size() > 1) {
                                    // The index size() - 1 is reached only when there are at least
                                    // two phases. A single phase goes to the else branch.
                                    final PricingPhase pricingPhase = (PricingPhase) phases.get(phases.size() - 1);
                                    if (pricingPhase != null) {
                                        return pricingPhase.getPriceAmountMicros();
                                    }
                                }
                                else {
                                    final PricingPhase pricingPhase2 = (PricingPhase) phases.get(0);
                                    if (pricingPhase2 != null) {
                                        priceAmountMicros = pricingPhase2.getPriceAmountMicros();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return priceAmountMicros;
        }
        catch (Exception ex) {
            ex.getMessage();
            return 0L;
        }
    }

    /**
     * Returns text, not a number. With the micros flag at 1 it is the micros digits, such as
     * "29990000". Otherwise it is the store's display price with the currency code removed and
     * every character except digits, dots and commas stripped. For example, "29,99 EUR" with code
     * "EUR" becomes "29,99", so the decimal mark depends on the locale. Nothing found, or any
     * exception during the lookup, gives "0".
     */
    public static String getFormattedPrice(final String productId) {
        // The config is read before the try block, so only the billing lookup below falls back to
        // "0" on an exception.
        AdManager.getInstance();
        final int purchaseValueInMicros = AdManager.getEventsConfig().getPurchaseValueInMicros();
        try {
            final ProductDetails productSubscription = Logger2.getProductSubscription(productId);
            if (productSubscription != null) {
                final List offers = productSubscription.getSubscriptionOfferDetails();
                if (productSubscription.getOneTimePurchaseOfferDetails() != null) {
                    final long priceMicros = productSubscription.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                    final String currencyCode = productSubscription.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                    final String formattedPrice = productSubscription.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    if (purchaseValueInMicros == 1) {
                        return "" + priceMicros;
                    }
                    if (formattedPrice != null && currencyCode != null) {
                        // The code is removed first, and the regex then drops any symbols, letters
                        // and spaces that remain.
                        return formattedPrice.replace(currencyCode, "").replaceAll("[^\\d.,]", "").trim();
                    }
                    // Reached when the code or the display price is null, and it returns the
                    // display price unchanged, which may be null.
                    return formattedPrice;
                }
                if (offers != null && !offers.isEmpty()) {
                    final ProductDetails.SubscriptionOfferDetails subscriptionOffer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
                    if (subscriptionOffer != null) {
                        final PricingPhases pricingPhases = subscriptionOffer.getPricingPhases();
                        if (pricingPhases != null) {
                            final List phases = pricingPhases.getPricingPhaseList();
                            if (phases != null && !phases.isEmpty()) {
                                PricingPhase pricingPhase;
                                // Picks the same phase as getFinalPriceMicros, so the text matches
                                // the recurring price and not a free first phase.
                                if (phases.size() > 1) {
                                    pricingPhase = (PricingPhase) phases.get(phases.size() - 1);
                                }
                                else {
                                    pricingPhase = (PricingPhase) phases.get(0);
                                }
                                if (pricingPhase != null) {
                                    final long phaseMicros = pricingPhase.getPriceAmountMicros();
                                    final String phaseCurrency = pricingPhase.getPriceCurrencyCode();
                                    final String phasePrice = pricingPhase.getFormattedPrice();
                                    if (purchaseValueInMicros == 1) {
                                        return "" + phaseMicros;
                                    }
                                    if (phasePrice != null && phaseCurrency != null) {
                                        return phasePrice.replace(phaseCurrency, "").replaceAll("[^\\d.,]", "").trim();
                                    }
                                    return phasePrice;
                                }
                            }
                        }
                    }
                }
            }
            return "0";
        }
        catch (Exception ex) {
            ex.getMessage();
            return "0";
        }
    }

    /**
     * The default is "USD" whenever no code is found or the lookup throws. Subscription currency
     * comes from the first phase of the first offer.
     */
    public static String getCurrencyCode(final String productId) {
        try {
            final ProductDetails productSubscription = Logger2.getProductSubscription(productId);
            if (productSubscription != null) {
                final List offers = productSubscription.getSubscriptionOfferDetails();
                if (productSubscription.getOneTimePurchaseOfferDetails() != null) {
                    final String currencyCode = productSubscription.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                    if (currencyCode != null && !currencyCode.isEmpty()) {
                        return currencyCode;
                    }
                }
                else if (offers != null && !offers.isEmpty()) {
                    final ProductDetails.SubscriptionOfferDetails subscriptionOffer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
                    if (subscriptionOffer != null) {
                        final PricingPhases pricingPhases = subscriptionOffer.getPricingPhases();
                        if (pricingPhases != null) {
                            final List phases = pricingPhases.getPricingPhaseList();
                            if (phases != null && !phases.isEmpty()) {
                                final PricingPhase pricingPhase = (PricingPhase) phases.get(0);
                                if (pricingPhase != null) {
                                    final String phaseCurrency = pricingPhase.getPriceCurrencyCode();
                                    if (phaseCurrency != null) {
                                        return phaseCurrency;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return "USD";
        }
        catch (Exception ex) {
            ex.getMessage();
            return "USD";
        }
    }

    /**
     * Parses originalJson into a JsonObject through GsonProvider with JsonUtils' Gson and returns
     * productId. It returns "None" for a null item, an empty or missing JSON or an empty id.
     * "None" is not empty, so callers' isEmpty checks pass it, and it then falls to the default
     * branch of their switches.
     */
    public static String getProductId(final PurchaseInfo commandItem) {
        if (commandItem != null) {
            final String json = commandItem.originalJson;
            if (json != null && !json.isEmpty()) {
                final JsonObject productProperties = (JsonObject) GsonProvider.fromJson(JsonUtils.getGson(), JsonObject.class, json);
                if (productProperties != null && productProperties.get("productId") != null && productProperties.get("productId").getAsString() != null && !productProperties.get("productId").getAsString().isEmpty()) {
                    return productProperties.get("productId").getAsString();
                }
            }
        }
        return "None";
    }

    /**
     * The quantity must be non-empty as a string before getAsLong parses it. A non-numeric value
     * throws NumberFormatException to the caller, and a missing one gives 0.
     */
    public static long getProductQuantity(final PurchaseInfo commandItem) {
        if (commandItem != null) {
            final String json = commandItem.originalJson;
            if (json != null && !json.isEmpty()) {
                final JsonObject productProperties = (JsonObject) GsonProvider.fromJson(JsonUtils.getGson(), JsonObject.class, json);
                if (productProperties != null && productProperties.get("quantity") != null && productProperties.get("quantity").getAsString() != null && !productProperties.get("quantity").getAsString().isEmpty()) {
                    return productProperties.get("quantity").getAsLong();
                }
            }
        }
        return 0L;
    }



    /**
     * Looks only at whether handle is set, not at its type.
     */
    public boolean isExtractorSelected() {
        return this.handle != null;
    }

    /**
     * Accepts names of 1 to 40 characters. A rejected name calls ContextUtils.isValidContext on
     * target, discards its result and returns false, and the callers then skip Firebase and the
     * Mixpanel or Smartlook step.
     */
    public boolean isValidEventName(final String name) {
        if (name != null && !name.isEmpty() && name.length() <= 40) {
            return true;
        }
        ContextUtils.isValidContext((Context)this.target);
        return false;
    }

    /**
     * Used on bundle keys. It never throws and never removes anything, so a key that fails the 1
     * to 40 length test is still sent. Its only effect is the context call.
     */
    public void validateEventName(final String name) {
        if (name == null || name.isEmpty() || name.length() > 40) {
            ContextUtils.isValidContext((Context)this.target);
        }
    }

    /**
     * Applies the same pattern to parameter values with a 100-character limit. Null or empty
     * values also reach the context call.
     */
    public void validateParamValue(final String value) {
        if (value == null || value.isEmpty() || value.length() > 100) {
            ContextUtils.isValidContext((Context)this.target);
        }
    }

    /**
     * The main event path. It checks keys and values without removing any, replaces a null bundle,
     * adds app_open_count, is_pro_user ("1" when isBillingSupported), design_count and, when set,
     * installer_source and country_code. A valid name is then logged to Firebase and to
     * logMixpanelEvent. Firebase receives the name lowercased and trimmed, but Mixpanel receives
     * it as given. logMixpanelEvent compares names exactly, so "Open_Home_Screen" reaches Firebase
     * as "open_home_screen" but is not tracked in Mixpanel.
     */
    public void logAnalyticsEvent(Bundle bundle, final String eventName) {
        if (bundle != null) {
            for (final String key : bundle.keySet()) {
                this.validateEventName(key);
                this.validateParamValue(bundle.get(key) != null ? bundle.get(key).toString() : "");
            }
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        // These keys are written into the caller's own bundle when it is non-null, so the caller
        // sees them after the call, and any same-named keys the caller set are overwritten.
        bundle.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
        bundle.putString("is_pro_user", AppPreferences.getInstance().isBillingSupported() ? "1" : "0");
        bundle.putString("design_count", "" + ContextUtils.getDesignCount());
        final String installerSource = AppConstants.installerSource;
        if (installerSource != null && !installerSource.isEmpty()) {
            bundle.putString("installer_source", AppConstants.installerSource);
        }
        final String countryCode = AppConstants.countryCode;
        if (countryCode != null && !countryCode.isEmpty()) {
            bundle.putString("country_code", AppConstants.countryCode);
        }
        if (this.isValidEventName(eventName)) {
            final FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)this.handle;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventName.toLowerCase().trim(), bundle);
                bundle.toString();
            }
            // Called even when handle is null, so Mixpanel can receive events that Firebase never
            // got.
            this.logMixpanelEvent(bundle, eventName);
        }
    }

    /**
     * The bundle must be non-null and delegate must hold a MixpanelAPI, because profile
     * properties are written before the name is checked. Null values are validated as "". Valid
     * names then go to Smartlook instead of the Mixpanel event stream.
     */
    public void logEventAndTrack(final Bundle bundle, final String eventName) {
        // bundle.get is read once per key here, so a null value becomes "" before the length
        // check.
        for (final String key : bundle.keySet()) {
            this.validateEventName(key);
            final Object value = bundle.get(key);
            String valueText = "";
            if (value != null) {
                valueText = value.toString();
            }
            this.validateParamValue(valueText);
        }
        bundle.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
        bundle.putString("is_pro_user", AppPreferences.getInstance().isBillingSupported() ? "1" : "0");
        ((MixpanelAPI)this.delegate).getPeople().set("calendar_sync", "" + AppPreferences.getInstance().isCalendarSyncEnabled());
        if (AppPreferences.getInstance().getUserSegment() != null && !AppPreferences.getInstance().getUserSegment().isEmpty()) {
            ((MixpanelAPI)this.delegate).getPeople().set("user_segment", "" + AppPreferences.getInstance().getUserSegment());
        }
        else {
            ((MixpanelAPI)this.delegate).getPeople().set("user_segment", " undefined");
        }
        // The profile gets "tab" when AppContext reports "tablate" in any letter case, and
        // "mobile" for anything else.
        final String deviceType = AppContext.getInstance().getDeviceType().equalsIgnoreCase("tablate") ? "tab" : "mobile";
        ((MixpanelAPI)this.delegate).getPeople().set("device_type", deviceType);
        bundle.putString("design_count", "" + ContextUtils.getDesignCount());
        final String installerSource = AppConstants.installerSource;
        if (installerSource != null && !installerSource.isEmpty()) {
            bundle.putString("installer_source", AppConstants.installerSource);
        }
        final String countryCode = AppConstants.countryCode;
        if (countryCode != null && !countryCode.isEmpty()) {
            bundle.putString("country_code", AppConstants.countryCode);
        }
        if (this.isValidEventName(eventName)) {
            final FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)this.handle;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventName.toLowerCase().trim(), bundle);
                bundle.toString();
            }
            // trackSmartlookEvent applies its own name list and flags, so many names reach only
            // Firebase.
            this.trackSmartlookEvent(bundle, eventName);
        }
    }

    /**
     * eventName must be non-null because it is dereferenced before the try. Unlike
     * logAnalyticsEvent, this path adds no shared fields and only trims the name without
     * lowercasing it, so the custom_ names reach Firebase exactly as written. Exceptions are
     * swallowed.
     */
    public void logFirebaseOnly(final Bundle bundle, final String eventName) {
        if (ContextUtils.isValidContext((Context)this.target) && !eventName.isEmpty()) {
            try {
                if (this.isValidEventName(eventName) && this.handle != null) {
                    bundle.toString();
                    ((FirebaseAnalytics)this.handle).logEvent(eventName.trim(), bundle);
                }
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Sends the Firebase purchase events for one purchase. The switch sorts the product id into a
     * kind, and its result serves only as a gate: a null kind, for unknown ids and "None", stops
     * everything, and the names actually sent are fixed in each branch below. The trial product
     * can produce up to three events and the lifetime products two. The weekly, yearly and yearly
     * offer subscriptions each produce a specific event plus custom_subscribe. The two template
     * unlock ids pass the gate but match none of the branches.
     */
    public void logPurchaseEvents(final PurchaseInfo commandItem) {
        final String productId = getProductId(commandItem);
        if (productId != null && !productId.isEmpty()) {
            String json;
            JsonObject productProperties;
            String quantity;
            // The quantity is parsed again from the JSON and kept as text, and an empty string
            // means it is absent, so the bundle builders leave the key out.
            if (commandItem != null && (json = commandItem.originalJson) != null && !json.isEmpty() && (productProperties = (JsonObject) GsonProvider.fromJson(JsonUtils.getGson(), JsonObject.class, json)) != null && productProperties.get("quantity") != null && productProperties.get("quantity").getAsString() != null && !productProperties.get("quantity").getAsString().isEmpty()) {
                quantity = productProperties.get("quantity").getAsString();
            }
            else {
                quantity = "";
            }
            String eventName;
            switch (productId) {
                case "com.planner.journal.lifetime":
                case "com.planner.journal.v2.lifetime":
                case "com.planner.journal.unlocktemplate.basic":
                case "com.planner.journal.unlocktemplate.premium":
                    eventName = "custom_purchase";
                    break;
                case "com.planner.journal.v2.weekly":
                case "com.planner.journal.v2.yearly":
                case "com.planner.journal.weekly":
                case "com.planner.journal.yearly":
                case "com.planner.journal.yearly.offer1":
                case "com.planner.journal.yearly.offer2":
                case "com.planner.journal.v2.yearly.offer":
                    eventName = "custom_subscribe";
                    break;
                case "com.planner.journal.trial.yearly":
                    eventName = "custom_start_trial";
                    break;
                default:
                    eventName = null;
                    break;
            }
            if (eventName != null) {
                AdManager.getInstance();
                // A null config stops every event. The branches below read getEventsConfig again
                // and rely on it still being non-null.
                if (AdManager.getEventsConfig() != null) {
                    if (productId.equals("com.planner.journal.trial.yearly")) {
                        AdManager.getInstance();
                        final float trialValueType = AdManager.getEventsConfig().getTrialValueType();
                        AdManager.getInstance();
                        final float subscribeTrialValueType = AdManager.getEventsConfig().getSubscribeTrialValueType();
                        AdManager.getInstance();
                        final float purchaseTrialValueType = AdManager.getEventsConfig().getPurchaseTrialValueType();
                        AdManager.getInstance();
                        final int subscribeIncludeTrial = AdManager.getEventsConfig().getSubscribeIncludeTrial();
                        AdManager.getInstance();
                        final int purchaseIncludeTrial = AdManager.getEventsConfig().getPurchaseIncludeTrial();
                        // Each value type picks one of three forms. 0 sends zero prices as longs.
                        // 1 sends getFormattedPrice text in price, original_price and value. Any
                        // other number is a percent of the recurring price, through
                        // buildTrialBundle. For example, 50 gives half of 29990000, which is
                        // 14995000 micros.
                        if (trialValueType == 0.0f) {
                            final Bundle trialBundle = buildPurchaseBundle(productId, quantity);
                            trialBundle.putLong("original_price", 0L);
                            trialBundle.putLong("price", 0L);
                            trialBundle.putLong("value", 0L);
                            trialBundle.putInt("subscription", 1);
                            this.logFirebaseOnly(trialBundle, "custom_start_trial");
                        }
                        else if (trialValueType == 1.0f) {
                            final Bundle trialBundle = buildPurchaseBundle(productId, quantity);
                            // These keys hold Strings here, while the other branches store longs
                            // or doubles under the same names.
                            trialBundle.putString("price", getFormattedPrice(productId));
                            trialBundle.putString("original_price", getFormattedPrice(productId));
                            trialBundle.putString("value", getFormattedPrice(productId));
                            trialBundle.putInt("subscription", 1);
                            this.logFirebaseOnly(trialBundle, "custom_start_trial");
                        }
                        else {
                            this.logFirebaseOnly(buildTrialBundle(productId, trialValueType, quantity), "custom_start_trial");
                        }
                        // When the include flags are 1, a trial also counts as a subscription and
                        // as a purchase, each with its own value type chosen by the same three-way
                        // rule.
                        if (subscribeIncludeTrial == 1) {
                            if (subscribeTrialValueType == 0.0f) {
                                final Bundle subscribeBundle = buildPurchaseBundle(productId, quantity);
                                subscribeBundle.putLong("price", 0L);
                                subscribeBundle.putLong("original_price", 0L);
                                subscribeBundle.putLong("value", 0L);
                                subscribeBundle.putInt("subscription", 1);
                                this.logFirebaseOnly(subscribeBundle, "custom_subscribe");
                            }
                            else if (subscribeTrialValueType == 1.0f) {
                                final Bundle subscribeBundle = buildPurchaseBundle(productId, quantity);
                                subscribeBundle.putString("price", getFormattedPrice(productId));
                                subscribeBundle.putString("original_price", getFormattedPrice(productId));
                                subscribeBundle.putString("value", getFormattedPrice(productId));
                                subscribeBundle.putInt("subscription", 1);
                                this.logFirebaseOnly(subscribeBundle, "custom_subscribe");
                            }
                            else {
                                this.logFirebaseOnly(buildTrialBundle(productId, subscribeTrialValueType, quantity), "custom_subscribe");
                            }
                        }
                        if (purchaseIncludeTrial == 1) {
                            if (purchaseTrialValueType == 0.0f) {
                                final Bundle purchaseBundle = buildPurchaseBundle(productId, quantity);
                                purchaseBundle.putLong("price", 0L);
                                purchaseBundle.putLong("original_price", 0L);
                                purchaseBundle.putLong("value", 0L);
                                purchaseBundle.putInt("subscription", 1);
                                this.logFirebaseOnly(purchaseBundle, "custom_purchase");
                            }
                            else if (purchaseTrialValueType == 1.0f) {
                                final Bundle purchaseBundle = buildPurchaseBundle(productId, quantity);
                                purchaseBundle.putString("price", getFormattedPrice(productId));
                                purchaseBundle.putString("original_price", getFormattedPrice(productId));
                                purchaseBundle.putString("value", getFormattedPrice(productId));
                                purchaseBundle.putInt("subscription", 1);
                                this.logFirebaseOnly(purchaseBundle, "custom_purchase");
                            }
                            else {
                                this.logFirebaseOnly(buildTrialBundle(productId, purchaseTrialValueType, quantity), "custom_purchase");
                            }
                        }
                    }
                    // A trial never reaches the lifetime or subscription branches, because each of
                    // them is guarded by its own trial check.
                    final boolean isTrial = productId.equals("com.planner.journal.trial.yearly");
                    final boolean isLifetime = productId.equals("com.planner.journal.lifetime") || productId.equals("com.planner.journal.v2.lifetime");
                    if (!isTrial) {
                        AdManager.getInstance();
                        final float purchase_onetime_value = AdManager.getEventsConfig().getPurchase_onetime_value();
                        if (isLifetime) {
                            // Both events are built from the same bundle, so
                            // custom_purchase_onetime and custom_purchase carry identical
                            // parameters.
                            if (purchase_onetime_value == 0.0f) {
                                final Bundle onetimeBundle = buildPurchaseBundle(productId, quantity);
                                onetimeBundle.putLong("original_price", 0L);
                                onetimeBundle.putLong("price", 0L);
                                onetimeBundle.putLong("value", 0L);
                                onetimeBundle.putInt("subscription", 1);
                                this.logFirebaseOnly(onetimeBundle, "custom_purchase_onetime");
                                this.logFirebaseOnly(onetimeBundle, "custom_purchase");
                            }
                            else {
                                // This repeats buildSubscriptionBundle's steps without its
                                // subscription key. The value is purchase_onetime_value percent of
                                // getPriceMicros, which here is the one-time offer price. For
                                // example, 59990000 at 100 stays 59990000 micros, or 59.99 when
                                // the micros flag is not 1.
                                final Bundle bundle = new Bundle();
                                AdManager.getInstance();
                                final int purchaseValueInMicros = AdManager.getEventsConfig().getPurchaseValueInMicros();
                                final long priceMicros = (long)(getPriceMicros(productId) * purchase_onetime_value / 100.0f);
                                bundle.putString("currency", getCurrencyCode(productId));
                                if (purchaseValueInMicros == 1) {
                                    bundle.putLong("original_price", priceMicros);
                                    bundle.putLong("price", priceMicros);
                                    bundle.putLong("value", priceMicros);
                                }
                                else {
                                    final double price = priceMicros / 1000000.0;
                                    bundle.putDouble("original_price", price);
                                    bundle.putDouble("price", price);
                                    bundle.putDouble("value", price);
                                }
                                bundle.putString("product_id", productId);
                                if (quantity != null && !quantity.isEmpty()) {
                                    bundle.putString("quantity", quantity);
                                }
                                this.logFirebaseOnly(bundle, "custom_purchase_onetime");
                                this.logFirebaseOnly(bundle, "custom_purchase");
                            }
                        }
                    }
                    final boolean isTrialProduct = productId.equals("com.planner.journal.trial.yearly");
                    final boolean isWeekly = productId.equals("com.planner.journal.weekly") || productId.equals("com.planner.journal.v2.weekly");
                    final boolean isYearly = productId.equals("com.planner.journal.yearly") || productId.equals("com.planner.journal.v2.yearly");
                    final boolean isYearlyOffer = productId.equals("com.planner.journal.yearly.offer1") || productId.equals("com.planner.journal.yearly.offer2") || productId.equals("com.planner.journal.v2.yearly.offer");
                    // Each subscription kind uses its own config value. 0 sends zero prices, and
                    // any other value is a percent of the first-phase price through
                    // buildSubscriptionBundle.
                    if (!isTrialProduct) {
                        AdManager.getInstance();
                        final float subscribe_weekly_value = AdManager.getEventsConfig().getSubscribe_weekly_value();
                        AdManager.getInstance();
                        final float subscribe_yearly_value = AdManager.getEventsConfig().getSubscribe_yearly_value();
                        AdManager.getInstance();
                        final float subscribe_yearly_offer_value = AdManager.getEventsConfig().getSubscribe_yearly_offer_value();
                        if (isWeekly) {
                            if (subscribe_weekly_value == 0.0f) {
                                final Bundle weeklyBundle = buildPurchaseBundle(productId, quantity);
                                weeklyBundle.putLong("original_price", 0L);
                                weeklyBundle.putLong("price", 0L);
                                weeklyBundle.putLong("value", 0L);
                                weeklyBundle.putInt("subscription", 1);
                                this.logFirebaseOnly(weeklyBundle, "custom_subscribe_weekly");
                                this.logFirebaseOnly(weeklyBundle, "custom_subscribe");
                            }
                            else {
                                final Bundle weeklyBundle = buildSubscriptionBundle(productId, subscribe_weekly_value, quantity);
                                this.logFirebaseOnly(weeklyBundle, "custom_subscribe_weekly");
                                this.logFirebaseOnly(weeklyBundle, "custom_subscribe");
                            }
                        }
                        if (isYearly) {
                            if (subscribe_yearly_value == 0.0f) {
                                final Bundle yearlyBundle = buildPurchaseBundle(productId, quantity);
                                yearlyBundle.putLong("original_price", 0L);
                                yearlyBundle.putLong("price", 0L);
                                yearlyBundle.putLong("value", 0L);
                                yearlyBundle.putInt("subscription", 1);
                                this.logFirebaseOnly(yearlyBundle, "custom_subscribe_yearly");
                                this.logFirebaseOnly(yearlyBundle, "custom_subscribe");
                            }
                            else {
                                final Bundle yearlyBundle = buildSubscriptionBundle(productId, subscribe_yearly_value, quantity);
                                this.logFirebaseOnly(yearlyBundle, "custom_subscribe_yearly");
                                this.logFirebaseOnly(yearlyBundle, "custom_subscribe");
                            }
                        }
                        if (isYearlyOffer) {
                            if (subscribe_yearly_offer_value == 0.0f) {
                                final Bundle offerBundle = buildPurchaseBundle(productId, quantity);
                                offerBundle.putLong("original_price", 0L);
                                offerBundle.putLong("price", 0L);
                                offerBundle.putLong("value", 0L);
                                offerBundle.putInt("subscription", 1);
                                this.logFirebaseOnly(offerBundle, "custom_subscribe_yearly_offer");
                                this.logFirebaseOnly(offerBundle, "custom_subscribe");
                                // Ends the method early, the same as falling out of the branch,
                                // since nothing follows.
                                return;
                            }
                            final Bundle offerBundle = buildSubscriptionBundle(productId, subscribe_yearly_offer_value, quantity);
                            this.logFirebaseOnly(offerBundle, "custom_subscribe_yearly_offer");
                            this.logFirebaseOnly(offerBundle, "custom_subscribe");
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one Facebook App Events purchase event and passes the same bundle to Mixpanel. This
     * list also knows the v3 ids. A trial is valued at 0 and every other product at its
     * first-phase price in currency units, along with currency, product id and fb_num_items. Any
     * exception, including a quantity that does not parse, is swallowed.
     */
    public void logIapEvent(final PurchaseInfo commandItem) {
        if (ContextUtils.isValidContext((Context)this.target) && commandItem != null) {
            try {
                final Bundle bundle = new Bundle();
                String eventName = "";
                final String productId = getProductId(commandItem);
                if (productId != null && !productId.isEmpty()) {
                    switch (productId) {
                        case "com.planner.journal.lifetime":
                            eventName = "custom_iap_lifetime";
                            break;
                        case "com.planner.journal.v3.lifetime":
                            eventName = "custom_iap_lifetime";
                            break;
                        case "com.planner.journal.v2.lifetime":
                            eventName = "custom_iap_lifetime";
                            break;
                        case "com.planner.journal.unlocktemplate.basic":
                            eventName = "custom_iap_marketplace";
                            break;
                        case "com.planner.journal.v2.weekly":
                            eventName = "custom_iap_weekly";
                            break;
                        case "com.planner.journal.v2.yearly":
                            eventName = "custom_iap_yearly";
                            break;
                        case "com.planner.journal.weekly":
                            eventName = "custom_iap_weekly";
                            break;
                        case "com.planner.journal.yearly":
                            eventName = "custom_iap_yearly";
                            break;
                        case "com.planner.journal.unlocktemplate.premium":
                            eventName = "custom_iap_marketplace";
                            break;
                        case "com.planner.journal.yearly.offer1":
                            eventName = "custom_iap_yearlyoffer";
                            break;
                        case "com.planner.journal.yearly.offer2":
                            eventName = "custom_iap_yearlyoffer";
                            break;
                        case "com.planner.journal.v3.yearly.offer":
                            eventName = "custom_iap_yearlyoffer";
                            break;
                        case "com.planner.journal.v3.weekly":
                            eventName = "custom_iap_weekly";
                            break;
                        case "com.planner.journal.v3.yearly":
                            eventName = "custom_iap_yearly";
                            break;
                        case "com.planner.journal.v2.yearly.offer":
                            eventName = "custom_iap_yearlyoffer";
                            break;
                        case "com.planner.journal.trial.yearly":
                            eventName = "custom_iap_yearly_trial";
                            break;
                        default:
                            break;
                    }
                    // 0 when the JSON has no quantity.
                    final long quantity = getProductQuantity(commandItem);
                    if (!eventName.isEmpty()) {
                        if (eventName.equals("custom_iap_yearly_trial")) {
                            bundle.putLong("_valueToSum", 0L);
                        }
                        else {
                            bundle.putDouble("_valueToSum", getPriceMicros(productId) / 1000000.0);
                        }
                        bundle.putString("fb_currency", getCurrencyCode(productId));
                        bundle.putString("fb_content_id", productId);
                        bundle.putLong("fb_num_items", quantity);
                        bundle.toString();
                        // A new logger is created with target on every call, so target must be a
                        // live Context.
                        AppEventsLogger.newLogger((Context)this.target).logEvent(eventName, bundle);
                        // Goes through getDefaultInstance rather than this instance.
                        // logMixpanelEvent tracks only names on its list, and no custom_iap_ name
                        // is on it.
                        getDefaultInstance().logMixpanelEvent(bundle, eventName);
                    }
                }
            }
            catch (Exception ex) {}
        }
    }

    /**
     * The Facebook counterpart of logPurchaseEvents, using the standard names fb_mobile_purchase,
     * Subscribe and StartTrial. It reads the same trial config values, but value type 1 here means
     * the full recurring price as a number, not display text, and other values go through
     * buildValueBundle. Every _valueToSum is in currency units whatever the micros flag says.
     */
    public void logFbPurchaseEvents(final PurchaseInfo commandItem) {
        final String productId = getProductId(commandItem);
        if (productId != null && !productId.isEmpty()) {
            String eventName;
            switch (productId) {
                case "com.planner.journal.lifetime":
                case "com.planner.journal.v2.lifetime":
                case "com.planner.journal.unlocktemplate.basic":
                case "com.planner.journal.unlocktemplate.premium":
                    eventName = "fb_mobile_purchase";
                    break;
                case "com.planner.journal.v2.weekly":
                case "com.planner.journal.v2.yearly":
                case "com.planner.journal.weekly":
                case "com.planner.journal.yearly":
                case "com.planner.journal.yearly.offer1":
                case "com.planner.journal.yearly.offer2":
                case "com.planner.journal.v2.yearly.offer":
                    eventName = "Subscribe";
                    break;
                case "com.planner.journal.trial.yearly":
                    eventName = "StartTrial";
                    break;
                default:
                    eventName = null;
                    break;
            }
            if (eventName != null) {
                AdManager.getInstance();
                if (AdManager.getEventsConfig() != null) {
                    if (productId.equals("com.planner.journal.trial.yearly")) {
                        AdManager.getInstance();
                        final float trialValueType = AdManager.getEventsConfig().getTrialValueType();
                        AdManager.getInstance();
                        final float subscribeTrialValueType = AdManager.getEventsConfig().getSubscribeTrialValueType();
                        AdManager.getInstance();
                        final float purchaseTrialValueType = AdManager.getEventsConfig().getPurchaseTrialValueType();
                        AdManager.getInstance();
                        final int subscribeIncludeTrial = AdManager.getEventsConfig().getSubscribeIncludeTrial();
                        AdManager.getInstance();
                        final int purchaseIncludeTrial = AdManager.getEventsConfig().getPurchaseIncludeTrial();
                        // 0 logs a zero value, 1 logs the full final price, and any other number
                        // is a percent of that price. For example, 25 with a final price of
                        // 29990000 gives 7.4975.
                        if (trialValueType == 0.0f) {
                            final Bundle trialBundle = buildContentBundle(productId);
                            trialBundle.putDouble("_valueToSum", 0.0);
                            this.logFacebookEvent(trialBundle, "StartTrial");
                        }
                        else if (trialValueType == 1.0f) {
                            final Bundle trialBundle = buildContentBundle(productId);
                            trialBundle.putDouble("_valueToSum", getFinalPriceMicros(productId) / 1000000.0);
                            this.logFacebookEvent(trialBundle, "StartTrial");
                        }
                        else {
                            this.logFacebookEvent(buildValueBundle(productId, trialValueType), "StartTrial");
                        }
                        if (subscribeIncludeTrial == 1) {
                            if (subscribeTrialValueType == 0.0f) {
                                final Bundle subscribeBundle = buildContentBundle(productId);
                                subscribeBundle.putDouble("_valueToSum", 0.0);
                                this.logFacebookEvent(subscribeBundle, "Subscribe");
                            }
                            else if (subscribeTrialValueType == 1.0f) {
                                final Bundle subscribeBundle = buildContentBundle(productId);
                                subscribeBundle.putDouble("_valueToSum", getFinalPriceMicros(productId) / 1000000.0);
                                this.logFacebookEvent(subscribeBundle, "Subscribe");
                            }
                            else {
                                this.logFacebookEvent(buildValueBundle(productId, subscribeTrialValueType), "Subscribe");
                            }
                        }
                        if (purchaseIncludeTrial == 1) {
                            if (purchaseTrialValueType == 0.0f) {
                                final Bundle purchaseBundle = buildContentBundle(productId);
                                purchaseBundle.putDouble("_valueToSum", 0.0);
                                this.logFacebookEvent(purchaseBundle, "fb_mobile_purchase");
                            }
                            else if (purchaseTrialValueType == 1.0f) {
                                final Bundle purchaseBundle = buildContentBundle(productId);
                                purchaseBundle.putDouble("_valueToSum", getFinalPriceMicros(productId) / 1000000.0);
                                this.logFacebookEvent(purchaseBundle, "fb_mobile_purchase");
                            }
                            else {
                                this.logFacebookEvent(buildValueBundle(productId, purchaseTrialValueType), "fb_mobile_purchase");
                            }
                        }
                    }
                    // Template unlocks are logged as purchases only when
                    // getPurchaseIncludeConsumableItems is 1. Because of the else-if, a template
                    // unlock with that flag off logs nothing, since it is not a lifetime product.
                    final boolean isTemplateUnlock = productId.equals("com.planner.journal.unlocktemplate.basic") || productId.equals("com.planner.journal.unlocktemplate.premium");
                    final boolean isLifetime = productId.equals("com.planner.journal.lifetime") || productId.equals("com.planner.journal.v2.lifetime");
                    AdManager.getInstance();
                    if (AdManager.getEventsConfig().getPurchaseIncludeConsumableItems() == 1 && isTemplateUnlock) {
                        final Bundle consumableBundle = buildContentBundle(productId);
                        consumableBundle.putDouble("_valueToSum", getPriceMicros(productId) / 1000000.0);
                        this.logFacebookEvent(consumableBundle, "fb_mobile_purchase");
                    }
                    else if (isLifetime) {
                        final Bundle bundle = new Bundle();
                        bundle.putString("fb_currency", getCurrencyCode(productId));
                        bundle.putString("fb_content_id", productId);
                        bundle.putDouble("_valueToSum", getPriceMicros(productId) / 1000000.0);
                        this.logFacebookEvent(bundle, "fb_mobile_purchase");
                    }
                    // Subscribe is always sent for these ids. The same bundle is sent again as
                    // fb_mobile_purchase when purchaseIncludeSubscribe is 1, and its value is the
                    // first-phase price.
                    if (productId.equals("com.planner.journal.weekly") || productId.equals("com.planner.journal.yearly")|| productId.equals("com.planner.journal.yearly.offer1")|| productId.equals("com.planner.journal.yearly.offer2")|| productId.equals("com.planner.journal.v2.weekly")|| productId.equals("com.planner.journal.v2.yearly")|| productId.equals("com.planner.journal.v2.yearly.offer")) {
                        AdManager.getInstance();
                        final int purchaseIncludeSubscribe = AdManager.getEventsConfig().getPurchaseIncludeSubscribe();
                        final Bundle subscribeBundle = new Bundle();
                        subscribeBundle.putString("fb_currency", getCurrencyCode(productId));
                        subscribeBundle.putString("fb_content_id", productId);
                        subscribeBundle.putDouble("_valueToSum", getPriceMicros(productId) / 1000000.0);
                        this.logFacebookEvent(subscribeBundle, "Subscribe");
                        if (purchaseIncludeSubscribe == 1) {
                            this.logFacebookEvent(subscribeBundle, "fb_mobile_purchase");
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the context before each send. eventName must be non-null, and exceptions from the
     * Facebook SDK are swallowed.
     */
    public void logFacebookEvent(final Bundle bundle, final String eventName) {
        if (ContextUtils.isValidContext((Context)this.target) && !eventName.isEmpty()) {
            try {
                bundle.toString();
                AppEventsLogger.newLogger((Context)this.target).logEvent(eventName, bundle);
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Sends to Mixpanel only when PlannerHost enables Mixpanel, the fresh-user flag for V9 is set,
     * and the exact, case-sensitive name is on the list. Tracked events first push the profile
     * properties through syncUserProperties and then copy every bundle entry into a JSONObject.
     */
    public void logMixpanelEvent(final Bundle bundle, final String eventName) {
        if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9()) {
            final boolean isTracked = eventName.equals("open_splash_screen") || eventName.equals("open_home_screen") || eventName.equals("template_search") || eventName.equals("template_tap") || eventName.equals("open_editor_screen") || eventName.equals("editor_reminder_add_entries") || eventName.equals("open_reminder_list_screen") || eventName.equals("add_reminders") || eventName.equals("open_calendar_sync_bsd") || eventName.equals("export_success") || eventName.equals("editor_planner_add_entries") || eventName.equals("o_o_f_common") || eventName.equals("p_o_f_common") || eventName.equals("c_p_o_f_common") || eventName.equals("o_s_f_common") || eventName.equals("c_p_s_f_common") || eventName.equals("open_congratulations_screen") || eventName.equals("p_s_f_common") || eventName.equals("m_p_s_f_common") || eventName.equals("active_sync_planner_dialog_open") || eventName.equals("active_sync_planner_dialog_close") || eventName.equals("active_sync_planner_dialog_cta_click") || eventName.equals("marketplace_get_now_cta_tap") || eventName.equals("home_tab_tap") || eventName.equals("pre_yearly_trial_1_screen_open") || eventName.equals("pre_yearly_trial_2_screen_open") || eventName.equals("y_t_o_f_common") || eventName.equals("y_t_s_f_common") || eventName.equals("planwiz_in_app_survey") || eventName.equals("onboarding_commitment_completed") || eventName.equals("onboarding_commitment_hold_cancel") || eventName.equals("onboarding_commitment_hold_start") || eventName.equals("open_onboarding_commitment_screen") || eventName.equals("open_onboarding_breath_screen") || eventName.equals("onboarding_vibe_selected") || eventName.equals("open_agentic_onboarding_screen") || eventName.equals("open_survey_challenge_screen") || eventName.equals("open_survey_helpfulness_screen") || eventName.equals("open_survey_blocker_screen") || eventName.equals("open_survey_conversion_screen") || eventName.equals("open_onboarding_planning_style_screen") || eventName.equals("open_onboarding_value_screen") || eventName.equals("planning_style_cta_tap") || eventName.equals("open_onboarding_vibe_screen") || eventName.equals("agentic_onboarding_skip_cta_tap") || eventName.equals("open_value_trust_screen") || eventName.equals("pre_yearly_trial_v2_screen_open") || eventName.equals("import_pdf_option_click") || eventName.equals("import_pdf_pick_pdf") || eventName.equals("import_pdf_success") || eventName.equals("import_pdf_cancelled") || eventName.equals("import_pdf_failure") || eventName.equals("open_collections") || eventName.equals("collection_tap") || eventName.equals("elements_search") || eventName.equals("element_tap") || eventName.equals("open_welcome_exit_dialog") || eventName.equals("welcome_exit_dialog_cta_tap") || eventName.equals("close_welcome_exit_dialog") || eventName.equals("set_custom_cover") || eventName.equals("ai_assistant_action") || eventName.equals("ai_assistant_api_response") || eventName.equals("ai_assistant_bsd_close") || eventName.equals("ai_assistant_bsd_cta_click") || eventName.equals("ai_assistant_bsd_open") || eventName.equals("personalized_dialog_open") || eventName.equals("personalized_dialog_close") || eventName.equals("personalized_dialog_cta_click") || eventName.equals("open_settings_screen") || eventName.equals("open_co_planning_survey") || eventName.equals("co_planning_survey") || eventName.equals("close_co_planning_survey") || eventName.equals("template_share") || eventName.equals("co_planning_invite_tapped") || eventName.equals("co_planning_invite_created") || eventName.equals("co_planning_invite_shared") || eventName.equals("co_planning_invite_link_opened") || eventName.equals("co_planning_invite_accepted") || eventName.equals("co_plan_dialog_open") || eventName.equals("co_plan_dialog_close") || eventName.equals("open_cross_device_promotion") || eventName.equals("cross_device_intro_cta_tap") || eventName.equals("cross_device_share_cta_tap") || eventName.equals("cross_device_maybe_later_tap") || eventName.equals("cross_device_promotion_cta_tap") || eventName.equals("close_cross_device_promotion");
            // the paywall "common" events are only sent when remotely enabled
            if (eventName.equals("p_o_f_common") || eventName.equals("o_o_f_common") || eventName.equals("c_p_o_f_common")) {
                // CallbackRouter holds the remote config strings that the flag checks in this
                // class read.
                final CallbackRouter callbackRouter = (CallbackRouter)PlannerHost.getInstance().target;
                if (callbackRouter == null || !callbackRouter.getString("mixpanel_p_o_f_common_enabled").equals("1")) {
                    return;
                }
            }
            if (isTracked) {
                // Runs outside the try, so an exception while syncing the profile reaches the
                // caller instead of being caught below.
                this.syncUserProperties(bundle);
                final JSONObject jsonObject = new JSONObject();
                final Set<String> keys = bundle.keySet();
                try {
                    for (final String key : keys) {
                        // JSONObject.wrap turns arrays, collections, maps and primitives into
                        // JSON-ready values and returns null for what it cannot wrap. Putting null
                        // removes the key, so such entries are dropped silently.
                        jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
                    }
                    final MixpanelAPI mixpanelClient = (MixpanelAPI)this.delegate;
                    if (mixpanelClient != null) {
                        // The name is lowercased and trimmed the same way as for Firebase, so both
                        // tools see the same name.
                        mixpanelClient.track(eventName.toLowerCase().trim(), jsonObject);
                        eventName.toLowerCase().getClass();
                        jsonObject.toString();
                        return;
                    }
                }
                catch (Throwable t) {
                    ContextUtils.isValidContext((Context)this.target);
                }
            }
        }
    }

    /**
     * Has no name list. Every name passes once the remote flag
     * "mixpanel_onboarding_open_events_enabled" is "1", so this remote flag alone decides which
     * onboarding events reach Mixpanel. The bundle must be non-null.
     */
    public void logMixpanelOnboardingEvent(final Bundle bundle, final String eventName) {
        if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9()) {
            final CallbackRouter callbackRouter = (CallbackRouter)PlannerHost.getInstance().target;
            if (callbackRouter != null && callbackRouter.getString("mixpanel_onboarding_open_events_enabled").equals("1")) {
                this.syncUserProperties(bundle);
                final JSONObject jsonObject = new JSONObject();
                final Set<String> keys = bundle.keySet();
                try {
                    for (final String key : keys) {
                        jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
                    }
                    final MixpanelAPI mixpanelClient = (MixpanelAPI)this.delegate;
                    if (mixpanelClient != null) {
                        mixpanelClient.track(eventName.toLowerCase().trim(), jsonObject);
                        eventName.toLowerCase().getClass();
                        jsonObject.toString();
                        return;
                    }
                }
                catch (Throwable t) {
                    ContextUtils.isValidContext((Context)this.target);
                }
            }
        }
    }

    /**
     * Works like logAnalyticsEvent without the shared user fields, and the Mixpanel step goes
     * through the onboarding path, which needs a remote flag instead of a name list.
     */
    public void logOnboardingEvent(Bundle bundle, final String eventName) {
        if (bundle != null) {
            for (final String key : bundle.keySet()) {
                this.validateEventName(key);
                this.validateParamValue(bundle.get(key) != null ? bundle.get(key).toString() : "");
            }
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (this.isValidEventName(eventName)) {
            final FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)this.handle;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventName.toLowerCase().trim(), bundle);
                bundle.toString();
            }
            this.logMixpanelOnboardingEvent(bundle, eventName);
        }
    }

    /**
     * The bundle and every value in it must be non-null, because each value is turned to text with
     * toString. Values longer than 100 characters reach the context call. Unlike
     * logOnboardingEvent, the Mixpanel onboarding call runs even when the event name fails
     * isValidEventName.
     */
    public void logFirebaseAndOnboarding(final Bundle bundle, final String eventName) {
        for (final String key : bundle.keySet()) {
            this.validateEventName(key);
            final String value = bundle.get(key).toString();
            if (value != null && value.length() <= 100) {
                continue;
            }
            ContextUtils.isValidContext((Context)this.target);
        }
        if (this.isValidEventName(eventName)) {
            final FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)this.handle;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventName.toLowerCase().trim(), bundle);
                bundle.toString();
            }
        }
        this.logMixpanelOnboardingEvent(bundle, eventName);
    }

    /**
     * A null value does nothing. The name is cut to 24 characters and the value to 36 before the
     * checks, so a 30-character name keeps its first 24. Either one left empty sends nothing. The
     * property is set only when handle holds a FirebaseAnalytics.
     */
    public void setUserProperty(String name, String value) {
        if (value != null) {
            if (name != null && !name.isEmpty() && name.length() > 24) {
                name = name.substring(0, 24);
            }
            if (!value.isEmpty() && value.length() > 36) {
                value = value.substring(0, 36);
            }
            if (name != null && !name.isEmpty()) {
                if (!name.isEmpty() && name.length() <= 24) {
                    if (value != null && !value.isEmpty()) {
                        if (value.length() > 36) {
                            ContextUtils.isValidContext((Context)this.target);
                            return;
                        }
                        final FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)this.handle;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.setUserProperty(name, value);
                            return;
                        }
                    }
                }
                else {
                    ContextUtils.isValidContext((Context)this.target);
                }
            }
        }
    }

    /**
     * Adds the same shared fields as logAnalyticsEvent. For a valid name it sends the Firebase
     * event, then the Smartlook event under the fixed name "purchase_success", then the Mixpanel
     * event under the caller's name.
     */
    public void logSuccessEvent(Bundle bundle, final String eventName) {
        if (bundle != null) {
            for (final String key : bundle.keySet()) {
                this.validateEventName(key);
                this.validateParamValue(bundle.get(key) != null ? bundle.get(key).toString() : "");
            }
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
        bundle.putString("design_count", "" + ContextUtils.getDesignCount());
        bundle.putString("is_pro_user", AppPreferences.getInstance().isBillingSupported() ? "1" : "0");
        final String installerSource = AppConstants.installerSource;
        if (installerSource != null && !installerSource.isEmpty()) {
            bundle.putString("installer_source", AppConstants.installerSource);
        }
        final String countryCode = AppConstants.countryCode;
        if (countryCode != null && !countryCode.isEmpty()) {
            bundle.putString("country_code", AppConstants.countryCode);
        }
        if (this.isValidEventName(eventName)) {
            final FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics)this.handle;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(eventName.toLowerCase().trim(), bundle);
                bundle.toString();
            }
            // Comes before Mixpanel on purpose in the sense that trackSmartlookEvent adds
            // onboarding_user_id, role_selection and reminders_count to this same bundle when its
            // checks pass, so logMixpanelEvent then sees those keys as well.
            this.trackSmartlookEvent(bundle, "purchase_success");
            this.logMixpanelEvent(bundle, eventName);
        }
    }

    /**
     * Requires the remote flag "android_smartlook_enabled" to be "1", API 28 or above, the local
     * preference (default true) and an allowlisted name. Keys are added to the caller's bundle,
     * and delegate must hold a MixpanelAPI because profile properties are written here too.
     */
    public void trackSmartlookEvent(final Bundle bundle, final String eventName) {
        final CallbackRouter callbackRouter = (CallbackRouter)PlannerHost.getInstance().target;
        if (callbackRouter != null) {
            final String smartlookEnabled = callbackRouter.getString("android_smartlook_enabled");
            final String proValue = "1";
            if (smartlookEnabled.equals("1") && Build.VERSION.SDK_INT >= 28
                    && AppPreferences.getInstance().preferences.getBoolean("is_smart_look_enabled", true)
                    && (eventName.equals("template_click") || eventName.equals("template_tap") || eventName.equals("template_used")
                    || eventName.equals("template_search") || eventName.equals("custom_cyo") || eventName.equals("purchase_success")
                    || eventName.equals("editor_planner_add_entries") || eventName.equals("editor_element_search")
                    || eventName.equals("create_blank_page_design") || eventName.equals("create_blank_planner_design")
                    || eventName.equals("menu_save"))) {
                // -1 means no onboarding id is stored, and then the key is left out.
                if (AppPreferences.getInstance().getOnboardingUserId() != -1) {
                    bundle.putString("onboarding_user_id", "" + AppPreferences.getInstance().getOnboardingUserId());
                }
                bundle.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
                // Overwrites role_selection with what
                // OnboardingQuestionFragment.selectedAnsTextForAnalytics returns for the stored
                // value, even when that value is absent.
                bundle.putString("role_selection", OnboardingQuestionFragment.selectedAnsTextForAnalytics(bundle.getString("role_selection")));
                bundle.putString("reminders_count", "" + AppPreferences.getInstance().getAppReminderCount());
                bundle.putString("is_pro_user", !AppPreferences.getInstance().isBillingSupported() ? "0" : proValue);
                bundle.putString("design_count", "" + ContextUtils.getDesignCount());
                ((MixpanelAPI)this.delegate).getPeople().set("calendar_sync", "" + AppPreferences.getInstance().isCalendarSyncEnabled());
                if (AppPreferences.getInstance().getUserSegment() != null && !AppPreferences.getInstance().getUserSegment().isEmpty()) {
                    ((MixpanelAPI)this.delegate).getPeople().set("user_segment", "" + AppPreferences.getInstance().getUserSegment());
                }
                else {
                    ((MixpanelAPI)this.delegate).getPeople().set("user_segment", " undefined");
                }
                final String deviceType = AppContext.getInstance().getDeviceType().equalsIgnoreCase("tablate") ? "tab" : "mobile";
                ((MixpanelAPI)this.delegate).getPeople().set("device_type", deviceType);
                // Smartlook properties are all strings here, and a null bundle value is sent as
                // "".
                final Properties properties = new Properties();
                for (final String key : bundle.keySet()) {
                    properties.putString(key, bundle.get(key) != null ? bundle.get(key).toString() : "");
                }
                if (!eventName.isEmpty()) {
                    Smartlook.getInstance().trackEvent(eventName, properties);
                }
            }
        }
    }



    /**
     * Rejects null with a NullPointerException before storing anything. target then holds a
     * String, not a Context.
     */
    public void setBackendName(final String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.target = backendName;
    }

    /**
     * The same gates as logMixpanelEvent, plus a non-null delegate. -1 means no onboarding id has
     * been stored.
     */
    public void syncOnboardingUserId() {
        if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9() && this.delegate != null && AppPreferences.getInstance().getOnboardingUserId() != -1) {
            ((MixpanelAPI)this.delegate).getPeople().set("onboarding_user_id", "" + AppPreferences.getInstance().getOnboardingUserId());
        }
    }

    /**
     * The referrer is a bare query string, and the prepended "?" lets Uri read its parameters. For
     * example, "utm_source=newsletter&utm_medium=email" sets utm_source and utm_medium, and it
     * skips missing or empty keys. Unlike the event paths, this does not check the fresh-user
     * flag. An exception is printed and the remaining properties are skipped.
     */
    public void setUtmProperties(final String referrer) {
        if (PlannerHost.getInstance().isMixpanelEnabled() && referrer != null && !referrer.isEmpty() && this.delegate != null) {
            try {
                final Uri uri = Uri.parse("?".concat(referrer));
                final String utmSource = uri.getQueryParameter("utm_source");
                final String utmMedium = uri.getQueryParameter("utm_medium");
                final String utmCampaign = uri.getQueryParameter("utm_campaign");
                final String utmContent = uri.getQueryParameter("utm_content");
                final String utmTerm = uri.getQueryParameter("utm_term");
                final String adId = uri.getQueryParameter("ad_id");
                if (utmSource != null && !utmSource.isEmpty()) {
                    ((MixpanelAPI)this.delegate).getPeople().set("utm_source", utmSource);
                }
                if (utmMedium != null && !utmMedium.isEmpty()) {
                    ((MixpanelAPI)this.delegate).getPeople().set("utm_medium", utmMedium);
                }
                if (utmCampaign != null && !utmCampaign.isEmpty()) {
                    ((MixpanelAPI)this.delegate).getPeople().set("utm_campaign", utmCampaign);
                }
                if (utmContent != null && !utmContent.isEmpty()) {
                    ((MixpanelAPI)this.delegate).getPeople().set("utm_content", utmContent);
                }
                if (utmTerm != null && !utmTerm.isEmpty()) {
                    ((MixpanelAPI)this.delegate).getPeople().set("utm_term", utmTerm);
                }
                if (adId != null && !adId.isEmpty()) {
                    ((MixpanelAPI)this.delegate).getPeople().set("ad_id", adId);
                    // Ends the method, the same as falling through, since ad_id is the last
                    // property.
                    return;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pushes the shared profile properties to the Mixpanel people profile behind the same gates as
     * logMixpanelEvent. design_count is set as the raw value and not as text. role_selection is
     * set only when the bundle carries a non-empty value, which is mapped through
     * OnboardingQuestionFragment. The onboarding id is synced last.
     */
    public void syncUserProperties(final Bundle bundle) {
        if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9()) {
            final MixpanelAPI mixpanelClient = (MixpanelAPI)this.delegate;
            if (mixpanelClient != null) {
                mixpanelClient.getPeople().set("is_pro_user", AppPreferences.getInstance().isBillingSupported() ? "1" : "0");
                ((MixpanelAPI)this.delegate).getPeople().set("design_count", ContextUtils.getDesignCount());
                if (bundle != null && bundle.getString("role_selection") != null && !bundle.getString("role_selection").isEmpty()) {
                    ((MixpanelAPI)this.delegate).getPeople().set("role_selection", OnboardingQuestionFragment.selectedAnsTextForAnalytics(bundle.getString("role_selection")));
                }
                ((MixpanelAPI)this.delegate).getPeople().set("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
                ((MixpanelAPI)this.delegate).getPeople().set("reminders_count", "" + AppPreferences.getInstance().getAppReminderCount());
                ((MixpanelAPI)this.delegate).getPeople().set("calendar_sync", "" + AppPreferences.getInstance().isCalendarSyncEnabled());
                if (AppPreferences.getInstance().getUserSegment() != null && !AppPreferences.getInstance().getUserSegment().isEmpty()) {
                    ((MixpanelAPI)this.delegate).getPeople().set("user_segment", "" + AppPreferences.getInstance().getUserSegment());
                }
                else {
                    ((MixpanelAPI)this.delegate).getPeople().set("user_segment", " undefined");
                }
                final String deviceType = AppContext.getInstance().getDeviceType().equalsIgnoreCase("tablate") ? "tab" : "mobile";
                ((MixpanelAPI)this.delegate).getPeople().set("device_type", deviceType);
                // The notification property is left unchanged when the application context fails
                // the check.
                if (ContextUtils.isValidContext(PlanWizApplication.appContext)) {
                    boolean notificationsGranted;
                    // From API 33 the POST_NOTIFICATIONS runtime permission is checked, and 0 is
                    // PackageManager.PERMISSION_GRANTED. Older versions have no such permission,
                    // so the notification manager's own enabled state is used instead.
                    if (Build.VERSION.SDK_INT >= 33) {
                        notificationsGranted = ContextCompat.checkSelfPermission(PlanWizApplication.appContext, "android.permission.POST_NOTIFICATIONS") == 0;
                    }
                    else {
                        final Context appContext = PlanWizApplication.appContext;
                        notificationsGranted = new NotificationHelper(appContext).manager.areNotificationsEnabled();
                    }
                    ((MixpanelAPI)this.delegate).getPeople().set("notification_permission_granted", notificationsGranted ? "yes" : "no");
                }
                final Class<UserProfile> userClass = UserProfile.class;
                final Gson store = JsonUtils.getConverter();
                // Reads the stored signed-in user through AppUtils3.parseJson. When there is no
                // user, signin_id is set to "" so that an earlier id does not stay on the profile.
                final UserProfile signInUser = (UserProfile) AppUtils3.parseJson(store, userClass);
                if (signInUser != null) {
                    ((MixpanelAPI)this.delegate).getPeople().set("signin_id", signInUser.getEmailId());
                }
                else {
                    ((MixpanelAPI)this.delegate).getPeople().set("signin_id", "");
                }
                this.syncOnboardingUserId();
            }
        }
    }


    /**
     * The exit reason is set on the profile only when a non-empty exit_reason is present and
     * Mixpanel is allowed; the tracker is told to flush either way (it closes the intro).
     */
    public void trackExitReason(final Bundle bundle, final SessionTracker sessionTracker) {
        if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9() && this.delegate != null && bundle.getString("exit_reason") != null && !bundle.getString("exit_reason").isEmpty()) {
            ((MixpanelAPI)this.delegate).getPeople().set("exit_reason", bundle.getString("exit_reason"));
        }
        sessionTracker.flush();
    }

    /**
     * Needs an instance built with the three-argument constructor. handle's ResultConsumer
     * receives TRUE first, and then the sign-in error is reported with target as the Activity,
     * delegate as the ApiError and "{}" as the body.
     */
    public void logout() {
        ((ResultConsumer)this.handle).accept(Boolean.TRUE);
        DesignRequests.reportSignInError((Activity)this.target, "doLogout", (ApiError)this.delegate, "{}", "");
    }
















    /** Reports a failed API call (api name, error class/status, response body, caller tag) to the error log. */
    public static void logError(String api, com.android.volley.VolleyError error, String tag) {
        ModeHelper.logError(api, ErrorReporter.formatError(error), ActivityUtils.getErrorMessage(error), tag, "");
    }

    /** The free-trial report (BottomSheetManager.reportFreeTrialTransaction), as a paywall calls it here. */
    public static void reportFreeTrialTransaction(android.app.Activity activity, String transactionId) {
        BottomSheetManager.reportFreeTrialTransaction(activity, transactionId);
    }

    /** The festival config check (BottomSheetManager.areColorsValid), as a paywall calls it here. */
    public boolean areColorsValid(FestivalPaywallResponse response) {
        return BottomSheetManager.areColorsValid(response);
    }


    /**
     * Records an API failure with its five texts (API name, error message, error or body,
     * request, unique id) through {@link ModeHelper#logError(String, String, String, String, String)},
     * as {@link #logError(String, com.android.volley.VolleyError, String)} does.
     */
    public static void logEvent(String api, String errorMsg, String error, String request, String uniqueId) {
        ModeHelper.logError(api, errorMsg, error, request, uniqueId);
    }


    /** The deep link's UTM query, recorded on the user's profile as setUtmProperties does. */
    public void trackUtmParameters(String query) {
        setUtmProperties(query);
    }


    /**
     * The planner waiting for its week-start choice: the design, the editor intent and the
     * launcher that built them. When the choice is over the editor opens with request code 111,
     * as the launcher opens other planners.
     */
    public MultiPageJsonList journal;
    public android.content.Intent intent;
    public JournalEditorLauncher launcher;

    @Override
    public void onComplete() {
        // intent and launcher must both be set before this callback runs. journal is not read
        // here.
        launcher.activity.startActivityForResult(intent, 111);
    }

    /**
     * Launches the upgrade flow (the pro screen) with the caller's bundle telling where it came
     * from, as the reminder-limit prompt's upgrade button asks.
     */
    public void launch(androidx.fragment.app.FragmentActivity activity, android.os.Bundle bundle) {
        ProManager.getInstance().openProScreen(activity, bundle);
    }

    /** The editor's page-limit step under this name: opens the pro screen with the bundle's come_from (openPurchase). */
    public void logEvent(FragmentActivity activity, Bundle bundle) {
        openPurchase(activity, bundle);
    }

    /**
     * Reports a failed API call by its message, details, request and id, as ModeHelper.logError
     * does; callers with a message rather than a VolleyError use this form.
     */
    public static void logError(String api, String errorMsg, String error, String request, String uniqueId) {
        ModeHelper.logError(api, errorMsg, error, request, uniqueId);
    }

    /**
     * Reports an API call whose answer was unusable (the design move requests' "response or its
     * data is null"), by the same report as logError.
     */
    public static void logApiFailure(String api, String errorMsg, String error, String request, String uniqueId) {
        logError(api, errorMsg, error, request, uniqueId);
    }

    /**
     * The editor's design changed under a stored row (PlannerEditorFragment.clearReEditCache): the
     * profile state, design count included, is pushed again as syncUserProperties does (a null
     * bundle adds no role).
     */
    public void notifyDataChanged(Bundle bundle) {
        syncUserProperties(bundle);
    }
}
