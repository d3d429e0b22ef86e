/*
 * Gathers static helpers of several kinds. The billing lookups read BillingManager's cached
 * productDetailsMap to pick a base plan, an offer plan or a free-trial plan, and turn its pricing
 * phases into tokens, texts, day counts and percentages. The rest lay link annotations onto an
 * exported PDF page, read the emoji metadata inside a mapped font file, and cover views, dialogs,
 * colors and strings. The billing lookups return null, "" or 0 until BillingManager has loaded the
 * product; they log the gap through AppUtils2 when billing is connected and the device is online.
 * The dialog fields and appContext are shared process-wide, and appContext must be set before
 * isNetworkConnected runs.
 */
package unnamed;

import android.app.Dialog;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.Context;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.ProductDetails;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;
import kotlin.ranges.IntProgression;
import kotlinx.serialization.descriptors.SerialDescriptor;
import net.lingala.zip4j.model.enums.AesKeyStrength;

public abstract class DateFormatter {
    /**
     * The application context the font manager hands over when it starts (ObFontConfigManager);
     * isNetworkConnected reads it.
     */
    public static Context appContext;
    /**
     * dismissLoadingDialog closes this when it is showing, and showLoadingDialog posts a new
     * loading dialog only while this is null or not showing. Many wrappers at the end of the class
     * do nothing but close it.
     */
    public static android.app.Dialog loadingDialog;
    /**
     * Closed by dismissSecondaryDialog, and also by showLoadingDialog before it posts its loading
     * dialog, so that path never leaves both open.
     */
    public static android.app.Dialog secondaryDialog;
    /** The purchase-error dialog PurchaseDialogRunnable shows; one at a time. */
    public static android.app.Dialog purchaseDialog;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Cleared by setDisallowInterceptCompat once the helper throws NoSuchMethodError below API 29.
     * Nothing here sets it back, so after one failure later calls on those versions do nothing.
     */
    public static boolean useReflectionSetter = true;
    public static final PatternFormatter UNDEFINED_STATE = new PatternFormatter("UNDEFINED", 2);
    public static final PatternFormatter REUSABLE_CLAIMED_STATE = new PatternFormatter("REUSABLE_CLAIMED", 2);
    public static final AdManager CACHE_KEY = new AdManager(5);
    public static final ValidationSuccess SAVED_STATE_REGISTRY_OWNER_KEY = new ValidationSuccess(4);
    public static final ValidationSuccess VIEW_MODEL_STORE_OWNER_KEY = new ValidationSuccess(5);
    public static final ValidationSuccess DEFAULT_ARGS_KEY = new ValidationSuccess(3);

    /**
     * Percent saved by buying targetPeriod at targetPriceMicros instead of repeating basePeriod at
     * basePriceMicros, rounded to an int. Prices are in micros, so 1,000,000 is one currency unit.
     * Base code 5 scales the base price by a fixed factor chosen by the target code; codes 1 to 3
     * use month counts instead.
     */
    public static int calculateSavingsPercent(int basePeriod, int targetPeriod, long basePriceMicros, long targetPriceMicros) {
        if (basePeriod == 5) {
            float f = 0.0f;
            if (targetPeriod == 1) {
                // Example: base 2,000,000 micros with target code 1 gives f = 2 × 4.34524 =
                // 8.69048. A target price of 6,000,000 then saves (8.69048 − 6) × 100 / 8.69048 ≈
                // 30.96, returned as 31.
                f = (float) (basePriceMicros / 1000000.0f * 4.34524);
            } else if (targetPeriod == 2) {
                f = basePriceMicros / 1000000.0f * 26.0715f;
            } else if (targetPeriod == 3) {
                f = basePriceMicros / 1000000.0f * 52.1429f;
            }
            // For a target code other than 1 to 3, f stays 0 and the float division yields NaN or
            // an infinity. Math.round turns that into 0 or an extreme int rather than throwing.
            return Math.round((f - targetPriceMicros / 1000000.0f) * 100.0f / f);
        }
        // period codes 1, 2 and 3 span 1, 6 and 12 months; their ratio is an integer division
        int targetMonths = targetPeriod == 1 ? 1 : targetPeriod == 2 ? 6 : targetPeriod == 3 ? 12 : 0;
        // A base code outside 1 to 3 makes baseMonths 0, and the int division below then throws
        // ArithmeticException.
        int baseMonths = basePeriod == 1 ? 1 : basePeriod == 2 ? 6 : basePeriod == 3 ? 12 : 0;
        // Example: base code 1 at 10,000,000 micros and target code 3 at 60,000,000 give a month
        // ratio of 12 / 1 = 12. Then 60 / (10 × 12) = 0.5, and the result is 100 − 50 = 50.
        return Math.round(100.0f - targetPriceMicros / 1000000.0f
                / (basePriceMicros / 1000000.0f * (targetMonths / baseMonths)) * 100.0f);
    }

    /**
     * Returns the first run of characters other than digits, '.', '_' and ',', or null when there
     * is none. "$4.99" gives "$", "4,99 €" gives " €" with its space, and "12.50" gives null. A
     * null input throws NullPointerException from the matcher.
     */
    public static String extractNumberFragment(String input) {
        // matches the first run of characters that are not digits or separators, such as a currency symbol
        String regex = "[^\\d._,]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {
            // This first group() result is discarded; the return reads the same match again.
            matcher.group();
            return matcher.group();
        }
        return null;
    }

    /**
     * Returns the first document child whose ref resolves to exactly link under either key, or
     * null. Every child must be a PDPage, or the cast throws ClassCastException.
     */
    public static PDPage findPlanByLink(String link, PDDocument pdfDoc) {
        Iterator iterator = pdfDoc.getPages().iterator();
        while (iterator.hasNext()) {
            PDPage plan = (PDPage) iterator.next();
            COSDictionary ref = plan.getCOSObject();
            // Both keys are read from the page's own COS dictionary. A page carrying neither gives
            // two nulls, which never equal a non-null link.
            String attrAction = ref.getString("planwiz://");
            String action = ref.getString("HYPERLINK_PREF_KEY");
            if (link.equals(attrAction) || link.equals(action)) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Prefers str2 and strips ".00" from it. A null or empty str2 returns str. A str2 ending in
     * ".00" has every ".00" removed, so "$10.00" becomes "$10". Any other str2, such as "$9.99",
     * is returned unchanged.
     */
    public static String normalizePrice(String str, String str2) {
        return (str2 == null || str2.isEmpty()) ? str : !str2.endsWith(".00") ? str2 : str2.replace(".00", "");
    }

    /**
     * Calls android.text.EmojiConsistency.getEmojiConsistencySet through reflection, so the code
     * still runs where that class is absent. The platform's set itself, not a copy, is returned
     * when every element is an int[]. A null result, any other element type, or any Throwable
     * during lookup or invocation gives an empty set instead.
     */
    public static Set loadEmojiConsistencySet() {
        try {
            Class<?> emojiConsistencyClass = Class.forName("android.text.EmojiConsistency");
            Method getEmojiConsistencySetMethod = emojiConsistencyClass.getMethod("getEmojiConsistencySet");

            Object result = getEmojiConsistencySetMethod.invoke(null); // null for static method
            if (result == null) return Collections.emptySet();

            Set<?> set = (Set<?>) result;
            // One element that is not an int[] rejects the whole set, so callers only ever receive
            // int[] entries.
            for (Object item : set) {
                if (!(item instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return (Set) set;
        } catch (Throwable t) {
            // Reflection failed, return empty set
            return Collections.emptySet();
        }
    }

    /**
     * Returns the length of the free-trial plan's first pricing phase as parsePeriodDays reads its
     * ISO 8601 billing period: "P7D" gives 7, "P1W" gives 7, "P1M" gives 1. It returns 0 when
     * getValidFreeTrialPlan finds no plan or the plan has no phases. It also logs through
     * AppUtils2 and returns 0 when a Throwable is caught.
     */
    public static int getOfferDiscountPercent(String productId, String screen, String source, Activity activity) {
        ProductDetails.SubscriptionOfferDetails validFreeTrialPlan = getValidFreeTrialPlan(productId, screen, source + "> getOfferText() \n", activity);
        if (validFreeTrialPlan != null) {
            try {
                ProductDetails.PricingPhases pricePhases = validFreeTrialPlan.getPricingPhases();
                if (pricePhases != null) {
                    List priceInfos = pricePhases.getPricingPhaseList();
                    if (priceInfos != null && priceInfos.size() > 0) {
                        // The phase list is copied before index 0 is read, as in the other phase
                        // lookups here.
                        ArrayList arrayList = new ArrayList(priceInfos);
                        if (arrayList.get(0) != null) {
                            ProductDetails.PricingPhase parsed = (ProductDetails.PricingPhase) arrayList.get(0);
                            if (parsed != null) {
                                String cycle = parsed.getBillingPeriod();
                                int offerDiscountPercent = parsePeriodDays(cycle);
                                // The unit name is computed and dropped; only the number is
                                // returned.
                                getPeriodUnitName(cycle);
                                return offerDiscountPercent;
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AppUtils2.logBillingStateV4(activity, screen, source + "> getOfferText() \n > Product Id:" + productId + "\n > Product Details:" + validFreeTrialPlan.toString() + "\n > Exception: " + e.getMessage());
            }
        }
        return 0;
    }

    /**
     * Builds "<count>-<unit>" for the free-trial plan's first phase from parsePeriodDays and
     * getPeriodUnitName. For example, "P3D" gives "3-Days", "P1W" gives "7-Days", "P1M" gives
     * "1-Month" and "P1Y" gives "1-Year". The screen name is fixed to "PURCHASE_OFFER_SCREEN" for
     * both lookup and logging. It returns "" when there is no plan or phase, or when a Throwable
     * is caught.
     */
    public static String getOfferTextAndPeriod(Activity activity, String productId, String source) {
        ProductDetails.SubscriptionOfferDetails validFreeTrialPlan = getValidFreeTrialPlan(productId, "PURCHASE_OFFER_SCREEN", source + "> getOfferText() \n", activity);
        if (validFreeTrialPlan != null) {
            try {
                ProductDetails.PricingPhases pricePhases = validFreeTrialPlan.getPricingPhases();
                if (pricePhases != null) {
                    List priceInfos = pricePhases.getPricingPhaseList();
                    if (priceInfos != null && priceInfos.size() > 0) {
                        ArrayList arrayList = new ArrayList(priceInfos);
                        if (arrayList.get(0) != null) {
                            ProductDetails.PricingPhase parsed = (ProductDetails.PricingPhase) arrayList.get(0);
                            if (parsed != null) {
                                String cycle = parsed.getBillingPeriod();
                                StringBuilder sb = new StringBuilder();
                                int offerDiscountPercent = parsePeriodDays(cycle);
                                String periodUnitName = getPeriodUnitName(cycle);
                                sb.append(offerDiscountPercent);
                                sb.append("-");
                                sb.append(periodUnitName);
                                return sb.toString();
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AppUtils2.logBillingStateV4(activity, "PURCHASE_OFFER_SCREEN", source + "> getOfferText() \n > Product Id:" + productId + "\n > Product Details:" + validFreeTrialPlan.toString() + "\n > Exception: " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Returns the offer token to launch a purchase with: BASE_PLAN takes getBasePlan's entry,
     * OFFER_PLAN takes getValidOfferPlan's. A missing plan or token is logged with whatever plan
     * was found, and "" is returned. A null or empty productId also returns "", without logging.
     */
    public static String getOfferToken2(String productId, PlanType planType, String screen, String source, Activity activity) {
        if (productId != null && !productId.isEmpty()) {
            try {
                // A null planType makes this switch throw NullPointerException, which the catch
                // below logs before "" is returned. Other enum values fall to default and return
                // "" without logging.
                switch (planType) {
                    case BASE_PLAN: {
                        ProductDetails.SubscriptionOfferDetails basePlan = getBasePlan(productId, screen, source + "> getOfferToken() \n", activity);
                        if (basePlan != null && basePlan.getOfferToken() != null) {
                            return basePlan.getOfferToken();
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(source);
                        sb.append("> getOfferToken() \n > Product Id:");
                        sb.append(productId);
                        sb.append("\n > Product Details:");
                        sb.append(basePlan != null ? basePlan.toString() : "");
                        AppUtils2.logBillingStateV4(activity, screen, sb.toString());
                        return "";
                    }
                    case OFFER_PLAN: {
                        ProductDetails.SubscriptionOfferDetails validOfferPlan = getValidOfferPlan(productId, screen, source + "> getOfferToken() \n", activity);
                        if (validOfferPlan != null && validOfferPlan.getOfferToken() != null) {
                            return validOfferPlan.getOfferToken();
                        }
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(source);
                        sb2.append("> getOfferToken() \n > Product Id:");
                        sb2.append(productId);
                        sb2.append("\n > Product Details:");
                        sb2.append(validOfferPlan != null ? validOfferPlan.toString() : "");
                        AppUtils2.logBillingStateV4(activity, screen, sb2.toString());
                        return "";
                    }
                    default:
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                AppUtils2.logBillingStateV4(activity, screen, source + "> getOfferToken() \n > Product Id:" + productId + "\n > Exception: " + e.getMessage());
            }
        }
        return "";
    }

    /**
     * Returns the cached product's one-time purchase offer, or null. A cached product without one,
     * such as a subscription, is logged with its details. A product not yet in productDetailsMap
     * is logged only while billing is connected and the network is up, so offline misses stay
     * quiet.
     */
    public static ProductDetails.OneTimePurchaseOfferDetails getOneTimeOfferProductDetails(String productId, String screen, String source, Activity activity) {
        if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty() && BillingManager.getInstance().productDetailsMap.get(productId) != null) {
            ProductDetails productDetails2 = null;
            try {
                productDetails2 = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
                if (productDetails2 != null && productDetails2.getOneTimePurchaseOfferDetails() != null) {
                    return productDetails2.getOneTimePurchaseOfferDetails();
                }
                AppUtils2.logBillingStateV4(activity, screen, source + "> getOneTimeOfferProductDetails() \n > Product Id:" + productId + "\n > Product Details:" + (productDetails2 != null ? productDetails2.toString() : "") + "\n ");
                return null;
            } catch (Throwable e) {
                e.printStackTrace();
                AppUtils2.logBillingStateV4(activity, screen, source + "> getOneTimeOfferProductDetails() \n > Product Id:" + productId + "\n > Product Details:" + (productDetails2 != null ? productDetails2.toString() : "") + "\n > Exception: " + e.getMessage());
                return null;
            }
        }
        if (BillingManager.getInstance().isBillingConnected() && AppUtils2.isNetworkAvailable(activity)) {
            AppUtils2.logBillingStateV4(activity, screen, source + " getOneTimeOfferProductDetails()\n Product ID:" + productId + "\n");
        }
        return null;
    }

    /**
     * Returns the first price entry of the plan. Returns null when the plan has no ProductDetails.PricingPhases or
     * an empty price list. The list is copied before index 0 is read.
     */
    public static ProductDetails.PricingPhase getFirstPricePhase(ProductDetails.SubscriptionOfferDetails productDetails, String screen, String source, Activity activity) {
        try {
            ProductDetails.PricingPhases pricePhases = productDetails.getPricingPhases();
            if (pricePhases != null) {
                List priceInfos = pricePhases.getPricingPhaseList();
                if (priceInfos != null && priceInfos.size() > 0) {
                    ArrayList arrayList = new ArrayList(priceInfos);
                    if (arrayList.get(0) != null) {
                        return (ProductDetails.PricingPhase) arrayList.get(0);
                    }
                }
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            AppUtils2.logBillingStateV4(activity, screen, source + "> getBasePlanFromSubsId() \n > Product Details:" + productDetails.toString() + "\n > Product PricePhase:\n > Exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Looks up the cached ProductDetails by id in BillingManager's map. Returns null when the map
     * is null, empty or lacks the id; nothing is logged and no load is started here.
     */
    public static ProductDetails getProductDetails(String productId) {
        if (BillingManager.getInstance().productDetailsMap != null && BillingManager.getInstance().productDetailsMap.size() > 0 && BillingManager.getInstance().productDetailsMap.get(productId) != null) {
            return (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
        }
        return null;
    }

    /**
     * Turns a stored color string into an ARGB int, falling back to opaque white (the int -1) for
     * null, empty or unmatched input. Accepted forms are "#rrggbb" or "#aarrggbb", a negative
     * integer string such as "-16777216", the same hex without its "#", and "0".
     */
    public static int parseColorSafe(String colorStr) {
        if (colorStr == null || colorStr.isEmpty()) {
            return Color.parseColor("#ffffff");
        }

        // "#-123" becomes the integer string "-123"
        if (colorStr.startsWith("#-"))
            colorStr = colorStr.replace("#", "");

        // Case 1: Already a hex color
        if (colorStr.startsWith("#") && colorStr.matches("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
            // Hex of any other length, such as "#abc", fails the pattern above, skips this return
            // and ends at the white fallback.
            return Color.parseColor(colorStr);
        }

        // Case 2: Integer color like "-123"
        if (colorStr.matches("^-\\d*\\.?\\d+$")) {
            // Only strings starting with '-' reach here; "-16777216" returns that int, which is
            // opaque black.
            return Integer.parseInt(colorStr);
        }

        // Case 3: Missing "#"
        if (!colorStr.startsWith("#")) {
            // "0" returns 0, a fully transparent color, without going through hex parsing.
            if (colorStr.equals("0"))
                return Integer.parseInt(colorStr);

            // Example: "ff0000" becomes "#ff0000" and parses to opaque red, while "xyz" fails the
            // pattern and falls through to white.
            String hex = "#" + colorStr;
            if (hex.matches("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
                try {
                    return Color.parseColor(hex);
                } catch (NumberFormatException ignored) {
                    return Color.parseColor("#ffffff");
                }
            }

        }

        // Case 4: random string
        if (colorStr.startsWith("#")) {
            // A "#" string that failed every pattern above, such as "#zz", lands here.
            return Color.parseColor("#ffffff");
        }

        // Fallback
        return Color.parseColor("#ffffff");
    }

    /**
     * Picks the subscription offer to promote: the first entry tagged "p1", else entry 0 if it has
     * a base plan id and any offer tags, else null. The scan stops before the last entry, which
     * getBasePlan takes as the base plan, so a one-entry list returns null. A product missing from
     * the cache is logged only while billing is connected and online. An exception is logged, and
     * the fallback found so far is returned.
     */
    public static ProductDetails.SubscriptionOfferDetails getValidOfferPlan(String productId, String screen, String source, Activity activity) {
        ProductDetails.SubscriptionOfferDetails productDetails = null;
        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.size() == 0 || BillingManager.getInstance().productDetailsMap.get(productId) == null) {
            if (BillingManager.getInstance().isBillingConnected() && AppUtils2.isNetworkAvailable(activity)) {
                AppUtils2.logBillingStateV4(activity, screen, source + "> getValidOfferPlanFromSubsId()\n> Product ID:" + productId + "\n");
            }
            return null;
        }
        try {
            ProductDetails productDetails2 = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);

            if (productDetails2 != null) {
                List list = productDetails2.getSubscriptionOfferDetails();
                if (list != null && list.size() > 0) {
                    ArrayList arrayList = new ArrayList(list);
                    for (int i = 0; i < arrayList.size() - 1; i++) {
                        if (arrayList.get(i) != null) {
                            ProductDetails.SubscriptionOfferDetails plan = (ProductDetails.SubscriptionOfferDetails) arrayList.get(i);
                            if (plan != null) {
                                List offerTags = plan.getOfferTags();
                                String basePlanId = plan.getBasePlanId();
                                if (basePlanId != null && !basePlanId.isEmpty() && offerTags != null && offerTags.size() > 0) {
                                    // Only entry 0 is kept as the fallback; later entries without
                                    // a "p1" tag are passed over.
                                    if (i == 0) {
                                        productDetails = plan;
                                    }
                                    // Tags are compared exactly with equals, so "P1" does not
                                    // count. A null tag throws NullPointerException, which the
                                    // catch logs before returning the fallback.
                                    ArrayList tags = new ArrayList(offerTags);
                                    tags.toString();
                                    boolean hasP1Tag = false;
                                    for (int tagIndex = 0; tagIndex < tags.size(); tagIndex++) {
                                        if (((String) tags.get(tagIndex)).equals("p1")) {
                                            hasP1Tag = true;
                                            break;
                                        }
                                    }
                                    if (hasP1Tag) {
                                        return plan;
                                    }
                                }
                            }
                        }
                    }
                    // Reached when no scanned entry carries "p1": returns entry 0 if it qualified,
                    // else null.
                    return productDetails;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append(source);
            sb.append("> getValidOfferPlanFromSubsId() \n > Product Id:");
            sb.append(productId);
            sb.append("\n > Product Details:");
            sb.append(productDetails != null ? productDetails.toString() : "");
            sb.append("\n > Exception: ");
            sb.append(e.getMessage());
            AppUtils2.logBillingStateV4(activity, screen, sb.toString());
            return productDetails;
        }
        return null;
    }

    /**
     * Returns entry 0 of the product's subscription offers when the list has at least two entries
     * and entry 0 has a non-empty base plan id; otherwise it returns null. The loop can only
     * return at i == 0, so no later entry is ever chosen. When the product is not cached and the
     * activity is alive, billing is connected and the device is online, the miss goes to
     * Crashlytics rather than the billing log.
     */
    public static ProductDetails.SubscriptionOfferDetails getValidFreeTrialPlan(String productId, String screen, String source, Activity activity) {
        if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty() && BillingManager.getInstance().productDetailsMap.get(productId) != null) {
            try {
                ProductDetails productDetails2 = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
                if (productDetails2 != null) {
                    List list = productDetails2.getSubscriptionOfferDetails();
                    if (list != null && list.size() > 0) {
                        ArrayList arrayList = new ArrayList(list);
                        for (int i = 0; i < arrayList.size() - 1; i++) {
                            if (arrayList.get(i) != null) {
                                ProductDetails.SubscriptionOfferDetails plan = (ProductDetails.SubscriptionOfferDetails) arrayList.get(i);
                                if (plan != null) {
                                    String str = plan.getBasePlanId();
                                    if (str != null && !str.isEmpty() && i == 0) {
                                        return plan;
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppUtils2.logBillingStateV4(activity, screen, source + "> getValidOfferPlanFromSubsIdForFreeTrial() \n > Product Id:" + productId + "\n > Product Details:\n > Exception: " + e.getMessage());
                return null;
            }
        } else if (AppUtils2.isContextAlive(activity) && BillingManager.getInstance().isBillingConnected() && AppUtils2.isNetworkAvailable(activity)) {
            String message = source + "> getValidOfferPlanFromSubsIdForFreeTrial()\n> Product ID:" + productId + "\n";
            if (AppUtils2.isContextAlive(activity) && message != null && !message.isEmpty() && !screen.isEmpty()) {
                if (BillingManager.getInstance().isBillingConnected()) {
                    BillingManager.getInstance().getProductIds();
                    // A miss while isProcessing is set and product ids are already known returns
                    // null without a report. The getProductIds call just before has its result
                    // unused.
                    if (!BillingManager.getInstance().getProductIds().isEmpty() && BillingManager.getInstance().isProcessing) {
                        return null;
                    }
                }

                // The report carries the screen, the message, the connection and processing state,
                // the product ids, and the isBillingEnabled and network flags. It is recorded as a
                // new Throwable, so Crashlytics logs it as a non-fatal.
                String errorMessage = "\nVersion: 4" +
                        "\nScreen_Name: " +
                        screen +
                        "\nUtils Name: BillingUtils\n" +
                        message +
                        "\nis Billing Client Connected?: " +
                        BillingManager.getInstance().isBillingConnected() +
                        "\nis Billing Client Process status: " +
                        BillingManager.getInstance().isProcessing +
                        "\nBillingClient Connection State: " +
                        BillingManager.getInstance().getConnectionState() +
                        "\nProduct Price List: " +
                        BillingManager.getInstance().getProductIds() +
                        "\nIs User PRO: " +
                        AppPreferences.getInstance().isBillingEnabled() +
                        "\nIs User Online: " +
                        AppUtils2.isNetworkAvailable(activity);

                FirebaseCrashlytics.getInstance().recordException(new Throwable(errorMessage));
            }
        }
        return null;
    }

    /**
     * Keeps the year and month of the date and drops the day of month; both null checks go through
     * Preconditions.
     */
    public static final YearMonth toYearMonth(LocalDate date) {
        Preconditions.checkNotNullParameter(date, "<this>");
        YearMonth month = YearMonth.of(date.getYear(), date.getMonth());
        Preconditions.checkNotNullExpressionValue(month, "of(...)");
        return month;
    }

    /**
     * Asks ConnectivityManager for the active network and reports whether it is connected; no
     * active network gives false. appContext must be set first, or the call throws
     * NullPointerException.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Returns true when any entry but the last in BillingManager.getProductDetailsList(productId)
     * has a non-empty base plan id, so a one-entry list gives false. A null map gives false at
     * once. An empty map triggers one extra getProductDetailsList call whose result is dropped
     * before the list is fetched again. Any Throwable, including a ClassCastException for an entry
     * that is not a SubscriptionOfferDetails, gives false.
     */
    public static boolean hasOfferPlans(String productId) {
        if (BillingManager.getInstance().productDetailsMap == null) {
            return false;
        }
        if (BillingManager.getInstance().productDetailsMap.size() == 0) {
            BillingManager.getInstance().getProductDetailsList(productId);
        }
        try {
            ArrayList arrayList = new ArrayList(BillingManager.getInstance().getProductDetailsList(productId));
            if (arrayList.size() <= 0) {
                return false;
            }
            for (int i = 0; i < arrayList.size() - 1; i++) {
                if (arrayList.get(i) != null) {
                    ProductDetails.SubscriptionOfferDetails basePlan = (ProductDetails.SubscriptionOfferDetails) arrayList.get(i);
                    if (basePlan != null) {
                        String str = basePlan.getBasePlanId();
                        if (str != null && !str.isEmpty()) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Closes loadingDialog only when it is set and showing. The field keeps its reference
     * afterwards, and an exception from dismiss is printed and swallowed.
     */
    public static void dismissLoadingDialog() {
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as dismissLoadingDialog, applied to secondaryDialog.
     */
    public static void dismissSecondaryDialog() {
        try {
            if (secondaryDialog != null) {
                if (secondaryDialog.isShowing())
                    secondaryDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the view tree down the path the current touch took, reading ViewGroup's private
     * mFirstTouchTarget and that target's child field through CommonUtils.getFieldValue. A view
     * that is not a ViewGroup is returned at once. At each level only the first touch target's
     * child is followed. The walk stops at a child that is not a ViewGroup, at a null child
     * (returning the group above it), or at a group with no touch target.
     */
    public static final View findInnermostTouchTarget(View view) {
        Preconditions.checkNotNullParameter(view, "<this>");
        if (!(view instanceof ViewGroup)) {
            return view;
        }
        while (true) {
            Object touchTarget = CommonUtils.getFieldValue(view, "mFirstTouchTarget");
            // A pressed AbsListView can hold no touch target, so its pressed row is found from the
            // private mMotionPosition and mFirstPosition instead. A list that is not pressed is
            // returned itself.
            if (touchTarget == null && (view instanceof AbsListView)) {
                AbsListView absListView = (AbsListView) view;
                if (!absListView.isPressed()) {
                    return view;
                }
                int motionPosition;
                int firstPosition;
                try {
                    Integer num = (Integer) CommonUtils.getFieldValue(view, "mMotionPosition");
                    if (num == null) {
                        return view;
                    }
                    motionPosition = num;
                    Integer firstPositionValue = (Integer) CommonUtils.getFieldValue(view, "mFirstPosition");
                    if (firstPositionValue == null) {
                        return view;
                    }
                    firstPosition = firstPositionValue;
                } catch (Exception e) {
                    // the reflective lookup may throw NoSuchFieldException without declaring it
                    if (!(e instanceof NoSuchFieldException)) {
                        throw e;
                    }
                    return view;
                }
                // Subtracting the first visible position turns the motion position into an index
                // among visible children: motion 12 with first position 10 picks child 2. An index
                // out of range makes getChildAt return null, and that null is returned.
                view = absListView.getChildAt(motionPosition - firstPosition);
            }
            // After the list branch touchTarget is still null, so the pressed row is returned
            // without descending into it.
            if (touchTarget == null) {
                return view;
            }
            View child = (View) CommonUtils.getFieldValue(touchTarget, "child");
            if (child == null) {
                break;
            }
            if (!(child instanceof ViewGroup)) {
                return child;
            }
            view = child;
        }
        return view;
    }

    /**
     * Writes val as four little-endian bytes into buff[0..3] and zeroes buff[4..15]. buff must
     * hold at least 16 bytes, or an ArrayIndexOutOfBoundsException is thrown partway. Example: 258
     * writes 02 01 00 00 followed by twelve zero bytes, and -1 writes FF FF FF FF.
     */
    public static void writeIntAndPad(int val, byte[] buff) {
        buff[0] = (byte) (val);
        buff[1] = (byte) (val >> 8);
        buff[2] = (byte) (val >> 16);
        buff[3] = (byte) (val >> 24);
        buff[4] = (byte) 0x0;
        buff[5] = (byte) 0x0;
        buff[6] = (byte) 0x0;
        buff[7] = (byte) 0x0;
        buff[8] = (byte) 0x0;
        buff[9] = (byte) 0x0;
        buff[10] = (byte) 0x0;
        buff[11] = (byte) 0x0;
        buff[12] = (byte) 0x0;
        buff[13] = (byte) 0x0;
        buff[14] = (byte) 0x0;
        buff[15] = (byte) 0x0;
    }

    public static void addHyperlinkRegions(Activity activity, PDDocument imageExporter, PDPage pdfPageDoc, PageDesign json, float bottomMargin) {

        if (json != null) {
            try {

                if (json.getPlannerJson() != null && !json.getPlannerJson().isEmpty()) {
                    for (PlannerJson plannerJson : json.getPlannerJson()) {
                        if (plannerJson.getPlannerTexts() != null && !plannerJson.getPlannerTexts().isEmpty()) {
                            float imageWidth = plannerJson.getWidth();
                            float imageHeight = plannerJson.getHeight();
                            double rotationAngle = plannerJson.getAngle();
                            float docWidth = plannerJson.getDocWidth();
                            float docHeight = plannerJson.getDocHeight();
                            // The scale maps the planner's document size onto its drawn size: a
                            // planner drawn 600 wide from a 300-wide document gives scaleX 2.
                            float scaleX = imageWidth / docWidth;
                            float scaleY = imageHeight / docHeight;
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleX, scaleY);
                            // Scaling comes first and the rotation is applied after it, around the
                            // drawn center, so link rects given in document units end up in drawn,
                            // rotated units. One matrix serves every text of this planner.
                            matrix.postRotate((float) rotationAngle, imageWidth / 2f, imageHeight / 2f);
                            for (PlannerText text : plannerJson.getPlannerTexts()) {
                                if (text.getHyperLinks() != null && !text.getHyperLinks().isEmpty()) {
                                    for (TextHighlight textHighLigter : text.getHyperLinks()) {
                                        if (textHighLigter != null && textHighLigter.id != null) {
                                            // Each rect in the returned list becomes its own
                                            // annotation with the same id, so one link can yield
                                            // several clickable areas.
                                            ArrayList<RectF> highlightPoints = PlannerEditorFragment.buildTextLayoutRects(activity, text, textHighLigter, matrix, scaleX, scaleY, plannerJson.getSvgVersion());

                                            for (RectF mainBoundingBox : highlightPoints) {
                                                float screenPositionX = plannerJson.getLeft() + mainBoundingBox.left;
                                                float screenPositionY = plannerJson.getTop() + mainBoundingBox.top;
                                                float pdfPositionX = screenPositionX;
                                                float widthOfHighlightedRegion = mainBoundingBox.width();
                                                float heightOfHighlightedRegion = mainBoundingBox.height();
                                                // Flips y into PDF space: the area's bottom edge is
                                                // the page height minus its screen top minus its
                                                // height, raised by bottomMargin; x is used as is.
                                                // Example: page height 800, planner top 100, rect
                                                // top 20, height 30 and margin 0 give screen y 120
                                                // and PDF y 800 − 120 − 30 = 650. The area then
                                                // spans 650 to 680 from the bottom.
                                                float pdfPositionY = (json.getHeight() - screenPositionY) - mainBoundingBox.height() + bottomMargin;
                                                PDRectangle positionSize = new PDRectangle(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                                String id = textHighLigter.id;
                                                PDAnnotationLink linkAnnotation = new PDAnnotationLink();
                                                linkAnnotation.setRectangle(positionSize);
                                                // A planwiz id whose page is not found still gets
                                                // its annotation, just without an action.
                                                if (id.contains("planwiz://")) {
                                                    PDPage pdfPlanDoc = findPlanByLink(id, imageExporter);
                                                    if (pdfPlanDoc != null) {
                                                        mainBoundingBox.toString();
                                                        PDActionGoTo goToAction = new PDActionGoTo();
                                                        PDPageFitDestination pageDestination1 = new PDPageFitDestination();
                                                        pageDestination1.setPage(pdfPlanDoc);
                                                        goToAction.setDestination(pageDestination1);
                                                        linkAnnotation.setAction(goToAction);
                                                    }

                                                } else {
                                                    PDActionURI uriAction = new PDActionURI();
                                                    if (!id.startsWith("http")) {
                                                        uriAction.setURI("https://" + id);
                                                    } else {
                                                        uriAction.setURI(id);
                                                    }

                                                    linkAnnotation.setAction(uriAction);
                                                }
                                                pdfPageDoc.getAnnotations().add(linkAnnotation);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                        // Planner-level links carry their own rects in document units and go
                        // through the same scale-then-rotate steps. The matrix is rebuilt here
                        // because the text branch's matrix lives only inside that block.
                        if (plannerJson.getHyperLinks() != null && !plannerJson.getHyperLinks().isEmpty()) {
                            plannerJson.getHyperLinks().size();
                            float imageWidth = plannerJson.getWidth();
                            float imageHeight = plannerJson.getHeight();

                            double rotationAngle = plannerJson.getAngle();
                            float docWidth = plannerJson.getDocWidth();
                            float docHeight = plannerJson.getDocHeight();


                            float scaleX = imageWidth / docWidth;
                            float scaleY = imageHeight / docHeight;
                            Matrix matrix = new Matrix();
                            matrix.setScale(scaleX, scaleY);
                            matrix.postRotate((float) rotationAngle, imageWidth / 2f, imageHeight / 2f);

                            for (TextHighlight textHighLigter : plannerJson.getHyperLinks()) {
                                if (textHighLigter == null || textHighLigter.id == null) {
                                    continue;
                                }

                                RectF rectF = PlannerStickerView.mapRectF(textHighLigter.rect, matrix);
                                float screenPositionX = plannerJson.getLeft() + rectF.left;
                                float screenPositionY = plannerJson.getTop() + rectF.top;
                                float pdfPositionX = screenPositionX;
                                float widthOfHighlightedRegion = rectF.width();
                                float heightOfHighlightedRegion = rectF.height();
                                float pdfPositionY = (json.getHeight() - screenPositionY) - rectF.height() + bottomMargin;
                                PDRectangle positionSize = new PDRectangle(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                String id = textHighLigter.id;
                                PDAnnotationLink linkAnnotation = new PDAnnotationLink();
                                linkAnnotation.setRectangle(positionSize);
                                if (id.contains("planwiz://")) {
                                    PDPage pdfPlanDoc = findPlanByLink(id, imageExporter);
                                    if (pdfPlanDoc != null) {
                                        rectF.toString();
                                        PDActionGoTo goToAction = new PDActionGoTo();
                                        PDPageFitDestination pageDestination1 = new PDPageFitDestination();
                                        pageDestination1.setPage(pdfPlanDoc);
                                        goToAction.setDestination(pageDestination1);
                                        linkAnnotation.setAction(goToAction);
                                    }

                                } else {
                                    PDActionURI uriAction = new PDActionURI();
                                    if (!id.startsWith("http")) {
                                        uriAction.setURI("https://" + id);
                                    } else {
                                        uriAction.setURI(id);
                                    }

                                    linkAnnotation.setAction(uriAction);
                                }
                                pdfPageDoc.getAnnotations().add(linkAnnotation);
                            }
                        }
                    }
                }
                if (json.getSvgStickerJson() != null && !json.getSvgStickerJson().isEmpty()) {
                    for (SvgStickerJson svgStickerJson : json.getSvgStickerJson()) {
                        if (svgStickerJson.getHyperLinks() != null && !svgStickerJson.getHyperLinks().isEmpty()) {
                            svgStickerJson.getHyperLinks().size();

                            double fAngle = svgStickerJson.getAngle();
                            float imageWidth = svgStickerJson.getWidth();
                            float imageHeight = svgStickerJson.getHeight();
                            Matrix matrix = new Matrix();
                            // No scaling here: the matrix only rotates around the sticker's
                            // center. Every link of the sticker covers the sticker's whole rotated
                            // bounding box rather than a rect of its own.
                            matrix.postRotate((float) fAngle, imageWidth / 2f, imageHeight / 2f);

                            for (TextHighlight textHighLigter : svgStickerJson.getHyperLinks()) {
                                if (textHighLigter != null && textHighLigter.id != null) {
                                    RectF boundingBox = new RectF(0, 0, svgStickerJson.getWidth(), svgStickerJson.getHeight());
                                    RectF rotatedBoundingBox = new RectF();
                                    // mapRect yields the axis-aligned box around the rotated
                                    // rectangle. Example: 100 by 50 rotated 90 degrees around (50,
                                    // 25) gives left 25, top −25, width 50 and height 100. The
                                    // next lines offset that box by the sticker's left and top.
                                    matrix.mapRect(rotatedBoundingBox, boundingBox);
                                    float screenPositionX = svgStickerJson.getxPos_Left() + rotatedBoundingBox.left;
                                    float screenPositionY = svgStickerJson.getyPos_Top() + rotatedBoundingBox.top;
                                    float pdfPositionX = screenPositionX;
                                    float widthOfHighlightedRegion = rotatedBoundingBox.width();
                                    float heightOfHighlightedRegion = rotatedBoundingBox.height();
                                    float pdfPositionY = (json.getHeight() - screenPositionY) - rotatedBoundingBox.height() + bottomMargin;
                                    svgStickerJson.getxPos_Left();
                                    rotatedBoundingBox.toString();
                                    PDRectangle positionSize = new PDRectangle(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                    String id = textHighLigter.id;
                                    PDAnnotationLink linkAnnotation = new PDAnnotationLink();
                                    linkAnnotation.setRectangle(positionSize);
                                    if (id.contains("planwiz://")) {
                                        PDPage pdfPlanDoc = findPlanByLink(id, imageExporter);
                                        if (pdfPlanDoc != null) {
                                            PDPageFitDestination pageDestination1 = new PDPageFitDestination();
                                            pageDestination1.setPage(pdfPlanDoc);
                                            PDActionGoTo goToAction = new PDActionGoTo();
                                            goToAction.setDestination(pageDestination1);
                                            linkAnnotation.setAction(goToAction);
                                        }

                                    } else {
                                        PDActionURI uriAction = new PDActionURI();
                                        if (!id.startsWith("http")) {
                                            uriAction.setURI("https://" + id);
                                        } else {
                                            uriAction.setURI(id);
                                        }

                                        linkAnnotation.setAction(uriAction);
                                    }
                                    pdfPageDoc.getAnnotations().add(linkAnnotation);
                                }

                            }
                        }
                    }
                }
                if (json.getStickerJson() != null && !json.getStickerJson().isEmpty()) {
                    for (Sticker2 sticker2 : json.getStickerJson()) {
                        if (sticker2.getHyperLinks() != null && !sticker2.getHyperLinks().isEmpty()) {
                            sticker2.getHyperLinks().size();

                            double fAngle = sticker2.getAngle();
                            float imageWidth = sticker2.getWidth();
                            float imageHeight = sticker2.getHeight();
                            Matrix matrix = new Matrix();
                            // Same whole-box method as the SVG stickers, with the position taken
                            // from getXPos and getYPos.
                            matrix.postRotate((float) fAngle, imageWidth / 2f, imageHeight / 2f);

                            for (TextHighlight textHighLigter : sticker2.getHyperLinks()) {
                                if (textHighLigter != null && textHighLigter.id != null) {
                                    RectF rectF = new RectF(0, 0, sticker2.getWidth(), sticker2.getHeight());
                                    RectF bounds = new RectF();
                                    matrix.mapRect(bounds, rectF);

                                    float screenPositionX = sticker2.getXPos() + bounds.left;
                                    float screenPositionY = sticker2.getYPos() + bounds.top;
                                    float pdfPositionX = screenPositionX;
                                    float widthOfHighlightedRegion = bounds.width();
                                    float heightOfHighlightedRegion = bounds.height();
                                    float pdfPositionY = (json.getHeight() - screenPositionY) - bounds.height() + bottomMargin;
                                    sticker2.getXPos();
                                    bounds.toString();
                                    PDRectangle positionSize = new PDRectangle(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                    String id = textHighLigter.id;
                                    PDAnnotationLink linkAnnotation = new PDAnnotationLink();
                                    linkAnnotation.setRectangle(positionSize);
                                    if (id.contains("planwiz://")) {
                                        PDPage pdfPlanDoc = findPlanByLink(id, imageExporter);
                                        if (pdfPlanDoc != null) {
                                            PDPageFitDestination pageDestination1 = new PDPageFitDestination();
                                            pageDestination1.setPage(pdfPlanDoc);
                                            PDActionGoTo goToAction = new PDActionGoTo();
                                            goToAction.setDestination(pageDestination1);
                                            linkAnnotation.setAction(goToAction);
                                        }

                                    } else {
                                        PDActionURI uriAction = new PDActionURI();
                                        if (!id.startsWith("http")) {
                                            uriAction.setURI("https://" + id);
                                        } else {
                                            uriAction.setURI(id);
                                        }

                                        linkAnnotation.setAction(uriAction);
                                    }
                                    pdfPageDoc.getAnnotations().add(linkAnnotation);
                                }

                            }
                        }
                    }
                }
                if (json.getTextJson() != null && !json.getTextJson().isEmpty()) {
                    for (TextSticker textSticker : json.getTextJson()) {
                        if (textSticker.getHyperLinks() != null && !textSticker.getHyperLinks().isEmpty()) {
                            for (TextHighlight textHighLigter : textSticker.getHyperLinks()) {
                                if (textHighLigter != null && textHighLigter.id != null) {
                                    // Text sticker rects are offset only by the sticker's
                                    // position, with no rotation or scaling applied in this
                                    // method.
                                    ArrayList<RectF> highLigterPoints = PlannerEditorFragment.buildSimpleTextRects(activity, textSticker, textHighLigter);
                                    for (RectF mainBoundingBox : highLigterPoints) {
                                        float stickerXPos = textSticker.getXPos();
                                        float screenPositionX = stickerXPos + mainBoundingBox.left;
                                        float stickerYPos = textSticker.getYPos();
                                        float screenPositionY = stickerYPos + mainBoundingBox.top;
                                        float pdfPositionX = screenPositionX;
                                        float widthOfHighlightedRegion = mainBoundingBox.width();
                                        float heightOfHighlightedRegion = mainBoundingBox.height();
                                        float pdfPositionY = (json.getHeight() - screenPositionY) - mainBoundingBox.height() + bottomMargin;

                                        PDRectangle positionSize = new PDRectangle(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                        String id = textHighLigter.id;
                                        PDAnnotationLink linkAnnotation = new PDAnnotationLink();
                                        linkAnnotation.setRectangle(positionSize);
                                        if (id.contains("planwiz://")) {
                                            PDPage pdfPlanDoc = findPlanByLink(id, imageExporter);
                                            if (pdfPlanDoc != null) {
                                                mainBoundingBox.toString();
                                                PDActionGoTo goToAction = new PDActionGoTo();
                                                PDPageFitDestination pageDestination1 = new PDPageFitDestination();
                                                pageDestination1.setPage(pdfPlanDoc);
                                                goToAction.setDestination(pageDestination1);
                                                linkAnnotation.setAction(goToAction);
                                            }

                                        } else {
                                            PDActionURI uriAction = new PDActionURI();
                                            if (!id.startsWith("http")) {
                                                uriAction.setURI("https://" + id);
                                            } else {
                                                uriAction.setURI(id);
                                            }

                                            linkAnnotation.setAction(uriAction);
                                        }
                                        pdfPageDoc.getAnnotations().add(linkAnnotation);
                                    }
                                }

                            }
                        }
                    }
                }
                if (json.getPdfJson() != null && !json.getPdfJson().isEmpty()) {
                    for (PdfJson pdfJson : json.getPdfJson()) {
                        // The result of this call is not used.
                        JsonUtils.toJsonOrString(pdfJson.getHyperLinks());
                        if (pdfJson.getHyperLinks() != null && !pdfJson.getHyperLinks().isEmpty()) {
                            pdfJson.getHyperLinks().size();

                            float imageWidth = pdfJson.getWidth();
                            float imageHeight = pdfJson.getHeight();
                            double fAngle = pdfJson.getAngle();
                            float docWidth = pdfJson.getDocWidth();
                            float docHeight = pdfJson.getDocHeight();

                            // the width ratio scales both axes of the document-space link rectangles
                            float scaleX = imageWidth / docWidth;
                            Matrix matrix = new Matrix();
                            matrix.postRotate((float) fAngle, imageWidth / 2f, imageHeight / 2f);

                            // The same links are walked twice. Links marked isAdded cover the
                            // element's whole rotated box, as stickers do; the second pass handles
                            // the rest, which must also carry a rect.
                            for (TextHighlight textHighLigter : pdfJson.getHyperLinks()) {
                                if (textHighLigter != null && textHighLigter.id != null) {
                                    if (textHighLigter.isAdded) {

                                        RectF rectF = new RectF(0, 0, imageWidth, imageHeight);
                                        RectF bounds = new RectF();
                                        matrix.mapRect(bounds, rectF);

                                        float screenPositionX = pdfJson.getX() + bounds.left;
                                        float screenPositionY = pdfJson.getY() + bounds.top;
                                        float pdfPositionX = screenPositionX;
                                        float widthOfHighlightedRegion = bounds.width();
                                        float heightOfHighlightedRegion = bounds.height();
                                        float pdfPositionY = (json.getHeight() - screenPositionY) - bounds.height() + bottomMargin;
                                        pdfJson.getX();
                                        bounds.toString();
                                        PDRectangle positionSize = new PDRectangle(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                        String id = textHighLigter.id;
                                        PDAnnotationLink linkAnnotation = new PDAnnotationLink();
                                        linkAnnotation.setRectangle(positionSize);
                                        if (id.contains("planwiz://")) {
                                            PDPage pdfPlanDoc = findPlanByLink(id, imageExporter);
                                            if (pdfPlanDoc != null) {
                                                PDPageFitDestination pageDestination1 = new PDPageFitDestination();
                                                pageDestination1.setPage(pdfPlanDoc);
                                                PDActionGoTo goToAction = new PDActionGoTo();
                                                goToAction.setDestination(pageDestination1);
                                                linkAnnotation.setAction(goToAction);
                                            }

                                        } else {
                                            PDActionURI uriAction = new PDActionURI();
                                            if (!id.startsWith("http")) {
                                                uriAction.setURI("https://" + id);
                                            } else {
                                                uriAction.setURI(id);
                                            }

                                            linkAnnotation.setAction(uriAction);
                                        }
                                        pdfPageDoc.getAnnotations().add(linkAnnotation);
                                    }
                                }
                            }
                            for (TextHighlight textHighLigter : pdfJson.getHyperLinks()) {
                                if (textHighLigter != null && textHighLigter.rect != null && textHighLigter.id != null) {
                                    if (!textHighLigter.isAdded) {
                                        // Unmarked links are rotated around the document center in
                                        // document units first and scaled to drawn size
                                        // afterwards, the reverse order of the planner matrix.
                                        // Example: with scaleX 0.5, a rect at left 200, top 100,
                                        // sized 80 by 40 after rotation, becomes an area at x +
                                        // 100, y + 50, sized 40 by 20.
                                        Matrix matrix1 = new Matrix();
                                        matrix1.postRotate((float) fAngle, docWidth / 2f, docHeight / 2f);

                                        RectF rectF = PlannerStickerView.mapRectF(textHighLigter.rect, matrix1);
                                        float screenPositionX = pdfJson.getX() + rectF.left * scaleX;
                                        float screenPositionY = pdfJson.getY() + rectF.top * scaleX;
                                        float pdfPositionX = screenPositionX;
                                        float widthOfHighlightedRegion = rectF.width() * scaleX;
                                        float heightOfHighlightedRegion = rectF.height() * scaleX;
                                        float pdfPositionY = (json.getHeight() - screenPositionY) - rectF.height() * scaleX + bottomMargin;
                                        pdfJson.getX();
                                        rectF.toString();
                                        PDRectangle positionSize = new PDRectangle(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                        String id = textHighLigter.id;
                                        PDAnnotationLink linkAnnotation = new PDAnnotationLink();
                                        linkAnnotation.setRectangle(positionSize);
                                        if (id.contains("planwiz://")) {
                                            PDPage pdfPlanDoc = findPlanByLink(id, imageExporter);
                                            if (pdfPlanDoc != null) {
                                                PDPageFitDestination pageDestination1 = new PDPageFitDestination();
                                                pageDestination1.setPage(pdfPlanDoc);
                                                PDActionGoTo goToAction = new PDActionGoTo();
                                                goToAction.setDestination(pageDestination1);
                                                linkAnnotation.setAction(goToAction);
                                            }

                                        } else {
                                            PDActionURI uriAction = new PDActionURI();
                                            if (!id.startsWith("http")) {
                                                uriAction.setURI("https://" + id);
                                            } else {
                                                uriAction.setURI(id);
                                            }

                                            linkAnnotation.setAction(uriAction);
                                        }
                                        pdfPageDoc.getAnnotations().add(linkAnnotation);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the emoji metadata inside a mapped OpenType font and returns a MetadataTable pointing
     * at its root table. The buffer must be positioned at the font's start. A duplicate is read,
     * so the caller's position and byte order stay as they were. Any failure, including a font
     * without the needed table or map, escapes as the original exception through rethrowUnchecked,
     * even a checked IOException.
     */
    public static MetadataTable readEmojiMetadata(MappedByteBuffer mappedBuffer) {
        try {
            ByteBuffer buffer = mappedBuffer.duplicate();
            // The font directory is read big-endian; the order switches to little-endian only once
            // the emoji map is reached. Position moves are cast to Buffer so they bind to
            // Buffer.position(int), present on every runtime, rather than ByteBuffer's covariant
            // override.
            buffer.order(ByteOrder.BIG_ENDIAN);
            ((Buffer) buffer).position(buffer.position() + 4);
            // The table count is an unsigned 16-bit value; more than 100 tables is treated as
            // unreadable. The three 16-bit search fields after it are skipped, leaving the buffer
            // at the first 16-byte table record.
            int tableCount = buffer.getShort() & 0xffff;
            if (tableCount > 100) {
                throw new IOException("Cannot read metadata.");
            }
            ((Buffer) buffer).position(buffer.position() + 6);
            long metaOffset = -1L;
            // The scan stops at the first matching record. If none matches, metaOffset stays -1
            // and the IOException at the end is thrown.
            for (int i = 0; i < tableCount; i++) {
                // Each record holds a tag, checksum, offset and length; only the tag and the
                // offset (read unsigned) are kept.
                int tag = buffer.getInt();
                ((Buffer) buffer).position(buffer.position() + 4);
                long offset = buffer.getInt() & 0xffffffffL;
                ((Buffer) buffer).position(buffer.position() + 4);
                // 'meta' table tag
                if (1835365473 == tag) {
                    metaOffset = offset;
                    break;
                }
            }
            if (metaOffset != -1L) {
                // This relative skip lands exactly on metaOffset, the table's absolute offset.
                int skip = (int) (metaOffset - buffer.position());
                ((Buffer) buffer).position(buffer.position() + skip);
                ((Buffer) buffer).position(buffer.position() + 12);
                // Read unsigned after skipping the 12 header bytes that precede the count of data
                // maps.
                long mapCount = buffer.getInt() & 0xffffffffL;
                for (int i = 0; i < mapCount; i++) {
                    // Each data map holds a tag, an offset from the table start and a length. The
                    // length is read only to step past it, and the loop ends at the first emoji
                    // map.
                    int tag = buffer.getInt();
                    long dataOffset = buffer.getInt() & 0xffffffffL;
                    buffer.getInt();
                    // 'Emji' or 'emji' data map
                    if (1164798569 != tag && 1701669481 != tag) {
                        continue;
                    }
                    ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                    // The buffer has just been moved to the map's data, whose offset counts from
                    // the table start.
                    MetadataTable table = new MetadataTable();
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    // The data is read as a little-endian FlatBuffers buffer. Its first int is the
                    // offset to the root table; the root table's first int is the signed distance
                    // back to its vtable, whose first short is the vtable size.
                    int rootOffset = buffer.getInt(buffer.position());
                    int tablePosition = buffer.position() + rootOffset;
                    table.buffer = buffer;
                    // The table keeps this duplicate, now in little-endian order, together with
                    // the root table's position.
                    table.position = tablePosition;
                    int vtableStart = table.vtableStart = tablePosition - buffer.getInt(tablePosition);
                    table.vtableSize = table.buffer.getShort(vtableStart);
                    return table;
                }
            }
            throw new IOException("Cannot read metadata.");
        } catch (Throwable thrown) {
            // Writing throw lets the compiler see that this branch ends; rethrowUnchecked itself
            // never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Message for an empty half-open range: (5, 5) gives "Random range is empty: [5, 5).".
     */
    public static final String randomRangeEmptyMessage(Number from, Number until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    /**
     * A null limit means no limit. Otherwise i may equal the limit: limit 3 allows 3 and rejects
     * 4.
     */
    public static boolean isWithinJobLimit(JobSchedulerHelper jobSchedulerHelper, int i) {
        Long jobNumberLimit = jobSchedulerHelper.getJobNumberLimit();
        return jobNumberLimit == null || ((long) i) <= jobNumberLimit.longValue();
    }

    /**
     * Zero and negative levels throw IllegalArgumentException naming the value; 1 and above pass.
     */
    public static final void checkParallelism(int i) {
        if (i < 1) {
            throw new IllegalArgumentException("Expected positive parallelism level, but got " + i);
        }
    }

    /**
     * Floors at two decimals rather than rounding: 2.999 gives 2.99 and -1.001 gives -1.01, within
     * float precision of the multiply.
     */
    public static float roundToHundredths(float f) {
        return ((float) Math.floor(f * 100.0f)) / 100.0f;
    }

    /**
     * Closes the secondary dialog, then posts a MultiTaskRunnable carrying the message to the UI
     * thread. If loadingDialog is already showing, nothing is posted and the new message is not
     * shown. A dead activity returns before anything is closed.
     */
    public static void showLoadingDialog(Activity act, String strMessage) {
        if (!AppUtils2.isContextAlive(act)) return;
        dismissSecondaryDialog();
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (AppUtils2.isContextAlive(act)) {
                // The context is checked again just before posting; runOnUiThread runs the task at
                // once when already on the UI thread.
                act.runOnUiThread(new MultiTaskRunnable(act, 24, strMessage, false));
            }
        }

    }

    /**
     * Passes suppress to ViewGroupHelper.setLayoutSuppressed. From API 29 the call is made
     * directly. Below 29, the first NoSuchMethodError clears useReflectionSetter, so later calls
     * in the process do nothing.
     */
    public static void setDisallowInterceptCompat(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupHelper.setLayoutSuppressed(viewGroup, suppress);
            return;
        }
        boolean z = useReflectionSetter;
        if (z) {
            try {
                ViewGroupHelper.setLayoutSuppressed(viewGroup, suppress);
            } catch (NoSuchMethodError unused) {
                useReflectionSetter = false;
            }
        }
    }

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm:ss" on a 24-hour clock with no zone suffix.
     * A new SimpleDateFormat is built per call, since that class keeps mutable state and is not
     * safe to share between threads.
     */
    public static String formatDateTime(long utcTimeMillis) {
        Date date = new Date(utcTimeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The default zone is the one SimpleDateFormat would use anyway; the output is local time,
        // not UTC.
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    /**
     * Always throws. The message names the runtime class or "null", e.g. "java.lang.String cannot
     * be cast to java.lang.Integer". The exception passes through Preconditions.sanitizeStackTrace
     * with this class's name before it is thrown.
     */
    public static void throwClassCast(Object obj, String targetType) {
        String message = (obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + targetType;
        ClassCastException e = new ClassCastException(message);
        Preconditions.sanitizeStackTrace(e, DateFormatter.class.getName());
        throw e;
    }

    /**
     * Decodes by the first rule that applies: an explicit charset, else Charsets4.utf8 when z is
     * true, else code page 437, else the platform default if the runtime lacks Cp437. Cp437 maps
     * all 256 byte values, so no input is rejected on that path.
     */
    public static String decodeBytes(byte[] bArr, boolean z, Charset charset) {
        if (charset != null) {
            return new String(bArr, charset);
        }
        if (z) {
            return new String(bArr, Charsets4.utf8);
        }
        try {
            return new String(bArr, "Cp437");
        } catch (UnsupportedEncodingException unused) {
            return new String(bArr);
        }
    }

    /**
     * Names a billing period's unit by its last letter, taking the first digit run as the count.
     * "P1D" gives "Day", "P3D" "Days", "P2M" "Months", "P1W" and "P2W" both "Days", and "P1Y" or
     * "P2Y" "Year"; any other letter gives "". The charAt runs before the try, so an empty string
     * throws StringIndexOutOfBoundsException and null throws NullPointerException.
     */
    public static String getPeriodUnitName(String str) {
        char charAt = str.charAt(str.length() - 1);
        int i = 1;
        try {
            Matcher matcher = Pattern.compile("\\d+").matcher(str);
            String group = matcher.find() ? matcher.group() : "";
            if (group != null && !group.isEmpty()) {
                i = Integer.parseInt(group);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // A count too large for an int lands here and falls back to 1, so the singular name is
            // used.
            i = 1;
        }
        if (charAt == 'D') {
            return i == 1 ? "Day" : "Days";
        } else if (charAt == 'M') {
            return i == 1 ? "Month" : "Months";
        } else if (charAt == 'W') {
            // Weeks are named as days to match parsePeriodDays, which multiplies a week count by
            // 7.
            return "Days";
        } else {
            return charAt == 'Y' ? "Year" : "";
        }
    }

    /**
     * Below API 29, a ddMMyyyy_HHmmss timestamp in the default locale is appended to baseName;
     * from 29 on the name gets no timestamp. Export type 2 also gets " - page 0" unless
     * isSinglePageVector is set. Example from API 29 on: ("Plan", 2, false) gives "Plan - page 0",
     * while ("Plan", 1, false) gives "Plan".
     */
    public static String buildExportFileName(int exportType, String baseName, boolean isSinglePageVector) {
        if (Build.VERSION.SDK_INT < 29) {
            String format = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault()).format(new Date());
            if (exportType == 2) {
                if (isSinglePageVector) {
                    return baseName + format;
                }
                return baseName + format + " - page 0";
            }
            return baseName + format;
        } else if (exportType != 2 || isSinglePageVector) {
            return baseName;
        } else {
            return baseName + " - page 0";
        }
    }

    /**
     * Returns the last entry of the cached product's subscription offers as the base plan, or
     * null. A missing product is logged only while billing is connected and online. A null last
     * entry makes Objects.requireNonNull throw; the catch logs that with the product details and
     * returns null.
     */
    public static ProductDetails.SubscriptionOfferDetails getBasePlan(String productId, String screen, String source, Activity activity) {
        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.size() == 0 || BillingManager.getInstance().productDetailsMap.get(productId) == null) {
            if (BillingManager.getInstance().isBillingConnected() && AppUtils2.isNetworkAvailable(activity)) {
                AppUtils2.logBillingStateV4(activity, screen, source + "> getBasePlanFromSubsId() \n> Product ID:" + productId + "\n");
            }
            return null;
        }
        // Declared outside the try so the catch can log whatever details were read.
        ProductDetails productDetails2 = null;
        try {
            productDetails2 = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);

            if (productDetails2 != null) {
                List list = productDetails2.getSubscriptionOfferDetails();
                if (list != null && list.size() > 0) {
                    ArrayList arrayList = new ArrayList(list);
                    int size = arrayList.size() - 1;
                    if (size >= 0) {
                        ProductDetails.SubscriptionOfferDetails productDetails = (ProductDetails.SubscriptionOfferDetails) arrayList.get(size);
                        Objects.requireNonNull(productDetails);
                        return productDetails;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append(source);
            sb.append("> getBasePlanFromSubsId() \n > Product Id:");
            sb.append(productId);
            sb.append("\n > Product Details:");
            sb.append(productDetails2 != null ? productDetails2.toString() : "");
            sb.append("\n > Exception: ");
            sb.append(e.getMessage());
            AppUtils2.logBillingStateV4(activity, screen, sb.toString());
            return null;
        }
        return null;
    }

    /**
     * Returns the first price phase of the base plan, which is the last pricePhases entry. When
     * that plan, its ProductDetails.PricingPhases or its price list is missing, the gap is logged and null is
     * returned. A null first price entry returns null without logging.
     */
    public static ProductDetails.PricingPhase getBasePlanPricePhase(String productId, String screen, String source, Activity activity) {
        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.size() == 0 || BillingManager.getInstance().productDetailsMap.get(productId) == null) {
            if (BillingManager.getInstance().isBillingConnected() && AppUtils2.isNetworkAvailable(activity)) {
                AppUtils2.logBillingStateV4(activity, screen, source + " getBasePlanPricePhaseFromSubsId()\n Product ID:" + productId + "\n");
            }
            return null;
        }
        try {
            ProductDetails productDetails = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);

            if (productDetails != null) {
                List list = productDetails.getSubscriptionOfferDetails();
                if (list != null && list.size() > 0) {
                    ArrayList arrayList = new ArrayList(list);
                    arrayList.size();
                    int size = arrayList.size() - 1;
                    if (size >= 0) {
                        ProductDetails.SubscriptionOfferDetails basePlan = (ProductDetails.SubscriptionOfferDetails) arrayList.get(size);
                        if (basePlan != null) {
                            ProductDetails.PricingPhases productInfo = basePlan.getPricingPhases();
                            if (productInfo != null) {
                                List priceInfos = productInfo.getPricingPhaseList();
                                if (priceInfos != null && priceInfos.size() > 0) {
                                    // Unlike getFirstPricePhase, this reads the phase list
                                    // directly without copying it.
                                    if (priceInfos.get(0) != null) {
                                        return (ProductDetails.PricingPhase) priceInfos.get(0);
                                    }
                                    return null;
                                }
                            }
                        }
                        AppUtils2.logBillingStateV4(activity, screen, source + "\nProduct ID: " + productId + "\nPricePhase Details: " + (basePlan == null ? "BasePlan List getting null" : basePlan.toString()));
                        return null;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AppUtils2.logBillingStateV4(activity, screen, source + "getBasePlanPricePhaseFromSubsId() \n Product Id:" + productId + "\n Exception: " + e.getMessage());
            return null;
        }
        return null;
    }

    /**
     * Reads a billing period's count from its first digit run and scales it by the last letter:
     * "P3D" gives 3, "P2W" 14, "P1M" 1 and "P1Y" 1, so only weeks are turned into days. Null or
     * empty input gives 1, as do a string with no digits and any other last letter.
     */
    public static int parsePeriodDays(String str) {
        if (str == null || str.isEmpty()) {
            return 1;
        }
        int parseInt;
        char charAt;
        try {
            Matcher matcher = Pattern.compile("\\d+").matcher(str);
            // Only the first digit run counts, so "P1Y6M" reads count 1 with last letter M and
            // gives 1. A count too large for an int throws inside the try and gives 1.
            parseInt = matcher.find() ? Integer.parseInt(matcher.group()) : 1;
            charAt = str.charAt(str.length() - 1);
        } catch (Throwable e) {
            e.printStackTrace();
            return 1;
        }
        if (charAt == 'D' || charAt == 'M' || charAt == 'Y') {
            return parseInt;
        }
        if (charAt == 'W') {
            return parseInt * 7;
        }
        return 1;
    }

    /**
     * A null charset falls back to Charsets4.defaultCharset; a null str throws
     * NullPointerException.
     */
    public static byte[] encodeString(String str, Charset charset) {
        return charset == null ? str.getBytes(Charsets4.defaultCharset) : str.getBytes(charset);
    }

    /**
     * Percent of currentPriceMicros saved by paying previousPriceMicros, rounded: current
     * 10,000,000 and previous 7,500,000 give 100 − 75 = 25. A previous price above the current one
     * gives a negative percent. A zero current price makes the float division infinite or NaN, so
     * Math.round returns an extreme int or 0 rather than throwing.
     */
    public static int calculateDiscountPercent(long currentPriceMicros, long previousPriceMicros) {
        return Math.round(100.0f - previousPriceMicros / 1000000.0f / (currentPriceMicros / 1000000.0f) * 100.0f);
    }

    // throws the given throwable without wrapping it, also when it is a checked exception
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens at run time and the original throwable
        // propagates unchanged. Callers let T be inferred as RuntimeException, so they need no
        // throws clause.
        throw (T) thrown;
    }

    /**
     * The price billing reports for a product, as a PriceInfo: a one-time product's offer price,
     * else the first pricing phase of the subscription's base plan (getBasePlanPricePhase). Null
     * while billing has not loaded the product; nothing here sets a price of its own.
     */
    public static PriceInfo getPriceInfo(String productId, String screen, String source, Activity activity) {
        ProductDetails details = getProductDetails(productId);
        if (details == null) {
            return null;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            // A product with a one-time offer takes this branch, and its JSON has no billingPeriod
            // key; the subscription branch adds one from the phase.
            if (details.getOneTimePurchaseOfferDetails() != null) {
                // The offer is fetched again through getOneTimeOfferProductDetails, which reads
                // the same cached map and logs a miss.
                ProductDetails.OneTimePurchaseOfferDetails offer = getOneTimeOfferProductDetails(productId, screen, source, activity);
                if (offer == null) {
                    return null;
                }
                json.put("formattedPrice", offer.getFormattedPrice()).put("priceAmountMicros", offer.getPriceAmountMicros())
                        .put("priceCurrencyCode", offer.getPriceCurrencyCode());
            } else {
                ProductDetails.PricingPhase phase = getBasePlanPricePhase(productId, screen, source, activity);
                if (phase == null) {
                    return null;
                }
                json.put("formattedPrice", phase.getFormattedPrice()).put("priceAmountMicros", phase.getPriceAmountMicros())
                        .put("priceCurrencyCode", phase.getPriceCurrencyCode()).put("billingPeriod", phase.getBillingPeriod());
            }
            return new PriceInfo(json);
        } catch (org.json.JSONException e) {
            // A JSONException from put gives null, the same as a missing price.
            return null;
        }
    }

    /*
     * Helpers under the names the paywall copies call. A purchase time is written as
     * formatDateTime writes it, as the paywall's own request builder does; a discount is
     * calculateDiscountPercent's (the full price first, the price paid second).
     */
    public static String formatDate(long purchaseTime) { return formatDateTime(purchaseTime); }
    public static String formatPurchaseDate(long purchaseTime) { return formatDateTime(purchaseTime); }
    public static String toUtcString(long purchaseTime) { return formatDateTime(purchaseTime); }
    /**
     * The full price goes in as the current price: full 10,000,000 and paid 8,000,000 give 20.
     */
    public static int getDiscountPercent(long fullPriceMicros, long priceMicros) { return calculateDiscountPercent(fullPriceMicros, priceMicros); }
    public static int convertMicros(long fullPriceMicros, long priceMicros) { return calculateDiscountPercent(fullPriceMicros, priceMicros); }

    /*
     * The free-trial lookups under the names the paywall copies call. Whether a product has a
     * trial offer is Logger2.hasValidOffers (an offer with an offer id besides the base plan); the
     * trial's "<count>-<unit>" text is getOfferTextAndPeriod; its length in days is
     * getOfferDiscountPercent (see there).
     */
    public static boolean hasFreeTrial(String productId) { return Logger2.hasValidOffers(productId); }
    public static boolean hasFreeTrialOffer(String productId) { return Logger2.hasValidOffers(productId); }
    public static boolean supportsFreeTrial(String productId) { return Logger2.hasValidOffers(productId); }
    public static boolean isValidProductId(String productId) { return Logger2.hasValidOffers(productId); }
    /**
     * A trial billed as "P3D" gives "3-Days"; no trial plan gives "".
     */
    public static String getFreeTrialPeriod(Activity activity, String productId, String source) { return getOfferTextAndPeriod(activity, productId, source); }
    public static String getTrialPeriod(Activity activity, String productId, String source) { return getOfferTextAndPeriod(activity, productId, source); }
    public static String getFormattedPrice(Activity activity, String productId, String source) { return getOfferTextAndPeriod(activity, productId, source); }
    /**
     * A trial billed as "P1W" gives 7; no trial plan gives 0.
     */
    public static int getFreeTrialDays(String productId, String screen, String source, Activity activity) { return getOfferDiscountPercent(productId, screen, source, activity); }
    public static int getTrialDurationDays(String productId, String screen, String source, Activity activity) { return getOfferDiscountPercent(productId, screen, source, activity); }
    public static int getTrialDays(String productId, String screen, String source, Activity activity) { return getOfferDiscountPercent(productId, screen, source, activity); }

    /*
     * Price text helpers under the names the paywall copies call: the store's price of a
     * product, else the paywall's own amount (Logger2.formatPrice), and the currency symbol a
     * formatted price carries (Logger2.extractCurrencySymbol).
     */
    public static String formatPrice(String amount, String formattedPrice) { return Logger2.formatPrice(amount, formattedPrice); }
    public static String extractCurrency(String formattedPrice) { return Logger2.extractCurrencySymbol(formattedPrice); }
    public static String getCurrencySymbol(String formattedPrice) { return Logger2.extractCurrencySymbol(formattedPrice); }
    public static String getCurrencyCode(String formattedPrice) { return Logger2.extractCurrencySymbol(formattedPrice); }

    /*
     * The dialog steps of a resumed or purchasing paywall under the names the copies call, as
     * their twin PurchaseBottomSheet takes them: the secondary dialog is closed on resume, and the
     * loading dialog before a full purchase query or a purchase starts.
     */
    public static void refreshSessionState() { dismissSecondaryDialog(); }
    public static void refresh() { dismissSecondaryDialog(); }
    public static void updateTimestamp() { dismissSecondaryDialog(); }
    public static void clearPendingSync() { dismissLoadingDialog(); }
    public static void reset() { dismissLoadingDialog(); }
    public static void resetTimestamp() { dismissLoadingDialog(); }
    public static void refreshBillingState() { dismissLoadingDialog(); }
    public static void logPurchaseAttempt() { dismissLoadingDialog(); }
    public static void beforeBillingRequest() { dismissLoadingDialog(); }
    public static void resetDialog() { dismissLoadingDialog(); }

    /**
     * The one-time product's price (getOneTimeOfferProductDetails): its formatted price and
     * micros, or null while billing has not loaded the product.
     */
    public static InAppPrice getInAppPrice(String productId, String screen, String source, Activity activity) {
        ProductDetails.OneTimePurchaseOfferDetails offer = getOneTimeOfferProductDetails(productId, screen, source, activity);
        if (offer == null) {
            return null;
        }
        return new InAppPrice(offer.getFormattedPrice(), offer.getPriceAmountMicros());
    }

    /*
     * The free-trial lookups of the comparison paywall: the trial's "<count>-<unit>" text
     * (getOfferTextAndPeriod), the cached billing details of a product (getProductDetails), and
     * the price of the free-trial plan's first phase as a PriceInfo ("Free" for a free phase, as
     * billing formats it), read through getValidFreeTrialPlan and getFirstPricePhase as the twin
     * paywall reads it. Null while billing has not loaded the product.
     */
    public static String getLocalizedTitle(Activity activity, String productId, String source) {
        return getOfferTextAndPeriod(activity, productId, source);
    }

    /**
     * Screen, source and activity are ignored; this is the one-argument cache lookup, which logs
     * nothing.
     */
    public static ProductDetails getProductDetails(String productId, String screen, String source, Activity activity) {
        return getProductDetails(productId);
    }

    public static PriceInfo getPriceInfoFromDetails(ProductDetails details, String screen, String source, Activity activity) {
        if (details == null) {
            return null;
        }
        // The plan is looked up again by id in the cache, so details absent from productDetailsMap
        // give null. The product also needs at least two subscription offers for a trial plan to
        // be found.
        ProductDetails.SubscriptionOfferDetails plan = getValidFreeTrialPlan(details.getProductId(), screen, source, activity);
        if (plan == null) {
            return null;
        }
        ProductDetails.PricingPhase phase = getFirstPricePhase(plan, screen, source, activity);
        if (phase == null) {
            return null;
        }
        try {
            // Builds the same keys as getPriceInfo's subscription branch, billingPeriod included.
            org.json.JSONObject json = new org.json.JSONObject();
            json.put("formattedPrice", phase.getFormattedPrice()).put("priceAmountMicros", phase.getPriceAmountMicros())
                    .put("priceCurrencyCode", phase.getPriceCurrencyCode()).put("billingPeriod", phase.getBillingPeriod());
            return new PriceInfo(json);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /**
     * The currency sign a formatted price carries (Logger2.extractCurrencySymbol), null when it
     * has none, as the default purchase sheet reads it before falling back to the currency code.
     */
    public static String formatPrice(String formattedPrice) {
        return Logger2.extractCurrencySymbol(formattedPrice);
    }

    /** The currency sign of a formatted price (formatPrice(String)), as the free-trial sheet reads its plan title. */
    public static String resolveText(String formattedPrice) {
        return formatPrice(formattedPrice);
    }

    /** The PDF export's name for buildExportFileName: the exported file's name for a design. */
    public static String buildFileName(int exportType, String baseName, boolean isSinglePageVector) {
        return buildExportFileName(exportType, baseName, isSinglePageVector);
    }

    /** The currency sign of a formatted price (formatPrice(String)), as the lifetime sheet reads a plan's display name. */
    public static String lookupDisplayName(String formattedPrice) {
        return formatPrice(formattedPrice);
    }

    /** The amount with two decimals (Logger2.formatAmount), as a paywall rounds a per-week price. */
    public static String roundPrice(float amount) {
        return Logger2.formatAmount(amount);
    }

    /** The one-time offer of a store product; {@link Logger2#getProductPrice}. */
    public static com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails getPriceDetails(String productId, String screenName, String from, android.app.Activity context) {
        return Logger2.getProductPrice(productId, screenName, from, context);
    }

    /** Puts a formatted price into a price text; {@link Logger2#formatPrice(String, String)}. */
    public static String formatWithPrice(String amount, String formattedPrice) {
        return Logger2.formatPrice(amount, formattedPrice);
    }

    /** The currency sign of a formatted price (formatPrice(String)), the first choice of PurchaseBottomSheet2.getProductLabel. */
    public static String getLocalizedPlanName(String formattedPrice) {
        return formatPrice(formattedPrice);
    }


    /**
     * Shared dialogs that other screens close (BackPressBlocker's posted steps, the offline
     * dialog's settings button in ClickHandler): each is dismissed when set. Nothing in the tree
     * sets them, so they stay null.
     */
    public static com.google.android.material.bottomsheet.BottomSheetDialog backPressDialog;
    public static android.app.Dialog dialog;
    public static com.google.android.material.bottomsheet.BottomSheetDialog currentDialog;

    /** Whether the device has a network connection (isNetworkConnected), as the co-planning invite asks. */
    public static boolean isConnected() {
        // Same rules as isNetworkConnected: appContext must be set first.
        return isNetworkConnected();
    }
}
