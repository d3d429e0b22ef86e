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

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.JsonSyntaxException;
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
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import com.planner.journal.R;
import android.view.Gravity;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import android.content.res.Configuration;
import androidx.core.content.ContextCompat;
import java.util.Arrays;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.graphics.Paint;

/**
 * One instance serves as the click listener, the purchase listener and the billing callback, so
 * user taps and billing events land on the same object. The public fields are shared state that
 * those callbacks read and write, rather than values passed between methods as arguments.
 */
public class ReminderPresenter extends BaseBottomSheet implements View.OnClickListener,
        PurchaseListener, BillingCallback, LifecycleListener {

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
    public DialogTarget instantOfferListener;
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
    public UpdateUserPreferencesInfo purchaseAnalytics;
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
    /**
     * These eight lists are final and are never reassigned. onCreate clears each one and refills
     * it from a string-array resource, so a second onCreate on the same instance does not
     * duplicate entries.
     */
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
    public TextView discountPriceLabelView;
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
    public TextView privacyPolicyLinkView;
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
    public String selectedPlanMode = "";
    public boolean hidePromo;
    public FestivalPaywallResponse festivalPlanConfig;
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
        // non-null FestivalPaywallResponse from the start.
        festivalPlanConfig = new FestivalPaywallResponse();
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
        if (AppUtils2.isContextAlive(activity)) {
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
     * GsonProvider.isPurchasedDetailEmpty() is true, parsing fails, or no id qualifies. Example: stored ids
     * ["", "x"] give "x", because the empty entry is skipped.
     */
    public static String getFirstValidProductId() {
        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
            PurchaseInfo purchaseData = null;
            try {
                Gson gson = JsonUtils.getGson();
                String storedJson = AppPreferences.getInstance().getPurchasedDetail();
                gson.getClass();
                // Any parse failure is caught and printed, which leaves purchaseData null so the
                // method falls through to the empty-string result.
                purchaseData = (PurchaseInfo) gson.fromJson(storedJson, new TypeRef<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // countProducts is checked first, so an empty product list skips the iteration
            // entirely.
            if (purchaseData != null && CalendarUtils2.countProducts(purchaseData) > 0) {
                Iterator iterator = BundleUtils2.getProductIds(purchaseData);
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
        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
            PurchaseInfo purchaseData = null;
            try {
                Gson gson = JsonUtils.getGson();
                String storedJson = AppPreferences.getInstance().getPurchasedDetail();
                gson.getClass();
                purchaseData = (PurchaseInfo) gson.fromJson(storedJson, new TypeRef<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (purchaseData != null && purchaseData.getProductId() != null && !purchaseData.getProductId().isEmpty()) {
                return purchaseData.getProductId();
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
                    return !BottomSheetHelper.isExpired(calendar, 2, 6, formatter, nowDate);
                }
                // One-year group: field 1 with amount 1. It covers quarterPriceCode and
                // fiveYearProductId as well as the twelve-month id.
                if (productId.equals(activeTwelveMonthlyPurchaseId) || productId.equals(quarterPriceCode) || productId.equals(fiveYearProductId) || productId.equals(biannualAltPlanKey) || productId.equals(backupProductId) || productId.equals(biannualPlanKey)) {
                    return !BottomSheetHelper.isExpired(calendar, 1, 1, formatter, nowDate);
                }
                if (!productId.equals(activeWeeklyPurchaseId) && !productId.equals(pendingOptionId)) {
                    // An id that matches no field is looked up in a fixed order: yearly, monthly,
                    // six-month and weekly, then the alternate yearly, monthly and six-month
                    // lookups. The first lookup that finds it decides the period.
                    if (containsInactiveTwelveMonthly(productId)) {
                        return !BottomSheetHelper.isExpired(calendar, 1, 1, formatter, nowDate);
                    } else if (findMonthlyPlanId(productId)) {
                        return !BottomSheetHelper.isExpired(calendar, 2, 1, formatter, nowDate);
                    } else if (findSixMonthPlanId(productId)) {
                        return !BottomSheetHelper.isExpired(calendar, 2, 6, formatter, nowDate);
                    } else if (containsInactiveWeekly(productId)) {
                        return !BottomSheetHelper.isExpired(calendar, 4, 1, formatter, nowDate);
                    } else if (containsAltYearlyPlanId(productId)) {
                        return !BottomSheetHelper.isExpired(calendar, 1, 1, formatter, nowDate);
                    } else if (containsAltMonthlyPlanId(productId)) {
                        return !BottomSheetHelper.isExpired(calendar, 2, 1, formatter, nowDate);
                    } else if (containsAltSixMonthPlanId(productId)) {
                        return !BottomSheetHelper.isExpired(calendar, 2, 6, formatter, nowDate);
                    } else {
                        // Last resort: an id in trialPlanIds gets a one-week check, and any other
                        // unknown id is reported as not expired.
                        return isInTrialList(productId) ? !BottomSheetHelper.isExpired(calendar, 4, 1, formatter, nowDate) : Boolean.FALSE;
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
                return !BottomSheetHelper.isExpired(calendar, 2, 1, formatter, nowDate);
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
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            String purchasedProductId = "";
            PurchaseInfo itemObj = null;
            try {
                Gson gson = JsonUtils.getGson();
                String storedJson = AppPreferences.getInstance().getPurchasedDetail();
                gson.getClass();
                itemObj = (PurchaseInfo) gson.fromJson(storedJson, new TypeRef<>(PurchaseInfo.class));
            } catch (JsonSyntaxException exception) {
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
                    if (itemObj.isAutoRenewing() && AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        awaitingPurchase = false;
                        BillingManager billingInstance = BillingManager.getInstance();
                        Activity currentActivity = hostActivity;
                        // The sku and package query parameters come from getSelectedProductId()
                        // and the host package name. The alive and added checks are repeated here
                        // because the outer check ran before parsing.
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName());
                        billingInstance.getClass();
                        BillingManager.openCustomTab(currentActivity, uri);
                    } else if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                        BillingManager billingInstance = BillingManager.getInstance();
                        Activity currentActivity = hostActivity;
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName());
                        billingInstance.getClass();
                        BillingManager.openCustomTab(currentActivity, uri);
                    }
                } else if (currentPlanId.equals(inactiveStateKey)) {
                    launchPurchase(getSelectedProductId());
                }
            } else if (currentPlanId.equals(inactiveStateKey)) {
                launchPurchase(getSelectedProductId());
            }
        }
    }

    /**
     * Every BillingCallback result is forwarded unchanged to handlePurchaseResult, so purchase
     * outcomes are handled in that one place.
     */
    @Override
    public final void onPurchaseTypeReady(SyncTrigger purchaseType2) {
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
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (!AppPreferences.getInstance().isBillingSupported()) {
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
    public final void renamePage(String errorInfo, SyncTrigger purchaseType2) {
        if (errorInfo != null && !errorInfo.isEmpty()) {
            String billingLog = errorInfo.concat("> onProductDetailsFailed() \n");
            ContextUtils.logBillingState(hostActivity, "PURCHASE_SCREEN_V3", billingLog);
        }

        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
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

    public TextView titleText;
    public TextView subtitleText;
    public RecyclerView planRecyclerView;
    public DialogTarget billingManager;
    public CardView contentCard;
    public TextView descriptionText;
    public TextView priceText;
    public int planPosition;
    public String billingDetail;
    public final ArrayList planSlots;
    public String basePriceText;
    public String selectedProductId;
    public String selectedOfferCode;
    public String layoutKey;
    public String restoreMessage;
    public String activeSixMonthId;
    public String freeFestivalImage;
    public String proFestivalImage;
    public String subsPlanOfferBorderColor;
    public String planBigTextColor;
    public String planSmallTextColor;

    @Override
    public final void loadPageAt(int billingResponseCode, String purchasesString, int billingMethodType, SyncTrigger purchaseType) {
        String purchaseType2;
        String billingMethodName;
        String errorMessage;
        awaitingPurchase = false;

        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showMessage(hostActivity, restoreMessage);
            return;
        }

        switch (billingMethodType) {
            case 1 -> {
                purchaseType2 = "queryPurchasesAsync ";
                billingMethodName = "onQueryPurchasesResponse()";
                errorMessage = "Error occurred while QueryPurchase failed.";
            }
            case 0 -> {
                purchaseType2 = "establishConnection ";
                billingMethodName = "onPurchasesUpdated()";
                errorMessage = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
            }
            default -> {
                purchaseType2 = "";
                billingMethodName = "";
                errorMessage = "";
            }
        }
        String errorDetails = AppUtils2.buildErrorDetails("InAppBilling", purchaseType2, billingMethodName, errorMessage, billingResponseCode, billingDetail, purchasesString);

        logPurchaseFailure();

        if (billingResponseCode != -2 && billingResponseCode != -1) {
            if (billingResponseCode == 1) {
                return;
            }
            if (billingResponseCode != 2) {
                if (billingResponseCode == 3) {
                    CrashlyticsLogger.getInstance();
                    CrashlyticsLogger.getInstance().recordException(new Exception(errorDetails));
                    if (AppPreferences.getInstance().isBillingSupported()) {
                        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                            PurchaseInfo purchaseData = null;
                            try {
                                Gson gson = GsonProvider.getGson();
                                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                                purchaseData = (PurchaseInfo) gson.fromJson(purchasedDetail, PurchaseInfo.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            String activeProductId = "";
                            if (purchaseData != null && GsonProvider.countProducts(purchaseData) > 0) {
                                List<String> purchased = purchaseData.getProductIds();
                                // the first non-empty product id is the active one
                                for (String productId : purchased) {
                                    if (productId != null && productId.length() > 0) {
                                        activeProductId = productId;
                                        break;
                                    }
                                }
                            }
                            long purchaseTime = 0L;
                            if (purchaseData != null && purchaseData.getPurchaseTime() != 0L) {
                                purchaseTime = purchaseData.getPurchaseTime();
                            }
                            if (!activeProductId.isEmpty() && purchaseTime != 0L) {
                                if (activeMonthlyPurchaseId.equals(activeProductId)) {
                                    if (!isPeriodExpired(activeMonthlyPurchaseId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (festivalPlanId2.equals(activeProductId)) {
                                    if (!isPeriodExpired(festivalPlanId2, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (activeSixMonthlyPurchaseId.equals(activeProductId)) {
                                    if (!isPeriodExpired(activeSixMonthlyPurchaseId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (lifetimeAltPlanKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(lifetimeAltPlanKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (activeTwelveMonthlyPurchaseId.equals(activeProductId)) {
                                    if (!isPeriodExpired(activeTwelveMonthlyPurchaseId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (biannualPlanKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(biannualPlanKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (quarterPriceCode.equals(activeProductId)) {
                                    if (!isPeriodExpired(quarterPriceCode, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (familyPlanKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(familyPlanKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (monthlyOfferKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(monthlyOfferKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (activePurchaseId.equals(activeProductId)) {
                                    if (!isPeriodExpired(activePurchaseId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (annualProductId.equals(activeProductId)) {
                                    if (!isPeriodExpired(annualProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (fiveYearProductId.equals(activeProductId)) {
                                    if (!isPeriodExpired(fiveYearProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (biannualAltPlanKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(biannualAltPlanKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (currencyCode.equals(activeProductId)) {
                                    if (!isPeriodExpired(currencyCode, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (lifetimePromoKey.equals(activeProductId)) {
                                    if (!isPeriodExpired(lifetimePromoKey, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (backupProductId.equals(activeProductId)) {
                                    if (!isPeriodExpired(backupProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (activeWeeklyPurchaseId.equals(activeProductId)) {
                                    if (!isPeriodExpired(activeWeeklyPurchaseId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (pendingOptionId.equals(activeProductId)) {
                                    if (!isPeriodExpired(pendingOptionId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (findMonthlyPlanId(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (findSixMonthPlanId(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsInSkuListR(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsInSkuListS(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (isInTrialList(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsInSkuListV(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsInSkuListW(activeProductId)) {
                                    if (!isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                        handlePurchase(false, purchaseType);
                                    }
                                } else if (containsInSkuListP(activeProductId) && !isPeriodExpired(activeProductId, purchaseData.getPurchaseTime())) {
                                    handlePurchase(false, purchaseType);
                                }
                            } else {
                                handlePurchase(false, purchaseType);
                            }
                        } else {
                            handlePurchase(false, purchaseType);
                        }
                    }
                    return;
                }
                if (billingResponseCode != 4) {
                    if (billingResponseCode == 7) {
                        if (isCurrentPlanDefault()) {
                            onPurchaseValidated(null, true, purchaseType);
                            return;
                        }
                        onPurchaseValidated(null, false, purchaseType);
                        return;
                    }
                    if (billingResponseCode != 8 && billingResponseCode != 12) {
                        CrashlyticsLogger.getInstance();
                        CrashlyticsLogger.getInstance().recordException(new Exception(errorDetails));
                        return;
                    }
                }
            }
        }
        Logger2.showMessage(hostActivity, purchasesString);
    }

    public final void checkForActiveSubscription() {
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()
                && comeFromOnboarding.equals("get_started")) {
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                if (fragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) fragmentActivity).openBusinessCardMain();
                }
            }
            return;
        }

        if (hasActiveSubscription != AppPreferences.getInstance().isBillingSupported()) {
            hasActiveSubscription = AppPreferences.getInstance().isBillingSupported();
            ArrayList<Fragment> activeFragments = new ArrayList<>();

            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                if (fm != null) {
                    collectVisibleFragments(fm.getFragments(), activeFragments);
                }
            }

            for (Fragment fragment : activeFragments) {
                if (fragment != null) {
                    fragment.getTag();
                    fragment.onResume();
                }
            }

            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                if (fragmentActivity instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) fragmentActivity).onResume();
                }

                if (fragmentActivity instanceof PW_EditActivity) {
                    ((PW_EditActivity) fragmentActivity).onResume();
                }

                if (fragmentActivity instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof PW_EditorActivity) {
                    ((PW_EditorActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof PW_StickerActivityPortrait) {
                    ((PW_StickerActivityPortrait) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity) fragmentActivity).onResume();
                }
                if (fragmentActivity instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity) fragmentActivity).onResume();
                }
            }
        }
    }

    @Override
    public final void queryPages(List purchaseList, SyncTrigger purchaseType) {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new BackgroundTask(this, purchaseList, purchaseType, 15, false));
        }
    }

    public final boolean sendCloseAnalytics() {
        if (comeFrom == null || comeFrom.isEmpty()) {
            return true;
        }
        Bundle closeParams = new Bundle();
        if (isFrom != null && !isFrom.isEmpty()) {
            closeParams.putString("is_from", isFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            closeParams.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            closeParams.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            closeParams.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            closeParams.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            closeParams.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            closeParams.putString("search_text", searchText);
        }
        if (itemName != null && !itemName.isEmpty()) {
            closeParams.putString("name", itemName);
        }
        String closeEventKey = "close_purchase_from_" + comeFrom;
        Analytics2.getDefaultInstance().logPurchaseSuccess(closeParams, closeEventKey);
        Analytics2.getDefaultInstance().logPurchaseSuccess(closeParams, "p_s_c_f_common");
        return true;
    }

    public final void showInstantOfferDialog() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                if (isFrom != null && !isFrom.isEmpty()) {
                    bundle.putString("purchase_from ", isFrom);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    bundle.putString("is_from", comeFrom);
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
                bundle.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");

                final PurchaseOfferFragment dialog = PurchaseOfferFragment.newInstance(activity);
                dialog.setCancelable(true);
                dialog.applyUseTemplateStart(bundle);
                dialog.closeListener = billingManager;
                dialog.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                dialog.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
            }
        } catch (Throwable r2) {
            r2.printStackTrace();
        }
    }


    public final void showScholarshipOrOffer() {
        boolean canShowInstantOffer = false;
        if ((!"app_startup".equals(comeFrom) || !PlannerHost.getInstance().isShowOffersAppStart()) && PlannerHost.getInstance().isShowOffersCommon()) {
            if ("editor_save".equals(comeFrom)) {
                if (ApiConstants.showOfferOnEditorSave) {
                    canShowInstantOffer = true;
                } else {
                    canShowInstantOffer = isFirstLaunch2;
                }
            } else if ((("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom)) && ("planners_tab".equals(isFrom)
                    || "templates_tab".equals(isFrom) || "new_page".equals(isFrom) || "favourite".equals(isFrom)))
                    || ("template_preview".equals(isFrom) && "header".equals(comeFrom))) {
                if (billingManager != null) {
                    canShowInstantOffer = false;
                } else if (ApiConstants.showOfferOnProTemplate) {
                    canShowInstantOffer = true;
                } else {
                    canShowInstantOffer = isFirstLaunch2;
                }
            } else if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
                if (ApiConstants.showOfferOnHeader) {
                    canShowInstantOffer = true;
                } else {
                    canShowInstantOffer = isFirstLaunch2;
                }
            } else {
                canShowInstantOffer = isFirstLaunch2;
            }
        }
        if (!canShowInstantOffer && billingManager != null) {
            billingManager.onDismissed();
            return;
        }
        if (canShowInstantOffer) {
            String userJson = AppPreferences.getInstance().getOnboardingQuestionnaire();
            if (userJson == null || userJson.isEmpty()) {
                showInstantOfferDialog();
                return;
            }
            UserQuestionnaireRequest user = (UserQuestionnaireRequest) GsonProvider.fromJson(GsonProvider.getGson(), UserQuestionnaireRequest.class, userJson);
            if (!RoleMapper.getRoleName(user.getUserRole()).trim().equalsIgnoreCase("Student")) {
                showInstantOfferDialog();
                return;
            }
            try {
                FragmentActivity activity = getActivity();
                if (activity != null && AppUtils2.isContextAlive(activity)) {
                    if (bottomLayout != null) {
                        bottomLayout.setPadding(0, -5, 0, 0);
                    }
                    Bundle bundle = new Bundle();
                    if (isFrom != null && !isFrom.isEmpty()) {
                        bundle.putString("purchase_from ", isFrom);
                    }
                    if (comeFrom != null && !comeFrom.isEmpty()) {
                        bundle.putString("is_from", comeFrom);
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
                    bundle.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");
                    final ScholarShipFragment dialog = ScholarShipFragment.newInstance(activity);
                    dialog.restoreState(bundle);
                    dialog.setCancelable(true);
                    dialog.dismissListener = this.billingManager;
                    dialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                    dialog.setStyle(0, com.planner.journal.R.style.InstantOfferStyle);
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
        }
    }


    public final void setCardRatio(int keyboardHeight) {
        float newRatio = 0.8f;
        if (keyboardHeight > 0 && contentCard != null) {
            View parent = (View) contentCard.getParent();
            int parentHeight = parent != null ? parent.getHeight() : 0;
            if (parentHeight <= 0) {
                parentHeight = getResources().getDisplayMetrics().heightPixels;
            }
            newRatio = 0.8f - (keyboardHeight / (float) parentHeight);
            if (newRatio < 0.65f) {
                newRatio = 0.65f;
            } else if (newRatio > 0.8f) {
                newRatio = 0.8f;
            }
        }
        cardRatio = newRatio;
        applyCardLayout();
    }

    public final void loadPlanColors() {
        if (festivalPlanConfig != null) {

            selectedIndex = festivalPlanConfig.getIsShowOnlyTwoPlans();
            freeFestivalImage = festivalPlanConfig.getFreeFestivalImage();
            proFestivalImage = festivalPlanConfig.getProFestivalImage();
            borderColor = festivalPlanConfig.getPlanDefaultSelectionBorderColor();
            accentColor = festivalPlanConfig.getPlanSelectionBorderColor();
            accentLabel = festivalPlanConfig.getPlanSelectionBgColor();
            fillColor = festivalPlanConfig.getLifeTimePlanBgColor();
            festivalPlanConfig.getLifeTimePlanOfferBgColor();
            festivalPlanConfig.getLifeTimePlanOfferTextColor();
            festivalPlanConfig.getLimitedTimeOfferBgColor();
            festivalPlanConfig.getLimitedTimeOfferTextColor();
            activeFillColor = festivalPlanConfig.getSubsPlanBgColor();
            activeTextColor = festivalPlanConfig.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = festivalPlanConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = festivalPlanConfig.getPlanBigTextColor();
            planSmallTextColor = festivalPlanConfig.getPlanSmallTextColor();
            activeBackgroundColor = festivalPlanConfig.getActivePlanOfferBgColor();
            activeTitleColor = festivalPlanConfig.getActivePlanOfferTextColor();
            activeStrokeColor = festivalPlanConfig.getActivePlanOfferBorderColor();
            borderColorName = festivalPlanConfig.getActivePlanSelectionBorderColor();
            iconTintColor = festivalPlanConfig.getCloseIconColor();
            itemName = festivalPlanConfig.getFestivalName();
            gradientFillColor = festivalPlanConfig.getMostPopularBgColor();
            itemPrice = festivalPlanConfig.getMostPopularTextColor();
            itemPeriod = festivalPlanConfig.getMostPopularBorderColor();
        }
    }

    public final void applyCardLayout() {
        if (contentCard != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentCard.getLayoutParams();
            layoutParams.matchConstraintPercentHeight = cardRatio;
            layoutParams.matchConstraintPercentWidth = 0.55f;
            contentCard.setLayoutParams(layoutParams);
        }
    }

    public final void resetPlanColors() {
        if (festivalPlanConfig != null) {
            festivalPlanConfig.setFreeFestivalImage("");
            festivalPlanConfig.setProFestivalImage("");
            selectedIndex = festivalPlanConfig.getIsShowOnlyTwoPlans();
            freeFestivalImage = festivalPlanConfig.getFreeFestivalImage();
            proFestivalImage = festivalPlanConfig.getProFestivalImage();
            borderColor = festivalPlanConfig.getPlanDefaultSelectionBorderColor();
            accentColor = festivalPlanConfig.getPlanSelectionBorderColor();
            accentLabel = festivalPlanConfig.getPlanSelectionBgColor();
            fillColor = festivalPlanConfig.getLifeTimePlanBgColor();
            festivalPlanConfig.getLifeTimePlanOfferBgColor();
            festivalPlanConfig.getLifeTimePlanOfferTextColor();
            festivalPlanConfig.getLimitedTimeOfferBgColor();
            festivalPlanConfig.getLimitedTimeOfferTextColor();
            activeFillColor = festivalPlanConfig.getSubsPlanBgColor();
            activeTextColor = festivalPlanConfig.getSubsPlanOfferTextColor();
            subsPlanOfferBorderColor = festivalPlanConfig.getSubsPlanOfferBorderColor();
            planBigTextColor = festivalPlanConfig.getPlanBigTextColor();
            planSmallTextColor = festivalPlanConfig.getPlanSmallTextColor();
            activeBackgroundColor = festivalPlanConfig.getActivePlanOfferBgColor();
            activeTitleColor = festivalPlanConfig.getActivePlanOfferTextColor();
            activeStrokeColor = festivalPlanConfig.getActivePlanOfferBorderColor();
            borderColorName = festivalPlanConfig.getActivePlanSelectionBorderColor();
            iconTintColor = festivalPlanConfig.getCloseIconColor();
            itemName = festivalPlanConfig.getFestivalName();
            gradientFillColor = festivalPlanConfig.getMostPopularBgColor();
            itemPrice = festivalPlanConfig.getMostPopularTextColor();
            itemPeriod = festivalPlanConfig.getMostPopularBorderColor();
        }
    }

    public final void startPurchase() {
        logPurchaseClick();
        String lastId;
        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.isEmpty();
        }
        lastId = getCachedProductId();

        awaitingPurchase = true;
        BillingManager.getInstance().startPurchaseFlow(
                hostActivity,
                "inapp",
                basePriceText,
                lastId,
                SyncTrigger.PURCHASE_IN_APP,
                PlanType.ONE_TIME,
                "PURCHASE_SCREEN_V3");
    }

    public final void handlePurchaseData(PurchaseInfo m) {
        if (m != null) {
            String purchaseData = m.originalJson;
            populatePurchaseData((PurchaseResponse) GsonProvider.fromJson(GsonProvider.getGson(), PurchaseResponse.class, purchaseData));

            NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
            UpdateUserPreferencesInfo analytics = purchaseAnalytics;
            if (analytics != null) {
                analytics.toString();
            }
            volleyOwner.submitWhenIdle(purchaseAnalytics, ThreadMode.BACKGROUND);
        }
    }

    /*
     * Drives a subscription paywall shown as a dialog fragment. It copies plan, offer and price
     * identifiers from the BillingManager singleton into string fields, shows, hides and restyles plan
     * cards according to selectedIndex and selectedPlanType, and starts a subscription purchase when
     * asked. Card colours are kept as strings and parsed only when a card is drawn, so a null or empty
     * colour leaves the drawable's own stroke or fill in place. Price callbacks arrive through
     * onPurchasesLoaded, which resolves the base price and then posts UI work to the host activity. On
     * dismissal the fragment uses launch, billing-support and festival flags to choose between opening
     * a follow-up offer and notifying the billingManager listener.
     */
    /**
     * Serves as the click listener and as both billing callback types; showMessage and
     * onPurchasesLoaded are the overridden callbacks that appear here.
     */
    /**
     * Static, so one value is shared by every instance. In the combined plan mode, a value of 4
     * forces styleBaseCard just as isCurrentPlanDefault does.
     */
    public static int defaultPurchaseSelection;
    public RelativeLayout basePlanView;
    /**
     * Passed to updateSavedItem to produce selectedPlanKey.
     */
    public int savedPlanIndex;
    public TextView bottomNoteText;
    public LinearLayout planOptionsLayout;
    public LinearLayout planDetailsLayout;
    public LinearLayout subscriptionPlanLayout;
    public FilePicker analyticsHelper;
    /**
     * Read only on the dismissal path that is not a first launch. When true, the listener is
     * notified instead of showScholarshipOrOffer being called.
     */
    public boolean hasPendingPurchase;
    public TextView festivalPrice;
    public boolean isComeFromHomeScreen;
    public LinearLayout baseCardLayout;
    public RelativeLayout layoutM0;
    public TextView monthlyPrice;
    public TextView priceDetail;
    public RelativeLayout layoutU0;
    public RelativeLayout layoutV0;
    public RelativeLayout layoutW0;
    public RelativeLayout layoutX;
    public CardView sixMonthCard;
    public String footnoteKey;
    public String quadMonthRefKey;
    public final ArrayList planList;
    public final ArrayList priceList;
    public final ArrayList offerList;
    /**
     * Filled by refreshPriceInfo and updatePriceForPlan. Only currentPurchaseId, currentOfferId
     * and currentPurchaseType feed the key lookup in resolvePriceAmount.
     */
    public String selectedPlanKey;
    public String splitLabel;
    public TextView monthlyAmount;
    public String basePriceString;
    public String lifetimeDiscountText;
    public String alternatePlanId;

    /**
     * Starts a subscription purchase for planIdentifier. The purchase type and source tag are
     * fixed, and the flow goes through one of two BillingManager entry points depending on whether
     * an active purchase id exists.
     */
    public final void launchPurchase(String planIdentifier) {
        logPurchaseClick();
        // Must be non-null, since isEmpty is called on it below. A non-empty value is passed on so
        // billing can act on the existing purchase.
        String purchaseToken = findActivePurchaseId();
        String id = getCachedProductId();

        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.size();
        }

        // Starts as the base plan. It switches to the offer plan only when card 3 is selected and
        // the festival offer can show; for example, selectedIndex 3 with the festival offer
        // unavailable still buys the base plan.
        PlanType planType = PlanType.BASE_PLAN;
        if (selectedIndex == 3 && canShowFestivalOffer()) {
            planType = PlanType.OFFER_PLAN;
        }

        // Both branches set awaitingPurchase before handing off, so the flag is raised even if
        // billing never calls back. The branch only decides whether the purchase token is
        // forwarded.
        if (!purchaseToken.isEmpty()) {
            awaitingPurchase = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(hostActivity, "subs", planIdentifier, purchaseToken, id, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        } else {
            awaitingPurchase = true;
            BillingManager.getInstance().startPurchaseFlow(hostActivity, "subs", planIdentifier, id, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        }
    }

    /**
     * Drops held references when the screen goes away. The click task is removed from mainHandler
     * before the handler is dropped, so a pending delayed click cannot fire afterwards. That
     * cleanup runs only when both fields are set.
     */
    public final void releaseResources() {
        if (priceFormat != null) {
            priceFormat = null;
        }
        if (analyticsHelper != null) {
            analyticsHelper = null;
        }
        if (appName != null) {
            appName = null;
        }
        if (mainHandler != null && delayedClickTask != null) {
            mainHandler.removeCallbacks(delayedClickTask);
            mainHandler = null;
            delayedClickTask = null;
        }
    }

    /**
     * Resets shared views, then outlines the card that matches selectedIndex with a 1.5 dp border,
     * reveals that card's extra layout and lifts the card to elevation 5. If any view a case needs
     * is null, that case returns before styling anything. Other indices only get the reset.
     */
    public final void applyPlanHighlight() {
        showContentState();
        hideSubscriptionViews();
        switch (selectedIndex) {
            case 1:
                if (lifetimePlanLayout == null || layoutW0 == null || monthlyPrice == null) {
                    return;
                }
                applyBorderBackground(lifetimePlanLayout, 1.5f, borderColorName, R.drawable.border_rect_green_festival_paywall);
                layoutW0.setVisibility(View.VISIBLE);
                monthlyPrice.setVisibility(View.GONE);
                if (cardSixMonth != null) {
                    cardSixMonth.setCardElevation(5.0f);
                    // Outline shadow colours exist only from API 28, so older devices keep the
                    // elevation without the tint.
                    if (Build.VERSION.SDK_INT >= 28 && borderColorName != null && !borderColorName.isEmpty()) {
                        int parseColor = Color.parseColor(borderColorName);
                        cardSixMonth.setOutlineAmbientShadowColor(parseColor);
                        cardSixMonth.setOutlineSpotShadowColor(parseColor);
                    }
                }
                break;
            case 2:
                if (monthlyPlanLayout == null || layoutV0 == null || lifetimeSubtitleText == null) {
                    return;
                }
                applyBorderBackground(monthlyPlanLayout, 1.5f, borderColorName, R.drawable.border_rect_green_festival_paywall);
                layoutV0.setVisibility(View.VISIBLE);
                lifetimeSubtitleText.setVisibility(View.GONE);
                if (sixMonthCard != null) {
                    sixMonthCard.setCardElevation(5.0f);
                    if (Build.VERSION.SDK_INT >= 28 && borderColorName != null && !borderColorName.isEmpty()) {
                        int parseColor = Color.parseColor(borderColorName);
                        sixMonthCard.setOutlineAmbientShadowColor(parseColor);
                        sixMonthCard.setOutlineSpotShadowColor(parseColor);
                    }
                }
                break;
            case 3:
                if (lifetimeOptionLayout == null || layoutU0 == null || footnoteText == null || layoutX == null) {
                    return;
                }
                applyBorderBackground(lifetimeOptionLayout, 1.5f, borderColorName, R.drawable.border_rect_green_festival_paywall);
                layoutU0.setVisibility(View.VISIBLE);
                footnoteText.setVisibility(View.GONE);
                layoutX.setVisibility(View.GONE);

                // Optional: the subtitle is swapped only when this view exists, and the highlight
                // goes ahead without it.
                if (yearlySubtitleText != null) {
                    yearlySubtitleText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                }

                if (cardMonthly != null) {
                    cardMonthly.setCardElevation(5.0f);
                    if (Build.VERSION.SDK_INT >= 28 && borderColorName != null && !borderColorName.isEmpty()) {
                        int parseColor = Color.parseColor(borderColorName);
                        cardMonthly.setOutlineAmbientShadowColor(parseColor);
                        cardMonthly.setOutlineSpotShadowColor(parseColor);
                    }
                }
                break;
            case 5:
                if (festivalLayout == null || festivalPrice == null || festivalBanner == null) {
                    return;
                }
                applyBorderBackground(festivalLayout, 1.5f, borderColorName, R.drawable.border_rect_green_festival_paywall);
                festivalBanner.setVisibility(View.VISIBLE);
                if (cardLifetime != null) {
                    cardLifetime.setCardElevation(5.0f);
                    if (Build.VERSION.SDK_INT >= 28 && borderColorName != null && !borderColorName.isEmpty()) {
                        int parseColor = Color.parseColor(borderColorName);
                        cardLifetime.setOutlineAmbientShadowColor(parseColor);
                        cardLifetime.setOutlineSpotShadowColor(parseColor);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void removePage(String str) {
        // dialogRootView must already be set; the snackbar is attached to its root view.
        ContextUtils.showSnackbarOnUi(hostActivity, dialogRootView.getRootView(), str);
    }

    /**
     * Runs only while the fragment is added. It clears the refresh flag, dismisses without the
     * state-loss check, sends the close analytics and refreshes, then picks a follow-up. Any
     * exception is printed, and the remaining steps are skipped.
     */
    public final void dismissDialog() {
        try {
            if (isAdded()) {
                ProManager.isShowing = false;
                dismissAllowingStateLoss();
                sendCloseAnalytics();
                refreshOnResume();

                AppPreferences.getInstance().isBillingSupported();

                // First-launch path on a device where billing is not supported.
                if (isFirstLaunch2 && !AppPreferences.getInstance().isBillingSupported()) {
                    // The follow-up is delayed by 1000 ms through UiTaskRunnable2 only when all
                    // four hold: festivalOfferFlag is off, the survey-fail screen has not been
                    // shown, card 3 is selected, and the festival feature is enabled. Otherwise
                    // showScholarshipOrOffer runs at once.
                    if (festivalOfferFlag || AppPreferences.getInstance().isSurveyFailShown() || selectedIndex != 3 || !AppState2.IS_FESTIVAL_ENABLED) {
                        showScholarshipOrOffer();
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(new UiTaskRunnable2(this, 0), 1000L);
                    }
                } else if (!festivalOfferFlag) {
                    if (isComeFromHomeScreen) {
                        DialogTarget purchaseListener2 = this.billingManager;
                        if (purchaseListener2 != null) {
                            purchaseListener2.onDismissed();
                        }
                    } else if (!hasPendingPurchase) {
                        if (!AppPreferences.getInstance().isBillingSupported()) {
                            showScholarshipOrOffer();
                        } else {
                            DialogTarget purchaseListener2 = this.billingManager;
                            if (purchaseListener2 != null) {
                                purchaseListener2.onDismissed();
                            }
                        }
                    } else {
                        DialogTarget purchaseListener2 = this.billingManager;
                        if (purchaseListener2 != null) {
                            purchaseListener2.onDismissed();
                        }
                    }
                } else {
                    DialogTarget purchaseListener2 = this.billingManager;
                    if (purchaseListener2 != null) {
                        purchaseListener2.onDismissed();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only in festival mode. It marks a pending dismissal and removes delayedRunnable from
     * delayHandler, creating that handler on the main looper if needed.
     */
    public final void cancelRetry() {
        if (festivalOfferFlag) {
            isDismissPending = true;
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
            delayHandler.removeCallbacks(delayedRunnable);
        }
    }

    /**
     * Works only when the dialog is a BottomSheetDialog and avatarImage exists. A visible avatar
     * makes the sheet cancelable and ends with UiTaskRunnable2(this, 6). Otherwise the sheet is
     * made non-cancelable and ends with ActionRunnable(7).
     */
    public final void hideDialogWithAnimation() {
        if (getDialog() != null && avatarImage != null && (getDialog() instanceof BottomSheetDialog)) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            if (avatarImage.getVisibility() == View.VISIBLE) {
                bottomSheetDialog.setCancelable(true);
                DialogDismissUtils.dismissWithAnimation(bottomSheetDialog, new UiTaskRunnable2(this, 6), EdgeToEdgeHelper.isEdgeToEdgeEnabled(hostActivity), true);
            } else {
                bottomSheetDialog.setCancelable(false);
                DialogDismissUtils.dismissWithAnimation(bottomSheetDialog, new UiTaskRunnable2(this, 7), EdgeToEdgeHelper.isEdgeToEdgeEnabled(hostActivity), true);
            }
        }
    }

    /**
     * Refreshes every price-related id from BillingManager at once. The purchase type is the trial
     * id when the festival offer can show and the base plan id otherwise.
     */
    public final void refreshPriceInfo() {
        this.selectedPlanKey = updateSavedItem(savedPlanIndex);
        this.currentPurchaseId = BillingManager.getInstance().getMonthlySku();
        this.currentOfferId = BillingManager.getInstance().getInAppSkuAlt();

        if (canShowFestivalOffer()) {
            this.currentPurchaseType = BillingManager.getInstance().seasonalSubsSku;
        } else {
            this.currentPurchaseType = BillingManager.getInstance().getInAppLifetimeSku();
        }

        this.basePriceText = BillingManager.getInstance().getInAppSku();
    }

    /**
     * Opposite of showPlanViews for closeLayout: it hides both closeLayout and consumeLayout.
     */
    public final void hideSubscriptionViews() {
        View view = this.closeLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.consumeLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes a different subset of ids for each plan index. 1 updates key, offer and type; 2
     * updates key, purchase and type; 3 updates key, purchase and offer; 5 updates purchase, offer
     * and type. Any other index changes nothing, and fields that are skipped keep their earlier
     * values.
     */
    public final void updatePriceForPlan(int i) {
        if (i == 1) {
            this.selectedPlanKey = updateSavedItem(savedPlanIndex);

            this.currentOfferId = BillingManager.getInstance().getInAppSkuAlt();

            if (canShowFestivalOffer()) {
                currentPurchaseType = BillingManager.getInstance().seasonalSubsSku;
            } else {
                this.currentPurchaseType = BillingManager.getInstance().getInAppLifetimeSku();
            }
        } else if (i != 2) {
            if (i == 3) {
                this.selectedPlanKey = updateSavedItem(savedPlanIndex);

                this.currentPurchaseId = BillingManager.getInstance().getMonthlySku();

                this.currentOfferId = BillingManager.getInstance().getInAppSkuAlt();
            } else if (i == 5) {
                this.currentPurchaseId = BillingManager.getInstance().getMonthlySku();
                this.currentOfferId = BillingManager.getInstance().getInAppSkuAlt();
                if (canShowFestivalOffer()) {
                    currentPurchaseType = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    this.currentPurchaseType = BillingManager.getInstance().getInAppLifetimeSku();
                }
            }
        } else {
            this.selectedPlanKey = updateSavedItem(savedPlanIndex);
            this.currentPurchaseId = BillingManager.getInstance().getMonthlySku();

            if (canShowFestivalOffer()) {
                currentPurchaseType = BillingManager.getInstance().seasonalSubsSku;
            } else {
                this.currentPurchaseType = BillingManager.getInstance().getInAppLifetimeSku();
            }
        }
    }

    /**
     * Despite the name, hides contentContainer and layoutM0 and shows only monthlyCardLayout.
     */
    public final void showContentState() {
        View view = this.contentContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.layoutM0;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = this.monthlyCardLayout;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws the accent border and elevation on the base card, but only while the host is alive and
     * the fragment is added. Hiding the cancel-any-time row and showing closeLayout happen either
     * way.
     */
    public final void styleBaseCard() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (this.baseCardLayout != null && this.cardView != null) {
                applyBrownBorder(this.baseCardLayout, accentColor, accentLabel);

                this.cardView.setCardElevation(5.0f);

                if (Build.VERSION.SDK_INT >= 28 && this.accentColor != null && !this.accentColor.isEmpty()) {
                    int parseColor = Color.parseColor(this.accentColor);
                    this.cardView.setOutlineAmbientShadowColor(parseColor);
                    this.cardView.setOutlineSpotShadowColor(parseColor);
                }
            }
        }
        if (this.cancelAnyTimeLayout != null) {
            this.cancelAnyTimeLayout.setVisibility(View.GONE);
        }
        showPlanViews();
    }

    public final void hideSubsViews() {
        View view = subscriptionPlanLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = planListLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the price lookup key in priority order: product 5, then the purchase id, offer id and
     * purchase type. For example, if product 5 and the purchase id are empty and the offer id is
     * not, the offer id becomes the key. The method then stores that key's price in micros.
     */
    public final void resolvePriceAmount() {
        if (getProductId(5) == null || getProductId(5).isEmpty()) {
            String str = this.currentPurchaseId;
            if (str != null && !str.isEmpty()) {
                currentPlanKey = this.currentPurchaseId;
            } else if (this.currentOfferId != null && !this.currentOfferId.isEmpty()) {
                currentPlanKey = this.currentOfferId;
            } else if (this.currentPurchaseType != null && !this.currentPurchaseType.isEmpty()) {
                currentPlanKey = this.currentPurchaseType;
            }
        } else {
            currentPlanKey = getProductId(5);
        }
        String planKey = currentPlanKey;
        if (planKey != null && !planKey.isEmpty()) {
            // Both lookups may return null. Either null leaves basePriceMicros unchanged.
            ProductDetails.SubscriptionOfferDetails offer = DateFormatter.getBasePlan(planKey, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
            if (offer != null && offer.getPricingPhases() != null) {
                ProductDetails.PricingPhase productPricing = DateFormatter.getFirstPricePhase(offer, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
                if (productPricing != null) {
                    basePriceMicros = productPricing.getPriceAmountMicros();
                }
            }
        }
        basePriceMicros = basePriceMicros;
    }

    /**
     * Shows the plan sections and the restore, divider and bottom-note views, and hides
     * contentContainer.
     */
    public final void showAllPlanViews() {
        View view = contentContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = monthlyCardLayout;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        View view3 = planOptionsLayout;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
        View view4 = alreadyRestoreText;
        if (view4 != null) {
            view4.setVisibility(View.VISIBLE);
        }
        View view5 = basePlanDivider;
        if (view5 != null) {
            view5.setVisibility(View.VISIBLE);
        }
        View view6 = bottomNoteText;
        if (view6 != null) {
            view6.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the selected-plan background from a GradientDrawable: a 1.2 dp stroke and fill from
     * the active colours, with the title recoloured. Each colour is applied only when non-empty.
     * Any Throwable, including a failed cast, is printed and the background is left as it was.
     */
    public final void applyActivePlanBackground(TextView textView, RelativeLayout relativeLayout) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && textView != null && relativeLayout != null) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorResources.getDrawable(hostActivity, R.drawable.ic_festival_paywall_active_plan);
                if (gradientDrawable != null) {
                    if (activeStrokeColor != null && !activeStrokeColor.isEmpty()) {
                        gradientDrawable.setStroke((int) DensityUtils.dpToPx(1.2f, hostActivity), ContextUtils.parseColorSafe(activeStrokeColor));
                    }
                    if (activeBackgroundColor != null && !activeBackgroundColor.isEmpty()) {
                        gradientDrawable.setColor(ContextUtils.parseColorSafe(activeBackgroundColor));
                    }
                    if (activeTitleColor != null && !activeTitleColor.isEmpty()) {
                        textView.setTextColor(ContextUtils.parseColorSafe(activeTitleColor));
                    }
                }
                // Runs even if the drawable came back null, which removes the layout's background.
                relativeLayout.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Shows each plan badge only when its plan id is present; the id set depends on the festival offer state.
    public final void updateBadgeVisibility() {
        View view;
        // The active* id set applies when the festival offer can show or the banner is switched
        // off. Otherwise the festival id set further down decides the same four views.
        if (canShowFestivalOffer() || !BillingManager.getInstance().isStudentIap) {
            String str = this.activeWeeklyPurchaseId;
            if (str == null || str.isEmpty()) {
                RelativeLayout relativeLayout = basePlanContainer;
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.GONE);
                }
            } else if (basePlanContainer != null && !hidePromo) {
                basePlanContainer.setVisibility(View.VISIBLE);
            }
            String str2 = this.activeMonthlyPurchaseId;
            if (str2 == null || str2.isEmpty()) {
                RelativeLayout relativeLayout2 = bothPlansBadgeView;
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.GONE);
                }
            } else if (bothPlansBadgeView != null) {
                bothPlansBadgeView.setVisibility(View.VISIBLE);
            }
            String str3 = this.activeSixMonthlyPurchaseId;
            if (str3 == null || str3.isEmpty()) {
                RelativeLayout relativeLayout3 = bothPlansPriceView;
                if (relativeLayout3 != null) {
                    relativeLayout3.setVisibility(View.GONE);
                }
            } else if (bothPlansPriceView != null) {
                bothPlansPriceView.setVisibility(View.VISIBLE);
            }
            String str4 = this.activeTwelveMonthlyPurchaseId;
            // The container needs both the twelve-monthly id and biannualPlanKey. If either is
            // null or empty, it is hidden.
            if (str4 == null || str4.isEmpty() || this.biannualPlanKey == null || this.biannualPlanKey.isEmpty()) {
                view = bothPlansContainer;
                if (view == null) {
                    return;
                }
                view.setVisibility(View.GONE);
                return;
            }
            view = bothPlansContainer;
            if (view == null) {
                return;
            }
            view.setVisibility(View.VISIBLE);
            return;
        }
        String str5 = this.pendingOptionId;
        if (str5 == null || str5.isEmpty()) {
            RelativeLayout relativeLayout4 = basePlanContainer;
            if (relativeLayout4 != null) {
                relativeLayout4.setVisibility(View.GONE);
            }
        } else if (basePlanContainer != null && !hidePromo) {
            basePlanContainer.setVisibility(View.VISIBLE);
        }
        String str6 = this.festivalPlanId2;
        if (str6 == null || str6.isEmpty()) {
            RelativeLayout relativeLayout5 = bothPlansBadgeView;
            if (relativeLayout5 != null) {
                relativeLayout5.setVisibility(View.GONE);
            }
        } else if (bothPlansBadgeView != null) {
            bothPlansBadgeView.setVisibility(View.VISIBLE);
        }
        String str7 = this.lifetimeAltPlanKey;
        if (str7 == null || str7.isEmpty()) {
            RelativeLayout relativeLayout6 = bothPlansPriceView;
            if (relativeLayout6 != null) {
                relativeLayout6.setVisibility(View.GONE);
            }
        } else if (bothPlansPriceView != null) {
            bothPlansPriceView.setVisibility(View.VISIBLE);
        }
        String str8 = this.quarterPriceCode;
        if (str8 == null || str8.isEmpty()) {
            RelativeLayout relativeLayout7 = bothPlansContainer;
            if (relativeLayout7 == null) {
                return;
            }
            relativeLayout7.setVisibility(View.GONE);
            return;
        }
        view = bothPlansContainer;
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Applies the percentage badge drawable with a 1.2 dp stroke and the active text colour.
     * Errors are printed rather than thrown, and the work is skipped when the host is gone or the
     * fragment is detached.
     */
    public final void applyPercentageBackground(TextView textView) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorResources.getDrawable(hostActivity, R.drawable.ic_festival_paywall_active_plan_percentage);
                if (gradientDrawable != null) {
                    if (percentStrokeColor != null && !percentStrokeColor.isEmpty()) {
                        gradientDrawable.setStroke((int) DensityUtils.dpToPx(1.2f, hostActivity), ContextUtils.parseColorSafe(percentStrokeColor));
                    }
                    if (activeTextColor != null && !activeTextColor.isEmpty()) {
                        textView.setTextColor(ContextUtils.parseColorSafe(activeTextColor));
                    }
                }

                textView.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds the plan screen for one of three modes chosen by selectedPlanMode. str is a trace
     * prefix that grows with each call name before it reaches the price updaters. Order matters,
     * because later show and hide calls overwrite visibility set by earlier ones.
     */
    public final void displayPurchaseSelectionUI2(String str) {
        if (selectedPlanMode.equals(activeStateKey)) {
            String str2 = str.concat("displayPurchaseSelectionUI() \n> ");
            showContentViews();
            hideSubsViews();

            View view = basePlanView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            View view2 = subscriptionPlanLayout;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
            }

            // Only when hidePromo is true; otherwise layoutM0 keeps whatever visibility it already
            // had.
            View view3 = layoutM0;
            if (view3 != null && hidePromo) {
                view3.setVisibility(View.VISIBLE);
            }
            showPlanViews();
            showAllPlanViews();
            updateInAppPriceByCurrency2(str2 + "lunchInAppPurchaseUI() \n> ");
            showPlanCard();
            styleBaseCard();
        } else if (selectedPlanMode.equals(inactiveStateKey)) {
            String str3 = str.concat("displayPurchaseSelectionUI() \n> ");
            showContentViews();
            showContentState();
            hideSubscriptionViews();
            showAllPlanViews();

            View view4 = subscriptionPlanLayout;
            if (view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }
            View view5 = subscriptionPlanLayout;
            if (view5 != null) {
                view5.setVisibility(View.VISIBLE);
            }

            View view6 = planListLayout;
            if (view6 != null) {
                view6.setVisibility(View.VISIBLE);
            }
            showBasePlanView();
            updateBadgeVisibility();
            updatePriceDetails(str3 + "lunchSubsPurchaseUI() \n> ");
            updatePlanView();
        } else if (selectedPlanMode.equals(bothLabel)) {
            String str4 = str.concat("displayPurchaseSelectionUI() \n> ");
            showContentViews();

            View view7 = layoutM0;
            if (view7 != null && hidePromo) {
                view7.setVisibility(View.VISIBLE);
            }
            showAllPlanViews();
            updateInAppPriceByCurrency2(str4 + "lunchBothPurchaseUI() \n> ");
            showPlanCard();
            // The base card is styled only for a default selection, and never when currentPlanId
            // equals the inactive key. currentPlanId must be non-null here.
            if ((defaultPurchaseSelection == 4 || isCurrentPlanDefault()) && !currentPlanId.equals(inactiveStateKey)) {
                styleBaseCard();
            }

            View view8 = subscriptionPlanLayout;
            if (view8 != null) {
                view8.setVisibility(View.VISIBLE);
            }
            View view9 = subscriptionPlanLayout;
            if (view9 != null) {
                view9.setVisibility(View.VISIBLE);
            }

            View view10 = planListLayout;
            if (view10 != null) {
                view10.setVisibility(View.VISIBLE);
            }

            updateBadgeVisibility();
            updatePriceDetails(str4 + "lunchBothPurchaseUI() \n> ");
            updatePlanView();
            // Final adjustment after the lists are shown. A default plan shows the close layout
            // and hides basePlanView, while the inactive plan id shows basePlanView and hides the
            // close and consume layouts.
            if (isCurrentPlanDefault()) {
                showPlanViews();
                View view11 = basePlanView;
                if (view11 != null) {
                    view11.setVisibility(View.GONE);
                }
            } else if (currentPlanId.equals(inactiveStateKey)) {
                showBasePlanView();
                hideSubscriptionViews();
            }
        }
    }

    /**
     * Loads drawableRes as a GradientDrawable, sets a stroke of dp width in the given colour, and
     * fills it with activeFillColor rather than with a parameter. The int cast truncates the pixel
     * width, so 4.5 px becomes 4. Errors are printed and the view is left unchanged.
     */
    public final void applyBorderBackground(View view, float dp, String color, int drawableRes) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {

                GradientDrawable drawable = (GradientDrawable) ColorResources.getDrawable(hostActivity, drawableRes);

                if (drawable != null) {

                    if (color != null && !color.isEmpty()) {
                        int pixelWidth = (int) DensityUtils.dpToPx(dp, hostActivity);
                        drawable.setStroke(pixelWidth, ContextUtils.parseColorSafe(color));
                    }

                    if (activeFillColor != null && !activeFillColor.isEmpty()) {
                        drawable.setColor(ContextUtils.parseColorSafe(activeFillColor));
                    }
                }

                view.setBackground(drawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void loadPages(List list, SyncTrigger purchaseType) {
        // The price is resolved before purchases are refreshed, so basePriceMicros is current when
        // the posted UI task runs.
        resolvePriceAmount();
        BillingManager.getInstance().queryInAppPurchases(false, purchaseType);
        // UI work is posted only while the host is alive and the fragment is added, because the
        // callback may arrive after the screen has closed.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new ClickDelayRunnable(this, 0));
        }
    }

    /**
     * Shows closeLayout and always hides consumeLayout.
     */
    public final void showPlanViews() {
        RelativeLayout relativeLayout = closeLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        RelativeLayout relativeLayout2 = consumeLayout;
        if (relativeLayout2 != null) {
            relativeLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the brown border drawable: a 1.5 dp stroke in str and a fill in str2, each only when
     * non-empty. It works only while the host is alive and the fragment is added, and a failure is
     * printed rather than thrown.
     */
    public final void applyBrownBorder(View view, String str, String str2) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {

                int resourceId = R.drawable.border_rect_brown_festival_paywall;
                GradientDrawable gradientDrawable = (GradientDrawable) ColorResources.getDrawable(hostActivity, resourceId);

                if (gradientDrawable != null) {

                    if (str != null && !str.isEmpty()) {
                        float strokeWidth = 1.5f;
                        int parseDimension = (int) DensityUtils.dpToPx(strokeWidth, hostActivity);

                        int parseColorSafe = ContextUtils.parseColorSafe(str);
                        gradientDrawable.setStroke(parseDimension, parseColorSafe);
                    }

                    if (str2 != null && !str2.isEmpty()) {
                        int fillColor = ContextUtils.parseColorSafe(str2);
                        gradientDrawable.setColor(fillColor);
                    }
                }

                view.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Reveals basePlanView if it is bound; nothing ever hides it here except
     * displayPurchaseSelectionUI2.
     */
    public final void showBasePlanView() {
        RelativeLayout relativeLayout = basePlanView;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /*
     * Runs a subscription paywall sheet: it finds out which purchase the user already owns and styles
     * the plan, price and call-to-action views to match. It also shows customer reviews and records
     * purchase details for analytics. resolveCurrentPlan is the main path: it gets the owned product
     * id from findActivePurchaseId and matches it against the product id fields. It then writes
     * currentPlanId, selectedPlanType and one selected*PlanId and switches layouts. The label methods
     * later read selectedProductId and the offer-eligibility checks to pick regular or offer prices.
     * All product id fields must be set before resolveCurrentPlan runs.
     */
    public LottieAnimationView animationView;
    public TextView planPriceText;
    public RelativeLayout ctaLayout;
    public LinearLayout freeOfferLayout;
    public ImageView reviewAvatar1;
    public ImageView reviewAvatar2;
    public ImageView reviewAvatar3;
    public TextView secondaryPriceText;
    /**
     * Filled by parseReviews, which clears it first, so each call replaces the earlier reviews
     * instead of adding to them.
     */
    public final ArrayList reviewItems = new ArrayList<>();
    /**
     * When findActivePurchaseId returns either lifetime id, resolveCurrentPlan shows the owned
     * layout and hides the plan and close-icon views. lifetimeProductId is also what
     * findActivePurchaseId returns when the verified and stored purchases disagree.
     */
    public String lifetimeProductId;
    public String lifetimeSecondProductId;
    /**
     * resolveCurrentPlan calls equals on each of these ids, so every one must be non-null before
     * it runs or it throws NullPointerException.
     */
    public String monthlyProductId;
    public String sixMonthProductId;
    public String yearlyProductId;
    public String multiYearProductId;
    public String multiYearSecondProductId;
    public String extraProductId;
    public String monthlySecondProductId;
    public String sixMonthSecondProductId;
    public String yearlySecondProductId;
    public String multiYearThirdProductId;
    public String sixMonthThirdProductId;
    public String yearlyThirdProductId;
    public String multiYearFourthProductId;
    public String sixMonthFourthProductId;
    public String yearlyFourthProductId;
    public String multiYearFifthProductId;
    public String sixMonthFifthProductId;
    public String yearlyFifthProductId;
    public String multiYearSixthProductId;
    public final ArrayList monthlyPlanIds;
    public final ArrayList monthlyTrialPlanIds;
    public final ArrayList sixMonthPlanIds;
    public final ArrayList sixMonthTrialPlanIds;
    public final ArrayList yearlyPlanIds;
    public final ArrayList yearlyTrialPlanIds;
    public final ArrayList multiYearPlanIds;
    /**
     * Hold which concrete product id of each family matched the owned purchase. updatePriceLabels
     * compares selectedProductId with the six-month and yearly ones to choose the discount line.
     */
    public String selectedLifetimePlanId;
    public String selectedMonthlyPlanId;
    public String selectedSixMonthPlanId;
    public String selectedYearlyPlanId;
    public String selectedMultiYearPlanId;
    /**
     * applyPlanSelection calls equals on this, so it must be non-null whenever that method is
     * called with true.
     */
    public String preferredPlanId;
    public String monthlyAmountText;
    /**
     * Regular price strings. The matching offer strings replace them in the views only when
     * canShowFestivalOffer() is false and BillingManager reports isEligible.
     */
    public String planPrice;
    public String monthlyOfferAmountText;
    public String planOfferPrice;
    public String monthlyPerUnitPrice;
    public String defaultDiscountPrice;
    public String monthlyDiscountPrice;
    public String yearlyDiscountPrice;
    public String sixMonthDiscountPrice;
    public String multiYearDiscountPrice;
    public String monthlyOfferPerUnitPrice;
    public String defaultOfferDiscountPrice;
    public String monthlyOfferDiscountPrice;
    public String yearlyOfferDiscountPrice;
    public String sixMonthOfferDiscountPrice;
    public String defaultSuffix;
    public String monthlySuffix;
    public String sixMonthSuffix;
    public String yearlySuffix;
    public String monthlySavings;
    public String extraNoteValue;
    public String ctaDefaultText;
    public String ctaCompletedText;
    /**
     * Written by updatePriceLabels with the bracketed discount text and price of the selected
     * plan.
     */
    public String selectedDiscountText;
    public String selectedPriceText;

    /**
     * Overwrites every colour, image and name setting of festivalPlanConfig with fixed defaults,
     * so any earlier values are lost. Colours are "#RRGGBB" strings and both festival images
     * become empty. Call it after festivalPlanConfig is assigned.
     */
    public final void applyPaywallConfig() {
        FestivalPaywallResponse config = festivalPlanConfig;
        if (config != null) {
            config.setIsShowOnlyTwoPlans(2);
            config.setFreeFestivalImage("");
            config.setProFestivalImage("");
            config.setPlanDefaultSelectionBorderColor("#D5DCE0"); // plan unselected border
            config.setPlanSelectionBorderColor("#F47D5C"); // plan selected border
            config.setPlanSelectionBgColor("#FEF8F7"); // plan selected bg
            config.setLifeTimePlanBgColor("#F8F8F8"); // lifetime plan bg
            config.setLifeTimePlanOfferBgColor("#2AAB02"); // lifetime plan offer bg
            config.setLifeTimePlanOfferTextColor("#FFFFFF"); // lifetime plan offer text
            config.setLimitedTimeOfferBgColor("#F24E78"); // limited offer bg
            config.setLimitedTimeOfferTextColor("#FFFFFF"); // limited offer text color
            config.setSubsPlanBgColor("#FFFFFF"); // subscription plan bg
            config.setSubsPlanOfferTextColor("#9F47FC"); // subscription plan offer text
            config.setSubsPlanOfferBorderColor("#9F47FC"); // subscription plan offer border
            config.setPlanBigTextColor("#2F333E"); // plan big text
            config.setPlanSmallTextColor("#787878"); // plan small text
            config.setActivePlanOfferBgColor("#60DE34"); // active plan offer bg
            config.setActivePlanOfferTextColor("#FFFFFF"); // active plan offer text
            config.setActivePlanOfferBorderColor("#60DE34"); // active plan offer border
            config.setActivePlanSelectionBorderColor("#60DE34"); // active plan selection border
            config.setCloseIconColor("#9799A0");

            config.setFestivalName("default_paywall");
            config.setMostPopularBgColor("#FFFFFF"); // most popular bg
            config.setMostPopularTextColor("#F47D5C"); // most popular text color
            config.setMostPopularBorderColor("#FCD8CE"); // most popular border color

            config.setFreeTrialTextColor("#FFFFFF"); // free trial text color
            config.setFreeTrialBgColor("#F47D5C"); // free trial bg color

        }
    }

    /**
     * Restores the call-to-action after an offer. On a manage-subscription sheet with both CTA
     * views bound, the button gets freeTrialDescription centred; in every other case the feature
     * card is hidden.
     */
    public final void resetOfferView() {
        if (ctaButtonText != null && ctaLayout != null && isManageSub) {
            ctaButtonText.setText(freeTrialDescription);
            ctaButtonText.setGravity(Gravity.CENTER);
        } else {
            if (featureCard != null) {
                featureCard.setVisibility(View.GONE);
            }
        }
        // Runs whichever branch ran above, calling g() and then clearAnimation() whenever the
        // animation view exists.
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * Copies defaultPurchaseSelection into selectedPlanType and maps preferredPlanId to
     * currentPlanId, but only when containsAny is true; false leaves all state unchanged.
     */
    public final void applyPlanSelection(boolean containsAny) {
        if (containsAny) {
            selectedPlanType = defaultPurchaseSelection;
            // Example: preferredPlanId equal to bothLabel with defaultPurchaseSelection 4 gives
            // activeStateKey, and with 2 gives inactiveStateKey. A value outside 1 to 5, or a
            // preferredPlanId matching none of the three keys, leaves currentPlanId as it was.
            if (preferredPlanId.equals(activeStateKey)) {
                currentPlanId = activeStateKey;
            } else {
                if (preferredPlanId.equals(inactiveStateKey)) {
                    currentPlanId = inactiveStateKey;
                } else if (preferredPlanId.equals(bothLabel)) {
                    if (defaultPurchaseSelection == 1 || defaultPurchaseSelection == 2 ||
                            defaultPurchaseSelection == 3) {
                        currentPlanId = inactiveStateKey;
                    } else if (defaultPurchaseSelection == 4) {
                        currentPlanId = activeStateKey;
                    } else if (defaultPurchaseSelection == 5) {
                        currentPlanId = inactiveStateKey;
                    }
                }
            }
        }
    }

    // Shows the completed text on the CTA button
    public final void showPurchasedState() {
        // Both views are null-checked, so this is harmless before the layout is bound. The text
        // colour is reset to white before the completed text is shown.
        if (ctaButtonText != null) {
            ctaButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
            ctaButtonText.setText(ctaCompletedText);
        }
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    /**
     * Fills purchaseAnalytics with app, user, locale, plan, date, design count, device and version
     * data for the given purchase. The object is created once and reused, so a field skipped on
     * this call keeps whatever an earlier call stored. Nothing here sends the event.
     */
    public final void populatePurchaseData(PurchaseResponse purchase) {
        purchase.getPurchaseID();

        if (purchaseAnalytics == null) {
            purchaseAnalytics = new UpdateUserPreferencesInfo();
        }
        purchaseAnalytics.setAppId(2);

        // A user id of -1 is treated as no user, and the field is left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            purchaseAnalytics.setUserId(AppPreferences.getInstance().getUserId());
        }

        // Country, language, app version and device UUID are each added only when the BundleUtils2
        // missing-value check for that field returns false.
        if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryMissing()) {
            purchaseAnalytics.setCountry(DeviceInfo3.getInstance().getCountry());
        }
        if (BundleUtils2.getLocale() != null && !BundleUtils2.isLanguageMissing()) {
            purchaseAnalytics.setLanguage(DeviceInfo3.getInstance().getLanguage());
        }
        if (purchase.getPurchaseID() != null) {
            purchaseAnalytics.setPurchasePlan(purchase.getPurchaseID());
        }

        // The purchase time is formatted by Logger2; a null or empty result leaves the purchase
        // date unset.
        String purchaseDate = Logger2.formatDate(purchase.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            purchaseAnalytics.setPurchaseDate(purchaseDate);
        }

        purchaseAnalytics.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());
        DeviceInfo3.getInstance().getDeviceType();
        // getDeviceType() must not return null here, because isEmpty is called on its result
        // directly.
        if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {
            purchaseAnalytics.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
        }
        if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionMissing()) {
            purchaseAnalytics.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
        }

        if (!BundleUtils2.isDeviceUuidMissing()) {
            purchaseAnalytics.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
        }
    }

    // Sets the CTA text for the selected plan; plan type 3 uses the trial label
    public final void updateCtaText() {
        if (ctaButtonText != null) {
            // The trial label is used only when canShowFestivalOffer() is also true. A blank
            // ApiConstants.trialLabel, such as "  ", falls back to the try_it_free string
            // resource. trialLabel must be non-null.
            if (selectedPlanType == 3 && canShowFestivalOffer()) {
                if (ctaButtonText != null) {
                    ctaButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
                    ctaButtonText.setText((ApiConstants.trialLabel.trim().isEmpty() ? getString(R.string.try_it_free) : ApiConstants.trialLabel.trim()));
                }
            } else {
                if (ctaButtonText != null) {
                    ctaButtonText.setTextColor(ColorCompat.getColor(hostActivity, R.color.white));
                    ctaButtonText.setText(ctaDefaultText);
                }
            }
        }
    }

    /**
     * Sets the monthly amount text and, only when the monthly product is selected, shows the
     * savings line and per-unit price; any other selection hides both lines. An exception, such as
     * a null selectedProductId, is caught and printed, leaving the views as far as they got.
     */
    public final void updateTrialLabels() {
        try {
            if (discountDescText != null) {

                if (monthlyPrice != null && monthlyAmount != null) {
                    // Offer pricing is used only when the festival offer cannot be shown and
                    // billing reports the user eligible. The same test is repeated below for the
                    // per-unit line.
                    if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                        monthlyAmount.setText(monthlyOfferAmountText);
                    } else {
                        monthlyAmount.setText(monthlyAmountText);
                    }
                    // The monthly product id comes from getProductId(5) on every call, not from
                    // selectedMonthlyPlanId.
                    if (selectedProductId.equals(getProductId(5))) {
                        discountDescText.setVisibility(View.VISIBLE);
                        monthlyPrice.setVisibility(View.VISIBLE);
                        // monthlyTemplate is a format pattern with one placeholder; for example
                        // "Save %s" with monthlySavings "40%" yields "Save 40%".
                        monthlyPrice.setText(String.format(monthlyTemplate, monthlySavings));
                        if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                            discountDescText.setText(monthlyOfferPerUnitPrice + monthlySuffix);
                        } else {
                            discountDescText.setText(monthlyPerUnitPrice + monthlySuffix);
                        }
                    } else {
                        discountDescText.setVisibility(View.GONE);
                        monthlyPrice.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the owned-purchase look: it shows freeOfferLayout on a white background and
     * hides the plan list, its container, the restore text, the divider and the footnote. Each
     * view is null-checked, so unbound views are skipped.
     */
    public final void showDefaultLayout() {
        if (freeOfferLayout != null) {
            freeOfferLayout.setVisibility(View.VISIBLE);
        }
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundColor(Color.WHITE);
        }

        if (contentContainer != null) {
            contentContainer.setVisibility(View.GONE);
        }
        if (planListLayout != null) {
            planListLayout.setVisibility(View.GONE);
        }

        if (alreadyRestoreText != null) {
            alreadyRestoreText.setVisibility(View.GONE);
        }
        if (basePlanDivider != null) {
            basePlanDivider.setVisibility(View.GONE);
        }
        if (footnoteText != null) {
            footnoteText.setVisibility(View.GONE);
        }
    }

    /**
     * Decides what the sheet shows from the purchase already owned. refreshProductDetails runs
     * before the id lookup. An empty id means nothing is owned, and then only isOfferShown
     * changes, to true.
     */
    public final void resolveCurrentPlan() {
        refreshProductDetails();
        String activeId = findActivePurchaseId();
        if (!activeId.isEmpty()) {
            // From here an owned product was found. The single id fields are checked first, in a
            // fixed order, and the first match wins. An id matching nothing leaves all state
            // except isOfferShown untouched.
            isOfferShown = false;

            // Lifetime purchases set currentPlanId to activeStateKey and replace the plan list
            // with the owned layout. The close icon is hidden while closeLayout stays visible.
            if (lifetimeProductId.equals(activeId)) {
                selectedLifetimePlanId = lifetimeProductId;
                currentPlanId = activeStateKey;

                // The layout is switched first, then the plan and subscription views are hidden,
                // and only after that are the card and close views adjusted.
                showDefaultLayout();
                hidePlanLayouts();
                hideSubsViews();
                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), (Class<PurchaseInfo>) PurchaseInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String baseUrl = ApiConstants.BASE_URL;
                if (featureCard != null) {
                    featureCard.setVisibility(View.GONE);
                }
                if (closeImage != null) {
                    closeImage.setVisibility(View.GONE);
                }
                if (closeLayout != null) {
                    closeLayout.setVisibility(View.VISIBLE);
                }

            }
            else if (lifetimeSecondProductId.equals(activeId)) {
                currentPlanId = activeStateKey;
                selectedLifetimePlanId = lifetimeSecondProductId;
                showDefaultLayout();
                hidePlanLayouts();
                hideSubsViews();

                try {
                    PurchaseInfo purchaseInfo = JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), (Class<PurchaseInfo>) PurchaseInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String baseUrl = ApiConstants.BASE_URL;
                if (featureCard != null) {
                    featureCard.setVisibility(View.GONE);
                }
                if (closeImage != null) {
                    closeImage.setVisibility(View.GONE);
                }
                if (closeLayout != null) {
                    closeLayout.setVisibility(View.VISIBLE);
                }

            }
            else if (monthlyProductId.equals(activeId)) {
                // Every subscription branch sets currentPlanId to inactiveStateKey, records the
                // matched id in its family's selected field, sets selectedPlanType and redraws
                // with updatePlanView. Monthly matches also call showPromoBadge.
                currentPlanId = inactiveStateKey;
                selectedMonthlyPlanId = monthlyProductId;
                selectedPlanType = 5;
                showPromoBadge();
                updatePlanView();

            }
            else if (monthlySecondProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMonthlyPlanId = monthlySecondProductId;
                selectedPlanType = 5;
                showPromoBadge();
                updatePlanView();

            }
            else if (sixMonthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = sixMonthProductId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (sixMonthSecondProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = sixMonthSecondProductId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (yearlyProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = yearlyProductId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (yearlySecondProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = yearlySecondProductId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (multiYearProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (multiYearSecondProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearSecondProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (multiYearThirdProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearThirdProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (sixMonthThirdProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = sixMonthThirdProductId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (sixMonthFourthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = sixMonthFourthProductId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (yearlyThirdProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = yearlyThirdProductId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (yearlyFourthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = yearlyFourthProductId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (multiYearFourthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearFourthProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (multiYearFifthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearFifthProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (sixMonthFifthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = sixMonthFifthProductId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (yearlyFifthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = yearlyFifthProductId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (multiYearSixthProductId.equals(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = multiYearSixthProductId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (isMonthlyPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMonthlyPlanId = activeId;
                selectedPlanType = 5;
                updatePlanView();
                showPromoBadge();

            }
            else if (isSixMonthPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = activeId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (isYearlyPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = activeId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (isMultiYearPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = activeId;
                selectedPlanType = 3;
                updatePlanView();

            }
            else if (isMonthlyAltPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMonthlyPlanId = activeId;
                selectedPlanType = 5;
                updatePlanView();
                showPromoBadge();

            }
            else if (isSixMonthAltPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedSixMonthPlanId = activeId;
                selectedPlanType = 1;
                updatePlanView();

            }
            else if (isYearlyAltPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedYearlyPlanId = activeId;
                selectedPlanType = 2;
                updatePlanView();

            }
            else if (isMultiYearAltPlanId(activeId)) {
                currentPlanId = inactiveStateKey;
                selectedMultiYearPlanId = activeId;
                selectedPlanType = 3;
                updatePlanView();

            }
        } else {
            isOfferShown = true;
        }
    }

    /**
     * Rebuilds reviewItems from a JSON array of objects with name, title, desc and country
     * strings. The list is cleared before parsing. A missing key or a null array therefore keeps
     * only the entries parsed before the failure, and the exception is printed.
     */
    public final void parseReviews(JSONArray array) {
        try {
            reviewItems.clear();
            for (int i = 0, size = array.length(); i < size; i++) {
                JSONObject e = array.getJSONObject(i);
                if (e != null) {
                    String name = e.getString("name");
                    String title = e.getString("title");
                    String desc = e.getString("desc");
                    String country = e.getString("country");

                    reviewItems.add(new ReviewItem(name, title, desc, country));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the plan price views and, for a monthly, six-month or yearly selection, a bracketed
     * discount line plus a cancellation note. Other selections hide both discount views, and
     * exceptions are caught and printed.
     */
    public final void updatePriceLabels() {

        try {
            if (discountPriceText != null) {

                if (planPriceText != null && discountPriceLabelView != null) {
                    // Uses the same offer test as updateTrialLabels: offer prices appear only when
                    // the festival offer is off and billing is eligible.
                    if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                        planPriceText.setText(planOfferPrice);
                        secondaryPriceText.setText(planOfferPrice);
                    } else {
                        planPriceText.setText(planPrice);
                        secondaryPriceText.setText(planPrice);
                    }

                    selectedPriceText = planPrice;
                    // Checks run in the order monthly, six-month, yearly. A selectedProductId
                    // equal to none of these three, such as a multi-year or lifetime id, reaches
                    // the branch that hides the discount views.
                    if (selectedProductId.equals(getProductId(5))) {
                        discountPriceText.setVisibility(View.VISIBLE);
                        discountPriceLabelView.setVisibility(View.VISIBLE);
                        if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                            // The discount line is wrapped in brackets; for example price "$4.99"
                            // with suffix "/mo" gives "($4.99/mo)". discountFormat takes
                            // cancelNote as its only argument.
                            discountPriceText.setText("(" + monthlyOfferDiscountPrice + monthlySuffix + ")");
                        } else {
                            discountPriceText.setText("(" + monthlyDiscountPrice + monthlySuffix + ")");
                        }
                        discountPriceLabelView.setText(String.format(discountFormat, cancelNote));
                        selectedDiscountText = "(" + monthlyDiscountPrice + monthlySuffix + ")";
                    } else if (selectedProductId.equals(selectedSixMonthPlanId)) {
                        discountPriceText.setVisibility(View.VISIBLE);
                        discountPriceLabelView.setVisibility(View.VISIBLE);
                        if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                            discountPriceText.setText("(" + sixMonthOfferDiscountPrice + sixMonthSuffix + ")");
                        } else {
                            discountPriceText.setText("(" + sixMonthDiscountPrice + sixMonthSuffix + ")");
                        }
                        discountPriceLabelView.setText(String.format(discountFormat, cancelNote));
                        selectedDiscountText = "(" + sixMonthDiscountPrice + sixMonthSuffix + ")";
                    } else if (selectedProductId.equals(selectedYearlyPlanId)) {
                        discountPriceText.setVisibility(View.VISIBLE);
                        discountPriceLabelView.setVisibility(View.VISIBLE);

                        if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                            discountPriceText.setText("(" + yearlyOfferDiscountPrice + yearlySuffix + ")");
                        } else {
                            discountPriceText.setText("(" + yearlyDiscountPrice + yearlySuffix + ")");
                        }
                        discountPriceLabelView.setText(String.format(discountFormat, cancelNote));
                        selectedDiscountText = "(" + yearlyDiscountPrice + yearlySuffix + ")";
                    } else {
                        discountPriceText.setVisibility(View.GONE);
                        discountPriceLabelView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void loadAllPages(SyncTrigger result) {
        // Forwards every completed purchase result to handlePurchaseResult without inspecting it.
        handlePurchaseResult(result);
    }

    // Finds the active purchase id, cross-checking the verified subscription against the stored purchase
    public final String findActivePurchaseId() {
        // Returns "" when billing is unsupported or no owned purchase is found. With the feature
        // flag on and a verified state other than -1, the server-verified subscription is compared
        // with the stored purchase. Otherwise the first non-empty key of the stored purchase is
        // used.
        String activeId = "";
        if (AppPreferences.getInstance().isBillingSupported()) {
            PurchaseInfo purchaseInfo = null;
            if (ApiConstants.FEATURE_ENABLED && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String serverPurchaseId;
                String serverOriginalTxnId;
                // Missing, empty or unparsable verified details, or a null purchase id, all leave
                // both server values as "", so the comparison below is skipped.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails()
                        .isEmpty()) {
                    serverOriginalTxnId = "";
                    serverPurchaseId = "";
                } else {
                    SubscriptionInfo subscriptionInfo;
                    try {
                        subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(),
                                (Class<SubscriptionInfo>) SubscriptionInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        subscriptionInfo = null;
                    }
                    if (subscriptionInfo != null && subscriptionInfo.getPurchaseId() != null) {
                        subscriptionInfo.getPurchaseId();
                        serverPurchaseId = subscriptionInfo.getPurchaseId();
                        if (subscriptionInfo.getOriginalTransactionId() != null) {
                            serverOriginalTxnId = subscriptionInfo.getOriginalTransactionId();
                        } else {
                            serverOriginalTxnId = "";
                        }
                    } else {
                        serverOriginalTxnId = "";
                        serverPurchaseId = "";
                    }
                }
                // localPrimaryId is read only when the stored purchase has at least one non-empty
                // key; otherwise it stays "".
                String localPrimaryId = "";
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                    try {
                        purchaseInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(),
                                (Class<PurchaseInfo>) PurchaseInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (purchaseInfo != null && GsonProvider.countProducts(purchaseInfo) > 0) {
                        Iterator iterator = BundleUtils2.getProductIds(purchaseInfo);
                        while (iterator.hasNext()) {
                            String next = (String) iterator.next();
                            // Only the existence of a non-empty key matters here; the loop stops
                            // at the first one, and the primary id comes from the parsed purchase
                            // rather than from the key.
                            if (next != null && next.length() > 0) {
                                localPrimaryId = purchaseInfo.getOrderId();
                                break;
                            }
                        }
                    }
                }
                // Example: server original transaction "A" with local primary id "A" returns the
                // server purchase id. "A" against "B", or against an empty local id, returns
                // lifetimeProductId. An empty server transaction id falls through and returns "".
                if (serverOriginalTxnId != null && !serverOriginalTxnId.isEmpty()) {
                    if (localPrimaryId != null && !localPrimaryId.isEmpty()) {
                        if (serverOriginalTxnId.equals(localPrimaryId)) {
                            return serverPurchaseId;
                        }
                        return lifetimeProductId;
                    }
                    return lifetimeProductId;
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                try {
                    purchaseInfo = JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), (Class<PurchaseInfo>) PurchaseInfo.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (purchaseInfo != null && GsonProvider.countProducts(purchaseInfo) > 0) {
                    Iterator iterator = BundleUtils2.getProductIds(purchaseInfo);
                    while (iterator.hasNext()) {
                        String next = (String) iterator.next();
                        if (next != null && next.length() > 0) {
                            activeId = next;
                            break;
                        }
                    }
                }
            }
        }
        return activeId;
    }

    /**
     * Binds the first three entries of items to the three fixed review slots; each entry needs
     * gender, name, desc, country, title and date strings. A missing entry or key stops binding at
     * that point, so earlier slots stay filled and later ones keep their old text.
     */
    public final void bindReviews(JSONArray items) {
        try {
            // ===== Review 1 =====
            JSONObject e1 = items.getJSONObject(0);
            String gender1 = e1.getString("gender");
            String name1 = e1.getString("name");
            String desc1 = e1.getString("desc");
            String country1 = e1.getString("country");
            String title1 = e1.getString("title");
            String date1 = e1.getString("date");

            // Gender "M", in either case, picks this slot's male avatar; any other value picks the
            // female one.
            if (gender1.equalsIgnoreCase("M")) {
                loadImageInto(reviewAvatar1, R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadImageInto(reviewAvatar1, R.drawable.ic_feedback_userprofile_f1);
            }

            // The name gets ", " appended so that it reads as one line with the separate country
            // view next to it.
            reviewName1.setText(name1 + ", ");
            countryName1.setText(country1);
            reviewText1.setText(desc1);
            reviewTitle1.setText(title1);
            reviewDate1.setText(date1);

            // ===== Review 2 =====
            JSONObject e2 = items.getJSONObject(1);
            String gender2 = e2.getString("gender");
            String name2 = e2.getString("name");
            String desc2 = e2.getString("desc");
            String country2 = e2.getString("country");
            String title2 = e2.getString("title");
            String date2 = e2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                loadImageInto(reviewAvatar2, R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadImageInto(reviewAvatar2, R.drawable.ic_feedback_userprofile_f2);
            }

            reviewName2.setText(name2 + ", ");
            countryName2.setText(country2);
            reviewText2.setText(desc2);
            reviewTitle2.setText(title2);
            reviewDate2.setText(date2);

            // ===== Review 3 =====
            JSONObject e3 = items.getJSONObject(2);
            String gender3 = e3.getString("gender");
            String name3 = e3.getString("name");
            String desc3 = e3.getString("desc");
            String country3 = e3.getString("country");
            String title3 = e3.getString("title");
            String date3 = e3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                loadImageInto(reviewAvatar3, R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadImageInto(reviewAvatar3, R.drawable.ic_feedback_userprofile_f3);
            }

            reviewName3.setText(name3 + ", ");
            countryName3.setText(country3);
            reviewText3.setText(desc3);
            reviewTitle3.setText(title3);
            reviewDate3.setText(date3);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /*
     * Drives a subscription paywall: on attach it loads a paywall configuration, then reacts to taps
     * on plan cards, purchase buttons and legal links, and to billing results. A tap sets
     * currentPlanId to activeStateKey for the one-time and offer buttons or inactiveStateKey for
     * subscriptions, and sets selectedPlanType, which decide the product ID reported in analytics.
     * Billing results arrive through onPurchaseValidated, onValidationSuccess and onValidationError;
     * handlePurchaseResult rebuilds the UI from the verified subscription stored in AppPreferences.
     * The clickable flag, mainHandler and delayedClickTask are shared by every purchase and plan tap,
     * and awaitingPurchase decides whether a success dialog appears.
     */
    public RelativeLayout primaryLayout;
    public LinearLayout planSummaryLayout;
    public LinearLayout infoRow;
    public RelativeLayout headerLayout;
    public LinearLayout planFooterLayout;
    public TextView freeTrialDetails;
    public String weeklyPriceText;
    public String sixMonthPriceText;
    public String yearlyPriceText;
    public String freeTrialConfig;
    public String lifetimePriceText;
    public String weeklyPerDayText;
    public String monthlyPerWeekText;
    public String sixMonthPerMonthText;
    public String yearlyPerMonthText;
    /**
     * updateSavedItem adds the billing manager's selected SKU here, without duplicates, instead of
     * to inactiveWeeklyPurchaseIds when no festival offer can be shown and the user is trial
     * eligible.
     */
    public final ArrayList pendingPlanSlots;
    public String weeklyProductId;
    public String offerProductId;
    public String screenTitle;
    public String trialTitleText;
    public String trialSubtitleText;
    public String trialButtonText;
    public String subscribeButtonText;
    public String continueButtonText;
    public String cancelAnytimeText;
    public String autoRenewText;
    public String perWeekText;
    public String perMonthText;
    public String perYearText;
    public String saveBadgeText;
    public String bestValueText;
    public String popularText;
    public String lifetimeText;
    public String oneTimeText;
    public String offerTitleText;
    public String offerSubtitleText;
    public String offerBadgeText;
    public String termsOfUseLink;
    public TextView termsOfUseLinkView;
    public String faqLink;
    public TextView faqLinkView;
    public String supportLink;
    public TextView supportLinkView;

    /**
     * Rebuilds the paywall after validation. With a verified purchase it may show the success
     * dialog, send purchase analytics, show the restore message, then switch to the default layout
     * or the plan layout. Without one it resets the purchase UI and reshows plan selection.
     */
    public final void handlePurchaseResult(SyncTrigger type) {
        if (AppPreferences.getInstance().isBillingSupported()) {

            final SubscriptionInfo subscriptionInfo;

            // Stays null when no details are stored or parsing throws; the exception is only
            // printed, and every branch that needs the subscription is skipped.
            SubscriptionInfo result = null;
            try {
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    String json = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                    result = GsonProvider.getGson().fromJson(json, new AsyncResult<>(SubscriptionInfo.class));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            subscriptionInfo = result;
            // The success dialog appears when the stored auto-renew status is exactly the string
            // "1", or else when isCurrentPlanDefault holds. The purchase ID then goes to
            // populatePurchaseData, and purchaseAnalytics is queued on NetworkSyncManager's background
            // executor whether or not a dialog was shown.
            if (awaitingPurchase && subscriptionInfo != null) {
                if (subscriptionInfo.getAutoRenewStatus() != null && subscriptionInfo.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    unlockTemplates();
                } else if (isCurrentPlanDefault()) {
                    showPurchaseSuccessDialog();
                    unlockTemplates();
                }

                PurchaseResponse validPurchase = new PurchaseResponse();

                validPurchase.setPurchaseID(subscriptionInfo.getPurchaseId());
                populatePurchaseData(validPurchase);
                NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo analyticsEvent = purchaseAnalytics;
                if (analyticsEvent != null) {
                    analyticsEvent.toString();
                }
                volleyOwner.submitWhenIdle(purchaseAnalytics, ThreadMode.BACKGROUND);
            }

            // A restore always shows alreadyRestoredMessage, and queues purchaseAnalytics again
            // when a subscription could be parsed, even if awaitingPurchase was false.
            if (type == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, alreadyRestoredMessage);
                if (subscriptionInfo != null) {
                    PurchaseResponse validPurchase = new PurchaseResponse();

                    validPurchase.setPurchaseID(subscriptionInfo.getPurchaseId());
                    populatePurchaseData(validPurchase);
                    NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
                    UpdateUserPreferencesInfo analyticsEvent = purchaseAnalytics;
                    if (analyticsEvent != null) {
                        analyticsEvent.toString();
                    }
                    volleyOwner.submitWhenIdle(purchaseAnalytics, ThreadMode.BACKGROUND);
                }
            }
            if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
                subscriptionInfo.getAutoRenewStatus().equals("1");
            }
            // Two final layouts: the default plan hides subscription, close, options and plan
            // views before showing the default layout; any other plan shows content and redraws
            // the plan cards. resolveCurrentPlan runs after both.
            if (isCurrentPlanDefault()) {
                hideSubscriptionViews();
                showContentState();
                if (closeLayout != null)
                    closeLayout.setVisibility(View.GONE);
                hideSubsViews();
                if (optionsLayout != null)
                    optionsLayout.setVisibility(View.GONE);
                hidePlanLayouts();
                showDefaultLayout();
            } else {
                showContentState();
                hideSubscriptionViews();
                updatePlanView();
            }
            resolveCurrentPlan();
            return;
        }
        // Unverified path: only a restore shows errorFallbackMessage; prices and badges are
        // refreshed before the selection UI is shown, and the string passed there is a caller tag,
        // not user text.
        resetPurchaseUi();
        if (type == SyncTrigger.RESTORE) {
            Logger2.showMessage(hostActivity, errorFallbackMessage);
        }
        refreshPriceInfo();
        updateBadgeVisibility();
        displayPurchaseSelectionUI2("setUiAfterValidation() \n> ");
    }

    /**
     * Only ever makes primaryLayout visible; it never hides it, and it does nothing while
     * hidePromo is set.
     */
    public final void showPrimaryLayout() {
        if (primaryLayout != null && !hidePromo) {
            primaryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks a label in priority order: the title Logger2 maps to the option's id, then the
     * option's own title, then defaultPlanName. Example: no mapped title and title "Pro" gives
     * "Pro"; both empty gives defaultPlanName. The option must be non-null.
     */
    public final String resolvePlanLabel(PlanOption option) {
        String id = option.id;
        String title = option.title;
        String label = Logger2.getTitleForId(id);
        if (label != null && !label.isEmpty()) {
            return label;
        }
        if (title != null && !title.isEmpty()) {
            return title;
        }
        return defaultPlanName;
    }

    public final void showContentViews() {
        if (planSummaryLayout != null)
            planSummaryLayout.setVisibility(View.VISIBLE);
        if (featureLayout != null)
            featureLayout.setVisibility(View.VISIBLE);
        if (bodyLayout != null)
            bodyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a plan code to its configured product ID; any other code, including the 0 set by the
     * offer taps, gives an empty string.
     */
    public final String getProductId(int type) {
        switch (type) {
            case 1:
                return monthlyProductId;

            case 2:
                return sixMonthProductId;

            case 3:
                return yearlyProductId;

            case 4:
                return lifetimeProductId;

            case 5:
                return weeklyProductId;

            default:
                return "";
        }
    }

    /**
     * Yearly plans (code 3) with free trials enabled get PreTrialSuccessDialog; every other case
     * gets PurchaseSuccessDialog. Neither dialog is shown unless the activity is alive and the
     * fragment is added.
     */
    public final void showPurchaseSuccessDialog() {
        if (selectedPlanType == 3 && ApiConstants.isFreeTrialEnabled) {
            RemoteTrialConfig remoteTrialConfig = ResultCallback6.getTemplateInstance().getOrCreateConfig();
            boolean preTrialScreen = remoteTrialConfig != null && remoteTrialConfig.isShowPreTrialScreens();

            // Trial length in days, read from freeTrialConfig; it picks the reminder offset below
            // and is passed to the dialog.
            int day = Logger2.getFreeTrialDays(freeTrialConfig, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", hostActivity);

            // A reminder is stored and scheduled only when the remote config asks for pre-trial
            // screens. It fires 48 hours from now, or 120 hours for a 7-day trial. Seconds and
            // milliseconds are zeroed, so a purchase at 10:15:42 on a 7-day trial stores 10:15:00
            // five days later.
            if (preTrialScreen) {
                ReminderScheduler alarmReminder = new ReminderScheduler(hostActivity);
                Calendar calendar = Calendar.getInstance();
                int add = 48;
                if (day == 7) {
                    add = 120;
                }
                calendar.add(Calendar.HOUR_OF_DAY, add);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                AppPreferences.getInstance().setFreeTrialNotificationTime(calendar.getTimeInMillis());
                alarmReminder.scheduleFreeTrialAlarm();
            }

            awaitingPurchase = false;
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentActivity activity = fragmentActivity;
                    DialogActionListener actionListener = new DialogActionListener(this, 23);
                    PreTrialSuccessDialog preTrialSuccessDialog = new PreTrialSuccessDialog(activity, preTrialScreen, day, actionListener);
                    preTrialSuccessDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    preTrialSuccessDialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());
                }
            }
        } else {
            awaitingPurchase = false;
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentActivity activity = fragmentActivity;
                    // Each field of the new dialog is set to empty text or its initial flag before
                    // the host activity and this fragment are attached as activity and listener.
                    PurchaseSuccessDialog purchaseSuccessDialog = new PurchaseSuccessDialog();
                    purchaseSuccessDialog.isLoaded = false;
                    purchaseSuccessDialog.benefitItems = new ArrayList<>();
                    purchaseSuccessDialog.titleText = "";
                    purchaseSuccessDialog.subtitleText = "";
                    purchaseSuccessDialog.descriptionText = "";
                    purchaseSuccessDialog.buttonText = "";
                    purchaseSuccessDialog.faqLink = "";
                    purchaseSuccessDialog.supportLink = "";
                    purchaseSuccessDialog.showFaq = true;
                    purchaseSuccessDialog.showSupport = true;
                    purchaseSuccessDialog.planType = 1;
                    purchaseSuccessDialog.privacyPolicyLink = "";
                    purchaseSuccessDialog.termsOfUseLink = "";
                    purchaseSuccessDialog.planName = "";
                    purchaseSuccessDialog.planPrice = "";
                    purchaseSuccessDialog.planPeriod = "";
                    purchaseSuccessDialog.renewalText = "";
                    purchaseSuccessDialog.headerColor = "";
                    purchaseSuccessDialog.titleColor = "";
                    purchaseSuccessDialog.subtitleColor = "";
                    purchaseSuccessDialog.buttonColor = "";
                    purchaseSuccessDialog.buttonTextColor = "";
                    purchaseSuccessDialog.backgroundColor = "";
                    purchaseSuccessDialog.activity = activity;
                    purchaseSuccessDialog.listener = this;
                    purchaseSuccessDialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()) {
                        comeFromOnboarding.equals("get_started");
                    }
                    purchaseSuccessDialog.show(fragmentManager, PurchaseSuccessDialog.class.getName());
                }
            }
        }
    }

    /**
     * With presel 1, records the billing manager's selected SKU, without duplicates, in
     * pendingPlanSlots (no festival offer and trial eligible) or else inactiveWeeklyPurchaseIds.
     * It clears the matching ID string and returns "". Any other value removes the SKU from both
     * lists and returns it.
     */
    public final String updateSavedItem(int presel) {
        String release = BillingManager.getInstance().getPrimarySubsSku();

        if (presel == 1) {
            if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                pendingOptionId = "";
                if (!pendingPlanSlots.contains(release))
                    pendingPlanSlots.add(release);
            } else {
                activeWeeklyPurchaseId = "";
                if (!inactiveWeeklyPurchaseIds.contains(release))
                    inactiveWeeklyPurchaseIds.add(release);
            }

            return "";
        }

        pendingPlanSlots.remove(release);
        inactiveWeeklyPurchaseIds.remove(release);

        return release;
    }

    /**
     * Shows the survey sheet under the tag "fq4" with a ClickDelayRunnable as its dismiss
     * listener. Failures, such as showing after the activity's state was saved, are only printed.
     */
    public final void showFaqDialog() {
        try {
            PurchaseSurveyFragment surveyFragment = new PurchaseSurveyFragment(fragmentActivity);
            surveyFragment.dismissListener = new ClickDelayRunnable(this, 1);
            surveyFragment.show(fragmentActivity.getSupportFragmentManager(), "fq4");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    public final void onValidationSuccess(SyncTrigger purchaseType) {
        handlePurchaseResult(purchaseType);
    }

    /**
     * Creates the helper lazily on first use; call it after onAttach so hostActivity is set when
     * it is built.
     */
    public final FilePicker getAnalyticsHelper() {
        if (analyticsHelper == null) {
            analyticsHelper = new FilePicker(hostActivity);
        }
        return analyticsHelper;
    }

    /**
     * Works out how many frames the grid animation takes and starts it after 40 ms. new Handler()
     * binds to the calling thread's Looper, so this must run on a looper thread, normally the main
     * one.
     */
    public final void startGridAnimation(GridLayoutManager layoutManager) {
        try {
            if (recyclerView != null) {
                float density = getResources().getDisplayMetrics().density;
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                // Example: density 3.0 at 1080 px gives factor 1.5, base (int)16.67 = 16, scale
                // 1.0, so 16 frames. Density 2.0 at 720 px gives base 25, scale 0.667, so 16.
                // Density 1.5 at 480 px gives 11. The result is clamped to 5..25.
                float densityFactor = Math.max(1.0F, density / 2.0F);
                float screenScale = screenWidth / 1080.0F;
                // Frame count scaled by density and screen width, kept between 5 and 25
                int baseFrames = (int) (25.0F / densityFactor);
                int frameCount = Math.max(5, Math.min(25, (int) (baseFrames * screenScale)));

                Handler handler = new Handler();
                // The same handler and the frame count are passed to GridAnimationRunnable along
                // with the layout manager.
                handler.postDelayed(new GridAnimationRunnable(this, layoutManager, frameCount, handler), 40L);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The error UI runs on the main thread, and only if the activity is alive and the fragment
     * added; otherwise the error is dropped.
     */
    public final void onValidationError(SyncTrigger purchaseType) {
        String baseUrl = ApiConstants.BASE_URL;
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new ValidationUiRunnable(this, purchaseType, 0));
        }
    }

    public final void refreshBilling() {
        BillingManager.getInstance().queryPurchases();
    }

    /**
     * Unlike getProductId, code 4 (lifetime) and 0 give "" here; only 1, 2, 3 and 5 map to IDs.
     * Analytics use it only for subscription purchases.
     */
    public final String getSelectedProductId() {
        if (selectedPlanType == 1) return monthlyProductId;
        if (selectedPlanType == 2) return sixMonthProductId;
        if (selectedPlanType == 3) return yearlyProductId;
        if (selectedPlanType == 5) return getProductId(5);
        return "";
    }

    /**
     * Entry point for a purchase the billing layer has accepted. It stores the purchase, then
     * either hands off to a sign-in token refresh or updates the UI directly, and finally sends
     * purchase-success analytics once if requested.
     */
    public final void onPurchaseValidated(PurchaseInfo purchaseInfo, boolean shouldFinishBilling, SyncTrigger purchaseType) {
        if (!canShowFestivalOffer()) {
            if (avatarImage != null) {
                avatarImage.setVisibility(View.VISIBLE);

                animateAvatar();
                animateAvatar();
            }
        }
        // The purchase JSON and both ad-free flags are saved before any UI branch, so they persist
        // even when the fragment is no longer shown.
        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(purchaseInfo, PurchaseInfo.class));
        AppPreferences.getInstance().setHasPurchasedAdFree(true);
        AppPreferences.getInstance().setPurchasedAdFree(true);

        // A stored yearly trial ID is reported to UtilityKit for tracking.
        if (AppPreferences.getInstance().getYearlyTrialId() != null && !AppPreferences.getInstance().getYearlyTrialId().isEmpty()) {
            UtilityKit.getInstance().trackTrialPurchase(hostActivity, AppPreferences.getInstance().getYearlyTrialId());
        }
        Objects.toString(purchaseType);

        // ────── Sign-in flow ──────
        if (SignInManager.isSignedInAndEnabled()) {
            // Signed-in users: restores and the three purchase types go through a token refresh;
            // any other type goes straight to handlePurchaseResult.
            if (purchaseType != SyncTrigger.RESTORE
                    && purchaseType != SyncTrigger.PURCHASE_IN_APP
                    && purchaseType != SyncTrigger.PURCHASE_SUBS
                    && purchaseType != SyncTrigger.PURCHASE_CONSUME) {
                handlePurchaseResult(purchaseType);
            } else {
                SignInManager.getInstance().requestTokenRefresh(true, false, purchaseType);
            }
        } else {
            // ────── No sign-in required ──────
            if (awaitingPurchase) {
                if (purchaseInfo != null) {
                    if (purchaseInfo.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        unlockTemplates();
                    } else if (shouldFinishBilling) {
                        showPurchaseSuccessDialog();
                        unlockTemplates();
                    }

                    handlePurchaseData(purchaseInfo);
                }
            } else {
                dismissDialog();
            }

            // Handle restore
            if (purchaseType == SyncTrigger.RESTORE) {
                Logger2.showMessage(hostActivity, alreadyRestoredMessage);
                handlePurchaseData(purchaseInfo);
            }

            if (purchaseInfo != null) {
                purchaseInfo.isAutoRenewing();
            }

            // After an offer was shown the current plan is resolved again; otherwise product
            // details are refreshed.
            if (isOfferShown) {
                resolveCurrentPlan();
            } else {
                refreshProductDetails();
            }

            // ────── Update UI ──────
            if (shouldFinishBilling) {
                hideSubscriptionViews();
                showContentState();
                if (closeLayout != null)
                    closeLayout.setVisibility(View.GONE);
                hideSubsViews();
                if (optionsLayout != null)
                    optionsLayout.setVisibility(View.GONE);
                hidePlanLayouts();
                showDefaultLayout();
                String baseUrl = ApiConstants.BASE_URL;
                if (featureCard != null)
                    featureCard.setVisibility(View.GONE);
                if (closeImage != null)
                    closeImage.setVisibility(View.GONE);
                if (consumeLayout != null)
                    consumeLayout.setVisibility(View.VISIBLE);

            } else {
                // Otherwise premium access depends on the active plan ID, which must be non-null,
                // being in the SKU list or the trial list. Options and info rows are then shown
                // and prices redrawn.
                String productId = getCachedProductId();
                if (!productId.isEmpty() && (containsInSkuList(productId) || isInTrialList(productId))) {
                    showPrimaryLayout();
                    hasPremiumAccess = true;
                } else {
                    hasPremiumAccess = false;
                }
                refreshPriceInfo();
                if (optionsLayout != null)
                    optionsLayout.setVisibility(View.VISIBLE);
                if (optionsLayout != null)
                    optionsLayout.setVisibility(View.VISIBLE);
                if (infoRow != null)
                    infoRow.setVisibility(View.VISIBLE);
                updatePriceDetails("userHasPurchasedPremiumSubs() \n> ");
                updatePlanView();
            }
        }
        // ────── Send purchase analytics ──────
        if (analyticsPending) {
            analyticsPending = false;
            Bundle bundle = new Bundle();
            if (isFrom != null && !isFrom.isEmpty())
                bundle.putString("purchase_from ", isFrom);
            if (comeFrom != null && !comeFrom.isEmpty())
                bundle.putString("is_from", comeFrom);
            if (templateId != null && !templateId.isEmpty())
                bundle.putString("template_id", templateId);
            if (templateName != null && !templateName.isEmpty())
                bundle.putString("template_name", templateName);
            if (categoryName != null && !categoryName.isEmpty())
                bundle.putString("category_name", categoryName);
            if (isPro != null && !isPro.isEmpty())
                bundle.putString("is_pro", isPro);
            if (templateType != null && !templateType.isEmpty())
                bundle.putString("template_type", templateType);
            if (searchText != null && !searchText.isEmpty())
                bundle.putString("search_text", searchText);
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            // A subscription purchase reports the selected plan's ID; the one-time or offer path
            // reports the lifetime ID from getProductId(4).
            if (currentPlanId.equals(inactiveStateKey)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (currentPlanId.equals(activeStateKey)) {
                bundle.putString("purchase_product_id", getProductId(4));
            }
            if (itemName != null && !itemName.isEmpty())
                bundle.putString("name", itemName);
            // Per-source event, e.g. comeFrom "home" gives "purchase_success_from_home"; the same
            // bundle is also logged under a common event name.
            String eventName = "purchase_success_from_" + comeFrom;
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, eventName);
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, "y_t_s_f_common");
            Analytics2.getDefaultInstance().logFbPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logIapEvent(purchaseInfo);
        }
    }

    /**
     * Marks the monthly card as selected: subscription views are hidden, then the card gets a
     * bordered background tinted by borderColor and fillColor, with no elevation. planFooterLayout
     * is shown even when the fragment is detached.
     */
    public final void showPlanCard() {
        hideSubscriptionViews();
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            View cardLayout = monthlyCardLayout;
            if (cardLayout != null && cardView != null) {
                String strokeColor = borderColor;
                try {
                    if (AppUtils2.isContextAlive(hostActivity) && isAdded() && cardLayout != null) {
                        // The drawable is cast to GradientDrawable to set stroke and fill; a wrong
                        // drawable type or a bad color string throws, which is caught and leaves
                        // the card's previous background.
                        GradientDrawable drawable = (GradientDrawable) ResourceHelper.getDrawable(hostActivity,
                                R.drawable.border_rect_gray_festival_paywall);
                        if (drawable != null) {
                            if (strokeColor != null && !strokeColor.isEmpty()) {
                                // Stroke width is 1 dp converted to pixels, e.g. 3 px at density
                                // 3.0.
                                drawable.setStroke((int) DisplayUtils.dpToPx(1.0F, hostActivity), AppUtils2.parseColor(strokeColor));
                            }
                            if (fillColor != null && !fillColor.isEmpty()) {
                                drawable.setColor(AppUtils2.parseColor(fillColor));
                            }
                        }
                        cardLayout.setBackground(drawable);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                cardView.setCardElevation(0.0F);
            }
        }
        if (planFooterLayout != null) {
            planFooterLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The context must be an Activity: the cast is outside the try and throws for anything else.
     */
    @Override
    public final void onAttach(Context context) {
        hostActivity = (Activity) context;
        eventTracker = new BitmapPool(context, 10);

        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                Bundle args = getArguments();
                if (args != null) comesFromMarketplace = args.getBoolean("is_come_from_marketplace", false);
                String storedConfig;
                // Marketplace paywalls read their JSON from PlannerHost; all others read it from
                // BillingManager.
                if (comesFromMarketplace) {
                    storedConfig = PlannerHost.getInstance().getMarketplacePaywallConfig();
                } else {
                    storedConfig = BillingManager.getPaywallConfigJson();
                }
                // Missing, empty, unparsable or invalid config falls back to applyPaywallConfig. A
                // valid config applies the default plan colors only when the two global flags for
                // its source are both false. loadPlanColors runs on every path that doesn't throw.
                if (storedConfig != null && !storedConfig.isEmpty()) {
                    festivalPlanConfig = GsonProvider.getGson().fromJson(
                            storedConfig,
                            new AsyncResult<>(FestivalPaywallResponse.class)
                    );
                    if (!UtilityKit.getInstance().isValidConfig(festivalPlanConfig)) {
                        applyPaywallConfig();
                    } else if (comesFromMarketplace
                            ? !AppUtils2.isBannerShown && !AppUtils2.isDialogShowing
                            : !AppUtils2.isPremiumChecked && !AppUtils2.isTutorialShown) {
                        applyDefaultPlanColors();
                    }
                } else {
                    applyPaywallConfig();
                }
                loadPlanColors();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            applyPaywallConfig();
        }
        // super.onAttach runs after the configuration has been read; the two singletons are
        // initialized on each attach.
        super.onAttach(context);
        AdManager.getEventsConfig();
        StartupManager.getConfig();
    }

    @Override
    public final void onClick(View v) {
        // cancelRetry runs on every tap before it is dispatched, including link and close taps.
        cancelRetry();

        switch (v.getId()) {
            case R.id.SuccessFaq:
            case R.id.faq: {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        // Link taps open the URL in a browser; if that throws, a "no app found"
                        // toast is shown instead.
                        openUrlInBrowser(hostActivity, faqLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.SuccessSupport:
            case R.id.support: {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openUrlInBrowser(hostActivity, supportLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.btnClose: {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    dismissDialog();
                }
                break;
            }

            // Offer tap: picks the one-time path (activeStateKey, code 0), restyles the cards,
            // logs the click, and starts a purchase only when isCurrentPlanDefault then holds,
            // marking isFirstLaunch2 first.
            case R.id.containerOfferPurchase: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = activeStateKey;
                    selectedPlanType = 0;

                    applyFestivalStyle();
                    showPlanCard();
                    showScholarshipOrOffer();

                    logPurchaseClick();

                    if (isCurrentPlanDefault()) {
                        isFirstLaunch2 = true;
                        startPurchase();
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, 800);
                }
                break;
            }

            case R.id.containerOneTimePurchase: {
                if (clickable) {
                    clickable = false;
                    // Acts only if isCurrentPlanDefault is false before the tap; the inner check
                    // runs after currentPlanId became activeStateKey, so it can give a different
                    // result.
                    if (!isCurrentPlanDefault()) {
                        currentPlanId = activeStateKey;
                        selectedPlanType = 0;

                        applyFestivalStyle();
                        showPlanCard();
                        showScholarshipOrOffer();

                        logPurchaseClick();

                        if (isCurrentPlanDefault()) {
                            isFirstLaunch2 = true;
                            startPurchase();
                        }
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, 800);
                }
                break;
            }

            case R.id.layBtnConsume: {
                String baseUrl = ApiConstants.BASE_URL;
                break;
            }

            // In-app purchase
            case R.id.layInAppPurchase: {
                // Unlike the offer buttons this leaves selectedPlanType and the card styling
                // unchanged.
                if (clickable) {
                    clickable = false;

                    currentPlanId = activeStateKey;

                    logPurchaseClick();
                    if (isCurrentPlanDefault()) {
                        startPurchase();
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, 800);
                }
                break;
            }

            // Plan-card taps all follow this pattern. Re-tapping the selected plan only reposts
            // delayedClickTask with the previous clickDelay. Example: tapping six months while
            // monthly is selected sets code 2, restyles, and posts after 1000 ms if
            // checkSubscriptionStatus was needed.
            case R.id.layParentOneMonth: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = inactiveStateKey;

                    if (selectedPlanType != 1) {
                        selectedPlanType = 1;

                        showPlanCard();
                        updatePlanView();

                        if (isPurchaseStale()) {
                            clickDelay = 1000;
                            checkSubscriptionStatus();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, clickDelay);
                }
                break;
            }

            case R.id.layParentSixMonths: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = inactiveStateKey;

                    if (selectedPlanType != 2) {
                        selectedPlanType = 2;

                        showPlanCard();
                        updatePlanView();

                        if (isPurchaseStale()) {
                            clickDelay = 1000;
                            checkSubscriptionStatus();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, clickDelay);
                }
                break;
            }

            case R.id.layParentTwelveMonths: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = inactiveStateKey;

                    if (selectedPlanType != 3) {
                        selectedPlanType = 3;

                        showPlanCard();
                        updatePlanView();

                        if (isPurchaseStale()) {
                            clickDelay = 1000;
                            checkSubscriptionStatus();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, clickDelay);
                }
                break;
            }

            case R.id.layParentWeek: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = inactiveStateKey;

                    if (selectedPlanType != 5) {
                        selectedPlanType = 5;

                        showPlanCard();
                        updatePlanView();

                        if (isPurchaseStale()) {
                            clickDelay = 1000;
                            checkSubscriptionStatus();
                        } else {
                            clickDelay = 0;
                        }
                    }
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, clickDelay);
                }
                break;
            }

            // Subscription purchase
            case R.id.laySubsPurchase: {
                if (clickable) {
                    clickable = false;
                    currentPlanId = inactiveStateKey;

                    checkSubscriptionStatus();
                }

                if (mainHandler != null && delayedClickTask != null) {
                    mainHandler.postDelayed(delayedClickTask, 800);
                }
                break;
            }

            case R.id.txtSuccessPrivacyPolicyLink:
            case R.id.txtViewPrivacyPolicyLink: {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openUrlInBrowser(hostActivity, privacyPolicyLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }

            case R.id.txtSuccessTermsOfUseLink:
            case R.id.txtViewTermsOfUseLink: {
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openUrlInBrowser(hostActivity, termsOfUseLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            }

            // Restore taps skip the clickable debounce. The request is tagged RESTORE, the type
            // that handlePurchaseResult and onPurchaseValidated check before showing restore
            // messages.
            case R.id.txtViewRestorePurchase: {
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.RESTORE);
                break;
            }

            default:
                break;
        }
    }

    /*
     * Builds a bottom-sheet screen that offers purchase plans. onCreate applies the dialog style,
     * copies launch arguments into fields, and loads product ids, amounts, labels, links and inactive
     * id lists from resources. It then logs two open events, increments a stored open counter, builds
     * a gradient background, and finally calls applyPlanSelection and resolvePriceAmount.
     * onConfigurationChanged re-lays out the offer card on tablets when the orientation flips. Almost
     * all state sits in public fields that onCreate fills once, so hostActivity must be non-null
     * before onCreate runs, and anything that reads these fields must run after it.
     */
    /**
     * Extends BaseBottomSheet, so the Fragment lifecycle drives both shown methods: onCreate runs once
     * per instance and onConfigurationChanged runs on each rotation while the sheet is shown.
     */
    public boolean purchaseEventName;
    public CardView offerCard;
    public final ArrayList studentInactiveWeeklyPurchaseIds = new ArrayList();
    public final ArrayList studentInactiveMonthlyPurchaseIds = new ArrayList();
    public final ArrayList studentInactiveSixMonthlyPurchaseIds = new ArrayList();
    public final ArrayList studentInactiveTwelveMonthlyPurchaseIds = new ArrayList();
    public String savedItemLabel;
    public String restoreTryAgainMessage;
    public String pendingProductId;
    public String studentActivePerWeekOfMonth;
    public String resubscribeButtonText;
    public String restoredSuccessfullyMessage;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The super call runs first so the base sheet handles the new configuration before the
        // card and scroll position are adjusted here.
        super.onConfigurationChanged(newConfig);


        // Phones skip all of this; only tablet layouts react to rotation.
        if (AppUtils2.isTablet(hostActivity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // offerCard can still be null if the view has not been bound yet, so the guard
                // prevents a crash on early rotation.
                if (offerCard != null) {
                    // Adjust the card's layout constraints for landscape
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) offerCard.getLayoutParams();
                    // The card's params are cast to ConstraintLayout.LayoutParams, the percent
                    // height and width are set to 0.9 and 0.3, and the params are reassigned below,
                    // because setLayoutParams is what makes the view request a new layout pass.
                    params.matchConstraintPercentHeight = 0.9f;
                    params.matchConstraintPercentWidth = 0.3f;
                    offerCard.setLayoutParams(params);
                }

                // This runs only when isBillingSupported() reports false and the scroll view
                // exists. The scroll view is reset to the top, and task 3 is posted so it runs on
                // the UI thread after the pending layout.
                if (!AppPreferences.getInstance().isBillingSupported() && scrollView != null) {
                    scrollView.scrollTo(0, 0);
                    scrollView.post(new UiTaskRunnable2(this, 3));
                }

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {


                // Portrait leaves the card params to applyCardLayout instead of setting them
                // inline; the scroll reset that follows mirrors the landscape branch but posts
                // task 4.
                applyCardLayout();
                if (!AppPreferences.getInstance().isBillingSupported() && scrollView != null) {
                    scrollView.scrollTo(0, 0);
                    scrollView.post(new UiTaskRunnable2(this, 4));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The style must be set before super.onCreate and before the dialog is built, because the
        // dialog is created with whatever style is current.
        int styleRes = com.planner.journal.R.style.BSDStyle;

        setStyle(STYLE_NORMAL, styleRes);

        // A restored state carrying need_to_call_query_inventory = true makes the sheet call
        // dismissDialog before the base onCreate, so a recreated sheet in that state is closed
        // rather than rebuilt.
        if (savedInstanceState != null) {
            boolean needToCallQueryInventory = savedInstanceState.getBoolean("need_to_call_query_inventory");
            if (needToCallQueryInventory) {
                dismissDialog();
            }
        }
        super.onCreate(savedInstanceState);

        // Stored once here; later changes to the preference are not reflected in this field.
        hasActiveSubscription = AppPreferences.getInstance().isBillingSupported();

        Bundle arguments = getArguments();
        if (arguments != null) {
            comeFrom = arguments.getString("come_from");
            comeFromOnboarding = arguments.getString("come_from_onboarding");
            // The is_come_from_app_start_up flag is kept in purchaseEventName; both boolean flags
            // default to false when the key is missing.
            purchaseEventName = arguments.getBoolean("is_come_from_app_start_up");
            isComeFromHomeScreen = arguments.getBoolean("is_come_from_home_screen");
            isFrom = arguments.getString("is_from");
            templateId = arguments.getString("template_id");
            templateName = arguments.getString("template_name");
            categoryName = arguments.getString("category_name");
            isPro = arguments.getString("is_pro");
            templateType = arguments.getString("template_type");
            searchText = arguments.getString("search_text");
            // manage_sub defaults to false explicitly; the other getBoolean calls rely on the same
            // false default.
            isManageSub = arguments.getBoolean("manage_sub", false);
        }

        // The flag is true only for the exact value get_started. For example, null, an empty
        // string or Get_Started all give false; the null check is what keeps equals from being
        // called on null.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            festivalOfferFlag = true;
        } else {
            festivalOfferFlag = false;
        }


        priceFormat = new DecimalFormat();
        // No minimum is set, so trailing zeros drop. For example, 3.456 formats as 3.46 and 4.999
        // formats as 5.
        priceFormat.setMaximumFractionDigits(2);

        appName = getString(com.planner.journal.R.string.app_name);


        // Some ids are read through hostActivity and others through the fragment's own getString.
        // Both resolve the same resources, but the fragment calls fail if it is not attached.
        activeAdFreePurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        debugLog = getString(com.planner.journal.R.string.META_PURCHASE_ID_AD_FREE);
        couponSku = getString(com.planner.journal.R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        lifetimePriceCode = getString(com.planner.journal.R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);


        biannualPlanKey = hostActivity.getString(com.planner.journal.R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);


        bannerText = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        pendingOptionId = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        festivalPlanId2 = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        lifetimeAltPlanKey = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        quarterPriceCode = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);


        familyPlanKey = getString(com.planner.journal.R.string.OFFERS_MONTHLY_PURCHASE_ID);
        activePurchaseId = getString(com.planner.journal.R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        fiveYearProductId = getString(com.planner.journal.R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);


        monthlyOfferKey = getString(com.planner.journal.R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        annualProductId = getString(com.planner.journal.R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        biannualAltPlanKey = getString(com.planner.journal.R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);


        currencyCode = getString(com.planner.journal.R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        lifetimePromoKey = getString(com.planner.journal.R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        backupProductId = getString(com.planner.journal.R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);


        // Each list load is wrapped in try/catch of Throwable, so a missing or unreadable array
        // leaves that list empty instead of aborting onCreate.
        inactiveWeeklyPurchaseIds.clear();
        try {
            inactiveWeeklyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        inactiveMonthlyPurchaseIds.clear();
        try {
            inactiveMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        inactiveSixMonthlyPurchaseIds.clear();
        try {
            inactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        inactiveTwelveMonthlyPurchaseIds.clear();
        try {
            inactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveWeeklyPurchaseIds.clear();
        try {
            studentInactiveWeeklyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveMonthlyPurchaseIds.clear();
        try {
            studentInactiveMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveSixMonthlyPurchaseIds.clear();
        try {
            studentInactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveTwelveMonthlyPurchaseIds.clear();
        try {
            studentInactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // The base price text comes from the BillingManager singleton, so its value depends on
        // what that manager has loaded before this sheet opens.
        basePriceText = BillingManager.getInstance().getInAppSku();


        savedItemLabel = updateSavedItem(selectedIndex);

        currentPurchaseId = BillingManager.getInstance().getMonthlySku();
        currentOfferId = BillingManager.getInstance().getInAppSkuAlt();
        // The purchase type source depends on canShowFestivalOffer: the festival type is used when
        // it returns true, otherwise the manager's current type. currentPlanKey then starts as the
        // same value.
        if (canShowFestivalOffer()) {
            currentPurchaseType = BillingManager.getInstance().seasonalSubsSku;
        } else {
            currentPurchaseType = BillingManager.getInstance().getInAppLifetimeSku();
        }
        currentPlanKey = currentPurchaseType;


        activeStateKey = hostActivity.getString(com.planner.journal.R.string.INAPP);
        inactiveStateKey = hostActivity.getString(com.planner.journal.R.string.SUBS);
        bothLabel = hostActivity.getString(com.planner.journal.R.string.BOTH);
        getString(com.planner.journal.R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        introPriceValue = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        monthlyTemplate = getString(com.planner.journal.R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        discountFormat = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        currentPlanId2 = getString(com.planner.journal.R.string.APPLICATION_PURCHASE_TYPE);
        // Integer.parseInt throws NumberFormatException if the resource is not a plain integer,
        // which would fail onCreate; selectedPlanType is later set from this value.
        defaultPurchaseSelection = Integer.parseInt(getString(com.planner.journal.R.string.DEFAULT_PURCHASE_SELECTION));


        // Only the first amount is read through hostActivity; the other three use the fragment's
        // getString.
        activeWeeklyAmount = hostActivity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyAmount = getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyAmount = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyAmount = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);


        badgeFillColor = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        badgeTextColor = getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        errorMessage = getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        monthlySavingsText = getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);


        lifeTimeDiscountAmount = getString(com.planner.journal.R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        offerEndText = getString(com.planner.journal.R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        getString(com.planner.journal.R.string.LIFE_TIME_OFFER_PRICE_TEXT);
        activePerWeekOfMonth = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeekOfSixMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeekOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);


        studentActivePerWeekOfMonth = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        localeCode = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        discountPriceLabel = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        defaultPlanName = getString(com.planner.journal.R.string.PRICE_CURRENCY);


        activePerSixMonthOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSixMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);


        discountText2 = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        badgeText = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        bannerText2 = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        billingNote = getString(com.planner.journal.R.string.price_tag_per_six_month);
        legalText = getString(com.planner.journal.R.string.price_tag_per_month);
        benefitText = getString(com.planner.journal.R.string.price_tag_per_week);


        defaultMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        cancelNote = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);

        getString(com.planner.journal.R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);


        getString(com.planner.journal.R.string.app_subs_description);
        freeTrialDescription = getString(com.planner.journal.R.string.app_subs_description_for_free_trial);


        getString(com.planner.journal.R.string.app_subs_description_weekly_price);
        getString(com.planner.journal.R.string.app_subs_description_monthly_price);
        getString(com.planner.journal.R.string.app_subs_description_six_monthly_price);
        getString(com.planner.journal.R.string.app_subs_description_yearly_price);


        pendingProductId = hostActivity.getString(com.planner.journal.R.string.msg_query_inventory_failed);
        restoreTryAgainMessage = getString(com.planner.journal.R.string.purchase_restore_try_again);
        alreadyRestoredMessage = getString(com.planner.journal.R.string.btnContinue);


        fallbackTitle = getString(com.planner.journal.R.string.btnManageSubscriptions);
        resubscribeButtonText = getString(com.planner.journal.R.string.btnResubscribe);
        getString(com.planner.journal.R.string.btnConsume);
        // The starting selection is taken from the static default parsed above, so every new sheet
        // opens on the same plan index.
        selectedPlanType = defaultPurchaseSelection;


        restoredSuccessfullyMessage = getString(com.planner.journal.R.string.purchase_text_restored_successfully);
        errorFallbackMessage = getString(com.planner.journal.R.string.purchase_text_nothing_to_restore);

        termsOfUseLink = getString(com.planner.journal.R.string.terms_of_use_link);
        privacyPolicyLink = getString(com.planner.journal.R.string.privacy_policy_link);
        faqLink2 = getString(com.planner.journal.R.string.faq_link);
        supportLink = getString(com.planner.journal.R.string.support_link);
        legalText = getString(com.planner.journal.R.string.price_tag_per_month);


        // The analytics bundle only carries fields that are non-null and non-empty, so absent
        // arguments add no keys rather than empty values.
        Bundle bundle = new Bundle();
        if (isFrom != null && !isFrom.isEmpty()) {
            bundle.putString("purchase_from ", isFrom);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            bundle.putString("is_from", comeFrom);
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
        if (itemName != null && !itemName.isEmpty()) {
            bundle.putString("name", itemName);
        }
        // design_count is always added, as a string built by concatenating the stored count.
        bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

        // String concatenation turns a null comeFrom into the text null. For example, comeFrom
        // home gives open_purchase_from_home, and a missing comeFrom gives
        // open_purchase_from_null.
        String open_purchase_from = "open_purchase_from_" + comeFrom;
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, open_purchase_from);

        // The same bundle is logged a second time under a fixed event name, so every open produces
        // two events regardless of source.
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle,
                "y_t_o_f_common");
        // launchCount keeps the value from before the increment. For example, a stored 4 leaves
        // launchCount at 4 and writes 5 back.
        launchCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();

        AppPreferences.getInstance().setPurchaseScreenOpenCount(launchCount + 1);

        // The drawable and colors are resolved from hostActivity, so they are skipped entirely
        // when the activity is gone or the fragment is detached, leaving backgroundDrawable null.
        if (AppUtils2.isActivityAlive(hostActivity)) {
            if (this.isAdded()) {

                // The cast requires the drawable resource to inflate as a GradientDrawable;
                // getDrawable returning null is handled by the check below.
                backgroundDrawable = (GradientDrawable) ContextCompat.getDrawable(hostActivity,
                        com.planner.journal.R.drawable.border_rect_offer_selection);
                if (backgroundDrawable != null) {
                    try {
                        // Nine colors are spaced evenly from left to right, and g7 fills the last
                        // three stops at 6/8, 7/8 and 1. As a result, the rightmost quarter of the
                        // gradient is a flat g7.
                        int[] colors = new int[]{
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g1),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g2),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g3),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g4),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g5),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g6),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g7),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g7),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g7)};
                        // Colors, type and orientation are set together inside the try, so a
                        // missing color resource logs a stack trace and leaves the drawable's
                        // earlier colors in place.
                        backgroundDrawable.setColors(colors);
                        backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        backgroundDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // These two calls run last, after every resource string, list, the plan type and the
        // background are set.
        applyPlanSelection(true);
        resolvePriceAmount();

    }

    /*
     * Shows a plan-purchase bottom sheet whose look depends on device, orientation and the active
     * subscription config. onCreateView inflates a tablet or phone layout and binds its views into
     * public fields. It then places the card on tablets and picks whether the weekly row or the
     * one-time container is visible, recording that choice in hidePromo. Teardown runs in a fixed
     * order: onDestroyView unhooks listeners and drops view references, and onDestroy then closes the
     * billing connection, resets sign-in state, clears ProManager.isShowing and calls releaseResources.
     * onDetach calls releaseResources again.
     */
    /**
     * A BaseBottomSheet whose onCreateView overrides the androidx Fragment method, so the usual
     * fragment lifecycle drives it. It also implements View.OnClickListener, PurchaseListener and
     * LifecycleListener, so views and other components can hold this instance as a listener. That is
     * why onDestroyView detaches click listeners from the views before dropping them.
     */
    /**
     * Every view field is filled by findViewById in onCreateView. Many are set back to null in
     * onDestroyView, so code running outside that window must null-check them. Fields not cleared
     * there, such as the card views and rootView, keep pointing at the old hierarchy until the
     * next onCreateView replaces them.
     */
    public CardView cardOneMonth;
    public TextView purchaseSuccessTitle;
    public TextView userFeedbackTitle3;
    public CardView cardOneWeek;
    public TextView userFeedbackDate1;
    public CardView cardOneTime;
    public RelativeLayout mainParentLayout;
    public TextView userFeedbackDate2;
    public LottieAnimationView spinAnimationView;
    public TextView userFeedbackDate3;
    public TextView sixMonthFullPriceText;
    public TextView attentionFullScreenText;
    public TextView twelveMonthFullPriceText;
    public TextView restorePurchaseText;
    public TextView successTermsLink;
    public TextView successPrivacyPolicyLink;
    public TextView subsPurchaseButton;
    public TextView successFaqLink;
    public RelativeLayout subsPurchaseLayout;
    public TextView successSupportLink;
    public LinearLayout twelveMonthMainLayout;
    public RelativeLayout inAppPurchaseLayout;
    public View viewRestore;
    public LinearLayout sixMonthMainLayout;
    public RelativeLayout consumeButtonLayout;
    public TextView noCommitTagLineText;
    public LinearLayout oneMonthMainLayout;
    public RelativeLayout twelveMonthParentLayout;
    public LinearLayout weekMainLayout;
    public RelativeLayout oneMonthParentLayout;
    public RecyclerView reviewRecyclerView;
    public RelativeLayout sixMonthParentLayout;
    public RelativeLayout weekParentLayout;
    public LinearLayout ratingView;
    public View rootView;
    public LinearLayout allPurchaseView;
    public Activity activity;
    public LinearLayout subsDetailsContainer;
    public LinearLayout subPurchaseContainer;
    public LinearLayout whiteShimmerBackground;
    public TextView twelveMonthPerMonthPriceText;
    public TextView sixMonthPerMonthPriceText;
    public TextView oneMonthPriceText;
    public TextView oneMonthFullPriceText;
    public TextView oneMonthHeaderText;
    public TextView sixMonthHeaderText;
    public MaterialCardView purchaseCard;
    public TextView twelveMonthHeaderText;
    public ImageView headerImage;
    public TextView weekHeaderText;
    public ImageView blurView;
    public TextView weekFullPriceText;
    public TextView oneTimeHeaderText;
    public TextView lifeTimeTaglineText;
    public LinearLayout successOneTimePurchasedLayout;
    public TextView oneYearTaglineText;
    public LinearLayout linkClickContainer;
    public TextView twelveMonthOfferLabel;
    public LinearLayout purchaseLayout;
    public LinearLayout oneTimeBorderLayout;
    public TextView sixMonthOfferLabel;
    public TextView oneTimeDiscountPriceText;
    public CardView containerCard;
    public TextView annualPromoDiscountText;
    public RelativeLayout oneTimePurchaseContainer;
    public ImageView userProfileImage1;
    public RelativeLayout oneMonthOfferLabelLayout;
    public ImageView userProfileImage2;
    public ImageView userProfileImage3;
    public TextView cancelAnyTimeLabel;
    public TextView userNameText1;
    public TextView twelveMonthActivePlanText;
    public TextView userNameText2;
    public TextView oneMonthOfferLabel;
    public TextView sixMonthActivePlan;
    public TextView userNameText3;
    public TextView countryNameText1;
    public TextView freeTrialSubscriptionDetailsText;
    public TextView weekActivePlanText;
    public TextView countryNameText2;
    public LinearLayout twelveMonthFreeTrialLayout;
    public RelativeLayout twelveMonthActivePlanLayout;
    public TextView countryNameText3;
    public TextView twelveOriginalPriceForFreeTrialText;
    public RelativeLayout sixMonthActivePlanLayout;
    public TextView userFeedbackText1;
    public TextView twelveMonthFullPriceForFreeTrialText;
    public RelativeLayout oneMonthActivePlanLayout;
    public TextView userFeedbackText2;
    public RelativeLayout mostPopularCard;
    public RelativeLayout weekActivePlanLayout;
    public TextView userFeedbackText3;
    public CardView cardTwelveMonth;
    public TextView userFeedbackTitle1;
    public TextView userFeedbackTitle2;

    /**
     * Returns the same inflated hierarchy it stores in rootView. The steps run in order: inflate,
     * bind every field, adjust tablet card placement, choose the plan row, create the handler and
     * delayed task, then hide the close button for a festival offer. The placement and plan-row
     * steps read fields filled during binding, so they must stay after it.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isTablet is asked twice in this method, once to choose the layout here and once for card
        // placement below, so both steps agree as long as it gives the same answer for the same
        // activity.
        if (AppUtils2.isTablet(this.activity)) {
            // attachToRoot is false because a fragment must return an unattached view; the
            // fragment manager adds it to the container itself, and attaching here as well would
            // throw when it tries.
            this.rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_tab_v2_2, container, false);
        } else {
            this.rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_v2_2, container, false);
            // Only the phone layout passes its close button and bottom view to
            // ContinuationUtils.setupBottomViews; the tablet layout never makes this call.
            ContinuationUtils.setupBottomViews(this.rootView.findViewById(com.planner.journal.R.id.btnClose), this.rootView.findViewById(com.planner.journal.R.id.bottomView));
        }
        // findViewById returns null when an id is absent from the inflated layout, and the tablet
        // and phone layouts are separate files. Any field may therefore be null, which is why
        // later steps check for null before using a view. Each cast throws ClassCastException if
        // the layout declares a different view class under that id.
        this.bestAppImage = (ImageView) rootView.findViewById(com.planner.journal.R.id.ivBestApp);
        this.scrollView = (ScrollView) rootView.findViewById(com.planner.journal.R.id.scrollView);
        this.sixMonthFullPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSixMonthFullPrice);
        this.twelveMonthFullPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPrice);
        this.oneMonthFullPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneMonthFullPrice);
        this.oneMonthPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneMonthPrice);
        this.sixMonthPerMonthPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtPerMonthPriceForSixMonth);
        this.twelveMonthPerMonthPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtPerMonthPriceForTwelveMonth);
        this.weekParentLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layParentWeek);
        this.weekHeaderText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtWeekHeader);
        this.weekFullPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtWeekFullPrice);
        this.weekActivePlanLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layWeekActivePlan);
        this.twelveMonthParentLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layParentTwelveMonths);
        this.oneMonthParentLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layParentOneMonth);
        this.sixMonthParentLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layParentSixMonths);
        this.weekMainLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layWeekMain);
        this.twelveMonthMainLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layTwelveMain);
        this.sixMonthMainLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.laySixMain);
        this.oneMonthMainLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layOneMain);
        this.oneMonthHeaderText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneMonthHeader);
        this.sixMonthHeaderText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSixMonthHeader);
        this.twelveMonthHeaderText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthHeader);
        this.subPurchaseContainer = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.containerSubPurchase);
        this.inAppPurchaseButton = (TextView) rootView.findViewById(com.planner.journal.R.id.btnInAppPurchase);
        this.consumeButton = (TextView) rootView.findViewById(com.planner.journal.R.id.btnConsume);
        this.subsPurchaseButton = (TextView) rootView.findViewById(com.planner.journal.R.id.btnSubsPurchase);
        this.allPurchaseView = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.viewAllPurchase);
        this.headerImage = (ImageView) rootView.findViewById(com.planner.journal.R.id.imgHeaderImage);
        this.oneTimeHeaderText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneTimeHeader);
        this.lifeTimeTaglineText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtLifeTimeTagline);
        this.oneYearTaglineText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneYearTagline);
        this.twelveMonthOfferLabel = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthOfferLabel);
        this.mostPopularText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtMostPopular);
        this.mostPopularCard = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.cardMostPopular);
        this.sixMonthOfferLabel = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSixMonthOfferLabel);
        this.oneMonthOfferLabel = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneMonthOfferLabel);
        this.freeTrialDetailsText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtFreeTrialDetails);
        this.freeTrialSubscriptionDetailsText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtFreeTrialSubscriptionDetails);
        this.twelveMonthFreeTrialLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.llTwelveMonthForFreeTrial);
        this.twelveOriginalPriceForFreeTrialText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveOriginalPriceForFreeTrial);
        this.twelveMonthFullPriceForFreeTrialText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPriceForFreeTrial);
        this.cardTwelveMonth = (CardView) rootView.findViewById(com.planner.journal.R.id.cardTwelveMonth);
        this.cardSixMonth = (CardView) rootView.findViewById(com.planner.journal.R.id.cardSixMonth);
        this.cardOneMonth = (CardView) rootView.findViewById(com.planner.journal.R.id.cardOneMonth);
        this.cardOneWeek = (CardView) rootView.findViewById(com.planner.journal.R.id.cardOneWeek);
        this.cardOneTime = (CardView) rootView.findViewById(com.planner.journal.R.id.cardOneTime);
        // The Lottie view bound here is not touched again in this method and is not cleared in
        // onDestroyView.
        this.spinAnimationView = (LottieAnimationView) rootView.findViewById(com.planner.journal.R.id.subAnimationView);
        this.consumeButtonLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layBtnConsume);
        this.subsPurchaseLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.laySubsPurchase);
        this.inAppPurchaseLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layInAppPurchase);
        this.subsDetailsContainer = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.containerSubsDetails);
        this.closeImage = (ShapeableImageView) rootView.findViewById(com.planner.journal.R.id.btnClose);
        this.purchaseCard = (MaterialCardView) rootView.findViewById(com.planner.journal.R.id.cardPurchase);
        this.blurView = (ImageView) rootView.findViewById(com.planner.journal.R.id.viewBlur);
        this.subsDescriptionText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSubsDescription);
        this.featureLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layFeature);
        this.whiteShimmerBackground = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.relativeWhiteSimmerBg);
        this.termsOfUseLinkView = (TextView) rootView.findViewById(com.planner.journal.R.id.txtViewTermsOfUseLink);
        this.privacyPolicyLinkView = (TextView) rootView.findViewById(com.planner.journal.R.id.txtViewPrivacyPolicyLink);
        this.faqLinkView = (TextView) rootView.findViewById(com.planner.journal.R.id.faq);
        this.successTermsLink = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSuccessTermsOfUseLink);
        this.successPrivacyPolicyLink = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSuccessPrivacyPolicyLink);
        this.successFaqLink = (TextView) rootView.findViewById(com.planner.journal.R.id.SuccessFaq);
        this.successSupportLink = (TextView) rootView.findViewById(com.planner.journal.R.id.SuccessSupport);
        this.supportLinkView = (TextView) rootView.findViewById(com.planner.journal.R.id.support);
        this.noCommitTagLineText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtViewNoCommitTagLine);
        this.restorePurchaseText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtViewRestorePurchase);
        this.viewRestore = rootView.findViewById(com.planner.journal.R.id.viewRestore);
        this.purchaseSuccessTitle = (TextView) rootView.findViewById(com.planner.journal.R.id.purchaseSuccessTitle);
        this.attentionText = (TextView) rootView.findViewById(com.planner.journal.R.id.attention);
        this.attentionFullScreenText = (TextView) rootView.findViewById(com.planner.journal.R.id.attention_full_screen);
        this.oneTimeBorderLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.linearBorderLayOneTime);
        this.successOneTimePurchasedLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.laySuccessOneTimePurchased);
        this.purchaseLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.layPurchase);
        this.linkClickContainer = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.containerLinkClick);
        this.oneTimeDiscountPriceText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneTimeDiscountPriceText);
        this.oneTimePurchaseContainer = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.containerOneTimePurchase);
        this.annualPromoDiscountText = (TextView) rootView.findViewById(com.planner.journal.R.id.offerTextPrice);
        this.cancelAnyTimeLayout = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.txtCancelAnyTime);
        this.cancelAnyTimeLabel = (TextView) rootView.findViewById(com.planner.journal.R.id.txtViewCancelAnyTime);
        this.oneMonthActivePlanLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layOneMonthActivePlan);
        this.sixMonthActivePlanLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.laySixMonthActivePlan);
        this.twelveMonthActivePlanLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layTwelveMonthActivePlan);
        this.twelveMonthActivePlanText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthActivePlan);
        this.sixMonthActivePlan = (TextView) rootView.findViewById(com.planner.journal.R.id.txtSixMonthActivePlan);
        this.oneMonthActivePlanText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtOneMonthActivePlan);
        this.weekActivePlanText = (TextView) rootView.findViewById(com.planner.journal.R.id.txtWeekActivePlan);
        this.oneMonthOfferLabelLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.layOneMonthOfferLabel);
        this.mainParentLayout = (RelativeLayout) rootView.findViewById(com.planner.journal.R.id.mainParentLayout);
        this.ratingView = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        // containerCard is what tablet card placement below moves, so it must be bound before that
        // step runs.
        this.containerCard = (CardView) rootView.findViewById(com.planner.journal.R.id.layContainer);
        this.ratingView = (LinearLayout) rootView.findViewById(com.planner.journal.R.id.linearRatingView);
        this.userProfileImage1 = (ImageView) rootView.findViewById(com.planner.journal.R.id.imgUserProfile_1);
        this.userProfileImage2 = (ImageView) rootView.findViewById(com.planner.journal.R.id.imgUserProfile_2);
        this.userProfileImage3 = (ImageView) rootView.findViewById(com.planner.journal.R.id.imgUserProfile_3);
        this.userNameText1 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserName_1);
        this.userNameText2 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserName_2);
        this.userNameText3 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserName_3);
        this.countryNameText1 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtCountryName_1);
        this.countryNameText2 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtCountryName_2);
        this.countryNameText3 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtCountryName_3);
        this.userFeedbackText1 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_1);
        this.userFeedbackText2 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_2);
        this.userFeedbackText3 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedback_3);
        this.userFeedbackTitle1 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_1);
        this.userFeedbackTitle2 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_2);
        this.userFeedbackTitle3 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_3);
        this.userFeedbackDate1 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_1);
        this.userFeedbackDate2 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_2);
        this.userFeedbackDate3 = (TextView) rootView.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_3);
        // The three fixed review slots above (image, name, country, text, title and date for
        // indexes 1 to 3) are bound alongside this list view; nothing in this method fills them.
        this.reviewRecyclerView = (RecyclerView) rootView.findViewById(com.planner.journal.R.id.recyclerViewOne);

        // Adjust card position for tablets
        if (AppUtils2.isTablet(this.activity)) {
            // In landscape the card is moved by editing its layout params rather than through a
            // separate layout. Orientation is read from the current resources, so a rotation that
            // recreates the view runs this check again.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (this.containerCard != null) {
                    // The cast requires the card's parent to supply ConstraintLayoutParams. The
                    // bias values place the card at 0.9 across and 0.3 down its free space, that
                    // is toward the end side and above centre. setLayoutParams is called with the
                    // edited object so the change is applied and triggers a new layout.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) this.containerCard.getLayoutParams();
                    params.horizontalBias = 0.9f;
                    params.verticalBias = 0.3f;
                    this.containerCard.setLayoutParams(params);
                }
            } else {
                // Portrait tablets hand card placement to applyCardLayout instead; phones skip
                // both placement paths and keep the layout's own positions.
                applyCardLayout();
            }
        }

        // Show either the weekly plan or the one-time purchase, depending on the active config
        if (SubscriptionConfigManager.getInstance().getActiveConfig() != null) {
            // The constant is the receiver of equals, so a null SKU falls through to the else
            // branch instead of throwing. For example, if the SKU equals LIFETIME_SKU, the
            // one-time container goes GONE, the weekly row goes VISIBLE and hidePromo is false.
            // Any other SKU gives the reverse, with hidePromo true.
            if (ApiConstants.LIFETIME_SKU.equals(SubscriptionConfigManager.getInstance().getActiveConfig().getSku())) {
                // Both views must exist for either branch to change anything. A layout missing one
                // of them leaves visibility and hidePromo untouched.
                if (this.oneTimePurchaseContainer != null && this.weekParentLayout != null) {
                    hidePromo = false;
                    this.oneTimePurchaseContainer.setVisibility(View.GONE);
                    this.weekParentLayout.setVisibility(View.VISIBLE);
                }
            } else if (this.weekParentLayout != null && this.oneTimePurchaseContainer != null) {
                hidePromo = true;
                this.weekParentLayout.setVisibility(View.GONE);
                this.oneTimePurchaseContainer.setVisibility(View.VISIBLE);
            }
        }
        // A new handler is made on every onCreateView, so nothing posted through a previous view's
        // handler is carried over by this field.
        mainHandler = new Handler(Looper.getMainLooper());
        delayedClickTask = new ClickDelayRunnable(this, 2);
        // INVISIBLE rather than GONE keeps the close button's space in the layout, so the views
        // positioned around it do not shift while the festival offer hides it.
        if (canShowFestivalOffer()) {
            if (this.closeImage != null) {
                this.closeImage.setVisibility(View.INVISIBLE);
            }
        }
        return this.rootView;
    }

    /**
     * Runs after onDestroyView when the fragment itself is being destroyed. super is called first,
     * as the framework requires, and the program-wide cleanup follows.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // endConnection acts on the shared BillingManager instance, so billing calls made later
        // from elsewhere find this connection closed.
        BillingManager.getInstance().resetState();
        // SignInManager is a shared instance too; resetting it here affects every caller, not just
        // this sheet.
        SignInManager.getInstance().reset();
        // isShowing is a static flag, so clearing it is seen process-wide the moment this fragment
        // is destroyed.
        ProManager.isShowing = false;
        // releaseResources runs here and again from onDetach, which the lifecycle calls after
        // onDestroy, so it must tolerate being called twice in a row.
        releaseResources();
    }

    /**
     * The view hierarchy can be destroyed while this fragment instance lives on, for example on
     * the back stack. Clearing listeners removes this fragment from views that hold it as their
     * OnClickListener, and nulling the fields lets the old hierarchy be garbage collected. The
     * next onCreateView rebinds every field from a new inflation.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.closeImage != null) {
            // setOnClickListener(null) also makes the view non-clickable again, so a late tap on
            // the old button does nothing instead of reaching this fragment.
            this.closeImage.setOnClickListener((View.OnClickListener) null);
            this.closeImage = null;
        }
        if (this.purchaseCard != null) {
            this.purchaseCard = null;
        }
        if (this.blurView != null) {
            this.blurView = null;
        }
        if (this.twelveMonthMainLayout != null) {
            this.twelveMonthMainLayout.setOnClickListener((View.OnClickListener) null);
            this.twelveMonthMainLayout = null;
        }
        if (this.sixMonthMainLayout != null) {
            this.sixMonthMainLayout.setOnClickListener((View.OnClickListener) null);
            this.sixMonthMainLayout = null;
        }
        if (this.oneMonthMainLayout != null) {
            this.oneMonthMainLayout.setOnClickListener((View.OnClickListener) null);
            this.oneMonthMainLayout = null;
        }
        if (this.weekMainLayout != null) {
            // removeAllViews detaches every child from this container, so children are no longer
            // reachable through it and the emptied parent no longer holds them.
            this.weekMainLayout.removeAllViews();
            this.weekMainLayout = null;
        }
        // Clearing the scroll view detaches its single content child, and with it the plan rows
        // inside, from the root.
        if (this.scrollView != null) {
            this.scrollView.removeAllViews();
            this.scrollView = null;
        }
        if (this.twelveMonthFullPriceText != null) {
            this.twelveMonthFullPriceText = null;
        }
        if (this.sixMonthFullPriceText != null) {
            this.sixMonthFullPriceText = null;
        }
        // Containers that were both clickable and parents get both treatments: the listener is
        // cleared first, then the children are removed, then the field is dropped.
        if (this.allPurchaseView != null) {
            this.allPurchaseView.setOnClickListener((View.OnClickListener) null);
            this.allPurchaseView.removeAllViews();
            this.allPurchaseView = null;
        }
        if (this.whiteShimmerBackground != null) {
            this.whiteShimmerBackground.setOnClickListener((View.OnClickListener) null);
            this.whiteShimmerBackground.removeAllViews();
            this.whiteShimmerBackground = null;
        }
        if (this.twelveMonthParentLayout != null) {
            this.twelveMonthParentLayout.setOnClickListener((View.OnClickListener) null);
            this.twelveMonthParentLayout.removeAllViews();
            this.twelveMonthParentLayout = null;
        }
        if (this.weekParentLayout != null) {
            this.weekParentLayout.setOnClickListener((View.OnClickListener) null);
            this.weekParentLayout.removeAllViews();
            this.weekParentLayout = null;
        }
        if (this.oneMonthParentLayout != null) {
            this.oneMonthParentLayout.setOnClickListener((View.OnClickListener) null);
            this.oneMonthParentLayout.removeAllViews();
            this.oneMonthParentLayout = null;
        }
        if (this.sixMonthParentLayout != null) {
            this.sixMonthParentLayout.setOnClickListener((View.OnClickListener) null);
            this.sixMonthParentLayout.removeAllViews();
            this.sixMonthParentLayout = null;
        }
        if (this.subsPurchaseButton != null) {
            this.subsPurchaseButton.setOnClickListener((View.OnClickListener) null);
            this.subsPurchaseButton = null;
        }
        if (this.consumeButton != null) {
            this.consumeButton.setOnClickListener((View.OnClickListener) null);
            this.consumeButton = null;
        }
        // The button layouts are emptied after their buttons' listeners are cleared above, so no
        // button still points at this fragment when it is detached from its parent.
        if (this.consumeButtonLayout != null) {
            this.consumeButtonLayout.removeAllViews();
            this.consumeButtonLayout = null;
        }
        if (this.subsPurchaseLayout != null) {
            this.subsPurchaseLayout.removeAllViews();
            this.subsPurchaseLayout = null;
        }
        if (this.inAppPurchaseLayout != null) {
            this.inAppPurchaseLayout.removeAllViews();
            this.inAppPurchaseLayout = null;
        }
        // Link texts are handled one at a time: each clickable link has its listener cleared
        // before its field is nulled, while plain labels are only nulled.
        if (this.termsOfUseLinkView != null) {
            this.termsOfUseLinkView.setOnClickListener((View.OnClickListener) null);
            this.termsOfUseLinkView = null;
        }
        if (this.restorePurchaseText != null) {
            this.restorePurchaseText.setOnClickListener((View.OnClickListener) null);
            this.restorePurchaseText = null;
        }
        if (this.inAppPurchaseButton != null) {
            this.inAppPurchaseButton.setOnClickListener((View.OnClickListener) null);
            this.inAppPurchaseButton = null;
        }
        if (this.successOneTimePurchasedLayout != null) {
            this.successOneTimePurchasedLayout.removeAllViews();
            this.successOneTimePurchasedLayout = null;
        }
        if (this.purchaseLayout != null) {
            this.purchaseLayout.removeAllViews();
            this.purchaseLayout = null;
        }
        if (this.subsDetailsContainer != null) {
            this.subsDetailsContainer.removeAllViews();
            this.subsDetailsContainer = null;
        }
        if (this.subPurchaseContainer != null) {
            this.subPurchaseContainer.removeAllViews();
            this.subPurchaseContainer = null;
        }
        // Each null check guards against a view the current layout did not contain, since
        // findViewById left that field null during binding.
        if (this.oneMonthOfferLabelLayout != null) {
            this.oneMonthOfferLabelLayout.removeAllViews();
            this.oneMonthOfferLabelLayout = null;
        }
        if (this.twelveMonthPerMonthPriceText != null) {
            this.twelveMonthPerMonthPriceText = null;
        }
        if (this.sixMonthPerMonthPriceText != null) {
            this.sixMonthPerMonthPriceText = null;
        }
        if (this.weekFullPriceText != null) {
            this.weekFullPriceText = null;
        }
        if (this.oneMonthFullPriceText != null) {
            this.oneMonthFullPriceText = null;
        }
        if (this.weekHeaderText != null) {
            this.weekHeaderText = null;
        }
        if (this.oneMonthHeaderText != null) {
            this.oneMonthHeaderText = null;
        }
        if (this.sixMonthHeaderText != null) {
            this.sixMonthHeaderText = null;
        }
        if (this.twelveMonthHeaderText != null) {
            this.twelveMonthHeaderText = null;
        }
        if (this.subsDescriptionText != null) {
            this.subsDescriptionText = null;
        }
        // Privacy and terms links on the purchase page lose their listeners here; the success-page
        // terms and privacy fields further down are only nulled.
        if (this.privacyPolicyLinkView != null) {
            this.privacyPolicyLinkView.setOnClickListener((View.OnClickListener) null);
            this.privacyPolicyLinkView = null;
        }
        if (this.noCommitTagLineText != null) {
            this.noCommitTagLineText = null;
        }
        if (this.oneTimeDiscountPriceText != null) {
            this.oneTimeDiscountPriceText = null;
        }
        if (this.annualPromoDiscountText != null) {
            this.annualPromoDiscountText = null;
        }
        if (this.headerImage != null) {
            this.headerImage = null;
        }
        if (this.oneTimeHeaderText != null) {
            this.oneTimeHeaderText = null;
        }
        if (this.lifeTimeTaglineText != null) {
            this.lifeTimeTaglineText = null;
        }
        if (this.oneYearTaglineText != null) {
            this.oneYearTaglineText = null;
        }
        if (this.oneMonthOfferLabel != null) {
            this.oneMonthOfferLabel = null;
        }
        if (this.sixMonthOfferLabel != null) {
            this.sixMonthOfferLabel = null;
        }
        if (this.twelveMonthOfferLabel != null) {
            this.twelveMonthOfferLabel = null;
        }
        if (this.featureLayout != null) {
            this.featureLayout.removeAllViews();
            this.featureLayout = null;
        }
        if (this.oneMonthPriceText != null) {
            this.oneMonthPriceText = null;
        }
        if (this.linkClickContainer != null) {
            this.linkClickContainer.removeAllViews();
            this.linkClickContainer = null;
        }
        if (this.oneTimeBorderLayout != null) {
            this.oneTimeBorderLayout.removeAllViews();
            this.oneTimeBorderLayout = null;
        }
        // The one-time container is one of the two views whose visibility onCreateView switched;
        // emptying it here does not touch hidePromo, which keeps its last value.
        if (this.oneTimePurchaseContainer != null) {
            this.oneTimePurchaseContainer.removeAllViews();
            this.oneTimePurchaseContainer = null;
        }
        if (this.cancelAnyTimeLayout != null) {
            this.cancelAnyTimeLayout = null;
        }
        if (this.twelveMonthActivePlanLayout != null) {
            this.twelveMonthActivePlanLayout = null;
        }
        if (this.sixMonthActivePlanLayout != null) {
            this.sixMonthActivePlanLayout = null;
        }
        if (this.oneMonthActivePlanLayout != null) {
            this.oneMonthActivePlanLayout = null;
        }
        if (this.weekActivePlanLayout != null) {
            this.weekActivePlanLayout = null;
        }
        if (this.purchaseSuccessTitle != null) {
            this.purchaseSuccessTitle = null;
        }
        // attentionText loses its click listener, while attentionFullScreenText below is only
        // nulled.
        if (this.attentionText != null) {
            this.attentionText.setOnClickListener((View.OnClickListener) null);
            this.attentionText = null;
        }
        if (this.faqLinkView != null) {
            this.faqLinkView.setOnClickListener((View.OnClickListener) null);
            this.faqLinkView = null;
        }
        if (this.supportLinkView != null) {
            this.supportLinkView.setOnClickListener((View.OnClickListener) null);
            this.supportLinkView = null;
        }
        if (this.attentionFullScreenText != null) {
            this.attentionFullScreenText = null;
        }
        if (this.successTermsLink != null) {
            this.successTermsLink = null;
        }
        if (this.successPrivacyPolicyLink != null) {
            this.successPrivacyPolicyLink = null;
        }
        // Success-page FAQ and support links have their listeners cleared so a tap on the old
        // success view cannot reach this fragment.
        if (this.successFaqLink != null) {
            this.successFaqLink.setOnClickListener((View.OnClickListener) null);
            this.successFaqLink = null;
        }
        if (this.successSupportLink != null) {
            this.successSupportLink.setOnClickListener((View.OnClickListener) null);
            this.successSupportLink = null;
        }
        // viewRestore is a plain View, but it is treated like the clickable links: listener
        // cleared, then the reference dropped.
        if (this.viewRestore != null) {
            this.viewRestore.setOnClickListener((View.OnClickListener) null);
            this.viewRestore = null;
        }
    }

    /**
     * Called after onDestroy when the fragment leaves its activity, so releaseResources runs a
     * second time; it also runs if the fragment is detached without going through onDestroy.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /*
     * Drives a purchase screen shown as a dialog fragment. It registers with the billing singletons,
     * styles the dialog window, wires the clickable plan views, binds reviews by country and applies
     * colors from string fields, then reacts to purchase results. onViewCreated does the setup in
     * order: listeners, bottom sheet, reviews, colors, billing attach, review list, texts, the
     * selection UI, and finally the promo and tip tasks posted through handlers. onStart and onResume
     * run on each show to restyle the window, re-register the billing listener and, when
     * AppState2.isLoading is set, dismiss the screen. applyFestivalStyle, updateInAppPriceByCurrency2
     * and unlockTemplates read the same public fields, most of which this class reads but never
     * assigns.
     */
    // Lifecycle callbacks of the purchase screen, wiring of the plan views, festival styling,
    // plan list hiding and the handling of purchase results.
    /**
     * Created lazily in onViewCreated from hostActivity. Its lowercased country code selects which
     * review array is bound.
     */
    public DeviceInfo countryHelper;
    public RelativeLayout mainOptionLayout;
    public LinearLayout bannerLayout;
    public TextView monthlyNote;
    public MaterialCardView planCard;
    public TextView priceLabelText;
    public ImageView iconImage;
    public RelativeLayout secondOptionLayout;
    public TextView monthAlreadyText;
    public TextView oneMonthActivePlan;
    public RelativeLayout planOneBadgeLayout;
    public RelativeLayout planTwoBadgeLayout;
    public RelativeLayout planThreeBadgeLayout;
    public RelativeLayout mostPopularLayout;
    public String subtitleValue;
    public String monthlyText;
    public String yearlyText;
    public String trialText;
    public String discountNote;
    public final ArrayList featureList;
    public String offerTitle;
    public String offerSubtitle;
    public String yearlyPrice;
    public String lifetimePrice;
    public String monthlyPriceNote;
    public String yearlyPriceNote;
    public String lifetimePriceNote;
    public String offerPrice;
    public String offerPriceNote;
    public String primaryTextColor;
    public String secondaryTextColor;

    @Override // Fragment
    public final void onResume() {
        super.onResume();

        // Re-registers on every resume so the singleton's listener and activity point at this
        // fragment and its current host. This is skipped when the host is gone or the fragment is
        // detached.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            BillingManager billingManager = BillingManager.getInstance();
            Activity activity = hostActivity;
            billingManager.callback = this;
            billingManager.activity = activity;
        }
        // The session open is logged on every resume, even when the host check above fails.
        Logger2.logSessionOpen();
        // Runs only when sign-in is needed and no query is in flight. A non-empty pendingSkus list
        // triggers a refresh. A null or empty list falls back to a full sync. Checking
        // isQueryRunning keeps a second query from starting on top of a running one.
        if (AnalyticsManager.needsSignIn()) {
            if (!BillingManager.getInstance().isProcessing) {
                if (BillingManager.getInstance().productDetailsMap != null &&
                        !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
                } else {
                    Logger2.logQueryFallback();
                    BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                }
            }
        }
        // One-shot flag. It is cleared before the dismiss so that a later resume does not dismiss
        // again.
        if (AppState2.isLoading) {
            AppState2.isLoading = false;
            try {
                if (isAdded()) {
                    ProManager.isShowing = false;
                    // Unlike dismiss, this does not throw if the fragment state was already saved.
                    dismissAllowingStateLoss();
                    sendCloseAnalytics();
                    // Only the regular, non-festival screen reports its dismissal to
                    // billingManager.
                    if (!festivalOfferFlag) {
                        DialogTarget billingManager = this.billingManager;
                        if (billingManager != null) {
                            billingManager.onDismissed();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure during the dismissal is only printed, so onResume always completes.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Always stored as true, whether or not a query is actually pending.
        bundle.putBoolean("need_to_call_query_inventory", true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // Styling applies only when the fragment has a dialog with a window. The whole block
            // sits in a catch-all, so a failure on any API level leaves the dialog unstyled
            // instead of crashing.
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    int sdkInt = android.os.Build.VERSION.SDK_INT;
                    // Above API 30 both bars are set to transparent. On API 30 and below the
                    // status bar is solid black and the navigation bar solid white.
                    if (sdkInt > 30) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(1792);
                    }
                    // The bar contrast scrims are turned off from API 29 on, independently of the
                    // branch above.
                    if (sdkInt >= 29) {
                        WindowUtils.configureWindow(window);
                    }

                    window.clearFlags(1024); // WindowManager.LayoutParams.FLAG_FULLSCREEN
                    window.setSoftInputMode(16); // SOFT_INPUT_ADJUST_RESIZE
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        // The same decor-view listener is handed to whichever controller is chosen
                        // below.
                        InsetsControllerHelper dialogOkListener = new InsetsControllerHelper(decorView);
                        int i2 = android.os.Build.VERSION.SDK_INT;

                        EdgeToEdgeHelper windowInsetsController;
                        // Picks the controller by API level: one for 35 and up, one for 30 to 34,
                        // and the base one below 30. All share the EdgeToEdgeHelper type, so the
                        // appearance calls below are identical for each.
                        if (i2 >= 35) {
                            windowInsetsController = new WindowInsetsControllerApi35(window, dialogOkListener);
                        } else if (i2 >= 30) {
                            windowInsetsController = new WindowInsetsControllerApi30(window, dialogOkListener);
                        } else {
                            windowInsetsController = new WindowInsetsControllerLegacy(window, dialogOkListener);
                        }
                        // Status bar appearance is always set to non-light. Navigation bar
                        // appearance is light only on phones; tablets get false for both.
                        if (ContextUtils.isTablet(hostActivity)) {
                            windowInsetsController.setAppearanceLightStatusBars(false);
                            windowInsetsController.setAppearanceLightNavigationBars(false);
                        } else {
                            windowInsetsController.setAppearanceLightStatusBars(false);
                            windowInsetsController.setAppearanceLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (bestAppImage != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so the badge shows only when the settings
            // provider enables its highlight.
            int i2 = RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled() ? 0 : 8;
            bestAppImage.setVisibility(i2);
        }
        // Every tappable view uses this fragment as its listener, so the click handler must tell
        // them apart by view. Each view is null-checked because a layout may not contain it.
        if (mainOptionLayout != null) {
            mainOptionLayout.setOnClickListener(this);
        }
        if (bothPlansBadgeView != null) {
            bothPlansBadgeView.setOnClickListener(this);
        }
        if (bothPlansPriceView != null) {
            bothPlansPriceView.setOnClickListener(this);
        }
        if (bothPlansContainer != null) {
            bothPlansContainer.setOnClickListener(this);
        }
        if (secondOptionLayout != null) {
            secondOptionLayout.setOnClickListener(this);
        }
        if (avatarImage != null) {
            avatarImage.setOnClickListener(this);
        }
        if (basePlanContainer != null) {
            basePlanContainer.setOnClickListener(this);
        }
        if (consumeLayout != null) {
            consumeLayout.setOnClickListener(this);
        }
        if (closeLayout != null) {
            closeLayout.setOnClickListener(this);
        }
        if (planFiveText != null) {
            planFiveText.setOnClickListener(this);
        }
        if (faqLinkView != null) {
            faqLinkView.setOnClickListener(this);
        }
        if (closeButtonText != null) {
            closeButtonText.setOnClickListener(this);
        }
        if (planSixText != null) {
            planSixText.setOnClickListener(this);
        }
        if (successTermsLink != null) {
            successTermsLink.setOnClickListener(this);
        }
        if (planBadgeText != null) {
            planBadgeText.setOnClickListener(this);
        }
        if (discountText != null) {
            discountText.setOnClickListener(this);
        }
        if (priceNoteText != null) {
            priceNoteText.setOnClickListener(this);
        }
        if (alreadyRestoreText != null) {
            alreadyRestoreText.setOnClickListener(this);
        }
        // Bottom sheet setup runs only when the dialog is a BottomSheetDialog; other dialog
        // types skip it.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();

            DecelerateInterpolator decelerateInterpolator = DialogDismissUtils.interpolator;
            boolean isEdgeToEdge = EdgeToEdgeHelper.isEdgeToEdgeEnabled(hostActivity);

            DialogDismissUtils.dismissDialogWithOptions(bottomSheetDialog, new UiTaskRunnable2(this, 7), isEdgeToEdge, true);

            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            // The behavior changes apply only if the design_bottom_sheet container is found in the
            // dialog.
            if (bottomSheet != null) {
                BottomSheetBehavior behavior = BundleUtils2.expandBottomSheet(bottomSheet, 3, bottomSheet);

                behavior.setSkipCollapsed(true);
                BottomSheetBehavior.from(bottomSheet).setHideable(true);
            }
        }
        // First review pass. It runs only while the host is alive and the fragment is added, and
        // countryHelper is created once and then reused.
        if (ContextUtils.isActivityAlive(hostActivity) && isAdded()) {
            if (countryHelper == null) {
                Activity activity2 = hostActivity;
                countryHelper = new DeviceInfo(activity2);
            }
            // The three country arrays are merged. When the merge is null or empty, the US array
            // is used instead.
            JSONArray[] all = new JSONArray[3];
            CallbackRouter sessionHolder = CallbackRouter.getInstance();
            JSONArray usRatings = sessionHolder.getArray("us");
            all[0] = usRatings;
            JSONArray gbRatings = sessionHolder.getArray("gb");
            all[1] = gbRatings;
            JSONArray inRatings = sessionHolder.getArray("in");
            all[2] = inRatings;
            JSONArray merged = AppUtils2.mergeAndShuffleJsonArrays(all);
            if (merged == null || merged.length() == 0) {
                merged = usRatings;
            }
            merged.length();
            String country = countryHelper.getCountry().toLowerCase();

            // The country picks the array. "us" binds only US. "gb" prefers GB and falls back to
            // US. "in" binds only IN. Anything else binds the merged set; for example "fr" reaches
            // default and binds the merged array when it has entries. An empty array binds
            // nothing.
            switch (country) {
                case "us":
                    if (usRatings != null && usRatings.length() > 0) {
                        usRatings.length();
                        bindReviews(usRatings);
                    }
                    break;
                case "gb":
                    if (gbRatings != null && gbRatings.length() > 0) {
                        bindReviews(gbRatings);
                    } else if (usRatings != null && usRatings.length() > 0) {
                        usRatings.length();
                        bindReviews(usRatings);
                    }
                    break;
                case "in":
                    if (inRatings != null && inRatings.length() > 0) {
                        inRatings.length();
                        bindReviews(inRatings);
                    }
                    break;
                default:
                    if (merged.length() > 0) {
                        bindReviews(merged);
                    }
                    break;
            }
        }

        // Each color group sits in its own try, so a throw while styling one group still lets the
        // later groups and the rest of onViewCreated run.
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && primaryTextColor != null && !primaryTextColor.isEmpty()) {
                if (monthlyPriceText != null) {
                    monthlyPriceText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (priceLabelText != null) {
                    priceLabelText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (lifetimeSubText != null) {
                    lifetimeSubText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (monthlyTitleText != null) {
                    monthlyTitleText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (quarterlyTitleText != null) {
                    quarterlyTitleText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            // Secondary color for the description, subtitle and note texts.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && secondaryTextColor != null
                    && !secondaryTextColor.isEmpty()) {
                if (descriptionLabel != null) {
                    descriptionLabel.setTextColor(ContextUtils.parseColorSafe(secondaryTextColor));
                }
                if (yearlySubtitleText != null) {
                    yearlySubtitleText.setTextColor(ContextUtils.parseColorSafe(secondaryTextColor));
                }
                if (discountPriceText != null) {
                    discountPriceText.setTextColor(ContextUtils.parseColorSafe(secondaryTextColor));
                }
                if (quarterTitleText != null) {
                    quarterTitleText.setTextColor(ContextUtils.parseColorSafe(secondaryTextColor));
                }
                if (monthlyNote != null) {
                    monthlyNote.setTextColor(ContextUtils.parseColorSafe(secondaryTextColor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && primaryTextColor != null
                    && !primaryTextColor.isEmpty()) {
                if (onceSubText != null) {
                    onceSubText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (footerText != null) {
                    footerText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (headerText != null) {
                    headerText.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (monthlyAmount != null) {
                    monthlyAmount.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
                if (festivalPrice != null) {
                    festivalPrice.setTextColor(ContextUtils.parseColorSafe(primaryTextColor));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // itemPrice colors the subtitle. Then the most-popular badge drawable has its layers
        // edited.
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (subtitleText != null && itemPrice != null && !itemPrice.isEmpty()) {
                    subtitleText.setTextColor(ContextUtils.parseColorSafe(itemPrice));
                }
                if (mostPopularLayout != null) {
                    Drawable drawableC = ColorResources.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);
                    // Edits the stroke of layer 0 and the fill of layer 1 in place, then sets the
                    // LayerDrawable as background. A drawable that is not a LayerDrawable leaves
                    // the background untouched.
                    if (drawableC instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) drawableC;
                        drawableC = layerDrawable.getDrawable(0);
                        if (drawableC instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) drawableC;
                            if (itemPeriod != null && !itemPeriod.isEmpty()) {
                                // The stroke width is 1.2 dp converted to pixels and truncated by
                                // the int cast; if the conversion yields 2.4f, the width is 2.
                                int dpToPx = (int) DimensionUtils2.dpToPx(hostActivity, 1.2f);
                                gradientDrawable.setStroke(dpToPx, ContextUtils.parseColorSafe(itemPeriod));
                            }
                        }
                        drawableC = layerDrawable.getDrawable(1);
                        if (drawableC instanceof GradientDrawable) {
                            GradientDrawable gradientDrawable = (GradientDrawable) drawableC;
                            if (gradientFillColor != null && !gradientFillColor.isEmpty()) {
                                int parsed = ContextUtils.parseColorSafe(gradientFillColor);
                                gradientDrawable.setColor(parsed);
                            }
                        }
                        mostPopularLayout.setBackground(layerDrawable);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        applyPercentageBackground(discountDescText);
        applyPercentageBackground(lifetimeSubtitleText);
        // Pairs each plan title with its badge layout. The fourth pair uses festivalBanner as its
        // badge.
        applyActivePlanBackground(planOneTitleText, planOneBadgeLayout);
        applyActivePlanBackground(planTwoTitleText, planTwoBadgeLayout);
        applyActivePlanBackground(oneMonthActivePlan, planThreeBadgeLayout);
        applyActivePlanBackground(planFourTitleText, festivalBanner);
        try {
            // The avatar icon is tinted only when a tint color string is provided.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && avatarImage != null
                    && iconTintColor != null && !iconTintColor.isEmpty()) {
                ColorStateList stateListOf = ColorStateList.valueOf(ContextUtils.parseColorSafe(iconTintColor));
                avatarImage.setImageTintList(stateListOf);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Both billing managers attach this fragment as listener. BillingManager gets
        // hostActivity, while AnalyticsManager gets requireActivity(), which throws if the fragment
        // is not attached.
        BillingManager libInstance = BillingManager.getInstance();
        libInstance.initialize(this, hostActivity, true);
        AnalyticsManager billingManager2 = AnalyticsManager.getInstance();
        FragmentActivity activity4 = requireActivity();
        billingManager2.attach(this, activity4, true);
        // loadReviewsForCountry
        if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
            // Second review pass, from CallbackRouter. India uses the IN array and every other
            // country uses the US array. An empty array parses nothing.
            try {
                CallbackRouter libMain = CallbackRouter.getInstance();
                libMain.loadTrustRatings();
                JSONArray usReviews = libMain.getArray("us");
                JSONArray inReviews = libMain.getArray("in");
                String country = countryHelper.getCountry().toLowerCase();
                if (country.equals("in")) {
                    if (inReviews != null && inReviews.length() > 0) {
                        parseReviews(inReviews);
                    }
                } else if (usReviews != null && usReviews.length() > 0) {
                    parseReviews(usReviews);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // Caps the adapter at three items. Five entries give items 0 to 2, while three or fewer
        // are all copied. The copy is a new list, so the adapter does not hold the field itself.
        ArrayList fragments = this.fragments;
        Objects.toString(getActivity());
        try {
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                ArrayList list3 = new ArrayList();
                if (fragments.size() <= 3) {
                    list3.addAll(fragments);
                } else {
                    list3.addAll(fragments.subList(0, 3));
                }
                FragmentActivity activity2 = getActivity();
                ReviewAdapter reviewAdapter = new ReviewAdapter(activity2, list3);
                if (recyclerView != null) {
                    Object obj5 = GridLayoutManager.DEFAULT_SPAN_COUNT;
                    getActivity();
                    GridLayoutManager gridLayoutManager2 = new GridLayoutManager(hostActivity, 1, 0, false);
                    recyclerView.setLayoutManager(gridLayoutManager2);
                    recyclerView.setAdapter(reviewAdapter);
                    // The grid animation starts only after the layout manager and adapter are set
                    // on the recycler.
                    startGridAnimation(gridLayoutManager2);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Each resource string goes through ViewHelper.setHtmlText with the same newline and <br
        // /> arguments. The subtitle is first wrapped by StringUtils2.wrap with '' on both sides.
        if (purchaseSubTitleText != null) {
            String appTagLine = getString(com.planner.journal.R.string.purchase_success_sub_title);
            String formattedString = BundleUtils.concat("''", appTagLine, "''");
            BundleUtils2.setHtmlText(formattedString, "\n", "<br />", purchaseSubTitleText);
        }
        if (attentionText != null) {
            String string3 = getString(com.planner.journal.R.string.app_attention_description);
            BundleUtils2.setHtmlText(string3, "\n", "<br />", attentionText);
        }
        if (attentionBlackText != null) {
            String string3 = getString(com.planner.journal.R.string.app_attention_description_black);
            BundleUtils2.setHtmlText(string3, "\n", "<br />", attentionBlackText);
        }
        if (alreadyRestoreText != null) {
            String string2 = getString(com.planner.journal.R.string.already_restore);
            BundleUtils2.setHtmlText(string2, "\n", "<br />", alreadyRestoreText);
        }
        if (recyclerView != null) {
            recyclerView.setOnTouchListener(new TouchNoOpListener(4));
        }
        String tag = "onViewCreated() \n";
        String tag2 = tag + "> ";
        // The tag, "onViewCreated()" plus a newline and "> ", goes to displayPurchaseSelectionUI2
        // before the current plan is resolved.
        displayPurchaseSelectionUI2(tag2);
        resolveCurrentPlan();
        mainHandler.post(new TaskRunner(12));
        if (scrollView != null) {
            ScrollChangeListener2 scrollChangeListener = new ScrollChangeListener2(this, 4);
            scrollView.setOnScrollChangeListener(scrollChangeListener);
        }
        // The intro tip task is kept in delayedRunnable. Its delay is configured in seconds and
        // converted to milliseconds, so 5 becomes 5000 ms.
        if (festivalOfferFlag) {
            if (festivalOfferFlag) {
                delayedRunnable = new UiTaskRunnable2(this, 8);
                if (delayHandler == null) {
                    delayHandler = new Handler(Looper.getMainLooper());
                }
                long introPaywallTipSeconds = RemoteConfigManager.getInstance().getIntroPaywallTipSeconds();
                long postedDelay = introPaywallTipSeconds * 1000L; // seconds to millis
                delayHandler.postDelayed(delayedRunnable, postedDelay);
            }
        }
        // Sets avatar visibility under the promo rules. If a festival offer can show and the promo
        // is active, a delay of 0 shows the avatar at once. A positive delay defers task 5; for
        // example 3 posts it after 3000 ms. An inactive promo hides the avatar, and without a
        // festival offer it is shown.
        if (canShowFestivalOffer()) {
            if (AppState2.isPromoActive) {
                int i3 = AppState2.promoDelaySeconds;
                if (i3 == 0) {
                    if (avatarImage != null) {
                        avatarImage.setVisibility(View.VISIBLE);
                        hideDialogWithAnimation();
                    }
                } else {
                    // A fresh main-looper handler is used here, so this task is not kept in any
                    // field.
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler = new Handler(mainLooper);
                    long delayMillis = (long) i3 * 1000L; // seconds to millis
                    UiTaskRunnable2 uiTaskRunnable2 = new UiTaskRunnable2(this, 5);
                    handler.postDelayed(uiTaskRunnable2, delayMillis);
                    // In this branch hideDialogWithAnimation runs even when avatarImage is null;
                    // the other branches call it only with an avatar.
                    hideDialogWithAnimation();
                }
            } else if (avatarImage != null) {
                avatarImage.setVisibility(View.GONE);
                hideDialogWithAnimation();
            }
        } else if (avatarImage != null) {
            avatarImage.setVisibility(View.VISIBLE);
            hideDialogWithAnimation();
        }
        // When billing is flagged unsupported, one of two scroll tasks is posted: task 1 for
        // portrait tablets, task 2 for everything else. Posting on scrollView makes the task run
        // later on the UI thread, not inside onViewCreated.
        boolean billingSupported = AppPreferences.getInstance().isBillingSupported();
        if (!billingSupported) {
            if (ContextUtils.isTablet(hostActivity) && !ContextUtils.isLandscape(hostActivity)) {
                if (scrollView != null) {
                    scrollView.post(new UiTaskRunnable2(this, 1));
                }
            } else {
                if (scrollView != null) {
                    scrollView.post(new UiTaskRunnable2(this, 2));
                }
            }
        }
    }

    @Override
    public final void deletePage(String resultMessage) {
        // The waiting state is cleared first, so it resets even if logging throws. Null and empty
        // messages are not logged, but logPurchaseFailure always runs.
        awaitingPurchase = false;
        if (resultMessage != null) {
            if (!resultMessage.isEmpty()) {
                Logger2.logPurchaseMessage(hostActivity, resultMessage);
            }
        }
        logPurchaseFailure();
    }

    /**
     * Collapses the banner, feature and body sections with GONE, so they take no space. Views
     * missing from the layout are skipped.
     */
    public final void hidePlanLayouts() {
        if (bannerLayout != null) {
            bannerLayout.setVisibility(View.GONE);
        }
        if (featureLayout != null) {
            featureLayout.setVisibility(View.GONE);
        }
        if (bodyLayout != null) {
            bodyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the plan cards for the festival paywall. It does nothing if the host is gone or the
     * fragment is detached.
     */
    public final void applyFestivalStyle() {
        if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) {
            return;
        }

        if (closeLayout != null) {
            closeLayout.setVisibility(View.GONE);
        }

        // Each card is restyled only when every view in its group exists. The card gets a 1.0
        // border in borderColor on the gray festival drawable, its badge is hidden and its card
        // elevation is dropped to 0.
        if (festivalLayout != null && festivalBanner != null && cardLifetime != null) {
            applyBorderBackground(
                    festivalLayout,
                    1.0f,
                    borderColor,
                    com.planner.journal.R.drawable.border_rect_gray_festival_paywall
            );

            festivalBanner.setVisibility(View.GONE);
            cardLifetime.setCardElevation(0.0f);
        }

        if (monthlyNote != null && lifetimePlanLayout != null && planThreeBadgeLayout != null && cardSixMonth != null) {
            applyBorderBackground(
                    lifetimePlanLayout,
                    1.0f,
                    borderColor,
                    com.planner.journal.R.drawable.border_rect_gray_festival_paywall
            );

            planThreeBadgeLayout.setVisibility(View.GONE);
            cardSixMonth.setCardElevation(0.0f);
        }

        if (quarterTitleText != null && monthlyPlanLayout != null && planTwoBadgeLayout != null && sixMonthCard != null) {
            applyBorderBackground(
                    monthlyPlanLayout,
                    1.0f,
                    borderColor,
                    com.planner.journal.R.drawable.border_rect_gray_festival_paywall
            );

            planTwoBadgeLayout.setVisibility(View.GONE);
            sixMonthCard.setCardElevation(0.0f);
        }

        // The fourth group also requires mostPopularLayout, which it makes visible, and it sets
        // the yearly subtitle text.
        if (discountPriceText != null
                && lifetimeOptionLayout != null
                && planOneBadgeLayout != null
                && cardMonthly != null
                && mostPopularLayout != null) {
            applyBorderBackground(
                    lifetimeOptionLayout,
                    1.0f,
                    borderColor,
                    com.planner.journal.R.drawable.border_rect_gray_festival_paywall
            );

            planOneBadgeLayout.setVisibility(View.GONE);
            cardMonthly.setCardElevation(0.0f);

            mostPopularLayout.setVisibility(View.VISIBLE);

            if (yearlySubtitleText != null) {
                yearlySubtitleText.setText(getString(com.planner.journal.R.string.yearly_plan_subtitle));
            }
        }

        // INVISIBLE hides the text but keeps its space, unlike the GONE used for the badges.
        if (monthAlreadyText != null) {
            monthAlreadyText.setVisibility(View.INVISIBLE);
        }

        // Sets the plain most-popular drawable as background, replacing the background that
        // onViewCreated built from tinted layers.
        if (mostPopularLayout != null) {
            Drawable bgDrawable = ColorResources.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);
            mostPopularLayout.setBackground(bgDrawable);
        }

        // itemPrice is parsed as a color here as well.
        if (subtitleText != null) {
            int color = ContextUtils.parseColorSafe(itemPrice);
            subtitleText.setTextColor(color);
        }

        if (cancelAnyTimeText != null) {
            cancelAnyTimeText.setText("Cancel anytime");
        }
    }

    /**
     * True only when billing is not flagged as supported, the promo is enabled and BillingManager
     * allows purchases for the host. Any failing check returns false.
     */
    public final boolean canShowFestivalOffer() {
        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (AppState2.isPromoEnabled) {
                if (BillingManager.getInstance().isUserEligibleForFreeTrial2(hostActivity)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills the lifetime price line. The product id from slot 4 is looked up with a log message
     * made of the caller's message plus this method's own tag.
     */
    public final void updateInAppPriceByCurrency2(String message) {
        String productId = getProductId(4);
        String tag = "PURCHASE_SCREEN_V3";
        String logmessage = CalendarUtils2.concat(message, "> updateInAppPriceByCurrency() \n");
        PriceInfo details = DateFormatter.getPriceInfo(productId, tag, logmessage, hostActivity);
        // Without product details, the button shows alreadyRestoredMessage and the line uses raw
        // text. When no festival offer can show and a restore is needed, it reads "once " plus
        // offerEndText; otherwise "once " plus lifeTimeDiscountAmount.
        if (details == null) {
            if (inAppPurchaseButton != null) {
                inAppPurchaseButton.setText(alreadyRestoredMessage);
            }
            if (onceSubText != null) {
                String text = "once ";
                if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                    text += offerEndText;
                } else {
                    text += lifeTimeDiscountAmount;
                }
                onceSubText.setText(text);
            }
        } else {
            String priceText = details.formattedPrice;
            long priceMicros = details.priceAmountMicros;
            // Computes the discount of basePriceMicros times the multiplier of the first matching plan key against
            // the store price. The cast truncates: 2,000,000 × 2.5 gives 5,000,000, and 1,000,000
            // × 130.35724639892578 gives 130,357,246. A key that matches none of the four ids
            // computes nothing.
            if (currentPlanKey.equals(getProductId(5))) {
                double d = 130.35724639892578d;
                Logger2.calculateDiscount((long) (basePriceMicros * d), priceMicros);
            } else if (currentPlanKey.equals(currentPurchaseId)) {
                double d = 24.0d;
                Logger2.calculateDiscount((long) (basePriceMicros * d), priceMicros);
            } else if (currentPlanKey.equals(currentOfferId)) {
                double d = 4.0d;
                Logger2.calculateDiscount((long) (basePriceMicros * d), priceMicros);
            } else if (currentPlanKey.equals(currentPurchaseType)) {
                double d = 2.5d;
                Logger2.calculateDiscount((long) (basePriceMicros * d), priceMicros);
            }
            // Makes the same text choice as the fallback above, but formats the store price text
            // into it before adding the "once " prefix.
            if (onceSubText != null) {
                String formattedPrice;
                if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                    formattedPrice = Logger2.formatPrice(offerEndText, priceText);
                } else {
                    formattedPrice = Logger2.formatPrice(lifeTimeDiscountAmount, priceText);
                }
                onceSubText.setText("once ".concat(formattedPrice));
            }
        }
    }

    /**
     * True only when currentPlanId equals activeStateKey. equals is called on currentPlanId, so it
     * must be set.
     */
    public final boolean isCurrentPlanDefault() {
        return currentPlanId.equals(activeStateKey);
    }

    /**
     * Unlocks every locked design returned by loadExternalDesigns and saves each one. An empty
     * list does nothing, and null entries are skipped.
     */
    public final void unlockTemplates() {
        FilePicker libMaker = getAnalyticsHelper();
        ArrayList data = libMaker.loadExternalDesigns();
        if (!data.isEmpty()) {
            for (int range = 0; range < data.size(); range++) {
                if (data.get(range) != null) {
                    MultiPageJsonList designData1 = (MultiPageJsonList) data.get(range);
                    // The lock flag is cleared in memory before saving, so the saved copy is
                    // unlocked.
                    if (designData1 != null && designData1.isTemplateLocked()) {
                        designData1.setTemplateLocked(false);
                        designData1.getReEdit_Id();
                        // The save path depends on content. Designs with pages are updated
                        // directly. Designs with only JSON objects go through saveDesignWithPages
                        // with an UpdateCallback. Designs with neither are also updated directly.
                        // Each call fetches the FilePicker again from getAnalyticsHelper.
                        if (designData1.getPageDataArrayList() != null && !designData1.getPageDataArrayList().isEmpty()) {
                            FilePicker libMaker2 = getAnalyticsHelper();
                            String reEditId2 = designData1.getReEdit_Id();
                            String updatedTime = designData1.getUpdatedTime();
                            libMaker2.updateDesign(reEditId2, designData1, updatedTime);

                        } else if (designData1.getJsonListObjArrayList() != null && !designData1.getJsonListObjArrayList().isEmpty()) {
                            FilePicker libMaker3 = getAnalyticsHelper();
                            String reEditId2 = designData1.getReEdit_Id();
                            String updatedTime = designData1.getUpdatedTime();
                            libMaker3.saveDesignWithPages(designData1, reEditId2, updatedTime, new UpdateCallback(4, designData1));
                        } else {
                            FilePicker libMaker4 = getAnalyticsHelper();
                            String reEditId2 = designData1.getReEdit_Id();
                            String updatedTime = designData1.getUpdatedTime();
                            libMaker4.updateDesign(reEditId2, designData1, updatedTime);
                        }

                        designData1.toString();
                    }
                }
            }
        }
    }

    /*
     * Builds the text and highlighting of a subscription paywall bottom sheet from billing product
     * details and from purchase data stored in AppPreferences. updatePriceDetails prices up to four
     * products in turn: the id from getProductId(5), then currentPurchaseId, currentOfferId and
     * currentPurchaseType. Each price becomes localized labels, per-unit breakdowns and discount
     * percentages measured against basePriceMicros. updatePlanView then borders the card for
     * selectedPlanType, marks the product already owned, and chooses the call-to-action state. The two
     * methods share mutable fields: the yearly pricing step fills extraInfoA and extraInfoB for the
     * trial text, and updatePlanView can reassign currentPurchaseType, which changes what the next
     * pricing pass looks up.
     */
    /**
     * Every view field below may be null, and each use is guarded, so a missing view makes its label
     * step skip silently instead of throwing. isAdded and getString are used as a fragment's, so the
     * view work here assumes the sheet is attached to hostActivity.
     */
    public CardView monthlyCard;
    public TextView quarterPerMonthText;
    public TextView subsDescription;
    public TextView footerNoteText;
    public RelativeLayout yearlyPurchasedBadge;
    public TextView struckPrice;
    public RelativeLayout sixMonthPurchasedBadge;
    public RelativeLayout monthlyPurchasedBadge;
    /**
     * Format strings with a single %s slot, which receives a percentage such as "25%" built by
     * BottomSheetHelper.formatPercentage.
     */
    public String monthlyDiscountFormat;
    public String sixMonthDiscountFormat;
    public String yearlyDiscountFormat;
    /**
     * Price templates go to Logger2.formatPriceText together with the localized price. When no
     * pricing is available they are written to the label as they stand, with no price inserted.
     */
    public String weeklyPriceTemplate;
    public String monthlyPriceTemplate;
    public String sixMonthPriceTemplate;
    public String yearlyPriceTemplate;
    public String weeklyIntroPriceTemplate;
    public String monthlyIntroPriceTemplate;
    public String sixMonthIntroPriceTemplate;
    public String yearlyIntroPriceTemplate;
    /**
     * Fallback per-unit texts, used only by the six-month block when its product has no pricing;
     * the label suffix is appended straight after them.
     */
    public String fallbackPerWeekPrice;
    public String fallbackPerMonthPrice;
    public String fallbackIntroPerWeekPrice;
    public String fallbackIntroPerMonthPrice;
    public String perMonthSuffix;
    /**
     * Both fields are reset to empty on every updatePriceDetails call and filled by the yearly
     * block. The trial copy reads them, and if yearly pricing fails they stay empty.
     */
    public String extraInfoA;
    public String extraInfoB;

    /**
     * True when billing is unavailable or the stored purchase does not belong to the selected product.
     */
    public final boolean isPurchaseStale() {
        // Defaults to false, so a missing stored detail, an expired cache or a decode failure all
        // count as not stale.
        boolean shouldRefreshPurchase = false;
        String selectedId = getSelectedProductId();
        // When billing is unsupported, the result is true without looking at any stored purchase.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            shouldRefreshPurchase = true;
        } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
            PurchaseInfo d = null;
            try {
                Gson decoder = JsonUtils.getGson();
                String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                // Parse errors are printed and swallowed; d then stays null and the method returns
                // false.
                d = (PurchaseInfo) decoder.fromJson(purchasedDetail, new AsyncResult<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (d != null) {
                // Takes the first non-null, non-empty product id. For stored ids [null, "", "a",
                // "b"], c becomes "a".
                String c = "";
                if (GsonProvider.countProducts(d) > 0) {
                    Iterator iterator = d.getProductIds().iterator();
                    while (iterator.hasNext()) {
                        String purchaseId = (String) iterator.next();
                        if (purchaseId != null && purchaseId.length() > 0) {
                            c = purchaseId;
                            break;
                        }
                    }
                }
                // An empty c also counts as stale. getSelectedProductId must not return null here,
                // because equals is called on it.
                if (c.isEmpty() || !selectedId.equals(c)) {
                    shouldRefreshPurchase = true;
                }
            }
        }
        return shouldRefreshPurchase;
    }

    /**
     * Fills the weekly, monthly, six-month and yearly price labels from the billing product details,
     * falling back to the configured texts when no details are available.
     */
    public final void updatePriceDetails(String logTag) {

        /*
         * Weekly.
         */
        if (getProductId(5) != null && !getProductId(5).isEmpty()) {
            // DateFormatter.getPriceInfo receives the product id, a fixed screen tag, a tag built from
            // logTag and the activity. A null result takes the fallback branch below.
            PriceInfo pricingF = DateFormatter.getPriceInfo(getProductId(5), "PURCHASE_SCREEN_V3",
                    GsonProvider.concat(logTag, "> setWeeklyPriceDetails() "), hostActivity);

            if (pricingF != null) {

                String localizedPrice = pricingF.formattedPrice;
                // An empty or null localized price leaves festivalPrice unchanged. Only a null
                // pricing object writes the raw template.
                if (festivalPrice != null && localizedPrice != null && !localizedPrice.isEmpty()) {
                    // The intro template is chosen only when no festival offer can be shown and
                    // BillingManager reports intro eligibility. The same test guards every label
                    // in this method, so a festival offer always overrides intro pricing.
                    if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                        festivalPrice.setText(Logger2.formatPriceText(weeklyIntroPriceTemplate, localizedPrice));
                    } else {
                        festivalPrice.setText(Logger2.formatPriceText(weeklyPriceTemplate, localizedPrice));
                    }
                }
            } else {

                // The fallback writes the template with no price substituted; any Throwable from
                // the views is printed and ignored.
                try {
                    if (festivalPrice != null) {
                        if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                            festivalPrice.setText(weeklyIntroPriceTemplate);
                        } else {
                            festivalPrice.setText(weeklyPriceTemplate);
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

        }


        /*
         * Monthly.
         */
        if (currentPurchaseId != null && !currentPurchaseId.isEmpty()) {
            PriceInfo pricingC = DateFormatter.getPriceInfo(currentPurchaseId, "PURCHASE_SCREEN_V3",
                    GsonProvider.concat(logTag, " > setMonthlyPriceDetails()"), hostActivity);


            if (pricingC != null) {

                String localizedPrice = pricingC.formattedPrice;
                long priceAmountMicros = pricingC.priceAmountMicros;
                // Micros become units: 9_990_000 micros gives 9.99.
                float monthlyValueNumber = priceAmountMicros / 1E06F;

                // When a required view or the localized price is missing, updatePriceLabels fills
                // the labels instead, and it does the same when pricing is null.
                if (monthlyNote != null && monthlyAmount != null && localizedPrice != null && !localizedPrice.isEmpty()) {
                    if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                        monthlyAmount.setText(Logger2.formatPriceText(monthlyIntroPriceTemplate, localizedPrice));
                    } else {
                        monthlyAmount.setText(Logger2.formatPriceText(monthlyPriceTemplate, localizedPrice));
                    }

                    if (monthlyNote != null && monthlyPrice != null) {

                        // The breakdown appears only when currentPlanKey equals getProductId(5);
                        // for any other key both note views are hidden.
                        if (currentPlanKey.equals(getProductId(5))) {

                            monthlyPrice.setVisibility(View.VISIBLE);
                            monthlyNote.setVisibility(View.VISIBLE);
                            String productName = resolveProductName(pricingC);

                            // The division runs in double and is cast to float, then rounded up.
                            // For 9.99: 9.99 / 4.34524 ≈ 2.30, which becomes 3 and is written with
                            // benefitText and the resolved product name.
                            BottomSheetHelper.setDiscountLabel(new StringBuilder().append((int) Math.ceil((float) (monthlyValueNumber / 4.34524))), benefitText, productName, monthlyNote);
                            // The first two int arguments name the pair of plans being compared.
                            // This method passes 5 with 1, 2 or 3, then 1 with 2 or 3, and 2 with
                            // 3. The returned percentage gets a "%" and is inserted into the
                            // matching discount format.
                            int disPer = Logger2.computeDiscountPercent(5, 1, basePriceMicros, priceAmountMicros);
                            monthlyPrice.setText(String.format(monthlyDiscountFormat, BottomSheetHelper.buildPercentLabel(disPer, new StringBuilder(), "%")));

                        } else {

                            monthlyNote.setVisibility(View.GONE);
                            monthlyPrice.setVisibility(View.GONE);

                        }
                    }
                } else {
                    updatePriceLabels();
                }
            } else {
                updatePriceLabels();
            }

        }

        /*
         * Six-month.
         */
        if (currentOfferId != null && !currentOfferId.isEmpty()) {
            // The six-month block prices currentOfferId. When its views or its price are missing,
            // nothing is written and no fallback helper runs.
            PriceInfo pricingD = DateFormatter.getPriceInfo(currentOfferId, "PURCHASE_SCREEN_V3",
                    GsonProvider.concat(logTag, "> setSixMonthPriceByCurrency() "), hostActivity);

            if (pricingD != null) {
                String localizedPrice = pricingD.formattedPrice;
                long priceAmountMicros = pricingD.priceAmountMicros;
                float sixMonthlyValueNumber = priceAmountMicros / 1E06F;
                // A 59.99 total gives 59.99 / 6 ≈ 10.00 per month, which is used when
                // currentPlanKey matches currentPurchaseId.
                float perMonthPrice = sixMonthlyValueNumber / 6.0F;

                if (quarterPerMonthText != null && quarterTitleText != null && lifetimeSubtitleText != null && localizedPrice != null && !localizedPrice.isEmpty()) {

                    if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                        quarterTitleText.setText(Logger2.formatPriceText(sixMonthIntroPriceTemplate, localizedPrice));
                    } else {
                        quarterTitleText.setText(Logger2.formatPriceText(sixMonthPriceTemplate, localizedPrice));
                    }

                    String productName = resolveProductName(pricingD);

                    // getProductId(5) is checked first, so if currentPlanKey matched both ids, the
                    // benefitText breakdown wins.
                    if (currentPlanKey.equals(getProductId(5))) {

                        quarterPerMonthText.setVisibility(View.VISIBLE);
                        lifetimeSubtitleText.setVisibility(View.VISIBLE);
                        // For 59.99: 59.99 / 26.0715 ≈ 2.30, which rounds up to 3.
                        BottomSheetHelper.setDiscountLabel(new StringBuilder().append((int) Math.ceil(sixMonthlyValueNumber / 26.0715F)), benefitText, productName, quarterPerMonthText);
                        int disPer = Logger2.computeDiscountPercent(5, 2, basePriceMicros, priceAmountMicros);
                        lifetimeSubtitleText.setText(String.format(sixMonthDiscountFormat, BottomSheetHelper.buildPercentLabel(disPer, new StringBuilder(), "%")));

                    } else if (currentPlanKey.equals(currentPurchaseId)) {

                        quarterPerMonthText.setVisibility(View.VISIBLE);
                        lifetimeSubtitleText.setVisibility(View.VISIBLE);

                        // Math.ceil rounds up, so 9.9983 becomes 10 and a whole 10.0 stays 10.
                        BottomSheetHelper.setDiscountLabel(new StringBuilder().append((int) Math.ceil(perMonthPrice)), perMonthSuffix, productName, quarterPerMonthText);

                        int disPer = Logger2.computeDiscountPercent(1, 2, basePriceMicros, priceAmountMicros);
                        lifetimeSubtitleText.setText(String.format(sixMonthDiscountFormat, BottomSheetHelper.buildPercentLabel(disPer, new StringBuilder(), "%")));

                    } else {

                        quarterPerMonthText.setVisibility(View.GONE);
                        lifetimeSubtitleText.setVisibility(View.GONE);

                    }

                }
            } else {

                // Without pricing, the same visibility rules apply, but the labels use fallback
                // strings, and defaultSixMonthOffer replaces the computed discount percentage.
                try {
                    if (quarterPerMonthText != null && quarterTitleText != null && lifetimeSubtitleText != null) {

                        if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                            quarterTitleText.setText(sixMonthIntroPriceTemplate);
                        } else {
                            quarterTitleText.setText(sixMonthPriceTemplate);
                        }
                        if (currentPlanKey.equals(getProductId(5))) {
                            quarterPerMonthText.setVisibility(View.VISIBLE);
                            lifetimeSubtitleText.setVisibility(View.VISIBLE);
                            if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                                // The fallback price and the suffix are joined with no separator,
                                // so any spacing must come from the strings.
                                quarterPerMonthText.setText(fallbackIntroPerWeekPrice + benefitText);
                            } else {
                                quarterPerMonthText.setText(fallbackPerWeekPrice + benefitText);
                            }

                            lifetimeSubtitleText.setText(String.format(sixMonthDiscountFormat, defaultSixMonthOffer));
                        } else if (currentPlanKey.equals(currentPurchaseId)) {
                            quarterPerMonthText.setVisibility(View.VISIBLE);
                            lifetimeSubtitleText.setVisibility(View.VISIBLE);
                            if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {
                                quarterPerMonthText.setText(fallbackIntroPerMonthPrice + perMonthSuffix);
                            } else {
                                quarterPerMonthText.setText(fallbackPerMonthPrice + perMonthSuffix);
                            }

                            lifetimeSubtitleText.setText(String.format(sixMonthDiscountFormat, defaultSixMonthOffer));
                        } else {
                            quarterPerMonthText.setVisibility(View.GONE);
                            lifetimeSubtitleText.setVisibility(View.GONE);
                        }
                    }

                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        // Cleared before the yearly block, so a previous call's texts never reach the trial copy.
        extraInfoA = "";
        extraInfoB = "";

        /*
         * Twelve-month.
         */
        if (currentPurchaseType != null && !currentPurchaseType.isEmpty()) {
            // The yearly block prices currentPurchaseType. It fills footerText, priceSummaryText,
            // the optional subsDescription, the per-unit breakdown and the struck price.
            PriceInfo pricingD = DateFormatter.getPriceInfo(currentPurchaseType, "PURCHASE_SCREEN_V3",
                    GsonProvider.concat(logTag, " setTwelveMonthPriceByCurrency() "), hostActivity);

            if (pricingD != null) {
                String localizedPrice = pricingD.formattedPrice;
                long priceAmountMicros = pricingD.priceAmountMicros;
                float yearlyValueNumber = priceAmountMicros / 1E06F;

                // All four views and a non-empty price are needed; otherwise
                // updateYearlyPriceLabels runs and the struck price shows the raw yearly template.
                if (discountPriceText != null && footerText != null && priceSummaryText != null && discountDescText != null && localizedPrice != null && !localizedPrice.isEmpty()) {
                    if (subsDescription != null) {
                        if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {

                            subsDescription.setText(String.format(freeTrialDescription, Logger2.formatPriceText(yearlyIntroPriceTemplate, localizedPrice)));

                        } else {

                            subsDescription.setText(String.format(freeTrialDescription, Logger2.formatPriceText(yearlyPriceTemplate, localizedPrice)));

                        }

                    }
                    if (!canShowFestivalOffer() && BillingManager.getInstance().isStudentIap) {

                        footerText.setText(Logger2.formatPriceText(yearlyIntroPriceTemplate, localizedPrice));
                        priceSummaryText.setText(Logger2.formatPriceText(yearlyIntroPriceTemplate, localizedPrice));

                    } else {
                        footerText.setText(Logger2.formatPriceText(yearlyPriceTemplate, localizedPrice));
                        priceSummaryText.setText(Logger2.formatPriceText(yearlyPriceTemplate, localizedPrice));
                    }


                    // Always uses the non-intro template, whatever the eligibility, because this
                    // text feeds the trial sentence that follows.
                    extraInfoB = Logger2.formatPriceText(yearlyPriceTemplate, localizedPrice);

                    String productName = resolveProductName(pricingD);
                    // Yearly cost of the currently active plan, shown struck through
                    float regularYearlyPrice;

                    // Each branch divides the yearly price into per-unit text and scales
                    // basePriceMicros by a matching factor into regularYearlyPrice. An unmatched
                    // key hides both labels and leaves the factor at 0.
                    if (currentPlanKey.equals(getProductId(5))) {

                        discountPriceText.setVisibility(View.VISIBLE);
                        discountDescText.setVisibility(View.VISIBLE);
                        // formatDecimal formats the float and extractNumber pulls the number back
                        // out for the parenthesised label. For 49.99: 49.99 / 52.1429 ≈ 0.959.
                        String perWeekPrice = BottomSheetHelper.formatAmount(yearlyValueNumber / 52.1429F, new StringBuilder(""));

                        String txtPlan2 = BottomSheetHelper.buildPriceLabel(GsonProvider.extractNumber(perWeekPrice), benefitText, productName, new StringBuilder("("), ")");
                        discountPriceText.setText(txtPlan2);
                        int disPer = Logger2.computeDiscountPercent(5, 3, basePriceMicros, priceAmountMicros);
                        discountDescText.setText(String.format(yearlyDiscountFormat, BottomSheetHelper.buildPercentLabel(disPer, new StringBuilder(), "%")));

                        extraInfoA = BottomSheetHelper.buildPriceLabel(GsonProvider.extractNumber(perWeekPrice), benefitText, productName, new StringBuilder("("), ")");
                        // With basePriceMicros 2_990_000: 2.99 * 52.1429 ≈ 155.91, which is
                        // written later as 156.
                        regularYearlyPrice = basePriceMicros / 1E06F * 52.1429F;

                    } else if (currentPlanKey.equals(currentPurchaseId)) {
                        discountPriceText.setVisibility(View.VISIBLE);
                        discountDescText.setVisibility(View.VISIBLE);
                        float monthInt = 12.0F;
                        String perMonthPrice = BottomSheetHelper.formatAmount(yearlyValueNumber / 12.0F, new StringBuilder(""));

                        String txtPlan2 = BottomSheetHelper.buildPriceLabel(GsonProvider.extractNumber(perMonthPrice), perMonthSuffix, productName, new StringBuilder("("), ")");
                        discountPriceText.setText(txtPlan2);
                        int disPer = Logger2.computeDiscountPercent(1, 3, basePriceMicros, priceAmountMicros);
                        discountDescText.setText(String.format(yearlyDiscountFormat, BottomSheetHelper.buildPercentLabel(disPer, new StringBuilder(), "%")));

                        extraInfoA = BottomSheetHelper.buildPriceLabel(GsonProvider.extractNumber(perMonthPrice), perMonthSuffix, productName, new StringBuilder("("), ")");
                        // With basePriceMicros 9_990_000: 9.99 * 12 = 119.88, which rounds to 120.
                        regularYearlyPrice = basePriceMicros / 1E06F * monthInt;
                    } else if (currentPlanKey.equals(currentOfferId)) {

                        discountPriceText.setVisibility(View.VISIBLE);
                        discountDescText.setVisibility(View.VISIBLE);
                        float monthInt = 2.0F;
                        String perSixMonthPrice = BottomSheetHelper.formatAmount(yearlyValueNumber / 2.0F, new StringBuilder(""));

                        // Here discountPriceText is set through setDiscountLabel with
                        // offerEndText, while extraInfoA is still built in the parenthesised form.
                        BottomSheetHelper.setDiscountLabel(GsonProvider.extractNumber(perSixMonthPrice), offerEndText, productName, discountPriceText);
                        int disPer = Logger2.computeDiscountPercent(2, 3, basePriceMicros, priceAmountMicros);
                        discountDescText.setText(String.format(yearlyDiscountFormat, BottomSheetHelper.buildPercentLabel(disPer, new StringBuilder(), "%")));

                        extraInfoA = BottomSheetHelper.buildPriceLabel(GsonProvider.extractNumber(perSixMonthPrice), offerEndText, productName, new StringBuilder("("), ")");
                        // The base price is doubled here, so a base of 29.99 gives 59.98, which
                        // rounds to 60.
                        regularYearlyPrice = basePriceMicros / 1E06F * monthInt;
                    } else {
                        discountPriceText.setVisibility(View.GONE);
                        discountDescText.setVisibility(View.GONE);
                        // A zero total makes the struck price read the resolved product name
                        // followed by "0".
                        regularYearlyPrice = 0.0F;
                    }


                    if (struckPrice != null) {
                        // Math.round on a float returns an int, so the figure has no decimals, and
                        // the resolved product name is prefixed.
                        struckPrice.setText(productName.concat("" + Math.round(regularYearlyPrice)));
                    }
                }
                else{
                    // Both the view-missing case and the null-pricing case end in the same
                    // fallback.
                    updateYearlyPriceLabels();
                    if (struckPrice != null) {
                        struckPrice.setText(yearlyPriceTemplate);
                    }

                }
            }
            else {
                updateYearlyPriceLabels();
                if (struckPrice != null) {
                    struckPrice.setText(yearlyPriceTemplate);
                }

            }

            /*
             * Free-trial copy for the yearly plan.
             */

            if (canShowFestivalOffer()) {
                // Runs after pricing whether or not yearly pricing succeeded, and only while a
                // festival offer can be shown.
                String yearlyProductId = currentPurchaseType;
                // Requires a non-empty id, a live activity and an id that Logger2.isValidSku
                // accepts; otherwise no trial copy changes.
                if (yearlyProductId != null && !yearlyProductId.isEmpty() && AppUtils2.isContextAlive(hostActivity) && Logger2.isValidSku(yearlyProductId)) {
                    // A null or empty localized duration stops the trial copy entirely.
                    String localizedTrialDuration = Logger2.fetchLocalizedLabel(hostActivity, yearlyProductId, GsonProvider.concat(logTag, "> setTwelveMonthPriceByCurrency() \n"));
                    if (localizedTrialDuration != null && !localizedTrialDuration.isEmpty()) {
                        // The subscription info must carry a price offer with at least one phase
                        // before any trial view is touched.
                        ProductDetails.SubscriptionOfferDetails productDetailsF = DateFormatter.getValidFreeTrialPlan(yearlyProductId, "ye4",
                                GsonProvider.concat(logTag, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                        if (productDetailsF != null) {
                            ProductDetails.PricingPhases priceOffer = productDetailsF.getPricingPhases();
                            if (priceOffer != null) {

                                ArrayList plans = new ArrayList(priceOffer.getPricingPhaseList());
                                if (plans != null && !plans.isEmpty()) {
                                    ProductDetails.PricingPhase offer = DateFormatter.getFirstPricePhase(productDetailsF, "ye4", GsonProvider.concat(logTag, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                                    if (offer != null) {
                                        String localizedTrialPrice = offer.getFormattedPrice();
                                        if (localizedTrialPrice != null) {
                                            // The formatted price is compared with "Free" ignoring
                                            // case; any other price gets the "For" wording.
                                            if (localizedTrialPrice.equalsIgnoreCase("Free")) {

                                                if (freeTrialDetails != null) {
                                                    freeTrialDetails.setVisibility(View.VISIBLE);

                                                    // With duration D, extraInfoB B and extraInfoA A,
                                                    // the text reads "D free, then just B/year A".
                                                    freeTrialDetails.setText(localizedTrialDuration.concat(" free, then just ").concat(extraInfoB)
                                                            .concat("/year").concat(" ").concat(extraInfoA));

                                                }
                                                if (freeTrialSubscriptionDetails != null) {

                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);

                                                    // Hyphens become spaces and the text is lower-cased:
                                                    // duration "7-Day" gives "7 day free, then B per
                                                    // year".
                                                    freeTrialSubscriptionDetails.setText(localizedTrialDuration.replace("-", " ").toLowerCase()
                                                            .concat(" free, then ").concat(extraInfoB).concat(" per year"));

                                                }

                                            } else {
                                                if (freeTrialDetails != null) {

                                                    freeTrialDetails.setVisibility(View.VISIBLE);

                                                    // With duration D and price P, both trial views read
                                                    // "D For P".
                                                    freeTrialDetails.setText(localizedTrialDuration.concat(" For ").concat(localizedTrialPrice));

                                                }
                                                if (freeTrialSubscriptionDetails != null) {
                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                                    freeTrialSubscriptionDetails.setText(localizedTrialDuration.concat(" For ").concat(localizedTrialPrice));

                                                }


                                            }
                                        }
                                    }

                                    // This runs whenever the phases are non-empty, even if offer
                                    // came back null. Every "S" and "s" is removed, so "7 Days"
                                    // gives "7 Day free trial".
                                    if (mostPopularText != null) {
                                        String modifiedDObr = localizedTrialDuration.replace("S", "").replace("s", "").concat(" free trial");
                                        mostPopularText.setText(modifiedDObr);

                                    }

                                    if (promoLayout != null) {
                                        promoLayout.setVisibility(View.VISIBLE);
                                    }

                                    if (struckPrice != null) {
                                        // The strike-through flag is ORed into the existing paint
                                        // flags, so flags set elsewhere are kept.
                                        struckPrice.setPaintFlags(struckPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }

                                    if (yearlySubtitleText != null) {
                                        // updatePlanView shows this subtitle again when the owned
                                        // product is not the yearly id.
                                        yearlySubtitleText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns true only on an exact match; a null or empty list gives false, and a null str never
     * matches.
     */
    public final boolean findMonthlyPlanId(String str) {
        if (inactiveMonthlyPurchaseIds == null || inactiveMonthlyPurchaseIds.size() == 0) {
            return false;
        }
        Iterator it = inactiveMonthlyPurchaseIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the festival style, highlights the card for selectedPlanType, marks the owned
     * product, then chooses among updateCtaText, showPurchasedState and resetOfferView from stored
     * purchase data.
     */
    public final void updatePlanView() {
        // Nothing is changed unless the activity is alive and the sheet is added.
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            applyFestivalStyle();
            // Case 1 highlights lifetimePlanLayout and monthlyCard, 2 highlights monthlyPlanLayout
            // and sixMonthCard, 3 highlights lifetimeOptionLayout and cardMonthly, and 5
            // highlights festivalLayout and cardLifetime. Each case calls showBasePlanView before
            // adding its own border.
            int i = selectedPlanType;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 5) {
                            showBasePlanView();
                            if (festivalLayout != null) {
                                applyBrownBorder(festivalLayout, accentColor, accentLabel);
                            }
                            if (cardLifetime != null) {
                                cardLifetime.setCardElevation(5.0f);
                                // Outline shadow colours need API 28, so older devices keep only
                                // the elevation.
                                if (Build.VERSION.SDK_INT >= 28) {
                                    if (accentColor != null && !accentColor.isEmpty()) {
                                        int parseColor = Color.parseColor(accentColor);
                                        cardLifetime.setOutlineAmbientShadowColor(parseColor);
                                        cardLifetime.setOutlineSpotShadowColor(parseColor);
                                    }
                                }
                            }
                        }
                    } else {
                        showBasePlanView();
                        if (lifetimeOptionLayout != null) {
                            applyBrownBorder(lifetimeOptionLayout, accentColor, accentLabel);
                        }
                        if (cardMonthly != null) {
                            cardMonthly.setCardElevation(5.0f);
                            if (Build.VERSION.SDK_INT >= 28) {
                                if (accentColor != null && !accentColor.isEmpty()) {
                                    int parseColor2 = Color.parseColor(accentColor);
                                    cardMonthly.setOutlineAmbientShadowColor(parseColor2);
                                    cardMonthly.setOutlineSpotShadowColor(parseColor2);
                                }
                            }
                        }

                        // Only case 3 adds the trial extras: trial details are shown, the
                        // most-popular badge switches to its selected drawable with white text,
                        // and the cancel text changes.
                        if (canShowFestivalOffer()) {

                            if (freeTrialDetails != null) {
                                freeTrialDetails.setVisibility(View.VISIBLE);
                            }

                            if (mostPopularLayout != null) {
                                mostPopularLayout.setBackground(ColorCompat.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular_selected));
                            }


                            if (mostPopularText != null) {
                                mostPopularText.setTextColor(Color.WHITE);
                            }

                            if (cancelAnyTimeText != null) {
                                cancelAnyTimeText.setText("No payment due now");
                            }
                        }

                    }
                } else {
                    showBasePlanView();
                    if (monthlyPlanLayout != null) {
                        applyBrownBorder(monthlyPlanLayout, accentColor, accentLabel);
                    }
                    if (sixMonthCard != null) {
                        sixMonthCard.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (accentColor != null && !accentColor.isEmpty()) {
                                int parseColor3 = Color.parseColor(accentColor);
                                sixMonthCard.setOutlineAmbientShadowColor(parseColor3);
                                sixMonthCard.setOutlineSpotShadowColor(parseColor3);
                            }
                        }
                    }
                }
            } else {
                showBasePlanView();
                if (lifetimePlanLayout != null) {
                    applyBrownBorder(lifetimePlanLayout, accentColor, accentLabel);
                }
                if (monthlyCard != null) {
                    monthlyCard.setCardElevation(5.0f);
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (accentColor != null && !accentColor.isEmpty()) {
                            int parseColor4 = Color.parseColor(accentColor);
                            monthlyCard.setOutlineAmbientShadowColor(parseColor4);
                            monthlyCard.setOutlineSpotShadowColor(parseColor4);
                        }
                    }
                }
            }
            // Highlights the card of the plan that was already bought
            String firstValidProductId = getFirstValidProductId();
            // getFirstValidProductId must not return null. The ids are matched in the order
            // getProductId(5), currentPurchaseId, currentOfferId, currentPurchaseType, and the
            // first match wins. Its card gets a 1.5 border and its badge only when every view it
            // touches exists.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && !firstValidProductId.isEmpty()) {
                if (firstValidProductId.equals(getProductId(5))) {
                    if (festivalBanner != null) {
                        if (festivalPrice != null) {
                            if (festivalLayout != null) {
                                if (cardLifetime != null) {
                                    applyBorderBackground(festivalLayout, 1.5f, borderColorName, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                                    festivalBanner.setVisibility(View.VISIBLE);


                                }
                            }
                        }
                    }
                } else if (firstValidProductId.equals(currentPurchaseId)) {
                    if (monthlyPurchasedBadge != null) {
                        if (lifetimePlanLayout != null) {
                            if (monthlyCard != null) {
                                if (monthlyPrice != null) {
                                    applyBorderBackground(lifetimePlanLayout, 1.5f, borderColorName, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                                    monthlyPurchasedBadge.setVisibility(View.VISIBLE);
                                    // The discount label is hidden because the owned plan shows
                                    // its badge in that place.
                                    monthlyPrice.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else if (firstValidProductId.equals(currentOfferId)) {
                    if (sixMonthPurchasedBadge != null) {
                        if (monthlyPlanLayout != null) {
                            if (sixMonthCard != null) {
                                if (lifetimeSubtitleText != null) {


                                    applyBorderBackground(monthlyPlanLayout, 1.5f, borderColorName, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                                    sixMonthPurchasedBadge.setVisibility(View.VISIBLE);
                                    // The discount subtitle is hidden for the same reason, because
                                    // the six-month badge replaces it.
                                    lifetimeSubtitleText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else if (firstValidProductId.equals(currentPurchaseType)) {
                    if (yearlyPurchasedBadge != null) {
                        if (lifetimeOptionLayout != null) {
                            if (cardMonthly != null) {
                                if (discountDescText != null) {
                                    if (mostPopularLayout != null) {
                                        applyBorderBackground(lifetimeOptionLayout, 1.5f, borderColorName, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                                        yearlyPurchasedBadge.setVisibility(View.VISIBLE);
                                        discountDescText.setVisibility(View.GONE);
                                        mostPopularLayout.setVisibility(View.GONE);
                                        if (yearlySubtitleText != null) {
                                            // Only the owned yearly plan changes its subtitle to
                                            // the purchased text and hides the most-popular badge.
                                            yearlySubtitleText.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                // Runs for any non-empty owned id other than currentPurchaseType, including one
                // that matched no card. The trial promo is undone and currentPurchaseType is
                // replaced, which changes the product the next updatePriceDetails call prices.
                if (!firstValidProductId.equals(currentPurchaseType)) {
                    if (mostPopularText != null) {

                        mostPopularText.setText("Most Popular");
                    }
                    if (yearlySubtitleText != null) {
                        yearlySubtitleText.setVisibility(View.VISIBLE);

                    }
                    if (promoLayout != null) {
                        promoLayout.setVisibility(View.GONE);

                    }


                    if (canShowFestivalOffer()) {
                        currentPurchaseType = BillingManager.getInstance().seasonalSubsSku;
                    } else {
                        currentPurchaseType = BillingManager.getInstance().getInAppLifetimeSku();
                    }


                }
            }
            // Signed-in users are checked against the verified details with the strict decoder.
            // Everyone else is checked against the purchased detail and its cache expiry, the same
            // test isPurchaseStale uses.
            if (SignInManager.isSignedInAndEnabled()) {
                String selectedId = this.getSelectedProductId();
                // Unsupported billing or missing verified details fall back to the plain
                // call-to-action.
                if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    this.updateCtaText();
                } else {
                    SubscriptionInfo subscriptionInfo = null;
                    try {
                        Gson decoder = GsonProvider.getGson();
                        String verifiedDetails = AppPreferences.getInstance().getPurchaseVerifiedDetails();
                        // When decoding fails, subscriptionInfo stays null and none of the state
                        // methods runs.
                        subscriptionInfo = (SubscriptionInfo) decoder.fromJson(verifiedDetails, new AsyncResult<>(SubscriptionInfo.class));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (subscriptionInfo != null) {
                        String activePurchaseId = this.findActivePurchaseId();
                        // The selected product must equal the active purchase id and carry a
                        // non-null auto-renew status; otherwise the plain call-to-action is shown.
                        if (activePurchaseId != null && !activePurchaseId.isEmpty() && selectedId.equals(activePurchaseId) && subscriptionInfo.getAutoRenewStatus() != null) {
                            // The auto-renew status is a string, so only "1" counts as renewing;
                            // "0" or any other value resets the offer view. Both paths then apply
                            // the plan highlight.
                            if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                                this.showPurchasedState();
                            } else {
                                this.resetOfferView();
                            }
                            this.applyPlanHighlight();
                        } else {
                            this.updateCtaText();
                        }

                    }

                }
            } else {
                String selectedId = this.getSelectedProductId();
                if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail() == null || GsonProvider.isPurchasedDetailEmpty()) {
                    this.updateCtaText();
                } else {
                    PurchaseInfo purchaseInfo = null;
                    try {
                        Gson decoder = JsonUtils.getGson();
                        String purchasedDetail = AppPreferences.getInstance().getPurchasedDetail();
                        purchaseInfo = (PurchaseInfo) decoder.fromJson(purchasedDetail, new AsyncResult<>(PurchaseInfo.class));
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    if (purchaseInfo != null) {
                        // The first non-empty stored id is chosen as in isPurchaseStale: stored
                        // ids ["", "x"] give "x".
                        String c = "";
                        if (GsonProvider.countProducts(purchaseInfo) > 0) {
                            Iterator iterator = purchaseInfo.getProductIds().iterator();
                            while (iterator.hasNext()) {
                                String str = (String) iterator.next();
                                if (str != null && str.length() > 0) {
                                    c = str;
                                    break;
                                }
                            }


                        }
                        if (c.isEmpty() || !selectedId.equals(c)) {
                            this.updateCtaText();
                        } else if (purchaseInfo.isAutoRenewing()) {
                            this.showPurchasedState();
                            this.applyPlanHighlight();
                        } else {
                            resetOfferView();

                            this.applyPlanHighlight();
                        }


                    }
                }
            }
        } else {
            // This branch calls these methods but ignores their results and changes no view.
            AppUtils2.isContextAlive(hostActivity);
            isAdded();
            isVisible();
        }
    }

    /**
     * Searches pendingCoupons under the same rules as findMonthlyPlanId: an empty or null list
     * gives false, and a match must be exact.
     */
    public final boolean findSixMonthPlanId(String str) {
        if (pendingCoupons == null || pendingCoupons.size() == 0) {
            return false;
        }
        Iterator it = pendingCoupons.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    /*
     * Reacts to a purchase result by wiping the stored purchase detail and ad-free state, then either
     * sending the purchase type back through the billing sign-in flow or, when not signed in,
     * resetting the plan and price display to the non-purchased state. The contains helpers check
     * whether a SKU string appears in one of five lists of inactive or pending purchase IDs. Dialog
     * dismissal is forwarded to the billing manager. In handlePurchase, the stored state is cleared
     * before refreshProductDetails runs.
     */
    public String planDescription;

    public RelativeLayout layout;



    /**
     * purchaseType picks the branch, and activeStatus only reaches applyPlanSelection on the
     * signed-out path.
     */
    public final void handlePurchase(boolean activeStatus, SyncTrigger purchaseType) {

        // Clear purchase type
        AppPreferences.getInstance().setPurchasedDetail("");

        // Both the stored ad-free flag and the applied ad-free state are switched off here, before
        // either branch runs.
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().applyAdFreeState(false);

        // Update UI and plan info
        refreshProductDetails();

        // Check sign-in status
        if (SignInManager.isSignedInAndEnabled()) {
            // Only these four types go back through requestSignIn; any other type, including null,
            // goes straight to handlePurchaseResult.
            if (purchaseType == SyncTrigger.RESTORE ||
                    purchaseType == SyncTrigger.PURCHASE_IN_APP ||
                    purchaseType == SyncTrigger.PURCHASE_SUBS ||
                    purchaseType == SyncTrigger.PURCHASE_CONSUME) {
                AnalyticsManager.getInstance().requestTokenSignIn(true, false, purchaseType);
            } else{
                handlePurchaseResult(purchaseType);
            }
        } else {
            // On the signed-out path, plan and price are reset, and a RESTORE also shows
            // errorFallbackMessage. hasPremiumAccess is cleared before the badge visibility is
            // updated.
            applyPlanSelection(activeStatus);
            refreshPriceInfo();
            if (purchaseType == SyncTrigger.RESTORE) Logger2.showMessage(hostActivity, errorFallbackMessage);
            hasPremiumAccess = false;
            resolvePriceAmount();
            updateBadgeVisibility();
            displayPurchaseSelectionUI2("userHasNotPurchase() \n> ");
        }

    }


    /**
     * Linear search that returns false for a null or empty list. A null sku never matches, since
     * String.equals(null) is false. For example, a list of "a" and "b" with sku "b" returns true
     * at the second entry.
     */
    public final boolean containsInactiveTwelveMonthly(String sku) {
        ArrayList arrayList = inactiveTwelveMonthlyPurchaseIds;
        if (arrayList == null || arrayList.size() == 0) return false;

        for (Object entry : arrayList) {
            if (((String) entry).equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search as containsInactiveTwelveMonthly, over the six-monthly list.
     */
    public final boolean containsInactiveSixMonthly(String sku) {
        ArrayList arrayList = inactiveSixMonthlyPurchaseIds;
        if (arrayList == null || arrayList.size() == 0) return false;

        for (Object entry : arrayList) {
            if (((String) entry).equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search over the weekly list.
     */
    public final boolean containsInactiveWeekly(String sku) {
        ArrayList arrayList = inactiveWeeklyPurchaseIds;
        Objects.toString(arrayList);
        if (arrayList == null || arrayList.size() == 0) return false;

        for (Object entry : arrayList) {
            if (((String) entry).equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search over pendingRestores.
     */
    public final boolean containsPendingRestore(String sku) {
        ArrayList arrayList = pendingRestores;
        if (arrayList == null || arrayList.size() == 0) return false;

        for (Object entry : arrayList) {
            if (((String) entry).equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same search over pendingUpgrades.
     */
    public final boolean containsPendingUpgrade(String sku) {
        ArrayList arrayList =pendingUpgrades;
        if (arrayList == null || arrayList.size() == 0) return false;

        for (Object entry : arrayList) {
            if (((String) entry).equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final void onDialogDismissed() {
        BillingManager.getInstance().notifyDialogDismissed();
    }
}
