/*
 * Sets up a bottom-sheet dialog fragment for choosing a purchase plan. onCreate reads the caller's
 * arguments, loads purchase IDs, prices, labels and links from resources into fields, picks the
 * bundle price from BillingManager, logs an open event, raises a stored open counter and builds a
 * gradient badge. Only then does it call updateSelectedPlan and setupPlanViews, so those run with
 * every field loaded. The activity field must be assigned before onCreate, since many lookups go
 * through it. onConfigurationChanged changes the layout on tablets only.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import kotlin.jvm.functions.Function0;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * All state lives in public fields that hold empty or zero defaults until onCreate fills them.
 * Anything that reads them earlier sees those defaults, not the values loaded from resources.
 */
public class PaywallFragment2 extends SafeBottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, LifecycleListener {

    /**
     * Static, so it is shared by every instance. Each onCreate overwrites it with the integer
     * parsed from resources and then copies it into selectedPlanIndex.
     */
    public static int defaultPurchaseSelection;

    public View contentView;
    public DecimalFormat priceFormat;
    /**
     * Stays 0 unless set from outside before onCreate, which passes it to getPlanId to fill
     * currentPlanId.
     */
    public int lastRequestCode;
    public ScrollView contentScroll;
    /**
     * Built in onCreate only when the context is valid and the fragment is added; otherwise it
     * stays null.
     */
    public GradientDrawable badgeBackground;
    public ImageView badgeImage;
    /**
     * Must be non-null before onCreate, which calls getString on it for many IDs and labels and
     * passes it to the tablet check and the drawable lookups.
     */
    public Activity activity;
    public boolean comeFromStartUp;
    /**
     * True only when the come_from_onboarding argument equals get_started; recomputed in every
     * onCreate.
     */
    public boolean autoShowFreeLifetimeFromOnboarding;
    public boolean comeFromHomeScreen;
    public CardView cardView2;
    /**
     * Starts at 0, but onCreate replaces it with defaultPurchaseSelection before the plan views
     * are set up.
     */
    public int selectedPlanIndex = 0;
    /**
     * Placeholder until onCreate loads the app_name string.
     */
    public String appName = "PlanWiz";
    /**
     * The purchase ID fields stay empty until onCreate reads each one from a string resource.
     */
    public String activeAdFreePurchaseId = "";
    public String studentAdFreePurchaseId = "";

    public String activeWeeklyPurchaseId  = "";

    public String activeMonthlyPurchaseId  = "";

    public String activeSixMonthlyPurchaseId = "";

    public String activeTwelveMonthlyPurchaseId = "";

    public String freeTrialTwelveMonthlyPurchaseId = "";

    public String metaAdFreePurchaseId  = "";

    public String metaWeeklyPurchaseId = "";

    public String metaTwelveMonthlyPurchaseId = "";

    public String metaOffersTwelveMonthlyPurchaseId = "";

    public String studentWeeklyPurchaseId = "";

    public String studentMonthlyPurchaseId = "";

    public String studentSixMonthlyPurchaseId = "";

    public String studentTwelveMonthlyPurchaseId = "";

    public String offersMonthlyPurchaseId = "";

    public String offersSixMonthlyPurchaseId = "";

    public String offersTwelveMonthlyPurchaseId = "";

    public String studentOffersMonthlyPurchaseId = "";

    public String studentOffersSixMonthlyPurchaseId = "";

    public String studentOffersTwelveMonthlyPurchaseId = "";

    public String scholarshipMonthlyPurchaseId = "";

    public String scholarshipSixMonthlyPurchaseId = "";

    public String scholarshipTwelveMonthlyPurchaseId = "";

    /**
     * The inactive ID lists are final, so onCreate clears and refills them in place rather than
     * replacing them.
     */
    public final ArrayList<String> inactiveWeeklyPurchaseIds = new ArrayList<>();

    public final ArrayList<String> inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveWeeklyPurchaseIds = new ArrayList<>();

    public final ArrayList<String> studentInactiveMonthlyPurchaseIds = new ArrayList<>();

    public final ArrayList<String> studentInactiveSixMonthlyPurchaseIds = new ArrayList<>();

    public final ArrayList<String> studentInactiveTwelveMonthlyPurchaseIds = new ArrayList<>();

    /**
     * Filled from BillingManager in onCreate, after the resource strings are loaded.
     */
    public String currentSubscriptionId = "";
    public String currentPlanId = "";
    public String currentPriceTier = "";
    /**
     * Copied from BillingManager.getPlanSku in onCreate.
     */
    public String planSku5 = "";
    /**
     * Holds either the offer bundle price or the regular one, depending on isPurchaseOfferVisible
     * at creation time.
     */
    public String bundlePrice = "";
    public String applicationPurchaseType = "";
    public String inAppLabel = "";

    public String purchaseModeSubs = "";

    public String bothLabel = "";

    public String activeOneMonthOffLabel = "";

    public String activeLifeTimeOffLabel = "";

    public String activeSixMonthOffLabel = "";
    public String activeTwelveMonthOffLabel = "";

    public String restoreTryAgainMessage = "";
    public String queryInventoryFailedMessage = "";

    public String activeWeeklyPurchaseAmount  = "";

    public String activeMonthlyPurchaseAmount = "";

    public String activeSixMonthlyPurchaseAmount = "";

    public String activeTwelveMonthlyPurchaseAmount = "";

    public String studentWeeklyPurchaseAmount  = "";

    public String studentMonthlyPurchaseAmount = "";

    public String studentSixMonthlyPurchaseAmount = "";

    public String studentTwelveMonthlyPurchaseAmount  = "";

    public String lifeTimeDiscountAmountWithCurrency = "";
    public String studentLifeTimeDiscountAmountWithCurrency = "";

    public String lifeTimeOfferPriceText = "";

    public String activePerWeeklyOfMonth = "";

    public String activePerWeeklyOfSixMonthly = "";

    public String activePerWeeklyOfTwelveMonthly = "";

    public String activePerSixMonthOfTwelveMonthly = "";

    public String activePerMonthOfTwelveMonthly = "";

    public String activePerMonthOfSixMonthly = "";

    public String studentPerWeeklyOfMonth = "";

    public String studentPerWeeklyOfSixMonthly = "";

    public String studentPerWeeklyOfTwelveMonthly = "";

    public String studentPerSixMonthOfTwelveMonthly = "";

    public String studentPerMonthOfTwelveMonthly = "";

    public String studentPerMonthOfSixMonthly = "";

    public String priceCurrency = "";

    public String priceTagPerWeek = "";

    public String priceTagPerMonth = "";

    public String priceTagPerSixMonth = "";

    public String activeDefaultMonthOffer = "";

    public String activeDefaultSixMonthOffer = "";

    public String activeDefaultTwelveMonthOffer = "";

    public String activeDefaultLifeTimeOffer = "";

    public String appSubsDescription = "";

    public String appSubsDescriptionWeeklyPrice = "";

    public String appSubsDescriptionMonthlyPrice = "";

    public String appSubsDescriptionSixMonthlyPrice = "";

    public String appSubsDescriptionYearlyPrice = "";

    public String continueButtonText = "";

    public String manageSubscriptionsButtonText = "";

    public String resubscribeButtonText = "";

    public String termsOfUseLink  = "";
    public String faqLink  = "";
    public String supportLink  = "";

    public String privacyPolicyLink = "";

    public String nothingToRestoreText  = "";

    public String restoredSuccessfullyText  = "";

    public String activePlanPrice = "";
    /**
     * Set in onCreate from AppPreferences.isBillingSupported.
     */
    public boolean isInitialized = false;

    /**
     * These argument-backed strings default to empty, but Bundle.getString returns null for a
     * missing key. After onCreate they may be null, which is why every later use checks for both
     * null and empty.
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

    public boolean comeFromFreeTrialSuccess = false;
    public boolean isManageSub = false;

    /**
     * Stays -1 until onCreate. It then holds the stored count read before the increment, not the
     * incremented value.
     */
    public int purchaseScreenOpenCount = -1;

    /**
     * Never assigned in the shown code. It reaches the analytics bundle only if it is set to a
     * non-empty value before onCreate.
     */
    public String name = "";



    /**
     * Changes the layout on tablets only; on phones the method does nothing beyond the superclass
     * call. Orientations other than landscape and portrait fall through both branches untouched.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Let the superclass handle the change first, so the adjustments below apply on top of its
        // result.
        super.onConfigurationChanged(newConfig);

        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape layout adjustments

                if (cardView2 != null) {
                    // The cast assumes the card's parent supplies PercentLayoutParams. Width and
                    // height are fractions of the parent: 0.9 and 0.3 make a card 900 by 300
                    // pixels inside a 1000 by 1000 parent.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
                    layoutParams.matchConstraintPercentWidth = 0.9F;
                    layoutParams.matchConstraintPercentHeight = 0.3F;
                    // Setting the params again makes the view lay itself out with the changed
                    // percentages.
                    cardView2.setLayoutParams(layoutParams);
                }

                // Only when billing is unsupported is the scroll view reset to the top and a
                // follow-up action queued.
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (contentScroll != null) {
                        contentScroll.scrollTo(0, 0);
                        // post runs the DelayedViewAction after the current layout pass, so it
                        // acts on the view as placed after the rotation. Action code 4 is the
                        // landscape variant.
                        contentScroll.post(new DelayedViewAction(this, 4));
                    }
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait resets the layout through applyPortraitLayout, where landscape edits
                // cardView2 directly.
                applyPortraitLayout();

                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (contentScroll != null) {
                        contentScroll.scrollTo(0, 0);
                        // Same reset as landscape, but it posts action code 5.
                        contentScroll.post(new DelayedViewAction(this, 5));
                    }
                }
            }
        }
    }



    /**
     * Runs once per creation, including re-creation after a configuration change or process
     * restore. Every field it loads is therefore rebuilt from resources each time, and the open
     * counter and analytics events fire again.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Use custom theme
        setStyle(0, com.planner.journal.R.style.BSDStyle);

        // When the saved state carries need_to_call_query_inventory set to true, queryInventory
        // runs at once, even before super.onCreate. A missing key reads as false, so a fresh start
        // skips this.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            queryInventory();
        }

        super.onCreate(savedInstanceState);

        // Captured once here; onConfigurationChanged asks AppPreferences again rather than reading
        // this field.
        isInitialized = AppPreferences.getInstance().isBillingSupported();

        Bundle bundle = getArguments();

        // Without arguments, every argument-backed field keeps its default: empty strings and
        // false flags.
        if (bundle != null) {
            comeFrom = bundle.getString("come_from");

            comeFromOnboarding = bundle.getString("come_from_onboarding");
            comeFromStartUp = bundle.getBoolean("is_come_from_app_start_up");
            comeFromHomeScreen = bundle.getBoolean("is_come_from_home_screen");
            isFrom = bundle.getString("is_from");
            templateId = bundle.getString("template_id");
            templateName = bundle.getString("template_name");
            categoryName = bundle.getString("category_name");
            isPro = bundle.getString("is_pro");
            templateType = bundle.getString("template_type");
            searchText = bundle.getString("search_text");
            comeFromFreeTrialSuccess = bundle.getBoolean("is_come_from_free_trial_success");
            // The explicit false default is the same value getBoolean returns for a missing key.
            isManageSub = bundle.getBoolean("manage_sub",false);

        }
        // This runs before any purchase IDs or prices are loaded below, so showPurchaseDialog sees
        // those fields still empty.
        if (comeFromFreeTrialSuccess) {
            showPurchaseDialog();
        }

        // Only the exact value get_started turns the flag on; any other value, an empty string or
        // null turns it off.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            autoShowFreeLifetimeFromOnboarding = true;
        } else {
            autoShowFreeLifetimeFromOnboarding = false;
        }

       // Formatter for price amounts, capped at two decimals with no minimum: 3.456 formats as
       // 3.46 and 2.0 formats as 2.
       priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);


       appName = getString(com.planner.journal.R.string.app_name);
        // This line and the following lookups that go through activity need activity set before
        // onCreate; the others resolve through the fragment's own getString.
        activeAdFreePurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        metaAdFreePurchaseId = getString(com.planner.journal.R.string.META_PURCHASE_ID_AD_FREE);
        metaWeeklyPurchaseId = getString(com.planner.journal.R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        metaOffersTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        freeTrialTwelveMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        studentAdFreePurchaseId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentWeeklyPurchaseId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentSixMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentTwelveMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        offersMonthlyPurchaseId = getString(com.planner.journal.R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyPurchaseId = getString(com.planner.journal.R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        studentOffersMonthlyPurchaseId = getString(com.planner.journal.R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyPurchaseId = getString(com.planner.journal.R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        scholarshipMonthlyPurchaseId = getString(com.planner.journal.R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyPurchaseId = getString(com.planner.journal.R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each inactive list is cleared before it is filled, so repeated creations do not pile up
        // duplicates.
        inactiveWeeklyPurchaseIds.clear();
        // Any Throwable from the array lookup is printed and swallowed. That list then stays empty
        // and onCreate goes on with the next one.
        try {
            inactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveMonthlyPurchaseIds.clear();
        try {
            inactiveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveSixMonthlyPurchaseIds.clear();
        try {
            inactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveTwelveMonthlyPurchaseIds.clear();
        try {
            inactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveWeeklyPurchaseIds.clear();
        try {
            studentInactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveMonthlyPurchaseIds.clear();
        try {
            studentInactiveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveSixMonthlyPurchaseIds.clear();
        try {
            studentInactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveTwelveMonthlyPurchaseIds.clear();
        try {
            studentInactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        currentSubscriptionId = BillingManager.getInstance().getSubscriptionId();
        // The plan ID depends on lastRequestCode, which is 0 unless assigned before onCreate.
        currentPlanId = getPlanId(lastRequestCode);
        currentPriceTier = BillingManager.getInstance().getPriceTier();
        planSku5 = BillingManager.getInstance().getPlanSku();
        // The bundle price comes from BillingManager's public offerBundlePrice field when an offer
        // is visible, and from getBundlePrice otherwise.
        if(isPurchaseOfferVisible()){
            this.bundlePrice = BillingManager.getInstance().offerBundlePrice;
        }else{
            this.bundlePrice = BillingManager.getInstance().getBundlePrice();
        }
        // activePlanPrice starts as a copy of the chosen bundle price.
        activePlanPrice = this.bundlePrice;
        inAppLabel = activity.getString(com.planner.journal.R.string.INAPP);
        purchaseModeSubs = activity.getString(com.planner.journal.R.string.SUBS);
        bothLabel = activity.getString(com.planner.journal.R.string.BOTH);
        activeLifeTimeOffLabel = getString(com.planner.journal.R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        activeSixMonthOffLabel = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        activeOneMonthOffLabel = getString(com.planner.journal.R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        activeTwelveMonthOffLabel = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        applicationPurchaseType = getString(com.planner.journal.R.string.APPLICATION_PURCHASE_TYPE);
        // The resource must hold a plain integer such as 2. Any other text makes Integer.parseInt
        // throw NumberFormatException, and onCreate stops here.
        defaultPurchaseSelection = Integer.parseInt(getString(com.planner.journal.R.string.DEFAULT_PURCHASE_SELECTION));

        activeWeeklyPurchaseAmount = activity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyPurchaseAmount = getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyPurchaseAmount = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyPurchaseAmount = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        studentWeeklyPurchaseAmount = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        studentMonthlyPurchaseAmount = getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        studentSixMonthlyPurchaseAmount = getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        studentTwelveMonthlyPurchaseAmount = getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        lifeTimeDiscountAmountWithCurrency = getString(com.planner.journal.R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        studentLifeTimeDiscountAmountWithCurrency = getString(com.planner.journal.R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        lifeTimeOfferPriceText = getString(com.planner.journal.R.string.LIFE_TIME_OFFER_PRICE_TEXT);

        activePerWeeklyOfMonth = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeeklyOfSixMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeeklyOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        studentPerWeeklyOfMonth = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        studentPerWeeklyOfSixMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        studentPerWeeklyOfTwelveMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        priceCurrency = getString(com.planner.journal.R.string.PRICE_CURRENCY);
        activePerSixMonthOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSixMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        studentPerSixMonthOfTwelveMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfTwelveMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfSixMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        priceTagPerSixMonth = getString(com.planner.journal.R.string.price_tag_per_six_month);
        priceTagPerMonth = getString(com.planner.journal.R.string.price_tag_per_month);
        priceTagPerWeek = getString(com.planner.journal.R.string.price_tag_per_week);

        activeDefaultMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        activeDefaultSixMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        activeDefaultTwelveMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        activeDefaultLifeTimeOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);
        appSubsDescription = getString(com.planner.journal.R.string.app_subs_description);
        appSubsDescriptionWeeklyPrice = getString(com.planner.journal.R.string.app_subs_description_weekly_price);
        appSubsDescriptionMonthlyPrice = getString(com.planner.journal.R.string.app_subs_description_monthly_price);
        appSubsDescriptionSixMonthlyPrice = getString(com.planner.journal.R.string.app_subs_description_six_monthly_price);
        appSubsDescriptionYearlyPrice = getString(com.planner.journal.R.string.app_subs_description_yearly_price);
        queryInventoryFailedMessage = activity.getString(com.planner.journal.R.string.msg_query_inventory_failed);
        restoreTryAgainMessage = getString(com.planner.journal.R.string.purchase_restore_try_again);

        continueButtonText = getString(com.planner.journal.R.string.btnContinue);
        manageSubscriptionsButtonText = getString(com.planner.journal.R.string.btnManageSubscriptions);

        resubscribeButtonText = getString(com.planner.journal.R.string.btnResubscribe);
        getString(com.planner.journal.R.string.btnConsume);
        // The default selection is applied only after it has been parsed above, so
        // selectedPlanIndex starts from the resource value and not from 0.
        selectedPlanIndex = defaultPurchaseSelection;


        restoredSuccessfullyText = getString(com.planner.journal.R.string.purchase_text_restored_successfully);
        nothingToRestoreText = getString(com.planner.journal.R.string.purchase_text_nothing_to_restore);
        termsOfUseLink = getString(com.planner.journal.R.string.terms_of_use_link);
        privacyPolicyLink = getString(com.planner.journal.R.string.privacy_policy_link);
        faqLink = getString(com.planner.journal.R.string.faq_link);
        supportLink = getString(com.planner.journal.R.string.support_link);
        priceTagPerMonth = getString(com.planner.journal.R.string.price_tag_per_month);

        // Builds the analytics parameters. Each argument is added only if it is non-null and
        // non-empty, so missing arguments leave their keys out instead of logging null or blank
        // values.
        Bundle bundle1 = new Bundle();



        if (isFrom != null && !isFrom.isEmpty()) {
            bundle1.putString("purchase_from ", isFrom);
        }



        // The come_from argument is logged under the key is_from, while the is_from argument uses
        // the key written just above.
        if (comeFrom != null && !comeFrom.isEmpty()) {
            bundle1.putString("is_from", comeFrom);
        }

        if (templateId != null && !templateId.isEmpty()) {
            bundle1.putString("template_id", templateId);
        }

        if (templateName != null && !templateName.isEmpty()) {
            bundle1.putString("template_name", templateName);
        }

        if (categoryName != null && !categoryName.isEmpty()) {
            bundle1.putString("category_name", categoryName);
        }

        if (isPro != null && !isPro.isEmpty()) {
            bundle1.putString("is_pro", isPro);
        }

        if (templateType != null && !templateType.isEmpty()) {
            bundle1.putString("template_type", templateType);
        }

        if (searchText != null && !searchText.isEmpty()) {
            bundle1.putString("search_text", searchText);
        }

        if (name != null && !name.isEmpty()) {
            bundle1.putString("name", name);
        }


        // The design count is logged as text. Concatenating with an empty string turns a count of
        // 12 into the string 12.
        bundle1.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

        // The event name is built from comeFrom. If comeFrom is home, the name is
        // open_purchase_from_home. If comeFrom is null after the bundle read, Java string
        // concatenation gives open_purchase_from_null.
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle1, "open_purchase_from_" + comeFrom);



        // A second event is always logged with the same parameters, and its name depends on
        // whether an offer is visible.
        if(isPurchaseOfferVisible()){
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle1, "y_t_o_f_common");
        }else{
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle1, "p_o_f_common");
        }

       // Reads the stored counter, then writes back one more. A stored 3 leaves the field at 3 and
       // the preference at 4.
       purchaseScreenOpenCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(purchaseScreenOpenCount + 1);

        // The drawable and color lookups run only when the context is valid and the fragment is
        // attached; otherwise badgeBackground stays null.
        if(AppUtils2.isValidContext(activity))
        {
            if (isAdded()) {
                // The cast needs the resource to inflate as a GradientDrawable. It sits outside
                // the try below, so only the color and gradient setup is guarded.
                badgeBackground = (GradientDrawable) ColorCompat.getDrawable(activity, com.planner.journal.R.drawable.border_rect_offer_selection);

                if (badgeBackground != null) {
                    try {
                        // Nine colors are spread evenly along the gradient, at positions 0 through
                        // 8 out of 8. g7 sits at positions 6, 7 and 8, so the last quarter of the
                        // width is solid g7.
                        badgeBackground.setColors(new int[]{
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g1),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g2),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g3),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g4),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g5),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g6),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g7),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g7),
                                ColorCompat.getColor(activity, com.planner.journal.R.color.purchase_v3_lifetime_g7)
                        });
                        badgeBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        badgeBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }


        }



        // These two calls run last, after the IDs, prices, labels and selectedPlanIndex above are
        // set, so they work from the loaded values rather than the field defaults.
        updateSelectedPlan(true);
        setupPlanViews();




    }




}
