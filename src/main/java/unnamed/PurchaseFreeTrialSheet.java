/*
 * Bottom-sheet paywall that lists week, one-month, six-month and twelve-month subscription cards
 * plus a one-time card, fills their prices from billing product details and starts purchases
 * through BillingManager. onAttach loads the festival colour config, onCreate reads product ids
 * and label strings and picks the default card, onCreateView binds and aliases views, and
 * onViewCreated wires clicks, colours, reviews and the billing listeners. Billing callbacks pass
 * through handlePurchaseResult, handleValidatedPurchase or onPurchaseFlowResult, which store
 * purchase state and rerun debugLogMessage, the picker that shows one-time, subscription or both
 * layouts. planIndex and activeSelectionKey name the chosen card and the purchase kind.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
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
import android.graphics.Color;
import android.os.Build;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Objects;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.Gravity;
import com.planner.journal.R;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONObject;
import java.util.Locale;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.Toast;
import androidx.annotation.NonNull;
import java.util.Arrays;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.widget.FrameLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

// Paywall bottom sheet offering subscriptions, free trials and one-time purchases.
public class PurchaseFreeTrialSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener, BillingListener {

    public static int openCount;
    public TextView titleText;
    public TextView plan1Label;
    public TextView subsDescription;
    public TextView plan1PriceText;
    public View lifetimeBadge;
    public TextView costSubtext;
    public TextView plan1OriginalPriceText;
    /**
     * Host activity captured in onAttach. It is the context for the drawables, toasts and billing
     * calls in this class, and the UI paths check it with isContextAlive or isActivityAlive,
     * together with isAdded, before they touch views.
     */
    public Activity activity;
    // Read by DispatchTask's purchase restore: a duplicate-subscription warning shows once; wasPurchased answers an empty purchase list.
    public boolean duplicateCheckPending = true, wasPurchased;
    public TextView benefitText;
    public TextView plan1DurationText;
    /**
     * Host screen for two steps. refreshResumedActivities re-runs its visible fragments' and its
     * own onResume, and showPurchaseSuccessDialog takes its fragment manager to show the pre-trial
     * dialog. Both steps check it with isContextAlive first.
     */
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
    /**
     * When true, dismissAndProceed skips the offer follow-ups and calls dismissListener directly,
     * onResume's forced dismissal does not call the listener, onClick creates debounceHandler, and
     * showPurchaseSuccessDialog takes the pre-trial dialog path with its reminder instead of
     * opening the purchase-app sheet.
     */
    public boolean clickDebounced;
    public TextView restoreButton;
    public boolean loadingFlag;
    public TextView privacyPolicyText;
    /**
     * Continuation the caller supplies for when the sheet is finished. dismissAndProceed and
     * dismissWithCallbacks run it, it is handed on to the offer and scholarship dialogs so they
     * end the same flow, and its presence alone turns off the pro-template offer rule in
     * showScholarshipOrOffer.
     */
    public Callback2 dismissListener;
    public TextView termsOfUseText;
    /**
     * Backup continuation: dismissWithCallbacks runs it only when dismissListener is null, and
     * showPurchaseSuccessDialog copies dismissListener into it before it opens the purchase-app
     * sheet.
     */
    public Callback2 fallbackDismissListener;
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
    public String freeTrialDescriptionText = "";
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
    public RelativeLayout monthlyPriceLayout;
    public TextView userFeedbackDate1;
    public RelativeLayout rootLayout;
    public LinearLayout oneTimeBorderLayout;
    /**
     * Main-looper handler created on the first click that arrives while clickDebounced is true.
     */
    public Handler debounceHandler;
    public TextView userFeedbackDate2;
    public CardView planCard;
    public TextView oneTimePriceOriginal;
    public PlanSelectionHelper planSelectionHelper;
    public TextView userFeedbackDate3;
    public TextView oneTimePriceLifetime;
    public UpdateUserPreferencesInfo analyticsHelper;
    public CardView monthlyCard;
    public TextView oneTimePriceLifetimeOriginal;
    public TextView csEmailText;
    public Handler countdownHandler;
    public TextView oneTimePriceMonthSaving;
    public RelativeLayout applyPromoContainer;
    /**
     * Copied from the festival config's getIsShowOnlyTwoPlans and passed as the mode to
     * trackPendingSku. Mode 1 blanks the weekly id and parks the in-app id as pending, so the
     * subscription key becomes ""; any other mode, such as the 2 that resetPaywallDefaults writes,
     * removes the in-app id from the pending lists and returns it as the key.
     */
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
    /**
     * Loader for the review avatars; onAttach creates it, and loadImageWithPlaceholder creates a
     * new one if it has been cleared.
     */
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
    /**
     * Selection border colour from the festival config. refreshSelectedPlanUi and
     * highlightSelectedPlan use it for the chosen card's stroke and, from API 28, for its shadow
     * tint. Color.parseColor throws on a malformed string there, so the value has to be a valid
     * colour or empty.
     */
    public String accentColor = "";
    public String festivalName = "";
    public String discountBadgeBgColor = "";
    public String discountColorHex = "";
    public String discountBadgeBorderColor = "";
    public String planCardStrokeColor = "";
    /**
     * Fill colour that applyDrawableBackground paints into every drawable it builds, whichever
     * resource it was given. Empty keeps the resource's own fill.
     */
    public String cardBackgroundColor = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String planSmallTextColor = "";
    public String planBigTextColor = "";
    /**
     * Border colour for the selected or owned card, used by refreshPlanHighlights and the
     * purchased badges in refreshSelectedPlanUi. Empty skips the stroke and the shadow tint but
     * keeps the elevation.
     */
    public String activePlanSelectionBorderColor = "";
    public String closeIconColor = "";
    public String mostPopularBorderColor = "";
    public String headlineTextColor = "";
    /**
     * Ids matched by isTrialProduct. selectPlanByName puts such an id on the twelve-month card
     * (activeMonthlyKey, index 3), and isOfferExpired checks it after all the fixed ids.
     */
    public final ArrayList featureList = new ArrayList<>();
    /**
     * Ids matched by isPromoProduct. selectPlanByName puts such an id on the week card (index 5),
     * handlePurchaseResult shows the bundle layouts for it, and trackPendingSku removes the in-app
     * id from this list.
     */
    public final ArrayList bonusList = new ArrayList<>();
    /**
     * Ids matched by isMonthlyProduct; selectPlanByName puts such an id on the six-month card
     * (activeYearlyKey, index 2).
     */
    public final ArrayList activeSkuList = new ArrayList<>();
    /**
     * Ids matched by isLifetimeProduct. selectPlanByName puts such an id on the week card (index
     * 5), and trackPendingSku adds the in-app id here with mode 1 and removes it with any other
     * mode.
     */
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    /**
     * Ids matched by isYearlyProduct; selectPlanByName puts such an id on the one-month card
     * (activeLifetimeKey, index 1).
     */
    public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList<>();
    /**
     * Ids matched by isWeeklyProduct; selectPlanByName puts such an id on the twelve-month card
     * (activeMonthlyKey, index 3).
     */
    public final ArrayList<String> inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList feedbackList = new ArrayList<>();
    public final ArrayList planList = new ArrayList<>();
    /**
     * The one-time product id that startInAppPurchase buys; loadPlanIds fills it from
     * BillingManager.getInAppSku.
     */
    public String promoText = "";
    public String originalPrice = "";
    public String discountedPrice = "";
    public String discountText = "";
    public String currencySymbol = "";
    /**
     * Purchase kind of the current selection. Equal to defaultPlanId it means the one-time card
     * (isSameProduct); equal to basicPlanId it means a subscription card. Clicks,
     * applyPlanSelection and selectPlanByName set it.
     */
    public String activeSelectionKey = "";
    public String productDefaultTitle = "";
    public String fallbackDiscountText = "";
    /**
     * Reference plan for the savings lines. onCreate seeds it with the seasonal subscription id,
     * resolvePriceAmount replaces it with the first non-empty plan id, and the price code shows a
     * card's saving only relative to this id.
     */
    public String currentPlanId = "";
    public String monthlyPrice = "";
    public String serverPriceDetails = "";
    public String prohibitedItemsUrl = "";
    public String faqUrl = "";
    /**
     * True from the moment a purchase flow is launched until a billing result or error arrives.
     * handlePurchaseResult and handleValidatedPurchase show the success dialog only while it is
     * set, and on the path without server validation a result that arrives while it is false
     * closes the sheet instead.
     */
    public boolean purchaseInProgress = false;
    public boolean firstClickFlag = true;
    /**
     * Id treated as an owned one-time purchase by selectPlanByName; getActivePurchaseId's debug
     * path also returns it when the transaction ids disagree.
     */
    public String activeAdFreePurchaseId = "";
    public String activeWeeklyPurchaseId = "";
    /**
     * Monthly product id from BillingManager.getMonthlySku in onCreate. It controls the
     * subscription button layout in updateOfferVisibility and is the first id that loadPageAt and
     * isOfferExpired compare with.
     */
    public String monthlySku = "";
    public String termsOfUseLink = "";
    public TextView termsOfUseLinkView;
    public String supportLink = "";
    public String privacyPolicyLink = "";
    public TextView privacyPolicyLinkView;
    /**
     * Button text for a plan that is not yet owned, set in onCreate from the override or the
     * default string and shown by showFreeTrialText.
     */
    public String freeTrialText = "";
    public String nothingToRestoreMessage = "";
    public String countryCode = "";
    /**
     * App purchase type read in onCreate. debugLogMessage and applyPlanSelection compare it with
     * defaultPlanKey (one-time), basicPlanId (subscription) and bothLabel (both) to choose which
     * layouts appear and which card starts selected.
     */
    public String currentPlanKey = "";
    public String accentColorFallback = "";
    /**
     * Key that marks the one-time selection in activeSelectionKey; isSameProduct compares with it.
     */
    public String defaultPlanId = "";
    /**
     * Subscription purchase-type string set in onCreate. As the value of activeSelectionKey it
     * means a subscription card is selected, and checkSubscriptionStatus starts a new subscription
     * purchase only under it.
     */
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
    /**
     * Billing flag last seen by refreshResumedActivities. The refresh runs only when
     * AppPreferences reports a different value, so repeated dismissals without a change in billing
     * state refresh nothing.
     */
    public boolean hasActiveSubscription = false;
    /**
     * Entry-point tag from the come_from argument. It drives the rules in showScholarshipOrOffer,
     * makes setSourceFlag mark a purchase when non-empty, and is logged as is_from.
     */
    public String comeFrom = "";
    public String offerType = "";
    /**
     * Screen tag from the is_from argument; it is logged as purchase_from and, combined with
     * comeFrom, picks the pro-template offer rule.
     */
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * Read from is_come_from_marketplace in onAttach; it picks the marketplace paywall JSON and
     * the marketplace gate flags.
     */
    public boolean cameFromMarketplace = false;
    /**
     * Set by setSourceFlag when a purchase starts from a known entry point. handlePurchaseResult
     * clears it before logging the purchase analytics, so each started flow logs once and a second
     * result logs nothing.
     */
    public boolean sourceFlagSet = false;
    public int selectedIndex = -1;
    public FestivalPaywallResponse planConfig = new FestivalPaywallResponse();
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
    /**
     * Read only by dismissAndProceed: when set and the offer branch is not taken, closing the
     * sheet runs dismissListener instead of opening an offer.
     */
    public boolean hasPendingOffer = false;
    /**
     * Set as soon as the user asks to subscribe (checkSubscriptionStatus). showScholarshipOrOffer
     * takes it as enough reason for an offer on dismissal in most entry-point rules; the app-start
     * rule and the pro-template rule with a caller continuation ignore it.
     */
    public boolean subscriptionFlowStarted = false;

    /**
     * Opens url in a Custom Tab with the app's start colour as toolbar and the title shown; a dead
     * activity does nothing. An exception from launchUrl, such as no app able to open the link,
     * reaches the caller, and onClick catches it to show the no-app toast.
     */
    public static void openUrlInCustomTab(Activity activity, String url) {
        if (AppUtils.isContextAlive(activity)) {
            CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
            customTabsIntent.setShowTitle(true);
            customTabsIntent.enableUrlBarHiding();
            // ORing in -16777216 sets the colour's alpha byte to fully opaque, so a resource
            // colour with transparency still gives a solid toolbar.
            int color = -16777216 | ContextColors.getColor(activity, com.planner.journal.R.color.colorStart);
            customTabsIntent.setToolbarColor(color);
            CustomTabsIntent customTabs = customTabsIntent.build();
            // customTabs.intent is the launch intent itself, so setPackage on this reference
            // decides which app launchUrl opens.
            Intent getIntent = customTabs.intent;
            // Parsing and printing the link is used only for the prefix test; launchUrl parses url
            // again.
            String link = Uri.parse(url).toString();
            // Play Store links open in the Play Store app when it is installed, others prefer Chrome
            if ((link.startsWith("http://play.google.com/") || link.startsWith("https://play.google.com/")) && AppUtils.isAppEnabled(activity.getPackageManager(), "com.android.vending")) {
                getIntent.setPackage("com.android.vending");
                customTabs.launchUrl(activity, Uri.parse(url));
            } else if (AppUtils.isAppEnabled(activity.getPackageManager(), "com.android.chrome")) {
                getIntent.setPackage("com.android.chrome");
                customTabs.launchUrl(activity, Uri.parse(url));
            } else {
                // Neither app is enabled: no package is set and the system picks any app able to
                // show the link.
                customTabs.launchUrl(activity, Uri.parse(url));
            }
        }
    }

    /**
     * First non-empty product id of the stored purchase, or "" when billing is off, nothing is
     * stored, the JSON cannot be parsed or every id is empty. refreshSelectedPlanUi and
     * handlePurchaseResult use it to find the owned card.
     */
    public static String getFirstPurchasedSku() {
        String sku = "";
        if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail() == null || StringUtils.hasNoStoredItems()) {
            return sku;
        }
        PurchaseRecord purchaseHistory = null;
        // A parse failure is printed and leaves purchaseHistory null, which ends in the empty
        // result.
        try {
            purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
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
     * Returns the stored purchase's token, not a product id, under the same preconditions as
     * getFirstPurchasedSku, else "". Both purchase launchers pass it to BillingManager as their
     * old-purchase argument.
     */
    public static String getSubscriptionSku() {
        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !StringUtils.hasNoStoredItems()) {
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
     * Depth-first walk that appends each visible fragment before its visible children; an
     * invisible fragment's whole subtree is skipped, even children that report visible. For
     * A(visible){B(hidden){C(visible)}, D(visible)} the result is [A, D].
     */
    public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> out) {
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
            // A failure part way through is printed, and the fragments already appended stay in
            // out.
            th.printStackTrace();
        }
    }

    /**
     * Entry point for subscribing to the selected card. If the stored purchase's first product is
     * that card's id, it opens the store's subscription page for that product instead of buying
     * again; otherwise, while a subscription card is selected, it starts the purchase.
     */
    public final void checkSubscriptionStatus() {
        // Set before the liveness guard, so even a tap on a detached sheet counts as a started
        // subscription flow for showScholarshipOrOffer.
        subscriptionFlowStarted = true;
        if (!AppUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }
        PurchaseRecord purchaseHistory = null;
        String sku = "";
        // An unreadable stored purchase leaves purchaseHistory null and lands in the last branch,
        // which starts a purchase for a subscription selection.
        try {
            purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseRecord.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // If the stored purchase cannot be parsed it is handled like having no purchase, and a new
        // subscription purchase starts only when a subscription plan (basicPlanId) is the selection.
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

            // Example: stored products ["", "m1"] with planIndex 1 and oneMonthSku "m1" gives sku
            // "m1", which matches, so the management page opens rather than a second purchase.
            if (!sku.isEmpty() && getCurrentPlanId().equals(sku)) {
                // Both branches open the same page; the auto-renewing one also clears
                // purchaseInProgress first.
                if (purchaseHistory.isAutoRenewing() && (AppUtils.isContextAlive(activity) && isAdded())) {
                    purchaseInProgress = false;
                    BillingManager.getInstance().openCustomTab(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getCurrentPlanId() + "&package=" + activity.getPackageName()));
                } else if (AppUtils.isContextAlive(activity) && isAdded()) {
                    BillingManager.getInstance().openCustomTab(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getCurrentPlanId() + "&package=" + activity.getPackageName()));
                }

            } else if (activeSelectionKey.equals(basicPlanId)) {
                // A different owned plan goes through startSubscriptionPurchase, which passes the
                // owned id as the old product.
                startSubscriptionPurchase(getCurrentPlanId());
            }
        } else if (activeSelectionKey.equals(basicPlanId)) {
            startSubscriptionPurchase(getCurrentPlanId());
        }
    }

    /**
     * Sets a drawable resource on a review avatar; a null view, dead activity or detached sheet
     * does nothing.
     */
    public final void loadImageWithPlaceholder(ImageView userUI, int placeholder) {
        if (AppUtils.isActivityAlive(activity) && isAdded() && userUI != null) {
            if (imageLoader == null) {
                imageLoader = new ImageLoader(activity);
            }
            imageLoader.loadResourceInto(userUI, placeholder);
        }
    }

    /**
     * Marks the upcoming purchase for analytics when the sheet knows its entry point; a null or
     * empty comeFrom leaves the flag as it was.
     */
    public final void setSourceFlag() {
        if (comeFrom != null && !comeFrom.isEmpty()) {
            sourceFlagSet = true;
        }

    }

    /**
     * Billing failure callback for product details. The message is logged under this screen's tag
     * with the failing step appended, then DialogRunnable kind 1 runs on the UI thread if the
     * sheet is still attached. A null or empty message skips only the log.
     */
    @Override
    public final void renamePage(String productIds, SyncTrigger purchaseType) {
        if (productIds != null) {
            if (!productIds.isEmpty()) {
                // Example: "sku_x" is logged as "sku_x> onProductDetailsFailed() " followed by a
                // newline.
                productIds = productIds.concat("> onProductDetailsFailed() \n");
                AppUtils.logScreenException(activity, "PURCHASE_FREE_TRIAL_SCREEN", productIds);
            }
        }
        if (!AppUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise.
        activity.runOnUiThread(new DialogRunnable(this, purchaseType, 1));
    }

    // Refreshes visible fragments and the host screen when the billing state has changed
    public final void refreshResumedActivities() {
        // Change detection: when the stored flag already equals isBillingSupported nothing is
        // refreshed, so the fragment and activity onResume calls fire once per change of billing
        // state.
        if (hasActiveSubscription != AppPreferences.getInstance().isBillingSupported()) {
            hasActiveSubscription = AppPreferences.getInstance().isBillingSupported();
            ArrayList fragmentsInBackStack = new ArrayList<>();

            // Fragments come from the host's support manager, visible ones only, depth-first.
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
                    // onResume is called directly so each visible screen runs its resume logic
                    // again with the new billing state; the fragment's lifecycle state itself does
                    // not change.
                    fragment.onResume();
                }
            }

            // The listed editor, sticker, folder and marketplace screens get their own onResume
            // re-run; any other host type is left alone.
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

    /**
     * Listener callback that forwards to applyPurchaseType, which runs onPurchaseFlowResult(true,
     * type) on the UI thread while the sheet is attached.
     */
    @Override
    public final void loadAllPages(SyncTrigger type) {

        applyPurchaseType(type);
    }

    /**
     * Opens the instant offer dialog with the entry-point analytics and hands it dismissListener,
     * so the caller's continuation runs when that dialog closes. A dead activity does nothing, and
     * any failure is printed with no dialog shown.
     */
    public final void showInstantOfferSheet() {
        try {
            FragmentActivity context = getActivity();
            if (context != null) {
                if (!AppUtils.isContextAlive(context)) {
                    return;
                }
                // Only non-empty values are put. The keys, including the trailing space in
                // "purchase_from ", are the same strings the other analytics bundles in this class
                // use.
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
                // design_count is sent in every bundle, as the decimal string of the user's total
                // designs.
                b.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");

                // The dialog gets this sheet's dismissListener, so the caller's continuation moves
                // to the offer dialog.
                OfferDialogFragment2 fragment = OfferDialogFragment2.newInstance(context);
                fragment.setCancelable(true);
                fragment.setAnalyticsArguments(b);
                fragment.dismissCallback = this.dismissListener;
                fragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                fragment.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Decides whether an offer follows this sheet; students get the scholarship dialog instead
    public final void showScholarshipOrOffer() {
        // Chooses whether an offer follows dismissal. The rules are tested in order and the first
        // match decides; when no offer is due, dismissListener runs instead, and students get the
        // scholarship dialog rather than the instant offer.
        boolean condition;

        // App start with the start-up offer enabled, or offers switched off in general, means no
        // offer here. Example: comeFrom "app_startup" with isOffersAppStartEnabled true gives
        // false whatever subscriptionFlowStarted holds.
        if (("app_startup".equals(comeFrom)
                && RemoteConfigManager.getInstance().isOffersAppStartEnabled())
                || !RemoteConfigManager.getInstance().isOffersCommonEnabled()) {

            condition = false;

        } else if ("editor_save".equals(comeFrom)) {

            // Editor save: the remote editor-save flag or a started subscription flow is enough.
            condition = AppConfig3.showOfferOnEditorSave || subscriptionFlowStarted;

        } else if ((("pro_planner".equals(comeFrom) || "pro_page".equals(comeFrom))
                && ("planners_tab".equals(isFrom)
                || "templates_tab".equals(isFrom)
                || "new_page".equals(isFrom)
                || "favourite".equals(isFrom)))
                || ("template_preview".equals(isFrom)
                && "header".equals(comeFrom))) {

            // Pro templates opened from the listed tabs or the template preview header: a caller
            // continuation turns the offer off; otherwise the pro-template flag or a started flow
            // decides.
            if (dismissListener != null) {
                condition = false;
            } else {
                condition = AppConfig3.showOfferOnProTemplate || subscriptionFlowStarted;
            }

        } else if ("header".equals(comeFrom)
                || "Editor_header".equals(comeFrom)) {

            // Header entries, from the main screen or the editor, use their own remote flag.
            condition = AppConfig3.showOfferOnHeader || subscriptionFlowStarted;

        } else {

            // Every other entry point shows an offer only after the user tried to subscribe.
            condition = subscriptionFlowStarted;
        }

        // No offer: the caller's continuation runs now, or nothing happens when there is none.
        if (!condition) {
            if (this.dismissListener != null) {
                this.dismissListener.onDone();
            }
            return;
        }
        // No stored onboarding answers leads to the regular instant offer.
        String profileStr = AppPreferences.getInstance().getOnboardingQuestionnaire();
        if (profileStr == null || profileStr.isEmpty()) {
            showInstantOfferSheet();
        } else {
            // The stored questionnaire has to parse: a JsonSyntaxException from this line is
            // outside this method's try block.
            UserProfile profile = GsonProvider.getGson().fromJson(profileStr, UserProfile.class);
            // After normalizeFontName and trim the role is compared with equalsIgnoreCase, so
            // "STUDENT" counts as a student too.
            String role = StringUtils2.normalizeFontName(profile.getUserRole()).trim();
            if (!role.equalsIgnoreCase("Student")) {
                showInstantOfferSheet();
                return;
            }
            try {
                FragmentActivity context = getActivity();
                if (context != null) {
                    if (AppUtils.isContextAlive(context)) {
                        if (this.mainParentLayout != null) {
                            // A top padding of -5 pixels pulls the parent layout up before the
                            // scholarship dialog opens over it.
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

                        // Students get the scholarship dialog, which also inherits
                        // dismissListener.
                        OfferDialogFragment fragment = OfferDialogFragment.newInstance(context);
                        fragment.restoreArguments(b);
                        fragment.setCancelable(true);
                        fragment.dismissListener = this.dismissListener;
                        fragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");
                        fragment.setStyle(DialogFragment.STYLE_NORMAL, com.planner.journal.R.style.InstantOfferStyle);
                    }

                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Launches the one-time purchase of promoText. purchaseInProgress is raised before the launch
     * so the result handlers treat the answer as this purchase.
     */
    public final void startInAppPurchase() {
        setSourceFlag();
        boolean isEmpty = BillingManager.getInstance().productDetailsMap != null ? BillingManager.getInstance().productDetailsMap.isEmpty() : true;
        String subscriptionSku;
        subscriptionSku = getSubscriptionSku();
        purchaseInProgress = true;
        // The stored purchase token goes along as the old purchase, and
        // SyncTrigger.PURCHASE_IN_APP tags the result, which on the server-validation path makes
        // handlePurchaseResult submit a receipt.
        BillingManager.getInstance().startPurchaseFlow(activity, "inapp", promoText, subscriptionSku, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_FREE_TRIAL_SCREEN");
    }


    // Bottom sheet offering a free-trial subscription: billing responses,
    // plan highlighting and festival styling.
    public UpdateUserPreferencesInfo lifecycleOwner;
    /**
     * Design store created on first use by getDesignRepository and dropped by releaseResources;
     * unlockTemplates saves through it.
     */
    public JournalDataAccess billingHelper;
    public RelativeLayout fifthPlanLayout;
    public TextView ctaText;
    public RelativeLayout contentLayout;
    public LinearLayout cancelAnyTimeLayout;
    /**
     * Main-looper handler created in onCreateView; clicks post deferredAction on it, and
     * releaseResources removes that action.
     */
    public Handler uiHandler;
    public CardView plan3Card;
    /**
     * ProductDetailsRunnable kind 3 created in onCreateView and posted after card and button
     * clicks, after 800 ms for buttons and after scrollDelayMillis for plan cards.
     */
    public ProductDetailsRunnable deferredAction;
    public CardView plan2Card;
    public RelativeLayout plan3PurchasedBadge;
    public LinearLayout plan3Container;
    public CardView oneMonthCard;
    public RelativeLayout oneMonthActivePlanLayout;
    public LinearLayout plan2Container;
    public CardView festivalCard;
    public RelativeLayout festivalPurchasedBadge;
    public LinearLayout oneMonthLayout;
    public CardView oneTimeCard;
    public LinearLayout festivalContainer;
    /**
     * Selected card: 1 one month, 2 six months, 3 twelve months, 5 week, and 0 after a one-time
     * tap. getCurrentPlanId, refreshSelectedPlanUi and refreshPlanHighlights switch on it; 0 and 4
     * highlight no subscription card.
     */
    public int planIndex = 0;
    /**
     * Tag passed to the billing error log builder in loadPageAt; releaseResources sets it to null.
     */
    public String logTag = "PlanWiz";
    public String festivalSku = "";
    public String fallbackSku = "";
    public String basicPlanKey = "";
    public String limitedOfferSku = "";
    public String bundleSku = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";
    public String annualPlanKey = "";
    public String lifetimePlanKey = "";
    public String bundlePlanKey = "";
    public String bundleDiscountSku = "";
    public String activeSku = "";
    public String giftPlanKey = "";
    public String currentSubscriptionSku = "";
    public String lastPurchasedSku = "";
    public String discountSku = "";
    public String activePlanKey = "";
    public String activeSubscriptionKey = "";
    public String activeYearlyKey = "";
    public String activeMonthlyKey = "";
    public String activeLifetimeKey = "";
    public String selectedPlanId = "";
    public String selectedPlanPrice = "";
    public TextView originalPriceText;
    public String discountedPriceText = "";
    public String discountPercentText = "";
    public String restoreSku = "";
    public String yearlyPriceText = "";
    public String monthlyPriceText = "";
    public TextView monthlyPriceTextView;
    public String lifetimePriceText = "";
    public TextView lifetimePriceTextView;
    public String weeklyPriceText = "";
    public String perMonthPriceText = "";
    public String perWeekPriceText = "";
    public String trialPeriodText = "";
    public String billingPeriodText = "";
    public String offerTitleText = "";
    public String offerSubtitleText = "";
    public String festivalOfferText = "";
    /**
     * Price in micros (1,000,000 per currency unit) of the first pricing phase of currentPlanId's
     * base plan. The savings percentages and the one-time comparison are computed from it, and it
     * keeps its last value when a lookup fails.
     */
    public long basePriceMicros = 0L;
    /**
     * Festival paywall config parsed in onAttach or filled with defaults; loadFestivalConfig
     * copies its colours into the fields the styling methods read.
     */
    public FestivalPaywallResponse eventTracker = new FestivalPaywallResponse();
    public String highlightTextColor = "";
    public String instantOfferKey = "";
    public String activePlanOfferBorderColor = "";
    public String mostPopularBgColor = "";
    public String mostPopularTextColor = "";


    /**
     * Called when the billing flow yields a result.
     * Routes each response code to the matching handler.
     */
    @Override
    public final void loadPageAt(int statusCode, String purchaseToken, int queryOffset, SyncTrigger purchaseKind) {
        // statusCode is the billing response code, purchaseToken is the text shown in the toasts
        // and added to the error log, and queryOffset names the failing step: 0 for connecting or
        // launching a purchase, 1 for the purchase query.
        String operationContext;
        String callsite;
        String errorMessage;

        // Any result ends the running purchase first, so the success-dialog branches later see it
        // as no purchase in progress.
        purchaseInProgress = false;

        // Restore flow — simple toast and exit
        if (purchaseKind == SyncTrigger.RESTORE) {
            // Restore results do not reach the code switch; the restore text is toasted and
            // nothing else happens.
            Logger2.showToast(activity, restoreSku);
            return;
        }

        // Build context strings
        switch (queryOffset) {
            case 0:
                operationContext = "establishConnection ";
                callsite = "onPurchasesUpdated()";
                errorMessage = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                operationContext = "queryPurchasesAsync ";
                callsite = "onQueryPurchasesResponse()";
                errorMessage = "Error occurred while QueryPurchase failed.";
                break;
            default:
                callsite = "";
                operationContext = "";
                errorMessage = "";
                break;
        }

        // One log string is built for every code, but only code 3 and unlisted codes send it to
        // Crashlytics.
        String detailedLog = AppUtils2.buildErrorLog("InAppBilling", operationContext, callsite, errorMessage, statusCode, logTag, purchaseToken);

        switch (statusCode) {

            // These codes toast the message and leave stored purchase state untouched.
            case -2:
            case -1:
            case 2:
            case 12:
                Logger2.showToast(activity, purchaseToken);
                break;

            // Code 1 is silent: no toast, no log, and the state is kept.
            case 1:
                break;

            // Code 3 is recorded and, while billing is flagged as supported, the stored purchase
            // is checked. It is cleared through onPurchaseFlowResult(false, …) when it is missing
            // or lacks a product or start time, or when isOfferExpired reports false for its
            // product.
            case 3:
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(detailedLog, FirebaseCrashlytics.getInstance());
                }
                if (AppPreferences.getInstance().isBillingSupported()) {
                    long expiryTimestamp = 0L;
                    String activeSkuId = "";
                    PurchaseHistory purchaseSnapshot = null;

                    if (AppPreferences.getInstance().getPurchasedDetail() != null
                            && !AppUtils3.hasNoStoredItems()) {
                        try {
                            purchaseSnapshot = GsonProvider.getGson().fromJson(
                                    AppPreferences.getInstance().getPurchasedDetail(),
                                    PurchaseHistory.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // First non-empty SKU of the stored purchase
                        if (purchaseSnapshot != null && AppUtils3.sizeOf(purchaseSnapshot) > 0) {
                            for (String sku : purchaseSnapshot.getProducts()) {
                                if (sku != null && sku.length() > 0) {
                                    activeSkuId = sku;
                                    break;
                                }
                            }
                        }

                        // The start time is read as epoch milliseconds by isOfferExpired, which
                        // adds each plan's period to it.
                        if (purchaseSnapshot != null && purchaseSnapshot.getPurchaseTime() != 0L) {
                            expiryTimestamp = purchaseSnapshot.getPurchaseTime();
                        }

                        if (!activeSkuId.isEmpty() && expiryTimestamp != 0L) {
                            // The id is compared with the known plan ids in a fixed order, then
                            // with the id lists. The first match decides, and an id that matches
                            // none leaves the stored purchase alone.
                            if (monthlySku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(monthlySku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (activeSixMonthlyPurchaseId.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(activeSixMonthlyPurchaseId, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (activeWeeklyPurchaseId.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(activeWeeklyPurchaseId, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (activeTwelveMonthlyPurchaseId.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(activeTwelveMonthlyPurchaseId, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (basicPlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(basicPlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (limitedOfferSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(limitedOfferSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (annualPlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(annualPlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (lifetimePlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(lifetimePlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (activeSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(activeSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (bundlePlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(bundlePlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (giftPlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(giftPlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (bundleDiscountSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(bundleDiscountSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (currentSubscriptionSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(currentSubscriptionSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (lastPurchasedSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(lastPurchasedSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (currentPlanKey.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(currentPlanKey, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (discountSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(discountSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (fallbackSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(fallbackSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (bundleSku.equals(activeSkuId)) {
                                Long expiry = purchaseSnapshot.getPurchaseTime();
                                if (!isOfferExpired(bundleSku, expiry))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isLifetimeProduct(activeSkuId)) {
                                // From here the id lists decide the group, with the same expiry
                                // test as the fixed ids.
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isYearlyProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isWeeklyProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isTrialProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isPromoProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isMonthlyProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isSaleProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            } else if (isBundleProduct(activeSkuId)) {
                                if (!isOfferExpired(activeSkuId, purchaseSnapshot.getPurchaseTime()))
                                    onPurchaseFlowResult(false, purchaseKind);
                            }
                        } else {
                            // A stored purchase without a product id or start time is treated as
                            // no purchase.
                            onPurchaseFlowResult(false, purchaseKind);
                        }
                    } else {
                        // No stored purchase detail at all is treated as no purchase.
                        onPurchaseFlowResult(false, purchaseKind);
                    }
                }
                break;

            case 4:
                Logger2.showToast(activity, purchaseToken);
                break;

            // Code 7 is handled as an already-owned purchase with no record: handlePurchaseResult
            // gets a null record and the one-time selection as isSub. Because purchaseInProgress
            // was cleared above, the path without server validation ends in dismissAndProceed.
            case 7:
                handlePurchaseResult(null, isSameProduct(), purchaseKind);
                break;

            case 8:
                Logger2.showToast(activity, purchaseToken);
                break;

            // Unlisted codes are only recorded.
            default:
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(detailedLog, FirebaseCrashlytics.getInstance());
                }
                break;
        }
    }

    // ------------------------------------------------------------------ //
    //  Subscription purchase
    // ------------------------------------------------------------------ //

    public final void startSubscriptionPurchase(String certification) {
        // Launches a subscription purchase of the product id in certification; setSourceFlag runs
        // first so the result logs analytics.
        setSourceFlag();

        // Owned subscription product id from getActivePurchaseId; when non-empty it goes to
        // startPurchaseFlowWithOldSku as the product being replaced.
        String linkedPurchaseToken = getActivePurchaseId();
        String sku = getSubscriptionSku();
        // The yearly row buys its free-trial offer; the other rows their plan's base plan (as the
        // twin sheets pick the plan type), which is the one offer a plan without a trial has.
        PlanType planType = planIndex == 3 ? PlanType.OFFER_PLAN : PlanType.BASE_PLAN;
        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.size();
        }

        if (!linkedPurchaseToken.isEmpty()) {
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(
                    activity, "subs", certification, linkedPurchaseToken,
                    sku, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_FREE_TRIAL_SCREEN");
        } else {
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlow(
                    activity, "subs", certification,
                    sku, SyncTrigger.PURCHASE_SUBS,
                    planType, "PURCHASE_FREE_TRIAL_SCREEN");
        }
    }

    // ------------------------------------------------------------------ //
    //  Billing event callbacks
    // ------------------------------------------------------------------ //

    /**
     * Hands the received list to a task on the UI thread while the sheet is attached.
     */
    @Override
    public final void queryPages(final List list, final SyncTrigger pt) {
        // DispatchTask kind 8 takes the list on the UI thread; a dead activity or detached sheet
        // drops the list.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DispatchTask(this, list, pt, 8, false));
        }
    }

    /**
     * Shows the loading overlay, hides all plan sections, then
     * highlights the card of the plan at [planIndex].
     */
    public final void refreshPlanHighlights() {
        // The resets run first so the highlight is drawn on a clean layout: the one-time success
        // block and both purchase containers are hidden and the section layouts gone.
        showLoadingLayout();
        hideSectionViews();
        LinearLayout linearLayout;
        TextView tv;
        switch (planIndex) {
            case 1:
                linearLayout = oneMonthLayout;
                if (linearLayout != null && oneMonthActivePlanLayout != null && countdownLabel != null) {
                    applyDrawableBackground(linearLayout, 1.5f, activePlanSelectionBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    oneMonthActivePlanLayout.setVisibility(View.VISIBLE);
                    countdownLabel.setVisibility(View.GONE);
                    CardView cardView = oneMonthCard;
                    if (cardView != null) {
                        cardView.setCardElevation(5);
                        // Below API 28, or without a border colour, the method returns after
                        // setting the elevation; nothing follows the switch, so this only skips
                        // the shadow tint.
                        if (Build.VERSION.SDK_INT < 28 || activePlanSelectionBorderColor == null || activePlanSelectionBorderColor.isEmpty()) {
                            return;
                        } else {
                            // Color.parseColor throws IllegalArgumentException on a malformed
                            // string and nothing here catches it, so a set
                            // activePlanSelectionBorderColor has to be a valid colour.
                            cardView.setOutlineAmbientShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                            oneMonthCard.setOutlineSpotShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                        }
                    }
                }
                break;
            case 2:
                linearLayout = plan2Container;
                if (linearLayout != null && monthlyPriceLayout != null && benefitText != null) {
                    applyDrawableBackground(linearLayout, 1.5f, activePlanSelectionBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    monthlyPriceLayout.setVisibility(View.VISIBLE);
                    benefitText.setVisibility(View.GONE);
                    CardView cardView = plan2Card;
                    if (cardView != null) {
                        cardView.setCardElevation(5);
                        if (Build.VERSION.SDK_INT < 28 || activePlanSelectionBorderColor == null || activePlanSelectionBorderColor.isEmpty()) {
                            return;
                        } else {
                            cardView.setOutlineAmbientShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                            plan2Card.setOutlineSpotShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                        }
                    }
                }
                break;
            // The twelve-month card also hides its CTA label and content row and switches its
            // tagline to the purchased subtitle; applyPlanStyles switches both back.
            case 3:
                linearLayout = plan3Container;
                if (linearLayout != null && plan3PurchasedBadge != null && ctaText != null && contentLayout != null) {
                    applyDrawableBackground(linearLayout, 1.5f, activePlanSelectionBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    plan3PurchasedBadge.setVisibility(View.VISIBLE);
                    ctaText.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                    tv = oneYearTagline;
                    if (tv != null) {
                        tv.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                    }
                    CardView cardView = plan3Card;
                    if (cardView != null) {
                        cardView.setCardElevation(5);
                        if (Build.VERSION.SDK_INT < 28 || activePlanSelectionBorderColor == null || activePlanSelectionBorderColor.isEmpty()) {
                            return;
                        } else {
                            cardView.setOutlineAmbientShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                            plan3Card.setOutlineSpotShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                        }
                    }
                }
                break;
            // Week card (index 5): green border and purchased badge; its price text is left as it
            // was.
            case 5:
                linearLayout = festivalContainer;
                if (linearLayout != null && badgeText != null && festivalPurchasedBadge != null) {
                    applyDrawableBackground(linearLayout, 1.5f, activePlanSelectionBorderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                    festivalPurchasedBadge.setVisibility(View.VISIBLE);
                    CardView cardView = festivalCard;
                    if (cardView != null) {
                        cardView.setCardElevation(5);
                        if (Build.VERSION.SDK_INT < 28 || activePlanSelectionBorderColor == null || activePlanSelectionBorderColor.isEmpty()) {
                            return;
                        } else {
                            cardView.setOutlineAmbientShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                            festivalCard.setOutlineSpotShadowColor(Color.parseColor(activePlanSelectionBorderColor));
                        }
                    }
                }
                break;
            // Index 0 (one-time) and 4 highlight no subscription card here.
            default:
                break;
        }
    }

    /**
     * Loads the plan ids of all plans from the billing manager.
     */
    public final void loadPlanIds() {
        // Example: selectedPosition 1 makes trackPendingSku blank the weekly id, add the in-app id
        // to inactiveWeeklyPurchaseIds and return "", so the subscription key is empty; with 2 it
        // removes the in-app id from the pending lists and returns it as the key.
        activeSubscriptionKey = trackPendingSku(selectedPosition);
        activeYearlyKey = BillingManager.getInstance().getInAppSkuAlt();
        activeMonthlyKey = BillingManager.getInstance().getSeasonalSubsSku();
        activeLifetimeKey = BillingManager.getInstance().getMonthlySku();
        activePlanKey = BillingManager.getInstance().getInAppSku();
        // The same ids under the names the selected card reads (getCurrentPlanId, getPlanIdForIndex):
        // the price rows read the month's as activeLifetimeKey, the six months' as activeYearlyKey
        // and the twelve months' as activeMonthlyKey.
        oneMonthSku = activeLifetimeKey;
        sixMonthsSku = activeYearlyKey;
        twelveMonthsSku = activeMonthlyKey;
        // The one-time product that the one-time card and its Buy once button buy (startInAppPurchase).
        promoText = activePlanKey;
    }

    /**
     * Reloads the plan ids of every plan except the one at the given [index].
     */
    public final void refreshPlanIds(int index) {
        // Each case reloads all keys but one: 1 keeps activeYearlyKey, 2 keeps activeMonthlyKey, 3
        // keeps activeLifetimeKey and 5 keeps activeSubscriptionKey; 4 and any other index reload
        // nothing.
        switch (index) {
            case 1:
                activeSubscriptionKey = trackPendingSku(selectedPosition);
                activeMonthlyKey = BillingManager.getInstance().getSeasonalSubsSku();
                activeLifetimeKey = BillingManager.getInstance().getMonthlySku();
                break;
            case 2:
                activeSubscriptionKey = trackPendingSku(selectedPosition);
                activeYearlyKey = BillingManager.getInstance().getInAppSkuAlt();
                activeLifetimeKey = BillingManager.getInstance().getMonthlySku();
                break;
            case 3:
                activeSubscriptionKey = trackPendingSku(selectedPosition);
                activeYearlyKey = BillingManager.getInstance().getInAppSkuAlt();
                activeMonthlyKey = BillingManager.getInstance().getSeasonalSubsSku();
                break;
            case 4:
            default:
                break;
            case 5:
                activeYearlyKey = BillingManager.getInstance().getInAppSkuAlt();
                activeMonthlyKey = BillingManager.getInstance().getSeasonalSubsSku();
                activeLifetimeKey = BillingManager.getInstance().getMonthlySku();
                break;
        }

    }

    // ------------------------------------------------------------------ //
    //  Festival config
    // ------------------------------------------------------------------ //

    /**
     * Copies the festival paywall colours and settings into fields.
     */
    public final void loadFestivalConfig() {
        // A null config leaves all fields unchanged.
        if (eventTracker != null) {
            selectedPosition = eventTracker.getIsShowOnlyTwoPlans();
            this.eventTracker.getFreeFestivalImage();
            this.eventTracker.getProFestivalImage();

            // couponCode receives the default, unselected border colour, which applyFestivalBorder
            // and applyPlanStyles draw around unselected cards.
            couponCode = eventTracker.getPlanDefaultSelectionBorderColor();
            accentColor = eventTracker.getPlanSelectionBorderColor();
            accentColorFallback = eventTracker.getPlanSelectionBgColor();
            lifeTimePlanBgColor = eventTracker.getLifeTimePlanBgColor();
            this.eventTracker.getLifeTimePlanOfferBgColor();
            this.eventTracker.getLifeTimePlanOfferTextColor();
            this.eventTracker.getLimitedTimeOfferBgColor();
            this.eventTracker.getLimitedTimeOfferTextColor();
            // Card fill, offer-badge text and offer-badge border for the subscription cards, read
            // by applyDrawableBackground and styleFestivalBadge.
            cardBackgroundColor = eventTracker.getSubsPlanBgColor();
            highlightTextColor = eventTracker.getSubsPlanOfferTextColor();
            instantOfferKey = eventTracker.getSubsPlanOfferBorderColor();

            planBigTextColor = this.eventTracker.getPlanBigTextColor();
            planSmallTextColor = this.eventTracker.getPlanSmallTextColor();
            activePlanOfferBgColor = eventTracker.getActivePlanOfferBgColor();
            activePlanOfferTextColor = eventTracker.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = this.eventTracker.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = this.eventTracker.getActivePlanSelectionBorderColor();
            closeIconColor = this.eventTracker.getCloseIconColor();
            festivalName = this.eventTracker.getFestivalName();
            mostPopularBgColor = eventTracker.getMostPopularBgColor();
            mostPopularTextColor = eventTracker.getMostPopularTextColor();
            mostPopularBorderColor = this.eventTracker.getMostPopularBorderColor();
        }
    }

    /**
     * Highlights the one-time plan card, hides the cancel-any-time row
     * and refreshes the plan views.
     */
    public final void highlightSelectedPlan() {
        // applyFestivalBorder draws the one-time card unselected and shows the cancel-any-time
        // row; debugLogMessage calls this method after it to switch both to the selected look.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            LinearLayout linearLayout = oneTimeBorderLayout;
            if (linearLayout != null && oneTimeCard != null) {
                applyBorderBackground(linearLayout, accentColor, accentColorFallback);
                oneTimeCard.setCardElevation(5);
                if (Build.VERSION.SDK_INT >= 28 && accentColor != null && !accentColor.isEmpty()) {
                    oneTimeCard.setOutlineAmbientShadowColor(Color.parseColor(accentColor));
                    oneTimeCard.setOutlineSpotShadowColor(Color.parseColor(accentColor));
                }
            }
        }
        View view = cancelAnyTimeLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // refreshPlanHighlights starts with showLoadingLayout, which hides extraLayout and
        // footerLayout again before the subscription highlight.
        refreshPlanHighlights();
    }

    /**
     * Clears the festival image references and reloads the
     * festival settings into fields.
     */
    public final void resetFestivalConfig() {
        // The same copy as loadFestivalConfig, after blanking both festival image URLs in the
        // config; the two field lists have to stay in step.
        if (eventTracker != null) {
            eventTracker.setFreeFestivalImage("");
            this.eventTracker.setProFestivalImage("");
            selectedPosition = this.eventTracker.getIsShowOnlyTwoPlans();
            this.eventTracker.getFreeFestivalImage();
            this.eventTracker.getProFestivalImage();

            couponCode = eventTracker.getPlanDefaultSelectionBorderColor();
            accentColor = eventTracker.getPlanSelectionBorderColor();
            accentColorFallback = eventTracker.getPlanSelectionBgColor();
            lifeTimePlanBgColor = eventTracker.getLifeTimePlanBgColor();
            this.eventTracker.getLifeTimePlanOfferBgColor();
            this.eventTracker.getLifeTimePlanOfferTextColor();
            this.eventTracker.getLimitedTimeOfferBgColor();
            this.eventTracker.getLimitedTimeOfferTextColor();
            cardBackgroundColor = eventTracker.getSubsPlanBgColor();
            highlightTextColor = eventTracker.getSubsPlanOfferTextColor();
            instantOfferKey = eventTracker.getSubsPlanOfferBorderColor();
            planBigTextColor = this.eventTracker.getPlanBigTextColor();
            planSmallTextColor = this.eventTracker.getPlanSmallTextColor();
            activePlanOfferBgColor = eventTracker.getActivePlanOfferBgColor();
            activePlanOfferTextColor = eventTracker.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = this.eventTracker.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = this.eventTracker.getActivePlanSelectionBorderColor();
            closeIconColor = this.eventTracker.getCloseIconColor();
            festivalName = this.eventTracker.getFestivalName();
            mostPopularBgColor = eventTracker.getMostPopularBgColor();
            mostPopularTextColor = eventTracker.getMostPopularTextColor();
            mostPopularBorderColor = this.eventTracker.getMostPopularBorderColor();
        }
    }

    // ------------------------------------------------------------------ //
    //  Price resolution
    // ------------------------------------------------------------------ //

    /**
     * Picks the first non-empty plan id (plan 5 first, then the loaded plan ids)
     * and reads its price in micros.
     */
    public final void resolvePriceAmount() {
        // Priority: the week id, then activeYearlyKey, activeMonthlyKey and activeLifetimeKey.
        // Example: week "" and activeYearlyKey "six" give currentPlanId "six". All empty keeps the
        // previous currentPlanId, onCreate's seasonal id at first.
        if (getPlanIdForIndex(5) != null && !getPlanIdForIndex(5).isEmpty()) {
            currentPlanId = getPlanIdForIndex(5);
        } else if (activeYearlyKey != null && !activeYearlyKey.isEmpty()) {
            currentPlanId = activeYearlyKey;
        } else if (activeMonthlyKey != null && !activeMonthlyKey.isEmpty()) {
            currentPlanId = activeMonthlyKey;
        } else if (activeLifetimeKey != null && !activeLifetimeKey.isEmpty()) {
            currentPlanId = activeLifetimeKey;
        }
        if (currentPlanId != null && !currentPlanId.isEmpty()) {
            ProductDetails.SubscriptionOfferDetails productDetails = DateFormatter.getBasePlan(currentPlanId, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);

            // No base plan or no first phase leaves basePriceMicros at its previous value, so the
            // savings keep the last known price.
            if (productDetails == null) {
            } else if (productDetails.getPricingPhases() != null) {
                ProductDetails.PricingPhase priceInfo = DateFormatter.getFirstPricePhase(productDetails, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
                if (priceInfo == null) {
                } else {
                    basePriceMicros = priceInfo.getPriceAmountMicros();
                }
            }
        }
        basePriceMicros = basePriceMicros;
    }

    /**
     * Parses the purchase's JSON into purchase details, then
     * schedules a background sync.
     */
    public final void applyRemoteConfig(PurchaseHistory config) {
        // A null purchase does nothing. config.originalJson has to hold a purchase object, as
        // fillPurchaseData reads the parsed result without a null check.
        if (config != null) {
            PurchaseDetails2 purchaseDetails2 = GsonProvider.getLenientExposedGson().fromJson(config.originalJson, PurchaseDetails2.class);
            fillPurchaseData(purchaseDetails2);
            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
            if (lifecycleOwner != null) {
                lifecycleOwner.toString();
            }
            // The filled lifecycleOwner payload is queued for a background send once the sync
            // manager is idle.
            syncManager.submitWhenIdle(lifecycleOwner, ThreadMode.BACKGROUND);
        }
    }

    // ------------------------------------------------------------------ //
    //  Plan style helpers
    // ------------------------------------------------------------------ //

    /**
     * Styles the active-plan offer badge: border and fill of the layout's
     * background and the label's text colour.
     */
    public final void styleActivePlan(TextView tv, RelativeLayout rl) {
        try {
            // Builds the active-plan badge: a 1.2 dp stroke and fill from the active-offer colours
            // and the label's text colour. Each part is skipped when its colour is empty, leaving
            // the drawable resource's own value, and failures are printed.
            if (AppUtils2.isContextAlive(activity) && isAdded() && tv != null && rl != null) {
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity, com.planner.journal.R.drawable.ic_festival_paywall_active_plan);
                if (drawable != null) {
                    if (activePlanOfferBorderColor != null && !activePlanOfferBorderColor.isEmpty()) {
                        int strokePx = (int) DimensionUtils2.toPixels(activity, 1.2f);
                        drawable.setStroke(strokePx, AppUtils2.parseColorSafe(activePlanOfferBorderColor));
                    }
                    if (activePlanOfferBgColor != null && !activePlanOfferBgColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColorSafe(activePlanOfferBgColor));
                    }
                    if (activePlanOfferTextColor != null && !activePlanOfferTextColor.isEmpty()) {
                        tv.setTextColor(AppUtils2.parseColorSafe(activePlanOfferTextColor));
                    }
                }
                // The background is set even when the drawable lookup gave null, which clears the
                // badge background.
                rl.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases object references and cancels the pending deferred action.
     */
    public final void releaseResources() {
        // Drops references; onDestroy and onDetach both call it, and a second call finds the
        // fields already null and changes nothing.
        if (priceFormat != null)
            priceFormat = null;

        if (billingHelper != null)
            billingHelper = null;

        if (logTag != null)
            logTag = null;

        // The handler is dropped only together with a pending deferredAction; with no action set,
        // uiHandler stays.
        if (uiHandler != null) {
            if (deferredAction != null) {
                uiHandler.removeCallbacks(deferredAction);
                uiHandler = null;
                deferredAction = null;
            }
        }
    }

    // Bottom sheet that shows the purchase plans, styles them and handles selecting and dismissing.

    public static int defaultPurchaseSelection;
    public View rootView;
    public RelativeLayout planSectionLayout;
    public RelativeLayout activePlanSectionLayout;
    public RelativeLayout twelveMonthPlanLayout;
    public RelativeLayout monthlyPlanLayout;
    public RelativeLayout sixMonthPlanLayout;
    public View detailsDivider;
    public RelativeLayout weeklyPlanLayout;
    public TextView noCommitTagLine;
    public LinearLayout planDetailsLayout;
    public LinearLayout cardSectionLayout;
    public LinearLayout offerSectionLayout;
    public TextView monthlySaving;
    /**
     * When set and clickDebounced is false, dismissAndProceed's plain branch skips the offer check
     * and calls dismissListener.
     */
    public boolean hasFreeTrialFlag;
    public TextView monthlyPriceDetails;
    public TextView secondaryOfferLabel;
    public TextView tertiaryOfferLabel;
    public ImageView blurView;
    public LinearLayout linkContainer;
    public TextView priceText;
    public String priceLabel = "";
    public RelativeLayout extraLayout;
    public TextView promoBadge;
    public String secondaryMonthlySku = "";
    public String debugLogMessage = "";
    /**
     * Ids matched by isBundleProduct; selectPlanByName puts such an id on the one-month card.
     */
    public final ArrayList<String> bundleProductIds = new ArrayList<>();
    /**
     * Purchase-type string meaning both one-time and subscriptions, set in onCreate; for it the
     * picker shows both sets of cards.
     */
    public String bothLabel = "";
    public String countdownFormat = "";
    public String pricingLabel = "";
    public String monthlyPriceFormat = "";
    /**
     * Prefix of the one-month saving line in updatePriceLabels.
     */
    public String pendingCancelSku = "";
    public String discountSuffix = "";
    public String monthlyLabelSuffix = "";
    public String monthlyPriceTag = "";
    public String familyPrice = "";
    public String defaultMonthOffer = "";
    public String billingCycleText = "";
    public String faqLink = "";
    /**
     * Set by selectPlanByName when no owned product is found; handlePurchaseResult then reruns the
     * selection so a new purchase gets its card.
     */
    public boolean hasNoSelection = false;
    /**
     * Turns on the offer branch of dismissAndProceed for users who are not premium.
     */
    public boolean offerOnDismiss = false;

    /**
     * Styles an offer badge (the six- and twelve-month labels) with the subscription-offer border
     * and text colours. The background is set even when the drawable lookup gave null, and any
     * failure is printed.
     */
    public final void styleFestivalBadge(TextView badge) {
        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {
                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity,
                        com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage);
                if (drawable != null) {
                    // Set border color if available
                    if (instantOfferKey != null && !instantOfferKey.isEmpty()) {
                        int strokeWidth = (int) DimensionUtils2.dpToPx(activity, 1.2f);
                        drawable.setStroke(strokeWidth, AppUtils2.parseColorSafe(instantOfferKey));
                    }

                    // Set text color if available
                    if (highlightTextColor != null && !highlightTextColor.isEmpty()) {
                        badge.setTextColor(AppUtils2.parseColorSafe(highlightTextColor));
                    }
                }
                // Set background
                badge.setBackground(drawable);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the sheet and decides what follows: an offer, the scholarship dialog, or the caller's
     * continuation. Each path first dismisses and refreshes the host, so the follow-up opens over
     * the refreshed screen.
     */
    public final void dismissAndProceed() {

        Thread.currentThread().getStackTrace()[3].getMethodName();

        try {
            if (isAdded()) {
                // Lets the sheet be shown again later.
                BottomSheetManager.isFreeTrialShown = false;
                // The state-loss variant avoids the exception a plain dismiss throws after
                // onSaveInstanceState.
                dismissAllowingStateLoss();
                refreshResumedActivities();



                // Offer branch: a user who is not premium with offerOnDismiss set.
                if (offerOnDismiss && !AppPreferences.getInstance().isPremium()) {

                    "app_startup".equals(comeFrom);

                    if (!clickDebounced) {
                        if (!AppPreferences.getInstance().isOfferFlowReady()) {
                            // Offer flow not ready yet: DelayedActionRunnable3 kind 1 runs after
                            // one second.
                            new Handler().postDelayed(new DelayedActionRunnable3(this, 1), 1000L);
                        } else {
                            showScholarshipOrOffer();
                        }
                    } else {
                        if (dismissListener != null) {


                            dismissListener.onDone();
                        }
                    }
                } else {
                    if (!clickDebounced) {
                        // Plain branch: a free-trial flag or pending offer ends in
                        // dismissListener; otherwise a user who is not premium gets the offer
                        // check and a premium one continues.
                        if (hasFreeTrialFlag) {
                            if (dismissListener != null) {

                                dismissListener.onDone();
                            }
                        } else {
                            if (!hasPendingOffer) {
                                if (!AppPreferences.getInstance().isPremium()) {

                                    showScholarshipOrOffer();

                                } else {
                                    if (dismissListener != null) {

                                        dismissListener.onDone();
                                    }
                                }
                            } else {
                                if (dismissListener != null) {

                                    dismissListener.onDone();
                                }
                            }
                        }
                    } else {
                        if (dismissListener != null) {

                            dismissListener.onDone();
                        }
                    }
                }
            }
        }  catch(
            Exception e){
                e.printStackTrace();
            }



    }

    /**
     * Draws a card background from a gradient drawable resource: stroke in strokeColor at strokeDp
     * and fill from cardBackgroundColor. Example: 1.5 dp on a density-2 screen gives a 3 px
     * stroke. Empty colours keep the resource's values, and failures are printed.
     */
    public final void applyDrawableBackground(View frame, float strokeDp, String strokeColor, int drawableRes) {


        try {
            if (AppUtils2.isActivityAlive(activity) && isAdded()) {

                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity, drawableRes);
                if (drawable != null) {
                    // Set border color
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        int strokeWidth = (int) DimensionUtils2.dpToPx(activity, strokeDp);
                        drawable.setStroke(strokeWidth, AppUtils2.parseColorSafe(strokeColor));
                    }

                    // Set background color
                    if (cardBackgroundColor != null && !cardBackgroundColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColorSafe(cardBackgroundColor));
                    }
                }
                // Set background
                frame.setBackground(drawable);
            }
        }  catch(
    Throwable e){
        e.printStackTrace();
    }



    }

    /**
     * Installs a back-press handler only when the close button is visible and the dialog is a
     * BottomSheetDialog. If the close button is hidden, back presses are not intercepted here.
     */
    public final void registerBackHandler() {






        if (getDialog()!=null && closeButton!=null && closeButton.getVisibility()==View.VISIBLE) {

            if (getDialog() instanceof BottomSheetDialog){


                BottomSheetDialog dialog= (BottomSheetDialog) getDialog();

                // The dialog is made cancelable while the handler is installed.
                dialog.setCancelable(true);


                DelayedActionRunnable3 action=new DelayedActionRunnable3(this,2);
                Objects.toString(Thread.currentThread().getStackTrace()[3]);



                // The callback is bound to the dialog's lifecycle, so the dispatcher drops it when
                // the dialog is destroyed; a back press runs DelayedActionRunnable3 kind 2.
                dialog.getOnBackPressedDispatcher().addCallback( dialog,

                        new BackPressCallback2(action,0));


            }


        }
    }

    /**
     * Selected-card look: brown border drawable with a 1.5 dp stroke in strokeColor and fill in
     * fillColor; highlightSelectedPlan and refreshSelectedPlanUi pass the accent pair.
     */
    public final void applyBorderBackground(View frame, String strokeColor, String fillColor) {

        try {

            if (AppUtils2.isActivityAlive(activity) && isAdded()) {


                GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity,
                        com.planner.journal.R.drawable.border_rect_brown_festival_paywall);

                if (drawable != null) {

                    // Set border color if available
                    if (strokeColor != null && !strokeColor.isEmpty()) {
                        int strokeWidth = (int) DimensionUtils2.dpToPx(activity, 1.5f);
                        drawable.setStroke(strokeWidth, AppUtils2.parseColorSafe(strokeColor));
                    }

                    // Set background color if available
                    if (fillColor != null && !fillColor.isEmpty()) {
                        drawable.setColor(AppUtils2.parseColorSafe(fillColor));
                    }
                }

                frame.setBackground(drawable);



            }

        }  catch(
    Throwable e){
        e.printStackTrace();
    }



    }


    /**
     * Listener callback that toasts message on the UI thread with the root view as anchor;
     * rootView is read without a check, so onCreateView has to have run.
     */
    @Override
    public final void removePage(String message) {
        View anchorView = rootView.getRootView();
        AppUtils2.showToastOnUiThread(activity, anchorView, message);
    }










    /**
     * Closes the sheet and runs at most one continuation: dismissListener when present, else
     * fallbackDismissListener.
     */
    public final void dismissWithCallbacks() {
        try {
            if (isAdded()) {
                BottomSheetManager.isFreeTrialShown = false; // flag reset
                dismissAllowingStateLoss();
                refreshResumedActivities();

                if (dismissListener != null) {
                    dismissListener.onDone();
                } else  {
                    if (fallbackDismissListener != null) {
                        fallbackDismissListener.onDone();
                    }
                }



            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the built-in palette into the config when the remote one is missing, invalid or fails
     * to parse; loadFestivalConfig then copies it into fields.
     */
    public final void resetPaywallDefaults() {
        if (eventTracker != null) {
            // The 2 flows into selectedPosition and then trackPendingSku, where any mode other
            // than 1 keeps the in-app id as the subscription key.
            eventTracker.setIsShowOnlyTwoPlans(2);
            eventTracker.setFreeFestivalImage("");
            eventTracker.setProFestivalImage("");
            eventTracker.setPlanDefaultSelectionBorderColor("#D5DCE0");
            eventTracker.setPlanSelectionBorderColor("#F47D5C");
            eventTracker.setPlanSelectionBgColor("#FEF8F7");

            // For Lifetime Plan
            eventTracker.setLifeTimePlanBgColor("#F8F8F8");
            eventTracker.setLifeTimePlanOfferBgColor("#2AAB02");
            eventTracker.setLifeTimePlanOfferTextColor("#FFFFFF");

            eventTracker.setLimitedTimeOfferBgColor("#F24E78");
            eventTracker.setLimitedTimeOfferTextColor("#FFFFFF");

            // For General/Other Plans
            eventTracker.setSubsPlanBgColor("#FFFFFF");
            eventTracker.setSubsPlanOfferTextColor("#9F47FC");
            eventTracker.setSubsPlanOfferBorderColor("#9F47FC");

            // Common Plan Text Colors
            eventTracker.setPlanBigTextColor("#2F333E");
            eventTracker.setPlanSmallTextColor("#787878");

            // For Active Plan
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


    /**
     * Hides the plan and active-plan sections; callers run it before drawing a new selection.
     */
    public final void hideSectionViews() {
        if(planSectionLayout!=null)
            planSectionLayout.setVisibility(View.GONE);
        if(activePlanSectionLayout!=null)
            activePlanSectionLayout.setVisibility(View.GONE);

    }



    /**
     * Sets the first card and purchase kind from defaultPurchaseSelection; nothing happens unless
     * isFestivalPaywall is true.
     */
    public final void applyPlanSelection(boolean isFestivalPaywall) {
        if(isFestivalPaywall) {
            planIndex=defaultPurchaseSelection;
            if (currentPlanKey.equals(defaultPlanId)) {
                activeSelectionKey=  defaultPlanId;
            } else if(currentPlanKey.equals(basicPlanId)){
                activeSelectionKey=  basicPlanId;
            } else if(currentPlanKey.equals(bothLabel)){
                // Both purchase types: 4 selects the one-time card, while 1, 2, 3 and 5 select a
                // subscription card; any other value leaves activeSelectionKey unchanged.
                if(defaultPurchaseSelection ==1 || defaultPurchaseSelection ==2 || defaultPurchaseSelection ==3) {
                    activeSelectionKey=  basicPlanId;
                } else  if(defaultPurchaseSelection ==4){
                    activeSelectionKey=  defaultPlanId;
                } else  if(defaultPurchaseSelection ==5){
                    activeSelectionKey=  basicPlanId;
                }

            }

        }


    }

    /**
     * Puts the purchase area into its plan-list state: the one-time success block and both
     * purchase containers hidden, the links shown.
     */
    public final void showLoadingLayout() {
        if (oneTimeSuccessLayout != null) {
            oneTimeSuccessLayout.setVisibility(View.GONE);
        }
        if (linkContainer != null) {
            linkContainer.setVisibility(View.VISIBLE);
        }

        // Hide additional details view
        if (extraLayout != null) {
            extraLayout.setVisibility(View.GONE);
        }

        if(footerLayout!=null)
            footerLayout.setVisibility(View.GONE);


    }







    /**
     * Fills the shared user-preferences payload for the purchase sync. Each field is set only when
     * available and not excluded, and lifecycleOwner is reused, so a value set in an earlier call
     * stays when a later call skips it. idToInfo has to be non-null.
     */
    public final void fillPurchaseData(PurchaseDetails2 idToInfo) {


        idToInfo.getPurchaseID();


        if(lifecycleOwner==null)
            lifecycleOwner=new UpdateUserPreferencesInfo();

        // Core defaults

        lifecycleOwner.setAppId(2);


        // User info
        if(AppPreferences.getInstance().getUserId()!=-1)
            lifecycleOwner.setUserId(AppPreferences.getInstance().getUserId());


        //Location info
        if(DeviceInfo.getInstance().getCountry()!=null && !AppUtils.isCountryExcluded()) {
            // Country, language, app version and device id each have their own exclusion switch.
            lifecycleOwner.setCountry(DeviceInfo.getInstance().getCountry());
        }


        //System Info
        if(AppUtils.getAppLocale()!=null && !AppUtils.isLanguageExcluded()) {
            lifecycleOwner.setLanguage(DeviceInfo.getInstance().getLanguage());
        }

        //App Info
        if(idToInfo.getPurchaseID()!=null)
            lifecycleOwner.setPurchasePlan(idToInfo.getPurchaseID());

        // Purchase time as a UTC string; a null or empty result leaves the previous purchase date.
        String purchaseTimeUTC = DateFormatter.toUtcString(idToInfo.getPurchaseTime());




        if(purchaseTimeUTC !=null && !purchaseTimeUTC.isEmpty()) {
            lifecycleOwner.setPurchaseDate(purchaseTimeUTC);
        }

        // Total designs are sent on every call.
        lifecycleOwner.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());


        DeviceInfo.getInstance().getDeviceType();
        if(!DeviceInfo.getInstance().getDeviceType().isEmpty())
            lifecycleOwner.setDeviceType(DeviceInfo.getInstance().getDeviceType());

        if(DeviceInfo.getInstance().getAppVersion()!=null && !AppUtils.isAppVersionExcluded())
            lifecycleOwner.setAppVersion(DeviceInfo.getInstance().getAppVersion());


        if(!AppUtils.isDeviceUuidExcluded()) {
            lifecycleOwner.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }
    }

    public final void hideCardViews() {


        if(cardSectionLayout!=null)
          cardSectionLayout.setVisibility(View.GONE);
        if(offerSectionLayout!=null)
         offerSectionLayout.setVisibility(View.GONE);
    }

    /**
     * Fallback monthly texts for when no monthly price loaded: the preset amount in the headline
     * and the billing-cycle line. The saving line and offer label appear only while the week plan
     * is the reference plan.
     */
    public final void updatePriceLabels() {
        try {
            if (monthlySaving != null && countdownLabel != null && headlineText != null && monthlyPriceDetails != null) {
                headlineText.setText(monthlyPriceFormat);
                monthlyPriceDetails.setText(String.format(billingCycleText, monthlyPriceFormat));
                // Example: currentPlanId equal to the week id makes countdownLabel show
                // countdownFormat with the default month offer and monthlySaving show
                // pendingCancelSku followed by the per-week tag.
                if (currentPlanId.equals(getPlanIdForIndex(5))) {
                    monthlySaving.setVisibility(View.VISIBLE);
                    countdownLabel.setVisibility(View.VISIBLE);
                    countdownLabel.setText(String.format(countdownFormat, defaultMonthOffer));
                    monthlySaving.setText(pendingCancelSku + discountText);
                } else {
                    monthlySaving.setVisibility(View.GONE);
                    countdownLabel.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the plan details, restore row, divider and no-commitment tagline, and hides the
     * one-time success block.
     */
    public final void showPlanDetailsViews() {
        if (oneTimeSuccessLayout != null) {
            oneTimeSuccessLayout.setVisibility(View.GONE);
        }
        if (linkContainer != null) {
            linkContainer.setVisibility(View.VISIBLE);
        }
        if (planDetailsLayout != null) {
            planDetailsLayout.setVisibility(View.VISIBLE);
        }
        if (lifetimeBadge != null) {
            lifetimeBadge.setVisibility(View.VISIBLE);
        }
        if (detailsDivider != null) {
            detailsDivider.setVisibility(View.VISIBLE);
        }
        if (noCommitTagLine != null) {
            noCommitTagLine.setVisibility(View.VISIBLE);
        }
    }

    // One-time purchases hide the plan cards; subscriptions select their plan slot.
    public final void selectPlanByName() {


        // Owned product id, or "" when the user is not subscribed or the stored data cannot be
        // read.
        String purchaseId=getActivePurchaseId();
        if (!purchaseId.isEmpty()) {
            hasNoSelection=false;

            // One-time products (the ad-free or festival id): the success state replaces the plan
            // cards, the purchase card and blur are hidden, and the active-plan section is shown.
            if (activeAdFreePurchaseId.equals(purchaseId)) {
                activePlanKey =activeAdFreePurchaseId;
                activeSelectionKey=defaultPlanId;
                showPurchasedState();
                hideLoadingViews();
                hideCardViews();

                try {
                    PurchaseHistory purchaseHistory= GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);

                } catch (Throwable t) {
                    t.printStackTrace();
                }



                String json=AppConstants.baseUrl;

                if(card!=null)
                    card.setVisibility(View.GONE);
                if(blurView!=null)
                    blurView.setVisibility(View.GONE);

                if(activePlanSectionLayout!=null)
                    activePlanSectionLayout.setVisibility(View.VISIBLE);
            } else if (festivalSku.equals(purchaseId)) {
                activeSelectionKey=defaultPlanId;
                activePlanKey =festivalSku;
                showPurchasedState();
                hideLoadingViews();
                hideCardViews();

                try {
                    PurchaseHistory purchaseHistory= GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);

                } catch (Throwable t) {
                    t.printStackTrace();
                }


                String json=AppConstants.baseUrl;

                if(card!=null)
                    card.setVisibility(View.GONE);

                if(blurView!=null)
                    blurView.setVisibility(View.GONE);

                if(activePlanSectionLayout!=null)
                    activePlanSectionLayout.setVisibility(View.VISIBLE);

            } else {

                // Subscriptions: the owned id is written into its card's key so that card's price
                // row reads the owned product, and planIndex moves to that card. Week-type ids
                // also show the weekly row and its price line.
                if (activeWeeklyPurchaseId.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeSubscriptionKey=activeWeeklyPurchaseId;

                    planIndex=5;
                    showPlanPrice();
                    refreshSelectedPlanUi();



                }else if (discountSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeSubscriptionKey=discountSku;
                    planIndex=5;
                    showPlanPrice();
                    refreshSelectedPlanUi();

                }else if (monthlySku.equals(purchaseId)) {
                    // Example: owned id equal to monthlySku sets activeLifetimeKey to it and
                    // planIndex to 1, so the one-month card is highlighted.
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey =monthlySku;
                    planIndex=1;
                    refreshSelectedPlanUi();

                } else if (secondaryMonthlySku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey =secondaryMonthlySku;
                    planIndex=1;
                    refreshSelectedPlanUi();

                }  else if (activeSixMonthlyPurchaseId.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey =activeSixMonthlyPurchaseId;
                    planIndex=2;
                    refreshSelectedPlanUi();
                } else if (bundleSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey =bundleSku;
                    planIndex=2;
                    refreshSelectedPlanUi();
                } else if (activeTwelveMonthlyPurchaseId.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey =activeTwelveMonthlyPurchaseId;
                    planIndex=3;
                    refreshSelectedPlanUi();

                } else if (limitedOfferSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = limitedOfferSku;
                    planIndex=3;
                    refreshSelectedPlanUi();
                } else if (debugLogMessage.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey = debugLogMessage;
                    planIndex=1;
                    refreshSelectedPlanUi();

                } else if (activeSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey = activeSku;
                    planIndex=1;
                    refreshSelectedPlanUi();
                } else if (fallbackSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey = fallbackSku;
                    planIndex=2;
                    refreshSelectedPlanUi();
                } else if (bundlePlanKey.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey = bundlePlanKey;
                    planIndex=2;
                    refreshSelectedPlanUi();
                }else if (annualPlanKey.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = annualPlanKey;
                    planIndex=3;
                    refreshSelectedPlanUi();
                } else if (giftPlanKey.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = giftPlanKey;
                    planIndex=3;
                    refreshSelectedPlanUi();
                } else if (bundleDiscountSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey = bundleDiscountSku;
                    planIndex=1;
                    refreshSelectedPlanUi();
                } else if (currentSubscriptionSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey = currentSubscriptionSku;
                    planIndex=2;
                    refreshSelectedPlanUi();
                } else if (lastPurchasedSku.equals(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = lastPurchasedSku;
                    planIndex=3;
                    refreshSelectedPlanUi();
                }
                else if (isLifetimeProduct(purchaseId)) {
                    // Ids that match no fixed key fall to the list checks; their order decides the
                    // card for an id that is in several lists.
                    activeSelectionKey=basicPlanId;
                    activeSubscriptionKey = purchaseId;
                    planIndex=5;
                    refreshSelectedPlanUi();
                    showPlanPrice();
                }
                else if (isYearlyProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey = purchaseId;
                    planIndex=1;
                    refreshSelectedPlanUi();
                }
                else if (isMonthlyProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey = purchaseId;
                    planIndex=2;
                    refreshSelectedPlanUi();
                }  else if (isWeeklyProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = purchaseId;
                    planIndex=3;
                    refreshSelectedPlanUi();
                }  else if (isPromoProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeSubscriptionKey = purchaseId;
                    planIndex=5;
                    refreshSelectedPlanUi();
                    showPlanPrice();

                } else if (isBundleProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeLifetimeKey = purchaseId;
                    planIndex=1;
                    refreshSelectedPlanUi();
                } else if (isSaleProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeYearlyKey = purchaseId;
                    planIndex=2;
                    refreshSelectedPlanUi();
                } else if (isTrialProduct(purchaseId)) {
                    activeSelectionKey=basicPlanId;
                    activeMonthlyKey = purchaseId;
                    planIndex=3;
                    refreshSelectedPlanUi();
                }

            }

        } else {
            // Nothing owned: handlePurchaseResult reruns this method after the next purchase.
            hasNoSelection=true;

        }


    }

    /**
     * Shows each plan's row and price line only when its product id is non-empty; the monthly id
     * also controls monthlyPlanLayout, the subscribe button layout bound in onCreateView.
     */
    public final void updateOfferVisibility() {
        if (activeWeeklyPurchaseId != null && !activeWeeklyPurchaseId.isEmpty()) {
            if (promoBadge != null) {
                promoBadge.setVisibility(View.VISIBLE);
            }
            if (weeklyPlanLayout != null) {
                weeklyPlanLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (promoBadge != null) {
                promoBadge.setVisibility(View.GONE);
            }
            if (weeklyPlanLayout != null) {
                weeklyPlanLayout.setVisibility(View.GONE);
            }
        }

        if (monthlySku != null && !monthlySku.isEmpty()) {

            if(monthlyPlanLayout!=null)
            monthlyPlanLayout.setVisibility(View.VISIBLE);

            if (monthlyPriceDetails != null) {
                monthlyPriceDetails.setVisibility(View.VISIBLE);
            }
        } else {
            if(monthlyPlanLayout!=null)
            monthlyPlanLayout.setVisibility(View.GONE);

            if (monthlyPriceDetails != null) {
                monthlyPriceDetails.setVisibility(View.GONE);
            }
        }

        if (activeSixMonthlyPurchaseId != null && !activeSixMonthlyPurchaseId.isEmpty()) {
            if (sixMonthPlanLayout != null) {
                sixMonthPlanLayout.setVisibility(View.VISIBLE);
            }
            if (secondaryOfferLabel != null) {
                secondaryOfferLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if(sixMonthPlanLayout!=null)
            sixMonthPlanLayout.setVisibility(View.GONE);
            if (secondaryOfferLabel != null) {
                secondaryOfferLabel.setVisibility(View.GONE);
            }
        }

        if (activeTwelveMonthlyPurchaseId != null && !activeTwelveMonthlyPurchaseId.isEmpty()) {
            if(twelveMonthPlanLayout!=null)
            twelveMonthPlanLayout.setVisibility(View.VISIBLE);
            if (tertiaryOfferLabel != null) {
                tertiaryOfferLabel.setVisibility(View.VISIBLE);
            }
        } else {
            if (twelveMonthPlanLayout != null) {
                twelveMonthPlanLayout.setVisibility(View.GONE);
            }
            if (tertiaryOfferLabel != null) {
                tertiaryOfferLabel.setVisibility(View.GONE);
            }
        }
    }

    public TextView fragmentLabel;
    public RelativeLayout firstPlanLayout;
    public RelativeLayout consumeButtonLayout;
    public RelativeLayout bundlePlanLayout;
    public LinearLayout shimmerLayout;
    public LinearLayout monthlyPlanLayout2;
    public LinearLayout subPurchaseContainer;
    public LinearLayout placeholderLayout;
    public TextView perMonthPriceTwelveMonth;
    public TextView descriptionLabel;
    public TextView priceLabelThree;
    public String lifeTimeOfferPriceText = "";
    public final ArrayList skuList = new ArrayList<>();
    public final ArrayList productDetailsList = new ArrayList<>();
    public final ArrayList purchaseList = new ArrayList<>();
    public String defaultPlanKey = "";
    public String defaultSixMonthOffer = "";
    public String weeklyPriceDescription = "";
    public TextView weeklyPriceDescriptionView;
    public String yearlyPrice = "";
    public String sixMonthPrice = "";
    public String yearlyOfferText = "";
    public String sixMonthOfferText = "";
    public String monthlyOfferText = "";
    public String savingsText = "";
    public String trialDurationText = "";
    public long lastClickTime = 0L;
    /**
     * When set and the subscribe layout exists, updateCountdownView puts faqUrl on the subscribe
     * button instead of hiding the purchase card.
     */
    public boolean showDescriptionText = false;
    /**
     * Records whether handlePurchaseResult showed the bundle layouts for a lifetime or promo
     * product.
     */
    public boolean bundleLayoutsShown = false;

    /**
     * Fills the three review slots from the first three objects, each needing gender, name, desc,
     * country, title and date. A missing key or fewer than three entries stops at that slot, and
     * the slots filled before it stay filled.
     */
    public final void applyFeedbackReviews(JSONArray arr) {
        try {
            JSONObject obj1 = arr.getJSONObject(0);
            String gender1 = obj1.getString("gender");
            String userName1Str = obj1.getString("name");
            String comment1 = obj1.getString("desc");
            String country1 = obj1.getString("country");
            String title1 = obj1.getString("title");
            String date1 = obj1.getString("date");

            // Gender "M" in either case picks the male avatar; any other value picks the female
            // one.
            if (gender1.equalsIgnoreCase("M")) {
                loadImageWithPlaceholder(userProfileImage1, R.drawable.ic_feedback_userprofile_m1);
            } else {
                loadImageWithPlaceholder(userProfileImage1, R.drawable.ic_feedback_userprofile_f1);
            }
            // The name gets ", " appended so it runs into the country text beside it.
            userName1.setText(userName1Str + ", ");
            countryName1.setText(country1);
            userFeedback1.setText(comment1);
            userFeedbackTitle1.setText(title1);
            userFeedbackDate1.setText(date1);

            JSONObject obj2 = arr.getJSONObject(1);
            String gender2 = obj2.getString("gender");
            String userName2Str = obj2.getString("name");
            String comment2 = obj2.getString("desc");
            String country2 = obj2.getString("country");
            String title2 = obj2.getString("title");
            String date2 = obj2.getString("date");

            if (gender2.equalsIgnoreCase("M")) {
                loadImageWithPlaceholder(userProfileImage2, R.drawable.ic_feedback_userprofile_m2);
            } else {
                loadImageWithPlaceholder(userProfileImage2, R.drawable.ic_feedback_userprofile_f2);
            }
            userName2.setText(userName2Str + ", ");
            countryName2.setText(country2);
            userFeedback2.setText(comment2);
            userFeedbackTitle2.setText(title2);
            userFeedbackDate2.setText(date2);

            JSONObject obj3 = arr.getJSONObject(2);
            String gender3 = obj3.getString("gender");
            String userName3Str = obj3.getString("name");
            String comment3 = obj3.getString("desc");
            String country3 = obj3.getString("country");
            String title3 = obj3.getString("title");
            String date3 = obj3.getString("date");

            if (gender3.equalsIgnoreCase("M")) {
                loadImageWithPlaceholder(userProfileImage3, R.drawable.ic_feedback_userprofile_m3);
            } else {
                loadImageWithPlaceholder(userProfileImage3, R.drawable.ic_feedback_userprofile_f3);
            }
            userName3.setText(userName3Str + ", ");
            countryName3.setText(country3);
            userFeedback3.setText(comment3);
            userFeedbackTitle3.setText(title3);
            userFeedbackDate3.setText(date3);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The plan picker: by currentPlanKey it shows the one-time layout, the subscription layout or
     * both, fills their prices and highlights the selection. message is the caller trail added to
     * the price lookups' log tags. A purchase type that matches none of the three changes nothing.
     */
    public final void debugLogMessage(String message) {
        if (currentPlanKey.equals(defaultPlanKey)) {
            // The trail grows step by step, e.g. "onViewCreated() > displayPurchaseSelectionUI() >
            // lunchInAppPurchaseUI() > ".
            String tag = message + "displayPurchaseSelectionUI() \n> ";

            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (placeholderLayout != null) {
                placeholderLayout.setVisibility(View.VISIBLE);
            }

            // One-time only: plan cards and the subscribe button hidden, the one-time and offer
            // containers shown.
            hideCardViews();

            if (monthlyPlanLayout != null) {
                monthlyPlanLayout.setVisibility(View.GONE);
            }
            if (monthlyPlanLayout2 != null) {
                monthlyPlanLayout2.setVisibility(View.GONE);
            }
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }
            if (footerLayout != null) {
                footerLayout.setVisibility(View.VISIBLE);
            }

            showFirstPlanLayout();
            showPlanDetailsViews();
            // One-time price row, then the unselected border, then highlightSelectedPlan; the
            // highlight has to follow applyFestivalBorder, which resets the card.
            logInAppStep(tag + "lunchInAppPurchaseUI() \n> ");
            applyFestivalBorder();
            highlightSelectedPlan();
            return;
        }

        // Subscriptions only.
        if (currentPlanKey.equals(basicPlanId)) {
            String tag = message + "displayPurchaseSelectionUI() \n> ";

            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (placeholderLayout != null) {
                placeholderLayout.setVisibility(View.VISIBLE);
            }

            showLoadingLayout();
            hideSectionViews();
            showPlanDetailsViews();

            if (monthlyPlanLayout2 != null) {
                monthlyPlanLayout2.setVisibility(View.VISIBLE);
            }
            if (monthlyPlanLayout2 != null) {
                monthlyPlanLayout2.setVisibility(View.VISIBLE);
            }
            if (subPurchaseContainer != null) {
                subPurchaseContainer.setVisibility(View.VISIBLE);
            }

            // Shows the subscribe button, then each plan row that has an id, fills the price rows
            // and finally highlights the card.
            showMonthlyPlan();
            updateOfferVisibility();
            logSubsStep(tag + "lunchSubsPurchaseUI() \n> ");
            refreshSelectedPlanUi();
            return;
        }

        // Both kinds: the one-time row and the subscription rows are filled, and which card is
        // highlighted depends on the default selection and activeSelectionKey.
        if (currentPlanKey.equals(bothLabel)) {
            String tag = message + "displayPurchaseSelectionUI() \n> ";

            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.VISIBLE);
            }
            if (placeholderLayout != null) {
                placeholderLayout.setVisibility(View.VISIBLE);
            }
            if (extraLayout != null) {
                extraLayout.setVisibility(View.VISIBLE);
            }
            if (footerLayout != null) {
                footerLayout.setVisibility(View.VISIBLE);
            }

            showPlanDetailsViews();
            logInAppStep(tag + "lunchBothPurchaseUI() \n> ");
            applyFestivalBorder();

            // The one-time card is highlighted when it is the default (4) or the current
            // selection, unless a subscription is selected.
            if (defaultPurchaseSelection == 4 || isSameProduct()) {
                if (!activeSelectionKey.equals(basicPlanId)) {
                    highlightSelectedPlan();
                }
            }

            if (monthlyPlanLayout2 != null) {
                monthlyPlanLayout2.setVisibility(View.VISIBLE);
            }
            if (monthlyPlanLayout2 != null) {
                monthlyPlanLayout2.setVisibility(View.VISIBLE);
            }
            if (subPurchaseContainer != null) {
                subPurchaseContainer.setVisibility(View.VISIBLE);
            }
            updateOfferVisibility();
            logSubsStep(tag + "lunchBothPurchaseUI() \n> ");
            refreshSelectedPlanUi();

            // One-time selection: its buy button shows and the subscribe button is hidden.
            if (isSameProduct()) {
                showFirstPlanLayout();
                if (monthlyPlanLayout != null) {
                    monthlyPlanLayout.setVisibility(View.GONE);
                }
                return;
            }

            // Subscription selection: subscribe button shown and section layouts hidden.
            if (activeSelectionKey.equals(basicPlanId)) {
                showMonthlyPlan();
                hideSectionViews();
            }
        }
    }

    /**
     * Applies a server-validated purchase. With billing supported, the verified details drive
     * restore feedback, the success dialog and the layout; without it the sheet reloads ids and
     * prices and runs the plan picker again.
     */
    public final void handleValidatedPurchase(SyncTrigger syncTrigger) {
        if (AppPreferences.getInstance().isBillingSupported()) {
            SubscriptionInfo info = null;
            try {
                // Verified details are optional: missing or unreadable ones leave info null, which
                // skips the sync and the success dialog.
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    info = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Restore: toast, send the sync payload, then run ProductDetailsRunnable kind 1 after
            // 500 ms.
            if (syncTrigger == SyncTrigger.RESTORE) {
                AppGlobals.showToast(activity, lastPurchasedSku);
                if (info != null) {
                    PurchaseDetails2 details = new PurchaseDetails2();
                    details.setPurchaseID(info.getPurchaseId());
                    fillPurchaseData(details);
                    NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                    if (lifecycleOwner != null) lifecycleOwner.toString();
                    syncManager.submitWhenIdle(lifecycleOwner, ThreadMode.BACKGROUND);
                }
                new Handler().postDelayed(new ProductDetailsRunnable(this, 1), 500);
            } else if (purchaseInProgress && info != null) {
                // Auto-renew status "1", or a one-time selection, shows the success dialog and
                // unlocks locked templates; the sync payload is sent in either case.
                if (info.getAutoRenewStatus() != null && info.getAutoRenewStatus().equals("1")) {
                    showPurchaseSuccessDialog();
                    unlockTemplates();
                } else if (isSameProduct()) {
                    showPurchaseSuccessDialog();
                    unlockTemplates();
                }
                PurchaseDetails2 details = new PurchaseDetails2();
                details.setPurchaseID(info.getPurchaseId());
                fillPurchaseData(details);
                NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
                if (lifecycleOwner != null) lifecycleOwner.toString();
                syncManager.submitWhenIdle(lifecycleOwner, ThreadMode.BACKGROUND);
            }

            if (info != null && info.getAutoRenewStatus() != null) {
                info.getAutoRenewStatus().equals("1");
            }

            // One-time selection: the plan layouts give way to the success state; otherwise the
            // subscription highlight is refreshed.
            if (isSameProduct()) {
                hideSectionViews();
                showLoadingLayout();
                if (monthlyPlanLayout != null) {
                    monthlyPlanLayout.setVisibility(View.GONE);
                }
                hideCardViews();
                if (monthlyPlanLayout2 != null) {
                    monthlyPlanLayout2.setVisibility(View.GONE);
                }
                hideLoadingViews();
                resetPlanLayouts();
            } else {
                showLoadingLayout();
                hideSectionViews();
                refreshSelectedPlanUi();
            }

            // Last, the owned product is mapped to its card.
            selectPlanByName();
        } else {
            // No billing: plan ids reloaded, the nothing-to-restore toast for a restore, price and
            // rows refreshed, then the picker.
            loadPlanIds();
            if (syncTrigger == SyncTrigger.RESTORE) {
                AppGlobals.showToast(activity, nothingToRestoreMessage);
            }
            resolvePriceAmount();
            updateOfferVisibility();
            debugLogMessage("setUiAfterValidation() \n> ");
        }
    }

    /**
     * Product details arrived: the reference price is read again, purchases are queried again
     * without restore, and ProductDetailsRunnable kind 4 runs on the UI thread while the sheet is
     * attached.
     */
    @Override
    public final void loadPages(List purchases, SyncTrigger syncTrigger) {
        resolvePriceAmount();
        BillingManager.getInstance().queryInAppPurchases(false, syncTrigger);

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new ProductDetailsRunnable(this, 4));
        }
    }

    /**
     * One-time buy button shown and consume button hidden.
     */
    public final void showFirstPlanLayout() {
        if (firstPlanLayout != null) {
            firstPlanLayout.setVisibility(View.VISIBLE);
        }
        if (consumeButtonLayout != null) {
            consumeButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Weekly price line and week card shown.
     */
    public final void showBundleLayouts() {
        if (promoBadge != null) {
            promoBadge.setVisibility(View.VISIBLE);
        }
        if (bundlePlanLayout != null) {
            bundlePlanLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the subscribe button layout.
     */
    public final void showMonthlyPlan() {
        if (monthlyPlanLayout != null) {
            monthlyPlanLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two success paths. With clickDebounced set, a trial reminder may be scheduled and the
     * pre-trial success dialog opens; otherwise the purchase-app sheet opens with a flag for the
     * survey.
     */
    public final void showPurchaseSuccessDialog() {
        if (clickDebounced) {
            boolean trialStarted = false;
            // The cached active purchase decides whether a trial started.
            ActivePurchase activePurchase = CacheHelper.getFreeTrialCache().getActivePurchase();
            if (activePurchase != null && activePurchase.isTrialActive()) {
                trialStarted = true;
            }

            int trialDays;
            // Trial length in days for basicPlanKey's offer, looked up with this screen's tag for
            // logging.
            trialDays = AppGlobals.getFreeTrialDays(basicPlanKey, "PURCHASE_FREE_TRIAL_SCREEN", "> showPurchaseSuccessFullDialog() \n", activity);

            if (trialStarted) {
                ReminderScheduler reminderUtil = new ReminderScheduler(activity);
                Calendar calendar = Calendar.getInstance();
                // Reminder offset: 120 hours for a 7-day trial, 48 hours otherwise, cut to the
                // whole minute. Example: a 7-day trial started at 10:15:42 gets its reminder five
                // days later at 10:15:00.
                calendar.add(Calendar.HOUR_OF_DAY, (trialDays == 7) ? 120 : 48);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                // The reminder time is saved in preferences, then the scheduler runs.
                AppPreferences.getInstance().setFreeTrialNotificationTime(calendar.getTimeInMillis());

                reminderUtil.schedule();
            }

            purchaseInProgress = false;

            if (AppUtils2.isContextAlive(hostFragmentActivity) && isAdded()) {
                FragmentManager fragmentManager = hostFragmentActivity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    // CallbackHandler kind 10 receives the dialog's result.
                    PreTrialSuccessDialog dialog = new PreTrialSuccessDialog(hostFragmentActivity, trialStarted, trialDays, new CallbackHandler(this, 10));
                    dialog.setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    dialog.show(fragmentManager, PreTrialSuccessDialog.class.getName());
                }
            }
        } else {
            FragmentActivity activity = getActivity();
            if (AppUtils2.isContextAlive(activity)) {
                Bundle args = new Bundle();
                // The free-trial flag is passed only while the survey success screen has not been
                // shown.
                if (!AppPreferences.getInstance().isSurveySuccessShown()) {
                    args.putBoolean("is_come_from_free_trial_success", true);
                }
                // dismissListener is copied to fallbackDismissListener before the sheet opens.
                if (dismissListener != null) {
                    fallbackDismissListener = dismissListener;
                }
                BottomSheetManager sheetManager = BottomSheetManager.getInstance();
                CallbackDispatcher callback = new CallbackDispatcher(this, 13);
                sheetManager.getClass();
                if (!AppUtils2.isContextAlive(activity)) return;
                // CallbackDispatcher kind 13 is the sheet's callback; the liveness check is
                // repeated right before showing.
                sheetManager.showPurchaseAppSheet(activity, args, callback);
            }
        }
    }

    /**
     * For an owned auto-renewing plan: the subscribe button shows faqUrl centred when
     * showDescriptionText is set, otherwise the purchase card is hidden; the animation is paused
     * and cleared in both cases.
     */
    public final void updateCountdownView() {
        if (subsPurchaseButton != null && monthlyPlanLayout != null && showDescriptionText) {
            subsPurchaseButton.setText(faqUrl);
            subsPurchaseButton.setGravity(Gravity.CENTER);
        } else {
            if (card != null) {
                card.setVisibility(View.GONE);
            }
        }

        if (loadingAnimation != null) {
            loadingAnimation.pauseAnimation();
            loadingAnimation.clearAnimation();
        }
    }

    /**
     * Handles a confirmed purchase: stores it, sets the ad-free flags, then follows server
     * validation or local handling, and logs analytics once per started flow. At the call site
     * here isSub receives isSameProduct, so true means the one-time card is selected.
     */
    public final void handlePurchaseResult(PurchaseHistory purchaseRecord, boolean isSub, SyncTrigger syncTrigger) {
        // A null record is serialised too and replaces the stored purchase.
        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getSerializerGson().toJson(purchaseRecord, PurchaseHistory.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().updateAdFreeStatus(true);
        // A pending yearly trial purchase id is saved through BottomSheetManager.
        if (AppPreferences.getInstance().getYearlyTrialPurchaseId() != null && !AppPreferences.getInstance().getYearlyTrialPurchaseId().isEmpty()) {
            BottomSheetManager sheetManager = BottomSheetManager.getInstance();
            Activity activityRef = activity;
            String purchaseId = AppPreferences.getInstance().getYearlyTrialPurchaseId();
            sheetManager.getClass();
            BottomSheetManager.saveYearlyTrialPurchase(activityRef, purchaseId);
        }
        Objects.toString(syncTrigger);
        // Server validation on: purchase and restore triggers submit the receipt; any other
        // trigger is handled as already validated.
        if (AnalyticsManager.isValidationEnabled()) {
            if (syncTrigger == SyncTrigger.RESTORE || syncTrigger == SyncTrigger.PURCHASE_IN_APP || syncTrigger == SyncTrigger.PURCHASE_SUBS || syncTrigger == SyncTrigger.PURCHASE_CONSUME) {
                AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, syncTrigger);
            } else {
                handleValidatedPurchase(syncTrigger);
            }
        } else {
            // Local path, restore: toast, sync, then ProductDetailsRunnable kind 0 after 500 ms.
            if (syncTrigger == SyncTrigger.RESTORE) {
                AppGlobals.showToast(activity, lastPurchasedSku);
                applyRemoteConfig(purchaseRecord);
                new Handler().postDelayed(new ProductDetailsRunnable(this, 0), 500);
            } else if (purchaseInProgress) {
                // Live purchase: success dialog and template unlock for an auto-renewing record or
                // the one-time case; the sync payload is sent for any non-null record.
                if (purchaseRecord != null) {
                    if (purchaseRecord.isAutoRenewing()) {
                        showPurchaseSuccessDialog();
                        unlockTemplates();
                    } else if (isSub) {
                        showPurchaseSuccessDialog();
                        unlockTemplates();
                    }
                    applyRemoteConfig(purchaseRecord);
                }
            } else {
                // A result that arrives with no purchase running closes the sheet.
                dismissAndProceed();
            }
            if (purchaseRecord != null) {
                purchaseRecord.isAutoRenewing();
            }
            if (hasNoSelection) {
                selectPlanByName();
            }
            // One-time selection: the purchase area switches to the success state with the consume
            // button shown.
            if (isSub) {
                hideSectionViews();
                showLoadingLayout();
                if (monthlyPlanLayout != null) {
                    monthlyPlanLayout.setVisibility(View.GONE);
                }
                hideCardViews();
                if (monthlyPlanLayout2 != null) {
                    monthlyPlanLayout2.setVisibility(View.GONE);
                }
                hideLoadingViews();
                resetPlanLayouts();
                String baseUrl = AppConstants.baseUrl;
                if (card != null) {
                    card.setVisibility(View.GONE);
                }
                if (blurView != null) {
                    blurView.setVisibility(View.GONE);
                }
                if (consumeButtonLayout != null) {
                    consumeButtonLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Subscription: bundle layouts shown when the owned id is a lifetime or promo id,
                // then the price and highlight are refreshed.
                String lastSku = getFirstPurchasedSku();
                if (!lastSku.isEmpty() && (isLifetimeProduct(lastSku) || isPromoProduct(lastSku))) {
                    showBundleLayouts();
                    bundleLayoutsShown = true;
                } else {
                    bundleLayoutsShown = false;
                }
                resolvePriceAmount();
                if (monthlyPlanLayout2 != null) {
                    monthlyPlanLayout2.setVisibility(View.VISIBLE);
                }
                if (monthlyPlanLayout2 != null) {
                    monthlyPlanLayout2.setVisibility(View.VISIBLE);
                }
                if (subPurchaseContainer != null) {
                    subPurchaseContainer.setVisibility(View.VISIBLE);
                }
                logSubsStep("userHasPurchasedPremiumSubs() \n> ");
                refreshSelectedPlanUi();
            }
        }
        String purchaseFrom;
        // Logged once: the flag is cleared before the event is built.
        if (sourceFlagSet) {
            sourceFlagSet = false;
            Bundle bundle = new Bundle();
            purchaseFrom = isFrom;
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("purchase_from ", isFrom);
            }
            String isFromValue = comeFrom;
            if (isFromValue != null && !isFromValue.isEmpty()) {
                bundle.putString("is_from", comeFrom);
            }
            String templateIdValue = templateId;
            if (templateIdValue != null && !templateIdValue.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            String templateNameValue = templateName;
            if (templateNameValue != null && !templateNameValue.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            String categoryNameValue = categoryName;
            if (categoryNameValue != null && !categoryNameValue.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            String isProValue = isPro;
            if (isProValue != null && !isProValue.isEmpty()) {
                bundle.putString("is_pro", isPro);
            }
            String templateTypeValue = templateType;
            if (templateTypeValue != null && !templateTypeValue.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            String searchTextValue = searchText;
            if (searchTextValue != null && !searchTextValue.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            // purchase_product_id is the selected card's id for a subscription and the one-time id
            // for the one-time key; for any other key it is left out.
            if (activeSelectionKey.equals(basicPlanId)) {
                bundle.putString("purchase_product_id", getCurrentPlanId());
            } else {
                if (activeSelectionKey.equals(defaultPlanKey)) {
                    bundle.putString("purchase_product_id", getPlanIdForIndex(4));
                }
            }
            String festivalNameValue = festivalName;
            if (festivalNameValue != null && !festivalNameValue.isEmpty()) {
                bundle.putString("name", festivalName);
            }
            // The common event goes out, then three purchase trackers receive the record, which
            // may be null.
            AnalyticsManager.getInstance().logEvent(bundle, "y_t_s_f_common");
            AnalyticsManager.getInstance().trackPurchase(purchaseRecord);
            AnalyticsManager.getInstance().trackPurchaseRevenue(purchaseRecord);
            AnalyticsManager.getInstance().trackPurchaseConversion(purchaseRecord);
        }
    }

    /**
     * For an owned plan that does not auto-renew: the button shows the resubscribe text in white
     * and the animation plays.
     */
    public final void showPlanTextColor() {
        if (subsPurchaseButton != null) {
            subsPurchaseButton.setTextColor(ColorUtils.getColor(activity, R.color.white));
            subsPurchaseButton.setText(resubscribeButtonText);
        }
        if (loadingAnimation != null) {
            loadingAnimation.playAnimation();
        }
    }

    /**
     * Draws the one-time card unselected: 1 dp border in the default selection colour over the
     * lifetime fill, no elevation, and the cancel-any-time row shown.
     */
    public final void applyFestivalBorder() {
        hideSectionViews();

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (oneTimeBorderLayout != null && oneTimeCard != null) {
                String colorStr = couponCode;
                try {
                    if (AppUtils2.isContextAlive(activity) && isAdded()) {
                        if (oneTimeBorderLayout != null) {
                            GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity, R.drawable.border_rect_gray_festival_paywall);
                            if (drawable != null) {
                                if (colorStr != null && !colorStr.isEmpty()) {
                                    drawable.setStroke((int) DimensionUtils2.dpToPx(activity, 1.0f), AppUtils2.parseColorSafe(colorStr));
                                }
                                String bgColor = lifeTimePlanBgColor;
                                if (bgColor != null && !bgColor.isEmpty()) {
                                    drawable.setColor(AppUtils2.parseColorSafe(lifeTimePlanBgColor));
                                }
                            }
                            oneTimeBorderLayout.setBackground(drawable);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                oneTimeCard.setCardElevation(0f);
            }
        }

        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Button for a plan not yet owned: the trial text in white.
     */
    public final void showFreeTrialText() {
        if (subsPurchaseButton != null) {
            subsPurchaseButton.setTextColor(ColorUtils.getColor(activity, R.color.white));
            subsPurchaseButton.setText(freeTrialText);
        }
    }

    // Applies background and layout changes to plan items
    public final void applyPlanStyles() {
        // Each card is reset only when every view its block touches exists, so a layout without
        // one of them keeps that card's old look.
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            if (monthlyPlanLayout != null) {
                monthlyPlanLayout.setVisibility(View.GONE);
            }

            if (festivalContainer != null && festivalPurchasedBadge != null && festivalCard != null) {
                applyDrawableBackground(festivalContainer, 1.0f, couponCode, R.drawable.border_rect_gray_festival_paywall);
                festivalPurchasedBadge.setVisibility(View.GONE);
                festivalCard.setCardElevation(0f);
            }

            if (monthlyPriceDetails != null && oneMonthLayout != null && oneMonthActivePlanLayout != null && oneMonthCard != null) {
                applyDrawableBackground(oneMonthLayout, 1.0f, couponCode, R.drawable.border_rect_gray_festival_paywall);
                oneMonthActivePlanLayout.setVisibility(View.GONE);
                oneMonthCard.setCardElevation(0f);
            }

            if (monthlySaving != null && plan2Container != null && monthlyPriceLayout != null && plan2Card != null) {
                applyDrawableBackground(plan2Container, 1.0f, couponCode, R.drawable.border_rect_gray_festival_paywall);
                monthlyPriceLayout.setVisibility(View.GONE);
                plan2Card.setCardElevation(0f);
            }

            // The twelve-month card also brings back its content row and the regular tagline.
            if (perMonthPriceTwelveMonth != null && plan3Container != null && plan3PurchasedBadge != null && plan3Card != null && contentLayout != null) {
                applyDrawableBackground(plan3Container, 1.0f, couponCode, R.drawable.border_rect_gray_festival_paywall);
                plan3PurchasedBadge.setVisibility(View.GONE);
                plan3Card.setCardElevation(0f);
                contentLayout.setVisibility(View.VISIBLE);
                if (oneYearTagline != null) {
                    oneYearTagline.setText(getString(R.string.yearly_plan_subtitle));
                }
            }
        }
    }

    // Shows the one-time success layout and hides the plan-related views
    public final void resetPlanLayouts() {
        if (oneTimeSuccessLayout != null) {
            oneTimeSuccessLayout.setVisibility(View.VISIBLE);
        }
        if (purchaseLayout != null) {
            purchaseLayout.setBackgroundColor(Color.WHITE);
        }
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);
        }
        if (linkContainer != null) {
            linkContainer.setVisibility(View.GONE);
        }
        if (planListLayout != null) {
            planListLayout.setVisibility(View.GONE);
        }
        if (fragmentLabel != null) {
            fragmentLabel.setVisibility(View.GONE);
        }
        // fifthPlanLayout is the six-month card parent bound in onCreateView.
        View sixMonthLayout = fifthPlanLayout;
        if (sixMonthLayout != null) {
            sixMonthLayout.setVisibility(View.GONE);
        }
        if (noCommitTagLine != null) {
            noCommitTagLine.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom-sheet paywall for the free-trial offer. It fills the weekly, monthly, six-month,
     * twelve-month and one-time price views from billing data, and it falls back to the preset label
     * strings when no price info can be looked up.
     */
    // UI Components
    public TextView inAppTitleText;
    public TextView sixMonthSaving;
    public TextView weeklyPriceTextView;
    public TextView subsTimeline1;
    public TextView freeTrialDetails;
    public TextView freeTrialSubscriptionDetails;
    public TextView subtitleText;
    public TextView oncePrice;
    public TextView headerText;
    public String planDescription = "";
    public final ArrayList primaryItems = new ArrayList<>();
    public final ArrayList secondaryItems = new ArrayList<>();
    public final ArrayList extraItems = new ArrayList<>();
    /**
     * Format for the six-month saving label; onCreate sets it to the six-month off text.
     */
    public String pendingPlanId = "";
    public String sixMonthPriceFormat = "";
    public String weeklyPriceTag = "";
    /**
     * Format for the one-time tagline; it receives the formatted one-time price.
     */
    public String lifetimeFormat = "";
    public String sixMonthBasePrice = "";
    public String sixMonthCycleTag = "";
    public String weeklyDescriptionFormat = "";
    public String headerLabel = "";
    public String inAppFallbackTitle = "";
    public String footerLabel = "";
    public String noteLabel = "";
    public PaywallState paywallState = new PaywallState();

    /**
     * Fills the one-time price lines from the in-app product's price, or from the preset
     * lifetimePrice text, with the fallback title, when no price is found.
     */
    public final void updateInAppPriceByCurrency(String tag) {
        InAppPrice inAppPrice = DateFormatter.getInAppPrice(getPlanIdForIndex(4), "PURCHASE_FREE_TRIAL_SCREEN", AppUtils3.concat(tag, "> updateInAppPriceByCurrency() \n"), activity);
        if (inAppPrice != null) {
            String price = inAppPrice.formattedPrice;
            long priceMicros = inAppPrice.priceMicros;
            // Compares the one-time price against the selected plan scaled to a comparable period
            if (currentPlanId.equals(getPlanIdForIndex(5))) {
                // The reference plan's price is scaled by a fixed factor before it is compared
                // with the one-time price. Example: basePriceMicros 2,000,000 with the one-month
                // reference (×24) gives 48,000,000.
                DateFormatter.getDiscountPercent((long) (basePriceMicros * 130.35724639892578), priceMicros);
            } else if (currentPlanId.equals(activeLifetimeKey)) {
                DateFormatter.getDiscountPercent((long) (basePriceMicros * 24.0), priceMicros);
            } else if (currentPlanId.equals(activeYearlyKey)) {
                DateFormatter.getDiscountPercent((long) (basePriceMicros * 4.0), priceMicros);
            } else if (currentPlanId.equals(activeMonthlyKey)) {
                DateFormatter.getDiscountPercent((long) (basePriceMicros * 2.5), priceMicros);
            }
            TextView oncePrice = this.oncePrice;
            if (oncePrice != null) {
                oncePrice.setText("once ".concat(Logger2.formatPrice(lifetimePrice, price)));
            }
            TextView lifeTimeTagline = this.lifeTimeTagline;
            if (lifeTimeTagline != null) {
                lifeTimeTagline.setText(String.format(lifetimeFormat, Logger2.formatPrice(lifetimePrice, price), Locale.getDefault()));
            }
        } else {
            TextView view = inAppTitleText;
            if (view != null) {
                view.setText(inAppFallbackTitle);
            }
            TextView oncePrice = this.oncePrice;
            if (oncePrice != null) {
                oncePrice.setText("once ".concat(lifetimePrice));
            }
            TextView lifeTimeTagline = this.lifeTimeTagline;
            if (lifeTimeTagline != null) {
                lifeTimeTagline.setText(String.format(lifetimeFormat, lifetimePrice, Locale.getDefault()));
            }
        }
    }


    /**
     * Owned product id. Not subscribed gives "". Debug builds with a stored plan index compare
     * transaction ids; otherwise the stored purchase's first non-empty product id is returned.
     */
    public final String getActivePurchaseId() {
        String activeProductId = "";
        if (AppPreferences.getInstance().isSubscribed()) {
            PurchaseHistory activeSubscriptions = null;
            // Debug path: the stored detail is read once as SubscriptionInfo for its ids and once
            // as PurchaseHistory for its product id.
            if (AppConstants.debugEnabled && AppPreferences.getInstance().getStoredPlanIndex() != -1) {
                String purchaseId = "";
                String originalTransactionId = "";
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppPreferences.getInstance().getPurchasedDetail().isEmpty()) {
                    SubscriptionInfo subscriptionInfo;
                    try {
                        subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), SubscriptionInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                        subscriptionInfo = null;
                    }
                    if (subscriptionInfo != null && subscriptionInfo.getPurchaseId() != null) {
                        subscriptionInfo.getPurchaseId();
                        purchaseId = subscriptionInfo.getPurchaseId();
                        originalTransactionId = subscriptionInfo.getOriginalTransactionId();
                    }
                }

                String activeSubscriptionProductId = "";
                if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils.isBillingUnavailable()) {
                    try {
                        activeSubscriptions = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (activeSubscriptions != null && AppUtils3.sizeOf(activeSubscriptions) > 0) {
                        Iterator iterator = BundleUtils2.getProductIds(activeSubscriptions);
                        while (iterator.hasNext()) {
                            String purchaseState = (String) iterator.next();
                            if (purchaseState != null && purchaseState.length() > 0) {
                                activeSubscriptionProductId = activeSubscriptions.getProductId();
                                break;
                            }
                        }
                    }
                }

                // A matching transaction id returns the verified purchase id; a mismatch or
                // missing product id returns activeAdFreePurchaseId; an empty transaction id falls
                // through to "".
                if (!originalTransactionId.isEmpty()) {
                    if (!activeSubscriptionProductId.isEmpty()) {
                        if (originalTransactionId.equals(activeSubscriptionProductId)) {
                            return purchaseId;
                        }
                        return activeAdFreePurchaseId;
                    }
                    return activeAdFreePurchaseId;
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils.isBillingUnavailable()) {
                try {
                    activeSubscriptions = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (activeSubscriptions != null && AppUtils3.sizeOf(activeSubscriptions) > 0) {
                    Iterator itr = BundleUtils2.getProductIds(activeSubscriptions);
                    while (itr.hasNext()) {
                        String productId = (String) itr.next();
                        if (productId != null && productId.length() > 0) {
                            activeProductId = productId;
                            break;
                        }
                    }
                }
            }
        }
        return activeProductId;
    }

    /**
     * Unlocks every locked design in the visible list and saves it: page data present goes to
     * updateDesign, JSON objects only go to updateDesignPages with PageDataCallback kind 3, and
     * neither goes to updateDesign.
     */
    public final void unlockTemplates() {
        ArrayList journals = getDesignRepository().getVisibleDesigns();
        if (!journals.isEmpty()) {
            for (int i = 0; i < journals.size(); i++) {
                if (journals.get(i) != null) {
                    JournalTemplate journal = (JournalTemplate) journals.get(i);
                    if (journal != null && journal.isTemplateLocked()) {
                        journal.setTemplateLocked(false);
                        journal.getReEdit_Id();
                        if (journal.getPageDataArrayList() != null && !journal.getPageDataArrayList().isEmpty()) {
                            getDesignRepository().updateDesign(journal.getReEdit_Id(), journal, journal.getUpdatedTime());
                        } else if (journal.getJsonListObjArrayList() != null && !journal.getJsonListObjArrayList().isEmpty()) {
                            getDesignRepository().updateDesignPages(journal, journal.getReEdit_Id(), journal.getUpdatedTime(), new PageDataCallback(3, journal));
                        } else {
                            getDesignRepository().updateDesign(journal.getReEdit_Id(), journal, journal.getUpdatedTime());
                        }
                        journal.toString();
                    }
                }
            }
        }
    }

    /**
     * Fills each subscription price row from billing data and falls back to preset labels when a
     * price is missing. Saving lines appear only for cards priced against the reference plan
     * (currentPlanId). tag is the caller trail passed to the lookups for logging.
     */
    public final void setPlanPriceDetails(String tag) {
        // Weekly plan
        if (getPlanIdForIndex(5) != null && !getPlanIdForIndex(5).isEmpty()) {
            // Weekly row: the formatted price through pricingLabel; a missing price shows the
            // label itself.
            PriceInfo weeklyPrice = DateFormatter.getPriceInfo(getPlanIdForIndex(5), "PURCHASE_FREE_TRIAL_SCREEN", AppUtils3.concat(tag, "> setWeeklyPriceDetails() "), activity);
            if (weeklyPrice != null) {
                String price = weeklyPrice.formattedPrice;
                if (weeklyPriceTextView != null && weeklyPriceDescriptionView != null && price != null && !price.isEmpty()) {
                    weeklyPriceTextView.setText(Logger2.formatPrice(pricingLabel, price));
                    weeklyPriceDescriptionView.setText(String.format(weeklyDescriptionFormat, Logger2.formatPrice(pricingLabel, price)));
                }
            } else {
                try {
                    if (weeklyPriceTextView != null && weeklyPriceDescriptionView != null) {
                        weeklyPriceTextView.setText(pricingLabel);
                        weeklyPriceDescriptionView.setText(String.format(weeklyDescriptionFormat, pricingLabel));
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        // Monthly plan
        if (activeLifetimeKey != null && !activeLifetimeKey.isEmpty()) {
            // One-month row: the formatted price fills the headline and the per-month details; a
            // missing or empty price falls back to updatePriceLabels.
            PriceInfo monthlyPriceInfo = DateFormatter.getPriceInfo(this.activeLifetimeKey, "PURCHASE_FREE_TRIAL_SCREEN", AppUtils3.concat(tag, " > setMonthlyPriceDetails()"), activity);
            if (monthlyPriceInfo != null) {
                String price = monthlyPriceInfo.formattedPrice;
                long ripsMonth = monthlyPriceInfo.priceAmountMicros;
                // Example: 9,990,000 micros gives 9.99.
                float mprice = ripsMonth / 1E06F;
                if (monthlySaving != null && headlineText != null && monthlyPriceDetails != null && price != null && !price.isEmpty()) {
                    headlineText.setText(Logger2.formatPrice(monthlyPriceFormat, price));
                    monthlyPriceDetails.setText(String.format(familyPrice, Logger2.formatPrice(monthlyPriceFormat, price)));
                    if (monthlySaving != null && countdownLabel != null) {
                        if (currentPlanId.equals(getPlanIdForIndex(5))) {
                            // Week is the reference: saving and label shown. Example: 9.99 /
                            // 4.34524 ≈ 2.30, rounded up to 3, then shown with the week tag.
                            countdownLabel.setVisibility(View.VISIBLE);
                            monthlySaving.setVisibility(View.VISIBLE);
                            String productTitle = getProductTitle(monthlyPriceInfo);
                            // Monthly price spread over the average number of weeks in a month
                            BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil((float) (mprice / 4.34524))), discountText, productTitle, monthlySaving);
                            // Savings as a whole percent with "%", computed from indices 5 and 1
                            // with the reference and monthly prices.
                            int savingsPercent = DateFormatter.calculateSavingsPercent(5, 1, this.basePriceMicros, ripsMonth);
                            countdownLabel.setText(String.format(this.countdownFormat, TextFormatUtils.appendWithSuffix(savingsPercent, new StringBuilder(), "%")));
                        } else {
                            monthlySaving.setVisibility(View.GONE);
                            countdownLabel.setVisibility(View.GONE);
                        }
                    }
                } else {
                    updateTitleViews();
                }
            } else {
                updateTitleViews();
            }
        }

        // Six month plan
        if (activeYearlyKey != null && !activeYearlyKey.isEmpty()) {
            // Six-month row: price through sixMonthPriceFormat, with savings only against the week
            // or one-month reference.
            PriceInfo sixMonthPriceInfo = DateFormatter.getPriceInfo(this.activeYearlyKey, "PURCHASE_FREE_TRIAL_SCREEN", AppUtils3.concat(tag, "> setSixMonthPriceByCurrency() "), activity);
            if (sixMonthPriceInfo != null) {
                String sixMonth_price = sixMonthPriceInfo.formattedPrice;
                long ripsSixMonth = sixMonthPriceInfo.priceAmountMicros;
                float ripsMonth = ripsSixMonth / 1E06F;
                // Example: 29,990,000 micros gives 29.99; per month 29.99 / 6 ≈ 5.00, rounded up
                // to 5; per week 29.99 / 26.0715 ≈ 1.15, rounded up to 2.
                float sixMonth = ripsMonth / 6.0F;
                if (sixMonthSaving != null && headerText != null && secondaryOfferLabel != null && benefitText != null && sixMonth_price != null && !sixMonth_price.isEmpty()) {
                    headerText.setText(Logger2.formatPrice(sixMonthPriceFormat, sixMonth_price));
                    secondaryOfferLabel.setText(String.format(loadingTag, Logger2.formatPrice(sixMonthPriceFormat, sixMonth_price)));
                    String productTitle = getProductTitle(sixMonthPriceInfo);
                    if (currentPlanId.equals(getPlanIdForIndex(5))) {
                        sixMonthSaving.setVisibility(View.VISIBLE);
                        benefitText.setVisibility(View.VISIBLE);
                        // Six month price spread over the number of weeks in six months
                        BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil(ripsMonth / 26.0715F)), discountText, productTitle, sixMonthSaving);
                        int savingsPercent = DateFormatter.calculateSavingsPercent(5, 2, this.basePriceMicros, ripsSixMonth);
                        benefitText.setText(String.format(pendingPlanId, TextFormatUtils.appendWithSuffix(savingsPercent, new StringBuilder(), "%")));
                    } else if (currentPlanId.equals(activeLifetimeKey)) {
                        sixMonthSaving.setVisibility(View.VISIBLE);
                        benefitText.setVisibility(View.VISIBLE);
                        BundleUtils2.setPriceText(new StringBuilder().append((int) Math.ceil(sixMonth)), monthlyPriceTag, productTitle, sixMonthSaving);
                        // One-month reference: the per-month figure with the month tag and savings
                        // from indices 1 and 2.
                        int savingsPercent = DateFormatter.calculateSavingsPercent(1, 2, this.basePriceMicros, ripsSixMonth);
                        benefitText.setText(String.format(pendingPlanId, TextFormatUtils.appendWithSuffix(savingsPercent, new StringBuilder(), "%")));
                    } else {
                        sixMonthSaving.setVisibility(View.GONE);
                        benefitText.setVisibility(View.GONE);
                    }
                }
            } else {
                // No six-month price: the preset strings with the default six-month offer.
                try {
                    if (sixMonthSaving != null && headerText != null && benefitText != null && secondaryOfferLabel != null) {
                        headerText.setText(sixMonthPriceFormat);
                        secondaryOfferLabel.setText(String.format(loadingTag, sixMonthPriceFormat));
                        if (currentPlanId.equals(getPlanIdForIndex(5))) {
                            sixMonthSaving.setVisibility(View.VISIBLE);
                            benefitText.setVisibility(View.VISIBLE);
                            sixMonthSaving.setText(discountPrice + discountText);
                            benefitText.setText(String.format(pendingPlanId, defaultSixMonthOffer));
                        } else if (currentPlanId.equals(activeLifetimeKey)) {
                            sixMonthSaving.setVisibility(View.VISIBLE);
                            benefitText.setVisibility(View.VISIBLE);
                            sixMonthSaving.setText(monthlyLabelSuffix + monthlyPriceTag);
                            benefitText.setText(String.format(pendingPlanId, defaultSixMonthOffer));
                        } else {
                            sixMonthSaving.setVisibility(View.GONE);
                            benefitText.setVisibility(View.GONE);
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        // Twelve month plan
        if (this.activeMonthlyKey != null && !this.activeMonthlyKey.isEmpty()) {
            // Twelve-month row and the yearly free-trial text.
            PriceInfo twelveMonthPriceInfo = DateFormatter.getPriceInfo(this.activeMonthlyKey, "PURCHASE_FREE_TRIAL_SCREEN", AppUtils3.concat(tag, " setTwelveMonthPriceByCurrency() "), activity);
            String locationTagDetail = "";
            String yearlyPrice;
            if (twelveMonthPriceInfo != null) {
                String twelveMonth_price = twelveMonthPriceInfo.formattedPrice;
                // Example: 49,990,000 micros gives 49.99.
                float twelveMonthPriceUnits = twelveMonthPriceInfo.priceAmountMicros / 1E06F;
                // yearlyPrice feeds the trial sentence below; it falls back to priceLabel when no
                // usable price is found.
                yearlyPrice = Logger2.formatPrice(priceLabel, twelveMonth_price);
                if (twelveMonth_price != null && !twelveMonth_price.isEmpty()) {
                    if (subsTimeline1 != null) {
                        // When no trial is available and discounted pricing is on, the
                        // twelve-month line uses the weeklyPriceTag format instead of priceLabel.
                        if (!BillingManager.getInstance().isUserEligibleForFreeTrial2(activity) && BillingManager.getInstance().isStudentIap) {
                            subsTimeline1.setText(String.format(discountSuffix, Logger2.formatPrice(weeklyPriceTag, twelveMonth_price)));
                        } else {
                            subsTimeline1.setText(String.format(discountSuffix, Logger2.formatPrice(priceLabel, twelveMonth_price)));
                        }
                    }
                    String productTitle = getProductTitle(twelveMonthPriceInfo);
                    if (currentPlanId.equals(getPlanIdForIndex(5))) {
                        // Week reference: 49.99 / 52.1429 ≈ 0.96, wrapped in parentheses with the
                        // week tag and title.
                        String weeklyPriceFormatted = BundleUtils2.formatAmount(twelveMonthPriceUnits / 52.1429F, new StringBuilder(""));
                        StringBuilder productTitleBuilder = new StringBuilder("(");
                        locationTagDetail = TextFormatUtils.appendConcatenated(AppUtils3.newBuilderFrom(weeklyPriceFormatted), discountText, productTitle, productTitleBuilder, ")");
                    } else if (currentPlanId.equals(activeLifetimeKey)) {
                        // One-month reference: 49.99 / 12 ≈ 4.17.
                        String monthlyPriceFormatted = BundleUtils2.formatAmount(twelveMonthPriceUnits / 12.0F, new StringBuilder(""));
                        StringBuilder productTitleBuilder = new StringBuilder("(");
                        locationTagDetail = TextFormatUtils.appendConcatenated(AppUtils3.newBuilderFrom(monthlyPriceFormatted), monthlyPriceTag, productTitle, productTitleBuilder, ")");
                    } else if (currentPlanId.equals(activeYearlyKey)) {
                        // Six-month reference: 49.99 / 2 ≈ 25.00, after the title and followed by
                        // the six-month tag.
                        locationTagDetail = productTitle.concat(AppUtils3.newBuilderFrom(BundleUtils2.formatAmount(twelveMonthPriceUnits / 2.0F, new StringBuilder(""))).append(sixMonthCycleTag).toString());
                    }
                } else {
                    // With an empty formatted price, the preset labels are used and yearlyPrice
                    // reverts to priceLabel. A null formatted price also lands here.
                    if (currentPlanId.equals(getPlanIdForIndex(5))) {
                        locationTagDetail = BundleFactory.appendWithSuffix(discountText, ")", new StringBuilder("(").append(discountLabel));
                    } else if (currentPlanId.equals(activeLifetimeKey)) {
                        locationTagDetail = BundleFactory.appendWithSuffix(monthlyPriceTag, ")", new StringBuilder("(").append(basicPrice));
                    } else if (currentPlanId.equals(activeYearlyKey)) {
                        locationTagDetail = BundleFactory.appendWithSuffix(sixMonthCycleTag, ")", new StringBuilder("(").append(sixMonthBasePrice));
                    }
                    yearlyPrice = priceLabel;
                }
            } else {
                if (currentPlanId.equals(getPlanIdForIndex(5))) {
                    locationTagDetail = BundleFactory.appendWithSuffix(discountText, ")", new StringBuilder("(").append(discountLabel));
                } else if (currentPlanId.equals(activeLifetimeKey)) {
                    locationTagDetail = BundleFactory.appendWithSuffix(monthlyPriceTag, ")", new StringBuilder("(").append(basicPrice));
                } else if (currentPlanId.equals(activeYearlyKey)) {
                    locationTagDetail = BundleFactory.appendWithSuffix(sixMonthCycleTag, ")", new StringBuilder("(").append(sixMonthBasePrice));
                }
                // No price info at all: the same presets as an empty price.
                yearlyPrice = priceLabel;
            }

            // Free trial offer text for the twelve month plan
            if (BillingManager.getInstance().isUserEligibleForFreeTrial2(activity)) {
                // The trial text needs a non-empty key, a network connection and a valid product
                // id.
                String twelveMonthKey = this.activeMonthlyKey;
                if (twelveMonthKey != null && !twelveMonthKey.isEmpty() && AppUtils2.isConnected(activity) && DateFormatter.isValidProductId(twelveMonthKey)) {
                    String trialTag = AppUtils3.concat(tag, "> setTwelveMonthPriceByCurrency() \n");
                    // freetrialTxt is the trial period label; empty means no trial text.
                    String freetrialTxt = DateFormatter.getFormattedPrice(activity, twelveMonthKey, trialTag);
                    if (freetrialTxt != null && !freetrialTxt.isEmpty()) {
                        ProductDetails.SubscriptionOfferDetails offerProductInfo = DateFormatter.getValidFreeTrialPlan(twelveMonthKey, "mk2", AppUtils3.concat(tag, "> setTwelveMonthPriceByCurrency() \n"), activity);
                        if (offerProductInfo != null) {
                            ProductDetails.PricingPhases productInfo = offerProductInfo.getPricingPhases();
                            if (productInfo != null) {
                                ArrayList pricingOffers = new ArrayList(productInfo.getPricingPhaseList());
                                if (pricingOffers != null && !pricingOffers.isEmpty()) {
                                    ProductDetails.PricingPhase oneTimePriceInfo = DateFormatter.getFirstPricePhase(offerProductInfo, "mk2", AppUtils3.concat(tag, "> setTwelveMonthPriceByCurrency() \n"), activity);
                                    if (oneTimePriceInfo != null) {
                                        String freePrice = oneTimePriceInfo.getFormattedPrice();
                                        if (freePrice != null) {
                                            // A free first phase gives "<period> free, then just
                                            // <price>/year <detail>" and a lower-case second line
                                            // with dashes turned into spaces; a paid intro phase
                                            // gives "<period> For <price>" on both lines.
                                            if (freePrice.equalsIgnoreCase("Free")) {
                                                if (freeTrialDetails != null) {
                                                    freeTrialDetails.setVisibility(View.VISIBLE);
                                                    freeTrialDetails.setText(freetrialTxt.concat(" free, then just ").concat(yearlyPrice).concat("/year")
                                                            .concat(" ").concat(locationTagDetail));
                                                }
                                                if (freeTrialSubscriptionDetails != null) {
                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                                    freeTrialSubscriptionDetails.setText(freetrialTxt.replace("-", " ").toLowerCase()
                                                            .concat(" free, then ").concat(yearlyPrice).concat(" per year"));
                                                }
                                            } else {
                                                if (freeTrialDetails != null) {
                                                    freeTrialDetails.setVisibility(View.VISIBLE);
                                                    freeTrialDetails.setText(freetrialTxt.concat(" For ").concat(freePrice));
                                                }
                                                if (freeTrialSubscriptionDetails != null) {
                                                    freeTrialSubscriptionDetails.setVisibility(View.VISIBLE);
                                                    freeTrialSubscriptionDetails.setText(freetrialTxt.concat(" For ").concat(freePrice));
                                                }
                                            }
                                        }
                                    }
                                    try {
                                        Integer.parseInt(freetrialTxt.split("-")[0].trim());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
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
     * Bottom sheet that shows the premium plans, highlights the selected plan
     * and reacts to the current purchase state.
     */
    public JournalDataAccess progressDialog;
    /**
     * Tablet card container, resized by orientation in onCreateView and onConfigurationChanged.
     */
    public CardView purchaseCardContainer;
    public TextView txtProceedFestivalPlan;
    public TextView tvTitle;
    public TextView txtPlanPriceMonthSecond;
    public TextView txtCtaYearlyBot;
    public TextView tvSubTitle;
    public TextView txt_DiscountPlanDesc;
    public TextView txtCancelDate;
    public RelativeLayout MainTopLayout;
    public LinearLayout containerSuccess;
    public CardView twelveMonthsCard;
    public CardView sixMonthsCard;
    public RelativeLayout twelveMonthsPurchasedLayout;
    public RelativeLayout sixMonthsPurchasedLayout;
    public LinearLayout twelveMonthsBorderLayout;
    public RelativeLayout oneMonthPurchasedLayout;
    public LinearLayout sixMonthsBorderLayout;
    public CardView weekCard;
    public RelativeLayout weekPurchasedLayout;
    public LinearLayout oneMonthBorderLayout;
    public LinearLayout weekBorderLayout;
    /**
     * Week product id, set in onCreate to the student or regular id.
     */
    public String weekSku = "";
    public String oneMonthSku = "";
    public String sixMonthsSku = "";
    public String twelveMonthsSku = "";
    public String defaultOfferText = "";
    /**
     * Click gate: each card or button case acts only while this is true and sets it to false
     * first; the posted deferredAction follows.
     */
    public boolean firstClickPending = true;
    /**
     * Delay before deferredAction after a plan card tap: 1000 ms when a purchase was started, 0
     * otherwise; a repeat tap on the current card reuses the last value.
     */
    public int scrollDelayMillis = 0;
    /**
     * Cleared by onPurchaseFlowResult when no purchase is found.
     */
    public boolean userHasPurchase = false;

    /**
     * Safely updates the currently highlighted plan card, its shadow, and the purchased badge visibility.
     */
    public final void refreshSelectedPlanUi() {
        // A dead or detached sheet changes nothing.
        if (!AppUtils2.isContextAlive(activity) || !isAdded()) {
            AppUtils2.isContextAlive(activity);
            isAdded();
            isVisible();
        } else {
            // All cards drawn unselected first (applyPlanStyles), then the card at planIndex gets
            // the accent border, 5 px elevation and, from API 28, accent shadows.
            resetPlanBorders();
            switch (planIndex) {
                case 1:
                    // resetPlanCardElevation shows the subscribe button layout.
                    resetPlanCardElevation();
                    if (oneMonthBorderLayout != null) {
                        applyBorderBackground(oneMonthBorderLayout, accentColor, accentColorFallback);
                    }
                    if (oneMonthCard != null) {
                        oneMonthCard.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (accentColor != null && !accentColor.isEmpty()) {
                                int purpleColor = Color.parseColor(accentColor);
                                oneMonthCard.setOutlineAmbientShadowColor(purpleColor);
                                oneMonthCard.setOutlineSpotShadowColor(purpleColor);
                            }
                        }
                    }
                    break;
                case 2:
                    resetPlanCardElevation();
                    if (sixMonthsBorderLayout != null) {
                        applyBorderBackground(sixMonthsBorderLayout, accentColor, accentColorFallback);
                    }
                    if (sixMonthsCard != null) {
                        sixMonthsCard.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (accentColor != null && !accentColor.isEmpty()) {

                                int purpleColor = Color.parseColor(accentColor);
                                sixMonthsCard.setOutlineAmbientShadowColor(purpleColor);
                                sixMonthsCard.setOutlineSpotShadowColor(purpleColor);
                            }
                        }
                    }
                    break;
                case 3:
                    resetPlanCardElevation();
                    if (twelveMonthsBorderLayout != null) {
                        applyBorderBackground(twelveMonthsBorderLayout, accentColor, accentColorFallback);
                    }
                    if (twelveMonthsCard != null) {
                        twelveMonthsCard.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (accentColor != null && !accentColor.isEmpty()) {
                                int purpleColor = Color.parseColor(accentColor);
                                twelveMonthsCard.setOutlineAmbientShadowColor(purpleColor);
                                twelveMonthsCard.setOutlineSpotShadowColor(purpleColor);
                            }
                        }
                    }
                    break;
                case 5:
                    resetPlanCardElevation();
                    if (weekBorderLayout != null) {
                        applyBorderBackground(weekBorderLayout, accentColor, accentColorFallback);
                    }
                    if (weekCard != null) {
                        weekCard.setCardElevation(5.0f);
                        if (Build.VERSION.SDK_INT >= 28) {
                            if (accentColor != null && !accentColor.isEmpty()) {
                                int purpleColor = Color.parseColor(accentColor);
                                weekCard.setOutlineAmbientShadowColor(purpleColor);
                                weekCard.setOutlineSpotShadowColor(purpleColor);
                            }
                        }
                    }
                    break;
            }
            // Owned card: green border and purchased badge on the card whose id matches the stored
            // purchase, with its offer label hidden.
            String purchasedPlanSku = getFirstPurchasedSku();
            if (AppUtils2.isContextAlive(activity) && isAdded() && !purchasedPlanSku.isEmpty()) {
                if (purchasedPlanSku.equals(getPlanIdForIndex(5))) {
                    if (weekPurchasedLayout != null && txtProceedFestivalPlan != null) {
                        if (weekBorderLayout != null && weekCard != null) {
                            applyDrawableBackground(weekBorderLayout, 1.5F, activePlanSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            weekPurchasedLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (purchasedPlanSku.equals(oneMonthSku)) {
                    if (oneMonthPurchasedLayout != null) {
                        if (oneMonthBorderLayout != null && oneMonthCard != null && txtCancelDate != null) {
                            applyDrawableBackground(oneMonthBorderLayout, 1.5F, activePlanSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            oneMonthPurchasedLayout.setVisibility(View.VISIBLE);
                            txtCancelDate.setVisibility(View.GONE);
                        }
                    }
                } else if (purchasedPlanSku.equals(sixMonthsSku)) {
                    if (sixMonthsPurchasedLayout != null) {
                        if (sixMonthsBorderLayout != null && sixMonthsCard != null && txt_DiscountPlanDesc != null) {
                            applyDrawableBackground(sixMonthsBorderLayout, 1.5F, activePlanSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            sixMonthsPurchasedLayout.setVisibility(View.VISIBLE);
                            txt_DiscountPlanDesc.setVisibility(View.GONE);
                        }
                    }
                } else if (purchasedPlanSku.equals(twelveMonthsSku)) {
                    if (twelveMonthsPurchasedLayout != null) {
                        if (twelveMonthsBorderLayout != null && twelveMonthsCard != null && txtCtaYearlyBot != null && MainTopLayout != null) {
                            applyDrawableBackground(twelveMonthsBorderLayout, 1.5F, activePlanSelectionBorderColor, R.drawable.border_rect_green_festival_paywall);
                            twelveMonthsPurchasedLayout.setVisibility(View.VISIBLE);
                            txtCtaYearlyBot.setVisibility(View.GONE);
                            MainTopLayout.setVisibility(View.GONE);
                            if (txtPlanPriceMonthSecond != null) {
                                txtPlanPriceMonthSecond.setText(getString(R.string.yearly_plan_purchased_subtitle));
                            }
                        }
                    }
                }
            }
            SubscriptionInfo subscriptionInfo = null;
            PurchaseHistory purchases = null;
            // Button state comes from the server-verified details in subscription-purchase mode
            // and from the stored purchase otherwise. Owned and auto-renewing gives
            // updateCountdownView, owned but not renewing gives resubscribe, and not owned or no
            // data gives the trial text.
            if (AnalyticsManager.isSubscriptionPurchase()) {
                String selectedSku = getCurrentPlanId();
                // No verified details: trial text and stop.
                if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    showFreeTrialText();
                    return;
                }
                try {
                    subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (subscriptionInfo != null) {
                    String activeSubKey = getActivePurchaseId();
                    // Only the selected card's own plan counts as owned; a different owned plan
                    // still shows the trial text on this card.
                    if (activeSubKey != null && !activeSubKey.isEmpty() && selectedSku.equals(activeSubKey) && subscriptionInfo.getAutoRenewStatus() != null) {
                        if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                            updateCountdownView();
                        } else {
                            showPlanTextColor();
                        }
                        showPlanStatusDetails();
                    } else {
                        showFreeTrialText();
                    }
                }

            } else {
                String selectedSku = getCurrentPlanId();
                if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
                    showFreeTrialText();
                    return;
                }
                try {
                    purchases = GsonProvider.getGsonCompat().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                if (purchases != null) {
                    String matchedSub = "";
                    if (AppUtils3.sizeOf(purchases) > 0) {
                        Iterator iterator = purchases.getProductIds().iterator();
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && productId.length() > 0) {
                                matchedSub = productId;
                                break;
                            }
                        }
                    }
                    // A stored first product equal to the selected card's id shows the status
                    // details; anything else shows the trial text.
                    if (!matchedSub.isEmpty() && selectedSku.equals(matchedSub)) {
                        if (purchases.isAutoRenewing()) {
                            updateCountdownView();
                            showPlanStatusDetails();
                        } else {
                            showPlanTextColor();
                            showPlanStatusDetails();
                        }
                    } else {
                        showFreeTrialText();
                    }
                }
            }

        }
    }

    /**
     * Returns the localized title of a plan, falling back to its own text and then to the default title.
     */
    public final String resolvePlanTitle(PriceInfo planTitle) {
        // formattedPrice serves as the lookup key for a localised text; without one the display
        // name is used, then defaultProductTitle.
        String key = planTitle.formattedPrice;
        String text = planTitle.displayName;
        String localized = DateFormatter.resolveText(key);
        if (localized != null && !localized.isEmpty()) {
            return localized;
        }
        if (text != null && !text.isEmpty()) {
            return text;
        }
        return defaultProductTitle;
    }

    /**
     * Clears the stored purchase state and shows the plans again when no purchase was found.
     */
    public final void onPurchaseFlowResult(boolean fromFirstBackPattern, SyncTrigger source) {
        // No purchase found: the stored purchase and the ad-free flags are cleared first.
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().getClass();
        AppPreferences.updateAdFreeStatus(false);
        // Subscription-purchase mode hands off: purchase and restore triggers submit the receipt,
        // others go to handleValidatedPurchase.
        if (AnalyticsManager.isSubscriptionPurchase()) {
            if (source == SyncTrigger.RESTORE || source == SyncTrigger.PURCHASE_IN_APP || source == SyncTrigger.PURCHASE_SUBS || source == SyncTrigger.PURCHASE_CONSUME) {
                AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, source);
                return;
            }
            handlePurchaseResult(source);
            return;
        }


        // The default card is reapplied only when fromFirstBackPattern is true.
        applyPlanSelection(fromFirstBackPattern);

        // Plan ids reload before the price so resolvePriceAmount reads the fresh ids.
        updatePurchaseButtons();

        if (source == SyncTrigger.RESTORE)
            Logger2.showToast(activity, nothingToRestoreMessage);
        userHasPurchase = false;
        // Then the reference price, the row visibility and the plan picker, in that order.
        showPlanSelection();
        refreshPaywallContent();
        appendDebugLog("userHasNotPurchase() \n> ");
    }

    /**
     * Returns the SKU ID corresponding to the selected plan index.
     */
    public final String getPlanIdForIndex(int index) {
        // Maps an index to a product id; 4 is the one-time product and unknown indices give "".
        switch (index) {
            case 1:
                return oneMonthSku;
            case 2:
                return sixMonthsSku;
            case 3:
                return twelveMonthsSku;
            case 4:
                return activePlanKey;
            case 5:
                return weekSku;
            default:
                return "";
        }
    }

    /**
     * With mode 1 remembers the current product as pending and returns "";
     * otherwise drops it from the pending lists and returns it.
     */
    public final String trackPendingSku(int mode) {
        // productId is the in-app id. Example: mode 1 with id "p" blanks the weekly id, adds "p"
        // to inactiveWeeklyPurchaseIds once (no duplicate) and returns "".
        String productId = BillingManager.getInstance().getInAppSku();
        ArrayList pendingIds = this.inactiveWeeklyPurchaseIds;
        if (mode == 1) {
            activeWeeklyPurchaseId = "";
            if (!pendingIds.contains(productId)) {
                pendingIds.add(productId);
            }
            return "";
        }
        // Any other mode removes "p" from bonusList and inactiveWeeklyPurchaseIds and returns it.
        bonusList.remove(productId);
        pendingIds.remove(productId);
        return productId;
    }

    /**
     * Created on first use on the host activity and reused afterwards.
     */
    public final JournalDataAccess getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new JournalDataAccess(activity);
        }
        return progressDialog;
    }

    public final void onPurchaseResult(SyncTrigger source) {
        handlePurchaseResult(source);
    }

    public final void onRestoreRequested() {
        BillingManager.getInstance().hideLoadingDialog();
    }

    /**
     * Returns the SKU of the currently selected plan card.
     */
    public final String getCurrentPlanId() {
        // Unlike getPlanIdForIndex, indices 0 and 4 give "" here, so a one-time selection never
        // equals an owned product id in the ownership checks.
        switch (planIndex) {
            case 1:
                return oneMonthSku;
            case 2:
                return sixMonthsSku;
            case 3:
                return twelveMonthsSku;
            case 5:
                return getPlanIdForIndex(5);
            default:
                return "";
        }
    }

    /**
     * Handles the given purchase state on the UI thread.
     */
    public final void onPurchaseStateChanged(SyncTrigger source) {
        String baseUrl = AppConstants.baseUrl;
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // DialogRunnable kind 0 runs on the UI thread while the sheet is attached.
            activity.runOnUiThread(new DialogRunnable(this, source, 0));
        }
    }

    /**
     * Handles an error from the billing client by showing the given message.
     *
     * @param message The message to show.
     */
    @Override
    public final void deletePage(String message) {
        // Error callback: ends the running purchase and toasts the message when there is one.
        purchaseInProgress = false;
        if (message != null && !message.isEmpty()) {
            Logger2.showToast(activity, message);
        }
    }

    /**
     * Hides the shimmer and placeholder shown while prices load.
     */
    public final void hideLoadingViews() {
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.GONE);
        }
        if (placeholderLayout != null) {
            placeholderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the paywall configuration and applies it, falling back to defaults when it is missing or invalid.
     *
     * @param context The host activity.
     */
    @Override
    public final void onAttach(@NonNull final Context context) {
        // activity is assigned before super.onAttach, so the config code below can use it.
        activity = (Activity) context;
        imageLoader = new ImageLoader(context);
        try {
            if (AppUtils2.isContextAlive(activity) && isAdded()) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    // Marketplace entries use the marketplace paywall JSON, others the billing
                    // paywall JSON.
                    cameFromMarketplace = arguments.getBoolean("is_come_from_marketplace", false);
                }
                String json = cameFromMarketplace
                        ? RemoteConfigManager.getInstance().getMarketplacePaywallConfig()
                        : BillingManager.getPaywallConfigJson();
                if (json != null && !json.isEmpty()) {
                    // Lenient parse; a parse failure lands in the catch, which writes the
                    // defaults.
                    eventTracker = GsonProvider.getLenientExposedGson().fromJson(json, FestivalPaywallResponse.class);
                    // Fall back to the defaults when the paywall colors are invalid.
                    boolean isValid = BottomSheetManager.getInstance().areColorsValid(eventTracker);
                    if (!isValid) {
                        resetPaywallDefaults();
                    } else {
                        // Valid colours: the config is copied into fields unless the entry's gate
                        // flags are up (marketplace: prompt or banner showing; others: widgets
                        // refreshed or plan syncing).
                        boolean canFetch;
                        if (cameFromMarketplace) {
                            if (AppUtils2.promptShown || AppUtils2.bannerVisible) {
                                canFetch = false;
                            } else {
                                canFetch = true;
                            }
                        } else {
                            if (AppUtils2.widgetsRefreshed || AppUtils2.planSyncing) {
                                canFetch = false;
                            } else {
                                canFetch = true;
                            }
                        }

                        if (canFetch) {
                            fetchPaywallColors();
                        }
                    }
                } else {

                    resetPaywallDefaults();
                }

                // Copied into fields on both paths, after the defaults when they were written.
                loadFestivalConfig();


            }

        } catch (Throwable t) {
            // Any failure is printed and the default palette is written into the config.
            t.printStackTrace();
            resetPaywallDefaults();
        }

        // super runs after the config work; ads preload and the startup config is read after it.
        super.onAttach(context);
        AdManager.getInstance().preload();
        StartupManager.getConfig();
    }

    @Override
    public final void onClick(View v) {
        // Routes taps by view id. Plan and purchase cases act only while firstClickPending is true
        // and then post deferredAction; link cases open a Custom Tab and show the no-app toast on
        // failure.
        if (clickDebounced) {
            if (debounceHandler == null) {
                debounceHandler = new Handler(Looper.getMainLooper());
            }
            debounceHandler.removeCallbacks(null);
        }

        switch (v.getId()) {

            case R.id.containerOfferPurchase: {
                // Offer container: selects the one-time card, restyles all cards and starts the
                // one-time purchase; after the selection isSameProduct holds, so the purchase
                // starts on this path.
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSelectionKey = defaultPlanId;

                    planIndex = 0;

                    resetPlanBorders();
                    applyPlanStyles();
                    highlightSelectedPlan();
                    setSourceFlag();
                    if (isSameProduct()) {
                        startInAppPurchase();
                    }

                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, 800);
                }


                break;

            }

            case R.id.containerOneTimePurchase: {

                if (firstClickPending) {
                    firstClickPending = false;
                    // One-time container: acts only when the one-time card is not already
                    // selected.
                    if (!isSameProduct()) {
                        activeSelectionKey = defaultPlanId;

                        planIndex = 0;

                        resetPlanBorders();
                        applyPlanStyles();
                        highlightSelectedPlan();
                        setSourceFlag();
                        if (isSameProduct()) {
                            startInAppPurchase();
                        }
                    }

                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, 800);
                }

                break;

            }

            case R.id.layInAppPurchase:

                // One-time buy button: keeps the current styling and starts the purchase.
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSelectionKey = defaultPlanId;
                    setSourceFlag();
                    if (isSameProduct()) {
                        startInAppPurchase();
                    }

                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, 800);
                }

                break;

            case R.id.laySubsPurchase:
                // Subscribe button: the subscription key is set, then checkSubscriptionStatus
                // chooses between the management page and a purchase.
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSelectionKey = basicPlanId;
                    checkSubscriptionStatus();
                }
                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, 800);
                }
                break;

            case R.id.layParentWeek:
                // Week card: a tap on the card already selected changes nothing; otherwise the
                // card is selected and, when shouldShowNewOffer holds, the purchase starts and
                // deferredAction waits 1000 ms.
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSelectionKey = basicPlanId;
                    if (planIndex != 5) {
                        planIndex = 5;
                        applyPlanStyles();
                        refreshSelectedPlanUi();
                        if (shouldShowNewOffer()) {
                            scrollDelayMillis = 1000;
                            checkSubscriptionStatus();
                        } else {
                            scrollDelayMillis = 0;
                        }
                    }
                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, scrollDelayMillis);
                }
                break;

            // Same flow for the one-month, six-month and twelve-month cards with indices 1, 2 and
            // 3.
            case R.id.layParentOneMonth:
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSelectionKey = basicPlanId;
                    if (planIndex != 1) {
                        planIndex = 1;
                        applyPlanStyles();
                        refreshSelectedPlanUi();
                        if (shouldShowNewOffer()) {
                            scrollDelayMillis = 1000;
                            checkSubscriptionStatus();
                        } else {
                            scrollDelayMillis = 0;
                        }
                    }
                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, scrollDelayMillis);
                }
                break;

            case R.id.layParentSixMonths:
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSelectionKey = basicPlanId;
                    if (planIndex != 2) {
                        planIndex = 2;
                        applyPlanStyles();
                        refreshSelectedPlanUi();
                        if (shouldShowNewOffer()) {
                            scrollDelayMillis = 1000;
                            checkSubscriptionStatus();
                        } else {
                            scrollDelayMillis = 0;
                        }
                    }
                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, scrollDelayMillis);
                }
                break;

            case R.id.layParentTwelveMonths:
                if (firstClickPending) {
                    firstClickPending = false;
                    activeSelectionKey = basicPlanId;
                    if (planIndex != 3) {
                        planIndex = 3;
                        applyPlanStyles();
                        refreshSelectedPlanUi();
                        if (shouldShowNewOffer()) {
                            scrollDelayMillis = 1000;
                            checkSubscriptionStatus();
                        } else {
                            scrollDelayMillis = 0;
                        }
                    }
                }

                if (uiHandler != null && deferredAction != null) {
                    uiHandler.postDelayed(deferredAction, scrollDelayMillis);
                }
                break;

            // Consume button: no action here.
            case R.id.layBtnConsume:
                String baseUrl = AppConstants.baseUrl;
                break;


            // Close: dismissal with the offer follow-ups.
            case R.id.btnClose:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    dismissAndProceed();
                }
                break;


            // Support, FAQ, terms and privacy links follow the same pattern; a launch failure
            // shows the no-app toast.
            case R.id.support:
            case R.id.SuccessSupport:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrlInCustomTab(activity, supportLink);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.faq:
            case R.id.SuccessFaq:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrlInCustomTab(activity, faqLink);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewTermsOfUseLink:
            case R.id.txtSuccessTermsOfUseLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrlInCustomTab(activity, termsOfUseLink);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.txtSuccessPrivacyPolicyLink:
            case R.id.txtViewPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(activity) && isAdded()) {
                    try {
                        openUrlInCustomTab(activity, privacyPolicyLink);
                    } catch (Exception e) {
                        Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;

            // Restore: purchases are queried again with restore set, and the result comes back
            // tagged SyncTrigger.RESTORE.
            case R.id.txtViewRestorePurchase:
                BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Tablets only; the percentages match onCreateView's so rotation keeps the same
        // proportions.
        super.onConfigurationChanged(newConfig);

        // Check if the device is a tablet
        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (purchaseCardContainer != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) purchaseCardContainer.getLayoutParams();
                    // In landscape the card takes 27% of the width and 90% of the height, for
                    // example 540 × 1080 px on a 2000 × 1200 screen.
                    layoutParams.matchConstraintPercentWidth = 0.27f;
                    layoutParams.matchConstraintPercentHeight = 0.9f;
                    purchaseCardContainer.setLayoutParams(layoutParams);
                }

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (purchaseCardContainer != null) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) purchaseCardContainer.getLayoutParams();
                    // In portrait the card is wider and shorter, at 55% of the width and 70% of
                    // the height.
                    layoutParams.matchConstraintPercentWidth = 0.55f;
                    layoutParams.matchConstraintPercentHeight = 0.7f;
                    purchaseCardContainer.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Parsed from DEFAULT_PURCHASE_SELECTION in onCreate and copied to onItemSelection; static, so
     * the value is shared by every instance.
     */
    public static int purchaseScreenOption;
    /**
     * Context for the resource strings read in onCreate.
     */
    public Activity mActivity;
    public DecimalFormat decimalFormat;
    public boolean isComeFromAppStartUp;
    public boolean isStartGetStartedJourney;
    public boolean isComeFromHomeScreen;
    public TextView textView;
    /**
     * Index passed to getSkuForPlan in onCreate to fill selectedPlanSku.
     */
    public int selectedPlan;
    /**
     * Offer border drawable recoloured in onCreate as a left-to-right gradient.
     */
    public GradientDrawable strokeColour;
    public int onItemSelection = 0;

    // region billing variables
    public String skuAdFree = "";
    /**
     * Product ids read from string resources in onCreate: regular, student, offer, student-offer
     * and scholarship sets.
     */
    public String skuFestivalAmbassdor = "";
    public String productIdWeeklySubscriptions = "";
    public String productIdMonthlySubscriptions = "";
    public String productIdSixMonthSubscriptions = "";
    public String productIdTwelveMonthSubscriptions = "";
    public String skuFreeTrialTwelveMonthly = "";
    public String skuPerWeekKeyForStudent = "";
    public String skuPerMonthKeyForStudent = "";
    public String skuPerSixMonthsKeyForStudent = "";
    public String skuLifetimeForStudent = "";
    public String productKeyForOfferAndStudentOffer = "";
    public String productKey_OfferPerSixMonths = "";
    public String productKey_OfferLifetime = "";
    public String skuPerWeekStudentOffer = "";
    public String skuPerMonthStudentOffer = "";
    public String skuPerSixMonthsStudentOffer = "";
    public String scholarshipMonthlySku = "";
    public String scholarshipSixMonthlySku = "";
    public String scholarshipTwelveMonthlySku = "";

    /**
     * Inactive product id lists loaded from string-array resources in onCreate; a missing array
     * leaves its list empty.
     */
    public final ArrayList<String> listInActiveSubsIdsForWeekly = new ArrayList<>();
    public final ArrayList<String> listInActiveSubsIdsForMonthly = new ArrayList<>();
    public final ArrayList<String> listInActiveSubsIdsSixMonthly = new ArrayList<>();
    public final ArrayList<String> listInActiveSubsIdsTwelveMonthly = new ArrayList<>();
    public final ArrayList<String> listInActiveSubsIdsWeeklyForStudent = new ArrayList<>();
    public final ArrayList<String> listInActiveSubsIdsMonthlyForStudent = new ArrayList<>();
    public final ArrayList<String> listInActiveSubsIdsSixMonthlyForStudent = new ArrayList<>();
    public final ArrayList<String> listInActiveSubsIdsTwelveMonthlyForStudent = new ArrayList<>();

    public String activePlanId = "";
    public String selectedPlanSku = "";
    public String seasonalSubsSku = "";
    // endregion

    // region variables
    public String applicataionPurchaseTyoe = "";
    public String productPurchaseType = "";
    public String subsPurchaseType = "";
    public String mRestoreActiveWeekly = "";
    public String onMonth = "";
    public String onSixmonth = "";
    public String pendingPurchaseSkuToRestore = "";
    public String mMsg_query_inventory_failed = "";
    public String sixMonthPriceText = "";
    public String lifetimeAmount = "";
    public String monthlyAmount = "";
    public String mLifeTimeDiscountAmountWithCurrency = "";
    public String mLifetimeOfferPriceText = "";
    public String discountOnWeekly = "";
    public String discountOnMonthly = "";
    public String discountOnSixMonthly = "";
    public String selctedButtonlessOff = "";
    public String selectedOff = "";
    public String pricePerMonthInSixMonthSubscription = "";
    public String lifetimeDiscountAmountWithCurrency = "";
    public String priceTag = "";
    public String monthltPriceTag = "";
    public String price_tag_per_six_month = "";
    public String monthlyPriceDescription = "";
    public String sixMonthlyPriceDescription = "";
    public String supportEmailAddress = "";
    public String btnResubscribe2 = "";
    public String freeTrialBtnText = "";
    public String noRestoreButton = "";
    public String btnResubscribe = "";
    public String btnRetry = "";
    public String restoreMessage = "";
    public String restoreTitle = "";
    public boolean isAppUSerPremium = false;
    public String comeFromOnboarding = "";
    public String template_id = "";
    public String template_name = "";
    public String category_name = "";
    public String is_pro = "";
    public String template_type = "";
    public String search_text = "";
    /**
     * From the manage_sub argument.
     */
    public boolean isOpenForManageSub = false;
    /**
     * Purchase screen open count read in onCreate, which stores it plus one; -1 until then.
     */
    public int storePurchaseCount = -1;
    public String festivalType = "";
    // endregion

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // setStyle has to run before the dialog is created, and onCreate comes before
        // onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        // onSaveInstanceState writes this flag, so a sheet recreated from saved state is dismissed
        // through dismissAndProceed; the rest of onCreate still runs.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            dismissAndProceed();
        }
        super.onCreate(savedInstanceState);
        // Premium state at creation.
        isAppUSerPremium = AppPreferences.getInstance().isBillingSupported();
        Bundle bundle = getArguments();
        // Missing arguments leave all entry fields as they were.
        if (bundle != null) {
            comeFrom = bundle.getString("come_from");
            comeFromOnboarding = bundle.getString("come_from_onboarding");
            isComeFromAppStartUp = bundle.getBoolean("is_come_from_app_start_up");
            isComeFromHomeScreen = bundle.getBoolean("is_come_from_home_screen");
            isFrom = bundle.getString("is_from");
            template_id = bundle.getString("template_id");
            template_name = bundle.getString("template_name");
            category_name = bundle.getString("category_name");
            is_pro = bundle.getString("is_pro");
            template_type = bundle.getString("template_type");
            search_text = bundle.getString("search_text");
            isOpenForManageSub = bundle.getBoolean("manage_sub", false);
        }
        // True only for come_from_onboarding "get_started".
        isStartGetStartedJourney = comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started");
        // Prices format with at most two decimals, e.g. 4.166 becomes 4.17.
        decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        appName = getString(R.string.app_name);

        skuAdFree = mActivity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        productIdWeeklySubscriptions = mActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        productIdMonthlySubscriptions = mActivity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        productIdSixMonthSubscriptions = mActivity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        productIdTwelveMonthSubscriptions = mActivity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        skuFestivalAmbassdor = mActivity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        skuPerWeekKeyForStudent = mActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        skuPerMonthKeyForStudent = mActivity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        skuPerSixMonthsKeyForStudent = mActivity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        skuLifetimeForStudent = mActivity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        skuFreeTrialTwelveMonthly = mActivity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        // region setup for Offer
        productKeyForOfferAndStudentOffer = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        productKey_OfferPerSixMonths = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        productKey_OfferLifetime = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        // endregion

        // region setup for Student Offer
        skuPerWeekStudentOffer = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        skuPerMonthStudentOffer = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        skuPerSixMonthsStudentOffer = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        // endregion

        // region setup for Scholarship
        scholarshipMonthlySku = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlySku = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlySku = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
        // endregion

        listInActiveSubsIdsForWeekly.clear();
        // Each array loads on its own, so one missing resource does not empty the others.
        try {
            listInActiveSubsIdsForWeekly.addAll(Arrays.asList(
                    getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        listInActiveSubsIdsForMonthly.clear();
        try {
            listInActiveSubsIdsForMonthly.addAll(Arrays.asList(
                    getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        listInActiveSubsIdsSixMonthly.clear();
        try {
            listInActiveSubsIdsSixMonthly.addAll(Arrays.asList(
                    getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        listInActiveSubsIdsTwelveMonthly.clear();
        try {
            listInActiveSubsIdsTwelveMonthly.addAll(Arrays.asList(
                    getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        // for student
        listInActiveSubsIdsWeeklyForStudent.clear();
        try {
            listInActiveSubsIdsWeeklyForStudent.addAll(Arrays.asList(
                    getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        listInActiveSubsIdsMonthlyForStudent.clear();
        try {
            listInActiveSubsIdsMonthlyForStudent.addAll(Arrays.asList(
                    getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        listInActiveSubsIdsSixMonthlyForStudent.clear();
        try {
            listInActiveSubsIdsSixMonthlyForStudent.addAll(Arrays.asList(
                    getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
        listInActiveSubsIdsTwelveMonthlyForStudent.clear();
        try {
            listInActiveSubsIdsTwelveMonthlyForStudent.addAll(Arrays.asList(
                    getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }

        // Plan ids from BillingManager; the seasonal id also seeds currentPlanId as the reference
        // plan.
        activePlanId = BillingManager.getInstance().getInAppSku();
        selectedPlanSku = getSkuForPlan(selectedPlan);
        monthlySku = BillingManager.getInstance().getMonthlySku();
        activePlanKey = BillingManager.getInstance().getInAppSkuAlt();
        currentPlanId = seasonalSubsSku = BillingManager.getInstance().seasonalSubsSku;
        productPurchaseType = mActivity.getString(R.string.INAPP);
        subsPurchaseType = mActivity.getString(R.string.SUBS);
        mRestoreActiveWeekly = mActivity.getString(R.string.BOTH);
        getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        onSixmonth = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        onMonth = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        applicataionPurchaseTyoe = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // The purchase type and its labels under the names the plan picker compares (debugLogMessage):
        // the app's type against the one-time, subscription and both labels.
        currentPlanKey = applicataionPurchaseTyoe;
        defaultPlanKey = productPurchaseType;
        basicPlanId = subsPurchaseType;
        bothLabel = mRestoreActiveWeekly;
        // Integer.parseInt throws on a resource that is not a number.
        purchaseScreenOption = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        weeklyPriceText = mActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        monthlyPriceText = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        sixMonthPriceText = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        lifetimeAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        mActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        monthlyAmount = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        mLifeTimeDiscountAmountWithCurrency = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        mLifetimeOfferPriceText = getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
        discountOnWeekly = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        discountOnMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        discountOnSixMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        lifetimeDiscountAmountWithCurrency = getString(R.string.PRICE_CURRENCY);
        selctedButtonlessOff = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        selectedOff = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        pricePerMonthInSixMonthSubscription = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        price_tag_per_six_month = getString(R.string.price_tag_per_six_month);
        monthltPriceTag = getString(R.string.price_tag_per_month);
        priceTag = getString(R.string.price_tag_per_week_w_small);
        defaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);
        freeTrialDescriptionText = getString(R.string.app_subs_description_for_free_trial);
        weeklyPriceDescription = getString(R.string.app_subs_description_weekly_price);
        monthlyPriceDescription = getString(R.string.app_subs_description_monthly_price);
        sixMonthlyPriceDescription = getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);
        // The plans' amounts, per-period lines and saving labels under the names the price rows read
        // (setPlanPriceDetails): weekly, monthly, six-monthly, then the yearly amount (the student's
        // when a student has no trial) and its per-year line.
        pricingLabel = weeklyPriceText;
        weeklyDescriptionFormat = weeklyPriceDescription;
        monthlyPriceFormat = monthlyPriceText;
        familyPrice = monthlyPriceDescription;
        countdownFormat = onMonth;
        sixMonthPriceFormat = sixMonthPriceText;
        loadingTag = sixMonthlyPriceDescription;
        pendingPlanId = onSixmonth;
        priceLabel = lifetimeAmount;
        weeklyPriceTag = monthlyAmount;
        // The per-year line format that the twelve-month row fills.
        discountSuffix = getString(R.string.app_subs_description_yearly_price);
        // The weekly plan's id under the name its price row and the reference plan read
        // (getPlanIdForIndex(5)): the student's for a student, as the other rows' ids are.
        weekSku = BillingManager.getInstance().isStudentIap ? skuPerWeekKeyForStudent : productIdWeeklySubscriptions;
        // The per-week, per-month and per-six-months tags under the names the per-period lines read.
        discountText = priceTag;
        monthlyPriceTag = monthltPriceTag;
        sixMonthCycleTag = price_tag_per_six_month;
        mMsg_query_inventory_failed = mActivity.getString(R.string.msg_query_inventory_failed);
        errorMessage = mMsg_query_inventory_failed;
        pendingPurchaseSkuToRestore = getString(R.string.purchase_restore_try_again);
        getString(R.string.btnContinue);
        supportEmailAddress = getString(R.string.btnManageSubscriptions);
        btnResubscribe2 = getString(R.string.btnResubscribe);
        // showPlanTextColor reads the word under this name.
        resubscribeButtonText = btnResubscribe2;
        getString(R.string.btnConsume);
        // A blank override falls back to the default trial string; surrounding spaces are trimmed.
        freeTrialBtnText = AppConstants.trialButtonOverride.trim().isEmpty() ? getString(R.string.try_it_free)
                : AppConstants.trialButtonOverride.trim();
        // showFreeTrialText reads the word under this name.
        freeTrialText = freeTrialBtnText;
        onItemSelection = purchaseScreenOption;
        restoreTitle = getString(R.string.purchase_text_restored_successfully);
        restoreMessage = getString(R.string.purchase_text_nothing_to_restore);
        noRestoreButton = getString(R.string.terms_of_use_link);
        privacyPolicyLink = getString(R.string.privacy_policy_link);
        btnResubscribe = getString(R.string.faq_link);
        btnRetry = getString(R.string.support_link);
        // termsOfUseLink gets the terms link, faqLink the FAQ link and supportLink the support
        // link, through the differently named temporaries above.
        termsOfUseLink = noRestoreButton;
        faqLink = btnResubscribe;
        supportLink = btnRetry;
        monthltPriceTag = getString(R.string.price_tag_per_month);
        // Open event with the entry-point analytics; its keys match the purchase event in
        // handlePurchaseResult.
        Bundle bundlee = new Bundle();
        if (isFrom != null && !isFrom.isEmpty()) {
            bundlee.putString("purchase_from ", isFrom);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            bundlee.putString("is_from", comeFrom);
        }
        if (template_id != null && !template_id.isEmpty()) {
            bundlee.putString("template_id", template_id);
        }
        if (template_name != null && !template_name.isEmpty()) {
            bundlee.putString("template_name", template_name);
        }
        if (category_name != null && !category_name.isEmpty()) {
            bundlee.putString("category_name", category_name);
        }
        if (is_pro != null && !is_pro.isEmpty()) {
            bundlee.putString("is_pro", is_pro);
        }
        if (template_type != null && !template_type.isEmpty()) {
            bundlee.putString("template_type", template_type);
        }
        if (search_text != null && !search_text.isEmpty()) {
            bundlee.putString("search_text", search_text);
        }
        if (festivalType != null && !festivalType.isEmpty()) {
            bundlee.putString("name", festivalType);
        }

        bundlee.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");
        Analytics.getInstance().logEvent(bundlee, "y_t_o_f_common");

        // Open counter incremented: a stored 3 is saved back as 4.
        storePurchaseCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        // increase preference
        AppPreferences.getInstance().setPurchaseScreenOpenCount(storePurchaseCount + 1);
        if (AppUtils2.isActivityAlive(mActivity) && isAdded()) {
            // left-to-right gradient for the offer selection border
            strokeColour = (GradientDrawable) ColorUtils.getDrawable(mActivity, R.drawable.border_rect_offer_selection);
            if (strokeColour != null) {
                try {
                    // Nine stops with g7 repeated three times; evenly spaced, the last quarter of
                    // the stroke (from 6/8 to 8/8) stays that one colour.
                    int[] colorsUI = new int[]{ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g1), ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g2),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g3),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g4),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g5),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g6),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g7),
                    };
                    strokeColour.setColors(colorsUI);
                    strokeColour.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    strokeColour.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Default selection first, then the reference price.
        selectItemToBuy(true);
        queryInventory();
    }

    public RelativeLayout oneMonthOfferLabelLayout;
    public RelativeLayout mostPopularLayout;
    public RelativeLayout thirdPlanLayout;
    public TextView premiumTitle;
    public TextView sixMonthFullPrice;
    public TextView perMonthPriceSixMonth;
    public TextView faqText;
    public TextView supportText;
    public TextView successFaqText;
    public TextView successSupportText;
    public TextView priceTextFour;
    public TextView priceTextThree;
    public TextView oneMonthHeader;
    public TextView priceLabelTwo;
    public TextView weekHeader;

    public TextView sixMonthPriceDetails, twelveMonthPriceDetails;
    public TextView inAppPurchaseButton;
    public TextView attention;
    public TextView attentionBlackText;
    public TextView offerPriceText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tablets use their own layout; phones set up the close button and bottom view together.
        if (AppUtils2.isTablet(activity)) {
            rootView = inflater.inflate(R.layout.pw_fragment_free_trial_tab, container, false);
        } else {
            rootView = inflater.inflate(R.layout.pw_fragment_free_trial, container, false);
            View closeButton = rootView.findViewById(R.id.btnClose);
            View bottomView = rootView.findViewById(R.id.bottomView);
            ViewUtils.setupCloseAndBottom(closeButton, bottomView);
        }
        scrollView = rootView.findViewById(R.id.scrollView);

        sixMonthFullPrice = rootView.findViewById(R.id.txtSixMonthFullPrice);
        premiumTitle = rootView.findViewById(R.id.txtTwelveMonthFullPrice);
        headlineText = rootView.findViewById(R.id.txtOneMonthFullPrice);
        monthlySaving = rootView.findViewById(R.id.txtOneMonthPrice);
        perMonthPriceSixMonth = rootView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        perMonthPriceTwelveMonth = rootView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);
        // bundlePlanLayout is the week card parent and closeLayout the one-month card parent; both
        // are click targets in onViewCreated.
        bundlePlanLayout = rootView.findViewById(R.id.layParentWeek);
        promoBadge = rootView.findViewById(R.id.txtWeeklyPriceDetails);
        weekHeader = rootView.findViewById(R.id.txtWeekHeader);
        badgeText = rootView.findViewById(R.id.txtWeekFullPrice);
        festivalPurchasedBadge = rootView.findViewById(R.id.layWeekActivePlan);
        thirdPlanLayout = rootView.findViewById(R.id.layParentTwelveMonths);
        closeLayout = rootView.findViewById(R.id.layParentOneMonth);
        fifthPlanLayout = rootView.findViewById(R.id.layParentSixMonths);
        festivalContainer = rootView.findViewById(R.id.layWeekMain);
        plan3Container = rootView.findViewById(R.id.layTwelveMain);
        plan2Container = rootView.findViewById(R.id.laySixMain);
        oneMonthLayout = rootView.findViewById(R.id.layOneMain);

        oneMonthHeader = rootView.findViewById(R.id.txtOneMonthHeader);
        priceLabelTwo = rootView.findViewById(R.id.txtSixMonthHeader);
        priceLabelThree = rootView.findViewById(R.id.txtTwelveMonthHeader);
        subPurchaseContainer = rootView.findViewById(R.id.containerSubPurchase);
        inAppPurchaseButton = rootView.findViewById(R.id.btnInAppPurchase);
        consumeButton = rootView.findViewById(R.id.btnConsume);
        subsPurchaseButton = rootView.findViewById(R.id.btnSubsPurchase);
        shimmerLayout = rootView.findViewById(R.id.viewAllPurchase);
        titleText = rootView.findViewById(R.id.txtOneTimeHeader);
        lifeTimeTagline = rootView.findViewById(R.id.txtLifeTimeTagline);
        oneYearTagline = rootView.findViewById(R.id.txtOneYearTagline);
        ctaText = rootView.findViewById(R.id.txtTwelveMonthOfferLabel);
        descriptionLabel = rootView.findViewById(R.id.txtMostPopular);
        mostPopularLayout = rootView.findViewById(R.id.cardMostPopular);
        benefitText = rootView.findViewById(R.id.txtSixMonthOfferLabel);
        countdownLabel = rootView.findViewById(R.id.txtOneMonthOfferLabel);
        plan3Card = rootView.findViewById(R.id.cardTwelveMonth);
        plan2Card = rootView.findViewById(R.id.cardSixMonth);
        oneMonthCard = rootView.findViewById(R.id.cardOneMonth);
        festivalCard = rootView.findViewById(R.id.cardOneWeek);
        oneTimeCard = rootView.findViewById(R.id.cardOneTime);
        loadingAnimation = rootView.findViewById(R.id.subAnimationView);
        consumeButtonLayout = rootView.findViewById(R.id.layBtnConsume);
        // monthlyPlanLayout is the subscribe button layout and firstPlanLayout the one-time buy
        // button layout; their ids are onClick cases.
        monthlyPlanLayout = rootView.findViewById(R.id.laySubsPurchase);
        firstPlanLayout = rootView.findViewById(R.id.layInAppPurchase);
        monthlyPlanLayout2 = rootView.findViewById(R.id.containerSubsDetails);
        closeButton = rootView.findViewById(R.id.btnClose);
        card = rootView.findViewById(R.id.cardPurchase);

        blurView = rootView.findViewById(R.id.viewBlur);

        twelveMonthPriceDetails = rootView.findViewById(R.id.txtTwelveMonthPriceDetails);
        sixMonthPriceDetails = rootView.findViewById(R.id.txtSixMonthlyPriceDetails);
        monthlyPriceDetails = rootView.findViewById(R.id.txtMonthlyPriceDetails);
        subsDescription = rootView.findViewById(R.id.txtSubsDescription);
        freeTrialDetails = rootView.findViewById(R.id.txtFreeTrialDetails);
        freeTrialSubscriptionDetails = rootView.findViewById(R.id.txtFreeTrialSubscriptionDetails);
        placeholderLayout = rootView.findViewById(R.id.relativeWhiteSimmerBg);


        termsOfUseLinkView = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        privacyPolicyLinkView = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqText = rootView.findViewById(R.id.faq);
        priceTextFour = rootView.findViewById(R.id.txtSuccessTermsOfUseLink);
        priceTextThree = rootView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        successFaqText = rootView.findViewById(R.id.SuccessFaq);
        successSupportText = rootView.findViewById(R.id.SuccessSupport);
        supportText = rootView.findViewById(R.id.support);
        noCommitTagLine = rootView.findViewById(R.id.txtViewNoCommitTagLine);
        fragmentLabel = rootView.findViewById(R.id.txtViewRestorePurchase);
        lifetimeBadge = rootView.findViewById(R.id.viewRestore);
        headerText = rootView.findViewById(R.id.purchaseSuccessTitle);
        attention = rootView.findViewById(R.id.attention);
        attentionBlackText = rootView.findViewById(R.id.attention_full_screen);

        oneTimeBorderLayout = rootView.findViewById(R.id.linearBorderLayOneTime);
        oneTimeSuccessLayout = rootView.findViewById(R.id.laySuccessOneTimePurchased);
        purchaseLayout = rootView.findViewById(R.id.layPurchase);
        linkContainer = rootView.findViewById(R.id.containerLinkClick);
        oncePrice = rootView.findViewById(R.id.txtOneTimeDiscountPriceText);
        offerPriceText = rootView.findViewById(R.id.offerTextPrice);
        // extraLayout and footerLayout are the one-time and offer purchase containers the picker
        // shows and hides.
        extraLayout = rootView.findViewById(R.id.containerOneTimePurchase);
        footerLayout = rootView.findViewById(R.id.containerOfferPurchase);
        cancelAnyTimeLayout = rootView.findViewById(R.id.txtCancelAnyTime);
        oneMonthActivePlanLayout = rootView.findViewById(R.id.layOneMonthActivePlan);
        monthlyPriceLayout = rootView.findViewById(R.id.laySixMonthActivePlan);
        plan3PurchasedBadge = rootView.findViewById(R.id.layTwelveMonthActivePlan);
        twelveMonthActivePlan = rootView.findViewById(R.id.txtTwelveMonthActivePlan);
        monthlyPriceTextView = rootView.findViewById(R.id.txtSixMonthActivePlan);
        oneMonthActivePlan = rootView.findViewById(R.id.txtOneMonthActivePlan);
        lifetimePriceTextView = rootView.findViewById(R.id.txtWeekActivePlan);
        oneMonthOfferLabelLayout = rootView.findViewById(R.id.layOneMonthOfferLabel);
        mainParentLayout = rootView.findViewById(R.id.mainParentLayout);
        planListLayout = rootView.findViewById(R.id.linearRatingView);
        purchaseCardContainer = rootView.findViewById(R.id.layContainer);
        planListLayout = rootView.findViewById(R.id.linearRatingView);


        userProfileImage1 = rootView.findViewById(R.id.imgUserProfile_1);
        userProfileImage2 = rootView.findViewById(R.id.imgUserProfile_2);
        userProfileImage3 = rootView.findViewById(R.id.imgUserProfile_3);

        userName1 = rootView.findViewById(R.id.txtUserName_1);
        userName2 = rootView.findViewById(R.id.txtUserName_2);
        userName3 = rootView.findViewById(R.id.txtUserName_3);

        countryName1 = rootView.findViewById(R.id.txtCountryName_1);
        countryName2 = rootView.findViewById(R.id.txtCountryName_2);
        countryName3 = rootView.findViewById(R.id.txtCountryName_3);

        userFeedback1 = rootView.findViewById(R.id.txtUserFeedback_1);
        userFeedback2 = rootView.findViewById(R.id.txtUserFeedback_2);
        userFeedback3 = rootView.findViewById(R.id.txtUserFeedback_3);

        userFeedbackTitle1 = rootView.findViewById(R.id.txtUserFeedbackTitle_1);
        userFeedbackTitle2 = rootView.findViewById(R.id.txtUserFeedbackTitle_2);
        userFeedbackTitle3 = rootView.findViewById(R.id.txtUserFeedbackTitle_3);

        userFeedbackDate1 = rootView.findViewById(R.id.txtUserFeedbackDate_1);
        userFeedbackDate2 = rootView.findViewById(R.id.txtUserFeedbackDate_2);
        userFeedbackDate3 = rootView.findViewById(R.id.txtUserFeedbackDate_3);
        // The plan rows' price texts under the names the price code fills (setPlanPriceDetails):
        // the weekly price and its per-week line, the six-month per-period line, per-month figure and
        // big price (headerText, which the festival colours as the plan's big text), and the yearly
        // per-year line.
        weeklyPriceTextView = badgeText;
        weeklyPriceDescriptionView = promoBadge;
        secondaryOfferLabel = sixMonthPriceDetails;
        sixMonthSaving = perMonthPriceSixMonth;
        headerText = sixMonthFullPrice;
        subsTimeline1 = twelveMonthPriceDetails;

        // On tablets the purchase card is sized as a share of the screen, depending on orientation
        if (AppUtils2.isTablet(activity)) {
            // First tablet sizing, with the same percentages as onConfigurationChanged.
            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (purchaseCardContainer != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) purchaseCardContainer.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.9f;
                    params.matchConstraintPercentWidth = 0.27f;
                    purchaseCardContainer.setLayoutParams(params);
                }
            } else {
                if (purchaseCardContainer != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) purchaseCardContainer.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.7f;
                    params.matchConstraintPercentWidth = 0.55f;
                    purchaseCardContainer.setLayoutParams(params);
                }
            }
        }

        // Created here, so clicks before onCreateView would find no handler and post nothing.
        uiHandler = new Handler(Looper.getMainLooper());

        // ProductDetailsRunnable kind 3 is the action clicks post.
        deferredAction = new ProductDetailsRunnable(this, 3);

        // INVISIBLE keeps the close button's space in the layout.
        if (AppConstants.hideCloseButton) {
            if (closeButton != null) closeButton.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Shared billing and analytics state reset, the shown flag cleared and references
        // released.
        super.onDestroy();
        BillingManager.getInstance().resetState();
        AnalyticsManager.getInstance().reset();
        BottomSheetManager.isFreeTrialShown = false;
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        // Listeners and view references are dropped; the methods above null-check views, so
        // callbacks arriving after this skip their view updates.
        super.onDestroyView();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (card != null) {
            card = null;
        }

        if (blurView != null) {
            blurView = null;
        }

        if (plan3Container != null) {
            plan3Container.setOnClickListener(null);
            plan3Container = null;
        }

        if (plan2Container != null) {
            plan2Container.setOnClickListener(null);
            plan2Container = null;
        }

        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(null);
            oneMonthLayout = null;
        }

        if (festivalContainer != null) {
            festivalContainer.removeAllViews();
            festivalContainer = null;
        }

        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView = null;
        }

        if (premiumTitle != null) {
            premiumTitle = null;
        }

        if (sixMonthFullPrice != null) {
            sixMonthFullPrice = null;
        }


        if (shimmerLayout != null) {
            shimmerLayout.setOnClickListener(null);
            shimmerLayout.removeAllViews();
            shimmerLayout = null;
        }

        if (placeholderLayout != null) {
            placeholderLayout.setOnClickListener(null);
            placeholderLayout.removeAllViews();
            placeholderLayout = null;
        }

        if (thirdPlanLayout != null) {
            thirdPlanLayout.setOnClickListener(null);
            thirdPlanLayout.removeAllViews();
            thirdPlanLayout = null;
        }

        if (bundlePlanLayout != null) {
            bundlePlanLayout.setOnClickListener(null);
            bundlePlanLayout.removeAllViews();
            bundlePlanLayout = null;
        }

        if (closeLayout != null) {
            closeLayout.setOnClickListener(null);
            closeLayout.removeAllViews();
            closeLayout = null;
        }


        if (fifthPlanLayout != null) {
            fifthPlanLayout.setOnClickListener(null);
            fifthPlanLayout.removeAllViews();
            fifthPlanLayout = null;
        }

        if (subsPurchaseButton != null) {
            subsPurchaseButton.setOnClickListener(null);
            subsPurchaseButton = null;
        }

        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }

        if (consumeButtonLayout != null) {
            consumeButtonLayout.removeAllViews();
            consumeButtonLayout = null;
        }

        if (monthlyPlanLayout != null) {
            monthlyPlanLayout.removeAllViews();
            monthlyPlanLayout = null;
        }

        if (firstPlanLayout != null) {
            firstPlanLayout.removeAllViews();
            firstPlanLayout = null;
        }

        if (footerLayout != null) {
            footerLayout.setOnClickListener(null);
            footerLayout.removeAllViews();
            footerLayout = null;
        }

        if (termsOfUseLinkView != null) {
            termsOfUseLinkView.setOnClickListener(null);
            termsOfUseLinkView = null;
        }

        if (fragmentLabel != null) {
            fragmentLabel.setOnClickListener(null);
            fragmentLabel = null;
        }


        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }

        if (oneTimeSuccessLayout != null) {
            oneTimeSuccessLayout.removeAllViews();
            oneTimeSuccessLayout = null;
        }

        if (purchaseLayout != null) {
            purchaseLayout.removeAllViews();
            purchaseLayout = null;
        }

        if (monthlyPlanLayout2 != null) {
            monthlyPlanLayout2.removeAllViews();
            monthlyPlanLayout2 = null;
        }

        if (subPurchaseContainer != null) {
            subPurchaseContainer.removeAllViews();
            subPurchaseContainer = null;
        }

        if (oneMonthOfferLabelLayout != null) {
            oneMonthOfferLabelLayout.removeAllViews();
            oneMonthOfferLabelLayout = null;
        }

        if (perMonthPriceTwelveMonth != null) {
            perMonthPriceTwelveMonth = null;
        }

        if (perMonthPriceSixMonth != null) {
            perMonthPriceSixMonth = null;
        }

        if (badgeText != null) {
            badgeText = null;
        }

        if (headlineText != null) {
            headlineText = null;
        }

        if (promoBadge != null) {
            promoBadge = null;
        }

        if (monthlyPriceDetails != null) {
            monthlyPriceDetails = null;
        }

        if (sixMonthPriceDetails != null) {
            sixMonthPriceDetails = null;
        }

        if (twelveMonthPriceDetails != null) {
            twelveMonthPriceDetails = null;
        }

        if (weekHeader != null) {
            weekHeader = null;
        }

        if (oneMonthHeader != null) {
            oneMonthHeader = null;
        }

        if (priceLabelTwo != null) {
            priceLabelTwo = null;
        }

        if (priceLabelThree != null) {
            priceLabelThree = null;
        }

        if (subsDescription != null) {
            subsDescription = null;
        }

        if (privacyPolicyLinkView != null) {
            privacyPolicyLinkView.setOnClickListener(null);
            privacyPolicyLinkView = null;
        }

        if (noCommitTagLine != null) {
            noCommitTagLine = null;
        }

        if (oncePrice != null) {
            oncePrice = null;
        }

        if (offerPriceText != null) {
            offerPriceText = null;
        }

        if (titleText != null) {
            titleText = null;
        }

        if (lifeTimeTagline != null) {
            lifeTimeTagline = null;
        }

        if (oneYearTagline != null) {
            oneYearTagline = null;
        }

        if (countdownLabel != null) {
            countdownLabel = null;
        }

        if (benefitText != null) {
            benefitText = null;
        }

        if (ctaText != null) {
            ctaText = null;
        }

        if (monthlySaving != null) {
            monthlySaving = null;
        }

        if (linkContainer != null) {
            linkContainer.removeAllViews();
            linkContainer = null;
        }

        if (oneTimeBorderLayout != null) {
            oneTimeBorderLayout.removeAllViews();
            oneTimeBorderLayout = null;
        }

        if (extraLayout != null) {
            extraLayout.removeAllViews();
            extraLayout = null;
        }

        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }

        if (plan3PurchasedBadge != null) {
            plan3PurchasedBadge = null;
        }

        if (monthlyPriceLayout != null) {
            monthlyPriceLayout = null;
        }


        if (oneMonthActivePlanLayout != null) {
            oneMonthActivePlanLayout = null;
        }

        if (festivalPurchasedBadge != null) {
            festivalPurchasedBadge = null;
        }

        if (headerText != null) {
            headerText = null;
        }


        if (attention != null) {
            attention.setOnClickListener(null);
            attention = null;
        }

        if (faqText != null) {
            faqText.setOnClickListener(null);
            faqText = null;
        }

        if (supportText != null) {
            supportText.setOnClickListener(null);
            supportText = null;
        }

        if (attentionBlackText != null) {
            attentionBlackText = null;
        }

        if (priceTextFour != null) {
            priceTextFour = null;
        }

        if (priceTextThree != null) {
            priceTextThree = null;
        }

        if (successFaqText != null) {
            successFaqText.setOnClickListener(null);
            successFaqText = null;
        }

        if (successSupportText != null) {
            successSupportText.setOnClickListener(null);
            successSupportText = null;
        }

        if (lifetimeBadge != null) {
            lifetimeBadge.setOnClickListener(null);
            lifetimeBadge = null;
        }
    }

    public TextView priceTextOne;
    public TextView priceTextTwo;
    public TextView twelveMonthActivePlan;
    public TextView oneMonthActivePlan;
    public TextView closeButton2;
    public TextView privacyPolicyLink2;
    public GradientDrawable backgroundGradient;
    /**
     * Ids matched by isSaleProduct; selectPlanByName puts such an id on the six-month card.
     */
    public final ArrayList saleProductIds = new ArrayList<>();

    /**
     * True when the one-time card is the selection.
     */
    public final boolean isSameProduct() {
        return activeSelectionKey.equals(defaultPlanId);
    }

    public final boolean shouldShowNewOffer() {
        // Decides whether a card tap starts a purchase: true when nothing is purchased or the
        // stored purchase's first product differs from the selected card; false when it is the
        // same, or when the purchase data is missing, skipped or unreadable while hasPurchased is
        // set.
        String currentId = getCurrentPlanId();
        if (AppPreferences.getInstance().hasPurchased()) {
            if (AppPreferences.getInstance().getPurchaseData() != null && !AppUtils3.shouldSkipPurchaseCheck()) {
                PurchaseHistory history = null;
                try {
                    history = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseData(), PurchaseHistory.class);
                } catch (JsonSyntaxException ex) {
                    ex.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                if (history != null) {
                    // First non-empty product id of the stored purchase
                    String purchasedId = "";
                    if (AppUtils3.countProducts(history) > 0) {
                        Iterator iterator = history.getProductIds().iterator();
                        while (iterator.hasNext()) {
                            String productId = (String) iterator.next();
                            if (productId != null && productId.length() > 0) {
                                purchasedId = productId;
                                break;
                            }
                        }
                    }

                    // Example: stored ["m1"] with the week card "w1" selected gives true.
                    if (purchasedId.isEmpty() || !currentId.equals(purchasedId)) {
                        return true;
                    }
                }

            }

            return false;
        }

        return true;
    }

    /**
     * Linear membership test on inactiveMonthlyPurchaseIds; an empty list gives false. Entries
     * have to be non-null, as each one calls equals.
     */
    public final boolean isYearlyProduct(String productId) {
        if (this.inactiveMonthlyPurchaseIds != null && this.inactiveMonthlyPurchaseIds.size() != 0) {
            Iterator iterator = this.inactiveMonthlyPurchaseIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test on activeSkuList.
     */
    public final boolean isMonthlyProduct(String productId) {
        if (this.activeSkuList != null && this.activeSkuList.size() != 0) {
            Iterator iterator = this.activeSkuList.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test on inactiveSixMonthlyPurchaseIds.
     */
    public final boolean isWeeklyProduct(String productId) {
        if (this.inactiveSixMonthlyPurchaseIds != null && this.inactiveSixMonthlyPurchaseIds.size() != 0) {
            Iterator iterator = this.inactiveSixMonthlyPurchaseIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test on saleProductIds.
     */
    public final boolean isSaleProduct(String productId) {
        if (this.saleProductIds != null && this.saleProductIds.size() != 0) {
            Iterator iterator = this.saleProductIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Shows the billing loading dialog.
     */
    public final void onRestoreRequested2() {
        BillingManager.getInstance().showLoadingDialog();
    }

    /**
     * Same test on featureList.
     */
    public final boolean isTrialProduct(String productId) {
        if (this.featureList != null && this.featureList.size() != 0) {
            Iterator iterator = this.featureList.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test on bundleProductIds.
     */
    public final boolean isBundleProduct(String productId) {
        if (this.bundleProductIds != null && this.bundleProductIds.size() != 0) {
            Iterator iterator = this.bundleProductIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test on inactiveWeeklyPurchaseIds.
     */
    public final boolean isLifetimeProduct(String productId) {
        Objects.toString(this.inactiveWeeklyPurchaseIds);
        if (this.inactiveWeeklyPurchaseIds != null && this.inactiveWeeklyPurchaseIds.size() != 0) {
            Iterator iterator = this.inactiveWeeklyPurchaseIds.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same test on bonusList.
     */
    public final boolean isPromoProduct(String productId) {
        Objects.toString(this.bonusList);
        if (this.bonusList != null && this.bonusList.size() != 0) {
            Iterator iterator = this.bonusList.iterator();

            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id.equals(productId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Expiry from the start time: known ids fall into fixed groups, each passing its own pair of
     * values to AppUtils.isAddedDateBefore, and ids in the lists follow. A zero time, empty id or
     * unmatched id gives false.
     */
    public final Boolean isOfferExpired(String identifier, Long timestamp) {
        if (timestamp == 0L || identifier == null || identifier.equals("")) {
            return false;
        }
        Date purchaseDate = new Date(timestamp);
        Date now = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(purchaseDate);
        boolean expired;
        // Groups are tested in order, so an id equal to fields in several groups takes the first
        // group.
        if (!identifier.equals(this.monthlySku) && !identifier.equals(this.lifetimePlanKey) && !identifier.equals(this.debugLogMessage) && !identifier.equals(this.activeSku) && !identifier.equals(this.bundleDiscountSku)) {
            if (!identifier.equals(this.activeSixMonthlyPurchaseId) && !identifier.equals(this.bundleSku) && !identifier.equals(this.fallbackSku) && !identifier.equals(this.bundlePlanKey) && !identifier.equals(this.currentSubscriptionSku)) {
                if (!identifier.equals(this.activeTwelveMonthlyPurchaseId) && !identifier.equals(this.limitedOfferSku) && !identifier.equals(this.annualPlanKey) && !identifier.equals(this.giftPlanKey) && !identifier.equals(this.lastPurchasedSku)) {
                    if (!identifier.equals(this.activeWeeklyPurchaseId) && !identifier.equals(this.discountSku)) {
                        if (this.isTrialProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 1, 1, formatter, now);
                        } else if (this.isYearlyProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 2, 1, formatter, now);
                        } else if (this.isWeeklyProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 2, 6, formatter, now);
                        } else if (this.isLifetimeProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 4, 1, formatter, now);
                        } else if (this.isBundleProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 1, 1, formatter, now);
                        } else if (this.isMonthlyProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 2, 1, formatter, now);
                        } else if (this.isSaleProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 2, 6, formatter, now);
                        } else if (this.isPromoProduct(identifier)) {
                            expired = !AppUtils.isAddedDateBefore(calendar, 4, 1, formatter, now);
                        } else {
                            // An id in no group gives false.
                            expired = false;
                        }
                    } else {
                        // Weekly and discount ids: the calendar is moved directly, and the result
                        // is true while the moved time has not passed now, false once it has.
                        calendar.add(4, 1);
                        expired = !calendar.getTime().before(now);
                    }
                } else {
                    expired = !AppUtils.isAddedDateBefore(calendar, 1, 1, formatter, now);
                }
            } else {
                expired = !AppUtils.isAddedDateBefore(calendar, 2, 6, formatter, now);
            }
        } else {
            expired = !AppUtils.isAddedDateBefore(calendar, 2, 1, formatter, now);
        }

        return expired;
    }

    /**
     * Releases references again on detach; releaseResources tolerates the repeat.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        this.releaseResources();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppUtils2.isContextAlive(this.activity) && this.isAdded()) {
            BillingManager manager = BillingManager.getInstance();
            Activity callerActivity = this.activity;
            // This sheet becomes BillingManager's callback and activity, so billing results reach
            // the sheet that resumed last.
            manager.callback = this;
            manager.activity = callerActivity;
        }

        DateFormatter.refresh();
        // If sign-in is needed and billing is idle: with product details cached only purchases are
        // queried again, otherwise the details cache is reset and a full query starts.
        if (AnalyticsManager.needsSignIn() && !BillingManager.getInstance().isProcessing) {
            if (BillingManager.getInstance().productDetailsMap != null && !BillingManager.getInstance().productDetailsMap.isEmpty()) {
                BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                DateFormatter.reset();
                BillingManager.getInstance().queryPurchases(true, SyncTrigger.AUTO_SYNC);
            }
        }

        // One-shot dismissal request: the flag is cleared before use so it acts once, and
        // dismissListener runs unless clickDebounced is set.
        if (AppConstants.shouldDismissSheet) {
            AppConstants.shouldDismissSheet = false;

            try {
                if (!this.isAdded()) {
                    return;
                }

                BottomSheetManager.isFreeTrialShown = false;
                this.dismissAllowingStateLoss();
                if (!this.clickDebounced && this.dismissListener != null) {
                    this.dismissListener.onDone();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Always writes the flag, so onCreate dismisses a sheet recreated from saved state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("need_to_call_query_inventory", true);
    }

    @Override
    public final void onStart() {
        // Window setup: transparent bars above API 30 and fixed bar colours with system UI flags
        // below it; navigation contrast is turned off from API 29, and an insets controller chosen
        // by API level sets the bar appearance.
        super.onStart();

        try {
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window == null) {
                    return;
                }

                int sdk = Build.VERSION.SDK_INT;
                if (sdk > 30) {
                    window.setStatusBarColor(0);
                    window.setNavigationBarColor(0);
                    window.setFlags(512, 512);
                } else {
                    window.setStatusBarColor(-16777216);
                    window.setNavigationBarColor(-1);
                    window.getDecorView().setSystemUiVisibility(1792);
                }

                if (sdk >= 29) {
                    PlatformCompat.disableNavigationBarContrast(window);
                }

                window.clearFlags(1024);
                window.setSoftInputMode(16);
                if (window.getDecorView() != null) {
                    View decorView = window.getDecorView();
                    DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);
                    final DimensionUtils2 controller = (Build.VERSION.SDK_INT >= 35) ? new InsetsControllerApi35(window, decorViewWrapper) : ((Build.VERSION.SDK_INT >= 30) ? new SystemBarsController(window, decorViewWrapper) : new LegacyWindowInsetsController(window, decorViewWrapper));
                    // Tablets set neither light flag; phones set the light appearance for the
                    // navigation bar only.
                    if (AppUtils2.isTablet(this.activity)) {
                        controller.setLightStatusBars(false);
                        controller.setLightNavigationBars(false);
                    } else {
                        controller.setLightStatusBars(false);
                        controller.setLightNavigationBars(true);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Close button: shown at once when the delay is 0, else after delayedSheetSeconds through
        // DelayedActionRunnable3 kind 0; without the delayed mode it is hidden.
        // registerBackHandler installs its handler only while the button is visible.
        if (AppConstants.isDelayedSheetEnabled) {
            if (AppConstants.delayedSheetSeconds == 0) {
                if (this.closeButton != null) {
                    this.closeButton.setVisibility(View.VISIBLE);
                    this.registerBackHandler();
                }
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new DelayedActionRunnable3(this, 0), (long) AppConstants.delayedSheetSeconds * 1000L);
            }
        } else if (this.closeButton != null) {
            this.closeButton.setVisibility(View.GONE);
            this.registerBackHandler();
        }

        // Card parents, purchase buttons, links and restore all route to onClick.
        if (this.bundlePlanLayout != null) {
            this.bundlePlanLayout.setOnClickListener(this);
        }

        if (this.closeLayout != null) {
            this.closeLayout.setOnClickListener(this);
        }

        if (this.fifthPlanLayout != null) {
            this.fifthPlanLayout.setOnClickListener(this);
        }

        if (this.thirdPlanLayout != null) {
            this.thirdPlanLayout.setOnClickListener(this);
        }

        if (this.extraLayout != null) {
            this.extraLayout.setOnClickListener(this);
        }

        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(this);
        }

        if (this.firstPlanLayout != null) {
            this.firstPlanLayout.setOnClickListener(this);
        }

        if (this.footerLayout != null) {
            this.footerLayout.setOnClickListener(this);
        }

        if (this.consumeButtonLayout != null) {
            this.consumeButtonLayout.setOnClickListener(this);
        }

        if (this.monthlyPlanLayout != null) {
            this.monthlyPlanLayout.setOnClickListener(this);
        }

        if (this.closeButton2 != null) {
            this.closeButton2.setOnClickListener(this);
        }

        if (this.continueButton != null) {
            this.continueButton.setOnClickListener(this);
        }

        if (this.restoreButton != null) {
            this.restoreButton.setOnClickListener(this);
        }

        if (this.privacyPolicyLink2 != null) {
            this.privacyPolicyLink2.setOnClickListener(this);
        }

        if (this.priceTextOne != null) {
            this.priceTextOne.setOnClickListener(this);
        }

        if (this.priceTextTwo != null) {
            this.priceTextTwo.setOnClickListener(this);
        }

        if (this.priceTextThree != null) {
            this.priceTextThree.setOnClickListener(this);
        }

        if (this.priceTextFour != null) {
            this.priceTextFour.setOnClickListener(this);
        }

        if (this.fragmentLabel != null) {
            this.fragmentLabel.setOnClickListener(this);
        }

        if (this.getDialog() != null && this.getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.getDialog();
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // The bottom sheet is configured through AppUtils and made hideable.
                AppUtils.configureBottomSheets(bottomSheet, 3, bottomSheet, true, bottomSheet).setHideable(true);
            }
        }

        // Reviews by device country.
        if (AppUtils2.isActivityAlive(this.activity) && this.isAdded()) {
            if (this.countryDetector == null) {
                this.countryDetector = new CountryDetector(this.activity);
            }

            JSONArray[] offerLists = new JSONArray[3];
            CallbackRouter remoteConfig = CallbackRouter.getInstance();
            JSONArray usOfferList = remoteConfig.getArray("us");
            offerLists[0] = usOfferList;
            JSONArray gbOfferList = remoteConfig.getArray("gb");
            offerLists[1] = gbOfferList;
            JSONArray inOfferList = remoteConfig.getArray("in");
            offerLists[2] = inOfferList;
            JSONArray fallbackOfferList = AppUtils2.combineArrays(offerLists);

            // If the combined list is empty, fall back to the US list
            if (fallbackOfferList == null || fallbackOfferList.length() == 0) {
                // A null or empty combined list falls back to the US list.
                fallbackOfferList = usOfferList;
            }

            fallbackOfferList.length();
            String countryCode = countryDetector.getCountry().toLowerCase();

            switch (countryCode) {
                case "us":

                    if (usOfferList != null && usOfferList.length() > 0) {
                        usOfferList.length();
                        applyFeedbackReviews(usOfferList);
                    }
                    break;

                // GB falls back to the US list; US and IN use only their own lists; other
                // countries use the combined list.
                case "gb":
                    if (gbOfferList != null && gbOfferList.length() > 0) {

                        applyFeedbackReviews(gbOfferList);
                    } else if (usOfferList != null && usOfferList.length() > 0) {
                        usOfferList.length();
                        applyFeedbackReviews(usOfferList);
                    }
                    break;

                case "in":

                    if (inOfferList != null && inOfferList.length() > 0) {
                        inOfferList.length();
                        applyFeedbackReviews(inOfferList);
                    }
                    break;


                default:

                    if (fallbackOfferList.length() > 0) {
                        applyFeedbackReviews(fallbackOfferList);
                    }
                    break;
            }
        }

        try {
            // Big-text colour for headers and prices, small-text colour for taglines and
            // per-period lines; each block is skipped when its colour is empty, and failures are
            // printed.
            if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.planBigTextColor != null && !this.planBigTextColor.isEmpty()) {
                if (this.titleText != null) {
                    this.titleText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.priceLabelThree != null) {
                    this.priceLabelThree.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.priceLabelTwo != null) {
                    this.priceLabelTwo.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.oneMonthHeader != null) {
                    this.oneMonthHeader.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.originalPriceText != null) {
                    this.originalPriceText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.planSmallTextColor != null && !this.planSmallTextColor.isEmpty()) {
                if (this.lifeTimeTagline != null) {
                    this.lifeTimeTagline.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
                }

                if (this.oneYearTagline != null) {
                    this.oneYearTagline.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
                }

                if (this.perMonthPriceTwelveMonth != null) {
                    this.perMonthPriceTwelveMonth.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
                }

                if (this.perMonthPriceSixMonth != null) {
                    this.perMonthPriceSixMonth.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
                }

                if (this.monthlySaving != null) {
                    this.monthlySaving.setTextColor(AppUtils2.parseColorSafe(this.planSmallTextColor));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.planBigTextColor != null && !this.planBigTextColor.isEmpty()) {
                if (this.oncePrice != null) {
                    this.oncePrice.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.premiumTitle != null) {
                    this.premiumTitle.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.headerText != null) {
                    this.headerText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.headlineText != null) {
                    this.headlineText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }

                if (this.badgeText != null) {
                    this.badgeText.setTextColor(AppUtils2.parseColorSafe(this.planBigTextColor));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (AppUtils2.isContextAlive(this.activity)) {
                if (this.isAdded()) {
                    if (this.descriptionLabel != null && this.discountColorHex != null && !this.discountColorHex.isEmpty()) {
                        this.descriptionLabel.setTextColor(AppUtils2.parseColorSafe(this.discountColorHex));
                    }

                    if (this.contentLayout != null) {
                        // Most-popular background: layer 0 gets the border stroke and layer 1 the
                        // fill, applied only when the resource is a layer list.
                        Drawable drawable = ColorUtils.getDrawable(this.activity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);
                        if (drawable instanceof LayerDrawable) {
                            LayerDrawable layerDrawable = (LayerDrawable) drawable;
                            Drawable borderLayer = layerDrawable.getDrawable(0);
                            if (borderLayer instanceof GradientDrawable) {
                                GradientDrawable borderDrawable = (GradientDrawable) borderLayer;
                                if (this.mostPopularBorderColor != null && !this.mostPopularBorderColor.isEmpty()) {
                                    borderDrawable.setStroke((int) DimensionUtils2.dpToPx(this.activity, 1.2F), AppUtils2.parseColorSafe(this.mostPopularBorderColor));
                                }
                            }

                            Drawable backgroundLayer = layerDrawable.getDrawable(1);
                            if (backgroundLayer instanceof GradientDrawable) {
                                GradientDrawable bgDrawable = (GradientDrawable) backgroundLayer;
                                if (this.mostPopularBgColor != null && !this.mostPopularBgColor.isEmpty()) {
                                    bgDrawable.setColor(AppUtils2.parseColorSafe(this.mostPopularBgColor));
                                }
                            }

                            this.contentLayout.setBackground(layerDrawable);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The offer badges and the four purchased badges take the festival colours.
        styleFestivalBadge(ctaText);
        styleFestivalBadge(benefitText);
        this.styleActivePlan(this.twelveMonthActivePlan, this.plan3PurchasedBadge);
        this.styleActivePlan(this.monthlyPriceTextView, this.monthlyPriceLayout);
        this.styleActivePlan(this.oneMonthActivePlan, this.oneMonthActivePlanLayout);
        this.styleActivePlan(this.lifetimePriceTextView, this.festivalPurchasedBadge);

        try {
            if (AppUtils2.isContextAlive(this.activity) && this.isAdded() && this.closeButton != null) {
                if (this.closeIconColor != null && !this.closeIconColor.isEmpty()) {
                    this.closeButton.setImageTintList(ColorStateList.valueOf(AppUtils2.parseColorSafe(this.closeIconColor)));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Billing and analytics are initialised with this sheet as listener once the views exist.
        BillingManager.getInstance().initialize(this, this.activity, true);
        AnalyticsManager.getInstance().attach(this, this.requireActivity(), true);
        if (this.footerLayout != null && this.backgroundGradient != null) {
            this.footerLayout.setBackground(this.backgroundGradient);
        }

        // The success subtitle is wrapped in doubled single quotes, with newlines turned into HTML
        // breaks.
        if (this.labelText != null) {
            String quotedSubTitle = BundleFactory.concat("''", this.getString(com.planner.journal.R.string.purchase_success_sub_title), "''");
            AppUtils.setHtmlText(quotedSubTitle, "\n", "<br />", this.labelText);
        }

        if (this.attention != null) {
            AppUtils.setHtmlText(this.getString(com.planner.journal.R.string.app_attention_description), "\n", "<br />", this.attention);
        }

        if (this.attentionBlackText != null) {
            AppUtils.setHtmlText(this.getString(com.planner.journal.R.string.app_attention_description_black), "\n", "<br />", this.attentionBlackText);
        }

        if (this.fragmentLabel != null) {
            AppUtils.setHtmlText(this.getString(com.planner.journal.R.string.already_restore), "\n", "<br />", this.fragmentLabel);
        }

        // The plan picker runs first, then the owned product is mapped to its card.
        this.logDebug("onViewCreated() \n> ");

        this.selectPlanByName();
        // uiHandler was created in onCreateView, so it is set here.
        this.uiHandler.post(new ConsumerFunction(7));
        if (this.scrollView != null) {
            // ScrollChangeListener kind 0 watches the scroll view.
            this.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 0));
        }

    }

    /*
     * The plan picker's steps under the names the rest of this sheet calls them by, as the twin
     * PurchaseBottomSheet takes them in showPurchaseUi: the one-time price row
     * (updateInAppPriceByCurrency), the subscription price rows (setPlanPriceDetails) and the
     * picker itself (debugLogMessage), each given the caller trail.
     */
    public final void logInAppStep(String tag) {
        updateInAppPriceByCurrency(tag);
    }

    public final void logSubsStep(String tag) {
        setPlanPriceDetails(tag);
    }

    public final void appendDebugLog(String message) {
        debugLogMessage(message);
    }

    public final void logDebug(String message) {
        debugLogMessage(message);
    }

    /*
     * After a check that found no purchase, the plan ids and the base price are reloaded as the
     * twin PurchaseBottomSheet reloads them (refreshPlanData, loadPriceAmount): here loadPlanIds
     * and resolvePriceAmount, under the names that path calls.
     */
    public final void updatePurchaseButtons() {
        loadPlanIds();
    }

    public final void showPlanSelection() {
        resolvePriceAmount();
    }

    /**
     * The design store the unlock step saves through, created on first use from the host activity
     * and dropped again when the view goes (billingHelper).
     */
    public final JournalDataAccess getDesignRepository() {
        if (billingHelper == null) {
            billingHelper = new JournalDataAccess(activity);
        }
        return billingHelper;
    }

    /** Resets every plan card to the unselected look before one is highlighted (applyPlanStyles). */
    public final void resetPlanBorders() {
        applyPlanStyles();
    }

    /** Shows the subscription purchase layout for the highlighted card (showMonthlyPlan). */
    public final void resetPlanCardElevation() {
        showMonthlyPlan();
    }

    /** Shows the weekly plan row and its price line for an owned weekly plan (showBundleLayouts). */
    public final void showPlanPrice() {
        showBundleLayouts();
    }

    /** The owned one-time state: success layout shown, plan list and links hidden (resetPlanLayouts). */
    public final void showPurchasedState() {
        resetPlanLayouts();
    }

    /*
     * The steps below are called under these names; each is the sheet's own step that its twin
     * PurchaseBottomSheet takes at the same place.
     */

    /** A purchase query found nothing: handled on the UI thread as no purchase (onPurchaseFlowResult). */
    public final void applyPurchaseType(final SyncTrigger type) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            // true makes onPurchaseFlowResult reapply the default card through applyPlanSelection.
            activity.runOnUiThread(() -> onPurchaseFlowResult(true, type));
        }
    }

    /** The validated purchase state for the trigger (handleValidatedPurchase). */
    public final void handlePurchaseResult(SyncTrigger source) {
        handleValidatedPurchase(source);
    }

    /** The currency text of a price (resolvePlanTitle). */
    public final String getProductTitle(PriceInfo priceInfo) {
        return resolvePlanTitle(priceInfo);
    }

    /** The monthly labels from the stored texts when no monthly price is loaded (updatePriceLabels). */
    public final void updateTitleViews() {
        updatePriceLabels();
    }

    /** The product id of a plan index (getPlanIdForIndex). */
    public final String getSkuForPlan(int index) {
        return getPlanIdForIndex(index);
    }

    /** The selected plan's card highlighted again after the owned-plan check (refreshPlanHighlights). */
    public final void showPlanStatusDetails() {
        refreshPlanHighlights();
    }

    /** The plan rows shown only for plans with a product id (updateOfferVisibility). */
    public final void refreshPaywallContent() {
        updateOfferVisibility();
    }

    /** The festival paywall colours and settings copied into fields (loadFestivalConfig). */
    public final void fetchPaywallColors() {
        loadFestivalConfig();
    }

    /**
     * The default plan to buy, chosen when the sheet is created: the festival paywall's shared
     * default selection (applyPlanSelection), as the twin screen's updateSelectedPlan(true) picks
     * it at the same step.
     */
    public final void selectItemToBuy(boolean isFestivalPaywall) {
        applyPlanSelection(isFestivalPaywall);
    }

    /**
     * The last step of onCreate, once every id and label is loaded: the chosen plan's price is read
     * from the product details billing already holds (resolvePriceAmount), as the twin screens end
     * their creation (resolvePriceAmount, resolvePurchasePrice).
     */
    public final void queryInventory() {
        resolvePriceAmount();
    }

    /** The inventory-failed message the retry dialog shows (DialogRunnable kind 0). */
    public String errorMessage = "";

    /**
     * DialogRunnable's other kind: no purchase came back, so the sheet takes its no-purchase step
     * (onPurchaseFlowResult), as its twins' UI runnables hand the trigger to handleNoPurchase.
     */
    public final void handleRequest(boolean fromPurchase, SyncTrigger trigger) {
        onPurchaseFlowResult(fromPurchase, trigger);
    }
}
