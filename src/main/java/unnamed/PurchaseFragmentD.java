package unnamed;

import androidx.browser.customtabs.CustomTabsIntent;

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonSyntaxException;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PurchaseFragmentD extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseStateListener, PurchaseListener {
    public static int purchaseOpenCount;
    public CardView cardPlanOne;
    public TextView recommendedBadgeText;
    public TextView reviewCountry2;
    public CardView cardPlanTwo;
    public TextView strikePriceText;
    public TextView testimonialDate2;
    public LottieAnimationView animationView;
    public TextView labelOfferTitle;
    public RelativeLayout contentLayout;
    public TextView reviewTitle3;
    public TextView subsPriceText;
    public TextView labelOfferMeta;
    public TextView reviewDesc3;
    public TextView inAppPriceText;
    public TextView labelPurchaseHint;
    public Handler handler;
    public TextView reviewName3;
    public TextView btnInAppPurchase;
    public TextView labelMetaPlan;
    public HideTask hideRunnable;
    public TextView reviewCountry3;
    public TextView subsTrialText;
    public TextView labelPlanSmall;
    public TextView testimonialDate3;
    public TextView btnSubsPurchase;
    public TextView contactButton;
    public TextView stepTitleOne;
    public RelativeLayout cardLayoutOne;
    public TextView restoreButton;
    public TextView stepTitleTwo;
    public RelativeLayout cardLayoutTwo;
    public TextView footerText;
    public LinearLayout layFeatureOne;
    public TextView stepTitleThree;
    public RelativeLayout cardLayoutThree;
    public TextView popularTag;
    public LinearLayout layFeatureTwo;
    public TextView stepTitleFour;
    public RelativeLayout cardLayoutFour;
    public TextView consumeButton;
    public LinearLayout layFeatureThree;
    public TextView stepTitleFive;
    public RelativeLayout cardLayoutFive;
    public TextView purchaseSuccessSubtitle;
    public LinearLayout layFeatureFour;
    public TextView stepTitleSix;
    public RelativeLayout cardLayoutSix;
    public LinearLayout layoutSelectableOne;
    public DecimalFormat priceFormat;
    public ImageLoader billingHelper;
    public TextView footerText1;
    public RelativeLayout cardLayoutSeven;
    public LinearLayout layoutSelectableTwo;
    public GradientDrawable heroBackground;
    public TextView footerText2;
    public LinearLayout containerOneMonthButton;
    public ImageView backButton;
    public LoadingDialog loadingDialog;
    public LinearLayout containerSixMonthButton;
    public View dividerView;
    public View rootContentView;
    public Handler delayHandler;
    public LinearLayout containerTwelveMonthButton;
    public ImageView closeButtonImage;
    public Activity hostActivity;
    public DismissTask dismissRunnable;
    public LinearLayout layWeekMain;
    public FragmentActivity fragmentActivity;
    public LinearLayout containerOneTimePurchase;
    public PurchaseCompleteListener purchaseCompleteListener;
    public LinearLayout laySuccessOneTimePurchased;
    public SheetDismissListener dismissListener;
    public int usageCount;
    public TextView paywallTitle;
    public TextView paywallSubtitle;
    public TextView paywallPoint1;
    public boolean isPremium;
    public TextView paywallPoint2;
    public TextView paywallPoint3;
    public ScrollView contentScroll;
    public TextView paywallPoint4;
    public ImageView closeButton;
    public TextView paywallPoint5;
    public MaterialCardView cardView;
    public TextView paywallPoint6;
    public ImageView imageCloseButton;
    public TextView homeTitle1;
    public TextView titleText;
    public TextView homeDesc1;
    public TextView descriptionText;
    public LinearLayout bottomLayout;
    public TextView detailText;
    public LinearLayout fieldsLayout;
    public TextView actionText;
    public LinearLayout backgroundLayout;
    public TextView headerText;
    public LinearLayout footerLayout;
    public boolean isComeFromHomeScreen;
    public TextView attention;
    public TextView homeTitle2;
    public boolean isComeFromFreeTrialSuccess;
    public TextView attentionDescription;
    public TextView homeDesc2;
    public ProductDetailsItem productDetailsItem;
    public RelativeLayout layWeekActivePlan;
    public CardView cardFestivalTop;
    public RelativeLayout layOneMonthActivePlan;
    public LinearLayout containerLayout;
    public ImageView imgUserProfile1;
    public TextView attentionDescriptionDark;
    public LinearLayout containerLinkClick;
    public ImageView imgUserProfile2;
    public LinearLayout btnPrivacyPolicy;
    public TextView homeTitle3;
    public ImageView imgUserProfile3;
    public TextView homeDesc3;
    public TextView reviewHeading;
    public TextView termsText;
    public TextView bodyLabelOne;
    public TextView reviewSubheading;
    public TextView bodyLabelTwo;
    public TextView reviewTitle1;
    public TextView bodyLabelThree;
    public TextView reviewDesc1;
    public RelativeLayout laySixMonthActivePlan;
    public TextView reviewName1;
    public TextView privacyButton;
    public RelativeLayout layTwelveMonthActivePlan;
    public TextView reviewCountry1;
    public RelativeLayout layOneMonthOfferLabel;
    public RelativeLayout containerOneTimePurchase1;
    public TextView testimonialDate1;
    public CardView cardOneTime;
    public RelativeLayout containerOneTimePurchase2;
    public TextView reviewTitle2;
    public CardView cardMostPopular;
    public TextView discountLabel;
    public TextView reviewDesc2;
    public CardView cardOneMonth;
    public TextView popularBadgeText;
    public TextView reviewName2;
    public int currentState = 0;
    public String appName = "PlanWiz";
    public String purchaseToken = "";
    public String offerCodeId = "";
    public String activePlanId = "";
    public String logBuffer = "";
    public String monthlyPlanIdAlt = "";
    public String lifetimePlanId = "";
    public String familyKeyA = "";
    public String lifetimeOfferId = "";
    public String monthlySubsKey = "";
    public String monthlyAltKey = "";
    public String studentSixMonthlyPurchaseId = "";
    public String monthlyPlanKey = "";
    public String basicPlanId = "";
    public String familyKeyC = "";
    public String bundleKeyA = "";
    public String bundleKeyC = "";
    public String familyKeyB = "";
    public String activePlanName = "";
    public String bonusPlanId = "";
    public String bonusOfferId = "";
    public final ArrayList bundleKeys = new ArrayList<>();
    public final ArrayList expiredPlans = new ArrayList<>();
    public final ArrayList activeKeys = new ArrayList<>();
    public final ArrayList availablePlans = new ArrayList<>();
    public final ArrayList activePlans = new ArrayList<>();
    public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    public String monthlyPriceText = "";
    public String lifetimePriceText = "";
    public String defaultPriceText = "";
    public String monthPriceTag = "";
    public String currentMode = "";
    public String selectedMode = "";
    public String activeMode = "";
    public String currentPlan = "";
    public String skuBaseId = "";
    public String currentSubscription = "";
    public String selectedProductId = "";
    public String planPrice = "";
    public String basePrice = "";
    public String entryPrice = "";
    public boolean isSubscriptionFlow = false;
    public boolean clickEnabled = true;
    public String promoText = "";
    public String monthlySavingsFormat = "";
    public String discountFormat = "";
    public String monthlyDetailFormat = "";
    public String yearlyDetailFormat = "";
    public String summaryPriceText = "";
    public String priceSummaryText = "";
    public String defaultSubsText = "";
    public String monthlyAltText = "";
    public String freeBadgeText = "";
    public String selectionSubtitle = "";
    public String monthlyLabelText = "";
    public String defaultTwelveMonthOffer = "";
    public String defaultMonthOffer = "";
    public String monthlyTrialLabel = "";
    public String lifetimeLabelText = "";
    public String sixMonthBadgeText = "";
    public String monthlyBadgeText = "";
    public String lifetimeBadgeText = "";
    public String twelveMonthTrialTag = "";
    public String twelveMonthValueLabel = "";
    public String twelveMonthFullLabel = "";
    public String twelveMonthBestValueTag = "";
    public String twelveMonthStandardLabel = "";
    public String monthPerSixMonthText = "";
    public String monthlyPerTwelveMonthText = "";
    public String studentSixMonthPerTwelveMonthText = "";
    public String sixMonthCurrencyLabel = "";
    public String annualCurrencyLabel = "";
    public String weeklySubtitle = "";
    public String monthText = "";
    public String monthOnlyText = "";
    public String periodText = "";
    public String originalPrice = "";
    public String selectedPrice = "";
    public String lifetimeOfferPrice = "";
    public String lifetimeOfferLabel = "";
    public String lifetimeOfferTitle = "";
    public String lifetimeOfferDescription = "";
    public String lifetimeDiscountAmount = "";
    public String compareWithText = "";
    public boolean autoDismissEnabled = true;
    public int clickDelayMs = 0;
    public long baseMicros = 0L;
    public String entryPriceCurrency = "";
    public boolean isLoaded = false;
    public String comeFrom = "";
    public String initialPlanMode = "";
    public String isFrom = "";
    public String templateIdStr = "";
    public String templateName3 = "";
    public String categoryName = "";
    public String isProFlag = "";
    public String templateType2 = "";
    public String searchTerm = "";
    public boolean hasPendingPurchase = false;
    public boolean purchaseInProgress = false;
    public boolean purchaseEventSent = false;
    public int currentPosition = -1;
    public boolean isDismissPending = false;
    public PurchaseTracker purchaseTracker = new PurchaseTracker();
    public String selectionBgColor = "";
    public String selectionBorderColor = "";
    public String activeOfferBgColor = "";
    public String activeOfferBorderColor = "";
    public String activeOfferTextColor = "";
    public String mostPopularBgColor = "";
    public String mostPopularBorderColor = "";
    public String mostPopularTextColor = "";
    public String planBigTextColor = "";
    public String planSmallTextColor = "";
    public String defaultBorderColor = "";
    public String festivalSubtitleText = "";
    public String festivalName = "";
    public String closeButtonText = "";
    public String promoBadgeText = "";
    public String mostPopularTagText = "";
    public boolean forceOfferFlag = false;
    public boolean freeLifetimeOfferFlag = false;
    public boolean fromMarketplace = false;
    public boolean purchaseEnabled = false;
    public String bundleOfferPrefix = "";
    public String bundleFallbackPrefix = "";

    public static void launchStoreOrBrowser(Activity activity, String url) {
        // Does nothing when the activity is not running, so no tab is launched against a finishing
        // activity.
        if (AppUtils.isActivityRunning(activity)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();
            // OR-ing in 0xff000000 forces the alpha byte to fully opaque, so the toolbar color is
            // never translucent. For example, 0x00336699 becomes 0xff336699.
            int toolbarColor = ContextColors.getColor(activity, com.planner.journal.R.color.colorStart) | 0xff000000;
            builder.setToolbarColor(toolbarColor);
            CustomTabsIntent customTabs = builder.build();
            Intent intent = customTabs.intent;
            Objects.toString(Uri.parse(url));
            // Prefer the Play Store app for store links, then Chrome, then any handler
            if ((url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/")) && AppUtils.isPackageInstalled(activity.getPackageManager(), "com.android.vending")) {
                intent.setPackage("com.android.vending");
                customTabs.launchUrl(activity, Uri.parse(url));
            } else if (AppUtils.isPackageInstalled(activity.getPackageManager(), "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
                customTabs.launchUrl(activity, Uri.parse(url));
            } else {
                customTabs.launchUrl(activity, Uri.parse(url));
            }
        }
    }

    public static String firstPurchasedProductId() {
        boolean isPremium = AppPreferences.getInstance().isPremiumUser();
        if (!isPremium || AppPreferences.getInstance().getPurchaseJson() == null || StringUtils.shouldIgnorePurchase()) {
            return "";
        }
        PurchaseRecord record;

        // Any parse failure, including non-JSON errors, is caught and treated as "no purchase"
        // rather than thrown to the caller.
        try {
            record = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), PurchaseRecord.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            record = null;
        } catch (Throwable e) {
            e.printStackTrace();
            record = null;
        }

        if (record == null || StringUtils.getProductCount(record) <= 0) {
            return "";
        }
        Iterator iterator = ProductListUtils.productIdIterator(record);

        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            if (id != null && id.length() > 0) {
                return id;
            }
        }

        return "";
    }

    public static String getPurchasedDetailText() {
        if (AppPreferences.getInstance().isPremiumUser() && AppPreferences.getInstance().getPurchaseJson() != null && !StringUtils.shouldIgnorePurchase()) {
            PurchaseRecord record;

            try {
                record = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), PurchaseRecord.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                record = null;
            } catch (Throwable e) {
                e.printStackTrace();
                record = null;
            }

            if (record != null && record.getDetailText() != null && !record.getDetailText().isEmpty()) {
                return record.getDetailText();
            }
        }

        return "";
    }

    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> outList) {
        try {
            if (fragments == null || fragments.isEmpty()) {
                return;
            }

            for (Fragment f : fragments) {
                if (f != null && f.isVisible()) {
                    outList.add(f);
                    FragmentManager cfm = f.getChildFragmentManager();
                    if (cfm != null) {
                        collectVisibleFragments(cfm.getFragments(), outList);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final Boolean isPromptDue(String monthlyPlanId, Long purchaseTime) {
        // A zero purchase time or an empty or null plan id counts as "not due", so no prompt is
        // shown. Unboxing a null purchaseTime throws NullPointerException before this check can
        // return.
        if ((purchaseTime == 0L) || (monthlyPlanId == null) || monthlyPlanId.equals("")) {
            return false;
        }
        Date purchaseDate = new Date(purchaseTime);
        Date now = new Date();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(purchaseDate);

        if (monthlyPlanId.equals(logBuffer) || monthlyPlanId.equals(monthlySubsKey) || monthlyPlanId.equals(monthlyPlanKey) ||
                monthlyPlanId.equals(bundleKeyA) || monthlyPlanId.equals(activePlanName)
        ) {

            // prompt every 1 month
            return !TextFormatter.isPeriodElapsed(calendar, 2, 1, dateFormat, now);

        } else if (monthlyPlanId.equals(monthlyPlanIdAlt) || monthlyPlanId.equals(monthlyAltKey) || monthlyPlanId.equals(basicPlanId) ||
                monthlyPlanId.equals(bundleKeyC) || monthlyPlanId.equals(bonusPlanId)
        ) {

            // prompt every 6 months
            return !TextFormatter.isPeriodElapsed(calendar, 2, 6, dateFormat, now);

        } else if (monthlyPlanId.equals(lifetimePlanId) || monthlyPlanId.equals(studentSixMonthlyPurchaseId) || monthlyPlanId.equals(familyKeyC)
                || monthlyPlanId.equals(familyKeyB) || monthlyPlanId.equals(bonusOfferId) || monthlyPlanId.equals(familyKeyA)
        ) {

            // prompt every 1 year
            return !TextFormatter.isPeriodElapsed(calendar, 1, 1, dateFormat, now);

        } else if (monthlyPlanId.equals(activePlanId) || monthlyPlanId.equals(lifetimeOfferId)) {
            // prompt every week

            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            Date future = calendar.getTime();

            // one week not reached yet
            return !future.before(now);
        } else if (isYearlySubscription(monthlyPlanId)) {

            return !TextFormatter.isPeriodElapsed(calendar, 1, 1, dateFormat, now);

        } else if (isMonthlySubscription(monthlyPlanId)) {

            return !TextFormatter.isPeriodElapsed(calendar, 2, 1, dateFormat, now);

        } else if (isSixMonthSubscription(monthlyPlanId)) {

            return !TextFormatter.isPeriodElapsed(calendar, 2, 6, dateFormat, now);

        } else if (isWeeklySubscription(monthlyPlanId)) {

            return !TextFormatter.isPeriodElapsed(calendar, 4, 1, dateFormat, now);

        } else if (isYearlyProduct(monthlyPlanId)) {

            return !TextFormatter.isPeriodElapsed(calendar, 1, 1, dateFormat, now);

        } else if (isMonthlyProduct(monthlyPlanId)) {

            return !TextFormatter.isPeriodElapsed(calendar, 2, 1, dateFormat, now);

        } else if (isSixMonthProduct(monthlyPlanId)) {

            return !TextFormatter.isPeriodElapsed(calendar, 2, 6, dateFormat, now);

        } else if (isWeeklyProduct(monthlyPlanId)) {

            return !TextFormatter.isPeriodElapsed(calendar, 4, 1, dateFormat, now);

        } else {
            return false;
        }
    }

    public final void checkSubscriptionAndOpen() {
        forceOfferFlag = true;
        if (AppUtils.isActivityRunning(hostActivity) && isAdded()) {

            PurchaseRecord currentPurchased;
            // A purchase JSON that fails to parse is treated the same as no purchase, so the flow
            // falls through to a new purchase.
            try {
                currentPurchased = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseJson(), PurchaseRecord.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                currentPurchased = null;
            } catch (Throwable e) {
                e.printStackTrace();
                currentPurchased = null;
            }

            if (currentPurchased != null) {
                // Only the first non-empty product id is compared, so any later ids in the record
                // are ignored here.
                String purchasedProductId = "";
                if (StringUtils.getProductCount(currentPurchased) > 0) {
                    Iterator iterator = currentPurchased.getProductIds().iterator();

                    while (iterator.hasNext()) {
                        String productId = (String) iterator.next();
                        if (productId != null && productId.length() > 0) {
                            purchasedProductId = productId;
                            break;
                        }
                    }
                }

                // Already owns the selected product: open the store's subscription page instead
                if (!purchasedProductId.isEmpty() && getSelectedProductId().equals(purchasedProductId)) {
                    // Both branches open the same subscriptions page. The auto-renewing branch
                    // also clears isSubscriptionFlow.
                    if (currentPurchased.isAutoRenewing() && AppUtils.isActivityRunning(hostActivity) && isAdded()) {
                        isSubscriptionFlow = false;
                        Activity activity = hostActivity;
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName());
                        BillingManager2.getInstance();
                        BillingManager2.openUri(activity, uri);
                    } else if (AppUtils.isActivityRunning(hostActivity) && isAdded()) {
                        Activity activity = hostActivity;
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName());
                        BillingManager2.getInstance();
                        BillingManager2.openUri(activity, uri);
                    }
                } else if (selectedMode.equals(skuBaseId)) {
                    purchaseSubscription(getSelectedProductId());
                }
            } else if (selectedMode.equals(skuBaseId)) {
                purchaseSubscription(getSelectedProductId());
            }

        }
    }

    public final void loadResourceImage(ImageView imageView, int resId) {
        if (AppUtils.isActivityAvailable(hostActivity) && isAdded() && imageView != null) {
            if (billingHelper == null) {
                billingHelper = new ImageLoader(hostActivity);
            }

            billingHelper.loadImage(imageView, resId);
        }
    }

    @Override
    public final void onProductDetailsFailed(String message, SyncTrigger purchaseType) {
        if (message != null && !message.isEmpty()) {
            String logMessage = message.concat("> onProductDetailsFailed() \n");
            AppUtils.appendLog(hostActivity, "PURCHASE_SCREEN_V3", logMessage);
        }

        if (AppUtils.isActivityRunning(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new PurchaseFailedRunnable(this, purchaseType, 1));
        }
    }

    public final void sendPurchaseClickEvent() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            purchaseEventSent = true;
            Bundle bundle = new Bundle();
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", isFrom);
            }

            if (templateIdStr != null && !templateIdStr.isEmpty()) {
                bundle.putString("template_id", templateIdStr);
            }

            if (templateName3 != null && !templateName3.isEmpty()) {
                bundle.putString("template_name", templateName3);
            }

            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }

            if (isProFlag != null && !isProFlag.isEmpty()) {
                bundle.putString("is_pro", isProFlag);
            }

            if (templateType2 != null && !templateType2.isEmpty()) {
                bundle.putString("template_type", templateType2);
            }

            if (searchTerm != null && !searchTerm.isEmpty()) {
                bundle.putString("search_text", searchTerm);
            }

            if (selectedMode.equals(skuBaseId)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (selectedMode.equals(currentPlan)) {
                bundle.putString("purchase_product_id", getProductIdForIndex(4));
            }

            if (festivalName != null && !festivalName.isEmpty()) {
                bundle.putString("name", festivalName);
            }

            String eventName = "purchase_btn_click_from_" + comeFrom;
            Analytics.getInstance().logEvent(bundle, eventName);
            Analytics.getInstance().logEvent(bundle, "p_b_c_f_common");
        }

    }

    @Override
    public final void onPurchaseResult(SyncTrigger purchaseType) {
        handlePurchaseResult(purchaseType);
    }

    public final void sendPurchaseFailedEvent() {
        if (comeFrom != null && !comeFrom.isEmpty() && purchaseEventSent) {
            purchaseEventSent = false;
            Bundle bundle = new Bundle();
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", isFrom);
            }

            if (templateIdStr != null && !templateIdStr.isEmpty()) {
                bundle.putString("template_id", templateIdStr);
            }

            if (templateName3 != null && !templateName3.isEmpty()) {
                bundle.putString("template_name", templateName3);
            }

            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }

            if (isProFlag != null && !isProFlag.isEmpty()) {
                bundle.putString("is_pro", isProFlag);
            }

            if (templateType2 != null && !templateType2.isEmpty()) {
                bundle.putString("template_type", templateType2);
            }

            if (searchTerm != null && !searchTerm.isEmpty()) {
                bundle.putString("search_text", searchTerm);
            }

            if (selectedMode.equals(skuBaseId)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (selectedMode.equals(currentPlan)) {
                bundle.putString("purchase_product_id", getProductIdForIndex(4));
            }

            if (festivalName != null && !festivalName.isEmpty()) {
                bundle.putString("name", festivalName);
            }

            String eventName = "purchase_failed_from_" + comeFrom;
            Analytics.getInstance().logEvent(bundle, eventName);
            Analytics.getInstance().logEvent(bundle, "p_f_f_common");
        }

    }

    public final void selectDefaultPlan() {
        try {
            String defaultPlanId;
            String userType = AppPreferences.getInstance().getUserType();
            if (userType != null && !userType.isEmpty()) {
                defaultPlanId = userType;
            } else {
                defaultPlanId = "mom";
            }

            PlanConfig2 config = BillingManager.getInstance().getPlanConfig(defaultPlanId);
            if (config == null) {
                config = BillingManager.getInstance().getPlanConfig("mom"); // fallback to default
            }

            if (config != null) {
                String selectedPlan;
                if (config.getPlanListNoTrial() != null && !config.getPlanListNoTrial().isEmpty()
                        && config.getSelectedPlanNoTrial() != null && !config.getSelectedPlanNoTrial().isEmpty()) {
                    if (config.getPlanListNoTrial().contains(config.getSelectedPlanNoTrial())) {
                        selectedPlan = config.getSelectedPlanNoTrial();
                    } else {
                        selectedPlan = "lifetime";
                    }
                } else if (config.getSelectedPlanNoTrial() != null && !config.getSelectedPlanNoTrial().isEmpty()) {
                    selectedPlan = config.getSelectedPlanNoTrial();
                } else {
                    selectedPlan = "lifetime";
                }
                if (config.getSelectedPlanNoTrial() != null && !config.getSelectedPlanNoTrial().isEmpty()) {
                    if (selectedPlan.equals("weekly")) {
                        selectedMode = skuBaseId;
                        currentState = 5;
                        resetPlanSelection();
                        refreshPlanUi();
                    } else if (selectedPlan.equals("monthly")) {
                        selectedMode = skuBaseId;
                        currentState = 1;
                        resetPlanSelection();
                        refreshPlanUi();
                    } else if (selectedPlan.equals("six_month")) {
                        selectedMode = skuBaseId;
                        currentState = 2;
                        resetPlanSelection();
                        refreshPlanUi();
                    } else if (selectedPlan.equals("lifetime")) {
                        selectedMode = currentPlan;
                        currentState = 0;
                        applyRecommendedPlanStyle();
                        showLifetimePlan();
                    } else {
                        selectedMode = skuBaseId;
                        currentState = 3;
                        resetPlanSelection();
                        refreshPlanUi();
                    }

                    // Apply CTA text if available
                    if (config.getNoTrialPlanCTAText() != null && !config.getNoTrialPlanCTAText().isEmpty()) {
                        if (btnSubsPurchase != null) {
                            btnSubsPurchase.setText(config.getNoTrialPlanCTAText());
                        }
                        if (btnInAppPurchase != null) {
                            btnInAppPurchase.setText(config.getNoTrialPlanCTAText());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
