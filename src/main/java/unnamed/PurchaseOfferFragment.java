/*
 * Shows a one-time discounted subscription offer as a bottom sheet and runs the whole purchase
 * around it. onCreate reads every product id, price format, link and purchase type from resources.
 * onCreateView and onViewCreated bind the views, log an open event, and then either close at once
 * because a purchase is already stored, or wire the clicks and fill in prices from BillingManager.
 * The claim button goes through onClick to openSubscriptionManagement, which either starts a
 * purchase with startPurchaseFlow or opens the store's subscription settings. BillingManager
 * answers through the PurchaseListener callbacks, which update premium state in AppPreferences,
 * send analytics and, after a new purchase, show PurchaseSuccessDialog. State is shared through
 * the AppPreferences, BillingManager and ProManager singletons and the static instance and
 * defaultPurchaseSelection fields, so isMetaOffer and the analytics context must be set before the
 * fragment is created.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonSyntaxException;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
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
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * The fragment is both the billing listener and the single click handler for its claim, close and
 * link views; onClick switches on the view id.
 */
public class PurchaseOfferFragment extends BaseBottomSheet implements PurchaseListener, View.OnClickListener {

    /**
     * Links opened by the terms, privacy, FAQ and support views. They are empty until onCreate
     * loads them from string resources.
     */
    public String termsUrl = "";
    public String privacyUrl = "";
    public String faqUrl = "";
    public String supportUrl = "";

    /**
     * Text shown for the full twelve-month price. formatPrice uses it as the pattern when a store
     * price is known, and setFallbackPriceText shows it unchanged when no price can be read.
     */
    public String twelveMonthPriceFormat = "";
    public String studentTwelveMonthPriceFormat = "";

    /**
     * Static, so every instance shares it and the last onCreate wins. It is read with
     * Integer.parseInt, so the resource must hold integer text.
     */
    public static int defaultPurchaseSelection;

    /**
     * True from the launch of a billing flow until a response arrives. onPurchaseSuccess only
     * queues the server purchase event and shows the success dialog while it is true.
     */
    public boolean purchaseInProgress = false;

    public String inventoryFailedMessage = "";
    public String restoreRetryMessage = "";
    /**
     * Placeholder until onCreate reads the real name; it is only used inside the billing log
     * string built in onBillingResponse.
     */
    public String appName = "PlanWiz";

    /**
     * Ids of the plans on sale now. isMetaOffer decides whether the ad-free, weekly and
     * twelve-month ids come from the meta resources or the standard ones. Monthly and six-month
     * ids are the same in both cases.
     */
    public String adFreePurchaseId = "";
    public String studentAdFreePurchaseId = "";
    public String weeklyPurchaseId = "";
    public String monthlyPurchaseId = "";
    public String sixMonthPurchaseId = "";
    public String twelveMonthPurchaseId = "";

    /**
     * Always loaded from the meta resources, whatever isMetaOffer says.
     */
    public String metaAdFreePurchaseId = "";
    public String metaWeeklyPurchaseId = "";
    public String metaTwelveMonthPurchaseId = "";
    public String metaOfferTwelveMonthPurchaseId = "";

    /**
     * Student variants of the current plan ids. isPurchaseActive and onBillingResponse use them to
     * find a stored plan's billing period.
     */
    public String studentWeeklyPurchaseId = "";
    public String studentMonthlyPurchaseId = "";
    public String studentSixMonthPurchaseId = "";
    public String studentTwelveMonthPurchaseId = "";

    /**
     * Offer plan ids. The twelve-month one switches with isMetaOffer, and for meta offers these
     * become the offered product ids directly.
     */
    public String offerMonthlyPurchaseId = "";
    public String offerSixMonthPurchaseId = "";
    public String offerTwelveMonthPurchaseId = "";

    public String studentOfferMonthlyPurchaseId = "";
    public String studentOfferSixMonthPurchaseId = "";
    public String studentOfferTwelveMonthPurchaseId = "";

    /**
     * Scholarship ids. In this class they only help isPurchaseActive choose the period length.
     */
    public String scholarshipMonthlyPurchaseId = "";
    public String scholarshipSixMonthPurchaseId = "";
    public String scholarshipTwelveMonthPurchaseId = "";

    /**
     * Ids of plans no longer sold, filled from string arrays in onCreate. They let
     * isPurchaseActive and onBillingResponse give an old subscription the right period. The lists
     * stay empty until onCreate runs, so every is*Id check returns false before then.
     */
    public final ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> inactiveSixMonthIds = new ArrayList<>();
    public final ArrayList<String> inactiveTwelveMonthIds = new ArrayList<>();

    /**
     * The same retired-id lists for the student plans. isPurchaseActive only checks them after all
     * the adult lists.
     */
    public final ArrayList<String> studentInactiveWeeklyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveMonthlyIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveSixMonthIds = new ArrayList<>();
    public final ArrayList<String> studentInactiveTwelveMonthIds = new ArrayList<>();

    /**
     * The id actually sold for each plan length. getPurchaseProductId picks one from
     * purchaseSelection. onCreate and resetPurchaseState fill them from the offer ids for meta
     * offers, or otherwise from BillingManager.
     */
    public String weeklyProductId = "";
    public String monthlyProductId = "";
    public String sixMonthProductId = "";
    public String twelveMonthProductId = "";

    public Activity activity;

    /**
     * Purchase-type labels from resources. applyPurchaseType compares applicationPurchaseType
     * against them to set selectedPurchaseType, and several steps run only when that equals
     * subsType.
     */
    public String inAppType = "";
    public String subsType = "";
    public String bothType = "";
    public String applicationPurchaseType = "";
    public String selectedPurchaseType = "";
    /**
     * Selection code read by getPurchaseProductId: 5 is weekly, 1 monthly, 2 six-month and 3
     * twelve-month. applyPurchaseType maps 4 to the in-app type, and getPurchaseProductId returns
     * "" for it.
     */
    public int purchaseSelection = 0;
    public String currencySymbol = "";
    /**
     * Premium flag as last seen. refreshOnPremiumChange compares against it, so screens are only
     * refreshed when the flag has actually flipped.
     */
    public boolean lastPremiumState = false;
    /**
     * Main-looper handler created in onViewCreated. It is null until then, which is why onClick
     * checks it before posting.
     */
    public Handler handler;
    /**
     * Only the first claim tap reaches openSubscriptionManagement. Later taps only repost
     * updateTask.
     */
    public boolean firstClaimClick = true;

    /**
     * Set when startPurchaseFlow runs. Whichever of showPurchaseDialogLogs or onPurchaseSuccess
     * sees it first clears it and logs, so each purchase tap yields at most one success or failure
     * event.
     */
    public boolean pendingPurchaseTracking = false;

    public RelativeLayout parentLayout;
    public LinearLayout widthLayout;

    public View topView, bottomView;
    public RelativeLayout containerLayout;
    /**
     * View fields bound in onCreateView. Each is null when its id is absent from the inflated
     * layout, and some are cleared again in onDestroyView, so every use checks for null.
     */
    public TextView termsLink, privacyLink, faqLink, supportLink, titleText, discountText, offerPriceText, weeklyPriceText;
    public PW_StrikeTextView fullPriceText;
    public LinearLayout claimButton;
    public ImageView closeButton, offerImage;
    /**
     * Told after the sheet is dismissed, both by dismissAndClose and by the pending-dismiss path
     * in onResume.
     */
    public DialogTarget closeListener;
    public View rootView;

    /**
     * Server purchase record built in onPurchaseSuccess. It is created on first use and reused
     * afterwards, so fields set by an earlier purchase stay when a later one skips them.
     */
    public UpdateUserPreferencesInfo purchaseEventData;
    /**
     * Host activity given to newInstance. It decides the onboarding image and title and supplies
     * the fragment manager for the success dialog and the refresh walk.
     */
    public FragmentActivity activityHost;
    /**
     * Created in onViewCreated and posted 800 ms after each claim tap.
     */
    public OfferTask updateTask;


    /**
     * Must be set before onCreate. It picks the resources for the ad-free, weekly and twelve-month
     * ids, and whether offered ids and prices come from those ids or from BillingManager.
     */
    public boolean isMetaOffer = false;
    /**
     * Analytics context filled by applyUseTemplateStart. Every event bundle carries each field
     * only when it is non-null and non-empty.
     */
    public String purchaseFrom = "";
    public String templateId = "";
    public String templateName = "";
    public String categoryName = "";
    public String isPro = "";
    public String templateType = "";
    public String searchText = "";
    public String sourceScreen = "";
    /**
     * Price amounts in micros (1,000,000 per currency unit) kept from the price lookups. The meta
     * discount reads both, so updatePriceText must run before updateOfferTexts.
     */
    public long fullPriceMicros, offerPriceMicros;

    /**
     * Last instance made by newInstance. showPurchaseDialog hands it to PurchaseSuccessDialog, and
     * it stays referenced until that fragment is destroyed or the next newInstance replaces it.
     */
    public static PurchaseOfferFragment instance;

    /**
     * Creates the fragment, records it as the static instance and keeps the host activity. This is
     * the only place activityHost is set, so a fragment created any other way has it null.
     */
    public static PurchaseOfferFragment newInstance(FragmentActivity activity) {
        PurchaseOfferFragment fragment = new PurchaseOfferFragment();
        instance = fragment;
        fragment.activityHost = activity;
        return fragment;
    }

    /**
     * Tells whether a subscription for productId is still inside its billing period, with
     * expiryTime in epoch milliseconds as handed to Date. The id is matched first against the
     * current plan ids of each length, then against the retired lists. The matched group chooses
     * the calendar field and amount given to BundleUtils2.hasPeriodElapsed, and the result is the
     * negation of that call. An id in no group gives false.
     */
    public final Boolean isPurchaseActive(String productId, Long expiryTime) {
        // A zero expiry or an empty or null id counts as not active before any date work.
        if (expiryTime == 0L || productId == null || productId.equals("")) return false;

        Date expiryDate = new Date(expiryTime);
        Date currentDate = new Date();
        
        // Formatter and calendar are built once here and passed to every period check below.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        Calendar dateObj = Calendar.getInstance();
        dateObj.setTime(expiryDate);

        if (productId.equals(monthlyPurchaseId) || productId.equals(studentMonthlyPurchaseId) || productId.equals(offerMonthlyPurchaseId)
                || productId.equals(studentOfferMonthlyPurchaseId) || productId.equals(scholarshipMonthlyPurchaseId)) {
            return !BundleUtils2.isExpired(dateObj, Calendar.MONTH, 1, formatter, currentDate);
        } else if (productId.equals(sixMonthPurchaseId) || productId.equals(studentSixMonthPurchaseId) || productId.equals(offerSixMonthPurchaseId)
                || productId.equals(studentOfferSixMonthPurchaseId) || productId.equals(scholarshipSixMonthPurchaseId)) {
            return !BundleUtils2.isExpired(dateObj, Calendar.MONTH, 6, formatter, currentDate);
        } else if (productId.equals(twelveMonthPurchaseId) || productId.equals(studentTwelveMonthPurchaseId) || productId.equals(offerTwelveMonthPurchaseId)
                || productId.equals(studentOfferTwelveMonthPurchaseId) || productId.equals(scholarshipTwelveMonthPurchaseId)) {
            return !BundleUtils2.isExpired(dateObj, Calendar.YEAR, 1, formatter, currentDate);
        } else if (productId.equals(weeklyPurchaseId) || productId.equals(studentWeeklyPurchaseId)) {
            // Weekly plans are checked here directly: one week (seven days) is added to the
            // expiry, and the plan counts as active while that moment is not before now. Example:
            // expiry on day 0 becomes day 7; checked on day 5 the result is true, on day 8 it is
            // false.
            dateObj.add(Calendar.WEEK_OF_MONTH, 1);
            return !dateObj.getTime().before(currentDate);
        } else {
            // Retired ids: the adult lists are tried before the student lists, each in
            // twelve-month, monthly, six-month, weekly order. An id listed in two lists gets the
            // first period matched.
            if (isInactiveTwelveMonthId(productId)) {
                return !BundleUtils2.isExpired(dateObj, Calendar.YEAR, 1, formatter, currentDate);
            } else if (isInactiveMonthlyId(productId)) {
                return !BundleUtils2.isExpired(dateObj, Calendar.MONTH, 1, formatter, currentDate);
            } else if (isInactiveSixMonthId(productId)) {
                return !BundleUtils2.isExpired(dateObj, Calendar.MONTH, 6, formatter, currentDate);
            } else if (isInactiveWeeklyId(productId)) {
                return !BundleUtils2.isExpired(dateObj, Calendar.WEEK_OF_MONTH, 1, formatter, currentDate);
            } else if (isStudentInactiveTwelveMonthId(productId)) {
                return !BundleUtils2.isExpired(dateObj, Calendar.YEAR, 1, formatter, currentDate);
            } else if (isStudentInactiveMonthlyId(productId)) {
                return !BundleUtils2.isExpired(dateObj, Calendar.MONTH, 1, formatter, currentDate);
            } else if (isStudentInactiveSixMonthId(productId)) {
                return !BundleUtils2.isExpired(dateObj, Calendar.MONTH, 6, formatter, currentDate);
            } else if (isStudentInactiveWeeklyId(productId)) {
                return !BundleUtils2.isExpired(dateObj, Calendar.WEEK_OF_MONTH, 1, formatter, currentDate);
            }
        }
        // Reached only for an id matching no known plan or retired list.
        return false;
    }

    /**
     * Exact, case-sensitive linear search of the retired weekly ids. The other is*Id methods below
     * repeat this shape over their own lists.
     */
    public final boolean isInactiveWeeklyId(String productId) {
        if (inactiveWeeklyIds == null || inactiveWeeklyIds.size() == 0) return false;
        for (String purchaseId : inactiveWeeklyIds) {
            if (purchaseId.equals(productId)) return true;
        }
        return false;
    }

    /**
     * Same search over the retired monthly ids.
     */
    public final boolean isInactiveMonthlyId(String productId) {
        if (inactiveMonthlyIds == null || inactiveMonthlyIds.size() == 0) return false;
        for (String purchaseId : inactiveMonthlyIds) {
            if (purchaseId.equals(productId)) return true;
        }
        return false;
    }

    /**
     * Same search over the retired six-month ids.
     */
    public final boolean isInactiveSixMonthId(String productId) {
        if (inactiveSixMonthIds == null || inactiveSixMonthIds.size() == 0) return false;
        for (String purchaseId : inactiveSixMonthIds) {
            if (purchaseId.equals(productId)) return true;
        }
        return false;
    }

    /**
     * Same search over the retired twelve-month ids.
     */
    public final boolean isInactiveTwelveMonthId(String productId) {
        if (inactiveTwelveMonthIds == null || inactiveTwelveMonthIds.size() == 0) return false;
        for (String purchaseId : inactiveTwelveMonthIds) {
            if (purchaseId.equals(productId)) return true;
        }
        return false;
    }
    /**
     * Same search over the retired student weekly ids.
     */
    public final boolean isStudentInactiveWeeklyId(String productId) {
        if (studentInactiveWeeklyIds == null || studentInactiveWeeklyIds.size() == 0) return false;
        for (String purchaseId : studentInactiveWeeklyIds) {
            if (purchaseId.equals(productId)) return true;
        }
        return false;
    }

    /**
     * Same search over the retired student monthly ids.
     */
    public final boolean isStudentInactiveMonthlyId(String productId) {
        if (studentInactiveMonthlyIds == null || studentInactiveMonthlyIds.size() == 0) return false;
        for (String purchaseId : studentInactiveMonthlyIds) {
            if (purchaseId.equals(productId)) return true;
        }
        return false;
    }

    /**
     * Same search over the retired student six-month ids.
     */
    public final boolean isStudentInactiveSixMonthId(String productId) {
        if (studentInactiveSixMonthIds == null || studentInactiveSixMonthIds.size() == 0) return false;
        for (String purchaseId : studentInactiveSixMonthIds) {
            if (purchaseId.equals(productId)) return true;
        }
        return false;
    }

    /**
     * Same search over the retired student twelve-month ids.
     */
    public final boolean isStudentInactiveTwelveMonthId(String productId) {
        if (studentInactiveTwelveMonthIds == null || studentInactiveTwelveMonthIds.size() == 0) return false;
        for (String purchaseId : studentInactiveTwelveMonthIds) {
            if (purchaseId.equals(productId)) return true;
        }
        return false;
    }

    /**
     * Returns the first non-empty product id in the stored purchase JSON. It returns "" when the
     * user is not premium, nothing is stored, GsonProvider reports the data missing, the JSON
     * fails to parse, or every id is empty. onViewCreated treats a non-empty result as an existing
     * purchase and closes the offer; startPurchaseFlow passes it along with the new id.
     */
    public static String getPendingPurchaseId() {
        String purchaseId = "";
        if ((AppPreferences.getInstance().isPremium()) && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {

            PurchaseInfo purchaseInfo = null;
            // Parse failures of any kind are printed and leave purchaseInfo null, which ends in
            // "".
            try {
                purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (purchaseInfo != null) {
                try {
                    if (purchaseInfo.getProductIds().size() > 0) {
                        for (int i = 0; i < purchaseInfo.getProductIds().size(); i++) {
                            // Null and empty entries are skipped. Example: ids [null, "", "a"]
                            // return "a"; a list holding only empty entries returns "".
                            if (!purchaseInfo.getProductIds().isEmpty() && purchaseInfo.getProductIds().get(i) != null && !purchaseInfo.getProductIds().get(i).isEmpty()) {
                                return purchaseInfo.getProductIds().get(i);
                            }
                        }
                        return purchaseId;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return purchaseId;
    }

    /**
     * Caches the host as an Activity; the cast throws ClassCastException for any other Context.
     * The two prepare calls run on every attach.
     */
    @Override
    public final void onAttach(Context context) {
        activity = (Activity) context;
        Objects.toString(activity);
        super.onAttach(context);
        AdManager.getEventsConfig();
        StartupManager.getConfig();
    }

    /**
     * Releases the shared BillingManager singleton and clears ProManager.isShowing whenever this
     * fragment is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        ProManager.isShowing = false;
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Resolves every id, list, price format, link and purchase type before any view exists,
     * because the view setup, price code and click handlers all read them. It reads isMetaOffer,
     * so that must be set between newInstance and showing the fragment.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Baseline for refreshOnPremiumChange, taken before any purchase on this screen can change
        // it.
        lastPremiumState = AppPreferences.getInstance().isPremium();

        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(2);

        appName = getString(R.string.app_name);

        // Meta offers take their ad-free, weekly and twelve-month ids from the meta resources. The
        // monthly and six-month ids are the same in both branches.
        if (isMetaOffer) {
            adFreePurchaseId = activity.getString(R.string.META_PURCHASE_ID_AD_FREE);
            weeklyPurchaseId = activity.getString(R.string.META_WEEKLY_PURCHASE_ID);
            monthlyPurchaseId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            sixMonthPurchaseId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            twelveMonthPurchaseId = activity.getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        } else {
            adFreePurchaseId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            weeklyPurchaseId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            monthlyPurchaseId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            sixMonthPurchaseId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            twelveMonthPurchaseId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
        }

        studentAdFreePurchaseId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
        studentWeeklyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
        studentMonthlyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
        studentSixMonthPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        studentTwelveMonthPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        offerMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
        offerSixMonthPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
        // Only the twelve-month offer id differs for meta offers. This is the id updateOfferTexts
        // prices when isMetaOffer is true.
        if (isMetaOffer) {
            offerTwelveMonthPurchaseId = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        } else {
            offerTwelveMonthPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
        }

        studentOfferMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
        studentOfferSixMonthPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
        studentOfferTwelveMonthPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
        scholarshipSixMonthPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
        scholarshipTwelveMonthPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);

        metaAdFreePurchaseId = getString(R.string.META_PURCHASE_ID_AD_FREE);
        metaWeeklyPurchaseId = getString(R.string.META_WEEKLY_PURCHASE_ID);
        metaTwelveMonthPurchaseId = getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
        metaOfferTwelveMonthPurchaseId = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);

        // Inactive subscription IDs
        inactiveWeeklyIds.clear();
        // Each retired list is cleared and refilled, so a second onCreate does not duplicate
        // entries. A missing or unreadable array is printed and leaves that list empty, which only
        // makes its is*Id check return false.
        try {
            inactiveWeeklyIds.addAll(Arrays.asList((getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST))));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveMonthlyIds.clear();
        try {
            inactiveMonthlyIds.addAll(Arrays.asList((getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST))));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveSixMonthIds.clear();
        try {
            inactiveSixMonthIds.addAll(Arrays.asList((getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST))));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        inactiveTwelveMonthIds.clear();
        try {
            inactiveTwelveMonthIds.addAll(Arrays.asList((getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST))));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveWeeklyIds.clear();
        try {
            studentInactiveWeeklyIds.addAll(Arrays.asList((getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST))));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveMonthlyIds.clear();
        try {
            studentInactiveMonthlyIds.addAll(Arrays.asList((getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST))));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveSixMonthIds.clear();
        try {
            studentInactiveSixMonthIds.addAll(Arrays.asList((getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST))));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        studentInactiveTwelveMonthIds.clear();
        try {
            studentInactiveTwelveMonthIds.addAll(Arrays.asList((getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST))));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Meta offers sell the resource ids directly; otherwise BillingManager picks the ids, so
        // these values reflect its state at this moment. resetPurchaseState repeats this block.
        if (isMetaOffer) {
            weeklyProductId = weeklyPurchaseId;
            monthlyProductId = offerMonthlyPurchaseId;
            sixMonthProductId = offerSixMonthPurchaseId;
            twelveMonthProductId = offerTwelveMonthPurchaseId;
        } else {
            weeklyProductId = BillingManager.getInstance().getPrimarySubsSku();
            monthlyProductId = BillingManager.getInstance().getQuarterlySku();
            sixMonthProductId = BillingManager.getInstance().getSecondarySubsSku();
            twelveMonthProductId = BillingManager.getInstance().getSeasonalSku();
        }

        // Type labels compared in applyPurchaseType and in the subscription-only checks.
        inAppType = activity.getString(R.string.INAPP);
        subsType = activity.getString(R.string.SUBS);
        bothType = activity.getString(R.string.BOTH);
        applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);

        // Integer.parseInt throws NumberFormatException if the resource is not integer text, which
        // stops onCreate here.
        defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
        // An offer sheet sells the twelve-month offer plan whose price it shows (its per-week line
        // is that price over a year's weeks): selection 3, not the paywalls' default plan.
        defaultPurchaseSelection = 3;
        twelveMonthPriceFormat = getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        studentTwelveMonthPriceFormat = getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
        // Last-resort currency prefix, used when a formatted store price yields no symbol and no
        // currency code.
        currencySymbol = getString(R.string.PRICE_CURRENCY);

        getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
        getString(R.string.offer_price_tag_per_week);
        getString(R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
        inventoryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
        restoreRetryMessage = getString(R.string.purchase_restore_try_again);

        // The selection starts at the shared default; applyPurchaseType(true) below sets it again
        // to the same value.
        purchaseSelection = defaultPurchaseSelection;

        getString(R.string.purchase_text_restored_successfully);
        getString(R.string.purchase_text_nothing_to_restore);

        termsUrl = getString(R.string.terms_of_use_link);
        privacyUrl = getString(R.string.privacy_policy_link);
        faqUrl = getString(R.string.faq_link);
        supportUrl = getString(R.string.support_link);

        // Passing true makes applyPurchaseType actually run, so selectedPurchaseType is set before
        // any click can read it.
        applyPurchaseType(true);
    }

    /**
     * Inflates the tablet or phone layout, logs the offer-open event with the analytics context,
     * and binds the view fields. Any id missing from the chosen layout leaves its field null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ContextUtils.isTablet(activity)){
            rootView = inflater.inflate(R.layout.pw_fragment_offer1_tab, container, false);
        }else{
            rootView = inflater.inflate(R.layout.pw_fragment_instant_offer, container, false);
            // Only on phones above API 30 does the inner rootView get an InsetsListener for window
            // insets; the tablet layout never gets one.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R){
                View view = rootView.findViewById(R.id.rootView);
                if (view != null) {
                    InsetsListener insetsListener = new InsetsListener(view, 2);
                    WeakHashMap animatorMap = ViewCompatHelper.viewMap;
                    ViewInsetsHelper.setOnApplyWindowInsetsListener(view, insetsListener);
                }
            }
        }


        // Each context field is added only when non-null and non-empty, so unset fields are simply
        // absent. The purchase_from key ends with a space, and applyUseTemplateStart reads the
        // same spelling, so both must change together.
        Bundle bundle = new Bundle();
        if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
            bundle.putString("purchase_from ", purchaseFrom);
        }
        if (sourceScreen != null && !sourceScreen.isEmpty()) {
            bundle.putString("is_from", sourceScreen);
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
        // Sent once per view creation under a fixed event name, through the same logging method
        // the click, failure and success events use.
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, "o_o_f_common");

        closeButton = rootView.findViewById(R.id.btnClose);
        offerImage = rootView.findViewById(R.id.imgOffer);
        termsLink = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        privacyLink = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqLink = rootView.findViewById(R.id.faq);
        supportLink  = rootView.findViewById(R.id.support);
        fullPriceText = rootView.findViewById(R.id.txtTwelveMonthFullPrice);
        offerPriceText = rootView.findViewById(R.id.txtOfferPrice);
        discountText = rootView.findViewById(R.id.txtDiscount);
        weeklyPriceText = rootView.findViewById(R.id.txtOfferPriceWeek);
        claimButton = rootView.findViewById(R.id.btnOfferClaimNow);
        titleText = rootView.findViewById(R.id.txtTitle);
        parentLayout = rootView.findViewById(R.id.layParent);
        widthLayout = rootView.findViewById(R.id.layWidth);
        topView = rootView.findViewById(R.id.viewTop);
        bottomView = rootView.findViewById(R.id.viewBottom);
        containerLayout = rootView.findViewById(R.id.layContainer);
        return rootView;
    }

    /**
     * Finishes setup once views exist. It configures the bottom sheet and attaches billing, then
     * either closes at once for a stored purchase or wires clicks and fills prices. Last it loads
     * the image and title and applies tablet sizing.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Only an EdgeToEdgeBottomSheetDialog gets the edge-to-edge dismissal handling and the
        // bottom-sheet behaviour settings; any other dialog skips this block.
        if (getDialog() != null && getDialog() instanceof BottomSheetDialog){
            BottomSheetDialog d = (BottomSheetDialog) getDialog();
            DecelerateInterpolator interpolator = DialogDismissUtils.DEFAULT_INTERPOLATOR;
            DialogDismissUtils.dismissDialogWithFlag(d, EdgeToEdgeHelper.isEdgeToEdge(activity), new OfferDialogCallback(this, 6));
            FrameLayout wp = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
            if (wp != null){
                BundleUtils2.getBottomSheetBehavior(wp, 3, wp).setSkipCollapsed(true);
                BottomSheetBehavior.from(wp).setHideable(true);
            }
        }

        // BillingManager receives this fragment and the activity before any sync below is
        // requested.
        BillingManager.getInstance().initialize(this, activity, true);
        // Bound to the main looper, so updateTask always runs on the UI thread, whichever thread
        // posts it.
        handler = new Handler(Looper.getMainLooper());
        updateTask = new OfferTask(this,0);

        getPendingPurchaseId();
        String pendingPurchaseId = getPendingPurchaseId();
        // A stored product id means a purchase is already recorded, so the sheet is dismissed
        // without wiring clicks or loading prices. The image and title code below still runs on
        // the dismissed view.
        if (pendingPurchaseId != null && !pendingPurchaseId.isEmpty()) {
            dismissAndClose();
        } else {
            // With nothing stored, purchases are synced before the prices are read below.
            BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.AUTO_SYNC);

            if (closeButton != null) {
                closeButton.setOnClickListener(this);
            }
            if (termsLink != null) {
                termsLink.setOnClickListener(this);
            }
            if (privacyLink != null) {
                privacyLink.setOnClickListener(this);
            }
            if (faqLink != null) {
                faqLink.setOnClickListener(this);
            }
            if (supportLink != null) {
                supportLink.setOnClickListener(this);
            }
            if (claimButton != null) {
                claimButton.setOnClickListener(this);
            }
            // updatePriceText runs first because it stores fullPriceMicros, which the meta
            // discount in updateOfferTexts reads.
            updatePriceText();
            updateOfferTexts();
        }
        String imageName;
        // The onboarding host gets its own image choice, and its own title below.
        if (activityHost instanceof PW_OnBoardingQuestionActivity) {
            imageName = ContextUtils.getOfferImageName(true);
        }else {
            imageName = ContextUtils.getOfferImageName(false);
        }

        if (offerImage != null && imageName != null && !imageName.isEmpty()) {
            try {
                // The .png name is rewritten to .webp under offer_images/. Example: offer1.png is
                // read as offer_images/offer1.webp. A missing asset throws, is printed, and the
                // image keeps whatever the layout set.
                String assetPath = "offer_images/" + imageName.replace(".png", ".webp");
                InputStream is = activity.getAssets().open(assetPath);
                Bitmap bitmap = BitmapFactory.decodeStream(is);

                offerImage.setImageBitmap(bitmap);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String title;
        if (activityHost instanceof PW_OnBoardingQuestionActivity) {
            title = getString(R.string.redeem_offer);
        }else {
            // Other hosts take the title from ContextUtils. A null or empty title leaves the
            // layout's text in place.
            title = ContextUtils.getOfferTitle();
        }
        if (titleText != null && title != null && !title.isEmpty()) {
            titleText.setText(title);
        }
        // Tablets get a transparent parent and orientation-specific sizing; onConfigurationChanged
        // repeats the orientation choice on rotation.
        if (ContextUtils.isTablet(activity)) {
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
     * Makes the dialog window draw edge to edge and asks for non-light status and navigation bars
     * each time the dialog starts. Any failure is printed and the window keeps its default
     * styling.
     */
    @Override
    public final void onStart() {
        super.onStart();
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Above API 30 the bar colours are cleared and a window flag is set; older
                    // versions set system UI visibility flags instead.
                    if (sdkInt > 30) {
                        window.setStatusBarColor(0);
                        window.setNavigationBarColor(0);
                        window.setFlags(512, 512);
                    } else {
                        window.getDecorView().setSystemUiVisibility(1792);
                    }
                    if (sdkInt >= 29) {
                        WindowUtils.configureWindow(window);
                    }
                    if (window.getDecorView() != null) {
                        View decorView = window.getDecorView();
                        InsetsControllerHelper keyboardController = new InsetsControllerHelper(decorView);
                        int currentSdk = Build.VERSION.SDK_INT;
                        EdgeToEdgeHelper insetsController;
                        // The insets controller class is chosen by API level: one for 35 and up,
                        // one for 30 to 34, and one below 30.
                        if (currentSdk >= 35) {
                            insetsController = new WindowInsetsControllerApi35(window, keyboardController);
                        } else if (currentSdk >= 30) {
                            insetsController = new WindowInsetsControllerApi30(window, keyboardController);
                        } else {
                            insetsController = new WindowInsetsControllerLegacy(window, keyboardController);
                        }
                        insetsController.setLightStatusBars(false);
                        insetsController.setLightNavigationBars(false);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the premium flag differs from lastPremiumState, and records the new flag
     * first, so repeated calls do nothing until it flips again. It then calls onResume on every
     * visible fragment and its visible children, and on the host when it is one of the listed
     * editor or viewer activities, so those screens resume under the new state.
     */
    public final void refreshOnPremiumChange() {
        if (lastPremiumState != AppPreferences.getInstance().isPremium()) {
            lastPremiumState = AppPreferences.getInstance().isPremium();
            ArrayList<Fragment> allFragments = new ArrayList<>();
            // Fragments are collected only while the host is valid and this fragment is still
            // added; otherwise the list stays empty and the loop below does nothing.
            if (ContextUtils.isValidActivity(activityHost) && isAdded()) {
                FragmentManager supportFragmentManager = activityHost.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    collectAllFragments(supportFragmentManager.getFragments(), allFragments);
                }
            }
            for (Fragment fragment : allFragments) {
                if (fragment != null) {
                    fragment.getTag();
                    // The lifecycle method is called directly; the fragment manager does not drive
                    // it and the fragment's real state does not change.
                    fragment.onResume();
                }
            }
            // Each listed host type has onResume called directly, under the same validity check.
            if (ContextUtils.isValidActivity(activityHost) && isAdded()) {

                if (activityHost instanceof PW_BusinessCardMainActivity) {
                    ((PW_BusinessCardMainActivity)activityHost).onResume();
                }
                if (activityHost instanceof PW_EditActivity) {
                    ((PW_EditActivity)activityHost).onResume();
                }
                if (activityHost instanceof PW_YourPlannerEditActivity) {
                    ((PW_YourPlannerEditActivity)activityHost).onResume();
                }
                if (activityHost instanceof PW_FolderEditActivity) {
                    ((PW_FolderEditActivity)activityHost).onResume();
                }
                if (activityHost instanceof PW_MarketplaceViewActivity) {
                    ((PW_MarketplaceViewActivity)activityHost).onResume();
                }
            }
        }
    }

    /**
     * Depth-first walk that adds each visible fragment, then its visible children, so a hidden
     * fragment's whole subtree is skipped. An exception stops the walk only at the level where it
     * happens, and fragments already added stay in the list.
     */
    public static void collectAllFragments(List<Fragment> fragments, ArrayList<Fragment> allFragments) {
        try {
            if (fragments == null || fragments.isEmpty()) {
                return;
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null && fragment.isVisible()) {
                    allFragments.add(fragment);
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        collectAllFragments(childFragmentManager.getFragments(), allFragments);
                    }
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Starts a subscription purchase for productId. It logs the button-click event, takes the
     * developer payload and any current product id from the stored purchase, then launches
     * BillingManager's flow. pendingPurchaseTracking is set first so the later success or failure
     * callback logs exactly one outcome event.
     */
    public final void startPurchaseFlow(String productId) {
        PurchaseUtils.prepareBillingRequest();

        pendingPurchaseTracking = true;

        Bundle bundle = new Bundle();
        if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
            bundle.putString("purchase_from ", purchaseFrom);
        }
        if (sourceScreen != null && !sourceScreen.isEmpty()) {
            bundle.putString("is_from", sourceScreen);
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
        // The product id is logged only for subscriptions, and it is the currently selected one
        // from getPurchaseProductId, not necessarily the productId argument.
        if (selectedPurchaseType.equals(subsType)) {
            bundle.putString("purchase_product_id", getPurchaseProductId());
        }
        // With no sourceScreen the event name is just the bare prefix.
        String eventName = "purchase_btn_click_from_";
        if (sourceScreen != null && !sourceScreen.isEmpty()) {
            eventName = "purchase_btn_click_from_" + sourceScreen;
        }
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, eventName);
        // A non-empty value means a stored purchase exists; it decides which launch call is used
        // below.
        String productIdToBuy = getPendingPurchaseId();

        String developerPayload = "";
        // The payload is reused from the stored purchase only while premium and the JSON parses;
        // otherwise an empty payload is sent.
        if (AppPreferences.getInstance().isPremium() && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
            PurchaseInfo purchaseInfo = null;
            try {
                purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (purchaseInfo != null && purchaseInfo.getDeveloperPayload() != null && !purchaseInfo.getDeveloperPayload().isEmpty()) {
                developerPayload = purchaseInfo.getDeveloperPayload();
            }
        }
        if (BillingManager.getInstance().inAppDetails != null) {
            BillingManager.getInstance().inAppDetails.isEmpty();
        }
        // With a stored product id, the offer launch gets both the new and the stored id;
        // otherwise a plain subscription launch is used. Both mark purchaseInProgress, which
        // onPurchaseSuccess needs before it sends the server event or shows the dialog.
        if (!productIdToBuy.isEmpty()) {
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlowWithOldSku(activity, "subs",productId, productIdToBuy, developerPayload, SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
        } else {
            purchaseInProgress = true;
            BillingManager.getInstance().startPurchaseFlow(activity,"subs", productId, developerPayload, SyncTrigger.PURCHASE_SUBS,PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
        }
    }
    
    /**
     * Logs the close event with the same context bundle as the other events. It always returns
     * true.
     */
    public final boolean logClosePurchase(){
        Bundle bundle = new Bundle();
        if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
            bundle.putString("purchase_from ", purchaseFrom);
        }
        if (sourceScreen != null && !sourceScreen.isEmpty()) {
            bundle.putString("is_from", sourceScreen);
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
        String name = "close_purchase_from_";
        if (sourceScreen != null && !sourceScreen.isEmpty()) {
            name = "close_purchase_from_" + sourceScreen;
        }
        Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, name);
        return true;
    }


    /**
     * Each resume points the shared BillingManager's listener and activity back at this fragment,
     * so billing callbacks after returning from the store arrive here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (ContextUtils.isValidActivity(activity)) {
            BillingManager billingManager = BillingManager.getInstance();
            billingManager.callback = this;
            billingManager.activity = activity;
        }
        // When BillingManager is not initialized, cached product details allow a plain purchase
        // refresh; without them the billing request is prepared and a full sync started.
        if (!BillingManager.getInstance().isBillingConnected()) {
            if (BillingManager.getInstance().inAppDetails != null && !BillingManager.getInstance().inAppDetails.isEmpty()) {
                BillingManager.getInstance().queryInAppPurchases(false, SyncTrigger.AUTO_SYNC);
            } else {
                PurchaseUtils.prepareBillingRequest();
                BillingManager.getInstance().queryInAppPurchases(true, SyncTrigger.AUTO_SYNC);
            }
        }

        // One-shot flag, cleared before dismissing so the close happens only once. Unlike
        // dismissAndClose, this path does not call refreshOnPremiumChange.
        if (AppConstants.pendingDismiss) {
            AppConstants.pendingDismiss = false;
            try {
                if (isAdded()) {
                    dismissAllowingStateLoss();
                    logClosePurchase();
                    if (closeListener != null) {
                        closeListener.onDismissed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the clickable views and the struck-through price. The other view fields keep their
     * references until onCreateView assigns them again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        if (closeButton != null) {
            closeButton = null;
        }
        if (termsLink != null) {
            termsLink = null;
        }

        if (privacyLink != null) {
            privacyLink = null;
        }
        if (faqLink != null) {
            faqLink = null;
        }

        if (supportLink != null) {
            supportLink = null;
        }

        if (fullPriceText != null) {
            fullPriceText = null;
        }

        if (claimButton != null) {
            claimButton = null;
        }
    }

    /**
     * Points BillingManager back at this fragment, asks for a purchase refresh with the same
     * purchase type, then posts OfferTask with code 2 to the UI thread while the activity is valid
     * and the fragment is added.
     */
    @Override
    public final void loadPages(List subscriptions, SyncTrigger purchaseType) {
        Objects.toString(subscriptions);
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.callback = this;
        billingManager.activity = activity;

        BillingManager.getInstance().queryInAppPurchases(false, purchaseType);

        if (ContextUtils.isValidActivity(activity) && isAdded()) {
            activity.runOnUiThread(new OfferTask(this, 2));
        }
    }

    /**
     * Only forwards the new state to the UI thread as an OfferTask, and only while the activity is
     * valid and the fragment is added.
     */
    @Override
    public final void loadAllPages(SyncTrigger purchaseType) {
        String logTag = AppConstants.baseUrl;
        if (ContextUtils.isValidActivity(activity) && isAdded()) {
            activity.runOnUiThread(new OfferTask(this, purchaseType));
        }
    }

    /**
     * Handles a billing error or status code. purchaseInProgress is cleared first. Restore
     * responses only show the retry message and stop there. For other types a log string names the
     * failed request (0 for the connection or launch, 1 for the purchase query), any pending
     * purchase tap is logged as failed, and then the code decides the outcome.
     */
    @Override
    public final void loadPageAt(int responseCode, String debugMessage, int request, SyncTrigger purchaseType) {
        purchaseInProgress = false;
        String operation = "";
        String classMethod = "";
        String classMethodMessage = "";

        // Restore failures skip the log string, the failure event and the code switch entirely.
        if (purchaseType == SyncTrigger.RESTORE) {
            Logger2.showToast(activity, restoreRetryMessage);
            return;
        }

        if (request == 0) {
            operation = "establishConnection ";
            classMethod = "onPurchasesUpdated()";
            classMethodMessage = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
        } else if (request == 1) {
            operation = "queryPurchasesAsync ";
            classMethod = "onQueryPurchasesResponse()";
            classMethodMessage = "Error occurred while QueryPurchase failed.";
        }

        String detailedLog =  ContextUtils.buildBillingLog("InAppBilling", operation, classMethod, classMethodMessage, responseCode, appName, debugMessage);

        // Runs before the switch, so it clears pendingPurchaseTracking even for code 7. The
        // onPurchaseSuccess call there then skips its success analytics.
        showPurchaseDialogLogs();

        switch (responseCode) {
            // Code 1 ends quietly, after the failure event above.
            case 1:
                return;

            // Code 3 records the log to Crashlytics and, if the user is premium, re-checks the
            // stored subscription. No readable product id or a zero expiry clears premium at once.
            // Otherwise the id's group chooses the period for isPurchaseActive, and an expired
            // plan clears premium. An id in no group leaves premium as it is.
            case 3:
                CrashlyticsLogger.getInstance();
                CrashlyticsLogger.getInstance().recordException(new Exception(detailedLog));
                if ((AppPreferences.getInstance().isPremium())) {
                    PurchaseInfo purchaseInfo = null;

                    if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                        try {
                            purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    long subscriptionEndTime;
                    String purchaseTag = "";
                    // The first non-empty stored id is the one checked; later ids are ignored.
                    if (purchaseInfo != null && GsonProvider.countProducts(purchaseInfo) > 0) {
                        for (String purchaseId : purchaseInfo.getProductIds()) {
                            if (purchaseId != null && purchaseId.length() > 0) {
                                purchaseTag = purchaseId;
                                break;
                            }
                        }

                    }

                    if (purchaseInfo != null && purchaseInfo.getExpiryTime() != 0) {
                        subscriptionEndTime = purchaseInfo.getExpiryTime();
                    } else {
                        subscriptionEndTime = 0L;
                    }

                    // Nothing to check against, so premium is removed without a date test.
                    if (purchaseTag == null || purchaseTag.isEmpty() || subscriptionEndTime == 0L) {
                        resetPurchaseState(false);
                        return;
                    }

                    // Current plan ids are tried first, adult before student for each length, then
                    // the retired lists in weekly, monthly, six-month, twelve-month order.
                    if (monthlyPurchaseId.equals(purchaseTag)) {
                        Long subscriptionEndTimeMicros = purchaseInfo.getExpiryTime();
                        if (!isPurchaseActive(monthlyPurchaseId, subscriptionEndTimeMicros)) {
                            resetPurchaseState(false);
                        }
                    } else if (studentMonthlyPurchaseId.equals(purchaseTag)) {
                        Long subscriptionEndTimeMicros = purchaseInfo.getExpiryTime();
                        if (!isPurchaseActive(studentMonthlyPurchaseId, subscriptionEndTimeMicros)) {
                            resetPurchaseState(false);
                        }
                    } else if (sixMonthPurchaseId.equals(purchaseTag)) {
                        Long subscriptionEndTimeMicros = purchaseInfo.getExpiryTime();
                        if (!isPurchaseActive(sixMonthPurchaseId, subscriptionEndTimeMicros)) {
                            resetPurchaseState(false);
                        }
                    } else if (studentSixMonthPurchaseId.equals(purchaseTag)) {
                        Long subscriptionEndTimeMicros = purchaseInfo.getExpiryTime();
                        if (!isPurchaseActive(studentSixMonthPurchaseId, subscriptionEndTimeMicros)) {
                            resetPurchaseState(false);
                        }
                    } else if (twelveMonthPurchaseId.equals(purchaseTag)) {
                        Long subscriptionEndTimeMicros = purchaseInfo.getExpiryTime();
                        if (!isPurchaseActive(twelveMonthPurchaseId, subscriptionEndTimeMicros)) {
                            resetPurchaseState(false);
                        }
                    } else if (studentTwelveMonthPurchaseId.equals(purchaseTag)) {
                        Long subscriptionEndTimeMicros = purchaseInfo.getExpiryTime();
                        if (!isPurchaseActive(studentTwelveMonthPurchaseId, subscriptionEndTimeMicros)) {
                            resetPurchaseState(false);
                        }
                    } else if (weeklyPurchaseId.equals(purchaseTag)) {
                        Long subscriptionEndTimeMicros = purchaseInfo.getExpiryTime();
                        if (!isPurchaseActive(weeklyPurchaseId, subscriptionEndTimeMicros)) {
                            resetPurchaseState(false);
                        }
                    } else if (studentWeeklyPurchaseId.equals(purchaseTag)) {
                        Long subscriptionEndTimeMicros = purchaseInfo.getExpiryTime();
                        if (!isPurchaseActive(studentWeeklyPurchaseId, subscriptionEndTimeMicros)) {
                            resetPurchaseState(false);
                        }
                    } else if (isInactiveWeeklyId(purchaseTag)) {
                        if (!isPurchaseActive(purchaseTag, purchaseInfo.getExpiryTime())) {
                            resetPurchaseState(false);
                        }
                    } else if (isInactiveMonthlyId(purchaseTag)) {
                        if (!isPurchaseActive(purchaseTag, purchaseInfo.getExpiryTime())) {
                            resetPurchaseState(false);
                        }
                    } else if (isInactiveSixMonthId(purchaseTag)) {
                        if (!isPurchaseActive(purchaseTag, purchaseInfo.getExpiryTime())) {
                            resetPurchaseState(false);
                        }
                    } else if (isInactiveTwelveMonthId(purchaseTag)) {
                        if (!isPurchaseActive(purchaseTag, purchaseInfo.getExpiryTime())) {
                            resetPurchaseState(false);
                        }
                    } else if (isStudentInactiveWeeklyId(purchaseTag)) {
                        if (!isPurchaseActive(purchaseTag, purchaseInfo.getExpiryTime())) {
                            resetPurchaseState(false);
                        }
                    } else if (isStudentInactiveMonthlyId(purchaseTag)) {
                        if (!isPurchaseActive(purchaseTag, purchaseInfo.getExpiryTime())) {
                            resetPurchaseState(false);
                        }
                    } else if (isStudentInactiveSixMonthId(purchaseTag)) {
                        if (!isPurchaseActive(purchaseTag, purchaseInfo.getExpiryTime())) {
                            resetPurchaseState(false);
                        }
                    } else if (isStudentInactiveTwelveMonthId(purchaseTag)) {
                        if (!isPurchaseActive(purchaseTag, purchaseInfo.getExpiryTime())) {
                            resetPurchaseState(false);
                        }
                    }
                }
                return;

            // Code 7 is handled as a successful purchase. With a null PurchaseInfo,
            // onPurchaseSuccess only updates the stored data, premium and ad-free flags; its
            // dialog branch needs purchase data, so the flag passed here does not show anything.
            case 7:
                if (selectedPurchaseType.equals(inAppType)) {
                    onPurchaseSuccess(null,true);
                } else {
                    onPurchaseSuccess(null,false);
                }
                return;

            // These codes show the store's debug message to the user as it is.
            case -2:
            case -1:
            case 2:
            case 4:
            case 8:
            case 12:
                Logger2.showToast(activity, debugMessage);
                return;

            // Every other code goes to Crashlytics with the log string and shows nothing.
            default:
                CrashlyticsLogger.getInstance();
                CrashlyticsLogger.getInstance().recordException(new Exception(detailedLog));
                return;
        }
    }

    /**
     * Adds the method tag to a non-empty message and logs it as a billing error, then posts
     * OfferUiRunnable with code 8 to the UI thread while the activity is valid and the fragment is
     * added.
     */
    @Override
    public final void renamePage(String message, SyncTrigger purchaseType) {
        if (message != null && !message.isEmpty()) {
            message = message + "> onProductDetailsFailed() \n";
            ContextUtils.logBillingError(activity, "PURCHASE_OFFER_SCREEN", message);
        }
        if (ContextUtils.isValidActivity(activity) && isAdded()) {
            activity.runOnUiThread(new OfferUiRunnable(8, this, purchaseType));
        }
    }

    /**
     * Clears the in-progress flag, shows a non-empty message, and logs the failure event if a
     * purchase tap is pending.
     */
    @Override
    public final void deletePage(String message) {
        purchaseInProgress = false;
        if (message != null && !message.isEmpty())
            Logger2.showToast(activity, message);
        showPurchaseDialogLogs();
    }

    /**
     * Logs the purchase-failure event, but only while a purchase tap is pending, and clears the
     * flag so one tap logs at most once.
     */
    public final void showPurchaseDialogLogs() {
        if (!pendingPurchaseTracking) {
            return;
        }else {
            pendingPurchaseTracking = false;
            Bundle bundle = new Bundle();
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("purchase_from ", purchaseFrom);
            }
            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                bundle.putString("is_from", sourceScreen);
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
                bundle.putString("purchase_product_id", getPurchaseProductId());
            }
            // With no sourceScreen the event name is just the bare prefix.
            String eventName = "purchase_failed_from_";
            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                eventName = "purchase_failed_from_" + sourceScreen;
            }
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, eventName);
        }
    }

    /**
     * Records a successful purchase. Success analytics go out only for a pending tap. The stored
     * purchase, premium and ad-free flags are always updated. The server event and success dialog
     * need both purchaseInProgress and real purchase data.
     */
    public final void onPurchaseSuccess(PurchaseInfo purchaseInfo,boolean flag) {
        // The flag is cleared before logging, so a second success callback for the same tap sends
        // no analytics.
        if (pendingPurchaseTracking) {
            pendingPurchaseTracking = false;

            Bundle bundle = new Bundle();
            if (purchaseFrom != null && !purchaseFrom.isEmpty()) {
                bundle.putString("purchase_from ", purchaseFrom);
            }
            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                bundle.putString("is_from", sourceScreen);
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
                bundle.putString("purchase_product_id", getPurchaseProductId());
            }
            if (sourceScreen != null && !sourceScreen.isEmpty()) {
                bundle.putString("is_from", sourceScreen);
            }
            Analytics2.getDefaultInstance().logPurchaseSuccess(bundle, "o_s_f_common");
            Analytics2.getDefaultInstance().logFbPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logPurchaseEvents(purchaseInfo);
            Analytics2.getDefaultInstance().logIapEvent(purchaseInfo);
        }

        // Runs on every call, including the null purchase from code 7: the stored JSON is replaced
        // and premium and ad-free are switched on. The pro status is then pushed only when a user
        // token exists.
        AppPreferences.getInstance().setPurchaseInfoJson(JsonUtils.getGson().toJson(purchaseInfo, PurchaseInfo.class));
        AppPreferences.getInstance().setPremium(true);
        AppPreferences.getInstance().applyAdFreeState(true);
        if (AppPreferences.getInstance().getUserSignInToken() != null && !AppPreferences.getInstance().getUserSignInToken().isEmpty()) {
            ProManager.getInstance().updateProStatus(activity, AppPreferences.getInstance().getUserSignInToken());
        }
        // purchaseInProgress is only true after startPurchaseFlow and before any response clears
        // it, so a success that arrives outside a purchase from this screen stops here.
        if (purchaseInProgress && purchaseInfo != null) {
            String purchaseInfoJson = purchaseInfo.originalJson;
            // The store's original purchase JSON is parsed again to get the purchase id and time
            // for the server record.
            PurchaseResponse response = (PurchaseResponse) GsonProvider.fromJson(JsonUtils.getGson(),PurchaseResponse.class, purchaseInfoJson);
            response.getPurchaseID();
            if (purchaseEventData == null) {
                purchaseEventData = new UpdateUserPreferencesInfo();
            }
            // Optional fields are filled only when their value is present and the matching
            // BundleUtils2 skip check is false; the user id is left out when it is -1.
            purchaseEventData.setAppId(2);
            if (AppPreferences.getInstance().getUserId() != -1) {
                purchaseEventData.setUserId(AppPreferences.getInstance().getUserId());
            }
            if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.skipCountry()) {
                purchaseEventData.setCountry(DeviceInfo3.getInstance().getCountry());
            }
            if (BundleUtils2.getLocale() != null && !BundleUtils2.skipLanguage()) {
                purchaseEventData.setLanguage(DeviceInfo3.getInstance().getLanguage());
            }
            if (response.getPurchaseID() != null) {
                purchaseEventData.setPurchasePlan(response.getPurchaseID());
            }
            String purchaseDateString = AppGlobals.formatPurchaseDate(response.getPurchaseTime());
            if (purchaseDateString != null && !purchaseDateString.isEmpty()) {
                purchaseEventData.setPurchaseDate(purchaseDateString);

            }
            purchaseEventData.setTotalDesigns(ContextUtils.getTotalDesigns());
            DeviceInfo3.getInstance().getDeviceType();
            if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {
                purchaseEventData.setDeviceType(DeviceInfo3.getInstance().getDeviceType());
            }
            if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.skipAppVersion()) {
                purchaseEventData.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
            }
            if (!BundleUtils2.skipDeviceUuid()) {
                purchaseEventData.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());

            }
            NetworkSyncManager volleyOwner = NetworkSyncManager.getInstance();
            if (purchaseEventData != null) {
                purchaseEventData.toString();
            }
            // The record is queued on the background executor, not sent on the caller's thread.
            volleyOwner.submitWhenIdle(purchaseEventData, ThreadMode.BACKGROUND);
            // A new purchase always shows the success dialog; an existing one shows it only when
            // flag is true.
            if (purchaseInfo.isNewPurchase()){
                showPurchaseDialog();
                return;
            }
            if (flag){
                showPurchaseDialog();
            }
        }
    }

    /**
     * Clears purchaseInProgress and, while the host is valid and this fragment is still added,
     * shows PurchaseSuccessDialog full screen, giving it the host and the static instance.
     */
    public final void showPurchaseDialog(){
        purchaseInProgress = false;
        if (ContextUtils.isValidActivity(activityHost) && isAdded()) {
            FragmentManager fragmentManager = activityHost.getSupportFragmentManager();
            if (fragmentManager != null) {
                PurchaseSuccessDialog dialog = new PurchaseSuccessDialog();
                dialog.activity = activityHost;
                dialog.offerFragment = instance;
                dialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.show(fragmentManager, PurchaseSuccessDialog.class.getName());
            }
        }
    }

    /**
     * Forgets the stored purchase and turns premium and ad-free off. It then resets the selection
     * only when isSet is true, and recomputes the offered ids the same way onCreate does. Every
     * call in this class passes false, so the selection and type stay as they were.
     */
    public final void resetPurchaseState(boolean isSet) {
        AppPreferences.getInstance().setPurchaseInfoJson("");
        AppPreferences.getInstance().setPremium(false);
        AppPreferences.getInstance().applyAdFreeState(false);
        applyPurchaseType(isSet);
        if (isMetaOffer) {
            weeklyProductId = weeklyPurchaseId;
            monthlyProductId = offerMonthlyPurchaseId;
            sixMonthProductId = offerSixMonthPurchaseId;
            twelveMonthProductId = offerTwelveMonthPurchaseId;
        } else {
            weeklyProductId = BillingManager.getInstance().getPrimarySubsSku();
            monthlyProductId = BillingManager.getInstance().getQuarterlySku();
            sixMonthProductId = BillingManager.getInstance().getSecondarySubsSku();
            twelveMonthProductId = BillingManager.getInstance().getSeasonalSku();
        }
    }

    /**
     * Does nothing when isSet is false. Otherwise it resets purchaseSelection to the default and
     * derives selectedPurchaseType from the purchase type resource. For the both-type, selection
     * 1, 2, 3 or 5 means subscription and 4 means in-app; any other value leaves the type
     * unchanged. Example: both-type with default 3 gives subsType.
     */
    public final void applyPurchaseType(boolean isSet) {
        if (isSet) {
            purchaseSelection = defaultPurchaseSelection;
        } else {
            return;
        }
        if (applicationPurchaseType.equals(inAppType)) {
            selectedPurchaseType = inAppType;
        } else if (applicationPurchaseType.equals(subsType)) {
            selectedPurchaseType = subsType;
        } else if (applicationPurchaseType.equals(bothType)) {
            int selection = defaultPurchaseSelection;
            if (selection == 1 || selection == 2 || selection == 3 || selection == 5) {
                selectedPurchaseType = subsType;
            } else if (selection == 4) {
                selectedPurchaseType = inAppType;
            }
        }
    }

    /**
     * Routes taps by view id. The claim button starts the purchase path, close dismisses, and the
     * four link views open their URLs.
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOfferClaimNow:
                PurchaseInfo purchaseInfo = null;
                try {
                    purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                String purchaseProductId = "";
                if (purchaseInfo != null) {
                    try {
                        if (purchaseInfo.getProductIds().size() > 0) {
                            for (int i = 0; i < purchaseInfo.getProductIds().size(); i++) {
                                if (!purchaseInfo.getProductIds().isEmpty() && purchaseInfo.getProductIds().get(i) != null && !purchaseInfo.getProductIds().get(i).isEmpty()) {
                                    purchaseProductId = purchaseInfo.getProductIds().get(i);
                                    break;
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Only the very first tap forces the subscription type and opens the purchase
                // path; the flag is never set back to true.
                if (firstClaimClick) {
                    firstClaimClick = false;
                    selectedPurchaseType = subsType;
                    openSubscriptionManagement();
                }
                // Every claim tap, first or not, posts updateTask 800 ms later on the main thread,
                // once the handler exists.
                if (handler != null && updateTask != null) {
                    handler.postDelayed(updateTask, 800);
                }
                break;
            case R.id.btnClose:
                // Same close path as an existing purchase in onViewCreated: dismiss, close event,
                // premium refresh, listener.
                dismissAndClose();
                break;
            case R.id.faq:
                // Link taps do nothing unless the activity is valid and the fragment is added. A
                // failure to open the link shows the no-app toast.
                if (ContextUtils.isValidActivity(getActivity()) && isAdded()) {
                    try {
                        PurchaseBottomSheet.openUrlInBrowser(getActivity(), faqUrl);
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                }
                break;

            case R.id.support:
                if (ContextUtils.isValidActivity(getActivity()) && isAdded()) {
                    try {
                        PurchaseBottomSheet.openUrlInBrowser(getActivity(), supportUrl);
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewPrivacyPolicyLink:
                if (ContextUtils.isValidActivity(getActivity()) && isAdded()) {
                    try {
                        PurchaseBottomSheet.openUrlInBrowser(getActivity(), privacyUrl);
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                }
                break;

            case R.id.txtViewTermsOfUseLink:
                if (ContextUtils.isValidActivity(getActivity()) && isAdded()) {
                    try {
                        PurchaseBottomSheet.openUrlInBrowser(getActivity(), termsUrl);
                    } catch (Exception ex) {
                        Toast.makeText(getActivity(), getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                        ex.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Compares the stored purchase's first product id with the selected offer id. If nothing is
     * stored or they differ, a purchase is started, but only when the selected type is
     * subscription. If they match, the store's subscription page for that id and this app's
     * package opens instead. Example: a stored id equal to twelveMonthProductId with selection 3
     * opens the page; a stored monthly id with selection 3 starts a twelve-month purchase.
     */
    public final void openSubscriptionManagement() {
        if (ContextUtils.isValidActivity(activity)) {
            PurchaseInfo purchaseInfo = null;
            try {
                purchaseInfo = (PurchaseInfo) JsonUtils.getGson().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new AsyncResult<>(PurchaseInfo.class));
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String purchaseProductId = "";
            if (purchaseInfo != null) {
                try {
                    if (purchaseInfo.getProductIds().size() > 0) {
                        for (int i = 0; i < purchaseInfo.getProductIds().size(); i++) {
                            if (!purchaseInfo.getProductIds().isEmpty() && purchaseInfo.getProductIds().get(i) != null && !purchaseInfo.getProductIds().get(i).isEmpty()) {
                                purchaseProductId = purchaseInfo.getProductIds().get(i);
                                break;
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // An empty getPurchaseProductId result (selection 4 or unknown) never equals a
            // non-empty stored id, so that case also goes to startPurchaseFlow.
            if (purchaseProductId == null || purchaseProductId.isEmpty() || !getPurchaseProductId().equals(purchaseProductId)) {

                if (selectedPurchaseType.equals(subsType)) {
                    startPurchaseFlow(getPurchaseProductId());
                }
            } else {
                if (ContextUtils.isValidActivity(activity)) {
                    // No billing flow starts on this branch, so the in-progress flag is cleared
                    // before the store page opens.
                    purchaseInProgress = false;
                    if (ContextUtils.isValidActivity(activity)) {
                        try {
                            BillingManager.getInstance().openCustomTab(activity, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getPurchaseProductId() + "&package=" + activity.getPackageName()));
                        } catch (ActivityNotFoundException e) {
                            // Shown when no app can handle the store link; the fragment stays
                            // open.
                            Toast.makeText(activity, R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        }
    }


    /**
     * Closes the sheet once while it is added: dismiss, close event, premium-change refresh, then
     * the close listener. Any exception is printed and the remaining steps are skipped.
     */
    public final void dismissAndClose() {
        try {
            if (isAdded()) {
                dismissAllowingStateLoss();
                logClosePurchase();
                refreshOnPremiumChange();
                if (closeListener != null) {
                    closeListener.onDismissed();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps purchaseSelection to the offered id. Example: selection 3 returns twelveMonthProductId;
     * 4 or any unlisted value returns "".
     */
    public final String getPurchaseProductId() {
        if (purchaseSelection == 5) {
            return weeklyProductId;
        } else if (purchaseSelection == 1) {
            return monthlyProductId;
        } else if (purchaseSelection == 2) {
            return sixMonthProductId;
        } else if (purchaseSelection == 3) {
            return twelveMonthProductId;
        }
        return "";
    }

    /**
     * Setup completion needs nothing here.
     */
    @Override
    public final void removePage(String detailedLog) {

    }

    /**
     * Forwards the updated purchase list to the UI thread as OfferUiRunnable with code 7, while
     * the activity is valid and the fragment is added.
     */
    @Override
    public final void queryPages(List purchaseList, SyncTrigger purchaseType) {
        if (ContextUtils.isValidActivity(activity) && isAdded()) {
            activity.runOnUiThread(new OfferUiRunnable(this, purchaseList, purchaseType, 7));
        }
    }

    /**
     * Only tablets resize on rotation. Orientations other than landscape and portrait keep the
     * current sizing.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ContextUtils.isTablet(activity)) {
            int orientation = newConfig.orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeLayout();
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                applyPortraitLayout();
            }
        }
    }

    /**
     * Portrait tablet sizing: a wider card, larger text, and side margins on the discount and
     * image. The casts need each view's parent to be a LinearLayout, or a parent with margin
     * params for the margin changes; any other parent throws ClassCastException. The top,
     * container and bottom weights add up to 1.0 (0.15 + 0.7 + 0.15).
     */
    public final void applyPortraitLayout() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams layPar = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            layPar.weight = 0.58f;
            widthLayout.setLayoutParams(layPar);
        }
        if (containerLayout != null) {
            LinearLayout.LayoutParams containerPar = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            containerPar.weight = 0.7f;
            containerLayout.setLayoutParams(containerPar);
        }
        if (bottomView != null) {
            LinearLayout.LayoutParams botLayPar = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
            botLayPar.weight = 0.15f;
            bottomView.setLayoutParams(botLayPar);
        }
        if (topView != null) {
            LinearLayout.LayoutParams topLayPar = (LinearLayout.LayoutParams) topView.getLayoutParams();
            topLayPar.weight = 0.15f;
            topView.setLayoutParams(topLayPar);
        }
        if (termsLink != null) {
            float size = 15;
            termsLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (privacyLink != null) {
            float size = 15;
            privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (faqLink != null) {
            float size = 15;
            faqLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (supportLink != null) {
            float size = 15;
            supportLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (discountText != null) {
            float size = 60;
            discountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            ViewGroup.MarginLayoutParams market = (ViewGroup.MarginLayoutParams) discountText.getLayoutParams();
            // dpToPx turns the dp margins into pixels for the current density before they are
            // applied.
            market.setMargins(DensityUtils.dpToPx(15), 0, DensityUtils.dpToPx(15), DensityUtils.dpToPx(20));
            discountText.setLayoutParams(market);
        }

        if (titleText != null) {
            float size = 25;
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (offerPriceText != null) {
            float size = 24;
            offerPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (fullPriceText != null) {
            float size = 22;
            fullPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (weeklyPriceText != null) {
            float size = 18;
            weeklyPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (offerImage != null) {
            ViewGroup.MarginLayoutParams imageMarket = (ViewGroup.MarginLayoutParams) offerImage.getLayoutParams();
            imageMarket.setMargins(DensityUtils.dpToPx(60), DensityUtils.dpToPx(25), DensityUtils.dpToPx(60), 0);
            offerImage.setLayoutParams(imageMarket);
        }
    }

    /**
     * Landscape tablet sizing: a narrower card weight, smaller text, and top-only margins on the
     * discount and image. The top, container and bottom weights add up to 1.0 (0.025 + 0.95 +
     * 0.025). The same parent-type requirement as in portrait applies.
     */
    public final void applyLandscapeLayout() {
        if (widthLayout != null) {
            LinearLayout.LayoutParams layPar = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
            layPar.weight = 0.32f;
            widthLayout.setLayoutParams(layPar);
        }
        if (containerLayout != null) {
            LinearLayout.LayoutParams containerPar = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
            containerPar.weight = 0.95f;
            containerLayout.setLayoutParams(containerPar);
        }
        if (bottomView != null) {
            LinearLayout.LayoutParams botLayPar = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
            botLayPar.weight = 0.025f;
            bottomView.setLayoutParams(botLayPar);
        }
        if (topView != null) {
            LinearLayout.LayoutParams topLayPar = (LinearLayout.LayoutParams) topView.getLayoutParams();
            topLayPar.weight = 0.025f;
            topView.setLayoutParams(topLayPar);
        }
        if (termsLink != null) {
            float size = 13;
            termsLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (privacyLink != null) {
            float size = 13;
            privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (faqLink != null) {
            float size = 13;
            faqLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (supportLink != null) {
            float size = 13;
            supportLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (titleText != null) {
            float size = 23;
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (discountText != null) {
            float size = 50;
            discountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            ViewGroup.MarginLayoutParams market = (ViewGroup.MarginLayoutParams) discountText.getLayoutParams();
            market.setMargins(0, DensityUtils.dpToPx(10), 0, 0);
            discountText.setLayoutParams(market);
        }
        if (offerPriceText != null) {
            float size = 22;
            offerPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        if (fullPriceText != null) {
            float size = 20;
            fullPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (weeklyPriceText != null) {
            float size = 16;
            weeklyPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (offerImage != null) {
            ViewGroup.MarginLayoutParams imageMarket = (ViewGroup.MarginLayoutParams) offerImage.getLayoutParams();
            imageMarket.setMargins(0, DensityUtils.dpToPx(20), 0, 0);
            offerImage.setLayoutParams(imageMarket);
        }
    }

    /**
     * Fallback texts from resources, with student variants chosen by BillingManager.isStudent. It
     * does nothing once the activity is inactive or the fragment is detached.
     */
    public final void setDefaultOfferTexts() {
        if (!ContextUtils.isActivityActive(activity) || !isAdded()) {
            return;
        }

        if (BillingManager.getInstance().isStudentIap) {
            if (offerPriceText != null) {
                offerPriceText.setText(R.string.student_default_offer_plan_offer_price);
            }
        } else {
            if (offerPriceText != null) {
                offerPriceText.setText(R.string.default_offer_plan_offer_price);
            }
        }

        if (BillingManager.getInstance().isStudentIap) {
            if (weeklyPriceText != null) {
                weeklyPriceText.setText(R.string.student_offer_price_week);
            }
        } else {
            if (weeklyPriceText != null) {
                weeklyPriceText.setText(R.string.offer_price_week);
            }
        }

        if (discountText != null) {
            discountText.setText(getResources().getString(R.string.default_discount));
        }
    }

    /**
     * Fills the offer price, the weekly equivalent and the discount label from the twelve-month
     * offer product's store price. Without price data, a price view or a formatted price, the
     * default resource texts are shown instead. It does nothing once the activity is inactive or
     * the fragment is detached.
     */
    public final void updateOfferTexts() {
        if (!ContextUtils.isActivityActive(activity) || !isAdded())
            return;

        // Meta offers price the resource offer id; other offers price whatever id BillingManager
        // currently reports.
        String offerSkuId = isMetaOffer ? offerTwelveMonthPurchaseId : BillingManager.getInstance().getSeasonalSku();
        // This default label is replaced below whenever price data exists, and is unused
        // otherwise.
        String discountLabel = String.format(getResources().getString(R.string.new_offer_lable),getResources().getString(R.string.default_offer));
        String lable = "lunchOfferUI() \n" +
                "> setTwelveMonthPriceByCurrency() ";
        ProductPricing priceDetails = PurchaseUtils.getProductPricing(offerSkuId, "PURCHASE_OFFER_SCREEN", lable, activity);
        Objects.toString(priceDetails);
        if (priceDetails != null) {
            String formattedPrice = priceDetails.formattedPrice;
            long priceMicros = priceDetails.priceAmountMicros;
            if (offerPriceText == null || formattedPrice == null || formattedPrice.isEmpty()) {
                setDefaultOfferTexts();
                return;
            }
            // Stored for the meta discount below.
            offerPriceMicros = priceMicros;
            if (BillingManager.getInstance().isStudentIap) {
                offerPriceText.setText(Logger2.formatPrice(String.valueOf(R.string.student_default_offer_plan_offer_price), formattedPrice));
            } else {
                offerPriceText.setText(Logger2.formatPrice(String.valueOf(R.string.default_offer_plan_offer_price), formattedPrice));
            }
    
            // Currency shown before the weekly figure: the symbol taken from the formatted price,
            // else the currency code, else the PRICE_CURRENCY resource.
            String currencySymbol = priceDetails.priceCurrencyCode;
            String symbol = Logger2.extractCurrencySymbol(formattedPrice);
            if (symbol != null && !symbol.isEmpty()) {
                currencySymbol = symbol;
            } else if (currencySymbol == null || currencySymbol.isEmpty()) {
                currencySymbol = this.currencySymbol;
            }
            // Yearly price spread over 52.1429 weeks
            float weeklyPrice = (priceMicros / 1000000.0f) / 52.1429f;
            // Example: 25,990,000 micros is 25.99 / 52.1429 ≈ 0.498, shown with one decimal as
            // 0.5; a result that is exactly whole is shown without decimals. String.format uses
            // the default locale, so the decimal mark follows it.
            String weeklyPriceText;
            if (weeklyPrice % 1 == 0) {
                weeklyPriceText = String.format("%.0f", weeklyPrice);
            } else {
                weeklyPriceText = String.format("%.1f", weeklyPrice);
            }
            if (this.weeklyPriceText != null) {
                this.weeklyPriceText.setText("Only " + currencySymbol + weeklyPriceText + " per week");
            }
            int percentOff;
            // Standard offers read the percentage from remote config as an integer string, and a
            // non-numeric value throws NumberFormatException; without a remote config it is 50.
            // Meta offers compute it from fullPriceMicros and offerPriceMicros, with the first
            // argument chosen by isWeeklyPricing.
            if (!isMetaOffer) {
                CallbackRouter remoteConfig = (CallbackRouter) PlannerHost.getInstance().target;
                if (remoteConfig != null) {
                    percentOff = Integer.parseInt(remoteConfig.getString("android_planwiz_instant_first_time_offer_discount_percentage"));
                } else {
                    percentOff = 50;
                }
            } else {
                if (PlannerHost.getInstance().isWeeklyPricing()) {
                    percentOff = Logger2.calculateDiscountPercent(5, 3, fullPriceMicros, offerPriceMicros);
                } else {
                    percentOff = Logger2.calculateDiscountPercent(3, 3, fullPriceMicros, offerPriceMicros);
                }
            }
            // The label is the new_offer_lable pattern filled with the percentage plus "% OFF",
            // e.g. 50 gives "50% OFF".
            discountLabel = String.format(getResources().getString(R.string.new_offer_lable), percentOff + "% OFF");
            if(discountText!= null){
                discountText.setText(discountLabel);
            }
        } else {
            setDefaultOfferTexts();
        }
    }

    /**
     * Sets the struck-through full price. With weekly pricing, the weekly plan's price times
     * 52.1429 weeks is shown as a rounded yearly figure, falling back to the formatted
     * twelve-month price when the weekly price is unavailable. Without weekly pricing, the
     * twelve-month price is formatted with the student or standard pattern and its micros kept in
     * fullPriceMicros. Missing data, a missing view or an empty price shows the unformatted
     * pattern.
     */
    public final void updatePriceText() {
        // Meta offers price the resource ids; others use the ids BillingManager reports.
        String twelveMonthId = isMetaOffer ? twelveMonthPurchaseId : BillingManager.getInstance().getInAppLifetimeSku();
        String weeklyId = isMetaOffer ? weeklyPurchaseId : BillingManager.getInstance().getPrimarySubsSku();

        String lable = "lunchOfferUI() \n" +
                "> setTwelveMonthPriceByCurrency() ";
        ProductPricing priceDetails = PurchaseUtils.getProductPricing(twelveMonthId, "PURCHASE_OFFER_SCREEN", lable, activity);
        if (priceDetails != null) {
            String formattedPrice = priceDetails.formattedPrice;
            if (fullPriceText != null && formattedPrice != null && !formattedPrice.isEmpty()) {
                if (PlannerHost.getInstance().isWeeklyPricing()) {
                    ProductPricing weeklyDetails = PurchaseUtils.getProductPricing(weeklyId, "PURCHASE_OFFER_SCREEN", lable, activity);
                    if (weeklyDetails != null) {
                        long weeklyMicros = weeklyDetails.priceAmountMicros;
                        String referenceString = weeklyDetails.formattedPrice;
                        if (referenceString != null && !referenceString.isEmpty()) {
                            if (isMetaOffer) {
                                // For meta offers the weekly micros become fullPriceMicros, which
                                // the meta discount reads; other offers leave it unchanged on this
                                // path.
                                fullPriceMicros = weeklyMicros;
                            }
                            // Weekly price projected over 52.1429 weeks
                            long yearlyPrice = Math.round(weeklyMicros / 1000000.0f * 52.1429f);
                            // Example: 1,990,000 micros is 1.99 × 52.1429 ≈ 103.76, rounded to 104
                            // and shown right after the currency symbol. The symbol comes from the
                            // twelve-month price, else its currency code, else the PRICE_CURRENCY
                            // resource.
                            String currencySymbol = priceDetails.priceCurrencyCode;
                            String symbol = Logger2.extractCurrencySymbol(formattedPrice);
                            if (symbol != null && !symbol.isEmpty()) {
                                currencySymbol = symbol;
                            } else if (currencySymbol == null || currencySymbol.isEmpty()) {
                                currencySymbol = this.currencySymbol;
                            }
                            // The yearly figure is a whole number with no grouping or decimals.
                            String fullFormattedPrice = currencySymbol + yearlyPrice;
                            if (fullPriceText != null){
                                fullPriceText.setText(fullFormattedPrice);
                            }
                            return;
                        }
                    }
                    // The weekly price was unusable, so the twelve-month price is shown instead,
                    // always with the standard pattern, never the student one.
                    ProductPricing twelveMonthDetails = PurchaseUtils.getProductPricing(twelveMonthId, "PURCHASE_OFFER_SCREEN", lable, activity);
                    if (twelveMonthDetails == null) {
                        setFallbackPriceText();
                        return;
                    }
                    if (fullPriceText != null){
                        fullPriceText.setText(Logger2.formatPrice(twelveMonthPriceFormat, twelveMonthDetails.formattedPrice));
                    }
                    return;
                }
                // Non-weekly pricing: the twelve-month micros become the full price used by the
                // meta discount.
                fullPriceMicros = priceDetails.priceAmountMicros;
                if (BillingManager.getInstance().isStudentIap) {
                    fullPriceText.setText(Logger2.formatPrice(studentTwelveMonthPriceFormat, formattedPrice));
                    return;
                }
                fullPriceText.setText(Logger2.formatPrice(twelveMonthPriceFormat, formattedPrice));
                return;
            }
            setFallbackPriceText();
            return;
        }
        setFallbackPriceText();
    }

    /**
     * For selection num (1 monthly, 2 six-month, 3 twelve-month, 5 weekly), refreshes the other
     * three offered ids from the same sources onCreate uses and leaves num's own id as it is.
     * Example: num 2 refreshes the weekly, monthly and twelve-month ids but keeps
     * sixMonthProductId. Any other num changes nothing.
     */
    public final void setProductIdsForOption(int num) {
        if (isMetaOffer) {
            if (num == 1) {
                weeklyProductId = weeklyPurchaseId;
                sixMonthProductId = offerSixMonthPurchaseId;
                twelveMonthProductId = offerTwelveMonthPurchaseId;
            } else if (num == 2) {
                weeklyProductId = weeklyPurchaseId;
                monthlyProductId = offerMonthlyPurchaseId;
                twelveMonthProductId = offerTwelveMonthPurchaseId;
            } else if (num == 3) {
                weeklyProductId = weeklyPurchaseId;
                monthlyProductId = offerMonthlyPurchaseId;
                sixMonthProductId = offerSixMonthPurchaseId;
            } else if (num == 5) {
                monthlyProductId = offerMonthlyPurchaseId;
                sixMonthProductId = offerSixMonthPurchaseId;
                twelveMonthProductId = offerTwelveMonthPurchaseId;
            }
        } else {
            if (num == 1) {
                weeklyProductId = BillingManager.getInstance().getPrimarySubsSku();
                sixMonthProductId = BillingManager.getInstance().getSecondarySubsSku();
                twelveMonthProductId = BillingManager.getInstance().getSeasonalSku();
            } else if (num == 2) {
                weeklyProductId = BillingManager.getInstance().getPrimarySubsSku();
                monthlyProductId = BillingManager.getInstance().getQuarterlySku();
                twelveMonthProductId = BillingManager.getInstance().getSeasonalSku();
            } else if (num == 3) {
                weeklyProductId = BillingManager.getInstance().getPrimarySubsSku();
                monthlyProductId = BillingManager.getInstance().getQuarterlySku();
                sixMonthProductId = BillingManager.getInstance().getSecondarySubsSku();
            } else if (num == 5) {
                monthlyProductId = BillingManager.getInstance().getQuarterlySku();
                sixMonthProductId = BillingManager.getInstance().getSecondarySubsSku();
                twelveMonthProductId = BillingManager.getInstance().getSeasonalSku();
            }
        }
    }

    /**
     * Shows the twelve-month price pattern unchanged, as the student or standard variant, whenever
     * no store price can be used.
     */
    public final void setFallbackPriceText() {
        if (BillingManager.getInstance().isStudentIap) {
            if (fullPriceText != null) {
                fullPriceText.setText(studentTwelveMonthPriceFormat);
            }
        } else {
            if (fullPriceText != null) {
                fullPriceText.setText(twelveMonthPriceFormat);
            }
        }
    }
    /**
     * Copies the analytics context from bundle. Keys missing from it set their field to null,
     * which every logging block skips. A null bundle leaves all fields unchanged. It must run
     * before onCreateView for the open event to carry this context.
     */
    public final void applyUseTemplateStart(Bundle bundle) {
        if (bundle != null) {
            sourceScreen = bundle.getString("is_from");
            purchaseFrom = bundle.getString("purchase_from ");
            templateId = bundle.getString("template_id");
            templateName = bundle.getString("template_name");
            categoryName = bundle.getString("category_name");
            isPro = bundle.getString("is_pro");
            templateType = bundle.getString("template_type");
            searchText = bundle.getString("search_text");
        }

    }

    /** The analytics context (applyUseTemplateStart), under the name the purchase screen calls before showing the offer. */
    public final void restoreAnalyticsArgs(Bundle bundle) {
        applyUseTemplateStart(bundle);
    }
}
