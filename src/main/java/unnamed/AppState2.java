package unnamed;

/**
 * The offer switches and server URLs of {@link AppConfig3} under the name some paywalls use, plus
 * their own run-time flags: a loading marker, a one-shot "close the purchase screen" request and
 * the promotion switches (all off unless something turns them on).
 */
public abstract class AppState2 extends AppConfig3 {

    public static final String BASE_URL = ApiConstants.BASE_URL;

    public static boolean isLoading;
    public static boolean shouldClosePurchaseScreen;
    public static boolean isPromoEnabled;
    public static boolean isPromoActive;
    public static int promoDelaySeconds;
    public static boolean showOfferOnProTemplates;
    public static boolean useStoreTransactions;
}
