/*
 * Sets up a purchase screen when the fragment is created. It reads the launch arguments and loads
 * every product id, price amount, label, message and link from string resources. It also takes the
 * current product ids from BillingManager and fills lists of inactive subscription ids from
 * string-array resources, clearing each list before loading it. It then logs the opening with
 * EventTracker, bumps the stored open count in AppPreferences and builds a left-to-right gradient
 * drawable. Only after all of that does it call updateSelectedPlan and resolvePriceAmount.
 * hostActivity must be assigned before onCreate runs, because many of the resource reads go
 * through it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements View.OnClickListener, PurchaseListener and LifecycleListener. All state lives in
 * public fields, most of which start as empty strings and are filled once in onCreate, so a read
 * before onCreate sees "", 0, false or null.
 */
public class PurchaseFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    public ImageView imageView;

    /**
     * Both come from the argument booleans is_come_from_app_start_up and is_come_from_home_screen,
     * and they stay false when no arguments were given.
     */
    public boolean fromHomeScreen, fromAppStartUp;

    /**
     * True only when the come_from_onboarding argument equals get_started; it is recomputed on
     * every onCreate.
     */
    public boolean autoHideEnabled;

    /**
     * Starts at 0 and is replaced with defaultSelection near the end of onCreate.
     */
    public int planLevel = 0;

    /**
     * Overwritten in onCreate by the app_name string, so this literal is only seen before onCreate
     * runs.
     */
    public String logTag = "PlanWiz";
    /**
     * Must be non-null before onCreate, because many resource strings are read through it;
     * onCreate reads it but never assigns it.
     */
    public Activity hostActivity;
    /**
     * Each active id holds the string resource assigned to it in onCreate and stays empty until
     * then.
     */
    public String activeAdFreeId = "";
    public String freeBadgeText = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";

    /**
     * Each of these holds whichever string resource onCreate assigns to it, so check that
     * assignment for a field's contents rather than its name.
     */
    public String entryPoint = "";
    public String metaAdFreeId = "";
    public String cardSourceName = "";
    public String metaTwelveMonthlyId = "";
    public String currentSku = "";
    public String festivalYearlyPlanId = "";
    public String festivalMonthlyPlanId = "";
    public String planSevenText = "";
    public String planEightText = "";
    public String lifetimeAltProductIdTwo = "";
    public String offersSixMonthlyId = "";
    public String lockedTemplateIds = "";
    public String lifetimeAltProductIdThree = "";
    public String getFirstValidProductId = "";
    public String getSubscriptionSku = "";
    public String currentTemplateKey = "";
    public String limitedOfferPlanId = "";
    public String limitedOfferYearlyPlanId = "";


    /**
     * These lists are final, so onCreate clears and refills them instead of replacing them, and
     * other references to them stay valid. They are raw lists holding the String entries of the
     * matching string-array resources.
     */
    public final ArrayList inactiveWeeklyIds = new ArrayList();
    public final ArrayList inactiveMonthlyIds = new ArrayList();
    public final ArrayList collectVisibleFragments = new ArrayList();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList();
    public final ArrayList lifetimePlanIds = new ArrayList();
    public final ArrayList discountPlanIds = new ArrayList();
    public final ArrayList listFeatures = new ArrayList();
    public final ArrayList listTiers = new ArrayList();
    /**
     * Filled in onCreate partly from the BillingManager singleton and partly from string
     * resources.
     */
    public String lifetimeProductId = "";
    public String monthlyProductId = "";
    public String monthlyPriceText = "";
    public String halfYearlyProductId = "";
    public String currentPurchaseId = "";
    public String purchaseType = "";
    public String activeSku = "";
    public String checkSubscriptionState = "";
    public String bothLabel = "";

    public String currencyCode = "";
    public String activeSixMonthOffLabel = "";
    public String lastSelectedPlan = "";
    public String logPurchaseFailure = "";
    public String discountText = "";
    public String instantOfferAction = "";
    public String activeMonthlyAmount = "";
    public String activeSixMonthlyAmount = "";
    public String activeTwelveMonthlyAmount = "";
    public String lastProductId = "";
    public String lastOrderId = "";
    public String lastProductId2 = "";
    public String billingPeriod = "";
    public String featureTextB = "";
    public String ctaTextA = "";
    public String activePerWeeklyOfMonth = "";
    public String activePerWeeklyOfSixMonthly = "";

    public String activePerWeeklyOfTwelveMonthly = "";
    public String activePerSixMonthOfTwelve = "";
    public String activePerMonthOfTwelve = "";
    public String activePerMonthOfSix = "";
    public String accountEmail = "";
    public String studentPerWeeklyOfSixMonthly = "";
    public String studentPerMonthOfSixMonthly = "";

    public String defaultPriceText = "";
    public String expiryDate = "";
    public String priceTagPerMonth = "";
    public String planNameText = "";
    public String defaultMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String currencyCode2 = "";
    public String currencySymbol = "";
    public String continueLabel = "";
    public String analyticsSource = "";
    public String analyticsEvent = "";
    public String paymentProviderId = "";
    public String faqLink2 = "";
    public String supportLink2 = "";

    public String analyticsLabel = "";
    public String nothingToRestoreMsg = "";
    public String restoreMessage = "";
    public String currentPlanKey = "";
    /**
     * onCreate never sets this, so it stays 0 unless assigned beforehand; onCreate passes it to
     * trackTemplateSelection.
     */
    public int showOnlyTwoPlans;
    /**
     * Static, so the value parsed in the latest onCreate is shared by every instance of this
     * class.
     */
    public static int defaultSelection;
    /**
     * Set in onCreate from AppPreferences.isBillingSupported().
     */
    public boolean adFree = false;
    /**
     * When arguments exist but a key is missing, Bundle.getString returns null, so these fields
     * can be null after onCreate. The logging code checks for null before using them.
     */
    public String comeFrom = "", comeFromOnboarding = "";
    public String fromScreen = "";
    public String templateId = "", templateName = "", categoryName = "";
    public String isPro = "";

    public String templateType = "";

    public String searchText = "";

    /**
     * Taken from the manage_sub argument, defaulting to false.
     */
    public boolean isPendingPurchase = false;

    /**
     * Holds -1 until onCreate stores in it the purchase-screen open count, read before that count
     * is incremented.
     */
    public int activePlanIndex = -1;
    /**
     * Never read from the arguments; it is logged under the key name only if it was set to a
     * non-empty value before onCreate.
     */
    public String festivalName = "";
    /**
     * Built in onCreate with at most two fraction digits.
     */
    public DecimalFormat priceFormat;
    /**
     * Stays null when the activity is not alive or the fragment is not added during the first
     * onCreate.
     */
    public GradientDrawable gradientBackground;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Style 0 with the BSDStyle theme is set before the superclass onCreate runs.
        setStyle(0, com.planner.journal.R.style.BSDStyle);
        // A restored state carrying need_to_call_query_inventory triggers dismissAndProceed before
        // any other setup, and the rest of onCreate still runs afterwards.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("need_to_call_query_inventory"))
                dismissAndProceed();
        }

        super.onCreate(savedInstanceState);
        adFree = AppPreferences.getInstance().isBillingSupported();

        // With no arguments, every field below keeps its default (empty strings or false), and
        // autoHideEnabled ends up false.
        Bundle bundle = getArguments();
        if (bundle != null) {
            comeFrom = bundle.getString("come_from");
            comeFromOnboarding = bundle.getString("come_from_onboarding");

            fromAppStartUp = bundle.getBoolean("is_come_from_app_start_up");
            fromHomeScreen = bundle.getBoolean("is_come_from_home_screen");

            fromScreen = bundle.getString("is_from");
            templateId = bundle.getString("template_id");
            templateName = bundle.getString("template_name");
            categoryName = bundle.getString("category_name");
            isPro = bundle.getString("is_pro");

            templateType = bundle.getString("template_type");
            searchText = bundle.getString("search_text");
            isPendingPurchase = bundle.getBoolean("manage_sub", false);
        }

        // A null or empty value, or any other text such as home, leaves autoHideEnabled false.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started"))
        {
            autoHideEnabled = true;
        } else {
            autoHideEnabled = false;
        }

        // DecimalFormat() uses the default locale's pattern. With a cap of two fraction digits and
        // half-even rounding, 12.499 is shown as 12.5 and 7.0 as 7.
        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);

        // Overwrites the default log tag with the app_name string.
        logTag = getString(R.string.app_name);

        // These ids are read through hostActivity, so a null hostActivity throws a
        // NullPointerException here. The reads that call getString directly need the fragment to
        // be attached to a context.
        activeAdFreeId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyId = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyId = hostActivity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        metaAdFreeId = getString(com.planner.journal.R.string.META_PURCHASE_ID_AD_FREE);
        cardSourceName = getString(com.planner.journal.R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyId = getString(com.planner.journal.R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        currentSku = getString(com.planner.journal.R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        entryPoint = hostActivity.getString(com.planner.journal.R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        // The student ids go through hostActivity, while the offer and scholarship ids below use
        // the fragment's getString; both resolve the same app resources.
        freeBadgeText = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        festivalYearlyPlanId = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        festivalMonthlyPlanId = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        planSevenText = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        planEightText = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        lifetimeAltProductIdTwo = getString(com.planner.journal.R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyId = getString(com.planner.journal.R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        lockedTemplateIds = getString(com.planner.journal.R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        lifetimeAltProductIdThree = getString(com.planner.journal.R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        getFirstValidProductId = getString(com.planner.journal.R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        getSubscriptionSku = getString(com.planner.journal.R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        currentTemplateKey = getString(com.planner.journal.R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        limitedOfferPlanId = getString(com.planner.journal.R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        limitedOfferYearlyPlanId = getString(com.planner.journal.R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Inactive weekly subscription ids
        inactiveWeeklyIds.clear();
        // Each list is cleared first, so a repeated onCreate does not append duplicates. Any
        // Throwable, such as a missing array resource, is printed and leaves that list empty so
        // setup continues.
        try {
            // Arrays.asList wraps the resource array and addAll copies its entries in, so the list
            // itself stays resizable.
            inactiveWeeklyIds.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive monthly subscription ids
        inactiveMonthlyIds.clear();
        try {
            inactiveMonthlyIds.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive six-monthly subscription ids
        collectVisibleFragments.clear();
        try {
            collectVisibleFragments.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive twelve-monthly subscription ids
        inactiveTwelveMonthlyIds.clear();
        try {
            inactiveTwelveMonthlyIds.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive weekly student subscription ids
        lifetimePlanIds.clear();
        try {
            lifetimePlanIds.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive monthly student subscription ids
        discountPlanIds.clear();
        try {
            discountPlanIds.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive six-monthly student subscription ids
        listFeatures.clear();
        try {
            listFeatures.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Inactive twelve-monthly student subscription ids
        listTiers.clear();
        try {
            listTiers.addAll(
                    Arrays.asList(this.getResources()
                            .getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST))
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // The lifetime product id, monthly price text and half-yearly id come straight from the
        // BillingManager singleton as it stands when onCreate runs.
        lifetimeProductId = BillingManager.getInstance().getLifetimeProductId();

        // The monthly product id is chosen by trackTemplateSelection from showOnlyTwoPlans, which
        // is 0 unless it was set before this call.
        monthlyProductId = trackTemplateSelection(showOnlyTwoPlans);

        monthlyPriceText = BillingManager.getInstance().getMonthlyPriceText();

        halfYearlyProductId = BillingManager.getInstance().getHalfYearlyProductId();

        // isAdEligible picks the source: true reads BillingManager's alternatePurchaseId field,
        // false calls getCurrentPurchaseId().
        if (isAdEligible()) {
            currentPurchaseId = BillingManager.getInstance().alternatePurchaseId;
        } else {
            currentPurchaseId = BillingManager.getInstance().getCurrentPurchaseId();
        }
        // currentPlanKey starts out equal to whichever purchase id was chosen above.
        currentPlanKey = currentPurchaseId;

        // Purchase type labels: in-app, subscription, or both
        activeSku = hostActivity.getString(R.string.INAPP);
        checkSubscriptionState = hostActivity.getString(R.string.SUBS);
        bothLabel = hostActivity.getString(com.planner.journal.R.string.BOTH);

        // Labels for the price-off tags shown on the plans
        getString(com.planner.journal.R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        activeSixMonthOffLabel = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        currencyCode = getString(com.planner.journal.R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        logPurchaseFailure = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);

        purchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // The resource must be plain integer text. "2" gives defaultSelection 2, while text such
        // as "two" makes Integer.parseInt throw NumberFormatException and stops onCreate here.
        defaultSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));

        // Plan amounts
        lastSelectedPlan = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        // Student amounts are read the same way: the weekly one goes through hostActivity and the
        // rest through the fragment.
        lastProductId = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        lastOrderId = getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        lastProductId2 = getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        billingPeriod = getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        featureTextB = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        ctaTextA = getString(com.planner.journal.R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);

        getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
        activePerWeeklyOfMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeeklyOfSixMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeeklyOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        accountEmail = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);

        studentPerWeeklyOfSixMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        // Default currency shown on the purchase screen
        defaultPriceText = getString(com.planner.journal.R.string.PRICE_CURRENCY);

        activePerSixMonthOfTwelve = getString(com.planner.journal.R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelve = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSix = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfSixMonthly = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        planNameText = getString(com.planner.journal.R.string.price_tag_per_six_month);
        priceTagPerMonth = getString(com.planner.journal.R.string.price_tag_per_month);
        expiryDate = getString(com.planner.journal.R.string.price_tag_per_week);

        defaultMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        currencyCode2 = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        getString(com.planner.journal.R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);

        currencySymbol = getString(R.string.app_subs_description);
        getString(R.string.app_subs_description_weekly_price);
        getString(R.string.app_subs_description_monthly_price);
        getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);
        instantOfferAction = hostActivity.getString(R.string.msg_query_inventory_failed);
        discountText = getString(R.string.purchase_restore_try_again);
        continueLabel = getString(R.string.btnContinue);
        analyticsSource = getString(R.string.btnManageSubscriptions);
        analyticsEvent = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);

        // planLevel takes the static defaultSelection parsed above, so it follows the
        // DEFAULT_PURCHASE_SELECTION resource, for example 2 when the resource reads "2".
        planLevel = defaultSelection;
        restoreMessage = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreMsg = getString(R.string.purchase_text_nothing_to_restore);

        paymentProviderId = getString(R.string.terms_of_use_link);
        analyticsLabel = getString(R.string.privacy_policy_link);
        faqLink2 = getString(R.string.faq_link);
        supportLink2 = getString(R.string.support_link);

        priceTagPerMonth = getString(com.planner.journal.R.string.price_tag_per_month);

        // Each optional value goes into the log bundle only when it is non-null and non-empty, so
        // a missing argument or an empty default adds no key at all.
        Bundle logBundle = new Bundle();
        if (fromScreen != null && !fromScreen.isEmpty()) {
            logBundle.putString("purchase_from ", fromScreen);
        }

        if (comeFrom != null && !comeFrom.isEmpty()) {
            logBundle.putString("is_from", comeFrom);
        }

        if (templateId != null && !templateId.isEmpty()) {
            logBundle.putString("template_id", templateId);
        }

        if (templateName != null && !templateName.isEmpty()) {
            logBundle.putString("template_name", templateName);
        }

        if (categoryName != null && !categoryName.isEmpty()) {
            logBundle.putString("category_name", categoryName);
        }

        if (isPro != null && !isPro.isEmpty()) {
            logBundle.putString("is_pro", isPro);
        }

        if (templateType != null && !templateType.isEmpty()) {
            logBundle.putString("template_type", templateType);
        }

        if (searchText != null && !searchText.isEmpty()) {
            logBundle.putString("search_text", searchText);
        }

        if (festivalName != null && !festivalName.isEmpty()) {
            logBundle.putString("name", festivalName);
        }

        // The design count is turned into a String by concatenating it with an empty string, and
        // it is always added.
        logBundle.putString("design_count",AppPreferences.getInstance().getFinalAllDesignCount()+"");
        // The event name carries comeFrom: "home" gives open_purchase_from_home, and a null
        // comeFrom becomes open_purchase_from_null through string concatenation.
        Analytics2.getDefaultInstance().logPurchaseSuccess(logBundle,
                "open_purchase_from_" + comeFrom);
        // The same bundle is logged a second time under a fixed name, so every opening records two
        // events.
        Analytics2.getDefaultInstance().logPurchaseSuccess(logBundle,"y_t_o_f_common");

        // Read, then increment: a stored count of 3 leaves activePlanIndex at 3 and writes 4 back.
        activePlanIndex = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(activePlanIndex + 1);

        // The drawable is built only when the activity is alive and the fragment is added.
        // Otherwise gradientBackground keeps its previous value, which is null on first creation.
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            // The cast sits outside the try, so the drawable resource must be a GradientDrawable.
            gradientBackground =
                    (GradientDrawable) ColorCompat.getDrawable(hostActivity, com.planner.journal.R.drawable.border_rect_offer_selection);
            if (gradientBackground != null) {
                try {
                    // The nine colors are spaced evenly at 0, 1/8 and so on up to 1, and g7 fills
                    // the last three stops. As a result, the final quarter of the width, from 0.75
                    // to 1.0, is solid g7.
                    gradientBackground.setColors(
                            new int[]{
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g1),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g2),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g3),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g4),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g5),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g6),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g7),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g7),
                                    ColorCompat.getColor(hostActivity,
                                            R.color.purchase_v3_lifetime_g7),
                            }
                    );

                    // With a linear type and LEFT_RIGHT orientation, g1 sits at the left edge and
                    // g7 at the right. Any exception is printed, and the drawable keeps whatever
                    // settings were applied before it.
                    gradientBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradientBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // updateSelectedPlan and resolvePriceAmount run last, after every id, label, amount and
        // list above has been assigned, so they see the values loaded in this call.
        updateSelectedPlan(true);

        resolvePriceAmount();
    }

}
