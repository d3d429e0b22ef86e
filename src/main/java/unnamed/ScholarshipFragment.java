/*
 * Shows a bottom-sheet offer for a discounted twelve-month subscription and runs its purchase
 * through the shared BillingManager singleton. onCreate loads product IDs and plan settings from
 * resources. onViewCreated closes the sheet at once if a stored purchase exists; otherwise it
 * connects billing, wires the clicks and fills in prices. A claim maps the selected plan to a
 * product ID, then either opens the store's subscription page or starts a new or replacing
 * purchase flow. BillingManager answers through the PurchaseListener methods: success stores the
 * purchase, reports it and shows a success dialog, while errors may re-check the stored
 * subscription's expiry and clear it.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ui.activity.PW_BusinessCardMainActivity;
import com.ui.activity.PW_EditActivity;
import com.ui.activity.PW_YourPlannerEditActivity;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ScholarshipFragment extends BaseBottomSheet implements View.OnClickListener, PurchaseListener {
   /**
    * Context captured in onAttach, which casts it, so it must be an Activity. It is used for
    * resources, billing calls and posting work to the UI thread.
    */
   public Activity activity;
   /**
    * Host set only by newInstance; it stays null when the fragment is built through the no-arg
    * constructor. The success dialog uses its fragment manager, and refreshVisibleScreens uses it
    * to reach visible screens.
    */
   public FragmentActivity hostActivity;
   /**
    * Link targets loaded from string resources in onCreate and opened by onClick; they are empty
    * until then.
    */
   public String termsUrl = "";
   public String faqUrl = "";
   public String supportUrl = "";
   public String privacyUrl = "";
   /**
    * Fallback text for the struck-through full price when no store price is available. The student
    * variant is used when BillingManager reports a student purchase.
    */
   public String fullPriceAmount = "";
   public String studentFullPriceAmount = "";
   /**
    * Static, so the value written by onCreate is shared by every instance. onCreate always ends by
    * setting it to 3, overriding the resource value it parsed.
    */
   public static int defaultPurchaseSelection;

   /**
    * Set true just before a billing flow starts. It goes back to false on errors, failures, the
    * subscription-page path and when the success dialog is shown. handlePurchaseResult only
    * reports to the server and shows the dialog while it is true.
    */
   public boolean purchaseInProgress = false;

   /**
    * Loaded in onCreate. restoreRetryMessage is the text loadPageAt shows when a restore sync
    * fails.
    */
   public String queryFailedMessage = "";
   public String restoreRetryMessage = "";

   /**
    * Last-resort currency prefix, used only when neither the formatted price nor the product's
    * currency code yields a symbol.
    */
   public String priceCurrency = "";
   /**
    * Replaced in onCreate by the app_name resource and passed into the billing error messages
    * built by loadPageAt.
    */
   public String appName = "PlanWiz";

   //purchase ids
   public String adFreePurchaseId = "";
   /**
    * Active product IDs, filled from string resources in onCreate. Several depend on metaVariant
    * and on BillingManager flags at that moment. isSubscriptionActive and loadPageAt compare a
    * stored product ID against them to pick the renewal period.
    */
   public String studentAdFreeId = "";
   public String weeklyPurchaseId = "";//weekly
   public String monthlyPurchaseId = "";//monthly
   public String sixMonthlyPurchaseId = "";//six monthly
   public String twelveMonthlyPurchaseId = "";//twelve monthly
   public String metaAdFreeId = "";
   public String metaWeeklyId = "";
   public String metaTwelveMonthlyId = "";
   public String metaOffersTwelveMonthlyId = "";
   public String studentWeeklyId = "";//weekly
   public String studentMonthlyId = "";//monthly
   public String studentSixMonthlyId = "";//six monthly
   public String studentTwelveMonthlyId = "";//twelve monthly
   public String offersMonthlyId = "";//monthly
   public String offersSixMonthlyId = "";//sixmonthly
   public String offersTwelveMonthlyId = "";//twelvemonthly
   public String studentOffersMonthlyId = "";//student monthly
   public String studentOffersSixMonthlyId = "";//student sixmonthly
   public String studentOffersTwelveMonthlyId = "";//student twelvemonthly
   public String scholarshipMonthlyId = "";//monthly
   public String scholarshipSixMonthlyId = "";//sixmonthly
   public String scholarshipTwelveMonthlyId = "";//twelvemonthly
   //inactive purchase ids
   public final ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
   /**
    * Retired product IDs per period, loaded from string arrays in onCreate. A stored purchase that
    * matches one of these is still checked for expiry using that period.
    */
   public final ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
   public final ArrayList<String> inactiveSixMonthlyIds = new ArrayList<>();
   public final ArrayList<String> inactiveTwelveMonthlyIds = new ArrayList<>();
   public final ArrayList<String> studentInactiveWeeklyIds = new ArrayList<>();
   public final ArrayList<String> studentInactiveMonthlyIds = new ArrayList<>();
   public final ArrayList<String> studentInactiveSixMonthlyIds = new ArrayList<>();
   public final ArrayList<String> studentInactiveTwelveMonthlyIds = new ArrayList<>();

   //product ids offered for purchase
   public String offerProductId1 = "";
   /**
    * The four plan slots that getSelectedProductId maps plans onto: weekly to slot 2, monthly to
    * slot 3, six-monthly to slot 4 and twelve-monthly to slot 1. onCreate and resetPurchaseState
    * fill them with the same metaVariant rule.
    */
   public String offerProductId2 = "";
   public String offerProductId3 = "";
   public String offerProductId4 = "";
   /**
    * Analytics parameters sent with every event. restoreState may replace the bundle, and a new
    * one is created on demand before each log call. purchase_product_id and is_from accumulate in
    * it across events.
    */
   public Bundle analyticsBundle;
   /**
    * Screen name that opened the offer. When it is null or empty, click, failure and close events
    * are not logged.
    */
   public String fromScreen;

   /*purchase type vars
   indicate the type of purchase currently used:
   inapp (one time purchase), subs (auto renewing subscription) or both.
    */
   public String currentPurchaseType = "";

   //purchase type constants
   public String inAppType = "";
   /**
    * Type constants loaded from resources. Claims compare currentPurchaseType against subsType, so
    * these must be loaded in onCreate before any claim.
    */
   public String subsType = "";
   public String bothType = "";

   /**
    * Configured purchase type read in onCreate; setPurchaseTypeFromSetting maps it onto
    * currentPurchaseType.
    */
   public String purchaseTypeSetting = "";
   /**
    * Plan code passed to getSelectedProductId. It starts at defaultPurchaseSelection.
    */
   public int selectedPurchaseType = 0;
   /**
    * Plan codes. Code 4 has no constant here, but setPurchaseTypeFromSetting treats it as the
    * one-time purchase under the "both" setting, and getSelectedProductId returns "" for it.
    */
   private static final int monthlyPlan = 2;
   private static final int sixMonthlyPlan = 3;
   private static final int twelveMonthlyPlan = 5;
   private static final int weeklyPlan = 1;

   /**
    * Store prices in micros, where 1,000,000 micros is one currency unit. updateTwelveMonthPrice
    * writes fullPriceMicros and updateOfferPrices writes offerPriceMicros. updateOfferPrices reads
    * both for the meta discount, so the full price must be fetched first.
    */
   public long fullPriceMicros;
   public long offerPriceMicros;

   /**
    * Billing-support flag as seen at onCreate or at the last refresh. refreshVisibleScreens acts
    * only when the current value differs.
    */
   public boolean lastSubscribedState = false;
   /**
    * Only the first claim tap of this instance starts a purchase; later taps only repost
    * delayedTask.
    */
   public boolean firstClaimClick = true;
   /**
    * Set by startPurchase when a source screen is known. handlePurchaseResult and
    * logPurchaseFailed read and clear it, so each click logs at most one success or failure event.
    */
   public boolean purchaseFromClick = false;

   /**
    * Chooses between the two sets of product IDs. It must be set before onCreate to take effect,
    * because the IDs are picked there and later changes do not reload them.
    */
   public boolean metaVariant = false;

   /**
    * View references found in onCreateView. Any of them may be null if the inflated layout lacks
    * that ID, which is why every use checks for null.
    */
   public View rootView;
   public LinearLayout claimButton;
   public LinearLayout widthLayout;
   public PW_StrikeTextView fullPriceText;
   public RelativeLayout parentLayout;
   public RelativeLayout containerLayout;
   public TextView privacyLink;
   public TextView termsLink;
   public TextView discountText;
   public TextView faqLink;
   public TextView offerPriceWeekText;
   public TextView offerPriceText;
   public TextView supportLink;
   public TextView titleText;
   public TextView claimText;
   public View bottomView;
   public View topView;
   public ImageView closeButton;
   public ImageView offerImage;
   /**
    * Notified after the sheet is dismissed, either by dismissOffer or by the loading-flag path in
    * onResume.
    */
   public DialogTarget dismissListener;
   /**
    * Main-looper handler created in onViewCreated; onClick posts delayedTask on it 800 ms after
    * each claim tap.
    */
   public Handler handler;
   public PurchaseTask delayedTask;
   /**
    * Server payload, created on first use in handlePurchaseResult and reused for later results.
    */
   public UpdateUserPreferencesInfo purchaseEvent;

   /**
    * No-argument constructor; with it hostActivity stays null until assigned.
    */
   public ScholarshipFragment() {
   }

   /**
    * Creates the sheet and keeps the host activity for later dialog and refresh work. fromScreen,
    * analyticsBundle, dismissListener and metaVariant are public fields that the caller assigns
    * directly.
    */
   public static ScholarshipFragment newInstance(FragmentActivity hostActivity) {
      ScholarshipFragment scholarship = new ScholarshipFragment();
      scholarship.hostActivity = hostActivity;

      return scholarship;
   }

   //Get First Active Package Name (ProductID)
   public static String getFirstActivePurchaseId() {
      // Returns the first non-null, non-empty product ID in the stored purchase JSON. It returns
      // "" when billing support is off, nothing is stored, parsing fails or every ID is blank, and
      // never returns null. Example: stored IDs [null, "", "x"] yield "x". onViewCreated uses it
      // to decide whether to close at once, and startPurchase uses it to choose the replacing
      // flow.
      String activePackageInfoStr = "";
      boolean purchasedAdFree = AppPreferences.getInstance().isBillingSupported();
      if (purchasedAdFree && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
         PurchaseInfo purchaseDetailModel = null;
         try {
            // Parse errors are logged and leave the model null, which falls through to the ""
            // result.
            purchaseDetailModel = JsonUtils.getConverter().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new TypeHolder<>(PurchaseInfo.class));
         } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
         } catch (Throwable e) {
            e.printStackTrace();
         }

         if (purchaseDetailModel != null) {
            try {
               // Scans in list order and returns at the first usable entry; a list of only blank
               // entries returns "" here.
               if (purchaseDetailModel.getProductIds().size() > 0) {
                  for (int i = 0; i <= purchaseDetailModel.getProductIds().size() - 1; i++) {
                     if (!purchaseDetailModel.getProductIds().isEmpty() && purchaseDetailModel.getProductIds().get(i) != null && !purchaseDetailModel.getProductIds().get(i).isEmpty()) {
                        return purchaseDetailModel.getProductIds().get(i);
                     }
                  }
                  return activePackageInfoStr;
               }
            } catch (Throwable e) {
               e.printStackTrace();
            }
         }
      }

      return activePackageInfoStr;
   }

   /**
    * Depth-first walk that appends each visible fragment and then its visible descendants, so
    * parents precede their children in result. A hidden fragment is skipped along with its whole
    * subtree. Any exception is logged and stops the walk, leaving result partly filled.
    */
   public static void collectVisibleFragments(List<Fragment> fragments, ArrayList<Fragment> result) {
      try {
         if (fragments == null || fragments.isEmpty()) return;

         for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment.isVisible()) {
               result.add(fragment);

               FragmentManager childManager = fragment.getChildFragmentManager();
               if (childManager != null) {
                  collectVisibleFragments(childManager.getFragments(), result);
               }
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   /**
    * Stores the context as the activity before super.onAttach; a non-Activity context throws
    * ClassCastException here. It then fetches the AdManager and StartupManager singletons and
    * their configs without keeping the results.
    */
   @Override
   public final void onAttach(Context context) {
      activity = (Activity) context;
      Objects.toString(activity);
      super.onAttach(context);
      AdManager.getInstance();
      AdManager.getEventsConfig();
      StartupManager.getInstance();
      StartupManager.getConfig();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Records the billing-support flag now, so refreshVisibleScreens can detect a change when
      // the sheet closes.
      super.onCreate(savedInstanceState);
      lastSubscribedState = AppPreferences.getInstance().isBillingSupported();
      DecimalFormat format = new DecimalFormat();
      format.setMaximumFractionDigits(2);
      appName = getString(com.planner.journal.R.string.app_name);

      // metaVariant decides the ad-free, weekly and twelve-month IDs. The monthly and six-monthly
      // IDs come from the same resources in both branches.
      if (metaVariant) {
         adFreePurchaseId = activity.getString(com.planner.journal.R.string.META_PURCHASE_ID_AD_FREE);
         weeklyPurchaseId = activity.getString(com.planner.journal.R.string.META_WEEKLY_PURCHASE_ID);
         monthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
         sixMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
         twelveMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
      } else {
         adFreePurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
         weeklyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_WEEKLY_PURCHASE_ID);
         monthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
         sixMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
         twelveMonthlyPurchaseId = activity.getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
      }
      studentAdFreeId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
      studentWeeklyId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
      studentMonthlyId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
      studentSixMonthlyId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
      studentTwelveMonthlyId = activity.getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
      offersMonthlyId = getString(com.planner.journal.R.string.OFFERS_MONTHLY_PURCHASE_ID);
      offersSixMonthlyId = getString(com.planner.journal.R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
      if (metaVariant) {
         offersTwelveMonthlyId = getString(com.planner.journal.R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
      } else {
         offersTwelveMonthlyId = getString(com.planner.journal.R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
      }
      studentOffersMonthlyId = getString(com.planner.journal.R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
      studentOffersSixMonthlyId = getString(com.planner.journal.R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
      studentOffersTwelveMonthlyId = getString(com.planner.journal.R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
      metaAdFreeId = getString(com.planner.journal.R.string.META_PURCHASE_ID_AD_FREE);
      metaWeeklyId = getString(com.planner.journal.R.string.META_WEEKLY_PURCHASE_ID);
      metaTwelveMonthlyId = getString(com.planner.journal.R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
      metaOffersTwelveMonthlyId = getString(com.planner.journal.R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
      scholarshipMonthlyId = getString(com.planner.journal.R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
      scholarshipSixMonthlyId = getString(com.planner.journal.R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
      // When BillingManager asks for the general offer product, the scholarship twelve-month slot
      // uses it. That changes both the product priced by updateOfferPrices and the one bought at
      // the default selection.
      if (BillingManager.getInstance().useOffersTwelveMonthly()) {
         scholarshipTwelveMonthlyId = getString(com.planner.journal.R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
      } else {
         scholarshipTwelveMonthlyId = getString(com.planner.journal.R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
      }

      //inactive weekly purchase
      inactiveWeeklyIds.clear();
      // Each list is cleared just before it is refilled, so a rerun of onCreate does not duplicate
      // IDs. A missing array is logged and leaves that list empty, and the matching isInactive
      // check then returns false.
      try {
         String[] ids = getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST);
         inactiveWeeklyIds.addAll(Arrays.asList(ids));
      } catch (Throwable e) {
         e.printStackTrace();
      }

      //inactive monthly purchase
      inactiveMonthlyIds.clear();
      try {
         String[] ids = getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST);
         inactiveMonthlyIds.addAll(Arrays.asList(ids));
      } catch (Throwable e) {
         e.printStackTrace();
      }

      //inactive six monthly purchase
      inactiveSixMonthlyIds.clear();
      try {
         String[] ids = getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST);
         inactiveSixMonthlyIds.addAll(Arrays.asList(ids));
      } catch (Throwable e) {
         e.printStackTrace();
      }

      //inactive twelve monthly purchase
      inactiveTwelveMonthlyIds.clear();
      try {
         String[] ids = getResources().getStringArray(com.planner.journal.R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST);
         inactiveTwelveMonthlyIds.addAll(Arrays.asList(ids));
      } catch (Throwable e) {
         e.printStackTrace();
      }

      //inactive student weekly purchase
      studentInactiveWeeklyIds.clear();
      try {
         String[] ids = getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST);
         studentInactiveWeeklyIds.addAll(Arrays.asList(ids));
      } catch (Throwable e) {
         e.printStackTrace();
      }

      //inactive student monthly purchase
      studentInactiveMonthlyIds.clear();
      try {
         String[] ids = getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST);
         studentInactiveMonthlyIds.addAll(Arrays.asList(ids));
      } catch (Throwable e) {
         e.printStackTrace();
      }

      //inactive student six monthly purchase
      studentInactiveSixMonthlyIds.clear();
      try {
         String[] ids = getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST);
         studentInactiveSixMonthlyIds.addAll(Arrays.asList(ids));
      } catch (Throwable e) {
         e.printStackTrace();
      }

      //inactive student twelve monthly purchase
      studentInactiveTwelveMonthlyIds.clear();
      try {
         String[] ids = getResources().getStringArray(com.planner.journal.R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST);
         studentInactiveTwelveMonthlyIds.addAll(Arrays.asList(ids));
      } catch (Throwable e) {
         e.printStackTrace();
      }

      //setting apk item IDs.
      if (metaVariant) {
         // Fills the four plan slots. With selection 3, the product bought and the product priced
         // both resolve to slot 4, the twelve-month offer.
         offerProductId1 = weeklyPurchaseId;
         offerProductId2 = offersMonthlyId;
         offerProductId3 = offersSixMonthlyId;
         offerProductId4 = offersTwelveMonthlyId;
      } else {
         offerProductId1 = BillingManager.getInstance().getPrimarySubsSku();
         offerProductId2 = scholarshipMonthlyId;
         offerProductId3 = scholarshipSixMonthlyId;
         offerProductId4 = scholarshipTwelveMonthlyId;
      }

      inAppType = activity.getString(com.planner.journal.R.string.INAPP);
      subsType = activity.getString(com.planner.journal.R.string.SUBS);
      bothType = activity.getString(com.planner.journal.R.string.BOTH);
      purchaseTypeSetting = getString(com.planner.journal.R.string.APPLICATION_PURCHASE_TYPE);
      // The resource value must still parse as an int, or onCreate throws NumberFormatException
      // here.
      defaultPurchaseSelection = Integer.parseInt(getString(com.planner.journal.R.string.DEFAULT_PURCHASE_SELECTION));
      // An offer sheet sells the twelve-month offer plan whose price it shows (its per-week line
      // is that price over a year's weeks): selection 3, not the paywalls' default plan.
      defaultPurchaseSelection = 3;

      fullPriceAmount = getString(com.planner.journal.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
      studentFullPriceAmount = getString(com.planner.journal.R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_AMOUNT);
      priceCurrency = getString(com.planner.journal.R.string.PRICE_CURRENCY);
      getString(com.planner.journal.R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
      getString(com.planner.journal.R.string.offer_price_tag_per_week);
      getString(com.planner.journal.R.string.ACTIVE_DEFAULT_TWELVE_MONTH_OFFER);
      queryFailedMessage = activity.getString(com.planner.journal.R.string.msg_query_inventory_failed);
      restoreRetryMessage = getString(com.planner.journal.R.string.purchase_restore_try_again);

      // setPurchaseTypeFromSetting, called at the end, resets selectedPurchaseType from
      // defaultPurchaseSelection again.
      selectedPurchaseType = defaultPurchaseSelection;

      getString(com.planner.journal.R.string.purchase_text_restored_successfully);
      getString(com.planner.journal.R.string.purchase_text_nothing_to_restore);


      termsUrl = getString(com.planner.journal.R.string.terms_of_use_link);
      privacyUrl = getString(com.planner.journal.R.string.privacy_policy_link);
      faqUrl = getString(com.planner.journal.R.string.faq_link);
      supportUrl = getString(com.planner.journal.R.string.support_link);

      // Runs last because it compares purchaseTypeSetting with inAppType, subsType and bothType,
      // which are all loaded above. With selection 3 and the "both" setting, the result is
      // subsType.
      setPurchaseTypeFromSetting(true);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Tablets get their own layout, and their sizes are adjusted per orientation later; phones
      // get the full-screen offer layout.
      if (AppUtils2.isTablet(activity)) {
         rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_offer1_tab, container, false);
      } else {
         rootView = inflater.inflate(com.planner.journal.R.layout.pw_fragment_instant_offer, container, false);
         // Above API level R, the phone layout's root view gets an InsetsListener for window
         // insets.
         if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            View mainLayout = rootView.findViewById(com.planner.journal.R.id.rootView);
            if (mainLayout != null) {
               InsetsListener insetsHelper = new InsetsListener(mainLayout, 5);
               WeakHashMap viewMap = ViewCompatHelper.viewMap;
               ViewInsetsHelper.setInsetsListener(mainLayout, insetsHelper);
            }
         }
      }

      // Logs the sheet-open event before views are bound, adding is_from only when the source
      // screen is known.
      if (analyticsBundle == null) analyticsBundle = new Bundle();
      if (fromScreen != null && !fromScreen.isEmpty()) {
         analyticsBundle.putString("is_from", fromScreen);
      }
      Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsBundle, "o_o_f_common");

      // Any lookup may return null depending on the inflated layout; later code checks each field
      // before use.
      closeButton = rootView.findViewById(com.planner.journal.R.id.btnClose);
      offerImage = rootView.findViewById(com.planner.journal.R.id.imgOffer);
      titleText = rootView.findViewById(com.planner.journal.R.id.txtTitle);
      termsLink = rootView.findViewById(com.planner.journal.R.id.txtViewTermsOfUseLink);
      privacyLink = rootView.findViewById(com.planner.journal.R.id.txtViewPrivacyPolicyLink);
      faqLink = rootView.findViewById(com.planner.journal.R.id.faq);
      supportLink = rootView.findViewById(com.planner.journal.R.id.support);
      fullPriceText = rootView.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPrice);
      offerPriceText = rootView.findViewById(com.planner.journal.R.id.txtOfferPrice);
      discountText = rootView.findViewById(com.planner.journal.R.id.txtDiscount);
      offerPriceWeekText = rootView.findViewById(com.planner.journal.R.id.txtOfferPriceWeek);
      claimButton = rootView.findViewById(com.planner.journal.R.id.btnOfferClaimNow);
      claimText = rootView.findViewById(com.planner.journal.R.id.txtClaimOffer);
      parentLayout = rootView.findViewById(com.planner.journal.R.id.layParent);
      widthLayout = rootView.findViewById(com.planner.journal.R.id.layWidth);
      topView = rootView.findViewById(com.planner.journal.R.id.viewTop);
      bottomView = rootView.findViewById(com.planner.journal.R.id.viewBottom);
      containerLayout = rootView.findViewById(com.planner.journal.R.id.layContainer);


      return rootView;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Only when hosted in a BottomSheetDialog: registers a show listener, expands the sheet,
      // skips the collapsed state and allows the sheet to be hidden.
      if (getDialog() instanceof BottomSheetDialog) {
         BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

         DialogDismissUtils.setShowListener(dialog, new DelayedTask(this, 26));

         FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(com.planner.journal.R.id.design_bottom_sheet);
         if (bottomSheet != null) {
            BundleUtils2.expandBottomSheet(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
            BottomSheetBehavior.from(bottomSheet).setHideable(true);
         }
      }

      // Registers this fragment with the shared BillingManager before any connection starts. The
      // handler and delayedTask used by claim taps are created here too.
      BillingManager.getInstance().initialize(this, activity, true);
      handler = new Handler(Looper.getMainLooper());
      delayedTask = new PurchaseTask(this, 0);

      getFirstActivePurchaseId();
      // A stored active product closes the sheet without connecting billing, wiring clicks or
      // pricing. The text and image setup below still runs on the closing view.
      String activePackageId = getFirstActivePurchaseId();
      if (activePackageId != null && !activePackageId.isEmpty()) {
         dismissOffer();
      } else {
         // Connection results arrive later through the PurchaseListener methods. The prices shown
         // now come from whatever pricing Logger2 already has, or from resource defaults.
         BillingManager.getInstance().startConnection(true, SyncTrigger.AUTO_SYNC);

         if (closeButton != null)
            closeButton.setOnClickListener(this);
         if (termsLink != null)
            termsLink.setOnClickListener(this);
         if (privacyLink != null)
            privacyLink.setOnClickListener(this);
         if (faqLink != null)
            faqLink.setOnClickListener(this);
         if (supportLink != null)
            supportLink.setOnClickListener(this);
         if (claimButton != null)
            claimButton.setOnClickListener(this);

         // Order matters: updateTwelveMonthPrice sets fullPriceMicros, which updateOfferPrices
         // reads for the meta discount.
         updateTwelveMonthPrice();
         updateOfferPrices();
      }

      // Text Content
      if (titleText != null) {
         // Default title; it is replaced below when getOfferTitle returns a non-empty title.
         titleText.setText(com.planner.journal.R.string.student_scholarship);
      }
      if (claimText != null) {
         claimText.setText(com.planner.journal.R.string.claim_now);
      }
      // The asset path swaps a .png name for .webp, so "offer.png" is read from
      // "offer_images/offer.webp". An asset that fails to open is logged and leaves the layout's
      // image in place.
      String offerImageName = AppUtils2.getOffersImageName(false);
      if (offerImage != null && offerImageName != null && !offerImageName.isEmpty())
         try {
            InputStream inputStream = activity.getAssets().open("offer_images" + "/" + offerImageName.replace(".png", ".webp"));
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            offerImage.setImageBitmap(bitmap);
            inputStream.close();
         } catch (Exception e) {
            e.printStackTrace();
         }

      String mainTitle = AppUtils2.getOfferTitle();
      if (titleText != null && mainTitle != null && !mainTitle.isEmpty()) {
         titleText.setText(mainTitle);
      }

      // On tablets the parent background is made transparent and the orientation layout is applied
      // once here; onConfigurationChanged reapplies it on rotation.
      if (AppUtils2.isTablet(activity)) {
         if (parentLayout != null) {
            parentLayout.setBackgroundColor(getResources().getColor(com.planner.journal.R.color.color_trans));
         }

         if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();
         } else {
            applyPortraitLayout();
         }
      }
   }

   @Override
   public final void onStart() {
      super.onStart();

      // Makes the dialog window edge-to-edge. Above API level R this uses transparent bars and no
      // layout limits; below it uses the legacy layout-fullscreen flags. Any failure is logged and
      // the window keeps its defaults.
      try {
         Dialog dialog = getDialog();
         if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
               if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                  window.setStatusBarColor(Color.TRANSPARENT);
                  window.setNavigationBarColor(Color.TRANSPARENT);
                  window.setFlags(
                      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                      WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                  );
               } else {
                  window.getDecorView().setSystemUiVisibility(
                      View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                  );
               }

               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                  WindowUtils.configureWindow(window);
               }

               if (window.getDecorView() != null) {
                  View decorView = window.getDecorView();
                  WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);

                  // Passing false selects light bar icons for use over dark content behind the
                  // transparent bars.
                  controller.setAppearanceLightStatusBars(false);
                  controller.setAppearanceLightNavigationBars(false);
               }
            }
         }
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onResume() {
      super.onResume();

      // BillingManager is a singleton, so each resume points its callback and activity back at
      // this sheet.
      if (AppUtils2.isContextAlive(activity)) {
         BillingManager.getInstance().callback = this;
         BillingManager.getInstance().activity = activity;
      }

      // When no billing operation is running: if product details are already loaded, only
      // purchases are re-queried; otherwise billing is prepared and the connection restarted.
      if (!BillingManager.getInstance().isProcessing) {
         if (BillingManager.getInstance().inAppDetails != null && !BillingManager.getInstance().inAppDetails.isEmpty()) {
            BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
         } else {
            Logger2.prepareBilling();
            BillingManager.getInstance().startConnection(true, SyncTrigger.AUTO_SYNC);
         }
      }

      // A set ApiConstants.isLoading flag makes the sheet close on resume. The flag is cleared
      // first so this happens only once. Unlike dismissOffer, this path does not refresh visible
      // screens.
      if (ApiConstants.isLoading) {
         ApiConstants.isLoading = false;
         try {
            if (isAdded()) {
               dismissAllowingStateLoss();
               logPurchaseClosed();

               if (dismissListener != null) dismissListener.onDismissed();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public final void onDestroy() {
      // Runs when the fragment itself is destroyed, not only its view: resets the shared billing
      // state and clears ProManager.isShowing.
      super.onDestroy();

      BillingManager.getInstance().resetState();
      ProManager.isShowing = false;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();

      // Only these seven view references are released. The other view fields keep their old
      // objects until onCreateView assigns them again.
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

   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);

      // Tablets only. Orientations other than landscape and portrait leave the layout unchanged.
      if (AppUtils2.isTablet(activity)) {
         int orientation = newConfig.orientation;

         if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();
         } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyPortraitLayout();
         }
      }
   }

   @Override
   public final void onClick(View button) {
      // Close dismisses the sheet, claim starts the purchase path, and the four link views open
      // their URLs in a browser.
      switch (button.getId()) {
         case com.planner.journal.R.id.btnClose:
            dismissOffer();
            break;
         case com.planner.journal.R.id.btnOfferClaimNow:
            PurchaseInfo purchaseDetailModel = null;
            try {
               purchaseDetailModel = JsonUtils.getConverter().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new TypeHolder<>(PurchaseInfo.class));
            } catch (com.google.gson.JsonSyntaxException e) {
               e.printStackTrace();
            } catch (Throwable e) {
               e.printStackTrace();
            }

            String activePackageInfoStr = "";

            if (purchaseDetailModel != null)
               try {
                  if (purchaseDetailModel.getProductIds().size() > 0) {
                     for (int i = 0; i <= purchaseDetailModel.getProductIds().size() - 1; i++) {
                        if (!purchaseDetailModel.getProductIds().isEmpty() && purchaseDetailModel.getProductIds().get(i) != null && !purchaseDetailModel.getProductIds().get(i).isEmpty()) {
                           activePackageInfoStr = purchaseDetailModel.getProductIds().get(i);
                           break;
                        }
                     }
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }

            //first claim click launches the subscription purchase
            if (firstClaimClick) {
               // Only the first tap claims. currentPurchaseType is forced to subsType, so
               // claimSelectedOffer and startPurchase take the subscription path whatever the
               // setting was.
               firstClaimClick = false;

               currentPurchaseType = subsType;
               claimSelectedOffer();
            }
            // Every claim tap, first or not, schedules delayedTask 800 ms later on the main
            // thread, so repeated taps can queue it more than once.
            if (handler != null && delayedTask != null) {
               handler.postDelayed(delayedTask, 800L);
            }
            break;

         case com.planner.journal.R.id.txtViewTermsOfUseLink:
            // Links open only while the activity is alive and the fragment is attached. Any
            // exception while opening shows a "no app found" toast.
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
               try {
                  PurchaseBottomSheet.openUrlInBrowser(getActivity(), termsUrl);
               } catch (Exception e) {
                  Toast.makeText(getActivity(), getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                  e.printStackTrace();
               }
            }
            break;
         case com.planner.journal.R.id.txtViewPrivacyPolicyLink:
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
               try {
                  PurchaseBottomSheet.openUrlInBrowser(getActivity(), privacyUrl);
               } catch (Exception e) {
                  Toast.makeText(getActivity(), getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                  e.printStackTrace();
               }
            }
            break;
         case com.planner.journal.R.id.faq:
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
               try {
                  PurchaseBottomSheet.openUrlInBrowser(getActivity(), faqUrl);
               } catch (Exception e) {
                  Toast.makeText(getActivity(), getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                  e.printStackTrace();
               }
            }
            break;
         case com.planner.journal.R.id.support:
            if (AppUtils2.isContextAlive(getActivity()) && isAdded()) {
               try {
                  PurchaseBottomSheet.openUrlInBrowser(getActivity(), supportUrl);
               } catch (Exception e) {
                  Toast.makeText(getActivity(), getString(com.planner.journal.R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
                  e.printStackTrace();
               }
            }
            break;
         default:
            break;
      }
   }

   @Override
   public final void queryPages(final List inAppProducts, final SyncTrigger requestType) {
      // Product-details callback. UI work is posted to the UI thread, and only while the activity
      // is alive and the fragment attached.
      if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
         activity.runOnUiThread(new AppTaskRunnable(this, inAppProducts, requestType, 24));
      }
   }

   @Override
   public final void renamePage(final String productId, final SyncTrigger requestType) {
      if (productId != null && !productId.isEmpty()) {
         String message = productId.concat("> onProductDetailsFailed() \n");
         AppUtils2.logBillingState(activity, "PURCHASE_OFFER_SCREEN", message);
      }

      if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
         activity.runOnUiThread(new AppTaskRunnable(25, this, requestType));
      }
   }

   @Override
   public final void loadAllPages(SyncTrigger type) {
      final String apiBaseUrl = ApiConstants.BASE_URL;

      if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
         // Runs PurchaseTask with the given sync trigger on the UI thread while the fragment is
         // attached.
         activity.runOnUiThread(new PurchaseTask(this, type));
      }
   }

   @Override
   public final void deletePage(String billingInfo) {
      // Failure callback: clears the in-progress flag so a later result is not reported, shows any
      // non-empty message and logs the failure event.
      this.purchaseInProgress = false;

      if (billingInfo != null && !billingInfo.isEmpty()) {
         Logger2.showMessage(this.activity, billingInfo);
      }

      this.logPurchaseFailed();
   }

   @Override
   public final void loadPages(List purchaseInfoList, SyncTrigger expectedEventSucceed) {
      Objects.toString(purchaseInfoList);
      // Re-registers this sheet with BillingManager, re-queries in-app purchases with the same
      // trigger, then posts PurchaseTask with code 2 to the UI thread.
      BillingManager.getInstance().callback = this;
      BillingManager.getInstance().activity = activity;

      BillingManager.getInstance().queryInAppPurchases(false, expectedEventSucceed);

      if (AppUtils2.isContextAlive(activity) && this.isAdded()) {
         activity.runOnUiThread(new PurchaseTask(this, 2));
      }
   }

   /**
    * Records a completed purchase. Analytics fire only if the purchase began from a click with a
    * known source screen. The JSON and ad-free flags are stored before any check, so even the null
    * purchaseInfo passed by loadPageAt marks the user ad-free. Server reporting and the success
    * dialog follow only while purchaseInProgress is true and purchaseInfo is non-null.
    */
   public final void handlePurchaseResult(PurchaseInfo purchaseInfo, boolean isFromDropDown) {
      if (analyticsBundle == null) analyticsBundle = new Bundle();
      if (purchaseFromClick) {
         purchaseFromClick = false;
         if (currentPurchaseType.equals(subsType)) {
            analyticsBundle.putString("purchase_product_id", getSelectedProductId());
         }
         if (fromScreen != null && !fromScreen.isEmpty())
            analyticsBundle.putString("is_from", fromScreen);

         Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsBundle, "o_s_f_common");
         Analytics2.getDefaultInstance().logFbPurchaseEvents(purchaseInfo);
         Analytics2.getDefaultInstance().logPurchaseEvents(purchaseInfo);
         Analytics2.getDefaultInstance().logIapEvent(purchaseInfo);
      }

      AppPreferences.getInstance().setPurchasedDetail(JsonUtils.getConverter().toJson(purchaseInfo, PurchaseInfo.class));

      AppPreferences.getInstance().setPurchasedAdFree(true);
      AppPreferences.applyAdFreeState(true);

      // Whenever a yearly trial ID is stored, ProManager registers that trial on every purchase
      // result.
      if (AppPreferences.getYearlyTrialId() != null && !AppPreferences.getYearlyTrialId().isEmpty()) {
         ProManager.getInstance();
         ProManager.registerTrial(activity, AppPreferences.getYearlyTrialId());
      }

      if (!purchaseInProgress || purchaseInfo == null) return;

      String purchaseJson = purchaseInfo.originalJson;
      //parse the purchase details from its json
      PurchaseResponse purchaseResponse = (PurchaseResponse) GsonProvider.fromJson(JsonUtils.getGson(), PurchaseResponse.class, purchaseJson);
      purchaseResponse.getPurchaseID();

      if (purchaseEvent == null) {
         purchaseEvent = new UpdateUserPreferencesInfo();
      }
      // Each optional field is set only when its source is available; the user ID is skipped when
      // stored as -1.
      purchaseEvent.setAppId(2);
      if (AppPreferences.getInstance().getUserId() != -1) {
         purchaseEvent.setUserId(AppPreferences.getInstance().getUserId());
      }
      if (DeviceInfo3.getInstance().getCountry() != null && !BundleUtils2.isCountryUnavailable()) {
         purchaseEvent.setCountry(DeviceInfo3.getInstance().getCountry());
      }
      if (BundleUtils2.getLocale() != null && !BundleUtils2.isLanguageUnavailable()) {
         purchaseEvent.setLanguage(DeviceInfo3.getLanguage());
      }
      if (purchaseResponse.getPurchaseID() != null) {
         purchaseEvent.setPurchasePlan(purchaseResponse.getPurchaseID());
      }
      String purchaseDate = Logger2.formatPurchaseDate(purchaseResponse
          .getPurchaseTime());
      if (purchaseDate != null && !purchaseDate.isEmpty()) {
         purchaseEvent
             .setPurchaseDate(purchaseDate);
      }
      purchaseEvent.setTotalDesigns(AppUtils2.getTotalDesigns());
      DeviceInfo3.getInstance().getDeviceType();
      if (!DeviceInfo3.getInstance().getDeviceType().isEmpty()) {
         purchaseEvent.setDeviceType(DeviceInfo3
             .getInstance().getDeviceType());
      }
      if (DeviceInfo3.getInstance().getAppVersion() != null && !BundleUtils2.isAppVersionUnavailable()) {
         purchaseEvent.setAppVersion(DeviceInfo3.getInstance().getAppVersion());
      }
      if (!BundleUtils2.isDeviceUuidUnavailable()) {
         purchaseEvent.setDeviceUuid(DeviceInfo3.getInstance().getDeviceUuid());
      }
      NetworkSyncManager requestQueue = NetworkSyncManager.getInstance();
      if (purchaseEvent != null) {
         purchaseEvent.toString();
      }

      // Submitted to NetworkSyncManager with the background thread mode, so this method does not
      // wait for the server.
      requestQueue.submitWhenIdle(purchaseEvent, ThreadMode.BACKGROUND);

      // The success dialog appears for a valid purchase, or for any purchase when isFromDropDown
      // is true.
      if (purchaseInfo.isValid()) {
         showPurchaseDialog();
      } else if (isFromDropDown) {
         showPurchaseDialog();
      }
   }

   /**
    * Clears purchaseInProgress, so a repeated result returns early in handlePurchaseResult without
    * a second report or dialog. The dialog is shown only while the host is alive and this fragment
    * is attached, using the host's fragment manager and a full-screen light theme.
    */
   public final void showPurchaseDialog() {
      purchaseInProgress = false;

      if (AppUtils2.isContextAlive(hostActivity) && this.isAdded()) {
         FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();

         if (fragmentManager != null) {
            FragmentActivity dialogHost = hostActivity;
            SuccessListener dismissCallback = new SuccessListener(this);
            PurchaseSuccessDialog successDialog = new PurchaseSuccessDialog();
            // All text fields are set to empty strings and the item list to a new list. Mode is 1,
            // and the dialog is cancelable with a close button. SuccessListener wraps this
            // fragment as the dialog's listener.
            successDialog.isDismissed = false;
            successDialog.itemList = new ArrayList<>();
            successDialog.title = "";
            successDialog.subtitle = "";
            successDialog.message = "";
            successDialog.buttonText = "";
            successDialog.productId = "";
            successDialog.price = "";
            successDialog.showClose = true;
            successDialog.cancelable = true;
            successDialog.mode = 1;
            successDialog.headerText = "";
            successDialog.footerText = "";
            successDialog.planName = "";
            successDialog.planPrice = "";
            successDialog.planPeriod = "";
            successDialog.offerText = "";
            successDialog.discountText = "";
            successDialog.noteText = "";
            successDialog.linkText = "";
            successDialog.badgeText = "";
            successDialog.infoText = "";
            successDialog.extraText = "";
            successDialog.activity = dialogHost;
            successDialog.listener = dismissCallback;
            successDialog.setStyle(0, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            successDialog.show(fragmentManager, PurchaseSuccessDialog.class.getName());
         }
      }
   }

   /**
    * Listener callback that takes no action in this sheet.
    */
   @Override
   public final void removePage(String message) {
   }

   /**
    * Adopts the given bundle as the analytics bundle, so its keys go out with later events. A null
    * bundle leaves fromScreen unchanged, and a new bundle is created on the next log.
    */
   public final void restoreState(Bundle savedInstanceState) {
      analyticsBundle = savedInstanceState;
      if (savedInstanceState != null) {
         fromScreen = savedInstanceState.getString("is_from");
      }
   }

   /**
    * Logs "purchase_failed_from_<screen>" only for a click-started purchase with a known screen.
    * It clears purchaseFromClick so one click yields at most one failure event, and attaches the
    * selected product ID for subscriptions.
    */
   public final void logPurchaseFailed() {
      if (analyticsBundle == null) {
         analyticsBundle = new Bundle();
      }

      String screen = fromScreen;

      if (screen != null && !screen.isEmpty() && purchaseFromClick) {
         purchaseFromClick = false;

         if (currentPurchaseType.equals(subsType)) {
            analyticsBundle.putString("purchase_product_id", getSelectedProductId());
         }

         Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsBundle, ("purchase_failed_from_" + fromScreen));
      }
   }

   /**
    * Maps the plan code to a slot: 1 to slot 2, 2 to slot 3, 3 to slot 4, 5 to slot 1. Any other
    * code, including 4, gives "". With the default selection 3, the result is offerProductId4, the
    * twelve-month offer product.
    */
   public final String getSelectedProductId() {
      switch (selectedPurchaseType) {
         case weeklyPlan:
            return offerProductId2;

         case monthlyPlan:
            return offerProductId3;

         case sixMonthlyPlan:
            return offerProductId4;

         case twelveMonthlyPlan:
            return offerProductId1;

         default:
            return "";
      }
   }

   /**
    * Claims the selected plan. If the stored first product equals the selected product, it opens
    * the store's subscription page for that product in a custom tab instead of buying again.
    * Otherwise, or when nothing is stored or the store fails to parse, a purchase starts only if
    * currentPurchaseType is subsType.
    */
   public final void claimSelectedOffer() {
      if (!AppUtils2.isContextAlive(activity)) return;

      PurchaseInfo purchaseDetailModel = null;

      try {
         purchaseDetailModel = JsonUtils.getConverter().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new TypeHolder<>(PurchaseInfo.class));
      } catch (com.google.gson.JsonSyntaxException e) {
         e.printStackTrace();
      } catch (Throwable e) {
         e.printStackTrace();
      }

      String activePackageInfoStr = "";

      if (purchaseDetailModel != null) {
         try {
            if (purchaseDetailModel.getProductIds().size() > 0) {
               for (int i = 0; i <= purchaseDetailModel.getProductIds().size() - 1; i++) {
                  if (!purchaseDetailModel.getProductIds().isEmpty() && purchaseDetailModel.getProductIds().get(i) != null && !purchaseDetailModel.getProductIds().get(i).isEmpty()) {
                     activePackageInfoStr = purchaseDetailModel.getProductIds().get(i);
                     break;
                  }
               }
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }

         if (activePackageInfoStr != null && !activePackageInfoStr.isEmpty() && getSelectedProductId().equals(activePackageInfoStr)) {
            if (AppUtils2.isContextAlive(activity)) {
               purchaseInProgress = false;
               if (AppUtils2.isContextAlive(activity)) {
                  try {
                     // The page URL carries the selected product and this package's name as query
                     // parameters. With no app to handle it, a long toast is shown.
                     Uri subscriptionUri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + getSelectedProductId() + "&package=" + activity.getPackageName());
                     BillingManager.openCustomTab(activity, subscriptionUri);
                  } catch (ActivityNotFoundException e) {
                     Toast.makeText(activity, com.planner.journal.R.string.err_no_app_found, Toast.LENGTH_LONG).show();
                  }
               }
            }
         } else if (currentPurchaseType.equals(subsType)) {
            startPurchase(getSelectedProductId());
         }

      } else {

         if (currentPurchaseType.equals(subsType)) {
            startPurchase(getSelectedProductId());
         }

      }

   }

   /**
    * Logs the click when the source screen is known and sets purchaseFromClick so the result
    * handler logs once. An active product from getFirstActivePurchaseId selects the replacing flow
    * with that old product and its token; otherwise a new subscription flow starts. Both use the
    * base plan and set purchaseInProgress first, so handlePurchaseResult will report the outcome.
    */
   public final void startPurchase(String purchaseTypeKey) {
      Logger2.prepareBilling();

      if (analyticsBundle == null) analyticsBundle = new Bundle();
      if (fromScreen != null && !fromScreen.isEmpty()) {
         purchaseFromClick = true;
         if (currentPurchaseType.equals(subsType)) {
            analyticsBundle.putString("purchase_product_id", getSelectedProductId());
         }
         Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsBundle, "purchase_btn_click_from_" + fromScreen);
      }

      String productId = getFirstActivePurchaseId();


      boolean purchasedAdFree = AppPreferences.getInstance().isBillingSupported();
      String purchaseToken = "";

      // The token is read only when billing support is flagged and a purchase is stored; otherwise
      // "" is passed.
      if (purchasedAdFree && AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
         PurchaseInfo purchaseDetailModel = null;
         try {
            purchaseDetailModel = JsonUtils.getConverter().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new TypeHolder<>(PurchaseInfo.class));
         } catch (com.google.gson.JsonSyntaxException e) {
            e.printStackTrace();
         } catch (Throwable e) {
            e.printStackTrace();
         }

         if (purchaseDetailModel != null && purchaseDetailModel.getPurchaseToken() != null && !purchaseDetailModel.getPurchaseToken().isEmpty()) {
            purchaseToken = purchaseDetailModel.getPurchaseToken();
         }
      }

      if (BillingManager.getInstance().inAppDetails != null) {
         BillingManager.getInstance().inAppDetails.isEmpty();
      }

      // Example: stored product "a" with token "t" and selected product "b" calls
      // startPurchaseFlowWithOldSku(..., "b", "a", "t", ...). With nothing stored, it calls
      // startPurchaseFlow(..., "b", "", ...).
      if (!productId.isEmpty()) {//upgrade when a subscription is already active
         purchaseInProgress = true;
         BillingManager.getInstance().startPurchaseFlowWithOldSku(activity, "subs", purchaseTypeKey, productId, purchaseToken,
             SyncTrigger.PURCHASE_SUBS, PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
      } else {
         purchaseInProgress = true;
         BillingManager.getInstance().startPurchaseFlow(activity, "subs", purchaseTypeKey, purchaseToken, SyncTrigger.PURCHASE_SUBS,
             PlanType.BASE_PLAN, "PURCHASE_OFFER_SCREEN");
      }
   }

   /**
    * Restores the three slots other than the selected plan's own slot to their defaults, leaving
    * that slot as it is. Example: plan 1 (weekly) resets slots 1, 3 and 4 and keeps slot 2. Any
    * other plan code changes nothing.
    */
   public final void updateOtherProductIds(int selectedPlan) {
      if (metaVariant) {
         if (selectedPlan == weeklyPlan) {
            offerProductId1 = weeklyPurchaseId;
            offerProductId3 = offersSixMonthlyId;
            offerProductId4 = offersTwelveMonthlyId;
            return;
         }
         if (selectedPlan == monthlyPlan) {
            offerProductId1 = weeklyPurchaseId;
            offerProductId2 = offersMonthlyId;
            offerProductId4 = offersTwelveMonthlyId;
            return;
         }
         if (selectedPlan == sixMonthlyPlan) {
            offerProductId1 = weeklyPurchaseId;
            offerProductId2 = offersMonthlyId;
            offerProductId3 = offersSixMonthlyId;
            return;
         }
         if (selectedPlan == twelveMonthlyPlan) {
            offerProductId2 = offersMonthlyId;
            offerProductId3 = offersSixMonthlyId;
            offerProductId4 = offersTwelveMonthlyId;
         }
      } else {
         if (selectedPlan == weeklyPlan) {
            offerProductId1 = BillingManager.getInstance().getPrimarySubsSku();
            offerProductId3 = scholarshipSixMonthlyId;
            offerProductId4 = scholarshipTwelveMonthlyId;
            return;
         }
         if (selectedPlan == monthlyPlan) {
            offerProductId1 = BillingManager.getInstance().getPrimarySubsSku();
            offerProductId2 = scholarshipMonthlyId;
            offerProductId4 = scholarshipTwelveMonthlyId;
            return;
         }
         if (selectedPlan == sixMonthlyPlan) {
            offerProductId1 = BillingManager.getInstance().getPrimarySubsSku();
            offerProductId2 = scholarshipMonthlyId;
            offerProductId3 = scholarshipSixMonthlyId;
            return;
         }
         if (selectedPlan == twelveMonthlyPlan) {
            offerProductId2 = scholarshipMonthlyId;
            offerProductId3 = scholarshipSixMonthlyId;
            offerProductId4 = scholarshipTwelveMonthlyId;
         }
      }
   }

   /**
    * Clears the stored purchase and the ad-free flags, re-derives the purchase type when
    * useDefaultFromSettings is true, and restores all four slots to their onCreate values.
    * loadPageAt passes false, so the selected plan and type stay as they were.
    */
   public final void resetPurchaseState(boolean useDefaultFromSettings) {
      AppPreferences.getInstance().setPurchasedDetail("");
      AppPreferences.getInstance().setPurchasedAdFree(false);
      AppPreferences.applyAdFreeState(false);

      setPurchaseTypeFromSetting(useDefaultFromSettings);

      if (metaVariant) {
         offerProductId1 = weeklyPurchaseId;
         offerProductId2 = offersMonthlyId;
         offerProductId3 = offersSixMonthlyId;
         offerProductId4 = offersTwelveMonthlyId;
      } else {
         offerProductId1 = BillingManager.getInstance().getPrimarySubsSku();
         offerProductId2 = scholarshipMonthlyId;
         offerProductId3 = scholarshipSixMonthlyId;
         offerProductId4 = scholarshipTwelveMonthlyId;
      }
   }

   /**
    * Does nothing when given false. With true, it resets the plan to defaultPurchaseSelection and
    * sets the type. An in-app or subs setting is copied directly; under the "both" setting, plans
    * 1, 2, 3 and 5 mean subscription and 4 means one-time purchase. Any other setting or plan
    * leaves currentPurchaseType unchanged.
    */
   public final void setPurchaseTypeFromSetting(boolean useDefaultFromSettings) {
      if (useDefaultFromSettings) {
         selectedPurchaseType = defaultPurchaseSelection;

         if (purchaseTypeSetting.equals(inAppType)) {
            currentPurchaseType = inAppType;
         } else if (purchaseTypeSetting.equals(subsType)) {
            currentPurchaseType = subsType;
         } else if (purchaseTypeSetting.equals(bothType)) {
            if (defaultPurchaseSelection == weeklyPlan
                || defaultPurchaseSelection == monthlyPlan
                || defaultPurchaseSelection == sixMonthlyPlan
                || defaultPurchaseSelection == twelveMonthlyPlan) {
               currentPurchaseType = subsType;
            } else if (defaultPurchaseSelection == 4) {
               currentPurchaseType = inAppType;
            }
         }
      }
   }

   /**
    * Fallback when no store price is known: the offer price, per-week line and discount come from
    * string resources. The student offer price is used when BillingManager reports a student
    * purchase.
    */
   public final void showDefaultPrices() {
      if (BillingManager.getInstance().isStudentIap) {
         if (offerPriceText != null) {
            offerPriceText.setText(com.planner.journal.R.string.student_default_offer_plan_offer_price);
         }
      } else {
         if (offerPriceText != null) {
            offerPriceText.setText(com.planner.journal.R.string.default_offer_plan_offer_price);
         }
      }

      if (BillingManager.getInstance().isStudentIap) {
         if (offerPriceWeekText != null) {
            offerPriceWeekText.setText(com.planner.journal.R.string.student_offer_price_week);
         }
      } else {
         if (offerPriceWeekText != null) {
            offerPriceWeekText.setText(com.planner.journal.R.string.student_offer_price_week);
         }
      }

      if (discountText != null) {
         discountText.setText(getResources().getString(com.planner.journal.R.string.default_discount));
      }
   }

   /**
    * Fills the offer price, the per-week line and the discount label from the store price of the
    * twelve-month offer product, or falls back to showDefaultPrices.
    */
   public final void updateOfferPrices() {
      // Returns before touching resources when the context is invalid or the fragment is detached.
      if (!AppUtils2.isContextValid(activity)) return;
      if (!isAdded()) return;

      // The priced product is the twelve-month offer in slot 4, the same product the default
      // selection buys.
      String finalPackageId = metaVariant ? offersTwelveMonthlyId : scholarshipTwelveMonthlyId;
      String.format(getResources().getString(com.planner.journal.R.string.new_offer_lable), getResources().getString(com.planner.journal.R.string.default_offer));
      ProductPricing priceModel = Logger2.getPricing(finalPackageId, "PURCHASE_OFFER_SCREEN", "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);
      Objects.toString(priceModel);
      if (priceModel != null) {
         String formattedPriceById = priceModel.formattedPrice;
         long priceFromPricesById = priceModel.priceAmountMicros;
         // Without a formatted price, or without the offer price view, the default texts are shown
         // instead.
         if (offerPriceText != null && formattedPriceById != null && !formattedPriceById.isEmpty()) {
            offerPriceMicros = priceFromPricesById;

            if (BillingManager.getInstance().isStudentIap) {
               offerPriceText.setText(Logger2.formatPrice(String.valueOf(com.planner.journal.R.string.student_default_offer_plan_offer_price), formattedPriceById));
            } else {
               offerPriceText.setText(Logger2.formatPrice(String.valueOf(com.planner.journal.R.string.default_offer_plan_offer_price), formattedPriceById));
            }

            // Symbol choice: a symbol extracted from the formatted price wins, then the product's
            // currency code, then the priceCurrency resource.
            String priceCurrencySymbol = priceModel.priceCurrencyCode;
            String priceCode = Logger2.extractCurrencySymbol(formattedPriceById);
            if (priceCode != null && !priceCode.isEmpty()) {
               priceCurrencySymbol = priceCode;
            } else if (priceCurrencySymbol == null || priceCurrencySymbol.isEmpty()) {
               priceCurrencySymbol = priceCurrency;
            }

            // Spreads the offer's price over 52.1429 weeks (365 / 7). Example: 78,000,000 micros
            // gives 78 / 52.1429 ≈ 1.496, which is not whole and formats with one decimal as
            // "1.5", so the line reads "Only " + symbol + "1.5 per week". A whole result prints
            // without decimals.
            float price = (float) priceFromPricesById / 1000000 / 52.1429f;

            String priceWeek = "";

            if (price % 1 == 0) {
               priceWeek = String.format("%.0f", price);
            } else {
               priceWeek = String.format("%.1f", price);
            }

            if (offerPriceWeekText != null) {
               offerPriceWeekText.setText("Only " + priceCurrencySymbol + priceWeek + " per week");
            }

            // Outside the meta variant, the discount is the remote-config percentage, which must
            // parse as an int, or 50 when there is no router. In the meta variant it is computed
            // from fullPriceMicros and offerPriceMicros, with a first argument of 5 or 3 depending
            // on the first-time-offer flag.
            int discount;
            if (!metaVariant) {
               CallbackRouter router = ((CallbackRouter) PlannerHost.getInstance().target);
               if (router != null) {
                  String discountPercent = router.getConfigValue("android_planwiz_instant_first_time_offer_discount_percentage");
                  discount = Integer.parseInt(discountPercent);
               } else {
                  discount = 50;
               }
            } else {
               if (PlannerHost.getInstance().isFirstTimeOfferDiscountPriceCalculationEnabled()) {
                  discount = DateFormatter.calculateSavingsPercent(5, 3, fullPriceMicros, offerPriceMicros);
               } else {
                  discount = DateFormatter.calculateSavingsPercent(3, 3, fullPriceMicros, offerPriceMicros);
               }
            }

            // The percentage fills the new_offer_lable format; 50 becomes "50% OFF" inside that
            // label.
            String discountText2 = String.format(getResources().getString(com.planner.journal.R.string.new_offer_lable), discount + "% OFF");


            if (discountText != null) {
               discountText.setText(discountText2);
            }
         } else {
            showDefaultPrices();
         }
      } else {
         showDefaultPrices();
      }
   }

   /**
    * Sets the struck-through full price. The compared product is the twelve-month product in the
    * meta variant, otherwise BillingManager's lifetime in-app product. When the first-time-offer
    * flag is on, the full price is derived from the weekly product instead.
    */
   public final void updateTwelveMonthPrice() {
      String purchaseIdForTwelveMonth;
      if (metaVariant) purchaseIdForTwelveMonth = twelveMonthlyPurchaseId;
      else purchaseIdForTwelveMonth = BillingManager.getInstance().getInAppLifetimeSku();

      String purchaseIdForWeekly = metaVariant ? weeklyPurchaseId : BillingManager.getInstance().getPrimarySubsSku();
      ProductPricing priceModel = Logger2.getPricing(purchaseIdForTwelveMonth, "PURCHASE_OFFER_SCREEN",
          "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);
      if (priceModel != null) {
         String formattedPriceById = priceModel.formattedPrice;
         if (fullPriceText != null && formattedPriceById != null && !formattedPriceById.isEmpty()) {
            // Flag off: fullPriceMicros and the text come from the compared product's own store
            // price, formatted into the student or regular amount text.
            if (!PlannerHost.getInstance().isFirstTimeOfferDiscountPriceCalculationEnabled()) {
               fullPriceMicros = priceModel.priceAmountMicros;
               if (BillingManager.getInstance().isStudentIap)
                  fullPriceText.setText(Logger2.formatPrice(studentFullPriceAmount, formattedPriceById));
               else
                  fullPriceText.setText(Logger2.formatPrice(fullPriceAmount, formattedPriceById));
            } else {
               ProductPricing priceForWeeklyPurchase = Logger2.getPricing(purchaseIdForWeekly, "PURCHASE_OFFER_SCREEN",
                   "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);
               if (priceForWeeklyPurchase != null) {
                  String formattedPriceForWeeklyPurchase = priceForWeeklyPurchase.formattedPrice;
                  if (formattedPriceForWeeklyPurchase != null
                      && !formattedPriceForWeeklyPurchase.isEmpty()) {
                     // Example: a weekly price of 2,990,000 micros gives 2.99 × 52.1429 ≈ 155.9,
                     // rounded to 156 and shown as symbol + "156" with no decimals.
                     // fullPriceMicros keeps the weekly micros, which the meta discount then
                     // compares with the offer price.
                     fullPriceMicros = priceForWeeklyPurchase.priceAmountMicros;

                     // yearly price from the weekly price
                     long price = Math.round(fullPriceMicros / 1000000f * 52.1429f);
                     String currencySymbol = priceModel.priceCurrencyCode;
                     String formattedPriceWithCurrency = Logger2.extractCurrencySymbol(formattedPriceById);
                     if (formattedPriceWithCurrency != null && !formattedPriceWithCurrency.isEmpty()) {
                        currencySymbol = formattedPriceWithCurrency;
                     } else if (currencySymbol == null || currencySymbol.isEmpty()) {
                        currencySymbol = priceCurrency;
                     }

                     String priceTxt = currencySymbol.concat("" + price);
                     if (fullPriceText != null)
                        fullPriceText.setText(priceTxt);
                     // Returns so the twelve-month fallback below does not overwrite the derived
                     // price.
                     return;
                  }
               }

               // Used when the weekly product has no formatted price. Pricing for the compared
               // product is looked up again, and its micros and formatted price go into the
               // regular amount text, even for student purchases.
               ProductPricing priceForTwelveMonthPurchase = Logger2.getPricing(purchaseIdForTwelveMonth, "PURCHASE_OFFER_SCREEN",
                   "lunchOfferUI() \n> setTwelveMonthPriceByCurrency() ", activity);

               fullPriceMicros = priceForTwelveMonthPurchase.priceAmountMicros;

               if (fullPriceText != null)
                  fullPriceText.setText(Logger2.formatPrice(fullPriceAmount, priceForTwelveMonthPurchase.formattedPrice));
            }
         } else {
            // No formatted price: the plain amount resource for the student or regular plan is
            // shown as is.
            if (BillingManager.getInstance().isStudentIap) {
               if (fullPriceText != null) fullPriceText.setText(studentFullPriceAmount);
            } else {
               if (fullPriceText != null) fullPriceText.setText(fullPriceAmount);
            }
         }
      } else {
         if (BillingManager.getInstance().isStudentIap) {
            if (fullPriceText != null) fullPriceText.setText(studentFullPriceAmount);
         } else {
            if (fullPriceText != null) fullPriceText.setText(fullPriceAmount);
         }
      }
   }

   /**
    * Tablet landscape: a narrower content column (weight 0.32), a taller container (0.95) and thin
    * spacers (0.025 each), with smaller text than portrait. The casts assume these views sit in
    * LinearLayout parents.
    */
   public final void applyLandscapeLayout() {
      LinearLayout.LayoutParams params;

      if (widthLayout != null) {
         params = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
         params.weight = 0.32f;
         widthLayout.setLayoutParams(params);
      }

      if (containerLayout != null) {
         params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
         params.weight = 0.95f;
         containerLayout.setLayoutParams(params);
      }

      if (bottomView != null) {
         params = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
         params.weight = 0.025f;
         bottomView.setLayoutParams(params);
      }

      if (topView != null) {
         params = (LinearLayout.LayoutParams) topView.getLayoutParams();
         params.weight = 0.025f;
         topView.setLayoutParams(params);
      }

      if (termsLink != null) {
         termsLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
      }

      if (privacyLink != null) {
         privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
      }

      if (faqLink != null) {
         faqLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
      }

      if (supportLink != null) {
         supportLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
      }

      if (titleText != null) {
         titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
      }

      // In landscape the discount gets a 10 dp top margin, replacing its other margins.
      if (discountText != null) {
         discountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);

         ViewGroup.MarginLayoutParams discountMarginParams = (ViewGroup.MarginLayoutParams) discountText.getLayoutParams();
         discountMarginParams.setMargins(0, CoroutineUtils.dpToPx(10f), 0, 0);
         discountText.setLayoutParams(discountMarginParams);
      }

      if (offerPriceText != null) {
         offerPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
      }

      if (fullPriceText != null) {
         fullPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
      }

      if (fullPriceText != null) {
         fullPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
      }

      if (offerPriceWeekText != null) {
         offerPriceWeekText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      }

      if (offerImage != null) {
         ViewGroup.MarginLayoutParams offerImageMarginParams = (ViewGroup.MarginLayoutParams) offerImage.getLayoutParams();
         offerImageMarginParams.setMargins(0, CoroutineUtils.dpToPx(20f), 0, 0);
         offerImage.setLayoutParams(offerImageMarginParams);
      }
   }

   /**
    * Tablet portrait: a wider column (0.58), a container of 0.7 and larger spacers (0.15 each),
    * with text a step larger. The discount margins become 15 dp at the sides and 20 dp at the
    * bottom; the image gets 60 dp side and 25 dp top margins.
    */
   public final void applyPortraitLayout() {
      LinearLayout.LayoutParams params;

      if (widthLayout != null) {
         params = (LinearLayout.LayoutParams) widthLayout.getLayoutParams();
         params.weight = 0.58f;
         widthLayout.setLayoutParams(params);
      }

      if (containerLayout != null) {
         params = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
         params.weight = 0.7f;
         containerLayout.setLayoutParams(params);
      }

      if (bottomView != null) {
         params = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
         params.weight = 0.15f;
         bottomView.setLayoutParams(params);
      }

      if (topView != null) {
         params = (LinearLayout.LayoutParams) topView.getLayoutParams();
         params.weight = 0.15f;
         topView.setLayoutParams(params);
      }

      if (termsLink != null) {
         termsLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      }

      if (privacyLink != null) {
         privacyLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      }

      if (faqLink != null) {
         faqLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      }

      if (supportLink != null) {
         supportLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
      }

      if (discountText != null) {
         discountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 60);

         ViewGroup.MarginLayoutParams discountMarginParams = (ViewGroup.MarginLayoutParams) discountText.getLayoutParams();
         discountMarginParams.setMargins(CoroutineUtils.dpToPx(15f), 0, CoroutineUtils.dpToPx(15f), CoroutineUtils.dpToPx(20f));
         discountText.setLayoutParams(discountMarginParams);
      }

      if (titleText != null) {
         titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
      }

      if (offerPriceText != null) {
         offerPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
      }

      if (fullPriceText != null) {
         fullPriceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
      }

      if (offerPriceWeekText != null) {
         offerPriceWeekText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
      }

      if (offerImage != null) {
         ViewGroup.MarginLayoutParams mrgParams = (ViewGroup.MarginLayoutParams) offerImage.getLayoutParams();
         mrgParams.setMargins(CoroutineUtils.dpToPx(60f), CoroutineUtils.dpToPx(25f), CoroutineUtils.dpToPx(60f), 0);
         offerImage.setLayoutParams(mrgParams);
      }
   }

   /**
    * Acts only if billing support changed since it was last recorded, then records the new value.
    * Visible fragments of the host, found depth-first, get onResume called directly. After them
    * comes the host activity, when it is one of the three listed activity types.
    */
   public final void refreshVisibleScreens() {
      if (lastSubscribedState != AppPreferences.getInstance().isBillingSupported()) {
         lastSubscribedState = AppPreferences.getInstance().isBillingSupported();

         ArrayList<Fragment> fragments = new ArrayList<>();

         if (AppUtils2.isContextAlive(hostActivity) && this.isAdded()) {
            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
            if (fragmentManager != null)
               collectVisibleFragments(fragmentManager.getFragments(), fragments);
         }

         for (Fragment fragment : fragments) {
            if (fragment != null) {
               fragment.getTag();
               fragment.onResume();
            }
         }

         if (AppUtils2.isContextAlive(hostActivity) && this.isAdded()) {
            if (hostActivity instanceof PW_BusinessCardMainActivity)
               ((PW_BusinessCardMainActivity) hostActivity).onResume();
            if (hostActivity instanceof PW_EditActivity)
               ((PW_EditActivity) hostActivity).onResume();
            if (hostActivity instanceof PW_YourPlannerEditActivity)
               ((PW_YourPlannerEditActivity) hostActivity).onResume();

         }
      }
   }

   /**
    * Closing path shared by the close button, the already-owned check and close(). It dismisses
    * allowing state loss, logs the close event, refreshes screens if the subscription state
    * changed and notifies dismissListener. It does nothing if the fragment is not added;
    * exceptions are logged.
    */
   public final void dismissOffer() {
      try {
         if (isAdded()) {
            dismissAllowingStateLoss();
            logPurchaseClosed();
            refreshVisibleScreens();

            if (dismissListener != null)
               dismissListener.onDismissed();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Logs "close_purchase_from_<screen>" when the source screen is known. The result is always
    * true.
    */
   public final boolean logPurchaseClosed() {
      if (analyticsBundle == null) analyticsBundle = new Bundle();
      if (fromScreen != null && !fromScreen.isEmpty()) {

         Analytics2.getDefaultInstance().logPurchaseSuccess(analyticsBundle, "close_purchase_from_" + fromScreen);
      }
      return true;
   }

   /**
    * Billing error callback. It clears purchaseInProgress, and for a failed restore only shows the
    * retry message, with no failure event. Otherwise it builds a diagnostic message, labelled by
    * errorType (0 for connection or launch, 1 for purchase query), logs the failure event, then
    * acts by response code.
    */
   @Override
   public final void loadPageAt(int responseCode, String responseMessage, int errorType, SyncTrigger expectedEventSucceed) {
      this.purchaseInProgress = false;

      if (expectedEventSucceed == SyncTrigger.RESTORE) {
         Logger2.showMessage(activity, restoreRetryMessage);
         return;
      }

      String msgCode = "";
      String methodName = "";
      String exceptionName = "";

      switch (errorType) {
         case 0:
            msgCode = "onPurchasesUpdated()";
            methodName = "establishConnection ";
            exceptionName = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
            break;

         case 1:
            msgCode = "onQueryPurchasesResponse()";
            methodName = "queryPurchasesAsync ";
            exceptionName = "Error occurred while QueryPurchase failed.";
            break;

         default:
            break;
      }

      String message = AppUtils2.buildBillingErrorMessage("InAppBilling", methodName, msgCode, exceptionName,
          responseCode, appName, responseMessage);

      logPurchaseFailed();

      // The grouped codes show the billing message to the user, and 1 shows nothing. Code 3
      // reports the error and re-checks the stored subscription, and 7 treats the call as a
      // completed purchase. Any other code is sent to the crash reporter.
      switch (responseCode) {
         case -2:
         case -1:
         case 2:
         case 4:
         case 8:
         case 12:
            Logger2.showMessage(activity, responseMessage);
            break;
         case 1: //user canceled
            break;
         case 3: {
            // The re-check runs only when billing support is flagged. Nothing stored, no usable
            // product ID or a zero expiry clears the purchase state. A known product is cleared
            // only if isSubscriptionActive says its period has passed; an ID that matches no list
            // is left as is.
            CrashReporter.getInstance().recordException(new Exception(message));

            // check whether the stored subscription has expired
            if (AppPreferences.getInstance().isBillingSupported()) {
               if (AppPreferences.getInstance().getPurchasedDetail() != null && !GsonProvider.isPurchasedDetailEmpty()) {
                  PurchaseInfo purchaseDetailModel = null;
                  String activePackageInfoStr = "";

                  try {
                     purchaseDetailModel = JsonUtils.getConverter().fromJson(AppPreferences.getInstance().getPurchasedDetail(), new TypeHolder<>(PurchaseInfo.class));
                  } catch (com.google.gson.JsonSyntaxException e) {
                     e.printStackTrace();
                  } catch (Throwable e) {
                     e.printStackTrace();
                  }

                  if (purchaseDetailModel != null && GsonProvider.countProducts(purchaseDetailModel) > 0) {
                     for (String id : purchaseDetailModel.getProductIds()) {
                        if (id != null && id.length() > 0) {
                           activePackageInfoStr = id;
                           break;
                        }
                     }
                  }

                  // A zero value means no expiry is recorded, which forces a reset below.
                  long expiryTime = purchaseDetailModel != null && purchaseDetailModel.getExpiryTime() != 0L ? purchaseDetailModel.getExpiryTime() : 0L;

                  if (!activePackageInfoStr.isEmpty() && expiryTime != 0L) {
                     if ((monthlyPurchaseId).equals(activePackageInfoStr)) {
                        Long subExpirationTime = purchaseDetailModel.getExpiryTime();

                        if (!isSubscriptionActive(monthlyPurchaseId, subExpirationTime)) {
                           resetPurchaseState(false);
                        }
                     } else if ((studentMonthlyId).equals(activePackageInfoStr)) {
                        Long subExpirationTime = purchaseDetailModel.getExpiryTime();

                        if (!isSubscriptionActive(studentMonthlyId, subExpirationTime)) {
                           resetPurchaseState(false);
                        }
                     } else if ((sixMonthlyPurchaseId).equals(activePackageInfoStr)) {
                        Long subExpirationTime = purchaseDetailModel.getExpiryTime();

                        if (!isSubscriptionActive(sixMonthlyPurchaseId, subExpirationTime)) {
                           resetPurchaseState(false);
                        }
                     } else if ((studentSixMonthlyId).equals(activePackageInfoStr)) {
                        Long subExpirationTime = purchaseDetailModel.getExpiryTime();

                        if (!isSubscriptionActive(studentSixMonthlyId, subExpirationTime)) {
                           resetPurchaseState(false);
                        }
                     } else if ((twelveMonthlyPurchaseId).equals(activePackageInfoStr)) {
                        Long subExpirationTime = purchaseDetailModel.getExpiryTime();

                        if (!isSubscriptionActive(twelveMonthlyPurchaseId, subExpirationTime)) {
                           resetPurchaseState(false);
                        }
                     } else if ((studentTwelveMonthlyId).equals(activePackageInfoStr)) {
                        Long subExpirationTime = purchaseDetailModel.getExpiryTime();

                        if (!isSubscriptionActive(studentTwelveMonthlyId, subExpirationTime))
                           resetPurchaseState(false);
                     } else if ((weeklyPurchaseId).equals(activePackageInfoStr)) {
                        Long subExpirationTime = purchaseDetailModel.getExpiryTime();

                        if (!isSubscriptionActive(weeklyPurchaseId, subExpirationTime))
                           resetPurchaseState(false);
                     } else if ((studentWeeklyId).equals(activePackageInfoStr)) {
                        Long subExpirationTime = purchaseDetailModel.getExpiryTime();

                        if (!isSubscriptionActive(studentWeeklyId, subExpirationTime)) {
                           resetPurchaseState(false);
                        }
                     }

                     //weekly
                     else if (isInactiveWeekly(activePackageInfoStr)) {
                        if (!isSubscriptionActive(activePackageInfoStr, purchaseDetailModel.getExpiryTime()))
                           resetPurchaseState(false);
                     }
                     //monthly
                     else if (isInactiveMonthly(activePackageInfoStr)) {
                        if (!isSubscriptionActive(activePackageInfoStr, purchaseDetailModel.getExpiryTime()))
                           resetPurchaseState(false);
                     }
                     //six monthly
                     else if (isInactiveSixMonthly(activePackageInfoStr)) {
                        if (!isSubscriptionActive(activePackageInfoStr, purchaseDetailModel.getExpiryTime()))
                           resetPurchaseState(false);
                     }
                     //twelve monthly
                     else if (isInactiveTwelveMonthly(activePackageInfoStr)) {
                        if (!isSubscriptionActive(activePackageInfoStr, purchaseDetailModel.getExpiryTime()))
                           resetPurchaseState(false);
                     }

                     //student weekly
                     else if (isStudentInactiveWeekly(activePackageInfoStr)) {
                        if (!isSubscriptionActive(activePackageInfoStr, purchaseDetailModel.getExpiryTime()))
                           resetPurchaseState(false);
                     }

                     //student monthly
                     else if (isStudentInactiveMonthly(activePackageInfoStr)) {
                        if (!isSubscriptionActive(activePackageInfoStr, purchaseDetailModel.getExpiryTime()))
                           resetPurchaseState(false);
                     }

                     //student six monthly
                     else if (isStudentInactiveSixMonthly(activePackageInfoStr)) {
                        if (!isSubscriptionActive(activePackageInfoStr, purchaseDetailModel.getExpiryTime()))
                           resetPurchaseState(false);
                     }

                     //student twelve monthly
                     else if (isStudentInactiveTwelveMonthly(activePackageInfoStr)
                         && !isSubscriptionActive(activePackageInfoStr, purchaseDetailModel.getExpiryTime())) {
                        resetPurchaseState(false);
                     }
                  } else
                     resetPurchaseState(false);
               } else {
                  resetPurchaseState(false);
               }
            }
            break;
         }
         case 7:
            // Passes null purchase info, with isFromDropDown true only for the in-app type.
            // handlePurchaseResult still stores the ad-free state, then returns before reporting
            // because purchaseInfo is null.
            if (currentPurchaseType.equals(inAppType)) {
               handlePurchaseResult(null, true);
            } else {
               handlePurchaseResult(null, false);
            }
            break;
         default:
            CrashReporter.getInstance().recordException(new Exception(message));
            break;
      }
   }

   /**
    * Adds one plan period to the stored time and compares the result with now. The period comes
    * from the ID: monthly 1 month, six-monthly 6 months, twelve-monthly 1 year, weekly 1 week,
    * checking active IDs first and then each retired list. A zero time, a null or empty ID, or an
    * unknown ID gives false. expiryTime must not be null, because it is unboxed.
    */
   public final Boolean isSubscriptionActive(String packageId, Long expiryTime) {
      if (expiryTime.longValue() == 0L) {
         return Boolean.FALSE;
      }

      if (packageId == null || packageId.equals("")) {
         return Boolean.FALSE;
      }

      Date expirydate = new Date(expiryTime.longValue());
      Date currentDate = new Date();
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
      Calendar cal = Calendar.getInstance();
      cal.setTime(expirydate);

      if (packageId.equals(monthlyPurchaseId)
          || packageId.equals(studentMonthlyId)
          || packageId.equals(offersMonthlyId)
          || packageId.equals(studentOffersMonthlyId)
          || packageId.equals(scholarshipMonthlyId)) {

         // BundleUtils2.isExpired decides whether the shifted time has passed, given the calendar,
         // the field and the amount.
         return !BundleUtils2.isExpired(cal, Calendar.MONTH, 1, dateFormat, currentDate);

      } else if (packageId.equals(sixMonthlyPurchaseId) || packageId.equals(studentSixMonthlyId) ||
          packageId.equals(offersSixMonthlyId) ||
          packageId.equals(studentOffersSixMonthlyId) ||
          packageId.equals(scholarshipSixMonthlyId)
      ) {

         return !BundleUtils2.isExpired(cal, Calendar.MONTH, 6, dateFormat, currentDate);

      } else if (packageId.equals(twelveMonthlyPurchaseId) || packageId.equals(studentTwelveMonthlyId) || packageId.equals(offersTwelveMonthlyId) || packageId.equals(studentOffersTwelveMonthlyId)
          || packageId.equals(scholarshipTwelveMonthlyId)
      ) {

         return !BundleUtils2.isExpired(cal, Calendar.YEAR, 1, dateFormat, currentDate);

      } else if (packageId.equals(weeklyPurchaseId) || packageId.equals(studentWeeklyId)) {
         // Active weekly IDs are checked inline: seven days are added, and the plan is active if
         // that moment is not before now. Example: a time 3 days ago plus 7 days lies 4 days
         // ahead, so the plan is active.
         cal.add(Calendar.WEEK_OF_MONTH, 1);
         return !cal.getTime().before(currentDate);

      } else if (isInactiveTwelveMonthly(packageId)) {

         return !BundleUtils2.isExpired(cal, Calendar.YEAR, 1, dateFormat, currentDate);

      } else if (isInactiveMonthly(packageId)) {

         return !BundleUtils2.isExpired(cal, Calendar.MONTH, 1, dateFormat, currentDate);

      } else if (isInactiveSixMonthly(packageId)) {

         return !BundleUtils2.isExpired(cal, Calendar.MONTH, 6, dateFormat, currentDate);

      } else if (isInactiveWeekly(packageId)) {

         return !BundleUtils2.isExpired(cal, Calendar.WEEK_OF_MONTH, 1, dateFormat, currentDate);

      } else if (isStudentInactiveTwelveMonthly(packageId)) {

         return !BundleUtils2.isExpired(cal, Calendar.YEAR, 1, dateFormat, currentDate);

      } else if (isStudentInactiveMonthly(packageId)) {

         return !BundleUtils2.isExpired(cal, Calendar.MONTH, 1, dateFormat, currentDate);

      } else if (isStudentInactiveSixMonthly(packageId)) {

         return !BundleUtils2.isExpired(cal, Calendar.MONTH, 6, dateFormat, currentDate);

      } else if (isStudentInactiveWeekly(packageId)) {

         return !BundleUtils2.isExpired(cal, Calendar.WEEK_OF_MONTH, 1, dateFormat, currentDate);

      }

      return Boolean.FALSE;
   }

   /**
    * Linear search of the loaded list. Matching calls item.equals, so a null ID and an empty list
    * both give false. The seven methods below follow the same pattern for their own lists.
    */
   public final boolean isInactiveWeekly(String packageid) {
      boolean b = false;

      if (inactiveWeeklyIds != null && inactiveWeeklyIds.size() != 0) {
         for (String item : inactiveWeeklyIds) {
            if (item.equals(packageid)) {
               return true;
            }
         }
      }
      return b;
   }

   public final boolean isInactiveMonthly(String packageid) {
      boolean b = false;

      if (inactiveMonthlyIds != null && inactiveMonthlyIds.size() != 0) {
         for (String item : inactiveMonthlyIds) {
            if (item.equals(packageid)) {
               return true;
            }
         }
      }
      return b;
   }

   public final boolean isInactiveSixMonthly(String packageid) {
      boolean b = false;

      if (inactiveSixMonthlyIds != null && inactiveSixMonthlyIds.size() != 0) {
         for (String item : inactiveSixMonthlyIds) {
            if (item.equals(packageid)) {
               return true;
            }
         }
      }
      return b;
   }

   public final boolean isStudentInactiveSixMonthly(String packageid) {
      boolean b = false;

      if (studentInactiveSixMonthlyIds != null && studentInactiveSixMonthlyIds.size() != 0) {
         for (String item : studentInactiveSixMonthlyIds) {
            if (item.equals(packageid)) {
               return true;
            }
         }
      }
      return b;
   }

   public final boolean isInactiveTwelveMonthly(String packageid) {
      boolean b = false;

      if (inactiveTwelveMonthlyIds != null && inactiveTwelveMonthlyIds.size() != 0) {
         for (String item : inactiveTwelveMonthlyIds) {
            if (item.equals(packageid)) {
               return true;
            }
         }
      }
      return b;
   }

   public final boolean isStudentInactiveTwelveMonthly(String packageid) {
      boolean b = false;

      if (studentInactiveTwelveMonthlyIds != null && studentInactiveTwelveMonthlyIds.size() != 0) {
         for (String item : studentInactiveTwelveMonthlyIds) {
            if (item.equals(packageid)) {
               return true;
            }
         }
      }
      return b;
   }


   public final boolean isStudentInactiveWeekly(String packageid) {
      boolean b = false;

      if (studentInactiveWeeklyIds != null && studentInactiveWeeklyIds.size() != 0) {
         for (String item : studentInactiveWeeklyIds) {
            if (item.equals(packageid)) {
               return true;
            }
         }
      }
      return b;
   }

   public final boolean isStudentInactiveMonthly(String packageid) {
      boolean b = false;

      if (studentInactiveMonthlyIds != null && studentInactiveMonthlyIds.size() != 0) {
         for (String item : studentInactiveMonthlyIds) {
            if (item.equals(packageid)) {
               return true;
            }
         }
      }
      return b;
   }



   /** Closes the sheet as its own close path does (dismissOffer); the sheet's back action runs it. */
   public final void close() {
      dismissOffer();
   }
}
