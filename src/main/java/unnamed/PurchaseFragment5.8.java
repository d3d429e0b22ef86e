/*
 * Builds and tears down a bottom-sheet purchase screen. onCreateView inflates a tablet or phone
 * layout, binds many views by id into public fields, sizes the review card on tablets, and then
 * shows either the weekly plan panel or the one-time purchase container depending on the plan type
 * from the template config, recording the choice in oneTimeVisible. It also creates a main-thread
 * Handler and a DelayedAction2, and hides the close button when canShowPurchase allows it.
 * onDestroy runs after the view is gone and releases the billing and sign-in singletons, clears
 * the ProManager.isScreenOpen flag and calls releaseResources.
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

import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import java.util.ArrayList;

/**
 * Every view field below is public and starts as null until onCreateView binds it. findViewById
 * returns null when an id is missing from the inflated layout, and the tablet and phone layouts
 * can differ, so any field may still be null afterwards.
 */
public class PurchaseFragment5 extends BaseBottomSheet implements View.OnClickListener, PurchaseListener, LifecycleListener {
    // true while the one-time purchase container is shown instead of the weekly plan
    public boolean oneTimeVisible = false;

    /**
     * Both start as empty strings rather than null, and nothing in this code assigns them.
     */
    public String activeWeeklyId = "";
    public String activeWeeklyAmount = "";

    /**
     * The field is final, so the list reference never changes, but its contents can; it is a raw
     * ArrayList, so no element type is enforced.
     */
    public final ArrayList inactiveSubsTwelveMonthlyIds = new ArrayList<>();

    /**
     * Never assigned in this code, yet onCreateView passes it to ContextUtils.isTablet twice, so
     * its value at that point decides which layout is inflated.
     */
    public Activity activity;
    /**
     * Assigned in both layout branches and returned from onCreateView.
     */
    public View rootView;

    public ImageView bestAppImage;
    public TextView monthlyPriceText, monthlyDetailText;
    public TextView perMonthPriceSixMonth, perMonthPriceTwelveMonth;
    public ScrollView scrollContainer;
    public TextView sixMonthFullPrice, headlineTextView;
    public TextView saveTextView, bestValueTextView;
    public RelativeLayout mainPanel, detailFourLayout, monthlyPlanLayout;
    public RelativeLayout oneMonthLayout, lifetimePlanLayout;
    public LinearLayout featureListLayout, monthlyLayout, planTwoLayout;
    public LinearLayout planThreeLayout;
    public TextView oldPriceTextView, sixMonthHeader, renewalTextView;
    public TextView ctaTextView, discountBadge, monthlyBadgeText, senaryTextView;
    public TextView freeTrialDetails, freeTrialSubscriptionDetails;
    public TextView strikePriceText, priceTextAlt;
    public LinearLayout popularBadgeLayout, benefitsThirdLayout;
    public TextView inAppPurchaseButton, consumeButton, actionButton;

    public LinearLayout allPurchaseView;
    public ImageView headerImage;
    public TextView headlineText, monthlySavingsText, mostPopularText;
    public RelativeLayout highlightedPlanLayout;


    public CardView monthlyCardContainer, planCard, cardPlanYearly, cardPlanLifetime;
    public LottieAnimationView loadingAnimation;
    public RelativeLayout consumeLayout, bannerLayout, inAppPurchaseLayout;
    public LinearLayout benefitsSecondLayout;
    public ShapeableImageView planImage;
    public MaterialCardView actionCard;
    public ImageView badgeIcon;
    public TextView ctaSubTextView;
    public LinearLayout benefitsFourthLayout, benefitsFifthLayout;
    public TextView restoreLayout, closeLayout, faqText, featureOneTextView, featureTwoTextView, successFaqText, privacyTextView, restoreTextView;
    public TextView discountTextView, alreadyRestoredTextView, attentionTextView,feedbackDate3,feedbackDate1,feedbackDate2;
    public CardView cardPlanContainer;
    public View dividerView;
    public TextView purchaseSuccessTitle, attentionBlackTextView;

    public LinearLayout featureRowFourLayout, featureRowOneLayout, featureRowThreeLayout;
    public LinearLayout featureRowTwoLayout;
    public TextView oneTimeDiscountPrice;
    public RelativeLayout featureRowFiveLayout;
    public LinearLayout cancelAnyTimeLayout;
    public TextView cancelAnyTimeText;
    public RelativeLayout detailThreeLayout, detailTwoLayout;
    public RelativeLayout detailOneLayout;
    public TextView benefitOneTextView, benefitTwoTextView;
    public TextView benefitThreeTextView, benefitFourTextView;
    public RelativeLayout featureRowSixLayout;

    public RelativeLayout mainLayout;
    public LinearLayout planListLayout;
    public CardView cardView;
    public ImageView reviewAvatar1, reviewAvatar2, reviewAvatar3;
    public TextView reviewName1, reviewName2, reviewName3;
    public TextView countryName1, countryName2, countryName3;
    public TextView priceNoteText, reviewDesc2, reviewDesc3;
    public TextView feedbackTitle1, feedbackTitle2, feedbackTitle3;
    /**
     * Created in onCreateView and bound to the main looper, so anything posted through it runs on
     * the UI thread.
     */
    public Handler mainHandler;
    /**
     * Built in onCreateView with this fragment and the number 2; this code only stores it and does
     * not post it.
     */
    public DelayedAction2 pendingAction;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        View view;
        // tablet layout
        if (ContextUtils.isTablet(activity)) {
            view = layoutInflater.inflate(R.layout.pw_fragment_purchase_tab_v2_1, parent, false);
            rootView = view;
        } else {
            // The chained assignment sets both the local view and rootView, the same effect as the
            // two statements in the tablet branch.
            view = rootView = layoutInflater.inflate(R.layout.pw_fragment_purchase_v2_1, parent, false);
            // phone-layout
            ContinuationUtils.applyInsets(view.findViewById(R.id.btnClose),
                    view.findViewById(R.id.bottomView));
        }

        // The id, not the field name, decides which view each field holds; for example,
        // headlineTextView holds txtTwelveMonthFullPrice and planImage holds btnClose.
        bestAppImage = view.findViewById(R.id.ivBestApp);
        scrollContainer = view.findViewById(R.id.scrollView);
        sixMonthFullPrice = view.findViewById(R.id.txtSixMonthFullPrice);
        headlineTextView = view.findViewById(R.id.txtTwelveMonthFullPrice);
        monthlyPriceText = view.findViewById(R.id.txtOneMonthFullPrice);
        monthlyDetailText = view.findViewById(R.id.txtOneMonthPrice);
        perMonthPriceSixMonth = view.findViewById(R.id.txtPerMonthPriceForSixMonth);
        perMonthPriceTwelveMonth = view.findViewById(R.id.txtPerMonthPriceForTwelveMonth);

        // mainPanel holds the weekly plan parent that the plan-type check later shows or hides.
        mainPanel = view.findViewById(R.id.layParentWeek);
        saveTextView = view.findViewById(R.id.txtWeekHeader);
        bestValueTextView = view.findViewById(R.id.txtWeekFullPrice);

        detailFourLayout = view.findViewById(R.id.layWeekActivePlan);
        monthlyPlanLayout = view.findViewById(R.id.layParentTwelveMonths);
        oneMonthLayout = view.findViewById(R.id.layParentOneMonth);
        lifetimePlanLayout = view.findViewById(R.id.layParentSixMonths);
        featureListLayout = view.findViewById(R.id.layWeekMain);
        monthlyLayout = view.findViewById(R.id.layTwelveMain);
        planTwoLayout = view.findViewById(R.id.laySixMain);
        planThreeLayout = view.findViewById(R.id.layOneMain);
        oldPriceTextView = view.findViewById(R.id.txtOneMonthHeader);
        sixMonthHeader = view.findViewById(R.id.txtSixMonthHeader);
        renewalTextView = view.findViewById(R.id.txtTwelveMonthHeader);
        benefitsThirdLayout = view.findViewById(R.id.containerSubPurchase);
        inAppPurchaseButton = view.findViewById(R.id.btnInAppPurchase);
        consumeButton = view.findViewById(R.id.btnConsume);
        actionButton = view.findViewById(R.id.btnSubsPurchase);
        allPurchaseView = view.findViewById(R.id.viewAllPurchase);


        headerImage = view.findViewById(R.id.imgHeaderImage);
        ctaTextView = view.findViewById(R.id.txtOneTimeHeader);

        headlineText = view.findViewById(R.id.txtLifeTimeTagline);
        discountBadge = view.findViewById(R.id.txtOneYearTagline);
        monthlyBadgeText = view.findViewById(R.id.txtTwelveMonthOfferLabel);
        mostPopularText = view.findViewById(R.id.txtMostPopular);
        highlightedPlanLayout = view.findViewById(R.id.cardMostPopular);

        senaryTextView = view.findViewById(R.id.txtSixMonthOfferLabel);
        monthlySavingsText = view.findViewById(R.id.txtOneMonthOfferLabel);


        freeTrialDetails = view.findViewById(R.id.txtFreeTrialDetails);
        freeTrialSubscriptionDetails = view.findViewById(R.id.txtFreeTrialSubscriptionDetails);
        popularBadgeLayout = view.findViewById(R.id.llTwelveMonthForFreeTrial);
        strikePriceText = view.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        priceTextAlt = view.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);

        monthlyCardContainer = view.findViewById(R.id.cardTwelveMonth);
        planCard = view.findViewById(R.id.cardSixMonth);
        cardPlanYearly = view.findViewById(R.id.cardOneMonth);
        cardPlanLifetime = view.findViewById(R.id.cardOneWeek);
        cardPlanContainer = view.findViewById(R.id.cardOneTime);
        loadingAnimation = view.findViewById(R.id.subAnimationView);
        consumeLayout = view.findViewById(R.id.layBtnConsume);
        bannerLayout = view.findViewById(R.id.laySubsPurchase);
        inAppPurchaseLayout = view.findViewById(R.id.layInAppPurchase);
        benefitsSecondLayout = view.findViewById(R.id.containerSubsDetails);
        // This is the same close button given to applyInsets on phones; the end of onCreateView
        // may make it invisible.
        planImage = view.findViewById(R.id.btnClose);
        actionCard = view.findViewById(R.id.cardPurchase);
        badgeIcon = view.findViewById(R.id.viewBlur);
        ctaSubTextView = view.findViewById(R.id.txtSubsDescription);
        benefitsFifthLayout = view.findViewById(R.id.layFeature);
        benefitsFourthLayout = view.findViewById(R.id.relativeWhiteSimmerBg);
        restoreLayout = view.findViewById(R.id.txtViewTermsOfUseLink);
        closeLayout = view.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqText = view.findViewById(R.id.faq);

        featureOneTextView = view.findViewById(R.id.txtSuccessTermsOfUseLink);
        featureTwoTextView = view.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        successFaqText = view.findViewById(R.id.SuccessFaq);
        privacyTextView = view.findViewById(R.id.SuccessSupport);
        restoreTextView = view.findViewById(R.id.support);
        discountTextView = view.findViewById(R.id.txtViewNoCommitTagLine);
        alreadyRestoredTextView = view.findViewById(R.id.txtViewRestorePurchase);
        dividerView = view.findViewById(R.id.viewRestore);
        purchaseSuccessTitle = view.findViewById(R.id.purchaseSuccessTitle);
        attentionTextView = view.findViewById(R.id.attention);
        attentionBlackTextView = view.findViewById(R.id.attention_full_screen);

        featureRowFourLayout = view.findViewById(R.id.linearBorderLayOneTime);
        featureRowOneLayout = view.findViewById(R.id.laySuccessOneTimePurchased);
        featureRowThreeLayout = view.findViewById(R.id.layPurchase);
        featureRowTwoLayout = view.findViewById(R.id.containerLinkClick);
        oneTimeDiscountPrice = view.findViewById(R.id.txtOneTimeDiscountPriceText);
        // featureRowFiveLayout holds the one-time purchase container and is always toggled
        // opposite to mainPanel.
        featureRowFiveLayout = view.findViewById(R.id.containerOneTimePurchase);
        cancelAnyTimeLayout = view.findViewById(R.id.txtCancelAnyTime);
        cancelAnyTimeText = view.findViewById(R.id.txtViewCancelAnyTime);

        detailThreeLayout = view.findViewById(R.id.layOneMonthActivePlan);
        detailTwoLayout = view.findViewById(R.id.laySixMonthActivePlan);
        detailOneLayout = view.findViewById(R.id.layTwelveMonthActivePlan);
        benefitOneTextView = view.findViewById(R.id.txtTwelveMonthActivePlan);
        benefitTwoTextView = view.findViewById(R.id.txtSixMonthActivePlan);
        benefitThreeTextView = view.findViewById(R.id.txtOneMonthActivePlan);
        benefitFourTextView = view.findViewById(R.id.txtWeekActivePlan);
        featureRowSixLayout = view.findViewById(R.id.layOneMonthOfferLabel);


        //review section
        mainLayout = view.findViewById(R.id.mainParentLayout);
        // Binds the three review slots: avatar, name, country, feedback text, title and date for
        // each.
        planListLayout = view.findViewById(R.id.linearRatingView);
        cardView = view.findViewById(R.id.layContainer);
        planListLayout = view.findViewById(R.id.linearRatingView);
        reviewAvatar1 = view.findViewById(R.id.imgUserProfile_1);
        reviewAvatar2 = view.findViewById(R.id.imgUserProfile_2);
        reviewAvatar3 = view.findViewById(R.id.imgUserProfile_3);
        reviewName1 = view.findViewById(R.id.txtUserName_1);
        reviewName2 = view.findViewById(R.id.txtUserName_2);
        reviewName3 = view.findViewById(R.id.txtUserName_3);
        countryName1 = view.findViewById(R.id.txtCountryName_1);
        countryName2 = view.findViewById(R.id.txtCountryName_2);
        countryName3 = view.findViewById(R.id.txtCountryName_3);
        priceNoteText = view.findViewById(R.id.txtUserFeedback_1);
        reviewDesc2 = view.findViewById(R.id.txtUserFeedback_2);
        reviewDesc3 = view.findViewById(R.id.txtUserFeedback_3);
        feedbackTitle1 = view.findViewById(R.id.txtUserFeedbackTitle_1);
        feedbackTitle2 = view.findViewById(R.id.txtUserFeedbackTitle_2);
        feedbackTitle3 = view.findViewById(R.id.txtUserFeedbackTitle_3);
        feedbackDate1 = view.findViewById(R.id.txtUserFeedbackDate_1);
        feedbackDate2 = view.findViewById(R.id.txtUserFeedbackDate_2);
        feedbackDate3 = view.findViewById(R.id.txtUserFeedbackDate_3);


        //review layout
        if (ContextUtils.isTablet(activity)) {
            if (getResources().getConfiguration()
                    .orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Guarded because layContainer may be absent from the tablet layout.
                if (cardView != null) {
                    // The cast expects ConstraintLayoutParams; if the card's parent supplies
                    // another params type, the cast throws ClassCastException.
                    ConstraintLayout.LayoutParams lp =
                            (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    // In landscape, the factors are set to 0.9 and 0.3 and then passed back
                    // through setLayoutParams so the new values are applied on the next layout
                    // pass.
                    lp.widthFactor = 0.9f;
                    lp.heightFactor = 0.3f;
                    cardView.setLayoutParams(lp);
                }
            } else {
                // Portrait tablets leave the sizing to adjustPortraitLayout instead.
                adjustPortraitLayout();
            }
        }

        //default layout related to change plan.
        if (ResultCallback6.getTemplateInstance().getOrCreateConfig() != null) {
            // Calling equals on the constant means a null plan type does not throw; it falls into
            // the else branch and shows the one-time container.
            if (ApiConstants.WEEKLY_PLAN_TYPE.equals(ResultCallback6.getTemplateInstance()
                    .getOrCreateConfig()
                    .getPlanType())) {
                // If either view is missing, nothing changes, including the flag, so the flag
                // always matches a visibility change that actually happened.
                if (featureRowFiveLayout != null && mainPanel != null) {
                    oneTimeVisible = false;
                    featureRowFiveLayout.setVisibility(View.GONE);
                    mainPanel.setVisibility(View.VISIBLE);
                }
            } else {
                // Any plan type other than the weekly constant hides the weekly panel and shows
                // the one-time container.
                if (mainPanel != null && featureRowFiveLayout != null) {
                    oneTimeVisible = true;
                    mainPanel.setVisibility(View.GONE);
                    featureRowFiveLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        mainHandler = new Handler(Looper.getMainLooper());
        // The local variable only feeds pendingAction; the task is built here but not scheduled.
        DelayedAction2 pendingTask = new DelayedAction2(this, 2);
        pendingAction = pendingTask;

        // INVISIBLE, not GONE, hides the close button but keeps its space in the layout; the null
        // check covers layouts without btnClose.
        if (canShowPurchase() && planImage != null) {
            planImage.setVisibility(View.INVISIBLE);
        }

        // The same view inflated above, whichever branch produced it.
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, and the rest of the teardown follows it.
        super.onDestroy();
        // Billing and sign-in are process-wide singletons, so their state is released or reset
        // when this screen is destroyed.
        BillingManager.getInstance().release();
        SignInManager.getInstance().reset();
        // This static flag is cleared on destroy; code that reads it will treat the purchase
        // screen as closed from this point.
        ProManager.isScreenOpen = false;
        // releaseResources is called last, after the shared managers have been released.
        releaseResources();
    }
}
