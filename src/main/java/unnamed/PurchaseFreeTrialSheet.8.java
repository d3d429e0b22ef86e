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
import com.google.android.material.imageview.ShapeableImageView;
import com.planner.journal.R;

/**
 * Bottom sheet offering the purchase plans. It is its own click, purchase and purchase-state
 * listener. Views are cached in public fields: onCreateView binds them, and onDestroyView clears
 * them again, so any code running between those two points must null-check them.
 */
public class PurchaseFreeTrialSheet extends BottomSheetDialogFragment implements View.OnClickListener, PurchaseListener, PurchaseStateListener {

    public View rootView;
    public Activity activity;

    public ShapeableImageView closeButton;
    public MaterialCardView card;

    public ImageView blurView;
    public CardView plan3Card;
    public CardView plan2Card;
    public CardView oneMonthCard;
    public CardView festivalCard;
    public CardView oneTimeCard;

    public LottieAnimationView loadingAnimation;
    public RelativeLayout oneMonthOfferLabelLayout;
    public RelativeLayout monthlyPriceLayout;
    public RelativeLayout monthlyPlanLayout;
    public RelativeLayout festivalPurchasedBadge, bundlePlanLayout;
    public RelativeLayout oneMonthActivePlanLayout;
    public RelativeLayout firstPlanLayout;
    public RelativeLayout mainParentLayout;
    public RelativeLayout mostPopularLayout;
    public RelativeLayout thirdPlanLayout, closeLayout, fifthPlanLayout, consumeButtonLayout;
    public LinearLayout oneMonthLayout, plan2Container, plan3Container, festivalContainer;
    public LinearLayout footerLayout;
    public RelativeLayout plan3PurchasedBadge;

    public RelativeLayout extraLayout;
    public LinearLayout cancelAnyTimeLayout;
    public LinearLayout subPurchaseContainer;
    public LinearLayout oneTimeBorderLayout;
    public LinearLayout linkContainer;
    public LinearLayout purchaseLayout;
    public LinearLayout oneTimeSuccessLayout;
    public LinearLayout monthlyPlanLayout2;
    public LinearLayout placeholderLayout;
    public LinearLayout planListLayout;
    public LinearLayout shimmerLayout;

    /**
     * Starts empty rather than null, so string comparisons against the selected plan need no null
     * check before a plan is picked.
     */
    public String selectedPlanId = "";
    public TextView premiumTitle;
    public TextView sixMonthFullPrice;
    public TextView headlineText;
    public TextView perMonthPriceTwelveMonth, perMonthPriceSixMonth, monthlySaving, badgeText,
            promoBadge;
    public TextView twelveMonthActivePlan, monthlyPriceText, oneMonthActivePlan,
            lifetimePriceText;

    /**
     * Created in onCreateView, so it is null until the view exists.
     */
    public Handler uiHandler;
    public ProductDetailsRunnable deferredAction;

    public TextView termsOfUseLink;
    public TextView privacyPolicyLink;
    public TextView faqText;
    public TextView supportText;
    public TextView successFaqText;
    public TextView successSupportText;
    public TextView noCommitTagLine;
    public TextView priceTextFour;
    public TextView priceTextThree;
    public TextView fragmentLabel;
    public TextView oneMonthHeader;
    public TextView priceLabelTwo;
    public TextView priceLabelThree;
    public TextView weekHeader;
    public TextView subsDescription;
    public TextView monthlyPriceDetails, sixMonthPriceDetails, twelveMonthPriceDetails;
    public TextView consumeButton;
    public TextView inAppPurchaseButton;
    public TextView subsPurchaseButton;
    public TextView titleText, lifeTimeTagline, oneYearTagline;
    public TextView ctaText;
    public TextView descriptionLabel;
    public TextView attention;
    public TextView attentionBlackText;
    public TextView headerText;
    public TextView benefitText;
    public TextView countdownLabel;
    public TextView oncePrice;
    public TextView offerPriceText;
    public TextView freeTrialDetails;
    public TextView freeTrialSubscriptionDetails;
    public ImageView userProfileImage1, userProfileImage2, userProfileImage3;
    public TextView userName1, countryName1, userFeedback1,
            userFeedbackTitle1, userFeedbackDate1;
    public TextView userName2, countryName2, userFeedback2,
            userFeedbackTitle2, userFeedbackDate2;
    public TextView userName3, countryName3, userFeedback3,
            userFeedbackTitle3, userFeedbackDate3;

    public ScrollView scrollView;
    public CardView purchaseCardContainer;
    public View lifetimeBadge;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity must already be assigned when the view is created, because it decides which
        // layout is inflated. The tablet and phone layouts differ, so any of the lookups below may
        // return null for views that only one layout has.
        if (AppUtils2.isTablet(activity)) {
            rootView = inflater.inflate(R.layout.pw_fragment_free_trial_tab, container, false);
        } else {
            rootView = inflater.inflate(R.layout.pw_fragment_free_trial, container, false);
            // This local shadows the closeButton field. Only the phone layout gets the close and
            // bottom views set up here; the field itself is bound further down for both layouts.
            View closeButton = rootView.findViewById(R.id.btnClose);
            View bottomView = rootView.findViewById(R.id.bottomView);
            ViewUtils.setupCloseAndBottom(closeButton, bottomView);
        }
        scrollView = rootView.findViewById(R.id.scrollView);

        sixMonthFullPrice = rootView.findViewById(R.id.txtSixMonthFullPrice);
        premiumTitle = rootView.findViewById(R.id.txtTwelveMonthFullPrice);
        headlineText = rootView.findViewById(R.id.txtOneMonthFullPrice);
        monthlySaving = rootView.findViewById(R.id.txtOneMonthPrice);
        perMonthPriceSixMonth = rootView.findViewById(R.id.txtPerMonthPriceForSixMonth);
        perMonthPriceTwelveMonth = rootView.findViewById(R.id.txtPerMonthPriceForTwelveMonth);
        bundlePlanLayout = rootView.findViewById(R.id.layParentWeek);
        promoBadge = rootView.findViewById(R.id.txtWeeklyPriceDetails);
        weekHeader = rootView.findViewById(R.id.txtWeekHeader);
        badgeText = rootView.findViewById(R.id.txtWeekFullPrice);
        festivalPurchasedBadge = rootView.findViewById(R.id.layWeekActivePlan);
        thirdPlanLayout = rootView.findViewById(R.id.layParentTwelveMonths);
        closeLayout = rootView.findViewById(R.id.layParentOneMonth);
        fifthPlanLayout = rootView.findViewById(R.id.layParentSixMonths);
        festivalContainer = rootView.findViewById(R.id.layWeekMain);
        plan3Container = rootView.findViewById(R.id.layTwelveMain);
        plan2Container = rootView.findViewById(R.id.laySixMain);
        oneMonthLayout = rootView.findViewById(R.id.layOneMain);

        oneMonthHeader = rootView.findViewById(R.id.txtOneMonthHeader);
        priceLabelTwo = rootView.findViewById(R.id.txtSixMonthHeader);
        priceLabelThree = rootView.findViewById(R.id.txtTwelveMonthHeader);
        subPurchaseContainer = rootView.findViewById(R.id.containerSubPurchase);
        inAppPurchaseButton = rootView.findViewById(R.id.btnInAppPurchase);
        consumeButton = rootView.findViewById(R.id.btnConsume);
        subsPurchaseButton = rootView.findViewById(R.id.btnSubsPurchase);
        shimmerLayout = rootView.findViewById(R.id.viewAllPurchase);
        titleText = rootView.findViewById(R.id.txtOneTimeHeader);
        lifeTimeTagline = rootView.findViewById(R.id.txtLifeTimeTagline);
        oneYearTagline = rootView.findViewById(R.id.txtOneYearTagline);
        ctaText = rootView.findViewById(R.id.txtTwelveMonthOfferLabel);
        descriptionLabel = rootView.findViewById(R.id.txtMostPopular);
        mostPopularLayout = rootView.findViewById(R.id.cardMostPopular);
        benefitText = rootView.findViewById(R.id.txtSixMonthOfferLabel);
        countdownLabel = rootView.findViewById(R.id.txtOneMonthOfferLabel);
        plan3Card = rootView.findViewById(R.id.cardTwelveMonth);
        plan2Card = rootView.findViewById(R.id.cardSixMonth);
        oneMonthCard = rootView.findViewById(R.id.cardOneMonth);
        festivalCard = rootView.findViewById(R.id.cardOneWeek);
        oneTimeCard = rootView.findViewById(R.id.cardOneTime);
        loadingAnimation = rootView.findViewById(R.id.subAnimationView);
        consumeButtonLayout = rootView.findViewById(R.id.layBtnConsume);
        monthlyPlanLayout = rootView.findViewById(R.id.laySubsPurchase);
        firstPlanLayout = rootView.findViewById(R.id.layInAppPurchase);
        monthlyPlanLayout2 = rootView.findViewById(R.id.containerSubsDetails);
        // The field is bound after the phone-only setup above and is used later for the
        // hideCloseButton check and for listener removal in onDestroyView.
        closeButton = rootView.findViewById(R.id.btnClose);
        card = rootView.findViewById(R.id.cardPurchase);

        blurView = rootView.findViewById(R.id.viewBlur);

        twelveMonthPriceDetails = rootView.findViewById(R.id.txtTwelveMonthPriceDetails);
        sixMonthPriceDetails = rootView.findViewById(R.id.txtSixMonthlyPriceDetails);
        monthlyPriceDetails = rootView.findViewById(R.id.txtMonthlyPriceDetails);
        subsDescription = rootView.findViewById(R.id.txtSubsDescription);
        freeTrialDetails = rootView.findViewById(R.id.txtFreeTrialDetails);
        freeTrialSubscriptionDetails = rootView.findViewById(R.id.txtFreeTrialSubscriptionDetails);
        placeholderLayout = rootView.findViewById(R.id.relativeWhiteSimmerBg);


        termsOfUseLink = rootView.findViewById(R.id.txtViewTermsOfUseLink);
        privacyPolicyLink = rootView.findViewById(R.id.txtViewPrivacyPolicyLink);
        faqText = rootView.findViewById(R.id.faq);
        priceTextFour = rootView.findViewById(R.id.txtSuccessTermsOfUseLink);
        priceTextThree = rootView.findViewById(R.id.txtSuccessPrivacyPolicyLink);
        successFaqText = rootView.findViewById(R.id.SuccessFaq);
        successSupportText = rootView.findViewById(R.id.SuccessSupport);
        supportText = rootView.findViewById(R.id.support);
        noCommitTagLine = rootView.findViewById(R.id.txtViewNoCommitTagLine);
        fragmentLabel = rootView.findViewById(R.id.txtViewRestorePurchase);
        lifetimeBadge = rootView.findViewById(R.id.viewRestore);
        headerText = rootView.findViewById(R.id.purchaseSuccessTitle);
        attention = rootView.findViewById(R.id.attention);
        attentionBlackText = rootView.findViewById(R.id.attention_full_screen);

        oneTimeBorderLayout = rootView.findViewById(R.id.linearBorderLayOneTime);
        oneTimeSuccessLayout = rootView.findViewById(R.id.laySuccessOneTimePurchased);
        purchaseLayout = rootView.findViewById(R.id.layPurchase);
        linkContainer = rootView.findViewById(R.id.containerLinkClick);
        oncePrice = rootView.findViewById(R.id.txtOneTimeDiscountPriceText);
        offerPriceText = rootView.findViewById(R.id.offerTextPrice);
        extraLayout = rootView.findViewById(R.id.containerOneTimePurchase);
        footerLayout = rootView.findViewById(R.id.containerOfferPurchase);
        cancelAnyTimeLayout = rootView.findViewById(R.id.txtCancelAnyTime);
        oneMonthActivePlanLayout = rootView.findViewById(R.id.layOneMonthActivePlan);
        monthlyPriceLayout = rootView.findViewById(R.id.laySixMonthActivePlan);
        plan3PurchasedBadge = rootView.findViewById(R.id.layTwelveMonthActivePlan);
        twelveMonthActivePlan = rootView.findViewById(R.id.txtTwelveMonthActivePlan);
        monthlyPriceText = rootView.findViewById(R.id.txtSixMonthActivePlan);
        oneMonthActivePlan = rootView.findViewById(R.id.txtOneMonthActivePlan);
        lifetimePriceText = rootView.findViewById(R.id.txtWeekActivePlan);
        oneMonthOfferLabelLayout = rootView.findViewById(R.id.layOneMonthOfferLabel);
        mainParentLayout = rootView.findViewById(R.id.mainParentLayout);
        // Must run after inflation; every lookup here reads from rootView, which was just assigned
        // in one of the two branches above.
        planListLayout = rootView.findViewById(R.id.linearRatingView);
        purchaseCardContainer = rootView.findViewById(R.id.layContainer);
        planListLayout = rootView.findViewById(R.id.linearRatingView);


        userProfileImage1 = rootView.findViewById(R.id.imgUserProfile_1);
        userProfileImage2 = rootView.findViewById(R.id.imgUserProfile_2);
        userProfileImage3 = rootView.findViewById(R.id.imgUserProfile_3);

        userName1 = rootView.findViewById(R.id.txtUserName_1);
        userName2 = rootView.findViewById(R.id.txtUserName_2);
        userName3 = rootView.findViewById(R.id.txtUserName_3);

        countryName1 = rootView.findViewById(R.id.txtCountryName_1);
        countryName2 = rootView.findViewById(R.id.txtCountryName_2);
        countryName3 = rootView.findViewById(R.id.txtCountryName_3);

        userFeedback1 = rootView.findViewById(R.id.txtUserFeedback_1);
        userFeedback2 = rootView.findViewById(R.id.txtUserFeedback_2);
        userFeedback3 = rootView.findViewById(R.id.txtUserFeedback_3);

        userFeedbackTitle1 = rootView.findViewById(R.id.txtUserFeedbackTitle_1);
        userFeedbackTitle2 = rootView.findViewById(R.id.txtUserFeedbackTitle_2);
        userFeedbackTitle3 = rootView.findViewById(R.id.txtUserFeedbackTitle_3);

        userFeedbackDate1 = rootView.findViewById(R.id.txtUserFeedbackDate_1);
        userFeedbackDate2 = rootView.findViewById(R.id.txtUserFeedbackDate_2);
        userFeedbackDate3 = rootView.findViewById(R.id.txtUserFeedbackDate_3);

        // On tablets the purchase card is sized as a share of the screen, depending on orientation
        if (AppUtils2.isTablet(activity)) {
            // The orientation is read once, while the view is created. The percent sizing is
            // applied again only when the view is recreated, for example after a configuration
            // change rebuilds the fragment.
            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (purchaseCardContainer != null) {
                    // This cast holds only while the container's parent in the tablet layout
                    // produces PercentLayoutParams. Moving the container under another parent type
                    // would throw ClassCastException here.
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) purchaseCardContainer.getLayoutParams();
                    // Landscape uses a tall, narrow card. On a parent 2000 px wide and 1200 px
                    // high, the card is 540 px wide and 1080 px high.
                    params.matchConstraintPercentHeight = 0.9f;
                    params.matchConstraintPercentWidth = 0.27f;
                    // Setting the params again is what makes the new percentages take effect in
                    // the next layout pass; changing the fields alone would not request a layout.
                    purchaseCardContainer.setLayoutParams(params);
                }
            } else {
                if (purchaseCardContainer != null) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) purchaseCardContainer.getLayoutParams();
                    // Portrait uses a shorter, wider card. On a parent 1200 px wide and 1900 px
                    // high, the card is 660 px wide and 1330 px high.
                    params.matchConstraintPercentHeight = 0.7f;
                    params.matchConstraintPercentWidth = 0.55f;
                    purchaseCardContainer.setLayoutParams(params);
                }
            }
        }

        // Bound to the main looper, so anything posted through it touches views on the UI thread,
        // whichever thread the billing callbacks arrive on.
        uiHandler = new Handler(Looper.getMainLooper());

        // Built after the views are bound, with this fragment and the value 3, so that when it
        // runs it finds the fields already set.
        deferredAction = new ProductDetailsRunnable(this, 3);

        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not shift
        // when the close button is hidden.
        if (AppConstants.hideCloseButton) {
            if (closeButton != null) closeButton.setVisibility(View.INVISIBLE);
        }
        return rootView;
    }

    /**
     * Resets the shared billing and subscription singletons when the fragment is finally
     * destroyed, so the next sheet starts from a fresh state.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().resetState();
        SubscriptionManager.getInstance().clear();
        // Clearing this flag lets BottomSheetManager show the free-trial sheet again. If it were
        // skipped, a later request would treat the sheet as still on screen.
        BottomSheetManager.freeTrialShown = false;
        // Runs last, after the shared state has been reset.
        releaseResources();
    }

    /**
     * Releases view references while the fragment instance may outlive its view. Once this has
     * run, every cached view field is null until onCreateView binds it again.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Because this fragment is the click listener, clearing listeners removes the references
        // from views back to the fragment before the fields are dropped.
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }

        if (card != null) {
            card = null;
        }

        if (blurView != null) {
            blurView = null;
        }

        if (plan3Container != null) {
            plan3Container.setOnClickListener(null);
            plan3Container = null;
        }

        if (plan2Container != null) {
            plan2Container.setOnClickListener(null);
            plan2Container = null;
        }

        if (oneMonthLayout != null) {
            oneMonthLayout.setOnClickListener(null);
            oneMonthLayout = null;
        }

        if (festivalContainer != null) {
            // Detaching the children as well as dropping the field means a view tree that is still
            // referenced elsewhere no longer holds the child views.
            festivalContainer.removeAllViews();
            festivalContainer = null;
        }

        if (scrollView != null) {
            // Empties the scroll view, so its content cannot be shown again from this instance
            // without inflating a new view.
            scrollView.removeAllViews();
            scrollView = null;
        }

        if (premiumTitle != null) {
            premiumTitle = null;
        }

        if (sixMonthFullPrice != null) {
            sixMonthFullPrice = null;
        }


        // Each block checks for null first, because some views exist in only one of the tablet or
        // phone layouts, and this method may run after a partial bind.
        if (shimmerLayout != null) {
            shimmerLayout.setOnClickListener(null);
            shimmerLayout.removeAllViews();
            shimmerLayout = null;
        }

        if (placeholderLayout != null) {
            placeholderLayout.setOnClickListener(null);
            placeholderLayout.removeAllViews();
            placeholderLayout = null;
        }

        if (thirdPlanLayout != null) {
            thirdPlanLayout.setOnClickListener(null);
            thirdPlanLayout.removeAllViews();
            thirdPlanLayout = null;
        }

        if (bundlePlanLayout != null) {
            bundlePlanLayout.setOnClickListener(null);
            bundlePlanLayout.removeAllViews();
            bundlePlanLayout = null;
        }

        if (closeLayout != null) {
            closeLayout.setOnClickListener(null);
            closeLayout.removeAllViews();
            closeLayout = null;
        }


        if (fifthPlanLayout != null) {
            fifthPlanLayout.setOnClickListener(null);
            fifthPlanLayout.removeAllViews();
            fifthPlanLayout = null;
        }

        if (subsPurchaseButton != null) {
            subsPurchaseButton.setOnClickListener(null);
            subsPurchaseButton = null;
        }

        if (consumeButton != null) {
            consumeButton.setOnClickListener(null);
            consumeButton = null;
        }

        if (consumeButtonLayout != null) {
            consumeButtonLayout.removeAllViews();
            consumeButtonLayout = null;
        }

        if (monthlyPlanLayout != null) {
            monthlyPlanLayout.removeAllViews();
            monthlyPlanLayout = null;
        }

        if (firstPlanLayout != null) {
            firstPlanLayout.removeAllViews();
            firstPlanLayout = null;
        }

        if (footerLayout != null) {
            footerLayout.setOnClickListener(null);
            footerLayout.removeAllViews();
            footerLayout = null;
        }

        // Link and support texts carry click listeners, so they are cleared the same way as the
        // plan containers.
        if (termsOfUseLink != null) {
            termsOfUseLink.setOnClickListener(null);
            termsOfUseLink = null;
        }

        if (fragmentLabel != null) {
            fragmentLabel.setOnClickListener(null);
            fragmentLabel = null;
        }


        if (inAppPurchaseButton != null) {
            inAppPurchaseButton.setOnClickListener(null);
            inAppPurchaseButton = null;
        }

        if (oneTimeSuccessLayout != null) {
            oneTimeSuccessLayout.removeAllViews();
            oneTimeSuccessLayout = null;
        }

        if (purchaseLayout != null) {
            purchaseLayout.removeAllViews();
            purchaseLayout = null;
        }

        if (monthlyPlanLayout2 != null) {
            monthlyPlanLayout2.removeAllViews();
            monthlyPlanLayout2 = null;
        }

        if (subPurchaseContainer != null) {
            subPurchaseContainer.removeAllViews();
            subPurchaseContainer = null;
        }

        if (oneMonthOfferLabelLayout != null) {
            oneMonthOfferLabelLayout.removeAllViews();
            oneMonthOfferLabelLayout = null;
        }

        if (perMonthPriceTwelveMonth != null) {
            perMonthPriceTwelveMonth = null;
        }

        if (perMonthPriceSixMonth != null) {
            perMonthPriceSixMonth = null;
        }

        if (badgeText != null) {
            badgeText = null;
        }

        if (headlineText != null) {
            headlineText = null;
        }

        if (promoBadge != null) {
            promoBadge = null;
        }

        if (monthlyPriceDetails != null) {
            monthlyPriceDetails = null;
        }

        if (sixMonthPriceDetails != null) {
            sixMonthPriceDetails = null;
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

        if (priceLabelTwo != null) {
            priceLabelTwo = null;
        }

        if (priceLabelThree != null) {
            priceLabelThree = null;
        }

        if (subsDescription != null) {
            subsDescription = null;
        }

        if (privacyPolicyLink != null) {
            privacyPolicyLink.setOnClickListener(null);
            privacyPolicyLink = null;
        }

        if (noCommitTagLine != null) {
            noCommitTagLine = null;
        }

        if (oncePrice != null) {
            oncePrice = null;
        }

        if (offerPriceText != null) {
            offerPriceText = null;
        }

        if (titleText != null) {
            titleText = null;
        }

        if (lifeTimeTagline != null) {
            lifeTimeTagline = null;
        }

        if (oneYearTagline != null) {
            oneYearTagline = null;
        }

        if (countdownLabel != null) {
            countdownLabel = null;
        }

        if (benefitText != null) {
            benefitText = null;
        }

        if (ctaText != null) {
            ctaText = null;
        }

        if (monthlySaving != null) {
            monthlySaving = null;
        }

        if (linkContainer != null) {
            linkContainer.removeAllViews();
            linkContainer = null;
        }

        if (oneTimeBorderLayout != null) {
            oneTimeBorderLayout.removeAllViews();
            oneTimeBorderLayout = null;
        }

        if (extraLayout != null) {
            extraLayout.removeAllViews();
            extraLayout = null;
        }

        if (cancelAnyTimeLayout != null) {
            cancelAnyTimeLayout = null;
        }

        if (plan3PurchasedBadge != null) {
            plan3PurchasedBadge = null;
        }

        if (monthlyPriceLayout != null) {
            monthlyPriceLayout = null;
        }


        if (oneMonthActivePlanLayout != null) {
            oneMonthActivePlanLayout = null;
        }

        if (festivalPurchasedBadge != null) {
            festivalPurchasedBadge = null;
        }

        if (headerText != null) {
            headerText = null;
        }


        if (attention != null) {
            attention.setOnClickListener(null);
            attention = null;
        }

        if (faqText != null) {
            faqText.setOnClickListener(null);
            faqText = null;
        }

        if (supportText != null) {
            supportText.setOnClickListener(null);
            supportText = null;
        }

        if (attentionBlackText != null) {
            attentionBlackText = null;
        }

        if (priceTextFour != null) {
            priceTextFour = null;
        }

        if (priceTextThree != null) {
            priceTextThree = null;
        }

        if (successFaqText != null) {
            successFaqText.setOnClickListener(null);
            successFaqText = null;
        }

        if (successSupportText != null) {
            successSupportText.setOnClickListener(null);
            successSupportText = null;
        }

        // This view also carries a click listener, so it is cleared before its field is dropped.
        if (lifetimeBadge != null) {
            lifetimeBadge.setOnClickListener(null);
            lifetimeBadge = null;
        }
    }

}
