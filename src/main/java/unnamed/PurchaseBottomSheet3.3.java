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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import java.util.WeakHashMap;

/**
 * Bottom-sheet paywall fragment. It also receives click, purchase and billing callbacks itself.
 * Every view field stays null until onCreateView has run, and any of them can stay null if the
 * inflated layout has no view with that id.
 */
public class PurchaseBottomSheet3 extends BottomSheetDialogFragment
        implements View.OnClickListener, PurchaseListener, BillingListener {

    public LinearLayout allPurchaseContainer;
    public TextView sixMonthHeaderText, twelveMonthHeaderText;
    public ScrollView contentScroll;
    public TextView weekHeaderText;
    public TextView weekFullPriceText;
    public TextView detailText;

    public Activity hostActivity;
    public RelativeLayout layOneMonthActivePlan;
    public RelativeLayout laySixMonthActivePlan;
    public RelativeLayout layTwelveMonthActivePlan;
    public TextView stepTitleOne;
    public TextView stepTitleTwo;
    public TextView stepTitleThree;
    public TextView stepTitleFour;
    public RelativeLayout layOneMonthOfferLabel;
    public RelativeLayout contentLayout;
    public LinearLayout footerLayout;
    public LinearLayout layWeekMain, twelveMonthRow, applyPaywallConfig;
    public TextView recommendedBadgeText;
    public ImageView closeButtonImage;
    public LinearLayout sixMonthRow;
    public LinearLayout oneMonthRow;
    public TextView oneMonthHeaderText;
    public CardView cardFestivalTop;
    public CardView cardOneTime;
    public TextView titleText, subtitleText, descriptionText, labelPlanSmall, popularBadgeText;
    public CardView layContainer;
    public RelativeLayout cardMostPopular, containerOneTimePurchase;
    public TextView twelveMonthFullPriceText, sixMonthFullPriceText;
    public TextView discountLabel, labelOfferTitle;
    public TextView bodyLabelOne, bodyLabelTwo;
    public TextView actionText;
    public TextView oneTimeHeadingText;
    public TextView labelOfferMeta;

    public LinearLayout bottomLayout;
    public TextView popularTag;
    public LinearLayout containerLayout;
    public TextView strikePriceText, priceSummaryText;
    public CardView cardPlanOne, cardPlanTwo, cardOneMonth;

    public LottieAnimationView animationView;
    public RelativeLayout cardLayoutOne;
    public RelativeLayout consumeButtonLayout;
    public RelativeLayout cardLayoutTwo;
    public LinearLayout subsDetailsContainer;
    public ImageView backButton;
    public Handler handler;
    public DismissRunnable2 hideRunnable;
    public RelativeLayout cardLayoutFour;
    public RelativeLayout cardLayoutFive;
    public RelativeLayout cardLayoutSix;
    public RelativeLayout cardLayoutSeven;
    public RelativeLayout layWeekActivePlan;
    public View rootContentView;
    public TextView offerPriceText;
    public LinearLayout fieldsLayout;
    public LinearLayout laySuccessOneTimePurchased;
    public LinearLayout offerPurchaseContainer;
    public LinearLayout containerLinkClick;
    public TextView oneTimeDiscountPriceText;

    public TextView labelPurchaseHint;
    public TextView cancelAnyTimeText;
    public LinearLayout cancelAnyTimeLayout;
    public MaterialCardView cardView;
    public TextView monthlyPriceDetailsText;
    public TextView termsOfUseLink;
    public ImageView closeButton2;
    public LinearLayout shimmerBackground;
    public LinearLayout featureLayout;
    public TextView dismissButton;
    public TextView successTermsOfUseLink;
    public TextView privacyButton;
    public TextView footerText;
    public TextView contactButton;
    public TextView restoreButton;
    public View dividerView;
    public TextView closeButton;
    public LinearLayout layoutSelectableOne;
    public TextView attentionDescriptionDark;
    public TextView attention;
    public LinearLayout subPurchaseContainer;
    public TextView btnInAppPurchase;
    public TextView btnConsume;
    public TextView btnSubsPurchase;
    public TextView purchaseSuccessSubtitle;
    public TextView paywallTitle;
    public TextView paywallSubtitle;
    public TextView reviewHeading;
    public TextView reviewSubheading;
    public TextView paywallPoint1;

    public TextView paywallPoint2;
    public TextView paywallPoint3;
    public TextView paywallPoint4;
    public TextView paywallPoint5;
    public TextView paywallPoint6;
    public ImageView imgUserProfile1;
    public ImageView imgUserProfile2;
    public ImageView imgUserProfile3;
    public TextView reviewName1;
    public TextView reviewName2;
    public TextView reviewName3;
    public TextView reviewCountry1;
    public TextView reviewCountry2;
    public TextView reviewCountry3;
    public TextView reviewDesc1;
    public TextView reviewDesc2;
    public TextView reviewDesc3;
    public TextView reviewTitle1;
    public TextView reviewTitle2;
    public TextView reviewTitle3;
    public TextView testimonialDate1;
    public TextView testimonialDate2;
    public TextView testimonialDate3;

    public ImageView imageCloseButton;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The tablet and phone layouts are separate resources, so a view found in one can be
        // missing from the other. findViewById then returns null, so code that reads these fields
        // needs a null check or must run on the layout that holds the view.
        if (AppUtils2.isTablet(hostActivity)) {
            rootContentView = inflater.inflate(R.layout.pw_fragment_purchase_tab_v3_regular, container, false);
        } else {
            rootContentView = inflater.inflate(R.layout.pw_fragment_purchase_v3_regular, container, false);

            // Only the phone layout gets inset padding. These three views are looked up here,
            // before the field bindings, because the listener needs them at construction time.
            View btnClose = rootContentView.findViewById(R.id.btnClose);
            View unlock2000 = rootContentView.findViewById(R.id.unlock_2000);
            View bottomView = rootContentView.findViewById(R.id.bottomView);
            // On phones, pad the bottom view for window insets
            if (btnClose != null && bottomView != null) {
                WindowInsetsPaddingListener insetsListener =
                        new WindowInsetsPaddingListener(bottomView, btnClose, unlock2000, 1);
                // viewMap is read but never used afterwards.
                WeakHashMap viewMap = ViewCompatState.viewPropertyMap;
                ViewCompatHelper.applyPadding(bottomView, insetsListener);
            }
        }

        imageCloseButton = rootContentView.findViewById(R.id.ivBestApp);
        contentScroll = rootContentView.findViewById(R.id.scrollView);
        sixMonthFullPriceText = rootContentView.findViewById(R.id.txtSixMonthFullPrice);
        twelveMonthFullPriceText = rootContentView.findViewById(R.id.txtTwelveMonthFullPrice);
        // Several field names differ from the ids bound to them; here discountLabel holds
        // txtOneMonthFullPrice and labelOfferTitle holds txtOneMonthPrice. When tracing layout
        // behavior, go by the id and not by the field name.
        discountLabel = rootContentView.findViewById(R.id.txtOneMonthFullPrice);
        labelOfferTitle = rootContentView.findViewById(R.id.txtOneMonthPrice);
        bodyLabelTwo = rootContentView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        bodyLabelOne = rootContentView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);
        cardLayoutSeven = rootContentView.findViewById(R.id.layParentWeek);
        weekHeaderText = rootContentView.findViewById(R.id.txtWeekHeader);
        weekFullPriceText = rootContentView.findViewById(R.id.txtWeekFullPrice);
        layWeekActivePlan = rootContentView.findViewById(R.id.layWeekActivePlan);
        cardLayoutFour = rootContentView.findViewById(R.id.layParentTwelveMonths);
        cardLayoutFive = rootContentView.findViewById(R.id.layParentOneMonth);
        cardLayoutSix = rootContentView.findViewById(R.id.layParentSixMonths);
        layWeekMain = rootContentView.findViewById(R.id.layWeekMain);
        twelveMonthRow = rootContentView.findViewById(R.id.layTwelveMain);
        // applyPaywallConfig is a LinearLayout bound to layTwelveMainOuter, not a method.
        applyPaywallConfig = rootContentView.findViewById(R.id.layTwelveMainOuter);
        recommendedBadgeText = rootContentView.findViewById(R.id.txtTwelveMonthHeading);
        closeButtonImage = rootContentView.findViewById(R.id.imgTemplateDesign);
        sixMonthRow = rootContentView.findViewById(R.id.laySixMain);
        oneMonthRow = rootContentView.findViewById(R.id.layOneMain);
        oneMonthHeaderText = rootContentView.findViewById(R.id.txtOneMonthHeader);
        sixMonthHeaderText = rootContentView.findViewById(R.id.txtSixMonthHeader);
        twelveMonthHeaderText = rootContentView.findViewById(R.id.txtTwelveMonthHeader);

        subPurchaseContainer=rootContentView.findViewById(R.id.containerSubPurchase);
        btnInAppPurchase=rootContentView.findViewById(R.id.btnInAppPurchase);
        btnConsume=rootContentView.findViewById(R.id.btnConsume);
        btnSubsPurchase=rootContentView.findViewById(R.id.btnSubsPurchase);
        allPurchaseContainer = rootContentView.findViewById(R.id.viewAllPurchase);
        titleText = rootContentView.findViewById(R.id.txtOneTimeHeader);
        subtitleText = rootContentView.findViewById(R.id.txtLifeTimeTagline);
        descriptionText = rootContentView.findViewById(R.id.txtOneYearTagline);
        labelPlanSmall = rootContentView.findViewById(R.id.txtTwelveMonthOfferLabel);
        popularBadgeText = rootContentView.findViewById(R.id.txtMostPopular);
        cardMostPopular = rootContentView.findViewById(R.id.cardMostPopular);
        actionText = rootContentView.findViewById(R.id.txtSixMonthOfferLabel);
        detailText = rootContentView.findViewById(R.id.txtOneMonthOfferLabel);
        popularTag = rootContentView.findViewById(R.id.txtFreeTrialDetails);
        containerLayout = rootContentView.findViewById(R.id.llTwelveMonthForFreeTrial);
        strikePriceText = rootContentView.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        priceSummaryText = rootContentView.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);
        cardPlanOne = rootContentView.findViewById(R.id.cardTwelveMonth);
        cardPlanTwo = rootContentView.findViewById(R.id.cardSixMonth);
        cardOneMonth = rootContentView.findViewById(R.id.cardOneMonth);
        cardFestivalTop = rootContentView.findViewById(R.id.cardOneWeek);
        cardOneTime = rootContentView.findViewById(R.id.cardOneTime);
        animationView = rootContentView.findViewById(R.id.subAnimationView);
        consumeButtonLayout = rootContentView.findViewById(R.id.layBtnConsume);
        cardLayoutOne = rootContentView.findViewById(R.id.laySubsPurchase);
        cardLayoutTwo = rootContentView.findViewById(R.id.layInAppPurchase);
        subsDetailsContainer = rootContentView.findViewById(R.id.containerSubsDetails);
        // btnClose is bound to backButton here. It is the same view that was passed to the insets
        // listener on phones.
        backButton = rootContentView.findViewById(R.id.btnClose);
        cardView = rootContentView.findViewById(R.id.cardPurchase);
        // closeButton2 holds the viewBlur view, and closeButton below holds the faq view; neither
        // holds the close control.
        closeButton2 =rootContentView.findViewById(R.id.viewBlur);
        monthlyPriceDetailsText=rootContentView.findViewById(R.id.txtMonthlyPriceDetails);
        featureLayout=rootContentView.findViewById(R.id.layFeature);
        shimmerBackground=rootContentView.findViewById(R.id.relativeWhiteSimmerBg);
        termsOfUseLink=rootContentView.findViewById(R.id.txtViewTermsOfUseLink);
        // dismissButton is bound to the privacy policy link view.
        dismissButton = rootContentView.findViewById(R.id.txtViewPrivacyPolicyLink);
        closeButton = rootContentView.findViewById(R.id.faq);

        successTermsOfUseLink = rootContentView.findViewById(R.id.txtSuccessTermsOfUseLink);
        privacyButton =rootContentView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        contactButton =rootContentView.findViewById(R.id.SuccessFaq);
        labelPurchaseHint = rootContentView.findViewById(R.id.SuccessSupport);
        footerText = rootContentView.findViewById(R.id.support);
        restoreButton = rootContentView.findViewById(R.id.txtViewRestorePurchase);
        dividerView = rootContentView.findViewById(R.id.viewRestore);
        purchaseSuccessSubtitle = rootContentView.findViewById(R.id.purchaseSuccessTitle);
        attention =  rootContentView.findViewById(R.id.attention);
        attentionDescriptionDark =  rootContentView.findViewById(R.id.attention_full_screen);
        layoutSelectableOne = rootContentView.findViewById(R.id.linearBorderLayOneTime);
        fieldsLayout = rootContentView.findViewById(R.id.linearBorderLayOneTimeOuter);
        oneTimeHeadingText = rootContentView.findViewById(R.id.txtOneTimeHeading);
        labelOfferMeta = rootContentView.findViewById(R.id.txtOneTimeOfferLabel);
        laySuccessOneTimePurchased = rootContentView.findViewById(R.id.laySuccessOneTimePurchased);
        bottomLayout = rootContentView.findViewById(R.id.layPurchase);
        containerLinkClick = rootContentView.findViewById(R.id.containerLinkClick);
        oneTimeDiscountPriceText = rootContentView.findViewById(R.id.txtOneTimeDiscountPriceText);
        offerPriceText = rootContentView.findViewById(R.id.offerTextPrice);
        containerOneTimePurchase = rootContentView.findViewById(R.id.containerOneTimePurchase);
        offerPurchaseContainer = rootContentView.findViewById(R.id.containerOfferPurchase);
        // cancelAnyTimeLayout is a LinearLayout bound to txtCancelAnyTime. The TextView with the
        // text is cancelAnyTimeText on the next line.
        cancelAnyTimeLayout = rootContentView.findViewById(R.id.txtCancelAnyTime);
        cancelAnyTimeText = rootContentView.findViewById(R.id.txtViewCancelAnyTime);
        layOneMonthActivePlan = rootContentView.findViewById(R.id.layOneMonthActivePlan);
        laySixMonthActivePlan = rootContentView.findViewById(R.id.laySixMonthActivePlan);
        layTwelveMonthActivePlan = rootContentView.findViewById(R.id.layTwelveMonthActivePlan);
        // The stepTitle fields map, in order, to the twelve-month, six-month, one-month and week
        // active-plan labels.
        stepTitleOne = rootContentView.findViewById(R.id.txtTwelveMonthActivePlan);
        stepTitleTwo = rootContentView.findViewById(R.id.txtSixMonthActivePlan);
        stepTitleThree = rootContentView.findViewById(R.id.txtOneMonthActivePlan);
        stepTitleFour = rootContentView.findViewById(R.id.txtWeekActivePlan);
        layOneMonthOfferLabel = rootContentView.findViewById(R.id.layOneMonthOfferLabel);
        contentLayout = rootContentView.findViewById(R.id.mainParentLayout);
        // footerLayout is assigned again from the same id a few lines below. The second lookup
        // returns the same view, so the duplicate has no effect.
        footerLayout = rootContentView.findViewById(R.id.linearRatingView);
        layContainer = rootContentView.findViewById(R.id.layContainer);
        footerLayout = rootContentView.findViewById(R.id.linearRatingView);
        imgUserProfile1 = rootContentView.findViewById(R.id.imgUserProfile_1);
        imgUserProfile2 = rootContentView.findViewById(R.id.imgUserProfile_2);
        imgUserProfile3 = rootContentView.findViewById(R.id.imgUserProfile_3);
        reviewName1 = rootContentView.findViewById(R.id.txtUserName_1);
        reviewName2 = rootContentView.findViewById(R.id.txtUserName_2);
        reviewName3 = rootContentView.findViewById(R.id.txtUserName_3);
        reviewCountry1 = rootContentView.findViewById(R.id.txtCountryName_1);
        reviewCountry2 = rootContentView.findViewById(R.id.txtCountryName_2);
        reviewCountry3 = rootContentView.findViewById(R.id.txtCountryName_3);
        reviewDesc1 = rootContentView.findViewById(R.id.txtUserFeedback_1);
        reviewDesc2 = rootContentView.findViewById(R.id.txtUserFeedback_2);
        reviewDesc3 = rootContentView.findViewById(R.id.txtUserFeedback_3);
        reviewTitle1 = rootContentView.findViewById(R.id.txtUserFeedbackTitle_1);
        reviewTitle2 = rootContentView.findViewById(R.id.txtUserFeedbackTitle_2);
        reviewTitle3 = rootContentView.findViewById(R.id.txtUserFeedbackTitle_3);
        testimonialDate1 = rootContentView.findViewById(R.id.txtUserFeedbackDate_1);
        testimonialDate2 = rootContentView.findViewById(R.id.txtUserFeedbackDate_2);
        testimonialDate3 = rootContentView.findViewById(R.id.txtUserFeedbackDate_3);
        // paywallTitle uses the same unlock_2000 id that was passed to the phone insets listener,
        // so both refer to one view.
        paywallTitle = rootContentView.findViewById(R.id.unlock_2000);
        paywallSubtitle = rootContentView.findViewById(R.id.txtSubTitle);
        reviewHeading = rootContentView.findViewById(R.id.txtRatingHeader);
        reviewSubheading = rootContentView.findViewById(R.id.txtRatingSub);
        paywallPoint1 = rootContentView.findViewById(R.id.txtPoint1);

        paywallPoint2 = rootContentView.findViewById(R.id.txtPoint2);
        paywallPoint3 = rootContentView.findViewById(R.id.txtPoint3);
        paywallPoint4 = rootContentView.findViewById(R.id.txtPoint4);
        paywallPoint5 = rootContentView.findViewById(R.id.txtPoint5);
        paywallPoint6 = rootContentView.findViewById(R.id.txtPoint6);
        // On tablets, size the container by screen orientation
        if (AppUtils2.isTablet(hostActivity)) {
            // The sizing runs once, when the view is created, from the orientation current at that
            // moment. If the view is recreated, for example after rotation, this block runs again
            // with the new orientation.
            Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (layContainer != null) {
                    // The cast assumes layContainer's parent hands out PercentLayoutParams. Any
                    // other parent type throws ClassCastException here; the null check guards only
                    // against a missing view.
                    ConstraintLayout.LayoutParams percentLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();

                    // In landscape the container takes 90% of the parent's width and 30% of its
                    // height. Portrait uses 80% width and 55% height.
                    percentLayoutParams.matchConstraintPercentWidth = 0.9f;
                    percentLayoutParams.matchConstraintPercentHeight = 0.3f;

                    // setLayoutParams is called again after the fields are mutated in place so
                    // that a new layout pass is requested.
                    layContainer.setLayoutParams(percentLayoutParams);
                }

            } else {
                if (layContainer != null) {
                    ConstraintLayout.LayoutParams percentLayoutParams = (ConstraintLayout.LayoutParams) layContainer.getLayoutParams();

                    percentLayoutParams.matchConstraintPercentWidth = 0.80f;
                    percentLayoutParams.matchConstraintPercentHeight = 0.55f;

                    layContainer.setLayoutParams(percentLayoutParams);
                }
            }
        }

        // The handler posts to the main looper, so runnables posted through it always run on the
        // UI thread, whichever thread posts them.
        handler = new Handler(Looper.getMainLooper());
        // hideRunnable is created but not posted here. It is rebuilt each time the view is
        // created, which replaces any earlier instance.
        hideRunnable = new DismissRunnable2(this,1);
        return rootContentView;
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, and the shared state is reset after it.
        super.onDestroy();
        // The billing singleton's state is reset whenever this sheet is destroyed, so a billing
        // flow still pending from this screen does not outlive it.
        BillingManager.getInstance().resetState();
        AnalyticsManager.getInstance().flush();
        // The shared shown-flag is cleared only here in onDestroy, so the flag stays true until
        // the fragment itself is destroyed, not merely until its view is gone.
        BottomSheetManager.isBsdShown = false;
        releaseResources();
    }
}
