package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener,
        PurchaseListener, BillingListener {

    public static int defaultPurchaseSelection;
    public int onlyTwoPlans;
    public DecimalFormat priceFormat;
    public GradientDrawable gradientBackground;
    public Activity context;
    public boolean isComeFromAppStartUp;
    public ImageView imageView;
    public boolean isAutoDismissEnabled;
    public boolean isComeFromHomeScreen;
    public int planType;

    // App branding
    public String appName;

    // Product IDs resolved from string resources
    public String adFreePurchaseId;
    public String studentAdFreePurchaseId;
    public String weeklyPurchaseId;
    public String monthlyPurchaseId;
    public String sixMonthlyPurchaseId;
    public String twelveMonthlyPurchaseId;
    public String freeTrialTwelveMonthlyPurchaseId;
    public String studentWeeklyPurchaseId;
    public String studentMonthlyPurchaseId;
    public String studentSixMonthlyPurchaseId;
    public String studentTwelveMonthlyPurchaseId;
    public String offersMonthlyPurchaseId;
    public String offersSixMonthlyPurchaseId;
    public String offersTwelveMonthlyPurchaseId;
    public String studentOffersMonthlyPurchaseId;
    public String studentOffersSixMonthlyPurchaseId;
    public String studentOffersTwelveMonthlyPurchaseId;
    public String scholarshipMonthlyPurchaseId;
    public String scholarshipSixMonthlyPurchaseId;
    public String scholarshipTwelveMonthlyPurchaseId;

    // Inactive plan ID lists for each product group
    public final ArrayList inactiveWeeklySubsPurchaseIds;
    public final ArrayList inactiveMonthlySubsPurchaseIds;
    public final ArrayList inactiveSixMonthlySubsPurchaseIds;
    public final ArrayList inactiveTwelveMonthlySubsPurchaseIds;
    public final ArrayList studentInactiveWeeklySubsPurchaseIds;
    public final ArrayList studentInactiveMonthlySubsPurchaseIds;
    public final ArrayList studentInactiveSixMonthlySubsPurchaseIds;
    public final ArrayList studentInactiveTwelveMonthlySubsPurchaseIds;

    public String inAppSku;
    public String selectedProductId;
    public String monthlySku;
    public String alternateInAppSku;
    public String bundleProductId;
    public String applicationPurchaseType;
    public String productTypeInApp;
    public String productTypeSubs;
    public String productTypeBoth;
    public String oneMonthOffLabel;
    public String sixMonthOffLabel;
    public String twelveMonthOffLabel;
    public String restoreTryAgainMessage;
    public String queryInventoryFailedMessage;
    public String weeklyPurchaseAmount;
    public String monthlyPurchaseAmount;
    public String sixMonthlyPurchaseAmount;
    public String twelveMonthlyPurchaseAmount;
    public String studentWeeklyPurchaseAmount;
    public String studentMonthlyPurchaseAmount;
    public String studentSixMonthlyPurchaseAmount;
    public String studentTwelveMonthlyPurchaseAmount;
    public String lifetimeDiscountAmount;
    public String studentLifetimeDiscountAmount;
    public String perWeekOfMonthly;
    public String perWeekOfSixMonthly;
    public String perWeekOfTwelveMonthly;
    public String perSixMonthOfTwelveMonthly;
    public String perMonthOfTwelveMonthly;
    public String perMonthOfSixMonthly;
    public String studentPerWeekOfMonthly;
    public String studentPerWeekOfSixMonthly;
    public String studentPerWeekOfTwelveMonthly;
    public String studentPerSixMonthOfTwelveMonthly;
    public String studentPerMonthOfTwelveMonthly;
    public String studentPerMonthOfSixMonthly;
    public String currencyCode;
    public String pricePerWeekTag;
    public String pricePerMonthTag;
    public String pricePerSixMonth;
    public String defaultMonthOffer;
    public String defaultSixMonthOffer;
    public String defaultTwelveMonthOffer;
    public String freeTrialDescription;
    public String continueButtonText;
    public String manageSubscriptionsButtonText;
    public String resubscribeButtonText;
    public String termsOfUseLink;
    public String faqLink;
    public String supportLink;
    public String privacyPolicyLink;
    public String nothingToRestoreText;
    public String restoreSuccessMessage;
    public String currentPlanId;
    public boolean isPremium;

    // Navigation params
    public String comeFrom;
    public String comeFromOnboarding;
    public String isFrom;
    public String templateId;
    public String templateName;
    public String categoryName;
    public String proFlag;
    public String templateType;
    public String searchText;
    public boolean manageSubscription;
    public int purchaseScreenOpenCount;
    public String itemName;             // item name forwarded to analytics

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style has to be set before super.onCreate(), which is why it comes first; a style
        // set after the dialog exists has no effect on it.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);

        // Re-query the inventory when the saved state asks for it
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            queryInventory();
        }
        super.onCreate(savedInstanceState);
        isPremium = AppPreferences.getInstance().isPremiumUser();

        // Read navigation arguments
        Bundle args = getArguments();
        if (args != null) {
            comeFrom = args.getString("come_from");
            comeFromOnboarding = args.getString("come_from_onboarding");
            isComeFromAppStartUp = args.getBoolean("is_come_from_app_start_up");
            isComeFromHomeScreen = args.getBoolean("is_come_from_home_screen");
            isFrom = args.getString("is_from");
            templateId = args.getString("template_id");
            templateName = args.getString("template_name");
            categoryName = args.getString("category_name");
            proFlag = args.getString("is_pro");
            templateType = args.getString("template_type");
            searchText = args.getString("search_text");
            manageSubscription = args.getBoolean("manage_sub",false);
        }

        // Auto-dismiss is enabled only when the onboarding argument is exactly "get_started"; a
        // null, empty or any other value leaves it false.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty()) {
            if (comeFromOnboarding.equals("get_started")) {
                isAutoDismissEnabled = true;
            } else {
                isAutoDismissEnabled = false;
            }
        } else {
            isAutoDismissEnabled = false;
        }

        // Load formatter and app name from resources
        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);
        appName = getString(R.string.app_name);

        // SKU / product ID resolution from string resources
        adFreePurchaseId = context.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        weeklyPurchaseId = context.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        monthlyPurchaseId = context.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthlyPurchaseId = context.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthlyPurchaseId = context.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        freeTrialTwelveMonthlyPurchaseId = context.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        // Student variants
        studentAdFreePurchaseId = context.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);

        studentWeeklyPurchaseId = context.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentMonthlyPurchaseId = context.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentSixMonthlyPurchaseId = context.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentTwelveMonthlyPurchaseId = context.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        // Offers variants
        offersMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        studentOffersMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        // Scholarship variants
        scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Load plan ID lists from string arrays for each product group
        inactiveWeeklySubsPurchaseIds.clear();
        // A missing or unreadable array is only logged. The list stays empty and the sheet keeps
        // loading.
        try {
            inactiveWeeklySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveMonthlySubsPurchaseIds.clear();
        try {
            inactiveMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveSixMonthlySubsPurchaseIds.clear();
        try {
            inactiveSixMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        inactiveTwelveMonthlySubsPurchaseIds.clear();
        try {
            inactiveTwelveMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveWeeklySubsPurchaseIds.clear();
        try {
            studentInactiveWeeklySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveMonthlySubsPurchaseIds.clear();
        try {
            studentInactiveMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveSixMonthlySubsPurchaseIds.clear();
        try {
            studentInactiveSixMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        studentInactiveTwelveMonthlySubsPurchaseIds.clear();
        try {
            studentInactiveTwelveMonthlySubsPurchaseIds.addAll(Arrays.asList(getResources()
                    .getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Initialise purchase IDs from BillingManager
        inAppSku = BillingManager.getInstance().getInAppSku();
        // The selection is computed from the current value of onlyTwoPlans, which has to be set
        // before this point. Nothing earlier in this method assigns it.
        selectedProductId = updateSelectedPlan(onlyTwoPlans);
        monthlySku = BillingManager.getInstance().getMonthlySku();
        alternateInAppSku = BillingManager.getInstance().getInAppSkuAlt();
        // With an active plan the bundle ID is the seasonal subscription SKU; otherwise it is the
        // lifetime in-app SKU. currentPlanId then mirrors whichever one was picked.
        if (hasActivePlan()) {
            bundleProductId = BillingManager.getInstance().seasonalSubsSku;
        } else {
            bundleProductId = BillingManager.getInstance().getInAppLifetimeSku();
        }
        currentPlanId = bundleProductId;

        productTypeInApp = context.getString(R.string.INAPP);
        productTypeSubs = context.getString(R.string.SUBS);
        productTypeBoth = context.getString(R.string.BOTH);
        // The return value is discarded, so this only confirms the resource resolves. Nothing in
        // this method keeps it.
        getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        sixMonthOffLabel = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        oneMonthOffLabel = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        twelveMonthOffLabel = getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);

        applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // The resource must hold a plain integer, because Integer.parseInt throws
        // NumberFormatException for anything else, including an empty string, and onCreate would
        // fail.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));

        // Price tag resources (weekly / monthly / six-monthly / twelve-monthly prices)
        weeklyPurchaseAmount = context.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        monthlyPurchaseAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        sixMonthlyPurchaseAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        twelveMonthlyPurchaseAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        // Student price tags
        studentWeeklyPurchaseAmount = context.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        studentMonthlyPurchaseAmount = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        studentSixMonthlyPurchaseAmount = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        studentTwelveMonthlyPurchaseAmount = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        // Lifetime discount prices
        lifetimeDiscountAmount = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        studentLifetimeDiscountAmount = getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);

        // Per-plan format strings
        perWeekOfMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        perWeekOfSixMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        perWeekOfTwelveMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        // Student per-plan format strings
        studentPerWeekOfMonthly = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        studentPerWeekOfSixMonthly = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        studentPerWeekOfTwelveMonthly = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        // Currency symbol
        currencyCode = getString(R.string.PRICE_CURRENCY);

        // Per-month / per-six-month offer strings
        perSixMonthOfTwelveMonthly = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        perMonthOfTwelveMonthly = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        perMonthOfSixMonthly = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        // Student per-month offer strings
        studentPerSixMonthOfTwelveMonthly = getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfTwelveMonthly = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        studentPerMonthOfSixMonthly = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        // Generic price display strings
        pricePerSixMonth = getString(R.string.price_tag_per_six_month);
        pricePerMonthTag = getString(R.string.price_tag_per_month);
        pricePerWeekTag = getString(R.string.price_tag_per_week);

        // Default savings labels for each plan tier
        defaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        defaultTwelveMonthOffer = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);

        // Subscription description texts
        getString(R.string.app_subs_description);
        freeTrialDescription = getString(R.string.app_subs_description_for_free_trial);
        getString(R.string.app_subs_description_weekly_price);
        getString(R.string.app_subs_description_monthly_price);
        getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);

        // Error / status messages and button labels
        queryInventoryFailedMessage = context.getString(R.string.msg_query_inventory_failed);
        restoreTryAgainMessage = getString(R.string.purchase_restore_try_again);
        continueButtonText = getString(R.string.btnContinue);
        manageSubscriptionsButtonText = getString(R.string.btnManageSubscriptions);
        resubscribeButtonText = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);

        // planType starts out as the resource default. It is assigned only after
        // defaultPurchaseSelection has been parsed above.
        planType = defaultPurchaseSelection;

        // Success / error messages for the restore flow
        restoreSuccessMessage = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreText = getString(R.string.purchase_text_nothing_to_restore);

        // Links
        termsOfUseLink = getString(R.string.terms_of_use_link);
        privacyPolicyLink = getString(R.string.privacy_policy_link);
        faqLink = getString(R.string.faq_link);
        supportLink = getString(R.string.support_link);

        // This repeats the earlier assignment of the same string, so the value does not change.
        pricePerMonthTag = getString(R.string.price_tag_per_month);

        // Fire paywall-open analytics event with navigation context
        Bundle analyticsParams = new Bundle();
        // Each parameter is added only when it is non-null and non-empty, so absent arguments are
        // left out of the event rather than logged as blanks.
        if (isFrom != null && !isFrom.isEmpty()) {
            // The key ends with a space, so it is logged as "purchase_from " and does not match a
            // key without the space.
            analyticsParams.putString("purchase_from ", isFrom);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            // The comeFrom value is logged under the key "is_from", while isFrom goes under
            // "purchase_from ", so the analytics keys do not match the argument names.
            analyticsParams.putString("is_from", comeFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            analyticsParams.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            analyticsParams.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            analyticsParams.putString("category_name", categoryName);
        }
        if (proFlag != null && !proFlag.isEmpty()) {
            analyticsParams.putString("is_pro", proFlag);
        }
        if (templateType != null && !templateType.isEmpty()) {
            analyticsParams.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            analyticsParams.putString("search_text", searchText);
        }
        // Nothing in this method assigns itemName, so here it holds whatever was set on the
        // instance before onCreate.
        if (itemName != null && !itemName.isEmpty()) {
            analyticsParams.putString("name", itemName);
        }
        // Include total design count as context
        analyticsParams.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

        // When comeFrom is null, string concatenation produces the event name
        // "open_purchase_from_null".
        String eventName = "open_purchase_from_" + comeFrom;
        Analytics.getInstance().logEvent(analyticsParams, eventName);

        // Also fire a common event
        Analytics.getInstance().logEvent(analyticsParams, "y_t_o_f_common");

        // Count how many times the purchase screen has been opened
        purchaseScreenOpenCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        // The counter is incremented on every onCreate, including recreation after a configuration
        // change, so one visible opening can be counted more than once.
        AppPreferences.getInstance().setPurchaseScreenOpenCount(purchaseScreenOpenCount + 1);

        // The drawable and colors are loaded only while the activity is alive and the fragment is
        // attached. Otherwise gradientBackground stays unset, so later users must handle null.
        if (AppUtils2.isActivityAlive(context) && isAdded()) {
            // Build the gradient border for the highlighted offer
            gradientBackground = (GradientDrawable) ColorUtils.getDrawable(context,
                    R.drawable.border_rect_offer_selection);
            if (gradientBackground != null) {
                try {
                    // The last color appears three times, so the final three of the nine stops are
                    // one solid color and that color fills the right third of the border.
                    gradientBackground.setColors(new int[]{
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g1),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g2),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g3),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g4),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g5),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g6),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g7),
                            ColorUtils.getColor(context, R.color.purchase_v3_lifetime_g7),
                    });
                    gradientBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradientBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // This runs after every field above has been loaded, since the initial state may read the
        // IDs, labels and prices.
        applyInitialState(true);

        // The price is resolved last, once the SKUs and amount strings are in place.
        resolvePurchasePrice();
    }
}
