package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Purchase bottom sheet that reads plan IDs, prices and labels from resources, logs the open as
 * analytics, and tracks which plan is selected; it also listens for purchase and billing
 * callbacks.
 */
public class PurchaseBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    /**
     * Static, so every instance of this sheet shares it; onCreate overwrites it each time from
     * DEFAULT_PURCHASE_SELECTION.
     */
    public static int currentPlanCode;
    public TextView SuccessFaqLink;
    public DecimalFormat priceFormat;
    public int selectedPlanIndex;
    public GradientDrawable backgroundDrawable;
    public Activity hostActivity;
    public ImageView closeImage;
    public boolean comeFromAppStartUp;
    public boolean autoDelayEnabled;
    public boolean comeFromHomeScreen;
    /**
     * Starts at 0 and is copied from currentPlanCode in onCreate, so it holds the resource default
     * rather than a user choice at creation time.
     */
    public int selectedPlanIndex2 = 0;
    public String appName = "PlanWiz";

    /**
     * Every ID and label below defaults to the empty string, not null, so reads made before
     * onCreate finishes do not throw on string methods.
     */
    public String activeAdFreeId = "";
    public String studentAdFreeId = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String freeTrialTwelveMonthlyId = "";
    public String studentWeeklyId = "";
    public String studentMonthlyId = "";
    public String studentSixMonthlyId = "";
    public String studentTwelveMonthlyId = "";
    public String offersMonthlyId = "";
    public String offersSixMonthlyId = "";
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
    public final ArrayList<String> inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveTwelveMonthlyIds = new ArrayList<>();

    public String inAppSku = "";
    public String activeProductId = "";
    public String monthlySku = "";
    public String inAppSkuAlt = "";
    public String lifetimeSku = "";
    public String applicationPurchaseType = "";
    public String inAppType = "";
    public String subsType = "";
    public String bothLabel = "";
    public String oneMonthOffLabel = "";
    public String lifeTimeOffLabel = "";
    public String sixMonthOffLabel = "";
    public String twelveMonthOffLabel = "";
    public String restoreTryAgainMessage = "";
    public String queryInventoryFailedMessage = "";
    public String activeWeeklyAmount = "";
    public String activeMonthlyAmount = "";
    public String activeSixMonthlyAmount = "";
    public String activeTwelveMonthlyAmount = "";
    public String studentWeeklyAmount = "";
    public String studentMonthlyAmount = "";
    public String studentSixMonthlyAmount = "";
    public String studentTwelveMonthlyAmount = "";
    public String lifeTimeDiscountAmount = "";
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
    public String defaultMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String defaultLifeTimeOffer = "";
    public String subsDescription = "";
    public String subsDescriptionWeeklyPrice = "";
    public String subsDescriptionMonthlyPrice = "";
    public String subsDescriptionSixMonthlyPrice = "";
    public String subsDescriptionYearlyPrice = "";
    public String continueLabel = "";
    public String manageSubscriptionsLabel = "";
    public String resubscribeLabel = "";
    public String termsOfUseLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    public String nothingToRestoreText = "";
    public String restoredSuccessfullyText = "";
    public String displayedPurchaseId = "";
    public boolean hasActiveSubscription = false;
    public String sourceScreen = "";
    public String entryPoint = "";
    public String purchaseFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean comeFromFreeTrialSuccess = false;
    public boolean manageSub = false;
    /**
     * -1 marks that the open count has not been read yet; onCreate replaces it with the stored
     * count.
     */
    public int launchCount = -1;
    public String sourceName = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setStyle must come before super.onCreate so the dialog is built with the BSDStyle theme.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);

        // On restore after process death or recreation, a saved "need_to_call_query_inventory"
        // flag means the sheet is not reopened as it was; it is dismissed and the flow continues
        // elsewhere. The rest of onCreate still runs afterwards.
        if (savedInstanceState != null) {
            boolean restartBillingClient = savedInstanceState.getBoolean("need_to_call_query_inventory");
            if (restartBillingClient) {
                dismissAndProceed();
            }
        }
        super.onCreate(savedInstanceState);
        // Cached once per creation; a billing state change after this point is not reflected in
        // this field.
        hasActiveSubscription = AppPreferences.getInstance().isBillingEnabled();
        // get arguments from bundle
        Bundle extras = getArguments();
        // With no arguments every source field stays at its empty default and the boolean flags
        // stay false.
        if (extras != null) {
            // getString returns null for a missing key, so these fields can become null even
            // though they start as "". Later code null-checks them before use.
            sourceScreen = extras.getString("come_from");
            entryPoint = extras.getString("come_from_onboarding");
            comeFromAppStartUp = extras.getBoolean("is_come_from_app_start_up");
            comeFromHomeScreen = extras.getBoolean("is_come_from_home_screen");
            purchaseFrom = extras.getString("is_from");

            templateId = extras.getString("template_id");
            templateName = extras.getString("template_name");
            categoryName = extras.getString("category_name");
            isPro = extras.getString("is_pro");
            templateType = extras.getString("template_type");
            searchText = extras.getString("search_text");
            comeFromFreeTrialSuccess = extras.getBoolean("is_come_from_free_trial_success");
            manageSub = extras.getBoolean("manage_sub", false);
        }


        // This runs before any IDs or prices are loaded below, so showPurchaseDialog sees only the
        // empty defaults.
        if (comeFromFreeTrialSuccess) {
            showPurchaseDialog();
        }
        // The delay applies only when onboarding passes exactly "get_started". The null and empty
        // checks are redundant with equals, but they make that intent explicit.
        if (entryPoint != null && !entryPoint.isEmpty() && entryPoint.equals("get_started")) {
            autoDelayEnabled = true;
        } else {
            autoDelayEnabled = false;
        }


        // Formats prices with at most two decimals, e.g. 4.99 stays 4.99 and 3.3333 becomes 3.33;
        // trailing zeros are not padded.
        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);

        appName = getString(R.string.app_name);
        // hostActivity must be set before onCreate runs, because a null host fails here on the
        // first lookup.
        activeAdFreeId = hostActivity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyId = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyId = hostActivity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyId = hostActivity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyId = hostActivity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        freeTrialTwelveMonthlyId = hostActivity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        studentAdFreeId = hostActivity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentWeeklyId = hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentMonthlyId = hostActivity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentSixMonthlyId = hostActivity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentTwelveMonthlyId = hostActivity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        offersMonthlyId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        studentOffersMonthlyId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthlyId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        scholarshipMonthlyId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlyId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each inactive-ID list loads in its own try block, so a missing or bad array leaves only
        // that list empty and the others still load.
        inactiveWeeklyIds.clear();
        try {
            inactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveMonthlyIds.clear();
        try {
            inactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveSixMonthlyIds.clear();
        try {
            inactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveTwelveMonthlyIds.clear();
        try {
            inactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveWeeklyIds.clear();
        try {
            studentInactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveMonthlyIds.clear();
        try {
            studentInactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveSixMonthlyIds.clear();
        try {
            studentInactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveTwelveMonthlyIds.clear();
        try {
            studentInactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inAppSku = BillingManager.getInstance().getInAppSku();
        // Runs before monthlySku and lifetimeSku are assigned below, so updateSelectedItem cannot
        // rely on those fields for this call.
        activeProductId = updateSelectedItem(selectedPlanIndex);
        monthlySku = BillingManager.getInstance().getMonthlySku();
        inAppSkuAlt = BillingManager.getInstance().getInAppSkuAlt();

        // During a discount the seasonal subscription SKU takes the lifetime slot, so the lifetime
        // button buys that SKU instead of the regular lifetime product.
        if (shouldShowDiscount()) {
            lifetimeSku = BillingManager.getInstance().seasonalSubsSku;
        } else {
            lifetimeSku = BillingManager.getInstance().getInAppLifetimeSku();
        }

        // The ID shown first is the lifetime or seasonal SKU chosen just above, not the selected
        // subscription plan.
        displayedPurchaseId = lifetimeSku;
        inAppType = hostActivity.getString(R.string.INAPP);
        subsType = hostActivity.getString(R.string.SUBS);
        bothLabel = hostActivity.getString(R.string.BOTH);
        lifeTimeOffLabel = getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        sixMonthOffLabel = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        oneMonthOffLabel = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        twelveMonthOffLabel = getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // Throws NumberFormatException if the resource is not a plain integer, e.g. "2" parses but
        // "2 " or "" does not.
        currentPlanCode = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        activeWeeklyAmount = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        studentWeeklyAmount = hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        studentMonthlyAmount = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        studentSixMonthlyAmount = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        studentTwelveMonthlyAmount = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        lifeTimeDiscountAmount = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        studentLifeTimeDiscountAmount = getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        lifeTimeOfferPriceText = getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
        weeklyOfMonthPrice = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        weeklyOfSixMonthlyPrice = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        weeklyOfTwelveMonthlyPrice = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        studentWeeklyPerMonthPrice = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        studentWeeklyOfSixMonthlyPrice = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        studentWeeklyOfTwelveMonthlyPrice = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        priceCurrency = getString(R.string.PRICE_CURRENCY);
        sixMonthOfTwelveMonthlyPrice = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        monthOfTwelveMonthlyPrice = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        monthPerSixMonthPrice = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        studentSixMonthOfTwelveMonthlyPrice = getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        studentMonthOfTwelveMonthlyPrice = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        studentMonthOfSixMonthlyPrice = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        priceTagPerSixMonth = getString(R.string.price_tag_per_six_month);
        priceTagPerMonth = getString(R.string.price_tag_per_month);
        priceTagPerWeek = getString(R.string.price_tag_per_week);
        defaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        defaultTwelveMonthOffer = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        defaultLifeTimeOffer = getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);
        subsDescription = getString(R.string.app_subs_description);
        subsDescriptionWeeklyPrice = getString(R.string.app_subs_description_weekly_price);
        subsDescriptionMonthlyPrice = getString(R.string.app_subs_description_monthly_price);
        subsDescriptionSixMonthlyPrice = getString(R.string.app_subs_description_six_monthly_price);
        subsDescriptionYearlyPrice = getString(R.string.app_subs_description_yearly_price);
        queryInventoryFailedMessage = hostActivity.getString(R.string.msg_query_inventory_failed);
        restoreTryAgainMessage = getString(R.string.purchase_restore_try_again);
        continueLabel = getString(R.string.btnContinue);
        manageSubscriptionsLabel = getString(R.string.btnManageSubscriptions);
        resubscribeLabel = getString(R.string.btnResubscribe);
        // The result is discarded; the call only looks up the string resource.
        getString(R.string.btnConsume);

        selectedPlanIndex2 = currentPlanCode;
        restoredSuccessfullyText = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreText = getString(R.string.purchase_text_nothing_to_restore);
        termsOfUseLink = getString(R.string.terms_of_use_link);
        privacyPolicyLink = getString(R.string.privacy_policy_link);
        faqLink = getString(R.string.faq_link);
        supportLink = getString(R.string.support_link);
        // This repeats the assignment made a few lines earlier with the same resource, so the
        // value does not change.
        priceTagPerMonth = getString(R.string.price_tag_per_month);

        // analytics event for opening the purchase screen
        Bundle payload = new Bundle();
        if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
            // The key carries a trailing space, so analytics records it as "purchase_from " and
            // not "purchase_from".
            payload.putString("purchase_from ", purchaseFrom);
        }
        if (sourceScreen != null && !sourceScreen.isEmpty()) {
            payload.putString("is_from", sourceScreen);
        }
        if (templateId != null && !templateId.isEmpty()) {
            payload.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            payload.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            payload.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            payload.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            payload.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            payload.putString("search_text", searchText);
        }
        if (sourceName != null && !sourceName.isEmpty()) {
            payload.putString("name", sourceName);
        }
        // The count is sent as text, e.g. 12 becomes "12", because the payload holds only strings.
        payload.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
        // When sourceScreen is null or empty the event name ends in "null" or in nothing, e.g.
        // "open_purchase_from_null".
        String eventName = "open_purchase_from_" + sourceScreen;
        Analytics.getInstance().logEvent(payload, eventName);
        // The same payload is logged a second time under a shared name; the discount state picks
        // which name is used.
        String event = "p_o_f_common";
        if (shouldShowDiscount()) {
            event = "y_t_o_f_common";
        }
        Analytics.getInstance().logEvent(payload, event);
        // Read and increment are separate calls, so this is not atomic; the count goes up once per
        // onCreate, including recreations.
        launchCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(launchCount + 1);
        // The drawable and colors need a live activity and an attached fragment; otherwise the
        // background stays null.
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            backgroundDrawable = (GradientDrawable) ColorUtils.getDrawable(hostActivity, R.drawable.border_rect_offer_selection);
            if (backgroundDrawable != null) {
                try {
                    // g7 is repeated three times so the last color covers the right-hand third of
                    // the left-to-right gradient. The cast above assumes the drawable resource is
                    // a GradientDrawable.
                    backgroundDrawable.setColors(new int[]{ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g1),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g2),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g3),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g4),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g5),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g6),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7)});
                    backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    backgroundDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs after all IDs, prices and the background are set, because the plan display and
        // price lookup read those fields.
        updateSelectedPlan(true);
        resolvePriceMicros();
    }

}
