package unnamed;

import android.app.Activity;
import android.app.Dialog;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

/**
 * The toast, network and price helpers of {@link ContextUtils} / {@link AppUtils2} under the
 * name the purchase screens use, and the purchase dialogs those screens share (one at a time).
 */
public class AppGlobals extends ContextUtils {

    /** The purchase alert and error dialogs currently shown, if any. */
    public static Dialog secondaryDialog;
    public static Dialog errorDialog;

    protected AppGlobals() {
    }


    public static boolean isOnline() { return NetworkUtils.isConnected(); }
    public static boolean isNetworkAvailable() { return NetworkUtils.isConnected(); }

    /**
     * The symbol of an ISO currency code ("USD" gives "$"); for a store's formatted price, as the
     * offer sheet passes it, the currency sign that price carries ("$24.99" gives "$",
     * Logger2.extractCurrencySymbol).
     */
    public static String getCurrencySymbol(String currencyCode) {
        try {
            return Currency.getInstance(currencyCode).getSymbol();
        } catch (IllegalArgumentException | NullPointerException e) {
            return currencyCode == null ? null : Logger2.extractCurrencySymbol(currencyCode);
        }
    }

    /** A purchase time as a date for the user ("dd MMM yyyy"). */
    public static String formatPurchaseDate(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(millis));
    }

    /*
     * The paywall copies' price lookups: DateFormatter.getPriceInfo, its trial length
     * (getOfferDiscountPercent) and an amount in a formatted price's currency (Logger2.formatPrice).
     */
    public static PriceInfo getPriceInfo(String productId, String screen, String source, android.app.Activity activity) { return DateFormatter.getPriceInfo(productId, screen, source, activity); }
    public static int getFreeTrialDays(String productId, String screen, String source, android.app.Activity activity) { return DateFormatter.getOfferDiscountPercent(productId, screen, source, activity); }
    public static String getPriceText(String amount, String formattedPrice) { return Logger2.formatPrice(amount, formattedPrice); }

    /** Closes the secondary dialog, if it is showing, before errorDialog is shown in its place. */
    public static void prepareAlertDialog() {
        try {
            if (secondaryDialog != null && secondaryDialog.isShowing()) {
                secondaryDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* The resumed paywall's dialog steps (see DateFormatter.refreshSessionState and clearPendingSync). */
    public static void refreshConfig() { DateFormatter.dismissSecondaryDialog(); }
    public static void markSyncStarted() { DateFormatter.dismissLoadingDialog(); }

    /** Closes the loading dialog before a purchase or a billing connection starts, as the twins do there (DateFormatter.dismissLoadingDialog). */
    public static void resetPurchaseFlags() { DateFormatter.dismissLoadingDialog(); }

    /**
     * A price's label as the purchase sheet resolves its plan title: the currency sign of the
     * formatted price (DateFormatter.resolveText), as the free-trial sheet's resolvePlanTitle.
     */
    public static String getLocalizedName(String formattedPrice) { return DateFormatter.resolveText(formattedPrice); }

    /** The trial length in days of a product (DateFormatter.getOfferDiscountPercent), as the twins read it before a trial reminder. */
    public static int getOfferType(String productId, String screen, String source, android.app.Activity activity) { return DateFormatter.getOfferDiscountPercent(productId, screen, source, activity); }

    /** Closes the loading dialog (DateFormatter.dismissLoadingDialog) before the purchase retry dialog is shown. */
    public static void dismissLoadingDialog() { DateFormatter.dismissLoadingDialog(); }
}
