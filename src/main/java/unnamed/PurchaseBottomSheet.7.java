/*
 * Sets up a bottom-sheet purchase screen: onCreate reads the launch arguments, loads product ids,
 * price amounts, labels and links from app resources into public fields, and fills eight id lists
 * from string arrays. It then picks the current offer id through canShowPaywall(), logs two
 * analytics events that share one parameter bundle, raises the stored design count by one and
 * colours the offer border drawable. hostActivity must be assigned before onCreate runs, because
 * most lookups call getString on it directly. The method ends with updateSelectedPlan(true) and
 * loadPriceAmount(), which run only after every field has been filled.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The fragment is its own click listener and also implements PurchaseStateListener and
 * PurchaseListener, so one instance both draws the sheet and receives those callbacks; all of its
 * state lives in the public fields below, which callers can set or read directly.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseStateListener, PurchaseListener {

    /**
     * Key looked up in the restored instance state; when it holds true, onCreate calls
     * dismissAndRoute() before anything else.
     */
    private static final String NEED_TO_CALL_QUERY_INVENTORY = "need_to_call_query_inventory";

    /**
     * Static, so every instance shares one value, and each onCreate overwrites it with the
     * DEFAULT_PURCHASE_SELECTION resource.
     */
    public static int defaultPurchaseSelection;
    /**
     * Passed to updateSelectedPlans during onCreate; it stays 0 unless a caller sets it before the
     * fragment is created.
     */
    public int purchaseIdIndex;
    public DecimalFormat decimalFormat;
    public GradientDrawable offerDrawable;
    /**
     * Must be non-null by the time onCreate runs; otherwise the first hostActivity.getString call
     * throws a NullPointerException.
     */
    public Activity hostActivity;
    public boolean isComeFromAppStartUp;
    public boolean isComeFromOnboarding;
    public boolean isBannerShown;
    public ImageView closeIcon;
    /**
     * The initial 0 only holds until onCreate, which replaces it with defaultPurchaseSelection.
     */
    public int selectedPlanIndex = 0;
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
     * Filled from BillingManager2 in onCreate; the empty-string initialisers only hold before that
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
    public String mostPopularText = "";
    public String bestValueText = "";
    public String bestOfferText = "";
    public String threeDays = "";
    public String continueString = "";
    public String restoreString = "";
    public String resubscribeString = "";
    public String termsAndCondition = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    public String nothingToRestoreText = "";
    public String restoreErrorText = "";
    public String currentOfferIdNew = "";
    /**
     * A snapshot of UserSession.isLoggedIn() taken in onCreate; later login changes are not
     * reflected until it is reassigned.
     */
    public boolean isLoggedInState = false;
    public String comeFrom = "";
    public String entryPoint = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * Read from the "manage_sub" argument, false when the key is absent or no arguments were
     * supplied.
     */
    public boolean hasTrialOffer = false;
    /**
     * -1 until onCreate, after which it holds the design count read before the stored value was
     * increased.
     */
    public int designCount = -1;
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

        // Taken from the BillingManager2 singleton at creation time, so later changes there are
        // not seen unless the field is refreshed.
        mPurchaseId = BillingManager2.getInstance().getPurchaseId();

        // Holds whatever updateSelectedPlans returns for the current purchaseIdIndex, which is 0
        // unless set before onCreate.
        mPurchaseId2 = updateSelectedPlans(purchaseIdIndex);

        defIdDefMonth = BillingManager2.getInstance().getDefaultMonthId();
        defLifetime = BillingManager2.getInstance().getLifetimeId();

        // When canShowPaywall() is true the seasonalSubsSku field of BillingManager2 is used,
        // otherwise the value of getOfferId(); the choice is made once here.
        if (canShowPaywall()) {
            currentOfferId = BillingManager2.getInstance().seasonalSubsSku;
        } else {
            currentOfferId = BillingManager2.getInstance().getOfferId();
        }

        // Both fields start with the same string; since Java strings are immutable, reassigning
        // one later leaves the other unchanged.
        currentOfferIdNew = currentOfferId;
        defPurchaseId = hostActivity.getString(com.planner.journal.R.string.INAPP);
        inappPurchaseType = hostActivity.getString(com.planner.journal.R.string.SUBS);
        subsPurchaseType = hostActivity.getString(com.planner.journal.R.string.BOTH);

        getString(com.planner.journal.R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        hardLockedBasicText = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        limitedSeasonalText = getString(com.planner.journal.R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        threeDayDiscountText = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        annualBasicText = getString(com.planner.journal.R.string.APPLICATION_PURCHASE_TYPE);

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

        mostPopularText = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        bestValueText = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        bestOfferText = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);

        getString(com.planner.journal.R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);

        threeDays = getString(com.planner.journal.R.string.app_subs_description);

        getString(com.planner.journal.R.string.app_subs_description_weekly_price);
        getString(com.planner.journal.R.string.app_subs_description_monthly_price);
        getString(com.planner.journal.R.string.app_subs_description_six_monthly_price);
        getString(com.planner.journal.R.string.app_subs_description_yearly_price);

        // Loaded through hostActivity like the other early strings, so it also depends on
        // hostActivity having been set.
        errorQueryInventory = hostActivity.getString(com.planner.journal.R.string.msg_query_inventory_failed);
        continueString = getString(com.planner.journal.R.string.btnContinue);
        purchaseRestoreText = getString(com.planner.journal.R.string.purchase_restore_try_again);
        restoreString = getString(com.planner.journal.R.string.btnManageSubscriptions);
        resubscribeString = getString(com.planner.journal.R.string.btnResubscribe);
        getString(com.planner.journal.R.string.btnConsume);

        // The plan selection starts at the resource default parsed above, not at the field's 0
        // initialiser.
        selectedPlanIndex = defaultPurchaseSelection;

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
        designCount = AppPreferences.getInstance().getDesignCount();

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

}
