/*
 * Defines a bottom-sheet paywall fragment that works out which plan a user owns and how long it
 * lasts, routes store and browser links, logs purchase analytics and refreshes host screens once
 * the pro state changes. The saved purchase detail is parsed from JSON in several places, and the
 * first non-empty product id it holds is taken as the owned plan. Expiry checks compare that
 * product id against many plan-id fields and then against pattern helpers to pick a calendar
 * period. Billing callbacks arrive through the listener interfaces and are passed to the UI thread
 * or to the result handler.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabsIntent;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds many public view references and string fields that start as empty strings rather than
 * null. The listener methods below hand billing results back into this fragment, so its fields are
 * shared state between those callbacks and the click and logging paths.
 */
public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    /**
     * Tag passed to AppUtils2.logBillingState so that failure entries written by this screen can
     * be told apart from other sources.
     */
    private static final String METHOD_PURCHASE_FRAG = "PURCHASE_SCREEN_V3";
    /**
     * Number of Calendar.WEEK_OF_MONTH units added to the expiry date when the product is one of
     * the weekly ids.
     */
    private static final int SUBSCRIPTION_DURATION_WEEKLY = 1;

    public static int defaultPurchaseSelection;
    public CardView cardPlanLifetime;
    public TextView reviewName1;
    public TextView reviewName2;
    public CardView cardPlanYearly;
    public TextView reviewName3;
    public Handler delayHandler;
    public DeviceInfo countryDetector;
    public CardView cardPlanContainer;
    public TextView countryName1;
    public ScrollToTopRunnable delayedShowRunnable;
    public Handler mainHandler;
    public LottieAnimationView loadingAnimation;
    public TextView countryName2;
    public DeferredAction deferredAction;
    public TextView countryName3;
    public TextView purchaseSuccessTitle;
    public TextView freeTrialDetails;
    public TextView freeTrialSubscriptionDetails;
    public TextView mostPopularText;
    public TextView discountBadge;
    public LinearLayout monthlyLayout;
    public int selectedOfferIndex;
    public TextView cancelAnyTimeText;
    public TextView priceNoteText;
    public LinearLayout oneMonthLayout;
    public TextView oneTimeDiscountPrice;
    public TextView oldPriceTextView;
    public LinearLayout popularBadgeLayout;
    public RelativeLayout detailOneLayout;
    public View rootView;
    public LinearLayout cancelAnyTimeLayout;
    public RelativeLayout detailTwoLayout;
    public TextView termsTextView;
    public BitmapPool contextHelper;
    public RelativeLayout detailThreeLayout;
    public ImageView closeIcon;
    public DecimalFormat priceFormat;
    public GradientDrawable offerBackground;
    public RelativeLayout detailFourLayout;
    public RelativeLayout featureRowFiveLayout;
    public View dividerView;
    public RelativeLayout featureRowSixLayout;
    public Activity activity;
    public RelativeLayout bannerLayout;
    public FragmentActivity hostFragmentActivity;
    public LinearLayout benefitsFirstLayout;
    public DialogTarget dismissCallback;
    public LinearLayout benefitsSecondLayout;
    public PermissionConfig loadingDialog;
    public LinearLayout benefitsThirdLayout;
    public LinearLayout benefitsFourthLayout;
    public LinearLayout benefitsFifthLayout;
    public boolean autoShowEnabled;
    public LinearLayout featureListLayout;
    public TextView feedbackTitle1;
    public TextView feedbackTitle2;
    public TextView feedbackTitle3;
    public TextView alreadyRestoredTextView;
    public ScrollView scrollContainer;
    public TextView strikePriceText;
    public ShapeableImageView planImage;
    public TextView ctaTextView;
    public MaterialCardView actionCard;
    public TextView ctaSubTextView;
    public ImageView badgeImage;
    public TextView sixMonthHeader;
    public ImageView borderIcon;
    public TextView perMonthPriceSixMonth;
    public boolean oneTimeVisible;
    public TextView perMonthPriceTwelveMonth;
    public TextView sixMonthFullPrice;
    public boolean oneTimeVisibleFlag;
    public TextView privacyTextView;
    public LinearLayout featureRowOneLayout;
    public OfferDetails offerDetails;
    public TextView attentionTextView;
    public LinearLayout featureRowTwoLayout;
    public CardView conditionCard;
    public TextView restoreTextView;
    public LinearLayout featureRowThreeLayout;
    public TextView feedbackDate1;
    public LinearLayout featureRowFourLayout;
    public ImageView reviewAvatar1;
    public TextView feedbackDate2;
    public TextView feedbackDate3;
    public ImageView reviewAvatar2;
    public RelativeLayout mainLayout;
    public ImageView reviewAvatar3;
    public RelativeLayout consumeLayout;
    public TextView successFaqText;
    public LinearLayout planListLayout;
    public TextView actionButton;
    public TextView faqText;
    public TextView bestValueTextView;
    public TextView saveTextView;
    public TextView headlineTextView;
    public TextView featureOneTextView;
    public TextView featureTwoTextView;
    public TextView monthlyBadgeText;
    public TextView inAppPurchaseButton;
    public TextView consumeButton;
    public TextView benefitOneTextView;
    public TextView benefitTwoTextView;
    public TextView benefitThreeTextView;
    public TextView benefitFourTextView;
    public RelativeLayout mainPanel;
    public TextView attentionBlackTextView;
    public LinearLayout freeTrialLayout;
    public RelativeLayout lifetimePlanLayout;
    public TextView renewalTextView;
    public TextView monthlyPriceText;
    public RelativeLayout monthlyPlanLayout;
    public TextView monthlyDetailText;
    public TextView oneTimeDescription;
    public RelativeLayout inAppPurchaseLayout;
    public TextView monthlySavingsText;
    public RelativeLayout highlightedPlanLayout;
    public TextView discountTextView;
    public TextView annualPrice;
    public CardView monthlyCardContainer;
    public TextView sixMonthPrice;
    public TextView perMonthAnnual;
    public CardView planCard;
    public TextView termsText;
    public RelativeLayout yearlyPlanLayout;
    public TextView supportText;
    public int purchaseMode = 0;
    public String appName = "PlanWiz";
    /**
     * Plan product ids that isSubscriptionExpired compares against. An id left empty can never
     * match, because that method returns FALSE for an empty or null sku before it compares
     * anything.
     */
    public String activeAdFreeId = "";
    public String studentActiveAdFreeId = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String freeTrialActiveTwelveMonthlyId = "";
    public String metaAdFreeId = "";
    public String metaWeeklyId = "";
    public String metaTwelveMonthlyId = "";
    public String metaSixMonthlyId = "";
    public String studentActiveWeeklyId = "";
    public String monthlyPlanId = "";
    public String biannualPlanId = "";
    public String annualOfferPlanId = "";
    public String offersMonthlyId = "";
    public String offersSixMonthlyId = "";
    public String offersTwelveMonthlyId = "";
    public String studentOffersMonthlyId = "";
    public String studentOffersSixMonthlyId = "";
    public String studentOffersTwelveMonthlyId = "";
    public String scholarshipMonthlyId = "";
    public String scholarshipSixMonthlyId = "";
    public String scholarshipTwelveMonthlyId = "";
    public final ArrayList inactiveSubsWeeklyIds = new ArrayList();
    public final ArrayList inactiveSubsMonthlyIds = new ArrayList();
    public final ArrayList inactiveSubsSixMonthlyIds = new ArrayList();
    public final ArrayList inactiveSubsTwelveMonthlyIds = new ArrayList();
    public final ArrayList purchaseItems = new ArrayList();
    public final ArrayList offerItems = new ArrayList();
    public final ArrayList additionalSkuIds = new ArrayList();
    public final ArrayList fallbackSkuIds = new ArrayList();
    public String purchaseMethodType = "";
    public String purchaseTypeLabel = "";
    public String monthlyPlanLabel = "";
    public String bothLabel = "";
    public String currentSubscriptionId = "";
    /**
     * Holds either subscriptionLabel or inAppLabel. Logging and openSubscriptionManagement compare
     * it with those labels to decide which product id to report or start.
     */
    public String selectedPurchaseType = "";
    public String oneMonthOffLabel = "";
    public String inAppLabel = "";
    public String subscriptionLabel = "";
    public String sixMonthOffLabel = "";
    public String twelveMonthOffLabel = "";
    public String purchaseRestoreRetryText = "";
    public String selectedPlanLabel = "";
    public String currentPlanName = "";
    public boolean isPriceLoading = false;
    public boolean isPlanListVisible = true;
    public String queryInventoryFailedMsg = "";
    public String currentPlanPrice = "";
    public String currentPlanPeriod = "";
    public String freeTrialHaveAmountTwelveMonth = "";
    public String freeTrialHaveAmountSixMonth = "";
    public String freeTrialHaveAmountMonth = "";
    public String studentHaveAmountTwelveMonth = "";
    public String studentHaveAmountSixMonth = "";
    public String studentHaveAmountWeek = "";
    public String priceCurrencyValueTwelveMonth = "";
    public String priceCurrencyValueSixMonth = "";
    public String priceCurrencyValueMonth = "";
    public String priceCurrencyValueWeek = "";
    public String deferredSubscription = "";
    public String oneWeekTwelveMonthPlus = "";
    public String currencyTiming = "";
    public String weeklyPriceValue = "";
    public String monthlyPriceValue = "";
    public String sixMonthPriceValue = "";
    public String twelveMonthPriceValue = "";
    public String lifetimePriceValue = "";
    public String weeklyPeriod = "";
    public String monthlyPeriod = "";
    public String sixMonthPeriod = "";
    public String twelveMonthPeriod = "";
    public String weeklyTrialPeriod = "";
    public String monthlyTrialPeriod = "";
    public String sixMonthTrialPeriod = "";
    public String twelveMonthTrialPeriod = "";
    public String weeklyCurrencyCode = "";
    public String monthlyCurrencyCode = "";
    public String sixMonthCurrencyCode = "";
    public String twelveMonthCurrencyCode = "";
    public String weeklyIntroPrice = "";
    public String monthlyIntroPrice = "";
    public String sixMonthIntroPrice = "";
    public String twelveMonthIntroPrice = "";
    public String lifetimeCurrencyCode = "";
    public String lifetimeTitle = "";
    public String purchaseToken = "";
    public boolean clickable = true;
    public int delayMillis = 0;
    public long selectedPriceMicros = 0L;
    public String selectedPeriod = "";
    /**
     * Last pro state seen by refreshHostActivities. Any difference from
     * AppPreferences.isBillingSupported() is what triggers a refresh of the host screens.
     */
    public boolean isProUser = false;
    /**
     * Analytics context. An empty comeFrom turns off both purchase logging methods, while the
     * other fields are added to the event bundle only when they are non-empty.
     */
    public String comeFrom = "";
    public String comeFromOnboarding = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean manageSub = false;
    /**
     * Set by logPurchaseClick and cleared by logPurchaseFailure, so a failure event is sent at
     * most once for each logged click.
     */
    public boolean isPurchaseClickLogged = false;
    public int selectedPlanIndex = -1;
    public boolean isRestorePending = false;
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String guestBadgeUrl = "";
    public String memberBadgeUrl = "";
    public String bannerUrl = "";
    public String thumbnailUrl = "";
    public String heroImageUrl = "";
    public String headerImageUrl = "";
    public String footerImageUrl = "";
    public String iconUrl = "";
    public String logoUrl = "";
    public String primaryColorHex = "";
    public String secondaryColorHex = "";
    public String accentFillHex = "";
    public String accentTextHex = "";
    public String accentStrokeHex = "";
    public String overlayUrl = "";
    public String avatarUrl = "";
    public String name = "";
    public String emblemUrl = "";
    public String borderDrawableName = "";
    public String iconTintHex = "";
    /**
     * Set to true at the start of openSubscriptionManagement, before any check on the context or
     * the purchase.
     */
    public boolean purchased = false;
    public boolean isPriceResolved = false;
    public boolean purchaseInProgress = false;
    public boolean isFreeTrialVisible = false;
    public boolean isFromAppStartUp = false;
    public float disabledAlpha = 0.8f;
    public String baseText = "";
    public String logTag = "";


    /**
     * Opens a URL in a Custom Tab whose toolbar takes the app's start color, and does nothing once
     * the context is no longer alive. The target package is chosen in order: the Play Store app
     * for Play links, then Chrome when it is enabled, and otherwise whatever handler the system
     * picks.
     */
    public static void openUrl(Activity context, String url) {


        if (AppUtils2.isContextAlive(context)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();

            // ORing with 0xff000000 forces the alpha byte to fully opaque, so a translucent color
            // resource cannot produce a see-through toolbar.
            int colorId = ColorCompat.getColor(context, com.planner.journal.R.color.colorStart) | 0xff000000;
            // The toolbar colour has to be set before build() is called below.
            builder.setToolbarColor(colorId);

            CustomTabsIntent customTabsIntent = builder.build();
            Intent intent = customTabsIntent.intent;
            Uri uri = Uri.parse(url);

            // Both the http and https forms of a Play link are accepted. A Play link still falls
            // through to the Chrome check when the store app is disabled.
            if ((url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/")) && AppUtils2.isPackageEnabled(context.getPackageManager(), "com.android.vending")) {
                intent.setPackage("com.android.vending");
                customTabsIntent.launchUrl(context, uri);
                return;
            }
            // Pinning the intent to Chrome stops the chooser from opening a browser that may not
            // support Custom Tabs.
            if (AppUtils2.isPackageEnabled(context.getPackageManager(), "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
                customTabsIntent.launchUrl(context, uri);
                return;
            }
            // No package is set here, so Android resolves the URI to the default handler.
            customTabsIntent.launchUrl(context, uri);
        }


    }


    /**
     * Returns the first non-empty product id found in the saved purchase detail, or "" when
     * billing is not supported, when no detail is stored, when GsonProvider.isDisabled() is true,
     * when parsing fails or when every id is null or empty.
     */
    public static String getFirstPlanId() {
        String planId = "";

        if (AppPreferences.getInstance().isBillingSupported()) {

            if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isDisabled()) {
                PurchaseInfo signedData = null;

                try {
                    Gson converter = JsonUtils.getConverter();
                    String purchaseJson = AppPreferences.getInstance().getPurchasedDetail();
                    // A parse failure of any kind is printed and leaves signedData null, so the
                    // method returns "" instead of throwing.
                    signedData = converter.fromJson(purchaseJson, new ClassToken<>(PurchaseInfo.class));

                } catch (JsonFormatException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (signedData != null) {
                    // The count check keeps the iterator from being built for a purchase with no
                    // SKUs. Ids come in iteration order, so with ids ["", "plan_a", "plan_b"] the
                    // result is "plan_a".
                    final int offerCount = GsonProvider.countSkus(signedData);
                    if (offerCount > 0) {
                        Iterator<String> skuIterator = BundleUtils2.getSkuIterator(signedData);
                        while (skuIterator.hasNext()) {
                            String offerType = skuIterator.next();
                            if (!(offerType == null || offerType.length() <= 0)) {
                                planId = offerType;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return planId;
    }


    /**
     * Like getFirstPlanId, but reads the single getProductId() value rather than walking the SKU
     * list. It returns "" on any of the same failure cases, or when that id is null or empty.
     */
    public static String getActivePlanId() {
        String subscriptionId = "";

        if (AppPreferences.getInstance().isBillingSupported()
                && AppPreferences.getInstance().getPurchasedDetail() != null
                && !GsonProvider.isDisabled()) {

            PurchaseInfo purchaseData = null;
            try {
                Gson converter = JsonUtils.getConverter();
                String purchaseJson = AppPreferences.getInstance().getPurchasedDetail();
                purchaseData = converter.fromJson(purchaseJson, new ClassToken<>(PurchaseInfo.class));

            } catch (JsonFormatException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (purchaseData != null && purchaseData.getProductId() != null && !purchaseData.getProductId().isEmpty()) {
                subscriptionId = purchaseData.getProductId();
            }
        }
        return subscriptionId;
    }

    /**
     * Walks fragment lists depth first and appends every visible fragment before its own visible
     * children. Fragments that are hidden or null are skipped along with their whole subtree. The
     * child list of each fragment comes from fragmentManager.getFragments().
     */
    public static void collectVisibleFragments(List fragmentList, ArrayList result) {
        try {
            if (fragmentList != null && !fragmentList.isEmpty()) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    Fragment fragment = (Fragment) fragmentList.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        result.add(fragment);
                        FragmentManager fragmentManager = fragment.getChildFragmentManager();
                        if (fragmentManager != null) {
                            collectVisibleFragments(fragmentManager.getFragments(), result);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns FALSE when expiryTimeMillis is 0 or when the sku is null or empty. Otherwise the
     * expiry date goes into a Calendar, a period is chosen from the sku, and the negated result of
     * BundleUtils2.isWithinRange for that period is returned. Branches are tried in order and the
     * first match wins, so the explicit id fields always take precedence over the pattern helpers.
     */
    public final Boolean isSubscriptionExpired(String subscriptionSku, Long expiryTimeMillis) {
        if (expiryTimeMillis != 0 && subscriptionSku != null && !subscriptionSku.equals("")) {

            Date expiryDate = new Date(expiryTimeMillis);
            Date currentDate = new Date();

            // This formatter is never used here to parse or format anything; it is only passed to
            // BundleUtils2.isWithinRange.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(expiryDate);

            // Calendar field of the plan's period (1 = YEAR, 2 = MONTH, 4 = WEEK_OF_MONTH) and how many of it
            int periodField = 0;
            int count = 0;


            // If the same product id is stored in both a monthly and a six-monthly field, the
            // monthly branch wins because it is checked first. For example, a monthly sku gives
            // field 2 with count 1, and a six-monthly sku gives field 2 with count 6.
            if (subscriptionSku.equals(activeMonthlyId) || subscriptionSku.equals(monthlyPlanId) ||
                    subscriptionSku.equals(offersMonthlyId) || subscriptionSku.equals(studentOffersMonthlyId)
                    || subscriptionSku.equals(scholarshipMonthlyId)) {
                periodField = 2;
                count = 1;
            } else if (subscriptionSku.equals(activeSixMonthlyId) || subscriptionSku.equals(biannualPlanId) || subscriptionSku.equals(offersSixMonthlyId)
                    || subscriptionSku.equals(studentOffersSixMonthlyId) || subscriptionSku.equals(scholarshipSixMonthlyId)) {
                periodField = 2;
                count = 6;
            } else if (subscriptionSku.equals(activeTwelveMonthlyId) || subscriptionSku.equals(annualOfferPlanId) ||
                    subscriptionSku.equals(offersTwelveMonthlyId) || subscriptionSku.equals(studentOffersTwelveMonthlyId) ||
                    subscriptionSku.equals(scholarshipTwelveMonthlyId) || subscriptionSku.equals(freeTrialActiveTwelveMonthlyId)) {
                periodField = 1;
                count = 1;

            } else if (subscriptionSku.equals(activeWeeklyId) || subscriptionSku.equals(studentActiveWeeklyId)) {
                calendar.add(Calendar.WEEK_OF_MONTH, SUBSCRIPTION_DURATION_WEEKLY);
                return !calendar.getTime().before(currentDate);
            } else if (isYearlySku(subscriptionSku)) {
                periodField = 1;
                count = 1;
            } else if (isMonthlySku(subscriptionSku)) {
                periodField = 2;
                count = 1;
            } else if (isSixMonthlySku(subscriptionSku)) {
                periodField = 2;
                count = 6;
            } else {
                if (isWeeklySku(subscriptionSku)) {
                    // A weekly match from the pattern helpers uses field 4 and goes through
                    // isWithinRange, unlike the weekly id fields above.
                    periodField = 4;
                    count = 1;

                } else if (isSecondaryYearlySku(subscriptionSku)) {
                    periodField = 1;
                    count = 1;
                } else if (isSecondaryMonthlySku(subscriptionSku)) {
                    periodField = 2;
                    count = 1;

                } else if (isSecondarySixMonthlySku(subscriptionSku)) {
                    periodField = 2;
                    count = 6;

                } else if (isSecondaryWeeklySku(subscriptionSku)) {
                    periodField = 4;
                    count = 1;

                } else {
                    return Boolean.FALSE;
                }
            }
            // At this point periodField and count have always been set by one of the branches
            // above. The calendar still holds the raw expiry date, because only the weekly id
            // branch adds to it.
            return !BundleUtils2.isWithinRange(calendar, periodField, count, dateFormat, currentDate);
        }
        return Boolean.FALSE;
    }

    /**
     * Parses the saved purchase and takes its first non-empty product id. When that id equals
     * getProductIdByMode(), it opens the store's subscription page for that sku and this package.
     * Otherwise, when a subscription is selected, it starts selection of the current mode's
     * product through selectProductSku. It does nothing once the activity is gone or the fragment
     * is detached.
     */
    public final void openSubscriptionManagement() {
        PurchaseInfo purchaseData = null;
        String productId = "";
        purchased = true;

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            try {
                Gson converter = JsonUtils.getConverter();
                String purchaseJson = AppPreferences.getInstance().getPurchasedDetail();
                purchaseData = converter.fromJson(purchaseJson, new ClassToken<>(PurchaseInfo.class));

            } catch (JsonFormatException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // A null parse result, whether from missing JSON or a thrown exception, goes to the
            // else branch below. A subscription selection then still starts purchase selection.
            if (purchaseData != null) {
                int skuCount = GsonProvider.countSkus(purchaseData);
                if (skuCount > 0) {
                    Iterator<String> skuIterator = purchaseData.getProductIds().iterator();
                    while (skuIterator.hasNext()) {
                        String offerType = skuIterator.next();
                        if (offerType != null && offerType.length() > 0) {
                            productId = offerType;
                            break;
                        }
                    }
                }
                // An owned product that differs from the mode's product is not treated as managed,
                // so the user is sent to pick the new sku instead.
                if (!productId.isEmpty() && getProductIdByMode().equals(productId)) {
                    // Both branches open the same subscription page. Only the renewable branch
                    // also clears isPriceLoading first, and each branch checks the context again
                    // before launching.
                    if (purchaseData.isRenewable() && AppUtils2.isContextAlive(activity) && isAdded()) {
                        isPriceLoading = false;
                        BillingManager.getInstance().launchSubscriptionPage(activity,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getProductIdByMode() + "&package=" + activity.getPackageName()));
                    } else if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        BillingManager.getInstance().launchSubscriptionPage(activity,
                                Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getProductIdByMode() + "&package=" + activity.getPackageName()));
                    }
                } else if (selectedPurchaseType.equals(subscriptionLabel)) {
                    selectProductSku(getProductIdByMode());
                }
            } else if (selectedPurchaseType.equals(subscriptionLabel)) {
                selectProductSku(getProductIdByMode());
            }
        }
    }

    /**
     * Creates contextHelper lazily on the first call and then reuses it. A null view, a dead
     * activity or a detached fragment makes the call do nothing.
     */
    public final void loadImageResource(ImageView imageView, int resId) {
        if (AppUtils2.isActivityAlive(activity) && isAdded() && imageView != null) {
            if (contextHelper == null) {
                contextHelper = new BitmapPool(activity, 10);
            }
            contextHelper.loadResource(imageView, resId);
        }
    }


    /**
     * Chooses the guest badge URL when billing is not supported and the member URL when it is, and
     * skips the load if the chosen URL is null or empty. contextHelper is used as it is here and
     * is created only in loadImageResource, so this call depends on that having run first. Any
     * throwable is caught and printed.
     */
    public final void loadBadgeImage() {
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {

                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (badgeImage != null && guestBadgeUrl != null && !guestBadgeUrl.isEmpty()) {
                        contextHelper.loadImage(badgeImage, guestBadgeUrl, new ProductCallback(5));
                    }

                } else if (badgeImage != null && memberBadgeUrl != null && !memberBadgeUrl.isEmpty()) {
                    contextHelper.loadImage(badgeImage, memberBadgeUrl, new ProductCallback(6));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();

        }
    }

    /**
     * Billing updates are passed straight to handlePurchaseResult on whatever thread delivered
     * them.
     */
    @Override
    public final void onUpdate(SyncTrigger requestParams) {
        handlePurchaseResult(requestParams);
    }

    @Override
    public final void onProductDetailsFailed(String source, SyncTrigger params) {
        String errorMessage = "";
        if (source != null && !source.isEmpty()) {
            errorMessage = source.concat("> onProductDetailsFailed() \n");
            AppUtils2.logBillingState(activity, METHOD_PURCHASE_FRAG, errorMessage);
        }
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseRunnable(this, params, 0));
        }
    }


    /**
     * Sends two analytics events per click: one named after comeFrom and one shared name, so
     * totals can be read both per entry point and overall. It returns early, without setting
     * isPurchaseClickLogged, when comeFrom is empty.
     */
    public final void logPurchaseClick() {

        if (comeFrom == null || comeFrom.isEmpty()) {
            return;
        }

        isPurchaseClickLogged = true;


        Bundle bundle = new Bundle();

        if (isFrom != null && !isFrom.isEmpty()) {
            bundle.putString("is_from", isFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            bundle.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            bundle.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            bundle.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            bundle.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            bundle.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            bundle.putString("search_text", searchText);
        }

        // The reported product depends on the selection type. Subscriptions use the current mode's
        // product id, and in-app purchases use getProductIdByIndex(4). When the type is neither
        // label, no product id key is added.
        if (selectedPurchaseType.equals(subscriptionLabel)) {
            bundle.putString("purchase_product_id", getProductIdByMode());
        } else if (selectedPurchaseType.equals(inAppLabel)) {
            bundle.putString("purchase_product_id", getProductIdByIndex(4));
        }
        if (name != null && !name.isEmpty()) {
            bundle.putString("name", name);
        }

        String dynamicEventName = "purchase_btn_click_from_" + comeFrom;


        Analytics2.getDefaultInstance().logEvent(bundle, dynamicEventName);

        String commonEventName = "p_b_c_f_common";

        Analytics2.getDefaultInstance().logEvent(bundle, commonEventName);

    }

    /**
     * Logs a failure only after a click was logged, then clears the flag, so a second failure
     * callback without a new click sends nothing. It uses the same bundle fields as
     * logPurchaseClick so the two events can be matched up.
     */
    public final void logPurchaseFailure() {

        if (comeFrom == null || comeFrom.isEmpty() || !isPurchaseClickLogged) {
            return;
        }

        isPurchaseClickLogged = false;


        Bundle bundle3 = new Bundle();

        if (isFrom != null && !isFrom.isEmpty()) {
            bundle3.putString("is_from", isFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            bundle3.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            bundle3.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            bundle3.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            bundle3.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            bundle3.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            bundle3.putString("search_text", searchText);
        }

        if (selectedPurchaseType.equals(subscriptionLabel)) {
            bundle3.putString("purchase_product_id", getProductIdByMode());
        } else if (selectedPurchaseType.equals(inAppLabel)) {
            bundle3.putString("purchase_product_id", getProductIdByIndex(4));
        }
        if (name != null && !name.isEmpty()) {
            bundle3.putString("name", name);
        }

        // As with the click event, each failure is logged twice, once under a name that depends on
        // comeFrom and once under a common name.
        String dynamicEventName2 = "purchase_failed_from_" + comeFrom;


        Analytics2.getDefaultInstance().logEvent(bundle3, dynamicEventName2);

        String commonEventName2 = "p_f_f_common";

        Analytics2.getDefaultInstance().logEvent(bundle3, commonEventName2);

    }


    /**
     * When the user arrived from onboarding with "get_started", it only opens the business card
     * main screen on the onboarding host. Otherwise it refreshes the visible fragments and the
     * host activity, but only when the pro state differs from the cached isProUser.
     */
    public final void refreshHostActivities() {
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            if (AppUtils2.isContextAlive(hostFragmentActivity) && isAdded() && hostFragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                ((PW_OnBoardingQuestionActivity) hostFragmentActivity).openBusinessCardMain();
            }
        } else if (isProUser != AppPreferences.getInstance().isBillingSupported()) {
            // The cached state is updated before the refresh, so a second call with no change in
            // billing state does nothing.
            isProUser = AppPreferences.getInstance().isBillingSupported();
            ArrayList visibleFragments = new ArrayList();
            if (AppUtils2.isContextAlive(hostFragmentActivity) && isAdded()) {
                FragmentManager fragmentManagers = hostFragmentActivity.getSupportFragmentManager();
                if (fragmentManagers != null) {
                    collectVisibleFragments(fragmentManagers.getFragments(), visibleFragments);
                }
            }
            // Each visible fragment, including nested ones, gets onResume() called directly, in
            // the depth-first order that collectVisibleFragments produced.
            Iterator it = visibleFragments.iterator();
            while (it.hasNext()) {
                Fragment next = (Fragment) it.next();
                if (next != null) {
                    next.getTag();
                    next.onResume();
                }
            }
            // These are separate if checks rather than an else-if chain, so the host gets
            // onResume() for each of these types it is an instance of.
            if (AppUtils2.isContextAlive(hostFragmentActivity) && isAdded()) {
                if (hostFragmentActivity instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) hostFragmentActivity).onResume();
                }
                if (hostFragmentActivity instanceof PW_EditActivity) {
                    ((PW_EditActivity) hostFragmentActivity).onResume();
                }
                if (hostFragmentActivity instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) hostFragmentActivity).onResume();
                }
                if (hostFragmentActivity instanceof PW_EditorActivity) {
                    ((PW_EditorActivity) hostFragmentActivity).onResume();
                }
                if (hostFragmentActivity instanceof PW_StickerActivityPortrait) {
                    ((PW_StickerActivityPortrait) hostFragmentActivity).onResume();
                }
                if (hostFragmentActivity instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity) hostFragmentActivity).onResume();
                }
                if (hostFragmentActivity instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity) hostFragmentActivity).onResume();
                }
            }
        }
    }

}
