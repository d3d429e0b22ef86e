/*
 * A bottom-sheet paywall whose onCreate gathers everything the sheet needs before any view exists.
 * It reads launch arguments into analytics and template fields, loads product ids, prices, labels
 * and links from string and array resources, and pulls the current plan, product and order ids
 * from BillingManager. It also logs an analytics bundle, increments the stored paywall open count
 * and builds a left-to-right gradient for the selection border. Only after all of these fields are
 * filled does it call updateSelectedPlanType(true) and then resolvePriceAmount(). Those two calls,
 * like the listener callbacks, read the public fields set here.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Almost every field is public and starts as an empty string, false or 0, and gets its real value
 * during onCreate. Fields copied from the arguments Bundle can still become null when a key is
 * missing, because Bundle.getString returns null for absent keys. That is why the code checks them
 * for null before use.
 */
public class PaywallFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    public String freeTrialDescription = "";
    public String weeklyPriceDescription = "";
    public String monthlyPriceDescription = "";
    public String sixMonthlyPriceDescription = "";


    public String activeDefaultMonthOffer = "";
    public String activeDefaultSixMonthOffer = "";


    public String oneMonthOffLabel = "";
    public String sixMonthOffLabel = "";
    public String inAppLabel = "";
    public String subsLabel = "";
    public String bothLabel = "";
    public String inventoryQueryFailedMessage = "";
    public String restoredSuccessMessage = "";
    public String restoreRetryMessage = "";
    public String nothingToRestoreMessage = "";
    public String manageSubscriptionsLabel = "";
    public String resubscribeLabel = "";
    public String buyButtonLabel = "";
    public String purchaseType = "";
    /**
     * onCreate calls getString on this activity without a null check, so it must be assigned
     * before onCreate runs.
     */
    public Activity hostActivity;
    public TextView badgeTextView;
    /**
     * Reset to defaultPurchaseSelection near the end of onCreate, so any value set earlier is
     * overwritten.
     */
    public int selectedPlanIndex = 0;
    /**
     * Static, so the value parsed in the most recent onCreate is shared by every instance of this
     * class.
     */
    public static int defaultPurchaseSelection;

    /**
     * Stays null when the activity is not alive, the fragment is not added, or the drawable lookup
     * returns null, so readers must check for null.
     */
    public GradientDrawable buttonBackground;

    /**
     * Set to the same value as activeProductId during onCreate.
     */
    public String planTypeSetting = "";

    public String analyticsSource = "";
    public String comeFromOnboarding = "";
    public String analyticsOrigin = "";

    /**
     * True only when the come_from_onboarding argument equals "get_started"; a missing or empty
     * argument gives false.
     */
    public boolean isGetStartedFlow;

    /**
     * Passed to updateSelectedPlan during onCreate, so it must be set before onCreate or the
     * default 0 is used.
     */
    public int pendingRequestCode;
    /**
     * Replaced by the app_name string during onCreate; this literal only applies before that.
     */
    public String logTag = "PlanWiz";

    public String activeAdFreePurchaseId = "";
    public String studentActiveAdFreePurchaseId = "";
    public String activeWeeklyPurchaseId = "";
    public String activeMonthlyPurchaseId = "";
    public String activeSixMonthlyPurchaseId = "";
    public String activeTwelveMonthlyPurchaseId = "";

    public String freeTrialActiveTwelveMonthlyPurchaseId = "";
    public String studentActiveWeeklyPurchaseId = "";
    public String studentActiveMonthlyPurchaseId = "";
    public String studentActiveSixMonthlyPurchaseId = "";
    public String studentActiveTwelveMonthlyPurchaseId = "";

    public String offersMonthlyPurchaseId = "";
    public String offersSixMonthlyPurchaseId = "";
    public String offersTwelveMonthlyPurchaseId = "";
    public String studentOffersMonthlyPurchaseId = "";
    public String studentOffersSixMonthlyPurchaseId = "";
    public String studentOffersTwelveMonthlyPurchaseId = "";


    public String metaAdFreePurchaseId = "";
    public String metaWeeklyPurchaseId = "";
    public String metaTwelveMonthlyPurchaseId = "";
    public String metaOffersTwelveMonthlyPurchaseId = "";
    public boolean cameFromAppStartUp;
    public boolean cameFromHomeScreen;

    public DecimalFormat priceFormat;

    public String scholarshipMonthlyPurchaseId = "";
    public String scholarshipSixMonthlyPurchaseId = "";
    public String scholarshipTwelveMonthlyPurchaseId = "";

    /**
     * These lists are final and are cleared and refilled in onCreate, so running onCreate again on
     * the same instance does not add duplicate ids.
     */
    public final ArrayList<String> inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();

    public final ArrayList<String> studentInactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveSixMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveTwelveMonthlyPurchaseIds = new ArrayList<>();

    public String activePlanId = "";
    public String selectedPlanLabel = "";
    public String billingProductId = "";
    public String activeProductId = "";
    public String billingOrderId = "";
    public String activeWeeklyAmount = "";
    public String activeMonthlyAmount = "";
    public String activeSixMonthlyAmount = "";
    public String activeTwelveMonthlyAmount = "";

    public String studentActiveTwelveMonthlyAmount = "";
    public String lifetimeDiscountAmount = "";
    public String lifetimeOfferPriceText = "";

    public String activePerWeeklyOfMonth = "";
    public String activePerWeeklyOfSixMonthly = "";
    public String activePerWeeklyOfTwelveMonthly = "";

    public String priceCurrency = "";

    public String activePerSixMonthOfTwelveMonthly = "";
    public String activePerMonthOfTwelveMonthly = "";

    public String activePerMonthOfSixMonthly = "";

    public String priceTagPerSixMonth = "";
    public String priceTagPerMonth = "";
    public String priceTagPerWeek = "";

    public String termsOfUseLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    /**
     * Despite its name, this holds AppPreferences.isBillingSupported() as read in onCreate.
     */
    public boolean isPremiumUser = false;

    public String analyticsName = "";
    public String templateId="";
    /**
     * -1 until onCreate reads the stored open count; after that it holds the count from before
     * this opening.
     */
    public int launchCount = -1;
    public String templateName="";
    public String categoryName="";
    public String proFlag="";
    public String templateType="";
    public String searchText="";
    public boolean isManageSubscriptionButtonClicked = false;

    /**
     * Fills every field in a fixed order: saved-state check, arguments, resources, billing state,
     * analytics, open counter, gradient, and finally plan type and price resolution. The last two
     * steps depend on the earlier ones.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // 0 is DialogFragment.STYLE_NORMAL
        setStyle(0, R.style.BSDStyle);
        // finishFlow runs before super.onCreate when the saved state asks for it, and the rest of
        // the method still runs afterwards.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory", false)) {
            finishFlow();
        }
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, each time the fragment is created.
        isPremiumUser = AppPreferences.getInstance().isBillingSupported();

        Bundle arguments = getArguments();
        // Without arguments, every argument-backed field keeps its default: empty strings and
        // false flags.
        if (arguments != null) {
            analyticsSource = arguments.getString("come_from");
            comeFromOnboarding = arguments.getString("come_from_onboarding");
            cameFromAppStartUp = arguments.getBoolean("is_come_from_app_start_up", false);
            cameFromHomeScreen = arguments.getBoolean("is_come_from_home_screen", false);
            analyticsOrigin = arguments.getString("is_from");
            templateId = arguments.getString("template_id");
            templateName = arguments.getString("template_name");
            categoryName = arguments.getString("category_name");
            proFlag = arguments.getString("is_pro");
            templateType = arguments.getString("template_type");
            searchText = arguments.getString("search_text");
            isManageSubscriptionButtonClicked = arguments.getBoolean("manage_sub", false);

        }

        // Examples: "get_started" gives true, while null, "" or "home" give false. The null check
        // comes first so equals is never called on null.
        isGetStartedFlow = comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started");

        // The formatter keeps at most two fraction digits, rounding half-even. For example, 3.456
        // formats as "3.46" and 4.999 as "5". Grouping and separators follow the default locale.
        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);


        // Fragment getString needs the fragment attached to a context. The hostActivity.getString
        // calls need hostActivity set instead.
        logTag = getString(R.string.app_name);
        activeAdFreePurchaseId = hostActivity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);


        activeWeeklyPurchaseId = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyPurchaseId = hostActivity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyPurchaseId = hostActivity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyPurchaseId = hostActivity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);


        metaAdFreePurchaseId = getString(R.string.META_PURCHASE_ID_AD_FREE);
        metaWeeklyPurchaseId = getString(R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyPurchaseId = getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        metaOffersTwelveMonthlyPurchaseId = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);


        studentActiveAdFreePurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentActiveWeeklyPurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentActiveMonthlyPurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentActiveSixMonthlyPurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentActiveTwelveMonthlyPurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        freeTrialActiveTwelveMonthlyPurchaseId = hostActivity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        offersMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        studentOffersMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each array load is wrapped in its own try/catch. A failing lookup prints the stack trace
        // and leaves only that list empty, and the remaining lists still load.
        inactiveWeeklyPurchaseIds.clear();
        try {
            inactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveMonthlyPurchaseIds.clear();
        try {
            inactiveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveSixMonthlyPurchaseIds.clear();
        try {
            inactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        inactiveTwelveMonthlyPurchaseIds.clear();
        try {
            inactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveWeeklyPurchaseIds.clear();
        try {
            studentInactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveMonthlyPurchaseIds.clear();
        try {
            studentInactiveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveSixMonthlyPurchaseIds.clear();
        try {
            studentInactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveTwelveMonthlyPurchaseIds.clear();
        try {
            studentInactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Billing state is read from the BillingManager singleton at creation time.
        // updateSelectedPlan receives pendingRequestCode, so that field must be set before this
        // point.
        activePlanId = BillingManager.getInstance().getActivePlanId();
        selectedPlanLabel = updateSelectedPlan(pendingRequestCode);
        billingProductId = BillingManager.getInstance().getBillingProductId();
        billingOrderId = BillingManager.getInstance().getBillingOrderId();
        activeProductId = BillingManager.getInstance().activeProductId;
        // The plan type setting mirrors the product id BillingManager reports as active.
        planTypeSetting = activeProductId;

        inAppLabel = hostActivity.getString(R.string.INAPP);
        subsLabel = hostActivity.getString(R.string.SUBS);
        bothLabel = hostActivity.getString(R.string.BOTH);
        getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        sixMonthOffLabel = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        oneMonthOffLabel = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        purchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // Integer.parseInt throws NumberFormatException if this resource is not a plain integer,
        // which would abort onCreate before the fields below are filled.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));

        activeWeeklyAmount = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        studentActiveTwelveMonthlyAmount = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        lifetimeDiscountAmount = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);

        lifetimeOfferPriceText = getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);

        activePerWeeklyOfMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeeklyOfSixMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeeklyOfTwelveMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);


        getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);


        priceCurrency = getString(R.string.PRICE_CURRENCY);


        activePerSixMonthOfTwelveMonthly = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelveMonthly = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSixMonthly = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);


        getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);


        priceTagPerSixMonth = getString(R.string.price_tag_per_six_month);
        priceTagPerMonth = getString(R.string.price_tag_per_month);
        priceTagPerWeek = getString(R.string.price_tag_per_week_w_small);

        activeDefaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        activeDefaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);


        freeTrialDescription = getString(R.string.app_subs_description_for_free_trial);
        weeklyPriceDescription = getString(R.string.app_subs_description_weekly_price);
        monthlyPriceDescription = getString(R.string.app_subs_description_monthly_price);
        sixMonthlyPriceDescription = getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);

        inventoryQueryFailedMessage = hostActivity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.purchase_restore_try_again);
        getString(R.string.btnContinue);
        manageSubscriptionsLabel = getString(R.string.btnManageSubscriptions);
        resubscribeLabel = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);


        // The trimmed trialButtonText is used when it has any non-space characters. An empty or
        // whitespace-only value such as "  " falls back to the try_it_free string.
        buyButtonLabel = ApiConstants.trialButtonText.trim().isEmpty() ? getString(R.string.try_it_free) : ApiConstants.trialButtonText.trim();

        // The initial plan selection comes from the parsed resource value. For example, a resource
        // value of "1" selects index 1.
        selectedPlanIndex = defaultPurchaseSelection;
        restoredSuccessMessage = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreMessage = getString(R.string.purchase_text_nothing_to_restore);

        termsOfUseLink = getString(R.string.terms_of_use_link);
        privacyPolicyLink = getString(R.string.privacy_policy_link);
        faqLink = getString(R.string.faq_link);
        supportLink = getString(R.string.support_link);

        priceTagPerMonth = getString(R.string.price_tag_per_month);

        // Each optional value goes into the bundle only when it is non-null and non-empty. Missing
        // arguments therefore add no keys instead of empty or null entries.
        Bundle bundle1 = new Bundle();
        if (analyticsOrigin != null && !analyticsOrigin.isEmpty()) {
            bundle1.putString("purchase_from ", analyticsOrigin);
        }
        if (analyticsSource != null && !analyticsSource.isEmpty()) bundle1.putString("is_from", analyticsSource);
        if (templateId!=null && !templateId.isEmpty()) bundle1.putString("template_id", templateId);
        if (templateName!=null && !templateName.isEmpty()) bundle1.putString("template_name", templateName);
        if (categoryName!=null && !categoryName.isEmpty()) bundle1.putString("category_name", categoryName);
        if (proFlag!=null && !proFlag.isEmpty()) bundle1.putString("is_pro", proFlag);
        if (templateType!=null && !templateType.isEmpty()) bundle1.putString("template_type", templateType);
        if (searchText!=null && !searchText.isEmpty()) bundle1.putString("search_text", searchText);
        if (analyticsName != null && !analyticsName.isEmpty())
            bundle1.putString("name", analyticsName);
        // design_count is always added, turned into a string by concatenation. For example, a
        // count of 12 becomes "12".
        bundle1.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle1, "y_t_o_f_common");


        // Reads the stored count and then writes count + 1. For example, a stored 3 leaves
        // launchCount at 3 and stores 4, so launchCount holds the number of earlier openings.
        launchCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(launchCount + 1);


        // The drawable and colours are fetched only while the host activity is alive and the
        // fragment is added. Otherwise buttonBackground stays null.
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {

            buttonBackground = (GradientDrawable) ColorCompat.getDrawable(hostActivity, R.drawable.border_rect_offer_selection);
            if (buttonBackground != null) {
                try {
                    // Nine colours are spread evenly across the width at eighths. g7 sits at
                    // positions 6/8, 7/8 and 8/8, so the rightmost quarter is solid g7.
                    int[] colors = new int[]{
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g1),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g2),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g3),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g4),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g5),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g6),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
                            ColorCompat.getColor(hostActivity, R.color.purchase_v3_lifetime_g7)
                    };
                    // Any exception while setting colours, gradient type or orientation is printed
                    // and ignored. The drawable keeps whatever state it had reached.
                    buttonBackground.setColors(colors);
                    buttonBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    buttonBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Called last, after the ids, amounts, labels and selection index above are set. Plan type
        // is resolved before price amounts.
        updateSelectedPlanType(true);
        resolvePriceAmount();


    }
}
