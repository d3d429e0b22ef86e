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

import com.android.billingclient.api.ProductDetails;
import androidx.activity.ComponentDialog;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.browser.customtabs.CustomTabsIntent;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import androidx.fragment.app.DialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.os.Build;
import android.os.Looper;
import android.graphics.Color;
import android.view.Gravity;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import android.os.BaseBundle;
import java.util.Calendar;
import android.content.res.Configuration;
import android.widget.Toast;
import java.util.Arrays;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.graphics.Paint;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import com.android.billingclient.api.BillingClient;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Implements the click, purchase and purchase-state listener interfaces, so the billing layer
 * calls back into this same instance for product-detail results.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment
        implements View.OnClickListener, PurchaseListener, PurchaseStateListener, BillingListener, BillingCallback {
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
    /**
     * startSubscription treats index 3 specially: with an offer plan available it launches
     * PlanType.OFFER_PLAN instead of BASE_PLAN.
     */
    public int selectedPlanIndex = 0;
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
    // Read by DispatchTask's purchase restore: a duplicate-subscription warning shows once; wasPurchased answers an empty purchase list.
    public boolean duplicateCheckPending = true, wasPurchased;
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
    public FestivalPaywallResponse eventTracker = new FestivalPaywallResponse();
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
            build.launchUrl(context, Uri.parse(url));
        } else if (AppUtils.isAppEnabled(context.getPackageManager(), "com.android.chrome")) {
            intent.setPackage("com.android.chrome");
            build.launchUrl(context, Uri.parse(url));
        } else {
            // No package is set here, so the system picks the handler.
            build.launchUrl(context, Uri.parse(url));
        }
    }

    /**
     * Returns the first non-null, non-empty id in the stored purchase record, or "" when billing
     * is disabled, nothing is stored, parsing fails or the record has no entries. For ids ["",
     * "abc", "def"] it returns "abc".
     */
    public static String getFirstProductId() {
        if (!AppPreferences.getInstance().isBillingSupported()) {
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

        if (!AppPreferences.getInstance().isBillingSupported()) {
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
        // A plan card's tap only selects its plan; the store flow starts from Continue (laySubsPurchase).
        if (rowTapSelectsOnly) {
            return;
        }
        // The flag is set before the liveness check, so it records the attempt even when nothing
        // else happens.
        manageSubscriptionClicked = true;
        // The buy was tried: a close now follows with the survey or the offer (dismissAndProceed,
        // openOfferDialog), as after a tried one-time buy.
        isSubscriptionLoaded = isYearlyOffer = true;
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
                    BillingManager billingHelper = BillingManager.getInstance();
                    Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getPurchaseProductId()
                            + "&package=" + hostActivity.getPackageName());
                    billingHelper.openSubscriptionPage(hostActivity, uri);
                } else if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    BillingManager billingHelper = BillingManager.getInstance();
                    Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getPurchaseProductId()
                            + "&package=" + hostActivity.getPackageName());
                    billingHelper.openSubscriptionPage(hostActivity, uri);
                }
            } else if (selectedProductId.equals(currentSubscriptionId)) {
                // Not owned: a purchase starts only when selectedProductId equals
                // currentSubscriptionId, and otherwise nothing happens.
                startSubscription(getPurchaseProductId());
            }
        } else if (selectedProductId.equals(currentSubscriptionId)) {
            // A missing or unparsable record is treated like a plan that is not owned.
            startSubscription(getPurchaseProductId());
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

            if (!AppPreferences.getInstance().isBillingSupported()) {
                if (bestAppImage != null && headerImageUrl != null && !headerImageUrl.isEmpty()) {
                    imageLoader.loadImage(bestAppImage, headerImageUrl, new ProductCallback(5));
                }

            } else {
                if (bestAppImage != null && alternateHeaderImageUrl != null && !alternateHeaderImageUrl.isEmpty()) {
                    imageLoader.loadImage(bestAppImage, alternateHeaderImageUrl, new ProductCallback(6));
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
    public final void renamePage(String message, SyncTrigger source) {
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
    public final void onProductDetailsLoaded(SyncTrigger source) {
        applyValidationState(source);
    }

    public final void logPurchaseFailed() {
        String purchaseSource = this.purchaseSource;
        // A failure is logged only after a logged click and at most once per click, because the
        // flag is cleared right away. A second failure for the same click is not reported.
        if (purchaseSource != null && !purchaseSource.isEmpty() && purchaseClickLogged) {
            purchaseClickLogged = false;
            Bundle bundle = new Bundle();
            String isFrom = this.isFrom;
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", this.isFrom);
            }
            String templateId = this.templateId;
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", this.templateId);
            }
            String templateName = this.templateName;
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", this.templateName);
            }
            String categoryName = this.categoryName;
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", this.categoryName);
            }
            String isProValue = this.isProValue;
            if (isProValue != null && !isProValue.isEmpty()) {
                bundle.putString("is_pro", this.isProValue);
            }
            String templateType = this.templateType;
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", this.templateType);
            }
            String searchText = this.searchText;
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", this.searchText);
            }
            if (selectedPlanType.equals(subscriptionPlanType)) {
                bundle.putString("purchase_product_id", getPurchaseProductId());
            } else if (selectedPlanType.equals(secondaryPlanType)) {
                bundle.putString("purchase_product_id", getProductId(4));
            }
            String itemName = this.itemName;
            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("name", this.itemName);
            }
            // The event name mirrors the click event. For example, source "home" gives
            // "purchase_failed_from_home", plus the shared failure event.
            String eventName = "purchase_failed_from_" + this.purchaseSource;
            AnalyticsManager.getInstance().logEvent(bundle, eventName);
            AnalyticsManager.getInstance().logEvent(bundle, "p_f_f_common");
        }
    }

    // Re-runs onResume on visible screens when the billing state changed while the sheet was shown.
    public final void refreshOnResume() {
        // On the "get_started" path the onboarding activity is told to continue, and the method
        // returns without updating isLoggedInState.
        if (currentPlanKey != null && !currentPlanKey.isEmpty() && currentPlanKey.equals("get_started")) {
            if (AppUtils.isContextAlive(fragmentActivity) && isAdded() && fragmentActivity instanceof PW_OnBoardingQuestionActivity) {
                ((PW_OnBoardingQuestionActivity) fragmentActivity).openBusinessCardMain();
            }
            return;
        }
        // Acts only when the billing-enabled value has changed. The stored value is updated first,
        // so a second call with no further change does nothing. Example: stored false and live
        // true triggers one refresh, and the next call finds them equal.
        if (isLoggedInState != AppPreferences.getInstance().isBillingSupported()) {
            isLoggedInState = AppPreferences.getInstance().isBillingSupported();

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

    /*
     * A purchase bottom sheet that starts in-app and subscription purchases through the shared
     * BillingManager and reacts to the billing callbacks it gets back. onSkuDetails hands product
     * details to the UI thread. onPurchaseResult clears the in-progress flag and then, depending on
     * the response code, shows a message, completes the purchase, records an exception, or checks a
     * stored purchase against the plan id fields. openOfferDialog decides whether to show an instant
     * or scholarship offer dialog, or else notify the countdown callback. It decides from comeFrom,
     * isFrom, remote config flags and the saved questionnaire. The remaining methods size the card
     * from a peek ratio and copy paywall colours out of eventTracker into fields that the view code
     * reads.
     */
    /**
     * Acts as click listener, purchase listener and billing listener at once. The billing callbacks
     * may arrive after the sheet is detached, which is why they check hostActivity and isAdded before
     * touching the UI.
     */

    /**
     * Submitted to NetworkSyncManager in handleConfig after fillPurchaseRequest has filled it; it
     * may still be null at that point.
     */
    public UpdateUserPreferencesInfo billingClientHolder;
    /**
     * Overwritten from eventTracker.getIsShowOnlyTwoPlans() whenever applyPlanColors or
     * resetPlanColors runs.
     */
    public int initialPlanIndex;
    /**
     * Passed into every error log built in onPurchaseResult to tag where the billing failure came
     * from.
     */
    public String sourceTag = "PlanWiz";
    /**
     * The plan id fields default to "" so that, in onPurchaseResult, an id that was never set
     * cannot equal the non-empty product id being matched.
     */
    public String basePlanId = "";
    public String festivalPlanId = "";
    public String monthlyPlanId = "";
    public String productIdFive = "";
    public String freeTrialPlanId = "";
    public String familyPlanId = "";
    public String debugTagPrefix = "";
    public String lifetimeDiscountLabel = "";
    public String lifetimePeriodLabel = "";
    public String lifetimeOfferPlanId = "";
    public String lastPlanId = "";
    public String offersTwelveMonthlyPurchaseId = "";
    public String currentPlanId = "";
    public String offerPlanId = "";
    public String bonusPlanId = "";
    public String annualPlanId = "";
    public String currencyCode2 = "";
    public String activePlanId = "";
    public String currentPlanId2 = "";
    public String matchedProductId = "";
    public String defaultPlanId = "";
    public String defaultSubsId = "";
    public String activeSubscriptionId = "";
    public String currentPlanId3 = "";
    public String pendingPurchaseTag = "";
    public String billingErrorMessage = "";
    /**
     * Set true just before a purchase flow is launched and cleared at the top of onPurchaseResult,
     * whatever the result.
     */
    public boolean isPurchaseInProgress = false;
    public String cachedPlanId = "";
    public String cachedOfferId = "";
    public String cachedSubsId = "";
    public String cachedBasePlanId = "";
    public String cachedTrialId = "";
    public String pendingConfigJson = "";
    public String defaultSixMonthOffer = "";

    public TextView headerText;
    public TextView footerText;
    public TextView actionButtonText;
    public ShapeableImageView closeButton;
    /**
     * Doubles as the dismiss callback of either offer dialog. Its onDone is called directly when
     * no offer is shown, and its presence suppresses the offer for the pro planner entry points.
     */
    public Callback2 countdownTimer;
    public String faqLink = "";

    public String annualPriceText = "";

    public CardView cardView;
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    public String cardBorderColor = "";
    public String accentColor = "";
    public String accentStrokeColor = "";
    public String cardFillColor = "";
    public String fillColor = "";
    public String imageUrlEight = "";
    public String imageUrlNine = "";
    public String bigTextColor = "";
    public String accentTextColor = "";
    public String activeFillColor = "";
    public String activeOfferTextColor = "";
    public String activeOfferBorderColor = "";
    public String activeSelectionBorderColor = "";
    public String closeIconColor = "";
    public String badgeFillColor = "";
    public String highlightTextColor = "";
    public String badgeStrokeColor = "";
    /**
     * Gets a top padding of -5 just before the scholarship dialog is shown.
     */
    public RelativeLayout layoutBlockThirteen;
    /**
     * Fallback decision in openOfferDialog whenever the per-source AppConstants flag is off.
     */
    public boolean isYearlyOffer = false;




    /**
     * Clears the in-progress flag first, so the sheet is ready for a new attempt whatever the
     * outcome. A RESTORE trigger only shows billingErrorMessage. Every other trigger builds an
     * error log and then branches on the response code.
     */
    @Override
    public final void loadPageAt(int responseCode, String message, int error_type, SyncTrigger syncTrigger) {
        this.isPurchaseInProgress = false;
        if (syncTrigger == SyncTrigger.RESTORE) {
            DateFormatter.showLoadingDialog(this.hostActivity, billingErrorMessage);
        } else {
            String errorCase = "";
            String errorMethodName = "";
            String errorMessage = "";
            // error_type picks the labels for the log: 0 names the connection or purchase-flow
            // path, 1 names the purchase query path, and any other value leaves all three labels
            // empty.
            if (error_type != 0) {
                if (error_type == 1) {
                    errorCase = "queryPurchasesAsync ";
                    errorMethodName = "onQueryPurchasesResponse()";
                    errorMessage = "Error occurred while QueryPurchase failed.";
                }
            } else {
                errorCase = "establishConnection ";
                errorMethodName = "onPurchasesUpdated()";
                errorMessage = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
            }

            // Built for every non-restore result but only sent to Crashlytics for code 3 and for
            // codes no branch below handles.
            String errorLog = AppUtils2.buildErrorLog("InAppBilling", errorCase, errorMethodName, errorMessage, responseCode, sourceTag, message);
            logPurchaseFailed();
            // Code 1 gets no message and no exception record, only the failure event logged just
            // above.
            if (responseCode == 1) {
                //Do Nothing
            } else if (responseCode == -2 || responseCode == -1 || responseCode == 2) {
                DateFormatter.showLoadingDialog(this.hostActivity, message);
            } else if (responseCode != 3) {
                // The nested checks route code 4 down to the message at the end of this block and
                // code 7 to completion. Codes 8 and 12 show the message, and anything else is
                // recorded and dropped.
                if (responseCode != 4) {
                    if (responseCode != 7) {
                        // For example code 5 or 6 lands here: the error log is recorded when
                        // Crashlytics is available and nothing is shown to the user.
                        if (!(responseCode == 8 || responseCode == 12)) {
                            if (FirebaseCrashlytics.getInstance() != null) {
                                AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
                            }
                            return;
                        }
                        DateFormatter.showLoadingDialog(this.hostActivity, message);
                        return;
                    } else {
                        // Code 7 completes with a null purchase; the second argument is whatever
                        // isPlanSelected reports at this moment.
                        if (isPlanSelected()) {
                            onPurchaseComplete(null, true, syncTrigger);
                            return;
                        }
                        onPurchaseComplete(null, false, syncTrigger);
                        return;
                    }
                }
                // Reached only for code 4, since 7 and every code other than 8 or 12 return
                // earlier.
                DateFormatter.showLoadingDialog(this.hostActivity, message);
                return;

            } else {
                // Code 3 is the only code that is both recorded and followed by a check of the
                // locally stored purchase.
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(errorLog, FirebaseCrashlytics.getInstance());
                }

                // With billing disabled in preferences, code 3 ends after the exception record
                // with no further action.
                if (AppPreferences.getInstance().isBillingSupported()) {
                    // No stored purchase detail, or no stored items, counts as no purchase
                    // straight away.
                    if (AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
                        handleNoPurchase(false, syncTrigger);
                    } else {
                        PurchaseHistory purchase = null;
                        try {
                            // A parse failure is only printed and leaves purchase null; planId
                            // then stays empty and the check below falls through to
                            // handleNoPurchase.
                            purchase = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e2) {
                            e2.printStackTrace();
                        }
                        // Despite its name this holds the stored purchase time; zero means no time
                        // was found.
                        long expiryDate = 0;
                        String planId = "";
                        // first non-empty product id of the stored purchase
                        if (purchase != null && AppUtils3.sizeOf(purchase) > 0) {
                            Iterator it = purchase.getProducts().iterator();
                            // Stops at the first product that is neither null nor empty, e.g.
                            // products ["", "sub_a", "sub_b"] give planId "sub_a"; an all-empty
                            // list leaves planId as "".
                            while (true) {
                                if (it.hasNext()) {
                                    String plan = (String) it.next();
                                    if (plan != null && plan.length() > 0) {
                                        planId = plan;
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }

                        if (purchase != null && purchase.getPurchaseTime() != 0) {
                            expiryDate = purchase.getPurchaseTime();
                        }
                        // Without both a product id and a purchase time the stored data cannot be
                        // matched, so it is treated as no purchase.
                        if (planId.isEmpty() || expiryDate == 0) {
                            handleNoPurchase(false, syncTrigger);
                        } else if (festivalPlanId.equals(planId)) {
                            if (!isPlanExpired(festivalPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (debugTagPrefix.equals(planId)) {
                            if (!isPlanExpired(debugTagPrefix, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (monthlyPlanId.equals(planId)) {
                            if (!isPlanExpired(monthlyPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (lifetimeDiscountLabel.equals(planId)) {
                            if (!isPlanExpired(lifetimeDiscountLabel, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (productIdFive.equals(planId)) {
                            if (!isPlanExpired(productIdFive, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (freeTrialPlanId.equals(planId)) {
                            if (!isPlanExpired(freeTrialPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (lifetimePeriodLabel.equals(planId)) {
                            if (!isPlanExpired(lifetimePeriodLabel, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (lifetimeOfferPlanId.equals(planId)) {
                            if (!isPlanExpired(lifetimeOfferPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (currentPlanId.equals(planId)) {
                            if (!isPlanExpired(currentPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (lastPlanId.equals(planId)) {
                            if (!isPlanExpired(lastPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (offerPlanId.equals(planId)) {
                            if (!isPlanExpired(offerPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (offersTwelveMonthlyPurchaseId.equals(planId)) {
                            if (!isPlanExpired(offersTwelveMonthlyPurchaseId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (bonusPlanId.equals(planId)) {
                            if (!isPlanExpired(bonusPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (annualPlanId.equals(planId)) {
                            if (!isPlanExpired(annualPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (currencyCode2.equals(planId)) {
                            if (!isPlanExpired(currencyCode2, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (this.activePlanId.equals(planId)) {
                            if (!isPlanExpired(this.activePlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (basePlanId.equals(planId)) {
                            if (!isPlanExpired(basePlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (familyPlanId.equals(planId)) {
                            if (!isPlanExpired(familyPlanId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsWeeklyPlanIdA(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsMonthlyPlanIdA(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsYearlyPlanIdA(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsSixMonthPlanIdA(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsWeeklyPlanIdB(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsMonthlyPlanIdB(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsSixMonthPlanIdB(planId)) {
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        } else if (containsYearlyPlanIdB(planId)) {
                            // If no field and no helper matches, none of the branches calls
                            // handleNoPurchase and the method simply returns.
                            if (!isPlanExpired(planId, purchase.getPurchaseTime())) {
                                handleNoPurchase(false, syncTrigger);
                            }
                        }
                    }
                }

            }

        }
    }



    /**
     * Shows the instant offer dialog only while the fragment's activity is alive. It passes every
     * non-null, non-empty context field plus the design count as arguments, so empty fields are
     * simply absent from the bundle.
     */
    public final void showInstantOffer() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {
                Bundle mBundle = new Bundle();
                if(isFrom != null && !isFrom.isEmpty()){
                    mBundle.putString("purchase_from ", isFrom);
                }
                if (comeFrom != null && !comeFrom.isEmpty()) {
                    mBundle.putString("is_from", comeFrom);
                }

                if (templateId != null && !templateId.isEmpty()) {
                    mBundle.putString("template_id", templateId);
                }

                if (templateName != null && !templateName.isEmpty()) {
                    mBundle.putString("template_name", templateName);
                }

                if (categoryName != null && !categoryName.isEmpty()) {
                    mBundle.putString("category_name", categoryName);
                }

                if (this.isPro != null && !this.isPro.isEmpty()) {
                    mBundle.putString("is_pro", this.isPro);
                }

                if (templateType != null && !templateType.isEmpty()) {
                    mBundle.putString("template_type", templateType);
                }

                if (searchText != null && !searchText.isEmpty()) {
                    mBundle.putString("search_text", searchText);
                }

                // Always present, even when every context field is empty; the concatenation turns
                // the count into a string.
                mBundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                OfferDialogFragment2 dialog = OfferDialogFragment2.newInstance(activity);
                dialog.setCancelable(true);
                dialog.setAnalyticsArguments(mBundle);
                // Hands the countdown callback to the dialog so it is notified through the dialog
                // instead of directly.
                dialog.dismissCallback = countdownTimer;
                dialog.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                dialog.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Product details are forwarded to the UI thread only while hostActivity is alive and the
     * fragment is attached; otherwise they are dropped without any callback.
     */
    @Override
    public final void queryPages(List skuDetails, SyncTrigger syncTrigger) {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new DispatchTask(this, skuDetails, syncTrigger, 13, false));
        }
    }

    /**
     * First decides whether an offer should be shown, then either notifies the countdown callback
     * or picks which offer dialog to open from the saved user role.
     */
    public final void openOfferDialog() {
        boolean z = false;
        // App-start entry with the app-start offer flag on shows no offer. With the common offer
        // flag off, z keeps its initial false as well.
        if (("app_startup".equals(comeFrom) && RemoteConfigManager.getInstance().isOffersAppStartEnabled())) {
            z = false;
        } else if (RemoteConfigManager.getInstance().isOffersCommonEnabled()) {
            // Each entry point checks its own AppConstants flag: when the flag is set the offer is
            // forced on, otherwise the yearly-offer flag decides.
            if ("editor_save".equals(comeFrom)) {
                if (!AppConstants.showEditorSaveOffer) {
                    z = this.isYearlyOffer;
                } else {
                    z = true;
                }
            } else if (("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom)) && ("planners_tab".equals(isFrom) || "templates_tab".equals(isFrom) || "new_page".equals(isFrom) || "favourite".equals(isFrom))
                    || ("template_preview".equals(isFrom) && "header".equals(comeFrom))) {
                if (this.countdownTimer != null) {
                    z = false;
                } else if (!AppConstants.showProPlannerOffer) {
                    z = this.isYearlyOffer;
                } else {
                    z = true;
                }
            } else if ("header".equals(comeFrom) || "Editor_header".equals(comeFrom)) {
                if (!AppConstants.showHeaderOffer) {
                    z = this.isYearlyOffer;
                } else {
                    z = true;
                }
            } else {
                // Any other source falls back to the yearly-offer flag alone.
                z = this.isYearlyOffer;
            }
        }

        // With no offer and no countdown callback nothing happens at all.
        if (!z) {
            Callback2 countdownListener = this.countdownTimer;
            if (countdownListener != null) {
                countdownListener.onDone();
                return;
            }
        } else {
            // An empty questionnaire, or a role other than Student (compared after normalising,
            // trimming and ignoring case), gets the instant offer; only Student gets the
            // scholarship dialog.
            String onboardingQuestionnaires = AppPreferences.getInstance().getOnboardingQuestionnaire();
            if (onboardingQuestionnaires == null || onboardingQuestionnaires.isEmpty()) {
                showInstantOffer();
            } else if (!FontSearchState.normalizeFontName(GsonProvider.getPlainGson().fromJson(onboardingQuestionnaires, UserQuestionnaireRequest.class).getUserRole()).trim().equalsIgnoreCase("Student")) {
                showInstantOffer();
            } else {
                try {
                    FragmentActivity activity = getActivity();
                    if (activity != null && AppUtils2.isContextAlive(activity)) {
                        if (this.layoutBlockThirteen != null) {
                            // Pulls the layout up by 5 pixels before the scholarship dialog is
                            // shown over it.
                            this.layoutBlockThirteen.setPadding(0, -5, 0, 0);
                        }
                        // Same argument bundle as showInstantOffer, so the two dialogs receive
                        // identical context keys.
                        Bundle mBundle = new Bundle();
                        if(isFrom != null && !isFrom.isEmpty()){
                            mBundle.putString("purchase_from ", isFrom);
                        }
                        if (comeFrom != null && !comeFrom.isEmpty()) {
                            mBundle.putString("is_from", comeFrom);
                        }

                        if (templateId != null && !templateId.isEmpty()) {
                            mBundle.putString("template_id", templateId);
                        }

                        if (templateName != null && !templateName.isEmpty()) {
                            mBundle.putString("template_name", templateName);
                        }

                        if (categoryName != null && !categoryName.isEmpty()) {
                            mBundle.putString("category_name", categoryName);
                        }

                        if (this.isPro != null && !this.isPro.isEmpty()) {
                            mBundle.putString("is_pro", this.isPro);
                        }

                        if (templateType != null && !templateType.isEmpty()) {
                            mBundle.putString("template_type", templateType);
                        }

                        if (searchText != null && !searchText.isEmpty()) {
                            mBundle.putString("search_text", searchText);
                        }

                        mBundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
                        // This dialog takes the countdown callback through dismissListener instead
                        // of dismissCallback.
                        OfferDialogFragment dialog = OfferDialogFragment.newInstance(activity);
                        dialog.restoreArguments(mBundle);
                        dialog.setCancelable(true);
                        dialog.dismissListener = countdownTimer;
                        dialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                        dialog.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * Shrinks the card's height ratio from 0.8 by the share of the parent height that the extra
     * content needs, clamped to 0.65–0.8. For example 100 extra pixels in a 2000-pixel parent give
     * 0.75, 300 give 0.65, and 600 would give 0.5, which is raised to 0.65.
     */
    public final void adjustPeekHeight(int extraHeight) {
        float ratio = 0.8f; // Default peek ratio

        // A non-positive extra height, or no card, keeps the default 0.8.
        if (extraHeight > 0 && cardView != null) {
            int parentHeight = 0;
            View parent = (View) cardView.getParent();
            if (parent != null) {
                parentHeight = parent.getHeight();
            }
            // Before layout the parent height can still be 0, so the screen height is used, which
            // also avoids dividing by zero.
            if (parentHeight <= 0) {
                parentHeight = getResources().getDisplayMetrics().heightPixels;
            }

            // Reduce ratio when content exceeds peek height
            ratio = 0.8f - ((float) extraHeight / parentHeight);

            if (ratio < 0.65f) {
                ratio = 0.65f;
            }
            if (ratio > 0.8f) {
                ratio = 0.8f;
            }
        }

        // Stored before applying so a later applyPeekRatio call reuses the same ratio.
        cardAlpha = ratio;
        applyPeekRatio();
    }

    /**
     * Requires the card's layout params to be ConstraintLayout.LayoutParams, or the cast throws; the width
     * ratio is always reset to 0.55.
     */
    public final void applyPeekRatio() {
        if (cardView != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
            params.matchConstraintPercentHeight = cardAlpha;
            params.matchConstraintPercentWidth = 0.55f;
            cardView.setLayoutParams(params);
        }
    }

    /**
     * Copies the paywall colours, festival images, festival name and plan index from eventTracker
     * into the fields the views read; nothing changes when eventTracker is null.
     */
    public final void applyPlanColors() {
        if (eventTracker != null) {
            this.initialPlanIndex = eventTracker.getIsShowOnlyTwoPlans();
            freeFestivalImage = eventTracker.getFreeFestivalImage();
            proFestivalImage = eventTracker.getProFestivalImage();
            cardBorderColor = eventTracker.getPlanDefaultSelectionBorderColor();
            accentColor = eventTracker.getPlanSelectionBorderColor();
            accentStrokeColor = eventTracker.getPlanSelectionBgColor();
            cardFillColor = eventTracker.getLifeTimePlanBgColor();
            String lifeTimePlanOfferBgColor = eventTracker.getLifeTimePlanOfferBgColor();
            String lifeTimePlanOfferTextColor = eventTracker.getLifeTimePlanOfferTextColor();
            String limitedTimeOfferBgColor = eventTracker.getLimitedTimeOfferBgColor();
            String limitedTimeOfferTextColor = eventTracker.getLimitedTimeOfferTextColor();
            fillColor = eventTracker.getSubsPlanBgColor();
            imageUrlEight = eventTracker.getSubsPlanOfferTextColor();
            imageUrlNine = eventTracker.getSubsPlanOfferBorderColor();
            bigTextColor = eventTracker.getPlanBigTextColor();
            accentTextColor = eventTracker.getPlanSmallTextColor();
            activeFillColor = eventTracker.getActivePlanOfferBgColor();
            activeOfferTextColor = eventTracker.getActivePlanOfferTextColor();
            activeOfferBorderColor = eventTracker.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = eventTracker.getActivePlanSelectionBorderColor();
            closeIconColor = eventTracker.getCloseIconColor();
            festivalName = eventTracker.getFestivalName();
            badgeFillColor = eventTracker.getMostPopularBgColor();
            highlightTextColor = eventTracker.getMostPopularTextColor();
            badgeStrokeColor = eventTracker.getMostPopularBorderColor();

        }
    }

    /**
     * Logs the click, marks the purchase as in progress and launches a one-time in-app purchase
     * for currentPlanId2 with the active product id; onPurchaseResult clears the flag again.
     */
    public final void startPurchase() {
        logPurchaseClick();
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.isEmpty();
        }
        String selectedProduct = getActiveProductId();
        isPurchaseInProgress = true;
        BillingManager.getInstance().startPurchaseFlow(hostActivity, "inapp", currentPlanId2, selectedProduct, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /**
     * Same copy as applyPlanColors, except that both festival images are first set to "" on
     * eventTracker and then read back into the image fields.
     */
    public final void resetPlanColors() {
        if (eventTracker != null) {
            this.eventTracker.setFreeFestivalImage("");
            this.eventTracker.setProFestivalImage("");
            this.initialPlanIndex = eventTracker.getIsShowOnlyTwoPlans();
            freeFestivalImage = eventTracker.getFreeFestivalImage();
            proFestivalImage = eventTracker.getProFestivalImage();
            cardBorderColor = eventTracker.getPlanDefaultSelectionBorderColor();
            accentColor = eventTracker.getPlanSelectionBorderColor();
            accentStrokeColor = eventTracker.getPlanSelectionBgColor();
            cardFillColor = eventTracker.getLifeTimePlanBgColor();
            String lifeTimePlanOfferBgColor = eventTracker.getLifeTimePlanOfferBgColor();
            String lifeTimePlanOfferTextColor = eventTracker.getLifeTimePlanOfferTextColor();
            String limitedTimeOfferBgColor = eventTracker.getLimitedTimeOfferBgColor();
            String limitedTimeOfferTextColor = eventTracker.getLimitedTimeOfferTextColor();
            fillColor = eventTracker.getSubsPlanBgColor();
            imageUrlEight = eventTracker.getSubsPlanOfferTextColor();
            imageUrlNine = eventTracker.getSubsPlanOfferBorderColor();
            bigTextColor = eventTracker.getPlanBigTextColor();
            accentTextColor = eventTracker.getPlanSmallTextColor();
            activeFillColor = eventTracker.getActivePlanOfferBgColor();
            activeOfferTextColor = eventTracker.getActivePlanOfferTextColor();
            activeOfferBorderColor = eventTracker.getActivePlanOfferBorderColor();
            activeSelectionBorderColor = eventTracker.getActivePlanSelectionBorderColor();
            closeIconColor = eventTracker.getCloseIconColor();
            festivalName = eventTracker.getFestivalName();
            badgeFillColor = eventTracker.getMostPopularBgColor();
            highlightTextColor = eventTracker.getMostPopularTextColor();
            badgeStrokeColor = eventTracker.getMostPopularBorderColor();

        }
    }

    /**
     * The parameter and the local offerPlanId shadow the fields of the same names, so the base
     * plan id launched is the argument, not the field.
     */
    public final void startSubscription(String basePlanId) {
        logPurchaseClick();
        String offerProductId = getSelectedPlanId();
        String offerPlanId = getActiveProductId();
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.size();
        }

        PlanType planType = PlanType.BASE_PLAN;
        // E.g. index 3 with an offer plan available launches OFFER_PLAN; index 3 without one, or
        // any other index, launches BASE_PLAN.
        if (this.selectedPlanIndex == 3 && isOfferPlanAvailable()) {
            planType = PlanType.OFFER_PLAN;
        }
        // A non-empty selected plan id goes through the flow that also takes a previous product;
        // otherwise the plain flow is used with the same base plan and offer ids.
        if (!offerProductId.isEmpty()) {
            isPurchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(hostActivity, "subs", basePlanId, offerProductId, offerPlanId, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        } else {
            isPurchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlow(hostActivity, "subs", basePlanId, offerPlanId, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        }
    }

    /**
     * A null result is ignored. Otherwise the purchase's original JSON is parsed and passed to
     * fillPurchaseRequest before billingClientHolder is handed to the sync manager. That order
     * matters, so the submitted holder carries the filled data.
     */
    public final void handleConfig(PurchaseHistory result) {
        if (result != null) {
            String json = result.originalJson;
            fillPurchaseRequest(GsonProvider.getGson().fromJson(json, PurchaseDetails2.class));
            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
            if (this.billingClientHolder != null) {
                this.billingClientHolder.toString();
            }
            // Queued to run on a background thread once the sync manager is idle, not straight
            // away.
            syncManager.submitWhenIdle(this.billingClientHolder, ThreadMode.BACKGROUND);
        }
    }

    /*
     * Runs a bottom-sheet paywall: it shows plan rows, highlights the chosen plan, reads product ids
     * from BillingManager and, when closed, sends the user either to an offer dialog or to a
     * completion callback. showPurchaseUi picks one of three layouts by comparing activeSubscriptionId
     * with currentPlanId3, currentSubscriptionId and bothLabel. It then calls the panel toggles, price
     * updaters and row and card refreshers in a fixed order. The styling helpers load GradientDrawable
     * resources and recolor them from color strings kept in fields, and they only act while
     * hostActivity is alive and the fragment is added. selectedPlanIndex (1, 2, 3 or 5) decides which
     * card highlightSelectedPlan emphasizes and which ids refreshPlanPrices reloads.
     */

    public TextView introText;
    public TextView monthlyBadge;
    /**
     * Static, so every instance shares it; showPurchaseUi treats the value 4 like a selected plan
     * when it decides whether to show the banner in the combined layout.
     */
    public static int defaultPurchaseSelection;
    public String adFreePurchaseId = "";
    public String defaultPlanIdB = "";
    public String bothLabel = "";
    public boolean isCancelable = true;
    public String lastPurchaseId = "";
    public String switchBase = "";
    public String shake2 = "";
    public String currencyCode = "";
    public String lifetimeDiscountAmount = "";
    public String discountCode = "";
    public String defaultPlanId2 = "";
    public String itemBought = "";
    public String basePlanIdTwo = "";
    public String editVarValue2 = "";
    public String editVarValue28 = "";
    public String editVarValue5 = "";
    public String secondaryOfferId = "";
    public String secondaryOfferTag = "";
    public String secondaryOfferToken = "";

    public RelativeLayout contentContainer;
    public RelativeLayout primaryPanel;
    public RelativeLayout inAppPurchaseLayout;
    public LinearLayout rowLayoutOne;
    public LinearLayout rowLayoutTwo;
    public LinearLayout rowLayoutThree;
    public RelativeLayout benefitOneLayout;
    public RelativeLayout benefitThreeLayout;
    public RelativeLayout benefitTwoLayout;
    public RelativeLayout benefitFourLayout;
    public RelativeLayout planRowOne;
    public RelativeLayout planRowTwo;
    public RelativeLayout planRowThree;
    public RelativeLayout planRowFour;
    public RelativeLayout highlightedPlanLayout;

    public TextView alreadyRestoreView;
    public TextView legalNoteView;
    public TextView planSubtitleText;
    public ShapeableImageView avatarImage;
    public TextView bonusDetailView;
    /**
     * Runnable that releaseResources removes from handler; it is only removed when handler and
     * callback are both non-null.
     */
    public ProductDetailsTask callback;
    public boolean isBannerShown;
    public Handler handler;
    public Handler delayHandler;
    /**
     * Runnable that cancelPendingAction removes from delayHandler.
     */
    public DelayedAction autoShowTask;
    /**
     * When true, dismissAndRoute skips the offer dialog and yearly follow-up and calls
     * countdownTimer.onDone; cancelPendingAction does nothing while it is false.
     */
    public boolean autoShowEnabled;
    public CardView cardTop;
    public CardView cardMiddle;
    public CardView cardBottom;
    public boolean isComeFromAppStartUp;
    public LinearLayout extraSubscriptionPanel;
    public DesignRepository billingHelper;
    public LinearLayout bannerLayout;

    /**
     * Index to card: 1 is the month row (it uses lifetimeCard), 2 is six months, 3 is twelve
     * months and 5 is the week row. Any other index, 0 included, only resets the loading and badge
     * views and highlights nothing. Each branch does nothing unless all of its views are bound.
     */
    public final void highlightSelectedPlan() {
        hideLoadingState();
        hideBadges();
        int idx = selectedPlanIndex2;
        if (idx != 1) {
            if (idx != 2) {
                if (idx != 3) {
                    if (idx == 5) {
                        LinearLayout linearLayout5 = WeekMainLayout;
                        if (linearLayout5 != null && WeekOfferLabelText != null && WeekActivePlanLayout != null) {
                            applyBorderStyle(linearLayout5, 1.5f, this.festivalHighlightColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            WeekActivePlanLayout.setVisibility(View.VISIBLE);
                            CardView cardView3 = OneWeekCard;
                            if (cardView3 != null) {
                                cardView3.setCardElevation(5.0f);
                                // The outline shadow colour setters exist only from API 28 (P). On
                                // older devices the card still gets its raised elevation, but with
                                // the default shadow colour.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    String str3 = this.festivalHighlightColor;
                                    // An empty highlight colour is skipped because
                                    // Color.parseColor throws IllegalArgumentException on an empty
                                    // or unrecognised string. A non-empty but malformed value
                                    // still throws here, since nothing catches it.
                                    if (str3 != null && !str3.isEmpty()) {
                                        int parseColor3 = Color.parseColor(this.festivalHighlightColor);
                                        OneWeekCard.setOutlineAmbientShadowColor(parseColor3);
                                        OneWeekCard.setOutlineSpotShadowColor(parseColor3);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    LinearLayout linearLayout6 = TwelveMonthMainLayout;
                    if (linearLayout6 != null && TwelveMonthActivePlanLayout != null && TwelveMonthOfferLabelText != null && MostPopularLayout != null) {
                        applyBorderStyle(linearLayout6, 1.5f, this.festivalHighlightColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        TwelveMonthActivePlanLayout.setVisibility(View.VISIBLE);
                        // On the twelve-month card, the offer label and the "most popular" badge
                        // are hidden while the card is active, and the tagline switches to the
                        // purchased subtitle.
                        TwelveMonthOfferLabelText.setVisibility(View.GONE);
                        MostPopularLayout.setVisibility(View.GONE);
                        TextView textView2 = this.OneYearTaglineText;
                        if (textView2 != null) {
                            textView2.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                        }
                        CardView cardView4 = TwelveMonthCard;
                        if (cardView4 != null) {
                            cardView4.setCardElevation(5.0f);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                String str4 = this.festivalHighlightColor;
                                if (str4 != null && !str4.isEmpty()) {
                                    int parseColor4 = Color.parseColor(this.festivalHighlightColor);
                                    TwelveMonthCard.setOutlineAmbientShadowColor(parseColor4);
                                    TwelveMonthCard.setOutlineSpotShadowColor(parseColor4);
                                }
                            }
                        }
                    }
                }
            } else {
                LinearLayout linearLayout7 = SixMonthMainLayout;
                if (linearLayout7 != null && SixMonthActivePlanLayout != null && SixMonthOfferLabelText != null) {
                    applyBorderStyle(linearLayout7, 1.5f, this.festivalHighlightColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    SixMonthActivePlanLayout.setVisibility(View.VISIBLE);
                    SixMonthOfferLabelText.setVisibility(View.GONE);
                    CardView cardView5 = SixMonthCard;
                    if (cardView5 != null) {
                        cardView5.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            String str5 = this.festivalHighlightColor;
                            if (str5 != null && !str5.isEmpty()) {
                                int parseColor5 = Color.parseColor(this.festivalHighlightColor);
                                SixMonthCard.setOutlineAmbientShadowColor(parseColor5);
                                SixMonthCard.setOutlineSpotShadowColor(parseColor5);
                            }
                        }
                    }
                }
            }
        } else {
            LinearLayout linearLayout8 = OneMonthMainLayout;
            if (linearLayout8 != null && OneMonthActivePlanLayout != null && OneMonthOfferLabelText != null) {
                applyBorderStyle(linearLayout8, 1.5f, this.festivalHighlightColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                OneMonthActivePlanLayout.setVisibility(View.VISIBLE);
                OneMonthOfferLabelText.setVisibility(View.GONE);
                CardView cardView6 = lifetimeCard;
                if (cardView6 != null) {
                    cardView6.setCardElevation(5.0f);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String str6 = this.festivalHighlightColor;
                        if (str6 != null && !str6.isEmpty()) {
                            int parseColor6 = Color.parseColor(this.festivalHighlightColor);
                            lifetimeCard.setOutlineAmbientShadowColor(parseColor6);
                            lifetimeCard.setOutlineSpotShadowColor(parseColor6);
                        }
                    }
                }
            }
        }
    }

    /**
     * The pending delayed task is removed only when both the handler and the task are set. In that
     * case both are cleared together, so the task cannot be posted again through this handler.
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
        if (uiHandler != null && delayedTask != null) {
            uiHandler.removeCallbacks(delayedTask);
            uiHandler = null;
            delayedTask = null;
        }
    }

    public final void cancelPendingAction() {
        // Returns at once unless auto-show is enabled; otherwise it sets isPaused and cancels the
        // pending autoShowTask.
        if (!autoShowEnabled) return;
        isPaused = true;
        // Creates the main-looper handler lazily so that removeCallbacks always has a handler to
        // run on.
        if (delayHandler == null) {
            delayHandler = new Handler(Looper.getMainLooper());
        }
        delayHandler.removeCallbacks(autoShowTask);
    }

    /**
     * Runs only while the fragment is added. It clears the shared shown flag, dismisses the sheet,
     * logs the close and refreshes, then routes. Any exception is printed and swallowed, so a
     * failure part-way leaves the later steps undone.
     */
    public final void dismissAndRoute() {
        try {
            if (isAdded()) {
                // Cleared before dismissal, so BottomSheetManager sees the sheet as gone even if a
                // later step throws.
                BottomSheetManager.isBsdShown = false;
                // The state-loss variant lets dismissal go through even after the host has saved
                // its instance state.
                dismissAllowingStateLoss();
               logPurchaseClose();

                refreshOnResume();

                AppPreferences.getInstance().isBillingSupported();
                 // Yearly-offer path for users without billing: the delayed follow-up needs
                 // auto-show off, no survey failure, selectedPlanIndex 3 and
                 // AppConfig3.isYearlyFollowUpEnabled; if any of these fail, the offer dialog
                 // opens at once.
                 if (isYearlyOffer && !AppPreferences.getInstance().isBillingSupported()){
                     if (!autoShowEnabled && !AppPreferences.getInstance().isSurveyFailShown() && selectedPlanIndex == 3 && AppConfig3.isYearlyFollowUpEnabled ) {
                         // Posts DelayedAction with code 2 on the main looper one second (1000 ms)
                         // after dismissal.
                         new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 2), 1000L);
                     }else {
                         openOfferDialog();
                     }

                 }else {
                     // Otherwise: with auto-show on, or the banner shown, or a launch from app
                     // start-up, only countdownTimer.onDone runs. For example, autoShowEnabled
                     // false, isBannerShown false, isComeFromAppStartUp false and billing disabled
                     // opens the offer dialog, while the same state with billing enabled calls
                     // onDone.
                     if (!autoShowEnabled) {
                    if (isBannerShown) {
                        if (countdownTimer != null) {
                            countdownTimer.onDone();
                        }
                    } else if (!isComeFromAppStartUp){
                        if (!AppPreferences.getInstance().isBillingSupported()) {
                            openOfferDialog();

                        }else {
                            if (countdownTimer != null) {
                                countdownTimer.onDone();
                            }
                        }
                    } else {
                        if (countdownTimer != null) {
                            countdownTimer.onDone();
                        }
                    }
                } else {
                    if (countdownTimer != null) {
                        countdownTimer.onDone();
                    }
                }
                 }
             }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads all five plan ids. currentPlanId becomes the seasonal subscription id when
     * canShowPaywall() is true and the lifetime in-app id otherwise; currentPlanId2 is set only
     * here, never in refreshPlanPrices.
     */
    public final void refreshPlanData() {
        defaultPlanId = this.getProductIdByType(initialPlanIndex);
        defaultSubsId = BillingManager.getInstance().getMonthlySku();
        activeSubsId = BillingManager.getInstance().getInAppSkuAlt();
        if (canShowPaywall()) {
            currentPlanId = BillingManager.getInstance().seasonalSubsSku;
        } else {
            currentPlanId = BillingManager.getInstance().getInAppLifetimeSku();
        }
        currentPlanId2 = BillingManager.getInstance().getInAppSku();
        // Each plan slot's product by its period, as getTierLabel maps the tiers (1 month, 2 six
        // months, 3 twelve months, 4 one-time, 5 week) and getPurchaseProductId buys them; the
        // one-time buy (launchPlanPurchase) reads the in-app id as currentPurchaseId.
        activeProductId = BillingManager.getInstance().getMonthlyProductId();
        activeOfferId = BillingManager.getInstance().getSixMonthlyProductId();
        defaultPurchaseId = currentPlanId;
        monthlyIdE = currentPurchaseId = currentPlanId2;
        restoredSku = BillingManager.getInstance().getWeeklyProductId();
        // The same plans under the names the running price code reads (updatePriceDetails,
        // as handleSelectedPlan files an owned plan): monthly, six months, twelve months; and the
        // one-time product as the tier-4 slot updateInAppPrice prices (getProductIdByType(4)).
        defaultPlanId = activeProductId;
        defaultSubsId = activeOfferId;
        activeSubsId = defaultPurchaseId;
        matchedProductId = monthlyIdE;
    }

    /**
     * Sets up back-press handling only when the dialog is a ComponentDialog and avatarImage exists.
     */
    public final void setupBackPress() {
         if (this.getDialog() != null) {
            if (this.avatarImage != null) {
                if (this.getDialog() instanceof ComponentDialog) {
                    ComponentDialog dialog = (ComponentDialog) this.getDialog();
                    // A visible avatarImage makes the sheet cancelable, and back press then runs
                    // DelayedAction code 6. Otherwise cancel is disabled and back press goes to a
                    // BackPressBlocker with code 8.
                    if (View.VISIBLE == this.avatarImage.getVisibility()) {
                        dialog.setCancelable(true);
                        DelayedAction closeAction = new DelayedAction(this, 6);
                        Objects.toString(Thread.currentThread().getStackTrace()[3]);
                        // Registers the callback on the dialog's back-press dispatcher through its
                        // method a, with the dialog as owner.
                        dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(closeAction, 0));
                     } else {
                        dialog.setCancelable(false);
                        BackPressBlocker blocker = new BackPressBlocker(8);
                        Objects.toString(Thread.currentThread().getStackTrace()[3]);
                        dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(blocker, 0));

                    }
                }
            }
        }

    }

    /**
     * Reloads every plan id except one that depends on the index passed in: 2 skips activeSubsId,
     * 3 skips currentPlanId, 5 skips defaultPlanId and 1 skips defaultSubsId. For example,
     * refreshPlanPrices(3) refreshes defaultPlanId, defaultSubsId and activeSubsId and leaves
     * currentPlanId as it was. Any other index changes nothing.
     */
    public final void refreshPlanPrices(int planIndex) {
        switch (planIndex) {
            case 2:
                defaultPlanId = this.getProductIdByType(initialPlanIndex);
                defaultSubsId = BillingManager.getInstance().getMonthlySku();
                if (canShowPaywall()) {
                    currentPlanId = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    currentPlanId = BillingManager.getInstance().getInAppLifetimeSku();
                }
                showReloadedPlansOnTheirCards();
                return;

            case 3:
                defaultPlanId = this.getProductIdByType(initialPlanIndex);
                defaultSubsId = BillingManager.getInstance().getMonthlySku();
                activeSubsId = BillingManager.getInstance().getInAppSkuAlt();
                showReloadedPlansOnTheirCards();
                return;

            case 5:
                defaultSubsId = BillingManager.getInstance().getMonthlySku();
                activeSubsId = BillingManager.getInstance().getInAppSkuAlt();
                if (canShowPaywall()) {
                    currentPlanId = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    currentPlanId = BillingManager.getInstance().getInAppLifetimeSku();
                }
                showReloadedPlansOnTheirCards();
                return;


            case 1:
                defaultPlanId = this.getProductIdByType(initialPlanIndex);
                activeSubsId = BillingManager.getInstance().getInAppSkuAlt();
                if (canShowPaywall()) {
                    currentPlanId = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    currentPlanId = BillingManager.getInstance().getInAppLifetimeSku();
                }
                showReloadedPlansOnTheirCards();
                return;

        }
    }

    /**
     * Hands the ids refreshPlanPrices reloads (the month in defaultSubsId, six months in
     * activeSubsId, twelve months in currentPlanId, as BillingManager's getters give them, the bought
     * one among them) on to the names the running price code reads the 1-, 6- and 12-month cards by
     * (defaultPlanId, defaultSubsId, activeSubsId), as refreshPlanData does: after a buy each card
     * keeps its own product's price.
     */
    private void showReloadedPlansOnTheirCards() {
        defaultPlanId = defaultSubsId;
        defaultSubsId = activeSubsId;
        activeSubsId = currentPlanId;
    }

    @Override
    public final void removePage(String message) {
         // overlayView must already be bound, since its root view is used as the anchor for the
         // toast.
         View rootView = overlayView.getRootView();
         AppUtils.showToastOnUiThread(hostActivity, rootView, message);
    }

    /**
     * Hides the primary panel and the in-app purchase layout.
     */
    public final void hidePrimaryPanels() {
        // The in-app purchase layout is hidden here too, matching showPrimaryPanel, so both
        // methods leave it GONE.
        if (primaryPanel != null) {
            primaryPanel.setVisibility(View.GONE);
        }
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setVisibility(View.GONE);
        }
    }
     public final void showBannerPanel() {
        // The styling steps only run while the host is alive and the fragment is added, but hiding
        // cancelAnyTimeLayout and showing the primary panel always happen.
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            if (bannerLayout != null && bannerCard != null) {
                // Passes accentColor as the stroke color and accentStrokeColor as the fill, in the
                // parameter order of applyBannerStyle.
                applyBannerStyle(bannerLayout, accentColor, accentStrokeColor);
                bannerCard.setCardElevation(5f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                    if (accentColor != null && !accentColor.isEmpty()) {
                        int shadowColor = android.graphics.Color.parseColor(accentColor);
                        bannerCard.setOutlineAmbientShadowColor(shadowColor);
                        bannerCard.setOutlineSpotShadowColor(shadowColor);
                    }
                }
            }
        }
        if (this.cancelAnyTimeLayout != null) {
            this.cancelAnyTimeLayout.setVisibility(View.GONE);
        }
        showPrimaryPanel();
    }
    /**
     * Hides the introductory and badge layouts and shows the content layout.
     */
    public final void hideContentViews() {
        // Leaves rowLayoutOne and the legal views as they are; showPlanContent is the method that
        // reveals those.
        if (introContainer != null) {
            introContainer.setVisibility(View.GONE);
        }
        if (badgeContainer != null) {
            badgeContainer.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Picks the first non-empty product id and stores its price in micros.
     */
    public final void loadPriceAmount() {
        // The candidates are checked in order: plan-5 id, defaultSubsId, activeSubsId,
        // currentPlanId. For example, if the plan-5 id is empty and defaultSubsId is non-empty,
        // defaultSubsId becomes the key even when the other two are set.
        if (getPlanProductId(5) != null && !getPlanProductId(5).isEmpty()) {
            currentPlanKey = getPlanProductId(5);
        } else if (this.defaultSubsId != null && !this.defaultSubsId.isEmpty()) {

            currentPlanKey = this.defaultSubsId;
        } else if (this.activeSubsId != null && !this.activeSubsId.isEmpty()) {
            currentPlanKey = this.activeSubsId;
        } else if (this.currentPlanId != null && !this.currentPlanId.isEmpty()) {
            currentPlanKey = this.currentPlanId;
        }
        String planKey = currentPlanKey;
        if (planKey != null && !planKey.isEmpty()) {
            // Looks up the base plan with two fixed label strings and the host activity, and skips
            // the price read when the plan or its offer details are missing.
            ProductDetails.SubscriptionOfferDetails planDetails = DateFormatter.getBasePlan(planKey, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
            if (planDetails != null && planDetails.getPricingPhases() != null) {

                ProductDetails.PricingPhase priceData = DateFormatter.getFirstPricePhase(planDetails, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
                if (priceData != null) {
                    // Under the Play Billing micros convention, 4990000 micros means 4.99 in the
                    // plan's currency.
                    basePriceMicros = priceData.getPriceAmountMicros();
                }
            }


        }
        basePriceMicros = basePriceMicros;


    }
     public final void hideSecondaryPanels() {
        // Hides the third row and the extra subscription panel; in the subscription and combined
        // layouts, showPurchaseUi makes both visible again.
        if (rowLayoutThree != null) {
            rowLayoutThree.setVisibility(View.GONE);
        }
        if (extraSubscriptionPanel != null) {
            extraSubscriptionPanel.setVisibility(View.GONE);
        }
    }

     /**
      * Recolors the active-plan drawable: 1.2 dp stroke from activeOfferBorderColor, fill from
      * activeFillColor and text from activeOfferTextColor. Each color is only applied when its
      * string is non-empty.
      */
     public final void applyActivePlanStyle(TextView textView, RelativeLayout container) {
        try {
            if ((AppUtils.isContextAlive(hostActivity) && isAdded()) && textView != null && container != null) {
                GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, R.drawable.ic_festival_paywall_active_plan);
                if (drawable != null) {
                    if (activeOfferBorderColor != null && !activeOfferBorderColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(hostActivity, 1.2f), AppUtils.parseColorSafe(activeOfferBorderColor));
                    }
                    if (activeFillColor != null && !activeFillColor.isEmpty()) {
                        drawable.setColor(AppUtils.parseColorSafe(activeFillColor));
                    }
                    if (activeOfferTextColor != null && !activeOfferTextColor.isEmpty()) {
                        textView.setTextColor(AppUtils.parseColorSafe(activeOfferTextColor));
                    }
                }
                // Runs even when the drawable lookup returned null, which clears the container's
                // background.
                container.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

     public final void showPlanContent() {
        // Reveals the shared body of every layout: content, the first row, the restore link, the
        // divider and the legal note. The intro container stays hidden.
        if (introContainer != null) {
            introContainer.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        if (rowLayoutOne != null) {
            rowLayoutOne.setVisibility(View.VISIBLE);
        }
        if (alreadyRestoreView != null) {
            alreadyRestoreView.setVisibility(View.VISIBLE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }
        if (legalNoteView != null) {
            legalNoteView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Styles the percentage badge: imageUrlNine gives the 1.2 dp stroke color and imageUrlEight
     * the text color, and no fill is set. textView must be non-null; if it is null, the exception
     * is caught and printed and the badge stays unstyled.
     */
    public final void applyPercentBadgeStyle(TextView textView) {
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, R.drawable.ic_festival_paywall_active_plan_percentage);
                if (drawable != null) {
                    if (imageUrlNine != null && !imageUrlNine.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(hostActivity, 1.2f), AppUtils.parseColorSafe(imageUrlNine));
                    }
                    if (imageUrlEight != null && !imageUrlEight.isEmpty()) {
                        textView.setTextColor(AppUtils.parseColorSafe(imageUrlEight));
                    }
                }
                textView.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

     public final void updatePlanRows() {
        // Uses the student in-app id set when the paywall cannot show and BillingManager reports
        // a student in-app purchase; otherwise it uses the regular subscription ids.
        if (!canShowPaywall() && BillingManager.getInstance().isStudentIap){
            if (familyPlanId !=null && !familyPlanId.isEmpty()){

                // planRowOne is only made visible while content is not hidden; with content hidden
                // and an id present, the row keeps whatever visibility it already had.
                if (planRowOne !=null && !isContentHidden){
                    planRowOne.setVisibility(View.VISIBLE);
                }
            }else {
                if (planRowOne !=null){
                    planRowOne.setVisibility(View.GONE);
                }
            }

            if (debugTagPrefix !=null && !debugTagPrefix.isEmpty()){

                if (planRowTwo !=null){
                    planRowTwo.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowTwo !=null){
                    planRowTwo.setVisibility(View.GONE);
                }
            }
            if (lifetimeDiscountLabel !=null && !lifetimeDiscountLabel.isEmpty()){

                if (planRowThree !=null){
                    planRowThree.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowThree !=null){
                    planRowThree.setVisibility(View.GONE);
                }
            }
            if (lifetimePeriodLabel !=null && !lifetimePeriodLabel.isEmpty()){

                if (planRowFour !=null){
                    planRowFour.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowFour !=null){
                    planRowFour.setVisibility(View.GONE);
                }
            }
        }else {
            if (basePlanId !=null && !basePlanId.isEmpty() ){

                if (planRowOne !=null && !isContentHidden){
                    planRowOne.setVisibility(View.VISIBLE);
                }
            }else {
                if (planRowOne !=null){
                    planRowOne.setVisibility(View.GONE);
                }
            }
            if (festivalPlanId !=null && !festivalPlanId.isEmpty()){

                if (planRowTwo !=null){
                    planRowTwo.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowTwo !=null){
                    planRowTwo.setVisibility(View.GONE);
                }
            }
            if (monthlyPlanId !=null && !monthlyPlanId.isEmpty()){

                if (planRowThree !=null){
                    planRowThree.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowThree !=null){
                    planRowThree.setVisibility(View.GONE);
                }
            }
            // Row four needs both productIdFive and freeTrialPlanId. For example, productIdFive
            // set but freeTrialPlanId empty makes it GONE.
            if ((productIdFive !=null && !productIdFive.isEmpty()) && (freeTrialPlanId !=null && !freeTrialPlanId.isEmpty())){

                if (planRowFour !=null){
                    planRowFour.setVisibility(View.VISIBLE);
                }

            }else {
                if (planRowFour !=null){
                    planRowFour.setVisibility(View.GONE);
                }
            }
        }


    }







     /**
      * strokeWidth is in dp and is converted to pixels before use; the fill always comes from the
      * fillColor field, not from an argument. highlightSelectedPlan calls this with 1.5 dp and the
      * active selection border color.
      */
     public final void applyBorderStyle(View view, float strokeWidth, String color, int drawableRes) {
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, drawableRes);
                if (drawable != null) {
                    if (color != null && !color.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(hostActivity, strokeWidth), AppUtils.parseColorSafe(color));
                    }
                    if (fillColor != null && !fillColor.isEmpty()) {
                        drawable.setColor(AppUtils.parseColorSafe(fillColor));
                    }
                }
                // Set even when the drawable is null, which clears the view's background.
                view.setBackground(drawable);
             }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

     /**
      * Chooses the layout by comparing activeSubscriptionId, which must be non-null, in order:
      * in-app only, subscription only, then both. If none match, nothing changes. trace collects a
      * breadcrumb string that is passed on to the price updaters.
      */
     public final void showPurchaseUi(String trace) {
        // In-app layout: the secondary rows and contentContainer are hidden, then the primary
        // panel, in-app price, paywall style and banner are shown, in that order.
        if (activeSubscriptionId.equals(currentPlanId3)) {
            trace = trace.concat("displayPurchaseSelectionUI() \n> ");
            showFeatureSections();
            hideSecondaryPanels();
            if (contentContainer!=null){
                contentContainer.setVisibility(View.GONE);
            }
            if (rowLayoutThree !=null){
                rowLayoutThree.setVisibility(View.GONE);
            }
            if (badgeContainer!=null && isContentHidden){
                badgeContainer.setVisibility(View.VISIBLE);
            }
             showPrimaryPanel();
            showPlanContent();
            updateInAppPrice(trace + "lunchInAppPurchaseUI() \n> ");
            applyPaywallStyle();
            showBannerPanel();






        } else if (activeSubscriptionId.equals(currentSubscriptionId)) {
            trace = trace.concat("displayPurchaseSelectionUI() \n> ");
            showFeatureSections();
            hideContentViews();
            hidePrimaryPanels();
            showPlanContent();
            if (rowLayoutThree!=null){
                rowLayoutThree.setVisibility(View.VISIBLE);
            }
            if (rowLayoutThree !=null){
             rowLayoutThree.setVisibility(View.VISIBLE);
               }
            if (extraSubscriptionPanel !=null){
                extraSubscriptionPanel.setVisibility(View.VISIBLE);
               }
              showPlanContainer();
            updatePlanRows();
            updatePriceDetails(trace + "lunchSubsPurchaseUI() \n> ");
            updatePlanCards();


        } else if (activeSubscriptionId.equals(bothLabel)) {
            trace = trace.concat("displayPurchaseSelectionUI() \n> ");
            showFeatureSections();
            if (badgeContainer!=null&& isContentHidden){
                badgeContainer.setVisibility(View.VISIBLE);
            }
            showPlanContent();
            updateInAppPrice(trace + "lunchBothPurchaseUI() \n> ");
            applyPaywallStyle();
            // The banner appears only for the static selection value 4 or a selected plan, and
            // never when the selected product is the subscription id.
            if (defaultPurchaseSelection == 4 || isPlanSelected()) {
                if (!selectedProductId.equals(currentSubscriptionId)) {
                     showBannerPanel();

                }
            }
            if (rowLayoutThree!=null){
                rowLayoutThree.setVisibility(View.VISIBLE);
             }
            if (rowLayoutThree !=null){
                rowLayoutThree.setVisibility(View.VISIBLE);
              }
            if (extraSubscriptionPanel !=null){
                extraSubscriptionPanel.setVisibility(View.VISIBLE);
               }
            updatePlanRows();
            updatePriceDetails(trace + "lunchBothPurchaseUI() \n> ");
            updatePlanCards();
            if (isPlanSelected()) {
                showPrimaryPanel();
                if (contentContainer!=null){
                    contentContainer.setVisibility(View.GONE);
                }

            } else if (selectedProductId.equals(currentSubscriptionId)) {
                showPlanContainer();
                hidePrimaryPanels();
              }
        }

    }








    /**
     * Uses the brown festival border drawable with a fixed 1.5 dp stroke; each color is only
     * applied when its string is non-empty.
     */
    public final void applyBannerStyle(View view, String strokeColor, String backgroundColor) {
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {

                GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, R.drawable.border_rect_brown_festival_paywall);
                if (drawable != null) {
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        drawable.setStroke((int) DimensionUtils2.dpToPx(hostActivity, 1.5f), AppUtils.parseColorSafe(strokeColor));
                    }
                    if (backgroundColor != null && !backgroundColor.isEmpty()) {
                        drawable.setColor(AppUtils.parseColorSafe(backgroundColor));
                    }
                }
                // Runs even when the lookup returned null, which clears the view's background;
                // exceptions are printed and ignored.
                view.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the primary panel and hides the in-app purchase layout.
     */
    public final void showPrimaryPanel() {
        // Neither this method nor hidePrimaryPanels ever makes inAppPurchaseLayout visible; only
        // primaryPanel differs between them.
        if (primaryPanel != null) {
            primaryPanel.setVisibility(View.VISIBLE);
        }
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setVisibility(View.GONE);
        }
    }

    /*
     * Drives a paywall bottom sheet: it reacts to billing callbacks, works out which plan the user
     * already owns, and reshapes the sheet's views around that plan. getSelectedPlanId reads the
     * stored purchase data from AppPreferences. handleSelectedPlan maps the returned id to a plan slot
     * (1, 2, 3 or 5) and to one of the group fields defaultPlanId, defaultSubsId, activeSubsId or
     * matchedProductId, then calls the layout helpers. The price, badge and button helpers read the
     * shared selection state (selectedPlanIndex, currentPlanKey and the cached label strings), so they
     * show the right text only after that state is set. fillPurchaseRequest separately builds an
     * UpdateUserPreferencesInfo payload from the user, device and purchase data.
     */
    public TextView priceTextView;
    public RelativeLayout consumeButtonLayout;
    public LinearLayout featureContainer;
    public TextView pricePrimaryText;
    public TextView bonusTextView, badgeTextView;
    public MaterialCardView planCard;
    public ImageView avatarOneView;
    public ImageView avatarTwoView;
    public TextView disclaimerText;
    public ImageView avatarThreeView;
    public LinearLayout planListContainer;
    public TextView nameOneView;
    public TextView nameTwoView;
    public TextView nameThreeView;
    public TextView country1Text, country2Text;
    public TextView country3Text;
    public TextView descOneView;
    public TextView descTwoView, descThreeView;
    public TextView feedbackTitle2Text, feedbackTitle3Text;
    public TextView dateOneView;
    public TextView dateTwoView, priceAltView;
    public TextView dateThreeView;
    public String monthlyDetailFormat = "";
    public String lifetimeBadgeText = "";
    public String bannerSubtext = "";
    public String bannerDetail = "";
    public String bannerFooter = "";
    public String bannerBadge = "";
    public String ctaTextSecond = "";
    public String ctaTextPrimary = "";
    public String monthlyFallbackSuffix = "";
    public String lastRestoreId = "";
    public String periodLabelC = "";
    public String monthlyTrialPrefix = "";
    public String currencySymbol = "";
    public String accentColor2 = "";
    public String discountText2 = "";
    public String defaultMonthOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String continueText = "";
    public String manageSubsText = "";
    public String ctaText2 = "";
    public String ctaSubText = "";
    public boolean isMonthlyOffer = false;

    /**
     * Writes a fixed set of hex colour strings, empty festival image URLs and the name
     * "default_paywall" into eventTracker, replacing any values already there. If eventTracker has
     * been set to null, the call does nothing.
     */
    public final void applyPaywallDefaults() {
        if (eventTracker != null) {
            eventTracker.setIsShowOnlyTwoPlans(2);
            eventTracker.setFreeFestivalImage("");
            eventTracker.setProFestivalImage("");
            eventTracker.setPlanDefaultSelectionBorderColor("#D5DCE0");
            eventTracker.setPlanSelectionBorderColor("#F47D5C");
            eventTracker.setPlanSelectionBgColor("#FEF8F7");
            eventTracker.setLifeTimePlanBgColor("#F8F8F8");
            eventTracker.setLifeTimePlanOfferBgColor("#2AAB02");
            eventTracker.setLifeTimePlanOfferTextColor("#FFFFFF");
            eventTracker.setLimitedTimeOfferBgColor("#F24E78");
            eventTracker.setLimitedTimeOfferTextColor("#FFFFFF");
            eventTracker.setSubsPlanBgColor("#FFFFFF");
            eventTracker.setSubsPlanOfferTextColor("#9F47FC");
            eventTracker.setSubsPlanOfferBorderColor("#9F47FC");
            eventTracker.setPlanBigTextColor("#2F333E");
            eventTracker.setPlanSmallTextColor("#787878");
            eventTracker.setActivePlanOfferBgColor("#60DE34");
            eventTracker.setActivePlanOfferTextColor("#FFFFFF");
            eventTracker.setActivePlanOfferBorderColor("#60DE34");
            eventTracker.setActivePlanSelectionBorderColor("#60DE34");
            eventTracker.setCloseIconColor("#9799A0");
            eventTracker.setFestivalName("default_paywall");
            eventTracker.setMostPopularBgColor("#FFFFFF");
            eventTracker.setMostPopularTextColor("#F47D5C");
            eventTracker.setMostPopularBorderColor("#FCD8CE");
            eventTracker.setFreeTrialTextColor("#FFFFFF");
            eventTracker.setFreeTrialBgColor("#F47D5C");
        }
    }
    @Override
    public final void loadPages(List purchases, SyncTrigger verifiedState) {
        loadPriceAmount();
        BillingManager.getInstance().queryInAppPurchases(false, verifiedState);
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new ProductDetailsTask(this, 0));
        }
    }
    /**
     * Null-guarded, because the layout field may not be bound yet when this runs.
     */
    public final void showPlanContainer() {
        if (contentContainer != null) {
            contentContainer.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Does nothing when z is false. Otherwise it resets the slot to the shared default and picks
     * selectedProductId by comparing activeSubscriptionId with three ids in a fixed order, so the
     * first equal one wins.
     */
    public final void updateSelectedPlan(boolean z) {
        if (z) {
            selectedPlanIndex = defaultPurchaseSelection;
            if (activeSubscriptionId.equals(currentPlanId3)) {
                selectedProductId = currentPlanId3;
            } else if (activeSubscriptionId.equals(currentSubscriptionId)) {
                selectedProductId = currentSubscriptionId;
            } else if (activeSubscriptionId.equals(bothLabel)) {
                if (defaultPurchaseSelection == 1 || defaultPurchaseSelection == 2 || defaultPurchaseSelection == 3) {
                    selectedProductId = currentSubscriptionId;
                } else if (defaultPurchaseSelection == 4) {
                    selectedProductId = currentPlanId3;
                } else if (defaultPurchaseSelection == 5) {
                    selectedProductId = currentSubscriptionId;
                }
            }
        }
    }
    public final void resetButtonState() {
        // Needs all three conditions: both views must exist and a trial offer must be flagged. If
        // any one fails, the plan card is hidden instead, when it exists.
        if (actionButtonText != null && contentContainer != null && hasTrialOffer) {
            actionButtonText.setText(manageSubsText);
            actionButtonText.setGravity(Gravity.CENTER);
        } else if (planCard != null) {
            planCard.setVisibility(View.GONE);
        }
        // The animation view is cleared whichever branch ran above, as long as the view is bound.
        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }
    /**
     * Creates the holder once and then reuses it, so a value set by an earlier call stays unless a
     * later call overwrites it. The app id is always 2. Every other optional field is written only
     * when its source has a value and the matching AppUtils skip flag is off.
     */
    public final void fillPurchaseRequest(PurchaseDetails2 purchase) {
        purchase.getPurchaseID();
        if (billingClientHolder == null) {
            billingClientHolder = new UpdateUserPreferencesInfo();
        }
        billingClientHolder.setAppId(2);

        // A user id of -1 is treated as "no user", so the field is left as it was.
        if (AppPreferences.getInstance().getUserId() != -1)
            billingClientHolder.setUserId(AppPreferences.getInstance().getUserId());
        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.shouldSkipCountry())
            billingClientHolder.setCountry(DeviceInfo.getInstance().getCountry());

        // The guard tests AppUtils.getLanguage(), but the value stored comes from DeviceInfo's
        // language code.
        if (AppUtils.getLanguage() != null && !AppUtils.shouldSkipLanguage())
            billingClientHolder.setLanguage(DeviceInfo.getInstance().getLocale());
        if (purchase.getPurchaseID() != null)
            billingClientHolder.setPurchasePlan(purchase.getPurchaseID());

        // The purchase time is formatted into a date-time string. A null or empty result means no
        // purchase date is written.
        String purchaseDate = DateFormatter.formatDateTime(purchase.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty())
            billingClientHolder.setPurchaseDate(purchaseDate);

        // Written on every call, with no guard, so the design count always reflects the current
        // preference value.
        billingClientHolder.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());

        DeviceInfo.getInstance().getDeviceType();
        // The device type is copied only when it is non-empty.
        if (!DeviceInfo.getInstance().getDeviceType().isEmpty())
            billingClientHolder.setDeviceType(DeviceInfo.getInstance().getDeviceType());

        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.shouldSkipAppVersion())
            billingClientHolder.setAppVersion(DeviceInfo.getInstance().getAppVersion());

        // Unlike the other device fields, the uuid has no value check here. Only the skip flag
        // decides whether it is written.
        if (!AppUtils.shouldSkipDeviceUuid())
            billingClientHolder.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
    }
    public final void resetButtonToIdle() {
        // Restores the idle look: white text with the ctaText2 label.
        if (actionButtonText != null) {
            actionButtonText.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
            actionButtonText.setText(ctaText2);
        }
        if (animationView != null) {
            animationView.playAnimation();
        }
    }
    public final void updateDiscountBadge() {
        try {
            // All three views must be bound, or nothing changes. Any Throwable from formatting or
            // lookups is caught and printed, so a bad format string leaves the views as they were
            // at the point of failure.
            if (badgeTextView != null && bonusDetailView != null && bonusTextView != null) {
                // The same rule is used throughout the class: the first label set applies when the
                // paywall can show or the purchase is not a student IAP, and the alternative set
                // applies otherwise.
                if (canShowPaywall() || !BillingManager.getInstance().isStudentIap)
                    bonusTextView.setText(cachedOfferId);
                else
                    bonusTextView.setText(lastPurchaseId);
                // The badge and detail line appear only when the current plan key is the product
                // id of type 5. For every other plan both are hidden.
                if (currentPlanKey.equals(getProductIdByType(5))) {
                    badgeTextView.setVisibility(View.VISIBLE);
                    bonusDetailView.setVisibility(View.VISIBLE);
                    // monthlyDetailFormat is used as a format pattern with defaultMonthOffer as
                    // its one argument. For example, a pattern "Then %s" with offer "4.99" gives
                    // "Then 4.99".
                    bonusDetailView.setText(String.format(monthlyDetailFormat, defaultMonthOffer));
                    if (canShowPaywall()  || !BillingManager.getInstance().isStudentIap)
                        badgeTextView.setText(bannerSubtext + accentColor2);
                    else
                        badgeTextView.setText(ctaTextPrimary + accentColor2);
                } else {
                    badgeTextView.setVisibility(View.GONE);
                    bonusDetailView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public final void updateButtonText() {
        if (actionButtonText != null) {
            // Free-trial wording is used only for slot 3 while the paywall can show. Every other
            // case gets the plain continue text.
            if (selectedPlanIndex == 3 && canShowPaywall()) {
                if (actionButtonText != null) {
                    actionButtonText.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    // The configured trial text is trimmed before use. If it is blank after
                    // trimming, the try_it_free string resource is used instead.
                    actionButtonText.setText(AppConstants.freeTrialButtonText.trim().isEmpty() ? getString(R.string.try_it_free) : AppConstants.freeTrialButtonText.trim());
                }
            } else {
                if (actionButtonText != null) {
                    actionButtonText.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    actionButtonText.setText(continueText);
                }
            }
        }
    }

    /**
     * Matches the stored plan id against the known ids in a fixed order, and the first match wins.
     * Exact fields are checked first, then the A family checks, then the B family checks. Each
     * match sets selectedProductId, one group field and a slot. The ad-free and defaultPlanIdB
     * matches instead switch the sheet to its consume layout.
     */
    public final void handleSelectedPlan() {
        loadHeaderImage();
        String planId = getSelectedPlanId();
        // An empty id means no owned plan was found. Only isMonthlyOffer changes, and every
        // selection field keeps its previous value.
        if (planId.isEmpty()) {
            isMonthlyOffer = true;
        } else {
            isMonthlyOffer = false;
            // For these two ids, currentPlanId2 records which one matched and selectedProductId
            // becomes currentPlanId3. The plan list, features and secondary panels are hidden, the
            // plan card and close icon are hidden too, and the consume button layout is shown.
            if (adFreePurchaseId.equals(planId)) {
                currentPlanId2 = adFreePurchaseId;
                selectedProductId = currentPlanId3;
                hidePlanSections();
                hideFeatureSections();
                hideSecondaryPanels();
                try {
                    PurchaseHistory purchaseHistory = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String serverUrl = AppConstants.baseUrl;
                if (planCard != null) planCard.setVisibility(View.GONE);
                if (closeIcon != null) closeIcon.setVisibility(View.GONE);
                if (consumeButtonLayout != null) consumeButtonLayout.setVisibility(View.VISIBLE);
            } else if (defaultPlanIdB.equals(planId)) {
                selectedProductId = currentPlanId3;
                currentPlanId2 = defaultPlanIdB;
                hidePlanSections();
                hideFeatureSections();
                hideSecondaryPanels();
                try {
                    PurchaseHistory purchaseHistory = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String serverUrl = AppConstants.baseUrl;
                if (planCard != null) planCard.setVisibility(View.GONE);
                if (closeIcon != null) closeIcon.setVisibility(View.GONE);
                if (consumeButtonLayout != null) consumeButtonLayout.setVisibility(View.VISIBLE);
            } else if (basePlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                matchedProductId = basePlanId;
                selectedPlanIndex = 5;
                showContentView();
                updatePlanCards();
            } else if (familyPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                matchedProductId = familyPlanId;
                selectedPlanIndex = 5;
                showContentView();
                updatePlanCards();
            } else if (festivalPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = festivalPlanId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (debugTagPrefix.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = debugTagPrefix;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (monthlyPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = monthlyPlanId;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (lifetimeDiscountLabel.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = lifetimeDiscountLabel;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (productIdFive.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = productIdFive;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (freeTrialPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = freeTrialPlanId;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (lifetimePeriodLabel.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = lifetimePeriodLabel;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (lifetimeOfferPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = lifetimeOfferPlanId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (currentPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = currentPlanId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (lastPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = lastPlanId;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (offerPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = offerPlanId;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (offersTwelveMonthlyPurchaseId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = offersTwelveMonthlyPurchaseId;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (bonusPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = bonusPlanId;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (annualPlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = annualPlanId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (currencyCode2.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = currencyCode2;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (activePlanId.equals(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = activePlanId;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (containsWeeklyPlanIdA(planId)) {
                selectedProductId = currentSubscriptionId;
                matchedProductId = planId;
                selectedPlanIndex = 5;
                updatePlanCards();
                showContentView();
            } else if (containsMonthlyPlanIdA(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = planId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (containsSixMonthPlanIdA(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = planId;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (containsYearlyPlanIdA(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = planId;
                selectedPlanIndex = 3;
                updatePlanCards();
            } else if (containsWeeklyPlanIdB(planId)) {
                selectedProductId = currentSubscriptionId;
                matchedProductId = planId;
                selectedPlanIndex = 5;
                updatePlanCards();
                showContentView();
            } else if (containsMonthlyPlanIdB(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultPlanId = planId;
                selectedPlanIndex = 1;
                updatePlanCards();
            } else if (containsSixMonthPlanIdB(planId)) {
                selectedProductId = currentSubscriptionId;
                defaultSubsId = planId;
                selectedPlanIndex = 2;
                updatePlanCards();
            } else if (containsYearlyPlanIdB(planId)) {
                selectedProductId = currentSubscriptionId;
                activeSubsId = planId;
                selectedPlanIndex = 3;
                updatePlanCards();
            }
        }
    }
    /**
     * Shows the intro container and paints the plan list background white. It hides the content
     * layout, features, restore link, divider and legal note. Each view is null-guarded, so an
     * unbound view is simply skipped.
     */
    public final void hidePlanSections() {
        if (introContainer != null) {
            introContainer.setVisibility(View.VISIBLE);
        }
        if (planListContainer != null) {
            planListContainer.setBackgroundColor(Color.WHITE);
        }
        if (contentLayout != null) contentLayout.setVisibility(View.GONE);
        if (featureContainer != null) featureContainer.setVisibility(View.GONE);
        if (alreadyRestoreView != null) alreadyRestoreView.setVisibility(View.GONE);
        if (dividerView != null) dividerView.setVisibility(View.GONE);
        if (legalNoteView != null) legalNoteView.setVisibility(View.GONE);
    }
    /**
     * Needs pricePrimaryText, priceTextView and disclaimerText to be bound. The price views get
     * cachedBasePlanId or currencyCode, depending on the student rule. cachedPriceLabel is always
     * set to cachedBasePlanId, whichever text was displayed.
     */
    public final void updateSavingsText() {
        try {
            if (pricePrimaryText != null && priceTextView != null) {
                if (disclaimerText != null) {
                    if (canShowPaywall()  || !BillingManager.getInstance().isStudentIap) {
                        priceTextView.setText(cachedBasePlanId);
                        priceAltView.setText(cachedBasePlanId);
                    } else {
                        priceTextView.setText(currencyCode);
                        priceAltView.setText(currencyCode);
                    }
                    cachedPriceLabel = cachedBasePlanId;
                    // Three plan keys get a bracketed discount label and a disclaimer: the type-5
                    // product, then defaultPlanId, then defaultSubsId, in that order. Any other
                    // key hides both views.
                    if (currentPlanKey.equals(getProductIdByType(5))) {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        disclaimerText.setVisibility(View.VISIBLE);
                        if (canShowPaywall()  || !BillingManager.getInstance().isStudentIap)
                            pricePrimaryText.setText("(" + bannerDetail + accentColor2 + ")");
                        else
                            pricePrimaryText.setText("(" + monthlyFallbackSuffix + accentColor2 + ")");
                        // pendingPurchaseTag is the format pattern and defaultTwelveMonthOffer is
                        // its argument. The same pattern and argument are used in all three label
                        // cases.
                        disclaimerText.setText(String.format(pendingPurchaseTag, defaultTwelveMonthOffer));
                        // The cached label is always built from the first label set, even when the
                        // student alternative was shown above.
                        cachedDiscountLabel = "(" + bannerDetail + accentColor2 + ")";
                    } else if (currentPlanKey.equals(defaultPlanId)) {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        disclaimerText.setVisibility(View.VISIBLE);
                        if (canShowPaywall()  || !BillingManager.getInstance().isStudentIap)
                            pricePrimaryText.setText("(" + bannerBadge + discountText2 + ")");
                        else
                            pricePrimaryText.setText("(" + periodLabelC + discountText2 + ")");
                        disclaimerText.setText(String.format(pendingPurchaseTag, defaultTwelveMonthOffer));
                        cachedDiscountLabel = "(" + bannerBadge + discountText2 + ")";
                    } else if (currentPlanKey.equals(defaultSubsId)) {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        disclaimerText.setVisibility(View.VISIBLE);
                        if (canShowPaywall()  || !BillingManager.getInstance().isStudentIap)
                            pricePrimaryText.setText("(" + bannerFooter + discountCode + ")");
                        else
                            pricePrimaryText.setText("(" + lastRestoreId + discountCode + ")");
                        disclaimerText.setText(String.format(pendingPurchaseTag, defaultTwelveMonthOffer));
                        cachedDiscountLabel = "(" + bannerFooter + discountCode + ")";
                    } else {
                        pricePrimaryText.setVisibility(View.GONE);
                        disclaimerText.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when billing is disabled or no stored data yields an id. With
     * verification on and a verified state other than -1, it compares transaction ids. Otherwise
     * it returns the first non-empty product id in the stored purchase history. Parse failures are
     * printed and treated as missing data.
     */
    public final String getSelectedPlanId() {
        String selectedPlanId = "";
        if (AppPreferences.getInstance().isBillingSupported()) {
            if (AppConstants.isPurchaseVerificationEnabled && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String purchaseId = "";
                String originalTransactionId = "";
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    SubscriptionInfo response = null;
                    try {
                        // A missing or unparseable verified record leaves both ids empty. The
                        // method then returns an empty string from this path.
                        response = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                    if (response != null && response.getPurchaseId() != null) {
                        response.getPurchaseId();
                        purchaseId = response.getPurchaseId();
                        originalTransactionId = response.getOriginalTransactionId();
                    }
                }
                PurchaseHistory purchaseHistory = null;
                String purchasedPlanId = "";
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                    try {
                        purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // Only the history's transaction id is kept, and only if the history holds at
                    // least one non-empty product id. The product ids themselves are not used on
                    // this path.
                    if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                        Iterator iterator = EncodingUtils.iteratorOf(purchaseHistory);
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && productId.length() > 0) {
                                purchasedPlanId = purchaseHistory.getOrderId();
                                break;
                            }
                        }
                    }
                }

                // A verified purchase whose transaction does not match the stored one falls back to the ad-free plan
                if (!originalTransactionId.isEmpty() && !purchasedPlanId.isEmpty() && originalTransactionId.equals(purchasedPlanId)) {
                    selectedPlanId = purchaseId;
                } else if (!originalTransactionId.isEmpty()) {
                    selectedPlanId = adFreePurchaseId;
                }
            } else {
                PurchaseHistory purchaseRecord = null;
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                    try {
                        purchaseRecord = GsonProvider.getPlainGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (purchaseRecord != null && AppUtils3.sizeOf(purchaseRecord) > 0) {
                        Iterator iterator = EncodingUtils.iteratorOf(purchaseRecord);
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            // Entries that are null or zero-length are skipped. The first usable
                            // product id ends the loop and becomes the result.
                            if (productId != null && productId.length() > 0) {
                                selectedPlanId = productId;
                                break;
                            }
                        }
                    }
                }
            }

        }
        return selectedPlanId;
    }
    /**
     * Fills the three testimonial slots from the first three objects in the array. Each object
     * needs the keys gender, name, desc, country, title and date. A missing key or a short array
     * throws, and the error is caught, so slots bound before the failure keep their new text while
     * later slots keep their old text.
     */
    public final void bindTestimonials(JSONArray jsonArray) {
        try {
            JSONObject obj = jsonArray.getJSONObject(0);
            String gender1 = obj.getString("gender");
            String appName = obj.getString("name");
            String coment1 = obj.getString("desc");
            String country1 = obj.getString("country");
            String title1 = obj.getString("title");
            String date1 = obj.getString("date");
            // A gender of "M", in any letter case, selects the male avatar for this slot. Any
            // other value, including an empty string, selects the female avatar.
            if (gender1.equalsIgnoreCase("M")) {
                loadImageResource(avatarOneView, R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadImageResource(avatarOneView, R.drawable.ic_feedback_userprofile_f1);
            }
            // A comma and space are appended so that the name reads as a prefix to the country
            // shown in the next view.
            nameOneView.setText(appName + ", ");
            country1Text.setText(country1);
            descOneView.setText(coment1);
            // The first testimonial's title goes to footerText, while the second and third titles
            // use their own feedback title views.
            footerText.setText(title1);
            dateOneView.setText(date1);


            JSONObject obj2 = jsonArray.getJSONObject(1);
            String gender2 = obj2.getString("gender");
            String appName2 = obj2.getString("name");
            String coment2 = obj2.getString("desc");
            String country2 = obj2.getString("country");
            String title2 = obj2.getString("title");
            String date2 = obj2.getString("date");
            if (gender2.equalsIgnoreCase("M")) {
                loadImageResource(avatarTwoView, R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadImageResource(avatarTwoView, R.drawable.ic_feedback_userprofile_f2);
            }
            nameTwoView.setText(appName2 + ", ");
            country2Text.setText(country2);
            descTwoView.setText(coment2);
            feedbackTitle2Text.setText(title2);
            dateTwoView.setText(date2);

            JSONObject obj3 = jsonArray.getJSONObject(2);
            String gender3 = obj3.getString("gender");
            String appName3 = obj3.getString("name");
            String coment3 = obj3.getString("desc");
            String country3 = obj3.getString("country");
            String title3 = obj3.getString("title");
            String date3 = obj3.getString("date");
            if (gender3.equalsIgnoreCase("M")) {
                loadImageResource(avatarThreeView, R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadImageResource(avatarThreeView, R.drawable.ic_feedback_userprofile_f3);
            }
            nameThreeView.setText(appName3 + ", ");
            country3Text.setText(country3);
            descThreeView.setText(coment3);
            feedbackTitle3Text.setText(title3);
            dateThreeView.setText(date3);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public final void onPurchaseResult(SyncTrigger verifiedState) {
        applyValidationState(verifiedState);
    }

    /*
     * Bottom-sheet purchase screen that switches its plan cards, price rows and feature panels between
     * a paywall layout and a premium layout, based on UserSession state and billing results. Billing
     * callbacks funnel into applyValidationState or onPurchaseComplete. These read the session, show a
     * success dialog when a purchase was started from this sheet, unlock stored templates, and hide or
     * reveal view groups. Every public view field is null-checked before use, so each UI step
     * tolerates views that are absent. onAttach must run first: it stores the host Activity and parses
     * the paywall config that later styling reads.
     */
    public CardView paywallCard;
    public TextView inAppPurchaseButton;
    public ImageLoader analyticsHelper;
    public JournalDataAccess templateRepository;
    public RelativeLayout benefitsContainer;
    public TextView pricePrimaryOldText;
    public TextView subHeaderText;
    public TextView mostPopularText;
    public String mostPopularLabel = "";
    public TextView badgeText;
    public TextView freeTrialDetailsText;
    public TextView cancelAnyTimeText;
    public String appTag = "PlanWiz";
    public String pendingSubsSku = "";
    public String lifetimePriceText = "";
    public TextView lifetimePriceTextView;
    public String pendingStudentSku = "";
    public String trialPriceText = "";
    public String weeklyOldPriceText = "";
    public String currentProductIdCache = "";
    public String monthlyOldPriceText = "";
    public String yearlyOldPriceText = "";
    public final ArrayList weeklySubIds = new ArrayList<>();
    public final ArrayList monthlySubIds = new ArrayList<>();
    public final ArrayList yearlySubIds = new ArrayList<>();
    public final ArrayList lifetimeProductIds = new ArrayList<>();
    public String purchasedProductId = "";
    public String discountPlanId = "";
    public String offerPlanPrice = "";
    public String weeklyPeriodText = "";
    public String monthlyPeriodText = "";
    public String yearlyPeriodText = "";
    public String lifetimePeriodText = "";
    public String weeklyDetailFormat = "";
    public String yearlyDetailFormat = "";
    public String weeklyPriceValue = "";
    public String monthlyPriceValue = "";
    public String yearlyPriceValue = "";
    public String lifetimePriceValue = "";
    public String introPriceText = "";
    public String defaultPriceText = "";
    public String discountPercentText = "";
    public String savingsText = "";
    public String trialDaysText = "";
    public String purchaseErrorText = "";
    public String nothingToRestoreText = "";
    public String restoreErrorText = "";
    public String launchSource = "";
    public String purchaseFrom = "";
    public boolean isFromMarketplace = false;

    /**
     * Applies the result of purchase validation. Premium users get their stored verified details
     * parsed, an optional success dialog and analytics submission, and a premium layout. Everyone
     * else gets the purchase UI with reloaded prices.
     */
    public final void applyValidationState(SyncTrigger purchaseType) {
        if (AppPreferences.getInstance().isPremiumUser()) {
            SubscriptionInfo subscriptionInfo = null;
            try {
                // Parsing is skipped for null or empty details, and any exception is only printed.
                // A malformed string therefore behaves like missing details: the dialog and
                // analytics steps are skipped, but the layout still switches.
                if (!(AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty())) {
                    subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Only a purchase started from this sheet reaches the dialog. With an auto-renew
            // status of exactly "1" the dialog always shows; with null or any other value it shows
            // only when isPlanSelected() is true.
            if (this.isPurchaseInProgress && subscriptionInfo != null) {
                if (subscriptionInfo.getAutoRenewStatus() == null || !subscriptionInfo.getAutoRenewStatus().equals("1")) {
                    if (isPlanSelected()) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();
                    }
                } else {
                    showPurchaseSuccessDialog();
                    unlockLockedTemplates();
                }
                // Builds a record keyed by the parsed purchase id and hands billingClientHolder to
                // AnalyticsTracker for background submission. This runs for every in-progress
                // validation, whether or not the dialog was shown.
                PurchaseDetails2 request = new PurchaseDetails2();
                request.setPurchaseID(subscriptionInfo.getPurchaseId());
                fillPurchaseRequest(request);
                NetworkSyncManager instance = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo androidxBillingClient = this.billingClientHolder;
                if (androidxBillingClient != null) {
                    androidxBillingClient.toString();
                }
                instance.submitWhenIdle(this.billingClientHolder, ThreadMode.BACKGROUND);
            }
            // A restore shows restoreErrorText through the loading dialog and submits the record
            // the same way, but only when details were parsed.
            if (purchaseType == SyncTrigger.RESTORE) {
                DateFormatter.showLoadingDialog(this.hostActivity, this.restoreErrorText);
                if (subscriptionInfo != null) {
                    PurchaseDetails2 request2 = new PurchaseDetails2();
                    request2.setPurchaseID(subscriptionInfo.getPurchaseId());
                    fillPurchaseRequest(request2);
                    NetworkSyncManager instance2 = NetworkSyncManager.getInstance();
                    UpdateUserPreferencesInfo androidxBillingClient2 = this.billingClientHolder;
                    if (androidxBillingClient2 != null) {
                        androidxBillingClient2.toString();
                    }
                    instance2.submitWhenIdle(this.billingClientHolder, ThreadMode.BACKGROUND);
                }
            }
            if (!(subscriptionInfo == null || subscriptionInfo.getAutoRenewStatus() == null)) {
                subscriptionInfo.getAutoRenewStatus().equals("1");
            }
            // When isPlanSelected() is true, every paywall section is hidden. Otherwise only the
            // primary panels and content views are hidden, and the plan cards are refreshed so the
            // remaining plans stay choosable. Both paths end in handleSelectedPlan().
            if (isPlanSelected()) {
                hidePrimaryPanels();
                hideContentViews();
                View view = this.contentContainer;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                hideSecondaryPanels();
                View view2 = this.rowLayoutThree;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                hideFeatureSections();
                hidePlanSections();
            } else {
                hideContentViews();
                hidePrimaryPanels();
                updatePlanCards();
            }
            handleSelectedPlan();
            return;
        }
        // Non-premium path: a restore reports nothingToRestoreText, then prices and plan rows are
        // reloaded before the purchase UI is shown again with this method's tag string.
        showPurchaseUi2();
        if (purchaseType == SyncTrigger.RESTORE) {
            DateFormatter.showLoadingDialog(this.hostActivity, this.nothingToRestoreText);
        }
        loadPriceAmount();
        updatePlanRows();
        showPurchaseUi("setUiAfterValidation() \n> ");
    }

    /**
     * Reveals the benefits container only if it exists and isContentHidden is false.
     */
    public final void showContentView() {
        RelativeLayout layout = this.benefitsContainer;
        if (layout != null && !this.isContentHidden) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefers the numeric fragment that extractNumberFragment finds in the formatted price. It
     * falls back to the currency code, and then to festivalPlanId when both are null or empty. For
     * example, a null fragment with currency code "USD" returns "USD".
     */
    public final String getProductTitle(PriceInfo priceInfo) {
        String formattedPrice = priceInfo.formattedPrice;
        String currencyCode = priceInfo.priceCurrencyCode;
        String number = DateFormatter.extractNumberFragment(formattedPrice);
        if (number == null || number.isEmpty()) {
            if (currencyCode == null || currencyCode.isEmpty()) {
                return this.festivalPlanId;
            }
            return currencyCode;
        }
        return number;
    }

    /**
     * Counterpart of hideFeatureSections; it acts on the same three sections, each skipped when
     * null.
     */
    public final void showFeatureSections() {
        View view = this.featureSectionA;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = this.featureSectionC;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        View view3 = this.featureSectionB;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps 1 to activePlanId, 2 to activeSubscriptionId, 3 to activeSubsId, 4 to matchedProductId
     * and 5 to the weekly plan (getTierLabel(5)). Any other value, including 0, yields an empty string rather than
     * null. Type 4 is the id used for the one-time offer lookup in updateInAppPrice.
     */
    public final String getProductIdByType(int i) {
        if (i == 1) {
            return this.activePlanId;
        }
        if (i == 2) {
            return this.activeSubscriptionId;
        }
        if (i == 3) {
            return this.activeSubsId;
        }
        if (i == 4) {
            return this.matchedProductId;
        }
        if (i != 5) {
            return "";
        }
        return getTierLabel(5);
    }

    /**
     * Plan index 3 with free trials enabled opens PreTrialSuccessDialog, and every other case
     * opens TestimonialDialogFragment. In both branches isPurchaseInProgress is cleared first. The
     * dialog opens only while fragmentActivity is alive, this fragment is added and a fragment
     * manager exists; otherwise nothing is shown, but the flag stays cleared.
     */
    public final void showPurchaseSuccessDialog() {
        int i = this.selectedPlanIndex;
        boolean z = true;
        if (i == 3 && AppConstants.isFreeTrialEnabled) {
            ActivePurchase freeTrialConfig = CacheHelper.getFreeTrialCache().getFreeTrialConfig();
            // The trial flag stays true only when a trial config exists and reports itself active;
            // it decides both the reminder scheduling and the dialog variant.
            if (freeTrialConfig == null || !freeTrialConfig.isFreeTrialActive()) {
                z = false;
            }
            int offerDiscountPercent = DateFormatter.getOfferDiscountPercent(this.sourceTag, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", this.hostActivity);
            if (z) {
                ReminderScheduler notificationHandler = new ReminderScheduler(this.hostActivity);
                Calendar instance = Calendar.getInstance();
                // Calendar fields 11, 13 and 14 are HOUR_OF_DAY, SECOND and MILLISECOND. The
                // reminder is set to now plus 120 hours when the returned value is 7, or plus 48
                // hours otherwise, truncated to the whole minute. For example, 10:15:42.500 with
                // value 7 becomes 10:15:00.000 five days later.
                instance.add(11, offerDiscountPercent == 7 ? 120 : 48);
                instance.set(13, 0);
                instance.set(14, 0);
                AppPreferences.getInstance().setFreeTrialNotificationTime(instance.getTimeInMillis());
                notificationHandler.scheduleFreeTrialAlarm();
            }
            this.isPurchaseInProgress = false;
            if (AppUtils.isContextAlive(this.fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager = this.fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    FragmentActivity activity = this.fragmentActivity;
                    DialogCallback callback = new DialogCallback(this, 19);
                    PreTrialSuccessDialog dialog = new PreTrialSuccessDialog(activity, z, offerDiscountPercent, callback);
                    dialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    dialog.show(supportFragmentManager, PreTrialSuccessDialog.class.getName());
                    return;
                }
            }
        } else {
            this.isPurchaseInProgress = false;
            if (AppUtils.isContextAlive(this.fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager2 = this.fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager2 != null) {
                    FragmentActivity activity = this.fragmentActivity;
                    // The dialog starts with every text, color and URL empty, an empty item list,
                    // position 1, cancelable, and its close button shown. This sheet is set as its
                    // listener before it is shown.
                    TestimonialDialogFragment testimonialDialogFragment = new TestimonialDialogFragment();
                    testimonialDialogFragment.isLoaded = false;
                    testimonialDialogFragment.items = new ArrayList<>();
                    testimonialDialogFragment.title = "";
                    testimonialDialogFragment.subtitle = "";
                    testimonialDialogFragment.message = "";
                    testimonialDialogFragment.positiveText = "";
                    testimonialDialogFragment.negativeText = "";
                    testimonialDialogFragment.imageUrl = "";
                    testimonialDialogFragment.isCancelable = true;
                    testimonialDialogFragment.showCloseButton = true;
                    testimonialDialogFragment.selectedPosition = 1;
                    testimonialDialogFragment.titleColor = "";
                    testimonialDialogFragment.subtitleColor = "";
                    testimonialDialogFragment.messageColor = "";
                    testimonialDialogFragment.buttonColor = "";
                    testimonialDialogFragment.buttonTextColor = "";
                    testimonialDialogFragment.backgroundColor = "";
                    testimonialDialogFragment.borderColor = "";
                    testimonialDialogFragment.highlightColor = "";
                    testimonialDialogFragment.iconUrl = "";
                    testimonialDialogFragment.bannerUrl = "";
                    testimonialDialogFragment.footerText = "";
                    testimonialDialogFragment.ratingText = "";
                    testimonialDialogFragment.activity = activity;
                    testimonialDialogFragment.listener = this;
                    // The thanks reads its host as hostActivity and this sheet as purchaseSheet,
                    // whose next step its OK leads on to (CallbackHandler kind 23, dismissPanels).
                    testimonialDialogFragment.hostActivity = activity;
                    testimonialDialogFragment.purchaseSheet = this;
                    testimonialDialogFragment.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    String source = this.launchSource;
                    if (source != null && !source.isEmpty()) {
                        this.launchSource.equals("get_started");
                    }
                    testimonialDialogFragment.show(supportFragmentManager2, TestimonialDialogFragment.class.getName());
                }
            }
        }
    }

    /**
     * With i == 1, the primary subscription SKU is recorded as selected, and an empty string is
     * returned. It goes into activePlanList on the student path (paywall not showable and
     * isStudentIap), and into inactiveWeeklySubIds otherwise, clearing the matching pending SKU.
     * Any other i removes the SKU from both lists and returns it. For example, i = 2 with "x" in
     * both lists leaves both without "x" and returns "x".
     */
    public final String updateSelectedPlans(int i) {
        String primarySubsSku = BillingManager.getInstance().getPrimarySubsSku();
        ArrayList inactiveWeeklySubIds2 = this.inactiveWeeklySubIds;
        ArrayList activePlanList2 = this.activePlanList;
        if (i == 1) {
            if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                this.pendingStudentSku = "";
                if (!activePlanList2.contains(primarySubsSku)) {
                    activePlanList2.add(primarySubsSku);
                }
            } else {
                this.pendingSubsSku = "";
                if (!inactiveWeeklySubIds2.contains(primarySubsSku)) {
                    inactiveWeeklySubIds2.add(primarySubsSku);
                }
            }
            return "";
        }
        activePlanList2.remove(primarySubsSku);
        inactiveWeeklySubIds2.remove(primarySubsSku);
        return primarySubsSku;
    }

    /**
     * Any exception while building or showing the dialog is printed and swallowed, so a failure
     * leaves the sheet unchanged.
     */
    public final void showInfoDialog() {
        try {
            PurchaseDialog purchaseInfoDialog = new PurchaseDialog(this.fragmentActivity);
            purchaseInfoDialog.dismissCallback = new ProductDetailsTask(this, 1);
            purchaseInfoDialog.show(this.fragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    /**
     * Lazily builds the repository from hostActivity, so it must not be first called before
     * onAttach has stored the Activity.
     */
    public final JournalDataAccess getTemplateRepository() {
        if (this.templateRepository == null) {
            this.templateRepository = new JournalDataAccess(this.hostActivity);
        }
        return this.templateRepository;
    }

    /**
     * Handles a finished purchase. The detail is first stored in the session and the user marked
     * ad-free. Signed-in users with one of the four listed purchase types hand the receipt to
     * AnalyticsManager, and other types go straight to applyValidationState. Signed-out users are
     * handled locally from purchaseDetail and hasActiveSub. Success analytics are logged at most
     * once per tracked purchase.
     */
    public final void onPurchaseComplete(PurchaseRecord purchaseDetail, boolean hasActiveSub, SyncTrigger purchaseType) {
        View view;
        // When the paywall cannot be shown (premium user, trials off, or not eligible) and the
        // avatar view exists, it is revealed and onBillingReady2 runs.
        if (!canShowPaywall() && (view = this.avatarImage) != null) {
            view.setVisibility(View.VISIBLE);
            onBillingReady2();
        }
        // The session is updated before any branch, so the purchase is recorded even if a later UI
        // step returns early or fails.
        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getPlainGson().toJson(purchaseDetail, PurchaseRecord.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().getClass();
        AppPreferences.updateAdFreeStatus(true);
        AppPreferences.getInstance().getClass();
        // The free-trial transaction is reported only when the stored yearly trial purchase id is
        // non-null and non-empty.
        if (AppPreferences.getYearlyTrialPurchaseId() != null) {
            AppPreferences.getInstance().getClass();
            if (!AppPreferences.getYearlyTrialPurchaseId().isEmpty()) {
                Analytics2 instance = Analytics2.getInstance();
                Activity requireActivity = this.hostActivity;
                AppPreferences.getInstance().getClass();
                String yearlyTrialPurchaseId = AppPreferences.getYearlyTrialPurchaseId();
                instance.getClass();
                Analytics2.reportFreeTrialTransaction(requireActivity, yearlyTrialPurchaseId);
            }
        }
        Objects.toString(purchaseType);
        if (AnalyticsManager.hasSignedIn()) {
            if (purchaseType == SyncTrigger.RESTORE || purchaseType == SyncTrigger.PURCHASE_IN_APP || purchaseType == SyncTrigger.PURCHASE_SUBS || purchaseType == SyncTrigger.PURCHASE_CONSUME) {
                AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, purchaseType);
            } else {
                applyValidationState(purchaseType);
            }
        } else {
            // For a purchase started from this sheet with a non-null detail, an auto-renewing
            // purchase or an active subscription shows the success dialog and unlocks templates.
            // handleConfig then runs for any non-null detail. With no purchase in progress, the
            // sheet calls dismissAndRoute instead.
            if (this.isPurchaseInProgress) {
                if (purchaseDetail != null) {
                    if (purchaseDetail.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();
                    } else if (hasActiveSub) {
                        showPurchaseSuccessDialog();
                        unlockLockedTemplates();
                    }
                    handleConfig(purchaseDetail);
                }
            } else {
                dismissAndRoute();
            }
            // A restore shows restoreErrorText and passes purchaseDetail to handleConfig again,
            // whatever its value.
            if (purchaseType == SyncTrigger.RESTORE) {
                DateFormatter.showLoadingDialog(this.hostActivity, this.restoreErrorText);
                handleConfig(purchaseDetail);
            }
            if (purchaseDetail != null) {
                purchaseDetail.isAutoRenewing();
            }
            if (this.isDiscountShown) {
                handleSelectedPlan();
            } else {
                loadHeaderImage();
            }
            // An active subscription hides every paywall section, the plan card and the close
            // icon, and shows only the consume button layout.
            if (hasActiveSub) {
                hidePrimaryPanels();
                hideContentViews();
                View view2 = this.contentContainer;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                hideSecondaryPanels();
                View view3 = this.rowLayoutThree;
                if (view3 != null) {
                    view3.setVisibility(View.GONE);
                }
                hideFeatureSections();
                hidePlanSections();
                String str4 = AppConstants.baseUrl;
                View planCardView = this.planCard;
                if (planCardView != null) {
                    planCardView.setVisibility(View.GONE);
                }
                ImageView closeIconView = this.closeIcon;
                if (closeIconView != null) {
                    closeIconView.setVisibility(View.GONE);
                }
                View view4 = this.consumeButtonLayout;
                if (view4 != null) {
                    view4.setVisibility(View.VISIBLE);
                }
            } else {
                // Without an active subscription, the discount flag follows whether the current
                // product id passes either weekly-plan check; an empty id always gives false.
                // Prices are then reloaded and the subscription rows made visible.
                String productId = getCurrentProductId();
                if (productId.isEmpty() || (!containsWeeklyPlanIdA(productId) && !containsWeeklyPlanIdB(productId))) {
                    this.isDiscountOffer = false;
                } else {
                    showContentView();
                    this.isDiscountOffer = true;
                }
                loadPriceAmount();
                View view5 = this.rowLayoutThree;
                if (view5 != null) {
                    view5.setVisibility(View.VISIBLE);
                }
                View view6 = this.rowLayoutThree;
                if (view6 != null) {
                    view6.setVisibility(View.VISIBLE);
                }
                View view7 = this.extraSubscriptionPanel;
                if (view7 != null) {
                    view7.setVisibility(View.VISIBLE);
                }
                updatePriceDetails("userHasPurchasedPremiumSubs() \n> ");
                updatePlanCards();
            }
        }
        // The bundle carries only non-empty context fields, apart from design_count, which is
        // always added as a string.
        if (this.isPurchaseTracked) {
            this.isPurchaseTracked = false;
            Bundle bundle = new Bundle();
            if (!(this.purchaseFrom == null || this.purchaseFrom.isEmpty())) {
                bundle.putString("purchase_from ", this.purchaseFrom);
            }
            if (!(this.comeFrom == null || this.comeFrom.isEmpty())) {
                bundle.putString("is_from", this.comeFrom);
            }
            if (!(this.templateId == null || this.templateId.isEmpty())) {
                bundle.putString("template_id", this.templateId);
            }
            if (!(this.templateName == null || this.templateName.isEmpty())) {
                bundle.putString("template_name", this.templateName);
            }
            if (!(this.categoryName == null || this.categoryName.isEmpty())) {
                bundle.putString("category_name", this.categoryName);
            }
            if (!(this.isPro == null || this.isPro.isEmpty())) {
                bundle.putString("is_pro", this.isPro);
            }
            if (!(this.templateType == null || this.templateType.isEmpty())) {
                bundle.putString("template_type", this.templateType);
            }
            if (!(this.searchText == null || this.searchText.isEmpty())) {
                bundle.putString("search_text", this.searchText);
            }
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            // purchase_product_id comes from the selected plan slot when purchasedProductId equals
            // currentPlanId3, or is matchedProductId when it equals currentPlanId2. Otherwise the
            // key is left out.
            if (this.purchasedProductId.equals(this.currentPlanId3)) {
                bundle.putString("purchase_product_id", getPurchaseProductId());
            } else if (this.purchasedProductId.equals(this.currentPlanId2)) {
                bundle.putString("purchase_product_id", getProductIdByType(4));
            }
            if (!(this.festivalName == null || this.festivalName.isEmpty())) {
                bundle.putString("name", this.festivalName);
            }
            // The event name appends comeFrom as is; for example, comeFrom "home" gives
            // "purchase_success_from_home". The same bundle is also logged under a common name.
            String str5 = "purchase_success_from_" + this.comeFrom;
            Analytics.getDefaultInstance().logPurchaseSuccess(bundle, str5);
            Analytics.getDefaultInstance().logPurchaseSuccess(bundle, "y_t_s_f_common");
            Analytics.getDefaultInstance().logFacebookPurchaseEvents(purchaseDetail);
            Analytics.getDefaultInstance().logSubscriptionEvents(purchaseDetail);
            Analytics.getDefaultInstance().logIapEvent(purchaseDetail);
        }
    }

    /**
     * The selected plan slot's product (getTierLabel) for indexes 1, 2, 3 and 5, but index 4 is not
     * handled here. For example, selectedPlanIndex 4 returns an empty string.
     */
    public final String getPurchaseProductId() {
        int i = this.selectedPlanIndex;
        if (i == 1) {
            return getTierLabel(1);
        }
        if (i == 2) {
            return getTierLabel(2);
        }
        if (i == 3) {
            return getTierLabel(3);
        }
        if (i != 5) {
            return "";
        }
        return getTierLabel(5);
    }

    /**
     * Hides the primary panels, then, while attached, styles contentLayout with the festival
     * border drawable and flattens paywallCard. The stroke is 1dp in cardBorderColor and the fill
     * is cardFillColor, each applied only when non-empty. A failed drawable cast or color parse is
     * printed, and the card is still flattened. The cancel-anytime layout is shown even when the
     * styling is skipped.
     */
    public final void applyPaywallStyle() {
        hidePrimaryPanels();
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
            View view = this.contentLayout;
            if (view != null && this.paywallCard != null) {
                String borderColor = this.cardBorderColor;
                try {
                    if (AppUtils.isContextAlive(this.hostActivity) && isAdded() && view != null) {
                        GradientDrawable gradientDrawable = (GradientDrawable) ContextColors.getDrawable(this.hostActivity, R.drawable.border_rect_gray_festival_paywall);
                        if (gradientDrawable != null) {
                            if (borderColor != null && !borderColor.isEmpty()) {
                                gradientDrawable.setStroke((int) DimensionUtils2.dpToPx(this.hostActivity, 1.0f), AppUtils.parseColorSafe(borderColor));
                            }
                            String fillColor = this.cardFillColor;
                            if (fillColor != null && !fillColor.isEmpty()) {
                                gradientDrawable.setColor(AppUtils.parseColorSafe(this.cardFillColor));
                            }
                        }
                        view.setBackground(gradientDrawable);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                this.paywallCard.setCardElevation(0.0f);
            }
        }
        View view2 = this.cancelAnyTimeLayout;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validation results from the billing side are applied through the same path as restores and
     * direct calls.
     */
    public final void onPurchaseResult2(SyncTrigger purchaseType) {
        applyValidationState(purchaseType);
    }

    /**
     * Billing readiness only closes the loading dialog that BillingManager is showing.
     */
    public final void onBillingReady() {
        BillingManager.getInstance().hideLoadingDialog();
    }

    /**
     * Switches the plan rows to the flat most-popular style while attached. Each row is restyled
     * only when its gating text view and all of its row views exist. A restyled row gets a 1dp
     * border in cardBorderColor, a hidden benefit layout and zero elevation. The yearly row
     * additionally shows the highlighted layout and the yearly subtitle.
     */
    public final void applyMostPopularPlan() {
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
            View view = this.contentContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = this.featureRowFour;
            if (!(linearLayout == null || this.benefitFourLayout == null || this.cardBottom == null)) {
                applyBorderStyle(linearLayout, 1.0f, this.cardBorderColor, R.drawable.border_rect_gray_festival_paywall);
                this.benefitFourLayout.setVisibility(View.GONE);
                this.cardBottom.setCardElevation(0.0f);
            }
            TextView textView = this.bonusTextView;
            if (!(textView == null || this.featureRowThree == null || this.benefitThreeLayout == null || this.cardMiddle == null)) {
                applyBorderStyle(this.featureRowThree, 1.0f, this.cardBorderColor, R.drawable.border_rect_gray_festival_paywall);
                this.benefitThreeLayout.setVisibility(View.GONE);
                this.cardMiddle.setCardElevation(0.0f);
            }
            TextView textView2 = this.pricePrimaryOldText;
            if (!(textView2 == null || this.featureRowTwo == null || this.benefitTwoLayout == null || this.cardTop == null)) {
                applyBorderStyle(this.featureRowTwo, 1.0f, this.cardBorderColor, R.drawable.border_rect_gray_festival_paywall);
                this.benefitTwoLayout.setVisibility(View.GONE);
                this.cardTop.setCardElevation(0.0f);
            }
            TextView textView3 = this.pricePrimaryText;
            if (!(textView3 == null || this.yearlyPlanLayout == null || this.benefitOneLayout == null || this.yearlyPlanCard == null || this.highlightedPlanLayout == null)) {
                applyBorderStyle(this.yearlyPlanLayout, 1.0f, this.cardBorderColor, R.drawable.border_rect_gray_festival_paywall);
                this.benefitOneLayout.setVisibility(View.GONE);
                this.yearlyPlanCard.setCardElevation(0.0f);
                this.highlightedPlanLayout.setVisibility(View.VISIBLE);
                TextView textView4 = this.headerText;
                if (textView4 != null) {
                    textView4.setText(getString(R.string.yearly_plan_subtitle));
                }
            }
            // INVISIBLE rather than GONE keeps the trial details text's space in the layout, so
            // the rows below do not shift.
            View view2 = this.freeTrialDetailsText;
            if (view2 != null) {
                view2.setVisibility(View.INVISIBLE);
            }
            View view3 = this.highlightedPlanLayout;
            if (view3 != null) {
                view3.setBackground(ContextColors.getDrawable(this.hostActivity, R.drawable.bg_purchase_v2_most_popular));
            }
            TextView textView5 = this.mostPopularText;
            if (textView5 != null) {
                textView5.setTextColor(AppUtils.parseColorSafe(this.highlightTextColor));
            }
            TextView textView6 = this.cancelAnyTimeText;
            if (textView6 != null) {
                textView6.setText("Cancel anytime");
            }
        }
    }

    /**
     * The update is posted to the UI thread through runOnUiThread, and is dropped entirely when
     * the host Activity is gone or this fragment is not added.
     */
    @Override
    public final void loadAllPages(SyncTrigger purchaseType) {
        String str = AppConstants.baseUrl;
        if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
            this.hostActivity.runOnUiThread(new PurchaseDialogTask(this, purchaseType, 1));
        }
    }

    public final void hideFeatureSections() {
        View view = this.featureSectionA;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.featureSectionC;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = this.featureSectionB;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the one-time offer for matchedProductId, tagging the lookup with the caller's trace
     * string. With an offer, the badge shows "once " plus a template filled with the offer price:
     * monthlyDetailFormat on the student path, lifetimeDiscountAmount otherwise. Without an offer,
     * the purchase button shows defaultPriceText and the badge uses the unfilled template.
     */
    public final void updateInAppPrice(String str) {
        PriceInfo lifetimeDiscount = DateFormatter.getPriceInfo(getProductIdByType(4), "PURCHASE_SCREEN_V3", AppUtils3.concat(str, "> updateInAppPriceByCurrency() \n"), this.hostActivity);
        if (lifetimeDiscount != null) {
            String formattedPrice = lifetimeDiscount.formattedPrice;
            long priceMicros = lifetimeDiscount.priceAmountMicros;
            // The discount results are computed but not stored.
            if (this.currentPlanKey.equals(getProductIdByType(5))) {
                // The multiplier follows currentPlanKey; for example, basePriceMicros 2,000,000
                // with the key equal to activeSubscriptionId gives 8,000,000 micros. No factor
                // applies when the key matches none of the four ids.
                DateFormatter.calculateDiscountPercent((long) (this.basePriceMicros * 130.35724639892578d), priceMicros);
            } else if (this.currentPlanKey.equals(this.activePlanId)) {
                DateFormatter.calculateDiscountPercent((long) (this.basePriceMicros * 24.0d), priceMicros);
            } else if (this.currentPlanKey.equals(this.activeSubscriptionId)) {
                DateFormatter.calculateDiscountPercent((long) (this.basePriceMicros * 4.0d), priceMicros);
            } else if (this.currentPlanKey.equals(this.activeSubsId)) {
                DateFormatter.calculateDiscountPercent((long) (this.basePriceMicros * 2.5d), priceMicros);
            }
            if (this.badgeText != null) {
                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                    this.badgeText.setText("once ".concat(Logger2.formatPriceText(this.monthlyDetailFormat, formattedPrice)));
                    return;
                }
                this.badgeText.setText("once ".concat(Logger2.formatPriceText(this.lifetimeDiscountAmount, formattedPrice)));
                return;
            }
        } else {
            TextView textView = this.inAppPurchaseButton;
            if (textView != null) {
                textView.setText(this.defaultPriceText);
            }
            if (this.badgeText != null) {
                if (!canShowPaywall() && BillingManager.getInstance().isStudentIap) {
                    this.badgeText.setText("once ".concat(this.monthlyDetailFormat));
                    return;
                }
                this.badgeText.setText("once ".concat(this.lifetimeDiscountAmount));
            }
        }
    }

    /**
     * Clearing the flag first means a later validation does not open a success dialog for the
     * failed attempt. Null or empty messages show nothing, but handlePurchaseFailure always runs.
     */
    @Override
    public final void deletePage(String errorMessage) {
        this.isPurchaseInProgress = false;
        if (!(errorMessage == null || errorMessage.isEmpty())) {
            DateFormatter.showLoadingDialog(this.hostActivity, errorMessage);
        }
        handlePurchaseFailure();
    }

    /**
     * True only for a non-premium user when free trials are enabled and BillingManager reports
     * this user eligible. Callers treat false combined with isStudentIap as the student path.
     */
    public final boolean canShowPaywall() {
        return !AppPreferences.getInstance().isPremiumUser()
                && AppConstants.isFreeTrialEnabled
                && BillingManager.getInstance().isUserEligibleForFreeTrial2(this.hostActivity);
    }

    /**
     * Unlocks and saves every locked design among the visible ones; designs that are already
     * unlocked are left untouched. Designs with page data, or with no JSON list, are saved through
     * updateDesign. Only designs with a JSON list but no page data go through updateDesignPages
     * with a callback.
     */
    public final void unlockLockedTemplates() {
        ArrayList allVisibleTemplate = getTemplateRepository().getVisibleDesigns();
        if (!allVisibleTemplate.isEmpty()) {
            for (int i = 0; i < allVisibleTemplate.size(); i++) {
                if (allVisibleTemplate.get(i) != null) {
                    JournalTemplate templateBean = (JournalTemplate) allVisibleTemplate.get(i);
                    if (templateBean != null && templateBean.isTemplateLocked()) {
                        templateBean.setTemplateLocked(false);
                        templateBean.getReEdit_Id();
                        if (templateBean.getPageDataArrayList() != null && !templateBean.getPageDataArrayList().isEmpty()) {
                            getTemplateRepository().updateDesign(templateBean.getReEdit_Id(), templateBean, templateBean.getUpdatedTime());
                        } else if (templateBean.getJsonListObjArrayList() == null || templateBean.getJsonListObjArrayList().isEmpty()) {
                            getTemplateRepository().updateDesign(templateBean.getReEdit_Id(), templateBean, templateBean.getUpdatedTime());
                        } else {
                            getTemplateRepository().updateDesignPages(templateBean, templateBean.getReEdit_Id(), templateBean.getUpdatedTime(), new PageDataCallback(5, templateBean));
                        }
                        templateBean.toString();
                    }
                }
            }
        }
    }

    /**
     * The context must be an Activity: the cast is outside the try block, so any other context
     * throws before super.onAttach runs.
     */
    @Override
    public final void onAttach(Context context) {
        String configJson;
        this.hostActivity = (Activity) context;
        // The host under the name the one-time buy (launchPlanPurchase) and purchase updates read.
        this.context = this.hostActivity;
        this.analyticsHelper = new ImageLoader(context);
        try {
            if (AppUtils.isContextAlive(this.hostActivity) && isAdded()) {
                BaseBundle arguments = getArguments();
                if (arguments != null) {
                    this.isFromMarketplace = arguments.getBoolean("is_come_from_marketplace", false);
                }
                // The marketplace entry point uses its own paywall configuration.
                if (this.isFromMarketplace) {
                    configJson = RemoteConfigManager.getInstance().getMarketplacePaywallConfig();
                } else {
                    configJson = BillingManager.getPaywallConfigJson();
                }
                // A missing or empty config, or one whose colors fail validation, shows the
                // default paywall. A valid config applies paywall defaults only when the style for
                // that entry point is neither applied nor loading. Any exception, including a JSON
                // parse failure, also falls back to the default paywall.
                if (configJson == null || configJson.isEmpty()) {
                    showDefaultPaywall();
                } else {
                    this.eventTracker = GsonProvider.getExposedGson().fromJson(configJson, FestivalPaywallResponse.class);
                    if (!Analytics2.getInstance().areColorsValid(this.eventTracker)) {
                        showDefaultPaywall();
                    } else if (this.isFromMarketplace
                            ? !AppUtils.isMarketplaceStyleApplied && !AppUtils.isMarketplaceStyleLoading
                            : !AppUtils.isStyleApplied && !AppUtils.isStyleLoading) {
                        applyPaywallDefaults();
                    }
                }
                initViews();
            }
        } catch (Throwable th) {
            th.printStackTrace();
            showDefaultPaywall();
        }
        // super.onAttach runs after the config handling, and parameter initialization and the
        // remote-config request follow on every attach.
        super.onAttach(context);
        AdManager.getInstance().getClass();
        AdManager.getEventsConfig();
        StartupManager.getInstance().getClass();
        StartupManager.getConfig();
    }

    /*
     * Backs a bottom-sheet purchase screen: one click listener routes taps on close, plan tabs,
     * purchase buttons, restore and info links by view id, and a configuration handler reshapes the
     * sheet on rotation. Purchase and tab taps share the isClickable gate, which they close on entry;
     * this class never sets it back to true, and each such tap then posts runnable on handler. The
     * chosen plan is held in mReqPlanId and mReqPosition, which the tab handlers set before calling
     * the layout refresh methods and then either checkSubscriptionState or startPurchase. Link taps
     * open the stored URL fields in a browser through purchaseCallback.
     */
    /**
     * Host activity, used as the context for liveness checks, toasts, opening links and the
     * landscape test in onConfigurationChanged.
     */
    public Activity purchaseCallback;
    public ScrollView contentScrollView;
    public ImageView imageView;
    /**
     * Posted on handler after each purchase or tab tap; if either handler or runnable is null,
     * nothing is posted and isClickable stays false as far as this class is concerned.
     */
    public ClickResetRunnable runnable;
    /**
     * Plan slot chosen in the sheet: 0 for the in-app product, and 1, 2, 3 and 5 for the month,
     * six-month, twelve-month and week tabs in onClick.
     */
    public int mReqPosition = 0;
    public String mReqPlanId_B = "";
    public String mReqPlanId = "";
    public String mInAppProductId = "";
    public String mSubscriptionId = "";
    public String mReqPlanId_E = "";
    public String mBasePlanId_A = "";
    public String mBasePlanId_B = "";
    public String mBasePlanId_C = "";
    public String mBasePlanId_D = "";
    public String mBasePlanId_E = "";
    public String mInAppProductId_A = "";
    public String mInAppProductId_B = "";
    public String mInAppProductId_C = "";
    public String termsOfUseUrl = "";
    public String faqUrl = "";
    public String supportUrl = "";
    public String privacyPolicyUrl = "";
    /**
     * Gate against repeated taps; cleared at the start of each purchase or tab branch so a second
     * tap before runnable runs skips the branch body.
     */
    public boolean isClickable = true;
    /**
     * Delay in milliseconds for posting runnable after a tab tap; it keeps its previous value when
     * the tapped tab is already selected.
     */
    public int delay = 0;
    /**
     * Set true only by the two container purchase branches, not by layInAppPurchase or
     * laySubsPurchase.
     */
    public boolean mPurchaseRequested = false;

    @Override
    public final void onClick(View v) {
        // Every click first drops the pending delayed step (cancelPendingUpdate), as the twin sheets'
        // onClick does; the close button closes the sheet and routes on (dismissAndProceed).
        cancelPendingUpdate();
        // The plan cards' cases select the tapped plan; the store flow starts from Continue (laySubsPurchase).
        rowTapSelectsOnly = v.getId() == R.id.layParentWeek || v.getId() == R.id.layParentOneMonth
                || v.getId() == R.id.layParentSixMonths || v.getId() == R.id.layParentTwelveMonths;
        switch (v.getId()) {
            case R.id.support, R.id.SuccessSupport:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openUrl(hostActivity, supportLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.faq, R.id.SuccessFaq:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openUrl(hostActivity, faqLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewTermsOfUseLink, R.id.txtSuccessTermsOfUseLink:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        // The terms of use link opens the URL held in expiryText.
                        openUrl(hostActivity, expiryText);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.txtViewPrivacyPolicyLink, R.id.txtSuccessPrivacyPolicyLink:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openUrl(hostActivity, privacyPolicyLink);
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewRestorePurchase:
                BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                break;
            case R.id.btnClose:
                if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                    dismissAndProceed();
                }
                break;
            case R.id.layParentWeek:
            {
                // isBillingReady acts as a one-shot latch: the first tap clears it and further
                // taps do nothing here until delayedTask runs. The delayed post below happens on
                // every tap, latched or not.
                if (isBillingReady) {
                    isBillingReady = false;
                    selectedProductId = currentPlanId = sourceProductType;
                    // Tapping the plan that is already selected changes nothing; only a new
                    // selection restyles the cards. A card's tap starts no purchase (Continue does).
                    if (selectedPlanIndex2 != 5) {
                        selectedPlanIndex = selectedPlanIndex2 = 5;
                        applyCardStyle();
                        refreshPlanUi();
                        // When needsPurchaseRefresh() holds, the delayed task is posted 1000 ms
                        // later (checkSubscriptionState starts no flow for a card's tap); otherwise
                        // it is posted with no delay.
                        if (needsPurchaseRefresh()) {
                            retryCount = 1000;
                            checkSubscriptionState();
                        } else {
                            retryCount = 0;
                        }
                    }
                }

                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, retryCount);
                }
                break;

            }


            case R.id.layParentSixMonths: {
                if (isBillingReady) {
                    isBillingReady = false;
                    selectedProductId = currentPlanId = sourceProductType;
                    if (selectedPlanIndex2 != 2) {
                        selectedPlanIndex = selectedPlanIndex2 = 2;
                        applyCardStyle();
                        refreshPlanUi();
                        if (needsPurchaseRefresh()) {
                            retryCount = 1000;
                            checkSubscriptionState();
                        } else {
                            retryCount = 0;
                        }
                    }
                }

                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, retryCount);
                }
                break;

            }

            case R.id.layParentTwelveMonths: {
                if (isBillingReady) {
                    isBillingReady = false;
                    selectedProductId = currentPlanId = sourceProductType;
                    if (selectedPlanIndex2 != 3) {
                        selectedPlanIndex = selectedPlanIndex2 = 3;
                        applyCardStyle();
                        refreshPlanUi();
                        if (needsPurchaseRefresh()) {
                            retryCount = 1000;
                            checkSubscriptionState();
                        } else {
                            retryCount = 0;
                        }
                    }
                }

                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, retryCount);
                }
                break;
            }


            case R.id.layParentOneMonth: {
                if (isBillingReady) {
                    isBillingReady = false;
                    selectedProductId = currentPlanId = sourceProductType;
                    if (selectedPlanIndex2 != 1) {
                        selectedPlanIndex = selectedPlanIndex2 = 1;
                        applyCardStyle();
                        refreshPlanUi();
                        if (needsPurchaseRefresh()) {
                            retryCount = 1000;
                            checkSubscriptionState();
                        } else {
                            retryCount = 0;
                        }
                    }
                }

                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, retryCount);
                }
                break;

            }

            // Lifetime purchase: the subtitle stored in cachedSubtitle becomes the plan id, and
            // the purchase starts only if isLifetimePlan() holds.
            case R.id.layInAppPurchase: {
                if (isBillingReady) {
                    isBillingReady = false;
                    selectedProductId = currentPlanId = cachedSubtitle;
                    logPurchaseClick();
                    if (isLifetimePlan()) {
                        launchPlanPurchase();
                    }
                }
                if (uiHandler != null && delayedTask != null) {
                    // The in-app and offer paths always post the delayed task after a fixed 800
                    // ms.
                    uiHandler.postDelayed(delayedTask, 800);
                }
                break;

            }

            case R.id.layBtnConsume: {

                String baseUrl = AppConfig3.baseUrl;

                break;

            }

            case R.id.laySubsPurchase: {
                if (isBillingReady) {
                    isBillingReady = false;
                    selectedProductId = currentPlanId = sourceProductType;
                    checkSubscriptionState();
                }
                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, 800);
                }
                break;

            }

            // Selecting the offer sets index 0 and redraws: subscription cards go unselected, then
            // the one-time card is highlighted, then the header banner shows.
            case R.id.containerOfferPurchase: {
                if (isBillingReady) {
                    isBillingReady = false;
                    selectedProductId = currentPlanId = cachedSubtitle;
                    selectedPlanIndex2 = 0;
                    applyPlanHighlights();
                    applyCardStyle();
                    showHeaderBanner();
                    logPurchaseClick();
                    if (isLifetimePlan()) {
                        isSubscriptionLoaded = true;
                        // The tried buy under the name the close's offer rule reads (openOfferDialog).
                        isYearlyOffer = true;
                        launchPlanPurchase();
                    }
                }
                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, 800);
                }
                break;

            }


            case R.id.containerOneTimePurchase: {

                if (isBillingReady) {
                    isBillingReady = false;
                    // Only when the lifetime plan is not yet the current one does this reselect
                    // it; the inner isLifetimePlan() check reads state that may have changed
                    // during the redraw.
                    if (!isLifetimePlan()) {

                        selectedProductId = currentPlanId = cachedSubtitle;
                        selectedPlanIndex2 = 0;
                        applyPlanHighlights();
                        applyCardStyle();
                        showHeaderBanner();
                        logPurchaseClick();
                        if (isLifetimePlan()) {
                            isSubscriptionLoaded = true;
                            isYearlyOffer = true;
                            launchPlanPurchase();
                        }
                    }
                }

                if (uiHandler != null && delayedTask != null) {
                    uiHandler.postDelayed(delayedTask, 800);
                }
                break;
            }

        }

    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Only tablets resize the sheet; on phones orientation changes leave the layout unchanged.
        if (AppUtils.isTablet(hostActivity)) {
            int orientation = configuration.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (ContainerCard != null) {
                    // Landscape uses 90% of the height and 30% of the width. The cast assumes the
                    // card sits in a ConstraintLayout parent.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ContainerCard.getLayoutParams();
                    layoutParams.matchConstraintPercentHeight = 0.9F;
                    layoutParams.matchConstraintPercentWidth = 0.3F;
                    ContainerCard.setLayoutParams(layoutParams);
                }
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (scrollView != null) {
                        // The scroll is reset to the top before posting, so the posted task runs
                        // after layout with the view at position 0.
                        scrollView.scrollTo(0, 0);
                        scrollView.post(new PaywallUiTask(this, 4));
                    }
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                resetCardLayoutParams();
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (scrollView != null) {
                        scrollView.scrollTo(0, 0);
                        scrollView.post(new PaywallUiTask(this, 5));
                    }
                }
            }
        }
    }

    /*
     * Sets up a bottom-sheet purchase screen: onCreate reads the launch arguments, loads product ids,
     * price amounts, labels and links from app resources into public fields, and fills eight id lists
     * from string arrays. It then picks the current offer id through canShowPaywall(), logs two
     * analytics events that share one parameter bundle, raises the stored design count by one and
     * colours the offer border drawable. hostActivity must be assigned before onCreate runs, because
     * most lookups call getString on it directly. The method ends with updateSelectedPlan(true) and
     * loadPriceAmount(), which run only after every field has been filled.
     */
    /**
     * The fragment is its own click listener and also implements PurchaseStateListener and
     * PurchaseListener, so one instance both draws the sheet and receives those callbacks; all of its
     * state lives in the public fields below, which callers can set or read directly.
     */

    /**
     * Key looked up in the restored instance state; when it holds true, onCreate calls
     * dismissAndRoute() before anything else.
     */
    private static final String NEED_TO_CALL_QUERY_INVENTORY = "need_to_call_query_inventory";
    /**
     * Passed to updateSelectedPlans during onCreate; it stays 0 unless a caller sets it before the
     * fragment is created.
     */
    public int purchaseIdIndex;
    public DecimalFormat decimalFormat;
    public GradientDrawable offerDrawable;
    public boolean isComeFromOnboarding;
    /**
     * Replaced in onCreate by the app_name string resource.
     */
    public String billingKey = "SampleApp";
    public String purchaseWeeklyId = "";
    public String purchaseWeeklyId2 = "";
    public String subsPurchaseId = "";
    public String inappPurchaseId = "";
    public String subsLimitedSeasonalPurchaseId = "";
    public String twelveMonthlyPurchaseId = "";
    public String subsLifetimeLimitedBasicPurchaseId = "";
    public String subsPurchaseId2 = "";
    public String inappPurchaseId2 = "";
    public String subsLimitedSeasonalPurchaseId2 = "";
    public String annualAdvancedWeeklyPurchaseId2 = "";
    public String subsHardLimitedLifetimeAdvancedPurchaseId = "";
    public String subsAnnualBasicGivenWeeklyPurchaseId = "";
    public String annualBasicWeeklyPurchaseId2 = "";
    public String subsLifetimeLimitedBasicPurchaseId2 = "";
    public String subsHardLimitedLifetimeBasicPurchaseId2 = "";
    public String subsHardLimitedLifetimeAdvancedPurchaseId2 = "";
    public String annualBasicWeeklyPurchaseId = "";
    public String scholarshipSixMonthlyPurchaseId = "";
    public String subsAnnualBasicGivenWeeklyPurchaseId2 = "";
    /**
     * The eight id lists are final and never reassigned; onCreate clears and refills them each
     * time, so their contents always come from the current resource arrays.
     */
    public final ArrayList<String> inappWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inappMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inappSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inappTwelveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> mutateWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> mutateMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> mutateSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> mutateTwelveMonthlyPurchaseIds = new ArrayList<>();
    /**
     * Filled from BillingManager in onCreate; the empty-string initialisers only hold before that
     * point.
     */
    public String mPurchaseId = "";
    public String mPurchaseId2 = "";
    public String defIdDefMonth = "";
    public String defLifetime = "";
    public String currentOfferId = "";
    public String annualBasicText = "";
    public String defPurchaseId = "";
    public String inappPurchaseType = "";
    public String subsPurchaseType = "";
    public String limitedSeasonalText = "";
    public String hardLockedBasicText = "";
    public String threeDayDiscountText = "";
    public String purchaseRestoreText = "";
    public String errorQueryInventory = "";
    public String mSkuAmount = "";
    public String defMonthIdTwo = "";
    public String defSixMonthIdTwo = "";
    public String defTwelveMonthIdTwo = "";
    public String mSkuAmount2 = "";
    public String defMonthId = "";
    public String defSixMonthId = "";
    public String defTwelveMonthId = "";
    public String defLifeTimeIdTwo = "";
    public String annualAdvancedWeeklyPurchaseAmountTwo = "";
    public String annualAdvancedPurchaseIdOne = "";
    public String annualAdvancedPurchaseIdTwo = "";
    public String annualAdvancedPurchaseIdThree = "";
    public String annualAdvancedWeeklyPurchaseIdTwo = "";
    public String perMonthOfTwelveMonthlyText = "";
    public String annualBasicWeeklyPurchaseAmount = "";
    public String studentPerWeekOfMonthText = "";
    public String studentPerWeekOfSixMonthText = "";
    public String studentPerWeekOfTwelveMonthText = "";
    public String studentPerSixMonthOfTwelveMonthText = "";
    public String periodWeekText = "";
    public String studentPerMonthOfSixMonthText = "";
    public String price_currency = "";
    public String periodLifeTimeText = "";
    public String periodMonthText = "";
    public String periodSixMonthText = "";
    public String bestValueText = "";
    public String bestOfferText = "";
    public String threeDays = "";
    public String continueString = "";
    public String restoreString = "";
    public String resubscribeString = "";
    public String termsAndCondition = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    public String currentOfferIdNew = "";
    public String entryPoint = "";
    /**
     * Only a non-empty value is added to the analytics bundle, under the "name" key.
     */
    public String sourceName = "";

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // DialogFragment needs the style set before its dialog is built, so it is set first, ahead
        // of super.onCreate.
        setStyle(STYLE_NORMAL, com.planner.journal.R.style.BSDStyle);
        if (savedInstanceState != null) {
            // getBoolean returns false for a missing key, so a fresh or unrelated saved state
            // never triggers the routing below.
            boolean mNeedToCallQueryInventory = savedInstanceState.getBoolean(NEED_TO_CALL_QUERY_INVENTORY);
            if (mNeedToCallQueryInventory) {
                // Execution continues after this call, so the rest of onCreate still runs on the
                // restored instance.
                dismissAndRoute();
            }
        }
        super.onCreate(savedInstanceState);
        // Read after super.onCreate so the session snapshot is taken once per creation, including
        // recreation after a configuration change.
        isLoggedInState = AppPreferences.getInstance().isLoggedIn();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so these string fields can become
            // null and replace their "" initialisers; that is why the later checks test for null
            // before isEmpty().
            comeFrom = bundle.getString("come_from");
            entryPoint = bundle.getString("come_from_onboarding");
            // Missing boolean keys read as false.
            isComeFromAppStartUp = bundle.getBoolean("is_come_from_app_start_up");
            isBannerShown = bundle.getBoolean("is_come_from_home_screen");
            isFrom = bundle.getString("is_from");
            templateId = bundle.getString("template_id");
            templateName = bundle.getString("template_name");
            categoryName = bundle.getString("category_name");
            isPro = bundle.getString("is_pro");
            templateType = bundle.getString("template_type");
            searchText = bundle.getString("search_text");
            hasTrialOffer = bundle.getBoolean("manage_sub", false);
            comeFromFreeTrialSuccess = bundle.getBoolean("is_come_from_free_trial_success");
        }
        // Opened by the free-trial sheet after a plan bought there (while the survey has not
        // succeeded): the survey sheet follows, as PaywallFragment2 does.
        if (comeFromFreeTrialSuccess) {
            showPurchaseDialog();
        }

        // True only for an exact, case-sensitive match: "get_started" gives true, while null, ""
        // or "Get_Started" all give false.
        if (entryPoint != null && !entryPoint.isEmpty() && entryPoint.equals("get_started")) {
            isComeFromOnboarding = true;
        } else {
            isComeFromOnboarding = false;
        }

        // Formats with at most two fraction digits, e.g. 4.99 / 4 = 1.2475 becomes "1.25"; digits
        // past the second are rounded, not cut.
        decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);

        billingKey = getString(com.planner.journal.R.string.app_name);
        // The renewal notes name the app through appName (updatePrices) and sourceTag (updateInAppPrice).
        appName = billingKey;
        sourceTag = billingKey;

        // Each id field receives the resource named on its line, which is the value to rely on
        // rather than the field name; for example subsPurchaseId gets ACTIVE_WEEKLY_PURCHASE_ID
        // and inappPurchaseId gets ACTIVE_MONTHLY_PURCHASE_ID.
        purchaseWeeklyId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_PURCHASE_ID_AD_FREE);


        subsPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        inappPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        subsLimitedSeasonalPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthlyPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        subsLifetimeLimitedBasicPurchaseId = hostActivity.getString(com.planner.journal.R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        purchaseWeeklyId2 = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);


        subsPurchaseId2 = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        inappPurchaseId2 = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        subsLimitedSeasonalPurchaseId2 = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        annualAdvancedWeeklyPurchaseId2 = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        // Fragment.getString requires the fragment to be attached to a context, which holds during
        // onCreate.
        subsHardLimitedLifetimeAdvancedPurchaseId = getString(com.planner.journal.R.string.OFFERS_MONTHLY_PURCHASE_ID);

        subsAnnualBasicGivenWeeklyPurchaseId = getString(com.planner.journal.R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        annualBasicWeeklyPurchaseId2 = getString(com.planner.journal.R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);


        subsLifetimeLimitedBasicPurchaseId2 = getString(com.planner.journal.R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        subsHardLimitedLifetimeBasicPurchaseId2 = getString(com.planner.journal.R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        subsHardLimitedLifetimeAdvancedPurchaseId2 = getString(com.planner.journal.R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);


        annualBasicWeeklyPurchaseId = getString(com.planner.journal.R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyPurchaseId = getString(com.planner.journal.R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        subsAnnualBasicGivenWeeklyPurchaseId2 = getString(com.planner.journal.R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);


        // Clearing first keeps a recreated instance from stacking duplicates on top of the old
        // entries.
        inappWeeklyPurchaseIds.clear();
        try {
            // If the array resource is missing or lookup fails, the error is printed and the list
            // is left empty rather than aborting onCreate; the same pattern repeats for all eight
            // lists.
            inappWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        inappMonthlyPurchaseIds.clear();
        try {
            inappMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        inappSixMonthlyPurchaseIds.clear();
        try {
            inappSixMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        inappTwelveMonthlyPurchaseIds.clear();
        try {
            inappTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // These four lists are filled from the STUDENT_ variants of the same arrays, in the same
        // weekly, monthly, six-monthly, twelve-monthly order.
        mutateWeeklyPurchaseIds.clear();
        try {
            mutateWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        mutateMonthlyPurchaseIds.clear();
        try {
            mutateMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        mutateSixMonthlyPurchaseIds.clear();
        try {
            mutateSixMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        mutateTwelveMonthlyPurchaseIds.clear();
        try {
            mutateTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Taken from the BillingManager singleton at creation time, so later changes there are
        // not seen unless the field is refreshed.
        mPurchaseId = BillingManager.getInstance().getInAppSku();

        // Holds whatever updateSelectedPlans returns for the current purchaseIdIndex, which is 0
        // unless set before onCreate.
        mPurchaseId2 = updateSelectedPlans(purchaseIdIndex);

        defIdDefMonth = BillingManager.getInstance().getMonthlySku();
        defLifetime = BillingManager.getInstance().getInAppLifetimeSku();

        // When canShowPaywall() is true the seasonalSubsSku field of BillingManager is used,
        // otherwise the value of getOfferId(); the choice is made once here.
        if (canShowPaywall()) {
            currentOfferId = BillingManager.getInstance().seasonalSubsSku;
        } else {
            currentOfferId = BillingManager.getInstance().getSeasonalSku();
        }

        // Both fields start with the same string; since Java strings are immutable, reassigning
        // one later leaves the other unchanged.
        currentOfferIdNew = currentOfferId;
        defPurchaseId = hostActivity.getString(com.planner.journal.R.string.INAPP);
        inappPurchaseType = hostActivity.getString(com.planner.journal.R.string.SUBS);
        subsPurchaseType = hostActivity.getString(com.planner.journal.R.string.BOTH);
        // The plan-type labels under the names the clicks and buy steps read: a plan row,
        // Buy or the free-trial config's preselection (onViewCreated) selects sourceProductType /
        // subscriptionProductId (subscription), the one-time rows cachedSubtitle; the buy steps
        // compare the selection with currentSubscriptionId and lifetimeProductId.
        sourceProductType = currentSubscriptionId = subscriptionProductId = inappPurchaseType;
        cachedSubtitle = lifetimeProductId = defPurchaseId;

        getString(com.planner.journal.R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        hardLockedBasicText = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        limitedSeasonalText = getString(com.planner.journal.R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        threeDayDiscountText = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        annualBasicText = getString(com.planner.journal.R.string.APPLICATION_PURCHASE_TYPE);
        // The purchase type and its labels under the names showPurchaseUi compares: the
        // app's type (APPLICATION_PURCHASE_TYPE) against the one-time (INAPP) and both (BOTH) labels.
        activeSubscriptionId = annualBasicText;
        currentPlanId3 = defPurchaseId;
        bothLabel = subsPurchaseType;

        // The resource must hold a plain decimal integer such as "1"; any other text makes
        // Integer.parseInt throw a NumberFormatException, which is not caught here and ends
        // onCreate.
        defaultPurchaseSelection = Integer.parseInt(getString(com.planner.journal.R.string.DEFAULT_PURCHASE_SELECTION));

        // The ACTIVE_ amounts feed the four regular price fields, and the STUDENT_ amounts below
        // feed the four student price fields, each in weekly, monthly, six-monthly, twelve-monthly
        // order.
        mSkuAmount = hostActivity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        defMonthIdTwo = getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        defSixMonthIdTwo = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        defTwelveMonthIdTwo = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        mSkuAmount2 = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        defMonthId = getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        defSixMonthId = getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        defTwelveMonthId = getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        defLifeTimeIdTwo = getString(com.planner.journal.R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        annualAdvancedWeeklyPurchaseAmountTwo = getString(com.planner.journal.R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        getString(com.planner.journal.R.string.LIFE_TIME_OFFER_PRICE_TEXT);

        annualAdvancedPurchaseIdOne = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        annualAdvancedPurchaseIdTwo = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        annualAdvancedPurchaseIdThree = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        studentPerWeekOfMonthText = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        studentPerWeekOfSixMonthText = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        studentPerWeekOfTwelveMonthText = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        price_currency = getString(com.planner.journal.R.string.PRICE_CURRENCY);

        annualAdvancedWeeklyPurchaseIdTwo = getString(com.planner.journal.R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        perMonthOfTwelveMonthlyText = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        annualBasicWeeklyPurchaseAmount = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        studentPerSixMonthOfTwelveMonthText = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        periodWeekText = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfSixMonthText = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        periodSixMonthText = getString(com.planner.journal.R.string.price_tag_per_six_month);
        periodMonthText = getString(com.planner.journal.R.string.price_tag_per_month);

        periodLifeTimeText = getString(com.planner.journal.R.string.price_tag_per_week);

        mostPopularLabel = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        bestValueText = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        bestOfferText = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);

        getString(com.planner.journal.R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);

        threeDays = getString(com.planner.journal.R.string.app_subs_description);

        getString(com.planner.journal.R.string.app_subs_description_weekly_price);
        getString(com.planner.journal.R.string.app_subs_description_monthly_price);
        getString(com.planner.journal.R.string.app_subs_description_six_monthly_price);
        getString(com.planner.journal.R.string.app_subs_description_yearly_price);
        // The plans' amounts, period tags, saving labels and note under the names the running price
        // code reads (updatePriceDetails, updateInAppPrice): weekly, monthly, six- and
        // twelve-monthly amounts (the student's where it has one), the one-time discount amount, the
        // per-week, per-month and per-six-month tags, the monthly, six- and twelve-monthly "save"
        // labels and the subscription note. The per-week tag shares its name with the festival
        // selection colour onAttach copies (applyPlanColors), which only the banner reads, and no
        // banner view is bound.
        cachedPlanId = mSkuAmount;
        cachedTrialId = mSkuAmount2;
        cachedOfferId = defMonthIdTwo;
        cachedBasePlanId = defSixMonthIdTwo;
        cachedSubsId = defSixMonthId;
        yearlyPriceFormat = defTwelveMonthIdTwo;
        yearlyStudentPriceFormat = defTwelveMonthId;
        lifetimeDiscountAmount = defLifeTimeIdTwo;
        accentColor = periodLifeTimeText;
        discountText2 = periodMonthText;
        perHalfYearSuffix = periodSixMonthText;
        monthlyDiscountFormat = limitedSeasonalText;
        cachedDiscountLabel = hardLockedBasicText;
        yearlyDiscountFormat = threeDayDiscountText;
        oneTimePrice = threeDays;

        // Loaded through hostActivity like the other early strings, so it also depends on
        // hostActivity having been set.
        errorQueryInventory = hostActivity.getString(com.planner.journal.R.string.msg_query_inventory_failed);
        queryInventoryFailedText = errorQueryInventory;
        continueString = getString(com.planner.journal.R.string.btnContinue);
        // The one-time button's label while its price can't be looked up (updatePrices), as the sibling sheets set it.
        continueLabel = continueString;
        purchaseRestoreText = getString(com.planner.journal.R.string.purchase_restore_try_again);
        restoreString = getString(com.planner.journal.R.string.btnManageSubscriptions);
        resubscribeString = getString(com.planner.journal.R.string.btnResubscribe);
        getString(com.planner.journal.R.string.btnConsume);

        // The plan selection starts at the resource default parsed above, not at the field's 0
        // initialiser.
        selectedPlanIndex = defaultPurchaseSelection;
        // The same selection under the name the plan cards' styling reads (updatePlanCards,
        // highlightSelectedPlan), as the row taps set both.
        selectedPlanIndex2 = selectedPlanIndex;

        restoreErrorText = getString(com.planner.journal.R.string.purchase_text_restored_successfully);
        nothingToRestoreText = getString(com.planner.journal.R.string.purchase_text_nothing_to_restore);

        termsAndCondition = getString(com.planner.journal.R.string.terms_of_use_link);
        privacyPolicyLink = getString(com.planner.journal.R.string.privacy_policy_link);
        faqLink = getString(com.planner.journal.R.string.faq_link);
        supportLink = getString(com.planner.journal.R.string.support_link);

        periodMonthText = getString(com.planner.journal.R.string.price_tag_per_month);


        // Starts empty, and only parameters that are non-null and non-empty are added, so absent
        // arguments leave no keys rather than empty values.
        Bundle bundle2 = new Bundle();

        if (isFrom != null && !isFrom.isEmpty()) {
            bundle2.putString("purchase_from ", isFrom);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            bundle2.putString("is_from", comeFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            bundle2.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            bundle2.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            bundle2.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            bundle2.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            bundle2.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            bundle2.putString("search_text", searchText);
        }
        if (sourceName != null && !sourceName.isEmpty()) {
            bundle2.putString("name", sourceName);
        }
        // String concatenation turns the int into text, e.g. a saved count of 3 is sent as "3";
        // this uses getSavedDesignCount, which is a separate call from getDesignCount further
        // down.
        bundle2.putString("design_count", "" + AppPreferences.getInstance().getSavedDesignCount());
        // The event name is built from comeFrom, e.g. "home" gives "open_purchase_from_home"; if
        // comeFrom is null, Java concatenation yields "open_purchase_from_null".
        String slg = "open_purchase_from_" + comeFrom;
        Analytics.getInstance().logEvent(bundle2, slg);
        // The same bundle is logged a second time under a fixed event name, so both events carry
        // identical parameters.
        Analytics.getInstance().logEvent(bundle2, "y_t_o_f_common");

        // Read before the update so the field keeps the old value, e.g. a stored 4 leaves
        // designCount at 4 and writes 5 back; every creation of the fragment, recreation included,
        // raises the stored count by one.
        designCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();

        AppPreferences.getInstance().setDesignCount(designCount + 1);

        // The drawable is only styled when the activity is usable and the fragment is attached,
        // since both colour lookups and the drawable lookup go through hostActivity.
        if (AppUtils.isActivityValid(hostActivity) && isAdded()) {
            // The resource has to inflate to a GradientDrawable; the cast sits outside the try
            // block, so any other drawable type would throw a ClassCastException here.
            offerDrawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, com.planner.journal.R.drawable.border_rect_offer_selection);
            if (offerDrawable != null) {
                try {
                    // Nine colours are spread evenly from 0 to 1, one every eighth; g7 fills the
                    // last three stops at 6/8, 7/8 and 8/8, so the final quarter of the gradient
                    // is solid g7.
                    offerDrawable.setColors(new int[]{
                            ContextColors.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g1),
                            ContextColors.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g2),
                            ContextColors.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g3),
                            ContextColors.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g4),
                            ContextColors.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g5),
                            ContextColors.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g6),
                            ContextColors.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g7),
                            ContextColors.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g7),
                            ContextColors.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g7),

                    });
                    // Type and orientation are set after the colours, so the gradient runs left to
                    // right across the border; a failure in any of these calls is printed and
                    // leaves the drawable as loaded.
                    offerDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    offerDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Runs only after every id, amount, label and list above is loaded, so anything it reads
        // from these fields sees the resource values rather than the empty initialisers.
        updateSelectedPlan(true);

        // Called last, after the plan selection has been updated, so the price loading starts from
        // the selection made by updateSelectedPlan(true).
        loadPriceAmount();
    }

    /*
     * Builds a paywall shown as a bottom sheet and resets shared billing state when the sheet is
     * destroyed. onCreateView picks one of two layouts by AppUtils2.isTablet(hostActivity), binds the
     * views into public fields, and sizes the container card on tablets according to orientation. It
     * then shows or hides two sections according to the plan type cached in CacheHelper, and creates a
     * main-thread Handler and a ProductDetailsTask tied to this fragment. onDestroy resets the
     * BillingManager and AnalyticsManager singletons, clears the static BottomSheetManager.isShown
     * flag, and calls releaseResources, so every destroyed instance resets that shared state.
     */
    /**
     * The fragment is also its own click, purchase and billing listener. Its view fields are public
     * but are only assigned in onCreateView, so they are null before the view exists. A lookup whose
     * id is missing from the inflated layout also leaves its field null, which is why the later steps
     * check for null before using some of them.
     */

    public RelativeLayout layoutBlockFour, layoutBlockFive, layoutBlockSix, ctaBannerContainer, layoutBlockSeven;
    public LinearLayout ratingView;
    public LinearLayout cancelAnyTimeContainer;
    public LinearLayout oneTimeBorderLayout;
    public TextView attentionDescriptionView;
    public TextView attentionDescriptionBlackView;
    public TextView bodyTextA;
    public TextView oneMonthFullPriceText;
    public TextView oneMonthHeaderText;
    public TextView priceLabelYearly;
    public TextView priceLabelMonthly;
    public TextView lifetimePriceView;
    public TextView purchaseSuccessSubtitleView;
    public TextView ctaText;
    public TextView benefitTwoText;
    public TextView benefitOneText;
    public TextView firstPlanTitleText;
    public TextView strikePriceView;
    public TextView dismissView;
    public TextView privacyPolicyLinkText;
    public TextView faqLinkText;
    public TextView secondaryActionButton;
    public TextView supportLinkText;
    public TextView benefitThreeText;
    public TextView benefitFourText;
    public TextView benefitFiveText;
    public TextView benefitSixText;
    public TextView discountText, freeTrialSubscriptionText;
    public ImageView checkIconOne;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Tablets and phones inflate different layouts. Only the phone layout gets bottom window
        // insets applied to the close button and bottom view. This depends on hostActivity already
        // being set before the view is created.
        if (AppUtils2.isTabletDevice(this.hostActivity))
        {
            RootView = inflater.inflate(R.layout.pw_fragment_purchase_tab_v2, container, false);
        }
        else
        {
            RootView = inflater.inflate(R.layout.pw_fragment_purchase_v2, container, false);

            // These two views exist only in the phone layout, so they are looked up only in this
            // branch.
            View btnClose = RootView.findViewById(R.id.btnClose);
            View bottomView = RootView.findViewById(R.id.bottomView);

            ViewUtils.applyBottomInsets(btnClose,bottomView);
        }
        iconImage       = RootView.findViewById(R.id.ivBestApp);
        scrollView      = RootView.findViewById(R.id.scrollView);

        SixMonthFullPriceText           = RootView.findViewById(R.id.txtSixMonthFullPrice);
        TwelveMonthFullPriceText        = RootView.findViewById(R.id.txtTwelveMonthFullPrice);
        OneMonthFullPriceText           = RootView.findViewById(R.id.txtOneMonthFullPrice);
        OneMonthPriceText               = RootView.findViewById(R.id.txtOneMonthPrice);
        PerMonthPriceSixMonthText       = RootView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        PerMonthPriceTwelveMonthText    = RootView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);

        WeekLayout                      = RootView.findViewById(R.id.layParentWeek);
        WeeklyPriceDetailsText          = RootView.findViewById(R.id.txtWeeklyPriceDetails);
        WeekHeaderText                  = RootView.findViewById(R.id.txtWeekHeader);
        WeekFullPriceText               = RootView.findViewById(R.id.txtWeekFullPrice);
        WeekActivePlanLayout            = RootView.findViewById(R.id.layWeekActivePlan);

        TwelveMonthLayout               = RootView.findViewById(R.id.layParentTwelveMonths);
        OneMonthLayout                  = RootView.findViewById(R.id.layParentOneMonth);
        SixMonthLayout                  = RootView.findViewById(R.id.layParentSixMonths);

        WeekMainLayout                  = RootView.findViewById(R.id.layWeekMain);
        TwelveMonthMainLayout           = RootView.findViewById(R.id.layTwelveMain);
        SixMonthMainLayout              = RootView.findViewById(R.id.laySixMain);
        OneMonthMainLayout              = RootView.findViewById(R.id.layOneMain);

        OneMonthHeaderText              = RootView.findViewById(R.id.txtOneMonthHeader);
        SixMonthHeaderText              = RootView.findViewById(R.id.txtSixMonthHeader);
        TwelveMonthHeaderText           = RootView.findViewById(R.id.txtTwelveMonthHeader);

        SubPurchaseContainer            = RootView.findViewById(R.id.containerSubPurchase);
        InAppPurchaseButton             = RootView.findViewById(R.id.btnInAppPurchase);
        ConsumeButton                   = RootView.findViewById(R.id.btnConsume);
        SubsPurchaseButton              = RootView.findViewById(R.id.btnSubsPurchase);
        ViewAllPurchaseLayout           = RootView.findViewById(R.id.viewAllPurchase);

        HeaderImage                     = RootView.findViewById(R.id.imgHeaderImage);

        OneTimeHeaderText               = RootView.findViewById(R.id.txtOneTimeHeader);
        LifeTimeTaglineText             = RootView.findViewById(R.id.txtLifeTimeTagline);
        OneYearTaglineText              = RootView.findViewById(R.id.txtOneYearTagline);

        OneTimeOfferBadge               = RootView.findViewById(R.id.cardOneTimeOfferBadge);
        LifeTimeOfferLabelText          = RootView.findViewById(R.id.txtLifeTimeOfferLabel);
        TwelveMonthOfferLabelText       = RootView.findViewById(R.id.txtTwelveMonthOfferLabel);
        LimitedTimeOfferText            = RootView.findViewById(R.id.txtLimitedTimeOffer);
        MostPopularText                 = RootView.findViewById(R.id.txtMostPopular);

        LimitedTimeOfferCard            = RootView.findViewById(R.id.cardLimitedTimeOffer);
        MostPopularCard                 = RootView.findViewById(R.id.cardMostPopular);

        SixMonthOfferLabelText          = RootView.findViewById(R.id.txtSixMonthOfferLabel);
        OneMonthOfferLabelText          = RootView.findViewById(R.id.txtOneMonthOfferLabel);

        FreeTrialDetailsText            = RootView.findViewById(R.id.txtFreeTrialDetails);
        // When no discount is shown, the free-trial details line is removed entirely rather than
        // left blank. The null check covers a layout variant that has no such view, since
        // findViewById returns null for an id that is not in the inflated tree.
        if (!shouldShowDiscount())
        {
            if (FreeTrialDetailsText!=null)
            {
                FreeTrialDetailsText.setVisibility(View.GONE);
            }
        }
        TwelveMonthTrialLayout          = RootView.findViewById(R.id.llTwelveMonthForFreeTrial);

        TwelveMonthOriginalTrialPriceText = RootView.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        // Despite its name, titleText holds the twelve-month full-price view from the free-trial
        // layout.
        titleText                       = RootView.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);

        TwelveMonthCard                 = RootView.findViewById(R.id.cardTwelveMonth);
        SixMonthCard                    = RootView.findViewById(R.id.cardSixMonth);
        // lifetimeCard is bound to the one-month card view.
        lifetimeCard                    = RootView.findViewById(R.id.cardOneMonth);
        OneWeekCard                     = RootView.findViewById(R.id.cardOneWeek);
        OneTimeCard                     = RootView.findViewById(R.id.cardOneTime);

        SubAnimationView                = RootView.findViewById(R.id.subAnimationView);
        ConsumeButtonLayout             = RootView.findViewById(R.id.layBtnConsume);
        SubsPurchaseLayout              = RootView.findViewById(R.id.laySubsPurchase);
        InAppPurchaseLayout             = RootView.findViewById(R.id.layInAppPurchase);
        SubsDetailsContainer            = RootView.findViewById(R.id.containerSubsDetails);
        CloseButton                     = RootView.findViewById(R.id.btnClose);
        cardView                        = RootView.findViewById(R.id.cardPurchase);
        closeImage                      = RootView.findViewById(R.id.viewBlur);

        TwelveMonthPriceDetailsText     = RootView.findViewById(R.id.txtTwelveMonthPriceDetails);
        SixMonthPriceDetailsText        = RootView.findViewById(R.id.txtSixMonthlyPriceDetails);
        MonthlyPriceDetailsText         = RootView.findViewById(R.id.txtMonthlyPriceDetails);

        SubsDescriptionText             = RootView.findViewById(R.id.txtSubsDescription);
        FeatureLayout                   = RootView.findViewById(R.id.layFeature);

        WhiteShimmerBackground          = RootView.findViewById(R.id.relativeWhiteSimmerBg);

        TermsOfUseLinkText              = RootView.findViewById(R.id.txtViewTermsOfUseLink);
        PrivacyPolicyLinkText           = RootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        FaqLink                         = RootView.findViewById(R.id.faq);

        SuccessTermsOfUseLinkText       = RootView.findViewById(R.id.txtSuccessTermsOfUseLink);
        SuccessPrivacyPolicyLinkText    = RootView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        SuccessFaqLink                  = RootView.findViewById(R.id.SuccessFaq);
        helpText                        = RootView.findViewById(R.id.SuccessSupport);
        SupportLink                     = RootView.findViewById(R.id.support);

        NoCommitTagLineText             = RootView.findViewById(R.id.txtViewNoCommitTagLine);
        RestorePurchaseText             = RootView.findViewById(R.id.txtViewRestorePurchase);
        dividerView                     = RootView.findViewById(R.id.viewRestore);
        PurchaseSuccessTitleText        = RootView.findViewById(R.id.purchaseSuccessTitle);

        AttentionText                   = RootView.findViewById(R.id.attention);
        AttentionFullScreenText         = RootView.findViewById(R.id.attention_full_screen);
        OneTimeBorderLayout             = RootView.findViewById(R.id.linearBorderLayOneTime);
        OneTimeSuccessLayout            = RootView.findViewById(R.id.laySuccessOneTimePurchased);
        PurchaseLayout                  = RootView.findViewById(R.id.layPurchase);
        LinkClickContainer              = RootView.findViewById(R.id.containerLinkClick);

        OneTimeDiscountPriceText        = RootView.findViewById(R.id.txtOneTimeDiscountPriceText);
        OfferPriceText                  = RootView.findViewById(R.id.offerTextPrice);

        OneTimePurchaseContainer        = RootView.findViewById(R.id.containerOneTimePurchase);
        OfferPurchaseContainer          = RootView.findViewById(R.id.containerOfferPurchase);

        // CancelAnyTimeLayout is the container, and CancelAnyTimeText is the text view inside it.
        CancelAnyTimeLayout             = RootView.findViewById(R.id.txtCancelAnyTime);
        CancelAnyTimeText               = RootView.findViewById(R.id.txtViewCancelAnyTime);

        OneMonthActivePlanLayout        = RootView.findViewById(R.id.layOneMonthActivePlan);
        SixMonthActivePlanLayout        = RootView.findViewById(R.id.laySixMonthActivePlan);
        TwelveMonthActivePlanLayout     = RootView.findViewById(R.id.layTwelveMonthActivePlan);

        TwelveMonthActivePlanText       = RootView.findViewById(R.id.txtTwelveMonthActivePlan);
        SixMonthActivePlanText          = RootView.findViewById(R.id.txtSixMonthActivePlan);
        OneMonthActivePlanText          = RootView.findViewById(R.id.txtOneMonthActivePlan);
        WeekActivePlanText              = RootView.findViewById(R.id.txtWeekActivePlan);

        OneMonthOfferLabelLayout        = RootView.findViewById(R.id.layOneMonthOfferLabel);
        MainParentLayout                = RootView.findViewById(R.id.mainParentLayout);

        planListLayout                  = RootView.findViewById(R.id.linearRatingView);

        ContainerCard                   = RootView.findViewById(R.id.layContainer);
        planListLayout                  = RootView.findViewById(R.id.linearRatingView);


        UserProfile1Image               = RootView.findViewById(R.id.imgUserProfile_1);
        UserProfile2Image               = RootView.findViewById(R.id.imgUserProfile_2);
        UserProfile3Image               = RootView.findViewById(R.id.imgUserProfile_3);

        UserName1Text                   = RootView.findViewById(R.id.txtUserName_1);
        UserName2Text                   = RootView.findViewById(R.id.txtUserName_2);
        UserName3Text                   = RootView.findViewById(R.id.txtUserName_3);

        Country1Text                    = RootView.findViewById(R.id.txtCountryName_1);
        Country2Text                    = RootView.findViewById(R.id.txtCountryName_2);
        Country3Text                    = RootView.findViewById(R.id.txtCountryName_3);

        UserFeedback1Text               = RootView.findViewById(R.id.txtUserFeedback_1);
        UserFeedback2Text               = RootView.findViewById(R.id.txtUserFeedback_2);
        UserFeedback3Text               = RootView.findViewById(R.id.txtUserFeedback_3);

        UserFeedbackTitle1Text          = RootView.findViewById(R.id.txtUserFeedbackTitle_1);
        UserFeedbackTitle2Text          = RootView.findViewById(R.id.txtUserFeedbackTitle_2);
        UserFeedbackTitle3Text          = RootView.findViewById(R.id.txtUserFeedbackTitle_3);

        UserFeedbackDate1Text           = RootView.findViewById(R.id.txtUserFeedbackDate_1);
        UserFeedbackDate2Text           = RootView.findViewById(R.id.txtUserFeedbackDate_2);
        UserFeedbackDate3Text           = RootView.findViewById(R.id.txtUserFeedbackDate_3);
        // The views onViewCreated wires to onClick, under the names it reads: the close
        // button, the plan rows, Buy, the one-time and offer rows, restore and the links; onClick
        // tells them apart by these views' ids.
        closeButton = CloseButton;
        weeklyOptionLayout = WeekLayout;
        monthlyOptionLayout = OneMonthLayout;
        sixMonthOptionLayout = SixMonthLayout;
        yearlyOptionLayout = TwelveMonthLayout;
        continueLayout = SubsPurchaseLayout;
        trialOptionLayout = InAppPurchaseLayout;
        lifetimeOptionLayout = OneTimePurchaseContainer;
        adTypeMedium = OfferPurchaseContainer;
        restorePurchaseText = RestorePurchaseText;
        termsText = TermsOfUseLinkText;
        privacyText = PrivacyPolicyLinkText;
        faqText = FaqLink;
        contactSupportText = SupportLink;
        // The view a failed store flow's message is shown over (removePage).
        overlayView = RootView;
        // The three reviews' views under the names bindTestimonials fills: avatar, name,
        // country, text, title (the first one's is footerText) and date of each.
        avatarOneView = UserProfile1Image; avatarTwoView = UserProfile2Image; avatarThreeView = UserProfile3Image;
        nameOneView = UserName1Text; nameTwoView = UserName2Text; nameThreeView = UserName3Text;
        country1Text = Country1Text; country2Text = Country2Text; country3Text = Country3Text;
        descOneView = UserFeedback1Text; descTwoView = UserFeedback2Text; descThreeView = UserFeedback3Text;
        footerText = UserFeedbackTitle1Text; feedbackTitle2Text = UserFeedbackTitle2Text; feedbackTitle3Text = UserFeedbackTitle3Text;
        dateOneView = UserFeedbackDate1Text; dateTwoView = UserFeedbackDate2Text; dateThreeView = UserFeedbackDate3Text;
        // The plan rows' price views under the names the running price code fills
        // (updatePriceDetails, through showPurchaseUi; updateInAppPrice for the one-time row): each
        // row's full price, its per-period line and its savings label, the yearly price's second view
        // (the free-trial one), the trial's struck price and details, the yearly badge and tagline,
        // the subscription note, and the one-time price.
        discountText = WeekFullPriceText;
        badgeTextView = OneMonthFullPriceText;
        bonusTextView = OneMonthPriceText;
        bonusDetailView = OneMonthOfferLabelText;
        bodyTextA = SixMonthFullPriceText;
        pricePrimaryOldText = PerMonthPriceSixMonthText;
        monthlyBadge = SixMonthOfferLabelText;
        priceTextView = TwelveMonthFullPriceText;
        priceAltView = titleText;
        pricePrimaryText = PerMonthPriceTwelveMonthText;
        yearlyDiscountText = TwelveMonthOfferLabelText;
        strikePriceView = TwelveMonthOriginalTrialPriceText;
        freeTrialLayoutDetails = FreeTrialDetailsText;
        mostPopularText = MostPopularText;
        introText = OneYearTaglineText;
        appNameText = SubsDescriptionText;
        badgeText = OneTimeDiscountPriceText;

        if (AppUtils2.isTabletDevice(this.hostActivity))
        {
            // Orientation is read once, when the view is created. A later rotation only takes
            // effect if the view is created again.
            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE)
            {
                if (ContainerCard!=null)
                {
                    // The cast assumes ContainerCard sits inside a percent-based parent; with any
                    // other parent type this throws ClassCastException. The card takes 90% of the
                    // parent's width and 30% of its height.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ContainerCard.getLayoutParams();

                    layoutParams.matchConstraintPercentWidth = 0.9F;
                    layoutParams.matchConstraintPercentHeight = 0.3F;

                    // Apply the new layout parameters
                    ContainerCard.setLayoutParams(layoutParams);
                }
            }
            else
            {
                // Portrait tablets keep their own sizing, set in applyPortraitLayout, instead of
                // the percentages used in landscape.
                applyPortraitLayout();
            }
        }
        // The handler is bound to the main looper, so anything posted through it runs on the UI
        // thread and may touch the views bound above.
        uiHandler = new Handler(Looper.getMainLooper()); // Initialize the Handler to run tasks on the UI thread
        // The task is created here but not posted. Whoever schedules it goes through uiHandler.
        delayedTask = new ProductDetailsRunnable2(this, 0);  // Initialize the delayed task

        // While a discount is shown, the close button is hidden with INVISIBLE rather than GONE.
        // It keeps its space, so the header layout does not shift.
        if (shouldShowDiscount())
        {
            if (CloseButton!=null)
            {
                CloseButton.setVisibility(View.INVISIBLE);
            }
        }

        // Returns the view inflated for this device type. Every field above refers to views inside
        // it, or is null where the layout lacks that id.
        return RootView;
    }

    /**
     * Teardown runs after super.onDestroy(). It resets the billing and subscription singletons and
     * clears the shared shown flag, so another purchase sheet can be opened. Resources held by
     * this fragment are released last.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        AnalyticsManager.getInstance().reset();
        // If this flag stays true, the shared manager treats a sheet as still on screen.
        BottomSheetManager.isBsdShown = false;
        releaseResources();
    }

    /*
     * Presents a paywall as a Material bottom sheet and connects it to the app's billing and
     * subscription singletons. When the view is created, onViewCreated does several things in turn. It
     * wires every tappable view to this fragment, loads testimonials and colour strings from remote
     * configuration, styles the plan rows, registers the sheet with BillingManager and
     * AnalyticsManager, and times when the close control appears. onResume points BillingManager
     * back at this sheet, and may start a purchase sync or dismiss the sheet when a global flag asks
     * for it. onStart styles the dialog window's system bars by API level, and onDestroyView unhooks
     * listeners and nulls every view field before onDetach releases what remains.
     */
    /**
     * One object is the click listener for all sheet views and also the purchase and billing callback
     * target, so the singletons registered in onViewCreated and onResume call straight back into this
     * fragment.
     */
    public TextView extraActionButton;
    public TextView bodyTextB;
    public TextView ctaSubtitleText;
    public TextView renewalNoticeTitle;
    /**
     * Created lazily on the first onViewCreated with a live activity and reused after that; its
     * lower-cased getCountry result picks which testimonial set is bound.
     */
    public CountryDetector countryDetector;
    /**
     * Plan identifiers and texts start as empty strings, not null.
     */
    public String AD_FREE_PURCHASE_ID = "";
    public String MONTHLY_PLAN_PRIMARY_ID = "";
    public String TAG_PREFIX = "";
    public String YEARLY_PLAN_PRIMARY_ID = "";
    public String LAST_PLAN_ID = "";
    public String SELECTED_PLAN_ID = "";
    public String RENEWAL_NOTICE = "";
    public String PERCENT_OFF_YEARLY = "";
    public String DISMISS_URL = "";
    public String PERCENT_OFF_FREE_TRIAL = "";
    /**
     * Colour strings passed to AppUtils.parseColorSafe. Every styling step in onViewCreated checks
     * for null and empty, so "" means no override and the layout's own colour stays; for example,
     * PRIMARY_TEXT_COLOR "" leaves headerText untouched.
     */
    public String PRIMARY_TEXT_COLOR = "";
    public String SECONDARY_TEXT_COLOR = "";
    public String CLOSE_ICON_COLOR = "";
    public String MOST_POPULAR_BG_COLOR = "";
    public String MOST_POPULAR_TEXT_COLOR = "";
    public String MOST_POPULAR_BORDER_COLOR = "";


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drop the view references and click listeners held by the fragment
        if (CloseButton != null) { CloseButton.setOnClickListener(null); CloseButton = null; }
        if (cardView != null) { cardView = null; }
        if (closeImage != null) {  closeImage = null; }
        if (TwelveMonthMainLayout != null) { TwelveMonthMainLayout.setOnClickListener(null); TwelveMonthMainLayout = null; }
        if (SixMonthMainLayout != null) { SixMonthMainLayout.setOnClickListener(null); SixMonthMainLayout = null; }
        if (OneMonthMainLayout != null) { OneMonthMainLayout.setOnClickListener(null); OneMonthMainLayout = null; }
        // Clearing the children detaches nested views from this container before the reference is
        // dropped. The same pattern repeats for the other layouts below.
        if (WeekMainLayout != null) { WeekMainLayout.removeAllViews(); WeekMainLayout = null; }
        if (scrollView != null) { scrollView.removeAllViews(); scrollView = null; }
        if (TwelveMonthFullPriceText != null) {  TwelveMonthFullPriceText = null; }
        if (SixMonthFullPriceText != null) { SixMonthFullPriceText = null; }
        if (ViewAllPurchaseLayout != null) { ViewAllPurchaseLayout.setOnClickListener(null); ViewAllPurchaseLayout.removeAllViews(); ViewAllPurchaseLayout = null; }
        if (WhiteShimmerBackground != null) { WhiteShimmerBackground.setOnClickListener(null); WhiteShimmerBackground.removeAllViews(); WhiteShimmerBackground = null; }
        if (TwelveMonthLayout != null) { TwelveMonthLayout.setOnClickListener(null); TwelveMonthLayout.removeAllViews(); TwelveMonthLayout = null; }
        if (WeekLayout != null) { WeekLayout.setOnClickListener(null); WeekLayout.removeAllViews(); WeekLayout = null; }
        if (OneMonthLayout != null) { OneMonthLayout.setOnClickListener(null); OneMonthLayout.removeAllViews(); OneMonthLayout = null; }
        if (SixMonthLayout != null) { SixMonthLayout.setOnClickListener(null); SixMonthLayout.removeAllViews(); SixMonthLayout = null; }
        if (SubsPurchaseButton != null) { SubsPurchaseButton.setOnClickListener(null); SubsPurchaseButton = null; }
        if (ConsumeButton != null) { ConsumeButton.setOnClickListener(null); ConsumeButton = null; }
        if (ConsumeButtonLayout != null) { ConsumeButtonLayout.removeAllViews(); ConsumeButtonLayout = null; }
        if (SubsPurchaseLayout != null) { SubsPurchaseLayout.removeAllViews(); SubsPurchaseLayout = null; }
        if (InAppPurchaseLayout != null) { InAppPurchaseLayout.removeAllViews(); InAppPurchaseLayout = null; }
        if (OfferPurchaseContainer != null) { OfferPurchaseContainer.setOnClickListener(null); OfferPurchaseContainer.removeAllViews(); OfferPurchaseContainer = null; }
        if (TermsOfUseLinkText != null) { TermsOfUseLinkText.setOnClickListener(null); TermsOfUseLinkText = null; }
        if (RestorePurchaseText != null) { RestorePurchaseText.setOnClickListener(null); RestorePurchaseText = null; }
        if (InAppPurchaseButton != null) { InAppPurchaseButton.setOnClickListener(null); InAppPurchaseButton = null; }
        if (OneTimeSuccessLayout != null) { OneTimeSuccessLayout.removeAllViews(); OneTimeSuccessLayout = null; }
        if (PurchaseLayout != null) { PurchaseLayout.removeAllViews(); PurchaseLayout = null; }
        if (SubsDetailsContainer != null) { SubsDetailsContainer.removeAllViews(); SubsDetailsContainer = null; }
        if (SubPurchaseContainer != null) { SubPurchaseContainer.removeAllViews(); SubPurchaseContainer = null; }
        if (OneMonthOfferLabelLayout != null) { OneMonthOfferLabelLayout.removeAllViews(); OneMonthOfferLabelLayout = null; }
        if (PerMonthPriceTwelveMonthText != null) { PerMonthPriceTwelveMonthText = null;}
        if (PerMonthPriceSixMonthText != null) { PerMonthPriceSixMonthText = null; }
        if (WeekFullPriceText != null) { WeekFullPriceText = null;}
        if (OneMonthFullPriceText != null) { OneMonthFullPriceText = null;}
        if (WeeklyPriceDetailsText != null) { WeeklyPriceDetailsText = null;}
        if (MonthlyPriceDetailsText != null) { MonthlyPriceDetailsText = null;}
        if (SixMonthPriceDetailsText != null) { SixMonthPriceDetailsText = null;}
        if (TwelveMonthPriceDetailsText != null) { TwelveMonthPriceDetailsText = null;}
        if (WeekHeaderText != null) { WeekHeaderText = null;}
        if (OneMonthHeaderText != null) { OneMonthHeaderText = null;}
        if (SixMonthHeaderText != null) { SixMonthHeaderText = null;}
        if (TwelveMonthHeaderText != null) { TwelveMonthHeaderText = null;}
        if (SubsDescriptionText != null) { SubsDescriptionText = null;}
        if (PrivacyPolicyLinkText != null) { PrivacyPolicyLinkText.setOnClickListener(null); PrivacyPolicyLinkText = null; }
        if (NoCommitTagLineText != null) { NoCommitTagLineText = null;}
        if (OneTimeDiscountPriceText != null) { OneTimeDiscountPriceText = null;}
        if (OfferPriceText != null) { OfferPriceText = null;}
        if (HeaderImage != null) { HeaderImage = null;}
        if (OneTimeHeaderText != null) { OneTimeHeaderText = null;}
        if (LifeTimeTaglineText != null) { LifeTimeTaglineText = null;}
        if (OneYearTaglineText != null) { OneYearTaglineText = null;}
        if (OneMonthOfferLabelText != null) { OneMonthOfferLabelText = null;}
        if (SixMonthOfferLabelText != null) { SixMonthOfferLabelText = null;}
        if (TwelveMonthOfferLabelText != null) { TwelveMonthOfferLabelText = null;}
        if (FeatureLayout != null) { FeatureLayout.removeAllViews(); FeatureLayout = null; }
        if (OneMonthPriceText != null) { OneMonthPriceText = null; }
        if (LinkClickContainer != null) { LinkClickContainer.removeAllViews(); LinkClickContainer = null; }
        if (OneTimeBorderLayout != null) { OneTimeBorderLayout.removeAllViews(); OneTimeBorderLayout = null; }
        if (OneTimePurchaseContainer != null) { OneTimePurchaseContainer.removeAllViews(); OneTimePurchaseContainer = null; }
        if (CancelAnyTimeLayout != null) { CancelAnyTimeLayout = null;}
        if (TwelveMonthActivePlanLayout != null) { TwelveMonthActivePlanLayout = null;}
        if (SixMonthActivePlanLayout != null) { SixMonthActivePlanLayout = null;}
        if (OneMonthActivePlanLayout != null) { OneMonthActivePlanLayout = null;}
        if (WeekActivePlanLayout != null) { WeekActivePlanLayout = null;}
        if (PurchaseSuccessTitleText != null) { PurchaseSuccessTitleText = null;}
        if (AttentionText != null) { AttentionText.setOnClickListener(null); AttentionText = null; }
        if (FaqLink != null) { FaqLink.setOnClickListener(null); FaqLink = null; }
        if (SupportLink != null) { SupportLink.setOnClickListener(null); SupportLink = null; }
        if (AttentionFullScreenText != null) { AttentionFullScreenText = null;}
        if (SuccessTermsOfUseLinkText != null) { SuccessTermsOfUseLinkText = null;}
        if (SuccessPrivacyPolicyLinkText != null) { SuccessPrivacyPolicyLinkText = null;}
        if (SuccessFaqLink != null) { SuccessFaqLink.setOnClickListener(null); SuccessFaqLink = null; }
        if (HelpCenterText != null) { HelpCenterText.setOnClickListener(null); HelpCenterText = null; }
        if (dividerView != null) { dividerView.setOnClickListener(null); dividerView = null; }
    }

    /**
     * Runs after onDestroyView as the last cleanup step; releaseResources runs once super.onDetach
     * has detached the fragment from its activity.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    /**
     * Runs every time the sheet returns to the foreground, so each step here has to tolerate being
     * repeated.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // BillingManager is a shared singleton. Setting its listener and activity on each resume
        // makes billing callbacks reach this sheet with the current activity. This happens only
        // while hostActivity is alive and the fragment is attached, so a dead activity is never
        // handed over.
        if ((AppUtils.isContextAlive(hostActivity) && isAdded())) {
            BillingManager billingManager = BillingManager.getInstance();
            Activity activity = hostActivity;
            billingManager.callback = this;
            billingManager.activity = activity;
        }

        // Runs on every resume, before the sync check and regardless of its outcome.
        DateFormatter.dismissSecondaryDialog();

        // Sync runs only when sign-in is needed and no billing operation is in flight. With no
        // cached product details (null map or empty map), the loading dialog is closed and a full
        // queryPurchases(true) runs. Once details exist, only queryInAppPurchases(false) runs;
        // both are tagged AUTO_SYNC.
        if (AnalyticsManager.needsSignIn()) {
            if (!BillingManager.getInstance().isProcessing) {
                if ((null == BillingManager.getInstance().productDetailsMap) || BillingManager.getInstance().productDetailsMap.isEmpty()) {
                    DateFormatter.dismissLoadingDialog();
                    BillingManager.getInstance().getClass();
                    BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
                } else {
                    BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
                }
            }
        }

        // One-shot request set outside this class. The flag is cleared before anything else, so a
        // later resume does not dismiss again even if the dismissal below throws.
        if (AppConstants.dismissPaywallOnResume) {
            AppConstants.dismissPaywallOnResume = false;
            try {
                if (isAdded()) {
                    BottomSheetManager.isBsdShown = false;
                    // dismissAllowingStateLoss does not throw when the fragment's state has
                    // already been saved, unlike dismiss(). BottomSheetManager.isBsdShown is reset
                    // first so the shared flag stops reporting the sheet as shown.
                    dismissAllowingStateLoss();
                    logPurchaseClose();
                    // With autoShowEnabled false the countdown callback is told the flow is done;
                    // with it true the callback is skipped.
                    if (!autoShowEnabled) {
                        Callback2 callback = countdownTimer;

                        if (callback != null) {
                            callback.onDone();
                        }
                    }
                }
            } catch (Exception exception) {
                // Any failure during dismissal is printed and swallowed so onResume still
                // completes.
                exception.printStackTrace();
            }
        }
    }
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is always true, so a restored instance always asks for the inventory query again.
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    /**
     * Restyles the dialog window each time the sheet starts. The whole body sits in a Throwable
     * catch, so a platform call that fails on some API level only prints a trace instead of
     * crashing the paywall.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Above API level 30 the bars become transparent and FLAG_LAYOUT_NO_LIMITS
                    // lets content draw behind them. At 30 and below the bars get solid black and
                    // white, and the legacy system UI flags lay the content out under them with
                    // stable insets.
                    if (sdkInt > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

                        window.getDecorView().setSystemUiVisibility(flags);
                    }

                    // Only called from API 29 (Q) on, the level where navigation bar contrast
                    // handling exists on the platform.
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        PlatformCompat.disableNavigationBarContrast(window);
                    }

                    // Cleared so the status bar stays visible even if FLAG_FULLSCREEN was set on
                    // this window.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    // ADJUST_RESIZE makes the window shrink to fit when the soft keyboard opens
                    // instead of being covered.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (null != window.getDecorView()) {
                        View decorView = window.getDecorView();
                        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

                        // Status bar icons are requested non-light in both themes; only the
                        // navigation bar differs. It is set light in light mode, matching the
                        // white navigation bar colour set for API 30 and below, and non-light in
                        // dark mode.
                        if (AppUtils.isDarkMode(hostActivity)) {
                            controller.setAppearanceLightStatusBars(false);
                            controller.setAppearanceLightNavigationBars(false);
                        } else {
                            controller.setAppearanceLightStatusBars(false);
                            controller.setAppearanceLightNavigationBars(true);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Apply remote settings for popular badge visibility
        if (popularBadgeImage != null) {
            // Remote config decides whether the badge shows. GONE removes it from the layout
            // instead of just hiding it.
            boolean showPopularBadge = RemoteConfigManager.getInstance().isBestAppBadgeHighlightEnabled();
            popularBadgeImage.setVisibility(showPopularBadge ? View.VISIBLE : View.GONE);
        }

        // Set click listeners for UI elements
        if (continueLayout != null) continueLayout.setOnClickListener(this);
        if (weeklyOptionLayout != null) weeklyOptionLayout.setOnClickListener(this);
        if (trialOptionLayout != null) trialOptionLayout.setOnClickListener(this);
        if (monthlyOptionLayout != null) monthlyOptionLayout.setOnClickListener(this);
        if (restoreLayout != null) restoreLayout.setOnClickListener(this);
        if (closeButton != null) closeButton.setOnClickListener(this);
        if (yearlyOptionLayout != null) yearlyOptionLayout.setOnClickListener(this);
        if (adTypeMedium != null) adTypeMedium.setOnClickListener(this);
        if (sixMonthOptionLayout != null) sixMonthOptionLayout.setOnClickListener(this);
        if (lifetimeOptionLayout != null) lifetimeOptionLayout.setOnClickListener(this);
        if (termsText != null) termsText.setOnClickListener(this);
        if (restorePurchaseText != null) restorePurchaseText.setOnClickListener(this);
        if (manageSubscriptionText != null) manageSubscriptionText.setOnClickListener(this);
        if (privacyText != null) privacyText.setOnClickListener(this);
        if (contactSupportText != null) contactSupportText.setOnClickListener(this);
        if (faqText != null) faqText.setOnClickListener(this);
        if (cancelInfoText != null) cancelInfoText.setOnClickListener(this);
        if (skipText != null) skipText.setOnClickListener(this);
        if (alreadyRestoredText != null) alreadyRestoredText.setOnClickListener(this);

        // Handle back button press for dialogs
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            
            DelayedAction4 onDismiss = new DelayedAction4(this, 8);
            
            // The call's result is discarded. Removing it does not change the callback
            // registration below.
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            // Registering on the dialog's dispatcher with the dialog as owner ties the callback's
            // lifetime to the dialog. Back presses then run DelayedAction4 mode 8 instead of the
            // default dismiss.
            dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(onDismiss, 0));

            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // The sheet opens already expanded. Hideable lets it be dragged fully away rather
                // than stopping at a peek height.
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetHelper.configureBottomSheets(bottomSheet, BottomSheetBehavior.STATE_EXPANDED, bottomSheet, true, bottomSheet);
                behavior.setHideable(true);
            }
        }

        // Show the reviews matching the device country
        if (AppUtils.isActivityAlive(hostActivity) && isAdded()) {
            if (countryDetector == null) {
                countryDetector = new CountryDetector(hostActivity);
            }
            JSONArray arrayWorld = CallbackRouter.getInstance().getArray("us");
            JSONArray arrayUk = CallbackRouter.getInstance().getArray("gb");
            JSONArray arrayIndia = CallbackRouter.getInstance().getArray("in");

            // A merge that yields nothing falls back to the "us" array alone.
            JSONArray mergedWorld = AppUtils.mergeShuffledArrays(arrayWorld, arrayUk, arrayIndia);
            if (mergedWorld == null || mergedWorld.length() == 0) {
                mergedWorld = arrayWorld;
            }

            mergedWorld.length();
            // countryDetector.getCountry() must not return null here, since toLowerCase is called
            // on it directly. Each known country shows only its own list and shows nothing if that
            // list is empty. The one exception is "gb", which falls back to the "us" list.
            switch (countryDetector.getCountry().toLowerCase()) {
                case "in":
                    if (arrayIndia != null && arrayIndia.length() > 0) {
                        arrayIndia.length();
                        bindTestimonials(arrayIndia);
                    }
                    break;
                case "gb":
                    if (arrayUk != null && arrayUk.length() > 0) {
                        bindTestimonials(arrayUk);
                    } else {
                        if (arrayWorld != null && arrayWorld.length() > 0) {
                            arrayWorld.length();
                            bindTestimonials(arrayWorld);
                        }
                    }
                    break;
                case "us":
                    if (arrayWorld != null && arrayWorld.length() > 0) {
                        arrayWorld.length();
                        bindTestimonials(arrayWorld);
                    }
                    break;
                // Unknown countries use the merged shuffle of all three lists. If merging gives
                // null or an empty result, this is the "us" list. mergedWorld must be non-null
                // before this point, because an absent "us" array with a failed merge would throw
                // on length().
                default:
                    if (mergedWorld.length() > 0) bindTestimonials(mergedWorld);
                    break;
            }
        }

        // Each colour group has its own try block, so a failure in one group does not stop the
        // others from being applied. Empty or null colour strings leave the layout colours
        // untouched.
        try { // Apply dynamic header text colors
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (primaryTextColor != null && !primaryTextColor.isEmpty()) {

                    if (headerTitleText != null) {
                        headerTitleText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (weeklyTitleText != null) {
                        weeklyTitleText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (monthlyTitleText != null) {
                        monthlyTitleText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (sixMonthTitleText != null) {
                        sixMonthTitleText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (lifetimeTitleText != null) {
                        lifetimeTitleText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                }
            }

        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        try { // Apply dynamic subheader text colors
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (secondaryTextColor != null && !secondaryTextColor.isEmpty()) {

                    if (headerSubtitleText != null) {
                        headerSubtitleText.setTextColor(AppUtils.parseColorSafe(secondaryTextColor));
                    }
                    if (weeklySubtitleText != null) {
                        weeklySubtitleText.setTextColor(AppUtils.parseColorSafe(secondaryTextColor));
                    }
                    if (monthlySubtitleText != null) {
                        monthlySubtitleText.setTextColor(AppUtils.parseColorSafe(secondaryTextColor));
                    }
                    if (sixMonthSubtitleText != null) {
                        sixMonthSubtitleText.setTextColor(AppUtils.parseColorSafe(secondaryTextColor));
                    }
                    if (lifetimeSubtitleText != null) {
                        lifetimeSubtitleText.setTextColor(AppUtils.parseColorSafe(secondaryTextColor));
                    }
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        try { // Apply dynamic savings banner background color
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (savingsCardColor != null && !savingsCardColor.isEmpty()) {

                    if (savingsCard != null) {
                        savingsCard.setCardBackgroundColor(AppUtils.parseColorSafe(savingsCardColor));
                    }
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // Apply dynamic badge text color
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (badgeTextColor != null && !badgeTextColor.isEmpty()) {

                    if (badgeText != null) {
                        badgeText.setTextColor(AppUtils.parseColorSafe(badgeTextColor));
                    }
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // Apply dynamic price text colors
        try {
            // Price texts reuse primaryTextColor; there is no separate price colour.
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (primaryTextColor != null && !primaryTextColor.isEmpty()) {

                    if (weeklyPriceText != null) {
                        weeklyPriceText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (monthlyPriceText != null) {
                        monthlyPriceText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (sixMonthPriceText != null) {
                        sixMonthPriceText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (yearlyPriceText != null) {
                        yearlyPriceText.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                    if (lifetimePriceTextView != null) {
                        lifetimePriceTextView.setTextColor(AppUtils.parseColorSafe(primaryTextColor));
                    }
                }
            }

        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // Apply dynamic select button colors
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
                if (selectButtonText != null) {
                    if (selectButtonTextColor != null && !selectButtonTextColor.isEmpty()) {
                        selectButtonText.setTextColor(AppUtils.parseColorSafe(selectButtonTextColor));
                    }
                }
                if (selectButtonCard != null) {
                    if (selectButtonColor != null && !selectButtonColor.isEmpty()) {
                        selectButtonCard.setCardBackgroundColor(AppUtils.parseColorSafe(selectButtonColor));
                    }
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // Apply dynamic featured card background/text colors
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded()) {

                if (popularLabelText != null) {
                    if (popularTextColor != null && !popularTextColor.isEmpty()) {
                        popularLabelText.setTextColor(AppUtils.parseColorSafe(popularTextColor));
                    }
                }

                if (popularPlanLayout != null) {
                    // The drawable is fetched fresh each time and only edited when it is a
                    // LayerDrawable. Layer 0 is expected to be a stroke shape and layer 1 a fill
                    // shape; layers of other types are left as they are.
                    Drawable d = ContextColors.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular);
                    if (d instanceof LayerDrawable) {
                        LayerDrawable layerDrawable = (LayerDrawable) d;
                        Drawable strokeDrawable = layerDrawable.getDrawable(0);
                        if (strokeDrawable instanceof GradientDrawable) {
                            GradientDrawable strokeShape = (GradientDrawable) strokeDrawable;
                            if (popularStrokeColor != null && !popularStrokeColor.isEmpty()) {
                                // The stroke is 1.2dp converted to pixels and truncated to int.
                                // For example, at density 3.0 this gives 3.6, which becomes a 3px
                                // stroke.
                                strokeShape.setStroke((int) DimensionUtils2.dpToPx(hostActivity, 1.2f), AppUtils.parseColorSafe(popularStrokeColor));
                            }
                        }

                        Drawable solidDrawable = layerDrawable.getDrawable(1);
                        if (solidDrawable instanceof GradientDrawable) {
                            GradientDrawable solidShape = (GradientDrawable) solidDrawable;
                            if (popularFillColor != null && !popularFillColor.isEmpty()) {
                                solidShape.setColor(AppUtils.parseColorSafe(popularFillColor));
                            }
                        }

                        // The background is replaced even when neither colour is configured, so
                        // the layout always gets this drawable once it is a LayerDrawable.
                        popularPlanLayout.setBackground(layerDrawable);
                    }
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // The sheet's percentage badges are its twelve- and six-month offer labels (the "save %"
        // texts), bound under these names, as PurchaseFragment's and PurchaseFragment5's twins style theirs.
        stylePercentageBadge(TwelveMonthOfferLabelText);
        stylePercentageBadge(SixMonthOfferLabelText);

        styleActivePlan(weeklyPlanText, layPerWeek);
        styleActivePlan(monthlyPlanText, layPerMonthOne);
        styleActivePlan(sixMonthPlanText, layPerMonthSix);
        styleActivePlan(lifetimePlanText, layPerMonthLifeTime);

        // Apply dynamic close icon color
        try {
            if (AppUtils.isContextAlive(hostActivity) && isAdded() && closeButton != null) {
                if (closeIconColor != null && !closeIconColor.isEmpty()) {
                    // Apply the full color to the icon mask (tint list override)
                    closeButton.setImageTintList(ColorStateList.valueOf(AppUtils.parseColorSafe(closeIconColor)));
                }
            }
        } catch (Throwable e0) {
            e0.printStackTrace();
        }

        // Initialize billing and analytics services
        BillingManager.getInstance().initialize(this, hostActivity, true);
        // requireActivity() throws if the fragment is detached. Unlike the colour blocks, this
        // call has no aliveness guard.
        AnalyticsManager.getInstance().attach(this, requireActivity(), true);

        // Set the offer row background
        if (adTypeMedium != null && offerRowBackground != null) {
            adTypeMedium.setBackground(offerRowBackground);
        }

        // Format success subtitle HTML
        if (successSubtitleText != null) {
            String fullText = getString(R.string.purchase_success_sub_title);
            // The subtitle is wrapped in a pair of two single-quote marks on each side. Newlines
            // are then turned into <br /> so that the HTML rendering keeps the line breaks.
            String display = AppUtils3.concat3("''", fullText, "''");
            BundleUtils2.setHtmlText(display, "\n", "<br />", successSubtitleText);
        }

        // Format app attention description HTML
        if (attentionDescriptionText != null) {
            BundleUtils2.setHtmlText(getString(R.string.app_attention_description),
                    "\n", "<br />", attentionDescriptionText);
        }

        // Format app attention description black text HTML
        if (attentionDescriptionBlackText != null) {
            BundleUtils2.setHtmlText(getString(R.string.app_attention_description_black),
                    "\n", "<br />", attentionDescriptionBlackText);
        }

        // Format restore purchases state HTML
        if (alreadyRestoredText != null) {
            BundleUtils2.setHtmlText(getString(R.string.already_restore),
                    "\n", "<br />", alreadyRestoredText);
        }

        // Apply purchase status UI state
        showPurchaseUi("onViewCreated() \n> ");

        // Restore UI selection from the active purchase
        try {
            // Maps the active purchase to a plan card. If the primary product id does not contain
            // the plan id, the purchase is treated as lifetime. If there is no primary product id
            // but a plan id exists, the plan id is used directly.
            RemoteTrialConfig activeInfo = ResultCallback6.getTemplateInstance().getOrCreateConfig();
            if (activeInfo != null) {
                String planType = "lifetime";
                if (activeInfo.getPlanListNoTrial() != null && !activeInfo.getPlanListNoTrial().isEmpty()
                        && activeInfo.getSelectedPlanNoTrial() != null && !activeInfo.getSelectedPlanNoTrial().isEmpty()) {
                    if (activeInfo.getPlanListNoTrial().contains(activeInfo.getSelectedPlanNoTrial())) {
                        planType = activeInfo.getSelectedPlanNoTrial();
                    } else {
                        planType = "lifetime";
                    }
                } else if (activeInfo.getSelectedPlanNoTrial() != null && !activeInfo.getSelectedPlanNoTrial().isEmpty()) {
                    planType = activeInfo.getSelectedPlanNoTrial();
                }

                // A purchase with no plan id changes nothing here, even though planType defaults
                // to "lifetime". Indexes used: weekly 5, monthly 1, six_month 2, lifetime 0, and 3
                // for any other plan id.
                if (activeInfo.getSelectedPlanNoTrial() != null && !activeInfo.getSelectedPlanNoTrial().isEmpty()) {
                    if (planType.equals("weekly")) {
                        selectedProductId = subscriptionProductId;
                        selectedPlanIndex = selectedPlanIndex2 = 5;
                        applyCardStyle();
                        applyPlanState();
                    } else if (planType.equals("monthly")) {
                        selectedProductId = subscriptionProductId;
                        selectedPlanIndex = selectedPlanIndex2 = 1;
                        applyCardStyle();
                        applyPlanState();
                    } else if (planType.equals("six_month")) {
                        selectedProductId = subscriptionProductId;
                        selectedPlanIndex = selectedPlanIndex2 = 2;
                        applyCardStyle();
                        applyPlanState();
                    } else if (planType.equals("lifetime")) {
                        selectedProductId = lifetimeProductId;
                        selectedPlanIndex = selectedPlanIndex2 = 0;
                        applyPlanHighlights();
                        showHeaderBanner();
                    } else {
                        selectedProductId = subscriptionProductId;
                        selectedPlanIndex = selectedPlanIndex2 = 3;
                        applyCardStyle();
                        applyPlanState();
                    }
                    // The same price text fills both the active price view and its label. It is
                    // only written when non-empty, so the layout defaults remain otherwise.
                    if (activeInfo.getNoTrialPlanCtaText() != null && !activeInfo.getNoTrialPlanCtaText().isEmpty()) {
                        if (activePriceText != null) {
                            activePriceText.setText(activeInfo.getNoTrialPlanCtaText());
                        }
                        if (activePriceLabel != null) {
                            activePriceLabel.setText(activeInfo.getNoTrialPlanCtaText());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        handlePurchaseResult();

        // uiHandler must already be set when the view is created, because it is dereferenced
        // without a null check.
        uiHandler.post(new ConsumerFunction(9));

        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 2));
        }
        // Schedule the intro tip after the remotely configured delay
        if (showIntroTip && showIntroTip) {
            delayedAction = new DelayedAction4(this, 1);
            if (delayHandler == null) {
                delayHandler = new Handler(Looper.getMainLooper());
            }
            delayHandler.postDelayed(delayedAction, (long) RemoteConfigManager.getInstance().getIntroPaywallTipSeconds() * 1000L);
        }

        // Handle close button visibility
        if (usesCloseButtonConfig()) {
            if (AppConfig3.showCloseButton) {
                if (AppConfig3.closeButtonDelaySeconds == 0) {
                    if (closeButton != null) {
                        closeButton.setVisibility(View.VISIBLE);
                        setupBackHandler();
                    }
                } else {
                    // Show close button after the configured delay
                    new Handler(Looper.getMainLooper()).postDelayed(
                        new DelayedAction4(this, 0),
                            (long) AppConfig3.closeButtonDelaySeconds * 1000L
                    );
                    
                    // The back handler is installed at once, even though the button appears only
                    // later.
                    setupBackHandler();
                }
            } else {
                // With the close button hidden, setupBackHandler only runs when the button view
                // exists.
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                    setupBackHandler();
                }
            }
        } else {
            // Show close button
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                setupBackHandler();
            }
        }

        // The rating-related scroll adjustments only run when billing is disabled. They are posted
        // to scrollView so they run after layout, when positions are measured. The action chosen
        // depends on rating eligibility and orientation.
        if (!AppPreferences.getInstance().isBillingSupported()) {
            if (!AppUtils.isEligibleForRatingPrompt(hostActivity)) {
                View spacerBeforeRating = view.findViewById(R.id.spacerBeforeRating);
                if (scrollView != null) {
                    scrollView.post(new DelayedRunnable2(24, this, spacerBeforeRating));
                }
            } else {
                if (AppUtils.isLandscape(hostActivity)) {
                    if (scrollView != null) {
                        scrollView.post(new DelayedAction4(this, 6));
                    }
                } else {
                    if (scrollView != null) {
                        scrollView.post(new DelayedAction4(this, 7));
                    }
                }
            }
        }
    }

    /*
     * Bottom-sheet purchase screen that fills its price, savings and free-trial views from billing
     * price lookups, and checks whether a stored purchase still matches the product this screen
     * reports. updatePriceDetails handles up to four product ids in a fixed order: the type-5 product,
     * defaultPlanId, defaultSubsId and activeSubsId. For each one it writes a formatted price and,
     * depending on currentPlanKey, a per-period comparison and a savings percentage. When a price
     * lookup fails, it falls back to text already held in the String fields. Those format and fallback
     * fields, and the view references, must be set before the method runs; any view left null is
     * skipped. isPurchaseStale works on its own, reading the purchase record JSON kept by UserSession.
     */
    public TextView appNameText;
    public TextView freeTrialLayoutDetails;
    public TextView freeTrialOffersDetails;
    public String monthlyDiscountFormat = "";
    public String yearlyDiscountFormat = "";
    public String yearlyPriceFormat = "";
    public String yearlyStudentPriceFormat = "";
    public String bannerButtonText = "";
    public String priceDecreaseInfo = "";
    public String perHalfYearSuffix = "";
    public String discountCode2 = "";
    public String purchaseProgressLabel = "";
    public String oneTimePrice = "";
    public String discountCodeDynamic = "";
    public String checkoutGroupId = "";
    /**
     * Bracketed per-period price text built in the yearly section. It is reused in the free-trial
     * sentence, so it stays empty when yearly pricing fails.
     */
    public String yearlyPerPeriodLabel = "";

    /**
     * Both ids start empty, so this returns true until one of them is assigned a different value.
     */
    public final boolean isPlanSelected() {
        return selectedProductId.equals(currentPlanId);
    }

    /**
     * Runs four independent sections, one per product id; an empty or null id skips its section.
     * tagurl is only prefixed onto the tag strings handed to the billing lookups. Whenever
     * canShowPaywall() is false and the student flag is set, each section uses its student format
     * string instead of the normal one. The yearly section must run last, because its labels feed
     * the free-trial text written at the end of that section.
     */
    public final void updatePriceDetails(String tagurl) {
        // Weekly plan (product type 5)
        if (getProductIdByType(5) != null && !getProductIdByType(5).isEmpty()) {
            // A null result means no price is available; the else branch then shows the raw cached
            // text with no price inserted.
            PriceInfo weekInfo = DateFormatter.getPriceInfo(getProductIdByType(5), "PURCHASE_SCREEN_V3",
                    AppUtils3.concat(tagurl, "> setWeeklyPriceDetails() "), hostActivity);
            if (weekInfo != null) {
                String wFormattedPrice = weekInfo.formattedPrice;

                if (discountText != null && wFormattedPrice != null && (!wFormattedPrice.isEmpty())) {
                    // Student check: chooses cachedTrialId over cachedPlanId as the format for the
                    // type-5 price.
                    if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                        discountText.setText(Logger2.formatPrice(cachedTrialId, wFormattedPrice));
                    } else {
                        discountText.setText(Logger2.formatPrice(cachedPlanId, wFormattedPrice));
                    }
                }
            } else {
                // A Throwable here is printed and swallowed, so the remaining sections still run.
                try {
                    if (discountText != null) {
                        if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                            discountText.setText(cachedTrialId);
                        } else {
                            discountText.setText(cachedPlanId);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Section for the defaultPlanId product. Its savings comparisons pass plan code 1,
        // matching the type-5 code 5 used above.
        if (defaultPlanId != null && (!defaultPlanId.isEmpty())) {
            PriceInfo info = DateFormatter.getPriceInfo(defaultPlanId, "PURCHASE_SCREEN_V3",
                    AppUtils3.concat(tagurl, " > setMonthlyPriceDetails()"), hostActivity);

            if (info != null) {

                String formattedPrice = info.formattedPrice;
                long showMicros = info.priceAmountMicros;
                // Micros to currency units; for example, 9_990_000 becomes 9.99f.
                float showPriceFloat = showMicros / 1_000_000f;

                // If the formatted price is missing or a view is null, the else branch delegates
                // to updateDiscountBadge instead.
                if (bonusTextView != null && badgeTextView != null && (formattedPrice != null) && (!formattedPrice.isEmpty())) {

                    if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                        badgeTextView.setText(Logger2.formatPrice(monthlyDetailFormat, formattedPrice));
                    } else {
                        badgeTextView.setText(Logger2.formatPrice(cachedOfferId, formattedPrice));
                    }

                    if (bonusTextView != null && bonusDetailView != null) {
                        // Per-week comparison is only shown while the weekly plan is the current one
                        if (currentPlanKey.equals(getProductIdByType(5))) {
                            bonusDetailView.setVisibility(View.VISIBLE);
                            bonusTextView.setVisibility(View.VISIBLE);
                            // getProductTitle(info) supplies the prefix that TextFormatter puts
                            // before the number.
                            String currencySymbol = getProductTitle(info);

                            // 4.34524 weeks per month
                            BundleUtils2.setPriceText(
                                    new StringBuilder().append((int) Math.ceil((float) (showPriceFloat / 4.34524))),
                                    accentColor,
                                    currencySymbol,
                                    bonusTextView
                            );

                            // Savings of plan code 1 over code 5, computed from basePriceMicros
                            // and this product's micros.
                            int savingPercentHere = DateFormatter.calculateSavingsPercent(5, 1, basePriceMicros, showMicros);
                            bonusDetailView.setText(String.format(monthlyDiscountFormat,
                                    BundleUtils2.buildPercentLabel(savingPercentHere, new StringBuilder(), "%")));
                        } else {
                            bonusTextView.setVisibility(View.GONE);
                            bonusDetailView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Reached when views are missing or the formatted price is empty; the lookup
                    // succeeded but nothing here can be filled.
                    updateDiscountBadge();
                }

            } else {
                updateDiscountBadge();
            }

        }

        // Section for the defaultSubsId product, which is plan code 2 in the savings calls.
        if (defaultSubsId != null && (!defaultSubsId.isEmpty())) {
            PriceInfo info = DateFormatter.getPriceInfo(defaultSubsId, "PURCHASE_SCREEN_V3",
                    AppUtils3.concat(tagurl, "> setSixMonthPriceByCurrency() "), hostActivity);
            if (info != null) {
                String six_formattedPrice = info.formattedPrice;
                long six_priceAmountMicros = info.priceAmountMicros;
                float six_priceAmount = (six_priceAmountMicros / 1_000_000f);
                // Per-month figure; for example, 29.99 / 6 ≈ 4.998, and ceil at the display step
                // makes it 5.
                float six_month_price = six_priceAmount / 6f;
                // All three views must exist and the price must be non-empty; otherwise nothing in
                // this branch is written.
                if (pricePrimaryOldText != null && bodyTextA != null && monthlyBadge != null && (six_formattedPrice != null) && (!six_formattedPrice.isEmpty())) {
                    if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                        bodyTextA.setText(Logger2.formatPrice(cachedSubsId, six_formattedPrice));
                    } else {
                        bodyTextA.setText(Logger2.formatPrice(cachedBasePlanId, six_formattedPrice));
                    }

                    String currencySymbol = getProductTitle(info);

                    // Comparison shown per week when the type-5 plan is current. For example,
                    // 29.99 / 26.0715 ≈ 1.15, which displays as 2.
                    if (currentPlanKey.equals(getProductIdByType(5))) {
                        pricePrimaryOldText.setVisibility(View.VISIBLE);
                        monthlyBadge.setVisibility(View.VISIBLE);
                        // 26.0715 weeks per six months
                        BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil(six_priceAmount / 26.0715f)),
                                accentColor, currencySymbol, pricePrimaryOldText);

                        int savingsPercent = DateFormatter.calculateSavingsPercent(5, 2, basePriceMicros, six_priceAmountMicros);
                        monthlyBadge.setText(String.format(cachedDiscountLabel,
                                BundleUtils2.buildPercentLabel(savingsPercent, new StringBuilder(), "%")));
                    } else if (currentPlanKey.equals(defaultPlanId)) {
                        pricePrimaryOldText.setVisibility(View.VISIBLE);
                        monthlyBadge.setVisibility(View.VISIBLE);
                        BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil(six_month_price)),
                                discountText2, currencySymbol, pricePrimaryOldText);

                        int savingsPercent = DateFormatter.calculateSavingsPercent(1, 2, basePriceMicros, six_priceAmountMicros);
                        monthlyBadge.setText(String.format(cachedDiscountLabel,
                                BundleUtils2.buildPercentLabel(savingsPercent, new StringBuilder(), "%")));
                    } else {
                        // For any other current plan, both comparison views are hidden.
                        pricePrimaryOldText.setVisibility(View.GONE);
                        monthlyBadge.setVisibility(View.GONE);
                    }
                }
            } else {
                // Fallback when the price lookup failed. Fixed text replaces computed values: a
                // prefix plus a period suffix, and discountCode2 in place of a computed percent.
                try {
                    if (pricePrimaryOldText != null && bodyTextA != null && monthlyBadge != null) {
                        if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                            bodyTextA.setText(cachedSubsId);
                        } else {
                            bodyTextA.setText(cachedBasePlanId);
                        }

                        if (currentPlanKey.equals(getProductIdByType(5))) {
                            pricePrimaryOldText.setVisibility(View.VISIBLE);
                            monthlyBadge.setVisibility(View.VISIBLE);

                            if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                                pricePrimaryOldText.setText(monthlyTrialPrefix + accentColor);
                            } else {
                                pricePrimaryOldText.setText(bannerButtonText + accentColor);
                            }
                            monthlyBadge.setText(String.format(cachedDiscountLabel, discountCode2));

                        } else if (currentPlanKey.equals(defaultPlanId)) {
                            pricePrimaryOldText.setVisibility(View.VISIBLE);
                            monthlyBadge.setVisibility(View.VISIBLE);

                            if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                                pricePrimaryOldText.setText(ctaTextSecond + discountText2);
                            } else {
                                pricePrimaryOldText.setText(ctaText2 + discountText2);
                            }
                            monthlyBadge.setText(String.format(cachedDiscountLabel, discountCode2));

                        } else {
                            pricePrimaryOldText.setVisibility(View.GONE);
                            monthlyBadge.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        // Reset before the yearly lookup so that, if it fails, the free-trial text cannot pick up
        // labels from an earlier call.
        yearlyPerPeriodLabel = "";
        cachedPriceLabel = "";

        // Section for the activeSubsId product, which is plan code 3 in the savings calls.
        if (activeSubsId != null && (!activeSubsId.isEmpty())) {
            PriceInfo info = DateFormatter.getPriceInfo(activeSubsId, "PURCHASE_SCREEN_V3",
                    AppUtils3.concat(tagurl, " setTwelveMonthPriceByCurrency() "), hostActivity);

            if (info != null) {
                String formattedPrice = info.formattedPrice;
                long showMicros = info.priceAmountMicros;
                float showPriceFloat = showMicros / 1_000_000f;
                // Both price views get the same text. cachedPriceLabel, set next, always uses the
                // non-student format.
                if (pricePrimaryText != null && priceTextView != null && priceAltView != null && yearlyDiscountText != null
                        && (formattedPrice != null) && (!formattedPrice.isEmpty())) {
                    if (canShowPaywall() == false && BillingManager.getInstance().isStudentIap) {
                        priceTextView.setText(Logger2.formatPrice(yearlyStudentPriceFormat, formattedPrice));
                        priceAltView.setText(Logger2.formatPrice(yearlyStudentPriceFormat, formattedPrice));
                    } else {
                        priceTextView.setText(Logger2.formatPrice(yearlyPriceFormat, formattedPrice));
                        priceAltView.setText(Logger2.formatPrice(yearlyPriceFormat, formattedPrice));
                    }
                    cachedPriceLabel = Logger2.formatPrice(yearlyPriceFormat, formattedPrice);

                    String currencySymbol = getProductTitle(info);
                    // Price of the current plan scaled to one year, shown struck through
                    float newPrice;

                    // Weekly comparison. For example, a yearly price of 52.0 / 52.1429 ≈ 0.997,
                    // which appendFloat renders and joinWrapped wraps in parentheses.
                    if (currentPlanKey.equals(getProductIdByType(5))) {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        yearlyDiscountText.setVisibility(View.VISIBLE);
                        // 52.1429 weeks per year
                        String perPeriodTxt = BundleUtils2.formatAmount(showPriceFloat / 52.1429f, new StringBuilder(""));
                        pricePrimaryText.setText(AppUtils.appendConcatenated(TextBuilders.start(perPeriodTxt), accentColor,
                                currencySymbol, new StringBuilder("("), ")"));
                        int savingPercentHere = DateFormatter.calculateSavingsPercent(5, 3, basePriceMicros, showMicros);
                        yearlyDiscountText.setText(String.format(yearlyDiscountFormat,
                                BundleUtils2.buildPercentLabel(savingPercentHere, new StringBuilder(), "%")));
                        yearlyPerPeriodLabel = AppUtils.appendConcatenated(TextBuilders.start(perPeriodTxt), accentColor,
                                currencySymbol, new StringBuilder("("), ")");
                        // Strike figure scales the current plan's period price to a year. For
                        // example, basePriceMicros 1_990_000 gives 1.99 × 52.1429 ≈ 103.76, which
                        // rounds to 104.
                        newPrice = basePriceMicros / 1_000_000f * 52.1429f;
                    } else if (currentPlanKey.equals(defaultPlanId)) {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        yearlyDiscountText.setVisibility(View.VISIBLE);
                        String perPeriodTxt = BundleUtils2.formatAmount(showPriceFloat / 12f, new StringBuilder(""));
                        pricePrimaryText.setText(AppUtils.appendConcatenated(TextBuilders.start(perPeriodTxt), discountText2,
                                currencySymbol, new StringBuilder("("), ")"));
                        int savingPercentHere = DateFormatter.calculateSavingsPercent(1, 3, basePriceMicros, showMicros);
                        yearlyDiscountText.setText(String.format(yearlyDiscountFormat,
                                BundleUtils2.buildPercentLabel(savingPercentHere, new StringBuilder(), "%")));
                        yearlyPerPeriodLabel = AppUtils.appendConcatenated(TextBuilders.start(perPeriodTxt), discountText2,
                                currencySymbol, new StringBuilder("("), ")");
                        newPrice = basePriceMicros / 1_000_000f * 12f;
                    } else if (!currentPlanKey.equals(defaultSubsId)) {
                        pricePrimaryText.setVisibility(View.GONE);
                        yearlyDiscountText.setVisibility(View.GONE);
                        newPrice = 0f;
                    } else {
                        pricePrimaryText.setVisibility(View.VISIBLE);
                        yearlyDiscountText.setVisibility(View.VISIBLE);
                        String perPeriodTxt = BundleUtils2.formatAmount(showPriceFloat / 2f, new StringBuilder(""));
                        BundleUtils2.setPriceText(TextBuilders.start(perPeriodTxt), perHalfYearSuffix, currencySymbol, pricePrimaryText);
                        int savingPercentHere = DateFormatter.calculateSavingsPercent(2, 3, basePriceMicros, showMicros);
                        yearlyDiscountText.setText(String.format(yearlyDiscountFormat,
                                BundleUtils2.buildPercentLabel(savingPercentHere, new StringBuilder(), "%")));
                        yearlyPerPeriodLabel = AppUtils.appendConcatenated(TextBuilders.start(perPeriodTxt), perHalfYearSuffix,
                                currencySymbol, new StringBuilder("("), ")");
                        newPrice = basePriceMicros / 1_000_000f * 2f;
                    }

                    if (strikePriceView != null) {
                        // Math.round gives a whole number, so the strike-through text is the
                        // prefix followed by an integer, for example the prefix plus "104".
                        strikePriceView.setText(currencySymbol.concat("" + Math.round(newPrice)));
                    }
                } else {
                    // A failed or incomplete yearly lookup delegates to updateSavingsText, and the
                    // strike view shows yearlyPriceFormat itself.
                    updateSavingsText();
                    if (strikePriceView != null) {
                        strikePriceView.setText(yearlyPriceFormat);
                    }
                }
            } else {
                updateSavingsText();
                if (strikePriceView != null) {
                    strikePriceView.setText(yearlyPriceFormat);
                }
            }

            // Free-trial text runs only when canShowPaywall() is true, a network is available and
            // the yearly product reports a free trial. Every later step needs non-null, non-empty
            // data, or the trial views stay as they were.
            if (canShowPaywall()) {
                String yearlyProductId = activeSubsId;
                if (yearlyProductId != null && !yearlyProductId.isEmpty()
                        && DeviceUtils.isNetworkAvailable(hostActivity) && DateFormatter.hasFreeTrial(yearlyProductId)) {

                    String trialTag = AppUtils3.concat(tagurl, "> setTwelveMonthPriceByCurrency() \n");
                    String freeTrialLayoutText2 = DateFormatter.getFreeTrialPeriod(hostActivity, yearlyProductId, trialTag);

                    if (freeTrialLayoutText2 != null && (!freeTrialLayoutText2.isEmpty())) {
                        // The same "dy2" key is used for both the plan-details lookup and the
                        // offer-price lookup that follows.
                        ProductDetails.SubscriptionOfferDetails pDetails2 = DateFormatter.getValidFreeTrialPlan(yearlyProductId, "dy2",
                                AppUtils3.concat(tagurl, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                        if (pDetails2 != null) {
                            ProductDetails.PricingPhases pricingOffer = pDetails2.getPricingPhases();
                            if (pricingOffer != null) {
                                ArrayList offers = new ArrayList(pricingOffer.getPricingPhaseList());
                                if (offers != null && !offers.isEmpty()) {

                                    ProductDetails.PricingPhase info3 = DateFormatter.getFirstPricePhase(pDetails2, "dy2",
                                            AppUtils3.concat(tagurl, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);

                                    if (info3 != null) {
                                        String offerPrice = info3.getFormattedPrice();
                                        if (offerPrice != null) {

                                            // Case-insensitive match, so "FREE" and "free" both
                                            // take the free-trial wording. Any other price is
                                            // shown as a paid intro offer after " For ".
                                            if (offerPrice.equalsIgnoreCase("Free")) {

                                                if (freeTrialLayoutDetails != null) {
                                                    freeTrialLayoutDetails.setVisibility(View.VISIBLE);
                                                    // Relies on cachedPriceLabel and
                                                    // yearlyPerPeriodLabel from the yearly section
                                                    // above; after a failed lookup both are empty
                                                    // strings.
                                                    freeTrialLayoutDetails.setText(freeTrialLayoutText2.concat(" free, then just ").concat(cachedPriceLabel)
                                                            .concat("/year").concat(" ").concat(yearlyPerPeriodLabel));
                                                }
                                                if (freeTrialOffersDetails != null) {
                                                    freeTrialOffersDetails.setVisibility(View.VISIBLE);
                                                    // For example, a trial text of "7-Days" becomes "7
                                                    // days free, then " followed by the yearly price and
                                                    // " per year".
                                                    freeTrialOffersDetails.setText(freeTrialLayoutText2.replace("-", " ").toLowerCase()
                                                            .concat(" free, then ").concat(cachedPriceLabel).concat(" per year"));
                                                }
                                            } else {
                                                if (freeTrialLayoutDetails != null) {
                                                    freeTrialLayoutDetails.setVisibility(View.VISIBLE);
                                                    freeTrialLayoutDetails.setText(freeTrialLayoutText2.concat(" For ").concat(offerPrice));
                                                }

                                                if (freeTrialOffersDetails != null) {
                                                    freeTrialOffersDetails.setVisibility(View.VISIBLE);
                                                    freeTrialOffersDetails.setText(freeTrialLayoutText2.concat(" For ").concat(offerPrice));
                                                }
                                            }
                                        }
                                    }

                                    // These four updates depend only on a non-empty offer list.
                                    // They still run when info3 or its price is null.
                                    if (mostPopularText != null) {
                                        // Removes every S and s anywhere in the trial text. For
                                        // example, "7-Days" becomes "7-Day free trial".
                                        mostPopularText.setText(freeTrialLayoutText2.replace("S", "").replace("s", "").concat(" free trial"));
                                    }
                                    if (footerLayout != null) {
                                        footerLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (strikePriceView != null) {
                                        // Adds the strike-through flag with a bitwise OR, so the
                                        // view's other paint flags are kept.
                                        strikePriceView.setPaintFlags(strikePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    if (introText != null) {
                                        introText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (appNameText != null) {
            // oneTimePrice is used as a format string with sourceTag as its argument. It is
            // applied on every call, whether or not any lookup succeeded.
            appNameText.setText(String.format(oneTimePrice, sourceTag));
        }
    }

    /**
     * Returns true when nothing is stored, or when the stored record's first non-empty product id
     * is empty or differs from getPurchaseProductId(). It returns false when the stored JSON is
     * null, the override is active, or parsing fails.
     */
    public final boolean isPurchaseStale() {
        String prodId = getPurchaseProductId();

        if (AppPreferences.getInstance().hasStoredPurchase()) {
            if (AppPreferences.getInstance().getPurchasedDetail() != null && (!PurchaseUtils.isPurchaseValidationSkipped())) {
                PurchaseRecord record;
                try {
                    // Any parse failure, JsonSyntaxException or otherwise, leaves record null, and
                    // the method then falls through to return false.
                    record = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
                } catch (JsonSyntaxException errJson) {
                    errJson.printStackTrace();
                    record = null;
                } catch (Throwable t) {
                    t.printStackTrace();
                    record = null;
                }

                if (record != null) {
                    // First non-empty product id stored in the record
                    String firstProduct = "";
                    // Skips null and empty entries. For example, ids [null, "", "b"] give
                    // firstProduct "b".
                    if (GsonProvider.countProducts(record) > 0) {
                        Iterator iterator = record.getProductIds().iterator();
                        while (iterator.hasNext()) {
                            String maybe = (String) iterator.next();
                            if (maybe != null && maybe.length() > 0) {
                                firstProduct = maybe;
                                break;
                            }
                        }
                    }

                    // An empty result means the record names no product, which counts as stale
                    // just like a mismatch. Example: prodId "a" against firstProduct "b" returns
                    // true.
                    if (firstProduct.isEmpty() || (!prodId.equals(firstProduct))) {
                        return true;
                    }
                }
            }
            // Stored purchase present but unreadable, overridden or matching: not stale.
            return false;
        }
        // With no stored purchase at all, the result is always true.
        return true;
    }

    /*
     * Drives a paywall bottom sheet: it styles the plan cards for the selected plan index, marks the
     * card of a product that is already bought, and sets the purchase button from stored purchase
     * state. updatePlanCards reads the stored verified subscription JSON when the user is signed in
     * and the stored purchase history otherwise, then calls resetButtonState, resetButtonToIdle or
     * updateButtonText. handleNoPurchase clears the stored purchase and ad-free flags before it either
     * requests a token sign-in or rebuilds the plan UI. isPlanExpired matches a plan id against the
     * many id fields and id lists to choose period arguments, then tests whether that period, counted
     * from the purchase time, still covers now. All methods share the fields below and null-check
     * every view before touching it.
     */
    /**
     * Acts as its own click, purchase and billing listener, so billing callbacks such as
     * onBillingRetry arrive on this same instance and work with its fields.
     */
    public String monthlySubsId = "";
    public String extraPlanId = "";

    /**
     * Refreshes the plan cards from the selected plan index, marks the card of the first active
     * SKU, then sets the action button from the stored purchase details. Returns early without
     * touching any view when the host activity is no longer alive or the fragment is not added.
     */
    public final void updatePlanCards() {
        if (!AppUtils.isContextAlive(hostActivity) || !isAdded()) {
            if (!AppUtils.isContextAlive(hostActivity)) {
            }
            if (!isAdded()) {
            }
            if (!isVisible()) {
            }
            return;
        }

        // Highlights are applied before the per-plan styling below, so the selected card's border,
        // elevation and shadow are set after them.
        applyPlanHighlights();

        // Index 1 styles the one-month layout on lifetimeCard, 2 the six-month card, 3 the
        // twelve-month card and 5 the week card. Any other value changes no card.
        switch (selectedPlanIndex2) {
            case 1:
                showContentLayout();
                if (OneMonthMainLayout != null) {
                    setBorderBackground(OneMonthMainLayout, bannerColorHex, bannerTextColor);
                }
                if (lifetimeCard != null) {
                    lifetimeCard.setCardElevation(5);
                    
                    // Outline shadow colors can only be set from API 28 (P). Older devices keep
                    // the default shadow with the raised elevation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // An empty or null bannerColorHex skips parseColor and leaves the default
                        // shadow.
                        if (bannerColorHex != null && !bannerColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(bannerColorHex);
                            lifetimeCard.setOutlineAmbientShadowColor(shadowColor);
                            lifetimeCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;

            case 2:
                showContentLayout();
                if (SixMonthMainLayout != null) {
                    setBorderBackground(SixMonthMainLayout, bannerColorHex, bannerTextColor);
                }
                if (SixMonthCard != null) {
                    SixMonthCard.setCardElevation(5);
                    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (bannerColorHex != null && !bannerColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(bannerColorHex);
                            SixMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            SixMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;

            case 3:
                showContentLayout();
                if (TwelveMonthMainLayout != null) {
                    setBorderBackground(TwelveMonthMainLayout, bannerColorHex, bannerTextColor);
                }
                if (TwelveMonthCard != null) {
                    TwelveMonthCard.setCardElevation(5);
                    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (bannerColorHex != null && !bannerColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(bannerColorHex);
                            TwelveMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            TwelveMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                // The discount badge, the filled "most popular" background and the no-payment note
                // appear only on the twelve-month selection.
                if (shouldShowDiscount()) {
                    if (yearlyBadgeText != null) {
                        yearlyBadgeText.setVisibility(View.VISIBLE);
                    }
                    if (MostPopularCard != null) {
                        MostPopularCard.setBackground(ContextColors.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular_selected));
                    }
                    if (mostPopularText != null) {
                        mostPopularText.setTextColor(Color.WHITE);
                    }
                    if (paymentNoteText != null) {
                        paymentNoteText.setText("No payment due now");
                    }
                }
                break;

            case 5:
                showContentLayout();
                if (WeekMainLayout != null) {
                    setBorderBackground(WeekMainLayout, bannerColorHex, bannerTextColor);
                }
                if (OneWeekCard != null) {
                    OneWeekCard.setCardElevation(5);
                    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (bannerColorHex != null && !bannerColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(bannerColorHex);
                            OneWeekCard.setOutlineAmbientShadowColor(shadowColor);
                            OneWeekCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                break;
        }

        // From here on the card is matched to what was bought rather than to what is selected.
        // Purchased and selected cards can differ.
        String purchasedSku = getFirstActiveSku();

        // Liveness is checked again because applyPlanHighlights and showContentLayout run in
        // between. An empty SKU means nothing was bought and no card is marked.
        if (AppUtils.isContextAlive(hostActivity) && isAdded() && !purchasedSku.isEmpty()) {

            // The weekly SKU comes from getProductIdByType(5), matching the week index 5 above. The
            // other tiers are compared against the stored ids.
            String weeklyPurchaseId = getProductIdByType(5);
            if (purchasedSku.equals(weeklyPurchaseId)) {

                if (WeekActivePlanLayout != null && LifeTimeOfferLabelText != null) {
                    if (WeekMainLayout != null && OneWeekCard != null) {
                        // Every purchased card gets the same 1.5 stroke in festivalHighlightColor,
                        // with the green festival border drawable as the fallback resource.
                        applyBorderStyle(WeekMainLayout, 1.5f, festivalHighlightColor, R.drawable.border_rect_green_festival_paywall);

                        WeekActivePlanLayout.setVisibility(View.VISIBLE);
                    }
                }

            } else if (purchasedSku.equals(activeProductId)) {

                if (OneMonthActivePlanLayout != null) {
                    if (OneMonthMainLayout != null && lifetimeCard != null && OneMonthOfferLabelText != null) {
                        applyBorderStyle(OneMonthMainLayout, 1.5f, festivalHighlightColor, R.drawable.border_rect_green_festival_paywall);

                        OneMonthActivePlanLayout.setVisibility(View.VISIBLE);

                        // The offer label is hidden on a purchased card so the active-plan layout
                        // takes its place.
                        OneMonthOfferLabelText.setVisibility(View.GONE);
                    }
                }
            } else if (purchasedSku.equals(activeOfferId)) {

                if (SixMonthActivePlanLayout != null) {
                    if (SixMonthMainLayout != null && SixMonthCard != null && SixMonthOfferLabelText != null) {

                        applyBorderStyle(SixMonthMainLayout, 1.5f, festivalHighlightColor, R.drawable.border_rect_green_festival_paywall);


                        SixMonthActivePlanLayout.setVisibility(View.VISIBLE);

                        SixMonthOfferLabelText.setVisibility(View.GONE);
                    }
                }
            } else if (purchasedSku.equals(defaultPurchaseId)) {

                if (TwelveMonthActivePlanLayout != null) {
                    if (TwelveMonthMainLayout != null && TwelveMonthCard != null && TwelveMonthOfferLabelText != null && MostPopularCard != null) {
                        applyBorderStyle(TwelveMonthMainLayout, 1.5f, festivalHighlightColor, R.drawable.border_rect_green_festival_paywall);

                        TwelveMonthActivePlanLayout.setVisibility(View.VISIBLE);
                        TwelveMonthOfferLabelText.setVisibility(View.GONE);
                        // Only a purchased yearly plan hides the "most popular" card and swaps in
                        // the purchased subtitle.
                        MostPopularCard.setVisibility(View.GONE);
                        if (yearlySubtitleText != null) {
                            yearlySubtitleText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                        }
                    }
                }
            }

            // For any purchase other than the default one, the yearly card returns to its "Most
            // Popular" state. defaultPurchaseId is then re-pointed to the seasonal subscription
            // SKU while a discount applies, or otherwise to the lifetime in-app SKU. This changes
            // which SKU later refreshes treat as the yearly purchase.
            if (!purchasedSku.equals(defaultPurchaseId)) {
                if (mostPopularText != null) {
                    mostPopularText.setText("Most Popular");
                }
                if (yearlySubtitleText != null) {
                    yearlySubtitleText.setVisibility(View.VISIBLE);
                }
                if (yearlyPurchasedLayout != null) {
                    yearlyPurchasedLayout.setVisibility(View.GONE);
                }
                
                if (shouldShowDiscount()) {
                    defaultPurchaseId = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    defaultPurchaseId = BillingManager.getInstance().getInAppLifetimeSku();
                }
            }
        }

        // Two stores of purchase state exist: verified details when AnalyticsManager is enabled,
        // and the locally saved purchase record otherwise. Both end in the same button choices.
        String currentProduct;
        if (AnalyticsManager.hasSignedIn()) {
            currentProduct = getPurchaseProductId();

            // With billing off or no verified details, the button falls back to its purchase text
            // and plan highlighting is skipped.
            if (!AppPreferences.getInstance().isBillingSupported() || 
                AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || 
                AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                updateButtonText();
                return;
            }

            SubscriptionInfo subscriptionDetails = null;
            // A parse failure of any kind is logged and leaves subscriptionDetails null, so the
            // button is left as it was.
            try {
                subscriptionDetails = GsonProvider.getGson().fromJson(
                        AppPreferences.getInstance().getPurchaseVerifiedDetails(), 
                        SubscriptionInfo.class);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (subscriptionDetails != null) {
                String activeSku = getActivePurchaseId();

                // The button shows the active state only when the selected product is the active
                // SKU and a renew status is present.
                if (activeSku != null && !activeSku.isEmpty() && currentProduct.equals(activeSku)
                        && subscriptionDetails.getAutoRenewStatus() != null) {
                    // Auto-renew status is compared as the string "1". Any other value, such as a
                    // cancelled renewal, takes the resetButtonText branch.
                    if (Objects.equals(subscriptionDetails.getAutoRenewStatus(), "1")) {
                        resetButtonState();
                    } else {
                        resetButtonToIdle();
                    }
                    highlightSelectedPlan();
                } else {
                    updateButtonText();
                }
            }
        } else {
            currentProduct = getPurchaseProductId();

            if (!AppPreferences.getInstance().isBillingSupported() || 
                AppPreferences.getInstance().getPurchasedDetail() == null || 
                StringUtils.hasNoStoredItems()) {
                updateButtonText();
                return;
            }

            PurchaseRecord purchaseRecord = null;
            try {
                purchaseRecord = GsonProvider.getGson().fromJson(
                        AppPreferences.getInstance().getPurchasedDetail(), 
                        PurchaseRecord.class);
            } catch (JsonSyntaxException ex) {
                ex.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (purchaseRecord != null) {
                String activeSku = null;

                // Only records holding at least one product id are scanned. A record with none, or
                // only empty ids, falls through to the purchase text.
                if (StringUtils.sizeOf(purchaseRecord) > 0) {
                    // first non-empty product id of the stored purchase
                    for (String productId : purchaseRecord.getProductIds()) {
                        if (productId != null && productId.length() > 0) {
                            activeSku = productId;
                            break;
                        }
                    }
                }

                if (activeSku == null || activeSku.isEmpty()) {
                    updateButtonText();
                    return;
                }

                // Both renewing and non-renewing matches highlight the selected plan. They differ
                // only in which button reset runs.
                if (currentProduct.equals(activeSku)) {
                    if (purchaseRecord.isAutoRenewing()) {
                        resetButtonState();
                        highlightSelectedPlan();
                    } else {
                        resetButtonToIdle();
                        highlightSelectedPlan();
                    }
                } else {
                    updateButtonText();
                }
            }
        }
    }

    /**
     * Does a linear scan with equals on each element and is used by isPlanExpired for the (2, 1)
     * period. An empty list returns false without looping, a null argument never matches, and a
     * null element would throw NullPointerException.
     */
    public final boolean containsMonthlyPlanIdA(String purchaseId) {
        if (inactiveMonthlySubIds != null && inactiveMonthlySubIds.size() != 0) {
            for (Object listItem : inactiveMonthlySubIds) {
                if (listItem.equals(purchaseId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan over expiredPlanList. It is checked only after all four inactive-id lists have
     * failed to match.
     */
    public final boolean containsMonthlyPlanIdB(String planId) {
        if (expiredPlanList != null && !(expiredPlanList.size() == 0)) {
            for (Object object : expiredPlanList) {
                if ((object.equals(planId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Clears the stored purchase detail and both ad-free flags first, so every branch below, and
     * any later preference read, sees no purchase. duringPurchase is used only by
     * updateSelectedPlan in the signed-out path.
     */
    public final void handleNoPurchase(boolean duringPurchase, SyncTrigger context) {
        // Reset key prefs values
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().getClass();
        AppPreferences.updateAdFreeStatus(false);
        loadHeaderImage();

        // Branch based on login status
        if (AnalyticsManager.hasSignedIn()) {
            // A restore or any purchase trigger asks AnalyticsManager for a token sign-in to
            // re-check the account; every other trigger applies the validation state directly.
            boolean shouldVerify = (context == SyncTrigger.RESTORE)
                    || (context == SyncTrigger.PURCHASE_IN_APP)
                    || (context == SyncTrigger.PURCHASE_SUBS)
                    || (context == SyncTrigger.PURCHASE_CONSUME);
            if (shouldVerify) {
                AnalyticsManager.getInstance().requestTokenSignIn(true, false, context);
            } else {
                applyValidationState(context);
            }
        } else {
            updateSelectedPlan(duringPurchase);
            refreshPlanData();

            // Only a restore shows the nothing-to-restore message; other triggers rebuild the UI
            // silently.
            if (context == SyncTrigger.RESTORE) {
                DateFormatter.showLoadingDialog(hostActivity, nothingToRestoreText);
            }
            // The discount flag is cleared before prices are reloaded, and prices are reloaded
            // before the rows and the purchase UI are rebuilt from them.
            isDiscountShown = false;
            loadPriceAmount();
            updatePlanRows();
            // Passes a fixed label string naming this caller.
            showPurchaseUi("userHasNotPurchase() \n> ");
        }
    }

    /**
     * Same linear scan over inactiveSixMonthlySubIds; a match gives the (2, 6) period arguments.
     */
    public final boolean containsSixMonthPlanIdA(String purchaseId) {
        if (inactiveSixMonthlySubIds != null && !(inactiveSixMonthlySubIds.size() == 0)) {
            for (Object i : inactiveSixMonthlySubIds) {
                if ((i.equals(purchaseId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan over offerList, reached only after every other list except activePlanList has
     * failed to match.
     */
    public final boolean containsSixMonthPlanIdB(String planId) {
        if (offerList != null && !(offerList.size() == 0)) {
            for (Object object : offerList) {
                if ((object.equals(planId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Delegates to the shared BillingManager instance, so a retry started from this sheet reuses
     * its billing connection state.
     */
    public final void onBillingRetry() {
        BillingManager.getInstance().retryBilling();
    }

    /**
     * Same scan over inactiveTwelveMonthlySubIds; it is the first list that isPlanExpired tries
     * after the named id fields.
     */
    public final boolean containsYearlyPlanIdA(String purchaseId) {
        if (inactiveTwelveMonthlySubIds != null && !(inactiveTwelveMonthlySubIds.size() == 0)) {
            for (Object i : inactiveTwelveMonthlySubIds) {
                if ((i.equals(purchaseId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan over bonusOffers; it is the first of the fallback lists checked after all four
     * inactive lists.
     */
    public final boolean containsYearlyPlanIdB(String planId) {

        if (bonusOffers != null && !(bonusOffers.size() == 0)) {
            for (Object object : bonusOffers) {
                if ((object.equals(planId)) == true) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan over inactiveWeeklySubIds; a match gives the (4, 1) period arguments.
     */
    public final boolean containsWeeklyPlanIdA(String purchaseId) {
        Objects.toString(inactiveWeeklySubIds);

        if (inactiveWeeklySubIds != null && !(inactiveWeeklySubIds.size() == 0)) {
            for (Object i : inactiveWeeklySubIds) {
                if ((i.equals(purchaseId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan over activePlanList; it is the very last list isPlanExpired tries before returning
     * false.
     */
    public final boolean containsWeeklyPlanIdB(String planId) {
        Objects.toString(activePlanList);

        if (activePlanList != null && !(activePlanList.size() == 0)) {
            for (Object object : activePlanList) {
                if ((object.equals(planId)) == true) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Tries the named id fields first, then the inactive id lists (the A lookups), then the offer
     * lists (the B lookups); the first match decides, so an id found in several places takes the
     * earliest branch's period. A zero addedDate, a null or empty planId and an unknown id all
     * return false, and a null addedDate throws on unboxing.
     */
    public final Boolean isPlanExpired(String planId, Long addedDate) {
        // returns true while the period of the plan bought at addedDate has not yet ended
        if (addedDate != 0L && planId != null && !planId.equals("")) {
            Date d = new Date(addedDate);
            Date currentDate = new Date();
            // Built here and handed, together with the calendar set to the purchase time and the
            // current date, to AppUtils.isAddedDateBefore; the result is negated so that true
            // means the period has not yet run out.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);

            if (
                    planId.equals(monthlySubsId) || planId.equals(debugTagPrefix) || planId.equals(lifetimeOfferPlanId) || planId.equals(currentPlanId) || planId.equals(annualPlanId)
            ) {
                return !AppUtils.isAddedDateBefore(cal, 2, 1, dateFormatter, currentDate);
            } else if (planId.equals(monthlyPlanId) || planId.equals(lifetimeDiscountLabel) || planId.equals(lastPlanId) || planId.equals(offerPlanId) || planId.equals(currencyCode2)
            ) {
                return !AppUtils.isAddedDateBefore(cal, 2, 6, dateFormatter, currentDate);
            } else if (planId.equals(productIdFive) || planId.equals(lifetimePeriodLabel) || planId.equals(offersTwelveMonthlyPurchaseId) || planId.equals(bonusPlanId) || planId.equals(
                    activePlanId) || planId.equals(freeTrialPlanId)
            ) {
                return !AppUtils.isAddedDateBefore(cal, 1, 1, dateFormatter, currentDate);
            } else if (
                    planId.equals(basePlanId) || planId.equals(familyPlanId)
            ) {
                // The basePlanId and familyPlanId group adds one week inline instead of calling
                // the helper. Example: for a plan bought five days ago the end lies two days
                // ahead, which is not before now, so the result is true; for one bought nine days
                // ago the end lies two days in the past, so the result is false.
                cal.add(Calendar.WEEK_OF_MONTH, 1);
                Date addedPlusOneWeek = cal.getTime();
                return !addedPlusOneWeek.before(currentDate);
            } else if (containsYearlyPlanIdA(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 1, 1, dateFormatter, currentDate);
            } else if (containsMonthlyPlanIdA(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 2, 1, dateFormatter, currentDate);

            } else if (containsSixMonthPlanIdA(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 2, 6, dateFormatter, currentDate);

            } else if (containsWeeklyPlanIdA(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 4, 1, dateFormatter, currentDate);

            } else if (containsYearlyPlanIdB(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 1, 1, dateFormatter, currentDate);
            } else if (containsMonthlyPlanIdB(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 2, 1, dateFormatter, currentDate);

            } else if (containsSixMonthPlanIdB(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 2, 6, dateFormatter, currentDate);

            } else if (containsWeeklyPlanIdB(planId)) {
                return !AppUtils.isAddedDateBefore(cal, 4, 1, dateFormatter, currentDate);

            } else {
                return false;
            }

        }

        return false;
    }

    public static int sharedCount;
    public TextView textView1;
    public TextView textView2;
    public TextView textView3;
    public RelativeLayout relativeLayout1;
    public TextView textView4;
    public TextView textView5;
    public CardView cardView1;
    public RelativeLayout relativeLayout2;
    public TextView textView6;
    public CardView cardView2;
    public RelativeLayout relativeLayout3;
    public TextView textView7;
    public CardView cardView3;
    public RelativeLayout relativeLayout4;
    public TextView textView8;
    public CardView cardView4;
    public RelativeLayout relativeLayout5;
    public TextView textView9;
    public CardView cardView5;
    public TextView textView10;
    public TextView textView11;
    public LottieAnimationView lottieAnimationView;
    public TextView textView12;
    public TextView textView13;
    public TextView textView14;
    public TextView textView15;
    public TextView textView16;
    public TextView textView17;
    public TextView textView18;
    public TextView textView19;
    public TextView textView20;
    public TextView textView21;
    public TextView textView22;
    public TextView textView23;
    public TextView textView24;
    public RelativeLayout relativeLayout6;
    public TextView textView25;
    public TextView textView26;
    public TextView textView27;
    public TextView textView28;
    public RelativeLayout relativeLayout7;
    public TextView textView29;
    public TextView textView30;
    public RelativeLayout relativeLayout8;
    public TextView textView31;
    public PaywallTimerTask timerTask;
    public TextView textView32;
    public RelativeLayout relativeLayout9;
    public TextView textView33;
    public PaywallSettings paywallSettings;
    public RelativeLayout relativeLayout10;
    public TextView textView34;
    public TextView textView35;
    public Handler refreshHandler;
    public RelativeLayout relativeLayout11;
    public TextView textView36;
    public RelativeLayout relativeLayout12;
    public RelativeLayout relativeLayout13;
    public TextView textView37;
    public LinearLayout linearLayout1;
    public LinearLayout linearLayout2;
    public ImageView imageView1;
    public LinearLayout linearLayout3;
    public int selectedIndex;
    public LinearLayout linearLayout4;
    public LinearLayout linearLayout5;
    public LinearLayout linearLayout6;
    public LinearLayout linearLayout7;
    public LinearLayout linearLayout8;
    public LinearLayout linearLayout9;
    public GradientDrawable gradientDrawable;
    public LinearLayout linearLayout10;
    public TextView textView38;
    public View rootView;
    public ShapeableImageView shapeableImageView;
    public TextView textView39;
    public Activity activity;
    public MaterialCardView materialCardView;
    public TextView textView40;
    public ImageView festivalImage;
    public TextView textView41;
    public PaywallDataSource paywallDataSource;
    public ImageView imageView2;
    public TextView textView42;
    public PaywallController paywallController;
    public TextView textView43;
    public TextView textView44;
    public TextView textView45;
    public TextView textView46;
    public TextView textView47;
    public TextView textView48;
    public boolean flag1;
    public TextView textView49;
    public TextView textView50;
    public TextView textView51;
    public TextView textView52;
    public TextView textView53;
    public TextView textView54;
    public TextView textView55;
    public TextView textView56;
    public LinearLayout linearLayout11;
    public TextView textView57;
    public LinearLayout linearLayout12;
    public TextView textView58;
    public LinearLayout linearLayout13;
    public LinearLayout linearLayout14;
    public TextView textView59;
    public TextView textView60;
    public TextView textView61;
    public boolean flag2;
    public RelativeLayout relativeLayout14;
    public boolean flag3;
    public RelativeLayout relativeLayout15;
    public PaywallSession paywallSession;
    public CardView cardView6;
    public LinearLayout linearLayout15;
    public CardView cardView7;
    public CardView cardView8;
    public LinearLayout linearLayout16;
    public TextView textView62;
    public TextView textView63;
    public ImageView imageView3;
    public LinearLayout linearLayout17;
    public TextView textView64;
    public ImageView imageView4;
    public TextView textView65;
    public TextView textView66;
    public ImageView imageView5;
    public int stepCount = 0;
    public String string1 = "";
    public String string2 = "";
    public String string3 = "";
    public String string4 = "";
    public String string5 = "";
    public String string6 = "";
    public String string7 = "";
    public String string8 = "";
    public String string9 = "";
    public String string10 = "";
    public String string11 = "";
    public String string12 = "";
    public String string13 = "";
    public String string14 = "";
    public String string15 = "";
    public String string16 = "";
    public String string17 = "";
    public String string18 = "";
    public String string19 = "";
    public String string20 = "";
    public final ArrayList list1 = new ArrayList<>();
    public final ArrayList list2 = new ArrayList<>();
    public final ArrayList list3 = new ArrayList<>();
    public final ArrayList list4 = new ArrayList<>();
    public final ArrayList list5 = new ArrayList<>();
    public final ArrayList list6 = new ArrayList<>();
    public final ArrayList list7 = new ArrayList<>();
    public final ArrayList list8 = new ArrayList<>();
    public String string21 = "";
    public String string22 = "";
    public String string23 = "";
    public String string24 = "";
    public String string25 = "";
    public String selectedPlanType = "";
    public String string26 = "";
    public String secondaryPlanType = "";
    public String subscriptionPlanType = "";
    public String string27 = "";
    public String string28 = "";
    public String string29 = "";
    public String string30 = "";
    public String string31 = "";
    public String string32 = "";
    public boolean purchasePending = false;
    public boolean flag4 = true;
    public String string33 = "";
    public String string34 = "";
    public String string35 = "";
    public String string36 = "";
    public String string37 = "";
    public String string38 = "";
    public String string39 = "";
    public String string40 = "";
    public String string41 = "";
    public String string42 = "";
    public String string43 = "";
    public String string44 = "";
    public String string45 = "";
    public String string46 = "";
    public String string47 = "";
    public String string48 = "";
    public String string49 = "";
    public String string50 = "";
    public String string51 = "";
    public String string52 = "";
    public String string53 = "";
    public String string54 = "";
    public String string55 = "";
    public String string56 = "";
    public String string57 = "";
    public String string58 = "";
    public String string59 = "";
    public String string60 = "";
    public String string61 = "";
    public String string62 = "";
    public String string63 = "";
    public String string64 = "";
    public String string65 = "";
    public String string66 = "";
    public String string67 = "";
    public String string68 = "";
    public String string69 = "";
    public String string70 = "";
    public String string71 = "";
    public String string72 = "";
    public String string73 = "";
    public String string74 = "";
    public String string75 = "";
    public String string76 = "";
    public String string77 = "";
    public String string78 = "";
    public boolean flag5 = true;
    public int attemptCount = 0;
    public long lastClickTime = 0L;
    public String string79 = "";
    public boolean lastProState = false;
    public String purchaseSource = "";
    public String openedFrom = "";
    public String isProValue = "";
    public boolean flag6 = false;
    public boolean flag7 = false;
    public boolean purchaseClickLogged = false;
    public int selectedPosition = -1;
    public boolean flag8 = false;
    public PaywallState paywallState = new PaywallState();
    public String freeFestivalImageUrl = "";
    public String proFestivalImageUrl = "";
    public String string80 = "";
    public String string81 = "";
    public String string82 = "";
    public String string83 = "";
    public String string84 = "";
    public String string85 = "";
    public String string86 = "";
    public String string87 = "";
    public String string88 = "";
    public String string89 = "";
    public String string90 = "";
    public String string91 = "";
    public String string92 = "";
    public String string93 = "";
    public String string94 = "";
    public String string95 = "";
    public String string96 = "";
    public String string97 = "";
    public String itemName = "";
    public String string98 = "";
    public String string99 = "";
    public String string100 = "";
    public boolean subscriptionActionRequested = false;
    public boolean flag9 = false;
    public boolean flag10 = false;
    public boolean useMarketplaceImages = false;
    public float ratio = 0.8F;
    public String string101 = "";
    public String string102 = "";

    // Opens the URL in a custom tab, preferring the Play Store for Play links and Chrome otherwise.
    public static void openUrl(Activity activity, String url) {
        // Nothing is launched when the activity is not alive, so a call from a finishing screen
        // does nothing.
        if (AppUtils.isActivityAlive(activity)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();
            // ORing in 0xff000000 forces the alpha byte to full, so the toolbar color is always
            // opaque even if the resource color has transparency.
            int toolbarColor = ColorUtils.getColor(activity, com.planner.journal.R.color.colorStart) | 0xff000000;
            builder.setToolbarColor(toolbarColor);
            CustomTabsIntent request = builder.build();
            Intent intent = request.intent;
            Objects.toString(Uri.parse(url));
            // Play links open in the Play Store app only when that app is installed. Otherwise
            // they fall through to the Chrome check like any other URL.
            if ((url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/"))
                    && AppUtils.isPackageInstalled(activity.getPackageManager(), "com.android.vending")) {
                intent.setPackage("com.android.vending");
                request.launchUrl(activity, Uri.parse(url));
                return;
            }
            // Chrome is pinned only when it is installed. Without it, the intent keeps no package
            // and the system picks a handler.
            if (AppUtils.isPackageInstalled(activity.getPackageManager(), "com.android.chrome")) {
                intent.setPackage("com.android.chrome");
                request.launchUrl(activity, Uri.parse(url));
                return;
            }
            // This fallback leaves the intent without a package, so any browser able to handle
            // custom tabs, or the default browser, may take it.
            request.launchUrl(activity, Uri.parse(url));
        }
    }

    /**
     * Returns the first non-null, non-empty product id from the stored purchase. It returns ""
     * when the user is not premium, when no purchase JSON is stored, when validation is skipped,
     * when parsing fails, or when every id is empty.
     */
    public static String getPurchasedProductId() {
        boolean isPremium = AppPreferences.getInstance().isPremium();
        String productId = "";
        if (isPremium && AppPreferences.getInstance().getPurchasedDetail() != null && !PurchaseUtils.isPurchaseValidationSkipped()) {
            PurchaseInfo purchaseInfo;
            try {
                purchaseInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable e) {
                e.printStackTrace();
                purchaseInfo = null;
            }
            if (purchaseInfo != null && GsonProvider.countProducts(purchaseInfo) > 0) {
                Iterator iterator = BundleUtils2.getProductIds(purchaseInfo);
                String candidate;
                // This loop skips null and empty ids. If only such ids exist, the early return
                // yields "" instead of a blank candidate.
                do {
                    if (!iterator.hasNext()) {
                        return productId;
                    }
                    candidate = (String) iterator.next();
                } while (candidate == null || candidate.length() <= 0);
                productId = candidate;
            }
        }
        return productId;
    }

    /**
     * Returns the stored purchase token, or "" under the same conditions as getPurchasedProductId,
     * and also when the token is null or empty.
     */
    public static String getPurchaseToken() {
        if (AppPreferences.getInstance().isPremium() && AppPreferences.getInstance().getPurchasedDetail() != null && !PurchaseUtils.isPurchaseValidationSkipped()) {
            PurchaseInfo purchaseInfo;
            try {
                purchaseInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable e) {
                e.printStackTrace();
                purchaseInfo = null;
            }
            // Empty and null tokens both map to "", so callers only need to check for an empty
            // string.
            if (purchaseInfo != null && purchaseInfo.getPurchaseToken() != null && !purchaseInfo.getPurchaseToken().isEmpty()) {
                return purchaseInfo.getPurchaseToken();
            }
        }
        return "";
    }

    /**
     * The request flag is set before any check, so it stays true even when the sheet is detached
     * and nothing else happens.
     */
    public final void manageSubscription() {
        subscriptionActionRequested = true;
        if (AppUtils.isActivityAlive(this.activity) && isAdded()) {
            PurchaseInfo purchaseInfo;
            try {
                purchaseInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseInfo.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable e) {
                e.printStackTrace();
                purchaseInfo = null;
            }
            // With a parsed purchase, the Play subscription page opens only if the first non-empty
            // purchased id matches the subscription product. Any other case falls back to starting
            // a new purchase.
            if (purchaseInfo != null) {
                String purchasedId;
                // The labelled blocks pick the first non-empty product id. When there is none,
                // purchasedId ends up as "".
                found: {
                    notFound: {
                        if (GsonProvider.countProducts(purchaseInfo) > 0) {
                            Iterator iterator = purchaseInfo.getProductIds().iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    break notFound;
                                }
                                purchasedId = (String) iterator.next();
                            } while (purchasedId == null || purchasedId.length() <= 0);
                            break found;
                        }
                    }
                    purchasedId = "";
                }
                // Both branches open the same Play subscriptions page for this product and
                // package. Only the auto-renewing path also clears purchasePending.
                if (!purchasedId.isEmpty() && getPurchaseProductId().equals(purchasedId)) {
                    // The activity and attachment checks are repeated because the parse above may
                    // take time while the sheet is being dismissed.
                    if (purchaseInfo.isAutoRenewing() && AppUtils.isActivityAlive(this.activity) && isAdded()) {
                        purchasePending = false;
                        BillingManager linkHandler = BillingManager.getInstance();
                        Activity currentActivity = this.activity;
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getPurchaseProductId()
                                + "&package=" + this.activity.getPackageName());
                        linkHandler.openUri(currentActivity, uri);
                    } else if (AppUtils.isActivityAlive(this.activity) && isAdded()) {
                        BillingManager linkHandler = BillingManager.getInstance();
                        Activity currentActivity = this.activity;
                        Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getPurchaseProductId()
                                + "&package=" + this.activity.getPackageName());
                        linkHandler.openUri(currentActivity, uri);
                    }
                } else if (selectedPlanType.equals(subscriptionPlanType)) {
                    startSubscription(getPurchaseProductId());
                }
            } else if (selectedPlanType.equals(subscriptionPlanType)) {
                startSubscription(getPurchaseProductId());
            }
        }
    }

    /**
     * Picks the banner by premium state. A non-empty remote URL always wins over the bundled
     * images. Among the bundled images, useMarketplaceImages chooses the marketplace variant over
     * the offline one.
     */
    public final void loadFestivalBanner() {
        try {
            if (AppUtils.isActivityAlive(activity) && isAdded()) {
                if (!AppPreferences.getInstance().isPremium()) {
                    // A null festivalImage means the layout has no banner, and the method quietly
                    // does nothing.
                    if (festivalImage != null) {
                        String imageUrl = freeFestivalImageUrl;
                        if (imageUrl != null && !imageUrl.isEmpty()) {
                            // The listener argument 3 is used for the free banner and 4 for the
                            // pro banner. They are kept apart so the callback can tell which one
                            // finished.
                            imageLoader.loadImage(festivalImage, freeFestivalImageUrl, new ProductCallback(3));
                            return;
                        }
                        if (useMarketplaceImages) {
                            festivalImage.setImageDrawable(ColorUtils.getDrawable(activity,
                                    com.planner.journal.R.drawable.marketplace_festival_image_url));
                            return;
                        }
                        festivalImage.setImageDrawable(ColorUtils.getDrawable(activity,
                                com.planner.journal.R.drawable.offline_free_festival_image_url));
                        return;
                    }
                } else if (festivalImage != null) {
                    String imageUrl = proFestivalImageUrl;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        imageLoader.loadImage(festivalImage, proFestivalImageUrl, new ProductCallback(4));
                        return;
                    }
                    if (useMarketplaceImages) {
                        festivalImage.setImageDrawable(ColorUtils.getDrawable(activity,
                                com.planner.journal.R.drawable.marketplace_festival_pro_image_url));
                        return;
                    }
                    festivalImage.setImageDrawable(ColorUtils.getDrawable(activity,
                            com.planner.journal.R.drawable.offline_pro_festival_image_url));
                }
            }
            return;
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Creates the loader lazily on first use. Calls are ignored while detached, when the context
     * is invalid, or when the view is null.
     */
    public final void loadImage(ImageView view, int resId) {
        if (AppUtils.isContextValid(activity) && isAdded() && view != null) {
            if (imageLoader == null) {
                imageLoader = new ImageLoader(activity);
            }
            imageLoader.loadResource(view, resId);
        }
    }

    /**
     * The log line is written only for a non-empty message. The UI update is always posted through
     * runOnUiThread because billing callbacks are not guaranteed to arrive on the main thread.
     */
    public final void onProductDetailsFailed(String message, SyncTrigger status) {
        if (message != null && !message.isEmpty()) {
            String logText = message.concat("> onProductDetailsFailed() \n");
            AppUtils.logMessage(activity, "PURCHASE_SCREEN_V3", logText);
        }
        // Failures that arrive after the sheet is detached or the activity has died are dropped
        // without touching views.
        if (AppUtils.isActivityAlive(activity) && isAdded()) {
            activity.runOnUiThread(new PurchaseErrorDialogTask(this, status, 0));
        }
    }

    /**
     * Nothing is logged unless purchaseSource is set. Setting purchaseClickLogged here is what
     * lets logPurchaseFailed report a failure later.
     */
    public final void logPurchaseButtonClick() {
        String purchaseSource = this.purchaseSource;
        if (purchaseSource != null && !purchaseSource.isEmpty()) {
            purchaseClickLogged = true;
            Bundle bundle = new Bundle();
            String isFrom = this.isFrom;
            // Empty and null values are left out of the bundle entirely, not sent as blank
            // parameters.
            if (isFrom != null && !isFrom.isEmpty()) {
                bundle.putString("is_from", this.isFrom);
            }
            String templateId = this.templateId;
            if (templateId != null && !templateId.isEmpty()) {
                bundle.putString("template_id", this.templateId);
            }
            String templateName = this.templateName;
            if (templateName != null && !templateName.isEmpty()) {
                bundle.putString("template_name", this.templateName);
            }
            String categoryName = this.categoryName;
            if (categoryName != null && !categoryName.isEmpty()) {
                bundle.putString("category_name", this.categoryName);
            }
            String isProValue = this.isProValue;
            if (isProValue != null && !isProValue.isEmpty()) {
                bundle.putString("is_pro", this.isProValue);
            }
            String templateType = this.templateType;
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", this.templateType);
            }
            String searchText = this.searchText;
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", this.searchText);
            }
            // purchase_product_id is added only for the subscription or the secondary plan type.
            // For any other selection, the key is absent.
            if (selectedPlanType.equals(subscriptionPlanType)) {
                bundle.putString("purchase_product_id", getPurchaseProductId());
            } else if (selectedPlanType.equals(secondaryPlanType)) {
                bundle.putString("purchase_product_id", getProductId(4));
            }
            String itemName = this.itemName;
            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("name", this.itemName);
            }
            // The event name is built from the source. For example, a purchaseSource of "home"
            // logs "purchase_btn_click_from_home". The same bundle is also logged under a shared
            // event name so that all sources can be counted together.
            String eventName = "purchase_btn_click_from_" + this.purchaseSource;
            AnalyticsManager.getInstance().logEvent(bundle, eventName);
            AnalyticsManager.getInstance().logEvent(bundle, "p_b_c_f_common");
        }
    }

    public final void onBillingStatusChanged(SyncTrigger status) {
        handleBillingStatus(status);
    }

    // Refreshes the host screen and its visible fragments when the premium state has changed.
    public final void refreshAfterPurchase() {
        String openedFrom = this.openedFrom;
        if (openedFrom != null && !openedFrom.isEmpty() && this.openedFrom.equals("get_started")) {
            if (AppUtils.isActivityAlive(this.fragmentActivity) && isAdded()) {
                FragmentActivity hostActivity = this.fragmentActivity;
                if (hostActivity instanceof PW_OnBoardingQuestionActivity) {
                    ((PW_OnBoardingQuestionActivity) hostActivity).openBusinessCardMain();
                    return;
                }
            }
        } else if (lastProState != AppPreferences.getInstance().isPremium()) {
            lastProState = AppPreferences.getInstance().isPremium();
            // If the host is gone, the list stays empty. The activity-specific refreshes below are
            // then skipped as well.
            ArrayList list = new ArrayList<>();
            if (AppUtils.isActivityAlive(this.fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager = this.fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    collectVisibleFragments(supportFragmentManager.getFragments(), list);
                }
            }
            for (Fragment fragment : (ArrayList<Fragment>) list) {
                if (fragment != null) {
                    fragment.getTag();
                    // onResume is called directly so that the visible fragments re-read the
                    // premium state without a real lifecycle change. Fragments are refreshed in
                    // parent-before-child order.
                    fragment.onResume();
                }
            }
            // Only these host activity types get their own onResume call. Any other host relies on
            // the fragment refresh alone.
            if (AppUtils.isActivityAlive(this.fragmentActivity) && isAdded()) {
                FragmentActivity hostActivity = this.fragmentActivity;
                if (hostActivity instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) hostActivity).onResume();
                }
                FragmentActivity editHost = this.fragmentActivity;
                if (editHost instanceof PW_EditActivity) {
                    ((PW_EditActivity) editHost).onResume();
                }
                FragmentActivity plannerEditHost = this.fragmentActivity;
                if (plannerEditHost instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) plannerEditHost).onResume();
                }
                FragmentActivity editorHost = this.fragmentActivity;
                if (editorHost instanceof PW_EditorActivity) {
                    ((PW_EditorActivity) editorHost).onResume();
                }
                FragmentActivity stickerHost = this.fragmentActivity;
                if (stickerHost instanceof PW_StickerActivityPortrait) {
                    ((PW_StickerActivityPortrait) stickerHost).onResume();
                }
                FragmentActivity folderEditHost = this.fragmentActivity;
                if (folderEditHost instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity) folderEditHost).onResume();
                }
                FragmentActivity marketplaceHost = this.fragmentActivity;
                if (marketplaceHost instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity) marketplaceHost).onResume();
                }
            }
        }
    }

    private static final String KEY_purchaseEventName = "p_s_c_f_common";
    private static final String KEY_closePurchaseEventName = "close_purchase_from_";
    public TextView SixMonthFullPriceText;
    public TextView TwelveMonthFullPriceText;
    public RelativeLayout MainParentLayout;
    public TextView AttentionFullScreenText;
    public TextView OneTimeHeaderText;
    public Activity context;
    public ImageView closeImage;
    public TextView RestorePurchaseText;
    public Callback2 listener;
    public CardView ContainerCard;
    public String lastPurchaseToken = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String activeWeeklyId = "";
    public String lastOrderId = "";
    public String freeTrialTwelveMonthlyId = "";
    public String studentSixMonthlyId = "";
    public String lifetimeDiscountPrice = "";
    public String studentWeeklyId = "";
    public String cachedTitle = "";
    public String offersSixMonthlyId = "";
    public String studentTwelveMonthlyId = "";
    public String activeProductId2 = "";
    public String pendingSku = "";
    public String currentSku = "";
    public String restoredSku = "";
    public String monthlyIdE = "";
    public final ArrayList<String> freeTrialPlans = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> featureList = new ArrayList<>();
    public final ArrayList<String> bundlePlans = new ArrayList<>();
    public final ArrayList<String> bonusList = new ArrayList<>();
    public final ArrayList<String> extrasList = new ArrayList<>();
    public String currentPurchaseId = "";
    public String defaultPurchaseId = "";
    public String couponCode = "";
    public String monthlyIdA = "";
    public String couponCode2 = "";
    public String cachedSubtitle = "";
    public String lifetimeProductType = "";
    public String restoreErrorMessage = "";
    public boolean purchaseInProgress = false;
    public String analyticsSource = "";
    public String discountedMonthlyPrefix = "";
    public String sourceScreen = "";
    public String analyticsSource2 = "";
    public FestivalPaywallResponse paywallConfig = new FestivalPaywallResponse();
    public String festivalProImageUrl = "";
    public String marketplaceUrl = "";
    public String bannerColorHex = "";
    public String bannerTextColor = "";
    public String marketplaceCategory = "";
    public String cardColorA = "";
    public String marketplaceAuthor = "";
    public String cardColorB = "";
    public String marketplaceDownloads = "";
    public String marketplaceBadge = "";
    public String marketplaceStatus = "";
    public String marketplaceLink = "";
    public String marketplaceThumbnail = "";
    public String marketplaceBanner = "";
    public String marketplaceSlogan = "";
    public String marketplaceNote = "";
    public String festivalHighlightColor = "";
    public String iconTintColor = "";
    public String popularFillColor = "";
    public String priceTextColor = "";
    public String pendingPriceText = "";
    public boolean isSubscriptionLoaded = false;
    public float dialogDimAmount = 0.8f;

    public final boolean logCloseEvent() {

        String logEventKey = "";

        if (sourceScreen != null && !sourceScreen.isEmpty()) {

            // ----- Bundle-----
            Bundle bundle = new Bundle();

            if (analyticsSource2 != null && !analyticsSource2.isEmpty()) {
                bundle.putString("is_from", analyticsSource2);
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

            if (sourceName != null && !sourceName.isEmpty()) {
                bundle.putString("name", sourceName);
            }

            logEventKey = KEY_closePurchaseEventName + sourceScreen;
            AnalyticsManager.getInstance().logEvent(bundle, logEventKey);

            logEventKey = KEY_purchaseEventName;
            AnalyticsManager.getInstance().logEvent(bundle, logEventKey);
        }
        return true;
    }

    public final void onPurchaseError(int responseCode, String message, int errorFrom, SyncTrigger purchaseType) {
        purchaseInProgress = false;

        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showToast(context, restoreErrorMessage);

            return;
        }
        String errorMessage = "";
        String errorClass = "InAppBilling";
        String errorLocation = "";
        String errorDescription = "";
        switch (errorFrom) {
            case 0:
                errorLocation = "establishConnection ";
                errorDescription = "onPurchasesUpdated()";
                errorMessage = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                errorLocation = "queryPurchasesAsync ";
                errorDescription = "onQueryPurchasesResponse()";
                errorMessage = "Error occurred while QueryPurchase failed.";
                break;
        }
        String fullErrorMsg = AppUtils.buildErrorLog(errorClass, errorLocation, errorDescription, errorMessage, responseCode, appName, message);

        logPurchaseFailed();

        switch (responseCode) {
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
            case BillingClient.BillingResponseCode.NETWORK_ERROR:
                Logger2.showToast(context, message);
                return;
            case BillingClient.BillingResponseCode.USER_CANCELED:

                return;
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                if (null != FirebaseCrashlytics.getInstance()) {
                    StringUtils.recordException(fullErrorMsg, FirebaseCrashlytics.getInstance());
                }
                if (AppPreferences.getInstance().isBillingSupported()) {
                    String purchasedProductId = "";
                    long dateOfExpire = 0;
                    if (null != AppPreferences.getInstance().getPurchasedDetail() && !StringUtils.hasNoStoredItems()) {
                        PurchaseRecord purchaseResult = null;
                        try {
                            purchaseResult = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Take the first non-empty product id of the stored purchase
                        loop:
                        if (null != purchaseResult && StringUtils.sizeOf(purchaseResult) > 0) {
                            List<String> Ids = purchaseResult.getProductIds();
                            for (String id : Ids) {
                                if (null != id && id.length() > 0) {
                                    purchasedProductId = id;
                                    break loop;
                                }
                            }
                        }
                        if (null != purchaseResult && purchaseResult.getPurchaseTime() != 0) {
                            dateOfExpire = purchaseResult.getPurchaseTime();
                        }
                        if (!purchasedProductId.isEmpty() && dateOfExpire != 0) {
                            if (activeMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(activeMonthlyId, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (freeTrialTwelveMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(freeTrialTwelveMonthlyId, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (activeSixMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(activeSixMonthlyId, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (studentSixMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(studentSixMonthlyId, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (activeTwelveMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(activeTwelveMonthlyId, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (activeWeeklyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(activeWeeklyId, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (lifetimeDiscountPrice.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(lifetimeDiscountPrice, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (studentWeeklyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(studentWeeklyId, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (studentTwelveMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(studentTwelveMonthlyId, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (cachedTitle.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(cachedTitle, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (activeProductId2.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(activeProductId2, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (offersSixMonthlyId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(offersSixMonthlyId, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (pendingSku.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(pendingSku, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (currentSku.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(currentSku, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (restoredSku.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(restoredSku, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (monthlyIdE.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(monthlyIdE, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (lastPurchaseToken.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(lastPurchaseToken, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (lastOrderId.equals(purchasedProductId)) {
                                Long expire = purchaseResult.getPurchaseTime();
                                if (!isPlanExpired(lastOrderId, expire)) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (isInBonusList(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (inappWeeklyPurchaseIds.contains(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (inappSixMonthlyPurchaseIds.contains(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (isInFeatureList(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (isInExtrasList(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (mutateSixMonthlyPurchaseIds.contains(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (inappTwelveMonthlyPurchaseIds.contains(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            } else if (mutateTwelveMonthlyPurchaseIds.contains(purchasedProductId)) {
                                if (!isPlanExpired(purchasedProductId, purchaseResult.getPurchaseTime())) {
                                    handleNoPurchase(false, purchaseType);
                                }
                            }

                        } else {
                            handleNoPurchase(false, purchaseType);
                        }
                    } else {
                        handleNoPurchase(false, purchaseType);
                    }
                }
                return;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                if (isLifetimePlan()) {
                    onPurchaseComplete(null, true, purchaseType);
                } else {
                    onPurchaseComplete(null, false, purchaseType);
                }
                return;
            default:
                if (null != FirebaseCrashlytics.getInstance()) {
                    StringUtils.recordException(fullErrorMsg, FirebaseCrashlytics.getInstance());
                }
                return;
        }
    }

    public final void showOfferDialog() {
        try {

            final FragmentActivity mActivity = getActivity();
            if (mActivity == null || !AppUtils.isContextAlive(mActivity)) return;
            final Bundle args = new Bundle();

            if (analyticsSource2 != null && !analyticsSource2.isEmpty()) {
                args.putString("purchase_from ", analyticsSource2);
            }

            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                args.putString("is_from", sourceScreen);
            }

            if (templateId != null && !templateId.isEmpty()) {
                args.putString("template_id", templateId);
            }

            if (templateName != null && !templateName.isEmpty()) {
                args.putString("template_name", templateName);
            }

            if (categoryName != null && !categoryName.isEmpty()) {
                args.putString("category_name", categoryName);
            }

            if (isPro != null && !isPro.isEmpty()) {
                args.putString("is_pro", isPro);
            }

            if (templateType != null && !templateType.isEmpty()) {
                args.putString("template_type", templateType);
            }

            if (searchText != null && !searchText.isEmpty()) {
                args.putString("search_text", searchText);
            }

            args.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            OfferDialogFragment2 mInstantOfferFragment = OfferDialogFragment2.newInstance(mActivity);
            mInstantOfferFragment.setCancelable(true);
            mInstantOfferFragment.setAnalyticsArguments(args);
            mInstantOfferFragment.dismissCallback = listener;

            // Show the instant offer sheet
            mInstantOfferFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
            //Set style for bottomSheet
            mInstantOfferFragment.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void onPurchaseSuccess(List purchases, SyncTrigger purchaseType) {

        if (AppUtils.isContextAlive(context) && isAdded()) {
            context.runOnUiThread(new DispatchTask(this, purchases, purchaseType, 12, false));
        }
    }

    public final void openSubscriptionFlow() {

        if (("app_startup".equals(sourceScreen) && RemoteConfigManager.getInstance().isOffersAppStartEnabled()) ||
                !RemoteConfigManager.getInstance().isOffersCommonEnabled()) {
            if (listener != null) {
                listener.onDone();
            }
            return;
        }

        boolean shouldShowFestivalDialog;

        if ("editor_save".equals(sourceScreen)) {
            shouldShowFestivalDialog = AppConfig3.showOfferOnEditorSave || isSubscriptionLoaded;

        } else if (("pro_planner".equals(sourceScreen) || "pro_page".equals(sourceScreen)) &&
                ("planners_tab".equals(analyticsSource2) || "templates_tab".equals(analyticsSource2) ||
                        "new_page".equals(analyticsSource2) || "favourite".equals(analyticsSource2)) ||
                ("template_preview".equals(analyticsSource2) && "header".equals(sourceScreen))) {
            if (listener == null) {
                shouldShowFestivalDialog = AppConfig3.showOfferOnProPlanner || isSubscriptionLoaded;
            } else {
                shouldShowFestivalDialog = false;
            }
        } else if ("header".equals(sourceScreen) || "Editor_header".equals(sourceScreen)) {
            shouldShowFestivalDialog = AppConfig3.showOfferOnHeader || isSubscriptionLoaded;
        } else {
            shouldShowFestivalDialog = isSubscriptionLoaded;
        }

        if (!shouldShowFestivalDialog) {
            if (listener != null) {
                listener.onDone();
            }
            return;
        }

        final String JsonString = AppPreferences.getInstance().getOnboardingQuestionnaire();
        if (null == JsonString || JsonString.isEmpty()) {
            showOfferDialog();
            return;
        }
        final UserProfile userProfile = GsonProvider.getGson().fromJson(JsonString, UserProfile.class);
        String role = StringUtils2.normalizeFontName(userProfile.getUserRole()).trim();

        if (!role.equalsIgnoreCase("Student")) {
            showOfferDialog();
            return;
        }

        try {

            final FragmentActivity mActivity = getActivity();

            if (mActivity == null || !AppUtils.isContextAlive(mActivity)) return;

            if (null != MainParentLayout) {
                MainParentLayout.setPadding(0, -5, 0, 0);
            }

            final Bundle args = new Bundle();

            if (analyticsSource2 != null && !analyticsSource2.isEmpty()) {
                args.putString("purchase_from ", analyticsSource2);
            }

            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                args.putString("is_from", sourceScreen);
            }

            if (templateId != null && !templateId.isEmpty()) {
                args.putString("template_id", templateId);
            }

            if (templateName != null && !templateName.isEmpty()) {
                args.putString("template_name", templateName);
            }

            if (categoryName != null && !categoryName.isEmpty()) {
                args.putString("category_name", categoryName);
            }

            if (isPro != null && !isPro.isEmpty()) {
                args.putString("is_pro", isPro);
            }

            if (templateType != null && !templateType.isEmpty()) {
                args.putString("template_type", templateType);
            }

            if (searchText != null && !searchText.isEmpty()) {
                args.putString("search_text", searchText);
            }

            args.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            OfferDialogFragment mProDialog = OfferDialogFragment.newInstance(mActivity);
            mProDialog.restoreArguments(args);
            mProDialog.setCancelable(true);
            mProDialog.dismissListener = listener;
            mProDialog.show(getParentFragmentManager(), "PW_ScholarShipFragment");

            mProDialog.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public final void adjustSheetHeight(int extraSpace) {
        float dim = 0.8f; // default
        if (extraSpace > 0 && ContainerCard != null) {
            // Parent container ki height lo
            View parent = (View) ContainerCard.getParent();
            int parentHeight = parent != null ? parent.getHeight() : 0;
            if (parentHeight <= 0) parentHeight = getResources().getDisplayMetrics().heightPixels;
            float delta = (float) extraSpace / parentHeight;
            dim = 0.8f - delta;
            // 0.65f normal height ka threshold hai
            if (dim < 0.65f) dim = 0.65f;
            else if (dim > 0.8f) dim = 0.8f;
        }
        dialogDimAmount = dim;
        applySheetLayoutParams();
    }

    public final void applySheetLayoutParams() {
        if (ContainerCard != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ContainerCard.getLayoutParams();
            lp.matchConstraintPercentHeight = dialogDimAmount;
            lp.matchConstraintPercentWidth = 0.55F;
            ContainerCard.setLayoutParams(lp);
        }
    }

    public final void readPaywallConfig() {
        if (null != paywallConfig) {
            selectedPlanIndex = paywallConfig.getIsShowOnlyTwoPlans();
            festivalImageUrl = paywallConfig.getFreeFestivalImage();
            festivalProImageUrl = paywallConfig.getProFestivalImage();
            marketplaceUrl = paywallConfig.getPlanDefaultSelectionBorderColor();
            bannerColorHex = paywallConfig.getPlanSelectionBorderColor();
            bannerTextColor = paywallConfig.getPlanSelectionBgColor();
            marketplaceCategory = paywallConfig.getLifeTimePlanBgColor();
            cardColorA = paywallConfig.getLifeTimePlanOfferBgColor();
            marketplaceAuthor = paywallConfig.getLifeTimePlanOfferTextColor();
            cardColorB = paywallConfig.getLimitedTimeOfferBgColor();
            marketplaceDownloads = paywallConfig.getLimitedTimeOfferTextColor();
            fillColor = paywallConfig.getSubsPlanBgColor();
            marketplaceBadge = paywallConfig.getSubsPlanOfferTextColor();
            marketplaceStatus = paywallConfig.getSubsPlanOfferBorderColor();
            marketplaceLink = paywallConfig.getPlanBigTextColor();
            marketplaceThumbnail = paywallConfig.getPlanSmallTextColor();
            marketplaceBanner = paywallConfig.getActivePlanOfferBgColor();
            marketplaceSlogan = paywallConfig.getActivePlanOfferTextColor();
            marketplaceNote = paywallConfig.getActivePlanOfferBorderColor();
            festivalHighlightColor = paywallConfig.getActivePlanSelectionBorderColor();
            iconTintColor = paywallConfig.getCloseIconColor();
            sourceName = paywallConfig.getFestivalName();
            popularFillColor = paywallConfig.getMostPopularBgColor();
            priceTextColor = paywallConfig.getMostPopularTextColor();
            pendingPriceText = paywallConfig.getMostPopularBorderColor();
        }
    }

    public final void launchPlanPurchase() {
        logPurchaseClick();
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.isEmpty();
        }
        //Get selected plan pId...
        String productId = getStoredSubscriptionId();
        purchaseInProgress = true;
        BillingManager.getInstance().startPurchaseFlow(context, "inapp", currentPurchaseId, productId, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    public final void resetPaywallConfig() {
        if (null != paywallConfig) {
            paywallConfig.setFreeFestivalImage("");
            paywallConfig.setProFestivalImage("");
            selectedPlanIndex = paywallConfig.getIsShowOnlyTwoPlans();
            festivalImageUrl = paywallConfig.getFreeFestivalImage();
            festivalProImageUrl = paywallConfig.getProFestivalImage();
            marketplaceUrl = paywallConfig.getPlanDefaultSelectionBorderColor();
            bannerColorHex = paywallConfig.getPlanSelectionBorderColor();
            bannerTextColor = paywallConfig.getPlanSelectionBgColor();
            marketplaceCategory = paywallConfig.getLifeTimePlanBgColor();
            cardColorA = paywallConfig.getLifeTimePlanOfferBgColor();
            marketplaceAuthor = paywallConfig.getLifeTimePlanOfferTextColor();
            cardColorB = paywallConfig.getLimitedTimeOfferBgColor();
            marketplaceDownloads = paywallConfig.getLimitedTimeOfferTextColor();
            fillColor = paywallConfig.getSubsPlanBgColor();
            marketplaceBadge = paywallConfig.getSubsPlanOfferTextColor();
            marketplaceStatus = paywallConfig.getSubsPlanOfferBorderColor();
            marketplaceLink = paywallConfig.getPlanBigTextColor();
            marketplaceThumbnail = paywallConfig.getPlanSmallTextColor();
            marketplaceBanner = paywallConfig.getActivePlanOfferBgColor();
            marketplaceSlogan = paywallConfig.getActivePlanOfferTextColor();
            marketplaceNote = paywallConfig.getActivePlanOfferBorderColor();
            festivalHighlightColor = paywallConfig.getActivePlanSelectionBorderColor();
            iconTintColor = paywallConfig.getCloseIconColor();
            sourceName = paywallConfig.getFestivalName();
            popularFillColor = paywallConfig.getMostPopularBgColor();
            priceTextColor = paywallConfig.getMostPopularTextColor();
            pendingPriceText = paywallConfig.getMostPopularBorderColor();
        }
    }

    public RelativeLayout MostPopularLayout;
    public CardView TwelveMonthCard;
    public RelativeLayout TwelveMonthActivePlanLayout;
    public CardView SixMonthCard;
    public RelativeLayout SixMonthActivePlanLayout;
    public CardView lifetimeCard;
    public RelativeLayout OneMonthActivePlanLayout;
    public CardView OneWeekCard;
    public RelativeLayout WeekActivePlanLayout;
    public CardView OneTimeCard;
    public RelativeLayout PlanBadgeLayout;
    public TextView SuccessPrivacyPolicyLinkText;
    public ProductDetailsRunnable2 delayedTask;
    public RelativeLayout OfferBadgeLayout;
    public TextView SuccessTermsOfUseLinkText;
    public RelativeLayout TwelveMonthLayout;
    public TextView SuccessFaqLink;
    public TextView WeeklyPriceDetailsText;
    public RelativeLayout MonthLayout;
    public TextView helpText;
    public DelayedAction4 delayedAction;
    public RelativeLayout SixMonthLayout;
    public RelativeLayout WeekLayout;
    public TextView NoCommitTagLineText;
    public LinearLayout TwelveMonthMainLayout;
    public LinearLayout planListLayout;
    public LinearLayout SixMonthMainLayout;
    public LinearLayout OneMonthMainLayout;
    public LinearLayout SubPurchaseContainer;
    public LinearLayout WeekMainLayout;
    public LinearLayout SubsDetailsContainer;
    public View RootView;
    public ShapeableImageView CloseButton;
    public UpdateUserPreferencesInfo appSettings;
    public ImageView iconImage;
    public TextView MonthlyPriceDetailsText;
    public TextView SixMonthPriceDetailsText;
    public TextView TwelveMonthPriceDetailsText;
    public TextView OneYearTaglineText;
    public boolean comeFromAppStartUp;
    public TextView TwelveMonthOfferLabelText;
    public TextView WeekOfferLabelText;
    public LinearLayout OneTimeSuccessLayout;
    public LinearLayout LinkClickContainer;
    public TextView SixMonthOfferLabelText;
    public LinearLayout OneTimeBorderLayout;
    public TextView OneMonthOfferLabelText;
    public boolean autoDelayEnabled;
    public RelativeLayout OneTimePurchaseContainer;
    public boolean comeFromHomeScreen;
    public LinearLayout OfferPurchaseContainer;
    public LinearLayout OneTimeOfferLayout;
    public int selectedPlanIndex2 = 0;
    public String bannerImageUrl = "";
    public String lifetimeIdB = "";
    public final ArrayList<String> choices = new ArrayList<>();
    public String inAppSku = "";
    public String selectedPlanSku = "";
    public String monthlySku = "";
    public String inAppSkuAlt = "";
    public String lifetimeSku = "";
    public String lifeTimeDiscountAmount = "";
    public String activeWeeklyAmount = "";
    public String activeMonthlyAmount = "";
    public String activeSixMonthlyAmount = "";
    public boolean animateFlag = true;
    public String activeTwelveMonthlyAmount = "";
    public String festivalBorderColor = "";
    public String festivalBadgeColor = "";
    public String buttonLabel = "";
    public String countryCode = "";
    public long priceAmountMicros = 0L;
    public String displayedPurchaseId = "";
    public boolean isRestoreAllowed = false;
    public String oneTimeBorderColor = "";
    public String oneTimeCornerRadius = "";

    /**
     * Starts a subscription purchase for productId. purchaseInProgress is set before the billing
     * flow launches, so callbacks that arrive during the flow already see it as true. Both
     * branches tag the flow with the same screen label, so billing reports cannot tell them apart.
     */
    public final void startPurchase(String productId) {
        logPurchaseClick();
        String oldSku = getActivePurchaseId();
        String s = getStoredSubscriptionId();
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.size();
        }
        // The plan type stays BASE_PLAN unless the twelve-month slot (index 3) is selected and the
        // discount applies. Every other slot always buys the base plan.
        PlanType selectedItem = PlanType.BASE_PLAN;
        if (this.selectedPlanIndex2 == 3 && shouldShowDiscount()) {
            selectedItem = PlanType.OFFER_PLAN;
        }
        // A non-empty active purchase id means the user already holds a subscription, so the flow
        // replaces that one instead of starting a new one. getActivePurchaseId() must not return
        // null here, because isEmpty() is called on its result.
        if (!oldSku.isEmpty()) {
            this.purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(this.hostActivity, "subs", productId, oldSku, s, SyncTrigger.PURCHASE_SUBS, selectedItem, "PURCHASE_SCREEN_V3");
            return;
        }
        this.purchaseInProgress = true;
        BillingManager.getInstance().startPurchaseFlow(this.hostActivity, "subs", productId, s, SyncTrigger.PURCHASE_SUBS, selectedItem, "PURCHASE_SCREEN_V3");
    }

    /**
     * A null record is ignored. Otherwise its JSON payload is parsed with Gson into the purchase
     * info, and a background sync is scheduled with the current settings.
     */
    public final void onConfigLoaded(PurchaseHistory dk) {
        if (dk != null) {
            String json = dk.originalJson;
            PurchaseDetails2 obj = GsonProvider.getGson().fromJson(json, PurchaseDetails2.class);
            fillPurchaseRequest(obj);
            NetworkSyncManager iw = NetworkSyncManager.getInstance();
            UpdateUserPreferencesInfo appSettings = this.billingClientHolder;
            if (appSettings != null) {
                appSettings.toString();
            }
            iw.submitWhenIdle(this.billingClientHolder, ThreadMode.BACKGROUND);
        }
    }

    /**
     * Has an effect only when autoDelayEnabled is true. isRestoreAllowed is set before the pending
     * action is cancelled, and the main-thread handler is created on first use.
     */
    public final void cancelPendingUpdate() {
        if (autoDelayEnabled) {
            isRestoreAllowed = true;
            if (delayHandler == null) delayHandler = new Handler(Looper.getMainLooper());
            delayHandler.removeCallbacks(delayedAction);
        }
    }

    /**
     * Dismisses the sheet, then decides where the user goes next. dismissAllowingStateLoss lets
     * this run even after the host has saved its state. The purchase state is saved and refreshed
     * only after the dismiss. Any exception is printed and swallowed, so the caller is never
     * interrupted.
     */
    public final void dismissAndProceed() {
        try {
            if (isAdded()) {
                BottomSheetManager.isBsdShown = false;
                dismissAllowingStateLoss();
                savePurchaseState();
                refreshOnResume();
                AppPreferences.getInstance().isBillingSupported();
                // When a subscription is loaded but billing is not enabled, the result screen or
                // the offer popup is shown instead of the listener callback.
                if (isSubscriptionLoaded && !AppPreferences.getInstance().isBillingSupported()) {
                    "app_startup".equals(sourceScreen);
                    // The offer popup appears only when no auto delay is active, the survey has
                    // not failed, the twelve-month slot is selected and the intro-flow switch is on
                    // (ApiConstants.SHOW_INTRO_FLOW, as PurchaseFragment's close reads it). It
                    // is posted 1000 ms later on the main looper, and the early return keeps the
                    // result screen from also showing.
                    if (!autoDelayEnabled && !AppPreferences.getInstance().isSurveyFailShown()
                            && selectedPlanIndex2 == 3 && ApiConstants.SHOW_INTRO_FLOW) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new DelayedAction4(this, 3), 1000L);
                        return;
                    }
                    showResultScreen();
                    return;
                }
                // Routing for every other case: arriving from the home screen or from app startup
                // always calls onDone. Any other source shows the result screen while billing is
                // off and calls onDone once it is on. With autoDelayEnabled set, onDone is always
                // called.
                if (!autoDelayEnabled) {
                    if (comeFromHomeScreen) {
                        if (listener != null) listener.onDone();
                    } else if (!comeFromAppStartUp) {
                        if (!AppPreferences.getInstance().isBillingSupported()) {
                            showResultScreen();
                            return;
                        }
                        if (listener != null) listener.onDone();
                    } else if (listener != null) {
                        listener.onDone();
                    }
                } else if (listener != null) {
                    listener.onDone();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fills all cached SKUs at once. Like refreshPriceStrings, it swaps the lifetime SKU for the
     * seasonal one while the discount applies.
     */
    public final void loadPriceStrings() {
        selectedPlanSku = updateSelectedItem(selectedPlanIndex);
        monthlySku = BillingManager.getInstance().getMonthlySku();
        inAppSkuAlt = BillingManager.getInstance().getInAppSkuAlt();
        if (shouldShowDiscount()) {
            lifetimeSku = BillingManager.getInstance().seasonalSubsSku;
        } else {
            lifetimeSku = BillingManager.getInstance().getInAppLifetimeSku();
        }
        inAppSku = BillingManager.getInstance().getInAppSku();
    }

    /**
     * The back press is honoured, and the dialog made cancelable, only while the close button is
     * visible. Otherwise the dialog is made non-cancelable and a blocking callback is registered.
     * Nothing happens until both the dialog and the close button exist.
     */
    public final void setupBackHandler() {
        if (getDialog() == null || CloseButton == null) return;

        if (getDialog() instanceof ComponentDialog) {
            ComponentDialog componentDialog = (ComponentDialog) getDialog();

            if (CloseButton.getVisibility() == View.VISIBLE) {
                componentDialog.setCancelable(true);

                DelayedAction4 callback = new DelayedAction4(this, 2);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);

                componentDialog.getOnBackPressedDispatcher().addCallback(componentDialog, new BackPressCallback(callback, 0));
            } else {
                componentDialog.setCancelable(false);

                BackPressBlocker blocker = new BackPressBlocker(7);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);

                componentDialog.getOnBackPressedDispatcher().addCallback(componentDialog, new BackPressCallback(blocker, 0));
            }
        }
    }

    /**
     * Re-reads every cached SKU except the one that belongs to slotIndex. Slot 1 skips monthlySku,
     * slot 2 skips inAppSkuAlt, slot 3 skips lifetimeSku and slot 5 skips selectedPlanSku. Any
     * other value changes nothing.
     */
    public final void refreshPriceStrings(int slotIndex) {
        if (slotIndex == 1) {
            selectedPlanSku = updateSelectedItem(selectedPlanIndex);
            inAppSkuAlt = BillingManager.getInstance().getInAppSkuAlt();

            // While the discount applies, the lifetime slot holds the seasonal subscription SKU
            // rather than the in-app lifetime SKU, so the same field can hold either kind of
            // product.
            if (shouldShowDiscount()) {
                lifetimeSku = BillingManager.getInstance().seasonalSubsSku;
            } else {
                lifetimeSku = BillingManager.getInstance().getInAppLifetimeSku();
            }
        } else if (slotIndex == 2) {
            selectedPlanSku = updateSelectedItem(selectedPlanIndex);
            monthlySku = BillingManager.getInstance().getMonthlySku();
            if (shouldShowDiscount()) {
                lifetimeSku = BillingManager.getInstance().seasonalSubsSku;
            } else {
                lifetimeSku = BillingManager.getInstance().getInAppLifetimeSku();
            }
        } else if (slotIndex == 3) {
            selectedPlanSku = updateSelectedItem(selectedPlanIndex);
            monthlySku = BillingManager.getInstance().getMonthlySku();
            inAppSkuAlt = BillingManager.getInstance().getInAppSkuAlt();
        } else if (slotIndex == 5) {
            monthlySku = BillingManager.getInstance().getMonthlySku();
            inAppSkuAlt = BillingManager.getInstance().getInAppSkuAlt();
            if (shouldShowDiscount()) {
                lifetimeSku = BillingManager.getInstance().seasonalSubsSku;
            } else {
                lifetimeSku = BillingManager.getInstance().getInAppLifetimeSku();
            }
        }
    }

    public final void hideBadges() {
        if (PlanBadgeLayout != null) {
            PlanBadgeLayout.setVisibility(View.GONE);
        }
        if (OfferBadgeLayout != null) {
            OfferBadgeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Outlines and raises the one-time card with the configured colour and radius only while the
     * activity is alive and the fragment is added. The offer layout is hidden and updatePlanViews
     * runs in every case.
     */
    public final void highlightOneTimePlan() {
        if (AppUtils.isActivityAlive(hostActivity) && isAdded()) {
            LinearLayout borderLayout = this.OneTimeBorderLayout;
            if (borderLayout != null && OneTimeCard != null) {
                setBorderBackground(borderLayout, oneTimeBorderColor, oneTimeCornerRadius);
                OneTimeCard.setCardElevation(5.0f);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String color = oneTimeBorderColor;
                    if (color != null && !color.isEmpty()) {
                        int parseColor = Color.parseColor(oneTimeBorderColor);
                        OneTimeCard.setOutlineAmbientShadowColor(parseColor);
                        OneTimeCard.setOutlineSpotShadowColor(parseColor);
                    }
                }
            }
        }
        if (OneTimeOfferLayout != null) {
            OneTimeOfferLayout.setVisibility(View.GONE);
        }
        updatePlanViews();
    }

    /**
     * Returns the sheet from the success state to the plan state: the success and purchase
     * containers are hidden, and the links are shown again.
     */
    public final void hideLoadingState() {
        if (OneTimeSuccessLayout != null) {
            OneTimeSuccessLayout.setVisibility(View.GONE);
        }
        if (LinkClickContainer != null) {
            LinkClickContainer.setVisibility(View.VISIBLE);
        }
        if (OneTimePurchaseContainer != null) {
            OneTimePurchaseContainer.setVisibility(View.GONE);
        }
        if (OfferPurchaseContainer != null) {
            OfferPurchaseContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the product to price, in this order: the tier 5 label, then monthlySku, inAppSkuAlt
     * and lifetimeSku, taking the first non-empty value. If all four are empty,
     * displayedPurchaseId keeps its previous value.
     */
    public final void resolvePriceMicros() {
        if (getProductIdByType(5) != null && !getProductIdByType(5).isEmpty()) {
            displayedPurchaseId = getProductIdByType(5);
        } else {
            String str = monthlySku;
            if (str != null && !str.isEmpty()) {
                displayedPurchaseId = monthlySku;
            } else {
                String str2 = inAppSkuAlt;
                if (str2 != null && !str2.isEmpty()) {
                    displayedPurchaseId = inAppSkuAlt;
                } else {
                    String str3 = lifetimeSku;
                    if (str3 != null && !str3.isEmpty()) {
                        displayedPurchaseId = lifetimeSku;
                    }
                }
            }
        }

        String productIdCopy = displayedPurchaseId;
        // priceAmountMicros is changed only when the product, its offers and its price info are
        // all found, so a failed lookup leaves the last known price in place. The value is in
        // micros, so 4990000 stands for 4.99 in the product's currency.
        if (productIdCopy != null && !productIdCopy.isEmpty()) {
            ProductDetails.SubscriptionOfferDetails productDetails = DateFormatter.getBasePlan(productIdCopy, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
            if (productDetails != null && productDetails.getPricingPhases() != null) {
                ProductDetails.PricingPhase priceDetails = DateFormatter.getFirstPricePhase(productDetails, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", hostActivity);
                if (priceDetails != null) {
                    priceAmountMicros = priceDetails.getPriceAmountMicros();
                }
            }
        }
        priceAmountMicros = priceAmountMicros;
    }

    public final void hideOptionalViews() {
        if (SubPurchaseContainer != null) {
            SubPurchaseContainer.setVisibility(View.GONE);
        }
        if (SubsDetailsContainer != null) {
            SubsDetailsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Recolours the active-plan badge from the marketplace colours. Each colour is applied only
     * when it is non-empty, and otherwise the drawable keeps its resource colour. The stroke is
     * 1.2 dp. Nothing runs unless the activity is alive, the fragment is added and both views
     * exist.
     */
    public final void styleActivePlan(TextView badge, RelativeLayout layout) {
        try {
            if (!AppUtils.isActivityAlive(hostActivity) || !isAdded() || badge == null || layout == null)
                return;

            GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, com.planner.journal.R.drawable.ic_festival_paywall_active_plan);
            if (drawable != null) {
                if (marketplaceNote != null && !marketplaceNote.isEmpty()) {
                    drawable.setStroke((int) DimensionUtils2.dpToPx(hostActivity, 1.2f), AppUtils.parseColorSafe(marketplaceNote));
                }
                if (marketplaceBanner != null && !marketplaceBanner.isEmpty()) {
                    drawable.setColor(AppUtils.parseColorSafe(marketplaceBanner));
                }
                if (marketplaceSlogan != null && !marketplaceSlogan.isEmpty()) {
                    badge.setTextColor(AppUtils.parseColorSafe(marketplaceSlogan));
                }
            }
            layout.setBackground(drawable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void showContent() {
        if (OneTimeSuccessLayout != null) {
            OneTimeSuccessLayout.setVisibility(View.GONE);
        }
        if (LinkClickContainer != null) {
            LinkClickContainer.setVisibility(View.VISIBLE);
        }
        if (planListLayout != null) {
            planListLayout.setVisibility(View.VISIBLE);
        }
        if (RestorePurchaseText != null) {
            RestorePurchaseText.setVisibility(View.VISIBLE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.VISIBLE);
        }
        if (NoCommitTagLineText != null) {
            NoCommitTagLineText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same styling as styleActivePlan, but for the percentage badge and with the status and badge
     * colours. badge is not null-checked, so a null badge is only absorbed by the catch.
     */
    public final void stylePercentageBadge(TextView badge) {
        try {
            if (!AppUtils.isActivityAlive(hostActivity) || !isAdded()) return;

            GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity, com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage);
            if (drawable != null) {
                if (marketplaceStatus != null && !marketplaceStatus.isEmpty()) {
                    drawable.setStroke((int) DimensionUtils2.dpToPx(hostActivity, 1.2f), AppUtils.parseColorSafe(marketplaceStatus));
                }
                if (marketplaceBadge != null && !marketplaceBadge.isEmpty()) {
                    badge.setTextColor(AppUtils.parseColorSafe(marketplaceBadge));
                }
            }
            badge.setBackground(drawable);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows a plan row only when its product id is non-empty. Regular ids are used when the
     * discount applies or the user is not on student pricing, and student ids otherwise.
     */
    public final void updateVisibility() {
        if (shouldShowDiscount() || !BillingManager.getInstance().isStudentIap) {
            String purchaseId = activeWeeklyId;
            if (purchaseId == null || purchaseId.isEmpty()) {
                if (WeeklyPriceDetailsText != null) {
                    WeeklyPriceDetailsText.setVisibility(View.GONE);
                }
                if (WeekLayout != null) {
                    WeekLayout.setVisibility(View.GONE);
                }
            } else {
                if (WeeklyPriceDetailsText != null) {
                    WeeklyPriceDetailsText.setVisibility(View.VISIBLE);
                }
                if (WeekLayout != null) {
                    WeekLayout.setVisibility(View.VISIBLE);
                }
            }
            String monthlyString = this.activeMonthlyId;
            if (monthlyString == null || monthlyString.isEmpty()) {
                if (MonthLayout != null) {
                    MonthLayout.setVisibility(View.GONE);
                }
                if (MonthlyPriceDetailsText != null) {
                    MonthlyPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                if (MonthLayout != null) {
                    MonthLayout.setVisibility(View.VISIBLE);
                }
                if (MonthlyPriceDetailsText != null) {
                    MonthlyPriceDetailsText.setVisibility(View.VISIBLE);
                }
            }
            String threeMonthsString = this.activeSixMonthlyId;
            if (threeMonthsString == null || threeMonthsString.isEmpty()) {
                if (SixMonthLayout != null) {
                    SixMonthLayout.setVisibility(View.GONE);
                }
                if (SixMonthPriceDetailsText != null) {
                    SixMonthPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                if (SixMonthLayout != null) {
                    SixMonthLayout.setVisibility(View.VISIBLE);
                }
                if (SixMonthPriceDetailsText != null) {
                    SixMonthPriceDetailsText.setVisibility(View.VISIBLE);
                }
            }
            String yearlyString = this.activeTwelveMonthlyId;
            if (yearlyString == null || yearlyString.isEmpty()) {
                if (TwelveMonthLayout != null) {
                    TwelveMonthLayout.setVisibility(View.GONE);
                }
                if (TwelveMonthPriceDetailsText != null) {
                    TwelveMonthPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                // Outside student pricing, the twelve-month row also needs the free-trial
                // twelve-month id. An active yearly id alone keeps the row hidden.
                String oneTimePurchaseId = this.freeTrialTwelveMonthlyId;
                if (oneTimePurchaseId == null || oneTimePurchaseId.isEmpty()) {
                    if (TwelveMonthLayout != null) {
                        TwelveMonthLayout.setVisibility(View.GONE);
                    }
                    if (TwelveMonthPriceDetailsText != null) {
                        TwelveMonthPriceDetailsText.setVisibility(View.GONE);
                    }
                } else {
                    if (TwelveMonthLayout != null) {
                        TwelveMonthLayout.setVisibility(View.VISIBLE);
                    }
                    if (TwelveMonthPriceDetailsText != null) {
                        TwelveMonthPriceDetailsText.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            String offerPurchaseId = this.studentWeeklyId;
            if (offerPurchaseId == null || offerPurchaseId.isEmpty()) {
                if (WeeklyPriceDetailsText != null) {
                    WeeklyPriceDetailsText.setVisibility(View.GONE);
                }
                if (WeekLayout != null) {
                    WeekLayout.setVisibility(View.GONE);
                }
            } else {
                if (WeeklyPriceDetailsText != null) {
                    WeeklyPriceDetailsText.setVisibility(View.VISIBLE);
                }
                if (WeekLayout != null) {
                    WeekLayout.setVisibility(View.VISIBLE);
                }
            }
            // Under student pricing, the month row depends on lifetimeDiscountPrice rather than on
            // a monthly id.
            String oneTimeDiscountPrice = this.lifetimeDiscountPrice;
            if (oneTimeDiscountPrice == null || oneTimeDiscountPrice.isEmpty()) {
                if (MonthLayout != null) {
                    MonthLayout.setVisibility(View.GONE);
                }
                if (MonthlyPriceDetailsText != null) {
                    MonthlyPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                if (MonthLayout != null) {
                    MonthLayout.setVisibility(View.VISIBLE);
                }
                if (MonthlyPriceDetailsText != null) {
                    MonthlyPriceDetailsText.setVisibility(View.VISIBLE);
                }
            }
            String offer3MonthsString = this.studentSixMonthlyId;
            if (offer3MonthsString == null || offer3MonthsString.isEmpty()) {
                if (SixMonthLayout != null) {
                    SixMonthLayout.setVisibility(View.GONE);
                }
                if (SixMonthPriceDetailsText != null) {
                    SixMonthPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                if (SixMonthLayout != null) {
                    SixMonthLayout.setVisibility(View.VISIBLE);
                }
                if (SixMonthPriceDetailsText != null) {
                    SixMonthPriceDetailsText.setVisibility(View.VISIBLE);
                }
            }
            String offerYearlyString = this.studentTwelveMonthlyId;
            if (offerYearlyString == null || offerYearlyString.isEmpty()) {
                if (TwelveMonthLayout != null) {
                    TwelveMonthLayout.setVisibility(View.GONE);
                }
                if (TwelveMonthPriceDetailsText != null) {
                    TwelveMonthPriceDetailsText.setVisibility(View.GONE);
                }
            } else {
                if (TwelveMonthLayout != null) {
                    TwelveMonthLayout.setVisibility(View.VISIBLE);
                }
                if (TwelveMonthPriceDetailsText != null) {
                    TwelveMonthPriceDetailsText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public TextView FreeTrialDetailsText;

    public LinearLayout FeatureLayout;
    public LinearLayout WhiteShimmerBackground;

    public TextView LifeTimeOfferLabelText,MostPopularText,CancelAnyTimeText;
    public TextView SavePercentText;

    public TextView OneTimeDiscountPriceText, OfferPriceText, OneMonthPriceText, PerMonthPriceSixMonthText, PerMonthPriceTwelveMonthText;

    public LinearLayout ViewAllPurchaseLayout;

    public TextView InAppPurchaseButton;
    public RelativeLayout MostPopularCard;

    public RelativeLayout SubsPurchaseLayout;
    public LinearLayout CancelAnyTimeLayout;
    public String activeProductId = "", activeOfferId = "";
    public String sourceProductType = "";

    public String sixMonthDiscountFormat = "", analyticsEventName = "", analyticsParamValue = "", lastProductDetailsJson = "";
    public String cachedPriceD = "", cachedPriceE = "", planTitle = "",
            discountedSixMonthPrefix = "", cachedPriceF = "", defaultLifeTimeOffer = "";
    public boolean isBillingReady = true;
    /** True while onClick handles a plan card's tap: checkSubscriptionState then starts no store flow. */
    public boolean rowTapSelectsOnly = false;
    public boolean isFestivalPlan = false;

    public String expiryText = "", continueLabel = "";

    /**
     * Resets every subscription card to the unselected look: gray stroke border, active marker
     * hidden, zero elevation. Each card is touched only when all of its views exist.
     */
    public final void applyPlanHighlights() {

        if(AppUtils.isContextAlive(hostActivity) && isAdded()){

            if (SubsPurchaseLayout != null) {
                SubsPurchaseLayout.setVisibility(View.GONE);
            }

            if (WeekMainLayout != null && WeekActivePlanLayout != null && OneWeekCard != null) {
                applyBorderStyle(WeekMainLayout, 1, marketplaceUrl, R.drawable.border_rect_gray_festival_paywall);
                WeekActivePlanLayout.setVisibility(View.GONE);
                OneWeekCard.setCardElevation(0);
            }
            // The monthly card is reset only when its price text exists; the same pattern guards
            // the six and twelve month cards.
            if (OneMonthPriceText != null) {
                if (OneMonthMainLayout != null && OneMonthActivePlanLayout != null && lifetimeCard != null) {
                    applyBorderStyle(OneMonthMainLayout, 1, marketplaceUrl, R.drawable.border_rect_gray_festival_paywall);
                    OneMonthActivePlanLayout.setVisibility(View.GONE);
                    lifetimeCard.setCardElevation(0);
                }
            }

            if (PerMonthPriceSixMonthText != null) {
                if(SixMonthMainLayout != null && SixMonthActivePlanLayout != null && SixMonthCard != null){
                    applyBorderStyle(SixMonthMainLayout, 1, marketplaceUrl, R.drawable.border_rect_gray_festival_paywall);
                    SixMonthActivePlanLayout.setVisibility(View.GONE);
                    SixMonthCard.setCardElevation(0);
                }

            }

            if(PerMonthPriceTwelveMonthText != null){
                if(TwelveMonthMainLayout != null && TwelveMonthActivePlanLayout != null && TwelveMonthCard!= null && MostPopularCard != null){
                    applyBorderStyle(TwelveMonthMainLayout, 1, marketplaceUrl, R.drawable.border_rect_gray_festival_paywall);
                    TwelveMonthActivePlanLayout.setVisibility(View.GONE);
                    TwelveMonthCard.setCardElevation(0);
                    // The yearly card keeps its "most popular" badge visible even in the
                    // unselected state.
                    MostPopularCard.setVisibility(View.VISIBLE);
                    if(OneYearTaglineText != null){
                        OneYearTaglineText.setText(getString(R.string.yearly_plan_subtitle));

                    }
                }
            }

            // The free trial details are hidden with INVISIBLE, not GONE, so the layout keeps its
            // space.
            if(FreeTrialDetailsText != null && AppConfig3.isPaywallDiscountEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(hostActivity)){
                FreeTrialDetailsText.setVisibility(View.INVISIBLE);
            }


            if (MostPopularCard != null) {
                MostPopularCard.setBackground(ContextColors.getDrawable(hostActivity, R.drawable.bg_purchase_v2_most_popular));
            }
            if (MostPopularText != null) {
                MostPopularText.setTextColor(AppUtils.parseColorSafe(priceTextColor));
            }

            if (CancelAnyTimeText != null) {
                CancelAnyTimeText.setText("Cancel anytime");
            }
        }

    }

    /**
     * Gives the one-time card its highlighted border. hideBadges() runs first, before the alive
     * check, so it runs even when the styling below is skipped.
     */
    public final void applyCardStyle() {
        hideBadges();

        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            if (OneTimeBorderLayout != null && OneTimeCard != null) {
                // marketplaceUrl is used here as the stroke color string and marketplaceCategory
                // as the fill color; either is applied only when non-empty.
                String strokeColor = marketplaceUrl;
                // Border takes the configured stroke color and, when set, the configured fill color
                try {
                    if (AppUtils.isContextAlive(hostActivity) && isAdded() && OneTimeBorderLayout != null) {
                        // The cast assumes the drawable resource inflates to a GradientDrawable; a
                        // failed cast is caught below and the card keeps its old background.
                        GradientDrawable drawable = (GradientDrawable) ContextColors.getDrawable(hostActivity,
                                R.drawable.border_rect_gray_festival_paywall);
                        if (drawable != null) {
                            if (strokeColor != null && !strokeColor.isEmpty()) {
                                drawable.setStroke((int) DimensionUtils2.dpToPx(hostActivity, 1.0F), AppUtils.parseColorSafe(strokeColor));
                            }
                            if (marketplaceCategory != null && !marketplaceCategory.isEmpty()) {
                                drawable.setColor(AppUtils.parseColorSafe(marketplaceCategory));
                            }
                        }
                        // Runs even when the drawable is null, which clears the background.
                        OneTimeBorderLayout.setBackground(drawable);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                OneTimeCard.setCardElevation(0);
            }
        }

        // Shown regardless of whether the host is alive, since this only needs the view reference.
        if (CancelAnyTimeLayout != null) {
            CancelAnyTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onPurchaseFailed(String reason) {
        // Clears the in-progress flag before anything else so a later tap can start a new
        // purchase; an empty or null reason shows no toast but is still logged.
        purchaseInProgress = false;
        if (reason != null && !reason.isEmpty()) {
            AppGlobals.showErrorToast(hostActivity, reason);
        }
        logPurchaseFailed();
    }

    public final void onBillingUpdate(SyncTrigger purchaseType) {
        String baseUrl = AppConfig3.baseUrl;
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            // Billing callbacks may arrive off the main thread, so the UI reaction is posted to
            // the activity's UI thread.
            hostActivity.runOnUiThread(new PurchaseErrorDialogTask(this, purchaseType,1));
        }
    }

    public final void onBillingEvent(SyncTrigger purchaseType) {
        applyPurchaseState(purchaseType);
    }

    public final void onBillingRefresh() {
        BillingManager.getInstance().resetState();
    }
    /**
     * Fills the savings and one-time price labels. A null price lookup falls back to raw config
     * strings with no currency formatting.
     */
    public final void updatePrices(String debugTag) {
        PriceInfo retryPayload = DateFormatter.getPriceInfo(getPaywallDefaultsId(4), "PURCHASE_SCREEN_V3", StringUtils.concat(debugTag, "> updateInAppPriceByCurrency() \n"), hostActivity);

        if (retryPayload != null) {
            String formattedPrice = retryPayload.formattedPrice;
            long microAmount = retryPayload.priceAmountMicros;
            int savedAmount = 0;

            // lastClickTime is used as the base amount here; each plan scales it by its own
            // factor. For example a base of 10 with the 2.5 factor gives 25 before calculateDiscountPercent.
            if (displayedPurchaseId.equals(getPaywallDefaultsId(5))) {
                savedAmount = DateFormatter.calculateDiscountPercent((long) (lastClickTime * 130.35724639892578), microAmount);
            } else if (displayedPurchaseId.equals(activeSixMonthlyId)) {
                savedAmount = DateFormatter.calculateDiscountPercent((long) (lastClickTime * 24.0), microAmount);
            } else if (displayedPurchaseId.equals(activeOfferId)) {
                savedAmount = DateFormatter.calculateDiscountPercent((long) (lastClickTime * 4.0), microAmount);
            } else if (displayedPurchaseId.equals(defaultPurchaseId)) {
                savedAmount = DateFormatter.calculateDiscountPercent((long) (lastClickTime * 2.5), microAmount);
            }

            if (SavePercentText != null) {
                String promoFormat = discountCode;
                // The savings figure is turned into a percent label and placed into the
                // discountCode template, which must hold exactly one format slot.
                String discountLabel = BundleUtils2.buildPercentLabel(savedAmount,
                        new StringBuilder(),
                        "%");
                SavePercentText.setText(String.format(promoFormat, discountLabel));
            }

            if (OneTimeDiscountPriceText != null) {
                // The discounted lifetime amount is shown unless the user is a student in-app
                // buyer who does not qualify for the discount.
                if (shouldShowDiscount() || !BillingManager.getInstance().isStudentIap) {
                    OneTimeDiscountPriceText.setText("once ".concat(Logger2.formatPrice(lifeTimeDiscountAmount, formattedPrice)));
                } else {
                    OneTimeDiscountPriceText.setText("once ".concat(Logger2.formatPrice(analyticsEventName, formattedPrice)));
                }


            }

            if (OfferPriceText != null) {
                if (shouldShowDiscount() || !BillingManager.getInstance().isStudentIap) {
                    // Locale.getDefault() is passed as a second format argument, not as the
                    // locale, so it is used only if the template has a second slot.
                    OfferPriceText.setText(String.format(analyticsParamValue, Logger2.formatPrice(lifeTimeDiscountAmount, formattedPrice),  Locale.getDefault()));
                } else {
                    OfferPriceText.setText(String.format(analyticsParamValue, Logger2.formatPrice(analyticsEventName, formattedPrice), Locale.getDefault()));
                }
            }

        } else {
            if (InAppPurchaseButton != null) {
                InAppPurchaseButton.setText(continueLabel);
            }

            if (OneTimeDiscountPriceText != null) {
                if (shouldShowDiscount() || !BillingManager.getInstance().isStudentIap) {
                    OneTimeDiscountPriceText.setText("once ".concat(lifeTimeDiscountAmount));
                } else {
                    OneTimeDiscountPriceText.setText("once ".concat(analyticsEventName));
                }
            }

            if (OfferPriceText != null) {
                if (shouldShowDiscount() || !BillingManager.getInstance().isStudentIap) {
                    OfferPriceText.setText(String.format(analyticsParamValue, lifeTimeDiscountAmount,  Locale.getDefault()));
                } else {
                    OfferPriceText.setText(String.format(analyticsParamValue, analyticsEventName, Locale.getDefault()));
                }

            }

            if (SavePercentText != null) {
                String annualSavingsTemplate = discountCode;
                SavePercentText.setText(String.format(annualSavingsTemplate, defaultLifeTimeOffer));

            }
        }
    }

    public final boolean shouldShowDiscount() {
        // The discount applies only when billing is not already enabled for the user, the discount
        // flag is on, and the user qualifies for a free trial.
        return !AppPreferences.getInstance().isBillingSupported()  && AppConfig3.isPaywallDiscountEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(hostActivity);
    }

    public final void hideLayouts() {

        if (ViewAllPurchaseLayout != null) {
            ViewAllPurchaseLayout.setVisibility(View.GONE);
        }

        if (FeatureLayout != null) {
            FeatureLayout.setVisibility(View.GONE);
        }


        if (WhiteShimmerBackground != null) {
            WhiteShimmerBackground.setVisibility(View.GONE);
        }

    }

    /**
     * Unlocks every visible locked design and saves it again, choosing the update call by which
     * page list it holds.
     */
    public final void retryLockedTemplates() {
        ArrayList<JournalTemplate> designList = getDesignRepository().getVisibleDesigns();
        if (!designList.isEmpty()) {
            for (int index = 0; index < designList.size(); index++) {
                if (designList.get(index) != null) {
                    JournalTemplate vq = designList.get(index);

                    if (vq != null && vq.isTemplateLocked()) {
                        // The lock is cleared before saving, so every save path writes the
                        // unlocked state.
                        vq.setTemplateLocked(false);
                        Integer reEditId = vq.getReEdit_Id();

                        // Designs with page data are updated directly; designs with only JSON page
                        // lists go through updateDesignPages with a callback; designs with neither
                        // are still updated directly.
                        if (vq.getPageDataArrayList() != null && !vq.getPageDataArrayList().isEmpty()) {
                            getDesignRepository().updateDesign(vq.getReEdit_Id(), vq, vq.getUpdatedTime());
                        } else if (vq.getJsonListObjArrayList() != null && !vq.getJsonListObjArrayList().isEmpty()) {
                            getDesignRepository().updateDesignPages(vq, vq.getReEdit_Id(), vq.getUpdatedTime(), new PageDataCallback(6, vq));
                        } else {
                            getDesignRepository().updateDesign(vq.getReEdit_Id(), vq, vq.getUpdatedTime());
                        }

                        vq.toString();
                    }
                }
            }
        }
    }

    /**
     * Purchase bottom sheet that reads plan IDs, prices and labels from resources, logs the open as
     * analytics, and tracks which plan is selected; it also listens for purchase and billing
     * callbacks.
     */

    /**
     * Static, so every instance of this sheet shares it; onCreate overwrites it each time from
     * DEFAULT_PURCHASE_SELECTION.
     */
    public static int currentPlanCode;
    public GradientDrawable backgroundDrawable;

    /**
     * Every ID and label below defaults to the empty string, not null, so reads made before
     * onCreate finishes do not throw on string methods.
     */
    public String activeAdFreeId = "";
    public String studentAdFreeId = "";
    public String studentMonthlyId = "";
    public String offersMonthlyId = "";
    public String offersTwelveMonthlyId = "";
    public String studentOffersMonthlyId = "";
    public String studentOffersSixMonthlyId = "";
    public String studentOffersTwelveMonthlyId = "";
    public String scholarshipMonthlyId = "";
    public String scholarshipSixMonthlyId = "";
    public String scholarshipTwelveMonthlyId = "";

    /**
     * The lists are final and cleared before each reload, so a second onCreate replaces their
     * contents instead of appending duplicates.
     */
    public final ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveTwelveMonthlyIds = new ArrayList<>();
    public String applicationPurchaseType = "";
    public String inAppType = "";
    public String subsType = "";
    public String oneMonthOffLabel = "";
    public String lifeTimeOffLabel = "";
    public String sixMonthOffLabel = "";
    public String twelveMonthOffLabel = "";
    public String restoreTryAgainMessage = "";
    public String queryInventoryFailedMessage = "";
    public String studentWeeklyAmount = "";
    public String studentMonthlyAmount = "";
    public String studentSixMonthlyAmount = "";
    public String studentTwelveMonthlyAmount = "";
    public String studentLifeTimeDiscountAmount = "";
    public String lifeTimeOfferPriceText = "";
    public String weeklyOfMonthPrice = "";
    public String weeklyOfSixMonthlyPrice = "";
    public String weeklyOfTwelveMonthlyPrice = "";
    public String sixMonthOfTwelveMonthlyPrice = "";
    public String monthOfTwelveMonthlyPrice = "";
    public String monthPerSixMonthPrice = "";
    public String studentWeeklyPerMonthPrice = "";
    public String studentWeeklyOfSixMonthlyPrice = "";
    public String studentWeeklyOfTwelveMonthlyPrice = "";
    public String studentSixMonthOfTwelveMonthlyPrice = "";
    public String studentMonthOfTwelveMonthlyPrice = "";
    public String studentMonthOfSixMonthlyPrice = "";
    public String priceCurrency = "";
    public String priceTagPerWeek = "";
    public String priceTagPerMonth = "";
    public String priceTagPerSixMonth = "";
    public String subsDescription = "";
    public String subsDescriptionWeeklyPrice = "";
    public String subsDescriptionMonthlyPrice = "";
    public String subsDescriptionSixMonthlyPrice = "";
    public String subsDescriptionYearlyPrice = "";
    public String manageSubscriptionsLabel = "";
    public String resubscribeLabel = "";
    public String termsOfUseLink = "";
    public String restoredSuccessfullyText = "";
    public boolean hasActiveSubscription = false;
    public boolean comeFromFreeTrialSuccess = false;
    public boolean manageSub = false;
    /**
     * -1 marks that the open count has not been read yet; onCreate replaces it with the stored
     * count.
     */
    public int launchCount = -1;

    /**
     * Bottom-sheet paywall that lists the subscription plans and one-time purchase options. It reacts
     * to purchase and billing callbacks through the interfaces it implements.
     */
    public LinearLayout PurchaseLayout;

    public RelativeLayout ConsumeButtonLayout, InAppPurchaseLayout, OneMonthOfferLabelLayout;
    public RelativeLayout OneMonthLayout;
    public CardView LimitedTimeOfferCard, OneTimeOfferBadge;

    public TextView ConsumeButton, SupportLink, PrivacyPolicyLinkText, TermsOfUseLinkText, FaqLink, SubsPurchaseButton, TwelveMonthActivePlanText, SixMonthActivePlanText, SubsDescriptionText, titleText, WeekActivePlanText, OneMonthActivePlanText, PurchaseSuccessTitleText, AttentionText, UserFeedback1Text, UserFeedback2Text, UserFeedback3Text, UserFeedbackTitle1Text, UserFeedbackTitle2Text, UserFeedbackTitle3Text, UserFeedbackDate1Text, UserFeedbackDate2Text, UserFeedbackDate3Text, WeekFullPriceText;

    public TextView  WeekHeaderText, OneMonthFullPriceText, UserName1Text, UserName2Text, UserName3Text, Country1Text, Country2Text, Country3Text, TwelveMonthHeaderText, SixMonthHeaderText, OneMonthHeaderText, TwelveMonthOriginalTrialPriceText, LifeTimeTaglineText, LimitedTimeOfferText;
    public ImageView UserProfile1Image, UserProfile2Image, UserProfile3Image, HeaderImage;

    public LinearLayout TwelveMonthTrialLayout;
    public LottieAnimationView SubAnimationView;

    /**
     * Bottom-sheet paywall that also receives purchase and billing callbacks; every view field is
     * public and may be null once onDestroyView has run, so any outside access must null-check first.
     */

    public TextView HelpCenterText, OneTimeTagLineText;

    /**
     * Bottom sheet fragment for displaying premium subscription packages and in-app purchases.
     */

    public TextView sixMonthPlanText;
    public RelativeLayout popularPlanLayout;
    public TextView lifetimePlanText;
    public RelativeLayout layPerWeek;
    public RelativeLayout layPerMonthOne;
    public RelativeLayout layPerMonthSix;
    public RelativeLayout layPerMonthLifeTime;
    public TextView privacyText;
    public TextView successSubtitleText;
    public TextView attentionDescriptionText;
    public TextView activePriceLabel;
    public TextView activePriceText;
    public TextView attentionDescriptionBlackText;
    public RelativeLayout lifetimeOptionLayout;
    public TextView alreadyRestoredText;
    public RelativeLayout yearlyOptionLayout;
    public TextView contactSupportText;
    public RelativeLayout sixMonthOptionLayout;
    public TextView faqText;
    public RelativeLayout monthlyOptionLayout;
    public TextView cancelInfoText;
    public RelativeLayout weeklyOptionLayout;
    public RelativeLayout trialOptionLayout;
    public RelativeLayout continueLayout;
    public ImageView popularBadgeImage; // popular badge
    public GradientDrawable offerRowBackground;
    public TextView monthlySubtitleText;
    public TextView sixMonthSubtitleText;
    public TextView lifetimeSubtitleText;
    public ImageView headerImage;
    public TextView weeklySubtitleText;
    public TextView selectButtonText;
    public TextView lifetimeTitleText;
    public TextView popularLabelText;
    public TextView lifetimeDiscountText;
    public boolean showIntroTip;
    public CardView savingsCard;
    public LinearLayout adTypeMedium;
    public CardView selectButtonCard;
    public TextView weeklyPlanText;
    public TextView monthlyPlanText;
    public String openSource = "";
    public String placement = "";
    public String subscriptionProductId = "";
    public String trialText = "";
    public String offerText = "";
    public String savingsCardColor = "";
    public String badgeTextColor = "";
    public String selectButtonColor = "";
    public String selectButtonTextColor = "";
    public String primaryTextColor = "";
    public String secondaryTextColor = "";
    public String popularTextColor = "";
    public String popularStrokeColor = "";

    /**
     * The comparison is exact string equality. Two empty ids match, so with no ids loaded this
     * returns true.
     */
    public final boolean isLifetimePlan() {
        return selectedProductId.equals(lifetimeProductId);
    }

    /**
     * Purchase sheet that fills the weekly, monthly, six-month and twelve-month price rows from
     * billing data. Every view field may be null, so each update checks its views before writing to
     * them.
     */
    public String cachedPriceC = "";
    public String monthlyPriceAlt = "";
    public String guaranteeText = "";
    public String sixMonthWeeklyPrice = "";
    public String periodFormat = "";
    public String sixMonthMonthlyPrice = "";
    public String sixMonthMonthlyStudentPrice = "";
    public String selectedPlanText = "";
    public String monthPriceTag = "";
    public String perMonthLabel = "";
    public String perSixMonthLabel = "";
    public String lifetimeSavings = "";
    public String footnoteFormat = "";
    public String renewalText = "";
    public String lifetimeTrialText = "";
    public String dialogMessage = "";
    public String dialogTitle = "";

    /**
     * Refreshes all four price rows, then the trial line and the footnote. The input string is
     * only passed through as a caller tag in the lookup labels. A row whose product id is null or
     * empty is left unchanged.
     */
    public final void setPriceDetails(String input) {
        // getProductIdByType(5) is the weekly product id here. It is also the id compared with
        // displayedPurchaseId further down, which switches the other rows to per-week figures.
        if (getProductIdByType(5) != null && !getProductIdByType(5).isEmpty()) {
            PriceInfo weeklyPriceData = DateFormatter.getPriceInfo(getProductIdByType(5), "PURCHASE_SCREEN_V3",
                    StringUtils.concat(input, "> setWeeklyPriceDetails() "), hostActivity);
            if (weeklyPriceData != null) {
                String formattedWeeklyPrice = weeklyPriceData.formattedPrice;
                if (WeekFullPriceText != null && WeeklyPriceDetailsText != null && formattedWeeklyPrice != null && !formattedWeeklyPrice.isEmpty()) {
                    // The price source is chosen by whether no discount is shown and the student
                    // flag is set. In that case the student/festival strings are used, otherwise
                    // the regular amounts. The same test recurs in every row.
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        WeekFullPriceText.setText(Logger2.formatPrice(festivalBorderColor, formattedWeeklyPrice));
                        WeeklyPriceDetailsText.setText(String.format(renewalText, Logger2.formatPrice(festivalBorderColor, formattedWeeklyPrice)));
                    } else {
                        WeekFullPriceText.setText(Logger2.formatPrice(activeWeeklyAmount, formattedWeeklyPrice));
                        WeeklyPriceDetailsText.setText(String.format(renewalText, Logger2.formatPrice(activeWeeklyAmount, formattedWeeklyPrice)));
                    }
                }
            } else {
                // String.format throws if renewalText has a placeholder it cannot fill. The catch
                // keeps a bad format string from aborting the rest of the refresh.
                try {
                    if (WeekFullPriceText != null && WeeklyPriceDetailsText != null) {
                        if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                            WeekFullPriceText.setText(festivalBorderColor);
                            WeeklyPriceDetailsText.setText(String.format(renewalText, festivalBorderColor));
                        } else {
                            WeekFullPriceText.setText(activeWeeklyAmount);
                            WeeklyPriceDetailsText.setText(String.format(renewalText, activeWeeklyAmount));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        }

        if (activeProductId != null && !activeProductId.isEmpty()) {
            PriceInfo monthlyPriceData = DateFormatter.getPriceInfo(activeProductId, "PURCHASE_SCREEN_V3", StringUtils.concat(input
                    , " > setMonthlyPriceDetails()"), hostActivity);
            if (monthlyPriceData != null) {
                String formattedMonthlyPrice = monthlyPriceData.formattedPrice;
                long monthlyPriceAmount = monthlyPriceData.priceAmountMicros;
                // priceAmountMicros is millionths of the currency unit, so 4990000 micros gives
                // 4.99.
                float monthlyPrice = monthlyPriceAmount / 1000000f;

                // If the views or formatted price are missing, updatePriceTexts() fills the row
                // instead. The same happens when no price info is returned at all.
                if (OneMonthPriceText != null && OneMonthFullPriceText != null && MonthlyPriceDetailsText != null && formattedMonthlyPrice != null && !formattedMonthlyPrice.isEmpty()) {
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        OneMonthFullPriceText.setText(Logger2.formatPrice(festivalBadgeColor, formattedMonthlyPrice));
                        MonthlyPriceDetailsText.setText(String.format(discountedMonthlyPrefix, Logger2.formatPrice(festivalBadgeColor, formattedMonthlyPrice)));
                    } else {
                        OneMonthFullPriceText.setText(Logger2.formatPrice(activeMonthlyAmount, formattedMonthlyPrice));
                        MonthlyPriceDetailsText.setText(String.format(discountedMonthlyPrefix, Logger2.formatPrice(activeMonthlyAmount, formattedMonthlyPrice)));
                    }
                    if (OneMonthPriceText != null && OneMonthOfferLabelText != null) {
                        // The per-unit line and offer label only show when the displayed product
                        // is the weekly one. They are hidden otherwise.
                        if (displayedPurchaseId.equals(getProductIdByType(5))) {
                            OneMonthOfferLabelText.setVisibility(View.VISIBLE);
                            OneMonthPriceText.setVisibility(View.VISIBLE);

                            String displayName = resolveDisplayName(monthlyPriceData);
                            // 4.34524 weeks in a month
                            float dailyPrice = (float) (monthlyPrice / 4.34524);
                            // Math.ceil rounds the weekly figure up to a whole unit. For example,
                            // 9.99 / 4.34524 ≈ 2.30 becomes 3. The offer label is a discount
                            // percent of tier 5 against tier 1, based on lastClickTime as the
                            // weekly micros.
                            int dailyPrice_int = (int) Math.ceil(dailyPrice);

                            AppUtils.setPriceText(
                                    new StringBuilder().append(dailyPrice_int), monthPriceTag,
                                    displayName, OneMonthPriceText);
                            OneMonthOfferLabelText.setText(String.format(pendingPriceText, BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(5, 1, lastClickTime, monthlyPriceAmount), new StringBuilder(), "%")));
                        } else {
                            OneMonthPriceText.setVisibility(View.GONE);
                            OneMonthOfferLabelText.setVisibility(View.GONE);
                        }
                    }
                } else {
                    updatePriceTexts();
                }
            } else {
                updatePriceTexts();
            }

        }

        if (cachedPriceC != null && !cachedPriceC.isEmpty()) {
            PriceInfo sixMonthPriceData = DateFormatter.getPriceInfo(cachedPriceC, "PURCHASE_SCREEN_V3", StringUtils.concat(input, "> setSixMonthPriceByCurrency() "), hostActivity);
            if (sixMonthPriceData != null) {
                String formattedSixMonthPrice = sixMonthPriceData.formattedPrice;
                long sixMonthPriceAmount = sixMonthPriceData.priceAmountMicros;
                float sixMonthPrice = sixMonthPriceAmount / 1000000f;
                // The per-month figure is the six-month price over 6. For example, 29.94 / 6 =
                // 4.99.
                float sixMonthlyPriceMonth = sixMonthPrice / 6;

                if (PerMonthPriceSixMonthText != null && SixMonthFullPriceText != null && SixMonthPriceDetailsText != null && SixMonthOfferLabelText != null && formattedSixMonthPrice != null && !formattedSixMonthPrice.isEmpty()) {
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        SixMonthFullPriceText.setText(Logger2.formatPrice(sixMonthDiscountFormat, formattedSixMonthPrice));
                        SixMonthPriceDetailsText.setText(String.format(monthPerSixMonthPrice, Logger2.formatPrice(sixMonthDiscountFormat, formattedSixMonthPrice)));
                    } else {
                        SixMonthFullPriceText.setText(Logger2.formatPrice(defaultSixMonthOffer, formattedSixMonthPrice));
                        SixMonthPriceDetailsText.setText(String.format(monthPerSixMonthPrice, Logger2.formatPrice(defaultSixMonthOffer, formattedSixMonthPrice)));
                    }
                    String temp = resolveDisplayName(sixMonthPriceData);
                    // With the weekly product displayed, the six-month row shows a per-week amount
                    // rounded up. 26.0715 weeks fits 6 × 4.34524. For example, 29.99 / 26.0715 ≈
                    // 1.15 becomes 2.
                    if (displayedPurchaseId.equals(getProductIdByType(5))) {

                        PerMonthPriceSixMonthText.setVisibility(View.VISIBLE);
                        SixMonthOfferLabelText.setVisibility(View.VISIBLE);
                        // 26.0715 weeks in six months
                        int mediumTermAmount = (int) Math.ceil(sixMonthPrice / 26.0715f);
                        AppUtils.setPriceText(
                                new StringBuilder().append(mediumTermAmount), monthPriceTag,
                                temp, PerMonthPriceSixMonthText);
                        SixMonthOfferLabelText.setText(String.format(analyticsSource, BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(5, 2, lastClickTime, sixMonthPriceAmount), new StringBuilder(), "%")));
                    } else if (displayedPurchaseId.equals(activeProductId)) {
                        PerMonthPriceSixMonthText.setVisibility(View.VISIBLE);
                        SixMonthOfferLabelText.setVisibility(View.VISIBLE);

                        int mediumTermAmount = (int) Math.ceil(sixMonthlyPriceMonth);

                        AppUtils.setPriceText(
                                new StringBuilder().append(mediumTermAmount), perMonthLabel,
                                temp, PerMonthPriceSixMonthText);
                        SixMonthOfferLabelText.setText(String.format(analyticsSource, BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(1, 2, lastClickTime, sixMonthPriceAmount), new StringBuilder(), "%")));
                    } else {
                        PerMonthPriceSixMonthText.setVisibility(View.GONE);
                        SixMonthOfferLabelText.setVisibility(View.GONE);
                    }

                }
            } else {
                // This is the fallback when no six-month price data exists. Static strings replace
                // the computed per-unit figures, and lifetimeSavings replaces the computed
                // percent.
                try {
                    if (PerMonthPriceSixMonthText != null && SixMonthFullPriceText != null && SixMonthOfferLabelText != null && SixMonthPriceDetailsText != null) {

                        if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                            SixMonthFullPriceText.setText(sixMonthDiscountFormat);
                            SixMonthPriceDetailsText.setText(String.format(monthPerSixMonthPrice, sixMonthDiscountFormat));
                        } else {
                            SixMonthFullPriceText.setText(defaultSixMonthOffer);
                            SixMonthPriceDetailsText.setText(String.format(monthPerSixMonthPrice, defaultSixMonthOffer));
                        }
                        if (displayedPurchaseId.equals(getProductIdByType(5))) {

                            PerMonthPriceSixMonthText.setVisibility(View.VISIBLE);
                            SixMonthOfferLabelText.setVisibility(View.VISIBLE);
                            if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                                PerMonthPriceSixMonthText.setText(discountedSixMonthPrefix + monthPriceTag);
                            } else {
                                PerMonthPriceSixMonthText.setText(sixMonthWeeklyPrice + monthPriceTag);
                            }
                            SixMonthOfferLabelText.setText(String.format(analyticsSource, lifetimeSavings));
                        } else if (displayedPurchaseId.equals(activeProductId)) {
                            PerMonthPriceSixMonthText.setVisibility(View.VISIBLE);
                            SixMonthOfferLabelText.setVisibility(View.VISIBLE);
                            if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                                PerMonthPriceSixMonthText.setText(sixMonthMonthlyStudentPrice + perMonthLabel);
                            } else {
                                PerMonthPriceSixMonthText.setText(sixMonthMonthlyPrice + perMonthLabel);
                            }

                            SixMonthOfferLabelText.setText(String.format(analyticsSource, lifetimeSavings));
                        } else {
                            PerMonthPriceSixMonthText.setVisibility(View.GONE);
                            SixMonthOfferLabelText.setVisibility(View.GONE);
                        }

                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // These are cleared before each pass so the trial sentence below never reuses text from an
        // earlier refresh. They stay empty when the twelve-month row takes a fallback path.
        dialogMessage = "";
        dialogTitle = "";
        if (defaultPurchaseId != null && !defaultPurchaseId.isEmpty()) {
            PriceInfo defaultPriceInfo = DateFormatter.getPriceInfo(defaultPurchaseId, "PURCHASE_SCREEN_V3", StringUtils.concat(input
                    , " setTwelveMonthPriceByCurrency() "), hostActivity);
            if (defaultPriceInfo != null) {
                String formattedDefaultPrice = defaultPriceInfo.formattedPrice;
                long defaultPriceAmount = defaultPriceInfo.priceAmountMicros;
                float yearlyPrice = defaultPriceAmount / 1000000f;

                if (PerMonthPriceTwelveMonthText != null && TwelveMonthFullPriceText != null && titleText != null && TwelveMonthPriceDetailsText != null && TwelveMonthOfferLabelText != null && formattedDefaultPrice != null && !formattedDefaultPrice.isEmpty()) {
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        TwelveMonthFullPriceText.setText(Logger2.formatPrice(monthlyPriceAlt, formattedDefaultPrice));
                        titleText.setText(Logger2.formatPrice(monthlyPriceAlt, formattedDefaultPrice));
                        TwelveMonthPriceDetailsText.setText(String.format(lifetimeTrialText, Logger2.formatPrice(monthlyPriceAlt, formattedDefaultPrice)));
                    } else {
                        TwelveMonthFullPriceText.setText(Logger2.formatPrice(activeTwelveMonthlyAmount, formattedDefaultPrice));
                        titleText.setText(Logger2.formatPrice(activeTwelveMonthlyAmount, formattedDefaultPrice));
                        TwelveMonthPriceDetailsText.setText(String.format(lifetimeTrialText, Logger2.formatPrice(activeTwelveMonthlyAmount, formattedDefaultPrice)));
                    }
                    // dialogTitle always uses the regular twelve-month amount, even on the student
                    // branch above. The free-trial sentence reads it later.
                    dialogTitle = Logger2.formatPrice(activeTwelveMonthlyAmount, formattedDefaultPrice);
                    // This stays 0 when no comparison product matches, so the struck-through
                    // original price then reads as the currency name plus "0".
                    float lifetimeDiscountedPrice = 0;
                    String temp = resolveDisplayName(defaultPriceInfo);
                    if (displayedPurchaseId.equals(getProductIdByType(5))) {
                        PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                        // 52.1429 weeks in a year
                        float weeklyPrice = yearlyPrice / 52.1429f;
                        String weeklyPrice_str = AppUtils.formatAmount(weeklyPrice, new StringBuilder(""));
                        PerMonthPriceTwelveMonthText.setText(AppUtils.appendConcatenated(StringUtils.newBuilderFrom(weeklyPrice_str), monthPriceTag, temp, new StringBuilder("("), ")"));
                        TwelveMonthOfferLabelText.setText(String.format(couponCode, BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(5, 3, lastClickTime, defaultPriceAmount), new StringBuilder(), "%")));
                        dialogMessage = AppUtils.appendConcatenated(StringUtils.newBuilderFrom(weeklyPrice_str),
                                monthPriceTag, temp, new StringBuilder("("), ")");
                        // lastClickTime is read as the comparison product's price in micros. The
                        // yearly total at that rate is per-unit × periods per year: 52.1429 weeks,
                        // 12 months, or 2 half-years.
                        lifetimeDiscountedPrice = (lastClickTime / 1000000f) * 52.1429f;
                    } else if (displayedPurchaseId.equals(activeProductId)) {
                        PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                        float yearlyPriceMonth = yearlyPrice / 12;
                        String monthPrice_str = AppUtils.formatAmount(yearlyPriceMonth, new StringBuilder(""));
                        PerMonthPriceTwelveMonthText.setText(AppUtils.appendConcatenated(StringUtils.newBuilderFrom(monthPrice_str), perMonthLabel, temp, new StringBuilder("("), ")"));
                        TwelveMonthOfferLabelText.setText(String.format(couponCode, BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(1, 3, lastClickTime, defaultPriceAmount), new StringBuilder(), "%")));
                        dialogMessage = AppUtils.appendConcatenated(StringUtils.newBuilderFrom(monthPrice_str),
                                perMonthLabel, temp, new StringBuilder("("), ")");
                        lifetimeDiscountedPrice = (lastClickTime / 1000000f) * 12;
                    } else if (displayedPurchaseId.equals(cachedPriceC)) {
                        PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                        TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                        float sixMonthlyPriceMonth = yearlyPrice / 2;

                        String monthPrice_str = AppUtils.formatAmount(sixMonthlyPriceMonth, new StringBuilder(""));
                        AppUtils.setPriceText(StringUtils.newBuilderFrom(monthPrice_str), perSixMonthLabel, temp, PerMonthPriceTwelveMonthText);
                        TwelveMonthOfferLabelText.setText(String.format(couponCode, BundleUtils2.buildPercentLabel(DateFormatter.calculateSavingsPercent(2, 3, lastClickTime, defaultPriceAmount), new StringBuilder(), "%")));
                        dialogMessage = AppUtils.appendConcatenated(StringUtils.newBuilderFrom(monthPrice_str),
                                perSixMonthLabel, temp, new StringBuilder("("), ")");
                        lifetimeDiscountedPrice = (lastClickTime / 1000000f) * 2;
                    } else {
                        PerMonthPriceTwelveMonthText.setVisibility(View.GONE);
                        TwelveMonthOfferLabelText.setVisibility(View.GONE);

                    }
                    if (TwelveMonthOriginalTrialPriceText != null) {
                        // The currency name is followed by the rounded comparison total. For
                        // example, a weekly price of 2.00 gives round(104.29) = 104.
                        TwelveMonthOriginalTrialPriceText.setText(temp.concat("" + Math.round(lifetimeDiscountedPrice)));
                    }
                } else {
                    updateTwelveMonthPriceTexts();
                    if (TwelveMonthOriginalTrialPriceText != null) {
                        TwelveMonthOriginalTrialPriceText.setText(activeTwelveMonthlyAmount);
                    }
                }


            } else {
                updateTwelveMonthPriceTexts();
                if (TwelveMonthOriginalTrialPriceText != null) {
                    TwelveMonthOriginalTrialPriceText.setText(activeTwelveMonthlyAmount);
                }
            }
            // The trial block only runs when a discount is shown. Each lookup step must return
            // non-null and non-empty data, or the trial views are left as they were.
            if (shouldShowDiscount()) {
                if (defaultPurchaseId != null && !defaultPurchaseId.isEmpty() && AppUtils2.isContextAlive(hostActivity) &&
                        DateFormatter.hasFreeTrialOffer(defaultPurchaseId)) {
                    String freeTrialPeriod = DateFormatter.getFreeTrialPeriod(hostActivity,
                            defaultPurchaseId, StringUtils.concat(input, "> setTwelveMonthPriceByCurrency() \n"));
                    if (freeTrialPeriod != null && !freeTrialPeriod.isEmpty()) {
                        ProductDetails.SubscriptionOfferDetails offerData = DateFormatter.getValidFreeTrialPlan(defaultPurchaseId
                                , "yx2", StringUtils.concat(input, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                        if (offerData != null) {
                            ProductDetails.PricingPhases productInfo = offerData.getPricingPhases();
                            if (productInfo != null) {
                                ArrayList offers = new ArrayList(productInfo.getPricingPhaseList());
                                if (offers != null && !offers.isEmpty()) {
                                    ProductDetails.PricingPhase priceInfo1 = DateFormatter.getFirstPricePhase(offerData,
                                            "yx2", StringUtils.concat(input, "> setTwelveMonthPriceByCurrency() \n"), hostActivity);
                                    if (priceInfo1 != null) {
                                        String formattedPriceInfo1 = priceInfo1.getFormattedPrice();

                                        if (formattedPriceInfo1 != null) {
                                            // A trial price of "Free", compared without regard to
                                            // case, gives the "free, then" sentence using the
                                            // yearly price and per-unit text built above. Any
                                            // other value shows the trial price.
                                            if (formattedPriceInfo1.equalsIgnoreCase("Free")) {

                                                if (FreeTrialDetailsText != null) {
                                                    FreeTrialDetailsText.setVisibility(View.VISIBLE);
                                                    FreeTrialDetailsText.setText(freeTrialPeriod.concat(" free, then just ").concat(dialogTitle)
                                                            .concat("/year").concat(" ").concat(dialogMessage));
                                                }
                                            } else {
                                                if (FreeTrialDetailsText != null) {
                                                    FreeTrialDetailsText.setVisibility(View.VISIBLE);
                                                    FreeTrialDetailsText.setText(freeTrialPeriod.concat(" For ")
                                                            .concat(formattedPriceInfo1));
                                                }
                                            }
                                        }
                                    }
                                    if (MostPopularText != null) {
                                        // Every "S" or "s" is removed to make the period singular,
                                        // so "7 Days" becomes "7 Day". This also strips any other
                                        // s in the text.
                                        MostPopularText.setText(freeTrialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                    }
                                    if (TwelveMonthTrialLayout != null) {
                                        TwelveMonthTrialLayout.setVisibility(View.VISIBLE);
                                    }
                                    if (TwelveMonthOriginalTrialPriceText != null) {
                                        // OR keeps the existing paint flags and adds
                                        // strike-through, marking the comparison total as the
                                        // original price.
                                        TwelveMonthOriginalTrialPriceText.setPaintFlags(TwelveMonthOriginalTrialPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    }
                                    if (OneYearTaglineText != null) {
                                        OneYearTaglineText.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                    }

                }


            }

        }

        if (SubsDescriptionText != null) {

            SubsDescriptionText.setText(String.format(footnoteFormat, appName));
        }


    }

    /**
     * Returns true when the user is not premium, or when the stored history's first non-empty
     * product id is missing or differs from getPurchaseProductId().
     */
    public final boolean needsPurchaseRefresh() {
        String expectedProductId = getPurchaseProductId();
        if (!AppPreferences.getInstance().isPremiumUser()) {
            return true;
        }
        // With no stored history, or when validation is skipped, a premium user needs no refresh.
        if (!(AppPreferences.getInstance().getPurchasedDetail() != null && !StringUtils.shouldSkipValidation())) {
            return false;
        }
        PurchaseHistory history = null;
        // If the stored JSON fails to parse, history stays null, which leads to false rather than
        // a refresh.
        try {
            history = GsonProvider.getGson()
                    .fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (history != null) {
            String activeId = "";
            if (StringUtils.countProductIds(history) > 0) {
                // check for first non-empty ProductId in the list
                for (Object item : history.getProductIds()) {
                    String productId = (String) item;
                    if (productId != null && productId.length() > 0) {
                        activeId = productId;
                        break;
                    }
                }
            }
            // equals is called on expectedProductId, so that value must not be null here.
            if (activeId.isEmpty() || !expectedProductId.equals(activeId)) {
                return true;
            }
        }
        return false;
    }

    // Plan card layout refresh, purchase-state handling, and list/date checks for plans.
    public ImageView planImage;
    public TextView planTitleText;
    public TextView yearlySubtitleText;
    public TextView planInfoText;
    public LinearLayout bottomLayout;
    public TextView yearlyBadgeText;
    public TextView paymentNoteText;
    public LinearLayout yearlyPurchasedLayout;
    public String cachedPrice="";
    public String offerPriceText="";
    public String offerLabel="";
    public boolean hasPremiumSubs=false;

    /**
     * Each isIn* helper is an exact, case-sensitive match against its list and returns false for
     * an empty list. A null sku returns false because equals is called on the list entry. A null
     * entry in the list would throw.
     */
    public final boolean isInChoices(String sku) {
        if (choices == null || choices.size() == 0) {
            return false;
        }
        for (String id : choices) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInBundlePlans(String sku) {
        if (bundlePlans == null || bundlePlans.size() == 0) {
            return false;
        }
        for (String id : bundlePlans) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInInactiveSixMonthly(String sku) {
        if (inactiveSixMonthlyIds == null || inactiveSixMonthlyIds.size() == 0) {
            return false;
        }
        for (String id : inactiveSixMonthlyIds) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInBonusList(String sku) {
        if (bonusList == null || bonusList.size() == 0) {
            return false;
        }
        for (String id : bonusList) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final void onLoadingRequested() {
        BillingManager.getInstance().showLoadingDialog();
    }

    public final boolean isInInactiveTwelveMonthly(String sku) {
        if (inactiveTwelveMonthlyIds == null || inactiveTwelveMonthlyIds.size() == 0) {
            return false;
        }
        for (String id : inactiveTwelveMonthlyIds) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInExtrasList(String sku) {
        if (extrasList == null || extrasList.size() == 0) {
            return false;
        }
        for (String id : extrasList) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInFreeTrialPlans(String sku) {
        Objects.toString(freeTrialPlans);
        if (freeTrialPlans == null || freeTrialPlans.size() == 0) {
            return false;
        }
        for (String id : freeTrialPlans) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInFeatureList(String sku) {
        Objects.toString(featureList);
        if (featureList == null || featureList.size() == 0) {
            return false;
        }
        for (String id : featureList) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells whether a purchase made at purchaseDate (epoch milliseconds) still covers today,
     * picking the period from which id or list the productId belongs to. A zero date, or a null or
     * empty id, is never valid. An id found nowhere is invalid.
     */
    public final Boolean checkPlanValidity(String productId, Long purchaseDate) {
        if (purchaseDate == 0L || productId == null || productId.equals("")) {
            return false;
        }
        
        Date purchaseDate1 = new Date(purchaseDate);
        Date currentDate = new Date();
        SimpleDateFormat str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(purchaseDate1);
        
        // The named id fields are checked before the lists, so an id present in both uses the
        // field's period. Because empty strings are never reached here, fields still holding ""
        // cannot match.
        if (productId.equals(activeMonthlyId) || productId.equals(lifetimeDiscountPrice) || productId.equals(cachedTitle) || productId.equals(activeProductId2) || productId.equals(monthlyIdE)) {
            // The same argument pair marks the same period across groups. The 2, 1 group, the 2, 6
            // group, the 1, 1 group and the 4, 1 group each repeat their pair in the list branches
            // below.
            return !TextFormatter.isAddedDateBefore(calendar, 2, 1, str, currentDate);
        }
        
        if (productId.equals(activeSixMonthlyId) || productId.equals(studentSixMonthlyId) || productId.equals(offersSixMonthlyId) || productId.equals(pendingSku) || productId.equals(lastPurchaseToken)) {
            return !TextFormatter.isAddedDateBefore(calendar, 2, 6, str, currentDate);
        }

        if (productId.equals(activeTwelveMonthlyId) || productId.equals(studentTwelveMonthlyId) || productId.equals(currentSku) || productId.equals(restoredSku) || productId.equals(lastOrderId) || productId.equals(freeTrialTwelveMonthlyId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 1, 1, str, currentDate);
        }
        
        if (productId.equals(activeWeeklyId) || productId.equals(studentWeeklyId)) {
            // Weekly plans are checked inline: one week is added to the purchase time, and the
            // plan stays valid while that end time is not before now. For example, a purchase at
            // 10:00 on a Monday is valid until 10:00 the next Monday.
            calendar.add(Calendar.WEEK_OF_MONTH, 1);
            return !calendar.getTime().before(currentDate);
        }

        // The list order decides the period for an id found in more than one list. The inactive
        // twelve-month list wins first, and the feature list comes last.
        if (isInInactiveTwelveMonthly(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 1, 1, str, currentDate);
        } else if (isInChoices(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 2, 1, str, currentDate);
        } else if (isInInactiveSixMonthly(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 2, 6, str, currentDate);
        } else if (isInFreeTrialPlans(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 4, 1, str, currentDate);
        } else if (isInExtrasList(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 1, 1, str, currentDate);
        } else if (isInBundlePlans(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 2, 1, str, currentDate);
        } else if (isInBonusList(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 2, 6, str, currentDate);
        } else if (isInFeatureList(productId)) {
            return !TextFormatter.isAddedDateBefore(calendar, 4, 1, str, currentDate);
        } else {
            return false;
        }
    }

    /** Once the close-icon tooltip is up, the pending auto-show is cancelled (cancelPendingAction), as the twin paywalls do. */
    public final void onTooltipShown() {
        cancelPendingAction();
    }

    /*
     * Members of the default purchase sheet (first kept in PurchaseBottomSheet4): the same
     * sheet as this one, whose body the merged pieces hold.
     */
    public String promoMonthlyId = "";
    public String promoSixMonthlyId = "";
    public String promoTwelveMonthlyId = "";
    public String extraMonthlyId = "";
    public String extraSixMonthlyId = "";
    public String extraTwelveMonthlyId = "";
    public final ArrayList monthlyIds = new ArrayList<>();
    public final ArrayList sixMonthlyIds = new ArrayList<>();
    public final ArrayList twelveMonthlyIds = new ArrayList<>();
    public final ArrayList weeklyIds = new ArrayList<>();
    public String selectedWeeklyId = "";
    public String selectedMonthlyId = "";
    public String selectedSixMonthlyId = "";
    public String selectedTwelveMonthlyId = "";
    public String planDisplayType = "";
    public String inAppPlanType = "";
    public String subsPlanType = "";
    public String bothPlanType = "";
    public String monthOfferFormat = "";
    public String twelveMonthOfferFormat = "";
    public String oneMonthPrice = "";
    public String twelveMonthPrice = "";
    public String studentOneMonthPrice = "";
    public String studentSixMonthPrice = "";
    public String studentTwelveMonthPrice = "";
    public String studentLifetimePrice = "";
    public String offerPrice = "";
    public String studentOfferPrice = "";
    public String oneMonthWeeklyPrice = "";
    public String twelveMonthWeeklyPrice = "";
    public String twelveMonthSixMonthPrice = "";
    public String twelveMonthMonthlyPrice = "";
    public String studentOneMonthWeeklyPrice = "";
    public String studentTwelveMonthWeeklyPrice = "";
    public String studentTwelveMonthSixMonthPrice = "";
    public String studentTwelveMonthMonthlyPrice = "";
    public String priceSuffix = "";
    public String weekSuffix = "";
    public String monthSuffix = "";
    public String sixMonthSuffix = "";
    public String defaultButtonTitle = "";
    public boolean showPurchaseButton = false;
    public boolean noActivePurchase = false;
    public String perMonthText = "";

    /**
     * Builds a background from drawable resource i, with a stroke of f dp in colour str and a fill
     * from fillColor rather than from a parameter. Does nothing unless the host activity is alive
     * and the fragment is attached.
     */
    public final void applyStrokeBackground(View view, float f, String str, int i) {
        try {
            if (AppUtils2.isActivityAlive(this.hostActivity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorUtils.getDrawable(this.hostActivity, i);
                if (gradientDrawable != null) {
                    // A null or empty colour keeps the drawable's own stroke, so the resource's
                    // look stays as it is.
                    if (str != null && !str.isEmpty()) {
                        Activity activity = this.hostActivity;
                        gradientDrawable.setStroke((int) DimensionUtils2.dpToPx(activity, f), AppUtils2.parseColor(str));
                    }
                    String str2 = this.fillColor;
                    if (str2 != null && !str2.isEmpty()) {
                        gradientDrawable.setColor(AppUtils2.parseColor(this.fillColor));
                    }
                }
                // Runs even when the drawable is null, which clears the view's background.
                view.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Lays out the sheet for the current planDisplayType: one-time only, subscriptions only, or
     * both. str is a call trail; each branch appends its own step names before passing it on to
     * the price setters.
     */
    public final void displayPurchaseUI(String str) {
        // The plan types are compared with equals, so a type string that matches none of the three
        // leaves every view as it was.
        if (this.planDisplayType.equals(this.inAppPlanType)) {
            String prefix = str.concat("displayPurchaseSelectionUI() \n> ");
            showPrimaryViews();
            hideSubsViews();
            RelativeLayout relativeLayout = this.SubsPurchaseLayout;
            if (relativeLayout != null) {
                relativeLayout.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = this.SubsDetailsContainer;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            RelativeLayout relativeLayout2 = this.OneTimePurchaseContainer;
            if (relativeLayout2 != null) {
                relativeLayout2.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout2 = this.OfferPurchaseContainer;
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.VISIBLE);
            }
            // The one-time layout is shown and the consume button hidden before the prices are
            // filled in.
            showResultLayout();
            updateButtonState();
            updatePrices(prefix + "lunchInAppPurchaseUI() \n> ");
            applyCardStyle();
            showHeaderBanner();
        } else if (this.planDisplayType.equals(this.subsPlanType)) {
            String prefix = str.concat("displayPurchaseSelectionUI() \n> ");
            showPrimaryViews();
            hideInAppViews();
            hideBadges();
            updateButtonState();
            LinearLayout linearLayout3 = this.SubsDetailsContainer;
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout4 = this.SubsDetailsContainer;
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout5 = this.SubPurchaseContainer;
            if (linearLayout5 != null) {
                linearLayout5.setVisibility(View.VISIBLE);
            }
            // In the subscription-only branch, the subscription purchase layout is shown before
            // updateVisibility and the price details run.
            showContentLayout();
            updateVisibility();
            setPriceDetails(prefix + "lunchSubsPurchaseUI() \n> ");
            refreshSubsSelection();
        } else if (this.planDisplayType.equals(this.bothPlanType)) {
            String prefix = str.concat("displayPurchaseSelectionUI() \n> ");
            showPrimaryViews();
            RelativeLayout relativeLayout3 = this.OneTimePurchaseContainer;
            if (relativeLayout3 != null) {
                relativeLayout3.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout6 = this.OfferPurchaseContainer;
            if (linearLayout6 != null) {
                linearLayout6.setVisibility(View.VISIBLE);
            }
            updateButtonState();
            updatePrices(prefix + "lunchBothPurchaseUI() \n> ");
            applyCardStyle();
            // In the combined view the header banner appears only for plan code 4 or a lifetime
            // plan, and never while a subscription is selected.
            if ((currentPlanCode == 4 || isLifetimePlan()) && !this.selectedPlanType.equals(this.subsPlanType)) {
                showHeaderBanner();
            }
            LinearLayout linearLayout7 = this.SubsDetailsContainer;
            if (linearLayout7 != null) {
                linearLayout7.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout8 = this.SubsDetailsContainer;
            if (linearLayout8 != null) {
                linearLayout8.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout9 = this.SubPurchaseContainer;
            if (linearLayout9 != null) {
                linearLayout9.setVisibility(View.VISIBLE);
            }
            updateVisibility();
            setPriceDetails(prefix + "lunchBothPurchaseUI() \n> ");
            refreshSubsSelection();
            // A lifetime plan wins over the subscription layout: the result layout is shown and
            // the subscription purchase layout hidden, even though both were set up above.
            if (isLifetimePlan()) {
                showResultLayout();
                RelativeLayout relativeLayout4 = this.SubsPurchaseLayout;
                if (relativeLayout4 != null) {
                    relativeLayout4.setVisibility(View.GONE);
                }
            } else if (this.selectedPlanType.equals(this.subsPlanType)) {
                showContentLayout();
                hideBadges();
            }
        }
    }

    /**
     * Same as applyStrokeBackground, but with a fixed border drawable, a 1.5 dp stroke, and the
     * fill colour taken from str2.
     */
    public final void setBorderBackground(View view, String str, String str2) {
        try {
            if (AppUtils2.isActivityAlive(this.hostActivity) && isAdded()) {
                GradientDrawable gradientDrawable = (GradientDrawable) ColorUtils.getDrawable(this.hostActivity, R.drawable.border_rect_brown_festival_paywall);
                if (gradientDrawable != null) {
                    if (str != null && !str.isEmpty()) {
                        Activity activity = this.hostActivity;
                        gradientDrawable.setStroke((int) DimensionUtils2.dpToPx(activity, 1.5f), AppUtils2.parseColor(str));
                    }
                    if (str2 != null && !str2.isEmpty()) {
                        gradientDrawable.setColor(AppUtils2.parseColor(str2));
                    }
                }
                view.setBackground(gradientDrawable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Puts the sheet in the one-time purchase state: the in-app layout is shown and the consume
     * button is hidden.
     */
    public final void showResultLayout() {
        View view = InAppPurchaseLayout;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        View view2 = ConsumeButtonLayout;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
    }

    /**
     * Fills paywallConfig with the built-in default paywall colours. Does nothing when the config
     * is null.
     */
    public final void setPaywallDefaults() {
        FestivalPaywallResponse festivalPaywallResponse = this.paywallConfig;
        if (festivalPaywallResponse != null) {
            // Passes 2 to the two-plans setting; this method gives that value no further meaning.
            festivalPaywallResponse.setIsShowOnlyTwoPlans(2);
            this.paywallConfig.setFreeFestivalImage("");
            this.paywallConfig.setProFestivalImage("");
            this.paywallConfig.setPlanDefaultSelectionBorderColor("#D5DCE0");
            this.paywallConfig.setPlanSelectionBorderColor("#F47D5C");
            this.paywallConfig.setPlanSelectionBgColor("#FEF8F7");
            this.paywallConfig.setLifeTimePlanBgColor("#F8F8F8");
            this.paywallConfig.setLifeTimePlanOfferBgColor("#2AAB02");
            this.paywallConfig.setLifeTimePlanOfferTextColor("#FFFFFF");
            this.paywallConfig.setLimitedTimeOfferBgColor("#F24E78");
            this.paywallConfig.setLimitedTimeOfferTextColor("#FFFFFF");
            this.paywallConfig.setSubsPlanBgColor("#FFFFFF");
            this.paywallConfig.setSubsPlanOfferTextColor("#9F47FC");
            this.paywallConfig.setSubsPlanOfferBorderColor("#9F47FC");
            this.paywallConfig.setPlanBigTextColor("#2F333E");
            this.paywallConfig.setPlanSmallTextColor("#787878");
            this.paywallConfig.setActivePlanOfferBgColor("#60DE34");
            this.paywallConfig.setActivePlanOfferTextColor("#FFFFFF");
            this.paywallConfig.setActivePlanOfferBorderColor("#60DE34");
            this.paywallConfig.setActivePlanSelectionBorderColor("#60DE34");
            this.paywallConfig.setCloseIconColor("#9799A0");
            this.paywallConfig.setFestivalName("default_paywall");
            this.paywallConfig.setMostPopularBgColor("#FFFFFF");
            this.paywallConfig.setMostPopularTextColor("#F47D5C");
            this.paywallConfig.setMostPopularBorderColor("#FCD8CE");
            this.paywallConfig.setFreeTrialTextColor("#FFFFFF");
            this.paywallConfig.setFreeTrialBgColor("#F47D5C");
        }
    }

    public final void showContentLayout() {
        View view = SubsPurchaseLayout;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the purchase button to its default title and stops its animation. When the button
     * views are missing or showPurchaseButton is false, the whole card is hidden instead.
     */
    public final void resetActionButton() {
        TextView textView = SubsPurchaseButton;
        if (textView == null || SubsPurchaseLayout == null || !this.showPurchaseButton) {
            View view = this.cardView;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } else {
            textView.setText(this.defaultButtonTitle);
            // 17 is Gravity.CENTER.
            SubsPurchaseButton.setGravity(17);
        }
        LottieAnimationView lottieAnimationView = SubAnimationView;
        if (lottieAnimationView != null) {
            lottieAnimationView.pauseAnimation();
            SubAnimationView.clearAnimation();
        }
    }

    /**
     * Copies the purchase, device, locale and user fields into appSettings, creating it on first
     * use. Each field is skipped when it is null or empty or when its AppUtils skip flag is set,
     * so fields left over from an earlier call stay in place.
     */
    public final void fillPurchaseInfo(PurchaseDetails2 purchaseDetails2) {
        purchaseDetails2.getPurchaseID();
        if (this.appSettings == null) {
            this.appSettings = new UpdateUserPreferencesInfo();
        }
        this.appSettings.setAppId(2);
        // A user id of -1 means there is no stored user, so the user id is left unset.
        if (AppPreferences.getInstance().getUserId() != -1) {
            this.appSettings.setUserId(AppPreferences.getInstance().getUserId());
        }
        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.skipCountry()) {
            this.appSettings.setCountry(DeviceInfo.getInstance().getCountry());
        }
        if (AppUtils.getLocale() != null && !AppUtils.skipLanguage()) {
            UpdateUserPreferencesInfo preferencesInfo = this.appSettings;
            DeviceInfo.getInstance().getClass();
            preferencesInfo.setLanguage(DeviceInfo.getLanguage());
        }
        if (purchaseDetails2.getPurchaseID() != null) {
            this.appSettings.setPurchasePlan(purchaseDetails2.getPurchaseID());
        }
        String purchaseDate = DateFormatter.formatDate(purchaseDetails2.getPurchaseTime());
        if (purchaseDate != null && !purchaseDate.isEmpty()) {
            this.appSettings.setPurchaseDate(purchaseDate);
        }
        this.appSettings.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());
        String str = DeviceInfo.getInstance().getDeviceType();
        if (!str.isEmpty()) {
            this.appSettings.setDeviceType(str);
        }
        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.skipAppVersion()) {
            this.appSettings.setAppVersion(DeviceInfo.getInstance().getAppVersion());
        }
        if (!AppUtils.skipDeviceUuid()) {
            this.appSettings.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
    }

    /**
     * Puts back the normal button label in white and calls h() on the button animation.
     */
    public final void resetButtonText() {
        TextView textView = SubsPurchaseButton;
        if (textView != null) {
            textView.setTextColor(ColorUtils.getColor(this.hostActivity, R.color.white));
            SubsPurchaseButton.setText(this.buttonLabel);
        }
        LottieAnimationView lottieAnimationView = SubAnimationView;
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Fills the one-month card. The student price is used only when no discount is shown and the
     * student flag is set; otherwise the regular price is used.
     */
    public final void updatePriceTexts() {
        try {
            if (OneMonthPriceText != null && OneMonthOfferLabelText != null && OneMonthFullPriceText != null && MonthlyPriceDetailsText != null) {
                if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                    OneMonthFullPriceText.setText(this.studentOneMonthPrice);
                    MonthlyPriceDetailsText.setText(String.format(this.monthPriceTag, this.studentOneMonthPrice));
                } else {
                    OneMonthFullPriceText.setText(this.oneMonthPrice);
                    MonthlyPriceDetailsText.setText(String.format(this.monthPriceTag, this.oneMonthPrice));
                }
                // The per-week price line and the offer label show only while the weekly tier is
                // displayed; for any other plan both are hidden.
                if (this.displayedPurchaseId.equals(getTierLabel(5))) {
                    OneMonthPriceText.setVisibility(View.VISIBLE);
                    OneMonthOfferLabelText.setVisibility(View.VISIBLE);
                    OneMonthOfferLabelText.setText(String.format(this.monthOfferFormat, this.defaultMonthOffer));
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        OneMonthPriceText.setText(this.studentOneMonthWeeklyPrice + this.weekSuffix);
                        return;
                    }
                    OneMonthPriceText.setText(this.oneMonthWeeklyPrice + this.weekSuffix);
                    return;
                }
                OneMonthPriceText.setVisibility(View.GONE);
                OneMonthOfferLabelText.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Maps the active purchase id to its plan type and selected plan
    public final void handlePurchaseResult() {
        loadFestivalImage();
        String activePurchaseId = getActivePurchaseId();
        // An empty id means nothing is owned; noActivePurchase is set to true and the views are
        // not touched.
        if (!activePurchaseId.isEmpty()) {
            this.noActivePurchase = false;
            // An owned one-time product hides the purchase UI and the close button and shows only
            // the consume layout.
            if (this.activeAdFreeId.equals(activePurchaseId)) {
                this.currentPurchaseId = this.activeAdFreeId;
                this.selectedPlanType = this.inAppPlanType;
                hideAllViews();
                hideLayouts();
                hideSubsViews();
                try {
                    PaywallSettings settings = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPaywallSettingsJson(), PaywallSettings.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                String url = AppConstants.baseUrl;
                View view = this.cardView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                ImageView imageView = this.closeImage;
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }
                View consumeLayout = this.ConsumeButtonLayout;
                if (consumeLayout != null) {
                    consumeLayout.setVisibility(View.VISIBLE);
                }
            } else if (this.lifetimeIdB.equals(activePurchaseId)) {
                this.selectedPlanType = this.inAppPlanType;
                this.currentPurchaseId = this.lifetimeIdB;
                hideAllViews();
                hideLayouts();
                hideSubsViews();
                try {
                    PaywallSettings settings = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPaywallSettingsJson(), PaywallSettings.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                String url2 = AppConstants.baseUrl;
                View view2 = this.cardView;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                ImageView imageView2 = this.closeImage;
                if (imageView2 != null) {
                    imageView2.setVisibility(View.GONE);
                }
                View consumeLayout2 = this.ConsumeButtonLayout;
                if (consumeLayout2 != null) {
                    consumeLayout2.setVisibility(View.VISIBLE);
                }
            } else if (this.activeWeeklyId.equals(activePurchaseId)) {
                // Weekly plans also show the premium views; the other periods only refresh the
                // selection.
                this.selectedPlanType = this.subsPlanType;
                this.selectedWeeklyId = this.activeWeeklyId;
                this.selectedPlanIndex2 = 5;
                showPremiumViews();
                refreshSubsSelection();
            } else if (this.studentWeeklyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedWeeklyId = this.studentWeeklyId;
                this.selectedPlanIndex2 = 5;
                showPremiumViews();
                refreshSubsSelection();
            } else if (this.activeMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = this.activeMonthlyId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (this.studentMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = this.studentMonthlyId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (this.activeSixMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = this.activeSixMonthlyId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (this.studentSixMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = this.studentSixMonthlyId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (this.activeTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.activeTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (this.freeTrialTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.freeTrialTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (this.studentTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.studentTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (this.offersMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = this.offersMonthlyId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (this.promoMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = this.promoMonthlyId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (this.offersSixMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = this.offersSixMonthlyId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (this.promoSixMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = this.promoSixMonthlyId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (this.offersTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.offersTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (this.promoTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.promoTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (this.extraMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = this.extraMonthlyId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (this.extraSixMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = this.extraSixMonthlyId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (this.extraTwelveMonthlyId.equals(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = this.extraTwelveMonthlyId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (isWeeklyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedWeeklyId = activePurchaseId;
                this.selectedPlanIndex2 = 5;
                refreshSubsSelection();
                showPremiumViews();
            } else if (isMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (isSixMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (isTwelveMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            } else if (isInactiveWeeklyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedWeeklyId = activePurchaseId;
                this.selectedPlanIndex2 = 5;
                refreshSubsSelection();
                showPremiumViews();
            } else if (isInactiveMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 1;
                refreshSubsSelection();
            } else if (isInactiveSixMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedSixMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 2;
                refreshSubsSelection();
            } else if (isInactiveTwelveMonthlyId(activePurchaseId)) {
                this.selectedPlanType = this.subsPlanType;
                this.selectedTwelveMonthlyId = activePurchaseId;
                this.selectedPlanIndex2 = 3;
                refreshSubsSelection();
            }
        } else {
            this.noActivePurchase = true;
        }
    }

    /**
     * Switches the sheet to the owned state. Despite its name, it shows the one-time success
     * layout and sets a white background (-1 is ARGB 0xFFFFFFFF), then hides the plan list,
     * offers, links, restore text and divider.
     */
    public final void hideAllViews() {
        View successLayout = this.OneTimeSuccessLayout;
        if (successLayout != null) {
            successLayout.setVisibility(View.VISIBLE);
        }
        View purchaseLayout = this.PurchaseLayout;
        if (purchaseLayout != null) {
            purchaseLayout.setBackgroundColor(-1);
        }
        View offerContainer = this.OfferPurchaseContainer;
        if (offerContainer != null) {
            offerContainer.setVisibility(View.GONE);
        }
        View linkContainer = this.LinkClickContainer;
        if (linkContainer != null) {
            linkContainer.setVisibility(View.GONE);
        }
        View view = planListLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = RestorePurchaseText;
        if (view2 != null) {
            view2.setVisibility(View.GONE);
        }
        View view3 = dividerView;
        if (view3 != null) {
            view3.setVisibility(View.GONE);
        }
        View view4 = NoCommitTagLineText;
        if (view4 != null) {
            view4.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the twelve-month card. It uses the student price only when no discount is shown and
     * the student flag is set. The bracketed per-period line depends on which plan is displayed:
     * weekly, monthly or six-monthly.
     */
    public final void updateDiscountTexts() {
        try {
            if (PerMonthPriceTwelveMonthText != null && TwelveMonthFullPriceText != null && TwelveMonthPriceDetailsText != null && TwelveMonthOfferLabelText != null) {
                if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                    TwelveMonthFullPriceText.setText(this.studentTwelveMonthPrice);
                    this.titleText.setText(this.studentTwelveMonthPrice);
                    TwelveMonthPriceDetailsText.setText(String.format(this.periodFormat, this.studentTwelveMonthPrice));
                } else {
                    TwelveMonthFullPriceText.setText(this.twelveMonthPrice);
                    this.titleText.setText(this.twelveMonthPrice);
                    TwelveMonthPriceDetailsText.setText(String.format(this.periodFormat, this.twelveMonthPrice));
                }
                this.cachedTitle = this.twelveMonthPrice;
                // The weekly tier is checked first, so it wins if displayedPurchaseId also equals
                // a selected monthly or six-monthly id.
                if (this.displayedPurchaseId.equals(getTierLabel(5))) {
                    PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                    TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        PerMonthPriceTwelveMonthText.setText("(" + this.studentTwelveMonthWeeklyPrice + this.weekSuffix + ")");
                    } else {
                        PerMonthPriceTwelveMonthText.setText("(" + this.twelveMonthWeeklyPrice + this.weekSuffix + ")");
                    }
                    TwelveMonthOfferLabelText.setText(String.format(this.twelveMonthOfferFormat, this.defaultTwelveMonthOffer));
                    this.perMonthText = "(" + this.twelveMonthWeeklyPrice + this.weekSuffix + ")";
                } else if (this.displayedPurchaseId.equals(this.selectedMonthlyId)) {
                    PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                    TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        PerMonthPriceTwelveMonthText.setText("(" + this.studentTwelveMonthMonthlyPrice + this.monthSuffix + ")");
                    } else {
                        PerMonthPriceTwelveMonthText.setText("(" + this.twelveMonthMonthlyPrice + this.monthSuffix + ")");
                    }
                    TwelveMonthOfferLabelText.setText(String.format(this.twelveMonthOfferFormat, this.defaultTwelveMonthOffer));
                    this.perMonthText = "(" + this.twelveMonthMonthlyPrice + this.monthSuffix + ")";
                } else if (this.displayedPurchaseId.equals(this.selectedSixMonthlyId)) {
                    PerMonthPriceTwelveMonthText.setVisibility(View.VISIBLE);
                    TwelveMonthOfferLabelText.setVisibility(View.VISIBLE);
                    if (!shouldShowDiscount() && BillingManager.getInstance().isStudentIap) {
                        PerMonthPriceTwelveMonthText.setText("(" + this.studentTwelveMonthSixMonthPrice + this.sixMonthSuffix + ")");
                    } else {
                        PerMonthPriceTwelveMonthText.setText("(" + this.twelveMonthSixMonthPrice + this.sixMonthSuffix + ")");
                    }
                    TwelveMonthOfferLabelText.setText(String.format(this.twelveMonthOfferFormat, this.defaultTwelveMonthOffer));
                    this.perMonthText = "(" + this.twelveMonthSixMonthPrice + this.sixMonthSuffix + ")";
                } else {
                    // When the displayed id matches none of the three, the per-period line and the
                    // offer label are hidden and perMonthText keeps its earlier value.
                    PerMonthPriceTwelveMonthText.setVisibility(View.GONE);
                    TwelveMonthOfferLabelText.setVisibility(View.GONE);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
    public TextView PriceNoteText;
    public TextView TrialInfoText;
    public FragmentActivity hostFragmentActivity;
    public boolean shouldProceedAfterPurchase;
    public String selectedSubsSku = "";
    public String fallbackMessage = "";
    public String lastErrorMessage = "";
    public boolean analyticsPending = false;
    public boolean hasError = false;

    /**
     * Returns "" when billing is disabled. With the purchase flow enabled and a verified state,
     * the result is the verified purchase id or activeAdFreeId; otherwise it is the first
     * non-empty entry of the stored purchase history.
     */
    public final String getActivePurchaseId() {
        String plan = "";
        if (AppPreferences.getInstance().isBillingSupported()) {
            PurchaseHistory purchaseHistory = null;
            // A verified state of -1 skips the verified-details lookup and reads the stored
            // history directly in the else branch.
            if (AppConstants.isPurchaseFlowEnabled && AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String inAppPurchaseId;
                String subsPurchaseId;
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    SubscriptionInfo verifiedSubscription;
                    // Bad or unparsable verified JSON is treated the same as no verified details:
                    // both ids become "" and the check below is skipped.
                    try {
                        verifiedSubscription = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                    } catch (Throwable th) {
                        th.printStackTrace();
                        th.getMessage();
                        verifiedSubscription = null;
                    }
                    if (verifiedSubscription != null && verifiedSubscription.getPurchaseId() != null) {
                        verifiedSubscription.getPurchaseId();
                        inAppPurchaseId = verifiedSubscription.getPurchaseId();
                        subsPurchaseId = verifiedSubscription.getOriginalTransactionId();
                    } else {
                        subsPurchaseId = "";
                        inAppPurchaseId = "";
                    }
                } else {
                    subsPurchaseId = "";
                    inAppPurchaseId = "";
                }
                // Stays "" unless the stored history parses and holds at least one non-empty
                // entry; then it takes the history's order id, not the entry itself.
                String subscriptionSKU = "";
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                    try {
                        purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                        Iterator it = ProductListUtils.iterateItems(purchaseHistory);
                        while (it.hasNext()) {
                            String string = (String) it.next();
                            if (string != null && string.length() > 0) {
                                subscriptionSKU = purchaseHistory.getOrderId();
                                break;
                            }
                        }
                    }
                }
                // A verified transaction that does not match the stored purchase falls back to the ad-free id.
                if (!subsPurchaseId.isEmpty()) {
                    // Only an exact match between the verified original transaction id and the
                    // stored order id yields the verified purchase id.
                    if (subscriptionSKU != null && !subscriptionSKU.isEmpty() && subsPurchaseId.equals(subscriptionSKU)) {
                        return inAppPurchaseId;
                    }
                    return activeAdFreeId;
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                // This path uses the serialization Gson instance, the same one
                // handlePurchaseResult uses to store the history, while the verified path uses
                // getGson().
                try {
                    purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                // Entries that are null or empty are skipped; the first non-empty one becomes the
                // plan, so "" results only when none qualify.
                if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
                    Iterator it = ProductListUtils.iterateItems(purchaseHistory);
                    while (it.hasNext()) {
                        String string = (String) it.next();
                        if (string != null && string.length() > 0) {
                            plan = string;
                            break;
                        }
                    }
                }
            }
        }
        return plan;
    }

    /**
     * Fills the three review cards from the first three objects of responseData. Each object must
     * carry gender, name, desc, country, title and date.
     */
    public final void showReviews(JSONArray responseData) {
        // Cards are filled in order. A missing key or an array shorter than three throws, and the
        // catch leaves the cards already filled as they are and the rest untouched.
        try {
            JSONObject q1 = responseData.getJSONObject(0);
            String gender = q1.getString("gender");
            String name1 = q1.getString("name");
            String desc1 = q1.getString("desc");
            String country1 = q1.getString("country");
            String title1 = q1.getString("title");
            String date1 = q1.getString("date");

            // Any gender value other than "M", in any case, gets the female avatar.
            if(gender.equalsIgnoreCase("M")){
                loadImageInto(UserProfile1Image, R.drawable.ic_feedback_userprofile_m1);
            }else {
                loadImageInto(UserProfile1Image, R.drawable.ic_feedback_userprofile_f1);
            }

            // The trailing ", " makes the name read as "Name, Country" next to the country text.
            UserName1Text.setText(name1 + ", ");
            Country1Text.setText(country1);
            UserFeedback1Text.setText(desc1);
            UserFeedbackTitle1Text.setText(title1);
            UserFeedbackDate1Text.setText(date1);

            JSONObject q2 = responseData.getJSONObject(1);
            String gender2 = q2.getString("gender");
            String name2 = q2.getString("name");
            String desc2 = q2.getString("desc");
            String country2 = q2.getString("country");
            String title2 = q2.getString("title");
            String date2 = q2.getString("date");

            if(gender2.equalsIgnoreCase("M")){
                loadImageInto(UserProfile2Image, R.drawable.ic_feedback_userprofile_m2);
            }else {
                loadImageInto(UserProfile2Image, R.drawable.ic_feedback_userprofile_f2);
            }

            UserName2Text.setText(name2 + ", ");
            Country2Text.setText(country2);
            UserFeedback2Text.setText(desc2);
            UserFeedbackTitle2Text.setText(title2);
            UserFeedbackDate2Text.setText(date2);

            JSONObject q3 = responseData.getJSONObject(2);
            String gender3 = q3.getString("gender");
            String name3 = q3.getString("name");
            String desc3 = q3.getString("desc");
            String country3 = q3.getString("country");
            String title3 = q3.getString("title");
            String date3 = q3.getString("date");

            if(gender3.equalsIgnoreCase("M")){
                loadImageInto(UserProfile3Image, R.drawable.ic_feedback_userprofile_m3);
            }else {
                loadImageInto(UserProfile3Image, R.drawable.ic_feedback_userprofile_f3);
            }

            UserName3Text.setText(name3 + ", ");
            Country3Text.setText(country3);
            UserFeedback3Text.setText(desc3);
            UserFeedbackTitle3Text.setText(title3);
            UserFeedbackDate3Text.setText(date3);

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * With billing enabled, this reports the verified result, updates the layout for lifetime or
     * subscribed users and closes the flow. Without it, the purchase state is cleared and the
     * price UI is rebuilt.
     */
    public final void applyPurchaseState(SyncTrigger purchaseType) {
        if (AppPreferences.getInstance().isBillingSupported()) {
            SubscriptionInfo verifiedSubscription = null;
            try {
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    verifiedSubscription = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

            // The success dialog and the sync run only for a purchase started from this sheet,
            // which purchaseInProgress marks, and only once verified details exist.
            if (purchaseInProgress && verifiedSubscription != null) {
                // The dialog shows only for an auto-renewing subscription ("1") or a lifetime
                // plan. The purchase details are still filled and synced either way.
                if (verifiedSubscription.getAutoRenewStatus() != null && verifiedSubscription.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    retryLockedTemplates();
                } else if (isLifetimePlan()) {
                    showPurchaseSuccessDialog();
                    retryLockedTemplates();
                }

                PurchaseDetails2 purchaseDetails2 = new PurchaseDetails2();
                purchaseDetails2.setPurchaseID(verifiedSubscription.getPurchaseId());
                fillPurchaseInfo(purchaseDetails2);

                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo settings = this.appSettings;
                if (settings != null) {
                    settings.toString();
                }
                syncManager.submitWhenIdle(this.appSettings, ThreadMode.BACKGROUND);
            }

            // A restore shows lastErrorMessage as a toast even when no verified details were
            // parsed; the sync then happens only if they were.
            if (purchaseType == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, lastErrorMessage);

                if (verifiedSubscription != null) {
                    PurchaseDetails2 purchaseDetails2 = new PurchaseDetails2();
                    purchaseDetails2.setPurchaseID(verifiedSubscription.getPurchaseId());
                    fillPurchaseInfo(purchaseDetails2);

                    NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                    UpdateUserPreferencesInfo settings = this.appSettings;
                    if (settings != null) {
                        settings.toString();
                    }
                    syncManager.submitWhenIdle(this.appSettings, ThreadMode.BACKGROUND);
                }
            }

            if (verifiedSubscription != null && verifiedSubscription.getAutoRenewStatus() != null) {
                verifiedSubscription.getAutoRenewStatus().equals("1");
            }

            // Lifetime users get every purchase section hidden; subscribers keep the subscribed
            // views.
            if (isLifetimePlan()) {
                hideBadges();
                showLoadingState();
                if (SubsPurchaseLayout != null) {
                    SubsPurchaseLayout.setVisibility(View.GONE);
                }
                hideOptionalViews();
                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.GONE);
                }
                hideLayouts();
                hideAllViews();
            } else {
                showLoadingState();
                hideBadges();
                showSubscribedViews();
            }

            finishPurchaseFlow();
            return;
        }

        // This runs only when billing is disabled. There the restore toast shows
        // lastProductDetailsJson, not lastErrorMessage.
        clearPurchaseState();

        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, lastProductDetailsJson);
        }

        resolvePriceMicros();

        updateVisibility();

        displayPurchaseUI("setUiAfterValidation() \n> ");
    }

    public final void showPremiumViews() {
        View premiumLayout = WeeklyPriceDetailsText;
        if (premiumLayout != null) {
            premiumLayout.setVisibility(View.VISIBLE);
        }
        View weekLayout = WeekLayout;
        if (weekLayout != null) {
            weekLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the formatted price when there is one, then the product display name, then
     * fallbackMessage, which may itself be "".
     */
    public final String resolveDisplayName(PriceInfo priceInfo) {
        String priceText = priceInfo.formattedPrice;
        String product = priceInfo.displayName;

        String priceStr = DateFormatter.formatPrice(priceText);
        if (priceStr == null || priceStr.isEmpty()) {
            if (product == null || product.isEmpty()) {
                product = fallbackMessage;
            }
            priceStr = product;
        }
        return priceStr;
    }

    public final void showPrimaryViews() {
        View primaryContainer = ViewAllPurchaseLayout;
        if (primaryContainer != null) {
            primaryContainer.setVisibility(View.VISIBLE);
        }
        View primaryContainer2 = FeatureLayout;
        if (primaryContainer2 != null) {
            primaryContainer2.setVisibility(View.VISIBLE);
        }
        View primaryContainer3 = WhiteShimmerBackground;
        if (primaryContainer3 != null) {
            primaryContainer3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps a tier number 1 to 5 to its product id field. Any other value, 0 included, gives "".
     */
    public final String getTierLabel(int i) {
        if (i == 1) {
            return activeProductId;
        } else if (i == 2) {
            return activeOfferId;
        } else if (i == 3) {
            return defaultPurchaseId;
        } else if (i == 4) {
            return monthlyIdE;
        } else if (i != 5) {
            return "";
        } else {
            return restoredSku;
        }
    }

    /**
     * Card 1 records the primary subscription SKU in featureList (student offer, no discount) or
     * in freeTrialPlans, and returns "". Any other card removes that SKU from both lists and
     * returns it.
     */
    public final String updateSelectedItem(int itemSelectedCard) {
        String alsoSKU = BillingManager.getInstance().getPrimarySubsSku();
        if (itemSelectedCard == 1) {
            if (!shouldShowDiscount()
                    && BillingManager.getInstance().isStudentIap) {
                studentWeeklyId = "";
                // The contains check stops repeated taps on card 1 from adding the same SKU twice.
                if (!featureList.contains(alsoSKU)) {
                    featureList.add(alsoSKU);
                }
            } else {
                selectedSubsSku = "";
                if (!freeTrialPlans.contains(alsoSKU)) {
                    freeTrialPlans.add(alsoSKU);
                }
            }
            return "";
        }
        featureList.remove(alsoSKU);
        freeTrialPlans.remove(alsoSKU);
        return alsoSKU;
    }

    public final void showPurchaseDialog() {
        try {
            FragmentActivity activity = hostFragmentActivity;
            SurveyBottomSheet myBottomSheet = new SurveyBottomSheet(0);
            myBottomSheet.currentQuestion = null;
            myBottomSheet.options = new ArrayList<>();
            myBottomSheet.source = "Purchase";
            myBottomSheet.submitted = false;
            myBottomSheet.lastClickTime = 0L;
            myBottomSheet.pendingSubmit = false;
            myBottomSheet.activity = activity;
            myBottomSheet.isBlocker = false;
            // Errors are only printed; a failed show leaves the purchase sheet as it was.
            myBottomSheet.show(hostFragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception ex) {
            ex.getMessage();
            ex.printStackTrace();
        }
    }

    /**
     * Creates the helper lazily on first use and reuses it afterwards. It needs hostActivity to be
     * set before the first call.
     */
    public final JournalDataAccess getProgressDialog() {
        return getTemplateRepository();
    }

    /**
     * Stores the history and ad-free status first, so later reads such as getActivePurchaseId see
     * the new purchase whichever path follows.
     */
    public final void handlePurchaseResult(PurchaseHistory history, boolean checkSubs, SyncTrigger type) {
        if (!shouldShowDiscount()) {
            View closeButton = CloseButton;
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                setupBackHandler();
            }
        }

        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(history, PurchaseHistory.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().updateAdFreeStatus(true);

        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null && !AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
            BottomSheetManager.reportFreeTrialTransaction(hostActivity, AppPreferences.getInstance().getYearlyTrialPurchaseId());
        }
        Objects.toString(type);

        // With server validation on, the four listed purchase types are sent off for validation
        // and the UI is left to the validation result. Other types apply the state straight away.
        if (AnalyticsManager.isServerValidationEnabled()) {
            if (type == SyncTrigger.RESTORE || type == SyncTrigger.PURCHASE_IN_APP || type == SyncTrigger.PURCHASE_SUBS || (type == SyncTrigger.PURCHASE_CONSUME)) {
                AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, type);
            } else {
                applyPurchaseState(type);
            }
        } else {
            // Without server validation, the success dialog shows for an auto-renewing purchase,
            // or for any purchase when checkSubs is true. It needs a non-null history and a
            // purchase started here.
            if (purchaseInProgress) {
                if (history != null) {
                    if (history.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        retryLockedTemplates();
                    } else if (checkSubs) {
                        showPurchaseSuccessDialog();
                        retryLockedTemplates();
                    }

                    onConfigLoaded(history);
                }
            } else if (shouldProceedAfterPurchase) {
                dismissAndProceed();
            }

            if (type == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, lastErrorMessage);
                onConfigLoaded(history);
            }

            if (history != null) {
                history.isAutoRenewing();
            }

            if (hasError) {
                finishPurchaseFlow();
            } else {
                loadFestivalImage();
            }

            // When checkSubs is true the purchase sections are hidden and only the consume button
            // layout is shown. Otherwise the subscription details are shown with premium views for
            // a known in-app or subs SKU.
            if (checkSubs) {
                hideBadges();
                showLoadingState();
                if (SubsPurchaseLayout != null) {
                    SubsPurchaseLayout.setVisibility(View.GONE);
                }
                hideOptionalViews();
                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.GONE);
                }
                hideLayouts();
                hideAllViews();

                String moreAppUrl = AppConstants.baseUrl;
                if (cardView != null) {
                    cardView.setVisibility(View.GONE);
                }
                if (closeImage != null) {
                    closeImage.setVisibility(View.GONE);
                }
                if (ConsumeButtonLayout != null) {
                    ConsumeButtonLayout.setVisibility(View.VISIBLE);
                }
            } else {
                String activePurchaseId = getActivePurchaseId();
                boolean isAdfreePro = false;
                // An empty first SKU, or one that is neither an in-app nor a subs SKU, leaves
                // hasPremiumSubs false.
                if (!activePurchaseId.isEmpty() && (isInAppSku(activePurchaseId) || isSubsSku(activePurchaseId))) {
                    isAdfreePro = true;
                    showPremiumViews();
                }
                hasPremiumSubs = isAdfreePro;

                resolvePriceMicros();

                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.VISIBLE);
                }
                if (SubsDetailsContainer != null) {
                    SubsDetailsContainer.setVisibility(View.VISIBLE);
                }
                if (SubPurchaseContainer != null) {
                    SubPurchaseContainer.setVisibility(View.VISIBLE);
                }
                setPriceDetails("userHasPurchasedPremiumSubs() \n> ");
                showSubscribedViews();
            }
        }

        // The flag is cleared before logging, so each pending purchase is reported at most once,
        // even if this method runs again.
        if (analyticsPending) {
            analyticsPending = false;

            Bundle bundle = new Bundle();
            // Empty or null source fields are left out of the bundle rather than sent as blank
            // values.
            if (analyticsSource2 != null && !analyticsSource2.isEmpty()) {
                bundle.putString("purchase_from ", analyticsSource2);
            }
            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                bundle.putString("is_from", sourceScreen);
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

            // The design count is sent as a string, built by concatenating it onto "".
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

            // The product id is added only when currentPlanId equals sourceProductType (the
            // selected plan's id) or cachedSubtitle (tier 4). Otherwise the key is left out.
            if (currentPlanId.equals(sourceProductType)) {
                bundle.putString("purchase_product_id", getPurchaseProductId());
            } else if (currentPlanId.equals(cachedSubtitle)) {
                bundle.putString("purchase_product_id", getTierLabel(4));
            }

            if (sourceName != null && !sourceName.isEmpty()) {
                bundle.putString("name", sourceName);
            }

            // The event name carries sourceScreen. When sourceScreen is empty the name ends in
            // "purchase_success_from_".
            String successEventName = "purchase_success_from_" + sourceScreen;
            Analytics.getInstance().logEvent(bundle, successEventName);

            // The shared event name depends on shouldShowDiscount(), so the discount and regular
            // paywalls are counted apart.
            String commonEventName = shouldShowDiscount() ? "y_t_s_f_common" : "p_s_f_common";
            Analytics.getInstance().logEvent(bundle, commonEventName);

            Analytics.getInstance().logPurchaseSuccess(history);

            Analytics.getInstance().logPurchaseRevenue(history);

            Analytics.getInstance().logSubscriptionDetails(history);
        }
    }

    /**
     * Loads a drawable resource into target through one BitmapPool made on first use, as the
     * sibling purchase screens do; nothing loads when the host is gone, the sheet is detached or
     * target is null.
     */
    public final void loadImageInto(ImageView target, int drawableRes) {
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded() && target != null) {
            if (imageLoader == null) {
                imageLoader = new ImageLoader(hostActivity);
            }
            imageLoader.loadResource(target, drawableRes);
        }
    }

    /** Opens a link in a custom tab (AppUtils2.openCustomTab), as the offer dialogs call it on this sheet. */
    public static void openCustomTab(androidx.fragment.app.FragmentActivity activity, String url) {
        AppUtils2.openCustomTab(activity, url);
    }

    /*
     * The sheet's steps under the names the default-sheet half calls them (the merged pieces name
     * the same steps otherwise).
     */

    /** Restyles the plan cards for the selected plan (the subscription selection refresh). */
    public final void refreshSubsSelection() {
        updatePlanCards();
    }

    /** The owned-subscription view: the plan cards restyled for the bought plan. */
    public final void showSubscribedViews() {
        updatePlanCards();
    }

    /** Hides the subscription rows (hideOptionalViews). */
    public final void hideSubsViews() {
        hideOptionalViews();
    }

    /** Shows the shared plan body: links, plan list, restore text, divider and note. */
    public final void updateButtonState() {
        showContent();
    }

    /** Leaves the success state for the plan state (hideLoadingState). */
    public final void showLoadingState() {
        hideLoadingState();
    }

    /** Hides the one-time purchase containers (hideLoadingState). */
    public final void hideInAppViews() {
        hideLoadingState();
    }

    /** Outlines the one-time card as the header offer (highlightOneTimePlan). */
    public final void showHeaderBanner() {
        highlightOneTimePlan();
    }

    /** Maps the owned purchase to its plan and view state (handlePurchaseResult). */
    public final void finishPurchaseFlow() {
        handlePurchaseResult();
    }

    /** Shows the one-time purchase layout and hides the consume button (showResultLayout). */
    public final void updatePlanViews() {
        showResultLayout();
    }

    /** Reloads the plan SKUs before the prices are filled again (loadPriceStrings). */
    public final void clearPurchaseState() {
        loadPriceStrings();
    }

    /** Reloads the plan SKUs before the prices are filled again (loadPriceStrings). */
    public final void showPurchaseUi2() {
        loadPriceStrings();
    }

    /*
     * The plan-period checks under the names the owned-plan mapping calls them. The period lists
     * are the ones isPlanExpired reads: feature/free-trial lists weekly, bundle/choices monthly,
     * bonus/inactive-six six-monthly, extras/inactive-twelve yearly.
     */

    public final boolean isWeeklyId(String sku) {
        return isInFeatureList(sku);
    }

    public final boolean isMonthlyId(String sku) {
        return isInBundlePlans(sku);
    }

    public final boolean isSixMonthlyId(String sku) {
        return isInBonusList(sku);
    }

    public final boolean isTwelveMonthlyId(String sku) {
        return isInExtrasList(sku);
    }

    public final boolean isInactiveWeeklyId(String sku) {
        return isInFreeTrialPlans(sku);
    }

    public final boolean isInactiveMonthlyId(String sku) {
        return isInChoices(sku);
    }

    public final boolean isInactiveSixMonthlyId(String sku) {
        return isInInactiveSixMonthly(sku);
    }

    public final boolean isInactiveTwelveMonthlyId(String sku) {
        return isInInactiveTwelveMonthly(sku);
    }

    /** True for the one-time products handlePurchaseResult maps to the in-app plan type. */
    public final boolean isInAppSku(String sku) {
        return activeAdFreeId.equals(sku) || lifetimeIdB.equals(sku);
    }

    /** True for the subscription ids and period lists handlePurchaseResult maps to the subs plan type. */
    public final boolean isSubsSku(String sku) {
        String[] ids = {activeWeeklyId, studentWeeklyId, activeMonthlyId, studentMonthlyId, activeSixMonthlyId,
                studentSixMonthlyId, activeTwelveMonthlyId, freeTrialTwelveMonthlyId, studentTwelveMonthlyId,
                offersMonthlyId, promoMonthlyId, offersSixMonthlyId, promoSixMonthlyId, offersTwelveMonthlyId,
                promoTwelveMonthlyId, extraMonthlyId, extraSixMonthlyId, extraTwelveMonthlyId};
        for (String id : ids) {
            if (id.equals(sku)) {
                return true;
            }
        }
        return isWeeklyId(sku) || isMonthlyId(sku) || isSixMonthlyId(sku) || isTwelveMonthlyId(sku)
                || isInactiveWeeklyId(sku) || isInactiveMonthlyId(sku) || isInactiveSixMonthlyId(sku)
                || isInactiveTwelveMonthlyId(sku);
    }

    /*
     * Steps of the merged pieces under the names the other half calls them.
     */

    /** The design store the unlock step saves through (getTemplateRepository). */
    public final JournalDataAccess getDesignRepository() {
        return getTemplateRepository();
    }

    /** Restyles the plan cards after a plan tap (updatePlanCards). */
    public final void refreshPlanUi() {
        updatePlanCards();
    }

    /** Restyles the plan cards for the restored plan (updatePlanCards). */
    public final void applyPlanState() {
        updatePlanCards();
    }

    /** A missing or invalid paywall config falls back to the built-in colours (applyPaywallDefaults). */
    public final void showDefaultPaywall() {
        applyPaywallDefaults();
    }

    /** The header festival image for the billing state (loadHeaderImage). */
    public final void loadFestivalImage() {
        loadHeaderImage();
    }

    /** The product id of a plan tier (getProductIdByType). */
    public final String getPlanProductId(int tier) {
        return getProductIdByType(tier);
    }

    /** The product id of a plan tier (getProductIdByType). */
    public final String getProductId(int tier) {
        return getProductIdByType(tier);
    }

    /** The product id of a plan tier as the price rows compare it (getTierLabel). */
    public final String getPaywallDefaultsId(int tier) {
        return getTierLabel(tier);
    }

    /** The product to buy for the one-time plan (getActiveProductId). */
    public final String getStoredSubscriptionId() {
        return getActiveProductId();
    }

    /** The owned plan's product id (getSelectedPlanId). */
    public final String getCurrentProductId() {
        return getSelectedPlanId();
    }

    /** The first owned product id, matched against the plan cards (getActivePurchaseId). */
    public final String getFirstActiveSku() {
        return getActivePurchaseId();
    }

    /** Whether the yearly plan is bought as its free-trial offer (canShowPaywall). */
    public final boolean isOfferPlanAvailable() {
        return canShowPaywall();
    }

    /** Copies the parsed or default paywall config into the fields the views read (applyPlanColors). */
    public final void initViews() {
        applyPlanColors();
    }

    /** Records the sheet's close before routing (logPurchaseClose). */
    public final void savePurchaseState() {
        logPurchaseClose();
    }

    /** The follow-up offer after the sheet closes unpaid (openOfferDialog). */
    public final void showResultScreen() {
        openOfferDialog();
    }

    /** The twelve-month row from the cached price strings when no price is loaded (updateDiscountTexts). */
    public final void updateTwelveMonthPriceTexts() {
        updateDiscountTexts();
    }

    /** The portrait sheet size on tablets (applySheetLayoutParams). */
    public final void applyPortraitLayout() {
        applySheetLayoutParams();
    }

    /** The portrait sheet size on tablets (applySheetLayoutParams). */
    public final void resetCardLayoutParams() {
        applySheetLayoutParams();
    }

    /** Whether the close button follows the offer's delay config: the discount offer applies (shouldShowDiscount). */
    public final boolean usesCloseButtonConfig() {
        return shouldShowDiscount();
    }

    /** Back handling once the close button shows (setupBackPress). */
    public final void onBillingReady2() {
        setupBackPress();
    }

    /** Reports the failed purchase (logPurchaseFailed). */
    public final void handlePurchaseFailure() {
        logPurchaseFailed();
    }

    /** A billing state change re-applies the purchase state to the sheet (applyPurchaseState). */
    public final void handleBillingStatus(SyncTrigger status) {
        applyPurchaseState(status);
    }

    /** Records the sheet's close when the survey cannot open (logPurchaseClose). */
    public final void notifyPurchaseCompleted() {
        logPurchaseClose();
    }

    /** The follow-up after the survey step is skipped (openOfferDialog), as the twin step does. */
    public final void closeSheet() {
        openOfferDialog();
    }

    /** Grows the sheet by the gap below the plans (adjustPeekHeight). */
    public final void addBottomSpace(int space) {
        adjustPeekHeight(space);
    }

    /**
     * The purchase-state step its second half posts after billing updated (PurchaseErrorDialogTask
     * kind 1): the same step the first half's update takes (PurchaseDialogTask kind 1): no
     * purchase was reported, so the stored purchase is cleared and the plans are shown again.
     */
    public final void refreshPurchaseState(boolean duringPurchase, SyncTrigger trigger) {
        handleNoPurchase(duringPurchase, trigger);
    }

    /** The inventory-failed message under the name the retry dialog (PurchaseDialogTask) reads. */
    public String queryInventoryFailedText = "";

    /*
     * The testimonial dialog's close (CallbackHandler kind 23, dismissPanels) reaches this sheet
     * and PurchaseBottomSheet4 under these names: while the survey has not succeeded a survey
     * sheet follows (PurchaseBottomSheet4's showPurchaseDialog; this sheet's showInfoDialog, whose
     * close then closes the sheet and routes on, as the twin sheets' surveys do); once it has,
     * the sheet closes and routes on (dismissAndRoute).
     */
    public final void showResultSheet() {
        showPurchaseDialog();
    }

    public final void checkShowPromoOnDismiss() {
        showInfoDialog();
    }

    public final void performPendingNavigation() {
        dismissAndRoute();
    }

    public final void dismissAndCleanup() {
        dismissAndRoute();
    }
}
