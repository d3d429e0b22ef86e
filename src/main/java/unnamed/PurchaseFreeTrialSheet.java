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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonSyntaxException;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Paywall bottom sheet offering subscriptions, free trials and one-time purchases.
public class PurchaseFreeTrialSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {

    public static int openCount;
    public TextView titleText;
    public TextView plan1Label;
    public TextView subsDescription;
    public TextView plan1PriceText;
    public View lifetimeBadge;
    public TextView costSubtext;
    public TextView plan1OriginalPriceText;
    public Activity activity;
    public TextView benefitText;
    public TextView plan1DurationText;
    public FragmentActivity hostFragmentActivity;
    public RelativeLayout plan1Layout;
    public TextView plan1FrequencyText;
    public CountryDetector countryDetector;
    public RelativeLayout plan2Layout;
    public TextView plan2NameText;
    public DecimalFormat priceFormat;
    public DesignRepository designRepository;
    public RelativeLayout plan3Layout;
    public TextView plan2SubText;
    public RelativeLayout oneTimeLayout;
    public TextView plan3NameText;
    public RelativeLayout festivalLayout;
    public TextView plan3SubText;
    public boolean dataFlag;
    public RelativeLayout closeLayout;
    public View headerView;
    public RelativeLayout restoreButtonLayout;
    public TextView plan3PriceText;
    public LinearLayout featuresLayout;
    public LinearLayout termsLayout;
    public LinearLayout footerLayout;
    public LinearLayout purchaseLayout;
    public LinearLayout planListLayout;
    public TextView subsPurchaseButton;
    public TextView continueButton;
    public TextView consumeButton;
    public boolean clickDebounced;
    public TextView restoreButton;
    public boolean loadingFlag;
    public TextView privacyPolicyText;
    public OfferDismissListener dismissListener;
    public TextView termsOfUseText;
    public OfferDismissListener fallbackDismissListener;
    public TextView appVersionText;
    public CardView promoCodeCard;
    public TextView securePaymentText;
    public TextView plan2BadgeText;
    public ImageView userProfileImage1;
    public TextView plan3BadgeText;
    public ImageView userProfileImage2;
    public ScrollView scrollView;
    public TextView lifeTimeTagline;
    public ImageView userProfileImage3;
    public ShapeableImageView closeButton;
    public TextView oneYearTagline;
    public TextView userName1;
    public MaterialCardView card;
    public TextView countdownLabel;
    public TextView userName2;
    public ImageView headerImage;
    public TextView countdownTime;
    public TextView userName3;
    public TextView headlineText;
    public TextView freeTrialDescription;
    public TextView countryName1;
    public TextView freeTrialDetailsText;
    public LinearLayout oneTimePriceLayoutOne;
    public TextView countryName2;
    public TextView noCommitText;
    public LinearLayout oneTimePriceLayoutTwo;
    public TextView countryName3;
    public TextView attentionText;
    public LinearLayout oneTimePriceLayoutThree;
    public TextView userFeedback1;
    public TextView badgeText;
    public LinearLayout oneTimeSuccessLayout;
    public TextView userFeedback2;
    public TextView labelText;
    public TextView oneTimePriceMonth;
    public TextView userFeedback3;
    public TextView expiredDateText;
    public TextView oneTimePriceYear;
    public TextView userFeedbackTitle1;
    public RelativeLayout thirdPlanCardSeparator;
    public TextView userFeedbackTitle2;
    public RelativeLayout plan2Indicator;
    public RelativeLayout mainParentLayout;
    public TextView userFeedbackTitle3;
    public LinearLayout monthlyPriceLayout;
    public TextView userFeedbackDate1;
    public RelativeLayout rootLayout;
    public LinearLayout oneTimeBorderLayout;
    public Handler debounceHandler;
    public TextView userFeedbackDate2;
    public CardView planCard;
    public TextView oneTimePriceOriginal;
    public PlanSelectionHelper planSelectionHelper;
    public TextView userFeedbackDate3;
    public TextView oneTimePriceLifetime;
    public AnalyticsHelper analyticsHelper;
    public CardView monthlyCard;
    public TextView oneTimePriceLifetimeOriginal;
    public TextView csEmailText;
    public Handler countdownHandler;
    public TextView oneTimePriceMonthSaving;
    public RelativeLayout applyPromoContainer;
    public int selectedPosition;
    public RelativeLayout weeklyBadge;
    public LinearLayout congratsLayoutOne;
    public CardView yearlyCard;
    public RelativeLayout plan1DiscountLayout;
    public LinearLayout congratsLayoutTwo;
    public CardView lifetimeCard;
    public RelativeLayout plan2DiscountLayout;
    public LinearLayout congratsLayoutThree;
    public CardView weeklyCard;
    public TextView invalidCouponText;
    public LinearLayout consumeLayout;
    public LottieAnimationView loadingAnimation;
    public TextView applyPromoErrorText;
    public ImageLoader imageLoader;
    public TextView promoCodeText;
    public TextView adFreeSavingLabel;
    public GradientDrawable planBackground;
    public int loadingState = 0;
    public String appName = "PlanWiz";
    public String premiumTextColor = "";
    public String premiumTitleColor = "";
    public String freeTrialSelectionBgColor = "";
    public String freeTrialSelectionTextColor = "";
    public String freeTrialSelectionBorderColor = "";
    public String accentColor = "";
    public String festivalName = "";
    public String discountBadgeBgColor = "";
    public String discountColorHex = "";
    public String discountBadgeBorderColor = "";
    public String planCardStrokeColor = "";
    public String cardBackgroundColor = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String planSmallTextColor = "";
    public String planBigTextColor = "";
    public String activePlanSelectionBorderColor = "";
    public String closeIconColor = "";
    public String mostPopularBorderColor = "";
    public String headlineTextColor = "";
    public final ArrayList featureList = new ArrayList<>();
    public final ArrayList bonusList = new ArrayList<>();
    public final ArrayList activeSkuList = new ArrayList<>();
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList feedbackList = new ArrayList<>();
    public final ArrayList planList = new ArrayList<>();
    public String promoText = "";
    public String originalPrice = "";
    public String discountedPrice = "";
    public String discountText = "";
    public String currencySymbol = "";
    public String activeSelectionKey = "";
    public String productDefaultTitle = "";
    public String fallbackDiscountText = "";
    public String currentPlanId = "";
    public String monthlyPrice = "";
    public String serverPriceDetails = "";
    public String prohibitedItemsUrl = "";
    public String faqUrl = "";
    public boolean purchaseInProgress = false;
    public boolean firstClickFlag = true;
    public String activeAdFreePurchaseId = "";
    public String activeWeeklyPurchaseId = "";
    public String monthlySku = "";
    public String termsOfUseLink = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    public String freeTrialText = "";
    public String nothingToRestoreMessage = "";
    public String countryCode = "";
    public String currentPlanKey = "";
    public String accentColorFallback = "";
    public String defaultPlanId = "";
    public String basicPlanId = "";
    public String lifeTimePlanBgColor = "";
    public String defaultProductTitle = "";
    public String discountLabel = "";
    public String basicPrice = "";
    public String familyPriceString = "";
    public String weeklyPrice = "";
    public String bundlePriceString = "";
    public String discountPrice = "";
    public String currentPlanType = "";
    public String couponCode = "";
    public String resubscribeButtonText = "";
    public String accentColorForSelection = "";
    public String discountAmount = "";
    public String lifetimeDiscountWithCurrency = "";
    public String finalPrice = "";
    public String offerCouponCode = "";
    public String feedbackUserImageUrlOne = "";
    public String feedbackUserImageUrlTwo = "";
    public String feedbackUserImageUrlThree = "";
    public String lifetimePrice = "";
    public boolean isEnabled = true;
    public int retryCount = 0;
    public long countDownTimeLeft = 0L;
    public String loadingTag = "";
    public boolean hasActiveSubscription = false;
    public String comeFrom = "";
    public String offerType = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean cameFromMarketplace = false;
    public boolean sourceFlagSet = false;
    public int selectedIndex = -1;
    public PlanConfig planConfig = new PlanConfig();
    public String feedbackUserNameOne = "";
    public String feedbackUserNameTwo = "";
    public String feedbackUserNameThree = "";
    public String feedbackUserCountryOne = "";
    public String feedbackUserCountryTwo = "";
    public String feedbackUserCountryThree = "";
    public String feedbackUserTitleOne = "";
    public String feedbackUserTitleTwo = "";
    public String feedbackUserTitleThree = "";
    public String feedbackUserTextOne = "";
    public String feedbackUserTextTwo = "";
    public String feedbackUserTextThree = "";
    public String feedbackUserDateOne = "";
    public String feedbackUserDateTwo = "";
    public String feedbackUserDateThree = "";
    public String instantOfferText = "";
    public String offerPriceString = "";
    public String appliedCouponCode = "";
    public boolean adLoaded = false;
    public boolean adError = false;
    public boolean hasPendingOffer = false;
    public boolean subscriptionFlowStarted = false;

    public static void openUrlInCustomTab(Activity activity, String url) {
        if (AppUtils.isContextAlive(activity)) {
            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            customTabsIntent.setShowTitle(true);
            customTabsIntent.enableUrlBarHiding();
            // ORing with -16777216 (0xFF000000) forces full alpha, so the toolbar color is always
            // opaque even if the resource color carries a lower alpha.
            int color = -16777216 | ContextColors.getColor(activity, com.planner.journal.R.color.colorStart);
            customTabsIntent.setToolbarColor(color);
            CustomTabsIntent customTabs = customTabsIntent.build();
            Intent getIntent = customTabs.intent;
            String link = Uri.parse(url).toString();
            // Play Store links open in the Play Store app when it is installed, others prefer Chrome
            if ((link.startsWith("http://play.google.com/") || link.startsWith("https://play.google.com/")) && AppUtils.isAppEnabled(activity.getPackageManager(), "com.android.vending")) {
                getIntent.setPackage("com.android.vending");
                customTabs.launch(activity, Uri.parse(url));
            } else if (AppUtils.isAppEnabled(activity.getPackageManager(), "com.android.chrome")) {
                getIntent.setPackage("com.android.chrome");
                customTabs.launch(activity, Uri.parse(url));
            } else {
                customTabs.launch(activity, Uri.parse(url));
            }
        }
    }

    public static String getFirstPurchasedSku() {
        String sku = "";
        // Returns an empty string when billing is off, nothing is stored, or the stored list is
        // empty, so callers can test with isEmpty() instead of null.
        if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchasedDetail() == null || StringUtils.hasNoStoredItems()) {
            return sku;
        }
        PurchaseRecord purchaseHistory = null;
        // A malformed stored purchase is logged and treated as no purchase; the method still
        // returns an empty string rather than throwing.
        try {
            purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Only the first non-empty product id is returned; later ids in the same record are
        // ignored.
        if (purchaseHistory != null && StringUtils.sizeOf(purchaseHistory) > 0) {
            Iterator iterator = ProductListUtils.iteratorOf(purchaseHistory);
            while (iterator.hasNext()) {
                String s = (String) iterator.next();
                if (s != null && s.length() > 0) {
                    sku = s;
                    break;
                }
            }
        }
        return sku;
    }

    /**
     * Despite the name, this returns the stored purchase token, not a product id; an empty string
     * means there is no usable token.
     */
    public static String getSubscriptionSku() {
        if (AppPreferences.getInstance().isBillingEnabled() && AppPreferences.getInstance().getPurchasedDetail() != null && !StringUtils.hasNoStoredItems()) {
            PurchaseRecord purchaseHistory = null;
            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (purchaseHistory != null && purchaseHistory.getPurchaseToken() != null && !purchaseHistory.getPurchaseToken().isEmpty()) {
                return purchaseHistory.getPurchaseToken();
            }
        }
        return "";
    }

    /**
     * Depth-first walk that appends each visible fragment before its visible children, so parents
     * always precede their descendants in the output list. Hidden fragments are skipped together
     * with their whole subtree.
     */
    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> out) {
        // Any failure while walking is swallowed, so the output may hold only the fragments
        // collected before the error.
        try {
            if (fragments == null || fragments.isEmpty()) return;
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment == null || !fragment.isVisible()) continue;
                out.add(fragment);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                if (childFragmentManager != null) {
                    collectVisibleFragments(childFragmentManager.getFragments(), out);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void checkSubscriptionStatus() {
        // Set before the liveness check, so the flag stays true even when the sheet is already
        // detached; showScholarshipOrOffer reads it later to decide whether to show an offer.
        subscriptionFlowStarted = true;
        if (!AppUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }
        PurchaseRecord purchaseHistory = null;
        String sku = "";
        try {
            purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // If the stored purchase cannot be parsed it is handled like having no purchase, and a new
        // purchase starts only when the selected key matches the current plan id.
        if (purchaseHistory != null) {

            // First non-empty product id of the stored purchase
            if (StringUtils.sizeOf(purchaseHistory) > 0) {
                List<String> list = purchaseHistory.getProducts();
                for (String s : list) {
                    if (s != null && s.length() > 0) {
                        sku = s;
                        break;
                    }
                }
            }

            // When the stored product matches the plan the user picked, the user already owns it,
            // so the Play subscription management page opens instead of a second purchase.
            if (!sku.isEmpty() && getCurrentPlanId().equals(sku)) {
                // Only the auto-renewing case clears purchaseInProgress; both branches open the
                // same management URL.
                if (purchaseHistory.isAutoRenewing() && (AppUtils.isContextAlive(activity) && isAdded())) {
                    purchaseInProgress = false;
                    BillingManager2.getInstance().launchCustomTab(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getCurrentPlanId() + "&package=" + activity.getPackageName()));
                } else if (AppUtils.isContextAlive(activity) && isAdded()) {
                    BillingManager2.getInstance().launchCustomTab(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getCurrentPlanId() + "&package=" + activity.getPackageName()));
                }

            } else if (activeSelectionKey.equals(currentPlanId)) {
                startSubscriptionPurchase(getCurrentPlanId());
            }
        } else if (activeSelectionKey.equals(currentPlanId)) {
            startSubscriptionPurchase(getCurrentPlanId());
        }
    }

    public final void loadImageWithPlaceholder(ImageView userUI, int placeholder) {
        if (AppUtils.isActivityAlive(activity) && isAdded() && userUI != null) {
            // The loader is created lazily and reused for every later image on this sheet.
            if (imageLoader == null) {
                imageLoader = new ImageLoader(activity);
            }
            imageLoader.loadResourceInto(userUI, placeholder);
        }
    }

    public final void setSourceFlag() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            sourceFlagSet = true;
        }

    }

    @Override
    public final void onProductDetailsFailed7(String productIds, SyncTrigger purchaseType) {
        if (productIds != null) {
            if (!productIds.isEmpty()) {
                productIds = productIds.concat("> onProductDetailsFailed() \n");
                AppUtils.logScreenException(activity, "PURCHASE_FREE_TRIAL_SCREEN", productIds);
            }
        }
        if (!AppUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }
        activity.runOnUiThread(new DialogRunnable(this, purchaseType, 1));
    }

    // Refreshes visible fragments and the host screen when the billing state has changed
    public final void refreshResumedActivities() {
        // Runs only when the billing state differs from the last value seen, so repeated calls
        // with no change do nothing; the cached flag is updated first so a re-entrant call returns
        // early.
        if (hasActiveSubscription != AppPreferences.getInstance().isBillingEnabled()) {
            hasActiveSubscription = AppPreferences.getInstance().isBillingEnabled();
            ArrayList fragmentsInBackStack = new ArrayList<>();

            if (AppUtils.isContextAlive(hostFragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    collectVisibleFragments(fragmentManager.getFragments(), fragmentsInBackStack);
                }
            }

            Iterator iterator = fragmentsInBackStack.iterator();

            while (iterator.hasNext()) {
                Object fragmentObj = iterator.next();
                Fragment fragment = (Fragment) fragmentObj;
                if (fragment != null) {
                    fragment.getTag();
                    // onResume() is called directly so visible fragments re-read the billing state
                    // without a real lifecycle change.
                    fragment.onResume();
                }
            }

            // Only the listed host activity types are refreshed; any other host is left as it is.
            if (AppUtils.isContextAlive(hostFragmentActivity) && isAdded()) {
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

    @Override
    public final void onPurchaseUpdated(SyncTrigger type) {

        applyPurchaseType(type);
    }

    public final void showInstantOfferSheet() {
        try {
            FragmentActivity context = getActivity();
            if (context != null) {
                if (!AppUtils.isContextAlive(context)) {
                    return;
                }
                Bundle b = new Bundle();
                if (isFrom != null && !isFrom.isEmpty()) {
                    // The key "purchase_from " ends in a space, so the receiving fragment must
                    // read it with that exact spelling.
                    b.putString("purchase_from ", isFrom);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    // The comeFrom value is stored under "is_from" and isFrom under "purchase_from
                    // ", so the two names are swapped on purpose relative to the fields.
                    b.putString("is_from", comeFrom);
                }
                if (templateId != null && !templateId.isEmpty()) {
                    b.putString("template_id", templateId);
                }
                if (templateName != null && !templateName.isEmpty()) {
                    b.putString("template_name", templateName);
                }
                if (categoryName != null && !categoryName.isEmpty()) {
                    b.putString("category_name", categoryName);
                }

                if (isPro != null && !isPro.isEmpty()) {
                    b.putString("is_pro", isPro);
                }
                if (templateType != null && !templateType.isEmpty()) {
                    b.putString("template_type", templateType);
                }
                if (searchText != null && !searchText.isEmpty()) {
                    b.putString("search_text", searchText);
                }
                // The design count is always sent, even when every other argument is empty.
                b.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");

                InstantOfferFragment fragment = InstantOfferFragment.newInstance(context);
                fragment.setCancelable(true);
                fragment.setArguments(b);
                fragment.dismissCallback = this.dismissListener;
                fragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                // setStyle is called after show(); it takes effect only if the dialog has not yet
                // been created from the pending transaction.
                fragment.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Decides whether an offer follows this sheet; students get the scholarship dialog instead
    public final void showScholarshipOrOffer() {
        boolean condition;

        // Offers are suppressed when the global switch is off, or when the sheet came from app
        // startup and the startup offer flag is on, since a separate startup offer is expected
        // there.
        if (("app_startup".equals(comeFrom)
                && RemoteConfigManager.getInstance().isOffersAppStartEnabled())
                || !RemoteConfigManager.getInstance().isOffersCommonEnabled()) {

            condition = false;

        } else if ("editor_save".equals(comeFrom)) {

            condition = AppConfig3.showOfferOnEditorSave || subscriptionFlowStarted;

        } else if ((("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom))
                && ("planners_tab".equals(isFrom)
                || "templates_tab".equals(isFrom)
                || "new_page".equals(isFrom)
                || "favourite".equals(isFrom)))
                || ("template_preview".equals(isFrom)
                && "header".equals(comeFrom))) {

            // When a dismiss listener exists on the pro-template path, no offer is shown and the
            // listener is told the flow is done.
            if (dismissListener != null) {
                condition = false;
            } else {
                condition = AppConfig3.showOfferOnProTemplate || subscriptionFlowStarted;
            }

        } else if ("header".equals(comeFrom)
                || "Editor_header".equals(comeFrom)) {

            condition = AppConfig3.showOfferOnHeader || subscriptionFlowStarted;

        } else {

            // For any other source, an offer follows only if the user has started a subscription
            // flow from this sheet.
            condition = subscriptionFlowStarted;
        }

        if (!condition) {
            // When no offer is shown, the listener still gets onDone so the caller's flow goes on.
            if (this.dismissListener != null) {
                this.dismissListener.onDone();
            }
            return;
        }
        String profileStr = AppPreferences.getInstance().getOnboardingQuestionnaires();
        if (profileStr == null || profileStr.isEmpty()) {
            showInstantOfferSheet();
        } else {
            // A malformed questionnaire string makes fromJson throw here, outside the try block; a
            // null role passed to normalizeFontName is not guarded.
            UserProfile profile = GsonProvider.getGson().fromJson(profileStr, UserProfile.class);
            String role = StringUtils2.normalizeFontName(profile.getUserRole()).trim();
            // Every role except "Student" (case-insensitive, after trimming) gets the regular
            // instant offer.
            if (!role.equalsIgnoreCase("Student")) {
                showInstantOfferSheet();
                return;
            }
            try {
                FragmentActivity context = getActivity();
                if (context != null) {
                    if (AppUtils.isContextAlive(context)) {
                        if (this.mainParentLayout != null) {
                            // The negative top padding pulls the parent layout up by five pixels
                            // while the scholarship dialog is shown.
                            this.mainParentLayout.setPadding(0, -5, 0, 0);
                        }
                        Bundle b = new Bundle();
                        if (isFrom != null && !isFrom.isEmpty()) {
                            b.putString("purchase_from ", isFrom);
                        }
                        if (comeFrom != null && !comeFrom.isEmpty()) {
                            b.putString("is_from", comeFrom);
                        }
                        if (templateId != null && !templateId.isEmpty()) {
                            b.putString("template_id", templateId);
                        }
                        if (templateName != null && !templateName.isEmpty()) {
                            b.putString("template_name", templateName);
                        }
                        if (categoryName != null && !categoryName.isEmpty()) {
                            b.putString("category_name", categoryName);
                        }

                        if (isPro != null && !isPro.isEmpty()) {
                            b.putString("is_pro", isPro);
                        }
                        if (templateType != null && !templateType.isEmpty()) {
                            b.putString("template_type", templateType);
                        }
                        if (searchText != null && !searchText.isEmpty()) {
                            b.putString("search_text", searchText);
                        }
                        b.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");

                        InstantOfferDialog fragment = InstantOfferDialog.newInstance(context);
                        fragment.setArguments(b);
                        fragment.setCancelable(true);
                        fragment.dismissCallback = this.dismissListener;
                        fragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                        fragment.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
                    }

                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void startInAppPurchase() {
        setSourceFlag();
        // isEmpty is computed but never read; a null map counts as empty.
        boolean isEmpty = BillingManager2.getInstance().productDetailsMap != null ? BillingManager2.getInstance().productDetailsMap.isEmpty() : true;
        String subscriptionSku;
        subscriptionSku = getSubscriptionSku();
        // The flag is set before the billing flow starts so callbacks that arrive while it is
        // running see a purchase in progress.
        purchaseInProgress = true;
        BillingManager2.getInstance().startPurchaseFlow(activity, "inapp", promoText, subscriptionSku, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_FREE_TRIAL_SCREEN");
    }

}
