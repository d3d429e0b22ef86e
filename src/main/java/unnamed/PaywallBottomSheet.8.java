package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bottom-sheet paywall. It loads plan SKUs, price labels and links from resources, logs where it
 * was opened from, and listens for billing and purchase callbacks.
 */
public class PaywallBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
    public static int defaultPurchaseSelection;
    public int isShowOnlyTwoPlans;
    public GradientDrawable selectionBorder;
    public DecimalFormat priceFormat;
    public Activity hostActivity;
    public boolean isFromAppStartUp;
    public boolean autoDismissEnabled;
    public boolean forceClose;
    public ImageView closeIcon;

    // 현재 선택된 플랜 인덱스
    public int selectedPlanIndex = 0;

    public String logTag = "PlanWiz";
    public String adFreePurchaseId = "", studentAdFreePurchaseId = "", defaultBadgeText = "", defaultTrialText = "", defaultOfferText = "", defaultPriceText = "", bonusSku = "";
    public String festivalBadgeText = "", familySku = "", festivalOfferText = "", festivalDiscountText = "", annualSku = "";
    public String offersSixMonthlyPurchaseId = "", offersTwelveMonthlyPurchaseId = "", oneTimeSku = "", introSku = "", couponCode = "", currentPlanId = "", planIdSubsLifetime = "";
    public String pendingPlanName = "";
    public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
    public final ArrayList featureList = new ArrayList<>();
    public final ArrayList downloadedTemplateIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList skuListE = new ArrayList<>();
    public final ArrayList planIds = new ArrayList<>();
    public final ArrayList lifetimeList = new ArrayList<>();
    public final ArrayList featureList2 = new ArrayList<>();
    public String activePurchaseId = "", lastSyncStamp = "", currentPlanKey = "", currentPlanType = "", yearlySku = "";
    public String applicationPurchaseType = "", inAppType = "", subsType = "", bothLabel = "";
    public String monthlyDiscountFormat = "", billingStatus = "", twelveMonthOffLabel = "", restoreText = "", currentSku = "";
    public String sourceAction = "", monthlyPriceLabel = "", lastPurchaseSku = "", lifetimeSku = "";
    public String activeSubscription = "", offerToken = "", promoText = "", discountCode = "";
    public String lifetimeLabel = "", studentPerWeekOfSixMonthPrice = "";
    public String offerTag = "", highlightAnimator = "", accentColorHex = "", accentColorAlt = "", perMonthOfSixMonthPrice = "", activePerMonthOfSixMonthly = "";
    public String productName = "", bothLabel2 = "", monthlyFreeLabel = "", freeTrialPrefix = "";
    public String priceCode = "", billingToken = "", priceTagPerSixMonth = "";
    public String defaultMonthOffer = "", defaultSixMonthOffer = "", defaultTwelveMonthOffer = "", lastRenderedSku = "";
    public String continueButtonText = "", manageSubscriptionsText = "", lastPurchaseToken = "";
    public String lastSearchText = "", faqLink2 = "", lifetimeLog = "", privacyPolicyLink = "", nothingToRestoreText = "", restoreTitle = "";
    public String purchaseTypeSnapshot = "";
    public boolean isPremium = false;
    public String sourceScreen2 = "", onboardingSource = "", sourceScreen = "", templateId = "", templateName = "", categoryName = "", isProFlag = "", templateType = "", searchText = "";
    public boolean openedForManageSub = false;
    public int openCount = -1;
    public String itemName = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style must be set before super.onCreate(), because the dialog is built from it once
        // creation has started.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        // A restored instance whose saved state says the inventory query still has to be rerun is
        // closed straight away. The rest of onCreate still runs afterwards.
        if (savedInstanceState != null) {
            boolean isCallQueryInventoryNeededFailed = savedInstanceState
                    .getBoolean("need_to_call_query_inventory");
            if (isCallQueryInventoryNeededFailed) {
                closeAndContinue();
            }
        }
        super.onCreate(savedInstanceState);


        isPremium = AppPreferences.getInstance().isBillingEnabled();


        // With no arguments bundle, the string fields keep their "" defaults. When the bundle
        // exists but a key is absent, getString returns null. That is why each value is checked
        // for both null and empty before it goes into the analytics bundle.
        if (getArguments() != null) {
            sourceScreen2 = getArguments().getString("come_from");
            onboardingSource = getArguments().getString("come_from_onboarding");
            isFromAppStartUp = getArguments().getBoolean("is_come_from_app_start_up", false);
            forceClose = getArguments().getBoolean("is_come_from_home_screen", false);
            sourceScreen = getArguments().getString("is_from");
            templateId = getArguments().getString("template_id");
            templateName = getArguments().getString("template_name");
            categoryName = getArguments().getString("category_name");
            isProFlag = getArguments().getString("is_pro");
            templateType = getArguments().getString("template_type");
            searchText = getArguments().getString("search_text");
            openedForManageSub = getArguments().getBoolean("manage_sub", false);
        }
        // This is true only when the onboarding source is exactly "get_started". The equals call
        // already returns false for an empty string, so the isEmpty check changes nothing.
        autoDismissEnabled = onboardingSource != null && !onboardingSource.isEmpty() && onboardingSource.equals("get_started");
        // Prices are shown with at most two decimals, so 12.3456 formats as "12.35" and 4.5 stays
        // "4.5".
        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);
        logTag = getString(R.string.app_name);
        // hostActivity has to be assigned before onCreate runs. This is the first dereference, so
        // a null activity throws here and the sheet never finishes creating.
        adFreePurchaseId = hostActivity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        defaultBadgeText = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        defaultTrialText = hostActivity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        defaultOfferText = hostActivity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        defaultPriceText = hostActivity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        bonusSku = hostActivity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        studentAdFreePurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        festivalBadgeText = hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        familySku = hostActivity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        festivalOfferText = hostActivity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        festivalDiscountText = hostActivity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        annualSku = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        oneTimeSku = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        introSku = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        couponCode = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        currentPlanId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        planIdSubsLifetime = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        pendingPlanName = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each list is cleared before it is filled, so running onCreate again does not leave
        // duplicate IDs behind.
        inactiveWeeklyPurchaseIds.clear();
        // Each array is loaded in its own try block. If one resource is missing or fails to load,
        // only that list stays empty and the others are still filled.
        try {
            inactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th) {
            th.printStackTrace();
        }

        featureList.clear();
        try {
            featureList.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th2) {
            th2.printStackTrace();
        }

        downloadedTemplateIds.clear();
        try {
            downloadedTemplateIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th3) {
            th3.printStackTrace();
        }

        inactiveTwelveMonthlyPurchaseIds.clear();
        try {
            inactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th4) {
            th4.printStackTrace();
        }

        skuListE.clear();
            try {
                skuListE.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
            } catch (Throwable th5) {
                th5.printStackTrace();
            }

        planIds.clear();

        try {
            planIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th6) {
            th6.printStackTrace();
        }


        lifetimeList.clear();
        try {
            lifetimeList.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th7) {
            th7.printStackTrace();
        }

        featureList2.clear();
        try {
            featureList2.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th8) {
            th8.printStackTrace();
        }

        // The SKUs come from BillingManager rather than from resources, so they reflect what
        // billing currently reports at creation time.
        activePurchaseId = BillingManager.getInstance().getInAppSku();
        lastSyncStamp = togglePlanSelection(isShowOnlyTwoPlans);
        currentPlanKey = BillingManager.getInstance().getMonthlySku();
        currentPlanType = BillingManager.getInstance().getInAppSkuAlt();
        // The recommended offer, when eligible, takes the place of the plain lifetime in-app SKU.
        if (isRecommendedOfferEligible()) {
            yearlySku = BillingManager.getInstance().recommendedOfferSku;
        } else {
            yearlySku = BillingManager.getInstance().getInAppLifetimeSku();
        }
        // This keeps a copy of the SKU chosen at creation, so later changes to yearlySku can be
        // compared against it.
        purchaseTypeSnapshot = yearlySku;
        inAppType = hostActivity.getString(R.string.INAPP);
        subsType = hostActivity.getString(R.string.SUBS);
        bothLabel = hostActivity.getString(R.string.BOTH);
        getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        billingStatus = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        monthlyDiscountFormat = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        twelveMonthOffLabel = getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // The resource must hold a plain integer, or parseInt throws NumberFormatException and
        // creation fails. The field is static, so every instance of this sheet shares the last
        // value parsed.
        defaultPurchaseSelection = Integer
                .parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        sourceAction = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        monthlyPriceLabel = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        lastPurchaseSku = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        lifetimeSku = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        activeSubscription = hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        offerToken = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        promoText = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        discountCode = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        lifetimeLabel = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        studentPerWeekOfSixMonthPrice = getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
        offerTag = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        highlightAnimator = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        accentColorHex = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        productName = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        bothLabel2 = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        freeTrialPrefix = getString(R.string.PRICE_CURRENCY);
        accentColorAlt =  getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        perMonthOfSixMonthPrice = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSixMonthly = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        monthlyFreeLabel = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        priceTagPerSixMonth = getString(R.string.price_tag_per_six_month);
        billingToken = getString(R.string.price_tag_per_month);
        priceCode = getString(R.string.price_tag_per_week);
        defaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        defaultTwelveMonthOffer = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);
        lastRenderedSku = getString(R.string.app_subs_description);
        getString(R.string.app_subs_description_weekly_price);
        getString(R.string.app_subs_description_monthly_price);
        getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);
        currentSku = hostActivity.getString(R.string.msg_query_inventory_failed);
        restoreText = getString(R.string.purchase_restore_try_again);
        continueButtonText = getString(R.string.btnContinue);
        manageSubscriptionsText = getString(R.string.btnManageSubscriptions);
        lastPurchaseToken = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);
        // This replaces the initial 0, so the plan that is highlighted first always comes from the
        // resource default and never from an earlier choice.
        selectedPlanIndex = defaultPurchaseSelection;
        restoreTitle = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreText = getString(R.string.purchase_text_nothing_to_restore);
        lastSearchText = getString(R.string.terms_of_use_link);
        privacyPolicyLink = getString(R.string.privacy_policy_link);
        faqLink2 = getString(R.string.faq_link);
        lifetimeLog = getString(R.string.support_link);
        billingToken = getString(R.string.price_tag_per_month);
        // Only non-empty values are added, so analytics receive no blank or null keys. The design
        // count is always sent.
        Bundle bundle = new Bundle();
        if (sourceScreen != null && !sourceScreen.isEmpty()) {
            bundle.putString("purchase_from ", sourceScreen);
        }
        if (sourceScreen2 != null && !sourceScreen2.isEmpty()) {
            bundle.putString("is_from", sourceScreen2);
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
        bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
        // If "come_from" was missing, sourceScreen2 is null and string concatenation produces the
        // event name "open_purchase_from_null".
        String eventName = "open_purchase_from_" + sourceScreen2;
        Analytics.getInstance().logEvent(bundle, eventName);
        // The same bundle is also logged under a single shared event name, so totals can be
        // counted across all entry points.
        Analytics.getInstance().logEvent(bundle, "y_t_o_f_common");
        // The stored count is read first and then saved plus one. For example, a stored 3 leaves
        // openCount at 3 and writes 4. In this method, openCount holds the value from before this
        // opening.
        openCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(openCount + 1);
        // The drawable and colors are resolved through hostActivity, so this is skipped when the
        // activity is gone or the fragment is not attached. In that case selectionBorder stays
        // null.
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            // The cast sits outside the try block, so a drawable that is not a GradientDrawable
            // throws ClassCastException from onCreate.
            selectionBorder = (GradientDrawable) ColorUtils.getDrawable(hostActivity,
                    R.drawable.border_rect_offer_selection);
            if (selectionBorder != null) {
                try {
                    // The last color is repeated three times, so the right-hand part of the
                    // left-to-right gradient is a solid band of that color.
                    selectionBorder.setColors(new int[]{
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g1),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g2),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g3),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g4),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g5),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g6),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7)
                    });
                    selectionBorder.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    selectionBorder.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
            }
        }

        // These calls run last because they read the SKUs, labels and selection index that were
        // loaded above.
        updateSelectedPurchase(true);
        resolvePrice();
    }
}
