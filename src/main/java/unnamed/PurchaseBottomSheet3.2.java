package unnamed;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.planner.journal.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Bottom-sheet purchase screen. It also receives purchase and billing callbacks through the
 * listener interfaces it implements. Almost all state lives in public string fields that onCreate
 * fills from resources. Code that reads these fields must run after onCreate.
 */
public class PurchaseBottomSheet3 extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
	private static final String EXTRA_NEED_TO_CALL_QUERY_INVENTORY = "need_to_call_query_inventory";
	private static final String EXTRA_COME_FROM = "come_from";
	private static final String EXTRA_COME_FROM_ONBOAD = "come_from_onboarding";
	private static final String EXTRA_IS_COME_FROM_APP_START_UP = "is_come_from_app_start_up";
	private static final String IS_COME_FROM_HOME_SCREEN = "is_come_from_home_screen";
	public int currentState = 0;
	public static int displayMode;
	public DecimalFormat priceFormat;
	public String logTag = "PlanWiz";
	public String adFreePurchaseId = "";
	public String festivalSubtitleText = "";
	public String lifetimeOfferKey = "";
	public String logBuffer = "";
	public String monthlyPlanIdAlt = "";
	public String lifetimePlanId = "";
	public String analyticsSource = "";
	public Activity hostActivity;
	public View rootView;
	public TextView titleTextView;
	public String currentPlanLabel = "";
	public String monthlyAltKey = "", studentSixMonthlyPurchaseId = "", lifetimeOfferId = "";
	public String activePlanId = "", bundleKeyB = "", familyKeyA = "";
	public String bundleKeyC = "", activePlanName = "", familyKeyB = "";
	public String familyKeyC = "", bonusPlanId = "", bonusOfferId = "";
	public final ArrayList inactiveWeeklyPurchaseIds = new ArrayList<>();
	public final ArrayList inactiveMonthlyPurchaseIds = new ArrayList<>();
	public final ArrayList activeKeys = new ArrayList<>();
	public final ArrayList inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();
	public final ArrayList activePlans = new ArrayList<>();
	public final ArrayList expiredPlans = new ArrayList<>();
	public final ArrayList bundleKeys = new ArrayList<>();
	public final ArrayList availablePlans = new ArrayList<>();
	public String adFreeSelectedId = "";
	public String lastPlanName = "";
	public String monthlyPlanKey = "";
	public String basicPlanId = "";
	public String offerCodeId = "";
	public String nothingToRestoreText = "";
	public String restoredSuccessText = "";
	public String currentMode = "";
	public String currentPlan = "";
	public String skuBaseId = "", bothLabel = "";
	public String monthlySavingsFormat = "";
	public String pendingTitle = "", discountFormat = "";
	public String activeMode = "";
	public String restoreTryAgainMessage = "";
	public String queryInventoryFailedMessage = "";
	public String planBorderColor = "";
	public String defaultPriceText = "";
	public String defaultSubsText = "";
	public String monthlyPriceText = "";
	public String pendingSubtitle = "";
	public String lifetimePriceText = "";
	public String planTextColorAlt = "", planBgColorAlt = "";
	public String lifetimeDiscountAmount = "";
	public String pendingPlanName = "", lifetimeOfferPriceText = "";
	public String lifetimeBadgeText = "", freeBadgeText = "";
	public String lifetimeLabelText = "", pendingTag = "";
	public String fallbackLabel = "";
	public String studentWeekPerSixMonthText = "";
	public String monthPerSixMonthText = "", lifetimeOfferLabel = "";
	public String lifetimeOfferPrefix = "", studentSixMonthPerTwelveMonthText = "";
	public String bundleOfferPrefix = "", monthPriceTag = "";
	public String monthlyTrialLabel = "", monthlyLabelText = "";
	public String annualCurrencyLabel = "";
	public String sixMonthCurrencyLabel = "";
	public String defaultTwelveMonthOffer = "";
	public String defaultSixMonthOffer = "";
	public String defaultMonthOffer = "";
	public String closeButtonText = "";
	public String headerMessage = "";
	public String defaultHeaderText = "";
	public String termsOfUseLink = "", faqLink = "";
	public String supportLink = "";
	public String privacyPolicyLink = "";
	public String monthlyDetailFormat = "";
	public boolean isPremium = false;
	public boolean isComeFromAppStartUp;
	public boolean isComeFromHomeScreen;
	public boolean autoDismissEnabled;
	public int onlyTwoPlansFlag;
	public String comeFrom = "", comeFromOnboarding = "";
	public String isFrom = "";
	public String templateId = "";
	public String templateName = "", categoryName = "";
	public String isProFlag = "";
	public String templateType = "", searchText = "";
	public GradientDrawable heroBackground;
	public boolean isComeFromFreeTrialSuccess = false;
	public boolean manageSub = false;
	public int purchaseOpenCount = -1;
	public String festivalName = "";

	/**
	 * Reads the arguments, loads product ids and price texts from resources, logs the open events,
	 * counts opens, builds the offer gradient, and then applies the initial selection and prices.
	 * The step order matters: the selection and price calls at the end read fields that are set
	 * earlier in this method.
	 */
	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState) {
		// The style is set before super.onCreate, so the dialog is created with BSDStyle.
		setStyle(STYLE_NORMAL, R.style.BSDStyle);
		// On recreation, a saved flag to requery inventory dismisses the sheet. The rest of
		// onCreate still runs afterwards.
		if (savedInstanceState != null) {
			boolean isNeedToCallQueryInventory = savedInstanceState.getBoolean(EXTRA_NEED_TO_CALL_QUERY_INVENTORY);
			if (isNeedToCallQueryInventory) {
				dismissSafely();
			}
		}
		super.onCreate(savedInstanceState);
		// isPremium mirrors the billing-enabled preference at the moment of creation. Later
		// changes to the preference are not picked up here.
		isPremium = AppPreferences.getInstance().isBillingEnabled();

		Bundle bundle = getArguments();
		// With no arguments, every source field keeps its default. comeFrom stays "", and the
		// booleans stay false.
		if (bundle != null) {
			comeFrom = bundle.getString(EXTRA_COME_FROM);
			comeFromOnboarding = bundle.getString(EXTRA_COME_FROM_ONBOAD);
			isComeFromAppStartUp = bundle.getBoolean(EXTRA_IS_COME_FROM_APP_START_UP);
			isComeFromHomeScreen = bundle.getBoolean(IS_COME_FROM_HOME_SCREEN);
			isFrom = bundle.getString("is_from");
			templateId = bundle.getString("template_id");
			templateName = bundle.getString("template_name");
			categoryName = bundle.getString("category_name");
			isProFlag = bundle.getString("is_pro");
			templateType = bundle.getString("template_type");
			searchText = bundle.getString("search_text");
			isComeFromFreeTrialSuccess = bundle.getBoolean("is_come_from_free_trial_success");
			manageSub = bundle.getBoolean("manage_sub", false);
		}

		if (isComeFromFreeTrialSuccess) {
			showInfoDialog();
		}

		// Auto-dismiss is on only for the exact value "get_started". A null or any other value
		// turns it off.
		if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
			autoDismissEnabled = true;
		} else {
			autoDismissEnabled = false;
		}

		// Prices are shown with at most two decimals. For example, 4.999 formats as "5" and 4.5
		// stays "4.5".
		priceFormat = new DecimalFormat();
		priceFormat.setMaximumFractionDigits(2);
		logTag = getString(R.string.app_name);
		// hostActivity is dereferenced here without a check. It must be assigned before onCreate
		// runs, or this line throws a NullPointerException.
		adFreePurchaseId = hostActivity.getString(R.string.META_PURCHASE_ID_AD_FREE);

		lifetimeOfferKey = hostActivity.getString(R.string.META_WEEKLY_PURCHASE_ID);
		logBuffer = hostActivity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
		monthlyPlanIdAlt = hostActivity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
		lifetimePlanId = hostActivity.getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
		analyticsSource = hostActivity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

		//for student purchase

		festivalSubtitleText = hostActivity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);

		currentPlanLabel = hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
		monthlyAltKey = hostActivity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
		studentSixMonthlyPurchaseId = hostActivity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
		lifetimeOfferId = hostActivity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

		activePlanId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
		bundleKeyB = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
		familyKeyA = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
		bundleKeyC = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
		activePlanName = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
		familyKeyB = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
		familyKeyC = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
		bonusPlanId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
		bonusOfferId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

		// Each list is cleared before it is filled, so running onCreate again does not duplicate
		// the ids. If loading an array throws, the error is printed and that list stays empty. The
		// remaining lists still load.
		inactiveWeeklyPurchaseIds.clear();
		try {
			inactiveWeeklyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		inactiveMonthlyPurchaseIds.clear();
		try {
			inactiveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();
		}

		activeKeys.clear();
		try {
			activeKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();
		}

		inactiveTwelveMonthlyPurchaseIds.clear();
		try {
			inactiveTwelveMonthlyPurchaseIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		//for student
		activePlans.clear();
		try {
			activePlans.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		expiredPlans.clear();
		try {
			expiredPlans.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		bundleKeys.clear();
		try {
			bundleKeys.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		availablePlans.clear();
		try {
			availablePlans.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
		} catch (Throwable th) {
			th.printStackTrace();

		}

		adFreeSelectedId = adFreePurchaseId;
		// onlyTwoPlansFlag is never assigned in onCreate. It is 0 here unless something sets it
		// first.
		lastPlanName = getPlanIdForIndex(onlyTwoPlansFlag);
		monthlyPlanKey = logBuffer;
		basicPlanId = monthlyPlanIdAlt;
		// canShowPaywall picks between two ids here. The same check later picks the analytics
		// event name, so the chosen plan and the logged event stay consistent.
		offerCodeId = canShowPaywall() ? analyticsSource : lifetimePlanId;
		activeMode = offerCodeId;
		currentPlan = hostActivity.getString(R.string.INAPP);
		skuBaseId = hostActivity.getString(R.string.SUBS);
		bothLabel = hostActivity.getString(R.string.BOTH);
		getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
		pendingTitle = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
		monthlySavingsFormat = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
		discountFormat = getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
		currentMode = getString(R.string.APPLICATION_PURCHASE_TYPE);
		// The ONE_TIME resource must parse as an integer. Otherwise Integer.parseInt throws and
		// onCreate aborts. displayMode is static, so every instance shares the last value parsed.
		displayMode = Integer.parseInt(getString(R.string.ONE_TIME));
		planBorderColor = hostActivity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
		defaultPriceText = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
		defaultSubsText = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
		monthlyPriceText = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);

		//student purchase
		pendingSubtitle = hostActivity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
		lifetimePriceText = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
		planTextColorAlt = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
		planBgColorAlt = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
		lifetimeDiscountAmount = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
		pendingPlanName = getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
		lifetimeOfferPriceText = getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
		lifetimeBadgeText = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
		freeBadgeText = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
		lifetimeLabelText = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
		fallbackLabel = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
		studentWeekPerSixMonthText = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
		lifetimeOfferPrefix = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
		monthlyLabelText = getString(R.string.PRICE_CURRENCY);
		pendingTag = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
		lifetimeOfferLabel = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
		monthPerSixMonthText = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
		studentSixMonthPerTwelveMonthText = getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
		bundleOfferPrefix = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
		monthlyTrialLabel = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);

		sixMonthCurrencyLabel = getString(R.string.price_tag_per_six_month);
		monthPriceTag = getString(R.string.price_tag_per_month);
		annualCurrencyLabel = getString(R.string.price_tag_per_week);
		defaultMonthOffer = getString(R.string.ACTIVE_DEFAULT_MONTH_OFFER);
		defaultSixMonthOffer = getString(R.string.ACTIVE_DEFAULT_SIX_MONTH_OFFER);
		defaultTwelveMonthOffer = getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
		getString(R.string.ACTIVE_DEFAULT_LIFE_TIME_OFFER);
		getString(R.string.app_subs_description);
		getString(R.string.app_subs_description_weekly_price);
		monthlyDetailFormat = getString(R.string.app_subs_description_monthly_price);
		getString(R.string.app_subs_description_six_monthly_price);
		getString(R.string.app_subs_description_yearly_price);

		queryInventoryFailedMessage = hostActivity.getString(R.string.msg_query_inventory_failed);
		restoreTryAgainMessage = getString(R.string.purchase_restore_try_again);
		closeButtonText = getString(R.string.btnContinue);
		headerMessage = getString(R.string.btnManageSubscriptions);
		defaultHeaderText = getString(R.string.btnResubscribe);
		getString(R.string.btnConsume);
		// currentState takes the parsed mode only after displayMode has been set above.
		currentState = displayMode;
		restoredSuccessText = getString(R.string.purchase_text_restored_successfully);
		nothingToRestoreText = getString(R.string.purchase_text_nothing_to_restore);
		termsOfUseLink = getString(R.string.terms_of_use_link);
		privacyPolicyLink = getString(R.string.privacy_policy_link);
		faqLink = getString(R.string.faq_link);
		supportLink = getString(R.string.support_link);
		monthPriceTag = getString(R.string.price_tag_per_month);

		// Only non-null, non-empty values are added to the event bundle. Empty keys are left out
		// rather than sent as blanks.
		Bundle eventBundle = new Bundle();
		if (isFrom != null && !isFrom.isEmpty()) {
			eventBundle.putString("purchase_from ", isFrom);
		}
		if (comeFrom != null && !comeFrom.isEmpty()) {
			eventBundle.putString("is_from", comeFrom);
		}
		if (templateId != null && !templateId.isEmpty()) {
			eventBundle.putString("template_id", templateId);
		}
		if (templateName != null && !templateName.isEmpty()) {
			eventBundle.putString("template_name", templateName);
		}
		if (categoryName != null && !categoryName.isEmpty()) {
			eventBundle.putString("category_name", categoryName);
		}
		if (isProFlag != null && !isProFlag.isEmpty()) {
			eventBundle.putString("is_pro", isProFlag);
		}
		if (templateType != null && !templateType.isEmpty()) {
			eventBundle.putString("template_type", templateType);
		}
		if (searchText != null && !searchText.isEmpty()) {
			eventBundle.putString("search_text", searchText);
		}
		if (festivalName != null && !festivalName.isEmpty()) {
			eventBundle.putString("name", festivalName);

		}
		// The design count is sent as a string, built by concatenation.
		eventBundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
		// The event name embeds comeFrom as it is. If the argument was absent, the name ends in
		// "null".
		String openEvent = "open_purchase_from_" + comeFrom;
		Analytics.getInstance()
				.logEvent(eventBundle, openEvent);
		String type;
		// The event name follows the same paywall check used for offerCodeId.
		if (canShowPaywall()) {
			type = "y_t_o_f_common";
		} else {
			type = "p_o_f_common";
		}
		Analytics.getInstance()
				.logEvent(eventBundle, type);

		// The stored count is read and then written back plus one. purchaseOpenCount holds the
		// value from before this open. For example, on the third open it reads 2 and stores 3.
		purchaseOpenCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
		AppPreferences.getInstance().setPurchaseScreenOpenCount(purchaseOpenCount + 1);


		// The drawable and colors need a live activity and an attached fragment. Otherwise the
		// gradient is skipped and heroBackground may stay null.
		if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
			// left-to-right gradient for the lifetime offer highlight
			heroBackground = (GradientDrawable) ColorUtils.getDrawable(hostActivity, R.drawable.border_rect_offer_selection);
			if (heroBackground != null) {
				try {
					// Nine colors are spread evenly across the width, so each step covers 1/8 of
					// it. g7 is repeated three times, which makes the right quarter (positions 6/8
					// to 8/8) a solid g7.
					int[] colors = new int[]{
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g1),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g2),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g3),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g4),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g5),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g6),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7),
							ColorUtils.getColor(hostActivity, R.color.purchase_v3_lifetime_g7)};
					// Any failure while applying the colors is printed, and the drawable keeps
					// whatever state it had reached.
					heroBackground.setColors(colors);
					heroBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
					heroBackground.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// The initial mode is applied before prices are loaded. Both run last because they depend
		// on the ids and texts read above.
		setSelectedMode(true);
		loadPriceAmount();
	}
}
