package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * View, price-text, analytics-bundle and subscription-period helpers that the paywall and list
 * screens reach under this one name: inflating item layouts, colouring and filling text views,
 * adding values to analytics bundles, and telling whether a plan bought at a given time has run
 * out.
 */
public class BundleUtils2 {

    protected BundleUtils2() {
    }

    /** Inflates {@code layout} with {@code parent}'s inflater into {@code root}. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static View inflateView(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return inflate(parent, layout, root, attach);
    }

    /**
     * True when the period ({@code amount} of calendar {@code field}) that started at
     * {@code start} has ended before {@code now}. The end is taken to {@code format}'s precision.
     * {@code start} is moved to the end of the period.
     */
    public static boolean isExpired(Calendar start, int field, int amount, SimpleDateFormat format, Date now) {
        start.add(field, amount);
        Date end = start.getTime();
        try {
            end = format.parse(format.format(end));
        } catch (ParseException e) {
            // keep the exact end
        }
        return end.before(now);
    }


    /** Sets the text colour of {@code view} from the colour resource {@code colorRes}. */
    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /** Shows {@code text} as HTML after replacing {@code target} with {@code replacement}. */
    public static void setHtmlText(String text, String target, String replacement, TextView view) {
        view.setText(Html.fromHtml(text.replace(target, replacement), Html.FROM_HTML_MODE_LEGACY));
    }

    /** A builder holding {@code first} then {@code second}. */
    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }


    /** {@code first} followed by {@code second}. */
    public static String buildPath(String first, String second) {
        return first + second;
    }

    /** Puts {@code value}, appended to {@code builder}, into {@code bundle} as the string {@code key}. */
    public static void putIntValue(StringBuilder builder, int value, Bundle bundle, String key) {
        builder.append(value);
        bundle.putString(key, builder.toString());
    }


    /**
     * Adds two string pairs to the analytics {@code bundle} and returns the pro manager, which the
     * callers then ask to open the paywall with that bundle.
     */
    public static ProManager putStrings(Bundle bundle, String key1, String value1, String key2, String value2) {
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return ProManager.getInstance();
    }


    /** Adds the four strings to {@code list}. */
    public static void addAll(ArrayList<String> list, String a, String b, String c, String d) {
        Collections.addAll(list, a, b, c, d);
    }


    /** The price with two decimals, through {@code builder}. */
    public static String formatAmount(float amount, StringBuilder builder) {
        builder.append(String.format(Locale.getDefault(), "%.2f", amount));
        return builder.toString();
    }


    /**
     * Shows the amount in {@code builder} as a price per period: the callers hand the period tag
     * ("/week", the string resource) first and the currency symbol second, and the line reads
     * currency, amount, tag ("$2/week").
     */
    public static void setPriceText(StringBuilder builder, String periodTag, String currency, TextView view) {
        builder.insert(0, currency);
        builder.append(periodTag);
        view.setText(builder.toString());
    }

    /** The label {@code builder} + price + currency + suffix + {@code end}, e.g. "(4.5 $ / week)". */
    public static String buildPriceLabel(String price, String currency, String suffix, StringBuilder builder, String end) {
        builder.append(price);
        builder.append(currency);
        builder.append(suffix);
        builder.append(end);
        return builder.toString();
    }

    /** The product ids of a stored purchase, to walk through. */
    public static Iterator<String> getProductIds(PurchaseInfo purchase) {
        return purchase.getProductIds().iterator();
    }


    /** Puts the sheet's behaviour into {@code state} and returns the behaviour. */
    public static BottomSheetBehavior<FrameLayout> expandBottomSheet(FrameLayout sheet, int state, FrameLayout same) {
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        behavior.setState(state);
        return behavior;
    }


    /** The HTTP-like status code an ApiError carries. */
    public static int getStatusCode(ApiError error) {
        return error.getCode();
    }

    public static int getResultCode(ApiError error) {
        return error.getCode();
    }

    /** Whether the device field a request would send is empty (the caller checks it for null first). */
    public static boolean isCountryMissing() {
        return isEmpty(AppContext.getInstance().getCountry());
    }

    public static boolean isLanguageMissing() {
        return isEmpty(AppContext.getLanguage());
    }

    public static boolean isAppVersionMissing() {
        return isEmpty(AppContext.getInstance().getAppVersion());
    }

    public static boolean isDeviceUuidMissing() {
        return isEmpty(AppContext.getInstance().getDeviceUuid());
    }

    /** The same checks under the names the request builders use. */


    /** Puts {@code value} under {@code key}, as text appended to {@code builder}. */
    public static void putIntBundle(StringBuilder builder, int value, Bundle bundle, String key) {
        builder.append(value);
        bundle.putString(key, builder.toString());
    }

    /** The device language code (AppContext.getLanguage). */
    public static String getLocale() {
        return AppContext.getLanguage();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** Puts the template's json id under {@code key}, as text appended to {@code builder}. */
    public static void putId(PageTemplate template, StringBuilder builder, Bundle bundle, String key) {
        builder.append(template.getJsonId());
        bundle.putString(key, builder.toString());
    }

    /** The same helpers under the names the paywall screens call them by. */

    /**
     * Adds {@code key}={@code value} to the request's cache key, sets whether it is cached, and
     * tells whether API caching is on (then a stale entry may be served while refreshing).
     */
    public static boolean applyCacheSettings(CachedJsonRequest request, String key, String value, boolean shouldCache) {
        request.addParam(key, value);
        request.setShouldCache(shouldCache);
        return AppPreferences.getInstance().isApiCachingEnabled();
    }

    /** Puts the design's json id under {@code key}, as text appended to {@code builder}. */
    public static void putJsonId(PageDesign design, StringBuilder builder, Bundle bundle, String key) {
        builder.append(design.getJsonId());
        bundle.putString(key, builder.toString());
    }

    /** {@code value} then {@code suffix}, through {@code builder} (40 and "%" give "40%"). */
    public static String buildPercentLabel(int value, StringBuilder builder, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Adds the request's JSON body as a query parameter, which makes it part of the cache key, and
     * tells whether the response may be cached: when the caller allows it and API caching is on.
     */
    public static boolean addParamAndCheckCache(ApiRequest request, String key, String json, boolean cacheable) {
        request.addQueryParam(key, json);
        return cacheable && AppPreferences.getInstance().isApiCachingEnabled();
    }

    public static boolean addParamAndCheckCache(CachedJsonRequest request, String key, String json, boolean cacheable) {
        request.addParam(key, json);
        return cacheable && AppPreferences.getInstance().isApiCachingEnabled();
    }

    /*
     * The request builders' skip checks (isCountryMissing and its neighbours) under the names the
     * paywall copies call: a field is left out of a request while its source value is empty.
     */
    public static boolean shouldSkipCountry() { return isCountryMissing(); }
    public static boolean skipCountry() { return isCountryMissing(); }
    public static boolean isCountryExcluded() { return isCountryMissing(); }
    public static boolean isCountryRestricted() { return isCountryMissing(); }
    public static boolean isCountryEmpty() { return isCountryMissing(); }
    public static boolean shouldSkipLanguage() { return isLanguageMissing(); }
    public static boolean skipLanguage() { return isLanguageMissing(); }
    public static boolean isLanguageExcluded() { return isLanguageMissing(); }
    public static boolean isLanguageRestricted() { return isLanguageMissing(); }
    public static boolean isLanguageEmpty() { return isLanguageMissing(); }
    public static boolean shouldSkipAppVersion() { return isAppVersionMissing(); }
    public static boolean skipAppVersion() { return isAppVersionMissing(); }
    public static boolean isAppVersionExcluded() { return isAppVersionMissing(); }
    public static boolean isAppVersionRestricted() { return isAppVersionMissing(); }
    public static boolean isAppVersionEmpty() { return isAppVersionMissing(); }
    public static boolean shouldSkipDeviceUuid() { return isDeviceUuidMissing(); }
    public static boolean skipDeviceUuid() { return isDeviceUuidMissing(); }
    public static boolean isDeviceUuidExcluded() { return isDeviceUuidMissing(); }
    public static boolean isDeviceUuidRestricted() { return isDeviceUuidMissing(); }
    public static boolean isDeviceUuidEmpty() { return isDeviceUuidMissing(); }
    public static boolean isDeviceUuidUnavailable() { return isDeviceUuidMissing(); }

    /** The device language code (getLocale), under the names the paywall copies call. */
    public static String getLanguage() { return getLocale(); }
    public static String getAppLocale() { return getLocale(); }

    /* More of the same skip checks, locale, product ids, amount and sheet helpers under the
     * names other paywall copies call. */
    public static boolean isCountryLocked() { return isCountryMissing(); }
    public static boolean isOfflineMode() { return isCountryMissing(); }
    public static boolean isCountryUnavailable() { return isCountryMissing(); }
    public static boolean isLanguageLocked() { return isLanguageMissing(); }
    public static boolean isLanguageOverridden() { return isLanguageMissing(); }
    public static boolean isLanguageUnavailable() { return isLanguageMissing(); }
    public static boolean isVersionLocked() { return isAppVersionMissing(); }
    public static boolean isDebugBuild() { return isAppVersionMissing(); }
    public static boolean isAppVersionUnavailable() { return isAppVersionMissing(); }
    public static boolean isUuidLocked() { return isDeviceUuidMissing(); }
    public static boolean isTestMode() { return isDeviceUuidMissing(); }
    public static String getLanguageOverride() { return getLocale(); }
    public static String getCountryOverride() { return getLocale(); }
    public static Iterator<String> extractSkus(PurchaseInfo purchase) { return getProductIds(purchase); }
    public static Iterator<String> getProductIdIterator(PurchaseInfo purchase) { return getProductIds(purchase); }
    public static String appendDecimal(float amount, StringBuilder builder) { return formatAmount(amount, builder); }
    public static BottomSheetBehavior<FrameLayout> getBottomSheetBehavior(FrameLayout sheet, int state, FrameLayout same) { return expandBottomSheet(sheet, state, same); }

    /** No stored purchase detail (GsonProvider.isPurchasedDetailEmpty), as AppUtils callers name it. */
    public static boolean isBillingUnavailable() { return GsonProvider.isPurchasedDetailEmpty(); }

    /** The dialog window's background colour (BottomSheetHelper.setWindowColor), as a paywall names it. */
    public static void configureWindow(int color, android.view.Window window) {
        BottomSheetHelper.setWindowColor(color, window);
    }

    /** The sheet's behaviour set up as BottomSheetHelper.configureBottomSheets does it, under the names the paywalls call. */
    public static BottomSheetBehavior<FrameLayout> expandBottomSheet(FrameLayout sheet, int state, FrameLayout same, boolean skipCollapsed, FrameLayout again) {
        return BottomSheetHelper.configureBottomSheets(sheet, state, same, skipCollapsed, again);
    }

    public static BottomSheetBehavior<FrameLayout> setupBottomSheetBehavior(FrameLayout sheet, int state, FrameLayout same, boolean skipCollapsed, FrameLayout again) {
        return BottomSheetHelper.configureBottomSheets(sheet, state, same, skipCollapsed, again);
    }

    /** The device-uuid skip check (isDeviceUuidMissing), under the name one more paywall calls. */
    public static boolean isDeviceListEmpty() { return isDeviceUuidMissing(); }


    /** {@link #expandBottomSheet} under the name the sync sheet calls: the sheet's behaviour, set to {@code state}. */
    public static BottomSheetBehavior<FrameLayout> prepareBehavior(FrameLayout sheet, int state, FrameLayout same) {
        return expandBottomSheet(sheet, state, same);
    }

    /** A builder holding first then second, as builderOf; the page list's name for it. */
    public static StringBuilder newBuilder(String first, String second) {
        return builderOf(first, second);
    }

    /* The same skip checks and locale under the names the app-lock screen's design-count event
     * (ObfuscatedTaskRunner kind 3) calls. */
    public static boolean isCountryBlocked() { return isCountryMissing(); }
    public static String getLanguageTag() { return getLocale(); }
    public static boolean isLanguageBlocked() { return isLanguageMissing(); }
    public static boolean isVersionBlocked() { return isAppVersionMissing(); }
    public static boolean isUuidBlocked() { return isDeviceUuidMissing(); }

    /** The two analytics pairs added as {@link #putStrings} adds them, under the name the planner list calls. */
    public static ProManager putEventExtras(Bundle bundle, String key1, String value1, String key2, String value2) {
        return putStrings(bundle, key1, value1, key2, value2);
    }

    /** {@link #addParamAndCheckCache} under the name the cover and catalog loaders call. */
    public static boolean shouldUseCache(ApiRequest request, String key, String json, boolean cacheable) {
        return addParamAndCheckCache(request, key, json, cacheable);
    }

    /** {@link #addParamAndCheckCache} under the name the design list calls. */
    public static boolean putRequestJson(ApiRequest request, String key, String json, boolean cacheable) {
        return addParamAndCheckCache(request, key, json, cacheable);
    }

    /**
     * The per-period label {@code prefix} + price + period + currency + {@code suffix}, e.g.
     * "(4.99 / month $)", as AppUtils.appendConcatenated builds it for the twin sheet.
     */
    public static String buildPerPeriodLabel(StringBuilder price, String period, String currency, StringBuilder prefix, String suffix) {
        return AppUtils.appendConcatenated(price, period, currency, prefix, suffix);
    }


    /** A builder holding text followed by separator, for the caller to append the next part. */
    public static StringBuilder appendWithSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }


    /** expandBottomSheet under the name the element sheet calls. */
    public static BottomSheetBehavior<FrameLayout> behaviorWithState(FrameLayout sheet, int state, FrameLayout same) {
        return expandBottomSheet(sheet, state, same);
    }

    /** {@link #addParamAndCheckCache} under the name the start-up profile fetch calls. */
    public static boolean addCacheParam(ApiRequest request, String key, String json, boolean cacheable) {
        return addParamAndCheckCache(request, key, json, cacheable);
    }

    /** The amount with two decimals (formatAmount), as the comparison paywall (ImageHost) calls it. */
    public static String appendFloat(float amount, StringBuilder builder) {
        return formatAmount(amount, builder);
    }

    /** The per-week label, e.g. "(0.96 / week $)": buildPerPeriodLabel with the price as text. */
    public static String buildPerWeekText(String price, String period, String currency, StringBuilder prefix, String suffix) {
        return buildPerPeriodLabel(new StringBuilder(price), period, currency, prefix, suffix);
    }

    /**
     * Stores the session token of a login response in the preferences, as the other login
     * listeners do (setSessionToken).
     */
    public static void saveSession(CoverImagesResponse response, AppPreferences preferences) {
        preferences.setSessionToken(response.getResponse().getSessionToken());
    }
}
