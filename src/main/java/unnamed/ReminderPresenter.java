/*
 * Backs a subscription paywall fragment: it holds the views, plan identifiers, prices, colours and
 * analytics context for the screen, and it reacts to billing callbacks. Stored purchase details
 * are read as JSON from PreferenceStore and parsed into a PurchaseInfo, which several methods reuse
 * to find the purchased product id, decide whether a plan period has lapsed, or send the user to
 * subscription management. Billing results arrive through onBillingResult and
 * onProductDetailsError, and UI work from them is posted to the host activity's UI thread.
 * Purchase clicks and later failures are reported as paired analytics events, and analyticsPending
 * links the two so that a failure is reported at most once per logged click.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * One instance serves as the click listener, the purchase listener and the billing callback, so
 * user taps and billing events land on the same object. The public fields are shared state that
 * those callbacks read and write, rather than values passed between methods as arguments.
 */
public class ReminderPresenter extends BaseFragment2 implements View.OnClickListener,
        PurchaseListener, BillingCallback {

    /**
     * Static, so one value is shared by every instance of this screen within the process and
     * outlives any single fragment instance.
     */
    public static int sessionCounter;
    public CardView cardMonthly;
    public TextView headerText;
    public TextView attentionText;
    public CardView cardSixMonth;
    public TextView attentionBlackText;
    public TextView discountDescText;
    public CardView cardYearly;
    public TextView subsDescriptionText;
    public RelativeLayout bottomLayout;
    public TextView planBadgeText;
    public LottieAnimationView loadingAnimation;
    public TextView offerPriceText;
    public TextView onceSubText;
    public TextView priceNoteText;
    public TextView savingsText;
    public Handler mainHandler;
    public InstantOfferListener instantOfferListener;
    public TextView mostPopularText;
    public TextView planFourTitleText;
    public UiTaskRunnable2 delayedRunnable;
    public Handler delayHandler;
    public TextView discountPriceText;
    public TextView descriptionLabel;
    public ClickDelayRunnable delayedClickTask;
    public TextView struckPriceText;
    public TextView alreadyRestoreText;
    public TextView closeButtonText;
    public TextView footerText;
    public RelativeLayout closeLayout;
    public TextView termsLinkText;
    public LinearLayout cancelAnyTimeLayout;
    public int launchCount;
    public RelativeLayout consumeLayout;
    public View basePlanDivider;
    public LinearLayout backgroundLayout;
    public RelativeLayout basePlanContainer;
    public TextView monthlyTitleText;
    public LinearLayout annualPlanLayout;
    public RelativeLayout bothPlansContainer;
    public ImageView bestAppImage;
    public LinearLayout monthlyCardLayout;
    public RelativeLayout bothPlansBadgeView;
    public RecyclerView recyclerView;
    /**
     * Created lazily by loadImageInto when null. refreshProductDetails uses it directly, so it
     * relies on an earlier creation; a throwable there is caught and only printed.
     */
    public BitmapPool eventTracker;
    public RelativeLayout bothPlansPriceView;
    public DecimalFormat priceFormat;
    public GradientDrawable backgroundDrawable;
    public RelativeLayout festivalBanner;
    public LinearLayout oneTimePurchaseLayout;
    public View dialogRootView;
    public LinearLayout promoLayout;
    public Activity hostActivity;
    public LinearLayout festivalLayout;
    public FragmentActivity fragmentActivity;
    public LinearLayout bodyLayout;
    public PromoManager promoManager;
    public LinearLayout featureLayout;
    public AnalyticsEvent purchaseAnalytics;
    public LinearLayout contentContainer;
    public TextView lifetimeSubtitleText;
    public TextView quarterlyTitleText;
    public boolean festivalOfferFlag;
    public TextView monthlyPriceText;
    public TextView monthlyNoteText;
    public ScrollView scrollView;
    public TextView monthlyPriceLabel;
    public ShapeableImageView avatarImage;
    public TextView freeTrialDetailsText;
    public MaterialCardView featureCard;
    public TextView yearlySubtitleText;
    public ImageView badgeImage;
    public TextView reviewTitle1;
    public ImageView closeImage;
    public TextView reviewDate1;
    public TextView reviewText1;
    public TextView reviewTitle2;
    public TextView reviewDate2;
    public LinearLayout planListLayout;
    public TextView reviewText2;
    public LinearLayout lifetimePlanLayout;
    public boolean isDismissPending;
    public TextView reviewTitle3;
    public LinearLayout monthlyPlanLayout;
    public boolean isManageSub;
    public TextView reviewDate3;
    public LinearLayout freePlanLayout;
    public FilePicker filePicker;
    public TextView reviewText3;
    public TextView quarterTitleText;
    public CardView cardOffer;
    public TextView fourthSubtitleText;
    public RelativeLayout monthlyPlanContainer;
    public ImageView reviewImage1;
    public RelativeLayout sixMonthPlanContainer;
    public ImageView reviewImage2;
    public LinearLayout optionsLayout;
    public ImageView reviewImage3;
    public TextView lifetimeSubText;
    public TextView consumeButton;
    public TextView inAppPurchaseButton;
    public TextView ctaButtonText;
    public TextView cancelAnyTimeText;
    public TextView purchaseSubTitleText;
    public TextView footnoteText;
    public TextView faqLinkText;
    public TextView priceSummaryText;
    public LinearLayout lifetimeOptionLayout;
    public RelativeLayout yearlyPlanContainer;
    public TextView oneMonthActivePlanText;
    public TextView discountText;
    public RelativeLayout weeklyPlanContainer;
    public TextView freeTrialSubscriptionDetails;
    public TextView festivalPriceText;
    public RelativeLayout lifetimePlanContainer;
    public TextView planOneTitleText;
    public RelativeLayout headerContainer;
    public RelativeLayout footerContainer;
    public TextView planTwoTitleText;
    public CardView cardView;
    public TextView planFiveText;
    public TextView planSixText;
    public CardView cardLifetime;
    public TextView countryName1;
    public TextView countryName2;
    public TextView countryName3;
    public TextView reviewName1;
    public TextView reviewName2;
    public TextView reviewName3;
    public final ArrayList fragments = new ArrayList<>();
    public int selectedIndex;
    public String appName;
    public String bannerText;
    /**
     * Product ids for the current weekly, monthly, six-month and twelve-month plans.
     * isPeriodExpired compares an incoming id against these fields to choose the length of the
     * period it checks.
     */
    public String activeAdFreePurchaseId;
    public String activeWeeklyPurchaseId;
    public String activeMonthlyPurchaseId;
    public String activeSixMonthlyPurchaseId;
    public String activeTwelveMonthlyPurchaseId;
    /**
     * These keys are also matched in isPeriodExpired, each in a fixed period group.
     * festivalPlanId2, familyPlanKey, monthlyOfferKey and currencyCode share the one-month branch.
     * lifetimeAltPlanKey, activePurchaseId, annualProductId and lifetimePromoKey share the
     * six-month branch. quarterPriceCode, fiveYearProductId, biannualAltPlanKey, backupProductId
     * and biannualPlanKey share the one-year branch, and pendingOptionId shares the weekly branch.
     */
    public String biannualPlanKey;
    public String debugLog;
    public String couponSku;
    public String metaTwelveMonthlyPurchaseId;
    public String lifetimePriceCode;
    public String pendingOptionId;
    public String festivalPlanId2;
    public String lifetimeAltPlanKey;
    public String quarterPriceCode;
    public String familyPlanKey;
    public String activePurchaseId;
    public String fiveYearProductId;
    public String monthlyOfferKey;
    public String annualProductId;
    public String biannualAltPlanKey;
    public String currencyCode;
    public String lifetimePromoKey;
    public String backupProductId;
    public final ArrayList inactiveWeeklyPurchaseIds;
    public final ArrayList inactiveMonthlyPurchaseIds;
    public final ArrayList inactiveSixMonthlyPurchaseIds;
    public final ArrayList inactiveTwelveMonthlyPurchaseIds;
    /**
     * Read only by isInTrialList. The list starts empty, so every id fails that check until
     * entries are added.
     */
    public final ArrayList trialPlanIds;
    public final ArrayList pendingCoupons;
    public final ArrayList pendingRestores;
    public final ArrayList pendingUpgrades;
    public String planDurationLabel;
    public String lastProductId;
    public String currentPurchaseId;
    public String currentOfferId;
    public String currentPurchaseType;
    /**
     * currentPlanId is compared with activeStateKey and inactiveStateKey. The result picks which
     * product id the analytics bundles report and whether checkSubscriptionStatus falls back to
     * trackPurchaseSelection.
     */
    public String currentPlanId;
    public String currentPlanId2;
    public String activeStateKey;
    public String inactiveStateKey;
    public String bothLabel;
    public String monthlyTemplate;
    public String introPriceValue;
    public String discountFormat;
    public String trialProductId;
    /**
     * checkSubscriptionStatus clears this flag once the stored purchase is an active subscription
     * for the selected product.
     */
    public boolean awaitingPurchase;
    public boolean isFirstLaunch;
    public String activeWeeklyAmount;
    public String activeMonthlyAmount;
    public String activeSixMonthlyAmount;
    public String activeTwelveMonthlyAmount;
    public String badgeFillColor;
    public String badgeTextColor;
    public String errorMessage;
    public String monthlySavingsText;
    public String lifeTimeDiscountAmount;
    public String offerEndText;
    public String activePerWeekOfMonth;
    public String activePerWeekOfSixMonthly;
    public String activePerWeekOfTwelveMonthly;
    public String activePerSixMonthOfTwelveMonthly;
    public String activePerMonthOfTwelveMonthly;
    public String activePerMonthOfSixMonthly;
    public String featuredProductId;
    public String localeCode;
    public String discountPriceLabel;
    public String discountText2;
    public String badgeText;
    public String bannerText2;
    public String defaultPlanName;
    public String benefitText;
    public String legalText;
    public String billingNote;
    public String defaultMonthOffer;
    public String defaultSixMonthOffer;
    public String cancelNote;
    public String freeTrialDescription;
    public String alreadyRestoredMessage;
    public String fallbackTitle;
    public String upgradeProductId;
    public String weeklyTrialProductId;
    public String faqLink2;
    public String yearlyTrialProductId;
    public String privacyPolicyLink;
    public String errorFallbackMessage;
    public String businessProductId;
    public String currentPlanKey;
    public boolean clickable;
    public int clickDelay;
    public long basePriceMicros;
    public String lastErrorMessage;
    public boolean isOfferShown;
    /**
     * Analytics context copied into the event bundles. comeFrom must be non-empty or neither click
     * nor failure events are logged, and it is also appended to each event name.
     */
    public String comeFrom;
    public String comeFromOnboarding;
    public String isFrom;
    public String templateId;
    public String templateName;
    public String categoryName;
    public String isPro;
    public String templateType;
    public String searchText;
    public boolean hasPremiumAccess;
    /**
     * logPurchaseClick sets this and logPurchaseFailure clears it, so at most one failure pair is
     * logged per logged click.
     */
    public boolean analyticsPending;
    /**
     * Starts at -1, so no plan type counts as selected until a real index is assigned.
     */
    public int selectedPlanType;
    public boolean hidePromo;
    public PaywallConfig festivalPlanConfig;
    public String bannerImageUrl;
    public String premiumBannerImageUrl;
    public String borderColor;
    public String accentColor;
    public String accentLabel;
    public String fillColor;
    public String activeFillColor;
    public String activeTextColor;
    public String percentStrokeColor;
    public String priceTextColor;
    public String subtitleTextColor;
    public String activeBackgroundColor;
    public String activeTitleColor;
    public String activeStrokeColor;
    public String borderColorName;
    public String iconTintColor;
    public String itemName;
    public String gradientFillColor;
    public String itemPrice;
    public String itemPeriod;
    /**
     * checkSubscriptionStatus sets this to true on every call, before its alive and added checks,
     * so it changes even when the fragment is detached.
     */
    public boolean isFirstLaunch2;
    public boolean comesFromMarketplace;
    public boolean hasActiveSubscription;
    public boolean isPriceLoaded;
    public boolean isRestoreRequested;
    public float cardRatio;
    public String extraInfo;
    public String extraNote;

    /**
     * Gives every String field a non-null starting value, so equals and isEmpty calls such as
     * currentPlanId.equals(...) and the id comparisons in isPeriodExpired do not throw before the
     * fields are assigned. The final list fields must be created here because they are final and
     * declared without initialisers.
     */
    public ReminderPresenter() {
        new Handler();
        selectedIndex = 0;
        appName = "PlanWiz";
        bannerText = "";
        activeAdFreePurchaseId = "";
        activeWeeklyPurchaseId = "";
        activeMonthlyPurchaseId = "";
        activeSixMonthlyPurchaseId = "";
        activeTwelveMonthlyPurchaseId = "";
        biannualPlanKey = "";
        debugLog = "";
        couponSku = "";
        metaTwelveMonthlyPurchaseId = "";
        lifetimePriceCode = "";
        pendingOptionId = "";
        festivalPlanId2 = "";
        lifetimeAltPlanKey = "";
        quarterPriceCode = "";
        familyPlanKey = "";
        activePurchaseId = "";
        fiveYearProductId = "";
        monthlyOfferKey = "";
        annualProductId = "";
        biannualAltPlanKey = "";
        currencyCode = "";
        lifetimePromoKey = "";
        backupProductId = "";
        inactiveWeeklyPurchaseIds = new ArrayList<>();
        inactiveMonthlyPurchaseIds = new ArrayList<>();
        inactiveSixMonthlyPurchaseIds = new ArrayList<>();
        inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();
        trialPlanIds = new ArrayList<>();
        pendingCoupons = new ArrayList<>();
        pendingRestores = new ArrayList<>();
        pendingUpgrades = new ArrayList<>();
        planDurationLabel = "";
        lastProductId = "";
        currentPurchaseId = "";
        currentOfferId = "";
        currentPurchaseType = "";
        currentPlanId = "";
        currentPlanId2 = "";
        activeStateKey = "";
        inactiveStateKey = "";
        bothLabel = "";
        monthlyTemplate = "";
        introPriceValue = "";
        discountFormat = "";
        trialProductId = "";
        awaitingPurchase = false;
        isFirstLaunch = true;
        activeWeeklyAmount = "";
        activeMonthlyAmount = "";
        activeSixMonthlyAmount = "";
        activeTwelveMonthlyAmount = "";
        badgeFillColor = "";
        badgeTextColor = "";
        errorMessage = "";
        monthlySavingsText = "";
        lifeTimeDiscountAmount = "";
        offerEndText = "";
        activePerWeekOfMonth = "";
        activePerWeekOfSixMonthly = "";
        activePerWeekOfTwelveMonthly = "";
        activePerSixMonthOfTwelveMonthly = "";
        activePerMonthOfTwelveMonthly = "";
        activePerMonthOfSixMonthly = "";
        featuredProductId = "";
        localeCode = "";
        discountPriceLabel = "";
        discountText2 = "";
        badgeText = "";
        bannerText2 = "";
        defaultPlanName = "";
        benefitText = "";
        legalText = "";
        billingNote = "";
        defaultMonthOffer = "";
        defaultSixMonthOffer = "";
        cancelNote = "";
        freeTrialDescription = "";
        alreadyRestoredMessage = "";
        fallbackTitle = "";
        upgradeProductId = "";
        weeklyTrialProductId = "";
        faqLink2 = "";
        yearlyTrialProductId = "";
        privacyPolicyLink = "";
        errorFallbackMessage = "";
        businessProductId = "";
        currentPlanKey = "";
        clickable = true;
        clickDelay = 0;
        basePriceMicros = 0L;
        lastErrorMessage = "";
        isOfferShown = false;
        comeFrom = "";
        comeFromOnboarding = "";
        isFrom = "";
        templateId = "";
        templateName = "";
        categoryName = "";
        isPro = "";
        templateType = "";
        searchText = "";
        hasPremiumAccess = false;
        analyticsPending = false;
        selectedPlanType = -1;
        hidePromo = false;
        // Created when the object is built, so code that reads festival plan settings gets a
        // non-null PaywallConfig from the start.
        festivalPlanConfig = new PaywallConfig();
        bannerImageUrl = "";
        premiumBannerImageUrl = "";
        borderColor = "";
        accentColor = "";
        accentLabel = "";
        fillColor = "";
        activeFillColor = "";
        activeTextColor = "";
        percentStrokeColor = "";
        priceTextColor = "";
        subtitleTextColor = "";
        activeBackgroundColor = "";
        activeTitleColor = "";
        activeStrokeColor = "";
        borderColorName = "";
        iconTintColor = "";
        itemName = "";
        gradientFillColor = "";
        itemPrice = "";
        itemPeriod = "";
        isFirstLaunch2 = false;
        comesFromMarketplace = false;
        hasActiveSubscription = false;
        isPriceLoaded = false;
        isRestoreRequested = false;
        cardRatio = 0.8F;
        extraInfo = "";
        extraNote = "";
    }

    /**
     * Opens targetUrl in a custom tab with the app's toolbar colour and a share action, and pins
     * the tab to a preferred handler package when one is enabled. If the activity is no longer
     * alive, nothing happens.
     */
    public static void openUrlInBrowser(Activity activity, String targetUrl) {
        if (ContextUtils.isContextAlive(activity)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();
            // Android colour ints are ARGB, so ORing with -16777216 sets the alpha byte to full.
            // The toolbar colour is therefore fully opaque whatever alpha the resource carries.
            int toolbarColor = ColorResources.getColor(activity, com.planner.journal.R.color.colorStart) | -16777216;
            builder.setToolbarColor(toolbarColor);
            CustomTabsIntent customSession = builder.build();
            Intent customIntent = customSession.intent;
            Objects.toString(Uri.parse(targetUrl));
            // Play Store links open in the Play Store app when it is installed, else Chrome is preferred
            if ((targetUrl.startsWith("http://play.google.com/") || targetUrl.startsWith("https://play.google.com/"))
                    && ContextUtils.isPackageEnabled(activity.getPackageManager(), "com.android.vending")) {
                // Setting the package on the session intent before launchUrl sends the link to
                // that app, instead of letting the system choose a handler.
                customIntent.setPackage("com.android.vending");
                customSession.launchUrl(activity, Uri.parse(targetUrl));
                return;
            }
            // For non-store URLs, and for store URLs when com.android.vending is disabled, the
            // com.android.chrome package is tried next.
            if (ContextUtils.isPackageEnabled(activity.getPackageManager(), "com.android.chrome")) {
                customIntent.setPackage("com.android.chrome");
                customSession.launchUrl(activity, Uri.parse(targetUrl));
                return;
            }
            // Neither preferred package is enabled, so the intent keeps no package and the system
            // resolves the handler.
            customSession.launchUrl(activity, Uri.parse(targetUrl));
        }
    }

    /**
     * Returns the first product id in the stored purchase details that is neither null nor empty.
     * It returns an empty string when billing is unsupported, nothing is stored,
     * CalendarUtils2.isBlocked() is true, parsing fails, or no id qualifies. Example: stored ids
     * ["", "x"] give "x", because the empty entry is skipped.
     */
    public static String getFirstValidProductId() {
        if (PreferenceStore.getInstance().isBillingSupported() && PreferenceStore.getInstance().getPurchasedDetail() != null && !CalendarUtils2.isBlocked()) {
            PurchaseInfo purchaseData = null;
            try {
                Gson gson = JsonUtils.getGson();
                String storedJson = PreferenceStore.getInstance().getPurchasedDetail();
                gson.getClass();
                // Any parse failure is caught and printed, which leaves purchaseData null so the
                // method falls through to the empty-string result.
                purchaseData = (PurchaseInfo) gson.fromJson(storedJson, new TypeRef<>(PurchaseInfo.class));
            } catch (JsonException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // countProducts is checked first, so an empty product list skips the iteration
            // entirely.
            if (purchaseData != null && CalendarUtils2.countProducts(purchaseData) > 0) {
                Iterator iterator = BottomSheetHelper.iterateProductIds(purchaseData);
                while (iterator.hasNext()) {
                    String productId = (String) iterator.next();
                    if (productId != null && productId.length() > 0) {
                        return productId;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Works like getFirstValidProductId but reads the single purchasedProductId field of the
     * parsed details instead of walking the product id list. The two methods can therefore return
     * different ids for the same stored JSON. The same billing, stored-data and blocked guards
     * apply, and failures produce an empty string.
     */
    public static String getCachedProductId() {
        if (PreferenceStore.getInstance().isBillingSupported() && PreferenceStore.getInstance().getPurchasedDetail() != null && !CalendarUtils2.isBlocked()) {
            PurchaseInfo purchaseData = null;
            try {
                Gson gson = JsonUtils.getGson();
                String storedJson = PreferenceStore.getInstance().getPurchasedDetail();
                gson.getClass();
                purchaseData = (PurchaseInfo) gson.fromJson(storedJson, new TypeRef<>(PurchaseInfo.class));
            } catch (JsonException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (purchaseData != null && purchaseData.getPurchasedProductId() != null && !purchaseData.getPurchasedProductId().isEmpty()) {
                return purchaseData.getPurchasedProductId();
            }
        }
        return "";
    }

    /**
     * Walks the fragment tree depth first. It adds each visible fragment to targetList and then
     * recurses into that fragment's children, so a parent always comes before its descendants. A
     * hidden fragment is skipped together with its whole subtree. targetList is appended to and
     * never cleared, and any throwable stops the walk after printing, leaving whatever was
     * gathered so far. Example: visible A with child B, then hidden C with child D, yields [A, B].
     */
    public static void collectVisibleFragments(List fragmentList, ArrayList targetList) {
        try {
            if (fragmentList != null && !fragmentList.isEmpty()) {
                for (int index = 0; index < fragmentList.size(); ++index) {
                    Fragment currentFragment = (Fragment) fragmentList.get(index);
                    if (currentFragment != null && currentFragment.isVisible()) {
                        targetList.add(currentFragment);
                        FragmentManager childManager = currentFragment.getChildFragmentManager();
                        if (childManager != null) {
                            // The recursive call shares targetList, so a fragment's visible
                            // descendants are added right after it and before its next sibling.
                            collectVisibleFragments(childManager.getFragments(), targetList);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Linear scan of trialPlanIds using each element's equals. A null productId never matches, and
     * each list element must be non-null because it is the receiver of equals.
     */
    public final boolean isInTrialList(String productId) {
        ArrayList trialPlanIds = this.trialPlanIds;
        Objects.toString(trialPlanIds);
        if (trialPlanIds == null || trialPlanIds.size() == 0) {
            return false;
        }
        for (String trialItem : (ArrayList<String>) trialPlanIds) {
            if (trialItem.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks a period length from the group of known ids that productId belongs to, calls
     * BottomSheetHelper.isWithinPeriod with the matching calendar field and amount, and returns
     * the negated answer. purchaseTime must be non-null because it is unboxed. A zero time, or a
     * null or empty id, returns FALSE without any date work. The explicit field comparisons run
     * before the containsXPlanId lookups, so an id that matches both gets the period of its field
     * group.
     */
    public final Boolean isPeriodExpired(String productId, Long purchaseTime) {
        if (purchaseTime.longValue() != 0L && productId != null && !productId.equals("")) {
            Date purchaseDate = new Date(purchaseTime.longValue());
            Date nowDate = new Date();
            // A new formatter is built on each call and passed to isWithinPeriod together with the
            // current time captured in nowDate.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate);
            // Calendar fields: 1 = YEAR, 2 = MONTH, 4 = WEEK_OF_MONTH
            if (!productId.equals(activeMonthlyPurchaseId) && !productId.equals(festivalPlanId2) && !productId.equals(familyPlanKey) && !productId.equals(monthlyOfferKey) && !productId.equals(currencyCode)) {
                // Six-month group: field 2 with amount 6. Example: a productId equal to
                // lifetimePromoKey lands here and is checked exactly like
                // activeSixMonthlyPurchaseId.
                if (productId.equals(activeSixMonthlyPurchaseId) || productId.equals(lifetimeAltPlanKey) || productId.equals(activePurchaseId) || productId.equals(annualProductId) || productId.equals(lifetimePromoKey)) {
                    return !BottomSheetHelper.isWithinPeriod(calendar, 2, 6, formatter, nowDate);
                }
                // One-year group: field 1 with amount 1. It covers quarterPriceCode and
                // fiveYearProductId as well as the twelve-month id.
                if (productId.equals(activeTwelveMonthlyPurchaseId) || productId.equals(quarterPriceCode) || productId.equals(fiveYearProductId) || productId.equals(biannualAltPlanKey) || productId.equals(backupProductId) || productId.equals(biannualPlanKey)) {
                    return !BottomSheetHelper.isWithinPeriod(calendar, 1, 1, formatter, nowDate);
                }
                if (!productId.equals(activeWeeklyPurchaseId) && !productId.equals(pendingOptionId)) {
                    // An id that matches no field is looked up in a fixed order: yearly, monthly,
                    // six-month and weekly, then the alternate yearly, monthly and six-month
                    // lookups. The first lookup that finds it decides the period.
                    if (containsYearlyPlanId(productId)) {
                        return !BottomSheetHelper.isWithinPeriod(calendar, 1, 1, formatter, nowDate);
                    } else if (containsMonthlyPlanId(productId)) {
                        return !BottomSheetHelper.isWithinPeriod(calendar, 2, 1, formatter, nowDate);
                    } else if (containsSixMonthPlanId(productId)) {
                        return !BottomSheetHelper.isWithinPeriod(calendar, 2, 6, formatter, nowDate);
                    } else if (containsWeeklyPlanId(productId)) {
                        return !BottomSheetHelper.isWithinPeriod(calendar, 4, 1, formatter, nowDate);
                    } else if (containsAltYearlyPlanId(productId)) {
                        return !BottomSheetHelper.isWithinPeriod(calendar, 1, 1, formatter, nowDate);
                    } else if (containsAltMonthlyPlanId(productId)) {
                        return !BottomSheetHelper.isWithinPeriod(calendar, 2, 1, formatter, nowDate);
                    } else if (containsAltSixMonthPlanId(productId)) {
                        return !BottomSheetHelper.isWithinPeriod(calendar, 2, 6, formatter, nowDate);
                    } else {
                        // Last resort: an id in trialPlanIds gets a one-week check, and any other
                        // unknown id is reported as not expired.
                        return isInTrialList(productId) ? !BottomSheetHelper.isWithinPeriod(calendar, 4, 1, formatter, nowDate) : Boolean.FALSE;
                    }
                } else {
                    // The weekly ids add one week to the purchase date directly and compare the
                    // result with now, instead of delegating to isWithinPeriod.
                    calendar.add(4, 1);
                    return !calendar.getTime().before(nowDate);
                }
            } else {
                // One-month group: field 2 with amount 1. A productId equal to
                // activeMonthlyPurchaseId or any of the four other listed keys ends here.
                return !BottomSheetHelper.isWithinPeriod(calendar, 2, 1, formatter, nowDate);
            }
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Compares the first stored purchased product id with the currently selected product. On a
     * match it opens the store's subscription management page for that sku and this app's package,
     * and it clears awaitingPurchase only when the stored item is an active subscription. With no
     * match or unparsable data, it calls trackPurchaseSelection for the selected product, but only
     * while currentPlanId equals inactiveStateKey. When the activity is gone or the fragment is
     * not added, only isFirstLaunch2 changes.
     */
    public final void checkSubscriptionStatus() {
        isFirstLaunch2 = true;
        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            String purchasedProductId = "";
            PurchaseInfo itemObj = null;
            try {
                Gson gson = JsonUtils.getGson();
                String storedJson = PreferenceStore.getInstance().getPurchasedDetail();
                gson.getClass();
                itemObj = (PurchaseInfo) gson.fromJson(storedJson, new TypeRef<>(PurchaseInfo.class));
            } catch (JsonException exception) {
                exception.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // A null itemObj means the parse did not produce an object, and that case leads to the
            // same trackPurchaseSelection check as a non-matching id.
            if (itemObj != null) {
                if (CalendarUtils2.countProducts(itemObj) > 0) {
                    Iterator iterator = itemObj.getProductIds().iterator();
                    while (iterator.hasNext()) {
                        String productId = (String) iterator.next();
                        if (productId != null && productId.length() > 0) {
                            purchasedProductId = productId;
                            break;
                        }
                    }
                }

                // purchasedProductId stays empty when every stored id is null or empty, which
                // sends control to the else branch instead of the management page.
                if (!purchasedProductId.isEmpty() && getSelectedProductId().equals(purchasedProductId)) {
                    if (itemObj.isActiveSubscription() && ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                        awaitingPurchase = false;
                        BillingManager billingInstance = BillingManager.getInstance();
                        Activity currentActivity = hostActivity;
                        // The sku and package query parameters come from getSelectedProductId()
                        // and the host package name. The alive and added checks are repeated here
                        // because the outer check ran before parsing.
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName());
                        billingInstance.getClass();
                        BillingManager.launchSubscriptionUrl(currentActivity, uri);
                    } else if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                        BillingManager billingInstance = BillingManager.getInstance();
                        Activity currentActivity = hostActivity;
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName());
                        billingInstance.getClass();
                        BillingManager.launchSubscriptionUrl(currentActivity, uri);
                    }
                } else if (currentPlanId.equals(inactiveStateKey)) {
                    trackPurchaseSelection(getSelectedProductId());
                }
            } else if (currentPlanId.equals(inactiveStateKey)) {
                trackPurchaseSelection(getSelectedProductId());
            }
        }
    }

    /**
     * Every BillingCallback result is forwarded unchanged to handlePurchaseResult, so purchase
     * outcomes are handled in that one place.
     */
    @Override
    public final void onBillingResult(SyncTrigger purchaseType2) {
        handlePurchaseResult(purchaseType2);
    }

    /**
     * Loads a banner into badgeImage. It uses bannerImageUrl when billing is unsupported and
     * premiumBannerImageUrl otherwise, and it skips the load when the chosen URL is null or empty
     * or badgeImage is null. Any throwable is caught and printed, so a failed load never reaches
     * the caller.
     */
    public final void refreshProductDetails() {
        try {
            if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
                if (!PreferenceStore.getInstance().isBillingSupported()) {
                    if (badgeImage != null && bannerImageUrl != null && !bannerImageUrl.isEmpty()) {
                        eventTracker.loadImage(badgeImage, bannerImageUrl, new LoadErrorCallback(7));
                    }
                } else if (badgeImage != null && premiumBannerImageUrl != null && !premiumBannerImageUrl.isEmpty()) {
                    eventTracker.loadImage(badgeImage, premiumBannerImageUrl, new LoadErrorCallback(8));
                }
            }
        } catch (Throwable errorInfo) {
            errorInfo.printStackTrace();
        }
    }

    /**
     * A non-empty error message gets a fixed marker and newline appended and is written to the
     * billing log under the PURCHASE_SCREEN_V3 tag. The screen's reaction is then handed to a
     * ProductDetailsRunnable, built with this fragment, the purchase type and the value 1.
     */
    @Override
    public final void onProductDetailsError(String errorInfo, SyncTrigger purchaseType2) {
        if (errorInfo != null && !errorInfo.isEmpty()) {
            String billingLog = errorInfo.concat("> onProductDetailsFailed() \n");
            ContextUtils.logBillingState(hostActivity, "PURCHASE_SCREEN_V3", billingLog);
        }

        if (ContextUtils.isContextAlive(hostActivity) && isAdded()) {
            // runOnUiThread makes the runnable's view work happen on the UI thread; the alive and
            // added guard keeps it from being posted to a finished screen.
            hostActivity.runOnUiThread(new ProductDetailsRunnable(this, purchaseType2, 1));
        }
    }

    /**
     * Loads a drawable resource into targetImageView through eventTracker, creating a BitmapPool
     * on first use so later calls reuse the same instance. It does nothing when the activity is
     * not alive, the fragment is not added, or the view is null.
     */
    public final void loadImageInto(ImageView targetImageView, int resourceId) {
        if (ContextUtils.isActivityAlive(hostActivity) && isAdded() && targetImageView != null) {
            if (eventTracker == null) {
                eventTracker = new BitmapPool(hostActivity, 10);
            }
            eventTracker.loadResource(targetImageView, resourceId);
        }
    }

    /**
     * Builds one bundle from the non-empty context fields and logs it twice: once under a name
     * ending in comeFrom and once under the shared p_b_c_f_common name. Example: comeFrom "editor"
     * gives purchase_btn_click_from_editor. When comeFrom is null or empty, nothing is logged and
     * analyticsPending is left unchanged.
     */
    public final void logPurchaseClick() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            // Records that a click was reported, which allows the next logPurchaseFailure call to
            // log once.
            analyticsPending = true;
            Bundle analyticsData = new Bundle();
            if (isFrom != null && !isFrom.isEmpty()) {
                analyticsData.putString("is_from", isFrom);
            }

            if (templateId != null && !templateId.isEmpty()) {
                analyticsData.putString("template_id", templateId);
            }

            if (templateName != null && !templateName.isEmpty()) {
                analyticsData.putString("template_name", templateName);
            }

            if (categoryName != null && !categoryName.isEmpty()) {
                analyticsData.putString("category_name", categoryName);
            }

            if (isPro != null && !isPro.isEmpty()) {
                analyticsData.putString("is_pro", isPro);
            }

            if (templateType != null && !templateType.isEmpty()) {
                analyticsData.putString("template_type", templateType);
            }

            if (searchText != null && !searchText.isEmpty()) {
                analyticsData.putString("search_text", searchText);
            }

            // In the inactive state the selected product id is reported, and in the active state
            // getProductId(4) is reported instead. The inactive test runs first, so it wins if
            // both keys are equal. If currentPlanId matches neither key, the bundle has no
            // purchase_product_id.
            if (currentPlanId.equals(inactiveStateKey)) {
                analyticsData.putString("purchase_product_id", getSelectedProductId());
            } else if (currentPlanId.equals(activeStateKey)) {
                analyticsData.putString("purchase_product_id", getProductId(4));
            }

            if (itemName != null && !itemName.isEmpty()) {
                analyticsData.putString("name", itemName);
            }

            String eventName = "purchase_btn_click_from_" + comeFrom;
            // Both events go through Analytics2's logPurchaseSuccess method with the same bundle
            // object.
            Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsData, eventName);
            Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsData, "p_b_c_f_common");
        }
    }

    /**
     * Builds the same bundle as logPurchaseClick, but only after a logged click. It names the
     * events purchase_failed_from_ plus comeFrom and p_f_f_common.
     */
    public final void logPurchaseFailure() {
        if (comeFrom != null && !comeFrom.isEmpty() && analyticsPending) {
            // Cleared before logging, so repeated failure callbacks for one click produce a single
            // pair of events; a new logged click must set the flag again.
            analyticsPending = false;
            Bundle analyticsData = new Bundle();
            if (isFrom != null && !isFrom.isEmpty()) {
                analyticsData.putString("is_from", isFrom);
            }

            if (templateId != null && !templateId.isEmpty()) {
                analyticsData.putString("template_id", templateId);
            }

            if (templateName != null && !templateName.isEmpty()) {
                analyticsData.putString("template_name", templateName);
            }

            if (categoryName != null && !categoryName.isEmpty()) {
                analyticsData.putString("category_name", categoryName);
            }

            if (isPro != null && !isPro.isEmpty()) {
                analyticsData.putString("is_pro", isPro);
            }

            if (templateType != null && !templateType.isEmpty()) {
                analyticsData.putString("template_type", templateType);
            }

            if (searchText != null && !searchText.isEmpty()) {
                analyticsData.putString("search_text", searchText);
            }

            if (currentPlanId.equals(inactiveStateKey)) {
                analyticsData.putString("purchase_product_id", getSelectedProductId());
            } else if (currentPlanId.equals(activeStateKey)) {
                analyticsData.putString("purchase_product_id", getProductId(4));
            }

            if (itemName != null && !itemName.isEmpty()) {
                analyticsData.putString("name", itemName);
            }

            String eventName = "purchase_failed_from_" + comeFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsData, eventName);
            Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsData, "p_f_f_common");
        }
    }
}
