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
    public static Context context;
    public static Dialog loadingDialog;
    public static Dialog secondaryDialog;
    public static final int DEFAULT_VALUE = 0;
    public static boolean useReflectionSetter = true;
    public static final PatternFormatter UNDEFINED_STATE = new PatternFormatter("UNDEFINED", 2);
    public static final PatternFormatter REUSABLE_CLAIMED_STATE = new PatternFormatter("REUSABLE_CLAIMED", 2);
    public static final AdManager CACHE_KEY = new AdManager(5);
    public static final ValidationSuccess SAVED_STATE_REGISTRY_OWNER_KEY = new ValidationSuccess(4);
    public static final ValidationSuccess VIEW_MODEL_STORE_OWNER_KEY = new ValidationSuccess(5);
    public static final ValidationSuccess DEFAULT_ARGS_KEY = new ValidationSuccess(3);

    /**
     * Percent saved by paying targetPriceMicros for the target period instead of the base price
     * repeated over that period. Prices are in micros, 1,000,000 per unit. Period codes 1, 2 and 3
     * are one, six and twelve months; code 5 is weekly and is converted with the number of weeks
     * in the target span.
     */
    public static int calculateSavingsPercent(int basePeriod, int targetPeriod, long basePriceMicros, long targetPriceMicros) {
        if (basePeriod == 5) {
            float f = 0.0f;
            // The multipliers are the weeks in one, six and twelve months: 52.1429 / 12 ≈ 4.34524
            // and 52.1429 / 2 ≈ 26.0715. For example, weekly 1,990,000 against yearly 49,990,000
            // gives f ≈ 103.76 and a saving of round(51.82) = 52.
            if (targetPeriod == 1) {
                f = (float) (basePriceMicros / 1000000.0f * 4.34524);
            } else if (targetPeriod == 2) {
                f = basePriceMicros / 1000000.0f * 26.0715f;
            } else if (targetPeriod == 3) {
                f = basePriceMicros / 1000000.0f * 52.1429f;
            }
            return Math.round((f - targetPriceMicros / 1000000.0f) * 100.0f / f);
        }
        // period codes 1, 2 and 3 span 1, 6 and 12 months; their ratio is an integer division
        int targetMonths = targetPeriod == 1 ? 1 : targetPeriod == 2 ? 6 : targetPeriod == 3 ? 12 : 0;
        // For example, monthly 9,990,000 (base 1) against yearly 59,990,000 (target 3) gives 100 −
        // 59.99 / (9.99 × 12) × 100 = 49.96, which rounds to 50. A basePeriod outside 1–3 gives
        // zero months, and the integer division then throws ArithmeticException.
        int baseMonths = basePeriod == 1 ? 1 : basePeriod == 2 ? 6 : basePeriod == 3 ? 12 : 0;
        return Math.round(100.0f - targetPriceMicros / 1000000.0f
                / (basePriceMicros / 1000000.0f * (targetMonths / baseMonths)) * 100.0f);
    }

    /**
     * Returns the first run of characters that are not digits, '.', '_' or ',', or null when there
     * is none. For example, "$9.99" gives "$". "9,99 €" gives " €" with its leading space, because
     * whitespace is not excluded. "1,000" gives null.
     */
    public static String extractNumberFragment(String input) {
        // matches the first run of characters that are not digits or separators, such as a currency symbol
        String regex = "[^\\d._,]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {
            matcher.group();
            return matcher.group();
        }
        return null;
    }

    /**
     * Returns the first document child whose ref resolves to exactly link under either key, or
     * null. Every child must be a LinkHolder, or the cast throws ClassCastException.
     */
    public static LinkHolder findPlanByLink(String link, ImageExporter pdfDoc) {
        Iterator iterator = pdfDoc.getDocument().getChildren().iterator();
        while (iterator.hasNext()) {
            LinkHolder plan = (LinkHolder) iterator.next();
            ActivityRef ref = plan.ref;
            String attrAction = ref.resolve(KeyName.fromKey("planwiz://"));
            String action = ref.resolve(KeyName.fromKey("HYPERLINK_PREF_KEY"));
            if (link.equals(attrAction) || link.equals(action)) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Returns str when str2 is null or empty. Otherwise it returns str2, with ".00" removed if
     * str2 ends with ".00", so "$10.00" gives "$10". replace drops every occurrence of ".00", not
     * only the trailing one.
     */
    public static String normalizePrice(String str, String str2) {
        return (str2 == null || str2.isEmpty()) ? str : !str2.endsWith(".00") ? str2 : str2.replace(".00", "");
    }

    /**
     * Reads the platform emoji consistency set by reflection, so a missing class ends in the catch
     * instead of failing to link. Any failure, a null result, or even one element that is not an
     * int[] gives an empty set. On success the platform's own set object is returned, not a copy.
     */
    public static Set loadEmojiConsistencySet() {
        try {
            Class<?> emojiConsistencyClass = Class.forName("android.text.EmojiConsistency");
            Method getEmojiConsistencySetMethod = emojiConsistencyClass.getMethod("getEmojiConsistencySet");

            Object result = getEmojiConsistencySetMethod.invoke(null); // null for static method
            if (result == null) return Collections.emptySet();

            Set<?> set = (Set<?>) result;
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
     * Tries the name as given, then with every '\' turned into '/', then with every separator
     * turned into '\'. For example, "a\b/c" is tried as "a\b/c", "a/b/c" and "a\b\c". Argument
     * errors from the exact-match lookup are thrown by the first attempt.
     */
    public static ZipEntryHeader findFileHeader(ZipArchiveModel zipModel, String fileName) throws TypedIOException {
        ZipEntryHeader header = findFileHeaderExactMatch(zipModel, fileName);
        if (header == null) {
            String forwardSlashName = fileName.replaceAll("\\\\", "/");
            ZipEntryHeader forwardSlashHeader = findFileHeaderExactMatch(zipModel, forwardSlashName);
            if (forwardSlashHeader == null) {
                return findFileHeaderExactMatch(zipModel, forwardSlashName.replaceAll("/", "\\\\"));
            }
            return forwardSlashHeader;
        }
        return header;
    }

    /**
     * Case-sensitive lookup that returns the first match in central-directory order. A null model,
     * directory or header list, or a name that fails hasText, throws TypedIOException. An empty
     * header list or no match returns null. Headers whose own name fails hasText are skipped.
     */
    public static ZipEntryHeader findFileHeaderExactMatch(ZipArchiveModel zipModel, String fileName) throws TypedIOException {
        if (zipModel == null) {
            throw new TypedIOException("zip model is null, cannot determine file header with exact match for fileName: " + fileName);
        }
        if (!ErrorReporter.hasText(fileName)) {
            throw new TypedIOException("file name is null, cannot determine file header with exact match for fileName: " + fileName);
        }
        ZipCentralDirectory centralDirectory = zipModel.centralDirectory;
        if (centralDirectory == null) {
            throw new TypedIOException("central directory is null, cannot determine file header with exact match for fileName: " + fileName);
        }
        ArrayList fileHeaders = centralDirectory.fileHeaders;
        if (fileHeaders == null) {
            throw new TypedIOException("file Headers are null, cannot determine file header with exact match for fileName: " + fileName);
        }
        if (fileHeaders.size() != 0) {
            for (ZipEntryHeader header : (ArrayList<ZipEntryHeader>) zipModel.centralDirectory.fileHeaders) {
                String headerName = header.fileName;
                if (ErrorReporter.hasText(headerName) && fileName.equals(headerName)) {
                    return header;
                }
            }
        }
        return null;
    }

    /**
     * Looks up an element index by name, where -3 means not found. A second, name-to-index map is
     * consulted only when the direct lookup gives -3 and jsonConfig.isLenient is set. That map is
     * built by the TaskCallback and cached under CACHE_KEY in the dispatcher's per-descriptor map.
     */
    public static final int getDescriptorIndex(SerialDescriptor serialDescriptor, JsonHelper json, String name) {
        Preconditions.checkNotNullParameter(serialDescriptor, "<this>");
        Preconditions.checkNotNullParameter(json, "json");
        Preconditions.checkNotNullParameter(name, "name");
        JsonConfig jsonConfig = json.jsonConfig;
        // getClass() is called only to throw NullPointerException when jsonConfig is null.
        jsonConfig.getClass();
        validateJsonDescriptor(json, serialDescriptor);
        int elementIndex = serialDescriptor.getElementIndex(name);
        if (elementIndex != -3 || !jsonConfig.isLenient) {
            return elementIndex;
        }
        TypedHolder typedHolder = json.dispatcher;
        TaskCallback taskCallback = new TaskCallback(2, serialDescriptor, json);
        typedHolder.getClass();
        typedHolder.getClass();
        Preconditions.checkNotNullParameter(serialDescriptor, "descriptor");
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) typedHolder.value;
        Map map = (Map) concurrentHashMap.get(serialDescriptor);
        Object obj = null;
        Object cached = map != null ? map.get(CACHE_KEY) : null;
        if (cached != null) {
            obj = cached;
        }
        // On a miss the map is built and stored, so later calls for the same descriptor reuse it.
        // The descriptor's inner map is created with capacity 2 on first use.
        if (obj == null) {
            obj = taskCallback.invoke();
            Object descriptorCache = concurrentHashMap.get(serialDescriptor);
            if (descriptorCache == null) {
                descriptorCache = new ConcurrentHashMap(2);
                concurrentHashMap.put(serialDescriptor, descriptorCache);
            }
            ((Map) descriptorCache).put(CACHE_KEY, obj);
        }
        // A name that is absent from the cached map still gives -3.
        Integer num = (Integer) ((Map) obj).get(name);
        if (num != null) {
            return num.intValue();
        }
        return -3;
    }

    /**
     * Despite the percent wording, the value is parsePeriodDays of the billing period of the
     * free-trial plan's first price phase: "P7D" gives 7, "P1W" gives 7, "P1M" gives 1. It is 0
     * when there is no such plan or phase, or when reading them throws.
     */
    public static int getOfferDiscountPercent(String productId, String screen, String source, Activity activity) {
        ProductDetails.SubscriptionOfferDetails validFreeTrialPlan = getValidFreeTrialPlan(productId, screen, source + "> getOfferText() \n", activity);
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
                                int offerDiscountPercent = parsePeriodDays(cycle);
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
     * Formats the billing period of the free-trial plan's first price phase as "<count>-<unit>".
     * For example, "P3D" gives "3-Days", "P2W" gives "14-Days" and "P1M" gives "1-Month". Returns
     * an empty string, never null, when nothing is found.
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
     * Always returns a String, never null. The result is "" for a null or empty productId, a plan
     * without an offer token, an unhandled planType, or any Throwable. A null planType throws in
     * the switch and is caught like any other failure. Missing tokens and failures are logged
     * against the screen.
     */
    public static String getOfferToken2(String productId, PlanType planType, String screen, String source, Activity activity) {
        if (productId != null && !productId.isEmpty()) {
            try {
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
     * Returns the one-time offer of a cached product, or null. A cached product without an offer,
     * or a failure while reading it, is always logged. A product that is not cached is logged only
     * while billing is connected and the network is up.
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
     * Returns a continuation for the dispatched wrapper, reusing the one parked in its state slot
     * when it can. A continuation that is not a CancellableDispatched always gets a fresh instance
     * in mode 1. A dispatched one with nothing reusable gets a fresh instance in mode 2.
     */
    public static final CancellableContinuation claimCancellable(Continuation4 continuation4) {
        if (!(continuation4 instanceof CancellableDispatched)) {
            return new CancellableContinuation(1, continuation4);
        }
        CancellableDispatched dispatched = (CancellableDispatched) continuation4;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CancellableDispatched.stateUpdater;
        CancellableContinuation cancellableContinuation;
        claim:
        while (true) {
            // Values of the state slot: null means free, a CancellableContinuation is a parked
            // instance, and REUSABLE_CLAIMED_STATE or a Throwable means another claim is in
            // progress. The loop keeps re-reading while it sees one of the last two, and any other
            // value is rejected as inconsistent.
            Object obj = atomicReferenceFieldUpdater.get(dispatched);
            PatternFormatter patternFormatter = REUSABLE_CLAIMED_STATE;
            if (obj == null) {
                // The slot is free, so it is marked claimed. There is nothing to reuse, so a new
                // instance is made further down.
                atomicReferenceFieldUpdater.set(dispatched, patternFormatter);
                cancellableContinuation = null;
                break;
            } else if (obj instanceof CancellableContinuation) {
                // The compareAndSet is retried only while the slot still holds the same object. If
                // the slot changed, the outer loop classifies the new value from scratch.
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(dispatched, obj, patternFormatter)) {
                        cancellableContinuation = (CancellableContinuation) obj;
                        break claim;
                    }
                } while (atomicReferenceFieldUpdater.get(dispatched) == obj);
            } else {
                if (obj != patternFormatter && !(obj instanceof Throwable)) {
                    throw new IllegalStateException(("Inconsistent state " + obj).toString());
                }
            }
        }
        if (cancellableContinuation != null) {
            CancellableContinuation reusable = null;
            AtomicReferenceFieldUpdater continuationStateUpdater = CancellableContinuation.stateUpdater;
            Object continuationState = continuationStateUpdater.get(cancellableContinuation);
            // A parked instance that already completed with an idempotent resume token is detached
            // and not reused, and a fresh one is built instead.
            if ((continuationState instanceof CompletedContinuation) && ((CompletedContinuation) continuationState).idempotentResume != null) {
                cancellableContinuation.tryDetach();
            } else {
                // Otherwise both the counter and the state are rewritten before the instance is
                // handed back for reuse.
                CancellableContinuation.counterUpdater.set(cancellableContinuation, 536870911);
                continuationStateUpdater.set(cancellableContinuation, ActiveState.INSTANCE);
                reusable = cancellableContinuation;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new CancellableContinuation(2, continuation4);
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
     * Reads only the cached details and never triggers a fetch. Returns null for an unknown id or
     * an empty map.
     */
    public static ProductDetails getProductDetails(String productId) {
        if (BillingManager.getInstance().productDetailsMap != null && BillingManager.getInstance().productDetailsMap.size() > 0 && BillingManager.getInstance().productDetailsMap.get(productId) != null) {
            return (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
        }
        return null;
    }

    /**
     * Gets or creates the SavedStateHandlesModel in the owner's store under a fixed key. Owners
     * that provide creation extras pass them on, and other owners use empty extras.
     */
    public static final SavedStateHandlesModel getSavedStateViewModel(ViewModelStoreOwner owner) {
        Preconditions.checkNotNullParameter(owner, "<this>");
        HandlesModelFactory factory = new HandlesModelFactory();
        ModelStore viewModelStore = owner.getViewModelStore();
        ModelExtras defaultViewModelCreationExtras;
        if (owner instanceof ExtrasProvider) {
            defaultViewModelCreationExtras = ((ExtrasProvider) owner).getDefaultViewModelCreationExtras();
        } else {
            defaultViewModelCreationExtras = EmptyModelExtras.INSTANCE;
        }
        Preconditions.checkNotNullParameter(viewModelStore, "store");
        Preconditions.checkNotNullParameter(defaultViewModelCreationExtras, "defaultCreationExtras");
        return (SavedStateHandlesModel) new ModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
                .get(ClassReferences.of(SavedStateHandlesModel.class), "androidx.lifecycle.internal.SavedStateHandlesVM");
    }

    /**
     * Turns a stored color string into an ARGB int. Null, empty and any unmatched form give opaque
     * white, since Color.parseColor("#ffffff") is -1. Negative decimal strings are read as the int
     * itself, "0" as 0 (transparent black), and 6 or 8 hex digits, with or without '#', as a hex
     * color.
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
            return Color.parseColor(colorStr);
        }

        // Case 2: Integer color like "-123"
        if (colorStr.matches("^-\\d*\\.?\\d+$")) {
            return Integer.parseInt(colorStr);
        }

        // Case 3: Missing "#"
        if (!colorStr.startsWith("#")) {
            if (colorStr.equals("0"))
                return Integer.parseInt(colorStr);

            // A bare digit string of length 6 or 8 is read here as hex, not decimal, so "123456"
            // becomes #123456. A positive decimal of any other length ends up white.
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
            return Color.parseColor("#ffffff");
        }

        // Fallback
        return Color.parseColor("#ffffff");
    }

    /**
     * Picks the offer entry of a product from its pricePhases list, and the last entry is never
     * examined; getBasePlan treats the last entry as the base plan. Among the rest, an entry needs
     * a non-empty basePlanId and at least one offer tag, and the first one tagged exactly "p1"
     * wins. Without a "p1" match the result is entry 0 if it qualified, else null, so a
     * single-entry list always yields null.
     */
    public static ProductDetails.SubscriptionOfferDetails getValidOfferPlan(String productId, String screen, String source, Activity activity) {
        ProductDetails.SubscriptionOfferDetails productDetails = null;
        // A missing product is logged only while billing is connected and the network is up.
        // Otherwise null is returned quietly.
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
                    // Stops one short of the end: for a list of size 3, only indexes 0 and 1 are
                    // checked.
                    for (int i = 0; i < arrayList.size() - 1; i++) {
                        if (arrayList.get(i) != null) {
                            ProductDetails.SubscriptionOfferDetails plan = (ProductDetails.SubscriptionOfferDetails) arrayList.get(i);
                            if (plan != null) {
                                List offerTags = plan.getOfferTags();
                                String basePlanId = plan.getBasePlanId();
                                if (basePlanId != null && !basePlanId.isEmpty() && offerTags != null && offerTags.size() > 0) {
                                    if (i == 0) {
                                        productDetails = plan;
                                    }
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
     * Returns entry 0 of the product's pricePhases when that entry has a non-empty basePlanId and
     * the list holds at least two entries. Every other case gives null. The loop stops before the
     * last entry, and the i == 0 test means later entries are never returned.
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
                    if (!BillingManager.getInstance().getProductIds().isEmpty() && BillingManager.getInstance().isProcessing) {
                        return null;
                    }
                }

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

    public static final YearMonth toYearMonth(LocalDate date) {
        Preconditions.checkNotNullParameter(date, "<this>");
        YearMonth month = YearMonth.of(date.getYear(), date.getMonth());
        Preconditions.checkNotNullExpressionValue(month, "of(...)");
        return month;
    }

    /**
     * Only BaseListener instances can match. HasArity is checked first, so its reported arity wins
     * over any function interface the object also implements. The interfaces for arity 0 to 5 are
     * tried next, in order. An object that matches none has arity -1, which never equals a valid
     * i.
     */
    public static boolean isFunctionOfArity(int i, Object obj) {
        int arity;
        if (!(obj instanceof BaseListener)) {
            return false;
        } else if (obj instanceof HasArity) {
            arity = ((HasArity) obj).getArity();
        } else if (obj instanceof Function0) {
            arity = 0;
        } else if (obj instanceof Callback) {
            arity = 1;
        } else if (obj instanceof Function2) {
            arity = 2;
        } else if (obj instanceof ErrorHandler) {
            arity = 3;
        } else if (obj instanceof QuadFunction) {
            arity = 4;
        } else {
            arity = obj instanceof Function5 ? 5 : -1;
        }
        return arity == i;
    }

    /**
     * Uses the static context, which must be set before the first call; a null context throws
     * NullPointerException. Returns true only when an active network exists and reports itself
     * connected.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * True for any List except a ColorCollection that is not also a MutableListBase. Anything that
     * is not a List gives false.
     */
    public static boolean isReadOnlyList(Object obj) {
        return (obj instanceof List) && (!(obj instanceof ColorCollection) || (obj instanceof MutableListBase));
    }

    /**
     * True when any entry except the last in the product details list has a non-empty basePlanId,
     * so a one-entry list is always false. A null map gives false without a fetch. An empty map
     * triggers getProductDetailsList once before the real read. Any Throwable, including a null
     * list reaching the ArrayList copy, gives false.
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
     * Does nothing when there is no dialog or it is not showing. Any Exception from isShowing or
     * dismiss is printed and swallowed.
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
     * Follows ViewGroup's private mFirstTouchTarget chain by reflection, down to the view
     * currently receiving touch. A view that is not a ViewGroup is returned unchanged. The walk
     * stops at the first child that is not a ViewGroup, or wherever no target is recorded.
     */
    public static final View findInnermostTouchTarget(View view) {
        Preconditions.checkNotNullParameter(view, "<this>");
        if (!(view instanceof ViewGroup)) {
            return view;
        }
        while (true) {
            Object touchTarget = CommonUtils.getFieldValue(view, "mFirstTouchTarget");
            // An AbsListView with no touch target that is pressed resolves its pressed child as
            // mMotionPosition − mFirstPosition. For example, motion position 12 with first visible
            // position 10 gives child index 2. A list that is not pressed is returned itself.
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
                view = absListView.getChildAt(motionPosition - firstPosition);
            }
            // touchTarget still holds the list's null value after the step above. The list child
            // is therefore returned here without descending into it, or null when getChildAt found
            // no child at that index.
            if (touchTarget == null) {
                return view;
            }
            // child is a field of the touch-target record, read by reflection. A null child ends
            // the walk at the current view.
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
     * Beyond the null checks, this only touches jsonConfig when the descriptor's kind equals
     * ValueTierConstants.primary. The getClass() call there throws NullPointerException for a null
     * config and has no other effect.
     */
    public static final void validateJsonDescriptor(JsonHelper json, SerialDescriptor descriptor) {
        Preconditions.checkNotNullParameter(descriptor, "<this>");
        Preconditions.checkNotNullParameter(json, "json");
        if (Preconditions.areEqual(descriptor.getKind(), ValueTierConstants.primary)) {
            JsonConfig jsonConfig = json.jsonConfig;
            jsonConfig.getClass();
        }
    }

    /**
     * Flattens a name-to-values map into one HeaderEntry per value, in the map's iteration order.
     * Entries with a null key are dropped. A null value list under a non-null key throws
     * NullPointerException.
     */
    public static final ArrayList toHeaderEntries(Map map) {
        ArrayList list = new ArrayList<>(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            if (key != null) {
                for (String headerValue : (List<String>) value) {
                    list.add(new HeaderEntry(key, headerValue));
                }
            }
        }
        return list;
    }

    /**
     * Returns a value in the inclusive range start..end, and an empty range throws
     * IllegalArgumentException. end + 1 would overflow at Integer.MAX_VALUE, so the range is
     * shifted down by one instead. For example, 5..MAX_VALUE draws from [4, MAX_VALUE) and adds 1.
     * Only MIN_VALUE..MAX_VALUE, which cannot be shifted, falls back to nextInt().
     */
    public static final int nextRandomInt(SerializedDefaultRandom random, IntProgression intProgression) {
        Preconditions.checkNotNullParameter(random, "<this>");
        int i = intProgression.getFirst();
        if (intProgression.isEmpty()) {
            throw new IllegalArgumentException("Cannot get random in empty range: " + intProgression);
        }
        int end = intProgression.getLast();
        if (end < Integer.MAX_VALUE) {
            return random.nextInt(i, end + 1);
        }
        if (i > Integer.MIN_VALUE) {
            return random.nextInt(i - 1, end) + 1;
        }
        return random.nextInt();
    }

    /**
     * For the auth and data types, this returns a new exception rather than throwing it, so the
     * caller can throw it. Any other exception type is replaced by a thrown ZipGenericException.
     * Only the type of e is used; its message and cause are not carried over.
     */
    public static final Exception wrapZipException(ZipSource zipSource, String str, Exception e) throws ZipGenericException {
        if (e instanceof ZipAuthException) {
            return new ZipAuthException(zipSource, str);
        } else if (e instanceof ZipDataException) {
            return new ZipDataException(zipSource, str);
        } else {
            throw new ZipGenericException();
        }
    }

    /**
     * Writes val little-endian into bytes 0–3 and zeroes bytes 4–15, so buff needs at least 16
     * bytes. For example, val 0x01020304 gives 04 03 02 01 followed by twelve zero bytes.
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

    /**
     * A ColorCollection that is not a MutableListBase is rejected with ClassCastException naming
     * kotlin.collections.MutableList. Other values, null included, are cast directly. A failing
     * cast is passed to sanitizeStackTrace before it is rethrown.
     */
    public static List castToList(Object obj) {
        if ((obj instanceof ColorCollection) && !(obj instanceof MutableListBase)) {
            throwClassCast(obj, "kotlin.collections.MutableList");
            throw null;
        }
        try {
            return (List) obj;
        } catch (ClassCastException e) {
            Preconditions.sanitizeStackTrace(e, DateFormatter.class.getName());
            throw e;
        }
    }

    public static void addHyperlinkRegions(Activity activity, ImageExporter imageExporter, LinkHolder pdfPageDoc, PageDesign json, float bottomMargin) {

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
                            float scaleX = imageWidth / docWidth;
                            float scaleY = imageHeight / docHeight;
                            Matrix matrix = new Matrix();
                            // Scales from document units to image size first, then rotates about
                            // the image centre, so rectangles laid out in document space end up in
                            // the rotated image space.
                            matrix.setScale(scaleX, scaleY);
                            matrix.postRotate((float) rotationAngle, imageWidth / 2f, imageHeight / 2f);
                            for (PlannerText text : plannerJson.getPlannerTexts()) {
                                if (text.getHyperLinks() != null && !text.getHyperLinks().isEmpty()) {
                                    for (TextHighlight textHighLigter : text.getHyperLinks()) {
                                        if (textHighLigter != null && textHighLigter.id != null) {
                                            ArrayList<RectF> highlightPoints = PlannerEditorFragment.buildTextLayoutRects(activity, text, textHighLigter, matrix, scaleX, scaleY, plannerJson.getSvgVersion());

                                            for (RectF mainBoundingBox : highlightPoints) {
                                                float screenPositionX = plannerJson.getLeft() + mainBoundingBox.left;
                                                float screenPositionY = plannerJson.getTop() + mainBoundingBox.top;
                                                float pdfPositionX = screenPositionX;
                                                float widthOfHighlightedRegion = mainBoundingBox.width();
                                                float heightOfHighlightedRegion = mainBoundingBox.height();
                                                // Page y runs upward from the bottom, so the
                                                // rectangle's lower edge is measured from the page
                                                // bottom. For example, page height 800, top 100,
                                                // height 20 and no margin give 680.
                                                float pdfPositionY = (json.getHeight() - screenPositionY) - mainBoundingBox.height() + bottomMargin;
                                                PageSize positionSize = new PageSize(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                                String id = textHighLigter.id;
                                                LinkAnnotation linkAnnotation = new LinkAnnotation();
                                                linkAnnotation.setBounds(positionSize);
                                                if (id.contains("planwiz://")) {
                                                    LinkHolder pdfPlanDoc = findPlanByLink(id, imageExporter);
                                                    // When no page matches, the annotation is still
                                                    // added, with its bounds but no action.
                                                    if (pdfPlanDoc != null) {
                                                        mainBoundingBox.toString();
                                                        GoToAction goToAction = new GoToAction();
                                                        PageDestination pageDestination1 = new PageDestination();
                                                        pageDestination1.setTarget(pdfPlanDoc);
                                                        goToAction.setDestination(pageDestination1);
                                                        linkAnnotation.setAction(goToAction);
                                                    }

                                                } else {
                                                    UriAction uriAction = new UriAction();
                                                    if (!id.startsWith("http")) {
                                                        uriAction.setUri("https://" + id);
                                                    } else {
                                                        uriAction.setUri(id);
                                                    }

                                                    linkAnnotation.setAction(uriAction);
                                                }
                                                pdfPageDoc.getLinks().add(linkAnnotation);
                                            }
                                        }

                                    }
                                }
                            }
                        }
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

                                RectF rectF = PlannerStickerView.mapRectF(textHighLigter.rect, matrix);
                                float screenPositionX = plannerJson.getLeft() + rectF.left;
                                float screenPositionY = plannerJson.getTop() + rectF.top;
                                float pdfPositionX = screenPositionX;
                                float widthOfHighlightedRegion = rectF.width();
                                float heightOfHighlightedRegion = rectF.height();
                                float pdfPositionY = (json.getHeight() - screenPositionY) - rectF.height() + bottomMargin;
                                PageSize positionSize = new PageSize(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                String id = textHighLigter.id;
                                LinkAnnotation linkAnnotation = new LinkAnnotation();
                                linkAnnotation.setBounds(positionSize);
                                if (id.contains("planwiz://")) {
                                    LinkHolder pdfPlanDoc = findPlanByLink(id, imageExporter);
                                    if (pdfPlanDoc != null) {
                                        rectF.toString();
                                        GoToAction goToAction = new GoToAction();
                                        PageDestination pageDestination1 = new PageDestination();
                                        pageDestination1.setTarget(pdfPlanDoc);
                                        goToAction.setDestination(pageDestination1);
                                        linkAnnotation.setAction(goToAction);
                                    }

                                } else {
                                    UriAction uriAction = new UriAction();
                                    if (!id.startsWith("http")) {
                                        uriAction.setUri("https://" + id);
                                    } else {
                                        uriAction.setUri(id);
                                    }

                                    linkAnnotation.setAction(uriAction);
                                }
                                pdfPageDoc.getLinks().add(linkAnnotation);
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
                            // Stickers link their whole area, which is the rotated bounding box of
                            // width × height. A 100 × 50 sticker turned 90° about its centre gives
                            // left 25, top −25, 50 wide and 100 high.
                            matrix.postRotate((float) fAngle, imageWidth / 2f, imageHeight / 2f);

                            for (TextHighlight textHighLigter : svgStickerJson.getHyperLinks()) {
                                if (textHighLigter != null && textHighLigter.id != null) {
                                    RectF boundingBox = new RectF(0, 0, svgStickerJson.getWidth(), svgStickerJson.getHeight());
                                    RectF rotatedBoundingBox = new RectF();
                                    matrix.mapRect(rotatedBoundingBox, boundingBox);
                                    float screenPositionX = svgStickerJson.getxPos_Left() + rotatedBoundingBox.left;
                                    float screenPositionY = svgStickerJson.getyPos_Top() + rotatedBoundingBox.top;
                                    float pdfPositionX = screenPositionX;
                                    float widthOfHighlightedRegion = rotatedBoundingBox.width();
                                    float heightOfHighlightedRegion = rotatedBoundingBox.height();
                                    float pdfPositionY = (json.getHeight() - screenPositionY) - rotatedBoundingBox.height() + bottomMargin;
                                    svgStickerJson.getxPos_Left();
                                    rotatedBoundingBox.toString();
                                    PageSize positionSize = new PageSize(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                    String id = textHighLigter.id;
                                    LinkAnnotation linkAnnotation = new LinkAnnotation();
                                    linkAnnotation.setBounds(positionSize);
                                    if (id.contains("planwiz://")) {
                                        LinkHolder pdfPlanDoc = findPlanByLink(id, imageExporter);
                                        if (pdfPlanDoc != null) {
                                            PageDestination pageDestination1 = new PageDestination();
                                            pageDestination1.setTarget(pdfPlanDoc);
                                            GoToAction goToAction = new GoToAction();
                                            goToAction.setDestination(pageDestination1);
                                            linkAnnotation.setAction(goToAction);
                                        }

                                    } else {
                                        UriAction uriAction = new UriAction();
                                        if (!id.startsWith("http")) {
                                            uriAction.setUri("https://" + id);
                                        } else {
                                            uriAction.setUri(id);
                                        }

                                        linkAnnotation.setAction(uriAction);
                                    }
                                    pdfPageDoc.getLinks().add(linkAnnotation);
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
                                    PageSize positionSize = new PageSize(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                    String id = textHighLigter.id;
                                    LinkAnnotation linkAnnotation = new LinkAnnotation();
                                    linkAnnotation.setBounds(positionSize);
                                    if (id.contains("planwiz://")) {
                                        LinkHolder pdfPlanDoc = findPlanByLink(id, imageExporter);
                                        if (pdfPlanDoc != null) {
                                            PageDestination pageDestination1 = new PageDestination();
                                            pageDestination1.setTarget(pdfPlanDoc);
                                            GoToAction goToAction = new GoToAction();
                                            goToAction.setDestination(pageDestination1);
                                            linkAnnotation.setAction(goToAction);
                                        }

                                    } else {
                                        UriAction uriAction = new UriAction();
                                        if (!id.startsWith("http")) {
                                            uriAction.setUri("https://" + id);
                                        } else {
                                            uriAction.setUri(id);
                                        }

                                        linkAnnotation.setAction(uriAction);
                                    }
                                    pdfPageDoc.getLinks().add(linkAnnotation);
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
                                    // No matrix is applied here: each rectangle from
                                    // buildSimpleTextRects is offset only by the sticker position.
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

                                        PageSize positionSize = new PageSize(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                        String id = textHighLigter.id;
                                        LinkAnnotation linkAnnotation = new LinkAnnotation();
                                        linkAnnotation.setBounds(positionSize);
                                        if (id.contains("planwiz://")) {
                                            LinkHolder pdfPlanDoc = findPlanByLink(id, imageExporter);
                                            if (pdfPlanDoc != null) {
                                                mainBoundingBox.toString();
                                                GoToAction goToAction = new GoToAction();
                                                PageDestination pageDestination1 = new PageDestination();
                                                pageDestination1.setTarget(pdfPlanDoc);
                                                goToAction.setDestination(pageDestination1);
                                                linkAnnotation.setAction(goToAction);
                                            }

                                        } else {
                                            UriAction uriAction = new UriAction();
                                            if (!id.startsWith("http")) {
                                                uriAction.setUri("https://" + id);
                                            } else {
                                                uriAction.setUri(id);
                                            }

                                            linkAnnotation.setAction(uriAction);
                                        }
                                        pdfPageDoc.getLinks().add(linkAnnotation);
                                    }
                                }

                            }
                        }
                    }
                }
                if (json.getPdfJson() != null && !json.getPdfJson().isEmpty()) {
                    for (PdfJson pdfJson : json.getPdfJson()) {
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

                            for (TextHighlight textHighLigter : pdfJson.getHyperLinks()) {
                                if (textHighLigter != null && textHighLigter.id != null) {
                                    // Links flagged isAdded cover the whole rotated item. The
                                    // others keep their own rect and are handled in the second
                                    // pass.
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
                                        PageSize positionSize = new PageSize(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                        String id = textHighLigter.id;
                                        LinkAnnotation linkAnnotation = new LinkAnnotation();
                                        linkAnnotation.setBounds(positionSize);
                                        if (id.contains("planwiz://")) {
                                            LinkHolder pdfPlanDoc = findPlanByLink(id, imageExporter);
                                            if (pdfPlanDoc != null) {
                                                PageDestination pageDestination1 = new PageDestination();
                                                pageDestination1.setTarget(pdfPlanDoc);
                                                GoToAction goToAction = new GoToAction();
                                                goToAction.setDestination(pageDestination1);
                                                linkAnnotation.setAction(goToAction);
                                            }

                                        } else {
                                            UriAction uriAction = new UriAction();
                                            if (!id.startsWith("http")) {
                                                uriAction.setUri("https://" + id);
                                            } else {
                                                uriAction.setUri(id);
                                            }

                                            linkAnnotation.setAction(uriAction);
                                        }
                                        pdfPageDoc.getLinks().add(linkAnnotation);
                                    }
                                }
                            }
                            for (TextHighlight textHighLigter : pdfJson.getHyperLinks()) {
                                if (textHighLigter != null && textHighLigter.rect != null && textHighLigter.id != null) {
                                    if (!textHighLigter.isAdded) {
                                        Matrix matrix1 = new Matrix();
                                        // These rect coordinates are in document units, so they
                                        // rotate about the document centre and are then scaled by
                                        // scaleX.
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
                                        PageSize positionSize = new PageSize(pdfPositionX, pdfPositionY, widthOfHighlightedRegion, heightOfHighlightedRegion);
                                        String id = textHighLigter.id;
                                        LinkAnnotation linkAnnotation = new LinkAnnotation();
                                        linkAnnotation.setBounds(positionSize);
                                        if (id.contains("planwiz://")) {
                                            LinkHolder pdfPlanDoc = findPlanByLink(id, imageExporter);
                                            if (pdfPlanDoc != null) {
                                                PageDestination pageDestination1 = new PageDestination();
                                                pageDestination1.setTarget(pdfPlanDoc);
                                                GoToAction goToAction = new GoToAction();
                                                goToAction.setDestination(pageDestination1);
                                                linkAnnotation.setAction(goToAction);
                                            }

                                        } else {
                                            UriAction uriAction = new UriAction();
                                            if (!id.startsWith("http")) {
                                                uriAction.setUri("https://" + id);
                                            } else {
                                                uriAction.setUri(id);
                                            }

                                            linkAnnotation.setAction(uriAction);
                                        }
                                        pdfPageDoc.getLinks().add(linkAnnotation);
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
     * Applies the same rejection to maps, with MarkerContract in place of MutableListBase. Any
     * other HashMap, including null, is returned unchanged.
     */
    public static Map castToMap(HashMap hashMap) {
        if ((hashMap instanceof ColorCollection) && !(hashMap instanceof MarkerContract)) {
            throwClassCast(hashMap, "kotlin.collections.MutableMap");
            throw null;
        }
        return hashMap;
    }

    /**
     * Returns the query cursor as is, except when z is set and the cursor's window does not hold
     * every row. In that case it returns an in-memory MatrixCursor copy and closes the original. A
     * cursor without a window is returned as is. The caller owns and must close whatever is
     * returned.
     */
    public static final Cursor queryCursorCopy(WorkDatabase db, TextSource textSource, boolean z) {
        try {
            Preconditions.checkNotNullParameter(db, "db");
            Cursor cursor = db.query(textSource);
            if (z && (cursor instanceof AbstractWindowedCursor)) {
                AbstractWindowedCursor abstractWindowedCursor = (AbstractWindowedCursor) cursor;
                int count = abstractWindowedCursor.getCount();
                // copy into memory when the window does not hold every row
                if ((abstractWindowedCursor.hasWindow() ? abstractWindowedCursor.getWindow().getNumRows() : count) < count) {
                    MatrixCursor matrixCursor;
                    try {
                        matrixCursor = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
                        // Copying starts from the cursor's current position, so rows before it are
                        // not copied.
                        while (cursor.moveToNext()) {
                            Object[] row = new Object[cursor.getColumnCount()];
                            int columnCount = cursor.getColumnCount();
                            for (int i = 0; i < columnCount; i++) {
                                // The type codes follow Cursor.FIELD_TYPE_*: 0 null, 1 integer, 2
                                // float, 3 string, 4 blob. Any other code throws
                                // IllegalStateException.
                                int type = cursor.getType(i);
                                if (type != 0) {
                                    if (type != 1) {
                                        if (type != 2) {
                                            if (type != 3) {
                                                if (type != 4) {
                                                    throw new IllegalStateException();
                                                }
                                                row[i] = cursor.getBlob(i);
                                            } else {
                                                row[i] = cursor.getString(i);
                                            }
                                        } else {
                                            row[i] = Double.valueOf(cursor.getDouble(i));
                                        }
                                    } else {
                                        row[i] = Long.valueOf(cursor.getLong(i));
                                    }
                                } else {
                                    row[i] = null;
                                }
                            }
                            matrixCursor.addRow(row);
                        }
                    } catch (Throwable th) {
                        // closeWithException runs on the source cursor before the throwable
                        // propagates.
                        try {
                            throw th;
                        } finally {
                            DimensionUtils.closeWithException(cursor, th);
                        }
                    }
                    cursor.close();
                    return matrixCursor;
                }
            }
            return cursor;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Suspends until every deferred in list completes. An empty list returns EmptyListValue at
     * once without suspending. Each element must be a JobBase, because it is cast to one in order
     * to start it.
     */
    public static final Object awaitAllDeferred(ArrayList list, Continuation4 continuation) {
        if (list.isEmpty()) {
            return EmptyListValue.INSTANCE;
        }
        DeferredValue[] deferreds = (DeferredValue[]) list.toArray(new DeferredValue[0]);
        AwaitAllState awaitAllState = new AwaitAllState(deferreds);
        CancellableContinuation cancellableContinuation = new CancellableContinuation(1, DimensionUtils.intercepted(continuation));
        cancellableContinuation.initCancellability();
        int length = deferreds.length;
        AwaitNode[] nodes = new AwaitNode[length];
        for (int i = 0; i < length; i++) {
            DeferredValue deferred = deferreds[i];
            JobBase job = (JobBase) deferred;
            // start the job unless it is already running or finished
            int startResult;
            do {
                startResult = job.tryStart(JobBase.stateUpdater.get(job));
            } while (startResult != 0 && startResult != 1);
            AwaitNode node = new AwaitNode(awaitAllState, cancellableContinuation);
            // A completion handler is installed on every deferred before any disposer is attached.
            node.handle = JobStates.invokeOnCompletion(deferred, true, node);
            nodes[i] = node;
        }
        DisposeOnCancel disposeOnCancel = new DisposeOnCancel(nodes);
        // Every node shares one DisposeOnCancel, so one cancellation disposes all of them.
        for (int i = 0; i < length; i++) {
            AwaitNode node = nodes[i];
            AwaitNode.disposerUpdater.set(node, disposeOnCancel);
        }
        // If the continuation already left the incomplete state while the handlers were being
        // installed, they are disposed now. Otherwise they are disposed on cancellation.
        if (!(CancellableContinuation.stateUpdater.get(cancellableContinuation) instanceof IncompleteState)) {
            disposeOnCancel.disposeAll();
        } else {
            cancellableContinuation.invokeOnCancellation(disposeOnCancel);
        }
        return cancellableContinuation.getResult();
    }

    /**
     * Finds the emoji metadata inside a font file's 'meta' table and returns a view of it. It
     * works on a duplicate, so the mapped buffer's own position and byte order stay untouched.
     * Offsets are treated as absolute buffer indexes, so the font must start at index 0 of the
     * mapped buffer. Any failure comes out through rethrowUnchecked, so an IOException surfaces
     * unchanged even though none is declared.
     */
    public static MetadataTable readEmojiMetadata(MappedByteBuffer mappedBuffer) {
        try {
            ByteBuffer buffer = mappedBuffer.duplicate();
            buffer.order(ByteOrder.BIG_ENDIAN);
            ((Buffer) buffer).position(buffer.position() + 4);
            // The 4-byte version has been skipped, and the 16-bit table count is read unsigned.
            // More than 100 tables is treated as unreadable. The 6 bytes skipped next finish the
            // header.
            int tableCount = buffer.getShort() & 0xffff;
            if (tableCount > 100) {
                throw new IOException("Cannot read metadata.");
            }
            ((Buffer) buffer).position(buffer.position() + 6);
            long metaOffset = -1L;
            for (int i = 0; i < tableCount; i++) {
                // Each table record is 16 bytes: tag, a skipped checksum, the offset read
                // unsigned, and a skipped length.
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
                // Moves to the absolute offset of the 'meta' table. skip is relative to the
                // position reached inside the table directory.
                int skip = (int) (metaOffset - buffer.position());
                ((Buffer) buffer).position(buffer.position() + skip);
                ((Buffer) buffer).position(buffer.position() + 12);
                // After 12 skipped header bytes comes the unsigned count of data maps. Each map is
                // 12 bytes: tag, offset from the start of the 'meta' table, and a skipped length.
                long mapCount = buffer.getInt() & 0xffffffffL;
                for (int i = 0; i < mapCount; i++) {
                    int tag = buffer.getInt();
                    long dataOffset = buffer.getInt() & 0xffffffffL;
                    buffer.getInt();
                    // 'Emji' or 'emji' data map
                    if (1164798569 != tag && 1701669481 != tag) {
                        continue;
                    }
                    ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                    MetadataTable table = new MetadataTable();
                    // The emoji data is little-endian. Its first int is the offset of the root
                    // table, and the int stored at that table is the distance back to its vtable,
                    // whose first short is the vtable size.
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    int rootOffset = buffer.getInt(buffer.position());
                    int tablePosition = buffer.position() + rootOffset;
                    table.buffer = buffer;
                    table.position = tablePosition;
                    int vtableStart = table.vtableStart = tablePosition - buffer.getInt(tablePosition);
                    table.vtableSize = ((ByteBuffer) table.buffer).getShort(vtableStart);
                    return table;
                }
            }
            // Reached when there is no 'meta' table, or when it has no emoji data map.
            throw new IOException("Cannot read metadata.");
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * null always passes. Otherwise a mismatch throws ClassCastException naming
     * kotlin.jvm.functions.Function<i>, for example Function2 for i = 2.
     */
    public static void checkArity(int i, Object obj) {
        if (obj == null || isFunctionOfArity(i, obj)) {
            return;
        }
        throwClassCast(obj, "kotlin.jvm.functions.Function" + i);
        // Never reached, because throwClassCast always throws.
        throw null;
    }

    /**
     * Reads rows with id, seq, from and to columns into an unmodifiable list, in cursor order.
     * Reading starts from the cursor's current position, and the cursor is not closed here. A null
     * from or to throws NullPointerException.
     */
    public static final List readForeignKeyInfo(Cursor cursor) {
        int idColumnIndex = cursor.getColumnIndex("id");
        int seqColumnIndex = cursor.getColumnIndex("seq");
        int fromColumnIndex = cursor.getColumnIndex("from");
        int toColumnIndex = cursor.getColumnIndex("to");
        ListBuilder listBuilder = new ListBuilder(0, 1, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(idColumnIndex);
            int seq = cursor.getInt(seqColumnIndex);
            String from = cursor.getString(fromColumnIndex);
            Preconditions.checkNotNullExpressionValue(from, "cursor.getString(fromColumnIndex)");
            String to = cursor.getString(toColumnIndex);
            Preconditions.checkNotNullExpressionValue(to, "cursor.getString(toColumnIndex)");
            listBuilder.add(new ForeignKeyInfo(id, seq, from, to));
        }
        return CollectionExtensions.toUnmodifiableList(listBuilder.build());
    }

    /**
     * Uses half-open notation: from 5 and until 5 give "Random range is empty: [5, 5).".
     */
    public static final String randomRangeEmptyMessage(Number from, Number until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    public static final IndexDefinition readIndexInfo(DatabaseWrapper db, String str, boolean z) throws IOException {
        Cursor cursorRawQuery = db.rawQuery("PRAGMA index_xinfo(`" + str + "`)");
        IndexDefinition indexDefinition = null;
        try {
            int seqnoColumnIndex = cursorRawQuery.getColumnIndex("seqno");
            int cidColumnIndex = cursorRawQuery.getColumnIndex("cid");
            int nameColumnIndex = cursorRawQuery.getColumnIndex("name");
            int descColumnIndex = cursorRawQuery.getColumnIndex("desc");
            if (seqnoColumnIndex != -1 && cidColumnIndex != -1 && nameColumnIndex != -1 && descColumnIndex != -1) {
                // TreeMaps keyed by seqno keep the columns and their sort orders in index order,
                // whatever order the rows arrive in.
                TreeMap columnsMap = new TreeMap();
                TreeMap ordersMap = new TreeMap();
                while (cursorRawQuery.moveToNext()) {
                    // A cid below zero marks the rowid (-1) or an expression (-2), so only real
                    // table columns are kept.
                    if (cursorRawQuery.getInt(cidColumnIndex) >= 0) {
                        int seqno = cursorRawQuery.getInt(seqnoColumnIndex);
                        String columnName = cursorRawQuery.getString(nameColumnIndex);
                        String order = cursorRawQuery.getInt(descColumnIndex) > 0 ? "DESC" : "ASC";
                        Preconditions.checkNotNullExpressionValue(columnName, "columnName");
                        columnsMap.put(seqno, columnName);
                        ordersMap.put(seqno, order);
                    }
                }
                Collection columns = columnsMap.values();
                Preconditions.checkNotNullExpressionValue(columns, "columnsMap.values");
                List mutableList = CollectionExtensions.toMutableList(columns);
                Collection orders = ordersMap.values();
                Preconditions.checkNotNullExpressionValue(orders, "ordersMap.values");
                indexDefinition = new IndexDefinition(str, z, mutableList, CollectionExtensions.toMutableList(orders));
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                DimensionUtils.closeWithException(cursorRawQuery, th);
            }
        }
        cursorRawQuery.close();
        return indexDefinition;
    }

    /**
     * A null limit means there is no limit. The bound is inclusive, so a limit of 100 accepts 100
     * and rejects 101.
     */
    public static boolean isWithinJobLimit(JobSchedulerHelper jobSchedulerHelper, int i) {
        Long jobNumberLimit = jobSchedulerHelper.getJobNumberLimit();
        return jobNumberLimit == null || ((long) i) <= jobNumberLimit.longValue();
    }

    /**
     * Resumes a dispatched continuation with result. It dispatches when the dispatcher needs that,
     * and otherwise runs the continuation on this thread. Any other continuation is resumed
     * directly.
     */
    public static final void resumeCancellableWith(Continuation4 continuation, Object result) {
        if (continuation instanceof CancellableDispatched) {
            CancellableDispatched dispatched = (CancellableDispatched) continuation;
            TaskDispatcher dispatcher = dispatched.dispatcher;
            Continuation4 delegate = dispatched.continuation;
            Throwable failure = ResultValue.exceptionOrNull_impl(result);
            Object state;
            // A failed result is stored as a FailedResult, so the dispatched task sees a failure
            // state rather than the raw result.
            if (failure == null) {
                state = result;
            } else {
                state = new FailedResult(false, failure);
            }
            // pendingState and resumeMode are set before dispatch hands the wrapper over.
            if (dispatcher.isDispatchNeeded(delegate.getContext())) {
                dispatched.pendingState = state;
                dispatched.resumeMode = 1;
                dispatcher.dispatch(delegate.getContext(), dispatched);
                return;
            }
            EventLoopState eventLoop = EventLoops.current();
            // an unconfined loop is already running on this thread: queue instead of nesting
            if (eventLoop.useCount >= 4294967296L) {
                dispatched.pendingState = state;
                dispatched.resumeMode = 1;
                TaskQueue queue = eventLoop.unconfinedQueue;
                if (queue == null) {
                    queue = new TaskQueue();
                    eventLoop.unconfinedQueue = queue;
                }
                queue.addLast(dispatched);
            } else {
                eventLoop.incrementUseCount(true);
                try {
                    JobHandle job = (JobHandle) delegate.getContext().get(VersionKeys.JOB_KEY);
                    // A job that is no longer active resumes the continuation with the job's
                    // cancellation cause instead of result.
                    if (job != null && !job.isActive()) {
                        dispatched.resumeWith(ResultValue.constructor_impl(FailureFactory.createFailure(((JobBase) job).getCancellationCause())));
                    } else {
                        Object countOrElement = dispatched.countOrElement;
                        ExecutionContext context = delegate.getContext();
                        Object oldValue = ThreadContexts.updateThreadContext(context, countOrElement);
                        UndispatchedTask undispatched;
                        if (oldValue != ThreadContexts.NO_THREAD_ELEMENTS) {
                            undispatched = UndispatchedSupport.updateUndispatchedCompletion(delegate, context, oldValue);
                        } else {
                            undispatched = null;
                        }
                        try {
                            delegate.resumeWith(result);
                        } finally {
                            // This runs in finally, so a throwing resume still restores the thread
                            // context. The restore is skipped only when clearThreadContext()
                            // returns false.
                            if (undispatched == null || undispatched.clearThreadContext()) {
                                ThreadContexts.restoreThreadContext(context, oldValue);
                            }
                        }
                    }
                    // Drains tasks queued by nested unconfined resumes before leaving.
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (Throwable e) {
                    try {
                        dispatched.handleFatalException(e);
                    } catch (Throwable fatal) {
                        // decrementUseCount must balance incrementUseCount on every exit: here
                        // before a failure of the fatal handler is rethrown, and below on the
                        // normal path.
                        eventLoop.decrementUseCount(true);
                        throw fatal;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
            return;
        }
        continuation.resumeWith(result);
    }

    /**
     * Zero and negative levels are rejected, so 1 is the smallest valid value.
     */
    public static final void checkParallelism(int i) {
        if (i < 1) {
            throw new IllegalArgumentException(BundleFactory.concatInt(i, "Expected positive parallelism level, but got ").toString());
        }
    }

    /**
     * Floors to two decimals instead of rounding: 1.239 gives 1.23, and −1.231 gives −1.24.
     */
    public static float roundToHundredths(float f) {
        return ((float) Math.floor(f * 100.0f)) / 100.0f;
    }

    /**
     * Thumb size for the scrollbar. Without smooth scrolling it counts the laid-out items
     * inclusively, so positions 3 and 7 give 5. With smooth scrolling it is the pixel span from
     * the start child's start to the end child's end, capped at the total space. Returns 0 when
     * there are no children, no items, or a missing child.
     */
    public static int computeScrollExtent(ListState state, OrientationMetrics orientation, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1;
            }
            int extent = orientation.getEnd(endChild) - orientation.getStart(startChild);
            return Math.min(orientation.getTotalSpace(), extent);
        }
        return 0;
    }

    /**
     * Closes the secondary dialog first. Then it posts the loading dialog to the UI thread, but
     * only when none is showing. Does nothing for an activity that is no longer alive.
     */
    public static void showLoadingDialog(Activity act, String strMessage) {
        if (!AppUtils2.isContextAlive(act)) return;
        dismissSecondaryDialog();
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            if (AppUtils2.isContextAlive(act)) {
                act.runOnUiThread(new MultiTaskRunnable(act, 24, strMessage, false));
            }
        }

    }

    /**
     * Thumb position for the scrollbar. itemsBefore counts the items before the first visible one;
     * in a reversed layout it counts the items after the last visible one, so 50 items with max
     * position 44 give 5. Smooth mode scales this by the average item size and adds how far the
     * first child is scrolled past the start padding. For example, 10 items before, 500 px over 5
     * items, and a child starting at −30 with no padding give 10 × 100 + 30 = 1030.
     */
    public static int computeScrollOffset(ListState state, OrientationMetrics orientation, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            int minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            int maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild));
            int itemsBefore;
            if (reverseLayout) {
                itemsBefore = Math.max(0, state.getItemCount() - maxPosition - 1);
            } else {
                itemsBefore = Math.max(0, minPosition);
            }
            if (!smoothScrollbarEnabled) {
                return itemsBefore;
            }
            return Math.round(itemsBefore * ((float) Math.abs(orientation.getEnd(endChild) - orientation.getStart(startChild))
                    / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1))
                    + (orientation.getStartPadding() - orientation.getStart(startChild)));
        }
        return 0;
    }

    /**
     * Runs block on this thread with (receiver, coroutine) and completes coroutine from its
     * result. checkArity sits inside the try, so a block of the wrong arity becomes a FailedResult
     * instead of escaping directly. Returns COROUTINE_SUSPENDED when the block suspended or
     * completion is still pending. A failed completion throws its cause.
     */
    public static final Object startUndispatched(ScopedCoroutine coroutine, ScopedCoroutine receiver, Function2 block) {
        try {
            Object result;
            try {
                checkArity(2, block);
                result = block.invoke(receiver, coroutine);
            } catch (Throwable e) {
                result = new FailedResult(false, e);
            }
            Object outcome = SuspendState.COROUTINE_SUSPENDED;
            if (result != outcome) {
                Object state = coroutine.makeCompletingOnce(result);
                if (state != JobStates.COMPLETING_PENDING) {
                    if (state instanceof FailedResult) {
                        throw ((FailedResult) state).cause;
                    }
                    outcome = JobStates.unboxState(state);
                }
            }
            return outcome;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Scroll range. Without smooth scrolling it is the item count. With smooth scrolling it is the
     * average visible item size times the item count, so 500 px over 5 items with 50 items gives
     * 5000.
     */
    public static int computeScrollRange(ListState state, OrientationMetrics orientation, View startChild, View endChild, RecyclerView.LayoutManager layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.getChildCount() != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
            if (!smoothScrollbarEnabled) {
                return state.getItemCount();
            }
            return (int) ((float) (orientation.getEnd(endChild) - orientation.getStart(startChild))
                    / (Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1) * state.getItemCount());
        }
        return 0;
    }

    /**
     * From API 29 the call is made directly. Below that, it is tried until the first
     * NoSuchMethodError; after that the static flag turns it off for the rest of the process.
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
     * Formats in the device's default time zone and default locale, so both the wall-clock value
     * and the digits depend on device settings. A new SimpleDateFormat is made on every call.
     */
    public static String formatDateTime(long utcTimeMillis) {
        Date date = new Date(utcTimeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(date);
    }

    /**
     * Always throws. The message reads "<class name> cannot be cast to <targetType>", and starts
     * with "null" for a null obj.
     */
    public static void throwClassCast(Object obj, String targetType) {
        String message = (obj == null ? "null" : obj.getClass().getName()) + " cannot be cast to " + targetType;
        ClassCastException e = new ClassCastException(message);
        Preconditions.sanitizeStackTrace(e, DateFormatter.class.getName());
        throw e;
    }

    /**
     * Returns the handle for VIEW_MODEL_KEY and creates it on the first request. The saved-state
     * owner, the view-model-store owner and the key are required, while the default args may be
     * absent. If enableSavedStateHandles has not run, IllegalStateException is thrown.
     */
    public static final SavedStateHandleHolder createSavedStateHandle2(MutableCreationExtras mutableCreationExtras) {
        LinkedHashMap linkedHashMap = mutableCreationExtras.map;
        SavedStateOwner savedStateOwner = (SavedStateOwner) linkedHashMap.get(SAVED_STATE_REGISTRY_OWNER_KEY);
        if (savedStateOwner == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
        }
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) linkedHashMap.get(VIEW_MODEL_STORE_OWNER_KEY);
        if (viewModelStoreOwner == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
        }
        Bundle bundle = (Bundle) linkedHashMap.get(DEFAULT_ARGS_KEY);
        String str = (String) linkedHashMap.get(VersionKeys.VIEW_MODEL_KEY);
        if (str == null) {
            throw new IllegalArgumentException("CreationExtras must have a value by `VIEW_MODEL_KEY`");
        }
        StateProvider stateProvider = savedStateOwner.getSavedStateRegistry().getHandlesProvider();
        SavedStateHandleSaver savedStateHandleSaver;
        if (stateProvider instanceof SavedStateHandleSaver) {
            savedStateHandleSaver = (SavedStateHandleSaver) stateProvider;
        } else {
            savedStateHandleSaver = null;
        }
        if (savedStateHandleSaver == null) {
            throw new IllegalStateException("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
        }
        LinkedHashMap handles = getSavedStateViewModel(viewModelStoreOwner).handles;
        SavedStateHandleHolder savedStateHandleHolder = (SavedStateHandleHolder) handles.get(str);
        if (savedStateHandleHolder == null) {
            // reading the field makes sure the handle class is initialized before restoring
            Class[] supportedTypes = SavedStateHandleHolder.SUPPORTED_TYPES;
            // After restoring, this key's entry is removed from restoredState, and the whole
            // bundle is dropped once it is empty, so each saved entry is handed out only once.
            savedStateHandleSaver.restoreState();
            Bundle restoredState = savedStateHandleSaver.restoredState;
            Bundle savedBundle = restoredState != null ? restoredState.getBundle(str) : null;
            Bundle remainingState = savedStateHandleSaver.restoredState;
            if (remainingState != null) {
                remainingState.remove(str);
            }
            Bundle leftoverState = savedStateHandleSaver.restoredState;
            if (leftoverState != null && leftoverState.isEmpty()) {
                savedStateHandleSaver.restoredState = null;
            }
            SavedStateHandleHolder createdHolder = SavedStateHandles.create(savedBundle, bundle);
            // Handles are stored per key, so a second request for the same key returns this
            // holder.
            handles.put(str, createdHolder);
            return createdHolder;
        }
        return savedStateHandleHolder;
    }

    /**
     * An explicit charset wins, then UTF-8 when z is set, otherwise Cp437. If the runtime lacks
     * Cp437, the platform default charset is used.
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
     * Derives the key, the MAC key and two further bytes as one output of keyLength + macLength +
     * 2 bytes, using 1000 HMAC iterations per block over the salt and the encoded password. A
     * 32-byte key with a 32-byte MAC needs 66 bytes; with a 20-byte hLen that takes 4 blocks (80
     * bytes), trimmed to 66. password must not be null.
     */
    public static byte[] deriveKey(byte[] salt, char[] password, AesKeyStrength aesKeyStrength, boolean useUtf8) throws TypedIOException {
        int keyLength = aesKeyStrength.getKeyLength();
        int macLength = aesKeyStrength.getMacLength();
        int derivedLength = keyLength + macLength + 2;
        Objects.requireNonNull(password);

        byte[] encodeChars = ErrorReporter.encodeChars(password, useUtf8);

        PbkdfState pbkdfState = new PbkdfState((byte) 0, 4);
        pbkdfState.init(encodeChars);
        int outputLength;
        if (derivedLength == 0) {
            outputLength = pbkdfState.hLen;
        } else {
            outputLength = derivedLength;
        }
        int hLen = pbkdfState.hLen;
        int partialBlock = outputLength % hLen > 0 ? 1 : 0;
        int blockCount = outputLength / hLen + partialBlock;
        int lastBlockLength = outputLength - (blockCount - 1) * hLen;
        byte[] bArr = new byte[blockCount * hLen];
        int offset = 0;
        // PBKDF2-style derivation: 1000 HMAC rounds per block
        for (int block = 1; block <= blockCount; block++) {
            int blockLength = pbkdfState.hLen;
            byte[] xorBlock = new byte[blockLength];
            // The first round's input is the salt followed by the 1-based block index, big-endian,
            // so block 1 appends 00 00 00 01. Each later round hashes the previous round's output.
            byte[] roundInput = new byte[salt.length + 4];
            System.arraycopy(salt, 0, roundInput, 0, salt.length);
            int length = salt.length;
            roundInput[length] = (byte) (block / 16777216);
            roundInput[length + 1] = (byte) (block / 65536);
            roundInput[length + 2] = (byte) (block / 256);
            roundInput[length + 3] = (byte) block;
            for (int iteration = 0; iteration < 1000; iteration++) {
                if (((ByteArrayOutputStream) pbkdfState.buffer).size() > 0) {
                    pbkdfState.flush(0);
                }
                roundInput = ((Mac) pbkdfState.mac).doFinal(roundInput);
                for (int k = 0; k < blockLength; k++) {
                    // Every round's output is XORed into the block, so the block ends up as the
                    // XOR of all 1000 outputs.
                    xorBlock[k] = (byte) (xorBlock[k] ^ roundInput[k]);
                }
            }
            System.arraycopy(xorBlock, 0, bArr, offset, blockLength);
            offset += hLen;
        }
        if (lastBlockLength < hLen) {
            byte[] trimmed = new byte[outputLength];
            System.arraycopy(bArr, 0, trimmed, 0, outputLength);
            bArr = trimmed;
        }
        // Any length other than keyLength + macLength + 2 throws TypedIOException.
        if (bArr.length != derivedLength) {
            throw new TypedIOException(String.format("Derived Key invalid for Key Length [%d] MAC Length [%d]", Integer.valueOf(keyLength), Integer.valueOf(macLength)));
        }
        return bArr;
    }

    /**
     * Must be called while the lifecycle is INITIALIZED or CREATED; otherwise it throws
     * IllegalArgumentException. When a handles provider already exists, the call does nothing, so
     * registration happens only once.
     */
    public static final void enableSavedStateHandles(SavedStateOwner owner) {
        LifecycleStage currentState = ((LifecycleTracker) owner.getLifecycle()).currentState;
        if (currentState != LifecycleStage.INITIALIZED && currentState != LifecycleStage.CREATED) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (owner.getSavedStateRegistry().getHandlesProvider() == null) {
            SavedStateHandleSaver saver = new SavedStateHandleSaver(owner.getSavedStateRegistry(), (ViewModelStoreOwner) owner);
            owner.getSavedStateRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", saver);
            owner.getLifecycle().addObserver(new ProviderAttachObserver(saver, 4));
        }
    }

    /**
     * Builds a unit label from the last character of a period such as "P3D"; str must be
     * non-empty. The count is the first run of digits, and defaults to 1. "P1D" gives "Day", "P3D"
     * gives "Days" and "P1M" gives "Month". W always gives "Days" to match parsePeriodDays turning
     * weeks into days. Y gives "Year" for any count, and other letters give "".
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
            i = 1;
        }
        if (charAt == 'D') {
            return i == 1 ? "Day" : "Days";
        } else if (charAt == 'M') {
            return i == 1 ? "Month" : "Months";
        } else if (charAt == 'W') {
            return "Days";
        } else {
            return charAt == 'Y' ? "Year" : "";
        }
    }

    /**
     * Below API 29 the name gets a ddMMyyyy_HHmmss timestamp in the device's default locale and
     * zone; from 29 on, the base name is kept as is. An exportType of 2 that is not a single
     * vector page always ends in " - page 0".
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
     * AES key expansion, using only the first keyLength bytes of keyBytes. Key lengths other than
     * 16, 24 or 32 bytes throw TypedIOException. The round count is Nk + 6 (10, 12 or 14), and the
     * schedule holds (rounds + 1) × 4 words: 44 for a 16-byte key, 60 for a 32-byte key.
     */
    public static AesKeySchedule expandAesKey(byte[] keyBytes, AesKeyStrength aesKeyStrength) throws TypedIOException {
        int keyLength = aesKeyStrength.getKeyLength();
        byte[] bArr = new byte[keyLength];
        System.arraycopy(keyBytes, 0, bArr, 0, keyLength);
        AesKeySchedule aesKeySchedule = new AesKeySchedule();
        aesKeySchedule.roundKeys = null;
        int i = keyLength / 4;
        if ((i != 4 && i != 6 && i != 8) || i * 4 != keyLength) {
            throw new TypedIOException("invalid key length (not 128/192/256)");
        }
        aesKeySchedule.rounds = i + 6;
        int[][] iArr = (int[][]) Array.newInstance(int.class, aesKeySchedule.rounds + 1, 4);
        for (int byteIndex = 0; byteIndex < keyLength; byteIndex += 4) {
            int word = byteIndex / 4;
            // Words are packed little-endian, with byte 0 as the low byte. The last byte needs no
            // mask because the shift by 24 pushes its sign-extended bits out of the int.
            iArr[word / 4][word % 4] = (bArr[byteIndex] & 255) | ((bArr[byteIndex + 1] & 255) << 8) | ((bArr[byteIndex + 2] & 255) << 16) | (bArr[byteIndex + 3] << 24);
        }
        int wordCount = (aesKeySchedule.rounds + 1) * 4;
        for (int word = i; word < wordCount; word++) {
            int[] previousRow = iArr[(word - 1) / 4];
            int previousColumn = (word - 1) % 4;
            int temp = previousRow[previousColumn];
            int position = word % i;
            // The first word of every Nk-word group gets RotWord, SubWord and the round constant.
            // Index 0 of rcon serves word Nk.
            if (position == 0) {
                int subWord = AesKeySchedule.subWord(AesKeySchedule.rotWord(temp, 8));
                int rconIndex = (word / i) - 1;
                temp = subWord ^ AesKeySchedule.rcon[rconIndex];
            } else if (i > 6 && position == 4) {
                temp = AesKeySchedule.subWord(temp);
            }
            iArr[word / 4][word % 4] = temp ^ iArr[(word - i) / 4][(word - i) % 4];
        }
        aesKeySchedule.roundKeys = iArr;
        return aesKeySchedule;
    }

    /**
     * The base plan is the last entry of the product's pricePhases list. A null last entry makes
     * requireNonNull throw, which is caught and logged with the product, and then null is
     * returned.
     */
    public static ProductDetails.SubscriptionOfferDetails getBasePlan(String productId, String screen, String source, Activity activity) {
        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.size() == 0 || BillingManager.getInstance().productDetailsMap.get(productId) == null) {
            if (BillingManager.getInstance().isBillingConnected() && AppUtils2.isNetworkAvailable(activity)) {
                AppUtils2.logBillingStateV4(activity, screen, source + "> getBasePlanFromSubsId() \n> Product ID:" + productId + "\n");
            }
            return null;
        }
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
     * Returns the first number in the period, multiplied by 7 when the period ends in W. Counts
     * ending in D, M or Y are returned unconverted: "P2W" gives 14, "P3M" gives 3, "P1Y" gives 1.
     * Null, empty, no digits, an unknown last letter or an unparsable number all give 1. A
     * compound period uses its first number with its last letter, so "P1Y2M" gives 1.
     */
    public static int parsePeriodDays(String str) {
        if (str == null || str.isEmpty()) {
            return 1;
        }
        int parseInt;
        char charAt;
        try {
            Matcher matcher = Pattern.compile("\\d+").matcher(str);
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
     * A null charset falls back to Charsets4.defaultCharset.
     */
    public static byte[] encodeString(String str, Charset charset) {
        return charset == null ? str.getBytes(Charsets4.defaultCharset) : str.getBytes(charset);
    }

    /**
     * Percent by which previousPriceMicros is below currentPriceMicros. For example, current
     * 10,000,000 and previous 7,500,000 give 100 − 75 = 25. A previous price above the current one
     * gives a negative result.
     */
    public static int calculateDiscountPercent(long currentPriceMicros, long previousPriceMicros) {
        return Math.round(100.0f - previousPriceMicros / 1000000.0f / (currentPriceMicros / 1000000.0f) * 100.0f);
    }

    // throws the given throwable without wrapping it, also when it is a checked exception
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
