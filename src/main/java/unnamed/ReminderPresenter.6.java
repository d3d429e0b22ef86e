/*
 * Builds a bottom-sheet screen that offers purchase plans. onCreate applies the dialog style,
 * copies launch arguments into fields, and loads product ids, amounts, labels, links and inactive
 * id lists from resources. It then logs two open events, increments a stored open counter, builds
 * a gradient background, and finally calls applyPlanSelection and resolvePriceAmount.
 * onConfigurationChanged re-lays out the offer card on tablets when the orientation flips. Almost
 * all state sits in public fields that onCreate fills once, so hostActivity must be non-null
 * before onCreate runs, and anything that reads these fields must run after it.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Extends BaseBottomSheet, so the Fragment lifecycle drives both shown methods: onCreate runs once
 * per instance and onConfigurationChanged runs on each rotation while the sheet is shown.
 */
public class ReminderPresenter extends BaseBottomSheet implements View.OnClickListener,
        PurchaseListener, LifecycleListener {

    /**
     * Static, so the value parsed in onCreate is shared by every instance and outlives any one
     * sheet; onCreate also copies it into selectedPlanType as the starting choice.
     */
    public static int defaultPurchaseSelection;
    /**
     * Passed to updateSavedItem in onCreate; no shown code sets it, so it is 0 there unless
     * assigned before onCreate runs.
     */
    public int selectedIndex;
    /**
     * Created in onCreate with at most two fraction digits; it is null until then.
     */
    public DecimalFormat priceFormat;
    /**
     * Only set when the activity is alive and the fragment is added during onCreate; otherwise it
     * stays null.
     */
    public GradientDrawable backgroundDrawable;
    public Activity hostActivity;
    public boolean purchaseEventName;
    public ScrollView scrollView;
    public ImageView closeImage;
    public boolean festivalOfferFlag;
    public boolean isComeFromHomeScreen;
    public CardView offerCard;
    public int selectedPlanType;
    public String appName;
    public String activeAdFreePurchaseId;
    public String bannerText;
    public String activeWeeklyPurchaseId;
    public String activeMonthlyPurchaseId;
    public String activeSixMonthlyPurchaseId;
    public String activeTwelveMonthlyPurchaseId;
    public String biannualPlanKey;
    public String debugLog;
    public String couponSku;
    public String metaTwelveMonthlyPurchaseId;
    public String lifetimePriceCode;
    public String pendingOptionId;
    public String festivalPlanId2;
    public String lifetimeAltPlanKey;
    public String quarterPriceCode;
    public String familyPlanKey;
    public String activePurchaseId;
    public String fiveYearProductId;
    public String monthlyOfferKey;
    public String annualProductId;
    public String biannualAltPlanKey;
    public String currencyCode;
    public String lifetimePromoKey;
    public String backupProductId;
    /**
     * These eight lists are final and are never reassigned. onCreate clears each one and refills
     * it from a string-array resource, so a second onCreate on the same instance does not
     * duplicate entries.
     */
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList();
    public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList();
    public final ArrayList inactiveSixMonthlyPurchaseIds = new ArrayList();
    public final ArrayList inactiveTwelveMonthlyPurchaseIds = new ArrayList();
    public final ArrayList studentInactiveWeeklyPurchaseIds = new ArrayList();
    public final ArrayList studentInactiveMonthlyPurchaseIds = new ArrayList();
    public final ArrayList studentInactiveSixMonthlyPurchaseIds = new ArrayList();
    public final ArrayList studentInactiveTwelveMonthlyPurchaseIds = new ArrayList();
    public String basePriceText;
    public String savedItemLabel;
    public String currentPurchaseId;
    public String currentOfferId;
    public String currentPurchaseType;
    public String currentPlanId2;
    public String activeStateKey;
    public String inactiveStateKey;
    public String bothLabel;
    public String monthlyTemplate;
    public String introPriceValue;
    public String discountFormat;
    public String restoreTryAgainMessage;
    public String pendingProductId;
    public String activeWeeklyAmount;
    public String activeMonthlyAmount;
    public String activeSixMonthlyAmount;
    public String activeTwelveMonthlyAmount;
    public String badgeFillColor;
    public String badgeTextColor;
    public String errorMessage;
    public String monthlySavingsText;
    public String lifeTimeDiscountAmount;
    public String offerEndText;
    public String activePerWeekOfMonth;
    public String activePerWeekOfSixMonthly;
    public String activePerWeekOfTwelveMonthly;
    public String activePerSixMonthOfTwelveMonthly;
    public String activePerMonthOfTwelveMonthly;
    public String activePerMonthOfSixMonthly;
    public String studentActivePerWeekOfMonth;
    public String localeCode;
    public String discountPriceLabel;
    public String discountText2;
    public String badgeText;
    public String bannerText2;
    public String defaultPlanName;
    public String benefitText;
    public String legalText;
    public String billingNote;
    public String defaultMonthOffer;
    public String defaultSixMonthOffer;
    public String cancelNote;
    public String freeTrialDescription;
    public String alreadyRestoredMessage;
    public String fallbackTitle;
    public String resubscribeButtonText;
    public String termsOfUseLink;
    public String faqLink2;
    public String supportLink;
    public String privacyPolicyLink;
    public String errorFallbackMessage;
    public String restoredSuccessfullyMessage;
    public String currentPlanKey;
    public boolean hasActiveSubscription;
    /**
     * This field and the ones up to searchText are copied from the fragment arguments in onCreate;
     * each stays null if the arguments bundle is absent or lacks its key.
     */
    public String comeFrom;
    public String comeFromOnboarding;
    public String isFrom;
    public String templateId;
    public String templateName;
    public String categoryName;
    public String isPro;
    public String templateType;
    public String searchText;
    public boolean isManageSub;
    public int launchCount;
    public String itemName;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The super call runs first so the base sheet handles the new configuration before the
        // card and scroll position are adjusted here.
        super.onConfigurationChanged(newConfig);


        // Phones skip all of this; only tablet layouts react to rotation.
        if (AppUtils2.isTablet(hostActivity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // offerCard can still be null if the view has not been bound yet, so the guard
                // prevents a crash on early rotation.
                if (offerCard != null) {
                    // Adjust the card's layout constraints for landscape
                    ak0 params = (ak0) offerCard.getLayoutParams();
                    // The card's params are cast to ak0, S and R are set to 0.9 and 0.3, and the
                    // params are reassigned below, because setLayoutParams is what makes the view
                    // request a new layout pass.
                    params.S = 0.9f;
                    params.R = 0.3f;
                    offerCard.setLayoutParams(params);
                }

                // This runs only when isBillingSupported() reports false and the scroll view
                // exists. The scroll view is reset to the top, and task 3 is posted so it runs on
                // the UI thread after the pending layout.
                if (!AppPreferences.getInstance().isBillingSupported() && scrollView != null) {
                    scrollView.scrollTo(0, 0);
                    scrollView.post(new UiTaskRunnable2(this, 3));
                }

            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {


                // Portrait leaves the card params to applyCardLayout instead of setting them
                // inline; the scroll reset that follows mirrors the landscape branch but posts
                // task 4.
                applyCardLayout();
                if (!AppPreferences.getInstance().isBillingSupported() && scrollView != null) {
                    scrollView.scrollTo(0, 0);
                    scrollView.post(new UiTaskRunnable2(this, 4));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The style must be set before super.onCreate and before the dialog is built, because the
        // dialog is created with whatever style is current.
        int styleRes = com.planner.journal.R.style.BSDStyle;

        setStyle(STYLE_NORMAL, styleRes);

        // A restored state carrying need_to_call_query_inventory = true makes the sheet call
        // dismissDialog before the base onCreate, so a recreated sheet in that state is closed
        // rather than rebuilt.
        if (savedInstanceState != null) {
            boolean needToCallQueryInventory = savedInstanceState.getBoolean("need_to_call_query_inventory");
            if (needToCallQueryInventory) {
                dismissDialog();
            }
        }
        super.onCreate(savedInstanceState);

        // Stored once here; later changes to the preference are not reflected in this field.
        hasActiveSubscription = AppPreferences.getInstance().isBillingSupported();

        Bundle arguments = getArguments();
        if (arguments != null) {
            comeFrom = arguments.getString("come_from");
            comeFromOnboarding = arguments.getString("come_from_onboarding");
            // The is_come_from_app_start_up flag is kept in purchaseEventName; both boolean flags
            // default to false when the key is missing.
            purchaseEventName = arguments.getBoolean("is_come_from_app_start_up");
            isComeFromHomeScreen = arguments.getBoolean("is_come_from_home_screen");
            isFrom = arguments.getString("is_from");
            templateId = arguments.getString("template_id");
            templateName = arguments.getString("template_name");
            categoryName = arguments.getString("category_name");
            isPro = arguments.getString("is_pro");
            templateType = arguments.getString("template_type");
            searchText = arguments.getString("search_text");
            // manage_sub defaults to false explicitly; the other getBoolean calls rely on the same
            // false default.
            isManageSub = arguments.getBoolean("manage_sub", false);
        }

        // The flag is true only for the exact value get_started. For example, null, an empty
        // string or Get_Started all give false; the null check is what keeps equals from being
        // called on null.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            festivalOfferFlag = true;
        } else {
            festivalOfferFlag = false;
        }


        priceFormat = new DecimalFormat();
        // No minimum is set, so trailing zeros drop. For example, 3.456 formats as 3.46 and 4.999
        // formats as 5.
        priceFormat.setMaximumFractionDigits(2);

        appName = getString(com.planner.journal.R.string.app_name);


        // Some ids are read through hostActivity and others through the fragment's own getString.
        // Both resolve the same resources, but the fragment calls fail if it is not attached.
        activeAdFreePurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyPurchaseId = hostActivity.getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        debugLog = getString(com.planner.journal.R.string.META_PURCHASE_ID_AD_FREE);
        couponSku = getString(com.planner.journal.R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyPurchaseId = getString(com.planner.journal.R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        lifetimePriceCode = getString(com.planner.journal.R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);


        biannualPlanKey = hostActivity.getString(com.planner.journal.R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);


        bannerText = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        pendingOptionId = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        festivalPlanId2 = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        lifetimeAltPlanKey = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        quarterPriceCode = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);


        familyPlanKey = getString(com.planner.journal.R.string.OFFERS_MONTHLY_PURCHASE_ID);
        activePurchaseId = getString(com.planner.journal.R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        fiveYearProductId = getString(com.planner.journal.R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);


        monthlyOfferKey = getString(com.planner.journal.R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        annualProductId = getString(com.planner.journal.R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        biannualAltPlanKey = getString(com.planner.journal.R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);


        currencyCode = getString(com.planner.journal.R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        lifetimePromoKey = getString(com.planner.journal.R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        backupProductId = getString(com.planner.journal.R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);


        // Each list load is wrapped in try/catch of Throwable, so a missing or unreadable array
        // leaves that list empty instead of aborting onCreate.
        inactiveWeeklyPurchaseIds.clear();
        try {
            inactiveWeeklyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        inactiveMonthlyPurchaseIds.clear();
        try {
            inactiveMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        inactiveSixMonthlyPurchaseIds.clear();
        try {
            inactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        inactiveTwelveMonthlyPurchaseIds.clear();
        try {
            inactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveWeeklyPurchaseIds.clear();
        try {
            studentInactiveWeeklyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveMonthlyPurchaseIds.clear();
        try {
            studentInactiveMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveSixMonthlyPurchaseIds.clear();
        try {
            studentInactiveSixMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        studentInactiveTwelveMonthlyPurchaseIds.clear();
        try {
            studentInactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(
                    getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }


        // The base price text comes from the BillingManager singleton, so its value depends on
        // what that manager has loaded before this sheet opens.
        basePriceText = BillingManager.getInstance().getBasePriceText();


        savedItemLabel = updateSavedItem(selectedIndex);

        currentPurchaseId = BillingManager.getInstance().getCurrentPurchaseId();
        currentOfferId = BillingManager.getInstance().getCurrentOfferId();
        // The purchase type source depends on canShowFestivalOffer: the festival type is used when
        // it returns true, otherwise the manager's current type. currentPlanKey then starts as the
        // same value.
        if (canShowFestivalOffer()) {
            currentPurchaseType = BillingManager.getInstance().festivalPurchaseType;
        } else {
            currentPurchaseType = BillingManager.getInstance().getCurrentPurchaseType();
        }
        currentPlanKey = currentPurchaseType;


        activeStateKey = hostActivity.getString(com.planner.journal.R.string.INAPP);
        inactiveStateKey = hostActivity.getString(com.planner.journal.R.string.SUBS);
        bothLabel = hostActivity.getString(com.planner.journal.R.string.BOTH);
        getString(com.planner.journal.R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        introPriceValue = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        monthlyTemplate = getString(com.planner.journal.R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        discountFormat = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        currentPlanId2 = getString(com.planner.journal.R.string.APPLICATION_PURCHASE_TYPE);
        // Integer.parseInt throws NumberFormatException if the resource is not a plain integer,
        // which would fail onCreate; selectedPlanType is later set from this value.
        defaultPurchaseSelection = Integer.parseInt(getString(com.planner.journal.R.string.DEFAULT_PURCHASE_SELECTION));


        // Only the first amount is read through hostActivity; the other three use the fragment's
        // getString.
        activeWeeklyAmount = hostActivity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyAmount = getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyAmount = getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyAmount = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);


        badgeFillColor = hostActivity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        badgeTextColor = getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        errorMessage = getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        monthlySavingsText = getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);


        lifeTimeDiscountAmount = getString(com.planner.journal.R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        offerEndText = getString(com.planner.journal.R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        getString(com.planner.journal.R.string.LIFE_TIME_OFFER_PRICE_TEXT);
        activePerWeekOfMonth = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeekOfSixMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeekOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);


        studentActivePerWeekOfMonth = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        localeCode = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        discountPriceLabel = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        defaultPlanName = getString(com.planner.journal.R.string.PRICE_CURRENCY);


        activePerSixMonthOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelveMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSixMonthly = getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);


        discountText2 = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        badgeText = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        bannerText2 = getString(com.planner.journal.R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        billingNote = getString(com.planner.journal.R.string.price_tag_per_six_month);
        legalText = getString(com.planner.journal.R.string.price_tag_per_month);
        benefitText = getString(com.planner.journal.R.string.price_tag_per_week);


        defaultMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        cancelNote = getString(com.planner.journal.R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);

        getString(com.planner.journal.R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);


        getString(com.planner.journal.R.string.app_subs_description);
        freeTrialDescription = getString(com.planner.journal.R.string.app_subs_description_for_free_trial);


        getString(com.planner.journal.R.string.app_subs_description_weekly_price);
        getString(com.planner.journal.R.string.app_subs_description_monthly_price);
        getString(com.planner.journal.R.string.app_subs_description_six_monthly_price);
        getString(com.planner.journal.R.string.app_subs_description_yearly_price);


        pendingProductId = hostActivity.getString(com.planner.journal.R.string.msg_query_inventory_failed);
        restoreTryAgainMessage = getString(com.planner.journal.R.string.purchase_restore_try_again);
        alreadyRestoredMessage = getString(com.planner.journal.R.string.btnContinue);


        fallbackTitle = getString(com.planner.journal.R.string.btnManageSubscriptions);
        resubscribeButtonText = getString(com.planner.journal.R.string.btnResubscribe);
        getString(com.planner.journal.R.string.btnConsume);
        // The starting selection is taken from the static default parsed above, so every new sheet
        // opens on the same plan index.
        selectedPlanType = defaultPurchaseSelection;


        restoredSuccessfullyMessage = getString(com.planner.journal.R.string.purchase_text_restored_successfully);
        errorFallbackMessage = getString(com.planner.journal.R.string.purchase_text_nothing_to_restore);

        termsOfUseLink = getString(com.planner.journal.R.string.terms_of_use_link);
        privacyPolicyLink = getString(com.planner.journal.R.string.privacy_policy_link);
        faqLink2 = getString(com.planner.journal.R.string.faq_link);
        supportLink = getString(com.planner.journal.R.string.support_link);
        legalText = getString(com.planner.journal.R.string.price_tag_per_month);


        // The analytics bundle only carries fields that are non-null and non-empty, so absent
        // arguments add no keys rather than empty values.
        Bundle bundle = new Bundle();
        if (isFrom != null && !isFrom.isEmpty()) {
            bundle.putString("purchase_from ", isFrom);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            bundle.putString("is_from", comeFrom);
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
        if (itemName != null && !itemName.isEmpty()) {
            bundle.putString("name", itemName);
        }
        // design_count is always added, as a string built by concatenating the stored count.
        bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

        // String concatenation turns a null comeFrom into the text null. For example, comeFrom
        // home gives open_purchase_from_home, and a missing comeFrom gives
        // open_purchase_from_null.
        String open_purchase_from = "open_purchase_from_" + comeFrom;
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, open_purchase_from);

        // The same bundle is logged a second time under a fixed event name, so every open produces
        // two events regardless of source.
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle,
                "y_t_o_f_common");
        // launchCount keeps the value from before the increment. For example, a stored 4 leaves
        // launchCount at 4 and writes 5 back.
        launchCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();

        AppPreferences.getInstance().setPurchaseScreenOpenCount(launchCount + 1);

        // The drawable and colors are resolved from hostActivity, so they are skipped entirely
        // when the activity is gone or the fragment is detached, leaving backgroundDrawable null.
        if (AppUtils2.isActivityAlive(hostActivity)) {
            if (this.isAdded()) {

                // The cast requires the drawable resource to inflate as a GradientDrawable;
                // getDrawable returning null is handled by the check below.
                backgroundDrawable = (GradientDrawable) ContextCompat.getDrawable(hostActivity,
                        com.planner.journal.R.drawable.border_rect_offer_selection);
                if (backgroundDrawable != null) {
                    try {
                        // Nine colors are spaced evenly from left to right, and g7 fills the last
                        // three stops at 6/8, 7/8 and 1. As a result, the rightmost quarter of the
                        // gradient is a flat g7.
                        int[] colors = new int[]{
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g1),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g2),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g3),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g4),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g5),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g6),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g7),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g7),
                                ContextCompat.getColor(hostActivity, com.planner.journal.R.color.purchase_v3_lifetime_g7)};
                        // Colors, type and orientation are set together inside the try, so a
                        // missing color resource logs a stack trace and leaves the drawable's
                        // earlier colors in place.
                        backgroundDrawable.setColors(colors);
                        backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        backgroundDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // These two calls run last, after every resource string, list, the plan type and the
        // background are set.
        applyPlanSelection(true);
        resolvePriceAmount();

    }



}
