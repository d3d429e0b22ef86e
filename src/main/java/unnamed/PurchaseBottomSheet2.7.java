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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;
import java.util.ArrayList;

/**
 * Purchase sheet that picks a phone or tablet layout, shows either the weekly plan row or the
 * one-time purchase row based on the cached free-trial config, and drops its view references when
 * the view is torn down. It is also the click, purchase and purchase-state listener for itself.
 */
public class PurchaseBottomSheet2 extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {

    public CardView sixMonthCard;
    public TextView privacyPolicyLink;
    public TextView thirdFeedbackDate;
    public CardView annualPlanCard;
    public TextView purchaseSuccessTitle;
    public Handler autoDismissHandler;
    public CardView cardFestival;
    public TextView attentionText;
    public AutoDismissRunnable autoDismissTask;
    public CardView oneTimeCard;
    public TextView faqLink;
    public LottieAnimationView loadingAnimation;
    public TextView supportLink;
    public TextView sixMonthFullPrice;
    public TextView fullScreenAttention;
    public TextView priceText;
    public TextView planTitleView;
    public LinearLayout layoutPlanYearly;
    public TextView inAppPurchaseButton;
    public TextView successTermsLink;
    public LinearLayout layoutPlanQuarterly;
    public TextView consumeButton;
    public TextView successPrivacyLink;
    public LinearLayout annualPlanLayout;
    public TextView ctaButton;
    public TextView successFaqLink;
    public LinearLayout festivalPlanLayout;
    public RelativeLayout buttonContainer;
    public TextView successSupportLink;
    public RelativeLayout inAppPurchaseLayout;
    public View footerView;
    public RelativeLayout consumeLayout;
    public TextView descriptionText;
    public RelativeLayout planSectionQuaternary;
    public ImageView bestAppImage;
    public View rootContainer;
    public RelativeLayout oneMonthLayout;
    public RecyclerView optionsRecycler;
    public Activity hostActivity;
    public RelativeLayout planSectionSixth;
    public RelativeLayout layoutBadge;
    public LinearLayout ratingLayout;
    public LinearLayout allPurchaseContainer;
    public LinearLayout defaultPlanContainer;
    public LinearLayout subPurchaseContainer;
    public LinearLayout layoutFooterOne;
    public LinearLayout featureLayout;
    public TextView perMonthPriceTwelveMonth;
    public TextView perMonthPriceSixMonth;
    public TextView ctaTitleView;
    public ScrollView scrollView;
    public TextView badgeText;
    public ShapeableImageView avatarImage;
    public TextView oneMonthHeader;
    public MaterialCardView cardContainer;
    public TextView sixMonthHeader;
    public ImageView headerImage;
    public TextView twelveMonthHeader;
    public ImageView imageView;
    public TextView weekHeader;
    public TextView titleView;
    public TextView festivalBadge;
    public TextView lifeTimeTagline;
    public TextView subsDescription;
    public TextView badgeView;
    public LinearLayout defaultPlanLayout;
    public CardView cardView;
    public TextView detailText;
    public LinearLayout linkClickContainer;
    public TextView mostPopularLabel;
    public LinearLayout contentLayout;
    public ImageView avatarOne;
    public TextView sixMonthOfferLabel;
    public LinearLayout layoutFestivalBanner;
    public ImageView avatarTwo;
    public TextView oneTimeDiscountText;
    public ImageView avatarThree;
    public TextView offerPriceText;
    public TextView nameOne;
    public RelativeLayout oneTimeContainer;
    public TextView nameTwo;
    public TextView annualPlanBadge;
    public RelativeLayout layoutPlanMonthlyBadge;
    public TextView nameThree;
    public TextView freeTrialDetails;
    public LinearLayout cancelAnyTimeLayout;
    public TextView countryName1;
    public TextView cancelAnyTimeText;
    public TextView countryName2;
    public TextView freeTrialSubscriptionDetails;
    public TextView twelveActivePlanText;
    public TextView countryName3;
    public TextView sixActivePlanText;
    public TextView descOne;
    public TextView oneActivePlanText;
    public TextView descTwo;
    public TextView weekActivePlanText;
    public TextView descThree;
    public LinearLayout divider;
    public RelativeLayout annualPurchasedLayout;
    public TextView feedbackTitle1;
    public TextView originalPrice;
    public RelativeLayout layoutQuarterlyBadge;
    public TextView feedbackTitle2;
    public TextView priceLabel;
    public RelativeLayout oneMonthActivePlanLayout;
    public TextView feedbackTitle3;
    public RelativeLayout layoutMostPopular;
    public RelativeLayout weekActivePlanLayout;
    public TextView dateOne;
    public CardView cardPlanYearlyBest;
    public TextView termsOfUseLink;
    public RelativeLayout contentLayout2;
    public TextView dateTwo;
    /**
     * Raw list with no element type, so reads need casts. It is created once per instance and
     * never replaced.
     */
    public final ArrayList feedbackItems = new ArrayList<>();
    /**
     * Declared final but not initialised here, so Java requires every constructor to assign it
     * exactly once.
     */
    public final ArrayList itemList;
    public String monthlyProductId;
    /**
     * Stays false unless the free-trial branch in onCreateView sets it. With no cached config, or
     * when a looked-up row view is null, it keeps its default of false.
     */
    public boolean festivalActive;

    /**
     * Inflates the layout and binds every view field. Any field whose id is absent from the chosen
     * layout stays null, which is why later steps check for null before use.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Tablets get their own layout. The bottom-view setup below runs only for the phone
        // layout.
        if (AppUtils2.isTablet(hostActivity)) {
            rootContainer = inflater.inflate(R.layout.pw_fragment_purchase_tab_v2_2, container, false);
        } else {
            rootContainer = inflater.inflate(R.layout.pw_fragment_purchase_v2_2, container, false);
            // Links the close button to the bottom view on the phone layout only. The tablet
            // branch never makes this call.
            ViewUtils.setupBottomView(rootContainer.findViewById(R.id.btnClose), rootContainer.findViewById(R.id.bottomView));
        }

        bestAppImage = rootContainer.findViewById(R.id.ivBestApp);

        scrollView = rootContainer.findViewById(R.id.scrollView);
        sixMonthFullPrice = rootContainer.findViewById(R.id.txtSixMonthFullPrice);
        priceText = rootContainer.findViewById(R.id.txtTwelveMonthFullPrice);
        badgeText = rootContainer.findViewById(R.id.txtOneMonthFullPrice);
        ctaTitleView = rootContainer.findViewById(R.id.txtOneMonthPrice);
        perMonthPriceSixMonth = rootContainer.findViewById(R.id.txtPerMonthPriceForSixMonth);
        perMonthPriceTwelveMonth = rootContainer.findViewById(R.id.txtPerMonthPriceForTwelveMonth);

        layoutBadge = rootContainer.findViewById(R.id.layParentWeek);
        weekHeader = rootContainer.findViewById(R.id.txtWeekHeader);
        festivalBadge = rootContainer.findViewById(R.id.txtWeekFullPrice);
        weekActivePlanLayout = rootContainer.findViewById(R.id.layWeekActivePlan);
        planSectionQuaternary = rootContainer.findViewById(R.id.layParentTwelveMonths);
        oneMonthLayout = rootContainer.findViewById(R.id.layParentOneMonth);
        planSectionSixth = rootContainer.findViewById(R.id.layParentSixMonths);
        festivalPlanLayout = rootContainer.findViewById(R.id.layWeekMain);
        layoutPlanYearly = rootContainer.findViewById(R.id.layTwelveMain);
        layoutPlanQuarterly = rootContainer.findViewById(R.id.laySixMain);
        annualPlanLayout = rootContainer.findViewById(R.id.layOneMain);
        oneMonthHeader = rootContainer.findViewById(R.id.txtOneMonthHeader);
        sixMonthHeader = rootContainer.findViewById(R.id.txtSixMonthHeader);
        twelveMonthHeader = rootContainer.findViewById(R.id.txtTwelveMonthHeader);
        subPurchaseContainer = rootContainer.findViewById(R.id.containerSubPurchase);
        inAppPurchaseButton = rootContainer.findViewById(R.id.btnInAppPurchase);
        consumeButton = rootContainer.findViewById(R.id.btnConsume);
        ctaButton = rootContainer.findViewById(R.id.btnSubsPurchase);
        allPurchaseContainer = rootContainer.findViewById(R.id.viewAllPurchase);
        headerImage = rootContainer.findViewById(R.id.imgHeaderImage);
        titleView = rootContainer.findViewById(R.id.txtOneTimeHeader);
        lifeTimeTagline = rootContainer.findViewById(R.id.txtLifeTimeTagline);
        badgeView = rootContainer.findViewById(R.id.txtOneYearTagline);
        detailText = rootContainer.findViewById(R.id.txtTwelveMonthOfferLabel);
        mostPopularLabel = rootContainer.findViewById(R.id.txtMostPopular);
        layoutMostPopular = rootContainer.findViewById(R.id.cardMostPopular);
        sixMonthOfferLabel = rootContainer.findViewById(R.id.txtSixMonthOfferLabel);
        annualPlanBadge = rootContainer.findViewById(R.id.txtOneMonthOfferLabel);
        freeTrialDetails = rootContainer.findViewById(R.id.txtFreeTrialDetails);
        freeTrialSubscriptionDetails = rootContainer.findViewById(R.id.txtFreeTrialSubscriptionDetails);
        divider = rootContainer.findViewById(R.id.llTwelveMonthForFreeTrial);
        originalPrice = rootContainer.findViewById(R.id.txtTwelveOriginalPriceForFreeTrial);
        priceLabel = rootContainer.findViewById(R.id.txtTwelveMonthFullPriceForFreeTrial);
        cardPlanYearlyBest = rootContainer.findViewById(R.id.cardTwelveMonth);
        sixMonthCard = rootContainer.findViewById(R.id.cardSixMonth);
        annualPlanCard = rootContainer.findViewById(R.id.cardOneMonth);
        cardFestival = rootContainer.findViewById(R.id.cardOneWeek);
        oneTimeCard = rootContainer.findViewById(R.id.cardOneTime);
        loadingAnimation = rootContainer.findViewById(R.id.subAnimationView);
        consumeLayout = rootContainer.findViewById(R.id.layBtnConsume);
        buttonContainer = rootContainer.findViewById(R.id.laySubsPurchase);
        inAppPurchaseLayout = rootContainer.findViewById(R.id.layInAppPurchase);
        defaultPlanContainer = rootContainer.findViewById(R.id.containerSubsDetails);
        avatarImage = rootContainer.findViewById(R.id.btnClose);
        cardContainer = rootContainer.findViewById(R.id.cardPurchase);
        imageView = rootContainer.findViewById(R.id.viewBlur);
        subsDescription = rootContainer.findViewById(R.id.txtSubsDescription);
        featureLayout = rootContainer.findViewById(R.id.layFeature);
        layoutFooterOne = rootContainer.findViewById(R.id.relativeWhiteSimmerBg);
        termsOfUseLink = rootContainer.findViewById(R.id.txtViewTermsOfUseLink);
        privacyPolicyLink = rootContainer.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqLink = rootContainer.findViewById(R.id.faq);
        successTermsLink = rootContainer.findViewById(R.id.txtSuccessTermsOfUseLink);
        successPrivacyLink = rootContainer.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        successFaqLink = rootContainer.findViewById(R.id.SuccessFaq);
        successSupportLink = rootContainer.findViewById(R.id.SuccessSupport);
        supportLink = rootContainer.findViewById(R.id.support);
        descriptionText = rootContainer.findViewById(R.id.txtViewNoCommitTagLine);
        planTitleView = rootContainer.findViewById(R.id.txtViewRestorePurchase);
        footerView = rootContainer.findViewById(R.id.viewRestore);
        purchaseSuccessTitle = rootContainer.findViewById(R.id.purchaseSuccessTitle);
        attentionText = rootContainer.findViewById(R.id.attention);
        fullScreenAttention = rootContainer.findViewById(R.id.attention_full_screen);
        layoutFestivalBanner = rootContainer.findViewById(R.id.linearBorderLayOneTime);
        defaultPlanLayout = rootContainer.findViewById(R.id.laySuccessOneTimePurchased);
        contentLayout = rootContainer.findViewById(R.id.layPurchase);
        linkClickContainer = rootContainer.findViewById(R.id.containerLinkClick);
        oneTimeDiscountText = rootContainer.findViewById(R.id.txtOneTimeDiscountPriceText);
        oneTimeContainer = rootContainer.findViewById(R.id.containerOneTimePurchase);
        offerPriceText = rootContainer.findViewById(R.id.offerTextPrice);
        cancelAnyTimeLayout = rootContainer.findViewById(R.id.txtCancelAnyTime);
        cancelAnyTimeText = rootContainer.findViewById(R.id.txtViewCancelAnyTime);
        oneMonthActivePlanLayout = rootContainer.findViewById(R.id.layOneMonthActivePlan);
        layoutQuarterlyBadge = rootContainer.findViewById(R.id.laySixMonthActivePlan);
        annualPurchasedLayout = rootContainer.findViewById(R.id.layTwelveMonthActivePlan);
        twelveActivePlanText = rootContainer.findViewById(R.id.txtTwelveMonthActivePlan);
        sixActivePlanText = rootContainer.findViewById(R.id.txtSixMonthActivePlan);
        oneActivePlanText = rootContainer.findViewById(R.id.txtOneMonthActivePlan);
        weekActivePlanText = rootContainer.findViewById(R.id.txtWeekActivePlan);
        layoutPlanMonthlyBadge = rootContainer.findViewById(R.id.layOneMonthOfferLabel);
        contentLayout2 = rootContainer.findViewById(R.id.mainParentLayout);
        ratingLayout = rootContainer.findViewById(R.id.linearRatingView);

        // Looked up before the tablet check below, which resizes this card in landscape.
        cardView = rootContainer.findViewById(R.id.layContainer);

        ratingLayout = rootContainer.findViewById(R.id.linearRatingView);

        avatarOne = rootContainer.findViewById(R.id.imgUserProfile_1);
        avatarTwo = rootContainer.findViewById(R.id.imgUserProfile_2);
        avatarThree = rootContainer.findViewById(R.id.imgUserProfile_3);

        nameOne = rootContainer.findViewById(R.id.txtUserName_1);
        nameTwo = rootContainer.findViewById(R.id.txtUserName_2);
        nameThree = rootContainer.findViewById(R.id.txtUserName_3);

        countryName1 = rootContainer.findViewById(R.id.txtCountryName_1);
        countryName2 = rootContainer.findViewById(R.id.txtCountryName_2);
        countryName3 = rootContainer.findViewById(R.id.txtCountryName_3);

        descOne = rootContainer.findViewById(R.id.txtUserFeedback_1);
        descTwo = rootContainer.findViewById(R.id.txtUserFeedback_2);
        descThree = rootContainer.findViewById(R.id.txtUserFeedback_3);

        feedbackTitle1 = rootContainer.findViewById(R.id.txtUserFeedbackTitle_1);
        feedbackTitle2 = rootContainer.findViewById(R.id.txtUserFeedbackTitle_2);
        feedbackTitle3 = rootContainer.findViewById(R.id.txtUserFeedbackTitle_3);

        dateOne = rootContainer.findViewById(R.id.txtUserFeedbackDate_1);
        dateTwo = rootContainer.findViewById(R.id.txtUserFeedbackDate_2);
        thirdFeedbackDate = rootContainer.findViewById(R.id.txtUserFeedbackDate_3);

        optionsRecycler = rootContainer.findViewById(R.id.recyclerViewOne);

        // On a tablet, sizing depends on the orientation at the moment the view is created. A
        // rotation that recreates the view repeats this choice.
        if (AppUtils2.isTablet(hostActivity)) {

            // The cast assumes the card's parent is a percent layout. Any other parent type throws
            // ClassCastException here.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (cardView != null) {
                    ConstraintLayout.LayoutParams params =
                            (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
                    // Fractions of the parent, not pixels. For example, in a 1000-pixel-wide
                    // parent the card becomes 900 pixels wide, and it takes 30% of the parent's
                    // height.
                    params.matchConstraintPercentWidth = 0.90f;
                    params.matchConstraintPercentHeight = 0.3f;
                    // Layout params must be set again for the changed percentages to take effect.
                    cardView.setLayoutParams(params);
                }
            } else {
                // Portrait tablets use this helper instead of the percent sizing.
                applySheetLayout();
            }
        }

        // With no cached free-trial config, both rows keep the visibility set in the layout XML.
        if (CacheHelper.getFreeTrialCache().getFreeTrialConfig() != null) {
            // equals is called on the constant, so a null product id does not throw. It counts as
            // a mismatch and falls to the else branch.
            if (AppConfig3.FESTIVAL_PRODUCT_ID.equals(CacheHelper.getFreeTrialCache().getFreeTrialConfig().getProductId())) {
                // The festival product id hides the one-time row, shows the weekly row and leaves
                // festivalActive false. Nothing changes if either view is missing from the layout.
                if (oneTimeContainer != null && layoutBadge != null) {
                    festivalActive = false;
                    oneTimeContainer.setVisibility(View.GONE);
                    layoutBadge.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other product id does the reverse: it shows the one-time row, hides the
                // weekly row and sets festivalActive to true.
                if (layoutBadge != null && oneTimeContainer != null) {
                    festivalActive = true;
                    layoutBadge.setVisibility(View.GONE);
                    oneTimeContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        // Bound to the main looper, so anything posted to it runs on the UI thread. A new handler
        // and task are built on every view creation. The task is only created here, not posted.
        autoDismissHandler = new Handler(Looper.getMainLooper());
        autoDismissTask = new AutoDismissRunnable(this, 2);
        // INVISIBLE rather than GONE, so the close button still takes up its space and the header
        // layout does not shift.
        if (shouldHideClose()) {
            if (avatarImage != null) {
                avatarImage.setVisibility(View.INVISIBLE);
            }
        }

        return rootContainer;
    }

    /**
     * Runs after the view is gone. It resets the shared billing and subscription state, then
     * clears the shared shown flag, so all three outlive this fragment and must be reset here.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both manager calls go through singleton getInstance, so this state is shared with every
        // other user of those managers.
        BillingManager.getInstance().resetState();
        SubscriptionManager.getInstance().release();
        // Static flag on the manager class. Setting it to false marks this sheet as no longer
        // shown.
        BottomSheetManager.isBsdShown = false;
        releaseResources();
    }

    /**
     * A fragment can outlive its view. Dropping the listeners and view references here stops the
     * fragment holding the old view tree until it is destroyed. Each block checks for null first
     * because a lookup may have found nothing or the view may already be cleared.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Release UI references
        if (avatarImage != null) {
            avatarImage.setOnClickListener(null);
            avatarImage = null;
        }
        if (cardContainer != null) {
            cardContainer = null;
        }
        if (imageView != null) {
            imageView = null;
        }
        if (layoutPlanYearly != null) {
            layoutPlanYearly.setOnClickListener(null);
            layoutPlanYearly = null;
        }
        if (layoutPlanQuarterly != null) {
            layoutPlanQuarterly.setOnClickListener(null);
            layoutPlanQuarterly = null;
        }
        if (annualPlanLayout != null) {
            annualPlanLayout.setOnClickListener(null);
            annualPlanLayout = null;
        }
        if (festivalPlanLayout != null) {
            // removeAllViews detaches the children from this container as well as dropping the
            // field.
            festivalPlanLayout.removeAllViews();
            festivalPlanLayout = null;
        }
        if (scrollView != null) {
            // Clears the scroll view's child too, because the field alone would not release it.
            scrollView.removeAllViews();
            scrollView = null;
        }
        if (priceText != null) {
            priceText = null;
        }
        if (sixMonthFullPrice != null) {
            sixMonthFullPrice = null;
        }
        // Container views here both drop their click listener and empty their children before the
        // field is cleared.
        if (allPurchaseContainer != null) {
            allPurchaseContainer.setOnClickListener(null);
            allPurchaseContainer.removeAllViews();
            allPurchaseContainer = null;
        }
        if (layoutFooterOne != null) {
            layoutFooterOne.setOnClickListener(null);
            layoutFooterOne.removeAllViews();
            layoutFooterOne = null;
        }
        if (planSectionQuaternary != null) {
            planSectionQuaternary.setOnClickListener(null);
            planSectionQuaternary.removeAllViews();
            planSectionQuaternary = null;
        }
        if (layoutBadge != null) {
            layoutBadge.setOnClickListener(null);
            layoutBadge.removeAllViews();
            layoutBadge = null;
        }
        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(null);
            oneMonthLayout.removeAllViews();
            oneMonthLayout = null;
        }
        if (planSectionSixth != null) {
            planSectionSixth.setOnClickListener(null);
            planSectionSixth.removeAllViews();
            planSectionSixth = null;
        }
        if (ctaButton != null) {
            ctaButton.setOnClickListener(null);
            ctaButton = null;
        }
        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }
        if (consumeLayout != null) {
            consumeLayout.removeAllViews();
            consumeLayout = null;
        }
        if (buttonContainer != null) {
            buttonContainer.removeAllViews();
            buttonContainer = null;
        }
        if (inAppPurchaseLayout != null) {
            inAppPurchaseLayout.removeAllViews();
            inAppPurchaseLayout = null;
        }
        if (termsOfUseLink != null) {
            termsOfUseLink.setOnClickListener(null);
            termsOfUseLink = null;
        }
        if (planTitleView != null) {
            planTitleView.setOnClickListener(null);
            planTitleView = null;
        }
        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }
        if (defaultPlanLayout != null) {
            defaultPlanLayout.removeAllViews();
            defaultPlanLayout = null;
        }
        if (contentLayout != null) {
            contentLayout.removeAllViews();
            contentLayout = null;
        }
        if (defaultPlanContainer != null) {
            defaultPlanContainer.removeAllViews();
            defaultPlanContainer = null;
        }
        if (subPurchaseContainer != null) {
            subPurchaseContainer.removeAllViews();
            subPurchaseContainer = null;
        }
        if (layoutPlanMonthlyBadge != null) {
            layoutPlanMonthlyBadge.removeAllViews();
            layoutPlanMonthlyBadge = null;
        }
        if (perMonthPriceTwelveMonth != null) {
            perMonthPriceTwelveMonth = null;
        }
        if (perMonthPriceSixMonth != null) {
            perMonthPriceSixMonth = null;
        }
        if (festivalBadge != null) {
            festivalBadge = null;
        }
        if (badgeText != null) {
            badgeText = null;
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
        if (privacyPolicyLink != null) {
            privacyPolicyLink.setOnClickListener(null);
            privacyPolicyLink = null;
        }
        if (descriptionText != null) {
            descriptionText = null;
        }
        if (oneTimeDiscountText != null) {
            oneTimeDiscountText = null;
        }
        if (offerPriceText != null) {
            offerPriceText = null;
        }
        if (headerImage != null) {
            headerImage = null;
        }
        if (titleView != null) {
            titleView = null;
        }
        if (lifeTimeTagline != null) {
            lifeTimeTagline = null;
        }
        if (badgeView != null) {
            badgeView = null;
        }
        if (annualPlanBadge != null) {
            annualPlanBadge = null;
        }
        if (sixMonthOfferLabel != null) {
            sixMonthOfferLabel = null;
        }
        if (detailText != null) {
            detailText = null;
        }
        if (featureLayout != null) {
            featureLayout.removeAllViews();
            featureLayout = null;
        }
        if (ctaTitleView != null) {
            ctaTitleView = null;
        }
        if (linkClickContainer != null) {
            linkClickContainer.removeAllViews();
            linkClickContainer = null;
        }
        if (layoutFestivalBanner != null) {
            layoutFestivalBanner.removeAllViews();
            layoutFestivalBanner = null;
        }
        if (oneTimeContainer != null) {
            oneTimeContainer.removeAllViews();
            oneTimeContainer = null;
        }
        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }
        if (annualPurchasedLayout != null) {
            annualPurchasedLayout = null;
        }
        if (layoutQuarterlyBadge != null) {
            layoutQuarterlyBadge = null;
        }
        if (oneMonthActivePlanLayout != null) {
            oneMonthActivePlanLayout = null;
        }
        if (weekActivePlanLayout != null) {
            weekActivePlanLayout = null;
        }
        if (purchaseSuccessTitle != null) {
            purchaseSuccessTitle = null;
        }
        if (attentionText != null) {
            attentionText.setOnClickListener(null);
            attentionText = null;
        }
        if (faqLink != null) {
            faqLink.setOnClickListener(null);
            faqLink = null;
        }
        if (supportLink != null) {
            supportLink.setOnClickListener(null);
            supportLink = null;
        }
        if (fullScreenAttention != null) {
            fullScreenAttention = null;
        }
        if (successTermsLink != null) {
            successTermsLink = null;
        }
        if (successPrivacyLink != null) {
            successPrivacyLink = null;
        }
        if (successFaqLink != null) {
            successFaqLink.setOnClickListener(null);
            successFaqLink = null;
        }
        if (successSupportLink != null) {
            successSupportLink.setOnClickListener(null);
            successSupportLink = null;
        }
        if (footerView != null) {
            footerView.setOnClickListener(null);
            footerView = null;
        }
    }
}
