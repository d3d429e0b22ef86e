/*
 * Runs a bottom-sheet purchase screen offering a one-time purchase and weekly, monthly, six-month
 * and twelve-month subscriptions, launching store purchases through BillingManager and redrawing
 * from the purchase state saved in PreferenceStore. onCreate reads product ids, prices and texts
 * from resources, onCreateView binds the views, and onViewCreated wires clicks, reviews and
 * billing before drawing the selection UI. Billing callbacks arrive through the listener methods,
 * and many of them end in setUiAfterValidation, userHasPurchasedPremium or userHasNotPurchased.
 * Those draw either the plan selection or the success layout from shared fields: selectedPlanType,
 * currentPurchaseType, basePlanId and the per-period plan ids, which applyCurrentPurchase
 * overwrites with the owned product id.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabsIntent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Acts as the click listener for every view registered in onViewCreated. It is also the callback
 * target of BillingManager, set as its listener in onResume and passed to init, and of
 * AnalyticsManager, passed to attach. View fields can be null at any time: onDestroyView sets most
 * of them to null. For that reason nearly every drawing method checks its views first, and a
 * billing callback that arrives after the view is gone skips the missing parts.
 */
public class PurchaseFragment3 extends BaseBottomSheet
        implements View.OnClickListener,
        PurchaseListener, BillingListener,
        BillingCallback {

  /**
   * Static, so every instance shares one value, and onCreate overwrites it on each creation by
   * parsing the DEFAULT_PURCHASE_SELECTION string resource. Its numbers follow getActivePlanId: 4
   * selects the one-time purchase, and 1, 2, 3 or 5 select a subscription period in
   * applyDefaultSelection and displayPurchaseSelectionUI.
   */
  public static int defaultPurchaseSelection;
  public LinearLayout subPurchaseContainer;
  /**
   * Read from the launch arguments in onCreate, together with isComeFromHomeScreen and
   * isFromGetStarted. closeScreen offers a follow-up offer sheet only when all three are false and
   * nothing is purchased.
   */
  public boolean isComeFromStartUp;
  public LinearLayout whiteShimmerBackground;
  public LinearLayout featureLayout;
  public TextView perMonthPriceForTwelveMonth;
  public TextView perMonthPriceForSixMonth;
  public TextView oneMonthPrice;
  public TextView oneMonthFullPrice;
  public TextView monthlyPriceDetails;
  public TextView sixMonthlyPriceDetails;
  public TextView twelveMonthPriceDetails;
  /**
   * True only when the come_from_onboarding argument equals get_started. It turns on the delayed
   * auto action in onViewCreated, lets cancelAutoShow act, and suppresses the follow-up offer
   * sheet in closeScreen.
   */
  public boolean isFromGetStarted;
  public TextView oneMonthHeader;
  public boolean isComeFromHomeScreen;
  public TextView sixMonthHeader;
  public View viewTop;
  public TextView twelveMonthHeader;
  public View viewBottom;
  public TextView weekHeader;
  public CardView layContainer;
  public TextView weekFullPrice;
  public LinearLayout layWidth;
  public TextView subsDescription;
  public TextView purchaseTitle;
  public ImageView userProfileImage1;
  public TextView purchaseSubTitle;
  public ImageView userProfileImage2;
  public LinearLayout successOneTimeLayout;
  public ImageView userProfileImage3;
  public LinearLayout linkClickContainer;
  public TextView userName1;
  public LinearLayout purchaseLayout;
  public TextView userName2;
  public RelativeLayout oneTimeBorderLayout;
  public TextView userName3;
  public RelativeLayout oneTimePurchaseLayout;
  public TextView countryName1;
  public TextView oneTimeDiscountPriceText;
  public TextView countryName2;
  public TextView offerPriceText;
  public TextView countryName3;
  public RelativeLayout oneTimePurchaseContainer;
  public TextView userFeedback1;
  public ScrollView scrollView;
  public RelativeLayout oneMonthOfferLabel;
  public TextView userFeedback2;
  public ShapeableImageView closeButton;
  public LinearLayout offerPurchaseContainer;
  public TextView userFeedback3;
  public ImageView purchaseImage;
  public LinearLayout selfImprovement;
  public TextView feedbackTitle1;
  public TextView sixMonthFullPrice;
  public RelativeLayout twelveMonthActivePlan;
  public TextView feedbackTitle2;
  public TextView twelveMonthFullPrice;
  public RelativeLayout sixMonthActivePlan;
  public TextView feedbackTitle3;
  public TextView inAppPurchaseButton;
  public RelativeLayout oneMonthActivePlan;
  public TextView feedbackDate1;
  public TextView consumeButton;
  public RelativeLayout weekActivePlan;
  public RelativeLayout mainParentLayout;
  public TextView feedbackDate2;
  public TextView subsPurchaseButton;
  public TextView termsOfUseLink;
  public TextView feedbackDate3;
  public ElasticCardView subsPurchaseCard;
  public TextView privacyPolicyLink;
  /**
   * Main-looper handler created in onCreateView. onClick and continueFlow post delayedRunnable on
   * it after purchase taps. releaseResources sets it to null, so every posting site checks it
   * first.
   */
  public Handler uiHandler;
  public CountryDetector countryDetector;
  public ElasticCardView inAppPurchaseCard;
  public TextView purchaseSuccessTitle;
  /**
   * Created in onCreateView as ge4 bound to this fragment. It is posted after each purchase or
   * plan tap: after 800 ms for the purchase buttons and after clickDelay for the plan cards.
   * releaseResources removes its pending posts before dropping it.
   */
  public ge4 delayedRunnable;
  /**
   * Separate main-looper handler for the get-started auto action. onViewCreated or cancelAutoShow
   * creates it on first need, so removeCallbacks in cancelAutoShow always has a handler to act on.
   */
  public Handler delayHandler;
  public ElasticCardView consumeCard;
  public TextView attention;
  /**
   * Auto action posted from onViewCreated when the sheet was opened from get started;
   * cancelAutoShow removes it on the first tap.
   */
  public ee4 autoShowRunnable;
  public TextView faqLink;
  public TextView weeklyPriceDetails;
  public TextView supportLink;
  public TextView attentionFullScreen;
  public RelativeLayout twelveMonthMain;
  public TextView restorePurchase;
  public RelativeLayout sixMonthMain;
  public TextView successTermsOfUseLink;
  public RelativeLayout oneMonthMain;
  public TextView successPrivacyPolicyLink;
  public DecimalFormat priceFormat;
  public RelativeLayout weekMain;
  public RelativeLayout parentTwelveMonths;
  public TextView successFaq;
  /**
   * Image loader built with size 10 in onAttach. loadImage and onViewCreated rebuild it when it is
   * null before they load drawables into views.
   */
  public BitmapPool imageLoader;
  public RelativeLayout parentOneMonth;
  public TextView successSupport;
  /**
   * Built in onCreate from border_rect_offer_selection with a left-to-right color list, then set
   * as the offer container background in onViewCreated. It stays null if the activity was not
   * ready during onCreate.
   */
  public GradientDrawable lifetimeGradient;
  public RelativeLayout parentSixMonths;
  public View restoreView;
  public RelativeLayout parentWeek;
  public TextView noCommitTagLine;
  public View rootView;
  public RelativeLayout sixMonthOfferLabel;
  public Activity activity;
  public RelativeLayout twelveMonthOfferLabel;
  /**
   * Analytics payload filled by buildPurchaseData. It is created once and reused, so a field set
   * by an earlier call keeps its value when a later call has nothing for it.
   */
  public UserPurchaseData purchaseData;
  public LinearLayout ratingView;
  /**
   * Created by getDesignRepository on first use. releaseResources clears it, and the next call to
   * getDesignRepository builds a new one.
   */
  public DesignRepository designRepository;
  public LinearLayout allPurchaseView;
  public LinearLayout subsDetailsContainer;
  // 1 = month, 2 = six months, 3 = twelve months, 5 = week, 0 = one time
  public int selectedPlanType = 0;
  /**
   * Holds this placeholder until onCreate replaces it with the app_name string. It feeds the
   * billing error message and the subscription description, and releaseResources sets it to null.
   */
  public String appName = "DemoApp";
  /**
   * Product ids read from string resources in onCreate. Stored purchases are compared with these
   * by exact string equality in the if-else chains of applyCurrentPurchase, loadPageAt and
   * isSubscriptionValid, and the inactive lists below are checked only after all of them. Those
   * callers skip an empty stored id before comparing, so an id left empty in resources matches
   * nothing.
   */
  public String adFreePurchaseId = "";
  public String studentAdFreePurchaseId = "";
  public String weeklyPurchaseId = "";
  public String monthlyPurchaseId = "";
  public String sixMonthPurchaseId = "";
  public String twelveMonthPurchaseId = "";
  public String metaAdFreePurchaseId = "";
  public String metaWeeklyPurchaseId = "";
  public String metaTwelveMonthPurchaseId = "";
  public String metaOffersTwelveMonthPurchaseId = "";
  public String studentWeeklyPurchaseId = "";
  public String studentMonthlyPurchaseId = "";
  public String studentSixMonthPurchaseId = "";
  public String studentTwelveMonthPurchaseId = "";
  public String offersMonthlyPurchaseId = "";
  public String offersSixMonthPurchaseId = "";
  public String offersTwelveMonthPurchaseId = "";
  public String studentOffersMonthlyPurchaseId = "";
  public String studentOffersSixMonthPurchaseId = "";
  public String studentOffersTwelveMonthPurchaseId = "";
  public String scholarshipMonthlyPurchaseId = "";
  public String scholarshipSixMonthPurchaseId = "";
  public String scholarshipTwelveMonthPurchaseId = "";
  /**
   * Inactive product ids loaded from string-array resources; onCreate clears and refills them. A
   * load failure is printed and leaves the list empty. The is...Id helpers scan these lists so
   * that a stored id that is not one of the active ids can still be mapped to a period.
   */
  public final ArrayList<String> inactiveWeeklyIds = new ArrayList<>();
  public final ArrayList<String> inactiveMonthlyIds = new ArrayList<>();
  public final ArrayList<String> inactiveSixMonthIds = new ArrayList<>();
  public final ArrayList<String> inactiveTwelveMonthIds = new ArrayList<>();
  public final ArrayList<String> studentInactiveWeeklyIds = new ArrayList<>();
  public final ArrayList<String> studentInactiveMonthlyIds = new ArrayList<>();
  public final ArrayList<String> studentInactiveSixMonthIds = new ArrayList<>();
  public final ArrayList<String> studentInactiveTwelveMonthIds = new ArrayList<>();
  /**
   * Product ids used to launch purchases and to match cards. They are first taken from
   * BillingManager in onCreate and reloaded by loadActivePlanIds. applyCurrentPurchase may replace
   * one with the owned product id, and getActivePlanId and getSelectedPlanId read them by plan
   * type.
   */
  public String inAppPlanId = "";
  public String weeklyPlanId = "";
  public String monthlyPlanId = "";
  public String sixMonthPlanId = "";
  public String twelveMonthPlanId = "";
  /**
   * Purchase kind the user has picked, compared with inAppType and subsType. All three start
   * empty, so isInAppSelected returns true until onCreate loads the type strings.
   */
  public String currentPurchaseType = "";
  /**
   * Layout mode read from the APPLICATION_PURCHASE_TYPE resource. displayPurchaseSelectionUI and
   * applyDefaultSelection compare it with inAppType, subsType and bothType; any other value draws
   * nothing in displayPurchaseSelectionUI.
   */
  public String applicationPurchaseType = "";
  public String inAppType = "";
  public String subsType = "";
  public String bothType = "";
  public String restoreTryAgainMessage = "";
  /**
   * Set just before a purchase is launched. loadPageAt and deletePage clear it on failure. While
   * it is set, the validation paths report the purchase to analytics, and when the purchase is
   * auto-renewing or one-time they also unlock locked designs and clear the flag.
   */
  public boolean isPurchaseInProgress = false;
  public boolean offerEnabled = true;
  public String queryInventoryFailedMessage = "";
  /**
   * Static price texts from resources. They are shown when the store returns no pricing phase, and
   * in the store path they are passed to Logger2.applyPrice together with the formatted store
   * price.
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
  /**
   * Format template for the offer line; its first argument is the discount amount text.
   */
  public String lifetimeOfferPriceText = "";
  /**
   * Static per-period texts from resources, used by the fallback price paths. The period is chosen
   * by basePlanId, the same way as in the store path of updateSubsPrices.
   */
  public String perWeekOfMonth = "";
  public String perWeekOfSixMonth = "";
  public String perWeekOfTwelveMonth = "";
  public String perSixMonthOfTwelveMonth = "";
  public String perMonthOfTwelveMonth = "";
  public String perMonthOfSixMonth = "";
  public String studentPerWeekOfMonth = "";
  public String studentPerWeekOfSixMonth = "";
  public String studentPerWeekOfTwelveMonth = "";
  public String studentPerSixMonthOfTwelveMonth = "";
  public String studentPerMonthOfTwelveMonth = "";
  public String studentPerMonthOfSixMonth = "";
  /**
   * Last fallback for getCurrencySymbol, used when the pricing phase yields neither a symbol nor a
   * currency code.
   */
  public String priceCurrency = "";
  /**
   * Suffixes appended after the per-period prices. onCreate reads perMonthTag twice from the same
   * resource.
   */
  public String perWeekTag = "";
  public String perMonthTag = "";
  public String perSixMonthTag = "";
  public String subsDescriptionText = "";
  /**
   * String.format templates that take one argument, the plan's price text. subsDescriptionText
   * takes appName instead.
   */
  public String weeklyPriceDescription = "";
  public String monthlyPriceDescription = "";
  public String sixMonthPriceDescription = "";
  public String yearlyPriceDescription = "";
  public String continueText = "";
  public String manageSubscriptionsText = "";
  public String resubscribeText = "";
  public String termsOfUseUrl = "";
  public String faqUrl = "";
  public String supportUrl = "";
  public String privacyPolicyUrl = "";
  public String nothingToRestoreMessage = "";
  public String restoredSuccessfullyMessage = "";
  /**
   * Tap guard for the purchase and plan taps in onClick. Each accepted tap sets it to false. While
   * it is false those cases skip their work and only post delayedRunnable.
   */
  public boolean isClickEnabled = true;
  /**
   * Delay in milliseconds for posting delayedRunnable after a plan-card tap. It is 1000 when the
   * tap also started a purchase flow and 0 when the newly selected plan is already owned. A repeat
   * tap on the card that is already selected reuses the last value.
   */
  public int clickDelay = 0;
  /**
   * Plan whose period is the unit of the comparison lines. A weekly base shows the other cards per
   * week, a monthly base per month, and a six-month base shows the twelve-month card per six
   * months. onCreate starts it at twelveMonthPlanId, and updateBasePlanId keeps the old value when
   * every plan id is empty.
   */
  public String basePlanId = "";
  /**
   * Purchase flag as it was when onCreate ran. refreshFragmentsOnPurchaseChange compares it with
   * the current flag to detect a purchase change made while the sheet was open.
   */
  public boolean wasPurchased = false;
  /**
   * Launch arguments read in onCreate and copied into each analytics bundle. Bundle.getString
   * returns null for a missing key, which is why every use checks for null. comeFrom also forms
   * the event names, for example open_purchase_from_home.
   */
  public String comeFrom = "";
  public String comeFromOnboarding = "";
  public String isFrom = "";
  public String templateId = "";
  public String templateName = "";
  public String categoryName = "";
  public String isPro = "";
  public String templateType = "";
  public String searchText = "";
  /**
   * Set by onPurchaseStarting when comeFrom is present. It is cleared by whichever of the success
   * or failure logs fires first, so one logged click produces at most one outcome event.
   */
  public boolean purchaseClickLogged = false;
  /**
   * Count read in onCreate before the stored counter is incremented. The field therefore holds the
   * value from before this opening, while the store holds one more.
   */
  public int purchaseScreenCount = -1;
  /**
   * Set by cancelAutoShow when a tap happens on a sheet opened from get started.
   */
  public boolean autoShowCancelled = false;

  /**
   * Opens link in a custom tab with its title shown and the URL bar hidden on scroll, only while
   * the activity is alive. Store links go to the store package when it is installed. Any link not
   * handled that way goes to the second checked package when that one is installed, and otherwise
   * to whatever handler the system picks. Launch failures are not caught here; each call in
   * onClick is wrapped and shows err_no_app_found.
   */
  public static void openExternalLink(Activity activity, String link) {
    if (ContextUtils.isActivityAlive(activity)) {
      CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
      customTabsIntent.setShowTitle(true);
      customTabsIntent.enableUrlBarHiding();
      // The OR sets the alpha byte to full, so a resource color of 0x803366CC becomes 0xFF3366CC
      // and the toolbar is opaque.
      int toolbarColor = ColorResources.getColor(activity, R.color.colorStart) | 0xFF000000;
      customTabsIntent.setToolbarColor(toolbarColor);
      CustomTabsIntent customTabsSession = customTabsIntent.build();
      Intent intent = customTabsSession.intent;
      // Result discarded; each launch below parses the URI again.
      Objects.toString(Uri.parse(link));
      // Checks to see if the Google Play Store is available
      if ((link.startsWith("http://play.google.com/") || link.startsWith("https://play.google.com/"))
              && ContextUtils.isPackageInstalled(activity.getPackageManager(), "com.android.vending")) {
        // Binds to Google Play Store for a custom tab
        intent.setPackage("com.android.vending");
        // launchUrl starts the same intent object whose package was just set, which is what pins
        // the tab to that app.
        customTabsSession.launchUrl(activity, Uri.parse(link));
        return;
      }

      // Checks to see if Chrome is available
      if (ContextUtils.isPackageInstalled(activity.getPackageManager(), "com.android.chrome")) {
        // Binds to Chrome for a custom tab
        intent.setPackage("com.android.chrome");
        customTabsSession.launchUrl(activity, Uri.parse(link));
        return;
      }

      // Open link in custom tab
      customTabsSession.launchUrl(activity, Uri.parse(link));
    }
  }

  /**
   * Returns the purchase token of the saved purchase. It returns "" when nothing is purchased, no
   * info is stored, parsing fails, or the token is null or empty. Both launch methods pass this
   * value as the token to retain, so a first purchase sends an empty string.
   */
  public static String getActivePurchaseToken() {
    if (PreferenceStore.getInstance().isPurchased()
            && PreferenceStore.getInstance().getPurchaseInfo() != null
            && !CalendarUtils2.isPurchaseInfoEmpty()) {
      PurchaseInfo purchaseInfoOLD;
      try {
        // Any parse failure is printed and handled as if no purchase were stored.
        purchaseInfoOLD = (PurchaseInfo) JsonUtils.getGson()
                .fromJson(PreferenceStore.getInstance().getPurchaseInfo(), new TypeRef<>(PurchaseInfo.class));
      } catch (JsonException e) {
        e.printStackTrace();
        purchaseInfoOLD = null;
      } catch (Throwable e) {
        e.printStackTrace();
        purchaseInfoOLD = null;
      }

      if (purchaseInfoOLD != null && purchaseInfoOLD.getPurchaseToken() != null
              && !purchaseInfoOLD.getPurchaseToken().isEmpty()) {
        return purchaseInfoOLD.getPurchaseToken();
      }
    }

    return "";
  }

  /**
   * Opens the instant-offer dialog from the parent fragment manager, with a bundle describing how
   * the sheet was opened. It does this only while the host activity is alive. Any Throwable raised
   * on the way is printed and swallowed.
   */
  public final void showInstantOfferSheet() {
    try {
      FragmentActivity hostActivity = getActivity();
      if (hostActivity != null && ContextUtils.isActivityAlive(hostActivity)) {
        Bundle bundle = new Bundle();
        // Only non-empty values are added, so a missing argument leaves its key out instead of
        // storing an empty string. isFrom and comeFrom go under the same keys that onCreate and
        // userHasPurchasedPremium use.
        if (this.isFrom != null && !this.isFrom.isEmpty()) {
          bundle.putString("purchase_from ", this.isFrom);
        }
        if (this.comeFrom != null && !this.comeFrom.isEmpty()) {
          bundle.putString("is_from", this.comeFrom);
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
        if (this.isPro != null && !this.isPro.isEmpty()) {
          bundle.putString("is_pro", this.isPro);
        }
        if (this.templateType != null && !this.templateType.isEmpty()) {
          bundle.putString("template_type", this.templateType);
        }
        if (this.searchText != null && !this.searchText.isEmpty()) {
          bundle.putString("search_text", this.searchText);
        }
        OfferDialogFragment2 instantOfferFragment = OfferDialogFragment2.newInstance(hostActivity);
        instantOfferFragment.setCancelable(true);
        instantOfferFragment.setAnalyticsArguments(bundle);
        // Set to null before show, so no dismiss callback is attached to the dialog.
        instantOfferFragment.dismissCallback = null;
        instantOfferFragment.show(getParentFragmentManager(), "PW_InstantOfferFragment");
        // show only commits a fragment transaction, so this style is still set before the dialog
        // is actually created.
        instantOfferFragment.setStyle(0, R.style.InstantOfferStyle);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Picks the follow-up sheet after closing. It opens the scholarship sheet when the stored
   * onboarding answers give the role Student, and the instant offer otherwise, including when no
   * answers are stored. The answers are parsed from PreferenceStore JSON. The role is null-safe,
   * trimmed and compared ignoring case, so " student " also matches.
   */
  public final void showScholarshipOrInstantOffer() {
    if (PreferenceStore.getInstance().getOnboardingAnswers() != null
            && !PreferenceStore.getInstance().getOnboardingAnswers().isEmpty()) {
      String onboardingJson = PreferenceStore.getInstance().getOnboardingAnswers();
      OnboardingAnswers onboardingAnswers =
              (OnboardingAnswers) CalendarUtils2.fromJson(JsonUtils.getGson(), OnboardingAnswers.class, onboardingJson);
      // Result discarded; the condition below evaluates the same expression again.
      StringUtils3.getInstance().nullToEmpty(onboardingAnswers.getUserRole()).trim();
      if (StringUtils3.getInstance().nullToEmpty(onboardingAnswers.getUserRole()).trim().equalsIgnoreCase("Student")) {
        try {
          FragmentActivity hostActivity = getActivity();
          if (hostActivity != null && ContextUtils.isActivityAlive(hostActivity)) {
            View parentLayout = this.mainParentLayout;
            if (parentLayout != null) {
              // Gives the purchase sheet's root layout a negative top padding just before the
              // scholarship sheet opens over it.
              parentLayout.setPadding(0, -5, 0, 0);
            }
            Bundle bundle = new Bundle();
            if (this.isFrom != null && !this.isFrom.isEmpty()) {
              bundle.putString("purchase_from ", this.isFrom);
            }
            if (this.comeFrom != null && !this.comeFrom.isEmpty()) {
              bundle.putString("is_from", this.comeFrom);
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
            if (this.isPro != null && !this.isPro.isEmpty()) {
              bundle.putString("is_pro", this.isPro);
            }
            if (this.templateType != null && !this.templateType.isEmpty()) {
              bundle.putString("template_type", this.templateType);
            }
            if (this.searchText != null && !this.searchText.isEmpty()) {
              bundle.putString("search_text", this.searchText);
            }
            PurchaseOfferFragment purchaseOfferFragment = PurchaseOfferFragment.newInstance(hostActivity);
            purchaseOfferFragment.setAnalyticsBundle(bundle);
            purchaseOfferFragment.setCancelable(true);
            purchaseOfferFragment.callback = null;
            purchaseOfferFragment.show(getParentFragmentManager(), "PW_ScholarShipFragment");
            purchaseOfferFragment.setStyle(0, R.style.InstantOfferStyle);
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
      } else {
        showInstantOfferSheet();
      }
      // Returning here limits the trailing call to the case where no answers are stored.
      return;
    }
    showInstantOfferSheet();
  }

  /**
   * Verification result callback. It redraws from the stored purchase state, just as
   * onPurchaseUpdated and onSubscriptionUpdated do.
   */
  @Override
  public final void onPurchasesVerified(SyncTrigger purchaseType2) {
    setUiAfterValidation(purchaseType2);
  }

  /**
   * Tablet portrait weights for the centred card. The spacer views above and below get 0.15 each
   * and the card gets 0.7, which sum to 1.0. Each view's layout params are cast to
   * LinearLayout.LayoutParams, so these views must sit in a LinearLayout.
   * setLayoutWeightsLandscape sets the landscape values.
   */
  public final void setLayoutWeightsPortrait() {
    View layWidth = this.layWidth;
    if (layWidth != null) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layWidth.getLayoutParams();
      params.weight = 0.6F;
      this.layWidth.setLayoutParams(params);
    }

    View layContainer = this.layContainer;
    if (layContainer != null) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layContainer.getLayoutParams();
      params.weight = 0.7F;
      this.layContainer.setLayoutParams(params);
    }

    View viewBottom = this.viewBottom;
    if (viewBottom != null) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
      params.weight = 0.15F;
      this.viewBottom.setLayoutParams(params);
    }

    View viewTop = this.viewTop;
    if (viewTop != null) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
      params.weight = 0.15F;
      this.viewTop.setLayoutParams(params);
    }
  }

  /**
   * Failure callback that carries a message. It appends a marker and logs the message as a screen
   * error. Then, if the fragment is still attached to a live activity, it runs he4 with kind 1 on
   * the UI thread. A null or empty message skips only the logging.
   */
  @Override
  public final void renamePage(String err, SyncTrigger purchaseType2) {
    if (err != null && !err.isEmpty()) {
      // For err "timeout" the logged text is "timeout> onProductDetailsFailed() " followed by a
      // newline.
      String errorMessage = err.concat("> onProductDetailsFailed() \n");
      ContextUtils.logScreenError(this.activity, "PURCHASE_SCREEN_V3", errorMessage);
    }

    if (ContextUtils.isActivityAlive(this.activity) && this.isAdded()) {
      this.activity.runOnUiThread(new he4(this, purchaseType2, 1));
    }
  }

  /**
   * Logs the click, then launches inAppPlanId as an inapp purchase and passes the saved purchase
   * token so an existing purchase can be replaced. isPurchaseInProgress is set before the launch,
   * so validation callbacks that arrive afterwards treat their result as this purchase.
   */
  public final void launchInAppPurchase() {
    this.onPurchaseStarting();
    // Result discarded; no launch decision depends on the product details here.
    if (BillingManager.getInstance().productDetails != null) {
      BillingManager.getInstance().productDetails.isEmpty();
    }

    String retainPurchaseToken = getActivePurchaseToken();
    isPurchaseInProgress = true;
    BillingManager.getInstance().launchPurchase(
            this.activity,
            "inapp",
            this.inAppPlanId,
            retainPurchaseToken,
            SyncTrigger.PURCHASE_IN_APP,
            OfferPlanType.ONE_TIME,
            "PURCHASE_SCREEN_V3");
  }

  /**
   * Launches the subscription planId. When a purchase is already stored (getCurrentPurchaseId is
   * not empty), it calls launchUpgradePurchase with that id as the old plan; otherwise it calls
   * launchPurchase. Both paths pass the saved token and mark the purchase as in progress first.
   */
  public final void launchSubsPurchase(String planId) {
    this.onPurchaseStarting();
    String oldPlanId = this.getCurrentPurchaseId();
    String retainPurchaseToken = getActivePurchaseToken();
    if (BillingManager.getInstance().productDetails != null) {
      BillingManager.getInstance().productDetails.size();
    }

    // For example, owning the monthly id and tapping the yearly card sends the monthly id here as
    // oldPlanId.
    if (!oldPlanId.isEmpty()) {
      isPurchaseInProgress = true;
      BillingManager.getInstance().launchUpgradePurchase(
              this.activity,
              "subs",
              planId,
              oldPlanId,
              retainPurchaseToken,
              SyncTrigger.PURCHASE_SUBS,
              OfferPlanType.BASE_PLAN,
              "PURCHASE_SCREEN_V3");
      return;
    }
    isPurchaseInProgress = true;
    BillingManager.getInstance().launchPurchase(
            this.activity,
            "subs",
            planId,
            retainPurchaseToken,
            SyncTrigger.PURCHASE_SUBS,
            OfferPlanType.BASE_PLAN,
            "PURCHASE_SCREEN_V3");
  }

  /**
   * Switches to the owned look. It hides the one-time offer and the buttons, sets the
   * after-purchase title texts, and gives the card for selectedPlanType a green border and its
   * active badge. The card is chosen from the selection, not from the stored product id, so types
   * 0 and 4 mark no card.
   */
  public final void showAfterPurchaseTitles() {
    hideOneTimeOffer();
    hidePurchaseButtons();
    if (purchaseTitle != null) {
      purchaseTitle.setText(R.string.after_purchase_P_title);
    }

    if (purchaseSubTitle != null) {
      purchaseSubTitle.setText(R.string.after_purchase_P_sub_title);
    }

    // Mark the active plan in green
    int planType = this.selectedPlanType;
    if (planType == 1) {
      if (oneMonthMain != null && oneMonthActivePlan != null) {
        oneMonthMain.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_green));
        oneMonthActivePlan.setVisibility(View.VISIBLE);
      }
    } else if (planType == 2) {
      if (sixMonthMain != null && sixMonthActivePlan != null) {
        sixMonthMain.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_green));
        sixMonthActivePlan.setVisibility(View.VISIBLE);
      }
    } else if (planType == 3) {
      if (twelveMonthMain != null && twelveMonthActivePlan != null) {
        twelveMonthMain.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_green));
        twelveMonthActivePlan.setVisibility(View.VISIBLE);
      }
    } else if (planType == 5) {
      if (weekMain != null && weekActivePlan != null) {
        weekMain.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_green));
        weekActivePlan.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public final void loadPageAt(int errorCode,
                                   String errorMessage,
                                   int errorSource,
                                   SyncTrigger purchaseType2) {
    // Cleared first, so every failure, including the restore case that returns just below, ends
    // the in-progress state.
    isPurchaseInProgress = false;
    if (purchaseType2 == SyncTrigger.RESTORE) {
      Logger2.showToast(this.activity, this.restoreTryAgainMessage);
      return;
    }
    String retainPurchaseId = "";
    String msg_1;
    String msg_2;
    String error_title_msg;
    // errorSource chooses which step the message names: 0 for the connection or launch, 1 for the
    // purchases query. Any other value leaves all three message parts empty.
    if (errorSource == 0) {
      msg_1 = "establishConnection ";
      msg_2 = "onPurchasesUpdated()";
      error_title_msg = "Error occurred while BillingClient establish OR core.Purchase flow lunch failed.";
    } else if (errorSource == 1) {
      msg_1 = "queryPurchasesAsync ";
      msg_2 = "onQueryPurchasesResponse()";
      error_title_msg = "Error occurred while QueryPurchase failed.";
    } else {
      msg_1 = "";
      msg_2 = "";
      error_title_msg = "";
    }

    String errorCallMsg = ContextUtils.buildBillingErrorMessage(
            "InAppBilling", msg_1, msg_2, error_title_msg, errorCode, this.appName, errorMessage);
    // Runs before the code checks, so even a user cancel (code 1) emits the failure event when a
    // click was logged.
    logPurchaseFailed();
    // Response codes of the billing library: -2, -1, 2, 4, 8 and 12 show the message,
    // 1 (user canceled) does nothing
    if (errorCode != -2 && errorCode != -1) {
      if (errorCode == 1) {
        return;
      }
      if (errorCode != 2) {
        // Code 3 records the message, then checks a stored subscription locally against its
        // purchase time. If the subscription has lapsed, or if no product id or purchase time is
        // stored, the purchase is cleared through userHasNotPurchased. Nothing changes when
        // nothing is marked purchased or when the stored id matches none of the known ids.
        if (errorCode == 3) {
          CrashReporter.getInstance();
          CrashReporter.getInstance().recordException(new Exception(errorCallMsg));
          if (PreferenceStore.getInstance().isPurchased()) {
            if (PreferenceStore.getInstance().getPurchaseInfo() != null && !CalendarUtils2.isPurchaseInfoEmpty()) {
              PurchaseInfo purchaseInfoOLD = null;
              try {
                purchaseInfoOLD = (PurchaseInfo) JsonUtils.getGson()
                        .fromJson(PreferenceStore.getInstance().getPurchaseInfo(), new TypeRef<>(PurchaseInfo.class));
              } catch (JsonException e) {
                e.printStackTrace();
              } catch (Throwable e) {
                e.printStackTrace();
              }

              // Takes the first product id that is non-null and non-empty; for example, ids ["",
              // "p1"] give "p1".
              if (purchaseInfoOLD != null && CalendarUtils2.getProductIdCount(purchaseInfoOLD) > 0) {
                Iterator iterator = purchaseInfoOLD.getProductIds().iterator();
                while (iterator.hasNext()) {
                  String purchaseId = (String) iterator.next();
                  if (purchaseId != null && purchaseId.length() > 0) {
                    retainPurchaseId = purchaseId;
                    break;
                  }
                }
              }

              // A missing purchaseInfoOLD or a zero time gives 0, which sends the flow to the else
              // branch below.
              long purchaseTimeLong = purchaseInfoOLD != null && purchaseInfoOLD.getPurchaseTime() != 0L
                      ? purchaseInfoOLD.getPurchaseTime() : 0L;
              // Each branch checks its own id against isSubscriptionValid. If the same string
              // appears in two sets, the branch listed first wins.
              if (!retainPurchaseId.isEmpty() && purchaseTimeLong != 0L) {
                if (monthlyPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(monthlyPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (studentMonthlyPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(studentMonthlyPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (sixMonthPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(sixMonthPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (studentSixMonthPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(studentSixMonthPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (twelveMonthPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(twelveMonthPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (studentTwelveMonthPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(studentTwelveMonthPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (offersMonthlyPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(offersMonthlyPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (studentOffersMonthlyPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(studentOffersMonthlyPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (offersSixMonthPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(offersSixMonthPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (studentOffersSixMonthPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(studentOffersSixMonthPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (offersTwelveMonthPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(offersTwelveMonthPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (studentOffersTwelveMonthPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(studentOffersTwelveMonthPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (scholarshipMonthlyPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(scholarshipMonthlyPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (scholarshipSixMonthPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(scholarshipSixMonthPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (scholarshipTwelveMonthPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(scholarshipTwelveMonthPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (weeklyPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(weeklyPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (studentWeeklyPurchaseId.equals(retainPurchaseId)) {
                  Long purchaseTime = purchaseInfoOLD.getPurchaseTime();
                  if (!isSubscriptionValid(studentWeeklyPurchaseId, purchaseTime)) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (isInactiveWeeklyId(retainPurchaseId)) {
                  if (!isSubscriptionValid(retainPurchaseId, purchaseInfoOLD.getPurchaseTime())) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (isInactiveMonthlyId(retainPurchaseId)) {
                  if (!isSubscriptionValid(retainPurchaseId, purchaseInfoOLD.getPurchaseTime())) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (isInactiveSixMonthId(retainPurchaseId)) {
                  if (!isSubscriptionValid(retainPurchaseId, purchaseInfoOLD.getPurchaseTime())) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (isInactiveTwelveMonthId(retainPurchaseId)) {
                  if (!isSubscriptionValid(retainPurchaseId, purchaseInfoOLD.getPurchaseTime())) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (isStudentInactiveWeeklyId(retainPurchaseId)) {
                  if (!isSubscriptionValid(retainPurchaseId, purchaseInfoOLD.getPurchaseTime())) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (isStudentMonthlyId(retainPurchaseId)) {
                  if (!isSubscriptionValid(retainPurchaseId, purchaseInfoOLD.getPurchaseTime())) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (isStudentSixMonthId(retainPurchaseId)) {
                  if (!isSubscriptionValid(retainPurchaseId, purchaseInfoOLD.getPurchaseTime())) {
                    userHasNotPurchased(false, purchaseType2);
                  }
                } else if (isStudentTwelveMonthId(retainPurchaseId)
                        && !isSubscriptionValid(retainPurchaseId, purchaseInfoOLD.getPurchaseTime())) {
                  userHasNotPurchased(false, purchaseType2);
                }
              } else {
                userHasNotPurchased(false, purchaseType2);
              }
            } else {
              userHasNotPurchased(false, purchaseType2);
            }
          }
          // Returns without the toast below, whatever the local check found.
          return;
        }
        if (errorCode != 4) {
          // Code 7 marks the user premium with no purchase info. When the one-time type is
          // selected it passes true, so userHasPurchasedPremium takes its already-owned branch and
          // shows the success layout.
          if (errorCode == 7) {
            if (isInAppSelected()) {
              userHasPurchasedPremium(null, true, purchaseType2);
              return;
            }
            userHasPurchasedPremium(null, false, purchaseType2);
            return;
          }
          // Any other code that reaches this point is recorded and returns; 8 and 12 fall through
          // to the toast.
          if (errorCode != 8 && errorCode != 12) {
            CrashReporter.getInstance();
            CrashReporter.getInstance().recordException(new Exception(errorCallMsg));
            return;
          }
        }
      }
    }
    Logger2.showToast(this.activity, errorMessage);
  }

  /**
   * Stops the pending get-started auto action and records that it was cancelled. Only sheets
   * opened from get started are affected. The handler is created when missing because
   * removeCallbacks needs one.
   */
  public final void cancelAutoShow() {
    if (isFromGetStarted) {
      autoShowCancelled = true;
      if (delayHandler == null) {
        delayHandler = new Handler(Looper.getMainLooper());
      }
      delayHandler.removeCallbacks(autoShowRunnable);
    }
  }

  /**
   * Purchases-query result callback. While the fragment is attached, it hands the list and the
   * trigger to dk0 with kind 12 on the UI thread; otherwise the result is dropped.
   */
  @Override
  public final void queryPages(List purchases, SyncTrigger purchaseType2) {
    if (ContextUtils.isActivityAlive(this.activity) && this.isAdded()) {
      this.activity.runOnUiThread(new dk0(this, purchases, purchaseType2, 12, false));
    }
  }

  /**
   * Reloads every plan id from BillingManager, which undoes any owned id that applyCurrentPurchase
   * wrote. The not-purchased paths call it before they redraw.
   */
  public final void loadActivePlanIds() {
    weeklyPlanId = BillingManager.getInstance().getWeeklyPlanId();
    monthlyPlanId = BillingManager.getInstance().getMonthlyPlanId();
    sixMonthPlanId = BillingManager.getInstance().getSixMonthPlanId();
    twelveMonthPlanId = BillingManager.getInstance().getTwelveMonthPlanId();
    inAppPlanId = BillingManager.getInstance().getInAppPlanId();
  }

  /**
   * Reloads every plan id except the one of the given plan type.
   */
  public final void loadOtherPlanIds(int planType) {
    // Types 4, 0 and any unknown value reload nothing, and this method never reloads inAppPlanId.
    if (planType == 1) {
      weeklyPlanId = BillingManager.getInstance().getWeeklyPlanId();
      sixMonthPlanId = BillingManager.getInstance().getSixMonthPlanId();
      twelveMonthPlanId = BillingManager.getInstance().getTwelveMonthPlanId();
    } else if (planType == 2) {
      weeklyPlanId = BillingManager.getInstance().getWeeklyPlanId();
      monthlyPlanId = BillingManager.getInstance().getMonthlyPlanId();
      twelveMonthPlanId = BillingManager.getInstance().getTwelveMonthPlanId();
    } else if (planType == 3) {
      weeklyPlanId = BillingManager.getInstance().getWeeklyPlanId();
      monthlyPlanId = BillingManager.getInstance().getMonthlyPlanId();
      sixMonthPlanId = BillingManager.getInstance().getSixMonthPlanId();
    } else if (planType == 5) {
      monthlyPlanId = BillingManager.getInstance().getMonthlyPlanId();
      sixMonthPlanId = BillingManager.getInstance().getSixMonthPlanId();
      twelveMonthPlanId = BillingManager.getInstance().getTwelveMonthPlanId();
    }
  }

  /**
   * Styles the one-time card as selected: orange border, orange label background and no gray
   * foreground. It also shows the in-app button. resetOneTimePlan reverses the styling.
   */
  public final void selectOneTimePlan() {
    showInAppPurchaseButton();
    if (oneTimeBorderLayout != null && oneTimePurchaseLayout != null) {
      oneTimeBorderLayout.setBackground(
              ColorResources.getDrawable(this.activity, R.drawable.border_rect_orange_selecte));
      oneTimePurchaseLayout.setBackground(
              ColorResources.getDrawable(this.activity, R.drawable.bg_premium_offer_lable_orange));
      oneTimePurchaseLayout.setForeground(null);
    }
  }

  /**
   * Sets basePlanId to the first non-empty id among weekly, monthly, six-month and twelve-month;
   * for example, with weekly empty and monthly set, monthly wins. If every id is empty the
   * previous value stays. When a base is set, its offer pricing is looked up, and it is logged
   * only when an offer token exists.
   */
  public final void updateBasePlanId() {
    if (getActivePlanId(5) != null && !getActivePlanId(5).isEmpty()) {
      basePlanId = getActivePlanId(5);
    } else if (monthlyPlanId != null && !monthlyPlanId.isEmpty()) {
      basePlanId = monthlyPlanId;
    } else if (sixMonthPlanId != null && !sixMonthPlanId.isEmpty()) {
      basePlanId = sixMonthPlanId;
    } else if (twelveMonthPlanId != null && !twelveMonthPlanId.isEmpty()) {
      basePlanId = twelveMonthPlanId;
    }

    if (basePlanId != null && !basePlanId.isEmpty()) {
      OfferPricing offerPricing = Logger2.getOfferPricing(
              basePlanId, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", this.activity);
      if (offerPricing != null && offerPricing.offerToken != null) {
        Logger2.logOfferPricing(
                offerPricing, "PurchaseAppFragmentRedesign_V4", "Fun : getPriceAmountInMicros", this.activity);
      }
    }
  }

  /**
   * When apply is true, resets the selection to the resource default and derives
   * currentPurchaseType from the layout mode. One-time mode forces inapp and subscription mode
   * forces subs. In mixed mode a default of 1, 2, 3 or 5 means subs and 4 means inapp. Any other
   * default in mixed mode keeps the previous type, and apply false changes nothing.
   */
  public final void applyDefaultSelection(boolean apply) {
    if (apply) {
      selectedPlanType = PurchaseFragment3.defaultPurchaseSelection;
      if (applicationPurchaseType.equals(inAppType)) {
        currentPurchaseType = inAppType;
        return;
      }

      if (applicationPurchaseType.equals(subsType)) {
        currentPurchaseType = subsType;
        return;
      }
      if (applicationPurchaseType.equals(bothType)) {
        int selection = PurchaseFragment3.defaultPurchaseSelection;
        if (selection != 1 && selection != 2 && selection != 3) {
          if (selection == 4) {
            currentPurchaseType = inAppType;
            return;
          }
          if (selection != 5) {
            return;
          }
        }
        currentPurchaseType = subsType;
      }
    }
  }

  /**
   * Sends a purchase to analytics. The purchase's original JSON is parsed strictly into a
   * PurchaseResponse, copied into purchaseData together with the device and user context, and sent
   * as a background event. A null purchase sends nothing.
   */
  public final void reportPurchase(PurchaseInfo purchaseInfo) {
    if (purchaseInfo != null) {
      String purchaseJson = purchaseInfo.originalJson;
      buildPurchaseData(
              (PurchaseResponse) CalendarUtils2.fromJson(JsonUtils.getStrictGson(), PurchaseResponse.class, purchaseJson));
      AnalyticsTracker tracker = AnalyticsTracker.getInstance();
      UserPurchaseData data = this.purchaseData;
      if (data != null) {
        data.toString();
      }
      tracker.send(this.purchaseData, AnalyticsSource.BACKGROUND);
    }
  }

  /**
   * Fills the reused purchaseData from the response and the app context. Each field is written
   * only when its source value is present, so a value from an earlier purchase stays when the new
   * one lacks it. For example, a response without a purchase id keeps the previous plan.
   */
  public final void buildPurchaseData(PurchaseResponse paymentResponse) {
    paymentResponse.getPurchaseID();
    if (purchaseData == null) {
      purchaseData = new UserPurchaseData();
    }

    // The app id is a fixed 2 in every payload.
    purchaseData.setAppId(2);

    // -1 means no stored user id; in that case the user id is left unset.
    if (PreferenceStore.getInstance().getUserId() != -1) {
      purchaseData.setUserId(PreferenceStore.getInstance().getUserId());
    }

    if (AppContext.getInstance().getCountry() != null && !BottomSheetHelper.isCountryEmpty()) {
      purchaseData.setCountry(AppContext.getInstance().getCountry());
    }

    if (BottomSheetHelper.getLocale() != null && !BottomSheetHelper.isLanguageEmpty()) {
      purchaseData.setLanguage(AppContext.getInstance().getLanguage());
    }

    if (paymentResponse.getPurchaseID() != null) {
      purchaseData.setPurchasePlan(paymentResponse.getPurchaseID());
    }

    String purchaseDate = Logger2.formatDate(paymentResponse.getPurchaseTime());
    if (purchaseDate != null && !purchaseDate.isEmpty()) {
      purchaseData.setPurchaseDate(purchaseDate);
    }

    // The design count is read from ContextUtils on every call, so it reflects the moment of
    // sending.
    purchaseData.setTotalDesigns(ContextUtils.getTotalDesigns());

    // Result discarded; the next line reads the device type again.
    AppContext.getInstance().getDeviceType();
    if (!AppContext.getInstance().getDeviceType().isEmpty()) {
      purchaseData.setDeviceType(AppContext.getInstance().getDeviceType());
    }

    if (AppContext.getInstance().getAppVersion() != null && !BottomSheetHelper.isAppVersionEmpty()) {
      purchaseData.setAppVersion(AppContext.getInstance().getAppVersion());
    }
    if (!BottomSheetHelper.isDeviceUuidEmpty()) {
      purchaseData.setDeviceUuid(AppContext.getInstance().getDeviceUuid());
    }
  }

  /**
   * Drops the non-view resources and cancels the delayed tap runnable. Both onDestroy and onDetach
   * call it, and the second call finds the fields already null and changes nothing. Afterwards
   * shouldContinueFlow returns false and onClick no longer posts.
   */
  public final void releaseResources() {
    if (priceFormat != null) {
      priceFormat = null;
    }

    if (designRepository != null) {
      designRepository = null;
    }

    if (appName != null) {
      appName = null;
    }

    Handler handler = this.uiHandler;
    // Callbacks are removed only when both objects are present, and the handler is dropped
    // together with the runnable.
    if (handler != null) {
      ge4 runnable = this.delayedRunnable;
      if (runnable != null) {
        handler.removeCallbacks(runnable);
        this.uiHandler = null;
        this.delayedRunnable = null;
      }
    }
  }

  /**
   * Fallback monthly text for when the store gives no usable pricing phase. It sets the full price
   * and the description from the static student or regular amount. A per-week line appears only
   * when the base plan is weekly; any other base hides that line. Exceptions are printed.
   */
  public final void setMonthlyFallbackPrice() {
    try {
      if (oneMonthPrice != null && oneMonthFullPrice != null && monthlyPriceDetails != null) {
        if (BillingManager.getInstance().isStudentPlan) {
          oneMonthFullPrice.setText(studentMonthlyAmount);
          monthlyPriceDetails.setText(String.format(monthlyPriceDescription, studentMonthlyAmount));
        } else {
          oneMonthFullPrice.setText(monthlyAmount);
          monthlyPriceDetails.setText(String.format(monthlyPriceDescription, monthlyAmount));
        }

        if (basePlanId.equals(getActivePlanId(5))) {
          oneMonthPrice.setVisibility(View.VISIBLE);
          if (BillingManager.getInstance().isStudentPlan) {
            oneMonthPrice.setText(studentPerWeekOfMonth + perWeekTag);
            return;
          }
          oneMonthPrice.setText(perWeekOfMonth + perWeekTag);
          return;
        }
        oneMonthPrice.setVisibility(View.GONE);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Closes the sheet. It clears ProManager's showing flag, dismisses, logs the close and refreshes
   * on a purchase change. For a sheet not opened from get started, the home screen or startup, it
   * then offers the scholarship or instant sheet while nothing is purchased. onCreate also calls
   * it for a recreated sheet, where isAdded decides whether anything happens.
   */
  public final void closeScreen() {
    try {
      if (isAdded()) {
        ProManager.isShowing = false;
        // The state-loss variant lets the dismissal run even after the host has saved its state.
        dismissAllowingStateLoss();
        logClose();
        refreshFragmentsOnPurchaseChange();
        if (!isFromGetStarted && !isComeFromHomeScreen && !isComeFromStartUp
                && !PreferenceStore.getInstance().isPurchased()) {
          this.showScholarshipOrInstantOffer();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reflects the stored purchase in the selection state. An ad-free id, regular or student,
   * switches to the success layout with inAppPlanId set to that id. A subscription id sets the
   * subs type, writes the id into the matching period's plan id field and selects that period
   * before redrawing, which lets updateSubsSelectionUI find the owned card by equality. Unknown
   * ids and an empty id change nothing.
   */
  public final void applyCurrentPurchase() {
    String retainPurchaseId = this.getCurrentPurchaseId();
    if (!retainPurchaseId.isEmpty()) {
      if (adFreePurchaseId.equals(retainPurchaseId)) {
        inAppPlanId = adFreePurchaseId;
        currentPurchaseType = inAppType;
        showPurchaseSuccess();
        hidePurchaseHeader();
        hideSubscriptionDetails();
        try {
          // The parsed info is not used; a parse failure is only printed.
          PurchaseInfo purchaseInfo = (PurchaseInfo) JsonUtils.getGson()
                  .fromJson(PreferenceStore.getInstance().getPurchaseInfo(), new TypeRef<>(PurchaseInfo.class));
        } catch (Throwable e) {
          e.printStackTrace();
        }
        String appTag = AppState2.appTag;
        View consumeCard = this.consumeCard;
        if (consumeCard != null) {
          consumeCard.setVisibility(View.GONE);
        }
      } else if (studentAdFreePurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = inAppType;
        inAppPlanId = studentAdFreePurchaseId;
        showPurchaseSuccess();
        hidePurchaseHeader();
        hideSubscriptionDetails();
        try {
          PurchaseInfo purchaseInfo = (PurchaseInfo) JsonUtils.getGson()
                  .fromJson(PreferenceStore.getInstance().getPurchaseInfo(), new TypeRef<>(PurchaseInfo.class));
        } catch (Throwable e) {
          e.printStackTrace();
        }
        String appTag = AppState2.appTag;
        View consumeCard = this.consumeCard;
        if (consumeCard != null) {
          consumeCard.setVisibility(View.GONE);
        }
      } else if (weeklyPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        weeklyPlanId = weeklyPurchaseId;
        selectedPlanType = 5;
        updateSubsSelectionUI();
      } else if (studentWeeklyPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        weeklyPlanId = studentWeeklyPurchaseId;
        selectedPlanType = 5;
        updateSubsSelectionUI();
      } else if (monthlyPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        monthlyPlanId = monthlyPurchaseId;
        selectedPlanType = 1;
        updateSubsSelectionUI();
      } else if (studentMonthlyPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        monthlyPlanId = studentMonthlyPurchaseId;
        selectedPlanType = 1;
        updateSubsSelectionUI();
      } else if (sixMonthPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        sixMonthPlanId = sixMonthPurchaseId;
        selectedPlanType = 2;
        updateSubsSelectionUI();
      } else if (studentSixMonthPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        sixMonthPlanId = studentSixMonthPurchaseId;
        selectedPlanType = 2;
        updateSubsSelectionUI();
      } else if (twelveMonthPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        twelveMonthPlanId = twelveMonthPurchaseId;
        selectedPlanType = 3;
        updateSubsSelectionUI();
      } else if (studentTwelveMonthPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        twelveMonthPlanId = studentTwelveMonthPurchaseId;
        selectedPlanType = 3;
        updateSubsSelectionUI();
      } else if (offersMonthlyPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        monthlyPlanId = offersMonthlyPurchaseId;
        selectedPlanType = 1;
        updateSubsSelectionUI();
      } else if (studentOffersMonthlyPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        monthlyPlanId = studentOffersMonthlyPurchaseId;
        selectedPlanType = 1;
        updateSubsSelectionUI();
      } else if (offersSixMonthPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        sixMonthPlanId = offersSixMonthPurchaseId;
        selectedPlanType = 2;
        updateSubsSelectionUI();
      } else if (studentOffersSixMonthPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        sixMonthPlanId = studentOffersSixMonthPurchaseId;
        selectedPlanType = 2;
        updateSubsSelectionUI();
      } else if (offersTwelveMonthPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        twelveMonthPlanId = offersTwelveMonthPurchaseId;
        selectedPlanType = 3;
        updateSubsSelectionUI();
      } else if (studentOffersTwelveMonthPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        twelveMonthPlanId = studentOffersTwelveMonthPurchaseId;
        selectedPlanType = 3;
        updateSubsSelectionUI();
      } else if (scholarshipMonthlyPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        monthlyPlanId = scholarshipMonthlyPurchaseId;
        selectedPlanType = 1;
        updateSubsSelectionUI();
      } else if (scholarshipSixMonthPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        sixMonthPlanId = scholarshipSixMonthPurchaseId;
        selectedPlanType = 2;
        updateSubsSelectionUI();
      } else if (scholarshipTwelveMonthPurchaseId.equals(retainPurchaseId)) {
        currentPurchaseType = subsType;
        twelveMonthPlanId = scholarshipTwelveMonthPurchaseId;
        selectedPlanType = 3;
        updateSubsSelectionUI();
      } else if (isInactiveWeeklyId(retainPurchaseId)) {
        currentPurchaseType = subsType;
        weeklyPlanId = retainPurchaseId;
        selectedPlanType = 5;
        updateSubsSelectionUI();
      } else if (isInactiveMonthlyId(retainPurchaseId)) {
        currentPurchaseType = subsType;
        monthlyPlanId = retainPurchaseId;
        selectedPlanType = 1;
        updateSubsSelectionUI();
      } else if (isInactiveSixMonthId(retainPurchaseId)) {
        currentPurchaseType = subsType;
        sixMonthPlanId = retainPurchaseId;
        selectedPlanType = 2;
        updateSubsSelectionUI();
      } else if (isInactiveTwelveMonthId(retainPurchaseId)) {
        currentPurchaseType = subsType;
        twelveMonthPlanId = retainPurchaseId;
        selectedPlanType = 3;
        updateSubsSelectionUI();
      } else if (isStudentInactiveWeeklyId(retainPurchaseId)) {
        currentPurchaseType = subsType;
        weeklyPlanId = retainPurchaseId;
        selectedPlanType = 5;
        updateSubsSelectionUI();
      } else if (isStudentMonthlyId(retainPurchaseId)) {
        currentPurchaseType = subsType;
        monthlyPlanId = retainPurchaseId;
        selectedPlanType = 1;
        updateSubsSelectionUI();
      } else if (isStudentSixMonthId(retainPurchaseId)) {
        currentPurchaseType = subsType;
        sixMonthPlanId = retainPurchaseId;
        selectedPlanType = 2;
        updateSubsSelectionUI();
      } else if (isStudentTwelveMonthId(retainPurchaseId)) {
        currentPurchaseType = subsType;
        twelveMonthPlanId = retainPurchaseId;
        selectedPlanType = 3;
        updateSubsSelectionUI();
      }
    }
  }

  /**
   * Hides the one-time purchase and consume buttons; the subscription button is left unchanged.
   */
  public final void hidePurchaseButtons() {
    View inAppPurchaseCard = this.inAppPurchaseCard;
    if (inAppPurchaseCard != null) {
      inAppPurchaseCard.setVisibility(View.GONE);
    }
    View consumeCard = this.consumeCard;
    if (consumeCard != null) {
      consumeCard.setVisibility(View.GONE);
    }
  }

  /**
   * Twelve-month counterpart of setMonthlyFallbackPrice. It sets the static full price and
   * description, then a per-period line and the offer label, whose unit follows basePlanId: week,
   * month or six months. Any other base hides both. Exceptions are printed.
   */
  public final void setTwelveMonthFallbackPrice() {
    try {
      if (perMonthPriceForTwelveMonth != null && twelveMonthFullPrice != null
              && twelveMonthPriceDetails != null && twelveMonthOfferLabel != null) {
        if (BillingManager.getInstance().isStudentPlan) {
          twelveMonthFullPrice.setText(studentTwelveMonthAmount);
          twelveMonthPriceDetails.setText(String.format(yearlyPriceDescription, studentTwelveMonthAmount));
        } else {
          twelveMonthFullPrice.setText(twelveMonthAmount);
          twelveMonthPriceDetails.setText(String.format(yearlyPriceDescription, twelveMonthAmount));
        }
        if (basePlanId.equals(getActivePlanId(5))) {
          perMonthPriceForTwelveMonth.setVisibility(View.VISIBLE);
          twelveMonthOfferLabel.setVisibility(View.VISIBLE);
          if (BillingManager.getInstance().isStudentPlan) {
            perMonthPriceForTwelveMonth.setText(studentPerWeekOfTwelveMonth + perWeekTag);
            return;
          }
          perMonthPriceForTwelveMonth.setText(perWeekOfTwelveMonth + perWeekTag);
          return;
        }
        if (basePlanId.equals(monthlyPlanId)) {
          perMonthPriceForTwelveMonth.setVisibility(View.VISIBLE);
          twelveMonthOfferLabel.setVisibility(View.VISIBLE);
          if (BillingManager.getInstance().isStudentPlan) {
            perMonthPriceForTwelveMonth.setText(studentPerMonthOfTwelveMonth + perMonthTag);
            return;
          }
          perMonthPriceForTwelveMonth.setText(perMonthOfTwelveMonth + perMonthTag);
          return;
        }
        if (basePlanId.equals(sixMonthPlanId)) {
          perMonthPriceForTwelveMonth.setVisibility(View.VISIBLE);
          twelveMonthOfferLabel.setVisibility(View.VISIBLE);
          if (BillingManager.getInstance().isStudentPlan) {
            perMonthPriceForTwelveMonth.setText(studentPerSixMonthOfTwelveMonth + perSixMonthTag);
            return;
          }
          perMonthPriceForTwelveMonth.setText(perSixMonthOfTwelveMonth + perSixMonthTag);
          return;
        }
        perMonthPriceForTwelveMonth.setVisibility(View.GONE);
        twelveMonthOfferLabel.setVisibility(View.GONE);
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Shows message in a snackbar attached to the root of the sheet's view hierarchy. rootView is
   * dereferenced without a check, so it must already be inflated.
   */
  @Override
  public final void removePage(String message) {
    View containerBar = this.rootView.getRootView();
    ContextUtils.showSnackbar(this.activity, containerBar, message);
  }

  /**
   * Takes the one-time offer out of the layout. It hides the success and one-time containers,
   * restores the app background and the links, sets the twelve-month card's start margin to
   * dim_20, and reapplies the tablet weight of the subscription container.
   */
  public final void hideOneTimeOffer() {
    if (successOneTimeLayout != null) {
      successOneTimeLayout.setVisibility(View.GONE);
    }
    if (purchaseLayout != null) {
      purchaseLayout.setBackgroundColor(ColorResources.getColor(this.activity, R.color.colorAppBg));
    }
    if (linkClickContainer != null) {
      linkClickContainer.setVisibility(View.VISIBLE);
    }
    if (oneTimePurchaseContainer != null) {
      oneTimePurchaseContainer.setVisibility(View.GONE);
    }
    View parentTwelveMonths = this.parentTwelveMonths;
    if (parentTwelveMonths != null) {
      ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) parentTwelveMonths.getLayoutParams();
      // With the one-time card gone, the twelve-month card gets the dim_20 start margin;
      // showOneTimeOffer sets it back to dim_0.
      params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dim_20));
      this.parentTwelveMonths.setLayoutParams(params);
    }
    if (offerPurchaseContainer != null) {
      offerPurchaseContainer.setVisibility(View.GONE);
    }
    updateSubPurchaseWeight();
  }

  /**
   * Fills the three review slots from the first three objects in the array. Each object needs
   * gender, name, desc, country, title and date strings. A missing entry or key throws and is
   * printed, which leaves that slot and the later ones as they were; a two-element array, for
   * example, fills only slots one and two.
   */
  public final void showUserReviews(JSONArray userReviews) {
    try {
      JSONObject userReview1 = userReviews.getJSONObject(0);
      String userGender1 = userReview1.getString("gender");
      String userName1 = userReview1.getString("name");
      String userFeedback1 = userReview1.getString("desc");
      String userCountryName1 = userReview1.getString("country");
      String userFeedbackTitle1 = userReview1.getString("title");
      String userFeedbackDate1 = userReview1.getString("date");

      // Show profile photo and user info accordingly
      if (userGender1.equalsIgnoreCase("M")) {
        loadImage(userProfileImage1, R.drawable.ic_feedback_userprofile_m1);
      } else {
        loadImage(userProfileImage1, R.drawable.ic_feedback_userprofile_f1);
      }
      // The name is followed by a comma and a space before the separate country view, so "A"
      // becomes "A, ".
      this.userName1.setText(userName1.concat(", "));
      countryName1.setText(userCountryName1);
      this.userFeedback1.setText(userFeedback1);
      feedbackTitle1.setText(userFeedbackTitle1);
      feedbackDate1.setText(userFeedbackDate1);

      JSONObject userReview2 = userReviews.getJSONObject(1);
      String userGender2 = userReview2.getString("gender");
      String userName2 = userReview2.getString("name");
      String userFeedback2 = userReview2.getString("desc");
      String userCountryName2 = userReview2.getString("country");
      String userFeedbackTitle2 = userReview2.getString("title");
      String userFeedbackDate2 = userReview2.getString("date");

      if (userGender2.equalsIgnoreCase("M")) {
        loadImage(userProfileImage2, R.drawable.ic_feedback_userprofile_m2);
      } else {
        loadImage(userProfileImage2, R.drawable.ic_feedback_userprofile_f2);
      }
      this.userName2.setText(userName2.concat(", "));
      countryName2.setText(userCountryName2);
      this.userFeedback2.setText(userFeedback2);
      feedbackTitle2.setText(userFeedbackTitle2);
      feedbackDate2.setText(userFeedbackDate2);

      JSONObject userReview3 = userReviews.getJSONObject(2);
      String userGender3 = userReview3.getString("gender");
      String userName3 = userReview3.getString("name");
      String userFeedback3 = userReview3.getString("desc");
      String userCountryName3 = userReview3.getString("country");
      String userFeedbackTitle3 = userReview3.getString("title");
      String userFeedbackDate3 = userReview3.getString("date");

      if (userGender3.equalsIgnoreCase("M")) {
        loadImage(userProfileImage3, R.drawable.ic_feedback_userprofile_m3);
      } else {
        loadImage(userProfileImage3, R.drawable.ic_feedback_userprofile_f3);
      }
      this.userName3.setText(userName3.concat(", "));
      countryName3.setText(userCountryName3);
      this.userFeedback3.setText(userFeedback3);
      feedbackTitle3.setText(userFeedbackTitle3);
      feedbackDate3.setText(userFeedbackDate3);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Hides both subscription containers; displayPurchaseSelectionUI and userHasPurchasedPremium
   * show them again.
   */
  public final void hideSubscriptionDetails() {
    if (subsDetailsContainer != null) {
      subsDetailsContainer.setVisibility(View.GONE);
    }
    if (subPurchaseContainer != null) {
      subPurchaseContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Tablets only. The subscription container gets weight 2.3 in landscape and 2.0 otherwise.
   * updateSubsSelectionUI later sets 2.0 whatever the orientation, so whichever runs last decides.
   */
  public final void updateSubPurchaseWeight() {
    if (ContextUtils.isTablet(this.activity) && this.subPurchaseContainer != null) {
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) subPurchaseContainer.getLayoutParams();
        params.weight = 2.3F;
        subPurchaseContainer.setLayoutParams(params);
        return;
      }
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) subPurchaseContainer.getLayoutParams();
      params.weight = 2.0F;
      subPurchaseContainer.setLayoutParams(params);
    }
  }

  /**
   * Shows the lower area in its selection state: app background, links, rating, restore link and
   * divider, and the no-commitment line. showPurchaseSuccess hides the same views.
   */
  public final void showPurchaseLayout() {
    if (successOneTimeLayout != null) {
      successOneTimeLayout.setVisibility(View.GONE);
    }
    if (purchaseLayout != null) {
      purchaseLayout.setBackgroundColor(ColorResources.getColor(this.activity, R.color.colorAppBg));
    }
    if (linkClickContainer != null) {
      linkClickContainer.setVisibility(View.VISIBLE);
    }
    if (ratingView != null) {
      ratingView.setVisibility(View.VISIBLE);
    }
    if (restorePurchase != null) {
      restorePurchase.setVisibility(View.VISIBLE);
    }
    if (restoreView != null) {
      restoreView.setVisibility(View.VISIBLE);
    }
    if (noCommitTagLine != null) {
      noCommitTagLine.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Redraws from the stored purchase. When something is purchased, it parses the saved details,
   * finishes an in-progress purchase or restore for analytics, and shows either the success layout
   * (one-time selection) or the subscription cards, then maps the owned id with
   * applyCurrentPurchase. When nothing is purchased, it reloads the plan ids, tells a restore that
   * nothing was found, and redraws the selection UI.
   */
  public final void setUiAfterValidation(SyncTrigger purchaseType2) {
    if (PreferenceStore.getInstance().isPurchased()) {
      PurchaseDetails purchaseDetails = null;
      // Details that are absent or fail to parse leave purchaseDetails null. That skips the
      // analytics blocks below but not the redraw.
      try {
        if (PreferenceStore.getInstance().getPurchaseDetails() != null
                && !PreferenceStore.getInstance().getPurchaseDetails().isEmpty()) {
          purchaseDetails = (PurchaseDetails) JsonUtils.getStrictGson()
                  .fromJson(PreferenceStore.getInstance().getPurchaseDetails(), new TypeRef<>(PurchaseDetails.class));
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }

      // Only an in-progress purchase is finished here. Designs are unlocked and the flag cleared
      // when auto-renew is "1" or the one-time type is selected. Whenever details exist, the
      // purchase is sent to analytics.
      if (isPurchaseInProgress && purchaseDetails != null) {
        // Auto renew on or same subscription still valid
        if (purchaseDetails.getAutoRenewStatus() != null && purchaseDetails.getAutoRenewStatus().equals("1")) {
          isPurchaseInProgress = false;
          AppConfig appConfig = ContextUtils.appConfig;
          unlockLockedDesigns();
        } else if (isInAppSelected()) {
          isPurchaseInProgress = false;
          AppConfig appConfig = ContextUtils.appConfig;
          unlockLockedDesigns();
        }
        // Only the purchase id is set on this response; buildPurchaseData adds the device and user
        // context.
        PurchaseResponse purchaseResponse = new PurchaseResponse();
        purchaseResponse.setPurchaseID(purchaseDetails.getPurchaseId());
        buildPurchaseData(purchaseResponse);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        UserPurchaseData data = this.purchaseData;
        if (data != null) {
          data.toString();
        }
        tracker.send(this.purchaseData, AnalyticsSource.BACKGROUND);
      }

      // A restore also sends analytics, so a restore that coincides with an in-progress purchase
      // sends the event twice.
      if (purchaseType2 == SyncTrigger.RESTORE) {
        Logger2.showToast(this.activity, this.restoredSuccessfullyMessage);
        if (purchaseDetails != null) {
          PurchaseResponse purchaseResponse = new PurchaseResponse();
          purchaseResponse.setPurchaseID(purchaseDetails.getPurchaseId());
          buildPurchaseData(purchaseResponse);
          AnalyticsTracker tracker = AnalyticsTracker.getInstance();
          UserPurchaseData data = this.purchaseData;
          if (data != null) {
            data.toString();
          }
          tracker.send(this.purchaseData, AnalyticsSource.BACKGROUND);
        }
      }

      if (purchaseDetails != null && purchaseDetails.getAutoRenewStatus() != null) {
        purchaseDetails.getAutoRenewStatus().equals("1");
      }

      // One-time selection: hide every purchase control and show the success layout. Otherwise
      // keep the subscription cards and redraw the highlight and the button text.
      if (isInAppSelected()) {
        hidePurchaseButtons();
        hideOneTimeOffer();
        View subsPurchaseCard = this.subsPurchaseCard;
        if (subsPurchaseCard != null) {
          subsPurchaseCard.setVisibility(View.GONE);
        }
        hideSubscriptionDetails();
        View subsDetailsContainer = this.subsDetailsContainer;
        if (subsDetailsContainer != null) {
          subsDetailsContainer.setVisibility(View.GONE);
        }
        hidePurchaseHeader();
        showPurchaseSuccess();
      } else {
        hideOneTimeOffer();
        hidePurchaseButtons();
        updateSubsSelectionUI();
      }
      // Runs last, so the owned id rewrites the plan fields and redraws over whatever the branch
      // above drew.
      applyCurrentPurchase();
      return;
    }
    // Reloading first removes any owned id that applyCurrentPurchase left in the plan fields,
    // before a new base plan is chosen.
    loadActivePlanIds();
    if (purchaseType2 == SyncTrigger.RESTORE) {
      Logger2.showToast(this.activity, nothingToRestoreMessage);
    }
    updateBasePlanId();
    updatePlanVisibility();
    displayPurchaseSelectionUI("setUiAfterValidation() \n> ");
  }

  /**
   * Shows or hides each period card and its description depending on whether the matching product
   * id resource is empty. It uses the student ids when BillingManager reports a student plan and
   * the regular ids otherwise. For example, an empty weekly id hides the week card and its
   * description.
   */
  public final void updatePlanVisibility() {
    if (BillingManager.getInstance().isStudentPlan) {
      if (studentWeeklyPurchaseId != null && !studentWeeklyPurchaseId.isEmpty()) {
        if (weeklyPriceDetails != null) {
          weeklyPriceDetails.setVisibility(View.VISIBLE);
        }
        if (parentWeek != null) {
          parentWeek.setVisibility(View.VISIBLE);
        }
      } else {
        if (weeklyPriceDetails != null) {
          weeklyPriceDetails.setVisibility(View.GONE);
        }
        if (parentWeek != null) {
          parentWeek.setVisibility(View.GONE);
        }
      }

      if (studentMonthlyPurchaseId != null && !studentMonthlyPurchaseId.isEmpty()) {
        if (parentOneMonth != null) {
          parentOneMonth.setVisibility(View.VISIBLE);
        }
        if (monthlyPriceDetails != null) {
          monthlyPriceDetails.setVisibility(View.VISIBLE);
        }
      } else {
        if (parentOneMonth != null) {
          parentOneMonth.setVisibility(View.GONE);
        }
        if (monthlyPriceDetails != null) {
          monthlyPriceDetails.setVisibility(View.GONE);
        }
      }

      if (studentSixMonthPurchaseId != null && !studentSixMonthPurchaseId.isEmpty()) {
        if (parentSixMonths != null) {
          parentSixMonths.setVisibility(View.VISIBLE);
        }
        if (sixMonthlyPriceDetails != null) {
          sixMonthlyPriceDetails.setVisibility(View.VISIBLE);
        }
      } else {
        if (parentSixMonths != null) {
          parentSixMonths.setVisibility(View.GONE);
        }
        if (sixMonthlyPriceDetails != null) {
          sixMonthlyPriceDetails.setVisibility(View.GONE);
        }
      }

      if (studentTwelveMonthPurchaseId != null && !studentTwelveMonthPurchaseId.isEmpty()) {
        if (parentTwelveMonths != null) {
          parentTwelveMonths.setVisibility(View.VISIBLE);
        }
        if (twelveMonthPriceDetails != null) {
          twelveMonthPriceDetails.setVisibility(View.VISIBLE);
        }
      } else {
        if (parentTwelveMonths != null) {
          parentTwelveMonths.setVisibility(View.GONE);
        }
        if (twelveMonthPriceDetails != null) {
          twelveMonthPriceDetails.setVisibility(View.GONE);
        }
      }
    } else {
      if (weeklyPurchaseId != null && !weeklyPurchaseId.isEmpty()) {
        if (weeklyPriceDetails != null) {
          weeklyPriceDetails.setVisibility(View.VISIBLE);
        }
        if (parentWeek != null) {
          parentWeek.setVisibility(View.VISIBLE);
        }
      } else {
        if (weeklyPriceDetails != null) {
          weeklyPriceDetails.setVisibility(View.GONE);
        }
        if (parentWeek != null) {
          parentWeek.setVisibility(View.GONE);
        }
      }

      if (monthlyPurchaseId != null && !monthlyPurchaseId.isEmpty()) {
        if (parentOneMonth != null) {
          parentOneMonth.setVisibility(View.VISIBLE);
        }
        if (monthlyPriceDetails != null) {
          monthlyPriceDetails.setVisibility(View.VISIBLE);
        }
      } else {
        if (parentOneMonth != null) {
          parentOneMonth.setVisibility(View.GONE);
        }
        if (monthlyPriceDetails != null) {
          monthlyPriceDetails.setVisibility(View.GONE);
        }
      }

      if (sixMonthPurchaseId != null && !sixMonthPurchaseId.isEmpty()) {
        if (parentSixMonths != null) {
          parentSixMonths.setVisibility(View.VISIBLE);
        }
        if (sixMonthlyPriceDetails != null) {
          sixMonthlyPriceDetails.setVisibility(View.VISIBLE);
        }
      } else {
        if (parentSixMonths != null) {
          parentSixMonths.setVisibility(View.GONE);
        }
        if (sixMonthlyPriceDetails != null) {
          sixMonthlyPriceDetails.setVisibility(View.GONE);
        }
      }

      if (twelveMonthPurchaseId != null && !twelveMonthPurchaseId.isEmpty()) {
        if (parentTwelveMonths != null) {
          parentTwelveMonths.setVisibility(View.VISIBLE);
        }
        if (twelveMonthPriceDetails != null) {
          twelveMonthPriceDetails.setVisibility(View.VISIBLE);
        }
      } else {
        if (parentTwelveMonths != null) {
          parentTwelveMonths.setVisibility(View.GONE);
        }
        if (twelveMonthPriceDetails != null) {
          twelveMonthPriceDetails.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Shows the header area: purchase view, title, subtitle, feature list and background.
   * hidePurchaseHeader reverses it.
   */
  public final void showPurchaseHeader() {
    if (allPurchaseView != null) {
      allPurchaseView.setVisibility(View.VISIBLE);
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
    if (whiteShimmerBackground != null) {
      whiteShimmerBackground.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Draws the selection UI for the layout mode. One-time mode hides the subscriptions and selects
   * the one-time card. Subscription mode hides the one-time offer and draws the cards, prices and
   * highlight. Mixed mode draws both, selects the one-time card when the default or current type
   * calls for it, then keeps only the button for the current type. error_msg is a trace prefix
   * passed into the price-lookup diagnostics.
   */
  public final void displayPurchaseSelectionUI(String error_msg) {
    if (applicationPurchaseType.equals(inAppType)) {
      // For example, "onViewCreated() \n> " becomes "onViewCreated() \n>
      // displayPurchaseSelectionUI() \n> " before the step name is added for the price lookup.
      String msg = error_msg.concat("displayPurchaseSelectionUI() \n> ");
      showPurchaseHeader();
      hideSubscriptionDetails();
      if (subsPurchaseCard != null) {
        subsPurchaseCard.setVisibility(View.GONE);
      }
      if (subsDetailsContainer != null) {
        subsDetailsContainer.setVisibility(View.GONE);
      }
      showOneTimeOffer();
      showInAppPurchaseButton();
      showPurchaseLayout();
      updateInAppPriceByCurrency(msg + "lunchInAppPurchaseUI() \n> ");
      // Resetting before selecting clears leftover styling and buttons, so the one-time card ends
      // up selected with only the in-app button visible.
      resetOneTimePlan();
      selectOneTimePlan();
      return;
    }
    if (applicationPurchaseType.equals(subsType)) {
      String msg = error_msg.concat("displayPurchaseSelectionUI() \n> ");
      showPurchaseHeader();
      hideOneTimeOffer();
      hidePurchaseButtons();
      showPurchaseLayout();
      if (subsDetailsContainer != null) {
        subsDetailsContainer.setVisibility(View.VISIBLE);
      }
      if (subsDetailsContainer != null) {
        subsDetailsContainer.setVisibility(View.VISIBLE);
      }
      if (subPurchaseContainer != null) {
        subPurchaseContainer.setVisibility(View.VISIBLE);
      }
      showSubsPurchaseButton();
      updatePlanVisibility();
      // The highlight is drawn last because updateSubsSelectionUI first resets every card style
      // and hides the subscription button.
      updateSubsPrices(msg + "lunchSubsPurchaseUI() \n> ");
      updateSubsSelectionUI();
      return;
    }
    if (applicationPurchaseType.equals(bothType)) {
      String msg = error_msg.concat("displayPurchaseSelectionUI() \n> ");
      showPurchaseHeader();
      showOneTimeOffer();
      showPurchaseLayout();
      updateInAppPriceByCurrency(msg + "lunchBothPurchaseUI() \n> ");
      resetOneTimePlan();
      // A subscription type that is already chosen wins over a default of 4. For example, after a
      // tap on the month card, redraws leave the one-time card gray.
      if ((defaultPurchaseSelection == 4 || isInAppSelected()) && !currentPurchaseType.equals(subsType)) {
        selectOneTimePlan();
      }
      if (subsDetailsContainer != null) {
        subsDetailsContainer.setVisibility(View.VISIBLE);
      }
      if (subsDetailsContainer != null) {
        subsDetailsContainer.setVisibility(View.VISIBLE);
      }
      if (subPurchaseContainer != null) {
        subPurchaseContainer.setVisibility(View.VISIBLE);
      }
      updatePlanVisibility();
      updateSubsPrices(msg + "lunchBothPurchaseUI() \n> ");
      updateSubsSelectionUI();
      // Final button pass. A one-time selection shows the in-app button and hides the subscription
      // button. A subscription selection shows the subscription button and hides the in-app and
      // consume buttons. With neither type chosen, the buttons stay as the steps above left them.
      if (isInAppSelected()) {
        showInAppPurchaseButton();
        if (subsPurchaseCard != null) {
          subsPurchaseCard.setVisibility(View.GONE);
        }
      } else if (currentPurchaseType.equals(subsType)) {
        showSubsPurchaseButton();
        hidePurchaseButtons();
      }
    }
  }

  /**
   * Marks the user premium, stores the purchase and applies any saved referrer. Signed-in users
   * submit the receipt for the purchase, restore and consume triggers and redraw from storage for
   * any other trigger. Signed-out users are handled locally: an in-progress purchase is finished
   * and reported, restores are reported, an already-owned item shows the success layout, and
   * anything else redraws the cards. A logged click then emits the success events.
   */
  public final void userHasPurchasedPremium(PurchaseInfo purchaseInfo,
                                            boolean iFPurchasedItemAlreadyOwned,
                                            SyncTrigger purchaseType2) {
    // Save purchase info and purchase state
    PreferenceStore.getInstance().setPurchaseInfo(JsonUtils.getGson().toJson(purchaseInfo, PurchaseInfo.class));
    PreferenceStore.getInstance().setPurchased(true);
    PreferenceStore.getInstance().setPurchaseRecorded(true);
    // A non-empty stored referrer is passed to ProManager with the purchase.
    if (PreferenceStore.getInstance().getPurchaseReferrer() != null
            && !PreferenceStore.getInstance().getPurchaseReferrer().isEmpty()) {
      ProManager.getInstance().applyReferrer(this.activity, PreferenceStore.getInstance().getPurchaseReferrer());
    }
    Objects.toString(purchaseType2);
    if (AnalyticsManager.hasSignedIn()) {
      // Purchase, restore and consume triggers submit the receipt to AnalyticsManager instead of
      // redrawing here; every other trigger redraws from the stored state at once.
      if (purchaseType2 != SyncTrigger.RESTORE && purchaseType2 != SyncTrigger.PURCHASE_IN_APP
              && purchaseType2 != SyncTrigger.PURCHASE_SUBS && purchaseType2 != SyncTrigger.PURCHASE_CONSUME) {
        setUiAfterValidation(purchaseType2);
      } else {
        AnalyticsManager.getInstance().submitPurchaseReceipt(true, false, purchaseType2);
      }
    } else {
      // purchaseInfo is null when this is called from loadPageAt with code 7, which skips the
      // in-progress step.
      if (isPurchaseInProgress && purchaseInfo != null) {
        // An auto-renewing subscription, or an item reported as already owned, finishes the
        // in-progress purchase: designs are unlocked and the flag is cleared. In both cases the
        // purchase is then reported.
        if (purchaseInfo.isAutoRenewing()) {
          isPurchaseInProgress = false;
          AppConfig appConfig = ContextUtils.appConfig;
          unlockLockedDesigns();
        } else if (iFPurchasedItemAlreadyOwned) {
          isPurchaseInProgress = false;
          AppConfig appConfig = ContextUtils.appConfig;
          unlockLockedDesigns();
        }
        reportPurchase(purchaseInfo);
      }

      // A restore is reported even when purchaseInfo is null; reportPurchase returns without
      // sending in that case.
      if (purchaseType2 == SyncTrigger.RESTORE) {
        Logger2.showToast(this.activity, restoredSuccessfullyMessage);
        reportPurchase(purchaseInfo);
      }

      if (purchaseInfo != null) {
        purchaseInfo.isAutoRenewing();
      }

      // Already-owned path: every purchase control is hidden and the success layout is shown.
      if (iFPurchasedItemAlreadyOwned) {
        hidePurchaseButtons();
        hideOneTimeOffer();
        if (subsPurchaseCard != null) {
          subsPurchaseCard.setVisibility(View.GONE);
        }
        hideSubscriptionDetails();
        if (subsDetailsContainer != null) {
          subsDetailsContainer.setVisibility(View.GONE);
        }
        hidePurchaseHeader();
        showPurchaseSuccess();
        String appTag = AppState2.appTag;
        if (consumeCard != null) {
          consumeCard.setVisibility(View.GONE);
        }
      } else {
        // Otherwise the subscription cards stay, and the base plan, prices and highlight are
        // refreshed from the current plan ids.
        updateBasePlanId();
        if (subsDetailsContainer != null) {
          subsDetailsContainer.setVisibility(View.VISIBLE);
        }
        if (subsDetailsContainer != null) {
          subsDetailsContainer.setVisibility(View.VISIBLE);
        }
        if (subPurchaseContainer != null) {
          subPurchaseContainer.setVisibility(View.VISIBLE);
        }
        updateSubsPrices("userHasPurchasedPremiumSubs() \n> ");
        updateSubsSelectionUI();
      }
    }

    // Success events fire only for a click that onPurchaseStarting logged. Clearing the flag first
    // keeps a later failure from logging the same click again.
    if (purchaseClickLogged) {
      purchaseClickLogged = false;
      Bundle bundle = new Bundle();
      if (this.isFrom != null && !this.isFrom.isEmpty()) {
        bundle.putString("purchase_from ", this.isFrom);
      }
      if (this.comeFrom != null && !this.comeFrom.isEmpty()) {
        bundle.putString("is_from", this.comeFrom);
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
      if (this.isPro != null && !this.isPro.isEmpty()) {
        bundle.putString("is_pro", this.isPro);
      }
      if (this.templateType != null && !this.templateType.isEmpty()) {
        bundle.putString("template_type", this.templateType);
      }
      if (this.searchText != null && !this.searchText.isEmpty()) {
        bundle.putString("search_text", this.searchText);
      }

      // The product id is the selected subscription plan or inAppPlanId; with no type chosen, the
      // key is left out.
      if (currentPurchaseType.equals(subsType)) {
        bundle.putString("purchase_product_id", this.getSelectedPlanId());
      } else if (currentPurchaseType.equals(inAppType)) {
        bundle.putString("purchase_product_id", this.getActivePlanId(4));
      }

      // For example, comeFrom "home" gives the event purchase_success_from_home, sent together
      // with the shared p_s_f_common event.
      String eventName = "purchase_success_from_" + this.comeFrom;
      Analytics2.getInstance().logEvent(bundle, eventName);
      Analytics2.getInstance().logEvent(bundle, "p_s_f_common");
      Analytics2.getInstance().setRevenueProperties(purchaseInfo);
      Analytics2.getInstance().setPurchaseProperties(purchaseInfo);
      Analytics2.getInstance().setSubscriptionProperties(purchaseInfo);
    }
  }

  /**
   * Shows the in-app button and hides the consume button.
   */
  public final void showInAppPurchaseButton() {
    if (inAppPurchaseCard != null) {
      inAppPurchaseCard.setVisibility(View.VISIBLE);
    }
    if (consumeCard != null) {
      consumeCard.setVisibility(View.GONE);
    }
  }

  /**
   * Returns the one-time card to its unselected gray look and hides the in-app and consume
   * buttons; selectOneTimePlan shows the in-app button again.
   */
  public final void resetOneTimePlan() {
    hidePurchaseButtons();
    if (oneTimeBorderLayout != null && oneTimePurchaseLayout != null) {
      oneTimeBorderLayout.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_gray));
      oneTimePurchaseLayout.setBackground(ColorResources.getDrawable(this.activity, R.drawable.bg_premium_one_time));
      oneTimePurchaseLayout.setForeground(
              ColorResources.getDrawable(this.activity, R.drawable.border_rect_parent_gray));
    }
  }

  public final void showSubsPurchaseButton() {
    if (subsPurchaseCard != null) {
      subsPurchaseCard.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Clears each card's highlight and active badge and hides the subscription button, only while
   * attached to a live activity. The twelve-month card is reset only when its per-period price
   * view is also bound.
   */
  public final void resetPlanSelection() {
    if (ContextUtils.isActivityAlive(this.activity) && this.isAdded()) {
      if (subsPurchaseCard != null) {
        subsPurchaseCard.setVisibility(View.GONE);
      }
      if (weekMain != null && weekActivePlan != null && parentWeek != null) {
        weekMain.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_gray_week));
        weekActivePlan.setVisibility(View.GONE);
        parentWeek.setBackground(null);
      }
      if (oneMonthMain != null && oneMonthActivePlan != null && parentOneMonth != null) {
        oneMonthMain.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_gray));
        oneMonthActivePlan.setVisibility(View.GONE);
        parentOneMonth.setBackground(ColorResources.getDrawable(this.activity, R.drawable.bg_premium_one_time));
        parentOneMonth.setForeground(
                ColorResources.getDrawable(this.activity, R.drawable.border_rect_parent_gray));
      }
      if (sixMonthMain != null && sixMonthActivePlan != null && parentSixMonths != null) {
        sixMonthMain.setBackgroundResource(R.drawable.border_rect_gray);
        sixMonthActivePlan.setVisibility(View.GONE);
        parentSixMonths.setBackground(ColorResources.getDrawable(this.activity, R.drawable.bg_premium_one_time));
        parentSixMonths.setForeground(
                ColorResources.getDrawable(this.activity, R.drawable.border_rect_parent_gray));
      }
      if (perMonthPriceForTwelveMonth != null) {
        if (twelveMonthMain != null && twelveMonthActivePlan != null && parentTwelveMonths != null) {
          twelveMonthMain.setBackgroundResource(R.drawable.border_rect_gray);
          twelveMonthActivePlan.setVisibility(View.GONE);
          parentTwelveMonths.setBackground(
                  ColorResources.getDrawable(this.activity, R.drawable.bg_premium_one_time));
          parentTwelveMonths.setForeground(
                  ColorResources.getDrawable(this.activity, R.drawable.border_rect_parent_gray));
        }
      }
    }
  }

  /**
   * Shows the one-time and offer containers and sets the twelve-month card's start margin to
   * dim_0, the reverse of hideOneTimeOffer.
   */
  public final void showOneTimeOffer() {
    if (oneTimePurchaseContainer != null) {
      oneTimePurchaseContainer.setVisibility(View.VISIBLE);
    }
    View parentTwelveMonths = this.parentTwelveMonths;
    if (parentTwelveMonths != null) {
      ViewGroup.MarginLayoutParams params = (LinearLayout.LayoutParams) parentTwelveMonths.getLayoutParams();
      params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.dim_0));
      this.parentTwelveMonths.setLayoutParams(params);
    }
    if (offerPurchaseContainer != null) {
      offerPurchaseContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Fills the one-time and offer price texts from the store price of inAppPlanId.
   * Logger2.applyPrice combines the student or regular discount template with the formatted price.
   * Without a store price, the button shows continueText and the static discount amounts are used.
   * The method returns as soon as the offer text is set.
   */
  public final void updateInAppPriceByCurrency(String error_msg) {
    InAppPrice dynamicPrice = Logger2.getInAppPrice(
            getActivePlanId(4),
            "PURCHASE_SCREEN_V3",
            CalendarUtils2.concat(error_msg, "> updateInAppPriceByCurrency() \n"),
            this.activity);
    if (dynamicPrice != null) {
      String price = dynamicPrice.formattedPrice;
      if (oneTimeDiscountPriceText != null) {
        if (BillingManager.getInstance().isStudentPlan) {
          oneTimeDiscountPriceText.setText(Logger2.applyPrice(studentLifetimeDiscountAmount, price));
        } else {
          oneTimeDiscountPriceText.setText(Logger2.applyPrice(lifetimeDiscountAmount, price));
        }
      }
      if (offerPriceText != null) {
        if (BillingManager.getInstance().isStudentPlan) {
          // Locale.getDefault() is passed as a second format argument, not as the formatting
          // locale, so it is used only if the template has a second placeholder.
          offerPriceText.setText(String.format(lifetimeOfferPriceText,
                  Logger2.applyPrice(studentLifetimeDiscountAmount, price), Locale.getDefault()));
          return;
        }
        offerPriceText.setText(String.format(lifetimeOfferPriceText,
                Logger2.applyPrice(lifetimeDiscountAmount, price), Locale.getDefault()));
      }
    } else {
      // No store price: the static amounts are used unchanged.
      if (inAppPurchaseButton != null) {
        inAppPurchaseButton.setText(continueText);
      }
      if (oneTimeDiscountPriceText != null) {
        if (BillingManager.getInstance().isStudentPlan) {
          oneTimeDiscountPriceText.setText(studentLifetimeDiscountAmount);
        } else {
          oneTimeDiscountPriceText.setText(lifetimeDiscountAmount);
        }
      }
      if (offerPriceText != null) {
        if (BillingManager.getInstance().isStudentPlan) {
          offerPriceText.setText(String.format(lifetimeOfferPriceText, studentLifetimeDiscountAmount,
                  Locale.getDefault()));
          return;
        }
        offerPriceText.setText(String.format(lifetimeOfferPriceText, lifetimeDiscountAmount, Locale.getDefault()));
      }
    }
  }

  /**
   * Product details have arrived. It picks the base plan, asks BillingManager for the current
   * purchases with the same trigger, and, if still attached, posts ge4 with kind 1 to the UI
   * thread. The product list itself is not read here.
   */
  @Override
  public final void loadPages(List productDetails, SyncTrigger purchaseType2) {
    updateBasePlanId();
    BillingManager.getInstance().queryPurchases(false, purchaseType2);
    if (ContextUtils.isActivityAlive(this.activity) && this.isAdded()) {
      this.activity.runOnUiThread(new ge4(this, 1));
    }
  }

  /**
   * Puts continueText, in white, on the subscription button; this is the not-owned look.
   */
  public final void showContinueButton() {
    if (subsPurchaseButton != null) {
      subsPurchaseButton.setTextColor(ColorResources.getColor(this.activity, R.color.white));
      subsPurchaseButton.setText(continueText);
    }
  }

  /**
   * Unlocks every locked design after a premium purchase.
   */
  public final void unlockLockedDesigns() {
    // Unlocks each locked design in the repository and saves it. Null entries and designs that are
    // already unlocked are skipped, and an empty repository leaves nothing to do.
    ArrayList designs = getDesignRepository().getDesigns();
    if (!designs.isEmpty()) {
      for (int i = 0; i < designs.size(); i++) {
        if (designs.get(i) != null) {
          MultiPageJsonList design = (MultiPageJsonList) designs.get(i);
          if (design != null && design.isTemplateLocked()) {
            design.setTemplateLocked(false);
            design.getReEdit_Id();
            // Designs with page data, and designs with neither page data nor a JSON list, go
            // through updateDesign. Designs holding only a JSON list use updateDesignJson with a
            // ul callback bound to the design.
            if (design.getPageDataArrayList() != null && !design.getPageDataArrayList().isEmpty()) {
              getDesignRepository().updateDesign(design.getReEdit_Id(), design, design.getUpdatedTime());
            } else if (design.getJsonListObjArrayList() != null && !design.getJsonListObjArrayList().isEmpty()) {
              getDesignRepository().updateDesignJson(
                      design, design.getReEdit_Id(), design.getUpdatedTime(), new ul(3, design));
            } else {
              getDesignRepository().updateDesign(design.getReEdit_Id(), design, design.getUpdatedTime());
            }
            design.toString();
          }
        }
      }
    }
  }

  /**
   * Switches the lower area to the success look: the success layout is shown, the background
   * becomes white (color -1 is opaque white), and the offer, links, rating, restore and
   * no-commitment views are hidden.
   */
  public final void showPurchaseSuccess() {
    if (successOneTimeLayout != null) {
      successOneTimeLayout.setVisibility(View.VISIBLE);
    }
    if (purchaseLayout != null) {
      purchaseLayout.setBackgroundColor(-1);
    }
    if (offerPurchaseContainer != null) {
      offerPurchaseContainer.setVisibility(View.GONE);
    }
    if (linkClickContainer != null) {
      linkClickContainer.setVisibility(View.GONE);
    }
    if (ratingView != null) {
      ratingView.setVisibility(View.GONE);
    }
    if (restorePurchase != null) {
      restorePurchase.setVisibility(View.GONE);
    }
    if (restoreView != null) {
      restoreView.setVisibility(View.GONE);
    }
    if (noCommitTagLine != null) {
      noCommitTagLine.setVisibility(View.GONE);
    }
  }

  /**
   * Fills each period card from its pricing phase when its plan id is not empty. A card gets the
   * store's formatted price through applyPrice, plus a comparison line whose unit follows
   * basePlanId. A missing phase falls back to the static texts; for the monthly and twelve-month
   * cards, missing views or an empty price do too. Finally it fills the subscription description
   * with appName.
   */
  public final void updateSubsPrices(String msg) {
    // Weekly plan
    if (getActivePlanId(5) != null && !getActivePlanId(5).isEmpty()) {
      PricingPhase phase = Logger2.getPricingPhase(
              getActivePlanId(5), "PURCHASE_SCREEN_V3",
              CalendarUtils2.concat(msg, "> setWeeklyPriceDetails() "), this.activity);
      // The weekly card has no comparison line; only its full price and description are set.
      if (phase != null) {
        String fullPrice = phase.getFormattedPrice();
        if (weekFullPrice != null && weeklyPriceDetails != null && fullPrice != null && !fullPrice.isEmpty()) {
          if (BillingManager.getInstance().isStudentPlan) {
            weekFullPrice.setText(Logger2.applyPrice(studentWeeklyAmount, fullPrice));
            weeklyPriceDetails.setText(String.format(weeklyPriceDescription,
                    Logger2.applyPrice(studentWeeklyAmount, fullPrice)));
          } else {
            weekFullPrice.setText(Logger2.applyPrice(weeklyAmount, fullPrice));
            weeklyPriceDetails.setText(String.format(weeklyPriceDescription,
                    Logger2.applyPrice(weeklyAmount, fullPrice)));
          }
        }
      } else {
        try {
          if (weekFullPrice != null && weeklyPriceDetails != null) {
            if (BillingManager.getInstance().isStudentPlan) {
              weekFullPrice.setText(studentWeeklyAmount);
              weeklyPriceDetails.setText(String.format(weeklyPriceDescription, studentWeeklyAmount));
            } else {
              weekFullPrice.setText(weeklyAmount);
              weeklyPriceDetails.setText(String.format(weeklyPriceDescription, weeklyAmount));
            }
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }

    // Monthly plan
    if (monthlyPlanId != null && !monthlyPlanId.isEmpty()) {
      PricingPhase phase = Logger2.getPricingPhase(
              monthlyPlanId, "PURCHASE_SCREEN_V3",
              CalendarUtils2.concat(msg, " > setMonthlyPriceDetails()"), this.activity);
      if (phase != null) {
        String fullPrice = phase.getFormattedPrice();
        // Converts micros to units: 9990000 micros give 9.99.
        float price = phase.getPriceAmountMicros() / 1E06F;
        if (oneMonthPrice != null && oneMonthFullPrice != null && monthlyPriceDetails != null
                && fullPrice != null && !fullPrice.isEmpty()) {
          if (BillingManager.getInstance().isStudentPlan) {
            oneMonthFullPrice.setText(Logger2.applyPrice(studentMonthlyAmount, fullPrice));
            monthlyPriceDetails.setText(String.format(monthlyPriceDescription,
                    Logger2.applyPrice(studentMonthlyAmount, fullPrice)));
          } else {
            oneMonthFullPrice.setText(Logger2.applyPrice(monthlyAmount, fullPrice));
            monthlyPriceDetails.setText(String.format(monthlyPriceDescription,
                    Logger2.applyPrice(monthlyAmount, fullPrice)));
          }
          if (oneMonthPrice != null) {
            if (basePlanId.equals(getActivePlanId(5))) {
              oneMonthPrice.setVisibility(View.VISIBLE);
              String currency = getCurrencySymbol(phase);
              // Monthly price per week, rounded up. 9.99 / 4.34524 is about 2.30, which shows as 3
              // with perWeekTag and the currency from getCurrencySymbol.
              BottomSheetHelper.setPriceText(
                      new StringBuilder().append((int) Math.ceil((float) (price / 4.34524))),
                      perWeekTag, currency, oneMonthPrice);
            } else {
              oneMonthPrice.setVisibility(View.GONE);
            }
          }
        } else {
          setMonthlyFallbackPrice();
        }
      } else {
        setMonthlyFallbackPrice();
      }
    }

    // Six month plan
    if (sixMonthPlanId != null && !sixMonthPlanId.isEmpty()) {
      PricingPhase phase = Logger2.getPricingPhase(
              sixMonthPlanId, "PURCHASE_SCREEN_V3",
              CalendarUtils2.concat(msg, "> setSixMonthPriceByCurrency() "), this.activity);
      if (phase != null) {
        String fullPrice = phase.getFormattedPrice();
        float price = phase.getPriceAmountMicros() / 1E06F;
        // Splits the six-month price evenly: 29.99 / 6 is about 5.00.
        float monthPrice = price / 6.0F;
        if (perMonthPriceForSixMonth != null && sixMonthFullPrice != null && sixMonthlyPriceDetails != null
                && fullPrice != null && !fullPrice.isEmpty()) {
          if (BillingManager.getInstance().isStudentPlan) {
            sixMonthFullPrice.setText(Logger2.applyPrice(studentSixMonthAmount, fullPrice));
            sixMonthlyPriceDetails.setText(String.format(sixMonthPriceDescription,
                    Logger2.applyPrice(studentSixMonthAmount, fullPrice)));
          } else {
            sixMonthFullPrice.setText(Logger2.applyPrice(sixMonthAmount, fullPrice));
            sixMonthlyPriceDetails.setText(String.format(sixMonthPriceDescription,
                    Logger2.applyPrice(sixMonthAmount, fullPrice)));
          }
          String currency = getCurrencySymbol(phase);
          if (basePlanId.equals(getActivePlanId(5))) {
            perMonthPriceForSixMonth.setVisibility(View.VISIBLE);
            // Weekly base: 29.99 / 26.0715 is about 1.15, rounded up to 2.
            BottomSheetHelper.setPriceText(
                    new StringBuilder().append((int) Math.ceil(price / 26.0715F)),
                    perWeekTag, currency, perMonthPriceForSixMonth);
          } else if (basePlanId.equals(this.monthlyPlanId)) {
            perMonthPriceForSixMonth.setVisibility(View.VISIBLE);
            // Monthly base: the per-month share is rounded up, so 29.99 shows as 5.
            BottomSheetHelper.setPriceText(
                    new StringBuilder().append((int) Math.ceil(monthPrice)),
                    perMonthTag, currency, perMonthPriceForSixMonth);
          } else {
            perMonthPriceForSixMonth.setVisibility(View.GONE);
          }
        }
      } else {
        // No pricing phase: static amounts and per-period texts are used, with the same choice by
        // base plan as above.
        try {
          if (perMonthPriceForSixMonth != null && sixMonthOfferLabel != null && sixMonthFullPrice != null
                  && sixMonthlyPriceDetails != null) {
            if (BillingManager.getInstance().isStudentPlan) {
              sixMonthFullPrice.setText(studentSixMonthAmount);
              sixMonthlyPriceDetails.setText(String.format(sixMonthPriceDescription, studentSixMonthAmount));
            } else {
              sixMonthFullPrice.setText(sixMonthAmount);
              sixMonthlyPriceDetails.setText(String.format(sixMonthPriceDescription, sixMonthAmount));
            }
            if (basePlanId.equals(getActivePlanId(5))) {
              perMonthPriceForSixMonth.setVisibility(View.VISIBLE);
              if (BillingManager.getInstance().isStudentPlan) {
                perMonthPriceForSixMonth.setText(studentPerWeekOfSixMonth + perWeekTag);
              } else {
                perMonthPriceForSixMonth.setText(perWeekOfSixMonth + perWeekTag);
              }
            } else if (basePlanId.equals(this.monthlyPlanId)) {
              perMonthPriceForSixMonth.setVisibility(View.VISIBLE);
              if (BillingManager.getInstance().isStudentPlan) {
                perMonthPriceForSixMonth.setText(studentPerMonthOfSixMonth + perMonthTag);
              } else {
                perMonthPriceForSixMonth.setText(perMonthOfSixMonth + perMonthTag);
              }
            } else {
              perMonthPriceForSixMonth.setVisibility(View.GONE);
            }
          }
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }

    // Twelve month plan
    if (twelveMonthPlanId != null && !twelveMonthPlanId.isEmpty()) {
      PricingPhase phase = Logger2.getPricingPhase(
              twelveMonthPlanId, "PURCHASE_SCREEN_V3",
              CalendarUtils2.concat(msg, " setTwelveMonthPriceByCurrency() "), this.activity);
      if (phase != null) {
        String fullPrice = phase.getFormattedPrice();
        float price = phase.getPriceAmountMicros() / 1E06F;
        // On this card the offer label follows the comparison line: shown when the line is shown,
        // hidden when it is hidden.
        if (perMonthPriceForTwelveMonth != null && twelveMonthFullPrice != null && twelveMonthPriceDetails != null
                && twelveMonthOfferLabel != null && fullPrice != null && !fullPrice.isEmpty()) {
          if (BillingManager.getInstance().isStudentPlan) {
            twelveMonthFullPrice.setText(Logger2.applyPrice(studentTwelveMonthAmount, fullPrice));
            twelveMonthPriceDetails.setText(String.format(yearlyPriceDescription,
                    Logger2.applyPrice(studentTwelveMonthAmount, fullPrice)));
          } else {
            twelveMonthFullPrice.setText(Logger2.applyPrice(twelveMonthAmount, fullPrice));
            twelveMonthPriceDetails.setText(String.format(yearlyPriceDescription,
                    Logger2.applyPrice(twelveMonthAmount, fullPrice)));
          }
          String currency = getCurrencySymbol(phase);
          if (basePlanId.equals(getActivePlanId(5))) {
            perMonthPriceForTwelveMonth.setVisibility(View.VISIBLE);
            twelveMonthOfferLabel.setVisibility(View.VISIBLE);
            // Weekly base: 59.99 / 52.1429 is about 1.15. The value goes to formatAmount instead
            // of being rounded up as on the shorter plans.
            String periodPrice = BottomSheetHelper.formatAmount(price / 52.1429F, new StringBuilder(""));
            BottomSheetHelper.setPriceText(
                    CalendarUtils2.newStringBuilder(periodPrice), perWeekTag, currency, perMonthPriceForTwelveMonth);
          } else if (basePlanId.equals(this.monthlyPlanId)) {
            perMonthPriceForTwelveMonth.setVisibility(View.VISIBLE);
            twelveMonthOfferLabel.setVisibility(View.VISIBLE);
            // Monthly base: 59.99 / 12 is about 5.00.
            String periodPrice = BottomSheetHelper.formatAmount(price / 12.0F, new StringBuilder(""));
            BottomSheetHelper.setPriceText(
                    CalendarUtils2.newStringBuilder(periodPrice), perMonthTag, currency, perMonthPriceForTwelveMonth);
          } else if (!basePlanId.equals(this.sixMonthPlanId)) {
            perMonthPriceForTwelveMonth.setVisibility(View.GONE);
            twelveMonthOfferLabel.setVisibility(View.GONE);
          } else {
            perMonthPriceForTwelveMonth.setVisibility(View.VISIBLE);
            twelveMonthOfferLabel.setVisibility(View.VISIBLE);
            String periodPrice = BottomSheetHelper.formatAmount(price / 2.0F, new StringBuilder(""));
            BottomSheetHelper.setPriceText(
                    CalendarUtils2.newStringBuilder(periodPrice), perSixMonthTag, currency,
                    perMonthPriceForTwelveMonth);
          }
        } else {
          setTwelveMonthFallbackPrice();
        }
      } else {
        setTwelveMonthFallbackPrice();
      }
    }

    if (subsDescription != null) {
      subsDescription.setText(String.format(subsDescriptionText, this.appName));
    }
  }

  /**
   * Returns the product id of the stored purchase, or "" when nothing is purchased. With store
   * transactions on and a purchase source id other than -1, it returns the stored details'
   * purchase id if their original transaction id equals the stored order id. It returns
   * adFreePurchaseId if the two differ or no order id exists, and "" if the details have no
   * transaction id. Otherwise it returns the first non-empty stored product id.
   */
  public final String getCurrentPurchaseId() {
    boolean isPurchased = PreferenceStore.getInstance().isPurchased();
    String currentPurchaseId = "";
    if (isPurchased) {
      boolean useStoreTransactions = AppState2.useStoreTransactions;
      PurchaseInfo purchaseInfoOLD = null;
      if (useStoreTransactions && PreferenceStore.getInstance().getPurchaseSourceId() != -1) {
        String purchaseId;
        String originalTransactionId;
        if (PreferenceStore.getInstance().getPurchaseDetails() != null
                && !PreferenceStore.getInstance().getPurchaseDetails().isEmpty()) {
          PurchaseDetails purchaseDetails;
          try {
            purchaseDetails = (PurchaseDetails) JsonUtils.getStrictGson()
                    .fromJson(PreferenceStore.getInstance().getPurchaseDetails(), new TypeRef<>(PurchaseDetails.class));
          } catch (Throwable e) {
            e.printStackTrace();
            e.getMessage();
            purchaseDetails = null;
          }
          if (purchaseDetails != null && purchaseDetails.getPurchaseId() != null) {
            purchaseDetails.getPurchaseId();
            purchaseId = purchaseDetails.getPurchaseId();
            if (purchaseDetails.getOriginalTransactionId() != null) {
              originalTransactionId = purchaseDetails.getOriginalTransactionId();
            } else {
              originalTransactionId = "";
            }
          } else {
            originalTransactionId = "";
            purchaseId = "";
          }
        } else {
          originalTransactionId = "";
          purchaseId = "";
        }

        // The order id is taken only when the stored info has at least one non-empty product id.
        String orderId = "";
        if (PreferenceStore.getInstance().getPurchaseInfo() != null && !CalendarUtils2.isPurchaseInfoEmpty()) {
          try {
            purchaseInfoOLD = (PurchaseInfo) JsonUtils.getStrictGson()
                    .fromJson(PreferenceStore.getInstance().getPurchaseInfo(), new TypeRef<>(PurchaseInfo.class));
          } catch (Throwable e) {
            e.printStackTrace();
          }
          if (purchaseInfoOLD != null && CalendarUtils2.getProductIdCount(purchaseInfoOLD) > 0) {
            Iterator iterator = BottomSheetHelper.getProductIds(purchaseInfoOLD);
            while (iterator.hasNext()) {
              String productId = (String) iterator.next();
              if (productId != null && productId.length() > 0) {
                orderId = purchaseInfoOLD.getOrderId();
                break;
              }
            }
          }
        }

        // For example, transaction id T1 with order id T1 returns the details' purchase id; T1
        // with order id T2, or with no order id, returns the ad-free id.
        if (originalTransactionId != null && !originalTransactionId.isEmpty()) {
          if (orderId != null && !orderId.isEmpty()) {
            if (originalTransactionId.equals(orderId)) {
              return purchaseId;
            }
            return adFreePurchaseId;
          }
          return adFreePurchaseId;
        }
      } else if (PreferenceStore.getInstance().getPurchaseInfo() != null && !CalendarUtils2.isPurchaseInfoEmpty()) {
        try {
          purchaseInfoOLD = (PurchaseInfo) JsonUtils.getGson()
                  .fromJson(PreferenceStore.getInstance().getPurchaseInfo(), new TypeRef<>(PurchaseInfo.class));
        } catch (JsonException e) {
          e.printStackTrace();
        } catch (Throwable e) {
          e.printStackTrace();
        }
        if (purchaseInfoOLD != null && CalendarUtils2.getProductIdCount(purchaseInfoOLD) > 0) {
          Iterator iterator = BottomSheetHelper.getProductIds(purchaseInfoOLD);
          while (iterator.hasNext()) {
            String productId = (String) iterator.next();
            if (productId != null && productId.length() > 0) {
              currentPurchaseId = productId;
              break;
            }
          }
        }
      }
    }
    return currentPurchaseId;
  }

  /**
   * Redraws the subscription selection, only while attached to a live activity. It resets every
   * card and the titles, highlights the selected period in orange, and turns the owned card green
   * with the after-purchase titles. It then sets the subscription button: manage when the selected
   * plan is owned and renewing, resubscribe when owned but not renewing, continue otherwise.
   * Signed-in users are judged from the stored details, others from the stored purchase info.
   */
  public final void updateSubsSelectionUI() {
    if (ContextUtils.isActivityAlive(this.activity) && isAdded()) {
      resetPlanSelection();
      if (purchaseTitle != null) {
        purchaseTitle.setText(R.string.before_purchase_p_title);
      }
      if (purchaseSubTitle != null) {
        purchaseSubTitle.setText(R.string.before_purchase_P_sub_title);
      }
      // Tablets get weight 2.0 here in every orientation, which replaces the landscape 2.3 set by
      // updateSubPurchaseWeight.
      if (ContextUtils.isTablet(this.activity)) {
        if (subPurchaseContainer != null) {
          LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) subPurchaseContainer.getLayoutParams();
          params.weight = 2.0F;
          subPurchaseContainer.setLayoutParams(params);
        }
      }

      // Highlight the selected plan
      int planType = this.selectedPlanType;
      PurchaseDetails purchaseDetails = null;
      PurchaseInfo purchaseInfoOLD = null;
      // Types 1, 2 and 3 style both the card border and its parent. Type 5 styles only the border.
      // Types 0 and 4 select no card and leave the subscription button hidden by the reset.
      if (planType == 1) {
        showSubsPurchaseButton();
        if (oneMonthMain != null && parentOneMonth != null) {
          oneMonthMain.setBackground(
                  ColorResources.getDrawable(this.activity, R.drawable.border_rect_orange_selecte));
          parentOneMonth.setBackground(
                  ColorResources.getDrawable(this.activity, R.drawable.bg_premium_offer_lable_orange));
          parentOneMonth.setForeground(null);
        }
      } else if (planType == 2) {
        showSubsPurchaseButton();
        if (sixMonthMain != null && parentSixMonths != null) {
          sixMonthMain.setBackground(
                  ColorResources.getDrawable(this.activity, R.drawable.border_rect_orange_selecte));
          parentSixMonths.setBackground(
                  ColorResources.getDrawable(this.activity, R.drawable.bg_premium_offer_lable_orange));
          parentSixMonths.setForeground(null);
        }
      } else if (planType == 3) {
        showSubsPurchaseButton();
        if (twelveMonthMain != null && parentTwelveMonths != null) {
          twelveMonthMain.setBackground(
                  ColorResources.getDrawable(this.activity, R.drawable.border_rect_orange_selecte));
          parentTwelveMonths.setBackground(
                  ColorResources.getDrawable(this.activity, R.drawable.bg_premium_offer_lable_orange));
          parentTwelveMonths.setForeground(null);
        }
      } else if (planType == 5) {
        showSubsPurchaseButton();
        if (weekMain != null) {
          weekMain.setBackground(
                  ColorResources.getDrawable(this.activity, R.drawable.border_rect_orange_selecte));
        }
      }

      // Mark the plan that is already purchased
      String currentPurchaseId = getCurrentPurchaseId();
      // The owned card is found by comparing the owned id with the plan id fields, which
      // applyCurrentPurchase set to that id. An owned id equal to none of them still switches the
      // titles to the after-purchase text but marks no card.
      if (ContextUtils.isActivityAlive(this.activity) && isAdded() && currentPurchaseId != null
              && !currentPurchaseId.isEmpty()) {
        if (purchaseTitle != null) {
          purchaseTitle.setText(R.string.after_purchase_P_title);
        }
        if (purchaseSubTitle != null) {
          purchaseSubTitle.setText(R.string.after_purchase_P_sub_title);
        }
        // Owned card: gray border, active badge and green label; the one-time offer and the
        // purchase buttons are hidden.
        if (currentPurchaseId.equals(getActivePlanId(5))) {
          if (weekActivePlan != null) {
            if (weekMain != null && parentWeek != null) {
              weekMain.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_gray));
              weekActivePlan.setVisibility(View.VISIBLE);
              parentWeek.setBackground(
                      ColorResources.getDrawable(this.activity, R.drawable.bg_premium_offer_lable_green));
            }
          }
          hideOneTimeOffer();
          hidePurchaseButtons();
        } else if (currentPurchaseId.equals(monthlyPlanId)) {
          if (oneMonthActivePlan != null) {
            if (oneMonthMain != null && parentOneMonth != null) {
              oneMonthMain.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_gray));
              oneMonthActivePlan.setVisibility(View.VISIBLE);
              parentOneMonth.setBackground(
                      ColorResources.getDrawable(this.activity, R.drawable.bg_premium_offer_lable_green));
              parentOneMonth.setForeground(null);
            }
          }
          hideOneTimeOffer();
          hidePurchaseButtons();
        } else if (currentPurchaseId.equals(sixMonthPlanId)) {
          if (sixMonthActivePlan != null) {
            if (sixMonthMain != null && parentSixMonths != null) {
              sixMonthMain.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_gray));
              sixMonthActivePlan.setVisibility(View.VISIBLE);
              parentSixMonths.setBackground(
                      ColorResources.getDrawable(this.activity, R.drawable.bg_premium_offer_lable_green));
              parentSixMonths.setForeground(null);
            }
          }
          hideOneTimeOffer();
          hidePurchaseButtons();
        } else if (currentPurchaseId.equals(twelveMonthPlanId)) {
          if (twelveMonthActivePlan != null) {
            if (twelveMonthMain != null && parentTwelveMonths != null && twelveMonthOfferLabel != null) {
              twelveMonthMain.setBackground(ColorResources.getDrawable(this.activity, R.drawable.border_rect_gray));
              twelveMonthActivePlan.setVisibility(View.VISIBLE);
              parentTwelveMonths.setBackground(
                      ColorResources.getDrawable(this.activity, R.drawable.bg_premium_offer_lable_green));
              parentTwelveMonths.setForeground(null);
              // The twelve-month offer label is hidden when that plan is owned.
              twelveMonthOfferLabel.setVisibility(View.GONE);
            }
          }
          hideOneTimeOffer();
          hidePurchaseButtons();
        }
      }

      if (AnalyticsManager.hasSignedIn()) {
        String selectedPlanId = getSelectedPlanId();
        // Nothing purchased, or no stored details: the button stays on plain continue.
        if (!PreferenceStore.getInstance().isPurchased() || PreferenceStore.getInstance().getPurchaseDetails() == null
                || PreferenceStore.getInstance().getPurchaseDetails().isEmpty()) {
          showContinueButton();
          return;
        }
        try {
          purchaseDetails = (PurchaseDetails) JsonUtils.getStrictGson()
                  .fromJson(PreferenceStore.getInstance().getPurchaseDetails(), new TypeRef<>(PurchaseDetails.class));
        } catch (Throwable e) {
          e.printStackTrace();
        }
        // Details that fail to parse leave the button text untouched.
        if (purchaseDetails != null) {
          String purchasedId = getCurrentPurchaseId();
          // The selected plan counts as owned only when it equals the current purchase id and an
          // auto-renew status exists. Status "1" gives manage; any other status gives resubscribe.
          if (purchasedId != null && !purchasedId.isEmpty() && selectedPlanId.equals(purchasedId)
                  && purchaseDetails.getAutoRenewStatus() != null) {
            if (Objects.equals(purchaseDetails.getAutoRenewStatus(), "1")) {
              if (subsPurchaseButton != null && subsPurchaseCard != null) {
                subsPurchaseButton.setText(manageSubscriptionsText);
                // Gravity 17 is Gravity.CENTER.
                subsPurchaseButton.setGravity(17);
              }
            } else {
              if (subsPurchaseButton != null) {
                subsPurchaseButton.setTextColor(ColorResources.getColor(this.activity, R.color.white));
                subsPurchaseButton.setText(resubscribeText);
              }
            }
            showAfterPurchaseTitles();
          } else {
            showContinueButton();
          }
        }
      } else {
        // Signed-out path: ownership comes from the first non-empty product id in the stored
        // purchase info, and renewal from isAutoRenewing.
        String selectedPlanId = getSelectedPlanId();
        if (!PreferenceStore.getInstance().isPurchased() || PreferenceStore.getInstance().getPurchaseInfo() == null
                || CalendarUtils2.isPurchaseInfoEmpty()) {
          showContinueButton();
          return;
        }
        try {
          purchaseInfoOLD = (PurchaseInfo) JsonUtils.getGson()
                  .fromJson(PreferenceStore.getInstance().getPurchaseInfo(), new TypeRef<>(PurchaseInfo.class));
        } catch (JsonException e) {
          e.printStackTrace();
        } catch (Throwable e) {
          e.printStackTrace();
        }
        if (purchaseInfoOLD != null) {
          String retainPurchaseId = "";
          if (CalendarUtils2.getProductIdCount(purchaseInfoOLD) > 0) {
            Iterator iterator = purchaseInfoOLD.getProductIds().iterator();
            while (iterator.hasNext()) {
              String productId = (String) iterator.next();
              if (productId != null && productId.length() > 0) {
                retainPurchaseId = productId;
                break;
              }
            }
          }
          if (!retainPurchaseId.isEmpty() && selectedPlanId.equals(retainPurchaseId)) {
            if (purchaseInfoOLD.isAutoRenewing()) {
              if (subsPurchaseButton != null && subsPurchaseCard != null) {
                subsPurchaseButton.setText(manageSubscriptionsText);
                subsPurchaseButton.setGravity(17);
              }
              showAfterPurchaseTitles();
            } else {
              if (subsPurchaseButton != null) {
                subsPurchaseButton.setTextColor(ColorResources.getColor(this.activity, R.color.white));
                subsPurchaseButton.setText(resubscribeText);
              }
              showAfterPurchaseTitles();
            }
          } else {
            showContinueButton();
          }
        }
      }
      return;
    }
    ContextUtils.isActivityAlive(this.activity);
    isAdded();
    isVisible();
  }

  /**
   * Marks the user as not premium and clears the stored purchase info. Signed-in users redraw from
   * storage for any trigger other than purchase, restore and consume, and submit the profile for
   * those three. Signed-out users get the default selection when restoreDefaultSelection is true,
   * freshly loaded plan ids, a nothing-to-restore toast on a restore, and the full selection UI.
   */
  public final void userHasNotPurchased(boolean restoreDefaultSelection, SyncTrigger purchaseType2) {
    PreferenceStore.getInstance().setPurchaseInfo("");
    PreferenceStore.getInstance().setPurchased(false);
    PreferenceStore.getInstance().setPurchaseRecorded(false);
    if (AnalyticsManager.hasSignedIn()) {
      if (purchaseType2 != SyncTrigger.RESTORE && purchaseType2 != SyncTrigger.PURCHASE_IN_APP
              && purchaseType2 != SyncTrigger.PURCHASE_SUBS && purchaseType2 != SyncTrigger.PURCHASE_CONSUME) {
        setUiAfterValidation(purchaseType2);
        return;
      }
      AnalyticsManager.getInstance().submitUserProfile(true, false, purchaseType2);
      return;
    }
    applyDefaultSelection(restoreDefaultSelection);
    loadActivePlanIds();
    if (purchaseType2 == SyncTrigger.RESTORE) {
      Logger2.showToast(this.activity, nothingToRestoreMessage);
    }
    updateBasePlanId();
    updatePlanVisibility();
    displayPurchaseSelectionUI("userHasNotPurchase() \n> ");
  }

  /**
   * Currency text for a comparison line. It uses the symbol extracted from the formatted price,
   * then the phase's currency code, then the priceCurrency resource. For example, if no symbol is
   * extracted and the code is EUR, the result is EUR.
   */
  public final String getCurrencySymbol(PricingPhase phase) {
    String formattedPrice = phase.getFormattedPrice();
    String currencyCode = phase.getPriceCurrencyCode();
    String symbol = Logger2.extractCurrencySymbol(formattedPrice);
    if (symbol != null && !symbol.isEmpty()) {
      return symbol;
    }
    if (currencyCode != null && !currencyCode.isEmpty()) {
      return currencyCode;
    }
    return priceCurrency;
  }

  /**
   * @param planType 1 = month, 2 = six months, 3 = twelve months, 4 = one time, 5 = week
   */
  public final String getActivePlanId(int planType) {
    // Any other type, including 0, returns "", which callers treat as no plan.
    switch (planType) {
      case 1:
        return monthlyPlanId;
      case 2:
        return sixMonthPlanId;
      case 3:
        return twelveMonthPlanId;
      case 4:
        return inAppPlanId;
      case 5:
        return weeklyPlanId;
      default:
        return "";
    }
  }

  /**
   * Creates the repository on first use from the stored activity, so it must run after onAttach.
   */
  public final DesignRepository getDesignRepository() {
    if (designRepository == null) {
      designRepository = new DesignRepository(this.activity);
    }
    return designRepository;
  }

  /**
   * Purchase update callback; it redraws from the stored state.
   */
  @Override
  public final void onPurchaseUpdated(SyncTrigger purchaseType2) {
    setUiAfterValidation(purchaseType2);
  }

  /**
   * Plan id of the selected period. Types 0, 4 and unknown values give "".
   */
  public final String getSelectedPlanId() {
    switch (this.selectedPlanType) {
      case 1:
        return monthlyPlanId;
      case 2:
        return sixMonthPlanId;
      case 3:
        return twelveMonthPlanId;
      case 5:
        return getActivePlanId(5);
      default:
        return "";
    }
  }

  /**
   * Hides the header area that showPurchaseHeader shows; used when switching to the success
   * layout.
   */
  public final void hidePurchaseHeader() {
    if (allPurchaseView != null) {
      allPurchaseView.setVisibility(View.GONE);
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
    if (whiteShimmerBackground != null) {
      whiteShimmerBackground.setVisibility(View.GONE);
    }
  }

  /**
   * Compares the two type names as strings. Before onCreate both are empty, so this returns true.
   */
  public final boolean isInAppSelected() {
    return currentPurchaseType.equals(inAppType);
  }

  /**
   * Tells onClick whether tapping a card should start a purchase. It returns true when nothing is
   * purchased, or when the stored purchase's first non-empty product id is empty or differs from
   * the selected plan. It returns false when the selected plan is the stored one, and also when
   * the purchased flag is set but no info is stored or the info fails to parse. For example,
   * owning monthly and selecting yearly gives true.
   */
  public final boolean isSelectedPlanNotPurchased() {
    String currentPlanId = getSelectedPlanId();
    if (PreferenceStore.getInstance().isPurchased()) {
      if (PreferenceStore.getInstance().getPurchaseInfo() != null && !CalendarUtils2.isPurchaseInfoEmpty()) {
        PurchaseInfo purchaseInfoOLD;
        try {
          purchaseInfoOLD = (PurchaseInfo) JsonUtils.getGson()
                  .fromJson(PreferenceStore.getInstance().getPurchaseInfo(), new TypeRef<>(PurchaseInfo.class));
        } catch (JsonException e) {
          e.printStackTrace();
          purchaseInfoOLD = null;
        } catch (Throwable e) {
          e.printStackTrace();
          purchaseInfoOLD = null;
        }

        if (purchaseInfoOLD != null) {
          String retainPurchaseId = "";
          if (CalendarUtils2.getProductIdCount(purchaseInfoOLD) > 0) {
            Iterator iterator = purchaseInfoOLD.getProductIds().iterator();
            while (iterator.hasNext()) {
              String productId = (String) iterator.next();
              if (productId != null && productId.length() > 0) {
                retainPurchaseId = productId;
                break;
              }
            }
          }
          if (retainPurchaseId.isEmpty() || !currentPlanId.equals(retainPurchaseId)) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  /**
   * True when purchaseId appears in inactiveMonthlyIds; an empty list or a null id gives false.
   */
  public final boolean isInactiveMonthlyId(String purchaseId) {
    ArrayList<String> ids = inactiveMonthlyIds;
    if (ids != null && ids.size() != 0) {
      for (String id : ids) {
        if (id.equals(purchaseId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Scans studentInactiveMonthlyIds for purchaseId; an empty list gives false.
   */
  public final boolean isStudentMonthlyId(String purchaseId) {
    ArrayList<String> ids = studentInactiveMonthlyIds;
    if (ids != null && ids.size() != 0) {
      for (String id : ids) {
        if (id.equals(purchaseId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Subscription change callback; it redraws from the stored state.
   */
  @Override
  public final void onSubscriptionUpdated(SyncTrigger purchaseType2) {
    setUiAfterValidation(purchaseType2);
  }

  /**
   * True when purchaseId appears in inactiveSixMonthIds; an empty list gives false.
   */
  public final boolean isInactiveSixMonthId(String purchaseId) {
    ArrayList<String> ids = inactiveSixMonthIds;
    if (ids != null && ids.size() != 0) {
      for (String id : ids) {
        if (id.equals(purchaseId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * While attached, runs he4 with the trigger and kind 0 on the UI thread. The app tag that is
   * read is not used.
   */
  @Override
  public final void loadAllPages(SyncTrigger purchaseType2) {
    String appTag = AppState2.appTag;
    if (ContextUtils.isActivityAlive(this.activity) && this.isAdded()) {
      this.activity.runOnUiThread(new he4(this, purchaseType2, 0));
    }
  }

  /**
   * Reconnects as soon as the billing service reports a disconnect.
   */
  @Override
  public final void onBillingDisconnected() {
    BillingManager.getInstance().reconnect();
  }

  /**
   * True when purchaseId appears in studentInactiveSixMonthIds; an empty list gives false.
   */
  public final boolean isStudentSixMonthId(String purchaseId) {
    ArrayList<String> ids = studentInactiveSixMonthIds;
    if (ids != null && ids.size() != 0) {
      for (String id : ids) {
        if (id.equals(purchaseId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * True when purchaseId appears in inactiveTwelveMonthIds; an empty list gives false.
   */
  public final boolean isInactiveTwelveMonthId(String purchaseId) {
    ArrayList<String> ids = inactiveTwelveMonthIds;
    if (ids != null && ids.size() != 0) {
      for (String id : ids) {
        if (id.equals(purchaseId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Keeps the attaching context as activity, so it must be an Activity or the cast throws.
   * onCreate reads resources through this field, which is why it is set here before the super call
   * returns. It also builds the image loader.
   */
  @Override
  public final void onAttach(Context context) {
    this.activity = (Activity) context;
    this.imageLoader = new BitmapPool(context, 10);
    super.onAttach(context);
    ScreenName.getInstance().init();
    SessionInitializer.initialize();
  }

  /**
   * Handles every registered tap. Link taps open a custom tab and show a toast if no app can open
   * it. Purchase and plan taps pass through the isClickEnabled guard and then post
   * delayedRunnable. The restore link asks BillingManager for purchases with the restore trigger.
   */
  @Override
  public final void onClick(View view) {
    // Every tap, including link taps, cancels the pending get-started auto action.
    cancelAutoShow();
    switch (view.getId()) {
      case R.id.SuccessFaq:
      case R.id.faq:
        if (ContextUtils.isActivityAlive(this.activity) && this.isAdded()) {
          try {
            openExternalLink(this.activity, faqUrl);
          } catch (Exception e) {
            Toast.makeText(this.activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
          }
        }
        break;
      case R.id.SuccessSupport:
      case R.id.support:
        if (ContextUtils.isActivityAlive(this.activity) && this.isAdded()) {
          try {
            openExternalLink(this.activity, supportUrl);
          } catch (Exception e) {
            Toast.makeText(this.activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
          }
        }
        break;
      case R.id.btnClose:
        if (ContextUtils.isActivityAlive(this.activity) && this.isAdded()) {
          closeScreen();
        }
        break;
      case R.id.containerOfferPurchase:
        // Offer tap: forces the one-time type, clears the subscription selection and starts the
        // in-app purchase each time the tap is accepted.
        if (isClickEnabled) {
          isClickEnabled = false;
          currentPurchaseType = inAppType;
          selectedPlanType = 0;
          resetPlanSelection();
          resetOneTimePlan();
          selectOneTimePlan();
          // onPurchaseStarting runs here and again inside launchInAppPurchase, so the click event
          // is logged from both places.
          onPurchaseStarting();
          if (isInAppSelected()) {
            launchInAppPurchase();
          }
        }
        // Re-enable clicks after a short delay
        if (uiHandler != null && delayedRunnable != null) {
          uiHandler.postDelayed(delayedRunnable, 800L);
        }
        break;
      case R.id.containerOneTimePurchase:
        if (isClickEnabled) {
          isClickEnabled = false;
          // Unlike the offer tap, this tap does nothing while the one-time type is already
          // selected.
          if (!isInAppSelected()) {
            currentPurchaseType = inAppType;
            selectedPlanType = 0;
            resetPlanSelection();
            resetOneTimePlan();
            selectOneTimePlan();
            onPurchaseStarting();
            if (isInAppSelected()) {
              launchInAppPurchase();
            }
          }
        }
        if (uiHandler != null && delayedRunnable != null) {
          uiHandler.postDelayed(delayedRunnable, 800L);
        }
        break;
      case R.id.layBtnConsume:
        // The consume card only reads the app tag here.
        String appTag = AppState2.appTag;
        break;
      case R.id.layInAppPurchase:
        if (isClickEnabled) {
          isClickEnabled = false;
          currentPurchaseType = inAppType;
          onPurchaseStarting();
          if (isInAppSelected()) {
            launchInAppPurchase();
          }
        }
        if (uiHandler != null && delayedRunnable != null) {
          uiHandler.postDelayed(delayedRunnable, 800L);
        }
        break;
      case R.id.layParentOneMonth:
        if (isClickEnabled) {
          isClickEnabled = false;
          currentPurchaseType = subsType;
          // A tap on the card that is already selected changes nothing. A new selection resets the
          // one-time styling, redraws, and starts the purchase flow when the plan is not owned.
          // For example, tapping month while yearly is selected and nothing is owned launches the
          // monthly purchase.
          if (selectedPlanType != 1) {
            selectedPlanType = 1;
            resetOneTimePlan();
            updateSubsSelectionUI();
            if (isSelectedPlanNotPurchased()) {
              clickDelay = 1000;
              handleSubsPurchaseClick();
            } else {
              clickDelay = 0;
            }
          }
        }
        // Posted even when the tap was ignored, with the delay chosen by the last accepted card
        // tap.
        if (uiHandler != null && delayedRunnable != null) {
          uiHandler.postDelayed(delayedRunnable, clickDelay);
        }
        break;
      case R.id.layParentSixMonths:
        if (isClickEnabled) {
          isClickEnabled = false;
          currentPurchaseType = subsType;
          if (selectedPlanType != 2) {
            selectedPlanType = 2;
            resetOneTimePlan();
            updateSubsSelectionUI();
            if (isSelectedPlanNotPurchased()) {
              clickDelay = 1000;
              handleSubsPurchaseClick();
            } else {
              clickDelay = 0;
            }
          }
        }
        if (uiHandler != null && delayedRunnable != null) {
          uiHandler.postDelayed(delayedRunnable, clickDelay);
        }
        break;
      case R.id.layParentTwelveMonths:
        if (isClickEnabled) {
          isClickEnabled = false;
          currentPurchaseType = subsType;
          if (selectedPlanType != 3) {
            selectedPlanType = 3;
            resetOneTimePlan();
            updateSubsSelectionUI();
            if (isSelectedPlanNotPurchased()) {
              clickDelay = 1000;
              handleSubsPurchaseClick();
            } else {
              clickDelay = 0;
            }
          }
        }
        if (uiHandler != null && delayedRunnable != null) {
          uiHandler.postDelayed(delayedRunnable, clickDelay);
        }
        break;
      case R.id.layParentWeek:
        if (isClickEnabled) {
          isClickEnabled = false;
          currentPurchaseType = subsType;
          if (selectedPlanType != 5) {
            selectedPlanType = 5;
            resetOneTimePlan();
            updateSubsSelectionUI();
            if (isSelectedPlanNotPurchased()) {
              clickDelay = 1000;
              handleSubsPurchaseClick();
            } else {
              clickDelay = 0;
            }
          }
        }
        if (uiHandler != null && delayedRunnable != null) {
          uiHandler.postDelayed(delayedRunnable, clickDelay);
        }
        break;
      // Subscribe button: goes through handleSubsPurchaseClick, which launches a purchase,
      // launches an upgrade or opens the subscription page.
      case R.id.laySubsPurchase:
        if (isClickEnabled) {
          isClickEnabled = false;
          currentPurchaseType = subsType;
          handleSubsPurchaseClick();
        }
        if (uiHandler != null && delayedRunnable != null) {
          uiHandler.postDelayed(delayedRunnable, 800L);
        }
        break;
      case R.id.txtSuccessPrivacyPolicyLink:
      case R.id.txtViewPrivacyPolicyLink:
        if (ContextUtils.isActivityAlive(this.activity) && this.isAdded()) {
          try {
            openExternalLink(this.activity, privacyPolicyUrl);
          } catch (Exception e) {
            Toast.makeText(this.activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
          }
        }
        break;
      case R.id.txtSuccessTermsOfUseLink:
      case R.id.txtViewTermsOfUseLink:
        if (ContextUtils.isActivityAlive(this.activity) && this.isAdded()) {
          try {
            openExternalLink(this.activity, termsOfUseUrl);
          } catch (Exception e) {
            Toast.makeText(this.activity, getString(R.string.err_no_app_found), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
          }
        }
        break;
      case R.id.txtViewRestorePurchase:
        // Queries purchases with the restore trigger. The callbacks that receive
        // SyncTrigger.RESTORE show the restored, nothing-to-restore or try-again message.
        BillingManager.getInstance().queryPurchases(true, SyncTrigger.RESTORE);
        break;
      default:
        break;
    }
  }

  /**
   * On tablets, reapplies the card weights for the new orientation, and also the subscription
   * container weight when something is purchased.
   */
  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (ContextUtils.isTablet(this.activity)) {
      int orientation = newConfig.orientation;
      if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
        setLayoutWeightsLandscape();
      } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
        setLayoutWeightsPortrait();
      }
      if (PreferenceStore.getInstance().isPurchased()) {
        updateSubPurchaseWeight();
      }
    }
  }

  /**
   * Sets the sheet style and closes a recreated sheet. It then reads the launch arguments and
   * every resource string the screen uses, loads the plan ids from BillingManager, logs the
   * opening and counts it, builds the offer gradient, and applies the default selection and base
   * plan. The drawing methods read these fields, so all of this must happen before any of them
   * runs.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    setStyle(0, R.style.BSDStyle);
    // onSaveInstanceState always stores this flag, so a sheet recreated from saved state closes
    // itself instead of redrawing.
    if (savedInstanceState != null && savedInstanceState.getBoolean("need_to_call_query_inventory")) {
      closeScreen();
    }

    super.onCreate(savedInstanceState);
    // Purchase state at opening; refreshFragmentsOnPurchaseChange compares against it later.
    wasPurchased = PreferenceStore.getInstance().isPurchased();
    Bundle arguments = getArguments();
    if (arguments != null) {
      comeFrom = arguments.getString("come_from");
      comeFromOnboarding = arguments.getString("come_from_onboarding");
      isComeFromStartUp = arguments.getBoolean("is_come_from_app_start_up");
      isComeFromHomeScreen = arguments.getBoolean("is_come_from_home_screen");
      isFrom = arguments.getString("is_from");
      templateId = arguments.getString("template_id");
      templateName = arguments.getString("template_name");
      categoryName = arguments.getString("category_name");
      isPro = arguments.getString("is_pro");
      templateType = arguments.getString("template_type");
      searchText = arguments.getString("search_text");
    }

    // Only the exact value get_started turns on the get-started behaviour.
    if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && comeFromOnboarding.equals("get_started")) {
      isFromGetStarted = true;
    } else {
      isFromGetStarted = false;
    }

    priceFormat = new DecimalFormat();
    priceFormat.setMaximumFractionDigits(2);
    appName = getString(R.string.app_name);
    adFreePurchaseId = activity.getString(R.string.ACTIVE_PURCHASE_ID_AD_FREE);
    weeklyPurchaseId = activity.getString(R.string.ACTIVE_WEEKLY_PURCHASE_ID);
    monthlyPurchaseId = activity.getString(R.string.ACTIVE_MONTHLY_PURCHASE_ID);
    sixMonthPurchaseId = activity.getString(R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
    twelveMonthPurchaseId = activity.getString(R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
    metaAdFreePurchaseId = getString(R.string.META_PURCHASE_ID_AD_FREE);
    metaWeeklyPurchaseId = getString(R.string.META_WEEKLY_PURCHASE_ID);
    metaTwelveMonthPurchaseId = getString(R.string.META_TWELVE_MONTHLY_PURCHASE_ID);
    metaOffersTwelveMonthPurchaseId = getString(R.string.META_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
    studentAdFreePurchaseId = activity.getString(R.string.STUDENT_ACTIVE_PURCHASE_ID_AD_FREE);
    studentWeeklyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_WEEKLY_PURCHASE_ID);
    studentMonthlyPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_MONTHLY_PURCHASE_ID);
    studentSixMonthPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_SIX_MONTHLY_PURCHASE_ID);
    studentTwelveMonthPurchaseId = activity.getString(R.string.STUDENT_ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
    offersMonthlyPurchaseId = getString(R.string.OFFERS_MONTHLY_PURCHASE_ID);
    offersSixMonthPurchaseId = getString(R.string.OFFERS_SIX_MONTHLY_PURCHASE_ID);
    offersTwelveMonthPurchaseId = getString(R.string.OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
    studentOffersMonthlyPurchaseId = getString(R.string.STUDENT_OFFERS_MONTHLY_PURCHASE_ID);
    studentOffersSixMonthPurchaseId = getString(R.string.STUDENT_OFFERS_SIX_MONTHLY_PURCHASE_ID);
    studentOffersTwelveMonthPurchaseId = getString(R.string.STUDENT_OFFERS_TWELVE_MONTHLY_PURCHASE_ID);
    scholarshipMonthlyPurchaseId = getString(R.string.SCHOLARSHIP_MONTHLY_PURCHASE_ID);
    scholarshipSixMonthPurchaseId = getString(R.string.SCHOLARSHIP_SIX_MONTHLY_PURCHASE_ID);
    scholarshipTwelveMonthPurchaseId = getString(R.string.SCHOLARSHIP_TWELVE_MONTHLY_PURCHASE_ID);
    // Each list is cleared first, so a second onCreate does not duplicate entries. A missing array
    // resource is printed and leaves the list empty.
    inactiveWeeklyIds.clear();
    try {
      inactiveWeeklyIds.addAll(Arrays.asList(
              getResources().getStringArray(R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
    } catch (Throwable e) {
      e.printStackTrace();
    }

    inactiveMonthlyIds.clear();
    try {
      inactiveMonthlyIds.addAll(Arrays.asList(
              getResources().getStringArray(R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
    } catch (Throwable e) {
      e.printStackTrace();
    }

    inactiveSixMonthIds.clear();
    try {
      inactiveSixMonthIds.addAll(Arrays.asList(
              getResources().getStringArray(R.array.SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
    } catch (Throwable e) {
      e.printStackTrace();
    }

    inactiveTwelveMonthIds.clear();
    try {
      inactiveTwelveMonthIds.addAll(Arrays.asList(
              getResources().getStringArray(R.array.SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
    } catch (Throwable e) {
      e.printStackTrace();
    }

    studentInactiveWeeklyIds.clear();
    try {
      studentInactiveWeeklyIds.addAll(Arrays.asList(
              getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_WEEKLY_PURCHASE_IDS_LIST)));
    } catch (Throwable e) {
      e.printStackTrace();
    }

    studentInactiveMonthlyIds.clear();
    try {
      studentInactiveMonthlyIds.addAll(Arrays.asList(
              getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_MONTHLY_PURCHASE_IDS_LIST)));
    } catch (Throwable e) {
      e.printStackTrace();
    }

    studentInactiveSixMonthIds.clear();
    try {
      studentInactiveSixMonthIds.addAll(Arrays.asList(
              getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_SIX_MONTHLY_PURCHASE_IDS_LIST)));
    } catch (Throwable e) {
      e.printStackTrace();
    }

    studentInactiveTwelveMonthIds.clear();
    try {
      studentInactiveTwelveMonthIds.addAll(Arrays.asList(
              getResources().getStringArray(R.array.STUDENT_SUBS_INACTIVE_TWELVE_MONTHLY_PURCHASE_IDS_LIST)));
    } catch (Throwable e) {
      e.printStackTrace();
    }
    // All active plan ids
    inAppPlanId = BillingManager.getInstance().getInAppPlanId();
    weeklyPlanId = BillingManager.getInstance().getWeeklyPlanId();
    monthlyPlanId = BillingManager.getInstance().getMonthlyPlanId();
    sixMonthPlanId = BillingManager.getInstance().getSixMonthPlanId();
    twelveMonthPlanId = BillingManager.getInstance().getTwelveMonthPlanId();
    // The twelve-month plan is the starting base until updateBasePlanId at the end of this method
    // chooses one.
    basePlanId = twelveMonthPlanId;

    inAppType = activity.getString(R.string.INAPP);
    subsType = activity.getString(R.string.SUBS);
    bothType = activity.getString(R.string.BOTH);
    applicationPurchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
    // The resource must hold an integer; a non-numeric value throws NumberFormatException here.
    defaultPurchaseSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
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
    lifetimeOfferPriceText = getString(R.string.LIFE_TIME_OFFER_PRICE_TEXT);
    perWeekOfMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_MONTH);
    perWeekOfSixMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
    perWeekOfTwelveMonth = getString(R.string.ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
    studentPerWeekOfMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_MONTH);
    studentPerWeekOfSixMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_SIX_MONTHLY);
    studentPerWeekOfTwelveMonth = getString(R.string.STUDENT_ACTIVE_PER_WEEKLY_OF_TWELVE_MONTHLY);
    priceCurrency = getString(R.string.PRICE_CURRENCY);
    perSixMonthOfTwelveMonth = getString(R.string.ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
    perMonthOfTwelveMonth = getString(R.string.ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
    perMonthOfSixMonth = getString(R.string.ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
    studentPerSixMonthOfTwelveMonth = getString(R.string.STUDENT_ACTIVE_PER_SIX_MONTH_OF_TWELVE_MONTHLY);
    studentPerMonthOfTwelveMonth = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_TWELVE_MONTHLY);
    studentPerMonthOfSixMonth = getString(R.string.STUDENT_ACTIVE_PER_MONTH_OF_SIX_MONTHLY);
    perSixMonthTag = getString(R.string.price_tag_per_six_month);
    perMonthTag = getString(R.string.price_tag_per_month);
    perWeekTag = getString(R.string.price_tag_per_week);
    subsDescriptionText = getString(R.string.app_subs_description);
    weeklyPriceDescription = getString(R.string.app_subs_description_weekly_price);
    monthlyPriceDescription = getString(R.string.app_subs_description_monthly_price);
    sixMonthPriceDescription = getString(R.string.app_subs_description_six_monthly_price);
    yearlyPriceDescription = getString(R.string.app_subs_description_yearly_price);
    queryInventoryFailedMessage = activity.getString(R.string.msg_query_inventory_failed);
    restoreTryAgainMessage = getString(R.string.purchase_restore_try_again);
    continueText = getString(R.string.btnContinue);
    manageSubscriptionsText = getString(R.string.btnManageSubscriptions);
    resubscribeText = getString(R.string.btnResubscribe);
    getString(R.string.btnConsume);
    // The selection starts at the default, so a default of 4 leaves no subscription card
    // highlighted.
    selectedPlanType = defaultPurchaseSelection;
    restoredSuccessfullyMessage = getString(R.string.purchase_text_restored_successfully);
    nothingToRestoreMessage = getString(R.string.purchase_text_nothing_to_restore);
    termsOfUseUrl = getString(R.string.terms_of_use_link);
    privacyPolicyUrl = getString(R.string.privacy_policy_link);
    faqUrl = getString(R.string.faq_link);
    supportUrl = getString(R.string.support_link);
    perMonthTag = getString(R.string.price_tag_per_month);
    Bundle bundle = new Bundle();
    if (isFrom != null && !isFrom.isEmpty()) {
      bundle.putString("purchase_from ", isFrom);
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

    // For example, comeFrom "home" logs open_purchase_from_home together with p_o_f_common.
    String eventName = "open_purchase_from_" + comeFrom;
    Analytics2.getInstance().logEvent(bundle, eventName);
    Analytics2.getInstance().logEvent(bundle, "p_o_f_common");

    // Stores the count plus one; a stored 2 makes purchaseScreenCount 2 and stores 3.
    purchaseScreenCount = PreferenceStore.getInstance().getPurchaseScreenCount();
    PreferenceStore.getInstance().setPurchaseScreenCount(purchaseScreenCount + 1);

    if (ContextUtils.isActivityReady(this.activity) && this.isAdded()) {
      GradientDrawable drawable = (GradientDrawable) ColorResources.getDrawable(this.activity,
              R.drawable.border_rect_offer_selection);
      this.lifetimeGradient = drawable;
      if (drawable != null) {
        try {
          // The nine evenly spaced stops end with g7 three times, so the last quarter of the width
          // is solid g7.
          drawable.setColors(new int[]{
                  ColorResources.getColor(activity, R.color.purchase_v3_lifetime_g1),
                  ColorResources.getColor(activity, R.color.purchase_v3_lifetime_g2),
                  ColorResources.getColor(activity, R.color.purchase_v3_lifetime_g3),
                  ColorResources.getColor(activity, R.color.purchase_v3_lifetime_g4),
                  ColorResources.getColor(activity, R.color.purchase_v3_lifetime_g5),
                  ColorResources.getColor(activity, R.color.purchase_v3_lifetime_g6),
                  ColorResources.getColor(activity, R.color.purchase_v3_lifetime_g7),
                  ColorResources.getColor(activity, R.color.purchase_v3_lifetime_g7),
                  ColorResources.getColor(activity, R.color.purchase_v3_lifetime_g7)
          });
          this.lifetimeGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
          this.lifetimeGradient.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Applies the default type before the views exist; updateBasePlanId here sees only the plan
    // ids read above.
    applyDefaultSelection(true);
    updateBasePlanId();
  }

  /**
   * Inflates the tablet or phone layout and binds every view field. An id missing from the chosen
   * layout leaves its field null, which the drawing methods tolerate. The tap handler and
   * delayedRunnable are created last.
   */
  @Override
  public final View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
    if (ContextUtils.isTablet(this.activity)) {
      rootView = inflater.inflate(R.layout.pw_fragment_purchase_tab, container, false);
    } else {
      rootView = inflater.inflate(R.layout.pw_fragment_purchase, container, false);
    }
    scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
    sixMonthFullPrice = (TextView) rootView.findViewById(R.id.txtSixMonthFullPrice);
    twelveMonthFullPrice = (TextView) rootView.findViewById(R.id.txtTwelveMonthFullPrice);
    oneMonthFullPrice = (TextView) rootView.findViewById(R.id.txtOneMonthFullPrice);
    oneMonthPrice = (TextView) rootView.findViewById(R.id.txtOneMonthPrice);
    perMonthPriceForSixMonth = (TextView) rootView.findViewById(R.id.txtPerMonthPriceForSixMonth);
    perMonthPriceForTwelveMonth = (TextView) rootView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);
    parentWeek = (RelativeLayout) rootView.findViewById(R.id.layParentWeek);
    weeklyPriceDetails = (TextView) rootView.findViewById(R.id.txtWeeklyPriceDetails);
    weekHeader = (TextView) rootView.findViewById(R.id.txtWeekHeader);
    weekFullPrice = (TextView) rootView.findViewById(R.id.txtWeekFullPrice);
    weekActivePlan = (RelativeLayout) rootView.findViewById(R.id.layWeekActivePlan);
    parentTwelveMonths = (RelativeLayout) rootView.findViewById(R.id.layParentTwelveMonths);
    parentOneMonth = (RelativeLayout) rootView.findViewById(R.id.layParentOneMonth);
    parentSixMonths = (RelativeLayout) rootView.findViewById(R.id.layParentSixMonths);
    weekMain = (RelativeLayout) rootView.findViewById(R.id.layWeekMain);
    twelveMonthMain = (RelativeLayout) rootView.findViewById(R.id.layTwelveMain);
    sixMonthMain = (RelativeLayout) rootView.findViewById(R.id.laySixMain);
    oneMonthMain = (RelativeLayout) rootView.findViewById(R.id.layOneMain);
    oneMonthHeader = (TextView) rootView.findViewById(R.id.txtOneMonthHeader);
    sixMonthHeader = (TextView) rootView.findViewById(R.id.txtSixMonthHeader);
    twelveMonthHeader = (TextView) rootView.findViewById(R.id.txtTwelveMonthHeader);
    subPurchaseContainer = (LinearLayout) rootView.findViewById(R.id.containerSubPurchase);
    inAppPurchaseButton = (TextView) rootView.findViewById(R.id.btnInAppPurchase);
    consumeButton = (TextView) rootView.findViewById(R.id.btnConsume);
    subsPurchaseButton = (TextView) rootView.findViewById(R.id.btnSubsPurchase);
    allPurchaseView = (LinearLayout) rootView.findViewById(R.id.viewAllPurchase);
    purchaseImage = (ImageView) rootView.findViewById(R.id.img_purchase);
    consumeCard = (ElasticCardView) rootView.findViewById(R.id.layBtnConsume);
    subsPurchaseCard = (ElasticCardView) rootView.findViewById(R.id.laySubsPurchase);
    inAppPurchaseCard = (ElasticCardView) rootView.findViewById(R.id.layInAppPurchase);
    subsDetailsContainer = (LinearLayout) rootView.findViewById(R.id.containerSubsDetails);
    closeButton = (ShapeableImageView) rootView.findViewById(R.id.btnClose);
    twelveMonthPriceDetails = (TextView) rootView.findViewById(R.id.txtTwelveMonthPriceDetails);
    sixMonthlyPriceDetails = (TextView) rootView.findViewById(R.id.txtSixMonthlyPriceDetails);
    monthlyPriceDetails = (TextView) rootView.findViewById(R.id.txtMonthlyPriceDetails);
    subsDescription = (TextView) rootView.findViewById(R.id.txtSubsDescription);
    purchaseTitle = (TextView) rootView.findViewById(R.id.purchaseTitle);
    purchaseSubTitle = (TextView) rootView.findViewById(R.id.purchaseSubTitle);
    featureLayout = (LinearLayout) rootView.findViewById(R.id.layFeature);
    whiteShimmerBackground = (LinearLayout) rootView.findViewById(R.id.relativeWhiteSimmerBg);
    termsOfUseLink = (TextView) rootView.findViewById(R.id.txtViewTermsOfUseLink);
    privacyPolicyLink = (TextView) rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
    faqLink = (TextView) rootView.findViewById(R.id.faq);
    successTermsOfUseLink = (TextView) rootView.findViewById(R.id.txtSuccessTermsOfUseLink);
    successPrivacyPolicyLink = (TextView) rootView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
    successFaq = (TextView) rootView.findViewById(R.id.SuccessFaq);
    successSupport = (TextView) rootView.findViewById(R.id.SuccessSupport);
    supportLink = (TextView) rootView.findViewById(R.id.support);
    noCommitTagLine = (TextView) rootView.findViewById(R.id.txtViewNoCommitTagLine);
    restorePurchase = (TextView) rootView.findViewById(R.id.txtViewRestorePurchase);
    restoreView = rootView.findViewById(R.id.viewRestore);
    purchaseSuccessTitle = (TextView) rootView.findViewById(R.id.purchaseSuccessTitle);
    attention = (TextView) rootView.findViewById(R.id.attention);
    attentionFullScreen = (TextView) rootView.findViewById(R.id.attention_full_screen);
    oneTimeBorderLayout = (RelativeLayout) rootView.findViewById(R.id.linear_border_layOneTime);
    oneTimePurchaseLayout = (RelativeLayout) rootView.findViewById(R.id.layOneTimePurchase);
    successOneTimeLayout = (LinearLayout) rootView.findViewById(R.id.laySuccessOneTimePurchased);
    purchaseLayout = (LinearLayout) rootView.findViewById(R.id.layPurchase);
    linkClickContainer = (LinearLayout) rootView.findViewById(R.id.containerLinkClick);
    oneTimeDiscountPriceText = (TextView) rootView.findViewById(R.id.txtOneTimeDiscountPriceText);
    offerPriceText = (TextView) rootView.findViewById(R.id.offerTextPrice);
    oneTimePurchaseContainer = (RelativeLayout) rootView.findViewById(R.id.containerOneTimePurchase);
    offerPurchaseContainer = (LinearLayout) rootView.findViewById(R.id.containerOfferPurchase);
    selfImprovement = (LinearLayout) rootView.findViewById(R.id.txtSelfImprovement);
    oneMonthActivePlan = (RelativeLayout) rootView.findViewById(R.id.layOneMonthActivePlan);
    sixMonthActivePlan = (RelativeLayout) rootView.findViewById(R.id.laySixMonthActivePlan);
    twelveMonthActivePlan = (RelativeLayout) rootView.findViewById(R.id.layTwelveMonthActivePlan);
    oneMonthOfferLabel = (RelativeLayout) rootView.findViewById(R.id.layOneMonthOfferLabel);
    sixMonthOfferLabel = (RelativeLayout) rootView.findViewById(R.id.laySixMonthOfferLabel);
    twelveMonthOfferLabel = (RelativeLayout) rootView.findViewById(R.id.layTwelveMothOfferLabel);
    mainParentLayout = (RelativeLayout) rootView.findViewById(R.id.mainParentLayout);
    ratingView = (LinearLayout) rootView.findViewById(R.id.linearRatingView);
    layWidth = (LinearLayout) rootView.findViewById(R.id.layWidth);
    layContainer = (CardView) rootView.findViewById(R.id.layContainer);
    viewTop = rootView.findViewById(R.id.viewTop);
    viewBottom = rootView.findViewById(R.id.viewBottom);
    ratingView = (LinearLayout) rootView.findViewById(R.id.linearRatingView);
    userProfileImage1 = (ImageView) rootView.findViewById(R.id.imgUserProfile_1);
    userProfileImage2 = (ImageView) rootView.findViewById(R.id.imgUserProfile_2);
    userProfileImage3 = (ImageView) rootView.findViewById(R.id.imgUserProfile_3);
    userName1 = (TextView) rootView.findViewById(R.id.txtUserName_1);
    userName2 = (TextView) rootView.findViewById(R.id.txtUserName_2);
    userName3 = (TextView) rootView.findViewById(R.id.txtUserName_3);
    countryName1 = (TextView) rootView.findViewById(R.id.txtCountryName_1);
    countryName2 = (TextView) rootView.findViewById(R.id.txtCountryName_2);
    countryName3 = (TextView) rootView.findViewById(R.id.txtCountryName_3);
    userFeedback1 = (TextView) rootView.findViewById(R.id.txtUserFeedback_1);
    userFeedback2 = (TextView) rootView.findViewById(R.id.txtUserFeedback_2);
    userFeedback3 = (TextView) rootView.findViewById(R.id.txtUserFeedback_3);
    feedbackTitle1 = (TextView) rootView.findViewById(R.id.txtUserFeedbackTitle_1);
    feedbackTitle2 = (TextView) rootView.findViewById(R.id.txtUserFeedbackTitle_2);
    feedbackTitle3 = (TextView) rootView.findViewById(R.id.txtUserFeedbackTitle_3);
    feedbackDate1 = (TextView) rootView.findViewById(R.id.txtUserFeedbackDate_1);
    feedbackDate2 = (TextView) rootView.findViewById(R.id.txtUserFeedbackDate_2);
    feedbackDate3 = (TextView) rootView.findViewById(R.id.txtUserFeedbackDate_3);
    // Applies the tablet card weights for the current orientation; onConfigurationChanged repeats
    // this on rotation.
    if (ContextUtils.isTablet(this.activity)) {
      // Set layout weights according to the device orientation
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        setLayoutWeightsLandscape();
      } else {
        setLayoutWeightsPortrait();
      }
    }

    // Created here so the click handlers registered in onViewCreated find both objects set.
    uiHandler = new Handler(Looper.getMainLooper());
    delayedRunnable = new ge4(this, 0);
    return rootView;
  }

  /**
   * Ends the billing connection, resets the analytics manager, clears ProManager's showing flag
   * and drops the held resources.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    BillingManager.getInstance().endConnection();
    AnalyticsManager.getInstance().reset();
    ProManager.isShowing = false;
    releaseResources();
  }

  /**
   * Detaches click listeners, empties container views and sets the view fields to null. Drawing
   * methods that run after this find null views and skip them.
   */
  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    View closeButton = this.closeButton;
    if (closeButton != null) {
      closeButton.setOnClickListener(null);
      this.closeButton = null;
    }

    View twelveMonthMain = this.twelveMonthMain;
    if (twelveMonthMain != null) {
      twelveMonthMain.setOnClickListener(null);
      this.twelveMonthMain = null;
    }

    View sixMonthMain = this.sixMonthMain;
    if (sixMonthMain != null) {
      sixMonthMain.setOnClickListener(null);
      this.sixMonthMain = null;
    }

    View oneMonthMain = this.oneMonthMain;
    if (oneMonthMain != null) {
      oneMonthMain.setOnClickListener(null);
      this.oneMonthMain = null;
    }

    ViewGroup weekMain = this.weekMain;
    if (weekMain != null) {
      weekMain.removeAllViews();
      this.weekMain = null;
    }

    ViewGroup scrollView = this.scrollView;
    if (scrollView != null) {
      scrollView.removeAllViews();
      this.scrollView = null;
    }

    if (twelveMonthFullPrice != null) {
      twelveMonthFullPrice = null;
    }

    if (sixMonthFullPrice != null) {
      sixMonthFullPrice = null;
    }

    View allPurchaseView = this.allPurchaseView;
    if (allPurchaseView != null) {
      allPurchaseView.setOnClickListener(null);
      this.allPurchaseView.removeAllViews();
      this.allPurchaseView = null;
    }

    View whiteShimmerBackground = this.whiteShimmerBackground;
    if (whiteShimmerBackground != null) {
      whiteShimmerBackground.setOnClickListener(null);
      this.whiteShimmerBackground.removeAllViews();
      this.whiteShimmerBackground = null;
    }

    View parentTwelveMonths = this.parentTwelveMonths;
    if (parentTwelveMonths != null) {
      parentTwelveMonths.setOnClickListener(null);
      this.parentTwelveMonths.removeAllViews();
      this.parentTwelveMonths = null;
    }

    View parentWeek = this.parentWeek;
    if (parentWeek != null) {
      parentWeek.setOnClickListener(null);
      this.parentWeek.removeAllViews();
      this.parentWeek = null;
    }

    View parentOneMonth = this.parentOneMonth;
    if (parentOneMonth != null) {
      parentOneMonth.setOnClickListener(null);
      this.parentOneMonth.removeAllViews();
      this.parentOneMonth = null;
    }

    View parentSixMonths = this.parentSixMonths;
    if (parentSixMonths != null) {
      parentSixMonths.setOnClickListener(null);
      this.parentSixMonths.removeAllViews();
      this.parentSixMonths = null;
    }

    View subsPurchaseButton = this.subsPurchaseButton;
    if (subsPurchaseButton != null) {
      subsPurchaseButton.setOnClickListener(null);
      this.subsPurchaseButton = null;
    }

    View consumeButton = this.consumeButton;
    if (consumeButton != null) {
      consumeButton.setOnClickListener(null);
      this.consumeButton = null;
    }

    ViewGroup consumeCard = this.consumeCard;
    if (consumeCard != null) {
      consumeCard.removeAllViews();
      this.consumeCard = null;
    }

    ViewGroup subsPurchaseCard = this.subsPurchaseCard;
    if (subsPurchaseCard != null) {
      subsPurchaseCard.removeAllViews();
      this.subsPurchaseCard = null;
    }

    ViewGroup inAppPurchaseCard = this.inAppPurchaseCard;
    if (inAppPurchaseCard != null) {
      inAppPurchaseCard.removeAllViews();
      this.inAppPurchaseCard = null;
    }

    View offerPurchaseContainer = this.offerPurchaseContainer;
    if (offerPurchaseContainer != null) {
      offerPurchaseContainer.setOnClickListener(null);
      this.offerPurchaseContainer.removeAllViews();
      this.offerPurchaseContainer = null;
    }

    View termsOfUseLink = this.termsOfUseLink;
    if (termsOfUseLink != null) {
      termsOfUseLink.setOnClickListener(null);
      this.termsOfUseLink = null;
    }

    View restorePurchase = this.restorePurchase;
    if (restorePurchase != null) {
      restorePurchase.setOnClickListener(null);
      this.restorePurchase = null;
    }

    View inAppPurchaseButton = this.inAppPurchaseButton;
    if (inAppPurchaseButton != null) {
      inAppPurchaseButton.setOnClickListener(null);
      this.inAppPurchaseButton = null;
    }

    ViewGroup successOneTimeLayout = this.successOneTimeLayout;
    if (successOneTimeLayout != null) {
      successOneTimeLayout.removeAllViews();
      this.successOneTimeLayout.removeAllViews();
      this.successOneTimeLayout = null;
    }

    ViewGroup purchaseLayout = this.purchaseLayout;
    if (purchaseLayout != null) {
      purchaseLayout.removeAllViews();
      this.purchaseLayout = null;
    }

    ViewGroup subsDetailsContainer = this.subsDetailsContainer;
    if (subsDetailsContainer != null) {
      subsDetailsContainer.removeAllViews();
      this.subsDetailsContainer = null;
    }

    ViewGroup subPurchaseContainer = this.subPurchaseContainer;
    if (subPurchaseContainer != null) {
      subPurchaseContainer.removeAllViews();
      this.subPurchaseContainer = null;
    }

    ViewGroup oneMonthOfferLabel = this.oneMonthOfferLabel;
    if (oneMonthOfferLabel != null) {
      oneMonthOfferLabel.removeAllViews();
      this.oneMonthOfferLabel = null;
    }

    if (perMonthPriceForTwelveMonth != null) {
      perMonthPriceForTwelveMonth = null;
    }
    if (perMonthPriceForSixMonth != null) {
      perMonthPriceForSixMonth = null;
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
    if (sixMonthlyPriceDetails != null) {
      sixMonthlyPriceDetails = null;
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

    View privacyPolicyLink = this.privacyPolicyLink;
    if (privacyPolicyLink != null) {
      privacyPolicyLink.setOnClickListener(null);
      this.privacyPolicyLink = null;
    }

    if (noCommitTagLine != null) {
      noCommitTagLine = null;
    }
    if (oneTimeDiscountPriceText != null) {
      oneTimeDiscountPriceText = null;
    }
    if (offerPriceText != null) {
      offerPriceText = null;
    }
    if (purchaseImage != null) {
      purchaseImage = null;
    }

    ViewGroup twelveMonthOfferLabel = this.twelveMonthOfferLabel;
    if (twelveMonthOfferLabel != null) {
      twelveMonthOfferLabel.removeAllViews();
      this.twelveMonthOfferLabel = null;
    }

    ViewGroup featureLayout = this.featureLayout;
    if (featureLayout != null) {
      featureLayout.removeAllViews();
      this.featureLayout = null;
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

    ViewGroup linkClickContainer = this.linkClickContainer;
    if (linkClickContainer != null) {
      linkClickContainer.removeAllViews();
      this.linkClickContainer = null;
    }

    ViewGroup oneTimeBorderLayout = this.oneTimeBorderLayout;
    if (oneTimeBorderLayout != null) {
      oneTimeBorderLayout.removeAllViews();
      this.oneTimeBorderLayout = null;
    }

    ViewGroup oneTimePurchaseLayout = this.oneTimePurchaseLayout;
    if (oneTimePurchaseLayout != null) {
      oneTimePurchaseLayout.removeAllViews();
      this.oneTimePurchaseLayout = null;
    }

    ViewGroup oneTimePurchaseContainer = this.oneTimePurchaseContainer;
    if (oneTimePurchaseContainer != null) {
      oneTimePurchaseContainer.removeAllViews();
      this.oneTimePurchaseContainer = null;
    }

    if (selfImprovement != null) {
      selfImprovement = null;
    }

    ViewGroup twelveMonthActivePlan = this.twelveMonthActivePlan;
    if (twelveMonthActivePlan != null) {
      twelveMonthActivePlan.removeAllViews();
      this.twelveMonthActivePlan = null;
    }

    ViewGroup sixMonthActivePlan = this.sixMonthActivePlan;
    if (sixMonthActivePlan != null) {
      sixMonthActivePlan.removeAllViews();
      this.sixMonthActivePlan = null;
    }

    ViewGroup oneMonthActivePlan = this.oneMonthActivePlan;
    if (oneMonthActivePlan != null) {
      oneMonthActivePlan.removeAllViews();
      this.oneMonthActivePlan = null;
    }

    ViewGroup weekActivePlan = this.weekActivePlan;
    if (weekActivePlan != null) {
      weekActivePlan.removeAllViews();
      this.weekActivePlan = null;
    }

    if (purchaseSuccessTitle != null) {
      purchaseSuccessTitle = null;
    }

    View attention = this.attention;
    if (attention != null) {
      attention.setOnClickListener(null);
      this.attention = null;
    }

    View faqLink = this.faqLink;
    if (faqLink != null) {
      faqLink.setOnClickListener(null);
      this.faqLink = null;
    }

    View supportLink = this.supportLink;
    if (supportLink != null) {
      supportLink.setOnClickListener(null);
      this.supportLink = null;
    }

    if (attentionFullScreen != null) {
      attentionFullScreen = null;
    }
    if (successTermsOfUseLink != null) {
      successTermsOfUseLink = null;
    }
    if (successPrivacyPolicyLink != null) {
      successPrivacyPolicyLink = null;
    }

    View successFaq = this.successFaq;
    if (successFaq != null) {
      successFaq.setOnClickListener(null);
      this.successFaq = null;
    }

    View successSupport = this.successSupport;
    if (successSupport != null) {
      successSupport.setOnClickListener(null);
      this.successSupport = null;
    }

    View restoreView = this.restoreView;
    if (restoreView != null) {
      restoreView.setOnClickListener(null);
      this.restoreView = null;
    }
  }

  /**
   * Calls releaseResources again after onDestroy's call, when it finds the fields already cleared.
   */
  @Override
  public final void onDetach() {
    super.onDetach();
    releaseResources();
  }

  /**
   * While attached, registers this fragment and its activity with BillingManager. When
   * AnalyticsManager needs sign-in and billing is idle, it requeries purchases if product details
   * are already loaded, and otherwise resets the billing state and restarts the connection. A
   * pending close request from AppState2 is consumed and dismisses the sheet.
   */
  @Override
  public final void onResume() {
    super.onResume();
    if (ContextUtils.isActivityAlive(this.activity) && isAdded()) {
      BillingManager billingManager = BillingManager.getInstance();
      Activity hostActivity = this.activity;
      // listener and activity are public fields of the BillingManager singleton; setting them on
      // every resume makes it report to this sheet.
      billingManager.listener = this;
      billingManager.activity = hostActivity;
    }

    Logger2.onPurchaseScreenResumed();
    if (AnalyticsManager.needsSignIn() && !BillingManager.getInstance().isProcessing) {
      if (BillingManager.getInstance().productDetails != null
              && !BillingManager.getInstance().productDetails.isEmpty()) {
        BillingManager.getInstance().queryPurchases(false, SyncTrigger.AUTO_SYNC);
      } else {
        Logger2.resetBillingState();
        BillingManager.getInstance().startConnection(true, SyncTrigger.AUTO_SYNC);
      }
    }

    // The flag is cleared before dismissing, so one request closes the sheet only once.
    if (AppState2.shouldClosePurchaseScreen) {
      AppState2.shouldClosePurchaseScreen = false;
      try {
        if (isAdded()) {
          ProManager.isShowing = false;
          dismissAllowingStateLoss();
          logClose();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Always stores need_to_call_query_inventory, which onCreate reads to close a recreated sheet.
   */
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putBoolean("need_to_call_query_inventory", true);
  }

  /**
   * Wires every clickable view to onClick, loads the header image, configures the bottom sheet,
   * shows reviews for the user's country, and attaches to billing and analytics. It then applies
   * the gradient and texts and draws the selection UI followed by applyCurrentPurchase. The scroll
   * listeners and the get-started auto action are set up last.
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (parentWeek != null) {
      parentWeek.setOnClickListener(this);
    }
    if (parentOneMonth != null) {
      parentOneMonth.setOnClickListener(this);
    }
    if (parentSixMonths != null) {
      parentSixMonths.setOnClickListener(this);
    }
    if (parentTwelveMonths != null) {
      parentTwelveMonths.setOnClickListener(this);
    }
    if (oneTimePurchaseContainer != null) {
      oneTimePurchaseContainer.setOnClickListener(this);
    }
    if (closeButton != null) {
      closeButton.setOnClickListener(this);
    }
    if (inAppPurchaseCard != null) {
      inAppPurchaseCard.setOnClickListener(this);
    }
    if (offerPurchaseContainer != null) {
      offerPurchaseContainer.setOnClickListener(this);
    }
    if (consumeCard != null) {
      consumeCard.setOnClickListener(this);
    }
    if (subsPurchaseCard != null) {
      subsPurchaseCard.setOnClickListener(this);
    }
    if (termsOfUseLink != null) {
      termsOfUseLink.setOnClickListener(this);
    }
    if (faqLink != null) {
      faqLink.setOnClickListener(this);
    }
    if (supportLink != null) {
      supportLink.setOnClickListener(this);
    }
    if (privacyPolicyLink != null) {
      privacyPolicyLink.setOnClickListener(this);
    }
    if (successTermsOfUseLink != null) {
      successTermsOfUseLink.setOnClickListener(this);
    }
    if (successPrivacyPolicyLink != null) {
      successPrivacyPolicyLink.setOnClickListener(this);
    }
    if (successFaq != null) {
      successFaq.setOnClickListener(this);
    }
    if (successSupport != null) {
      successSupport.setOnClickListener(this);
    }
    if (restorePurchase != null) {
      restorePurchase.setOnClickListener(this);
    }

    ImageView purchaseImage = this.purchaseImage;
    if (ContextUtils.isActivityReady(this.activity) && isAdded() && purchaseImage != null) {
      if (imageLoader == null) {
        imageLoader = new BitmapPool(this.activity, 10);
      }
      imageLoader.loadResource(purchaseImage, R.drawable.img_purchase);
    }

    // The collapsed state is skipped and hiding is allowed, so dragging the sheet down goes
    // straight to hidden.
    if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
      BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
      DialogDismissUtils.attachShowListener(dialog, new ee4(this, 0));
      FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
      if (bottomSheet != null) {
        BottomSheetHelper.expandBottomSheet(bottomSheet, 3, bottomSheet).setSkipCollapsed(true);
        BottomSheetBehavior.from(bottomSheet).setHideable(true);
      }
    }

    // Show user reviews for the user's country
    if (ContextUtils.isActivityReady(this.activity) && isAdded()) {
      if (countryDetector == null) {
        countryDetector = new CountryDetector(this.activity);
      }
      // Reviews for us, gb and in are fetched and merged; if the merged list is empty, it is
      // replaced by the us list.
      JSONArray[] reviewArrays = new JSONArray[3];
      CallbackRouter reviewSource = CallbackRouter.getInstance();
      JSONArray usReviews = reviewSource.getArray("us");
      reviewArrays[0] = usReviews;
      JSONArray gbReviews = reviewSource.getArray("gb");
      reviewArrays[1] = gbReviews;
      JSONArray inReviews = reviewSource.getArray("in");
      reviewArrays[2] = inReviews;
      JSONArray allReviews = ContextUtils.mergeArrays(reviewArrays);
      if (allReviews == null || allReviews.length() == 0) {
        allReviews = usReviews;
      }
      allReviews.length();
      // gb uses its own reviews and falls back to us; in and us use only their own; any other
      // country gets the merged list.
      String country = countryDetector.getCountry().toLowerCase();
      switch (country) {
        case "gb":
          if (gbReviews != null && gbReviews.length() > 0) {
            showUserReviews(gbReviews);
            break;
          }
          if (usReviews != null && usReviews.length() > 0) {
            usReviews.length();
            showUserReviews(usReviews);
          }
          break;
        case "in":
          if (inReviews != null && inReviews.length() > 0) {
            inReviews.length();
            showUserReviews(inReviews);
          }
          break;
        case "us":
          if (usReviews != null && usReviews.length() > 0) {
            usReviews.length();
            showUserReviews(usReviews);
          }
          break;
        default:
          if (allReviews.length() > 0) {
            showUserReviews(allReviews);
          }
          break;
      }
    }

    // Billing and analytics are attached after the views are bound, because their callbacks draw
    // into those views.
    BillingManager.getInstance().init(this, this.activity, true);
    AnalyticsManager.getInstance().attach(this, requireActivity(), true);

    View offerPurchaseContainer = this.offerPurchaseContainer;
    if (offerPurchaseContainer != null) {
      GradientDrawable gradient = this.lifetimeGradient;
      if (gradient != null) {
        offerPurchaseContainer.setBackground(gradient);
      }
    }

    // The self-improvement block is shown only to users without a purchase.
    if (selfImprovement != null) {
      if (PreferenceStore.getInstance().isPurchased()) {
        selfImprovement.setVisibility(View.GONE);
      } else {
        selfImprovement.setVisibility(View.VISIBLE);
      }
    }

    if (purchaseSuccessTitle != null) {
      BottomSheetHelper.setHtmlText(getString(R.string.purchase_success_sub_title), "\n", "<br />",
              purchaseSuccessTitle);
    }
    if (attention != null) {
      BottomSheetHelper.setHtmlText(getString(R.string.app_attention_description), "\n", "<br />", attention);
    }
    if (attentionFullScreen != null) {
      BottomSheetHelper.setHtmlText(getString(R.string.app_attention_description_black), "\n", "<br />",
              attentionFullScreen);
    }
    if (this.restorePurchase != null) {
      BottomSheetHelper.setHtmlText(getString(R.string.already_restore), "\n", "<br />", this.restorePurchase);
    }

    // Draws from the resource defaults first; applyCurrentPurchase then replaces the selection
    // with any stored purchase.
    displayPurchaseSelectionUI("onViewCreated() \n> ");
    applyCurrentPurchase();
    uiHandler.post(new rb1(9));

    if (ContextUtils.isActivityAlive(this.activity) && isAdded()) {
      if (this.scrollView != null && this.closeButton != null) {
        // The scroll observer is added only when both the scroll view and the close button are
        // bound.
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(new de4(this, 0));
      }
    }
    if (this.scrollView != null) {
      this.scrollView.setOnScrollChangeListener(new ScrollChangeListener2(this, 1));
    }

    // Opened from "get started": run the auto action after the configured delay
    if (isFromGetStarted) {
      autoShowRunnable = new ee4(this, 1);
      if (delayHandler == null) {
        delayHandler = new Handler(Looper.getMainLooper());
      }
      // getAutoShowDelay is multiplied by 1000, so a value of 5 posts the action after 5000 ms;
      // cancelAutoShow removes it on any tap.
      delayHandler.postDelayed(autoShowRunnable, ApiConstants.getInstance().getAutoShowDelay() * 1000L);
    }
  }

  /**
   * Failure callback with a message. It ends the in-progress state, shows a non-empty message as a
   * toast, and logs a click failure.
   */
  @Override
  public final void deletePage(String message) {
    isPurchaseInProgress = false;
    if (message != null && !message.isEmpty()) {
      Logger2.showToast(this.activity, message);
    }
    logPurchaseFailed();
  }

  /**
   * True when purchaseId appears in studentInactiveTwelveMonthIds; an empty list gives false.
   */
  public final boolean isStudentTwelveMonthId(String purchaseId) {
    ArrayList<String> ids = studentInactiveTwelveMonthIds;
    if (ids != null && ids.size() != 0) {
      for (String id : ids) {
        if (id.equals(purchaseId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * True when purchaseId appears in inactiveWeeklyIds; an empty list gives false.
   */
  public final boolean isInactiveWeeklyId(String purchaseId) {
    ArrayList<String> ids = inactiveWeeklyIds;
    if (ids != null && ids.size() != 0) {
      for (String id : ids) {
        if (id.equals(purchaseId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * True when purchaseId appears in studentInactiveWeeklyIds; an empty list gives false.
   */
  public final boolean isStudentInactiveWeeklyId(String purchaseId) {
    ArrayList<String> ids = studentInactiveWeeklyIds;
    if (ids != null && ids.size() != 0) {
      for (String id : ids) {
        if (id.equals(purchaseId)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Checks locally whether a purchase of purchasedPlan made at purchaseCreatedTime (epoch
   * milliseconds) is still within its period. Monthly, six-month and yearly ids, active or
   * inactive, go to BottomSheetHelper.isExpired with the pairs (2, 1), (2, 6) and (1, 1); inactive
   * weekly ids use (4, 1). Active weekly ids add one week directly. A zero time, a null or empty
   * plan, or an unknown id gives false, which callers read as lapsed.
   */
  public final Boolean isSubscriptionValid(String purchasedPlan, Long purchaseCreatedTime) {
    if (purchaseCreatedTime.longValue() != 0L && purchasedPlan != null && !purchasedPlan.equals("")) {
      Date purchaseDate = new Date(purchaseCreatedTime.longValue());
      Date nowWithCurrentTime = new Date();
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
      // The calendar starts at the purchase time in the default time zone.
      Calendar date = Calendar.getInstance();
      date.setTime(purchaseDate);

      if (purchasedPlan.equals(monthlyPurchaseId) || purchasedPlan.equals(studentMonthlyPurchaseId)
              || purchasedPlan.equals(offersMonthlyPurchaseId) || purchasedPlan.equals(studentOffersMonthlyPurchaseId)
              || purchasedPlan.equals(scholarshipMonthlyPurchaseId)) {
        return !BottomSheetHelper.isExpired(date, 2, 1, format, nowWithCurrentTime);
      }
      if (purchasedPlan.equals(sixMonthPurchaseId) || purchasedPlan.equals(studentSixMonthPurchaseId)
              || purchasedPlan.equals(offersSixMonthPurchaseId) || purchasedPlan.equals(studentOffersSixMonthPurchaseId)
              || purchasedPlan.equals(scholarshipSixMonthPurchaseId)) {
        return !BottomSheetHelper.isExpired(date, 2, 6, format, nowWithCurrentTime);
      }
      if (purchasedPlan.equals(twelveMonthPurchaseId) || purchasedPlan.equals(studentTwelveMonthPurchaseId)
              || purchasedPlan.equals(offersTwelveMonthPurchaseId)
              || purchasedPlan.equals(studentOffersTwelveMonthPurchaseId)
              || purchasedPlan.equals(scholarshipTwelveMonthPurchaseId)) {
        return !BottomSheetHelper.isExpired(date, 1, 1, format, nowWithCurrentTime);
      }
      if (purchasedPlan.equals(weeklyPurchaseId) || purchasedPlan.equals(studentWeeklyPurchaseId)) {
        // Weekly plan: valid for one week after purchase
        date.add(Calendar.WEEK_OF_MONTH, 1);
        // A weekly purchase made on the 1st at 10:00 stays valid through the 8th at 10:00, because
        // an equal instant is not before now.
        return !date.getTime().before(nowWithCurrentTime);
      }
      if (isInactiveTwelveMonthId(purchasedPlan)) {
        return !BottomSheetHelper.isExpired(date, 1, 1, format, nowWithCurrentTime);
      }
      if (isInactiveMonthlyId(purchasedPlan)) {
        return !BottomSheetHelper.isExpired(date, 2, 1, format, nowWithCurrentTime);
      }
      if (isInactiveSixMonthId(purchasedPlan)) {
        return !BottomSheetHelper.isExpired(date, 2, 6, format, nowWithCurrentTime);
      }
      if (isInactiveWeeklyId(purchasedPlan)) {
        return !BottomSheetHelper.isExpired(date, 4, 1, format, nowWithCurrentTime);
      }
      if (isStudentTwelveMonthId(purchasedPlan)) {
        return !BottomSheetHelper.isExpired(date, 1, 1, format, nowWithCurrentTime);
      }
      if (isStudentMonthlyId(purchasedPlan)) {
        return !BottomSheetHelper.isExpired(date, 2, 1, format, nowWithCurrentTime);
      }
      if (isStudentSixMonthId(purchasedPlan)) {
        return !BottomSheetHelper.isExpired(date, 2, 6, format, nowWithCurrentTime);
      }
      if (isStudentInactiveWeeklyId(purchasedPlan)) {
        return !BottomSheetHelper.isExpired(date, 4, 1, format, nowWithCurrentTime);
      }
      return Boolean.FALSE;
    }
    return Boolean.FALSE;
  }

  /**
   * Tablet landscape weights: the spacers get 0.03 each and the card 0.94, again summing to 1.0,
   * so the card takes more of the space than in portrait.
   */
  public final void setLayoutWeightsLandscape() {
    View layWidth = this.layWidth;
    if (layWidth != null) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layWidth.getLayoutParams();
      params.weight = 0.31F;
      this.layWidth.setLayoutParams(params);
    }
    View layContainer = this.layContainer;
    if (layContainer != null) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layContainer.getLayoutParams();
      params.weight = 0.94F;
      this.layContainer.setLayoutParams(params);
    }
    View viewBottom = this.viewBottom;
    if (viewBottom != null) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewBottom.getLayoutParams();
      params.weight = 0.03F;
      this.viewBottom.setLayoutParams(params);
    }
    View viewTop = this.viewTop;
    if (viewTop != null) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewTop.getLayoutParams();
      params.weight = 0.03F;
      this.viewTop.setLayoutParams(params);
    }
  }

  /**
   * Handles the subscription button or a newly selected card. If the stored purchase's first
   * non-empty product id equals the selected plan, it opens the store subscriptions page built
   * from that sku and the app's package, clearing the in-progress flag when the purchase is
   * auto-renewing. Otherwise, when the subscription type is current, it launches or upgrades to
   * the selected plan. Missing or unparseable info counts as no purchase.
   */
  public final void handleSubsPurchaseClick() {
    if (ContextUtils.isActivityAlive(this.activity) && isAdded()) {
      PurchaseInfo purchaseInfoOLD;
      try {
        purchaseInfoOLD = (PurchaseInfo) JsonUtils.getGson()
                .fromJson(PreferenceStore.getInstance().getPurchaseInfo(), new TypeRef<>(PurchaseInfo.class));
      } catch (JsonException e) {
        e.printStackTrace();
        purchaseInfoOLD = null;
      } catch (Throwable e) {
        e.printStackTrace();
        purchaseInfoOLD = null;
      }

      if (purchaseInfoOLD != null) {
        String retainPurchaseId = "";
        if (CalendarUtils2.getProductIdCount(purchaseInfoOLD) > 0) {
          Iterator iterator = purchaseInfoOLD.getProductIds().iterator();
          while (iterator.hasNext()) {
            String productId = (String) iterator.next();
            if (productId != null && productId.length() > 0) {
              retainPurchaseId = productId;
              break;
            }
          }
        }

        // Selected plan is already subscribed: open the subscription settings
        if (!retainPurchaseId.isEmpty() && getSelectedPlanId().equals(retainPurchaseId)) {
          // Both branches open the same page; only the auto-renewing branch clears
          // isPurchaseInProgress.
          if (purchaseInfoOLD.isAutoRenewing() && ContextUtils.isActivityAlive(this.activity) && isAdded()) {
            isPurchaseInProgress = false;
            Uri playStoreUri = Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                    + getSelectedPlanId() + "&package=" + this.activity.getPackageName());
            BillingManager.getInstance().openSubscriptionPage(this.activity, playStoreUri);
          } else if (ContextUtils.isActivityAlive(this.activity) && isAdded()) {
            Uri playStoreUri = Uri.parse("https://play.google.com/store/account/subscriptions?sku="
                    + getSelectedPlanId() + "&package=" + this.activity.getPackageName());
            BillingManager.getInstance().openSubscriptionPage(this.activity, playStoreUri);
          }
        } else if (currentPurchaseType.equals(subsType)) {
          launchSubsPurchase(getSelectedPlanId());
        }
      } else if (currentPurchaseType.equals(subsType)) {
        launchSubsPurchase(getSelectedPlanId());
      }
    }
  }

  /**
   * Loads a drawable into imageView through the image loader, rebuilding the loader if it was
   * dropped. It does nothing when the activity is not ready, the fragment is not added, or the
   * view is null.
   */
  public final void loadImage(ImageView imageView, int drawableId) {
    if (ContextUtils.isActivityReady(this.activity) && isAdded() && imageView != null) {
      if (imageLoader == null) {
        imageLoader = new BitmapPool(this.activity, 10);
      }
      imageLoader.loadResource(imageView, drawableId);
    }
  }

  /**
   * Once billing is connected, product details are requested; their results come back through the
   * listener callbacks.
   */
  @Override
  public final void onBillingConnected() {
    BillingManager.getInstance().queryProductDetails();
  }

  /**
   * Logs the purchase-button click with the launch context and product id, and sets
   * purchaseClickLogged so a later success or failure log can pair with it. Nothing is logged when
   * comeFrom is empty. In this bundle isFrom goes under is_from, and comeFrom appears only in the
   * event name.
   */
  public final void onPurchaseStarting() {
    String comeFrom = this.comeFrom;
    if (comeFrom != null && !comeFrom.isEmpty()) {
      this.purchaseClickLogged = true;
      Bundle bundle = new Bundle();
      if (this.isFrom != null && !this.isFrom.isEmpty()) {
        bundle.putString("is_from", this.isFrom);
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
      if (this.isPro != null && !this.isPro.isEmpty()) {
        bundle.putString("is_pro", this.isPro);
      }
      if (this.templateType != null && !this.templateType.isEmpty()) {
        bundle.putString("template_type", this.templateType);
      }
      if (this.searchText != null && !this.searchText.isEmpty()) {
        bundle.putString("search_text", this.searchText);
      }

      if (currentPurchaseType.equals(subsType)) {
        bundle.putString("purchase_product_id", this.getSelectedPlanId());
      } else if (currentPurchaseType.equals(inAppType)) {
        bundle.putString("purchase_product_id", this.getActivePlanId(4));
      }

      String eventName = "purchase_btn_click_from_" + this.comeFrom;
      Analytics2.getInstance().logEvent(bundle, eventName);
      Analytics2.getInstance().logEvent(bundle, "p_b_c_f_common");
    }
  }

  /**
   * Logs purchase_failed_from_ followed by comeFrom, together with p_f_f_common, only when a
   * logged click has not yet been paired with an outcome. Clearing the flag keeps repeated errors
   * from logging the same click twice.
   */
  public final void logPurchaseFailed() {
    String comeFrom = this.comeFrom;
    if (comeFrom != null && !comeFrom.isEmpty() && purchaseClickLogged) {
      purchaseClickLogged = false;
      Bundle bundle = new Bundle();
      if (isFrom != null && !isFrom.isEmpty()) {
        bundle.putString("is_from", isFrom);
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

      if (currentPurchaseType.equals(subsType)) {
        bundle.putString("purchase_product_id", this.getSelectedPlanId());
      } else if (currentPurchaseType.equals(inAppType)) {
        bundle.putString("purchase_product_id", this.getActivePlanId(4));
      }

      String eventName = "purchase_failed_from_" + this.comeFrom;
      Analytics2.getInstance().logEvent(bundle, eventName);
      Analytics2.getInstance().logEvent(bundle, "p_f_f_common");
    }
  }

  /**
   * For sheets not opened from get started, detects a purchase state change since opening and
   * stores the new state in wasPurchased, so a second call sees no change.
   */
  public final void refreshFragmentsOnPurchaseChange() {
    String comeFromOnboarding = this.comeFromOnboarding;
    if (comeFromOnboarding != null && !comeFromOnboarding.isEmpty() && this.comeFromOnboarding.equals("get_started")) {
      AppConfig appConfig = ContextUtils.appConfig;
    } else if (wasPurchased != PreferenceStore.getInstance().isPurchased()) {
      wasPurchased = PreferenceStore.getInstance().isPurchased();
      ArrayList<Fragment> fragments = new ArrayList<>();
      AppConfig appConfig = ContextUtils.appConfig;
      for (Fragment fragment : fragments) {
        if (fragment != null) {
          fragment.getTag();
          fragment.onResume();
        }
      }
    }
  }

  /**
   * Logs the close with the launch context when comeFrom is present; comeFrom "home", for example,
   * logs close_purchase_from_home and p_s_c_f_common. It returns true whatever was logged.
   */
  public final boolean logClose() {
    String comeFrom = this.comeFrom;
    if (comeFrom != null && !comeFrom.isEmpty()) {
      Bundle bundle = new Bundle();
      if (this.isFrom != null && !this.isFrom.isEmpty()) {
        bundle.putString("is_from", this.isFrom);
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
      if (this.isPro != null && !this.isPro.isEmpty()) {
        bundle.putString("is_pro", this.isPro);
      }
      if (this.templateType != null && !this.templateType.isEmpty()) {
        bundle.putString("template_type", this.templateType);
      }
      if (this.searchText != null && !this.searchText.isEmpty()) {
        bundle.putString("search_text", this.searchText);
      }
      String eventName = "close_purchase_from_" + this.comeFrom;
      Analytics2.getInstance().logEvent(bundle, eventName);
      Analytics2.getInstance().logEvent(bundle, "p_s_c_f_common");
    }
    return true;
  }

  /*
   * The purchase retry dialog's Retry (MultiActionClickListener kind 21) under the names it calls:
   * a subscription retry repeats the subscribe button's step (handleSubsPurchaseClick); after an
   * in-app retry the plan buttons take taps again 800 ms later, as after the buttons' own clicks
   * (delayedRunnable on uiHandler, present once the sheet is created).
   */
  public final void launchSubscription() {
    handleSubsPurchaseClick();
  }

  /**
   * True while both the tap handler and its runnable exist, from onCreateView until
   * releaseResources. continueFlow uses them without a check, so callers test this first.
   */
  public final boolean shouldContinueFlow() {
    return uiHandler != null && delayedRunnable != null;
  }

  /**
   * Posts delayedRunnable after 800 ms, the same delay the purchase buttons use in onClick.
   */
  public final void continueFlow() {
    uiHandler.postDelayed(delayedRunnable, 800L);
  }
}
