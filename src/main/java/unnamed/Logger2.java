/*
 * Static helpers shared across the app, grouped by job. Focus geometry on Rects picks the best
 * target in a direction (isOverlapping, isInDirection, getGapBetween, getCenterDistance,
 * isBetterCandidate). Play Billing lookups read BillingManager.getInstance().productDetailsMap,
 * take the last entry of a product's subscription offer list as the base plan and the earlier
 * entries as offers, and log misses through ContextUtils. Period, price and percent arithmetic
 * turns those offers into display text, alongside small numeric, formatting, reflection and
 * serialization utilities. Two static dialog slots are shared state that showDialog and the
 * dismiss methods act on. Many methods near the end are one-line aliases that forward to these
 * helpers or to DateFormatter under other names.
 */
package unnamed;

import kotlinx.coroutines.internal.Segment;
import com.planner.journal.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.io.CloseableKt;
import androidx.core.graphics.PathParser;
import android.app.Dialog;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.work.impl.WorkDatabase;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.ranges.IntProgression;
import kotlinx.serialization.MissingFieldException;

public abstract class Logger2 extends AppLogger {

    public static final TaskRunner taskRunner = new TaskRunner(1);

    /**
     * The secondary dialog slot. dismissSecondaryDialog closes it, and showDialog closes it first.
     * The reference stays set after dismissal, so callers test isShowing rather than null.
     */
    public static Dialog dialog;
    /**
     * The primary dialog slot. showDialog only posts its task when this is null or not showing.
     * dismissPrimaryDialog closes it, also when reached through prepareDialog.
     */
    public static Dialog alertDialog;
    public static boolean flag;
    public static final EventDispatcher eventDispatcher = new EventDispatcher(19);

    /**
     * True only when the R.id.sl_tag_invisible_wireframe tag is exactly Boolean.TRUE. A missing
     * tag, Boolean.FALSE or any other tag object gives false.
     */
    public static final boolean isInvisibleWireframe(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "<this>");
        return KotlinIntrinsics.areEqual(view.getTag(R.id.sl_tag_invisible_wireframe), Boolean.TRUE);
    }

    /**
     * True when some offer of the product other than the last entry of its offer list has a
     * non-empty offer id. A null productDetailsMap gives false without any query. A Throwable
     * during the read is printed and also gives false; this includes a null list reaching the
     * ArrayList copy.
     */
    public static boolean hasValidOffers(String productId) {
        boolean hasValidOffers = false;
        if (BillingManager.getInstance().productDetailsMap != null) {

            // An empty map triggers one getProductDetailsList call whose result is discarded. The
            // list is then fetched again for the actual scan.
            if (BillingManager.getInstance().productDetailsMap.size() == 0) {
                BillingManager.getInstance().getProductDetailsList(productId);
            }

            try {
                List<ProductDetails.SubscriptionOfferDetails> tempOfferList = new ArrayList<>(BillingManager.getInstance().getProductDetailsList(productId));
                if (tempOfferList.size() > 0) {
                    // The bound size() - 1 leaves the last entry unexamined; getBasePlanFromSubsId
                    // treats that entry as the base plan. A one-entry list therefore gives false.
                    // For [offer with id, base plan] the loop checks index 0, finds the id and
                    // stops.
                    for (int index = 0; index < tempOfferList.size() - 1; index++) {
                        if (tempOfferList.get(index) != null) {
                            ProductDetails.SubscriptionOfferDetails offer = tempOfferList.get(index);
                            if (offer != null) {
                                String offerId = offer.getOfferId();
                                if (offerId != null && !offerId.isEmpty()) {
                                    hasValidOffers = true;
                                    break;
                                }
                            }
                        }
                    }
                }

            } catch (Throwable exception) {
                exception.printStackTrace();
            }
        }
        return hasValidOffers;
    }

    /**
     * Does nothing when the activity is not alive. Otherwise it closes the secondary dialog and
     * checks liveness again. Only when the primary alertDialog is absent or hidden does it post an
     * ActionTask2, built from 25, the activity and screenName, to the UI thread. A primary dialog
     * already showing suppresses the post.
     */
    public static void showDialog(Activity context, String screenName) {
        if (ContextUtils.isContextAlive(context)) {
            dismissSecondaryDialog();
            if ((alertDialog == null || !alertDialog.isShowing()) &&
                    ContextUtils.isContextAlive(context))
                context.runOnUiThread(new ActionTask2(25, context, screenName));
        }
    }

    /**
     * Decides whether rect1 beats rect2 as the focus target from source in the given direction.
     * rect1 must lie in source's beam (isOverlapping) and rect2 must not; otherwise the result is
     * false.
     */
    public static boolean isBetterCandidate(int direction, Rect source, Rect rect1, Rect rect2) {
        boolean canProceed = isOverlapping(direction, source, rect1);
        if (!isOverlapping(direction, source, rect2) && canProceed) {
            // rect1 wins at once when rect2 is not wholly beyond source's leading edge; for
            // FOCUS_LEFT that means source.left < rect2.right. Any other direction value throws
            // before the final test.
            switch (direction) {
                case View.FOCUS_LEFT -> {
                    if (source.left < rect2.right) return true;
                }
                case View.FOCUS_UP -> {
                    if (source.top < rect2.bottom) return true;
                }
                case View.FOCUS_RIGHT -> {
                    if (source.right > rect2.left) return true;
                }
                case View.FOCUS_DOWN -> {
                    if (source.bottom > rect2.top) return true;
                }
                default -> throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
            // Reached when rect2 lies fully past source's edge. FOCUS_LEFT and FOCUS_RIGHT return
            // true here. For FOCUS_UP and FOCUS_DOWN, rect1 wins only if its gap from source is
            // less than rect2's far-edge distance, floored at 1. Example FOCUS_UP: source.top 100
            // and rect1.bottom 80 give a gap of 20, and rect2.top 10 gives 90, so 20 < 90 returns
            // true.
            return direction == View.FOCUS_LEFT ||
                    direction == View.FOCUS_RIGHT ||
                    getGapBetween(direction, source, rect1) < Math.max(
                            1,
                            direction == View.FOCUS_LEFT ?
                                    source.left - rect2.left :
                                    direction == View.FOCUS_UP ?
                                            source.top - rect2.top :
                                            direction == View.FOCUS_RIGHT ?
                                                    rect2.right - source.right :
                                                    direction == View.FOCUS_DOWN ?
                                                            rect2.bottom - source.bottom :
                                                            0
                    );
        } else {
            return false;
        }
    }

    public static void reportWarning(String message, String tag) {
        SessionManager.getInstance();
    }

    public static void reportException(String message, String tag, Exception exception) {
        SessionManager.getInstance();
    }

    /**
     * True when rect lies in the given direction from source. For FOCUS_LEFT, source must extend
     * past rect's right edge or start at or after it, and source.left must exceed rect.left, so a
     * rect sharing source's left edge is excluded. Example: source left 100 right 200 and rect
     * left 0 right 150 give true for FOCUS_LEFT. The other directions mirror this on their own
     * axis, and any other value throws.
     */
    public static boolean isInDirection(int direction, Rect source, Rect rect) {
        boolean isDirection;
        if (direction == View.FOCUS_LEFT) {
            isDirection = (source.right > rect.right || source.left >= rect.right) && source.left > rect.left;
        } else if (direction == View.FOCUS_RIGHT) {
            isDirection = (source.left < rect.left || source.right <= rect.left) && source.right < rect.right;
        } else if (direction == View.FOCUS_UP) {
            isDirection = (source.bottom > rect.bottom || source.top >= rect.bottom) && source.top > rect.top;
        } else if (direction == View.FOCUS_DOWN) {
            isDirection = (source.top < rect.top || source.bottom <= rect.top) && source.bottom < rect.bottom;
        } else {
            throw new IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return isDirection;
    }



    /**
     * Distance from source's leading edge to dest's facing edge, floored at 0 so overlapping rects
     * give 0. Example FOCUS_RIGHT: dest.left 250 and source.right 200 give 50, while dest.left 150
     * gives max(0, -50) = 0.
     */
    public static int getGapBetween(int direction, Rect source, Rect dest) {
        int start;
        int end;
        switch (direction) {
            case View.FOCUS_LEFT -> {
                start = source.left;
                end = dest.right;
            }
            case View.FOCUS_UP -> {
                start = source.top;
                end = dest.bottom;
            }
            case View.FOCUS_RIGHT -> {
                start = dest.left;
                end = source.right;
            }
            case View.FOCUS_DOWN -> {
                start = dest.top;
                end = source.bottom;
            }
            default -> throw new IllegalArgumentException(
                    "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        return Math.max(0, start - end);
    }

    /**
     * Lerp's the input into the [start, stop] range where a fraction of 0 results in a value of
     * [start] and a fraction of 1 results in a value of [stop].
     *
     * @param start The bottom of the range to lerp within.
     * @param stop The top of the range to lerp within.
     * @param fraction The value to be lerp'd [0, 1] where 0 is the lower bound and 1 is the
     *     upper.
     * @return Returns the value lerp'd between [start, stop]
     */
    public static float lerp(float start, float stop, float fraction) {
        // Outside [0, 1] the fraction extrapolates instead of clamping: lerp(10, 20, 0.25) is 12.5
        // and lerp(10, 20, 1.5) is 25. Pass the fraction through clamp01 first to stay in range.
        return (1 - fraction) * start + fraction * stop;
    }

    /** Clamps a value to the range [0, 1]. */
    public static float clamp01(float value) {
        // NaN fails both comparisons and is returned unchanged.
        if (value < 0f) {
            return 0f;
        } else if (value > 1f) {
            return 1f;
        }
        return value;
    }

    /**
     * Percent saved going from basePrice to offerPrice, both in micros; the two divisions by
     * 1,000,000 cancel, so only offer/base matters. Example: base 10,000,000 and offer 7,500,000
     * give 100 - 75 = 25. An offer above the base gives a negative percent. A zero base with a
     * positive offer gives negative infinity, which Math.round turns into Integer.MIN_VALUE.
     */
    public static int getDiscountPercent(long basePrice, long offerPrice) {
        return Math.round(100F - ((float) offerPrice / 1000000F) / ((float) basePrice / 1000000F) * 100);
    }

    /**
     * Maps a billing period such as P1M or P3D to a unit word, using its last letter and its first
     * run of digits as the count. Y gives Year whatever the count, and M and D are singular only
     * for a count of 1. W gives Days, matching getDurationDays, which turns weeks into days. Any
     * other letter gives an empty string.
     */
    public static String getDurationUnit(String duration) {
        String durationUnit;
        // Read before the try, so an empty duration throws StringIndexOutOfBoundsException to the
        // caller and null throws NullPointerException.
        char durationConventor = duration.charAt(duration.length() - 1);
        int durationVal;
        try {
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(duration);
            String sdurationVal = "";
            if (matcher.find()) {
                sdurationVal = matcher.group();
            }
            // A period without digits, such as PM, counts as 1 and gives Month.
            if (sdurationVal != null && !sdurationVal.isEmpty()) {
                durationVal = Integer.parseInt(sdurationVal);
            } else {
                durationVal = 1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            durationVal = 1;
        }

        switch (durationConventor) {
            case 'Y' -> durationUnit = "Year";
            case 'M' -> durationUnit = durationVal == 1 ? "Month" : "Months";
            case 'W' -> durationUnit = "Days";
            case 'D' -> durationUnit = durationVal == 1 ? "Day" : "Days";
            default -> durationUnit = "";
        }

        return durationUnit;
    }

    public static void reportError(String message, String tag) {
        SessionManager.getInstance();
    }

    /**
     * Closes alertDialog if it is showing. An Exception from dismiss is printed and swallowed, and
     * the field keeps its reference afterwards.
     */
    public static void dismissPrimaryDialog() {
        try {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Formats epoch milliseconds with the pattern yyyy-MM-dd HH:mm:ss, in the device's default
     * time zone and default locale. A new SimpleDateFormat is built per call, so concurrent
     * callers never share a formatter.
     */
    public static String formatDateTime(long timeInMillis) {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utcFormat.setTimeZone(TimeZone.getDefault());
        Date date = new Date(timeInMillis);
        String datetime = utcFormat.format(date);
        return datetime;
    }



    /**
     * Clamps value into [minimumValue, maximumValue]: coerceIn(15, 0, 10) is 10 and coerceIn(-3,
     * 0, 10) is 0. An inverted range throws IllegalArgumentException even when value would fit.
     */
    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.');
        }
        if (value < minimumValue) {
            return minimumValue;
        }
        if (value > maximumValue) {
            return maximumValue;
        }
        return value;
    }

    /**
     * Same pattern as dismissPrimaryDialog, applied to the secondary dialog field; showDialog
     * calls it before posting its task.
     */
    public static void dismissSecondaryDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the view's own foreground drawable. Only when that is null and the view is a
     * FrameLayout does it ask the FrameLayout for its foreground; any other view gives null.
     */
    public static final Drawable getForegroundOrFrame(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "<this>");
        Drawable foreground = view.getForeground();
        if (foreground == null) {
            FrameLayout frame = view instanceof FrameLayout ? (FrameLayout) view : null;
            return frame != null ? frame.getForeground() : null;
        }
        return foreground;
    }

    /**
     * Converts a state object into a result value. A kotlin.Result.Failure has its exception
     * passed through DensityUtils.createFailure before wrapping; any other state, null included,
     * is wrapped as it is.
     */
    public static final Object toResult(Object state) {
        if (state instanceof kotlin.Result.Failure) {
            return KotlinResult.constructor_impl(DensityUtils.createFailure(((kotlin.Result.Failure) state).exception));
        } else {
            return KotlinResult.constructor_impl(state);
        }
    }


    /**
     * Writes packageInfo.lastUpdateTime as one 8-byte big-endian long into
     * profileinstaller_profileWrittenFor_lastUpdateTime.dat under filesDir, replacing any earlier
     * content. try-with-resources closes the stream on every path. An IOException, for example
     * from a missing directory, is dropped, so the caller gets no sign that the write failed.
     */
    public static void writeInstallTimestamp(PackageInfo packageInfo, File filesDir) {
        File noProfileWrittenFor = new File(filesDir,
                "profileinstaller_profileWrittenFor_lastUpdateTime.dat");
        try (DataOutputStream os = new DataOutputStream(new FileOutputStream(noProfileWrittenFor))) {
            os.writeLong(packageInfo.lastUpdateTime);
        } catch (IOException e) {
        }
    }

    /**
     * Resolves a theme attribute into a TimeInterpolator. An attribute the theme lacks returns
     * defaultInterpolator, and a resolved value that is not a string throws. Strings of the form
     * cubic-bezier(x1,y1,x2,y2) or path(data) are parsed here; any other string is loaded as an
     * interpolator resource through the value's resourceId.
     */
    public static TimeInterpolator resolveMotionEasing(
            Context context, int attrResId, TimeInterpolator defaultInterpolator) {
        TypedValue easingValue = new TypedValue();
        // resolveAttribute with resolveRefs true follows references, so an @interpolator reference
        // arrives as a string value carrying its resourceId.
        boolean failed = !context.getTheme().resolveAttribute(attrResId, easingValue, true);
        if (failed) {
            return defaultInterpolator;
        }

        if (easingValue.type != TypedValue.TYPE_STRING) {
            throw new IllegalArgumentException(
                    "Motion easing theme attribute must be an @interpolator resource for"
                            + " ?attr/motionEasing*Interpolator attributes or a string for"
                            + " ?attr/motionEasing* attributes.");
        }

        String easingString = String.valueOf(easingValue.string);
        if (!isFunctionCall(easingString, "cubic-bezier") && !isFunctionCall(easingString, "path")) {
            return AnimationUtils.loadInterpolator(context, easingValue.resourceId);
        }
        if (isFunctionCall(easingString, "cubic-bezier")) {
            // Drops the 13-character prefix cubic-bezier( and the closing parenthesis.
            // cubic-bezier(0.2, 0, 0, 1) leaves 0.2, 0, 0, 1, which splits into four points;
            // Float.parseFloat trims the spaces after the commas.
            String cubicBezierContents =
                    easingString.substring("cubic-bezier(".length(), easingString.length() - 1);
            String[] cubicBezierPoints = cubicBezierContents.split(",");
            // Three or five values throw here, before any of them is parsed.
            if (cubicBezierPoints.length != 4) {
                throw new IllegalArgumentException(
                        "Motion easing theme attribute must have 4 control points if using bezier"
                                + " curve format; instead got: "
                                + cubicBezierPoints.length);
            }
            float x1 = parseControlPoint(cubicBezierPoints, 0);
            float y1 = parseControlPoint(cubicBezierPoints, 1);
            float x2 = parseControlPoint(cubicBezierPoints, 2);
            float y2 = parseControlPoint(cubicBezierPoints, 3);
            return new PathInterpolator(x1, y1, x2, y2);
        } else if (isFunctionCall(easingString, "path")) {
            // path(M 0,0 L 1,1) yields the data M 0,0 L 1,1, which PathParser turns into the Path
            // the interpolator follows.
            String pathData = easingString.substring("path(".length(), easingString.length() - 1);
            Path path = PathParser.createPathFromPathData(pathData);
            return new PathInterpolator(path);
        } else {
            throw new IllegalArgumentException(
                    "Invalid motion easing type: " + easingString);
        }
    }

    /**
     * Distance between centres on the axis across the direction of travel: vertical centres for
     * FOCUS_LEFT/RIGHT, horizontal ones for UP/DOWN. Example FOCUS_LEFT: source top 0 height 100
     * has centre 50, rect top 80 height 40 has centre 100, so the result is 50. Integer halving
     * truncates odd sizes.
     */
    public static int getCenterDistance(int direction, Rect source, Rect rect) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                return Math.abs(
                        source.top + (source.height() / 2) - (rect.top + (rect.height() / 2)));

            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return Math.abs(
                        source.left + (source.width() / 2) - (rect.left + (rect.width() / 2)));

            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Returns purchasePrice when price is null or empty. Otherwise a price ending in .00 loses it,
     * so $10.00 becomes $10. replace removes every occurrence of .00, not only the trailing one. A
     * price not ending in .00, such as $10.50, is returned untouched.
     */
    public static String stripTrailingZeros(String purchasePrice, String price) {
        if (price == null || price.isEmpty()) {
            return purchasePrice;
        }
        if (price.endsWith(".00")) {
            return price.replace(".00", "");
        }
        return price;
    }

    /**
     * Returns the first pricing phase's billing period of the offer that findOfferForFreeTrial
     * picks, converted by getDurationDays. P1W gives 7, P3D gives 3, and P1M gives 1 because
     * months are not converted. No offer, or an offer without phases, gives 0.
     */
    public static int getOfferDuration(
            String productSubscription,
            String screenName,
            String from,
            Activity activity
    ) {
        // from is extended with a getOfferText() marker so the lookup's log entries show this call
        // path.
        ProductDetails.SubscriptionOfferDetails offer = findOfferForFreeTrial(
                productSubscription,
                screenName,
                from + "> getOfferText() \n",
                activity
        );
        if (offer != null) {
            try {
                if (offer.getPricingPhases() != null
                        && offer.getPricingPhases().getPricingPhaseList() != null
                        && offer.getPricingPhases().getPricingPhaseList().size() > 0) {
                    List<PricingPhase> tempPriceList =
                            new ArrayList<>(offer.getPricingPhases().getPricingPhaseList());
                    if (tempPriceList.get(0) != null) {
                        PricingPhase pricingPhase = tempPriceList.get(0);
                        if (pricingPhase != null) {
                            String timeperiod = pricingPhase.getBillingPeriod();
                            int days = getDurationDays(timeperiod);
                            // For an empty period, getDurationDays returns 1 but this call throws
                            // StringIndexOutOfBoundsException, so the catch below logs it and the
                            // method returns 0 instead.
                            getDurationUnit(timeperiod);
                            return days;
                        }
                    }
                }
            } catch (Throwable exception) {
                exception.printStackTrace();
                ContextUtils.logBillingStateV4(
                        activity,
                        screenName,
                        from + "> getOfferText() \n" +
                                " > Product Id:" + productSubscription + "\n" +
                                " > Product Details:" + offer.toString() + "\n" +
                                " > Exception: " + exception.getMessage()
                );
            }
        }
        return 0;
    }

    /**
     * Converts a billing period into a day count: the first run of digits times 7 for a W suffix,
     * and the count unchanged for D, M and Y, so P1M is 1. Example: P2W gives 14 and P3D gives 3.
     * A null or empty period, or an unknown suffix letter, gives 1. A period without digits counts
     * as 1, so PW gives 7. A count too long for an int makes parseInt throw, and the catch returns
     * 1.
     */
    public static int getDurationDays(String duration) {
        if (duration == null || duration.isEmpty()) {
            return 1;
        }

        int days = 1;
        int durationNumber = 1;
        char durationConvertor;
        try {
            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(duration);
            if (matcher.find()) {
                durationNumber = Integer.parseInt(matcher.group());
            }
            durationConvertor = duration.charAt(duration.length() - 1);
        } catch (Throwable exception) {
            exception.printStackTrace();
            return days;
        }

        switch (durationConvertor) {
            case 'W' -> days = 7 * durationNumber;
            case 'D', 'M', 'Y' -> days = durationNumber;
            default -> {
            }
        }
        return days;
    }

    /**
     * Builds count-unit text for the trial offer's first billing period from getDurationDays and
     * getDurationUnit. P1W gives 7-Days, P3D gives 3-Days, P1M gives 1-Month and P6M gives
     * 6-Months. The lookup always runs for PURCHASE_OFFER_SCREEN, and screenName only labels the
     * log path. Returns an empty string when there is no offer or no phase, or when building the
     * text throws, as an empty period does.
     */
    public static String getOfferTextWithUnit(
            Activity context,
            String productSubscription,
            String screenName
    ) {
        ProductDetails.SubscriptionOfferDetails offer = findOfferForFreeTrial(
                productSubscription,
                "PURCHASE_OFFER_SCREEN",
                screenName + "> getOfferText() \n",
                context
        );

        if (offer != null) {
            try {
                if (offer.getPricingPhases() != null
                        && offer.getPricingPhases().getPricingPhaseList() != null
                        && offer.getPricingPhases().getPricingPhaseList().size() > 0) {
                    List<PricingPhase> tempPriceList = new ArrayList<>(offer.getPricingPhases().getPricingPhaseList());

                    if (tempPriceList.get(0) != null) {
                        PricingPhase pricingPhase = tempPriceList.get(0);

                        if (pricingPhase != null) {
                            String timeperiod = pricingPhase.getBillingPeriod();

                            String offerText = getDurationDays(timeperiod)
                                    + "-"
                                    + getDurationUnit(timeperiod);

                            return offerText;
                        }
                    }
                }
            } catch (Throwable exception) {
                exception.printStackTrace();
                ContextUtils.logBillingStateV4(
                        context,
                        "PURCHASE_OFFER_SCREEN",
                        screenName + "> getOfferText() \n" +
                                " > Product Id:" + productSubscription + "\n" +
                                " > Product Details:" + offer.toString() + "\n" +
                                " > Exception: " + exception.getMessage()
                );
            }
        }
        return "";
    }

    /**
     * Returns the offer token for a subscription's chosen plan type. BASE_PLAN takes the last
     * offer entry through getBasePlanFromSubsId; OFFER_PLAN takes the p1-tagged or fallback offer
     * from getValidOfferPlanFromSubsId. A null or empty product id gives an empty string without
     * logging. A missing plan or token logs the billing state and also gives an empty string.
     */
    public static String getOfferToken(
            String productSubscription,
            OfferPlanType planType,
            String screenName,
            String position,
            Activity activity
    ) {
        if (productSubscription == null || productSubscription.isEmpty()) {
            return "";
        }
        try {
            // A null planType makes this switch throw NullPointerException, which the catch logs
            // before the empty string is returned.
            switch (planType) {
                case BASE_PLAN -> {
                    ProductDetails.SubscriptionOfferDetails response = getBasePlanFromSubsId(
                            productSubscription,
                            screenName,
                            position + "> getOfferToken() \n",
                            activity
                    );
                    if (response != null && response.getOfferToken() != null) {
                        return response.getOfferToken();
                    }
                    ContextUtils.logBillingState(
                            activity,
                            screenName,
                            position + "> getOfferToken() \n" +
                                    " > Product Id:" + productSubscription + "\n" +
                                    " > Product Details:" + (response != null ? response.toString() : "")
                    );
                    return "";
                }

                case OFFER_PLAN -> {
                    ProductDetails.SubscriptionOfferDetails response = getValidOfferPlanFromSubsId(
                            productSubscription,
                            screenName,
                            position + "> getOfferToken() \n",
                            activity
                    );
                    if (response != null && response.getOfferToken() != null) {
                        return response.getOfferToken();
                    }
                    ContextUtils.logBillingState(
                            activity,
                            screenName,
                            position + "> getOfferToken() \n" +
                                    " > Product Id:" + productSubscription + "\n" +
                                    " > Product Details:" +
                                    (response != null ? response.toString() : "")
                    );
                    return "";
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
            ContextUtils.logBillingState(
                    activity,
                    screenName,
                    position + "> getOfferToken() \n" +
                            " > Product Id:" + productSubscription + "\n" +
                            " > Exception: " + e.getMessage()
            );
        }
        return "";
    }

    /**
     * Returns the product's first subscription offer entry when it carries a non-empty offer id
     * and is not the only entry; otherwise null. When the product is missing from
     * productDetailsMap, nothing is looked up: the method returns null and may record a diagnostic
     * to CrashReporter.
     */
    public static ProductDetails.SubscriptionOfferDetails findOfferForFreeTrial(
            String productSubscription,
            String screenName,
            String from,
            Activity activity
    ) {
        if (BillingManager.getInstance().productDetailsMap != null &&
                !BillingManager.getInstance().productDetailsMap.isEmpty() &&
                BillingManager.getInstance().productDetailsMap.get(productSubscription) !=
                        null) {
            try {
                ProductDetails productSubs = (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productSubscription);

                if (productSubs != null && productSubs.getSubscriptionOfferDetails() != null && productSubs.getSubscriptionOfferDetails().size() > 0) {
                    List<ProductDetails.SubscriptionOfferDetails> tempOfferList = new ArrayList<>(productSubs.getSubscriptionOfferDetails());

                    // Only index 0 can be returned; later iterations find nothing to return. The
                    // bound size() - 1 means a list holding only the base plan never enters the
                    // loop. Example: [trial offer with id, base plan] returns the trial offer,
                    // while [base plan] or [entry without id, base plan] returns null.
                    for (int index = 0; index < tempOfferList.size() - 1; index++) {
                        if (tempOfferList.get(index) != null) {
                            ProductDetails.SubscriptionOfferDetails offer = tempOfferList.get(index);

                            if (offer != null) {
                                String offerId = offer.getOfferId();

                                if (offerId != null && !offerId.isEmpty()) {
                                    if (index == 0) {
                                        return offer;
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception exception) {
                exception.printStackTrace();
                ContextUtils.logBillingStateV4(
                        activity,
                        screenName,
                        from + "> getValidOfferPlanFromSubsIdForFreeTrial() \n" +
                                " > Product Id:" + productSubscription + "\n" +
                                " > Product Details:" + "\n" +
                                " > Exception: " + exception.getMessage()
                );
                return null;
            }
        } else {
            // Product missing: a report is built only for a live activity, a connected billing
            // client, an available network and a non-empty screenName.
            if (ContextUtils.isContextAlive(activity)) {
                if (BillingManager.getInstance().isBillingConnected() &&
                        ContextUtils.isNetworkAvailable(activity)) {
                    String requestString = StringUtils.joinParts(
                            from,
                            "> getValidOfferPlanFromSubsIdForFreeTrial()\n> Product ID:",
                            productSubscription,
                            "\n"
                    );
                    if (ContextUtils.isContextAlive(activity) &&
                            requestString != null && !requestString.isEmpty() &&
                            !screenName.isEmpty()) {
                        if (BillingManager.getInstance().isBillingConnected()) {
                            // getClass() throws NullPointerException if inAppDetails is null. This
                            // happens before isEmpty is read and outside any try, so the exception
                            // leaves the method.
                            BillingManager.getInstance().inAppDetails.getClass();
                            // If in-app details are already loaded and a billing request is still
                            // processing, the missing product is treated as pending and nothing is
                            // reported.
                            if (!BillingManager.getInstance().inAppDetails.isEmpty() &&
                                    BillingManager.getInstance().isProcessing) {
                                return null;
                            }
                        }

                        StringBuilder buildFreeTrialErrorMessage =
                                StringUtils.joinPartsBuilder(
                                        "\nVersion: 4\nScreen_Name: ",
                                        screenName,
                                        "\nUtils Name: BillingUtils\n",
                                        requestString,
                                        "\nis Billing Client Connected?: "
                                );

                        // Collects connection flags, connection state, the in-app price list,
                        // isBillingSupported and network status into one string. That string is
                        // recorded through CrashReporter wrapped in a new Throwable.
                        String freeTrialErrorMessage = buildFreeTrialErrorMessage
                                .append(BillingManager.getInstance().isBillingConnected())
                                .append("\n")
                                .append("is Billing Client Process status: ")
                                .append(BillingManager.getInstance().isProcessing)
                                .append("\n")
                                .append("BillingClient Connection State: ")
                                .append(BillingManager.getInstance().getConnectionState())
                                .append("\n")
                                .append("Product Price List: ")
                                .append(BillingManager.getInstance().inAppDetails)
                                .append("\n")
                                .append("Is User PRO: ")
                                .append(AppPreferences.getInstance().isBillingSupported())
                                .append("\n")

                                .append("Is User Online: ")
                                .append(ContextUtils.isNetworkAvailable(activity)).toString();

                        CrashReporter.getInstance().recordException(new Throwable(freeTrialErrorMessage));
                    }
                }
            }
        }

        return null;
    }

    public static void reportDebug(String message, String tag) {
        SessionManager.getInstance();
    }

    /**
     * Looks up the product's one-time purchase offer in productDetailsMap. A missing product
     * returns null and is logged only when billing is connected and the network is available. A
     * product without one-time details, such as a subscription, logs its details and returns null.
     * A Throwable during the read logs the exception and returns null.
     */
    public static ProductDetails.OneTimePurchaseOfferDetails getOneTimeOfferProductDetails(
            String productSubscription,
            String screenName,
            String from,
            Activity context
    ) {
        // Stays empty unless the missing-product branch runs, and that branch returns. So if an
        // exception hits while the product reference is still null, the catch below logs an empty
        // string for it.
        String requestStr = "";
        ProductDetails productSubscriptionResponse = null;
        if (BillingManager.getInstance().productDetailsMap == null ||
                BillingManager.getInstance().productDetailsMap.isEmpty() ||
                BillingManager.getInstance().productDetailsMap.get(productSubscription) == null
        ) {
            if (BillingManager.getInstance().isBillingConnected() &&
                    ContextUtils.isNetworkAvailable(context)) {

                requestStr = StringUtils.joinParts(from, " getOneTimeOfferProductDetails()\n " +
                        "Product ID:", productSubscription, "\n");
                ContextUtils.logBillingState(context, screenName, requestStr);
            }
            return null;
        }

        try {
            productSubscriptionResponse =
                    (ProductDetails) BillingManager.getInstance().productDetailsMap
                            .get(productSubscription);

            if (productSubscriptionResponse == null ||
                    productSubscriptionResponse.getOneTimePurchaseOfferDetails() == null) {
                ContextUtils.logBillingState(
                        context,
                        screenName,
                        from + "> getOneTimeOfferProductDetails() \n" +
                                " > Product Id:" + productSubscription + "\n" +
                                " > Product Details:" +
                                (productSubscriptionResponse == null ? "" : productSubscriptionResponse.toString()) + "\n "
                );
                return null;
            }
            return productSubscriptionResponse.getOneTimePurchaseOfferDetails();
        } catch (Throwable exception) {
            exception.printStackTrace();
            ContextUtils.logBillingState(
                    context,
                    screenName,
                    from + "> getOneTimeOfferProductDetails() \n" +
                            " > Product Id:" + productSubscription + "\n" +
                            " > Product Details:" +
                            (productSubscriptionResponse == null
                                    ? requestStr
                                    : productSubscriptionResponse.toString()) + "\n" +
                            " > Exception: " + exception.getMessage()
            );
        }
        return null;
    }

    /**
     * Returns the offer's first pricing phase. It gives null when the phases or their list are
     * null, when the list is empty, or when the first entry is null. A Throwable is printed and
     * logged, then null is returned.
     */
    public static PricingPhase getFirstPricingPhase(ProductDetails.SubscriptionOfferDetails offer, String screenName, String from, Activity context) {
        try {
            PricingPhases pricingPhases = offer.getPricingPhases();
            if (pricingPhases != null) {
                List phaseList = pricingPhases.getPricingPhaseList();
                if (phaseList != null && phaseList.size() > 0) {
                    List<PricingPhase> tempPriceList = new ArrayList<>(phaseList);
                    if (tempPriceList.get(0) != null) {
                        return tempPriceList.get(0);
                    }
                }
            }
            return null;
        } catch (Throwable exception) {
            exception.printStackTrace();
            ContextUtils.logBillingState(context, screenName, from + "> getBasePlanFromSubsId() \n" +
                    " > Product Details:" + offer.toString() + "\n" +
                    " > Product PricePhase:\n" +
                    " > Exception: " + exception.getMessage());
            return null;
        }
    }

    // Reads the next unsigned byte, or -1 once the end of the data is reached



    public static float truncateTo2(float f) {
        // Cuts to two decimals by flooring f * 100, so 3.456 gives 3.45. Floor moves negatives
        // down, so -3.451 gives -3.46.
        return (float) Math.floor(f * 100) / 100;
    }


    /**
     * Compares byteCount bytes of array from thisOffset with other from otherOffset and stops at
     * the first mismatch. A byteCount of 0 or less returns true. Out-of-range offsets surface as
     * ArrayIndexOutOfBoundsException from the array access; checkOffsetAndCount below tests such
     * bounds up front.
     */
    public static final boolean regionMatches(byte[] array, int thisOffset, byte[] other, int otherOffset, int byteCount) {
        KotlinIntrinsics.checkNotNullParameter(array, "a");

        for (int i = 0; i < byteCount; ++i) {
            if (array[i + thisOffset] != other[i + otherOffset]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Sets every slot from fromIndex up to but excluding toIndex to null. fromIndex >= toIndex
     * does nothing, and indices outside the array throw ArrayIndexOutOfBoundsException.
     */
    public static final void fillNulls(Object[] array, int fromIndex, int toIndex) {
        KotlinIntrinsics.checkNotNullParameter(array, "<this>");
        for (int i = fromIndex; i < toIndex; ++i) {
            array[i] = null;
        }
    }

    /**
     * Whether dest overlaps source's beam, the band source sweeps when moving in the direction.
     * FOCUS_LEFT/RIGHT compare vertical extents, and UP/DOWN compare horizontal ones. Comparisons
     * are inclusive, so edges that only touch count: source top 0 bottom 100 and dest top 100
     * bottom 200 overlap for FOCUS_LEFT.
     */
    public static boolean isOverlapping(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT, View.FOCUS_RIGHT:
                return source.bottom >= dest.top && source.top <= dest.bottom;
            case View.FOCUS_UP, View.FOCUS_DOWN:
                return source.right >= dest.left && source.left <= dest.right;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Substitutes args into %s placeholders in order and never throws on an argument. null becomes
     * the text null. An argument whose toString throws becomes <class@hash threw ExceptionClass>,
     * after a WARNING is logged. Only %s is recognised, and other % sequences stay literal. Extra
     * arguments are appended in square brackets, and unfilled placeholders stay literal: (x=%s, 1,
     * 2) gives x=1 [2], and (%s is %s, a) gives a is %s.
     */
    public static String formatTemplate(String template, Object... args) {
        // A null template becomes the text null rather than throwing.
        template = String.valueOf(template);

        // turn every argument into its string form, tolerating failing toString() calls
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("i56").log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            // Writes the string form back into args itself, so an array passed in directly is
            // modified for the caller.
            args[i] = arg;
        }

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
            // Skips the two characters of %s so the next search starts after the placeholder just
            // filled.
            templateStart = placeholderStart + 2;
        }
        // Copies whatever follows the last filled placeholder, including any %s left unfilled.
        builder.append(template, templateStart, template.length());

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Walks from the callback's runtime class up through its superclasses, stopping before Object.
     * It returns the first declared field, of any visibility, whose declared type is exactly
     * Window.Callback; a field typed as a subtype or as Object does not match. Returns null when
     * no class in the chain has one. setAccessible is not called here, so reading a private field
     * through the result needs that step first.
     */
    public static final Field findCallbackField(Window.Callback callback) {
        KotlinIntrinsics.checkNotNullParameter(callback, "<this>");

        for (Class<?> windowCallbackClass = callback.getClass(); windowCallbackClass != null && !windowCallbackClass.equals(Object.class); windowCallbackClass = windowCallbackClass.getSuperclass()) {
            Field[] declaredFields = windowCallbackClass.getDeclaredFields();
            KotlinIntrinsics.checkNotNullExpressionValue(declaredFields, "windowCallbackClass.declaredFields");

            for (Field field : declaredFields) {
                if (KotlinIntrinsics.areEqual(field.getType(), Window.Callback.class)) {
                    return field;
                }
            }
        }

        return null;
    }





    /**
     * True when inputString starts with functionName followed by ( and ends with ). The text
     * between is not checked, so cubic-bezier() matches here and then fails the point count.
     */
    public static boolean isFunctionCall(String inputString, String functionName) {
        final String functionOpenParen = functionName + "(";
        return inputString.startsWith(functionOpenParen) && inputString.endsWith(")");
    }

    /**
     * Parses array[index] as a float; Float.parseFloat trims surrounding spaces and throws
     * NumberFormatException on other text. Values outside the inclusive range 0 to 1 are rejected,
     * so 1.2 throws while 0 and 1 pass.
     */
    public static float parseControlPoint(String[] array, int index) {
        float value = Float.parseFloat(array[index]);
        if (value < 0 || value > 1) {
            throw new IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: " + value);
        }
        return value;
    }

    /**
     * Example: 0x80FF0000 has alpha 128, so the opacity 128/255 prints as 0.502 and the result is
     * rgba(255,0,0,0.502). Locale.US keeps the decimal point a dot whatever the device locale.
     */
    public static String colorToRgba(int colorValue) {
        int red = Color.red(colorValue);
        int green = Color.green(colorValue);
        int blue = Color.blue(colorValue);
        int alpha = Color.alpha(colorValue);

        // Opacity should be represented on a scale of 0-1 in CSS.
        double opacity = (double) alpha / 255;
        return String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                red,
                green,
                blue,
                opacity
        );
    }




    /**
     * Percent saved by offerPrice against basePrice over the offer's duration, both prices in
     * micros. For productType 5, the base price is scaled by 4.34524, 26.0715 or 52.1429 for
     * duration 1, 2 or 3. For other types it is multiplied by the ratio of the duration's months
     * to the product's months, where codes 1, 2 and 3 mean 1, 6 and 12 months.
     */
    public static int getSavingsPercent(int productType, int duration, long basePrice, long offerPrice) {
        if (productType == 5) {
            float calc;
            switch (duration) {
                case 1:
                    // Example: base 2,000,000 and offer 6,000,000 with duration 1 give calc
                    // 8.69048. Then (8.69048 - 6) * 100 / 8.69048 = 30.96, which rounds to 31.
                    calc = (float) (basePrice / 1000000f * 4.34524);
                    break;
                case 2:
                    calc = basePrice / 1000000f * 26.0715f;
                    break;
                case 3:
                    calc = basePrice / 1000000f * 52.1429f;
                    break;
                default:
                    // Any other duration leaves calc at 0, so the division below is a float
                    // division by zero. A positive offer then gives negative infinity, which
                    // Math.round turns into Integer.MIN_VALUE.
                    calc = 0f;
                    break;
            }
            return Math.round(((calc - (offerPrice / 1000000f)) * 100) / calc);
        }

        // durationMonths / productMonths is integer division. Duration 3 on productType 1 gives 12
        // / 1 = 12, but duration 2 on productType 3 gives 6 / 12 = 0, which makes the price ratio
        // infinite. An unknown productType gives 0 months, and the division throws
        // ArithmeticException.
        int durationMonths = duration == 1 ? 1 : duration == 2 ? 6 : duration == 3 ? 12 : 0;
        int productMonths = productType == 1 ? 1 : productType == 2 ? 6 : productType == 3 ? 12 : 0;
        // Example: productType 1, base 10,000,000, duration 3 and offer 90,000,000 give 90 / (10 *
        // 12) = 0.75, so the result is 100 - 75 = 25.
        return Math.round(100 - (((offerPrice / 1000000f) / ((basePrice / 1000000f) * (durationMonths / productMonths))) * 100));
    }

    /**
     * Returns the first pricing phase of the last subscription offer entry, the one
     * getBasePlanFromSubsId also returns. A missing product returns null and is logged only when
     * billing is connected and the network is up. A last entry that is null or has no phases logs
     * its state and returns null. A null first phase returns null without logging.
     */
    public static PricingPhase getBasePlanPricePhaseFromSubsId(String productSubscription, String screenName, String position, Activity context) {
        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.size() == 0 ||
                BillingManager.getInstance().productDetailsMap.get(productSubscription) == null) {
            if (BillingManager.getInstance().isBillingConnected() &&
                    ContextUtils.isNetworkAvailable(context)) {
                String requestStr = StringUtils.joinParts(position, " getBasePlanPricePhaseFromSubsId()\n Product ID:",
                        productSubscription, "\n");
                ContextUtils.logBillingState(context, screenName, requestStr);
            }
            return null;
        }

        try {
            ProductDetails productSubscriptionResponse =
                    (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productSubscription);
            if (productSubscriptionResponse != null && productSubscriptionResponse.getSubscriptionOfferDetails() != null &&
                    productSubscriptionResponse.getSubscriptionOfferDetails().size() > 0) {
                List<ProductDetails.SubscriptionOfferDetails> tempOfferList = new ArrayList<>(productSubscriptionResponse.getSubscriptionOfferDetails());
                tempOfferList.size();
                int lastIndex = tempOfferList.size() - 1;
                if (lastIndex >= 0) {
                    ProductDetails.SubscriptionOfferDetails response = tempOfferList.get(lastIndex);
                    if (response != null) {
                        PricingPhases pricingPhases = response.getPricingPhases();
                        if (pricingPhases != null) {
                            List phaseList = pricingPhases.getPricingPhaseList();
                            if (phaseList != null && phaseList.size() > 0) {
                                if (phaseList.get(0) != null) {
                                    return (PricingPhase) phaseList.get(0);
                                }
                                return null;
                            }
                        }
                    }
                    // Logs with a marker text when the last entry itself is null, otherwise with
                    // that entry's own description.
                    ContextUtils.logBillingState(context, screenName, position + "\nProduct ID: " + productSubscription +
                            "\nPricePhase Details: " +
                            (response == null ? "BasePlan List getting null" : response.toString()));
                    return null;
                }
            }

        } catch (Throwable exception) {
            exception.printStackTrace();
            ContextUtils.logBillingState(context, screenName, position + "getBasePlanPricePhaseFromSubsId() \n Product Id:" + productSubscription + "\n Exception: " + exception.getMessage());
            return null;
        }
        // Reached when the product has no offer list or an empty one; nothing is logged on this
        // path.
        return null;
    }

    /**
     * Takes the last entry of the product's subscription offer list as the base plan and returns
     * it; that entry may itself be null. Example: [trial offer, base plan] returns the base plan.
     * A missing product or an empty offer list returns null, with the same connected-and-online
     * logging rule as the other lookups.
     */
    public static ProductDetails.SubscriptionOfferDetails getBasePlanFromSubsId(String productSubscription, String screenName, String position, Activity context) {
        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.size() == 0 ||
                BillingManager.getInstance().productDetailsMap.get(productSubscription) == null) {
            if (BillingManager.getInstance().isBillingConnected() &&
                    ContextUtils.isNetworkAvailable(context)) {
                String requestStr = StringUtils.joinParts(position, "> getBasePlanFromSubsId() \n> Product ID:",
                        productSubscription, "\n");
                ContextUtils.logBillingState(context, screenName, requestStr);
            }
            return null;
        }

        ProductDetails productSubscriptionResponse = null;
        try {
            productSubscriptionResponse =
                    (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productSubscription);
            if (productSubscriptionResponse != null && productSubscriptionResponse.getSubscriptionOfferDetails() != null &&
                    productSubscriptionResponse.getSubscriptionOfferDetails().size() > 0) {
                List<ProductDetails.SubscriptionOfferDetails> tempOfferList = new ArrayList<>(productSubscriptionResponse.getSubscriptionOfferDetails());

                int lastIndex = tempOfferList.size() - 1;
                if (lastIndex >= 0) {
                    return tempOfferList.get(lastIndex);
                }
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
            ContextUtils.logBillingState(context, screenName, position + "> getBasePlanFromSubsId() \n" +
                    " > Product Id:" + productSubscription + "\n" +
                    " > Product Details:" + (productSubscriptionResponse == null ? "" : productSubscriptionResponse.toString()) + "\n" +
                    " > Exception: " + exception.getMessage());
            return null;
        }
        return null;
    }

    /**
     * Picks a discount offer from every entry but the last. An entry qualifies when it has a
     * non-empty offer id and at least one tag. The first qualifying entry tagged p1 is returned at
     * once. Otherwise the entry at index 0 is returned as the fallback if it qualified, else null.
     */
    public static ProductDetails.SubscriptionOfferDetails getValidOfferPlanFromSubsId(String productSubscription, String screenName, String position, Activity context) {
        ProductDetails.SubscriptionOfferDetails offer = null;

        if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.size() == 0 ||
                BillingManager.getInstance().productDetailsMap.get(productSubscription) == null) {
            if (BillingManager.getInstance().isBillingConnected() &&
                    ContextUtils.isNetworkAvailable(context)) {
                String requestStr = StringUtils.joinParts(position, "> getValidOfferPlanFromSubsId()\n> Product ID:",
                        productSubscription, "\n");
                ContextUtils.logBillingState(context, screenName, requestStr);
            }
            return null;
        }

        try {
            ProductDetails productSubscriptionResponse =
                    (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productSubscription);
            if (productSubscriptionResponse != null && productSubscriptionResponse.getSubscriptionOfferDetails() != null &&
                    productSubscriptionResponse.getSubscriptionOfferDetails().size() > 0) {
                List<ProductDetails.SubscriptionOfferDetails> tempOfferList = new ArrayList<>(productSubscriptionResponse.getSubscriptionOfferDetails());

                for (int i = 0; i < tempOfferList.size() - 1; i++) {
                    if (tempOfferList.get(i) != null) {
                        ProductDetails.SubscriptionOfferDetails response = tempOfferList.get(i);

                        if (response != null) {
                            List<String> tags = response.getOfferTags();

                            if (response.getOfferId() != null && !response.getOfferId().isEmpty() &&
                                    tags != null && tags.size() > 0) {
                                // Only index 0 sets the fallback, so a qualifying offer without
                                // the p1 tag at index 1 or later is never returned.
                                if (i == 0) {
                                    offer = response;
                                }
                                final List<String> yearlyOfferBtn = new ArrayList<>(tags);

                                yearlyOfferBtn.toString();
                                boolean isTagContains = false;
                                for (int tagIndex = 0; tagIndex < yearlyOfferBtn.size(); tagIndex++) {
                                    // The tag match is exact and case-sensitive, so P1 or
                                    // p1-yearly do not count. A null tag in the list throws
                                    // NullPointerException, which the catch below handles.
                                    if (yearlyOfferBtn.get(tagIndex).equals("p1")) {
                                        isTagContains = true;
                                        break;
                                    }
                                }

                                // Example: [A with id and tags [x], B with id and tags [p1], base
                                // plan] returns B. [A with id and tags [x], base plan] returns A
                                // through the fallback.
                                if (isTagContains) {
                                    return response;
                                }
                            }
                        }
                    }
                }
                return offer;
            }

        } catch (final Exception exception) {
            // On an exception the fallback found so far is returned; it is null if index 0 had not
            // qualified.
            exception.printStackTrace();
            ContextUtils.logBillingState(context, screenName, position + "> getValidOfferPlanFromSubsId() \n" +
                    " > Product Id:" + productSubscription + "\n" +
                    " > Product Details:" + (offer == null ? "" : offer.toString()) + "\n" +
                    " > Exception: " + exception.getMessage());
            return offer;
        }
        // Reached only when the product's offer list is null or empty.
        return null;
    }

    /**
     * The product's ProductDetails from productDetailsMap, or null when the map is null or empty
     * or has no entry for it; nothing is logged or queried here.
     */
    public static ProductDetails getProductSubscription(String productId) {
        if (BillingManager.getInstance().productDetailsMap != null && BillingManager.getInstance().productDetailsMap.size() > 0 &&
                BillingManager.getInstance().productDetailsMap.get(productId) != null) {
            return (ProductDetails) BillingManager.getInstance().productDetailsMap.get(productId);
        }

        return null;
    }

    /**
     * The price a paywall shows: the store's {@code formattedPrice}, a whole amount without its
     * ".00" ("$10.00" gives "$10"); the paywall's own {@code amount} only when the store gave no
     * price. The same step as DateFormatter.normalizePrice, which the paywalls call by this name.
     */
    public static String formatPrice(String amount, String formattedPrice) {
        return DateFormatter.normalizePrice(amount, formattedPrice);
    }

    /** Logs an error (tag first, then message) to logcat, with the throwable when there is one. */
    public static void logError(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void logError(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }

    /** formatPrice, getSavingsPercent and getDiscountPercent under the names other callers use. */
    public static String formatPriceText(String amount, String formattedPrice) { return formatPrice(amount, formattedPrice); }
    public static String applyPrice(String amount, String formattedPrice) { return formatPrice(amount, formattedPrice); }
    public static String formatPriceTemplate(String amount, String formattedPrice) { return formatPrice(amount, formattedPrice); }
    public static String buildPriceText(String amount, String formattedPrice) { return formatPrice(amount, formattedPrice); }
    /**
     * log and logDebug are inherited, since this class defines neither.
     */
    public static void print(String tag, String message) { log(tag, message); }
    public static void debug(String tag, String message) { logDebug(tag, message); }
    /**
     * Both names forward to the four-argument, duration-aware getSavingsPercent, not to
     * getDiscountPercent.
     */
    public static int computeDiscountPercent(int productType, int duration, long basePrice, long offerPrice) { return getSavingsPercent(productType, duration, basePrice, offerPrice); }
    public static int calculateDiscountPercent(int productType, int duration, long basePrice, long offerPrice) { return getSavingsPercent(productType, duration, basePrice, offerPrice); }
    /**
     * The two-argument alias, forwarding to getDiscountPercent.
     */
    public static int calculateDiscount(long basePrice, long offerPrice) { return getDiscountPercent(basePrice, offerPrice); }

    /** Shows {@code message} as a toast (JsonUtils.showToast). */
    public static void showToast(Activity activity, String message) {
        JsonUtils.showToast(activity, message);
    }

    public static void showMessage(Activity activity, String message) {
        JsonUtils.showToast(activity, message);
    }

    /**
     * Returns the first run of characters that are not digits, '.', '_' or ','. $10.00 gives $ and
     * US$5 gives US$. 10,00 € gives a space followed by €, because spaces are not excluded. A
     * price made only of digits and separators gives null, and a null price throws from matcher.
     */
    public static String extractCurrencySymbol(String formattedPrice) {
        Pattern currencyRegex = Pattern.compile("[^\\d._,]+");
        Matcher matcher = currencyRegex.matcher(formattedPrice);
        if (matcher.find()) {
            matcher.group();
            return matcher.group();
        } else {
            return null;
        }
    }




    /**
     * offset | byteCount is negative when either value is, so one test rejects both. Example: size
     * 10, offset 4 and byteCount 6 pass, while byteCount 7 or offset 11 throws
     * ArrayIndexOutOfBoundsException with all three values in the message.
     */
    public static final void checkOffsetAndCount(long arrayLength, long offset, long byteCount) {
        if ((offset | byteCount) >= 0 && offset <= arrayLength && arrayLength - offset >= byteCount) {
            return;
        } else {
            throw new ArrayIndexOutOfBoundsException("size=" + arrayLength + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Always throws MissingFieldException naming each element whose bit is set in fullFields but
     * clear in seenFields. Example: fullFields 0b111 and seenFields 0b101 leave 0b010, so only
     * element 1's name is listed. Only the 32 bits of one int are scanned, so this call covers
     * elements 0 to 31.
     */
    public static final void throwMissingFields(int seenFields, int fullFields, kotlinx.serialization.descriptors.SerialDescriptor
            descriptor) {
        KotlinIntrinsics.checkNotNullParameter(descriptor, "descriptor");
        ArrayList<String> missing = new ArrayList<>();
        int missingBits = ~seenFields & fullFields;
        for (int i = 0; i < 32; ++i) {
            if ((missingBits & 1) != 0) {
                missing.add(descriptor.getElementName(i));
            }
            // An unsigned shift, so the top bit does not repeat; on pass i the low bit is bit i of
            // the original mask.
            missingBits >>>= 1;
        }
        throw new MissingFieldException(missing, descriptor.getSerialName());
    }

    /**
     * Rethrows VirtualMachineError (such as OutOfMemoryError or StackOverflowError), ThreadDeath
     * and LinkageError unchanged. Any other throwable returns normally, leaving the caller to
     * handle or swallow it.
     */
    public static void throwIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }

    /**
     * Clamps i into [0, max]: (15, 10) gives 10 and (-2, 10) gives 0. A negative max throws even
     * when i would fit.
     */
    public static int coerceInZeroTo(int i, int max) {
        if (max < 0) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + max + " is less than minimum 0.");
        } else {
            return i < 0 ? 0 : (i > max ? max : i);
        }
    }
    /**
     * Plain alias of formatDateTime, for the same default-zone text.
     */
    public static String formatDate(long timeInMillis) { return formatDateTime(timeInMillis); }
    public static String getCurrencySymbol(String formattedPrice) { return extractCurrencySymbol(formattedPrice); }

    /**
     * Chains through debug to the inherited logDebug.
     */
    public static void trace(String tag, String message) { debug(tag, message); }

    /** Whether the product has a trial offer (hasValidOffers), under the name some paywalls call. */
    public static boolean isValidProductId(String productId) {
        return hasValidOffers(productId);
    }

    /**
     * The first pricing phase billing reports for a product (DateFormatter.getPriceInfo: a
     * one-time offer's price or the base plan's first phase), as a ProductPricing; null while
     * billing has not loaded the product.
     */
    public static ProductPricing getPricing(String productId, String screen, String source, Activity activity) {
        // A null PriceInfo, meaning billing has not loaded the product, returns null before any
        // JSON is built.
        PriceInfo info = DateFormatter.getPriceInfo(productId, screen, source, activity);
        if (info == null) {
            return null;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            // Copies four PriceInfo fields into a JSONObject to build the ProductPricing from. A
            // JSONException from put or from the constructor gives null instead.
            json.put("billingPeriod", info.billingPeriod).put("priceCurrencyCode", info.priceCurrencyCode)
                    .put("formattedPrice", info.formattedPrice).put("priceAmountMicros", info.priceAmountMicros);
            return new ProductPricing(json);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /*
     * The price and free-trial lookups under the names the paywall copies call: getPricing, the
     * trial checks of DateFormatter (hasValidOffers, getOfferTextAndPeriod, getOfferDiscountPercent)
     * and formatDateTime for a purchase time.
     */
    public static ProductPricing findPricingPhase(String productId, String screen, String source, Activity activity) { return getPricing(productId, screen, source, activity); }
    public static ProductPricing findPricing(String productId, String screen, String source, Activity activity) { return getPricing(productId, screen, source, activity); }
    public static boolean isSkuValid(String productId) { return hasValidOffers(productId); }
    public static boolean hasFreeTrial(String productId) { return hasValidOffers(productId); }
    public static boolean hasIntroductoryOffer(String productId) { return hasValidOffers(productId); }
    public static String buildTrialText(Activity activity, String productId, String source) { return DateFormatter.getOfferTextAndPeriod(activity, productId, source); }
    public static String getTrialPeriodText(Activity activity, String productId, String source) { return DateFormatter.getOfferTextAndPeriod(activity, productId, source); }
    public static String getFreeTrialPeriod(Activity activity, String productId, String source) { return DateFormatter.getOfferTextAndPeriod(activity, productId, source); }
    public static int getFreeTrialDays(String productId, String screen, String source, Activity activity) { return DateFormatter.getOfferDiscountPercent(productId, screen, source, activity); }
    public static int getTrialDays(String productId, String screen, String source, Activity activity) { return DateFormatter.getOfferDiscountPercent(productId, screen, source, activity); }
    public static String formatPurchaseDate(long timeInMillis) { return formatDateTime(timeInMillis); }

    /** Closes the primary dialog (dismissPrimaryDialog) before Logger2.dialog is shown in its place. */
    public static void prepareDialog() {
        dismissPrimaryDialog();
    }

    /** Closes the loading dialog before a purchase or a billing connection starts (DateFormatter.dismissLoadingDialog). */
    public static void prepareBilling() {
        DateFormatter.dismissLoadingDialog();
    }

    /** The one-time product's price (DateFormatter.getInAppPrice), under the names the paywalls call. */
    public static InAppPrice getInAppPriceInfo(String productId, String screen, String source, Activity activity) { return DateFormatter.getInAppPrice(productId, screen, source, activity); }
    public static InAppPrice getInAppPrice(String productId, String screen, String source, Activity activity) { return DateFormatter.getInAppPrice(productId, screen, source, activity); }
    public static InAppPrice readPriceConfig(String productId, String screen, String source, Activity activity) { return DateFormatter.getInAppPrice(productId, screen, source, activity); }
    public static InAppPrice getPriceResult(String productId, String screen, String source, Activity activity) { return DateFormatter.getInAppPrice(productId, screen, source, activity); }

    /** The amount with two decimals (BundleUtils2.formatAmount), as a paywall calls it here. */
    public static String formatAmount(float amount) {
        return BundleUtils2.formatAmount(amount, new StringBuilder());
    }

    /** {@code value} limited to [min, max] (Kotlin's coerceIn for longs). */
    public static long clamp(long value, long min, long max) {
        // Unlike coerceIn it never throws: with min greater than max, clamp(5, 10, 0) returns 10,
        // the min.
        return Math.max(min, Math.min(max, value));
    }

    /** A template's one-time price (getOneTimeOfferProductDetails), under the name the marketplace cards call. */
    public static ProductDetails.OneTimePurchaseOfferDetails getProductPrice(String productId, String screenName, String from, Activity context) {
        return getOneTimeOfferProductDetails(productId, screenName, from, context);
    }

    /*
     * The purchase screen's dialog steps under the names it calls here, as its twin
     * PurchaseBottomSheet takes them: a billing message (a failure, nothing to restore) in the
     * message dialog (DateFormatter.showLoadingDialog), the secondary dialog closed on resume, and
     * the loading dialog closed before a full purchase query.
     */
    public static void logError(Activity activity, String message) {
        DateFormatter.showLoadingDialog(activity, message);
    }

    public static void logScreenView() {
        DateFormatter.dismissSecondaryDialog();
    }

    public static void logPurchaseStart() {
        DateFormatter.dismissLoadingDialog();
    }

    /** The plan's free-trial check (hasValidOffers), under the name the comparison paywall (ImageHost) calls. */
    public static boolean hasFreeTrialOffer(String productId) {
        return hasValidOffers(productId);
    }

    /** Closes the loading dialog before a purchase or a product query starts (prepareBilling), as ImageHost calls it. */
    public static void prepareBillingRequest() {
        prepareBilling();
    }

    /** The trial length for a product and screen (getTrialDays), under the name the first pre-trial screen calls. */
    public static int resolveTrialDays(String productId, String screen, String source, Activity activity) { return getTrialDays(productId, screen, source, activity); }


    /**
     * The theme's motion easing for the given attribute as an interpolator, or the default when
     * the theme gives none (AnimatedViewHolder).
     */
    public static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator defaultInterpolator) {
        return com.google.android.material.motion.MotionUtils.resolveThemeInterpolator(context, attr, defaultInterpolator);
    }

    /**
     * The theme's motion duration in ms for the given attribute, or the default when the theme
     * gives none (AnimatedViewHolder).
     */
    public static int resolveDuration(Context context, int attr, int defaultDuration) {
        return com.google.android.material.motion.MotionUtils.resolveThemeDuration(context, attr, defaultDuration);
    }

    /**
     * True when the view is marked as an invisible wireframe, so the recorder leaves it out of its
     * parent's children (ViewGroupTraverser), as ClassProvider5 does through isInvisibleWireframe.
     */
    public static boolean isExcludedView(View view) {
        return isInvisibleWireframe(view);
    }

    /**
     * Set once reading a view's private draw flags (mPrivateFlags) has failed: SkeletonBuilder then
     * treats every view as drawn.
     */
    public static boolean privateFlagsUnavailable;

    /**
     * The content drawable a view shows besides its background (an ImageView's image), or null;
     * SkeletonBuilder records it as the view's foreground skeleton.
     */
    public static android.graphics.drawable.Drawable getDrawable(View view) {
        // Any view other than an ImageView, including one with a foreground drawable, gives null
        // here.
        return view instanceof android.widget.ImageView ? ((android.widget.ImageView) view).getDrawable() : null;
    }
}
