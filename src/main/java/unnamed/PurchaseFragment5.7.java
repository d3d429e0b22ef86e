/*
 * Builds the starting state of a purchase bottom sheet when it is created. onCreate reads the
 * launch arguments and loads product ids, price strings, labels and links from app resources into
 * public fields. It fills lists of inactive subscription ids from string arrays and copies the
 * current plan values from BillingManager.g(). It then logs an open event with the launch context,
 * writes a counter back through AppPreferences.v(), and prepares a gradient for the offer
 * selection. It hands off last to syncSelectionFromLevel and setupPurchaseData, and needs the
 * activity field assigned before onCreate runs.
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
 * Bottom sheet that also acts as click, purchase and lifecycle listener; all of its state lives in
 * public fields that onCreate fills in one pass.
 */
public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {

    public ImageView iconImage;

    /**
     * Must be non-null before onCreate, because many of the resource reads there call
     * activity.getString directly rather than the fragment's own getString.
     */
    public Activity activity;
    public String logTag = "PlanWiz";

    /**
     * The product id and amount strings below start empty and get their real values only from
     * resources in onCreate, so reading them earlier yields "".
     */
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";

    public String activeAdFreeId = "";
    public String studentActiveAdFreeId = "";
    public String studentActiveWeeklyId = "";
    public String studentActiveMonthlyId = "";
    public String studentActiveSixMonthlyId = "";
    public String studentActiveTwelveMonthlyId = "";
    public String freeTrialActiveTwelveMonthlyId = "";

    public String metaAdFreeId = "";
    public String metaWeeklyId = "";
    public String metaTwelveMonthlyId = "";
    public String logTag2 = "";

    public String activePerWeekOfMonth = "";
    public String activePerWeekOfSixMonth = "";
    public String activePerWeekOfTwelveMonth = "";
    public String activePerSixMonthOfTwelveMonth = "";
    public String activePerMonthOfTwelveMonth = "";
    public String activePerMonthOfSixMonth = "";

    public String offersMonthlyId = "";
    public String offersSixMonthlyId = "";
    public String lastMonthlyPrice = "";

    public String currentSku = "";
    public String studentOffersSixMonthlyId = "";
    public String pendingCountryCode = "";
    public String currentPlanId = "";
    public String scholarshipSixMonthlyId = "";
    public String freeTrialPlanId = "";

    /**
     * Raw lists of id strings taken from string-array resources; they are final, so onCreate
     * clears and refills them in place rather than replacing them.
     */
    public final ArrayList inactiveSubsWeeklyIds = new ArrayList();
    public final ArrayList inactiveSubsMonthlyIds = new ArrayList();
    public final ArrayList inactiveSubsSixMonthlyIds = new ArrayList();
    public final ArrayList inactiveSubsTwelveMonthlyIds = new ArrayList();
    public final ArrayList purchaseItems = new ArrayList();
    public final ArrayList offerItems = new ArrayList();
    public final ArrayList studentInactiveSixMonthlyIds = new ArrayList();
    public final ArrayList studentInactiveTwelveMonthlyIds = new ArrayList();

    public String currentSubscriptionId = "";
    public String selectedPlanLabel = "";
    public String currentPlanName = "";
    public String currentPlanPrice = "";
    public String currentPlanPeriod = "";
    public String purchaseTypeLabel = "";
    public String inAppLabel = "";
    public String subsLabel = "";
    public String bothLabel = "";
    public String oneMonthOffLabel = "";
    public String sixMonthOffLabel = "";
    public String twelveMonthOffLabel = "";
    public String purchaseRestoreRetryText = "";
    public String queryInventoryFailedMsg = "";

    public String activeWeeklyAmount = "";
    public String activeMonthlyAmount = "";
    public String activeSixMonthlyAmount = "";
    public String activeTwelveMonthlyAmount = "";

    public String buttonText = "";
    public String monthlyTrialFormat = "";
    public String sixMonthTrialFormat = "";
    public String footerText = "";

    public String lifeTimeDiscountAmount = "";
    public String bindTextColor = "";
    public String studentPerWeekOfMonth = "";
    public String studentPerWeekOfSixMonth = "";
    public String studentPerWeekOfTwelveMonth = "";
    public String studentPerSixMonthOfTwelveMonth = "";

    /**
     * Static, so every instance shares it and the value parsed by the most recent onCreate wins;
     * it also seeds selectedOfferIndex.
     */
    public static int defaultPurchaseSelection;

    public String restoreMessage = "";
    public String monthlyDisplaySuffix = "";
    public String priceCurrency = "";
    public String currencySymbol = "";
    public String pricePerMonthTag = "";
    public String pricePerSixMonthTag = "";
    public String defaultMonthOffer = "";
    public String defaultSixMonthOffer = "";
    public String defaultTwelveMonthOffer = "";

    public String footerFormat = "";

    public String continueButtonText = "";
    public String manageSubsButtonText = "";
    public String activePurchaseId = "";

    public String termsLink = "";
    public String faqLink = "";
    public String supportLink = "";
    public String privacyLink = "";

    public String nothingToRestoreText = "";
    public String restoredSuccessText = "";

    /**
     * Starts at 0 but is overwritten near the end of onCreate with defaultPurchaseSelection.
     */
    public int selectedOfferIndex = 0;
    /**
     * Has no initializer, so it is 0 when onCreate uses it to pick selectedPlanLabel, unless a
     * caller set it first.
     */
    public int selectedPlanIndex;
    public String selectedPeriod = "";

    public boolean autoShowEnabled;
    public boolean isFromAppStartUp;
    public boolean isFromHomeScreen;
    public boolean isProUser = false;

    public String comeFrom = "";
    public String comeFromOnboarding = "";
    public String isFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public boolean manageSub = false;
    /**
     * Stays -1 until onCreate stores the counter value it read, which is the value before the
     * write-back.
     */
    public int designCount = -1;
    public String name = "";

    /**
     * Null until onCreate builds it; it keeps at most two fraction digits, so 12.3456 formats as
     * "12.35".
     */
    public DecimalFormat priceFormat;
    /**
     * Remains null unless the AppUtils2.T check and isAdded() both pass in onCreate, or the
     * drawable lookup returns null.
     */
    public GradientDrawable offerBackground;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Applied first in onCreate so the style is set before any dialog or view is built later
        // in the lifecycle.
        setStyle(0, R.style.BSDStyle);

        boolean resetInventory = false;
        // Only a saved state that carries the need_to_call_query_inventory flag as true triggers
        // the inventory query; a fresh start with a null bundle skips it.
        if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
            resetInventory = true;
        }

        if (resetInventory) {
            // Runs before super.onCreate and before any of the ids below are loaded, so the query
            // cannot rely on the fields this method fills.
            queryInventory();
        }

        super.onCreate(savedInstanceState);

        isProUser = AppPreferences.v().n0();

        Bundle args = getArguments();
        // Without arguments every launch field keeps its default of "" or false. With arguments,
        // Bundle.getString returns null for a missing key, so these strings can become null, which
        // is why the checks below test for null before isEmpty.
        if (args != null) {
            comeFrom = args.getString("come_from");
            comeFromOnboarding = args.getString("come_from_onboarding");
            isFromAppStartUp = args.getBoolean("is_come_from_app_start_up");
            isFromHomeScreen = args.getBoolean("is_come_from_home_screen");
            isFrom = args.getString("is_from");
            templateId = args.getString("template_id");
            templateName = args.getString("template_name");
            categoryName = args.getString("category_name");
            isPro = args.getString("is_pro");
            templateType = args.getString("template_type");
            searchText = args.getString("search_text");
            // Defaults to false when the key is absent, unlike the string reads above.
            manageSub = args.getBoolean("manage_sub", false);
        }

        // True only when the onboarding source is exactly "get_started"; the null test comes first
        // so a missing argument gives false instead of a NullPointerException.
        autoShowEnabled = comeFromOnboarding != null
                && !comeFromOnboarding.isEmpty()
                && comeFromOnboarding.equals("get_started");

        priceFormat = new DecimalFormat();
        // Rounding uses DecimalFormat's default half-even mode, so 4.999 becomes "5" and 2.345
        // becomes "2.34".
        priceFormat.setMaximumFractionDigits(2);

        // Replaces the literal default of logTag with a string resource.
        logTag = getString(R.string.app_name);
        // Fragment.getString needs the fragment attached to a host, and activity.getString needs
        // the activity field set; both reads fail with an exception otherwise.
        activeAdFreeId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        metaAdFreeId = getString(R.string.META_PURCHASE_ID_AD_FREE);
        metaWeeklyId = getString(R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyId = getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        logTag2 = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        freeTrialActiveTwelveMonthlyId = activity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        studentActiveAdFreeId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentActiveWeeklyId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);

        studentActiveMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentActiveSixMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentActiveTwelveMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        offersMonthlyId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        lastMonthlyPrice = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        currentSku = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        pendingCountryCode = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        currentPlanId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        freeTrialPlanId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each list is cleared before it is filled so a repeated onCreate does not append
        // duplicate ids. The catch means a missing or broken array resource only prints a stack
        // trace and leaves that list empty, and onCreate carries on.
        inactiveSubsWeeklyIds.clear();
        try {
            inactiveSubsWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        inactiveSubsMonthlyIds.clear();
        try {
            inactiveSubsMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        inactiveSubsSixMonthlyIds.clear();
        try {
            inactiveSubsSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        inactiveSubsTwelveMonthlyIds.clear();
        try {
            inactiveSubsTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // purchaseItems and offerItems are filled from the student weekly and student monthly
        // inactive arrays respectively, so code that reads these lists gets those ids.
        purchaseItems.clear();
        try {
            purchaseItems.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        offerItems.clear();
        try {
            offerItems.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        studentInactiveSixMonthlyIds.clear();
        try {
            studentInactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        studentInactiveTwelveMonthlyIds.clear();
        try {
            studentInactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // These plan values are copied once here; later changes inside BillingManager.g() do not
        // update the fields.
        currentSubscriptionId = BillingManager.g().l();
        // Uses selectedPlanIndex as it stands at this point, normally 0, to choose the label.
        selectedPlanLabel = getProductIdByIndex(selectedPlanIndex);
        currentPlanName = BillingManager.g().h();
        currentPlanPrice = BillingManager.g().m();
        // The period comes from BillingManager.g()'s field z when canShowPurchase() is true and
        // from its n() method otherwise; selectedPeriod then starts equal to whichever was chosen.
        if (canShowPurchase()) {
            currentPlanPeriod = BillingManager.g().z;
        } else {
            currentPlanPeriod = BillingManager.g().n();
        }
        selectedPeriod = currentPlanPeriod;

        inAppLabel = activity.getString(R.string.INAPP);
        subsLabel = activity.getString(R.string.SUBS);
        bothLabel = activity.getString(R.string.BOTH);

        getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        sixMonthOffLabel = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        oneMonthOffLabel = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        twelveMonthOffLabel = getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        purchaseTypeLabel = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // Integer.parseInt throws NumberFormatException if the resource text is not a plain
        // integer such as "1", which would abort onCreate at this point.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));

        activeWeeklyAmount = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        activeMonthlyAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        activeSixMonthlyAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        activeTwelveMonthlyAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        buttonText = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
        monthlyTrialFormat = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
        sixMonthTrialFormat = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
        footerText = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

        lifeTimeDiscountAmount = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        bindTextColor = getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
        getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);

        activePerWeekOfMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
        activePerWeekOfSixMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        activePerWeekOfTwelveMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        studentPerWeekOfMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
        studentPerWeekOfSixMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
        studentPerWeekOfTwelveMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);

        priceCurrency = getString(R.string.PRICE_CURRENCY);

        activePerSixMonthOfTwelveMonth = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfTwelveMonth = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        activePerMonthOfSixMonth = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
        studentPerSixMonthOfTwelveMonth = getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
        restoreMessage = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        monthlyDisplaySuffix = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

        pricePerSixMonthTag = getString(R.string.price_tag_per_six_month);
        pricePerMonthTag = getString(R.string.price_tag_per_month);
        currencySymbol = getString(R.string.price_tag_per_week);

        defaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
        defaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
        defaultTwelveMonthOffer = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);

        footerFormat = getString(R.string.app_subs_description);
        getString(R.string.app_subs_description_weekly_price);
        getString(R.string.app_subs_description_monthly_price);
        getString(R.string.app_subs_description_six_monthly_price);
        getString(R.string.app_subs_description_yearly_price);

        queryInventoryFailedMsg = activity.getString(R.string.msg_query_inventory_failed);
        purchaseRestoreRetryText = getString(R.string.purchase_restore_try_again);
        continueButtonText = getString(R.string.btnContinue);
        manageSubsButtonText = getString(R.string.btnManageSubscriptions);
        activePurchaseId = getString(R.string.btnResubscribe);
        getString(R.string.btnConsume);
        // Taken from the value parsed just above; because that field is static, another instance's
        // onCreate can change it before this field is read again.
        selectedOfferIndex = defaultPurchaseSelection;
        restoredSuccessText = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreText = getString(R.string.purchase_text_nothing_to_restore);
        termsLink = getString(R.string.terms_of_use_link);
        privacyLink = getString(R.string.privacy_policy_link);
        faqLink = getString(R.string.faq_link);
        supportLink = getString(R.string.support_link);
        pricePerMonthTag = getString(R.string.price_tag_per_month);

        // Only non-empty values go into the event bundle, so a missing or null argument adds no
        // key instead of a null entry.
        Bundle event = new Bundle();
        if (isFrom != null && !isFrom.isEmpty()) {
            event.putString("purchase_from ", isFrom);
        }
        if (comeFrom != null && !comeFrom.isEmpty()) {
            event.putString("is_from", comeFrom);
        }
        if (templateId != null && !templateId.isEmpty()) {
            event.putString("template_id", templateId);
        }
        if (templateName != null && !templateName.isEmpty()) {
            event.putString("template_name", templateName);
        }
        if (categoryName != null && !categoryName.isEmpty()) {
            event.putString("category_name", categoryName);
        }
        if (isPro != null && !isPro.isEmpty()) {
            event.putString("is_pro", isPro);
        }
        if (templateType != null && !templateType.isEmpty()) {
            event.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            event.putString("search_text", searchText);
        }
        // name is never set by this method, so it is included only if something assigned it before
        // onCreate ran.
        if (name != null && !name.isEmpty()) {
            event.putString("name", name);
        }
        // Appending "" turns the returned value into a string, for example 7 becomes "7".
        event.putString("design_count", AppPreferences.v().u() + "");
        // Java string concatenation turns a null comeFrom into the text "null", so a launch
        // without come_from logs "open_purchase_from_null"; comeFrom "home" gives
        // "open_purchase_from_home".
        String eventNameWithSource = "open_purchase_from_" + comeFrom;
        Analytics2.r().S(event, eventNameWithSource);
        // The same bundle goes to both events, so the common event carries exactly the same keys
        // as the source-specific one.
        Analytics2.r().S(event, "y_t_o_f_common");

        // Reads the stored count, then writes back one more; for example a read of 3 leaves
        // designCount at 3 and stores 4.
        designCount = AppPreferences.v().I();
        AppPreferences.v().V0(designCount + 1);

        // The gradient is built only when AppUtils2.T(activity) is true and the fragment is added,
        // because ColorCompat is given the activity as its context.
        if (AppUtils2.T(activity) && isAdded()) {
            // The cast requires the resource to inflate as a GradientDrawable; it sits outside the
            // try, so only the color and orientation calls below are guarded.
            offerBackground = (GradientDrawable) ColorCompat.getDrawable(activity, R.drawable.border_rect_offer_selection);
            if (offerBackground != null) {
                try {
                    // With no offsets given, GradientDrawable spaces the nine colors evenly over
                    // eight intervals. g7 fills positions 6/8 to 8/8, so the right 25% of the
                    // left-to-right gradient is solid g7.
                    offerBackground.setColors(new int[]{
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
                    offerBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    offerBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } catch (Exception logException) {
                    logException.printStackTrace();
                }
            }
        }

        // Runs last, after every id, label, price string and the gradient are set, so both calls
        // see populated fields rather than the empty defaults.
        syncSelectionFromLevel(true);
        setupPurchaseData();
    }

}
