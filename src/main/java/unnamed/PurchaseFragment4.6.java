/*
 * Builds a bottom-sheet purchase screen whose onCreate loads all of its state before anything is
 * shown. It reads launch arguments into the source and template fields, then fills the public
 * fields with product IDs, inactive-product lists, price texts, labels and links from string and
 * array resources. It then logs the opening to EventTracker, raises the stored open count and
 * tints the offer background gradient. Last come updateSelectedPlan(true) and resolvePriceAmount,
 * so every field they may read is already filled when they run. Nearly all state lives in public
 * instance fields, while oneTimePurchaseType is static and shared by every instance.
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

public class PurchaseFragment4 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    /**
     * Static, so each onCreate overwrites it for all instances with the integer parsed from the
     * ONE_TIME string resource.
     */
    public static int oneTimePurchaseType;
    public DecimalFormat decimalFormat;
    public GradientDrawable roundedBackground;
    public Activity activity;
    public int selectedPlanType;
    public boolean cameFromStartup;
    public TextView titleText;
    public boolean dismissRequested;
    public boolean cameFromHomeScreen;
    /**
     * Starts at 0 and takes the value of oneTimePurchaseType once onCreate has parsed it.
     */
    public int purchaseType = 0;
    public String appName = "PlanWiz";
    public String lifetimeProductId = "";
    public String studentLifetimeProductId = "";
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthlyProductId = "";
    public String twelveMonthlyProductId = "";
    public String freeTrialTwelveMonthlyProductId = "";
    public String metaLifetimeProductId = "";
    public String metaTwelveMonthlyProductId = "";
    public String annualProduct = "";
    public String studentWeeklyProductId = "";
    public String studentMonthlyProductId = "";
    public String studentSixMonthlyProductId = "";
    public String studentTwelveMonthlyProductId = "";
    public String offerMonthlyProductId = "";
    public String offerSixMonthlyProductId = "";
    public String offerTwelveMonthlyProductId = "";
    public String studentOfferMonthlyProductId = "";
    public String studentOfferSixMonthlyProductId = "";
    public String studentOfferTwelveMonthlyProductId = "";
    public String scholarshipMonthlyProductId = "";
    public String scholarshipSixMonthlyProductId = "";
    public String scholarshipTwelveMonthlyProductId = "";
    /**
     * The eight inactive-product lists are final and filled in place: onCreate clears each one
     * before adding the resource array, so a second onCreate on the same instance does not
     * duplicate entries.
     */
    public final ArrayList<String> inactiveWeeklyProducts = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyProducts = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthlyProducts = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthlyProducts = new ArrayList<>();
    public final ArrayList<String> studentInactiveWeeklyProducts = new ArrayList<>();
    public final ArrayList<String> studentInactiveMonthlyProducts = new ArrayList<>();
    public final ArrayList<String> studentInactiveSixMonthlyProducts = new ArrayList<>();
    public final ArrayList<String> studentInactiveTwelveMonthlyProducts = new ArrayList<>();
    public String lastPurchasedPlanId = "";
    public String currentPlanProductId = "";
    public String selectedMonthlyProductId = "";
    public String selectedSixMonthlyProductId = "";
    public String selectedTwelveMonthlyProductId = "";
    public String applicationPurchaseType = "";
    public String inAppType = "";
    public String subsType = "";
    public String bothType = "";
    public String oneMonthOffLabel = "";
    public String sixMonthOffLabel = "";
    public String twelveMonthOffLabel = "";
    public String restoreTryAgainMessage = "";
    public String queryInventoryFailedMessage = "";
    public String weeklyAmount = "";
    public String monthlyAmount = "";
    public String sixMonthlyAmount = "";
    public String twelveMonthlyAmount = "";
    public String studentWeeklyAmount = "";
    public String studentMonthlyAmount = "";
    public String studentSixMonthlyAmount = "";
    public String studentTwelveMonthlyAmount = "";
    public String lifetimeDiscountAmount = "";
    public String studentLifetimeDiscountAmount = "";
    public String lifetimeOfferPriceText = "";
    public String perWeekOfMonthly = "";
    public String perWeekOfSixMonthly = "";
    public String perWeekOfTwelveMonthly = "";
    public String perSixMonthOfTwelveMonthly = "";
    public String perMonthOfTwelveMonthly = "";
    public String perMonthOfSixMonthly = "";
    public String studentPerWeekOfMonthly = "";
    public String studentPerWeekOfSixMonthly = "";
    public String studentPerWeekOfTwelveMonthly = "";
    public String studentPerSixMonthOfTwelveMonthly = "";
    public String studentPerMonthOfTwelveMonthly = "";
    public String studentPerMonthOfSixMonthly = "";
    public String priceCurrency = "";
    public String priceTagPerWeek = "";
    public String priceTagPerMonth = "";
    public String priceTagPerSixMonth = "";
    public String defaultMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String defaultTwelveMonthOffer = "";
    public String subsDescriptionMonthlyPrice = "";
    public String continueButtonText = "";
    public String manageSubscriptionsButtonText = "";
    public String resubscribeButtonText = "";
    public String termsOfUseLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyPolicyLink = "";
    public String nothingToRestoreMessage = "";
    public String restoredSuccessfullyMessage = "";
    /**
     * Copies the twelve-month product chosen in onCreate, so it holds either the free-trial ID or
     * the plain twelve-month ID.
     */
    public String defaultSelectedProductId = "";
    public boolean isProUser = false;
    public String comeFrom = "";
    public String comeFromOnboarding = "";
    public String fromScreen = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean cameFromFreeTrialSuccess = false;
    /**
     * Filled from the "manage_sub" argument, with false when the key is absent.
     */
    public boolean isPriceLoaded = false;
    /**
     * Stays -1 until onCreate stores the purchase screen open count read before the increment.
     */
    public int designCount = -1;
    public String festivalName = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setStyle runs before super.onCreate so the BSDStyle theme is set before the dialog is
        // built.
        this.setStyle(STYLE_NORMAL, R.style.BSDStyle);
        // When the screen is restored from saved state that carries the
        // "need_to_call_query_inventory" flag, dismissPaywall is called, and this happens before
        // the superclass restores anything.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            this.dismissPaywall();
        }
        super.onCreate(savedInstanceState);
        // The value of isProUser is whatever AppPreferences reports for isBillingSupported at
        // creation time.
        isProUser = AppPreferences.getInstance().isBillingSupported();
        // With no arguments every source field keeps its default. Bundle.getString returns null
        // for a missing key, so the string fields may become null, which is why the checks below
        // test for null before isEmpty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            comeFrom = arguments.getString("come_from");
            comeFromOnboarding = arguments.getString("come_from_onboarding");
            cameFromStartup = arguments.getBoolean("is_come_from_app_start_up");
            cameFromHomeScreen = arguments.getBoolean("is_come_from_home_screen");
            fromScreen = arguments.getString("is_from");
            templateId = arguments.getString("template_id");
            templateName = arguments.getString("template_name");
            categoryName = arguments.getString("category_name");
            isPro = arguments.getString("is_pro");
            templateType = arguments.getString("template_type");
            searchText = arguments.getString("search_text");
            cameFromFreeTrialSuccess = arguments.getBoolean("is_come_from_free_trial_success");
            // The "manage_sub" key is read with an explicit false default, so a missing key never
            // sets isPriceLoaded.
            this.isPriceLoaded = arguments.getBoolean("manage_sub", false);
        }
        // When the launch argument marks a return from free-trial success, showFeedbackDialog is
        // called before any product data is loaded.
        if (cameFromFreeTrialSuccess) {
            showFeedbackDialog();
        }
        // dismissRequested is true only when comeFromOnboarding is exactly "get_started". A null
        // or empty value takes the else branch, and the null check comes first so equals is never
        // called on null.
        if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
            dismissRequested = true;
        } else {
            dismissRequested = false;
        }
        // Formats with at most two fraction digits, so 3.14159 gives "3.14" and 5.0 gives "5".
        decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);
        this.appName = this.getString(R.string.app_name);
        // The activity field must already be set when onCreate runs, because the product IDs here
        // are read through it.
        this.lifetimeProductId = activity.getString(R.string.META_PURCHASE_ID_AD_FREE);
        this.weeklyProductId = activity.getString(R.string.META_WEEKLY_PURCHASE_ID);
        this.monthlyProductId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        this.sixMonthlyProductId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        this.twelveMonthlyProductId = activity.getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        this.metaLifetimeProductId = this.getString(R.string.META_PURCHASE_ID_AD_FREE);
        this.getString(R.string.META_WEEKLY_PURCHASE_ID);
        this.metaTwelveMonthlyProductId = this.getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        this.annualProduct = this.getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        this.freeTrialTwelveMonthlyProductId = activity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        this.studentLifetimeProductId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        this.studentWeeklyProductId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        this.studentMonthlyProductId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        this.studentSixMonthlyProductId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        this.studentTwelveMonthlyProductId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        this.offerMonthlyProductId = this.getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        this.offerSixMonthlyProductId = this.getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        this.offerTwelveMonthlyProductId = this.getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        this.studentOfferMonthlyProductId = this.getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        this.studentOfferSixMonthlyProductId = this.getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        this.studentOfferTwelveMonthlyProductId = this.getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        this.scholarshipMonthlyProductId = this.getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        this.scholarshipSixMonthlyProductId = this.getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        this.scholarshipTwelveMonthlyProductId = this.getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
        // Each inactive list loads the same way: clear, then add the string array. If the resource
        // lookup throws, the trace is printed and the list stays empty instead of the screen
        // failing to open.
        this.inactiveWeeklyProducts.clear();
        try {
            this.inactiveWeeklyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.inactiveMonthlyProducts.clear();
        try {
            this.inactiveMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.inactiveSixMonthlyProducts.clear();
        try {
            this.inactiveSixMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.inactiveTwelveMonthlyProducts.clear();
        try {
            this.inactiveTwelveMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.studentInactiveWeeklyProducts.clear();
        try {
            this.studentInactiveWeeklyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.studentInactiveMonthlyProducts.clear();
        try {
            this.studentInactiveMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.studentInactiveSixMonthlyProducts.clear();
        try {
            this.studentInactiveSixMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.studentInactiveTwelveMonthlyProducts.clear();
        try {
            this.studentInactiveTwelveMonthlyProducts.addAll(Arrays.asList(this.getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The last purchased plan starts as the lifetime product until a purchase changes it.
        this.lastPurchasedPlanId = this.lifetimeProductId;
        // selectedPlanType is 0 unless it was set before onCreate, and updatePlanSelection maps
        // that type to the product ID stored as the current plan.
        this.currentPlanProductId = this.updatePlanSelection(selectedPlanType);
        this.selectedMonthlyProductId = this.monthlyProductId;
        this.selectedSixMonthlyProductId = this.sixMonthlyProductId;
        // When canShowPaywall returns true, the twelve-month choice is the free-trial product, and
        // when it returns false it is the plain twelve-month product. The default selection copies
        // whichever was chosen.
        this.selectedTwelveMonthlyProductId = canShowPaywall() ? this.freeTrialTwelveMonthlyProductId : this.twelveMonthlyProductId;
        this.defaultSelectedProductId = selectedTwelveMonthlyProductId;
        // These three strings name the purchase kinds (in-app, subscription, both) for comparison
        // with applicationPurchaseType.
        this.inAppType = activity.getString(R.string.INAPP);
        this.subsType = activity.getString(R.string.SUBS);
        this.bothType = activity.getString(R.string.BOTH);
        this.getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        this.sixMonthOffLabel = this.getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        this.oneMonthOffLabel = this.getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        this.twelveMonthOffLabel = this.getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        this.applicationPurchaseType = this.getString(R.string.APPLICATION_PURCHASE_TYPE);
        // Integer.parseInt throws NumberFormatException unless the ONE_TIME resource is a plain
        // integer string, so that resource must stay numeric or onCreate fails here.
        oneTimePurchaseType = Integer.parseInt(this.getString(R.string.ONE_TIME));
        // Regular and student amounts are kept apart so the price logic can show either set
        // without reloading resources.
        this.weeklyAmount = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        this.monthlyAmount = this.getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        this.sixMonthlyAmount = this.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        this.twelveMonthlyAmount = this.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        this.studentWeeklyAmount = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        this.studentMonthlyAmount = this.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        this.studentSixMonthlyAmount = this.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        this.studentTwelveMonthlyAmount = this.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        this.lifetimeDiscountAmount = this.getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        this.studentLifetimeDiscountAmount = this.getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        this.lifetimeOfferPriceText = this.getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
        // The per-week, per-month and per-six-month texts for the longer plans are loaded as fixed
        // resource strings, separately for regular and student plans.
        this.perWeekOfMonthly = this.getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        this.perWeekOfSixMonthly = this.getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        this.perWeekOfTwelveMonthly = this.getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        this.studentPerWeekOfMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        this.studentPerWeekOfSixMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        this.studentPerWeekOfTwelveMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        this.priceCurrency = this.getString(R.string.PRICE_CURRENCY);
        this.perSixMonthOfTwelveMonthly = this.getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        this.perMonthOfTwelveMonthly = this.getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        this.perMonthOfSixMonthly = this.getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        this.studentPerSixMonthOfTwelveMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        this.studentPerMonthOfTwelveMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        this.studentPerMonthOfSixMonthly = this.getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        this.priceTagPerSixMonth = this.getString(R.string.price_tag_per_six_month);
        this.priceTagPerMonth = this.getString(R.string.price_tag_per_month);
        this.priceTagPerWeek = this.getString(R.string.price_tag_per_week);
        this.defaultMonthOffer = this.getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        this.defaultSixMonthOffer = this.getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        this.defaultTwelveMonthOffer = this.getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        this.getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);
        this.getString(R.string.app_subs_description);
        this.getString(R.string.app_subs_description_weekly_price);
        this.subsDescriptionMonthlyPrice = this.getString(R.string.app_subs_description_monthly_price);
        this.getString(R.string.app_subs_description_six_monthly_price);
        this.getString(R.string.app_subs_description_yearly_price);
        //for billing error
        this.queryInventoryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        // Restore and button texts are cached as fields so later billing callbacks can show them
        // without calling getString again.
        this.restoreTryAgainMessage = this.getString(R.string.purchase_restore_try_again);
        this.continueButtonText = this.getString(R.string.btnContinue);
        this.manageSubscriptionsButtonText = this.getString(R.string.btnManageSubscriptions);
        this.resubscribeButtonText = this.getString(R.string.btnResubscribe);
        this.getString(R.string.btnConsume);
        // purchaseType is assigned only after oneTimePurchaseType has been parsed above, which is
        // why this line comes after that parse.
        purchaseType = oneTimePurchaseType;
        this.restoredSuccessfullyMessage = this.getString(R.string.purchase_text_restored_successfully);
        this.nothingToRestoreMessage = this.getString(R.string.purchase_text_nothing_to_restore);
        this.termsOfUseLink = this.getString(R.string.terms_of_use_link);
        this.privacyPolicyLink = this.getString(R.string.privacy_policy_link);
        this.faqLink = this.getString(R.string.faq_link);
        this.supportLink = this.getString(R.string.support_link);
        this.priceTagPerMonth = this.getString(R.string.price_tag_per_month);

        // The analytics bundle gets only non-null, non-empty values, so absent arguments leave
        // their keys out and do not log empty strings.
        Bundle nBundle = new Bundle();
        if (fromScreen != null && !fromScreen.isEmpty()) {
            nBundle.putString("purchase_from ", fromScreen);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            nBundle.putString("is_from", comeFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            nBundle.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            nBundle.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            nBundle.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            nBundle.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            nBundle.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            nBundle.putString("search_text", searchText);
        }
        // festivalName still holds its "" default here because onCreate never assigns it, unless
        // it was set before onCreate ran.
        if (festivalName != null && !festivalName.isEmpty()) {
            nBundle.putString("name", festivalName);
        }
        // The design count is turned into a string by concatenation, so a count of 12 is logged as
        // "12".
        nBundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
        // The event name adds comeFrom after the prefix: "home" gives "open_purchase_from_home". A
        // null comeFrom adds the text "null" to the name.
        Analytics2.getDefaultInstance().logPurchaseSuccess(nBundle, "open_purchase_from_" + comeFrom);
        // A second event with the same bundle is logged under a name chosen by canShowPaywall, the
        // same check that picked the twelve-month product above.
        String designName = canShowPaywall() ? "y_t_o_f_common" : "p_o_f_common";
        Analytics2.getDefaultInstance().logPurchaseSuccess(nBundle, designName);
        // designCount keeps the value read before the increment, so a stored count of 4 leaves
        // designCount at 4 and stores 5.
        designCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(designCount + 1);
        // The drawable and colors are only resolved while the activity is alive and this fragment
        // is added, because resolving them needs a live context.
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            // The drawable resource is cast to GradientDrawable, and the null check skips the
            // tinting when no drawable comes back.
            roundedBackground = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.border_rect_offer_selection);
            if (roundedBackground != null) {
                try {
                    // Nine colors are spread evenly at positions i/8. Because g7 is repeated three
                    // times, it fills the last quarter of the width (positions 6/8 to 8/8) as a
                    // solid color. An exception while setting colors is caught and printed, which
                    // leaves the drawable untinted.
                    roundedBackground.setColors(new int[]{
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g1),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g2),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g3),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g4),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g5),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g6),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g7),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g7),
                            ColorCompat.getColor(activity, R.color.purchase_v3_lifetime_g7)
                    });
                    // Gradient type and orientation are set after the colors, making the gradient
                    // run from the left edge (g1) to the right edge (g7).
                    roundedBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    roundedBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // updateSelectedPlan(true) and then resolvePriceAmount run last, after every product ID,
        // amount and label field has been filled. Moving them earlier would let them see empty
        // default strings.
        updateSelectedPlan(true);
        resolvePriceAmount();
    }

}
