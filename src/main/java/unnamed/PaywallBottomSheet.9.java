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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.planner.journal.R;
import java.util.ArrayList;

/**
 * Bottom sheet that shows the subscription and one-time purchase plans. It receives purchase and
 * billing callbacks through the interfaces it implements.
 */
public class PaywallBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, BillingListener {

    /**
     * View references are assigned in onCreateView and set back to null in onDestroyView. Outside
     * that window they are null.
     */
    public CardView oneMonthCard;
    public TextView attentionText;
    public LinearLayout layoutPlanTwo;
    public CardView cardPlanFour;
    public TextView faqLink;
    public LinearLayout oneMonthLayout;
    public CardView cardPlanFive;
    public TextView priceLabelB;
    public LinearLayout weekLayout;
    public LottieAnimationView animationView;
    public TextView attentionBlackText;
    public TextView secondaryText;
    public TextView headerText;
    public TextView inAppPurchaseButton;
    public TextView reviewBodyOne;
    public TextView consumeButton;
    public TextView reviewBodyTwo;
    public View rootContainer;
    public TextView actionButton;
    public TextView reviewBodyThree;
    public Activity hostActivity;
    public RelativeLayout inAppPurchaseLayout;
    public TextView footerText3;
    public RelativeLayout inAppPurchaseLayout2;
    public View headerView;
    public RelativeLayout consumeLayout;
    public TextView footerText;
    public RelativeLayout discountLayout;
    public ImageView bestAppImage;
    public RelativeLayout oneMonthParentLayout;
    public RelativeLayout offerLayout;
    public RelativeLayout bannerLayout;
    public LinearLayout bottomBar;
    public LinearLayout loadingLayout;
    public LinearLayout subsDetailsContainer;
    public LinearLayout bothContainer;
    public LinearLayout contentLayout;
    public TextView perMonthSixMonthPriceText;
    public TextView monthlyDetailText;
    public TextView monthlyPriceText;
    public TextView oneMonthHeaderText;
    public TextView headingB;
    public TextView headingA;
    public ScrollView scrollContainer;
    public TextView headingC;
    public CardView containerCard;
    public ImageView closeButton;
    public TextView lifetimeSubtitleText;
    public MaterialCardView badgeCard;
    public TextView savingsView;
    public ImageView reviewAvatarOne;
    public ImageView headerImage;
    public TextView lifetimeSubtitleText2;
    public ImageView reviewAvatarTwo;
    public ImageView closeIcon;
    public TextView footerText2;
    public ImageView reviewAvatarThree;
    public TextView introText;
    public TextView subsDescriptionText;
    public TextView reviewNameOne;
    public TextView lifeTimeTaglineText;
    public LinearLayout headerLayout;
    public TextView reviewNameTwo;
    public TextView oneYearTaglineText;
    public LinearLayout contentLayout2;
    public TextView reviewNameThree;
    public TextView oldPriceText;
    public LinearLayout backgroundLayout;
    public TextView countryName1Text;
    public TextView mostPopularText;
    public LinearLayout cardLayout;
    public TextView countryName2Text;
    public TextView annualOfferText;
    public LinearLayout freeTrialSubtitleLayout;
    public TextView countryName3Text;
    public RelativeLayout offerBanner;
    public TextView reviewTitleOne;
    public RelativeLayout layoutPlanFive;
    public TextView reviewTitleTwo;
    public LinearLayout cancelAnyTimeLayout;
    public TextView reviewTitleThree;
    public TextView monthlyOfferText;
    public TextView cancelAnyTimeText;
    public TextView reviewHeadlineOne;
    public TextView freeTrialDetailsText;
    public TextView tierOnePrice;
    public TextView reviewHeadlineTwo;
    public TextView sixMonthActivePlanText;
    public TextView reviewHeadlineThree;
    public TextView freeTrialSubscriptionText;
    public TextView oneMonthActivePlanText;
    public TextView reviewDateOne;
    public TextView tierFourPrice;
    public RelativeLayout footerLayout;
    public TextView reviewDateTwo;
    public RelativeLayout annualBadgeContainer;
    public TextView reviewDateThree;
    public RelativeLayout layoutPlanOneAction;
    public Handler handler;
    public TextView unlock2000Text;
    public LinearLayout offerLayout2;
    public RelativeLayout layoutPlanThreeAction;
    public DelayedPurchaseTask delayedTask;
    public TextView twelveOriginalPriceText;
    public RelativeLayout layoutPlanFourAction;
    public RelativeLayout layoutRecommended;
    public TextView rowOne;
    public CardView cardPlanOne;
    public TextView privacyPolicyLink2;
    public CardView cardView;
    public TextView purchaseSuccessTitleText;
    public LinearLayout layoutPlanOne;
    /**
     * An empty string means no plan has been selected yet.
     */
    public String selectedPlanId = "";
    /**
     * The list is final, so it is filled and cleared in place and never replaced.
     */
    public final ArrayList productList = new ArrayList<>();
    /**
     * Tells which offer block is visible. It is set only when the free trial cache is present and
     * both offer views exist.
     */
    public boolean isOfferHidden = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout choice depends on hostActivity, so hostActivity must be assigned before this
        // method runs.
        if (AppUtils2.isTablet(hostActivity)) {

            rootContainer = inflater.inflate(R.layout.pw_fragment_purchase_tab_v3, container, false);

        } else {
            rootContainer = inflater.inflate(R.layout.pw_fragment_purchase_v3, container, false);
            // Insets are applied only to the phone layout's close button and bottom view. The
            // tablet layout shows the content as a centred card and skips this step.
            ViewUtils.setupInsets(rootContainer.findViewById(R.id.btnClose), rootContainer.findViewById(R.id.bottomView));
        }
        // Each lookup returns null when the inflated layout (tablet or phone) has no view with
        // that id. That is why later code null-checks these fields.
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
                    // The cast assumes the tablet layout places layContainer inside a
                    // percent-based parent. Any other parent makes this throw ClassCastException,
                    // so a change to the tablet layout XML must keep that parent type.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                    // In landscape the card takes 90% of the parent's height and 30% of its width,
                    // so it stays a narrow column on a wide screen.
                    params.matchConstraintPercentHeight = 0.9f;
                    params.matchConstraintPercentWidth = 0.3f;
                    containerCard.setLayoutParams(params);
                }
            } else {
                // Portrait for tablet
                if (containerCard != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) containerCard.getLayoutParams();
                    // In portrait the card takes 80% of the height and 55% of the width, which is
                    // wider than landscape because the screen is narrower.
                    params.matchConstraintPercentHeight = 0.8f;
                    params.matchConstraintPercentWidth = 0.55f;
                    containerCard.setLayoutParams(params);
                }
            }
        }

        // The free trial cache decides which offer block shows. When the cache is null, both
        // blocks keep their visibility from the layout and isOfferHidden stays false.
        if (CacheHelper.getInstance().getFreeTrialCache() != null){
            String unlockText = CacheHelper.getInstance().getFreeTrialCache().getUnlockText();
            // An empty unlock text leaves the text from the layout in place instead of blanking
            // the view.
            if (!unlockText.isEmpty()) {
                unlock2000Text.setText(unlockText);
            }
            // The constant is on the left of equals, so a null plan type counts as "not annual"
            // and takes the else branch instead of throwing.
            if (AppConstants.annualPlanType.equals(CacheHelper.getInstance().getFreeTrialCache().getPlanType())){
                // Visibility and isOfferHidden only change when both views exist in the inflated
                // layout. When either id is missing, the flag keeps its previous value.
                if (offerBanner != null && bannerLayout != null){
                    // isOfferHidden is false while the annual banner shows and offerBanner is
                    // gone.
                    isOfferHidden = false;
                    offerBanner.setVisibility(View.GONE);
                    bannerLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (bannerLayout != null && offerBanner != null){
                    // isOfferHidden is true while offerBanner shows in place of the banner. It
                    // must stay in step with these two visibility calls.
                    isOfferHidden = true;
                    bannerLayout.setVisibility(View.GONE);
                    offerBanner.setVisibility(View.VISIBLE);
                }
            }
        }

        // The handler is bound to the main looper, so anything posted through it runs on the UI
        // thread, whichever thread the billing callbacks arrive on.
        handler = new Handler(Looper.getMainLooper());
        // The task keeps a reference to this fragment. It is created after every view lookup, so
        // it never runs against views that are still unassigned.
        delayedTask = new DelayedPurchaseTask(this, 2);

        // INVISIBLE keeps the close button's space in the layout, so the header does not shift
        // while the button is hidden.
        if (isRecommendedOfferEligible()) {
            if (closeButton != null) {
                closeButton.setVisibility(View.INVISIBLE);
            }
        }

        return rootContainer;
    }


    /**
     * super.onDestroy runs first, then the shared billing and subscription singletons are reset.
     * Their state must not carry over into the next paywall instance.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        SubscriptionManager.getInstance().clear();
        // Clearing the shared flag lets the bottom sheet be shown again after this one is
        // destroyed.
        BottomSheetManager.isBsdShown = false;
        // Remaining references are dropped last, after the managers no longer need this instance.
        clearReferences();
    }

    /**
     * The fragment object can outlive its view. Listeners are removed and fields cleared so the
     * old view tree is not kept alive through this fragment.
     */
    @Override
    public final void onDestroyView() {
        // super.onDestroyView runs before the fields are cleared, so the framework's own teardown
        // still sees the views.
        super.onDestroyView();
        // The close button is the same view that received insets in onCreateView. Its listener is
        // removed before the reference is dropped.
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
        // removeAllViews detaches the child views so they hold no link back to this container once
        // it is released.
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
        // The listener is removed before the views are detached, because removing it needs a live
        // reference to the view.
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
        // The purchase buttons lose their listeners, so a late click can't start a purchase once
        // the view is gone.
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
        // The terms, restore and purchase links lose their click handlers, so they can't call back
        // into a fragment with no view.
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
        // Plain text views hold no listener here, so only the reference is cleared.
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
        // The active-plan containers are only dereferenced. Their children go away with the parent
        // views that were cleared above.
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
        // The attention, FAQ and support texts had click handlers, so those handlers are cleared
        // before release.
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
        // Only the FAQ and support links on the success screen have their listeners cleared. The
        // success terms and privacy texts are only dereferenced.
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

}
