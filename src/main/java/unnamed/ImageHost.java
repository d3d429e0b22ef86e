/*
 * Shows the comparison paywall as a bottom sheet and runs a subscription purchase through the
 * shared BillingManager. onCreate loads product ids and resource texts, and onCreateView inflates
 * one of four layouts. onViewCreated then binds billing and dismisses at once if the stored
 * purchase already names a product; otherwise it queries product details and fills the yearly and
 * free-trial price text. A claim tap goes through handleClaimOffer to startPurchase, which sets
 * purchaseInProgress. Billing results come back through the PurchaseListener methods:
 * handlePurchaseSuccess stores the purchase, and loadPageAt handles error codes, re-checking a
 * stored subscription's period with isSubscriptionValid. State is shared through AppPreferences
 * (stored purchase JSON and ad-free flag), the static instance, and purchaseTracked, which pairs
 * one click event with at most one success or failure event.
 */
package unnamed;

import com.android.billingclient.api.ProductDetails;
import com.google.gson.JsonSyntaxException;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_EditorActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.fragment.sticker.catalog.activity.PW_StickerActivityPortrait;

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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonSyntaxException;

/**
 * Bottom-sheet paywall that is its own click listener for the close, claim and view-all controls
 * and its own PurchaseListener for BillingManager results. The helper tasks it builds
 * (ActionTask2, DeferredAction5, ViewRevealTask, ActionDispatcher) receive the sheet itself and
 * work on its public fields.
 */
public class ImageHost extends BaseBottomSheet implements View.OnClickListener, PurchaseListener {


    /**
     * Main-thread handler created in onViewCreated. onClick posts autoCloseTask on it 800 ms after
     * each claim tap, and skips the post while either field is still null.
     */
    public Handler mainHandler;
    /**
     * Built in onViewCreated as DeferredAction5 kind 0 with this sheet. The claim branch of
     * onClick is the only code shown that posts it.
     */
    public DeferredAction5 autoCloseTask;
    /**
     * Root of the inflated layout, set in onCreateView. deletePage reads its root view, so that
     * callback needs the view to exist.
     */
    public View rootView;
    /**
     * Host activity, captured in onAttach. Billing calls, toasts, the activity string lookups in
     * onCreate and isFreeTrialEligible all read it, so none of them work before attach.
     */
    public Activity activity;

    /**
     * Free-trial detail line and yearly price label. Either is null when the inflated variant
     * lacks that id, and every writer checks for that.
     */
    public TextView freeTrialDetailsView, yearlyPriceView;




    /**
     * Filled from resources in onCreate. restoreRetryMessage is the toast for a failed RESTORE in
     * loadPageAt, and appName goes into that method's billing error report.
     */
    public String inventoryFailedMessage = "", restoreRetryMessage = "", appName = "PlanWiz";

    /**
     * Product ids read from string resources in onCreate; they stay empty until then. The active,
     * free-trial and student ids are matched by loadPageAt. Those, plus the offers and scholarship
     * ids, decide the period length in isSubscriptionValid.
     */
    public String activeAdFreeId = "";
    public String activeWeeklyId = "";
    public String activeMonthlyId = "";
    public String activeSixMonthlyId = "";
    public String activeTwelveMonthlyId = "";
    public String freeTrialActiveTwelveMonthlyId = "";
    public String metaAdFreeId = "";
    public String metaWeeklyId = "";
    public String metaTwelveMonthlyId = "";
    public String metaOffersTwelveMonthlyId = "";
    public String studentActiveAdFreeId = "";
    public String studentActiveWeeklyId = "";
    public String studentActiveMonthlyId = "";
    public String studentActiveSixMonthlyId = "";
    public String studentActiveTwelveMonthlyId = "";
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
     * Retired product ids from string-array resources, one list per period and audience. Each is
     * refilled in onCreate; a missing array leaves its list empty, so the matching isInactive or
     * isStudentInactive check returns false.
     */
    public final ArrayList inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList inactiveTwelveMonthlyIds = new ArrayList<>();
    public final ArrayList studentInactiveWeeklyIds = new ArrayList<>();
    public final ArrayList studentInactiveMonthlyIds = new ArrayList<>();
    public final ArrayList studentInactiveSixMonthlyIds = new ArrayList<>();
    public final ArrayList studentInactiveTwelveMonthlyIds = new ArrayList<>();

    /**
     * Despite the names, these hold the product ids returned by BillingManager's sku getters.
     * getSelectedProductId returns one of them, and startPurchase passes it to the billing flow as
     * the product to buy.
     */
    public String weeklyPrice = "", monthlyPrice = "", sixMonthPrice = "";
    public String twelveMonthPrice = "";
    /**
     * twelveMonthAmount, pricePerWeekSuffix and perWeekOfTwelveMonthly are resource texts for the
     * price lines. inAppType, subsType and bothType are resource tokens that resolvePurchaseType
     * and the purchase paths compare against applicationPurchaseType and purchaseType.
     */
    public String twelveMonthAmount = "", pricePerWeekSuffix = "", perWeekOfTwelveMonthly = "", purchaseType = "", inAppType = "", subsType = "", bothType = "", applicationPurchaseType = "";
    /**
     * Plan code read by getSelectedProductId: 1 monthly, 2 six-month, 3 twelve-month, 5 weekly.
     * Any other value, such as 4, selects no product and yields "".
     */
    public int selectedPurchaseType = 0;
    /**
     * Currency text for the per-week line, used only when the store price has neither a recognised
     * symbol nor a currency code.
     */
    public String priceCurrency = "";
    /**
     * Paywall context for analytics, filled by restoreArguments. comeFrom also forms the close,
     * click and failure event names. An empty or null comeFrom turns those events off, and through
     * purchaseTracked the success events as well.
     */
    public String comeFrom = "", fromSource = "", templateId = "", templateName = "", categoryName = "", isProFlag = "", templateType = "", searchText = "";
    /**
     * Set by startPurchase when comeFrom is present. Whichever of handlePurchaseSuccess or
     * sendPurchaseFailedEvent logs first clears it, so one purchase click yields at most one
     * outcome event.
     */
    public boolean purchaseTracked = false;
    /**
     * Last sheet built by newInstance. showSuccessDialog hands it to the success dialog. onDestroy
     * clears it only when it still points at the sheet being destroyed, so a newer sheet's
     * reference survives.
     */
    public static ImageHost instance;
    /**
     * Plan code parsed from a resource in onCreate and shared by all sheets.
     * resolvePurchaseType(true) copies it into selectedPurchaseType.
     */
    public static int defaultPurchaseSelection;








    public TextView viewAllPlansView;
    /**
     * Purchase report reused across calls. handlePurchaseSuccess creates it once and then sets
     * only the fields it has values for, so a field set for an earlier purchase stays when the
     * next purchase lacks that value.
     */
    public UpdateUserPreferencesInfo analyticsEvent;
    /**
     * Told when the sheet closes through dismissPaywall or the dismissPending path in onResume;
     * may be null.
     */
    public DialogTarget dismissListener;

    /**
     * Layout pieces whose weights and widths are changed on tablets by applyCompactLayout and
     * applyExpandedLayout. claimNowButton is the claim control and is dropped in onDestroyView.
     */
    public LinearLayout widthLayout, claimNowButton;
    public CardView containerCard;

    public View topDividerView, bottomDividerView;


    /**
     * Activity passed to newInstance, the only code shown that sets it. The success dialog, the
     * view-all offer sheet and refreshOpenScreens all use it.
     */
    public FragmentActivity fragmentActivity;

    /**
     * True from the moment startPurchase launches a billing flow until a result or error arrives.
     * handlePurchaseSuccess reads it to choose between the post-purchase report and dialog (true)
     * and a plain dismiss (false).
     */
    public boolean purchaseInProgress = false;
    /**
     * isBillingSupported() as read in onCreate. refreshOpenScreens compares it with the current
     * value, refreshes screens only when the two differ, then stores the new value.
     */
    public boolean wasPro = false;

    /**
     * Lets the claim control start a purchase only once per sheet; later taps only post
     * autoCloseTask again.
     */
    public boolean firstOfferClick = true;

    /**
     * The close button's visibility decides whether updateDialogCancelable makes the dialog
     * cancelable.
     */
    public ImageView closeButton, titleImage;

    /**
     * Besides building the sheet, records in preferences that the comparison paywall has been
     * shown. SharedPreferences.Editor.apply writes in memory at once and to disk later, so the
     * flag is set even if the sheet is never displayed.
     */
    public static ImageHost newInstance(FragmentActivity activity) {
        instance = new ImageHost();
        AppPreferences preferences = AppPreferences.getInstance();
        ((SharedPreferences.Editor) preferences.editor).putBoolean("is_comparison_paywall_shown", true);
        ((SharedPreferences.Editor) preferences.editor).apply();
        // The static instance is what gets returned, so the caller and later readers of
        // ImageHost.instance share one object until onDestroy clears it.
        ImageHost bottomSheetDialog = instance;
        bottomSheetDialog.fragmentActivity = activity;
        return bottomSheetDialog;
    }

    /**
     * Returns the first non-null, non-empty product id in the stored purchase JSON, and never
     * null. It returns "" when isBillingSupported() is false, nothing is stored, parsing fails or
     * every id is blank. onViewCreated dismisses at once on a non-empty result, and startPurchase
     * uses it as the old product to replace.
     */
    public static String getFirstPendingProductId() {
        boolean isBillingSupported = AppPreferences.getInstance().isBillingSupported();
        String productId = "";
        if (isBillingSupported && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
            PurchaseInfo purchaseInfo;
            // Parse errors of any kind are printed and treated as no stored purchase.
            try {
                purchaseInfo = (PurchaseInfo) JsonUtils.getConverter().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable th) {
                th.printStackTrace();
                purchaseInfo = null;
            }
            if (purchaseInfo != null) {
                try {
                    purchaseInfo.getProductIds();
                    if (purchaseInfo.getProductIds().size() > 0) {
                        // Blank entries are skipped: ids ["", "x"] return "x", and a list of only
                        // blanks falls through to "".
                        for (int i = 0; i < purchaseInfo.getProductIds().size(); i++) {
                            if (!purchaseInfo.getProductIds().isEmpty() && purchaseInfo.getProductIds().get(i) != null && !((String) purchaseInfo.getProductIds().get(i)).isEmpty()) {
                                return (String) purchaseInfo.getProductIds().get(i);
                            }
                        }
                        return productId;
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
        return productId;
    }


    /**
     * Billing's purchase-list callback. The list goes to ActionTask2 kind 27 on the UI thread, and
     * no task is posted when the activity is gone or the sheet is no longer added.
     */
    @Override public final void queryPages(List list, SyncTrigger requestParams) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new ActionTask2(this, list, requestParams, 27));
        }
    }

    /**
     * Product-details failure. A non-empty message is logged with "> onProductDetailsFailed()"
     * appended, then ActionTask2 kind 28 runs on the UI thread under the same alive-and-added
     * guard.
     */
    @Override public final void renamePage(String str, SyncTrigger requestParams) {
        if (str != null && !str.isEmpty()) {
            String str2 = str + "> onProductDetailsFailed() \n";
            AppUtils2.logBillingState(activity, "PURCHASE_OFFER_SCREEN", str2);
        }
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new ActionTask2(this, 28, requestParams, false));
        }
    }

    /**
     * Points the shared BillingManager's callback and activity at this sheet before re-querying
     * purchases with the same requestParams. Then it posts DeferredAction5 kind 2 under the
     * alive-and-added guard.
     */
    @Override public final void loadPages(List list, SyncTrigger requestParams) {
        Objects.toString(list);
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.callback = this;
        billingManager.activity = activity;
        BillingManager.getInstance().queryPurchases(false, requestParams);
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DeferredAction5(this, 2));
        }
    }

    /**
     * Posts DeferredAction5 with requestParams on the UI thread, guarded like the other billing
     * callbacks.
     */
    @Override public final void loadAllPages(SyncTrigger requestParams) {
        String tag = ApiConstants.BASE_URL;
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new DeferredAction5(this, requestParams));
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Set before super.onAttach. isFreeTrialEligible in onCreate and every activity-based
        // string lookup depend on it.
        activity = (Activity) context;
        Objects.toString(activity);
        super.onAttach(context);
        StartupInitializer.getInstance().getClass();
        // Both initializers run on every attach of every sheet.
        StartupInitializer.initialize();
        SessionInitializer.getInstance().getClass();
        SessionInitializer.initialize();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment.setStyle only takes effect before the dialog is created, which is why it
        // runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.BSDStyle);
        // Baseline for refreshOpenScreens, taken before any purchase on this sheet can change it.
        wasPro = AppPreferences.getInstance().isBillingSupported();
        new DecimalFormat().setMaximumFractionDigits(2);
        appName = getString(R.string.app_name);
        activeAdFreeId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        activeWeeklyId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        activeMonthlyId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        activeSixMonthlyId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        activeTwelveMonthlyId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        metaAdFreeId = getString(R.string.META_PURCHASE_ID_AD_FREE);
        metaWeeklyId = getString(R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthlyId = getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        metaOffersTwelveMonthlyId = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        freeTrialActiveTwelveMonthlyId = activity.getString(R.string.FREE_TRIAL_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        studentActiveAdFreeId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentActiveWeeklyId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentActiveMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentActiveSixMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentActiveTwelveMonthlyId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        offersMonthlyId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offersSixMonthlyId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        offersTwelveMonthlyId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        studentOffersMonthlyId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOffersSixMonthlyId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOffersTwelveMonthlyId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        scholarshipMonthlyId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthlyId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthlyId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
        // Each list is cleared first so a second onCreate on the same object does not duplicate
        // ids. A lookup failure is printed and leaves that list empty.
        inactiveWeeklyIds.clear();
        try {
            inactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        inactiveMonthlyIds.clear();
        try {
            inactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
        inactiveSixMonthlyIds.clear();
        try {
            inactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
        inactiveTwelveMonthlyIds.clear();
        try {
            inactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th4) {
            th4.printStackTrace();
        }
        studentInactiveWeeklyIds.clear();
        try {
            studentInactiveWeeklyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th5) {
            th5.printStackTrace();
        }
        studentInactiveMonthlyIds.clear();
        try {
            studentInactiveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th6) {
            th6.printStackTrace();
        }
        studentInactiveSixMonthlyIds.clear();
        try {
            studentInactiveSixMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th7) {
            th7.printStackTrace();
        }
        studentInactiveTwelveMonthlyIds.clear();
        try {
            studentInactiveTwelveMonthlyIds.addAll(Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
        } catch (Throwable th8) {
            th8.printStackTrace();
        }
        // Initial product ids. The twelve-month slot takes the seasonal sku when a free trial
        // applies and the lifetime sku otherwise, the same choice resetPurchaseState and
        // loadPricesForType make.
        weeklyPrice = BillingManager.getInstance().getPrimarySubsSku();
        monthlyPrice = BillingManager.getInstance().getMonthlySku();
        sixMonthPrice = BillingManager.getInstance().getInAppSkuAlt();
        if (isFreeTrialEligible()) {
            twelveMonthPrice = BillingManager.getInstance().seasonalSubsSku;
        } else {
            twelveMonthPrice = BillingManager.getInstance().getInAppLifetimeSku();
        }
        perWeekOfTwelveMonthly = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
        pricePerWeekSuffix = getString(R.string.price_tag_per_week_w_small);
        twelveMonthAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        inAppType = activity.getString(R.string.INAPP);
        subsType = activity.getString(R.string.SUBS);
        bothType = activity.getString(R.string.BOTH);
        applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // Integer.parseInt throws NumberFormatException unless this resource is a plain integer,
        // which would fail onCreate.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        priceCurrency = getString(R.string.PRICE_CURRENCY);
        inventoryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.purchase_restore_try_again);
        selectedPurchaseType = defaultPurchaseSelection;
        // resolvePurchaseType compares applicationPurchaseType with inAppType, subsType and
        // bothType, so it must run after all four are loaded above.
        resolvePurchaseType(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Four layouts: tablet or phone, each with a free-trial and a standard variant. On phones
        // the top inset goes to the close button in the trial layout and to topView in the
        // standard one.
        if (AppUtils2.isTablet(activity)) {
            if (isFreeTrialEligible()) {
                rootView = inflater.inflate(R.layout.pw_fragment_comparison_paywall_free_trial_tab, container, false);
            }
            else {
                rootView = inflater.inflate(R.layout.pw_fragment_comparison_paywall_tab, container, false);
            }
        }
        else {
            if (isFreeTrialEligible()) {
                rootView = inflater.inflate(R.layout.pw_fragment_comparison_paywall_free_trial, container, false);
                ContinuationUtils.applyTopInset(rootView.findViewById(R.id.btnClose), rootView.findViewById(R.id.relativeWhiteSimmerBg));
            }
            else {
                rootView = inflater.inflate(R.layout.pw_fragment_comparison_paywall, container, false);
                ContinuationUtils.applyTopInset(rootView.findViewById(R.id.topView), rootView.findViewById(R.id.relativeWhiteSimmerBg));
            }
        }
        // Open event, carrying only non-empty context fields. comeFrom goes under is_from, and
        // fromSource under "purchase_from ", whose key ends in a space. The close, click, success
        // and failure events use the same keys, so changing one spelling would file those events
        // under a different key.
        Bundle bundle = new Bundle();
        if (fromSource != null && !fromSource.isEmpty()) {
            bundle.putString("purchase_from ", fromSource);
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
        if (isProFlag != null && !isProFlag.isEmpty()) {
            bundle.putString("is_pro", isProFlag);
        }
        if (templateType != null && !templateType.isEmpty()) {
            bundle.putString("template_type", templateType);
        }
        if (searchText != null && !searchText.isEmpty()) {
            bundle.putString("search_text", searchText);
        }
        // Trial and standard screens log different open event names.
        if (isFreeTrialEligible()) {
            Analytics2.getDefaultInstance().logEvent(bundle, "y_t_o_f_common");
        }
        else {
            Analytics2.getDefaultInstance().logEvent(bundle, "c_p_o_f_common");
        }
        // findViewById returns null for ids the inflated variant lacks, which is why later code
        // checks these views for null.
        freeTrialDetailsView = (TextView) rootView.findViewById(R.id.txtFreeTrialDetails);
        closeButton = (ImageView) rootView.findViewById(R.id.btnClose);
        titleImage = (ImageView) rootView.findViewById(R.id.txtTitle);
        yearlyPriceView = (TextView) rootView.findViewById(R.id.txtYearlyPrice);
        viewAllPlansView = (TextView) rootView.findViewById(R.id.txtViewAllPlans);
        claimNowButton = (LinearLayout) rootView.findViewById(R.id.btnOfferClaimNow);
        widthLayout = (LinearLayout) rootView.findViewById(R.id.layWidth);
        containerCard = (CardView) rootView.findViewById(R.id.layContainer);
        topDividerView = rootView.findViewById(R.id.viewTop);
        bottomDividerView = rootView.findViewById(R.id.viewBottom);
        // In the trial layout the close button starts invisible but still takes space;
        // onViewCreated later decides whether and when to show it.
        if (isFreeTrialEligible()) {
            ImageView imageView = closeButton;
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        return rootView;
    }

    /**
     * Billing error handler. errorSource picks the report labels: 0 for connection or
     * purchase-flow failures, 1 for a failed purchase query, anything else blank. A RESTORE
     * request only shows the retry toast. Otherwise the failure event goes first, then the code
     * decides: 1 returns silently, 3 re-checks the stored purchase, and 7 counts as a purchase.
     * -2, -1, 2, 4, 8 and 12 fall through to a toast of debugMessage, and any other code is only
     * recorded as an exception.
     */
    @Override public final void loadPageAt(int responseCode, String debugMessage, int errorSource, SyncTrigger requestParams) {
        // Cleared first, so any later handlePurchaseSuccess on this path, including code 7, takes
        // the dismiss branch instead of the post-purchase report.
        purchaseInProgress = false;
        if (requestParams == SyncTrigger.RESTORE) {
            Logger2.showToast(activity, restoreRetryMessage);
            return;
        }
        String str13 = "";
        String str;
        String str2;
        String str3;
        if (errorSource != 0) {
            if (errorSource != 1) {
                str = "";
                str2 = "";
                str3 = "";
            } else {
                str = "queryPurchasesAsync ";
                str2 = "onQueryPurchasesResponse()";
                str3 = "Error occurred while QueryPurchase failed.";
            }
        } else {
            str = "establishConnection ";
            str2 = "onPurchasesUpdated()";
            str3 = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        }
        String str10 = AppUtils2.buildBillingErrorMessage("InAppBilling", str, str2, str3, responseCode, appName, debugMessage);
        // Sent before the code checks, so it also clears purchaseTracked when comeFrom is set. A
        // code-7 purchase that follows therefore logs no success event.
        sendPurchaseFailedEvent();
        if (responseCode != -2 && responseCode != -1) {
            if (responseCode == 1) {
                return;
            }
            if (responseCode != 2) {
                PurchaseInfo purchaseInfo = null;
                // Code 3 is recorded, then checked against the stored purchase when
                // isBillingSupported() is true. No stored detail, no usable product id or a zero
                // purchase time each reset the paid state. A known id resets only when
                // isSubscriptionValid says its period has passed, and an id in none of the lists
                // keeps the state. No toast is shown.
                if (responseCode == 3) {
                    CrashlyticsLogger.getInstance();
                    CrashlyticsLogger.getInstance().recordException(new Exception(str10));
                    if (AppPreferences.getInstance().isBillingSupported()) {
                        if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                            try {
                                purchaseInfo = (PurchaseInfo) JsonUtils.getConverter().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            // Takes the first non-empty product id, as getFirstPendingProductId
                            // does.
                            if (purchaseInfo != null && GsonProvider.countProducts(purchaseInfo) > 0) {
                                Iterator it = purchaseInfo.getProductIds().iterator();
                                while (it.hasNext()) {
                                    String next = (String) it.next();
                                    if (next != null && next.length() > 0) {
                                        str13 = next;
                                        break;
                                    }
                                }
                            }
                            // A failed parse leaves purchaseInfo null, so both the id and the time
                            // are empty and the final else resets.
                            long e2 = (purchaseInfo != null && purchaseInfo.getPurchaseTime() != 0L) ? purchaseInfo.getPurchaseTime() : 0L;
                            if (!str13.isEmpty() && e2 != 0L) {
                                // Active and student ids are tried before the retired lists, and
                                // each branch passes its own id, so the period comes from
                                // isSubscriptionValid's grouping. Example: a monthly purchase made
                                // 40 days ago is past its one-month period and is cleared; one
                                // made 20 days ago is kept.
                                if (activeMonthlyId.equals(str13)) {
                                    Long e3 = purchaseInfo.getPurchaseTime();
                                    if (!isSubscriptionValid(activeMonthlyId, e3)) {
                                        // false keeps the current plan selection and purchase
                                        // type; only the stored purchase, the ad-free flag and the
                                        // product ids are reset.
                                        resetPurchaseState(false);
                                    }
                                } else if (studentActiveMonthlyId.equals(str13)) {
                                    Long e4 = purchaseInfo.getPurchaseTime();
                                    if (!isSubscriptionValid(studentActiveMonthlyId, e4)) {
                                        resetPurchaseState(false);
                                    }
                                } else if (activeSixMonthlyId.equals(str13)) {
                                    Long e5 = purchaseInfo.getPurchaseTime();
                                    if (!isSubscriptionValid(activeSixMonthlyId, e5)) {
                                        resetPurchaseState(false);
                                    }
                                } else if (studentActiveSixMonthlyId.equals(str13)) {
                                    Long e6 = purchaseInfo.getPurchaseTime();
                                    if (!isSubscriptionValid(studentActiveSixMonthlyId, e6)) {
                                        resetPurchaseState(false);
                                    }
                                } else if (activeTwelveMonthlyId.equals(str13)) {
                                    Long e7 = purchaseInfo.getPurchaseTime();
                                    if (!isSubscriptionValid(activeTwelveMonthlyId, e7)) {
                                        resetPurchaseState(false);
                                    }
                                } else if (freeTrialActiveTwelveMonthlyId.equals(str13)) {
                                    Long e8 = purchaseInfo.getPurchaseTime();
                                    if (!isSubscriptionValid(freeTrialActiveTwelveMonthlyId, e8)) {
                                        resetPurchaseState(false);
                                    }
                                } else if (studentActiveTwelveMonthlyId.equals(str13)) {
                                    Long e9 = purchaseInfo.getPurchaseTime();
                                    if (!isSubscriptionValid(studentActiveTwelveMonthlyId, e9)) {
                                        resetPurchaseState(false);
                                    }
                                } else if (activeWeeklyId.equals(str13)) {
                                    Long e10 = purchaseInfo.getPurchaseTime();
                                    if (!isSubscriptionValid(activeWeeklyId, e10)) {
                                        resetPurchaseState(false);
                                    }
                                } else if (studentActiveWeeklyId.equals(str13)) {
                                    Long e11 = purchaseInfo.getPurchaseTime();
                                    if (!isSubscriptionValid(studentActiveWeeklyId, e11)) {
                                        resetPurchaseState(false);
                                    }
                                } else if (isInactiveWeeklyId(str13)) {
                                    if (!isSubscriptionValid(str13, purchaseInfo.getPurchaseTime())) {
                                        resetPurchaseState(false);
                                    }
                                } else if (isInactiveMonthlyId(str13)) {
                                    if (!isSubscriptionValid(str13, purchaseInfo.getPurchaseTime())) {
                                        resetPurchaseState(false);
                                    }
                                } else if (isInactiveSixMonthlyId(str13)) {
                                    if (!isSubscriptionValid(str13, purchaseInfo.getPurchaseTime())) {
                                        resetPurchaseState(false);
                                    }
                                } else if (isInactiveTwelveMonthlyId(str13)) {
                                    if (!isSubscriptionValid(str13, purchaseInfo.getPurchaseTime())) {
                                        resetPurchaseState(false);
                                    }
                                } else if (isStudentInactiveWeeklyId(str13)) {
                                    if (!isSubscriptionValid(str13, purchaseInfo.getPurchaseTime())) {
                                        resetPurchaseState(false);
                                    }
                                } else if (isStudentInactiveMonthlyId(str13)) {
                                    if (!isSubscriptionValid(str13, purchaseInfo.getPurchaseTime())) {
                                        resetPurchaseState(false);
                                    }
                                } else if (isStudentInactiveSixMonthlyId(str13)) {
                                    if (!isSubscriptionValid(str13, purchaseInfo.getPurchaseTime())) {
                                        resetPurchaseState(false);
                                    }
                                } else if (isStudentInactiveTwelveMonthlyId(str13) && !isSubscriptionValid(str13, purchaseInfo.getPurchaseTime())) {
                                    resetPurchaseState(false);
                                }
                            } else {
                                resetPurchaseState(false);
                            }
                        } else {
                            resetPurchaseState(false);
                        }
                    }
                    return;
                }
                if (responseCode != 4) {
                    // Code 7 is handled as a completed purchase without a purchase object. The
                    // flag says whether the current purchase type is in-app.
                    if (responseCode == 7) {
                        if (purchaseType.equals(inAppType)) {
                            handlePurchaseSuccess(null, true);
                            return;
                        }
                        handlePurchaseSuccess(null, false);
                        return;
                    }
                    // Any code not listed here is recorded as an exception and returns without a
                    // toast.
                    if (responseCode != 8 && responseCode != 12) {
                        CrashlyticsLogger.getInstance();
                        CrashlyticsLogger.getInstance().recordException(new Exception(str10));
                        return;
                    }
                }
            }
        }
        Logger2.showToast(activity, debugMessage);
    }

    /**
     * Generic failure callback: it clears the in-progress flag, toasts a non-empty message and
     * sends the failure event, which does nothing unless a click was tracked.
     */
    @Override public final void removePage(String str) {
        purchaseInProgress = false;
        if (str != null && !str.isEmpty()) {
            Logger2.showToast(activity, str);
        }
        sendPurchaseFailedEvent();
    }

    /**
     * Shows the post-purchase dialog on the fragment activity's manager, with empty texts, a count
     * of 1, a full-screen theme and the dialog's class name as tag. Nothing is shown when the
     * activity is not alive or this sheet is detached.
     */
    public final void showSuccessDialog() {
        purchaseInProgress = false;
        if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
            FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                FragmentActivity activity = fragmentActivity;
                // The static instance, not necessarily this object, becomes the dialog's analytics
                // helper; it is null once onDestroy has cleared it.
                ImageHost baseHomeContent = instance;
                PurchaseSuccessDialog purchaseSuccessDialog = new PurchaseSuccessDialog();
                purchaseSuccessDialog.pendingRefresh = false;
                purchaseSuccessDialog.colors = new ArrayList<>();
                purchaseSuccessDialog.freeTitle = "";
                purchaseSuccessDialog.freeDescription = "";
                purchaseSuccessDialog.freeCta = "";
                purchaseSuccessDialog.giftCardText = "";
                purchaseSuccessDialog.reviewText = "";
                purchaseSuccessDialog.startButtonText = "";
                purchaseSuccessDialog.isTitle = true;
                purchaseSuccessDialog.isDescription = true;
                purchaseSuccessDialog.count = 1;
                purchaseSuccessDialog.loveUsText = "";
                purchaseSuccessDialog.tellUsText = "";
                purchaseSuccessDialog.startTabText = "";
                purchaseSuccessDialog.proTellUsText = "";
                purchaseSuccessDialog.rewardText = "";
                purchaseSuccessDialog.startProText = "";
                purchaseSuccessDialog.dialogMsg1Text = "";
                purchaseSuccessDialog.dialogMsg2Text = "";
                purchaseSuccessDialog.startDialogText = "";
                purchaseSuccessDialog.congratulationsText = "";
                purchaseSuccessDialog.proDialogMessage = "";
                purchaseSuccessDialog.proDialogCta = "";
                purchaseSuccessDialog.mContext = activity;
                purchaseSuccessDialog.firebaseAnalyticsHelper = baseHomeContent;
                purchaseSuccessDialog.setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                String simpleName = PurchaseSuccessDialog.class.getName();
                purchaseSuccessDialog.show(supportFragmentManager, simpleName);
            }
        }
    }

    /**
     * Stores the purchase, turns ad-free on and activates the yearly trial when a trial id is
     * stored. With purchaseInProgress true and a purchase object, it submits a purchase report and
     * shows the success dialog for a new purchase or when z is true. With purchaseInProgress false
     * it only dismisses the sheet. Last, a tracked click logs the success events once.
     */
    public final void handlePurchaseSuccess(PurchaseInfo purchaseInfo, boolean z) {
        // Stored first, ahead of the steps below, so an exception further down still leaves this
        // JSON in place. getFirstPendingProductId, startPurchase and loadPageAt parse it back
        // later.
        AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getConverter().toJson(purchaseInfo, PurchaseInfo.class));
        AppPreferences.getInstance().setPurchasedAdFree(true);
        AppPreferences.getInstance().getClass();
        AppPreferences.applyAdFreeState(true);
        AppPreferences.getInstance().getClass();
        if (AppPreferences.getYearlyTrialId() != null) {
            AppPreferences.getInstance().getClass();
            if (!AppPreferences.getYearlyTrialId().isEmpty()) {
                ProManager c = ProManager.getInstance();
                Activity homeActivity3 = activity;
                AppPreferences.getInstance().getClass();
                String yearlyTrialId = AppPreferences.getYearlyTrialId();
                c.getClass();
                ProManager.activateTrial(homeActivity3, yearlyTrialId);
            }
        }
        // When the flag is set but there is no purchase object, no report, dialog or dismiss
        // happens; only the tracked-click events below can run.
        if (purchaseInProgress) {
            if (purchaseInfo != null) {
                String str2 = purchaseInfo.originalJson;
                // The purchase's original JSON is parsed again into a PurchaseResponse for its id
                // and time.
                PurchaseResponse purchaseResponse = (PurchaseResponse) GsonProvider.fromJson(JsonUtils.getGson(), PurchaseResponse.class, str2);
                purchaseResponse.getPurchaseID();
                if (analyticsEvent == null) {
                    analyticsEvent = new UpdateUserPreferencesInfo();
                }
                // Each field is set only when a value exists, so a missing country, language, app
                // version or device uuid is left out rather than sent empty.
                analyticsEvent.setAppId(2);
                if (AppPreferences.getInstance().getUserId() != -1) {
                    analyticsEvent.setUserId(AppPreferences.getInstance().getUserId());
                }
                if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryMissing()) {
                    analyticsEvent.setCountry(DeviceInfo3.getInstance().getCountry());
                }
                if (BundleUtils2.getLocale() != null && !BundleUtils2.isLanguageMissing()) {
                    UpdateUserPreferencesInfo analyticsEvent2 = analyticsEvent;
                    DeviceInfo3.getInstance().getClass();
                    analyticsEvent2.setLanguage(DeviceInfo3.getInstance().getLanguage());
                }
                if (purchaseResponse.getPurchaseID() != null) {
                    analyticsEvent.setPurchasePlan(purchaseResponse.getPurchaseID());
                }
                // The purchase time is formatted by Logger2.formatDateTime and sent only when that
                // yields text.
                String n = Logger2.formatDateTime(purchaseResponse.getPurchaseTime());
                if (n != null && !n.isEmpty()) {
                    analyticsEvent.setPurchaseDate(n);
                }
                analyticsEvent.setTotalDesigns(AppUtils2.getDesignCount());
                DeviceInfo3.getInstance().getDeviceType();
                if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {
                    analyticsEvent.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
                }
                if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionMissing()) {
                    analyticsEvent.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
                }
                if (!BundleUtils2.isDeviceUuidMissing()) {
                    analyticsEvent.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
                }
                NetworkSyncManager d = NetworkSyncManager.getInstance();
                UpdateUserPreferencesInfo analyticsEvent3 = analyticsEvent;
                if (analyticsEvent3 != null) {
                    analyticsEvent3.toString();
                }
                d.submitWhenIdle(analyticsEvent, ThreadMode.BACKGROUND);
                // An older purchase with z false gets no dialog, only the stored state and the
                // report.
                if (purchaseInfo.isNewPurchase()) {
                    showSuccessDialog();
                } else if (z) {
                    showSuccessDialog();
                }
            }
        } else {
            // A purchase that arrives without a flow started here, such as the code-7 route in
            // loadPageAt, just closes the paywall.
            dismissPaywall();
        }
        Bundle bundle = new Bundle();
        // Success events go out only when startPurchase marked a tracked click. The flag is
        // cleared first, so a second success callback does not log twice.
        if (purchaseTracked) {
            purchaseTracked = false;
            // The product id is added only for subscriptions, because an in-app selection code may
            // map to no product.
            if (purchaseType.equals(subsType)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            }
            if (fromSource != null && !fromSource.isEmpty()) {
                bundle.putString("purchase_from ", fromSource);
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
            if (isProFlag != null && !isProFlag.isEmpty()) {
                bundle.putString("is_pro", isProFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            if (isFreeTrialEligible()) {
                Analytics2.getDefaultInstance().logEvent(bundle, "y_t_s_f_common");
            }
            else {
                Analytics2.getDefaultInstance().logEvent(bundle, "c_p_s_f_common");
            }
            Analytics2.getDefaultInstance().logFbPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logIapEvent(purchaseInfo);
        }
    }

    /**
     * Undoes the paid state. It clears the stored purchase and ad-free flag and lets
     * resolvePurchaseType restore the default plan when asked. It then reloads all four product
     * ids, choosing the twelve-month one by current trial eligibility.
     */
    public final void resetPurchaseState(boolean setDefaultPurchaseType) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setPurchasedAdFree(false);
        AppPreferences.getInstance().getClass();
        AppPreferences.applyAdFreeState(false);
        resolvePurchaseType(setDefaultPurchaseType);
        weeklyPrice = BillingManager.getInstance().getPrimarySubsSku();
        monthlyPrice = BillingManager.getInstance().getMonthlySku();
        sixMonthPrice = BillingManager.getInstance().getInAppSkuAlt();
        if (isFreeTrialEligible()) {
            twelveMonthPrice = BillingManager.getInstance().seasonalSubsSku;
            return;
        }
        twelveMonthPrice = BillingManager.getInstance().getInAppLifetimeSku();
    }

    /**
     * Closes with dismissAllowingStateLoss, which does not throw after the activity state is
     * saved. It then logs the close, refreshes screens whose paid state may have changed and tells
     * the listener. Nothing happens when the sheet is not added, and exceptions are printed, not
     * thrown.
     */
    public final void dismissPaywall() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                sendCloseEvent();
                refreshOpenScreens();
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (!AppUtils2.isTablet(activity)) {
            return;
        }
        // Only tablets re-layout on rotation: landscape (2) gets the compact weights, portrait (1)
        // the expanded ones, and other values change nothing.
        if (configuration.orientation == 2) {
            applyCompactLayout();
        } else if (configuration.orientation == 1) {
            applyExpandedLayout();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resets the shared BillingManager and the ProManager.isShowing flag on every destroy,
        // whether or not a purchase finished.
        BillingManager.getInstance().resetState();
        BillingManager.getInstance().resetState();
        ProManager.isShowing = false;
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the close and claim views are dropped; the other view fields keep their references,
        // and the code using these two checks them for null.
        if (closeButton != null) {
            closeButton = null;
        }
        if (claimNowButton != null) {
            claimNowButton = null;
        }
    }

    /**
     * Styles the dialog window once it exists. On API 31 and above the bars turn transparent and
     * the window may lay out past the screen edges; below that they get fixed black and white
     * colours plus decor flags. Bar icon appearance is then set through a helper chosen by API
     * level (35 and up, 30 and up, older). Any failure is printed and leaves the window as it was.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    int sdkint = Build.VERSION.SDK_INT;
                    if (sdkint > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(1792);

                    }
                    if (sdkint >= 29) {
                        WindowUtils.configureWindow(window);
                    }
                    // On every API level, FLAG_FULLSCREEN is cleared and the window resizes for
                    // the soft keyboard.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper insetsHelper = new InsetsControllerHelper(decorView);
                        EdgeToEdgeHelper helper;
                        if (Build.VERSION.SDK_INT >= 35) {
                            helper = new WindowInsetsControllerApi35(window, insetsHelper);
                        } else if (Build.VERSION.SDK_INT >= 30) {
                            helper = new WindowInsetsControllerApi30(window, insetsHelper);
                        } else { helper = new WindowInsetsControllerLegacy(window, insetsHelper);
                        }


                        // Tablets request non-light status and navigation bars; phones request a
                        // non-light status bar and a light navigation bar.
                        if (AppUtils2.isTablet(activity)) {
                            helper.setLightStatusBars(false);
                            helper.setLightNavigationBars(false);
                        } else {

                            helper.setLightStatusBars(false);
                            helper.setLightNavigationBars(true);
                        }

                    }

                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Wires the sheet once its views exist. The bottom sheet is expanded and made non-hideable, so
     * dragging cannot hide it. Billing is bound to this sheet, and the handler and task that
     * onClick posts are created. A stored product id closes the sheet at once; otherwise product
     * details are queried and the controls wired. Tablet weights, the free-trial text and the
     * close button's visibility follow.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BundleUtils2.expandBottomSheet(bottomSheet, 3, bottomSheet).setSkipCollapsed(false);
                BottomSheetBehavior.from(bottomSheet).setHideable(false);
            }
        }
        BillingManager.getInstance().initialize(this, activity, true);
        mainHandler = new Handler(Looper.getMainLooper());
        autoCloseTask = new DeferredAction5(this, 0);
        getFirstPendingProductId();
        String firstPendingProductId = getFirstPendingProductId();
        // With a stored product id the sheet dismisses right away, and the click listeners below
        // are never set on this path.
        if (firstPendingProductId != null && !firstPendingProductId.isEmpty()) {
            dismissPaywall();
        } else {
            BillingManager.getInstance().queryProductDetails(false, SyncTrigger.AUTO_SYNC);
            if (closeButton != null) {
                closeButton.setOnClickListener(this);
            }
            if (claimNowButton != null) {
                claimNowButton.setOnClickListener(this);
            }
            if (viewAllPlansView != null) {
                viewAllPlansView.setOnClickListener(this);
            }
            // Fills the yearly label from the current twelve-month product id; it runs only when
            // the sheet stays open.
            updateYearlyPrice();
        }
        // Initial tablet weights from the current orientation, the same choice
        // onConfigurationChanged makes later; landscape (2) is compact.
        if (AppUtils2.isTablet(activity)) {
            if (getResources().getConfiguration().orientation == 2) {
                applyCompactLayout();
            } else {
                applyExpandedLayout();
            }
        }
        // Trial text is built only when a twelve-month product id is known. priceText is the
        // twelve-month amount resource filled with the store's formatted price. perWeekText is the
        // per-week figure, the suffix and the currency, wrapped in "(" and ")".
        if (isFreeTrialEligible() && twelveMonthPrice != null && !twelveMonthPrice.isEmpty()) {
            ProductPricing v2 = Logger2.getPricing(twelveMonthPrice, "PURCHASE_SCREEN_V3", "onViewCreated() \n>  setTwelveMonthPriceByCurrency() ", activity);

            String priceText;
            String perWeekText;
            if (v2 != null) {
                String str2 = v2.formattedPrice;
                // Micros to units: divide by 1,000,000, so 49,990,000 micros is 49.99. Spread over
                // 52.1429 weeks that is about 0.9587 per week before formatDecimal formats it.
                float f2 = ((float) v2.priceAmountMicros) / 1000000f;
                priceText = Logger2.formatPrice(twelveMonthAmount, str2);
                if (str2 != null && !str2.isEmpty()) {
                    String str3 = v2.priceCurrencyCode;
                    String z3 = Logger2.getCurrencySymbol(str2);
                    // Currency choice: the symbol found in the formatted price wins, then the
                    // store's currency code, then the priceCurrency resource.
                    if (z3 == null || z3.isEmpty()) {
                        if (str3 == null || str3.isEmpty()) {
                            str3 = priceCurrency;
                        }
                    } else {
                        str3 = z3;
                    }
                    // yearly amount spread over the weeks of a year
                    String r = BundleUtils2.appendFloat(f2 / 52.1429f, new StringBuilder(""));
                    StringBuilder sb2 = new StringBuilder("(");
                    perWeekText = BundleUtils2.buildPerWeekText(GsonProvider.formatDecimal(r), pricePerWeekSuffix, str3, sb2, ")");
                } else {
                    // Without a formatted price, the resource per-week text and amount are used
                    // unchanged.
                    StringBuilder sb3 = new StringBuilder("(");
                    sb3.append(perWeekOfTwelveMonthly);
                    perWeekText = BundleUtils.append(pricePerWeekSuffix, ")", sb3);
                    priceText = twelveMonthAmount;
                }
            } else {
                // With no pricing for the product at all, the same resource fallback applies.
                StringBuilder sb4 = new StringBuilder("(");
                sb4.append(perWeekOfTwelveMonthly);
                perWeekText = BundleUtils.append(pricePerWeekSuffix, ")", sb4);
                priceText = twelveMonthAmount;
            }
            // The offer line appears only when the product has a free-trial offer with a period
            // text and a first pricing phase. If any step is missing, freeTrialDetailsView stays
            // as the layout set it.
            if (isFreeTrialEligible()) {
                String productId = twelveMonthPrice;
                if (productId != null && !productId.isEmpty()) {
                    if (AppUtils2.isContextAlive(activity)) {
                        if (Logger2.hasFreeTrialOffer(productId)) {
                            String D = Logger2.getFreeTrialPeriod(activity, productId, "onViewCreated() \n> > setTwelveMonthPriceByCurrency() \n");
                            if (D != null && !D.isEmpty()) {
                                ProductDetails.SubscriptionOfferDetails productInfo = DateFormatter.getValidFreeTrialPlan(productId, "PW_ComparisonPaywallFragment", "onViewCreated() \n> > setTwelveMonthPriceByCurrency() \n", activity);
                                if (productInfo != null) {
                                    ProductDetails.PricingPhases priceOffer = productInfo.getPricingPhases();
                                    if (priceOffer != null) {
                                        ArrayList arrayList = new ArrayList(priceOffer.getPricingPhaseList());
                                        if (arrayList != null && !arrayList.isEmpty()) {
                                            ProductDetails.PricingPhase G = DateFormatter.getFirstPricePhase(productInfo, "PW_ComparisonPaywallFragment", "onViewCreated() \n> > setTwelveMonthPriceByCurrency() \n", activity);
                                            if (G != null) {
                                                String offerPrice = G.getFormattedPrice();
                                                if (offerPrice != null) {
                                                    // The first phase's formatted price is compared with
                                                    // the literal "Free", ignoring case. A match shows
                                                    // period + " free, then just " + priceText + "/year
                                                    // " + perWeekText; any other price shows period + "
                                                    // For " + that price.
                                                    if (offerPrice.equalsIgnoreCase("Free")) {
                                                        if (freeTrialDetailsView != null) {
                                                            freeTrialDetailsView.setVisibility(View.VISIBLE);
                                                            freeTrialDetailsView.setText(D + " free, then just " + priceText + "/year" + " " + perWeekText);
                                                        }
                                                    } else if (freeTrialDetailsView != null) {
                                                        freeTrialDetailsView.setVisibility(View.VISIBLE);
                                                        freeTrialDetailsView.setText(D + " For " + offerPrice);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Close-button rules on the trial screen: with showCloseButton on, a non-zero delay
        // reveals it later through ViewRevealTask kind 0, and a zero delay shows it now. A delay
        // of 5 gives 5 * 1000L = 5000 ms, computed as a long. With showCloseButton off the button
        // is GONE, and the standard screen shows it. Each branch calls updateDialogCancelable; in
        // the delayed branch the button is still hidden, so the dialog starts non-cancelable.
        if (isFreeTrialEligible()) {
            if (ApiConstants.showCloseButton) {
                if (ApiConstants.closeButtonDelaySeconds != 0) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new ViewRevealTask(this, 0), ApiConstants.closeButtonDelaySeconds * 1000L);
                    updateDialogCancelable();
                    return;
                } else if (closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                    updateDialogCancelable();
                    return;
                }
            } else if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
                updateDialogCancelable();
                return;
            }
        } else if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
            updateDialogCancelable();
            return;
        }
    }

    /**
     * Sets the yearly label to the student offer price resource filled with the store's formatted
     * price, plus "/year". Without pricing, or with an empty price, it shows the raw resource text
     * plus "/year". Nothing happens when the activity is not valid or the sheet is detached.
     */
    public final void updateYearlyPrice() {
        if (AppUtils2.isActivityValid(activity) && isAdded()) {
            ProductPricing v = Logger2.getPricing(twelveMonthPrice, "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);
            Objects.toString(v);
            if (v != null) {
                String str = v.formattedPrice;
                if (yearlyPriceView != null && str != null && !str.isEmpty()) {
                    yearlyPriceView.setText(Logger2.formatPrice(getString(R.string.student_default_offer_plan_offer_price), str) + "/year");
                    return;
                }
                if (yearlyPriceView != null) {
                    yearlyPriceView.setText(getString(R.string.student_default_offer_plan_offer_price) + "/year");
                    return;
                }
            } else if (yearlyPriceView != null) {
                yearlyPriceView.setText(getString(R.string.student_default_offer_plan_offer_price) + "/year");
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On every resume, points the shared BillingManager's callback and activity back at this
        // sheet. Unless billing is processing, it then re-queries purchases when in-app details
        // are cached, or product details when they are not.
        if (AppUtils2.isContextAlive(activity)) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.callback = this;
            billingManager.activity = activity;
        }
        if (!BillingManager.getInstance().isProcessing) {
            boolean isNotEmpty = BillingManager.getInstance().inAppDetails != null && !BillingManager.getInstance().inAppDetails.isEmpty();
            if (isNotEmpty) {
                BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                Logger2.prepareBillingRequest();
                BillingManager.getInstance().queryProductDetails(true, SyncTrigger.AUTO_SYNC);
            }
        }
        // ApiConstants.dismissPending is consumed once: it is reset before dismissing. This path
        // logs the close and tells the listener but, unlike dismissPaywall, does not call
        // refreshOpenScreens.
        if (ApiConstants.dismissPending) {
            ApiConstants.dismissPending = false;
            try {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                    sendCloseEvent();
                    if (dismissListener != null) {
                        dismissListener.onDismissed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Routes the three controls. Close dismisses; the claim control starts a purchase on its first
     * tap and schedules autoCloseTask; view-all opens the instant-offer sheet with the current
     * context.
     */
    @Override public final void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnClose) {
            if (id != R.id.btnOfferClaimNow) {
                try {
                    // View-all uses the same keys restoreArguments reads: come_from for comeFrom,
                    // is_from for fromSource. It shows the offer sheet as non-cancelable on the
                    // parent fragment manager, with ActionDispatcher kind 1's onClose as its
                    // dismiss callback. Nothing opens when the fragment activity is not alive, and
                    // errors are printed.
                    if (id == R.id.txtViewAllPlans && AppUtils2.isContextAlive(fragmentActivity)) {
                        Bundle bundle = new Bundle();
                        if (comeFrom != null && !comeFrom.isEmpty()) {
                            bundle.putString("come_from", comeFrom);
                        }
                        if (fromSource != null && !fromSource.isEmpty()) {
                            bundle.putString("is_from", fromSource);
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
                        FragmentActivity fragmentActivity2 = fragmentActivity;
                        ActionDispatcher gMailSuccessLoginListener = new ActionDispatcher(this, 1);
                        OfferDialogFragment2 instantOfferFragment = new OfferDialogFragment2();
                        instantOfferFragment.hostActivity = fragmentActivity2;
                        instantOfferFragment.dismissCallback = gMailSuccessLoginListener::onClose;
                        instantOfferFragment.setArguments(bundle);
                        instantOfferFragment.setCancelable(false);
                        instantOfferFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            } else {
                PurchaseInfo purchaseInfo;
                try {
                    purchaseInfo = (PurchaseInfo) JsonUtils.getConverter().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    purchaseInfo = null;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    purchaseInfo = null;
                }
                String str = "";
                if (purchaseInfo != null) {
                    try {
                        purchaseInfo.getProductIds();
                        if (purchaseInfo.getProductIds().size() > 0) {
                            for (int j = 0; j < purchaseInfo.getProductIds().size(); j++) {
                                if (!purchaseInfo.getProductIds().isEmpty() && purchaseInfo.getProductIds().get(j) != null && !((String) purchaseInfo.getProductIds().get(j)).isEmpty()) {
                                    str = (String) purchaseInfo.getProductIds().get(j);
                                    break;
                                }
                            }
                        }
                    } catch (Throwable th3) {
                        th3.printStackTrace();
                    }
                }
                // purchaseType is forced to subsType first because handleClaimOffer starts a
                // purchase only for subscriptions. firstOfferClick then stops later taps from
                // starting another.
                if (firstOfferClick) {
                    firstOfferClick = false;
                    purchaseType = subsType;
                    handleClaimOffer();
                }
                // Posted on every claim tap, not just the first, each time 800 ms later.
                if (mainHandler != null && autoCloseTask != null) {
                    mainHandler.postDelayed(autoCloseTask, 800L);
                }
            }
        } else {
            dismissPaywall();
        }
    }


    /**
     * Logs "close_purchase_from_" + comeFrom with the non-empty context fields; comeFrom "editor"
     * gives "close_purchase_from_editor". With comeFrom empty or null nothing is logged, and the
     * return value is always true.
     */
    public final boolean sendCloseEvent() {
        Bundle bundle = new Bundle();
        if (comeFrom != null && !comeFrom.isEmpty()) {
            if (fromSource != null && !fromSource.isEmpty()) {
                bundle.putString("purchase_from ", fromSource);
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
            if (isProFlag != null && !isProFlag.isEmpty()) {
                bundle.putString("is_pro", isProFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            Analytics2.getDefaultInstance().logEvent(bundle, "close_purchase_from_" + comeFrom);
        }
        return true;
    }

    @Override public final void deletePage(String str) {
        // Shows str in a snackbar on the root view's top-level view; rootView must already be
        // inflated.
        AppUtils2.showSnackbarOnUi(activity, rootView.getRootView(), str);
    }

    /**
     * Maps selectedPurchaseType to a stored product id. The result can be empty both for an
     * unknown code and when BillingManager had no id for that plan.
     */
    public final String getSelectedProductId() {
        int i = selectedPurchaseType;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 5) {
                        return "";
                    }
                    return weeklyPrice;
                }
                return twelveMonthPrice;
            }
            return sixMonthPrice;
        }
        return monthlyPrice;
    }

    /**
     * Tablet landscape layout. The width weight is 0.28 on the trial screen and 0.31 otherwise;
     * the card weight is 0.9 between two 0.05 dividers (0.05 + 0.9 + 0.05 = 1.0); the title image
     * is 250 dp wide. The casts expect LinearLayout parents, and a RelativeLayout parent for the
     * title; any other parent throws ClassCastException.
     */
    public final void applyCompactLayout() {
        // Width
        if (widthLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();

            if (isFreeTrialEligible()) {
                layoutParams.weight = 0.28f;
            } else {
                layoutParams.weight = 0.31f;
            }

            widthLayout.setLayoutParams(layoutParams);
        }

        // Container
        if (containerCard != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerCard.getLayoutParams();
            layoutParams.weight = 0.9f;
            containerCard.setLayoutParams(layoutParams);
        }

        // Bottom divider weight
        if (bottomDividerView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomDividerView.getLayoutParams();
            layoutParams.weight = 0.05f;
            bottomDividerView.setLayoutParams(layoutParams);
        }

        // Top divider weight
        if (topDividerView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topDividerView.getLayoutParams();
            layoutParams.weight = 0.05f;
            topDividerView.setLayoutParams(layoutParams);
        }


        // Title Image Width
        if (titleImage != null) {
            int widthDp = 250;
            // dp to px with rounding: 250 dp at density 2.625 is 656.25, plus 0.5 is 656.75,
            // truncated to 656 px.
            int widthPx = (int) (widthDp * getResources().getDisplayMetrics().density + 0.5f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
            layoutParams.width = widthPx;
            titleImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Tablet portrait layout. The width weight is 0.57 on the trial screen and 0.6 otherwise; the
     * card weight is 0.7 between two 0.15 dividers, again summing to 1.0. The title image is 320
     * dp, for example 640 px at density 2.0.
     */
    public final void applyExpandedLayout() { // Width
        if (widthLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();

            if (isFreeTrialEligible()) {
                layoutParams.weight = 0.57f;
            } else {
                layoutParams.weight = 0.6f;
            }

            widthLayout.setLayoutParams(layoutParams);
        }

        // Container
        if (containerCard != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerCard.getLayoutParams();
            layoutParams.weight = 0.7f;
            containerCard.setLayoutParams(layoutParams);
        }

        // Bottom divider weight
        if (bottomDividerView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomDividerView.getLayoutParams();
            layoutParams.weight = 0.15f;
            bottomDividerView.setLayoutParams(layoutParams);
        }

        // Top divider weight
        if (topDividerView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topDividerView.getLayoutParams();
            layoutParams.weight = 0.15f;
            topDividerView.setLayoutParams(layoutParams);
        }

        // Title Image Width
        if (titleImage != null) {
            int widthDp = 320;
            int widthPx = (int) (widthDp * getResources().getDisplayMetrics().density + 0.5f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
            layoutParams.width = widthPx;
            titleImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Logs "purchase_failed_from_" + comeFrom only when comeFrom is set and a click was tracked.
     * It clears purchaseTracked so neither this nor handlePurchaseSuccess reports the same attempt
     * again. The product id is included only for subscriptions.
     */
    public final void sendPurchaseFailedEvent() {
        Bundle bundle = new Bundle();
        if (comeFrom != null && !comeFrom.isEmpty() && purchaseTracked) {
            purchaseTracked = false;
            if (purchaseType.equals(subsType)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            }
            if (fromSource != null && !fromSource.isEmpty()) {
                bundle.putString("purchase_from ", fromSource);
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
            if (isProFlag != null && !isProFlag.isEmpty()) {
                bundle.putString("is_pro", isProFlag);
            }
            if (templateType != null && !templateType.isEmpty()) {
                bundle.putString("template_type", templateType);
            }
            if (searchText != null && !searchText.isEmpty()) {
                bundle.putString("search_text", searchText);
            }
            Analytics2.getDefaultInstance().logEvent(bundle, "purchase_failed_from_" + comeFrom);
        }
    }

    /**
     * Refreshes screens after the sheet closes. During onboarding it only continues the onboarding
     * flow. Elsewhere it acts only when isBillingSupported() differs from wasPro: it stores the
     * new value, calls onResume on every visible fragment (nested ones included), then on the host
     * activity when it is one of the five types checked below.
     */
    public final void refreshOpenScreens() {
        if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
            FragmentActivity fragmentActivity2 = fragmentActivity;
            if (fragmentActivity2 instanceof PW_OnBoardingQuestionActivity) {
                ((PW_OnBoardingQuestionActivity) fragmentActivity).continueOnboarding();
            } else if (wasPro != AppPreferences.getInstance().isBillingSupported()) {
                wasPro = AppPreferences.getInstance().isBillingSupported();
                ArrayList arrayList = new ArrayList();
                if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                    FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        collectVisibleFragments(supportFragmentManager.getFragments(), arrayList);
                    }
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Fragment fragment = (Fragment) it.next();
                    if (fragment != null) {
                        fragment.getTag();
                        fragment.onResume();
                    }
                }
                if (AppUtils2.isContextAlive(fragmentActivity) && isAdded()) {
                    if (fragmentActivity instanceof PW_BusinessCardMainActivity) {
                        ((PW_BusinessCardMainActivity) fragmentActivity).onResume();
                    }
                    if (fragmentActivity instanceof PW_EditActivity) {
                        ((PW_EditActivity) fragmentActivity).onResume();
                    }
                    if (fragmentActivity instanceof PW_YourPlannerEditActivity) {
                        ((PW_YourPlannerEditActivity) fragmentActivity).onResume();
                    }
                    if (fragmentActivity instanceof PW_EditorActivity) {
                        ((PW_EditorActivity) fragmentActivity).onResume();
                    }
                    if (fragmentActivity instanceof PW_StickerActivityPortrait) {
                        ((PW_StickerActivityPortrait) fragmentActivity).onResume();
                    }
                }
            }
        }
    }

    /**
     * Depth-first walk that adds each visible fragment, then its visible descendants; an invisible
     * fragment is skipped along with its children. Example: visible A holding visible B and hidden
     * C, then visible D, yields [A, B, D]. An exception ends only the current call's loop; the
     * caller keeps its loop and what was already collected.
     */
    public static void collectVisibleFragments(List list, ArrayList arrayList) {
        try {
            if (!(list == null || list.isEmpty())) {
                for (int i = 0; i < list.size(); i++) {
                    Fragment fragment = (Fragment) list.get(i);
                    if (fragment != null && fragment.isVisible()) {
                        arrayList.add(fragment);
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        if (childFragmentManager != null) {
                            collectVisibleFragments(childFragmentManager.getFragments(), arrayList);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Launches the subscription flow for product str2. A non-empty comeFrom marks the click as
     * tracked and logs "purchase_btn_click_from_" + comeFrom. The stored purchase supplies the old
     * product id and its token; with an old product the replace flow is used, otherwise a plain
     * one. purchaseInProgress is set before either launch, so the result takes
     * handlePurchaseSuccess's post-purchase branch.
     */
    public final void startPurchase(String str2) {
        Logger2.prepareBillingRequest();
        Bundle bundle = new Bundle();
        if (!(this.comeFrom == null || this.comeFrom.isEmpty())) {
            this.purchaseTracked = true;
            if (this.purchaseType.equals(this.subsType)) {
                bundle.putString("purchase_product_id", getSelectedProductId());
            }
            if (!(this.fromSource == null || this.fromSource.isEmpty())) {
                bundle.putString("purchase_from ", this.fromSource);
            }
            if (!(this.comeFrom == null || this.comeFrom.isEmpty())) {
                bundle.putString("is_from", this.comeFrom);
            }
            if (!(this.templateId == null || this.templateId.isEmpty())) {
                bundle.putString("template_id", this.templateId);
            }
            if (!(this.templateName == null || this.templateName.isEmpty())) {
                bundle.putString("template_name", this.templateName);
            }
            if (!(this.categoryName == null || this.categoryName.isEmpty())) {
                bundle.putString("category_name", this.categoryName);
            }
            if (!(this.isProFlag == null || this.isProFlag.isEmpty())) {
                bundle.putString("is_pro", this.isProFlag);
            }
            if (!(this.templateType == null || this.templateType.isEmpty())) {
                bundle.putString("template_type", this.templateType);
            }
            if (!(this.searchText == null || this.searchText.isEmpty())) {
                bundle.putString("search_text", this.searchText);
            }
            Analytics2.getDefaultInstance().logEvent(bundle, "purchase_btn_click_from_" + this.comeFrom);
        }
        String firstPendingProductId = getFirstPendingProductId();
        String str3 = "";
        // The token is taken only when isBillingSupported() is true and a purchase is stored;
        // otherwise "" is passed.
        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
            PurchaseInfo purchaseInfo;
            try {
                purchaseInfo = (PurchaseInfo) JsonUtils.getConverter().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable th) {
                th.printStackTrace();
                purchaseInfo = null;
            }
            if (!(purchaseInfo == null || purchaseInfo.getPurchaseToken() == null || purchaseInfo.getPurchaseToken().isEmpty())) {
                str3 = purchaseInfo.getPurchaseToken();
            }
        }
        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.isEmpty();
        }

        // The offer plan is requested while a free trial applies, the base plan otherwise.
        PlanType planType = PlanType.BASE_PLAN;
        if (this.isFreeTrialEligible()) {
            planType = PlanType.OFFER_PLAN;
        }
        // Both launches pass "subs" as the type and "PURCHASE_OFFER_SCREEN" as the log tag.
        if (!firstPendingProductId.isEmpty()) {
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(activity, "subs", str2, firstPendingProductId, str3, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_OFFER_SCREEN");
            return;
        }
        purchaseInProgress = true;
        BillingManager.getInstance().startPurchaseFlow(activity, "subs", str2, str3, SyncTrigger.PURCHASE_SUBS, planType, "PURCHASE_OFFER_SCREEN");
    }

    /**
     * Decides what a claim does, based on the first product in the stored purchase. No stored
     * product, or a different one, starts a purchase of the selected product, but only when
     * purchaseType is subsType. If the selected product is the one already owned, the store's
     * subscription management page for it opens in a custom tab instead. Nothing runs when the
     * activity is not alive.
     */
    public final void handleClaimOffer() {
        if (AppUtils2.isContextAlive(activity)) {
            String str;
            PurchaseInfo purchaseInfo;
            try {
                purchaseInfo = (PurchaseInfo) JsonUtils.getConverter().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                purchaseInfo = null;
            } catch (Throwable th) {
                th.printStackTrace();
                purchaseInfo = null;
            }
            if (purchaseInfo != null) {
                String str2 = "";
                try {
                    purchaseInfo.getProductIds();
                    if (purchaseInfo.getProductIds().size() > 0) {
                        for (int i = 0; i < purchaseInfo.getProductIds().size(); i++) {
                            if (!purchaseInfo.getProductIds().isEmpty() && purchaseInfo.getProductIds().get(i) != null && !((String) purchaseInfo.getProductIds().get(i)).isEmpty()) {
                                str2 = (String) purchaseInfo.getProductIds().get(i);
                                break;
                            }
                        }
                    }
                    str = str2;
                } catch (Throwable th2) {
                    th2.printStackTrace();
                    str = str2;
                }
                if (str == null || str.isEmpty()) {
                    if (purchaseType.equals(subsType)) {
                        startPurchase(getSelectedProductId());
                    }
                } else if (getSelectedProductId().equals(str)) {
                    if (AppUtils2.isContextAlive(activity)) {
                        // No billing flow starts on this branch, so the in-progress flag is
                        // cleared. Without an app able to open the page, a long toast reports it.
                        purchaseInProgress = false;
                        if (AppUtils2.isContextAlive(activity)) {
                            try {
                                BillingManager.getInstance().openCustomTab(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + activity.getPackageName()));
                            } catch (ActivityNotFoundException e2) {
                                Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else if (purchaseType.equals(subsType)) {
                    startPurchase(getSelectedProductId());
                }
            } else if (purchaseType.equals(subsType)) {
                startPurchase(getSelectedProductId());
            }
        }
    }

    /**
     * Acts only when z is true. It resets selectedPurchaseType to the default, then sets
     * purchaseType from applicationPurchaseType: in-app, subs, or for "both" subs on codes 1, 2, 3
     * and 5 and in-app on 4. Any other application type, or "both" with another code, leaves
     * purchaseType as it was (empty at first).
     */
    public final void resolvePurchaseType(boolean z) {
        if (z) {
            selectedPurchaseType = defaultPurchaseSelection;
            if (!applicationPurchaseType.equals(inAppType)) {
                if (applicationPurchaseType.equals(subsType)) {
                    purchaseType = subsType;
                } else if (applicationPurchaseType.equals(bothType)) {
                    int i = defaultPurchaseSelection;
                    if (i == 1 || i == 2 || i == 3 || i == 5) {
                        purchaseType = subsType;
                    } else if (i == 4) {
                        purchaseType = inAppType;
                    }
                }
            } else {
                purchaseType = inAppType;
            }
        }
    }

    /**
     * Exact, case-sensitive match against the retired weekly ids; an empty list or a null str
     * gives false. The seven checks below do the same against their own lists.
     */
    public final boolean isInactiveWeeklyId(String str) {
        ArrayList arrayList = this.inactiveWeeklyIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator it = this.inactiveWeeklyIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInactiveMonthlyId(String str) {
        ArrayList arrayList = this.inactiveMonthlyIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator it = this.inactiveMonthlyIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInactiveSixMonthlyId(String str) {
        ArrayList arrayList = this.inactiveSixMonthlyIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator it = this.inactiveSixMonthlyIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInactiveTwelveMonthlyId(String str) {
        ArrayList arrayList = this.inactiveTwelveMonthlyIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator it = this.inactiveTwelveMonthlyIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isStudentInactiveWeeklyId(String str) {
        ArrayList arrayList = this.studentInactiveWeeklyIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator it = this.studentInactiveWeeklyIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isStudentInactiveMonthlyId(String str) {
        ArrayList arrayList = this.studentInactiveMonthlyIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator it = this.studentInactiveMonthlyIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isStudentInactiveSixMonthlyId(String str) {
        ArrayList arrayList = this.studentInactiveSixMonthlyIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator it = this.studentInactiveSixMonthlyIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isStudentInactiveTwelveMonthlyId(String str) {
        ArrayList arrayList = this.studentInactiveTwelveMonthlyIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator it = this.studentInactiveTwelveMonthlyIds.iterator();
        while (it.hasNext()) {
            if (((String) it.next()).equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells whether a purchase of product str made at time l (epoch milliseconds, as new Date
     * takes) is still within its period. A zero time, or an empty or null id, is never valid, and
     * an id in no group is not valid. Monthly ids are checked with Calendar field 2 (MONTH) and 1,
     * six-month ids with MONTH and 6, and twelve-month ids with field 1 (YEAR) and 1, all via
     * BundleUtils2.isExpired.
     */
    public final Boolean isSubscriptionValid(String str, Long l) {
        if (l.longValue() == 0L || str == null || str.equals("")) {
            return Boolean.FALSE;
        }
        Date date = new Date(l.longValue());
        Date date2 = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Current, student, offer and scholarship ids are checked before the retired lists, so an
        // id present in both resolves by the earlier group.
        if (str.equals(activeMonthlyId) || str.equals(studentActiveMonthlyId) || str.equals(offersMonthlyId) || str.equals(studentOffersMonthlyId) || str.equals(scholarshipMonthlyId)) {
            return !BundleUtils2.isExpired(instance, 2, 1, format, date2);
        }
        if (str.equals(activeSixMonthlyId) || str.equals(studentActiveSixMonthlyId) || str.equals(offersSixMonthlyId) || str.equals(studentOffersSixMonthlyId) || str.equals(scholarshipSixMonthlyId)) {
            return !BundleUtils2.isExpired(instance, 2, 6, format, date2);
        }
        if (str.equals(activeTwelveMonthlyId) || str.equals(studentActiveTwelveMonthlyId) || str.equals(offersTwelveMonthlyId) || str.equals(studentOffersTwelveMonthlyId) || str.equals(scholarshipTwelveMonthlyId) || str.equals(freeTrialActiveTwelveMonthlyId)) {
            return !BundleUtils2.isExpired(instance, 1, 1, format, date2);
        }
        // Current weekly ids are checked inline: one week (Calendar field 4, WEEK_OF_MONTH) is
        // added to the purchase time, and the purchase stays valid while that end is not before
        // now. Bought 6 days ago, it ends tomorrow and is valid; bought 8 days ago, it ended
        // yesterday and is not. Retired weekly ids pass the same field and amount to isExpired.
        if (str.equals(activeWeeklyId) || str.equals(studentActiveWeeklyId)) {
            instance.add(4, 1);
            return !instance.getTime().before(date2);
        }
        if (isInactiveTwelveMonthlyId(str)) {
            return !BundleUtils2.isExpired(instance, 1, 1, format, date2);
        }
        if (isInactiveMonthlyId(str)) {
            return !BundleUtils2.isExpired(instance, 2, 1, format, date2);
        }
        if (isInactiveSixMonthlyId(str)) {
            return !BundleUtils2.isExpired(instance, 2, 6, format, date2);
        }
        if (isInactiveWeeklyId(str)) {
            return !BundleUtils2.isExpired(instance, 4, 1, format, date2);
        }
        if (isStudentInactiveTwelveMonthlyId(str)) {
            return !BundleUtils2.isExpired(instance, 1, 1, format, date2);
        }
        if (isStudentInactiveMonthlyId(str)) {
            return !BundleUtils2.isExpired(instance, 2, 1, format, date2);
        }
        if (isStudentInactiveSixMonthlyId(str)) {
            return !BundleUtils2.isExpired(instance, 2, 6, format, date2);
        }
        if (isStudentInactiveWeeklyId(str)) {
            return !BundleUtils2.isExpired(instance, 4, 1, format, date2);
        }
        return Boolean.FALSE;
    }

    public final boolean isFreeTrialEligible() {
        // True only when isBillingSupported() is false, ApiConstants.isFreeTrialEnabled is on and
        // BillingManager judges the user eligible for this activity. It is worked out again on
        // every call, so its result can differ between onCreate and later steps.
        return !AppPreferences.getInstance().isBillingSupported() && ApiConstants.isFreeTrialEnabled && BillingManager.getInstance().isUserEligibleForFreeTrial2(activity);
    }

    /**
     * Re-reads the product ids of the three plans other than the given code: 1 keeps monthlyPrice,
     * 2 keeps sixMonthPrice, 3 keeps twelveMonthPrice and 5 keeps weeklyPrice.
     */
    public final void loadPricesForType(int purchaseType) {
        if (purchaseType != 1) {
            if (purchaseType == 2) {
                weeklyPrice = BillingManager.getInstance().getPrimarySubsSku();
                monthlyPrice = BillingManager.getInstance().getMonthlySku();
                if (isFreeTrialEligible()) {
                    twelveMonthPrice = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    twelveMonthPrice = BillingManager.getInstance().getInAppLifetimeSku();
                }
            } else if (purchaseType != 3) {
                if (purchaseType != 5) {
                    return;
                }
                monthlyPrice = BillingManager.getInstance().getMonthlySku();
                sixMonthPrice = BillingManager.getInstance().getInAppSkuAlt();
                if (isFreeTrialEligible()) {
                    twelveMonthPrice = BillingManager.getInstance().seasonalSubsSku;
                } else {
                    twelveMonthPrice = BillingManager.getInstance().getInAppLifetimeSku();
                }
            } else {
                weeklyPrice = BillingManager.getInstance().getPrimarySubsSku();
                monthlyPrice = BillingManager.getInstance().getMonthlySku();
                sixMonthPrice = BillingManager.getInstance().getInAppSkuAlt();
            }
        } else {
            weeklyPrice = BillingManager.getInstance().getPrimarySubsSku();
            sixMonthPrice = BillingManager.getInstance().getInAppSkuAlt();
            if (isFreeTrialEligible()) {
                twelveMonthPrice = BillingManager.getInstance().seasonalSubsSku;
            } else {
                twelveMonthPrice = BillingManager.getInstance().getInAppLifetimeSku();
            }
        }
    }

    /**
     * Matches cancelability to the close button. Visible makes the dialog cancelable and passes
     * ViewRevealTask kind 1 to DialogDismissUtils.dismissWithAnimation. Hidden or gone makes it
     * non-cancelable, with UiTaskRunnable kind 10. Nothing happens without a dialog or close
     * button.
     */
    public final void updateDialogCancelable() {
        if (getDialog() != null && closeButton != null && (getDialog() instanceof Dialog)) {
            Dialog dialog2 = getDialog();
            if (closeButton.getVisibility() == View.VISIBLE) {
                dialog2.setCancelable(true);
                DecelerateInterpolator DecelerateInterpolator = DialogDismissUtils.interpolator;
                boolean isEdgeToEdgeSupported = EdgeToEdgeHelper.isEdgeToEdgeSupported(activity);
                DialogDismissUtils.dismissWithAnimation(dialog2, new ViewRevealTask(this, 1), isEdgeToEdgeSupported, true);
                return;
            }
            dialog2.setCancelable(false);
            DecelerateInterpolator DecelerateInterpolator2 = DialogDismissUtils.interpolator;
            boolean isEdgeToEdgeSupported2 = EdgeToEdgeHelper.isEdgeToEdgeSupported(activity);
            DialogDismissUtils.dismissWithAnimation(dialog2, new UiTaskRunnable(10), isEdgeToEdgeSupported2, true);
        }
    }

    /**
     * Copies the context fields from bundle, which must not be null. Bundle.getString returns null
     * for a missing key, and every reader checks these fields for null. Keys: come_from fills
     * comeFrom, is_from fills fromSource.
     */
    public final void restoreArguments(Bundle bundle) {
        comeFrom = bundle.getString("come_from");
        fromSource = bundle.getString("is_from");
        templateId = bundle.getString("template_id");
        templateName = bundle.getString("template_name");
        categoryName = bundle.getString("category_name");
        isProFlag = bundle.getString("is_pro");
        templateType = bundle.getString("template_type");
        searchText = bundle.getString("search_text");
    }

    /** Set by the onboarding screen before it shows the comparison paywall. */
    public InsetsControllerHelper listener;

    /** The sheet's arguments (is_from ...), under the name the onboarding screen calls. */
    public final void setBundle(Bundle bundle) {
        // Fragment.setArguments throws IllegalStateException once the fragment's state is saved,
        // so this must happen before the sheet is shown. It does not fill comeFrom or the other
        // context fields; restoreArguments does that.
        setArguments(bundle);
    }

    /**
     * Applies a restored purchase (ActionTask2 kind 27): the same as handlePurchaseSuccess, where
     * fullAccess tells whether the product is an ad-free (lifetime) one.
     */
    public final void applyPurchase(PurchaseInfo purchaseInfo, boolean fullAccess) {
        // Whether this shows the success dialog or just dismisses depends on purchaseInProgress,
        // which only startPurchase sets.
        handlePurchaseSuccess(purchaseInfo, fullAccess);
    }

    /** Selects plan group 1, 2, 3 or 5 after a restored purchase: loadPricesForType. */
    public final void selectPlan(int purchaseType) {
        // An unrecognised code such as 4 leaves every product id as it is.
        loadPricesForType(purchaseType);
    }

    /**
     * Ends the restore check with no purchase found (ActionTask2 kind 27): resetPurchaseState,
     * restoring the default purchase type when the list held purchases.
     */
    public final void onPurchaseCheckFinished(boolean setDefaultPurchaseType) {
        // With false the plan selection and purchase type are kept; only the stored purchase, the
        // ad-free flag and the product ids reset.
        resetPurchaseState(setDefaultPurchaseType);
    }


    /**
     * The purchase retry dialog's Retry for a subscription (MultiActionClickListener kind 19): the
     * claim button's step again (handleClaimOffer).
     */
    public final void launchSubscription() {
        // Unlike the claim tap, this is not gated by firstOfferClick and does not set
        // purchaseType, so its purchase branches run only if purchaseType already equals subsType.
        handleClaimOffer();
    }
}
