package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class PurchaseFreeTrialSheet extends BottomSheetDialogFragment implements
        View.OnClickListener,
        PurchaseListener, BillingListener {

    public static int purchaseScreenOption;
    public Activity mActivity;
    public DecimalFormat decimalFormat;
    public boolean isComeFromAppStartUp;
    public boolean isStartGetStartedJourney;
    public boolean isComeFromHomeScreen;
    public TextView textView;
    public int selectedPlan;
    public GradientDrawable strokeColour;
    public int onItemSelection = 0;
    public String appName = "PlanWiz";

    // region billing variables
    public String skuAdFree = "";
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
    public String monthlySku = "";
    public String activePlanKey = "";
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
    public String weeklyPriceText = "";
    public String monthlyPriceText = "";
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
    public String defaultMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String freeTrialDescription = "";
    public String weeklyPriceDescription = "";
    public String monthlyPriceDescription = "";
    public String sixMonthlyPriceDescription = "";
    public String supportEmailAddress = "";
    public String btnResubscribe2 = "";
    public String freeTrialBtnText = "";
    public String noRestoreButton = "";
    public String btnResubscribe = "";
    public String btnRetry = "";
    public String restoreButton = "";
    public String restoreMessage = "";
    public String restoreTitle = "";
    public String currentPlanId = "";
    public boolean isAppUSerPremium = false;
    public String comeFrom = "";
    public String comeFromOnboarding = "";
    public String isFrom = "";
    public String template_id = "";
    public String template_name = "";
    public String category_name = "";
    public String is_pro = "";
    public String template_type = "";
    public String search_text = "";
    public boolean isOpenForManageSub = false;
    public int storePurchaseCount = -1;
    public String festivalType = "";
    // endregion

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // setStyle must come before super.onCreate and before the dialog is built, otherwise the
        // BSDStyle theme is not applied to the bottom sheet.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        // A restored instance flagged "need_to_call_query_inventory" is dismissed before the
        // fragment finishes creating; the rest of onCreate still runs afterwards, so every field
        // below is filled even when the sheet is on its way out.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            dismissAndProceed();
        }
        super.onCreate(savedInstanceState);
        isAppUSerPremium = AppPreferences.getInstance().isBillingEnabled();
        Bundle bundle = getArguments();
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
        // Onboarding counts as "get started" only when the exact string "get_started" was passed;
        // null or empty leaves it false.
        isStartGetStartedJourney = comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started");
        decimalFormat = new DecimalFormat();
        // Prices formatted with this show at most two decimals, so 4.999 becomes "5" and 3.456
        // becomes "3.46".
        decimalFormat.setMaximumFractionDigits(2);
        appName = getString(R.string.app_name);

        // mActivity is read here without a null check, so it must be assigned before onCreate
        // runs; a sheet shown without setting it fails on this line.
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

        activePlanId = BillingManager.getInstance().getInAppSku();
        // selectedPlan is still its default of zero at this point, because nothing earlier in
        // onCreate assigns it, so the SKU looked up here is the one for plan zero.
        selectedPlanSku = getSkuForPlan(selectedPlan);
        monthlySku = BillingManager.getInstance().getMonthlySku();
        activePlanKey = BillingManager.getInstance().getInAppSkuAlt();
        // currentPlanId and seasonalSubsSku both start as the same value taken from
        // BillingManager.
        currentPlanId = seasonalSubsSku = BillingManager.getInstance().seasonalSubsSku;
        productPurchaseType = mActivity.getString(R.string.INAPP);
        subsPurchaseType = mActivity.getString(R.string.SUBS);
        mRestoreActiveWeekly = mActivity.getString(R.string.BOTH);
        // Several getString calls below discard their result; they only look up the resource and
        // leave no state behind.
        getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        onSixmonth = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        onMonth = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        applicataionPurchaseTyoe = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // DEFAULT_PURCHASE_SELECTION must hold a plain integer string; anything else makes
        // parseInt throw a NumberFormatException and onCreate aborts.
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
        freeTrialDescription = getString(R.string.app_subs_description_for_free_trial);
        weeklyPriceDescription = getString(R.string.app_subs_description_weekly_price);
        monthlyPriceDescription = getString(R.string.app_subs_description_monthly_price);
        sixMonthlyPriceDescription = getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);
        mMsg_query_inventory_failed = mActivity.getString(R.string.msg_query_inventory_failed);
        pendingPurchaseSkuToRestore = getString(R.string.purchase_restore_try_again);
        getString(R.string.btnContinue);
        // supportEmailAddress holds the manage-subscriptions button label, not an address.
        supportEmailAddress = getString(R.string.btnManageSubscriptions);
        btnResubscribe2 = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);
        // A blank or whitespace-only override falls back to the built-in "try it free" text;
        // otherwise the trimmed override is used, so "  Start now " shows as "Start now".
        freeTrialBtnText = AppConstants.trialButtonOverride.trim().isEmpty() ? getString(R.string.try_it_free)
                : AppConstants.trialButtonOverride.trim();
        // The initial highlighted option mirrors the default purchase selection read above.
        onItemSelection = purchaseScreenOption;
        restoreTitle = getString(R.string.purchase_text_restored_successfully);
        restoreMessage = getString(R.string.purchase_text_nothing_to_restore);
        // These fields take link strings despite their button-style names; their consumers depend
        // on the values, not on the names.
        noRestoreButton = getString(R.string.terms_of_use_link);
        restoreButton = getString(R.string.privacy_policy_link);
        btnResubscribe = getString(R.string.faq_link);
        btnRetry = getString(R.string.support_link);
        // Assigned a second time with the same resource as above, so the value does not change.
        monthltPriceTag = getString(R.string.price_tag_per_month);
        // Only non-null, non-empty arguments go into the analytics bundle, so missing extras are
        // left out instead of being logged as empty.
        Bundle bundlee = new Bundle();
        if (isFrom != null && !isFrom.isEmpty()) {
            // The key contains a trailing space, so it differs from "purchase_from"; anything that
            // reads this event must use the key exactly as written here.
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
        // festivalType is never set in onCreate, so at this point it is still empty unless it was
        // assigned on the instance before creation.
        if (festivalType != null && !festivalType.isEmpty()) {
            bundlee.putString("name", festivalType);
        }

        // The design count is sent as a string by concatenating it with an empty string.
        bundlee.putString("design_count", AppPreferences.getInstance().getFinalAllDesignCount() + "");
        Analytics.getInstance().logEvent(bundlee, "y_t_o_f_common");

        // The stored open count starts at -1 in the field until it is read; the saved value is one
        // higher than the value read, so a first read of 0 saves 1.
        storePurchaseCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        // increase preference
        AppPreferences.getInstance().setPurchaseScreenOpenCount(storePurchaseCount + 1);
        // The gradient is built only while the activity is alive and the fragment is attached,
        // because the colour and drawable lookups need a live context.
        if (AppUtils2.isActivityAlive(mActivity) && isAdded()) {
            // left-to-right gradient for the offer selection border
            strokeColour = (GradientDrawable) ColorUtils.getDrawable(mActivity, R.drawable.border_rect_offer_selection);
            // The cast assumes the border resource inflates to a GradientDrawable; any other
            // drawable type would throw ClassCastException here, before the null check.
            if (strokeColour != null) {
                try {
                    // g7 appears three times, so the last colour fills the right-hand portion of
                    // the left-to-right border gradient.
                    int[] colorsUI = new int[]{ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g1), ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g2),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g3),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g4),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g5),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g6),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(mActivity, R.color.purchase_v3_lifetime_g7),
                    };
                    // Any failure while recolouring is caught, leaving the drawable as loaded so
                    // the sheet still opens.
                    strokeColour.setColors(colorsUI);
                    strokeColour.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    strokeColour.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The default item is selected before the inventory query so that prices returned by the
        // query can update an already-chosen plan.
        selectItemToBuy(true);
        queryInventory();
    }
}
