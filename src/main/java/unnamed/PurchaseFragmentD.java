package unnamed;

import com.android.billingclient.api.ProductDetails;
import androidx.core.view.WindowInsetsControllerCompat;
import com.android.billingclient.api.BillingResult;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.Gravity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import androidx.fragment.app.DialogFragment;
import org.json.JSONArray;
import org.json.JSONObject;
import android.app.Dialog;
import android.view.Window;
import androidx.annotation.NonNull;
import android.graphics.Paint;

public abstract class PurchaseFragmentD extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseStateListener, PurchaseListener, BillingListener {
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
    // Read by DispatchTask's purchase restore: a duplicate-subscription warning shows once; wasPurchased answers an empty purchase list.
    public boolean duplicateCheckPending = true, wasPurchased;
    public Runnable dismissRunnable;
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
    public boolean isPremium = false;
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
    public TextView priceSummaryText;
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
    public boolean purchaseEnabled = true;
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
        if (!isPremium || AppPreferences.getInstance().getPurchasedDetail() == null || StringUtils.shouldIgnorePurchase()) {
            return "";
        }
        PurchaseRecord record;

        // Any parse failure, including non-JSON errors, is caught and treated as "no purchase"
        // rather than thrown to the caller.
        try {
            record = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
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
        Iterator iterator = ProductListUtils.getProductIds(record);

        while (iterator.hasNext()) {
            String id = (String) iterator.next();
            if (id != null && id.length() > 0) {
                return id;
            }
        }

        return "";
    }

    public static String getPurchasedDetailText() {
        if (AppPreferences.getInstance().isPremiumUser() && AppPreferences.getInstance().getPurchasedDetail() != null && !StringUtils.shouldIgnorePurchase()) {
            PurchaseRecord record;

            try {
                record = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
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
            return !TextFormatter.isExpired(calendar, 2, 1, dateFormat, now);

        } else if (monthlyPlanId.equals(monthlyPlanIdAlt) || monthlyPlanId.equals(monthlyAltKey) || monthlyPlanId.equals(basicPlanId) ||
                monthlyPlanId.equals(bundleKeyC) || monthlyPlanId.equals(bonusPlanId)
        ) {

            // prompt every 6 months
            return !TextFormatter.isExpired(calendar, 2, 6, dateFormat, now);

        } else if (monthlyPlanId.equals(lifetimePlanId) || monthlyPlanId.equals(studentSixMonthlyPurchaseId) || monthlyPlanId.equals(familyKeyC)
                || monthlyPlanId.equals(familyKeyB) || monthlyPlanId.equals(bonusOfferId) || monthlyPlanId.equals(familyKeyA)
        ) {

            // prompt every 1 year
            return !TextFormatter.isExpired(calendar, 1, 1, dateFormat, now);

        } else if (monthlyPlanId.equals(activePlanId) || monthlyPlanId.equals(lifetimeOfferId)) {
            // prompt every week

            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            Date future = calendar.getTime();

            // one week not reached yet
            return !future.before(now);
        } else if (containsLifetimeSku(monthlyPlanId)) {

            return !TextFormatter.isExpired(calendar, 1, 1, dateFormat, now);

        } else if (containsPromoSku(monthlyPlanId)) {

            return !TextFormatter.isExpired(calendar, 2, 1, dateFormat, now);

        } else if (containsThreeMonthSku(monthlyPlanId)) {

            return !TextFormatter.isExpired(calendar, 2, 6, dateFormat, now);

        } else if (containsYearlySku(monthlyPlanId)) {

            return !TextFormatter.isExpired(calendar, 4, 1, dateFormat, now);

        } else if (containsLegacySku(monthlyPlanId)) {

            return !TextFormatter.isExpired(calendar, 1, 1, dateFormat, now);

        } else if (containsTrialSku(monthlyPlanId)) {

            return !TextFormatter.isExpired(calendar, 2, 1, dateFormat, now);

        } else if (containsSubscriptionSku(monthlyPlanId)) {

            return !TextFormatter.isExpired(calendar, 2, 6, dateFormat, now);

        } else if (containsMonthlySku(monthlyPlanId)) {

            return !TextFormatter.isExpired(calendar, 4, 1, dateFormat, now);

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
                currentPurchased = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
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
                        BillingManager.getInstance();
                        BillingManager.openCustomTab(activity, uri);
                    } else if (AppUtils.isActivityRunning(hostActivity) && isAdded()) {
                        Activity activity = hostActivity;
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName());
                        BillingManager.getInstance();
                        BillingManager.openCustomTab(activity, uri);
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
    public final void renamePage(String message, SyncTrigger purchaseType) {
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
    public void loadAllPages(SyncTrigger purchaseType) {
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
                        refreshPlans();
                    } else if (selectedPlan.equals("monthly")) {
                        selectedMode = skuBaseId;
                        currentState = 1;
                        resetPlanSelection();
                        refreshPlans();
                    } else if (selectedPlan.equals("six_month")) {
                        selectedMode = skuBaseId;
                        currentState = 2;
                        resetPlanSelection();
                        refreshPlans();
                    } else if (selectedPlan.equals("lifetime")) {
                        selectedMode = currentPlan;
                        currentState = 0;
                        applyRecommendedPlanStyle();
                        showLifetimePlan();
                    } else {
                        selectedMode = skuBaseId;
                        currentState = 3;
                        resetPlanSelection();
                        refreshPlans();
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


    /**
     * Bottom-sheet paywall that launches in-app and subscription purchases, reacts to billing
     * callbacks and can chain an offer or scholarship dialog when it closes.
     */
    public int onlyTwoPlansFlag;

    public TextView subtitleText;

    public Callback2 dialogCallback;

    public String logTag = "PlanWiz";

    /**
     * Plan ids default to "" rather than null, so the equals() chain in onBillingResult never
     * throws on an unset id. An unset id also never matches, because that chain only runs for a
     * non-empty purchase id.
     */
    public String lifetimeOfferKey = "";
    public String monthlyPlanId = "";
    public String sixMonthlyPlanId = "";
    public String yearlyPlanId = "";
    public String bundleKeyB = "";

    public final ArrayList trialPlans = new ArrayList();

    public final ArrayList lifetimePlans = new ArrayList();

    public final ArrayList purchaseHistory = new ArrayList();

    public String adFreeSelectedId = "";

    public String lastPlanName = "";

    public String pendingTitle = "";

    public String pendingMessage = "";

    public String restoreTryAgainMessage = "";

    public String queryInventoryFailedMessage = "";
    public String selectedPlanId = "";
    public String comeFromOnboarding = "";
    public String templateId = "";
    public String templateName = "";
    public String templateType = "";
    public String searchText = "";
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String accentColor = "";
    public String subsOfferTextColor = "";
    public String subsOfferBorderColor = "";
    public String activeSelectionBorderColor = "";

    /**
     * Called when the screen resumes. From the "get_started" onboarding path it only hands control
     * back to the onboarding activity. Otherwise it refreshes the host only when the premium state
     * has changed.
     */
    public final void refreshOnResume() {
        if (this.comeFromOnboarding != null && !this.comeFromOnboarding.isEmpty() && this.comeFromOnboarding.equals("get_started")) {
            if (AppUtils.isContextAlive(this.fragmentActivity) && isAdded()) {
                if (this.fragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) this.fragmentActivity).continueOnboarding();
                }
            }
        } else {
            // Refresh the visible screens when the premium state has changed
            if (isPremium != AppPreferences.getInstance().isPremiumUser()) {
                // The new premium state is stored before refreshing, so a second call with an
                // unchanged state does nothing.
                isPremium = AppPreferences.getInstance().isPremiumUser();
                ArrayList allFragments = new ArrayList();

                // Base Fragment Activity
                if (AppUtils.isContextAlive(this.fragmentActivity) && isAdded()) {
                    if (this.fragmentActivity.getSupportFragmentManager() != null) {
                        // Collects every fragment under the activity's fragment manager, then
                        // calls onResume() on each directly, so they redraw for the new premium
                        // state without a real lifecycle change.
                        collectVisibleFragments(this.fragmentActivity.getSupportFragmentManager().getFragments(), allFragments);
                    }
                }

                Iterator iterator = allFragments.iterator();
                while (iterator.hasNext()) {
                    Fragment fragment = (Fragment) iterator.next();

                    if (fragment != null) {
                        fragment.getTag();
                        fragment.onResume();
                    }
                }

                // Host activities are also resumed by hand. Each instanceof check is independent,
                // and a host type not listed here gets no activity-level refresh.
                if (AppUtils.isContextAlive(this.fragmentActivity) && isAdded()) {
                    // Business Card Main Activity
                    if (this.fragmentActivity instanceof PW_BusinessCardMainActivity) {
                        ((PW_BusinessCardMainActivity) this.fragmentActivity).onResume();
                    }

                    // Edit Activity
                    if (this.fragmentActivity instanceof PW_EditActivity) {
                        ((PW_EditActivity) this.fragmentActivity).onResume();
                    }

                    // Planner Page Edit
                    if (this.fragmentActivity instanceof PW_YourPlannerEditActivity) {
                        ((PW_YourPlannerEditActivity) this.fragmentActivity).onResume();
                    }

                    // Editor Activity
                    if (this.fragmentActivity instanceof PW_EditorActivity) {
                        ((PW_EditorActivity) this.fragmentActivity).onResume();
                    }

                    // Sticker Activity Portrait
                    if (this.fragmentActivity instanceof PW_StickerActivityPortrait) {
                        ((PW_StickerActivityPortrait) this.fragmentActivity).onResume();
                    }

                    // Folder Edit Activity
                    if (this.fragmentActivity instanceof PW_FolderEditActivity) {
                        ((PW_FolderEditActivity) this.fragmentActivity).onResume();
                    }

                    // Marketplace Editor View Activity
                    if (this.fragmentActivity instanceof PW_MarketplaceViewActivity) {
                        ((PW_MarketplaceViewActivity) this.fragmentActivity).onResume();
                    }
                }
            }
        }
    }

    /**
     * Analytics is sent only when comeFrom is set. Empty or null context fields are left out of
     * the bundle. The same bundle goes to a per-source event ("close_purchase_from_" + comeFrom)
     * and to the shared "p_s_c_f_common" event.
     */
    public final boolean sendClosePurchaseEvent() {
        if (this.comeFrom != null && !this.comeFrom.isEmpty()) {
            Bundle mainBundle = new Bundle();

            if (this.isFrom != null && !this.isFrom.isEmpty()) {
                mainBundle.putString("is_from", this.isFrom);
            }

            if (this.templateId != null && !this.templateId.isEmpty()) {
                mainBundle.putString("template_id", this.templateId);
            }

            if (this.templateName != null && !this.templateName.isEmpty()) {
                mainBundle.putString("template_name", this.templateName);
            }

            if (this.categoryName != null && !this.categoryName.isEmpty()) {
                mainBundle.putString("category_name", this.categoryName);
            }

            if (this.isProFlag != null && !this.isProFlag.isEmpty()) {
                mainBundle.putString("is_pro", this.isProFlag);
            }

            if (this.templateType != null && !this.templateType.isEmpty()) {
                mainBundle.putString("template_type", this.templateType);
            }

            if (this.searchText != null && !this.searchText.isEmpty()) {
                mainBundle.putString("search_text", this.searchText);
            }

            if (this.festivalName != null && !this.festivalName.isEmpty()) {
                mainBundle.putString("name", this.festivalName);
            }

            String eventClosePage = "close_purchase_from_" + comeFrom;
            Analytics.getInstance().logEvent(mainBundle, eventClosePage);

            Analytics.getInstance().logEvent(mainBundle, "p_s_c_f_common");

        }

        // Always returns true, whether or not an event was logged.
        return true;
    }

    @Override
    public final void loadPageAt(int resultCode, String message, int operationType, SyncTrigger purchaseType) {
        // Cleared first on every billing result, so a failed or finished flow never leaves the
        // screen marked as mid-purchase, whatever branch follows.
        this.isSubscriptionFlow = false;
        // A failed restore only shows the retry message. It skips the error log,
        // clearBillingState() and the result-code handling below.
        if (purchaseType == SyncTrigger.RESTORE) {
            AppGlobals.showToast(this.hostActivity, this.restoreTryAgainMessage);
        } else {
            String logPrefix = "";
            String phase = "";
            String detail = "";
            // Only operation types 0 and 1 get a prefix and detail. Any other type leaves them "",
            // and the log is still built from the result code and message.
            switch (operationType) {
                case 0:
                    logPrefix = "establishConnection ";
                    phase = "onPurchasesUpdated()";
                    detail = "Error occurred while BillingClient establish OR core." +
                            "Purchase flow lunch failed.";
                    break;
                case 1:
                    logPrefix = "queryPurchasesAsync ";
                    phase = "onQueryPurchasesResponse()";
                    detail = "Error occurred while QueryPurchase failed.";
                    break;
            }
            String logMsg = AppUtils.buildErrorLog(
                    "InAppBilling",
                    logPrefix,
                    phase,
                    detail,
                    resultCode,
                    this.logTag,
                    message
            );

            // Billing state is cleared before the result code is acted on, so a retry started from
            // case 3 begins from a reset state.
            clearBillingState();

            switch (resultCode) {
                case -2:
                case -1:
                    AppGlobals.showToast(this.hostActivity, message);
                    break;

                case 1:
                    break;

                case 2:
                    AppGlobals.showToast(this.hostActivity, message);
                    break;

                // Code 3 is logged to Crashlytics. For a premium user it may also trigger a silent
                // retry through applyPurchaseOutcome(false, ...). A non-premium user gets no message and
                // no retry.
                case 3:
                    if (FirebaseCrashlytics.getInstance() != null) {
                        StringUtils.recordException(logMsg, FirebaseCrashlytics.getInstance());
                    }
                    if (AppPreferences.getInstance().isPremiumUser()) {
                        String purchaseId = "";
                        long numVal = 0;
                        PurchaseRecord object = null;
                        // If no purchase JSON is stored, or the stored data is marked cleared, the
                        // code skips the expiry check and retries straight away (the outer else).
                        if (AppPreferences.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchaseDataCleared()) {
                            // A parse failure only prints the stack trace. object stays null,
                            // purchaseId stays "" and numVal stays 0, so the inner else retries
                            // without an expiry check.
                            try {
                                object = GsonProvider.getGson().fromJson(
                                        AppPreferences.getInstance().getPurchasedDetail(),
                                        PurchaseRecord.class
                                );
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            // Take the first non-empty product id of the stored purchase
                            if (object != null && StringUtils.getProductCount(object) > 0) {
                                for (Object o : object.getProductIds()) {
                                    String id = (String) o;
                                    if (id != null && id.length() > 0) {
                                        purchaseId = id;
                                        break;
                                    }
                                }
                            }
                            if (object != null && object.getPurchaseTime() != 0) {
                                numVal = object.getPurchaseTime();
                            }
                            // The id must be known and the purchase time non-zero before expiry is
                            // checked. If either is missing, the code retries unconditionally.
                            if (!purchaseId.isEmpty() && numVal != 0) {
                                // Matching is first-hit in this fixed order: named ids first, then
                                // the contains* families. If two fields hold the same id, only the
                                // earlier branch runs. Every branch does the same thing: retry
                                // only while isSubscriptionExpired reports the purchase as still
                                // valid.
                                if (this.monthlyPlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.monthlyPlanId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.monthlyAltKey.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.monthlyAltKey, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.monthlyPlanIdAlt.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.monthlyPlanIdAlt, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.studentSixMonthlyPurchaseId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.studentSixMonthlyPurchaseId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.lifetimePlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.lifetimePlanId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.sixMonthlyPlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.sixMonthlyPlanId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.lifetimeOfferId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.lifetimeOfferId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.activePlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.activePlanId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.bundleKeyC.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.bundleKeyC, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.bundleKeyB.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.bundleKeyB, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.activePlanName.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.activePlanName, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.familyKeyA.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.familyKeyA, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.familyKeyB.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.familyKeyB, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.familyKeyC.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.familyKeyC, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.bonusPlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.bonusPlanId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.bonusOfferId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.bonusOfferId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.lifetimeOfferKey.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.lifetimeOfferKey, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.yearlyPlanId.equals(purchaseId)) {
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(this.yearlyPlanId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.containsPromoSku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(currentProductId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.containsTrialSku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(currentProductId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.containsThreeMonthSku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(currentProductId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.containsSubscriptionSku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(currentProductId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.containsLifetimeSku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(currentProductId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.containsMonthlySku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(currentProductId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.containsYearlySku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(currentProductId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                } else if (this.containsLegacySku(purchaseId)) {
                                    final String currentProductId = purchaseId;
                                    Long xyz = object.getPurchaseTime();
                                    if (!this.isPromptDue(currentProductId, xyz)) {
                                        this.applyPurchaseOutcome(false, purchaseType);
                                    }
                                }
                            } else {
                                this.applyPurchaseOutcome(false, purchaseType);
                            }
                        } else {
                            this.applyPurchaseOutcome(false, purchaseType);
                        }
                    }
                    break;

                case 4:
                    AppGlobals.showToast(this.hostActivity, message);
                    break;

                case 7:
                    // Code 7 is treated as a validated purchase with no purchase list. Whether
                    // isSelectedPlan() holds is passed on as the flag.
                    if (this.isSelectedPlan() == true) {
                        this.onPurchaseValidated(null, true, purchaseType);
                    } else {
                        this.onPurchaseValidated(null, false, purchaseType);
                    }
                    break;

                case 8:
                case 12:
                    AppGlobals.showToast(this.hostActivity, message);
                    break;

                // Unlisted codes are only logged. The user sees no message. Code 1 is the only
                // case that is silently ignored and not logged.
                default:
                    if (FirebaseCrashlytics.getInstance() != null) {
                        StringUtils.recordException(logMsg, FirebaseCrashlytics.getInstance());
                    }
            }
        }
    }

    @Override
    public final void queryPages(List purchases, SyncTrigger purchaseType) {
        // The billing callback may arrive off the main thread, so validation is posted to the UI
        // thread. Nothing is posted when the host is gone or the fragment is detached.
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
            this.hostActivity.runOnUiThread(() -> {
                // Checked again inside the runnable, because the fragment can be detached between
                // posting and running.
                if (!isAdded()) return;
                new DispatchTask(this, purchases, purchaseType, 16, false).run();
            });
        }
    }

    /**
     * Shows the instant-offer dialog with the paywall's context as arguments. It does nothing when
     * the activity is gone, and any failure while building or showing it is swallowed.
     */
    public final void showInstantOfferDialog() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                if (this.isFrom != null && !this.isFrom.isEmpty()) {
                    bundle.putString("purchase_from ", this.isFrom);
                }
                if (this.comeFrom != null && !this.comeFrom.isEmpty()) {
                    bundle.putString("is_from", this.comeFrom);
                }
                if (this.templateId != null && !this.templateId.isEmpty()) {
                    bundle.putString("template_id", this.templateId);
                }
                if (this.templateName != null && !this.templateName.isEmpty()) {
                    bundle.putString("template_name", this.templateName);
                }
                if (this.categoryName != null && !this.categoryName.isEmpty()) {
                    bundle.putString("category_name", this.categoryName);
                }
                if (this.isProFlag != null && !this.isProFlag.isEmpty()) {
                    bundle.putString("is_pro", this.isProFlag);
                }
                if (this.templateType != null && !this.templateType.isEmpty()) {
                    bundle.putString("template_type", this.templateType);
                }
                if (this.searchText != null && !this.searchText.isEmpty()) {
                    bundle.putString("search_text", this.searchText);
                }
                // design_count is always sent, as a string, even when it is zero.
                bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

                OfferDialogFragment2 f = OfferDialogFragment2.newInstance(activity);
                f.setCancelable(true);
                f.setAnalyticsArguments(bundle);
                // The paywall's listener is passed on, so the dialog reports completion to the
                // same caller.
                f.dismissCallback = this.dialogCallback;
                f.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                f.setStyle(STYLE_NORMAL, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides, when the paywall closes, whether to chain an offer dialog. If none is shown, the
     * listener's onDone() is called so the caller can continue.
     */
    public final void showOfferDialog() {
        boolean cond1 = false;
        boolean cond2 = false;
        if (RemoteConfigManager.getInstance().isShowOffersAppStart() == true) {
            cond1 = true;
        }
        if (RemoteConfigManager.getInstance().isShowOffersCommon() == true) {
            cond2 = true;
        }
        // For a logged-in user with a cached composition, both remote-config flags are replaced by
        // the cached values, even when those values are false.
        if (AppUtils.isLoggedIn()) {
            String xyz = AppPreferences.getInstance().getDeeplinkUtmCampaign();
            PlanConfig2 object = CacheHelper.getNetworkCache().getCachedComposition(xyz);
            if (object != null) {
                cond1 = object.getIsShowOffersAppStart();
                cond2 = object.getIsShowOffersCommon();
            }
        }
        // Decide whether an offer popup is shown for the screen the paywall was opened from
        boolean isScholarshipCompatible = false;
        // At app startup, offers are suppressed whenever the startup flag is on. The common flag
        // is not consulted in that case.
        if ("app_startup".equals(this.comeFrom) && cond1 == true) {
            isScholarshipCompatible = false;
        } else if (cond2 == true) {
            if ("editor_save".equals(this.comeFrom)) {
                if (AppConfig3.showOfferOnEditorSave == true) {
                    isScholarshipCompatible = true;
                } else {
                    // When the per-source switch is off, forceOfferFlag alone decides. The same
                    // fallback applies to every source not listed.
                    isScholarshipCompatible = this.forceOfferFlag;
                }
            } else if ((("pro_planner".equals(this.comeFrom))
                    || ("pro_page".equals(this.comeFrom)))
                    && (("planners_tab".equals(this.isFrom))
                    || ("templates_tab".equals(this.isFrom))
                    || ("new_page".equals(this.isFrom))
                    || ("favourite".equals(this.isFrom)))
                    || ("template_preview".equals(this.isFrom)
                    && "header".equals(this.comeFrom))) {

                // When a listener is attached, the pro-content offer is never shown. The caller
                // gets onDone() instead.
                if (this.dialogCallback != null) {
                    isScholarshipCompatible = false;
                } else {
                    if (AppConfig3.showOfferOnProContent == true) {
                        isScholarshipCompatible = true;
                    } else {
                        isScholarshipCompatible = this.forceOfferFlag;
                    }
                }
            } else if ("header".equals(this.comeFrom)
                    || "Editor_header".equals(this.comeFrom)) {
                if (AppConfig3.showOfferOnHeader == true) {
                    isScholarshipCompatible = true;
                } else {
                    isScholarshipCompatible = this.forceOfferFlag;
                }
            } else {
                isScholarshipCompatible = this.forceOfferFlag;
            }
        } else {
            isScholarshipCompatible = false;
        }

        if (!isScholarshipCompatible) {
            if (this.dialogCallback != null) {
                this.dialogCallback.onDone();
            }
            return;
        }

        // With no stored profile, the code falls back to the instant offer and skips the role
        // check.
        String valueJsonText = AppPreferences.getInstance().getUserProfileJson();
        if (valueJsonText == null || valueJsonText.isEmpty()) {
            this.showInstantOfferDialog();
            return;
        }

        UserProfile object = null;
        object = GsonProvider.getGson().fromJson(valueJsonText, UserProfile.class);
        // The role is trimmed and compared case-insensitively. Only a "Student" role gets the
        // scholarship dialog, and every other role gets the instant offer.
        String role = StringUtils2.normalizeFontName(object.getUserRole()).trim();
        if (role.equalsIgnoreCase("Student") == false) {
            this.showInstantOfferDialog();
            return;
        }

        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils.isContextAlive(activity)) {
                if (this.contentLayout != null) {
                    // The negative top padding is applied only on the scholarship path, just
                    // before that dialog is shown.
                    this.contentLayout.setPadding(0, -5, 0, 0);
                }

                Bundle bundle = new Bundle();
                if (this.isFrom != null && !this.isFrom.isEmpty()) {
                    bundle.putString("purchase_from ", this.isFrom);
                }
                if (this.comeFrom != null && !this.comeFrom.isEmpty()) {
                    bundle.putString("is_from", this.comeFrom);
                }
                if (this.templateId != null && !this.templateId.isEmpty()) {
                    bundle.putString("template_id", this.templateId);
                }
                if (this.templateName != null && !this.templateName.isEmpty()) {
                    bundle.putString("template_name", this.templateName);
                }
                if (this.categoryName != null && !this.categoryName.isEmpty()) {
                    bundle.putString("category_name", this.categoryName);
                }
                if (this.isProFlag != null && !this.isProFlag.isEmpty()) {
                    bundle.putString("is_pro", this.isProFlag);
                }
                if (this.templateType != null && !this.templateType.isEmpty()) {
                    bundle.putString("template_type", this.templateType);
                }
                if (this.searchText != null && !this.searchText.isEmpty()) {
                    bundle.putString("search_text", this.searchText);
                }
                bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

                ScholarshipDialog f = ScholarshipDialog.newInstance(activity);
                f.restoreArguments(bundle);
                f.fromPurchaseScreen = true;
                f.setCancelable(true);
                f.offerListener = this.dialogCallback;
                f.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                f.setStyle(STYLE_NORMAL, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time purchase. Purchase state is reset, and isSubscriptionFlow is set before launch so
     * that onBillingResult can clear it on failure.
     */
    public final void launchInAppPurchase() {
        resetPurchaseState();

        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.isEmpty();
        }

        String productId = PurchaseFragmentD.firstPurchasedProductId();

        this.isSubscriptionFlow = true;
        BillingManager.getInstance().startPurchaseFlow(this.hostActivity, "inapp", this.adFreeSelectedId, productId, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /**
     * Copies the colours and flags of the remote paywall config into fields. With a null config,
     * the previous values are kept.
     */
    public final void loadPlanColors() {
        if (this.paywallConfig != null) {
            // onlyTwoPlansFlag is refreshed here, so it must run before any layout that reads it.
            this.onlyTwoPlansFlag = this.paywallConfig.getIsShowOnlyTwoPlans();

            this.paywallConfig.getFreeFestivalImage();

            this.paywallConfig.getProFestivalImage();

            this.defaultBorderColor = this.paywallConfig.getPlanDefaultSelectionBorderColor();

            this.selectionBorderColor = this.paywallConfig.getPlanSelectionBorderColor();

            this.selectionBgColor = this.paywallConfig.getPlanSelectionBgColor();

            this.accentColor = this.paywallConfig.getLifeTimePlanBgColor();

            this.paywallConfig.getLifeTimePlanOfferBgColor();

            this.paywallConfig.getLifeTimePlanOfferTextColor();

            this.paywallConfig.getLimitedTimeOfferBgColor();

            this.paywallConfig.getLimitedTimeOfferTextColor();

            this.paywallConfig.getSubsPlanBgColor();

            this.subsOfferTextColor = this.paywallConfig.getSubsPlanOfferTextColor();

            this.subsOfferBorderColor = this.paywallConfig.getSubsPlanOfferBorderColor();

            this.planBigTextColor = this.paywallConfig.getPlanBigTextColor();

            this.planSmallTextColor = this.paywallConfig.getPlanSmallTextColor();

            this.activeOfferBgColor = this.paywallConfig.getActivePlanOfferBgColor();

            this.activeOfferTextColor = this.paywallConfig.getActivePlanOfferTextColor();

            this.activeOfferBorderColor = this.paywallConfig.getActivePlanOfferBorderColor();

            this.activeSelectionBorderColor = this.paywallConfig.getActivePlanSelectionBorderColor();

            this.paywallConfig.getCloseIconColor();

            this.festivalName = this.paywallConfig.getFestivalName();

            this.mostPopularBgColor = this.paywallConfig.getMostPopularBgColor();

            this.mostPopularTextColor = this.paywallConfig.getMostPopularTextColor();

            this.mostPopularBorderColor = this.paywallConfig.getMostPopularBorderColor();
        }
    }

    /**
     * Launches a subscription for productId. It uses the offer flow when getPurchaseSkuId()
     * returns a non-empty id, and the plain flow otherwise. Both mark the screen as mid-purchase
     * first.
     */
    public final void purchaseSubscription(String productId) {
        resetPurchaseState();

        String skuId = this.getPurchaseSkuId();
        String purchasedSubsId = PurchaseFragmentD.firstPurchasedProductId();

        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.size();
        }

        PlanType relation = PlanType.BASE_PLAN;
        // The purchase is tagged as an offer plan only in state 3, and only when canShowPaywall()
        // also holds. Every other case buys the base plan.
        if (this.currentState == 3
                && this.canShowPaywall()) {
            relation = PlanType.OFFER_PLAN;
        }

        if (skuId.isEmpty() == false) {
            this.isSubscriptionFlow = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(this.hostActivity, "subs", productId, skuId, purchasedSubsId, SyncTrigger.PURCHASE_SUBS, relation,
                    "PURCHASE_SCREEN_V3");
        } else {
            this.isSubscriptionFlow = true;
            BillingManager.getInstance().startPurchaseFlow(this.hostActivity, "subs", productId, purchasedSubsId, SyncTrigger.PURCHASE_SUBS, relation,
                    "PURCHASE_SCREEN_V3");
        }
    }

    public TextView planListTitle;
    public LinearLayout layTwelveMonthMain;
    public LinearLayout laySixMonthMain;
    public LinearLayout layOneMonthMain;
    public LinearLayout planInfoLayout;
    public LinearLayout planListLayout;
    public ImageView topBannerImage;
    public View planListDivider;
    public LinearLayout extraRowOne;
    public ImageView bannerIcon;
    public LinearLayout extraRowTwo;
    public UpdateUserPreferencesInfo currentPurchaseItem;
    public PlanDataSource planSource;
    public TextView weekPlanText;
    public TextView yearlyBadgeText;
    public TextView oneTimeDetailText;
    public RelativeLayout layMostPopular;
    public String pendingSubtitle = "";
    public String weeklyPlanId = "";
    public String sixMonthPlanId = "";
    public String yearlyOfferPlanId = "";
    public String studentWeeklyPlanId = "";
    public String studentMonthlyPlanId = "";
    public String studentSixMonthPlanId = "";
    public String studentYearlyPlanId = "";
    public String altWeeklyPlanId = "";
    public String altMonthlyPlanId = "";
    public String altSixMonthPlanId = "";
    public String altYearlyPlanId = "";
    public String pendingPlanName = "";
    public String pendingPurchaseType = "";
    public String adFreePurchaseId = "";
    public String bundleKey = "";
    public String analyticsSource = "";

    /**
     * Copies the remote paywall colours and flags into fields. When paywallConfig is null every
     * field keeps its previous value, which starts as an empty string.
     */
    public final void fillPaywallData() {
        if (paywallConfig != null) {
            // The festival image URLs are cleared on the config object itself before anything
            // reads them, so later readers of paywallConfig see empty images.
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            // Copied before the colours because setPlanSelection passes this flag to
            // updatePlanState.
            onlyTwoPlansFlag = paywallConfig.getIsShowOnlyTwoPlans();

            paywallConfig.getFreeFestivalImage();
            paywallConfig.getProFestivalImage();

            // 🔹 Plan colors
            defaultBorderColor = paywallConfig.getPlanDefaultSelectionBorderColor();
            selectionBorderColor = paywallConfig.getPlanSelectionBorderColor();
            selectionBgColor = paywallConfig.getPlanSelectionBgColor();

            accentColor = paywallConfig.getLifeTimePlanBgColor();

            paywallConfig.getLifeTimePlanOfferBgColor();
            paywallConfig.getLifeTimePlanOfferTextColor();

            paywallConfig.getLimitedTimeOfferBgColor();
            paywallConfig.getLimitedTimeOfferTextColor();

            paywallConfig.getSubsPlanBgColor();
            subsOfferTextColor = paywallConfig.getSubsPlanOfferTextColor();
            subsOfferBorderColor = paywallConfig.getSubsPlanOfferBorderColor();

            // 🔹 Plan text colors
            planBigTextColor = paywallConfig.getPlanBigTextColor();
            planSmallTextColor = paywallConfig.getPlanSmallTextColor();

            // 🔹 Active plan colors
            activeOfferBgColor = paywallConfig.getActivePlanOfferBgColor();
            activeOfferTextColor = paywallConfig.getActivePlanOfferTextColor();
            activeOfferBorderColor = paywallConfig.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = paywallConfig.getActivePlanSelectionBorderColor();

            // 🔹 Close icon
            paywallConfig.getCloseIconColor();

            // 🔹 Festival UI
            festivalName = paywallConfig.getFestivalName();

            // ===== Most Popular Colors =====
            mostPopularBgColor = paywallConfig.getMostPopularBgColor();
            mostPopularTextColor = paywallConfig.getMostPopularTextColor();
            mostPopularBorderColor = paywallConfig.getMostPopularBorderColor();

        }
    }

    /**
     * Marks the plan the user already owns. currentState 1 is the monthly card, 2 the six-month
     * card, 3 the yearly card and 5 the weekly card. Any other state, 0 and 4 included, only
     * resets the shared views.
     */
    public final void applyFestivalPlanStyle() {

        // The two reset calls run first so each case only needs to turn on its own views.
        showPlanContent();

        hideOptionalViews();

        switch (currentState) {

            case 1:

                // Every view this case touches must be bound, or the whole case is skipped rather
                // than drawn half-way.
                if (layOneMonthMain != null && layOneMonthActivePlan != null && detailText != null) {
                    applyStrokedBackground(
                            layOneMonthMain,
                            1.5f,
                            activeSelectionBorderColor,
                            R.drawable.border_rect_green_festival_paywall
                    );

                    layOneMonthActivePlan.setVisibility(View.VISIBLE);

                    detailText.setVisibility(View.GONE);

                    if (cardOneMonth != null) {
                        cardOneMonth.setCardElevation(5f);
                        // Coloured outline shadows exist only from API 28. Color.parseColor throws
                        // on a malformed string and nothing here catches it, so the colour must be
                        // a valid hex value like "#22AA55".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = Color.parseColor(activeSelectionBorderColor);
                                cardOneMonth.setOutlineAmbientShadowColor(shadowColor);
                                cardOneMonth.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }

                break;

            case 2:

                if (laySixMonthMain != null && laySixMonthActivePlan != null && actionText != null) {
                    applyStrokedBackground(
                            laySixMonthMain,
                            1.5f,
                            activeSelectionBorderColor,
                            R.drawable.border_rect_green_festival_paywall
                    );

                    laySixMonthActivePlan.setVisibility(View.VISIBLE);
                    actionText.setVisibility(View.GONE);

                    if (cardPlanTwo != null) {
                        cardPlanTwo.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = Color.parseColor(activeSelectionBorderColor);
                                cardPlanTwo.setOutlineAmbientShadowColor(shadowColor);
                                cardPlanTwo.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }

                break;

            case 3:

                if (layTwelveMonthMain != null
                        && layTwelveMonthActivePlan != null
                        && yearlyBadgeText != null
                        && layMostPopular != null) {
                    applyStrokedBackground(
                            layTwelveMonthMain,
                            1.5f,
                            activeSelectionBorderColor,
                            R.drawable.border_rect_green_festival_paywall
                    );

                    layTwelveMonthActivePlan.setVisibility(View.VISIBLE);
                    yearlyBadgeText.setVisibility(View.GONE);
                    layMostPopular.setVisibility(View.GONE);

                    // Only the yearly case rewrites the description, so other states leave
                    // whatever text it already had.
                    if (descriptionText != null) {
                        descriptionText.setText(
                                getString(R.string.yearly_plan_purchased_subtitle)
                        );
                    }

                    if (cardPlanOne != null) {
                        cardPlanOne.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = Color.parseColor(activeSelectionBorderColor);
                                cardPlanOne.setOutlineAmbientShadowColor(shadowColor);
                                cardPlanOne.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }

                break;

            case 5:

                if (layWeekMain != null && weekPlanText != null && layWeekActivePlan != null) {
                    applyStrokedBackground(
                            layWeekMain,
                            1.5f,
                            activeSelectionBorderColor,
                            R.drawable.border_rect_green_festival_paywall
                    );

                    layWeekActivePlan.setVisibility(View.VISIBLE);

                    if (cardFestivalTop != null) {
                        cardFestivalTop.setCardElevation(5f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            if (activeSelectionBorderColor != null && !activeSelectionBorderColor.isEmpty()) {
                                int shadowColor = Color.parseColor(activeSelectionBorderColor);
                                cardFestivalTop.setOutlineAmbientShadowColor(shadowColor);
                                cardFestivalTop.setOutlineSpotShadowColor(shadowColor);
                            }
                        }
                    }
                }

                break;
        }
    }

    /**
     * Turns a stored purchase record back into details and queues the current item for a
     * background sync. A null response is ignored and nothing is queued.
     */
    public final void handlePlanResponse(PurchaseHistory response) {

        if (response == null) return;

        String json = response.originalJson;

        PurchaseDetails2 restored =
                GsonProvider.getGson()
                        .fromJson(json, PurchaseDetails2.class);

        setPurchaseDetails(restored);

        NetworkSyncManager syncManager = NetworkSyncManager.getInstance();

        if (currentPurchaseItem != null) {
            currentPurchaseItem.toString();
        }

        // Passes currentPurchaseItem as it stands after setPurchaseDetails, so a null item is
        // handed on unchanged.
        syncManager.submitWhenIdle(currentPurchaseItem, ThreadMode.BACKGROUND);

    }

    /**
     * Does nothing unless auto-dismiss is on. It then marks the dismiss as pending and drops any
     * queued dismissRunnable from the main-thread handler.
     */
    public final void cancelPendingHide() {
        if (autoDismissEnabled) {

            isDismissPending = true;

            // The handler is created lazily on the main looper, so this may run before any dismiss
            // was scheduled.
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }

            delayHandler.removeCallbacks(dismissRunnable);
        }
    }

    /**
     * Drops references so the fragment holds no formatter, data source or handler after teardown.
     */
    public final void releaseResources() {
        if(priceFormat!=null){
            priceFormat = null;
        }
        if(planSource!=null){
            planSource = null;
        }
        if(logTag!=null){
            logTag = null;
        }
        // The queued hide is cancelled only when both the handler and the runnable are set. If
        // either is null, the other reference is kept.
        if(handler!= null && hideRunnable!=null){
            handler.removeCallbacks(hideRunnable);
            handler = null;
            hideRunnable = null;
        }
    }

    // Fills the product ids of the plans other than the selected one.
    public final void setPlanSelection(int planCount) {
        // planCount is the selected plan, using the same numbers as currentState. The selected
        // plan gets no alt id, and fields not assigned here keep their earlier values.
        switch (planCount) {
            case 1:
                altWeeklyPlanId = updatePlanState(onlyTwoPlansFlag);
                altSixMonthPlanId = sixMonthPlanId;
                // While the offer paywall can show, the yearly alternative is the discounted offer
                // product instead of the regular yearly one.
                if (canShowPaywall()) {
                    altYearlyPlanId = yearlyOfferPlanId;
                } else {
                    altYearlyPlanId = yearlyPlanId;
                }
                break;
            case 2:
                altWeeklyPlanId = updatePlanState(onlyTwoPlansFlag);
                altMonthlyPlanId = monthlyPlanId;
                if (canShowPaywall()) {
                    altYearlyPlanId = yearlyOfferPlanId;
                } else {
                    altYearlyPlanId = yearlyPlanId;
                }
                break;
            case 3:
                altWeeklyPlanId = updatePlanState(onlyTwoPlansFlag);
                altMonthlyPlanId = monthlyPlanId;
                altSixMonthPlanId = sixMonthPlanId;
                break;

            case 5:
                altMonthlyPlanId = monthlyPlanId;
                altSixMonthPlanId = sixMonthPlanId;
                if (canShowPaywall()) {
                    altYearlyPlanId = yearlyOfferPlanId;
                } else {
                    altYearlyPlanId = yearlyPlanId;
                }
                break;
        }
    }

    /**
     * Closes the sheet and then chooses the follow-up: a delayed step, the offer dialog, or the
     * caller's onDone. Any exception is printed and swallowed, so the caller may get no callback
     * at all.
     */
    public final void dismissSafely() {
        try {
            if (isAdded()) {

                // The shown flag is cleared before dismissing so another sheet can open while this
                // one is closing.
                BottomSheetManager.isBsdShown = false;
                dismissAllowingStateLoss();
                sendClosePurchaseEvent();
                refreshOnResume();
                AppPreferences.getInstance().isBillingSupported();
                // With forceOfferFlag set and billing off, the offer is always pushed. A
                // yearly-state, non-auto-dismiss close with the paywall enabled and no failed
                // survey waits 1000 ms and then runs step 2 of PurchaseFlowRunnable.
                if (forceOfferFlag && !AppPreferences.getInstance().isBillingSupported()) {
                    if (!autoDismissEnabled
                            && !AppPreferences.getInstance().isSurveyFailShown()
                            && currentState == 3 && AppConstants.isPaywallEnabled) {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new PurchaseFlowRunnable((PurchaseBottomSheet3) this, 2),
                                1000L
                        );
                    } else {
                        showOfferDialog();
                    }
                } else if (!autoDismissEnabled) {
                    // When opened from the home screen, closing always ends with onDone and never
                    // shows the offer.
                    if (isComeFromHomeScreen) {
                        if (dialogCallback != null) {
                            dialogCallback.onDone();
                        }
                    } else {
                        // The offer dialog appears only when no purchase is pending and billing is
                        // off. Every other path reports onDone.
                        if (!hasPendingPurchase) {
                            if (!AppPreferences.getInstance().isBillingSupported()) {
                                showOfferDialog();
                            } else {
                                if (dialogCallback != null) {
                                    dialogCallback.onDone();
                                }
                            }
                        } else {
                            if (dialogCallback != null) {
                                dialogCallback.onDone();
                            }
                        }
                    }
                } else {
                    if (dialogCallback != null) {
                        dialogCallback.onDone();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights the one-time card. The styling runs only while the host activity is alive and the
     * fragment is attached.
     */
    public final void showLifetimePlan() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (layoutSelectableOne != null && cardOneTime != null) {
                applyStrokedBackgroundWithColor(
                        layoutSelectableOne,
                        1.5f,
                        selectionBorderColor,
                        selectionBgColor,
                        R.drawable.border_rect_inner_meta_selected
                );

                cardOneTime.setCardElevation(5f);

                if (labelOfferMeta != null) {
                    labelOfferMeta.setBackground(
                            ColorUtils.getDrawable(hostActivity,R.drawable.ic_one_time_active_plan_percentage)
                    );
                    labelOfferMeta.setTextColor(Color.WHITE);
                }

                if (labelMetaPlan != null) {
                    labelMetaPlan.setTextColor(Color.WHITE);
                }

                if (fieldsLayout != null) {
                    applyStrokedBackgroundWithColor(
                            fieldsLayout,
                            0f,
                            selectionBorderColor,
                            selectionBorderColor,
                            R.drawable.border_rect_meta_selected
                    );
                }

                if (titleText != null) {
                    titleText.setTextColor(
                            ColorUtils.getColor(hostActivity, R.color.dark)
                    );
                }

                if (oneTimeDetailText != null) {
                    oneTimeDetailText.setTextColor(
                            ColorUtils.getColor(hostActivity, R.color.dark)
                    );
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                        int shadowColor = Color.parseColor(selectionBorderColor);
                        cardOneTime.setOutlineAmbientShadowColor(shadowColor);
                        cardOneTime.setOutlineSpotShadowColor(shadowColor);
                    }
                }
            }
        }

        // The hint text and the panel switch run even when the styling above was skipped.
        if (labelPurchaseHint != null) {
            labelPurchaseHint.setText("Pay once, use forever");
        }

        showPlanPanel();
    }

    /**
     * Sets back-press handling from the back button's visibility. It returns early without a
     * dialog, without a bound button, or when the dialog is not a BottomSheetDialog.
     */
    public final void setupBackPress() {
        if (getDialog() == null) return;

        if (backButton == null) return;

        if (!(getDialog() instanceof BottomSheetDialog)) return;

        BottomSheetDialog backDialog = (BottomSheetDialog) getDialog();

        // A visible back button lets the sheet be cancelled and sends back presses to step 3 of
        // PurchaseFlowRunnable.
        if (backButton.getVisibility() == View.VISIBLE) {

            backDialog.setCancelable(true);
            PurchaseFlowRunnable listener = new PurchaseFlowRunnable((PurchaseBottomSheet3) this, 3);
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            backDialog.getOnBackPressedDispatcher().addCallback(
                    backDialog,
                    new BackPressCallback2(listener, 0)
            );

            return;
        }

        // Otherwise the sheet cannot be cancelled, and back presses go to a blocker so they do not
        // close it.
        backDialog.setCancelable(false);

        BackPressBlocker blocker = new BackPressBlocker(11);
        Objects.toString(Thread.currentThread().getStackTrace()[3]);
        backDialog.getOnBackPressedDispatcher().addCallback(
                backDialog,
                new BackPressCallback2(blocker, 0)
        );

    }

    // Picks the first available product id and reads its price in micros.
    public final void loadPriceAmount() {
        // The priority is the index-5 product, then the monthly, six-month and yearly
        // alternatives. If all are empty, activeMode keeps its previous value.
        if (getProductIdForIndex(5) != null && !getProductIdForIndex(5).isEmpty()) {
            activeMode = getProductIdForIndex(5);
        } else {
            if (altMonthlyPlanId != null && !altMonthlyPlanId.isEmpty()) {
                activeMode = altMonthlyPlanId;
            } else {
                if (altSixMonthPlanId != null && !altSixMonthPlanId.isEmpty()) {
                    activeMode = altSixMonthPlanId;
                } else {
                    if (altYearlyPlanId != null && !altYearlyPlanId.isEmpty()) {
                        activeMode = altYearlyPlanId;
                    }
                }
            }
        }
        // baseMicros changes only when both the product and its price are found, so a failed
        // lookup leaves the last price. Micros are millionths of the currency unit, so 1990000
        // means 1.99.
        if (activeMode != null && !activeMode.isEmpty()) {
            ProductDetails.SubscriptionOfferDetails response =
                    DateFormatter.getBasePlan(activeMode, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros" , hostActivity);
            if (response != null && response.getPricingPhases() != null) {
                ProductDetails.PricingPhase priceInfo = DateFormatter.getFirstPricePhase(response, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros" , hostActivity);
                if (priceInfo != null) {
                    baseMicros = priceInfo.getPriceAmountMicros();
                }
            }
        }
        baseMicros = baseMicros;
    }

    @Override
    public final void removePage(String message) {
        // rootContentView must already be bound, or this throws.
        View rootView = rootContentView.getRootView();
        AppUtils2.showToastOnUiThread(hostActivity, rootView, message);
    }

    public final void hideOptionalViews() {
        if (cardLayoutTwo != null) cardLayoutTwo.setVisibility(View.GONE);
        if (cardLayoutThree != null) cardLayoutThree.setVisibility(View.GONE);
    }

    /**
     * Paints the active-plan pill with the remote colours and a 1.2 dp stroke. Each colour is
     * applied only when it is non-empty.
     */
    public final void applyPlanBackground(TextView view, RelativeLayout container) {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (view != null && container != null) {
                    // The cast needs the drawable to be a shape. A failed cast lands in the
                    // Throwable catch.
                    GradientDrawable gd = (GradientDrawable) ColorUtils.getDrawable(
                            hostActivity,
                            R.drawable.ic_festival_paywall_active_plan
                    );
                    if (gd != null) {

                        if (activeOfferBorderColor != null && !activeOfferBorderColor.isEmpty()) {
                            int strokeWidth = (int) DimensionUtils2.dpToPx(hostActivity , 1.2f);
                            gd.setStroke(strokeWidth, AppUtils2.parseColorSafe(activeOfferBorderColor));
                        }

                        // 🔹 Apply background color
                        if (activeOfferBgColor != null && !activeOfferBgColor.isEmpty()) {
                            gd.setColor(AppUtils2.parseColorSafe(activeOfferBgColor));
                        }

                        // 🔹 Apply text color
                        if (activeOfferTextColor != null && !activeOfferTextColor.isEmpty()) {
                            view.setTextColor(AppUtils2.parseColorSafe(activeOfferTextColor));
                        }
                    }
                    // If the drawable is null, this clears the container background.
                    container.setBackground(gd);
                }
            }
        }

        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showPlanContent() {
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setVisibility(View.GONE);
        }
        if (containerLinkClick != null) {
            containerLinkClick.setVisibility(View.VISIBLE);
        }
        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.setVisibility(View.GONE);
        }
        if (bottomLayout != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The same styling as applyPlanBackground, but for the percentage badge using the subscription
     * offer colours.
     */
    public final void applyBadgeStyle(TextView badge) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;
            if (badge == null) return;

            GradientDrawable gd = (GradientDrawable) ColorUtils.getDrawable(
                    hostActivity,
                    R.drawable.ic_festival_paywall_active_plan_percentage
            );

            if (gd != null) {
                if (subsOfferBorderColor != null && !subsOfferBorderColor.isEmpty()) {
                    int strokeWidth = (int) DimensionUtils2.dpToPx(hostActivity , 1.2f);
                    gd.setStroke(
                            strokeWidth,
                            AppUtils2.parseColorSafe(subsOfferBorderColor)
                    );
                }
                if (subsOfferTextColor != null && !subsOfferTextColor.isEmpty()) {
                    badge.setTextColor(
                            AppUtils2.parseColorSafe(subsOfferTextColor)
                    );
                }
            }

            badge.setBackground(gd);
        }

        // Throwable also catches a failed drawable cast
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void hideFooterViews() {
        if (extraRowOne != null) extraRowOne.setVisibility(View.GONE);
        if (extraRowTwo != null) extraRowTwo.setVisibility(View.GONE);
    }

    /**
     * A colour value of 0 counts as not set, so fully transparent cannot be chosen. A zero
     * background falls back to white.
     */
    public final void applyRoundedBackground(int borderColor,
                                             int bgColor,
                                             int drawableRes,
                                             View view) {

        try {
            if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;

            GradientDrawable gd = (GradientDrawable) ColorUtils.getDrawable(hostActivity, drawableRes);

            if (gd != null) {

                if (borderColor != 0) {
                    int strokeWidth = (int) DimensionUtils2.dpToPx(hostActivity, 0f);
                    gd.setStroke(strokeWidth, borderColor);
                }

                if (bgColor != 0) {
                    gd.setColor(bgColor);
                } else {
                    gd.setColor(Color.WHITE);
                }
            }
            // A null view throws here and the exception is swallowed by the catch below.
            view.setBackground(gd);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showPlanList() {
        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.setVisibility(View.GONE);
        }
        if (containerLinkClick != null) {
            containerLinkClick.setVisibility(View.VISIBLE);
        }
        if (planListLayout != null) {
            planListLayout.setVisibility(View.VISIBLE);
        }
        if (planListTitle != null) {
            planListTitle.setVisibility(View.VISIBLE);
        }
        if (planListDivider != null) {
            planListDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The stroke is skipped when strokeColor is 0, and the fill is always white whatever the
     * drawable held.
     */
    public final void applyCardBackground(View container, int strokeColor, int drawableRes) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity) || !isAdded()) return;

            GradientDrawable gd = (GradientDrawable) ColorUtils.getDrawable(hostActivity, drawableRes);

            if (gd != null) {

                // 🔹 Apply stroke (border)
                if (strokeColor != 0) {
                    int strokeWidth = (int) DimensionUtils2.dpToPx(hostActivity , 1.2f);
                    gd.setStroke(strokeWidth, strokeColor);
                }

                // 🔹 Fixed white background
                gd.setColor(Color.WHITE);
            }
            container.setBackground(gd);
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a plan card only when its product id is non-empty. Cards and labels that are not bound
     * are skipped.
     */
    public final void updateOfferVisibility() {
        // Student product ids are used only when the offer paywall cannot show and the billing
        // manager marks a student purchase. Otherwise the regular ids decide.
        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
            if (studentWeeklyPlanId != null && !studentWeeklyPlanId.isEmpty()) {
                if (cardLayoutSeven != null) {
                    cardLayoutSeven.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutSeven != null) {
                    cardLayoutSeven.setVisibility(View.GONE);
                }
            }

            // The offer title follows the monthly card, so it hides whenever the monthly product
            // is missing.
            if (studentMonthlyPlanId != null && !studentMonthlyPlanId.isEmpty()) {
                if (cardLayoutFive != null) {
                    cardLayoutFive.setVisibility(View.VISIBLE);
                }
                if (labelOfferTitle != null) {
                    labelOfferTitle.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutFive != null) {
                    cardLayoutFive.setVisibility(View.GONE);
                }
                if (labelOfferTitle != null) {
                    labelOfferTitle.setVisibility(View.GONE);
                }
            }

            if (studentSixMonthPlanId != null && !studentSixMonthPlanId.isEmpty()) {
                if (cardLayoutSix != null) {
                    cardLayoutSix.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutSix != null) {
                    cardLayoutSix.setVisibility(View.GONE);
                }
            }

            if (studentYearlyPlanId != null && !studentYearlyPlanId.isEmpty()) {
                if (cardLayoutFour != null) {
                    cardLayoutFour.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutFour != null) {
                    cardLayoutFour.setVisibility(View.GONE);
                }
            }
        } else {
            if (weeklyPlanId != null && !weeklyPlanId.isEmpty()) {
                if (cardLayoutSeven != null) {
                    cardLayoutSeven.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutSeven != null) {
                    cardLayoutSeven.setVisibility(View.GONE);
                }
            }
            if (monthlyPlanId != null && !monthlyPlanId.isEmpty()) {
                if (cardLayoutFive != null) {
                    cardLayoutFive.setVisibility(View.VISIBLE);
                }
                if (labelOfferTitle != null) {
                    labelOfferTitle.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutFive != null) {
                    cardLayoutFive.setVisibility(View.GONE);
                }
                if (labelOfferTitle != null) {
                    labelOfferTitle.setVisibility(View.GONE);
                }
            }
            if (sixMonthPlanId != null && !sixMonthPlanId.isEmpty()) {
                if (cardLayoutSix != null) {
                    cardLayoutSix.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutSix != null) {
                    cardLayoutSix.setVisibility(View.GONE);
                }
            }
            // On the regular path the yearly card needs both the regular and the offer yearly ids.
            // The student path checks only its own yearly id.
            if (yearlyPlanId != null && !yearlyPlanId.isEmpty() && yearlyOfferPlanId != null && !yearlyOfferPlanId.isEmpty()) {

                if (cardLayoutFour != null) {
                    cardLayoutFour.setVisibility(View.VISIBLE);
                }
            } else {
                if (cardLayoutFour != null) {
                    cardLayoutFour.setVisibility(View.GONE);
                }
            }
        }
    }

    public static int purchaseScreenCount;
    public TextView mainPriceText;
    public LinearLayout subsPlanContainer;
    public LinearLayout subsPlanListLayout;
    public String LOG_TAG = "PlanWiz";
    public String adFreePurchaseIdAlt = "";
    public String monthlyPurchaseId = "";
    public String offerPlanIdAlt = "";
    public String currentPlanLabel = "";
    public String currentOfferId = "";
    public String bothLabel = "";
    public String offerPriceText = "";
    public String introMonthlyPriceText = "";
    public String extraPriceText = "";
    public String extraOfferText = "";
    public String extraLabelText = "";
    public String savingsText = "";
    public String pendingTag = "";
    public String fallbackLabel = "";
    public String lifetimeOfferPrefix = "";
    public String introYearlyOfferText = "";
    public String planNoteText = "";
    public String planHintText = "";
    public String headerMessage = "";
    public String defaultHeaderText = "";
    public boolean hasNoPlans = false;
    public String discountBadgeText = "";

    /**
     * This restyles a shape drawable resource with a stroke and the accent fill, then sets it as
     * the view background. It returns without change when the activity is gone or the fragment is
     * detached. An empty stroke colour keeps the resource stroke, and an empty accentColor keeps
     * the resource fill.
     */
    public final void applyStrokedBackground(View targetView, float strokeWidthDp, String strokeColor, int drawableResId) {
        try {
            if (!AppUtils2.isActivityAlive(hostActivity) || !isAdded()) return;

            // The cast fails unless the resource is a shape drawable. The catch below absorbs that
            // failure and leaves the background untouched.
            GradientDrawable bgDrawable = (GradientDrawable) ColorUtils.getDrawable(hostActivity, drawableResId);
            if (bgDrawable != null) {
                if (strokeColor != null && !strokeColor.isEmpty()) {
                    // The dp width becomes whole pixels, so the fraction is dropped. For example,
                    // 1.5dp on a 2x screen is 3px, and 1dp on a 1.5x screen is 1px.
                    int strokePx = (int) DimenUtils.dpToPx(hostActivity, strokeWidthDp);
                    bgDrawable.setStroke(strokePx, AppUtils2.parseColor(strokeColor));
                }

                if (accentColor != null && !accentColor.isEmpty()) {
                    bgDrawable.setColor(AppUtils2.parseColor(accentColor));
                }
            }

            // A null drawable still reaches here, which clears the view background.
            targetView.setBackground(bgDrawable);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * This builds the purchase layout for the current mode. A mode matching none of currentPlan,
     * skuBaseId or bothLabel changes no views. logPrefix only gains trace text for the price
     * updaters.
     */
    public final void showPurchaseSelection(String logPrefix) {
        // One-time mode hides card one and the subscription list, then shows the one-time
        // container and the lifetime plan.
        if (currentMode.equals(currentPlan)) {
            logPrefix = logPrefix.concat("displayPurchaseSelectionUI() \n> ");
            showPlanLayouts();
            hideFooterViews();
            if (cardLayoutOne != null) cardLayoutOne.setVisibility(View.GONE);
            if (subsPlanContainer != null) subsPlanContainer.setVisibility(View.GONE);
            if (containerOneTimePurchase != null) containerOneTimePurchase.setVisibility(View.VISIBLE);
            if (bottomLayout != null) bottomLayout.setVisibility(View.VISIBLE);
            showPlanPanel();
            showPlanList();
            updatePriceText(logPrefix + "lunchInAppPurchaseUI() \n> ");
            resetPlanSelection();
            showLifetimePlan();
        } else if (currentMode.equals(skuBaseId)) {
            logPrefix = logPrefix.concat("displayPurchaseSelectionUI() \n> ");
            showPlanLayouts();
            showPlanContent();
            hideOptionalViews();
            showPlanList();
            if (subsPlanContainer != null) subsPlanContainer.setVisibility(View.VISIBLE);
            if (subsPlanContainer != null) subsPlanContainer.setVisibility(View.VISIBLE);
            if (subsPlanListLayout != null) subsPlanListLayout.setVisibility(View.VISIBLE);
            showCardOne();
            updateOfferVisibility();
            refreshPriceLabels(logPrefix + "lunchSubsPurchaseUI() \n> ");
            applyFestivalPlanStyle();
        } else if (currentMode.equals(bothLabel)) {
            logPrefix = logPrefix.concat("displayPurchaseSelectionUI() \n> ");
            showPlanLayouts();
            if (containerOneTimePurchase != null) containerOneTimePurchase.setVisibility(View.VISIBLE);
            if (bottomLayout != null) bottomLayout.setVisibility(View.VISIBLE);
            showPlanList();
            updatePriceText(logPrefix + "lunchBothPurchaseUI() \n> ");
            resetPlanSelection();
            // Screen count 4 forces the lifetime card here, as does a selected plan. In both cases
            // the card stays hidden when the selected mode is the subscription mode.
            if (purchaseScreenCount == 4 || isSelectedPlan()) {
                if (!selectedMode.equals(skuBaseId)) {
                    showLifetimePlan();
                }
            }
            if (subsPlanContainer != null) subsPlanContainer.setVisibility(View.VISIBLE);
            if (subsPlanContainer != null) subsPlanContainer.setVisibility(View.VISIBLE);
            if (subsPlanListLayout != null) subsPlanListLayout.setVisibility(View.VISIBLE);
            updateOfferVisibility();
            refreshPriceLabels(logPrefix + "lunchBothPurchaseUI() \n> ");
            applyFestivalPlanStyle();
            // This runs after the subscription list is refreshed, so the final visible card
            // follows the selected mode. A selected plan shows panel two and hides card one.
            // Subscription mode shows card one and hides the optional views.
            if (isSelectedPlan()) {
                showPlanPanel();
                if (cardLayoutOne != null) cardLayoutOne.setVisibility(View.GONE);
            } else if (selectedMode.equals(skuBaseId)) {
                showCardOne();
                hideOptionalViews();
            }
        }
    }

    /**
     * This works like applyStrokedBackground, but the fill comes from the fillColor argument
     * instead of accentColor. An empty fill falls back to white rather than the resource colour.
     */
    public final void applyStrokedBackgroundWithColor(
            View targetView,
            float strokeWDp,
            String strokeColor,
            String fillColor,
            int drawableResId) {
        try {
            if (!AppUtils2.isActivityAlive(hostActivity) || !isAdded()) return;

            GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(hostActivity, drawableResId);
            if (drawable != null) {
                if (strokeColor != null && !strokeColor.isEmpty()) {
                    int strokePx = (int) DimenUtils.dpToPx(hostActivity, strokeWDp);
                    drawable.setStroke(strokePx, AppUtils2.parseColor(strokeColor));
                }

                if (fillColor != null && !fillColor.isEmpty()) {
                    drawable.setColor(AppUtils2.parseColor(fillColor));
                } else {
                    drawable.setColor(Color.WHITE);
                }
            }

            targetView.setBackground(drawable);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Panel two and panel three are shown one at a time.
     */
    public final void showPlanPanel() {
        if (cardLayoutTwo != null) cardLayoutTwo.setVisibility(View.VISIBLE);
        if (cardLayoutThree != null) cardLayoutThree.setVisibility(View.GONE);
    }

    /**
     * These are the built-in paywall colours and the festival name "default_paywall". They
     * overwrite any values already held in paywallConfig and do nothing when the config is null.
     */
    public final void applyDefaultPlanColors() {
        if (paywallConfig != null) {
            // The value 2 is stored as given. What it means is decided by PaywallConfig.
            paywallConfig.setIsShowOnlyTwoPlans(2);
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            paywallConfig.setPlanDefaultSelectionBorderColor(
                    "#D5DCE0");
            paywallConfig.setPlanSelectionBorderColor(
                    "#F47D5C");
            paywallConfig.setPlanSelectionBgColor(
                    "#FEF8F7");
            paywallConfig.setLifeTimePlanBgColor(
                    "#F8F8F8");
            paywallConfig.setLifeTimePlanOfferBgColor(
                    "#2AAB02");
            paywallConfig.setLifeTimePlanOfferTextColor(
                    "#FFFFFF");
            paywallConfig.setLimitedTimeOfferBgColor(
                    "#F24E78");
            paywallConfig.setLimitedTimeOfferTextColor(
                    "#FFFFFF");
            paywallConfig.setSubsPlanBgColor(
                    "#FFFFFF");
            paywallConfig.setSubsPlanOfferTextColor(
                    "#9F47FC");
            paywallConfig.setSubsPlanOfferBorderColor(
                    "#9F47FC");
            paywallConfig.setPlanBigTextColor(
                    "#2F333E");
            paywallConfig.setPlanSmallTextColor(
                    "#787878");
            paywallConfig.setActivePlanOfferBgColor(
                    "#60DE34");
            paywallConfig.setActivePlanOfferTextColor(
                    "#FFFFFF");
            paywallConfig.setActivePlanOfferBorderColor(
                    "#60DE34");
            paywallConfig.setActivePlanSelectionBorderColor(
                    "#60DE34");
            paywallConfig.setCloseIconColor(
                    "#9799A0");
            paywallConfig.setFestivalName("default_paywall");
            paywallConfig.setMostPopularBgColor(
                    "#FFFFFF");
            paywallConfig.setMostPopularTextColor(
                    "#F47D5C");
            paywallConfig.setMostPopularBorderColor(
                    "#FCD8CE");
            paywallConfig.setFreeTrialTextColor(
                    "#FFFFFF");
            paywallConfig.setFreeTrialBgColor(
                    "#F47D5C");
        }
    }

    public final void onPlansLoaded(List list, BillingResult response) {
        loadPriceAmount();
        BillingManager.getInstance().handleBillingResponse(false, response);
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new DismissRunnable2(this, 2));
        }
    }

    public final void showCardOne() {
        if (cardLayoutOne != null) cardLayoutOne.setVisibility(View.VISIBLE);
    }

    /**
     * This only changes selectedMode and currentState when isAuto is true. A false argument does
     * nothing.
     */
    public final void setSelectedMode(boolean isAuto) {
        if (isAuto) {
            // This copies the static screen count into currentState before the mode is chosen. The
            // count is shared by every instance of this fragment.
            currentState = PurchaseFragmentD.purchaseScreenCount;

            if (currentMode.equals(currentPlan)) {
                selectedMode = currentPlan;

            } else if (currentMode.equals(skuBaseId)) {
                selectedMode = skuBaseId;

            } else if (currentMode.equals(bothLabel)) {
                // In "both" mode the static screen count picks the initial tab. Counts 1 to 3 and
                // 5 select subscriptions, and 4 selects the one-time plan. Any other count, such
                // as 0 or 6, leaves selectedMode unchanged.
                int count = PurchaseFragmentD.purchaseScreenCount;

                if (count == 1 || count == 2 || count == 3) {
                    selectedMode = skuBaseId;

                } else if (count == 4) {
                    selectedMode = currentPlan;

                } else if (count == 5) {
                    selectedMode = skuBaseId;
                }
            }
        }
    }

    public final void updateHeader() {
        // The header text is set only once prices are loaded and card one exists. Otherwise the
        // whole card is hidden. Either way the animation is stopped afterwards.
        if (btnSubsPurchase != null && cardLayoutOne != null && isLoaded) {
            btnSubsPurchase.setText(headerMessage);
            btnSubsPurchase.setGravity(Gravity.CENTER);
        } else {
            if (cardView != null) cardView.setVisibility(View.GONE);
        }
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * This fills currentPurchaseItem from the purchase and device state. It creates the item on
     * first use and reuses it on later calls. Fields that are null, empty or restricted keep their
     * earlier value.
     */
    public final void fillPurchaseRecord(PurchaseDetails2 purchase) {
        purchase.getPurchaseID();

        if (currentPurchaseItem == null) {
            currentPurchaseItem = new UpdateUserPreferencesInfo();
        }

        currentPurchaseItem.setAppId(2);

        // A user id of -1 means no stored user, so the user field is left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            currentPurchaseItem.setUserId(AppPreferences.getInstance().getUserId());
        }

        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryRestricted()) {
            currentPurchaseItem.setCountry(DeviceInfo.getInstance().getCountry());
        }

        if (AppUtils.getLocale() != null && !AppUtils.isLanguageRestricted()) {
            UpdateUserPreferencesInfo userInfo = currentPurchaseItem;
            DeviceInfo.getInstance().getClass();
            userInfo.setLanguage(DeviceInfo.getLanguage());
        }

        if (purchase.getPurchaseID() != null) {
            currentPurchaseItem.setPurchasePlan(purchase.getPurchaseID());
        }

        // An empty formatted date leaves the purchase date unset.
        String formattedDate = DateFormatter.formatDate(purchase.getPurchaseTime());
        if (formattedDate != null && !formattedDate.isEmpty()) {
            currentPurchaseItem.setPurchaseDate(formattedDate);
        }

        currentPurchaseItem.setTotalDesigns(
                AppPreferences.getInstance().getFinalAllDesignCount());

        DeviceInfo.getInstance().getDeviceType();

        // getDeviceType must not return null here, because isEmpty is called on it directly.
        if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
            currentPurchaseItem.setDeviceType(
                    DeviceInfo.getInstance().getDeviceType());
        }

        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionRestricted()) {
            currentPurchaseItem.setAppVersion(
                    DeviceInfo.getInstance().getAppVersion());
        }

        // The UUID is copied even when null, so a null can overwrite an earlier value.
        if (!AppUtils.isDeviceUuidRestricted()) {
            currentPurchaseItem.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
    }

    public final void showLifetimeHeader() {
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setTextColor(ColorUtils.getColor(hostActivity, com.planner.journal.R.color.white));
            btnSubsPurchase.setText(defaultHeaderText);
        }
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    /**
     * This fills the yearly price labels and returns early if any of the four labels is missing.
     * Intro prices are used only when intro offers are enabled and canShowPaywall is false. The
     * detail and badge lines show only for the product at index 5.
     */
    public final void updateLifetimeLabels() {
        try {
            if (bodyLabelThree == null || detailText == null || discountLabel == null || labelOfferTitle == null)
                return;

            if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                discountLabel.setText(lifetimePriceText);
                // monthlyDetailFormat must hold one %s. A mismatched format throws, and the catch
                // below stops the remaining label updates.
                labelOfferTitle.setText(String.format(monthlyDetailFormat, lifetimePriceText));
            } else {
                discountLabel.setText(defaultPriceText);
                labelOfferTitle.setText(String.format(monthlyDetailFormat, defaultPriceText));
            }
            if (activeMode.equals(getProductIdForIndex(5))) {
                bodyLabelThree.setVisibility(View.VISIBLE);
                detailText.setVisibility(View.VISIBLE);

                detailText.setText(String.format(
                        monthlySavingsFormat, defaultMonthOffer));

                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                    bodyLabelThree.setText(lifetimeOfferPrefix + annualCurrencyLabel);
                } else {
                    bodyLabelThree.setText(lifetimeBadgeText+ annualCurrencyLabel);
                }
            } else {
                bodyLabelThree.setVisibility(View.GONE);
                detailText.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showAltHeader() {
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setTextColor(ColorUtils.getColor(hostActivity, com.planner.journal.R.color.white));
            btnSubsPurchase.setText(festivalSubtitleText);
        }
    }

    /**
     * This maps the stored plan key onto the selection fields and currentState. State 1 uses
     * monthlyPlanKey, 2 uses basicPlanId, 3 uses currentOfferId and 5 uses lastPlanName. The
     * exact-key checks run before the substring checks, so changing this order can change which
     * slot a key lands in.
     */
    public final void selectPlanByKey() {
        String plan = getSelectedPlanKey();
        // An empty key marks the paywall as having no plans and leaves every selection field
        // untouched.
        if (plan.isEmpty()) {
            hasNoPlans = true;
            return;
        }

        hasNoPlans = false;
        // Either ad-free key switches the sheet to the one-time purchased layout. It hides the
        // footer, dividers, card and close button, and shows panel three.
        if (adFreePurchaseId.equals(plan)) {
            adFreeSelectedId = adFreePurchaseId;
            selectedMode = currentPlan;
            resetPlanViews();
            hideDividers();
            hideFooterViews();
            try {
                PurchaseHistory history = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (Throwable th) {
                th.printStackTrace();
            }

            String baseUrl = AppConstants.baseUrl;

            if (cardView != null) cardView.setVisibility(View.GONE);
            if (closeButton != null) closeButton.setVisibility(View.GONE);
            if (cardLayoutThree != null) cardLayoutThree.setVisibility(View.VISIBLE);
        } else if (adFreePurchaseIdAlt.equals(plan)) {
            selectedMode = currentPlan;
            adFreeSelectedId = adFreePurchaseIdAlt;
            resetPlanViews();
            hideDividers();
            hideFooterViews();
            try {
                PurchaseHistory history = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (Throwable th) {
                th.printStackTrace();
            }

            String baseUrl = AppConstants.baseUrl;

            if (cardView != null) cardView.setVisibility(View.GONE);
            if (closeButton != null) closeButton.setVisibility(View.GONE);
            if (cardLayoutThree != null) cardLayoutThree.setVisibility(View.VISIBLE);
        } else if (lifetimeOfferKey.equals(plan)) {
            selectedMode = skuBaseId;
            lastPlanName = lifetimeOfferKey;
            currentState = 5;
            if (cardLayoutSeven != null) cardLayoutSeven.setVisibility(View.VISIBLE);
            applyFestivalPlanStyle();
        } else if (currentPlanLabel.equals(plan)) {
            selectedMode = skuBaseId;
            lastPlanName = currentPlanLabel;
            currentState = 5;
            if (cardLayoutSeven != null) cardLayoutSeven.setVisibility(View.VISIBLE);
            applyFestivalPlanStyle();
        } else if (monthlyPurchaseId.equals(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = monthlyPurchaseId;
            currentState = 1;
            applyFestivalPlanStyle();
        } else if (monthlyAltKey.equals(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = monthlyAltKey;
            currentState = 1;
            applyFestivalPlanStyle();
        } else if (monthlyPlanIdAlt.equals(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = monthlyPlanIdAlt;
            currentState = 2;
            applyFestivalPlanStyle();
        } else if (studentSixMonthlyPurchaseId.equals(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = studentSixMonthlyPurchaseId;
            currentState = 2;
            applyFestivalPlanStyle();
        } else if (lifetimePlanId.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = lifetimePlanId;
            currentState = 3;
            applyFestivalPlanStyle();
        } else if (this.offerPlanIdAlt.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = this.offerPlanIdAlt;
            currentState = 3;
            applyFestivalPlanStyle();
        } else if (lifetimeOfferId.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = lifetimeOfferId;
            currentState = 3;
            applyFestivalPlanStyle();
        } else if (activePlanId.equals(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = activePlanId;
            currentState = 1;
            applyFestivalPlanStyle();
        } else if (bundleKeyC.equals(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = bundleKeyC;
            currentState = 1;
            applyFestivalPlanStyle();
        } else if (bundleKeyB.equals(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = bundleKeyB;
            currentState = 2;
            applyFestivalPlanStyle();
        } else if (activePlanName.equals(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = activePlanName;
            currentState = 2;
            applyFestivalPlanStyle();
        } else if (familyKeyA.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = familyKeyA;
            currentState = 3;
            applyFestivalPlanStyle();
        } else if (familyKeyB.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = familyKeyB;
            currentState = 3;
            applyFestivalPlanStyle();
        } else if (familyKeyC.equals(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = familyKeyC;
            currentState = 1;
            applyFestivalPlanStyle();
        } else if (bonusPlanId.equals(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = bonusPlanId;
            currentState = 2;
            applyFestivalPlanStyle();
        } else if (bonusOfferId.equals(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = bonusOfferId;
            currentState = 3;
            applyFestivalPlanStyle();
        } else if (containsPromoSku(plan)) {
            selectedMode = skuBaseId;
            lastPlanName = plan;
            currentState = 5;
            applyFestivalPlanStyle();
            // Here the layout refresh runs before card seven is shown, while the exact-key
            // lifetime branches above show the card first.
            if (cardLayoutSeven != null) cardLayoutSeven.setVisibility(View.VISIBLE);
        } else if (containsTrialSku(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = plan;
            currentState = 1;
            applyFestivalPlanStyle();
        } else if (containsThreeMonthSku(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = plan;
            currentState = 2;
            applyFestivalPlanStyle();
        } else if (containsSubscriptionSku(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = plan;
            currentState = 3;
            applyFestivalPlanStyle();
        } else if (containsLifetimeSku(plan)) {
            selectedMode = skuBaseId;
            lastPlanName = plan;
            currentState = 5;
            applyFestivalPlanStyle();
            if (cardLayoutSeven != null) cardLayoutSeven.setVisibility(View.VISIBLE);
        } else if (containsLegacySku(plan)) {
            selectedMode = skuBaseId;
            monthlyPlanKey = plan;
            currentState = 1;
            applyFestivalPlanStyle();
        } else if (containsYearlySku(plan)) {
            selectedMode = skuBaseId;
            basicPlanId = plan;
            currentState = 2;
            applyFestivalPlanStyle();
        } else if (containsMonthlySku(plan)) {
            selectedMode = skuBaseId;
            currentOfferId = plan;
            currentState = 3;
            applyFestivalPlanStyle();
        }
    }

    /**
     * This switches to the purchased state. The success layout shows on a white background, and
     * the bottom bar, link row, footer and divider are hidden.
     */
    public final void resetPlanViews() {
        if (laySuccessOneTimePurchased != null)
            laySuccessOneTimePurchased.setVisibility(View.VISIBLE);
        if (backgroundLayout != null) backgroundLayout.setBackgroundColor(Color.WHITE);
        if (bottomLayout != null) bottomLayout.setVisibility(View.GONE);
        if (containerLinkClick != null) containerLinkClick.setVisibility(View.GONE);
        if (footerLayout != null) footerLayout.setVisibility(View.GONE);
        if (footerText != null) footerText.setVisibility(View.GONE);
        if (dividerView != null) dividerView.setVisibility(View.GONE);
    }

    /**
     * This fills the main and summary price for the selected plan. The badge lines show only when
     * activeMode is the index-5 product, the monthly key or the basic plan. Each matching branch
     * also rebuilds discountBadgeText.
     */
    public final void updatePriceLabels() {
        try {
            // priceSummaryText is not checked here. If it is null, the NullPointerException is
            // caught after mainPriceText is already set, and the remaining labels keep their old
            // text.
            if (bodyLabelOne == null || mainPriceText == null || labelPlanSmall == null)
                return;

            if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                mainPriceText.setText(buildPriceSpan(introMonthlyPriceText));
                priceSummaryText.setText(introMonthlyPriceText);
            } else {
                mainPriceText.setText(buildPriceSpan(monthlyPriceText));
                priceSummaryText.setText(monthlyPriceText);
            }
            // summaryPriceText always keeps the regular monthly price, even when the intro price
            // is on screen.
            summaryPriceText = monthlyPriceText;

            if (activeMode.equals(getProductIdForIndex(5))) {
                bodyLabelOne.setVisibility(View.VISIBLE);
                labelPlanSmall.setVisibility(View.VISIBLE);

                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                    bodyLabelOne.setText(introYearlyOfferText + annualCurrencyLabel);
                } else {
                    bodyLabelOne.setText(lifetimeLabelText + annualCurrencyLabel);
                }
                labelPlanSmall.setText(String.format(
                        discountFormat, defaultTwelveMonthOffer));

                // This wraps the badge in parentheses. For example, label "Save 40%" with currency
                // label " / year" gives "(Save 40% / year)".
                discountBadgeText = "(" + lifetimeLabelText + annualCurrencyLabel + ")";
            } else if (activeMode.equals(monthlyPlanKey)) {
                bodyLabelOne.setVisibility(View.VISIBLE);
                labelPlanSmall.setVisibility(View.VISIBLE);

                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                    bodyLabelOne.setText(bundleOfferPrefix + monthPriceTag);
                } else {
                    bodyLabelOne.setText(fallbackLabel + monthPriceTag);

                }
                labelPlanSmall.setText(String.format(
                        discountFormat, defaultTwelveMonthOffer));

                discountBadgeText = "(" + fallbackLabel + monthPriceTag + ")";
            } else if (activeMode.equals(basicPlanId)) {
                bodyLabelOne.setVisibility(View.VISIBLE);
                labelPlanSmall.setVisibility(View.VISIBLE);

                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                    bodyLabelOne.setText(studentSixMonthPerTwelveMonthText + sixMonthCurrencyLabel);
                } else {
                    bodyLabelOne.setText(pendingTag + sixMonthCurrencyLabel);
                }
                labelPlanSmall.setText(String.format(discountFormat, defaultTwelveMonthOffer));

                discountBadgeText = "(" + pendingTag + sixMonthCurrencyLabel + ")";
            } else {
                // If activeMode matches none of the three plans, both badge lines are hidden and
                // discountBadgeText keeps its previous value.
                bodyLabelOne.setVisibility(View.GONE);
                labelPlanSmall.setVisibility(View.GONE);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A {@link BottomSheetDialogFragment} that presents the purchase screen and updates it
     * after a purchase has been validated.
     */
    public LinearLayout planLayout;
    public LinearLayout containerS;
    public LinearLayout containerT;
    public LinearLayout containerU;
    public JournalDataAccess designRepository;
    public ImageView closeButton2;
    public String basicPlanIdAlt = "";
    public String offerCodeIdAlt = "";
    public String planSelectionLabel = "";
    public String selectedPurchasePlanKey = "";
    public String nothingToRestoreText = "";
    public String restoredSuccessText = "";
    public String screenSource = "";
    public String purchaseFrom = "";
    public boolean pendingSuccessReport = false;

    /**
     * Picks the product id to treat as owned. It returns "" when the user is not purchased, or
     * when the subscription-sync branch finds no original transaction id in the stored
     * subscription info.
     */
    public final String getActivePurchaseId() {
        String activePurchaseId = "";
        if (AppPreferences.getInstance().isBillingSupported()) {
            // The subscription-sync path compares two stored records. When the transaction id in
            // the subscription info matches the one in the purchase list, the subscription's
            // purchase id is returned. When they differ, or the list has none, adFreePurchaseId is
            // returned instead.
            if (AppConfig.subscriptionSyncEnabled && AppPreferences.getInstance().getSubscriptionType() != -1) {
                SubscriptionInfo mSubscriptionInfo = null;
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppPreferences.getInstance().getPurchasedDetail().isEmpty()) {
                    try {
                        // A parse failure is swallowed and leaves mSubscriptionInfo null, so
                        // purchaseId and transactionId stay "" and the method falls through to
                        // return "".
                        mSubscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), SubscriptionInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                }
                String purchaseId = "";
                String transactionId = "";
                if (mSubscriptionInfo != null) {
                    if (mSubscriptionInfo.getPurchaseId() != null) {
                        mSubscriptionInfo.getPurchaseId();
                        purchaseId = mSubscriptionInfo.getPurchaseId();
                        transactionId = mSubscriptionInfo.getOriginalTransactionId();
                    }
                }
                String originTransactionID = "";
                PurchaseRecord productList = null;
                // The purchase-list transaction id is read only if the list has at least one
                // non-empty entry. If every entry is null or empty, originTransactionID stays "".
                if ((AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty())) {
                    try {
                        productList = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (productList != null && StoreUtils.sizeOf(productList) > 0) {
                        Iterator iterator = ProductListUtils.iteratorOf(productList);
                        while (iterator.hasNext()) {
                            String next = (String) iterator.next();
                            if (next != null && next.length() > 0) {
                                originTransactionID = productList.getOriginalTransactionId();
                                break;
                            }
                        }
                    }
                }
                // if transactions id are same then premium user with one time else merge user
                if (!transactionId.isEmpty()) {
                    if (!originTransactionID.isEmpty()) {
                        if (transactionId.equals(originTransactionID)) {
                            activePurchaseId = purchaseId;
                        } else {
                            activePurchaseId = adFreePurchaseId;
                        }
                    } else {
                        activePurchaseId = adFreePurchaseId;
                    }
                }

            } else {
                // Without subscription sync, the first non-null, non-empty entry in the stored
                // purchase list is taken as the active id.
                PurchaseRecord productList = null;
                if ((AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty())) {
                    try {
                        // This branch uses getGson while the sync branch uses getSafeGson. Any
                        // parse error still ends with an empty result rather than an exception.
                        productList = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (productList != null && StoreUtils.sizeOf(productList) > 0) {
                        Iterator iterator = ProductListUtils.iteratorOf(productList);
                        while (iterator.hasNext()) {
                            String next = (String) iterator.next();
                            if (next != null && next.length() > 0) {
                                activePurchaseId = next;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return activePurchaseId;
    }

    /**
     * Requires at least three entries, each with gender, name, desc, country, title and date. A
     * missing key or short array throws, and the catch below stops binding at that point. Cards
     * before the failure stay filled and later ones keep their old text.
     */
    public final void bindTestimonials(JSONArray testimonials) {
        try {
            /* card 1 */
            JSONObject card1 = testimonials.getJSONObject(0);
            String gender = card1.getString("gender");
            String name = card1.getString("name");
            String review = card1.getString("desc");
            String country = card1.getString("country");
            String title = card1.getString("title");
            String date = card1.getString("date");
            // Any gender other than "M", case-insensitive, gets the female avatar, including an
            // empty value.
            if (gender.equalsIgnoreCase("M")) {
                loadResourceImage(imgUserProfile1, R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadResourceImage(imgUserProfile1, R.drawable.ic_feedback_userprofile_f1);
            }
            // The trailing ", " joins the name to the country shown in the next view.
            reviewName1.setText(name + ", ");
            reviewCountry1.setText(country);
            reviewDesc1.setText(review);
            reviewTitle1.setText(title);
            testimonialDate1.setText(date);

            /* card 2 */
            JSONObject card2 = testimonials.getJSONObject(1);
            String gender2 = card2.getString("gender");
            String name2 = card2.getString("name");
            String review2 = card2.getString("desc");
            String country2 = card2.getString("country");
            String title2 = card2.getString("title");
            String date2 = card2.getString("date");
            if (gender2.equalsIgnoreCase("M")) {
                loadResourceImage(imgUserProfile2, R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadResourceImage(imgUserProfile2, R.drawable.ic_feedback_userprofile_f2);
            }
            reviewName2.setText(name2 + ", ");
            reviewCountry2.setText(country2);
            reviewDesc2.setText(review2);
            reviewTitle2.setText(title2);
            testimonialDate2.setText(date2);

            /* card 3 */
            JSONObject card3 = testimonials.getJSONObject(2);
            String gender3 = card3.getString("gender");
            String name3 = card3.getString("name");
            String review3 = card3.getString("desc");
            String country3 = card3.getString("country");
            String title3 = card3.getString("title");
            String date3 = card3.getString("date");
            if (gender3.equalsIgnoreCase("M")) {
                loadResourceImage(imgUserProfile3, R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadResourceImage(imgUserProfile3, R.drawable.ic_feedback_userprofile_f3);
            }
            reviewName3.setText(name3 + ", ");
            reviewCountry3.setText(country3);
            reviewDesc3.setText(review3);
            reviewTitle3.setText(title3);
            testimonialDate3.setText(date3);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void onPurchaseFlowResult(SyncTrigger purchaseType) {
        handlePurchaseResult(purchaseType);
    }

    /**
     * Recolours the "most popular" card from the three colour strings. A null or empty string
     * leaves that part with the drawable's default.
     */
    public final void applyPlanColors() {
        try {
            // Returns early once the activity is gone or the fragment is detached, because the
            // drawable lookup below needs a live context.
            if (!AppUtils2.isContextAlive(hostActivity) || !this.isAdded()) return;
            // -----  Apply text color  -----
            if (popularBadgeText != null && mostPopularTextColor != null && !mostPopularTextColor.isEmpty()) {
                popularBadgeText.setTextColor(AppUtils2.parseColorSafe(mostPopularTextColor));
            }
            // -----  Apply card border and background color  -----
            if (cardMostPopular != null) {
                Drawable drawable = ContextColors.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular);
                // Assumes layer 0 is the border and layer 1 is the background. If the resource is
                // not a LayerDrawable, the card background is left untouched.
                if (drawable instanceof LayerDrawable) {
                    LayerDrawable layerDrawable = (LayerDrawable) drawable;
                    Drawable borderLayer = layerDrawable.getDrawable(0);
                    if (borderLayer instanceof GradientDrawable) {
                        GradientDrawable border = (GradientDrawable) borderLayer;
                        if (mostPopularBorderColor != null && !mostPopularBorderColor.isEmpty()) {
                            border.setStroke(
                                    (int) DimensionUtils2.dpToPx(hostActivity, 1.2f),
                                    AppUtils2.parseColorSafe(mostPopularBorderColor)
                            );
                        }
                    }
                    Drawable bgLayer = layerDrawable.getDrawable(1);
                    if (bgLayer instanceof GradientDrawable) {
                        GradientDrawable bg = (GradientDrawable) bgLayer;
                        if (mostPopularBgColor != null && !mostPopularBgColor.isEmpty()) {
                            bg.setColor(AppUtils2.parseColorSafe(mostPopularBgColor));
                        }
                    }
                    cardMostPopular.setBackground(layerDrawable);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the screen after validation. The purchased branch returns early, so the plan-reset
     * steps at the end run only for users who have not purchased.
     */
    public final void handlePurchaseResult(SyncTrigger purchaseType) {
        if (AppPreferences.getInstance().isBillingSupported()) {
            SubscriptionInfo subscriptionInfo = null;
            try {
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppPreferences.getInstance().getPurchasedDetail().isEmpty()) {
                    subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), SubscriptionInfo.class);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The success dialog appears only in the subscription flow, and only when auto-renew
            // is "1" or premium access is already granted. The purchase id is sent and the
            // analytics item is queued in either case.
            if (isSubscriptionFlow && subscriptionInfo != null) {
                if (subscriptionInfo.getAutoRenewStatus() != null && subscriptionInfo.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    unlockSavedTemplates();
                } else if (hasPremiumAccess()) {
                    showPurchaseSuccessDialog();
                    unlockSavedTemplates();
                }
                PurchaseData purchaseData = new PurchaseData();
                purchaseData.setPurchaseID(subscriptionInfo.getPurchaseId());
                sendPurchaseData(purchaseData);
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo purchaseItem = currentPurchaseItem;
                if (purchaseItem != null) {
                    purchaseItem.toString();
                }
                // currentPurchaseItem is enqueued even when it is null. The null check above only
                // guards the toString call.
                syncManager.submitWhenIdle(currentPurchaseItem, ThreadMode.BACKGROUND);
            }
            // A restore repeats the send-and-enqueue step. When the subscription flow also ran,
            // the purchase is reported twice.
            if (purchaseType == SyncTrigger.RESTORE) {
                AppGlobals.showToast(hostActivity, restoredSuccessText);
                if (subscriptionInfo != null) {
                    PurchaseData purchaseData = new PurchaseData();
                    purchaseData.setPurchaseID(subscriptionInfo.getPurchaseId());
                    sendPurchaseData(purchaseData);
                    NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                    UpdateUserPreferencesInfo purchaseItem = currentPurchaseItem;
                    if (purchaseItem != null) {
                        purchaseItem.toString();
                    }
                    syncManager.submitWhenIdle(currentPurchaseItem, ThreadMode.BACKGROUND);
                }
            }
            if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
                subscriptionInfo.getAutoRenewStatus().equals("1");
            }
            // With premium access, every plan and footer view is collapsed. Without it, the plan
            // list is shown again and refreshed.
            if (hasPremiumAccess()) {
                hideOptionalViews();
                showPlanContent();
                if (cardLayoutOne != null) cardLayoutOne.setVisibility(View.GONE);
                hideFooterViews();
                if (planLayout != null) planLayout.setVisibility(View.GONE);
                hideDividers();
                resetPlanViews();
            } else {
                showPlanContent();
                hideOptionalViews();
                refreshPlans();
            }
            selectPlanByKey();
            return;
        }
        // Reached only when the user is not purchased. The working plan ids are reset to their
        // alternate and default values before prices and cards are redrawn.
        lastPlanName = updatePlanState(onlyTwoPlansFlag);
        monthlyPlanKey = monthlyPlanIdAlt;
        basicPlanId = basicPlanIdAlt;
        offerCodeId = offerCodeIdAlt;
        adFreeSelectedId = adFreePurchaseId;
        if (purchaseType == SyncTrigger.RESTORE) {
            AppGlobals.showToast(hostActivity, nothingToRestoreText);
        }
        loadPriceAmount();
        refreshPlanCards();
        updatePlanTexts("setUiAfterValidation() \n> ");
    }

    /**
     * Chooses the title in this order: the localized name, then the description, then
     * monthlyLabelText. An empty string counts as missing at each step.
     */
    public final String resolvePlanTitle(PriceInfo priceData) {
        String itemName = priceData.name;
        String itemDesc = priceData.description;
        String baseName = AppGlobals.getLocalizedName(itemName);
        if (baseName != null && !baseName.isEmpty()) {
            return baseName;
        } else if (itemDesc != null && !itemDesc.isEmpty()) {
            return itemDesc;
        }
        return monthlyLabelText;
    }

    public final void showPlanLayouts() {
        if (containerLayout != null) {
            containerLayout.setVisibility(View.VISIBLE);
        }
        if (containerU != null) {
            containerU.setVisibility(View.VISIBLE);
        }
        if (containerT != null) {
            containerT.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Indices 1 to 5 map to the monthly, basic, offer-code, ad-free and last plan ids. Any other
     * index gives "".
     */
    public final String getProductIdForIndex(int index) {
        switch (index) {
            case 1:
                return monthlyPlanKey;
            case 2:
                return basicPlanId;
            case 3:
                return offerCodeId;
            case 4:
                return adFreeSelectedId;
            case 5:
                return lastPlanName;
            default:
                return "";
        }
    }


    /**
     * In state 3 with free trials enabled, this shows the trial-success dialog and may schedule a
     * reminder. Otherwise it shows the testimonial dialog. In both cases isSubscriptionFlow is
     * cleared, so a later validation does not reopen it.
     */
    public final void showPurchaseSuccessDialog() {
        boolean isTrial = true;

        // -----  trial taste  -----
        if (currentState == 3 && AppConfig.freeTrialEnabled) {
            ActivePurchase currentPurchase = BillingManager.getInstance().getCurrentPurchase();
            // isTrial starts true and turns false when there is no current purchase or it is not a
            // free trial. The reminder is therefore scheduled only for a confirmed trial.
            if (currentPurchase == null || !currentPurchase.isFreeTrial()) {
                isTrial = false;
            }
            String itemName = "PURCHASE_FREE_TRIAL_SCREEN";
            int offerType = AppGlobals.getOfferType(activePlanName, itemName, "> showPurchaseSuccessFullDialog() \n", hostActivity);
            if (isTrial) {
                // schedule a reminder 48 hours from now, 120 hours for offer type 7
                ReminderScheduler notificationHelper = new ReminderScheduler(hostActivity);
                int triggerHours = 48;
                // Example: at 10:15:42 with offerType 7 the reminder is set 120 hours ahead, at
                // 10:15:00 five days later. Seconds and milliseconds are zeroed.
                if (offerType == 7) triggerHours = 120;
                Calendar nowTime = Calendar.getInstance();
                nowTime.add(Calendar.HOUR_OF_DAY, triggerHours);
                nowTime.set(Calendar.SECOND, 0);
                nowTime.set(Calendar.MILLISECOND, 0);
                long fireAt = nowTime.getTimeInMillis();
                // The fire time is stored before scheduling, so the reminder can read it.
                AppPreferences.getInstance().setTrialReminderTime(fireAt);
                notificationHelper.scheduleReminder();
            }
            isSubscriptionFlow = false;
            // Dialogs are shown only while the activity is alive and the fragment is attached.
            // Otherwise nothing is shown, but the flag above is already cleared.
            if (AppUtils2.isContextAlive(fragmentActivity) && this.isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                if (fm != null) {
                    PreTrialSuccessDialog dialog = new PreTrialSuccessDialog(fragmentActivity, isTrial, offerType, new DelegateHolder(this, 1));
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    dialog.show(fm, PreTrialSuccessDialog.class.getName());
                }
            }
        } else {
            // -----  normal success dialog  -----
            isSubscriptionFlow = false;
            if (AppUtils2.isContextAlive(fragmentActivity) && this.isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();
                if (fm != null) {
                    TestimonialDialogFragment dialog = new TestimonialDialogFragment();
                    // Every text field is preset to "" and the selection to index 1 before
                    // showing.
                    dialog.isCompleted = false;
                    dialog.itemList = new ArrayList<>();
                    dialog.titleText = "";
                    dialog.subtitleText = "";
                    dialog.messageText = "";
                    dialog.buttonText = "";
                    dialog.planName = "";
                    dialog.planPrice = "";
                    dialog.isCancelable = true;
                    dialog.showCloseButton = true;
                    dialog.selectedIndex = 1;
                    dialog.headerText = "";
                    dialog.footerText = "";
                    dialog.priceText = "";
                    dialog.periodText = "";
                    dialog.currencyText = "";
                    dialog.discountText = "";
                    dialog.trialText = "";
                    dialog.offerText = "";
                    dialog.featureText = "";
                    dialog.noteText = "";
                    dialog.linkText = "";
                    dialog.sourceText = "";
                    dialog.activity = fragmentActivity;
                    dialog.listener = this;
                    dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    if (screenSource != null && !screenSource.isEmpty()) {
                        screenSource.equals("get_started");
                    }
                    dialog.show(fm, TestimonialDialogFragment.class.getName());
                }
            }
        }
    }

    /**
     * Only position 1 changes the list state, and it always returns "". With the paywall hidden
     * and a student IAP, the lifetime key is kept active and the plan label is cleared. Otherwise
     * the key field is blanked and the id is recorded as inactive. Any other position removes the
     * id from both lists and returns it.
     */
    public final String updatePlanState(int position) {
        String productId = lifetimeOfferKey;
        if (position == 1) {
            if (!canShowPaywall() &&
                    BillingManager.getInstance().isStudentIap) {
                currentPlanLabel = "";
                // The contains checks stop repeated calls from adding duplicates.
                if (!activePlans.contains(productId)) {
                    activePlans.add(productId);
                }
            } else {
                lifetimeOfferKey = "";
                if (!inactiveWeeklyPurchaseIds.contains(productId)) {
                    inactiveWeeklyPurchaseIds.add(productId);
                }
            }
            return "";
        }
        activePlans.remove(productId);
        inactiveWeeklyPurchaseIds.remove(productId);
        return productId;
    }

    /**
     * Any failure while building or showing the dialog, for example with no activity, is caught
     * and logged, and nothing is shown.
     */
    public final void showInfoDialog() {
        try {
            PurchaseDialog newDial = new PurchaseDialog(fragmentActivity);
            newDial.dismissCallback = new PlanAdapter2(this, 0);
            newDial.show(fragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on first use and reused after that. hostActivity must already be set.
     */
    public final JournalDataAccess getDesignRepository() {
        if (designRepository == null) {
            designRepository = new JournalDataAccess(hostActivity);
        }
        return designRepository;
    }

    /**
     * Runs after billing validation. Saving the record and setting the flags come before any UI
     * branch, so later reads of preferences see this purchase.
     */
    public final void onPurchaseValidated(PurchaseRecord userPremiumSubsInfo, boolean isPremium, SyncTrigger type) {

        // 1 if no paywall then show back button
        if (!canShowPaywall()) {
            if (backButton != null) {
                backButton.setVisibility(View.VISIBLE);
                setupBackPress();
            }
        }

        // 2 save purchase info as json
        AppPreferences.getInstance().setPurchaseListJson(GsonProvider.getGson().toJson(userPremiumSubsInfo, PurchaseRecord.class));

        // 3 set purchase flow to completed
        AppPreferences.getInstance().setPurchaseFlowCompleted(true);

        // 4 update user purchase info
        AppPreferences.getInstance().getClass();
        AppPreferences.setPurchaseUpdated(true);

        AppPreferences.getInstance().getClass();
        if (AppPreferences.getYearlyTrialPurchaseId() != null) {
            AppPreferences.getInstance().getClass();
            if (!AppPreferences.getYearlyTrialPurchaseId().isEmpty()) {
                Analytics2.getInstance()
                        .reportFreeTrialTransaction(hostActivity,
                                AppPreferences.getYearlyTrialPurchaseId());
            }
        }

        Objects.toString(type);

        // 6 handle purchase type and ui update
        if (PurchaseVerifier.isEnabled()) {
            if (type == SyncTrigger.RESTORE ||
                    type == SyncTrigger.PURCHASE_IN_APP ||
                    type == SyncTrigger.PURCHASE_SUBS ||
                    type == SyncTrigger.PURCHASE_CONSUME) {
                PurchaseVerifier.getInstance()
                        .verify(true, false, type);
            } else {
                handlePurchaseResult(type);
            }
        } else {

            // Outside the subscription flow the sheet closes at once, unless it was opened from
            // the side menu.
            if (isSubscriptionFlow) {
                if (userPremiumSubsInfo != null) {
                    if (userPremiumSubsInfo.isActive()) {
                        showPurchaseSuccessDialog();
                        unlockSavedTemplates();
                    } else if (isPremium) {
                        showPurchaseSuccessDialog();
                        unlockSavedTemplates();
                    }
                    handlePlanResponse(userPremiumSubsInfo);
                }
            } else {
                if (!"sidemenu".equals(comeFrom)) {
                    dismissSafely();
                }
            }
            // A restore shows the toast and handles the record even when it is null, which the
            // subscription branch above avoids.
            if (type == SyncTrigger.RESTORE) {
                AppGlobals.showToast(hostActivity, restoredSuccessText);
                handlePlanResponse(userPremiumSubsInfo);
            }

            if (userPremiumSubsInfo != null) {
                userPremiumSubsInfo.isActive();
            }

            if (hasNoPlans) {
                selectPlanByKey();
            }

            if (isPremium) {
                hideOptionalViews();

                showPlanContent();
                if (cardLayoutOne != null) cardLayoutOne.setVisibility(View.GONE);
                hideFooterViews();
                if (planLayout != null) planLayout.setVisibility(View.GONE);
                hideDividers();
                resetPlanViews();
                if (cardView != null) cardView.setVisibility(View.GONE);
                if (closeButton2 != null) closeButton2.setVisibility(View.GONE);
                if (cardLayoutThree != null) cardLayoutThree.setVisibility(View.VISIBLE);
            } else {
                String productid = getStoredPlanKey();
                // A stored yearly or monthly key shows the in-progress card and sets
                // purchaseInProgress. Any other key, or an empty one, clears the flag.
                if (!productid.isEmpty() && (containsYearlySku(productid) || containsMonthlySku(productid))) {
                    if (cardLayoutSeven != null) cardLayoutSeven.setVisibility(View.VISIBLE);
                    purchaseInProgress = true;
                } else {
                    purchaseInProgress = false;
                }
                loadPriceAmount();
                if (planLayout != null) planLayout.setVisibility(View.VISIBLE);
                if (planLayout != null) planLayout.setVisibility(View.VISIBLE);
                if (containerS != null) containerS.setVisibility(View.VISIBLE);
                refreshPriceLabels("userHasPurchasedPremiumSubs() \n> ");
                refreshPlans();
            }
        }

        // The success report is sent once per flag: the flag is cleared before logging, so a
        // repeated validation does not report again.
        if (pendingSuccessReport) {
            pendingSuccessReport = false;

            Bundle bundle = new Bundle();

            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                // The key "purchase_from " includes a trailing space. Analytics queries must match
                // it exactly.
                bundle.putString("purchase_from ", purchaseFrom);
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
            if (isProFlag != null && !isProFlag.isEmpty()) {
                bundle.putString("is_pro", isProFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }

            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            // The product id is added only when selectedMode matches skuBaseId, which uses the
            // state-based selection, or currentPlan, which uses the ad-free id. Any other mode
            // leaves the field out.
            if (selectedMode.equals(skuBaseId)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (selectedMode.equals(currentPlan)) {
                bundle.putString("purchase_product_id", getProductIdForIndex(4));
            }

            if (festivalName != null && !festivalName.isEmpty()) {
                bundle.putString("name", festivalName);
            }
            // With an empty comeFrom the event name becomes "purchase_success_from_".
            String eventName = "purchase_success_from_" + comeFrom;

            Analytics.getInstance().logEvent(bundle, eventName);
            String commonEvent = canShowPaywall() ? "y_t_s_f_common" : "p_s_f_common";
            Analytics.getInstance().logEvent(bundle, commonEvent);
            Analytics.getInstance().logPurchaseEvent(userPremiumSubsInfo);
            Analytics.getInstance().logRevenueEvent(userPremiumSubsInfo);
            Analytics.getInstance().logSubscriptionEvent(userPremiumSubsInfo);
        }
    }

    /**
     * Maps currentState to a plan id: 3 is the offer code, 2 is basic, 1 is monthly and 5 is the
     * last plan. Any other state gives "".
     */
    public final String getSelectedProductId() {
        switch (currentState) {
            case 3:
                return offerCodeId;
            case 2:
                return basicPlanId;
            case 1:
                return monthlyPlanKey;
            case 5:
                return getProductIdForIndex(5);
            default:
                return "";
        }
    }

    /**
     * Bottom-sheet purchase screen. It clears its view references when the view is destroyed,
     * registers itself as the billing callback on resume, and styles the dialog window on start.
     */
    // ── Views ──
    public TextView lifetimeAccessText;
    public TextView purchaseSuccessTitle;
    public TextView termsButton;
    public TextView footerNoteText;
    public TextView btnConsume;
    public TextView offerText1;
    public TextView offerText2;
    public TextView cancelText;
    public LinearLayout planButtonRowOne;
    public LinearLayout planButtonRowTwo;
    public LinearLayout planButtonRowThree;
    public ImageView headerImage;
    public LinearLayout selectablePlanOne;
    public LinearLayout contentSectionOne;
    public LinearLayout contentSectionTwo;
    public LinearLayout selectablePlanTwo;
    public LinearLayout contentSectionThree;
    public TextView priceLabelOne;
    public TextView priceLabelTwo;
    public TextView priceLabelThree;
    public TextView priceLabelFour;
    public TextView bodyLabelFour;
    public TextView attentionText;
    public TextView noteLabelOne;
    public TextView noteLabelTwo;
    public LinearLayout layOneMonthTrialContainer;
    public TextView footerLinkText;
    public TextView dismissButton;


    /**
     * Clears click listeners and drops view references so the fragment does not keep the view tree
     * alive after the view is gone. Every block checks for null first, so running this twice, or
     * before the views were bound, does nothing.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (backButton != null) {
            backButton.setOnClickListener(null);
            backButton = null;
        }

        if (cardView != null) {
            cardView = null;
        }

        if (closeButton2 != null) {
            closeButton2 = null;
        }

        if (planButtonRowOne != null) {
            planButtonRowOne.setOnClickListener(null);
            planButtonRowOne = null;
        }

        if (planButtonRowTwo != null) {
            planButtonRowTwo.setOnClickListener(null);
            planButtonRowTwo = null;
        }

        if (planButtonRowThree != null) {
            planButtonRowThree.setOnClickListener(null);
            planButtonRowThree = null;
        }

        // removeAllViews detaches the children from this container before the reference is
        // dropped.
        if (layWeekMain != null) {
            layWeekMain.removeAllViews();
            layWeekMain = null;
        }

        if (contentScroll != null) {
            contentScroll.removeAllViews();
            contentScroll = null;
        }

        if (purchaseSuccessSubtitle != null) {
            purchaseSuccessSubtitle = null;
        }

        if (purchaseSuccessTitle != null) {
            purchaseSuccessTitle = null;
        }

        if (selectablePlanOne != null) {
            selectablePlanOne.setOnClickListener(null);
            selectablePlanOne.removeAllViews();
            selectablePlanOne = null;
        }

        if (selectablePlanTwo != null) {
            selectablePlanTwo.setOnClickListener(null);
            selectablePlanTwo.removeAllViews();
            selectablePlanTwo = null;
        }


        if (cardLayoutFour != null) {
            cardLayoutFour.setOnClickListener(null);
            cardLayoutFour.removeAllViews();
            cardLayoutFour = null;
        }

        if (cardLayoutSeven != null) {
            cardLayoutSeven.setOnClickListener(null);
            cardLayoutSeven.removeAllViews();
            cardLayoutSeven = null;
        }

        if (cardLayoutFive != null) {
            cardLayoutFive.setOnClickListener(null);
            cardLayoutFive.removeAllViews();
            cardLayoutFive = null;
        }

        if (cardLayoutSix != null) {
            cardLayoutSix.setOnClickListener(null);
            cardLayoutSix.removeAllViews();
            cardLayoutSix = null;
        }
        if (btnSubsPurchase != null) {
            btnSubsPurchase.setOnClickListener(null);
            btnSubsPurchase = null;
        }

        if (btnConsume != null) {
            btnConsume.setOnClickListener(null);
            btnConsume = null;
        }

        if (cardLayoutThree != null) {
            cardLayoutThree.removeAllViews();
            cardLayoutThree = null;
        }
        if (cardLayoutOne != null) {
            cardLayoutOne.removeAllViews();
            cardLayoutOne = null;
        }

        if (cardLayoutTwo != null) {
            cardLayoutTwo.removeAllViews();
            cardLayoutTwo = null;
        }

        if (bottomLayout != null) {
            bottomLayout.setOnClickListener(null);
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }

        if (footerLinkText != null) {
            footerLinkText.setOnClickListener(null);
            footerLinkText = null;
        }


        if (footerText != null) {
            footerText.setOnClickListener(null);
            footerText = null;
        }

        if (btnInAppPurchase != null) {
            btnInAppPurchase.setOnClickListener(null);
            btnInAppPurchase = null;
        }

        if (laySuccessOneTimePurchased != null) {
            laySuccessOneTimePurchased.removeAllViews();
            laySuccessOneTimePurchased = null;
        }

        if (backgroundLayout != null) {
            backgroundLayout.removeAllViews();
            backgroundLayout = null;
        }


        if (contentSectionOne != null) {
            contentSectionOne.removeAllViews();
            contentSectionOne = null;
        }


        if (contentSectionTwo != null) {
            contentSectionTwo.removeAllViews();
            contentSectionTwo = null;
        }


        if (layOneMonthOfferLabel != null) {
            layOneMonthOfferLabel.removeAllViews();
            layOneMonthOfferLabel = null;
        }


        if (bodyLabelOne != null) {
            bodyLabelOne = null;
        }


        if (bodyLabelTwo != null) {
            bodyLabelTwo = null;
        }

        if (bodyLabelFour != null) {
            bodyLabelFour = null;
        }

        if (discountLabel != null) {
            discountLabel = null;
        }


        if (labelOfferTitle != null) {
            labelOfferTitle = null;
        }

        if (priceLabelFour != null) {
            priceLabelFour = null;
        }


        if (priceLabelOne != null) {
            priceLabelOne = null;
        }


        if (priceLabelTwo != null) {
            priceLabelTwo = null;
        }


        if (priceLabelThree != null) {
            priceLabelThree = null;
        }

        if (dismissButton != null) {
            dismissButton.setOnClickListener(null);
            dismissButton = null;
        }

        if (noteLabelOne != null) {
            noteLabelOne = null;
        }

        if (noteLabelTwo != null) {
            noteLabelTwo = null;
        }

        if (titleText != null) {
            titleText = null;
        }

        if (subtitleText != null) {
            subtitleText = null;
        }

        if (descriptionText != null) {
            descriptionText = null;
        }

        if (labelPlanSmall != null) {
            labelPlanSmall = null;
        }

        if (actionText != null) {
            actionText = null;
        }


        if (detailText != null) {
            detailText = null;
        }


        if (contentSectionThree != null) {
            contentSectionThree.removeAllViews();
            contentSectionThree = null;
        }


        if (bodyLabelThree != null) {
            bodyLabelThree = null;
        }


        if (containerLinkClick != null) {
            containerLinkClick.removeAllViews();
            containerLinkClick = null;
        }


        if (layoutSelectableOne != null) {
            layoutSelectableOne.removeAllViews();
            layoutSelectableOne = null;
        }


        if (containerOneTimePurchase != null) {
            containerOneTimePurchase.removeAllViews();
            containerOneTimePurchase = null;
        }

        if (layOneMonthTrialContainer != null) {
            layOneMonthTrialContainer = null;
        }

        if (layTwelveMonthActivePlan != null) {
            layTwelveMonthActivePlan = null;
        }

        if (laySixMonthActivePlan != null) {
            laySixMonthActivePlan = null;
        }


        if (layOneMonthActivePlan != null) {
            layOneMonthActivePlan = null;
        }

        if (layWeekActivePlan != null) {
            layWeekActivePlan = null;
        }

        if (lifetimeAccessText != null) {
            lifetimeAccessText = null;
        }

        if (contactButton != null) {
            contactButton.setOnClickListener(null);
            contactButton = null;
        }

        if (privacyButton != null) {
            privacyButton.setOnClickListener(null);
            privacyButton = null;
        }

        if (termsButton != null) {
            termsButton.setOnClickListener(null);
            termsButton = null;
        }

        if (footerNoteText != null) {
            footerNoteText = null;
        }

        if (offerText1 != null) {
            offerText1 = null;
        }

        if (offerText2 != null) {
            offerText2 = null;
        }

        if (cancelText != null) {
            cancelText.setOnClickListener(null);
            cancelText = null;
        }

        if (restoreButton != null) {
            restoreButton.setOnClickListener(null);
            restoreButton = null;
        }

        if (dividerView != null) {
            dividerView.setOnClickListener(null);
            dividerView = null;
        }

    }


    /**
     * releaseResources runs only after super.onDetach, when the fragment is no longer attached to
     * its host.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();

    }

    /**
     * Runs each time the sheet comes to the front, including after the user returns from an
     * external billing flow.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // Registers with the billing singleton only while the host activity is alive and this
        // fragment is added. Otherwise the singleton would hold a callback and activity that can
        // no longer show results.
        if (AppUtils.isContextAlive(hostActivity)) {
            if (isAdded()) {
                BillingManager billingManager2 = BillingManager.getInstance();
                Activity activity = hostActivity;

                // This overwrites whatever callback and activity the singleton held before, so the
                // most recently resumed screen receives billing events.
                billingManager2.callback = this;
                billingManager2.activity = activity;
            }
        }

        AppGlobals.refreshConfig();

        // Re-syncs purchases only when a subscription is marked active and no billing operation is
        // in progress. This avoids starting a second query on top of a running one.
        if (AnalyticsManager.isSubscriptionActive()) {
            if (!BillingManager.getInstance().isProcessing) {
                // If product details are already cached, only in-app purchases are queried. With a
                // null or empty map, a full query is run instead and a sync start is marked first.
                if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
                } else {
                    AppGlobals.markSyncStarted();
                    BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                }
            }
        }

        // Handles a dismissal requested while the fragment could not act on it. The flag is
        // cleared before any work, so the request is handled at most once even if the dismiss
        // below throws.
        if (AppConfig3.dismissPending) {
            AppConfig3.dismissPending = false;

            try {
                if (isAdded()) {
                    BottomSheetManager.isBsdShown = false;
                    // dismissAllowingStateLoss is used because this can run close to state saving.
                    // A plain dismiss could throw at that point.
                    dismissAllowingStateLoss();

                    sendClosePurchaseEvent();
                    // The done callback fires only when auto-dismiss is off. With auto-dismiss on,
                    // the callback is not called from here.
                    if (!autoDismissEnabled) {
                        if (dialogCallback != null) {
                            dialogCallback.onDone();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always writes true, so any restore path that reads this key will re-query the inventory
     * after recreation.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    /**
     * Window styling is applied in onStart because the dialog window exists only by then. Any
     * failure is caught, so a styling problem never blocks showing the sheet.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // Above API 30, the bars are made transparent, and 512 (FLAG_LAYOUT_NO_LIMITS)
                    // lets content extend under them. On API 30 and below, opaque bar colours are
                    // used, together with the legacy layout-fullscreen flags.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);

                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                    }

                    // disableNavigationBarContrast is only called from API 29 (Q) onward.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        StatusBarHelper.disableNavigationBarContrast(window);
                    }

                    // 1024 is FLAG_FULLSCREEN. Clearing it keeps the status bar visible. 16 is
                    // SOFT_INPUT_ADJUST_RESIZE, so the layout resizes when the keyboard opens.
                    window.clearFlags(1024);
                    window.setSoftInputMode(16);

                    if (window.getDecorView() != null) {
                        View rootView = window.getDecorView();
                        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, rootView);

                        // On tablets, neither bar is set translucent. On phones, only the status
                        // bar is set translucent, and the navigation bar stays opaque.
                        if (AppUtils.isTablet(hostActivity)) {
                            controller.setAppearanceLightNavigationBars(false);
                            controller.setAppearanceLightStatusBars(false);

                        } else {
                            controller.setAppearanceLightNavigationBars(false);
                            controller.setAppearanceLightStatusBars(true);

                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Bottom sheet that fills the plan cards (weekly, monthly, six-month, yearly) from billing price
     * data; view fields stay null until bound, so every use is null-checked first.
     */

    public TextView sixMonthPriceView;
    public TextView yearlyPriceView;
    public TextView yearlyPerUnitView;
    public TextView sixMonthPerUnitView;
    public TextView monthlyPerWeekView;
    public TextView monthlyPriceView;
    public TextView monthlySubtitleView;
    public MaterialCardView planCard;
    public TextView weeklyPriceView;
    public TextView subheaderText;
    public String titleLabel = "";
    public String subtitleLabel = "";
    public String headerLabel = "";
    public String footerLabel = "";
    public String noteLabel = "";
    public final ArrayList productIds = new ArrayList<>();
    public final ArrayList purchases = new ArrayList<>();
    public final ArrayList priceDetails = new ArrayList<>();
    public String sixMonthSavingsFormat = "";
    public String weeklyPriceTemplate = "";
    public String monthlyPriceTemplate = "";
    public String sixMonthPriceTemplate = "";
    public String yearlyPriceTemplate = "";
    public String studentWeeklyPriceTemplate = "";
    public String studentMonthlyPriceTemplate = "";
    public String studentSixMonthPriceTemplate = "";
    public String studentYearlyPriceTemplate = "";
    public String sixMonthPerWeekText = "";
    public String offerLabel = "";
    public String trialLabel = "";
    public String sixMonthPerMonthText = "";
    public String badgeLabel = "";
    public String studentSixMonthPerWeekText = "";
    public String studentSixMonthPerMonthText = "";
    public String perWeekLabel = "";
    public String perMonthLabel = "";
    public String perSixMonthsLabel = "";
    public String promoLabel = "";
    public String defaultSavingsText = "";
    public String subtitleFormatMonthly = "";


    public final void refreshPriceLabels(String funName) {

        String priceAmount = "";

        // The weekly product id comes from slot 5; a null or empty id skips the weekly card
        // entirely.
        if (getProductIdForIndex(5) != null) {

            if (!getProductIdForIndex(5).isEmpty()) {

                final PriceInfo info = DateFormatter.getPriceInfo(getProductIdForIndex(5), "PURCHASE_SCREEN_V3", AppUtils3.concat(funName, "> setWeeklyPriceDetails() "), hostActivity);

                if (info != null) {

                    priceAmount = info.formattedPrice;

                    if (weeklyPriceView != null && priceAmount != null && !priceAmount.isEmpty()) {

                        // The student template is used only when the paywall cannot show and the
                        // billing manager reports a student purchase; the same test picks the
                        // template on every card.
                        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                            weeklyPriceView.setText(Logger2.formatPrice(studentWeeklyPriceTemplate, priceAmount));
                        }

                        else {
                            weeklyPriceView.setText(Logger2.formatPrice(weeklyPriceTemplate, priceAmount));
                        }

                    }
                } else {

                    // The fallback sets only the bare template and swallows any error so the rest
                    // of the cards still get filled.
                    try {

                        if (weeklyPriceView != null) {
                            if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                                weeklyPriceView.setText(studentWeeklyPriceTemplate);
                            }
                            else {
                                weeklyPriceView.setText(weeklyPriceTemplate);
                            }
                        }

                    }
                    catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

            }
        }


        String priceAmountMon = "";

        if (monthlyPlanKey != null) {

            if (!monthlyPlanKey.isEmpty()) {

                final PriceInfo info = DateFormatter.getPriceInfo(monthlyPlanKey, "PURCHASE_SCREEN_V3", AppUtils3.concat(funName, " > setMonthlyPriceDetails()"), hostActivity);

                if (info != null) {

                    priceAmountMon = info.formattedPrice;

                    long priceMicros = info.priceAmountMicros;
                    float newPrice = priceMicros / 1000000f;

                    if (monthlyPerWeekView != null && monthlyPriceView != null && monthlySubtitleView != null
                            && priceAmountMon != null && !priceAmountMon.isEmpty()) {

                        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                            monthlyPriceView.setText(Logger2.formatPrice(studentMonthlyPriceTemplate, priceAmountMon));
                            monthlySubtitleView.setText(String.format(subtitleFormatMonthly, Logger2.formatPrice(studentMonthlyPriceTemplate, priceAmountMon)));
                        }
                        else {
                            monthlyPriceView.setText(Logger2.formatPrice(monthlyPriceTemplate, priceAmountMon));
                            monthlySubtitleView.setText(String.format(subtitleFormatMonthly, Logger2.formatPrice(monthlyPriceTemplate, priceAmountMon)));
                        }

                        if (monthlyPerWeekView != null && detailText != null) {

                            // Per-unit and savings lines only show when activeMode is the weekly
                            // product id; for any other mode they are hidden.
                            if (activeMode.equals(getProductIdForIndex(5))) {

                                detailText.setVisibility(View.VISIBLE);
                                monthlyPerWeekView.setVisibility(View.VISIBLE);

                                String planTitle = resolvePlanTitle(info);

                                // 4.34524 weeks in a month
                                int price = (int) Math.ceil((float) (newPrice / 4.34524));

                                AppUtils.setPriceText(new StringBuilder().append(price), perWeekLabel, planTitle, monthlyPerWeekView);
                                // The first two arguments pick the compared plans by slot: 5
                                // weekly, 1 monthly, 2 six-month, 3 yearly, matching the divisors
                                // used beside each call.
                                int savingPercent = DateFormatter.calculateSavingsPercent(5, 1, baseMicros, priceMicros);
                                detailText.setText(String.format(monthlySavingsFormat, AppUtils.buildPercentLabel(savingPercent, new StringBuilder(), "%")));
                            }

                            else {
                                monthlyPerWeekView.setVisibility(View.GONE);
                                detailText.setVisibility(View.GONE);
                            }
                        }
                    }
                    else {
                        // Falls back to updatePriceLabels when a view or the formatted price is
                        // missing, as well as when no price info comes back.
                        updatePriceLabels();
                    }

                }
                else {

                    updatePriceLabels();

                }
            }
        }


        String priceAmountBasic = "";

        if (basicPlanId != null) {

            if (!basicPlanId.isEmpty()) {

                final PriceInfo info = DateFormatter.getPriceInfo(basicPlanId, "PURCHASE_SCREEN_V3", AppUtils3.concat(funName, "> setSixMonthPriceByCurrency() "), hostActivity);

                if (info != null) {

                    priceAmountBasic = info.formattedPrice;

                    long priceMicros = info.priceAmountMicros;
                    float newPrice = priceMicros / 1000000f;

                    float monthPrice = newPrice / 6f;

                    if (sixMonthPerUnitView != null && sixMonthPriceView != null && actionText != null
                            && priceAmountBasic != null && !priceAmountBasic.isEmpty()) {

                        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {

                            sixMonthPriceView.setText(Logger2.formatPrice(studentSixMonthPriceTemplate, priceAmountBasic));
                        }
                        else {
                            sixMonthPriceView.setText(Logger2.formatPrice(sixMonthPriceTemplate, priceAmountBasic));
                        }

                        String planTitle = resolvePlanTitle(info);

                        // Weekly mode is checked before monthly, so if both ids are equal the
                        // per-week line is the one shown.
                        if (activeMode.equals(getProductIdForIndex(5))) {

                            sixMonthPerUnitView.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.VISIBLE);
                            // 26.0715 weeks in six months
                            int price = (int) Math.ceil(newPrice / 26.0715f);
                            AppUtils.setPriceText(new StringBuilder().append(price), perWeekLabel, planTitle, sixMonthPerUnitView);

                            int savingPercent = DateFormatter.calculateSavingsPercent(5, 2, baseMicros, priceMicros);
                            actionText.setText(String.format(sixMonthSavingsFormat, AppUtils.buildPercentLabel(savingPercent, new StringBuilder(), "%")));

                        }

                        else if (activeMode.equals(monthlyPlanKey)) {
                            sixMonthPerUnitView.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.VISIBLE);
                            // Ceil of price / 6, so 29.99 over six months is shown as 5 per month.
                            int price = (int) Math.ceil(monthPrice);
                            AppUtils.setPriceText(new StringBuilder().append(price), perMonthLabel, planTitle, sixMonthPerUnitView);

                            int savingPercent = DateFormatter.calculateSavingsPercent(1, 2, baseMicros, priceMicros);
                            actionText.setText(String.format(sixMonthSavingsFormat, AppUtils.buildPercentLabel(savingPercent, new StringBuilder(), "%")));

                        }

                        else {

                            sixMonthPerUnitView.setVisibility(View.GONE);
                            actionText.setVisibility(View.GONE);
                        }
                    }

                }
                else {

                    // Without price info the raw templates and fixed per-unit texts are shown,
                    // with defaultSavingsText standing in for the computed percentage.
                    try {

                        if (sixMonthPerUnitView != null && sixMonthPriceView != null && actionText != null) {

                            if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                                sixMonthPriceView.setText(studentSixMonthPriceTemplate);
                            }
                            else {
                                sixMonthPriceView.setText(sixMonthPriceTemplate);
                            }

                            // The six-month card shows per-week or per-month text depending on
                            // which plan activeMode points to.
                            if (activeMode.equals(getProductIdForIndex(5))) {

                                sixMonthPerUnitView.setVisibility(View.VISIBLE);
                                actionText.setVisibility(View.VISIBLE);

                                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                                    sixMonthPerUnitView.setText(studentSixMonthPerWeekText + perWeekLabel);
                                }
                                else {
                                    sixMonthPerUnitView.setText(sixMonthPerWeekText + perWeekLabel);
                                }
                                actionText.setText(String.format(sixMonthSavingsFormat, defaultSavingsText));
                            }

                            else if (activeMode.equals(monthlyPlanKey)) {

                                sixMonthPerUnitView.setVisibility(View.VISIBLE);
                                actionText.setVisibility(View.VISIBLE);

                                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                                    sixMonthPerUnitView.setText(studentSixMonthPerMonthText + perMonthLabel);
                                }
                                else {
                                    sixMonthPerUnitView.setText(sixMonthPerMonthText + perMonthLabel);
                                }

                                actionText.setText(String.format(sixMonthSavingsFormat, defaultSavingsText));

                            }

                            else {

                                sixMonthPerUnitView.setVisibility(View.GONE);
                                actionText.setVisibility(View.GONE);

                            }

                        }

                    }
                    catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Both strings are cleared before the yearly block so the trial text below never mixes in
        // values from an earlier call; they stay empty if the yearly price is missing.
        discountBadgeText = "";
        summaryPriceText = "";

        String discountText = "";

        if (offerCodeId != null) {
            if (!offerCodeId.isEmpty()) {
                final PriceInfo info = DateFormatter.getPriceInfo(offerCodeId, "PURCHASE_SCREEN_V3", AppUtils3.concat(funName, " setTwelveMonthPriceByCurrency() "), hostActivity);
                if (info != null) {

                    discountText = info.formattedPrice;

                    long priceMicros = info.priceAmountMicros;
                    float newPrice = priceMicros / 1000000f;

                    if (yearlyPerUnitView != null && yearlyPriceView != null && priceSummaryText != null && labelPlanSmall != null
                            && discountText != null && !discountText.isEmpty()) {

                        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {

                            String annualLabel = Logger2.formatPrice(studentYearlyPriceTemplate, discountText);

                            yearlyPriceView.setText(buildPriceSpan(annualLabel));

                            priceSummaryText.setText(annualLabel);
                        }
                        else {
                            String annualLabel = Logger2.formatPrice(yearlyPriceTemplate, discountText);

                            yearlyPriceView.setText(buildPriceSpan(annualLabel));

                            priceSummaryText.setText(annualLabel);
                        }

                        // Always built from the non-student template, even when the student
                        // template fills the visible yearly price.
                        summaryPriceText = Logger2.formatPrice(yearlyPriceTemplate, discountText);

                        String planTitle = resolvePlanTitle(info);

                        // number of compared periods in a year; stays 0 when no plan is compared
                        float someNumber = 0;

                        if (activeMode.equals(getProductIdForIndex(5))) {

                            yearlyPerUnitView.setVisibility(View.VISIBLE);
                            labelPlanSmall.setVisibility(View.VISIBLE);
                            // 52.1429 weeks in a year
                            float someNumber2 = newPrice / 52.1429f;
                            String roundedPrice = AppUtils.formatAmount(someNumber2, new StringBuilder(""));

                            AppUtils.setPriceText(AppUtils3.newBuilderFrom(roundedPrice), perWeekLabel, planTitle, yearlyPerUnitView);

                            int savingPercent = DateFormatter.calculateSavingsPercent(5, 3, baseMicros, priceMicros);
                            labelPlanSmall.setText(String.format(discountFormat, AppUtils.buildPercentLabel(savingPercent, new StringBuilder(), "%")));

                            discountBadgeText = AppUtils.appendConcatenated(AppUtils3.newBuilderFrom(roundedPrice), perWeekLabel, planTitle, new StringBuilder("("), ")");

                            someNumber = 52.1429f;

                        }

                        else if (activeMode.equals(monthlyPlanKey)) {

                            yearlyPerUnitView.setVisibility(View.VISIBLE);
                            labelPlanSmall.setVisibility(View.VISIBLE);

                            // The yearly price is compared with the monthly plan over 12 months.
                            float someNumber2 = newPrice / 12;

                            String roundedPrice = AppUtils.formatAmount(someNumber2, new StringBuilder(""));

                            AppUtils.setPriceText(AppUtils3.newBuilderFrom(roundedPrice), perMonthLabel, planTitle, yearlyPerUnitView);

                            int savingPercent = DateFormatter.calculateSavingsPercent(1, 3, baseMicros, priceMicros);
                            labelPlanSmall.setText(String.format(discountFormat, AppUtils.buildPercentLabel(savingPercent, new StringBuilder(), "%")));

                            discountBadgeText = AppUtils.appendConcatenated(AppUtils3.newBuilderFrom(roundedPrice), perMonthLabel, planTitle, new StringBuilder("("), ")");

                            someNumber = 12f;

                        }

                        else if (activeMode.equals(basicPlanId)) {
                            yearlyPerUnitView.setVisibility(View.VISIBLE);
                            labelPlanSmall.setVisibility(View.VISIBLE);

                            // A year is two six-month periods, so half the yearly price is
                            // compared with the six-month plan.
                            float someNumber2 = newPrice / 2f;

                            String roundedPrice = AppUtils.formatAmount(someNumber2, new StringBuilder(""));

                            AppUtils.setPriceText(AppUtils3.newBuilderFrom(roundedPrice), perSixMonthsLabel, planTitle, yearlyPerUnitView);

                            int savingPercent = DateFormatter.calculateSavingsPercent(2, 3, baseMicros, priceMicros);
                            labelPlanSmall.setText(String.format(discountFormat, AppUtils.buildPercentLabel(savingPercent, new StringBuilder(), "%")));

                            discountBadgeText = AppUtils.appendConcatenated(AppUtils3.newBuilderFrom(roundedPrice), perSixMonthsLabel, planTitle, new StringBuilder("("), ")");

                            someNumber = 2f;

                        }

                        else {
                            yearlyPerUnitView.setVisibility(View.GONE);
                            labelPlanSmall.setVisibility(View.GONE);
                        }

                        // baseMicros times someNumber gives the undiscounted cost over a year at
                        // the compared rate; with 52.1429 and a base of 1990000 micros this is
                        // 1.99 * 52.1429, about 103.76, shown as 104. When no plan is compared
                        // someNumber stays 0 and the struck price reads as the title followed by
                        // 0.
                        float newBase = baseMicros / 1000000f;
                        float result = newBase * someNumber;

                        if (this.strikePriceText != null) {
                            this.strikePriceText.setText(planTitle.concat("" + Math.round(result)));
                        }

                    }

                    else {
                        // With no usable yearly price the struck text shows the plain yearly
                        // template.
                        updateLifetimeLabels();

                        if (this.strikePriceText != null) {
                            this.strikePriceText.setText(yearlyPriceTemplate);
                        }
                    }
                }

                else {

                    updateLifetimeLabels();
                    if (this.strikePriceText != null) {
                        this.strikePriceText.setText(yearlyPriceTemplate);
                    }

                }

                // The trial block runs only when the paywall can show; it needs a live host
                // activity, a free trial on the yearly product, a non-empty trial period and at
                // least one offer.
                if (canShowPaywall()) {

                    String productIdForTrial = offerCodeId;

                    if (productIdForTrial != null) {
                        if (!productIdForTrial.isEmpty()) {

                            if (AppUtils2.isContextAlive(hostActivity)) {

                                boolean introOffer = DateFormatter.hasFreeTrial(productIdForTrial);

                                if (introOffer) {

                                    String TAG2 = AppUtils3.concat(funName, "> setTwelveMonthPriceByCurrency() \n");

                                    String trialTime = DateFormatter.getTrialPeriod(hostActivity, productIdForTrial, TAG2);

                                    if (trialTime != null) {
                                        if (!trialTime.isEmpty()) {

                                            final ProductDetails.SubscriptionOfferDetails productDetails = DateFormatter.getValidFreeTrialPlan(productIdForTrial, "uy2", AppUtils3.concat(funName, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);

                                            if (productDetails != null) {
                                                ProductDetails.PricingPhases p = productDetails.getPricingPhases();

                                                if (p != null) {

                                                    ArrayList offerInfos = new ArrayList(p.getPricingPhaseList());

                                                    if (offerInfos != null && !offerInfos.isEmpty()) {

                                                        ProductDetails.PricingPhase i = DateFormatter.getFirstPricePhase(productDetails, "uy2", AppUtils3.concat(funName, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);

                                                        if (i != null) {
                                                            String price = i.getFormattedPrice();

                                                            if (price != null) {

                                                                // A "Free" offer price gives the full trial sentence
                                                                // with the yearly price and the per-unit badge; any
                                                                // other price shows the trial period with that
                                                                // price.
                                                                if (price.equalsIgnoreCase("Free")) {

                                                                    if (popularTag != null) {
                                                                        popularTag.setVisibility(View.VISIBLE);
                                                                        // summaryPriceText and discountBadgeText may be
                                                                        // empty here if the yearly price failed to load,
                                                                        // leaving gaps in the sentence.
                                                                        popularTag.setText(trialTime.concat(" free, then just ").concat(summaryPriceText).concat("/year").concat(" ").concat(discountBadgeText));

                                                                    }

                                                                }
                                                                else {
                                                                    if (popularTag != null) {
                                                                        popularTag.setVisibility(View.VISIBLE);

                                                                        popularTag.setText(trialTime.concat(" For ").concat(price));

                                                                    }
                                                                }

                                                            }
                                                        }

                                                        if (popularBadgeText != null) {
                                                            // Drops every letter s, upper or lower case, from
                                                            // the trial period text before adding " free trial".
                                                            popularBadgeText.setText(trialTime.replace("S", "").replace("s", "").concat(" free trial"));
                                                        }

                                                        if (containerLayout != null) {
                                                            containerLayout.setVisibility(View.GONE);
                                                        }

                                                        if (this.strikePriceText != null) {
                                                            // The flag is OR-ed in, so calling this again keeps
                                                            // other paint flags and leaves the strike-through
                                                            // on.
                                                            this.strikePriceText.setPaintFlags(this.strikePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                        }

                                                        if (descriptionText != null) {
                                                            descriptionText.setVisibility(View.VISIBLE);
                                                        }
                                                    }

                                                }
                                            }

                                        }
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
     * True only when selectedMode equals currentPlan; throws if selectedMode is null.
     */
    public final boolean isSelectedPlan() {

        if (selectedMode.equals(currentPlan)) {
            return true;
        }

        return false;
    }

    /**
     * Bottom-sheet paywall that highlights the plan chosen by currentState, marks the plan the user
     * already owns, and picks a header from the stored purchase record. UI work in refreshPlans only
     * runs while hostActivity is alive and the fragment is added.
     */
    public String refreshPlanUi = "";
    public String offerTitleText = "";
    public String offerSubtitleText = "";
    public TextView yearlyTitleText;
    public TextView yearlyPriceText;
    public TextView weeklyPriceText;
    public TextView weeklyTitleText;

    public final void refreshPlans() {
        PurchaseHistory purchaseDetails;
        VerifiedPurchase verifiedPurchase;
        // Bail out before touching any view, since detached fragments cannot resolve resources or
        // getString. The calls inside the branch only evaluate and discard their results.
        if (!AppUtils.isContextAlive(this.hostActivity) || !isAdded()) {
            AppUtils.isContextAlive(this.hostActivity);
            isAdded();
            isVisible();
            return;
        }
        applyRecommendedPlanStyle();
        // currentState selects the card to highlight: 1 one-month, 2 six-month, 3 twelve-month, 5
        // weekly. Every other value, including the initial 0, leaves all cards in their reset
        // style.
        switch (currentState) {
            case 1:
                // Each case resets all cards first so that only one card keeps the selected border
                // and elevation.
                resetCardStyles();
                if (layOneMonthMain != null) {
                    applyStrokedBackgroundWithColor(layOneMonthMain, 1.5f, selectionBorderColor, selectionBgColor, R.drawable.border_rect_brown_festival_paywall);
                }
                if (cardOneMonth != null) {
                    cardOneMonth.setCardElevation(5.0f);
                    // Support for color-tinted shadows on modern Android versions
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int shadowColorInt = Color.parseColor(selectionBorderColor);
                            cardOneMonth.setOutlineAmbientShadowColor(shadowColorInt);
                            cardOneMonth.setOutlineSpotShadowColor(shadowColorInt);
                        }
                    }
                }
                break;
            case 2:
                resetCardStyles();
                if (laySixMonthMain != null) {
                    applyStrokedBackgroundWithColor(laySixMonthMain, 1.5f, selectionBorderColor, selectionBgColor, R.drawable.border_rect_brown_festival_paywall);
                }
                if (cardPlanTwo != null) {
                    cardPlanTwo.setCardElevation(5.0f);
                    // Support for color-tinted shadows on modern Android versions
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int shadowColorInt = Color.parseColor(selectionBorderColor);
                            cardPlanTwo.setOutlineAmbientShadowColor(shadowColorInt);
                            cardPlanTwo.setOutlineSpotShadowColor(shadowColorInt);
                        }
                    }
                }
                break;
            case 3:
                resetCardStyles();
                if (layTwelveMonthMain != null) {
                    // The twelve-month frame passes a null background, so only its stroke changes.
                    // The fill comes from bottomLayout, which is painted solid in the border color
                    // with a zero-width stroke.
                    applyStrokedBackgroundWithColor(layTwelveMonthMain, 1.5f, selectionBorderColor, null, R.drawable.border_rect_brown_festival_paywall);
                }
                if (bottomLayout != null) {
                    applyStrokedBackgroundWithColor(bottomLayout, 0.0f, selectionBorderColor, selectionBorderColor, R.drawable.border_rect_meta_selected);
                }
                if (labelPlanSmall != null) {
                    applyBadgeStyle(labelPlanSmall);
                }
                // The guard checks labelPlanSmall but dereferences recommendedBadgeText. The two
                // views must therefore be bound together, or this line throws.
                if (labelPlanSmall != null) {
                    // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
                    recommendedBadgeText.setTextColor(-1);
                }
                if (yearlyPriceText != null) {
                    yearlyPriceText.setTextColor(ColorUtils.getColor(hostActivity, R.color.dark));
                }
                if (yearlyTitleText != null) {
                    yearlyTitleText.setTextColor(ColorUtils.getColor(hostActivity, R.color.dark));
                }
                if (cardPlanOne != null) {
                    cardPlanOne.setCardElevation(5.0f);
                    // Support for color-tinted shadows on modern Android versions
                    if (Build.VERSION.SDK_INT >= 28) {
                        if (selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int shadowColorInt = Color.parseColor(selectionBorderColor);
                            cardPlanOne.setOutlineAmbientShadowColor(shadowColorInt);
                            cardPlanOne.setOutlineSpotShadowColor(shadowColorInt);
                        }
                    }
                }

                if (cardMostPopular != null) {
                    // The recommended-selected background is set first. canShowPaywall then
                    // replaces it with the most-popular variant, so the later call wins when both
                    // apply.
                    cardMostPopular.setBackground(ColorUtils.getDrawable(hostActivity, R.drawable.bg_purchase_v3_recommended_selected));
                }

                if (canShowPaywall()) {

                    if (popularTag != null) {
                        popularTag.setVisibility(View.VISIBLE);
                    }

                    if (cardMostPopular != null) {
                        cardMostPopular.setBackground(ColorUtils.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular_selected));
                    }

                    if (popularBadgeText != null) {
                        popularBadgeText.setTextColor(-1);
                    }
                }
                break;
            case 5:
                resetCardStyles();

                if (layWeekMain != null) {
                    applyStrokedBackgroundWithColor(layWeekMain, 1.5f, selectionBorderColor, null, R.drawable.border_rect_brown_festival_paywall);
                }

                if (weeklyPriceText != null) {
                    weeklyPriceText.setTextColor(ColorUtils.getColor(hostActivity, R.color.dark));
                }

                if (weeklyTitleText != null) {
                    weeklyTitleText.setTextColor(ColorUtils.getColor(hostActivity, R.color.dark));
                }

                if (cardFestivalTop != null) {

                    cardFestivalTop.setCardElevation(5.0f);
                    // Support for color-tinted shadows on modern Android versions

                    if (Build.VERSION.SDK_INT >= 28) {
                        if (selectionBorderColor != null && !selectionBorderColor.isEmpty()) {
                            int shadowColorInt = Color.parseColor(selectionBorderColor);
                            cardFestivalTop.setOutlineAmbientShadowColor(shadowColorInt);
                            cardFestivalTop.setOutlineSpotShadowColor(shadowColorInt);
                        }
                    }
                }

                break;
            default:
                break;
        }
        String currentPlanId = getCurrentPlanId();
        // This is a second liveness check, because the style calls above can run long enough for
        // the fragment to detach. An empty currentPlanId means no owned plan, so no card is marked
        // active.
        if (AppUtils.isContextAlive(hostActivity) && isAdded() && !currentPlanId.isEmpty()) {
            String productIdForIndex = getProductIdForIndex(5);

            // The owned plan is matched against one plan id at a time, in this order: weekly by
            // index 5, then monthlyPlanKey, bundleKeyC and offerCodeId. Only the first match gets
            // the green active border, and the border is drawn only when all of that card's views
            // are bound.
            if (currentPlanId.equals(productIdForIndex)) {
                if (layWeekActivePlan != null && weeklyTitleText != null && layWeekMain != null && cardFestivalTop != null) {
                    applyStrokedBackground(layWeekMain, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                    layWeekActivePlan.setVisibility(View.VISIBLE);
                }
            } else {
                if (currentPlanId.equals(monthlyPlanKey)) {
                    if (layOneMonthActivePlan != null && layOneMonthMain != null && cardOneMonth != null && detailText != null) {
                        applyStrokedBackground(layOneMonthMain, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                        layOneMonthActivePlan.setVisibility(View.VISIBLE);
                        detailText.setVisibility(View.GONE);
                    }
                } else {
                    if (currentPlanId.equals(bundleKeyC)) {
                        if (laySixMonthActivePlan != null && laySixMonthMain != null && cardPlanTwo != null && actionText != null) {
                            applyStrokedBackground(laySixMonthMain, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            laySixMonthActivePlan.setVisibility(View.VISIBLE);
                            actionText.setVisibility(View.GONE);
                        }
                    } else {
                        if (currentPlanId.equals(offerCodeId)) {
                            if (layTwelveMonthActivePlan != null && layTwelveMonthMain != null && cardPlanOne != null && labelPlanSmall != null && cardMostPopular != null) {
                                applyStrokedBackground(layTwelveMonthMain, 1.5f, activeSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                                layTwelveMonthActivePlan.setVisibility(View.VISIBLE);
                                labelPlanSmall.setVisibility(View.GONE);
                                cardMostPopular.setVisibility(View.GONE);
                                if (descriptionText != null) {
                                    descriptionText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                                }
                            }
                        }
                    }
                }
            }
            // When the owned plan is not the offer plan, the offer banner is hidden and
            // offerCodeId falls back to basicPlanId. This means the next comparison on offerCodeId
            // uses the basic plan id instead.
            if (!currentPlanId.equals(offerCodeId)) {
                if (popularBadgeText != null) {
                    popularBadgeText.setText("Most Popular");
                }
                if (descriptionText != null) {
                    descriptionText.setVisibility(View.VISIBLE);
                }
                if (containerLayout != null) {
                    containerLayout.setVisibility(View.GONE);
                }
                offerCodeId = basicPlanId;
            }
        }
        // This is the analytics-backed path. It reads the verified-purchase JSON and returns, so
        // the local purchased-detail path below runs only when analytics is disabled.
        if (AnalyticsManager.hasSignedIn()) {
            String selectedProductId = getSelectedProductId();
            if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                showAltHeader();
                return;
            }
            try {
                verifiedPurchase = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), VerifiedPurchase.class);
            } catch (Throwable th) {
                th.printStackTrace();
                verifiedPurchase = null;
            }
            if (verifiedPurchase == null) {
                return;
            }
            String storedPlanId = getStoredPlanId();
            // The header reflects the stored purchase only when it matches the selected product
            // and has an auto-renew status. An auto-renew status of "1" gets the renewing header,
            // and any other value gets the lifetime header.
            if (storedPlanId == null || storedPlanId.isEmpty() || !selectedProductId.equals(storedPlanId) || verifiedPurchase.getAutoRenewStatus() == null) {
                showAltHeader();
                return;
            } else {
                if (Objects.equals(verifiedPurchase.getAutoRenewStatus(), "1")) {
                    updateHeader();
                } else {
                    showLifetimeHeader();
                }
                updateButtonState();
                return;
            }
        }
        String selectedProductId2 = getSelectedProductId();
        // Without billing or a stored purchase, the alternate header is shown.
        if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail() == null || StringUtils.hasNoStoredItems()) {
            showAltHeader();
            return;
        }
        try {
            purchaseDetails = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            purchaseDetails = null;
        } catch (Throwable th) {
            th.printStackTrace();
            purchaseDetails = null;
        }
        if (purchaseDetails == null) {
            return;
        }
        String purchasedProductId = "";
        // The first non-null, non-empty product id is taken as the purchased product. Later ids in
        // the list are ignored.
        if (StringUtils.sizeOf(purchaseDetails) > 0) {
            Iterator iterator = purchaseDetails.getProductIds().iterator();
            while (iterator.hasNext()) {
                String productId = (String) iterator.next();
                if (productId != null && productId.length() > 0) {
                    purchasedProductId = productId;
                    break;
                }
            }
        }
        // A mismatch or a missing product id gets the alternate header. A matching purchase shows
        // the renewing or the lifetime header, depending on isAutoRenewing.
        if (purchasedProductId.isEmpty() || !selectedProductId2.equals(purchasedProductId)) {
            showAltHeader();
        } else if (purchaseDetails.isAutoRenewing()) {
            updateHeader();
            updateButtonState();
        } else {
            showLifetimeHeader();
            updateButtonState();
        }
    }

    /**
     * This returns true when billing is disabled, or when the stored purchase does not match the
     * selected product. It returns false when there is no usable purchase record, so an unparsable
     * record also yields false.
     */
    public final boolean isLifetimePlanOwned() {
        String selectedProductId = getSelectedProductId();
        if (!AppPreferences.getInstance().isBillingSupported()) {
            return true;
        }
        if (AppPreferences.getInstance().getPurchasedDetail() == null || StringUtils.hasNoStoredItems()) {
            return false;
        }
        PurchaseHistory purchaseDetails = null;
        try {
            purchaseDetails = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (purchaseDetails == null) {
            return false;
        }
        String purchasedProductId = "";
        // Same first non-empty product id rule as in refreshPlans, so both methods agree on which
        // product counts as purchased.
        if (StringUtils.sizeOf(purchaseDetails) > 0) {
            Iterator iterator = purchaseDetails.getProductIds().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                String productId = (String) iterator.next();
                if (productId != null && productId.length() > 0) {
                    purchasedProductId = productId;
                    break;
                }
            }
        }
        return purchasedProductId.isEmpty() || !selectedProductId.equals(purchasedProductId);
    }

    /**
     * This clears the stored purchase and the ad-free flags before anything else, so every path
     * below starts from a not-purchased state.
     */
    public final void applyPurchaseOutcome(boolean hasActivePlan, SyncTrigger billingError) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().getClass();
        AppPreferences.updateAdFreeStatus(false);

        // With analytics enabled, the outcome is forwarded to AnalyticsManager and the method
        // returns. The local UI reset below is then skipped entirely, including clearing
        // purchaseInProgress.
        if (AnalyticsManager.hasSignedIn()) {
            // RESTORE, PURCHASE_IN_APP, PURCHASE_SUBS and PURCHASE_CONSUME are all reported the
            // same way. Any other action goes to handlePurchaseResult.
            if (billingError == SyncTrigger.RESTORE || billingError == SyncTrigger.PURCHASE_IN_APP) {
                AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, billingError);
                return;
            }
            if (billingError == SyncTrigger.PURCHASE_SUBS) {
                AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, billingError);
                return;
            }
            if (billingError == SyncTrigger.PURCHASE_CONSUME) {
                AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, billingError);
                return;
            } else {
                handlePurchaseResult(billingError);
                return;
            }
        }

        // This restores the plan ids to their defaults, as onCreate sets them (refreshPurchaseUi),
        // and ad-free from adFreePurchaseId. The ids must be restored before prices and offer
        // visibility are reloaded.
        setSelectedMode(hasActivePlan);
        refreshPurchaseUi();
        adFreeSelectedId = adFreePurchaseId;

        // Only a restore attempt tells the user that nothing was found. Other actions reset the UI
        // silently.
        if (billingError == SyncTrigger.RESTORE) {
            AppGlobals.showToast(hostActivity, nothingToRestoreText);
        }

        // The flag is cleared before the UI refresh so the purchase buttons are usable again.
        purchaseInProgress = false;
        loadPriceAmount();
        updateOfferVisibility();
        String str = "userHasNotPurchase() \n> ";
        showPurchaseSelection(str);
    }

    /**
     * Membership tests against activePlans. They return false for an empty list, and they compare
     * with equals, so a null productId never matches. A null element in the list throws
     * NullPointerException on equals.
     */
    public final boolean containsMonthlySku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.activePlans;
        Objects.toString(arrayList);
        if (arrayList != null) {
            if (arrayList.size() != 0 && (iterator = arrayList.iterator()) != null) {
                while (iterator.hasNext()) {
                    String planId = (String) iterator.next();
                    if (planId.equals(productId)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * This checks inactiveWeeklyPurchaseIds and follows the same matching rules as
     * containsMonthlySku.
     */
    public final boolean containsYearlySku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.inactiveWeeklyPurchaseIds;
        Objects.toString(arrayList);
        if (arrayList != null) {
            if (arrayList.size() != 0 && (iterator = arrayList.iterator()) != null) {
                while (iterator.hasNext()) {
                    String planId = (String) iterator.next();
                    if (planId.equals(productId)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Each of the following helpers checks one fixed list with the same rules: empty means false,
     * and the first exact match means true.
     */
    public final boolean containsLegacySku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.availablePlans;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsLifetimeSku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.inactiveTwelveMonthlyPurchaseIds;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsSubscriptionSku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.bundleKeys;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsTrialSku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.expiredPlans;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsPromoSku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.inactiveMonthlyPurchaseIds;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsThreeMonthSku(String productId) {
        Iterator iterator;
        ArrayList arrayList = this.activeKeys;
        if (arrayList == null || arrayList.size() == 0 || (iterator = arrayList.iterator()) == null) {
            return false;
        }
        while (iterator.hasNext()) {
            String planId = (String) iterator.next();
            if (planId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    public final void showLoadingDialog() {
        BillingManager.getInstance().showLoadingDialog();
    }

    /** This sheet has no handler for this billing event; it is ignored here. */
    @Override
    public final void loadPages(List products, SyncTrigger trigger) {
    }

    /** This sheet has no handler for this billing event; it is ignored here. */
    @Override
    public void deletePage(String message) {
    }

    /**
     * The free-trial/discount gate, as in the sibling purchase screens: only a user without
     * billing enabled, with the paywall discount switch on, whom BillingManager finds eligible.
     */
    public final boolean canShowPaywall() {
        return !AppPreferences.getInstance().isBillingSupported() && AppConfig3.isPaywallDiscountEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(hostActivity);
    }
    // Card styling and price texts of the sheet itself: PurchaseBottomSheet3 holds them.
    public abstract void resetPlanSelection();
    public abstract void hideDividers();
    public abstract void unlockSavedTemplates();
    public abstract void applyRecommendedPlanStyle();
    public abstract void updatePriceText(String str);
    public abstract android.text.SpannableStringBuilder buildPriceSpan(String priceText);
    public abstract void refreshPurchaseUi();

    /*
     * The sheet's steps under the names its own code calls; each is the step the twin sheets
     * (PurchaseBottomSheet, PaywallBottomSheet, PurchaseBottomSheet2) take at the same place.
     */

    /** The failed purchase reported after a billing error (sendPurchaseFailedEvent), as the twins' logPurchaseFailed. */
    public final void clearBillingState() {
        sendPurchaseFailedEvent();
    }

    /** The purchase tap logged before a purchase flow starts (sendPurchaseClickEvent), as the twins' logPurchaseClick. */
    public final void resetPurchaseState() {
        sendPurchaseClickEvent();
    }

    /**
     * The owned product id (getActivePurchaseId), read where the twins read theirs: as the old
     * product a subscription replaces, the key the owned plan is mapped from, and the plan whose
     * card is marked.
     */
    public final String getPurchaseSkuId() {
        return getActivePurchaseId();
    }

    public final String getSelectedPlanKey() {
        return getActivePurchaseId();
    }

    public final String getStoredPlanKey() {
        return getActivePurchaseId();
    }

    public final String getStoredPlanId() {
        return getActivePurchaseId();
    }

    public final String getCurrentPlanId() {
        return getActivePurchaseId();
    }

    /** A verified purchase record copied into currentPurchaseItem (fillPurchaseRecord), as the twins' fillPurchaseRequest. */
    public final void setPurchaseDetails(PurchaseDetails2 purchase) {
        fillPurchaseRecord(purchase);
    }

    public final void sendPurchaseData(PurchaseDetails2 purchase) {
        fillPurchaseRecord(purchase);
    }

    /**
     * Whether the one-time plan is the selected one (isSelectedPlan), the check the twins make at
     * the same place (PurchaseBottomSheet2.isAnnualPlan, PaywallBottomSheet.isAnnualPlanOwned); it
     * only picks the layout, inside the stored-purchase check.
     */
    public final boolean hasPremiumAccess() {
        return isSelectedPlan();
    }

    /** The plan rows shown for plans with a product id (updateOfferVisibility), as applyPurchaseOutcome does. */
    public final void refreshPlanCards() {
        updateOfferVisibility();
    }

    /** The purchase selection shown again (showPurchaseSelection), as applyPurchaseOutcome does. */
    public final void updatePlanTexts(String source) {
        showPurchaseSelection(source);
    }

    /** The one-time card set back to unselected (resetPlanSelection) before one plan card is highlighted. */
    public final void resetCardStyles() {
        resetPlanSelection();
    }

    /** The owned plan's card marked (applyFestivalPlanStyle), the twins' highlightSelectedPlan. */
    public final void updateButtonState() {
        applyFestivalPlanStyle();
    }

    /**
     * A purchase query that found nothing, under the name the sheet's retry-dialog runnable
     * (PurchaseAlertDialogRunnable, mode 0) calls: the not-purchased state (applyPurchaseOutcome),
     * as PurchaseUiRunnable does.
     */
    public final void handleNoPurchase(boolean hasActivePlan, SyncTrigger trigger) {
        applyPurchaseOutcome(hasActivePlan, trigger);
    }
}
