/*
 * A bottom-sheet fragment for subscription purchases that holds per-plan price, offer and view
 * state, sends the selected plan either to the store's subscription-management page or into a
 * purchase flow, and reports click, failure and close analytics. The stored purchase record is
 * read from the user session as JSON and parsed by Gson both in the static product-id helpers and
 * in checkSubscriptionState. Billing callbacks either go to validation or are posted to the UI
 * thread as a dialog task. When the billing-enabled state has changed, refreshOnResume re-runs
 * onResume on the visible fragments and on known host activities. Most methods first check that
 * hostActivity is alive and the fragment is added before they touch views or launch anything.
 */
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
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

/**
 * Implements the click, purchase and purchase-state listener interfaces, so the billing layer
 * calls back into this same instance for product-detail results.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment
        implements View.OnClickListener, PurchaseListener, PurchaseStateListener {
    /**
     * Static, so every instance of the sheet shares one value.
     */
    public static int sharedCounter;
    public CardView weeklyPlanCard;
    public TextView headerTitleText;
    public SheetRefreshTask refreshTask;
    public CardView monthlyPlanCard;
    public TextView headerSubtitleText;
    public CardView sixMonthPlanCard;
    public TextView offerTitleText;
    public CardView yearlyPlanCard;
    public TextView offerSubtitleText;
    public LinearLayout featureRowOne;
    public int selectedPlanIndex;
    public LottieAnimationView animationView;
    public TextView offerTimerText;
    public LinearLayout featureRowTwo;
    public TextView hoursText;
    public TextView minutesText;
    public LinearLayout featureRowThree;
    public TextView secondsText;
    public TextView continueButtonText;
    public LinearLayout featureRowFour;
    public ImageLoader imageLoader;
    public TextView restorePurchaseText;
    public TextView termsText;
    public TextView privacyPolicyText;
    public TextView manageSubscriptionText;
    public DecimalFormat priceFormat;
    public GradientDrawable selectedPlanBackground;
    public TextView cancelAnytimeText;
    public TextView skipText;
    public RelativeLayout weeklyPlanLayout;
    public View overlayView;
    public View dividerView;
    public RelativeLayout monthlyPlanLayout;
    public TextView trialInfoText;
    public Activity hostActivity;
    public RelativeLayout sixMonthPlanLayout;
    public ImageView backgroundImage;
    public FragmentActivity fragmentActivity;
    public RelativeLayout yearlyPlanLayout;
    public SubscriptionHelper subscriptionHelper;
    public RelativeLayout continueButtonLayout;
    public PurchaseRepository purchaseRepository;
    public RelativeLayout restoreLayout;
    public RelativeLayout termsLayout;
    public LinearLayout featureRowFive;
    public boolean isRestoring;
    public LinearLayout featureRowSix;
    public LinearLayout featureSectionA;
    public LinearLayout featureSectionB;
    public LinearLayout featureSectionC;
    public LinearLayout cancelAnyTimeLayout;
    public TextView renewalInfoText;
    public TextView billingInfoText;
    public TextView errorText;
    public ScrollView scrollView;
    public TextView retryText;
    public ShapeableImageView bannerImage;
    public TextView weeklyTitleText;
    public boolean isProductLoaded;
    public MaterialCardView bannerCard;
    public TextView weeklyPriceText;
    public boolean isDialogShown;
    public ImageView bestAppImage;
    public TextView weeklyPerDayText;
    public OfferDetails offerDetails;
    public ImageView closeIcon;
    public TextView weeklyDiscountText;
    public CardView offerCard;
    public TextView weeklyTrialText;
    public TextView weeklyOriginalPriceText;
    public TextView monthlyTitleText;
    public TextView monthlyPriceText;
    public ImageView firstFeatureIcon;
    public TextView monthlyPerDayText;
    public LinearLayout contentLayout;
    public ImageView secondFeatureIcon;
    public TextView monthlyDiscountText;
    public LinearLayout introContainer;
    public ImageView thirdFeatureIcon;
    public TextView monthlyTrialText;
    public LinearLayout bannerContainer;
    public TextView monthlyOriginalPriceText;
    public TextView sixMonthTitleText;
    public LinearLayout planContainer;
    public TextView sixMonthPriceText;
    public TextView sixMonthPerDayText;
    public TextView sixMonthDiscountText;
    public RelativeLayout privacyLayout;
    public TextView sixMonthTrialText;
    public RelativeLayout manageSubscriptionLayout;
    public TextView sixMonthOriginalPriceText;
    public TextView yearlyTitleText;
    public LinearLayout priceContainer;
    public TextView yearlyPriceText;
    public TextView yearlyPerDayText;
    public TextView yearlyDiscountText;
    public TextView yearlyTrialText;
    public TextView yearlyOriginalPriceText;
    public TextView firstFeatureText;
    public TextView secondFeatureText;
    public TextView thirdFeatureText;
    public TextView fourthFeatureText;
    public TextView fifthFeatureText;
    public TextView sixthFeatureText;
    public TextView bestValueBadgeText;
    public TextView popularBadgeText;
    public RelativeLayout offerLayout;
    public TextView savePercentText;
    public LinearLayout badgeContainer;
    public RelativeLayout timerLayout;
    public TextView currentPlanText;
    public TextView expiryDateText;
    public RelativeLayout headerLayout;
    public RelativeLayout progressLayout;
    public TextView proMemberText;
    public TextView purchasedPlanText;
    public RelativeLayout footerLayout;
    public TextView planStatusText;
    public RelativeLayout rootLayout;
    public TextView festivalTitleText;
    public Handler timerHandler;
    public DiscountTimer discountTimer;
    public CardView purchaseButtonCard;
    public TextView festivalSubtitleText;
    public SheetUpdateTask updateTask;
    public Handler uiHandler;
    public int retryCount = 0;
    public String appName = "PlanWiz";
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthProductId = "";
    public String yearlyProductId = "";
    public String weeklyPrice = "";
    public String monthlyPrice = "";
    public String sixMonthPrice = "";
    public String yearlyPrice = "";
    public String weeklyCurrency = "";
    public String monthlyCurrency = "";
    public String sixMonthCurrency = "";
    public String yearlyCurrency = "";
    public String weeklyPeriod = "";
    public String monthlyPeriod = "";
    public String sixMonthPeriod = "";
    public String yearlyPeriod = "";
    public String weeklyOfferToken = "";
    public String monthlyOfferToken = "";
    public String sixMonthOfferToken = "";
    public String yearlyOfferToken = "";
    public final ArrayList inactiveWeeklySubIds = new ArrayList<>();
    public final ArrayList inactiveMonthlySubIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlySubIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlySubIds = new ArrayList<>();
    public final ArrayList activePlanList = new ArrayList<>();
    public final ArrayList expiredPlanList = new ArrayList<>();
    public final ArrayList offerList = new ArrayList<>();
    public final ArrayList bonusOffers = new ArrayList<>();
    public String weeklyBasePlanId = "";
    public String monthlyBasePlanId = "";
    public String sixMonthBasePlanId = "";
    public String yearlyBasePlanId = "";
    public String lifetimeProductId = "";
    /**
     * Compared with currentSubscriptionId and activeSubsId to choose which product id the purchase
     * and analytics code uses.
     */
    public String selectedProductId = "";
    public String lifetimePrice = "";
    public String activeSubsId = "";
    public String currentSubscriptionId = "";
    public String weeklyTrialPeriod = "";
    public String monthlyTrialPeriod = "";
    public String sixMonthTrialPeriod = "";
    public String yearlyTrialPeriod = "";
    public String lifetimeCurrency = "";
    /**
     * Cleared in checkSubscriptionState when the owned plan auto-renews and the subscription page
     * is opened.
     */
    public boolean isPurchasePending = false;
    public boolean isFirstLoad = true;
    public String priceCurrencyCode = "";
    public String weeklyIntroPrice = "";
    public String monthlyIntroPrice = "";
    public String sixMonthIntroPrice = "";
    public String yearlyIntroPrice = "";
    public String weeklyPerDayPrice = "";
    public String monthlyPerDayPrice = "";
    public String sixMonthPerDayPrice = "";
    public String yearlyPerDayPrice = "";
    public String weeklyOriginalPrice = "";
    public String monthlyOriginalPrice = "";
    public String sixMonthOriginalPrice = "";
    public String yearlyOriginalPrice = "";
    public String weeklyDiscountPercent = "";
    public String monthlyDiscountPercent = "";
    public String sixMonthDiscountPercent = "";
    public String yearlyDiscountPercent = "";
    public String weeklyOfferId = "";
    public String monthlyOfferId = "";
    public String sixMonthOfferId = "";
    public String yearlyOfferId = "";
    public String weeklyIntroPeriod = "";
    public String monthlyIntroPeriod = "";
    public String sixMonthIntroPeriod = "";
    public String yearlyIntroPeriod = "";
    public String weeklyPriceMicros = "";
    public String monthlyPriceMicros = "";
    public String sixMonthPriceMicros = "";
    public String yearlyPriceMicros = "";
    public String weeklyFormattedPrice = "";
    public String monthlyFormattedPrice = "";
    public String sixMonthFormattedPrice = "";
    public String yearlyFormattedPrice = "";
    public String weeklyRenewText = "";
    public String monthlyRenewText = "";
    public String sixMonthRenewText = "";
    public String yearlyRenewText = "";
    public String lifetimeFormattedPrice = "";
    public String lifetimeOriginalPrice = "";
    public String lifetimeDiscountPercent = "";
    public boolean isTimerEnabled = true;
    public int timerSeconds = 0;
    public long basePriceMicros = 0L;
    public String purchaseToken = "";
    /**
     * Last billing-enabled value seen by refreshOnResume; the refresh runs only when the live
     * value differs from this one.
     */
    public boolean isLoggedInState = false;
    /**
     * When null or empty, all three analytics methods log nothing; otherwise it is appended to the
     * per-source event names.
     */
    public String comeFrom = "";
    /**
     * The value "get_started" makes refreshOnResume continue onboarding instead of refreshing
     * screens.
     */
    public String currentPlanKey = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean isPurchaseSuccess = false;
    /**
     * Set by logPurchaseClick and cleared by logPurchaseFailed, so each tracked click yields at
     * most one failure event.
     */
    public boolean isPurchaseTracked = false;
    public int designCount = -1;
    public boolean isPaused = false;
    public PlanConfig eventTracker = new PlanConfig();
    public String headerImageUrl = "";
    public String alternateHeaderImageUrl = "";
    public String offerImageUrl = "";
    public String offerTitle = "";
    public String offerSubtitle = "";
    public String offerDescription = "";
    public String offerButtonText = "";
    public String offerBadgeText = "";
    public String offerStartDate = "";
    public String offerEndDate = "";
    public String offerBackgroundColor = "";
    public String offerTextColor = "";
    public String offerAnimationUrl = "";
    public String festivalImageUrl = "";
    public String festivalTitle = "";
    public String festivalSubtitle = "";
    /**
     * Sent under the "name" key in click, failure and close events when not empty.
     */
    public String festivalName = "";
    public String festivalOfferId = "";
    public String festivalProductId = "";
    public String festivalDiscount = "";
    /**
     * Set on every checkSubscriptionState call, even one that returns early because the host is
     * gone.
     */
    public boolean manageSubscriptionClicked = false;
    public boolean isDiscountShown = false;
    public boolean isContentHidden = false;
    public boolean isDiscountOffer = false;
    public boolean hasTrialOffer = false;
    public float cardAlpha = 0.8f;
    public String cachedDiscountLabel = "";
    public String cachedPriceLabel = "";

    /**
     * Opens the URL in a custom tab whose toolbar is tinted from colorStart, and does nothing when
     * the context is no longer alive.
     */
    public static void openUrlInBrowser(Activity context, String url) {
        if (!AppUtils.isContextAlive(context)) {
            return;
        }

        CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
        customTabsBuilder.setShowTitle(true);
        customTabsBuilder.enableUrlBarHiding();
        // The OR sets the top eight bits of the colour, so the toolbar colour is always fully
        // opaque whatever alpha the resource holds.
        int color = ContextColors.getColor(context, R.color.colorStart) | -16777216;
        customTabsBuilder.setToolbarColor(color);
        CustomTabsIntent build = customTabsBuilder.build();
        // The package is set on the built intent itself, so it must be set before launch for the
        // tab to open in that app.
        Intent intent = build.intent;
        Objects.toString(Uri.parse(url));
        // Prefer the Play Store app for store links, then Chrome, then whatever handles the URL
        if ((url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/")) && AppUtils.isAppEnabled(context.getPackageManager(), "com.android.vending")) {
            // Both http and https store links match, and the store app must be enabled; otherwise
            // the Chrome check runs next.
            intent.setPackage("com.android.vending");
            build.launch(context, Uri.parse(url));
        } else if (AppUtils.isAppEnabled(context.getPackageManager(), "com.android.chrome")) {
            intent.setPackage("com.android.chrome");
            build.launch(context, Uri.parse(url));
        } else {
            // No package is set here, so the system picks the handler.
            build.launch(context, Uri.parse(url));
        }
    }

    /**
     * Returns the first non-null, non-empty id in the stored purchase record, or "" when billing
     * is disabled, nothing is stored, parsing fails or the record has no entries. For ids ["",
     * "abc", "def"] it returns "abc".
     */
    public static String getFirstProductId() {
        if (!AppPreferences.getInstance().isBillingEnabled()) {
            return "";
        }
        if (AppPreferences.getInstance().getPurchasedDetail() == null || StringUtils.hasNoStoredItems()) {
            return "";
        }

        PurchaseRecord purchasedProductResponse = null;
        try {
            // Any parse error is caught and printed, which leaves the record null and makes the
            // method return "".
            purchasedProductResponse = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
        } catch (
                final JsonSyntaxException e) {
            e.printStackTrace();
        } catch (
                final Throwable throwable) {
            throwable.printStackTrace();
        }
        if (purchasedProductResponse != null) {
            String id = "";

            // The iterator is walked only when the record reports at least one entry; if every id
            // is null or empty the result stays "".
            if (StringUtils.sizeOf(purchasedProductResponse) > 0) {
                for (Iterator<String> iter = ProductListUtils.iteratorOf(purchasedProductResponse); iter.hasNext(); ) {
                    String next = iter.next();
                    if (next != null && next.length() > 0) {
                        id = next;
                        break;
                    }
                }

                return id;
            }
            return "";
        }
        return "";
    }

    /**
     * Unlike getFirstProductId, this reads the record's single product id instead of walking its
     * id list, and has the same early "" returns for disabled billing or no stored detail.
     */
    public static String getActiveProductId() {

        if (!AppPreferences.getInstance().isBillingEnabled()) {
            return "";
        }
        if (AppPreferences.getInstance().getPurchasedDetail() == null || StringUtils.hasNoStoredItems()) {
            return "";
        }

        PurchaseRecord purchasedProductResponse = null;
        try {
            purchasedProductResponse = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
        } catch (final JsonSyntaxException e) {
            e.printStackTrace();
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }

        // A missing record, a null id and an empty id all give "", so callers never get null.
        if (purchasedProductResponse == null || purchasedProductResponse.getProductId() == null || purchasedProductResponse.getProductId().isEmpty()) {
            return "";
        }

        return purchasedProductResponse.getProductId();
    }

    // Recursively collects the visible fragments together with their visible child fragments.
    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> result) {
        // Any throwable is caught and printed, so a failure partway through leaves result holding
        // only what was collected before it.
        try {
            if (fragments == null || fragments.isEmpty()) {
                return;
            }

            for (int index = 0; index < fragments.size(); index++) {
                Fragment fragment = fragments.get(index);
                // An invisible fragment is skipped together with its whole child tree; a visible
                // parent is added before its children, so result is in pre-order.
                if (fragment != null && fragment.isVisible()) {
                    result.add(fragment);

                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        // Recursion goes one level per nesting level of child fragment managers.
                        collectVisibleFragments(childFragmentManager.getFragments(), result);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Opens the store's subscription page when the selected plan is already owned, otherwise starts the purchase.
    public final void checkSubscriptionState() {
        // The flag is set before the liveness check, so it records the attempt even when nothing
        // else happens.
        manageSubscriptionClicked = true;
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
            return;
        }

        PurchaseRecord purchasedProductResponse = null;
        try {
            // Unlike the static helpers, there is no billing-enabled check here; a parse failure
            // is caught and leaves the record null.
            purchasedProductResponse = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
        } catch (final JsonSyntaxException e) {
            e.printStackTrace();
        } catch (final Throwable throwable) {
            throwable.printStackTrace();
        }

        if (purchasedProductResponse != null) {
            String ownedId = "";
            if (StringUtils.sizeOf(purchasedProductResponse) > 0) {
                // Takes the first non-null, non-empty id from the record's id list, the same rule
                // as getFirstProductId.
                for (Iterator iter = purchasedProductResponse.getProductIds().iterator(); iter.hasNext(); ) {
                    String next = (String) iter.next();
                    if (next != null && next.length() > 0) {
                        ownedId = next;
                        break;
                    }
                }
            }

            // The plan counts as owned only when that id equals the current purchase product id.
            // Example: owned "x" and getPurchaseProductId() "x" opens the subscription page; owned
            // "x" and "y" falls through to the purchase branch.
            if (!ownedId.isEmpty() && getPurchaseProductId().equals(ownedId)) {
                // Both branches open the same subscription page with the product id and this app's
                // package as query parameters; the auto-renewing branch also clears
                // isPurchasePending.
                if (purchasedProductResponse.isAutoRenewing() && AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    isPurchasePending = false;
                    BillingHelper billingHelper = BillingHelper.getInstance();
                    Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getPurchaseProductId()
                            + "&package=" + hostActivity.getPackageName());
                    billingHelper.openSubscriptionPage(hostActivity, uri);
                } else if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    BillingHelper billingHelper = BillingHelper.getInstance();
                    Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getPurchaseProductId()
                            + "&package=" + hostActivity.getPackageName());
                    billingHelper.openSubscriptionPage(hostActivity, uri);
                }
            } else if (selectedProductId.equals(currentSubscriptionId)) {
                // Not owned: a purchase starts only when selectedProductId equals
                // currentSubscriptionId, and otherwise nothing happens.
                launchPurchaseFlow(getPurchaseProductId());
            }
        } else if (selectedProductId.equals(currentSubscriptionId)) {
            // A missing or unparsable record is treated like a plan that is not owned.
            launchPurchaseFlow(getPurchaseProductId());
        }
    }

    /**
     * Chooses headerImageUrl while billing is disabled and alternateHeaderImageUrl while it is
     * enabled, and loads nothing when the view is null or the chosen URL is null or empty.
     */
    public final void loadHeaderImage() {
        try {

            if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
                return;
            }

            if (!AppPreferences.getInstance().isBillingEnabled()) {
                if (bestAppImage != null && headerImageUrl != null && !headerImageUrl.isEmpty()) {
                    imageLoader.loadImage(bestAppImage, headerImageUrl, new PlanCallback(5));
                }

            } else {
                if (bestAppImage != null && alternateHeaderImageUrl != null && !alternateHeaderImageUrl.isEmpty()) {
                    imageLoader.loadImage(bestAppImage, alternateHeaderImageUrl, new PlanCallback(6));
                }

            }
        } catch (final Throwable throwable) {
            // Loader errors are printed and swallowed, so a failed header image never breaks the
            // sheet.
            throwable.printStackTrace();
        }
    }

    /**
     * Loads a drawable resource into the view and creates imageLoader on first use, so it works
     * even if nothing else built the loader yet.
     */
    public final void loadImageResource(ImageView imageView, int resId) {
        // This check uses isActivityAlive, not the isContextAlive used elsewhere in the class; a
        // null view is ignored.
        if (!AppUtils.isActivityAlive(hostActivity) || !isAdded() || imageView == null) {
            return;
        }

        if (imageLoader == null) {
            imageLoader = new ImageLoader(hostActivity);
        }
        imageLoader.loadResourceInto(imageView, resId);
    }

    /**
     * The message is logged under the purchase screen tag before the liveness check, so a failure
     * is still recorded after the sheet has detached.
     */
    @Override
    public final void onProductDetailsFailed3(String message, SyncTrigger source) {
        if (message != null && !message.isEmpty()) {
            String msg = message + "> onProductDetailsFailed() \n";
            AppUtils.logScreenException(hostActivity, "PURCHASE_SCREEN_V3", msg);
        }

        if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) return;

        // The dialog task is posted with runOnUiThread, so it runs on the main thread whatever
        // thread delivered the callback.
        hostActivity.runOnUiThread(new PurchaseDialogTask(this, source, 0));
    }

    /**
     * Builds an event bundle from only the non-empty context fields and logs it twice: under
     * "purchase_btn_click_from_" plus comeFrom, and under a shared common name. With comeFrom
     * "editor" the first event is "purchase_btn_click_from_editor".
     */
    public final void logPurchaseClick() {

        if (comeFrom != null && !comeFrom.isEmpty()) {
            // Marks the click so that a later logPurchaseFailed call is allowed to report it.
            isPurchaseTracked = true;
            Bundle b1 = new Bundle();
            if (isFrom != null && !isFrom.isEmpty())
                b1.putString("is_from", isFrom);
            if (templateId != null && !templateId.isEmpty())
                b1.putString("template_id", templateId);
            if (templateName != null && !templateName.isEmpty())
                b1.putString("template_name", templateName);
            if (categoryName != null && !categoryName.isEmpty())
                b1.putString("category_name", categoryName);
            if (isPro != null && !isPro.isEmpty())
                b1.putString("is_pro", isPro);
            if (templateType != null && !templateType.isEmpty())
                b1.putString("template_type", templateType);
            if (searchText != null && !searchText.isEmpty())
                b1.putString("search_text", searchText);
            // The product id comes from getPurchaseProductId when the selection is the current
            // subscription, or from getProductIdByType(4) when it is the active-subs id; otherwise
            // the key is left out.
            if (selectedProductId.equals(currentSubscriptionId)) {
                b1.putString("purchase_product_id", getPurchaseProductId());
            } else if (selectedProductId.equals(activeSubsId)) {
                b1.putString("purchase_product_id", getProductIdByType(4));
            }

            if (festivalName != null && !festivalName.isEmpty()) {
                b1.putString("name", festivalName);
            }
            String eventName = "purchase_btn_click_from_" + comeFrom;
            Analytics.getDefaultInstance().logEvent(b1, eventName);

            String eventName2 = "p_b_c_f_common";
            Analytics.getDefaultInstance().logEvent(b1, eventName2);

        }
    }

    /**
     * Passes the same source straight to applyValidationState; no liveness check happens here.
     */
    @Override
    public final void onProductDetailsLoaded(SyncTrigger source) {
        applyValidationState(source);
    }

    /**
     * Logs a failure only for a click that logPurchaseClick tracked, using the same bundle rules
     * and "purchase_failed_from_" plus comeFrom.
     */
    public final void logPurchaseFailed() {

        if (comeFrom != null && !comeFrom.isEmpty()) {
            if (isPurchaseTracked) {
                // The flag is cleared before logging, so a second failure with no new click logs
                // nothing.
                isPurchaseTracked = false;
                Bundle b1 = new Bundle();
                if (isFrom != null && !isFrom.isEmpty())
                    b1.putString("is_from", isFrom);
                if (templateId != null && !templateId.isEmpty())
                    b1.putString("template_id", templateId);
                if (templateName != null && !templateName.isEmpty())
                    b1.putString("template_name", templateName);
                if (categoryName != null && !categoryName.isEmpty())
                    b1.putString("category_name", categoryName);
                if (isPro != null && !isPro.isEmpty())
                    b1.putString("is_pro", isPro);
                if (templateType != null && !templateType.isEmpty())
                    b1.putString("template_type", templateType);
                if (searchText != null && !searchText.isEmpty())
                    b1.putString("search_text", searchText);
                if (selectedProductId.equals(currentSubscriptionId)) {
                    b1.putString("purchase_product_id", getPurchaseProductId());
                } else if (selectedProductId.equals(activeSubsId)) {
                    b1.putString("purchase_product_id", getProductIdByType(4));
                }

                if (festivalName != null && !festivalName.isEmpty()) {
                    b1.putString("name", festivalName);
                }
                String eventName = "purchase_failed_from_" + comeFrom;
                Analytics.getDefaultInstance().logEvent(b1, eventName);
                String eventName2 = "p_f_f_common";
                Analytics.getDefaultInstance().logEvent(b1, eventName2);
            }
        }
    }

    // Re-runs onResume on visible screens when the billing state changed while the sheet was shown.
    public final void refreshOnResume() {
        // On the "get_started" path the onboarding activity is told to continue, and the method
        // returns without updating isLoggedInState.
        if (currentPlanKey != null && !currentPlanKey.isEmpty() && currentPlanKey.equals("get_started")) {
            if (AppUtils.isContextAlive(fragmentActivity) && isAdded() && fragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                ((PW_OnBoardingQuestionActivity) fragmentActivity).continueOnboarding();
            }
            return;
        }
        // Acts only when the billing-enabled value has changed. The stored value is updated first,
        // so a second call with no further change does nothing. Example: stored false and live
        // true triggers one refresh, and the next call finds them equal.
        if (isLoggedInState != AppPreferences.getInstance().isBillingEnabled()) {
            isLoggedInState = AppPreferences.getInstance().isBillingEnabled();

            ArrayList<Fragment> visibleFragments = new ArrayList<>();
            if (AppUtils.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    // Collection starts from the support fragment manager's top-level fragments
                    // and recurses into visible children.
                    collectVisibleFragments(fragmentManager.getFragments(), visibleFragments);
                }
            }


            // Null entries are skipped; each visible fragment has onResume called directly, not
            // through the fragment lifecycle.
            for (final Fragment visibleFragment : visibleFragments) {
                if (visibleFragment == null) {
                    continue;
                }

                visibleFragment.getTag();
                visibleFragment.onResume();
            }

            // Also re-runs onResume on the host when it is one of the listed activity types; any
            // other host activity is not refreshed.
            if (AppUtils.isContextAlive(fragmentActivity) && isAdded()) {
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

    /**
     * Logs "close_purchase_from_" plus comeFrom and a common close event without any product id,
     * unlike click and failure events, and always returns true whether or not anything was logged.
     */
    public final boolean logPurchaseClose() {

        if (comeFrom != null && !comeFrom.isEmpty()) {
            Bundle b1 = new Bundle();
            if (isFrom != null && !isFrom.isEmpty())
                b1.putString("is_from", isFrom);
            if (templateId != null && !templateId.isEmpty())
                b1.putString("template_id", templateId);
            if (templateName != null && !templateName.isEmpty())
                b1.putString("template_name", templateName);
            if (categoryName != null && !categoryName.isEmpty())
                b1.putString("category_name", categoryName);
            if (isPro != null && !isPro.isEmpty())
                b1.putString("is_pro", isPro);
            if (templateType != null && !templateType.isEmpty())
                b1.putString("template_type", templateType);
            if (searchText != null && !searchText.isEmpty())
                b1.putString("search_text", searchText);
            if (festivalName != null && !festivalName.isEmpty()) {
                b1.putString("name", festivalName);
            }
            String eventName = "close_purchase_from_" + comeFrom;
            Analytics.getDefaultInstance().logEvent(b1, eventName);
            String eventName2 = "p_s_c_f_common";
            Analytics.getDefaultInstance().logEvent(b1, eventName2);
        }
        return true;
    }
}
