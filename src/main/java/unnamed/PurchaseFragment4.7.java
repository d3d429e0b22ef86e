/*
 * Builds a purchase screen by inflating either a tablet or a phone purchase layout and caching
 * well over a hundred of its views in public fields. onCreateView is the only method here that
 * fills those fields: it picks the layout, attaches an insets listener on phones, binds every view
 * by id, resizes the central card on tablets by orientation, and finally creates a main-thread
 * Handler and a DismissRunnable tied to this instance. Each field keeps whatever findViewById
 * returned, so a field whose id is absent from the chosen layout stays null. onDestroy detaches
 * the listener of two billing singletons, clears the static EventTracker.isActive flag and then
 * calls releaseResources.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import java.util.WeakHashMap;

/**
 * One instance serves as click listener, PurchaseListener and BillingCallback, so the same object
 * can be handed to views and to billing code. All view fields are public and are written only in
 * onCreateView, so reading them before the view exists yields null.
 */
public class PurchaseFragment4 extends BaseFragment2 implements View.OnClickListener, PurchaseListener, BillingCallback {
  /**
   * Bound to id cardOneTime; the other CardView fields follow the same pattern with their own ids.
   */
  public CardView cardOneTime;
  public TextView attention;
  public TextView desc3Text;
  public LottieAnimationView loadingAnimation;
  public TextView faq;
  public TextView reviewTitle1;
  public TextView sixMonthFullPrice;
  /**
   * Despite its name this holds the view with id support, not a monthly plan button.
   */
  public TextView monthlyButton;
  public TextView reviewTitle2;
  /**
   * Holds the view with id txtTwelveMonthFullPrice, so it is the twelve-month full price text, not
   * a generic detail line.
   */
  public TextView detailText;
  public TextView attentionDescriptionBlack;
  public TextView reviewTitle3;
  /**
   * Holds the view with id btnInAppPurchase; the cast requires that view to be a TextView or
   * onCreateView throws ClassCastException.
   */
  public TextView amountText;
  /**
   * Holds txtViewRestorePurchase; dividerView holds the companion view with id viewRestore.
   */
  public TextView alreadyRestoredText;
  public RelativeLayout mainParentLayout;
  public TextView date1Text;
  public TextView btnConsume;
  public TextView successTermsOfUseLink;
  public TextView date2Text;
  public TextView btnSubsPurchase;
  public TextView successPrivacyPolicyLink;
  /**
   * Created on the main Looper in onCreateView, so anything posted through it runs on the UI
   * thread whatever thread posts it.
   */
  public Handler delayHandler;
  public TextView date3Text;
  public RelativeLayout laySubsPurchase;
  public TextView successFaq;
  /**
   * Built in onCreateView with this fragment and the number 1; a new instance replaces the old one
   * each time the view is recreated.
   */
  public DismissRunnable delayedRunnable;
  /**
   * Holds the view with id unlock_2000, the same view the phone branch of onCreateView passes to
   * the insets listener.
   */
  public TextView paywallTitle;
  public RelativeLayout layInAppPurchase;
  public TextView successSupport;
  public TextView paywallSubtitle;
  public RelativeLayout layBtnConsume;
  public TextView oneTimeHeading;
  public TextView ratingHeader;
  /**
   * Holds layParentTwelveMonths, the twelve-month plan container, despite the row-based name.
   */
  public RelativeLayout fourthRow;
  public TextView planDescriptionAlt;
  public TextView ratingSub;
  public RelativeLayout layParentOneMonth;
  public TextView oneTimeOfferLabel;
  /**
   * Holds layTwelveMain; layTwelveMainOuter is the separate outer container for the same plan.
   */
  public LinearLayout firstRowGroup;
  public TextView point1;
  public RelativeLayout layParentSixMonths;
  public LinearLayout layTwelveMainOuter;
  public LinearLayout laySixMain;
  public TextView point2;
  public RelativeLayout layParentWeek;
  public LinearLayout oneTimeBorderOuterLayout;
  /**
   * Holds layOneMain, the one-month plan container, not an annual one.
   */
  public LinearLayout annualCardLayout;
  public TextView point3;
  /**
   * Holds linearRatingView; onCreateView assigns it twice with the same lookup, so the second call
   * leaves the same view in place.
   */
  public LinearLayout footerContainer;
  /**
   * Holds imgTemplateDesign.
   */
  public ImageView heroImage;
  public LinearLayout weekMainLayout;
  public TextView point4;
  /**
   * Holds viewAllPurchase.
   */
  public LinearLayout footerGroup;
  public View dividerView;
  public TextView point5;
  public LinearLayout containerSubsDetails;
  public ImageView bestAppImage;
  public TextView point6;
  public LinearLayout subPurchaseContainer;
  public LinearLayout shimmerBackground;
  /**
   * Root of whichever layout onCreateView inflated; every findViewById call goes through it, so
   * all bound views belong to that single layout.
   */
  public View rootView;
  public LinearLayout featureLayout;
  /**
   * Must already reference the host activity when onCreateView runs, because the tablet check
   * reads it twice; nothing in this class assigns it.
   */
  public Activity hostActivity;
  public TextView perMonthPriceForTwelveMonth;
  public TextView perMonthPriceForSixMonth;
  public TextView oneMonthPrice;
  public TextView oneMonthFullPrice;
  public TextView monthlyPriceDetails;
  public TextView oneMonthHeader;
  public ScrollView scrollView;
  public TextView sixMonthHeader;
  /**
   * Holds the btnClose view, the same view the phone branch uses as the close button for the
   * insets listener.
   */
  public ImageView backgroundImage;
  public TextView twelveMonthHeader;
  public MaterialCardView cardView;
  /**
   * Holds txtWeekHeader, the weekly plan header text.
   */
  public TextView cardTitle;
  /**
   * Holds the view with id viewBlur.
   */
  public ImageView arrowView;
  public TextView weekFullPrice;
  /**
   * Holds txtOneTimeHeader, the one-time purchase header.
   */
  public TextView titleText;
  public LinearLayout successOneTimePurchasedLayout;
  public TextView lifeTimeTagline;
  public LinearLayout containerLinkClick;
  public TextView oneYearTagline;
  public LinearLayout purchaseLayout;
  public TextView twelveMonthOfferLabel;
  public LinearLayout oneTimeBorderLayout;
  public TextView mostPopularText;
  public TextView oneTimeDiscountPriceText;
  public TextView sixMonthOfferLabel;
  /**
   * Holds the view with id offerTextPrice.
   */
  public TextView lastSyncValue;
  public TextView oneMonthOfferLabel;
  public RelativeLayout containerOneTimePurchase;
  public RelativeLayout layOneMonthOfferLabel;
  /**
   * Holds containerOfferPurchase.
   */
  public LinearLayout actionGroup;
  /**
   * Holds txtCancelAnyTime, which is a LinearLayout; the inner text is in textCancelNote, bound to
   * txtViewCancelAnyTime.
   */
  public LinearLayout footerContainer2;
  /**
   * Holds layContainer; on tablets onCreateView rewrites its percent width and height, so its
   * layout params must be PercentLayoutParams.
   */
  public CardView cardHeader;
  public TextView textCancelNote;
  public TextView twelveMonthActivePlan;
  public ImageView reviewImage1;
  public TextView sixMonthActivePlan;
  public ImageView reviewImage2;
  public TextView freeTrialDetails;
  public TextView oneMonthActivePlan;
  public ImageView reviewImage3;
  /**
   * Holds llTwelveMonthForFreeTrial; strikePrice and secondaryPriceText hold the original and full
   * price texts inside the same free-trial group.
   */
  public LinearLayout buttonContainer;
  public TextView weekActivePlan;
  /**
   * Holds txtUserName_1, the first reviewer name, alongside name2Text and name3Text.
   */
  public TextView footerText;
  public TextView strikePrice;
  /**
   * Holds layTwelveMonthActivePlan; buttonRowTwo holds laySixMonthActivePlan, so these are
   * active-plan badges, not button rows.
   */
  public RelativeLayout buttonRowOne;
  public TextView name2Text;
  public TextView secondaryPriceText;
  public RelativeLayout buttonRowTwo;
  public TextView name3Text;
  public RelativeLayout cardMostPopular;
  /**
   * Holds layOneMonthActivePlan, the one-month active plan badge.
   */
  public RelativeLayout annualPurchasedBadge;
  public TextView country1Text;
  public CardView cardYearly;
  public RelativeLayout weekActivePlanLayout;
  public TextView country2Text;
  public CardView cardSixMonth;
  public TextView termsOfUseLink;
  public TextView country3Text;
  public CardView cardOneMonth;
  public TextView privacyPolicyLink;
  public TextView desc1Text;
  /**
   * Holds cardOneWeek, the weekly plan card.
   */
  public CardView cardContainer;
  public TextView purchaseSuccessTitle;
  public TextView desc2Text;

  @Override
  @Nullable
  public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // Chooses between two layouts. A tablet gets the tab layout and no insets listener; a phone
    // gets the regular layout plus an insets listener on its bottom view.
    if (ContextUtils.isTablet(this.hostActivity)) {
      this.rootView = layoutInflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_tab_v3_regular, viewGroup, false);
    } else {
      this.rootView = layoutInflater.inflate(com.planner.journal.R.layout.pw_fragment_purchase_v3_regular, viewGroup, false);
      // These three lookups run against the phone layout only; any of them is null when that id is
      // not in it.
      View findViewById = this.rootView.findViewById(com.planner.journal.R.id.btnClose);
      final View findViewById2 = this.rootView.findViewById(com.planner.journal.R.id.unlock_2000);
      View findViewById3 = this.rootView.findViewById(com.planner.journal.R.id.bottomView);
      // The listener is attached only when both the close button and bottomView exist. unlock_2000
      // is passed even when it is null, so the listener receives it unchecked.
      if (!(findViewById == null || findViewById3 == null)) {
        // Gets bottomView, the close button and the unlock_2000 view, plus a literal 1; the
        // listener is then attached to bottomView alone.
        InsetsListener insetsListener = new InsetsListener(findViewById3, findViewById, findViewById2, 1);
        WeakHashMap viewMap = ViewPropertyCache.views;
        ViewCompatHelper.setInsetsListener(findViewById3, insetsListener);
      }
    }
    // From here on, lookups run against whichever layout was inflated, so one binding block serves
    // both tablet and phone.
    View root = this.rootView;
    // Each cast assumes the layout declares that id with a compatible view type. A missing id
    // yields null without error, but a wrong type throws ClassCastException while the view is
    // being created.
    this.bestAppImage = (ImageView) root.findViewById(com.planner.journal.R.id.ivBestApp);
    this.scrollView = (ScrollView) root.findViewById(com.planner.journal.R.id.scrollView);
    this.sixMonthFullPrice = (TextView) root.findViewById(com.planner.journal.R.id.txtSixMonthFullPrice);
    this.detailText = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPrice);
    this.oneMonthFullPrice = (TextView) root.findViewById(com.planner.journal.R.id.txtOneMonthFullPrice);
    this.oneMonthPrice = (TextView) root.findViewById(com.planner.journal.R.id.txtOneMonthPrice);
    this.perMonthPriceForSixMonth = (TextView) root.findViewById(com.planner.journal.R.id.txtPerMonthPriceForSixMonth);
    this.perMonthPriceForTwelveMonth = (TextView) root.findViewById(com.planner.journal.R.id.txtPerMonthPriceForTwelveMonth);
    this.layParentWeek = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layParentWeek);
    this.cardTitle = (TextView) root.findViewById(com.planner.journal.R.id.txtWeekHeader);
    this.weekFullPrice = (TextView) root.findViewById(com.planner.journal.R.id.txtWeekFullPrice);
    this.weekActivePlanLayout = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layWeekActivePlan);
    this.fourthRow = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layParentTwelveMonths);
    this.layParentOneMonth = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layParentOneMonth);
    this.layParentSixMonths = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layParentSixMonths);
    this.weekMainLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.layWeekMain);
    this.firstRowGroup = (LinearLayout) root.findViewById(com.planner.journal.R.id.layTwelveMain);
    this.layTwelveMainOuter = (LinearLayout) root.findViewById(com.planner.journal.R.id.layTwelveMainOuter);
    this.planDescriptionAlt = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthHeading);
    this.heroImage = (ImageView) root.findViewById(com.planner.journal.R.id.imgTemplateDesign);
    this.laySixMain = (LinearLayout) root.findViewById(com.planner.journal.R.id.laySixMain);
    this.annualCardLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.layOneMain);
    this.oneMonthHeader = (TextView) root.findViewById(com.planner.journal.R.id.txtOneMonthHeader);
    this.sixMonthHeader = (TextView) root.findViewById(com.planner.journal.R.id.txtSixMonthHeader);
    this.twelveMonthHeader = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthHeader);
    this.subPurchaseContainer = (LinearLayout) root.findViewById(com.planner.journal.R.id.containerSubPurchase);
    this.amountText = (TextView) root.findViewById(com.planner.journal.R.id.btnInAppPurchase);
    this.btnConsume = (TextView) root.findViewById(com.planner.journal.R.id.btnConsume);
    this.btnSubsPurchase = (TextView) root.findViewById(com.planner.journal.R.id.btnSubsPurchase);
    this.footerGroup = (LinearLayout) root.findViewById(com.planner.journal.R.id.viewAllPurchase);
    this.titleText = (TextView) root.findViewById(com.planner.journal.R.id.txtOneTimeHeader);
    this.lifeTimeTagline = (TextView) root.findViewById(com.planner.journal.R.id.txtLifeTimeTagline);
    this.oneYearTagline = (TextView) root.findViewById(com.planner.journal.R.id.txtOneYearTagline);
    this.twelveMonthOfferLabel = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthOfferLabel);
    this.mostPopularText = (TextView) root.findViewById(com.planner.journal.R.id.txtMostPopular);
    this.cardMostPopular = (RelativeLayout) root.findViewById(com.planner.journal.R.id.cardMostPopular);
    this.sixMonthOfferLabel = (TextView) root.findViewById(com.planner.journal.R.id.txtSixMonthOfferLabel);
    this.oneMonthOfferLabel = (TextView) root.findViewById(com.planner.journal.R.id.txtOneMonthOfferLabel);
    this.freeTrialDetails = (TextView) root.findViewById(com.planner.journal.R.id.txtFreeTrialDetails);
    this.buttonContainer = (LinearLayout) root.findViewById(com.planner.journal.R.id.llTwelveMonthForFreeTrial);
    this.strikePrice = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveOriginalPriceForFreeTrial);
    this.secondaryPriceText = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthFullPriceForFreeTrial);
    this.cardYearly = (CardView) root.findViewById(com.planner.journal.R.id.cardTwelveMonth);
    this.cardSixMonth = (CardView) root.findViewById(com.planner.journal.R.id.cardSixMonth);
    this.cardOneMonth = (CardView) root.findViewById(com.planner.journal.R.id.cardOneMonth);
    this.cardContainer = (CardView) root.findViewById(com.planner.journal.R.id.cardOneWeek);
    this.cardOneTime = (CardView) root.findViewById(com.planner.journal.R.id.cardOneTime);
    this.loadingAnimation = (LottieAnimationView) root.findViewById(com.planner.journal.R.id.subAnimationView);
    this.layBtnConsume = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layBtnConsume);
    this.laySubsPurchase = (RelativeLayout) root.findViewById(com.planner.journal.R.id.laySubsPurchase);
    this.layInAppPurchase = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layInAppPurchase);
    this.containerSubsDetails = (LinearLayout) root.findViewById(com.planner.journal.R.id.containerSubsDetails);
    // Looks up btnClose a second time, so on phones this field and the close view given to the
    // insets listener are the same object.
    this.backgroundImage = (ImageView) root.findViewById(com.planner.journal.R.id.btnClose);
    this.cardView = (MaterialCardView) root.findViewById(com.planner.journal.R.id.cardPurchase);
    this.arrowView = (ImageView) root.findViewById(com.planner.journal.R.id.viewBlur);
    this.monthlyPriceDetails = (TextView) root.findViewById(com.planner.journal.R.id.txtMonthlyPriceDetails);
    this.featureLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.layFeature);
    this.shimmerBackground = (LinearLayout) root.findViewById(com.planner.journal.R.id.relativeWhiteSimmerBg);
    this.termsOfUseLink = (TextView) root.findViewById(com.planner.journal.R.id.txtViewTermsOfUseLink);
    this.privacyPolicyLink = (TextView) root.findViewById(com.planner.journal.R.id.txtViewPrivacyPolicyLink);
    this.faq = (TextView) root.findViewById(com.planner.journal.R.id.faq);
    this.successTermsOfUseLink = (TextView) root.findViewById(com.planner.journal.R.id.txtSuccessTermsOfUseLink);
    this.successPrivacyPolicyLink = (TextView) root.findViewById(com.planner.journal.R.id.txtSuccessPrivacyPolicyLink);
    this.successFaq = (TextView) root.findViewById(com.planner.journal.R.id.SuccessFaq);
    this.successSupport = (TextView) root.findViewById(com.planner.journal.R.id.SuccessSupport);
    this.monthlyButton = (TextView) root.findViewById(com.planner.journal.R.id.support);
    this.alreadyRestoredText = (TextView) root.findViewById(com.planner.journal.R.id.txtViewRestorePurchase);
    this.dividerView = root.findViewById(com.planner.journal.R.id.viewRestore);
    this.purchaseSuccessTitle = (TextView) root.findViewById(com.planner.journal.R.id.purchaseSuccessTitle);
    this.attention = (TextView) root.findViewById(com.planner.journal.R.id.attention);
    this.attentionDescriptionBlack = (TextView) root.findViewById(com.planner.journal.R.id.attention_full_screen);
    this.oneTimeBorderLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.linearBorderLayOneTime);
    this.oneTimeBorderOuterLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.linearBorderLayOneTimeOuter);
    this.oneTimeHeading = (TextView) root.findViewById(com.planner.journal.R.id.txtOneTimeHeading);
    this.oneTimeOfferLabel = (TextView) root.findViewById(com.planner.journal.R.id.txtOneTimeOfferLabel);
    this.successOneTimePurchasedLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.laySuccessOneTimePurchased);
    this.purchaseLayout = (LinearLayout) root.findViewById(com.planner.journal.R.id.layPurchase);
    this.containerLinkClick = (LinearLayout) root.findViewById(com.planner.journal.R.id.containerLinkClick);
    this.oneTimeDiscountPriceText = (TextView) root.findViewById(com.planner.journal.R.id.txtOneTimeDiscountPriceText);
    this.lastSyncValue = (TextView) root.findViewById(com.planner.journal.R.id.offerTextPrice);
    this.containerOneTimePurchase = (RelativeLayout) root.findViewById(com.planner.journal.R.id.containerOneTimePurchase);
    this.actionGroup = (LinearLayout) root.findViewById(com.planner.journal.R.id.containerOfferPurchase);
    // The id suggests a text view, but the cast is to LinearLayout; the layout must declare it as
    // a LinearLayout or a subclass.
    this.footerContainer2 = (LinearLayout) root.findViewById(com.planner.journal.R.id.txtCancelAnyTime);
    this.textCancelNote = (TextView) root.findViewById(com.planner.journal.R.id.txtViewCancelAnyTime);
    this.annualPurchasedBadge = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layOneMonthActivePlan);
    this.buttonRowTwo = (RelativeLayout) root.findViewById(com.planner.journal.R.id.laySixMonthActivePlan);
    this.buttonRowOne = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layTwelveMonthActivePlan);
    this.twelveMonthActivePlan = (TextView) root.findViewById(com.planner.journal.R.id.txtTwelveMonthActivePlan);
    this.sixMonthActivePlan = (TextView) root.findViewById(com.planner.journal.R.id.txtSixMonthActivePlan);
    this.oneMonthActivePlan = (TextView) root.findViewById(com.planner.journal.R.id.txtOneMonthActivePlan);
    this.weekActivePlan = (TextView) root.findViewById(com.planner.journal.R.id.txtWeekActivePlan);
    this.layOneMonthOfferLabel = (RelativeLayout) root.findViewById(com.planner.journal.R.id.layOneMonthOfferLabel);
    this.mainParentLayout = (RelativeLayout) root.findViewById(com.planner.journal.R.id.mainParentLayout);
    this.footerContainer = (LinearLayout) root.findViewById(com.planner.journal.R.id.linearRatingView);
    this.cardHeader = (CardView) root.findViewById(com.planner.journal.R.id.layContainer);
    this.footerContainer = (LinearLayout) root.findViewById(com.planner.journal.R.id.linearRatingView);
    this.reviewImage1 = (ImageView) root.findViewById(com.planner.journal.R.id.imgUserProfile_1);
    this.reviewImage2 = (ImageView) root.findViewById(com.planner.journal.R.id.imgUserProfile_2);
    this.reviewImage3 = (ImageView) root.findViewById(com.planner.journal.R.id.imgUserProfile_3);
    this.footerText = (TextView) root.findViewById(com.planner.journal.R.id.txtUserName_1);
    this.name2Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserName_2);
    this.name3Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserName_3);
    this.country1Text = (TextView) root.findViewById(com.planner.journal.R.id.txtCountryName_1);
    this.country2Text = (TextView) root.findViewById(com.planner.journal.R.id.txtCountryName_2);
    this.country3Text = (TextView) root.findViewById(com.planner.journal.R.id.txtCountryName_3);
    this.desc1Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedback_1);
    this.desc2Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedback_2);
    this.desc3Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedback_3);
    this.reviewTitle1 = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_1);
    this.reviewTitle2 = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_2);
    this.reviewTitle3 = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackTitle_3);
    this.date1Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_1);
    this.date2Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_2);
    this.date3Text = (TextView) root.findViewById(com.planner.journal.R.id.txtUserFeedbackDate_3);
    // Same view as the one passed to the insets listener on phones; on tablets it is simply
    // whatever the tab layout holds under unlock_2000, or null.
    this.paywallTitle = (TextView) root.findViewById(com.planner.journal.R.id.unlock_2000);
    this.paywallSubtitle = (TextView) root.findViewById(com.planner.journal.R.id.txtSubTitle);
    this.ratingHeader = (TextView) root.findViewById(com.planner.journal.R.id.txtRatingHeader);
    this.ratingSub = (TextView) root.findViewById(com.planner.journal.R.id.txtRatingSub);
    this.point1 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint1);
    this.point2 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint2);
    this.point3 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint3);
    this.point4 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint4);
    this.point5 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint5);
    this.point6 = (TextView) root.findViewById(com.planner.journal.R.id.txtPoint6);
    // Only tablets resize cardHeader; phones keep the sizes from their layout file.
    if (ContextUtils.isTablet(this.hostActivity)) {
      // The orientation is read when the view is created, so a rotation applies new percents only
      // if the fragment view is created again.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        View cardView = this.cardHeader;
        if (cardView != null) {
          // The cast requires cardHeader's parent to supply PercentLayoutParams; any other params
          // type throws ClassCastException.
          ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
          // In landscape the card takes 90 percent of the parent height and 30 percent of its
          // width, for example 0.3 of a 2000 px wide parent gives 600 px.
          layoutParams1.matchConstraintPercentHeight = (float) 0.9;
          layoutParams1.matchConstraintPercentWidth = (float) 0.3;
          // Setting the params back makes the view lay itself out again; changing the fields alone
          // would not resize it at once.
          this.cardHeader.setLayoutParams(layoutParams1);
        }
      } else {
        View cardView2 = this.cardHeader;
        if (cardView2 != null) {
          ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) cardView2.getLayoutParams();
          // In portrait the card is shorter and wider: 80 percent of the height and 55 percent of
          // the width, so a 1200 px wide parent gives a 660 px card.
          layoutParams2.matchConstraintPercentHeight = (float) 0.8;
          layoutParams2.matchConstraintPercentWidth = (float) 0.55;
          this.cardHeader.setLayoutParams(layoutParams2);
        }
      }
    }
    // Created after all bindings, so the handler and runnable exist only once the view fields are
    // populated.
    this.delayHandler = new Handler(Looper.getMainLooper());
    // The runnable keeps a reference to this fragment, so anything that still holds it also keeps
    // the fragment.
    this.delayedRunnable = new DismissRunnable(this, 1);
    // Returning rootView hands the inflated hierarchy to the fragment framework; the same object
    // stays in the field for later lookups.
    return this.rootView;
  }

  @Override
  public final void onDestroy() {
    // The superclass runs first, and the process-wide state below is cleared afterwards.
    super.onDestroy();
    BillingManager billingManager = BillingManager.getInstance();
    // Both singletons are told to detach with no argument, so the call does not name this
    // fragment; whatever listener each holds at that moment is affected.
    billingManager.detachListener();
    BillingManager2.getInstance().detachListener();
    // A static flag shared across the process; any code that reads it sees false once this
    // fragment is destroyed, even if another screen is still open.
    Analytics2.isActive = false;
    // Runs last, after the billing singletons and EventTracker.isActive have already been reset.
    releaseResources();
  }
}
