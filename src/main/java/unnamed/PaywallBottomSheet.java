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
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class PaywallBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    public static int defaultPurchaseSelection;
    public CardView cardPlanOne;
    public TextView offerLabel;
    public LinearLayout headerLayout;
    public int themeColor;
    public CardView cardPlanTwo;
    public TextView startScreenTitle;
    public LinearLayout cardLayout;
    public CardView oneMonthCard;
    public TextView introText;
    public LinearLayout freeTrialSubtitleLayout;
    public LottieAnimationView loadingAnimation;
    public TextView heading;
    public ImageLoader resourceHelper;
    public TextView headerMainText;
    public TextView trustFooter;
    public GradientDrawable highlightBackground;
    public TextView headerSubtitleText;
    public TextView pollsTitle;
    public TextView headerTierText;
    public TextView pollSubText;
    public View networkErrorLayout;
    public TextView headerTierValueText;
    public TextView mostPopularText;
    public DecimalFormat priceFormat;
    public Activity hostActivity;
    public RelativeLayout layoutPlanOneAction;
    public TextView tierOneText;
    public FragmentActivity fragmentActivity;
    public RelativeLayout layoutPlanThreeAction;
    public View userReviewsLayout;
    public DeviceInfo2 countryResolver;
    public RelativeLayout layoutPlanFourAction;
    public TextView tierOnePrice;
    public JournalDataAccess paywallHelper;
    public RelativeLayout layoutRecommended;
    public ImageView headerLogo;
    public RelativeLayout bannerLayout;
    public RelativeLayout discountLayout;
    public boolean isOfferHidden;
    public RelativeLayout offerLayout;
    public LinearLayout trustSection;
    public LinearLayout pollsLayout;
    public LinearLayout pollsList;
    public LinearLayout pollOptionLayout;
    public LinearLayout pollHeaderLayout;
    public TextView trialOffer;
    public TextView planTitle;
    public TextView orLabel;
    public TextView offerLabelText;
    public boolean fromMarketplace;
    public TextView cancelAnyTimeText;
    public boolean openedForManageSub;
    public TextView secondaryText;
    public SubscriptionDetails subscriptionDetails;
    public ScrollView scrollContainer;
    public TextView oldPriceText;
    public CardView reviewsCard;
    public ImageView closeButton;
    public TextView monthlyRatePrice;
    public MaterialCardView offerBadgeCard;
    public TextView perMonthOfSixMonthPriceText;
    public ImageView reviewAvatarOne;
    public ImageView headerImage;
    public TextView twelveOriginalPriceText;
    public ImageView reviewAvatarTwo;
    public ImageView closeIcon;
    public TextView tierOnePriceSmall;
    public ImageView reviewAvatarThree;
    public TextView continueButton;
    public TextView footerText2;
    public TextView reviewNameOne;
    public TextView manageSubsPurchases;
    public LinearLayout layoutPlanOne;
    public TextView reviewNameTwo;
    public TextView restorePurchaseButton;
    public LinearLayout layoutPlanTwo;
    public TextView reviewNameThree;
    public TextView privacyPolicyLink;
    public LinearLayout layoutPlanThree;
    public TextView reviewDateOne;
    public TextView faqLink;
    public LinearLayout oneMonthLayout;
    public TextView reviewDateTwo;
    public TextView footerText;
    public LinearLayout weekLayout;
    public TextView reviewDateThree;
    public RelativeLayout layoutPlanFour;
    public TextView reviewBodyOne;
    public RelativeLayout layoutPlanFive;
    public TextView reviewBodyTwo;
    public LinearLayout backgroundLayout;
    public TextView reviewBodyThree;
    public TextView savePercentageText;
    public TextView saveText;
    public TextView reviewTitleOne;
    public TextView originalPriceText;
    public TextView saveText2;
    public TextView reviewTitleTwo;
    public TextView freeTrialSubscriptionText;
    public TextView reviewTitleThree;
    public TextView discountBadgeText;
    public TextView freeTrialDetailsText;
    public TextView bannerBadgeText;
    public TextView twelveMonthPriceText;
    public RelativeLayout annualPlanBanner;
    public TextView bannerOfferText;
    public RelativeLayout offerBanner;
    public TextView bannerDiscountText;
    public RelativeLayout annualBadgeContainer;
    public Handler timerHandler;
    public TextView mostPopularText3;
    public LinearLayout bottomBar;
    public RelativeLayout footerLayout;
    public TimerRunnable timerRunnable;
    public OfferHelper offerHelper;
    public TextView monthlyPriceText;
    public RelativeLayout discountSaveTextLayout;
    public Handler offerHandler;
    public RelativeLayout headerContainer;
    public TextView lifeTimeTaglineText;
    public OfferRunnable offerRunnable;
    public CardView cardPlanFour;
    public TextView renewalPriceText;
    public CardView cardPlanFive;
    public TextView perDayLifetimePriceText;
    public LinearLayout cancelAnyTimeLayout;
    /**
     * Starts at the first plan until the user picks another one.
     */
    public int selectedPlanIndex = 0;
    public String appName = "PlanWiz";
    public String adFreePurchaseId = "";
    public String monthlySku = "";
    public String defaultBadgeText = "";
    public String defaultTrialText = "";
    public String defaultOfferText = "";
    public String festivalTitleText = "";
    public String bonusSku = "";
    public String festivalBadgeText = "";
    public String familySku = "";
    public String festivalOfferText = "";
    public String festivalDiscountText = "";
    public String annualSku = "";
    public String offersSixMonthlyPurchaseId = "";
    public String offersTwelveMonthlyPurchaseId = "";
    public String oneTimeSku = "";
    public String introSku = "";
    public String couponCode = "";
    public String currentPlanId = "";
    public String planIdSubsLifetime = "";
    public String pendingPlanName = "";
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList featureList = new ArrayList<>();
    public final ArrayList downloadedTemplateIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList skuList = new ArrayList<>();
    public final ArrayList planIds = new ArrayList<>();
    public final ArrayList lifetimeList = new ArrayList<>();
    public final ArrayList secondaryFeatureList = new ArrayList<>();
    public String activeSubscription = "";
    public String lifetimeSku = "";
    public String offerToken = "";
    public String promoText = "";
    public String discountCode = "";
    public String currentPlanId2 = "";
    public String lifetimeLabel = "";
    public String annualPlanSku = "";
    public String pendingSkuD = "";
    public String bothLabel = "";
    public String highlightText = "";
    public String accentColorHex = "";
    public String accentColorAlt = "";
    public String perMonthOfSixMonthPrice = "";
    public boolean isPurchaseFlowActive = false;
    /**
     * True until the first load has happened.
     */
    public boolean isFirstLoad = true;
    public String productName = "";
    public String studentPerWeekOfSixMonthPrice = "";
    public String monthlyFreeLabel = "";
    public String freeTrialPrefix = "";
    public String priceCode = "";
    public String billingToken = "";
    public String priceTagPerSixMonth = "";
    public String defaultMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String continueButtonText = "";
    public String manageSubscriptionsText = "";
    public String lastPurchaseToken = "";
    public String lifetimeLog = "";
    public String faqUrl = "";
    public String lastSearchText = "";
    public String privacyPolicyUrl = "";
    public String nothingToRestoreText = "";
    public String restoreTitle = "";
    public String fillColor = "";
    public String highlightColor = "";
    public String borderColor = "";
    public String accentColor = "";
    public String accentColorSecondary = "";
    public String backgroundColor = "";
    public String secondaryTextColor = "";
    public String surfaceTextColor = "";
    public String primaryTextColor = "";
    public String secondaryAccentColor = "";
    public String paleGreenBannerColor = "";
    public String paleGreenBannerTextColor = "";
    public String pinkBannerColor = "";
    public String pinkBannerTextColor = "";
    public String yearlyPerWeekText = "";
    public String yearlyPriceSummary = "";
    public String monthlyPerWeekText = "";
    public String monthlyPriceSummary = "";
    public boolean clickable = true;
    public int purchaseDelayMillis = 0;
    public long basePrice = 0L;
    public String purchaseTypeSnapshot = "";
    public boolean isPremium = false;
    public String sourceScreen2 = "";
    public String onboardingSource = "";
    public String purchaseFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isProFlag = "";
    public String templateType = "";
    public String searchText = "";
    public boolean isDismissing = false;
    public boolean shouldLogPurchase = false;
    /**
     * -1 marks that no open count has been recorded yet.
     */
    public int openCount = -1;
    public boolean useV3Layout = false;
    public FestivalPaywallResponse planConfig = new FestivalPaywallResponse();
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    public String festivalTitle = "";
    public String festivalSubtitle = "";
    public String festivalButtonText = "";
    public String festivalStartDate = "";
    public String festivalEndDate = "";
    public String festivalBackgroundColor = "";
    public String festivalTextColor = "";
    public String festivalButtonColor = "";
    public String festivalBadge = "";
    public String festivalOfferPrice = "";
    public String festivalOriginalPrice = "";
    public String festivalProductId = "";
    public String festivalDiscount = "";
    public String itemName = "";
    public String sourceAction = "";
    public String onboardingStep = "";
    public String offerSource = "";
    public boolean isStudentPlan = false;
    public boolean hasSubscription = false;
    public boolean isFromAppStartUp = false;
    public boolean isOfferApplied = false;
    public boolean isTimerRunning = false;
    public String selectedOfferId = "";
    public String selectedOfferPrice = "";

    /**
     * Opens the URL in a custom tab, but only while the activity is alive. If the activity is
     * already finishing, nothing is launched.
     */
    public static void openInCustomTab(Activity activity, String url) {
        if (AppUtils2.isContextAlive(activity)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();
            int color = ColorUtils.getColor(activity, com.planner.journal.R.color.colorStart);
            // OR-ing in 0xff000000 sets the alpha byte to fully opaque, so a color resource that
            // has a transparent or missing alpha still tints the toolbar. For example, 0x00336699
            // becomes 0xff336699.
            int alphaColor = color | 0xff000000;
            builder.setToolbarColor(alphaColor);
            CustomTabsIntent session = builder.build();
            Intent intent = session.intent;
            Objects.toString(Uri.parse(url));
            // Play Store links open in the Play Store app when it is available, others prefer Chrome
            if (!url.startsWith("http://play.google.com/") && !url.startsWith("https://play.google.com/") || !AppUtils2.isAppEnabled(activity.getPackageManager(), "com.android.vending")) {
                // Reached for any non-Play URL, and also for a Play URL when the Play Store app is
                // disabled. Chrome is pinned only when it is enabled; otherwise the system picks a
                // browser.
                if (AppUtils2.isAppEnabled(activity.getPackageManager(), "com.android.chrome")) {
                    intent.setPackage("com.android.chrome");
                    session.launch(activity, Uri.parse(url));
                    return;
                } else {
                    session.launch(activity, Uri.parse(url));
                    return;
                }
            }
            // Only reached for a play.google.com URL while the Play Store app is enabled, so the
            // link opens in that app.
            intent.setPackage("com.android.vending");
            session.launch(activity, Uri.parse(url));
        }
    }

    /**
     * Returns the first non-empty product id from the stored purchase detail. It returns "" when
     * billing is off, when no detail or items are stored, when the JSON fails to parse, or when
     * every id is null or empty.
     */
    public static String getPurchasedProductId() {
        if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
            return "";
        }

        PurchaseHistory purchaseHistory = null;
        try {
            purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // A parse failure leaves purchaseHistory null, so a corrupt stored value gives "" instead
        // of an exception.
        if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
            Iterator iterator = PurchaseUtils.productIterator(purchaseHistory);
            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id != null && id.length() > 0) {
                    return id;
                }
            }
        }
        return "";
    }

    /**
     * Returns the stored purchase token under the same preconditions as getPurchasedProductId. A
     * null or empty token, or unparseable JSON, gives "".
     */
    public static String getPurchaseToken() {
        if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
            return "";
        }

        PurchaseHistory purchaseHistory = null;
        try {
            purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return (purchaseHistory == null || purchaseHistory.getPurchaseToken() == null || purchaseHistory.getPurchaseToken().isEmpty()) ? "" : purchaseHistory.getPurchaseToken();
    }

    // Recursively collects the visible fragments and their visible child fragments.
    public static void collectVisibleFragments(List list, ArrayList result) {
        try {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    Fragment fragment = (Fragment) list.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        result.add(fragment);
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            List<Fragment> fragments = childFragmentManager.getFragments();
                            collectVisibleFragments(fragments, result);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Sets isStudentPlan before any check, so the flag is true even when the host is gone and
     * nothing else runs. A new purchase starts only when currentPlanId2 equals pendingSkuD. For
     * any other plan with no owned match, nothing happens.
     */
    public final void handleSubscriptionPurchase() {
        isStudentPlan = true;
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            PurchaseHistory purchaseHistory = null;
            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }

            String str = "";
            if (purchaseHistory != null) {
                // The owned id is the first non-empty product id in the stored history. If there
                // is none, str stays "" and the purchase branch is taken.
                if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                    Iterator iterator = purchaseHistory.getProductIds().iterator();
                    while (iterator.hasNext()) {
                        String id = (String) iterator.next();
                        if (id != null && id.length() > 0) {
                            str = id;
                            break;
                        }
                    }
                }
                // An already owned plan opens the Play Store subscription page instead of a new purchase
                if (str.isEmpty() || !getSelectedProductId().equals(str)) {
                    if (currentPlanId2.equals(pendingSkuD)) {
                        purchaseSubscription(getSelectedProductId());
                    }
                } else if (purchaseHistory.isAutoRenewing() && AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    // The flow hands off to the Play Store subscription page, so the in-app
                    // purchase-active flag is cleared here. The non-renewing branch below opens
                    // the same page without clearing it.
                    isPurchaseFlowActive = false;
                    BillingManager.getInstance().launchCustomTab(hostActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName()));
                } else if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    BillingManager.getInstance().launchCustomTab(hostActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName()));
                }
            } else if (currentPlanId2.equals(pendingSkuD)) {
                purchaseSubscription(getSelectedProductId());
            }
        }
    }

    /**
     * The header image depends on billing state. Free users get freeFestivalImage and premium
     * users get proFestivalImage. An empty or null URL leaves the current image unchanged, and
     * load errors are swallowed.
     */
    public final void loadHeaderImage() {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (!AppPreferences.getInstance().isBillingEnabled()) {
                    if (headerImage != null && freeFestivalImage != null && !freeFestivalImage.isEmpty()) {
                        resourceHelper.load(headerImage, freeFestivalImage, new ImageLoadOptions(9));
                    }
                } else if (headerImage != null && proFestivalImage != null && !proFestivalImage.isEmpty()) {
                    resourceHelper.load(headerImage, proFestivalImage, new ImageLoadOptions(10));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The image loader is created lazily on first use, so this works even if resourceHelper was
     * never set. A null view, or a dead activity, is ignored.
     */
    public final void loadImageResource(ImageView view, int id) {
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded() && view != null) {
            if (resourceHelper == null) {
                resourceHelper = new ImageLoader(hostActivity);
            }
            resourceHelper.loadResource(view, id);
        }
    }

    @Override
    public final void onProductDetailsFailed(String str, SyncTrigger fromUser) {
        if (str != null && !str.isEmpty()) {
            AppUtils2.logScreenException(hostActivity, "PURCHASE_SCREEN_V3", str + "> onProductDetailsFailed() \n");
        }
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new PurchaseDialogRunnable(this, fromUser, 0));
        }
    }

    /**
     * Logs the purchase click event twice: once under a name built from sourceScreen2 and once
     * under the shared common event. Nothing is logged when sourceScreen2 is empty. Setting
     * shouldLogPurchase lets logPurchaseFailed report one failure for this click.
     */
    public final void logPurchaseButtonClick() {
        if (sourceScreen2 != null && !sourceScreen2.isEmpty()) {
            shouldLogPurchase = true;
            Bundle bundle = new Bundle();
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("is_from", purchaseFrom);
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

            // The product id reported depends on which plan is current. The selected product is
            // used for pendingSkuD, and the product at index 4 is used for annualPlanSku. Any
            // other plan omits purchase_product_id.
            if (currentPlanId2.equals(pendingSkuD)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (currentPlanId2.equals(annualPlanSku)) {
                bundle.putString("purchase_product_id", getProductIdByIndex(4));
            }

            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("name", itemName);
            }

            // For example, with sourceScreen2 "editor" the event name is
            // "purchase_btn_click_from_editor".
            String name = "purchase_btn_click_from_" + sourceScreen2;
            Analytics.getInstance().logEvent(bundle, name);
            Analytics.getInstance().logEvent(bundle, "p_b_c_f_common");
        }
    }

    @Override
    public final void onPurchaseFlowFailed(SyncTrigger fromUser) {
        onValidationResult(fromUser);
    }

    /**
     * Logs only when a click was logged first. The flag is cleared before logging, so repeated
     * failure callbacks for one click produce a single event.
     */
    public final void logPurchaseFailed() {
        if (sourceScreen2 != null && !sourceScreen2.isEmpty() && shouldLogPurchase) {
            shouldLogPurchase = false;
            Bundle bundle = new Bundle();
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("is_from", purchaseFrom);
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

            if (currentPlanId2.equals(pendingSkuD)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (currentPlanId2.equals(annualPlanSku)) {
                bundle.putString("purchase_product_id", getProductIdByIndex(4));
            }

            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("name", itemName);
            }

            String name = "purchase_failed_from_" + sourceScreen2;
            Analytics.getInstance().logEvent(bundle, name);
            Analytics.getInstance().logEvent(bundle, "p_f_f_common");
        }
    }

    // Refreshes the visible screens when the premium state changed while the paywall was open.
    public final void refreshAfterPurchaseChange() {
        if (onboardingSource != null && !onboardingSource.isEmpty() && onboardingSource.equals("get_started")) {
            if (!AppUtils2.isContextAlive(fragmentActivity) || !isAdded()) {
                return;
            }

            FragmentActivity activity = fragmentActivity;
            if (activity instanceof PW_OnBoardingQuestionActivity) {
                ((PW_OnBoardingQuestionActivity) activity).openNextScreen();
            }
        } else if (isPremium != AppPreferences.getInstance().isBillingEnabled()) {
            // isPremium is updated before refreshing, so a second call with no new change does
            // nothing.
            isPremium = AppPreferences.getInstance().isBillingEnabled();
            ArrayList arrayList = new ArrayList();
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    List<Fragment> fragments = supportFragmentManager.getFragments();
                    collectVisibleFragments(fragments, arrayList);
                }
            }
            Iterator it = arrayList.iterator();

            while (it.hasNext()) {
                Fragment fragment = (Fragment) it.next();
                if (fragment != null) {
                    fragment.getTag();
                    // onResume is called directly so visible fragments redraw for the new premium
                    // state without a real lifecycle change. Parents are resumed before their
                    // children, following the collection order.
                    fragment.onResume();
                }
            }

            // The host activity is resumed directly only when it is one of the listed editor or
            // browsing activities, and only while it is still alive.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentActivity activity2 = fragmentActivity;
                if (activity2 instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) activity2).onResume();
                }
                FragmentActivity activity3 = fragmentActivity;
                if (activity3 instanceof PW_EditActivity) {
                    ((PW_EditActivity) activity3).onResume();
                }
                FragmentActivity activity4 = fragmentActivity;
                if (activity4 instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) activity4).onResume();
                }
                FragmentActivity activity = fragmentActivity;
                if (activity instanceof PW_EditorActivity) {
                    ((PW_EditorActivity) activity).onResume();
                }
                FragmentActivity activity5 = fragmentActivity;
                if (activity5 instanceof PW_StickerActivityPortrait) {
                    ((PW_StickerActivityPortrait) activity5).onResume();
                }
                FragmentActivity activity6 = fragmentActivity;
                if (activity6 instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity) activity6).onResume();
                }
                FragmentActivity activity7 = fragmentActivity;
                if (activity7 instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity) activity7).onResume();
                }
            }
        }
    }

    /**
     * Logs the close event per source and as the common event, unless sourceScreen2 is empty. It
     * always returns true, whether or not anything was logged.
     */
    public final boolean logPaywallClose() {
        if (sourceScreen2 != null && !sourceScreen2.isEmpty()) {
            Bundle bundle = new Bundle();
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("is_from", purchaseFrom);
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
            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("name", itemName);
            }

            String name = "close_purchase_from_" + sourceScreen2;
            Analytics.getInstance().logEvent(bundle, name);
            Analytics.getInstance().logEvent(bundle, "p_s_c_f_common");
        }

        return true;
    }
}
