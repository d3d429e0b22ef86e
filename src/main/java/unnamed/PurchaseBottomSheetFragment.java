/*
 * Shows a bottom-sheet paywall offering a lifetime product and weekly, monthly, six-month and
 * twelve-month subscriptions, prices them from billing product data with configured resource text
 * as fallback, and launches purchase, plan-change or subscription-management flows. onCreate loads
 * product ids, amounts and format strings from resources, onCreateView binds views, and
 * onViewCreated wires taps, registers the sheet with BillingManager and PurchaseVerifier and draws
 * the first state through updateSelectedPlanMessage and then restoreSelectedPlan. Billing
 * callbacks arrive through the PurchaseListener and BillingListener overrides and lead to
 * handlePurchaseResult, handleUserPurchase or userHasNotPurchase, which rewrite the stored
 * purchase in AppPreferences and redraw. selectedPlanIndex and selectedPurchaseType hold the
 * user's choice and feed the redraw, purchase and analytics methods.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import androidx.browser.customtabs.CustomTabsIntent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import com.skydoves.elasticviews.ElasticCardView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {
	/**
	 * Plan index selected by default, parsed from a string resource in onCreate. It is static, so
	 * every instance of this sheet sees the last value written. In updateSelectedPlan, values 1,
	 * 2, 3 and 5 mean a subscription plan and 4 the one-time product.
	 */
	public static int selectionDefault;
	public LinearLayout subsDetailsContainer;
	public LinearLayout subsPurchaseContainer;
	public LinearLayout shimmerBackground;
	public LinearLayout featureLayout;
	public TextView perMonthPriceTwelveMonth;
	public TextView perMonthPriceSixMonth;
	public TextView oneMonthPrice;
	/**
	 * True only when the come_from_onboarding argument equals get_started. It enables the
	 * auto-close timer in onViewCreated, lets any tap cancel that timer, and stops dismissSheet
	 * from opening a follow-up offer sheet.
	 */
	public boolean cameFromGetStarted;
	public TextView oneMonthFullPrice;
	/**
	 * Read from the is_come_from_home_screen argument; when true, dismissSheet does not open the
	 * follow-up offer sheet.
	 */
	public boolean cameFromHomeScreen;
	public TextView monthlyPriceDetails;
	public View topView;
	public TextView sixMonthPriceDetails;
	public View bottomView;
	public TextView twelveMonthPriceDetails;
	public CardView contentCard;
	public TextView oneMonthHeader;
	public LinearLayout widthLayout;
	public TextView sixMonthHeader;
	public TextView twelveMonthHeader;
	public ImageView userImage1;
	public TextView weekHeader;
	public ImageView userImage2;
	public TextView weekFullPrice;
	public ImageView userImage3;
	public TextView subsDescription;
	public TextView userName1;
	public TextView purchaseTitle;
	public TextView userName2;
	public TextView purchaseSubTitle;
	public TextView userName3;
	public LinearLayout successOneTimeLayout;
	public TextView country1;
	public LinearLayout linkContainer;
	public TextView country2;
	public LinearLayout purchaseLayout;
	public TextView country3;
	public RelativeLayout oneTimeBorderLayout;
	public TextView feedback1;
	public RelativeLayout oneTimePurchaseLayout;
	public TextView feedback2;
	public TextView oneTimeDiscountPrice;
	public TextView feedback3;
	public TextView offerPriceText;
	public TextView feedbackTitle1;
	public ScrollView scrollView;
	public RelativeLayout oneTimeContainer;
	public TextView feedbackTitle2;
	public ShapeableImageView closeButton;
	public RelativeLayout oneMonthOfferLabel;
	public TextView feedbackTitle3;
	public ImageView purchaseImage;
	public LinearLayout offerContainer;
	public TextView feedbackDate1;
	public TextView sixMonthFullPrice;
	public LinearLayout selfImprovementText;
	public RelativeLayout mainLayout;
	public TextView feedbackDate2;
	public TextView twelveMonthFullPrice;
	public RelativeLayout twelveMonthActiveLayout;
	public TextView feedbackDate3;
	public TextView inAppPurchaseButton;
	public RelativeLayout sixMonthActiveLayout;
	/**
	 * Main-looper handler created in onCreateView. onClick uses it to post clickResetRunnable
	 * after a tap, and onViewCreated uses it for one deferred task. releaseResources sets it to
	 * null, after which onClick skips the posting step.
	 */
	public Handler clickHandler;
	public DeviceInfo2 deviceInfo;
	public TextView consumeButton;
	public RelativeLayout oneMonthActiveLayout;
	/**
	 * Runnable that onClick posts after a debounced tap. Because this class never sets
	 * clickEnabled back to true, later taps depend on this runnable running.
	 */
	public DelayedClickRunnable clickResetRunnable;
	/**
	 * Created lazily on the main looper. It carries autoCloseTask for get-started sheets;
	 * cancelAutoClose and onDestroyView remove that task.
	 */
	public Handler autoCloseHandler;
	public TextView subsPurchaseButton;
	public RelativeLayout weekActiveLayout;
	public SheetActionRunnable autoCloseTask;
	public ElasticCardView subsPurchaseCard;
	public TextView termsLink;
	public TextView weeklyPriceDetails;
	public ElasticCardView inAppPurchaseCard;
	public TextView privacyLink;
	public ElasticCardView consumeCard;
	public TextView purchaseSuccessTitle;
	public RelativeLayout twelveMonthMainLayout;
	public TextView attentionText;
	public RelativeLayout sixMonthMainLayout;
	public TextView faqLink;
	public RelativeLayout oneMonthMainLayout;
	public TextView supportLink;
	public DecimalFormat priceFormat;
	public RelativeLayout weekMainLayout;
	public RelativeLayout twelveMonthsPlan;
	public TextView attentionFullScreenText;
	public ImageLoader imageLoader;
	public RelativeLayout oneMonthPlan;
	public TextView restoreButton;
	public GradientDrawable offerGradient;
	public TextView successTermsLink;
	public RelativeLayout sixMonthsPlan;
	public TextView successPrivacyLink;
	public View rootView;
	public TextView successFaqLink;
	public Activity activity;
	// Read by DispatchTask's purchase restore: a duplicate-subscription warning shows once; wasPurchased answers an empty purchase list.
	public boolean duplicateCheckPending = true, wasPurchased;
	public TextView successSupportLink;
	/**
	 * Request body for the user-preferences sync. It is created once by fillPurchaseInfo and
	 * reused for every later submission.
	 */
	public UpdateUserPreferencesInfo purchaseInfo;
	public View restoreView;
	public JournalDataAccess journalDataAccess;
	public RelativeLayout weekPlan;
	public TextView noCommitTagLine;
	public RelativeLayout sixMonthOfferLabel;
	public RelativeLayout twelveMonthOfferLabel;
	/**
	 * Read from the is_come_from_app_start_up argument; when true, dismissSheet does not open the
	 * follow-up offer sheet.
	 */
	public boolean cameFromAppStartUp;
	public LinearLayout ratingLayout;
	public LinearLayout viewAllPurchaseLayout;
	/**
	 * Highlighted plan: 1 monthly, 2 six-month, 3 twelve-month, 5 weekly. It becomes 0 after a
	 * one-time tap. getSelectedPlanId turns it into a product id and returns an empty string for
	 * 0, 4 or any other value.
	 */
	public int selectedPlanIndex = 0;
	public String appName = "PlanWiz";
	/**
	 * Product ids loaded from string resources in onCreate. restoreSelectedPlan, loadPageAt and
	 * isPlanStillActive compare a purchased id against these in a fixed order: current ids first,
	 * then offer, student-offer and scholarship ids, then the inactive lists.
	 */
	public String activeLifetimeId = "";
	public String studentLifetimeId = "";
	public String activeWeeklyId = "";
	public String activeMonthlyId = "";
	public String activeSixMonthlyId = "";
	public String activeTwelveMonthlyId = "";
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
	 * Older product ids for each period, loaded from string arrays in onCreate. Each list is
	 * cleared before loading, so a repeated onCreate does not duplicate entries. A list stays
	 * empty if its array cannot be read.
	 */
	public final ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
	public final ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
	public final ArrayList<String> inactiveSixMonthlyIds = new ArrayList<>();
	public final ArrayList<String> inactiveTwelveMonthlyIds = new ArrayList<>();
	public final ArrayList<String> studentInactiveWeeklyIds = new ArrayList<>();
	public final ArrayList<String> studentInactiveMonthlyIds = new ArrayList<>();
	public final ArrayList<String> studentInactiveSixMonthlyIds = new ArrayList<>();
	public final ArrayList<String> studentInactiveTwelveMonthlyIds = new ArrayList<>();
	/**
	 * Product id currently shown in each slot. onCreate and resolveActivePlanId take them from
	 * BillingManager, and restoreSelectedPlan may replace one with the id the user actually owns,
	 * so a slot can show an older or offer plan as active.
	 */
	public String lifetimePlanId = "";
	public String weeklyPlanId = "";
	public String monthlyPlanId = "";
	public String sixMonthPlanId = "";
	public String twelveMonthPlanId = "";
	/**
	 * Holds inAppType or subsType once a choice is made. Comparisons against those two strings
	 * choose the visible button, the purchase path and the product id sent with analytics.
	 */
	public String selectedPurchaseType = "";
	/**
	 * Purchase kinds this screen offers, read from a resource. updateSelectedPlanMessage builds a
	 * different layout depending on whether it equals inAppType, subsType or bothType.
	 */
	public String applicationPurchaseType = "";
	public String inAppType = "";
	public String subsType = "";
	public String bothType = "";
	public String restoreRetryMessage = "";
	/**
	 * Set just before a billing flow launches. It is cleared by an error or cancel callback, by a
	 * confirmed auto-renewing or one-time purchase, or when the owned renewing plan is reopened.
	 * Templates are unlocked and the user record is submitted only while it is set.
	 */
	public boolean purchaseInProgress = false;
	public boolean showOneTimeProducts = true;
	public String queryInventoryFailedMessage = "";
	/**
	 * Display amounts from resources. They serve as the full-price text and as fallback text when
	 * no product price info is available. The student variants are used whenever BillingManager's
	 * studentDiscountEnabled is set.
	 */
	public String weeklyAmount = "";
	public String monthlyAmount = "";
	public String sixMonthAmount = "";
	public String twelveMonthAmount = "";
	public String studentWeeklyAmount = "";
	public String studentMonthlyAmount = "";
	public String studentSixMonthAmount = "";
	public String studentTwelveMonthAmount = "";
	public String lifetimeDiscountAmount = "";
	public String studentLifetimeDiscountAmount = "";
	public String lifetimeOfferPriceFormat = "";
	/**
	 * Preformatted per-period breakdown texts from resources. The fallback label methods show them
	 * when product price info is missing, followed by the matching per-week, per-month or
	 * per-six-month tag.
	 */
	public String perWeekOfMonthText = "";
	public String perWeekOfSixMonthText = "";
	public String perWeekOfTwelveMonthText = "";
	public String perSixMonthOfTwelveMonthText = "";
	public String perMonthOfTwelveMonthText = "";
	public String perMonthOfSixMonthText = "";
	public String studentPerWeekOfMonthText = "";
	public String studentPerWeekOfSixMonthText = "";
	public String studentPerWeekOfTwelveMonthText = "";
	public String studentPerSixMonthOfTwelveMonthText = "";
	public String studentPerMonthOfTwelveMonthText = "";
	public String studentPerMonthOfSixMonthText = "";
	/**
	 * Last-resort currency symbol for getCurrencySymbol, used only when neither the product's
	 * currency format nor its own symbol yields one.
	 */
	public String currencySymbol = "";
	public String perWeekTag = "";
	public String perMonthTag = "";
	public String perSixMonthTag = "";
	public String subsDescriptionFormat = "";
	public String weeklyPriceFormat = "";
	public String monthlyPriceFormat = "";
	public String sixMonthlyPriceFormat = "";
	public String yearlyPriceFormat = "";
	public String continueText = "";
	public String manageSubscriptionsText = "";
	public String resubscribeText = "";
	public String termsOfUseUrl = "";
	public String faqUrl = "";
	public String supportUrl = "";
	public String privacyPolicyUrl = "";
	public String nothingToRestoreMessage = "";
	public String restoredMessage = "";
	/**
	 * Debounce flag shared by the purchase and plan taps in onClick. Each tap clears it, and only
	 * the delayed clickResetRunnable can re-arm it.
	 */
	public boolean clickEnabled = true;
	/**
	 * Delay used when posting clickResetRunnable after a plan-card tap: 1000 ms when that tap
	 * started a purchase flow, 0 when it only redrew. If the tapped card was already selected, the
	 * previous value is reused.
	 */
	public int clickDelay = 0;
	/**
	 * Shortest available subscription id, chosen by refreshSelectedPlanId in the order weekly,
	 * monthly, six-month, twelve-month. The price methods compare it with each slot id to decide
	 * whether the longer plans show a per-week, per-month or per-six-month breakdown. It is
	 * separate from selectedPlanIndex.
	 */
	public String selectedPlanId = "";
	/**
	 * Billing state captured in onCreate. refreshAfterLogin compares it with the current state
	 * when the sheet is dismissed.
	 */
	public boolean wasBillingEnabled = false;
	/**
	 * Entry point from the come_from argument. The analytics event names are built from it, and no
	 * click, fail or close events are logged while it is null or empty.
	 */
	public String comeFrom = "";
	public String onboardingSource = "";
	public String purchaseSource = "";
	public String templateId = "";
	public String templateName = "";
	public String categoryName = "";
	public String isPro = "";
	public String templateType = "";
	public String searchText = "";
	/**
	 * Set by logPurchaseClick. It is consumed by the success block in handleUserPurchase or by
	 * logPurchaseFailed, so each purchase attempt logs at most one success or failure.
	 */
	public boolean purchaseSuccessPending = false;
	/**
	 * Previous count of purchase-screen opens, read in onCreate just before the stored count is
	 * increased by one.
	 */
	public int purchaseScreenOpenCount = -1;
	public boolean autoCloseCancelled = false;

	/**
	 * Returns the account id from the stored purchase history when billing is enabled and a stored
	 * item exists. Otherwise, or when the stored JSON fails to parse, it returns an empty string.
	 * Every billing flow launched here passes this value.
	 */
	public static String getStoredUserName() {
		if (AppPreferences.getInstance().isBillingEnabled() && AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
			PurchaseHistory purchaseHistory;
			try {
				purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				purchaseHistory = null;
			} catch (Throwable e) {
				e.printStackTrace();
				purchaseHistory = null;
			}
			if (purchaseHistory != null && purchaseHistory.getAccountId() != null && !purchaseHistory.getAccountId().isEmpty()) {
				return purchaseHistory.getAccountId();
			}
		}
		return "";
	}

	/**
	 * Opens a URL in a Custom Tab with a visible title, a hiding URL bar and the app colour as
	 * toolbar colour. It does nothing if the activity is no longer alive. Exceptions from
	 * launchUrl reach the caller; the link handlers in onClick catch them and show a no-app toast.
	 */
	public static void openExternalUrl(Activity context, String url) {
		if (AppUtils2.isActivityAlive(context)) {
			CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
			builder.setShowTitle(true);
			builder.enableUrlBarHiding();
			// OR-ing 0xff000000 sets the alpha byte to full, so the toolbar is always opaque. For
			// example, a resource value of 0x00336699 becomes 0xff336699.
			int color = ColorUtils.getColor(context, R.color.colorStart) | 0xff000000;
			builder.setToolbarColor(color);
			CustomTabsIntent customTabsIntent = builder.build();
			Intent intent = customTabsIntent.intent;
			Objects.toString(Uri.parse(url));
			// Store links go to the store app package when it is enabled, other links go to the
			// browser package when it is enabled, and anything else uses the default handler.
			// setPackage changes the intent held inside customTabsIntent, so it must run before
			// launchUrl.
			if ((url.startsWith("http://play.google.com/") || url.startsWith("https://play.google.com/"))
					&& AppUtils2.isAppEnabled(context.getPackageManager(), "com.android.vending")) {
				intent.setPackage("com.android.vending");
				customTabsIntent.launchUrl(context, Uri.parse(url));
				return;
			}
			if (AppUtils2.isAppEnabled(context.getPackageManager(), "com.android.chrome")) {
				intent.setPackage("com.android.chrome");
				customTabsIntent.launchUrl(context, Uri.parse(url));
				return;
			}
			customTabsIntent.launchUrl(context, Uri.parse(url));
		}
	}

	/**
	 * Shows the instant offer sheet from the parent fragment manager after the activity check. It
	 * passes the same source and template values as the analytics bundles, leaving out null or
	 * empty ones. Any exception while building or showing the sheet is caught and printed.
	 */
	public final void showInstantOfferSheet() {
		try {
			FragmentActivity fragmentActivity = getActivity();
			if (fragmentActivity != null && AppUtils2.isActivityAlive(fragmentActivity)) {
				Bundle bundle = new Bundle();
				if (purchaseSource != null && !purchaseSource.isEmpty()) {
					bundle.putString("purchase_from ", purchaseSource);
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
				OfferDialogFragment2 offerFragment = OfferDialogFragment2.newInstance(fragmentActivity);
				offerFragment.setCancelable(true);
				offerFragment.restoreArguments(bundle);
				offerFragment.dismissCallback = null;
				offerFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
				offerFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooses the follow-up sheet. Users whose stored questionnaire role normalizes to Student,
	 * ignoring case and surrounding spaces, get the scholarship sheet. All other users, including
	 * those with no stored questionnaire, get the instant offer sheet.
	 */
	public final void showScholarshipOrOfferSheet() {
		if (AppPreferences.getInstance().getUserQuestionnaireDetail() != null && !AppPreferences.getInstance().getUserQuestionnaireDetail().isEmpty()) {
			String json = AppPreferences.getInstance().getUserQuestionnaireDetail();
			UserQuestionnaireRequest questionnaire = GsonProvider.getGson().fromJson(json, UserQuestionnaireRequest.class);
			RoleNormalizer.getInstance().normalize(questionnaire.getUserRole()).trim();
			if (RoleNormalizer.getInstance().normalize(questionnaire.getUserRole()).trim().equalsIgnoreCase("Student")) {
				try {
					FragmentActivity fragmentActivity = getActivity();
					if (fragmentActivity != null && AppUtils2.isActivityAlive(fragmentActivity)) {
						if (mainLayout != null) {
							mainLayout.setPadding(0, -5, 0, 0);
						}
						Bundle bundle = new Bundle();
						if (purchaseSource != null && !purchaseSource.isEmpty()) {
							bundle.putString("purchase_from ", purchaseSource);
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
						// The scholarship sheet receives the same argument bundle as the instant
						// offer sheet. It is cancelable and has no dismiss listener.
						OfferDialogFragment offerFragment = OfferDialogFragment.newInstance(fragmentActivity);
						offerFragment.restoreArguments(bundle);
						offerFragment.setCancelable(true);
						offerFragment.dismissListener = null;
						offerFragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");
						offerFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			} else {
				showInstantOfferSheet();
			}
			return;
		}
		showInstantOfferSheet();
	}

	/**
	 * Tablet portrait proportions: top, content and bottom weights add up to 1.0 (0.15 + 0.7 +
	 * 0.15), and widthLayout gets 0.6. Called from onCreateView and onConfigurationChanged. Each
	 * view is skipped when null, as after onDestroyView.
	 */
	public final void applyPortraitWeights() {
		if (widthLayout != null) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
			layoutParams.weight = 0.6f;
			widthLayout.setLayoutParams(layoutParams);
		}
		if (contentCard != null) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentCard.getLayoutParams();
			layoutParams.weight = 0.7f;
			contentCard.setLayoutParams(layoutParams);
		}
		if (bottomView != null) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
			layoutParams.weight = 0.15f;
			bottomView.setLayoutParams(layoutParams);
		}
		if (topView != null) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
			layoutParams.weight = 0.15f;
			topView.setLayoutParams(layoutParams);
		}
	}

	@Override
	public final void renamePage(String origin, SyncTrigger from) {
		if (origin != null && !origin.isEmpty()) {
			String message = origin.concat("> onProductDetailsFailed() \n");
			AppUtils2.logScreenException(activity, "PURCHASE_SCREEN_V3", message);
		}
		if (AppUtils2.isActivityAlive(activity) && isAdded()) {
			activity.runOnUiThread(new PurchaseResultRunnable(this, from, 1));
		}
	}

	/**
	 * Logs the click, then launches a one-time purchase of lifetimePlanId with the stored account
	 * id. purchaseInProgress is set before the launch so the result callbacks treat the outcome as
	 * this screen's purchase.
	 */
	public final void purchaseInApp() {
		logPurchaseClick();
		if (BillingManager.getInstance().purchaseList != null) {
			BillingManager.getInstance().purchaseList.isEmpty();
		}
		String username = getStoredUserName();
		purchaseInProgress = true;
		BillingManager.getInstance().launchBillingFlow(activity, "inapp", lifetimePlanId, username, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
	}

	@Override
	public final void onPurchaseComplete(SyncTrigger from) {
		handlePurchaseResult(from);
	}

	/**
	 * When getActivePurchaseId returns an id, the flow is launched as a change from that owned id
	 * to planId. Otherwise it is a fresh subscription purchase. Both paths set purchaseInProgress
	 * and pass the stored account id.
	 */
	public final void purchaseSubscription(String planId) {
		logPurchaseClick();
		String activePurchasePlanId = getActivePurchaseId();
		String username = getStoredUserName();
		if (BillingManager.getInstance().purchaseList != null) {
			BillingManager.getInstance().purchaseList.size();
		}
		if (!activePurchasePlanId.isEmpty()) {
			purchaseInProgress = true;
			BillingManager.getInstance().launchUpdateFlow(activity, "subs", planId, activePurchasePlanId, username, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_SCREEN_V3");
			return;
		}
		purchaseInProgress = true;
		BillingManager.getInstance().launchBillingFlow(activity, "subs", planId, username, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_SCREEN_V3");
	}

	/**
	 * Switches to the owned-plan look. It hides the one-time buttons, sets the after-purchase
	 * title texts and marks the card for selectedPlanIndex with a green border and its active
	 * badge. Index 0 or 4 marks no card.
	 */
	public final void showActivePlanState() {
		showOfferLayout();
		hideSubscriptionViews();
		if (purchaseTitle != null) {
			purchaseTitle.setText(R.string.after_purchase_P_title);
		}
		if (purchaseSubTitle != null) {
			purchaseSubTitle.setText(R.string.after_purchase_P_sub_title);
		}
		if (selectedPlanIndex == 1) {
			if (oneMonthMainLayout != null && oneMonthActiveLayout != null) {
				oneMonthMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_green));
				oneMonthActiveLayout.setVisibility(View.VISIBLE);
			}
		} else if (selectedPlanIndex == 2) {
			if (sixMonthMainLayout != null && sixMonthActiveLayout != null) {
				sixMonthMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_green));
				sixMonthActiveLayout.setVisibility(View.VISIBLE);
			}
		} else if (selectedPlanIndex == 3) {
			if (twelveMonthMainLayout != null && twelveMonthActiveLayout != null) {
				twelveMonthMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_green));
				twelveMonthActiveLayout.setVisibility(View.VISIBLE);
			}
		} else if (selectedPlanIndex == 5) {
			if (weekMainLayout != null && weekActiveLayout != null) {
				weekMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_green));
				weekActiveLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Any tap cancels the pending auto-close, but only on sheets opened from get-started. The
	 * handler is created if it is missing so removeCallbacks always has a target. Removing a task
	 * that was never posted has no effect.
	 */
	public final void cancelAutoClose() {
		if (cameFromGetStarted) {
			autoCloseCancelled = true;
			if (autoCloseHandler == null) {
				autoCloseHandler = new Handler(Looper.getMainLooper());
			}
			autoCloseHandler.removeCallbacks(autoCloseTask);
		}
	}

	/**
	 * Resets every slot id, lifetime included, to what BillingManager currently offers. This
	 * undoes any owned-id substitution made by restoreSelectedPlan before the unpaid layout is
	 * rebuilt.
	 */
	public final void resolveActivePlanId() {
		weeklyPlanId = BillingManager.getInstance().getWeeklyProductId();
		monthlyPlanId = BillingManager.getInstance().getMonthlyProductId();
		sixMonthPlanId = BillingManager.getInstance().getSixMonthProductId();
		twelveMonthPlanId = BillingManager.getInstance().getTwelveMonthProductId();
		lifetimePlanId = BillingManager.getInstance().getLifetimeProductId();
	}

	@Override
	public final void loadPageAt(int responseCode, String message, int source, SyncTrigger from) {
		// Any error ends the in-flight purchase, so a later result no longer unlocks templates or
		// submits the user record for it.
		purchaseInProgress = false;
		if (from == SyncTrigger.RESTORE) {
			BillingUtils.showToast(activity, restoreRetryMessage);
			return;
		}
		String activePlanId = "";
		String methodName;
		String callbackName;
		String errorDescription;
		if (source == 0) {
			methodName = "establishConnection ";
			callbackName = "onPurchasesUpdated()";
			errorDescription = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
		} else if (source == 1) {
			methodName = "queryPurchasesAsync ";
			callbackName = "onQueryPurchasesResponse()";
			errorDescription = "Error occurred while QueryPurchase failed.";
		} else {
			methodName = "";
			callbackName = "";
			errorDescription = "";
		}
		String errorMessage = AppUtils2.buildBillingErrorMessage("InAppBilling", methodName, callbackName, errorDescription, responseCode, appName, message);
		logPurchaseFailed();
		if (responseCode != -2 && responseCode != -1) {
			if (responseCode == 1) {
				return;
			}
			if (responseCode != 2) {
				if (responseCode == 3) {
					if (FirebaseCrashlytics.getInstance() != null) {
						AppUtils3.recordCrash(errorMessage, FirebaseCrashlytics.getInstance());
					}
					// With billing enabled, code 3 checks the locally stored plan. The first
					// non-empty product id is matched against the known ids and lists. If its
					// period has passed since the purchase time, userHasNotPurchase clears it.
					// Missing stored detail, a missing id or a zero purchase time also clears it.
					// An id found in no list is kept.
					if (AppPreferences.getInstance().isBillingEnabled()) {
						if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
							PurchaseHistory purchaseHistory = null;
							try {
								purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
							} catch (JsonSyntaxException e) {
								e.printStackTrace();
							} catch (Throwable e) {
								e.printStackTrace();
							}
							if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
								Iterator iterator = purchaseHistory.getProductIds().iterator();
								while (iterator.hasNext()) {
									String productId = (String) iterator.next();
									if (productId != null && productId.length() > 0) {
										activePlanId = productId;
										break;
									}
								}
							}
							// Example: a monthly plan bought 35 days ago fails isPlanStillActive,
							// so userHasNotPurchase(false, from) clears the stored purchase and
							// redraws the unpaid screen. One bought 20 days ago is left alone.
							long purchaseTime = purchaseHistory != null && purchaseHistory.getPurchaseTime() != 0L ? purchaseHistory.getPurchaseTime() : 0L;
							if (!activePlanId.isEmpty() && purchaseTime != 0L) {
								if (activeMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(activeMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (studentMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(studentMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (activeSixMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(activeSixMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (studentSixMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(studentSixMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (activeTwelveMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(activeTwelveMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (studentTwelveMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(studentTwelveMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (offersMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(offersMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (studentOffersMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(studentOffersMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (offersSixMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(offersSixMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (studentOffersSixMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(studentOffersSixMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (offersTwelveMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(offersTwelveMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (studentOffersTwelveMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(studentOffersTwelveMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (scholarshipMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(scholarshipMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (scholarshipSixMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(scholarshipSixMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (scholarshipTwelveMonthlyId.equals(activePlanId)) {
									if (!isPlanStillActive(scholarshipTwelveMonthlyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (activeWeeklyId.equals(activePlanId)) {
									if (!isPlanStillActive(activeWeeklyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (studentWeeklyId.equals(activePlanId)) {
									if (!isPlanStillActive(studentWeeklyId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (isInactiveWeekly(activePlanId)) {
									if (!isPlanStillActive(activePlanId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (isInactiveMonthly(activePlanId)) {
									if (!isPlanStillActive(activePlanId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (isInactiveSixMonthly(activePlanId)) {
									if (!isPlanStillActive(activePlanId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (isInactiveTwelveMonthly(activePlanId)) {
									if (!isPlanStillActive(activePlanId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (isStudentInactiveWeekly(activePlanId)) {
									if (!isPlanStillActive(activePlanId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (isStudentInactiveMonthly(activePlanId)) {
									if (!isPlanStillActive(activePlanId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (isStudentInactiveSixMonthly(activePlanId)) {
									if (!isPlanStillActive(activePlanId, purchaseHistory.getPurchaseTime())) {
										userHasNotPurchase(false, from);
									}
								} else if (isStudentInactiveTwelveMonthly(activePlanId) && !isPlanStillActive(activePlanId, purchaseHistory.getPurchaseTime())) {
									userHasNotPurchase(false, from);
								}
							} else {
								userHasNotPurchase(false, from);
							}
						} else {
							userHasNotPurchase(false, from);
						}
					}
					return;
				}
				if (responseCode != 4) {
					if (responseCode == 7) {
						// Code 7 triggers a quiet purchase resync, with the same trigger, instead
						// of a toast or an error record.
						BillingManager.getInstance().syncPurchases(false, from);
						return;
					}
					if (responseCode != 8 && responseCode != 12) {
						if (FirebaseCrashlytics.getInstance() != null) {
							AppUtils3.recordCrash(errorMessage, FirebaseCrashlytics.getInstance());
						}
						return;
					}
				}
			}
		}
		BillingUtils.showToast(activity, message);
	}

	/**
	 * Reloads from BillingManager the three subscription slot ids other than the one at index from
	 * (1 monthly, 2 six-month, 3 twelve-month, 5 weekly). The slot at that index keeps its current
	 * id. Any other value changes nothing, and lifetimePlanId is never touched.
	 */
	public final void updatePriceSelection(int from) {
		if (from == 1) {
			weeklyPlanId = BillingManager.getInstance().getWeeklyProductId();
			sixMonthPlanId = BillingManager.getInstance().getSixMonthProductId();
			twelveMonthPlanId = BillingManager.getInstance().getTwelveMonthProductId();
		} else if (from == 2) {
			weeklyPlanId = BillingManager.getInstance().getWeeklyProductId();
			monthlyPlanId = BillingManager.getInstance().getMonthlyProductId();
			twelveMonthPlanId = BillingManager.getInstance().getTwelveMonthProductId();
		} else if (from == 3) {
			weeklyPlanId = BillingManager.getInstance().getWeeklyProductId();
			monthlyPlanId = BillingManager.getInstance().getMonthlyProductId();
			sixMonthPlanId = BillingManager.getInstance().getSixMonthProductId();
		} else if (from == 5) {
			monthlyPlanId = BillingManager.getInstance().getMonthlyProductId();
			sixMonthPlanId = BillingManager.getInstance().getSixMonthProductId();
			twelveMonthPlanId = BillingManager.getInstance().getTwelveMonthProductId();
		}
	}

	@Override
	public final void queryPages(List purchases, SyncTrigger from) {
		if (AppUtils2.isActivityAlive(activity) && isAdded()) {
			activity.runOnUiThread(new DispatchTask(this, purchases, from, 21, false));
		}
	}

	/**
	 * Shows the one-time button and gives the one-time option its orange selected look. Clearing
	 * the foreground removes the gray overlay that resetOneTimeStyle sets.
	 */
	public final void selectOneTimeStyle() {
		showInAppButton();
		if (oneTimeBorderLayout != null && oneTimePurchaseLayout != null) {
			oneTimeBorderLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_orange_selecte));
			oneTimePurchaseLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_offer_lable_orange));
			oneTimePurchaseLayout.setForeground(null);
		}
	}

	/**
	 * Picks the reference plan for the price breakdowns: weekly if present, else monthly,
	 * six-month, then twelve-month. If every slot id is empty, selectedPlanId keeps its previous
	 * value. Each call to getPlanIdByIndex(5) simply reads weeklyPlanId.
	 */
	public final void refreshSelectedPlanId() {
		if (getPlanIdByIndex(5) != null && !getPlanIdByIndex(5).isEmpty()) {
			selectedPlanId = getPlanIdByIndex(5);
		} else if (monthlyPlanId != null && !monthlyPlanId.isEmpty()) {
			selectedPlanId = monthlyPlanId;
		} else if (sixMonthPlanId != null && !sixMonthPlanId.isEmpty()) {
			selectedPlanId = sixMonthPlanId;
		} else if (twelveMonthPlanId != null && !twelveMonthPlanId.isEmpty()) {
			selectedPlanId = twelveMonthPlanId;
		}
		if (selectedPlanId != null && !selectedPlanId.isEmpty()) {
			ProductDetails.SubscriptionOfferDetails details = DateFormatter.getBasePlan(selectedPlanId, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
			if (details != null && details.getPricingPhases() != null) {
				DateFormatter.getFirstPricePhase(details, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", activity);
			}
		}
	}

	/**
	 * With useDefault, selectedPlanIndex is reset to selectionDefault and the purchase type is
	 * derived from it. A single-type screen uses its own type. A both-type screen uses
	 * subscriptions for defaults 1, 2, 3 and 5 and one-time for 4, and leaves the type as it was
	 * for any other default. Without useDefault nothing changes.
	 */
	public final void updateSelectedPlan(boolean useDefault) {
		if (useDefault) {
			selectedPlanIndex = selectionDefault;
			if (applicationPurchaseType.equals(inAppType)) {
				selectedPurchaseType = inAppType;
			} else if (applicationPurchaseType.equals(subsType)) {
				selectedPurchaseType = subsType;
			} else if (applicationPurchaseType.equals(bothType)) {
				if (selectionDefault == 1 || selectionDefault == 2 || selectionDefault == 3 || selectionDefault == 5) {
					selectedPurchaseType = subsType;
				} else if (selectionDefault == 4) {
					selectedPurchaseType = inAppType;
				}
			}
		}
	}

	/**
	 * Parses the purchase's original JSON into PurchaseDetails2, fills the shared user record from
	 * it and queues that record for a background submit when the sync manager is idle. A null
	 * history is ignored.
	 */
	public final void saveLocalPurchase(PurchaseHistory purchaseHistory) {
		if (purchaseHistory != null) {
			String json = purchaseHistory.originalJson;
			fillPurchaseInfo(GsonProvider.getGson().fromJson(json, PurchaseDetails2.class));
			NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
			if (purchaseInfo != null) {
				purchaseInfo.toString();
			}
			syncManager.submitWhenIdle(purchaseInfo, ThreadMode.BACKGROUND);
		}
	}

	/**
	 * Fills purchaseInfo with app id 2, the stored user id, device country, language, type,
	 * version and UUID, and the purchase plan and date. Each value is set only when present.
	 * purchaseDetails must not be null.
	 */
	public final void fillPurchaseInfo(PurchaseDetails2 purchaseDetails) {
		purchaseDetails.getPurchaseID();
		// purchaseInfo is created once and reused. Fields are only ever set, never cleared, so a
		// value from an earlier call stays when a later call skips that field.
		if (purchaseInfo == null) {
			purchaseInfo = new UpdateUserPreferencesInfo();
		}
		purchaseInfo.setAppId(2);
		// -1 is the stored marker for no user id, so the user id is left out in that case.
		if (AppPreferences.getInstance().getUserId() != -1) {
			purchaseInfo.setUserId(AppPreferences.getInstance().getUserId());
		}
		if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryMissing()) {
			purchaseInfo.setCountry(DeviceInfo.getInstance().getCountry());
		}
		if (AppUtils.getLocale() != null && !AppUtils.isLanguageMissing()) {
			purchaseInfo.setLanguage(DeviceInfo.getInstance().getLanguage());
		}
		if (purchaseDetails.getPurchaseID() != null) {
			purchaseInfo.setPurchasePlan(purchaseDetails.getPurchaseID());
		}
		// BillingUtils formats the purchase time; a null or empty result leaves the purchase date
		// unset.
		String formattedDate = BillingUtils.formatPurchaseDate(purchaseDetails.getPurchaseTime());
		if (formattedDate != null && !formattedDate.isEmpty()) {
			purchaseInfo.setPurchaseDate(formattedDate);
		}
		purchaseInfo.setTotalDesigns(AppUtils2.getDesignCount());
		DeviceInfo.getInstance().getDeviceType();
		if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
			purchaseInfo.setDeviceType(DeviceInfo.getInstance().getDeviceType());
		}
		if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionMissing()) {
			purchaseInfo.setAppVersion(DeviceInfo.getInstance().getAppVersion());
		}
		if (!AppUtils.isDeviceUuidMissing()) {
			purchaseInfo.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
		}
	}

	/**
	 * Called from both onDestroy and onDetach. Each step checks for null first, so the second call
	 * finds nothing left to do. The queued click reset is removed before the handler reference is
	 * dropped, so it cannot run against a released sheet.
	 */
	public final void releaseResources() {
		if (priceFormat != null) {
			priceFormat = null;
		}
		if (journalDataAccess != null) {
			journalDataAccess = null;
		}
		if (appName != null) {
			appName = null;
		}
		if (clickHandler != null && clickResetRunnable != null) {
			clickHandler.removeCallbacks(clickResetRunnable);
			clickHandler = null;
			clickResetRunnable = null;
		}
	}

	/**
	 * Monthly fallback used when the product price info or one of its views is missing. It shows
	 * the configured full amount and description. The per-week breakdown is visible only when
	 * selectedPlanId is the weekly id and is hidden otherwise.
	 */
	public final void updateFullPriceLabels() {
		try {
			if (oneMonthPrice != null && oneMonthFullPrice != null && monthlyPriceDetails != null) {
				if (BillingManager.getInstance().studentDiscountEnabled) {
					oneMonthFullPrice.setText(studentMonthlyAmount);
					monthlyPriceDetails.setText(String.format(monthlyPriceFormat, studentMonthlyAmount));
				} else {
					oneMonthFullPrice.setText(monthlyAmount);
					monthlyPriceDetails.setText(String.format(monthlyPriceFormat, monthlyAmount));
				}
				if (selectedPlanId.equals(getPlanIdByIndex(5))) {
					oneMonthPrice.setVisibility(View.VISIBLE);
					if (BillingManager.getInstance().studentDiscountEnabled) {
						oneMonthPrice.setText(studentPerWeekOfMonthText + perWeekTag);
						return;
					}
					oneMonthPrice.setText(perWeekOfMonthText + perWeekTag);
					return;
				}
				oneMonthPrice.setVisibility(View.GONE);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes the sheet in a fixed order: clear the global open flag, dismiss with state loss
	 * allowed, log the close, compare billing state. dismissAllowingStateLoss lets this also work
	 * from onCreate on a restored sheet. Users without billing who did not arrive from
	 * get-started, home screen or app start-up then get the follow-up offer sheet.
	 */
	public final void dismissSheet() {
		try {
			if (isAdded()) {
				PendingPurchaseHandler.isPurchaseScreenOpen = false;
				dismissAllowingStateLoss();
				logPurchaseClosed();
				refreshAfterLogin();
				if (!cameFromGetStarted && !cameFromHomeScreen && !cameFromAppStartUp && !AppPreferences.getInstance().isBillingEnabled()) {
					showScholarshipOrOfferSheet();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the owned product on the screen. A lifetime id shows the success layout and hides the
	 * subscription parts. A subscription id from the current, offer, scholarship or inactive
	 * groups replaces its slot's plan id, sets selectedPlanIndex and redraws through
	 * selectActivePlan. An empty id or one that matches nothing changes nothing.
	 */
	public final void restoreSelectedPlan() {
		String purchaseId = getActivePurchaseId();
		if (!purchaseId.isEmpty()) {
			if (activeLifetimeId.equals(purchaseId)) {
				lifetimePlanId = activeLifetimeId;
				selectedPurchaseType = inAppType;
				showPurchasedSuccessLayout();
				hideSubsOptions();
				hideSubsDetails();
				try {
					GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (consumeCard != null) {
					consumeCard.setVisibility(View.GONE);
				}
			} else if (studentLifetimeId.equals(purchaseId)) {
				selectedPurchaseType = inAppType;
				lifetimePlanId = studentLifetimeId;
				showPurchasedSuccessLayout();
				hideSubsOptions();
				hideSubsDetails();
				try {
					GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (consumeCard != null) {
					consumeCard.setVisibility(View.GONE);
				}
			} else if (activeWeeklyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				weeklyPlanId = activeWeeklyId;
				selectedPlanIndex = 5;
				selectActivePlan();
			} else if (studentWeeklyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				weeklyPlanId = studentWeeklyId;
				selectedPlanIndex = 5;
				selectActivePlan();
			} else if (activeMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				monthlyPlanId = activeMonthlyId;
				selectedPlanIndex = 1;
				selectActivePlan();
			} else if (studentMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				monthlyPlanId = studentMonthlyId;
				selectedPlanIndex = 1;
				selectActivePlan();
			} else if (activeSixMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				sixMonthPlanId = activeSixMonthlyId;
				selectedPlanIndex = 2;
				selectActivePlan();
			} else if (studentSixMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				sixMonthPlanId = studentSixMonthlyId;
				selectedPlanIndex = 2;
				selectActivePlan();
			} else if (activeTwelveMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				twelveMonthPlanId = activeTwelveMonthlyId;
				selectedPlanIndex = 3;
				selectActivePlan();
			} else if (studentTwelveMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				twelveMonthPlanId = studentTwelveMonthlyId;
				selectedPlanIndex = 3;
				selectActivePlan();
			} else if (offersMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				monthlyPlanId = offersMonthlyId;
				selectedPlanIndex = 1;
				selectActivePlan();
			} else if (studentOffersMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				monthlyPlanId = studentOffersMonthlyId;
				selectedPlanIndex = 1;
				selectActivePlan();
			} else if (offersSixMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				sixMonthPlanId = offersSixMonthlyId;
				selectedPlanIndex = 2;
				selectActivePlan();
			} else if (studentOffersSixMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				sixMonthPlanId = studentOffersSixMonthlyId;
				selectedPlanIndex = 2;
				selectActivePlan();
			} else if (offersTwelveMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				twelveMonthPlanId = offersTwelveMonthlyId;
				selectedPlanIndex = 3;
				selectActivePlan();
			} else if (studentOffersTwelveMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				twelveMonthPlanId = studentOffersTwelveMonthlyId;
				selectedPlanIndex = 3;
				selectActivePlan();
			} else if (scholarshipMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				monthlyPlanId = scholarshipMonthlyId;
				selectedPlanIndex = 1;
				selectActivePlan();
			} else if (scholarshipSixMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				sixMonthPlanId = scholarshipSixMonthlyId;
				selectedPlanIndex = 2;
				selectActivePlan();
			} else if (scholarshipTwelveMonthlyId.equals(purchaseId)) {
				selectedPurchaseType = subsType;
				twelveMonthPlanId = scholarshipTwelveMonthlyId;
				selectedPlanIndex = 3;
				selectActivePlan();
			} else if (isInactiveWeekly(purchaseId)) {
				selectedPurchaseType = subsType;
				weeklyPlanId = purchaseId;
				selectedPlanIndex = 5;
				selectActivePlan();
			} else if (isInactiveMonthly(purchaseId)) {
				selectedPurchaseType = subsType;
				monthlyPlanId = purchaseId;
				selectedPlanIndex = 1;
				selectActivePlan();
			} else if (isInactiveSixMonthly(purchaseId)) {
				selectedPurchaseType = subsType;
				sixMonthPlanId = purchaseId;
				selectedPlanIndex = 2;
				selectActivePlan();
			} else if (isInactiveTwelveMonthly(purchaseId)) {
				selectedPurchaseType = subsType;
				twelveMonthPlanId = purchaseId;
				selectedPlanIndex = 3;
				selectActivePlan();
			} else if (isStudentInactiveWeekly(purchaseId)) {
				selectedPurchaseType = subsType;
				weeklyPlanId = purchaseId;
				selectedPlanIndex = 5;
				selectActivePlan();
			} else if (isStudentInactiveMonthly(purchaseId)) {
				selectedPurchaseType = subsType;
				monthlyPlanId = purchaseId;
				selectedPlanIndex = 1;
				selectActivePlan();
			} else if (isStudentInactiveSixMonthly(purchaseId)) {
				selectedPurchaseType = subsType;
				sixMonthPlanId = purchaseId;
				selectedPlanIndex = 2;
				selectActivePlan();
			} else if (isStudentInactiveTwelveMonthly(purchaseId)) {
				selectedPurchaseType = subsType;
				twelveMonthPlanId = purchaseId;
				selectedPlanIndex = 3;
				selectActivePlan();
			}
		}
	}

	/**
	 * Hides the one-time purchase card and the consume card. The subscription button is not
	 * affected.
	 */
	public final void hideSubscriptionViews() {
		if (inAppPurchaseCard != null) {
			inAppPurchaseCard.setVisibility(View.GONE);
		}
		if (consumeCard != null) {
			consumeCard.setVisibility(View.GONE);
		}
	}

	/**
	 * Twelve-month fallback used when the product price info or one of its views is missing. The
	 * breakdown text depends on selectedPlanId: the weekly id shows per-week, the monthly id
	 * per-month, the six-month id per-six-month. Any other id hides the breakdown and the offer
	 * label.
	 */
	public final void updateYearlyPriceViews() {
		try {
			if (perMonthPriceTwelveMonth != null && twelveMonthFullPrice != null && twelveMonthPriceDetails != null && twelveMonthOfferLabel != null) {
				if (BillingManager.getInstance().studentDiscountEnabled) {
					twelveMonthFullPrice.setText(studentTwelveMonthAmount);
					twelveMonthPriceDetails.setText(String.format(yearlyPriceFormat, studentTwelveMonthAmount));
				} else {
					twelveMonthFullPrice.setText(twelveMonthAmount);
					twelveMonthPriceDetails.setText(String.format(yearlyPriceFormat, twelveMonthAmount));
				}
				if (selectedPlanId.equals(getPlanIdByIndex(5))) {
					perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
					twelveMonthOfferLabel.setVisibility(View.VISIBLE);
					if (BillingManager.getInstance().studentDiscountEnabled) {
						perMonthPriceTwelveMonth.setText(studentPerWeekOfTwelveMonthText + perWeekTag);
						return;
					}
					perMonthPriceTwelveMonth.setText(perWeekOfTwelveMonthText + perWeekTag);
					return;
				}
				if (selectedPlanId.equals(monthlyPlanId)) {
					perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
					twelveMonthOfferLabel.setVisibility(View.VISIBLE);
					if (BillingManager.getInstance().studentDiscountEnabled) {
						perMonthPriceTwelveMonth.setText(studentPerMonthOfTwelveMonthText + perMonthTag);
						return;
					}
					perMonthPriceTwelveMonth.setText(perMonthOfTwelveMonthText + perMonthTag);
					return;
				}
				if (selectedPlanId.equals(sixMonthPlanId)) {
					perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
					twelveMonthOfferLabel.setVisibility(View.VISIBLE);
					if (BillingManager.getInstance().studentDiscountEnabled) {
						perMonthPriceTwelveMonth.setText(studentPerSixMonthOfTwelveMonthText + perSixMonthTag);
						return;
					}
					perMonthPriceTwelveMonth.setText(perSixMonthOfTwelveMonthText + perSixMonthTag);
					return;
				}
				perMonthPriceTwelveMonth.setVisibility(View.GONE);
				twelveMonthOfferLabel.setVisibility(View.GONE);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subscription-only layout: hides the success and one-time sections, shows the links, gives
	 * the twelve-month card the dim_20 start margin in place of the one-time column, and reapplies
	 * the tablet width weight.
	 */
	public final void showOfferLayout() {
		if (successOneTimeLayout != null) {
			successOneTimeLayout.setVisibility(View.GONE);
		}
		if (purchaseLayout != null) {
			purchaseLayout.setBackgroundColor(ColorUtils.getColor(activity, R.color.colorAppBg));
		}
		if (linkContainer != null) {
			linkContainer.setVisibility(View.VISIBLE);
		}
		if (oneTimeContainer != null) {
			oneTimeContainer.setVisibility(View.GONE);
		}
		if (twelveMonthsPlan != null) {
			ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) twelveMonthsPlan.getLayoutParams();
			layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dim_20));
			twelveMonthsPlan.setLayoutParams(layoutParams);
		}
		if (offerContainer != null) {
			offerContainer.setVisibility(View.GONE);
		}
		applyWidthWeight();
	}

	/**
	 * Fills the three review slots from entries 0, 1 and 2, reading gender, name, desc, country,
	 * title and date. Gender M picks the male avatar; any other value picks the female one. A
	 * missing entry or key throws, and the exception is caught, so the slots filled before it keep
	 * their data.
	 */
	public final void showUserFeedback(JSONArray feedbackArray) {
		try {
			JSONObject first = feedbackArray.getJSONObject(0);
			String firstGender = first.getString("gender");
			String firstName = first.getString("name");
			String firstDesc = first.getString("desc");
			String firstCountry = first.getString("country");
			String firstTitle = first.getString("title");
			String firstDate = first.getString("date");
			if (firstGender.equalsIgnoreCase("M")) {
				loadImage(userImage1, R.drawable.ic_feedback_userprofile_m1);
			} else {
				loadImage(userImage1, R.drawable.ic_feedback_userprofile_f1);
			}
			userName1.setText(firstName.concat(", "));
			country1.setText(firstCountry);
			feedback1.setText(firstDesc);
			feedbackTitle1.setText(firstTitle);
			feedbackDate1.setText(firstDate);
			JSONObject second = feedbackArray.getJSONObject(1);
			String secondGender = second.getString("gender");
			String secondName = second.getString("name");
			String secondDesc = second.getString("desc");
			String secondCountry = second.getString("country");
			String secondTitle = second.getString("title");
			String secondDate = second.getString("date");
			if (secondGender.equalsIgnoreCase("M")) {
				loadImage(userImage2, R.drawable.ic_feedback_userprofile_m2);
			} else {
				loadImage(userImage2, R.drawable.ic_feedback_userprofile_f2);
			}
			userName2.setText(secondName.concat(", "));
			country2.setText(secondCountry);
			feedback2.setText(secondDesc);
			feedbackTitle2.setText(secondTitle);
			feedbackDate2.setText(secondDate);
			JSONObject third = feedbackArray.getJSONObject(2);
			String thirdGender = third.getString("gender");
			String thirdName = third.getString("name");
			String thirdDesc = third.getString("desc");
			String thirdCountry = third.getString("country");
			String thirdTitle = third.getString("title");
			String thirdDate = third.getString("date");
			if (thirdGender.equalsIgnoreCase("M")) {
				loadImage(userImage3, R.drawable.ic_feedback_userprofile_m3);
			} else {
				loadImage(userImage3, R.drawable.ic_feedback_userprofile_f3);
			}
			userName3.setText(thirdName.concat(", "));
			country3.setText(thirdCountry);
			feedback3.setText(thirdDesc);
			feedbackTitle3.setText(thirdTitle);
			feedbackDate3.setText(thirdDate);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the subscription price descriptions and the plan-card container together.
	 */
	public final void hideSubsDetails() {
		if (subsDetailsContainer != null) {
			subsDetailsContainer.setVisibility(View.GONE);
		}
		if (subsPurchaseContainer != null) {
			subsPurchaseContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Tablets only: the plan container gets weight 2.3 in landscape and 2.0 otherwise. Phones and
	 * a missing container are left unchanged.
	 */
	public final void applyWidthWeight() {
		if (AppUtils2.isTablet(activity) && subsPurchaseContainer != null) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subsPurchaseContainer.getLayoutParams();
				layoutParams.weight = 2.3f;
				subsPurchaseContainer.setLayoutParams(layoutParams);
				return;
			}
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subsPurchaseContainer.getLayoutParams();
			layoutParams.weight = 2.0f;
			subsPurchaseContainer.setLayoutParams(layoutParams);
		}
	}

	@Override
	public final void removePage(String message) {
		View root = rootView.getRootView();
		AppUtils2.showToastOnUiThread(activity, root, message);
	}

	/**
	 * Pre-purchase chrome: the app background colour, and visible links, ratings, restore button
	 * and no-commitment tagline. It is the reverse of showPurchasedSuccessLayout.
	 */
	public final void showPurchaseLayout() {
		if (successOneTimeLayout != null) {
			successOneTimeLayout.setVisibility(View.GONE);
		}
		if (purchaseLayout != null) {
			purchaseLayout.setBackgroundColor(ColorUtils.getColor(activity, R.color.colorAppBg));
		}
		if (linkContainer != null) {
			linkContainer.setVisibility(View.VISIBLE);
		}
		if (ratingLayout != null) {
			ratingLayout.setVisibility(View.VISIBLE);
		}
		if (restoreButton != null) {
			restoreButton.setVisibility(View.VISIBLE);
		}
		if (restoreView != null) {
			restoreView.setVisibility(View.VISIBLE);
		}
		if (noCommitTagLine != null) {
			noCommitTagLine.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Redraws after a purchase, restore or update. With billing enabled, it reads the verified
	 * subscription record. If a purchase was in flight, an auto-renew status of "1" or a one-time
	 * selection unlocks templates, and the user record is submitted either way. A restore shows
	 * the restored toast and also submits. The one-time success view or the subscription view is
	 * then shown, followed by restoreSelectedPlan.
	 */
	public final void handlePurchaseResult(SyncTrigger from) {
		if (AppPreferences.getInstance().isBillingEnabled()) {
			SubscriptionInfo subscriptionInfo = null;
			try {
				// A missing or unparsable verified record leaves subscriptionInfo null. That skips
				// both submissions, but the layout is still redrawn.
				if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
					subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
			if (purchaseInProgress && subscriptionInfo != null) {
				if (subscriptionInfo.getAutoRenewStatus() != null && subscriptionInfo.getAutoRenewStatus().equals("1")) {
					purchaseInProgress = false;
					syncUserPurchases();
				} else if (isInAppSelected()) {
					purchaseInProgress = false;
					syncUserPurchases();
				}
				PurchaseDetails2 details = new PurchaseDetails2();
				details.setPurchaseID(subscriptionInfo.getPurchaseId());
				fillPurchaseInfo(details);
				NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
				if (purchaseInfo != null) {
					purchaseInfo.toString();
				}
				syncManager.submitWhenIdle(purchaseInfo, ThreadMode.BACKGROUND);
			}
			if (from == SyncTrigger.RESTORE) {
				BillingUtils.showToast(activity, restoredMessage);
				if (subscriptionInfo != null) {
					PurchaseDetails2 details = new PurchaseDetails2();
					details.setPurchaseID(subscriptionInfo.getPurchaseId());
					fillPurchaseInfo(details);
					NetworkSyncManager syncManager = NetworkSyncManager.getInstance();
					if (purchaseInfo != null) {
						purchaseInfo.toString();
					}
					syncManager.submitWhenIdle(purchaseInfo, ThreadMode.BACKGROUND);
				}
			}
			if (subscriptionInfo != null && subscriptionInfo.getAutoRenewStatus() != null) {
				subscriptionInfo.getAutoRenewStatus().equals("1");
			}
			if (isInAppSelected()) {
				hideSubscriptionViews();
				showOfferLayout();
				if (subsPurchaseCard != null) {
					subsPurchaseCard.setVisibility(View.GONE);
				}
				hideSubsDetails();
				if (subsDetailsContainer != null) {
					subsDetailsContainer.setVisibility(View.GONE);
				}
				hideSubsOptions();
				showPurchasedSuccessLayout();
			} else {
				showOfferLayout();
				hideSubscriptionViews();
				selectActivePlan();
			}
			restoreSelectedPlan();
			return;
		}
		// Billing is off: slot ids go back to the offered products, a restore shows the
		// nothing-to-restore toast, and the purchase layout is rebuilt with no owned plan.
		resolveActivePlanId();
		if (from == SyncTrigger.RESTORE) {
			BillingUtils.showToast(activity, nothingToRestoreMessage);
		}
		refreshSelectedPlanId();
		updateActivePlanViews();
		updateSelectedPlanMessage("setUiAfterValidation() \n> ");
	}

	/**
	 * Shows each subscription card and its price description only when the matching id from
	 * resources is non-empty. The student set is used while studentDiscountEnabled is on,
	 * otherwise the current set. Slot ids replaced by restoreSelectedPlan do not affect
	 * visibility.
	 */
	public final void updateActivePlanViews() {
		String weeklyId;
		String monthlyId;
		String sixMonthlyId;
		String twelveMonthlyId;
		if (BillingManager.getInstance().studentDiscountEnabled) {
			weeklyId = studentWeeklyId;
			monthlyId = studentMonthlyId;
			sixMonthlyId = studentSixMonthlyId;
			twelveMonthlyId = studentTwelveMonthlyId;
		} else {
			weeklyId = activeWeeklyId;
			monthlyId = activeMonthlyId;
			sixMonthlyId = activeSixMonthlyId;
			twelveMonthlyId = activeTwelveMonthlyId;
		}
		if (weeklyId != null && !weeklyId.isEmpty()) {
			if (weeklyPriceDetails != null) {
				weeklyPriceDetails.setVisibility(View.VISIBLE);
			}
			if (weekPlan != null) {
				weekPlan.setVisibility(View.VISIBLE);
			}
		} else {
			if (weeklyPriceDetails != null) {
				weeklyPriceDetails.setVisibility(View.GONE);
			}
			if (weekPlan != null) {
				weekPlan.setVisibility(View.GONE);
			}
		}
		if (monthlyId != null && !monthlyId.isEmpty()) {
			if (oneMonthPlan != null) {
				oneMonthPlan.setVisibility(View.VISIBLE);
			}
			if (monthlyPriceDetails != null) {
				monthlyPriceDetails.setVisibility(View.VISIBLE);
			}
		} else {
			if (oneMonthPlan != null) {
				oneMonthPlan.setVisibility(View.GONE);
			}
			if (monthlyPriceDetails != null) {
				monthlyPriceDetails.setVisibility(View.GONE);
			}
		}
		if (sixMonthlyId != null && !sixMonthlyId.isEmpty()) {
			if (sixMonthsPlan != null) {
				sixMonthsPlan.setVisibility(View.VISIBLE);
			}
			if (sixMonthPriceDetails != null) {
				sixMonthPriceDetails.setVisibility(View.VISIBLE);
			}
		} else {
			if (sixMonthsPlan != null) {
				sixMonthsPlan.setVisibility(View.GONE);
			}
			if (sixMonthPriceDetails != null) {
				sixMonthPriceDetails.setVisibility(View.GONE);
			}
		}
		if (twelveMonthlyId != null && !twelveMonthlyId.isEmpty()) {
			if (twelveMonthsPlan != null) {
				twelveMonthsPlan.setVisibility(View.VISIBLE);
			}
			if (twelveMonthPriceDetails != null) {
				twelveMonthPriceDetails.setVisibility(View.VISIBLE);
			}
		} else {
			if (twelveMonthsPlan != null) {
				twelveMonthsPlan.setVisibility(View.GONE);
			}
			if (twelveMonthPriceDetails != null) {
				twelveMonthPriceDetails.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Shows the title, subtitle, feature list, the view-all block and the shimmer background that
	 * hideSubsOptions hides on the success screen.
	 */
	public final void showSubsDescription() {
		if (viewAllPurchaseLayout != null) {
			viewAllPurchaseLayout.setVisibility(View.VISIBLE);
		}
		if (purchaseTitle != null) {
			purchaseTitle.setVisibility(View.VISIBLE);
		}
		if (purchaseSubTitle != null) {
			purchaseSubTitle.setVisibility(View.VISIBLE);
		}
		if (featureLayout != null) {
			featureLayout.setVisibility(View.VISIBLE);
		}
		if (shimmerBackground != null) {
			shimmerBackground.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds the pre-purchase layout for the configured purchase type. from is a trail of caller
	 * names; the price lookups extend it and pass it on as their log origin. A one-time-only
	 * screen shows the lifetime offer. A subscription-only screen shows the plan cards and prices.
	 * A both-type screen shows both and then picks the button.
	 */
	public final void updateSelectedPlanMessage(String from) {
		if (applicationPurchaseType.equals(inAppType)) {
			String origin = from.concat("displayPurchaseSelectionUI() \n> ");
			showSubsDescription();
			hideSubsDetails();
			if (subsPurchaseCard != null) {
				subsPurchaseCard.setVisibility(View.GONE);
			}
			if (subsDetailsContainer != null) {
				subsDetailsContainer.setVisibility(View.GONE);
			}
			showOfferSection();
			showInAppButton();
			showPurchaseLayout();
			updateInAppPrice(origin + "lunchInAppPurchaseUI() \n> ");
			resetOneTimeStyle();
			selectOneTimeStyle();
			return;
		}
		if (applicationPurchaseType.equals(subsType)) {
			String origin = from.concat("displayPurchaseSelectionUI() \n> ");
			showSubsDescription();
			showOfferLayout();
			hideSubscriptionViews();
			showPurchaseLayout();
			if (subsDetailsContainer != null) {
				subsDetailsContainer.setVisibility(View.VISIBLE);
			}
			if (subsDetailsContainer != null) {
				subsDetailsContainer.setVisibility(View.VISIBLE);
			}
			if (subsPurchaseContainer != null) {
				subsPurchaseContainer.setVisibility(View.VISIBLE);
			}
			showSubsButton();
			updateActivePlanViews();
			updateSubsPrices(origin + "lunchSubsPurchaseUI() \n> ");
			selectActivePlan();
			return;
		}
		if (applicationPurchaseType.equals(bothType)) {
			String origin = from.concat("displayPurchaseSelectionUI() \n> ");
			showSubsDescription();
			showOfferSection();
			showPurchaseLayout();
			updateInAppPrice(origin + "lunchBothPurchaseUI() \n> ");
			resetOneTimeStyle();
			// The one-time option starts highlighted when the configured default is 4 or one-time
			// is already selected, unless a subscription is selected.
			if ((selectionDefault == 4 || isInAppSelected()) && !selectedPurchaseType.equals(subsType)) {
				selectOneTimeStyle();
			}
			if (subsDetailsContainer != null) {
				subsDetailsContainer.setVisibility(View.VISIBLE);
			}
			if (subsDetailsContainer != null) {
				subsDetailsContainer.setVisibility(View.VISIBLE);
			}
			if (subsPurchaseContainer != null) {
				subsPurchaseContainer.setVisibility(View.VISIBLE);
			}
			updateActivePlanViews();
			updateSubsPrices(origin + "lunchBothPurchaseUI() \n> ");
			selectActivePlan();
			// The final button follows the current selection. One-time shows the in-app button and
			// hides the subscribe card. A subscription shows the subscribe card and hides the
			// one-time buttons. If neither type is set, the buttons are left as the earlier steps
			// set them.
			if (isInAppSelected()) {
				showInAppButton();
				if (subsPurchaseCard != null) {
					subsPurchaseCard.setVisibility(View.GONE);
				}
			} else if (selectedPurchaseType.equals(subsType)) {
				showSubsButton();
				hideSubscriptionViews();
			}
		}
	}

	/**
	 * Records a confirmed purchase. It stores the history JSON, sets the billing and premium flags
	 * and processes any stored pending purchase, then either reports to PurchaseVerifier or
	 * redraws here. The success analytics at the end run on both paths.
	 */
	public final void handleUserPurchase(PurchaseHistory purchaseHistory, boolean isInAppPurchase, SyncTrigger from) {
		AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(purchaseHistory, PurchaseHistory.class));
		AppPreferences.getInstance().setBillingEnabled(true);
		AppPreferences.getInstance().setPremiumUser(true);
		if (AppPreferences.getInstance().getPendingPurchase() != null) {
			if (!AppPreferences.getInstance().getPendingPurchase().isEmpty()) {
				PendingPurchaseHandler.getInstance().processPendingPurchase(activity, AppPreferences.getInstance().getPendingPurchase());
			}
		}
		Objects.toString(from);
		// With the verifier on, restore, in-app, subscription and consume triggers report to
		// PurchaseVerifier.onPurchaseVerified. Other triggers, such as automatic syncs, redraw now
		// through handlePurchaseResult.
		if (PurchaseVerifier.isEnabled()) {
			if (from != SyncTrigger.RESTORE && from != SyncTrigger.PURCHASE_IN_APP && from != SyncTrigger.PURCHASE_SUBS && from != SyncTrigger.PURCHASE_CONSUME) {
				handlePurchaseResult(from);
			} else {
				PurchaseVerifier.getInstance().onPurchaseVerified(true, false, from);
			}
		} else {
			// Without the verifier, an in-flight purchase unlocks templates only when it is
			// auto-renewing or one-time, but the local record is saved either way. A restore shows
			// the toast and saves the record again.
			if (purchaseInProgress && purchaseHistory != null) {
				if (purchaseHistory.isAutoRenewing()) {
					purchaseInProgress = false;
					syncUserPurchases();
				} else if (isInAppPurchase) {
					purchaseInProgress = false;
					syncUserPurchases();
				}
				saveLocalPurchase(purchaseHistory);
			}
			if (from == SyncTrigger.RESTORE) {
				BillingUtils.showToast(activity, restoredMessage);
				saveLocalPurchase(purchaseHistory);
			}
			if (purchaseHistory != null) {
				purchaseHistory.isAutoRenewing();
			}
			if (isInAppPurchase) {
				hideSubscriptionViews();
				showOfferLayout();
				if (subsPurchaseCard != null) {
					subsPurchaseCard.setVisibility(View.GONE);
				}
				hideSubsDetails();
				if (subsDetailsContainer != null) {
					subsDetailsContainer.setVisibility(View.GONE);
				}
				hideSubsOptions();
				showPurchasedSuccessLayout();
				if (consumeCard != null) {
					consumeCard.setVisibility(View.GONE);
				}
			} else {
				// Subscription purchase: the reference plan is refreshed before the prices are
				// redrawn, so the per-period breakdowns match the slots now offered.
				refreshSelectedPlanId();
				if (subsDetailsContainer != null) {
					subsDetailsContainer.setVisibility(View.VISIBLE);
				}
				if (subsDetailsContainer != null) {
					subsDetailsContainer.setVisibility(View.VISIBLE);
				}
				if (subsPurchaseContainer != null) {
					subsPurchaseContainer.setVisibility(View.VISIBLE);
				}
				updateSubsPrices("userHasPurchasedPremiumSubs() \n> ");
				selectActivePlan();
			}
		}
		// Success analytics fire once per purchase attempt: logPurchaseClick sets
		// purchaseSuccessPending and this block clears it, so later syncs of the same purchase log
		// nothing. The product id sent is the selected subscription id or the lifetime id,
		// depending on the purchase type.
		if (purchaseSuccessPending) {
			purchaseSuccessPending = false;
			Bundle bundle = new Bundle();
			if (purchaseSource != null && !purchaseSource.isEmpty()) {
				bundle.putString("purchase_from ", purchaseSource);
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
			if (selectedPurchaseType.equals(subsType)) {
				bundle.putString("purchase_product_id", getSelectedPlanId());
			} else if (selectedPurchaseType.equals(inAppType)) {
				bundle.putString("purchase_product_id", getPlanIdByIndex(4));
			}
			String logType = "purchase_success_from_" + comeFrom;
			Analytics.getInstance().logEvent(bundle, logType);
			Analytics.getInstance().logEvent(bundle, "p_s_f_common");
			Analytics.getInstance().trackPurchase(purchaseHistory);
			Analytics.getInstance().trackRevenue(purchaseHistory);
			Analytics.getInstance().trackConversion(purchaseHistory);
		}
	}

	/**
	 * Shows the one-time purchase button and keeps the consume card hidden.
	 */
	public final void showInAppButton() {
		if (inAppPurchaseCard != null) {
			inAppPurchaseCard.setVisibility(View.VISIBLE);
		}
		if (consumeCard != null) {
			consumeCard.setVisibility(View.GONE);
		}
	}

	/**
	 * Gives the one-time option its gray unselected look. It also hides the one-time and consume
	 * buttons, so callers that keep one-time selected call selectOneTimeStyle afterwards to show
	 * them again.
	 */
	public final void resetOneTimeStyle() {
		hideSubscriptionViews();
		if (oneTimeBorderLayout != null && oneTimePurchaseLayout != null) {
			oneTimeBorderLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_gray));
			oneTimePurchaseLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_one_time));
			oneTimePurchaseLayout.setForeground(ColorUtils.getDrawable(activity, R.drawable.border_rect_parent_gray));
		}
	}

	/**
	 * Shows the subscription purchase button; the plan-card taps and selectActivePlan call it for
	 * the chosen plan.
	 */
	public final void showSubsButton() {
		if (subsPurchaseCard != null) {
			subsPurchaseCard.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns every plan card to gray with its active badge hidden, and hides the subscribe button
	 * so that selectActivePlan can show it again for the chosen card. The twelve-month card is
	 * reset only while its breakdown view still exists. Does nothing once the activity is gone or
	 * the fragment is detached.
	 */
	public final void resetPlanStyles() {
		if (AppUtils2.isActivityAlive(activity) && isAdded()) {
			if (subsPurchaseCard != null) {
				subsPurchaseCard.setVisibility(View.GONE);
			}
			if (weekMainLayout != null && weekActiveLayout != null && weekPlan != null) {
				weekMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_gray_week));
				weekActiveLayout.setVisibility(View.GONE);
				weekPlan.setBackground(null);
			}
			if (oneMonthMainLayout != null && oneMonthActiveLayout != null && oneMonthPlan != null) {
				oneMonthMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_gray));
				oneMonthActiveLayout.setVisibility(View.GONE);
				oneMonthPlan.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_one_time));
				oneMonthPlan.setForeground(ColorUtils.getDrawable(activity, R.drawable.border_rect_parent_gray));
			}
			if (sixMonthMainLayout != null && sixMonthActiveLayout != null && sixMonthsPlan != null) {
				sixMonthMainLayout.setBackgroundResource(R.drawable.border_rect_gray);
				sixMonthActiveLayout.setVisibility(View.GONE);
				sixMonthsPlan.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_one_time));
				sixMonthsPlan.setForeground(ColorUtils.getDrawable(activity, R.drawable.border_rect_parent_gray));
			}
			if (perMonthPriceTwelveMonth != null) {
				if (twelveMonthMainLayout != null && twelveMonthActiveLayout != null && twelveMonthsPlan != null) {
					twelveMonthMainLayout.setBackgroundResource(R.drawable.border_rect_gray);
					twelveMonthActiveLayout.setVisibility(View.GONE);
					twelveMonthsPlan.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_one_time));
					twelveMonthsPlan.setForeground(ColorUtils.getDrawable(activity, R.drawable.border_rect_parent_gray));
				}
			}
		}
	}

	/**
	 * Layout with the one-time column visible: shows the one-time and offer containers and removes
	 * the twelve-month card's start margin (dim_0), the reverse of showOfferLayout.
	 */
	public final void showOfferSection() {
		if (oneTimeContainer != null) {
			oneTimeContainer.setVisibility(View.VISIBLE);
		}
		if (twelveMonthsPlan != null) {
			ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) twelveMonthsPlan.getLayoutParams();
			layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dim_0));
			twelveMonthsPlan.setLayoutParams(layoutParams);
		}
		if (offerContainer != null) {
			offerContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Prices the lifetime offer. When product price info exists for the lifetime id, the
	 * configured discount amounts are rendered with its currency format. Otherwise the configured
	 * text is shown as is and the in-app button reads the continue text. The student amounts are
	 * used while studentDiscountEnabled is on.
	 */
	public final void updateInAppPrice(String from) {
		InAppPriceInfo productDetails = BillingUtils.getInAppPriceInfo(getPlanIdByIndex(4), "PURCHASE_SCREEN_V3", AppUtils3.concat(from, "> updateInAppPriceByCurrency() \n"), activity);
		if (productDetails != null) {
			String currencyFormat = productDetails.currencyFormat;
			if (oneTimeDiscountPrice != null) {
				if (BillingManager.getInstance().studentDiscountEnabled) {
					oneTimeDiscountPrice.setText(BillingUtils.formatPriceString(studentLifetimeDiscountAmount, currencyFormat));
				} else {
					oneTimeDiscountPrice.setText(BillingUtils.formatPriceString(lifetimeDiscountAmount, currencyFormat));
				}
			}
			if (offerPriceText != null) {
				if (BillingManager.getInstance().studentDiscountEnabled) {
					offerPriceText.setText(String.format(lifetimeOfferPriceFormat, BillingUtils.formatPriceString(studentLifetimeDiscountAmount, currencyFormat), Locale.getDefault()));
					return;
				}
				offerPriceText.setText(String.format(lifetimeOfferPriceFormat, BillingUtils.formatPriceString(lifetimeDiscountAmount, currencyFormat), Locale.getDefault()));
			}
		} else {
			if (inAppPurchaseButton != null) {
				inAppPurchaseButton.setText(continueText);
			}
			if (oneTimeDiscountPrice != null) {
				if (BillingManager.getInstance().studentDiscountEnabled) {
					oneTimeDiscountPrice.setText(studentLifetimeDiscountAmount);
				} else {
					oneTimeDiscountPrice.setText(lifetimeDiscountAmount);
				}
			}
			if (offerPriceText != null) {
				if (BillingManager.getInstance().studentDiscountEnabled) {
					offerPriceText.setText(String.format(lifetimeOfferPriceFormat, studentLifetimeDiscountAmount, Locale.getDefault()));
					return;
				}
				offerPriceText.setText(String.format(lifetimeOfferPriceFormat, lifetimeDiscountAmount, Locale.getDefault()));
			}
		}
	}

	/**
	 * Resets the subscription button to white continue text; used whenever the selected plan is
	 * not the owned one.
	 */
	public final void setContinueText() {
		if (subsPurchaseButton != null) {
			subsPurchaseButton.setTextColor(ColorUtils.getColor(activity, R.color.white));
			subsPurchaseButton.setText(continueText);
		}
	}

	/**
	 * Unlocks every locked template returned by JournalDataAccess and saves it. Templates with
	 * page data are updated directly. Those with only JSON page lists go through updateDesignPages
	 * with a PageUpdateCallback. The rest are updated directly too. Null entries and unlocked
	 * templates are skipped.
	 */
	public final void syncUserPurchases() {
		ArrayList journalTemplates = getJournalDataAccess().getAllDesigns();
		if (!journalTemplates.isEmpty()) {
			for (int i = 0; i < journalTemplates.size(); i++) {
				if (journalTemplates.get(i) != null) {
					JournalTemplate template = (JournalTemplate) journalTemplates.get(i);
					if (template != null && template.isTemplateLocked()) {
						template.setTemplateLocked(false);
						template.getReEdit_Id();
						if (template.getPageDataArrayList() != null && !template.getPageDataArrayList().isEmpty()) {
							getJournalDataAccess().updateDesign(template.getReEdit_Id(), template, template.getUpdatedTime());
						} else if (template.getJsonListObjArrayList() != null && !template.getJsonListObjArrayList().isEmpty()) {
							getJournalDataAccess().updateDesignPages(template, template.getReEdit_Id(), template.getUpdatedTime(), new PageUpdateCallback(5, template));
						} else {
							getJournalDataAccess().updateDesign(template.getReEdit_Id(), template, template.getUpdatedTime());
						}
						template.toString();
					}
				}
			}
		}
	}

	@Override
	public final void loadPages(List purchasesHistory, SyncTrigger from) {
		refreshSelectedPlanId();
		BillingManager.getInstance().syncPurchases(false, from);
		if (AppUtils2.isActivityAlive(activity) && isAdded()) {
			activity.runOnUiThread(new DelayedClickRunnable(this, 1));
		}
	}

	/**
	 * Owned one-time layout: shows the success panel and hides the offer, links, ratings, restore
	 * button and tagline. -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
	 */
	public final void showPurchasedSuccessLayout() {
		if (successOneTimeLayout != null) {
			successOneTimeLayout.setVisibility(View.VISIBLE);
		}
		if (purchaseLayout != null) {
			purchaseLayout.setBackgroundColor(-1);
		}
		if (offerContainer != null) {
			offerContainer.setVisibility(View.GONE);
		}
		if (linkContainer != null) {
			linkContainer.setVisibility(View.GONE);
		}
		if (ratingLayout != null) {
			ratingLayout.setVisibility(View.GONE);
		}
		if (restoreButton != null) {
			restoreButton.setVisibility(View.GONE);
		}
		if (restoreView != null) {
			restoreView.setVisibility(View.GONE);
		}
		if (noCommitTagLine != null) {
			noCommitTagLine.setVisibility(View.GONE);
		}
	}

	/**
	 * Prices every plan card whose slot id is non-empty from BillingUtils product price info. Full
	 * prices use the configured amounts rendered with the product's currency format. The longer
	 * plans also show a breakdown relative to selectedPlanId. When price info or a view is
	 * missing, each slot falls back to the configured text.
	 */
	public final void updateSubsPrices(String from) {
		if (getPlanIdByIndex(5) != null && !getPlanIdByIndex(5).isEmpty()) {
			PriceInfo2 weeklyPrice = BillingUtils.getSubsPriceInfo(getPlanIdByIndex(5), "PURCHASE_SCREEN_V3", AppUtils3.concat(from, "> setWeeklyPriceDetails() "), activity);
			if (weeklyPrice != null) {
				String currencyFormat = weeklyPrice.currencyFormat;
				if (weekFullPrice != null && weeklyPriceDetails != null && currencyFormat != null && !currencyFormat.isEmpty()) {
					if (BillingManager.getInstance().studentDiscountEnabled) {
						weekFullPrice.setText(BillingUtils.formatPriceString(studentWeeklyAmount, currencyFormat));
						weeklyPriceDetails.setText(String.format(weeklyPriceFormat, BillingUtils.formatPriceString(studentWeeklyAmount, currencyFormat)));
					} else {
						weekFullPrice.setText(BillingUtils.formatPriceString(weeklyAmount, currencyFormat));
						weeklyPriceDetails.setText(String.format(weeklyPriceFormat, BillingUtils.formatPriceString(weeklyAmount, currencyFormat)));
					}
				}
			} else {
				try {
					if (weekFullPrice != null && weeklyPriceDetails != null) {
						if (BillingManager.getInstance().studentDiscountEnabled) {
							weekFullPrice.setText(studentWeeklyAmount);
							weeklyPriceDetails.setText(String.format(weeklyPriceFormat, studentWeeklyAmount));
						} else {
							weekFullPrice.setText(weeklyAmount);
							weeklyPriceDetails.setText(String.format(weeklyPriceFormat, weeklyAmount));
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		if (monthlyPlanId != null && !monthlyPlanId.isEmpty()) {
			PriceInfo2 monthlyPrice = BillingUtils.getSubsPriceInfo(monthlyPlanId, "PURCHASE_SCREEN_V3", AppUtils3.concat(from, " > setMonthlyPriceDetails()"), activity);
			if (monthlyPrice != null) {
				String currencyFormat = monthlyPrice.currencyFormat;
				// Prices arrive in micros: priceAmountMicros 9,990,000 becomes 9.99.
				float price = monthlyPrice.priceAmountMicros / 1E06F;
				if (oneMonthPrice != null && oneMonthFullPrice != null && monthlyPriceDetails != null && currencyFormat != null && !currencyFormat.isEmpty()) {
					if (BillingManager.getInstance().studentDiscountEnabled) {
						oneMonthFullPrice.setText(BillingUtils.formatPriceString(studentMonthlyAmount, currencyFormat));
						monthlyPriceDetails.setText(String.format(monthlyPriceFormat, BillingUtils.formatPriceString(studentMonthlyAmount, currencyFormat)));
					} else {
						oneMonthFullPrice.setText(BillingUtils.formatPriceString(monthlyAmount, currencyFormat));
						monthlyPriceDetails.setText(String.format(monthlyPriceFormat, BillingUtils.formatPriceString(monthlyAmount, currencyFormat)));
					}
					if (oneMonthPrice != null) {
						if (selectedPlanId.equals(getPlanIdByIndex(5))) {
							oneMonthPrice.setVisibility(View.VISIBLE);
							String symbol = getCurrencySymbol(monthlyPrice);
							// Per-week price of the monthly plan, rounded up to a whole unit: 9.99
							// / 4.34524 (52.1429 weeks / 12) ≈ 2.30, shown as 3. The label appears
							// only when the weekly plan is the reference.
							AppUtils.setPriceText(new StringBuilder().append((int) Math.ceil((float) (price / 4.34524))), perWeekTag, symbol, oneMonthPrice);
						} else {
							oneMonthPrice.setVisibility(View.GONE);
						}
					}
				} else {
					// The product has price info but an empty currency format or a missing view,
					// so the configured monthly text is used instead.
					updateFullPriceLabels();
				}
			} else {
				updateFullPriceLabels();
			}
		}
		if (sixMonthPlanId != null && !sixMonthPlanId.isEmpty()) {
			PriceInfo2 sixMonthPrice = BillingUtils.getSubsPriceInfo(sixMonthPlanId, "PURCHASE_SCREEN_V3", AppUtils3.concat(from, "> setSixMonthPriceByCurrency() "), activity);
			if (sixMonthPrice != null) {
				String currencyFormat = sixMonthPrice.currencyFormat;
				float price = sixMonthPrice.priceAmountMicros / 1E06F;
				// Example: 29.99 for six months gives a per-month price of 4.998, shown as 5. Per
				// week it is 29.99 / 26.0715 (half of 52.143 weeks) ≈ 1.15, shown as 2.
				float perMonthPrice = price / 6.0f;
				if (perMonthPriceSixMonth != null && sixMonthFullPrice != null && sixMonthPriceDetails != null && currencyFormat != null && !currencyFormat.isEmpty()) {
					if (BillingManager.getInstance().studentDiscountEnabled) {
						sixMonthFullPrice.setText(BillingUtils.formatPriceString(studentSixMonthAmount, currencyFormat));
						sixMonthPriceDetails.setText(String.format(sixMonthlyPriceFormat, BillingUtils.formatPriceString(studentSixMonthAmount, currencyFormat)));
					} else {
						sixMonthFullPrice.setText(BillingUtils.formatPriceString(sixMonthAmount, currencyFormat));
						sixMonthPriceDetails.setText(String.format(sixMonthlyPriceFormat, BillingUtils.formatPriceString(sixMonthAmount, currencyFormat)));
					}
					String symbol = getCurrencySymbol(sixMonthPrice);
					if (selectedPlanId.equals(getPlanIdByIndex(5))) {
						perMonthPriceSixMonth.setVisibility(View.VISIBLE);
						AppUtils.setPriceText(new StringBuilder().append((int) Math.ceil(price / 26.0715f)), perWeekTag, symbol, perMonthPriceSixMonth);
					} else if (selectedPlanId.equals(monthlyPlanId)) {
						perMonthPriceSixMonth.setVisibility(View.VISIBLE);
						AppUtils.setPriceText(new StringBuilder().append((int) Math.ceil(perMonthPrice)), perMonthTag, symbol, perMonthPriceSixMonth);
					} else {
						perMonthPriceSixMonth.setVisibility(View.GONE);
					}
				}
			} else {
				// No price info for the six-month product: the configured amount and the
				// preformatted breakdown texts are used, chosen by the same reference-plan rules.
				try {
					if (perMonthPriceSixMonth != null && sixMonthOfferLabel != null && sixMonthFullPrice != null && sixMonthPriceDetails != null) {
						if (BillingManager.getInstance().studentDiscountEnabled) {
							sixMonthFullPrice.setText(studentSixMonthAmount);
							sixMonthPriceDetails.setText(String.format(sixMonthlyPriceFormat, studentSixMonthAmount));
						} else {
							sixMonthFullPrice.setText(sixMonthAmount);
							sixMonthPriceDetails.setText(String.format(sixMonthlyPriceFormat, sixMonthAmount));
						}
						if (selectedPlanId.equals(getPlanIdByIndex(5))) {
							perMonthPriceSixMonth.setVisibility(View.VISIBLE);
							if (BillingManager.getInstance().studentDiscountEnabled) {
								perMonthPriceSixMonth.setText(studentPerWeekOfSixMonthText + perWeekTag);
							} else {
								perMonthPriceSixMonth.setText(perWeekOfSixMonthText + perWeekTag);
							}
						} else if (selectedPlanId.equals(monthlyPlanId)) {
							perMonthPriceSixMonth.setVisibility(View.VISIBLE);
							if (BillingManager.getInstance().studentDiscountEnabled) {
								perMonthPriceSixMonth.setText(studentPerMonthOfSixMonthText + perMonthTag);
							} else {
								perMonthPriceSixMonth.setText(perMonthOfSixMonthText + perMonthTag);
							}
						} else {
							perMonthPriceSixMonth.setVisibility(View.GONE);
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
		if (twelveMonthPlanId != null && !twelveMonthPlanId.isEmpty()) {
			PriceInfo2 yearlyPrice = BillingUtils.getSubsPriceInfo(twelveMonthPlanId, "PURCHASE_SCREEN_V3", AppUtils3.concat(from, " setTwelveMonthPriceByCurrency() "), activity);
			if (yearlyPrice != null) {
				String currencyFormat = yearlyPrice.currencyFormat;
				float price = yearlyPrice.priceAmountMicros / 1E06F;
				if (perMonthPriceTwelveMonth != null && twelveMonthFullPrice != null && twelveMonthPriceDetails != null && twelveMonthOfferLabel != null && currencyFormat != null && !currencyFormat.isEmpty()) {
					if (BillingManager.getInstance().studentDiscountEnabled) {
						twelveMonthFullPrice.setText(BillingUtils.formatPriceString(studentTwelveMonthAmount, currencyFormat));
						twelveMonthPriceDetails.setText(String.format(yearlyPriceFormat, BillingUtils.formatPriceString(studentTwelveMonthAmount, currencyFormat)));
					} else {
						twelveMonthFullPrice.setText(BillingUtils.formatPriceString(twelveMonthAmount, currencyFormat));
						twelveMonthPriceDetails.setText(String.format(yearlyPriceFormat, BillingUtils.formatPriceString(twelveMonthAmount, currencyFormat)));
					}
					String symbol = getCurrencySymbol(yearlyPrice);
					if (selectedPlanId.equals(getPlanIdByIndex(5))) {
						perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
						twelveMonthOfferLabel.setVisibility(View.VISIBLE);
						// The yearly breakdown is not rounded up; the raw quotient goes to
						// AppUtils.formatAmount. For 59.99 that is about 1.15 per week, 5.00 per
						// month, or 30.00 per six months, depending on the reference plan.
						String amount = AppUtils.formatAmount(price / 52.1429f, new StringBuilder(""));
						AppUtils.setConcatenatedText(AppUtils3.builderOf(amount), perWeekTag, symbol, perMonthPriceTwelveMonth);
					} else if (selectedPlanId.equals(monthlyPlanId)) {
						perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
						twelveMonthOfferLabel.setVisibility(View.VISIBLE);
						String amount = AppUtils.formatAmount(price / 12.0f, new StringBuilder(""));
						AppUtils.setConcatenatedText(AppUtils3.builderOf(amount), perMonthTag, symbol, perMonthPriceTwelveMonth);
					} else if (!selectedPlanId.equals(sixMonthPlanId)) {
						perMonthPriceTwelveMonth.setVisibility(View.GONE);
						twelveMonthOfferLabel.setVisibility(View.GONE);
					} else {
						perMonthPriceTwelveMonth.setVisibility(View.VISIBLE);
						twelveMonthOfferLabel.setVisibility(View.VISIBLE);
						String amount = AppUtils.formatAmount(price / 2.0f, new StringBuilder(""));
						AppUtils.setConcatenatedText(AppUtils3.builderOf(amount), perSixMonthTag, symbol, perMonthPriceTwelveMonth);
					}
				} else {
					updateYearlyPriceViews();
				}
			} else {
				updateYearlyPriceViews();
			}
		}
		// The description embeds appName. releaseResources sets appName to null, so this text
		// should be built before that point.
		if (subsDescription != null) {
			subsDescription.setText(String.format(subsDescriptionFormat, appName));
		}
	}

	/**
	 * Returns the product id of the owned purchase, or an empty string when billing is off or
	 * nothing usable is stored. The verified path needs verified purchases enabled and a stored
	 * verified user id other than -1. Otherwise the first non-empty product id in the stored
	 * purchase history is returned.
	 */
	public final String getActivePurchaseId() {
		boolean billingEnabled = AppPreferences.getInstance().isBillingEnabled();
		String activeId = "";
		if (billingEnabled) {
			PurchaseHistory purchaseHistory = null;
			if (AppConstants.verifiedPurchaseEnabled && AppPreferences.getInstance().getVerifiedUserId() != -1) {
				String purchaseId;
				String originalTransactionId;
				if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null && !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
					SubscriptionInfo subscriptionInfo;
					try {
						subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
					} catch (Throwable e) {
						e.printStackTrace();
						e.getMessage();
						subscriptionInfo = null;
					}
					// A verified record without a purchase id is treated like a missing record:
					// both ids become empty.
					if (subscriptionInfo != null && subscriptionInfo.getPurchaseId() != null) {
						subscriptionInfo.getPurchaseId();
						purchaseId = subscriptionInfo.getPurchaseId();
						originalTransactionId = subscriptionInfo.getOriginalTransactionId();
					} else {
						originalTransactionId = "";
						purchaseId = "";
					}
				} else {
					originalTransactionId = "";
					purchaseId = "";
				}
				String storedTransactionId = "";
				// From the stored history, only the original transaction id is taken, and only
				// when the history has a non-empty product id.
				if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
					try {
						purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
					} catch (Throwable e) {
						e.printStackTrace();
					}
					if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
						Iterator iterator = PurchaseHistoryIterator.productIds(purchaseHistory);
						while (iterator.hasNext()) {
							String productId = (String) iterator.next();
							if (productId != null && productId.length() > 0) {
								storedTransactionId = purchaseHistory.getOriginalTransactionId();
								break;
							}
						}
					}
				}
				// A verified original transaction id that matches the stored one returns the
				// verified purchase id. A mismatch, or no stored id, returns activeLifetimeId. An
				// empty verified transaction id falls through to the empty result.
				if (!originalTransactionId.isEmpty()) {
					if (!storedTransactionId.isEmpty()) {
						if (originalTransactionId.equals(storedTransactionId)) {
							return purchaseId;
						}
						return activeLifetimeId;
					}
					return activeLifetimeId;
				}
			} else if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
				try {
					purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
					Iterator iterator = PurchaseHistoryIterator.productIds(purchaseHistory);
					while (iterator.hasNext()) {
						String productId = (String) iterator.next();
						if (productId != null && productId.length() > 0) {
							activeId = productId;
							break;
						}
					}
				}
			}
		}
		return activeId;
	}

	/**
	 * Redraws the plan cards for selectedPlanIndex. All cards are reset to gray, the chosen one is
	 * highlighted orange and the subscribe button is shown. If a purchase is active, the owned
	 * card is marked green and the buttons are hidden. The subscribe button label is set last.
	 * Does nothing once the activity is gone or the fragment is detached.
	 */
	public final void selectActivePlan() {
		if (AppUtils2.isActivityAlive(activity) && isAdded()) {
			resetPlanStyles();
			if (purchaseTitle != null) {
				purchaseTitle.setText(R.string.before_purchase_p_title);
			}
			if (purchaseSubTitle != null) {
				purchaseSubTitle.setText(R.string.before_purchase_P_sub_title);
			}
			// On tablets the plan container is reset to weight 2.0 here; showOfferLayout may later
			// set 2.3 in landscape through applyWidthWeight.
			if (AppUtils2.isTablet(activity)) {
				if (subsPurchaseContainer != null) {
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subsPurchaseContainer.getLayoutParams();
					layoutParams.weight = 2.0f;
					subsPurchaseContainer.setLayoutParams(layoutParams);
				}
			}
			SubscriptionInfo subscriptionInfo = null;
			PurchaseHistory purchaseHistory = null;
			if (selectedPlanIndex == 1) {
				showSubsButton();
				if (oneMonthMainLayout != null && oneMonthPlan != null) {
					oneMonthMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_orange_selecte));
					oneMonthPlan.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_offer_lable_orange));
					oneMonthPlan.setForeground(null);
				}
			} else if (selectedPlanIndex == 2) {
				showSubsButton();
				if (sixMonthMainLayout != null && sixMonthsPlan != null) {
					sixMonthMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_orange_selecte));
					sixMonthsPlan.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_offer_lable_orange));
					sixMonthsPlan.setForeground(null);
				}
			} else if (selectedPlanIndex == 3) {
				showSubsButton();
				if (twelveMonthMainLayout != null && twelveMonthsPlan != null) {
					twelveMonthMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_orange_selecte));
					twelveMonthsPlan.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_offer_lable_orange));
					twelveMonthsPlan.setForeground(null);
				}
			} else if (selectedPlanIndex == 5) {
				showSubsButton();
				if (weekMainLayout != null) {
					weekMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_orange_selecte));
				}
			}
			String activeId = getActivePurchaseId();
			if (AppUtils2.isActivityAlive(activity) && isAdded() && activeId != null && !activeId.isEmpty()) {
				if (purchaseTitle != null) {
					purchaseTitle.setText(R.string.after_purchase_P_title);
				}
				if (purchaseSubTitle != null) {
					purchaseSubTitle.setText(R.string.after_purchase_P_sub_title);
				}
				// The owned id is compared with the current slot ids, so an owned id that
				// restoreSelectedPlan has put into a slot matches its card.
				if (activeId.equals(getPlanIdByIndex(5))) {
					if (weekActiveLayout != null) {
						if (weekMainLayout != null && weekPlan != null) {
							weekMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_gray));
							weekActiveLayout.setVisibility(View.VISIBLE);
							weekPlan.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_offer_lable_green));
						}
					}
					showOfferLayout();
					hideSubscriptionViews();
				} else if (activeId.equals(monthlyPlanId)) {
					if (oneMonthActiveLayout != null) {
						if (oneMonthMainLayout != null && oneMonthPlan != null) {
							oneMonthMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_gray));
							oneMonthActiveLayout.setVisibility(View.VISIBLE);
							oneMonthPlan.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_offer_lable_green));
							oneMonthPlan.setForeground(null);
						}
					}
					showOfferLayout();
					hideSubscriptionViews();
				} else if (activeId.equals(sixMonthPlanId)) {
					if (sixMonthActiveLayout != null) {
						if (sixMonthMainLayout != null && sixMonthsPlan != null) {
							sixMonthMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_gray));
							sixMonthActiveLayout.setVisibility(View.VISIBLE);
							sixMonthsPlan.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_offer_lable_green));
							sixMonthsPlan.setForeground(null);
						}
					}
					showOfferLayout();
					hideSubscriptionViews();
				} else if (activeId.equals(twelveMonthPlanId)) {
					if (twelveMonthActiveLayout != null) {
						if (twelveMonthMainLayout != null && twelveMonthsPlan != null && twelveMonthOfferLabel != null) {
							twelveMonthMainLayout.setBackground(ColorUtils.getDrawable(activity, R.drawable.border_rect_gray));
							twelveMonthActiveLayout.setVisibility(View.VISIBLE);
							twelveMonthsPlan.setBackground(ColorUtils.getDrawable(activity, R.drawable.bg_premium_offer_lable_green));
							twelveMonthsPlan.setForeground(null);
							// An owned twelve-month plan also hides its offer label, which the
							// price methods may have shown.
							twelveMonthOfferLabel.setVisibility(View.GONE);
						}
					}
					showOfferLayout();
					hideSubscriptionViews();
				}
			}
			// With the verifier on, ownership and renewal come from the verified record, where
			// auto-renew status "1" means renewing. Otherwise they come from the stored history's
			// first product id and isAutoRenewing. An owned selected plan shows Manage when
			// renewing or Resubscribe when not, and switches to the owned-plan state. Any other
			// plan shows Continue. An unparsable verified record leaves the label unchanged.
			if (PurchaseVerifier.isEnabled()) {
				String planId = getSelectedPlanId();
				if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
					setContinueText();
					return;
				}
				try {
					subscriptionInfo = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (subscriptionInfo != null) {
					String activePlanId = getActivePurchaseId();
					if (activePlanId != null && !activePlanId.isEmpty() && planId.equals(activePlanId) && subscriptionInfo.getAutoRenewStatus() != null) {
						if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
							if (subsPurchaseButton != null && subsPurchaseCard != null) {
								subsPurchaseButton.setText(manageSubscriptionsText);
								subsPurchaseButton.setGravity(Gravity.CENTER);
							}
						} else {
							if (subsPurchaseButton != null) {
								subsPurchaseButton.setTextColor(ColorUtils.getColor(activity, R.color.white));
								subsPurchaseButton.setText(resubscribeText);
							}
						}
						showActivePlanState();
					} else {
						setContinueText();
					}
				}
			} else {
				String planId = getSelectedPlanId();
				if (!AppPreferences.getInstance().isBillingEnabled() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
					setContinueText();
					return;
				}
				try {
					purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (Throwable e) {
					e.printStackTrace();
				}
				if (purchaseHistory != null) {
					String purchasedId = "";
					if (AppUtils3.sizeOf(purchaseHistory) > 0) {
						Iterator iterator = purchaseHistory.getProductIds().iterator();
						while (iterator.hasNext()) {
							String productId = (String) iterator.next();
							if (productId != null && productId.length() > 0) {
								purchasedId = productId;
								break;
							}
						}
					}
					if (!purchasedId.isEmpty() && planId.equals(purchasedId)) {
						if (purchaseHistory.isAutoRenewing()) {
							if (subsPurchaseButton != null && subsPurchaseCard != null) {
								subsPurchaseButton.setText(manageSubscriptionsText);
								subsPurchaseButton.setGravity(Gravity.CENTER);
							}
							showActivePlanState();
						} else {
							if (subsPurchaseButton != null) {
								subsPurchaseButton.setTextColor(ColorUtils.getColor(activity, R.color.white));
								subsPurchaseButton.setText(resubscribeText);
							}
							showActivePlanState();
						}
					} else {
						setContinueText();
					}
				}
			}
			return;
		}
		AppUtils2.isActivityAlive(activity);
		isAdded();
		isVisible();
	}

	/**
	 * Records that no purchase is owned: clears the stored history and the billing and premium
	 * flags. With the verifier on, user-initiated triggers report onPurchaseNotFound and other
	 * triggers redraw through handlePurchaseResult. Without it, the default selection is
	 * optionally reapplied, slot ids are reset, a restore shows nothing-to-restore, and the unpaid
	 * layout is rebuilt.
	 */
	public final void userHasNotPurchase(boolean useDefault, SyncTrigger from) {
		AppPreferences.getInstance().setPurchasedDetail("");
		AppPreferences.getInstance().setBillingEnabled(false);
		AppPreferences.getInstance().setPremiumUser(false);
		if (PurchaseVerifier.isEnabled()) {
			if (from != SyncTrigger.RESTORE && from != SyncTrigger.PURCHASE_IN_APP && from != SyncTrigger.PURCHASE_SUBS && from != SyncTrigger.PURCHASE_CONSUME) {
				handlePurchaseResult(from);
				return;
			}
			PurchaseVerifier.getInstance().onPurchaseNotFound(true, false, from);
			return;
		}
		updateSelectedPlan(useDefault);
		resolveActivePlanId();
		if (from == SyncTrigger.RESTORE) {
			BillingUtils.showToast(activity, nothingToRestoreMessage);
		}
		refreshSelectedPlanId();
		updateActivePlanViews();
		updateSelectedPlanMessage("userHasNotPurchase() \n> ");
	}

	/**
	 * Currency symbol for a breakdown label: first the symbol BillingUtils derives from the
	 * currency format, then the product's own symbol, then the configured currencySymbol. Null or
	 * empty candidates are skipped.
	 */
	public final String getCurrencySymbol(PriceInfo2 priceInfo) {
		String currencyFormat = priceInfo.currencyFormat;
		String fallbackSymbol = priceInfo.currencySymbol;
		String symbol = BillingUtils.getCurrencySymbolFor(currencyFormat);
		if (symbol != null && !symbol.isEmpty()) {
			return symbol;
		}
		if (fallbackSymbol != null && !fallbackSymbol.isEmpty()) {
			return fallbackSymbol;
		}
		return currencySymbol;
	}

	/**
	 * Maps a plan index to its slot id: 1 monthly, 2 six-month, 3 twelve-month, 4 lifetime, 5
	 * weekly. Any other index returns an empty string.
	 */
	public final String getPlanIdByIndex(int index) {
		switch (index) {
			case 1:
				return monthlyPlanId;
			case 2:
				return sixMonthPlanId;
			case 3:
				return twelveMonthPlanId;
			case 4:
				return lifetimePlanId;
			case 5:
				return weeklyPlanId;
			default:
				return "";
		}
	}

	/**
	 * Created lazily because releaseResources sets it to null; a call after release builds a new
	 * instance from the stored activity.
	 */
	public final JournalDataAccess getJournalDataAccess() {
		if (journalDataAccess == null) {
			journalDataAccess = new JournalDataAccess(activity);
		}
		return journalDataAccess;
	}

	@Override
	public final void onPurchaseRestored(SyncTrigger from) {
		handlePurchaseResult(from);
	}

	/**
	 * Like getPlanIdByIndex but for the current selection. Index 4 is not mapped, so a one-time
	 * selection (0 or 4) yields an empty string and never equals a subscription id.
	 */
	public final String getSelectedPlanId() {
		switch (selectedPlanIndex) {
			case 1:
				return monthlyPlanId;
			case 2:
				return sixMonthPlanId;
			case 3:
				return twelveMonthPlanId;
			case 5:
				return getPlanIdByIndex(5);
			default:
				return "";
		}
	}

	/**
	 * Success-screen counterpart of showSubsDescription: hides the title, subtitle, features, the
	 * view-all block and the shimmer background.
	 */
	public final void hideSubsOptions() {
		if (viewAllPurchaseLayout != null) {
			viewAllPurchaseLayout.setVisibility(View.GONE);
		}
		if (purchaseTitle != null) {
			purchaseTitle.setVisibility(View.GONE);
		}
		if (purchaseSubTitle != null) {
			purchaseSubTitle.setVisibility(View.GONE);
		}
		if (featureLayout != null) {
			featureLayout.setVisibility(View.GONE);
		}
		if (shimmerBackground != null) {
			shimmerBackground.setVisibility(View.GONE);
		}
	}

	/**
	 * One-time is selected when the selected type equals inAppType; an empty type is not counted
	 * as one-time.
	 */
	public final boolean isInAppSelected() {
		return selectedPurchaseType.equals(inAppType);
	}

	// True unless the stored purchase already covers the selected plan.
	public final boolean isSelectedPlanNotOwned() {
		// Billing off returns true. With billing on but no stored detail, or detail that cannot be
		// parsed, it returns false. It returns true only when the first non-empty stored product
		// id is missing or differs from the selected plan id.
		String planId = getSelectedPlanId();
		if (AppPreferences.getInstance().isBillingEnabled()) {
			if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
				PurchaseHistory purchaseHistory;
				try {
					purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
					purchaseHistory = null;
				} catch (Throwable e) {
					e.printStackTrace();
					purchaseHistory = null;
				}
				if (purchaseHistory != null) {
					String purchasedId = "";
					if (AppUtils3.sizeOf(purchaseHistory) > 0) {
						Iterator iterator = purchaseHistory.getProductIds().iterator();
						while (iterator.hasNext()) {
							String productId = (String) iterator.next();
							if (productId != null && productId.length() > 0) {
								purchasedId = productId;
								break;
							}
						}
					}
					if (purchasedId.isEmpty() || !planId.equals(purchasedId)) {
						return true;
					}
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Linear search of the inactive monthly ids. An empty list returns false, and a null planId
	 * never matches because equals(null) is false.
	 */
	public final boolean isInactiveMonthly(String planId) {
		if (inactiveMonthlyIds != null && inactiveMonthlyIds.size() != 0) {
			for (String inactiveId : inactiveMonthlyIds) {
				if (inactiveId.equals(planId)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same search over the student inactive monthly ids; false when the list is empty or nothing
	 * matches.
	 */
	public final boolean isStudentInactiveMonthly(String planId) {
		if (studentInactiveMonthlyIds != null && studentInactiveMonthlyIds.size() != 0) {
			for (String inactiveId : studentInactiveMonthlyIds) {
				if (inactiveId.equals(planId)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same search over the inactive six-month ids; false when the list is empty or nothing
	 * matches.
	 */
	public final boolean isInactiveSixMonthly(String planId) {
		if (inactiveSixMonthlyIds != null && inactiveSixMonthlyIds.size() != 0) {
			for (String inactiveId : inactiveSixMonthlyIds) {
				if (inactiveId.equals(planId)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final void onPurchaseUpdated(SyncTrigger from) {
		handlePurchaseResult(from);
	}

	@Override
	public final void onBillingReady() {
		BillingManager.getInstance().queryProductDetails();
	}

	/**
	 * Same search over the student inactive six-month ids; false when the list is empty or nothing
	 * matches.
	 */
	public final boolean isStudentInactiveSixMonthly(String planId) {
		if (studentInactiveSixMonthlyIds != null && studentInactiveSixMonthlyIds.size() != 0) {
			for (String inactiveId : studentInactiveSixMonthlyIds) {
				if (inactiveId.equals(planId)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final void loadAllPages(SyncTrigger from) {
		if (AppUtils2.isActivityAlive(activity) && isAdded()) {
			activity.runOnUiThread(new PurchaseResultRunnable(this, from, 0));
		}
	}

	/**
	 * Same search over the inactive twelve-month ids; false when the list is empty or nothing
	 * matches.
	 */
	public final boolean isInactiveTwelveMonthly(String planId) {
		if (inactiveTwelveMonthlyIds != null && inactiveTwelveMonthlyIds.size() != 0) {
			for (String inactiveId : inactiveTwelveMonthlyIds) {
				if (inactiveId.equals(planId)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final void deletePage(String message) {
		purchaseInProgress = false;
		if (message != null && !message.isEmpty()) {
			BillingUtils.showToast(activity, message);
		}
		logPurchaseFailed();
	}

	/**
	 * Same search over the student inactive twelve-month ids; false when the list is empty or
	 * nothing matches.
	 */
	public final boolean isStudentInactiveTwelveMonthly(String planId) {
		if (studentInactiveTwelveMonthlyIds != null && studentInactiveTwelveMonthlyIds.size() != 0) {
			for (String inactiveId : studentInactiveTwelveMonthlyIds) {
				if (inactiveId.equals(planId)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final void onAttach(Context context) {
		activity = (Activity) context;
		imageLoader = new ImageLoader(context);
		super.onAttach(context);
		StartupTracker.getInstance().onPurchaseScreenAttached();
		AppOpenTracker.getInstance().onPurchaseScreenAttached();
	}

	@Override
	public final void onClick(View view) {
		// Every tap, including links and close, first cancels the get-started auto-close.
		cancelAutoClose();
		switch (view.getId()) {
			case R.id.SuccessFaq:
			case R.id.faq:
				// Links open only while the activity is alive and the fragment is added. If no app
				// can open the URL, the exception is caught and a toast explains it.
				if (AppUtils2.isActivityAlive(activity) && isAdded()) {
					try {
						openExternalUrl(activity, faqUrl);
						return;
					} catch (Exception e) {
						Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
				break;
			case R.id.SuccessSupport:
			case R.id.support:
				if (AppUtils2.isActivityAlive(activity) && isAdded()) {
					try {
						openExternalUrl(activity, supportUrl);
						return;
					} catch (Exception e) {
						Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
				break;
			case R.id.btnClose:
				if (AppUtils2.isActivityAlive(activity) && isAdded()) {
					dismissSheet();
					return;
				}
				break;
			// The offer banner always switches to one-time, clears the plan highlight and launches
			// the lifetime purchase straight away.
			case R.id.containerOfferPurchase:
				if (clickEnabled) {
					clickEnabled = false;
					selectedPurchaseType = inAppType;
					selectedPlanIndex = 0;
					resetPlanStyles();
					resetOneTimeStyle();
					selectOneTimeStyle();
					logPurchaseClick();
					if (isInAppSelected()) {
						purchaseInApp();
					}
				}
				if (clickHandler != null && clickResetRunnable != null) {
					clickHandler.postDelayed(clickResetRunnable, 800L);
					return;
				}
				break;
			// The one-time card acts only when one-time is not already selected, so a second tap
			// on an already selected card starts no second purchase.
			case R.id.containerOneTimePurchase:
				if (clickEnabled) {
					clickEnabled = false;
					if (!isInAppSelected()) {
						selectedPurchaseType = inAppType;
						selectedPlanIndex = 0;
						resetPlanStyles();
						resetOneTimeStyle();
						selectOneTimeStyle();
						logPurchaseClick();
						if (isInAppSelected()) {
							purchaseInApp();
						}
					}
				}
				if (clickHandler != null && clickResetRunnable != null) {
					clickHandler.postDelayed(clickResetRunnable, 800L);
					return;
				}
				break;
			// The consume card has no action; the tap only cancels auto-close.
			case R.id.layBtnConsume:
				return;
			case R.id.layInAppPurchase:
				if (clickEnabled) {
					clickEnabled = false;
					selectedPurchaseType = inAppType;
					logPurchaseClick();
					if (isInAppSelected()) {
						purchaseInApp();
					}
				}
				if (clickHandler != null && clickResetRunnable != null) {
					clickHandler.postDelayed(clickResetRunnable, 800L);
					return;
				}
				break;
			// Plan cards change the selection only when a different plan is tapped. Tapping the
			// current card re-posts the reset with the previous clickDelay.
			case R.id.layParentOneMonth:
				if (clickEnabled) {
					clickEnabled = false;
					selectedPurchaseType = subsType;
					if (selectedPlanIndex != 1) {
						selectedPlanIndex = 1;
						resetOneTimeStyle();
						selectActivePlan();
						// If the newly selected plan is not the owned one, the purchase or
						// plan-change flow starts at once and taps stay blocked for 1000 ms.
						// Selecting the owned plan only redraws, with no delay.
						if (isSelectedPlanNotOwned()) {
							clickDelay = 1000;
							openSubscriptionManagement();
						} else {
							clickDelay = 0;
						}
					}
				}
				if (clickHandler != null && clickResetRunnable != null) {
					clickHandler.postDelayed(clickResetRunnable, clickDelay);
					return;
				}
				break;
			case R.id.layParentSixMonths:
				if (clickEnabled) {
					clickEnabled = false;
					selectedPurchaseType = subsType;
					if (selectedPlanIndex != 2) {
						selectedPlanIndex = 2;
						resetOneTimeStyle();
						selectActivePlan();
						if (isSelectedPlanNotOwned()) {
							clickDelay = 1000;
							openSubscriptionManagement();
						} else {
							clickDelay = 0;
						}
					}
				}
				if (clickHandler != null && clickResetRunnable != null) {
					clickHandler.postDelayed(clickResetRunnable, clickDelay);
					return;
				}
				break;
			case R.id.layParentTwelveMonths:
				if (clickEnabled) {
					clickEnabled = false;
					selectedPurchaseType = subsType;
					if (selectedPlanIndex != 3) {
						selectedPlanIndex = 3;
						resetOneTimeStyle();
						selectActivePlan();
						if (isSelectedPlanNotOwned()) {
							clickDelay = 1000;
							openSubscriptionManagement();
						} else {
							clickDelay = 0;
						}
					}
				}
				if (clickHandler != null && clickResetRunnable != null) {
					clickHandler.postDelayed(clickResetRunnable, clickDelay);
					return;
				}
				break;
			case R.id.layParentWeek:
				if (clickEnabled) {
					clickEnabled = false;
					selectedPurchaseType = subsType;
					if (selectedPlanIndex != 5) {
						selectedPlanIndex = 5;
						resetOneTimeStyle();
						selectActivePlan();
						if (isSelectedPlanNotOwned()) {
							clickDelay = 1000;
							openSubscriptionManagement();
						} else {
							clickDelay = 0;
						}
					}
				}
				if (clickHandler != null && clickResetRunnable != null) {
					clickHandler.postDelayed(clickResetRunnable, clickDelay);
					return;
				}
				break;
			// The subscribe button manages the owned selected plan or purchases the selected one;
			// see openSubscriptionManagement.
			case R.id.laySubsPurchase:
				if (clickEnabled) {
					clickEnabled = false;
					selectedPurchaseType = subsType;
					openSubscriptionManagement();
				}
				if (clickHandler != null && clickResetRunnable != null) {
					clickHandler.postDelayed(clickResetRunnable, 800L);
					return;
				}
				break;
			case R.id.txtSuccessPrivacyPolicyLink:
			case R.id.txtViewPrivacyPolicyLink:
				if (AppUtils2.isActivityAlive(activity) && isAdded()) {
					try {
						openExternalUrl(activity, privacyPolicyUrl);
						return;
					} catch (Exception e) {
						Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
				break;
			case R.id.txtSuccessTermsOfUseLink:
			case R.id.txtViewTermsOfUseLink:
				if (AppUtils2.isActivityAlive(activity) && isAdded()) {
					try {
						openExternalUrl(activity, termsOfUseUrl);
						return;
					} catch (Exception e) {
						Toast.makeText(activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
						e.printStackTrace();
					}
				}
				break;
			// Restore is not debounced. It asks for a full resync tagged RESTORE, and the result
			// toasts come from the callbacks.
			case R.id.txtViewRestorePurchase:
				BillingManager.getInstance().syncPurchases(true, SyncTrigger.RESTORE);
				return;
			default:
				break;
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		if (AppUtils2.isTablet(activity)) {
			int orientation = configuration.orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				applyLandscapeWeights();
			} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				applyPortraitWeights();
			}
			if (AppPreferences.getInstance().isBillingEnabled()) {
				applyWidthWeight();
			}
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
		// onSaveInstanceState always writes this flag, so a sheet recreated from saved state
		// dismisses itself instead of restoring.
		if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
			dismissSheet();
		}
		super.onCreate(savedInstanceState);
		wasBillingEnabled = AppPreferences.getInstance().isBillingEnabled();
		BaseBundle arguments = getArguments();
		if (arguments != null) {
			comeFrom = arguments.getString("come_from");
			onboardingSource = arguments.getString("come_from_onboarding");
			cameFromAppStartUp = arguments.getBoolean("is_come_from_app_start_up");
			cameFromHomeScreen = arguments.getBoolean("is_come_from_home_screen");
			purchaseSource = arguments.getString("is_from");
			templateId = arguments.getString("template_id");
			templateName = arguments.getString("template_name");
			categoryName = arguments.getString("category_name");
			isPro = arguments.getString("is_pro");
			templateType = arguments.getString("template_type");
			searchText = arguments.getString("search_text");
		}
		// Only the exact value get_started enables the get-started behaviour; any other or missing
		// value disables it.
		if (onboardingSource != null && !onboardingSource.isEmpty() && onboardingSource.equals("get_started")) {
			cameFromGetStarted = true;
		} else {
			cameFromGetStarted = false;
		}
		priceFormat = new DecimalFormat();
		priceFormat.setMaximumFractionDigits(2);
		appName = getString(R.string.app_name);
		activeLifetimeId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
		activeWeeklyId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
		activeMonthlyId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
		activeSixMonthlyId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
		activeTwelveMonthlyId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
		studentLifetimeId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
		studentWeeklyId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
		studentMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
		studentSixMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
		studentTwelveMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
		offersMonthlyId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
		offersSixMonthlyId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
		offersTwelveMonthlyId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
		studentOffersMonthlyId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
		studentOffersSixMonthlyId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
		studentOffersTwelveMonthlyId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
		scholarshipMonthlyId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
		scholarshipSixMonthlyId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
		scholarshipTwelveMonthlyId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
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
		lifetimePlanId = BillingManager.getInstance().getLifetimeProductId();
		weeklyPlanId = BillingManager.getInstance().getWeeklyProductId();
		monthlyPlanId = BillingManager.getInstance().getMonthlyProductId();
		sixMonthPlanId = BillingManager.getInstance().getSixMonthProductId();
		// selectedPlanId starts as the twelve-month id; refreshSelectedPlanId at the end of
		// onCreate replaces it whenever any slot id is non-empty.
		selectedPlanId = twelveMonthPlanId = BillingManager.getInstance().getTwelveMonthProductId();
		inAppType = activity.getString(R.string.INAPP);
		subsType = activity.getString(R.string.SUBS);
		bothType = activity.getString(R.string.BOTH);
		applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
		// The DEFAULT_PURCHASE_SELECTION resource must hold an integer; parseInt throws on
		// anything else.
		selectionDefault = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
		weeklyAmount = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_AMOUNT);
		monthlyAmount = getString(R.string.ACTIVE_MONTHLY_PURCHASE_AMOUNT);
		sixMonthAmount = getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
		twelveMonthAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
		studentWeeklyAmount = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT);
		studentMonthlyAmount = getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT);
		studentSixMonthAmount = getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT);
		studentTwelveMonthAmount = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
		lifetimeDiscountAmount = getString(R.string.LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
		studentLifetimeDiscountAmount = getString(R.string.STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY);
		lifetimeOfferPriceFormat = getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
		perWeekOfMonthText = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
		perWeekOfSixMonthText = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
		perWeekOfTwelveMonthText = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
		studentPerWeekOfMonthText = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
		studentPerWeekOfSixMonthText = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
		studentPerWeekOfTwelveMonthText = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
		currencySymbol = getString(R.string.PRICE_CURRENCY);
		perSixMonthOfTwelveMonthText = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
		perMonthOfTwelveMonthText = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
		perMonthOfSixMonthText = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
		studentPerSixMonthOfTwelveMonthText = getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
		studentPerMonthOfTwelveMonthText = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
		studentPerMonthOfSixMonthText = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
		perSixMonthTag = getString(R.string.price_tag_per_six_month);
		perMonthTag = getString(R.string.price_tag_per_month);
		perWeekTag = getString(R.string.price_tag_per_week);
		subsDescriptionFormat = getString(R.string.app_subs_description);
		weeklyPriceFormat = getString(R.string.app_subs_description_weekly_price);
		monthlyPriceFormat = getString(R.string.app_subs_description_monthly_price);
		sixMonthlyPriceFormat = getString(R.string.app_subs_description_six_monthly_price);
		yearlyPriceFormat = getString(R.string.app_subs_description_yearly_price);
		queryInventoryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
		restoreRetryMessage = getString(R.string.purchase_restore_try_again);
		continueText = getString(R.string.btnContinue);
		manageSubscriptionsText = getString(R.string.btnManageSubscriptions);
		resubscribeText = getString(R.string.btnResubscribe);
		getString(R.string.btnConsume);
		// Initial selection; updateSelectedPlan(true) at the end sets it again and also derives
		// the purchase type.
		selectedPlanIndex = selectionDefault;
		restoredMessage = getString(R.string.purchase_text_restored_successfully);
		nothingToRestoreMessage = getString(R.string.purchase_text_nothing_to_restore);
		termsOfUseUrl = getString(R.string.terms_of_use_link);
		privacyPolicyUrl = getString(R.string.privacy_policy_link);
		faqUrl = getString(R.string.faq_link);
		supportUrl = getString(R.string.support_link);
		perMonthTag = getString(R.string.price_tag_per_month);
		Bundle bundle = new Bundle();
		if (purchaseSource != null && !purchaseSource.isEmpty()) {
			bundle.putString("purchase_from ", purchaseSource);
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
		String logType = "open_purchase_from_" + comeFrom;
		Analytics.getInstance().logEvent(bundle, logType);
		Analytics.getInstance().logEvent(bundle, "p_o_f_common");
		// Increases the stored open counter by one; the previous value stays in
		// purchaseScreenOpenCount.
		purchaseScreenOpenCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
		AppPreferences.getInstance().setPurchaseScreenOpenCount(purchaseScreenOpenCount + 1);
		if (AppUtils2.isContextUsable(activity) && isAdded()) {
			// Recolours the offer-selection drawable with a left-to-right gradient. The last
			// colour appears three times, so it spans the right third of the drawable.
			// onViewCreated applies the drawable to the offer container.
			GradientDrawable drawable = (GradientDrawable) ColorUtils.getDrawable(activity, R.drawable.border_rect_offer_selection);
			offerGradient = drawable;
			if (drawable != null) {
				try {
					drawable.setColors(new int[]{ColorUtils.getColor(activity, R.color.purchase_v3_lifetime_g1),
							ColorUtils.getColor(activity, R.color.purchase_v3_lifetime_g2),
							ColorUtils.getColor(activity, R.color.purchase_v3_lifetime_g3),
							ColorUtils.getColor(activity, R.color.purchase_v3_lifetime_g4),
							ColorUtils.getColor(activity, R.color.purchase_v3_lifetime_g5),
							ColorUtils.getColor(activity, R.color.purchase_v3_lifetime_g6),
							ColorUtils.getColor(activity, R.color.purchase_v3_lifetime_g7),
							ColorUtils.getColor(activity, R.color.purchase_v3_lifetime_g7),
							ColorUtils.getColor(activity, R.color.purchase_v3_lifetime_g7)});
					offerGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
					offerGradient.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		updateSelectedPlan(true);
		refreshSelectedPlanId();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (AppUtils2.isTablet(activity)) {
			rootView = inflater.inflate(R.layout.pw_fragment_purchase_tab, container, false);
		} else {
			rootView = inflater.inflate(R.layout.pw_fragment_purchase, container, false);
		}
		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		sixMonthFullPrice = (TextView) rootView.findViewById(R.id.txtSixMonthFullPrice);
		twelveMonthFullPrice = (TextView) rootView.findViewById(R.id.txtTwelveMonthFullPrice);
		oneMonthFullPrice = (TextView) rootView.findViewById(R.id.txtOneMonthFullPrice);
		oneMonthPrice = (TextView) rootView.findViewById(R.id.txtOneMonthPrice);
		perMonthPriceSixMonth = (TextView) rootView.findViewById(R.id.txtPerMonthPriceForSixMonth);
		perMonthPriceTwelveMonth = (TextView) rootView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);
		weekPlan = (RelativeLayout) rootView.findViewById(R.id.layParentWeek);
		weeklyPriceDetails = (TextView) rootView.findViewById(R.id.txtWeeklyPriceDetails);
		weekHeader = (TextView) rootView.findViewById(R.id.txtWeekHeader);
		weekFullPrice = (TextView) rootView.findViewById(R.id.txtWeekFullPrice);
		weekActiveLayout = (RelativeLayout) rootView.findViewById(R.id.layWeekActivePlan);
		twelveMonthsPlan = (RelativeLayout) rootView.findViewById(R.id.layParentTwelveMonths);
		oneMonthPlan = (RelativeLayout) rootView.findViewById(R.id.layParentOneMonth);
		sixMonthsPlan = (RelativeLayout) rootView.findViewById(R.id.layParentSixMonths);
		weekMainLayout = (RelativeLayout) rootView.findViewById(R.id.layWeekMain);
		twelveMonthMainLayout = (RelativeLayout) rootView.findViewById(R.id.layTwelveMain);
		sixMonthMainLayout = (RelativeLayout) rootView.findViewById(R.id.laySixMain);
		oneMonthMainLayout = (RelativeLayout) rootView.findViewById(R.id.layOneMain);
		oneMonthHeader = (TextView) rootView.findViewById(R.id.txtOneMonthHeader);
		sixMonthHeader = (TextView) rootView.findViewById(R.id.txtSixMonthHeader);
		twelveMonthHeader = (TextView) rootView.findViewById(R.id.txtTwelveMonthHeader);
		subsPurchaseContainer = (LinearLayout) rootView.findViewById(R.id.containerSubPurchase);
		inAppPurchaseButton = (TextView) rootView.findViewById(R.id.btnInAppPurchase);
		consumeButton = (TextView) rootView.findViewById(R.id.btnConsume);
		subsPurchaseButton = (TextView) rootView.findViewById(R.id.btnSubsPurchase);
		viewAllPurchaseLayout = (LinearLayout) rootView.findViewById(R.id.viewAllPurchase);
		purchaseImage = (ImageView) rootView.findViewById(R.id.img_purchase);
		consumeCard = (ElasticCardView) rootView.findViewById(R.id.layBtnConsume);
		subsPurchaseCard = (ElasticCardView) rootView.findViewById(R.id.laySubsPurchase);
		inAppPurchaseCard = (ElasticCardView) rootView.findViewById(R.id.layInAppPurchase);
		subsDetailsContainer = (LinearLayout) rootView.findViewById(R.id.containerSubsDetails);
		closeButton = (ShapeableImageView) rootView.findViewById(R.id.btnClose);
		twelveMonthPriceDetails = (TextView) rootView.findViewById(R.id.txtTwelveMonthPriceDetails);
		sixMonthPriceDetails = (TextView) rootView.findViewById(R.id.txtSixMonthlyPriceDetails);
		monthlyPriceDetails = (TextView) rootView.findViewById(R.id.txtMonthlyPriceDetails);
		subsDescription = (TextView) rootView.findViewById(R.id.txtSubsDescription);
		purchaseTitle = (TextView) rootView.findViewById(R.id.purchaseTitle);
		purchaseSubTitle = (TextView) rootView.findViewById(R.id.purchaseSubTitle);
		featureLayout = (LinearLayout) rootView.findViewById(R.id.layFeature);
		shimmerBackground = (LinearLayout) rootView.findViewById(R.id.relativeWhiteSimmerBg);
		termsLink = (TextView) rootView.findViewById(R.id.txtViewTermsOfUseLink);
		privacyLink = (TextView) rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
		faqLink = (TextView) rootView.findViewById(R.id.faq);
		successTermsLink = (TextView) rootView.findViewById(R.id.txtSuccessTermsOfUseLink);
		successPrivacyLink = (TextView) rootView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
		successFaqLink = (TextView) rootView.findViewById(R.id.SuccessFaq);
		successSupportLink = (TextView) rootView.findViewById(R.id.SuccessSupport);
		supportLink = (TextView) rootView.findViewById(R.id.support);
		noCommitTagLine = (TextView) rootView.findViewById(R.id.txtViewNoCommitTagLine);
		restoreButton = (TextView) rootView.findViewById(R.id.txtViewRestorePurchase);
		restoreView = rootView.findViewById(R.id.viewRestore);
		purchaseSuccessTitle = (TextView) rootView.findViewById(R.id.purchaseSuccessTitle);
		attentionText = (TextView) rootView.findViewById(R.id.attention);
		attentionFullScreenText = (TextView) rootView.findViewById(R.id.attention_full_screen);
		oneTimeBorderLayout = (RelativeLayout) rootView.findViewById(R.id.linear_border_layOneTime);
		oneTimePurchaseLayout = (RelativeLayout) rootView.findViewById(R.id.layOneTimePurchase);
		successOneTimeLayout = (LinearLayout) rootView.findViewById(R.id.laySuccessOneTimePurchased);
		purchaseLayout = (LinearLayout) rootView.findViewById(R.id.layPurchase);
		linkContainer = (LinearLayout) rootView.findViewById(R.id.containerLinkClick);
		oneTimeDiscountPrice = (TextView) rootView.findViewById(R.id.txtOneTimeDiscountPriceText);
		offerPriceText = (TextView) rootView.findViewById(R.id.offerTextPrice);
		oneTimeContainer = (RelativeLayout) rootView.findViewById(R.id.containerOneTimePurchase);
		offerContainer = (LinearLayout) rootView.findViewById(R.id.containerOfferPurchase);
		selfImprovementText = (LinearLayout) rootView.findViewById(R.id.txtSelfImprovement);
		oneMonthActiveLayout = (RelativeLayout) rootView.findViewById(R.id.layOneMonthActivePlan);
		sixMonthActiveLayout = (RelativeLayout) rootView.findViewById(R.id.laySixMonthActivePlan);
		twelveMonthActiveLayout = (RelativeLayout) rootView.findViewById(R.id.layTwelveMonthActivePlan);
		oneMonthOfferLabel = (RelativeLayout) rootView.findViewById(R.id.layOneMonthOfferLabel);
		sixMonthOfferLabel = (RelativeLayout) rootView.findViewById(R.id.laySixMonthOfferLabel);
		twelveMonthOfferLabel = (RelativeLayout) rootView.findViewById(R.id.layTwelveMothOfferLabel);
		mainLayout = (RelativeLayout) rootView.findViewById(R.id.mainParentLayout);
		ratingLayout = (LinearLayout) rootView.findViewById(R.id.linearRatingView);
		widthLayout = (LinearLayout) rootView.findViewById(R.id.layWidth);
		contentCard = (CardView) rootView.findViewById(R.id.layContainer);
		topView = rootView.findViewById(R.id.viewTop);
		bottomView = rootView.findViewById(R.id.viewBottom);
		ratingLayout = (LinearLayout) rootView.findViewById(R.id.linearRatingView);
		userImage1 = (ImageView) rootView.findViewById(R.id.imgUserProfile_1);
		userImage2 = (ImageView) rootView.findViewById(R.id.imgUserProfile_2);
		userImage3 = (ImageView) rootView.findViewById(R.id.imgUserProfile_3);
		userName1 = (TextView) rootView.findViewById(R.id.txtUserName_1);
		userName2 = (TextView) rootView.findViewById(R.id.txtUserName_2);
		userName3 = (TextView) rootView.findViewById(R.id.txtUserName_3);
		country1 = (TextView) rootView.findViewById(R.id.txtCountryName_1);
		country2 = (TextView) rootView.findViewById(R.id.txtCountryName_2);
		country3 = (TextView) rootView.findViewById(R.id.txtCountryName_3);
		feedback1 = (TextView) rootView.findViewById(R.id.txtUserFeedback_1);
		feedback2 = (TextView) rootView.findViewById(R.id.txtUserFeedback_2);
		feedback3 = (TextView) rootView.findViewById(R.id.txtUserFeedback_3);
		feedbackTitle1 = (TextView) rootView.findViewById(R.id.txtUserFeedbackTitle_1);
		feedbackTitle2 = (TextView) rootView.findViewById(R.id.txtUserFeedbackTitle_2);
		feedbackTitle3 = (TextView) rootView.findViewById(R.id.txtUserFeedbackTitle_3);
		feedbackDate1 = (TextView) rootView.findViewById(R.id.txtUserFeedbackDate_1);
		feedbackDate2 = (TextView) rootView.findViewById(R.id.txtUserFeedbackDate_2);
		feedbackDate3 = (TextView) rootView.findViewById(R.id.txtUserFeedbackDate_3);
		// Tablets get the weights for the current orientation at creation; after that,
		// onConfigurationChanged keeps them in step.
		if (AppUtils2.isTablet(activity)) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				applyLandscapeWeights();
			} else {
				applyPortraitWeights();
			}
		}
		clickHandler = new Handler(Looper.getMainLooper());
		clickResetRunnable = new DelayedClickRunnable(this, 0);
		return rootView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		BillingManager.getInstance().release();
		PurchaseVerifier.getInstance().release();
		PendingPurchaseHandler.isPurchaseScreenOpen = false;
		releaseResources();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		if (autoCloseHandler != null && autoCloseTask != null) {
			autoCloseHandler.removeCallbacks(autoCloseTask);
		}
		if (closeButton != null) {
			closeButton.setOnClickListener(null);
			closeButton = null;
		}
		if (twelveMonthMainLayout != null) {
			twelveMonthMainLayout.setOnClickListener(null);
			twelveMonthMainLayout = null;
		}
		if (sixMonthMainLayout != null) {
			sixMonthMainLayout.setOnClickListener(null);
			sixMonthMainLayout = null;
		}
		if (oneMonthMainLayout != null) {
			oneMonthMainLayout.setOnClickListener(null);
			oneMonthMainLayout = null;
		}
		if (weekMainLayout != null) {
			weekMainLayout.removeAllViews();
			weekMainLayout = null;
		}
		if (scrollView != null) {
			scrollView.removeAllViews();
			scrollView = null;
		}
		if (twelveMonthFullPrice != null) {
			twelveMonthFullPrice = null;
		}
		if (sixMonthFullPrice != null) {
			sixMonthFullPrice = null;
		}
		if (viewAllPurchaseLayout != null) {
			viewAllPurchaseLayout.setOnClickListener(null);
			viewAllPurchaseLayout.removeAllViews();
			viewAllPurchaseLayout = null;
		}
		if (shimmerBackground != null) {
			shimmerBackground.setOnClickListener(null);
			shimmerBackground.removeAllViews();
			shimmerBackground = null;
		}
		if (twelveMonthsPlan != null) {
			twelveMonthsPlan.setOnClickListener(null);
			twelveMonthsPlan.removeAllViews();
			twelveMonthsPlan = null;
		}
		if (weekPlan != null) {
			weekPlan.setOnClickListener(null);
			weekPlan.removeAllViews();
			weekPlan = null;
		}
		if (oneMonthPlan != null) {
			oneMonthPlan.setOnClickListener(null);
			oneMonthPlan.removeAllViews();
			oneMonthPlan = null;
		}
		if (sixMonthsPlan != null) {
			sixMonthsPlan.setOnClickListener(null);
			sixMonthsPlan.removeAllViews();
			sixMonthsPlan = null;
		}
		if (subsPurchaseButton != null) {
			subsPurchaseButton.setOnClickListener(null);
			subsPurchaseButton = null;
		}
		if (consumeButton != null) {
			consumeButton.setOnClickListener(null);
			consumeButton = null;
		}
		if (consumeCard != null) {
			consumeCard.removeAllViews();
			consumeCard = null;
		}
		if (subsPurchaseCard != null) {
			subsPurchaseCard.removeAllViews();
			subsPurchaseCard = null;
		}
		if (inAppPurchaseCard != null) {
			inAppPurchaseCard.removeAllViews();
			inAppPurchaseCard = null;
		}
		if (offerContainer != null) {
			offerContainer.setOnClickListener(null);
			offerContainer.removeAllViews();
			offerContainer = null;
		}
		if (termsLink != null) {
			termsLink.setOnClickListener(null);
			termsLink = null;
		}
		if (restoreButton != null) {
			restoreButton.setOnClickListener(null);
			restoreButton = null;
		}
		if (inAppPurchaseButton != null) {
			inAppPurchaseButton.setOnClickListener(null);
			inAppPurchaseButton = null;
		}
		if (successOneTimeLayout != null) {
			successOneTimeLayout.removeAllViews();
			successOneTimeLayout.removeAllViews();
			successOneTimeLayout = null;
		}
		if (purchaseLayout != null) {
			purchaseLayout.removeAllViews();
			purchaseLayout = null;
		}
		if (subsDetailsContainer != null) {
			subsDetailsContainer.removeAllViews();
			subsDetailsContainer = null;
		}
		if (subsPurchaseContainer != null) {
			subsPurchaseContainer.removeAllViews();
			subsPurchaseContainer = null;
		}
		if (oneMonthOfferLabel != null) {
			oneMonthOfferLabel.removeAllViews();
			oneMonthOfferLabel = null;
		}
		if (perMonthPriceTwelveMonth != null) {
			perMonthPriceTwelveMonth = null;
		}
		if (perMonthPriceSixMonth != null) {
			perMonthPriceSixMonth = null;
		}
		if (weekFullPrice != null) {
			weekFullPrice = null;
		}
		if (oneMonthFullPrice != null) {
			oneMonthFullPrice = null;
		}
		if (weeklyPriceDetails != null) {
			weeklyPriceDetails = null;
		}
		if (monthlyPriceDetails != null) {
			monthlyPriceDetails = null;
		}
		if (sixMonthPriceDetails != null) {
			sixMonthPriceDetails = null;
		}
		if (twelveMonthPriceDetails != null) {
			twelveMonthPriceDetails = null;
		}
		if (weekHeader != null) {
			weekHeader = null;
		}
		if (oneMonthHeader != null) {
			oneMonthHeader = null;
		}
		if (sixMonthHeader != null) {
			sixMonthHeader = null;
		}
		if (twelveMonthHeader != null) {
			twelveMonthHeader = null;
		}
		if (subsDescription != null) {
			subsDescription = null;
		}
		if (privacyLink != null) {
			privacyLink.setOnClickListener(null);
			privacyLink = null;
		}
		if (noCommitTagLine != null) {
			noCommitTagLine = null;
		}
		if (oneTimeDiscountPrice != null) {
			oneTimeDiscountPrice = null;
		}
		if (offerPriceText != null) {
			offerPriceText = null;
		}
		if (purchaseImage != null) {
			purchaseImage = null;
		}
		if (twelveMonthOfferLabel != null) {
			twelveMonthOfferLabel.removeAllViews();
			twelveMonthOfferLabel = null;
		}
		if (featureLayout != null) {
			featureLayout.removeAllViews();
			featureLayout = null;
		}
		if (oneMonthPrice != null) {
			oneMonthPrice = null;
		}
		if (purchaseTitle != null) {
			purchaseTitle = null;
		}
		if (purchaseSubTitle != null) {
			purchaseSubTitle = null;
		}
		if (linkContainer != null) {
			linkContainer.removeAllViews();
			linkContainer = null;
		}
		if (oneTimeBorderLayout != null) {
			oneTimeBorderLayout.removeAllViews();
			oneTimeBorderLayout = null;
		}
		if (oneTimePurchaseLayout != null) {
			oneTimePurchaseLayout.removeAllViews();
			oneTimePurchaseLayout = null;
		}
		if (oneTimeContainer != null) {
			oneTimeContainer.removeAllViews();
			oneTimeContainer = null;
		}
		if (selfImprovementText != null) {
			selfImprovementText = null;
		}
		if (twelveMonthActiveLayout != null) {
			twelveMonthActiveLayout.removeAllViews();
			twelveMonthActiveLayout = null;
		}
		if (sixMonthActiveLayout != null) {
			sixMonthActiveLayout.removeAllViews();
			sixMonthActiveLayout = null;
		}
		if (oneMonthActiveLayout != null) {
			oneMonthActiveLayout.removeAllViews();
			oneMonthActiveLayout = null;
		}
		if (weekActiveLayout != null) {
			weekActiveLayout.removeAllViews();
			weekActiveLayout = null;
		}
		if (purchaseSuccessTitle != null) {
			purchaseSuccessTitle = null;
		}
		if (attentionText != null) {
			attentionText.setOnClickListener(null);
			attentionText = null;
		}
		if (faqLink != null) {
			faqLink.setOnClickListener(null);
			faqLink = null;
		}
		if (supportLink != null) {
			supportLink.setOnClickListener(null);
			supportLink = null;
		}
		if (attentionFullScreenText != null) {
			attentionFullScreenText = null;
		}
		if (successTermsLink != null) {
			successTermsLink = null;
		}
		if (successPrivacyLink != null) {
			successPrivacyLink = null;
		}
		if (successFaqLink != null) {
			successFaqLink.setOnClickListener(null);
			successFaqLink = null;
		}
		if (successSupportLink != null) {
			successSupportLink.setOnClickListener(null);
			successSupportLink = null;
		}
		if (restoreView != null) {
			restoreView.setOnClickListener(null);
			restoreView = null;
		}
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		releaseResources();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (AppUtils2.isActivityAlive(activity) && isAdded()) {
			BillingManager billingManager = BillingManager.getInstance();
			billingManager.billingListener = this;
			billingManager.activity = activity;
		}
		BillingUtils.refreshPurchaseState();
		// Syncs only when the verifier is ready and no connection attempt is running. A non-empty
		// cached purchase list is resynced; an empty one resets the purchase state and starts a
		// new connection.
		if (PurchaseVerifier.isReady() && !BillingManager.getInstance().isConnecting) {
			if (BillingManager.getInstance().purchaseList != null && !BillingManager.getInstance().purchaseList.isEmpty()) {
				BillingManager.getInstance().syncPurchases(false, SyncTrigger.AUTO_SYNC);
			} else {
				BillingUtils.resetPurchaseState();
				BillingManager.getInstance().startConnection(true, SyncTrigger.AUTO_SYNC);
			}
		}
		// The flag is reset before dismissing, so one request closes the sheet once.
		if (AppConstants.closePurchaseScreen) {
			AppConstants.closePurchaseScreen = false;
			try {
				if (isAdded()) {
					PendingPurchaseHandler.isPurchaseScreenOpen = false;
					dismissAllowingStateLoss();
					logPurchaseClosed();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("need_to_call_query_inventory", true);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (weekPlan != null) {
			weekPlan.setOnClickListener(this);
		}
		if (oneMonthPlan != null) {
			oneMonthPlan.setOnClickListener(this);
		}
		if (sixMonthsPlan != null) {
			sixMonthsPlan.setOnClickListener(this);
		}
		if (twelveMonthsPlan != null) {
			twelveMonthsPlan.setOnClickListener(this);
		}
		if (oneTimeContainer != null) {
			oneTimeContainer.setOnClickListener(this);
		}
		if (closeButton != null) {
			closeButton.setOnClickListener(this);
		}
		if (inAppPurchaseCard != null) {
			inAppPurchaseCard.setOnClickListener(this);
		}
		if (offerContainer != null) {
			offerContainer.setOnClickListener(this);
		}
		if (consumeCard != null) {
			consumeCard.setOnClickListener(this);
		}
		if (subsPurchaseCard != null) {
			subsPurchaseCard.setOnClickListener(this);
		}
		if (termsLink != null) {
			termsLink.setOnClickListener(this);
		}
		if (faqLink != null) {
			faqLink.setOnClickListener(this);
		}
		if (supportLink != null) {
			supportLink.setOnClickListener(this);
		}
		if (privacyLink != null) {
			privacyLink.setOnClickListener(this);
		}
		if (successTermsLink != null) {
			successTermsLink.setOnClickListener(this);
		}
		if (successPrivacyLink != null) {
			successPrivacyLink.setOnClickListener(this);
		}
		if (successFaqLink != null) {
			successFaqLink.setOnClickListener(this);
		}
		if (successSupportLink != null) {
			successSupportLink.setOnClickListener(this);
		}
		if (restoreButton != null) {
			restoreButton.setOnClickListener(this);
		}
		ImageView image = purchaseImage;
		if (AppUtils2.isContextUsable(activity) && isAdded() && image != null) {
			if (imageLoader == null) {
				imageLoader = new ImageLoader(activity);
			}
			imageLoader.load(image, R.drawable.img_purchase);
		}
		// Back press is routed to SheetActionRunnable mode 0 through the dialog's dispatcher, and
		// the sheet container is configured to be hideable.
		if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
			BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
			SheetActionRunnable backAction = new SheetActionRunnable(this, 0);
			Objects.toString(Thread.currentThread().getStackTrace()[3]);
			dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(backAction, 0));
			FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
			if (bottomSheet != null) {
				AppUtils.configureBottomSheet(bottomSheet, 3, bottomSheet, true, bottomSheet).setHideable(true);
			}
		}
		if (AppUtils2.isContextUsable(activity) && isAdded()) {
			if (deviceInfo == null) {
				deviceInfo = new DeviceInfo2(activity);
			}
			// Reviews are chosen by device country. gb uses the gb list, or the us list if gb has
			// none. in and us use their own list. Any other country uses the three lists merged,
			// or the us list when the merge is null or empty.
			JSONArray[] feedbackArrays = new JSONArray[3];
			FeedbackRepository repository = FeedbackRepository.getInstance();
			JSONArray usFeedback = repository.getFeedback("us");
			feedbackArrays[0] = usFeedback;
			JSONArray gbFeedback = repository.getFeedback("gb");
			feedbackArrays[1] = gbFeedback;
			JSONArray inFeedback = repository.getFeedback("in");
			feedbackArrays[2] = inFeedback;
			JSONArray mergedFeedback = AppUtils2.mergeArrays(feedbackArrays);
			if (mergedFeedback == null || mergedFeedback.length() == 0) {
				mergedFeedback = usFeedback;
			}
			mergedFeedback.length();
			String country = deviceInfo.getCountry().toLowerCase();
			switch (country) {
				case "gb":
					if (gbFeedback != null && gbFeedback.length() > 0) {
						showUserFeedback(gbFeedback);
						break;
					}
					if (usFeedback != null && usFeedback.length() > 0) {
						usFeedback.length();
						showUserFeedback(usFeedback);
					}
					break;
				case "in":
					if (inFeedback != null && inFeedback.length() > 0) {
						inFeedback.length();
						showUserFeedback(inFeedback);
					}
					break;
				case "us":
					if (usFeedback != null && usFeedback.length() > 0) {
						usFeedback.length();
						showUserFeedback(usFeedback);
					}
					break;
				default:
					if (mergedFeedback.length() > 0) {
						showUserFeedback(mergedFeedback);
					}
					break;
			}
		}
		// Registration happens after the views are wired, so billing callbacks find the views in
		// place. requireActivity throws if the fragment has lost its activity.
		BillingManager.getInstance().register(this, activity, true);
		PurchaseVerifier.getInstance().register(this, requireActivity(), true);
		if (offerContainer != null) {
			if (offerGradient != null) {
				offerContainer.setBackground(offerGradient);
			}
		}
		// Users who already have billing do not see the self-improvement text.
		if (selfImprovementText != null) {
			if (AppPreferences.getInstance().isBillingEnabled()) {
				selfImprovementText.setVisibility(View.GONE);
			} else {
				selfImprovementText.setVisibility(View.VISIBLE);
			}
		}
		if (purchaseSuccessTitle != null) {
			AppUtils.setHtmlText(getString(R.string.purchase_success_sub_title), "\n", "<br />", purchaseSuccessTitle);
		}
		if (attentionText != null) {
			AppUtils.setHtmlText(getString(R.string.app_attention_description), "\n", "<br />", attentionText);
		}
		if (attentionFullScreenText != null) {
			AppUtils.setHtmlText(getString(R.string.app_attention_description_black), "\n", "<br />", attentionFullScreenText);
		}
		if (restoreButton != null) {
			AppUtils.setHtmlText(getString(R.string.already_restore), "\n", "<br />", restoreButton);
		}
		// Order matters: updateSelectedPlanMessage first builds the layout for the purchase type,
		// then restoreSelectedPlan shows the owned plan on top of it.
		updateSelectedPlanMessage("onViewCreated() \n> ");
		restoreSelectedPlan();
		clickHandler.post(new DeferredTask(8));
		if (AppUtils2.isActivityAlive(activity) && isAdded()) {
			if (scrollView != null && closeButton != null) {
				scrollView.getViewTreeObserver().addOnScrollChangedListener(new SheetScrollChangedListener(this, 0));
			}
		}
		if (scrollView != null) {
			scrollView.setOnScrollChangeListener(new SheetScrollListener(this, 1));
		}
		// Example: a remote value of 5 seconds posts the auto-close task 5000 ms after the view is
		// created; any earlier tap cancels it.
		boolean autoClose = cameFromGetStarted;
		if (autoClose && autoClose) {
			autoCloseTask = new SheetActionRunnable(this, 1);
			if (autoCloseHandler == null) {
				autoCloseHandler = new Handler(Looper.getMainLooper());
			}
			autoCloseHandler.postDelayed(autoCloseTask, RemoteConfigManager.getInstance().getAutoCloseSeconds() * 1000L);
		}
	}

	/**
	 * Same search over the inactive weekly ids; false when the list is empty or nothing matches.
	 */
	public final boolean isInactiveWeekly(String planId) {
		if (inactiveWeeklyIds != null && inactiveWeeklyIds.size() != 0) {
			for (String inactiveId : inactiveWeeklyIds) {
				if (inactiveId.equals(planId)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Same search over the student inactive weekly ids; false when the list is empty or nothing
	 * matches.
	 */
	public final boolean isStudentInactiveWeekly(String planId) {
		if (studentInactiveWeeklyIds != null && studentInactiveWeeklyIds.size() != 0) {
			for (String inactiveId : studentInactiveWeeklyIds) {
				if (inactiveId.equals(planId)) {
					return true;
				}
			}
		}
		return false;
	}

	// Returns true while a purchase made at the given time is still within the plan's period.
	public final Boolean isPlanStillActive(String planId, Long purchaseTime) {
		// A zero purchase time, a null or empty plan id, or an id in no group returns FALSE. The
		// period is one month, six months or one year for the matching id group, and one week for
		// weekly ids. A null purchaseTime would throw when unboxed.
		if (purchaseTime.longValue() != 0L && planId != null && !planId.equals("")) {
			Date purchaseDate = new Date(purchaseTime.longValue());
			Date currentDate = new Date();
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(purchaseDate);
			if (planId.equals(activeMonthlyId) || planId.equals(studentMonthlyId) || planId.equals(offersMonthlyId) || planId.equals(studentOffersMonthlyId) || planId.equals(scholarshipMonthlyId)) {
				// Example: a monthly plan bought 20 days ago is still active; one bought 35 days
				// ago is not, because purchase time plus one month is before now.
				return !AppUtils.isAddedDateBefore(calendar, Calendar.MONTH, 1, format, currentDate);
			}
			if (planId.equals(activeSixMonthlyId) || planId.equals(studentSixMonthlyId) || planId.equals(offersSixMonthlyId) || planId.equals(studentOffersSixMonthlyId) || planId.equals(scholarshipSixMonthlyId)) {
				return !AppUtils.isAddedDateBefore(calendar, Calendar.MONTH, 6, format, currentDate);
			}
			if (planId.equals(activeTwelveMonthlyId) || planId.equals(studentTwelveMonthlyId) || planId.equals(offersTwelveMonthlyId) || planId.equals(studentOffersTwelveMonthlyId) || planId.equals(scholarshipTwelveMonthlyId)) {
				return !AppUtils.isAddedDateBefore(calendar, Calendar.YEAR, 1, format, currentDate);
			}
			if (planId.equals(activeWeeklyId) || planId.equals(studentWeeklyId)) {
				// The current weekly ids add one week directly; the plan is active while the
				// purchase time plus one week is not before now.
				calendar.add(Calendar.WEEK_OF_MONTH, 1);
				return !calendar.getTime().before(currentDate);
			}
			if (isInactiveTwelveMonthly(planId)) {
				return !AppUtils.isAddedDateBefore(calendar, Calendar.YEAR, 1, format, currentDate);
			}
			if (isInactiveMonthly(planId)) {
				return !AppUtils.isAddedDateBefore(calendar, Calendar.MONTH, 1, format, currentDate);
			}
			if (isInactiveSixMonthly(planId)) {
				return !AppUtils.isAddedDateBefore(calendar, Calendar.MONTH, 6, format, currentDate);
			}
			if (isInactiveWeekly(planId)) {
				return !AppUtils.isAddedDateBefore(calendar, Calendar.WEEK_OF_MONTH, 1, format, currentDate);
			}
			if (isStudentInactiveTwelveMonthly(planId)) {
				return !AppUtils.isAddedDateBefore(calendar, Calendar.YEAR, 1, format, currentDate);
			}
			if (isStudentInactiveMonthly(planId)) {
				return !AppUtils.isAddedDateBefore(calendar, Calendar.MONTH, 1, format, currentDate);
			}
			if (isStudentInactiveSixMonthly(planId)) {
				return !AppUtils.isAddedDateBefore(calendar, Calendar.MONTH, 6, format, currentDate);
			}
			if (isStudentInactiveWeekly(planId)) {
				return !AppUtils.isAddedDateBefore(calendar, Calendar.WEEK_OF_MONTH, 1, format, currentDate);
			}
			return Boolean.FALSE;
		}
		return Boolean.FALSE;
	}

	/**
	 * Tablet landscape proportions: top, content and bottom weights add up to 1.0 (0.03 + 0.94 +
	 * 0.03), and widthLayout gets 0.31, giving the content more room than in portrait.
	 */
	public final void applyLandscapeWeights() {
		if (widthLayout != null) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
			layoutParams.weight = 0.31f;
			widthLayout.setLayoutParams(layoutParams);
		}
		if (contentCard != null) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentCard.getLayoutParams();
			layoutParams.weight = 0.94f;
			contentCard.setLayoutParams(layoutParams);
		}
		if (bottomView != null) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
			layoutParams.weight = 0.03f;
			bottomView.setLayoutParams(layoutParams);
		}
		if (topView != null) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
			layoutParams.weight = 0.03f;
			topView.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Subscribe action. If the selected plan is the one in stored history, the store's
	 * subscription-management page opens for that id and this package. Otherwise a subscription
	 * selection starts purchaseSubscription. A missing or unparsable history also purchases. Does
	 * nothing once the activity is gone or the fragment is detached.
	 */
	public final void openSubscriptionManagement() {
		if (AppUtils2.isActivityAlive(activity) && isAdded()) {
			PurchaseHistory purchaseHistory;
			try {
				purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
				purchaseHistory = null;
			} catch (Throwable e) {
				e.printStackTrace();
				purchaseHistory = null;
			}
			if (purchaseHistory != null) {
				String purchaseId = "";
				if (AppUtils3.sizeOf(purchaseHistory) > 0) {
					Iterator iterator = purchaseHistory.getProductIds().iterator();
					while (iterator.hasNext()) {
						String productId = (String) iterator.next();
						if (productId != null && productId.length() > 0) {
							purchaseId = productId;
							break;
						}
					}
				}
				if (!purchaseId.isEmpty() && getSelectedPlanId().equals(purchaseId)) {
					if (purchaseHistory.isAutoRenewing() && AppUtils2.isActivityAlive(activity) && isAdded()) {
						purchaseInProgress = false;
						// For the owned plan, the management page opens whether or not it renews;
						// only the renewing case also clears purchaseInProgress.
						BillingManager.getInstance().launchCustomTab(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedPlanId()
								+ "&package=" + activity.getPackageName()));
					} else if (AppUtils2.isActivityAlive(activity) && isAdded()) {
						BillingManager.getInstance().launchCustomTab(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedPlanId()
								+ "&package=" + activity.getPackageName()));
					}
				} else if (selectedPurchaseType.equals(subsType)) {
					purchaseSubscription(getSelectedPlanId());
				}
			} else if (selectedPurchaseType.equals(subsType)) {
				purchaseSubscription(getSelectedPlanId());
			}
		}
	}

	/**
	 * Loads a drawable into an image view through the shared ImageLoader, creating the loader if
	 * needed. A null view, an unusable context or a detached fragment skips the load.
	 */
	public final void loadImage(ImageView view, int drawableRes) {
		if (AppUtils2.isContextUsable(activity) && isAdded() && view != null) {
			if (imageLoader == null) {
				imageLoader = new ImageLoader(activity);
			}
			imageLoader.load(view, drawableRes);
		}
	}

	@Override
	public final void onPurchaseFailed() {
		BillingManager.getInstance().reconnect();
	}

	/**
	 * Logs the purchase-button click and marks a result as pending, but only when comeFrom is set.
	 * So without an entry point, neither a success nor a failure is logged later.
	 */
	public final void logPurchaseClick() {
		if (comeFrom != null && !comeFrom.isEmpty()) {
			purchaseSuccessPending = true;
			Bundle bundle = new Bundle();
			if (purchaseSource != null && !purchaseSource.isEmpty()) {
				bundle.putString("is_from", purchaseSource);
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
			if (selectedPurchaseType.equals(subsType)) {
				bundle.putString("purchase_product_id", getSelectedPlanId());
			} else if (selectedPurchaseType.equals(inAppType)) {
				bundle.putString("purchase_product_id", getPlanIdByIndex(4));
			}
			String logType = "purchase_btn_click_from_" + comeFrom;
			Analytics.getInstance().logEvent(bundle, logType);
			Analytics.getInstance().logEvent(bundle, "p_b_c_f_common");
		}
	}

	/**
	 * Logs a failure only if a click is pending, and clears the pending flag, so repeated error
	 * callbacks for one attempt log once.
	 */
	public final void logPurchaseFailed() {
		if (comeFrom != null && !comeFrom.isEmpty() && purchaseSuccessPending) {
			purchaseSuccessPending = false;
			Bundle bundle = new Bundle();
			if (purchaseSource != null && !purchaseSource.isEmpty()) {
				bundle.putString("is_from", purchaseSource);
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
			if (selectedPurchaseType.equals(subsType)) {
				bundle.putString("purchase_product_id", getSelectedPlanId());
			} else if (selectedPurchaseType.equals(inAppType)) {
				bundle.putString("purchase_product_id", getPlanIdByIndex(4));
			}
			String logType = "purchase_failed_from_" + comeFrom;
			Analytics.getInstance().logEvent(bundle, logType);
			Analytics.getInstance().logEvent(bundle, "p_f_f_common");
		}
	}

	public final void refreshAfterLogin() {
		// When billing state has changed since the last check, the snapshot is updated, except on
		// get-started sheets.
		boolean fromGetStarted = onboardingSource != null && !onboardingSource.isEmpty() && onboardingSource.equals("get_started");
		if (!fromGetStarted && wasBillingEnabled != AppPreferences.getInstance().isBillingEnabled()) {
			wasBillingEnabled = AppPreferences.getInstance().isBillingEnabled();
			ArrayList<Fragment> fragments = new ArrayList<>();
			for (Fragment fragment : fragments) {
				if (fragment != null) {
					fragment.getTag();
					fragment.onResume();
				}
			}
		}
	}

	/**
	 * Logs the close event when comeFrom is set and always returns true.
	 */
	public final boolean logPurchaseClosed() {
		if (comeFrom != null && !comeFrom.isEmpty()) {
			Bundle bundle = new Bundle();
			if (purchaseSource != null && !purchaseSource.isEmpty()) {
				bundle.putString("is_from", purchaseSource);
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
			String logType = "close_purchase_from_" + comeFrom;
			Analytics.getInstance().logEvent(bundle, logType);
			Analytics.getInstance().logEvent(bundle, "p_s_c_f_common");
		}
		return true;
	}
}
