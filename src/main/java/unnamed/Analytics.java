/*
 * Reports the app's analytics and also serves a few other roles, each picked by the int mode a
 * constructor stores, with its state in the untyped slots first, second and third. As the tracker
 * from getInstance(), it reads Google Play Billing product details for price and currency, builds
 * event bundles from them and AdManager's events config, and sends them to Firebase Analytics,
 * Facebook App Events, Mixpanel and Smartlook. Purchase reports start from a PurchaseHistory whose
 * JSON gives the product id, which picks the event names and values. Other modes hold an output
 * file, a crypto object, an asset path or an editor launch.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Choreographer;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import com.bumptech.glide.request.ResourceCallback;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.rd.PageIndicatorView;
import com.smartlook.android.core.api.Smartlook;
import com.smartlook.android.core.api.model.Properties;
import com.ui.PlanWizApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import net.lingala.zip4j.headers.HeaderSignature;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import org.json.JSONObject;

/**
 * Every method casts first, second or third to the type its own role expects, so a method works
 * only on an object built by that role's constructor. The tracker methods, for example, need the
 * application context in first, FirebaseAnalytics in second and the Mixpanel client in third, and
 * throw ClassCastException on an object whose slots hold other types.
 */
public final class Analytics implements LoadCallback3, ActionCallbacks2, ModelTransformer, WeekStartCallback {
    /**
     * Set once by getInstance(Context) under double-checked locking; volatile makes a thread that
     * sees it non-null also see the fully built object, without taking the lock on every call.
     */
    public static volatile Analytics instance;
    /**
     * Filled lazily by getDefaultInstance with no lock; logIapEvent sends its Mixpanel copy of an
     * event through this object rather than through the tracker.
     */
    public static Analytics defaultInstance;
    /**
     * The monitor getInstance(Context) holds while it checks instance a second time and creates
     * it.
     */
    public static final Object INSTANCE_LOCK = new Object();
    public static final Object SECONDARY_LOCK = new Object();
    /**
     * Selects the role; the constructors and methods in this class use 0, 1, 2, 13, 20, 21, 23 and
     * 26, and onCancelled acts only when it is 13.
     */
    public int mode;
    /**
     * The three slots carry no fixed type: each constructor decides what goes where, and code
     * reading them back must use the matching cast.
     */
    public Object third;
    public Object first;
    public Object second;

    /**
     * Mode 23 gets a ConstraintsTracker(13) in second, an 8-byte array in third and a 4-byte array
     * in first; every other mode gets the ConstraintsTracker in third, a 4-byte array in first and
     * leaves second null, so code for mode 23 must read the tracker from a different slot than
     * code for the other modes.
     */
    public Analytics(int mode) {
        this.mode = mode;
        switch (mode) {
            case 23:
                second = new ConstraintsTracker(13);
                third = new byte[8];
                first = new byte[4];
                return;
            default:
                third = new ConstraintsTracker(13);
                first = new byte[4];
                return;
        }
    }

    /**
     * Stores only the mode and leaves all three slots null; the boolean just tells this signature
     * apart from the one-argument constructor. getInstance() and getDefaultInstance() build their
     * mode 2 objects this way, and getInstance() then fills the slots from Analytics2.
     */
    public Analytics(int mode, boolean unused) {
        this.mode = mode;
    }

    /**
     * Mode 0 keeps the application context rather than the given context itself, so the long-lived
     * object from getInstance(Context) holds no Activity; third starts as an empty HashSet and
     * second as an empty HashMap.
     */
    public Analytics(Context context) {
        mode = 0;
        first = context.getApplicationContext();
        third = new HashSet<>();
        second = new HashMap<>();
    }

    public Analytics(Drawable.Callback callback, String assetPath, Map assets) {
        mode = 1;
        // Makes a non-empty path end with exactly one added slash so file names can be appended
        // directly: "images" becomes "images/", "images/" stays as it is, and a null or empty path
        // is stored unchanged.
        if (!TextUtils.isEmpty(assetPath) && assetPath.charAt(assetPath.length() - 1) != '/') {
            this.second = assetPath.concat("/");
        } else {
            this.second = assetPath;
        }
        this.third = assets;
        // Only a View callback yields a context, taken as its application context; any other
        // callback, or null, leaves first null, so code reading assets through first has to allow
        // for a missing context.
        if (!(callback instanceof View)) {
            first = null;
        } else {
            first = ((View) callback).getContext().getApplicationContext();
        }
    }

    /**
     * Mode 26: the ArrayList goes in third and the AssetLoader in second, each passed through
     * GsonProvider.checkNotNull before it is stored; the descriptor is wrapped in Glide's
     * ParcelFileDescriptorRewinder so it can be rewound to its start between reads.
     */
    public Analytics(ParcelFileDescriptor descriptor, ArrayList parsers, AssetLoader arrayPool) {
        mode = 26;
        GsonProvider.checkNotNull(arrayPool, "Argument must not be null");
        this.second = arrayPool;
        GsonProvider.checkNotNull(parsers, "Argument must not be null");
        this.third = parsers;
        first = new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(descriptor);
    }



    public Analytics(File file) throws IOException {
        mode = 20;
        // Opens the file for reading and writing, creating it when missing without truncating an
        // existing one; if opening or getFD fails the constructor throws IOException and no slot
        // is set.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        first = randomAccessFile;
        third = randomAccessFile.getFD();
        // The buffered stream writes through a second FileOutputStream on the same descriptor, so
        // it shares the file position with the RandomAccessFile; buffered bytes reach the file
        // only when the stream is flushed or closed, so reads through the RandomAccessFile before
        // that do not see them.
        second = new BufferedOutputStream(new FileOutputStream(randomAccessFile.getFD()));
        // The named fields are set last from the slots, so they hold exactly the same objects;
        // stream and extra both get the one buffered stream.
        context = first;
        payload = third;
        stream = second;
        extra = second;
    }

    /**
     * Stores three values as given for any mode, in an unusual order: the first argument goes to
     * second, the third argument to third and the last argument to first.
     */
    public Analytics(Object secondValue, int mode, Object thirdValue, Object firstValue) {
        this.mode = mode;
        second = secondValue;
        third = thirdValue;
        first = firstValue;
    }

    /**
     * Same as the four-argument constructor but with the slots in first, second, third order
     * followed by the mode; the boolean only separates the two signatures, so moving a call from
     * one form to the other means reordering its arguments.
     */
    public Analytics(Object firstValue, Object secondValue, Object thirdValue, int mode, boolean unused) {
        this.mode = mode;
        second = secondValue;
        third = thirdValue;
        first = firstValue;
    }

    /**
     * Mode 21 holds one crypto object, and which slot is non-null tells its kind: a Signature in
     * second here, a Cipher in third and a Mac in first, with the other two slots null in each
     * case.
     */
    public Analytics(Signature signature) {
        mode = 21;
        this.second = signature;
        third = null;
        first = null;
    }


    public Analytics(Cipher cipher) {
        mode = 21;
        this.third = cipher;
        second = null;
        first = null;
    }

    public Analytics(Mac mac) {
        mode = 21;
        this.first = mac;
        third = null;
        second = null;
    }






    /**
     * Price in micros (millionths of the currency unit): a one-time product returns its one-time
     * price, e.g. 4.99 as 4,990,000; a subscription returns the first pricing phase of its first
     * offer. An id missing from BillingManager's productDetailsMap, no offers or no phases give 0,
     * as does any exception.
     */
    public static long getPriceMicros(String productId) {
        long price = 0L;
        try {
            ProductDetails productDetails = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
            if (productDetails != null) {
                List offers = productDetails.getSubscriptionOfferDetails();
                if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                    return productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                }
                if (offers != null && !offers.isEmpty()) {
                    ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
                    if (offer != null) {
                        PricingPhases pricingPhases = offer.getPricingPhases();
                        if (pricingPhases != null) {
                            List phases = pricingPhases.getPricingPhaseList();
                            if (phases != null && !phases.isEmpty()) {
                                // Only phase 0 is read, so for an offer that opens with a free
                                // trial phase this returns that phase's price, 0, rather than the
                                // later recurring price; getRawPriceMicros reads the last phase
                                // instead.
                                PricingPhase priceInfo = (PricingPhase) phases.get(0);
                                if (priceInfo != null) {
                                    price = priceInfo.getPriceAmountMicros();
                                }
                            }
                        }
                    }
                }
            }
            return price;
        } catch (Exception e) {
            e.getMessage();
            return 0L;
        }
    }

    /**
     * Like getPriceMicros, but for a subscription with several pricing phases it takes the last
     * one, the phase that follows any introductory ones: phases priced 0 then 29,990,000 give
     * 29,990,000 here and 0 from getPriceMicros. A single phase, a one-time product and every
     * failure case behave as in getPriceMicros.
     */
    public static long getRawPriceMicros(String productId) {
        long price = 0L;
        try {
            ProductDetails productDetails = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
            if (productDetails != null) {
                List offers = productDetails.getSubscriptionOfferDetails();
                if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                    return productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                }
                if (offers != null && !offers.isEmpty()) {
                    ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
                    if (offer != null) {
                        PricingPhases pricingPhases = offer.getPricingPhases();
                        if (pricingPhases != null) {
                            List phases = pricingPhases.getPricingPhaseList();
                            if (phases != null && !phases.isEmpty()) {
                                if (phases.size() > 1) {
                                    PricingPhase priceInfo = (PricingPhase) phases.get(phases.size() - 1);
                                    if (priceInfo != null) {
                                        return priceInfo.getPriceAmountMicros();
                                    }
                                } else {
                                    PricingPhase priceInfo = (PricingPhase) phases.get(0);
                                    if (priceInfo != null) {
                                        price = priceInfo.getPriceAmountMicros();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return price;
        } catch (Exception e) {
            e.getMessage();
            return 0L;
        }
    }

    /**
     * Price as text for event values: when the events config's purchaseValueInMicros is 1 it is
     * the micros as a decimal string ("4990000"); otherwise it is the store's formatted price with
     * the currency code removed and every character other than a digit, '.' or ',' dropped, so
     * "$4.99" becomes "4.99" and "1.299,00 €" becomes "1.299,00". Subscriptions use the last
     * pricing phase, as getRawPriceMicros does; no match or an exception inside the try gives "0".
     */
    public static String getPriceText(String productId) {
        AdManager.getInstance().getClass();
        // Read before the try, so a failure while getting the events config is not caught here and
        // reaches the caller.
        int purchaseValueInMicros = AdManager.getEventsConfig().getPurchaseValueInMicros();
        try {
            ProductDetails productDetails = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
            if (productDetails != null) {
                List offers = productDetails.getSubscriptionOfferDetails();
                if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                    long priceAmountMicros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                    String currencyCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                    String formattedPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                    if (purchaseValueInMicros == 1) {
                        return "" + priceAmountMicros;
                    }
                    // A null formatted price or a null currency code returns the formatted price
                    // unchanged, which may itself be null.
                    return formattedPrice != null && currencyCode != null
                            ? formattedPrice.replace(currencyCode, "").replaceAll("[^\\d.,]", "").trim() : formattedPrice;
                }
                if (offers != null && !offers.isEmpty()) {
                    ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
                    if (offer != null) {
                        PricingPhases pricingPhases = offer.getPricingPhases();
                        if (pricingPhases != null) {
                            List phases = pricingPhases.getPricingPhaseList();
                            if (phases != null && !phases.isEmpty()) {
                                PricingPhase priceInfo;
                                if (phases.size() > 1) {
                                    priceInfo = (PricingPhase) phases.get(phases.size() - 1);
                                } else {
                                    priceInfo = (PricingPhase) phases.get(0);
                                }
                                if (priceInfo != null) {
                                    long priceAmountMicros = priceInfo.getPriceAmountMicros();
                                    String currencyCode = priceInfo.getPriceCurrencyCode();
                                    String formattedPrice = priceInfo.getFormattedPrice();
                                    if (purchaseValueInMicros == 1) {
                                        return "" + priceAmountMicros;
                                    }
                                    return formattedPrice != null && currencyCode != null
                                            ? formattedPrice.replace(currencyCode, "").replaceAll("[^\\d.,]", "").trim() : formattedPrice;
                                }
                            }
                        }
                    }
                }
            }
            return "0";
        } catch (Exception e) {
            e.getMessage();
            return "0";
        }
    }

    /**
     * Currency code for the product, falling back to "USD". A one-time product returns its code
     * when non-empty, and an empty one falls straight to "USD" because the subscription branch is
     * an else-if; a subscription uses the first phase of its first offer.
     */
    public static String getCurrencyCode(String productId) {
        try {
            ProductDetails productDetails = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
            if (productDetails != null) {
                List offers = productDetails.getSubscriptionOfferDetails();
                if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                    String currencyCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                    if (currencyCode != null && !currencyCode.isEmpty()) {
                        return currencyCode;
                    }
                } else if (offers != null && !offers.isEmpty()) {
                    ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0);
                    if (offer != null) {
                        PricingPhases pricingPhases = offer.getPricingPhases();
                        if (pricingPhases != null) {
                            List phases = pricingPhases.getPricingPhaseList();
                            if (phases != null && !phases.isEmpty()) {
                                PricingPhase priceInfo = (PricingPhase) phases.get(0);
                                if (priceInfo != null) {
                                    String currencyCode = priceInfo.getPriceCurrencyCode();
                                    if (currencyCode != null) {
                                        return currencyCode;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return "USD";
        } catch (Exception e) {
            e.getMessage();
            return "USD";
        }
    }

    /**
     * Reads productId from the purchase's original JSON through Gson, returning "None" for a null
     * purchase, missing or empty JSON, or a missing or empty productId. "None" is non-empty, so
     * callers that only test isEmpty go on and then match no known product. Malformed JSON makes
     * fromJson throw, and this method does not catch it.
     */
    public static String getProductId(PurchaseHistory purchase) {
        if (purchase != null) {
            String originalJson = purchase.originalJson;
            if (originalJson != null && !originalJson.isEmpty()) {
                JsonObject jsonObject = GsonProvider.getGson().fromJson(originalJson, JsonObject.class);
                if (jsonObject != null && jsonObject.get("productId") != null && jsonObject.get("productId").getAsString() != null
                        && !jsonObject.get("productId").getAsString().isEmpty()) {
                    return jsonObject.get("productId").getAsString();
                }
            }
        }
        return "None";
    }

    /**
     * Reads quantity from the same JSON as a long, 0 when anything is missing; a JSON value of "2"
     * or 2 both parse to 2, while text that is not a number makes getAsLong throw.
     */
    public static long getQuantity(PurchaseHistory purchase) {
        if (purchase != null) {
            String originalJson = purchase.originalJson;
            if (originalJson != null && !originalJson.isEmpty()) {
                JsonObject jsonObject = GsonProvider.getGson().fromJson(originalJson, JsonObject.class);
                if (jsonObject != null && jsonObject.get("quantity") != null && jsonObject.get("quantity").getAsString() != null
                        && !jsonObject.get("quantity").getAsString().isEmpty()) {
                    return jsonObject.get("quantity").getAsLong();
                }
            }
        }
        return 0L;
    }







    /**
     * Base bundle for the custom_ events: currency and product_id, plus quantity only when it is
     * non-empty; callers add original_price, price, value and subscription themselves.
     */
    public static Bundle buildPurchaseBundle(String productId, String quantity) {
        Bundle params = new Bundle();
        params.putString("currency", getCurrencyCode(productId));
        params.putString("product_id", productId);
        if (quantity != null && !quantity.isEmpty()) {
            params.putString("quantity", quantity);
        }
        return params;
    }

    private final void doNothing() {}

    /**
     * Bundle valued at discountPercentage percent of getPriceMicros: 4,990,000 micros at 50 gives
     * 2,495,000. With purchaseValueInMicros 1 the three value keys hold that long; otherwise they
     * hold currency units as a double, 2.495. The multiplication runs in float, so large amounts
     * keep only about seven significant digits. subscription is set to 1 for every product.
     */
    public static Bundle buildDiscountedBundle(String productId, float discountPercentage, String quantity) {
        Bundle params = new Bundle();
        AdManager.getInstance().getClass();
        int priceType = AdManager.getEventsConfig().getPurchaseValueInMicros();
        long discountedMicros = (long) (getPriceMicros(productId) * discountPercentage / 100.0F);
        params.putString("currency", getCurrencyCode(productId));
        if (priceType == 1) {
            params.putLong("original_price", discountedMicros);
            params.putLong("price", discountedMicros);
            params.putLong("value", discountedMicros);
        } else {
            double value = discountedMicros / 1E06;
            params.putDouble("original_price", value);
            params.putDouble("price", value);
            params.putDouble("value", value);
        }
        params.putString("product_id", productId);
        if (quantity != null && !quantity.isEmpty()) {
            params.putString("quantity", quantity);
        }
        params.putInt("subscription", 1);
        return params;
    }

    private final void doNothingElse() {}

    /**
     * Values from the last-phase price (getRawPriceMicros): trialValue 1.0 means the full price,
     * and for com.planner.journal.trial.yearly any other value is a percent, so 25 on 29,990,000
     * gives 7,497,500. Any other product gets the full price whatever trialValue is. Keys and
     * types follow the same purchaseValueInMicros rule as buildDiscountedBundle.
     */
    public static Bundle buildTrialBundle(String productId, float trialValue, String quantity) {
        Bundle params = new Bundle();
        AdManager.getInstance().getClass();
        int priceType = AdManager.getEventsConfig().getPurchaseValueInMicros();
        long discountedMicros;
        if (trialValue == 1.0F) {
            discountedMicros = getRawPriceMicros(productId);
        } else if (productId.equals("com.planner.journal.trial.yearly")) {
            discountedMicros = (long) (getRawPriceMicros(productId) * trialValue / 100.0F);
        } else {
            discountedMicros = getRawPriceMicros(productId);
        }
        params.putString("currency", getCurrencyCode(productId));
        if (priceType == 1) {
            params.putLong("original_price", discountedMicros);
            params.putLong("price", discountedMicros);
            params.putLong("value", discountedMicros);
        } else {
            double value = discountedMicros / 1E06;
            params.putDouble("original_price", value);
            params.putDouble("price", value);
            params.putDouble("value", value);
        }
        params.putString("product_id", productId);
        if (quantity != null && !quantity.isEmpty()) {
            params.putString("quantity", quantity);
        }
        params.putInt("subscription", 1);
        return params;
    }

    /**
     * Base bundle for Facebook standard events: fb_currency and fb_content_id only; callers add
     * _valueToSum.
     */
    public static Bundle buildCurrencyBundle(String productId) {
        Bundle params = new Bundle();
        params.putString("fb_currency", getCurrencyCode(productId));
        params.putString("fb_content_id", productId);
        return params;
    }

    /**
     * Adds _valueToSum in currency units, chosen like buildTrialBundle but with the percent
     * applied by truncating to whole micros and dividing as integers: 29,990,000 × 25 is about
     * 749,750,000 in float, divided by 100 gives about 7,497,500, and divided by 1E06 about
     * 7.4975.
     */
    public static Bundle buildValueBundle(String productId, float trialValue) {
        Bundle params = new Bundle();
        params.putString("fb_currency", getCurrencyCode(productId));
        params.putString("fb_content_id", productId);
        params.putDouble("_valueToSum",
                (trialValue == 1.0F ? getRawPriceMicros(productId)
                        : productId.equals("com.planner.journal.trial.yearly")
                                ? (long) (getRawPriceMicros(productId) * trialValue) / 100L
                                : getRawPriceMicros(productId))
                        / 1E06);
        return params;
    }




    /**
     * Returns a mode 2 object with null slots, created on the first call without any locking,
     * unlike getInstance(Context); it is a different object from the tracker getInstance()
     * returns.
     */
    public static Analytics getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new Analytics(2, false);
        }
        return defaultInstance;
    }

    /**
     * The app's event tracker: first holds the application context, second the FirebaseAnalytics
     * instance and third the Mixpanel client, taken from the tracker PlanWizApplication sets up
     * on Analytics2.
     */
    public static Analytics tracker;

    /**
     * Synchronized on the class, so creating the tracker and copying its slots happen under one
     * lock. Once Analytics2's handle has been copied in, second is non-null and later calls return
     * the tracker without reading Analytics2 again.
     */
    public static synchronized Analytics getInstance() {
        if (tracker == null) {
            tracker = new Analytics(2, false);
        }
        // Taken again until the application has set Analytics2's tracker up.
        if (tracker.second == null) {
            Analytics2 source = Analytics2.getInstance();
            tracker.first = source.target;
            tracker.second = source.handle;
            tracker.third = source.delegate;
        }
        return tracker;
    }

    /** Event logging under the names other callers use. */
    public void trackEvent(Bundle parameters, String name) { logFirebaseEvent(parameters, name); }
    public void logCustomEvent(Bundle parameters, String name) { logFirebaseEvent(parameters, name); }
    public void logSelectionEvent(Bundle parameters, String name) { logFirebaseEvent(parameters, name); }
    /**
     * The two screen names go to logAnalyticsEvent, which adds none of the shared keys such as
     * app_open_count and reaches Mixpanel only through logOnboardingEvent's remote switch; the
     * three names above go to logFirebaseEvent, with the shared keys and the Mixpanel allow-list.
     */
    public void logScreenOpenEvent(Bundle parameters, String name) { logAnalyticsEvent(parameters, name); }
    public void logScreenViewEvent(Bundle parameters, String name) { logAnalyticsEvent(parameters, name); }

    /** Logs an app event to Firebase and Mixpanel; the same as logFirebaseEvent. */
    public void logEvent(Bundle parameters, String name) {
        logFirebaseEvent(parameters, name);
    }

    /**
     * Double-checked creation of the mode 0 object: the first check skips the lock once instance
     * exists, and the second, under INSTANCE_LOCK, stops two threads that both saw null from
     * creating two. Only the first caller's context is kept; contexts passed later are ignored.
     */
    public static Analytics getInstance(Context context) {
        if (instance == null) {
            Object lock = INSTANCE_LOCK;
            synchronized (lock) {
                if (instance == null) {
                    instance = new Analytics(context);
                }
            }
        }
        return instance;
    }



    /**
     * True for a name of 1 to 40 characters, so "open_home_screen" (16) passes and null, "" or a
     * 41-character name fail; on failure it calls ContextUtils.isValidContext with the stored
     * context, whose result is not used, before returning false.
     */
    public boolean isValidEventName(String name) {
        if (name != null && !name.isEmpty() && name.length() <= 40) {
            return true;
        }
        ContextUtils.isValidContext((Context) first);
        return false;
    }

    /**
     * Runs the same 1-to-40 test on a bundle key but returns nothing, so the caller goes on to log
     * the key whatever the result.
     */
    public void validateEventName(String name) {
        if (name != null && !name.isEmpty() && name.length() <= 40) {
            return;
        }
        ContextUtils.isValidContext((Context) first);
    }

    /**
     * The value check for bundle entries, 1 to 100 characters, with the same effect as
     * validateEventName: a longer or empty value is still sent.
     */
    public void validateEventValue(String value) {
        if (value != null && !value.isEmpty() && value.length() <= 100) {
            return;
        }
        ContextUtils.isValidContext((Context) first);
    }

    /**
     * Shared Firebase path: checks each key and value, adds the common user keys, sends the bundle
     * to the FirebaseAnalytics in second under the name lowercased and trimmed, then hands it to
     * logMixpanelEvent with the name unchanged. Because the Mixpanel allow-list compares names
     * exactly, "Open_Home_Screen" reaches Firebase as open_home_screen but is not tracked in
     * Mixpanel.
     */
    public void logFirebaseEvent(Bundle parameters, String name) {
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                validateEventName(key);
                // A key whose value is null makes toString throw NullPointerException out of this
                // method before anything is sent; logEventWithDevice tests for null instead.
                validateEventValue(parameters.get(key).toString());
            }
        }
        // A null bundle is replaced only after the check loop, which it skips, so an event sent
        // with no parameters still carries the common keys.
        if (parameters == null) {
            parameters = new Bundle();
        }
        // Writes into the caller's bundle, so these keys replace any the caller set under the same
        // names and stay in the bundle after the call returns.
        parameters.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
        parameters.putString("is_pro_user", AppPreferences.getInstance().isBillingEnabled() ? "1" : "0");
        parameters.putString("design_count", "" + AppUtils2.getDesignCount());
        // The installer source and country code are read from static fields on AppConstants and
        // added only when set and non-empty.
        String installerSource = AppConstants.installerSource;
        if (installerSource != null && !installerSource.isEmpty()) {
            parameters.putString("installer_source", AppConstants.installerSource);
        }
        String countryCode = AppConstants.countryCode;
        if (countryCode != null && !countryCode.isEmpty()) {
            parameters.putString("country_code", AppConstants.countryCode);
        }
        // An invalid name sends nothing anywhere, although the common keys have already been added
        // to the bundle.
        if (isValidEventName(name)) {
            // A null second skips only the Firebase call; the Mixpanel step below still runs.
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.second;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(name.toLowerCase().trim(), parameters);
                parameters.toString();
            }
            logMixpanelEvent(parameters, name);
        }
    }

    /**
     * Like logFirebaseEvent, but the bundle must be non-null (keySet on null throws), Mixpanel
     * profile properties for calendar sync, user segment and device type are set on every call,
     * and the event goes to Smartlook instead of to Mixpanel.
     */
    public void logEventWithDevice(Bundle parameters, String name) {
        Iterator<String> iterator = parameters.keySet().iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            // Reset on every pass so a null value is checked as the empty string instead of
            // throwing.
            String value = "";
            if (!hasNext) {
                break;
            }
            String key = iterator.next();
            validateEventName(key);
            Object rawValue = parameters.get(key);
            if (rawValue != null) {
                value = rawValue.toString();
            }
            validateEventValue(value);
        }
        parameters.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
        parameters.putString("is_pro_user", AppPreferences.getInstance().isBillingEnabled() ? "1" : "0");
        ((MixpanelAPI) third).getPeople().set("calendar_sync", "" + AppPreferences.getInstance().isCalendarSyncEnabled());
        // An empty or missing segment is stored as " undefined", with the leading space, as the
        // same branch in logSmartlookEvent and addUserProperties does.
        if (AppPreferences.getInstance().getUserSegment() != null && !AppPreferences.getInstance().getUserSegment().isEmpty()) {
            ((MixpanelAPI) third).getPeople().set("user_segment", "" + AppPreferences.getInstance().getUserSegment());
        } else {
            ((MixpanelAPI) third).getPeople().set("user_segment", " undefined");
        }
        // The device type is compared without case to "tablate" as spelled; only that string maps
        // to tab, and every other value is reported as mobile.
        String deviceType = DeviceInfo.getInstance().getDeviceType().equalsIgnoreCase("tablate") ? "tab" : "mobile";
        ((MixpanelAPI) third).getPeople().set("device_type", deviceType);
        parameters.putString("design_count", "" + AppUtils2.getDesignCount());
        String installerSource = AppConstants.installerSource;
        if (installerSource != null && !installerSource.isEmpty()) {
            parameters.putString("installer_source", AppConstants.installerSource);
        }
        String countryCode = AppConstants.countryCode;
        if (countryCode != null && !countryCode.isEmpty()) {
            parameters.putString("country_code", AppConstants.countryCode);
        }
        // Smartlook records the event only when the name is also on logSmartlookEvent's own list
        // and its remote and device checks pass.
        if (isValidEventName(name)) {
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.second;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(name.toLowerCase().trim(), parameters);
                parameters.toString();
            }
            logSmartlookEvent(parameters, name);
        }
    }

    /**
     * Sends to the FirebaseAnalytics in second, with the name trimmed but not lowercased, only
     * when the stored context passes ContextUtils.isValidContext and the name is non-empty; a null
     * name throws before the try, while any exception inside the try is dropped.
     */
    public void logFacebookEvent(Bundle parameters, String name) {
        if (ContextUtils.isValidContext((Context) first) && !name.isEmpty()) {
            try {
                if (isValidEventName(name) && (FirebaseAnalytics) second != null) {
                    parameters.toString();
                    ((FirebaseAnalytics) second).logEvent(name.trim(), parameters);
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Sends the custom_ purchase events through logFacebookEvent. The product id picks the path:
     * the trial yearly product logs custom_start_trial and, when the events config enables them,
     * custom_subscribe and custom_purchase; the two lifetime ids log custom_purchase_onetime and
     * custom_purchase; weekly, yearly and yearly-offer ids log their own custom_subscribe_ event
     * and custom_subscribe. Each config value chooses the reported price: 0 means zero, 1 means
     * full price, any other number a percent. Nothing is sent when getEventsConfig() returns null.
     */
    public void logSubscriptionEvents(PurchaseHistory purchase) {
        String productId = getProductId(purchase);
        if (productId != null && !productId.isEmpty()) {
            String originalJson;
            JsonObject jsonObject;
            String quantity;
            // Takes quantity as the raw JSON string rather than getQuantity's long, so "2" passes
            // through as text, and "" when missing, which the bundle builders then leave out.
            if (purchase != null && (originalJson = purchase.originalJson) != null && !originalJson.isEmpty()
                    && (jsonObject = GsonProvider.getGson().fromJson(originalJson, JsonObject.class)) != null
                    && jsonObject.get("quantity") != null && jsonObject.get("quantity").getAsString() != null
                    && !jsonObject.get("quantity").getAsString().isEmpty()) {
                quantity = jsonObject.get("quantity").getAsString();
            } else {
                quantity = "";
            }
            String event;
            // A product outside these ids makes event null and skips all logging. The two template
            // pack ids pass this check but match none of the branches below, so no event is logged
            // for them.
            switch (productId) {
                case "com.planner.journal.lifetime":
                case "com.planner.journal.v2.lifetime":
                case "com.planner.journal.unlocktemplate.basic":
                case "com.planner.journal.unlocktemplate.premium":
                    event = "custom_purchase";
                    break;
                case "com.planner.journal.v2.weekly":
                case "com.planner.journal.v2.yearly":
                case "com.planner.journal.weekly":
                case "com.planner.journal.yearly":
                case "com.planner.journal.yearly.offer1":
                case "com.planner.journal.yearly.offer2":
                case "com.planner.journal.v2.yearly.offer":
                    event = "custom_subscribe";
                    break;
                case "com.planner.journal.trial.yearly":
                    event = "custom_start_trial";
                    break;
                default:
                    event = null;
                    break;
            }
            if (event != null) {
                AdManager.getInstance().getClass();
                if (AdManager.getEventsConfig() != null) {
                    if (productId.equals("com.planner.journal.trial.yearly")) {
                        AdManager.getInstance().getClass();
                        float trialValue = AdManager.getEventsConfig().getTrialValueType();
                        AdManager.getInstance().getClass();
                        float subscribeTrialValue = AdManager.getEventsConfig().getSubscribeTrialValueType();
                        AdManager.getInstance().getClass();
                        float purchaseTrialValue = AdManager.getEventsConfig().getPurchaseTrialValueType();
                        AdManager.getInstance().getClass();
                        int includeTrialWithSubscribe = AdManager.getEventsConfig().getSubscribeIncludeTrial();
                        AdManager.getInstance().getClass();
                        int includeTrialWithPurchase = AdManager.getEventsConfig().getPurchaseIncludeTrial();
                        // Zero value: the three value keys are longs 0, while the 1.0 branch puts
                        // them as strings from getPriceText and other values get a long or double
                        // from buildTrialBundle, so the key types differ by branch.
                        if (trialValue == 0.0F) {
                            Bundle params = buildPurchaseBundle(productId, quantity);
                            params.putLong("original_price", 0L);
                            params.putLong("price", 0L);
                            params.putLong("value", 0L);
                            params.putInt("subscription", 1);
                            logFacebookEvent(params, "custom_start_trial");
                        } else if (trialValue == 1.0F) {
                            Bundle params = buildPurchaseBundle(productId, quantity);
                            params.putString("price", getPriceText(productId));
                            params.putString("original_price", getPriceText(productId));
                            params.putString("value", getPriceText(productId));
                            params.putInt("subscription", 1);
                            logFacebookEvent(params, "custom_start_trial");
                        } else {
                            // Any other value is a percent of the last-phase price, e.g. 30 on
                            // 29,990,000 micros gives 8,997,000.
                            logFacebookEvent(buildTrialBundle(productId, trialValue, quantity), "custom_start_trial");
                        }
                        // These two follow-up events are sent only when their include flag is
                        // exactly 1, each valued by its own config number under the same 0, 1 and
                        // percent rules.
                        if (includeTrialWithSubscribe == 1) {
                            if (subscribeTrialValue == 0.0F) {
                                Bundle params = buildPurchaseBundle(productId, quantity);
                                params.putLong("price", 0L);
                                params.putLong("original_price", 0L);
                                params.putLong("value", 0L);
                                params.putInt("subscription", 1);
                                logFacebookEvent(params, "custom_subscribe");
                            } else if (subscribeTrialValue == 1.0F) {
                                Bundle params = buildPurchaseBundle(productId, quantity);
                                params.putString("price", getPriceText(productId));
                                params.putString("original_price", getPriceText(productId));
                                params.putString("value", getPriceText(productId));
                                params.putInt("subscription", 1);
                                logFacebookEvent(params, "custom_subscribe");
                            } else {
                                logFacebookEvent(buildTrialBundle(productId, subscribeTrialValue, quantity), "custom_subscribe");
                            }
                        }
                        if (includeTrialWithPurchase == 1) {
                            if (purchaseTrialValue == 0.0F) {
                                Bundle params = buildPurchaseBundle(productId, quantity);
                                params.putLong("price", 0L);
                                params.putLong("original_price", 0L);
                                params.putLong("value", 0L);
                                params.putInt("subscription", 1);
                                logFacebookEvent(params, "custom_purchase");
                            } else if (purchaseTrialValue == 1.0F) {
                                Bundle params = buildPurchaseBundle(productId, quantity);
                                params.putString("price", getPriceText(productId));
                                params.putString("original_price", getPriceText(productId));
                                params.putString("value", getPriceText(productId));
                                params.putInt("subscription", 1);
                                logFacebookEvent(params, "custom_purchase");
                            } else {
                                logFacebookEvent(buildTrialBundle(productId, purchaseTrialValue, quantity), "custom_purchase");
                            }
                        }
                    }
                    // Computed apart from the trial block above, so for the trial product this
                    // block and the subscription block below are skipped by their own checks.
                    boolean isTrial = productId.equals("com.planner.journal.trial.yearly");
                    boolean isOneTime = productId.equals("com.planner.journal.lifetime")
                            || productId.equals("com.planner.journal.v2.lifetime");
                    if (!isTrial) {
                        AdManager.getInstance().getClass();
                        float onetimeValue = AdManager.getEventsConfig().getPurchase_onetime_value();
                        if (isOneTime) {
                            if (onetimeValue == 0.0F) {
                                Bundle params = buildPurchaseBundle(productId, quantity);
                                params.putLong("original_price", 0L);
                                params.putLong("price", 0L);
                                params.putLong("value", 0L);
                                params.putInt("subscription", 1);
                                logFacebookEvent(params, "custom_purchase_onetime");
                                // The same bundle goes out twice, once under the specific event
                                // and once under the general custom_purchase.
                                logFacebookEvent(params, "custom_purchase");
                            } else {
                                Bundle params = new Bundle();
                                AdManager.getInstance().getClass();
                                int priceType = AdManager.getEventsConfig().getPurchaseValueInMicros();
                                // onetimeValue 1 is taken as 100 percent and any other non-zero
                                // value as a percent of getPriceMicros: 9,990,000 micros at 30
                                // gives 2,997,000. Unlike buildDiscountedBundle, this bundle gets
                                // no subscription key.
                                long discountedMicros = (long) (getPriceMicros(productId) * (onetimeValue == 1.0F ? 100.0F : onetimeValue) / 100.0F);
                                params.putString("currency", getCurrencyCode(productId));
                                if (priceType == 1) {
                                    params.putLong("original_price", discountedMicros);
                                    params.putLong("price", discountedMicros);
                                    params.putLong("value", discountedMicros);
                                } else {
                                    double value = discountedMicros / 1E06;
                                    params.putDouble("original_price", value);
                                    params.putDouble("price", value);
                                    params.putDouble("value", value);
                                }
                                params.putString("product_id", productId);
                                if (quantity != null && !quantity.isEmpty()) {
                                    params.putString("quantity", quantity);
                                }
                                logFacebookEvent(params, "custom_purchase_onetime");
                                logFacebookEvent(params, "custom_purchase");
                            }
                        }
                    }
                    boolean isTrialPlan = productId.equals("com.planner.journal.trial.yearly");
                    boolean isWeekly = productId.equals("com.planner.journal.weekly")
                            || productId.equals("com.planner.journal.v2.weekly");
                    boolean isYearly = productId.equals("com.planner.journal.yearly")
                            || productId.equals("com.planner.journal.v2.yearly");
                    boolean isYearlyOffer = productId.equals("com.planner.journal.yearly.offer1")
                            || productId.equals("com.planner.journal.yearly.offer2")
                            || productId.equals("com.planner.journal.v2.yearly.offer");
                    // All three config values are read for every non-trial product, but only the
                    // matching flag below logs anything; a lifetime id matches none of them and
                    // ends here.
                    if (!isTrialPlan) {
                        AdManager.getInstance().getClass();
                        float weeklyValue = AdManager.getEventsConfig().getSubscribe_weekly_value();
                        AdManager.getInstance().getClass();
                        float yearlyValue = AdManager.getEventsConfig().getSubscribe_yearly_value();
                        AdManager.getInstance().getClass();
                        float yearlyOfferValue = AdManager.getEventsConfig().getSubscribe_yearly_offer_value();
                        if (isWeekly) {
                            if (weeklyValue == 0.0F) {
                                Bundle params = buildPurchaseBundle(productId, quantity);
                                params.putLong("original_price", 0L);
                                params.putLong("price", 0L);
                                params.putLong("value", 0L);
                                params.putInt("subscription", 1);
                                logFacebookEvent(params, "custom_subscribe_weekly");
                                logFacebookEvent(params, "custom_subscribe");
                            } else {
                                // A value of 1 is passed as 100 so buildDiscountedBundle reports
                                // the full first-phase price; 50 reports half of it.
                                Bundle params = buildDiscountedBundle(productId, weeklyValue == 1.0F ? 100.0F : weeklyValue, quantity);
                                logFacebookEvent(params, "custom_subscribe_weekly");
                                logFacebookEvent(params, "custom_subscribe");
                            }
                        }
                        if (isYearly) {
                            if (yearlyValue == 0.0F) {
                                Bundle params = buildPurchaseBundle(productId, quantity);
                                params.putLong("original_price", 0L);
                                params.putLong("price", 0L);
                                params.putLong("value", 0L);
                                params.putInt("subscription", 1);
                                logFacebookEvent(params, "custom_subscribe_yearly");
                                logFacebookEvent(params, "custom_subscribe");
                            } else {
                                Bundle params = buildDiscountedBundle(productId, yearlyValue == 1.0F ? 100.0F : yearlyValue, quantity);
                                logFacebookEvent(params, "custom_subscribe_yearly");
                                logFacebookEvent(params, "custom_subscribe");
                            }
                        }
                        if (isYearlyOffer) {
                            if (yearlyOfferValue == 0.0F) {
                                Bundle params = buildPurchaseBundle(productId, quantity);
                                params.putLong("original_price", 0L);
                                params.putLong("price", 0L);
                                params.putLong("value", 0L);
                                params.putInt("subscription", 1);
                                logFacebookEvent(params, "custom_subscribe_yearly_offer");
                                logFacebookEvent(params, "custom_subscribe");
                                return;
                            }
                            Bundle params = buildDiscountedBundle(productId, yearlyOfferValue == 1.0F ? 100.0F : yearlyOfferValue, quantity);
                            logFacebookEvent(params, "custom_subscribe_yearly_offer");
                            logFacebookEvent(params, "custom_subscribe");
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one Facebook App Events event per purchase, named by product family
     * (custom_iap_lifetime, _weekly, _yearly, _yearlyoffer, _marketplace or _yearly_trial), with
     * the price in currency units as _valueToSum, plus a Mixpanel copy. It needs a stored context
     * that passes ContextUtils.isValidContext and a non-null purchase; an unknown product id sends
     * nothing, and any exception, including bad purchase JSON, is dropped.
     */
    public void logIapEvent(PurchaseHistory purchase) {
        if (ContextUtils.isValidContext((Context) first) && purchase != null) {
            try {
                Bundle params = new Bundle();
                String purchaseType = "";
                String productId = getProductId(purchase);
                if (productId != null && !productId.isEmpty()) {
                    // This switch also knows the v3 ids, which the other two purchase reports do
                    // not match.
                    switch (productId) {
                        case "com.planner.journal.lifetime":
                            purchaseType = "custom_iap_lifetime";
                            break;
                        case "com.planner.journal.v3.lifetime":
                            purchaseType = "custom_iap_lifetime";
                            break;
                        case "com.planner.journal.v2.lifetime":
                            purchaseType = "custom_iap_lifetime";
                            break;
                        case "com.planner.journal.unlocktemplate.basic":
                            purchaseType = "custom_iap_marketplace";
                            break;
                        case "com.planner.journal.v2.weekly":
                            purchaseType = "custom_iap_weekly";
                            break;
                        case "com.planner.journal.v2.yearly":
                            purchaseType = "custom_iap_yearly";
                            break;
                        case "com.planner.journal.weekly":
                            purchaseType = "custom_iap_weekly";
                            break;
                        case "com.planner.journal.yearly":
                            purchaseType = "custom_iap_yearly";
                            break;
                        case "com.planner.journal.unlocktemplate.premium":
                            purchaseType = "custom_iap_marketplace";
                            break;
                        case "com.planner.journal.yearly.offer1":
                            purchaseType = "custom_iap_yearlyoffer";
                            break;
                        case "com.planner.journal.yearly.offer2":
                            purchaseType = "custom_iap_yearlyoffer";
                            break;
                        case "com.planner.journal.v3.yearly.offer":
                            purchaseType = "custom_iap_yearlyoffer";
                            break;
                        case "com.planner.journal.v3.weekly":
                            purchaseType = "custom_iap_weekly";
                            break;
                        case "com.planner.journal.v3.yearly":
                            purchaseType = "custom_iap_yearly";
                            break;
                        case "com.planner.journal.v2.yearly.offer":
                            purchaseType = "custom_iap_yearlyoffer";
                            break;
                        case "com.planner.journal.trial.yearly":
                            purchaseType = "custom_iap_yearly_trial";
                            break;
                        default:
                            break;
                    }
                    long quantity = getQuantity(purchase);
                    if (!purchaseType.isEmpty()) {
                        // The trial is reported at 0, as a long; every other family uses
                        // getPriceMicros, the first-phase price, divided by 1E06 as a double, e.g.
                        // 4,990,000 gives 4.99.
                        if (purchaseType.equals("custom_iap_yearly_trial")) {
                            params.putLong("_valueToSum", 0L);
                        } else {
                            params.putDouble("_valueToSum", getPriceMicros(productId) / 1E06);
                        }
                        params.putString("fb_currency", getCurrencyCode(productId));
                        params.putString("fb_content_id", productId);
                        // fb_num_items is 0 when the JSON has no quantity.
                        params.putLong("fb_num_items", quantity);
                        params.toString();
                        // A new AppEventsLogger is made from the stored context on each call.
                        AppEventsLogger.newLogger((Context) first).logEvent(purchaseType, params);
                        // The Mixpanel copy goes through the default instance, not this object,
                        // and passes logMixpanelEvent's own gates there.
                        getDefaultInstance().logMixpanelEvent(params, purchaseType);
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Same structure as logSubscriptionEvents; here 1.0
     * means the full last-phase price. The config null check is done once, and later calls assume
     * it stays non-null.
     */
    public void logFacebookPurchaseEvents(PurchaseHistory purchase) {
        String productId = getProductId(purchase);
        if (productId != null && !productId.isEmpty()) {
            String event;
            switch (productId) {
                case "com.planner.journal.lifetime":
                case "com.planner.journal.v2.lifetime":
                case "com.planner.journal.unlocktemplate.basic":
                case "com.planner.journal.unlocktemplate.premium":
                    event = "fb_mobile_purchase";
                    break;
                case "com.planner.journal.v2.weekly":
                case "com.planner.journal.v2.yearly":
                case "com.planner.journal.weekly":
                case "com.planner.journal.yearly":
                case "com.planner.journal.yearly.offer1":
                case "com.planner.journal.yearly.offer2":
                case "com.planner.journal.v2.yearly.offer":
                    event = "Subscribe";
                    break;
                case "com.planner.journal.trial.yearly":
                    event = "StartTrial";
                    break;
                default:
                    event = null;
                    break;
            }
            // Facebook standard events: StartTrial for the trial product, Subscribe for
            // subscriptions and fb_mobile_purchase for one-time products, each sent through
            // logFacebookBundle with _valueToSum in currency units.
            if (event != null) {
                AdManager.getInstance().getClass();
                if (AdManager.getEventsConfig() != null) {
                    if (productId.equals("com.planner.journal.trial.yearly")) {
                        AdManager.getInstance().getClass();
                        float trialValue = AdManager.getEventsConfig().getTrialValueType();
                        AdManager.getInstance().getClass();
                        float subscribeTrialValue = AdManager.getEventsConfig().getSubscribeTrialValueType();
                        AdManager.getInstance().getClass();
                        float purchaseTrialValue = AdManager.getEventsConfig().getPurchaseTrialValueType();
                        AdManager.getInstance().getClass();
                        int includeTrialWithSubscribe = AdManager.getEventsConfig().getSubscribeIncludeTrial();
                        AdManager.getInstance().getClass();
                        int includeTrialWithPurchase = AdManager.getEventsConfig().getPurchaseIncludeTrial();
                        // Zero gives _valueToSum 0.0; 1.0 gives the full last-phase price, so
                        // 29,990,000 micros becomes 29.99; any other value gives
                        // buildValueBundle's percent of it.
                        if (trialValue == 0.0F) {
                            Bundle params = buildCurrencyBundle(productId);
                            params.putDouble("_valueToSum", 0.0);
                            logFacebookBundle(params, "StartTrial");
                        } else if (trialValue == 1.0F) {
                            Bundle params = buildCurrencyBundle(productId);
                            params.putDouble("_valueToSum", getRawPriceMicros(productId) / 1E06);
                            logFacebookBundle(params, "StartTrial");
                        } else {
                            logFacebookBundle(buildValueBundle(productId, trialValue), "StartTrial");
                        }
                        // Subscribe and fb_mobile_purchase follow for the trial only when their
                        // include flags are exactly 1.
                        if (includeTrialWithSubscribe == 1) {
                            if (subscribeTrialValue == 0.0F) {
                                Bundle params = buildCurrencyBundle(productId);
                                params.putDouble("_valueToSum", 0.0);
                                logFacebookBundle(params, "Subscribe");
                            } else if (subscribeTrialValue == 1.0F) {
                                Bundle params = buildCurrencyBundle(productId);
                                params.putDouble("_valueToSum", getRawPriceMicros(productId) / 1E06);
                                logFacebookBundle(params, "Subscribe");
                            } else {
                                logFacebookBundle(buildValueBundle(productId, subscribeTrialValue), "Subscribe");
                            }
                        }
                        if (includeTrialWithPurchase == 1) {
                            if (purchaseTrialValue == 0.0F) {
                                Bundle params = buildCurrencyBundle(productId);
                                params.putDouble("_valueToSum", 0.0);
                                logFacebookBundle(params, "fb_mobile_purchase");
                            } else if (purchaseTrialValue == 1.0F) {
                                Bundle params = buildCurrencyBundle(productId);
                                params.putDouble("_valueToSum", getRawPriceMicros(productId) / 1E06);
                                logFacebookBundle(params, "fb_mobile_purchase");
                            } else {
                                logFacebookBundle(buildValueBundle(productId, purchaseTrialValue), "fb_mobile_purchase");
                            }
                        }
                    }
                    boolean isTemplatePack = productId.equals("com.planner.journal.unlocktemplate.basic")
                            || productId.equals("com.planner.journal.unlocktemplate.premium");
                    boolean isLifetime = productId.equals("com.planner.journal.lifetime")
                            || productId.equals("com.planner.journal.v2.lifetime");
                    AdManager.getInstance().getClass();
                    // Template packs report fb_mobile_purchase only when the consumable flag is 1,
                    // and lifetime ids whatever the flag, both valued at getPriceMicros; a
                    // template pack with the flag off logs nothing.
                    if (AdManager.getEventsConfig().getPurchaseIncludeConsumableItems() == 1 && isTemplatePack) {
                        Bundle params = buildCurrencyBundle(productId);
                        params.putDouble("_valueToSum", getPriceMicros(productId) / 1E06);
                        logFacebookBundle(params, "fb_mobile_purchase");
                    } else if (isLifetime) {
                        Bundle params = new Bundle();
                        params.putString("fb_currency", getCurrencyCode(productId));
                        params.putString("fb_content_id", productId);
                        params.putDouble("_valueToSum", getPriceMicros(productId) / 1E06);
                        logFacebookBundle(params, "fb_mobile_purchase");
                    }
                    // Each subscription id, the trial excluded, logs Subscribe at the first-phase
                    // price and, when the include flag is 1, the same bundle again as
                    // fb_mobile_purchase.
                    if (productId.equals("com.planner.journal.weekly") || productId.equals("com.planner.journal.yearly")
                            || productId.equals("com.planner.journal.yearly.offer1")
                            || productId.equals("com.planner.journal.yearly.offer2")
                            || productId.equals("com.planner.journal.v2.weekly")
                            || productId.equals("com.planner.journal.v2.yearly")
                            || productId.equals("com.planner.journal.v2.yearly.offer")) {
                        AdManager.getInstance().getClass();
                        int includeSubscribeWithPurchase = AdManager.getEventsConfig().getPurchaseIncludeSubscribe();
                        Bundle params = new Bundle();
                        params.putString("fb_currency", getCurrencyCode(productId));
                        params.putString("fb_content_id", productId);
                        params.putDouble("_valueToSum", getPriceMicros(productId) / 1E06);
                        logFacebookBundle(params, "Subscribe");
                        if (includeSubscribeWithPurchase == 1) {
                            logFacebookBundle(params, "fb_mobile_purchase");
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the bundle as given to Facebook App Events through a new logger on the stored context,
     * with the name unchanged; an invalid context or an empty name sends nothing, and a null name
     * throws before the try.
     */
    public void logFacebookBundle(Bundle parameters, String name) {
        if (ContextUtils.isValidContext((Context) first) && !name.isEmpty()) {
            try {
                parameters.toString();
                AppEventsLogger.newLogger((Context) first).logEvent(name, parameters);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Tracks in Mixpanel only when Mixpanel is enabled, isFreshUserForV9 is true and the name is
     * exactly one of the allowed names below. It then refreshes the profile through
     * addUserProperties, copies the bundle into a JSONObject and tracks it under the name
     * lowercased and trimmed. A missing client in third or any failure sends nothing.
     */
    public void logMixpanelEvent(Bundle parameters, String name) {
        if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9()) {
            // Matching is exact and case-sensitive, so a new event reaches Mixpanel only once its
            // name is added to this list.
            boolean isValidMixpanelEvent = name.equals("open_splash_screen") || name.equals("open_home_screen")
                    || name.equals("template_search") || name.equals("template_tap") || name.equals("open_editor_screen")
                    || name.equals("editor_reminder_add_entries") || name.equals("open_reminder_list_screen")
                    || name.equals("add_reminders") || name.equals("open_calendar_sync_bsd") || name.equals("export_success")
                    || name.equals("editor_planner_add_entries") || name.equals("o_o_f_common") || name.equals("p_o_f_common")
                    || name.equals("c_p_o_f_common") || name.equals("o_s_f_common") || name.equals("c_p_s_f_common")
                    || name.equals("open_congratulations_screen") || name.equals("p_s_f_common")
                    || name.equals("m_p_s_f_common") || name.equals("active_sync_planner_dialog_open")
                    || name.equals("active_sync_planner_dialog_close")
                    || name.equals("active_sync_planner_dialog_cta_click") || name.equals("marketplace_get_now_cta_tap")
                    || name.equals("home_tab_tap") || name.equals("pre_yearly_trial_1_screen_open")
                    || name.equals("pre_yearly_trial_2_screen_open") || name.equals("y_t_o_f_common")
                    || name.equals("y_t_s_f_common") || name.equals("planwiz_in_app_survey")
                    || name.equals("onboarding_commitment_completed") || name.equals("onboarding_commitment_hold_cancel")
                    || name.equals("onboarding_commitment_hold_start") || name.equals("open_onboarding_commitment_screen")
                    || name.equals("open_onboarding_breath_screen") || name.equals("onboarding_vibe_selected")
                    || name.equals("open_agentic_onboarding_screen") || name.equals("open_survey_challenge_screen")
                    || name.equals("open_survey_helpfulness_screen") || name.equals("open_survey_blocker_screen")
                    || name.equals("open_survey_conversion_screen") || name.equals("open_onboarding_planning_style_screen")
                    || name.equals("open_onboarding_value_screen") || name.equals("planning_style_cta_tap")
                    || name.equals("open_onboarding_vibe_screen") || name.equals("agentic_onboarding_skip_cta_tap")
                    || name.equals("open_value_trust_screen") || name.equals("pre_yearly_trial_v2_screen_open")
                    || name.equals("import_pdf_option_click") || name.equals("import_pdf_pick_pdf")
                    || name.equals("import_pdf_success") || name.equals("import_pdf_cancelled")
                    || name.equals("import_pdf_failure") || name.equals("open_collections") || name.equals("collection_tap")
                    || name.equals("elements_search") || name.equals("element_tap") || name.equals("open_welcome_exit_dialog")
                    || name.equals("welcome_exit_dialog_cta_tap") || name.equals("close_welcome_exit_dialog")
                    || name.equals("set_custom_cover") || name.equals("ai_assistant_action")
                    || name.equals("ai_assistant_api_response") || name.equals("ai_assistant_bsd_close")
                    || name.equals("ai_assistant_bsd_cta_click") || name.equals("ai_assistant_bsd_open")
                    || name.equals("personalized_dialog_open") || name.equals("personalized_dialog_close")
                    || name.equals("personalized_dialog_cta_click") || name.equals("open_settings_screen")
                    || name.equals("open_co_planning_survey") || name.equals("co_planning_survey")
                    || name.equals("close_co_planning_survey") || name.equals("template_share")
                    || name.equals("co_planning_invite_tapped") || name.equals("co_planning_invite_created")
                    || name.equals("co_planning_invite_shared") || name.equals("co_planning_invite_link_opened")
                    || name.equals("co_planning_invite_accepted") || name.equals("co_plan_dialog_open")
                    || name.equals("co_plan_dialog_close") || name.equals("open_cross_device_promotion")
                    || name.equals("cross_device_intro_cta_tap") || name.equals("cross_device_share_cta_tap")
                    || name.equals("cross_device_maybe_later_tap") || name.equals("cross_device_promotion_cta_tap")
                    || name.equals("close_cross_device_promotion");
            // These three names need a further remote switch: a missing config holder, or any
            // value of mixpanel_p_o_f_common_enabled other than "1", drops the event before the
            // allow-list is consulted.
            if (name.equals("p_o_f_common") || name.equals("o_o_f_common") || name.equals("c_p_o_f_common")) {
                CallbackRouter remoteConfigHolder = (CallbackRouter) PlannerHost.getInstance().target;
                if (remoteConfigHolder == null
                        || !remoteConfigHolder.getString("mixpanel_p_o_f_common_enabled").equals("1")) {
                    return;
                }
            }
            if (isValidMixpanelEvent) {
                // Runs before the conversion, so the profile already holds this bundle's
                // role_selection when the event is tracked.
                addUserProperties(parameters);
                JSONObject mixpanelProperties = new JSONObject();
                Set<String> keys = parameters.keySet();
                try {
                    for (String key : keys) {
                        // JSONObject.wrap turns nested collections, maps and arrays into JSON
                        // types and can give null for a value it cannot convert; putting null
                        // removes the key, so such a value is left out instead of failing the
                        // event.
                        mixpanelProperties.put(key, JSONObject.wrap(parameters.get(key)));
                    }
                    MixpanelAPI mixpanel = (MixpanelAPI) this.third;
                    if (mixpanel != null) {
                        // Mixpanel receives the name lowercased and trimmed, the same form
                        // Firebase gets.
                        mixpanel.track(name.toLowerCase().trim(), mixpanelProperties);
                        name.toLowerCase().getClass();
                        mixpanelProperties.toString();
                        return;
                    }
                } catch (Throwable ignored) {
                    ContextUtils.isValidContext((Context) first);
                }
            }
        }
    }

    /**
     * Mixpanel tracking without the allow-list: any name is tracked once Mixpanel is enabled, the
     * user is fresh and the remote value mixpanel_onboarding_open_events_enabled is "1"; otherwise
     * nothing is sent. The profile refresh, bundle conversion and name handling match
     * logMixpanelEvent.
     */
    public void logOnboardingEvent(Bundle parameters, String name) {
        if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9()) {
            CallbackRouter remoteConfigHolder = (CallbackRouter) PlannerHost.getInstance().target;
            if (remoteConfigHolder != null
                    && remoteConfigHolder.getString("mixpanel_onboarding_open_events_enabled").equals("1")) {
                addUserProperties(parameters);
                JSONObject mixpanelProperties = new JSONObject();
                Set<String> keys = parameters.keySet();
                try {
                    for (String key : keys) {
                        mixpanelProperties.put(key, JSONObject.wrap(parameters.get(key)));
                    }
                    MixpanelAPI mixpanel = (MixpanelAPI) this.third;
                    if (mixpanel != null) {
                        mixpanel.track(name.toLowerCase().trim(), mixpanelProperties);
                        name.toLowerCase().getClass();
                        mixpanelProperties.toString();
                        return;
                    }
                } catch (Throwable ignored) {
                    ContextUtils.isValidContext((Context) first);
                }
            }
        }
    }

    /**
     * logFirebaseEvent without the common keys: the bundle goes to Firebase as the caller built
     * it, or empty, and Mixpanel gets it through logOnboardingEvent, whose remote switch takes the
     * place of the allow-list. A null value still throws in the check loop.
     */
    public void logFirebaseEventWithProps(Bundle parameters, String name) {
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                validateEventName(key);
                validateEventValue(parameters.get(key).toString());
            }
        }
        if (parameters == null) {
            parameters = new Bundle();
        }
        if (isValidEventName(name)) {
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.second;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(name.toLowerCase().trim(), parameters);
                parameters.toString();
            }
            logOnboardingEvent(parameters, name);
        }
    }

    /**
     * Screen-view path: needs a non-null bundle with no null values, flags values over 100
     * characters but not empty ones, and sends to Firebase only for a valid name.
     * logOnboardingEvent runs whatever the name, so a name Firebase refuses can still be tracked
     * in Mixpanel.
     */
    public void logAnalyticsEvent(Bundle parameters, String name) {
        for (String key : parameters.keySet()) {
            validateEventName(key);
            String value = parameters.get(key).toString();
            if (value != null && value.length() <= 100) {
                continue;
            }
            ContextUtils.isValidContext((Context) first);
        }
        if (isValidEventName(name)) {
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.second;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(name.toLowerCase().trim(), parameters);
                parameters.toString();
            }
        }
        logOnboardingEvent(parameters, name);
    }

    /**
     * Sets a Firebase user property after cutting the name to 24 characters and the value to 36,
     * so a 30-character name keeps its first 24. A null or empty value, or a null or empty name,
     * sets nothing, and a null second skips the call.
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
                            ContextUtils.isValidContext((Context) first);
                            return;
                        }
                        FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.second;
                        if (firebaseAnalytics != null) {
                            firebaseAnalytics.setUserProperty(name, value);
                            return;
                        }
                    }
                } else {
                    ContextUtils.isValidContext((Context) first);
                }
            }
        }
    }

    /**
     * Same as logFirebaseEvent, but also sends Smartlook the bundle under the fixed name
     * purchase_success whatever name was given, before the Mixpanel step.
     */
    public void logPurchaseSuccess(Bundle parameters, String name) {
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                validateEventName(key);
                validateEventValue(parameters.get(key).toString());
            }
        }
        if (parameters == null) {
            parameters = new Bundle();
        }
        parameters.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
        parameters.putString("design_count", "" + AppUtils2.getDesignCount());
        parameters.putString("is_pro_user", AppPreferences.getInstance().isBillingEnabled() ? "1" : "0");
        String installerSource = AppConstants.installerSource;
        if (installerSource != null && !installerSource.isEmpty()) {
            parameters.putString("installer_source", AppConstants.installerSource);
        }
        String countryCode = AppConstants.countryCode;
        if (countryCode != null && !countryCode.isEmpty()) {
            parameters.putString("country_code", AppConstants.countryCode);
        }
        if (isValidEventName(name)) {
            FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) this.second;
            if (firebaseAnalytics != null) {
                firebaseAnalytics.logEvent(name.toLowerCase().trim(), parameters);
                parameters.toString();
            }
            logSmartlookEvent(parameters, "purchase_success");
            logMixpanelEvent(parameters, name);
        }
    }

    /**
     * Sends a Smartlook event when the remote value android_smartlook_enabled is "1", the device
     * runs API 28 or later, the is_smart_look_enabled preference is true (its default when unset)
     * and the name is on the list. The bundle first gets user keys added and the Mixpanel profile
     * is updated, then every value becomes a string property. With no config holder nothing
     * happens.
     */
    public void logSmartlookEvent(Bundle parameters, String name) {
        CallbackRouter remoteConfigHolder = (CallbackRouter) PlannerHost.getInstance().target;
        if (remoteConfigHolder != null) {
            String smartlookConfig = remoteConfigHolder.getString("android_smartlook_enabled");
            if (smartlookConfig.equals("1") && Build.VERSION.SDK_INT >= 28
                    && AppPreferences.getInstance().preferences.getBoolean("is_smart_look_enabled", true)
                    && (name.equals("template_click") || name.equals("template_tap") || name.equals("template_used")
                    || name.equals("template_search") || name.equals("custom_cyo") || name.equals("purchase_success")
                    || name.equals("editor_planner_add_entries") || name.equals("editor_element_search")
                    || name.equals("create_blank_page_design") || name.equals("create_blank_planner_design")
                    || name.equals("menu_save"))) {
                // A user id of -1 leaves onboarding_user_id out of the event.
                if (AppPreferences.getInstance().getUserId() != -1) {
                    parameters.putString("onboarding_user_id", "" + AppPreferences.getInstance().getUserId());
                }
                parameters.putString("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
                // role_selection is always rewritten through
                // OnboardingQuestionFragment.selectedAnsTextForAnalytics, which gets null when the
                // bundle has none.
                parameters.putString("role_selection",
                        OnboardingQuestionFragment.selectedAnsTextForAnalytics(parameters.getString("role_selection")));
                parameters.putString("reminders_count", "" + AppPreferences.getInstance().getAppReminderCount());
                parameters.putString("is_pro_user", !AppPreferences.getInstance().isBillingEnabled() ? "0" : "1");
                parameters.putString("design_count", "" + AppUtils2.getDesignCount());
                ((MixpanelAPI) third).getPeople().set("calendar_sync", "" + AppPreferences.getInstance().isCalendarSyncEnabled());
                if (AppPreferences.getInstance().getUserSegment() != null && !AppPreferences.getInstance().getUserSegment().isEmpty()) {
                    ((MixpanelAPI) third).getPeople().set("user_segment", "" + AppPreferences.getInstance().getUserSegment());
                } else {
                    ((MixpanelAPI) third).getPeople().set("user_segment", " undefined");
                }
                String deviceType = DeviceInfo.getInstance().getDeviceType().equalsIgnoreCase("tablate") ? "tab" : "mobile";
                ((MixpanelAPI) third).getPeople().set("device_type", deviceType);
                // Each value's toString becomes a string property, so a null value in the bundle
                // throws here.
                Properties properties = new Properties();
                for (String key : parameters.keySet()) {
                    properties.putString(key, parameters.get(key).toString());
                }
                if (!name.isEmpty()) {
                    Smartlook.getInstance().trackEvent(name, properties);
                }
            }
        }
    }



    /**
     * Pushes a new selection into a nested holder and redraws: first must be the
     * PageIndicatorView, second an Analytics whose third is another Analytics, and that inner
     * object's second receives the selection. invalidate then asks the view to redraw with it; any
     * other slot layout throws ClassCastException.
     */
    public void setPageIndicatorSelection(IntHolder selection) {
        ((Analytics) ((Analytics) this.second).third).second = selection;
        ((PageIndicatorView) first).invalidate();
    }




    /**
     * The logout confirmation's confirm (held with the API error, the activity and its result
     * holder): no running code builds an Analytics for it, so the body stands unchanged in
     * AnalyticsOtherVersion, with the cancel (onCancel).
     */
    @Override
    public void onConfirm() {
    }

    /** The same logout confirmation's cancel, ActionCallbacks2's name for it (see onConfirm). */
    @Override
    public void cancelPendingCallbacks() {
    }








    /**
     * The design's font collection (held with a ResultConsumer, a JournalTemplate and the font
     * list): no running code builds an Analytics for it, so onStart's and onMessage's bodies
     * stand unchanged in AnalyticsOtherVersion.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onMessage(String message) {
    }

    // openSystemSettings (nothing calls it; mode 13's onCancelled opens the editor): moved unchanged to AnalyticsOtherVersion.


    public void updateOnboardingUserId() {
        // Copies the onboarding user id to the Mixpanel profile, skipping when Mixpanel is
        // disabled, the user is not fresh, there is no client in third, or the id is -1;
        // addUserProperties ends by calling it.
        if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9()
                && (MixpanelAPI) third != null && AppPreferences.getInstance().getUserId() != -1) {
            ((MixpanelAPI) third).getPeople().set("onboarding_user_id", "" + AppPreferences.getInstance().getUserId());
        }
    }


    /**
     * Records UTM fields on the Mixpanel profile from a query string given without its leading
     * '?'. The '?' is added so Uri parses the whole string as a query:
     * "utm_source=newsletter&utm_medium=email" sets utm_source and utm_medium and skips fields
     * that are absent or empty. Unlike the other profile updates it does not need the fresh-user
     * flag, and parsing failures are printed and dropped.
     */
    public void trackUtmParams(String utmString) {
        if (PlannerHost.getInstance().isMixpanelEnabled() && utmString != null && !utmString.isEmpty()
                && (MixpanelAPI) third != null) {
            try {
                Uri uri = Uri.parse("?".concat(utmString));
                String utmSource = uri.getQueryParameter("utm_source");
                String utmMedium = uri.getQueryParameter("utm_medium");
                String utmCampaign = uri.getQueryParameter("utm_campaign");
                String utmContent = uri.getQueryParameter("utm_content");
                String utmTerm = uri.getQueryParameter("utm_term");
                String adId = uri.getQueryParameter("ad_id");
                if (utmSource != null && !utmSource.isEmpty()) {
                    ((MixpanelAPI) third).getPeople().set("utm_source", utmSource);
                }
                if (utmMedium != null && !utmMedium.isEmpty()) {
                    ((MixpanelAPI) third).getPeople().set("utm_medium", utmMedium);
                }
                if (utmCampaign != null && !utmCampaign.isEmpty()) {
                    ((MixpanelAPI) third).getPeople().set("utm_campaign", utmCampaign);
                }
                if (utmContent != null && !utmContent.isEmpty()) {
                    ((MixpanelAPI) third).getPeople().set("utm_content", utmContent);
                }
                if (utmTerm != null && !utmTerm.isEmpty()) {
                    ((MixpanelAPI) third).getPeople().set("utm_term", utmTerm);
                }
                if (adId != null && !adId.isEmpty()) {
                    ((MixpanelAPI) third).getPeople().set("ad_id", adId);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Refreshes the Mixpanel profile when Mixpanel is enabled, the user is fresh and a client is
     * in third: pro status, design count, role selection when the bundle has a non-empty one,
     * app-open and reminder counts, calendar sync, segment, device type, notification permission,
     * sign-in id and finally the onboarding user id. The bundle is only read, never changed.
     */
    public void addUserProperties(Bundle parameters) {
        if (PlannerHost.getInstance().isMixpanelEnabled() && AppPreferences.getInstance().isFreshUserForV9()) {
            MixpanelAPI mixpanel = (MixpanelAPI) this.third;
            if (mixpanel != null) {
                mixpanel.getPeople().set("is_pro_user", AppPreferences.getInstance().isBillingEnabled() ? "1" : "0");
                ((MixpanelAPI) this.third).getPeople().set("design_count", AppUtils2.getDesignCount());
                if (parameters != null && parameters.getString("role_selection") != null
                        && !parameters.getString("role_selection").isEmpty()) {
                    ((MixpanelAPI) this.third).getPeople().set("role_selection", OnboardingQuestionFragment.selectedAnsTextForAnalytics(parameters.getString("role_selection")));
                }
                ((MixpanelAPI) this.third).getPeople().set("app_open_count", "" + AppPreferences.getInstance().getAppOpenCount());
                ((MixpanelAPI) this.third).getPeople().set("reminders_count", "" + AppPreferences.getInstance().getAppReminderCount());
                ((MixpanelAPI) this.third).getPeople().set("calendar_sync", "" + AppPreferences.getInstance().isCalendarSyncEnabled());
                if (AppPreferences.getInstance().getUserSegment() != null && !AppPreferences.getInstance().getUserSegment().isEmpty()) {
                    ((MixpanelAPI) this.third).getPeople().set("user_segment", "" + AppPreferences.getInstance().getUserSegment());
                } else {
                    ((MixpanelAPI) this.third).getPeople().set("user_segment", " undefined");
                }
                String deviceType = DeviceInfo.getInstance().getDeviceType().equalsIgnoreCase("tablate") ? "tab" : "mobile";
                ((MixpanelAPI) this.third).getPeople().set("device_type", deviceType);
                // Skipped when the shared application context fails ContextUtils.isValidContext,
                // which leaves the profile's earlier notification value in place.
                if (ContextUtils.isValidContext(PlanWizApplication.appContext)) {
                    boolean notificationGranted;
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier
                    // versions ask NotificationHelper's manager whether notifications are enabled;
                    // 0 is PackageManager.PERMISSION_GRANTED.
                    if (Build.VERSION.SDK_INT >= 33) {
                        notificationGranted = ContextCompat.checkSelfPermission(PlanWizApplication.appContext,
                                "android.permission.POST_NOTIFICATIONS") == 0;
                    } else {
                        Context appContext = PlanWizApplication.appContext;
                        notificationGranted = new NotificationHelper(appContext).manager.areNotificationsEnabled();
                    }
                    ((MixpanelAPI) this.third).getPeople().set("notification_permission_granted", notificationGranted ? "yes" : "no");
                }
                // signin_id is the UserProfile's email when AppUtils3.parseJson yields a profile,
                // and the empty string otherwise.
                UserProfile userProfile = (UserProfile) AppUtils3.parseJson(GsonProvider.getGson(), UserProfile.class);
                if (userProfile != null) {
                    ((MixpanelAPI) this.third).getPeople().set("signin_id", userProfile.getEmailId());
                } else {
                    ((MixpanelAPI) this.third).getPeople().set("signin_id", "");
                }
                updateOnboardingUserId();
            }
        }
    }


    // trackExitReason (nothing calls it on Analytics; the callers use Analytics2's): moved unchanged to AnalyticsOtherVersion.



    // setPurchaseData (nothing calls it on Analytics): moved unchanged to AnalyticsOtherVersion.



    @Override
    public void onError() {
        String prefixUrl = PlannerDesignUtils.prefixUrl;
    }








    /**
     * Throws any Throwable, checked ones included, without a throws clause: the cast to T is
     * erased at run time, so nothing is checked, and the compiler infers an unchecked T at the
     * call. The RuntimeException return type lets a caller write throw rethrowUnchecked(e) so the
     * compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*
     * The three purchase reports a paywall sends after a purchase (the Facebook purchase events,
     * the subscription events and the in-app event, in that order, as PaywallFragment2 sends them
     * through Analytics2), under the names each paywall copy calls them by.
     */
    public void logPurchaseSuccess(PurchaseHistory purchase) { logFacebookPurchaseEvents(purchase); }
    public void logPurchaseStatus(PurchaseHistory purchase) { logFacebookPurchaseEvents(purchase); }
    public void logPurchaseHistory(PurchaseHistory purchase) { logFacebookPurchaseEvents(purchase); }
    public void trackPurchase(PurchaseHistory purchase) { logFacebookPurchaseEvents(purchase); }
    public void logPurchaseRevenue(PurchaseHistory purchase) { logSubscriptionEvents(purchase); }
    public void logPurchaseDetails(PurchaseHistory purchase) { logSubscriptionEvents(purchase); }
    public void logPurchaseEvent(PurchaseHistory purchase) { logSubscriptionEvents(purchase); }
    public void logSubscriptionEvent(PurchaseHistory purchase) { logSubscriptionEvents(purchase); }
    public void trackSubscription(PurchaseHistory purchase) { logSubscriptionEvents(purchase); }
    /**
     * Of the three reports, only logIapEvent catches its own exceptions; bad purchase JSON or a
     * failing config lookup in the other two reaches the caller.
     */
    public void logSubscriptionDetails(PurchaseHistory purchase) { logIapEvent(purchase); }
    public void logPurchaseSummary(PurchaseHistory purchase) { logIapEvent(purchase); }
    public void logRevenueEvent(PurchaseHistory purchase) { logIapEvent(purchase); }
    public void trackRevenue(PurchaseHistory purchase) { logIapEvent(purchase); }
    public void logPurchaseRecord(PurchaseHistory purchase) { logIapEvent(purchase); }


    /**
     * Records the exit reason of the intro's exit sheet on the user's profile (as
     * Analytics2.trackExitReason), then tells the tracker to flush.
     */
    public void track(Bundle bundle, SessionTracker tracker) {
        Analytics2.getDefaultInstance().trackExitReason(bundle, tracker);
    }

    /*
     * The download's output file (mode 20) under the names the downloader reads: context is the
     * RandomAccessFile, payload its descriptor, stream and extra the buffered stream onto it.
     */
    public Object context;
    public Object payload;
    public Object stream;
    public Object extra;

    /**
     * Kind 13, made by JournalLoadPresenter.openEditor for a dynamic planner (first the
     * presenter, second the planner, third the editor intent): once the week-start sheet closes,
     * the editor opens as it does for any other card. Other kinds are no week-start callback.
     */
    @Override
    public void onCancelled() {
        if (mode == 13) {
            JournalLoadPresenter presenter = (JournalLoadPresenter) first;
            // The editor's result comes back to the presenter's activity under request code 111.
            presenter.activity.startActivityForResult((Intent) third, 111);
        }
    }

    /**
     * An onboarding answer's user properties (the answer under role_selection among them): the
     * one-argument form the onboarding question screen calls, as addUserProperties.
     */
    public void logOnboardingEvent(Bundle parameters) {
        addUserProperties(parameters);
    }

    /** The install referrer the splash read from the store (AppConstants.installReferrer), kept for the tracker. */
    public String installReferrer;

    public void setInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    /**
     * How the app was opened this time (a deferred deep link, for one), as the splash learns it;
     * kept on the tracker for the events that follow.
     */
    public String appOpenSource;

    public void setAppOpenSource(String appOpenSource) {
        this.appOpenSource = appOpenSource;
    }

    /**
     * Deletes a whole emoji span before (or, when forward, after) the cursor for a delete key;
     * true when it deleted one, which tells MetaKeyFilteringListener the key was consumed.
     */
    public static boolean handleDeleteKey(android.text.Editable editable, android.view.KeyEvent keyEvent, boolean forward) {
        // forward picks KEYCODE_FORWARD_DEL and otherwise KEYCODE_DEL, whatever key the event
        // itself carries; the event is passed on unchanged.
        return androidx.emoji2.text.EmojiCompat.handleOnKeyDown(editable,
                forward ? android.view.KeyEvent.KEYCODE_FORWARD_DEL : android.view.KeyEvent.KEYCODE_DEL, keyEvent);
    }
}
