/*
 * Shows a paywall as a bottom-sheet dialog. onAttach loads the remote colour config, and onCreate
 * reads product ids and price texts from string resources and logs the open. onCreateView binds
 * the plan views, and onViewCreated wires clicks, reviews and the close button before rendering.
 * Rendering goes through showPurchaseSelection, which picks a one-time, subscription or combined
 * layout from applicationPurchaseType; applyPlanState then marks any owned plan. Taps set
 * selectedPlanIndex and start purchases through the BillingManager singleton, whose callbacks lead
 * back to onValidationResult or handlePurchaseUpdate. Closing runs closeAndContinue, which may
 * chain an offer sheet or notify dialogListener.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.browser.customtabs.CustomTabsIntent;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonSyntaxException;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import android.graphics.Color;
import android.os.Build;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.planner.journal.R;
import android.os.Looper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.Gravity;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONObject;
import android.graphics.Paint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import java.util.Arrays;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receives billing results through the PurchaseListener and BillingListener overrides (renamePage,
 * loadPageAt, queryPages, removePage, loadPages, loadAllPages, deletePage). onResume stores this
 * instance as BillingManager's callback, and onViewCreated passes it to BillingManager.initialize.
 * Every click listener set in onViewCreated is this instance, so all taps reach onClick, which
 * switches on the view id.
 */
public class PaywallBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    /**
     * Parsed from the DEFAULT_PURCHASE_SELECTION string in onCreate. Because it is static, each
     * new sheet overwrites it for every instance. onCreate copies it into selectedPlanIndex, and
     * updateSelectedPurchase(true) at the end of onCreate then replaces that with
     * sharedRequestCode.
     */
    public static int defaultPurchaseSelection;
    public CardView cardPlanOne;
    public TextView offerLabel;
    public LinearLayout headerLayout;
    public int themeColor;
    public CardView cardPlanTwo;
    public TextView startScreenTitle;
    public LinearLayout cardLayout;
    public CardView oneMonthCard;
    public TextView introText;
    public LinearLayout freeTrialSubtitleLayout;
    public LottieAnimationView loadingAnimation;
    public TextView heading;
    /**
     * Built lazily from hostActivity by loadImageResource for the review avatars. loadHeaderImage
     * loads the festival header through the same loader, inside its try block.
     */
    public ImageLoader resourceHelper;
    public TextView headerMainText;
    public TextView trustFooter;
    public GradientDrawable highlightBackground;
    public TextView headerSubtitleText;
    public TextView pollsTitle;
    public TextView headerTierText;
    public TextView pollSubText;
    public View networkErrorLayout;
    public TextView headerTierValueText;
    public TextView mostPopularText;
    /**
     * A DecimalFormat limited to two fraction digits. It is created in onCreate and nulled by
     * clearReferences when the fragment detaches or is destroyed.
     */
    public DecimalFormat priceFormat;
    /**
     * Set from the attaching context in onAttach, before super.onAttach runs. Almost every UI
     * method first checks that it is alive together with isAdded(), and skips its work when either
     * check fails.
     */
    public Activity hostActivity;
    // Read by DispatchTask's purchase restore: a duplicate-subscription warning shows once; wasPurchased answers an empty purchase list.
    public boolean duplicateCheckPending = true, wasPurchased;
    public RelativeLayout layoutPlanOneAction;
    public TextView tierOneText;
    public FragmentActivity fragmentActivity;
    public RelativeLayout layoutPlanThreeAction;
    public View userReviewsLayout;
    /**
     * Created on first use in onViewCreated. Its country code, lowercased, picks which review
     * array goes to bindReviews.
     */
    public CountryDetector countryResolver;
    public RelativeLayout layoutPlanFourAction;
    public TextView tierOnePrice;
    /**
     * Template database helper. getTemplateDb creates it lazily and clearReferences drops it, so
     * the next getTemplateDb call builds a fresh one.
     */
    public JournalDataAccess paywallHelper;
    public RelativeLayout layoutRecommended;
    public ImageView headerLogo;
    public RelativeLayout bannerLayout;
    public RelativeLayout discountLayout;
    /**
     * Set in onCreateView from the cached free-trial plan type. When true, the one-time offer
     * banner shows and the week row (bannerLayout) stays hidden. While it is true, showBanner and
     * updateBadgeVisibility never reveal bannerLayout, and showPurchaseSelection re-shows
     * offerBanner.
     */
    public boolean isOfferHidden= false;
    public RelativeLayout offerLayout;
    public LinearLayout trustSection;
    public LinearLayout pollsLayout;
    public LinearLayout pollsList;
    public LinearLayout pollOptionLayout;
    public LinearLayout pollHeaderLayout;
    public TextView trialOffer;
    public TextView planTitle;
    public TextView orLabel;
    public TextView offerLabelText;
    /**
     * From the is_come_from_marketplace argument, read in onAttach. It picks the marketplace
     * paywall JSON and the marketplace viewer flags instead of the default ones.
     */
    public boolean fromMarketplace = false;
    public TextView cancelAnyTimeText;
    /**
     * From the manage_sub argument. When set, resetLoadingView puts the manage-subscriptions text
     * on the purchase button for an auto-renewing owned plan, instead of hiding badgeCard.
     */
    public boolean openedForManageSub = false;
    public TextView secondaryText;
    public SubscriptionDetails subscriptionDetails;
    public ScrollView scrollContainer;
    public TextView oldPriceText;
    public CardView reviewsCard;
    public ImageView closeButton;
    public TextView monthlyRatePrice;
    public MaterialCardView offerBadgeCard;
    public TextView perMonthOfSixMonthPriceText;
    public ImageView reviewAvatarOne;
    public ImageView headerImage;
    public TextView twelveOriginalPriceText;
    public ImageView reviewAvatarTwo;
    public ImageView closeIcon;
    public TextView tierOnePriceSmall;
    public ImageView reviewAvatarThree;
    public TextView continueButton;
    public TextView footerText2;
    public TextView reviewNameOne;
    public TextView manageSubsPurchases;
    public LinearLayout layoutPlanOne;
    public TextView reviewNameTwo;
    public TextView restorePurchaseButton;
    public LinearLayout layoutPlanTwo;
    public TextView reviewNameThree;
    public TextView privacyPolicyLink;
    public LinearLayout layoutPlanThree;
    public TextView reviewDateOne;
    public TextView faqLink;
    public LinearLayout oneMonthLayout;
    public TextView reviewDateTwo;
    public TextView footerText;
    public LinearLayout weekLayout;
    public TextView reviewDateThree;
    public RelativeLayout layoutPlanFour;
    public TextView reviewBodyOne;
    public RelativeLayout layoutPlanFive;
    public TextView reviewBodyTwo;
    public LinearLayout backgroundLayout;
    public TextView reviewBodyThree;
    public TextView savePercentageText;
    public TextView saveText;
    public TextView reviewTitleOne;
    public TextView originalPriceText;
    public TextView saveText2;
    public TextView reviewTitleTwo;
    public TextView freeTrialSubscriptionText;
    public TextView reviewTitleThree;
    public TextView discountBadgeText;
    public TextView freeTrialDetailsText;
    public TextView bannerBadgeText;
    public TextView twelveMonthPriceText;
    public RelativeLayout annualPlanBanner;
    public TextView bannerOfferText;
    public RelativeLayout offerBanner;
    public TextView bannerDiscountText;
    public RelativeLayout annualBadgeContainer;
    /**
     * Main-looper handler that runs the auto-dismiss timeoutTask. onViewCreated and
     * cancelAutoDismiss create it on demand, and onDestroyView removes the pending task.
     */
    public Handler timerHandler;
    public TextView mostPopularText3;
    public LinearLayout bottomBar;
    public RelativeLayout footerLayout;
    public TimerRunnable timerRunnable;
    public OfferHelper offerHelper;
    public TextView monthlyPriceText;
    public RelativeLayout discountSaveTextLayout;
    public Handler offerHandler;
    public RelativeLayout headerContainer;
    public TextView lifeTimeTaglineText;
    public OfferRunnable offerRunnable;
    public CardView cardPlanFour;
    public TextView renewalPriceText;
    public CardView cardPlanFive;
    public TextView perDayLifetimePriceText;
    public LinearLayout cancelAnyTimeLayout;
    /**
     * Index of the selected plan card. getSelectedProductId maps 1 to currentPlanKey, 2 to
     * currentPlanType, 3 to yearlySku and 5 to getProductIdByIndex(5). Index 0, which the one-time
     * taps set, and any other value give an empty id. onClick's plan taps, applyPlanState and
     * updateSelectedPurchase write it, and every card-styling method branches on it.
     */
    public int selectedPlanIndex = 0;
    public String appName = "PlanWiz";
    /**
     * The purchase-id fields from here down start empty and are filled from string resources in
     * onCreate. loadPageAt and applyPlanState compare the stored purchase id against them in a
     * fixed order: regular ids, then student, offer and scholarship ids, then the inactive lists.
     * The first equal field decides the plan slot.
     */
    public String adFreePurchaseId = "";
    public String monthlySku = "";
    /**
     * Holds the ACTIVE_WEEKLY_PURCHASE_ID resource after onCreate. updateBadgeVisibility shows the
     * week row only when it is non-empty. An owned id equal to it selects plan index 5 in
     * applyPlanState and shows the week banner.
     */
    public String defaultBadgeText = "";
    /**
     * Holds ACTIVE_MONTHLY_PURCHASE_ID. It gates the one-month row in updateBadgeVisibility, and
     * an owned id equal to it maps to plan index 1 through currentPlanKey.
     */
    public String defaultTrialText = "";
    /**
     * Holds ACTIVE_SIX_MONTHLY_PURCHASE_ID. Together with defaultPriceText it gates the six-month
     * row, and an owned id equal to it maps to plan index 2 through currentPlanType.
     */
    public String defaultOfferText = "";
    public String festivalTitleText = "";
    /**
     * Holds FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID. showSuccessDialog reads the trial length
     * in days from this product, and an owned id equal to it maps to plan index 3.
     */
    public String bonusSku = "";
    /**
     * Holds STUDENT_ACTIVE_WEEKLY_PURCHASE_ID. It is the student counterpart of defaultBadgeText
     * in updateBadgeVisibility and applyPlanState, and one of the two ids that
     * isWithinRefundWindow gives a one-week period.
     */
    public String festivalBadgeText = "";
    /**
     * Holds STUDENT_ACTIVE_MONTHLY_PURCHASE_ID. It is matched as a one-month plan (index 1) and
     * given a one-month period in isWithinRefundWindow.
     */
    public String familySku = "";
    /**
     * Holds STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID. It gates the six-month row in the student
     * branch of updateBadgeVisibility and maps an owned id to index 2.
     */
    public String festivalOfferText = "";
    /**
     * Holds STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID. It gates the twelve-month row in the
     * student branch and maps an owned id to index 3 with a one-year period.
     */
    public String festivalDiscountText = "";
    /**
     * Holds OFFERS_MONTHLY_PURCHASE_ID. It is matched as a one-month plan (index 1) and given a
     * one-month period in isWithinRefundWindow.
     */
    public String annualSku = "";
    /**
     * Holds OFFERS_SIX_MONTHLY_PURCHASE_ID. It maps an owned id to index 2 with a six-month
     * period.
     */
    public String offersSixMonthlyPurchaseId = "";
    /**
     * Holds OFFERS_TWELVE_MONTHLY_PURCHASE_ID. It maps an owned id to index 3 with a one-year
     * period.
     */
    public String offersTwelveMonthlyPurchaseId = "";
    /**
     * Holds STUDENT_OFFERS_MONTHLY_PURCHASE_ID. It maps to index 1 with a one-month period.
     */
    public String oneTimeSku = "";
    /**
     * Holds STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID. It maps to index 2; isWithinRefundWindow names
     * it in none of its explicit branches.
     */
    public String introSku = "";
    /**
     * Holds STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID. It maps an owned id to index 3.
     */
    public String couponCode = "";
    /**
     * Holds SCHOLARSHIP_MONTHLY_PURCHASE_ID. It maps an owned id to index 1 through
     * currentPlanKey.
     */
    public String currentPlanId = "";
    /**
     * Holds SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID. It maps to index 2 and gets a six-month period in
     * isWithinRefundWindow.
     */
    public String planIdSubsLifetime = "";
    /**
     * Holds SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID. It maps an owned id to index 3 through
     * applicationPurchaseType.
     */
    public String pendingPlanName = "";
    /**
     * Filled in onCreate from SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST and scanned by
     * isInAnnualList. A match counts as a weekly plan: index 5, a one-week period, and a saved
     * product that handlePurchaseUpdate reselects.
     */
    public final ArrayList<String> inactiveWeeklyPurchaseIds = new ArrayList<>();
    /**
     * Filled from SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST and scanned by isInTrialList. A match is
     * treated as a one-month plan.
     */
    public final ArrayList<String> featureList = new ArrayList<>();
    /**
     * Filled from SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST and scanned by isInFamilyList. A
     * match is treated as a six-month plan.
     */
    public final ArrayList<String> downloadedTemplateIds = new ArrayList<>();
    /**
     * Filled from SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST and scanned by isInMonthlyList. A
     * match is treated as a twelve-month plan with a one-year period.
     */
    public final ArrayList<String> inactiveTwelveMonthlyPurchaseIds = new ArrayList<>();
    public final ArrayList skuList = new ArrayList<>();
    /**
     * Filled from STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST and scanned by isInBonusList as
     * a one-month plan.
     */
    public final ArrayList<String> planIds = new ArrayList<>();
    /**
     * Filled from STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST and scanned by isInPromoList
     * as a six-month plan.
     */
    public final ArrayList<String> lifetimeList = new ArrayList<>();
    public final ArrayList secondaryFeatureList = new ArrayList<>();
    /**
     * Holds STUDENT_ACTIVE_WEEKLY_PURCHASE_AMOUNT. In the student branch, refreshPrices uses it as
     * the weekly price text, with or without live product details.
     */
    public String activeSubscription = "";
    /**
     * Holds STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT. In the student branch, refreshPrices
     * and updateMonthlyPrice put it in monthlyPriceText.
     */
    public String lifetimeSku = "";
    /**
     * Holds STUDENT_ACTIVE_MONTHLY_PURCHASE_AMOUNT. It is the student text for secondaryText, the
     * six-month full-price view.
     */
    public String offerToken = "";
    /**
     * Holds STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT. It is the student amount in the yearly
     * "then ... /year" tagline.
     */
    public String promoText = "";
    /**
     * Holds STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT. updateInAppPriceByCurrency uses it for
     * the one-time price row in the regular branch.
     */
    public String discountCode = "";
    public String currentPlanId2 = "";
    /**
     * Holds LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY. It is the student-branch text for
     * the one-time price row.
     */
    public String lifetimeLabel = "";
    /**
     * Marker for the one-time mode. currentPlanId2 equal to it means an in-app purchase is
     * selected, and applicationPurchaseType equal to it selects the one-time-only layout in
     * showPurchaseSelection.
     */
    public String annualPlanSku = "";
    /**
     * Marker for the subscription mode. currentPlanId2 equal to it lets handleSubscriptionPurchase
     * start a purchase, and applicationPurchaseType equal to it selects the subscription-only
     * layout.
     */
    public String pendingSkuD = "";
    /**
     * Holds the BOTH resource. refreshPrices' six-month fallback appends priceCode to it as the
     * regular per-week text.
     */
    public String bothLabel = "";
    public String highlightText = "";
    /**
     * Holds ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY. updateYearlyPrice wraps it with
     * priceTagPerSixMonth in parentheses when the six-month product was the one priced.
     */
    public String accentColorHex = "";
    /**
     * Holds ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY. updateYearlyPrice wraps it with billingToken
     * when the one-month product was the one priced.
     */
    public String accentColorAlt = "";
    /**
     * Holds ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY. It is the regular per-month fallback in
     * refreshPrices' six-month section when no live price exists.
     */
    public String perMonthOfSixMonthPrice = "";
    /**
     * Set true just before a BillingManager purchase flow starts. onValidationResult shows the
     * success dialog only while it is true. loadPageAt, deletePage, handleSubscriptionPurchase
     * (owned, auto-renewing) and showSuccessDialog clear it, so one purchase yields one dialog.
     */
    public boolean isPurchaseFlowActive = false;
    public boolean isFirstLoad = true;
    /**
     * Holds STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH. It is the student per-week text for the one-month
     * row in updateMonthlyPrice.
     */
    public String productName = "";
    /**
     * Holds STUDENT_LIFE_TIME_PURCHASE_DISCOUNT_AMOUNT_WITH_CURRENCY. It is the student per-week
     * fallback on the six-month row.
     */
    public String studentPerWeekOfSixMonthPrice = "";
    /**
     * Holds STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY. It is the student per-month fallback on the
     * six-month row.
     */
    public String monthlyFreeLabel = "";
    /**
     * Holds PRICE_CURRENCY. It is the last fallback in resolveReviewerName when neither the lookup
     * nor the product's display name yields text.
     */
    public String freeTrialPrefix = "";
    /**
     * Holds price_tag_per_week. It is the suffix appended after every per-week amount.
     */
    public String priceCode = "";
    /**
     * Holds price_tag_per_month. It is the suffix for per-month amounts.
     */
    public String billingToken = "";
    /**
     * Holds price_tag_per_six_month. It is the suffix in the yearly per-period label when the
     * six-month product is priced.
     */
    public String priceTagPerSixMonth = "";
    /**
     * Holds ACTIVE_DEFAULT_MONTH_OFFER. It is the percent text formatted into
     * monthlyDiscountFormat when no live discount is computed.
     */
    public String defaultMonthOffer = "";
    /**
     * Holds ACTIVE_DEFAULT_SIX_MONTH_OFFER. It is the fallback argument for the six-month
     * off-label pattern.
     */
    public String defaultSixMonthOffer = "";
    /**
     * Holds ACTIVE_DEFAULT_TWELVE_MONTH_OFFER. It is the fallback argument for
     * twelveMonthOffLabel.
     */
    public String defaultTwelveMonthOffer = "";
    public String continueButtonText = "";
    public String manageSubscriptionsText = "";
    /**
     * Holds the btnResubscribe text. showLoadingView puts it on the purchase button when the owned
     * plan no longer auto-renews.
     */
    public String lastPurchaseToken = "";
    public String lifetimeLog = "";
    public String faqUrl = "";
    public String lastSearchText = "";
    public String privacyPolicyUrl = "";
    /**
     * Holds purchase_text_nothing_to_restore. onValidationResult shows it on a RESTORE trigger
     * when billing reports no premium.
     */
    public String nothingToRestoreText = "";
    /**
     * Holds purchase_text_restored_successfully. It is shown on a RESTORE trigger while premium.
     */
    public String restoreTitle = "";
    public String fillColor = "";
    public String highlightColor = "";
    public String borderColor = "";
    public String accentColor = "";
    public String accentColorSecondary = "";
    public String backgroundColor = "";
    public String secondaryTextColor = "";
    public String surfaceTextColor = "";
    public String primaryTextColor = "";
    public String secondaryAccentColor = "";
    public String paleGreenBannerColor = "";
    public String paleGreenBannerTextColor = "";
    public String pinkBannerColor = "";
    public String pinkBannerTextColor = "";
    public String yearlyPerWeekText = "";
    public String yearlyPriceSummary = "";
    public String monthlyPerWeekText = "";
    public String monthlyPriceSummary = "";
    /**
     * Tap gate for the purchase and plan cases in onClick. Each such case proceeds only while it
     * is true and sets it false first, so a repeated tap while it is false skips the selection and
     * purchase steps and only reposts delayedTask.
     */
    public boolean clickable = true;
    /**
     * Delay before onClick posts delayedTask after a plan-card tap: 1000 ms when needsRestoreSync
     * led to a purchase start, otherwise 0. Tapping the card already selected leaves the previous
     * value in place.
     */
    public int purchaseDelayMillis = 0;
    /**
     * Price in micros of the first pricing phase of the product resolvePrice chose; 2,990,000
     * means 2.99. The savings percentages and struck-through original prices in refreshPrices use
     * it as the reference.
     */
    public long basePrice = 0L;
    /**
     * Product id that resolvePrice priced into basePrice. The price methods compare it with each
     * plan id to decide which savings and per-period labels show. onCreate seeds it with yearlySku
     * before resolvePrice runs.
     */
    public String purchaseTypeSnapshot = "";
    /**
     * Premium state captured in onCreate. refreshAfterPurchaseChange compares it with the live
     * billing state and refreshes the screens only when the two differ.
     */
    public boolean isPremium = false;
    /**
     * The come_from argument. Click, failure and close events are sent only when it is non-empty,
     * and their names end with it, e.g. "header" gives close_purchase_from_header.
     */
    public String sourceScreen2 = "";
    /**
     * The come_from_onboarding argument. The value "get_started" turns on auto-dismiss and makes
     * refreshAfterPurchaseChange hand back to onboarding.
     */
    public String onboardingSource = "";
    public String purchaseFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isProFlag = "";
    public String templateType = "";
    public String searchText = "";
    /**
     * Set by cancelAutoDismiss when a tap stops the auto-dismiss timer.
     */
    public boolean isDismissing = false;
    /**
     * Armed by logPurchaseButtonClick. logPurchaseFailed and handlePurchaseUpdate each clear it
     * before logging, so each click produces at most one failure or success event.
     */
    public boolean shouldLogPurchase = false;
    /**
     * Open count read in onCreate before it is stored incremented; on the third open it holds 2
     * and the stored value becomes 3.
     */
    public int openCount = -1;
    public boolean useV3Layout = false;
    /**
     * Paywall colour config. It starts as an empty response, onAttach replaces it with parsed
     * remote JSON, and loadPlanConfig or resetPlanConfig copy its values into the colour fields
     * the views read.
     */
    public FestivalPaywallResponse planConfig = new FestivalPaywallResponse();
    public String freeFestivalImage = "";
    public String proFestivalImage = "";
    public String festivalTitle = "";
    public String festivalSubtitle = "";
    public String festivalButtonText = "";
    public String festivalStartDate = "";
    public String festivalEndDate = "";
    public String festivalBackgroundColor = "";
    public String festivalTextColor = "";
    public String festivalButtonColor = "";
    public String festivalBadge = "";
    public String festivalOfferPrice = "";
    public String festivalOriginalPrice = "";
    public String festivalProductId = "";
    public String festivalDiscount = "";
    public String itemName = "";
    public String sourceAction = "";
    public String onboardingStep = "";
    public String offerSource = "";
    /**
     * Set true as the first step of handleSubscriptionPurchase. closeAndContinue then offers a
     * delayed purchase or the scholarship sheet, and showScholarshipSheet falls back to it when no
     * source-specific rule decides.
     */
    public boolean isStudentPlan = false;
    public boolean hasSubscription = false;
    /**
     * The is_come_from_app_start_up argument. In closeAndContinue it sends a non-premium close
     * straight to dialogListener.onDone without an offer sheet.
     */
    public boolean isFromAppStartUp = false;
    public boolean isOfferApplied = false;
    public boolean isTimerRunning = false;
    public String selectedOfferId = "";
    public String selectedOfferPrice = "";

    /**
     * Opens a URL in a Custom Tab with the title shown, URL-bar hiding and a colorStart toolbar,
     * or does nothing when the activity is not alive. Launch failures are not caught here; onClick
     * catches the Exception and shows err_no_app_found.
     */
    public static void openInCustomTab(Activity activity, String url) {
        if (AppUtils2.isContextAlive(activity)) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.enableUrlBarHiding();
            int color = ColorUtils.getColor(activity, com.planner.journal.R.color.colorStart);
            // ORing with 0xff000000 sets the alpha byte to 255, so 0x00F47D5C becomes 0xFFF47D5C
            // and the toolbar colour is fully opaque.
            int alphaColor = color | 0xff000000;
            builder.setToolbarColor(alphaColor);
            CustomTabsIntent session = builder.build();
            Intent intent = session.intent;
            Objects.toString(Uri.parse(url));
            // Play Store links open in the Play Store app when it is available, others prefer Chrome
            if (!url.startsWith("http://play.google.com/") && !url.startsWith("https://play.google.com/") || !AppUtils2.isAppEnabled(activity.getPackageManager(), "com.android.vending")) {
                // Any link that is not a Play Store link, and any Play link when the Play Store
                // app is disabled, is pinned to Chrome when Chrome is enabled. Otherwise it
                // launches with no package, so the system picks a handler.
                if (AppUtils2.isAppEnabled(activity.getPackageManager(), "com.android.chrome")) {
                    intent.setPackage("com.android.chrome");
                    session.launchUrl(activity, Uri.parse(url));
                    return;
                } else {
                    session.launchUrl(activity, Uri.parse(url));
                    return;
                }
            }
            // Reached only for a play.google.com URL while the Play Store app is enabled; pinning
            // the package hands the link to that app.
            intent.setPackage("com.android.vending");
            session.launchUrl(activity, Uri.parse(url));
        }
    }

    /**
     * Returns the first non-empty product id of the stored purchase JSON, e.g. ids ["", "a"] give
     * "a". It returns "" when billing is off, nothing is stored, the store reports no items,
     * parsing fails or every id is empty.
     */
    public static String getPurchasedProductId() {
        if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
            return "";
        }

        PurchaseHistory purchaseHistory = null;
        try {
            // Parse errors are printed and swallowed, leaving purchaseHistory null so the method
            // falls through to "".
            purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        if (purchaseHistory != null && AppUtils3.sizeOf(purchaseHistory) > 0) {
            Iterator iterator = BundleUtils2.getProductIds(purchaseHistory);
            while (iterator.hasNext()) {
                String id = (String) iterator.next();
                if (id != null && id.length() > 0) {
                    return id;
                }
            }
        }
        return "";
    }

    /**
     * Returns the stored purchase's token, or "" under the same guards as getPurchasedProductId or
     * when the token is null or empty.
     */
    public static String getPurchaseToken() {
        if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
            return "";
        }

        PurchaseHistory purchaseHistory = null;
        try {
            purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return (purchaseHistory == null || purchaseHistory.getPurchaseToken() == null || purchaseHistory.getPurchaseToken().isEmpty()) ? "" : purchaseHistory.getPurchaseToken();
    }

    // Recursively collects the visible fragments and their visible child fragments.
    public static void collectVisibleFragments(List list, ArrayList result) {
        // Walks depth-first: each visible fragment is added before its own visible children, so
        // the result is in pre-order. An invisible fragment's subtree is skipped entirely. A
        // Throwable mid-walk keeps whatever was collected so far.
        try {
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    Fragment fragment = (Fragment) list.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        result.add(fragment);
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            List<Fragment> fragments = childFragmentManager.getFragments();
                            collectVisibleFragments(fragments, result);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Starts or redirects a subscription purchase for the selected card. It reads the stored
     * purchase and takes its first non-empty id. If nothing is owned, or a different plan is
     * owned, it buys the selection. If the selection is the owned plan, it opens the Play Store
     * subscription page instead. isStudentPlan is set even when neither happens.
     */
    public final void handleSubscriptionPurchase() {
        isStudentPlan = true;
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            PurchaseHistory purchaseHistory = null;
            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable th) {
                th.printStackTrace();
            }

            String str = "";
            if (purchaseHistory != null) {
                if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                    Iterator iterator = purchaseHistory.getProductIds().iterator();
                    while (iterator.hasNext()) {
                        String id = (String) iterator.next();
                        if (id != null && id.length() > 0) {
                            str = id;
                            break;
                        }
                    }
                }
                // An already owned plan opens the Play Store subscription page instead of a new purchase
                if (str.isEmpty() || !getSelectedProductId().equals(str)) {
                    // A purchase starts only in the subscription mode (currentPlanId2 equal to
                    // pendingSkuD). In the one-time mode this path does nothing.
                    if (currentPlanId2.equals(pendingSkuD)) {
                        purchaseSubscription(getSelectedProductId());
                    }
                } else if (purchaseHistory.isAutoRenewing() && AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    isPurchaseFlowActive = false;
                    BillingManager.getInstance().openCustomTab(hostActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName()));
                } else if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    // Not auto-renewing: the same subscription page opens, but
                    // isPurchaseFlowActive is left as it was.
                    BillingManager.getInstance().openCustomTab(hostActivity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + hostActivity.getPackageName()));
                }
            } else if (currentPlanId2.equals(pendingSkuD)) {
                purchaseSubscription(getSelectedProductId());
            }
        }
    }

    /**
     * Loads the free festival header image while billing is off and the pro image once it is on.
     * An empty or null URL skips the load, which is why resetPlanConfig's cleared URLs leave the
     * header untouched. Every exception is printed and dropped.
     */
    public final void loadHeaderImage() {
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                if (!AppPreferences.getInstance().isBillingSupported()) {
                    if (headerImage != null && freeFestivalImage != null && !freeFestivalImage.isEmpty()) {
                        resourceHelper.load(headerImage, freeFestivalImage, new ProductCallback(9));
                    }
                } else if (headerImage != null && proFestivalImage != null && !proFestivalImage.isEmpty()) {
                    resourceHelper.load(headerImage, proFestivalImage, new ProductCallback(10));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Loads a drawable resource into a review avatar and creates the shared loader on first use. A
     * null view or a dead activity is skipped.
     */
    public final void loadImageResource(ImageView view, int id) {
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded() && view != null) {
            if (resourceHelper == null) {
                resourceHelper = new ImageLoader(hostActivity);
            }
            resourceHelper.loadResource(view, id);
        }
    }

    @Override
    public final void renamePage(String str, SyncTrigger fromUser) {
        if (str != null && !str.isEmpty()) {
            AppUtils2.logScreenException(hostActivity, "PURCHASE_SCREEN_V3", str + "> onProductDetailsFailed() \n");
        }
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            hostActivity.runOnUiThread(new PurchaseDialogRunnable(this, fromUser, 0));
        }
    }

    /**
     * Logs a purchase-button tap, only when sourceScreen2 is set. Each optional field is added
     * only when non-empty. The product id comes from the selection in the subscription mode, or
     * from index 4 (inAppProductId) in the one-time mode, and is absent in any other mode. Arming
     * shouldLogPurchase lets exactly one later failure or success event follow.
     */
    public final void logPurchaseButtonClick() {
        if (sourceScreen2 != null && !sourceScreen2.isEmpty()) {
            shouldLogPurchase = true;
            Bundle bundle = new Bundle();
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("is_from", purchaseFrom);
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

            if (currentPlanId2.equals(pendingSkuD)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (currentPlanId2.equals(annualPlanSku)) {
                bundle.putString("purchase_product_id", getProductIdByIndex(4));
            }

            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("name", itemName);
            }

            // With sourceScreen2 "header" the per-source event is purchase_btn_click_from_header.
            // The shared p_b_c_f_common event carries the same bundle.
            String name = "purchase_btn_click_from_" + sourceScreen2;
            Analytics.getInstance().logEvent(bundle, name);
            Analytics.getInstance().logEvent(bundle, "p_b_c_f_common");
        }
    }

    /**
     * A failed purchase flow re-renders from the stored billing state through onValidationResult,
     * the same path a successful validation takes.
     */
    public final void onPurchaseFlowFailed(SyncTrigger fromUser) {
        onValidationResult(fromUser);
    }

    /**
     * Reports a failed purchase only after a logged click and clears the flag first, so repeated
     * failure callbacks for one tap yield one event.
     */
    public final void logPurchaseFailed() {
        if (sourceScreen2 != null && !sourceScreen2.isEmpty() && shouldLogPurchase) {
            shouldLogPurchase = false;
            Bundle bundle = new Bundle();
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("is_from", purchaseFrom);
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

            if (currentPlanId2.equals(pendingSkuD)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (currentPlanId2.equals(annualPlanSku)) {
                bundle.putString("purchase_product_id", getProductIdByIndex(4));
            }

            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("name", itemName);
            }

            String name = "purchase_failed_from_" + sourceScreen2;
            Analytics.getInstance().logEvent(bundle, name);
            Analytics.getInstance().logEvent(bundle, "p_f_f_common");
        }
    }

    // Refreshes the visible screens when the premium state changed while the paywall was open.
    public final void refreshAfterPurchaseChange() {
        // An onboarding "get_started" sheet hands control back to PW_OnBoardingQuestionActivity
        // whether or not premium changed; any other host activity gets nothing.
        if (onboardingSource != null && !onboardingSource.isEmpty() && onboardingSource.equals("get_started")) {
            if (!AppUtils2.isContextAlive(fragmentActivity) || !isAdded()) {
                return;
            }

            FragmentActivity activity = fragmentActivity;
            if (activity instanceof PW_OnBoardingQuestionActivity) {
                ((PW_OnBoardingQuestionActivity) activity).continueOnboarding();
            }
        } else if (isPremium != AppPreferences.getInstance().isBillingSupported()) {
            isPremium = AppPreferences.getInstance().isBillingSupported();
            ArrayList arrayList = new ArrayList();
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    List<Fragment> fragments = supportFragmentManager.getFragments();
                    collectVisibleFragments(fragments, arrayList);
                }
            }
            Iterator it = arrayList.iterator();

            // Calls onResume directly on each visible fragment, parents before children, so each
            // screen re-reads the premium state.
            while (it.hasNext()) {
                Fragment fragment = (Fragment) it.next();
                if (fragment != null) {
                    fragment.getTag();
                    fragment.onResume();
                }
            }

            // Then calls onResume on the host activity when it is one of the seven listed activity
            // classes; any other host gets only its fragments refreshed.
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentActivity activity2 = fragmentActivity;
                if (activity2 instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) activity2).onResume();
                }
                FragmentActivity activity3 = fragmentActivity;
                if (activity3 instanceof PW_EditActivity) {
                    ((PW_EditActivity) activity3).onResume();
                }
                FragmentActivity activity4 = fragmentActivity;
                if (activity4 instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) activity4).onResume();
                }
                FragmentActivity activity = fragmentActivity;
                if (activity instanceof PW_EditorActivity) {
                    ((PW_EditorActivity) activity).onResume();
                }
                FragmentActivity activity5 = fragmentActivity;
                if (activity5 instanceof PW_StickerActivityPortrait) {
                    ((PW_StickerActivityPortrait) activity5).onResume();
                }
                FragmentActivity activity6 = fragmentActivity;
                if (activity6 instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity) activity6).onResume();
                }
                FragmentActivity activity7 = fragmentActivity;
                if (activity7 instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity) activity7).onResume();
                }
            }
        }
    }

    /**
     * Logs the close event when sourceScreen2 is set and always returns true. Unlike the click and
     * success events, it carries no product id and no design count.
     */
    public final boolean logPaywallClose() {
        if (sourceScreen2 != null && !sourceScreen2.isEmpty()) {
            Bundle bundle = new Bundle();
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("is_from", purchaseFrom);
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

            String name = "close_purchase_from_" + sourceScreen2;
            Analytics.getInstance().logEvent(bundle, name);
            Analytics.getInstance().logEvent(bundle, "p_s_c_f_common");
        }

        return true;
    }

    /**
     * Copied from the config's isShowOnlyTwoPlans and passed as the action to
     * updatePendingProductIds. 1 queues the in-app sku and returns "", and any other value
     * dequeues it and returns it. applyDefaultPaywallStyle writes 2.
     */
    public int isShowOnlyTwoPlans;
    /**
     * Caller's callback. onDone runs when the sheet closes without another offer, onPurchaseClosed
     * runs after a purchase completed elsewhere (onResume), and both offer sheets get it as their
     * dismiss callback so the caller's flow resumes after them.
     */
    public Callback2 dialogListener;
    public TextView lifetimeSubtitleText;
    public TextView oneYearTaglineText;
    public TextView annualOfferText;
    public TextView monthlyOfferText;
    public TextView footerText3;
    public RelativeLayout inAppPurchaseLayout;
    public RelativeLayout monthlyBadgeContainer;
    public RelativeLayout inAppPurchaseLayout2;
    public CardView cardView;
    /**
     * Starts as "PlanWiz" and is replaced by app_name in onCreate. It tags billing error logs and
     * is formatted into footerText3. clearReferences nulls it.
     */
    public String logTag = "PlanWiz";
    public String defaultPriceText = "";
    /**
     * Filled from STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST and scanned by
     * isInLifetimeList as a one-year plan.
     */
    public final ArrayList featureList2 = new ArrayList();
    /**
     * In-app sku from BillingManager that purchaseInApp buys. applyPlanState overwrites it with
     * the owned ad-free or monthly id.
     */
    public String activePurchaseId = "";
    /**
     * Holds the return of updatePendingProductIds: "" after action 1, or the dequeued in-app sku
     * otherwise. applyPlanState sets it to an owned weekly id.
     */
    public String lastSyncStamp = "";
    /**
     * Index-1 product id, loaded from BillingManager.getMonthlySku. applyPlanState replaces it
     * with an owned one-month id so the owned card matches.
     */
    public String currentPlanKey = "";
    /**
     * Index-2 product id, loaded from BillingManager.getInAppSkuAlt and replaced by an owned
     * six-month id in applyPlanState.
     */
    public String currentPlanType = "";
    /**
     * Index-3 product id: the seasonal sku while isRecommendedOfferEligible, otherwise the in-app
     * lifetime sku. updatePlanUi can replace it with getInAppSkuAlt.
     */
    public String yearlySku = "";
    /**
     * Layout mode string from APPLICATION_PURCHASE_TYPE. showPurchaseSelection compares it with
     * annualPlanSku, pendingSkuD and bothLabel2. applyPlanState writes owned twelve-month ids into
     * it.
     */
    public String applicationPurchaseType = "";
    /**
     * Holds STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY. showPurchaseSelection and
     * updateSelectedPurchase compare applicationPurchaseType with it as the combined mode.
     */
    public String bothLabel2 = "";
    /**
     * Shown as a toast when loadPageAt gets a RESTORE error. updatePendingProductIds clears it
     * when queuing in the regular branch.
     */
    public String pendingProductId = "";
    public String sourceScreen = "";
    /**
     * Holds ACTIVE_MONTHLY_PURCHASE_AMOUNT. It is the regular monthly price text and the pattern
     * Logger2.formatPrice fills with the live price.
     */
    public String monthlyPriceLabel = "";
    /**
     * Holds ACTIVE_SIX_MONTHLY_PURCHASE_AMOUNT. It is the regular text for secondaryText on the
     * six-month row.
     */
    public String lastPurchaseSku = "";
    /**
     * Holds ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY. It is used in updateYearlyPrice's per-week label
     * when the week product is priced.
     */
    public String highlightAnimator = "";
    /**
     * The colour fields from here to mostPopularBorderColor are copied from planConfig by
     * loadPlanConfig. An empty value leaves the drawable's own colour in place wherever it is
     * applied.
     */
    public String planBgColor = "";
    public String percentTextColor = "";
    public String percentBorderColor = "";
    public String planBigTextColor = "";
    public String accentColor2 = "";
    public String activePlanOfferBgColor = "";
    public String activePlanOfferTextColor = "";
    public String activePlanOfferBorderColor = "";
    public String activePlanSelectionBorderColor = "";
    public String mostPopularBorderColor = "";

    @Override
    public final void loadPageAt(int responseCode, String debugMessage, int errorSource, SyncTrigger purchaseType) {
        isPurchaseFlowActive = false;
        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, pendingProductId);
            return;
        }

        String errorLog = "", sb = "", fun = "";
        switch (errorSource) {
            case 0:
                sb = "establishConnection ";
                fun = "onPurchasesUpdated()";
                errorLog = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                sb = "queryPurchasesAsync ";
                fun = "onQueryPurchasesResponse()";
                errorLog = "Error occurred while QueryPurchase failed.";
                break;
        }
        String exceptionLog = AppUtils2.buildErrorLog("InAppBilling", sb, fun, errorLog, responseCode, logTag, debugMessage);

        // Logs the purchase failure (hideLoadingState runs logPurchaseFailed) before any toast, so
        // one failed tap yields one failure event.
        hideLoadingState();

        // Codes -2, -1, 2, 4, 8 and 12 show the billing debug message. Code 1 is dropped silently.
        // Only code 3 and codes not listed here send exceptionLog to Crashlytics.
        switch (responseCode) {
            case -2:
            case -1:
                Logger2.showToast(hostActivity, debugMessage);
                break;
            case 1:
                break;
            case 2:
                Logger2.showToast(hostActivity, debugMessage);
                break;
            case 3:
                // Billing unavailable: check the purchase stored on the device instead
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(exceptionLog, FirebaseCrashlytics.getInstance());
                }
                // With no stored purchase nothing more happens. With one, its first non-empty id
                // and purchase time decide whether the local purchase is kept.
                if (AppPreferences.getInstance().hasStoredPurchase()) {
                    if (AppPreferences.getInstance().getPurchasedDetail() != null && !AppUtils3.hasNoStoredItems()) {
                        PurchaseHistory resultPurchaseHistory = null;

                        try {
                            resultPurchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        String purchaseId = "";
                        if (resultPurchaseHistory != null && AppUtils3.sizeOf(resultPurchaseHistory) > 0) {
                            Iterator iterator = resultPurchaseHistory.getProductIds().iterator();
                            while (iterator.hasNext()) {
                                String id = (String) iterator.next();
                                if (id != null && id.length() > 0) {
                                    purchaseId = id;
                                    break;
                                }
                            }
                        }

                        // A purchase time of 0 counts as missing, and a missing id or time clears
                        // the local purchase through userHasNotPurchase.
                        long purchaseTime = 0L;
                        if (resultPurchaseHistory != null && resultPurchaseHistory.getPurchaseTime() != 0L) {
                            purchaseTime = resultPurchaseHistory.getPurchaseTime();
                        }

                        if (!purchaseId.isEmpty() && purchaseTime != 0L) {
                            // Each known id is paired with its own period in isWithinRefundWindow.
                            // When that period has passed since purchaseTime,
                            // userHasNotPurchase(false, ...) clears the purchase; an id matching
                            // no field or list leaves it stored. A festivalBadgeText purchase ten
                            // days old is past its one week and cleared, while a three-day-old one
                            // is kept.
                            if (defaultTrialText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(defaultTrialText, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (familySku.equals(purchaseId)) {
                                if (!isWithinRefundWindow(familySku, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (defaultOfferText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(defaultOfferText, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (festivalOfferText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(festivalOfferText, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (defaultPriceText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(defaultPriceText, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (bonusSku.equals(purchaseId)) {
                                if (!isWithinRefundWindow(bonusSku, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (festivalDiscountText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(festivalDiscountText, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (annualSku.equals(purchaseId)) {
                                if (!isWithinRefundWindow(annualSku, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (oneTimeSku.equals(purchaseId)) {
                                if (!isWithinRefundWindow(oneTimeSku, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (offersSixMonthlyPurchaseId.equals(purchaseId)) {
                                if (!isWithinRefundWindow(offersSixMonthlyPurchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (introSku.equals(purchaseId)) {
                                if (!isWithinRefundWindow(introSku, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (offersTwelveMonthlyPurchaseId.equals(purchaseId)) {
                                if (!isWithinRefundWindow(offersTwelveMonthlyPurchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (couponCode.equals(purchaseId)) {
                                if (!isWithinRefundWindow(couponCode, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (currentPlanId.equals(purchaseId)) {
                                if (!isWithinRefundWindow(currentPlanId, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (planIdSubsLifetime.equals(purchaseId)) {
                                if (!isWithinRefundWindow(planIdSubsLifetime, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (pendingPlanName.equals(purchaseId)) {
                                if (!isWithinRefundWindow(pendingPlanName, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (defaultBadgeText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(defaultBadgeText, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (festivalBadgeText.equals(purchaseId)) {
                                if (!isWithinRefundWindow(festivalBadgeText, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (isInAnnualList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (isInTrialList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (isInFamilyList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (isInMonthlyList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (isInSeasonalList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (isInBonusList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (isInPromoList(purchaseId)) {
                                if (!isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                    userHasNotPurchase(false, purchaseType);
                                }
                            } else if (isInLifetimeList(purchaseId) && !isWithinRefundWindow(purchaseId, resultPurchaseHistory.getPurchaseTime())) {
                                userHasNotPurchase(false, purchaseType);
                            }
                        } else {
                            userHasNotPurchase(false, purchaseType);
                        }
                    } else {
                        userHasNotPurchase(false, purchaseType);
                    }
                }
                break;
            case 4:
                Logger2.showToast(hostActivity, debugMessage);
                break;
            case 7:
                // Item already owned
                boolean hasMonthly = isAnnualPlanOwned();
                if (hasMonthly) {
                    handlePurchaseUpdate(null, true, purchaseType);
                } else {
                    handlePurchaseUpdate(null, false, purchaseType);
                }
                break;
            case 8:
            case 12:
                Logger2.showToast(hostActivity, debugMessage);
                break;
            default:
                if (FirebaseCrashlytics.getInstance() != null) {
                    AppUtils3.recordException(exceptionLog, FirebaseCrashlytics.getInstance());
                }
                break;
        }
    }

    /**
     * Opens OfferDialogFragment2 with an analytics bundle and dialogListener as its dismiss
     * callback, so the caller's flow continues when that sheet closes. Here "purchase_from " (with
     * its trailing space) carries purchaseFrom and "is_from" carries sourceScreen2, unlike the
     * click and close events. Any Throwable is printed.
     */
    public final void showInstantOfferSheet() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {
                Bundle bundle = new Bundle();
                if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                    bundle.putString("purchase_from ", purchaseFrom);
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
                bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

                OfferDialogFragment2 offerDialogFragment = OfferDialogFragment2.newInstance(activity);
                offerDialogFragment.setCancelable(true);
                offerDialogFragment.setAnalyticsArguments(bundle);
                offerDialogFragment.dismissCallback = dialogListener;
                offerDialogFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                offerDialogFragment.setStyle(0, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void queryPages(List list, SyncTrigger syncTrigger) {
        if (AppUtils2.isContextAlive(this.hostActivity) && this.isAdded()) {
            this.hostActivity.runOnUiThread(new DispatchTask(this, list, syncTrigger, 15, false));
        }

    }

    /**
     * Decides whether an offer follows the close. The startup source with the startup offer off,
     * or offers disabled remotely, means none. editor_save uses its flag or isStudentPlan. Pro
     * content, or template_preview with header, offers only without a dialogListener. header and
     * Editor_header use their flag. Anything else uses isStudentPlan. With no offer,
     * dialogListener.onDone runs.
     */
    public final void showScholarshipSheet() {
        boolean showOffer = false;
        if (("app_startup").equals(sourceScreen2) && RemoteConfigManager.getInstance().isStartupOfferDisabled()) {
            showOffer = false;
        } else if (RemoteConfigManager.getInstance().isOfferEnabled()) {
            if (("editor_save").equals(sourceScreen2)) {
                showOffer = (!AppConstants.editorSaveOfferEnabled) ? isStudentPlan : true;
            } else if ((("pro_planner").equals(sourceScreen2) || ("pro_page").equals(sourceScreen2)) && (("planners_tab").equals(purchaseFrom) || ("templates_tab").equals(purchaseFrom) || ("new_page").equals(purchaseFrom) || ("favourite").equals(purchaseFrom)) || (("template_preview").equals(purchaseFrom) && ("header").equals(sourceScreen2))) {
                showOffer = (dialogListener == null) ? ((!AppConstants.proContentOfferEnabled) ? isStudentPlan : true) : false;
            } else if (("header").equals(sourceScreen2) || ("Editor_header").equals(sourceScreen2)) {
                showOffer = (!AppConstants.headerOfferEnabled) ? isStudentPlan : true;
            } else {
                showOffer = isStudentPlan;
            }
        }

        if (!showOffer) {
            if (dialogListener != null) {
                dialogListener.onDone();
            }
            return;
        }


        String userAnswerJson = AppPreferences.getInstance().getUserQuestionnaireJson();
        // Without saved questionnaire answers the user cannot be recognised as a student, so the
        // instant offer is shown.
        if (userAnswerJson == null || userAnswerJson.isEmpty()) {
            showInstantOfferSheet();
            return;
        }

        // Only students get the scholarship offer; everyone else gets the instant offer
        UserQuestionnaireRequest request =
                GsonProvider.getGson().fromJson(userAnswerJson, UserQuestionnaireRequest.class);
        // The role is compared, ignoring case, after normalizeFontName and trim. Any role other
        // than Student gets the instant offer.
        if (!FontSearchState.normalizeFontName(request.getUserRole()).trim().equalsIgnoreCase("Student")) {
            showInstantOfferSheet();
            return;
        }

        try {
            FragmentActivity activity = getActivity();
            if (activity != null && AppUtils2.isContextAlive(activity)) {

                if (footerLayout != null) {
                    // Shifts the sheet's root content up by 5 pixels (top padding -5) before the
                    // scholarship sheet opens over it.
                    footerLayout.setPadding(0, -5, 0, 0);
                }

                Bundle bundle = new Bundle();

                if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                    bundle.putString("purchase_from ", purchaseFrom);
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
                bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());

                OfferDialogFragment offerDialogFragment = OfferDialogFragment.newInstance(activity);

                // The scholarship sheet gets the same analytics keys as the instant offer, through
                // restoreArguments rather than setAnalyticsArguments.
                offerDialogFragment.restoreArguments(bundle);

                offerDialogFragment.setCancelable(true);

                offerDialogFragment.dismissListener = dialogListener;

                offerDialogFragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");

                offerDialogFragment.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.InstantOfferStyle);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Buys the one-time product. clearPendingPurchase logs the tap, activePurchaseId is the in-app
     * sku, and the owned product id goes along as the plan key. isPurchaseFlowActive is set before
     * the flow starts, so a validation arriving during the flow can show the success dialog.
     */
    public final void purchaseInApp() {
        this.clearPendingPurchase();
        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.isEmpty();
        }

        String planKey = this.getPrimaryPlanKey();
        this.isPurchaseFlowActive = true;
        BillingManager.getInstance().startPurchaseFlow(this.hostActivity, "inapp", this.activePurchaseId, planKey, SyncTrigger.PURCHASE_IN_APP, PlanType.ONE_TIME, "PURCHASE_SCREEN_V3");
    }

    /**
     * Buys a subscription. The owned id from getActivePurchaseId, when non-empty, goes to
     * startPurchaseFlowWithOldSku together with the new product; with nothing owned the plain flow
     * runs. For example, owning a monthly plan and tapping yearly passes both ids.
     */
    public final void purchaseSubscription(String productId) {
        this.clearPendingPurchase();
        String offerId = this.getActivePurchaseId();
        String planKey = this.getPrimaryPlanKey();
        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.size();
        }

        PlanType planType = PlanType.BASE_PLAN;
        // The offer plan type is used only for the yearly card (index 3) while the recommended
        // offer applies; every other selection uses the base plan.
        if (this.selectedPlanIndex == 3 && this.isRecommendedOfferEligible()) {
            planType = PlanType.OFFER_PLAN;
        }

        if (!offerId.isEmpty()) {
            this.isPurchaseFlowActive = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(this.hostActivity, "subs", productId, offerId, planKey, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        } else {
            this.isPurchaseFlowActive = true;
            BillingManager.getInstance().startPurchaseFlow(this.hostActivity, "subs", productId, planKey, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_SCREEN_V3");
        }

    }

    /**
     * Copies the config's values into the colour, image and name fields. A null config leaves
     * every field as it was. Its callers are onAttach, enableAutoDismiss and, with cleared images,
     * resetPlanConfig.
     */
    public final void loadPlanConfig() {
        FestivalPaywallResponse resp = planConfig;
        if (resp != null) {
            isShowOnlyTwoPlans = resp.getIsShowOnlyTwoPlans();
            freeFestivalImage = resp.getFreeFestivalImage();
            proFestivalImage = resp.getProFestivalImage();
            borderColor = resp.getPlanDefaultSelectionBorderColor();
            accentColor = resp.getPlanSelectionBorderColor();
            accentColorSecondary = resp.getPlanSelectionBgColor();
            backgroundColor = resp.getLifeTimePlanBgColor();
            resp.getLifeTimePlanOfferBgColor();
            resp.getLifeTimePlanOfferTextColor();
            resp.getLimitedTimeOfferBgColor();
            resp.getLimitedTimeOfferTextColor();

            planBgColor = resp.getSubsPlanBgColor();
            percentTextColor = resp.getSubsPlanOfferTextColor();
            percentBorderColor = resp.getSubsPlanOfferBorderColor();

            planBigTextColor = resp.getPlanBigTextColor();
            accentColor2 = resp.getPlanSmallTextColor();
            activePlanOfferBgColor = resp.getActivePlanOfferBgColor();
            activePlanOfferTextColor = resp.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = resp.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = resp.getActivePlanSelectionBorderColor();
            resp.getCloseIconColor();

            // The festival name becomes itemName, which every analytics bundle sends as "name".
            itemName = resp.getFestivalName();
            fillColor = resp.getMostPopularBgColor();
            highlightColor = resp.getMostPopularTextColor();
            mostPopularBorderColor = resp.getMostPopularBorderColor();
        }
    }

    /**
     * Highlights the selected card using the active-plan colours. It first hides the one-time and
     * consume rows (hideSubsViews) and the header and offer banner (showLoadingState). The card
     * then gets the green festival border with a 1.5 dp stroke, its badge container shown, its
     * offer label hidden and elevation 5. Indexes 0 and 4 only run the hiding steps.
     */
    public final void applySelectedPlanStyle() {
        hideSubsViews();
        showLoadingState();

        // Index 1 styles the one-month views (layOneMain, cardOneMonth).
        if (selectedPlanIndex == 1) {
            if (oneMonthLayout != null && monthlyBadgeContainer != null && monthlyOfferText != null) {
                applyBorderDrawable(
                        oneMonthLayout,
                        1.5f,
                        activePlanSelectionBorderColor,
                        R.drawable.border_rect_green_festival_paywall
                );

                monthlyBadgeContainer.setVisibility(View.VISIBLE);
                monthlyOfferText.setVisibility(View.GONE);

                if (oneMonthCard != null) {
                    oneMonthCard.setCardElevation(5.0f);
                    // The outline shadow colour setters exist from API 28 (P). An empty colour
                    // leaves the default shadow.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int shadowColor = Color.parseColor(activePlanSelectionBorderColor);
                            oneMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            oneMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            }

        } else if (selectedPlanIndex == 2) {
            if (layoutPlanTwo != null && annualBadgeContainer != null && annualOfferText != null) {
                applyBorderDrawable(
                        layoutPlanTwo,
                        1.5f,
                        activePlanSelectionBorderColor,
                        R.drawable.border_rect_green_festival_paywall
                );

                annualBadgeContainer.setVisibility(View.VISIBLE);
                annualOfferText.setVisibility(View.GONE);

                if (cardView != null) {
                    cardView.setCardElevation(5.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int shadowColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardView.setOutlineAmbientShadowColor(shadowColor);
                            cardView.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            }

        } else if (selectedPlanIndex == 3) {
            if (layoutPlanOne != null && inAppPurchaseLayout != null && oldPriceText != null && layoutRecommended != null) {

                applyBorderDrawable(
                        layoutPlanOne,
                        1.5f,
                        activePlanSelectionBorderColor,
                        R.drawable.border_rect_green_festival_paywall
                );

                inAppPurchaseLayout.setVisibility(View.VISIBLE);
                oldPriceText.setVisibility(View.GONE);
                layoutRecommended.setVisibility(View.GONE);

                if (oneYearTaglineText != null) {
                    oneYearTaglineText.setText(getString(R.string.yearly_plan_purchased_subtitle));
                }

                if (cardPlanOne != null) {
                    cardPlanOne.setCardElevation(5.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int shadowColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardPlanOne.setOutlineAmbientShadowColor(shadowColor);
                            cardPlanOne.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            }

        } else if (selectedPlanIndex == 5) {
            if (weekLayout != null && lifetimeSubtitleText != null && inAppPurchaseLayout2 != null) {
                applyBorderDrawable(
                        weekLayout,
                        1.5f,
                        activePlanSelectionBorderColor,
                        R.drawable.border_rect_green_festival_paywall
                );

                inAppPurchaseLayout2.setVisibility(View.VISIBLE);

                if (cardPlanFour != null) {
                    cardPlanFour.setCardElevation(5.0f);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                        if (activePlanSelectionBorderColor != null && !activePlanSelectionBorderColor.isEmpty()) {
                            int shadowColor = Color.parseColor(activePlanSelectionBorderColor);
                            cardPlanFour.setOutlineAmbientShadowColor(shadowColor);
                            cardPlanFour.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fallback when the remote config is missing, fails the colour check or throws. Both festival
     * image URLs are cleared, so loadHeaderImage skips the header. The remaining values are copied
     * exactly as loadPlanConfig does.
     */
    public final void resetPlanConfig() {
        FestivalPaywallResponse config = planConfig;
        if (config != null) {
            config.setFreeFestivalImage("");
            planConfig.setProFestivalImage("");

            FestivalPaywallResponse resp = planConfig;
            isShowOnlyTwoPlans = resp.getIsShowOnlyTwoPlans();
            freeFestivalImage = resp.getFreeFestivalImage();
            proFestivalImage = resp.getProFestivalImage();
            borderColor = resp.getPlanDefaultSelectionBorderColor();
            accentColor = resp.getPlanSelectionBorderColor();
            accentColorSecondary = resp.getPlanSelectionBgColor();
            backgroundColor = resp.getLifeTimePlanBgColor();

            resp.getLifeTimePlanOfferBgColor();
            resp.getLifeTimePlanOfferTextColor();
            resp.getLimitedTimeOfferBgColor();
            resp.getLimitedTimeOfferTextColor();

            planBgColor = resp.getSubsPlanBgColor();
            percentTextColor = resp.getSubsPlanOfferTextColor();
            percentBorderColor = resp.getSubsPlanOfferBorderColor();

            planBigTextColor = resp.getPlanBigTextColor();
            accentColor2 = resp.getPlanSmallTextColor();
            activePlanOfferBgColor = resp.getActivePlanOfferBgColor();
            activePlanOfferTextColor = resp.getActivePlanOfferTextColor();
            activePlanOfferBorderColor = resp.getActivePlanOfferBorderColor();
            activePlanSelectionBorderColor = resp.getActivePlanSelectionBorderColor();

            resp.getCloseIconColor();

            itemName = resp.getFestivalName();
            fillColor = resp.getMostPopularBgColor();
            highlightColor = resp.getMostPopularTextColor();
            mostPopularBorderColor = resp.getMostPopularBorderColor();
        }
    }

    // Paywall bottom sheet: plan selection, card and badge styling, and purchase-result handling.
    public String defaultDiscountText = "";
    public String festivalTrialText = "";
    public String festivalPriceText = "";

    public boolean isFirstOpen = true;
    public String currentSku = "";
    public String offerTag = "";

    public String lastRenderedSku = "";
    /**
     * Holds the faq_link URL that the FAQ taps open.
     */
    public String faqLink2 = "";

    public LinearLayout subsLayout;

    public LinearLayout bothContainer;
    public RelativeLayout consumeLayout;
    public RelativeLayout oneMonthParentLayout;
    public LinearLayout loadingLayout;
    public LinearLayout contentLayout, contentLayout2;
    public TextView headerText;
    public View rootContainer;
    public View headerView;
    public TextView headingA;
    /**
     * DeferredUiTask of kind 2, posted in onViewCreated when auto-dismiss is on. cancelAutoDismiss
     * and onDestroyView remove it.
     */
    public DeferredUiTask timeoutTask;

    /**
     * The is_come_from_home_screen argument. closeAndContinue then calls dialogListener.onDone
     * instead of offering another sheet.
     */
    public boolean forceClose;

    /**
     * True only for the onboarding "get_started" source (set in onCreate). It starts the
     * auto-dismiss timer, skips the delayed purchase and the offers on close, and suppresses
     * onPurchaseClosed in onResume.
     */
    public boolean autoDismissEnabled;

    /**
     * Static plan request code that updateSelectedPurchase(true) copies into selectedPlanIndex. In
     * the combined mode, 4 selects the one-time purchase and 1, 2, 3 or 5 a subscription. Being
     * static, it is shared by every sheet instance.
     */
    public static int sharedRequestCode;

    /**
     * Created lazily by fillPurchaseInfo and submitted through NetworkSyncManager. It is reused
     * across submissions, so a field whose source is missing this time keeps its earlier value.
     */
    public UpdateUserPreferencesInfo productInfo;





    /**
     * Stops the auto-dismiss countdown on any tap, and only when auto-dismiss is on. The handler
     * is created here if needed so removeCallbacks has something to call.
     */
    public final void cancelAutoDismiss() {
        if (autoDismissEnabled) {
        isDismissing = true;

        if (timerHandler == null) {
            timerHandler = new Handler(Looper.getMainLooper());
        }
        timerHandler.removeCallbacks(timeoutTask);
        }
    }



    /**
     * Parses the purchase's original JSON, fills productInfo from it and queues the info for a
     * background upload once the sync manager is idle. A null purchase does nothing.
     */
    public final void onPurchaseInfoReceived(PurchaseHistory informationOfPurchase) {
        if (informationOfPurchase != null) {
            String str = informationOfPurchase.originalJson;
            PurchaseDetails2 purchaseInfo = GsonProvider.getGson().fromJson(str, PurchaseDetails2.class);

            fillPurchaseInfo(purchaseInfo);

            NetworkSyncManager syncManager = NetworkSyncManager.getInstance();

            if (productInfo != null) {
                productInfo.toString();
            }

            syncManager.submitWhenIdle(productInfo, ThreadMode.BACKGROUND);
        }
    }


    @Override
    public final void removePage(String message) {
        View snackbarView  = rootContainer.getRootView();
        AppUtils2.showToastOnUiThread(hostActivity, snackbarView,message);
    }


    /**
     * Reloads every plan id from BillingManager. The pending in-app id goes first, then index 1
     * and index 2. Index 3 is chosen by isRecommendedOfferEligible, so turning premium switches
     * yearlySku from the seasonal sku to the lifetime sku. The in-app sku comes last.
     */
    public final void loadPlanPrices() {

        lastSyncStamp = updatePendingProductIds(isShowOnlyTwoPlans);
        currentPlanKey = BillingManager.getInstance().getMonthlySku();
        currentPlanType = BillingManager.getInstance().getInAppSkuAlt();

        if(isRecommendedOfferEligible()) {
            yearlySku = BillingManager.getInstance().getSeasonalSku();
        } else {
            yearlySku = BillingManager.getInstance().getInAppLifetimeSku();
        }

        activePurchaseId = BillingManager.getInstance().getInAppSku();
    }

    /**
     * Called from both onDestroy and onDetach. Every step null-checks, so the second call is
     * harmless. After it, getTemplateDb rebuilds the helper on demand.
     */
    public final void clearReferences() {

        if(priceFormat != null){
            priceFormat = null;
        }

        if(paywallHelper != null){
            paywallHelper = null;
        }
        if(logTag != null){
            logTag = null;
        }

        // handler and delayedTask are released only when a task exists; onClick checks both and
        // skips the post when either is null.
        if(handler != null){
            if(delayedTask != null){
                handler.removeCallbacks(delayedTask);

                handler = null;
                delayedTask = null;
            }
        }
    }

    /**
     * Main-looper handler created in onCreateView. onClick posts delayedTask on it after each
     * purchase or plan tap, and onViewCreated posts a ConsumerFunction on it.
     */
    public Handler handler;
    /**
     * DelayedPurchaseTask of kind 2, created with the handler in onCreateView and posted after 800
     * ms, or after purchaseDelayMillis for plan cards.
     */
    public DelayedPurchaseTask delayedTask;


    /**
     * Reloads every plan id except the one for the given mode. Mode 1 keeps currentPlanKey, 2
     * keeps currentPlanType, 3 keeps yearlySku, and 5 keeps the pending-id result in
     * lastSyncStamp. Any other value reloads nothing.
     */
    public final void refreshPricesForMode(int i) {
        if (i == 1) {
            lastSyncStamp = updatePendingProductIds(isShowOnlyTwoPlans);
            currentPlanType = BillingManager.getInstance().getInAppSkuAlt();

            if(isRecommendedOfferEligible()) {
                yearlySku = BillingManager.getInstance().getSeasonalSku();
            } else {
                yearlySku = BillingManager.getInstance().getInAppLifetimeSku();
            }
        } else if (i == 2) {
            lastSyncStamp = updatePendingProductIds(isShowOnlyTwoPlans);
            currentPlanKey = BillingManager.getInstance().getMonthlySku();

            if(isRecommendedOfferEligible()) {
                yearlySku = BillingManager.getInstance().getSeasonalSku();
            } else {
                yearlySku = BillingManager.getInstance().getInAppLifetimeSku();
            }
        } else if (i == 3) {
            lastSyncStamp = updatePendingProductIds(isShowOnlyTwoPlans);
            currentPlanKey = BillingManager.getInstance().getMonthlySku();
            currentPlanType = BillingManager.getInstance().getInAppSkuAlt();
        } else if (i == 5) {
            currentPlanKey = BillingManager.getInstance().getMonthlySku();
            currentPlanType = BillingManager.getInstance().getInAppSkuAlt();

            if(isRecommendedOfferEligible()) {
                yearlySku = BillingManager.getInstance().getSeasonalSku();
            } else {
                yearlySku = BillingManager.getInstance().getInAppLifetimeSku();
            }
        }
    }

    /**
     * Closes the sheet and decides what follows. dismissAllowingStateLoss works even after state
     * is saved. The close event is logged, changed premium state refreshes the screens, and then a
     * delayed purchase, an offer sheet or dialogListener.onDone follows. onCreate also calls it
     * when the sheet is recreated from saved state.
     */
    public final void closeAndContinue() {
        try {
        if (isAdded()) {

            BottomSheetManager.isBsdShown = false;
                dismissAllowingStateLoss();

                hasPendingPurchase();
                resetPurchaseFlags();

            AppPreferences.getInstance().isBillingSupported();


            // A subscription tap happened but the user is still not premium: with the yearly card
            // selected, auto-dismiss off, the survey failure not yet shown and delayed purchase
            // enabled, a DeferredUiTask of kind 1 runs after one second; otherwise the scholarship
            // or instant offer decision runs.
            if (isStudentPlan && !AppPreferences.getInstance().isBillingSupported()) {
               if (!autoDismissEnabled && !AppPreferences.getInstance().isSurveyFailShown() && selectedPlanIndex == 3 && (AppConstants.isDelayedPurchaseEnabled)) {

                   // give the user a moment before continuing the delayed purchase flow
                   new Handler(Looper.getMainLooper()).postDelayed(new DeferredUiTask(this, 1), 1000);

                } else {
                   showScholarshipSheet();
               }
            } else {

                // Premium, or no subscription tap. Auto-dismiss, home-screen and startup sheets
                // simply finish. Otherwise a premium user finishes and a free user gets the offer
                // decision.
                if(!autoDismissEnabled) {

                    if (forceClose) {
                        if (dialogListener != null) {
                            dialogListener.onDone();
                        }

                    } else {
                        if (!isFromAppStartUp) {
                            if (AppPreferences.getInstance().isBillingSupported()) {
                                if ( dialogListener != null) {
                                    dialogListener.onDone();
                                }
                            } else {
                                showScholarshipSheet();
                            }

                        } else {
                            if ( dialogListener != null) {
                                dialogListener.onDone();
                            }
                        }
                    }

                } else {
                    if ( dialogListener != null) {
                        dialogListener.onDone();
                    }
                }
            }
        }} catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


/**
 * Highlights the one-time card (linearBorderLayOneTime, cardOneTime) with the accent border, fill
 * and shadow. The last step re-shows the one-time purchase row even when the guard skipped the
 * styling, so callers run it after applySelectedPlanStyle, which hides that row.
 */
public final void applyCardShadow() {
    if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            if (cardLayout != null && cardPlanFive != null) {
                applyCardBackground(
                        cardLayout,
                        accentColor,
                        accentColorSecondary
                );
                cardPlanFive.setCardElevation(5);

                // Shadow tint needs API 28 or higher. An empty accent colour keeps the default
                // shadow.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (accentColor != null && !accentColor.isEmpty()) {
                        int shadowColor = Color.parseColor(accentColor);
                        cardPlanFive.setOutlineAmbientShadowColor(shadowColor);
                        cardPlanFive.setOutlineSpotShadowColor(shadowColor);
                    }
                }
            }
    }

    showPlanSelectLayout();
}



    /**
     * Matches back handling to the close button. When it is visible, the dialog is cancelable and
     * back runs DeferredUiTask of kind 4. When it is hidden, back is swallowed. Each call adds
     * another callback, and OnBackPressedDispatcher hands the press to the most recently added
     * enabled one.
     */
    public final void setupBackPress() {
        if (getDialog() == null || closeButton == null) return;

        if (getDialog() != null && closeButton != null) {

            // The back callback is only installed on a BottomSheetDialog, since it owns the
            // OnBackPressedDispatcher used here.
            if (getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

            if (closeButton.getVisibility() == View.VISIBLE) {
                dialog.setCancelable(true);

                DeferredUiTask closeTask = new DeferredUiTask(this, 4);

                Objects.toString(Thread.currentThread().getStackTrace()[3]);

                dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(closeTask, 0));


            } else {
                dialog.setCancelable(false);
                // Block the back button press


                BackPressBlocker backPressBlocker = new BackPressBlocker(10);

                Objects.toString(Thread.currentThread().getStackTrace()[3]);

                dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(backPressBlocker,0));

            }
        }
        }
    }

    // Picks the first available product id and reads its price in micros.
    public final void resolvePrice() {
        // Priority is index 5, then currentPlanKey, currentPlanType and yearlySku: with index 5
        // empty and currentPlanKey non-empty, the snapshot becomes currentPlanKey. If all four are
        // empty, the snapshot keeps its previous value.
        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            purchaseTypeSnapshot = getProductIdByIndex(5);
        } else if (currentPlanKey != null && !currentPlanKey.isEmpty()) {

            purchaseTypeSnapshot = currentPlanKey;
        } else if (currentPlanType != null && !currentPlanType.isEmpty()) {
            purchaseTypeSnapshot = currentPlanType;
        } else if (yearlySku != null && !yearlySku.isEmpty()) {
            purchaseTypeSnapshot = yearlySku;
        }

        if (purchaseTypeSnapshot != null && !purchaseTypeSnapshot.isEmpty()) {
            ProductDetails.SubscriptionOfferDetails productDetails = DateFormatter.getBasePlan(purchaseTypeSnapshot,
                    "PurchaseAppFragmentRedesign_V4",
                    "Fun : getPriceAmountInMicros",
                    hostActivity);

            if (productDetails != null && productDetails.getPricingPhases() != null) {
                ProductDetails.PricingPhase priceInfo = DateFormatter.getFirstPricePhase(
                        productDetails,
                        "PurchaseAppFragmentRedesign_V4",
                        "Fun : getPriceAmountInMicros",
                        hostActivity
                );

                // basePrice changes only when a first pricing phase is found, so a failed lookup
                // leaves the previous reference price.
                if (priceInfo != null) {
                    basePrice = priceInfo.getPriceAmountMicros();
                }
            }
        }
    }


    /**
     * Hides the one-time purchase row (layInAppPurchase) and the consume row. showPlanSelectLayout
     * is its counterpart and shows the one-time row again.
     */
    public final void hideSubsViews() {
        if (inAppPurchaseLayout2 != null) {
            inAppPurchaseLayout2.setVisibility(View.GONE);
        }

        if(consumeLayout != null) {
            consumeLayout.setVisibility(View.GONE);
        }

    }


    /**
     * Gives an active-plan badge the active-plan palette: a 1.2 dp border, fill and text colour,
     * each only when its colour is non-empty. The background is set even when the drawable is
     * null. Errors are printed and ignored.
     */
    public final void styleBadgeLayout(TextView textView, RelativeLayout parentLayout) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity)) return;
            if (!isAdded()) return;
            if (textView == null || parentLayout == null) return;

            GradientDrawable purchasedStyle =
                    (GradientDrawable) ColorUtils.getDrawable(
                            hostActivity,
                            com.planner.journal.R.drawable.ic_festival_paywall_active_plan
                    );

            if (purchasedStyle != null) {
                if (activePlanOfferBorderColor != null && !activePlanOfferBorderColor.isEmpty()) {
                    purchasedStyle.setStroke(
                            (int) DimensionUtils2.toPixels(hostActivity, 1.2f),
                            AppUtils2.parseColorSafe(activePlanOfferBorderColor)
                    );
                }

                if (activePlanOfferBgColor != null && !activePlanOfferBgColor.isEmpty()) {
                    purchasedStyle.setColor(AppUtils2.parseColorSafe(activePlanOfferBgColor));
                }

                if (activePlanOfferTextColor != null && !activePlanOfferTextColor.isEmpty()) {
                    textView.setTextColor(AppUtils2.parseColorSafe(activePlanOfferTextColor));
                }
            }

            parentLayout.setBackground(purchasedStyle);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides the purchased-state header and the one-time offer banner and shows the links
     * container.
     */
    public final void showLoadingState() {
        if (headerLayout != null) {
            headerLayout.setVisibility(View.GONE);
        }

        if (offerBanner != null) {
            offerBanner.setVisibility(View.GONE);
        }

        if (contentLayout2 != null) {
            contentLayout2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles a percentage badge with a 1.2 dp border and text in the subscription offer colours;
     * the drawable keeps its own fill. Errors, including a null text view, are printed and
     * ignored.
     */
    public final void stylePercentBadge(TextView textView) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity)) return;
            if (!isAdded()) return;

            GradientDrawable bgLayout =
                    (GradientDrawable) ColorUtils.getDrawable(
                            hostActivity,
                            com.planner.journal.R.drawable.ic_festival_paywall_active_plan_percentage
                    );

            if (bgLayout != null) {
                if (percentBorderColor != null && !percentBorderColor.isEmpty()) {
                    bgLayout.setStroke(
                            (int) DimensionUtils2.toPixels(hostActivity, 1.2f),
                            AppUtils2.parseColorSafe(percentBorderColor)
                    );
                }

                if (percentTextColor != null && !percentTextColor.isEmpty()) {
                    textView.setTextColor(AppUtils2.parseColorSafe(percentTextColor));
                }
            }

            textView.setBackground(bgLayout);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Hides the subscription plan rows and their container (containerSubPurchase).
     */
    public final void hideBothViews() {
        if (subsLayout != null) {
            subsLayout.setVisibility(View.GONE);
        }

        if (bothContainer != null) {
            bothContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the drawable resource passed as color. It strokes it with borderColor at borderWidth
     * dp and always fills it with planBgColor. A 1.5 dp width becomes about 4 px on a density-2.75
     * screen (1.5 × 2.75 = 4.125, cast to int).
     */
    public final void applyBorderDrawable(View bgRef, float borderWidth, String borderColor, int color) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity)) return;
            if (!isAdded()) return;

            GradientDrawable bgLayout =
                    (GradientDrawable) ColorUtils.getDrawable(
                            hostActivity,
                            color
                    );

            if (bgLayout != null) {
                if (borderColor != null && !borderColor.isEmpty()) {
                    bgLayout.setStroke(
                            (int) DimensionUtils2.toPixels(hostActivity, borderWidth),
                            AppUtils2.parseColorSafe(borderColor)
                    );
                }

                if (planBgColor != null && !planBgColor.isEmpty()) {
                    bgLayout.setColor(AppUtils2.parseColorSafe(planBgColor));
                }
            }

            bgRef.setBackground(bgLayout);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Shows the plan-selection chrome: the links, the rating bar, the restore link and divider,
     * and the no-commitment tagline, with the purchased header hidden. hideAllSections is its
     * inverse.
     */
    public final void showPurchaseViews() {

        if(headerLayout != null){
            headerLayout.setVisibility(View.GONE);
        }
        if(contentLayout2 != null){
            contentLayout2.setVisibility(View.VISIBLE);
        }
        if(bottomBar != null){
            bottomBar.setVisibility(View.VISIBLE);
        }

        if(headerText != null){
            headerText.setVisibility(View.VISIBLE);
        }

        if(headerView != null){
            headerView.setVisibility(View.VISIBLE);
        }

        if(footerText != null){
            footerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the selected-card background from the brown festival drawable with a 1.5 dp stroke in
     * the given border colour and the given fill, each only when non-empty.
     */
    public final void applyCardBackground(View bgRef, String borderColor, String backgroundColor) {
        try {
            if (!AppUtils2.isContextAlive(hostActivity)) return;
            if (!isAdded()) return;

            GradientDrawable bgLayout =
                    (GradientDrawable) ColorUtils.getDrawable(
                            hostActivity,
                            com.planner.journal.R.drawable.border_rect_brown_festival_paywall
                    );

            if (bgLayout != null) {
                if (borderColor != null && !borderColor.isEmpty()) {
                    bgLayout.setStroke(
                            (int) DimensionUtils2.toPixels(hostActivity, 1.5f),
                            AppUtils2.parseColorSafe(borderColor)
                    );
                }

                if (backgroundColor != null && !backgroundColor.isEmpty()) {
                    bgLayout.setColor(AppUtils2.parseColorSafe(backgroundColor));
                }
            }

            bgRef.setBackground(bgLayout);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }



    /**
     * Shows each plan row only when its product id is known. The regular ids apply while the
     * recommended offer applies or student pricing is off; otherwise the student ids apply. The
     * week row also needs isOfferHidden false. The six-month row in the regular branch needs both
     * its id and the twelve-month id.
     */
    public final void updateBadgeVisibility() {

        boolean recommendedOfferEligible = isRecommendedOfferEligible();


        if (recommendedOfferEligible || !BillingManager.getInstance().isStudentIap ) {

            if (defaultBadgeText == null || defaultBadgeText.isEmpty()) {
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);

                }
            } else {
                if (bannerLayout != null && !isOfferHidden) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            }


            if (defaultDiscountText == null || defaultDiscountText.isEmpty()) {
                if (discountLayout != null) {
                    discountLayout.setVisibility(View.GONE);

                }
            } else {
                if (discountLayout != null) {
                    discountLayout.setVisibility(View.VISIBLE);
                }
            }

            if (defaultTrialText == null || defaultTrialText.isEmpty()) {
                if (oneMonthParentLayout != null) {
                    oneMonthParentLayout.setVisibility(View.GONE);
                }
            } else {
                if (oneMonthParentLayout != null) {
                    oneMonthParentLayout.setVisibility(View.VISIBLE);
                }
            }



            // the offer badge needs both its offer and price text
            if (defaultOfferText == null || defaultOfferText.isEmpty()
                    || defaultPriceText == null || defaultPriceText.isEmpty() ) {
                if (offerLayout != null) {
                    offerLayout.setVisibility(View.GONE);
                }
            } else {
                if (offerLayout != null) {
                    offerLayout.setVisibility(View.VISIBLE);
                }
            }


        }else{

            if (festivalBadgeText == null || festivalBadgeText.isEmpty()) {
                if (bannerLayout != null) {
                    bannerLayout.setVisibility(View.GONE);

                }
            } else {
                if (bannerLayout != null && !isOfferHidden) {
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            }

            if (festivalDiscountText == null || festivalDiscountText.isEmpty()) {
                if (discountLayout != null) {
                    discountLayout.setVisibility(View.GONE);

                }
            } else {
                if (discountLayout != null) {
                    discountLayout.setVisibility(View.VISIBLE);
                }
            }

            if (festivalTrialText == null || festivalTrialText.isEmpty()) {
                if (oneMonthParentLayout != null) {
                    oneMonthParentLayout.setVisibility(View.GONE);
                }
            } else {
                if (oneMonthParentLayout != null) {
                    oneMonthParentLayout.setVisibility(View.VISIBLE);
                }
            }

            if (festivalOfferText == null || festivalOfferText.isEmpty()) {
                if (offerLayout != null) {
                    offerLayout.setVisibility(View.GONE);
                }
            } else {
                if (offerLayout != null) {
                    offerLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Writes a fixed default palette and the name default_paywall into planConfig. Setting
     * isShowOnlyTwoPlans to 2 selects the dequeue path of updatePendingProductIds. The fields the
     * views read change only after loadPlanConfig copies them.
     */
    public final void applyDefaultPaywallStyle() {
        if (planConfig == null) return;

        planConfig.setIsShowOnlyTwoPlans(2);

        planConfig.setFreeFestivalImage("");
        planConfig.setProFestivalImage("");

        planConfig.setPlanDefaultSelectionBorderColor("#D5DCE0");
        planConfig.setPlanSelectionBorderColor("#F47D5C");
        planConfig.setPlanSelectionBgColor("#FEF8F7");

        planConfig.setLifeTimePlanBgColor("#F8F8F8");
        planConfig.setLifeTimePlanOfferBgColor("#2AAB02");
        planConfig.setLifeTimePlanOfferTextColor("#FFFFFF");

        planConfig.setLimitedTimeOfferBgColor("#F24E78");
        planConfig.setLimitedTimeOfferTextColor("#FFFFFF");

        planConfig.setSubsPlanBgColor("#FFFFFF");
        planConfig.setSubsPlanOfferTextColor("#9F47FC");
        planConfig.setSubsPlanOfferBorderColor("#9F47FC");

        planConfig.setPlanBigTextColor("#2F333E");
        planConfig.setPlanSmallTextColor("#787878");

        planConfig.setActivePlanOfferBgColor("#60DE34");
        planConfig.setActivePlanOfferTextColor("#FFFFFF");
        planConfig.setActivePlanOfferBorderColor("#60DE34");
        planConfig.setActivePlanSelectionBorderColor("#60DE34");

        planConfig.setCloseIconColor("#9799A0");
        planConfig.setFestivalName("default_paywall");

        planConfig.setMostPopularBgColor("#FFFFFF");
        planConfig.setMostPopularTextColor("#F47D5C");
        planConfig.setMostPopularBorderColor("#FCD8CE");

        planConfig.setFreeTrialTextColor("#FFFFFF");
        planConfig.setFreeTrialBgColor("#F47D5C");
    }





    /**
     * Renders the plans for the current layout mode: one-time only (annualPlanSku), subscriptions
     * only (pendingSkuD) or both (bothLabel2); an unmatched mode changes nothing. Each branch
     * appends its own name to currentWay, so price-lookup errors carry the call chain, e.g.
     * "onViewCreated() \n> displayPurchaseSelectionUI() \n> lunchBothPurchaseUI() \n> ".
     */
    public final void showPurchaseSelection(String currentWay) {
        if (applicationPurchaseType.equals(annualPlanSku)) {

            String partialMethodName = currentWay.concat("displayPurchaseSelectionUI() \n> ");
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            hideBothViews();
            if (inAppPurchaseLayout != null) {
                inAppPurchaseLayout.setVisibility(View.GONE);
            }
            if(subsLayout != null){
                subsLayout.setVisibility(View.GONE);
            }

            if (offerBanner != null && isOfferHidden) {
                offerBanner.setVisibility(View.VISIBLE);
            }
            // One-time order: showPlanSelectLayout, then price texts, then applySelectedPlanStyle
            // (which hides the one-time row again), then applyCardShadow, which restyles the
            // one-time card and re-shows that row last.
            showPlanSelectLayout();
            showPurchaseViews();
            updatePriceText(partialMethodName + "lunchInAppPurchaseUI() \n> ");
            applySelectedPlanStyle();
            applyCardShadow();
        } else if (applicationPurchaseType.equals(pendingSkuD)) {

            String partialMethodName = currentWay.concat("displayPurchaseSelectionUI() \n> ");

            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            // Subscription-only: the one-time rows are hidden, the subscription container and
            // button are shown, and the badges, prices and card highlight are refreshed.
            showLoadingState();
            hideSubsViews();
            showPurchaseViews();

            if(subsLayout != null){
                subsLayout.setVisibility(View.VISIBLE);
            }

            if(subsLayout != null){
                subsLayout.setVisibility(View.VISIBLE);
            }
            if(bothContainer != null){
                bothContainer.setVisibility(View.VISIBLE);
            }

            showInAppLayout();
            updateBadgeVisibility();
            refreshPrices(partialMethodName + "lunchSubsPurchaseUI() \n> ");


            updatePlanUi();

        } else if (applicationPurchaseType.equals(bothLabel2)) {
            String partialMethodName = currentWay.concat("displayPurchaseSelectionUI() \n> ");

            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }

            if (offerBanner != null && isOfferHidden) {
                offerBanner.setVisibility(View.VISIBLE);
            }
            showPurchaseViews();

            updatePriceText(partialMethodName + "lunchBothPurchaseUI() \n> ");
            applySelectedPlanStyle();
            // In the combined mode the one-time card is highlighted only when the one-time plan
            // was requested (code 4) or isAnnualPlanOwned, and never while the subscription mode
            // is selected.
            if (sharedRequestCode == 4 || isAnnualPlanOwned()) {
                if (!currentPlanId2.equals(pendingSkuD)) {
                    applyCardShadow();
                }
            }
            if(subsLayout != null){
                subsLayout.setVisibility(View.VISIBLE);
            }

            if(subsLayout != null){
                subsLayout.setVisibility(View.VISIBLE);
            }

            if(bothContainer != null){
                bothContainer.setVisibility(View.VISIBLE);
            }

            updateBadgeVisibility();

            refreshPrices(partialMethodName + "lunchBothPurchaseUI() \n> ");
            updatePlanUi();

            // Last step of the combined mode. With isAnnualPlanOwned the one-time row shows and
            // the subscription button hides. In the subscription mode it is the other way round.
            if (isAnnualPlanOwned()) {

                showPlanSelectLayout();
                if (inAppPurchaseLayout != null) {
                    inAppPurchaseLayout.setVisibility(View.GONE);
                }
            } else {
                if (currentPlanId2.equals(pendingSkuD)) {

                    showInAppLayout();
                    hideSubsViews();
                }
            }
        }

    }



    /**
     * Applies the requested plan only when asked. selectedPlanIndex takes sharedRequestCode, and
     * currentPlanId2 takes the mode. In the combined mode, codes 1, 2, 3 and 5 select
     * subscriptions and 4 the one-time product; any other code leaves the mode as it was. Code 4
     * gives an empty selected id, so the click events then log getProductIdByIndex(4).
     */
    public final void updateSelectedPurchase(boolean didOfferChange) {
        if (didOfferChange) {
            selectedPlanIndex = sharedRequestCode;


            if (applicationPurchaseType.equals(annualPlanSku)) {
                currentPlanId2 = annualPlanSku;

            } else if (applicationPurchaseType.equals(pendingSkuD)) {
                currentPlanId2 = pendingSkuD;
            } else if (applicationPurchaseType.equals(bothLabel2)) {
                if (sharedRequestCode == 1 || sharedRequestCode == 2 || sharedRequestCode == 3) {

                    currentPlanId2 = pendingSkuD;
                } else if(sharedRequestCode == 4) {
                    currentPlanId2 = annualPlanSku;
                } else if(sharedRequestCode == 5) {

                    currentPlanId2 = pendingSkuD;
                }
            }
        }

    }

    /**
     * Shows the one-time purchase row and hides the consume row. hideSubsViews undoes it.
     */
    public final void showPlanSelectLayout() {
        if (inAppPurchaseLayout2 != null) {
            inAppPurchaseLayout2.setVisibility(View.VISIBLE);
        }

        if(consumeLayout != null) {
            consumeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the upload record: app id 2, user id (skipped when -1), country, language, the
     * purchased plan id, the formatted purchase date, design count, device type, app version and
     * device UUID. Each field is set only when its source is present, so a missing value keeps
     * whatever an earlier fill stored.
     */
    public final void fillPurchaseInfo(PurchaseDetails2 objDataPurchased) {
        objDataPurchased.getPurchaseID();

        if (productInfo == null) {
            productInfo = new UpdateUserPreferencesInfo();
        }

        productInfo.setAppId(2);

        if (AppPreferences.getInstance().getUserId() != -1 ) {
            productInfo.setUserId(AppPreferences.getInstance().getUserId());
        }

        if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryMissing()) {
            productInfo.setCountry(DeviceInfo.getInstance().getCountry());
        }

        if (AppUtils.getLocale() != null && !AppUtils.isLanguageMissing()) {
            productInfo.setLanguage(DeviceInfo.getInstance().getDefaultLanguage());
        }

        if(objDataPurchased.getPurchaseID() != null ) {
            String purchaseId = objDataPurchased.getPurchaseID();
            productInfo.setPurchasePlan(purchaseId);

        }

        String formattedDate = DateFormatter.formatPurchaseDate(objDataPurchased.getPurchaseTime());

        if (formattedDate != null && !formattedDate.isEmpty()) {
            productInfo.setPurchaseDate(formattedDate);
        }

        productInfo.setTotalDesigns(AppPreferences.getInstance().getFinalAllDesignCount());

        if (DeviceInfo.getInstance().getDeviceType() != null && !DeviceInfo.getInstance().getDeviceType().isEmpty()) {
            productInfo.setDeviceType(DeviceInfo.getInstance().getDeviceType());
        }
        if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionMissing()) {
            productInfo.setAppVersion(DeviceInfo.getInstance().getAppVersion());
        }
        if (!AppUtils.isDeviceListEmpty()) {
            productInfo.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
        }

    }

    @Override
    public final void loadPages(List skuDetailsList, SyncTrigger syncTrigger) {
        resolvePrice();

        BillingManager.getInstance().queryInAppPurchases(false,syncTrigger);
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                hostActivity.runOnUiThread(new DelayedPurchaseTask(
                        this,
                        0
                ));
        }
    }

    /**
     * Shows the subscription purchase button row (laySubsPurchase).
     */
    public final void showInAppLayout() {
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.setVisibility(View.VISIBLE);
        }
    }

    public TextView monthlyDetailText;
    public TextView infoText;
    public TextView countryName1Text;
    public TextView countryName2Text;
    public TextView countryName3Text;
    public MaterialCardView badgeCard;
    public TextView savingsView;
    public LottieAnimationView animationView;
    public TextView actionButton;

    /**
     * Holds the ACTIVE_ONE_MONTH_OFF_LABEL, ACTIVE_SIX_MONTH_OFF_LABEL and
     * ACTIVE_TWELVE_MONTH_OFF_LABEL patterns. Each is used through String.format with a single
     * discount argument.
     */
    public String monthlyDiscountFormat = "", billingStatus = "", twelveMonthOffLabel = "";

    /**
     * Fallback for the one-month row when no live price is available: the resource price text,
     * regular or student. The offer label and per-week line show only when the week product was
     * the one priced, e.g. offerTag followed by priceCode.
     */
    public final void updateMonthlyPrice() {
        try {
            if (monthlyDetailText == null || monthlyOfferText == null || monthlyPriceText == null)
                return;
            if (isRecommendedOfferEligible() || !BillingManager.getInstance().isStudentIap)
                monthlyPriceText.setText(monthlyPriceLabel);
            else
                monthlyPriceText.setText(lifetimeSku);

            if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                monthlyDetailText.setVisibility(View.VISIBLE);
                monthlyOfferText.setVisibility(View.VISIBLE);
                monthlyOfferText.setText(String.format(monthlyDiscountFormat, defaultMonthOffer));

                if (isRecommendedOfferEligible() || !BillingManager.getInstance().isStudentIap)
                    monthlyDetailText.setText(offerTag + priceCode);
                else
                    monthlyDetailText.setText(productName + priceCode);
            } else {
                monthlyDetailText.setVisibility(View.GONE);
                monthlyOfferText.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * State for an owned plan that still auto-renews. In manage mode the button shows the
     * manage-subscriptions text; otherwise badgeCard is hidden. The button animation is paused and
     * cleared either way.
     */
    public final void resetLoadingView() {
        if (actionButton != null && inAppPurchaseLayout != null && openedForManageSub) {
            actionButton.setText(manageSubscriptionsText);
            actionButton.setGravity(Gravity.CENTER);
        } else if (badgeCard != null)
            badgeCard.setVisibility(View.GONE);

        if (animationView != null) {
            animationView.pauseAnimation();
            animationView.clearAnimation();
        }
    }

    /**
     * Maps the owned product id onto the plan slots. No owned id means the v3 layout flag is set.
     * The ad-free or monthly id switches to the one-time owned state: purchased header, consume
     * row, purchase chrome hidden. Otherwise each known id selects its index and writes the
     * matching plan field, the first match winning, and updatePlanUi restyles the cards.
     */
    public final void applyPlanState() {
        refreshPlanIds();
        String activePurchaseId = getActivePurchaseId();
        if (activePurchaseId.isEmpty()) {
            useV3Layout = true;
        } else {
            useV3Layout = false;
            if (adFreePurchaseId.equals(activePurchaseId)) {
                this.activePurchaseId = adFreePurchaseId;
                currentPlanId2 = annualPlanSku;
                hideAllSections();
                hideLoadingViews();
                hideBothViews();
                try {
                    PurchaseHistory purchaseHistory = GsonProvider.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String adDetailUrl = AppConstants.baseUrl;

                if (badgeCard != null)
                    badgeCard.setVisibility(View.GONE);
                if (closeIcon != null)
                    closeIcon.setVisibility(View.GONE);
                if (consumeLayout != null)
                    consumeLayout.setVisibility(View.VISIBLE);

            } else if (monthlySku.equals(activePurchaseId)) {
                currentPlanId2 = annualPlanSku;
                this.activePurchaseId = monthlySku;
                hideAllSections();
                hideLoadingViews();
                hideBothViews();
                try {
                    PurchaseHistory purchaseHistory = GsonProvider.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String adDetailUrl = AppConstants.baseUrl;

                if (badgeCard != null)
                    badgeCard.setVisibility(View.GONE);
                if (closeIcon != null)
                    closeIcon.setVisibility(View.GONE);
                if (consumeLayout != null)
                    consumeLayout.setVisibility(View.VISIBLE);

            } else if (this.defaultBadgeText.equals(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                lastSyncStamp = defaultBadgeText;
                selectedPlanIndex = 5;
                showBanner();
                updatePlanUi();
            } else if (this.festivalBadgeText.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                lastSyncStamp = this.festivalBadgeText;
                selectedPlanIndex = 5;
                showBanner();
                updatePlanUi();
            } else if (this.defaultTrialText.equals(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                this.currentPlanKey = defaultTrialText;
                selectedPlanIndex = 1;
                updatePlanUi();
            } else if (this.familySku.equals(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                this.currentPlanKey = familySku;
                selectedPlanIndex = 1;
                updatePlanUi();
            } else if (this.defaultOfferText.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanType = defaultOfferText;
                selectedPlanIndex = 2;
                updatePlanUi();
            } else if (this.festivalOfferText.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanType = festivalOfferText;
                selectedPlanIndex = 2;
                updatePlanUi();
            } else if (this.defaultPriceText.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = defaultPriceText;
                selectedPlanIndex = 3;
                updatePlanUi();
            } else if (this.bonusSku.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = bonusSku;
                selectedPlanIndex = 3;
                updatePlanUi();
            } else if (this.festivalDiscountText.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = festivalDiscountText;
                selectedPlanIndex = 3;
                updatePlanUi();
            } else if (this.annualSku.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanKey = annualSku;
                this.selectedPlanIndex = 1;
                updatePlanUi();
            } else if (this.oneTimeSku.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanKey = oneTimeSku;
                this.selectedPlanIndex = 1;
                updatePlanUi();
            } else if (this.offersSixMonthlyPurchaseId.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanType = offersSixMonthlyPurchaseId;
                this.selectedPlanIndex = 2;
                updatePlanUi();
            } else if (this.introSku.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanType = introSku;
                this.selectedPlanIndex = 2;
                updatePlanUi();
            } else if (this.offersTwelveMonthlyPurchaseId.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = offersTwelveMonthlyPurchaseId;
                this.selectedPlanIndex = 3;
                updatePlanUi();
            } else if (this.couponCode.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = couponCode;
                this.selectedPlanIndex = 3;
                updatePlanUi();
            } else if (this.currentPlanId.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanKey = currentPlanId;
                this.selectedPlanIndex = 1;
                updatePlanUi();
            } else if (this.planIdSubsLifetime.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.currentPlanType = planIdSubsLifetime;
                this.selectedPlanIndex = 2;
                updatePlanUi();
            } else if (this.pendingPlanName.equals(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.applicationPurchaseType = pendingPlanName;
                this.selectedPlanIndex = 3;
                updatePlanUi();
            } else if (isInAnnualList(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                this.lastSyncStamp = activePurchaseId;
                this.selectedPlanIndex = 5;
                updatePlanUi();
                showBanner();
            } else if (isInTrialList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                currentPlanKey = activePurchaseId;
                selectedPlanIndex = 1;
                updatePlanUi();
            } else if (isInFamilyList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                currentPlanType = activePurchaseId;
                selectedPlanIndex = 2;
                updatePlanUi();
            } else if (isInMonthlyList(activePurchaseId)) {
                this.currentPlanId2 = this.pendingSkuD;
                applicationPurchaseType = activePurchaseId;
                this.selectedPlanIndex = 3;
                updatePlanUi();
            } else if (isInSeasonalList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                lastSyncStamp = activePurchaseId;
                selectedPlanIndex = 5;
                updatePlanUi();
                showBanner();
            } else if (isInBonusList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                currentPlanKey = activePurchaseId;
                selectedPlanIndex = 1;
                updatePlanUi();
            } else if (isInPromoList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                currentPlanType = activePurchaseId;
                selectedPlanIndex = 2;
                updatePlanUi();
            } else if (isInLifetimeList(activePurchaseId)) {
                currentPlanId2 = pendingSkuD;
                applicationPurchaseType = activePurchaseId;
                selectedPlanIndex = 3;
                updatePlanUi();
            }
        }
    }

    /**
     * State for an owned plan that no longer auto-renews: white resubscribe text on the button and
     * the button animation playing.
     */
    public final void showLoadingView() {
        if (actionButton != null) {
            actionButton.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
            actionButton.setText(lastPurchaseToken);
        }
        if (animationView != null) {
            animationView.playAnimation();
        }
    }

    /**
     * Fallback for the yearly row when no live price is available. The tagline reads "then
     * <amount> /year" with the regular or student text, and yearlyPriceSummary always takes the
     * regular text. The off-label and per-period text show only when the week, month or six-month
     * product was the one priced.
     */
    public final void updateYearlyPrice() {

        try {
            if (oneYearTaglineText == null || oldPriceText == null)
                return;
            if (savingsView != null)
                savingsView.setVisibility(View.GONE);

            String spannableString;
            if (isRecommendedOfferEligible() || !BillingManager.getInstance().isStudentIap)
                spannableString = "then " + sourceAction + " /year";
            else
                spannableString = "then " + promoText + " /year";

            oneYearTaglineText.setText(spannableString);
            yearlyPriceSummary = sourceAction;

            if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(String.format(twelveMonthOffLabel, defaultTwelveMonthOffer));
                yearlyPerWeekText = "(" +
                        highlightAnimator + priceCode + ")";
            } else if (purchaseTypeSnapshot.equals(currentPlanKey)) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(String.format(twelveMonthOffLabel, defaultTwelveMonthOffer));
                yearlyPerWeekText = "(" +
                        accentColorAlt + billingToken + ")";
            } else if (purchaseTypeSnapshot.equals(currentPlanType)) {
                oldPriceText.setVisibility(View.VISIBLE);
                oldPriceText.setText(String.format(twelveMonthOffLabel, defaultTwelveMonthOffer));
                yearlyPerWeekText = "(" + accentColorHex + priceTagPerSixMonth + ")";
            } else
                oldPriceText.setVisibility(View.GONE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void updateButtonText() {
        // Update button text based on selection
        if (actionButton != null) {
            // Only the yearly card under the recommended offer gets trial wording:
            // ApiConstants.trialButtonText when it is not blank after trim, otherwise try_it_free.
            // Every other case shows the continue text.
            if (selectedPlanIndex == 3 && isRecommendedOfferEligible()) {
                if (actionButton != null) {
                    actionButton.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    actionButton.setText(ApiConstants.trialButtonText.trim().isEmpty() ?
                            getString(R.string.try_it_free) :
                            ApiConstants.trialButtonText.trim());
                }
            } else {

                if (actionButton != null) {
                    actionButton.setTextColor(ColorUtils.getColor(hostActivity, R.color.white));
                    actionButton.setText(continueButtonText);
                }
            }
        }
    }

    /**
     * Fills the three review slots from a JSON array in order. Each object needs gender, name,
     * desc, country, title and date. A missing key or an array of fewer than three throws
     * JSONException, which is caught, so with two entries the first two slots fill and the third
     * keeps its layout text. Gender "M" in any case picks the male avatar; any other value picks
     * the female one.
     */
    public final void bindReviews(JSONArray reviews) {
        try {
            JSONObject reviewOne = reviews.getJSONObject(0);
            String genderOne   = reviewOne.getString("gender");
            String nameOne     = reviewOne.getString("name");
            String descOne     = reviewOne.getString("desc");
            String cityOne     = reviewOne.getString("country");
            String topicOne    = reviewOne.getString("title");
            String dateOne     = reviewOne.getString("date");

            if (genderOne.equalsIgnoreCase("M"))
                loadImageResource(reviewAvatarOne, R.drawable.ic_feedback_userprofile_m1);
            else
                loadImageResource(reviewAvatarOne, R.drawable.ic_feedback_userprofile_f1);

            reviewNameOne.setText(nameOne + ", ");
            countryName1Text.setText(cityOne);
            reviewTitleOne.setText(descOne);
            reviewHeadlineOne.setText(topicOne);
            reviewDateOne.setText(dateOne);

            JSONObject reviewTwo = reviews.getJSONObject(1);
            String genderTwo   = reviewTwo.getString("gender");
            String nameTwo     = reviewTwo.getString("name");
            String descTwo     = reviewTwo.getString("desc");
            String cityTwo     = reviewTwo.getString("country");
            String topicTwo    = reviewTwo.getString("title");
            String dateTwo     = reviewTwo.getString("date");

            if (genderTwo.equalsIgnoreCase("M"))
                loadImageResource(reviewAvatarTwo, R.drawable.ic_feedback_userprofile_m2);
            else
                loadImageResource(reviewAvatarTwo, R.drawable.ic_feedback_userprofile_f2);

            reviewNameTwo.setText(nameTwo + ", ");
            countryName2Text.setText(cityTwo);
            reviewTitleTwo.setText(descTwo);
            reviewHeadlineTwo.setText(topicTwo);
            reviewDateTwo.setText(dateTwo);

            JSONObject reviewThree = reviews.getJSONObject(2);
            String genderThree   = reviewThree.getString("gender");
            String nameThree     = reviewThree.getString("name");
            String descThree     = reviewThree.getString("desc");
            String cityThree     = reviewThree.getString("country");
            String topicThree    = reviewThree.getString("title");
            String dateThree     = reviewThree.getString("date");

            if (genderThree.equalsIgnoreCase("M"))
                loadImageResource(reviewAvatarThree, R.drawable.ic_feedback_userprofile_m3);
            else
                loadImageResource(reviewAvatarThree, R.drawable.ic_feedback_userprofile_f3);

            reviewNameThree.setText(nameThree + ", ");
            countryName3Text.setText(cityThree);
            reviewTitleThree.setText(descThree);
            reviewHeadlineThree.setText(topicThree);
            reviewDateThree.setText(dateThree);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Owned state: the purchased header shows on a white background and the links, rating bar,
     * restore link and tagline hide. showPurchaseViews is its inverse.
     */
    public final void hideAllSections() {
        if (headerLayout != null)
            headerLayout.setVisibility(View.VISIBLE);
        if (backgroundLayout != null)
            backgroundLayout.setBackgroundColor(Color.WHITE);
        if (contentLayout2 != null)
            contentLayout2.setVisibility(View.GONE);
        if (bottomBar != null)
            bottomBar.setVisibility(View.GONE);
        if (headerText != null)
            headerText.setVisibility(View.GONE);
        if (headerView != null)
            headerView.setVisibility(View.GONE);
        if (footerText != null)
            footerText.setVisibility(View.GONE);
    }

    /**
     * Re-renders after a purchase is validated. While premium, a purchase made from this sheet
     * shows the success dialog and unlocks templates when it auto-renews ("1") or
     * isAnnualPlanOwned. The verified id is uploaded, owned or subscription views are laid out,
     * and applyPlanState maps the owned plan. While not premium, the ids and prices reload and the
     * plan selection is shown.
     */
    public final void onValidationResult(SyncTrigger syncTrigger) {
        if (AppPreferences.getInstance().isBillingSupported()) {

            SubscriptionInfo verifiedPurchase = null;

            try {
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null &&
                        !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty())
                    verifiedPurchase = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // The upload runs whenever a flow was active and verified details parsed, even when
            // the success conditions below fail.
            if (isPurchaseFlowActive && verifiedPurchase != null) {

                if ((verifiedPurchase.getAutoRenewStatus() != null &&
                        verifiedPurchase.getAutoRenewStatus().equals("1"))) {
                    showSuccessDialog();
                    relockTemplates();

                } else if (isAnnualPlanOwned()) {
                    showSuccessDialog();
                    relockTemplates();
                }

                PurchaseDetails2 verifiedData2 = new PurchaseDetails2();
                verifiedData2.setPurchaseID(verifiedPurchase.getPurchaseId());
                fillPurchaseInfo(verifiedData2);

                NetworkSyncManager networkSyncManager = NetworkSyncManager.getInstance();
                if(productInfo != null)
                productInfo.toString();
                networkSyncManager.submitWhenIdle(productInfo,
                        ThreadMode.BACKGROUND);
            }

            // A restore shows the restored toast and uploads the verified id again, so a restore
            // during an active flow uploads twice.
            if (syncTrigger == SyncTrigger.RESTORE) {
                Logger2.showToast(hostActivity, restoreTitle);
                if (verifiedPurchase != null) {
                    PurchaseDetails2 verifiedData2 = new PurchaseDetails2();
                    verifiedData2.setPurchaseID(verifiedPurchase.getPurchaseId());
                    fillPurchaseInfo(verifiedData2);

                    NetworkSyncManager networkSyncManager = NetworkSyncManager.getInstance();
                    if(productInfo != null)
                    productInfo.toString();
                    networkSyncManager.submitWhenIdle(productInfo,
                            ThreadMode.BACKGROUND);
                }
            }

            if (verifiedPurchase != null && verifiedPurchase.getAutoRenewStatus() != null) {

                boolean autoRenew = verifiedPurchase.getAutoRenewStatus().equals("1");
            }
            // An owned one-time plan hides every purchase view and shows the purchased header. A
            // subscription keeps the plan list and highlights cards through updatePlanUi.
            if (isAnnualPlanOwned()) {
                hideSubsViews();
                showLoadingState();
                if (inAppPurchaseLayout != null)
                    inAppPurchaseLayout.setVisibility(View.GONE);
                hideBothViews();
                if (contentLayout != null)
                    contentLayout.setVisibility(View.GONE);
                hideLoadingViews();
                hideAllSections();
            } else {
                showLoadingState();
                hideSubsViews();
                updatePlanUi();
            }
            applyPlanState();
        } else {
            // Not premium: ids are reloaded before resolvePrice so the price lookups use the
            // current products.
            loadPlanPrices();

            if (syncTrigger == SyncTrigger.RESTORE)
                Logger2.showToast(hostActivity, nothingToRestoreText);

            resolvePrice();
            updateBadgeVisibility();
            showPurchaseSelection("setUiAfterValidation() \n> ");
        }
    }


    /**
     * Returns the owned product id, or "" when not premium. With verified purchases in use, the
     * verified purchase id counts only when its original transaction id equals the stored
     * purchase's order id; any mismatch or missing order id yields adFreePurchaseId, and an empty
     * transaction id yields "". Transaction "A1" against stored order "A1" returns the verified
     * id; against "A2" it returns the ad-free id.
     */
    public final String getActivePurchaseId() {

        String activeSkuId = "";
        PurchaseHistory loadedSkuDetail = null;
        String actualPlanId = "";

        if (AppPreferences.getInstance().isBillingSupported()) {

            if (AppConstants.isPurchaseFlowEnabled &&
                    AppPreferences.getInstance().getPurchaseVerifiedState() != -1) {
                String origId = "", pId = "";

                SubscriptionInfo verifiedPurchase = null;
                if (AppPreferences.getInstance().getPurchaseVerifiedDetails() != null &&
                        !AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    try {
                        verifiedPurchase = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        e.getMessage();
                    }
                    if (verifiedPurchase != null && verifiedPurchase.getPurchaseId() != null) {
                        verifiedPurchase.getPurchaseId();
                        origId = verifiedPurchase.getPurchaseId();
                        pId = verifiedPurchase.getOriginalTransactionId();
                    }
                }

                if (AppPreferences.getInstance().getPurchasedDetail() != null &&
                        !StringUtils.shouldSkipPurchaseCheck()) {
                    try {
                        loadedSkuDetail = GsonProvider.getGson().fromJson(
                                AppPreferences.getInstance().getPurchasedDetail(),
                                PurchaseHistory.class
                        );
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (loadedSkuDetail != null && StringUtils.sizeOf(loadedSkuDetail) > 0) {
                        Iterator iterator = EncodingUtils.iteratorOf(loadedSkuDetail);
                        while (iterator.hasNext()) {
                            String skuId = (String) iterator.next();
                            if (skuId != null && skuId.length() > 0) {
                                // The order id is taken once any non-empty product id is found;
                                // the product id itself is not used on this path.
                                actualPlanId = loadedSkuDetail.getOrderId();
                                break;
                            }
                        }
                    }
                }
                if (!pId.isEmpty()) {
                    if (!(actualPlanId.isEmpty())) {
                        if (pId.equals(actualPlanId)) {
                            activeSkuId = origId;
                        } else {
                            activeSkuId = adFreePurchaseId;
                        }
                    } else {
                        activeSkuId = adFreePurchaseId;
                    }
                }
            } else if (AppPreferences.getInstance().getPurchasedDetail() != null &&
                    !StringUtils.shouldSkipPurchaseCheck()) {
                try {
                    loadedSkuDetail = GsonProvider.getGson().fromJson(
                            AppPreferences.getInstance().getPurchasedDetail(),
                            PurchaseHistory.class
                    );
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (loadedSkuDetail != null && StringUtils.sizeOf(loadedSkuDetail) > 0) {
                    Iterator iterator = EncodingUtils.iteratorOf(loadedSkuDetail);
                    while (iterator.hasNext()) {
                        String skuId = (String) iterator.next();
                        if (skuId != null && skuId.length() > 0) {
                            activeSkuId = skuId;
                            break;
                        }
                    }
                }
            }
        }

        return activeSkuId;

    }

    /**
     * Only ever shows the week row, and only when offers are not hidden; it never hides it.
     */
    public final void showBanner() {

        if (bannerLayout != null) {
            if (!isOfferHidden)
                bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Purchase-result entry point that shares onValidationResult's rendering.
     */
    public final void onPurchaseResult(SyncTrigger syncTrigger) {
        onValidationResult(syncTrigger);
    }

    /**
     * Shows the post-purchase dialog and clears isPurchaseFlowActive so repeated validations show
     * it once. The yearly card with the free-trial flow enabled schedules a trial reminder and
     * shows PreTrialSuccessDialog. Any other purchase shows TestimonialDialogFragment with this
     * sheet as its analytics helper.
     */
    public final void showSuccessDialog() {
        boolean ifFreeTrialSelected = false;
        if (selectedPlanIndex == 3 && ApiConstants.showFreeTrialFlow) {

            ActivePurchase purchaseInfo = CacheHelper.getInstance().getFreeTrialConfig();
            if (purchaseInfo == null || !purchaseInfo.isFreeTrialEnabled()) {
                ifFreeTrialSelected = false;
            } else {
                ifFreeTrialSelected = true;
            }
            int activeDays = DateFormatter.getTrialDays(bonusSku, "PURCHASE_FREE_TRIAL_SCREEN",
                    "> showPurchaseSuccessFullDialog() \n", hostActivity);

            ReminderScheduler reminderScheduler = new ReminderScheduler(hostActivity);
            Calendar mTime = Calendar.getInstance();
            // A 7-day trial sets the reminder 120 hours (five days) ahead, and any other length 48
            // hours ahead. With seconds and milliseconds zeroed, day 1 at 10:15:42.500 becomes day
            // 6 at 10:15:00.000.
            if (activeDays == 7) {
                mTime.add(Calendar.HOUR_OF_DAY, 120);
            } else {
                mTime.add(Calendar.HOUR_OF_DAY, 48);
            }
            mTime.set(Calendar.SECOND, 0);
            mTime.set(Calendar.MILLISECOND, 0);
            AppPreferences.getInstance().setFreeTrialNotificationTime(mTime.getTimeInMillis());
            reminderScheduler.schedule();
            isPurchaseFlowActive = false;
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();

                if (fm == null) return;
                PreTrialSuccessDialog diag = new PreTrialSuccessDialog(fragmentActivity,
                        ifFreeTrialSelected, activeDays, new PaywallAction(this, 20));
                diag.setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                diag.show(fm, PreTrialSuccessDialog.class.getName());
            }

        } else {
            isPurchaseFlowActive = false;
            if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                FragmentManager fm = fragmentActivity.getSupportFragmentManager();

                if (fm != null) {
                    TestimonialDialogFragment diag = new TestimonialDialogFragment();
                    diag.hostActivity = fragmentActivity;
                    diag.analyticsHelper = this;
                    diag.setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                    boolean isFromOnboarding = false;
                    if (onboardingSource != null && !onboardingSource.isEmpty()) {
                        if (onboardingSource.equals("get_started"))
                            isFromOnboarding = true;
                    }
                    diag.show(fm, TestimonialDialogFragment.class.getName());
                }
            }
        }
    }

    /**
     * Returns the text refreshPrices uses as the currency part. It comes from
     * DateFormatter.lookupDisplayName on the formatted price, else the product's display name,
     * else the PRICE_CURRENCY resource.
     */
    public final String resolveReviewerName(PriceInfo priceInfo) {

        String userName = priceInfo.formattedPrice;
        String appName = priceInfo.displayName;

        String resolved = DateFormatter.lookupDisplayName(userName);

        if (resolved == null || resolved.isEmpty()) {
            if (appName != null && !appName.isEmpty()) {
                resolved = appName;
            } else {
                resolved = freeTrialPrefix;
            }
        }

        return resolved;
    }

    /**
     * Shows the survey sheet with a DelayedPurchaseTask of kind 1 as its dismiss callback. Any
     * exception, e.g. after state is saved, is printed and no survey shows.
     */
    public final void showRatingDialog() {

        try {
            SurveyBottomSheet dialog = new SurveyBottomSheet(fragmentActivity);
            dialog.dismissCallback = new DelayedPurchaseTask(this, 1);
            dialog.show(fragmentActivity.getSupportFragmentManager(), "p93");
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
        }
    }

    public CardView thirdPlanCard;
    public LinearLayout secondPlanLayout;
    public CardView fourthPlanCard;
    public LinearLayout thirdPlanLayout;
    public CardView oneTimePlanCard;
    public LinearLayout fourthPlanLayout;
    public TextView inAppPurchaseButton;
    public RelativeLayout offerBannerLayout;
    public RelativeLayout purchasedLayout;
    public LinearLayout plansContainer;
    public LinearLayout purchaseButtonContainer;
    public TextView secondPlanPriceText;
    public TextView thirdPlanPriceText;
    public ImageView promoImage;
    public MaterialCardView premiumCard;
    public TextView subtitleText;
    public TextView recommendedTitleText;
    public LinearLayout oneTimePlanLayout;
    public TextView recommendedLabelText;
    public RelativeLayout loaderLayout;
    public TextView termsText;
    public RelativeLayout recommendedPlanCheck;
    public RelativeLayout secondPlanCheck;
    public RelativeLayout thirdPlanCheck;
    public RelativeLayout fourthPlanCheck;
    public RelativeLayout recommendedPlanBadge;
    public CardView recommendedPlanCard;
    public CardView secondPlanCard;
    public LinearLayout recommendedPlanLayout;
    public String lastProductId = "";
    public String pendingSubscriptionId = "";
    public String pendingInAppId = "";
    public String pendingConsumableId = "";
    public String lastOrderId = "";
    public String studentPendingProductId = "";
    public String studentPendingSubscriptionId = "";
    public String studentPendingInAppId = "";
    public final ArrayList pendingProductIds = new ArrayList<>();
    public final ArrayList pendingSubscriptionIds = new ArrayList<>();
    public final ArrayList pendingInAppIds = new ArrayList<>();
    public final ArrayList pendingConsumableIds = new ArrayList<>();
    public final ArrayList studentPendingProductIds = new ArrayList<>();
    public final ArrayList studentPendingSubscriptionIds = new ArrayList<>();
    public final ArrayList studentPendingInAppIds = new ArrayList<>();
    public String inAppProductId = "";
    public String alternatePlanProductId = "";
    public String purchaseType = "";
    public String inAppType = "";
    public String subscriptionType = "";
    public String lastSelectedProductId = "";
    /**
     * Chooses handlePurchaseUpdate's local path when server validation is off. When true, a valid
     * or already-owned purchase shows the success dialog and unlocks templates. When false, the
     * screens behind the sheet are refreshed instead.
     */
    public boolean shouldUnlockTemplates = false;
    public String firstPlanPriceLabel = "";
    public String secondPlanPriceLabel = "";
    public String thirdPlanPriceLabel = "";
    public String fourthPlanPriceLabel = "";
    public String firstPlanOfferLabel = "";
    public String secondPlanOfferLabel = "";
    public String thirdPlanOfferLabel = "";
    public String fourthPlanOfferLabel = "";
    public String trialButtonText = "";
    public String trialDescriptionText = "";
    public String subscribeButtonText = "";
    public String oneTimeOfferLabel = "";
    public String restoreMessage = "";
    public String unselectedTextColor = "";
    /**
     * Picks which view step handlePurchaseUpdate runs after a local purchase update:
     * applyPlanState when set, the header image otherwise.
     */
    public boolean isFestivalMode = false;
    /**
     * Records whether handlePurchaseUpdate found a saved product in the weekly lists and
     * reselected it.
     */
    public boolean hasSavedProduct = false;

    /**
     * Records a purchase update. Non-eligible users get the close image shown and back handling
     * set up. The purchase JSON and ad-free flag are stored, and a signed-in user is synced. Then
     * either server validation runs or the local owned or plan layout is applied, and a logged tap
     * gets its success event.
     */
    public final void handlePurchaseUpdate(PurchaseHistory purchaseHistory, boolean isPurchased, SyncTrigger trigger) {
        if (!isRecommendedOfferEligible()) {
            ImageView promoImage = this.promoImage;
            if (promoImage != null) {
                promoImage.setVisibility(View.VISIBLE);
                startPromoAnimation();
            }
        }
        AppPreferences.getInstance().setPurchaseHistoryJson(GsonHelper.getGson().toJson(purchaseHistory, PurchaseHistory.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().setPurchasedAdFree(true);
        if (AppPreferences.getInstance().getUserSignInToken() != null) {
            if (!AppPreferences.getInstance().getUserSignInToken().isEmpty()) {
                UserSyncManager userSyncManager = UserSyncManager.getInstance();
                Activity activity = hostActivity;
                String userToken = AppPreferences.getInstance().getUserSignInToken();
                userSyncManager.syncUser(activity, userToken);
            }
        }
        Objects.toString(trigger);
        if (PurchaseValidator.isValidationEnabled()) {
            // With the validator on, only RESTORE, PURCHASE_IN_APP, PURCHASE_SUBS and
            // PURCHASE_CONSUME are revalidated through PurchaseValidator. Any other trigger, e.g.
            // AUTO_SYNC, goes straight to onValidationResult.
            if (trigger != SyncTrigger.RESTORE && trigger != SyncTrigger.PURCHASE_IN_APP && trigger != SyncTrigger.PURCHASE_SUBS && trigger != SyncTrigger.PURCHASE_CONSUME) {
                onValidationResult(trigger);
            } else {
                PurchaseValidator.getInstance().validatePurchases(true, false, trigger);
            }
        } else {
            if (shouldUnlockTemplates) {
                if (purchaseHistory != null) {
                    if (purchaseHistory.isValid()) {
                        markUserAsPremium();
                        relockTemplates();
                    } else if (isPurchased) {
                        markUserAsPremium();
                        relockTemplates();
                    }
                    onPurchaseInfoReceived(purchaseHistory);
                }
            } else {
                refreshAfterPurchaseChange();
            }
            // A restore shows restoreMessage and uploads the purchase info; with unlocking on,
            // this is its second upload.
            if (trigger == SyncTrigger.RESTORE) {
                PriceUtils.showToast(hostActivity, restoreMessage);
                onPurchaseInfoReceived(purchaseHistory);
            }
            if (purchaseHistory != null) {
                purchaseHistory.isValid();
            }
            if (isFestivalMode) {
                showFestivalViews();
            } else {
                showDefaultViews();
            }
            if (isPurchased) {
                // Purchased: hide the plan screens and show the purchased state
                clearPlanSelection();
                hideOfferViews();
                View view = offerBannerLayout;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                hideTrialViews();
                View view1 = plansContainer;
                if (view1 != null) {
                    view1.setVisibility(View.GONE);
                }
                hideRestoreButton();
                hideFooterViews();
                String tag = AppConstants.baseUrl;
                View premiumCard = this.premiumCard;
                if (premiumCard != null) {
                    premiumCard.setVisibility(View.GONE);
                }
                ImageView headerImage = this.headerImage;
                if (headerImage != null) {
                    headerImage.setVisibility(View.GONE);
                }
                View view2 = purchasedLayout;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
            } else {
                String savedProductId = getSavedProductId();
                // A saved product is reselected only when its id is in the inactive weekly list or
                // the student weekly list; an empty or unlisted id clears hasSavedProduct.
                if (savedProductId.isEmpty() || !isSubscriptionProductId(savedProductId) && !isInAppProductId(savedProductId)) {
                    hasSavedProduct = false;
                } else {
                    selectSavedProduct();
                    hasSavedProduct = true;
                }
                showPlanViews();
                View view = plansContainer;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                View view1 = plansContainer;
                if (view1 != null) {
                    view1.setVisibility(View.VISIBLE);
                }
                View view2 = purchaseButtonContainer;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                updateSubscriptionPriceByCurrency("userHasPurchasedPremiumSubs() \n> ");
                updateContinueButton();
            }
        }
        // The success event uses sourceScreen (the is_from argument) in its name, while click and
        // failure events use sourceScreen2. It also reports revenue, purchase and subscription for
        // the purchase object.
        if (shouldLogPurchase) {
            shouldLogPurchase = false;
            Bundle bundle = new Bundle();
            String purchaseFromValue = purchaseFrom;
            if (purchaseFromValue != null && !purchaseFromValue.isEmpty()) {
                bundle.putString("purchase_from ", purchaseFrom);
            }
            String sourceScreenValue = sourceScreen;
            if (sourceScreenValue != null && !sourceScreenValue.isEmpty()) {
                bundle.putString("is_from", sourceScreen);
            }
            String templateIdValue = templateId;
            if (templateIdValue != null && !templateIdValue.isEmpty()) {
                bundle.putString("template_id", templateId);
            }
            String templateNameValue = templateName;
            if (templateNameValue != null && !templateNameValue.isEmpty()) {
                bundle.putString("template_name", templateName);
            }
            String categoryNameValue = categoryName;
            if (categoryNameValue != null && !categoryNameValue.isEmpty()) {
                bundle.putString("category_name", categoryName);
            }
            String isProValue = isProFlag;
            if (isProValue != null && !isProValue.isEmpty()) {
                bundle.putString("is_pro", isProFlag);
            }
            String templateTypeValue = templateType;
            if (templateTypeValue != null && !templateTypeValue.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            String searchTextValue = searchText;
            if (searchTextValue != null && !searchTextValue.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            bundle.putString("design_count", "" + AppPreferences.getInstance().getFinalAllDesignCount());
            if (purchaseType.equals(subscriptionType)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            } else if (purchaseType.equals(inAppType)) {
                bundle.putString("purchase_product_id", getProductIdByIndex(4));
            }
            String itemNameValue = itemName;
            if (itemNameValue != null && !itemNameValue.isEmpty()) {
                bundle.putString("name", itemName);
            }
            String eventName = "purchase_success_from_" + sourceScreen;
            AnalyticsManager.getInstance().logEvent(bundle, eventName);
            AnalyticsManager.getInstance().logEvent(bundle, "y_t_s_f_common");
            AnalyticsManager.getInstance().logPurchaseRevenue(purchaseHistory);
            AnalyticsManager.getInstance().logPurchase(purchaseHistory);
            AnalyticsManager.getInstance().logSubscription(purchaseHistory);
        }
    }

    /**
     * Maps a plan slot to its product id: 1 currentPlanKey, 2 currentPlanType, 3 yearlySku, 4
     * inAppProductId, 5 alternatePlanProductId, and "" for anything else.
     */
    public final String getProductIdByIndex(int index) {
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return "";
                        }
                        return alternatePlanProductId;
                    }
                    return inAppProductId;
                }
                return yearlySku;
            }
            return currentPlanType;
        }
        return currentPlanKey;
    }

    /**
     * Returns the one-time card to its unselected look. The one-time row is hidden first. The card
     * then gets the gray festival border with a 1 dp borderColor stroke, the lifetime background
     * colour and elevation 0.
     */
    public final void resetOneTimePlanCard() {
        clearPlanSelection();
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            View oneTimePlanLayout = this.oneTimePlanLayout;
            if (oneTimePlanLayout != null && oneTimePlanCard != null) {
                String strokeColor = borderColor;
                try {
                    if (AppUtils.isContextAlive(hostActivity) && isAdded() && oneTimePlanLayout != null) {
                        GradientDrawable drawable = (GradientDrawable) DrawableUtils.getDrawable(hostActivity,
                                com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                        if (drawable != null) {
                            if (strokeColor != null && !strokeColor.isEmpty()) {
                                drawable.setStroke((int) DisplayUtils.dpToPx(hostActivity, 1.0F), AppUtils.parseColor(strokeColor));
                            }
                            String fillColor = backgroundColor;
                            if (fillColor != null && !fillColor.isEmpty()) {
                                drawable.setColor(AppUtils.parseColor(backgroundColor));
                            }
                        }
                        oneTimePlanLayout.setBackground(drawable);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                oneTimePlanCard.setCardElevation(0.0F);
            }
        }
    }

    // action 1 queues the current product id and returns ""; any other action dequeues and returns it
    public final String updatePendingProductIds(int action) {
        // In action 1 the student or regular queue is chosen by the same eligibility rule as the
        // prices, and the id is added only if absent; action 1 twice with sku "s" leaves ["s"] and
        // returns "" both times. Any other action removes "s" from both queues, which is harmless
        // when absent, and returns "s".
        String productId = BillingManager.getInstance().getInAppSku();
        ArrayList pendingProductIds = this.pendingProductIds;
        ArrayList studentPendingProductIds = this.studentPendingProductIds;
        if (action == 1) {
            if (!isRecommendedOfferEligible() && BillingManager.getInstance().isStudentIap) {
                studentPendingProductId = "";
                if (!studentPendingProductIds.contains(productId)) {
                    studentPendingProductIds.add(productId);
                }
            } else {
                pendingProductId = "";
                if (!pendingProductIds.contains(productId)) {
                    pendingProductIds.add(productId);
                }
            }
            return "";
        }
        studentPendingProductIds.remove(productId);
        pendingProductIds.remove(productId);
        return productId;
    }

    /**
     * Returns every card of the alternate plan layout to unselected: gray 1 dp border in
     * borderColor, check mark hidden, elevation 0. The recommended badge is shown with its
     * unselected background, its label made invisible and its title recoloured. The second and
     * third cards reset only when their price views are bound.
     */
    public final void resetPlanCards() {
        if (AppUtils.isContextAlive(hostActivity) && isAdded()) {
            View view = offerBannerLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            LinearLayout layout = fourthPlanLayout;
            if (layout != null && fourthPlanCheck != null && fourthPlanCard != null) {
                applyBorderDrawable(layout, 1.0F, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                fourthPlanCheck.setVisibility(View.GONE);
                fourthPlanCard.setCardElevation(0.0F);
            }
            if (thirdPlanPriceText != null) {
                LinearLayout layout1 = thirdPlanLayout;
                if (layout1 != null && thirdPlanCheck != null && thirdPlanCard != null) {
                    applyBorderDrawable(layout1, 1.0F, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                    thirdPlanCheck.setVisibility(View.GONE);
                    thirdPlanCard.setCardElevation(0.0F);
                }
            }
            if (secondPlanPriceText != null) {
                LinearLayout layout1 = secondPlanLayout;
                if (layout1 != null && secondPlanCheck != null && secondPlanCard != null) {
                    applyBorderDrawable(layout1, 1.0F, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                    secondPlanCheck.setVisibility(View.GONE);
                    secondPlanCard.setCardElevation(0.0F);
                }
            }
            LinearLayout recommendedPlanLayout = this.recommendedPlanLayout;
            if (recommendedPlanLayout != null && recommendedPlanCheck != null && recommendedPlanCard != null && this.recommendedPlanBadge != null) {
                applyBorderDrawable(recommendedPlanLayout, 1.0F, borderColor, com.planner.journal.R.drawable.border_rect_gray_festival_paywall);
                recommendedPlanCheck.setVisibility(View.GONE);
                recommendedPlanCard.setCardElevation(0.0F);
                this.recommendedPlanBadge.setVisibility(View.VISIBLE);
            }
            View recommendedLabelText = this.recommendedLabelText;
            if (recommendedLabelText != null) {
                recommendedLabelText.setVisibility(View.INVISIBLE);
            }
            View recommendedPlanBadge = this.recommendedPlanBadge;
            if (recommendedPlanBadge != null) {
                recommendedPlanBadge.setBackground(DrawableUtils.getDrawable(hostActivity,
                        com.planner.journal.R.drawable.bg_purchase_v3_recommended_unselected));
            }
            TextView recommendedTitleText = this.recommendedTitleText;
            if (recommendedTitleText != null) {
                recommendedTitleText.setTextColor(AppUtils.parseColor(unselectedTextColor));
            }
        }
    }

    /**
     * Returns the template database helper, creating it from hostActivity when clearReferences or
     * a first call left it null.
     */
    public final JournalDataAccess getTemplateDb() {
        if (paywallHelper == null) {
            paywallHelper = new JournalDataAccess(hostActivity);
        }
        return paywallHelper;
    }

    /**
     * Sets the one-time price row. With live details, the formatted price joins the regular or
     * student discount text, followed by " one time". Without details, the one-time button shows
     * the continue text and the row shows "once " plus the resource amount. oldPriceText is the
     * same view as yearlyOfferText, so this text competes with the yearly off-label.
     */
    public final void updateInAppPriceByCurrency(String s) {
        PriceResult priceData = PriceUtils.getPriceFromProductDetails(getProductIdByIndex(4), "PURCHASE_SCREEN_V3", AppUtils3.concat(s, "> updateInAppPriceByCurrency() \n"), hostActivity);
        if (priceData != null) {
            long priceMicros = priceData.priceMicros;
            // The multiplier depends on which product resolvePrice priced: 24.0 for
            // currentPlanKey, 4.0 for currentPlanType, 2.5 for yearlySku. With basePrice 2,000,000
            // priced on currentPlanKey, 48,000,000 and the in-app price micros go to
            // getDiscountPercent.
            if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                Logger2.getDiscountPercent((long) (basePrice * 130.35724639892578), priceMicros);
            } else if (purchaseTypeSnapshot.equals(this.currentPlanKey)) {
                Logger2.getDiscountPercent((long) (basePrice * 24.0), priceMicros);
            } else if (purchaseTypeSnapshot.equals(currentPlanType)) {
                Logger2.getDiscountPercent((long) (basePrice * 4.0), priceMicros);
            } else if (purchaseTypeSnapshot.equals(yearlySku)) {
                Logger2.getDiscountPercent((long) (basePrice * 2.5), priceMicros);
            }
            if (oldPriceText != null) {
                String formattedPrice = PriceUtils.formatPrice(!isRecommendedOfferEligible() && BillingManager.getInstance().isStudentIap ? lifetimeLabel : discountCode, priceData.formattedPrice);
                oldPriceText.setText(formattedPrice + " one time");
                return;
            }
        } else {
            TextView view = inAppPurchaseButton;
            if (view != null) {
                view.setText(continueButtonText);
            }
            if (oldPriceText != null) {
                if (!isRecommendedOfferEligible() && BillingManager.getInstance().isStudentIap) {
                    oldPriceText.setText("once ".concat(lifetimeLabel));
                    return;
                }
                oldPriceText.setText("once ".concat(discountCode));
            }
        }
    }

    /**
     * Maps the selection index to a product id. Index 0 and index 4 return "", so a one-time
     * selection never matches an owned subscription id.
     */
    public final String getSelectedProductId() {
        int index = selectedPlanIndex;
        if (index != 1) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 5) {
                        return "";
                    }
                    return getProductIdByIndex(5);
                }
                return yearlySku;
            }
            return currentPlanType;
        }
        return currentPlanKey;
    }

    // Clears the locked flag on every saved template and stores it again
    public final void relockTemplates() {
        ArrayList list = getTemplateDb().getAllTemplates();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) != null) {
                    JournalTemplate template = (JournalTemplate) list.get(i);
                    if (template != null && template.isTemplateLocked()) {
                        template.setTemplateLocked(false);
                        template.getReEdit_Id();
                        if (template.getPageDataArrayList() != null && !template.getPageDataArrayList().isEmpty()) {
                            getTemplateDb().updateTemplate(template.getReEdit_Id(), template, template.getUpdatedTime());
                        } else if (template.getJsonListObjArrayList() != null && !template.getJsonListObjArrayList().isEmpty()) {
                            getTemplateDb().updateTemplateJson(template, template.getReEdit_Id(), template.getUpdatedTime(), new TemplateCallback2(6, template));
                        } else {
                            getTemplateDb().updateTemplate(template.getReEdit_Id(), template, template.getUpdatedTime());
                        }
                        template.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void loadAllPages(SyncTrigger trigger) {
        onValidationResult(trigger);
    }

    /**
     * Dismisses BillingManager's loading dialog when the plan dialog closes.
     */
    public final void onPlanDismissed() {
        BillingManager.getInstance().hideLoadingDialog();
    }

    public TextView subsDescriptionText;

    public TextView perMonthSixMonthPriceText;
    public LinearLayout offerLayout2;
    public TextView yearlyOfferText;


    /**
     * Hides the viewAllPurchase container and the white shimmer background; showPurchaseSelection
     * shows both again.
     */
    public final void hideLoadingViews() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Fills the week, month, six-month and year rows from live product details, falling back to
     * resource texts. Savings labels show only relative to purchaseTypeSnapshot, the product
     * priced into basePrice. Every lookup carries callerTag plus its section name for error logs.
     */
    public final void refreshPrices(String callerTag) {

        if (getProductIdByIndex(5) != null && !getProductIdByIndex(5).isEmpty()) {
            PriceInfo v =
                    DateFormatter.getPriceInfo(getProductIdByIndex(5), "PURCHASE_SCREEN_V3",
                            AppUtils3.concat(callerTag, "> setWeeklyPriceDetails() "), hostActivity);

            if (v != null) {
                String priceText = v.formattedPrice;

                if (lifetimeSubtitleText != null) {
                    if (priceText != null && !priceText.isEmpty()) {

                        if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                            // Week row: Logger2.formatPrice fills the resource pattern with the
                            // live price and " /week" follows. The fallback below uses the raw
                            // resource text with "/week" and no space.
                            lifetimeSubtitleText.setText(Logger2.formatPrice(activeSubscription, priceText) + " /week");
                        } else {
                            lifetimeSubtitleText.setText(Logger2.formatPrice(sourceAction, priceText) + " /week");
                        }
                    }
                }
            } else {
                try {
                    if (lifetimeSubtitleText != null) {
                        if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                            lifetimeSubtitleText.setText(activeSubscription + "/week");
                        } else {
                            lifetimeSubtitleText.setText(sourceAction + "/week");
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }


        if (currentPlanKey != null && !currentPlanKey.isEmpty()) {
            PriceInfo v =
                    DateFormatter.getPriceInfo(currentPlanKey, "PURCHASE_SCREEN_V3",
                            AppUtils3.concat(callerTag, " > setMonthlyPriceDetails()"), hostActivity);
            if (v != null) {
                String priceText = v.formattedPrice;
                long priceMicros = v.priceAmountMicros;
                // Month row: the live price of 4,990,000 micros is 4.99, and 4.99 / 4.34524 =
                // 1.148 is rounded up to a whole 2 per week, shown with priceCode.
                float perMonth = (float) priceMicros / 1000000.0F;
                if (monthlyDetailText != null && monthlyPriceText != null) {
                    if (priceText != null && !priceText.isEmpty()) {

                        if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                            monthlyPriceText.setText(
                                    Logger2.formatPrice(lifetimeSku, priceText));
                        } else {
                            monthlyPriceText.setText(
                                    Logger2.formatPrice(monthlyPriceLabel, priceText));
                        }

                        if (monthlyDetailText != null && monthlyOfferText != null) {

                            if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                                monthlyOfferText.setVisibility(View.VISIBLE);
                                monthlyDetailText.setVisibility(View.VISIBLE);
                                String currencySymbol = resolveReviewerName(v);
                                TextView detailView = monthlyDetailText;

                                // a month averages 4.34524 weeks
                                AppUtils.setPriceText(new StringBuilder().append((int) Math.ceil((float) (perMonth / 4.34524))),
                                        priceCode, currencySymbol, detailView);

                                // The savings label uses period codes 5 and 1 against basePrice,
                                // and monthlyDiscountFormat puts the percent text into the offer
                                // label.
                                Object[] discountArgs = new Object[]{AppUtils.buildPercentLabel(DateFormatter.calculateSavingsPercent(5, 1, basePrice, priceMicros), new StringBuilder(), "%")};

                                monthlyOfferText.setText(String.format(monthlyDiscountFormat, discountArgs));
                            } else {
                                monthlyDetailText.setVisibility(View.GONE);
                                monthlyOfferText.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // A product with no formatted price, missing views or missing details all
                        // fall back to updateMonthlyPrice's resource texts.
                        updateMonthlyPrice();
                    }
                } else {
                    updateMonthlyPrice();
                }
            } else {
                updateMonthlyPrice();
            }
        }

        if (currentPlanType != null && !currentPlanType.isEmpty()) {
            PriceInfo v =
                    DateFormatter.getPriceInfo(currentPlanType, "PURCHASE_SCREEN_V3",
                            AppUtils3.concat(callerTag, "> setSixMonthPriceByCurrency() "), hostActivity);


            if (v != null) {
                String priceText = v.formattedPrice;

                long priceMicros = v.priceAmountMicros;

                float sixMonthPrice = (float) priceMicros / 1000000.0F;

                // Six-month row: 29,990,000 micros is 29.99. With the week product priced, 29.99 /
                // 26.0715 = 1.150 rounds up to 2 per week. With the month product priced, 29.99 /
                // 6 = 4.998 rounds up to 5 per month.
                float perMonth = sixMonthPrice / 6.0F;
                if (perMonthSixMonthPriceText != null && secondaryText != null && annualOfferText != null) {
                    if (priceText != null && !priceText.isEmpty()) {
                        if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                            secondaryText.setText(Logger2.formatPrice(offerToken, priceText));
                        } else {
                            secondaryText.setText(Logger2.formatPrice(lastPurchaseSku, priceText));
                        }

                        String currencySymbol = resolveReviewerName(v);

                        if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                            perMonthSixMonthPriceText.setVisibility(View.VISIBLE);
                            annualOfferText.setVisibility(View.VISIBLE);

                            TextView priceView = perMonthSixMonthPriceText;

                            // six months average 26.0715 weeks
                            AppUtils.setPriceText(new StringBuilder().append((int) Math.ceil(sixMonthPrice / 26.0715f)), priceCode,
                                    currencySymbol, priceView);

                            Object[] discountArgs = new Object[]{
                                    AppUtils.buildPercentLabel(DateFormatter.calculateSavingsPercent(5, 2, basePrice, priceMicros), new StringBuilder(), "%")};

                            annualOfferText.
                                    setText(String.format(billingStatus, discountArgs));
                        } else if (purchaseTypeSnapshot.equals(currentPlanKey)) {
                            perMonthSixMonthPriceText.setVisibility(View.VISIBLE);
                            annualOfferText.setVisibility(View.VISIBLE);

                            TextView priceView = perMonthSixMonthPriceText;
                            AppUtils.setPriceText(new StringBuilder().append((int) Math.ceil(perMonth)), billingToken
                                    , currencySymbol, priceView);
                            Object[] discountArgs = new Object[]{
                                    AppUtils.buildPercentLabel(DateFormatter.calculateSavingsPercent(1, 2, basePrice, priceMicros), new StringBuilder(), "%")};

                            annualOfferText.
                                    setText(String.format(billingStatus, discountArgs));
                        } else {
                            perMonthSixMonthPriceText.setVisibility(View.GONE);
                            annualOfferText.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                try {
                    if (perMonthSixMonthPriceText != null && secondaryText != null && annualOfferText != null) {
                        if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                            secondaryText.setText(offerToken);
                        } else {
                            secondaryText.setText(lastPurchaseSku);
                        }


                        if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                            perMonthSixMonthPriceText.setVisibility(View.VISIBLE);
                            annualOfferText.setVisibility(View.VISIBLE);

                            if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                                perMonthSixMonthPriceText.setText(studentPerWeekOfSixMonthPrice + priceCode);
                            } else {
                                perMonthSixMonthPriceText.setText(bothLabel + priceCode);
                            }

                            annualOfferText.setText(String.format(billingStatus, defaultSixMonthOffer));
                        } else if (purchaseTypeSnapshot.equals(currentPlanKey)) {
                            perMonthSixMonthPriceText.setVisibility(View.VISIBLE);
                            annualOfferText.setVisibility(View.VISIBLE);
                            if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                                perMonthSixMonthPriceText.setText(monthlyFreeLabel + billingToken);
                            } else {
                                perMonthSixMonthPriceText.setText(perMonthOfSixMonthPrice + billingToken);
                            }
                            annualOfferText.setText(String.format(billingStatus, defaultSixMonthOffer));
                        } else {
                            perMonthSixMonthPriceText.setVisibility(View.GONE);
                            annualOfferText.setVisibility(View.GONE);
                        }
                    }

                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        // Both yearly summaries are cleared first so a failed lookup cannot leave old numbers in
        // the trial texts built below.
        yearlyPerWeekText = "";
        yearlyPriceSummary = "";
        if (yearlySku != null && !yearlySku.isEmpty()) {

            PriceInfo v =
                    DateFormatter.getPriceInfo(yearlySku, "PURCHASE_SCREEN_V3", AppUtils3.concat(callerTag, " setTwelveMonthPriceByCurrency() "), hostActivity);


            if (v != null) {
                String priceText = v.formattedPrice;

                long priceMicros = v.priceAmountMicros;

                float yearlyPrice = (float) priceMicros / 1000000.0F;
                if (oneYearTaglineText != null && priceText != null && !priceText.isEmpty()) {

                    if (!(isRecommendedOfferEligible()) && BillingManager.getInstance().isStudentIap) {
                        String studentPrice = Logger2.formatPrice(promoText, priceText);
                        oneYearTaglineText.setText("then " + studentPrice + " /year, auto-renews");
                    } else {
                        String regularPrice = Logger2.formatPrice(sourceAction, priceText);
                        oneYearTaglineText.setText("then " + regularPrice + " /year, auto-renews");
                    }

                    yearlyPriceSummary = Logger2.formatPrice(sourceAction, priceText);

                    String reviewer = resolveReviewerName(v);

                    float baseDivider;
                    // what the selected plan would cost over one year
                    float originalPrice;

                    // Week product priced: the struck-through original is the weekly base price
                    // times 52.1429, e.g. 2.99 × 52.1429 = 155.91, shown as 156.
                    if (purchaseTypeSnapshot.equals(getProductIdByIndex(5))) {
                        // a year averages 52.1429 weeks
                        baseDivider = 52.1429f;

                        DateFormatter.roundPrice(yearlyPrice / baseDivider);

                        DateFormatter.calculateSavingsPercent(5, 3, basePrice, priceMicros);

                        originalPrice = (float) basePrice / 1000000.0F * baseDivider;
                    } else if (purchaseTypeSnapshot.equals(currentPlanKey)) {
                        yearlyOfferText.setVisibility(View.VISIBLE);
                        baseDivider = 12.0f;
                        String weeklyPriceDisplay = AppUtils.formatAmount(yearlyPrice / baseDivider, new StringBuilder(""));

                        Object[] discountArgs = new Object[]{
                                AppUtils.buildPercentLabel(DateFormatter.calculateSavingsPercent(1, 3, basePrice, priceMicros), new StringBuilder(), "%")};

                        yearlyOfferText.setText(String.format(twelveMonthOffLabel, discountArgs));
                        StringBuilder builder = new StringBuilder("(");
                        yearlyPerWeekText =
                                AppUtils.appendConcatenated(AppUtils3.newBuilderFrom(weeklyPriceDisplay), billingToken, reviewer, builder, ")");
                        originalPrice = (float) basePrice / 1000000.0F * baseDivider;

                    } else if (purchaseTypeSnapshot.equals(currentPlanType)) {
                        yearlyOfferText.setVisibility(View.VISIBLE);
                        baseDivider = 2.0F;
                        String weeklyPriceDisplay = AppUtils.formatAmount(yearlyPrice / baseDivider, new StringBuilder(""));
                        int discount = DateFormatter.calculateSavingsPercent(2, 3, basePrice, priceMicros);

                        Object[] discountArgs = new Object[]{
                                AppUtils.buildPercentLabel(discount, new StringBuilder(), "%")};

                        yearlyOfferText.setText(String.format(twelveMonthOffLabel, discountArgs));
                        StringBuilder builder = new StringBuilder("(");
                        yearlyPerWeekText =
                                AppUtils.appendConcatenated(AppUtils3.newBuilderFrom(weeklyPriceDisplay), priceTagPerSixMonth, reviewer
                                        , builder, ")");

                        originalPrice = (float) basePrice / 1000000.0F * baseDivider;
                    } else {
                        yearlyOfferText.setVisibility(View.GONE);
                        originalPrice = 0.0F;
                    }

                    if (twelveOriginalPriceText != null) {
                        // The original price is the currency text followed by the rounded amount;
                        // with no plan priced it reads the currency followed by 0.
                        twelveOriginalPriceText.setText(reviewer.concat("" + Math.round(originalPrice)));
                    }
                    if (savingsView != null) {
                        savingsView.setVisibility(View.GONE);
                    }


                } else {
                    updateYearlyPrice();
                    if (twelveOriginalPriceText != null) {
                        twelveOriginalPriceText.setText(sourceAction);
                    }
                }
            } else {
                updateYearlyPrice();
                if (twelveOriginalPriceText != null) {
                    twelveOriginalPriceText.setText(sourceAction);
                }
            }


            // The trial texts are built only while the recommended offer applies and the yearly
            // product has a free trial with a non-empty period and pricing phases.
            if ((isRecommendedOfferEligible())) {
                if (yearlySku != null && !yearlySku.isEmpty() && AppUtils2.isContextAlive(hostActivity)) {
                    String skuId = yearlySku;


                    if (DateFormatter.hasFreeTrial(skuId)) {
                        String trialTag = AppUtils3.concat(callerTag, "> setTwelveMonthPriceByCurrency() \n");


                        String trialPeriod = DateFormatter.getFreeTrialPeriod(hostActivity, skuId, trialTag);

                        if (trialPeriod != null && !trialPeriod.isEmpty()) {
                            String screenName = "oy2";
                            String detailsTag = AppUtils3.concat(callerTag, "> setTwelveMonthPriceByCurrency() \n");


                            ProductDetails.SubscriptionOfferDetails productDetails =
                                    DateFormatter.getValidFreeTrialPlan(skuId, screenName, detailsTag, hostActivity);

                            if (productDetails != null) {
                                ProductDetails.PricingPhases productInfo = productDetails.getPricingPhases();
                                if (productInfo != null) {
                                    ArrayList offerList = new ArrayList(productInfo.getPricingPhaseList());
                                    if (offerList != null && !offerList.isEmpty()) {

                                        String offerScreenName = "oy2";
                                        String offerTag = AppUtils3.concat(callerTag, "> setTwelveMonthPriceByCurrency() \n");

                                        ProductDetails.PricingPhase offerPrice =
                                                DateFormatter.getFirstPricePhase(productDetails, offerScreenName, offerTag, hostActivity);

                                        if (offerPrice != null) {
                                            String offerPriceText = offerPrice.getFormattedPrice();
                                            if (offerPriceText != null) {
                                                // A first phase priced "Free" in any case gives
                                                // free-trial wording. For a period text such as
                                                // "7-Days", the subscription line reads "7 days
                                                // free, then <yearly> per year". A paid intro phase
                                                // reads "<period> For <price>" instead.
                                                if (offerPriceText.equalsIgnoreCase("Free")) {
                                                    if (freeTrialDetailsText != null) {
                                                        freeTrialDetailsText.setVisibility(View.VISIBLE);
                                                        freeTrialDetailsText.setText(trialPeriod.concat(" free, then just ").concat(yearlyPriceSummary).concat("/year").concat(" ").concat(yearlyPerWeekText));
                                                    }

                                                    if (freeTrialSubscriptionText != null) {
                                                        freeTrialSubscriptionText.setVisibility(View.VISIBLE);
                                                        freeTrialSubscriptionText.setText(trialPeriod.replace("-", " ").toLowerCase().concat(" free, then ").concat(yearlyPriceSummary).concat(" per year"));
                                                    }
                                                } else {
                                                    if (freeTrialDetailsText != null) {
                                                        freeTrialDetailsText.setVisibility(View.VISIBLE);
                                                        freeTrialDetailsText.setText(trialPeriod.concat(" For ").concat(offerPriceText));
                                                    }

                                                    if (freeTrialSubscriptionText != null) {
                                                        freeTrialSubscriptionText.setVisibility(View.VISIBLE);
                                                        freeTrialSubscriptionText.setText(trialPeriod.concat(" For ").concat(offerPriceText));
                                                    }
                                                }
                                            }
                                        }


                                        if (mostPopularText != null) {
                                            // Removing every 'S' and 's' turns "7-Days" into
                                            // "7-Day", so the badge and heading read "7-Day free
                                            // trial".
                                            mostPopularText.setText(trialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                        }

                                        if (headingA != null) {
                                            headingA.setText(trialPeriod.replace("S", "").replace("s", "").concat(" free trial"));
                                        }


                                        if (offerLayout2 != null) {
                                            offerLayout2.setVisibility(View.VISIBLE);
                                        }
                                        if (twelveOriginalPriceText != null) {
                                            twelveOriginalPriceText.setPaintFlags(twelveOriginalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        }
                                        if (oneYearTaglineText != null) {
                                            oneYearTaglineText.setVisibility(View.VISIBLE);
                                            oneYearTaglineText.setText("then " + yearlyPriceSummary + " /year, auto-renews");
                                        }

                                        if (savingsView != null) {
                                            savingsView.setVisibility(View.VISIBLE);
                                            // Lowercasing "7-Days" and removing "days" then "day"
                                            // leaves "7-", so the text becomes "Get a 7-day ".
                                            String trialDays = trialPeriod.toLowerCase().replace("days", "").replace("day", "").trim();
                                            savingsView.setText("Get a " + trialDays + "day ");
                                        }


                                    }
                                }
                            }
                        }
                    }
                }
            }

        }

        if (footerText3 != null) {
            // footerText3 (bound to the SuccessSupport view) shows the app_subs_description
            // pattern with the app name inserted.
            footerText3.setText(String.format(lastRenderedSku, logTag));
        }


    }


    /**
     * Hands the trigger to a PurchaseDialogRunnable of kind 1 on the UI thread, only while the
     * activity is alive and the sheet attached.
     */
    public final void onPriceListUpdated(SyncTrigger purchaseType) {
        String baseUrl = AppConstants.baseUrl;

        if (AppUtils2.isContextAlive(hostActivity) && this.isAdded()) {

            hostActivity.runOnUiThread(new PurchaseDialogRunnable(this, purchaseType, 1));
        }

    }

    public LinearLayout sixMonthLayout;
    public CardView weekCard;
    public ImageLoader imageLoader;
    public CardView containerCard;
    public TextView weekOffText;
    public TextView planDescriptionText;
    public ImageView closeSheet;
    public TextView planTitleText;
    public TextView twelveMonthSubtitleText;
    public TextView twelveMonthOffText;
    public TextView sixMonthOffText;
    public TextView oneMonthOffText;
    public RelativeLayout successLayout;
    public RelativeLayout twelveMonthPurchasedBadge;
    public RelativeLayout sixMonthPurchasedBadge;
    public LinearLayout yearlyPurchasedLayout;
    public RelativeLayout oneMonthPurchasedBadge;
    public RelativeLayout weekPurchasedBadge;
    public CardView twelveMonthCard;
    public CardView sixMonthCard;
    public LinearLayout twelveMonthLayout;
    public String configJson = "";
    public String paywallType = "";
    public String weeklyPrice = "";
    public String monthlyPrice = "";
    public String sixMonthPrice = "";
    public String yearlyPrice = "";
    public String lifetimePrice = "";
    public String currencyCode = "";
    public String offerPrice = "";
    public final ArrayList subscriptionSkus = new ArrayList<>();
    public final ArrayList inAppSkus = new ArrayList<>();
    public final ArrayList inAppDetails = new ArrayList<>();
    public String weeklySku = "";
    public String oneMonthSku = "";
    public String sixMonthSku = "";
    public String selectedPurchaseType = "";
    public String purchaseTypeInApp = "";
    public String purchaseTypeSubs = "";
    public String offerSku = "";
    public String purchaseToken = "";
    public String weeklyPriceText = "";
    public String sixMonthPriceText = "";
    public String yearlyPriceText = "";
    public String lifetimePriceText = "";
    public String offerPriceText = "";
    public String weeklyPerDayText = "";
    public String sixMonthPerMonthText = "";
    public String yearlyPerMonthText = "";
    public String discountText = "";
    public String trialText = "";
    public String titleText = "";
    /**
     * Holds the terms_of_use_link URL that the terms links open.
     */
    public String termsLink = "";
    /**
     * Holds the support_link URL that the support links open.
     */
    public String supportLink = "";
    /**
     * Toast text userHasNotPurchase shows when a restore finds nothing.
     */
    public String noPurchaseFoundMessage = "";
    /**
     * Set by onClick's one-time taps just before purchaseInApp runs.
     */
    public boolean isOfferPurchase = false;

    /**
     * Restyles the plan cards after the selection or ownership changes. All cards are reset, the
     * selected one gets the accent border and shadow, and the owned plan's card gets the green
     * border and purchased badge. The purchase button is then set from the verified or stored
     * purchase.
     */
    public final void updatePlanUi() {
        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            resetPlanCards();
            if (selectedPlanIndex == 1) {
                showInAppLayout();
                LinearLayout layout = oneMonthLayout;
                if (layout != null) {
                    applyCardBackground(layout, accentColor, accentColorSecondary);
                }
                CardView card = oneMonthCard;
                if (card != null) {
                    card.setCardElevation(5.0F);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String accentColorHex = accentColor;
                        if (accentColorHex != null && !accentColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(accentColor);
                            oneMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            oneMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            } else if (selectedPlanIndex == 2) {
                showInAppLayout();
                LinearLayout layout = sixMonthLayout;
                if (layout != null) {
                    applyCardBackground(layout, accentColor, accentColorSecondary);
                }
                CardView sixMonthCard = this.sixMonthCard;
                if (sixMonthCard != null) {
                    sixMonthCard.setCardElevation(5.0F);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String accentColorHex = accentColor;
                        if (accentColorHex != null && !accentColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(accentColor);
                            this.sixMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            this.sixMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
            } else if (selectedPlanIndex == 3) {
                View freeTrialSubtitleLayout = this.freeTrialSubtitleLayout;
                if (freeTrialSubtitleLayout != null) {
                    freeTrialSubtitleLayout.setVisibility(View.GONE);
                }
                View planDescriptionText = this.planDescriptionText;
                if (planDescriptionText != null) {
                    planDescriptionText.setVisibility(View.GONE);
                }
                View footerText = this.footerText;
                if (footerText != null) {
                    footerText.setVisibility(View.INVISIBLE);
                }
                showInAppLayout();
                LinearLayout twelveMonthLayout = this.twelveMonthLayout;
                if (twelveMonthLayout != null) {
                    applyCardBackground(twelveMonthLayout, accentColor, accentColorSecondary);
                }
                CardView twelveMonthCard = this.twelveMonthCard;
                if (twelveMonthCard != null) {
                    twelveMonthCard.setCardElevation(5.0F);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String accentColorHex = accentColor;
                        if (accentColorHex != null && !accentColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(accentColor);
                            this.twelveMonthCard.setOutlineAmbientShadowColor(shadowColor);
                            this.twelveMonthCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                // The yearly card under the recommended offer also shows the trial details and the
                // selected Most Popular style, and the tagline reads "No payment due now".
                if (isRecommendedOfferEligible()) {
                    View freeTrialDetailsText = this.freeTrialDetailsText;
                    if (freeTrialDetailsText != null) {
                        freeTrialDetailsText.setVisibility(View.VISIBLE);
                    }
                    View layoutRecommended = this.layoutRecommended;
                    if (layoutRecommended != null) {
                        layoutRecommended.setBackground(ColorUtils.getDrawable(hostActivity,
                                com.planner.journal.R.drawable.bg_purchase_v3_recommended_selected));
                    }
                    TextView mostPopularText = this.mostPopularText;
                    if (mostPopularText != null) {
                        mostPopularText.setTextColor(Color.WHITE);
                    }
                    TextView cancelAnyTimeText = this.cancelAnyTimeText;
                    if (cancelAnyTimeText != null) {
                        cancelAnyTimeText.setText("No payment due now");
                    }
                    View footer = this.footerText;
                    if (footer != null) {
                        footer.setVisibility(View.VISIBLE);
                    }
                    View subtitleLayout = this.freeTrialSubtitleLayout;
                    if (subtitleLayout != null) {
                        subtitleLayout.setVisibility(View.VISIBLE);
                    }
                }
            } else if (selectedPlanIndex == 5) {
                showInAppLayout();
                View freeTrialSubtitleLayout = this.freeTrialSubtitleLayout;
                if (freeTrialSubtitleLayout != null) {
                    freeTrialSubtitleLayout.setVisibility(View.GONE);
                }
                View descriptionView = planDescriptionText;
                if (descriptionView != null) {
                    descriptionView.setVisibility(View.GONE);
                }
                View footerText = this.footerText;
                if (footerText != null) {
                    footerText.setVisibility(View.INVISIBLE);
                }
                LinearLayout layout = weekLayout;
                if (layout != null) {
                    applyCardBackground(layout, accentColor, accentColorSecondary);
                }
                CardView card = weekCard;
                if (card != null) {
                    card.setCardElevation(5.0F);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String accentColorHex = accentColor;
                        if (accentColorHex != null && !accentColorHex.isEmpty()) {
                            int shadowColor = Color.parseColor(accentColor);
                            weekCard.setOutlineAmbientShadowColor(shadowColor);
                            weekCard.setOutlineSpotShadowColor(shadowColor);
                        }
                    }
                }
                TextView descriptionText = planDescriptionText;
                if (descriptionText != null) {
                    descriptionText.setText("Get full access to all PRO features");
                    planDescriptionText.setVisibility(View.VISIBLE);
                }
            }

            // Mark the card of the plan that is already purchased
            String currentPlanId = getCurrentPlanId();
            // Marks the owned card. The owned id is compared with the week, one-month, six-month
            // and yearly ids, and the first match gets the green border and its badge; the yearly
            // match also hides the Most Popular card.
            if (AppUtils2.isContextAlive(hostActivity) && isAdded() && !currentPlanId.isEmpty()) {
                if (currentPlanId.equals(getProductIdByIndex(5))) {
                    if (weekPurchasedBadge != null && weekOffText != null) {
                        LinearLayout layout = weekLayout;
                        if (layout != null && weekCard != null) {
                            applyBorderDrawable(layout, 1.5F, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            weekPurchasedBadge.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (currentPlanId.equals(this.oneMonthSku)) {
                    if (oneMonthPurchasedBadge != null) {
                        LinearLayout layout = oneMonthLayout;
                        if (layout != null && oneMonthCard != null && oneMonthOffText != null) {
                            applyBorderDrawable(layout, 1.5F, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            oneMonthPurchasedBadge.setVisibility(View.VISIBLE);
                            oneMonthOffText.setVisibility(View.GONE);
                        }
                    }
                } else if (currentPlanId.equals(sixMonthSku)) {
                    if (sixMonthPurchasedBadge != null) {
                        LinearLayout layout = sixMonthLayout;
                        if (layout != null && this.sixMonthCard != null && sixMonthOffText != null) {
                            applyBorderDrawable(layout, 1.5F, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                            sixMonthPurchasedBadge.setVisibility(View.VISIBLE);
                            sixMonthOffText.setVisibility(View.GONE);
                        }
                    }
                } else if (currentPlanId.equals(yearlySku) && twelveMonthPurchasedBadge != null) {
                    LinearLayout twelveMonthLayout = this.twelveMonthLayout;
                    if (twelveMonthLayout != null && this.twelveMonthCard != null && this.twelveMonthOffText != null && this.layoutRecommended != null) {
                        applyBorderDrawable(twelveMonthLayout, 1.5F, borderColor, com.planner.journal.R.drawable.border_rect_green_festival_paywall);
                        twelveMonthPurchasedBadge.setVisibility(View.VISIBLE);
                        this.twelveMonthOffText.setVisibility(View.GONE);
                        this.layoutRecommended.setVisibility(View.GONE);
                        TextView twelveMonthSubtitleText = this.twelveMonthSubtitleText;
                        if (twelveMonthSubtitleText != null) {
                            twelveMonthSubtitleText.setText(getString(com.planner.journal.R.string.yearly_plan_purchased_subtitle));
                        }
                    }
                }
                // Unless the yearly plan is owned, the Most Popular text and subtitle return and
                // yearlySku becomes getInAppSkuAlt whichever way eligibility goes, so later
                // index-3 lookups use that id.
                if (!currentPlanId.equals(yearlySku)) {
                    TextView mostPopularText = this.mostPopularText;
                    if (mostPopularText != null) {
                        mostPopularText.setText("Most Popular");
                    }
                    View twelveMonthSubtitleText = this.twelveMonthSubtitleText;
                    if (twelveMonthSubtitleText != null) {
                        twelveMonthSubtitleText.setVisibility(View.VISIBLE);
                    }
                    View yearlyPurchasedLayout = this.yearlyPurchasedLayout;
                    if (yearlyPurchasedLayout != null) {
                        yearlyPurchasedLayout.setVisibility(View.GONE);
                    }
                    if (isRecommendedOfferEligible()) {
                        yearlySku = BillingManager.getInstance().getInAppSkuAlt();
                    } else {
                        yearlySku = BillingManager.getInstance().getInAppSkuAlt();
                    }
                }
            }

            boolean useSubscriptionManager = AnalyticsManager.hasSignedIn();
            SubscriptionInfo subscriptionInfo = null;
            PurchaseHistory purchaseHistory = null;
            if (useSubscriptionManager) {
                String selectedSku = getSelectedProductId();
                // Not premium, or no verified details stored: the plain button text is set and
                // nothing else runs.
                if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchaseVerifiedDetails() == null || AppPreferences.getInstance().getPurchaseVerifiedDetails().isEmpty()) {
                    updateButtonText();
                    return;
                }
                try {
                    subscriptionInfo = GsonProvider.getSubscriptionGson().fromJson(AppPreferences.getInstance().getPurchaseVerifiedDetails(), SubscriptionInfo.class);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (subscriptionInfo != null) {
                    String activePurchaseId = getActivePurchaseId();
                    // The button reflects ownership only when the selected card is the owned plan
                    // and an auto-renew status exists. Status "1" gives the manage or hidden-badge
                    // state, any other status the resubscribe state, and either way the owned card
                    // is highlighted.
                    if (activePurchaseId != null && !activePurchaseId.isEmpty() && selectedSku.equals(activePurchaseId) && subscriptionInfo.getAutoRenewStatus() != null) {
                        if (Objects.equals(subscriptionInfo.getAutoRenewStatus(), "1")) {
                            resetLoadingView();
                        } else {
                            showLoadingView();
                        }
                        applyPurchasedState();
                    } else {
                        updateButtonText();
                    }
                }
            } else {
                String selectedSku = getSelectedProductId();
                if (!AppPreferences.getInstance().isBillingSupported() || AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.hasNoStoredItems()) {
                    updateButtonText();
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
                    // First non-empty product id of the stored purchase
                    String purchasedSku = "";
                    if (AppUtils3.sizeOf(purchaseHistory) > 0) {
                        Iterator iterator = purchaseHistory.getProductIds().iterator();
                        while (iterator.hasNext()) {
                            String sku = (String) iterator.next();
                            if (sku != null && sku.length() > 0) {
                                purchasedSku = sku;
                                break;
                            }
                        }
                    }
                    // Same decision from the stored purchase when verified details are not in use:
                    // auto-renewing gives the manage state, otherwise resubscribe.
                    if (!purchasedSku.isEmpty() && selectedSku.equals(purchasedSku)) {
                        if (purchaseHistory.isAutoRenewing()) {
                            resetLoadingView();
                            applyPurchasedState();
                        } else {
                            showLoadingView();
                            applyPurchasedState();
                        }
                    } else {
                        updateButtonText();
                    }
                }
            }
            return;
        }
        AppUtils2.isContextAlive(hostActivity);
        isAdded();
        isVisible();
    }

    @Override
    public final void deletePage(String message) {
        isPurchaseFlowActive = false;
        if (message != null && !message.isEmpty()) {
            Logger2.showToast(hostActivity, message);
        }
        hideLoading();
    }

    /**
     * True only for a user without premium, with the paywall discount flag on and eligible for the
     * free trial. It decides the yearly sku, the offer plan type, the trial wording and the hidden
     * close button, and together with isStudentIap it picks regular or student prices.
     */
    public final boolean isRecommendedOfferEligible() {
        return !AppPreferences.getInstance().isBillingSupported() && AppConfig3.isPaywallDiscountEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(hostActivity);
    }

    /**
     * Clears every local purchase flag and loads the free header image (clearPurchaseState).
     * Without sign-in, it applies the requested selection, reloads the plan ids, toasts on
     * RESTORE, reprices and shows the plan selection.
     */
    public final void userHasNotPurchase(boolean updateSelection, SyncTrigger purchaseType) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setBillingEnabled(false);
        AppPreferences.getInstance().getClass();
        AppPreferences.getInstance().setPurchasedAdFree(false);
        clearPurchaseState();
        // With the subscription manager enabled, purchase and restore flows are re-validated
        // through AnalyticsManager. Any other purchase type is reported straight to
        // onValidationResult, and the local UI refresh below is skipped in both cases.
        if (AnalyticsManager.hasSignedIn()) {
            if (purchaseType != SyncTrigger.RESTORE && purchaseType != SyncTrigger.PURCHASE_IN_APP && purchaseType != SyncTrigger.PURCHASE_SUBS && purchaseType != SyncTrigger.PURCHASE_CONSUME) {
                onValidationResult(purchaseType);
                return;
            }
            AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, purchaseType);
            return;
        }
        // updateSelection is false from loadPageAt, so a cleared purchase keeps the current
        // selection.
        updateSelectedPurchase(updateSelection);
        refreshPlanCards();
        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showToast(hostActivity, noPurchaseFoundMessage);
        }
        hasSubscription = false;
        resolvePrice();
        updateBadgeVisibility();
        showPurchaseSelection("userHasNotPurchase() \n> ");
    }

    @Override
    public final void onAttach(Context context) {
        // The activity and image loader are set before super.onAttach, and everything onCreate
        // reads later depends on this config step.
        hostActivity = (Activity) context;
        imageLoader = new ImageLoader(context);
        try {
            if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                BaseBundle arguments = getArguments();
                if (arguments != null) {
                    fromMarketplace = arguments.getBoolean("is_come_from_marketplace", false);
                }
                String config;
                if (fromMarketplace) {
                    config = ConfigRemoteManager.getInstance().getMarketplacePaywallConfig();
                } else {
                    config = BillingManager.getPaywallConfigJson();
                }
                // An empty or missing config JSON falls back to resetPlanConfig. Any Throwable
                // during parsing also resets.
                if (config != null && !config.isEmpty()) {
                    this.planConfig = GsonProvider.getConfigGson().fromJson(config, FestivalPaywallResponse.class);
                    BottomSheetManager bottomSheet = BottomSheetManager.getInstance();
                    FestivalPaywallResponse planConfig = this.planConfig;
                    bottomSheet.getClass();
                    // Colours failing BottomSheetManager's check are reset. Valid colours from an
                    // external viewer are copied by enableAutoDismiss, which runs loadPlanConfig.
                    if (!BottomSheetManager.areColorsValid(planConfig)) {
                        resetPlanConfig();
                    } else if (fromMarketplace
                            ? !AppUtils2.isMarketplaceInternalViewer && !AppUtils2.isMarketplaceEmbeddedViewer
                            : !AppUtils2.isInternalViewer && !AppUtils2.isEmbeddedViewer) {
                        // External viewers auto-dismiss
                        enableAutoDismiss();
                    }
                } else {
                    resetPlanConfig();
                }
                // loadPlanConfig runs once more after either branch, so the fields always end up
                // matching planConfig.
                loadPlanConfig();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            resetPlanConfig();
        }
        super.onAttach(context);
        AdManager.getInstance().getClass();
        AdManager.onSplashAdCleanup();
        StartupManager.getInstance().getClass();
        StartupManager.getConfig();
    }

    @Override
    public final void onClick(View view) {
        cancelAutoDismiss();
        switch (view.getId()) {
            case com.planner.journal.R.id.SuccessFaq:
            case com.planner.journal.R.id.faq:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openInCustomTab(hostActivity, faqLink2);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case com.planner.journal.R.id.SuccessSupport:
            case com.planner.journal.R.id.support:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openInCustomTab(hostActivity, supportLink);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case com.planner.journal.R.id.btnClose:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    closeAndContinue();
                    return;
                }
                break;
            case com.planner.journal.R.id.containerOfferPurchase:
                {
                    // One-time offer banner: selection index 0, the cards reset and the one-time
                    // card highlighted, the tap logged. purchaseInApp runs only when
                    // isAnnualPlanOwned, and the task follows after 800 ms.
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeInApp;
                        selectedPlanIndex = 0;
                        resetPlanCards();
                        applySelectedPlanStyle();
                        applyCardShadow();
                        beginPurchaseFlow();
                        if (isAnnualPlanOwned()) {
                            isOfferPurchase = true;
                            purchaseInApp();
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, 800L);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.containerOneTimePurchase:
                {
                    // One-time card: the trial texts are hidden and "Pay once, use forever" shown.
                    // The selection and purchase steps run only when isAnnualPlanOwned is false.
                    if (clickable) {
                        clickable = false;
                        View freeTrialSubtitleLayout = this.freeTrialSubtitleLayout;
                        if (freeTrialSubtitleLayout != null) {
                            freeTrialSubtitleLayout.setVisibility(View.GONE);
                        }
                        View footerText = this.footerText;
                        if (footerText != null) {
                            footerText.setVisibility(View.INVISIBLE);
                        }
                        TextView cancelAnyTimeText = this.cancelAnyTimeText;
                        if (cancelAnyTimeText != null) {
                            cancelAnyTimeText.setText("Pay once, use forever");
                        }
                        TextView descriptionText = planDescriptionText;
                        if (descriptionText != null) {
                            descriptionText.setText("Get lifetime access to all PRO features");
                            planDescriptionText.setVisibility(View.VISIBLE);
                        }
                        if (!isAnnualPlanOwned()) {
                            selectedPurchaseType = purchaseTypeInApp;
                            selectedPlanIndex = 0;
                            resetPlanCards();
                            applySelectedPlanStyle();
                            applyCardShadow();
                            beginPurchaseFlow();
                            if (isAnnualPlanOwned()) {
                                isOfferPurchase = true;
                                purchaseInApp();
                            }
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, 800L);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.layBtnConsume:
                {
                    String consumeProductId = AppConfig3.baseUrl;
                    return;
                }
            case com.planner.journal.R.id.layInAppPurchase:
                {
                    // One-time purchase button: the tap is logged and purchaseInApp runs only when
                    // isAnnualPlanOwned.
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeInApp;
                        beginPurchaseFlow();
                        if (isAnnualPlanOwned()) {
                            purchaseInApp();
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, 800L);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.layParentOneMonth:
                {
                    // Plan cards (one, six, twelve months and week) change the selection only when
                    // a different card is tapped. The cards are restyled, and when
                    // needsRestoreSync a subscription purchase starts and the follow-up task waits
                    // 1000 ms instead of 0.
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeSubs;
                        if (selectedPlanIndex != 1) {
                            selectedPlanIndex = 1;
                            applySelectedPlanStyle();
                            updatePlanUi();
                            if (needsRestoreSync()) {
                                purchaseDelayMillis = 1000;
                                handleSubscriptionPurchase();
                            } else {
                                purchaseDelayMillis = 0;
                            }
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, purchaseDelayMillis);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.layParentSixMonths:
                {
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeSubs;
                        if (selectedPlanIndex != 2) {
                            selectedPlanIndex = 2;
                            applySelectedPlanStyle();
                            updatePlanUi();
                            if (needsRestoreSync()) {
                                purchaseDelayMillis = 1000;
                                handleSubscriptionPurchase();
                            } else {
                                purchaseDelayMillis = 0;
                            }
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, purchaseDelayMillis);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.layParentTwelveMonths:
                {
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeSubs;
                        if (selectedPlanIndex != 3) {
                            selectedPlanIndex = 3;
                            applySelectedPlanStyle();
                            updatePlanUi();
                            if (needsRestoreSync()) {
                                purchaseDelayMillis = 1000;
                                handleSubscriptionPurchase();
                            } else {
                                purchaseDelayMillis = 0;
                            }
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, purchaseDelayMillis);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.layParentWeek:
                {
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeSubs;
                        if (selectedPlanIndex != 5) {
                            selectedPlanIndex = 5;
                            applySelectedPlanStyle();
                            updatePlanUi();
                            if (needsRestoreSync()) {
                                purchaseDelayMillis = 1000;
                                handleSubscriptionPurchase();
                            } else {
                                purchaseDelayMillis = 0;
                            }
                        }
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, purchaseDelayMillis);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.laySubsPurchase:
                {
                    // Subscription purchase button: handleSubscriptionPurchase decides between
                    // buying and opening the Play subscription page, and the follow-up task runs
                    // after 800 ms.
                    if (clickable) {
                        clickable = false;
                        selectedPurchaseType = purchaseTypeSubs;
                        handleSubscriptionPurchase();
                    }
                    Handler handler = this.handler;
                    if (handler != null) {
                        DelayedPurchaseTask delayedTask = this.delayedTask;
                        if (delayedTask != null) {
                            handler.postDelayed(delayedTask, 800L);
                            return;
                        }
                    }
                    break;
                }
            case com.planner.journal.R.id.txtSuccessPrivacyPolicyLink:
            case com.planner.journal.R.id.txtViewPrivacyPolicyLink:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openInCustomTab(hostActivity, privacyPolicyUrl);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case com.planner.journal.R.id.txtSuccessTermsOfUseLink:
            case com.planner.journal.R.id.txtViewTermsOfUseLink:
                if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
                    try {
                        openInCustomTab(hostActivity, termsLink);
                        return;
                    } catch (Exception e) {
                        Toast.makeText(hostActivity, getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
                break;
            case com.planner.journal.R.id.txtViewRestorePurchase:
                // Restore asks BillingManager to query purchases with restore on; the result
                // arrives through the billing callbacks with the RESTORE trigger.
                BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.RESTORE);
                return;
            default:
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (AppUtils2.isTablet(hostActivity)) {
            int orientation = configuration.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                View containerCard = this.containerCard;
                if (containerCard != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.9F;
                    params.matchConstraintPercentWidth = 0.3F;
                    this.containerCard.setLayoutParams(params);
                    return;
                }
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                View containerCard = this.containerCard;
                if (containerCard != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.8F;
                    params.matchConstraintPercentWidth = 0.55F;
                    this.containerCard.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Left-to-right gradient built in onCreate from nine colour stops. g7 fills the last three
     * stops, so at even spacing the final quarter (stops 6/8 to 8/8) is solid g7.
     */
    public GradientDrawable selectionBorder;
    /**
     * Holds STUDENT_ACTIVE_PURCHASE_ID_AD_FREE.
     */
    public String studentAdFreePurchaseId = "";
    /**
     * Filled from STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST and scanned by isInSeasonalList
     * as a weekly plan.
     */
    public final ArrayList skuListE = new ArrayList<>();
    public String subsType = "";
    public String restoreText = "";

    public String activePerMonthOfSixMonthly = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
        if (savedInstanceState != null) {
            boolean isCallQueryInventoryNeededFailed = savedInstanceState
                    .getBoolean("need_to_call_query_inventory");
            if (isCallQueryInventoryNeededFailed) {
                closeAndContinue();
            }
        }
        super.onCreate(savedInstanceState);


        isPremium = AppPreferences.getInstance().isBillingSupported();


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
        // Auto-dismiss is on only for the onboarding "get_started" source.
        autoDismissEnabled = onboardingSource != null && !onboardingSource.isEmpty() && onboardingSource.equals("get_started");
        priceFormat = new DecimalFormat();
        priceFormat.setMaximumFractionDigits(2);
        logTag = getString(R.string.app_name);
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

        inactiveWeeklyPurchaseIds.clear();
        // Each list loads in its own try, so a missing array leaves that list empty without
        // affecting the others.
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

        activePurchaseId = BillingManager.getInstance().getInAppSku();
        // isShowOnlyTwoPlans already holds the value onAttach copied from the config.
        lastSyncStamp = updatePendingProductIds(isShowOnlyTwoPlans);
        currentPlanKey = BillingManager.getInstance().getMonthlySku();
        currentPlanType = BillingManager.getInstance().getInAppSkuAlt();
        if (isRecommendedOfferEligible()) {
            yearlySku = BillingManager.getInstance().getSeasonalSku();
        } else {
            yearlySku = BillingManager.getInstance().getInAppLifetimeSku();
        }
        purchaseTypeSnapshot = yearlySku;
        inAppType = hostActivity.getString(R.string.INAPP);
        subsType = hostActivity.getString(R.string.SUBS);
        bothLabel = hostActivity.getString(R.string.BOTH);
        getString(R.string.ACTIVE_LIFE_TIME_OFF_LABEL);
        billingStatus = getString(R.string.ACTIVE_SIX_MONTH_OFF_LABEL);
        monthlyDiscountFormat = getString(R.string.ACTIVE_ONE_MONTH_OFF_LABEL);
        twelveMonthOffLabel = getString(R.string.ACTIVE_TWELVE_MONTH_OFF_LABEL);
        applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // Integer.parseInt throws NumberFormatException if DEFAULT_PURCHASE_SELECTION is not a
        // whole number, and no handler here catches it.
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
        selectedPlanIndex = defaultPurchaseSelection;
        restoreTitle = getString(R.string.purchase_text_restored_successfully);
        nothingToRestoreText = getString(R.string.purchase_text_nothing_to_restore);
        termsLink = getString(R.string.terms_of_use_link);
        privacyPolicyUrl = getString(R.string.privacy_policy_link);
        faqLink2 = getString(R.string.faq_link);
        supportLink = getString(R.string.support_link);
        billingToken = getString(R.string.price_tag_per_month);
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
        // A missing come_from argument leaves sourceScreen2 null, and Java string concatenation
        // then names the event open_purchase_from_null.
        String eventName = "open_purchase_from_" + sourceScreen2;
        Analytics.getInstance().logEvent(bundle, eventName);
        Analytics.getInstance().logEvent(bundle, "y_t_o_f_common");
        // The stored count goes up by one per open. openCount keeps the value from before this
        // open.
        openCount = AppPreferences.getInstance().getPurchaseScreenOpenCount();
        AppPreferences.getInstance().setPurchaseScreenOpenCount(openCount + 1);
        if (AppUtils2.isActivityAlive(hostActivity) && isAdded()) {
            selectionBorder = (GradientDrawable) ColorUtils.getDrawable(hostActivity,
                    R.drawable.border_rect_offer_selection);
            if (selectionBorder != null) {
                try {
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

        // The requested plan is applied after every id is loaded, and resolvePrice runs last so
        // basePrice matches the final ids.
        updateSelectedPurchase(true);
        resolvePrice();
    }

    public TextView attentionText;
    public TextView priceLabelB;
    public TextView attentionBlackText;
    public TextView consumeButton;
    public ImageView bestAppImage;
    public LinearLayout subsDetailsContainer;
    public TextView oneMonthHeaderText;
    public TextView headingB;
    public TextView headingC;
    public TextView lifetimeSubtitleText2;
    public TextView reviewHeadlineOne;
    public TextView reviewHeadlineTwo;
    public TextView sixMonthActivePlanText;
    public TextView reviewHeadlineThree;
    public TextView oneMonthActivePlanText;
    public TextView tierFourPrice;
    public TextView unlock2000Text;
    public TextView rowOne;
    public TextView privacyPolicyLink2;
    public TextView purchaseSuccessTitleText;
    public String selectedPlanId = "";
    public final ArrayList productList = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (AppUtils2.isTablet(hostActivity)) {

            rootContainer = inflater.inflate(R.layout.pw_fragment_purchase_tab_v3, container, false);

        } else {
            rootContainer = inflater.inflate(R.layout.pw_fragment_purchase_v3, container, false);
            ViewUtils.setupInsets(rootContainer.findViewById(R.id.btnClose), rootContainer.findViewById(R.id.bottomView));
        }
        bestAppImage = rootContainer.findViewById(R.id.ivBestApp);
        scrollContainer = rootContainer.findViewById(R.id.scrollView);
        secondaryText = rootContainer.findViewById(R.id.txtSixMonthFullPrice);
        monthlyPriceText = rootContainer.findViewById(R.id.txtOneMonthFullPrice);
        monthlyDetailText = rootContainer.findViewById(R.id.txtOneMonthPrice);
        perMonthSixMonthPriceText = rootContainer.findViewById(R.id.txtPerMonthPriceForSixMonth);
        bannerLayout = rootContainer.findViewById(R.id.layParentWeek);
        headingC = rootContainer.findViewById(R.id.txtWeekHeader);
        lifetimeSubtitleText = rootContainer.findViewById(R.id.txtWeeklyTagline);
        savingsView = rootContainer.findViewById(R.id.tvTrialPrefix);
        footerText2 = rootContainer.findViewById(R.id.tvTrialDesc);
        lifetimeSubtitleText2 = rootContainer.findViewById(R.id.tvSubTitle);
        freeTrialSubtitleLayout = rootContainer.findViewById(R.id.tvFreeTrialSubtitle);
        layoutPlanFourAction = rootContainer.findViewById(R.id.layWeekActivePlan);
        discountLayout = rootContainer.findViewById(R.id.layParentTwelveMonths);
        oneMonthParentLayout = rootContainer.findViewById(R.id.layParentOneMonth);
        offerLayout = rootContainer.findViewById(R.id.layParentSixMonths);
        weekLayout = rootContainer.findViewById(R.id.layWeekMain);
        layoutPlanOne = rootContainer.findViewById(R.id.layTwelveMain);
        layoutPlanTwo = rootContainer.findViewById(R.id.laySixMain);
        oneMonthLayout = rootContainer.findViewById(R.id.layOneMain);
        oneMonthHeaderText = rootContainer.findViewById(R.id.txtOneMonthHeader);
        headingB = rootContainer.findViewById(R.id.txtSixMonthHeader);
        headingA = rootContainer.findViewById(R.id.txtTwelveMonthHeader);
        bothContainer = rootContainer.findViewById(R.id.containerSubPurchase);
        inAppPurchaseButton = rootContainer.findViewById(R.id.btnInAppPurchase);
        consumeButton = rootContainer.findViewById(R.id.btnConsume);
        actionButton = rootContainer.findViewById(R.id.btnSubsPurchase);
        loadingLayout = rootContainer.findViewById(R.id.viewAllPurchase);
        headerImage = rootContainer.findViewById(R.id.imgHeaderImage);
        introText = rootContainer.findViewById(R.id.txtOneTimeHeader);
        oneYearTaglineText = rootContainer.findViewById(R.id.txtOneYearTagline);
        oldPriceText = rootContainer.findViewById(R.id.txtTwelveMonthOfferLabel);
        // yearlyOfferText is bound to the same txtTwelveMonthOfferLabel view as oldPriceText, so
        // refreshPrices, updateYearlyPrice and updateInAppPriceByCurrency all write one view and
        // the last writer's text and visibility stand.
        yearlyOfferText = rootContainer.findViewById(R.id.txtTwelveMonthOfferLabel);
        mostPopularText = rootContainer.findViewById(R.id.txtMostPopular);
        layoutRecommended = rootContainer.findViewById(R.id.cardMostPopular);
        annualOfferText = rootContainer.findViewById(R.id.txtSixMonthOfferLabel);
        monthlyOfferText = rootContainer.findViewById(R.id.txtOneMonthOfferLabel);
        freeTrialDetailsText = rootContainer.findViewById(R.id.txtFreeTrialDetails);
        freeTrialSubscriptionText = rootContainer.findViewById(R.id.txtFreeTrialSubscriptionDetails);
        offerLayout2 = rootContainer.findViewById(R.id.llTwelveMonthForFreeTrial);
        twelveOriginalPriceText = rootContainer.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        cardPlanOne = rootContainer.findViewById(R.id.cardTwelveMonth);
        cardView = rootContainer.findViewById(R.id.cardSixMonth);
        oneMonthCard = rootContainer.findViewById(R.id.cardOneMonth);
        cardPlanFour = rootContainer.findViewById(R.id.cardOneWeek);
        cardPlanFive = rootContainer.findViewById(R.id.cardOneTime);
        animationView = rootContainer.findViewById(R.id.subAnimationView);
        consumeLayout = rootContainer.findViewById(R.id.layBtnConsume);
        inAppPurchaseLayout = rootContainer.findViewById(R.id.laySubsPurchase);
        inAppPurchaseLayout2 = rootContainer.findViewById(R.id.layInAppPurchase);
        subsDetailsContainer = rootContainer.findViewById(R.id.containerSubsDetails);
        closeButton = rootContainer.findViewById(R.id.btnClose);
        badgeCard = rootContainer.findViewById(R.id.cardPurchase);
        closeIcon = rootContainer.findViewById(R.id.viewBlur);
        subsDescriptionText = rootContainer.findViewById(R.id.txtSubsDescription);
        contentLayout = rootContainer.findViewById(R.id.relativeWhiteSimmerBg);
        rowOne = rootContainer.findViewById(R.id.txtViewTermsOfUseLink);
        privacyPolicyLink2  = rootContainer.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqLink   = rootContainer.findViewById(R.id.faq);
        reviewBodyOne  = rootContainer.findViewById(R.id.txtSuccessTermsOfUseLink);
        reviewBodyTwo  = rootContainer.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        reviewBodyThree = rootContainer.findViewById(R.id.SuccessFaq);
        footerText3 = rootContainer.findViewById(R.id.SuccessSupport);
        priceLabelB = rootContainer.findViewById(R.id.support);
        footerText = rootContainer.findViewById(R.id.txtViewNoCommitTagLine);
        // headerText and headerView are the restore link and its divider, which showPurchaseViews
        // and hideAllSections toggle.
        headerText = rootContainer.findViewById(R.id.txtViewRestorePurchase);
        headerView = rootContainer.findViewById(R.id.viewRestore);
        purchaseSuccessTitleText = rootContainer.findViewById(R.id.purchaseSuccessTitle);
        attentionText = rootContainer.findViewById(R.id.attention);
        attentionBlackText  = rootContainer.findViewById(R.id.attention_full_screen);
        cardLayout = rootContainer.findViewById(R.id.linearBorderLayOneTime);
        headerLayout = rootContainer.findViewById(R.id.laySuccessOneTimePurchased);
        backgroundLayout = rootContainer.findViewById(R.id.layPurchase);
        contentLayout2 = rootContainer.findViewById(R.id.containerLinkClick);
        lifeTimeTaglineText = rootContainer.findViewById(R.id.txtLifeTimeTagline);
        offerBanner = rootContainer.findViewById(R.id.containerOneTimePurchase);
        cancelAnyTimeLayout = rootContainer.findViewById(R.id.txtCancelAnyTime);
        cancelAnyTimeText = rootContainer.findViewById(R.id.txtViewCancelAnyTime);
        layoutPlanThreeAction = rootContainer.findViewById(R.id.layOneMonthActivePlan);
        layoutPlanOneAction = rootContainer.findViewById(R.id.laySixMonthActivePlan);
        annualBadgeContainer = rootContainer.findViewById(R.id.layTwelveMonthActivePlan);
        tierOnePrice = rootContainer.findViewById(R.id.txtTwelveMonthActivePlan);
        sixMonthActivePlanText = rootContainer.findViewById(R.id.txtSixMonthActivePlan);
        oneMonthActivePlanText = rootContainer.findViewById(R.id.txtOneMonthActivePlan);
        tierFourPrice = rootContainer.findViewById(R.id.txtWeekActivePlan);
        layoutPlanFive = rootContainer.findViewById(R.id.layOneMonthOfferLabel);
        footerLayout = rootContainer.findViewById(R.id.mainParentLayout);
        bottomBar = rootContainer.findViewById(R.id.linearRatingView);
        containerCard = rootContainer.findViewById(R.id.layContainer);
        bottomBar = rootContainer.findViewById(R.id.linearRatingView);
        reviewAvatarOne = rootContainer.findViewById(R.id.imgUserProfile_1);
        reviewAvatarTwo = rootContainer.findViewById(R.id.imgUserProfile_2);
        reviewAvatarThree = rootContainer.findViewById(R.id.imgUserProfile_3);
        reviewNameOne = rootContainer.findViewById(R.id.txtUserName_1);
        reviewNameTwo = rootContainer.findViewById(R.id.txtUserName_2);
        reviewNameThree = rootContainer.findViewById(R.id.txtUserName_3);
        countryName1Text = rootContainer.findViewById(R.id.txtCountryName_1);
        countryName2Text = rootContainer.findViewById(R.id.txtCountryName_2);
        countryName3Text = rootContainer.findViewById(R.id.txtCountryName_3);
        reviewTitleOne = rootContainer.findViewById(R.id.txtUserFeedback_1);
        reviewTitleTwo = rootContainer.findViewById(R.id.txtUserFeedback_2);
        reviewTitleThree = rootContainer.findViewById(R.id.txtUserFeedback_3);
        reviewHeadlineOne = rootContainer.findViewById(R.id.txtUserFeedbackTitle_1);
        reviewHeadlineTwo = rootContainer.findViewById(R.id.txtUserFeedbackTitle_2);
        reviewHeadlineThree = rootContainer.findViewById(R.id.txtUserFeedbackTitle_3);
        reviewDateOne = rootContainer.findViewById(R.id.txtUserFeedbackDate_1);
        reviewDateTwo = rootContainer.findViewById(R.id.txtUserFeedbackDate_2);
        reviewDateThree = rootContainer.findViewById(R.id.txtUserFeedbackDate_3);
        unlock2000Text = rootContainer.findViewById(R.id.unlock_2000);

        if (AppUtils2.isTablet(hostActivity)){

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape for tablet
                if (containerCard != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.9f;
                    params.matchConstraintPercentWidth = 0.3f;
                    containerCard.setLayoutParams(params);
                }
            } else {
                // Portrait for tablet
                if (containerCard != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                    params.matchConstraintPercentHeight = 0.8f;
                    params.matchConstraintPercentWidth = 0.55f;
                    containerCard.setLayoutParams(params);
                }
            }
        }

        // With a cached free-trial config, a non-empty unlock text replaces the default. The
        // annual plan type shows the week row and hides the one-time banner; any other type does
        // the reverse and sets isOfferHidden. Without a cache, both rows keep their layout
        // visibility.
        if (CacheHelper.getInstance().getFreeTrialCache() != null){
            String unlockText = CacheHelper.getInstance().getFreeTrialCache().getUnlockText();
            if (!unlockText.isEmpty()) {
                unlock2000Text.setText(unlockText);
            }
            if (AppConstants.annualPlanType.equals(CacheHelper.getInstance().getFreeTrialCache().getPlanType())){
                if (offerBanner != null && bannerLayout != null){
                    isOfferHidden = false;
                    offerBanner.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (bannerLayout != null && offerBanner != null){
                    isOfferHidden = true;
                    bannerLayout.setVisibility(View.GONE);
                    offerBanner.setVisibility(View.VISIBLE);
                }
            }
        }

        // onClick posts delayedTask on this handler; a tap arriving before this point has no
        // handler and posts nothing.
        handler = new Handler(Looper.getMainLooper());
        delayedTask = new DelayedPurchaseTask(this, 2);

        // Under the recommended offer the close button is made invisible, keeping its space, until
        // onViewCreated's delay logic shows it.
        if (isRecommendedOfferEligible()) {
            if (closeButton != null) {
                closeButton.setVisibility(View.INVISIBLE);
            }
        }

        return rootContainer;
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        AnalyticsManager.getInstance().reset();
        BottomSheetManager.isBsdShown = false;
        clearReferences();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (timerHandler != null && timeoutTask != null) {
            timerHandler.removeCallbacks(timeoutTask);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (badgeCard != null) {
            badgeCard = null;
        }
        if (closeIcon != null) {
            closeIcon = null;
        }
        if (layoutPlanOne != null) {
            layoutPlanOne.setOnClickListener(null);
            layoutPlanOne = null;
        }
        if (layoutPlanTwo != null) {
            layoutPlanTwo.setOnClickListener(null);
            layoutPlanTwo = null;
        }
        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(null);
            oneMonthLayout = null;
        }
        if (weekLayout != null) {
            weekLayout.removeAllViews();
            weekLayout = null;
        }
        if (scrollContainer != null) {
            scrollContainer.removeAllViews();
            scrollContainer = null;
        }
        if (secondaryText != null) {
            secondaryText = null;
        }
        if (loadingLayout != null) {
            loadingLayout.setOnClickListener(null);
            loadingLayout.removeAllViews();
            loadingLayout = null;
        }
        if (contentLayout != null) {
            contentLayout.setOnClickListener(null);
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        if (discountLayout != null) {
            discountLayout.setOnClickListener(null);
            discountLayout.removeAllViews();
            discountLayout = null;
        }
        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(null);
            bannerLayout.removeAllViews();
            bannerLayout = null;
        }
        if (oneMonthParentLayout != null) {
            oneMonthParentLayout.setOnClickListener(null);
            oneMonthParentLayout.removeAllViews();
            oneMonthParentLayout = null;
        }
        if (offerLayout != null) {
            offerLayout.setOnClickListener(null);
            offerLayout.removeAllViews();
            offerLayout = null;
        }
        if (actionButton != null) {
            actionButton.setOnClickListener(null);
            actionButton = null;
        }
        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }
        if (consumeLayout != null) {
            consumeLayout.removeAllViews();
            consumeLayout = null;
        }
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.removeAllViews();
            inAppPurchaseLayout = null;
        }
        if (inAppPurchaseLayout2 != null) {
            inAppPurchaseLayout2.removeAllViews();
            inAppPurchaseLayout2 = null;
        }
        if (rowOne != null) {
            rowOne.setOnClickListener(null);
            rowOne = null;
        }
        if (headerText != null) {
            headerText.setOnClickListener(null);
            headerText = null;
        }
        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }
        if (headerLayout != null) {
            headerLayout.removeAllViews();
            headerLayout = null;
        }
        if (backgroundLayout != null) {
            backgroundLayout.removeAllViews();
            backgroundLayout = null;
        }
        if (subsDetailsContainer != null) {
            subsDetailsContainer.removeAllViews();
            subsDetailsContainer = null;
        }
        if (bothContainer != null) {
            bothContainer.removeAllViews();
            bothContainer = null;
        }
        if (layoutPlanFive != null) {
            layoutPlanFive.removeAllViews();
            layoutPlanFive = null;
        }
        if (perMonthSixMonthPriceText != null) {
            perMonthSixMonthPriceText = null;
        }
        if (lifetimeSubtitleText != null) {
            lifetimeSubtitleText = null;
        }
        if (monthlyPriceText != null) {
            monthlyPriceText = null;
        }
        if (headingC != null) {
            headingC = null;
        }
        if (oneMonthHeaderText != null) {
            oneMonthHeaderText = null;
        }
        if (headingB != null) {
            headingB = null;
        }
        if (headingA != null) {
            headingA = null;
        }
        if (subsDescriptionText != null) {
            subsDescriptionText = null;
        }
        if (privacyPolicyLink2 != null) {
            privacyPolicyLink2.setOnClickListener(null);
            privacyPolicyLink2 = null;
        }
        if (footerText != null) {
            footerText = null;
        }
        if (savingsView != null) {
            savingsView = null;
        }
        if (headerImage != null) {
            headerImage = null;
        }
        if (introText != null) {
            introText = null;
        }
        if (lifeTimeTaglineText != null) {
            lifeTimeTaglineText = null;
        }
        if (oneYearTaglineText != null) {
            oneYearTaglineText = null;
        }
        if (monthlyOfferText != null) {
            monthlyOfferText = null;
        }
        if (annualOfferText != null) {
            annualOfferText = null;
        }
        if (oldPriceText != null) {
            oldPriceText = null;
        }
        if (monthlyDetailText != null) {
            monthlyDetailText = null;
        }
        if (contentLayout2 != null) {
            contentLayout2.removeAllViews();
            contentLayout2 = null;
        }
        if (cardLayout != null) {
            cardLayout.removeAllViews();
            cardLayout = null;
        }
        if (offerBanner != null) {
            offerBanner.removeAllViews();
            offerBanner = null;
        }
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }
        if (annualBadgeContainer != null) {
            annualBadgeContainer = null;
        }
        if (layoutPlanOneAction != null) {
            layoutPlanOneAction = null;
        }
        if (layoutPlanThreeAction != null) {
            layoutPlanThreeAction = null;
        }
        if (layoutPlanFourAction != null) {
            layoutPlanFourAction = null;
        }
        if (purchaseSuccessTitleText != null) {
            purchaseSuccessTitleText = null;
        }
        if (attentionText != null) {
            attentionText.setOnClickListener(null);
            attentionText = null;
        }
        if (faqLink != null) {
            faqLink.setOnClickListener(null);
            faqLink = null;
        }
        if (priceLabelB != null) {
            priceLabelB.setOnClickListener(null);
            priceLabelB = null;
        }
        if (attentionBlackText != null) {
            attentionBlackText = null;
        }
        if (reviewBodyOne != null) {
            reviewBodyOne = null;
        }
        if (reviewBodyTwo != null) {
            reviewBodyTwo = null;
        }
        if (reviewBodyThree != null) {
            reviewBodyThree.setOnClickListener(null);
            reviewBodyThree = null;
        }
        if (footerText3 != null) {
            footerText3.setOnClickListener(null);
            footerText3 = null;
        }
        if (headerView != null) {
            headerView.setOnClickListener(null);
            headerView = null;
        }
    }

    public TextView actionTextA, actionTextB, actionTextC, actionTextD, header_text;

    public TextView headingD;
    public TextView badgeText, badgeText2;

    /**
     * Extra product ids that isWithinRefundWindow matches alongside the resource-loaded ids.
     */
    public String presetSku = "", defaultWeeklySku = "", default_mo = "", offerText = "", master2OfferText = "", master2DiscountText = "", planIdSubs = "", masterBadgeText = "";

    public String latestPurchaseToken = "";
    public String latestModifiedPurchaseDays = "";
    public String orderId = "";
    public String orderId2 = "";
    public String orderIdVersion = "";
    public String selectedPlan = "";
    /**
     * selectedPlan and annualPlanId are compared by isAnnualPlanOwned, which decides the one-time
     * owned layout and whether one-time taps purchase.
     */
    public String offerDays = "";
    public String annualPlanId = "";
    public String skuSet = "";
    public String promoSet = "";
    public String offerNodeId = "";
    public String discountNodeId = "";
    public String master2BadgeText = "";
    public String master3BadgeText = "";
    public String master3OfferText = "";
    public String headingTextColor = "";
    public String priceTextColor = "";
    /**
     * popularFillColor, mostPopularTextColor and popularBorderColor style the Most Popular card in
     * onViewCreated, each only when non-empty.
     */
    public String popularFillColor = "";
    public String mostPopularTextColor = "";
    public String popularBorderColor = "";
    public RelativeLayout offerBanner2;

    @Override
    public final void onDetach() {
        super.onDetach();
        clearReferences();
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (AppUtils2.isActivityValid(hostActivity)) {
            if (isAdded()) {
                BillingManager billingManager = BillingManager.getInstance();
                Activity activity = hostActivity;
                billingManager.callback = this;
                billingManager.activity = activity;
            }
        }

        DateFormatter.updateTimestamp();

        if (AnalyticsManager.needsSignIn()) {
            if (!BillingManager.getInstance().isProcessing) {
                if (BillingManager.getInstance().purchaseList != null
                        && !BillingManager.getInstance().purchaseList.isEmpty()) {
                    BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
                } else {
                    DateFormatter.resetTimestamp();
                    BillingManager.getInstance().startConnection(true, SyncTrigger.AUTO_SYNC);
                }
            }
        }

        // The flag is cleared before dismissing, so a second resume does not repeat the close.
        // onPurchaseClosed is skipped for auto-dismiss sheets.
        if (AppConstants.purchaseCompleted) {
            AppConstants.purchaseCompleted = false;
            try {
                if (isAdded()) {
                    BottomSheetManager.isBsdShown = false;
                    dismissAllowingStateLoss();
                    closeAfterPurchase();
                    if (!autoDismissEnabled && dialogListener != null) dialogListener.onPurchaseClosed();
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
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {

                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        );

                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        PlatformCompat.configureWindow(window);
                    }

                    // FLAG_FULLSCREEN is cleared so the status bar stays visible, and the window
                    // resizes for the keyboard.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                    if (window.getDecorView() != null) {
                        View rootView = window.getDecorView();
                        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window, rootView);

                        // Status bar icons are light in both themes
                        // (setAppearanceLightStatusBars(false)). Navigation bar icons turn dark
                        // only in light mode.
                        if (AppUtils2.isDarkMode(hostActivity)) {
                            insetsController.setAppearanceLightStatusBars(false);
                            insetsController.setAppearanceLightNavigationBars(false);
                        } else {
                            insetsController.setAppearanceLightStatusBars(false);
                            insetsController.setAppearanceLightNavigationBars(true);
                        }
                    }

                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (closeIcon != null) {
            closeIcon.setVisibility(RemoteConfigManager.getInstance().isCloseIconEnabled() ? View.VISIBLE : View.GONE);
        }

        if (bannerLayout != null)
            bannerLayout.setOnClickListener(this);
        if (oneMonthParentLayout != null)
            oneMonthParentLayout.setOnClickListener(this);
        if (offerLayout != null) offerLayout.setOnClickListener(this);
        if (discountLayout != null) discountLayout.setOnClickListener(this);
        if (offerBanner != null) offerBanner.setOnClickListener(this);
        if (closeButton != null) closeButton.setOnClickListener(this);

        if (inAppPurchaseLayout2 != null) inAppPurchaseLayout2.setOnClickListener(this);

        if (consumeLayout != null) consumeLayout.setOnClickListener(this);
        if (inAppPurchaseLayout != null) inAppPurchaseLayout.setOnClickListener(this);
        if (rowOne != null) rowOne.setOnClickListener(this);
        if (faqLink != null) faqLink.setOnClickListener(this);
        if (priceLabelB != null) priceLabelB.setOnClickListener(this);
        if (privacyPolicyLink2 != null) privacyPolicyLink2.setOnClickListener(this);
        if (actionTextA != null) actionTextA.setOnClickListener(this);
        if (actionTextB != null) actionTextB.setOnClickListener(this);
        if (actionTextC != null) actionTextC.setOnClickListener(this);
        if (actionTextD != null) actionTextD.setOnClickListener(this);

        if (header_text != null) header_text.setOnClickListener(this);

        // Back here runs DeferredUiTask of kind 0. setupBackPress later adds another callback, and
        // OnBackPressedDispatcher hands the press to the most recently added enabled one.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) getDialog();
            DeferredUiTask dismissListener = new DeferredUiTask(this, 0);
            ArgChecks.checkNotNull(bottomSheetDialog, "dialog");
            StackTraceElement caller = Thread.currentThread().getStackTrace()[3];
            Objects.toString(caller);
            bottomSheetDialog.getOnBackPressedDispatcher().addCallback(bottomSheetDialog, new BackPressCallback2(dismissListener, 0));
            FrameLayout bottomSheetLayout = (FrameLayout) bottomSheetDialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
            if (bottomSheetLayout != null) {
                // 3 equals BottomSheetBehavior.STATE_EXPANDED, and the sheet is made hideable.
                AppUtils.setupBottomSheetBehavior(bottomSheetLayout, 3, bottomSheetLayout, true, bottomSheetLayout).setHideable(true);
            }
        }


        if (AppUtils2.isActivityAlive(hostActivity)) {
            if (isAdded()) {
                if (countryResolver == null) countryResolver = new CountryDetector(hostActivity);
                JSONArray arrayD = CallbackRouter.getInstance().getArray("us");
                JSONArray arrayI = CallbackRouter.getInstance().getArray("gb");
                JSONArray arrayJ = CallbackRouter.getInstance().getArray("in");
                // The US, GB and IN review arrays are merged; an empty merge falls back to the US
                // array alone.
                JSONArray resolved = AppUtils2.mergeArrays(new JSONArray[]{arrayD, arrayI, arrayJ});
                if (resolved == null || resolved.length() == 0) resolved = arrayD;

                // gb falls back to the US reviews when its own are missing, us and in have no
                // fallback, and any other country, e.g. "de", gets the merged list.
                String country = countryResolver.getCountry().toLowerCase();

                switch (country) {
                    case "us":
                        if (arrayD != null && arrayD.length() > 0) {
                            bindReviews(arrayD);
                        }
                        break;

                    case "gb":
                        if (arrayI != null && arrayI.length() > 0) {
                            bindReviews(arrayI);
                        } else if (arrayD != null && arrayD.length() > 0) {
                            bindReviews(arrayD);
                        }
                        break;

                    case "in":
                        if (arrayJ != null && arrayJ.length() > 0) {
                            bindReviews(arrayJ);
                        }
                        break;

                    default:
                        // fallback
                        if (resolved != null && resolved.length() > 0) {
                            bindReviews(resolved);
                        }
                        break;
                }

            }
        }

        try {
            if (AppUtils2.isActivityValid(hostActivity)) {
                if (isAdded()) {
                    if (headingTextColor != null) {
                        if (!headingTextColor.isEmpty()) {
                            if (headingC != null) {
                                headingC.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }

                            if (headingA != null) {
                                headingA.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                            if (headingB != null) {
                                headingB.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                            if (oneMonthHeaderText != null) {
                                oneMonthHeaderText.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                            if (headingD != null) {
                                headingD.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (AppUtils2.isActivityValid(hostActivity)) {
                if (isAdded()) {
                    if (priceTextColor != null) {
                        if (!priceTextColor.isEmpty()) {

                            if (perMonthSixMonthPriceText != null) {
                                perMonthSixMonthPriceText.setTextColor(AppUtils2.parseColor(priceTextColor));
                            }
                            if (monthlyDetailText != null) {
                                monthlyDetailText.setTextColor(AppUtils2.parseColor(priceTextColor));
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (AppUtils2.isActivityValid(hostActivity)) {
                if (isAdded()) {
                    if (headingTextColor != null) {
                        if (!headingTextColor.isEmpty()) {
                            if (secondaryText != null) {
                                secondaryText.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                            if (monthlyPriceText != null) {
                                monthlyPriceText.setTextColor(AppUtils2.parseColor(headingTextColor));
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }


        try {
            if (AppUtils2.isActivityValid(hostActivity)) {
                if (isAdded()) {
                    if (mostPopularText != null) {
                        if (mostPopularTextColor != null) {
                            if (!mostPopularTextColor.isEmpty()) {

                                mostPopularText.setTextColor(AppUtils2.parseColor(mostPopularTextColor));

                            }
                        }
                    }

                    if (layoutRecommended != null) {
                        Drawable drawable = ColorUtils.getDrawable(hostActivity, com.planner.journal.R.drawable.bg_purchase_v2_most_popular);
                        if (drawable instanceof LayerDrawable) {
                            LayerDrawable layerDrawable = (LayerDrawable) drawable;

                            Drawable borderDrawable = layerDrawable.getDrawable(0);
                            if (borderDrawable instanceof GradientDrawable) {
                                GradientDrawable gradientDrawable = (GradientDrawable) borderDrawable;
                                if (popularBorderColor != null && !popularBorderColor.isEmpty()) {
                                    gradientDrawable.setStroke((int) DimensionUtils2.dpToPx(hostActivity, 1.2f), AppUtils2.parseColor(popularBorderColor));// 1.2 dp
                                }
                            }

                            Drawable fillDrawable = layerDrawable.getDrawable(1);
                            if (fillDrawable instanceof GradientDrawable) {
                                GradientDrawable gradientDrawable = (GradientDrawable) fillDrawable;
                                if (popularFillColor != null && !popularFillColor.isEmpty()) {
                                    gradientDrawable.setColor(AppUtils2.parseColor(popularFillColor));
                                }
                            }

                            layoutRecommended.setBackground(layerDrawable);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        stylePercentBadge(badgeText);

        stylePercentBadge(badgeText2);

        styleBadgeLayout(oldPriceText, layoutPlanOneAction);

        styleBadgeLayout(sixMonthActivePlanText, layoutPlanThreeAction);

        styleBadgeLayout(oneMonthActivePlanText, layoutPlanFourAction);

        styleBadgeLayout(tierFourPrice, footerLayout);

        // Billing and analytics start only after the views are bound and styled, since their
        // callbacks render into them.
        BillingManager.getInstance().initialize(this, hostActivity, true);
        AnalyticsManager.getInstance().attach(this, requireActivity(), true);

        if (purchaseSuccessTitleText != null) {
            AppUtils.setHtmlText(StringHelper.concat("''", getString(com.planner.journal.R.string.purchase_success_sub_title), "''"), "\n", "<br />", purchaseSuccessTitleText);
        }

        if (attentionText != null) {
            String description = getString(com.planner.journal.R.string.app_attention_description);
            AppUtils.setHtmlText(description, "\n", "<br />", attentionText);
        }

        if (attentionBlackText != null) {
            String description = getString(com.planner.journal.R.string.app_attention_description_black);
            AppUtils.setHtmlText(description, "\n", "<br />", attentionBlackText);
        }

        if (header_text != null) {
            String description = getString(com.planner.journal.R.string.already_restore);
            AppUtils.setHtmlText(description, "\n", "<br />", header_text);
        }

        // showPurchaseSelection lays out the current mode first. applyPlanState then overrides it
        // with the owned plan's slot and owned-state views, so the order cannot be swapped.
        showPurchaseSelection("onViewCreated() \n> ");
        applyPlanState();

        handler.post(new ConsumerFunction(12));


        if (scrollContainer != null) {
            scrollContainer.setOnScrollChangeListener(new ScrollChangeListener(this, 5));
        }
        // The timeout runs after the remote number of seconds, e.g. 8 gives 8000 ms. Any tap
        // cancels it through cancelAutoDismiss.
        if (autoDismissEnabled) {
            if (autoDismissEnabled) {
                timeoutTask = new DeferredUiTask(this, 2);
                if (timerHandler == null) {
                    timerHandler = new Handler(Looper.getMainLooper());
                }
                timerHandler.postDelayed(timeoutTask, 1000L * RemoteConfigManager.getInstance().getAutoDismissSeconds());
            }
        }

        // Under the recommended offer, the close button shows at once with a delay of 0 seconds,
        // after DeferredUiTask of kind 3 with a positive delay (3 gives 3000 ms), or never when
        // the delay is off. Other users always see it. setupBackPress runs in each case to match
        // back handling.
        if (isRecommendedOfferEligible()) {
            if (AppConstants.offerDelayEnabled) {

                if (AppConstants.offerDelaySeconds == 0) {

                    if (closeButton != null) {
                        closeButton.setVisibility(View.VISIBLE);
                        setupBackPress();
                    }

                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    DeferredUiTask runnable = new DeferredUiTask(this, 3);
                    handler.postDelayed(runnable, 1000L * AppConstants.offerDelaySeconds);

                    setupBackPress();
                }

            } else {
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                    setupBackPress();
                }
            }
        } else {
            if (closeButton != null) {
                closeButton.setVisibility(View.VISIBLE);
                setupBackPress();
            }
        }
    }

    /**
     * Plain string equality of selectedPlan and annualPlanId; it gates the one-time owned layouts,
     * success handling and onClick's one-time purchases.
     */
    public final boolean isAnnualPlanOwned() {
        return selectedPlan.equals(annualPlanId);
    }

    /**
     * Returns true when a purchase should start for the selected plan: when no purchase record
     * exists, or when the stored first id is empty or differs from the selection. A missing stored
     * detail, restore being disabled, an unreadable purchase or the selection already owned all
     * give false. Owning yearly and tapping monthly returns true.
     */
    public final boolean needsRestoreSync() {
        final String selectedProductId = getSelectedProductId();
        if (AppPreferences.getInstance().hasPurchaseRecord()) {
            if (AppPreferences.getInstance().getPurchasedDetail() == null || AppUtils3.isRestoreDisabled()) {
                return false;
            } else {
                PurchaseHistory purchaseHistory = null;
                try {
                    purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (purchaseHistory != null) {
                    String firstProductId = "";

                    if (AppUtils3.countProducts(purchaseHistory) > 0) {
                        final List<String> deviceManufacturer = purchaseHistory.getProductIds();
                        for (String deviceManifacturer : deviceManufacturer) {
                            if (deviceManifacturer != null && deviceManifacturer.length() > 0) {
                                firstProductId = deviceManifacturer;
                                break;
                            }
                        }
                    }

                    if (firstProductId.isEmpty() || !selectedProductId.equals(firstProductId)) {
                        return true;
                    }
                }
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * The list scans match exact, case-sensitive ids and return false for an empty list. This one
     * checks the inactive monthly list.
     */
    public final boolean isInTrialList(String orderId) {
        ArrayList<String> list = featureList;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Exact match against the student inactive monthly list.
     */
    public final boolean isInBonusList(String orderId) {
        ArrayList<String> list = planIds;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Exact match against the inactive six-month list.
     */
    public final boolean isInFamilyList(String orderId) {
        ArrayList<String> list = downloadedTemplateIds;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Exact match against the student inactive six-month list.
     */
    public final boolean isInPromoList(String orderId) {
        ArrayList<String> list = lifetimeList;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Asks BillingManager to restore purchases; results come back through the billing callbacks.
     */
    public final void restorePurchases() {
        BillingManager.getInstance().restore();
    }

    /**
     * Exact match against the inactive twelve-month list.
     */
    public final boolean isInMonthlyList(String orderId) {
        ArrayList<String> list = inactiveTwelveMonthlyPurchaseIds;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Exact match against the student inactive twelve-month list.
     */
    public final boolean isInLifetimeList(String orderId) {
        ArrayList<String> list = featureList2;
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(orderId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Exact match against the inactive weekly list, which handlePurchaseUpdate also uses to accept
     * a saved product.
     */
    public final boolean isInAnnualList(String sku) {
        ArrayList<String> list = inactiveWeeklyPurchaseIds;
        Objects.toString(list);
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(sku)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Exact match against the student inactive weekly list.
     */
    public final boolean isInSeasonalList(String sku) {
        ArrayList<String> list = skuListE;

        Objects.toString(list);
        if (list != null) {
            if (list.size() != 0) {
                for (String inList : list) {
                    if (inList.equals(sku)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns whether the plan's period since purchaseTime has not yet passed, choosing 1 month, 6
     * months, 1 year or 1 week by the id. A zero time, a null or empty id, or an id in no group
     * returns false, which loadPageAt treats as lapsed and clears.
     */
    public final Boolean isWithinRefundWindow(String productId, Long purchaseTime) {
        if (purchaseTime != 0 && productId != null && !productId.equals("")) {
            // Parse purchase time
            Date purchaseDate = new Date(purchaseTime);

            // Get current date
            Date trialCreation = new Date();

            // Create a date format
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate);

            // Check the period based on product ID
            if (productId.equals(default_mo) || productId.equals(familySku) || productId.equals(annualSku)
                    || productId.equals(oneTimeSku) || productId.equals(planIdSubs)) {
                return !AppUtils.isExpired(calendar, Calendar.MONTH, 1, sdf, trialCreation);
            } else if (productId.equals(offerText) || productId.equals(festivalOfferText) || productId.equals(offersSixMonthlyPurchaseId)
                    || productId.equals(master2OfferText) || productId.equals(planIdSubsLifetime)) {
                return !AppUtils.isExpired(calendar, Calendar.MONTH, 6, sdf, trialCreation);
            } else if (productId.equals(defaultPriceText) || productId.equals(festivalDiscountText) || productId.equals(offersTwelveMonthlyPurchaseId)
                    || productId.equals(master2DiscountText)
                    || productId.equals(masterBadgeText)
                    || productId.equals(defaultTrialText)

            ) {
                return !AppUtils.isExpired(calendar, Calendar.YEAR, 1, sdf, trialCreation);
            } else if (productId.equals(defaultWeeklySku) || productId.equals(festivalBadgeText)) {
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                return !calendar.getTime().before(trialCreation);
            } else if (isInMonthlyList(productId)) {
                return !AppUtils.isExpired(calendar, Calendar.YEAR, 1, sdf, trialCreation);
            } else if (isInTrialList(productId)) {
                return !AppUtils.isExpired(calendar, Calendar.MONTH, 1, sdf, trialCreation);
            } else if (isInFamilyList(productId)) {
                return !AppUtils.isExpired(calendar, Calendar.MONTH, 6, sdf, trialCreation);
            } else if (isInAnnualList(productId)) {
                return !AppUtils.isExpired(calendar, Calendar.WEEK_OF_MONTH, 1, sdf, trialCreation);
            } else if (isInLifetimeList(productId)) {
                return !AppUtils.isExpired(calendar, Calendar.YEAR, 1, sdf, trialCreation);
            } else if (isInBonusList(productId)) {
                return !AppUtils.isExpired(calendar, Calendar.MONTH, 1, sdf, trialCreation);
            } else if (isInPromoList(productId)) {
                return !AppUtils.isExpired(calendar, Calendar.MONTH, 6, sdf, trialCreation);
            } else if (isInSeasonalList(productId)) {
                return !AppUtils.isExpired(calendar, Calendar.WEEK_OF_MONTH, 1, sdf, trialCreation);
            }
        }

        // Default case if none of the conditions are met
        return false;
    }

    /**
     * After the purchase sheet closes with no follow-up, the screens behind it are refreshed when
     * the purchase state changed (refreshAfterPurchaseChange), as the twin PurchaseBottomSheet
     * does with refreshOnResume at this step.
     */
    public final void notifyDismissed() {
        refreshAfterPurchaseChange();
    }

    /** The close event (logPaywallClose), as the steps after this sheet closes call it (the twin PurchaseBottomSheet's logPurchaseClose). */
    public final void hideSheet() {
        logPaywallClose();
    }

    /**
     * After a purchase completed elsewhere, onResume dismisses the sheet and this logs the close
     * event.
     */
    public final void closeAfterPurchase() {
        logPaywallClose();
    }

    /** The one-time plan's price row (updateInAppPriceByCurrency). */
    public final void updatePriceText(String callerTag) {
        updateInAppPriceByCurrency(callerTag);
    }

    /** The subscription plans' price rows (refreshPrices). */
    public final void updateSubscriptionPriceByCurrency(String callerTag) {
        refreshPrices(callerTag);
    }

    /** Logs the purchase tap before the billing flow starts (logPurchaseButtonClick). */
    public final void clearPendingPurchase() {
        logPurchaseButtonClick();
    }

    /** The stored purchase's product id, passed on as the purchase's plan key (PurchaseBottomSheet.getActiveProductId). */
    public final String getPrimaryPlanKey() {
        return PurchaseBottomSheet.getActiveProductId();
    }

    /** Reports the failed purchase before the error is shown (logPurchaseFailed), as the twin sheets do. */
    public final void hideLoadingState() {
        logPurchaseFailed();
    }

    /** Reports the failed purchase (logPurchaseFailed), as the twin sheets' purchase-error step does. */
    public final void hideLoading() {
        logPurchaseFailed();
    }

    /** The success dialog for a purchase made from this sheet (showSuccessDialog). */
    public final void markUserAsPremium() {
        showSuccessDialog();
    }

    /** The id of the owned product (getActivePurchaseId). */
    public final String getSavedProductId() {
        return getActivePurchaseId();
    }

    /** Hides the one-time purchase and consume layouts for an owned plan (hideSubsViews). */
    public final void clearPlanSelection() {
        hideSubsViews();
    }

    /** Hides the header and offer banner and shows the content (showLoadingState). */
    public final void hideOfferViews() {
        showLoadingState();
    }

    /** Hides the subscription rows (hideBothViews). */
    public final void hideTrialViews() {
        hideBothViews();
    }

    /** The owned state: header shown, plan body, links and footer hidden (hideAllSections). */
    public final void hideFooterViews() {
        hideAllSections();
    }

    /*
     * Steps called under these names; each is the sheet's own step at the place its twin
     * PurchaseBottomSheet takes one (highlightSelectedPlan, loadHeaderImage after the stored
     * purchase is cleared, refreshPlanData, and logPurchaseClose/refreshOnResume after a close).
     */

    /** The owned plan's card highlighted (applySelectedPlanStyle). */
    public final void applyPurchasedState() {
        applySelectedPlanStyle();
    }

    /** The header image for the cleared (free) billing state (loadHeaderImage). */
    public final void clearPurchaseState() {
        loadHeaderImage();
    }

    /** Every plan id reloaded from BillingManager (loadPlanPrices). */
    public final void refreshPlanCards() {
        loadPlanPrices();
    }

    /**
     * First step of applyPlanState: the same full id reload refreshPlanCards performs, so the
     * owned-id mapping starts from fresh ids.
     */
    public final void refreshPlanIds() {
        loadPlanPrices();
    }

    /** The close event logged (logPaywallClose). */
    public final boolean hasPendingPurchase() {
        return logPaywallClose();
    }

    /** Visible screens refreshed if the premium state changed while the sheet was open (refreshAfterPurchaseChange). */
    public final void resetPurchaseFlags() {
        refreshAfterPurchaseChange();
    }

    /*
     * Steps of handlePurchaseUpdate under the names it calls; each is this sheet's step at the
     * place the twin PurchaseBottomSheet's onPurchaseComplete takes one.
     */

    /** Back handling once the promo (close) image shows (setupBackPress), the twin's onBillingReady2. */
    public final void startPromoAnimation() {
        setupBackPress();
    }

    /** The owned product id mapped onto its plan card (applyPlanState), the twin's handleSelectedPlan. */
    public final void showFestivalViews() {
        applyPlanState();
    }

    /** The header image for the billing state (loadHeaderImage), as the twin does at this step. */
    public final void showDefaultViews() {
        loadHeaderImage();
    }

    /** An owned plan needs no restore: the restore-purchase button is hidden. */
    public final void hideRestoreButton() {
        if (restorePurchaseButton != null) {
            restorePurchaseButton.setVisibility(View.GONE);
        }
    }

    /** Whether the id is in the first plan list the owned-plan scan tries (isInAnnualList), the twin's containsWeeklyPlanIdA. */
    public final boolean isSubscriptionProductId(String productId) {
        return isInAnnualList(productId);
    }

    /** Whether the id is in the fifth plan list the owned-plan scan tries (isInSeasonalList), the twin's containsWeeklyPlanIdB. */
    public final boolean isInAppProductId(String productId) {
        return isInSeasonalList(productId);
    }

    /** The banner shown for a saved plan unless offers are hidden (showBanner), the twin's showContentView. */
    public final void selectSavedProduct() {
        showBanner();
    }

    /** The priced product picked again (resolvePrice), the twin's loadPriceAmount. */
    public final void showPlanViews() {
        resolvePrice();
    }

    /** The plan cards and purchase button rebuilt (updatePlanUi), the twin's updatePlanCards. */
    public final void updateContinueButton() {
        updatePlanUi();
    }

    /** The purchase tap logged before the plan's purchase starts (logPurchaseButtonClick), the twin's logPurchaseClick. */
    public final void beginPurchaseFlow() {
        logPurchaseButtonClick();
    }

    /**
     * Valid remote paywall colours are copied into the fields the views read (loadPlanConfig), as
     * the twin applies the remote paywall config in the same branch.
     */
    public final void enableAutoDismiss() {
        loadPlanConfig();
    }

    /** The owned plan's product id, whose card is marked (getActivePurchaseId), the twin's getFirstActiveSku. */
    public final String getCurrentPlanId() {
        return getActivePurchaseId();
    }

    /*
     * The testimonial dialog's close (CallbackHandler kind 23, dismissPanels): while the survey
     * has not succeeded the survey sheet follows (showRatingDialog); once it has, the sheet closes
     * and continues (closeAndContinue, what the survey's own dismiss runs).
     */
    public final void showFinish() {
        showRatingDialog();
    }

    /**
     * Closes and continues as the survey's own dismiss does.
     */
    public final void checkDontAskPages() {
        closeAndContinue();
    }
}
