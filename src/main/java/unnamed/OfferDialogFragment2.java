/*
 * Shows a bottom-sheet offer for one discounted subscription plan and runs its purchase through
 * the shared BillingManager singleton, which reports back through the PurchaseListener methods
 * here. onCreate reads plan ids, texts and links from resources. onCreateView and onViewCreated
 * bind the views, fill the full and offer prices from store price data and start the billing
 * connection. A claim click goes through openSubscriptionManagement and launchPurchase, and
 * billing callbacks store the purchase in AppPreferences, post UI tasks to the main thread and log
 * analytics events built from the arguments passed to setAnalyticsArguments. The static
 * currentInstance and defaultPurchaseSelection are shared across instances, and dismissOffer
 * closes the sheet and re-runs onResume on visible screens when the billing flag changed.
 */
package unnamed;

import androidx.core.view.WindowInsetsControllerCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonSyntaxException;
import com.planner.journal.R;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_FolderEditActivity;
import com.ui.activity.PW_MarketplaceViewActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
import com.ui.fragment.onboarding_questions.activity.PW_OnBoardingQuestionActivity;
import com.ui.view.zoomview.PW_StrikeTextView;

import java.io.InputStream;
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

/**
 * Listens to its own views through onClick and takes billing results as the PurchaseListener that
 * BillingManager calls. The BottomSheetDialogFragment base supplies the dialog whose back press
 * and sheet state are set up in onViewCreated.
 */
public class OfferDialogFragment2 extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener {

    // region Variables
    public ImageView closeButton, offerImage;
    /**
     * Views bound in onCreateView from either the tablet or the phone layout; a layout may lack
     * some ids, so every later use checks for null before touching them.
     */
    public TextView termsLink, privacyLink, faqLink, supportLink, titleText, discountText, offerPriceText, offerPriceWeekText;
    /**
     * The struck-through full price, filled by updateFullPrice or, when no store price is
     * available, by showFullPriceFallback.
     */
    public PW_StrikeTextView fullPriceText;
    /**
     * A LinearLayout used as the claim button; its click runs the btnOfferClaimNow case of
     * onClick.
     */
    public LinearLayout claimButton;

    /**
     * Links, price templates and messages read from resources in onCreate. The twelve-month
     * amounts are templates passed to AppGlobals.getPriceText and shown unfilled by
     * showFullPriceFallback; appName replaces its default in onCreate and is written into billing
     * error logs.
     */
    public String termsUrl = "", faqUrl = "", supportUrl = "", privacyUrl = "", twelveMonthAmount = "", studentTwelveMonthAmount = "", inventoryFailedMessage = "", restoreRetryMessage = "", appName = "PlanWiz";
    /**
     * Set true by launchPurchase when a store flow starts and back to false by the error handlers,
     * the already-owned path of openSubscriptionManagement and showFullscreenDialog.
     * onPurchaseCompleted syncs the purchase record to the server only while this is true.
     */
    public boolean purchasing = false;
    /**
     * Analytics context copied from the arguments bundle; Bundle.getString returns null for a
     * missing key, so these can be null and every event builder checks for null and empty before
     * adding them.
     */
    public String purchaseFromSource = "", templateId = "", templateName = "", categoryName = "", isProFlag = "", templateType = "", searchText = "", sourceTag = "";
    /**
     * Store product ids read in onCreate, with the meta variants used for ad-free, weekly and
     * twelve-month plans when isMetaBuild is set. isPurchaseExpired and the resultCode 3 branch of
     * loadPageAt compare stored product ids against them.
     */
    public String adFreePurchaseId = "", studentAdFreePurchaseId = "", weeklyPurchaseId = "", monthlyPurchaseId = "", sixMonthPurchaseId = "", twelveMonthPurchaseId = "", studentWeeklyPurchaseId = "", studentMonthlyPurchaseId = "", studentSixMonthPurchaseId = "", studentTwelveMonthPurchaseId = "";

    /**
     * Offer, student-offer and scholarship product ids; isPurchaseExpired groups them with the
     * regular ids of the same period.
     */
    public String offersMonthlyPurchaseId = "", offersSixMonthPurchaseId = "", offersTwelveMonthPurchaseId = "", studentOffersMonthlyId = "", studentOffersSixMonthId = "", studentOffersTwelveMonthId = "", scholarshipMonthlyId = "", scholarshipSixMonthId = "", scholarshipTwelveMonthId = "";
    /**
     * Lists of product ids read from string-array resources in onCreate and searched by the
     * matching is*Id method. The fields are final, so onCreate clears and refills them instead of
     * replacing them.
     */
    public final ArrayList<String> weeklyInactiveIds = new ArrayList<>();
    public final ArrayList<String> monthlyInactiveIds = new ArrayList<>();
    public final ArrayList<String> sixMonthInactiveIds = new ArrayList<>();
    public final ArrayList<String> twelveMonthInactiveIds = new ArrayList<>();
    public final ArrayList<String> studentWeeklyInactiveIds = new ArrayList<>();
    public final ArrayList<String> studentMonthlyInactiveIds = new ArrayList<>();
    public final ArrayList<String> studentSixMonthInactiveIds = new ArrayList<>();
    public final ArrayList<String> studentTwelveMonthInactiveIds = new ArrayList<>();
    /**
     * The four plan slots that getSelectedPurchaseId picks from, plus the purchase type chosen by
     * resolvePurchaseType or the claim click; onCreate, clearPurchaseState and restoreOtherPlanIds
     * set the slots.
     */
    public String firstPlanId = "", secondPlanId = "", thirdPlanId = "", fourthPlanId = "", selectedPurchaseType = "";

    /**
     * Index of the chosen plan slot: 5 picks firstPlanId, 1 secondPlanId, 2 thirdPlanId, 3
     * fourthPlanId, and 4 or any other value yields an empty id.
     */
    public int purchaseSelection = 0;
    public String currencySymbol = ""; // Standard Price Symbol
    /**
     * viewTop and viewBottom are spacers whose layout weights the tablet layout methods change
     * together with widthLayout and containerLayout.
     */
    public View viewTop, viewBottom, rootView;
    public RelativeLayout containerLayout, parentLayout;
    /**
     * Both are created in onViewCreated and stay null before it; the claim click posts timeoutTask
     * on this main-thread handler 800 ms after each click.
     */
    public Handler handler;
    public OfferUpdateTask timeoutTask;
    public LinearLayout widthLayout;
    /**
     * activity is the context cast in onAttach and is used for resources, billing and UI-thread
     * posts; hostActivity comes from newInstance and is used for its fragment manager and for the
     * type checks in onViewCreated and refreshActivityState.
     */
    public Activity activity;
    public FragmentActivity hostActivity;
    /**
     * lastProState is the billing flag snapshot compared in refreshActivityState; firstClaimClick
     * lets only the first claim click start a store flow; purchaseFlowPending makes one success or
     * failure event follow each launchPurchase; isMetaBuild must be set before onCreate to pick
     * the meta product ids.
     */
    public boolean lastProState = false, firstClaimClick = true, purchaseFlowPending = false, isMetaBuild = false;
    /**
     * Purchase type strings from resources; resolvePurchaseType compares applicationPurchaseType
     * against the other three to choose selectedPurchaseType.
     */
    public String inAppType = "", subsType = "", bothType = "", applicationPurchaseType = "";
    /**
     * Called after the sheet is dismissed by dismissOffer or by the one-shot dismiss flag in
     * onResume; it is not called when the sheet is closed in other ways.
     */
    public Callback2 dismissCallback;

    /**
     * Returns the first non-null, non-empty product id in the purchase JSON stored in
     * AppPreferences, or an empty string when billing is not supported, nothing is stored, the
     * JSON fails to parse or no usable id exists. For stored ids ["", "plan_a"] the loop skips the
     * empty entry and returns "plan_a".
     */
    public static String getPendingPurchaseId() {
        String pendingPlanId = "";

        // Billing support and a non-empty stored detail are checked before parsing, so a user with
        // no stored purchase gets the empty result without touching Gson.
        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchasedDetailEmpty()) {
            PurchaseHistory purchaseHistory = null;

            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (purchaseHistory != null) {
                try {
                    purchaseHistory.getProductIds();

                    // Any exception while reading the id list, such as a null list, is caught and
                    // leaves the result empty.
                    if (purchaseHistory.getProductIds().size() > 0) {
                        for (int i = 0; i < purchaseHistory.getProductIds().size(); i++) {
                            if (!purchaseHistory.getProductIds().isEmpty() && purchaseHistory.getProductIds().get(i) != null && !purchaseHistory.getProductIds().get(i).isEmpty()) {
                                pendingPlanId = purchaseHistory.getProductIds().get(i);
                                break;
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        return pendingPlanId;
    }

    /**
     * Overwritten by every newInstance call, so it refers to the most recently created sheet;
     * showFullscreenDialog hands this instance, not necessarily the caller, to the testimonial
     * dialog.
     */
    public static OfferDialogFragment2 currentInstance = null;
    /**
     * Static, so every instance shares it; onCreate resets it from resources and then sets it to 3
     * before resolvePurchaseType reads it.
     */
    public static int defaultPurchaseSelection = 0;
    /**
     * Store prices in millionths of the currency unit. twelveMonthPriceMicros is set by
     * updateFullPrice and offerPriceMicros by updateOfferPrices, and the meta discount calculation
     * compares the two.
     */
    public long offerPriceMicros = 0L, twelveMonthPriceMicros = 0L;
    /**
     * Created on the first completed purchase that reaches the server sync in onPurchaseCompleted
     * and reused by later ones, so fields set earlier keep their values when a later record lacks
     * them.
     */
    public UpdateUserPreferencesInfo purchaseRecord;
    // endregion

    // region Fragment LifeCycle
    public static OfferDialogFragment2 newInstance(FragmentActivity hostActivity) {
        // Records the new sheet in the static currentInstance and stores the host before the
        // fragment is attached; callers should pass analytics arguments through
        // setAnalyticsArguments before the view is created so the open event includes them.
        final OfferDialogFragment2 fragment = new OfferDialogFragment2();
        currentInstance = fragment;
        currentInstance.hostActivity = hostActivity;

        return fragment;
    }

    /**
     * Copies the analytics keys from the bundle into fields; a null bundle leaves the defaults,
     * while a bundle missing a key sets that field to null.
     */
    public final void setAnalyticsArguments(Bundle bundle) {
        if (bundle != null) {
            this.sourceTag = bundle.getString("is_from");
            // The key includes a trailing space, and every event built in this class writes the
            // same spaced key, so callers must put the value under exactly "purchase_from ".
            this.purchaseFromSource = bundle.getString("purchase_from ");
            this.templateId = bundle.getString("template_id");
            this.templateName = bundle.getString("template_name");
            this.categoryName = bundle.getString("category_name");
            this.isProFlag = bundle.getString("is_pro");
            this.templateType = bundle.getString("template_type");
            this.searchText = bundle.getString("search_text");
        }
    }

    /**
     * Keeps the attaching context as the Activity used everywhere else, then calls
     * AdManager.release and StartupManager.getConfig on each attach.
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        // The cast throws ClassCastException if the fragment is attached to a non-Activity
        // context.
        activity = (Activity) context;
        Objects.toString(activity);
        super.onAttach(context);

        AdManager.getInstance().getClass();
        AdManager.release();
        StartupManager.getInstance().getClass();
        StartupManager.getConfig();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Snapshot of the billing flag at creation; refreshActivityState compares against it to
        // tell whether a purchase or reset happened while the sheet was open.
        this.lastProState = AppPreferences.getInstance().isBillingSupported();
        final DecimalFormat format = new DecimalFormat();
        format.setMaximumFractionDigits(2);
        this.appName = getString(R.string.app_name);

        // Meta and non-meta builds differ only in the ad-free, weekly and twelve-month ids; the
        // monthly and six-month ids come from the same resources in both branches.
        if (isMetaBuild) {
            this.adFreePurchaseId = activity.getString(R.string.META_PURCHASE_ID_AD_FREE);
            this.weeklyPurchaseId = activity.getString(R.string.META_WEEKLY_PURCHASE_ID);
            this.monthlyPurchaseId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            this.sixMonthPurchaseId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            this.twelveMonthPurchaseId = activity.getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        } else {
            this.adFreePurchaseId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            this.weeklyPurchaseId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            this.monthlyPurchaseId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            this.sixMonthPurchaseId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            this.twelveMonthPurchaseId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        }

        this.studentAdFreePurchaseId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        this.studentWeeklyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        this.studentMonthlyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        this.studentSixMonthPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        this.studentTwelveMonthPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        this.offersMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        this.offersSixMonthPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);

        if (isMetaBuild) {
            this.offersTwelveMonthPurchaseId = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        } else {
            this.offersTwelveMonthPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        }

        this.studentOffersMonthlyId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        this.studentOffersSixMonthId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        this.studentOffersTwelveMonthId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        this.scholarshipMonthlyId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        this.scholarshipSixMonthId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        this.scholarshipTwelveMonthId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        // Each list is cleared and refilled so recreating the fragment does not duplicate entries;
        // if a resource array cannot be read the exception is printed and the list stays empty,
        // making its is*Id check return false.
        weeklyInactiveIds.clear();

        try {
            final List<String> ids = Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST));
            weeklyInactiveIds.addAll(ids);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        monthlyInactiveIds.clear();

        try {
            final List<String> ids = Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST));
            monthlyInactiveIds.addAll(ids);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        sixMonthInactiveIds.clear();

        try {
            final List<String> ids = Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST));
            sixMonthInactiveIds.addAll(ids);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        twelveMonthInactiveIds.clear();

        try {
            final List<String> ids = Arrays.asList(getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST));
            twelveMonthInactiveIds.addAll(ids);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        studentWeeklyInactiveIds.clear();

        try {
            final List<String> ids = Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST));
            studentWeeklyInactiveIds.addAll(ids);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        studentMonthlyInactiveIds.clear();

        try {
            final List<String> ids = Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST));
            studentMonthlyInactiveIds.addAll(ids);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        studentSixMonthInactiveIds.clear();

        try {
            final List<String> ids = Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST));
            studentSixMonthInactiveIds.addAll(ids);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        studentTwelveMonthInactiveIds.clear();

        try {
            final List<String> ids = Arrays.asList(getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST));
            studentTwelveMonthInactiveIds.addAll(ids);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Fills the four plan slots; the non-meta ids come from BillingManager, so they follow
        // whatever SKUs it currently reports. clearPurchaseState repeats this assignment.
        if (isMetaBuild) {
            firstPlanId = this.weeklyPurchaseId;
            secondPlanId = this.offersMonthlyPurchaseId;
            thirdPlanId = this.offersSixMonthPurchaseId;
            fourthPlanId = this.offersTwelveMonthPurchaseId;
        } else {
            firstPlanId = BillingManager.getInstance().getPrimarySubsSku();
            secondPlanId = BillingManager.getInstance().getQuarterlySku();
            thirdPlanId = BillingManager.getInstance().getSecondarySubsSku();
            fourthPlanId = BillingManager.getInstance().getSeasonalSku();
        }

        inAppType = activity.getString(R.string.INAPP);
        subsType = activity.getString(R.string.SUBS);
        bothType = activity.getString(R.string.BOTH);
        applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
        // Integer.parseInt throws NumberFormatException out of onCreate if the resource is not a
        // plain integer.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        // An offer sheet sells the twelve-month offer plan whose price it shows (its per-week line
        // is that price over a year's weeks): selection 3, not the paywalls' default plan.
        defaultPurchaseSelection = 3;
        twelveMonthAmount = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        studentTwelveMonthAmount = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        currencySymbol = getString(R.string.PRICE_CURRENCY);
        getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        getString(R.string.offer_price_tag_per_week);
        getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        inventoryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.purchase_restore_try_again);
        // With the selection at 3, getSelectedPurchaseId returns fourthPlanId, the seasonal SKU or
        // the meta twelve-month offer id, which is also the plan whose price updateOfferPrices
        // shows.
        purchaseSelection = defaultPurchaseSelection;
        getString(R.string.purchase_text_restored_successfully);
        getString(R.string.purchase_text_nothing_to_restore);
        this.termsUrl = getString(R.string.terms_of_use_link);
        this.privacyUrl = getString(R.string.privacy_policy_link);
        this.faqUrl = getString(R.string.faq_link);
        this.supportUrl = getString(R.string.support_link);

        // Resets the selection and chooses the purchase type; with applicationPurchaseType equal
        // to bothType and a default of 3, selectedPurchaseType becomes subsType.
        resolvePurchaseType(true);
    }

    /**
     * Inflates the tablet or phone layout, logs the open event and binds the view fields; views
     * missing from the inflated layout stay null.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AppUtils2.isTablet(activity)) {
            rootView = inflater.inflate(R.layout.pw_fragment_offer1_tab, container, false);
        } else {
            rootView = inflater.inflate(R.layout.pw_fragment_instant_offer, container, false);

            // Only the phone layout on API levels above 30 gets the inset listener, which is
            // attached to the inner view with id rootView rather than to the inflated root.
            if (Build.VERSION.SDK_INT > 30) {
                View rootView = this.rootView.findViewById(R.id.rootView);

                if (rootView != null) {
                    ViewCompat.setOnApplyWindowInsetsListener(rootView, new InsetsListener(rootView, 3));
                }
            }
        }

        // Builds the open event with only the non-null, non-empty analytics fields, so an empty
        // value never shows up as an empty parameter.
        Bundle bundle = new Bundle();
        if (this.purchaseFromSource != null && !this.purchaseFromSource.isEmpty()) bundle.putString("purchase_from ", this.purchaseFromSource);
        if (this.sourceTag != null && !this.sourceTag.isEmpty()) bundle.putString("is_from", this.sourceTag);
        if (this.templateId != null && !this.templateId.isEmpty()) bundle.putString("template_id", this.templateId);
        if (this.templateName != null && !this.templateName.isEmpty()) bundle.putString("template_name", this.templateName);
        if (this.categoryName != null && !this.categoryName.isEmpty()) bundle.putString("category_name", this.categoryName);
        if (this.isProFlag != null && !this.isProFlag.isEmpty()) bundle.putString("is_pro", this.isProFlag);
        if (this.templateType != null && !this.templateType.isEmpty()) bundle.putString("template_type", this.templateType);
        if (this.searchText != null && !this.searchText.isEmpty()) bundle.putString("search_text", this.searchText);
        Analytics.getInstance().logEvent(bundle, "o_o_f_common");

        closeButton = rootView.findViewById(R.id.btnClose);
        offerImage = rootView.findViewById(R.id.imgOffer);
        termsLink = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        privacyLink = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqLink = rootView.findViewById(R.id.faq);
        supportLink = rootView.findViewById(R.id.support);
        // The explicit cast requires txtTwelveMonthFullPrice to be a PW_StrikeTextView in both
        // layouts.
        fullPriceText = (PW_StrikeTextView) rootView.findViewById(R.id.txtTwelveMonthFullPrice);
        offerPriceText = rootView.findViewById(R.id.txtOfferPrice);
        discountText = rootView.findViewById(R.id.txtDiscount);
        offerPriceWeekText = rootView.findViewById(R.id.txtOfferPriceWeek);
        claimButton = rootView.findViewById(R.id.btnOfferClaimNow);
        titleText = rootView.findViewById(R.id.txtTitle);
        parentLayout = rootView.findViewById(R.id.layParent);
        widthLayout = rootView.findViewById(R.id.layWidth);
        viewTop = rootView.findViewById(R.id.viewTop);
        viewBottom = rootView.findViewById(R.id.viewBottom);
        containerLayout = rootView.findViewById(R.id.layContainer);
        return rootView;
    }

    /**
     * Configures the dialog, connects billing and fills the prices, or dismisses at once when a
     * purchase is already stored; the offer image, title and tablet layout are applied in both
     * cases.
     */
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Routes back presses through a callback on the dialog's dispatcher and expands the
        // material bottom sheet container, when the dialog is a BottomSheetDialog with that
        // container.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
            BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            DialogAction backAction = new DialogAction(this, 24);
            Objects.toString(Thread.currentThread().getStackTrace()[3]);
            dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback2(backAction, 0));
            FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                AppUtils.expandBottomSheet(bottomSheet, 3, bottomSheet, true, bottomSheet).setHideable(true);
            }
        }

        // BillingManager is initialised with this fragment as listener before the connection
        // starts below, so the PurchaseListener callbacks arrive here.
        BillingManager.getInstance().initialize(this, activity, true);
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new OfferUpdateTask(this, 0);
        getPendingPurchaseId();
        String pendingPlanId = getPendingPurchaseId();

        // A stored product id means a purchase already exists, so the offer closes without
        // starting a billing connection or wiring any click listener.
        if (pendingPlanId != null && !pendingPlanId.isEmpty()) {
            dismissOffer();
        } else {
            BillingManager.getInstance().startConnection(true, SyncTrigger.AUTO_SYNC);

            if (closeButton != null) closeButton.setOnClickListener(this);
            if (termsLink != null) termsLink.setOnClickListener(this);
            if (privacyLink != null) privacyLink.setOnClickListener(this);
            if (faqLink != null) faqLink.setOnClickListener(this);
            if (supportLink != null) supportLink.setOnClickListener(this);
            if (claimButton != null) claimButton.setOnClickListener(this);

            // updateFullPrice must run first: in meta builds it sets twelveMonthPriceMicros, which
            // updateOfferPrices compares with the offer price to compute the discount.
            updateFullPrice();
            updateOfferPrices();
        }

        // Onboarding hosts ask AppUtils2 for the onboarding variant of the image name, other hosts
        // for the regular one.
        String offerImageName;

        if (hostActivity instanceof PW_OnBoardingQuestionActivity) {
            offerImageName = AppUtils2.getOfferImageName(true);
        } else {
            offerImageName = AppUtils2.getOfferImageName(false);
        }

        if (offerImage != null && offerImageName != null && !offerImageName.isEmpty()) {
            try {
                // Asset names are stored with a .png extension but loaded as .webp, so
                // "offer_a.png" opens "offer_images/offer_a.webp"; a missing asset or decode
                // failure is printed and the layout's own image stays.
                InputStream stream = activity.getAssets().open("offer_images/" + offerImageName.replace(".png", ".webp"));
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                offerImage.setImageBitmap(bitmap);
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String title;

        if (hostActivity instanceof PW_OnBoardingQuestionActivity) {
            title = getString(R.string.redeem_offer);
        } else {
            title = AppUtils2.getOfferTitle();
        }

        if (titleText != null && title != null && !title.isEmpty()) {
            titleText.setText(title);
        }

        // Tablets get a transparent parent background and the weights and text sizes of the
        // current orientation; onConfigurationChanged reapplies them on rotation.
        if (AppUtils2.isTablet(activity)) {
            if (parentLayout != null) {
                parentLayout.setBackgroundColor(getResources().getColor(R.color.color_trans));
            }

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeLayout();
            } else {
                applyPortraitLayout();
            }
        }
    }

    /**
     * Resets the shared BillingManager state and clears the ProManager.isShowing flag when the
     * fragment is destroyed, whichever way it was closed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        ProManager.isShowing = false;
    }

    /**
     * Drops the listener-bearing views and the full price view; the other view fields keep their
     * references until the fragment itself is released.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (closeButton != null) closeButton = null;
        if (termsLink != null) termsLink = null;
        if (privacyLink != null) privacyLink = null;
        if (this.faqLink != null) this.faqLink = null;
        if (this.supportLink != null) this.supportLink = null;
        if (fullPriceText != null) fullPriceText = null;
        if (claimButton != null) claimButton = null;
    }

    /**
     * Re-registers this fragment and its activity on the BillingManager singleton, then refreshes
     * billing data unless a purchase is being processed.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // The singleton holds one callback and activity, so another screen can replace them while
        // this one is paused; resetting them here sends later results back to this sheet.
        if (AppUtils2.isContextAlive(activity)) {
            BillingManager.getInstance().callback = this;
            BillingManager.getInstance().activity = activity;
        }

        // An empty or missing product map means prices were never loaded, so flags are reset and a
        // new connection started; otherwise the cached products are kept and purchases are queried
        // again.
        if (!BillingManager.getInstance().isProcessing) {
            if (BillingManager.getInstance().productDetailsMap == null || BillingManager.getInstance().productDetailsMap.isEmpty()) {
                AppGlobals.resetPurchaseFlags();
                BillingManager.getInstance().startConnection(true, SyncTrigger.AUTO_SYNC);
            } else {
                BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
            }
        }

        // A one-shot flag set elsewhere: it is cleared before dismissing so the next resume does
        // not dismiss again. This path logs the close event and runs dismissCallback but does not
        // call refreshActivityState.
        if (AppConstants.dismissOfferOnResume) {
            AppConstants.dismissOfferOnResume = false;

            try {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                    sendCloseEvent();

                    if (dismissCallback != null) {
                        dismissCallback.onDone();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the dialog window draw edge to edge with light system bar icons; any failure is
     * printed and the window keeps its defaults.
     */
    @Override
    public final void onStart() {
        super.onStart();

        try {
            Dialog dialog = this.getDialog();

            if (dialog != null) {
                Window window = dialog.getWindow();

                if (window != null) {
                    // API levels above 30 use transparent bar colours plus FLAG_LAYOUT_NO_LIMITS;
                    // older versions use the legacy system UI layout flags instead.
                    if (Build.VERSION.SDK_INT > 30) {
                        window.setStatusBarColor(Color.TRANSPARENT);
                        window.setNavigationBarColor(Color.TRANSPARENT);
                        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }

                    // From API 29 PlatformCompat turns off the navigation bar contrast scrim so
                    // the transparent bar shows the sheet behind it.
                    if (Build.VERSION.SDK_INT >= 29) {
                        PlatformCompat.disableNavigationBarContrast(window);
                    }

                    if (window.getDecorView() != null) {
                        final View rootView = window.getDecorView();
                        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, rootView);

                        // false for both appearances selects light bar icons, suited to a dark
                        // background behind the bars.
                        controller.setAppearanceLightNavigationBars(false);
                        controller.setAppearanceLightStatusBars(false);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Re-applies the tablet weights and text sizes on rotation; phones and orientations other than
     * landscape or portrait are left unchanged.
     */
    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (AppUtils2.isTablet(activity)) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeLayout();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                applyPortraitLayout();
            }
        }
    }
    // endregion

    // region UI Actions
    @Override
    public final void onClick(View view) {
        // Dispatches on view id; the four link cases open their URL in a custom tab and show a
        // toast when no app can handle it.
        switch (view.getId()) {
            case R.id.btnOfferClaimNow: {
                // The stored purchase is parsed here into pendingPlanId the same way as in
                // getPendingPurchaseId; a parse failure only prints the error.
                PurchaseHistory purchaseHistory = null;

                try {
                    purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                String pendingPlanId = "";

                if (purchaseHistory != null) {
                    try {
                        purchaseHistory.getProductIds();

                        if (purchaseHistory.getProductIds().size() > 0) {
                            for (int i = 0; i < purchaseHistory.getProductIds().size(); i++) {
                                if (!purchaseHistory.getProductIds().isEmpty() && purchaseHistory.getProductIds().get(i) != null && !purchaseHistory.getProductIds().get(i).isEmpty()) {
                                    pendingPlanId = purchaseHistory.getProductIds().get(i);
                                    break;
                                }
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

                // Only the first claim click forces the subscription type and starts
                // openSubscriptionManagement; repeated clicks do not start another store flow.
                if (firstClaimClick) {
                    firstClaimClick = false;

                    this.selectedPurchaseType = subsType;
                    openSubscriptionManagement();
                }

                // Every claim click, including repeats, posts timeoutTask to run 800 ms later on
                // the main thread.
                if (handler != null && timeoutTask != null) {
                    handler.postDelayed(timeoutTask, 800L);
                }

                break;
            }
            case R.id.btnClose: {
                dismissOffer();
                break;
            }
            case R.id.faq: {
                // The checks skip the link when the fragment is detached or the activity is gone,
                // avoiding getString on a detached fragment.
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    try {
                        LinkOpener.openCustomTab(getActivity(), faqUrl);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                break;
            }
            case R.id.support: {
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    try {
                        LinkOpener.openCustomTab(getActivity(), supportUrl);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                break;
            }
            case R.id.txtViewPrivacyPolicyLink: {
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    try {
                        LinkOpener.openCustomTab(getActivity(), privacyUrl);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                break;
            }
            case R.id.txtViewTermsOfUseLink: {
                if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
                    try {
                        LinkOpener.openCustomTab(getActivity(), termsUrl);
                    } catch (Exception e) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }

                break;
            }
        }
    }
    // endregion

    // region Layout Adaption (Tablet)
    public final void applyPortraitLayout() {
        if (widthLayout != null) {
            // The casts require these views to sit directly inside LinearLayouts; another parent
            // type would throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            layoutParams.weight = 0.58f;
            widthLayout.setLayoutParams(layoutParams);
        }

        if (containerLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            layoutParams.weight = 0.7f;
            containerLayout.setLayoutParams(layoutParams);
        }

        if (viewBottom != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            layoutParams.weight = 0.15f;
            viewBottom.setLayoutParams(layoutParams);
        }

        if (viewTop != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            layoutParams.weight = 0.15f;
            viewTop.setLayoutParams(layoutParams);
        }

        if (termsLink != null) termsLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (privacyLink != null) privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (faqLink != null) faqLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (supportLink != null) supportLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (discountText != null) {
            discountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);

            // Side margins of 15 dp and a 20 dp bottom margin, converted to pixels by
            // DimensionUtils2.dpToPx.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) discountText.getLayoutParams();
            layoutParams.setMargins(DimensionUtils2.dpToPx(15), 0, DimensionUtils2.dpToPx(15), DimensionUtils2.dpToPx(20));
            discountText.setLayoutParams(layoutParams);
        }

        if (titleText != null) titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        if (offerPriceText != null) offerPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        if (fullPriceText != null) fullPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        if (offerPriceWeekText != null)
            offerPriceWeekText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        if (offerImage != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) offerImage.getLayoutParams();
            layoutParams.setMargins(DimensionUtils2.dpToPx(60), DimensionUtils2.dpToPx(25), DimensionUtils2.dpToPx(60), 0);
            offerImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Landscape tablet weights: the content column narrows to 0.32 while the container grows to
     * 0.95 and each spacer shrinks to 0.025, with smaller texts and no side margins.
     */
    public final void applyLandscapeLayout() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            layoutParams.weight = 0.32f;
            widthLayout.setLayoutParams(layoutParams);
        }

        if (containerLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            layoutParams.weight = 0.95f;
            containerLayout.setLayoutParams(layoutParams);
        }

        if (viewBottom != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
            layoutParams.weight = 0.025f;
            viewBottom.setLayoutParams(layoutParams);
        }

        if (viewTop != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
            layoutParams.weight = 0.025f;
            viewTop.setLayoutParams(layoutParams);
        }

        if (termsLink != null) termsLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (privacyLink != null) privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (faqLink != null) faqLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (supportLink != null) supportLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (titleText != null) titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        if (discountText != null) {
            discountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) discountText.getLayoutParams();
            layoutParams.setMargins(0, DimensionUtils2.dpToPx(10), 0, 0);
            discountText.setLayoutParams(layoutParams);
        }

        if (offerPriceText != null) offerPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        if (fullPriceText != null) fullPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        if (offerPriceWeekText != null)
            offerPriceWeekText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        if (offerImage != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) offerImage.getLayoutParams();
            layoutParams.setMargins(0, DimensionUtils2.dpToPx(20), 0, 0);
            offerImage.setLayoutParams(layoutParams);
        }
    }
    // endregion

    // region Text Configuration
    public final void updateOfferPrices() {
        // Skipped when the activity is gone or the fragment is not added, since getString and
        // getResources need an attached fragment.
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            String planId;

            // The plan priced here is the twelve-month offer plan, the same one selection 3 buys
            // through fourthPlanId.
            if (isMetaBuild) {
                planId = offersTwelveMonthPurchaseId;
            } else {
                final BillingManager manager = BillingManager.getInstance();
                planId = manager.getSeasonalSku();
            }

            String discountValueLabelText = String.format(getResources().getString(R.string.new_offer_lable), getResources().getString(R.string.default_offer));
            // Price lookup for the plan; the two strings are screen and call labels passed to
            // AppGlobals.getPriceInfo along with the plan id.
            PriceInfo priceInfo = AppGlobals.getPriceInfo(planId, "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);
            Objects.toString(priceInfo);

            if (priceInfo != null) {
                String Price_FIELD = priceInfo.formattedPrice;
                long microPrice = priceInfo.priceAmountMicros;

                if (offerPriceText != null && Price_FIELD != null && !Price_FIELD.isEmpty()) {
                    // Stored before the meta discount is computed below, which reads it.
                    offerPriceMicros = microPrice;

                    if (BillingManager.getInstance().isStudentIap)
                        offerPriceText.setText(AppGlobals.getPriceText(getString(R.string.student_default_offer_plan_offer_price), Price_FIELD));
                    else
                        offerPriceText.setText(AppGlobals.getPriceText(getString(R.string.default_offer_plan_offer_price), Price_FIELD));

                    // Symbol precedence: the one AppGlobals.getCurrencySymbol finds in the
                    // formatted price, then the price info's own symbol, then PRICE_CURRENCY from
                    // resources.
                    String formatSymbol = priceInfo.currencySymbol;
                    String symbol = AppGlobals.getCurrencySymbol(Price_FIELD);

                    if (symbol != null && !symbol.isEmpty()) {
                        formatSymbol = symbol;
                    } else if (formatSymbol == null || formatSymbol.isEmpty()) {
                        formatSymbol = currencySymbol;
                    }

                    // Yearly price in currency units divided by 52.1429 weeks: 29,990,000 micros
                    // gives 29.99 / 52.1429 = 0.575, which is not whole, so "%.1f" prints 0.6 and
                    // the line reads "Only $0.6 per week".
                    float perWeekPrice = (microPrice / 1000000f) / 52.1429f;
                    // String.format here uses the default locale, so the decimal separator follows
                    // the device language.
                    String perWeekFormatted = (perWeekPrice % 1.0f == 0.0f) ? String.format("%.0f", perWeekPrice) : String.format("%.1f", perWeekPrice);

                    if (offerPriceWeekText != null) {
                        offerPriceWeekText.setText("Only " + formatSymbol + perWeekFormatted + " per week");
                    }

                    int discountPercentage;

                    // Non-meta builds take the percentage from remote config and use 50 when the
                    // config object is null; a non-numeric config value makes parseInt throw
                    // NumberFormatException out of this method.
                    if (!isMetaBuild) {
                        CallbackRouter holder = RemoteConfigManager.getInstance().remoteConfig;
                        discountPercentage = holder != null ? Integer.parseInt(holder.getString("android_planwiz_instant_first_time_offer_discount_percentage")) : 50;
                    } else {
                        // Meta builds derive the percentage from twelveMonthPriceMicros and
                        // offerPriceMicros, passing 5 or 3 as the first argument depending on the
                        // weekly price switch.
                        if (RemoteConfigManager.getInstance().isWeeklyPriceEnabled()) {
                            discountPercentage = DateFormatter.calculateSavingsPercent(5, 3, twelveMonthPriceMicros, offerPriceMicros);
                        } else {
                            discountPercentage = DateFormatter.calculateSavingsPercent(3, 3, twelveMonthPriceMicros, offerPriceMicros);
                        }
                    }

                    // Replaces the default label built above; for a percentage of 50 the argument
                    // is "50% OFF".
                    discountValueLabelText = String.format(getResources().getString(R.string.new_offer_lable), discountPercentage + "% OFF");

                    if (discountText != null) {
                        discountText.setText(discountValueLabelText);
                    }
                } else {
                    // A price info without a formatted price, or a missing price text view, falls
                    // back to the fixed resource texts.
                    showDefaultOfferText();
                }
            } else {
                showDefaultOfferText();
            }
        }
    }

    /**
     * Writes fixed student or regular texts for price and per-week line and the default discount
     * label; uses the same attachment check as updateOfferPrices.
     */
    public final void showDefaultOfferText() {
        if (AppUtils2.isActivityAlive(activity) && isAdded()) {
            if (BillingManager.getInstance().isStudentIap) {
                if (offerPriceText != null)
                    offerPriceText.setText(R.string.student_default_offer_plan_offer_price);
            } else {
                if (offerPriceText != null)
                    offerPriceText.setText(R.string.default_offer_plan_offer_price);
            }

            if (BillingManager.getInstance().isStudentIap) {
                if (offerPriceWeekText != null)
                    offerPriceWeekText.setText(R.string.student_offer_price_week);
            } else {
                if (offerPriceWeekText != null)
                    offerPriceWeekText.setText(R.string.offer_price_week);
            }

            if (discountText != null) {
                final String discountValueLabelText = getResources().getString(R.string.default_discount);
                discountText.setText(discountValueLabelText);
            }
        }
    }

    /**
     * Fills the struck-through full price: with the weekly price switch on it shows the weekly
     * plan's price times a year of weeks, otherwise the formatted price of the twelve-month or
     * lifetime plan.
     */
    public final void updateFullPrice() {
        String fullPricePlanId;
        String offerPricePlanId;

        // Meta builds compare against the twelve-month plan and the weekly plan; other builds use
        // BillingManager's in-app lifetime SKU and primary subscription SKU.
        if (isMetaBuild) {
            fullPricePlanId = twelveMonthPurchaseId;
        } else {
            fullPricePlanId = BillingManager.getInstance().getInAppLifetimeSku();
        }

        if (isMetaBuild) {
            offerPricePlanId = weeklyPurchaseId;
        } else {
            offerPricePlanId = BillingManager.getInstance().getPrimarySubsSku();
        }

        // The full-price plan must have a formatted price even on the weekly path; without it the
        // raw twelve-month template is shown.
        PriceInfo priceInfo = AppGlobals.getPriceInfo(fullPricePlanId, "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);

        if (priceInfo != null) {
            String fullPriceText = priceInfo.formattedPrice;

            if (this.fullPriceText != null && fullPriceText != null && !fullPriceText.isEmpty()) {
                if (RemoteConfigManager.getInstance().isWeeklyPriceEnabled()) {
                    PriceInfo weeklyPriceInfo = AppGlobals.getPriceInfo(offerPricePlanId, "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);

                    if (weeklyPriceInfo != null) {
                        long weeklyPrice = weeklyPriceInfo.priceAmountMicros;
                        String weeklyFullPriceText = weeklyPriceInfo.formattedPrice;

                        if (weeklyFullPriceText != null && !weeklyFullPriceText.isEmpty()) {
                            if (isMetaBuild) {
                                // In meta builds the weekly micros become twelveMonthPriceMicros,
                                // so the meta discount in updateOfferPrices compares the offer
                                // against the weekly price.
                                twelveMonthPriceMicros = weeklyPrice;
                            }

                            // yearly price derived from the weekly plan price
                            long yearPrice = Math.round(weeklyPrice / 1000000f * 52.1429f);
                            // Same symbol precedence as in updateOfferPrices, but read from the
                            // full-price plan's formatted text rather than the weekly one.
                            String formatSymbol = priceInfo.currencySymbol;
                            String symbol = AppGlobals.getCurrencySymbol(fullPriceText);

                            if (symbol != null && !symbol.isEmpty()) {
                                formatSymbol = symbol;
                            } else if (formatSymbol == null || formatSymbol.isEmpty()) {
                                formatSymbol = currencySymbol;
                            }

                            // A weekly price of 2,990,000 micros gives 2.99 * 52.1429 = 155.91,
                            // rounded to 156, shown as "$156" with no decimals.
                            String yearPriceWithSymbol = formatSymbol.concat("" + yearPrice);

                            if (this.fullPriceText != null) {
                                this.fullPriceText.setText(yearPriceWithSymbol);
                            }
                        } else {
                            // A weekly plan without a formatted price falls back to the full-price
                            // plan's formatted text inside the regular twelve-month template.
                            priceInfo = AppGlobals.getPriceInfo(fullPricePlanId, "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);

                            if (priceInfo != null) {
                                String fullPriceTextNew = priceInfo.formattedPrice;

                                if (this.fullPriceText != null) {
                                    this.fullPriceText.setText(AppGlobals.getPriceText(twelveMonthAmount, fullPriceTextNew));
                                }
                            } else {
                                showFullPriceFallback();
                            }
                        }
                    } else {
                        priceInfo = AppGlobals.getPriceInfo(fullPricePlanId, "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);

                        if (priceInfo != null) {
                            String fullPriceTextNew = priceInfo.formattedPrice;

                            if (this.fullPriceText != null) {
                                this.fullPriceText.setText(AppGlobals.getPriceText(twelveMonthAmount, fullPriceTextNew));
                            }
                        } else {
                            showFullPriceFallback();
                        }
                    }
                } else {
                    // Without the weekly switch the full-price plan's micros become the comparison
                    // base, and the student or regular template is chosen from isStudentIap.
                    twelveMonthPriceMicros = priceInfo.priceAmountMicros;

                    if (BillingManager.getInstance().isStudentIap) {
                        this.fullPriceText.setText(AppGlobals.getPriceText(studentTwelveMonthAmount, fullPriceText));
                    } else {
                        this.fullPriceText.setText(AppGlobals.getPriceText(twelveMonthAmount, fullPriceText));
                    }
                }
            } else {
                showFullPriceFallback();
            }
        } else {
            showFullPriceFallback();
        }
    }

    /**
     * Shows the unfilled template text for the student or regular twelve-month amount when no
     * store price could be used.
     */
    public final void showFullPriceFallback() {
        if (BillingManager.getInstance().isStudentIap) {
            if (this.fullPriceText != null) {
                this.fullPriceText.setText(studentTwelveMonthAmount);
            }
        } else {
            if (this.fullPriceText != null) {
                this.fullPriceText.setText(twelveMonthAmount);
            }
        }
    }
    // endregion

    // region Billing and Purchase
    @Override
    public final void loadAllPages(SyncTrigger trigger) {
        String baseUrl = AppConstants.baseUrl;

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new OfferUpdateTask(this, trigger));
        }
    }

    /**
     * Re-registers this sheet on the billing singleton, asks it for in-app purchases with the same
     * trigger, then posts an OfferUpdateTask with mode 2 on the main thread.
     */
    @Override
    public final void loadPages(List list, SyncTrigger purchaseType) {
        Objects.toString(list);
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.callback = this;
        billingManager.activity = activity;
        BillingManager.getInstance().queryInAppPurchases(false, purchaseType);

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new OfferUpdateTask(this, 2));
        }
    }

    /**
     * For weekly ids returns true while the purchase time plus one week is not before now; for the
     * other known ids returns the negation of AppUtils.isExpired for the period given by the
     * existing comments. A zero time, a null or empty sku, or an id in no group returns false.
     */
    public final Boolean isPurchaseExpired(String sku, Long purchaseExpiryTime) {
        // Comparing the boxed Long with 0L unboxes it.
        if (purchaseExpiryTime == 0L || sku == null || sku.equals("")) return false;
        Date purchaseExpireDate = new Date(purchaseExpiryTime);
        Date now = new Date();

        // The formatter and calendar are handed to AppUtils.isExpired together with a Calendar
        // field number and an amount.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar c = Calendar.getInstance();
        c.setTime(purchaseExpireDate);

        // Named ids are checked before the inactive lists, so an id found in both is handled by
        // the named branch.
        if (sku.equals(this.monthlyPurchaseId) || sku.equals(this.studentMonthlyPurchaseId) || sku.equals(this.offersMonthlyPurchaseId) || sku.equals(this.studentOffersMonthlyId) || sku.equals(this.scholarshipMonthlyId)) {
            return !AppUtils.isExpired(c, 2, 1, s, now); // 1 MONTH
        }

        if (sku.equals(this.sixMonthPurchaseId) || sku.equals(this.studentSixMonthPurchaseId) || sku.equals(this.offersSixMonthPurchaseId) || sku.equals(this.studentOffersSixMonthId) || sku.equals(this.scholarshipSixMonthId)) {
            return !AppUtils.isExpired(c, 2, 6, s, now);
        }

        if (sku.equals(this.twelveMonthPurchaseId) || sku.equals(this.studentTwelveMonthPurchaseId) || sku.equals(this.offersTwelveMonthPurchaseId) || sku.equals(this.studentOffersTwelveMonthId) || sku.equals(this.scholarshipTwelveMonthId)) {
            return !AppUtils.isExpired(c, 1, 1, s, now); // 1 YEAR
        }

        // Example: a weekly plan bought three days ago gives a week end four days ahead, so the
        // method returns true; bought ten days ago it returns false and loadPageAt clears the
        // stored purchase.
        if (sku.equals(this.weeklyPurchaseId) || sku.equals(this.studentWeeklyPurchaseId)) {
            // weekly plans: one week after the purchase time
            c.add(4, 1);
            return !c.getTime().before(now);
        }

        // Inactive ids use the same periods as the named ids of their group, the weekly ones
        // through AppUtils.isExpired rather than the direct calendar check above.
        if (isInactiveTwelveMonthId(sku)) {
            return !AppUtils.isExpired(c, 1, 1, s, now);
        }

        if (isInactiveMonthlyId(sku)) {
            return !AppUtils.isExpired(c, 2, 1, s, now);
        }

        if (isInactiveSixMonthId(sku)) {
            return !AppUtils.isExpired(c, 2, 6, s, now);
        }

        if (isInactiveWeeklyId(sku)) {
            return !AppUtils.isExpired(c, 4, 1, s, now);
        }

        if (isStudentInactiveTwelveMonthId(sku)) {
            return !AppUtils.isExpired(c, 1, 1, s, now);
        }

        if (isStudentInactiveMonthlyId(sku)) {
            return !AppUtils.isExpired(c, 2, 1, s, now);
        }

        if (isStudentInactiveSixMonthId(sku)) {
            return !AppUtils.isExpired(c, 2, 6, s, now);
        }

        if (isStudentInactiveWeeklyId(sku)) {
            return !AppUtils.isExpired(c, 4, 1, s, now);
        }

        return false;
    }

    /**
     * Logs the failed plan id when there is one and posts a UiTask with mode 7 and the trigger to
     * the main thread while the fragment is attached.
     */
    @Override
    public final void renamePage(final String planId, SyncTrigger purchaseType) {
        if (planId != null && !planId.isEmpty()) {
            AppUtils2.logScreenException(activity, "PURCHASE_OFFER_SCREEN", planId.concat("> onProductDetailsFailed() \n"));
        }

        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new UiTask(7, this, purchaseType));
        }
    }

    /**
     * Hands the purchase list and trigger to a UiTask with mode 6 on the main thread; nothing runs
     * if the activity is gone or the fragment detached.
     */
    @Override
    public final void queryPages(List purchaseList, SyncTrigger purchaseType) {
        if (AppUtils2.isContextAlive(activity) && isAdded()) {
            activity.runOnUiThread(new UiTask(this, purchaseList, purchaseType, 6));
        }
    }

    /**
     * Billing error handler: restore failures show a retry toast and stop there; other failures
     * log a failure event and then act on resultCode.
     */
    @Override
    public final void loadPageAt(int resultCode, String message, int phase, SyncTrigger purchaseType) {
        purchasing = false;

        if (purchaseType == SyncTrigger.RESTORE) {
            AppGlobals.showToast(activity, restoreRetryMessage);

            return;
        }

        String oldSku = "";
        String purchaseError;
        String fullpurchaseError;
        String errorDescription;

        // phase picks the labels for the error log: 0 for connection or flow launch, 1 for the
        // purchase query, anything else leaves them empty.
        switch (phase) {
            case 0:
                purchaseError = "establishConnection ";
                fullpurchaseError = "onPurchasesUpdated()";
                errorDescription = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
                break;
            case 1:
                purchaseError = "queryPurchasesAsync ";
                fullpurchaseError = "onQueryPurchasesResponse()";
                errorDescription = "Error occurred while QueryPurchase failed.";
                break;
            default:
                purchaseError = "";
                fullpurchaseError = "";
                errorDescription = "";
                break;
        }

        String purchaseLogStr = AppUtils2.buildErrorLog("InAppBilling", purchaseError, fullpurchaseError, errorDescription, resultCode, appName, message);

        // Logs the failure event only if launchPurchase started a flow still awaiting its outcome;
        // it clears purchaseFlowPending, so a later success does not log too.
        sendPurchaseFailedEvent();

        switch (resultCode) {
            // Code 1 only ends the flow: no toast, no crash log.
            case 1:
                break;
            // Code 3 logs to Crashlytics and, if billing was marked supported, decides from the
            // stored purchase whether to wipe it with clearPurchaseState(false).
            case 3:
                if (FirebaseCrashlytics.getInstance() != null) {
                    StringUtils.logToCrashlytics(purchaseLogStr, FirebaseCrashlytics.getInstance());
                }

                if (AppPreferences.getInstance().isBillingSupported()) {
                    PurchaseHistory purchaseHistory = null;

                    if (AppPreferences.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchasedDetailEmpty()) {
                        try {
                            purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }

                        // Takes the first non-empty stored product id, as getPendingPurchaseId
                        // does.
                        if (purchaseHistory != null && StringUtils.getProductCount(purchaseHistory) > 0) {
                            for (String _planId : purchaseHistory.getProductIds()) {
                                if (_planId != null && _planId.length() > 0) {
                                    oldSku = _planId;
                                    break;
                                }
                            }
                        }

                        long premiumTime = (purchaseHistory != null && purchaseHistory.getPurchaseTime() != 0L) ? purchaseHistory.getPurchaseTime() : 0L;

                        // A known id with a purchase time is cleared only when isPurchaseExpired
                        // returns false for it; an id that matches no group is kept, while a
                        // missing id or zero time clears the state.
                        if (!oldSku.isEmpty() && premiumTime != 0L) {
                            if (monthlyPurchaseId.equals(oldSku)) {
                                if (!isPurchaseExpired(monthlyPurchaseId, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (studentMonthlyPurchaseId.equals(oldSku)) {
                                if (!isPurchaseExpired(studentMonthlyPurchaseId, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (sixMonthPurchaseId.equals(oldSku)) {
                                if (!isPurchaseExpired(sixMonthPurchaseId, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (studentSixMonthPurchaseId.equals(oldSku)) {
                                if (!isPurchaseExpired(studentSixMonthPurchaseId, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (twelveMonthPurchaseId.equals(oldSku)) {
                                if (!isPurchaseExpired(twelveMonthPurchaseId, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (studentTwelveMonthPurchaseId.equals(oldSku)) {
                                if (!isPurchaseExpired(studentTwelveMonthPurchaseId, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (weeklyPurchaseId.equals(oldSku)) {
                                if (!isPurchaseExpired(weeklyPurchaseId, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (studentWeeklyPurchaseId.equals(oldSku)) {
                                if (!isPurchaseExpired(studentWeeklyPurchaseId, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInactiveWeeklyId(oldSku)) {
                                if (!isPurchaseExpired(oldSku, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInactiveMonthlyId(oldSku)) {
                                if (!isPurchaseExpired(oldSku, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInactiveSixMonthId(oldSku)) {
                                if (!isPurchaseExpired(oldSku, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isInactiveTwelveMonthId(oldSku)) {
                                if (!isPurchaseExpired(oldSku, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isStudentInactiveWeeklyId(oldSku)) {
                                if (!isPurchaseExpired(oldSku, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isStudentInactiveMonthlyId(oldSku)) {
                                if (!isPurchaseExpired(oldSku, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isStudentInactiveSixMonthId(oldSku)) {
                                if (!isPurchaseExpired(oldSku, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            } else if (isStudentInactiveTwelveMonthId(oldSku)) {
                                if (!isPurchaseExpired(oldSku, purchaseHistory.getPurchaseTime())) {
                                    clearPurchaseState(false);
                                }
                            }
                        } else {
                            clearPurchaseState(false);
                        }
                    } else {
                        // Nothing stored at all also clears the state, resetting the billing and
                        // pro flags.
                        clearPurchaseState(false);
                    }
                }

                break;
            // Code 7 treats the plan as owned and runs onPurchaseCompleted with no record: the pro
            // flags are set, but the server sync and testimonial dialog are skipped because the
            // record is null.
            case 7:
                if (selectedPurchaseType.equals(inAppType))
                    onPurchaseCompleted(null, true);
                else
                    onPurchaseCompleted(null, false);
                break;
            // These codes show the store's message to the user without a crash log.
            case -2:
            case -1:
            case 2:
            case 4:
            case 8:
            case 12:
                AppGlobals.showToast(activity, message);
                break;
            // Any other code goes to Crashlytics without user feedback.
            default:
                if (FirebaseCrashlytics.getInstance() != null) {
                    StringUtils.logToCrashlytics(purchaseLogStr, FirebaseCrashlytics.getInstance());
                }
        }
    }

    /**
     * Ends the purchase state, shows a non-empty message as a toast and logs the failure event if
     * a flow was pending.
     */
    @Override
    public final void deletePage(String str) {
        this.purchasing = false;
        if (str != null && !str.isEmpty()) {
            AppGlobals.showToast(this.activity, str);
        }
        sendPurchaseFailedEvent();
    }

    @Override
    public final void removePage(String str) {
    }

    /**
     * Opens the store's subscription page when the stored product id is the selected plan, so the
     * user manages the existing plan instead of buying it again; otherwise starts a subscription
     * purchase when the selected type is subscription.
     */
    public final void openSubscriptionManagement() {
        if (AppUtils2.isContextAlive(activity)) {
            PurchaseHistory purchaseHistory = null;

            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (purchaseHistory != null) {
                String oldPlanId = "";

                try {
                    purchaseHistory.getProductIds();

                    if (purchaseHistory.getProductIds().size() > 0) {
                        for (int i = 0; i < purchaseHistory.getProductIds().size(); i++) {
                            if (!purchaseHistory.getProductIds().isEmpty() && purchaseHistory.getProductIds().get(i) != null && !purchaseHistory.getProductIds().get(i).isEmpty()) {
                                oldPlanId = purchaseHistory.getProductIds().get(i);
                                break;
                            }
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                // getSelectedPurchaseId is called with the current selection; with selection 3 and
                // a stored fourthPlanId the store page opens instead of a purchase.
                if (oldPlanId != null && !oldPlanId.isEmpty() && getSelectedPurchaseId().equals(oldPlanId)) {
                    if (AppUtils2.isContextAlive(activity)) {
                        purchasing = false;

                        if (AppUtils2.isContextAlive(activity)) {
                            try {
                                final BillingManager billingManager = BillingManager.getInstance();
                                final Activity activity = this.activity;
                                // The page address carries the selected plan id and this app's
                                // package name as query parameters.
                                final Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedPurchaseId() + "&package=" + this.activity.getPackageName());
                                billingManager.getClass();

                                BillingManager.openCustomTab(activity, uri);
                            } catch (ActivityNotFoundException e2) {
                                Toast.makeText(this.activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                } else {
                    // A stored purchase for a different plan, or none at all, leads to
                    // launchPurchase, which turns an existing plan into a replacement flow.
                    if (selectedPurchaseType.equals(subsType)) launchPurchase(getSelectedPurchaseId());
                }
            } else {
                if (selectedPurchaseType.equals(subsType)) launchPurchase(getSelectedPurchaseId());
            }
        }
    }

    /**
     * Records a successful purchase: logs the success event if a flow was pending, stores the
     * record and pro flags, shows a pending sheet, and while purchasing syncs the purchase to the
     * server and may open the testimonial dialog.
     */
    public final void onPurchaseCompleted(PurchaseHistory purchaseRecord, boolean z) {
        // The flag is cleared first so one launchPurchase produces at most one success event; with
        // a null record the track calls still run.
        if (purchaseFlowPending) {
            purchaseFlowPending = false;
            Bundle purchaseSuccessData = new Bundle();
            if (purchaseFromSource != null && !purchaseFromSource.isEmpty()) {
                purchaseSuccessData.putString("purchase_from ", purchaseFromSource);
            }

            if (this.sourceTag != null && !this.sourceTag.isEmpty()) {
                purchaseSuccessData.putString("is_from", this.sourceTag);
            }

            if (this.templateId != null && !this.templateId.isEmpty()) {
                purchaseSuccessData.putString("template_id", this.templateId);
            }

            if (this.templateName != null && !this.templateName.isEmpty()) {
                purchaseSuccessData.putString("template_name", this.templateName);
            }

            if (this.categoryName != null && !this.categoryName.isEmpty()) {
                purchaseSuccessData.putString("category_name", this.categoryName);
            }

            if (this.isProFlag != null && !this.isProFlag.isEmpty()) {
                purchaseSuccessData.putString("is_pro", this.isProFlag);
            }

            if (this.templateType != null && !this.templateType.isEmpty()) {
                purchaseSuccessData.putString("template_type", this.templateType);
            }

            if (this.searchText != null && !this.searchText.isEmpty()) {
                purchaseSuccessData.putString("search_text", this.searchText);
            }

            if (selectedPurchaseType.equals(subsType)) {
                purchaseSuccessData.putString("purchase_product_id", getSelectedPurchaseId());
            }

            if (this.sourceTag != null && !this.sourceTag.isEmpty()) {
                purchaseSuccessData.putString("is_from", this.sourceTag);
            }

            Analytics.getInstance().logEvent(purchaseSuccessData, "o_s_f_common");
            Analytics.getInstance().trackPurchase(purchaseRecord);
            Analytics.getInstance().trackSubscription(purchaseRecord);
            Analytics.getInstance().trackRevenue(purchaseRecord);
        }

        // Stores the record as Gson JSON; the getPendingPurchaseId family reads this value back.
        AppPreferences.getInstance().setPurchasedDetail(GsonProvider.getGson().toJson(purchaseRecord, PurchaseHistory.class));
        AppPreferences.getInstance().setBillingEnabled(true);
        AppPreferences.getInstance().getClass();
        AppPreferences.setProUser(true);
        AppPreferences.getInstance().getClass();

        // A non-empty pending sheet id from AppPreferences is shown through BottomSheetManager
        // with this sheet's activity.
        if (AppPreferences.getPendingSheetId() != null) {
            AppPreferences.getInstance().getClass();

            if (!AppPreferences.getPendingSheetId().isEmpty()) {
                BottomSheetManager bottomSheetManager = BottomSheetManager.getInstance();
                Activity activity = this.activity;
                AppPreferences.getInstance().getClass();
                String sheetId = AppPreferences.getPendingSheetId();
                bottomSheetManager.getClass();
                BottomSheetManager.show(activity, sheetId);
            }
        }

        // The server sync runs only for a flow this sheet started (purchasing true) and when a
        // record is present.
        if (purchasing && purchaseRecord != null) {
            String str = purchaseRecord.originalJson;
            PurchaseDetails2 purchaseDetails2 = GsonProvider.getGson().fromJson(str, PurchaseDetails2.class);
            purchaseDetails2.getPurchaseID();

            if (this.purchaseRecord == null) {
                this.purchaseRecord = new UpdateUserPreferencesInfo();
            }

            this.purchaseRecord.setAppId(2);

            // A user id of -1 is left out of the update.
            if (AppPreferences.getInstance().getUserId() != -1) {
                this.purchaseRecord.setUserId(AppPreferences.getInstance().getUserId());
            }

            if (DeviceInfo.getInstance().getCountry() != null && !AppUtils.isCountryEmpty()) {
                this.purchaseRecord.setCountry(DeviceInfo.getInstance().getCountry());
            }

            if (AppUtils.getLanguage() != null && !AppUtils.isLanguageEmpty()) {
                UpdateUserPreferencesInfo preferencesInfo = this.purchaseRecord;
                DeviceInfo.getInstance().getClass();
                preferencesInfo.setLanguage(DeviceInfo.getLanguage());
            }

            if (purchaseDetails2.getPurchaseID() != null) {
                this.purchaseRecord.setPurchasePlan(purchaseDetails2.getPurchaseID());
            }

            String formatedTime = AppGlobals.formatPurchaseDate(purchaseDetails2.getPurchaseTime());

            if (formatedTime != null && !formatedTime.isEmpty()) {
                this.purchaseRecord.setPurchaseDate(formatedTime);
            }

            this.purchaseRecord.setTotalDesigns(AppUtils2.getTotalDesigns());
            DeviceInfo.getInstance().getDeviceType();

            if (!DeviceInfo.getInstance().getDeviceType().isEmpty()) {
                this.purchaseRecord.setDeviceType(DeviceInfo.getInstance().getDeviceType());
            }

            if (DeviceInfo.getInstance().getAppVersion() != null && !AppUtils.isAppVersionEmpty()) {
                this.purchaseRecord.setAppVersion(DeviceInfo.getInstance().getAppVersion());
            }

            if (!AppUtils.isDeviceUuidEmpty()) {
                this.purchaseRecord.setDeviceUuid(DeviceInfo.getInstance().getDeviceUuid());
            }

            NetworkSyncManager networkSyncManager = NetworkSyncManager.getInstance();
            UpdateUserPreferencesInfo updateUserPreferencesInfo = this.purchaseRecord;

            if (updateUserPreferencesInfo != null) {
                updateUserPreferencesInfo.toString();
            }

            // The update is sent through NetworkSyncManager on a background thread.
            networkSyncManager.updateUserPreferences(this.purchaseRecord, ThreadMode.BACKGROUND);

            // A new purchase, or z being true, opens the fullscreen testimonial dialog;
            // showFullscreenDialog also resets purchasing.
            if (purchaseRecord.isNewPurchase()) {
                showFullscreenDialog();
                return;
            }

            if (z) {
                showFullscreenDialog();
            }
        }
    }

    /**
     * Wipes the stored purchase and both pro flags, re-resolves the purchase type (resetting the
     * selection only when z is true), restores the four plan slots and refreshes the offer prices.
     */
    public final void clearPurchaseState(boolean z) {
        AppPreferences.getInstance().setPurchasedDetail("");
        AppPreferences.getInstance().setBillingEnabled(false);
        AppPreferences.getInstance().getClass();
        AppPreferences.setProUser(false);
        resolvePurchaseType(z);

        if (isMetaBuild) {
            firstPlanId = this.weeklyPurchaseId;
            secondPlanId = this.offersMonthlyPurchaseId;
            thirdPlanId = this.offersSixMonthPurchaseId;
            fourthPlanId = this.offersTwelveMonthPurchaseId;
        } else {
            firstPlanId = BillingManager.getInstance().getPrimarySubsSku();
            secondPlanId = BillingManager.getInstance().getQuarterlySku();
            thirdPlanId = BillingManager.getInstance().getSecondarySubsSku();
            fourthPlanId = BillingManager.getInstance().getSeasonalSku();
        }
        // The store's answer may change the plans (a student's offer plans): the price shown
        // follows the twelve-month plan the claim buys.
        updateOfferPrices();
    }

    // resets the plan ids of every selection except the given one
    public final void restoreOtherPlanIds(int selection) {
        if (isMetaBuild) {
            if (selection == 1) {
                firstPlanId = weeklyPurchaseId;
                thirdPlanId = offersSixMonthPurchaseId;
                fourthPlanId = offersTwelveMonthPurchaseId;
                return;
            }

            if (selection == 2) {
                firstPlanId = weeklyPurchaseId;
                secondPlanId = offersMonthlyPurchaseId;
                fourthPlanId = offersTwelveMonthPurchaseId;
                return;
            }

            if (selection == 3) {
                firstPlanId = weeklyPurchaseId;
                secondPlanId = offersMonthlyPurchaseId;
                thirdPlanId = offersSixMonthPurchaseId;
                return;
            }

            if (selection == 5) {
                secondPlanId = offersMonthlyPurchaseId;
                thirdPlanId = offersSixMonthPurchaseId;
                fourthPlanId = offersTwelveMonthPurchaseId;
            }
        } else {
            if (selection == 1) {
                firstPlanId = BillingManager.getInstance().getPrimarySubsSku();
                thirdPlanId = BillingManager.getInstance().getSecondarySubsSku();
                fourthPlanId = BillingManager.getInstance().getSeasonalSku();
                return;
            }

            if (selection == 2) {
                firstPlanId = BillingManager.getInstance().getPrimarySubsSku();
                secondPlanId = BillingManager.getInstance().getQuarterlySku();
                fourthPlanId = BillingManager.getInstance().getSeasonalSku();
                return;
            }

            if (selection == 3) {
                firstPlanId = BillingManager.getInstance().getPrimarySubsSku();
                secondPlanId = BillingManager.getInstance().getQuarterlySku();
                thirdPlanId = BillingManager.getInstance().getSecondarySubsSku();
                return;
            }

            if (selection == 5) {
                secondPlanId = BillingManager.getInstance().getQuarterlySku();
                thirdPlanId = BillingManager.getInstance().getSecondarySubsSku();
                fourthPlanId = BillingManager.getInstance().getSeasonalSku();
            }
        }
    }

    /**
     * With z false nothing changes. With z true the selection returns to the default and the type
     * follows applicationPurchaseType; for bothType, defaults 1, 2, 3 and 5 pick the subscription
     * type and 4 the in-app type, and any other value keeps the previous type.
     */
    public final void resolvePurchaseType(boolean z) {
        if (z) {
            purchaseSelection = defaultPurchaseSelection;

            if (applicationPurchaseType.equals(inAppType)) {
                selectedPurchaseType = inAppType;
            } else if (applicationPurchaseType.equals(subsType)) {
                selectedPurchaseType = subsType;
            } else if (applicationPurchaseType.equals(bothType)) {
                if (defaultPurchaseSelection == 1 || defaultPurchaseSelection == 2 || defaultPurchaseSelection == 3 || defaultPurchaseSelection == 5) {
                    selectedPurchaseType = subsType;
                } else if (defaultPurchaseSelection == 4) {
                    selectedPurchaseType = inAppType;
                }
            }
        }
    }

    /**
     * Maps purchaseSelection to a plan slot; case 4 shares the default branch and returns an empty
     * string.
     */
    public final String getSelectedPurchaseId() {
        switch (this.purchaseSelection) {
            case 1:
                return this.secondPlanId;
            case 2:
                return this.thirdPlanId;
            case 3:
                return this.fourthPlanId;
            case 4:
            default:
                return "";
            case 5:
                return this.firstPlanId;
        }
    }

    /**
     * Logs the click event, finds any stored product id and purchase token, and asks
     * BillingManager to buy str as a base-plan subscription, replacing the stored plan when one
     * exists.
     */
    public final void launchPurchase(String str) {
        AppGlobals.resetPurchaseFlags();
        // Marks a flow as pending so exactly one of onPurchaseCompleted or sendPurchaseFailedEvent
        // logs its outcome.
        purchaseFlowPending = true;
        Bundle bundle = new Bundle();
        if (this.purchaseFromSource != null && !this.purchaseFromSource.isEmpty()) {
            bundle.putString("purchase_from ", this.purchaseFromSource);
        }

        if (this.sourceTag != null && !this.sourceTag.isEmpty()) {
            bundle.putString("is_from", this.sourceTag);
        }

        if (this.templateId != null && !this.templateId.isEmpty()) {
            bundle.putString("template_id", this.templateId);
        }

        if (this.templateName != null && !this.templateName.isEmpty()) {
            bundle.putString("template_name", this.templateName);
        }

        if (this.categoryName != null && !this.categoryName.isEmpty()) {
            bundle.putString("category_name", this.categoryName);
        }

        if (this.isProFlag != null && !this.isProFlag.isEmpty()) {
            bundle.putString("is_pro", this.isProFlag);
        }

        if (this.templateType != null && !this.templateType.isEmpty()) {
            bundle.putString("template_type", this.templateType);
        }

        if (this.searchText != null && !this.searchText.isEmpty()) {
            bundle.putString("search_text", this.searchText);
        }

        if (selectedPurchaseType.equals(subsType)) {
            bundle.putString("purchase_product_id", getSelectedPurchaseId());
        }

        // With sourceTag "home" the event is named purchase_btn_click_from_home; a null or empty
        // tag leaves just the prefix.
        String eventName = this.sourceTag != null && !this.sourceTag.isEmpty() ? "purchase_btn_click_from_" + this.sourceTag : "purchase_btn_click_from_";
        Analytics.getInstance().logEvent(bundle, eventName);
        // An empty result means no stored plan, which selects the plain purchase flow below.
        String pendingPlanId = getPendingPurchaseId();
        String oldPurchaseToken = "";

        // The old purchase token is read only when billing is supported and a purchase is stored;
        // otherwise it stays empty.
        if (AppPreferences.getInstance().isBillingSupported() && AppPreferences.getInstance().getPurchasedDetail() != null && !StringUtils.isPurchasedDetailEmpty()) {
            PurchaseHistory purchaseHistory = null;

            try {
                purchaseHistory = GsonProvider.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), PurchaseHistory.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable t) {
                t.printStackTrace();
            }

            if (purchaseHistory != null && purchaseHistory.getPurchaseToken() != null && !purchaseHistory.getPurchaseToken().isEmpty()) {
                oldPurchaseToken = purchaseHistory.getPurchaseToken();
            }
        }

        if (BillingManager.getInstance().productDetailsMap != null) {
            BillingManager.getInstance().productDetailsMap.isEmpty();
        }

        // Both flows set purchasing first, so onPurchaseCompleted syncs the resulting purchase to
        // the server.
        if (!pendingPlanId.isEmpty()) {
            purchasing = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(activity, "subs", str, pendingPlanId, oldPurchaseToken, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
        } else {
            purchasing = true;
            BillingManager.getInstance().startPurchaseFlow(activity, "subs", str, oldPurchaseToken, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
        }
    }

    /**
     * Logs the failure event, named from sourceTag like the click event, once per pending flow; it
     * does nothing when no flow is pending.
     */
    public final void sendPurchaseFailedEvent() {
        if (purchaseFlowPending) {
            purchaseFlowPending = false;
            Bundle bundle = new Bundle();
            if (this.purchaseFromSource != null && !this.purchaseFromSource.isEmpty()) {
                bundle.putString("purchase_from ", this.purchaseFromSource);
            }

            if (this.sourceTag != null && !this.sourceTag.isEmpty()) {
                bundle.putString("is_from", this.sourceTag);
            }

            if (this.templateId != null && !this.templateId.isEmpty()) {
                bundle.putString("template_id", this.templateId);
            }

            if (this.templateName != null && !this.templateName.isEmpty()) {
                bundle.putString("template_name", this.templateName);
            }

            if (this.categoryName != null && !this.categoryName.isEmpty()) {
                bundle.putString("category_name", this.categoryName);
            }

            if (this.isProFlag != null && !this.isProFlag.isEmpty()) {
                bundle.putString("is_pro", this.isProFlag);
            }

            if (this.templateType != null && !this.templateType.isEmpty()) {
                bundle.putString("template_type", this.templateType);
            }

            if (this.searchText != null && !this.searchText.isEmpty()) {
                bundle.putString("search_text", this.searchText);
            }

            if (selectedPurchaseType.equals(subsType)) {
                bundle.putString("purchase_product_id", getSelectedPurchaseId());
            }

            String eventName = this.sourceTag != null && !this.sourceTag.isEmpty() ? "purchase_failed_from_" + this.sourceTag : "purchase_failed_from_";
            Analytics.getInstance().logEvent(bundle, eventName);
        }
    }
    // endregion

    // region Billing Screen Control
    public final void showFullscreenDialog() {
        purchasing = false;

        if (AppUtils2.isContextAlive(hostActivity) && isAdded()) {
            final FragmentManager fragmentManager = this.hostActivity.getSupportFragmentManager();

            if (fragmentManager != null) {
                final FragmentActivity activity = this.hostActivity;
                // The dialog receives the static currentInstance, the latest sheet created by
                // newInstance.
                final OfferDialogFragment2 offerDialogFragment = currentInstance;
                final TestimonialDialogFragment testimonialDialogFragment = new TestimonialDialogFragment();
                testimonialDialogFragment.hostActivity = activity;
                testimonialDialogFragment.offerDialog = offerDialogFragment;
                testimonialDialogFragment.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                testimonialDialogFragment.show(fragmentManager, TestimonialDialogFragment.class.getName());
            }
        }
    }

    /**
     * Dismisses with state loss allowed, so it works after onSaveInstanceState, then logs the
     * close event, refreshes the host screens and runs dismissCallback. A detached fragment does
     * nothing, and exceptions are printed.
     */
    public final void dismissOffer() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                sendCloseEvent();
                refreshActivityState();

                if (dismissCallback != null) {
                    dismissCallback.onDone();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // endregion

    public final boolean isStudentInactiveMonthlyId(String str) {
        ArrayList<String> arrayList = this.studentMonthlyInactiveIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator<String> it = this.studentMonthlyInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInactiveMonthlyId(String str) {
        ArrayList<String> arrayList = this.monthlyInactiveIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator<String> it = this.monthlyInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isStudentInactiveSixMonthId(String str) {
        ArrayList<String> arrayList = this.studentSixMonthInactiveIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator<String> it = this.studentSixMonthInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInactiveSixMonthId(String str) {
        ArrayList<String> arrayList = this.sixMonthInactiveIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator<String> it = this.sixMonthInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isStudentInactiveTwelveMonthId(String str) {
        ArrayList<String> arrayList = this.studentTwelveMonthInactiveIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator<String> it = this.studentTwelveMonthInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInactiveTwelveMonthId(String str) {
        ArrayList<String> arrayList = this.twelveMonthInactiveIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator<String> it = this.twelveMonthInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isStudentInactiveWeeklyId(String str) {
        ArrayList<String> arrayList = this.studentWeeklyInactiveIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator<String> it = this.studentWeeklyInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isInactiveWeeklyId(String str) {
        ArrayList<String> arrayList = this.weeklyInactiveIds;
        if (arrayList == null || arrayList.size() == 0) {
            return false;
        }
        Iterator<String> it = this.weeklyInactiveIds.iterator();
        while (it.hasNext()) {
            if (it.next().equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the billing flag differs from the snapshot; the snapshot is updated first so
     * later calls do nothing until the flag changes again.
     */
    public final void refreshActivityState() {
        if (this.lastProState != AppPreferences.getInstance().isBillingSupported()) {
            this.lastProState = AppPreferences.getInstance().isBillingSupported();
            // Visible fragments are collected from the host's fragment manager and its children,
            // then each has onResume called so screens that read the billing state there run that
            // code again.
            ArrayList<Fragment> visibleFragments = new ArrayList<>();
            if (AppUtils2.isContextAlive(this.hostActivity) && isAdded()) {
                FragmentManager supportFragmentManager = this.hostActivity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    collectVisibleFragments(supportFragmentManager.getFragments(), visibleFragments);
                }
            }
            Iterator<Fragment> it = visibleFragments.iterator();
            while (it.hasNext()) {
                Fragment next = it.next();
                if (next != null) {
                    next.getTag();
                    next.onResume();
                }
            }
            // The host itself is resumed again when it is one of the five listed activity types.
            if (AppUtils2.isContextAlive(this.hostActivity) && isAdded()) {
                FragmentActivity fragmentActivity = this.hostActivity;
                if (fragmentActivity instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity) fragmentActivity).onResume();
                }
                FragmentActivity fragmentActivity2 = this.hostActivity;
                if (fragmentActivity2 instanceof PW_EditActivity) {
                    ((PW_EditActivity) fragmentActivity2).onResume();
                }
                FragmentActivity fragmentActivity3 = this.hostActivity;
                if (fragmentActivity3 instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity) fragmentActivity3).onResume();
                }
                FragmentActivity fragmentActivity4 = this.hostActivity;
                if (fragmentActivity4 instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity) fragmentActivity4).onResume();
                }
                FragmentActivity fragmentActivity5 = this.hostActivity;
                if (fragmentActivity5 instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity) fragmentActivity5).onResume();
                }
            }
        }
    }

    /**
     * Depth-first walk adding each visible fragment before its visible children; hidden fragments
     * and their children are skipped. An exception stops the walk and leaves the list as collected
     * so far.
     */
    public static void collectVisibleFragments(List<Fragment> list, ArrayList<Fragment> arrayList) {
        try {
            if (list != null) {
                if (!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        Fragment fragment = list.get(i);
                        if (fragment != null && fragment.isVisible()) {
                            arrayList.add(fragment);
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            if (childFragmentManager != null) {
                                collectVisibleFragments(childFragmentManager.getFragments(), arrayList);
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Logs the close event with the non-empty analytics fields, named "close_purchase_from_" plus
     * sourceTag; the return value is true in every case.
     */
    public final boolean sendCloseEvent() {
        Bundle bundle = new Bundle();
        if (this.purchaseFromSource != null && !this.purchaseFromSource.isEmpty()) {
            bundle.putString("purchase_from ", this.purchaseFromSource);
        }

        if (this.sourceTag != null && !this.sourceTag.isEmpty()) {
            bundle.putString("is_from", this.sourceTag);
        }

        if (this.templateId != null && !this.templateId.isEmpty()) {
            bundle.putString("template_id", this.templateId);
        }

        if (this.templateName != null && !this.templateName.isEmpty()) {
            bundle.putString("template_name", this.templateName);
        }

        if (this.categoryName != null && !this.categoryName.isEmpty()) {
            bundle.putString("category_name", this.categoryName);
        }

        if (this.isProFlag != null && !this.isProFlag.isEmpty()) {
            bundle.putString("is_pro", this.isProFlag);
        }

        if (this.templateType != null && !this.templateType.isEmpty()) {
            bundle.putString("template_type", this.templateType);
        }

        if (this.searchText != null && !this.searchText.isEmpty()) {
            bundle.putString("search_text", this.searchText);
        }

        String eventName = this.sourceTag != null && !this.sourceTag.isEmpty() ? "close_purchase_from_" + this.sourceTag : "close_purchase_from_";
        Analytics.getInstance().logEvent(bundle, eventName);
        return true;
    }


    /** The analytics arguments (setAnalyticsArguments), under the name the survey and purchase sheets call. */
    public final void restoreArguments(Bundle bundle) {
        setAnalyticsArguments(bundle);
    }
}
