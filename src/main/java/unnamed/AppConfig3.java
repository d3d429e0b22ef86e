package unnamed;

/**
 * The server URLs and limits of {@link AppConstants} under the name some screens use, plus the
 * run-time switches those screens read: which entry points show the offer, the paywall's close
 * button and its delay, and one-shot refresh flags. Nothing here turns on an offer or a discount
 * by default; the close button is shown at once.
 */
public abstract class AppConfig3 extends AppConstants {

    public static boolean showOfferOnHeader;
    public static boolean showOfferOnEditorSave;
    public static boolean showOfferOnProTemplate;
    public static boolean showOfferOnProPlanner;
    public static boolean showOfferOnProContent;
    public static boolean isPaywallDiscountEnabled;
    public static boolean isYearlyFollowUpEnabled;

    /** The paywall's close button is shown, after this many seconds. */
    public static boolean showCloseButton = true;
    public static int closeButtonDelaySeconds;

    /** One-shot flags: set by one screen, cleared by the one that acts on them. */
    public static boolean shouldRefreshEditor;
    public static boolean dismissPending;

    /** 1 while the "more" tooltip may still be shown. */
    public static int tooltipFlag = 1;

    /**
     * The festival plan's product id, which PurchaseBottomSheet2 compares with the cached
     * free-trial config's product. Nothing in the tree sets it, so it stays empty, as the other
     * purchase sheets' festivalProductId does.
     */
    public static String FESTIVAL_PRODUCT_ID = "";
}
